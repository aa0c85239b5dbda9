package com.zoho.chat.appletsnew;

import android.app.Dialog;
import android.view.View;

class FormSelectCancelClickListener implements View.OnClickListener{
    final FormsFragment$7 parent;
    final Dialog dialog;

    public FormSelectCancelClickListener(FormsFragment$7 parent, final Dialog dialog){
        this.parent = parent;
        this.dialog = dialog;
    }

    /**
     * Closes the dialog without calling updateSelectedItems, so nothing is committed.
     */
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
