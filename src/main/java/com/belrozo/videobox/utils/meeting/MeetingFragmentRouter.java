package com.belrozo.videobox.utils.meeting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.MMSelectContactsActivity;
import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.fragment.schedule.BaseScheduleFragment;
import com.belrozo.videobox.fragment.schedule.ZmBaseScheduleChooseUserTypeFragment;
import com.belrozo.videobox.fragment.tablet.schedule.TabletApproveBlockRegionsFragment;
import com.belrozo.videobox.fragment.tablet.schedule.TabletAudioOptionFragment;
import com.belrozo.videobox.fragment.tablet.schedule.TabletChooseUserTypeFragment;
import com.belrozo.videobox.fragment.tablet.schedule.TabletDataRegionsFragment;
import com.belrozo.videobox.fragment.tablet.schedule.TabletE2eFragment;
import com.belrozo.videobox.fragment.tablet.schedule.TabletJbhTimeFragment;
import com.belrozo.videobox.fragment.tablet.schedule.TabletTemplateFragment;
import com.belrozo.videobox.fragment.tablet.schedule.TabletTimeZoneFragment;
import com.belrozo.videobox.fragment.tablet.schedule.TabletTrackFieldFragment;
import com.belrozo.videobox.ptapp.TemplateItem;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;

import java.util.ArrayList;

/**
 * Opens the tablet schedule screens' pickers as dialogs in the screen's own (child) fragment
 * manager, each with route arguments: the tag of the fragment that asked and its request code.
 * A picker hands its choice back as a fragment result on that manager, a copy of its arguments
 * with the choice and the route action "fragment_route_close_from_dialog"; the screen listening
 * there passes it to handleCloseFromDialog, which gives it to the fragment that asked as its
 * onActivityResult, the same result keys as the phone's picker screens. A null manager (a screen
 * no longer added) opens nothing.
 */
public class MeetingFragmentRouter {
    public static final String ARG_ROUTE_TAG = "route_fragment_tag";
    public static final String ARG_REQUEST_CODE = "route_request_code";
    public static final String ARG_NEED_RESULT = "route_need_result";

    public static Bundle buildRouteArgs(Bundle args, String tag, int requestCode, boolean needResult) {
        args.putString(ARG_ROUTE_TAG, tag);
        args.putInt(ARG_REQUEST_CODE, requestCode);
        args.putBoolean(ARG_NEED_RESULT, needResult);
        return args;
    }

    /** The time zone picker. */
    public static void route(String tag, @Nullable FragmentManager fm) {
        if (fm != null) {
            TabletTimeZoneFragment.show(fm, buildRouteArgs(new Bundle(), tag, BaseScheduleFragment.REQUEST_TIME_ZONE, true));
        }
    }

    /** The join-before-host picker, on the current choice in bundle. */
    public static void route(String tag, @Nullable FragmentManager fm, Bundle bundle) {
        if (fm != null) {
            TabletJbhTimeFragment.show(fm, buildRouteArgs(new Bundle(bundle), tag, BaseScheduleFragment.REQUEST_SCHEDULE_PICKER, true));
        }
    }

    public static void route(String tag, @Nullable FragmentManager fm, @Nullable MMSelectContactsActivity.SelectContactsParamter paramter) {
        if (fm != null) {
            Bundle args = buildRouteArgs(new Bundle(), tag, BaseScheduleFragment.REQUEST_CONTACTS, true);
            args.putSerializable(MMSelectContactsActivity.ARG_PARAMTER, paramter);
            MMSelectContactsActivity.SelectContactsFragment.show(fm, args);
        }
    }

    public static void route(String tag, @Nullable FragmentManager fm, ApproveOrBlockRegionsOptionParcelItem item, String userId) {
        if (fm != null) {
            Bundle args = buildRouteArgs(new Bundle(), tag, BaseScheduleFragment.REQUEST_REGIONS, true);
            args.putParcelable("ARG_REGIONS_ITEM", item);
            args.putString("ARG_USER_ID", userId);
            TabletApproveBlockRegionsFragment.show(fm, args);
        }
    }

    public static void route(String tag, @Nullable FragmentManager fm, AudioOptionParcelItem item, String userId) {
        if (fm != null) {
            Bundle args = buildRouteArgs(new Bundle(), tag, BaseScheduleFragment.REQUEST_AUDIO, true);
            args.putParcelable("ARG_SELECT_AUDIO_OPTION_ITEM", item);
            args.putString("arg_user_id", userId);
            TabletAudioOptionFragment.show(fm, args);
        }
    }

    public static void route(String tag, @Nullable FragmentManager fm, DataRegionsParcelItem item, String userId) {
        if (fm != null) {
            Bundle args = buildRouteArgs(new Bundle(), tag, BaseScheduleFragment.REQUEST_DATA_REGIONS, true);
            args.putParcelable("ARG_DATA_REGIONS_ITEM", item);
            args.putString("ARG_USER_ID", userId);
            TabletDataRegionsFragment.show(fm, args);
        }
    }

    public static void route(String tag, @Nullable FragmentManager fm, TemplateItem item, String userId) {
        if (fm != null) {
            Bundle args = buildRouteArgs(new Bundle(), tag, BaseScheduleFragment.REQUEST_TEMPLATE, true);
            args.putParcelable("ARG_SELECT_TEMPLATE_ITEM", item);
            args.putString("ARG_USER_ID", userId);
            TabletTemplateFragment.show(fm, args);
        }
    }

    public static void route(String tag, @Nullable FragmentManager fm, TrackingFieldInfo item) {
        if (fm != null) {
            Bundle args = buildRouteArgs(new Bundle(), tag, BaseScheduleFragment.REQUEST_TRACK_FIELD, true);
            args.putParcelable("ARG_SELECT_TRACK_FIELD_ITEM", item);
            TabletTrackFieldFragment.show(fm, args);
        }
    }

    /** The E2E picker; lock makes it read-only. */
    public static void route(String tag, @Nullable FragmentManager fm, boolean lock, String userId) {
        if (fm != null) {
            Bundle args = buildRouteArgs(new Bundle(), tag, BaseScheduleFragment.REQUEST_E2E, true);
            args.putBoolean("ARG_E2E_LOCK", lock);
            args.putString("ARG_USER_ID", userId);
            TabletE2eFragment.show(fm, args);
        }
    }

    public static void route(String tag, @Nullable FragmentManager fm, String userId, String title,
                             ArrayList<LoginMeetingAuthItem> authList, String selectedId) {
        if (fm != null) {
            TabletChooseUserTypeFragment.show(fm, ZmBaseScheduleChooseUserTypeFragment.buildArgs(
                    buildRouteArgs(new Bundle(), tag, BaseScheduleFragment.REQUEST_MEETING_AUTH, true), userId, title, authList, selectedId));
        }
    }

    /**
     * A picker's result reached host (whose tag is hostTag): the fragment that asked, host itself
     * or a picker in host's child manager, gets it under its request code.
     */
    public static void handleCloseFromDialog(Fragment host, Bundle result, String hostTag) {
        if (!result.getBoolean(ARG_NEED_RESULT)) {
            return;
        }
        String tag = result.getString(ARG_ROUTE_TAG);
        Fragment target = hostTag.equals(tag) ? host
                : host.isAdded() ? host.getChildFragmentManager().findFragmentByTag(tag) : null;
        if (target != null) {
            target.onActivityResult(result.getInt(ARG_REQUEST_CODE), Activity.RESULT_OK, new Intent().putExtras(result));
        }
    }
}
