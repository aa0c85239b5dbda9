/*
 * Done-button handler for the select sheet. It checks the selection against the adapter's maximum
 * and either shows a limit toast or commits the selection. Committing updates the selected items
 * from the parent's options, hides the button, dismisses the dialog, notifies the owning fragment
 * for this key and hides the keyboard.
 */
package com.zoho.chat.appletsnew;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.SearchView;

import com.zoho.chat.R;
import com.zoho.chat.adapter.FormSelectAdapter;
import com.zoho.chat.utils.ViewUtil;

class FormSelectDoneClickListener implements View.OnClickListener{

    final FormSelectClickListener parent;
    final SearchView searchView;
    final Dialog dialog;
    final ImageButton doneButton;
    final FormSelectAdapter adapter;

    public FormSelectDoneClickListener(FormSelectClickListener parent,SearchView searchView, FormSelectAdapter adapter, ImageButton doneButton, Dialog dialog){
        this.parent = parent;
        this.searchView = searchView;
        this.dialog = dialog;
        this.doneButton = doneButton;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        searchView.clearFocus();
        int selectmaxcount = adapter.getMaxCount();
        // A max count of zero or less means no limit; e.g. with a max of 3 and 4 selected, the
        // toast shows and the sheet stays open.
        if(selectmaxcount >0 && adapter.getSelectedCount() > selectmaxcount){
            ViewUtil.showToastMessage(parent.outer.getContext(),parent.outer.getString(R.string.consents_form_select_maxexceed,selectmaxcount));
        }else{
            adapter.updateSelectedItems(parent.newOptions,parent.inputSelectSingle,parent.newOptions);
            doneButton.setVisibility(View.GONE);
            dialog.dismiss();
            // The change counts as a trigger only if the input map has trigger_on_change set to
            // true; a missing key gives false.
            boolean trigger = parent.input.containsKey("trigger_on_change") && (Boolean)parent.input.get("trigger_on_change");
            parent.outer.callOnChange(trigger,parent.keyName);
            ViewUtil.hideSoftKeyboard(parent.outer.getActivity());
        }
    }
}
