package com.belrozo.videobox.view;

import android.text.SpannableString;
import android.text.util.Linkify;

import androidx.annotation.Nullable;

/**
 * Turns an in-meeting chat message's text into what is shown or spoken: the text without its
 * surrounding blanks, its web addresses made links when asked.
 */
public class ChatMessageFormatter {
    public static CharSequence format(@Nullable String content, boolean withLinks) {
        String text = content == null ? "" : content.trim();
        if (!withLinks) {
            return text;
        }
        SpannableString linked = new SpannableString(text);
        Linkify.addLinks(linked, Linkify.WEB_URLS);
        return linked;
    }
}
