package com.belrozo.videobox.conference.viewmodel.model;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.util.PreferenceUtil;

import us.zoom.androidlib.app.model.ZmActivityLifecycleMgr;
import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;
import us.zoom.proguard.ConfToastUtil;

/**
 * Reminders (the meeting is recorded, livestreamed ...) that the user asked to get as a short
 * toast instead of a dialog.
 */
public class ConfReminderModel extends ZmBaseViewModel {
    public static final String REMINDERS_AS_TOAST = "meeting_reminders_as_toast";

    @Override
    public String getTag() {
        return "ConfReminderModel";
    }

    /** Shows the reminder as a toast when the user asked for that; returns whether it did. */
    public boolean showReminder(int titleRes, long duration) {
        Activity activity = ZmActivityLifecycleMgr.getInstance().getTopActivity();
        if (!PreferenceUtil.readBooleanValue(REMINDERS_AS_TOAST, false) || !(activity instanceof FragmentActivity)) {
            return false;
        }
        ConfToastUtil.show(((FragmentActivity) activity).getSupportFragmentManager(), activity.getString(titleRes), duration, false);
        return true;
    }
}
