/*
 * Runs remote-work attendance and status actions for one user and keeps a local copy of the
 * results. Each write method calls the remote data source on the IO dispatcher and writes to the
 * local data source only when the call succeeds. It then returns a OneShotResult whose failure
 * carries text to show the user. The two read methods turn flows from the local data source into
 * domain entities, so callers see server changes only after a successful write or a
 * syncRemoteWorkData call. Every call uses the current cliqUser, which updateUserAccount can
 * replace between calls.
 */
package com.zoho.cliq.chatclient.remote_work.data

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote_work.data.datasources.local.RemoteWorkLocalDataSource
import com.zoho.cliq.chatclient.remote_work.data.datasources.remote.RemoteWorkRemoteDataSource
import com.zoho.cliq.chatclient.remote_work.data.mappers.toActiveRemoteStatusDomainEntity
import com.zoho.cliq.chatclient.remote_work.domain.entities.GeoLocationData
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import com.zoho.cliq.chatclient.remote_work.domain.entities.RemoteCheckInOut
import com.zoho.cliq.chatclient.remote_work.domain.entities.RemoteStatusDetails
import com.zoho.cliq.chatclient.remote_work.domain.entities.getDefaultStatuses
import com.zoho.cliq.chatclient.remote_work.domain.repository.BaseRemoteWorkRepository
import com.zoho.cliq.chatclient.utils.CommonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * cliqUser is mutable so that updateUserAccount can point every later request and local write at a
 * different account without building a new repository.
 */
class RemoteWorkRepository(var cliqUser: CliqUser): BaseRemoteWorkRepository {
    /**
     * One local data source per repository instance, shared by all reads and writes below.
     */
    private val remoteWorkLocalDataSource= RemoteWorkLocalDataSource()
    override suspend fun checkIn(location: GeoLocationData?): OneShotResult {
        return withContext(Dispatchers.IO) {
            val response=RemoteWorkRemoteDataSource.remoteCheckIn(cliqUser, location)
            val isSuccess=response.status==APIResult.Status.SUCCESS
            // A success reply with null data still yields Success but leaves the stored check-in
            // details as they were.
            if (isSuccess && response.data!=null){
                remoteWorkLocalDataSource.updateCheckInOutDetails(cliqUser,response.data )
            }
            if (isSuccess) OneShotResult.Success else {
                OneShotResult.Failure(
                    response.error?.let {
                        // Error texts are chosen in this order: admin-disabled code, then
                        // location-required code, then any non-empty server message, then the
                        // generic failure string. A null error object also falls through to the
                        // generic string.
                        when {
                            it.code == "module_disabled_by_admin" -> {
                                UiText.StringResource(R.string.remote_work_module_disabled)
                            }
                            it.code=="attendance_location_required"->{
                                // Before returning, the location-required flag is stored as true
                                // locally. A null server message here gives an empty dynamic
                                // string, not the generic fallback.
                                remoteWorkLocalDataSource.updateLocation(cliqUser,true)
                                UiText.DynamicString(it.message?:"")
                            }
                            !it.message.isNullOrEmpty() -> {
                                UiText.DynamicString(it.message)
                            }
                            else -> {
                                UiText.StringResource(R.string.chat_emptystate_failed)
                            }
                        }
                    }?: UiText.StringResource(R.string.chat_emptystate_failed))
            }

        }

    }

    override suspend fun checkOut(location: GeoLocationData?): OneShotResult {
        return withContext(Dispatchers.IO) {
            val response=RemoteWorkRemoteDataSource.remoteCheckOut(cliqUser, location)
            val isSuccess=response.status==APIResult.Status.SUCCESS
            if (isSuccess){
                if (response.data!=null){
                    remoteWorkLocalDataSource.updateCheckInOutDetails(cliqUser,response.data )

                }
            }
            if (isSuccess) OneShotResult.Success else {
                // The error code is kept only in the location-required case and passed into
                // Failure. Unlike checkIn, this lets the caller tell that case apart from other
                // failures.
                var code: String?=null
                val dynamicMessage=response.error?.let {
                    when {
                        it.code == "module_disabled_by_admin" -> {
                            UiText.StringResource(R.string.remote_work_module_disabled)
                        }
                        it.code=="attendance_location_required"->{
                            remoteWorkLocalDataSource.updateLocation(cliqUser,true)
                            code = it.code
                            UiText.DynamicString(it.message?:"")
                        }
                        !it.message.isNullOrEmpty() -> {
                            UiText.DynamicString(it.message)
                        }
                        else -> {
                            UiText.StringResource(R.string.chat_emptystate_failed)
                        }
                    }
                }?: UiText.StringResource(R.string.chat_emptystate_failed)
                // For any other error, code stays null, so Failure receives only the message.
                OneShotResult.Failure(dynamicMessage, code)
            }

        }
    }

