package com.zoho.zohocalls.library.groupcall.ui

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.otaliastudios.zoom.ZoomLayout
import com.zoho.chat.zohocalls.getGroupCallType
import com.zoho.cliq.avlibrary.callsCore.ZCVideoTextureView
import com.zoho.zohocalls.library.R
import com.zoho.zohocalls.library.ZohoCalls
import com.zoho.zohocalls.library.groupcall.GroupCallSignalling
import com.zoho.zohocalls.library.groupcall.ZCActiveMember
import com.zoho.zohocalls.library.groupcall.ZohoCallLogs
import com.zoho.zohocalls.library.groupcall.constants.GroupCallType
import com.zoho.zohocalls.library.groupcall.constants.MemberType

class ActiveSpeakerModeFragment : Fragment(), GroupCallService.Observer {

    private var stagePlayer: VideoPlayer? = null
    private var screenShareView: ZCVideoTextureView? = null
    private var screenShareZoomLayout: ZoomLayout? = null
    private var screenShareName: TextView? = null
    private var screenShareIcon: ImageView? = null
    private var screenShareProgressBar: ProgressBar? = null

    private var silentModeEndButtonView: ImageView? = null
    private var raiseHandLayout: ConstraintLayout? = null
    private var raiseHandTextView: TextView? = null
    private var raiseHandIcon: ImageView? = null
    private var raiseHandProgressBar: ProgressBar? = null

    private var currentUserId: String = ""
    private var className = "ActiveSpeakerModeFragment"

    private var endCallButton: ImageView? = null
    private var audioSpeakerButton: ConstraintLayout? = null
    private var muteMicButton: ImageView? = null
    private var muteCameraButton: ImageView? = null
    private var miniPlayerLayout: Group? = null
    private var isScreenShareRendered = false

    /**
     * Mutates the given member: streamId is cleared while the network is down or the service is
     * reconnecting, so render() never gets a stale stream id. A null member leaves the stage
     * player untouched.
     */
    private fun handleVideoPlayer(activeMember: ZCActiveMember? = null) {
        activeMember?.let {
            if(GroupCallService.getSharedInstance()?.networkStatus == false) {
                it.streamId = null
            } else {
                if (GroupCallService.getSharedInstance()?.isReconnecting() == true) {
                    it.streamId = null
                }
            }
            stagePlayer?.setVisibility(View.VISIBLE)
            stagePlayer?.render(it)
        }
    }

    private fun handleScreenShareView() {
        if(GroupCallService.getSharedInstance()?.isScreenSharingEnabled() == true) {
            stagePlayer?.setVisibility(View.GONE)
            screenShareZoomLayout?.setVisibility(View.VISIBLE)
            screenShareName?.setVisibility(View.VISIBLE)
            screenShareIcon?.setVisibility(View.VISIBLE)
            // The label changes only when the sharer is in members and has a name. Otherwise the
            // previous text stays.
            GroupCallService.getSharedInstance()?.screenSharerId?.let { sharerId ->
                GroupCallService.getSharedInstance()?.members?.get(sharerId)?.let {
                    it.name?.let { name ->
                        if (sharerId == currentUserId) {
                            screenShareName?.setText(R.string.zohocalls_groupcall_sender_you)
                        } else {
                            screenShareName?.setText(unescapeHtml(name))
                        }
                    }
                }
            }
           // A reconnect resets isScreenShareRendered, so the next pass without reconnection
           // releases the view and shows the progress bar again.
           if(GroupCallService.getSharedInstance()?.screenShareReconnection == true) {
               isScreenShareRendered = false
               screenShareProgressBar?.setVisibility(View.VISIBLE)
               screenShareView?.setVisibility(View.INVISIBLE)
           }else {
                ZohoCallLogs.d(
                    GroupCallService.getSharedInstance()?.currentUserId,
                    className,
                    "handleScreenShareView",
                    "handleScreenShareView | isScreenShareRendered: ${isScreenShareRendered}"
                )
               // Releases the view and shows progress only while isScreenShareRendered is false.
               // Once it is true, repeated calls leave the rendered view alone.
               if(!isScreenShareRendered) {
                   screenShareProgressBar?.setVisibility(View.VISIBLE)
                   screenShareView?.setVisibility(View.INVISIBLE)
                   screenShareView?.release()
               }
           }
        } else {
            // Sharing ended, so reset the flag. A later share then starts from the loading state.
            isScreenShareRendered = false
            screenShareZoomLayout?.setVisibility(View.GONE)
            screenShareName?.setVisibility(View.GONE)
            screenShareIcon?.setVisibility(View.GONE)
            screenShareProgressBar?.setVisibility(View.GONE)
            screenShareView?.release()
        }
    }

