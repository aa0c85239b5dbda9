/*
 * Click handler that closes the dialog passed to its constructor whenever it is clicked, ignoring
 * which view was clicked.
 */
package com.zoho.chat.appletsnew;

import android.app.Dialog;
import android.view.View;

class FormSelectDismissClickListener implements View.OnClickListener{
        final FormSelectClickListener parent;
        final Dialog dialog;

        public FormSelectDismissClickListener(FormSelectClickListener parent, final Dialog dialog){
            this.parent = parent;
            this.dialog = dialog;
        }
        @Override
        public void onClick(View view) {
            dialog.dismiss();
        }
    }
