/*
 * Process-wide holder of a Context, created once by setUp and read through getInstance, which
 * returns null before setUp runs. It stores and reads the FCM key through PrefUtil under a
 * TAG-prefixed key, and reads the device's ANDROID_ID.
 */
package com.zennora.express.sdk.network;

import android.content.Context;
import android.provider.Settings;

import com.google.gson.Gson;
import com.zennora.express.sdk.storage.PrefUtil;

public final class ExpressPrivate {

    private static final String TAG = "ExpressPrivate";

    /**
     * Null until setUp runs; later setUp calls keep the first context and ignore theirs.
     */
    private static ExpressPrivate instance;
    private final static String K_FCM = TAG + "_fcm";
    private final Gson GSON;
    private final Context context;

    private ExpressPrivate(Context context) {
        this.context = context;

        GSON = new Gson();
    }

    public static ExpressPrivate getInstance() {
        return ExpressPrivate.instance;
    }

    public static void setUp(Context context) {
        if (ExpressPrivate.instance == null) {
            ExpressPrivate.instance = new ExpressPrivate(context);
        }
    }

    public Context getContext() {
        return context;
    }

    public String getFcmKey() {
        return PrefUtil.inject(context).getString(K_FCM);
    }

    /**
     * Returns an empty string instead of throwing if the lookup fails.
     */
    public String getUniqueId() {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public void setFcmKey(String key) {
        PrefUtil.inject(context).save(K_FCM, key);
    }
}
