package com.zoho.chat.ui;

import com.zoho.chat.utils.ViewUtil;

/**
 * Runs 50 ms after the search item of {@link MutedOrUnreadActivity} expands (posted through
 * SearchToolbarRunnable kind 13): paints the search toolbar in the user's app colour.
 */
public final class MutedOrUnreadSearchToolBarColorHandler {
    private MutedOrUnreadSearchToolBarColorHandler() {
    }

    public static void changeSearchToolBarColor(MutedOrUnreadActivity activity) {
        if (activity == null || activity.isFinishing() || activity.searchToolBar == null) return;
        ViewUtil.changeToolbarBackColor(activity.cliqUser, activity.searchToolBar);
    }
}
