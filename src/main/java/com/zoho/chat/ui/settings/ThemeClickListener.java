/*
 * Routes clicks on the theme settings screen to six static ThemeActivity handlers: four mode
 * choices (always on, scheduled, system, disable) and the from-time and to-time fields.
 */
package com.zoho.chat.ui.settings;

import android.view.View;

public final class ThemeClickListener implements View.OnClickListener {

    public final int selector;
    public final ThemeActivity activity;

    public ThemeClickListener(ThemeActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Selectors 0 to 3 are the mode options and 4 is the from-time field; 5 or any other value
        // is the to-time field.
        switch (selector) {
            case 0: com.zoho.chat.ui.settings.ThemeActivity.onAlwaysOnClick(activity, view); return;
            case 1: com.zoho.chat.ui.settings.ThemeActivity.onScheduledClick(activity, view); return;
            case 2: com.zoho.chat.ui.settings.ThemeActivity.onSystemClick(activity, view); return;
            case 3: com.zoho.chat.ui.settings.ThemeActivity.onDisableClick(activity, view); return;
            case 4: com.zoho.chat.ui.settings.ThemeActivity.onFromTimeClick(activity, view); return;
            default: com.zoho.chat.ui.settings.ThemeActivity.onToTimeClick(activity, view); return;
        }
    }
}
