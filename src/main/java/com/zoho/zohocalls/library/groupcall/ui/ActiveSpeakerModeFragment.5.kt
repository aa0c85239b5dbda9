package com.zoho.zohocalls.library.groupcall.ui

import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import android.os.Bundle
import com.zoho.chat.zohocalls.getGroupCallObserver
import com.zoho.chat.zohocalls.getGroupCallType2
import com.zoho.zohocalls.library.R
import com.zoho.zohocalls.library.ZohoCalls
import com.zoho.zohocalls.library.groupcall.ZCActiveMember
import com.zoho.zohocalls.library.groupcall.ZohoCallLogs
import com.zoho.zohocalls.library.groupcall.constants.GroupCallType
import com.zoho.zohocalls.library.groupcall.data.ZCMember

/**
 * Group-call screen for active-speaker mode. It observes GroupCallService, and most call events
 * end in a full updateView().
 */
class ActiveSpeakerModeFragment : Fragment(), GroupCallService.Observer {
    private var className = "ActiveSpeakerModeFragment"
    private var toolbar: Toolbar? = null
    private var toolbarDuration: TextView? = null
    private var toolbarParticipantCount: TextView? = null
    private var connectedViewScrim: View? = null
    private var bottomControlsView: ConstraintLayout? = null
    private var bottomControlsScrim: View? = null
    private var muteMicButton: ImageView? = null
    private var muteCameraButton: ImageView? = null
    private var zohoCallsMiniSpeakersAdapter: GroupCallMiniSpeakersAdapter? = null
    private var currentUserId: String = ""
    private var activeMemberArrayList: ArrayList<ZCActiveMember> = ArrayList()

