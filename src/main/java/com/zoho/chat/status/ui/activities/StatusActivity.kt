/*
 * Runs the status screen for one user: the presence, message, location and saved messages are read
 * from that user's shared preferences, shown at once, then refreshed from the server. Compose
 * draws the screen from statusViewModel, and the saved messages sit in statusList behind a
 * ListView adapter embedded in Compose. Each change shows a loader and starts a SetStatusUtil,
 * GPSUtil or SetLocationUtil job that is given a listener holding this activity. The public
 * methods then redraw from the stored values through loadStatus, or undo the pending state.
 * onCreate registers a receiver for the local "statuschange" broadcast, and onDestroy unregisters
 * it.
 */
package com.zoho.chat.status.ui.activities

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.widget.ListView
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.chat.R
import com.zoho.chat.adapter.StatusAdapter
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.status.StatusFetcher
import com.zoho.chat.status.ui.fragments.QuickDNDFragment
import com.zoho.chat.status.ui.viewmodels.StatusViewModel
import com.zoho.chat.ui.BaseThemeActivity
import com.zoho.chat.ui.LoadingProgressDialog
import com.zoho.chat.ui.StatusView
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.chat.ui.settings.StatusNewActivity
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.LDOperationCallback
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.status.StatusUtil
import com.zoho.cliq.chatclient.status.domain.entities.Status
import com.zoho.cliq.chatclient.status.domain.entities.StatusLocation
import com.zoho.chat.status.ui.fragments.LocationStatusFragment
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.GPSUtil
import com.zoho.cliq.chatclient.utils.SetLocationUtil
import com.zoho.cliq.chatclient.utils.SetStatusUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.wms.common.HttpDataWraper
import kotlinx.coroutines.launch
import java.util.Hashtable

/**
 * The status screen: the current status and message (tap to edit the message), the presence
 * choices, do-not-disturb, the location status and the user's saved custom messages. Changes are
 * sent to the server at once; the stored status ("statuscode", "statusmsg") is what is shown.
 */
class StatusActivity : BaseThemeActivity() {

    /**
     * selectedLocationButton is static, so one value is shared by every instance. It carries the
     * location choice across the permission request back to onRequestPermissionsResult.
     */
    companion object {
        /** Location choice the location flow is working on (4: current location). */
        @JvmField
        var selectedLocationButton = -1

        /**
         * REQUEST_EDIT_STATUS is the result code of the message editor. REQUEST_LOCATION serves
         * both the location permission request and the location-cancelled branch of
         * onActivityResult.
         */
        private const val REQUEST_EDIT_STATUS = 56
        private const val REQUEST_LOCATION = 200

        /**
         * Negative button of the delete confirmation: it only closes the dialog, and the saved
         * message stays.
         */
        @JvmStatic
        fun dismissDeleteStatusDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        @JvmStatic
        fun dismissClearStatusDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /**
         * The dialog is closed before the server request starts, so the loader does not appear
         * under it.
         */
        @JvmStatic
        fun confirmClearStatus(activity: StatusActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            activity.clearStatusMessage()
        }
    }

    /**
     * Set in onCreate. Every action below returns early while it is null.
     */
    var cliqUser: CliqUser? = null
    val statusViewModel: StatusViewModel by viewModels()
    /**
     * Created in onCreate before the first loadStatus call, so that call's notifyDataSetChanged
     * reaches it.
     */
    var stadapter: StatusAdapter? = null
    /**
     * Created on first use by showLoader and reused after that. It is dismissed on a reset, on a
     * failure and in onDestroy.
     */
    var loadingProgressDialog: LoadingProgressDialog? = null

    /** Saved messages tapped while their update is on its way, so a second tap is ignored. */
    val customStatusClicked = HashSet<String>()

    /** The location level picked in the location sheet ([LocationStatusFragment]). */
    private var chosenLocation = StatusLocation.CITY_LEVEL

    /**
     * loadStatus clears and refills this list in place, so the adapter keeps pointing at the same
     * list object.
     */
    private val statusList = ArrayList<StatusView?>()
    private var statusChangeReceiver: StatusChangeReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The user named by the "currentuser" extra is preferred, and the current user is the
        // fallback. With neither, the screen closes before anything is drawn or registered.
        val user = CommonUtil.getCurrentUser(this, intent.getStringExtra("currentuser")) ?: CommonUtil.getCurrentUser()
        if (user == null) {
            finish()
            return
        }
        cliqUser = user
        statusViewModel.cliqUser = user
        stadapter = StatusAdapter(user, this, statusList)
        // The stored values fill the screen at once, and fetchStatus then replaces them once the
        // server answers.
        loadStatus()
        fetchStatus()

