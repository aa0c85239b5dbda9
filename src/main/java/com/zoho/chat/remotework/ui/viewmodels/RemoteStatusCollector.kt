/*
 * Collects each remote status details emission on the IO dispatcher and writes it into the view
 * model's observable fields. A timed selected status with a positive expiry produces timed-status
 * data, posted once if already expired and otherwise refreshed every minute by a job kept on the
 * view model. Then the selected status, or null, goes to the indicator and the details go to the
 * remote status data.
 */
package com.zoho.chat.remotework.ui.viewmodels

import androidx.lifecycle.viewModelScope
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.remote_work.domain.entities.ActiveTimedStatus
import com.zoho.cliq.chatclient.remote_work.domain.entities.RemoteStatus
import com.zoho.cliq.chatclient.remote_work.domain.entities.RemoteStatusDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.max

internal class RemoteStatusCollector(private val viewModel: RemoteWorkViewModel): FlowCollector<RemoteStatusDetails> {
	override suspend fun emit(details: RemoteStatusDetails) {
		withContext(Dispatchers.IO) {
			// Cancels the countdown from an earlier emission so only the newest details keep
			// posting.
			viewModel.activeTimerStatusJob?.cancel()
			var timedRemoteStatus: RemoteStatus? = null
			if (details.activeSelectedStatus?.remoteStatus is RemoteStatus.TimedStatus) {
				if (details.activeSelectedStatus!!.expiryTime > 0) {
					val currentTime =
						ChatConstants.getServerTimeStamp(viewModel.cliqUser)
					// Already expired, so the status is posted once with 60 as its remaining
					// seconds and no job starts.
					if (details.activeSelectedStatus!!.expiryTime < currentTime) {
						viewModel._timedStatusData.postValue(
							ActiveTimedStatus(
								details.activeSelectedStatus!!.remoteStatus.status.statusCode,
								details.activeSelectedStatus!!.remoteStatus.message,
								60L
							)
						)
					} else {
						// Refreshes the remaining time every minute until the status expires
						viewModel.activeTimerStatusJob =
							viewModel.viewModelScope.launch {
								var isExpired = false
								while (isActive) {
									val serverTimeStamp = ChatConstants.getServerTimeStamp(viewModel.cliqUser)
									if (serverTimeStamp > details.activeSelectedStatus!!.expiryTime) {
										isExpired = true
									}
									viewModel._timedStatusData.postValue(
										ActiveTimedStatus(
											details.activeSelectedStatus!!.remoteStatus.status.statusCode,
											details.activeSelectedStatus!!.remoteStatus.message,
											max(
												60L,
												(details.activeSelectedStatus!!.expiryTime - serverTimeStamp) / 1000
											)
										)
									)
									// After the last post for an expired status, cancel ends the
									// job, and the following delay then stops the loop.
									if (isExpired) {
										cancel()
									}
									delay(60000L)
								}
							}
					}
				}
			}
			if(details.activeSelectedStatus != null){
				timedRemoteStatus = details.activeSelectedStatus!!.remoteStatus
			}
			// Posts null when no status is selected, whether timed or not.
			viewModel._activeStatusIndicator.postValue(timedRemoteStatus)
			viewModel._remoteStatusData.value = details
		}
	}
}
