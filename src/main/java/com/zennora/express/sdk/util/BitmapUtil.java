/*
 * Encodes strings as QR bitmaps with zxing and hands the result to a callback, all on the calling
 * thread before the method returns.
 */
package com.zennora.express.sdk.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.zennora.express.sdk.internal.XCallBack;

/**
 * Makes bitmaps from data, such as a string drawn as a QR code.
 */
public final class BitmapUtil {

    /**
     * The requested side length in pixels; zxing takes it as a minimum and may return a larger
     * matrix when the code needs more modules.
     */
    private static final int QR_SIZE = 512;

    /**
     * Encodes the string as a black on white QR code and hands it to the callback, or null when
     * zxing cannot encode it.
     */
    public static void getQrCodeFromString(final String content, final XCallBack.With<Bitmap> callBack) {
        Bitmap bitmap = null;
        try {
            final BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            final int width = matrix.getWidth();
            final int height = matrix.getHeight();
            final int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major fill: pixel (x, y) sits at y * width + x, so x=3, y=2 in a
                    // 512-wide matrix lands at index 1027.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // The callback runs in every case, on this thread.
        callBack.run(bitmap);
    }
}
