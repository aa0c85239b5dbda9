/*
 * Click handler that empties the search field's query text.
 */
package com.zoho.chat.appletsnew;

import android.view.View;

import androidx.appcompat.widget.SearchView;

class FormSelectClearClickListener implements View.OnClickListener{

    final FormSelectClickListener parent;
    final SearchView searchView;

    public FormSelectClearClickListener(FormSelectClickListener parent,SearchView searchView){
        this.parent = parent;
        this.searchView = searchView;
    }

    @Override
    public void onClick(View view) {
        // The cleared text reaches the search view's query-text listener, which shows the options
        // again, and the true flag also requests a submit.
        searchView.setQuery(null, true);
    }
}
