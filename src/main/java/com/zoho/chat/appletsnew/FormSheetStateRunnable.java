/*
 * Task that sets the select sheet's starting state from the parent's options: fully expanded when
 * there are none, collapsed to its peek height otherwise.
 */
package com.zoho.chat.appletsnew;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zoho.chat.chatview.util.LocakableBottomSheetBehaviour;

class FormSheetStateRunnable implements Runnable{

    final FormSelectClickListener parent;
    final com.zoho.chat.chatview.util.LocakableBottomSheetBehaviour bottomSheetBehavior;
    public FormSheetStateRunnable(FormSelectClickListener parent,com.zoho.chat.chatview.util.LocakableBottomSheetBehaviour bottomSheetBehavior){
        this.parent = parent;
        this.bottomSheetBehavior = bottomSheetBehavior;
    }
    @Override
    public void run(){
        // The options list is read when the task runs, so it must be non-null by then; e.g. zero
        // options expands the sheet.
        if(parent.newOptions.isEmpty()){
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }else{
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}
