/*
 * Offline variant of the reader toolbar: it enables or dims the "more" button from the editing
 * flag alone, and shows or hides app-bar menu sections from a status map the view model computes.
 * It also handles the Edit entry. When the device is offline, Edit shows a no-network snackbar for
 * two seconds. When online, it hands the current document to the open-device-document activity and
 * finishes this one. Clicks on Edit reach onOverflowMenuItemClick through the listener attached in
 * createAppbarMenuView.
 */
package com.zoho.sheet.android.offline.feature.toolbar

import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.Snackbar
import com.zoho.sheet.android.di.OfflineViewScope
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarViewModel
import com.zoho.sheet.android.utils.JanalyticsEventUtil
import com.zoho.sheet.android.utils.ReaderNetworkUtil
import com.zoho.sheet.android.viewer.R
import com.zoho.sheet.android.zscomponents.ZSFactory
import javax.inject.Inject

@OfflineViewScope
class OfflineToolBarView @Inject constructor (
        private val activity : AppCompatActivity,
        lifecycleOwner: LifecycleOwner,
        val viewModel: ToolbarViewModel
) : ToolbarView ( activity, lifecycleOwner, viewModel ){

    /**
     * Created on the first offline Edit tap and reused afterwards, so repeated taps share one
     * snackbar instead of stacking new ones.
     */
    var networkConnectionLostSnackbar : Snackbar? = null

    init {
        // Assigned in init so the button exists before any refreshToolbar call touches it.
        more = activity.findViewById (R.id.more_options_touch)
    }

    override fun refreshToolbar(
        isDocLoading: Boolean?,
        isNetworkConnected: Boolean?,
        isEditingEnabled: Boolean?,
        isCommentable: Boolean?,
        undoRedoRefresh: Boolean?,
        refreshToolbarView: Boolean?
    ) {
        // Only the editing flag matters here and every other argument is ignored; null counts as
        // enabled, while false disables the button and dims it to 0.26 alpha.
        val value = isEditingEnabled ?: true
        more.isEnabled = value
        more.alpha = if (value) 1f else 0.26f
    }

    /**
     * The empty override means nothing happens here when the network returns.
     */
    override fun onNetworkConnected() {}

    override fun refreshAppbarMenuStatus() {
        // The flag is true when this activity was launched with the open-device-document action;
        // the map's keys are view ids and its values are visibility constants.
        var statusmap = toolbarViewModel.refreshMenuStatus("com.zoho.sheet.android.OPEN_DEVICE_DOCUMENT" == activity.intent.action)
        var sectionContainer : View? = null
        for ((id,visibile) in statusmap.entries) {
            // The zia container lives in the activity layout, the rest in the appbar menu
            if ( id == R.id.zia_container ) {
                sectionContainer = activity.findViewById(id)
            }else {
                sectionContainer = appbarMenuView.findViewById(id)
            }
            // Ids that are absent from their container are skipped rather than failing.
            if ( sectionContainer == null ) {
                continue
            } else sectionContainer.visibility = visibile
        }
    }

    /**
     * Method injection makes the injector call this after construction, so the menu and its Edit
     * listener are set up when the object is built.
     */
    @Inject
    override fun createAppbarMenuView() {
        super.createAppbarMenuView()
        // The lookup is nullable because the menu layout may lack the Edit entry; the shared popup
        // listener routes its click to onOverflowMenuItemClick.
        appbarMenuView.findViewById<View?>(R.id.option_edit)?.setOnClickListener (appbarPopupItemClickListener)
    }

    override fun onOverflowMenuItemClick(menuId: Int) {
        // Base handling runs first for every id, and only Edit gets extra handling here.
        super.onOverflowMenuItemClick(menuId)
        when(menuId){
            R.id.option_edit -> {
                val janaData: MutableMap<String, String> = hashMapOf()
                if (!ReaderNetworkUtil.isUserOnline(activity)) {
                    janaData["action"] = "displaying network connection msg"
                    if (networkConnectionLostSnackbar == null) {
                        networkConnectionLostSnackbar = ZSFactory.getSnackbar(gridViewPresenter.sheetLayout,
                                R.string.no_network_connection_label, 0, null, Snackbar.LENGTH_INDEFINITE)

                    }
                    // The check stops a second tap from re-showing the snackbar or scheduling
                    // another dismissal while one is still visible.
                    if (!networkConnectionLostSnackbar!!.isShownOrQueued) {
                        networkConnectionLostSnackbar!!.show()
                        // The snackbar is indefinite, so this delayed call is what hides it after
                        // 2000 ms.
                        Handler().postDelayed(::dismissNetworkConnectionLostSnackbar, 2000)
                    }
                } else {
                    janaData["action"] = "starting import activity and destroying offline activity"
                    val openFileIntent = Intent("com.zoho.sheet.android.OPEN_DEVICE_DOCUMENT")
                    openFileIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                    openFileIntent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
                    // The data URI, name, path and resource id are copied from the launching
                    // intent so the next activity opens the same document.
                    openFileIntent.putExtra("offlineDataUri",
                        activity.intent.data)
                    openFileIntent.putExtra("document_name",
                        activity.intent
                            .getStringExtra("document_name"))
                    openFileIntent.putExtra("SERVICE_TYPE",
                        "SERVICE_NON_NATIVE_DOCUMENT")
                    openFileIntent.putExtra("DOCUMENT_TYPE",
                        "NON_NATIVE")
                    openFileIntent.putExtra("device_docs_path_uri",
                        activity.intent
                            .getStringExtra("FILE_PATH"))
                    // This extra is forwarded only when the launching intent carries it.
                    if (activity.intent.getStringExtra("device_docs_uri") != null) {
                        openFileIntent.putExtra("device_docs_uri",
                            activity.intent
                                .getStringExtra("device_docs_uri"))
                    }
                    openFileIntent.putExtra("RESOURCE_ID",
                        activity.intent
                            .getStringExtra("RESOURCE_ID"))
                    activity.startActivity(openFileIntent)
                    // Finishing right after the start keeps the offline screen off the back stack.
                    activity.finish()
                }
                // Both branches record this analytics event and close the overflow menu.
                JanalyticsEventUtil.addEvent("OFFLINE_APPBARMENU_EDIT",
                    "zsandroid_offline")
                overflowMenu?.dismiss()
            }
        }
    }

    /**
     * Runs only as the delayed callback posted right after the snackbar was assigned and shown.
     */
    private fun dismissNetworkConnectionLostSnackbar() = networkConnectionLostSnackbar!!.dismiss()


}
