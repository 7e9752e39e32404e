package com.zennora.express.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenia.qrscan.ui.CameraSourcePreview;
import com.zennora.express.R;

public class ScanFragment_ViewBinding implements Unbinder {
  private ScanFragment target;

  @UiThread
  public ScanFragment_ViewBinding(ScanFragment target, View source) {
    this.target = target;

    target.mPreview = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'mPreview'", CameraSourcePreview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreview = null;
  }
}
