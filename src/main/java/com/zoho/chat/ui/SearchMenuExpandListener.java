/*
 * Reacts to the search menu item of ReminderAssigneesActivity opening and closing. Closing clears
 * the query and shrinks the search toolbar away with circleReveal; opening focuses the SearchView
 * and posts a runnable to the activity's main handler 50 ms later.
 */
package com.zoho.chat.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import com.zoho.chat.R;
import com.zoho.chat.utils.ViewUtil;

class SearchMenuExpandListener implements MenuItem.OnActionExpandListener {
        final ReminderAssigneesActivity activity;
        final SearchView searchView;

        public SearchMenuExpandListener(final ReminderAssigneesActivity activity, final SearchView searchView) {
            this.activity = activity;
            this.searchView = searchView;
        }

        /**
         * Static entry point that runs the private recolor, which applies the account's back color
         * to the activity's search toolbar.
         */
        public static void runToolbarColorUpdate(SearchMenuExpandListener listener) {
            listener.updateToolbarBackColor();
        }

        private void updateToolbarBackColor() {
            ViewUtil.changeToolbarBackColor(ReminderAssigneesActivity.getCliqUser(activity),activity.searchtollbar);
        }

        @Override
        public boolean onMenuItemActionCollapse(MenuItem item) {
            searchView.setQuery("", true);
            activity.circleReveal(R.id.searchtoolbar, 1, true, false);
            return true;
        }

        @Override
        public boolean onMenuItemActionExpand(MenuItem item) {
            searchView.requestFocus();
            ReminderAssigneesActivity.getMainHandler(activity).postDelayed(new SearchToolbarRunnable(this, 6), 50);
            return true;
        }
    }
