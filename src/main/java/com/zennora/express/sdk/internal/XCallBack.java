/*
 * Callback shapes: no-argument, one- or two-argument runs, and a request pair reporting success
 * data or a failure value.
 */
package com.zennora.express.sdk.internal;

public interface XCallBack {

    interface With<T> {

        void run(T data);
    }

    interface WithPair<T, V> {

        void run(T p1, V p2);
    }

    interface Request<T, V> {

        void onFailure(V ex);

        void onSuccessful(T data);
    }


    void run();
}