    override suspend fun updateStatus(code: String, message: String): OneShotResult {
        return withContext(Dispatchers.IO) {
            val response=RemoteWorkRemoteDataSource.updateStatus(cliqUser, code,message)
            val isSuccess=response.status==APIResult.Status.SUCCESS
            if (isSuccess){
                // Only the nested statusDetails is stored. A success whose data or statusDetails
                // is null changes nothing locally but still reports Success.
                if (response.data?.statusDetails!=null){
                    // The non-null assertions depend on the check just above, since response.data
                    // is read again here.
                    remoteWorkLocalDataSource.updateStatus(cliqUser, response.data!!.statusDetails!!)

                }
            }
            if (isSuccess) OneShotResult.Success else {
                OneShotResult.Failure(
                    response.error?.let {
                        // This method has no location-required branch, so that code falls through
                        // to the server message or the generic string.
                        when {
                            it.code == "module_disabled_by_admin" -> {
                                UiText.StringResource(R.string.remote_work_module_disabled)
                            }
                            !it.message.isNullOrEmpty() -> {
                                UiText.DynamicString(it.message)
                            }
                            else -> {
                                UiText.StringResource(R.string.chat_emptystate_failed)
                            }
                        }
                    }?: UiText.StringResource(R.string.chat_emptystate_failed))
            }
        }
    }

    override suspend fun updateTimedStatus(code: String,expiry: Long, message: String): OneShotResult {
        return withContext(Dispatchers.IO) {
            val response=RemoteWorkRemoteDataSource.updateTimeOutStatus(cliqUser, code, expiry, message)
            val isSuccess=response.status==APIResult.Status.SUCCESS
            if (isSuccess){
                // The local timed status is written from this method's own arguments, not from the
                // response body. It is written only once the server reports success.
                remoteWorkLocalDataSource.updateTimedStatus(cliqUser, code, expiry, message)
            }
            return@withContext if (isSuccess) OneShotResult.Success else {
                OneShotResult.Failure(
                    response.error?.let {
                        when {
                            it.code == "module_disabled_by_admin" -> {
                                UiText.StringResource(R.string.remote_work_module_disabled)
                            }
                            !it.message.isNullOrEmpty() -> {
                                UiText.DynamicString(it.message)
                            }
                            else -> {
                                UiText.StringResource(R.string.chat_emptystate_failed)
                            }
                        }
                    }?: UiText.StringResource(R.string.chat_emptystate_failed))
            }
        }
    }

    override suspend fun deleteTimedStatus(): OneShotResult {
        return withContext(Dispatchers.IO) {
            val response=RemoteWorkRemoteDataSource.deleteTimedStatus(cliqUser)
            val isSuccess=response.status==APIResult.Status.SUCCESS
            if (isSuccess){
                // The local timed status is cleared only after the server confirms the delete. On
                // failure the cached value stays in place.
                remoteWorkLocalDataSource.deleteTimedStatusData(cliqUser)
            }
            return@withContext if (isSuccess) OneShotResult.Success else {
                OneShotResult.Failure(
                    response.error?.let {
                        when {
                            it.code == "module_disabled_by_admin" -> {
                                UiText.StringResource(R.string.remote_work_module_disabled)
                            }
                            !it.message.isNullOrEmpty() -> {
                                UiText.DynamicString(it.message)
                            }
                            else -> {
                                UiText.StringResource(R.string.chat_emptystate_failed)
                            }
                        }
                    }?: UiText.StringResource(R.string.chat_emptystate_failed))
            }
        }
    }

    override suspend fun getCheckInData(): Flow<RemoteCheckInOut> {
        // Copies four fields of each local check-in record into the domain object. A new value is
        // emitted whenever the local source emits.
        return remoteWorkLocalDataSource.getCheckedInDuration(cliqUser).map {
            RemoteCheckInOut(it.checkedInStatus,it.duration,it.checkInTime,it.location)
        }

    }

    override suspend fun getRemoteStatusData(): Flow<RemoteStatusDetails> {
        // Each emission pairs the active status, mapped from the stored record, with the default
        // status list built from the record's recentTimedStatus.
        return remoteWorkLocalDataSource.getRemoteStatusData(cliqUser).map {
            RemoteStatusDetails(
                it.toActiveRemoteStatusDomainEntity(),
                getDefaultStatuses(cliqUser,it.recentTimedStatus)
            )
        }
    }

    /**
     * Nothing is returned. A failed or empty response leaves local data untouched, and the caller
     * gets no sign of the failure.
     */
    override suspend fun syncRemoteWorkData() {
        withContext(Dispatchers.IO) {
            val response=RemoteWorkRemoteDataSource.getUserAttendanceDetails(cliqUser)
            if (response.status==APIResult.Status.SUCCESS){
                if (response.data!=null){
                    // The full attendance payload is written through one insertOrUpdate call,
                    // which refreshes what both read flows observe.
                    remoteWorkLocalDataSource.insertOrUpdateRemoteData(cliqUser,response.data!!)
                }
            }
        }
    }

    /**
     * This is not a suspend function and does no IO. It only swaps in the user from
     * CommonUtil.getCurrentUser(), which every method reads when it next runs.
     */
    override fun updateUserAccount() {
        val newUser=CommonUtil.getCurrentUser()
        cliqUser=newUser
    }
}