        statusChangeReceiver = StatusChangeReceiver(this).also {
            LocalBroadcastManager.getInstance(this).registerReceiver(it, IntentFilter("statuschange"))
        }
        // The theme is read once here. refreshTheme applies a later change only by recreating the
        // activity, which runs this again.
        val themeId = com.zoho.cliq.chatclient.constants.ColorConstants.getThemeNo(user)
        val isLight = !com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(user)
        setContent {
            CliqTheme(themeId = themeId, isLightTheme = isLight) {
                StatusScreen()
            }
        }
        // The "customstatus" extra opens the message editor straight away, on top of this screen.
        if (intent.getBooleanExtra("customstatus", false)) {
            openStatusEditor()
        }
    }

    override fun onDestroy() {
        // The receiver is removed and the loader dismissed before super, so neither outlives the
        // activity.
        statusChangeReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        loadingProgressDialog?.dismiss()
        super.onDestroy()
    }

    override fun refreshTheme(isrecreate: Boolean) {
        if (isrecreate) {
            recreate()
        }
    }

    @Composable
    private fun StatusScreen() {
        val colors = MaterialTheme.getCliqColors()
        Column(modifier = Modifier.fillMaxSize()) {
            TopAppBar(
                title = { Text(stringResource(R.string.chat_status_title)) },
                navigationIcon = {
                    IconButton(onClick = { onBackPressed() }) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                backgroundColor = colors.toolBarColor
            )
            Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(top = 8.dp)) {
                StatusCurrentCard(this@StatusActivity)
                val current = statusViewModel.currentStatus.value
                // There are four presence rows, and both the row and its radio call setStatusCode.
                // A row shows as selected when its status equals the current one in the view
                // model.
                for (status in listOf(Status.AVAILABLE, Status.BUSY, Status.AWAY, Status.INVISIBLE)) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.fillMaxWidth().clickable { setStatusCode(status) }.padding(horizontal = 16.dp)
                    ) {
                        RadioButton(selected = current.status == status, onClick = { setStatusCode(status) })
                        Text(text = stringResource(statusName(status)))
                    }
                }
                Row(modifier = Modifier.fillMaxWidth().clickable { openQuickDnd() }.padding(16.dp)) {
                    StatusHeaderRow(this@StatusActivity)
                }
                // LocationStatusCardContent returns a composable, which is invoked right here.
                LocationStatusCardContent(this@StatusActivity)()
                Text(
                    text = stringResource(R.string.chat_status_saved_messages),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                )
                // The ListView sits inside a vertical scroll, so it gets a fixed height of 56 dp
                // per saved message, with at least one row. Three messages give 168 dp, and none
                // gives 56 dp.
                AndroidView(
                    modifier = Modifier.fillMaxWidth().height((56 * statusList.size.coerceAtLeast(1)).dp),
                    factory = { context ->
                        ListView(context).apply {
                            adapter = stadapter
                            setOnItemClickListener { _, _, position, _ -> onCustomStatusClicked(position) }
                            // Returning true consumes the long press, so no item click follows it.
                            setOnItemLongClickListener { _, _, position, _ -> confirmDeleteCustomStatus(position); true }
                        }
                    }
                )
            }
        }
    }

    /**
     * Any status other than BUSY, AWAY or INVISIBLE, AVAILABLE included, gets the available label.
     */
    private fun statusName(status: Status): Int = when (status) {
        Status.BUSY -> R.string.chat_status_busy
        Status.AWAY -> R.string.chat_status_away
        Status.INVISIBLE -> R.string.chat_status_invisible
        else -> R.string.chat_status_available
    }

    /** Shows the stored status: presence, message, location and the saved messages. */
    @JvmOverloads
    fun loadStatus(showLoader: Boolean = true) {
        val user = cliqUser ?: return
        val prefs = CommonUtil.getMySharedPreference(user.zuid)
        // A missing or non-numeric "statuscode" falls back to AVAILABLE's code. For example, "abc"
        // gives null from toIntOrNull and so becomes AVAILABLE.
        val code = prefs.getString("statuscode", Status.AVAILABLE.statusCode.toString())?.toIntOrNull() ?: Status.AVAILABLE.statusCode
        // A numeric code that matches no Status also falls back to AVAILABLE.
        val status = Status.values().firstOrNull { it.statusCode == code } ?: Status.AVAILABLE
        statusViewModel.setCurrentStatus(status, StatusUtil.getDecodedStatusMessage(user), prefs.getInt("statustype", 1))
        if (prefs.getBoolean("isloc", false)) {
            // Only a "curloctype" equal to EXACT_LOCATION's code gives exact location. Any other
            // value, a missing one included, gives city level.
            val location = if (prefs.getInt("curloctype", StatusLocation.CITY_LEVEL.code) == StatusLocation.EXACT_LOCATION.code)
                StatusLocation.EXACT_LOCATION else StatusLocation.CITY_LEVEL
            statusViewModel.setSelectedLocation(location, false, R.string.chat_settings_status_loc_description)
        } else if (!showLoader) {
            statusViewModel.removeLocationStatus()
        }
        statusList.clear()
        // "cusstatus" must parse to a Hashtable, otherwise the list stays empty. Each entry
        // becomes one StatusView built from its key and value, in the table's iteration order
        // rather than insertion order.
        val saved = prefs.getString("cusstatus", null)?.let { HttpDataWraper.getObject(it) as? Hashtable<*, *> }
        saved?.forEach { (key, value) ->
            if (key != null && value != null) {
                statusList.add(StatusView(key.toString(), value.toString()))
            }
        }
        stadapter?.notifyDataSetChanged()
    }

    /** Asks the server for the current status and shows it once it arrives. */
    fun fetchStatus() {
        val user = cliqUser ?: return
        // The coroutine runs in the lifecycle scope, so it is cancelled with the activity. The
        // screen is redrawn only when refreshStatus returns true.
        lifecycleScope.launch {
            if (StatusFetcher.refreshStatus(user)) {
                loadStatus(false)
            }
        }
    }

    private fun showLoader() {
        if (loadingProgressDialog == null) {
            loadingProgressDialog = LoadingProgressDialog(this)
        }
        loadingProgressDialog?.show()
    }

    private fun setStatusCode(status: Status) {
        val user = cliqUser ?: return
        // With no network, a toast is shown and nothing is sent, so the radio keeps the stored
        // status.
        if (!ChatServiceUtil.isNetworkAvailable()) {
            ViewUtil.showToastMessage(this, getString(R.string.chat_network_nointernet))
            return
        }
        ActionsUtils.sourceAction(user, "Status", "Change status", status.name)
        showLoader()
        // Only the presence code is sent, with key and message passed as null.
        SetStatusUtil(user, null, status.statusCode, null, StatusActivitySetStatusListener(this)).start()
    }

    private fun onCustomStatusClicked(position: Int) {
        val user = cliqUser ?: return
        val item = statusList.getOrNull(position) ?: return
        // HashSet.add returns false for a key already in the set, so a repeat tap on the same
        // message is dropped while its update runs. notifyStatusUpdateFailure empties the set.
        if (!customStatusClicked.add(item.skey)) {
            return
        }
        showLoader()
        // A saved message is sent with its key and text and code -1.
        SetStatusUtil(user, item.skey, -1, item.statusMessage, StatusActivitySetStatusListener(this)).start()
    }

    private fun confirmDeleteCustomStatus(position: Int) {
        AlertDialog.Builder(this)
            .setMessage(R.string.chat_status_delete_confirm)
            .setPositiveButton(R.string.chat_status_delete) { dialog, _ ->
                dialog.dismiss()
                // The position was captured at long-press time. The row leaves the adapter first,
                // and then saveCustomStatus is called with this activity.
                stadapter?.remove(position)
                StatusActivitySetStatusListener.saveCustomStatus(this)
            }
            .setNegativeButton(R.string.vcancel) { dialog, which -> dismissDeleteStatusDialog(dialog, which) }
            .show()
    }

    /**
     * The editor gets the user and the current message. Its answer arrives in onActivityResult
     * under REQUEST_EDIT_STATUS.
     */
    private fun openStatusEditor() {
        val user = cliqUser ?: return
        val intent = Intent(this, StatusNewActivity::class.java)
        intent.putExtra("currentuser", user.zuid)
        intent.putExtra("smsg", statusViewModel.currentStatus.value.statusMessage)
        startActivityForResult(intent, REQUEST_EDIT_STATUS)
    }

    private fun openQuickDnd() {
        val sheet = QuickDNDFragment()
        // The sheet gets the user's zuid, which is null if no user was set.
        sheet.arguments = Bundle().apply { putString("currentuser", cliqUser?.zuid) }
        sheet.show(supportFragmentManager, "quick_dnd")
    }

    /** Clears the message and keeps the presence. */
    fun clearStatusMessage() {
        val user = cliqUser ?: return
        showLoader()
        // The stored presence code is sent again with an empty message, so only the message
        // changes.
        SetStatusUtil(user, null, StatusUtil.getStatusCode(user), "", StatusActivitySetStatusListener(this)).start()
    }

    /** After a status change the radio choice follows the stored status. */
    fun changeCheckedStatus() {
        // This may be called off the main thread, so the redraw is posted to the UI thread. The
        // same holds for resetStatus and notifyStatusUpdateFailure below.
        runOnUiThread { loadStatus(false) }
    }

    /** Location sharing ends when the user picks another status. */
    fun removeLocation() {
        val user = cliqUser ?: return
        // The stored location status is removed only when one is set. The shown location is
        // cleared either way.
        if (StatusUtil.isLocationStatusSet(user)) {
            StatusUtil.removeLocationStatus(user)
        }
        runOnUiThread { statusViewModel.removeLocationStatus() }
    }

    fun resetStatus(prefs: SharedPreferences) {
        runOnUiThread {
            loadingProgressDialog?.dismiss()
            loadStatus(false)
        }
    }

    /**
     * A failure undoes the pending state: the loader closes, tapped messages become tappable
     * again, the location loaders stop, and then a toast is shown.
     */
    fun notifyStatusUpdateFailure() {
        runOnUiThread {
            loadingProgressDialog?.dismiss()
            customStatusClicked.clear()
            statusViewModel.removeLocationStateLoaders()
            ViewUtil.showToastMessage(this, getString(R.string.chat_status_update_failed))
        }
    }

    /** 4 starts location sharing: the permission is asked for first, then the address is looked up. */
    fun handleLocationOpr(operation: Int) {
        val user = cliqUser ?: return
        // Any operation other than 4 is ignored.
        if (operation != 4) {
            return
        }
        // Either the fine or the coarse location permission is enough.
        val granted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (!granted) {
            // If neither is held, both are requested and the method stops here.
            // onRequestPermissionsResult comes back through selectedLocationButton.
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION)
            return
        }
        // The chosen level is shown with its loader while the lookup runs.
        statusViewModel.setSelectedLocation(chosenLocation, true, R.string.chat_settings_status_loc_description)
        // Built before "isloc" is set, so a failed lookup can restore the earlier value.
        val callback = MyCallback()
        // commit writes synchronously, so "isloc" is already true when the lookup starts.
        CommonUtil.getMySharedPreference(user.zuid).edit().putBoolean("isloc", true).commit()
        val gps = GPSUtil()
        gps.setStatus(user, this, callback, true)
        gps.start()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_LOCATION) {
            // One granted permission is enough. If none is granted, the location-cancelled branch
            // of onActivityResult runs.
            if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
                handleLocationOpr(selectedLocationButton)
            } else {
                onActivityResult(REQUEST_LOCATION, RESULT_CANCELED, null)
            }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val user = cliqUser ?: return
        when (requestCode) {
            // Any result other than RESULT_OK on the location request turns location sharing off
            // through SelectionCancelledTask.
            REQUEST_LOCATION -> if (resultCode != RESULT_OK) {
                lifecycleScope.launch { SelectionCancelledTask(this@StatusActivity).run() }
            }
            // A missing or non-numeric "scode" becomes -1, the code a saved-message tap sends, and
            // a missing message becomes empty.
            REQUEST_EDIT_STATUS -> if (resultCode == RESULT_OK && data != null) {
                val message = data.getStringExtra("smsg") ?: ""
                val key = data.getStringExtra("skey")
                val code = data.getStringExtra("scode")?.toIntOrNull() ?: -1
                showLoader()
                SetStatusUtil(user, key, code, message, StatusActivitySetStatusListener(this)).start()
            }
        }
    }

    /** The location sheet's answers: a picked level starts the lookup; closing it unpicked turns sharing off. */
    inner class LocationChoice : LocationStatusFragment.Callback {
        override fun onLocationSelected(statusLocation: StatusLocation) {
            // The level is kept for handleLocationOpr and MyCallback. Storing 4 in the shared
            // field lets a permission round trip resume the same choice.
            chosenLocation = statusLocation
            selectedLocationButton = 4
            handleLocationOpr(4)
        }

        override fun onSelectionCancelled() {
            lifecycleScope.launch { SelectionCancelledTask(this@StatusActivity).run() }
        }
    }

    /** Answers of the location lookup; called by name through LDOperationCallback. */
    inner class MyCallback : LDOperationCallback(Looper.getMainLooper()) {

        /** Whether location sharing was on when this lookup was set up; a failure restores it. */
        private val locationWasSet = cliqUser?.let { CommonUtil.getMySharedPreference(it.zuid).getBoolean("isloc", false) } ?: false

        fun onLocationGot(status: String) {
            val user = cliqUser ?: return
            val prefs = CommonUtil.getMySharedPreference(user.zuid)
            // "isloc" and the level are committed before SetLocationUtil sends the address. Then
            // the loader is dropped and the sheet closes.
            prefs.edit().putBoolean("isloc", true).putInt("curloctype", chosenLocation.code).commit()
            SetLocationUtil(user, status, StatusLocationListener(this@StatusActivity, prefs)).start()
            statusViewModel.setSelectedLocation(chosenLocation, false, R.string.chat_settings_status_loc_description)
            LocationStatusFragment.close()
        }

        fun onStatusUpdateFailure() {
            // This restores the "isloc" value read when the callback was built, which was before
            // handleLocationOpr set it to true.
            cliqUser?.let { CommonUtil.getMySharedPreference(it.zuid).edit().putBoolean("isloc", locationWasSet).commit() }
            notifyStatusUpdateFailure()
        }
    }
}
