/*
 * Shows one page of participant video tiles in a gallery view and keeps that page's rendering,
 * subscriptions and visibility in step with the fragment lifecycle and the shared scene view
 * models. registerUIs reads the page index and loop flag from the arguments built by newInstance,
 * registers the subscription callback under this fragment's hash code and attaches the gallery
 * view to the render proxy, and unRegisterUIs undoes these steps. onRealResume turns the page
 * index into a content page index, starts rendering and activates the subscriber group, while
 * onRealPause stops rendering, detaches the page switcher, removes observers and deactivates the
 * group. A bit mask, pageChangeReason, records page stops and orientation changes and keeps the
 * view invisible until the next resume clears it. With loop mode on, pages 0 and 4 skip most of
 * this work.
 */
package com.belrozo.videobox.conference.ui.fragment.main;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoGalleryView;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfDialogViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.proxy.renderview.UserVideoGalleryViewProxy;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneViewModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;
import com.belrozo.videobox.view.video.VideoRenderer;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.proguard.PageSwitcher;
import us.zoom.proguard.RenderViewSubscriber;
import us.zoom.proguard.SceneListener;
import us.zoom.videomeetings.R;

public class GalleryFragment extends BaseMainConfFragment {
  public static final String TAG = "ZmGalleryFragment";
  /**
   * Argument keys written by newInstance and read back in registerUIs.
   */
  public static final String PAGE_INDEX_KEY = "KEY_PAGE_INDEX";
  public static final String SUPPORT_LOOP_KEY = "KEY_SUPPORT_LOOP";

  /**
   * Distinct bit flags ORed into pageChangeReason, so both can be set at once, giving the value 3.
   */
  public static final int REASON_PAGE_STOPPED = 1;
  public static final int REASON_ORIENTATION_CHANGED = 2;

  /**
   * Found in onViewCreated and null before that, which is why most methods check it before use.
   */
  public ZmUserVideoGalleryView galleryView;

  /**
   * 当前页面的索引
   */
  public int pageIndex = 0;

  /**
   * 是否支持循环显示
   */
  public boolean supportLoop = true;

  /**
   * Bit mask of REASON_* flags. Any non-zero value makes onPageChangeReason hide the view. It is
   * cleared in onRealResume when the view exists, and in unRegisterUIs.
   */
  public int pageChangeReason = 0;

  /**
   * Last orientation seen. It is captured in onViewCreated and compared in onConfigurationChanged,
   * so that only a real change touches the flag.
   */
  public int orientation = Configuration.ORIENTATION_UNDEFINED;

  /**
   * Render proxy that is attached in registerUIs, paused and resumed with the page, told of
   * picture-in-picture changes, and released in unRegisterUIs.
   */
  public UserVideoGalleryViewProxy<ZmUserVideoGalleryView> renderViewProxy = new UserVideoGalleryViewProxy<>(TAG);
  /**
   * Added to the scene view model's subscriber group keyed by this fragment's hashCode. It
   * forwards updateSubscription to the proxy set as its target in registerUIs and does nothing
   * while that target is null.
   */
  public RenderViewSubscriber<UserVideoGalleryViewProxy<ZmUserVideoGalleryView>, GalleryFragment> subscriptionCallback =
      new RenderViewSubscriber<UserVideoGalleryViewProxy<ZmUserVideoGalleryView>, GalleryFragment>() {
        @Override
        public void updateSubscription() {
          UserVideoGalleryViewProxy<ZmUserVideoGalleryView> targetValue = getTargetValue();
          ZMLog.d(TAG, " updateSubscription targetValue=" + targetValue);
          if (targetValue != null) {
            targetValue.updateSubscription();
          }
        }
      };

  /**
   * Null until the first resume of a page that is not hidden. Each resume passes the previous
   * switcher back to obtainPageSwitcher.
   */
  public PageSwitcher mPageSwitcher;

