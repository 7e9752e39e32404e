/*
 * Tests the Discover tiles against a connection that the test sets on the WifiManager shadow. Each
 * test sets the Home network at -55 through setUp/connect and opens a tile from a freshly built
 * MainActivity. Then it polls a text view while the screen's timer keeps refreshing it from the
 * connection info. The opened screen's controller is kept in screen so tearDown can pause it.
 * Changing the connection between polls shows the screens read it again on each tick rather than
 * once.
 */
package com.zennora.express.discover;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.design.widget.BottomNavigationView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zennora.express.MainActivity;
import com.zennora.express.R;
import com.zennora.express.sdk.model.Hotpot;
import com.zennora.express.util.WifiUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscoverTest {

    /**
     * Set only by open. Screens reached through tap alone, such as the QR dialog, are not paused
     * in tearDown.
     */
    private ActivityController<? extends Activity> screen;

    @Before
    public void setUp() {
        connect(-55);
    }

    @After
    public void tearDown() {
        // Pausing cancels the screen's timer.
        if (screen != null) screen.pause();
    }

    /**
     * Replaces the whole connection info, so the SSID and link speed stay the same while only the
     * RSSI changes.
     */
    private static void connect(int rssi) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setRssi(rssi);
        shadowOf(info).setLinkSpeed(72);
        setInfo(info);
    }

    private static void setInfo(WifiInfo info) {
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /**
     * The fragment must be attached, after an idle, before the tile can be found and clicked. The
     * second idle runs what the click posted.
     */
    private static MainActivity tap(int tile) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.menu_discover);
        shadowOf(getMainLooper()).idle();
        main.findViewById(tile).performClick();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    private <T extends Activity> T open(Class<T> type, int tile) {
        screen = Robolectric.buildActivity(type, shadowOf(tap(tile)).getNextStartedActivity()).setup();
        return type.cast(screen.get());
    }

    /** Waits for the timer to post want into the text view, at most 3 s. */
    private static String await(Activity activity, int id, String want) throws InterruptedException {
        TextView view = activity.findViewById(id);
        for (int i = 0; i < 30 && !want.contentEquals(view.getText()); i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        return view.getText().toString();
    }

    @Test
    public void securityTileShowsSsidAndRssiOnEveryTick() throws Exception {
        StatusActivity status = open(StatusActivity.class, R.id.layout_security);
        // The title reads "<ssid> : <rssi> dB", for example "Home : -55 dB".
        assertEquals("Home : -55 dB", await(status, R.id.text_title, "Home : -55 dB"));
        // A dialog over the screen pauses it without stopping it.
        screen.pause().resume();
        connect(-70);
        assertEquals("Home : -70 dB", await(status, R.id.text_title, "Home : -70 dB"));
    }

    @Test
    public void signalTileShowsRssi() throws Exception {
        SignalActivity signal = open(SignalActivity.class, R.id.layout_signal);
        assertEquals("-55dB", await(signal, R.id.text_title, "-55dB"));
        // The subtitle combines the SSID with a time in parentheses, "Home : (1s)" here.
        assertEquals("Home : (1s)", await(signal, R.id.text_sub_title, "Home : (1s)"));
        connect(-70);
        assertEquals("-70dB", await(signal, R.id.text_title, "-70dB"));
    }

    @Test
    public void speedTileShowsLinkSpeed() throws Exception {
        SpeedActivity speed = open(SpeedActivity.class, R.id.layout_speed);
        // The link speed of 72 set in connect shows as "Home : 72 Mbps".
        assertEquals("Home : 72 Mbps", await(speed, R.id.text_title, "Home : 72 Mbps"));
    }

    @Test
    public void qrTileShowsCurrentNetwork() throws Exception {
        tap(R.id.layout_qr);
        ImageView image = ShadowDialog.getLatestDialog().findViewById(R.id.image_view);
        // The QR image is set asynchronously, so this waits up to three seconds for a drawable.
        for (int i = 0; i < 30 && image.getDrawable() == null; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The pixels are read back and decoded with ZXing. The QR content is JSON that Gson turns
        // back into a Hotpot.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        Hotpot shown = new Gson().fromJson(text, Hotpot.class);
        assertEquals("Home", shown.getName());
        // The builder hands on the password that it was given.
        assertEquals("", shown.getPassword());
    }

    @Test
    public void removeQuotesTakesOffQuotesOnly() {
        assertEquals("Home", WifiUtil.removeQuotes("\"Home\""));
        assertEquals("Home", WifiUtil.removeQuotes("Home"));
    }

    @Test
    public void statusKeepsTextWithoutSsid() throws Exception {
        StatusActivity status = open(StatusActivity.class, R.id.layout_security);
        await(status, R.id.text_title, "Home : -55 dB");
        // The only change is an empty SSID; everything else comes from a bare WifiInfo.
        setInfo(new WifiInfo() {
            @Override
            public String getSSID() {
                return "";
            }
        });
        // Real time passes for the timer, then one idle delivers whatever it posted. The text must
        // still be the last good reading.
        Thread.sleep(2500);
        shadowOf(getMainLooper()).idle();
        assertEquals("Home : -55 dB", ((TextView) status.findViewById(R.id.text_title)).getText().toString());
    }
}
