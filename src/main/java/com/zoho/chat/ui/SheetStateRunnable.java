/*
 * Chooses the sheet's opening state: with no local options the sheet expands fully, otherwise it
 * starts collapsed at its peek height.
 */
package com.zoho.chat.ui;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zoho.chat.chatview.util.LocakableBottomSheetBehaviour;

class SheetStateRunnable implements Runnable {

  final LocakableBottomSheetBehaviour mBottomSheetBehavior;
  final FormSelectSheetClickListener parent;

  public SheetStateRunnable(final FormSelectSheetClickListener parent, final LocakableBottomSheetBehaviour mBottomSheetBehavior) {

    this.parent = parent;
    this.mBottomSheetBehavior = mBottomSheetBehavior;
  }

  @Override
  public void run() {
    // An empty option list leaves nothing to preview at the peek height, so the whole sheet is
    // shown.
    if (parent.newOptions.isEmpty()) {
      mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    } else {
      mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
  }
}
