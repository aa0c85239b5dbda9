/*
 * Forwards a compound button's checked change to one of four instance methods on
 * ChatWindowActivity, picked by the selector fixed at construction, so one listener class serves
 * several toggles.
 */
package com.zoho.chat.ui.settings;

import android.widget.CompoundButton;

public final class ChatWindowCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int selector;
    public final ChatWindowActivity activity;

    public ChatWindowCheckedListener(ChatWindowActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // 0 lists threads, 1 hides muted, 2 handles the return key; 3 or any other value, such as
        // -1, reaches the voice-confirm handler.
        switch (selector) {
            case 0: activity.onListThreadsToggled(button, isChecked); return;
            case 1: activity.onHideMutedToggled(button, isChecked); return;
            case 2: activity.onReturnKeyToggled(button, isChecked); return;
            default: activity.onVoiceConfirmToggled(button, isChecked); return;
        }
    }
}
