/*
 * Public entry point of the SDK. install creates the singleton once. Its constructor eagerly
 * creates the network manager, replaces the version with the app's own, sets up ExpressPrivate and
 * extracts a font archive from assets. The static request and key methods forward to
 * NetworkManager and ExpressPrivate, so install must run before them.
 */
package com.zennora.express.sdk.network;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zennora.express.sdk.model.Hotpot;
import com.zennora.express.sdk.storage.CompressUtil;
import com.zennora.express.sdk.util.CommonUtil;

import java.util.List;

import me.imstudio.core.util.LogUtil;

public final class ExpressSdk {

    private static String TAG = "ExpressSdk";

    private static String BUILD_VERSION = "1.0.0";
    /**
     * Computed once at class load from the initial "1.0.0", so it does not follow later changes to
     * BUILD_VERSION.
     */
    private static String SDK_TAG = String.format("%s_%s", TAG, BUILD_VERSION);

    private static ExpressSdk instance;

    private ExpressSdk(Context context) {
        NetworkManager.install();

        // After this, version() and the X-Version header sent with each request report the app's
        // version.
        BUILD_VERSION = CommonUtil.getVersion(context);

        ExpressPrivate.setUp(context);

        CompressUtil.ZIP.extractFromAsset(context, "fonts.zip");
    }

    private ExpressSdk(Context context, String fcmKey) {
        this(context);
        // Works only because this(context) has already run ExpressPrivate.setUp.
        ExpressPrivate.getInstance()
                      .setFcmKey(fcmKey);
    }

    public static void getHotpots(String ids, double lat, double lng, @NonNull RequestCallBack<List<Hotpot>> back) {
        NetworkManager.getInstance()
                      .getHotpots(ids, lat, lng, back);
    }

    public static ExpressSdk getInstance() {
        return instance;
    }

    /**
     * Later calls return the existing instance and ignore the new context.
     */
    public static ExpressSdk install(Context context) {
        if (instance == null) {
            instance = new ExpressSdk(context);
        }
        return instance;
    }

    public static ExpressSdk install(Context context, String fcmKey) {
        if (instance == null) {
            // If an instance already exists, fcmKey is not saved; use setFCMKey instead.
            instance = new ExpressSdk(context, fcmKey);
        }
        return instance;
    }

    /**
     * Throws NullPointerException if install has not run, because ExpressPrivate.getInstance is
     * still null.
     */
    public static void setFCMKey(String fcmKey) {
        ExpressPrivate.getInstance()
                      .setFcmKey(fcmKey);
    }

    /**
     * Fire-and-forget: the update is sent with no callback, so its result is not reported.
     */
    public static void updateHotpot(String name, String password, double lat, double lng) {
        NetworkManager.getInstance()
                      .updateHotpot(name, password, lat, lng);
    }

    public static String version() {
        return BUILD_VERSION;
    }

    public void setDebug(boolean debug) {
        LogUtil.setDebug(debug);
    }
}
