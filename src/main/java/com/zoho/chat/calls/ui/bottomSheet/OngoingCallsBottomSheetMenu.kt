/*
 * Shows a list of ongoing calls in a bottom-sheet dialog that each instance creates once, together
 * with its inflated layout and adapter. The dialog only gets its content and the recycler its
 * adapter inside updateBottomSheet, which then binds the given calls. Each update and theme
 * refresh cancels the adapter's timer before rebinding. hide keeps the dialog for a later show,
 * while dismiss closes it.
 */
package com.zoho.chat.calls.ui.bottomSheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.chat.R
import com.zoho.chat.calls.ui.recyclerviewAdapter.BottomSheetMenuAdapter
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.calls.domain.entities.OngoingCall
import com.zoho.cliq.chatclient.utils.CommonUtil

class OngoingCallsBottomSheetMenu (val context: Context) {

    val view: View = LayoutInflater.from(context).inflate(
        R.layout.bottom_sheet_menu_ongoing_calls, null
    )
    val recyclerView = view.findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)
    val adapter = BottomSheetMenuAdapter()
    val currentUser = CommonUtil.getCurrentUser()

    private val bottomSheetDialog = BottomSheetDialog(context)

    fun updateBottomSheet(
        items: List<OngoingCall>
    ){
        // The same inflated view is set as content again on every update.
        bottomSheetDialog.setContentView(view)
        recyclerView.adapter = adapter
        adapter.cancelTimer()
        adapter.submitList(items)
        // Rebinds every row after the new list is submitted.
        adapter.notifyDataSetChanged()
    }

    fun refreshBottomSheetTheme() {
        adapter.cancelTimer()
        // The colour is read from the current theme's surface_White3 attribute, and every row is
        // then rebound.
        recyclerView.setBackgroundColor(ViewUtil.getAttributeColor(context, R.attr.surface_White3))
        adapter.notifyDataSetChanged()
    }

    fun show(){
        bottomSheetDialog.show()
    }

    fun dismiss(){
        bottomSheetDialog.dismiss()
    }

    fun hide(){
        bottomSheetDialog.hide()
    }
}
