package com.zoho.chat.ui;

/**
 * Runnable that passes the captured ViewReactionsActivity to one of two static handlers,
 * selected by {@code kind}.
 */
public final class ViewReactionsRunnable implements Runnable {

    public static final int KIND_UPDATE_TOOLBAR_COLOR = 0;
    public static final int KIND_RELOAD_TABS          = 1;

    public final ViewReactionsActivity activity;
    public final int kind;

    public ViewReactionsRunnable(ViewReactionsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 0 updates the toolbar color. Any other value, not only KIND_RELOAD_TABS,
        // reloads the tabs.
        if (kind == KIND_UPDATE_TOOLBAR_COLOR) {
            ViewReactionsActivity$initSearchBar$2.updateToolbarColor(activity);
        } else {
            ViewReactionsActivity$onCreate$2.reloadTabs(activity);
        }
    }
}
