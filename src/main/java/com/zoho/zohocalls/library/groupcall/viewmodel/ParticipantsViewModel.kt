/*
 * Holds the participant list state for a group call screen and drives the ringing of members who
 * have not joined. setPartcipantsData publishes the list and resets the section-header flags, and
 * the list UI then calls hasParticipantsListHeader for each member in display order. Ring and
 * cancel requests go out through GroupCallSignalling, and successful rings are tracked as timers
 * in a GroupCallRingTimeoutListener that initializeTimeOutListener must create first. On expiry,
 * ring timeouts move into a no-response state and are passed on to groupCallRingCallback, which
 * initialize sets only for the host so that the list is refreshed.
 */
package com.zoho.zohocalls.library.groupcall.viewmodel

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zoho.chat.zohocalls.getGroupCallObserver
import com.zoho.zohocalls.library.R
import com.zoho.zohocalls.library.ZohoCalls
import com.zoho.zohocalls.library.groupcall.GroupCallRingObject
import com.zoho.zohocalls.library.groupcall.GroupCallRingTimeoutListener
import com.zoho.zohocalls.library.groupcall.GroupCallRingTimerCallback
import com.zoho.zohocalls.library.groupcall.GroupCallRingUtil.RingType
import com.zoho.zohocalls.library.groupcall.GroupCallRingUtil.TimeoutType
import com.zoho.zohocalls.library.groupcall.GroupCallSignalling
import com.zoho.zohocalls.library.groupcall.ZohoCallLogs
import com.zoho.zohocalls.library.groupcall.constants.CallScopeType
import com.zoho.zohocalls.library.groupcall.data.ZCMember
import com.zoho.zohocalls.library.groupcall.ui.GroupCallRingApiCallbacks
import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

class ParticipantsViewModel : ViewModel() {
    val participantListLive: MutableLiveData<ArrayList<ZCMember>> = MutableLiveData()
    val participantsViewAlertToastMessage: MutableLiveData<String> = MutableLiveData()
    val participantListLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Receives a user id after a single-user ring change, or an empty value after a ring-all
     * change, so the UI can refresh one row or the whole list.
     */
    val participantsListViewRefreshType: MutableLiveData<String> = MutableLiveData()

    var ringTimeoutListener: GroupCallRingTimeoutListener? = null
    var groupCallRingCallback: GroupCallRingTimerCallback? = null
    /**
     * These four flags record which section headers have already been issued during the current
     * binding pass. hasRingAll is true only while the yet-to-join header is the latest one issued.
     */
    var hasHost: Boolean = false
    var hasParticipants: Boolean = false
    var hasYetToJoin: Boolean = false
    var hasRingAll: Boolean = false
    /**
     * String resource id of the header chosen by the latest true result of
     * hasParticipantsListHeader, or 0 before any.
     */
    var headerName: Int = 0
    /**
     * Set only once per instance, so the personal-chat ring-all can start at most once.
     */
    var isPersonalChatCallRingingAll: Boolean = false
    /**
     * User whose ring change last reset the headers; the host expiry callback compares expired
     * rings against it.
     */
    var hasYetToJoinHeaderUserId: String = ""
    /**
     * Users whose ring was cancelled individually while ring-all was active. Values are only ever
     * 1, and only the keys are read.
     */
    var ringAllExcludedIds: HashMap<String,Int> = HashMap()
    /**
     * Read once at construction. It falls back to false when there is no service, current user or
     * observer.
     */
    var isDarkMode : Boolean =
        GroupCallService.sharedInstance?.currentUserId?.let {
            ZohoCalls.getGroupCallObserver(it)
        }?.isDarkMode()?: false

    /**
     * Expects members ordered as host, then joined, then not joined, and returns true for the
     * first member of each group. For example, host A, joined B, joined C and pending D give true,
     * true, false, true. A second host returns false even if it has joined, because the host flag
     * is checked first.
     */
    fun hasParticipantsListHeader(participant: ZCMember): Boolean {
        when {
            participant.host && !hasHost -> {
                hasHost = true
                hasRingAll = false
                headerName = R.string.zohocalls_groupcall_host
                return true
            }

            !participant.host && participant.joined && !hasParticipants -> {
                hasParticipants = true
                hasRingAll = false
                headerName = R.string.zohocalls_groupcall_menu_participants
                return true
            }

            !participant.host && !participant.joined && !hasYetToJoin -> {
                hasYetToJoin = true
                headerName = R.string.zohocalls_groupcall_yet_to_join
                hasRingAll = true
                return true
            }
        }

        return false
    }

