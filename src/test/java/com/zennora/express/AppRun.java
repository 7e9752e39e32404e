/*
 * Runs the app's start end to end and prints what each screen shows instead of asserting anything.
 * The server URL goes into a system property once, before any activity exists. The single test
 * then shares a password through ExpressSdk, sets the scan results, and walks from SplashActivity
 * to MainActivity and its navigation items. settle, print and collect are the shared helpers:
 * settle drains the main looper while background work catches up, and print walks the window's
 * view tree through collect.
 */
package com.zennora.express;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiManager;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennora.express.intro.SplashActivity;
import com.zennora.express.sdk.model.XConst;
import com.zennora.express.sdk.network.ExpressSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowScanResult;

import stubs.hotspot.HotspotServer;

/**
 * The app's start, as `mvn test -Dtest=AppRun` runs it: the hotspot server stand-in on this machine
 * holding one shared password, three Wi-Fi networks as scan results, then the launcher screen and the
 * screens after it, each printed with its texts; the main screen is drawn to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @BeforeClass
    public static void startServer() throws Exception {
        // start(0) and getPort give the port that the URL names, so every SDK call in this JVM
        // goes to the local HotspotServer.
        System.setProperty("express.api.url", "http://127.0.0.1:" + HotspotServer.start(0).getPort() + "/");
    }

    @Test
    public void run() throws Exception {
        // Home is one of the three scanned names, so the Connect list has one row with a password.
        // The other two rows have none.
        ExpressSdk.updateHotpot("Home", "home-pass", 0, 0);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // The levels differ so the order can be seen: strongest first gives Home (-45), Cafe
        // (-60), Office (-75).
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Cafe", "02:00:00:00:00:02", "[WPA2-PSK]", -60, 2437),
                ShadowScanResult.newInstance("Home", "02:00:00:00:00:01", "[WPA2-PSK]", -45, 2412),
                ShadowScanResult.newInstance("Office", "02:00:00:00:00:03", "[WPA2-PSK]", -75, 2462)));
        // Gives the asynchronous share time to reach the server before any screen asks for
        // passwords.
        settle();

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print("SplashActivity", splash);
        // Advancing the paused clock by the splash delay runs the splash screen's posted start of
        // MainActivity.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(XConst.DELAY));
        // Builds MainActivity from the intent the splash screen actually started, so any extras it
        // carries reach the screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        settle();
        print("MainActivity, Connect tab", main);

        View root = main.getWindow().getDecorView();
        // After setup the decor view has been laid out with a real size; createBitmap rejects a
        // width or height of zero. NATIVE graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create parent directories. The path is relative to the working
        // directory.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen drawn to target/main-screen.png");

        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.menu_discover);
        settle();
        print("MainActivity, Discover tab", main);
        // Scan and Setting start activities rather than swapping a fragment, so each started
        // intent is taken and built into a screen of its own.
        for (int item : new int[]{R.id.menu_scan, R.id.menu_setting}) {
            navigation.setSelectedItemId(item);
            Intent intent = shadowOf(main).getNextStartedActivity();
            // asSubclass throws ClassCastException if the started component is not an Activity.
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            settle();
            print(screen.getClass().getSimpleName(), screen);
        }
    }

    /**
     * Twenty rounds of idle plus a 50 ms sleep, about one second of real time. The idle runs what
     * is due on the paused main looper, and the sleep lets other threads post more.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Prints one line such as "== MainActivity, Connect tab: [Home] [Cafe]", with texts in
     * view-tree order.
     */
    private static void print(String screen, Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + screen + ":" + texts);
    }

    /**
     * Depth first. A view that is not VISIBLE is skipped together with its whole subtree, so
     * hidden screens add nothing. Buttons and other TextView subclasses count, and empty texts are
     * left out.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
