/*
 * When posted, runs one of two static BottomSheetAdapter routines on a stored adapter and view
 * holder, with the constructor's index choosing which one.
 */
package com.zoho.chat.adapter;

import androidx.recyclerview.widget.RecyclerView;

public final class BottomSheetRunnable implements Runnable
{
    private final int index;
    private final RecyclerView.ViewHolder holder;
    private final BottomSheetAdapter adapter;

    public BottomSheetRunnable(BottomSheetAdapter adapter,RecyclerView.ViewHolder holder,int index){
        this.index = index;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Index 0 binds the frequent emojis; any other index adds emoji views to the holder.
        switch(index){

            case 0:   BottomSheetAdapter.onBindFrequentEmojis(adapter,holder); break;
            default:   BottomSheetAdapter.addEmojiViewsToHolder(adapter,holder); break;


        }
    }
}