    fun setPartcipantsData(participantList: ArrayList<ZCMember>, yetToJoineList: ArrayList<ZCMember>) {
        // The flags are reset so that the next binding pass issues headers from scratch.
        participantListLoading.value = false
        hasHost = false
        hasParticipants = false
        hasYetToJoin = false
        hasRingAll = false

        // Joined members no longer need ringing, so their timer entries are dropped.
        for (participant in participantList) {
            if (participant.joined) {
                ringTimeoutListener?.removeConnectedObj(participant.ID)
            }
        }

        this.participantListLive.value = participantList
    }

    fun initializeParticipantsHeaderView() {
        hasHost = false
        hasParticipants = false
        hasYetToJoin = false
        hasRingAll = false
    }

    fun onUserIn(member: ZCMember) {

    }

    fun onUserOut(member: ZCMember) {

    }

    /**
     * Runs only for PERSONAL call scope. The flag is set before the time check, so a late or
     * timing-less call never retries.
     */
    fun initiatePersonalChatRingAll() {
        if (!(GroupCallService.sharedInstance?.currentUserId?.let {
                ZohoCalls.getInstance(it).groupCallClient.callScope.type == CallScopeType.PERSONAL
            } ?: false)) {
            return
        }

        if (!(isPersonalChatCallRingingAll)) {
            isPersonalChatCallRingingAll = true
            val startTime = GroupCallService.sharedInstance?.startTime

            var diff: Long? = null
            if (startTime != null)
                // For example, a call that started 10000 ms ago gives a diff of 10000 and a
                // ring-all timer of 25000 ms; at 35000 ms or more nothing rings.
                diff = (System.currentTimeMillis() - startTime)
            // Ring all only for the remainder of the first 35 seconds of the call
            if (diff != null && diff < 35000) {
                ringAllExcludedIds.clear()
                initializeTimeOutListener()
                ringTimeoutListener?.addCustomTimerRingAll(35000 - diff)
            }
        }
    }

    fun initialize() {
        // When the current user is not the host, no callback is set, so expiries only update the
        // timer state.
        if (GroupCallService.sharedInstance?.hostId == GroupCallService.sharedInstance?.currentUserId) {
            groupCallRingCallback = object : GroupCallRingTimerCallback {
                override fun handleExpired(ringObject: GroupCallRingObject) {
                    if (ringObject.ringType == RingType.RING_ALL) {
                        initializeParticipantsHeaderView()
                        participantsListViewRefreshType.postValue("")
                    } else if (ringObject.ringType == RingType.RING_USER) {
                        // Headers are reset only when the expired ring is the one that last reset
                        // them; the row is refreshed in either case.
                        if (hasYetToJoinHeaderUserId == ringObject.zuid)
                            initializeParticipantsHeaderView()
                        participantsListViewRefreshType.postValue(ringObject.zuid)
                    }
                }
            }
        }
    }

    /**
     * Creates the listener once, but replaces timerCallbacks on every call.
     */
    fun initializeTimeOutListener() {
        if (ringTimeoutListener == null) {
            ringTimeoutListener = GroupCallRingTimeoutListener()
        }

        ringTimeoutListener?.timerCallbacks = object : GroupCallRingTimerCallback {
            override fun handleExpired(ringObject: GroupCallRingObject) {
                // Only ring timeouts switch to the no-response state; every expiry is still
                // forwarded to the host callback.
                if (ringObject.timeoutType == TimeoutType.RING_TIMEOUT) {
                    if (ringObject.ringType == RingType.RING_ALL) {
                        ringTimeoutListener?.changeNoResponseTimeOutAll()
                    } else if (ringObject.zuid.isNullOrEmpty().not()) {
                        ringTimeoutListener?.changeNoResponseTimeOut(ringObject.zuid!!)
                    }

                }
                groupCallRingCallback?.handleExpired(ringObject)
            }
        }
    }

