/*
 * Builds the Gson converter and OkHttp client used by Retrofit, and turns each asynchronous call's
 * outcome into one RequestCallBack notification. The client adds platform and version headers to
 * every request and applies the timeouts from NetworkEndPoint. enqueue reports a failure for a
 * transport error, a non-2xx status, an empty body or a server-side envelope failure. Only an
 * envelope whose success flag is 1 reaches onSuccessful. A null callback is accepted in every
 * branch, so callers that ignore results can pass null.
 */
package com.zennora.express.sdk.network;

import android.support.annotation.NonNull;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

final class NetworkProvider {

    /**
     * ExpressSdk.version() is read per request, so the header reflects the version set during
     * install.
     */
    private static Interceptor headerInterceptor() {
        return new Interceptor() {

            @Override
            public okhttp3.Response intercept(@NonNull Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder()
                                                 .addHeader("X-Platform", "android")
                                                 .addHeader("X-Version", ExpressSdk.version());

                return chain.proceed(builder.build());
            }
        };
    }

    public static GsonConverterFactory requireGSON() {
        return GsonConverterFactory.create(new GsonBuilder().create());
    }

    /**
     * A new client is built on each call, using the timeout values current at that moment.
     */
    public static OkHttpClient requireHttpClient() {
        OkHttpClient.Builder httpClientBuilder = requireHttpClientBuilder();
        httpClientBuilder.addInterceptor(headerInterceptor());

        httpClientBuilder.readTimeout(NetworkEndPoint.readTimeoutSeconds, TimeUnit.SECONDS)
                         .writeTimeout(NetworkEndPoint.writeTimeoutSeconds, TimeUnit.SECONDS)
                         .connectTimeout(NetworkEndPoint.connectTimeoutSeconds, TimeUnit.SECONDS);

        return httpClientBuilder.build();
    }

    private static OkHttpClient.Builder requireHttpClientBuilder() {
        return new OkHttpClient.Builder();
    }

    /**
     * On Android, Retrofit delivers these callbacks on the main thread.
     */
    public static <T> void enqueue(Call<ExpressResponse<T>> call, RequestCallBack<T> callBack) {
        call.enqueue(new Callback<ExpressResponse<T>>() {

            @Override
            public void onFailure(@NonNull Call<ExpressResponse<T>> call, @NonNull Throwable e) {
                if (callBack != null) {
                    // The exception message may itself be null and is passed on unchanged.
                    callBack.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(@NonNull Call<ExpressResponse<T>> call, @NonNull Response<ExpressResponse<T>> response) {
                // For a non-2xx status, the HTTP reason phrase is reported, for example "Not
                // Found" for 404.
                if (!response.isSuccessful()) {
                    if (callBack != null) {
                        callBack.onFailure(response.message());
                    }
                    return;
                }

                // The body can be null even on 2xx, for example with a 204 reply.
                final ExpressResponse<T> result = response.body();
                if (result == null) {
                    if (callBack != null) {
                        callBack.onFailure(response.message());
                    }
                    return;
                }

                // On success the data may still be null if the server omitted it; otherwise the
                // server's msg is reported.
                if (result.isSuccessful()) {
                    if (callBack != null) {
                        callBack.onSuccessful(result.getData());
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFailure(result.errorMessage());
                    }
                }

            }
        });
    }
}