    companion object {
        // The caller's bundle is nested under the "bundle" key rather than used as the arguments
        // directly.
        fun newInstance(bundle: Bundle): ActiveSpeakerModeFragment = ActiveSpeakerModeFragment().apply {
            arguments = Bundle().apply { putBundle("bundle",bundle) }
        }

        private fun refreshOnVideoPaused(fragment: ActiveSpeakerModeFragment) {
            fragment.updateView()
        }

        private fun refreshOnAudioConnectionFailed(fragment: ActiveSpeakerModeFragment) {
            fragment.updateView()
        }

        private fun refreshOnAudioConnectionReconnected(fragment: ActiveSpeakerModeFragment) {
            fragment.updateView()
        }

        private fun refreshOnVideoConnectionFailed(fragment: ActiveSpeakerModeFragment) {
            fragment.updateView()
        }

        private fun refreshOnVideoConnectionReconnected(fragment: ActiveSpeakerModeFragment) {
            fragment.updateView()
        }

        private fun refreshOnScreenShareConnectionFailed(fragment: ActiveSpeakerModeFragment) {
            fragment.updateView()
        }

        private fun refreshOnScreenShareConnectionReconnected(fragment: ActiveSpeakerModeFragment) {
            fragment.updateView()
        }

        private fun refreshOnCameraSwitch(fragment: ActiveSpeakerModeFragment) {
            fragment.updateView()
        }

        private fun refreshOnNetworkChange(fragment: ActiveSpeakerModeFragment) {
            fragment.updateView()
        }

        private fun refreshOnScreenShareStarted(fragment: ActiveSpeakerModeFragment) {
            fragment.updateView()
        }

        private fun refreshOnScreenShareEnded(fragment: ActiveSpeakerModeFragment) {
            fragment.updateView()
        }

        private fun refreshOnCameraUpdated(fragment: ActiveSpeakerModeFragment) {
            fragment.updateView()
        }

        // The view is always refreshed. The mic button changes only when the update is for the
        // current user: the black icon on the selected background means muted, and the white icon
        // means unmuted.
        private fun refreshOnMicrophoneUpdated(fragment: ActiveSpeakerModeFragment, member: ZCMember) {
            fragment.updateView()
            if (member.ID == fragment.currentUserId){
                if (GroupCallService.sharedInstance?.isAudioEnabled == false) {
                    fragment.muteMicButton?.setImageResource(R.drawable.zohocalls_mic_off_black)
                    fragment.muteMicButton?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
                } else {
                    fragment.muteMicButton?.setImageResource(R.drawable.zohocalls_mic_off_white)
                    fragment.muteMicButton?.setBackgroundResource(R.drawable.zohocalls_connected_action_unselect_bg)
                }
            }
        }

        private fun refreshOnPhoneAudioUpdated(fragment: ActiveSpeakerModeFragment) {
            fragment.handleAudioOutput()
        }

        // The participant count is refreshed on every tick. It stays unchanged when no call
        // service exists.
        private fun refreshOnTimerUpdate(fragment: ActiveSpeakerModeFragment, l: Long) {
            GroupCallService.sharedInstance?.members?.let { members ->
                fragment.toolbarParticipantCount?.text = members.size.toString()
            }
            fragment.toolbarDuration?.text = fragment.getCallTimer(l)
        }

        // Players are hidden before the activity finishes.
        private fun finishOnGroupCallEnded(fragment: ActiveSpeakerModeFragment) {
            fragment.hideAllPlayers()
            fragment.activity?.finish()
        }

        // Audio calls, and video calls with fewer than six active members, rebuild the whole view.
        private fun refreshOnUserIn(fragment: ActiveSpeakerModeFragment,participants: ArrayList<Any>) {
            if (getGroupCallType2(ZohoCalls,fragment.currentUserId) == GroupCallType.AUDIO) {
                fragment.updateView()
            } else if (fragment.activeMemberArrayList.size < 6) {
                    fragment.updateView()
            } else {
                // With six or more members, only the sixth tile (index 5) is refreshed, using a
                // partial payload. The size check above keeps this index in range.
                val activeMember = fragment.activeMemberArrayList[5]
                val refreshUserList = GroupCallMiniSpeakersAdapter.Payload(activeMember)
                fragment.zohoCallsMiniSpeakersAdapter?.notifyItemChanged(5, refreshUserList)
            }
            fragment.updateParticipantUI(participants)
        }

        // Only audio calls rebuild the view when someone leaves. Other call types just update the
        // participant UI.
        private fun refreshOnUserOut(fragment: ActiveSpeakerModeFragment,participants: ArrayList<Any>) {
            if (getGroupCallType2(ZohoCalls,fragment.currentUserId) == GroupCallType.AUDIO) fragment.updateView()
            fragment.updateParticipantUI(participants)
        }

        private fun refreshOnFocusModeUpdated(fragment: ActiveSpeakerModeFragment) {
            // Focus mode locks both buttons and forces their icons into the "off" look. Turning it
            // off only makes the buttons clickable again, and updateView() redraws the rest.
            if (GroupCallService.sharedInstance?.isFocusModeEnabled == true) {
                fragment.muteMicButton?.isClickable = false
                fragment.muteCameraButton?.isClickable = false
                fragment.muteMicButton?.setImageResource(R.drawable.zohocalls_mic_off_black)
                fragment.muteMicButton?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
                fragment.muteCameraButton?.setImageResource(R.drawable.zohocalls_videocam_off_black)
                fragment.muteCameraButton?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
                fragment.updateView()
            } else {
                fragment.muteMicButton?.isClickable = true
                fragment.muteCameraButton?.isClickable = true
                fragment.updateView()
            }
        }

        // A restricted user can still mute but cannot unmute. The button stays clickable while the
        // mic is on, so when restricted=true and audio is on, the button is still clickable.
        private fun refreshOnRestrictUnMute(fragment: ActiveSpeakerModeFragment,isRestricted: Boolean) {
            ZohoCallLogs.d(GroupCallService.sharedInstance?.currentUserId,fragment.className,"onRestrictUnMute","UnMuteRestricted $isRestricted")
            fragment.muteMicButton?.isClickable = !isRestricted || GroupCallService.sharedInstance?.isAudioEnabled == true
        }

        // The tap is ignored when no call service exists.
        private fun onViewCreatedMuteMicClick(fragment: ActiveSpeakerModeFragment) {
            val sharedInstance = GroupCallService.sharedInstance ?: return
            if (sharedInstance.isAudioEnabled) {
                sharedInstance.updateLocalAudio(false)
                fragment.muteMicButton?.setImageResource(R.drawable.zohocalls_mic_off_black)
                fragment.muteMicButton?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
            } else {
                sharedInstance.updateLocalAudio(true)
                fragment.muteMicButton?.setImageResource(R.drawable.zohocalls_mic_off_white)
                fragment.muteMicButton?.setBackgroundResource(R.drawable.zohocalls_connected_action_unselect_bg)
            }
            // This must be read after the toggle. If unmute is restricted and the tap just muted
            // the mic, the button is now locked.
            fragment.muteMicButton?.isClickable = (!sharedInstance.isUnMuteRestricted
                    || GroupCallService.sharedInstance?.isAudioEnabled == true)
        }

        private fun onViewCreatedMuteCameraClick(fragment: ActiveSpeakerModeFragment) {
            val sharedInstance = GroupCallService.sharedInstance ?: return
            if (sharedInstance.isVideoEnabled) {
                sharedInstance.updateLocalVideo(false)
                fragment.muteCameraButton?.setImageResource(R.drawable.zohocalls_videocam_off_black)
                fragment.muteCameraButton?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
            } else {
                sharedInstance.updateLocalVideo(true)
                fragment.muteCameraButton?.setImageResource(R.drawable.zohocalls_videocam_off_white)
                fragment.muteCameraButton?.setBackgroundResource(R.drawable.zohocalls_connected_action_unselect_bg)
            }
            // This refreshes the menu so it reflects the new video state. The current user's
            // member is then passed to onCameraUpdated so their own tile is redrawn.
            fragment.activity?.invalidateOptionsMenu()
            GroupCallService.sharedInstance?.members?.get(fragment.currentUserId)
                ?.let { fragment.onCameraUpdated(it) }
        }

        private fun onViewCreatedEndCallClick(fragment: ActiveSpeakerModeFragment) {
            ZohoCallLogs.d(GroupCallService.sharedInstance?.currentUserId, fragment.className,"onViewCreated","endCallButton click")
            // Three cases. A host with other members present and host assignment enabled is asked
            // to hand over before leaving. Any other host must confirm ending the call for
            // everyone. Non-hosts leave immediately.
            if (GroupCallService.sharedInstance?.hostId?.equals(fragment.currentUserId) == true) {
                if ((GroupCallService.sharedInstance?.members?.size ?: 0) > 1 && getGroupCallObserver(ZohoCalls,fragment.currentUserId)?.isAssignHostEnabled(fragment.currentUserId) == true) {
                    fragment.showHideControlsView()
                    fragment.assignHostAndLeaveDialog()
                } else {
                    val builder = AlertDialog.Builder(fragment.context, R.style.MyAlertDialogStyle_bluedark)
                    builder.setTitle(fragment.getString(R.string.groupcall_endgroupcall))
                    builder.setMessage(fragment.getString(R.string.groupcall_confirmendgroupcall))
                        .setPositiveButton(fragment.resources.getString(R.string.groupcall_endbtn)) { _, _ ->
                            fragment.endCall()
                        }
                        .setNegativeButton(fragment.getString(R.string.zohocalls_commons_cancel)) { dialog, _ ->
                            dialog.dismiss()
                        }.create()
                    val dialog = builder.create()
                    // AlertDialog only returns its buttons once the dialog is shown, so the theme
                    // colours are applied after show().
                    dialog?.show()
                    getGroupCallObserver(ZohoCalls,fragment.currentUserId)?.getThemeColor()?.let { color ->
                        dialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(color)
                    }
                    getGroupCallObserver(ZohoCalls,fragment.currentUserId)?.getThemeColor()?.let { color ->
                        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(color)
                    }
                }
            } else {
                fragment.endCall()
            }
        }

        private fun onViewCreatedParticipantsClick(fragment: ActiveSpeakerModeFragment) {
            fragment.showParticipantFragment()
        }
    }

    private fun hideControlsView() {
        val fadeOut = AnimationUtils.loadAnimation(context, R.anim.zohocalls_anim_fade_out)
        // Only views that are currently visible are animated, so views that are already hidden do
        // not flash.
        if (toolbar != null && toolbar!!.visibility == View.VISIBLE) {
            toolbar!!.startAnimation(fadeOut)
        }
        if (connectedViewScrim != null && connectedViewScrim!!.visibility == View.VISIBLE) {
            connectedViewScrim!!.startAnimation(fadeOut)
        }
        if (bottomControlsView != null && bottomControlsView!!.visibility == View.VISIBLE) {
            bottomControlsView!!.startAnimation(fadeOut)
        }
        if (bottomControlsScrim != null && bottomControlsScrim!!.visibility == View.VISIBLE) {
            bottomControlsScrim!!.startAnimation(fadeOut)
        }
        // Hide the controls once the fade-out has run
        Handler(Looper.getMainLooper()).postDelayed({
            // Setting GONE again on views that were already hidden has no visible effect.
            toolbar?.visibility = View.GONE
            connectedViewScrim?.visibility = View.GONE
            bottomControlsView?.visibility = View.GONE
            bottomControlsScrim?.visibility = View.GONE
        }, 200)
    }
}
