/*
 * Click handler whose only action is dismissing the dialog passed to its constructor, whatever
 * view was clicked.
 */
package com.zoho.chat.appletsnew;

import android.app.Dialog;
import android.view.View;

class FormSelectCancelClickListener implements View.OnClickListener{
    final FormSelectClickListener parent;
    final Dialog dialog;

    public FormSelectCancelClickListener(FormSelectClickListener parent, final Dialog dialog){
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
