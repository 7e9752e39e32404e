/*
 * Connects a DiscoverFragment to its layout: each tile gets a debounced listener that forwards the
 * tapped view, and the six image views are gathered into one list in id order. The constructor
 * must run on the UI thread with the fragment's root view. unbind then drops the list and detaches
 * every listener, and it may be called only once.
 */
package com.zennora.express.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennora.express.R;

/**
 * Wires the four tiles to onViewClicked and collects image_0 to image_5 into imageViews.
 */
public class DiscoverFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the binding has already been undone.
   */
  private DiscoverFragment target;

  /**
   * Each tile view is kept only so unbind can remove its listener; the fragment has no field for
   * them.
   */
  private View securityView;

  private View signalView;

  private View speedView;

  private View qrView;

  @UiThread
  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so all four tiles must exist.
    view = Utils.findRequiredView(source, R.id.layout_security, "method 'onViewClicked'");
    securityView = view;
    // The clicked view itself is passed on, so onViewClicked can switch on its id;
    // DebouncingOnClickListener drops quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_signal, "method 'onViewClicked'");
    signalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_speed, "method 'onViewClicked'");
    speedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_qr, "method 'onViewClicked'");
    qrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list follows the order of the ids, so image_0 is index 0 and image_5 is index 5, which
    // is how onSyncViews indexes it; a missing or wrongly typed view throws here.
    target.imageViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.image_0, "field 'imageViews'", AppCompatImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageViews'", AppCompatImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image_2, "field 'imageViews'", AppCompatImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image_3, "field 'imageViews'", AppCompatImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image_4, "field 'imageViews'", AppCompatImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image_5, "field 'imageViews'", AppCompatImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    // A second call fails fast rather than calling setOnClickListener on fields already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViews = null;

    // Removing the listeners breaks the link from the views back to the fragment through the
    // anonymous classes.
    securityView.setOnClickListener(null);
    securityView = null;
    signalView.setOnClickListener(null);
    signalView = null;
    speedView.setOnClickListener(null);
    speedView = null;
    qrView.setOnClickListener(null);
    qrView = null;
  }
}
