/*
 * Shows the in-call controls for an ongoing group call: the title, participant count, running call
 * timer, microphone mute, audio output selector, end-call button and a reconnection status card,
 * with no video shown here. In onViewCreated it registers itself as the GroupCallService observer.
 * From then on, the service's callbacks are moved onto the UI thread with runOnUiThread, and most
 * of those callbacks do nothing in this screen. The controls overlay hides itself when an 8-second
 * CountDownTimer runs out, and tapping the layout toggles it. Audio routing through ZCAudioManager
 * and the service's speaker and Bluetooth flags is worked out in handleAudioOutput, once at
 * startup and again on each onPhoneAudioUpdated.
 */
package com.zoho.zohocalls.library.groupcall.ui

import com.zoho.chat.zohocalls.getGroupCallObserver
import com.zoho.chat.zohocalls.getGroupCallType

import android.app.Activity
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.cliq.avlibrary.utils.CallLogs
import com.zoho.zohocalls.library.R
import com.zoho.zohocalls.library.ZohoCalls
import com.zoho.zohocalls.library.groupcall.ZohoCallLogs
import com.zoho.zohocalls.library.groupcall.audiomanager.ZCAudioManager
import com.zoho.zohocalls.library.groupcall.constants.GroupCallType
import com.zoho.zohocalls.library.groupcall.data.ZCMember

import java.util.concurrent.TimeUnit

/**
 * Implements every GroupCallService.Observer callback; only the call-end, timer, microphone,
 * audio-output, network and reconnection callbacks change the UI, and the rest have empty bodies.
 */
class AddedAsAudioDeviceFragment : Fragment(), GroupCallService.Observer {

