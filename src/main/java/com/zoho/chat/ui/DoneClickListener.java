/*
 * Confirms the choices made in the select sheet. It checks the selection against the adapter's
 * limit, and only when the selection fits does it copy the choices back, hide the done button,
 * close the dialog and tell the activity the field changed. When the limit is exceeded only a
 * toast is shown and the sheet stays open.
 */
package com.zoho.chat.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.SearchView;

import com.zoho.chat.R;
import com.zoho.chat.adapter.FormSelectAdapter;
import com.zoho.chat.utils.ViewUtil;

class DoneClickListener implements View.OnClickListener {
  final SearchView searchView;
  final FormSelectAdapter finalFormSelectAdapter;
  final ImageButton formSelectDoneButton;
  final Dialog formInputSelectDialog;
  final FormSelectSheetClickListener parent;

  public DoneClickListener(final FormSelectSheetClickListener parent, final SearchView searchView, final FormSelectAdapter finalFormSelectAdapter, final ImageButton formSelectDoneButton, final Dialog formInputSelectDialog) {
    this.parent  = parent;
    this.searchView = searchView;
    this.finalFormSelectAdapter = finalFormSelectAdapter;
    this.formSelectDoneButton = formSelectDoneButton;
    this.formInputSelectDialog = formInputSelectDialog;
  }

  @Override
  public void onClick(View v) {
    // Focus is cleared first so the search box gives up the keyboard before the dialog closes.
    searchView.clearFocus();
    int maxCount = finalFormSelectAdapter.getMaxCount();
    // A max count of zero or less means no limit; e.g. with max 3 and 4 selected, the toast names
    // 3 and nothing is saved.
    if (maxCount > 0 && finalFormSelectAdapter.getSelectedCount() > maxCount) {
      ViewUtil.showToastMessage(parent.formsActivity, parent.formsActivity.getString(R.string.consents_form_select_maxexceed, maxCount));
    } else {
      finalFormSelectAdapter.updateSelectedItems(parent.newOptions, parent.inputSelectSingle, parent.newOptions);
      formSelectDoneButton.setVisibility(View.GONE);
      formInputSelectDialog.dismiss();
      boolean isOnChange = false;
      // The change callback is flagged only when the input map holds trigger_on_change set to
      // true; a missing key counts as false.
      if (parent.input.containsKey("trigger_on_change")) {
        boolean trigerOnChange = (boolean) parent.input.get("trigger_on_change");
        if (trigerOnChange) {
          isOnChange = true;
        }
      }
      // The activity is told about the change for this key whether or not the flag is set; only
      // isOnChange differs.
      parent.formsActivity.callOnChange(isOnChange, parent.keyname);
      ViewUtil.hideSoftKeyboard(parent.formsActivity);
    }
  }
}
