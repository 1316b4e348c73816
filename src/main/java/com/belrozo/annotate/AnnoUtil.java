package com.belrozo.annotate;

import android.content.Context;
import android.view.View;

import com.belrozo.annotate.viewmodel.ZmAnnoViewModel;

import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.proguard.ConfPlatformUtil;

/**
 * What this client may do on the whiteboard being annotated, by its role there (0 owner, 2 editor,
 * 3 commenter, 4 viewer; a viewer, the least, while none is annotated), and the session's view
 * model and data manager.
 */
public class AnnoUtil {

    public static boolean isTablet(Context context) {
        return ConfPlatformUtil.isTablet();
    }

    public static ZmAnnoViewModel getViewModel() {
        ZmAnnotationMgr mgr = ZmAnnotationMgr.getInstance();
        return mgr == null ? null : mgr.getViewModel();
    }

    public static AnnoDataMgr getAnnoDataMgr() {
        ZmAnnotationMgr mgr = ZmAnnotationMgr.getInstance();
        return mgr == null ? null : mgr.getAnnoDataMgr();
    }

    public static int getCDCUserRole() {
        ZmAnnotationMgr mgr = ZmAnnotationMgr.getInstance();
        return mgr == null ? 4 : mgr.getAnnoUIControllerMgr().getCDCUser().getRole();
    }

    /** Owners and editors draw, write and change pages. */
    public static boolean canModifyContent() {
        return getCDCUserRole() <= 2;
    }

    /** A page may be added while there are fewer than the whiteboard's most. */
    public static boolean canAddPage() {
        ZmAnnotationMgr mgr = ZmAnnotationMgr.getInstance();
        return canModifyContent() && mgr != null
                && mgr.getCloudWhiteboardPageMgr().getPageCount() < CloudWhiteboardPageMgr.MAX_PAGES;
    }

    public static boolean canExport() {
        return canModifyContent();
    }

    /** The owner sets the share link, makes another user the owner and removes collaborators. */
    public static boolean canEditShareLinkSetting() {
        return getCDCUserRole() == 0;
    }

    public static boolean canMakeAnotherUserOwner() {
        return getCDCUserRole() == 0;
    }

    public static boolean canDeleteCollaborators() {
        return getCDCUserRole() == 0;
    }

    public static void announceForAccessibilityCompat(View view, String text) {
        ZmAccessibilityUtils.announceForAccessibilityCompat(view, text);
    }
}
