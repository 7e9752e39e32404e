/*
 * Application entry point that installs the SDK singleton, enables its debug logging, then
 * installs the locale helper at process start.
 */
package com.zennora.express.sdk.internal;

import android.app.Application;

import com.zennora.express.sdk.network.ExpressSdk;
import com.zennora.express.sdk.util.LocaleUtil;

public class ExpressApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        ExpressSdk.install(this);
        // getInstance returns the instance only because install ran on the line above.
        ExpressSdk.getInstance()
                  .setDebug(true);

        LocaleUtil.install(this);
    }
}
