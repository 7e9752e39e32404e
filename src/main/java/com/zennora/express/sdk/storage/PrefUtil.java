/*
 * Wraps the app's default SharedPreferences in one shared instance, built by inject from the first
 * context passed and reused after that. A single editor, made at construction, serves every save
 * and removes call, and each call ends in apply, which queues the write. Readers return fixed
 * values for missing keys: false, null or -1.
 */
package com.zennora.express.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefUtil {
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private static PrefUtil mInstance = null;

    private PrefUtil(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }

    /**
     * Later calls ignore their context and return the first instance.
     */
    public static PrefUtil inject(Context context) {
        if (mInstance == null) {
            mInstance = new PrefUtil(context);
        }
        return mInstance;
    }

    /**
     * true means the change was queued; apply gives no result about the disk write.
     */
    public boolean save(String key, boolean value) {
        if (preferences != null && editor != null) {
            editor.putBoolean(key, value);

            editor.apply();
        } else {
            return false;
        }
        return true;
    }

    public boolean save(String key, String value) {
        if (preferences != null && editor != null) {
            editor.putString(key, value);

            editor.apply();
        } else {
            return false;
        }
        return true;
    }

    public boolean save(String key, int value) {
        if (preferences != null && editor != null) {
            editor.putInt(key, value);

            editor.apply();
        } else {
            return false;
        }
        return true;
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return preferences.contains(key) && preferences.getBoolean(key, false);
    }

    public String getString(String key) {
        // contains separates a missing key (null) from a stored one, so the "" default is not what
        // a present string key returns.
        if (preferences != null && preferences.contains(key)) {
            return preferences.getString(key, "");
        } else {
            return null;
        }
    }

    public int getInt(String key) {
        // A stored -1 and a missing key both give -1.
        return preferences.contains(key) ? preferences.getInt(key, -1) : -1;
    }

    public boolean removes(String... keys) {
        if (preferences == null) {
            return false;
        }

        if (editor == null) {
            return false;
        }

        // Every removal goes out in the single apply below; a call with no keys still applies and
        // returns true.
        for (String key : keys) {
            editor.remove(key);
        }

        editor.apply();
        return true;
    }
}
