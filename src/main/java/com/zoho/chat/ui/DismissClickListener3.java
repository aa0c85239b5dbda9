/*
 * Click handler that dismisses the given dialog; for a BottomSheetDismissDialog this starts the
 * hide animation, and the window closes when the sheet is hidden.
 */
package com.zoho.chat.ui;

import android.app.Dialog;
import android.view.View;

class DismissClickListener3 implements View.OnClickListener {

  final Dialog formInputSelectDialog;
  final FormSelectSheetClickListener parent;

  public DismissClickListener3(final FormSelectSheetClickListener parent, final Dialog formInputSelectDialog) {

    this.parent = parent;
    this.formInputSelectDialog = formInputSelectDialog;
  }

  @Override
  public void onClick(View v) {
    formInputSelectDialog.dismiss();
  }
}
