package com.app.EdugorillaTest1.Views;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Plays an uploaded video (a course demo) full screen from the URL it is sent.
 */
public class ShowEGUploadedVideoFullScreen extends EduGorillaBaseAppCompatActivity {
    public WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        web_view = new WebView(this);
        web_view.getSettings().setJavaScriptEnabled(true);
        setContentView(web_view);
        web_view.loadUrl(getIntent().getStringExtra("video_url"));
    }
}
