package com.zoho.zohocalls.library.groupcall.ui;

import android.view.View;

/**
 * Click listener for the active-speaker fragment's views. The code is fixed at construction, so
 * one instance always routes to the same handler whichever view it is attached to.
 */
public final class ActiveSpeakerActionClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final ActiveSpeakerModeFragment fragment;

    public ActiveSpeakerActionClickListener(ActiveSpeakerModeFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int item = this.action;
        ActiveSpeakerModeFragment fragment = this.fragment;
        // Codes 0 to 6 are the toolbar, the controls area, the shared screen, the scrim, mic,
        // camera and end call. A new handler needs its own case ahead of default.
        switch (item) {
            case 0:
                ActiveSpeakerModeFragment.onViewCreatedParticipantsClick(fragment);
                break;
            case 1:
                fragment.onControlsTempViewClick();
                break;
            case 2:
                fragment.onScreenShareParentLayoutClick();
                break;
            case 3:
                fragment.onControlsScrimClick();
                break;
            case 4:
                ActiveSpeakerModeFragment.onViewCreatedMuteMicClick(fragment);
                break;
            case 5:
                ActiveSpeakerModeFragment.onViewCreatedMuteCameraClick(fragment);
                break;
            case 6:
                ActiveSpeakerModeFragment.onViewCreatedEndCallClick(fragment);
                break;
            // Code 10 (the audio output button with Bluetooth present) and every other unmatched
            // value, negatives included, open the audio output dialog.
            default:
                ActiveSpeakerModeFragment.showAudioOutputDialog(fragment, v);
                break;
        }
    }
}
