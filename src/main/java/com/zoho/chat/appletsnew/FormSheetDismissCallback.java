/*
 * Bottom sheet callback that closes the hosting dialog once the sheet reaches the hidden state, so
 * swiping the sheet away also dismisses the dialog; slide offsets are ignored.
 */
package com.zoho.chat.appletsnew;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

class FormSheetDismissCallback extends BottomSheetBehavior.BottomSheetCallback{

        final FormSelectClickListener parent;
        final Dialog dialog;
        public FormSheetDismissCallback(FormSelectClickListener parent,Dialog dialog){
            this.parent = parent;
            this.dialog = dialog;
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState){
            // Only the hidden state dismisses; dragging, settling, collapsed and expanded states
            // leave the dialog open.
            if(newState == BottomSheetBehavior.STATE_HIDDEN){
                dialog.dismiss();
            }

        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset){
        }


}
