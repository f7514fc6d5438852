/*
 * Binds the titration pump list screen's views to the activity's fields: the recycler view, save
 * button and hint text are looked up by id in a source view and stored on the target. The save
 * button also gets a debounced click listener that forwards to the activity's Click method. unbind
 * undoes this once, nulling the fields and removing the listener.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class TitrationPumpListActivity_ViewBinding implements Unbinder {
  private TitrationPumpListActivity target;

  /**
   * Kept so unbind can still detach the listener after the target's field has been nulled.
   */
  private View saveBtnView;

  public TitrationPumpListActivity_ViewBinding(TitrationPumpListActivity target) {
    // With no source given, lookups start at the window's decor view, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TitrationPumpListActivity_ViewBinding(final TitrationPumpListActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'btnSave' and method 'Click'");
    target.btnSave = Utils.castView(view, R.id.save_btn, "field 'btnSave'", TextView.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.antiChemicalHint = Utils.findRequiredViewAsType(source, R.id.antiChemical_hint, "field 'antiChemicalHint'", TextView.class);
  }

  @Override
  public void unbind() {
    TitrationPumpListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnSave = null;
    target.antiChemicalHint = null;

    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
