/*
 * Dialog whose dismiss first slides its bottom sheet out of view and closes the window only once
 * the sheet is already hidden, so closing animates the sheet away.
 */
package com.zoho.chat.ui;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zoho.chat.chatview.util.LocakableBottomSheetBehaviour;

class BottomSheetDismissDialog extends Dialog  {

  final LocakableBottomSheetBehaviour mBottomSheetBehavior;
  final FormSelectSheetClickListener parent;

  public BottomSheetDismissDialog(final FormSelectSheetClickListener parent, @NonNull Context context, int themeResId, final LocakableBottomSheetBehaviour mBottomSheetBehavior) {
    super(context, themeResId);
    this.parent = parent;
    this.mBottomSheetBehavior = mBottomSheetBehavior;
  }

  @Override
  public void dismiss() {
    if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
      super.dismiss();
    } else {
      // Hiding is enabled first because a behaviour that is not hideable ignores the hidden state;
      // SheetCallback then calls dismiss again, which now closes the window.
      mBottomSheetBehavior.setHideable(true);
      mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
  }
}
