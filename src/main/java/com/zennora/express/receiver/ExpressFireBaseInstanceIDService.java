/*
 * Passes the refreshed Firebase messaging token to ExpressSdk each time Firebase reports a new
 * one, so the SDK holds the current key.
 */
package com.zennora.express.receiver;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.zennora.express.sdk.network.ExpressSdk;

public class ExpressFireBaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        ExpressSdk.setFCMKey(FirebaseInstanceId.getInstance().getToken());
    }
}
