/*
 * Attaches the three views of a purchased-test row to a BoughtL3ViewHolder and detaches them
 * again. The constructor fills the holder's fields from the row view, and unbind clears them; each
 * binding can be unbound only once.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class BoughtL3Adapter$BoughtL3ViewHolder_ViewBinding implements Unbinder
{
  public BoughtL3Adapter.BoughtL3ViewHolder target;

  @UiThread
  public BoughtL3Adapter$BoughtL3ViewHolder_ViewBinding(BoughtL3Adapter.BoughtL3ViewHolder target, View source)
  {
    this.target = target;

    // Each lookup throws if the row view has no view with that id or it has another type, so the
    // row layout must hold all three.
    target.title = Utils.findRequiredViewAsType(source, R.id.l4_list_item, "field 'title'", TextView.class);
    target.test_details = Utils.findRequiredViewAsType(source, R.id.test_details, "field 'test_details'", TextView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.button_start_test, "field 'start'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    BoughtL3Adapter.BoughtL3ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.test_details = null;
    target.start = null;
  }
}
