/*
 * Sends a click from the contacts bottom sheet to either the video or the audio meeting handler of
 * ContactsAdapter, passing along the adapter and the dialog it was built with.
 */
package com.zoho.chat.adapter;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ContactsClickListener implements View.OnClickListener {
    private final int index;
    private final BottomSheetDialog dialog;
    private final ContactsAdapter adapter;

    public ContactsClickListener(ContactsAdapter adapter,BottomSheetDialog dialog,int index){
        this.index = index;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 takes the video meeting path; every other index takes the audio path.
        switch(index){
            case 0:   ContactsAdapter.videoMeetingClick(adapter,dialog,view); break;
            default:   ContactsAdapter.audioMeetingClick(adapter,dialog,view); break;

        }
    }



}
