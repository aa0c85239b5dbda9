/*
 * Gives the calls code one entry point to the call history, ongoing-call and participant tables of
 * the per-user Room database. The DAOs are bound to the user who is current when this object is
 * built. History inserts run only while the caller's user is still current, and ongoing-call and
 * participant writes have no such check. Lists come back as Flows that re-emit when their tables
 * change, while counts and sync times are one-shot reads.
 */
package com.zoho.cliq.chatclient.calls.data.local

import android.content.Context
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calls.data.local.dao.CallsDao
import com.zoho.cliq.chatclient.calls.data.local.dao.OngoingCallsDao
import com.zoho.cliq.chatclient.calls.data.local.dao.ParticipantsDao
import com.zoho.cliq.chatclient.calls.data.local.entities.CallsEntity
import com.zoho.cliq.chatclient.calls.data.local.entities.OngoingCallsEntity
import com.zoho.cliq.chatclient.calls.data.local.entities.ParticipantsEntity
import com.zoho.cliq.chatclient.local.CliqDataBase
import com.zoho.cliq.chatclient.utils.CommonUtil

class CallsLocalDataSource(context: Context) {

    /**
     * Each DAO field resolves the current user once here, so a later user switch does not move
     * this instance to another database.
     */
    private val callsDao: CallsDao = CliqDataBase.getDatabase(context, CommonUtil.getCurrentUser()).callsDao()
    private val participantsDao: ParticipantsDao =
            CliqDataBase.getDatabase(context, CommonUtil.getCurrentUser()).callsParticipantsDao()


    private val ongoingCallsDao: OngoingCallsDao =
            CliqDataBase.getDatabase(context, CommonUtil.getCurrentUser()).ongoingCallsDao()


    fun insertCallsIntoTable(callsEntity: List<CallsEntity>, currentUser: CliqUser) {
        // Skips the write entirely if the user the data was fetched for is no longer the current
        // one. REPLACE means stored rows with the same key are overwritten.
        if (currentUser == CommonUtil.getCurrentUser()) {
            callsDao.insertCalls(callsEntity)
        }
    }


    /**
     * Uses the same user check, but with the IGNORE strategy, so a missed call or meeting that is
     * already stored is not overwritten by a re-sync.
     */
    fun insertMissedOrMeetingCallsIntoTable(callsEntity: List<CallsEntity>, currentUser: CliqUser) {
        if (currentUser == CommonUtil.getCurrentUser()) {
            callsDao.insertMissedOrMeetings(callsEntity)
        }
    }


    suspend fun insertOngoingCalls(ongoingCallsEntity : List<OngoingCallsEntity>){
        ongoingCallsDao.insertOngoingCalls(ongoingCallsEntity)
    }

    fun insertParticipantsData(list: List<ParticipantsEntity>) {
        participantsDao.insertParticipants(list)
    }


    fun getParticipantsCount(nrsId: String): Int {
        return participantsDao.getParticipantsCount(nrsId)
    }

    fun clearCalls() = callsDao.clearCalls()
    suspend fun clearOngoingCalls() = ongoingCallsDao.clearOngoingCalls()
    fun clearParticipants() = participantsDao.clearParticipants()
    suspend fun deleteCall(callId: String) = ongoingCallsDao.deleteCall(callId)


    fun getMeetings() = callsDao.getMeetings()


    fun getCalls() = callsDao.getCalls()


    fun getMissedCalls(calleeId: String) = callsDao.getMissedCalls(calleeId)


    fun getCallDetail(callId: String) = callsDao.getCallDetail(callId)

    fun getParticipants(nrsId: String) = participantsDao.getParticipants(nrsId)

    /**
     * Counts by loading every matching id and taking the list size, so three meeting ids give 3.
     */
    fun getMeetingsCount() = callsDao.getMeetingsCount().size


    fun getCallsListInGivenTime(from: Long, to: Long) =
            callsDao.getCallsListWithInGiveTime(from, to)


    fun getCallsListInGivenTimeForMissedCall(from: Long, to: Long, calleeId: String) =
            callsDao.getCallsListWithInGiveTimeForMissedCall(from, to, calleeId)


    fun getCallsCount() = callsDao.getCallsCount().size


    fun getOngoingCalls() = ongoingCallsDao.getOngoingCalls()

    /**
     * @return Call start time of last synchronized call entry
     * */
    fun getCallsSyncTime() = callsDao.getSyncTime()


    /**
     * Reads the zuid at call time rather than at construction, so after a user switch it can
     * differ from the user the DAOs were bound to.
     */
    fun getMissedCallCount() = callsDao.getMissedCallCount(
            CommonUtil.getCurrentUser().zuid
    ).size


    fun getMeetingsSyncTime() = callsDao.getMeetingsSyncTime()


    fun getMissedCallSyncTime() = callsDao.getMissedCallSyncTime()
}
