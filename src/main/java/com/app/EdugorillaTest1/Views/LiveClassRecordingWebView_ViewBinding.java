/*
 * Finds the recording screen's single WebView by the live_class_web_view ID under the given root,
 * which is the window's decor view by default, and stores it in web_view. findRequiredViewAsType
 * throws if the view is missing or is not a WebView.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class LiveClassRecordingWebView_ViewBinding implements Unbinder {
    public LiveClassRecordingWebView target;

    @UiThread
    public LiveClassRecordingWebView_ViewBinding(LiveClassRecordingWebView target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveClassRecordingWebView_ViewBinding(LiveClassRecordingWebView target, View source) {
        this.target = target;

        target.web_view = Utils.findRequiredViewAsType(source, R.id.live_class_web_view, "field 'web_view'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LiveClassRecordingWebView target = this.target;
        // Clearing target before the field is what makes a second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.web_view = null;
    }
}
