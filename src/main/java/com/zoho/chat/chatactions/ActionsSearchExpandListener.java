/*
 * Reacts to the search menu item of ActionsActivity expanding and collapsing. Expanding opens the
 * SearchView, marks search visible, stops tab swiping and posts a DispatchRunnable on the
 * activity's handler to run 50 ms later. Collapsing logs a search action for the selected tab,
 * hides the search bar, iconifies the view and marks search hidden.
 */
package com.zoho.chat.chatactions;

import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import com.zoho.chat.utils.CommonUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;

class ActionsSearchExpandListener implements MenuItem.OnActionExpandListener {
    final ActionsActivity actionsActivity;
    final SearchView searchView;

    public ActionsSearchExpandListener(final ActionsActivity actionsActivity, final SearchView searchView) {
        this.actionsActivity = actionsActivity;
        this.searchView = searchView;
    }

    private void expandSearchToolbar() {
        ViewUtil.changeToolbarBackColor(ActionsActivity.getCliqUser(actionsActivity), actionsActivity.search_toolbar);
    }

    /**
     * Static bridge so other classes in the package can run the private toolbar recolouring.
     */
    public static void expandSearchToolbar(final ActionsSearchExpandListener listener) {
        listener.expandSearchToolbar();
    }

    @Override
    public boolean onMenuItemActionCollapse(final MenuItem menuItem) {
        // The source passed to tracking comes from the view pager fragment at the currently
        // selected tab position.
        ActionsUtils.sourceTabAction(ActionsActivity.getCliqUser(actionsActivity), "Header actions", CommonUtil.getSourceForFragment(ActionsActivity.getCliqUser(actionsActivity), ActionsActivity.getActionsBaseFragment(actionsActivity).getViewPagerAdapter().getItem(actionsActivity.tabLayout.getSelectedTabPosition())), "Search", "Home");
        ActionsActivity.callHideSearchBar(actionsActivity);
        searchView.setIconified(true);
        actionsActivity.setSearchVisible(false);
        // Returning true lets the menu item complete its collapse; false would keep it expanded.
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(final MenuItem menuItem) {
        searchView.setIconified(false);
        actionsActivity.setSearchVisible(true);
        ActionsActivity.getActionsBaseFragment(actionsActivity).getViewPager().disableSwipeGesture();
        // The runnable goes through the activity's handler and runs after 50 ms, by which time
        // this callback has already returned true.
        ActionsActivity.getMhander(actionsActivity).postDelayed(new DispatchRunnable(this, 0), 50L);
        return true;
    }
}
