package com.app.EdugorillaTest1.Retrofit;

import android.os.Handler;
import android.os.Looper;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.Helpers.AppPreferences;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.R;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit client for the backend at R.string.BASE_URL, or at the "base_url"
 * preference when one is set. The session cookie the backend sets at login is stored in the
 * "cookie" preference and sent with every later call.
 */
public class ApiClient {
    private static final ApiClient instance = new ApiClient();
    private static Retrofit retrofit;

    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * Returns the shared client; a fresh one, reading the backend address again, when asked to.
     */
    public static Retrofit getClient(boolean fresh_client) {
        if (retrofit == null || fresh_client) {
            String base_url = AppPreferences.getString("base_url", AppController.Companion.getContext().getString(R.string.BASE_URL));
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder();
                String cookie = AppPreferences.getString("cookie", "");
                if (!cookie.isEmpty()) {
                    request.header("Cookie", cookie);
                }
                okhttp3.Response response = chain.proceed(request.build());
                String set_cookie = response.header("Set-Cookie");
                if (set_cookie != null) {
                    AppPreferences.putString("cookie", set_cookie.split(";")[0]);
                }
                return response;
            }).build();
            // Answers reach the callers on the main thread, where they update the screen.
            Handler main_thread = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder().baseUrl(base_url).client(client).callbackExecutor(main_thread::post)
                    .addConverterFactory(ScalarsConverterFactory.create()).build();
        }
        return retrofit;
    }

    public static Response getResponseModal(String body) {
        return new Gson().fromJson(body, Response.class);
    }
}
