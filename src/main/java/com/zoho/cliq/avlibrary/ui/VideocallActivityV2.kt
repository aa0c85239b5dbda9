/*
 * Runs the screen for a one-to-one call and keeps it in step with CallServiceV2, which owns the
 * call session while the activity only draws it. onCreate reads the call details from the intent,
 * starts the service if it is not already running, binds to it and registers for its
 * "av-call-state" broadcasts. Once bound, it attaches the video views to the service's session
 * and, when asked, answers the call. Button handlers and the companion's static entry points
 * change mic, camera, speaker, renderers and overlays through the bound service and
 * CallServiceV2's shared static flags. Nearly every change then flows into refreshCallState, which
 * also closes the screen when no call is left.
 */
package com.zoho.cliq.avlibrary.ui

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.core.view.WindowInsetsCompat
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.constants.AVCallV2Constants
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.utils.AVAudioManager
import com.zoho.cliq.avlibrary.utils.CallLogs
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.mediaservices.ZCVideoTextureView
import com.zoho.zohocalls.library.R
import com.zoho.zohocalls.library.commons.AddParticipantFragment
import com.zoho.zohocalls.library.databinding.NewVideolayout1Binding

/**
 * Screen of a one-to-one audio or video call. Unless it is already running, it starts
 * [CallServiceV2] with the call's details; for an incoming call it shows the swipe-to-answer view. It binds to the
 * service, shows the remote video full screen and the local video in the corner, and offers mute,
 * camera, speaker and end-call controls. It follows the service's state broadcasts and closes when
 * the call ends.
 */
class VideocallActivityV2 : AppCompatActivity(), ScreenShareViewCallbacks {

    /**
     * Set in onCreate before anything else reads it; every companion helper reaches the views
     * through this, so calling one before onCreate would throw.
     */
    internal lateinit var binding: NewVideolayout1Binding
    /**
     * Non-null only between onServiceConnected and disconnect or unbind; callers go through it
     * null-safely, so controls do nothing until the service is bound.
     */
    var mBoundService: CallServiceV2? = null
    /**
     * Taken from the "current_userId" extra, else from "receiverid" for an incoming call or
     * "makerId" for an outgoing one; used for logging, audio switching and quick replies.
     */
    var currentUserId: String? = null
    private var isIncoming = false
    /**
     * Decides whether the camera permission is also needed and whether the camera button toggles
     * video or asks to add video to an audio call.
     */
    private var callType = AVCallV2Constants.CALL_TYPE_AUDIO
    /**
     * Set by the fragment through setCallBack and cleared by removeScreenShareCallBack or
     * closeScreenShareView; while non-null, openScreenShareView will not add a second fragment.
     */
    private var screenShareFragment: ScreenShareViewFragment? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Stays null, meaning not yet known, until the first dispatchRemoteMicUpdate stores a value.
     */
    private var remoteMicMutedState: Boolean? = null
    /**
     * Holds what bindService returned, so unbindService is only called for a binding that exists;
     * unbinding a connection that is not bound throws IllegalArgumentException.
     */
    private var isBound = false
    /**
     * False while the remote video is full screen and the local one is in the corner;
     * onInitializeViewClick32 flips it and attachRenderers resets it.
     */
    private var isVideoSwapped = false

    // ----- swipe-to-answer state, used by SwipeAcceptTouchListener -----
    var rejectCall: ImageView? = null
    var acceptCall: ImageView? = null
    var swipeview: View? = null
    var uparrow: ImageView? = null
    var darkbg: View? = null
    var transpLayout: View? = null
    var transplayout1: View? = null
    var sendmsgtextview: TextView? = null
    /**
     * dY starts as the accept button's laid-out y, but dispatchDragTouch also writes dX and dY, so
     * the swipe and drag handlers share these offsets.
     */
    var dX = 0f
    var dY = 0f
    /**
     * The accept button's starting position, read after layout so the swipe listener can put the
     * button back.
     */
    var originalAx = 0f
    var originalAy = 0f
    var width = 0
    var isAnswerEnabled = false
    var opacity = 1f
    var newstate = 0f
    var prevstate = 0f

    // ----- ringing animation state, used by RingAnimationListener / VidRingAnimationListener -----
    var circle2: ImageView? = null
    var vidCircle2: ImageView? = null
    var anim2: Animation? = null
    var secAniStarted = false
    var vidSecAniStarted = false

