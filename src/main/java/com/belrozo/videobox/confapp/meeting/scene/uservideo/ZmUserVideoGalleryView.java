package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import android.content.Context;
import android.util.AttributeSet;

import com.belrozo.videobox.confapp.CmmUser;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the gallery: the tiles of the users its user source gives for its content page (the
 * page's tiles, from the page's first user on).
 */
public class ZmUserVideoGalleryView extends ZmScrollableGalleryItemView {
    /** The users of the gallery, from a start index, at most limit of them. */
    public interface IUserSource {
        List<CmmUser> getDisplayUsers(int startIndex, int limit);
    }

    /** A tap, or a double tap on a user's tile; long presses are not taken. */
    public interface IOnUserActionListener extends ZmScrollableGalleryItemView.IOnUserActionListener {
        @Override
        default void onLongClick(int confInstType, long nodeId) {
        }
    }

    public IUserSource mUserSource;

    public ZmUserVideoGalleryView(Context context) {
        super(context);
    }

    public ZmUserVideoGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmUserVideoGalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUserSource(IUserSource userSource) {
        mUserSource = userSource;
    }

    public void initPageContentIndex(int contentIndex) {
        setPageIndex(contentIndex);
    }

    /** The page now shows another content page: its units take that page's users. */
    public void onPageContentIndexChanged(int contentIndex) {
        setPageIndex(contentIndex);
        if (isRunning()) {
            updateSubscription();
        }
    }

    public int getPageContentIndex() {
        return getPageIndex();
    }

    @Override
    public List<CmmUser> getDisplayUsers() {
        if (mUserSource == null) {
            return new ArrayList<>();
        }
        return mUserSource.getDisplayUsers(getPageIndex() * mPageInfo.maxVideoCount, mPageInfo.maxVideoCount);
    }
}
