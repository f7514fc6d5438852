/*
 * Binds the expand_listview view into the activity's expandableListView field and clears that
 * field again on unbind. The one-argument constructor uses the window's decor view as the root to
 * search.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class ChannelParamListActivity_ViewBinding implements Unbinder {
    private ChannelParamListActivity target;

    public ChannelParamListActivity_ViewBinding(ChannelParamListActivity channelParamListActivity) {
        this(channelParamListActivity, channelParamListActivity.getWindow().getDecorView());
    }

    public ChannelParamListActivity_ViewBinding(ChannelParamListActivity channelParamListActivity, View view) {
        this.target = channelParamListActivity;
        // findRequiredViewAsType throws when the id is missing or the view is not an
        // ExpandableListView, naming the field in its message.
        channelParamListActivity.expandableListView = Utils.findRequiredViewAsType(view, R.id.expand_listview, "field 'expandableListView'", ExpandableListView.class);
    }

    public void unbind() {
        ChannelParamListActivity channelParamListActivity = this.target;
        // target is set to null on the first unbind, so a second call throws instead of clearing
        // the field again.
        if (channelParamListActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        channelParamListActivity.expandableListView = null;
    }
}
