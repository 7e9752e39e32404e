/*
 * Turns incoming Firebase messages into a system notification that opens MainActivity.
 * onMessageReceived reads only the notification part of a message and hands its title and body to
 * sendMyNotification. That method fills blank text with the app name, builds the notification and
 * posts it. Messages without a notification part are ignored, and any exception is printed rather
 * than thrown.
 */
package com.zennora.express.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zennora.express.MainActivity;
import com.zennora.express.R;

public class ExpressFireBaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Catching every exception keeps a malformed message from crashing the messaging service.
        try {
            if (remoteMessage.getNotification() != null) {
                sendMyNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendMyNotification(String title, String message) {
        // A null or empty title or body falls back to the app name, so neither line of the
        // notification is blank.
        String contentTitle = (!TextUtils.isEmpty(title)) ? title : getString(R.string.app_name);
        String contentText = !TextUtils.isEmpty(message) ? message : getString(R.string.app_name);

        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already at the top of the task instead
        // of stacking a new copy on top of it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_show)
                        .setContentTitle(contentTitle)
                        .setContentText(contentText)
                        .setAutoCancel(true)
                        .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                        .setLights(Color.RED, 3000, 3000)
                        .setContentIntent(pendingIntent)
                        .setSound(defaultSoundUri);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            // The fixed id 0 means each new message replaces the notification already shown rather
            // than adding another one.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }
}
