/*
 * Click handler that closes the given dialog; when that dialog is a BottomSheetDismissDialog, the
 * sheet is hidden first and the window closes afterwards.
 */
package com.zoho.chat.ui;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

  final Dialog formInputSelectDialog;
  final FormSelectSheetClickListener parent;

  public DismissClickListener(final FormSelectSheetClickListener parent, final Dialog formInputSelectDialog) {

    this.parent = parent;
    this.formInputSelectDialog = formInputSelectDialog;
  }

  @Override
  public void onClick(View v) {
    formInputSelectDialog.dismiss();
  }
}
