/*
 * Declares the API's single GET request, sent as videos?category=…&key=… relative to the client's
 * base URL.
 */
package com.cs.fifteenauguststatus2018.Rest;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The video API: getVdo answers {"data":[{"video_name":..., "video_url":...}, ...]}.
 */
public interface ApiInterface {

    @GET("videos")
    Call<JsonObject> getVdo(@Query("category") String category, @Query("key") String key);
}
