/*
 * Connects an L0Adapter.L0ViewHolder to its title text and loader views when ButterKnife.bind runs
 * in the holder's constructor. unbind drops both references once and throws if it is called again.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.EdugorillaTest1.R;
import com.tuyenmonkey.mkloader.MKLoader;

import butterknife.internal.Utils;

public class L0Adapter$L0ViewHolder_ViewBinding implements Unbinder {
  public L0Adapter.L0ViewHolder target;

  public L0Adapter$L0ViewHolder_ViewBinding(L0Adapter.L0ViewHolder target, View source) {
    this.target = target;

    // The lookup fails with an exception naming the field if the item layout lacks the id or holds
    // a different view type under it.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_l0_title, "field 'title'", TextView.class);
    target.mkLoader = Utils.findRequiredViewAsType(source, R.id.MKLoader, "field 'mkLoader'", MKLoader.class);
  }

  @Override
  public void unbind() {
    L0Adapter.L0ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mkLoader = null;
  }
}
