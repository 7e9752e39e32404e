// Stands in for com.google.android.gms.vision.barcode.Barcode (Google Play services vision), which
// cannot run off a device: one decoded code.
package com.google.android.gms.vision.barcode;

public class Barcode {
    public static final int ALL_FORMATS = 0;

    /**
     * The only value kept; the real Barcode also carries rawValue and format.
     */
    public String displayValue;

    Barcode(String displayValue) {
        this.displayValue = displayValue;
    }
}
