/*
 * Static helpers over WifiManager: read the current SSID, turn the last scan into Hotpot entries,
 * and add and enable a WPA network from a Hotpot's name and password. Each call fetches the
 * service from the application context.
 */
package com.zennora.express.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.zennora.express.sdk.model.Hotpot;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and joins Wi-Fi networks through WifiManager.
 */
public final class WifiUtil {

    /**
     * The SSID of the current connection without its quotes, or "" without a connection.
     */
    public static String getCurrentSSID(Context context) {
        // A missing service or connection info gives the same result as having no connection.
        final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        final WifiInfo connectionInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
        return connectionInfo == null ? "" : removeQuotes(connectionInfo.getSSID());
    }

    /**
     * WifiInfo.getSSID() puts quotes round a UTF-8 SSID: they are taken off.
     */
    public static String removeQuotes(String ssid) {
        // Needing length over 1 keeps a lone quote as it is; "home" in quotes becomes home, while
        // home without quotes stays home.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * The networks of the last Wi-Fi scan, without passwords.
     */
    public static List<Hotpot> getScanResults(Context context) {
        final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        final List<Hotpot> hotpots = new ArrayList<>();
        // Reads the cached results of the last scan; no new scan is started here.
        final List<ScanResult> results = wifiManager.getScanResults();
        // Robolectric's WifiManager answers null until scan results are set.
        for (ScanResult result : results == null ? new ArrayList<ScanResult>() : results) {
            // Each ScanResult becomes one entry, so an SSID seen on several access points appears
            // once per BSSID.
            hotpots.add(new Hotpot.Builder().setName(result.SSID)
                                            .setBssid(result.BSSID)
                                            .setCapabilities(result.capabilities)
                                            .setLevel(result.level)
                                            .setChannelWidth(result.channelWidth)
                                            .build());
        }
        return hotpots;
    }

    /**
     * Adds the hotspot as a WPA network (SSID and key in quotes) and enables it, which joins it.
     */
    public static void connect(Context context, Hotpot hotpot) {
        final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        final WifiConfiguration configuration = new WifiConfiguration();
        // WifiConfiguration takes a text SSID and key inside double quotes, so home and secret are
        // stored as "home" and "secret".
        configuration.SSID = String.format("\"%s\"", hotpot.getName());
        configuration.preSharedKey = String.format("\"%s\"", hotpot.getPassword());
        // addNetwork returns the new network's id, which enableNetwork uses; true makes the device
        // try to connect to that network.
        wifiManager.enableNetwork(wifiManager.addNetwork(configuration), true);
    }
}
