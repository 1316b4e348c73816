/*
 * Every show overload funnels into show(fm, TooltipConfig). That method removes any tip under the
 * same tag, copies the config's extras plus the duration into a new TipFragment's arguments, and
 * adds it synchronously. TipFragment rebuilds the config from those arguments when it creates its
 * dialog, so refresh can re-show a tip from the fragment it finds by tag. The isTipShown,
 * dismissTip, showTip and showAnchoredTip methods delegate to the same paths under other names.
 */
package com.belrozo.videobox.view;

import android.content.Context;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.viewmodel.model.ui.TooltipConfig;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmUIUtils;

/**
 * Shows the meeting screen's tips: a small window with a title and a message under the tip's tag
 * (one per tag), placed below its anchor view when it has one, that leaves the screen usable
 * behind it. A tip with a duration goes by itself after that many milliseconds; 0 keeps it until
 * it is dismissed.
 */
public class TipDialogHelper {

    public static void show(FragmentManager fm, String tag, @Nullable String title, String message, long duration) {
        // An anchor id of 0 means no anchor, so TipFragment places this tip at the bottom centre;
        // the arrow direction is passed as 0.
        show(fm, tag, title, message, 0, 0, duration);
    }

    /** A tip at an anchor, with no duration given, stays until it is dismissed. */
    public static void show(FragmentManager fm, String tag, @Nullable String title, String message, int anchorId, int arrowDirection) {
        show(fm, tag, title, message, anchorId, arrowDirection, 0L);
    }

    public static void show(FragmentManager fm, String tag, @Nullable String title, String message, int anchorId,
                            int arrowDirection, long duration) {
        // The message goes through ZmStringUtils.safeString before the builder, and the tag and
        // duration travel in the config to the fragment.
        TooltipConfig.Builder builder = new TooltipConfig.Builder(tag, duration)
                .withMessageAndAccText(ZmStringUtils.safeString(message))
                .withAnchor(anchorId)
                .withArrowDirection(arrowDirection);
        // With no title, onCreateDialog adds no title row, because it only adds one for a
        // non-empty title.
        if (title != null) {
            builder.withTitle(title);
        }
        show(fm, builder.build());
    }

    /** Shows the tip; one already shown under the same tag is replaced. */
    public static void show(FragmentManager fm, TooltipConfig config) {
        // Committing a fragment transaction after the state is saved throws, so in that case the
        // tip is dropped, not queued.
        if (fm == null || fm.isStateSaved()) {
            return;
        }
        // Removing the old fragment first keeps one tip per tag, and its onDestroy cancels the old
        // pending auto-dismiss, so the new tip's duration starts over.
        dismiss(fm, config.getTag());
        // The extras become the fragment's arguments so the fragment, or refresh, can rebuild the
        // config from them later; the duration is stored beside them under KEY_DURATION.
        Bundle args = new Bundle(config.getExtras());
        args.putLong(TooltipConfig.KEY_DURATION, config.getDuration());
        TipFragment fragment = new TipFragment();
        fragment.setArguments(args);
        // showNow commits synchronously, so isShown finds the fragment under this tag as soon as
        // this returns.
        fragment.showNow(fm, config.getTag());
    }

    /** Lays the tip shown under tag out again at its anchor (after the toolbar moved). */
    public static void refresh(FragmentManager fm, String tag) {
        // show dismisses the current fragment and adds a fresh one, whose onCreateDialog reads the
        // anchor's position on screen again.
        if (isShown(fm, tag)) {
            show(fm, TooltipConfig.fromBundle(fm.findFragmentByTag(tag).getArguments(), tag));
        }
    }

    public static boolean isShown(FragmentManager fm, String tag) {
        // A fragment under this tag that is not a TipFragment does not count as a tip, so dismiss
        // leaves it alone.
        return fm != null && fm.findFragmentByTag(tag) instanceof TipFragment;
    }

    /** Dismisses the tip shown under tag, and returns whether there was one. */
    public static boolean dismiss(FragmentManager fm, String tag) {
        if (!isShown(fm, tag)) {
            return false;
        }
        Fragment fragment = fm.findFragmentByTag(tag);
        // After a state save, commitNow would throw, so the dialog is dismissed with state loss
        // allowed. Otherwise it is removed at once, so that a show right after this does not find
        // it.
        if (fm.isStateSaved()) {
            ((TipFragment) fragment).dismissAllowingStateLoss();
        } else {
            fm.beginTransaction().remove(fragment).commitNow();
        }
        return true;
    }

