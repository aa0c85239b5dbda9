/*
 * Click handler that dismisses the dialog given to its constructor on any click, doing nothing
 * with the clicked view.
 */
package com.zoho.chat.appletsnew;

import android.app.Dialog;
import android.view.View;

class FormSelectCloseClickListener implements View.OnClickListener{
        final FormSelectClickListener parent;
        final Dialog dialog;

        public FormSelectCloseClickListener(FormSelectClickListener parent, final Dialog dialog){
            this.parent = parent;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            dialog.dismiss();
        }
    }
