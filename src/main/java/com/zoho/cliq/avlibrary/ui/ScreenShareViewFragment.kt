/*
 * Shows a remote user's shared screen during a one-to-one call, along with small local and remote
 * camera tiles, a call timer, a status card and a bottom toolbar for mic, camera, speaker or
 * camera switch, Bluetooth, add-user and end-call. The actual media and audio work is done by the
 * ScreenShareViewCallbacks object passed to the constructor. This fragment registers itself on
 * that object as CallActivityCallBacks in onViewCreated, hands it texture views to render into,
 * and repaints buttons from the state it reports. Click listeners route into companion-object
 * handlers that receive the fragment explicitly. Most of those handlers act only while
 * CallServiceV2.callState is CONNECTED and CallServiceV2.isMigrating is false. The controller then
 * pushes updates back through the overridden methods, such as duration, remote mic, migration, PiP
 * and audio route, and finally calls removeScreenShareView to release the renderers and remove the
 * fragment.
 */
package com.zoho.cliq.avlibrary.ui

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.otaliastudios.zoom.ZoomLayout
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.mediaservices.ZCVideoTextureView
import com.zoho.cliq.avlibrary.constants.AVCallV2Constants
import com.zoho.cliq.avlibrary.obj.ClientSupport
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.utils.CallLogs
import com.zoho.zohocalls.library.R
import com.zoho.zohocalls.library.commons.AddParticipantFragment
import com.zoho.zohocalls.library.groupcall.ui.GroupCallService
import com.zoho.zohocalls.library.groupcall.ui.getStatusBarHeight

import java.util.Timer
import java.util.TimerTask

/**
 * mBoundService may be null, and every use of it here is null-safe. bundle supplies
 * "remote_user_name" and "remote_user_id", which are read in onViewCreated. Every mic, camera,
 * audio-route and renderer action goes through screenShareCallbacks.
 */
