/*
 * Connects ScanActivity's ownToolbar field to its view and clears it on unbind. The one-argument
 * constructor searches the activity's decor view. unbind can run only once, since a second call
 * finds target null and throws.
 */
package com.zennora.express.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennora.express.R;
import com.zennora.express.sdk.ui.xwidgets.XToolBar;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    target.ownToolbar = Utils.findRequiredViewAsType(source, R.id.own_toolbar, "field 'ownToolbar'", XToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ownToolbar = null;
  }
}
