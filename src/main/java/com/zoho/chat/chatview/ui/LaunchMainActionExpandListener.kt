/*
 * Switches the long-press bottom sheet between browsing and searching as the search menu item
 * expands or collapses, logging each change through ActionsUtils. Expanding opens and focuses the
 * search field, locks the sheet behaviour and turns off nested scrolling on the list; collapsing
 * undoes the lock and the scrolling change and iconifies the field again.
 */
package com.zoho.chat.chatview.ui

import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.chatview.util.LocakableBottomSheetBehaviour
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils

class LaunchMainActionExpandListener(private val fragment: MoreOptionDialogFragment, private val searchView: SearchView, private val mBottomSheetBehavior: LocakableBottomSheetBehaviour<*>, private val longPressRecyclerView: RecyclerView, private val longPressToolbar: Toolbar): MenuItem.OnActionExpandListener {
    override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
        ActionsUtils.sourceAction(fragment.cliqUser,"Long tap","Search","Home")
        searchView.isIconified = true
        mBottomSheetBehavior.setLocked(false)
        longPressRecyclerView.isNestedScrollingEnabled = true
        // Returning true lets the menu item go ahead and collapse.
        return true
    }

    override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
        ActionsUtils.sourceAction(fragment.cliqUser,"Chat window","Long tap","Search")
        searchView.isIconified = false
        mBottomSheetBehavior.setLocked(true)
        longPressRecyclerView.isNestedScrollingEnabled = false
        searchView.requestFocus()
        // The toolbar colour change is posted 50 ms later on the fragment's handler, so it runs
        // after this expand call has returned.
        fragment.handler.postDelayed({
            onMenuItemActionExpandLambda5(fragment, longPressToolbar)
        }, 50)
        // Returning true lets the menu item go ahead and expand.
        return true
    }

    companion object {
        private fun onMenuItemActionExpandLambda5(
            fragment: MoreOptionDialogFragment,
            longPressToolbar: Toolbar
        ) {
            ViewUtil.changeToolbarBackColor(fragment.cliqUser,longPressToolbar)
        }
    }
}
