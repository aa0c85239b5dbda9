/*
 * Closes the dialog when its bottom sheet reaches the hidden state, whether from a swipe or from
 * BottomSheetDismissDialog hiding it; that second dismiss finds the sheet hidden and closes the
 * window.
 */
package com.zoho.chat.ui;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {

  final Dialog formInputSelectDialog;
  final FormSelectSheetClickListener parent;

  public SheetCallback(final FormSelectSheetClickListener parent, final Dialog formInputSelectDialog) {

    this.parent = parent;
    this.formInputSelectDialog = formInputSelectDialog;
  }

  @Override
  public void onStateChanged(@NonNull View bottomSheet, int newState) {
    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
      formInputSelectDialog.dismiss();
    }
  }

  /**
   * Slide progress needs no handling; only the final state matters.
   */
  @Override
  public void onSlide(@NonNull View bottomSheet, float slideOffset) {
  }
}
