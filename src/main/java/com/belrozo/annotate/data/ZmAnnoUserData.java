/*
 * Keeps the annotation session's users in four lists: the full list, a visible list capped at the
 * global show count, and two avatar lists capped at four entries. setAnnoUserInfoList rebuilds all
 * four from a protocol list, while onUserJoined, onUserLeft and onUserRoleChanged patch them one
 * user at a time. The temp avatar list leaves out the user whose index matches the controller's
 * CDC user, and needExclude records this, so getTempAvatarListSize subtracts one. No method here
 * synchronizes.
 */
package com.belrozo.annotate.data;

import androidx.annotation.Nullable;

import com.belrozo.annotate.ZmAnnotateGlobalInst;
import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.annotate.protos.AnnotationProtos;
import com.belrozo.annotate.share.ZmWhiteboardShareUserItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.util.ZMLog;

public class ZmAnnoUserData {
    public static final String TAG = "ZmAnnoUserData";
    /**
     * Cap for both avatar lists; with six users, only the first four enter mAvatarViewData.
     */
    public static final int TAG_AVATAR_NUMBERS = 4;
    //DCS用户数据
    public final ArrayList<ZmWhiteboardShareUserItem> mData = new ArrayList<>();
    //列表页面 用户数据
    public ArrayList<ZmWhiteboardShareUserItem> mVisibleData = new ArrayList<>();
    //标注页面头像用户数据
    public final ArrayList<ZmWhiteboardShareUserItem> mAvatarViewData = new ArrayList<>();
    // 显示当前标注用户的 头像用户数据
    public final ArrayList<ZmWhiteboardShareUserItem> mTempAvatarData = new ArrayList<>();

    /**
     * Set true by setTempAvatarData when a CDC user exists and another user is added; reset to
     * false by clear or when there is no CDC user.
     */
    public boolean needExclude = false;

    public void clear() {
        mData.clear();
        mVisibleData.clear();
        mAvatarViewData.clear();
        mTempAvatarData.clear();
        needExclude = false;
    }

    public ArrayList<ZmWhiteboardShareUserItem> getDCSUserAvatarViewList() {
        return mAvatarViewData;
    }

    @Nullable
    public ZmWhiteboardShareUserItem getFirstDCSUser() {
        if (mTempAvatarData.isEmpty()) {
            return null;
        }
        return mTempAvatarData.get(0);
    }

    public int getRealUserCount() {
        return mData.size();
    }

    public ArrayList<ZmWhiteboardShareUserItem> getShowDCSUserList() {
        return mVisibleData;
    }

    /**
     * Counts every user, less one when needExclude is set. For example, five users with the CDC
     * user excluded gives 4, independent of the four-entry cap on mTempAvatarData.
     */
    public int getTempAvatarListSize() {
        if (needExclude) {
            return mData.size() - 1;
        }
        return mData.size();
    }

    public ArrayList<ZmWhiteboardShareUserItem> getTempAvatarViewList() {
        return mTempAvatarData;
    }

    public int getTempRole() {
        if (mTempAvatarData.isEmpty()) {
            return 4;
        }
        return mTempAvatarData.get(0).getRole();
    }

    public boolean hasUser() {
        return !mAvatarViewData.isEmpty();
    }

    public boolean onUserJoined(ZmWhiteboardShareUserItem user) {
        // contains relies on the item's equals. A user already present leaves every list unchanged
        // and returns false.
        if (!mData.contains(user)) {
            mData.add(user);
            // Each derived list grows only while below its cap, so a user who joins past every cap
            // lands only in mData.
            if (mVisibleData.size() < ZmAnnotateGlobalInst.getMaxShowUserCount()) {
                mVisibleData.add(user);
            }
            if (mAvatarViewData.size() < TAG_AVATAR_NUMBERS) {
                mAvatarViewData.add(user);
            }
            if (mTempAvatarData.size() < TAG_AVATAR_NUMBERS) {
                mTempAvatarData.add(user);
            }
            return true;
        }
        return false;
    }

