package com.app.EdugorillaTest1.Views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;


import com.app.EdugorillaTest1.Helpers.AppPreferences;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.hbb20.CountryCodePicker;
import com.tuyenmonkey.mkloader.MKLoader;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.ButterKnife;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Email and password sign-in against the backend. On success the login flag and user id are
 * stored and the dashboard opens as a new task with a welcome toast.
 */
public class LoginActivity extends EduGorillaBaseAppCompatActivity {
    public EditText email;
    public EditText password;
    public Button login;
    public CountryCodePicker ccp;
    public MKLoader mkLoader;
    public LinearLayout ll_signup;
    public TextView tv_forget_password;
    public ImageButton login_google;
    public ImageButton login_facebook;
    public LinearLayout ll_content_social_login;
    public RelativeLayout main_app_background_layout_login;
    public RelativeLayout single_app_background_layout_login;
    public LinearLayout root_container_login;
    public RelativeLayout root_container_login1;
    public ImageView white_label_logo_login;
    public TextView sso_login;
    public WebView wv_sso_login;
    public RelativeLayout rl_sso_login;
    public LinearLayout ll_sso_login;
    public MKLoader login_loader;
    public LinearLayout login_main_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        login.setOnClickListener(view -> attemptLogin());
    }

    private void attemptLogin() {
        String email_text = email.getText().toString().trim();
        String password_text = password.getText().toString();
        if (email_text.isEmpty()) {
            email.setError(getString(R.string.enter_valid_email));
            email.requestFocus();
            return;
        }
        if (password_text.isEmpty()) {
            password.setError(getString(R.string.enter_password));
            password.requestFocus();
            return;
        }
        mkLoader.setVisibility(View.VISIBLE);
        login.setEnabled(false);

        MediaType form_data = MediaType.parse("multipart/form-data");
        ApiInterface api = ApiClient.getClient(false).create(ApiInterface.class);
        api.login(RequestBody.create(form_data, email_text), RequestBody.create(form_data, password_text)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                mkLoader.setVisibility(View.GONE);
                login.setEnabled(true);
                Response res = ApiClient.getResponseModal(response.body());
                if (response.body() != null && res.getStatus()) {
                    try {
                        JSONObject profile = new JSONObject(res.getResult().getData());
                        AppPreferences.putInt("user_id", profile.getInt("user_id"));
                        AppPreferences.putString("user_name", profile.getString("name"));
                        AppPreferences.putBoolean("is_logged_in", true);
                        Intent intent = new Intent(LoginActivity.this, MainDashboard.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        Toast.makeText(LoginActivity.this, getString(R.string.welcome_text) + " " + profile.getString("name"), Toast.LENGTH_LONG).show();
                        finishAffinity();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (res != null) {
                    Toast.makeText(LoginActivity.this, res.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mkLoader.setVisibility(View.GONE);
                login.setEnabled(true);
                Toast.makeText(LoginActivity.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
