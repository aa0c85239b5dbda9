/*
 * Runs deferred work in AddedAsAudioDeviceFragment: the code fixed at construction picks one of
 * eight static tasks, each taking only the fragment, so a task reads whatever state the fragment
 * holds when the runnable runs rather than when it was made.
 */
package com.zoho.zohocalls.library.groupcall.ui;

public final class AudioDeviceActionRunnable implements Runnable {
    public final int action;
    public final AddedAsAudioDeviceFragment fragment;

    public AudioDeviceActionRunnable(AddedAsAudioDeviceFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int item = this.action;
        AddedAsAudioDeviceFragment fragment = this.fragment;
        switch (item) {
            case 0:
                AddedAsAudioDeviceFragment.runTask0(fragment);
                return;
            case 1:
                AddedAsAudioDeviceFragment.runTask1(fragment);
                return;
            case 2:
                AddedAsAudioDeviceFragment.runTask2(fragment);
                return;
            case 3:
                AddedAsAudioDeviceFragment.runTask3(fragment);
                return;
            case 4:
                AddedAsAudioDeviceFragment.runTask4(fragment);
                return;
            case 5:
                AddedAsAudioDeviceFragment.runTask5(fragment);
                return;
            case 6:
                AddedAsAudioDeviceFragment.runTask6(fragment);
                return;
            // Codes 7 and up, and negatives, run the eighth task; a new task needs its own case
            // before default.
            default:
                AddedAsAudioDeviceFragment.runTask7(fragment);
                return;
        }
    }
}
