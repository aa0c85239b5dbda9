/*
 * Forwards checkbox changes on the storage usage screen to one of five static StorageUsageActivity
 * handlers. Every handler receives the same captured state: the activity, the array of checkboxes,
 * the array of sizes and a text view. The arrays are stored by reference, so changes made
 * elsewhere to their elements are visible on later calls.
 */
package com.zoho.chat.ui.settings;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zoho.chat.ui.FontTextView;

public final class StorageUsageCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int selector;
    public final StorageUsageActivity activity;
    public final CheckBox[] checkBoxes;
    /**
     * Elements are boxed Long, so individual entries can be null; the handlers receive the array
     * exactly as stored.
     */
    public final Long[] sizes;
    public final FontTextView view;

    public StorageUsageCheckedListener(StorageUsageActivity activity, CheckBox[] checkBoxes, Long[] sizes, FontTextView view, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.checkBoxes = checkBoxes;
        this.sizes = sizes;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Selectors 0 to 3 choose the applied, toggled, updated and refreshed handlers; any other
        // value reaches onCacheSelectionChanged.
        switch (selector) {
            case 0: com.zoho.chat.ui.settings.StorageUsageActivity.onCacheSelectionApplied(activity,checkBoxes,sizes,view, button, isChecked); return;
            case 1: com.zoho.chat.ui.settings.StorageUsageActivity.onCacheSelectionToggled(activity,checkBoxes,sizes,view, button, isChecked); return;
            case 2: com.zoho.chat.ui.settings.StorageUsageActivity.onCacheSelectionUpdated(activity,checkBoxes,sizes,view, button, isChecked); return;
            case 3: com.zoho.chat.ui.settings.StorageUsageActivity.onCacheSelectionRefreshed(activity,checkBoxes,sizes,view, button, isChecked); return;
            default: com.zoho.chat.ui.settings.StorageUsageActivity.onCacheSelectionChanged(activity,checkBoxes,sizes,view, button, isChecked); return;
        }
    }
}
