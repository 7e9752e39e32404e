/*
 * Looks up the connect screen's list, text, swipe-refresh and app-bar views in a root view, stores
 * them in a ConnectFragment's fields, and routes clicks on two buttons to its advanceSearch. The
 * constructor does all of the binding at once on the UI thread. unbind reverses it exactly once,
 * nulling the fields and detaching both listeners so the views no longer point back at the
 * fragment.
 */
package com.zennora.express.connect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennora.express.R;

public class ConnectFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, so a null here marks the bindings as already cleared.
   */
  private ConnectFragment target;

  private View buttonView;

  private View buttonFindView;

  @UiThread
  public ConnectFragment_ViewBinding(final ConnectFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so a layout missing any
    // of these fails at bind time rather than on first use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.own_toolbar, "field 'appBarLayout'", AppBarLayout.class);
    // R.id.button both fills target.button and triggers advanceSearch, so the view is kept for
    // clearing its listener in unbind().
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'advanceSearch'");
    target.button = view;
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.advanceSearch();
      }
    });
    // button_find has no field of its own and is kept here only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.button_find, "method 'advanceSearch'");
    buttonFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.advanceSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectFragment target = this.target;
    // A second unbind throws instead of passing silently, since the views below would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textView = null;
    target.swipeLayout = null;
    target.appBarLayout = null;
    target.button = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
    buttonFindView.setOnClickListener(null);
    buttonFindView = null;
  }
}
