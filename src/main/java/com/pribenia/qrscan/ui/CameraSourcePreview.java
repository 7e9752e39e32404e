/*
 * Hosts a SurfaceView and starts a CameraSource on its holder once both the source and the surface
 * exist, in whichever order they arrive. start records the source and surfaceCreated records the
 * surface, and each then calls startIfReady. Both paths are synchronized on the view, so the check
 * and the start cannot interleave; stop and release go straight to the source.
 */
package com.pribenia.qrscan.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * Shows a CameraSource's preview in a SurfaceView. The source starts once it was given and the
 * surface exists, whichever comes last.
 */
public class CameraSourcePreview extends FrameLayout implements SurfaceHolder.Callback {
    private final SurfaceView surfaceView;
    private CameraSource cameraSource;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; the camera needs a live surface to
     * start.
     */
    private boolean surfaceAvailable;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView);
    }

    public synchronized void start(CameraSource cameraSource) throws IOException {
        this.cameraSource = cameraSource;
        startIfReady();
    }

    public synchronized void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    public synchronized void release() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }

    private void startIfReady() throws IOException {
        if (surfaceAvailable && cameraSource != null) {
            cameraSource.start(surfaceView.getHolder());
        }
    }

    @Override
    public synchronized void surfaceCreated(SurfaceHolder holder) {
        surfaceAvailable = true;
        try {
            startIfReady();
        } catch (IOException e) {
            // A surface callback cannot throw a checked exception, so a camera failure on this
            // path is only logged.
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public synchronized void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag changes; a running source is left for stop to end.
        surfaceAvailable = false;
    }
}
