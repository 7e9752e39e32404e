/*
 * Builds the two Google Mobile Vision objects a scanner needs: a barcode detector that accepts
 * every barcode format and hands each newly found barcode to a listener, and a camera source that
 * feeds back-camera frames into that detector. The detector must be built first, because the
 * camera-source method takes it as input. One lazily created instance is shared through install.
 */
package com.pribenia.qrscan.builder;

import android.content.Context;
import android.hardware.Camera;
import android.support.annotation.NonNull;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.pribenia.qrscan.ui.CameraSource;

public final class CameraBuilder {
    private static CameraBuilder instance;

    private CameraBuilder() {
    }

    /**
     * Returns the same instance on every call after the first.
     */
    public static CameraBuilder install() {
        if (instance == null) {
            instance = new CameraBuilder();
        }
        return instance;
    }

    public BarcodeDetector build(Context context, @NonNull final OnBarcodeDetectorListener detectorListener) {
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(context)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();
        // MultiProcessor calls create once for each newly tracked barcode, so the listener fires
        // once per new barcode rather than on every frame; the returned plain Tracker ignores
        // later updates.
        barcodeDetector.setProcessor(new MultiProcessor.Builder<>(new MultiProcessor.Factory<Barcode>() {
            @Override
            public Tracker<Barcode> create(Barcode barcode) {
                detectorListener.onReceive(barcode);
                return new Tracker<>();
            }
        }).build());
        return barcodeDetector;
    }

    /**
     * The back camera is used; autoFlash keeps the torch on continuously rather than flashing.
     */
    public CameraSource build(Context context, BarcodeDetector barcodeDetector, boolean autoFlash, boolean isAutoFocus, int width, int height) {
        return new CameraSource.Builder(context, barcodeDetector)
                .setFacing(Camera.CameraInfo.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(width, height)
                .setRequestedFps(30.0f)
                .setFlashMode(autoFlash ? Camera.Parameters.FLASH_MODE_TORCH : null)
                .setFocusMode(isAutoFocus ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : null)
                .build();
    }

    public interface OnBarcodeDetectorListener {
        void onReceive(Barcode barcode);
    }
}
