/*
 * Forwards checked changes for the clip-copy and smart-reply toggles to static SecurityActivity
 * handlers. The SharedPreferences captured at construction is passed as the first argument on
 * every call, ahead of the activity, button and new state.
 */
package com.zoho.chat.ui.settings;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

public final class SecurityCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int selector;
    public final SharedPreferences preferences;
    public final SecurityActivity activity;

    public SecurityCheckedListener(SharedPreferences preferences, SecurityActivity activity, int selector) {
        this.selector = selector;
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Selector 0 reaches the clip-copy handler; every other value reaches smart reply.
        switch (selector) {
            case 0: com.zoho.chat.ui.settings.SecurityActivity.onClipCopyToggled(preferences,activity, button, isChecked); return;
            default: com.zoho.chat.ui.settings.SecurityActivity.onSmartReplyToggled(preferences,activity, button, isChecked); return;
        }
    }
}
