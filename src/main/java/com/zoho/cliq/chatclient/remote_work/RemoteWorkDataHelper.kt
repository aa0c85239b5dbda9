/*
 * Keeps each user's remote-work check-in and status as Gson JSON in that user's SharedPreferences,
 * and gives observers one shared MutableStateFlow per zuid for each kind. Every writer saves to
 * preferences first and then calls onRemoteCheckInDataChange or onRemoteStatusDataChange. Those
 * calls only update a flow that an observe method has already created, so data written before
 * anyone observes is picked up when the flow is first built from preferences. syncRemoteWork
 * fetches attendance from the server and sends it through insertOrUpdateRemoteData, which writes
 * or deletes the check-in, the status and the timed status. clearData drops a user's flows so the
 * next observe call builds fresh ones.
 */
package com.zoho.cliq.chatclient.remote_work

import android.content.SharedPreferences
import android.util.Log
import com.google.gson.reflect.TypeToken
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.remote_work.data.datasources.local.entities.RecentTimedStatus
import com.zoho.cliq.chatclient.remote_work.data.datasources.local.entities.RemoteCheckIn
import com.zoho.cliq.chatclient.remote_work.data.datasources.local.entities.RemoteStatus
import com.zoho.cliq.chatclient.remote_work.data.datasources.local.entities.RemoteStatusDetails
import com.zoho.cliq.chatclient.remote_work.data.datasources.local.entities.TransientStatus
import com.zoho.cliq.chatclient.remote_work.data.datasources.remote.responses.RemoteWork
import com.zoho.cliq.chatclient.remote_work.data.datasources.remote.RemoteWorkRemoteDataSource
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote_work.util.RemoteWorkUtil
import com.zoho.cliq.chatclient.status.StatusUtil
import com.zoho.cliq.chatclient.status.data.StatusDataHelper
import com.zoho.cliq.chatclient.status.domain.entities.Status
import com.zoho.cliq.chatclient.status.domain.entities.getCode
import com.zoho.cliq.chatclient.status.domain.entities.getStatusCode
import com.zoho.cliq.chatclient.utils.CommonUtil
import java.util.HashSet
import java.util.Hashtable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

object RemoteWorkDataHelper {

    /**
     * Maps zuid to its check-in flow. Entries are added only by observeCheckInData and removed
     * only by clearData.
     */
    private val remoteWorkCheckInData: Hashtable<String, MutableStateFlow<RemoteCheckIn>> by lazy {
        Hashtable()
    }

    /**
     * Maps zuid to its status flow, with the same lifecycle as remoteWorkCheckInData.
     */
    private val remoteStatusData: Hashtable<String, MutableStateFlow<RemoteStatusDetails>> by lazy {
        Hashtable()
    }


    /**
     * Missing preferences or a missing key both give a default RemoteCheckIn(). Malformed JSON is
     * not caught here, so the Gson exception reaches the caller.
     */
    private fun getCheckInData(cliqUser: CliqUser): RemoteCheckIn {
        val sharedPreferences = CommonUtil.getMySharedPreference(cliqUser.zuid)
        return if (sharedPreferences != null) {
            sharedPreferences.getString("remote_check_in_data", null)?.let {
                return@let RetrofitBuilder.gson.fromJson(it, RemoteCheckIn::class.java)
            } ?: RemoteCheckIn()
        } else RemoteCheckIn()
    }

