/*
 * Starts the messaging and token services directly with an Intent and checks what they leave
 * behind. Messages are posted as notifications through NotificationManager, and token refreshes
 * are stored in ExpressPrivate. push() builds, creates and starts the messaging service once, then
 * returns every notification posted so far in this test's sandbox.
 */
package com.zennora.express.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zennora.express.MainActivity;
import com.zennora.express.sdk.network.ExpressPrivate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private List<Notification> push(Intent intent) {
        // create() and then startCommand deliver the intent the way a started service receives it.
        Robolectric.buildService(ExpressFireBaseMessagingService.class, intent).create().startCommand(0, 1);
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Intent message(String title, String body) {
        // Title and body go in the gcm.notification extras that Firebase messages use for the
        // notification part.
        return new Intent().putExtra("gcm.notification.title", title).putExtra("gcm.notification.body", body);
    }

    @Test
    public void messagePostsNotificationOpeningMain() {
        List<Notification> all = push(message("Free Wi-Fi", "Cafe nearby"));
        assertEquals(1, all.size());
        assertEquals("Free Wi-Fi", shadowOf(all.get(0)).getContentTitle().toString());
        assertEquals("Cafe nearby", shadowOf(all.get(0)).getContentText().toString());
        // The content intent is a PendingIntent, and its saved Intent shows the notification opens
        // MainActivity.
        Intent open = shadowOf(all.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        // An intent with only a data extra and no notification extras must post nothing.
        assertTrue(push(new Intent().putExtra("ssid", "Cafe")).isEmpty());
    }

    @Test
    public void emptyTitleAndBodyFallBackToAppName() {
        Notification notification = push(message("", "")).get(0);
        // Empty title and body both fall back to the same text, "Express Wi-Fi".
        assertEquals("Express Wi-Fi", shadowOf(notification).getContentTitle().toString());
        assertEquals("Express Wi-Fi", shadowOf(notification).getContentText().toString());
    }

    @Test
    public void tokenRefreshStoresToken() {
        Intent intent = new Intent().putExtra("token", "token-42");
        Robolectric.buildService(ExpressFireBaseInstanceIDService.class, intent).create().startCommand(0, 1);
        // The token extra must end up as the FCM key held by ExpressPrivate.
        assertEquals("token-42", ExpressPrivate.getInstance().getFcmKey());
    }
}
