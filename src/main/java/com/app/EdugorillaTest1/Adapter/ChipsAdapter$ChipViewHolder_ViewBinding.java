/*
 * Attaches the single text view of a chip to a ChipsAdapter.ChipViewHolder and detaches it again.
 * unbind works once and throws after that.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class ChipsAdapter$ChipViewHolder_ViewBinding implements Unbinder
{
  public ChipsAdapter.ChipViewHolder target;

  @UiThread
  public ChipsAdapter$ChipViewHolder_ViewBinding(ChipsAdapter.ChipViewHolder target, View source)
  {
    this.target = target;

    // Throws if the chip view has no TextView with id item.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    ChipsAdapter.ChipViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
  }
}
