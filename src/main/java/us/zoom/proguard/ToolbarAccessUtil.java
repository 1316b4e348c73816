package us.zoom.proguard;

import android.widget.ImageView;

import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.util.PreferenceUtil;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The meeting toolbar's settings and the state of its expand icon.
 */
public class ToolbarAccessUtil {
    public static final String BACK_KEY_KEEP_TOOLBAR = "back_key_keep_toolbar";

    /** Whether back leaves the toolbar up (a user setting). */
    public static boolean isBackKeyKeepToolbar() {
        return PreferenceUtil.readBooleanValue(BACK_KEY_KEEP_TOOLBAR, false);
    }

    /** The toolbar can be collapsed and expanded on large screens. */
    public static boolean isExpandToolbarEnabled() {
        return ConfPlatformUtil.isLargeScreen();
    }

    /** The expand icon shows which way a tap turns the toolbar. */
    public static void updateExpandIcon(ImageView icon, boolean expanded) {
        if (icon != null) {
            icon.setSelected(expanded);
            icon.setContentDescription(icon.getContext().getString(expanded
                    ? R.string.zm_accessibility_collapse_toolbar : R.string.zm_accessibility_expand_toolbar));
        }
    }

    /** What the toolbar offers changed (a role change): it refreshes, when refresh is true. */
    public static void updateToolbarState(ZMActivity activity, boolean refresh) {
        ZmBaseConfViewModel viewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
        if (refresh && viewModel != null) {
            viewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.REFRESH_TOOLBAR).setValue(true);
        }
    }
}
