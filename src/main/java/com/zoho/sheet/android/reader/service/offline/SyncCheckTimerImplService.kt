/*
 * Schedules a sync status check for a workbook panel using two timers. setWaitingTimer arms the
 * waiting timer; when it fires and no response has arrived for at least waitingTime, getStatus
 * arms the sync timer on a repeating syncCheckTime interval whose listener reports a
 * SyncCheckTimerResult to the subscriber. clearTimers stops and discards both timers, resumeTimers
 * replaces them with fresh ones, and resetSyncCheckImpl resets them in place. create and subscribe
 * only store their arguments, so subscribe must run before either timer fires.
 */
package com.zoho.sheet.android.reader.service.offline

import android.content.Context

import com.zoho.sheet.android.common.ZSheetConstants
import com.zoho.sheet.android.di.PanelScope
import com.zoho.sheet.android.network.response.TimerImpl
import com.zoho.sheet.android.network.response.TimerListener
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import com.zoho.sheet.android.reader.service.web.docload.DocumentSyncStatusWebService
import com.zoho.sheet.android.utils.ZSLogger

import javax.inject.Inject
import javax.inject.Named

@PanelScope
class SyncCheckTimerImplService @Inject constructor() :
    AbstractBaseService<SyncCheckTimerImplService.SyncCheckTimerSubscription>(),
    BaseService<SyncCheckTimerImplService.SyncCheckTimerResource> {

    @Inject
    lateinit var context: Context

    @Inject
    @Named("rid")
    lateinit var rid: StringBuffer

    @Inject
    lateinit var syncWebService: DocumentSyncStatusWebService
    /**
     * Stored by create; none of the timer methods here read it.
     */
    lateinit var resource: SyncCheckTimerResource
    /**
     * Either timer can be null after clearTimers, so every method checks for null before using it.
     */
    var syncTimer: TimerImpl? = TimerImpl()
    var waiting: TimerImpl? = TimerImpl()
    var syncCheckTime: Long = ZSheetConstants.RESPONSE_SYNC_CHECK_TIME
    var waitingTime: Long = ZSheetConstants.RESPONSE_WAITING_TIME

    /**
     * Flags both timers as stopped, stops them, then drops the references so later scheduling
     * calls do nothing until resumeTimers runs.
     */
    fun clearTimers() {
        if (waiting != null)
            waiting!!.setIsStop(true)
        if (syncTimer != null)
            syncTimer!!.setIsStop(true)

        removeSyncTimer()
        removeWaitingTimer()
        syncTimer = null
        waiting = null
    }

    fun removeSyncTimer() {
        if (syncTimer != null)
            syncTimer!!.stopTimer()
    }

    fun removeWaitingTimer() {
        if (waiting != null)
            waiting!!.stopTimer()
    }

    /**
     * Creates new timer instances instead of restarting the old ones, so a timer stopped by
     * clearTimers is not reused.
     */
    fun resumeTimers() {
        waiting = TimerImpl()
        syncTimer = TimerImpl()
        if (waiting != null)
            waiting!!.setIsStop(false)
        if (syncTimer != null)
            syncTimer!!.setIsStop(false)
    }

    fun setWaitingTimer() {
        removeWaitingTimer()
        if (waiting != null)
            waiting!!.setTimeOut(waitingTime, object : TimerListener {
                override fun listen() {
                    val userData =
                        UserDataContainer.getGridActions(syncWebService.requestParameters.workbook.remoteZuid
                            ?: rid.toString())
                    val time = userData.lastResponseReceivedTime
                    ZSLogger.LOGD(
                        "SyncCheckTimerImplService",
                        "setWaitingTimer " + (System.currentTimeMillis() - time) + "  >=  " + waitingTime
                    )
                    // For example, with a waitingTime of 5000 ms and the last response 6000 ms
                    // ago, 6000 >= 5000 starts the status check; at 3000 ms nothing happens.
                    if (System.currentTimeMillis() - time >= waitingTime) {
                        getStatus()
                    }
                }
            })
    }

    fun getStatus() {
        // Stops the sync timer before a new interval is set on it.
        removeSyncTimer()
        ZSLogger.LOGD("SyncCheckTimerImplService", "getStatus ")
        if (syncTimer != null)
            syncTimer!!.setInterval(syncCheckTime, object : TimerListener {
                override fun listen() {
                    // Each interval tick sends a new result with code 200; subscriber must already
                    // be set or the !! throws.
                    subscriber!!.onComplete(SyncCheckTimerResult())
                }
            })
    }

    fun resetSyncCheckImpl() {
        if (syncTimer != null)
            syncTimer!!.reset()
        if (waiting != null)
            waiting!!.reset()
    }

    override fun create(data: SyncCheckTimerResource): SyncCheckTimerImplService {
        resource = data
        return this
    }

    override fun subscribe(subscription: SyncCheckTimerSubscription): SyncCheckTimerImplService {
        subscriber = subscription
        return this
    }

    abstract class SyncCheckTimerResource : ServiceResource()

    class SyncCheckTimerResult : ServiceResult() {

        public var result: Int = 200

        override fun getResultCode(): Int {
            return result
        }
    }

    abstract class SyncCheckTimerSubscription : Subscription<SyncCheckTimerResult>()
}
