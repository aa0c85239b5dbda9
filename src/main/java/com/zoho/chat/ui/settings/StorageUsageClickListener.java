/*
 * Lets a click on some view act on a single CheckBox. The selector picks one of five static
 * StorageUsageActivity helpers, and each receives the stored checkbox and the clicked view. The
 * checkbox is fixed at construction and can differ from the view that was clicked.
 */
package com.zoho.chat.ui.settings;

import android.view.View;
import android.widget.CheckBox;

public final class StorageUsageClickListener implements View.OnClickListener {

    public final int selector;
    public final CheckBox checkBox;

    public StorageUsageClickListener(CheckBox checkBox, int selector) {
        this.selector = selector;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        // 4 and every other unmatched value call switchCheckBox.
        switch (selector) {
            case 0: com.zoho.chat.ui.settings.StorageUsageActivity.toggleCheckedOnClick(checkBox, view); return;
            case 1: com.zoho.chat.ui.settings.StorageUsageActivity.toggleChecked(checkBox, view); return;
            case 2: com.zoho.chat.ui.settings.StorageUsageActivity.flipCheckBox(checkBox, view); return;
            case 3: com.zoho.chat.ui.settings.StorageUsageActivity.invertCheckBox(checkBox, view); return;
            default: com.zoho.chat.ui.settings.StorageUsageActivity.switchCheckBox(checkBox, view); return;
        }
    }
}
