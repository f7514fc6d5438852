/*
 * Binds an AddDeviceHelpActivity's title, device and help views and its connect button to the
 * activity's fields and click handler, and undoes that in unbind. The one-argument constructor
 * uses the window's decor view as the search root, and the two-argument one does the lookups and
 * casts each view to its field type. The connect button's view is kept in tvConnView so unbind can
 * detach its listener after clearing every field.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class AddDeviceHelpActivity_ViewBinding implements Unbinder {
    private AddDeviceHelpActivity target;

    private View tvConnView;

    /**
     * Searches the whole window, so the activity's layout must already be set when this runs.
     */
    public AddDeviceHelpActivity_ViewBinding(AddDeviceHelpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddDeviceHelpActivity_ViewBinding(final AddDeviceHelpActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_device = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'iv_device'", ImageView.class);
        target.tv_device = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tv_device'", TextView.class);
        target.tv_help1 = Utils.findRequiredViewAsType(source, R.id.tv_help1, "field 'tv_help1'", TextView.class);
        target.tv_help2 = Utils.findRequiredViewAsType(source, R.id.tv_help2, "field 'tv_help2'", TextView.class);
        target.tv_help3 = Utils.findRequiredViewAsType(source, R.id.tv_help3, "field 'tv_help3'", TextView.class);
        // Found untyped first so the same View can be cast into the field and also given the click
        // listener; the description string goes into the exception thrown when the id is missing.
        View view = Utils.findRequiredView(source, R.id.tv_conn, "field 'tv_conn' and method 'OnClick'");
        target.tv_conn = Utils.castView(view, R.id.tv_conn, "field 'tv_conn'", TextView.class);
        tvConnView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so rapid taps
        // reach OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddDeviceHelpActivity target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.iv_device = null;
        target.tv_device = null;
        target.tv_help1 = null;
        target.tv_help2 = null;
        target.tv_help3 = null;
        target.tv_conn = null;

        // Removing the listener drops the anonymous class's hold on the activity.
        tvConnView.setOnClickListener(null);
        tvConnView = null;
    }
}
