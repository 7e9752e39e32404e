// Stands in for com.google.android.gms.vision.Frame (Google Play services vision), which cannot
// run off a device: an image for a Detector, either a bitmap or NV21 camera bytes.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class Frame {
    private final Metadata metadata = new Metadata();
    private Bitmap bitmap;
    private ByteBuffer data;

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * The camera bytes; their first width * height bytes are the grey (Y) plane.
     */
    public ByteBuffer getGrayscaleImageData() {
        // Null for a bitmap frame here; the real Frame converts the bitmap to one grey byte per
        // pixel.
        return data;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public static class Metadata {
        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public static class Builder {
        private final Frame frame = new Frame();

        public Builder setBitmap(Bitmap bitmap) {
            frame.bitmap = bitmap;
            frame.metadata.width = bitmap.getWidth();
            frame.metadata.height = bitmap.getHeight();
            return this;
        }

        /**
         * Camera formats (NV21 here) all start with the Y plane, which is all the decoding reads.
         */
        public Builder setImageData(ByteBuffer data, int width, int height, int format) {
            // format is ignored here; the real builder throws for an unsupported format.
            frame.data = data;
            frame.metadata.width = width;
            frame.metadata.height = height;
            return this;
        }

        public Frame build() {
            return frame;
        }
    }
}
