/*
 * Drives the home search toolbar as its menu item expands and collapses. Expanding focuses the
 * search field, schedules a toolbar update 50 ms later and resets the search fragment's
 * quantifier. Collapsing records a search source action unless a flag on the activity says to skip
 * it, and clears the search data. It then hides the search toolbar with a circular reveal, shows
 * the FAB again and triggers back navigation.
 */
package com.zoho.chat.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import com.zoho.chat.R;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.chats.Search;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;

    class HomeSearchExpandListener implements MenuItem.OnActionExpandListener {
        final MyBaseActivity activity;
        final SearchView searchView;

        public HomeSearchExpandListener(final MyBaseActivity outer,final SearchView searchView) {
            this.activity = outer;
            this.searchView = searchView;
        }

        public static void invokeActionExpandHandler(final HomeSearchExpandListener o) {
            // Recolors the search toolbar background for the activity's current user.
            ViewUtil.changeToolbarBackColor(MyBaseActivity.accessCliqUser(o.activity), o.activity.searchtollbar);
        }

        @Override
        public boolean onMenuItemActionExpand(final MenuItem menuItem) {
            searchView.requestFocus();
            // Runs SearchToolbarRunnable of kind 5 on the activity's handler 50 ms later, after
            // this callback has returned.
            MyBaseActivity.accessHandler(activity).postDelayed(new SearchToolbarRunnable(this, 5), 50L);
            activity.recentclick = false;
            final SearchFragment searchFragment = activity.getSearchFragment();
            if (searchFragment != null) {
                searchFragment.resetQuantifier();
            }
            // Returning true lets the item expand; false would keep it collapsed.
            return true;
        }

        @Override
        public boolean onMenuItemActionCollapse(final MenuItem menuItem) {
            // When the flag is set, this collapse is not tracked and the flag is cleared instead,
            // so a later collapse is logged again.
            if (!MyBaseActivity.isSearchFlagSet(activity)) {
                ActionsUtils.sourceAction(MyBaseActivity.accessCliqUser(activity), ViewUtil.getCurrentTab(MyBaseActivity.accessViewPager(activity)), "Search", "Home");
            }
            else {
                MyBaseActivity.resetSearchFlag(activity);
            }
            final SearchFragment searchFragment = activity.getSearchFragment();
            // The search data is reset only when both the fragment and its search object exist.
            if (searchFragment != null) {
                final Search searchObject = searchFragment.getSearchObject();
                if (searchObject != null) {
                    searchObject.updateData(null);
                }
            }
            activity.circleReveal(R.id.searchtoolbar, 1, false, false);
            MyBaseActivity.onSearchCollapsed(activity);
            activity.showFab();
            // Back navigation is triggered only after the toolbar and the FAB have been restored.
            activity.onBackPressed();
            return true;
        }
    }
