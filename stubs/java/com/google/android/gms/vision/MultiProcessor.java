// Stands in for com.google.android.gms.vision.MultiProcessor (Google Play services vision), which
// cannot run off a device: calls its factory once for each newly seen item.
package com.google.android.gms.vision;

import android.util.SparseArray;

import java.util.HashSet;
import java.util.Set;

public class MultiProcessor<T> {
    private final Factory<T> factory;
    private final Set<Integer> seen = new HashSet<>();

    private MultiProcessor(Factory<T> factory) {
        this.factory = factory;
    }

    void receiveDetections(SparseArray<T> items) {
        for (int i = 0; i < items.size(); i++) {
            if (seen.add(items.keyAt(i))) {
                // The returned tracker is dropped, so no onNewItem or onUpdate calls follow,
                // unlike Play services.
                factory.create(items.valueAt(i));
            }
        }
    }

    public interface Factory<T> {
        Tracker<T> create(T item);
    }

    public static class Builder<T> {
        private final Factory<T> factory;

        public Builder(Factory<T> factory) {
            this.factory = factory;
        }

        public MultiProcessor<T> build() {
            return new MultiProcessor<>(factory);
        }
    }
}
