/*
 * Tests the Connect tab against a local HotspotServer, both through the screen and through direct
 * ExpressSdk calls. The server's port is fixed once for the class because the SDK reads the URL
 * property once per sandbox; each test then starts its own server on that port and stops it
 * afterwards. Passwords are shared with share(), which waits until a search returns them. Then
 * scan results are set, MainActivity is launched, and await() polls the RecyclerView until its
 * rows match an expected string. The found and failure fields carry one search's callback result
 * back to the test thread.
 */
package com.zennora.express.connect;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zennora.express.MainActivity;
import com.zennora.express.R;
import com.zennora.express.sdk.model.Hotpot;
import com.zennora.express.sdk.network.ExpressSdk;
import com.zennora.express.sdk.network.RequestCallBack;
import com.zennora.express.sdk.ui.xbase.ErrorDialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import stubs.hotspot.HotspotServer;

/**
 * Connect tab from MainActivity against the server stand-in; the config gives a sandbox of its own,
 * where NetworkEndPoint reads the express.api.url set below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubs.hotspot")
public class ConnectFragmentTest {

    /**
     * Static and chosen once, so every test's server binds the port the SDK URL already names.
     */
    private static int port;
    private HotspotServer server;
    private WifiManager wifi;
    private List<Hotpot> found;
    private String failure;

    @BeforeClass
    public static void pointSdkAtServer() throws Exception {
        // Starting on port 0 and stopping at once only serves to learn a free port number for the
        // property.
        HotspotServer probe = HotspotServer.start(0);
        port = probe.getPort();
        probe.stop();
        System.setProperty("express.api.url", "http://127.0.0.1:" + port + "/");
    }

    @AfterClass
    public static void clearUrl() {
        System.clearProperty("express.api.url");
    }

    @Before
    public void setUp() throws Exception {
        // Every test gets a server of its own, and tearDown stops it.
        server = HotspotServer.start(port);
        wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void searchListsNetworksStrongestFirstWithSharedPasswords() throws Exception {
        share("Home", "pw1");
        share("Cafe", "pw2");
        scan(result("Office", -70), result("Home", -40), result("Cafe", -55));
        Activity activity = launch();
        // Rows come strongest first, with passwords from the server. Office has none and shows as
        // "-".
        await(activity, "Home (-40 dBm)=pw1;Cafe (-55 dBm)=pw2;Office (-70 dBm)=-;");
        assertEquals("3 networks found", ((TextView) activity.findViewById(R.id.text_view)).getText().toString());

        // A new scan followed by the button replaces the whole list: Home drops out, and Guest
        // (-50) now comes before Cafe (-80).
        scan(result("Cafe", -80), result("Guest", -50));
        activity.findViewById(R.id.button).performClick();
        await(activity, "Guest (-50 dBm)=-;Cafe (-80 dBm)=pw2;");
    }

    @Test
    public void failedSearchShowsErrorAndListsNetworksWithoutPasswords() throws Exception {
        share("Home", "pw1");
        // With the server down, the search fails. The rows must still appear, all without
        // passwords, and an ErrorDialog must be showing.
        server.stop();
        scan(result("Home", -40), result("Office", -70));
        await(launch(), "Home (-40 dBm)=-;Office (-70 dBm)=-;");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ErrorDialog && dialog.isShowing());
    }

    @Test
    public void tapJoinsNetworkWithSharedPasswordOnly() throws Exception {
        share("Home", "pw1");
        scan(result("Home", -40), result("Office", -70));
        Activity activity = launch();
        await(activity, "Home (-40 dBm)=pw1;Office (-70 dBm)=-;");

        // Row 1 is Office, which has no shared password. Tapping it only shows a toast and
        // configures no network.
        tap(activity, 1);
        assertEquals(activity.getString(R.string.connect_no_password), ShadowToast.getTextOfLatestToast());
        assertTrue(wifi.getConfiguredNetworks().isEmpty());

        // Tapping Home adds a configuration with the SSID and key in double quotes, as
        // WifiConfiguration expects, and enables it.
        tap(activity, 0);
        WifiConfiguration joined = wifi.getConfiguredNetworks().get(0);
        assertEquals("\"Home\"", joined.SSID);
        assertEquals("\"pw1\"", joined.preSharedKey);
        assertTrue(shadowOf(wifi).isNetworkEnabled(joined.networkId));
    }

    @Test
    public void sharedPasswordIsReturnedByLaterSearch() throws Exception {
        share("Home", "pw1");
        search("Home,Office");
        assertEquals(1, found.size());
        assertEquals("pw1", found.get(0).getPassword());
    }

    @Test
    public void serverRefusalReachesOnFailure() throws Exception {
        // A null list of names is refused by the server, and its message reaches onFailure while
        // onSuccessful never runs.
        search(null);
        assertNull(found);
        assertEquals("A search needs the names of the hotspots", failure);
    }

    private void share(String name, String password) throws Exception {
        ExpressSdk.updateHotpot(name, password, 0, 0);
        // The update is asynchronous, so this searches up to 50 times, 50 ms apart, until the name
        // comes back. A failed search returns null and counts as not yet. If the password never
        // appears the loop just ends, and the test's own assertions report it.
        for (int i = 0; i < 50 && (search(name) == null || found.isEmpty()); i++) {
            Thread.sleep(50);
        }
    }

    private List<Hotpot> search(String ids) throws Exception {
        // Both fields are cleared first, so a result left over from an earlier search cannot end
        // the wait.
        found = null;
        failure = null;
        ExpressSdk.getHotpots(ids, 0, 0, new RequestCallBack<List<Hotpot>>() {
            @Override
            public void onFailure(String message) {
                failure = message;
            }

            @Override
            public void onSuccessful(List<Hotpot> data) {
                found = data;
            }
        });
        // Waits for either callback. The main looper is idled meanwhile, in case the SDK delivers
        // there.
        await(() -> found != null || failure != null);
        return found;
    }

    private static Activity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Waits until the list shows the rows ("-": no password). */
    private static void await(Activity activity, String rows) throws Exception {
        // The wait ends silently on timeout, so the assert afterwards is what reports a mismatch,
        // showing the rows actually seen.
        await(() -> rows(activity).equals(rows));
        assertEquals(rows, rows(activity));
    }

    /**
     * At most 100 rounds of 50 ms, about five seconds. The condition is checked before each idle,
     * so an already true condition returns at once.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private void scan(ScanResult... results) {
        shadowOf(wifi).setScanResults(Arrays.asList(results));
    }

    private static ScanResult result(String ssid, int level) {
        // The BSSID ends in the negated level, so -40 gives a suffix of 40, and networks with
        // different levels get different BSSIDs.
        return ShadowScanResult.newInstance(ssid, "02:00:00:00:00:" + -level, "[WPA2-PSK]", level, 2412);
    }

    private static String rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StringBuilder rows = new StringBuilder();
        // Only rows the RecyclerView has laid out are children, which holds every row for lists
        // this short.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String password = ((TextView) row.findViewById(R.id.text_password)).getText().toString();
            rows.append(((TextView) row.findViewById(R.id.text_name)).getText()).append('=')
                .append(password.equals(activity.getString(R.string.connect_no_password)) ? "-" : password).append(';');
        }
        return rows.toString();
    }

    private static void tap(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        View row = list.getChildAt(position);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Sends DOWN then UP 9 px inside the row through the list's own touch dispatch. Row x
            // and y are relative to the list, which is the frame dispatchTouchEvent uses. A real
            // tap reaches whatever touch handling the list gives its items.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, row.getX() + 9, row.getY() + 9, 0));
        }
        // Runs whatever the tap posted, such as the toast or the network setup, before the caller
        // checks.
        shadowOf(getMainLooper()).idle();
    }
}
