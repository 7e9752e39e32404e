/*
 * Finds the own_toolbar view and stores it in SettingActivity.ownToolbar, and clears that field on
 * unbind; each binding can be unbound only once.
 */
package com.zennora.express.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennora.express.R;
import com.zennora.express.sdk.ui.xwidgets.XToolBar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Throws if no view has this id or it is not an XToolBar.
    target.ownToolbar = Utils.findRequiredViewAsType(source, R.id.own_toolbar, "field 'ownToolbar'", XToolBar.class);
  }

  @Override @CallSuper public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ownToolbar = null;
  }
}
