/*
 * Covers eleven click targets of the screen-share fragment with one class, choosing a static
 * handler by mode and passing the fragment and the clicked view. Modes 0 to 9 each map to their
 * own handler; any other value, including 10 or a negative number, reaches the add-user handler.
 */
package com.zoho.cliq.avlibrary.ui;

import android.view.View;

public final class ScreenShareClickListener implements View.OnClickListener {
    public final ScreenShareViewFragment fragment;
    public final int mode;

    public ScreenShareClickListener(ScreenShareViewFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View v) {
        // Example: a listener built with mode 4 calls onMuteMicClicked, while one built with mode
        // 11 falls to the default and calls onAddUserClicked; a new target needs its own case
        // placed before that default.
        switch (mode) {
            case 0 -> ScreenShareViewFragment.onControlTempViewClicked(fragment, v);
            case 1 -> ScreenShareViewFragment.onScreenShareLayoutClicked(fragment, v);
            case 2 -> ScreenShareViewFragment.onBackIconClicked(fragment, v);
            case 3 -> ScreenShareViewFragment.onEndCallClicked(fragment, v);
            case 4 -> ScreenShareViewFragment.onMuteMicClicked(fragment, v);
            case 5 -> ScreenShareViewFragment.onCamToggleClicked(fragment, v);
            case 6 -> ScreenShareViewFragment.onSpeakerOrCamSwitchClicked(fragment, v);
            case 7 -> ScreenShareViewFragment.onAudioOutputClicked(fragment, v);
            case 8 -> ScreenShareViewFragment.onShareVideoConfirmed(fragment, v);
            case 9 -> ScreenShareViewFragment.onShareVideoCancelClicked(fragment, v);
            default -> ScreenShareViewFragment.onAddUserClicked(fragment, v);
        }
    }
}