    companion object     {
        /**
         * Puts the caller's bundle under the key "bundle" next to "currentUserId"; onCreate reads
         * both keys with !!, so a fragment built without these arguments throws in onCreate.
         */
        fun newInstance(currentUserId: String, bundle: Bundle): AddedAsAudioDeviceFragment {
            val bundle1 = Bundle()
            bundle1.putString("currentUserId",currentUserId)
            bundle1.putBundle("bundle",bundle)

            val fragment = AddedAsAudioDeviceFragment()
            fragment.arguments = bundle1
            return fragment
        }

        /**
         * Forces the audio-output bottom sheet open at full height when it appears; the cast and
         * the !! lookup throw if the dialog is not a BottomSheetDialog holding the
         * design_bottom_sheet view.
         */
        @JvmStatic
        fun onDialogShown(dialog: DialogInterface) {
            val d: BottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheetInternal: View = d.findViewById(com.google.android.material.R.id.design_bottom_sheet)!!
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheetInternal)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Set in onCreate; reading either field before onCreate has run throws an
     * uninitialized-property exception.
     */
    private lateinit var currentUserId:String
    private lateinit var bundle:Bundle

    /**
     * View references are filled in onCreateView and stay nullable, so every access goes through
     * ?. and a view missing from the layout is simply skipped.
     */
    private var backIconView : View? = null
    private var addDeviceLayoutView: View? = null
    private var toolbarParticipantCount: TextView? = null
    private var bottomControlsToolbarView: ConstraintLayout? = null
    private var callEndButton: ImageView? = null
    private var callDurationtext: TextView? = null
    private var muteMicButton: ImageView? = null
    private var audioSpeakerIcon: ImageView? = null
    private var audioSpeakerButton: ConstraintLayout? = null
    private var toolbarGroupCallTitle: TextView? = null
    private var downArrowIcon: ImageView? = null
    private var reconnectionLayout: ConstraintLayout? = null
    private var reconnectionTextView: TextView? = null
    private var reconnectionProgressBar: ProgressBar? = null

    /**
     * True while the controls overlay is shown and its hide countdown is running;
     * showHideControlsView uses it to decide whether a tap shows or hides the controls.
     */
    private var controlsHideTimerRunning : Boolean=false
    /**
     * Runs for 8000 ms and ticks every 100 ms; each tick keeps the running flag set, and when the
     * countdown finishes the controls are hidden and the flag is cleared.
     */
    private var controlsHideTimer: CountDownTimer = object : CountDownTimer(8000, 100) {

        override fun onTick(millisUntilFinished: Long) {
            controlsHideTimerRunning=true
        }

        override fun onFinish() {
            hideControlsView()
            controlsHideTimerRunning=false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are required; if either is absent from the arguments, the !! throws a
        // NullPointerException.
        currentUserId = arguments?.getString("currentUserId")!!
        bundle = arguments?.getBundle("bundle")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated without attaching to container, which is passed only so the root gets its
        // layout params; the fragment framework adds the view itself.
        val view = inflater.inflate(
            R.layout.zohocalls_added_as_audio_device,
            container, false
        ) as ViewGroup

        bottomControlsToolbarView = view.findViewById(R.id.zohocalls_add_device_scrim_view)
        addDeviceLayoutView = view.findViewById(R.id.zohocalls_add_device_parent)
        backIconView = view.findViewById(R.id.zohocalls_add_device_minimize_view)
        callEndButton = view.findViewById(R.id.zohocalls_add_device_controls_end)
        callDurationtext = view.findViewById(R.id.zohocalls_add_device_call_timer)
        muteMicButton = view.findViewById(R.id.zohocalls_add_device_controls_mic_mute)
        toolbarParticipantCount = view.findViewById(R.id.zohocalls_add_device_participants_cout)
        audioSpeakerButton = view.findViewById(R.id.zohocalls_add_device_controls_speaker)
        audioSpeakerIcon = view.findViewById(R.id.zohocalls_add_device_controls_speaker_icon)
        downArrowIcon = view.findViewById(R.id.zohocalls_add_device_trianglefill_icon)
        audioSpeakerButton = view.findViewById(R.id.zohocalls_add_device_controls_speaker)
        reconnectionLayout = view.findViewById(R.id.zohocalls_add_device_centre_status_card)
        reconnectionTextView = view.findViewById(R.id.zohocalls_add_device_centre_status_card_text)
        reconnectionProgressBar = view.findViewById(R.id.zohocalls_add_device_centre_status_card_progress)
        toolbarGroupCallTitle = view.findViewById(R.id.zohocalls_add_device_call_title)

        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered before any UI state is read, so the service's later callbacks (timer, mic,
        // network) reach this fragment.
        GroupCallService.sharedInstance?.setObserver(this)

        // A null title falls back to the string resource, and both kinds of title then go through
        // unescapeHtml.
        var callTitle = ZohoCalls.getInstance(currentUserId).groupCallClient.title

        if (callTitle == null) {
            callTitle = getString(R.string.huddle_group_video_call_text)
        }

        toolbarGroupCallTitle?.text = unescapeHtml(callTitle)

        view.findViewById<View>(R.id.zohocalls_av_screen_share_control_temp_view)
            ?.setOnClickListener{
                showHideControlsView()
            }

        addDeviceLayoutView?.setOnClickListener {
            CallLogs.d(currentUserId,"screenshareLayoutParent click")
            showHideControlsView()
        }

        // An empty member map shows "1" rather than "0" (size 0 → "1", size 3 → "3");
        // onTimerUpdate later writes the raw size with no such floor.
        GroupCallService.sharedInstance?.getMembers()?.let {
            toolbarParticipantCount?.text = if(it.size>0) it.size.toString() else "1"
        }
        // Started here so the controls hide on their own 8 seconds after the screen opens unless
        // the user taps first.
        controlsHideTimer.start()
        backIconView?.setOnClickListener {
            activity?.finish()
        }
        GroupCallService.sharedInstance?.registerProximitySensor()
        handleAudioOutput()
        // The tap gives haptic feedback, closes the service session and only then finishes the
        // activity.
        callEndButton?.setOnClickListener {
            hapticVibrate()
            GroupCallService.sharedInstance?.closeSession()
            activity?.finish()
        }
        // The icon mapping is white icon on the unselect background when audio is enabled and
        // black icon on the select background when muted; onMicrophoneUpdated uses the same
        // mapping.
        if (GroupCallService.sharedInstance?.isAudioEnabled() == true) {
            muteMicButton?.setImageResource(R.drawable.zohocalls_mic_off_white)
            muteMicButton?.setBackgroundResource(R.drawable.zohocalls_connected_action_unselect_bg)
        } else {
            muteMicButton?.setImageResource(R.drawable.zohocalls_mic_off_black)
            muteMicButton?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
        }
        // Muting always goes through, but unmuting happens only when isUnMuteRestricted is false;
        // a restricted unmute tap leaves the track off and only refreshes the icon.
        muteMicButton?.setOnClickListener {
            GroupCallService.sharedInstance?.let { instance ->
                if (instance.isAudioEnabled()) {
                    instance.setEnableAudioTrack(false)
                    muteMicButton?.setImageResource(R.drawable.zohocalls_mic_off_black)
                    muteMicButton?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
                } else if (!instance.isUnMuteRestricted) {
                    instance.setEnableAudioTrack(true)
                    muteMicButton?.setImageResource(R.drawable.zohocalls_mic_off_white)
                    muteMicButton?.setBackgroundResource(R.drawable.zohocalls_connected_action_unselect_bg)
                }
                // Refreshes the icon through onMicrophoneUpdated for the current user's own member
                // entry, which re-reads isAudioEnabled; if that user is not in the member map, no
                // refresh happens.
                GroupCallService.sharedInstance?.getMembers()?.let {
                    it.get(currentUserId)?.let { member -> onMicrophoneUpdated(member) }
                }
            }
        }
    }

    /**
     * Decodes a fixed set of HTML entities; null is passed through unchanged. "&amp;" is replaced
     * after the named entities, so "&amp;lt;" comes out as the literal text "&lt;" rather than
     * "<".
     */
    private fun unescapeHtml(escapedText: String?): String? {
        if(escapedText==null){
            return escapedText
        }

        return escapedText.replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&quot;", "\"")
            .replace("&apos;", "'")
            .replace("&#39;", "'")
            .replace("&amp;", "&")
    }

    /**
     * Splits milliseconds into hours, the remainder in minutes and the remainder in seconds,
     * showing hours only when they are non-zero and leaving them unpadded. For example, 3,723,000
     * ms gives 1 h, 62−60 = 2 min and 3723−3720 = 3 s, so "1:02:03", while 83,000 ms gives
     * "01:23".
     */
    private fun getCallTimer(time: Long): String {
        val hours: Long = TimeUnit.MILLISECONDS.toHours(time)
        val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(time)
        )
        val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(time)
        )

