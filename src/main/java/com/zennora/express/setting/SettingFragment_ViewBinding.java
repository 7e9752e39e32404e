/*
 * Looks up each required view under the source view, stores the version text view in the fragment
 * and keeps the four clickable views in fields. Each listener passes the clicked view along
 * unchanged, so the id switch in onViewClicked picks the action. unbind runs once, clearing the
 * fragment field, detaching every listener and dropping the stored views.
 */
package com.zennora.express.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennora.express.R;

/**
 * Wires the fragment's fields and routes clicks on all four rows to onViewClicked, which
 * dispatches on the view id.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also makes it the already-cleared marker.
   */
  private SettingFragment target;

  /**
   * These view fields exist only so unbind can later remove their listeners.
   */
  private View layoutView;
  private View frameLayoutView;
  private View feedbackView;
  private View languageView;

  @UiThread public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    target.textVersion = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'textVersion'", TextView.class);
    // The description string names the method in the error thrown when no view has this id.
    layoutView = Utils.findRequiredView(source, R.id.layout, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap calls onViewClicked once.
    layoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    frameLayoutView = Utils.findRequiredView(source, R.id.frame_layout, "method 'onViewClicked'");
    frameLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    feedbackView = Utils.findRequiredView(source, R.id.layout_feedback, "method 'onViewClicked'");
    feedbackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    languageView = Utils.findRequiredView(source, R.id.layout_language, "method 'onViewClicked'");
    languageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    SettingFragment target = this.target;
    // Throws if unbind was already called on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textVersion = null;

    // Each listener is removed before its reference is dropped, so the view stops calling into the
    // fragment.
    layoutView.setOnClickListener(null);
    layoutView = null;
    frameLayoutView.setOnClickListener(null);
    frameLayoutView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    languageView.setOnClickListener(null);
    languageView = null;
  }
}
