/*
 * Checks the typed email and password, then sends them to the login endpoint as multipart form
 * parts and waits for the reply asynchronously. While the request is out, the loader shows and the
 * login button is disabled, and both callbacks undo that first. A reply with a true status carries
 * the profile as JSON, which is saved to preferences before the push token is sent and the
 * dashboard opens. A false status shows the server's message, and a network failure shows a fixed
 * one.
 */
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
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Modals.ProfileCardModal;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.hbb20.CountryCodePicker;
import com.google.gson.Gson;
import com.tuyenmonkey.mkloader.MKLoader;

import butterknife.ButterKnife;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Email and password sign-in against the backend. On success the login flag and user id are
 * stored and the app goes on to the dashboard.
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
        // Tapping login runs the checks and, if they pass, sends the request.
        login.setOnClickListener(view -> attemptLogin());
        CommonMethods.checkInternationalAppAndDoCallbackForLoginSignupActivity(this, false);
    }

    /** An international app signs in with the country code picker shown. */
    public void updateLoginView(boolean international_app) {
        // GONE rather than INVISIBLE, so the picker's space is freed while it is hidden.
        ccp.setVisibility(international_app ? View.VISIBLE : View.GONE);
    }

    private void attemptLogin() {
        String email_text = email.getText().toString().trim();
        String password_text = password.getText().toString();
        // Emptiness is the only check here, so a blank or whitespace-only email is caught but a
        // malformed one still goes to the server.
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
        // Disabling the button keeps a second tap from sending a duplicate request until one of
        // the callbacks runs.
        mkLoader.setVisibility(View.VISIBLE);
        login.setEnabled(false);

        MediaType form_data = MediaType.parse("multipart/form-data");
        ApiInterface api = ApiClient.getClient(false).create(ApiInterface.class);
        api.login(RequestBody.create(form_data, email_text), RequestBody.create(form_data, password_text)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                mkLoader.setVisibility(View.GONE);
                login.setEnabled(true);
                // The body is null for a non-2xx reply, so success also depends on the null check
                // below.
                Response res = ApiClient.getResponseModal(response.body());
                if (response.body() != null && res != null && res.getStatus()) {
                    ProfileCardModal profile_card = new Gson().fromJson(res.getResult().getData(), ProfileCardModal.class);
                    // Saved before navigating, so Splash finds is_logged_in true on the next
                    // launch and skips this screen.
                    AppPreferences.putInt("user_id", profile_card.getUserId());
                    AppPreferences.putString("user_name", profile_card.getName());
                    AppPreferences.putBoolean("is_logged_in", true);
                    // Called with false here, where logout calls it with true.
                    CommonMethods.sendFCMTokenToServer(false);
                    CommonMethods.goToNextActivity(new Intent(LoginActivity.this, MainDashboard.class), profile_card, false, null, null, null, LoginActivity.this);
                } else if (res != null) {
                    Toast.makeText(LoginActivity.this, res.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mkLoader.setVisibility(View.GONE);
                login.setEnabled(true);
                // Any transport failure, such as no connection or a timeout, ends here with the
                // same fixed message.
                Toast.makeText(LoginActivity.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
