/*
 * Runs an unbound service that either keeps a group call in the foreground or rings for an
 * incoming call, depending on the "action" extra of each start intent. onStartCommand reads the
 * action and records the running instance in sharedInstance, so later starts are dropped. It then
 * either posts the foreground notification and listens to the proximity sensor, or writes call
 * details to the meeting repository, plays the ring and schedules a 30-second auto end. Screen-off
 * and volume-change broadcasts, registered in onCreate, silence the ring while the call state is
 * INCOMING_RINGING. stopService tears down the notification, sensors and audio and stops the
 * service, and onDestroy then releases the receivers, the job and the wake lock.
 */
package com.zoho.cliq_meeting.groupcall.ui.services

import com.zoho.cliq_meeting.themeColor
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import androidx.core.content.ContextCompat
import com.zoho.av_core.audiomanager.ZCAudioManager
import com.zoho.av_core.audiomanager.ZohoCallsRingManager
import com.zoho.av_core.constants.AudioSource
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.commons.ZohoCallsNotificationUtil
import com.zoho.cliq_meeting.groupcall.constants.GroupCallState
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.domain.usecases.EndMeetingUseCase
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MeetingService : Service(), SensorEventListener {

    private var meetingSensorManager: SensorManager? = null
    private var meetingSensor: Sensor? = null

    private var powerManager: PowerManager? = null
    /**
     * The auto-end job runs in this IO-dispatcher scope, so its body, including stopService, runs
     * off the main thread.
     */
    var coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Pending 30-second auto end for an incoming call. It is cancelled before a new one is
     * launched and in stopService and onDestroy, so at most one is pending.
     */
    var incomingCallAutoEndJob: Job? = null
    /**
     * Proximity screen-off wake lock, created in onCreate but not acquired there. onSensorChanged
     * acquires it on near and releases it on far, and onDestroy releases it.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    private val screenLockReceiver = ScreenLockReceiver()
    private var volumeButtonReceiver = VolumeButtonReceiver()
    /**
     * True while both broadcast receivers are registered. It is cleared after unregistering, so
     * each receiver is unregistered at most once, since unregistering twice throws
     * IllegalArgumentException.
     */
    var isStopRingReceiversRegistered = false

    companion object {
        @JvmStatic
        var sharedInstance: MeetingService? = null

        private const val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"
    }

    /**
     * Actions for the meeting service
     */

    object Action {
        /**
         * Values of the "action" extra. CREATEWITHOUTCONSENT and JOINWITHOUTCONSENT match no
         * branch in onStartCommand, so such a start only records sharedInstance.
         */
        const val END = "END"
        const val CREATESERVICE = "CREATESERVICE"
        const val INCOMING = "INCOMING"
        const val CREATEWITHOUTCONSENT = "CREATEWITHOUTCONSENT"
        const val JOINWITHOUTCONSENT = "JOINWITHOUTCONSENT"
    }

    /**
     * Returning null means the service cannot be bound and is driven only by start intents.
     */
    override fun onBind(p0: Intent?): IBinder? {
        return null
    }

    /**
     * Receivers are registered here for the whole service lifetime, while the proximity listener
     * is added only for CREATESERVICE.
     */
    override fun onCreate() {
        meetingSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        meetingSensor = meetingSensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager?.newWakeLock(
            PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
            ":CALLSERVICE"
        )
        val intentFilterScreenLock = IntentFilter()
        intentFilterScreenLock.addAction(Intent.ACTION_SCREEN_ON)
        intentFilterScreenLock.addAction(Intent.ACTION_SCREEN_OFF)
        intentFilterScreenLock.addAction(Intent.ACTION_USER_PRESENT)
        // Screen on, screen off and user present are all delivered, but ScreenLockReceiver acts
        // only on screen off.
        registerReceiver(screenLockReceiver, intentFilterScreenLock)
        val intentFilterVolume = IntentFilter()
        intentFilterVolume.addAction(VOLUME_CHANGED_ACTION)
        registerReceiver(volumeButtonReceiver, intentFilterVolume)
        isStopRingReceiversRegistered = true
        super.onCreate()
    }


    override fun onDestroy() {
        if (isStopRingReceiversRegistered) {
            unregisterReceiver(screenLockReceiver)
            unregisterReceiver(volumeButtonReceiver)
            isStopRingReceiversRegistered = false
        }
        incomingCallAutoEndJob?.cancel()
        if (wakeLock?.isHeld == true) {
            wakeLock?.release()
        }
        sharedInstance = null
        this.meetingLogD("MeetingService -> onDestroy() called")
        super.onDestroy()
    }

    /**
     * Callback that fires when the MeetingService is started
     */

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // A null intent or a missing "action" extra throws IllegalArgumentException instead of
        // returning.
        val action = intent?.getStringExtra("action") ?: throw IllegalArgumentException("action must not be empty")

        // END only ends the call when an instance is already running. With no instance this start
        // just stops itself.
        if (action == MeetingService.Action.END) {
            if (sharedInstance != null) {
                EndMeetingUseCase(CliqMeeting.meetingRepository).invoke(false)
                // Ends the meeting first, then stopService tears down the service and clears
                // sharedInstance.
                stopService()
            } else {
                // stopSelf(startId) stops only if this is the most recent start, so a newer
                // pending start is not cut off.
                stopSelf(startId)
            }
            return START_NOT_STICKY
        }
        // Every action except END requires userId, though only INCOMING passes it on.
        val userId = intent.getStringExtra("userId") ?: throw IllegalArgumentException("userId must not be empty")

        // Duplicate start guard: a second CREATESERVICE or INCOMING while one is active does
        // nothing.
        if (sharedInstance != null) {
            return START_NOT_STICKY
        }
        sharedInstance = this

        val meetingRepository = CliqMeeting.meetingRepository
        when (action) {
            MeetingService.Action.CREATESERVICE -> {
                val themeColor = CliqMeeting.meetingObserver?.themeColor
                ?: ContextCompat.getColor(this, com.zoho.cliq_meeting.R.color.ripple_color)
                val isHost = intent.getBooleanExtra("isHost", false)
                val topic = intent.getStringExtra("meetingTitle") ?: ""
                ZohoCallsNotificationUtil.startGroupCallForegroundNotification(
                    isHost,
                    topic,
                    this@MeetingService,
                    themeColor
                )
                // Only CREATESERVICE listens to the proximity sensor, so the wake lock is never
                // taken while an incoming call rings.
                registerProximitySensor()
            }
            MeetingService.Action.INCOMING -> {
                // The state is set to INCOMING_RINGING first so that screen-off and volume
                // broadcasts received afterwards silence the ring.
                meetingRepository?.updateGroupCallState(GroupCallState.INCOMING_RINGING)
                val callId = intent.getStringExtra("callId")
                val callType = intent.getStringExtra("conferenceType")
                val hostName = intent.getStringExtra("conferenceHostName")
                val topic = intent.getStringExtra("title")
                val chatId = intent.getStringExtra("chatId")
                // chatId is stored even when null, while the other fields are stored only when
                // present.
                meetingRepository?.updateChatId(chatId)
                callId?.let { meetingRepository?.updateCallId(it) }
                hostName?.let { meetingRepository?.updateMeetingHostName(it) }
                topic?.let { meetingRepository?.updateMeetingTitle(it) }
                // Any value other than "audio", including a misspelled one, is stored as VIDEO.
                callType?.let {
                    meetingRepository?.updateGroupCallType(
                        if (it == "audio") GroupCallType.AUDIO else GroupCallType.VIDEO
                    )
                }
                val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // On API 23 and above, any interruption filter other than ALL, such as
                // priority-only or none, suppresses the ring. Below API 23 the ring always plays.
                val shouldSuppressRing = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (nm.currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_ALL)
                if(!shouldSuppressRing) {
                    ZohoCallsRingManager.playRing(applicationContext, false)
                }
                val themeColor = CliqMeeting.meetingObserver?.themeColor ?: ContextCompat.getColor(this, com.zoho.cliq_meeting.R.color.ripple_color)
                // Requires the conferenceType and conferenceHostName extras, because !! throws
                // NullPointerException when either is absent.
                ZohoCallsNotificationUtil.showICNotification(userId, this@MeetingService, callType!!, hostName!!, callId, topic, themeColor, this)
                incomingCallAutoEndJob?.cancel()
                // Replaces any earlier timer. After 30000 ms (30 s) with no cancel, it stops the
                // ring, marks the incoming ring as stopped and shuts the service down.
                incomingCallAutoEndJob = coroutineScope.launch {
                    delay(30000)
                    ZohoCallsRingManager.stopRing(applicationContext)
                    meetingRepository?.updateStopIncomingRingState(true)
                    stopService()
                }
            }
        }
        // START_NOT_STICKY means the system does not recreate the service after it is killed.
        return  START_NOT_STICKY
    }


    /**
     * Stop service
     */

    fun stopService() {
        // Can be called from the main thread or from the auto-end coroutine on an IO thread.
        sharedInstance = null
        incomingCallAutoEndJob?.cancel()
        CliqMeeting.updateOngoingMeeting(false)
        stopForeground(true)
        ZohoCallsRingManager.stopRing(applicationContext)
        ZohoCallsNotificationUtil.removeGroupCallNotification(this)
        unRegisterProximitySensor()
        // Drops this listener from every sensor, in addition to the proximity-only unregister
        // above.
        meetingSensorManager?.unregisterListener(this)
        ZCAudioManager.getAudioManager()?.resetAudio()
        ZCAudioManager.getAudioManager()?.unRegisterWiredBluetoothReceiver(applicationContext);
        ZCAudioManager.releaseAudioFocus()
        // stopSelf leads to onDestroy, which unregisters the receivers if they are still
        // registered and releases a held wake lock.
        stopSelf()
    }

    /**
     * Register proximity sensor param.
     */

    private fun registerProximitySensor() {
        meetingSensorManager?.registerListener(this, meetingSensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    /**
     *  For stop sound and vibration when user is press volume button or power button
     */

    private fun stopSoundAndVibration() {
        // Broadcasts received in any other state are ignored, so volume changes during an answered
        // call do nothing here.
        val meetingRepository = CliqMeeting.meetingRepository
        if (meetingRepository?.meetingState == GroupCallState.INCOMING_RINGING) {
            // Any Throwable is swallowed. If stopping the ring or vibration throws, the flag stays
            // set and onDestroy unregisters the receivers later.
            try {
                ZohoCallsRingManager.stopRing(applicationContext)
                ZohoCallsRingManager.stopVibration(applicationContext)
                // Both receivers are unregistered here, so onDestroy skips them once the flag is cleared.
                if (isStopRingReceiversRegistered) {
                    unregisterReceiver(screenLockReceiver)
                    unregisterReceiver(volumeButtonReceiver)
                }
                isStopRingReceiversRegistered = false
            } catch (_: Throwable) {
            }
        }
    }

    inner class ScreenLockReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Pressing power to turn the screen off silences the ring, while SCREEN_ON and
            // USER_PRESENT are ignored.
            if (intent.action.equals(Intent.ACTION_SCREEN_OFF)) {
                stopSoundAndVibration()
            }
        }
    }

    inner class VolumeButtonReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Fires on any stream volume change, whether it comes from a button press or
            // elsewhere.
            if (VOLUME_CHANGED_ACTION == intent.action) {
                stopSoundAndVibration()
            }
        }
    }

    /**
     * Unregister proximity sensor param.
     */

    private fun unRegisterProximitySensor() {
        // Removes only the proximity sensor registration for this listener.
        meetingSensorManager?.unregisterListener(this, meetingSensor)
    }

    /**
     * Acts only in portrait, and a value of 0 counts as near. Near with EARPHONE output acquires
     * the wake lock, while far releases it and, if output is SPEAKER, switches to SPEAKER. A lock
     * held when the device turns to landscape stays held until a far reading arrives in portrait
     * or the service is destroyed.
     */
    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        if (sensorEvent != null && sensorEvent.sensor?.type == Sensor.TYPE_PROXIMITY) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (sensorEvent.values[0] == 0.0f) { // Near
                    if (!wakeLock!!.isHeld) { // check if wakelock is not already acquired
                        if (CliqMeeting.meetingRepository?.currentOutputAudioSource == AudioSource.EARPHONE) {
                            // The timeout is 4 × 60 × 60 × 1000 = 14,400,000 ms, so the lock
                            // releases itself after four hours.
                            wakeLock?.acquire(4 * 60 * 60 * 1000L)
                        }
                    }
                } else { // Far
                    if (wakeLock!!.isHeld) { // check if wakelock is already acquired , then only release
                        wakeLock?.release()
                        if (CliqMeeting.meetingRepository?.currentOutputAudioSource  == AudioSource.SPEAKER) { // switch to speaker if proximity
                            ZCAudioManager.getAudioManager()?.switchAudio(AudioSource.SPEAKER)
                        }
                    }
                }
            }
        }
    }
    /**
     * Accuracy changes have no effect on the wake lock logic.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // leave unimplemented
    }
}
