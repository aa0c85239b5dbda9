/*
 * Holds Compose-observable flags for conditions that can block notifications, each kept in a
 * private MutableState and exposed as a read-only State view of the same object. Calling update
 * launches a coroutine in viewModelScope that reads every condition from ResolveNotificationUtil
 * and writes the results. Until update has run, every flag is false except
 * allNotificationIssuesResolved.
 */
package com.zoho.chat.resolvenotifications.ui.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.resolve_notification.ResolveNotificationUtil
import kotlinx.coroutines.launch

class ResolveNotificationViewModel : ViewModel() {

    /**
     * The public State below returns this same object, so writes made here in update recompose any
     * reader of isBatteryOptimizationEnabled.
     */
    private val _isBatteryOptimizationEnabled: MutableState<Boolean> by lazy { mutableStateOf(false) }
    val isBatteryOptimizationEnabled: State<Boolean> by lazy { _isBatteryOptimizationEnabled }

    private val _isDNDEnabled: MutableState<Boolean> by lazy { mutableStateOf(false) }
    val isDNDEnabled: State<Boolean> by lazy { _isDNDEnabled }

    private val _isTroubleShootAvailable: MutableState<Boolean> by lazy { mutableStateOf(false) }
    val isTroubleShootAvailable: State<Boolean> by lazy { _isTroubleShootAvailable }

    private val _isSystemNotificationDisabled: MutableState<Boolean> by lazy { mutableStateOf(false) }
    val isSystemNotificationDisabled: State<Boolean> by lazy { _isSystemNotificationDisabled }

    private val _isAppNotificationDisabled: MutableState<Boolean> by lazy { mutableStateOf(false) }
    val isAppNotificationDisabled: State<Boolean> by lazy { _isAppNotificationDisabled }

    /**
     * Starts true so the screen reports no issues before update has read them.
     */
    private val _allNotificationIssuesResolved: MutableState<Boolean> by lazy { mutableStateOf(true) }
    val allNotificationIssuesResolved: State<Boolean> by lazy { _allNotificationIssuesResolved }

    /**
     * Call again to refresh the flags; each call starts a new coroutine.
     */
    fun update(cliqUser: CliqUser) {
        viewModelScope.launch {
            _isDNDEnabled.value = ResolveNotificationUtil.isDNDEnabled()
            _isBatteryOptimizationEnabled.value = ResolveNotificationUtil.isBatteryOptimizationEnabled()
            _isTroubleShootAvailable.value = ResolveNotificationUtil.isTroubleShootPageAvailable()
            _isSystemNotificationDisabled.value = ResolveNotificationUtil.isSystemNotificationDisabled()
            _isAppNotificationDisabled.value = ResolveNotificationUtil.isAppNotificationDisabled(cliqUser)
            // Set to the inverse of showResolveNotification, so it is true only when that call
            // returns false.
            _allNotificationIssuesResolved.value = !ResolveNotificationUtil.showResolveNotification(cliqUser)
        }
    }
}
