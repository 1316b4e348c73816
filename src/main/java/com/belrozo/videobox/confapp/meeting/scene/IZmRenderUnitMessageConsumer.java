package com.belrozo.videobox.confapp.meeting.scene;

import us.zoom.proguard.AudioStatusEvent;
import us.zoom.proguard.RaiseHandData;

/**
 * The meeting's events a render unit (or an extension over it) takes: a user's name, name tag,
 * skin tone, audio, video, network or picture changed, the active video, the spotlight, the focus
 * mode's or attention whitelist, the watermark or the avatar permission changed, the camera is
 * switched. A status without its event means the status of many users changed. By default each is
 * ignored.
 */
public interface IZmRenderUnitMessageConsumer {
    default void onNameChanged(RaiseHandData data) {
    }

    default void onNameTagChanged(RaiseHandData data) {
    }

    default void onSkintoneChanged(RaiseHandData data) {
    }

    default void onAudioStatusChanged(AudioStatusEvent event) {
    }

    default void onAudioStatusChanged() {
    }

    default void onVideoStatusChanged(AudioStatusEvent event) {
    }

    default void onVideoStatusChanged() {
    }

    default void onNetworkStatusChanged(AudioStatusEvent event) {
    }

    default void onNetworkStatusChanged() {
    }

    default void onPictureReady(AudioStatusEvent event) {
    }

    default void onPictureReady() {
    }

    default void onWatermarkStatusChanged() {
    }

    default void onVideoFocusModeWhitelistChanged() {
    }

    default void onAttentionWhitelistChanged() {
    }

    default void onAvatarPermissionChanged() {
    }

    default void onSpotlightStatusChanged() {
    }

    default void onActiveVideoChanged() {
    }

    default void onBeforeSwitchCamera() {
    }

    default void onAfterSwitchCamera() {
    }

    default void onNetworkRestrictionModeChanged() {
    }
}
