/*
 * Routes a switch's checked-state change to one of two static handlers on AnalyticsActivity,
 * chosen by the selector fixed at construction. The switch, activity, toggled button and new state
 * are all passed through unchanged.
 */
package com.zoho.chat.ui.settings;

import android.widget.CompoundButton;

import com.zoho.chat.ui.ThemeSwitch;

public final class AnalyticsCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int selector;
    public final ThemeSwitch themeSwitch;
    public final AnalyticsActivity activity;

    public AnalyticsCheckedListener(ThemeSwitch themeSwitch, AnalyticsActivity activity, int selector) {
        this.selector = selector;
        this.themeSwitch = themeSwitch;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Selector 0 picks the share-usage handler; every other value, including negative or large
        // ones, falls to the crash-report handler.
        switch (selector) {
            case 0: com.zoho.chat.ui.settings.AnalyticsActivity.onShareUsageChanged(themeSwitch,activity, button, isChecked); return;
            default: com.zoho.chat.ui.settings.AnalyticsActivity.onCrashReportChanged(themeSwitch,activity, button, isChecked); return;
        }
    }
}