  /**
   * Values go into the arguments bundle, which Android restores when the fragment is recreated,
   * rather than straight into fields.
   */
  public static GalleryFragment newInstance(int pageIndex, boolean supportLoop) {
    Bundle args = new Bundle();

    GalleryFragment fragment = new GalleryFragment();
    args.putInt(PAGE_INDEX_KEY, pageIndex);
    args.putBoolean(SUPPORT_LOOP_KEY, supportLoop);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public String getTAG() {
    return TAG;
  }

  public void initGalleryView(ZmUserVideoGalleryView galleryView){
    galleryView.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.GalleryVideo, true, true);
  }

  @Override
  public void initLiveData() {
    observeSceneUIPos();
  }

  /**
   * Hidden pages register no observer. The observer is bound to the view lifecycle owner, so it
   * stops when the view is destroyed.
   */
  private void observeSceneUIPos() {
    if (shouldHideGallery()) {
      return;
    }

    HashMap<ZmSceneLiveDataType, Observer> map = new HashMap<>();

    map.put(ZmSceneLiveDataType.SCENE_UIPOS_INFO_CHANGED, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean data) {
        // A null payload throws. Any non-null value, true or false, triggers the same refresh.
        if (data == null) {
          throw new NullPointerException("SCENE_UIPOS_INFO_CHANGED");
        }

        refreshSceneUI(GalleryFragment.this);
      }
    });
    mAddOrRemoveConfLiveDataImpl.addObservers(getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(this), map);
  }

  /**
   * Static helpers that let the anonymous callbacks below reach the private methods.
   */
  public static boolean isPageHidden(GalleryFragment fragment) {
    return fragment.shouldHideGallery();
  }

  public static void refreshSceneUI(final GalleryFragment fragment) {
    fragment.handleSceneUIPosChanged();
  }

  /**
   * return true if this page should be hidden or stop performing;
   */
  private boolean shouldHideGallery() {
    // Example: with supportLoop true, pageIndex 4 gives true and pageIndex 2 gives false. With
    // supportLoop false, every index gives false, 0 included.
    if (this.supportLoop) {
      // 当前配置支持循环显示
      if (pageIndex == 0 || this.pageIndex == 4) {
        // 索引为0或4的页面不显示
        return true;
      }
    }

    return false;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    ZMLog.d(TAG, "onConfigurationChanged mOrientation = %d newConfig.orientation=%d mResumed=%b mPageChangReason=%d",
        orientation, newConfig.orientation, mResumed, pageChangeReason);
    if (this.orientation != newConfig.orientation) {
      this.orientation = newConfig.orientation;
      // The flag is toggled rather than set, and only while not resumed. Rotating from a mask of 0
      // gives 2, so the view is hidden; rotating back gives 0, so it is shown again.
      if (!mResumed) {
        // 切换旋转标记位
        this.pageChangeReason = (this.pageChangeReason & REASON_ORIENTATION_CHANGED) == REASON_ORIENTATION_CHANGED
            ? this.pageChangeReason & (~REASON_ORIENTATION_CHANGED)
            : this.pageChangeReason | REASON_ORIENTATION_CHANGED;

        onPageChangeReason();
      }
    }
  }

  /**
   * Maps the mask to visibility: any set bit gives INVISIBLE and 0 gives VISIBLE. Hidden pages and
   * a missing view are left untouched.
   */
  private void onPageChangeReason() {
    if (shouldHideGallery()) {
      return;
    }

    ZMLog.d(TAG, "onPageChangReason mPageChangReason=%d", pageChangeReason);

    if (galleryView == null) {
      return;
    }

    if (pageChangeReason > 0) {
      // 有页面切换、页面旋转
      galleryView.setVisibility(View.INVISIBLE);
    } else {
      // 页面还原时，直接显示
      galleryView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ZMLog.d(TAG, "onCreateView: ");
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    View v = inflater.inflate(R.layout.zm_fragment_gallery_view_layout, container, false);
    return v;
  }

  @Override
  public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
    super.onPictureInPictureModeChanged(isInPictureInPictureMode);
    renderViewProxy.setInPictureInPictureMode(isInPictureInPictureMode);
  }

  @Override
  public void onRealPause() {
    super.onRealPause();

    if (mPageSwitcher != null) {
      mPageSwitcher.detach();
    }

    renderViewProxy.pause();

    if (galleryView != null) {
      galleryView.stopRunning(false);
    }

    mAddOrRemoveConfLiveDataImpl.removeAllObservers();

    SceneViewModel galleryViewModel = ConfViewModelProvider.getInstance().getViewModel(getActivity(), SceneViewModel.class.getName());
    if (galleryViewModel != null) {
      galleryViewModel.getSubscriberGroup(hashCode()).setActive(false);
    }
  }

  @Override
  public void onRealResume() {
    super.onRealResume();
    FragmentActivity activity = getActivity();
    if (activity == null) {
      ZmExceptionDumpUtils.throwNullPointException("onResume");
      return;
    }

    SceneViewModel galleryViewModel = ConfViewModelProvider.getInstance().getViewModel(activity, SceneViewModel.class.getName());
    if (galleryViewModel == null) {
      ZmExceptionDumpUtils.throwNullPointException("initLiveData galleryViewModel is null");
      return;
    }

    ConfViewModel sceneConfModel = ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfViewModel.class.getName());
    if (sceneConfModel == null) {
      ZmExceptionDumpUtils.throwNullPointException("initLiveData sceneConfModel is null");
      return;
    }

    ZMLog.d(getTAG(), "onResumeView mPageIndex =%s", pageIndex);
    if (shouldHideGallery()) {
      return;
    }

    mPageSwitcher = galleryViewModel.obtainPageSwitcher(mPageSwitcher);
    mPageSwitcher.attach(this);
    mPageSwitcher.setSceneListener(sceneListener);
    renderViewProxy.resume(activity, getViewLifecycleOwner());

    // Converts this page's index into the index of the content it shows and records the pair in
    // the conference view model. The same conversion is used in performPageStop and
    // handleSceneUIPosChanged.
    int contentPageIndex = sceneConfModel.getPageIndexConverter().toContentPageIndex(pageIndex);
    sceneConfModel.getPageIndexRecorder().record(contentPageIndex, pageIndex);

    if (galleryView != null) {
      galleryViewModel.setContentPageIndex(contentPageIndex);
      galleryView.onPageContentIndexChanged(contentPageIndex);
      galleryView.startRunning();
      galleryView.setBacksplash(BacksplashUtils.getBacksplash());
      // Showing the view is posted to its message queue and applied only if the view is still
      // attached when the runnable runs.
      if (galleryView.getVisibility() != View.VISIBLE) {
        galleryView.post(new Runnable() {
          @Override
          public void run() {
            if (galleryView != null && galleryView.isAttachedToWindow()) {
              galleryView.setVisibility(View.VISIBLE);
            }
          }
        });
      }

      // Clears every pending reason, but only when the gallery view exists.
      this.pageChangeReason = 0;
    }

    // Publishes the switcher's current scene to the conference view model on each resume.
    sceneConfModel.updateSceneUIInfo(ZmSceneUIInfo.create(mPageSwitcher.getCurrentScene()));

    ConfDialogViewModel confDialogViewModel = ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfDialogViewModel.class.getName());
    if (confDialogViewModel != null && confDialogViewModel.needSwitchToolbar()) {
      switchToolbar();
    }

    // Activated last, after rendering has started.
    galleryViewModel.getSubscriberGroup(hashCode()).setActive(true);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Recorded as the baseline for onConfigurationChanged.
    orientation = ZmUIUtils.getCurrentOrientation(VideoBoxApplication.getNonNullInstance());
    ZMLog.d(TAG, "mOrientation = %d", orientation);

    galleryView = view.findViewById(R.id.galleryView);
    super.onViewCreated(view, savedInstanceState);

    if (galleryView == null) {
      ZmExceptionDumpUtils.throwNullPointException("onViewCreated");
      return;
    }

    // Hidden pages start invisible and stay so, because onPageChangeReason and onRealResume return
    // early for them.
    galleryView.setVisibility(shouldHideGallery() ? View.INVISIBLE : View.VISIBLE);
    galleryView.setUserSource(userSource);
    // A single tap toggles the toolbar. A double tap pins the user only when the scene view model
    // allows pinning in the gallery.
    galleryView.setOnUserActionListener(new ZmUserVideoGalleryView.IOnUserActionListener() {
      @Override
      public void onClick() {
        switchToolbar();
      }

      @Override
      public void onDoubleClickUser(int position, long userId) {
        FragmentActivity activity = getActivity();
        SceneViewModel galleryViewModel = ConfViewModelProvider.getInstance().getViewModel(activity, SceneViewModel.class.getName());
        if (galleryViewModel == null) {
          ZmExceptionDumpUtils.throwNullPointException("onDoubleClickUser");
          return;
        }

        if (!galleryViewModel.canPinInGalleryView()) {
          ZMLog.d(TAG, "can not Pin In GalleryView");
          return;
        }

        ConfViewModel sceneConfModel = ConfViewModelProvider.getInstance().getViewModel(activity, ConfViewModel.class.getName());
        if (sceneConfModel != null) {
          sceneConfModel.pinUser(userId);
        }
      }
    });
  }

  /**
   * Paging source for the gallery view. Hidden pages, and the case where the scene view model is
   * missing, get an empty list instead of users.
   */
  public ZmUserVideoGalleryView.IUserSource userSource = new ZmUserVideoGalleryView.IUserSource() {
    @Override
    public List<CmmUser> getDisplayUsers(int startIndex, int limit) {
      if (isPageHidden(GalleryFragment.this)) {
        return new ArrayList<>();
      }

      SceneViewModel galleryViewModel = ConfViewModelProvider.getInstance().getViewModel(getActivity(), SceneViewModel.class.getName());
      if (galleryViewModel != null) {
        return galleryViewModel.getDisplayUsers(startIndex, limit);
      }

      ZmExceptionDumpUtils.throwNullPointException("getDisplayUsers");
      return new ArrayList<>();
    }
  };

  /**
   * Hides the gallery view when its content page index no longer matches the page.
   */
  @Override
  public boolean performPageStop() {
    if (shouldHideGallery()) {
      return super.performPageStop();
    }

    // This runs only when the base returns false. If the content index the view shows no longer
    // matches the converted index, for example 2 shown against 3 expected, REASON_PAGE_STOPPED is
    // set and the view hides until the next resume. The method returns false only when the
    // conference view model is missing.
    if (!super.performPageStop()) {
      ConfViewModel sceneConfModel = ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfViewModel.class.getName());
      if (sceneConfModel == null) {
        ZmExceptionDumpUtils.throwNullPointException("performStop sceneConfModel is null");
        return false;
      }

      int contentPageIndex = sceneConfModel.getPageIndexConverter().toContentPageIndex(pageIndex);
      ZMLog.d(TAG, "performStop contentPageIndex=%d oldPageIndex=%d", contentPageIndex,
          galleryView == null ? -1 : galleryView.getPageContentIndex());

      if (galleryView != null && (galleryView.getPageContentIndex() != contentPageIndex)) {
        pageChangeReason |= REASON_PAGE_STOPPED;
        onPageChangeReason();
      }

      return true;
    }

    return true;
  }

  /**
   * Set on the page switcher in onRealResume. It forwards both calls to the scene view model
   * unless the page is hidden.
   */
  public SceneListener sceneListener = new SceneListener() {

    @Override
    public void updateSubscriptionOrSwitchScene() {
      if (isPageHidden(GalleryFragment.this)) {
        return;
      }

      SceneViewModel galleryViewModel = ConfViewModelProvider.getInstance().getViewModel(getActivity(), SceneViewModel.class.getName());
      if (galleryViewModel != null) {
        galleryViewModel.updateSubscriptionOrSwitchScene();
      } else {
        ZmExceptionDumpUtils.throwNullPointException("updateSubscriptionOrSwitchScene");
      }
    }

    @Override
    public void updateContentSubscription() {
      if (isPageHidden(GalleryFragment.this)) {
        return;
      }

      SceneViewModel galleryViewModel = ConfViewModelProvider.getInstance().getViewModel(getActivity(), SceneViewModel.class.getName());
      if (galleryViewModel != null) {
        galleryViewModel.updateContentSubscription();
      } else {
        ZmExceptionDumpUtils.throwNullPointException("updateContentSubscribtion");
      }
    }
  };

  /**
   * Repeats the rendering steps of onRealResume, without recording the page index, restoring
   * visibility or clearing the mask. The view models are checked before the hidden-page test, so a
   * missing model is reported even for hidden pages.
   */
  private void handleSceneUIPosChanged() {
    ConfViewModel sceneConfModel = ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfViewModel.class.getName());
    if (sceneConfModel == null) {
      ZmExceptionDumpUtils.throwNullPointException("onSceneUIPosInfoChanged sceneConfModel is null");
      return;
    }

    SceneViewModel galleryViewModel = ConfViewModelProvider.getInstance().getViewModel(getActivity(), SceneViewModel.class.getName());
    if (galleryViewModel == null) {
      ZmExceptionDumpUtils.throwNullPointException("initLiveData galleryViewModel is null");
      return;
    }

    ZMLog.d(TAG, "onSceneUIPosInfoChanged start");

    if (shouldHideGallery()) {
      return;
    }

    if (galleryView == null) {
      return;
    }

    ZMLog.d(TAG, "onSceneUIPosInfoChanged onPageIndexChanged");

    int contentIndex = sceneConfModel.getPageIndexConverter().toContentPageIndex(pageIndex);
    galleryViewModel.setContentPageIndex(contentIndex);
    galleryView.onPageContentIndexChanged(contentIndex);
    galleryView.startRunning();
    galleryView.setBacksplash(BacksplashUtils.getBacksplash());
  }

  @Override
  public void registerUIs() {
    SceneViewModel galleryViewModel = ConfViewModelProvider.getInstance().getViewModel(getActivity(), SceneViewModel.class.getName());
    if (galleryViewModel == null) {
      ZmExceptionDumpUtils.throwNullPointException("registerUIs");
      return;
    }

    galleryViewModel.getSubscriberGroup(hashCode()).addSubscriber(subscriptionCallback);
    subscriptionCallback.setTargetValue(renderViewProxy);
    subscriptionCallback.setHost(this);

    Bundle args = getArguments();
    if (args == null) {
      ZmExceptionDumpUtils.throwNullPointException("registerUIs");
      return;
    }

    this.pageIndex = args.getInt(PAGE_INDEX_KEY, 0);
    this.supportLoop = args.getBoolean(SUPPORT_LOOP_KEY, true);

    ConfViewModel sceneConfModel = ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfViewModel.class.getName());
    if (galleryView != null && sceneConfModel != null) {
      initGalleryView(galleryView);
      galleryView.initPageContentIndex(sceneConfModel.getPageIndexConverter().toContentPageIndex(pageIndex));
      renderViewProxy.attachRenderView(galleryView);
    } else {
      ZmExceptionDumpUtils.throwNullPointException("registerUIs");
    }
  }

  @Override
  public void unRegisterUIs() {
    this.pageChangeReason = 0;
    renderViewProxy.release();
    if (galleryView != null) {
      galleryView.release();
    }

    SceneViewModel galleryViewModel = ConfViewModelProvider.getInstance().getViewModel(getActivity(), SceneViewModel.class.getName());
    if (galleryViewModel == null) {
      ZmExceptionDumpUtils.throwNullPointException("registerUIs");
      return;
    }

    galleryViewModel.removeSubscriberGroup(hashCode());
    subscriptionCallback.clear();
  }
}
