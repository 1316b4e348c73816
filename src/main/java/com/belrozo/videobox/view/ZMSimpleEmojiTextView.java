/*
 * Text view that passes any text it is given through EmojiManager.applyEmoji at its current size,
 * and redraws that text when an emoji package installs. It stays registered with the manager only
 * while attached to a window.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belrozo.videobox.emoji.EmojiManager;

import us.zoom.androidlib.data.emoji.EmojiPackageInstallListener;
import us.zoom.androidlib.widget.ZMEllipsisTextView;

public class ZMSimpleEmojiTextView extends ZMEllipsisTextView implements EmojiPackageInstallListener {
    public ZMSimpleEmojiTextView(Context context) {
        super(context);
    }

    public ZMSimpleEmojiTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ZMSimpleEmojiTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public void onAttachedToWindow() {
        EmojiManager.getInstance().addListener(this);
        super.onAttachedToWindow();
    }

    public void onDetachedFromWindow() {
        EmojiManager.getInstance().removeListener(this);
        super.onDetachedFromWindow();
    }

    public void onEmojiPkgDownload() {
    }

    public void onEmojiPkgDownloadFailed() {
    }

    /**
     * Re-applies emoji to the current text with the flag true. The resulting setText goes through
     * the override below, which applies it again with false.
     */
    public void onEmojiPkgInstalled() {
        CharSequence text = getText();
        EmojiManager manager = EmojiManager.getInstance();
        float textSize = getTextSize();
        setText(manager.applyEmoji(textSize, text, true));
    }

    /**
     * TextView's one-argument setText delegates here, so text set either way is converted.
     */
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        EmojiManager manager = EmojiManager.getInstance();
        float textSize = getTextSize();
        super.setText(manager.applyEmoji(textSize, charSequence, false), bufferType);
    }
}
