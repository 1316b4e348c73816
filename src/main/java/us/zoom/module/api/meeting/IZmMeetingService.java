package us.zoom.module.api.meeting;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import us.zoom.module.api.IZmService;
import us.zoom.module.data.model.AvatarLoadParam;

/** The meeting module's service: what the other modules ask of the meeting this client is in. */
public interface IZmMeetingService extends IZmService {
    String getHostScreenName();

    /** The id of the breakout room this client is in, or null. */
    String getJoinBOBid();

    String getMasterScreenName(long masterId);

    boolean isBOModerator();

    boolean isDisplayAsHostCoHost();

    boolean isHost();

    boolean isHostCohost();

    boolean isInSilentMode();

    boolean isWaitingNFNeedShow();

    boolean isBOWaitUserCountChanged(List<String> backIn, List<String> out, List<String> in);

    boolean isBOWaitUserAdded(List<String> backIn, List<String> in);

    boolean needPromptStopShareWhenSwitchRoom();

    boolean needPromptViewBOActDisclaimer();

    void showBOActDisclaimerDialog(FragmentManager fragmentManager);

    void showWaitingRoomNotification();

    /** Whether the app holds the permission; when not, the activity showing the view asks for it (requestCode). */
    boolean requestWhiteboardPermission(View view, String permission, int requestCode);

    /** Shows the user's avatar (its file, else the default picture) in the view. */
    void loadImage(AvatarLoadParam param);
}
