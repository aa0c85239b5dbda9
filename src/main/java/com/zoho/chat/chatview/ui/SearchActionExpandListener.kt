/*
 * Drives the forward screen's search menu item. Expanding focuses the search view and gives the
 * search toolbar a back-arrow collapse icon. Collapsing resets the query everywhere it is held,
 * logs a "Search" action with "Home", and runs circleReveal on the toolbar.
 */
package com.zoho.chat.chatview.ui

import android.view.MenuItem

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat

import com.zoho.chat.R
import com.zoho.chat.ktx.circleReveal
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils

import kotlin.jvm.internal.Ref

class SearchActionExpandListener(private val searchView: Ref.ObjectRef<SearchView>,activity : ForwardActivity) : MenuItem.OnActionExpandListener {
    private val activity = activity
    override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {

        // The view is read through the Ref at each call, so a view assigned after this listener
        // was built is still used. If no view is set, focusing is skipped.
        searchView.element?.requestFocus()
        activity.searchtollbar?.let {
            activity.searchtollbar?.collapseIcon =
                ContextCompat.getDrawable(activity, R.drawable.ic_arrow_back_24dp)
        }

        // Return true to allow the action view to expand
        return true
    }

    override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
        // The search view, srchobj and the adapter are each reset to an empty query, so no
        // filtered list is left behind after collapsing. Passing true also submits the empty
        // query.
        searchView.element?.setQuery("", true)

        var srchobj = activity.srchobj
        if (srchobj != null) {
            srchobj.updateData("")
        }

        activity.forward_adapter.updatesrch("")
        ActionsUtils.sourceAction(activity.cliqUser, ActionsUtils.getSourceForViewType(activity.viewtype), "Search", "Home")

        activity.searchtollbar?.let { it.circleReveal(1, true, false) }
        // Return true to collapse the action view
        return true
    }
}
