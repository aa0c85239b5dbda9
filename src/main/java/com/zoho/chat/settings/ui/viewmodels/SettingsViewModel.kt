/*
 * Holds the settings screen state: builds the menu once at construction, then syncs the DND
 * settings and follows the DND settings stream. Each value from that stream cancels any running
 * countdown. If that value's expiry is later than the server timestamp, a new countdown starts
 * that recomputes the remaining DND time about every 25 seconds until the expiry passes.
 * `onStatusChange` only replaces the status message in the existing menu.
 */
package com.zoho.chat.settings.ui.viewmodels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope

import com.zoho.chat.settings.domain.entities.AppSettings
import com.zoho.chat.settings.domain.entities.BaseSettings
import com.zoho.cliq.chatclient.status.StatusUtil
import com.zoho.cliq.chatclient.status.domain.BaseDNDRepository
import com.zoho.cliq.chatclient.status.domain.entities.DNDSettingsInfo
import com.zoho.cliq.chatclient.status.domain.entities.TimedStatusDuration
import com.zoho.cliq.chatclient.status.domain.usecases.GetDNDSettingInfoUseCase
import com.zoho.cliq.chatclient.status.domain.usecases.SyncDNDSettingsUseCase
import com.zoho.cliq.chatclient.utils.preferences.NotificationSettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsViewModel : androidx.lifecycle.ViewModel() {
    private val _settingsMenu: androidx.compose.runtime.MutableState<com.zoho.chat.settings.domain.entities.BaseSettings?> = androidx.compose.runtime.mutableStateOf(null)

    /**
     * Exposes the same state object as `_settingsMenu`, typed as read-only, so the UI sees every
     * update made here.
     */
    val settingsMenu: androidx.compose.runtime.State<com.zoho.chat.settings.domain.entities.BaseSettings?> by kotlin.lazy { _settingsMenu }

    private val cliqUser = com.zoho.cliq.chatclient.utils.CommonUtil.getCurrentUser()

    private val baseDNDRepository: BaseDNDRepository by kotlin.lazy { com.zoho.cliq.chatclient.status.data.DNDRepository(cliqUser) }

    private val getDNDSettingsInfoUseCase: GetDNDSettingInfoUseCase by kotlin.lazy { GetDNDSettingInfoUseCase(baseDNDRepository) }

    private val syncDNDSettingsUseCase: SyncDNDSettingsUseCase by kotlin.lazy { SyncDNDSettingsUseCase(baseDNDRepository) }

    private val _dndDurationLeft: MutableState<TimedStatusDuration?> by lazy { mutableStateOf(null) }

    val dndDurationLeft: State<TimedStatusDuration?> by lazy { _dndDurationLeft }

    private val _dndSettingsInfo: MutableState<DNDSettingsInfo?> by lazy { mutableStateOf(DNDSettingsInfo()) }

    val dndSettingsInfo: State<DNDSettingsInfo?> by lazy { _dndSettingsInfo }

    /**
     * Refers to the countdown for the most recent DND value only; it is replaced or cancelled on
     * each new value.
     */
    private var durationLeftTimerJob: Job? = null

    init {

        _settingsMenu.value = getBaseSettings()

        viewModelScope.launch {
            syncDNDSettingsUseCase.invoke()
            getDNDSettingsInfoUseCase.invoke().collect {
                // Stops the old countdown before deciding on a new one, so two loops never write
                // `_dndDurationLeft` for different expiries.
                durationLeftTimerJob?.cancel()
                // An expiry of -1, or one the server time has already reached, takes the else
                // branch and clears the remaining duration.
                if (it.expiry != -1L && (com.zoho.cliq.chatclient.constants.ChatConstants.getServerTimeStamp(cliqUser))  < it.expiry) {
                    durationLeftTimerJob = viewModelScope.launch {
                        withContext(Dispatchers.IO) {
                            while (isActive) {
                                val now = com.zoho.cliq.chatclient.constants.ChatConstants.getServerTimeStamp(cliqUser)
                                // Compares server time, not device time, so the countdown follows
                                // the same clock as the expiry.
                                val isExpired = now > it.expiry

                                _dndDurationLeft.value = if (isExpired) {
                                    null
                                } else {
                                    // Example: expiry 90,500 ms after now gives 90,500 / 1000 = 90
                                    // seconds, since the integer division drops the fraction.
                                    val diffInMillis = it.expiry -now
                                    TimedStatusDuration(diffInMillis / 1000)
                                }

                                if (isExpired) {
                                    // Cancels the `withContext` scope; the following `delay` then
                                    // throws cancellation, so the loop ends without another pass.
                                    cancel()
                                }

                                // Wait some time before checking again.
                                delay(25000)
                            }
                        }
                    }
                }else{
                    _dndDurationLeft.value = null
                }
                // Publishes the new info after the duration has been cleared or a countdown has
                // been started for it.
                _dndSettingsInfo.value = it
            }
        }
    }

    /**
     * Groups the menu into a status entry, two lists of items and a sign-out entry, then fills the
     * notification flag and status message from their current stored values.
     */
    private fun getBaseSettings(): BaseSettings {
        return BaseSettings(
            AppSettings.Status(),
            arrayListOf(
                AppSettings.Personalize(),
                AppSettings.DataAndStorage(),
                AppSettings.Notifications(),
                AppSettings.ScheduledDND(),
                AppSettings.Themes()
            ),
            arrayListOf(
                AppSettings.SecurityAndPrivacy(),
                AppSettings.AboutUs(),
                AppSettings.Feedback()
            ).apply {
                // Developer options are offered in debug builds only.
                if (com.zoho.chat.BuildConfig.DEBUG) add(AppSettings.DeveloperOptions())
            },
            AppSettings.SignOut()).apply {
                isNotificationsEnabled = NotificationSettings.isNotificationEnabled()
                statusMessage = StatusUtil.getDecodedStatusMessage(cliqUser)
            }
    }

    fun onStatusChange() {
        // `copy` keeps every other field; if the menu is still null, it stays null.
        _settingsMenu.value = _settingsMenu.value?.copy(statusMessage = StatusUtil.getDecodedStatusMessage(cliqUser))
    }
}
