/*
 * Hosts the portrait video-effects panel: a live preview, a row of tab buttons and a ViewPager
 * with one fragment per enabled tab, plus apply-to-all and mirror toggles. The tab list passed
 * through show fixes which buttons appear, the page order and the first tab selected. Tab clicks
 * and pager swipes both end in switchToTab, which restyles the buttons, keeps the pager in step
 * and reloads the per-tab settings. Lifecycle callbacks start and stop the preview and report each
 * transition to ConfContextMgr, while close and onDestroy release the preview.
 */
package com.belrozo.videobox.confapp.meeting.videoeffects;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.conf.util.ConfUtil;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.meeting.scene.preview.ZmPreviewVideoView;
import com.belrozo.videobox.confapp.meeting.videoeffects.studioeffect.ZmStudioEffectFragment;
import com.belrozo.videobox.confapp.meeting.videoeffects.videofilter.ZmVideoFilterFragmentImpl;
import com.belrozo.videobox.confapp.meeting.videoeffects.virtualbackground.ZmVirtualBackgroundFragment;
import com.belrozo.videobox.conference.context.ConfContextMgr;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.util.AppMiscUtils;
import com.belrozo.videobox.util.ZMPolicyDataHelper;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.ArrayList;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.widget.ZMCheckedTextView;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.ZmFeatureCheck;
import us.zoom.videomeetings.R;

public class VideoEffectsActivity extends ZMActivity implements View.OnClickListener {
    public static final String TAG = "VideoEffectsActivity";

    public static final String EXTRA_TAB_LIST = "extra_tab_list";
    /**
     * Ordinals index mAllTabsBtn, so the enum order and that array must stay in step.
     */
    public enum Tab {
        Backgrounds, Filters, Effects
    };

    public TextView mBtnEdit;
    public View mBtnClose;
    public View mContainerApplyToAll;
    public ZMCheckedTextView mChkApplyToAll;
    public View mContainerMirrorMyVideo;
    public ZMCheckedTextView mChkMirrorMyVideo;
    public ViewPager mViewPager;
    /**
     * One slot per Tab, filled by ordinal in setupViews; a slot stays null if the layout lacks
     * that view.
     */
    public TextView[] mAllTabsBtn = new TextView[Tab.values().length];
    public VEPagerAdapter mAdapter;
    /**
     * Null until the first switchToTab, and stays null if no tabs are enabled.
     */
    public Tab mSelectedTab;
    public ZmPreviewVideoView mVideoView;
    /**
     * Order matters: page position i shows mEnabledTabs.get(i), and the first entry is selected on
     * create. Replaced wholesale by the intent extra when one is present.
     */
    public ArrayList<Tab> mEnabledTabs = new ArrayList<>();

    public ZmPreviewVideoView getVideoView() {
        return mVideoView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zm_activity_video_effects);

        //Force portrait for video effect panel
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        final Mainboard mainboard = Mainboard.getMainboard();
        // Bails out before registering with ConfContextMgr or building any views, so the activity
        // closes without a preview.
        if (mainboard == null || !mainboard.isInitialized()) {
            finish();
            return;
        }

        ConfContextMgr.getInstance().register(this, ZmContextGroupSessionType.CONF_VIDEO_EFFECTS);
        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        Intent intent = getIntent();
        if (intent != null) {
            // Unchecked cast of the serialized extra; a missing extra keeps the empty default,
            // giving an empty pager and no selected tab.
            ArrayList<Tab> enabledTabs = (ArrayList<Tab>) intent.getSerializableExtra(EXTRA_TAB_LIST);
            mEnabledTabs = enabledTabs == null ? mEnabledTabs : enabledTabs;
        }
        // Views and adapter must exist before switchToTab, which reads mAllTabsBtn and mViewPager.
        setupViews();

        if (mEnabledTabs.size() > 0) {
            switchToTab(mEnabledTabs.get(0));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // close already releases the view, nulls it and cleans up, so after close this block is
        // skipped and cleanUp is not repeated.
        if (mVideoView != null) {
            mVideoView.release();
            mVideoView = null;
            ZmVideoEffectsMgr.getInstance().cleanUp();
        }
        ConfContextMgr.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mVideoView != null) {
            // The preview starts only when a backsplash path is available; otherwise nothing
            // starts on this resume.
            String backsplashPath = BacksplashUtils.getBacksplashPath(true);
            if (backsplashPath != null) {
                mVideoView.startRunning(backsplashPath);
            }
        }

        ConfContextMgr.getInstance().resume(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mVideoView != null) {
            mVideoView.stopRunning();
        }

