/*
 * Envelope that Gson fills from each API reply; only a success value of exactly 1 counts as
 * success.
 */
package com.zennora.express.sdk.network;

import java.io.Serializable;

public final class ExpressResponse<T> implements Serializable {

    private T data;
    private String msg;
    private int success;

    public String errorMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccessful() {
        return success == 1;
    }
}
