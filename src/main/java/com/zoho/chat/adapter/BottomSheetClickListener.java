/*
 * Forwards a view click to one of two static BottomSheetAdapter handlers, chosen by the index
 * fixed at construction, and passes along the stored adapter and window actions.
 */
package com.zoho.chat.adapter;

import android.view.View;

import com.zoho.chat.constants.ChatWindowActions;

public final class BottomSheetClickListener implements View.OnClickListener
{
    private final int index;
    private final ChatWindowActions actions;
    private final BottomSheetAdapter adapter;

    public BottomSheetClickListener(BottomSheetAdapter adapter,ChatWindowActions actions,int index){
        this.index = index;
        this.adapter = adapter;
        this.actions = actions;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 selects the tap handler; every other value, including negative ones, goes to the
        // click handler.
        switch(index){

            case 0:   BottomSheetAdapter.onWindowActionTap(adapter,actions,view); break;
            default:   BottomSheetAdapter.onWindowActionClick(adapter,actions,view); break;


        }
    }
}
