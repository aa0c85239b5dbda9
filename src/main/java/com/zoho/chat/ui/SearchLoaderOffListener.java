/*
 * Click handler that turns off the search loader in the select sheet's toolbar through the forms
 * activity, leaving the query and the listed options as they are.
 */
package com.zoho.chat.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

class SearchLoaderOffListener implements View.OnClickListener {

  final Toolbar formSelectToolbar;
  final FormSelectSheetClickListener parent;

  public SearchLoaderOffListener(final FormSelectSheetClickListener parent, final Toolbar formSelectToolbar) {

    this.parent = parent;
    this.formSelectToolbar = formSelectToolbar;
  }

  @Override
  public void onClick(View view) {
    parent.formsActivity.toggleSearchLoader(formSelectToolbar, false);
  }
}
