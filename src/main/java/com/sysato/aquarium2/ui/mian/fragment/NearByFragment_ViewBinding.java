/*
 * Binds NearByFragment's map view, three filter check boxes, location image and relative layout
 * from the inflated view, without any click handlers. unbind clears those six fields and marks the
 * binder as used.
 */
package com.sysato.aquarium2.ui.mian.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.sysato.aquarium2.R;

public class NearByFragment_ViewBinding implements Unbinder {
  private NearByFragment target;

  public NearByFragment_ViewBinding(NearByFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so a successful bind
    // never leaves one of these fields null.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.nearByFriends = Utils.findRequiredViewAsType(source, R.id.nearBy_friends, "field 'nearByFriends'", CheckBox.class);
    target.nearByShopping = Utils.findRequiredViewAsType(source, R.id.nearBy_shopping, "field 'nearByShopping'", CheckBox.class);
    target.nearByEquipment = Utils.findRequiredViewAsType(source, R.id.equiment, "field 'nearByEquipment'", CheckBox.class);
    target.myLocation = Utils.findRequiredViewAsType(source, R.id.my_location, "field 'myLocation'", ImageView.class);
    target.reLayout = Utils.findRequiredViewAsType(source, R.id.re_layout, "field 'reLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NearByFragment target = this.target;
    // A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.nearByFriends = null;
    target.nearByShopping = null;
    target.nearByEquipment = null;
    target.myLocation = null;
    target.reLayout = null;
  }
}
