/*
 * Converts conference LiveData events into refresh or visibility calls on a
 * GalleryContentCallback. registerObservers wires four groups of observers through one
 * ConfAppIconLiveData, each bound to the fragment's activity and view lifecycle owner. Every
 * observer rejects a null payload and then forwards to the callback only if one is set. release
 * drops the callback and removes every observer in one call. Subclasses supply the log tag and
 * content type and may extend the registration methods, calling super to keep the base observers.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.ui.gallery;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfAppIconLiveData;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfViewOptions;

import androidx.lifecycle.Observer;

import java.util.HashMap;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.proguard.AudioStatusEvent;
import us.zoom.proguard.GalleryContentCallback;
import us.zoom.proguard.GalleryContentUI;
import us.zoom.proguard.HostChangeInfo;
import us.zoom.proguard.RaiseHandData;

public abstract class BaseGalleryContentUI implements GalleryContentUI {
  /**
   * Fixed per subclass through the constructor: normal passes 1, immersive 2 and spotlight 3.
   */
  public final int contentType;

  /**
   * Shared by every registration method, including subclass overrides, so removeAllObservers in
   * release detaches them all.
   */
  public ConfAppIconLiveData liveDataImpl = new ConfAppIconLiveData();

  /**
   * May be null at any time, before setCallback or after release, so every observer checks it
   * before use.
   */
  public GalleryContentCallback callback;

  public BaseGalleryContentUI(int contentType) {
    this.contentType = contentType;
  }

  @Override
  public void release() {
    // Clearing the callback first means any event delivered before the observers are removed does
    // nothing.
    callback = null;
    liveDataImpl.removeAllObservers();
  }

  @Override
  public void registerObservers(@NonNull Fragment fragment) {

    // Each step is a separate overridable method, so a subclass can add observers to one group
    // without replacing the others.
    registerUserUiEvents(fragment);
    registerCommandObservers(fragment);
    registerVideoObservers(fragment);
    registerShareObservers(fragment);
  }

  @Override
  public void setCallback(@Nullable GalleryContentCallback callback) {
    this.callback = callback;
  }

  @Override
  public int getContentType() {
    return contentType;
  }

  /**
   * ON_USER_UI_EVENTS is routed by index through handleGroupUserEvent; the other four events all
   * trigger a plain refresh.
   */
  public void registerUserUiEvents(@NonNull Fragment fragment) {
    HashMap<ZmConfLiveDataType, Observer> ds = new HashMap<>();

    ds.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<ConfViewOptions>() {
      @Override
      public void onChanged(ConfViewOptions t) {
        if (t == null) {
          ZmExceptionDumpUtils.throwNullPointException("ON_USER_UI_EVENTS");
          return;
        }
        // The options' index is used as the event code, so an index of 2 ends up as onRefresh.
        dispatchGroupUserEvent(BaseGalleryContentUI.this, t.getIndex());
      }
    });

    ds.put(ZmConfLiveDataType.USER_ACTIVE_VIDEO_FOR_DECK, new Observer<RaiseHandData>() {
      @Override
      public void onChanged(RaiseHandData t) {
        if (t == null) {
          ZmExceptionDumpUtils.throwNullPointException("USER_ACTIVE_VIDEO_FOR_DECK");
          return;
        }

        if (callback != null) {
          callback.onRefresh();
        }
      }
    });

    ds.put(ZmConfLiveDataType.ACTIVE_VIDEO_CHANGED, new Observer<RaiseHandData>() {
      @Override
      public void onChanged(RaiseHandData t) {
        if (t == null) {
          ZmExceptionDumpUtils.throwNullPointException("ACTIVE_VIDEO_CHANGED");
          return;
        }

        if (callback != null) {
          callback.onRefresh();
        }
      }
    });

    ds.put(ZmConfLiveDataType.HOST_CHANGE, new Observer<HostChangeInfo>() {
      @Override
      public void onChanged(HostChangeInfo t) {
        if (t == null) {
          ZmExceptionDumpUtils.throwNullPointException("HOST_CHANGE");
          return;
        }

        if (callback != null) {
          callback.onRefresh();
        }
      }
    });

    ds.put(ZmConfLiveDataType.USER_VIDEO_ORDER_CHANGED, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean flag) {
        if (flag == null) {
          ZmExceptionDumpUtils.throwNullPointException("USER_VIDEO_ORDER_CHANGED");
          return;
        }

        if (callback != null) {
          callback.onRefresh();
        }
      }
    });

    // Observers are bound to the fragment's view lifecycle, not the fragment itself, so they stop
    // with the view.
    liveDataImpl.addObservers(fragment.getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(fragment), ds);
  }

  /**
   * Codes 0 and 1 both lead to onVisibilityChanged, code 2 leads to onRefresh, and any other code
   * is ignored after logging. For example, event 1 with no callback set only logs.
   */
  private void handleGroupUserEvent(int event) {
    // The callback is joined into the format string, so only the event fills the %d placeholder.
    ZMLog.i(getTag(), "onGroupUserEvent eventType=%d mGalleryContentUICallback=" + callback,
        event);
    switch (event) {
      case 0:
      case 1:
        if (callback != null) {
          callback.onVisibilityChanged();
        }
        break;
      case 2:
        if (callback != null) {
          callback.onRefresh();
        }
        break;
      default:
    }
  }

  /**
   * Static entry point that lets the anonymous observer reach the private handler on the given
   * instance.
   */
  public static void dispatchGroupUserEvent(BaseGalleryContentUI ui, int event) {
    ui.handleGroupUserEvent(event);
  }

  /**
   * Used only as the log tag in handleGroupUserEvent.
   */
  public abstract String getTag();

  /**
   * The immersive subclass calls this and then registers its own command map separately.
   */
  public void registerCommandObservers(@NonNull Fragment fragment) {
    HashMap<ZmConfUICmdType, Observer> ds = new HashMap<>();

    ds.put(ZmConfUICmdType.ACTION_SHOW_HIDE_MYSELF, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean flag) {
        if (flag == null) {
          ZmExceptionDumpUtils.throwNullPointException("ACTION_SHOW_HIDE_MYSELF");
          return;
        }
        if (callback != null) {
          callback.onVisibilityChanged();
        }
      }
    });

    liveDataImpl.addConfUICmdObservers(fragment.getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(fragment), ds);
  }

  /**
   * A change in share source video merge status alters what is visible, so it calls
   * onVisibilityChanged rather than onRefresh.
   */
  public void registerShareObservers(@NonNull Fragment fragment) {

    HashMap<ZmShareLiveDataType, Observer> ds = new HashMap<>();

    ds.put(ZmShareLiveDataType.SHARE_SOURCE_VIDEO_MERGE_STATUS_CHANGED,
        new Observer<Boolean>() {
          @Override
          public void onChanged(Boolean status) {
            if (status == null) {
              ZmExceptionDumpUtils.throwNullPointException(
                  "SHARE_SOURCE_VIDEO_MERGE_STATUS_CHANGED");
              return;
            }

            if (callback != null) {
              callback.onVisibilityChanged();
            }
          }
        });

    liveDataImpl.addObservers(fragment.getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(fragment), ds);
  }

  /**
   * Keys 18 and 93 lead to a refresh, while key 5 leads to a visibility change.
   */
  public void registerVideoObservers(@NonNull Fragment fragment) {
    // keyed by conference command id
    SparseArray<Observer> ds = new SparseArray<>();

    ds.put(18, new Observer<AudioStatusEvent>() {
      @Override
      public void onChanged(AudioStatusEvent event) {
        if (event == null) {
          ZmExceptionDumpUtils.throwNullPointException("CMD_VIDEO_DATASIZECHANGED");
          return;
        }
        if (callback != null) {
          callback.onRefresh();
        }
      }
    });

    ds.put(93,
        new Observer<Long>() {
          @Override
          public void onChanged(Long nodeId) {
            if (nodeId == null) {
              // Unlike the other observers, this one throws directly on null and so never falls
              // through.
              throw new NullPointerException(
                  "CMD_USER_MULTI_STREAM_VIDEO_POSITION_CHANGED");
            }
            if (callback != null) {
              callback.onRefresh();
            }
          }
        });

    ds.put(5, new Observer<AudioStatusEvent>() {
      @Override
      public void onChanged(AudioStatusEvent event) {
        if (event == null) {
          ZmExceptionDumpUtils.throwNullPointException("CMD_VIDEO_STATUS");
          return;
        }
        if (callback != null) {
          callback.onVisibilityChanged();
        }
      }
    });

    // These command observers are keyed by integer and go through addConfCmdObservers, not the
    // typed-key methods.
    liveDataImpl.addConfCmdObservers(fragment.getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(fragment), ds);
  }

}
