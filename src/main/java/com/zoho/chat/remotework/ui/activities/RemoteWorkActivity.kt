package com.zoho.chat.remotework.ui.activities

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zoho.chat.remotework.ui.composables.RemoteStatus as RemoteStatusRow
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.cliq.chatclient.remote_work.domain.entities.ActiveTimedStatus
import com.zoho.cliq.chatclient.remote_work.domain.entities.RemoteStatus
import com.zoho.cliq.chatclient.status.domain.entities.Status
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.api.ResolvableApiException
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ktx.displayRationalePermissionAlertDialog
import com.zoho.chat.ktx.hasPermission
import com.zoho.chat.ktx.requestLocationPopup
import com.zoho.chat.ktx.showRequestPermissionRationale
import com.zoho.chat.ktx.toastMessage
import com.zoho.chat.remotework.ui.model.LocationRequestState
import com.zoho.chat.remotework.ui.viewmodels.RemoteWorkViewModel
import com.zoho.chat.ui.BaseThemeActivity
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.getStringValue
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.LocationUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import kotlinx.coroutines.launch

class RemoteWorkActivity : BaseThemeActivity() {

    val remoteWorkViewModel by viewModels<RemoteWorkViewModel>()

    val cliqUser: CliqUser = CommonUtil.getCurrentUser()

    // Compose copies of the view model's LiveData, kept current by the observers set in onCreate.
    private val activeTimedStatusState = mutableStateOf<ActiveTimedStatus?>(null)
    private val activeStatusIndicatorState = mutableStateOf<RemoteStatus?>(null)

    private lateinit var locationPermissionRequest: ActivityResultLauncher<Array<String>>

    /**
     * Composable to display the remote work base.
     *
     * It includes a top section, remote work list, and bottom section.
     *
     * @param modifier Modifier for the content.
     */
    @Composable
    fun RemoteWorkBase(modifier: Modifier = Modifier) {
        LazyColumn(modifier = modifier.fillMaxSize()) {
            item {
                RemoteWorkItemContent(this@RemoteWorkActivity)(this)
            }

            RemoteWorkList()

            item {
                RemoteWorkBaseBottom()
            }
        }
    }

    /**
     * Check-in / check-out button action. isCheckedIn is the current state, so a checked-in user
     * is asking to check out.
     */
    internal fun onCheckInOutToggle(isCheckedIn: Boolean) {
        if (!ChatServiceUtil.isNetworkAvailable()) {
            ViewUtil.showToastMessage(
                this@RemoteWorkActivity,
                MyApplication.getAppContext().getString(R.string.cliq_connection_failed, 0)
            )
        } else if (remoteWorkViewModel.locationNeededForCheckInOut) {
            // The toggle receives the current state, so it is inverted: a checked-in
            // user is asking to check out. The intent is stored before the
            // asynchronous permission and location steps so the final step knows which
            // action to send.
            remoteWorkViewModel.locationRequestState = LocationRequestState.Pending(!isCheckedIn)
            // The loading indicator stays on through the permission, settings and GPS
            // steps. Every failure path must turn it off through
            // onLocationFetchFailed.
            remoteWorkViewModel.toggleCheckInLoadingState(true)
            handlePermissionAndLocation()
        } else if (isCheckedIn) {
            remoteWorkViewModel.checkOut()
        } else {
            remoteWorkViewModel.checkIn()
        }
    }

