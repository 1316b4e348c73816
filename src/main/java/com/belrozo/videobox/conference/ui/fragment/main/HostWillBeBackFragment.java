/*
 * Shows a notice screen whose text comes from GRMgr, and chooses between a main and a
 * picture-in-picture text view depending on whether the local user is host. The notice is
 * refreshed when the view is created, on each resume, and when user-command live data under keys
 * 1, 50 or 51 fires. On resume the fragment also publishes fixed scene UI info to the conference
 * view model. Tapping anywhere on the root view toggles the toolbar.
 */
package com.belrozo.videobox.conference.ui.fragment.main;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.module.ConfGrStateManager;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmMainSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import androidx.lifecycle.Observer;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.proguard.RaiseHandData;
import us.zoom.videomeetings.R;

public class HostWillBeBackFragment extends BaseMainConfFragment {
  public static final String TAG = "ZmHostWillBeBackFragment";
  public TextView noticeText;
  public TextView noticePipText;

  public static HostWillBeBackFragment newInstance() {
    return new HostWillBeBackFragment();
  }

  @Override
  public String getTAG() {
    return TAG;
  }

  @Override
  public boolean recreateOnConfigChange() {
    return true;
  }

  @Override
  public void initLiveData() {
    // Null events are reported and ignored. Key 1 refreshes on any event, while keys 50 and 51
    // refresh only when MeetingUtils.isMyself accepts the event. The observers are bound to the
    // fragment itself, not to its view lifecycle.
    SparseArray<Observer> map = new SparseArray<>();

    map.put(1, new Observer<RaiseHandData>() {
      @Override
      public void onChanged(RaiseHandData data) {
        if (data == null) {
          ZmExceptionDumpUtils.throwNullPointException("CMD_HOST_CHANGED");
          return;
        }
        onHostChanged(HostWillBeBackFragment.this);
      }
    });

    map.put(51, new Observer<RaiseHandData>() {
      @Override
      public void onChanged(RaiseHandData data) {
        if (data == null) {
          ZmExceptionDumpUtils.throwNullPointException("CMD_USER_REVOKECOHOST");
          return;
        }

        if (MeetingUtils.isMyself(data)) {
          onHostChanged(HostWillBeBackFragment.this);
        }
      }
    });

    map.put(50, new Observer<RaiseHandData>() {
      @Override
      public void onChanged(RaiseHandData data) {
        if (data == null) {
          ZmExceptionDumpUtils.throwNullPointException("CMD_USER_ASSIGNCOHOST");
          return;
        }

        if (MeetingUtils.isMyself(data)) {
          onHostChanged(HostWillBeBackFragment.this);
        }
      }
    });
    mAddOrRemoveConfLiveDataImpl.addUserCmdObservers(getActivity(), this, map);
  }

  @Override
  public void registerUIs() {

  }

  @Override
  public void unRegisterUIs() {

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ZMLog.d(TAG, "onCreateView: ");
    View v = inflater.inflate(R.layout.zm_backstage_host_will_be_back_view, container, false);
    return v;
  }

  @Override
  public void onRealResume() {
    super.onRealResume();
    // 需要重新更新Scene界面
    if (getActivity() == null) {
      ZmExceptionDumpUtils.throwNullPointException("onRealResume");
      return;
    }
    // If the view model is missing, no scene info is published but the notice text is still
    // refreshed.
    ConfViewModel sceneConfModel = ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfViewModel.class.getName());
    if (sceneConfModel != null) {
      sceneConfModel.updateSceneUIInfo(new ZmSceneUIInfo(2,
          new ZmMainSceneUIInfo<>(7, null)));
    }
    updateNoticeText();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        switchToolbar();
      }
    });

    noticeText = view.findViewById(R.id.tvNotice);
    noticePipText = view.findViewById(R.id.tvNoticePip);
    // Refreshes once the text views exist. Earlier calls return without doing anything because the
    // fields are still null.
    updateNoticeText();
  }

  public static void onHostChanged(HostWillBeBackFragment fragment) {
    fragment.updateNoticeText();
  }

  /**
   * Both views get the same text. For a host the main text is GONE and the picture-in-picture text
   * is VISIBLE; otherwise the reverse. If noticePipText is missing, only noticeText is updated.
   */
  private void updateNoticeText() {
    String text = GRMgr.getInstance().getHostWillBeBackText();
    boolean isHost = ConfGrStateManager.getInstance().isHost();

    if (noticeText == null) {
      return;
    }

    noticeText.setText(text);
    noticeText.setVisibility(isHost ? View.GONE : View.VISIBLE);

    if (noticePipText == null) {
      return;
    }
    noticePipText.setText(text);
    noticePipText.setVisibility(isHost ? View.VISIBLE : View.GONE);
  }
}
