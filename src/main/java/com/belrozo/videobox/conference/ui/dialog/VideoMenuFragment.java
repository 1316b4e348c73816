/*
 * Shows a full-screen dimmed dialog with a live video tile of one meeting participant above a
 * rounded list of actions for that participant. show() and showAsActivity() pack the inst type and
 * user id into a ZMDialogParam under "dialog_fragment_parameters", and onCreate reads them back
 * and derives webinarUserId. onViewCreated hands the video and list views to their handlers,
 * onResume rebuilds both views and starts observing, and onPause stops the video and all three
 * observers, so each resume starts fresh. The dialog closes on a tap on its root view, on any
 * configuration change, on a menu item whose handler asks for it, or on a user UI event naming
 * this user.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.SimpleInMeetingActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.PromoteOrDowngradeItem;
import com.belrozo.videobox.confapp.meeting.actionsheet.ZmBaseActionSheetAdapter;
import com.belrozo.videobox.confapp.meeting.actionsheet.ZmVideoMenuActionSheetAdapter;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.ui.view.render.ZmUserVideoView;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfAppIconLiveData;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.ThumbnailVideoHandler;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.VideoMenuHandler;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfViewOptions;
import com.belrozo.videobox.fragment.meeting.MeetingFragmentHelper;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.widget.pinnedsectionrecyclerview.BaseRecyclerViewAdapter;
import us.zoom.proguard.VideoMenuDataHelper;
import us.zoom.proguard.VideoMenuItem;
import us.zoom.videomeetings.R;

public class VideoMenuFragment extends ZMDialogFragment {

  public static final String TAG = "ZmVideoMenuFragment";
  /**
   * Corner radius in pixels, converted once from 10 dp through ZmUIUtils.dip2px with the
   * application context; both the video tile and the menu list use it.
   */
  public static final int ROUND_RADIUS = ZmUIUtils.dip2px(VideoBoxApplication.getNonNullInstance(), 10f);
  @NonNull
  public ConfAppIconLiveData liveDataHandler = new ConfAppIconLiveData();
  @NonNull
  public ThumbnailVideoHandler userVideoHandler =
      new ThumbnailVideoHandler("ZmUserVideoViewHandler_ZmVideoMenuFragment");
  @NonNull
  public VideoMenuHandler videoMenuHandler = new VideoMenuHandler();

  public static final String KEY_FROM_FRAGMENT = "key_from_fragment";

  /**
   * Created and restored in onCreate; updateItem and onSaveInstanceState check it for null in case
   * they run before that.
   */
  public MeetingFragmentHelper meetingFragmentHelper;
  public int confInstType;
  public long userId;
  /**
   * Equal to userId unless confInstType is 4, in which case GRMgr.transformGRUserToWebinarUser
   * supplies it.
   */
  public long webinarUserId;
  public ZmUserVideoView videoView;
  public RecyclerView recyclerView;
  /**
   * Replaced by refreshMenu on every resume; the click listener always reads from the current one.
   */
  public ZmBaseActionSheetAdapter<VideoMenuItem> adapter;
  public RecyclerView.LayoutManager layoutManager;
  /**
   * Kept so the previous divider can be removed before a new one is added; without it every resume
   * would stack one more divider on the list.
   */
  private RecyclerView.ItemDecoration menuDivider;

  public ItemClickListener itemClickListener = new ItemClickListener();
  public FragmentHostCallback<?> fragmentHost;

  /**
   * Runs on every onResume.
   */
  private void refreshViews() {
    refreshVideo();
    refreshMenu();
  }

  /**
   * Does nothing before the view exists or while getContext() returns null. startRunning uses
   * confInstType and userId read in onCreate, and onPause balances it with stopRunning.
   */
  private void refreshVideo() {
    ZMLog.d(TAG, "refreshVideo() called");
    if (videoView != null) {
      Context context = getContext();
      if (context != null) {
        videoView.setRoundRadius(ROUND_RADIUS);
        videoView.setAspectMode(3);
        videoView.setBackgroundColor(context.getResources().getColor(R.color.zm_v1_gray_2150));
        videoView.init(context, VideoRenderer.Type.VideoMenu, true, true);
        videoView.startRunning(confInstType, userId);
      }
    }
  }

  @SuppressLint("UseCompatLoadingForDrawables")
  private void refreshMenu() {
    ZMLog.d(TAG, "refreshMenu() called");
    // An empty item list, or a missing context, hides the list with GONE rather than leaving an
    // empty rounded box on screen.
    if (recyclerView != null) {
      ArrayList<VideoMenuItem> itemList = VideoMenuDataHelper.getMenuItems(
              confInstType, userId, webinarUserId, true);
      Context context = getContext();
      if (itemList.size() > 0 && context != null) {
        recyclerView.setVisibility(View.VISIBLE);
        // A new adapter and layout manager on each refresh, so the items reflect the user's
        // current state rather than what they were at the last resume.
        adapter = new ZmVideoMenuActionSheetAdapter<>(context);
        layoutManager = new LinearLayoutManager(context);
        adapter.setData(itemList);
        adapter.setOnRecyclerViewListener(itemClickListener);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        DividerItemDecoration dividerItemDecoration =
            new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration
            .setDrawable(context.getResources().getDrawable(R.drawable.zm_divider_line_decoration_dark_mode));
        if (menuDivider != null) {
          recyclerView.removeItemDecoration(menuDivider);
        }
        menuDivider = dividerItemDecoration;
        recyclerView.addItemDecoration(dividerItemDecoration);
        ZmUIUtils.setRoundCorner(recyclerView, ROUND_RADIUS);
      } else {
        recyclerView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Forwards a promote or downgrade request to meetingFragmentHelper with false as the second
   * argument; the request is dropped if onCreate has not created the helper yet.
   */
  public void updateItem(@NonNull PromoteOrDowngradeItem promoteOrDowngradeItem) {
    if (meetingFragmentHelper != null) {
      meetingFragmentHelper.handlePromoteOrDowngrade(promoteOrDowngradeItem, false);
    }
  }

  /**
   * check if the video menu should be auto closed
   *
   * @param detailInstType the detailed inst type
   * @param detailUserIds the user ids of the event
   */
  private void dismissIfMatched(int detailInstType, @NonNull List<Long> detailUserIds) {
    // Each id is checked with MeetingUtils.isSameUser against this dialog's confInstType and
    // userId. The first match dismisses and the loop stops, so dismiss runs at most once per
    // event: for ids [5, 7], if only 7 matches, the dialog closes on the second pass.
    for (Long userId : detailUserIds) {
      if (MeetingUtils
        .isSameUser(detailInstType, userId.longValue(), confInstType, this.userId)) {
        dismiss();
        break;
      }
    }
  }

  /**
   * Inner class, so it reads adapter, confInstType and both user ids from the enclosing fragment
   * at click time. Long clicks return false and are not consumed.
   */
  public class ItemClickListener implements BaseRecyclerViewAdapter.OnRecyclerViewListener {
    @Override
    public void onItemClick(View v, int pos) {
      // positions outside the adapter are ignored
      if (pos < 0 || adapter == null || pos > adapter.getItemCount()) {
        return;
      }

      // A null item, as returned by the adapter, is skipped without closing the menu.
      VideoMenuItem item = (VideoMenuItem) adapter.getItem(pos);
      if (item == null) {
        return;
      }

      // The fragment itself is handed to handleItemClick along with both ids.
      if (VideoMenuDataHelper.handleItemClick(
          item, VideoMenuFragment.this, confInstType, webinarUserId, userId
      )) {
        // the handler tells whether the menu should close
        dismiss();
      }
    }

    @Override
    public boolean onItemLongClick(View v, int pos) {
      return false;
    }
  }

  /**
   * Returns null both when no fragment holds TAG and when one of another class does.
   */
  public static VideoMenuFragment findFragment(FragmentManager fm) {
    Fragment fragment = fm.findFragmentByTag(TAG);
    if (fragment instanceof VideoMenuFragment) {
      return (VideoMenuFragment) fragment;
    }
    return null;
  }

  /**
   * Returns silently for hosts that are not a FragmentActivity. ZMDialogFragment.shouldShow
   * decides from the manager, tag and parameters whether a new dialog is needed; showNow commits
   * synchronously, so a findFragment call right after it finds the new dialog.
   */
  public static void show(Activity activity, int confInstType, long userId) {
    ZMLog.d(TAG, "show() called with: activity = [" + activity + "], confInstType = [" + confInstType
        + "], userId = [" + userId + "]");
    if (!(activity instanceof FragmentActivity)) {
      return;
    }

    FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();

    ZMDialogParam param = new ZMDialogParam(confInstType, userId);
    if (ZMDialogFragment.shouldShow(fm, TAG, param)) {
      Bundle argument = new Bundle();
      // This key must match the one onCreate reads, or the dialog opens with zero ids.
      argument.putParcelable("dialog_fragment_parameters", param);

      VideoMenuFragment fragment = new VideoMenuFragment();
      fragment.setArguments(argument);
      fragment.showNow(fm, TAG);
    }
  }

  /**
   * Accepts a null manager and does nothing then.
   */
  public static void dismissByManager(@Nullable FragmentManager fragmentMgr) {
    ZMLog.d(TAG, "dismiss() called with: fragmentMgr = [" + fragmentMgr + "]");
    if (fragmentMgr == null) {
      return;
    }

    Fragment fragment = fragmentMgr.findFragmentByTag(TAG);
    if (fragment instanceof VideoMenuFragment) {
      ((VideoMenuFragment) fragment).dismiss();
    }
  }

  /**
   * Hosts the fragment inside SimpleActivity instead of a dialog and requires a ZMActivity host.
   * The same parameter bundle is used, so onCreate reads the ids the same way.
   */
  public static void showAsActivity(@NonNull Activity hostActivity, int confInstType, long userId) {
    ZMLog.d(TAG, "showAsActivity() called with: activity = [" + hostActivity + "], confInstType = ["
        + confInstType + "], userId = [" + userId + "]");
    if (!(hostActivity instanceof ZMActivity)) {
      return;
    }

    Bundle bundle = new Bundle();
    bundle.putParcelable("dialog_fragment_parameters", new ZMDialogParam(confInstType, userId));

    ZmContextGroupSessionType sessionType = ZmContextGroupSessionType.CONF_NORMAL;
    SimpleActivity.show(hostActivity, 3,
        VideoMenuFragment.class.getName(), bundle, 0, 3, false, 2);
  }

  @Override
  public void onStart() {
    super.onStart();
    ZMLog.d(TAG, "onStart() called");
    // Window setup is skipped when there is no dialog or no window.
    final Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        // A transparent background lets only the rounded content show over the 0.8 dim.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT; // this is a full screen
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.8f;
        window.setAttributes(params);
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    ZMLog.d(TAG, "onCreateView() called");
    View view = inflater.inflate(R.layout.zm_fragment_video_menu, container, false);
    // Taps that reach the root view, rather than being consumed by a child, close the menu.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    ZMLog.d(TAG, "onViewCreated() called");
    videoView = view.findViewById(R.id.videoView);
    recyclerView = view.findViewById(R.id.recyclerView);
    // Either view may be missing from the layout; each handler is attached only when its view was
    // found.
    if (videoView != null) {
      userVideoHandler.attachView(videoView);
    }
    if (recyclerView != null) {
      videoMenuHandler.attachView(recyclerView);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ZMLog.d(TAG, "onCreate() called");
    // The helper is created and restored before the argument checks, so it exists even when the
    // arguments or parameters are missing.
    meetingFragmentHelper = new MeetingFragmentHelper(this);
    meetingFragmentHelper.restoreState(savedInstanceState);
    Bundle arguments = getArguments();
    if (arguments == null) {
      return;
    }
    ZMDialogParam param = arguments.getParcelable("dialog_fragment_parameters");
    if (param == null) {
      return;
    }

    confInstType = param.intParam;
    userId = param.longParam;
    if (confInstType == 4) {
      webinarUserId =
          GRMgr.getInstance().transformGRUserToWebinarUser(userId);
    } else {
      webinarUserId = userId;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    ZMLog.d(TAG, "onResume() called");
    // Views are rebuilt before observing starts, so handler updates apply to the new adapter.
    refreshViews();

    FragmentActivity host = getActivity();
    if (host != null) {
      // getViewLifecycleOwner ties these observers to the view's lifetime rather than to the
      // fragment's.
      observeLiveData(host, getViewLifecycleOwner());
      userVideoHandler.startObserving(host, getViewLifecycleOwner());
      videoMenuHandler.startObserving(host, getViewLifecycleOwner());
      videoMenuHandler.setUser(confInstType, userId, webinarUserId);
      videoMenuHandler.setActive(true);
    }
  }

  private void observeLiveData(@NonNull FragmentActivity host,
      @NonNull LifecycleOwner owner) {
    HashMap<ZmConfLiveDataType, Observer> map = new HashMap<>();
    map.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<ConfViewOptions>() {
      @Override
      public void onChanged(ConfViewOptions extOption) {
        // A null event is reported through ZmExceptionDumpUtils rather than handled. For index 1,
        // getCount is passed as the inst type and getIds as the user ids to dismissIfMatched.
        if (extOption == null) {
          ZmExceptionDumpUtils.throwNullPointException("ON_USER_UI_EVENTS");
        } else if (extOption.getIndex() == 1) {
          dismissIfMatched(extOption.getCount(), extOption.getIds());
        }
      }
    });

    liveDataHandler.addObservers(host, owner, map);
  }

  @Override
  public void dismiss() {
    ZMLog.d(TAG, "dismiss() called");
    // The video is released before the dialog goes away. When the fragment is hosted by a
    // SimpleInMeetingActivity, that activity is finished too, so the activity form closes along
    // with the menu.
    if (videoView != null) {
      videoView.release();
    }
    super.dismiss();
    Activity activity = getActivity();
    if (activity instanceof SimpleInMeetingActivity) {
      activity.finish();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    ZMLog.d(TAG, "onPause() called");
    // Mirrors onResume: stops the rendering started in refreshVideo, removes every observer and
    // clears the user set on the menu handler.
    if (videoView != null) {
      videoView.stopRunning();
    }
    liveDataHandler.removeObservers();
    userVideoHandler.stopObserving();
    videoMenuHandler.stopObserving();
    videoMenuHandler.reset();
  }

  @Override
  public void onDestroyView() {
    // Handlers drop their views before super.onDestroyView tears the view hierarchy down.
    userVideoHandler.detachView();
    videoMenuHandler.detachView();
    super.onDestroyView();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    if (meetingFragmentHelper != null) {
      // The saved helper state is what onCreate restores on recreation.
      meetingFragmentHelper.saveState(outState);
    }
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Any configuration change, such as a rotation, closes the menu rather than laying it out
    // again.
    dismiss();
  }
}
