/*
 * Menu action-expand listener for the search item of a select sheet. Expanding opens the search
 * field, locks the bottom sheet and turns off nested scrolling on the list, then recolors the
 * toolbar after a short delay. Collapsing turns the search field back into an icon, unlocks the
 * sheet and restores nested scrolling. The sheet, list and toolbar are passed in once and used by
 * both callbacks.
 */
package com.zoho.chat.appletsnew;

import android.os.Handler;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.chat.chatview.util.LocakableBottomSheetBehaviour;

class FormSelectActionExpandListener implements MenuItem.OnActionExpandListener{

        final FormSelectClickListener parent;
        final SearchView searchView;
        final RecyclerView recyclerView;
        final com.zoho.chat.chatview.util.LocakableBottomSheetBehaviour bottomSheetBehavior;
        final Toolbar toolbar;

        public FormSelectActionExpandListener(FormSelectClickListener parent,SearchView searchView,final com.zoho.chat.chatview.util.LocakableBottomSheetBehaviour bottomSheetBehavior,final RecyclerView recyclerView,final Toolbar toolbar){
            this.parent = parent;
            this.searchView = searchView;
            this.bottomSheetBehavior = bottomSheetBehavior;
            this.recyclerView = recyclerView;
            this.toolbar = toolbar;
        }
        @Override
        public boolean onMenuItemActionExpand(MenuItem menuItem){
            searchView.setIconified(false);
            bottomSheetBehavior.setLocked(true);
            recyclerView.setNestedScrollingEnabled(false);
            searchView.requestFocus();
            // Posts the toolbar recolor 50 ms later on a Handler bound to the current thread's
            // looper, so it runs after the expand has been handled.
            new Handler().postDelayed(new FormSelectActionExpandRunnable(this), 50);
            return true;
        }
        @Override
        public boolean onMenuItemActionCollapse(MenuItem menuItem){
            searchView.setIconified(true);
            bottomSheetBehavior.setLocked(false);
            recyclerView.setNestedScrollingEnabled(true);
            return true;
        }
}
