/*
 * Finds the four views that SceneSetActivity uses by their layout ids and assigns them to its
 * fields, then clears them again on unbind.
 */
package com.sysato.aquarium2.ui.equipment.monitor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class SceneSetActivity_ViewBinding implements Unbinder {
  private SceneSetActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set.
   */
  public SceneSetActivity_ViewBinding(SceneSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneSetActivity_ViewBinding(SceneSetActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.sceneSetLayout = Utils.findRequiredViewAsType(source, R.id.scene_set_layout, "field 'sceneSetLayout'", LinearLayout.class);
    target.sceneImg = Utils.findRequiredViewAsType(source, R.id.scene_img, "field 'sceneImg'", ImageView.class);
    target.sceneNickTxt = Utils.findRequiredViewAsType(source, R.id.scene_nick, "field 'sceneNickTxt'", TextView.class);
    target.deleteSceneBtn = Utils.findRequiredViewAsType(source, R.id.delete_scene, "field 'deleteSceneBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    SceneSetActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sceneSetLayout = null;
    target.sceneImg = null;
    target.sceneNickTxt = null;
    target.deleteSceneBtn = null;
  }
}
