// Stands in for com.google.android.gms.vision.barcode.BarcodeDetector (Google Play services
// vision), which needs Play services on a device: decodes with zxing instead.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public class BarcodeDetector extends Detector<Barcode> {

    private BarcodeDetector() {
    }

    /**
     * Decodes one code from a bitmap frame or from a camera frame's grey plane; the code's text
     * gives its key.
     */
    @Override
    public SparseArray<Barcode> detect(Frame frame) {
        int width = frame.getMetadata().getWidth();
        int height = frame.getMetadata().getHeight();
        LuminanceSource source;
        Bitmap bitmap = frame.getBitmap();
        if (bitmap != null) {
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            source = new RGBLuminanceSource(width, height, pixels);
        } else {
            source = new PlanarYUVLuminanceSource(frame.getGrayscaleImageData().array(), width, height, 0, 0, width, height, false);
        }
        SparseArray<Barcode> barcodes = new SparseArray<>();
        try {
            // Decodes at most one code per frame and throws no error for an empty one, whereas
            // Play services' detector returns every code it finds in the frame.
            String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            barcodes.put(text.hashCode(), new Barcode(text));
        } catch (NotFoundException e) {
            // No code in this frame: the array stays empty.
        }
        return barcodes;
    }

    public static class Builder {

        public Builder(Context context) {
        }

        /**
         * The app asks only for ALL_FORMATS, which is what zxing's MultiFormatReader reads.
         */
        public Builder setBarcodeFormats(int formats) {
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
