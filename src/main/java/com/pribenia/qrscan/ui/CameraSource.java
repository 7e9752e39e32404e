/*
 * Opens one camera through android.hardware.Camera, sets its preview from the values a Builder
 * stored, and turns every preview frame into an NV21 Frame for a Vision detector. The Builder
 * writes the requested facing, size, fps, flash and focus mode straight into the CameraSource it
 * created, and build() returns that same instance. start(holder) must come after build and needs
 * an existing surface; stop() or release() frees the camera. The open Camera is the only changing
 * state, and start and stop are synchronized on the instance so they cannot interleave.
 */
package com.pribenia.qrscan.ui;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Runs one camera's preview on a surface and hands every preview frame (NV21) to a detector.
 * The camera is opened on start and released on stop.
 */
public class CameraSource {
    /**
     * Receives every preview frame from the callback set in start; fixed at construction.
     */
    private final Detector<?> detector;
    private int facing;
    private int width;
    private int height;
    private float fps;
    private String flashMode;
    private String focusMode;
    /**
     * Set by start and cleared by stop; while it is non-null, a further start returns at once
     * without opening the camera again.
     */
    private Camera camera;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    /**
     * Opens the first camera with the requested facing and picks the preview size and fps range
     * closest to the requested ones; flash and focus modes are set only where the camera has them.
     */
    public synchronized CameraSource start(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return this;
        }
        camera = Camera.open(findCamera());
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = null;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            // Keeps the supported size with the smallest sum of width and height differences: for
            // a request of 1600x1024, 1920x1080 scores 320+56=376 and 1280x720 scores 320+304=624,
            // so 1920x1080 wins. A tie keeps the earlier size, because only a strictly smaller
            // distance replaces best.
            if (best == null || distance(size.width, size.height, width, height) < distance(best.width, best.height, width, height)) {
                best = size;
            }
        }
        // The chosen size is copied into finals so the callback describes each buffer with the
        // size the camera really delivers, not the requested one.
        final int frameWidth = best.width;
        final int frameHeight = best.height;
        parameters.setPreviewSize(frameWidth, frameHeight);
        // Camera fps ranges are in thousandths of a frame per second, so 30.0f becomes 30000. Both
        // ends are scored against it: [15000,30000] scores 15000 and [30000,30000] scores 0.
        int target = (int) (fps * 1000);
        int[] range = null;
        for (int[] candidate : parameters.getSupportedPreviewFpsRange()) {
            if (range == null || distance(candidate[0], candidate[1], target, target) < distance(range[0], range[1], target, target)) {
                range = candidate;
            }
        }
        // With no supported range the camera keeps its default range.
        if (range != null) {
            parameters.setPreviewFpsRange(range[0], range[1]);
        }
        // NV21 matches the format the callback declares to the detector.
        parameters.setPreviewFormat(ImageFormat.NV21);
        // has() is false for a null mode or an unsupported one, so the camera's default mode
        // stays.
        if (has(parameters.getSupportedFlashModes(), flashMode)) {
            parameters.setFlashMode(flashMode);
        }
        if (has(parameters.getSupportedFocusModes(), focusMode)) {
            parameters.setFocusMode(focusMode);
        }
        // All settings reach the camera in one call, before the callback and the preview start.
        camera.setParameters(parameters);
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                // ByteBuffer.wrap does not copy, so the detector reads the camera's own array for
                // this frame.
                detector.receiveFrame(new Frame.Builder().setImageData(ByteBuffer.wrap(data), frameWidth, frameHeight, ImageFormat.NV21).build());
            }
        });
        // The preview needs its display surface before startPreview; an IOException from
        // setPreviewDisplay leaves start through its throws clause.
        camera.setPreviewDisplay(holder);
        camera.startPreview();
        return this;
    }

    public synchronized void stop() {
        if (camera != null) {
            // The preview stops and the callback is removed before release, so no further frame is
            // handed to the detector.
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * Only stops the camera; the detector stays with this instance.
     */
    public void release() {
        stop();
    }

    private int findCamera() throws IOException {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Returns the first index whose facing equals the requested one; if setFacing was never
        // called, facing is 0, the back camera.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        // With no match, including a device without cameras, start ends here before any camera is
        // opened.
        throw new IOException("No camera with facing " + facing);
    }

    /**
     * Sum of absolute differences, used both for preview sizes and for fps ranges.
     */
    private static int distance(int a, int b, int wantedA, int wantedB) {
        return Math.abs(a - wantedA) + Math.abs(b - wantedB);
    }

    private static boolean has(List<String> modes, String mode) {
        return mode != null && modes != null && modes.contains(mode);
    }

    /**
     * Setters write into one CameraSource, and build returns that same object, so a setter called
     * after build still changes it and two builds give one instance.
     */
    public static class Builder {
        private final CameraSource source;

        /**
         * The context is not stored.
         */
        public Builder(Context context, Detector<?> detector) {
            source = new CameraSource(detector);
        }

        /**
         * 0 is the back camera, 1 the front one (Camera.CameraInfo's facing values).
         */
        public Builder setFacing(int facing) {
            source.facing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            source.width = width;
            source.height = height;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            source.fps = fps;
            return this;
        }

        public Builder setFlashMode(String mode) {
            source.flashMode = mode;
            return this;
        }

        public Builder setFocusMode(String mode) {
            source.focusMode = mode;
            return this;
        }

        public CameraSource build() {
            return source;
        }
    }
}
