package com.belrozo.videobox.fragment.schedule;

/**
 * The phone's time zone picker, a screen of its own (SimpleActivity) that finishes with the choice.
 */
public abstract class BaseScheduleTimeZoneFragment extends ZmBaseScheduleTimeZoneFragment {
}
