/*
 * Fills the pager and tabs fields of an AttemtedTestFragment from the given root view, and sets
 * them back to null on unbind. After that the binding no longer holds the fragment, and a further
 * unbind throws IllegalStateException.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;
import com.google.android.material.tabs.TabLayout;

public class AttemtedTestFragment_ViewBinding implements Unbinder {
  public AttemtedTestFragment target;

  @UiThread
  public AttemtedTestFragment_ViewBinding(AttemtedTestFragment target, View source) {
    this.target = target;

    // Each lookup is typed, so the layout must hold a ViewPager at R.id.pager and a TabLayout at
    // R.id.tabs.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttemtedTestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabs = null;
  }
}