    public boolean onUserLeft(ZmWhiteboardShareUserItem user) {
        if (mData.remove(user)) {
            mVisibleData.remove(user);
            int size = mVisibleData.size();
            // Backfills the visible list from mData. For example, 12 users with a cap of 10 and a
            // visible user leaving gives 11 in mData and 9 visible, so mData.get(9), the first
            // user not yet shown, is appended.
            if (mData.size() > size) {
                ZMLog.d(
                        TAG,
                        "onUserLeft data size=%d mVisibleData size =%d",
                        mData.size(),
                        size
                );
                mVisibleData.add(mData.get(size));
            }
            // Avatar entries of the departed user are removed.
            mAvatarViewData.remove(user);
            // The avatar lists are not refilled, so they can hold fewer than four entries until
            // the next setAnnoUserInfoList.
            mTempAvatarData.remove(user);
            return true;
        }
        return false;
    }

    /**
     * Replaces the stored item equal to user with the new instance so its new role is kept. The
     * result is true only when the user was in mAvatarViewData, and in that case mTempAvatarData
     * is left unchanged.
     */
    public boolean onUserRoleChanged(ZmWhiteboardShareUserItem user) {
        int index;
        index = mAvatarViewData.indexOf(user);
        if (index != -1) {
            mAvatarViewData.set(index, user);
            index = mData.indexOf(user);
            if (index != -1) {
                mData.set(index, user);
            }
            return true;
        } else {
            index = mTempAvatarData.indexOf(user);
            if (index != -1) {
                mTempAvatarData.set(index, user);
            }
        }
        return false;
    }

    private void setTempAvatarData(List<ZmWhiteboardShareUserItem> userItems, int tagSize) {
        final ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
        // Without a manager, the temp avatar list and needExclude keep their previous contents.
        if(annotationMgr == null){
            return;
        }
        AnnotationProtos.UserInfoAndPrivilege cdcUser = annotationMgr.getAnnoUIControllerMgr().getCDCUser();
        mTempAvatarData.clear();
        if (cdcUser == null) {
            needExclude = false;
            mTempAvatarData.addAll(mAvatarViewData);
        } else {
            // The loop is bounded by userItems but reads mData; setAnnoUserInfoList fills mData
            // from userItems just before this call, so the indexes line up. Users are taken in
            // order, skipping the one whose index matches the CDC user, until tagSize are
            // collected.
            for (int u = 0; u < userItems.size(); u++) {
                if (mTempAvatarData.size() >= tagSize) {
                    break;
                }
                if (cdcUser.getUserIndex() != mData.get(u).getUserIndex()) {
                    mTempAvatarData.add(mData.get(u));
                    needExclude = true;
                }
            }
        }

    }

    public void setAnnoUserInfoList(final List<AnnotationProtos.AnnoUserInfo> userInfo) {
        List<ZmWhiteboardShareUserItem> userItems = ZmWhiteboardShareUserItem.convertList(userInfo);
        mData.clear();
        mData.addAll(userItems);
        final int maxShowUserCount = ZmAnnotateGlobalInst.getMaxShowUserCount();
        // At or below the cap, the visible list becomes a separate copy of mData. Above it, the
        // list holds the first maxShowUserCount users; for example, 15 users with a cap of 10
        // shows users 0 to 9.
        if (mData.size() <= maxShowUserCount) {
            // a copy, so later changes to mData are not applied twice
            mVisibleData = new ArrayList<>(mData);
        } else {
            mVisibleData.clear();
            mVisibleData.addAll(userItems.subList(0, maxShowUserCount));
        }
        // tagSize is also the limit passed to setTempAvatarData, so with two users the temp list
        // holds at most two.
        int tagSize = Math.min(mData.size(), TAG_AVATAR_NUMBERS);
        mAvatarViewData.clear();
        for (int i = 0; i < tagSize; i++) {
            mAvatarViewData.add(mData.get(i));
        }
        // This must run after mData and mAvatarViewData are rebuilt, because it reads both.
        setTempAvatarData(userItems, tagSize);
    }
}
