package com.belrozo.videobox.fragment.schedule;

/**
 * The phone's template picker, hosted by TemplateOptionActivity.
 */
public abstract class BaseScheduleTemplateFragment extends ZmBaseScheduleTemplateFragment {
}
