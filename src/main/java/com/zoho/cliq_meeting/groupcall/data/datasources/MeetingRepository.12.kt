package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.data.GestureName
import com.zoho.cliq_meeting.groupcall.data.datasources.inmemory.MeetingInMemoryDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.MeetingAPIDataSource
import com.zoho.cliq_meeting.groupcall.domain.entities.GestureVoteCount
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingConfiguration
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MeetingRepository(
    private val coroutineScope : CoroutineScope
) : BaseMeetingRepository {
    private lateinit var remoteDataSource : MeetingAPIDataSource
    /**
     * Must be assigned before any method runs, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var inMemoryDataSource : MeetingInMemoryDataSource
    private var ringUserTimerJobs : MutableMap<String, Job> = mutableMapOf()
    private var ringAllTimerJob : Job? = null

    override suspend fun ringAll(): AVResult<Unit>{
        // Read once, so the launched coroutines keep using this id even if the stored one changes
        // later.
        val callId = inMemoryDataSource.callId.value
        if(callId == null){
            return AVResult.error("Call Id is Empty")
        }
        val result = remoteDataSource.callRingAll(callId, true, inMemoryDataSource.deviceId,
            onStart = {}, onError = {})
        if(result.status == AVResult.Status.SUCCESS){
            // The notification and the timer run as separate fire-and-forget coroutines on the IO
            // dispatcher, and this method returns before either finishes.
            coroutineScope.launch(Dispatchers.IO) {
                notifyRingAll(callId)
            }
            // Holds only the latest timer job, so a second ring-all replaces this reference.
            ringAllTimerJob = coroutineScope.launch(Dispatchers.IO) {
                runRingAllTimer(callId)
            }
            return AVResult.success(Unit)
        }else{
            return AVResult.error("Unable to Ring All")
        }
    }

    override suspend fun ringUser(userId: String): AVResult<Unit>{
        val callId = inMemoryDataSource.callId.value
        if(callId == null){
            return AVResult.error("Call Id is Empty")
        }
        val result = remoteDataSource.callRingUser(callId, userId, true,
            inMemoryDataSource.deviceId, onStart = {}, onError = {})
        if(result.status == AVResult.Status.SUCCESS){
            coroutineScope.launch(Dispatchers.IO){
                notifyRingUser(callId, userId)
            }
            val job = coroutineScope.launch(Dispatchers.IO){
                runRingUserTimer(userId, callId)
            }
            // Keyed by user id, so ringing the same user again replaces that user's entry.
            ringUserTimerJobs[userId] = (job)
            return AVResult.success(Unit)
        }else{
            return AVResult.error("Unable to Ring User")
        }
    }

    override suspend fun sendGesture(gesture: GestureName): AVResult<Unit> {
        val callId = inMemoryDataSource.callId.value ?: return AVResult.error("CallId is Empty or Null")

        // Selecting the already selected gesture removes the vote
        if(inMemoryDataSource.selectedGesture.value == gesture){
            // The server receives the enum name in lower case, so TIMEOUT is sent as "timeout".
            val result = remoteDataSource.removeGesture(callId, gesture.name.lowercase(), inMemoryDataSource.deviceId,
                onStart = {}, onError = {})
            if(result.status == AVResult.Status.SUCCESS){
                inMemoryDataSource.updateSelectedGesture(GestureName.NO_VOTE)
                coroutineScope.launch(Dispatchers.IO) {
                    notifyGestureRemoved(callId)
                }
                // Only the removed gesture's count drops by one, and local state changes only
                // after the server accepts the removal.
                inMemoryDataSource.updateGestureVoteCount(
                    GestureVoteCount(
                        no = inMemoryDataSource.gestureVoteCount.value.no - if(gesture == GestureName.NO) 1 else 0,
                        yes = inMemoryDataSource.gestureVoteCount.value.yes - if(gesture == GestureName.YES) 1 else 0,
                        slow = inMemoryDataSource.gestureVoteCount.value.slow - if(gesture == GestureName.SLOW) 1 else 0,
                        fast = inMemoryDataSource.gestureVoteCount.value.fast - if(gesture == GestureName.FAST) 1 else 0,
                        timeOut = inMemoryDataSource.gestureVoteCount.value.timeOut - if(gesture == GestureName.TIMEOUT) 1 else 0
                    )
                )
            }
            return result
        }else{
            val result = remoteDataSource.sendGesture(callId, gesture.name.lowercase(), inMemoryDataSource.deviceId,
                onStart = {}, onError = {})
            if(result.status == AVResult.Status.SUCCESS){
                // Captured before the update below, because the count adjustment needs the
                // previous selection.
                val oldSelectedGesture = inMemoryDataSource.selectedGesture.value
                inMemoryDataSource.updateSelectedGesture(gesture)
                //Notify about the vote
                coroutineScope.launch(Dispatchers.IO) {
                    notifyGestureChanged(callId, gesture)
                }
                // Moves the vote by adding 1 to the new gesture and subtracting 1 from the
                // previously selected one. Nothing is subtracted when the previous value is
                // NO_VOTE. Example: with yes=3, no=1 and YES selected, choosing NO gives yes=2,
                // no=2.
                inMemoryDataSource.updateGestureVoteCount(
                    GestureVoteCount(
                        no = (inMemoryDataSource.gestureVoteCount.value.no + if(gesture == GestureName.NO)  1 else 0) - if(oldSelectedGesture == GestureName.NO) 1 else 0,
                        yes = (inMemoryDataSource.gestureVoteCount.value.yes + if(gesture == GestureName.YES) 1 else 0) - if(oldSelectedGesture == GestureName.YES) 1 else 0,
                        slow = (inMemoryDataSource.gestureVoteCount.value.slow + if (gesture == GestureName.SLOW) 1 else 0) - if(oldSelectedGesture == GestureName.SLOW) 1 else 0,
                        fast = (inMemoryDataSource.gestureVoteCount.value.fast + if (gesture == GestureName.FAST) 1 else 0) - if(oldSelectedGesture == GestureName.FAST) 1 else 0,
                        timeOut = (inMemoryDataSource.gestureVoteCount.value.timeOut + if(gesture == GestureName.TIMEOUT) 1 else 0) - if(oldSelectedGesture == GestureName.TIMEOUT) 1 else 0
                    )
                )
            }

            return result
        }
    }

    override suspend fun sendParticipantsInvite(
        ids: List<String>,
        sendInviteMail: Boolean
    ): AVResult<Unit> {
        // Unlike the other methods, a null call id throws NullPointerException here instead of
        // returning an error result.
        val result = remoteDataSource.sendInviteParticipants(inMemoryDataSource.callId.value!!, ids, false,
            onStart = {}, onError = {})
        meetingLogD("sendParticipantsInvite -> ${result.message}")
        return result
    }

    override suspend fun sendReactions(reaction: String): AVResult<Unit> {
        meetingLogD("send reaction ${reaction}")
        // Each call sends exactly one reaction with a count of 1.
        val reactions = hashMapOf<String, Int>(reaction to 1)
        val callId = inMemoryDataSource.callId.value ?: return AVResult.error("Meeting is not available")
        val result = remoteDataSource.sendReactions(callId, reactions, inMemoryDataSource.deviceId,
            onStart = {}, onError = {})
        if(result.status == AVResult.Status.SUCCESS){
            // Queued only after the server accepts the reaction, so failed reactions never enter
            // the queue.
            inMemoryDataSource.updateSendReactionQueue(reaction)
        }
        meetingLogD("sendReactions api result ${result.status}")
        return result
    }

    override suspend fun sendUpdateMeetingPermission(configuration: MeetingConfiguration): AVResult<Unit> {
        val callId = inMemoryDataSource.callId.value
        if(callId != null){
            return remoteDataSource.updatePermission(callId, configuration,
                inMemoryDataSource.deviceId, onStart = {},
                onError = {})
        }else{
            return AVResult.error("Meeting is not Available")
        }
    }

}
