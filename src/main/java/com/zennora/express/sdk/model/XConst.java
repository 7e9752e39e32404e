/*
 * Shared keys and codes for intents and preferences; DELAY and SCAN_INTERVAL are non-final, so
 * callers can change them at runtime.
 */
package com.zennora.express.sdk.model;

public final class XConst {

    private static final String TAG = "XConst";

    public static final String CURRENT_STEP = "CURRENT_STEP";
    public static int DELAY = 2000;
    public static final int FROM_GALLERY = 902;
    public static final int KEY_AND = 2337;
    public static final String KEY_GUIDE = "KEY_GUIDE";
    public static final int MAX_GUIDE_STEP = 4;
    public static int SCAN_INTERVAL = 1000;

    /**
     * Each key is prefixed with TAG, for example K_URL becomes "XConst_K_URL".
     */
    public final static String K_URL = TAG + "_K_URL";
    public final static String K_TITLE = TAG + "_K_TITLE";
    public final static String KEY_FCM = TAG + "_KEY_FCM";
    public final static String K_CLASS = TAG + "_K_CLASS";
}
