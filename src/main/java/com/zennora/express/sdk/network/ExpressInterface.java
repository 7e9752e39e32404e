/*
 * Retrofit description of the two GET endpoints, resolved against the base URL; both replies
 * arrive wrapped in ExpressResponse.
 */
package com.zennora.express.sdk.network;

import com.zennora.express.sdk.model.Hotpot;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ExpressInterface {

    @GET("wifi")
    Call<ExpressResponse<List<Hotpot>>> getHotpots(@Query("ids") String ids, @Query("lat") double lat, @Query("lng") double lng);

    @GET("wifi/update")
    Call<ExpressResponse<Hotpot>> updateHotpot(@Query("lat") double lat, @Query("lng") double lng, @Query("name") String name, @Query("password") String password);
}
