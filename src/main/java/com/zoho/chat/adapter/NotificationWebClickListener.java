/*
 * Sends a click on the web notification row to the sound or quiet handler of NotificationAdapter,
 * giving it the row holder and the adapter.
 */
package com.zoho.chat.adapter;

import android.view.View;

public final class NotificationWebClickListener implements View.OnClickListener {
    private final int index;
    private final NotificationAdapter adapter;
    private final NotificationAdapter.NotificationWebActiveViewHolder holder;

    public NotificationWebClickListener(NotificationAdapter.NotificationWebActiveViewHolder holder,NotificationAdapter adapter,int index){
        this.index = index;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 is the sound action; any other index is the quiet action.
        switch(index){
            case 0:   NotificationAdapter.onWebSoundClick(holder,adapter,view); break;
            default:   NotificationAdapter.onWebQuietClick(holder,adapter,view); break;


        }
    }



}
