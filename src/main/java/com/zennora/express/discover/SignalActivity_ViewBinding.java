/*
 * Binds SignalActivity's toolbar, its two text views and its three image views from a root view,
 * and clears those fields again in unbind. There are no click listeners, so unbinding only nulls
 * fields.
 */
package com.zennora.express.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennora.express.R;
import com.zennora.express.sdk.ui.xwidgets.XToolBar;

public class SignalActivity_ViewBinding implements Unbinder {
  private SignalActivity target;

  @UiThread
  public SignalActivity_ViewBinding(SignalActivity target) {
    // The one-argument form uses the window's decor view, so it works only after setContentView
    // has installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignalActivity_ViewBinding(SignalActivity target, View source) {
    this.target = target;

    target.ownToolbar = Utils.findRequiredViewAsType(source, R.id.own_toolbar, "field 'ownToolbar'", XToolBar.class);
    target.textViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.text_sub_title, "field 'textViews'", TextView.class));
    // image_2 is skipped, so the three entries at indices 0, 1 and 2 map to image_0, image_1 and
    // image_3.
    target.imageViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.image_0, "field 'imageViews'", AppCompatImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageViews'", AppCompatImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image_3, "field 'imageViews'", AppCompatImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    SignalActivity target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ownToolbar = null;
    target.textViews = null;
    target.imageViews = null;
  }
}
