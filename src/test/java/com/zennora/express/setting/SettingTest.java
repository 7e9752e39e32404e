/*
 * Drives the settings screen through Robolectric: reaching it from MainActivity's bottom
 * navigation, checking its toolbar, version and store links, and choosing a language from its
 * dialog. Robolectric does not start activities on its own, so the helpers chain them by hand.
 * Each one idles the main looper, takes the intent the previous activity recorded and builds the
 * next activity from it. The language test then starts the app from the splash screen twice. The
 * second start follows a reset of the locale and a rerun of the application's onCreate, to show
 * that the choice is kept.
 */
package com.zennora.express.setting;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zennora.express.MainActivity;
import com.zennora.express.R;
import com.zennora.express.intro.SplashActivity;
import com.zennora.express.sdk.internal.ExpressApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private SettingActivity openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.menu_setting);
        // Runs any work posted by the selection before the recorded start intent is read.
        shadowOf(getMainLooper()).idle();
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Clicks a row and returns the id query parameter of the ACTION_VIEW intent it starts. Both
     * store rows are expected to point at the app's own package.
     */
    private String storeId(SettingActivity activity, int row) {
        activity.findViewById(row).performClick();
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getData().getQueryParameter("id");
    }

    private MainActivity startApp(Intent launch) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Advances simulated time by three seconds so that the splash screen's start of
        // MainActivity has happened before it is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /**
     * The localized title of the settings menu item tells which language the running app uses.
     */
    private String settingTitle(MainActivity main) {
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        return navigation.getMenu().findItem(R.id.menu_setting).getTitle().toString();
    }

    @Test
    public void rateAndFeedbackOpenStorePage() {
        SettingActivity activity = openSettings();
        assertEquals("Settings", ((TextView) activity.findViewById(R.id.text_toolbar_title)).getText().toString());
        assertEquals("Version: 1.0.0", ((TextView) activity.findViewById(R.id.text_version)).getText().toString());
        assertEquals("com.zennora.express", storeId(activity, R.id.layout));
        assertEquals("com.zennora.express", storeId(activity, R.id.layout_feedback));
    }

    @Test
    public void pickingSpanishRestartsAppInSpanish() {
        SettingActivity activity = openSettings();
        activity.findViewById(R.id.layout_language).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // Exactly two rows are offered, English first and Spanish second.
        assertEquals(2, list.getChildCount());
        assertEquals("English", ((TextView) list.getChildAt(0).findViewById(R.id.text_view)).getText().toString());
        View spanish = list.getChildAt(1);
        assertEquals("Spanish", ((TextView) spanish.findViewById(R.id.text_view)).getText().toString());
        // The Spanish row is tapped with a down/up pair at its vertical centre, x 10, so the
        // list's own touch handling picks the item.
        long now = SystemClock.uptimeMillis();
        float y = spanish.getTop() + spanish.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(getMainLooper()).idle();

        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Both flags together clear the old task, so the splash screen starts a fresh one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertEquals("Ajustes", settingTitle(startApp(restart)));

        // A new start of the app: English again until the saved language is applied.
        RuntimeEnvironment.setQualifiers("en");
        Locale.setDefault(Locale.ENGLISH);
        ((ExpressApp) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals("Ajustes", settingTitle(startApp(new Intent())));
    }

    @Test
    public void unknownCodeFallsBackToEnglish() {
        LanguageUtil util = LanguageUtil.load(RuntimeEnvironment.getApplication().getResources());
        // An unknown code such as "xx" maps to the English flag and name.
        assertEquals(Integer.valueOf(R.drawable.ic_lang_en), util.getResource("xx").first);
        assertEquals(Integer.valueOf(R.string.lang_english), util.getResource("xx").second);
        // Position 5 lies past the two rows and still gives "en".
        assertEquals("en", new LanguageAdapter(RuntimeEnvironment.getApplication()).getCode(5));
    }
}
