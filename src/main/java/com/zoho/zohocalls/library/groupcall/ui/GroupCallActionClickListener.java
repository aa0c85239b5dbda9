/*
 * Routes clicks on group-call screen views to GroupCallActivity, giving the chosen static handler
 * the activity, the GroupCallService captured at construction and the clicked view. The action
 * code picks one of seven handlers, so each button is wired with its own listener instance and
 * code.
 */
package com.zoho.zohocalls.library.groupcall.ui;

import android.view.View;

public final class GroupCallActionClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final GroupCallActivity activity;
    /**
     * Captured when the listener is built and passed unchanged to every handler.
     */
    public final GroupCallService service;

    public GroupCallActionClickListener(GroupCallActivity activity, GroupCallService service, int i) {
        this.action = i;
        this.activity = activity;
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        int item = this.action;
        GroupCallService service = this.service;
        GroupCallActivity activity = this.activity;
        switch (item) {
            case 0:
                GroupCallActivity.onServiceViewClick0(activity, service, v);
                break;
            case 1:
                GroupCallActivity.onServiceViewClick1(activity, service, v);
                break;
            case 2:
                GroupCallActivity.onServiceViewClick2(activity, service, v);
                break;
            case 3:
                GroupCallActivity.onServiceViewClick3(activity, service, v);
                break;
            case 4:
                GroupCallActivity.onServiceViewClick4(activity, service, v);
                break;
            case 5:
                GroupCallActivity.onServiceViewClick5(activity, service, v);
                break;
            // Code 6 and every unmatched code, negatives included, go to the seventh handler.
            default:
                GroupCallActivity.onServiceViewClick6(activity, service, v);
                break;
        }
    }
}
