/*
 * Fragment base with a fixed setup order: onCreateView inflates getLayoutId() into mView, then
 * onViewCreated binds the ButterKnife views, calls onViewBound and finally initEventAndData.
 * onAttach keeps the host as mActivity and mContext for subclasses, and onDestroyView releases the
 * bindings.
 */
package com.sysato.aquarium2.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the fragments without a presenter: inflates getLayoutId(), binds the views and then runs
 * initEventAndData().
 */
public abstract class SimpleFragment extends SupportFragment {

    protected View mView;
    protected Activity mActivity;
    protected Context mContext;
    private Unbinder mUnBinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity.
        mActivity = (Activity) context;
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(getLayoutId(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before the two hooks so that bound views are already set when they run.
        mUnBinder = ButterKnife.bind(this, view);
        onViewBound();
        initEventAndData();
    }

    /**
     * Runs after the views are bound and before initEventAndData.
     */
    protected void onViewBound() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();
}
