/*
 * Dialog tied to a lockable bottom sheet, where dismissing first slides the sheet out of view and
 * only closes the dialog once the sheet is already hidden.
 */
package com.zoho.chat.appletsnew;

import android.app.Dialog;
import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zoho.chat.chatview.util.LocakableBottomSheetBehaviour;

class FormSelectSheetDialog extends Dialog {
    final FormSelectClickListener sheetListener;
    final LocakableBottomSheetBehaviour bottomSheetBehavior;

    public FormSelectSheetDialog(final FormSelectClickListener sheetListener, Context context, int defstyle, final LocakableBottomSheetBehaviour bottomSheetBehavior) {
        super(context,defstyle);
        this.sheetListener = sheetListener;
        this.bottomSheetBehavior = bottomSheetBehavior;
    }

    @Override
    public void dismiss() {

        // A dismiss call while the sheet is still showing only starts the hide; the dialog closes
        // on a later call made once the state is STATE_HIDDEN.
        if(bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN){
            super.dismiss();
        }
        else{
            // Hiding must be allowed before STATE_HIDDEN is requested, since the behavior refuses
            // that state on a non-hideable sheet.
            bottomSheetBehavior.setHideable(true);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }

    }
}
