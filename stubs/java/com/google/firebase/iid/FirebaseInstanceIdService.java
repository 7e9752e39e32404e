// Stands in for com.google.firebase.iid.FirebaseInstanceIdService (Firebase Instance ID), which no
// served version holds together with FirebaseMessagingService.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A token refresh arrives when the service is started: the intent's "token" extra becomes the
 * current token, onTokenRefresh is called, then the service stops itself.
 */
public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        FirebaseInstanceId.getInstance().setToken(intent.getStringExtra("token"));
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
