/*
 * Finds StatusActivity's views by id, assigns them to its fields, and clears those fields again in
 * unbind. The two-argument constructor does the work and throws if a required view is missing or
 * has another type. unbind nulls the fields so the activity no longer holds the views.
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

/**
 * Binds StatusActivity's toolbar, one text view and two images.
 */
public class StatusActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks the binding as already undone.
   */
  private StatusActivity target;

  @UiThread
  public StatusActivity_ViewBinding(StatusActivity target) {
    // The activity form binds against its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatusActivity_ViewBinding(StatusActivity target, View source) {
    this.target = target;

    target.ownToolbar = Utils.findRequiredViewAsType(source, R.id.own_toolbar, "field 'ownToolbar'", XToolBar.class);
    // A list of one, so only textViews.get(0) is valid.
    target.textViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textViews'", TextView.class));
    // The list follows the order of the ids, so imageViews.get(0) is image_0 and get(1) is
    // image_1.
    target.imageViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.image_0, "field 'imageViews'", AppCompatImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageViews'", AppCompatImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusActivity target = this.target;
    // unbind() works once; another call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ownToolbar = null;
    target.textViews = null;
    target.imageViews = null;
  }
}
