/*
 * Handles a tap on a bottom-sheet action. It dismisses the dialog first, then waits 500 ms before
 * running the action on the fragment and clearing focus from the search field.
 */
package com.zoho.chat.chatview.ui

import androidx.appcompat.widget.SearchView
import com.zoho.chat.adapter.BottomSheetAdapter
import com.zoho.chat.constants.ChatWindowActions

class LaunchMainActionClickListener(private val fragment: MoreOptionDialogFragment, private val searchView: SearchView): BottomSheetAdapter.BottomSheetClickListener {
    override fun onClick(listActions: Any?) {
        fragment.mainDialog?.dismiss()
        fragment.handler.postDelayed({
            // Throws ClassCastException if the tapped item is not a ChatWindowActions.
            fragment.handleClick(listActions as ChatWindowActions)
            searchView.clearFocus()
        },500)
    }

    override fun onDismiss() {
        fragment.mainDialog?.dismiss()
    }
}
