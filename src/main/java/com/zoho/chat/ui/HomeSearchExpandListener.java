package com.zoho.chat.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import com.zoho.chat.R;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.chats.Search;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;

    class HomeSearchExpandListener implements MenuItem.OnActionExpandListener {
        final /* synthetic */ MyBaseActivity this$0;
        final /* synthetic */ SearchView val$searchView;

        public HomeSearchExpandListener(final MyBaseActivity outer,final SearchView searchView) {
            this$0 = outer;
            val$searchView = searchView;
        }

        public static void invokeActionExpandHandler(final HomeSearchExpandListener o) {
            ViewUtil.changeToolbarBackColor(MyBaseActivity.accessCliqUser(o.this$0), o.this$0.searchtollbar);
        }

        @Override
        public boolean onMenuItemActionExpand(final MenuItem menuItem) {
            val$searchView.requestFocus();
            // The toolbar colour is changed 50 ms after expansion rather than straight away.
            MyBaseActivity.accessHandler(this$0).postDelayed(new SearchToolbarRunnable(this, 5), 50L);
            this$0.recentclick = false;
            final SearchFragment searchFragment = this$0.getSearchFragment();
            if (searchFragment != null) {
                searchFragment.resetQuantifier();
            }
            // Returning true lets the search item expand.
            return true;
        }

        @Override
        public boolean onMenuItemActionCollapse(final MenuItem menuItem) {
            // The flag skips source tracking for one collapse only. Resetting it means the next
            // collapse is tracked again.
            if (!MyBaseActivity.isSearchFlagSet(this$0)) {
                ActionsUtils.sourceAction(MyBaseActivity.accessCliqUser(this$0), ViewUtil.getCurrentTab(MyBaseActivity.accessViewPager(this$0)), "Search", "Home");
            }
            else {
                MyBaseActivity.resetSearchFlag(this$0);
            }
            final SearchFragment searchFragment = this$0.getSearchFragment();
            if (searchFragment != null) {
                final Search searchObject = searchFragment.getSearchObject();
                if (searchObject != null) {
                    // Clears the search results so a later expansion starts empty.
                    searchObject.updateData(null);
                }
            }
            this$0.circleReveal(R.id.searchtoolbar, 1, false, false);
            MyBaseActivity.onSearchCollapsed(this$0);
            this$0.showFab();
            // The back press comes last, after the search state, toolbar and FAB have been
            // restored.
            this$0.onBackPressed();
            return true;
        }
    }