    /** A tip's window. */
    public static class TipFragment extends ZMDialogFragment {
        /**
         * A main-looper handler, so the timed dismissal runs on the UI thread, where fragment
         * calls must happen.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable autoDismiss = new Runnable() {
            @Override
            public void run() {
                // The delay can end after the fragment has left its manager; isAdded keeps a
                // detached fragment from being dismissed.
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            }
        };

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Bundle args = requireArguments();
            // The config comes from the arguments that show set, so a dialog the system recreates
            // gets the same title, message and anchor.
            TooltipConfig config = TooltipConfig.fromBundle(args, getTag());
            LinearLayout content = new LinearLayout(requireContext());
            content.setOrientation(LinearLayout.VERTICAL);
            int padding = ZmUIUtils.dip2px(requireContext(), 12);
            content.setPadding(padding, padding, padding, padding);
            content.setBackgroundColor(Color.parseColor("#E6232333"));
            if (!ZmStringUtils.isEmptyOrNull(config.getTitle())) {
                content.addView(text(config.getTitle(), true));
            }
            // When getMessage is empty, the message row shows getMessageText instead.
            content.addView(text(config.getMessage().isEmpty() ? config.getMessageText() : config.getMessage(), false));
            content.setContentDescription(config.getAccText());

            Dialog dialog = new Dialog(requireContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(content);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // NOT_TOUCH_MODAL lets touches outside the tip reach the meeting screen,
                // NOT_FOCUSABLE leaves keyboard focus there, and clearing the dim keeps the screen
                // behind at full brightness.
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // An id of 0 means no anchor; an id that the activity cannot find also falls back
                // to the bottom placement.
                View anchor = config.getAnchor() == 0 ? null : requireActivity().findViewById(config.getAnchor());
                WindowManager.LayoutParams params = window.getAttributes();
                if (anchor != null) {
                    int[] location = new int[2];
                    anchor.getLocationOnScreen(location);
                    params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    // y is the anchor's bottom edge on screen; for example, an anchor whose top is
                    // at 100 px and which is 48 px tall gives y = 148.
                    params.y = location[1] + anchor.getHeight();
                } else {
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                }
                window.setAttributes(params);
            }
            long duration = args.getLong(TooltipConfig.KEY_DURATION);
            // A duration of 0 or less posts nothing, so the tip stays until it is dismissed by
            // tag.
            if (duration > 0) {
                handler.postDelayed(autoDismiss, duration);
            }
            return dialog;
        }

        @Override
        public void onDestroy() {
            // Cancels a pending auto-dismiss, so a tip that is dismissed or replaced early leaves
            // no runnable queued on the handler.
            handler.removeCallbacks(autoDismiss);
            super.onDestroy();
        }

        private TextView text(CharSequence value, boolean bold) {
            TextView textView = new TextView(requireContext());
            textView.setText(value);
            textView.setTextColor(Color.WHITE);
            if (bold) {
                textView.setTypeface(null, android.graphics.Typeface.BOLD);
            }
            return textView;
        }
    }

    /**
     * Another name for isShown, as dismissTip below is for dismiss.
     */
    public static boolean isTipShown(FragmentManager fm, String tag) {
        return isShown(fm, tag);
    }

    public static boolean dismissTip(FragmentManager fm, String tag) {
        return dismiss(fm, tag);
    }

    /** A tip under the anchor view, until it is dismissed. */
    public static void showAnchoredTip(FragmentManager fm, String tag, @Nullable String title, CharSequence message,
                                       int anchorId, int arrowDirection) {
        // A duration of 0 means no auto-dismiss; toString drops any spans the message had.
        show(fm, tag, title, message.toString(), anchorId, arrowDirection, 0);
    }

    /** A tip gone after duration milliseconds. */
    public static void showTip(FragmentManager fm, String tag, @Nullable String title, String message, long duration) {
        show(fm, tag, title, message, duration);
    }

    /** A tip with an icon, gone after duration milliseconds. */
    public static void showTip(FragmentManager fm, String tag, @Nullable String title, String message, int icon,
                               int anchorId, int arrowDirection, long duration) {
        // Built like the general show, with the icon added.
        TooltipConfig.Builder builder = new TooltipConfig.Builder(tag, duration)
                .withMessageAndAccText(ZmStringUtils.safeString(message))
                .withIcon(icon)
                .withAnchor(anchorId)
                .withArrowDirection(arrowDirection);
        if (title != null) {
            builder.withTitle(title);
        }
        show(fm, builder.build());
    }

    /** showTip with the title and message given as string resources (a title of -1: none). */
    public static void showTipFromRes(Context context, FragmentManager fm, String tag, int titleRes, int messageRes,
                                      int icon, int anchorId, int arrowDirection, long duration) {
        // Only the title may be omitted; getString is always called with messageRes, so it must be
        // a real string resource.
        showTip(fm, tag, titleRes == -1 ? null : context.getString(titleRes), context.getString(messageRes),
                icon, anchorId, arrowDirection, duration);
    }
}
