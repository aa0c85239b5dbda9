/*
 * Collapsing the search item clears and submits an empty query, blanks the shared Search object's
 * text and the adapter's search string, and hides the search toolbar with a circle reveal.
 * Expanding it focuses the search field.
 */
package com.zoho.chat.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import com.zoho.chat.ktx.ViewExtensionsKt;
import com.zoho.chat.utils.ViewUtil;

class FormsNativeSearchExpandListener implements MenuItem.OnActionExpandListener {
    final FormsNativeSelectActivity activity;
    final SearchView searchView;

   public FormsNativeSearchExpandListener(final FormsNativeSelectActivity activity, final SearchView searchView) {
        this.activity = activity;
        this.searchView = searchView;
    }


    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        this.searchView.setQuery("", true);
        this.activity.getSearchObj().updateData("");
        this.activity.forms_native_adapter.updatesrch("");
        ViewExtensionsKt.circleReveal(this.activity.searchtollbar, 1, true, false);
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        this.searchView.requestFocus();
        // Recolors the search toolbar 50 ms later, posted on the activity's main handler instead
        // of running at once.
        this.activity.getMainHandler().postDelayed(this::changeToolbarBackColor, 50L);
        return true;
    }
    
    void changeToolbarBackColor() {
        ViewUtil.changeToolbarBackColor(this.activity.getCliqUser(), this.activity.searchtollbar);
    }
}
