// Stands in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging),
// which no served version holds together with FirebaseInstanceIdService.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A message arrives when the service is started: the intent's extras become the RemoteMessage
 * handed to onMessageReceived, then the service stops itself.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onMessageReceived(new RemoteMessage(intent.getExtras()));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