        ConfContextMgr.getInstance().pause(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        ConfContextMgr.getInstance().start(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ConfContextMgr.getInstance().stop(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Applies to every exit, including the early finish in onCreate and the one in close.
        overridePendingTransition(R.anim.zm_shrink_in, R.anim.zm_shrink_out);
    }

    static public void show(Context context, ArrayList<Tab> enabledTabs) {
        // A null context is logged and ignored; failures while starting the activity are also
        // logged rather than thrown.
        if (context == null) {
            ZMLog.e(TAG, "show, context is null");
            return;
        }

        try {
            Intent intent = new Intent(context, VideoEffectsActivity.class);
            // A null list here leads onCreate to keep its empty default.
            intent.putExtra(EXTRA_TAB_LIST, enabledTabs);
            ActivityLauncher.startActivity(context, intent);
        } catch (Exception e) {
            ZMLog.e(TAG, ConfUtil.concatException("show: ", e));
        }
    }

    private void setupViews() {
        mBtnClose = findViewById(R.id.btnClose);
        mBtnEdit = (TextView) findViewById(R.id.btnEdit);
        mVideoView = (ZmPreviewVideoView) findViewById(R.id.previewVideoView);
        mContainerApplyToAll = findViewById(R.id.containerApplyToAll);
        mContainerMirrorMyVideo = findViewById(R.id.containerMirrorMyVideo);
        mChkApplyToAll = (ZMCheckedTextView) findViewById(R.id.chkApplyToAll);
        mChkMirrorMyVideo = (ZMCheckedTextView) findViewById(R.id.chkMirrorMyVideo);

        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mAllTabsBtn[Tab.Backgrounds.ordinal()] = (TextView) findViewById(R.id.tabItemBackgrounds);
        mAllTabsBtn [Tab.Filters.ordinal()] = (TextView) findViewById(R.id.tabItemFilters);
        mAllTabsBtn [Tab.Effects.ordinal()] = (TextView) findViewById(R.id.tabItemEffects);

        mAdapter = new VEPagerAdapter(getSupportFragmentManager());

        // Only enabled tabs get the click listener, the Tab tag that onClick relies on, and
        // VISIBLE; the other buttons keep their layout visibility.
        for (Tab tab : mEnabledTabs) {
            if (mAllTabsBtn[tab.ordinal()] != null) {
                mAllTabsBtn[tab.ordinal()].setOnClickListener(this);
                mAllTabsBtn[tab.ordinal()].setTag(tab);
                mAllTabsBtn[tab.ordinal()].setVisibility(View.VISIBLE);
            }
        }

        if (mBtnClose != null) {
            mBtnClose.setOnClickListener(this);
        }
        if (mBtnEdit != null) {
            mBtnEdit.setOnClickListener(this);
            // The description is built from the current label; edit rebuilds it after changing the
            // text.
            mBtnEdit.setContentDescription(
                    getResources().getString(R.string.zm_accessibility_button_99142, mBtnEdit.getText().toString()));
        }

        if (mVideoView != null) {
            mVideoView.init(this, VideoRenderer.Type.VEPreview);
        }

        if (mContainerApplyToAll != null) {
            mContainerApplyToAll.setOnClickListener(this);
            refreshSettingAccesibility(mContainerApplyToAll, mChkApplyToAll, R.string.zm_video_effects_apply_to_all_meeting_210764);
        }

        if (mContainerMirrorMyVideo != null) {
            mContainerMirrorMyVideo.setOnClickListener(this);
            refreshSettingAccesibility(mContainerMirrorMyVideo, mChkMirrorMyVideo, R.string.zm_video_effects_mirror_my_video_210764);
        }

        if (mViewPager != null) {
            // Two pages on either side stay attached, so with all three tabs every fragment is
            // kept.
            mViewPager.setOffscreenPageLimit(2);
            mViewPager.setAdapter(mAdapter);
            // Swipes reach switchToTab through this listener, keeping button styles in step with
            // the page.
            mViewPager.addOnPageChangeListener(new OnPageChangeListener());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnClose) {
            close();
        } else if (v == mBtnEdit) {
            edit();
        } else if (v == mContainerApplyToAll) {
            toggleApplyToAll();
        } else if (v == mContainerMirrorMyVideo) {
            toggleMirrorMyVideo();
        } else if (v.getTag() instanceof Tab) {
            switchToTab((Tab) v.getTag());
            announceSelectedTab();
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Release and cleanUp happen before finish, leaving mVideoView null for onDestroy.
     */
    private void close() {
        if (mVideoView != null) {
            mVideoView.release();
            mVideoView = null;
        }
        ZmVideoEffectsMgr.getInstance().cleanUp();
        finish();
    }

    private void edit() {
        if (mBtnEdit == null) {
            return;
        }

        // Flips the shared edit-mode flag in ZmVideoEffectsMgr and shows Done while editing, Edit
        // otherwise.
        if (ZmVideoEffectsMgr.getInstance().isInEditMode()) {
            mBtnEdit.setText(R.string.zm_btn_edit);
            ZmVideoEffectsMgr.getInstance().setInEditMode(false);
        } else {
            mBtnEdit.setText(R.string.zm_btn_done);
            ZmVideoEffectsMgr.getInstance().setInEditMode(true);
        }

        mBtnEdit.setContentDescription(getResources().getString(R.string.zm_accessibility_button_99142, mBtnEdit.getText().toString()));
        }

    private void toggleApplyToAll() {
        if (mChkApplyToAll == null) {
            return;
        }

        boolean isApplyToAllChecked = mChkApplyToAll.isChecked();

        // The checkbox flips first, then the new value is saved to the setting of the selected
        // tab; with no selected tab only the checkbox changes.
        isApplyToAllChecked = !isApplyToAllChecked;
        mChkApplyToAll.setChecked(isApplyToAllChecked);

        if (mSelectedTab == Tab.Backgrounds) {
            // Backgrounds store a mode rather than a boolean: checked saves 1, unchecked saves 2,
            // and refreshSettings treats only 1 as checked.
            AppMiscUtils.setBackgroundApplyMode(isApplyToAllChecked ? 1 : 2);
        } else if (mSelectedTab == Tab.Filters) {
            AppMiscUtils.setFiltersApplyToAll(isApplyToAllChecked);
        } else if (mSelectedTab == Tab.Effects) {
            AppMiscUtils.setEffectsApplyToAll(isApplyToAllChecked);
        }

        refreshSettingAccesibility(mContainerApplyToAll, mChkApplyToAll, R.string.zm_video_effects_apply_to_all_meeting_210764);
    }

    private void toggleMirrorMyVideo() {
        if (mChkMirrorMyVideo == null) {
            return;
        }

        boolean isMirroChecked = mChkMirrorMyVideo.isChecked();

        isMirroChecked = !isMirroChecked;
        mChkMirrorMyVideo.setChecked(isMirroChecked);

        // Policy 93 gets the new mirror state; policy 374 is also set true only when updatePolicy
        // reports a change.
        boolean isChanged = ZMPolicyDataHelper.getInstance().updatePolicy(93, isMirroChecked);
        if (isChanged) {
            ZMPolicyDataHelper.getInstance().updatePolicy(374, true);
        }
        if (mVideoView != null) {
            VideoSessionMgr videoSessionMgr = ConfUtil.getVideoObj2();
            if (videoSessionMgr != null) {
                // Computed after the policy update: 0 when ZmFeatureCheck.isMirrorEnabled() is
                // true, 3 otherwise, then applied to the preview's render info.
                int flag = ZmFeatureCheck.isMirrorEnabled() ? 0 : 3;
                videoSessionMgr.setMirrorEffect(mVideoView.getRenderInfo(), flag);
            }
        }
        refreshSettingAccesibility(mContainerMirrorMyVideo, mChkMirrorMyVideo, R.string.zm_video_effects_mirror_my_video_210764);
    }

    /**
     * Reloads both checkboxes from stored state on every tab selection, since apply-to-all is a
     * separate setting per tab.
     */
    private void refreshSettings() {
        if (mChkApplyToAll != null) {
            if (mSelectedTab == Tab.Backgrounds) {
                mChkApplyToAll.setChecked(AppMiscUtils.getBackgroundApplyMode() == 1);
            } else if (mSelectedTab == Tab.Filters) {
                mChkApplyToAll.setChecked(AppMiscUtils.isFiltersApplyToAll());
            } else if (mSelectedTab == Tab.Effects) {
                mChkApplyToAll.setChecked(AppMiscUtils.isEffectsApplyToAll());
            }
        }

        if (mChkMirrorMyVideo != null) {
            ZmFeatureCheck.updateCheckedState(mChkMirrorMyVideo, mChkMirrorMyVideo);
        }
    }

    private void refreshEditBtn() {
        if (mBtnEdit != null) {
            // INVISIBLE rather than GONE keeps the button's space in the layout on the other tabs.
            mBtnEdit.setVisibility(mSelectedTab == Tab.Backgrounds ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Sets the container's description to the title, a comma, then the checked or not-checked
     * switch text; callers run it again after each change to the check state.
     */
    private void refreshSettingAccesibility(View view, ZMCheckedTextView checkedTextView, int resTitle) {
        if (view == null || checkedTextView == null) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        Resources res = getResources();

        sb.append(res.getString(resTitle));
        sb.append(", ");
        sb.append(res.getString(checkedTextView.isChecked() ? R.string.zm_accessibility_checked_switch_49169 : R.string.zm_accessibility_not_checked_switch_49169));
        view.setContentDescription(sb.toString());

        }

    private void selectTab(Tab tab) {
        // Re-selecting the current tab is a no-op. This also ends the round trip of a tab click:
        // selectTab moves the pager, onPageSelected calls switchToTab for the same tab, and it
        // stops here.
        if (tab == mSelectedTab) {
            return;
        }

        TextView tabBtn = mAllTabsBtn[tab.ordinal()];

        tabBtn.setTextColor(getResources().getColor(R.color.zm_v1_white_500));
        tabBtn.setBackgroundResource(R.drawable.zm_video_effects_tab_item_bg_selected);
        tabBtn.setContentDescription(getResources().getString(R.string.zm_mm_search_global_item_selected_acc_text_212356, tabBtn.getText().toString()));

        mSelectedTab = tab;

        if (mViewPager != null) {
            // Moves the pager only when its current page shows another tab. Example: enabled
            // [Filters, Effects], pager on 0, tab Effects: get(0) is Filters, so the pager moves
            // to indexOf(Effects) = 1.
            if (mSelectedTab != mEnabledTabs.get(mViewPager.getCurrentItem())) {
                mViewPager.setCurrentItem(mEnabledTabs.indexOf(mSelectedTab));
            }
        }

        // Runs after mSelectedTab is set, as both refreshes read it.
        refreshSettings();
        refreshEditBtn();

        ZMLog.d(TAG, "selectTab(): selected = " + mSelectedTab);
    }

    private void unselectTab(Tab tab) {
        // Resets the style of any tab not chosen; switchToTab calls it even for tabs already
        // unselected.
        TextView tabBtn = mAllTabsBtn[tab.ordinal()];

        tabBtn.setTextColor(getResources().getColor(R.color.zm_v1_white_alpha54));
        tabBtn.setBackgroundResource(R.drawable.zm_video_effects_tab_item_bg_normal);
        tabBtn.setContentDescription(tabBtn.getText().toString());
    }

    private void switchToTab(Tab tab) {
        // Walks only enabled tabs, so a tab not in the list leaves every button unselected and
        // mSelectedTab unchanged.
        for (Tab iTab : mEnabledTabs) {
            if (iTab == tab) {
                selectTab(iTab);
            } else {
                unselectTab(iTab);
            }
        }
    }

    public class OnPageChangeListener implements ViewPager.OnPageChangeListener {

        private OnPageChangeListener() {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Position indexes mEnabledTabs, matching the adapter's page order.
            switchToTab(mEnabledTabs.get(position));
        }

        @Override
        public void onPageScrollStateChanged(int position) {
        }
    }

    private void announceSelectedTab() {
        if (!ZmAccessibilityUtils.isSpokenFeedbackEnabled(this) || mSelectedTab == null) {
            return;
        }

        TextView tabBtn = mAllTabsBtn[mSelectedTab.ordinal()];
        ZmAccessibilityUtils.announceForAccessibilityCompat(tabBtn,
                getString(R.string.zm_mm_search_global_item_selected_acc_text_212356, tabBtn.getText().toString()));
    }

    public class VEPagerAdapter extends FragmentPagerAdapter {
        public VEPagerAdapter(FragmentManager fm) {
            // 1 is FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible
            // page's fragment is resumed.
            super(fm, 1);
        }

        @Override
        public int getCount() {
            // Page count follows mEnabledTabs, which nothing changes after setupViews and which
            // the adapter is never told to reload.
            return mEnabledTabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Maps each position's tab to its fragment; a null entry falls through to the
            // background fragment.
            Tab tab = mEnabledTabs.get(position);

            if (tab == Tab.Backgrounds) {
                return ZmVirtualBackgroundFragment.newInstance();
            }
            if (tab == Tab.Filters) {
                return ZmVideoFilterFragmentImpl.newInstance();
            }
            if (tab == Tab.Effects) {
                return ZmStudioEffectFragment.newInstance();
            }

            return ZmVirtualBackgroundFragment.newInstance();
        }
    }
}
