package com.belrozo.videobox.confapp.meeting.videoeffects.virtualbackground;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.util.PreferenceUtil;
import com.belrozo.videobox.view.TipDialogHelper;

import java.util.ArrayList;
import java.util.List;

import app.conf.util.ConfUtil;
import us.zoom.videomeetings.R;

/**
 * Virtual backgrounds: the list the video effects screen shows (none first, then the engine's
 * images, then the button that adds one), the one this client chose, and the meeting's rule that
 * video needs one.
 */
public class ZmVirtualBackgroundMgr {
    public static final String FORCE_VB = "force_virtual_background";
    public static final String SELECTED_VB = "selected_virtual_background";
    private static final ZmVirtualBackgroundMgr instance = new ZmVirtualBackgroundMgr();

    public final List<ConfVideoBackgroundItem> mData = new ArrayList<>();
    public ConfVideoBackgroundItem mSelectedItem;

    public static ZmVirtualBackgroundMgr getInstance() {
        return instance;
    }

    /**
     * When video must show a virtual background and none is chosen, a tip asks for one; from
     * tells where the check comes from (1 video started, 2 session ready).
     */
    public void checkShowForceVBTips(FragmentActivity activity, int from) {
        if (PreferenceUtil.readBooleanValue(FORCE_VB, false) && !PreferenceUtil.readBooleanValue(SELECTED_VB, false)) {
            TipDialogHelper.show(activity.getSupportFragmentManager(), TipMessageType.TIP_FORCE_VB.name(), null,
                    activity.getString(R.string.zm_msg_force_vb_tip), 5000L);
        }
    }

    /** Lists the engine's backgrounds; the one this client's video shows is selected. */
    public void init() {
        cleanUp();
        VideoSessionMgr videoMgr = ConfUtil.getVideoObj2();
        ConfVideoBackgroundItem none = new ConfVideoBackgroundItem();
        none.setNoneBtn(true);
        none.setDrawableRes(R.drawable.zm_ic_vb_none);
        none.setName(VideoBoxApplication.getNonNullInstance().getString(R.string.zm_lbl_virtual_background_none_item_262452));
        mData.add(none);
        VideoBackgroundImageMgr imageMgr = videoMgr.getVideoBackgroundImageMgr();
        imageMgr.refreshData();
        for (int i = 0; i < imageMgr.getItemCount(); i++) {
            ConfVideoBackgroundItem item = imageMgr.getItemByIndex(i);
            if (item != null) {
                mData.add(item);
            }
        }
        ConfVideoBackgroundItem add = new ConfVideoBackgroundItem();
        add.setAddBtn(true);
        add.setDrawableRes(R.drawable.zm_ic_vb_add);
        add.setName(VideoBoxApplication.getNonNullInstance().getString(R.string.zm_btn_add_virtual_background));
        mData.add(add);
        String shown = videoMgr.getVirtualBackground();
        for (ConfVideoBackgroundItem item : mData) {
            if (item.isNoneBtn() ? shown.isEmpty() : !item.isAddBtn() && item.getPath().equals(shown)) {
                select(item);
            }
        }
    }

    public void cleanUp() {
        mData.clear();
        mSelectedItem = null;
    }

    public List<ConfVideoBackgroundItem> getItemData() {
        return mData;
    }

    private void select(ConfVideoBackgroundItem item) {
        if (mSelectedItem != null) {
            mSelectedItem.setSelected(false);
        }
        mSelectedItem = item;
        item.setSelected(true);
    }

    /** This client's video shows the item (none: no background); false when it did already. */
    public boolean onSelectItem(ConfVideoBackgroundItem item, long renderInfo) {
        if (item == mSelectedItem) {
            return false;
        }
        if (!ConfUtil.getVideoObj2().setVirtualBackground(renderInfo, item.isNoneBtn() ? "" : item.getPath())) {
            return false;
        }
        select(item);
        PreferenceUtil.saveBooleanValue(SELECTED_VB, !item.isNoneBtn());
        return true;
    }

    /** Adds the images to the engine's backgrounds; the last one added is shown. */
    public boolean onAddItem(List<String> images, long renderInfo) {
        VideoBackgroundImageMgr imageMgr = ConfUtil.getVideoObj2().getVideoBackgroundImageMgr();
        ConfVideoBackgroundItem added = null;
        for (String image : images) {
            ConfVideoBackgroundItem item = imageMgr.addCustomImage(image);
            if (item != null) {
                mData.add(mData.size() - 1, item);
                added = item;
            }
        }
        if (added != null) {
            onSelectItem(added, renderInfo);
        }
        return added != null;
    }

    /** Removes a background this client added; when it was shown, none is. */
    public boolean onRemoveItem(ConfVideoBackgroundItem item, long renderInfo) {
        if (!ConfUtil.getVideoObj2().getVideoBackgroundImageMgr().removeItem(item.getPath())) {
            return false;
        }
        mData.remove(item);
        if (item == mSelectedItem) {
            onSelectItem(mData.get(0), renderInfo);
        }
        return true;
    }
}
