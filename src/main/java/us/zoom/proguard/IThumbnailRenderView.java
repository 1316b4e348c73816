package us.zoom.proguard;

/**
 * What the main thumbnail's view takes from the meeting (user and conference commands, camera
 * switches, refreshes) and where it sits under the toolbar.
 */
public interface IThumbnailRenderView {
    void onVideoFocusModeWhitelistChanged();

    /** Conference command 185: the watermark changed. */
    void onConfCmd185();

    /** Conference command 144: whether users' pictures show changed. */
    void onConfCmd144();

    /** PT common event 3: the video's aspect mode changed. */
    void onPtCommonEvent3();

    void onUpdateView();

    void onSpotlightStatusChanged();

    /** User commands 15 and 16: users' pictures are ready. */
    void onUsersStatus15Or16(AudioStatusEvent event);

    /** User command 17: users' network changed. */
    void onUsersStatus17(AudioStatusEvent event);

    /** User commands 10 and 83: users' audio changed. */
    void onUsersStatus10Or83(AudioStatusEvent event);

    /** User command 5: users' video changed. */
    void onUsersStatus5(AudioStatusEvent event);

    /** User command 46: a user's name changed. */
    void onUserStatus46(RaiseHandData data);

    void onRaiseHandData(RaiseHandData data);

    /** User command 98: a user's name tag changed. */
    void onUserStatus98(RaiseHandData data);

    /** User command 11: the video's size changed. */
    void onUserStatus11();

    /** The camera is about to switch (true) or has switched (false). */
    void onSwitchCamera(boolean beforeSwitch);

    void onRefreshView();

    default int getToolbarVisibleHeight() {
        return 0;
    }

    default int getTopBarVisibleHeight() {
        return 0;
    }
}