    /**
     * The "set your status" header, then one row per remote status. A row is selected when it is
     * the active status; timed statuses can be expanded to pick another expiry.
     */
    private fun LazyListScope.RemoteWorkList() {
        item(content = ComposableSingletons.setYourStatusHeader)
        items(remoteWorkViewModel.remoteStatusData.value.remoteStatusList) { status ->
            val remoteStatusDetails = remoteWorkViewModel.remoteStatusData.value
            val activeTimedStatus = activeTimedStatusState.value
            val activeStatusIndicator = activeStatusIndicatorState.value
            val expanded = remember(calculation = ExpandedStateFactory())
            val isSelected = remoteStatusDetails.activeSelectedStatus?.remoteStatus?.code == status.code
            val indicateSelection = activeStatusIndicator?.code == status.code
            val timedStatusSelectionHandler = TimedStatusSelectionHandler(isSelected, this@RemoteWorkActivity)
            Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp)) {
                RemoteStatusRow(
                    resourceColor = statusColor(status),
                    defaultColor = MaterialTheme.cliqColors.surface.lineGrey,
                    isSelected = isSelected,
                    isExpanded = expanded.value,
                    status = status,
                    activeTimedStatus = activeTimedStatus,
                    indicateSelection = indicateSelection,
                    onStatusSelected = RemoteStatusSelectionHandler(indicateSelection, this@RemoteWorkActivity),
                    onStatusExpandedSelected = ExpandToggleHandler(expanded),
                    onTimedStatusSelected = { timedStatus, timedStatusExpiry ->
                        timedStatusSelectionHandler(timedStatus, timedStatusExpiry ?: timedStatus.recentTimedStatusExpiry)
                    },
                    onTimedStatusChipSelected = TimedStatusSetHandler(expanded, this@RemoteWorkActivity)
                )
            }
        }
    }

    /** Colour of a status icon and of its selection border. */
    @Composable
    private fun statusColor(status: RemoteStatus): Color = when (status.status) {
        Status.AVAILABLE -> MaterialTheme.cliqColors.others.greenA700
        Status.BUSY, Status.DND -> MaterialTheme.cliqColors.others.androidRed
        Status.AWAY -> MaterialTheme.cliqColors.others.androidYellow
        else -> MaterialTheme.cliqColors.themeColor
    }

    /** Space after the last status row. */
    @Composable
    private fun RemoteWorkBaseBottom() {
        Spacer(modifier = Modifier.height(24.dp))
    }

    /**
     * Preview for the remote work base.
     */
    @Composable
    @Preview
    fun RemoteWorkBasePreview() {
        CliqTheme(null, 1, true, false) {
            RemoteWorkBase()
        }
    }

    /**
     * Launches a coroutine to handle the remote work check-in or check-out action with location.
     *
     * It uses the location request state to determine whether it's a check-in or check-out action.
     */
    private fun checkInOutWithLocation() {
        // Running in viewModelScope means activity recreation does not cancel the location fetch
        // and network call.
        remoteWorkViewModel.viewModelScope.launch {
            val cliqUser = CommonUtil.getCurrentUser(this@RemoteWorkActivity)
            val location = LocationUtil.getGPSLocation(cliqUser, this@RemoteWorkActivity)

            // A null location ends the attempt and clears both the pending state and the loading
            // indicator.
            if (location == null) {
                onLocationFetchFailed()
                return@launch
            }

            val locationRequestState = remoteWorkViewModel.locationRequestState
            // Acts only while a request is still pending. After a failure has reset the state to
            // Idle, a late location result sends nothing. Resetting to Idle afterwards stops a
            // second result from repeating the action.
            if (locationRequestState is LocationRequestState.Pending) {
                if (locationRequestState.shouldCheckIn) {
                    remoteWorkViewModel.remoteCheckIn(location)
                } else {
                    remoteWorkViewModel.remoteCheckOut(location)
                }
                remoteWorkViewModel.locationRequestState = LocationRequestState.Idle
            }
        }
    }

    /**
     * Handles obtaining the GPS location.
     *
     * If the location is enabled, it proceeds with handling the check-in/out action with location.
     * Otherwise, it requests the user to enable location.
     * If the location is successfully enabled, it proceeds with handling the check-in/out action with location.
     * If an error occurs or location enabling fails, it calls the `onLocationFetchFailed` function.
     * */
    private fun handleGPSLocation() {
        if (ChatServiceUtil.isLocationEnabled()) {
            checkInOutWithLocation()
        } else {
            requestLocationPopup(onLocationEnabled = {
                checkInOutWithLocation()
            }) {
                // Only a resolvable settings failure can be fixed by the system dialog. Any other
                // failure ends the attempt.
                if (it is ResolvableApiException) {
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult(), and check the
                        // result in onActivityResult().
                        it.startResolutionForResult(this,
                            203)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        // If the resolution dialog cannot be launched, the loading state has to be
                        // cleared, or the indicator would stay on.
                        onLocationFetchFailed()
                        sendEx.toString()
                    }
                } else {
                    onLocationFetchFailed()
                }
            }
        }
    }

    /**
     * Handles the check-in/out action with location.
     *
     * This function is called when the user taps the check-in/out button.
     * It first checks if the location permission is granted and then proceeds with the check-in/out action.
     * If the location permission is not granted, it requests the permission.
     *
     * @param context The activity context.
     */
    private fun handlePermissionAndLocation(context: Activity = this) {
        // The direct path needs both permissions. With only one granted, the code falls through to
        // the rationale or the permission request.
        if (context.hasPermission(ACCESS_FINE_LOCATION) && context.hasPermission(
                ACCESS_COARSE_LOCATION
            )
        ) {
            handleGPSLocation()
        } else if (context.showRequestPermissionRationale(ACCESS_FINE_LOCATION) || context.showRequestPermissionRationale(
                ACCESS_COARSE_LOCATION
            )
        ) {
            // The pending action is dropped and the loading indicator stops before the dialog
            // shows. Granting access in system settings does not resume the check-in, so the user
            // has to tap again.
            onLocationFetchFailed()
            context.displayRationalePermissionAlertDialog(
                CommonUtil.getCurrentUser(), context.getString(R.string.remote_work_check_in_location_access),
                context.getString(R.string.chat_dre_connection_access),
                context.getString(R.string.chat_dialog_permission_negativetext), onPositiveAction = {
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null)
                        )
                    )
                }, onNegativeAction = {})
        } else {
            // Request location permissions
            locationPermissionRequest.launch(
                arrayOf(
                    ACCESS_FINE_LOCATION,
                    ACCESS_COARSE_LOCATION
                )
            )
        }
    }

    /**
     * Handles the failure of a location fetch.
     *
     * Resets the location request state to idle and hides the loading indicator.
     */
    private fun onLocationFetchFailed() {
        remoteWorkViewModel.locationRequestState = LocationRequestState.Idle
        remoteWorkViewModel.toggleCheckInLoadingState(false)
    }

    /**
     * Handles the result of an activity started for result.
     *
     * This function is called when the user has returned from an activity that was started for result.
     * If the user has granted the settings, it proceeds with handling the check-in/out action with location.
     * Otherwise, it calls the `onLocationFetchFailed` function.
     *
     * @param requestCode The integer request code originally supplied when starting the activity.
     * @param resultCode The integer result code returned by the called activity.
     * @param data The intent data.
     */
    @Deprecated("Deprecated in Java")
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Must match the request code passed to startResolutionForResult for the location settings
        // dialog. Other request codes are left to the superclass.
        if (requestCode == 203) {
            if (resultCode == Activity.RESULT_OK) {
                checkInOutWithLocation()
            } else {
                onLocationFetchFailed()
            }
        }
    }

    /**
     * Initializes the activity and sets up the UI.
     *
     * This function is called when the activity is created.
     * It sets up the UI, initializes the state, and registers an observer for the `toastData` LiveData.
     *
     * @param savedInstanceState The saved instance state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These theme values are read once when the activity is created and passed into CliqTheme.
        val state by mutableStateOf(ColorConstants.getThemeNo(cliqUser), structuralEqualityPolicy())
        val isLightTheme by mutableStateOf(!ColorConstants.isDarkTheme(cliqUser), structuralEqualityPolicy())
        val isFontEnabled by mutableStateOf(ThemeUtil.isAppFontEnabled(cliqUser))
        val theme by mutableStateOf(
            when(ThemeUtil.isThemeExist(cliqUser)) {
                true -> {
                    AdapterUiHelper.getThemeColorValue(
                        cliqUser,
                        "getThemeColor(\n         \u2026ser\n                    )",
                        HexToJetpackColor
                    )
                }
                else -> {
                    null
                }
            },
            structuralEqualityPolicy()
        )
        remoteWorkViewModel.getRemoteStatus()
        remoteWorkViewModel.timedStatusData.observe(this) { activeTimedStatusState.value = it }
        remoteWorkViewModel.activeStatusIndicator.observe(this) { activeStatusIndicatorState.value = it }
        val toastData = remoteWorkViewModel.toastData
        toastData.observe(this) {
            // A null value means there is nothing to show.
            it ?: return@observe

            val message = it.getStringValue(this)

            if (message.isNotEmpty()) {
                toastMessage(message, Toast.LENGTH_SHORT)
            }

            // Clearing the value after handling it keeps LiveData from re-delivering the same
            // toast to a new observer, for example after recreation. It is cleared even when the
            // message is empty.
            remoteWorkViewModel.resetToast()
        }
        // Registration happens in onCreate because the Activity Result API requires launchers to
        // be registered before the activity is started. It also has to come before setContent,
        // since a tap on the check-in button can reach locationPermissionRequest.launch.
        locationPermissionRequest =
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) {
                when {
                    // Either permission alone is enough here, unlike the initial check, which
                    // needs both fine and coarse access before skipping the request.
                    it[ACCESS_FINE_LOCATION] ?: false -> {
                        handleGPSLocation()
                    }

                    it[ACCESS_COARSE_LOCATION] ?: false -> {
                        // Only approximate location access granted.
                        handleGPSLocation()
                    }

                    else -> {
                        // No location access granted.
                        onLocationFetchFailed()
                    }
                }
            }
        setContent {
            CliqTheme(theme, state, isLightTheme, isFontEnabled) {
                RemoteWorkBase()
            }
        }
        // Called after setContent so the status bar color matches the app theme for the current
        // user.
        refreshTheme(false)
    }

    /**
     * Refreshes the theme to ensure it's applied correctly.
     *
     * This function sets the status bar color to match the app's theme.
     *
     * @param isrecreate Whether the theme needs to be recreated or not.
     */
    override fun refreshTheme(isrecreate: Boolean) {
        window.statusBarColor = android.graphics.Color.parseColor(com.zoho.chat.constants.ColorConstants.getDarkAppColor(
            CommonUtil.getCurrentUser()
        ))
    }
}
