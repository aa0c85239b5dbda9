/*
 * Runs one of five actions on the fragment: modes 0 and 2 show and hide the controls toolbar, 1
 * launches add-participant, 3 starts the background ring animation, and any other value stops it.
 * Modes 3 and default call instance methods rather than static helpers.
 */
package com.zoho.cliq.avlibrary.ui;

public final class ScreenShareRunnable implements Runnable {
    public final ScreenShareViewFragment fragment;
    public final int mode;

    public ScreenShareRunnable(ScreenShareViewFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> ScreenShareViewFragment.showControlsToolbar(fragment);
            case 1 -> ScreenShareViewFragment.launchAddParticipant(fragment);
            case 2 -> ScreenShareViewFragment.hideControlsToolbar(fragment);
            case 3 -> fragment.startVidBackgroundRingAnimation();
            default -> fragment.stopVidBackgroudRingAnimation();
        }
    }
}
