/*
 * launchSwitcher builds the sheet and keeps the dialog, root view and adapter in fields.
 * showSwitcher and the companion functions reuse those fields later. View updates are posted to a
 * main-looper handler through dispatcher runnables, so network results reach the views on the UI
 * thread. loadNetworks reads NetworkUtil's stored list and hands it to updateNetworkAdapter, which
 * fills the adapter and shows or hides the header. Row and app-account clicks both end in
 * switchTo.
 */
package com.zoho.chat.chatview.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.adapter.NetworkAdapter
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.ui.MyBaseActivity
import com.zoho.chat.ui.TitleTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.NetworkUtil
import com.zoho.cliq.chatclient.utils.ZCUtil

/**
 * The network switcher sheet: the user's own account ("app account") on top and the external
 * networks it belongs to below, from the list NetworkUtil keeps (synced again when the sheet is
 * opened without fresh data). Picking an entry makes that account the current one and reloads
 * the home screen for it; the entry in use does nothing.
 */
class NetworkDialogFragment(private val activity: Activity) {

    private var dialog: BottomSheetDialog? = null
    private var cliqUser: CliqUser? = null
    private var networkAdapter: NetworkAdapter? = null
    private var rootView: View? = null
    /**
     * The handler is bound to the main looper, so anything posted to it, including posts from the
     * sync callback, runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** Builds and shows the sheet for cliqUser; isFetched: the network list was just synced. */
    fun launchSwitcher(cliqUser: CliqUser?, isFetched: Boolean) {
        // A null user builds nothing, and the previous dialog and fields are kept.
        val user = cliqUser ?: return
        this.cliqUser = user
        val sheet = BottomSheetDialog(activity)
        val view = View.inflate(activity, R.layout.dialog_network_list, null)
        sheet.setContentView(view)
        sheet.setOnShowListener(DialogShowDispatcher(4))
        rootView = view
        dialog = sheet

        val list = view.findViewById<RecyclerView>(R.id.bottomsheetlist)
        list.layoutManager = LinearLayoutManager(activity)
        // A tapped row passes its account id to switchTo.
        val adapter = NetworkAdapter(user) { networkUserId -> switchTo(networkUserId) }
        networkAdapter = adapter
        list.adapter = adapter

        // The header shows the parent account when NetworkUtil has one for this user. Otherwise it
        // shows the user's own account.
        val parentZuid = NetworkUtil.getNetworkParentZuid(user.zuid) ?: user.zuid
        val details = HashMap<String, Any?>()
        // When no CliqUser exists for the parent id, the name comes from the current user.
        details["name"] = ZCUtil.getDname(CommonUtil.getCurrentUser(activity, parentZuid) ?: user)
        handler.post(DispatchRunnable2(this, parentZuid, details))
        loadNetworks()
        // A sync runs only when the caller did not just fetch. The list is reloaded only if the
        // sync reports changed data, and that reload is posted so it runs on the main thread.
        if (!isFetched) {
            NetworkUtil.syncNetworks(user, true, object : NetworkUtil.NetworkSyncCallback {
                override fun onSyncSuccess(isDataChanged: Boolean) {
                    if (isDataChanged) handler.post { loadNetworks() }
                }

                override fun onSyncFailed() {}

                override fun logoUrlFetched(logoUrl: String?) {}

                override fun unreadListFetched(unreadList: ArrayList<String>) {}
            })
        }
        handler.post(DispatchRunnable(this, 6))
        sheet.show()
    }

    /** Shows the sheet built by launchSwitcher again. */
    fun showSwitcher() {
        val sheet = dialog
        if (sheet == null) {
            // With no sheet built yet, a new one is made for the stored or current user, and it
            // syncs.
            launchSwitcher(cliqUser ?: CommonUtil.getCurrentUser(activity), false)
        } else {
            // The list is reloaded before the sheet is shown again, picking up changes made since
            // it was last open.
            loadNetworks()
            sheet.show()
        }
    }

    private fun loadNetworks() {
        val user = cliqUser ?: return
        // A thrown error or a missing map both give an empty list, which hides the network header.
        val networks = try {
            NetworkUtil.getNetworksList(user.zuid)?.values?.let { ArrayList<Any?>(it) }
        } catch (e: Exception) {
            null
        } ?: ArrayList()
        handler.post(ChatTaskDispatcher(this, networks, 6))
    }

    private fun switchTo(zuid: String) {
        val user = cliqUser ?: return
        // The sheet is dismissed even when the user picks the account already in use.
        dialog?.dismiss()
        if (zuid == user.zuid) return
        NetworkUtil.updateRecentNetwork(zuid)
        // A MyBaseActivity switches the account itself. From any other activity, the client
        // switches users and a new task starts at MyBaseActivity, and this activity finishes.
        if (activity is MyBaseActivity) {
            activity.switchNetwork(zuid, true, true, false)
        } else {
            MyApplication.getAppContext().chatClient.switchUser(user, zuid)
            val intent = Intent(activity, MyBaseActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
            activity.finish()
        }
    }

    companion object {
        /** Header and app-account colours follow the current user's theme. */
        @JvmStatic
        fun applyThemeColors(fragment: NetworkDialogFragment) {
            val view = fragment.rootView ?: return
            val appColor = Color.parseColor(ColorConstants.getAppColor(fragment.cliqUser))
            view.findViewById<TitleTextView>(R.id.networkHeader)?.setTextColor(appColor)
            view.findViewById<TitleTextView>(R.id.orgHeader)?.setTextColor(appColor)
        }

        /** The sheet opens fully expanded. */
        @JvmStatic
        fun expandBottomSheet(dialog: DialogInterface) {
            val sheet = (dialog as? BottomSheetDialog)?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
            BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
        }

        @JvmStatic
        fun onAppAccountClicked(fragment: NetworkDialogFragment, zuid: String, view: View?) {
            fragment.switchTo(zuid)
        }

        /** Fills the app-account row: its name ("name" in details) and its placeholder picture. */
        @JvmStatic
        fun bindAppAccount(fragment: NetworkDialogFragment, zuid: String, details: HashMap<*, *>) {
            val view = fragment.rootView ?: return
            // A missing name shows as empty text and is also what the placeholder picture is drawn
            // from.
            val name = details["name"]?.toString() ?: ""
            view.findViewById<FontTextView>(R.id.appactname)?.text = name
            view.findViewById<ImageView>(R.id.appactimg)?.setImageDrawable(
                CliqImageUtil.getPlaceHolder(name, 36, ColorConstants.getAppColor(fragment.cliqUser))
            )
            // The unread marker on the app-account row is always hidden.
            view.findViewById<ImageView>(R.id.appactunread)?.visibility = View.GONE
            view.findViewById<ConstraintLayout>(R.id.appaccountparent)?.setOnClickListener(ChatViewClickListener(fragment, zuid, 9))
        }

        /** Shows the networks (maps as NetworkUtil stores them); the network header hides with none. */
        @JvmStatic
        fun updateNetworkAdapter(fragment: NetworkDialogFragment, networks: ArrayList<*>) {
            fragment.networkAdapter?.changeDataSet(networks)
            // The header is hidden when the list is empty and shown otherwise.
            fragment.rootView?.findViewById<TitleTextView>(R.id.networkHeader)?.visibility =
                if (networks.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
