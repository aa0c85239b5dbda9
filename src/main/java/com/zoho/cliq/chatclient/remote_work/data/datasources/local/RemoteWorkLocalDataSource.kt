/*
 * Forwards remote-work status, timed-status, check-in and location operations to
 * RemoteWorkDataHelper and StatusUtil, and keeps no state of its own. Reads return the helper's
 * observed Flows, with check-in records mapped into RemoteCheckIn. Both status writers clear the
 * location status first.
 */
package com.zoho.cliq.chatclient.remote_work.data.datasources.local

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote_work.RemoteWorkDataHelper
import com.zoho.cliq.chatclient.remote_work.data.datasources.local.entities.RemoteCheckIn
import com.zoho.cliq.chatclient.remote_work.data.datasources.local.entities.RemoteStatusDetails
import com.zoho.cliq.chatclient.remote_work.data.datasources.remote.responses.CheckInOut
import com.zoho.cliq.chatclient.remote_work.data.datasources.remote.responses.RemoteWork
import com.zoho.cliq.chatclient.remote_work.data.datasources.remote.responses.StatusDetails
import com.zoho.cliq.chatclient.status.StatusUtil
import com.zoho.cliq.chatclient.status.domain.entities.getStatusCode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RemoteWorkLocalDataSource {

    suspend fun getRemoteStatusData(cliqUser: CliqUser): Flow<RemoteStatusDetails> = RemoteWorkDataHelper.observeRemoteStatusData(cliqUser)

    /**
     * Always passes false as the helper's third argument.
     */
    fun insertOrUpdateRemoteData(cliqUser: CliqUser, remoteWork: RemoteWork) = RemoteWorkDataHelper.insertOrUpdateRemoteData(cliqUser, remoteWork, false)

    fun updateTimedStatus(cliqUser: CliqUser, code: String, expiry: Long, message: String) {
        StatusUtil.removeLocationStatus(cliqUser)
        // getStatusCode turns the string code into its numeric form. Expiry and message pass
        // through unchanged, with updateRecentStatus set to true.
        RemoteWorkDataHelper.insertOrUpdateRemoteTransientStatus(cliqUser, getStatusCode(code), message, expiry, updateRecentStatus = true)
    }

    fun updateCheckInOutDetails(cliqUser: CliqUser, checkInOut: CheckInOut) {
        RemoteWorkDataHelper.insertOrUpdateRemoteCheckInDetails(cliqUser, checkInOut.checkinTime, checkInOut.duration, checkInOut.checkinStatus, checkInOut.location)
    }

    fun updateStatus(cliqUser: CliqUser, statusDetails: StatusDetails) {
        // Order matters: the location status and any timed status are cleared before the plain
        // status is stored, which keeps both the string code and its numeric form.
        StatusUtil.removeLocationStatus(cliqUser)
        RemoteWorkDataHelper.deleteTimedStatus(cliqUser)
        RemoteWorkDataHelper.insertOrUpdateRemoteStatus(cliqUser, statusDetails.code, getStatusCode(statusDetails.code), statusDetails.message)
    }

    fun updateLocation(cliqUser: CliqUser, locationEnabled : Boolean) {
        RemoteWorkDataHelper.updateLocation(cliqUser, locationEnabled)
    }

    fun deleteTimedStatusData(cliqUser: CliqUser) {
        RemoteWorkDataHelper.deleteTimedStatus(cliqUser)
    }

    suspend fun getCheckedInDuration(cliqUser: CliqUser) : Flow<RemoteCheckIn> {
        // Each emitted record is copied field by field into RemoteCheckIn, so callers see only
        // status, time, duration and location.
        return RemoteWorkDataHelper.observeCheckInData(cliqUser).map {
            RemoteCheckIn(it.checkedInStatus,it.checkInTime,it.duration,it.location)
        }
    }

}