        var timeString = ""

        if (hours != 0L) timeString += "$hours:"

        timeString += String.format("%02d:%02d", minutes, seconds)

        return timeString
    }

    /**
     * FLAG_IGNORE_GLOBAL_SETTING makes the feedback ignore the system's haptic setting; nothing
     * happens when the fragment has no activity or window.
     */
    private fun hapticVibrate() {
        activity?.window?.decorView
            ?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
    }

    /**
     * Fades out only if the overlay is currently visible, but sets it to GONE after 200 ms in
     * every case, so the view is removed once the fade-out animation has had time to play.
     */
    private fun hideControlsView()  {
        val anim: Animation = AnimationUtils.loadAnimation(context, R.anim.zohocalls_anim_fade_out)
        if (bottomControlsToolbarView?.visibility == View.VISIBLE) {
            bottomControlsToolbarView?.startAnimation(anim)
        }
        Handler(Looper.getMainLooper()).postDelayed({
            bottomControlsToolbarView?.setVisibility(View.GONE)
        }, 200)
    }

    /**
     * Toggles the overlay. If no countdown is running, it fades in, becomes visible after 200 ms
     * and restarts the 8-second countdown. If a countdown is running, it cancels the countdown and
     * hides the overlay at once.
     */
    private fun showHideControlsView()   {

        if(!controlsHideTimerRunning)   {
            val anim: Animation = AnimationUtils.loadAnimation(activity?.getApplicationContext(), R.anim.zohocalls_anim_fade_in)
            bottomControlsToolbarView?.startAnimation(anim)

            Handler(Looper.getMainLooper()).postDelayed({
                bottomControlsToolbarView?.visibility = View.VISIBLE
            }, 200)
            controlsHideTimer.start()
            controlsHideTimerRunning = true
        }else   {
            controlsHideTimerRunning = false
            controlsHideTimer.cancel()
            hideControlsView()
        }
    }


    override fun onStart() {
        CallLogs.d(currentUserId,"Screenshre fragment onStart")
        super.onStart()
        // onStop cancels the countdown but leaves the flag as it was, so controls that were
        // showing before the fragment stopped get a fresh 8-second countdown when it starts again.
        if (controlsHideTimerRunning) {
            controlsHideTimer.start()
        }
    }

    override fun onResume() {
        CallLogs.d(currentUserId,"Screenshre fragment onResume")
        // Locks the screen to portrait only while the fragment is resumed; onPause hands
        // orientation back to FULL_USER.
        activity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        activity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER)
    }

    override fun onStop() {

        super.onStop()
        CallLogs.d(currentUserId,"Screenshre fragment onStop")
        controlsHideTimer.cancel()
    }

    override fun onDestroy() {
        CallLogs.d(currentUserId,"Screenshre fragment onDestroy")
        super.onDestroy()
    }

    /**
     * The activity reference is re-read inside the UI-thread block, so the finish is skipped if
     * the fragment has been detached by then.
     */
    override fun onGroupCallEnded() {
        (activity as? Activity)?.runOnUiThread {
            activity?.finish()
        }
    }

    override fun onUserIn(member: ZCMember) {
    }

    override fun onUserOut(member: ZCMember) {
    }

    override fun onUserBusy(conferenceId:String,userId: String) {
    }

    /**
     * The service's bottom-control updates matter here only as a reason to re-check the network
     * and reconnection card.
     */
    override fun updateBottomControls() {
        (activity as? Activity)?.runOnUiThread {
            handleReconnectingUI()
        }
    }

    override fun showParticipants() {
    }

    override fun updateAudio() {
    }

    /**
     * Called with the elapsed call time; on each update it refreshes both the participant count
     * and the formatted duration on the UI thread.
     */
    override fun onTimerUpdate(runningTime: Long) {
        (activity as? Activity)?.runOnUiThread {

            GroupCallService.sharedInstance?.getMembers()?.let {
                toolbarParticipantCount?.text = it.size.toString()
            }
            callDurationtext?.text = getCallTimer(runningTime)
        }
    }

    override fun onCameraSwitch() {
    }

    override fun onScreenShareStarted() {
    }

    override fun onScreenShareEnded() {
    }

    override fun onVideoPaused(member: ZCMember) {
    }

    override fun updateVideo(userStreamIdMap: LinkedHashMap<String, String>) {
    }

    override fun onAudioConnectionReconnected() {
        (activity as? Activity)?.runOnUiThread {
            handleReconnectingUI()
        }
    }

    override fun onAudioConnectionFailed() {
        (activity as? Activity)?.runOnUiThread {
            handleReconnectingUI()
        }
    }

    override fun onVideoConnectionReconnected() {
    }

    override fun onScreenShareConnectionReconnected() {
    }

    override fun onVideoConnectionFailed() {
    }

    override fun onScreenShareConnectionFailed() {
    }

    override fun updateRecordStatus() {
    }

    override fun onPhoneAudioUpdated() {
        (activity as? Activity)?.runOnUiThread {
            handleAudioOutput()
        }
    }

    /**
     * Reacts only to the current user's member. With no service instance, isAudioEnabled() ==
     * false is false, so the unmuted (white) icon is shown.
     */
    override fun onMicrophoneUpdated(member: ZCMember) {
        (activity as? Activity)?.runOnUiThread {
            if (member.ID == currentUserId) {
                if (GroupCallService.sharedInstance?.isAudioEnabled() == false) {
                    muteMicButton?.setImageResource(R.drawable.zohocalls_mic_off_black)
                    muteMicButton?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
                } else {
                    muteMicButton?.setImageResource(R.drawable.zohocalls_mic_off_white)
                    muteMicButton?.setBackgroundResource(R.drawable.zohocalls_connected_action_unselect_bg)
                }
            }
        }
    }

    override fun onCameraUpdated(member: ZCMember) {
    }

    override fun onFocusModeUpdated() {
    }

    /**
     * Checks in a fixed order: no network first, then reconnecting, otherwise the card is hidden.
     * With a null service instance, both comparisons fail and the card goes to GONE.
     */
    private fun handleReconnectingUI(){
        if (GroupCallService.sharedInstance?.getNetworkStatus() == false) {
            // Show the no network view.
            reconnectionLayout?.visibility = View.VISIBLE
            reconnectionTextView?.setText(R.string.zohocalls_commons_no_network)
            reconnectionProgressBar?.visibility = View.VISIBLE

        }else if(GroupCallService.sharedInstance?.isReconnecting() == true){
            reconnectionLayout?.visibility = View.VISIBLE
            reconnectionTextView?.setText(R.string.zohocalls_commons_reconnecting)
            reconnectionProgressBar?.visibility = View.VISIBLE

        }else {
            reconnectionLayout?.visibility = View.GONE

        }

    }

    /**
     * Has two modes, depending on whether a Bluetooth device is connected. Each mode sets the
     * audio route, the speaker icon and a click listener that replaces any listener set by an
     * earlier call.
     */
    private fun handleAudioOutput() {

        if (ZCAudioManager.audioManager?.isBluetoothConnected() == true) {
            downArrowIcon?.setImageResource(R.drawable.zohocalls_ic_triangle_fill)
            downArrowIcon?.visibility = View.VISIBLE
            audioSpeakerButton?.isClickable = true
            audioSpeakerIcon?.setImageResource(R.drawable.zohocalls_ic_bluetooth_icon_black)
            audioSpeakerIcon?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
            // Routes to Bluetooth first, then overrides from the service flags: speaker on with
            // Bluetooth off routes to SPEAKER, both off routes to EAR_PIECE, and Bluetooth on (or
            // no service instance) stays on BLUETOOTH.
            ZCAudioManager.audioManager?.switchaudio(ZCAudioManager.AudioState.BLUETOOTH)
            if (GroupCallService.sharedInstance?.isSpeakerEnabled() == true && GroupCallService.sharedInstance?.isBluetoothEnabled() == false) {
                ZCAudioManager.audioManager?.switchaudio(ZCAudioManager.AudioState.SPEAKER)
                audioSpeakerIcon?.setImageResource(R.drawable.zohocalls_speaker_black)
                audioSpeakerIcon?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
            } else if (GroupCallService.sharedInstance?.isSpeakerEnabled() == false && GroupCallService.sharedInstance?.isBluetoothEnabled() == false) {
                ZCAudioManager.audioManager?.switchaudio(ZCAudioManager.AudioState.EAR_PIECE)
                audioSpeakerIcon?.setImageResource(R.drawable.zohocalls_ic_phone_black)
                audioSpeakerIcon?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
            }


            // Each tap builds a new bottom sheet offering Bluetooth, speaker and earpiece.
            // Choosing an option switches the route, sets both service flags to match so that a
            // later handleAudioOutput picks the same route, updates the icon, dismisses the sheet
            // and invalidates the options menu.
            audioSpeakerButton?.setOnClickListener {
                val dialog = context?.let { BottomSheetDialog(it) }

                val view = LayoutInflater.from(context).inflate(R.layout.zohocalls_dialog_audio_output, null)
                val parentView = view.findViewById<View>(R.id.zohocalls_audio_output_parent)
                val bluetoothLayout = view.findViewById<View>(R.id.zohocalls_audio_output_bluetooth)
                val speakerLayout = view.findViewById<View>(R.id.zohocalls_audio_output_speaker)
                val earpieceLayout = view.findViewById<View>(R.id.zohocalls_audio_output_earpiece)
                val bluetoothIcon = bluetoothLayout.findViewById<ImageView>(R.id.zohocalls_audio_output_bluetooth_icon)
                bluetoothIcon.setImageResource(R.drawable.zohocalls_ic_bluetooth_icon)
                val speakerIcon = speakerLayout.findViewById<ImageView>(R.id.zohocalls_audio_output_speaker_icon)
                speakerIcon.setImageResource(R.drawable.zohocalls_ic_speaker_icon_grey)
                val earpieceIcon = earpieceLayout.findViewById<ImageView>(R.id.zohocalls_audio_output_earpiece_icon)
                earpieceIcon.setImageResource(R.drawable.zohocalls_ic_phone)
                val bluetoothText = bluetoothLayout.findViewById<TextView>(R.id.zohocalls_audio_output_bluetooth_text)
                val speakerText = speakerLayout.findViewById<TextView>(R.id.zohocalls_audio_output_speaker_text)
                val earpieceText = earpieceLayout.findViewById<TextView>(R.id.zohocalls_audio_output_earpiece_text)

                // The dialog's colors come from the call observer's dark-mode setting; a null
                // observer gets the light colors.
                if (ZohoCalls.getGroupCallObserver(currentUserId)?.isDarkMode()==true) {
                    parentView.setBackgroundColor(resources.getColor(R.color.zohocalls_dialog_audio_output_parent_dark))
                    bluetoothIcon.setColorFilter(resources.getColor(R.color.zohocalls_alertbox_titletextview_bluedark))
                    speakerIcon.setColorFilter(resources.getColor(R.color.zohocalls_alertbox_titletextview_bluedark))
                    earpieceIcon.setColorFilter(resources.getColor(R.color.zohocalls_alertbox_titletextview_bluedark))
                    bluetoothText.setTextColor(resources.getColor(R.color.zohocalls_alertbox_titletextview_bluedark))
                    speakerText.setTextColor(resources.getColor(R.color.zohocalls_alertbox_titletextview_bluedark))
                    earpieceText.setTextColor(resources.getColor(R.color.zohocalls_alertbox_titletextview_bluedark))
                } else {
                    parentView.setBackgroundColor(resources.getColor(R.color.zohocalls_white))
                    bluetoothIcon.setColorFilter(Color.parseColor("#757575"))
                    speakerIcon.setColorFilter(Color.parseColor("#757575"))
                    earpieceIcon.setColorFilter(Color.parseColor("#757575"))
                    bluetoothText.setTextColor(resources.getColor(R.color.zohocalls_dialog_audio_output_name))
                    speakerText.setTextColor(resources.getColor(R.color.zohocalls_dialog_audio_output_name))
                    earpieceText.setTextColor(resources.getColor(R.color.zohocalls_dialog_audio_output_name))
                }

                bluetoothLayout.visibility = View.VISIBLE
                bluetoothLayout.setOnClickListener {
                    ZCAudioManager.audioManager?.switchaudio(ZCAudioManager.AudioState.BLUETOOTH)
                    GroupCallService.sharedInstance?.setSpeakerEnabled(false)
                    GroupCallService.sharedInstance?.setBluetoothEnabled(true)
                    audioSpeakerIcon?.setImageResource(R.drawable.zohocalls_ic_bluetooth_icon_black)
                    audioSpeakerIcon?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
                    dialog?.dismiss()
                    activity?.invalidateOptionsMenu()
                }
                speakerLayout.visibility = View.VISIBLE
                speakerLayout.setOnClickListener {
                    ZCAudioManager.audioManager?.switchaudio(ZCAudioManager.AudioState.SPEAKER)
                    GroupCallService.sharedInstance?.setSpeakerEnabled(true)
                    GroupCallService.sharedInstance?.setBluetoothEnabled(false)
                    audioSpeakerIcon?.setImageResource(R.drawable.zohocalls_speaker_black)
                    audioSpeakerIcon?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
                    dialog?.dismiss()
                    activity?.invalidateOptionsMenu()
                }
                earpieceLayout.visibility = View.VISIBLE
                earpieceLayout.setOnClickListener {
                    ZCAudioManager.audioManager?.switchaudio(ZCAudioManager.AudioState.EAR_PIECE)
                    GroupCallService.sharedInstance?.setSpeakerEnabled(false)
                    GroupCallService.sharedInstance?.setBluetoothEnabled(false)
                    audioSpeakerIcon?.setImageResource(R.drawable.zohocalls_ic_phone_black)
                    audioSpeakerIcon?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
                    dialog?.dismiss()
                    activity?.invalidateOptionsMenu()
                }
                dialog?.setContentView(view)
                // Expands the sheet as soon as it is shown, so all three options are visible
                // without dragging.
                dialog?.setOnShowListener(DialogInterface.OnShowListener { dialog -> onDialogShown(dialog) })
                dialog?.show()
            }
        } else {
            // The icon and background for the non-speaker state depend on the call type: a VIDEO
            // call shows the black phone icon on the select background, and other calls show the
            // white speaker on the unselect background.
            var speakerUnSelectIcon: Int = R.drawable.zohocalls_speaker_white
            var unSelectBgColor: Int = R.drawable.zohocalls_connected_action_unselect_bg
            if (ZohoCalls.getGroupCallType(currentUserId) == GroupCallType.VIDEO) {
                speakerUnSelectIcon = R.drawable.zohocalls_ic_phone_black
                unSelectBgColor = R.drawable.zohocalls_connected_action_select_bg
            }
            // Clears the Bluetooth flag while no device is connected, so when Bluetooth later
            // connects, the speaker flag alone decides between SPEAKER and EAR_PIECE instead of
            // staying on Bluetooth.
            GroupCallService.sharedInstance?.setBluetoothEnabled(false)
            downArrowIcon?.visibility = View.GONE
            audioSpeakerButton?.isClickable = true
            if (GroupCallService.sharedInstance?.isSpeakerEnabled() == true) {
                ZCAudioManager.audioManager?.switchaudio(ZCAudioManager.AudioState.SPEAKER)
                audioSpeakerIcon?.setImageResource(R.drawable.zohocalls_speaker_black)
                audioSpeakerIcon?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
            } else {
                ZCAudioManager.audioManager?.switchaudio(ZCAudioManager.AudioState.EAR_PIECE)
                audioSpeakerIcon?.setImageResource(speakerUnSelectIcon)
                audioSpeakerIcon?.setBackgroundResource(unSelectBgColor)
            }
            // Without Bluetooth, the button simply toggles between speaker and earpiece, keeping
            // the route, the service flag and the icon in step; nothing happens without a service
            // instance.
            audioSpeakerButton?.setOnClickListener {
                GroupCallService.sharedInstance?.let {
                    if (it.isSpeakerEnabled()) {
                        ZCAudioManager.audioManager?.switchaudio(ZCAudioManager.AudioState.EAR_PIECE)
                        it.setSpeakerEnabled(false)
                        audioSpeakerIcon?.setImageResource(speakerUnSelectIcon)
                        audioSpeakerIcon?.setBackgroundResource(unSelectBgColor)
                    } else {
                        ZCAudioManager.audioManager?.switchaudio(ZCAudioManager.AudioState.SPEAKER)
                        it.setSpeakerEnabled(true)
                        audioSpeakerIcon?.setImageResource(R.drawable.zohocalls_speaker_black)
                        audioSpeakerIcon?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
                    }
                }
                activity?.invalidateOptionsMenu()
            }
        }
    }

    /**
     * The status argument is not used; the card's state is re-read from the service in
     * handleReconnectingUI.
     */
    override fun onNetworkChange(status: Boolean) {
        (activity as? Activity)?.runOnUiThread {
            handleReconnectingUI()
        }
    }

    /**
     * Only logs the new state here; the restriction itself takes effect in the mute button's
     * listener through isUnMuteRestricted.
     */
    override fun onRestrictUnMute(unmuteRestricted: Boolean) {
        (activity as? Activity)?.runOnUiThread {
            ZohoCallLogs.d(GroupCallService.sharedInstance?.getCurrentUserId(),"AddedAsAudioDevice", "onRestrictUnMute","UnMuteRestricted $unmuteRestricted")
        }
    }

}
