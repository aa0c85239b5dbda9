/*
 * Dispatches storage-and-data clicks to five static StorageDataActivity toggles, each given the
 * SharedPreferences and activity held here. The two constructors take their arguments in different
 * orders: the two-argument one always fixes selector 3, and the three-argument one accepts any
 * selector.
 */
package com.zoho.chat.ui.settings;

import android.content.SharedPreferences;
import android.view.View;

public final class StorageDataPrefsClickListener implements View.OnClickListener {

    public final int selector;
    public final SharedPreferences preferences;
    public final StorageDataActivity activity;

    public StorageDataPrefsClickListener(SharedPreferences preferences, StorageDataActivity activity) {
        // Fixed to 3, so listeners built through this constructor always call
        // toggleMobileAudioDownload.
        selector = 3;
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 0 is Wi-Fi other, 1 is mobile other, 2 is Wi-Fi image and 3 is mobile audio; anything
        // else toggles Wi-Fi audio download.
        switch (selector) {
            case 0: com.zoho.chat.ui.settings.StorageDataActivity.toggleWifiOtherDownload(preferences,activity, view); return;
            case 1: com.zoho.chat.ui.settings.StorageDataActivity.toggleMobileOtherDownload(preferences,activity, view); return;
            case 2: com.zoho.chat.ui.settings.StorageDataActivity.toggleWifiImageDownload(preferences,activity, view); return;
            case 3: com.zoho.chat.ui.settings.StorageDataActivity.toggleMobileAudioDownload(preferences,activity, view); return;
            default: com.zoho.chat.ui.settings.StorageDataActivity.toggleWifiAudioDownload(preferences,activity, view); return;
        }
    }

    /**
     * Takes the activity before the preferences, the reverse of the two-argument constructor. It
     * stores whatever selector it is given.
     */
    public StorageDataPrefsClickListener(StorageDataActivity activity, SharedPreferences preferences, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.preferences = preferences;
    }
}
