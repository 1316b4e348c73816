/*
 * Concrete video-filter panel that receives face-makeup download events from the conference UI
 * message registry and forwards them to onFaceMakeupDataDownloaded. The handler reaches the
 * fragment through mRef and drops events once that yields null. The fragment registers the handler
 * for the Video_Effects session with the single command type FACE_MAKEUP_DATA_DOWNLOADED in
 * onActivityCreated, and unregisters it in onDestroyView before the view is torn down.
 */
package com.belrozo.videobox.confapp.meeting.videoeffects.videofilter;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.handler.WeakConfUIHandler;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.HashSet;

import us.zoom.proguard.ConfInnerMsgRegistry;
import us.zoom.proguard.ConfUiEvent;
import us.zoom.proguard.FaceMakeupDataDownloadedInfo;

public class ZmVideoFilterFragmentImpl
    extends ZmVideoFilterFragment {

  public static ZmVideoFilterFragmentImpl newInstance() {
    return new ZmVideoFilterFragmentImpl();
  }

  /**
   * One shared set passed to both register and unregister, so both calls name the same command
   * types.
   */
  public static final HashSet<ZmConfUICmdType> sMonitorConfUICmdTypes = new HashSet<>();

  static {
    sMonitorConfUICmdTypes.add(ZmConfUICmdType.FACE_MAKEUP_DATA_DOWNLOADED);
  }

  public static class MyWeakConfUIExternalHandler
      extends WeakConfUIHandler<ZmVideoFilterFragmentImpl> {

    public MyWeakConfUIExternalHandler(ZmVideoFilterFragmentImpl ref) {
      super(ref);
    }

    @Override
    public <T> boolean handleUICommand(ConfUiEvent<T> event) {
      // Returning false for a missing or cleared reference tells the registry the event was not
      // handled.
      if (mRef == null) {
        return false;
      }
      ZmVideoFilterFragmentImpl fragment = mRef.get();
      if (fragment == null) {
        return false;
      }
      switch (event.getCommand().getCmdType()) {
        case FACE_MAKEUP_DATA_DOWNLOADED: {
          T data = event.getData();
          // A download event whose payload is not FaceMakeupDataDownloadedInfo is still reported
          // as handled but reaches no fragment code.
          if (data instanceof FaceMakeupDataDownloadedInfo) {
            FaceMakeupDataDownloadedInfo oData =
                (FaceMakeupDataDownloadedInfo) data;
            fragment.onFaceMakeupDataDownloaded(
                oData.isFinish(),
                oData.getType(),
                oData.getIndex(),
                oData.getResult()
            );
          }
          return true;
        }
        default:
          break;
      }
      // Any other command type is reported as not handled.
      return false;
    }
  }

  /**
   * Built with the fragment itself, so each fragment instance has its own handler.
   */
  public final MyWeakConfUIExternalHandler mConfUIHandler =
      new MyWeakConfUIExternalHandler(this);

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    ConfInnerMsgRegistry.addConfUIHandler(
        this,
        ZmUISessionType.Video_Effects,
        mConfUIHandler,
        sMonitorConfUICmdTypes);
  }

  @Override
  public void onDestroyView() {
    // Unregistering before super.onDestroyView stops download events from reaching the fragment
    // after its view is gone; the same handler and command set must be given as at registration.
    ConfInnerMsgRegistry.removeConfUIHandler(
        this,
        ZmUISessionType.Video_Effects,
        mConfUIHandler,
        sMonitorConfUICmdTypes,
        true);
    super.onDestroyView();
  }
}