   /**
    * Three layouts: non-silent video (all controls), non-silent audio (no camera button), and
    * silent members (raise-hand and leave only). If the current user is not in members, nothing
    * changes.
    */
   private fun handleSilentModeControls() {
        GroupCallService.getSharedInstance()?.members?.get(currentUserId)?.let { member ->
            if(member.memberType != MemberType.SILENT && ZohoCalls.getGroupCallType(currentUserId) != GroupCallType.AUDIO) {
                 muteCameraButton?.setVisibility(View.VISIBLE)
                 muteMicButton?.setVisibility(View.VISIBLE)
                 endCallButton?.setVisibility(View.VISIBLE)
                 raiseHandLayout?.setVisibility(View.GONE)
                 audioSpeakerButton?.setVisibility(View.VISIBLE)
                 silentModeEndButtonView?.setVisibility(View.GONE)
            } else if(member.memberType != MemberType.SILENT && ZohoCalls.getGroupCallType(currentUserId) == GroupCallType.AUDIO) {
                 muteCameraButton?.setVisibility(View.GONE)
                 muteMicButton?.setVisibility(View.VISIBLE)
                 endCallButton?.setVisibility(View.VISIBLE)
                 raiseHandLayout?.setVisibility(View.GONE)
                 audioSpeakerButton?.setVisibility(View.VISIBLE)
                 silentModeEndButtonView?.setVisibility(View.GONE)
            } else {
                 raiseHandLayout?.setVisibility(View.VISIBLE)
                 muteCameraButton?.setVisibility(View.GONE)
                 muteMicButton?.setVisibility(View.GONE)
                 endCallButton?.setVisibility(View.GONE)
                 audioSpeakerButton?.setVisibility(View.GONE)
                 raiseHandProgressBar?.setVisibility(View.GONE)
                 raiseHandIcon?.setVisibility(View.VISIBLE)
                 silentModeEndButtonView?.setVisibility(View.VISIBLE)
                 raiseHandTextView?.setVisibility(View.VISIBLE)
                 // Restores the 20dp side padding, because both click handlers set it to 0 while
                 // the progress bar shows.
                 raiseHandLayout?.setPadding(dipToPixels(20), 0, dipToPixels(20), 0)
                // A null handRaisedUsers counts as not requested.
                val isRaiseSpeakerRequested = GroupCallService.getSharedInstance()?.handRaisedUsers?.contains(currentUserId) ?: false
                if(isRaiseSpeakerRequested) {
                    raiseHandIcon?.setImageResource(R.drawable.zohocalls_close_red)
                    raiseHandTextView?.setText(R.string.zohocalls_groupcall_raise_hand_cancel)
                    raiseHandLayout?.setBackgroundResource(R.drawable.zohocalls_raise_hand_waiting_bg)
                    // Re-set on every call, so the listener always matches the current hand-raised
                    // state. The cancel request is sent only when networkStatus is true and callId
                    // is non-null.
                    raiseHandLayout?.setOnClickListener {
                        raiseHandLayout?.setPadding(0, 0, 0, 0)
                        raiseHandIcon?.setVisibility(View.GONE)
                        raiseHandTextView?.setVisibility(View.GONE)
                        raiseHandProgressBar?.setVisibility(View.VISIBLE)
                        if(GroupCallService.getSharedInstance()?.networkStatus == true) {
                            raiseHandLayout?.setPadding(0, 0, 0, 0)
                            raiseHandIcon?.setVisibility(View.GONE)
                            raiseHandTextView?.setVisibility(View.GONE)
                            raiseHandProgressBar?.setVisibility(View.VISIBLE)
                            GroupCallService.getSharedInstance()?.callId?.let { callId ->
                                GroupCallSignalling.sendCancelSpeakerRequest(currentUserId, callId, GroupCallService.getSharedInstance()?.deviceId)
                            }
                        }
                    }
                } else {
                    raiseHandIcon?.setImageResource(R.drawable.zohocalls_raisinghand)
                    raiseHandTextView?.setText(R.string.zohocalls_groupcall_raise_hand_request)
                    raiseHandLayout?.setBackgroundResource(R.drawable.zohocalls_raise_hand_request_bg)
                    // When offline, a tap changes nothing and sends no request. The request also
                    // needs a non-null callId.
                    raiseHandLayout?.setOnClickListener {
                        if(GroupCallService.getSharedInstance()?.networkStatus == true) {
                            raiseHandLayout?.setPadding(0, 0, 0, 0)
                            raiseHandIcon?.setVisibility(View.GONE)
                            raiseHandTextView?.setVisibility(View.GONE)
                            raiseHandProgressBar?.setVisibility(View.VISIBLE)
                            GroupCallService.getSharedInstance()?.callId?.let { callId ->
                                GroupCallSignalling.sendRaiseSpeakerRequest(currentUserId, callId,  GroupCallService.getSharedInstance()?.deviceId)
                            }
                        }
                    }
                }
                // The session is closed before the views are hidden and the activity finishes.
                silentModeEndButtonView?.setOnClickListener {
                    GroupCallService.getSharedInstance()?.closeSession()
                    hideAllPlayers()
                    activity?.finish()
                }
            }
        }
    }

   /**
    * FLAG_IGNORE_GLOBAL_SETTING plays the tap even if haptic feedback is turned off in system
    * settings.
    */
   private fun hapticVibrate() {
       activity?.window?.decorView?.performHapticFeedback(
           HapticFeedbackConstants.KEYBOARD_TAP,
           HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
       )
   }

   /**
    * Hides the mini players, the stage and every screen-share view, and releases the screen-share
    * surface.
    */
   private fun hideAllPlayers() {
        removeRemainingViews(0)
        miniPlayerLayout?.setVisibility(View.GONE)
        // The local video view is handled only for VIDEO calls.
        if(ZohoCalls.getGroupCallType(currentUserId) == GroupCallType.VIDEO) {
            handleLocalVideoView(false)
        }
        stagePlayer?.setVisibility(View.GONE)
        screenShareZoomLayout?.setVisibility(View.GONE)
        screenShareName?.setVisibility(View.GONE)
        screenShareIcon?.setVisibility(View.GONE)
        screenShareProgressBar?.setVisibility(View.GONE)
        screenShareView?.release()
    }

    companion object {
        /**
         * The caller's bundle is nested under the key "bundle" rather than used as the arguments
         * directly.
         */
        fun newInstance(bundle: Bundle): ActiveSpeakerModeFragment {
            val args = Bundle().apply {
                putBundle("bundle", bundle)
            }
            val fragment = ActiveSpeakerModeFragment().apply {
                this.arguments = args
            }
            return fragment
        }
    }
}
