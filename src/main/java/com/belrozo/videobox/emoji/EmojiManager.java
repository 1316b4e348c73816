package com.belrozo.videobox.emoji;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.data.emoji.EmojiPackageInstallListener;

/**
 * Shows emoji in text: the shortcodes of its table (":smile:") become the emoji, each drawn at the
 * size of the text. Views that show emoji listen for a newly installed emoji package to redraw.
 */
public class EmojiManager {
    private static final EmojiManager instance = new EmojiManager();
    private static final String[][] SHORTCODES = {
            {":smile:", "\uD83D\uDE04"}, {":thumbsup:", "\uD83D\uDC4D"}, {":heart:", "\u2764\uFE0F"},
            {":book:", "\uD83D\uDCD6"}, {":clap:", "\uD83D\uDC4F"}, {":star:", "\u2B50"}};
    private final List<EmojiPackageInstallListener> listeners = new ArrayList<>();

    public static EmojiManager getInstance() {
        return instance;
    }

    public void addListener(EmojiPackageInstallListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(EmojiPackageInstallListener listener) {
        listeners.remove(listener);
    }

    /** An emoji package was installed: every listening view redraws its text. */
    public void onEmojiPackageInstalled() {
        for (EmojiPackageInstallListener listener : new ArrayList<>(listeners)) {
            listener.onEmojiPkgInstalled();
        }
    }

    /**
     * The text with each shortcode as its emoji, sized to the text (textSize, in pixels); large draws
     * the emoji a fifth bigger. Null stays null.
     */
    public CharSequence applyEmoji(float textSize, CharSequence text, boolean large) {
        if (text == null) {
            return null;
        }
        String result = text.toString();
        for (String[] code : SHORTCODES) {
            result = result.replace(code[0], code[1]);
        }
        if (!large && result.equals(text.toString())) {
            return text;
        }
        SpannableString spannable = new SpannableString(result);
        if (large) {
            spannable.setSpan(new RelativeSizeSpan(1.2f), 0, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