    /**
     * A parse failure returns null, the same as an absent key, so callers treat a corrupt value as
     * having no timed status.
     */
    private fun getTransientStatus(sharedPreferences: SharedPreferences): TransientStatus? {
        return sharedPreferences.getString("remote_transient_status_preference", null)?.let {
            return@let try {
                RetrofitBuilder.gson.fromJson(it, TransientStatus::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * A null remoteCheckIn makes this re-read from preferences, so callers without the object at
     * hand still push the stored value.
     */
    private fun onRemoteCheckInDataChange(cliqUser: CliqUser, remoteCheckIn: RemoteCheckIn?) {
        remoteWorkCheckInData[cliqUser.zuid]?.apply {
            value = remoteCheckIn ?: getCheckInData(cliqUser)
        }
    }

    /**
     * Always re-reads the whole RemoteStatusDetails rather than taking a value, so the flow gets
     * the location-status override applied in getRemoteStatusData.
     */
    private fun onRemoteStatusDataChange(cliqUser: CliqUser) {
        remoteStatusData[cliqUser.zuid]?.apply {
            value = getRemoteStatusData(cliqUser)
        }
    }

    /**
     * Clears the stored timed status when the incoming status no longer matches it. Examples:
     * stored DND and incoming DND with "Do not disturb" is quick DND, so it is cleared silently.
     * Stored code 1 and incoming code 2 is expired, so it is cleared and observers are told. The
     * same code with a different message has changed, so it is cleared and observers are told. The
     * same code and message keeps it.
     */
    fun checkAndClearTransientStatus(cliqUser: CliqUser, statusCode: Int, message: String) {
        val sharedPreferences = CommonUtil.getMySharedPreference(cliqUser.zuid)
        val oldTransientStatus = getTransientStatus(sharedPreferences)
        oldTransientStatus?.let {
            val isQuickDnd = statusCode == Status.DND.statusCode &&
                    it.statusCode == Status.DND.statusCode &&
                    message == "Do not disturb"
            val isExpiredStatus = !isQuickDnd && it.statusCode != statusCode
            val hasChanged = isQuickDnd.not() && it.statusCode == statusCode && it.message != message
            // A quick DND status is cleared without notifying the observers
            if (isQuickDnd || isExpiredStatus || hasChanged) {
                // The preference is removed in every clearing case, but observers are refreshed
                // only when this is not quick DND.
                sharedPreferences.edit().apply {
                    remove("remote_transient_status_preference")
                }.also { editor ->
                    editor.apply()
                    if (!isQuickDnd) {
                        onRemoteStatusDataChange(cliqUser)
                    }
                }

            }
        }
    }

    /**
     * Existing collectors keep their old flow but get no further updates. The next observe call
     * builds a new flow from preferences.
     */
    fun clearData(cliqUser: CliqUser) {
        remoteWorkCheckInData.remove(cliqUser.zuid)
        remoteStatusData.remove(cliqUser.zuid)
    }

    /**
     * Removes the status, timed status and quick-DND keys together. Only StatusDataHelper is
     * notified here, not the remote status flow.
     */
    fun deleteStatus(cliqUser: CliqUser) {
        CommonUtil.getMySharedPreference(cliqUser.zuid)?.let {
            it.edit()?.apply {
                remove("remote_status_preference")
                remove("remote_transient_status_preference")
                remove("quick_dnd_details_preference")
            }?.apply()
        }

        StatusDataHelper.onStatusChange(cliqUser)
    }

    /**
     * Keeps remote_status_preference and clears only the timed keys, then refreshes both the
     * general status and the remote status flow.
     */
    fun deleteTimedStatus(cliqUser: CliqUser) {
        CommonUtil.getMySharedPreference(cliqUser.zuid)?.let {
            it.edit()?.run {
                remove("remote_transient_status_preference")
                remove("quick_dnd_details_preference")
            }?.apply()
        }

        StatusDataHelper.onStatusChange(cliqUser)
        onRemoteStatusDataChange(cliqUser)
    }

    fun insertOrUpdateRemoteCheckInDetails(
        cliqUser: CliqUser,
        checkInTime: Long,
        duration: Long,
        checkInStatus: Boolean,
        location: Boolean = false,
        updateObservers: Boolean = true,
        keepCheckInTime: Boolean = false
    ) {
        // While checked in, the time becomes the server's now, unless keepCheckInTime keeps a
        // check-in time already stored.
        val remoteCheckIn = RemoteCheckIn(
            checkedInStatus = checkInStatus,
            checkInTime = if (checkInStatus && !keepCheckInTime) ChatConstants.getServerTimeStamp(cliqUser) else checkInTime,
            duration = duration,
            location = location
        )
        // If preferences are unavailable nothing is saved, but observers still receive the new
        // value below.
        CommonUtil.getMySharedPreference(cliqUser.zuid)?.edit()?.apply {
            putString("remote_check_in_data", RetrofitBuilder.gson.toJson(remoteCheckIn))
            apply()
        }
        // With updateObservers false the value is only persisted. Flows keep their old value until
        // the next change re-reads or sets it.
        if (updateObservers) {
            onRemoteCheckInDataChange(cliqUser, remoteCheckIn)
        }
    }

    /**
     * The check-in is written with keepCheckInTime false, so for a checked-in response the
     * server's checkinTime is replaced by the current server time.
     */
    fun insertOrUpdateRemoteData(cliqUser: CliqUser, remoteWork: RemoteWork, liveUpdate: Boolean) {
        insertOrUpdateRemoteCheckInDetails(
            cliqUser,
            remoteWork.checkinTime,
            remoteWork.duration,
            remoteWork.checkinStatus,
            remoteWork.location
        )
        // A present status stores the status and then either stores or clears the timed status. An
        // absent status goes to deleteStatus, which wipes all three status keys.
        remoteWork.status?.let {
            insertOrUpdateRemoteStatus(cliqUser, it.statusCode.toInt(), it.message)
            val transientStatus = it.transientStatus
            if (transientStatus != null) {
                // updateRecentStatus is false, so server data never adds entries to the recently
                // used timed-status list.
                insertOrUpdateRemoteTransientStatus(
                    cliqUser,
                    getStatusCode(transientStatus.code),
                    transientStatus.message,
                    // An expiry of 0 is stored as -1
                    if (transientStatus.expiry == 0L || transientStatus.expiry == -1L) -1L else transientStatus.expiry,
                    false
                )
                // StatusDataHelper gets the raw expiry, not the -1 normalized value stored above.
                StatusDataHelper.updateTimedStatus(
                    cliqUser,
                    getStatusCode(transientStatus.code),
                    transientStatus.message,
                    transientStatus.expiry,
                    liveUpdate
                )
            } else {
                deleteTimedStatus(cliqUser)
            }
        } ?: run {
            deleteStatus(cliqUser)
        }
    }

    /**
     * Derives the string code from the numeric code through getCode and delegates.
     */
    fun insertOrUpdateRemoteStatus(
        cliqUser: CliqUser,
        statusCode: Int,
        statusMessage: String
    ) = insertOrUpdateRemoteStatus(
        cliqUser,
        getCode(statusCode),
        statusCode,
        statusMessage
    )

    fun insertOrUpdateRemoteStatus(
        cliqUser: CliqUser,
        code: String,
        statusCode: Int,
        statusMessage: String
    ) {
        // Overwrites any previous remote status, then refreshes the status flow from preferences.
        CommonUtil.getMySharedPreference(cliqUser.zuid)?.edit()?.apply {
            putString(
                "remote_status_preference",
                RetrofitBuilder.gson.toJson(
                    RemoteStatus(
                        code, statusCode, statusMessage
                    )
                )
            )
            apply()
        }
        onRemoteStatusDataChange(cliqUser)
    }

    fun insertOrUpdateRemoteTransientStatus(
        cliqUser: CliqUser,
        statusCode: Int,
        message: String,
        expiry: Long,
        updateRecentStatus: Boolean,
    ) {
        CommonUtil.getMySharedPreference(cliqUser.zuid)?.let {
            val editor = it.edit()
            editor.putString(
                "remote_transient_status_preference",
                RetrofitBuilder.gson.toJson(
                    TransientStatus(
                        statusCode, message, expiry
                    )
                )
            )
            // The list is read even when it won't be updated. The "[]" default stands in for a
            // missing key.
            val recentUsedJson = it.getString("recent_used_transient_status_time_out", "[]")
            // "[]" is an empty list and needs no parsing
            val recentUsedSet = if (recentUsedJson?.length == 2) {
                HashSet<RecentTimedStatus>()
            } else {
                RetrofitBuilder.gson.fromJson<ArrayList<RecentTimedStatus>>(
                    recentUsedJson,
                    object : TypeToken<ArrayList<RecentTimedStatus>>() {}.type
                ).toHashSet()
            }
            // Only user-set statuses with a positive expiry are recorded. Server syncs
            // (updateRecentStatus false) and expiries of -1 or 0 are skipped.
            if(updateRecentStatus && expiry > 0L) {
                val recentTimedStatus = RecentTimedStatus(
                    statusCode,
                    message,RemoteWorkUtil.getNearestDurationForExpiryTime(ChatConstants.getServerTimeStamp(cliqUser),expiry)
                )
                // HashSet.add keeps an existing equal element, so removing first lets the new
                // entry's fields replace it.
                recentUsedSet.remove(recentTimedStatus)
                recentUsedSet.add(recentTimedStatus)
                // Saved as a list in HashSet iteration order, which does not reflect recency.
                editor.putString("recent_used_transient_status_time_out", RetrofitBuilder.gson.toJson(recentUsedSet.toMutableList()))
            }
            // One apply writes the timed status and the recent list together.
            editor.apply()
        }
        onRemoteStatusDataChange(cliqUser)
    }

    /**
     * Only a positive expiry counts, so a stored -1 (the server's 0 or -1 expiry) reads as no
     * timed status.
     */
    fun isTransientStatusPresent(cliqUser: CliqUser): Boolean {
        CommonUtil.getMySharedPreference(cliqUser.zuid)?.let { sharedPreferences ->
            getTransientStatus(sharedPreferences)?.let {
                return it.expiry > 0
            }
        }
        return false
    }

    suspend fun observeCheckInData(
        cliqUser: CliqUser
    ): MutableStateFlow<RemoteCheckIn> = withContext(Dispatchers.IO) {
        // Locking the map makes concurrent first callers for one zuid share a single flow. The
        // initial preferences read runs on the IO dispatcher.
        synchronized(remoteWorkCheckInData) {
            if (!remoteWorkCheckInData.containsKey(cliqUser.zuid)) {
                val mutableStateFlow = MutableStateFlow(getCheckInData(cliqUser))
                remoteWorkCheckInData[cliqUser.zuid] = mutableStateFlow
                return@withContext mutableStateFlow
            } else {
                return@withContext remoteWorkCheckInData[cliqUser.zuid]!!
            }
        }
    }

    suspend fun observeRemoteStatusData(
        cliqUser: CliqUser
    ): MutableStateFlow<RemoteStatusDetails> = withContext(Dispatchers.IO) {
        // Same create-once-per-zuid pattern as observeCheckInData, seeded from
        // getRemoteStatusData.
        synchronized(remoteStatusData) {
            if (!remoteStatusData.containsKey(cliqUser.zuid)) {
                val mutableStateFlow = MutableStateFlow(getRemoteStatusData(cliqUser))
                remoteStatusData[cliqUser.zuid] = mutableStateFlow
                return@withContext mutableStateFlow
            } else {
                return@withContext remoteStatusData[cliqUser.zuid]!!
            }
        }
    }

    private fun getRemoteStatusData(cliqUser: CliqUser): RemoteStatusDetails {
        CommonUtil.getMySharedPreference(cliqUser.zuid)?.let {
            // The "[]" default parses to an empty list, so a missing key gives an empty set.
            val recentUsedSet = it.getString("recent_used_transient_status_time_out", "[]")?.let { set ->
                val statuses = RetrofitBuilder.gson.fromJson<ArrayList<RecentTimedStatus>>(
                    set,
                    object : TypeToken<ArrayList<RecentTimedStatus>>() {}.type
                )
                return@let statuses.toHashSet()
            }?: HashSet<RecentTimedStatus>()
            // While a location status is set, the remote and timed statuses are reported as null
            // even though they stay stored. The recent list is still included.
            return if (StatusUtil.isLocationStatusSet(cliqUser)) {
                RemoteStatusDetails(
                    remoteStatus = null,
                    transientStatus = null,
                    recentTimedStatus = recentUsedSet
                )
            } else {
                RemoteStatusDetails(
                    remoteStatus = it.getString("remote_status_preference", null)
                        ?.let { json ->
                            return@let RetrofitBuilder.gson.fromJson(json, RemoteStatus::class.java)
                        },
                    transientStatus = getTransientStatus(it),
                    recentTimedStatus = recentUsedSet
                )
            }
        }
        // Reached only when preferences are unavailable, giving empty details.
        return RemoteStatusDetails()
    }

    fun syncRemoteWork(cliqUser: CliqUser, liveUpdate: Boolean) {
        // Each call starts its own scope, so the work is not cancelled with any caller's
        // lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                withContext(Dispatchers.IO) {
                    try {
                        val response = RemoteWorkRemoteDataSource.getUserAttendanceDetails(cliqUser)
                        // Only a SUCCESS result with non-null data changes stored state. Failures
                        // and thrown exceptions leave preferences and flows untouched.
                        if (response.status == APIResult.Status.SUCCESS) {

                            response.data?.let { remoteWork ->
                                insertOrUpdateRemoteData(cliqUser, remoteWork, liveUpdate)
                            }
                        }

                    } catch (exception: Exception) {
                        Log.e(
                            "ZohoCliq",
                            Log.getStackTraceString(exception)
                        )
                    }
                }
            } catch (exception: Exception) {
                Log.getStackTraceString(exception)
            }
        }
    }

    fun updateLocation(cliqUser: CliqUser, location: Boolean) {
        try {
            // Rewrites the stored check-in with only the location changed. The stored check-in
            // time is kept, so the elapsed time runs on.
            val oldState = getCheckInData(cliqUser)
            // updateObservers keeps its default of true, so check-in observers receive the updated
            // location.
            insertOrUpdateRemoteCheckInDetails(
                cliqUser,
                oldState.checkInTime,
                oldState.duration,
                oldState.checkedInStatus,
                location,
                keepCheckInTime = true
            )
        } catch (e: Exception) {
            // A failure while reading the stored check-in, such as malformed JSON, is logged and
            // nothing is written.
            Log.e("ZohoCliq", Log.getStackTraceString(e))
        }
    }
}
