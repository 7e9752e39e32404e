/*
 * Singleton owning the Retrofit service, built from the configured base URL, a Gson converter and
 * the OkHttp client. Both request methods forward through NetworkProvider.enqueue, so each reply
 * arrives asynchronously through the callback.
 */
package com.zennora.express.sdk.network;

import com.zennora.express.sdk.model.Hotpot;

import java.util.List;

import retrofit2.Retrofit;

public final class NetworkManager {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile NetworkManager mInstance;
    private ExpressInterface service = null;

    private NetworkManager() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetworkEndPoint.API_URL)
                .addConverterFactory(NetworkProvider.requireGSON())
                .client(NetworkProvider.requireHttpClient())
                .build();

        if (service == null) {
            service = retrofit.create(ExpressInterface.class);
        }
    }

    public static NetworkManager getInstance() {
        if (mInstance == null) {
            synchronized (NetworkManager.class) {
                if (mInstance == null) {
                    mInstance = new NetworkManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Called from the ExpressSdk constructor so the client exists before the first request.
     */
    public static void install() {
        if (mInstance == null) {
            mInstance = new NetworkManager();
        }
    }

    public void getHotpots(String ids, double lat, double lng, RequestCallBack<List<Hotpot>> back) {
        NetworkProvider.enqueue(service.getHotpots(ids, lat, lng), back);
    }

    public void updateHotpot(String name, String password, double lat, double lng) {
        // Arguments are reordered to match the interface; the null callback is allowed because
        // enqueue checks for it.
        NetworkProvider.enqueue(service.updateHotpot(lat, lng, name, password), null);
    }
}
