/*
 * Runs one of four MyBaseActivity actions that take a string, passing the activity and string
 * captured at construction to the chosen static helper.
 */
package com.zoho.chat.ui;

public final class MyBaseActivityStringTask implements Runnable {
    public final MyBaseActivity activity;
    public final String str;
    public final int kind;
    public MyBaseActivityStringTask(MyBaseActivity activity, String s, int kind) { this.activity = activity; str = s; this.kind = kind; }
    @Override public void run() {
        switch (kind) {
            case 0: MyBaseActivity.handleNewSelection(activity, str); break;
            case 1: MyBaseActivity.runLoadNetworkImg(activity, str); break;
            case 2: MyBaseActivity.onClientSyncSuccessString(activity, str); break;
            // Kind 3 and any unlisted value handle call status.
            default: MyBaseActivity.handleCallStatus(activity, str); break;
        }
    }
}
