/*
 * A click listener for notification settings rows that calls either the channel preview handler or
 * the channel vibrate handler of NotificationAdapter, with the adapter, the row position and the
 * holder.
 */
package com.zoho.chat.adapter;

import android.view.View;

public final class NotificationRowClickListener implements View.OnClickListener {

    final private int index;
    final private NotificationAdapter adapter;
    final private int position;
    final private NotificationAdapter.ViewHolder holder;

    /**
     * Passing the holder before the position selects index 0, the preview handler. The constructor
     * below takes the same arguments swapped and selects the vibrate handler, so argument order
     * alone decides the action.
     */
    public NotificationRowClickListener(NotificationAdapter adapter, NotificationAdapter.ViewHolder holder,int pos){
        index = 0;
        this.adapter = adapter;
        this.holder = holder;
        this.position = pos;
    }

    public NotificationRowClickListener(NotificationAdapter adapter, int pos, NotificationAdapter.ViewHolder holder){
        index = 1;
        this.adapter = adapter;
        this.position = pos;
        this.holder = holder;
    }


    @Override
    public final void onClick(View view) {
        switch(index){
            case 0:      NotificationAdapter.onChannelPreviewClick(adapter,position,holder,view);break;
            default:      NotificationAdapter.onChannelVibrateClick(adapter,position,holder,view);break;
        }
    }

}