    /**
     * Blinks the swipe arrows every 1.5 s while the incoming call waits to be answered.
     */
    val arrowtimerright: CountDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1500) {
        private var shown = false
        override fun onTick(millisUntilFinished: Long) {
            shown = !shown
            if (shown) arrowvisible() else arrowinvisible()
        }

        override fun onFinish() {}
    }

    /**
     * Binding carries the session from the service to the activity; every renderer and control
     * call depends on it having connected.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // A binder that is not CallServiceV2's LocalBinder leaves everything unchanged.
            val bound = (service as? CallServiceV2.LocalBinder)?.service ?: return
            mBoundService = bound
            // Renderers are attached before answering, so the session has views to draw into as
            // soon as media flows.
            attachRenderers()
            // Answer from the ringing notification: the call is answered once its service is bound.
            if (isIncoming && intent.getBooleanExtra("answer", false)) {
                checkPermissionAndStartCall()
            }
            // Brings the controls into line with whatever state the service reached before the
            // binding finished.
            refreshCallState()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            mBoundService = null
        }
    }

    /**
     * Receives the service's "av-call-state" broadcasts and maps each "message" extra onto a
     * companion helper; any other or missing message just triggers a full refreshCallState.
     */
    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.getStringExtra("message")) {
                "timeUpdate" -> onCallDurationUpdated(intent.getLongExtra("time", 0L))
                "sessionConnected" -> runOnConnected(this@VideocallActivityV2)
                "openScreenShare" -> invokeOpenScreenShareView(this@VideocallActivityV2)
                "removeScreenShare" -> dispatchRemoveScreenShareView(this@VideocallActivityV2)
                "firstScreenShareFrame" -> dispatchFirstScreenShareFrame(this@VideocallActivityV2)
                "videoTrackAdded" -> notifyVideoTrackAdded(this@VideocallActivityV2)
                "reconnecting" -> notifyReconnectStarted(this@VideocallActivityV2)
                "speakerSwitch" -> dispatchSpeakerUpdated(this@VideocallActivityV2)
                else -> refreshCallState()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 27 and above set show-when-locked and turn-screen-on through activity methods; older
        // releases use the window flags instead, so an incoming call can appear over the lock
        // screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
        // Keeps the display on for as long as the call screen is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = NewVideolayout1Binding.inflate(layoutInflater)
        setContentView(binding.root)
        isIncoming = intent.getBooleanExtra("isIncoming", false)
        // A missing "calltype" extra is treated as an audio call.
        callType = intent.getStringExtra("calltype") ?: AVCallV2Constants.CALL_TYPE_AUDIO
        currentUserId = intent.getStringExtra("current_userId")
            ?: if (isIncoming) intent.getStringExtra("receiverid") else intent.getStringExtra("makerId")
        // Prepares the shared audio manager that switchAudio and bluetoothEnabled rely on.
        AVAudioManager.initAudiomanager(applicationContext)
        bindViews()
        // The receiver is registered before the service is started or bound, so state broadcasts
        // from a service started here reach this screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(stateReceiver, IntentFilter("av-call-state"))
        // Read once before starting the service, so the value reflects whether a call was already
        // running when this screen opened.
        val serviceRunning = CallServiceV2.isRunning
        if (!serviceRunning) {
            // All of this activity's extras are forwarded, giving the service the same call
            // details; a foreground start is used so the service may keep running from the
            // background.
            ContextCompat.startForegroundService(this, Intent(this, CallServiceV2::class.java).putExtras(intent))
        }
        // BIND_AUTO_CREATE creates the service if it is not running; the result is kept so
        // onDestroy and onCallUnbind only unbind a real binding.
        isBound = bindService(Intent(this, CallServiceV2::class.java), connection, Context.BIND_AUTO_CREATE)
        // A service that was already running has state to show now; a freshly started one is
        // refreshed from onServiceConnected instead.
        if (serviceRunning) refreshCallState()
    }

    private fun bindViews() {
        rejectCall = binding.callReject
        acceptCall = binding.callAccept
        swipeview = binding.swipecall
        darkbg = binding.darkbg
        circle2 = binding.anim2
        vidCircle2 = binding.micAudioBottomLayout.vidAnim2
        anim2 = AnimationUtils.loadAnimation(this, R.anim.animate_circle_2_new)
        // The swipe-to-answer view only appears while this side is still ringing, for example when
        // the screen is reopened during an incoming ring.
        binding.swipecall.visibility = if (isIncoming && CallServiceV2.callState == CallServiceV2.CallState.INCOMING_RINGING) View.VISIBLE else View.GONE
        binding.callAccept.setOnTouchListener(SwipeAcceptTouchListener(this))
        // Positions read directly here would be zero because layout has not run; posting reads
        // them once the button has been laid out.
        binding.callAccept.post {
            originalAx = binding.callAccept.x
            originalAy = binding.callAccept.y
            dY = binding.callAccept.y
        }
        binding.callReject.setOnClickListener { endCall() }
        binding.endButtonBottomLayout.endCallButton.setOnClickListener { endCall() }
        binding.endButtonBottomLayout.cancelCallButton.setOnClickListener { endCall() }
        // Passing the current enabled flag as the "muted" argument toggles the mic: with
        // isMicEnable true, updateMic(true) disables the track and sets the flag to false.
        binding.micAudioBottomLayout.micMuteBottom.setOnClickListener { updateMic(CallServiceV2.isMicEnable) }
        // Toggles only between speaker and earpiece; from Bluetooth or earpiece the next press
        // picks speaker.
        binding.micAudioBottomLayout.audioSwitch.setOnClickListener {
            switchAudio(
                if (audioState() == AVCallV2Constants.AudioState.SPEAKER) AVCallV2Constants.AudioState.EAR_PIECE
                else AVCallV2Constants.AudioState.SPEAKER
            )
        }
        binding.micAudioBottomLayout.camSwitchOrMessage.setOnClickListener { muteOrEnableCamOnClick() }
        binding.backIcon.setOnClickListener { onClickBackIcon() }
        // The add-people container may be missing from some layouts, so the click is only wired
        // when it exists.
        binding.zohocallsAddusersLayout?.setOnClickListener { onInitializeViewClick33(this, it) }
        // Ringing circles and blinking arrows run only for incoming calls.
        if (isIncoming) {
            binding.anim1.startAnimation(AnimationUtils.loadAnimation(this, R.anim.animate_circle_1_new).apply {
                setAnimationListener(RingAnimationListener(this@VideocallActivityV2, handler))
            })
            arrowtimerright.start()
        }
    }

    override fun onDestroy() {
        // Stops the endless arrow timer and drops queued handler work first, so nothing touches
        // the views after they are gone.
        arrowtimerright.cancel()
        handler.removeCallbacksAndMessages(null)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stateReceiver)
        // Unbinds only a live binding; the service is not stopped here, so a call that is still
        // running continues without this screen.
        if (isBound) {
            unbindService(connection)
            isBound = false
            mBoundService = null
        }
        super.onDestroy()
    }

    private fun attachRenderers() {
        // Without a bound session there is nothing to draw, so the views keep their current
        // visibility.
        val session = mBoundService?.mCallSessionModel ?: return
        session.setFullScreenRenderer(binding.fullscreenVideoView)
        session.setPipRenderer(binding.pipVideoView)
        // Rebinding always puts the remote video full screen and the local video in the corner, so
        // the swap flag is reset to match.
        isVideoSwapped = false
        // Decides from the session's call type rather than the intent's, so the video views are
        // hidden for an audio session.
        val video = session.callType == AVCallV2Constants.CALL_TYPE_VIDEO
        binding.fullscreenVideoView.visibility = if (video) View.VISIBLE else View.GONE
        binding.pipVideoViewContainer.visibility = if (video) View.VISIBLE else View.GONE
    }

    /**
     * Shows the controls and status that fit the call's state.
     */
    internal fun refreshCallState() {
        // Everything below is derived from CallServiceV2's static state rather than from the bound
        // instance, so it also works before binding completes.
        val state = CallServiceV2.callState
        // Only the callee sees the answer UI; during ringing the call controls are hidden and the
        // swipe view is shown in their place.
        val ringing = isIncoming && state == CallServiceV2.CallState.INCOMING_RINGING
        binding.swipecall.visibility = if (ringing) View.VISIBLE else View.GONE
        binding.micAudioBottomLayout.root.visibility = if (ringing) View.GONE else View.VISIBLE
        binding.endButtonBottomLayout.root.visibility = if (ringing) View.GONE else View.VISIBLE
        binding.migratingLayout?.visibility = if (CallServiceV2.isMigrating) View.VISIBLE else View.GONE
        // The reconnecting status shows for both RECONNECTING and TRYING_RECONNECT and hides for
        // every other state.
        binding.centerMuteReconStatusA.visibility =
            if (state == CallServiceV2.CallState.RECONNECTING || state == CallServiceV2.CallState.TRYING_RECONNECT) View.VISIBLE else View.GONE
        // A dimmed mic icon (alpha 0.5) means the mic is off.
        binding.micAudioBottomLayout.micMuteBottom.alpha = if (CallServiceV2.isMicEnable) 1f else 0.5f
        // The screen closes only when every sign of a call is gone: the service is not running,
        // the state is NONE, no binding exists and this side is not ringing.
        if (!CallServiceV2.isRunning && state == CallServiceV2.CallState.NONE && mBoundService == null && !ringing) {
            finish()
        }
    }

    private fun onCallDurationUpdated(elapsedMs: Long) {
        // Formats elapsed time as minutes and seconds; 125000 ms gives 125 s, shown as "02:05",
        // and 100 minutes or more just gives a wider minutes field.
        val seconds = elapsedMs / 1000
        binding.zohocallsConnectingOtherParticipantText?.text =
            String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    fun arrowvisible() {
        binding.arrowright1.visibility = View.VISIBLE
        binding.arrowright2.visibility = View.VISIBLE
        binding.arrowright3.visibility = View.VISIBLE
    }

    fun arrowinvisible() {
        binding.arrowright1.visibility = View.INVISIBLE
        binding.arrowright2.visibility = View.INVISIBLE
        binding.arrowright3.visibility = View.INVISIBLE
    }

    fun stopVidBackgroudRingAnimation() {
        binding.micAudioBottomLayout.vidAnim1.clearAnimation()
        binding.micAudioBottomLayout.vidAnim2.clearAnimation()
        vidSecAniStarted = false
    }

    /**
     * Answers once the microphone (and, for a video call, the camera) may be used; otherwise asks
     * for them first.
     */
    fun checkPermissionAndStartCall() {
        // The microphone is always required; the camera is added only for a video call.
        val needed = mutableListOf(Manifest.permission.RECORD_AUDIO)
        if (callType == AVCallV2Constants.CALL_TYPE_VIDEO) needed.add(Manifest.permission.CAMERA)
        // Only permissions not yet granted are requested, so a second pass after granting finds
        // nothing missing and carries on.
        val missing = needed.filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isNotEmpty()) {
            // Returns here without answering; onRequestPermissionsResult calls back into this
            // method once the user responds.
            ActivityCompat.requestPermissions(this, missing.toTypedArray(), AVCallV2Constants.AV_CALLEE_PERMISSION)
            return
        }
        // The blinking arrows stop as soon as the call is being answered.
        arrowtimerright.cancel()
        CallLogs.d(currentUserId, "VCA accepting call")
        mBoundService?.acceptCall()
        refreshCallState()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The call is answered only if every requested permission was granted; an empty result,
        // which happens when the request is cancelled, or any denial leaves the call ringing.
        if (requestCode == AVCallV2Constants.AV_CALLEE_PERMISSION && grantResults.isNotEmpty()
            && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        ) {
            checkPermissionAndStartCall()
        }
    }

    // ----- ScreenShareViewCallbacks -----

    override fun setCallBack(screenShareViewFragment: ScreenShareViewFragment) {
        screenShareFragment = screenShareViewFragment
    }

    /**
     * The inverse of the shared enabled flag, so another screen reading it sees the same state as
     * this one.
     */
    override fun localMicMuted(): Boolean = !CallServiceV2.isMicEnable

    override fun remoteMicMuted(): Boolean? = remoteMicMutedState

    /**
     * The argument is the new muted state. Without a bound session nothing changes, neither the
     * track nor the shared flag.
     */
    override fun updateMic(muted: Boolean) {
        val session = mBoundService?.mCallSessionModel ?: return
        if (muted) session.disableLocalAudioTrack() else session.enableLocalAudioTrack()
        // Stored in CallServiceV2's static flag so the service, the screen share view and this
        // screen all agree.
        CallServiceV2.isMicEnable = !muted
        binding.micAudioBottomLayout.micMuteBottom.alpha = if (muted) 0.5f else 1f
    }

    override fun bluetoothEnabled(): Boolean = AVAudioManager.isBluetoothEnabled()

    override fun audioState(): AVCallV2Constants.AudioState = CallServiceV2.getOnetooneAudioState()

    override fun switchAudio(audioState: AVCallV2Constants.AudioState) {
        // If the audio manager has not been created, only the stored state and the icons change.
        AVAudioManager.audioManager?.switchAudio(currentUserId, audioState)
        CallServiceV2.setOnetooneAudioState(audioState)
        // Refreshes the speaker and Bluetooth icons so they match the route just chosen.
        dispatchSpeakerUpdated(this)
    }

    override fun callType(): String = callType

    override fun isIncoming(): Boolean = isIncoming

    override fun screenShareSwitchCamera() {
        mBoundService?.mCallSessionModel?.switchCamera()
    }

    /**
     * Inferred from whether the full-screen video view is shown, not asked of the session.
     */
    override fun isRemoteCamMuted(): Boolean = binding.fullscreenVideoView.visibility != View.VISIBLE

    override fun cansupportLocalVideo(): Boolean = mBoundService?.mCallSessionModel?.cansupportLocalVideo() == true

    override fun onClickBackIcon() {
        // Sends the whole task to the background instead of finishing, so the activity and the
        // call both stay alive.
        moveTaskToBack(true)
    }

    override fun muteOrEnableCamOnClick() {
        val session = mBoundService?.mCallSessionModel ?: return
        // In a video call the button toggles the local camera; in an audio call it can only ask to
        // add video, and only if the session supports local video.
        if (callType == AVCallV2Constants.CALL_TYPE_VIDEO) {
            if (CallServiceV2.isCamEnable) session.disableLocalVideoTrack() else session.enableLocalVideoTrack()
            CallServiceV2.isCamEnable = !CallServiceV2.isCamEnable
            // The corner's camera-off icon shows exactly when the camera flag is off.
            binding.videoMuteIconPip.visibility = if (CallServiceV2.isCamEnable) View.GONE else View.VISIBLE
        } else if (session.cansupportLocalVideo()) {
            session.enableVideoInAudioCall()
        }
    }

    override fun endCall() {
        // The end request goes to listeners of "av-event" with the current call id, and the screen
        // closes at once without waiting for the call to finish tearing down.
        LocalBroadcastManager.getInstance(this).sendBroadcast(
            Intent("av-event").putExtra("message", "endcall").putExtra("callid", CallServiceV2.callId)
        )
        finish()
    }

    override fun cansupportRemVideo(): Boolean = mBoundService?.mCallSessionModel?.cansupportRemVideo() == true

    override fun shareVideoFromDialog() {
        mBoundService?.mCallSessionModel?.enableVideoInAudioCall()
    }

    override fun cancelVideoFromDialog() {
        binding.micAudioBottomLayout.shareVideoAnimLay.visibility = View.GONE
    }

    override fun setScreenShareRenderer(screenShareView: ZCVideoTextureView) {
        mBoundService?.mCallSessionModel?.setScreenShareRenderer(screenShareView)
    }

    override fun setLocalUserRenderer(screenShareView: ZCVideoTextureView) {
        mBoundService?.mCallSessionModel?.setScreenShareLocalUserRenderer(screenShareView)
    }

    override fun setRemoteUserRenderer(screenShareView: ZCVideoTextureView) {
        mBoundService?.mCallSessionModel?.setScreenShareRemoteUserRenderer(screenShareView)
    }

    override fun removeScreenShareCallBack() {
        screenShareFragment = null
    }

    private fun openScreenShareView() {
        // Opens the screen share view only when a service is bound and no fragment is attached
        // yet, so repeated open events add nothing.
        val service = mBoundService ?: return
        if (screenShareFragment != null) return
        binding.zohocallsScreenshareViewLayout?.visibility = View.VISIBLE
        // commitAllowingStateLoss lets the fragment be added even after the activity's state has
        // been saved, for example while it is in the background.
        supportFragmentManager.beginTransaction()
            .replace(binding.zohocallsScreenshareViewLayout!!.id, ScreenShareViewFragment(service, this, Bundle()))
            .commitAllowingStateLoss()
    }

    private fun closeScreenShareView() {
        // Removes whatever fragment sits in the screen share container, then hides the container
        // and clears the reference so a later open can add a new one.
        supportFragmentManager.findFragmentById(binding.zohocallsScreenshareViewLayout!!.id)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        binding.zohocallsScreenshareViewLayout?.visibility = View.GONE
        screenShareFragment = null
    }

    /**
     * Static entry points that the posted runnables and listener classes call with the activity;
     * most of them funnel into refreshCallState, attachRenderers or a single view change.
     */
    companion object {
        // ----- posted UI updates (VideocallRunnable, VideocallBooleanRunnable) -----

        @JvmStatic fun dispatchVideoSwitchingInitiated(activity: VideocallActivityV2) {
            activity.binding.micAudioBottomLayout.shareVideoAnimLay.visibility = View.VISIBLE
        }

        @JvmStatic fun dispatchCallStateUpdated(activity: VideocallActivityV2) = activity.refreshCallState()

        /**
         * On connection the answer UI goes away, the video views are attached to the session, and
         * the add-people button is shown or hidden for the connected call.
         */
        @JvmStatic fun runOnConnected(activity: VideocallActivityV2) {
            activity.arrowtimerright.cancel()
            activity.binding.swipecall.visibility = View.GONE
            activity.attachRenderers()
            activity.refreshCallState()
            refreshAddUserUI(activity)
        }

        @JvmStatic fun dispatchRemoveScreenShareView(activity: VideocallActivityV2) = activity.closeScreenShareView()

        @JvmStatic fun dispatchReconnectionUpdated(activity: VideocallActivityV2) = activity.refreshCallState()

        /**
         * Does the same unbinding as onDestroy but leaves the activity open; later calls do
         * nothing because isBound is then false.
         */
        @JvmStatic fun onCallUnbind(activity: VideocallActivityV2) {
            if (activity.isBound) {
                activity.unbindService(activity.connection)
                activity.isBound = false
                activity.mBoundService = null
            }
        }

        /**
         * Fades the header and controls over 300 ms; onInitializeViewClick31 reads the header's
         * alpha to decide whether the next tap hides or shows them.
         */
        @JvmStatic fun invokeFadeoutIcon(activity: VideocallActivityV2) {
            activity.binding.headerLayout.animate().alpha(0f).setDuration(300).start()
            activity.binding.micAudioBottomLayout.root.animate().alpha(0f).setDuration(300).start()
        }

        @JvmStatic fun dispatchFadeInIcon(activity: VideocallActivityV2) {
            activity.binding.headerLayout.animate().alpha(1f).setDuration(300).start()
            activity.binding.micAudioBottomLayout.root.animate().alpha(1f).setDuration(300).start()
        }

        @JvmStatic fun refreshCallUIState(activity: VideocallActivityV2) = activity.refreshCallState()

        @JvmStatic fun notifyCallHoldUpdated(activity: VideocallActivityV2) = activity.refreshCallState()

        @JvmStatic fun dispatchFirstScreenShareFrame(activity: VideocallActivityV2) {
            activity.binding.zohocallsScreenshareViewLayout?.visibility = View.VISIBLE
        }

        @JvmStatic fun dispatchCallAnsweredFromOtherSide(activity: VideocallActivityV2) = activity.refreshCallState()

        @JvmStatic fun refreshAddUserUI(activity: VideocallActivityV2) {
            val service = activity.mBoundService
            // The button shows only when a service is bound and the app's handler reports that
            // adding users is supported for this user and call type; a missing handler hides it.
            val supported = service != null && ZAVCallv2Util.getHandler()?.isAddUserSupported(service.currentUserId, service.callType) == true
            activity.binding.zohocallsAddusersLayout?.visibility = if (supported) View.VISIBLE else View.GONE
        }

        @JvmStatic fun dispatchTimeUpdateTick(activity: VideocallActivityV2) = activity.refreshCallState()

        @JvmStatic fun onCallStateChanged(activity: VideocallActivityV2) = activity.refreshCallState()

        @JvmStatic fun dispatchNetworkUpdated(activity: VideocallActivityV2) = activity.refreshCallState()

        @JvmStatic fun dispatchNestedRemoteCamUpdate(activity: VideocallActivityV2) = dispatchRemoteCamUpdate(activity)

        @JvmStatic fun notifyReconnectStarted(activity: VideocallActivityV2) {
            activity.binding.centerMuteReconStatusA.visibility = View.VISIBLE
        }

        @JvmStatic fun dispatchScheduledUpdate(activity: VideocallActivityV2) = activity.refreshCallState()

        @JvmStatic fun dispatchMuteOrEnableCamClick(activity: VideocallActivityV2) = activity.muteOrEnableCamOnClick()

        @JvmStatic fun onCallReceivedByOtherSide(activity: VideocallActivityV2) = activity.refreshCallState()

        @JvmStatic fun dispatchRemoteCamUpdate(activity: VideocallActivityV2) {
            activity.attachRenderers()
        }

        @JvmStatic fun dispatchAudioDeviceUpdate(activity: VideocallActivityV2) = dispatchSpeakerUpdated(activity)

        @JvmStatic fun dispatchScreenShareTrackAdded(activity: VideocallActivityV2) = activity.openScreenShareView()

        @JvmStatic fun dispatchSpeakerUpdated(activity: VideocallActivityV2) {
            // Full alpha means the speaker is on; the Bluetooth icon shows only while audio goes
            // through Bluetooth.
            activity.binding.micAudioBottomLayout.audioSwitch.alpha =
                if (activity.audioState() == AVCallV2Constants.AudioState.SPEAKER) 1f else 0.5f
            activity.binding.micAudioBottomLayout.bluetoothBottomIcon.visibility =
                if (activity.audioState() == AVCallV2Constants.AudioState.BLUETOOTH) View.VISIBLE else View.GONE
        }

        @JvmStatic fun dispatchUpdateCallState(activity: VideocallActivityV2) = activity.refreshCallState()

        @JvmStatic fun dispatchMicrophoneUpdated(activity: VideocallActivityV2) {
            activity.binding.micAudioBottomLayout.micMuteBottom.alpha = if (CallServiceV2.isMicEnable) 1f else 0.5f
        }

        @JvmStatic fun invokeOpenScreenShareView(activity: VideocallActivityV2) = activity.openScreenShareView()

        @JvmStatic fun notifyVideoTrackAdded(activity: VideocallActivityV2) = activity.attachRenderers()

        @JvmStatic fun callMigrating2(activity: VideocallActivityV2, isMigrating: Boolean) {
            activity.binding.migratingLayout?.visibility = if (isMigrating) View.VISIBLE else View.GONE
        }

        /**
         * Stores the remote mute for remoteMicMuted and shows the centre mute badge while the
         * other side is muted.
         */
        @JvmStatic fun dispatchRemoteMicUpdate(activity: VideocallActivityV2, muted: Boolean) {
            activity.remoteMicMutedState = muted
            activity.binding.micMuteCentre.visibility = if (muted) View.VISIBLE else View.GONE
        }

        /**
         * Either closes the screen or leaves the decision to refreshCallState, which finishes only
         * once no call is left.
         */
        @JvmStatic fun notifyCallEnded(activity: VideocallActivityV2, finish: Boolean) {
            if (finish) activity.finish() else activity.refreshCallState()
        }

        @JvmStatic fun updateDescription(activity: VideocallActivityV2, description: String) {
            activity.binding.zohocallsConnectingOtherParticipantText?.text = description
        }

        // ----- ringing animations (VideocallRingRunnable) -----

        @JvmStatic fun startSecondRingAnimation(activity: VideocallActivityV2) {
            // The second ringing circle shares the single loaded anim2 animation with the video
            // ringing circle.
            activity.circle2?.startAnimation(activity.anim2)
            activity.secAniStarted = true
        }

        @JvmStatic fun startVidSecondRingAnimation(activity: VideocallActivityV2) {
            activity.vidCircle2?.startAnimation(activity.anim2)
            activity.vidSecAniStarted = true
        }

        @JvmStatic fun stopVidRingAnimation(activity: VideocallActivityV2) = activity.stopVidBackgroudRingAnimation()

        @JvmStatic fun startCallFromSwipe(activity: VideocallActivityV2) = activity.checkPermissionAndStartCall()

        // ----- reply-with-message bottom sheet (BottomSheetClickListener) -----

        @JvmStatic fun onBottomSheetClick(behavior: BottomSheetBehavior<View?>, view: View) {
            // Toggles the sheet: an expanded sheet collapses, and any other state, including
            // half-expanded or dragging, expands.
            behavior.state = if (behavior.state == BottomSheetBehavior.STATE_EXPANDED)
                BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
        }

        @JvmStatic fun collapseSheetOnClick(behavior: BottomSheetBehavior<View?>, view: View) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        @JvmStatic fun collapseSheetOnTap(behavior: BottomSheetBehavior<View?>, view: View) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        // ----- view clicks (VideocallClickListener) -----

        /** Accept button. */
        @JvmStatic fun onFirstInitViewClick(activity: VideocallActivityV2, view: View) = activity.checkPermissionAndStartCall()

        /** Reject button. */
        @JvmStatic fun initializeView2(activity: VideocallActivityV2, view: View) = activity.endCall()

        /** End-call button. */
        @JvmStatic fun onInitializeViewClicked(activity: VideocallActivityV2, view: View) = activity.endCall()

        /** Microphone button. */
        @JvmStatic fun onInitializeViewClick26(activity: VideocallActivityV2, view: View) = activity.updateMic(CallServiceV2.isMicEnable)

        /** Speaker button. */
        @JvmStatic fun onSecondInitViewClick(activity: VideocallActivityV2, view: View) {
            activity.switchAudio(
                if (activity.audioState() == AVCallV2Constants.AudioState.SPEAKER) AVCallV2Constants.AudioState.EAR_PIECE
                else AVCallV2Constants.AudioState.SPEAKER
            )
        }

        /** Camera button. */
        @JvmStatic fun onInitializeViewClick28(activity: VideocallActivityV2, view: View) = activity.muteOrEnableCamOnClick()

        /** Switch-camera button. */
        @JvmStatic fun onInitializeViewClick29(activity: VideocallActivityV2, view: View) = activity.screenShareSwitchCamera()

        /** Back (minimise) button. */
        @JvmStatic fun onInitializeViewClick30(activity: VideocallActivityV2, view: View) = activity.onClickBackIcon()

        /** Tap on the full-screen video: shows or hides the controls. */
        @JvmStatic fun onInitializeViewClick31(activity: VideocallActivityV2, view: View) {
            // Any alpha above zero counts as shown, so a tap during a fade-in hides the controls
            // again.
            if (activity.binding.headerLayout.alpha > 0f) invokeFadeoutIcon(activity) else dispatchFadeInIcon(activity)
        }

        /** Tap on the corner video: swaps it with the full-screen one. */
        @JvmStatic fun onInitializeViewClick32(activity: VideocallActivityV2, view: View) {
            // Swapping the renderers moves each stream into the other view: after the first tap
            // the local video is full screen and the remote video sits in the corner; a second tap
            // restores them.
            val session = activity.mBoundService?.mCallSessionModel ?: return
            activity.isVideoSwapped = !activity.isVideoSwapped
            session.setFullScreenRenderer(if (activity.isVideoSwapped) activity.binding.pipVideoView else activity.binding.fullscreenVideoView)
            session.setPipRenderer(if (activity.isVideoSwapped) activity.binding.fullscreenVideoView else activity.binding.pipVideoView)
        }

        /**
         * Add-people button: once the call is connected, the add-participants screen opens over the
         * call with the call and the other person, as the screen share view opens it.
         */
        @JvmStatic fun onInitializeViewClick33(activity: VideocallActivityV2, view: View) {
            // Does nothing unless a service is bound and the call is CONNECTED, so people cannot
            // be added while it rings or reconnects.
            val service = activity.mBoundService ?: return
            if (CallServiceV2.callState != CallServiceV2.CallState.CONNECTED) return
            val session = service.mCallSessionModel
            val bundle = Bundle()
            // Counts the call as video if either side has turned on video during an audio call.
            bundle.putString("call_type", if (service.isRemVideoEnabledinAudioCall || CallServiceV2.isLocalVideoEnabledinAudioCall) "video" else "audio")
            bundle.putString("call_id", session?.callId)
            // The other person is the receiver when this side placed the call and the maker when
            // this side received it.
            bundle.putString("connected_user_id", if (!activity.isIncoming) session?.receiverid else session?.makerId)
            bundle.putString("connected_user_name", if (!activity.isIncoming) session?.receiverName else session?.makerName)
            bundle.putBoolean("is_incoming", activity.isIncoming)
            val addParticipant = AddParticipantFragment.newInstance(service.currentUserId, bundle)
            activity.binding.zohocallsAdduserViewLayout?.visibility = View.VISIBLE
            // Added to the back stack, so the back button closes the add-participants screen
            // before it can reach the call screen.
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.zohocalls_adduser_view_layout, addParticipant)
                .addToBackStack(addParticipant.javaClass.name)
                .commit()
        }

        /**
         * A quick reply to an incoming call: the chosen [message] goes to the caller's chat through
         * the app's "sendreply" broadcast, and the call is declined.
         */
        @JvmStatic fun onRedialMessageClicked(
            activity: VideocallActivityV2?, chatId: String?, message: String?, currentUser: String?,
            callerId: String?, callerName: String?, view: View?
        ) {
            // A context can come from the activity or the clicked view; with neither, nothing is
            // sent and the call is not ended.
            val context = activity ?: view?.context ?: return
            // The reply is sent only when both the chat id and the message are present, but the
            // call is declined either way if an activity is given.
            if (chatId != null && message != null) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(
                    Intent("sendreply")
                        .putExtra("chid", chatId)
                        .putExtra("currentuser", currentUser ?: activity?.currentUserId)
                        .putExtra("msg", message)
                        .putExtra("sendType", 2)
                )
            }
            // Declining goes through endCall, which also closes this screen.
            activity?.endCall()
        }

        @JvmStatic fun dispatchRedialMessageButtonClick(
            activity: VideocallActivityV2, message: String?, chatId: String?, callerId: String?, callerName: String?, view: View
        ) = onRedialMessageClicked(activity, chatId, message, activity.currentUserId, callerId, callerName, view)

        @JvmStatic fun onStrengthInfoConfirmed(dialog: DialogInterface, which: Int) = dialog.dismiss()

        @JvmStatic fun applyWindowInsets(activity: VideocallActivityV2, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // Pads the view by the system bars' top and bottom insets so content stays clear of
            // them; the side padding is kept.
            view.setPadding(view.paddingLeft, insets.systemWindowInsetTop, view.paddingRight, insets.systemWindowInsetBottom)
            return insets
        }

        /** Drags the corner video around. */
        @JvmStatic fun dispatchDragTouch(activity: VideocallActivityV2, view: View, event: MotionEvent): Boolean {
            // On press it records the offset between the view and the finger; each move then
            // places the view at the finger plus that offset. Other actions return false so they
            // are not consumed.
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    activity.dX = view.x - event.rawX
                    activity.dY = view.y - event.rawY
                }
                // A zero duration moves the view at once, so it tracks the finger without lag.
                MotionEvent.ACTION_MOVE -> view.animate().x(event.rawX + activity.dX).y(event.rawY + activity.dY).setDuration(0).start()
                else -> return false
            }
            return true
        }

        /** Any touch brings the controls back. */
        @JvmStatic fun dispatchAutoHideTouch(activity: VideocallActivityV2, view: View) = dispatchFadeInIcon(activity)
    }
}
