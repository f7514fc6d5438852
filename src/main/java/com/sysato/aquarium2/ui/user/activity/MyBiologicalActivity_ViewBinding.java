/*
 * Finds MyBiologicalActivity's four required views by id in the given root, casts them and stores
 * them in the activity's fields. No click listeners are attached here, since the activity sets its
 * own. The single-argument constructor searches the window's decor view, and unbind nulls the four
 * fields once.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class MyBiologicalActivity_ViewBinding implements Unbinder {
  private MyBiologicalActivity target;

  public MyBiologicalActivity_ViewBinding(MyBiologicalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBiologicalActivity_ViewBinding(MyBiologicalActivity target, View source) {
    this.target = target;

    // The btn_delete id fills the imgAdd field; a missing view or wrong type causes an error
    // naming that field.
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'imgAdd'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noBiosLayout = Utils.findRequiredViewAsType(source, R.id.no_bios_layout, "field 'noBiosLayout'", LinearLayout.class);
    target.createBiosBtn = Utils.findRequiredViewAsType(source, R.id.create_bios_btn, "field 'createBiosBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyBiologicalActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAdd = null;
    target.recyclerView = null;
    target.noBiosLayout = null;
    target.createBiosBtn = null;
  }
}
