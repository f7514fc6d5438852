/*
 * Shows an AMap 2D map and passes the fragment's create, resume, pause and view-destroy steps on
 * to the MapView, which needs these calls to run and to release its resources. The filter check
 * boxes, location button and layout are bound through ButterKnife.
 */
package com.sysato.aquarium2.ui.mian.fragment;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.amap.api.maps2d.MapView;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleFragment;

/**
 * Map of what is near the user, with filters for friends, shops and equipment. The map view
 * follows the fragment's life cycle.
 */
public class NearByFragment extends SimpleFragment {

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.nearBy_friends)
    CheckBox nearByFriends;
    @BindView(R.id.nearBy_shopping)
    CheckBox nearByShopping;
    @BindView(R.id.equiment)
    CheckBox nearByEquipment;
    @BindView(R.id.my_location)
    ImageView myLocation;
    @BindView(R.id.re_layout)
    RelativeLayout reLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.view_nearby_fragment;
    }

    @Override
    protected void initEventAndData() {
        // No saved state is passed, so the map starts fresh every time the view is created.
        mMapView.onCreate(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        if (mMapView != null) {
            // Destroyed before super.onDestroyView, while the view and its bindings still exist.
            mMapView.onDestroy();
        }
        super.onDestroyView();
    }
}
