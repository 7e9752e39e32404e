/*
 * Connects ScanFragment's preview field and gallery button to the inflated view, and undoes both
 * on unbind. Clicks on the button reach openGallery through a debouncing listener, which drops
 * rapid repeat taps.
 */
package com.zennora.express.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenia.qrscan.ui.CameraSourcePreview;
import com.zennora.express.R;

public class ScanFragment_ViewBinding implements Unbinder {
  private ScanFragment target;

  private View galleryView;

  @UiThread
  public ScanFragment_ViewBinding(final ScanFragment target, View source) {
    this.target = target;

    target.mPreview = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'mPreview'", CameraSourcePreview.class);
    // The description string only feeds the error thrown when the view is missing.
    galleryView = Utils.findRequiredView(source, R.id.button_gallery, "method 'openGallery'");
    galleryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGallery();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreview = null;

    // Removing the listener stops taps from reaching a fragment whose bindings are cleared. A
    // second unbind throws before it gets here.
    galleryView.setOnClickListener(null);
    galleryView = null;
  }
}
