/*
 * An adapter that binds contact users into rows showing the display name, a radio button mirroring
 * isChecked, and an avatar. The avatar is loaded through the meeting service from the path
 * ZmAnnotateGlobalInst holds for the user's id. Clicks on the radio button come back as child
 * clicks through the adapter base.
 */
package com.belrozo.annotate.share;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.annotate.ZmAnnotateGlobalInst;

import java.util.List;

import us.zoom.androidlib.app.ZmBaseApplication;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.widget.baseadapter.BaseQuickAdapter;
import us.zoom.androidlib.widget.baseadapter.BaseViewHolder;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.module.data.model.AvatarLoadParam;
import us.zoom.proguard.ModuleServiceManager;
import us.zoom.videomeetings.R;

public class ZmWhiteboardContactAdapter extends BaseQuickAdapter<ZmWhiteboardContactUser, BaseViewHolder> {
  @Nullable
  public AvatarLoadParam.CornerParam mCornerParam;

  public ZmWhiteboardContactAdapter(List<ZmWhiteboardContactUser> list) {
    super(R.layout.zm_whiteboard_collaborator_item, list);
    // Registers the radio button for child-click callbacks, so selection is handled by whoever
    // listens on the adapter.
    addChildClickViewIds(R.id.select);
    initCornerParam();
  }

  /**
   * Same one-time corner setup as the avatar row: white outline, and it stays null while no
   * application is available.
   */
  private void initCornerParam() {
    if (mCornerParam != null) {
      return;
    }
    Context context = ZmBaseApplication.getApplication();
    if (context == null) {
      return;
    }

    int outLineColor = context.getResources().getColor(R.color.zm_v1_white);
    mCornerParam = new AvatarLoadParam.CornerParam(0.32f, outLineColor, true, 0);
  }


  @Override
  public void convert(@NonNull BaseViewHolder holder, ZmWhiteboardContactUser user) {
    if(user == null) {
      return;
    }

    Context context = holder.itemView.getContext();
    if (context == null) {
      return;
    }

    holder.setText(R.id.tvUserName, user.getDisplayName());
    View view = holder.getView(R.id.select);
    // The check state is set on every bind, so a recycled row never keeps another user's
    // selection.
    if(view instanceof RadioButton) {
      ((RadioButton)view).setChecked(user.isChecked());
    }

    ImageView ivAvatar = holder.getView(R.id.ivAvatar);
    IZmMeetingService service = ModuleServiceManager.getInstance().getService(IZmMeetingService.class);
    if (service == null) {
      ZmExceptionDumpUtils.throwNullPointException("ZmWhiteboardShareDCSAdapter convert meetingService is null");
      return;
    }

    // Before layout the size is zero, so a 24 dp square is requested.
    int width = ivAvatar.getWidth() > 0 ? ivAvatar.getWidth() : ZmUIUtils.dip2px(context, 24.0f);
    int height = ivAvatar.getHeight() > 0 ? ivAvatar.getHeight() : ZmUIUtils.dip2px(context, 24.0f);

    if (mCornerParam == null) {
      initCornerParam();
    }

    int defaultImageId = R.drawable.zm_ic_whiteboard_share_avatar_default;
    // The avatar path is looked up by user id at bind time; the user object holds no path.
    AvatarLoadParam avatarParam = new AvatarLoadParam(ivAvatar, width, height, defaultImageId,
        ZmAnnotateGlobalInst.getInstance().getAvatarPath(user.getId()), user.getDisplayName(), user.getId(), mCornerParam);
    service.loadImage(avatarParam);

    ivAvatar.setContentDescription(user.getDisplayName());

  }
}
