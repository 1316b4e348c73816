package us.zoom.module.api.bo;

import android.content.Context;

import us.zoom.module.api.IZmService;

/** The breakout-room module's service: its rooms' state and what the other modules may ask of them. */
public interface IZmBOService extends IZmService {
    boolean assignMasterConfHost(long userId);

    boolean canBeAssignedHost(long userId, boolean isDonotAssignAsHost);

    boolean canSelectBO();

    void checkBOStatus();

    void closeAllBOUI();

    boolean endAllBO();

    boolean endBO(int productType);

    /** The room of this client of that kind (1 its assigned room, 2 or 3 the room it is in), or null. */
    Object getMyBOMeeting(int productType);

    String getMyBOMeetingName(int productType);

    int getStopWaitingSeconds();

    void ininJni(long controlPtr);

    boolean initialized();

    boolean isAutoJoinEnable();

    boolean isBOJoinButtonNeedShow();

    boolean isBONotStopping();

    boolean isBOStartedAndUnassigned();

    boolean isBOStarted();

    boolean isBOStopping();

    boolean isBackToMainSessionEnabled();

    boolean isInBOController();

    boolean isInBOMeeting();

    boolean isParticipantsChooseRoomEnabled();

    boolean isTimerAutoEndEnabled();

    boolean isTimerEnabled();

    <T> boolean isUserInBOMeeting(T meeting, String userId);

    boolean joinBO(String bid, int productType);

    boolean leaveBO();

    void observe(Context context);

    void onClickJoinBO();

    void removeObserve(Context context);

    void requestBOForHelp();

    void requestForHelp();
}
