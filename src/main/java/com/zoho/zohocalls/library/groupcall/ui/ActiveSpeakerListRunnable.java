/*
 * Defers work on a member list to ActiveSpeakerModeFragment: run picks one of two static tasks by
 * the action code and hands each the fragment and the list stored at construction.
 */
package com.zoho.zohocalls.library.groupcall.ui;

import java.util.ArrayList;

public final class ActiveSpeakerListRunnable implements Runnable {
    public final int action;
    public final ActiveSpeakerModeFragment fragment;
    /**
     * Raw ArrayList stored by reference, so the task sees the list's contents as they are at run
     * time, not at construction.
     */
    public final ArrayList list;

    public ActiveSpeakerListRunnable(ActiveSpeakerModeFragment fragment, ArrayList list, int i) {
        this.action = i;
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public final void run() {
        int item = this.action;
        ArrayList memberList = this.list;
        ActiveSpeakerModeFragment fragment = this.fragment;
        switch (item) {
            case 0:
                ActiveSpeakerModeFragment.runListTask0(fragment, memberList);
                break;
            default:
                ActiveSpeakerModeFragment.runListTask1(fragment, memberList);
                break;
        }
    }
}
