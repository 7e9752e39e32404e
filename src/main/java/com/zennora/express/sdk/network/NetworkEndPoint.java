/*
 * API base URL, overridable through the express.api.url system property, and the read, connect and
 * write timeouts in seconds.
 */
package com.zennora.express.sdk.network;

public final class NetworkEndPoint {

    public static final String API_URL = System.getProperty("express.api.url", "http://hotspots.example/");

    private static final String BASE_URL = "http://hotspots.example/";

    /**
     * Non-final and package-visible; their values are read whenever an HTTP client is built.
     */
    static long readTimeoutSeconds = 60;
    static long connectTimeoutSeconds = 60;
    static long writeTimeoutSeconds = 60;


}