class ScreenShareViewFragment(private val mBoundService: CallServiceV2?,private val screenShareCallbacks:ScreenShareViewCallbacks, val bundle: Bundle) :
    Fragment(),CallActivityCallBacks {
    private var zohocallsAvScreenshare: ConstraintLayout?  = null
    private var screenShareZoomLayout: ZoomLayout? = null
    /**
     * Full-size renderer for the shared screen. setPipView moves the stream between this view and
     * pipScreenShareView.
     */
    private var screenShareView: ZCVideoTextureView? = null
    private var screenShareName: TextView? = null
    private var screenshareLayoutParent: FrameLayout? = null
    private var bottomControlsToolbarView: ConstraintLayout? = null
    private var backIcon: RelativeLayout? = null
    private var callEndButton: ImageView? = null
    private var callDurationtext: TextView? = null
    /**
     * Small camera tiles. They are shown and bound through setLocalUserRenderer or
     * setRemoteUserRenderer, and hidden with GONE when the matching camera is off.
     */
    private var localUserScreenShareView: ZCVideoTextureView? = null
    private var remoteUserScreenShareView: ZCVideoTextureView? = null
    /**
     * Takes over the shared-screen stream only while the activity is in picture-in-picture mode.
     */
    private var pipScreenShareView:ZCVideoTextureView?=null
    private var remoteUserMic: ImageView? = null
    private var localUserMic: ImageView? = null
    private var remoteUserCard:CardView?=null
    private var localUserCard:CardView?=null
    private var screenshareParent:ConstraintLayout?=null
    private var muteMicButton: ImageView? = null
    private var muteOrEnableCam: ImageView? = null
    /**
     * Decides whether a tap shows or hides the toolbar in showHideControlsView.
     * controlsHideTimer's ticks keep it true while its countdown runs.
     */
    private var controlsHideTimerRunning = false
    /**
     * True from onStart or onResume until onStop or onDestroy. isScreenShareActive reports it to
     * the controller.
     */
    private var isScreenshareVisible:Boolean = false
    /**
     * Set to this in onViewCreated and used by removeScreenShareView. Because it is lateinit,
     * removing the fragment before onViewCreated has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragment: Fragment
    /**
     * Ring animations for the share-video prompt, loaded in onCreateView and played by
     * startVidBackgroundRingAnimation.
     */
    private var anim1: Animation? = null
    /**
     * Set once the second ring has been started. Nothing in this class clears it, so the second
     * ring is started at most once per fragment instance.
     */
    internal var vidSecAniStarted = false
    private var shareVidAnimLayout: ConstraintLayout? = null
    private var shareVidBackground: ImageView? = null
    private var vidCircle1: ImageView? = null
    internal var vidCircle2: ImageView? = null
    internal var anim2: Animation? = null
    private var remoteUserName: String? = null
    private var localUserDp: ImageView? = null
    private var remmoteUserNamText: TextView? = null
    private var localUserNameText: TextView? = null
    private var remoteUserDp: ImageView? = null
    private var remoteUserId: String? = null
    private var localUserName: String? = null
    private var centreStatusCard: ConstraintLayout? = null
    private var screenShareProgressBar: ProgressBar? = null
    private var centreStatusText: TextView? = null
    private var speakerOrSwitchCam: ConstraintLayout? = null
    private var speakerOrSwitchCamIcon: ImageView? = null
    private var bluetoothIcon: ImageView? = null
    private var bluetoothIconLayout: RelativeLayout? = null
    /**
     * Holds only the share-video sheet from shareVideoDialog. The audio-output sheet lives in a
     * local variable of openAudioBottomSheet and is passed straight to the option handlers.
     */
    private var dialog:BottomSheetDialog? = null
    /**
     * Handed to the controller through getSignalStrengthView.
     */
    private var signaStrength:SignalStrengthView?=null
    private var centreStatusProgress:ProgressBar? = null
    private var addUsers:ImageView?=null
    private var addUsersLayout:RelativeLayout?=null

    /**
     * Converts dp to pixels with the display density, and toInt drops the fraction. For example,
     * at density 2.75, 9 dp gives 24.75, which becomes 24 px.
     */
    private fun dipToPixels(dipValue: Int):Int{
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dipValue.toFloat(),resources.displayMetrics).toInt()
    }

    companion object{
        @JvmStatic
        fun onCamToggleClicked(fragment:ScreenShareViewFragment,view:View){
            fragment.hapticVibrate()
            fragment.screenShareCallbacks.muteOrEnableCamOnClick()
            // The call state is read once, so every check in this handler sees the same value.
            val callState = CallServiceV2.callState
            if (callState == CallServiceV2.CallState.CONNECTED && !CallServiceV2.isMigrating) {
                if (fragment.screenShareCallbacks.callType() == "video" || fragment.screenShareCallbacks.cansupportLocalVideo()){
                    if (callState != CallServiceV2.CallState.INCOMING_CONNECTING || callState != CallServiceV2.CallState.OUTGOING_CALL_INITIATED || callState != CallServiceV2.CallState.OUTGOING_RINGING || callState != CallServiceV2.CallState.OUTGOING_CALL_CONNECTING) {
                        // isCamEnable is read after muteOrEnableCamOnClick has run, so it holds
                        // the state after the toggle. When on, the local tile is shown and bound;
                        // when off, it is hidden and its renderer released.
                        if (CallServiceV2.isCamEnable) {
                            fragment.localUserScreenShareView?.visibility = View.VISIBLE
                            fragment.screenShareCallbacks.setLocalUserRenderer(fragment.localUserScreenShareView!!)
                            fragment.muteOrEnableCam?.setImageResource(R.drawable.video_mute_icon_white_shade)
                            fragment.muteOrEnableCam?.setBackgroundResource(R.drawable.zohocalls_screenshare_action_unselect_bg)
                        } else {
                            fragment.muteOrEnableCam?.setImageResource(R.drawable.zohocalls_videocam_off_black)
                            fragment.muteOrEnableCam?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
                            fragment.localUserScreenShareView?.visibility = View.GONE
                            fragment.localUserScreenShareView?.release()
                        }
                    }
                }else if (fragment.screenShareCallbacks.cansupportLocalVideo()){
                    if (CallServiceV2.isCamEnable){
                        fragment.localUserScreenShareView?.visibility = View.VISIBLE
                        fragment.screenShareCallbacks.setLocalUserRenderer(fragment.localUserScreenShareView!!)
                        fragment.muteOrEnableCam?.setImageResource(R.drawable.video_mute_icon_white_shade)
                        fragment.muteOrEnableCam?.setBackgroundResource(R.drawable.zohocalls_screenshare_action_unselect_bg)
                    }else{
                        fragment.muteOrEnableCam?.setImageResource(R.drawable.zohocalls_videocam_off_black)
                        fragment.muteOrEnableCam?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
                        fragment.localUserScreenShareView?.visibility = View.GONE
                        fragment.localUserScreenShareView?.release()
                    }
                }
            }
        }
        @JvmStatic
        fun onSpeakerOrCamSwitchClicked(fragment:ScreenShareViewFragment,view:View){
            fragment.hapticVibrate()
            val callState = CallServiceV2.callState
            if (callState == CallServiceV2.CallState.CONNECTED && !CallServiceV2.isMigrating) {
                if (fragment.screenShareCallbacks.callType() == "video" || fragment.screenShareCallbacks.cansupportLocalVideo() || fragment.screenShareCallbacks.cansupportRemVideo()){
                    if(CallServiceV2.isCamEnable) {
                        fragment.screenShareCallbacks.screenShareSwitchCamera()
                    }
                }else{
                    fragment.openAudioBottomSheet()
                }
            }
        }

        @JvmStatic
        fun onAudioOutputClicked(fragment:ScreenShareViewFragment,view: View){
            fragment.hapticVibrate()
            val callState = CallServiceV2.callState
            if (callState == CallServiceV2.CallState.CONNECTED && !CallServiceV2.isMigrating) {
                fragment.openAudioBottomSheet()
            }
        }

        @JvmStatic
        fun onControlTempViewClicked(fragment:ScreenShareViewFragment,view:View) {
            CallLogs.d(fragment.mBoundService?.currentUserId,"zohocalls_av_screen_share_control_temp_view click")
            fragment.showHideControlsView()
        }

        @JvmStatic
        fun onScreenShareLayoutClicked(fragment:ScreenShareViewFragment,view: View) {
            CallLogs.d(fragment.mBoundService?.currentUserId,"screenshareLayoutParent click")
            fragment.showHideControlsView()
        }

        @JvmStatic
        fun onBackIconClicked(fragment:ScreenShareViewFragment,view: View) {fragment.screenShareCallbacks.onClickBackIcon()
        }

        @JvmStatic
        fun onEndCallClicked(fragment:ScreenShareViewFragment,view: View) {
            fragment.hapticVibrate()
            CallLogs.d(fragment.mBoundService?.currentUserId,"Invoked Call End from screensharefragment${CallServiceV2.callState}")
            fragment.screenShareCallbacks.endCall()
        }

        @JvmStatic
        fun onMuteMicClicked(fragment:ScreenShareViewFragment,view: View) {
            fragment.hapticVibrate()
            val callState = CallServiceV2.callState
            if (callState == CallServiceV2.CallState.CONNECTED && !CallServiceV2.isMigrating){
                if (fragment.screenShareCallbacks.localMicMuted()){
                    fragment.screenShareCallbacks.updateMic(true)
                    fragment.localUserMic?.visibility = View.VISIBLE
                    fragment.muteMicButton?.setImageResource(R.drawable.zohocalls_mic_off_black)
                    fragment.muteMicButton?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
                }else {
                    fragment.localUserMic?.visibility = View.GONE
                    fragment.screenShareCallbacks.updateMic(false)
                    fragment.muteMicButton?.setImageResource(R.drawable.zohocalls_mic_off_white)
                    fragment.muteMicButton?.setBackgroundResource(R.drawable.zohocalls_screenshare_action_unselect_bg)
                }
            }
        }
        @JvmStatic
        fun onBluetoothOptionSelected(fragment:ScreenShareViewFragment,dialog: BottomSheetDialog?,view: View){
            var callState = CallServiceV2.callState
            if (callState == CallServiceV2.CallState.CONNECTED && !CallServiceV2.isMigrating){
                fragment.screenShareCallbacks.switchAudio(AVCallV2Constants.AudioState.BLUETOOTH)
                if (fragment.screenShareCallbacks.callType() == "video" || fragment.screenShareCallbacks.cansupportLocalVideo() || fragment.screenShareCallbacks.cansupportRemVideo() ){
                    fragment.bluetoothIcon?.setImageResource(R.drawable.zohocalls_ic_bluetooth_icon_white)
                }else {
                    fragment.speakerOrSwitchCamIcon?.setImageResource(R.drawable.zohocalls_ic_bluetooth_icon_black)
                    fragment.speakerOrSwitchCamIcon?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
                }
                // dialog is the audio sheet passed in from openAudioBottomSheet, not the
                // fragment's share-video dialog. invalidateOptionsMenu makes the activity rebuild
                // its options menu for the new route.
                dialog?.dismiss()
                fragment.activity?.invalidateOptionsMenu()
            }
        }
        @JvmStatic
        fun onSpeakerOptionSelected(fragment:ScreenShareViewFragment,dialog: BottomSheetDialog?,view: View){
            val callState = CallServiceV2.callState
            if (callState == CallServiceV2.CallState.CONNECTED && !CallServiceV2.isMigrating){
                fragment.screenShareCallbacks.switchAudio(AVCallV2Constants.AudioState.SPEAKER)
                if (fragment.screenShareCallbacks.callType() == "video" || fragment.screenShareCallbacks.cansupportLocalVideo() || fragment.screenShareCallbacks.cansupportRemVideo()){
                    fragment.bluetoothIcon?.setImageResource(R.drawable.zohocalls_speaker_white)
                }else{
                    fragment.speakerOrSwitchCamIcon?.setImageResource(R.drawable.zohocalls_speaker_black)
                    fragment.speakerOrSwitchCamIcon?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
                }

                dialog?.dismiss()
                fragment.activity?.invalidateOptionsMenu()
            }
        }
        @JvmStatic
        fun onEarpieceOptionSelected(fragment:ScreenShareViewFragment,dialog: BottomSheetDialog?,view: View){
            val callState = CallServiceV2.callState
            if (callState == CallServiceV2.CallState.CONNECTED && !CallServiceV2.isMigrating){
                if (fragment.screenShareCallbacks.callType() == "video" || fragment.screenShareCallbacks.cansupportLocalVideo() || fragment.screenShareCallbacks.cansupportRemVideo() ){

                }else{
                    fragment.screenShareCallbacks.switchAudio(AVCallV2Constants.AudioState.EAR_PIECE)
                    fragment.speakerOrSwitchCamIcon?.setImageResource(R.drawable.zohocalls_ic_phone_black)
                    fragment.speakerOrSwitchCamIcon?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
                }
                dialog?.dismiss()
                fragment.activity?.invalidateOptionsMenu()
            }
        }
        @JvmStatic
        fun expandAudioBottomSheet(di:DialogInterface){
            val d = di as BottomSheetDialog

            val bottomSheet: View = d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }

        @JvmStatic
        fun onScreenShareDialogDismissed(di:DialogInterface){
        }

        @JvmStatic
        fun launchAddParticipant(fragment:ScreenShareViewFragment){
            val bundle = Bundle()
            bundle.putString("call_type",  if (fragment.mBoundService?.isRemVideoEnabledinAudioCall == true || CallServiceV2.isLocalVideoEnabledinAudioCall) "video" else "audio")
            bundle.putString("call_id",fragment.mBoundService?.mCallSessionModel?.callId)
            val connectedUserId = if (!fragment.screenShareCallbacks.isIncoming()) fragment.mBoundService?.mCallSessionModel?.receiverid else fragment.mBoundService?.mCallSessionModel?.makerId
            bundle.putString("connected_user_id",connectedUserId)
            val connectedUserName = if (!fragment.screenShareCallbacks.isIncoming()) fragment.mBoundService?.mCallSessionModel?.receiverName else fragment.mBoundService?.mCallSessionModel?.makerName
            bundle.putString("connected_user_name",connectedUserName)
            bundle.putBoolean("is_incoming",fragment.screenShareCallbacks.isIncoming())
            val addParticipant = AddParticipantFragment.newInstance(fragment.mBoundService?.currentUserId,bundle)
            val fragmentManager = fragment.activity?.supportFragmentManager?.beginTransaction()
            // Replaces whatever is in zohocalls_adduser_view_layout and records the step on the
            // back stack under the fragment's class name, so Back pops the participant screen.
            fragmentManager?.replace(R.id.zohocalls_adduser_view_layout, addParticipant)
            fragmentManager?.addToBackStack(addParticipant.javaClass.name)
            fragmentManager?.commit()
        }
        @JvmStatic
        fun onAddUserClicked(fragment:ScreenShareViewFragment,view: View){
            val callState = CallServiceV2.callState
            if (callState == CallServiceV2.CallState.CONNECTED) {
                // runOnUiThread runs the block at once when already on the main thread and posts
                // it otherwise, so the fragment transaction always starts on the main thread.
                fragment.activity?.runOnUiThread { launchAddParticipant(fragment) }
            }
        }
        @JvmStatic
        fun onShareVideoConfirmed(fragment:ScreenShareViewFragment,view:View){
            val callState = CallServiceV2.callState
            if (callState == CallServiceV2.CallState.CONNECTED && !CallServiceV2.isMigrating){
                fragment.screenShareCallbacks.shareVideoFromDialog()
                fragment.speakerOrSwitchCamIcon?.setImageResource(R.drawable.zohocalls_screenshare_switch_cam_icon)
                fragment.speakerOrSwitchCamIcon?.setBackgroundResource(R.drawable.zohocalls_screenshare_action_unselect_bg)
                fragment.localUserScreenShareView?.visibility = View.VISIBLE
                fragment.screenShareCallbacks.setLocalUserRenderer(fragment.localUserScreenShareView!!)
                fragment.muteOrEnableCam?.setImageResource(R.drawable.video_mute_icon_white_shade)
                fragment.muteOrEnableCam?.setBackgroundResource(R.drawable.zohocalls_screenshare_action_unselect_bg)
                // Dismissing here fires the listener set in shareVideoDialog, so
                // cancelVideoFromDialog is called right after shareVideoFromDialog.
                fragment.dialog?.dismiss()
                fragment.activity?.invalidateOptionsMenu()
            }
        }
        @JvmStatic
        fun onShareVideoCancelClicked(fragment:ScreenShareViewFragment,view: View){
            fragment.dialog?.dismiss()
            fragment.activity?.invalidateOptionsMenu()
        }
        @JvmStatic
        fun expandShareVideoSheet(di:DialogInterface){
            val d = di as BottomSheetDialog

            val bottomSheet: View = d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
        @JvmStatic
        fun onShareVideoDialogDismissed(fragment:ScreenShareViewFragment,di:DialogInterface){
            fragment.screenShareCallbacks.cancelVideoFromDialog()
        }
        @JvmStatic
        fun showControlsToolbar(fragment:ScreenShareViewFragment){
            fragment.bottomControlsToolbarView?.visibility = View.VISIBLE
        }
        @JvmStatic
        fun hideControlsToolbar(fragment:ScreenShareViewFragment){
            fragment.bottomControlsToolbarView?.visibility = View.GONE
        }
    }


    /**
     * Plays a key-press haptic on the activity's window. FLAG_IGNORE_GLOBAL_SETTING asks for it
     * even when the user has turned off haptic feedback globally. Nothing happens without an
     * attached activity.
     */
    private fun hapticVibrate(){
        activity?.window?.decorView?.performHapticFeedback(
            HapticFeedbackConstants.VIRTUAL_KEY,
            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )
    }

    /**
     * Fades the toolbar out only if it is visible. The delayed GONE is posted either way, so
     * calling this on a hidden toolbar just sets GONE again after 200 ms.
     */
    private fun hideControlsView() {
        val animation: Animation = AnimationUtils.loadAnimation(
            context,
            R.anim.zohocalls_anim_fade_out
        )
        if (this.bottomControlsToolbarView?.visibility == View.VISIBLE) {
            this.bottomControlsToolbarView?.startAnimation(animation)
        }
        Handler(Looper.getMainLooper()).postDelayed({ hideControlsToolbar(this) }, 200)
    }

    /**
     * Toggles the toolbar by the timer flag. When the flag is off, it fades in, shows the toolbar
     * after 200 ms and starts the 8 s hide countdown. When it is on, it cancels the countdown and
     * hides at once. For example, a tap at 0 s shows the toolbar and it hides by itself at 8 s
     * unless a second tap hides it sooner.
     */
    private fun showHideControlsView(){
        if (!controlsHideTimerRunning) {
            val animation = AnimationUtils.loadAnimation(
                activity?.applicationContext,
                R.anim.zohocalls_anim_fade_in
            )
            bottomControlsToolbarView?.startAnimation(animation)
            Handler(Looper.getMainLooper()).postDelayed({ showControlsToolbar(this) }, 200)
            controlsHideTimer.start()
            controlsHideTimerRunning = true
        } else {
            controlsHideTimerRunning = false
            controlsHideTimer.cancel()
            hideControlsView()
        }
    }

    /**
     * An 8000 ms countdown ticking every 100 ms. Each tick keeps the flag true, and the finish
     * hides the toolbar and clears the flag. onViewCreated starts it without setting the flag, and
     * its ticks set it, so the first tap then hides the toolbar rather than showing it. onStop
     * cancels it.
     */
    private var controlsHideTimer: CountDownTimer =
        object : CountDownTimer(8000L, 100L) {
            override fun onFinish() {
                hideControlsView()
                controlsHideTimerRunning = false
            }

            override fun onTick(millisUntilFinished: Long) {
                controlsHideTimerRunning = true
            }
        }

    /**
     * Has two modes. With Bluetooth available, it builds a route-picker sheet. Without Bluetooth,
     * it cycles the route directly and repaints the middle button.
     */
    private fun openAudioBottomSheet() {
        if (screenShareCallbacks.bluetoothEnabled()) {
            // The dialog stays local and is handed to each option handler, so those handlers
            // dismiss this sheet and leave the fragment's share-video dialog untouched.
            val dialog = context?.let { BottomSheetDialog(it) }
            val bottomSheetView = LayoutInflater.from(this.context)
                .inflate(R.layout.zohocalls_dialog_audio_output, null)
            val parent =
                bottomSheetView.findViewById<View>(R.id.zohocalls_audio_output_parent)
            val bluetooth =
                bottomSheetView.findViewById<View>(R.id.zohocalls_audio_output_bluetooth)
            val speaker =
                bottomSheetView.findViewById<View>(R.id.zohocalls_audio_output_speaker)
            val earpiece =
                bottomSheetView.findViewById<View>(R.id.zohocalls_audio_output_earpiece)
            val audioBluetoothIcon =
                bluetooth.findViewById<ImageView>(R.id.zohocalls_audio_output_bluetooth_icon)
            audioBluetoothIcon.setImageResource(R.drawable.zohocalls_ic_bluetooth_icon)
            val speakerAudioIcon =
                speaker.findViewById<ImageView>(R.id.zohocalls_audio_output_speaker_icon)
            speakerAudioIcon.setImageResource(R.drawable.zohocalls_ic_speaker_icon_grey)
            val earpieceAudioIcon =
                earpiece.findViewById<ImageView>(R.id.zohocalls_audio_output_earpiece_icon)
            earpieceAudioIcon.setImageResource(R.drawable.zohocalls_ic_phone)
            val audioBluetoothText =
                bluetooth.findViewById<TextView>(R.id.zohocalls_audio_output_bluetooth_text)
            val audioSpeakerText =
                speaker.findViewById<TextView>(R.id.zohocalls_audio_output_speaker_text)
            val audioEarpieceText =
                earpiece.findViewById<TextView>(R.id.zohocalls_audio_output_earpiece_text)
            val earpieceSelIcon =
                earpiece.findViewById<ImageView>(R.id.zohocalls_audio_output_earpiece_selected)
            val speakerSelIcon =
                speaker.findViewById<ImageView>(R.id.zohocalls_audio_output_speaker_selected)
            val blutetoothSelIcon =
                bluetooth.findViewById<ImageView>(R.id.zohocalls_audio_output_bluetooth_selected)
            earpieceSelIcon?.setImageResource(R.drawable.ic_selected)
            speakerSelIcon?.setImageResource(R.drawable.ic_selected)
            blutetoothSelIcon?.setImageResource(R.drawable.ic_selected)
            parent.setBackgroundColor(resources.getColor(R.color.zohocalls_white))
            audioBluetoothIcon.setColorFilter(Color.parseColor("#757575"))
            speakerAudioIcon.setColorFilter(Color.parseColor("#757575"))
            earpieceAudioIcon.setColorFilter(Color.parseColor("#757575"))
            audioBluetoothText.setTextColor(resources.getColor(R.color.zohocalls_dialog_audio_output_name))
            audioSpeakerText.setTextColor(resources.getColor(R.color.zohocalls_dialog_audio_output_name))
            audioEarpieceText.setTextColor(resources.getColor(R.color.zohocalls_dialog_audio_output_name))
            bluetooth.visibility = View.VISIBLE
            // The earpiece row is hidden on video-capable calls, which is why
            // onEarpieceOptionSelected does nothing there but dismiss.
            if (screenShareCallbacks.callType() == "video" || screenShareCallbacks.cansupportLocalVideo() || screenShareCallbacks.cansupportRemVideo()){
                earpiece.visibility = View.GONE
            }else{
                earpiece.visibility = View.VISIBLE
            }
            // The Bluetooth checkmark is the default. It is then corrected from GroupCallService's
            // shared flags rather than from screenShareCallbacks.audioState().
            earpieceSelIcon?.visibility = View.GONE
            speakerSelIcon?.visibility = View.GONE
            blutetoothSelIcon?.visibility = View.VISIBLE
            val service = GroupCallService.getSharedInstance()
            // Speaker on with Bluetooth off marks speaker; both off marks earpiece. Any other
            // combination, or no shared service, leaves Bluetooth marked.
            if (service != null && service.isSpeakerEnabled && service.isBluetoothEnabled == false) {
                earpieceSelIcon?.visibility = View.GONE
                speakerSelIcon?.visibility = View.VISIBLE
                blutetoothSelIcon?.visibility = View.GONE
            } else if (service != null && service.isSpeakerEnabled == false && service.isBluetoothEnabled == false) {
                earpieceSelIcon?.visibility = View.VISIBLE
                speakerSelIcon?.visibility = View.GONE
                blutetoothSelIcon?.visibility = View.GONE
            }
            // Listeners capture the local dialog so each option can close the sheet it was chosen
            // from.
            bluetooth.setOnClickListener { onBluetoothOptionSelected(this, dialog, it) }
            speaker.visibility = View.VISIBLE
            speaker.setOnClickListener { onSpeakerOptionSelected(this, dialog, it) }
            earpiece.setOnClickListener { onEarpieceOptionSelected(this, dialog, it) }
            dialog?.setContentView(bottomSheetView)
            dialog?.setOnShowListener { expandAudioBottomSheet(it) }
            dialog?.show()
        } else {
            val speaker = R.drawable.zohocalls_speaker_white
            val speakerDisable = R.drawable.zohocalls_screenshare_action_unselect_bg
            // Cycles the route: SPEAKER goes to EAR_PIECE, EAR_PIECE to SPEAKER, and BLUETOOTH to
            // SPEAKER. The white speaker icon on the unselected background shows the earpiece
            // route; the black icon on the selected background shows the speaker route. NONE
            // changes nothing, but the menu is still invalidated.
            when (screenShareCallbacks.audioState()) {
                AVCallV2Constants.AudioState.SPEAKER -> {
                    screenShareCallbacks.switchAudio(AVCallV2Constants.AudioState.EAR_PIECE)
                    speakerOrSwitchCamIcon?.setImageResource(speaker)
                    speakerOrSwitchCamIcon?.setBackgroundResource(speakerDisable)
                }

                AVCallV2Constants.AudioState.EAR_PIECE -> {
                    screenShareCallbacks.switchAudio(AVCallV2Constants.AudioState.SPEAKER)
                    speakerOrSwitchCamIcon?.setImageResource(R.drawable.zohocalls_speaker_black)
                    speakerOrSwitchCamIcon?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
                }

                AVCallV2Constants.AudioState.BLUETOOTH -> {
                    screenShareCallbacks.switchAudio(AVCallV2Constants.AudioState.SPEAKER)
                    speakerOrSwitchCamIcon?.setImageResource(R.drawable.zohocalls_speaker_black)
                    speakerOrSwitchCamIcon?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
                }
                // No audio route yet: nothing to switch.
                AVCallV2Constants.AudioState.NONE -> {}
            }
            activity?.invalidateOptionsMenu()
        }
    }

    /**
     * Only looks up views and loads the ring animations. Listeners, renderers and the initial
     * state are all set up in onViewCreated, once the view exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.zohocalls_avcall_screenshare, container, false) as ViewGroup
        zohocallsAvScreenshare = rootView.findViewById(R.id.zohocalls_av_screenshare)
        screenShareZoomLayout = rootView.findViewById(R.id.zohocalls_av_screen_share_zoom_layout)
        screenshareLayoutParent = rootView.findViewById(R.id.zohocalls_av_screen_share_parent_layout)
        screenShareView = rootView.findViewById(R.id.zohocalls_av_screen_share_texture_view)
        screenShareName = rootView.findViewById(R.id.zohocalls_av_screen_share_name)
        remoteUserDp = rootView.findViewById(R.id.zohocalls_screenshare_remoteuser_dp)
        remmoteUserNamText = rootView.findViewById(R.id.zohocalls_screenshare_remoteuser_name)
        localUserDp = rootView.findViewById(R.id.zohocalls_screenshare_localuser_dp)
        localUserNameText = rootView.findViewById(R.id.zohocalls_screenshare_localuser_name)
        bottomControlsToolbarView = rootView.findViewById(R.id.zohocalls_av_screen_share_controls_toolbar)
        backIcon = rootView.findViewById(R.id.zohocalls_av_screen_share_back_icon_layout)
        callEndButton = rootView.findViewById(R.id.zohocalls_av_screen_share_controls_end)
        localUserScreenShareView = rootView.findViewById(R.id.zohocalls_screenshare_localuser_video)
        remoteUserScreenShareView = rootView.findViewById(R.id.zohocalls_screenshare_remoteuser_video)
        callDurationtext = rootView.findViewById(R.id.zohocalls_av_screen_share_call_duration)
        remoteUserMic = rootView.findViewById(R.id.zohocalls_screenshare_remoteuser_mute)
        localUserMic = rootView.findViewById(R.id.zohocalls_screenshare_localuser_mute)
        remoteUserCard = rootView.findViewById(R.id.zohocalls_screen_share_remoteuser)
        localUserCard = rootView.findViewById(R.id.zohocalls_av_screen_share_localuser)
        pipScreenShareView = rootView.findViewById(R.id.zohocalls_screenshare_pip)
        screenshareParent = rootView.findViewById(R.id.zohocalls_av_screen_share_parent)
        muteMicButton = rootView.findViewById(R.id.zohocalls_av_screen_share_controls_mic_mute)
        muteOrEnableCam = rootView.findViewById(R.id.zohocalls_av_screen_share_controls_camera)
        anim1 = AnimationUtils.loadAnimation(context,R.anim.animate_circle_1_new)
        anim2 = AnimationUtils.loadAnimation(context,R.anim.animate_circle_2_new)
        shareVidAnimLayout = rootView.findViewById(R.id.zohocalls_av_screen_share_share_video_anim_lay)
        shareVidBackground = rootView.findViewById(R.id.zohocalls_av_screen_share_vid_background_img)
        vidCircle1 = rootView.findViewById(R.id.zohocalls_av_screen_share_vid_anim1)
        vidCircle2 = rootView.findViewById(R.id.zohocalls_av_screen_share_vid_anim2)
        centreStatusCard = rootView.findViewById(R.id.zohocalls_screenshare_centre_status_card)
        centreStatusText = rootView.findViewById(R.id.zohocalls_screenshare_centre_status_card_text)
        speakerOrSwitchCam = rootView.findViewById(R.id.zohocalls_av_screen_share_controls_speaker)
        speakerOrSwitchCamIcon = rootView.findViewById(R.id.zohocalls_av_screen_share_controls_speaker_icon)
        bluetoothIconLayout = rootView.findViewById(R.id.zohocalls_av_screenshare_bluetooth_layout)
        bluetoothIcon = rootView.findViewById(R.id.zohocalls_av_screenshare_bluetooth)
        screenShareProgressBar = rootView.findViewById(R.id.zohocalls_screenshare_centre_progress)
        signaStrength = rootView.findViewById(R.id.zohocalls_av_screen_share_signal_strength)
        centreStatusProgress = rootView.findViewById(R.id.zohocalls_screenshare_centre_status_card_progress)
        addUsers = rootView.findViewById(R.id.zohocalls_av_screenshare_adduser)
        addUsersLayout = rootView.findViewById(R.id.zohocalls_av_screenshare_adduser_layout)
        return rootView
    }

    /**
     * setCallBack runs first so the controller can push updates to this fragment from then on. The
     * shared-screen renderer is bound before the toolbar and tiles are configured.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenShareCallbacks.setCallBack(this)
        // On Android 10, and only for calls this side placed, the root gets a top margin equal to
        // the status bar height. The !! throws if the fragment has no activity at this point.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && !screenShareCallbacks.isIncoming()) {
            val params: ViewGroup.MarginLayoutParams =
                zohocallsAvScreenshare?.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = activity?.let { it.getStatusBarHeight() }!!
        }
        screenShareCallbacks.setScreenShareRenderer(screenShareView!!)
        fragment = this
        view.findViewById<View>(R.id.zohocalls_av_screen_share_control_temp_view)
            ?.setOnClickListener { onControlTempViewClicked(this, it) }
        screenshareLayoutParent?.setOnClickListener { onScreenShareLayoutClicked(this, it) }
        // Starts the auto-hide countdown so the toolbar, visible from the layout, disappears after
        // 8 s without a tap.
        controlsHideTimer.start()
        remoteUserName = bundle.getString("remote_user_name")
        remoteUserId = bundle.getString("remote_user_id")
        screenShareName?.text = remoteUserName
        remmoteUserNamText?.text = remoteUserName
        val placeholderDrawable = context?.let { ContextCompat.getDrawable(it,R.drawable.user_circle) }
        // Runs only when the service and its current user id are known; here `it` is that id. The
        // remote image is requested only with a remote id, and the local image uses the current id
        // for both user arguments. placeholderDrawable!! throws if the fragment has no context.
        mBoundService?.currentUserId?.let {
            localUserName = ZAVCallv2Util.handler?.getUserName(it)
            if (remoteUserId != null){
                ZAVCallv2Util.handler?.loadUserImage(it,remoteUserId!!,remoteUserDp,placeholderDrawable!!)
            }
            ZAVCallv2Util.handler?.loadUserImage(mBoundService.currentUserId!!,it,localUserDp,placeholderDrawable!!)
        }
        localUserNameText?.text = localUserName
        // Sizes the screen-share area from the whole display, minus 9 dp in width and 161 dp in
        // height. For example, a 1080 x 2340 px screen at density 2.75 gives 1080 - 24 = 1056 by
        // 2340 - 442 = 1898 px.
        val width = Resources.getSystem().displayMetrics.widthPixels
        val height = Resources.getSystem().displayMetrics.heightPixels
        val layoutParams = FrameLayout.LayoutParams(width - dipToPixels(9),height - dipToPixels(161))
        screenshareLayoutParent?.layoutParams = layoutParams
        backIcon?.setOnClickListener { onBackIconClicked(this, it) }
        callEndButton?.setOnClickListener { onEndCallClicked(this, it) }
        // The remote mute badge is hidden only when remoteMicMuted() is exactly false; any other
        // result shows it.
        if (screenShareCallbacks.remoteMicMuted() == false) remoteUserMic?.visibility = View.GONE
        else remoteUserMic?.visibility = View.VISIBLE
        if (CallServiceV2.isMicEnable) localUserMic?.visibility = View.GONE
        else localUserMic?.visibility = View.VISIBLE
        // On a video call the remote tile needs only an unmuted remote camera. On other calls it
        // also needs cansupportRemVideo(). In every other case the tile stays hidden and no
        // renderer is bound.
        if (screenShareCallbacks.callType() == "video"){
            if (!screenShareCallbacks.isRemoteCamMuted()) {
                remoteUserScreenShareView?.visibility = View.VISIBLE
                screenShareCallbacks.setRemoteUserRenderer(remoteUserScreenShareView!!)
            }else remoteUserScreenShareView?.visibility = View.GONE
        }else if (!screenShareCallbacks.isRemoteCamMuted() && screenShareCallbacks.cansupportRemVideo()){
            remoteUserScreenShareView?.visibility = View.VISIBLE
            screenShareCallbacks.setRemoteUserRenderer(remoteUserScreenShareView!!)
        }else {
            remoteUserScreenShareView?.visibility = View.GONE
        }

        // Sets the mic button's starting look. onMuteMicClicked paints the opposite look for the
        // same localMicMuted() result, so the two stay in step tap after tap.
        if (screenShareCallbacks.localMicMuted()){
            muteMicButton?.setImageResource(R.drawable.zohocalls_mic_off_white)
            muteMicButton?.setBackgroundResource(R.drawable.zohocalls_screenshare_action_unselect_bg)
        }else {
            muteMicButton?.setImageResource(R.drawable.zohocalls_mic_off_black)
            muteMicButton?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
        }
        muteMicButton?.setOnClickListener { onMuteMicClicked(this, it) }
        // Paints the middle and Bluetooth buttons before the camera button is configured.
        updateAudioState()
        // The camera button has three looks: on (video-capable call with camera enabled), off
        // (video-capable call with camera disabled), and plain video_white on audio-only calls,
        // where the local tile stays hidden.
        if (screenShareCallbacks.callType() == "video" || screenShareCallbacks.cansupportLocalVideo()){
            if(CallServiceV2.isCamEnable) {
                localUserScreenShareView?.visibility = View.VISIBLE
                screenShareCallbacks.setLocalUserRenderer(localUserScreenShareView!!)
                muteOrEnableCam?.setImageResource(R.drawable.video_mute_icon_white_shade)
                muteOrEnableCam?.setBackgroundResource(R.drawable.zohocalls_screenshare_action_unselect_bg)
            }else{
                localUserScreenShareView?.visibility = View.GONE
                muteOrEnableCam?.setImageResource(R.drawable.zohocalls_videocam_off_black)
                muteOrEnableCam?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
            }
        }else{
            localUserScreenShareView?.visibility = View.GONE
            muteOrEnableCam?.setImageResource(R.drawable.video_white)
            muteOrEnableCam?.setBackgroundResource(R.drawable.zohocalls_screenshare_action_unselect_bg)
        }
        // bringToFront raises the view to the top of its parent's z-order, so overlapping siblings
        // do not cover it.
        muteOrEnableCam?.bringToFront()
        muteOrEnableCam?.setOnClickListener { onCamToggleClicked(this, it) }
        speakerOrSwitchCamIcon?.setOnClickListener { onSpeakerOrCamSwitchClicked(this, it) }
        bluetoothIconLayout?.setOnClickListener { onAudioOutputClicked(this, it) }
        // AppCompatResources loads the drawable through AppCompat, which also handles vector
        // drawables on older API levels.
        addUsers?.setImageDrawable(context?.let { AppCompatResources.getDrawable(it,R.drawable.ic_add_participants_icon) })
        addUsersLayout?.bringToFront()
        setAddUserButton()
    }
    /**
     * Gives the add-user button its starting state from the migration flag.
     * updateCallMigratingState and updateAddUserUI change it later.
     */
    private fun setAddUserButton(){
        // The listener is set before isClickable is cleared, because setOnClickListener makes the
        // view clickable again. A view that is not clickable does not perform clicks from touch.
        addUsersLayout?.setOnClickListener { onAddUserClicked(this, it) }
        if (CallServiceV2.isMigrating) {
            addUsersLayout?.isClickable = false
            addUsers?.setBackground(null)
            addUsers?.alpha = 0.38f
        } else {
            addUsersLayout?.isClickable = true
        }
    }
    /**
     * Clears the visibility flag once more, for the case where onStop was not seen.
     */
    override fun onDestroy() {
        CallLogs.d(mBoundService?.currentUserId,"Screenshre fragment onDestroy")
        super.onDestroy()
        isScreenshareVisible = false
    }
    /**
     * Leaving the foreground releases the portrait lock set in onResume, so the host activity can
     * rotate freely again.
     */
    override fun onPause() {
        super.onPause()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }
    /**
     * Cancelling the countdown stops its onFinish from running while the fragment is stopped.
     */
    override fun onStop() {
        super.onStop()
        CallLogs.d(mBoundService?.currentUserId,"Screenshre fragment onStop")
        controlsHideTimer.cancel()
        isScreenshareVisible = false
    }
    /**
     * Locks the activity to portrait while this view is in front. onPause undoes it.
     */
    override fun onResume() {
        CallLogs.d(mBoundService?.currentUserId,"Screenshre fragment onResume")
        isScreenshareVisible = true
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onResume()
    }

    /**
     * Together with onResume, marks the view as showing for isScreenShareActive.
     */
    override fun onStart() {
        CallLogs.d(mBoundService?.currentUserId,"Screenshre fragment onStart")
        isScreenshareVisible = true
        super.onStart()
    }

    /**
     * Forwards the PiP change to setPipView, which the controller can also call directly.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        setPipView(isInPictureInPictureMode)
    }

    /**
     * In each direction, the view being left is released and the other is passed to
     * setScreenShareRenderer, so the stream moves between the full-size and PiP views. Tiles and
     * toolbar are hidden in PiP and shown again on return. The toolbar is forced visible without
     * restarting the hide countdown.
     */
    override fun setPipView(isPipView:Boolean) {
        CallLogs.d(mBoundService?.currentUserId,"Screenshre fragment setPipView")
        if (isPipView){
            screenShareView?.release()
            screenshareParent?.visibility = View.GONE
            pipScreenShareView?.visibility = View.VISIBLE
            screenShareCallbacks.setScreenShareRenderer(pipScreenShareView!!)
            remoteUserCard?.visibility = View.GONE
            localUserCard?.visibility = View.GONE
            bottomControlsToolbarView?.visibility = View.GONE
        }else{
            pipScreenShareView?.release()
            screenShareCallbacks.setScreenShareRenderer(screenShareView!!)
            pipScreenShareView?.visibility = View.GONE
            screenshareParent?.visibility = View.VISIBLE
            remoteUserCard?.visibility = View.VISIBLE
            localUserCard?.visibility = View.VISIBLE
            bottomControlsToolbarView?.visibility = View.VISIBLE
        }
    }
    /**
     * First sets the default look. On video-capable calls the middle button is the camera switch;
     * on audio-only calls it is a white speaker and the Bluetooth button is hidden. Then it
     * applies the current route: with Bluetooth available, the route icon goes on the Bluetooth
     * button for video-capable calls and on the middle button otherwise. Without Bluetooth, only
     * audio-only calls get a route icon.
     */
    private fun updateAudioState(){
        CallLogs.d(mBoundService?.currentUserId,"SHF updateAudioDevice")
        if (screenShareCallbacks.callType() == "video" || screenShareCallbacks.cansupportLocalVideo() || screenShareCallbacks.cansupportRemVideo()){
            speakerOrSwitchCamIcon?.setImageResource(R.drawable.zohocalls_screenshare_switch_cam_icon)
            speakerOrSwitchCamIcon?.setBackgroundResource(R.drawable.zohocalls_screenshare_action_unselect_bg)
        }else{
            bluetoothIcon?.visibility = View.GONE
            bluetoothIconLayout?.visibility = View.GONE
            speakerOrSwitchCamIcon?.setImageResource(R.drawable.zohocalls_speaker_white)
            speakerOrSwitchCamIcon?.setBackgroundResource(R.drawable.zohocalls_screenshare_action_unselect_bg)
        }
        if (screenShareCallbacks.bluetoothEnabled()) {
            if (screenShareCallbacks.callType() == "video" || screenShareCallbacks.cansupportLocalVideo() || screenShareCallbacks.cansupportRemVideo()){
                bluetoothIcon?.visibility = View.VISIBLE
                bluetoothIconLayout?.visibility = View.VISIBLE
            }else{
                bluetoothIcon?.visibility = View.GONE
                bluetoothIconLayout?.visibility = View.GONE
            }
            // EAR_PIECE and NONE keep the defaults from above. SPEAKER paints the speaker icon on
            // whichever button carries the route.
            when (screenShareCallbacks.audioState()) {
                AVCallV2Constants.AudioState.SPEAKER -> {
                    if (screenShareCallbacks.callType() == "video" || screenShareCallbacks.cansupportLocalVideo() || screenShareCallbacks.cansupportRemVideo()){
                        bluetoothIcon?.setImageResource(R.drawable.zohocalls_speaker_white)
                    }else{
                        speakerOrSwitchCamIcon?.setImageResource(R.drawable.zohocalls_speaker_black)
                        speakerOrSwitchCamIcon?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
                    }

                }

                AVCallV2Constants.AudioState.BLUETOOTH -> {
                    // With the route already BLUETOOTH, switchAudio(BLUETOOTH) is issued again, so
                    // every refresh, including updateScreenshareAudioDevice, asks for Bluetooth
                    // once more.
                    screenShareCallbacks.switchAudio(AVCallV2Constants.AudioState.BLUETOOTH)
                    if (screenShareCallbacks.callType() == "video" || screenShareCallbacks.cansupportLocalVideo() || screenShareCallbacks.cansupportRemVideo()){
                        bluetoothIcon?.setImageResource(R.drawable.zohocalls_ic_bluetooth_icon_white)
                    }else{
                        speakerOrSwitchCamIcon?.setImageResource(R.drawable.zohocalls_ic_bluetooth_icon_black)
                        speakerOrSwitchCamIcon?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
                    }
                }
                AVCallV2Constants.AudioState.EAR_PIECE -> {}
                // No audio route yet: nothing to switch.
                AVCallV2Constants.AudioState.NONE -> {}
            }
        } else {
            bluetoothIcon?.visibility = View.GONE
            bluetoothIconLayout?.visibility = View.GONE
            // Without Bluetooth, video-capable calls keep the camera-switch look and the Bluetooth
            // button stays hidden. Only audio-only calls reflect the speaker or earpiece route.
            if (screenShareCallbacks.callType() != "video" && !screenShareCallbacks.cansupportLocalVideo() && !screenShareCallbacks.cansupportRemVideo()) {
                when (screenShareCallbacks.audioState()) {
                    AVCallV2Constants.AudioState.SPEAKER -> {
                        if (screenShareCallbacks.callType() != "video" && !screenShareCallbacks.cansupportLocalVideo() || screenShareCallbacks.cansupportRemVideo()){
                            speakerOrSwitchCamIcon?.setImageResource(R.drawable.zohocalls_speaker_black)
                            speakerOrSwitchCamIcon?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
                        }

                    }
                    AVCallV2Constants.AudioState.EAR_PIECE -> {
                        if (screenShareCallbacks.callType() != "video" && !screenShareCallbacks.cansupportLocalVideo() || screenShareCallbacks.cansupportRemVideo()){
                            speakerOrSwitchCamIcon?.setImageResource(R.drawable.zohocalls_speaker_white)
                            speakerOrSwitchCamIcon?.setBackgroundResource(R.drawable.zohocalls_screenshare_action_unselect_bg)
                        }

                    }
                    AVCallV2Constants.AudioState.BLUETOOTH -> {

                    }
                    // No audio route yet: nothing to switch.
                    AVCallV2Constants.AudioState.NONE -> {}
                }
            }
        }
    }

    /**
     * Called by the controller to ask the user whether to share their camera.
     */
    override fun openShareVideo(){
        shareVideoDialog()
    }

    /**
     * Stores the sheet in the dialog field so the confirm and cancel handlers and
     * removeScreenShareView can reach it. Each call replaces the field with a new sheet. The
     * message is filled in with the remote user's name from the bundle.
     */
    private fun shareVideoDialog(){
        dialog = context?.let { BottomSheetDialog(it) }
        val bottomSheetView = LayoutInflater.from(this.context).inflate(R.layout.vid_switching_bottom,null)
        val shareVidLayout = bottomSheetView.findViewById<ConstraintLayout>(R.id.share_video_layout)
        shareVidLayout.visibility = View.VISIBLE
        val shareVid = bottomSheetView.findViewById<ConstraintLayout>(R.id.share_video)
        val cancelShareVid = bottomSheetView.findViewById<ConstraintLayout>(R.id.cancel_sharing)
        val shareVidInfoTExt = bottomSheetView.findViewById<TextView>(R.id.switch_video_call_content)
        shareVidInfoTExt?.text = getString(R.string.newav_call_video_share_info, remoteUserName)
        shareVid.setOnClickListener { onShareVideoConfirmed(this, it) }
        cancelShareVid.setOnClickListener { onShareVideoCancelClicked(this, it) }
        dialog?.setContentView(bottomSheetView)
        dialog?.setOnShowListener { expandShareVideoSheet(it) }
        // This listener turns every dismissal, including the one after confirming, into a
        // cancelVideoFromDialog call, until removeScreenShareView replaces it.
        dialog?.setOnDismissListener { onShareVideoDialogDismissed(this, it) }
        dialog?.show()
    }

    /**
     * Releases the local tile first, then shows it and hands it back to setLocalUserRenderer.
     */
    override fun onSetLocalUser() {
        localUserScreenShareView?.release()
        localUserScreenShareView?.visibility = View.VISIBLE
        screenShareCallbacks.setLocalUserRenderer(localUserScreenShareView!!)
    }

    /**
     * Same release-then-bind order as onSetLocalUser, for the remote tile.
     */
    override fun onSetRemoteUser() {
        CallLogs.d(mBoundService?.currentUserId,"onSetRemoteUser")
        remoteUserScreenShareView?.release()
        remoteUserScreenShareView?.visibility = View.VISIBLE
        screenShareCallbacks.setRemoteUserRenderer(remoteUserScreenShareView!!)
    }

    /**
     * Releases and rebinds both tiles, but unlike the single-track versions it leaves their
     * visibility unchanged.
     */
    override fun onSetBothTrack(){
        remoteUserScreenShareView?.release()
        localUserScreenShareView?.release()
        screenShareCallbacks.setLocalUserRenderer(localUserScreenShareView!!)
        CallLogs.d(mBoundService?.currentUserId,"onSetBothTrack")
        screenShareCallbacks.setRemoteUserRenderer(remoteUserScreenShareView!!)

    }

    /**
     * Returns the lifecycle flag. The nullable type allows null, but this implementation never
     * returns it.
     */
    override fun isScreenShareActive(): Boolean?{
        return isScreenshareVisible
    }

    /**
     * Binds the full-size screenShareView to the new screen-share track.
     */
    override fun onScreenShareTrackAdded() {
        screenShareCallbacks.setScreenShareRenderer(screenShareView!!)
    }

    /**
     * A muted remote camera only hides the tile without releasing it. An unmuted one is shown and
     * rebound, and the middle button becomes the camera switch because remote video is now
     * available.
     */
    override fun onRemoteCamUpdate() {
        if (screenShareCallbacks.isRemoteCamMuted()){
            remoteUserScreenShareView?.visibility = View.GONE
        }else{
            remoteUserScreenShareView?.visibility = View.VISIBLE
            screenShareCallbacks.setRemoteUserRenderer(remoteUserScreenShareView!!)
            speakerOrSwitchCamIcon?.setImageResource(R.drawable.zohocalls_screenshare_switch_cam_icon)
            speakerOrSwitchCamIcon?.setBackgroundResource(R.drawable.zohocalls_screenshare_action_unselect_bg)
        }
    }

    /**
     * Shows the toolbar and the remote tile, then plays two expanding rings behind the camera
     * button to draw attention to it.
     */
    override fun startVidBackgroundRingAnimation(){
        bottomControlsToolbarView?.visibility = View.VISIBLE
        remoteUserScreenShareView?.visibility = View.VISIBLE
        screenShareCallbacks.setRemoteUserRenderer(remoteUserScreenShareView!!)
        muteOrEnableCam?.setBackgroundResource(R.drawable.transperant_ripple)
        shareVidAnimLayout?.visibility = View.VISIBLE
        shareVidBackground?.visibility = View.VISIBLE
        vidCircle1?.visibility = View.VISIBLE
        vidCircle2?.visibility = View.VISIBLE
        speakerOrSwitchCamIcon?.setImageResource(R.drawable.zohocalls_screenshare_switch_cam_icon)
        speakerOrSwitchCamIcon?.setBackgroundResource(R.drawable.zohocalls_screenshare_action_unselect_bg)
        vidCircle1?.startAnimation(anim1)
        val parentThisAnimationHandler = context?.mainLooper?.let { Handler(it) }
        // The listener is attached after startAnimation. That works because an Animation reports
        // its start from its first drawn frame, not from startAnimation. The post delays the
        // second ring to a later turn of the main loop.
        anim1?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // The second ring starts once, after the first one has begun
                if (!vidSecAniStarted) {
                    vidSecAniStarted = true
                    parentThisAnimationHandler?.post { vidCircle2?.startAnimation(anim2) }
                }
            }

            override fun onAnimationEnd(animation: Animation?) {}

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        // Timer runs its task on a background thread, so the stop is sent back through
        // runOnUiThread before any view is touched. It fires 30000 ms after the start even if stop
        // was already called, and then just reapplies the same hidden state. Nothing runs if the
        // fragment has no activity by then.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread { stopVidBackgroudRingAnimation() }
            }
        },30000)
    }

    /**
     * Uses INVISIBLE rather than GONE, so the ring views keep their layout space. The camera
     * button gets back the background that the ring start replaced.
     */
    override fun stopVidBackgroudRingAnimation(){
        muteOrEnableCam?.setBackgroundResource(R.drawable.zohocalls_screenshare_action_unselect_bg)
        shareVidAnimLayout?.visibility = View.INVISIBLE
        vidCircle1?.clearAnimation()
        vidCircle2?.clearAnimation()
        vidCircle1?.visibility = View.INVISIBLE
        vidCircle2?.visibility = View.INVISIBLE
        shareVidBackground?.visibility = View.INVISIBLE
    }

    /**
     * The first decoded frame hides the spinner over the screen-share area.
     */
    override fun firstScreenShareFrameReceived() {
        screenShareProgressBar?.visibility = View.GONE
    }
    /**
     * During migration, the status card shows the connecting text, add-user stops taking taps, and
     * the controls are dimmed to 0.38 alpha. Those controls still receive taps, but their handlers
     * return early while CallServiceV2.isMigrating is true. On leaving migration, alpha and
     * clickability come back, but the add-user background removed here is not restored.
     */
    override fun updateCallMigratingState(isMigrating:Boolean){
        if (isMigrating){
            centreStatusCard?.visibility = View.VISIBLE
            centreStatusText?.text = resources.getString(R.string.zohocalls_connecting_to_participants)
            addUsersLayout?.isClickable = false
            addUsers?.setBackground(null)
            addUsers?.alpha = 0.38f
            muteOrEnableCam?.alpha = 0.38f
            speakerOrSwitchCamIcon?.alpha = 0.38f
            bluetoothIcon?.alpha = 0.38f
            muteMicButton?.alpha = 0.38f
        }else {
            centreStatusCard?.visibility = View.GONE
            addUsersLayout?.isClickable = true
            addUsers?.alpha = 1f
            muteOrEnableCam?.alpha = 1f
            speakerOrSwitchCamIcon?.alpha = 1f
            bluetoothIcon?.alpha = 1f
            muteMicButton?.alpha = 1f
        }

    }

    /**
     * The card is hidden only when the message equals the localized call-ended text. If the
     * fragment has no activity, the comparison is false, so the message is shown.
     */
    override fun updateCentreStatus(message:String){
        if (message == activity?.getString(R.string.newav_call_call_ended_text)){
            centreStatusCard?.visibility = View.GONE
            centreStatusProgress?.visibility = View.GONE
        }else {
            screenShareProgressBar?.visibility = View.GONE
            centreStatusCard?.visibility = View.VISIBLE
            centreStatusProgress?.visibility = View.VISIBLE
            centreStatusText?.text = message
        }
    }

    /**
     * Each duration update hides the status card unless a migration is running, so the connecting
     * card stays up until migration ends.
     */
    override fun onCallDurationUpdated(callDuration:String) {
        if (!CallServiceV2.isMigrating) centreStatusCard?.visibility = View.GONE
        callDurationtext?.text = callDuration
    }

    /**
     * true shows the remote mute badge and false hides it, matching the meaning of
     * remoteMicMuted() in onViewCreated.
     */
    override fun updateRemoteMic(state:Boolean) {
        if (state) remoteUserMic?.visibility = View.VISIBLE
        else remoteUserMic?.visibility = View.GONE
    }

    override fun getSignalStrengthView():SignalStrengthView?{
        return signaStrength
    }

    /**
     * Has three outcomes. If the handler does not support adding users, or the service or call
     * type is missing, the button is hidden. If it is supported but the client lacks one-to-one
     * group-call support, it is greyed and unclickable. Otherwise it is shown, clickable and fully
     * opaque.
     */
    override fun updateAddUserUI(){
        val callSessionModel = this.mBoundService?.callType
        val isSupported = this.mBoundService != null && callSessionModel != null && ZAVCallv2Util.handler?.isAddUserSupported(this.mBoundService.currentUserId, callSessionModel) == true
        if (isSupported) {
            val clientSupport = mBoundService.clientSupport
            val supported: Boolean = clientSupport != null && ClientSupport.isOneToOneGroupCallSupported(
                clientSupport
            )
            if (supported) {
                addUsersLayout?.visibility = View.VISIBLE
                addUsersLayout?.isClickable = true
                addUsers?.alpha = 1f
            } else {
                addUsersLayout?.isClickable = false
                addUsers?.setBackground(null)
                addUsers?.alpha = 0.38f
            }
        } else addUsersLayout?.visibility = View.GONE
    }

    /**
     * Swaps the dismiss listener before dismissing, so teardown does not report a cancelled video
     * share. The screen-share and tile renderers are released, but pipScreenShareView is not.
     * commitAllowingStateLoss lets the removal be committed even after the activity has saved its
     * state, where commit would throw.
     */
    override fun removeScreenShareView(){
        dialog?.setOnDismissListener { onScreenShareDialogDismissed(it) }
        screenShareCallbacks.removeScreenShareCallBack()
        dialog?.dismiss()
        screenShareView?.release()
        localUserScreenShareView?.release()
        remoteUserScreenShareView?.release()
        val fragmentManager = activity?.supportFragmentManager?.beginTransaction()
        fragmentManager?.remove(fragment)
        fragmentManager?.commitAllowingStateLoss()
    }

    /**
     * Lets the controller repaint the route icons after the audio device changes, using the same
     * rules as the initial setup.
     */
    override fun updateScreenshareAudioDevice() {
        updateAudioState()
    }

}
