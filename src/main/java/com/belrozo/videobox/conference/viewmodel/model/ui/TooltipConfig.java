/*
 * Describes a tooltip: a tag, a duration, and its title, message, icon, anchor, arrow and focus
 * options. The nested Builder writes each option only into a Bundle under the KEY_ constants, and
 * build() hands over just the tag, the duration and that Bundle, so the typed fields keep their
 * defaults. fromBundle reads the same keys back into the typed fields and keeps the Bundle as
 * extras, so filling the typed fields of a built config takes a fromBundle call on its extras.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public class TooltipConfig {

    /**
     * Starts empty; fromBundle also falls back to an empty string when KEY_ACC_TEXT is absent.
     */
    public String accText = "";

    /**
     * Defaults to true, and fromBundle also uses true when KEY_AUTO_FOCUS is absent, so only an
     * explicit false turns it off.
     */
    public boolean autoFocus = true;

    public int anchor = 0;

    public final String tag;
    /**
     * Same default as the Builder's; fromBundle reads no duration, so a config it creates keeps
     * 3000 unless setDuration is called afterwards.
     */
    public long duration = 3000;
    public String title = "";
    public String message = "";
    /**
     * Holds the message as a CharSequence, which keeps any spans, when the movement method is on,
     * while message holds the plain string otherwise; fromBundle fills only one of the two and
     * leaves the other empty.
     */
    public CharSequence messageText = "";

    public boolean enableMovementMethod = false;

    /**
     * These keys are shared by the Builder's writes and fromBundle's reads, so changing one value
     * on one side breaks the round trip for that option.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_ICON = "icon";
    public static final String KEY_ICON_WIDTH = "icon_width";
    public static final String KEY_ICON_HEIGHT = "icon_height";
    public static final String KEY_ANCHOR = "anchor";
    public static final String KEY_ARROW_DIRECTION = "arrowDirection";
    public static final String KEY_ENABLE_MOVEMENT_METHOD = "enableMovementMethod";
    public static final String KEY_AUTO_FOCUS = "autoFocus";
    public static final String KEY_ACC_TEXT = "accText";
    public static final String KEY_TAG = "tag";
    public static final String KEY_DURATION = "duration";

    @NonNull
    public String getAccText() {
        return accText;
    }

    public void setAccText(@NonNull String accText) {
        this.accText = accText;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public boolean isAutoFocus() {
        return autoFocus;
    }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    public int getAnchor() {
        return anchor;
    }

    public @DrawableRes
    int getIcon() {
        return icon;
    }

    public @DrawableRes
    int icon = 0;

    public int iconHeight = 0;
    public int iconWidth = 0;
    public int arrowDirection = 0;
    /**
     * Replaced by the Builder's Bundle or by the Bundle passed to fromBundle; the reference is
     * stored as is, so later changes to that Bundle show through getExtras.
     */
    public Bundle extras = new Bundle();

    public long getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public boolean isEnableMovementMethod() {
        return enableMovementMethod;
    }

    public @NonNull CharSequence getMessageText() {
        return messageText;
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }

    public @NonNull String getTag() {
        return tag;
    }

    public @NonNull Bundle getExtras() {
        return extras;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setMessageText(@NonNull CharSequence messageText) {
        this.messageText = messageText;
    }

    public void setEnableMovementMethod(boolean enableMovementMethod) {
        this.enableMovementMethod = enableMovementMethod;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setArrowDirection(int arrowDirection) {
        this.arrowDirection = arrowDirection;
    }

    public int getArrowDirection() {
        return arrowDirection;
    }

    public void setIcon(@DrawableRes int icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class Builder {

        /**
         * Every with* method writes into this Bundle and returns this for chaining; a second call
         * for the same key overwrites the earlier value.
         */
        public Bundle extras = new Bundle();
        /**
         * Both constructors overwrite tag, and the one-argument constructor leaves duration at
         * 3000.
         */
        public String tag = "";
        public long duration = 3000;

        public Builder(@NonNull String tag, long duration) {
            this.tag = tag;
            this.duration = duration;
        }

        public Builder(@NonNull String tag) {
            this.tag = tag;
        }

        /**
         * These static accessors are how TooltipConfig(Builder) reads the Builder's state.
         */
        @NonNull
        public static String getTag(Builder builder) {
            return builder.tag;
        }

        public static long getDuration(Builder builder) {
            return builder.duration;
        }

        public static Bundle getExtras(Builder builder) {
            return builder.extras;
        }

        public Builder withAnchor(int anchor) {
            extras.putInt(KEY_ANCHOR, anchor);
            return this;
        }

        public Builder withAccText(@NonNull String text) {
            extras.putString(KEY_ACC_TEXT, text);
            return this;
        }

        public Builder withAutoFocus(boolean autoFocus) {
            this.extras.putBoolean(KEY_AUTO_FOCUS, autoFocus);
            return this;
        }

        /**
         * When enabled, the text goes under KEY_MESSAGE and replaces anything an earlier
         * withMessage or withMessageAndAccText stored; when disabled, only the flag is written.
         * Example: withMessage("a") then withMovementMethod(true, s) leaves s, while the reverse
         * order leaves "a".
         */
        public Builder withMovementMethod(boolean enableMovementMethod, @NonNull CharSequence messageText) {
            this.extras.putBoolean(KEY_ENABLE_MOVEMENT_METHOD, enableMovementMethod);
            if (enableMovementMethod) {
                this.extras.putCharSequence(KEY_MESSAGE, messageText);
            }
            return this;
        }

        public TooltipConfig build() {
            return new TooltipConfig(this);
        }

        public Builder withArrowDirection(int arrowDirection) {
            this.extras.putInt(KEY_ARROW_DIRECTION, arrowDirection);
            return this;
        }

        public Builder withMessage(@NonNull String message) {
            extras.putString(KEY_MESSAGE, message);
            return this;
        }

        public Builder withIcon(@DrawableRes int icon) {
            extras.putInt(KEY_ICON, icon);
            return this;
        }

        /**
         * Puts the same string under both keys; a later withMessage or withAccText replaces just
         * one of them.
         */
        public Builder withMessageAndAccText(@NonNull String text) {
            extras.putString(KEY_MESSAGE, text);
            extras.putString(KEY_ACC_TEXT, text);
            return this;
        }

        public Builder withIconHeight(int iconHeight) {
            extras.putInt(KEY_ICON_HEIGHT, iconHeight);
            return this;
        }

        public Builder withTitle(@NonNull String title) {
            extras.putString(KEY_TITLE, title);
            return this;
        }

        public Builder withIconWidth(int iconWidth) {
            extras.putInt(KEY_ICON_WIDTH, iconWidth);
            return this;
        }
    }

    public TooltipConfig(@NonNull String tag) {
        this.tag = tag;
    }

    /**
     * Copies only the tag, the duration and the Builder's Bundle reference, so title, message,
     * icon and the other typed fields stay at their defaults until fromBundle reads that Bundle.
     */
    public TooltipConfig(@NonNull Builder builder) {
        this.tag = Builder.getTag(builder);
        this.duration = Builder.getDuration(builder);
        this.extras = Builder.getExtras(builder);
    }

    @NonNull
    public static TooltipConfig fromBundle(@NonNull Bundle bundle, String tag) {
        // Missing keys give an empty string for text, 0 for the int options and true for
        // autoFocus.
        TooltipConfig tooltipConfig = new TooltipConfig(tag);
        tooltipConfig.setTitle(bundle.getString(KEY_TITLE, ""));
        // This literal must stay equal to KEY_ENABLE_MOVEMENT_METHOD, which the Builder writes.
        boolean enableMovementMethod = bundle.getBoolean("enableMovementMethod", false);
        // The flag picks the getter: getCharSequence keeps styled text in messageText, and
        // getString fills message. With the flag on and a plain String stored, getCharSequence
        // still returns it, since String is a CharSequence.
        if (enableMovementMethod) {
            tooltipConfig.setMessageText(bundle.getCharSequence(KEY_MESSAGE, ""));
        } else {
            tooltipConfig.setMessage(bundle.getString(KEY_MESSAGE, ""));
        }
        tooltipConfig.setEnableMovementMethod(enableMovementMethod);
        tooltipConfig.setIcon(bundle.getInt(KEY_ICON));
        tooltipConfig.setIconWidth(bundle.getInt(KEY_ICON_WIDTH));
        tooltipConfig.setIconHeight(bundle.getInt(KEY_ICON_HEIGHT));
        tooltipConfig.setAccText(bundle.getString(KEY_ACC_TEXT, ""));
        tooltipConfig.setAnchor(bundle.getInt(KEY_ANCHOR));
        tooltipConfig.setArrowDirection(bundle.getInt(KEY_ARROW_DIRECTION));
        tooltipConfig.setAutoFocus(bundle.getBoolean(KEY_AUTO_FOCUS, true));
        // Keeps the passed Bundle itself rather than a copy, so this config and the caller share
        // it.
        tooltipConfig.setExtras(bundle);
        return tooltipConfig;
    }
}
