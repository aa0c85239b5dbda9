/*
 * Passes a tap, with the list given at construction, to one of two MyBaseActivity handlers:
 * forwardOngoingListClick for kind 0 and onOngoingListClicked otherwise.
 */
package com.zoho.chat.ui;

import android.view.View;

public final class MyBaseActivityListClickListener implements View.OnClickListener {
    public final MyBaseActivity activity;
    /**
     * Kept by reference, so each tap sees the list's contents at the moment of the click.
     */
    public final java.util.List successd;
    public final int kind;

    public MyBaseActivityListClickListener(MyBaseActivity target, java.util.List list, int kind) {
        this.activity = target;
        this.successd = list;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: MyBaseActivity.forwardOngoingListClick(activity, successd, v); break;
            default: MyBaseActivity.onOngoingListClicked(activity, successd, v); break;
        }
    }
}
