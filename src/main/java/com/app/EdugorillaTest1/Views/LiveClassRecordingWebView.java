/*
 * Shows a live class recording inside a full-screen WebView, loading the URL passed in the intent
 * extra "url". onCreate binds the view, sets the secure window flag, shows a blocking progress
 * dialog and configures the WebView so that a finished page load closes the dialog. The page is
 * loaded only on first creation; after recreation the WebView state comes back through the
 * saveState and restoreState pair. System bars are hidden each time the window regains focus, and
 * onDestroy closes any dialog still open.
 */
package com.app.EdugorillaTest1.Views;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.R;

public class LiveClassRecordingWebView extends AppCompatActivity {

    @BindView(R.id.live_class_web_view)
    public WebView web_view;

    /**
     * Immersive, not sticky, mode: a user swipe brings the bars back, and they stay until the
     * window next gains focus.
     */
    private void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public ProgressDialog progress_dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_class_recording_web_view);
        ButterKnife.bind(this);

        // Block screenshots and screen recording of the recording
        LiveClassRecordingWebView.this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The bars are left visible here; hideSystemUI only runs once the window reports focus in
        // onWindowFocusChanged.
        showSystemUI();

        String message;
        message = getApplicationContext().getResources().getString(R.string.loading_please_wait);

        // Indeterminate, non-cancelable dialog. onPageFinished dismisses it, or onDestroy if the
        // screen goes away first.
        progress_dialog = ProgressDialog.show(this, "", message, true);
        progress_dialog.setCancelable(false);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");

        // Script, script-opened windows and media playback without a user tap are all enabled for
        // the loaded page.
        web_view.getSettings().setJavaScriptEnabled(true);

        web_view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web_view.getSettings().setMediaPlaybackRequiresUserGesture(false);
        web_view.setWebChromeClient(new WebChromeClient());

        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished can fire more than once, for instance after redirects, so the
                // dialog is dismissed only while it is still showing.
                if (progress_dialog.isShowing()) {
                    progress_dialog.dismiss();
                }
            }
        });

        // On recreation the page is not reloaded here; onRestoreInstanceState, which runs after
        // onCreate, restores it from the saved bundle.
        if (savedInstanceState == null)
            web_view.loadUrl(url);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        web_view.restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        web_view.saveState(outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUI();
        }
    }

    @Override
    protected void onDestroy() {
        if (progress_dialog != null && progress_dialog.isShowing()) {
            progress_dialog.dismiss();
        }
        super.onDestroy();
    }
}