    /**
     * When isAlreadyRing is true this cancels instead: no callback is built, false is sent as the
     * ring flag, and local state changes at once. A new ring changes local state only after
     * onRingSuccess.
     */
    fun onRingUser(hasYetToJoinHeader: Boolean, userId: String, isAlreadyRing: Boolean) {
        val callback = if (!isAlreadyRing) {
            object : GroupCallRingApiCallbacks {
                override fun onRingSuccess() {
                    if (!isAlreadyRing) {
                        ringTimeoutListener?.addIndividualRing(userId)
                    }

                    if (hasYetToJoinHeader) {
                        hasYetToJoinHeaderUserId = userId
                        initializeParticipantsHeaderView()
                    }
                    participantsListViewRefreshType.postValue(userId)
                }

                override fun onRingFailed() {
                    participantsViewAlertToastMessage.postValue("Ringing Failed")
                }
            }

        } else {
            null
        }

        // If the call id or current user is missing, no signal is sent, but the cancel branch
        // below still updates local state.
        val callId = GroupCallService.sharedInstance?.callId
        if (callId != null) {
            val currentUserId = GroupCallService.sharedInstance?.currentUserId
            if (currentUserId != null) {
                GroupCallSignalling.callRingUser(
                    currentUserId,
                    callId,
                    userId,
                    !isAlreadyRing,
                    callback,
                    GroupCallService.sharedInstance?.deviceId
                )
            }
        }

        if (isAlreadyRing) {
            // Keeps a cancelled user out of an active ring-all, so isRingAllApplicable returns
            // false for them.
            ringAllExcludedIds[userId] = 1
           ringTimeoutListener?.removeZuid(userId)
            if (hasYetToJoinHeader) {
                hasYetToJoinHeaderUserId = userId
                initializeParticipantsHeaderView()
            }
            participantsListViewRefreshType.postValue(userId)
        }
    }

    /**
     * Follows the same ring-or-cancel pattern as onRingUser, applied to everyone at once.
     */
    fun onRingAllUsers(isAlreadyRinging: Boolean) {

        val callback = if (!isAlreadyRinging) {
            object : GroupCallRingApiCallbacks {
                override fun onRingSuccess() {
                    // A fresh ring-all covers everyone again, so earlier individual exclusions are
                    // dropped.
                    ringAllExcludedIds.clear()

                    ringTimeoutListener?.addRingAll()

                    initializeParticipantsHeaderView()
                    participantsListViewRefreshType.postValue("")
                }

                override fun onRingFailed() {
                    participantsViewAlertToastMessage.postValue("Ring Failed")
                }
            }
        } else {
            null
        }

        val callId = GroupCallService.sharedInstance?.callId
        if (callId != null) {
            val currentUserId = GroupCallService.sharedInstance?.currentUserId
            if (currentUserId != null) {
                GroupCallSignalling.callRingAll(
                    currentUserId,
                    callId,
                    callback,
                    !isAlreadyRinging,
                    GroupCallService.sharedInstance?.deviceId
                )
            }
        }

        if (isAlreadyRinging) {
            ringAllExcludedIds.clear()
            ringTimeoutListener?.removeRingAll()
            initializeParticipantsHeaderView()
            participantsListViewRefreshType.postValue("")
        }
    }

    /**
     * Returns false when no listener exists.
     */
    fun isRingAllPresent(): Boolean {
        return if (ringTimeoutListener?.containsRingAll() == true) {
            return true
        } else {
            false
        }
    }

    /**
     * Requires ringTimeoutListener to be set, otherwise this throws.
     */
    fun getRingAllTimeOutState(): TimeoutType = ringTimeoutListener!!.getTimeOutTypeRingAll()

    /**
     * True while ring-all is active and this user has not been individually cancelled.
     */
    fun isRingAllApplicable(userId: String): Boolean {
        return if (ringTimeoutListener?.containsRingAll() == true && !ringAllExcludedIds.containsKey(userId)) {
            return true
        } else {
            false
        }
    }

    fun getRingingState(
        userId: String,
    ): TimeoutType {
        // Like getRingAllTimeOutState, this needs an existing listener.
        return ringTimeoutListener!!.getTimeOutTypeRing(userId)
    }

    /**
     * Returns the tinted drawable, or, on any exception, whatever was obtained before it (null or
     * untinted) after logging.
     */
    fun changeDrawableColor(context: Context, resId: Int, newColor: Int): Drawable? {
        var drawable: Drawable? = null
        try {
            drawable = ContextCompat.getDrawable(context, resId)
            // mutate gives this drawable its own state, so the tint does not change other
            // drawables loaded from the same resource.
            drawable!!.mutate()
            drawable.colorFilter = PorterDuffColorFilter(newColor, PorterDuff.Mode.SRC_IN)
        } catch (e: java.lang.Exception) {
            ZohoCallLogs.d(GroupCallService.sharedInstance?.currentUserId,"ParticipantsViewModel","changeDrawableColor",Log.getStackTraceString(e))
        }
        return drawable
    }

    /**
     * Drops the listener and the exclusions. Any later ring needs initializeTimeOutListener again
     * before timers are tracked.
     */
    fun terminateTimeOut() {
        ringTimeoutListener?.startRingTimer("0", 0)?.cancel()
        ringTimeoutListener = null
        ringAllExcludedIds.clear()
    }
    fun isRingingPresent(userId: String): Boolean {
        // Returns false when no listener exists or the user has no ring entry.
        val returnVal = if (ringTimeoutListener?.containsRing(userId) == true) {
            return true
        } else {
            false
        }

        return returnVal
    }
}
