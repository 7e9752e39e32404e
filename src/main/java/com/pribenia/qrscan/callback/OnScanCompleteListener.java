/*
 * Callback pair through which a scan reports either its decoded text or an error message on the UI
 * thread.
 */
package com.pribenia.qrscan.callback;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

/**
 * This callback will receive scan results
 */
public interface OnScanCompleteListener {
    @UiThread
    void onScanComplete(@NonNull String data);

    @UiThread
    void onScanError(String message);
}
