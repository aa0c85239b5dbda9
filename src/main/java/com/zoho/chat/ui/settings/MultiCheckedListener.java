/*
 * Serves checked-change events for several unrelated screens through one class. The selector picks
 * a static handler, and the Object target is cast to that handler's owner type just before the
 * call. The selector and the target's type must match, because a mismatch only shows up as a
 * ClassCastException when the button changes.
 */
package com.zoho.chat.ui.settings;

import android.widget.CompoundButton;

public final class MultiCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int selector;
    /**
     * Held as Object so the same listener type can carry a NotificationActivity, SecurityActivity,
     * ThemeActivity, CallFeedbackDialog, AdvancedSearchView or CollaboratorPresenceView.
     */
    public final Object target;

    public MultiCheckedListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // 0 is notification, 1 is security, 2 is theme, 3 is call feedback and 4 is search; 5 and
        // any other value go to CollaboratorPresenceView.
        switch (selector) {
            case 0: com.zoho.chat.ui.settings.NotificationActivity.onDndToggled((NotificationActivity)target, button, isChecked); return;
            case 1: com.zoho.chat.ui.settings.SecurityActivity.onReadReceiptToggled((SecurityActivity)target, button, isChecked); return;
            case 2: com.zoho.chat.ui.settings.ThemeActivity.onScheduleSwitchChanged((ThemeActivity)target, button, isChecked); return;
            case 3: com.zoho.cliq.avlibrary.ui.CallFeedbackDialog.onCheckChangedOption((com.zoho.cliq.avlibrary.ui.CallFeedbackDialog)target, button, isChecked); return;
            case 4: com.zoho.sheet.android.reader.feature.search.AdvancedSearchView.onToggleCheckedChanged((com.zoho.sheet.android.reader.feature.search.AdvancedSearchView)target, button, isChecked); return;
            default: com.zoho.sheet.android.reader.feature.userpresence.CollaboratorPresenceView.onUpSwitchChanged((com.zoho.sheet.android.reader.feature.userpresence.CollaboratorPresenceView)target, button, isChecked); return;
        }
    }
}
