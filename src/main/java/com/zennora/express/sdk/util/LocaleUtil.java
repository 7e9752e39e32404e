/*
 * Saves a language code in preferences and applies it as the default Locale and to the resources
 * of both the given context and the application context. install reads the saved code at start and
 * applies it, doing nothing when none was saved; setLocale saves and applies in one step.
 */
package com.zennora.express.sdk.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.zennora.express.sdk.storage.PrefUtil;

import java.util.Locale;

/**
 * Keeps the app's language: the picked code is saved and applied again at every start.
 */
public final class LocaleUtil {

    private static final String K_LANGUAGE = "LocaleUtil_K_LANGUAGE";

    public static void install(Context context) {
        final String code = PrefUtil.inject(context).getString(K_LANGUAGE);
        if (code != null) {
            apply(context, code);
        }
    }

    public static void setLocale(Context context, String code) {
        PrefUtil.inject(context).save(K_LANGUAGE, code);
        apply(context, code);
    }

    private static void apply(Context context, String code) {
        final Locale locale = new Locale(code);
        Locale.setDefault(locale);
        // Both contexts are updated, so strings loaded through the application context follow the
        // choice as well.
        for (Context target : new Context[]{context, context.getApplicationContext()}) {
            final Resources resources = target.getResources();
            final Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
