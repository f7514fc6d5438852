/*
 * Binds the activity's nine view fields to views looked up by id, and clears them again on unbind.
 * The one-argument constructor searches the window's decor view, while the two-argument one
 * searches any given root. findRequiredViewAsType fails when an id is absent or the view has the
 * wrong type, naming the field in its message. unbind nulls every field and the target, so a
 * second call throws IllegalStateException.
 */
package com.sysato.aquarium2.ui.equipment.monitor.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class SceneManageActivity_ViewBinding implements Unbinder {
  private SceneManageActivity target;

  public SceneManageActivity_ViewBinding(SceneManageActivity target) {
    // Searching the decor view requires the content view to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SceneManageActivity_ViewBinding(SceneManageActivity target, View source) {
    this.target = target;

    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", TextView.class);
    target.commonTxt = Utils.findRequiredViewAsType(source, R.id.commontxt, "field 'commonTxt'", TextView.class);
    target.commonRecyclerview = Utils.findRequiredViewAsType(source, R.id.commomn_recyclerview, "field 'commonRecyclerview'", RecyclerView.class);
    target.aquariumSceneLayout = Utils.findRequiredViewAsType(source, R.id.aquarium_scene_layout, "field 'aquariumSceneLayout'", LinearLayout.class);
    target.rainforestSceneLayout = Utils.findRequiredViewAsType(source, R.id.rainforest_scene_layout, "field 'rainforestSceneLayout'", LinearLayout.class);
    target.reptileSceneLayout = Utils.findRequiredViewAsType(source, R.id.reptile_scene_layout, "field 'reptileSceneLayout'", LinearLayout.class);
    target.aquariumRecyclerview = Utils.findRequiredViewAsType(source, R.id.aquarium_recyclerview, "field 'aquariumRecyclerview'", RecyclerView.class);
    target.rainforestRecyclerView = Utils.findRequiredViewAsType(source, R.id.rainforest_recyclerview, "field 'rainforestRecyclerView'", RecyclerView.class);
    target.reptileRecyclerView = Utils.findRequiredViewAsType(source, R.id.reptile_recyclerview, "field 'reptileRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SceneManageActivity target = this.target;
    // target is nulled first, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object may still be
    // referenced.
    target.btnAdd = null;
    target.commonTxt = null;
    target.commonRecyclerview = null;
    target.aquariumSceneLayout = null;
    target.rainforestSceneLayout = null;
    target.reptileSceneLayout = null;
    target.aquariumRecyclerview = null;
    target.rainforestRecyclerView = null;
    target.reptileRecyclerView = null;
  }
}
