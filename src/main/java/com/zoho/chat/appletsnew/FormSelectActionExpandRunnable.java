/*
 * Delayed task from the search-expand listener that recolors the toolbar for the user obtained
 * through the listener's parent chain.
 */
package com.zoho.chat.appletsnew;

import com.zoho.chat.utils.ViewUtil;

class FormSelectActionExpandRunnable implements Runnable{

    final FormSelectActionExpandListener parent;

    public FormSelectActionExpandRunnable(FormSelectActionExpandListener parent){
        this.parent = parent;
    }

    @Override
    public void run() {
        ViewUtil.changeToolbarBackColor(FormsFragment.getCliqUser(parent.parent.outer),parent.toolbar);
    }
}
