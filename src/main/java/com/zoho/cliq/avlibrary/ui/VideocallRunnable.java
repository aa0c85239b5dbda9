/*
 * Carries one of thirty no-argument actions on the video call activity, chosen by mode, so one
 * class serves every posted update for call state, screen share, network, audio, hold and timer
 * changes. Each case calls a static helper with the stored activity and returns nothing.
 */
package com.zoho.cliq.avlibrary.ui;

public final class VideocallRunnable implements Runnable {
    public final VideocallActivityV2 activity;
    public final int mode;

    public VideocallRunnable(VideocallActivityV2 activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The mode is fixed when the runnable is built and the class keeps no other state, so
        // running one instance twice repeats the same action.
        switch (mode) {
            case 0 -> VideocallActivityV2.dispatchVideoSwitchingInitiated(activity);
            case 1 -> VideocallActivityV2.dispatchCallStateUpdated(activity);
            case 2 -> VideocallActivityV2.runOnConnected(activity);
            case 3 -> VideocallActivityV2.dispatchRemoveScreenShareView(activity);
            case 4 -> VideocallActivityV2.dispatchReconnectionUpdated(activity);
            case 5 -> VideocallActivityV2.onCallUnbind(activity);
            case 6 -> VideocallActivityV2.invokeFadeoutIcon(activity);
            case 7 -> VideocallActivityV2.refreshCallUIState(activity);
            case 8 -> VideocallActivityV2.notifyCallHoldUpdated(activity);
            case 9 -> VideocallActivityV2.dispatchFadeInIcon(activity);
            case 10 -> VideocallActivityV2.dispatchFirstScreenShareFrame(activity);
            case 11 -> VideocallActivityV2.dispatchCallAnsweredFromOtherSide(activity);
            case 12 -> VideocallActivityV2.refreshAddUserUI(activity);
            // Mode 13 runs the time-update tick helper; each posting of such a runnable runs
            // exactly one tick.
            case 13 -> VideocallActivityV2.dispatchTimeUpdateTick(activity);
            case 14 -> VideocallActivityV2.onCallStateChanged(activity);
            case 15 -> VideocallActivityV2.dispatchNetworkUpdated(activity);
            case 16 -> VideocallActivityV2.dispatchNestedRemoteCamUpdate(activity);
            case 17 -> VideocallActivityV2.notifyReconnectStarted(activity);
            case 18 -> VideocallActivityV2.dispatchScheduledUpdate(activity);
            case 19 -> VideocallActivityV2.dispatchMuteOrEnableCamClick(activity);
            case 20 -> VideocallActivityV2.onCallReceivedByOtherSide(activity);
            case 21 -> VideocallActivityV2.dispatchRemoteCamUpdate(activity);
            case 22 -> VideocallActivityV2.dispatchAudioDeviceUpdate(activity);
            case 23 -> VideocallActivityV2.dispatchScreenShareTrackAdded(activity);
            case 24 -> VideocallActivityV2.dispatchSpeakerUpdated(activity);
            case 25 -> VideocallActivityV2.dispatchUpdateCallState(activity);
            case 26 -> VideocallActivityV2.dispatchMicrophoneUpdated(activity);
            case 27 -> VideocallActivityV2.invokeOpenScreenShareView(activity);
            case 28 -> VideocallActivityV2.notifyVideoTrackAdded(activity);
            // Every mode outside 0 to 28 reaches startCallFromSwipe: mode 29 and mode -1 both
            // start the call this way, so a new action needs a case above this default.
            default -> VideocallActivityV2.startCallFromSwipe(activity);
        }
    }
}
