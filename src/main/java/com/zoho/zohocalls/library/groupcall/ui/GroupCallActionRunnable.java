/*
 * Defers work on GroupCallActivity: run calls the activity's static runTask with the stored
 * activity, and that same call is made for every action code, so the code does not change what
 * runs.
 */
package com.zoho.zohocalls.library.groupcall.ui;

public final class GroupCallActionRunnable implements Runnable {
    public final int action;
    public final GroupCallActivity activity;

    public GroupCallActionRunnable(GroupCallActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int item = this.action;
        GroupCallActivity activity = this.activity;
        switch (item) {
            case 0:
                GroupCallActivity.runTask(activity);
                break;
            case 1:
                GroupCallActivity.runTask(activity);
                break;
            default:
                GroupCallActivity.runTask(activity);
                break;
        }
    }
}
