/*
 * Attaches the title, arrow and container views of a package row to a BuyPackageParentViewHolder
 * and detaches them again. The constructor fills the holder's fields from the row view, and unbind
 * clears them once.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class BuyPackageParentAdapter$BuyPackageParentViewHolder_ViewBinding implements Unbinder
{
  public BuyPackageParentAdapter.BuyPackageParentViewHolder target;

  @UiThread
  public BuyPackageParentAdapter$BuyPackageParentViewHolder_ViewBinding(BuyPackageParentAdapter.BuyPackageParentViewHolder target,
                                                                        View source)
  {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.l1_title, "field 'title'", TextView.class);
    // The arrow is looked up as a TextView, so the view with id iv_arrow must be a TextView or a
    // subclass of it, or the lookup throws.
    target.arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'arrow'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    BuyPackageParentAdapter.BuyPackageParentViewHolder target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.arrow = null;
    target.container = null;
  }
}
