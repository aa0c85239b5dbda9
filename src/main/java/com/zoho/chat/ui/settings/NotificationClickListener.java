/*
 * Routes clicks from the notification settings screen to one of six static NotificationActivity
 * handlers: four mute-duration choices, the app notification settings opener and the troubleshoot
 * opener. The selector is fixed per instance, so each clickable view needs its own listener.
 */
package com.zoho.chat.ui.settings;

import android.view.View;

public final class NotificationClickListener implements View.OnClickListener {

    public final int selector;
    public final NotificationActivity activity;

    public NotificationClickListener(NotificationActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Selectors 0 through 3 map to 1 hour, 8 hours, 1 day and 1 week. 4 opens app notification
        // settings, and any other value opens troubleshooting.
        switch (selector) {
            case 0: com.zoho.chat.ui.settings.NotificationActivity.onMute1HourClick(activity, view); return;
            case 1: com.zoho.chat.ui.settings.NotificationActivity.onMute8HourClick(activity, view); return;
            case 2: com.zoho.chat.ui.settings.NotificationActivity.onMute1DayClick(activity, view); return;
            case 3: com.zoho.chat.ui.settings.NotificationActivity.onMute1WeekClick(activity, view); return;
            case 4: com.zoho.chat.ui.settings.NotificationActivity.openAppNotificationSettings(activity, view); return;
            default: com.zoho.chat.ui.settings.NotificationActivity.openTroubleShoot(activity, view); return;
        }
    }
}
