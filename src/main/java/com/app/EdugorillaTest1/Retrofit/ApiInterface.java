package com.app.EdugorillaTest1.Retrofit;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The backend's calls. Every answer is the raw JSON text, parsed by ApiClient.getResponseModal.
 */
public interface ApiInterface {
    @Multipart
    @POST("api/v1/login")
    Call<String> login(@Part("email") RequestBody email, @Part("password") RequestBody password);
}
