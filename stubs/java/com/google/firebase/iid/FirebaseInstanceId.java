// Stands in for com.google.firebase.iid.FirebaseInstanceId (Firebase Instance ID).
package com.google.firebase.iid;

/**
 * Holds the token that the last refresh delivered.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        // Null until a refresh arrives; the real getToken starts fetching a token when there is
        // none.
        return token;
    }

    void setToken(String token) {
        this.token = token;
    }
}
