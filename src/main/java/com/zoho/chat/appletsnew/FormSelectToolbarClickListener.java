/*
 * Click handler that hides the search loader on the given toolbar through the owning fragment
 * reached via the parent listener, whatever view was clicked.
 */
package com.zoho.chat.appletsnew;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

class FormSelectToolbarClickListener implements View.OnClickListener{

        final FormSelectClickListener parent;
        final Toolbar toolbar;
        public FormSelectToolbarClickListener(FormSelectClickListener parent, final Toolbar toolbar){
            this.parent = parent;
            this.toolbar = toolbar;
        }
    @Override
    public void onClick(View view) {
        parent.outer.toggleSearchLoader(toolbar, false);
    }
}
