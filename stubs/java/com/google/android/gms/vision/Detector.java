// Stands in for com.google.android.gms.vision.Detector (Google Play services vision), which cannot
// run off a device: finds items in a frame and hands camera frames' items to its processor.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    private MultiProcessor<T> processor;

    /**
     * Items found in the frame, keyed by an id that stays the same for the same item.
     */
    public abstract SparseArray<T> detect(Frame frame);

    public boolean isOperational() {
        // Always true here; Play services' detector returns false until its native dependencies
        // are available.
        return true;
    }

    public void setProcessor(MultiProcessor<T> processor) {
        this.processor = processor;
    }

    /**
     * Drops the processor, so later camera frames reach no one.
     */
    public void release() {
        processor = null;
    }

    public void receiveFrame(Frame frame) {
        SparseArray<T> items = detect(frame);
        if (processor != null) {
            processor.receiveDetections(items);
        }
    }
}
