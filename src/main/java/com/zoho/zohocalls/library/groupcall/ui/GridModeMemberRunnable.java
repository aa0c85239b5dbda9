/*
 * Defers work about a single call member to GridModeFragment: run passes the fragment and the
 * member captured at construction to one of five static tasks selected by the action code.
 */
package com.zoho.zohocalls.library.groupcall.ui;

import com.zoho.zohocalls.library.groupcall.data.ZCMember;

public final class GridModeMemberRunnable implements Runnable {
    public final int action;
    public final GridModeFragment fragment;
    /**
     * Captured at construction, so the task acts on this reference whatever has changed in the
     * fragment by run time.
     */
    public final ZCMember member;

    public GridModeMemberRunnable(GridModeFragment fragment, ZCMember member, int i) {
        this.action = i;
        this.fragment = fragment;
        this.member = member;
    }

    @Override
    public final void run() {
        int item = this.action;
        ZCMember member = this.member;
        GridModeFragment fragment = this.fragment;
        switch (item) {
            case 0:
                GridModeFragment.runMemberTask0(fragment, member);
                break;
            case 1:
                GridModeFragment.runMemberTask1(fragment, member);
                break;
            case 2:
                GridModeFragment.runMemberTask2(fragment, member);
                break;
            case 3:
                GridModeFragment.runMemberTask3(fragment, member);
                break;
            // Codes outside 0 to 3 run the fifth task.
            default:
                GridModeFragment.runMemberTask4(fragment, member);
                break;
        }
    }
}
