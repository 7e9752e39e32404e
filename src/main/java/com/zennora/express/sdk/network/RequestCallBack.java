package com.zennora.express.sdk.network;

/**
 * Receives a request's outcome: a failure message or the decoded payload, exactly once.
 */
public interface RequestCallBack<T> {

    void onFailure(String message);

    void onSuccessful(T data);
}
