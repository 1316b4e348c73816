/*
 * A toolbar popup version of the page list whose height is capped at 60 percent of the real
 * display height. While its content view is attached, it sets whether the create tip shows, gets
 * the annotation view model from the hosting activity, and watches the current-user update so the
 * tip is set again. Detaching calls unInitLiveDatas on the same manager that took the observers.
 * Showing or updating the popup scrolls the page list through PagesView.scrooToCompantPos.
 * setListener passes the listener on to the PagesView.
 */
package com.belrozo.annotate.popup.pages;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrozo.annotate.AnnoUtil;
import com.belrozo.annotate.popup.BaseToolbarPopup;
import com.belrozo.annotate.popup.toolbarpopup.IToolbarPopup;
import com.belrozo.annotate.viewmodel.ZmAnnoLiveDataMgr;
import com.belrozo.annotate.viewmodel.ZmAnnoLiveDataType;
import com.belrozo.annotate.viewmodel.ZmAnnoViewModel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import java.util.HashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.videomeetings.R;

public class PagesPopup extends BaseToolbarPopup implements IBasePages, IToolbarPopup {
    public PagesView mPagesView;
    public ZmAnnoViewModel mViewModel;
    public final ZmAnnoLiveDataMgr mLiveDataImpl = new ZmAnnoLiveDataMgr();
    public TextView tvCreateTip;

    public PagesPopup(Context context) {
        super(context, false);
        View contentView = this.getContentView();
        // Without a content view, the fields stay null and no attach listener is added; the other
        // methods check for null.
        if (contentView == null) {
            return;
        }

        this.mPagesView = contentView.findViewById(R.id.mPagesView);
        if (this.mPagesView != null) {
            // For example, a real display height of 2400 px gives a cap of 1440 px; the cast drops
            // any fraction.
            this.mPagesView.setMaxHeight((int) (ZmUIUtils.getDisplayRealHeight(context) * 0.6f));
        }

        this.tvCreateTip = contentView.findViewById(R.id.tvCreateTip);
        if (this.tvCreateTip != null && contentView.getContext() != null) {
            // maximum number of whiteboard pages
            this.tvCreateTip.setText(String.format(contentView.getContext().getString(
                    R.string.zm_whiteboard_accessibility_tips_max_289013),
                    12));
        }

        // Tying the work to window attach sets it up again each time the popup is shown.
        // initViewModel must run before reigisterViewModel, which needs mViewModel.
        contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                refreshPrivilege();
                initViewModel();
                reigisterViewModel();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mLiveDataImpl.unInitLiveDatas();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.zm_whiteboard_pages_popup;
    }

    public void setListener(PagesView.PagesListener listener) {
        if (this.mPagesView != null) {
            this.mPagesView.setListener(listener);
        }
    }

    private void scroolToCompantPos() {
        if (this.mPagesView != null) {
            this.mPagesView.scrooToCompantPos();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Scrolls after super has placed or moved the popup, so the list position is set for the
        // new layout.
        scroolToCompantPos();
    }

    @Override
    public void update(int x, int y, int width, int height, boolean force) {
        super.update(x, y, width, height, force);
        scroolToCompantPos();
    }

    private void initViewModel() {
        View contentView = this.getContentView();
        if (contentView == null) {
            return;
        }

        FragmentActivity activity = ZmUIUtils.getActivityFromView(contentView);

        // Only a ZMActivity host gives a view model; otherwise mViewModel keeps its earlier value
        // and registration is skipped while it is null.
        if (activity instanceof ZMActivity) {
            mViewModel = ZmAnnoLiveDataMgr.getAnnoViewModel(activity);
        }
    }

    private void refreshPrivilege() {
        View contentView = this.getContentView();
        if (contentView == null) {
            return;
        }

        if (contentView.getContext() == null) {
            return;
        }

        // The tip shows only when AnnoUtil.canAddPage allows another page, and it is hidden
        // otherwise.
        boolean canAdd = AnnoUtil.canAddPage();

        if (this.tvCreateTip != null) {
            this.tvCreateTip.setVisibility(canAdd ? View.VISIBLE : View.GONE);
        }
    }

    private void reigisterViewModel() {
        View contentView = this.getContentView();

        if (contentView == null) {
            return;
        }

        FragmentActivity activity = ZmUIUtils.getActivityFromView(contentView);

        if (activity != null && mViewModel != null) {
            HashMap<ZmAnnoLiveDataType, Observer> map = new HashMap<>();

            // When the current user changes, whether pages can be added may change, so the tip is
            // set again.
            map.put(ZmAnnoLiveDataType.AnnoNewCurrentUserUpdate, new Observer<Void>() {
                @Override
                public void onChanged(Void unused) {
                    refreshPrivilege();
                }
            });

            mLiveDataImpl.addObservers(activity, activity, mViewModel, true, map);
        }
    }

}
