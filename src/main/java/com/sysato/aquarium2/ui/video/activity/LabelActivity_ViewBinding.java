/*
 * Looks up LabelActivity's label image, tag title, finish button and tag container by id under a
 * root view, checks each one's type and stores it in the activity's field. unbind later nulls
 * those fields, so it belongs after the constructor and may run only once.
 */
package com.sysato.aquarium2.ui.video.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.widget.tag.TagContainerLayout;

public class LabelActivity_ViewBinding implements Unbinder {
  private LabelActivity target;

  public LabelActivity_ViewBinding(LabelActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public LabelActivity_ViewBinding(LabelActivity target, View source) {
    this.target = target;

    target.addLabelImg = Utils.findRequiredViewAsType(source, R.id.add_label, "field 'addLabelImg'", ImageView.class);
    target.tv_tags_title = Utils.findRequiredViewAsType(source, R.id.tv_tags_title, "field 'tv_tags_title'", TextView.class);
    target.finishTxt = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'finishTxt'", TextView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagContainerLayout.class);
  }

  @Override
  public void unbind() {
    LabelActivity target = this.target;
    // A second unbind fails here because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addLabelImg = null;
    target.tv_tags_title = null;
    target.finishTxt = null;
    target.tagLayout = null;
  }
}
