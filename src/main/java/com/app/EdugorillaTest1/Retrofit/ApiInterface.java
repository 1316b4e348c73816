package com.app.EdugorillaTest1.Retrofit;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * The backend's calls. Every answer is the raw JSON text, parsed by ApiClient.getResponseModal.
 */
public interface ApiInterface {
    @Multipart
    @POST("api/v1/login")
    Call<String> login(@Part("email") RequestBody email, @Part("password") RequestBody password);

    /** One endpoint for many actions: the form's "action" part names the action. */
    @POST("api/v1/android_generic_handler")
    Call<String> androidGenericHandler(@Body MultipartBody body);

    @GET("api/v1/languages")
    Call<String> getLanguages();

    @GET("api/v1/live_class_courses/{live_class_course_id}")
    Call<String> getLiveClassCoursesList(@Path("live_class_course_id") int live_class_course_id);

    @GET("api/v1/app_feature_status/{exam_id}")
    Call<String> getAppFeatureStatus(@Path("exam_id") int exam_id);

    @GET("api/v1/coi")
    Call<String> getCoi();

    @POST("api/v1/coi")
    Call<String> updateCoi(@Body RequestBody coi);

    @GET("api/v1/profile_card")
    Call<String> getProfileCard();

    @Multipart
    @POST("api/v1/fcm_token")
    Call<String> sendFCMTokenToServer(@Part("firebase_token") RequestBody firebase_token, @Part("app_token") RequestBody app_token);

    @Multipart
    @POST("api/v1/fcm_token/delete")
    Call<String> deleteFCMTokenFromServer(@Part("firebase_token") RequestBody firebase_token, @Part("app_token") RequestBody app_token);

    @GET("api/v1/l3/{exam_id}")
    Call<String> getL3(@Path("exam_id") int exam_id);

    /** A GET to a path given whole, with its query (e.g. the attempted tests' pages). */
    @GET
    Call<String> makeGetRequest(@Url String url);

    @GET("api/v1/mytests/given")
    Call<String> getGivenTests();

    @GET("api/v1/leaderboard/{exam_id}")
    Call<String> getLeaderBoard(@Path("exam_id") int exam_id);
}
