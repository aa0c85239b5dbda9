/*
 * Click handler that closes the given dialog; a BottomSheetDismissDialog hides its sheet first and
 * closes the window once SheetCallback reports the sheet hidden.
 */
package com.zoho.chat.ui;

import android.app.Dialog;
import android.view.View;

class DismissClickListener2 implements View.OnClickListener {

  final Dialog formInputSelectDialog;
  final FormSelectSheetClickListener parent;

  public DismissClickListener2(final FormSelectSheetClickListener parent, final Dialog formInputSelectDialog) {

    this.parent = parent;
    this.formInputSelectDialog = formInputSelectDialog;
  }

  @Override
  public void onClick(View v) {
    formInputSelectDialog.dismiss();
  }
}
