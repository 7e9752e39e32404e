package com.zennora.express.receiver;

import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Receives Firebase instance ID token refresh callbacks.
 */
public class ExpressFireBaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
    }
}
