/*
 * Source-retained annotation naming four signal-strength grades, with a parser mapping an RSSI
 * reading in dBm to one grade.
 */
package com.zennora.express.sdk.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StrengthType {

    int EXCELLENT = 0;
    int GOOD = 1;
    int FAIR = 2;
    int WEAK = 3;

    class Parser {

        /**
         * Bounds are strict: -50 gives GOOD, not EXCELLENT, and -75 falls through to WEAK.
         */
        public static int toInt(int rssi) {
            if (rssi > -50) {
                return StrengthType.EXCELLENT;
            } else if (rssi > -60) {
                return StrengthType.GOOD;
            } else if (rssi > -70) {
                return StrengthType.FAIR;
            } else {
                return StrengthType.WEAK;
            }
        }
    }
}
