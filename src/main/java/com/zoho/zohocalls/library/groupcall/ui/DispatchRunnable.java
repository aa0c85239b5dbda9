package com.zoho.zohocalls.library.groupcall.ui;

import android.content.Context;

import com.zoho.zohocalls.library.groupcall.GroupCallRingObject;
import com.zoho.zohocalls.library.groupcall.data.ZCMember;

import java.util.ArrayList;

/**
 * Runs one of six deferred tasks across the participants, active-speaker, audio-device and
 * group-call screens, chosen by an action code; the two Object slots carry that task's arguments
 * and are cast in run to the types its case needs. The caller must pair each code with matching
 * argument types, since a mismatch only shows as a ClassCastException when the runnable runs.
 */
public final class DispatchRunnable implements Runnable {
    public final int action;
    public final Object first;
    public final Object second;

    public DispatchRunnable(Object first, Object second, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int item = this.action;
        Object second = this.second;
        Object first = this.first;
        switch (item) {
            case 0:
                ParticipantsFragment$onViewCreated$1$onScrollStateChanged$1.runListTask((ParticipantsFragment) first, (ArrayList) second);
                return;
            case 1:
                ActiveSpeakerModeFragment.runMemberTask((ActiveSpeakerModeFragment) first, (ZCMember) second);
                return;
            // Here the order is reversed: first is the member and second the fragment.
            case 2:
                AddedAsAudioDeviceFragment.runMemberTask((ZCMember) first, (AddedAsAudioDeviceFragment) second);
                return;
            case 3:
                GroupCallActivity.runContextTask((Context) first, (GroupCallActivity) second);
                return;
            case 4:
                ParticipantsFragment$onViewCreated$3.runRingObjectTask((ParticipantsFragment) first, (GroupCallRingObject) second);
                return;
            // Every code past 4, negatives included, expects a ParticipantsFragment and a String.
            default:
                ParticipantsFragment$updatesReceiver$1.runStringTask((ParticipantsFragment) first, (String) second);
                return;
        }
    }
}
