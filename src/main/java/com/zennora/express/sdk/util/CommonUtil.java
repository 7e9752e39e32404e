/*
 * Helpers about the app's own package: reading its version name and opening its store listing.
 */
package com.zennora.express.sdk.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class CommonUtil {

    /**
     * The manifest's versionName, or "" when the package cannot be read.
     */
    public static String getVersion(Context context) {
        // Flag 0 asks for no extra package details; only versionName is read.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Opens this app's store page, in the web browser where no store app answers.
     */
    public static void openStore(Context context) {
        final String packageName = context.getPackageName();
        try {
            // The market scheme is handled by an installed store app; without one, startActivity
            // throws ActivityNotFoundException and the store's web page opens instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
