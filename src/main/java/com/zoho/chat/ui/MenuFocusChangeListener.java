/*
 * Forwards search-field focus changes, along with a captured menu item, to the channel join screen
 * or the org list screen. Each constructor sets kind to match the activity type it receives, so
 * the cast in onFocusChange matches for instances built here.
 */
package com.zoho.chat.ui;

import android.view.MenuItem;
import android.view.View;

public final class MenuFocusChangeListener implements View.OnFocusChangeListener {
    public final BaseThemeActivity activity;
    public final MenuItem menuItem;
    public final int kind;

    public MenuFocusChangeListener(MenuItem item, com.zoho.chat.ui.ChannelToJoinActivity activity) {
        this.kind = 0;
        this.menuItem = item;
        this.activity = activity;
    }

    public MenuFocusChangeListener(com.zoho.chat.ui.ORGListActivity activity, MenuItem item) {
        this.kind = 1;
        this.activity = activity;
        this.menuItem = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0: ChannelToJoinActivity.onSearchFocusChange(menuItem, (ChannelToJoinActivity) activity, v, hasFocus); break;
            // Calls an instance method rather than a static helper and passes the menu item first.
            default: ((ORGListActivity) activity).onSearchFocusChanged(menuItem, v, hasFocus); break;
        }
    }
}
