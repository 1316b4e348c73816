package com.app.EdugorillaTest1.Views;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows a study-material PDF from the URL it is sent, under its name.
 */
public class PdfViewerActivity extends EduGorillaBaseAppCompatActivity {
    public WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("PDF_NAME"));
        web_view = new WebView(this);
        web_view.getSettings().setJavaScriptEnabled(true);
        setContentView(web_view);
        web_view.loadUrl(getIntent().getStringExtra("PDF_URL"));
    }
}
