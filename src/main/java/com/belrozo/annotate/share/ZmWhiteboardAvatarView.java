/*
 * A compound view showing a horizontal row of user avatars, followed by either a total count or a
 * more icon. init inflates the layout into this view and attaches an AvatarAdapter that starts
 * with an empty list. showList replaces the adapter's data and updates the count, while refresh
 * and update re-bind all rows or one row. Each bound row builds an avatar load request with
 * rounded-corner settings and hands it to the meeting service's loadImage.
 */
package com.belrozo.annotate.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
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

/**
 * avatar 控件
 */
public class ZmWhiteboardAvatarView extends ConstraintLayout {
    /**
     * Corner ratio passed to CornerParam for every avatar in the row.
     */
    public static final float CORNER_RADIUS_RATIO_DEF_VALUE = 0.32f;
    public RecyclerView avatarList;
    public TextView tvCount;
    public ImageView mImgMore;

    public AvatarAdapter mShareAdapter;

    public ZmWhiteboardAvatarView(Context context) {
        this(context, null);
    }

    public ZmWhiteboardAvatarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZmWhiteboardAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * If avatarList is not in the layout, mShareAdapter stays null and refresh, update and
     * showList only touch the count and icon.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.zm_whiteboard_share_avatar_view, this);
        avatarList = findViewById(R.id.avatarList);
        tvCount = findViewById(R.id.tvCount);
        mImgMore = findViewById(R.id.imgMore);

        if(avatarList != null) {
            mShareAdapter = new AvatarAdapter(new ArrayList<>());
            avatarList.setAdapter(mShareAdapter);

            LinearLayoutManager ll = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            avatarList.setLayoutManager(ll);
        }
    }

    public void refresh() {
        if (mShareAdapter != null) {
            mShareAdapter.notifyDataSetChanged();
        }
    }

    public void showList(List<ZmWhiteboardShareUserItem> list, int total) {
        showList(list, total, false);
    }

    /**
     * total is shown as given and is not taken from the list size. Its text is set only for a
     * non-null list, but visibility changes either way. Exactly one of the count and the more icon
     * is visible. Example: showList(items, 12, false) shows "12" and hides the icon.
     */
    public void showList(List<ZmWhiteboardShareUserItem> list, int total, boolean hideRemainCount) {
        if (mShareAdapter != null) {
            mShareAdapter.setList(list);
        }

        if (tvCount != null && list != null) {
            tvCount.setText(String.valueOf(total));
        }

        if (tvCount != null) {
            tvCount.setVisibility(hideRemainCount ? View.GONE : View.VISIBLE);
        }

        if (mImgMore != null) {
            mImgMore.setVisibility(hideRemainCount ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * pos is an adapter position; only that row's convert runs again.
     */
    public void update(int pos) {
        if (mShareAdapter != null) {
            mShareAdapter.notifyItemChanged(pos);
        }
    }

    public static class AvatarAdapter extends BaseQuickAdapter<ZmWhiteboardShareUserItem, BaseViewHolder> {
        public static final String TAG = "ZmWhiteboardAvatarView";

        @Nullable
        public AvatarLoadParam.CornerParam mCornerParam;

        public AvatarAdapter(List<ZmWhiteboardShareUserItem> list) {
            super(R.layout.zm_whiteboard_share_avatar_item, list);
            initCornerParam();
        }

        /**
         * Builds the shared corner settings once, with a white outline, from the application
         * context. If the application is unavailable the field stays null, and convert tries again
         * on each bind.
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
            mCornerParam = new AvatarLoadParam.CornerParam(CORNER_RADIUS_RATIO_DEF_VALUE, outLineColor, true, 0);
        }


        /**
         * Sets only the right margin, and only when the view's layout params support margins.
         * Otherwise it does nothing.
         */
        private void setMargins(ImageView imageView, int px) {
            if (imageView == null) {
                return;
            }
            if (imageView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
                p.rightMargin=px;
                imageView.requestLayout();
            }
        }

        /**
         * Returns without loading when the item, the image view, the meeting service or the
         * context is missing. For a missing view or service it first reports through
         * throwNullPointException.
         */
        @Override
        public void convert(@NonNull BaseViewHolder holder, ZmWhiteboardShareUserItem item) {
            if(item == null) {
                return;
            }

            ImageView ivAvatar = holder.getView(R.id.ivAvatar);
            if (ivAvatar == null) {
                ZmExceptionDumpUtils.throwNullPointException("convert ivAvatar is null");
                return;
            }
            IZmMeetingService service = ModuleServiceManager.getInstance().getService(IZmMeetingService.class);
            if (service == null) {
                ZmExceptionDumpUtils.throwNullPointException("convert meetingService is null");
                return;
            }

            Context context = getContext();
            if(context == null) {
                return;
            }

            // A view not yet laid out reports zero size, so a 24 dp square is requested instead.
            int width = ivAvatar.getWidth() > 0 ? ivAvatar.getWidth() : ZmUIUtils.dip2px(context, 24.0f);
            int height = ivAvatar.getHeight() > 0 ? ivAvatar.getHeight() : ZmUIUtils.dip2px(context, 24.0f);

            if (mCornerParam == null) {
                initCornerParam();
            }

            int defaultImageId = R.drawable.zm_ic_whiteboard_share_avatar_default;
            AvatarLoadParam avatarParam = new AvatarLoadParam(ivAvatar, width, height, defaultImageId,item.getShowAvatarPath(), item.getUserName(), item.getUserId(), mCornerParam);
            service.loadImage(avatarParam);

            // The user name doubles as the image's accessibility description.
            ivAvatar.setContentDescription(item.getUserName());
        }
    }
}
