package com.app.EdugorillaTest1.Views;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows a web page (a banner's target) from the URL it is sent, under the title it is sent.
 */
public class AppWebView extends EduGorillaBaseAppCompatActivity {
    public WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        web_view = new WebView(this);
        web_view.getSettings().setJavaScriptEnabled(true);
        setContentView(web_view);
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }
}
