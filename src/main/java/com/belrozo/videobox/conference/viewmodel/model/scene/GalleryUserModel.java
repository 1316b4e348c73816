package com.belrozo.videobox.conference.viewmodel.model.scene;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;

/**
 * The users the gallery shows: those of the meeting (this client's conference instance) in the
 * order the meeting has them, but not those waiting in the waiting room or only viewing; and the
 * users of one of its pages.
 */
public class GalleryUserModel extends ZmBaseViewModel {
    @Override
    public String getTag() {
        return "GalleryUserModel";
    }

    public static List<CmmUser> getGalleryUsers() {
        List<CmmUser> users = new ArrayList<>();
        IConfInst confInst = ConfInstMgr.getInstance().getCurrentConfInst();
        for (CmmUser user : confInst.getUserList().users) {
            if (!user.inSilentMode() && !user.isViewOnlyUser()) {
                users.add(user);
            }
        }
        return users;
    }

    /** Up to limit gallery users, from the start index on. */
    public static List<CmmUser> getUsers(int startIndex, int limit) {
        List<CmmUser> users = getGalleryUsers();
        int from = Math.min(Math.max(0, startIndex), users.size());
        return new ArrayList<>(users.subList(from, Math.min(users.size(), from + Math.max(0, limit))));
    }

    /** The users of the page of the gallery holding count users a page. */
    public List<CmmUser> getUsersForPage(int pageIndex, int count) {
        return getUsers(pageIndex * count, count);
    }
}
