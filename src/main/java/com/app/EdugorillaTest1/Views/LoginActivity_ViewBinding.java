/*
 * Binds the login screen's 21 view fields to views found by ID under a root view. The fields cover
 * the credential inputs, the country code picker, two loaders, social and single-sign-on controls,
 * and the background and container layouts. The one-argument constructor searches the activity's
 * decor view, so setContentView has to come first. Every lookup is required and throws an
 * IllegalStateException naming the field when the view is missing or of the wrong class; unbind
 * drops all 21 references and can run only once.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;
import com.hbb20.CountryCodePicker;
import com.tuyenmonkey.mkloader.MKLoader;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the null check in unbind relies on this.
   */
  public LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Field and ID names differ here and below (editText_email, btn_login, btn_sso_login, sso), so
    // it is the layout IDs, not the field names, that must match.
    target.email = Utils.findRequiredViewAsType(source, R.id.editText_email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.editText_password, "field 'password'", EditText.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'login'", Button.class);
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    // There are two separate MKLoader fields: mkLoader comes from the MKLoader ID and login_loader
    // from login_loader, so they are distinct views.
    target.mkLoader = Utils.findRequiredViewAsType(source, R.id.MKLoader, "field 'mkLoader'", MKLoader.class);
    target.ll_signup = Utils.findRequiredViewAsType(source, R.id.ll_signup, "field 'll_signup'", LinearLayout.class);
    target.tv_forget_password = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
    target.login_google = Utils.findRequiredViewAsType(source, R.id.login_google, "field 'login_google'", ImageButton.class);
    target.login_facebook = Utils.findRequiredViewAsType(source, R.id.login_facebook, "field 'login_facebook'", ImageButton.class);
    target.ll_content_social_login = Utils.findRequiredViewAsType(source, R.id.ll_content_social_login, "field 'll_content_social_login'", LinearLayout.class);
    target.main_app_background_layout_login = Utils.findRequiredViewAsType(source, R.id.main_app_background_layout_login, "field 'main_app_background_layout_login'", RelativeLayout.class);
    target.single_app_background_layout_login = Utils.findRequiredViewAsType(source, R.id.single_app_background_layout_login, "field 'single_app_background_layout_login'", RelativeLayout.class);
    target.root_container_login = Utils.findRequiredViewAsType(source, R.id.root_container_login, "field 'root_container_login'", LinearLayout.class);
    target.root_container_login1 = Utils.findRequiredViewAsType(source, R.id.root_container_login1, "field 'root_container_login1'", RelativeLayout.class);
    target.white_label_logo_login = Utils.findRequiredViewAsType(source, R.id.white_label_logo_login, "field 'white_label_logo_login'", ImageView.class);
    // sso_login is bound as a TextView although its ID is btn_sso_login; a Button would still pass
    // because Button extends TextView.
    target.sso_login = Utils.findRequiredViewAsType(source, R.id.btn_sso_login, "field 'sso_login'", TextView.class);
    target.wv_sso_login = Utils.findRequiredViewAsType(source, R.id.sso, "field 'wv_sso_login'", WebView.class);
    target.rl_sso_login = Utils.findRequiredViewAsType(source, R.id.rl_sso_login, "field 'rl_sso_login'", RelativeLayout.class);
    target.ll_sso_login = Utils.findRequiredViewAsType(source, R.id.ll_sso_login, "field 'll_sso_login'", LinearLayout.class);
      target.login_loader = Utils.findRequiredViewAsType(source, R.id.login_loader, "field 'login_loader'", MKLoader.class);
      target.login_main_container = Utils.findRequiredViewAsType(source, R.id.login_main_container, "field 'login_main_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target before clearing the fields makes any later unbind throw the
    // exception above.
    this.target = null;

    // Clears exactly the fields assigned in the constructor, in the same order; keep the two lists
    // in step when adding a view.
    target.email = null;
    target.password = null;
    target.login = null;
    target.ccp = null;
    target.mkLoader = null;
    target.ll_signup = null;
    target.tv_forget_password = null;
    target.login_google = null;
    target.login_facebook = null;
    target.ll_content_social_login = null;
    target.main_app_background_layout_login = null;
    target.single_app_background_layout_login = null;
    target.root_container_login = null;
    target.root_container_login1 = null;
    target.white_label_logo_login = null;
    target.sso_login = null;
    target.wv_sso_login = null;
    target.rl_sso_login = null;
    target.ll_sso_login = null;
      target.login_loader = null;
      target.login_main_container = null;
  }
}
