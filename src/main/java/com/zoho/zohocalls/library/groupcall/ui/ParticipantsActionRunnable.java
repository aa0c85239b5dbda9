/*
 * Defers one of five ParticipantsFragment tasks: the action code picks between a static task on
 * the fragment and tasks on its onRingAllUsers, onRingUser and onViewCreated helper classes, each
 * given only the fragment.
 */
package com.zoho.zohocalls.library.groupcall.ui;

public final class ParticipantsActionRunnable implements Runnable {
    public final int action;
    public final ParticipantsFragment fragment;

    public ParticipantsActionRunnable(ParticipantsFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int item = this.action;
        ParticipantsFragment fragment = this.fragment;
        switch (item) {
            case 0:
                ParticipantsFragment.runTask(fragment);
                break;
            case 1:
                // Codes 1 and 2 both go to the onRingAllUsers callbacks class but to different
                // tasks, so they are not interchangeable.
                ParticipantsFragment$onRingAllUsers$callbacks$1.runTask0(fragment);
                break;
            case 2:
                ParticipantsFragment$onRingAllUsers$callbacks$1.runTask1(fragment);
                break;
            case 3:
                ParticipantsFragment$onRingUser$callbacks$1.runTask(fragment);
                break;
            // Codes 4 and up, and negatives, run the onViewCreated task.
            default:
                ParticipantsFragment$onViewCreated$3.runTask(fragment);
                break;
        }
    }
}
