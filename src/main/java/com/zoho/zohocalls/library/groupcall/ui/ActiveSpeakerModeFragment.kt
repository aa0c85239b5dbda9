/*
 * Drives the active-speaker screen of a group call: a stage player for the leading member, a
 * horizontal strip of mini speakers, a local camera card, a screen-share area, and toolbar and
 * bottom controls that fade out on a countdown. The fragment registers as GroupCallService's
 * observer in onStart and unregisters in onStop. Most callbacks post to the UI thread and end in
 * updateView, which rebuilds the screen from the service's shared state by a video or an audio
 * path. Companion helpers take the fragment instance and write service flags such as
 * isSpeakerEnabled, which instance methods read back when redrawing icons.
 */
package com.zoho.zohocalls.library.groupcall.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.otaliastudios.zoom.ZoomLayout
import com.zoho.chat.zohocalls.getGroupCallObserver
import com.zoho.chat.zohocalls.getGroupCallType
import com.zoho.chat.zohocalls.getGroupCallType2
import com.zoho.cliq.avlibrary.callsCore.ZCConfig
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.mediaservices.ZCVideoTextureView
import com.zoho.cliq.avlibrary.callsCore.ZohoCallsCore
import com.zoho.zohocalls.library.R
import com.zoho.zohocalls.library.ZohoCalls
import com.zoho.zohocalls.library.groupcall.GroupCallSignalling
import com.zoho.zohocalls.library.groupcall.ZCActiveMember
import com.zoho.zohocalls.library.groupcall.ZohoCallLogs
import com.zoho.zohocalls.library.groupcall.audiomanager.ZCAudioManager
import com.zoho.zohocalls.library.groupcall.constants.CallScopeType
import com.zoho.zohocalls.library.groupcall.constants.GroupCallType
import com.zoho.zohocalls.library.groupcall.constants.MemberType
import com.zoho.zohocalls.library.groupcall.data.ThreadFollowers
import com.zoho.zohocalls.library.groupcall.data.ZCMember
import com.zoho.zohocalls.library.groupcall.model.AddParticipant
import com.zoho.zohocalls.library.groupcall.model.GroupCallParticipant
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * Observer of the group call service. It must be created through newInstance, because onCreate
 * unwraps the nested "bundle" argument with a non-null assertion and throws when it is absent. The
 * widget fields below stay null until onCreateView binds them, so every use goes through safe
 * calls and does nothing before that.
 */
class ActiveSpeakerModeFragment() : Fragment(), GroupCallService.Observer {

	// ---- TBSheet Elements -----
	private var reconnectionProgressBar: ProgressBar? = null

	private var toolbar: Toolbar? = null

	private var muteMicButton: ImageView? = null

	private var screenShareIcon: ImageView? = null

	private var endCallButton: ImageView? = null

	private var silentModeEndButtonView: ImageView? = null

	private var muteCameraButton: ImageView? = null

	private var audioSpeakerButton: ConstraintLayout? = null

	private var audioSpeakerIcon: ImageView? = null

	private var downArrowIcon: ImageView? = null

	private var raiseHandLayout: ConstraintLayout? = null

	private var raiseHandIcon: ImageView? = null

	private var raiseHandProgressBar: ProgressBar? = null

	private var toolbarLayout: ConstraintLayout? = null

	private var bottomControlsView: ConstraintLayout? = null

	private var bottomControlsScrim: View? = null

	private var yetToJoinTextView: TextView? = null

	private var toolbarTitle: TextView? = null

	private var toolbarDuration: TextView? = null

	private var toolbarParticipantCount: TextView? = null

	private var raiseHandTextView: TextView? = null

	private var reconnectionTextView: TextView? = null

	private var reconnectionLayout: ConstraintLayout? = null

	private var screenShareParentLayout: FrameLayout? = null

	private var screenShareView: ZCVideoTextureView? = null

	private var screenShareZoomLayout: ZoomLayout? = null

	private var screenShareProgressBar: ProgressBar? = null

	private var joiningLoader: ProgressBar? = null

	private var screenShareName: TextView? = null

	private var recordingLayout: CardView? = null

	// ---- SilentModeView ----
	private var zohoCallsMiniSpeakersRecyclerView: RecyclerView? = null

	private var zohoCallsMiniSpeakersAdapter: GroupCallMiniSpeakersAdapter? = null

	// ---- ConectedView ----
	private var miniPlayerLayout: Group? = null

	private var isMigratedCall: Boolean = false

	private var className = "ActiveSpeakerModeFragment"

	/**
	 * Stage player for the spotlighted member, built in onCreateView over the fragment's root
	 * view; calls made before that are skipped by the safe calls.
	 */
	private var stagePlayer: VideoPlayer? = null

	/**
	 * Wrapper for the local camera card, also built in onCreateView; handleLocalVideoView and
	 * hideAllPlayers drive it.
	 */
	private var localPlayer: LocalPlayer? = null

	/**
	 * Local user id copied from the service in onCreateView. It is the key for members,
	 * handRaisedUsers, config and observer lookups, and it stays empty until then.
	 */
	private var currentUserId: String = ""

	private lateinit var bundle: Bundle

	/**
	 * Members last rendered into the mini-speaker strip by the video path. updateVideoCallView
	 * compares each new list with it to choose between onUserOut, onUserIn and per-item change
	 * payloads, and refreshOnUserIn reads its entry at index 5. It is replaced, not edited, after
	 * each comparison.
	 */
	private var activeMemberArrayList: ArrayList<ZCActiveMember> = arrayListOf()

	private var noNetworkIconView: ImageView? = null

	private var connectedViewScrim: View? = null

	private var connectUpstreamMigCall = true

	/**
	 * elapsedRealtime of the last accepted participants-list open, used for the one-second
	 * debounce in showParticipantFragment. Starting at zero lets the first tap through.
	 */
	private var mParticipantLastClickTime: Long = 0

	/**
	 * True once the current screen share has had its texture released and its progress spinner
	 * shown, so handleScreenShareView does that only once per share. hideAllPlayers, a share
	 * reconnection or the end of sharing clears it.
	 */
	private var isScreenShareRendered = false

    companion object {
		/**
		 * Nests the caller's bundle under the "bundle" key of a fresh arguments bundle. onCreate
		 * reads it back from there, and onCreateView takes isMigratedCall from it.
		 */
		fun newInstance(bundle: Bundle): ActiveSpeakerModeFragment {
			val args = Bundle()
			args.putBundle("bundle", bundle)
			val fragment = ActiveSpeakerModeFragment()
			fragment.arguments = args
			return fragment
		}

        /**
         * Builds and shows a bottom sheet with Bluetooth, speaker and earpiece rows for the given
         * fragment. One check mark is shown, chosen from the service's speaker and Bluetooth
         * flags, and colours follow the observer's dark mode. Each row's click hands the dialog to
         * the matching select helper, which switches routing, rewrites the flags and dismisses the
         * sheet. The dialog is only created when the fragment has a context; without one, every
         * later call on it is skipped.
         */
        @JvmStatic fun showAudioOutputDialog(instance: ActiveSpeakerModeFragment, view: View) {
            var mAudioOutputDialog: BottomSheetDialog? = null
            if (instance.context != null) {
                mAudioOutputDialog = BottomSheetDialog(
                        instance.context as Context)
            }
            val dialogview = LayoutInflater.from(instance.context)
                    .inflate(R.layout.zohocalls_dialog_audio_output, null)
            val optionsParent: View
            val bluetoothLayout: View
            val speakerLayout: View
            val earpieceLayout: View
            val bluetoothIconView: ImageView
            val speakerIconView: ImageView
            val earpieceIconView: ImageView
            val bluetoothTextView: TextView
            val speakerTextView: TextView
            val earpieceTextView: TextView
            val earPieceImageView: ImageView?
            val speakerImageView: ImageView?
            val bluetoothImageView: ImageView?
            optionsParent = dialogview.findViewById(R.id.zohocalls_audio_output_parent)
            bluetoothLayout = dialogview.findViewById(R.id.zohocalls_audio_output_bluetooth)
            speakerLayout = dialogview.findViewById(R.id.zohocalls_audio_output_speaker)
            earpieceLayout = dialogview.findViewById(R.id.zohocalls_audio_output_earpiece)
            bluetoothIconView = bluetoothLayout
                    .findViewById(R.id.zohocalls_audio_output_bluetooth_icon)
            bluetoothIconView.setImageResource(R.drawable.zohocalls_ic_bluetooth_icon)
            speakerIconView = speakerLayout
                    .findViewById(R.id.zohocalls_audio_output_speaker_icon)
            speakerIconView.setImageResource(R.drawable.zohocalls_ic_speaker_icon_grey)
            earpieceIconView = earpieceLayout
                    .findViewById(R.id.zohocalls_audio_output_earpiece_icon)
            earpieceIconView.setImageResource(R.drawable.zohocalls_ic_phone)
            bluetoothTextView = bluetoothLayout
                    .findViewById(R.id.zohocalls_audio_output_bluetooth_text)
            speakerTextView = speakerLayout
                    .findViewById(R.id.zohocalls_audio_output_speaker_text)
            earpieceTextView = earpieceLayout
                    .findViewById(R.id.zohocalls_audio_output_earpiece_text)
            earPieceImageView = earpieceLayout
                    .findViewById(R.id.zohocalls_audio_output_earpiece_selected)
            speakerImageView = speakerLayout
                    .findViewById(R.id.zohocalls_audio_output_speaker_selected)
            bluetoothImageView = bluetoothLayout
                    .findViewById(R.id.zohocalls_audio_output_bluetooth_selected)
            // The check marks are looked up as nullable, so a row layout without one just skips
            // setting its icon.
            if (earPieceImageView != null) {
                earPieceImageView.setImageResource(R.drawable.ic_selected)
            }
            if (speakerImageView != null) {
                speakerImageView.setImageResource(R.drawable.ic_selected)
            }
            if (bluetoothImageView != null) {
                bluetoothImageView.setImageResource(R.drawable.ic_selected)
            }
            // With no observer for the user, or with dark mode off, the light colours in the else
            // branch apply.
            val mGroupCallObserver= ZohoCalls.getGroupCallObserver(instance.currentUserId
            )
                if(mGroupCallObserver!= null && mGroupCallObserver.isDarkMode()) {
                    optionsParent.setBackgroundColor(
                            instance.resources.getColor(R.color.zohocalls_dialog_audio_output_parent_dark))
                    bluetoothIconView.setColorFilter(instance.resources
                            .getColor(R.color.zohocalls_alertbox_titletextview_bluedark))
                    speakerIconView.setColorFilter(instance.resources
                            .getColor(R.color.zohocalls_alertbox_titletextview_bluedark))
                    earpieceIconView.setColorFilter(instance.resources
                            .getColor(R.color.zohocalls_alertbox_titletextview_bluedark))
                    bluetoothTextView.setTextColor(instance.resources
                            .getColor(R.color.zohocalls_alertbox_titletextview_bluedark))
                    speakerTextView.setTextColor(instance.resources
                            .getColor(R.color.zohocalls_alertbox_titletextview_bluedark))
                    earpieceTextView.setTextColor(instance.resources
                            .getColor(R.color.zohocalls_alertbox_titletextview_bluedark))
                } else {
                    optionsParent.setBackgroundColor(
                            instance.resources.getColor(R.color.zohocalls_white))
                    bluetoothIconView.setColorFilter(Color.parseColor("#757575"))
                    speakerIconView.setColorFilter(Color.parseColor("#757575"))
                    earpieceIconView.setColorFilter(Color.parseColor("#757575"))
                    bluetoothTextView.setTextColor(instance.resources
                            .getColor(R.color.zohocalls_dialog_audio_output_name))
                    speakerTextView.setTextColor(instance.resources
                            .getColor(R.color.zohocalls_dialog_audio_output_name))
                    earpieceTextView.setTextColor(instance.resources
                            .getColor(R.color.zohocalls_dialog_audio_output_name))
                }

            // Bluetooth is marked as selected unless speaker or earpiece is the active output
            earPieceImageView?.visibility = View.GONE
            speakerImageView?.visibility = View.GONE
            bluetoothImageView?.visibility = View.VISIBLE

            // Each flag pair maps to one check mark. Speaker on with Bluetooth off picks the
            // speaker row, and both off picks the earpiece row. Anything else keeps the Bluetooth
            // mark set above, including Bluetooth on or no service instance, since null never
            // equals true or false.
            if ((GroupCallService.sharedInstance?.isSpeakerEnabled == true && GroupCallService.sharedInstance?.isBluetoothEnabled == false)) {
                earPieceImageView?.visibility = View.GONE
                speakerImageView?.visibility = View.VISIBLE
                bluetoothImageView?.visibility = View.GONE
            } else if ((GroupCallService.sharedInstance?.isSpeakerEnabled == false &&
                            GroupCallService.sharedInstance?.isBluetoothEnabled == false)
            ) {
                earPieceImageView?.visibility = View.VISIBLE
                speakerImageView?.visibility = View.GONE
                bluetoothImageView?.visibility = View.GONE
            }
            // All three rows are made visible and clickable here, whatever outputs the device
            // currently has.
            bluetoothLayout.visibility = View.VISIBLE
            bluetoothLayout.setOnClickListener {
                selectBluetoothOutput(
                    instance,
                    mAudioOutputDialog,
                    it
                )
            }
            speakerLayout.visibility = View.VISIBLE
            speakerLayout.setOnClickListener {
                selectSpeakerOutput(
                    instance,
                    mAudioOutputDialog,
                    it
                )
            }
            earpieceLayout.visibility = View.VISIBLE
            earpieceLayout.setOnClickListener {
                selectEarpieceOutput(
                    instance,
                    mAudioOutputDialog,
                    it
                )
            }

            mAudioOutputDialog?.setContentView(dialogview)
            // Expanding on show keeps the whole option list visible instead of the sheet's
            // collapsed peek height.
            mAudioOutputDialog?.setOnShowListener {
                audioOutputDialogShowCallback(it)
            }
            mAudioOutputDialog?.show()
        }


        /**
         * Routes audio to Bluetooth, then sets the service flags to speaker off and Bluetooth on,
         * so the dialog's check marks and handleAudioOutput later read the same choice. The
         * speaker button gets the Bluetooth icon on the selected background, the sheet closes, and
         * the options menu is invalidated so the activity rebuilds it.
         */
        private fun selectBluetoothOutput(instance: ActiveSpeakerModeFragment,
                                          mAudioOutputDialog: BottomSheetDialog?,
                                          view: View
        ) {
            ZCAudioManager.audioManager?.switchaudio(ZCAudioManager.AudioState.BLUETOOTH)
            GroupCallService.sharedInstance?.isSpeakerEnabled = false
            GroupCallService.sharedInstance?.isBluetoothEnabled = true
            instance.audioSpeakerIcon?.setImageResource(R.drawable.zohocalls_ic_bluetooth_icon_black)
            instance.audioSpeakerIcon?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
            mAudioOutputDialog?.dismiss()
            instance.activity?.invalidateOptionsMenu()
        }

        /**
         * Same sequence as the Bluetooth case, with speaker routing. The flags become speaker on
         * and Bluetooth off, which is the pair that makes the dialog mark the speaker row next
         * time.
         */
        private fun selectSpeakerOutput(instance: ActiveSpeakerModeFragment,
                                        mAudioOutputDialog: BottomSheetDialog?,
                                        view: View) {
            ZCAudioManager.audioManager?.switchaudio(ZCAudioManager.AudioState.SPEAKER)
            GroupCallService.sharedInstance?.isSpeakerEnabled = true
            GroupCallService.sharedInstance?.isBluetoothEnabled = false
            instance.audioSpeakerIcon?.setImageResource(R.drawable.zohocalls_speaker_black)
            instance.audioSpeakerIcon?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
            mAudioOutputDialog?.dismiss()
            instance.activity?.invalidateOptionsMenu()
        }

        /**
         * Earpiece routing clears both flags, the pair that the dialog and handleAudioOutput treat
         * as earpiece. The phone icon still sits on the selected background, as the other two
         * choices do.
         */
        private fun selectEarpieceOutput(instance: ActiveSpeakerModeFragment,
                                         mAudioOutputDialog: BottomSheetDialog?,
                                         view: View) {
            ZCAudioManager.audioManager?.switchaudio(ZCAudioManager.AudioState.EAR_PIECE)
            GroupCallService.sharedInstance?.isSpeakerEnabled = false
            GroupCallService.sharedInstance?.isBluetoothEnabled = false
            instance.audioSpeakerIcon?.setImageResource(R.drawable.zohocalls_ic_phone_black)
            instance.audioSpeakerIcon?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
            mAudioOutputDialog?.dismiss()
            instance.activity?.invalidateOptionsMenu()
        }

        /**
         * Expands the sheet when the audio output dialog appears. The interface must be a
         * BottomSheetDialog holding the material design_bottom_sheet view; otherwise one of the
         * two casts throws.
         */
        @JvmStatic
        fun audioOutputDialogShowCallback(dialogInterface: DialogInterface) {
            val dialog = dialogInterface as BottomSheetDialog
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as View
            BottomSheetBehavior.from(
                bottomSheet
            ).state = BottomSheetBehavior.STATE_EXPANDED

        }

        /**
         * Same expansion for the assign-host and leave sheet. Here a missing design_bottom_sheet
         * view fails at the non-null assertion.
         */
        @JvmStatic
        fun assignLeaveDialogShowCallback(it: DialogInterface) {
			val dialog = it as BottomSheetDialog
			val bottomSheet =
				dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
			BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
        }


        /**
         * Used when no Bluetooth device is connected, and flips between earpiece and speaker using
         * isSpeakerEnabled as the current state. The IntRefs carry the unselected icon and
         * background chosen in handleAudioOutput when the listener was set. So an audio call falls
         * back to the white speaker icon and a video call to the phone icon. With no service
         * instance nothing switches, but the options menu is still invalidated.
         */
        internal fun toggleSpeakerOutput(instance: ActiveSpeakerModeFragment, speakerUnSelectIcon: Ref.IntRef, unSelectBgColor: Ref.IntRef, view: View) {
            if (GroupCallService.sharedInstance != null) {
                if (GroupCallService.sharedInstance?.isSpeakerEnabled == true) {
                    ZCAudioManager.audioManager?.switchaudio(ZCAudioManager.AudioState.EAR_PIECE)
                    GroupCallService.sharedInstance?.isSpeakerEnabled = false
                    instance.audioSpeakerIcon?.setImageResource(speakerUnSelectIcon.element)
                    instance.audioSpeakerIcon?.setBackgroundResource(unSelectBgColor.element)
                } else {
                    ZCAudioManager.audioManager?.switchaudio(ZCAudioManager.AudioState.SPEAKER)
                    GroupCallService.sharedInstance?.isSpeakerEnabled = true
                    instance.audioSpeakerIcon?.setImageResource(R.drawable.zohocalls_speaker_black)
                    instance.audioSpeakerIcon?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
                }
            }
            instance.activity?.invalidateOptionsMenu()
        }

        /**
         * Each refresh helper from here to refreshOnCameraUpdated ignores its event details and
         * rebuilds the whole screen through updateView, which reads everything it needs from the
         * service.
         */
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

        /**
         * Rebuilds the screen, then redraws the mic button only when the event concerns the local
         * user. isAudioEnabled false gives the dark muted icon on the selected background. True,
         * or no service at all, gives the white icon on the unselected background.
         */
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

        /**
         * Refreshes the toolbar on each timer tick. The count is the size of the service's members
         * map, and the duration text comes from getCallTimer; for example, 65000 ms becomes
         * "01:05".
         */
        private fun refreshOnTimerUpdate(fragment: ActiveSpeakerModeFragment, l: Long) {
            GroupCallService.sharedInstance?.members?.let { members ->
                fragment.toolbarParticipantCount?.text = members.size.toString()
            }
            fragment.toolbarDuration?.text = fragment.getCallTimer(l)
        }

        /**
         * Hides and releases every player's views before finishing the host activity.
         */
        private fun finishOnGroupCallEnded(fragment: ActiveSpeakerModeFragment) {
            fragment.hideAllPlayers()
            fragment.activity?.finish()
        }

        /**
         * Audio calls get a full rebuild, and so do video calls whose strip holds fewer than six
         * members. With six or more in activeMemberArrayList, only adapter item 5 is refreshed,
         * with a payload built from the entry at index 5. For example, with eight tracked members,
         * items 0 to 4 and 6 to 7 are left as they were. Either way the fresh participant list is
         * broadcast.
         */
        private fun refreshOnUserIn(fragment: ActiveSpeakerModeFragment,participants: ArrayList<Any>) {
            if (ZohoCalls.getGroupCallType2(fragment.currentUserId) == GroupCallType.AUDIO) {
                fragment.updateView()
            } else if (fragment.activeMemberArrayList.size < 6) {
                    fragment.updateView()
            } else {
                val activeMember = fragment.activeMemberArrayList[5]
                val refreshUserList = GroupCallMiniSpeakersAdapter.Payload(activeMember)
                fragment.zohoCallsMiniSpeakersAdapter?.notifyItemChanged(5, refreshUserList)
            }
            fragment.updateParticipantUI(participants)
        }

        /**
         * Only audio calls rebuild the screen on a departure; for video calls this only broadcasts
         * the participant list.
         */
        private fun refreshOnUserOut(fragment: ActiveSpeakerModeFragment,participants: ArrayList<Any>) {
            if (ZohoCalls.getGroupCallType2(fragment.currentUserId) == GroupCallType.AUDIO) fragment.updateView()
            fragment.updateParticipantUI(participants)
        }

        /**
         * Focus mode on makes the mic and camera buttons unclickable and draws both as muted
         * before rebuilding. Turning it off restores clickability only; the icons keep whatever
         * was last drawn until another update sets them.
         */
        private fun refreshOnFocusModeUpdated(fragment: ActiveSpeakerModeFragment) {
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

        /**
         * The mic stays clickable when unmute is not restricted, or when the mic is already on so
         * the user can still mute. For example, restricted with audio on gives clickable, while
         * restricted with audio off gives not clickable.
         */
        private fun refreshOnRestrictUnMute(fragment: ActiveSpeakerModeFragment,isRestricted: Boolean) {
            ZohoCallLogs.d(GroupCallService.sharedInstance?.currentUserId,fragment.className,"onRestrictUnMute","UnMuteRestricted $isRestricted")
            fragment.muteMicButton?.isClickable = !isRestricted || GroupCallService.sharedInstance?.isAudioEnabled == true
        }

        /**
         * Toggles local audio through the service and redraws the button for the new state; with
         * no service it returns at once. Clickability is then computed from the flags read after
         * the toggle, so under an unmute restriction the button stays usable only while
         * isAudioEnabled reads true.
         */
        @JvmStatic fun onViewCreatedMuteMicClick(fragment: ActiveSpeakerModeFragment) {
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
            fragment.muteMicButton?.isClickable = (!sharedInstance.isUnMuteRestricted
                    || GroupCallService.sharedInstance?.isAudioEnabled == true)
        }

        /**
         * Toggles local video, redraws the camera button and invalidates the options menu. When
         * the local user is in members, it then runs onCameraUpdated so the stage and local card
         * are rebuilt; otherwise the screen waits for the next update.
         */
        @JvmStatic fun onViewCreatedMuteCameraClick(fragment: ActiveSpeakerModeFragment) {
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
            fragment.activity?.invalidateOptionsMenu()
            GroupCallService.sharedInstance?.members?.get(fragment.currentUserId)
                ?.let { fragment.onCameraUpdated(it) }
        }

        /**
         * There are three outcomes. A non-host leaves at once through endCall. A host with more
         * than one member, whose observer allows host assignment, gets the assign-and-leave sheet
         * after the controls are toggled. Any other host gets a confirmation dialog whose positive
         * button ends the call.
         */
        @JvmStatic fun onViewCreatedEndCallClick(fragment: ActiveSpeakerModeFragment) {
            ZohoCallLogs.d(GroupCallService.sharedInstance?.currentUserId, fragment.className,"onViewCreated","endCallButton click")
            if (GroupCallService.sharedInstance?.hostId?.equals(fragment.currentUserId) == true) {
                if ((GroupCallService.sharedInstance?.members?.size ?: 0) > 1 && ZohoCalls.getGroupCallObserver(fragment.currentUserId)?.isAssignHostEnabled(fragment.currentUserId) == true) {
                    // showHideControlsView is a toggle, so while the hide countdown runs this
                    // hides the controls before the sheet opens.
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
                    // Button colours are applied after show, because an AlertDialog only has its
                    // buttons once it is shown; a null theme colour leaves the default colours.
                    val dialog = builder.create()
                    dialog?.show()
                    ZohoCalls.getGroupCallObserver(fragment.currentUserId)?.getThemeColor()?.let { color ->
                        dialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(color)
                    }
                    ZohoCalls.getGroupCallObserver(fragment.currentUserId)?.getThemeColor()?.let { color ->
                        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(color)
                    }
                }
            } else {
                fragment.endCall()
            }
        }

        /**
         * Repeated taps are filtered by the one-second debounce inside showParticipantFragment.
         */
        @JvmStatic fun onViewCreatedParticipantsClick(fragment: ActiveSpeakerModeFragment) {
            fragment.showParticipantFragment()
        }
    }
	// Hides the call controls after 8 seconds without interaction
	private val controlsHideTimer = object : CountDownTimer(8000, 100) {
		// When the countdown ends, the controls fade out and the flag is cleared, so the next tap
		// on the screen shows them again.
		override fun onFinish() {
			hideControlsView()
			controlsHideTimerRunning = false
		}

		// Setting the flag on every 100 ms tick keeps it true for the whole countdown. That
		// includes the start in onViewCreated, which does not set the flag itself.
		override fun onTick(millisUntilFinished: Long) {
			controlsHideTimerRunning = true
		}
	}

	/**
	 * Besides tracking the countdown, this flag is the shown-or-hidden state that
	 * showHideControlsView toggles on.
	 */
	private var controlsHideTimerRunning = false

	/**
	 * Builds the sheet offered to a host who may assign another host before leaving. Icons and
	 * text colours follow the observer's dark mode, while the end icon keeps one tint in both
	 * themes. The end row's click ends the call for this device, closes the sheet and invalidates
	 * the options menu. Without a context the sheet is never created and nothing is shown.
	 */
	private fun assignHostAndLeaveDialog() {
		val end_dialog = context?.let { BottomSheetDialog(it) }
		val assignLeaveEnd_dialog =
			LayoutInflater.from(this.context)
				.inflate(R.layout.zohocalls_dialog_assignleave_end, null)
		val parentLayout =
			assignLeaveEnd_dialog.findViewById<View>(R.id.zohocalls_assignleave_end_parent)
		val leaveGroupCall =
			assignLeaveEnd_dialog.findViewById<View>(R.id.zohocalls_leave_groupcall)
		val endGroupCall =
			assignLeaveEnd_dialog.findViewById<View>(R.id.zohocalls_end_groupcall)
		val leaveGroupCallIcon =
			leaveGroupCall.findViewById<ImageView>(R.id.zohocalls_leave_groupcall_icon)
		leaveGroupCallIcon.setImageResource(R.drawable.zohocalls_logout_black)
		val endGroupCallIcon =
			endGroupCall.findViewById<ImageView>(R.id.zohocalls_end_groupcall_icon)
		endGroupCallIcon.setImageResource(R.drawable.call_end_white)
		val leaveGroupCallText =
			leaveGroupCall.findViewById<TextView>(R.id.zohocalls_leave_groupcall_text)
		val endGroupCallText =
			endGroupCall.findViewById<TextView>(R.id.zohocalls_end_groupcall_text)
		endGroupCallIcon.setColorFilter(resources.getColor(R.color.zohcalls_dialog_end))
		if (ZohoCalls.getGroupCallObserver(currentUserId)?.isDarkMode() == true) {
			parentLayout.setBackgroundColor(
				(resources.getColor(R.color.zohocalls_dialog_audio_output_parent_dark))
			)
			leaveGroupCallIcon.setColorFilter(resources.getColor(R.color.zohcalls_dialog_logout_dark))
			leaveGroupCallText.setTextColor(resources.getColor(R.color.zohocalls_alertbox_titletextview_bluedark))
			endGroupCallText.setTextColor(resources.getColor(R.color.zohocalls_alertbox_titletextview_bluedark))
		} else {
			parentLayout.setBackgroundColor((resources.getColor(R.color.zohocalls_white)))
			leaveGroupCallIcon.setColorFilter(resources.getColor(R.color.zohocalls_participants_subtext_lightmode))
			leaveGroupCallText.setTextColor(resources.getColor(R.color.zohocalls_dialog_audio_output_name))
			endGroupCallText.setTextColor(resources.getColor(R.color.zohocalls_dialog_audio_output_name))
		}
		endGroupCall.setOnClickListener {
			endCall()
			end_dialog?.dismiss()
			activity?.invalidateOptionsMenu()
		}
		end_dialog?.setContentView(assignLeaveEnd_dialog)
		end_dialog?.setOnShowListener { assignLeaveDialogShowCallback(it) }
		end_dialog?.show()
	}


	/**
	 * Converts density-independent pixels to pixels with the screen's display metrics, then
	 * truncates. For example, 20 dp at density 2.625 is 52.5, which becomes 52.
	 */
	private fun dipToPixels(dipValue: Int): Int {
		val metrics = resources.displayMetrics
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue.toFloat(), metrics)
			.toInt()
	}


	/**
	 * Closes the service session first, then hides and releases all players, then finishes the
	 * host activity. The silent-mode end button runs the same three steps.
	 */
	private fun endCall() {
		GroupCallService.sharedInstance?.closeSession()
		hideAllPlayers()
		activity?.finish()
	}


	/**
	 * Formats elapsed milliseconds as minutes and seconds, prefixed with unpadded hours only when
	 * at least one full hour has passed. Minutes and seconds are remainders after the larger
	 * units. For example, 3,725,000 ms gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5
	 * seconds, so "1:02:05"; 65,000 ms gives "01:05", and 0 gives "00:00".
	 */
	private fun getCallTimer(duration: Long): String {
		return String.format(
			"%s%02d:%02d",
			if (TimeUnit.MILLISECONDS.toHours(duration) != 0L) "${
				TimeUnit.MILLISECONDS.toHours(duration)
			}:" else "",
			TimeUnit.MILLISECONDS.toMinutes(duration) -
					TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)),
			(TimeUnit.MILLISECONDS.toSeconds(duration) -
					TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)))
		)

	}


	/**
	 * Collects joined members who are neither host nor silent, in members-map order, pairing each
	 * with its entry in userDescriptionMap, which is null when absent. An absent service gives an
	 * empty list.
	 */
	private fun getGroupCallParticipantList(): ArrayList<AddParticipant> {
		val groupCallParticipants: ArrayList<AddParticipant> = arrayListOf()

		if (GroupCallService.sharedInstance != null) {
			val list = GroupCallService.sharedInstance?.members ?: linkedMapOf()
			for ((userId, member) in list) {
				if (!member.host && member.joined && member.memberType != MemberType.SILENT) {
					groupCallParticipants.add(
						AddParticipant(
							member.id,
							member.name,
							GroupCallService.sharedInstance?.userDescriptionMap?.get(member.id),
						)
					)
				}
			}
		}
		return groupCallParticipants
	}

    // The list mixes section header view types (27 host, 26 joined, 25 others) with participants
    private fun getParticipants(): ArrayList<Any> {
        // Mixed list handed to the participants screen: Int header markers followed by
        // GroupCallParticipant rows, in host, joined, then not-in-call order.
        val intList: ArrayList<Any> = arrayListOf()
        System.currentTimeMillis()
        GroupCallService.sharedInstance?.let { groupCallService: GroupCallService ->
            System.currentTimeMillis()
            // User details are fetched once through the observer for the invited member ids and
            // cached on the service. If the observer returns null, the fetch is tried again on the
            // next call.
            if (groupCallService.userDetailsMap == null) {
                groupCallService.userDetailsMap = ZohoCalls.getGroupCallObserver(currentUserId)?.getUsers(
                    ZohoCalls.getInstance(currentUserId).groupCallClient.callScope,
                    ArrayList(groupCallService.invitedMembers.keys)
                )
            }
            // The host section appears only when the host id is set and present in members. In
            // personal scope the description comes from the cached user details; otherwise it
            // comes from userDescriptionMap.
            groupCallService.hostId?.let { hostId: String ->
                groupCallService.members[hostId]?.apply {
                    intList.add(27)
                    intList.add(
                        GroupCallParticipant(
                            hostId,
                            this.name,
                            if (ZohoCalls.getInstance(currentUserId).groupCallClient.callScope.type == CallScopeType.PERSONAL) groupCallService.userDetailsMap?.get(
                                hostId
                            )?.description else groupCallService.userDescriptionMap[hostId],
                            this.joined,
                            this.host
                        )
                    )
                }
            }
            System.currentTimeMillis()
            System.currentTimeMillis()
            val members = GroupCallService.sharedInstance?.members ?: LinkedHashMap()
            // The joined header is added only if at least one non-host joined member exists, so an
            // empty section has no heading.
            if (members.any { !it.value.host && it.value.joined }) {
                intList.add(26)
            }
            members.forEach { entry ->
                if (!entry.value.host && entry.value.joined) {
                    intList.add(
                        GroupCallParticipant(
                            entry.value.ID,
                            entry.value.name,
                            if (ZohoCalls.getInstance(currentUserId).groupCallClient.callScope.type == CallScopeType.PERSONAL) groupCallService.userDetailsMap?.get(
                                entry.value.ID
                            )?.description else groupCallService.userDescriptionMap[entry.value.ID],
                            entry.value.joined,
                            entry.value.host
                        )
                    )
                }
            }
            System.currentTimeMillis()
            System.currentTimeMillis()
            // In personal scope, everyone in the cached user details who is not in members is
            // listed under the others header as neither joined nor host. The map is locked while
            // it is read.
            if (ZohoCalls.getInstance(currentUserId).groupCallClient.callScope.type == CallScopeType.PERSONAL) {
                if (GroupCallService.sharedInstance?.userDetailsMap != null) {
                    synchronized(GroupCallService.sharedInstance?.userDetailsMap!!) {
                        val users = GroupCallService.sharedInstance?.userDetailsMap!!
                        if (users.any {
                                !groupCallService.members.containsKey(
                                    it.value.ID
                                )
                            }) {
                            intList.add(25)
                        }
                        users.forEach { entry ->
                            if (!groupCallService.members.containsKey(entry.value.ID)) {
                                intList.add(
                                    GroupCallParticipant(
                                        entry.value.ID,
                                        entry.value.name,
                                        entry.value.description,
                                        false,
                                        false
                                    )
                                )
                            }
                        }
                    }
                }
            } else if (ZohoCalls.getInstance(currentUserId).groupCallClient.callScope.type == CallScopeType.CHAT) {
                // The "others" header is added only once across followers/chat users and invited members
                var otherParticipantsTitleAdded = false
                if (ZohoCalls.getGroupCallObserver(currentUserId)
                        ?.isThreadChat(
                            ZohoCalls.getInstance(currentUserId).groupCallClient.callScope,
                            currentUserId
                        ) == true
                ) {
                    // The cast needs a non-null list from the observer; a null result throws here.
                    val threadChatFollowers = ZohoCalls.getGroupCallObserver(currentUserId)
                        ?.getThreadChatFollowers(
                            ZohoCalls.getInstance(currentUserId).groupCallClient.callScope,
                            currentUserId
                        ) as ArrayList<ThreadFollowers>
                    synchronized(
                        threadChatFollowers
                    ) {
                        if (threadChatFollowers.any { !groupCallService.members.containsKey(it.zuid) }) {
                            intList.add(25)
                            otherParticipantsTitleAdded = true
                        }
                        threadChatFollowers.forEach {
                            if (!groupCallService.members.containsKey(it.zuid)) {
                                intList.add(
                                    GroupCallParticipant(
                                        it.zuid,
                                        it.dname,
                                        GroupCallService.sharedInstance?.userDescriptionMap?.get(
                                            it.zuid
                                        ),
                                        false,
                                        false
                                    )
                                )
                            }
                        }
                    }

                    // Invited members are read under their map's lock, and those whose key is in
                    // members are skipped. The others header is added here only if the followers
                    // loop did not add it.
                    if (!GroupCallService.sharedInstance?.invitedMembers.isNullOrEmpty()) {
                        synchronized(GroupCallService.sharedInstance?.invitedMembers!!) {
                            val invitedMembers = GroupCallService.sharedInstance?.invitedMembers ?: LinkedHashMap()
                            if (!otherParticipantsTitleAdded && invitedMembers.any { entry -> !groupCallService.members.containsKey(entry.key) }) {
                                intList.add(25)
                            }
                            invitedMembers.forEach { entry ->
                                if (!groupCallService.members.containsKey(entry.key)) {
                                    intList.add(
                                        GroupCallParticipant(
                                            entry.value.ID,
                                            entry.value.name,
                                            GroupCallService.sharedInstance?.userDescriptionMap?.get(
                                                entry.value.ID
                                            ),
                                            entry.value.joined,
                                            entry.value.host
                                        )
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // Outside thread chats, the chat's user list takes the followers' role, with
                    // the same header rule and the same invited-member pass after it.
                    if (GroupCallService.sharedInstance?.chatUser != null) {
                        synchronized(GroupCallService.sharedInstance?.chatUser!!) {
                            val chatUsers = GroupCallService.sharedInstance?.chatUser!!
                            if (chatUsers.any { user -> !groupCallService.members.containsKey(user.zuid) }) {
                                intList.add(25)
                                otherParticipantsTitleAdded = true
                            }
                            chatUsers.forEach {
                                if (!groupCallService.members.containsKey(it.zuid)) {
                                    intList.add(
                                        GroupCallParticipant(
                                            it.zuid,
                                            it.dName,
                                            GroupCallService.sharedInstance?.userDescriptionMap?.get(
                                                it.zuid
                                            ),
                                            false,
                                            false
                                        )
                                    )
                                }
                            }
                        }
                    }
                    if (!GroupCallService.sharedInstance?.invitedMembers.isNullOrEmpty()) {
                        synchronized(GroupCallService.sharedInstance?.invitedMembers!!) {
                            val invitedMembers = GroupCallService.sharedInstance?.invitedMembers ?: LinkedHashMap()
                            if (!otherParticipantsTitleAdded && invitedMembers.any { entry -> !groupCallService.members.containsKey(entry.key) }) {
                                intList.add(25)
                            }
                            invitedMembers.forEach { entry ->
                                if (!groupCallService.members.containsKey(entry.key)) {
                                    intList.add(
                                        GroupCallParticipant(
                                            entry.value.ID,
                                            entry.value.name,
                                            GroupCallService.sharedInstance?.userDescriptionMap?.get(
                                                entry.value.ID
                                            ),
                                            entry.value.joined,
                                            entry.value.host
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
            System.currentTimeMillis()
        }

        System.currentTimeMillis()
        intList.size
        return intList
    }

    /**
     * Sets the speaker button from the audio route. With Bluetooth connected, the down arrow
     * appears and routing first goes to Bluetooth. The flags then move it to speaker (speaker on,
     * Bluetooth off) or to earpiece (both off), and the click uses action code 10. Without
     * Bluetooth, the Bluetooth flag is cleared, routing follows isSpeakerEnabled, and the click
     * toggles between speaker and earpiece. For example, Bluetooth connected with speaker on and
     * Bluetooth off switches to Bluetooth, then to speaker, and ends with the speaker icon.
     */
    private fun handleAudioOutput() {
        if (ZCAudioManager.audioManager?.isBluetoothConnected() == true) {
            downArrowIcon?.setImageResource(R.drawable.zohocalls_ic_triangle_fill)
            downArrowIcon?.visibility = View.VISIBLE
            audioSpeakerButton?.isClickable = true
            audioSpeakerIcon?.setImageResource(R.drawable.zohocalls_ic_bluetooth_icon_black)
            audioSpeakerIcon?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
            ZCAudioManager.audioManager?.switchaudio(ZCAudioManager.AudioState.BLUETOOTH)
            if (GroupCallService.sharedInstance != null && GroupCallService.sharedInstance?.isSpeakerEnabled == true && GroupCallService.sharedInstance?.isBluetoothEnabled == false) {
                ZCAudioManager.audioManager?.switchaudio(ZCAudioManager.AudioState.SPEAKER)
                audioSpeakerIcon?.setImageResource(R.drawable.zohocalls_speaker_black)
                audioSpeakerIcon?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
            } else if (GroupCallService.sharedInstance != null && GroupCallService.sharedInstance?.isSpeakerEnabled == false && GroupCallService.sharedInstance?.isBluetoothEnabled == false) {
                ZCAudioManager.audioManager?.switchaudio(ZCAudioManager.AudioState.EAR_PIECE)
                audioSpeakerIcon?.setImageResource(R.drawable.zohocalls_ic_phone_black)
                audioSpeakerIcon?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
            }
            audioSpeakerButton?.setOnClickListener(
                ActiveSpeakerActionClickListener(
                    this,
                    10
                )
            )
        } else {
            // Sets the look for the earpiece state: an audio call shows the white speaker icon,
            // and a video call shows the phone icon on the selected background. The toggle
            // listener below captures these refs.
            val audioIcon = Ref.IntRef()
            audioIcon.element = R.drawable.zohocalls_speaker_white
            val audioIconBackground = Ref.IntRef()
            audioIconBackground.element = R.drawable.zohocalls_connected_action_unselect_bg
            if (ZohoCalls.getGroupCallType(currentUserId) == GroupCallType.VIDEO) {
                audioIcon.element = R.drawable.zohocalls_ic_phone_black
                audioIconBackground.element = R.drawable.zohocalls_connected_action_select_bg
            }
            GroupCallService.sharedInstance?.isBluetoothEnabled = false
            downArrowIcon?.visibility = View.GONE
            audioSpeakerButton?.isClickable = true
            if (GroupCallService.sharedInstance != null && GroupCallService.sharedInstance?.isSpeakerEnabled == true) {
                ZCAudioManager.audioManager?.switchaudio(ZCAudioManager.AudioState.SPEAKER)
                audioSpeakerIcon?.setImageResource(R.drawable.zohocalls_speaker_black)
                audioSpeakerIcon?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
            } else {
                ZCAudioManager.audioManager?.switchaudio(ZCAudioManager.AudioState.EAR_PIECE)
                audioSpeakerIcon?.setImageResource(audioIcon.element)
                audioSpeakerIcon?.setBackgroundResource(audioIconBackground.element)
            }
            audioSpeakerButton?.setOnClickListener {
                toggleSpeakerOutput(this, audioIcon, audioIconBackground, it)
            }
        }
    }

    /**
     * Shows the local camera card only when asked to and when video is enabled. Every path
     * releases the card's texture first, so a shown card starts from a fresh render. render gets
     * videoMuted false in that branch, so it keeps the texture view visible.
     */
    private fun handleLocalVideoView(visibility: Boolean) {
        if (visibility) {
            if (GroupCallService.sharedInstance?.isVideoEnabled == true) {
                localPlayer?.view?.visibility = View.VISIBLE
                localPlayer?.release()
                localPlayer?.render(GroupCallService.sharedInstance?.isAudioEnabled == false,
                        GroupCallService.sharedInstance?.hostId == currentUserId,
                        GroupCallService.sharedInstance?.isVideoEnabled == false)
            } else {
                localPlayer?.view?.visibility = View.GONE
                localPlayer?.release()
            }
        } else {
            localPlayer?.view?.visibility = View.GONE
            localPlayer?.release()
        }
    }


    /**
     * Picks one banner by priority: no network first, then reconnecting with a spinner, then the
     * local user waiting after raising a hand; otherwise the banner is hidden. For example, being
     * offline while a hand is raised shows only the no-network text.
     */
    private fun handleReconnectingUI() {
        if (GroupCallService.sharedInstance != null && GroupCallService.sharedInstance?.networkStatus==false) {
            reconnectionLayout?.visibility = View.VISIBLE
            reconnectionTextView?.setText(R.string.zohocalls_commons_no_network)
            reconnectionProgressBar?.visibility = View.INVISIBLE
            noNetworkIconView?.visibility = View.VISIBLE
            noNetworkIconView?.setImageResource(R.drawable.zohocalls_no_network)
        } else if (GroupCallService.sharedInstance != null && GroupCallService.sharedInstance?.isReconnecting() == true) {
            reconnectionLayout?.visibility = View.VISIBLE
            reconnectionTextView?.setText(R.string.zohocalls_commons_reconnecting)
            reconnectionProgressBar?.visibility = View.VISIBLE
            noNetworkIconView?.visibility = View.GONE
        } else if (GroupCallService.sharedInstance?.handRaisedUsers?.contains(currentUserId) == true) {
            reconnectionLayout?.visibility = View.VISIBLE
            reconnectionTextView?.setText(R.string.zohocalls_groupcall_raise_hand_waiting)
            reconnectionProgressBar?.visibility = View.INVISIBLE
            noNetworkIconView?.visibility = View.VISIBLE
            noNetworkIconView?.setImageResource(R.drawable.zohocalls_raise_hand_waiting)
        } else {
            reconnectionLayout?.visibility = View.GONE
        }
    }

    /**
     * A failed video connection shows its notice in the reconnection banner while the network is
     * up; otherwise the banner shows the network and reconnecting state.
     */
    private fun handleNetworkInformation() {
        // networkStatus != false also holds when there is no service instance. After
        // onVideoConnectionReconnected stores a different value, this falls through to
        // handleReconnectingUI.
        if (GroupCallUtil.videoNetworkInformation == GroupCallUtil.VIDEO_CONNECTION_FAILED
            && GroupCallService.sharedInstance?.networkStatus != false
        ) {
            reconnectionLayout?.visibility = View.VISIBLE
            reconnectionTextView?.setText(R.string.zohocalls_groupcall_video_connection_failed)
            reconnectionProgressBar?.visibility = View.INVISIBLE
            noNetworkIconView?.visibility = View.VISIBLE
            noNetworkIconView?.setImageResource(R.drawable.zohocalls_no_network)
        } else {
            handleReconnectingUI()
        }
    }

    /** A failed screen share connection is told once, as a toast. */
    private fun handleScreenShareNetworkInformation() {
        // Only the failed value raises the toast. onScreenShareConnectionReconnected stores
        // another value first, so its call shows nothing.
        if (GroupCallUtil.screenShareNetworkInformation == GroupCallUtil.SCREEN_SHARE_CONNECTION_FAILED) {
            context?.let {
                Toast.makeText(it, R.string.zohocalls_groupcall_screenshare_connection_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Puts the given member on the stage; with no member nothing changes. When the network is down
     * or the service is reconnecting, streamId is nulled on the passed object, so
     * VideoPlayer.render does not mark a video as rendered for it.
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

    /**
     * While sharing, the stage gives way to the zoom layout, the sharer's name and the share icon.
     * A reconnection resets the rendered flag and shows the spinner over a hidden texture.
     * Otherwise, the first pass of a share shows the spinner, hides and releases the texture, and
     * sets the flag; later passes leave the texture alone. When sharing stops, everything is
     * hidden and released and the flag is cleared.
     */
    private fun handleScreenShareView() {
        if(GroupCallService.getSharedInstance()?.isScreenSharingEnabled() == true) {
            stagePlayer?.setVisibility(View.GONE)
            screenShareZoomLayout?.setVisibility(View.VISIBLE)
            screenShareName?.setVisibility(View.VISIBLE)
            screenShareIcon?.setVisibility(View.VISIBLE)
            // The local user gets the sender_you string and others their unescaped name. No name
            // is set when the sharer id is null, the sharer is not in members, or the member has
            // no name, so the previous text stays.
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
               if(!isScreenShareRendered) {
                   isScreenShareRendered = true
                   screenShareProgressBar?.setVisibility(View.VISIBLE)
                   screenShareView?.setVisibility(View.INVISIBLE)
                   screenShareView?.release()
               }
           }
        } else {
            isScreenShareRendered = false
            screenShareZoomLayout?.setVisibility(View.GONE)
            screenShareName?.setVisibility(View.GONE)
            screenShareIcon?.setVisibility(View.GONE)
            screenShareProgressBar?.setVisibility(View.GONE)
            screenShareView?.release()
        }
    }


   /**
    * Chooses the bottom controls for the local user's role, and does nothing if that user is not
    * in members. Non-silent users in a video call get camera, mic, end and speaker buttons, and in
    * an audio call the same minus camera. Silent users get the raise-hand pill and a separate end
    * button. Each time, the pill is reset to icon, text and 20 dp side padding.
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
                 raiseHandLayout?.setPadding(dipToPixels(20), 0, dipToPixels(20), 0)
                // The pill offers cancel when the user already has a hand raised, and a request
                // otherwise. A tap does nothing while offline. Online, it collapses the pill to a
                // spinner and sends the signal when a call id exists. The pill's look is restored
                // only by the next call of this method.
                val isRaiseSpeakerRequested = GroupCallService.getSharedInstance()?.handRaisedUsers?.contains(currentUserId) ?: false
                if(isRaiseSpeakerRequested) {
                    raiseHandIcon?.setImageResource(R.drawable.zohocalls_close_red)
                    raiseHandTextView?.setText(R.string.zohocalls_groupcall_raise_hand_cancel)
                    raiseHandLayout?.setBackgroundResource(R.drawable.zohocalls_raise_hand_waiting_bg)
                    raiseHandLayout?.setOnClickListener {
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
                // Same order as endCall: close the session, release the players, finish the
                // activity.
                silentModeEndButtonView?.setOnClickListener {
                    GroupCallService.getSharedInstance()?.closeSession()
                    hideAllPlayers()
                    activity?.finish()
                }
            }
        }
    }


   /**
    * Plays a keyboard-tap haptic with FLAG_IGNORE_GLOBAL_SETTING, so it plays even when haptic
    * feedback is turned off in settings. It does nothing without an activity window.
    */
   private fun hapticVibrate() {
       activity?.window?.decorView?.performHapticFeedback(
           HapticFeedbackConstants.KEYBOARD_TAP,
           HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
       )
   }


   /**
    * Hides and releases every rendering surface: the stage through removeRemainingViews(0), the
    * mini strip group, the local card for video calls, and the screen share. The screen share's
    * rendered flag is cleared so the next share is set up afresh.
    */
   private fun hideAllPlayers() {
        removeRemainingViews(0)
        miniPlayerLayout?.setVisibility(View.GONE)
        if(ZohoCalls.getGroupCallType(currentUserId) == GroupCallType.VIDEO) {
            handleLocalVideoView(false)
        }
        stagePlayer?.setVisibility(View.GONE)
        screenShareZoomLayout?.setVisibility(View.GONE)
        screenShareName?.setVisibility(View.GONE)
        screenShareIcon?.setVisibility(View.GONE)
        screenShareProgressBar?.setVisibility(View.GONE)
        screenShareView?.release()
        isScreenShareRendered = false
    }

    /**
     * Fades out only the views that are currently visible, then sets all four to GONE after 200 ms
     * on the main looper.
     */
    private fun hideControlsView() {
        val fadeOut = AnimationUtils.loadAnimation(context, R.anim.zohocalls_anim_fade_out)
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
            toolbar?.visibility = View.GONE
            connectedViewScrim?.visibility = View.GONE
            bottomControlsView?.visibility = View.GONE
            bottomControlsScrim?.visibility = View.GONE
        }, 200)
    }

    /**
     * Screen taps toggle the controls only once the local user is in members; before joining, a
     * tap only logs.
     */
    fun onControlsTempViewClick() {
        ZohoCallLogs.d(
            GroupCallService.sharedInstance?.currentUserId,
            className,
            "onViewCreated",
            "zzohocalls_asm_control_temp_view click"
        )
        if (GroupCallService.sharedInstance?.members?.get(currentUserId) != null) {
            showHideControlsView()
        }
    }

    /**
     * Same rule for taps on the screen share area.
     */
    fun onScreenShareParentLayoutClick() {
        ZohoCallLogs.d(
            GroupCallService.sharedInstance?.currentUserId,
            className,
            "onViewCreated",
            "screenShareParentLayout click"
        )
        if (GroupCallService.sharedInstance?.members?.get(currentUserId) != null) {
            showHideControlsView()
        }
    }

    /**
     * Same rule for the controls scrim, except that the log line is written only when the toggle
     * happens.
     */
    fun onControlsScrimClick() {
        if (GroupCallService.sharedInstance?.members?.get(currentUserId) != null) {
            ZohoCallLogs.d(
                GroupCallService.sharedInstance?.currentUserId,
                className,
                "onViewCreated",
                "controlsScrim click"
            )
            showHideControlsView()
        }
    }

    fun updateAudioCallback() {
        updateView()
    }

    /**
     * Audio path of updateView. The stage member is the first id in audioActiveSpeakers, or the
     * first key of members when that list is empty. Everyone else goes into a list sorted by
     * descending audioWeight, the stage member is put in front, the result is cut to seven, and
     * index 0 goes to the stage unless a screen is shared. For example, members A (weight 5), B
     * (9) and C (2) with no active speakers give stage A and strip [B, C].
     */
    private fun updateAudioCallView(members: LinkedHashMap<String, ZCMember>) {

        val frameLayout = localPlayer?.view
        frameLayout?.visibility = View.GONE

        // No members yet: a host only loses the loader, while anyone else sees the loader and no
        // waiting text. All players and the banner are hidden.
        if (members.size <= 0) {
            if (GroupCallService.sharedInstance?.hostId == currentUserId) {
                joiningLoader?.visibility = View.GONE
            } else {
                joiningLoader?.visibility = View.VISIBLE
                yetToJoinTextView?.visibility = View.GONE
            }
            hideAllPlayers()
            reconnectionLayout?.visibility = View.GONE
        } else {
            yetToJoinTextView?.visibility = View.GONE
            joiningLoader?.visibility = View.GONE

            // The members map stays locked while the lists are built and rendered.
            synchronized(members) {
                val mList = mutableListOf<ZCActiveMember>()
                val defaultActiveSpeaker = GroupCallService.sharedInstance?.audioActiveSpeakers ?: ArrayList()
                // If the listed active speaker has no entry in members, no stage entry is built
                // and every member goes into the sorted list, so the heaviest one ends up at index
                // 0.
                var activeSpeaker = if (defaultActiveSpeaker.size > 0) defaultActiveSpeaker[0] else null
                members.forEach { (key, value) ->
                    if (activeSpeaker == null) activeSpeaker = key
                    // The local user's entry is rebuilt from the core config name and the
                    // service's audio, video and hold flags, keeping only audioWeight and
                    // isSpeaking from members. The config lookup throws when the user was never
                    // initialised.
                    key.takeIf { activeSpeaker != it }?.let { id ->
                        val item = if (id == currentUserId) {
                            (ZohoCallsCore.config[currentUserId]
                                ?: throw IllegalStateException("ZohoCalls.initialize() must be called before obtaining ZohoCalls instance")).let {
                                ZCActiveMember(
                                    null,
                                    ZCMember(
                                        currentUserId,
                                        it.userName,
                                        GroupCallService.sharedInstance?.hostId == currentUserId,
                                        true,
                                        MemberType.ACTIVE,
                                        GroupCallService.sharedInstance?.isAudioEnabled?.not() ?: false,
                                        GroupCallService.sharedInstance?.isVideoEnabled?.not() ?: false,
                                        GroupCallService.sharedInstance?.isCallOnHold ?: false,
                                        value.audioWeight,
                                        value.isSpeaking
                                    )
                                )
                            }

                        } else {
                            members[id]?.let { ZCActiveMember(null, it) }
                        }
                        item?.let { mList.add(it) }
                    }
                }
                // sortedWith is stable, so equal weights keep members-map order.
                val sortedList = mList.sortedWith(compareByDescending { it.member.audioWeight }).toMutableList()
                var firstUser = activeSpeaker?.let { members[it] }?.let { speaker ->
                    if (activeSpeaker == currentUserId) {
                        (ZohoCallsCore.config[currentUserId]
                            ?: throw IllegalStateException("ZohoCalls.initialize() must be called before obtaining ZohoCalls instance")).let {
                            ZCActiveMember(
                                null,
                                ZCMember(
                                    currentUserId,
                                    it.userName,
                                    GroupCallService.sharedInstance?.hostId == currentUserId,
                                    true,
                                    MemberType.ACTIVE,
                                    GroupCallService.sharedInstance?.isAudioEnabled?.not() ?: false,
                                    GroupCallService.sharedInstance?.isVideoEnabled?.not() ?: false,
                                    GroupCallService.sharedInstance?.isCallOnHold ?: false,
                                    speaker.audioWeight,
                                    speaker.isSpeaking
                                )
                            )
                        }
                    } else {
                        ZCActiveMember(null, speaker)
                    }
                }

                firstUser?.let { sortedList.add(0, it) }


                // Keeps at most seven entries: 10 entries give indices 0 to 6, and 3 entries give
                // 0 to 2.
                var newSortedList =
                    sortedList.slice(IntRange(0, if (sortedList.size > 7) 6 else sortedList.size - 1))

                // Becomes true when a screen is shared or when a second entry exists, and decides
                // whether the mini group is shown.
                var isSpotLightSet = GroupCallService.sharedInstance?.isScreenSharingEnabled ?: false
                val clone = ArrayList(newSortedList)
                newSortedList.forEachIndexed { index, zcActiveMember ->
                    /**
                     *First member in the list will be always spotlighted.
                     * Except screen sharing
                     */

                    if (!isSpotLightSet && index > 0) {
                        isSpotLightSet = true
                    }

                    val shouldSpotLight =
                        !(GroupCallService.sharedInstance?.isScreenSharingEnabled
                            ?: false) && index == 0
                    if (shouldSpotLight) {
                        stagePlayer?.setVisibility(View.VISIBLE)
                        stagePlayer?.render(zcActiveMember)
                    }
                }
                // Without sharing, the stage entry is dropped from the strip. With sharing,
                // nothing is on the stage, and a seventh entry is dropped so the strip holds at
                // most six.
                if (!(GroupCallService.sharedInstance?.isScreenSharingEnabled == true)) {
                    clone.removeAt(0)
                } else {
                    if (newSortedList.size == 7) {
                        clone.removeAt(6)
                    }
                }

                zohoCallsMiniSpeakersAdapter?.render(clone)

                // newSortedList is never empty here because members is not, so the stage is
                // released only while a screen is shared.
                removeRemainingViews(newSortedList.size)

                handleScreenShareView()

                if (isSpotLightSet) {
                    miniPlayerLayout?.visibility = View.VISIBLE
                } else {
                    miniPlayerLayout?.visibility = View.GONE
                }

            }
            handleReconnectingUI()
        }

    }

    /**
     * Releases the stage player when a screen is shared, or when no stage entry was counted (from
     * is 0). Any other count leaves it alone; for example, from 3 without sharing does nothing.
     */
    private fun removeRemainingViews(from: Int) {
        if (GroupCallService.sharedInstance?.isScreenSharingEnabled == true) {
            stagePlayer?.setVisibility(View.GONE)
            stagePlayer?.release()
        } else {
            if (from == 0) {
                stagePlayer?.setVisibility(View.GONE)
                stagePlayer?.release()
            }
        }
    }

    /**
     * Redraws the bottom controls and the banner without rebuilding the players.
     */
    fun updateBottomControlsCallback() {
        handleSilentModeControls()
        handleReconnectingUI()
    }

    /**
     * Sends the participant list as the serializable extra "p_list" on the local
     * "update_participants" action. onUserBusy uses the same action with conference_id and
     * excluded_id extras instead. Nothing is sent without a context.
     */
    private fun updateParticipantUI(list: ArrayList<Any>) {
        val intent = Intent("update_participants")
        intent.putExtras(Bundle().apply {
            putSerializable("p_list", list)
        })
        context?.let {
            LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
        }
    }

    private fun unescapeHtml(escapedText: String?): String? {
        return if (escapedText == null) {
            null
        } else {
            // Replacements run innermost first, with &amp; after the others. So "&amp;lt;" ends as
            // "&lt;" and "&amp;#39;" as "&#39;". A null input returns null.
            ((((((escapedText).replace("&lt;", "<")).replace("&gt;", ">")).replace("&quot;", "\"")).replace("&apos;", "'")).replace("&#39;", "'")).replace("&amp;", "&")
        }
    }

    /**
     * Toggles on controlsHideTimerRunning. When the controls are hidden, all four views fade in,
     * become VISIBLE after 200 ms, and the 8 s countdown restarts; the flag is set at once, so a
     * second tap before the first tick counts as a hide. When they are shown, the countdown is
     * cancelled and the views fade out.
     */
    private fun showHideControlsView() {
        if (!controlsHideTimerRunning) {
            val fadeInAnimation: Animation = AnimationUtils.loadAnimation(activity?.applicationContext, R.anim.zohocalls_anim_fade_in)
            toolbar?.startAnimation(fadeInAnimation)
            bottomControlsView?.startAnimation(fadeInAnimation)
            bottomControlsScrim?.startAnimation(fadeInAnimation)
            connectedViewScrim?.startAnimation(fadeInAnimation)

            Handler(Looper.getMainLooper()).postDelayed({
                toolbar?.visibility = View.VISIBLE
                bottomControlsView?.visibility = View.VISIBLE
                bottomControlsScrim?.visibility = View.VISIBLE
                connectedViewScrim?.visibility = View.VISIBLE
            }, 200)

            controlsHideTimer.start()
            controlsHideTimerRunning = true

        } else {
            controlsHideTimerRunning = false
            controlsHideTimer.cancel()
            hideControlsView()
        }
    }

    /**
     * Opens the participants sheet at most once per second, measured by elapsedRealtime, which
     * ignores wall-clock changes. For example, taps at 5.0 s and 5.6 s open it once, and a tap at
     * 6.1 s opens it again. The list is built at this moment by getParticipants and passed with
     * the user id. Nothing opens without a context or a fragment manager.
     */
    private fun showParticipantFragment() {
        if (SystemClock.elapsedRealtime() - mParticipantLastClickTime < 1000) {
            return
        }
        mParticipantLastClickTime = SystemClock.elapsedRealtime()
        val fragment = Bundle().run {
            putString("currentUserId", currentUserId)
            putSerializable("p_list", getParticipants())
            context?.let {
                ParticipantsFragment.newInstance(this)
            }
        }
        fragmentManager?.let { fragment?.show(it, "") }
    }

    /**
     * Delegates avatar loading to the observer with a square size and a fixed fallback colour.
     * Nothing happens for a null view or a missing observer.
     */
    private fun renderUserDP(userImage: ImageView?, zuid: String, userName: String, size: Int) {
        userImage?.let {
            ZohoCalls.getGroupCallObserver(currentUserId)?.loadUserImage(
                zuid,
                userName,
                it,
                size,
                size,
                Color.parseColor("#292929")
            )
        }
    }

    /**
     * Also called directly from the camera toggle; runOnUiThread runs the rebuild at once when
     * already on the UI thread.
     */
    override fun onCameraUpdated(member: ZCMember) {
        activity?.runOnUiThread {
            updateView()
        }
    }

    /**
     * Recording on: shows the indicator, vibrates, and asks the user to continue or leave, naming
     * the host; Leave goes through endCall. Recording off only hides the indicator. The theme
     * colour is applied to both buttons after show, once the buttons exist.
     */
    override fun updateRecordStatus() {
        activity?.runOnUiThread {
            if (GroupCallService.sharedInstance?.isRecordingEnabled == true) {
                recordingLayout?.visibility = View.VISIBLE
                activity?.window?.decorView?.performHapticFeedback(
                    HapticFeedbackConstants.KEYBOARD_TAP,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )

                val builder = AlertDialog.Builder(context, R.style.MyAlertDialogStyle_bluedark)
                builder.setTitle(R.string.zohocalls_groupcall_recording_dialog_title)
                builder.setMessage(
                    resources.getString(
                        R.string.zohocalls_groupcall_recording_dialog_description,
                        GroupCallService.sharedInstance?.hostName.toString()
                    )
                ).setNegativeButton("Leave") { _, _ ->
                    endCall()
                }.setPositiveButton("Continue") { dialog, _ ->
                    dialog.dismiss()
                }.create()
                val dialog = builder.create()
                dialog.show()

                val negativeColor = ZohoCalls.getGroupCallObserver(currentUserId)?.getThemeColor()
                if (negativeColor != null) {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(negativeColor)
                }
                val positiveColor = ZohoCalls.getGroupCallObserver(currentUserId)?.getThemeColor()
                if (positiveColor != null) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(positiveColor)
                }
            } else {
                recordingLayout?.visibility = View.GONE
            }
        }
    }

    fun updateVideo() {
        activity?.runOnUiThread {
            updateView()
        }
    }


    /**
     * Video path of updateView. userStreamIdMap is walked in order under its lock. Each id with a
     * members entry, or the local user, becomes a ZCActiveMember. The first one goes to the stage
     * unless a screen is shared, and the walk stops after seven. Ids missing from members are
     * logged and skipped without advancing position.
     */
    private fun updateVideoCallView(members: LinkedHashMap<String, ZCMember>) {
        val userStreamIdMap = GroupCallService.sharedInstance?.userStreamIdMap ?: LinkedHashMap()
        synchronized(userStreamIdMap) {
            ZohoCallLogs.d(
                GroupCallService.sharedInstance?.currentUserId,
                className,
                "updateView",
                "userStreamIdMap: $userStreamIdMap"
            )
            if (userStreamIdMap.size > 0) {
                yetToJoinTextView?.visibility = View.GONE
                joiningLoader?.visibility = View.GONE
                var screenShared = GroupCallService.sharedInstance?.isScreenSharingEnabled == true
                var addRemainingSilentMembers = true
                var position = 0
                val activeMemberList = java.util.ArrayList<ZCActiveMember>()

                for ((key, value) in userStreamIdMap) {
                    if (key == currentUserId) {
                        addRemainingSilentMembers = false
                    }

                    // Here screenShared means that a second stream was reached; from then on it
                    // makes the mini group visible.
                    if (!screenShared && (position >= 1)) {
                        screenShared = true
                    }

                    var activeMember: ZCActiveMember? = null

                    // The local user's entry uses the config name, the service flags and weight 0.
                    // The config lookup throws if the user was never initialised.
                    if (key == currentUserId) {
                        val zohoCallConfig: ZCConfig = ZohoCallsCore.config[currentUserId]
                            ?: throw IllegalStateException("ZohoCalls.initialize() must be called before obtaining ZohoCalls instance")

                        val member = ZCMember(
                            currentUserId,
                            zohoCallConfig.userName,
                            GroupCallService.sharedInstance?.hostId == currentUserId,
                            true,
                            MemberType.ACTIVE,
                            GroupCallService.sharedInstance?.isAudioEnabled == false,
                            GroupCallService.sharedInstance?.isVideoEnabled == false,
                            GroupCallService.sharedInstance?.isCallOnHold == true,
                            0,
                            false
                        )
                        activeMember = ZCActiveMember(value, member)
                    } else {
                        activeMember = members[key]?.let { ZCActiveMember(value, it) }
                    }
                    if (activeMember == null) {
                        ZohoCallLogs.e(
                            GroupCallService.sharedInstance?.currentUserId,
                            className,
                            "updateView",
                            "Member not available in members object"
                        )
                    } else {
                        activeMemberList.add(activeMember)
                        ZohoCallLogs.d(
                            GroupCallService.sharedInstance?.currentUserId,
                            className,
                            "updateView",
                            "position $position activeMember $activeMember"
                        )

                        // Only the first placed member reaches the stage, and only when sharing is
                        // off; a null service skips it too.
                        if (position == 0) {
                            if (GroupCallService.sharedInstance?.isScreenSharingEnabled == false) {
                                handleVideoPlayer(activeMember)
                            }
                        }
                        position++

                        if (position > 6) {
                            break
                        }
                    }
                }

                // If fewer than seven were placed and some members have no stream, those
                // stream-less members are walked too. The local user is skipped here only when
                // they had no stream. Every such member advances position, but only silent ones
                // are added, flagged as such. For example, streams {A, me} with members {A, me, S
                // silent, N active} put A on the stage, give the list [A, me, S], and end with
                // position 4.
                if ((position < 7) && members.size > userStreamIdMap.size) {
                    for ((key, value) in members) {
                        if (!userStreamIdMap.containsKey(key) && (!addRemainingSilentMembers || (key != currentUserId))) {
                            if (value.memberType == MemberType.SILENT) {
                                activeMemberList.add(ZCActiveMember(null, value, true))
                            }
                            position++
                        }
                        if (position > 6) {
                            break
                        }
                    }
                }

                // Without screen sharing the first member is shown in the main player
                if (GroupCallService.sharedInstance?.isScreenSharingEnabled == true) {
                    // With sharing, a seventh entry is dropped so the strip holds at most six.
                    if (activeMemberList.size == 7) {
                        activeMemberList.removeAt(6)
                    }
                } else if (activeMemberList.isNotEmpty()) {
                    activeMemberList.removeAt(0)
                }

                // Focus mode on, or no service, hides the strip. Otherwise, the first render just
                // stores the list. Later renders compare the new list with activeMemberArrayList
                // using contains, so the result depends on ZCActiveMember's equality.
                if (GroupCallService.sharedInstance?.isFocusModeEnabled == false) {
                    zohoCallsMiniSpeakersRecyclerView?.visibility = View.VISIBLE
                    if (activeMemberArrayList.isEmpty()) {
                        ZohoCallLogs.d(
                            GroupCallService.sharedInstance?.currentUserId,
                            className,
                            "updateView",
                            "activeMemberArrayList is empty"
                        )
                        activeMemberArrayList = activeMemberList
                        zohoCallsMiniSpeakersAdapter?.render(activeMemberList)
                    } else {
                        ZohoCallLogs.d(
                            GroupCallService.sharedInstance?.currentUserId,
                            className,
                            "updateView",
                            "activeMemberArrayList is non empty activeMemberArrayList $activeMemberArrayList and activeMemberList $activeMemberList"
                        )

                        // When the old list is at least as long, each old entry found in the
                        // adapter gets a payload from the new list at the same index. If the old
                        // list is longer, the first old entry missing from the new one goes to
                        // onUserOut, and that ends the walk. When the new list is longer, its
                        // first entry missing from the old list goes to onUserIn. For example, old
                        // [B, C, D] and new [B, D] refresh B, then remove C.
                        if (activeMemberArrayList.size >= activeMemberList.size) {

                            for (i in activeMemberArrayList.indices) {
                                if (activeMemberArrayList.size > activeMemberList.size) {
                                    if (!activeMemberList.contains(activeMemberArrayList[i])) {
                                        ZohoCallLogs.d(
                                            GroupCallService.sharedInstance?.currentUserId,
                                            className,
                                            "updateView",
                                            "activeMemberArrayList is onUserOut"
                                        )
                                        zohoCallsMiniSpeakersAdapter?.onUserOut(activeMemberArrayList[i])
                                        break
                                    }
                                }

                                val position = zohoCallsMiniSpeakersAdapter?.getPosition(
                                    activeMemberArrayList[i].member
                                ) ?: -1
                                if (position != -1) {

                                    val newActiveMember = activeMemberList[i]
                                    val payload =
                                        GroupCallMiniSpeakersAdapter.Payload(newActiveMember)

                                    zohoCallsMiniSpeakersAdapter?.notifyItemChanged(position, payload)
                                    continue
                                }

                                ZohoCallLogs.d(
                                    GroupCallService.sharedInstance?.currentUserId,
                                    className,
                                    "updateView",
                                    "GroupCallActivity | onMicrophoneUpdated | Position not found | userId: ${activeMemberArrayList[i].member.ID}"
                                )
                            }
                        } else if (activeMemberArrayList.size < activeMemberList.size) {

                            for (i in activeMemberList.indices) {
                                if (!activeMemberArrayList.contains(activeMemberList[i])) {
                                    zohoCallsMiniSpeakersAdapter?.onUserIn(activeMemberList[i])
                                    ZohoCallLogs.d(
                                        GroupCallService.sharedInstance?.currentUserId,
                                        className,
                                        "updateView",
                                        "activeMemberArrayList is onUserIn"
                                    )
                                    break
                                }
                            }
                        }
                        activeMemberArrayList = activeMemberList
                    }
                } else {
                    zohoCallsMiniSpeakersRecyclerView?.visibility = View.GONE
                }

                // position counts placed streams plus walked stream-less members, so it is 0 only
                // when nothing was placed or walked; in that case the stage is released.
                removeRemainingViews(from = position)

                if (screenShared) {
                    miniPlayerLayout?.visibility = View.VISIBLE
                } else {
                    miniPlayerLayout?.visibility = View.GONE
                }
                // The local card shows only when the local user had no stream entry, since
                // otherwise they are already on the stage or in the strip.
                handleLocalVideoView(addRemainingSilentMembers)
                handleScreenShareView()
                handleReconnectingUI()

                val currentMember = GroupCallService.sharedInstance?.members?.get(currentUserId)

                // Silent users' controls are left as set by onStart and
                // updateBottomControlsCallback.
                if (currentMember?.memberType != MemberType.SILENT) {
                    handleSilentModeControls()
                }

            } else {
                // No streams yet: the host sees the waiting text and others see the loader.
                // Players are cleared, but the local card is offered.
                if (GroupCallService.sharedInstance?.hostId == currentUserId) {
                    yetToJoinTextView?.visibility = View.VISIBLE
                    joiningLoader?.visibility = View.GONE
                } else {
                    joiningLoader?.visibility = View.VISIBLE
                    yetToJoinTextView?.visibility = View.GONE
                }

                hideAllPlayers()
                handleLocalVideoView(true)
                reconnectionLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * Does nothing once the session has ended, or when there is no service, since null is not
     * false. The call type decides between the video and audio builders, and both get the members
     * map or an empty one.
     */
    fun updateView() {
        if (GroupCallService.sharedInstance?.groupCallSessionEnded == false) {

            val isVideoCallType = ZohoCalls.getGroupCallType2(currentUserId
            ) == GroupCallType.VIDEO

            if (isVideoCallType) {

                updateVideoCallView(
                    GroupCallService.sharedInstance?.members ?: LinkedHashMap()
                )

            } else {
                updateAudioCallView(
                    GroupCallService.sharedInstance?.members ?: LinkedHashMap()
                )
            }
        }
    }

    override fun onCameraSwitch() {
        activity?.runOnUiThread {
            updateView()
        }
    }

    /**
     * Only toggles the banner; its text and icon stay as they were last set.
     */
    override fun onAudioConnectionReconnected() {
        activity?.runOnUiThread {
            reconnectionLayout?.visibility = View.GONE
        }
    }

    /**
     * Shows the banner as last configured, without changing its text.
     */
    override fun onAudioConnectionFailed() {
        activity?.runOnUiThread {
            reconnectionLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * The nested bundle is required; without it the non-null assertion throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bundle = arguments?.getBundle("bundle")!!
    }

    /**
     * Inflates the layout and binds every view. VideoPlayer and LocalPlayer look up their child
     * views at construction, so those ids must exist in the layout. The strip adapter gets the
     * call type of the service's current user, and the strip scrolls horizontally.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.zohocalls_fragment_active_speaker, container, false)
        val viewGroup = view as ViewGroup

        isMigratedCall = bundle.getBoolean("isMigratedCall", false)

        yetToJoinTextView = viewGroup.findViewById(R.id.zohocalls_asm_yet_to_join)
        joiningLoader = viewGroup.findViewById(R.id.zohocalls_asm_progress_bar)

        stagePlayer = VideoPlayer(viewGroup)

        miniPlayerLayout = viewGroup.findViewById(R.id.zohocalls_group_asm_mini_view)

        zohoCallsMiniSpeakersRecyclerView =
            viewGroup.findViewById(R.id.zohocalls_asm_mini_speakers_recyclerview)

        zohoCallsMiniSpeakersAdapter = context?.let {
            GroupCallMiniSpeakersAdapter(
                it,
                GroupCallService.sharedInstance?.currentUserId?.let { userId ->
                    ZohoCalls.getGroupCallType2(userId)
                }
            )
        }

        zohoCallsMiniSpeakersRecyclerView?.adapter = zohoCallsMiniSpeakersAdapter

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        zohoCallsMiniSpeakersRecyclerView?.layoutManager = layoutManager

        zohoCallsMiniSpeakersRecyclerView?.overScrollMode = View.OVER_SCROLL_ALWAYS
        zohoCallsMiniSpeakersRecyclerView?.isScrollContainer = true

        val cardView: CardView = viewGroup.findViewById(R.id.zohocalls_asm_local_view)

        localPlayer = LocalPlayer(cardView)

        screenShareZoomLayout = viewGroup.findViewById(R.id.zohocalls_asm_screen_share_zoom_layout)
        screenShareParentLayout =
            viewGroup.findViewById(R.id.zohocalls_asm_screen_share_parent_layout)
        screenShareView = viewGroup.findViewById(R.id.zohocalls_asm_screen_share_texture_view)
        screenShareName = viewGroup.findViewById(R.id.zohocalls_asm_screen_share_name)
        screenShareIcon = viewGroup.findViewById(R.id.zohocalls_asm_screen_share_icon)
        screenShareProgressBar = viewGroup.findViewById(R.id.zohocalls_asm_screen_share_progress)

        connectedViewScrim = viewGroup.findViewById(R.id.zohocalls_asm_controls_scrim)
        toolbar = viewGroup.findViewById(R.id.zohocalls_asm_toolbar)
        toolbarLayout = viewGroup.findViewById(R.id.zohocalls_asm_toolbar_layout)
        toolbarTitle = viewGroup.findViewById(R.id.zohocalls_asm_toolbar_title)
        toolbarDuration = viewGroup.findViewById(R.id.zohocalls_asm_toolbar_duration)
        toolbarParticipantCount =
            viewGroup.findViewById(R.id.zohocalls_asm_toolbar_participant_count)
        reconnectionLayout = viewGroup.findViewById(R.id.zohocalls_asm_reconnection_layout)
        reconnectionProgressBar =
            viewGroup.findViewById(R.id.zohocalls_asm_reconnection_progress_bar)
        noNetworkIconView = viewGroup.findViewById(R.id.zohocalls_asm_reconnection_icon)
        reconnectionTextView = viewGroup.findViewById(R.id.zohocalls_asm_reconnection_text)

        muteCameraButton = viewGroup.findViewById(R.id.zohocalls_asm_controls_camera_mute)
        audioSpeakerButton = viewGroup.findViewById(R.id.zohocalls_asm_controls_speaker)
        audioSpeakerIcon = viewGroup.findViewById(R.id.zohocalls_asm_controls_speaker_icon)
        muteMicButton = viewGroup.findViewById(R.id.zohocalls_asm_controls_mic_mute)
        endCallButton = viewGroup.findViewById(R.id.zohocalls_asm_controls_end)
        downArrowIcon = viewGroup.findViewById(R.id.zohocalls_trianglefill_icon)

        bottomControlsScrim = viewGroup.findViewById(R.id.zohocalls_asm_bottom_controls_scrim)
        bottomControlsView = viewGroup.findViewById(R.id.zohocalls_asm_bottom_controls)
        raiseHandLayout = viewGroup.findViewById(R.id.zohocalls_asm_silent_hand_raise_layout)
        raiseHandIcon = viewGroup.findViewById(R.id.zohocalls_asm_silent_hand_raise_icon)
        raiseHandTextView = viewGroup.findViewById(R.id.zohocalls_asm_silent_hand_raise_text)
        silentModeEndButtonView = viewGroup.findViewById(R.id.zohocalls_asm_silent_end)
        raiseHandProgressBar = viewGroup.findViewById(R.id.zohocalls_asm_silent_hand_raise_progress)

        recordingLayout = viewGroup.findViewById(R.id.zohocalls_recording_indicator_layout)

        val displayWidth = Resources.getSystem().displayMetrics.widthPixels
        val displayHeight = Resources.getSystem().displayMetrics.heightPixels

        // The share area is sized from the system display metrics: full width, and full height
        // less 116 dp.
        screenShareParentLayout?.layoutParams = (FrameLayout.LayoutParams(
            displayWidth,
            displayHeight - dipToPixels(116)
        ))

        // currentUserId must come from the service. When the service is absent, finishing is
        // requested and the lookup below throws IllegalStateException.
        val service = GroupCallService.sharedInstance

        if (service == null) {
            activity?.finish()
        }

        currentUserId = GroupCallService.sharedInstance?.currentUserId ?: throw IllegalStateException("ZohoCalls.initialize() must be called before obtaining ZohoCalls instance")

        return viewGroup
    }

    /**
     * Resumes video and registers as the observer before rendering, so updates from now on reach
     * this fragment. It then draws the screen and the role-based controls.
     */
    override fun onStart() {
        super.onStart()
        GroupCallService.sharedInstance?.unMuteVideoOnForeground()
        GroupCallService.sharedInstance?.setObserver(this)
        updateView()
        handleSilentModeControls()
    }

    /**
     * Reverses onStart: mutes video for the background, stops the hide countdown, unregisters, and
     * releases all players.
     */
    override fun onStop() {
        super.onStop()
        GroupCallService.sharedInstance?.muteVideoOnBackground()
        controlsHideTimer.cancel()
        GroupCallService.sharedInstance?.setObserver(null)
        hideAllPlayers()
    }

    /**
     * Timer ticks are applied on the UI thread through refreshOnTimerUpdate.
     */
    override fun onTimerUpdate(runningTime: Long) {
        activity?.runOnUiThread {
            refreshOnTimerUpdate(this, runningTime)
        }
    }


    /**
     * Broadcasts the busy user straight from the calling thread; no UI is touched here.
     */
    override fun onUserBusy(conferenceId: String, excluded_id: String) {
        val intent = Intent("update_participants")
        intent.putExtra("conference_id", conferenceId)
        intent.putExtra("excluded_id", excluded_id)
        context?.let {
            LocalBroadcastManager.getInstance(it).sendBroadcast(
                intent
            )
        }
    }

    /**
     * The participant list is built on the calling thread before posting, so it reflects members
     * at the time of the event.
     */
    override fun onUserIn(member: ZCMember) {
        val participants = getParticipants()
        activity?.runOnUiThread {
            refreshOnUserIn(this, participants)
        }
    }

    /**
     * Same as onUserIn, with the departure refresh.
     */
    override fun onUserOut(member: ZCMember) {
        val participants = getParticipants()
        activity?.runOnUiThread {
            refreshOnUserOut(this, participants)
        }
    }

    /**
     * Rebuilds first, then applies the restriction to the mic button's clickability.
     */
    override fun onRestrictUnMute(unmuteRestricted: Boolean) {
        activity?.runOnUiThread {
            updateView()
            refreshOnRestrictUnMute(this, unmuteRestricted)
        }
    }

    /**
     * The failure value is stored before anything reads it. The banner is set last, so it replaces
     * whatever handleReconnectingUI drew during updateView.
     */
    override fun onVideoConnectionFailed() {
        activity?.runOnUiThread {
            GroupCallUtil.videoNetworkInformation = GroupCallUtil.VIDEO_CONNECTION_FAILED
            hideAllPlayers()
            updateView()
            handleNetworkInformation()
        }
    }

    /**
     * Any microphone event hides the waiting text before the mic refresh.
     */
    override fun onMicrophoneUpdated(member: ZCMember) {
        activity?.runOnUiThread {
            yetToJoinTextView?.visibility = View.GONE
            refreshOnMicrophoneUpdated(this, member)
        }
    }

    /**
     * Players are released before the focus-mode refresh rebuilds them.
     */
    override fun onFocusModeUpdated() {
        activity?.runOnUiThread {
            hideAllPlayers()
            refreshOnFocusModeUpdated(this)
        }
    }

    override fun onPhoneAudioUpdated() {
        activity?.runOnUiThread {
            refreshOnPhoneAudioUpdated(this)
        }
    }

    /**
     * The haptic tap runs on the calling thread. The rebuild is posted and starts from released
     * players, so the share layout is set up afresh.
     */
    override fun onScreenShareStarted() {
        hapticVibrate()
        activity?.runOnUiThread {
            hideAllPlayers()
            updateView()
        }
    }

    /**
     * Mirrors onScreenShareStarted, so the stage returns from released players.
     */
    override fun onScreenShareEnded() {
        hapticVibrate()
        activity?.runOnUiThread {
            hideAllPlayers()
            updateView()
        }
    }

    /**
     * Stores the failed value, shows the toast, then rebuilds from released players.
     */
    override fun onScreenShareConnectionFailed() {
        activity?.runOnUiThread {
            GroupCallUtil.screenShareNetworkInformation = GroupCallUtil.SCREEN_SHARE_CONNECTION_FAILED
            handleScreenShareNetworkInformation()
            hideAllPlayers()
            updateView()
        }
    }

    /**
     * Storing a value other than the failed one makes handleScreenShareNetworkInformation show no
     * toast.
     */
    override fun onScreenShareConnectionReconnected() {
        activity?.runOnUiThread {
            GroupCallUtil.screenShareNetworkInformation = GroupCallUtil.SCREEN_SHARE_NO_NETWORK_MESSAGE
            handleScreenShareNetworkInformation()
            hideAllPlayers()
            updateView()
        }
    }

    /**
     * Here the banner is evaluated before updateView, so handleReconnectingUI inside the rebuild
     * has the final say on it.
     */
    override fun onVideoConnectionReconnected() {
        activity?.runOnUiThread {
            GroupCallUtil.videoNetworkInformation =
                GroupCallUtil.VIDEO_CONNECTED_MESSAGE
            handleNetworkInformation()
            hideAllPlayers()
            updateView()
        }
    }

    /**
     * Any paused video triggers a full release and rebuild.
     */
    override fun onVideoPaused(member: ZCMember) {
        activity?.runOnUiThread {
            hideAllPlayers()
            updateView()
        }
    }

    /**
     * Reads networkStatus from the service, not from the argument, when redrawing the banner.
     */
    override fun onNetworkChange(status: Boolean) {
        activity?.runOnUiThread {
            handleNetworkInformation()
        }
    }

    /**
     * Closes the session, releases the players and finishes through endCall on the UI thread.
     */
    override fun onGroupCallEnded() {
        activity?.runOnUiThread {
            endCall()
        }
    }


    /**
     * Only the participants item is handled here; returning false for anything else leaves it to
     * other handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.zohocalls_menu_item_participants -> {

                showParticipantFragment()

                return true
            }
        }
        return false
    }

    /**
     * Sets up the toolbar, click routing and control icons once the view exists. The title falls
     * back to a string resource and is unescaped, and the host activity must be an
     * AppCompatActivity for the casts below. Clicks go through ActiveSpeakerActionClickListener
     * with a per-view action code, the hide countdown starts, and the mic and camera icons follow
     * the service flags.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        var title = ZohoCalls.getInstance(currentUserId).groupCallClient.title

        if (title == null){
            title = getString(R.string.huddle_group_video_call_text)
        }

        toolbarTitle?.text = unescapeHtml(title)
        toolbarDuration?.text = getCallTimer(0)

        GroupCallService.sharedInstance?.let {
            it.members?.let {
                // An empty members map still shows 1.
                toolbarParticipantCount?.text = if(it.size > 0) it.size.toString() else "1"
            }
        }

        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.zohocalls_arrow_back_white)

        toolbarLayout?.setOnClickListener(ActiveSpeakerActionClickListener(this, 0))

        view.findViewById<View>(R.id.zohocalls_asm_control_temp_view)?.setOnClickListener(ActiveSpeakerActionClickListener(this, 1))

        screenShareParentLayout?.setOnClickListener(ActiveSpeakerActionClickListener(this, 2))
        connectedViewScrim?.setOnClickListener(ActiveSpeakerActionClickListener(this, 3))

        // Started without setting the flag; the first tick sets it.
        controlsHideTimer.start()

        if (GroupCallService.sharedInstance?.isRecordingEnabled == true) {
            recordingLayout?.visibility = View.VISIBLE
        } else {
            recordingLayout?.visibility = View.GONE
        }

        if (GroupCallService.sharedInstance?.isAudioEnabled == true) {
            muteMicButton?.setImageResource(R.drawable.zohocalls_mic_off_white)
            muteMicButton?.setBackgroundResource(R.drawable.zohocalls_connected_action_unselect_bg)
        } else {
            muteMicButton?.setImageResource(R.drawable.zohocalls_mic_off_black)
            muteMicButton?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
        }
        muteMicButton?.setOnClickListener(ActiveSpeakerActionClickListener(this, 4))

        // An unmute restriction disables the mic button here even when the mic is on;
        // refreshOnRestrictUnMute applies the finer rule later.
        if (GroupCallService.sharedInstance?.isUnMuteRestricted == true) {
            muteMicButton?.isClickable = false
        }

        // The camera button exists only for video calls; audio calls hide it.
        if(ZohoCalls.getGroupCallType2(currentUserId) == GroupCallType.VIDEO) {
            muteCameraButton?.isClickable = true
            if (GroupCallService.sharedInstance?.isVideoEnabled == true) {
                muteCameraButton?.setImageResource(R.drawable.zohocalls_videocam_off_white)
                muteCameraButton?.setBackgroundResource(R.drawable.zohocalls_connected_action_unselect_bg)
            } else {
                muteCameraButton?.setImageResource(R.drawable.zohocalls_videocam_off_black)
                muteCameraButton?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
            }
            muteCameraButton?.setOnClickListener(ActiveSpeakerActionClickListener(this, 5))
        } else {
            muteCameraButton?.visibility = View.GONE
        }

        GroupCallService.sharedInstance?.registerProximitySensor()

        handleAudioOutput()

        endCallButton?.setOnClickListener(ActiveSpeakerActionClickListener(this, 6))
    }


    /**
     * Wraps the local camera card. release touches the texture only in video calls. render sets
     * the mic-muted and host badges and keeps the texture visible while video is on; when video is
     * muted, it releases the texture and hides the whole card.
     */
    inner class LocalPlayer(var view: CardView) {
        private var videoView: ZCVideoTextureView = view.findViewById(R.id.zohocalls_asm_local_texture_view)
        private var videoMuteMicView: ImageView = view.findViewById(R.id.zohocalls_asm_local_video_mic_mute)
        private var videoHostView: ImageView = view.findViewById(R.id.zohocalls_asm_local_video_host)
        fun release() {
            if (ZohoCalls.getInstance(currentUserId).groupCallClient.groupCallType == GroupCallType.VIDEO) {
                videoView.release()
            }
        }

        fun render(audioMuted: Boolean, host: Boolean, videoMuted : Boolean) {
            if (audioMuted) {
                videoMuteMicView.visibility = View.VISIBLE
            } else {
                videoMuteMicView.visibility = View.GONE
            }
            if (host) {
                videoHostView.visibility = View.VISIBLE
            } else {
                videoHostView.visibility = View.GONE
            }

            if(!videoMuted) {
                videoView.visibility = View.VISIBLE
            } else {
                release()
                view.visibility = View.GONE
            }
        }
    }


    /**
     * Posts ActiveSpeakerActionRunnable with its own code; the map itself is not passed along.
     */
    override fun updateVideo(userStreamIdMap: LinkedHashMap<String, String>) {
        activity?.runOnUiThread(ActiveSpeakerActionRunnable(this, 1))
    }

    override fun updateAudio() {
        activity?.runOnUiThread(ActiveSpeakerActionRunnable(this, 8))
    }

    override fun updateBottomControls() {
        activity?.runOnUiThread(ActiveSpeakerActionRunnable(this, 2))
    }

    /**
     * Stage view for one member, with an avatar presentation and a video presentation built from
     * the same parent. userId, streamId and isVideoRendered remember what the texture last showed,
     * so render can tell a new member or stream from a repeat.
     */
    inner class VideoPlayer(parentView: View) {
        private var bgView: ImageView = parentView.findViewById(R.id.zohocalls_asm_stage_bg)
        private var dpView: ImageView = parentView.findViewById(R.id.zohocalls_asm_stage_dp)
        private var muteMicView: ImageView = parentView.findViewById(R.id.zohocalls_asm_stage_mic_mute)
        private var nameView: TextView = parentView.findViewById(R.id.zohocalls_asm_stage_name)
        private var hostView: ImageView = parentView.findViewById(R.id.zohocalls_asm_stage_host)
        private var videoBottomScrim: View = parentView.findViewById(R.id.zohocalls_asm_stage_video_bottom_scrim)
        private var videoView: ZCVideoTextureView = parentView.findViewById(R.id.zohocalls_asm_stage_texture_view)
        private var videoMuteMicView: ImageView = parentView.findViewById(R.id.zohocalls_asm_stage_video_mic_mute)
        private var videoHostView: ImageView = parentView.findViewById(R.id.zohocalls_asm_stage_video_host)
        private var videoNameView: TextView = parentView.findViewById(R.id.zohocalls_asm_stage_video_name)

        var isVideoRendered = false
        var streamId : String? = null
        var userId : String? = null

        /**
         * true together with a member shows the video presentation with its mute and host badges.
         * Anything else shows the avatar presentation, whose host badge is updated only when a
         * member is given.
         */
        private fun setVideoViewVisibility(isVisible: Boolean, activeMemberInfo: ZCMember? = null) {
            if (isVisible && activeMemberInfo != null) {
                bgView.visibility = View.INVISIBLE
                nameView.visibility = View.GONE
                hostView.visibility = View.GONE
                videoView.visibility = View.VISIBLE
                videoBottomScrim.visibility = View.VISIBLE
                videoNameView.visibility = View.VISIBLE
                if (activeMemberInfo.audioMuted) {
                    videoMuteMicView.visibility = View.VISIBLE
                } else {
                    videoMuteMicView.visibility = View.GONE
                }

                if (activeMemberInfo.host) {
                    videoHostView.visibility = View.VISIBLE
                } else {
                    videoHostView.visibility = View.GONE
                }
            } else {
                bgView.visibility = View.VISIBLE
                nameView.visibility = View.VISIBLE
                if (activeMemberInfo != null) {
                    if (activeMemberInfo.host) {
                        hostView.visibility = View.VISIBLE
                    } else {
                        hostView.visibility = View.GONE
                    }
                }
                videoView.visibility = View.INVISIBLE
                videoMuteMicView.visibility = View.GONE
                videoHostView.visibility = View.GONE
                videoNameView.visibility = View.GONE
                videoBottomScrim.visibility = View.GONE
            }
        }

        /**
         * Applies one visibility to all ten child views; used to show or hide the whole stage.
         */
        fun setVisibility(visibility: Int) {
            bgView.visibility = visibility
            dpView.visibility = visibility
            muteMicView.visibility = visibility
            nameView.visibility = visibility
            hostView.visibility = visibility
            videoView.visibility = visibility
            videoMuteMicView.visibility = visibility
            videoHostView.visibility = visibility
            videoNameView.visibility = visibility
            videoBottomScrim.visibility = visibility
        }

        /**
         * Clears the render state and falls back to the avatar presentation, so the next render
         * treats any stream as new.
         */
        fun release() {
            isVideoRendered = false
            setVideoViewVisibility(false)
            if (ZohoCalls.getInstance(currentUserId).groupCallClient.groupCallType == GroupCallType.VIDEO) {
                videoView.release()
            }
            streamId = null
            userId = null
        }

        /**
         * Draws a member on the stage, naming the local user with the sender_you string. A change
         * of member resets isVideoRendered; a lost network or a reconnection does the same and
         * also forgets the stream. With video on, a changed stream, an unrendered state or the
         * local user re-enters setup; otherwise the video presentation is kept. For example, B's
         * first render with stream s1 stores s1, marks it rendered, shows the avatar and releases
         * the texture. The next render of B with s1 shows the video presentation.
         */
        fun render(activeMember: ZCActiveMember) {
            val memberInfo = activeMember.member

            renderUserDP(dpView, memberInfo.ID, memberInfo.name, 120)
            if (memberInfo.ID == currentUserId) {
                nameView.setText(R.string.zohocalls_groupcall_sender_you)
                videoNameView.setText(R.string.zohocalls_groupcall_sender_you)
            } else {
                nameView.text = unescapeHtml(memberInfo.name)
                videoNameView.text = unescapeHtml(memberInfo.name)
            }
            ZohoCallLogs.d(GroupCallService.sharedInstance?.currentUserId, className, "VideoPlayer", "videoplayer render member $memberInfo")

            if (memberInfo.audioMuted) {
                muteMicView.visibility = View.VISIBLE
            } else {
                muteMicView.visibility = View.GONE
            }

            if (memberInfo.host) {
                hostView.visibility = View.VISIBLE
            } else {
                hostView.visibility = View.GONE
            }

            if(userId != memberInfo.ID) {
                userId = memberInfo.ID
                isVideoRendered = false
            }

            if (ZohoCalls.getInstance(currentUserId).groupCallClient.groupCallType == GroupCallType.VIDEO) {
                // After a network loss or while reconnecting, forget the current stream so it is rendered again
                if (GroupCallService.sharedInstance?.networkStatus == false) {
                    streamId = null
                    isVideoRendered = false
                }else if (GroupCallService.sharedInstance?.isReconnecting == true) {
                    streamId = null
                    isVideoRendered = false
                }
                if (!memberInfo.videoMuted) {
                    ZohoCallLogs.d(GroupCallService.sharedInstance?.currentUserId, className, "VideoPlayer.render", "userId: $userId streamId != activeMember.streamId: ${streamId != activeMember.streamId} isVideoRendered: $isVideoRendered")
                    // A null stream leaves isVideoRendered false, so the next render tries again.
                    // The local user always re-enters and always gets the video presentation.
                    if (streamId != activeMember.streamId || !isVideoRendered || userId == currentUserId) {
                        streamId = activeMember.streamId
                        if(streamId != null) {
                            isVideoRendered = true
                        }
                        if(userId == currentUserId) {
                            setVideoViewVisibility(true, memberInfo)
                            videoView.release()
                        } else if (streamId != null){
                            setVideoViewVisibility(false)
                            videoView.release()
                        }
                    } else {
                        setVideoViewVisibility(true, memberInfo)
                    }
                } else {
                    // release switches to the avatar presentation without a member, so the host
                    // badge is redrawn here. Audio calls always use the avatar presentation.
                    release()
                    if (memberInfo.host) {
                        hostView.visibility = View.VISIBLE
                    } else {
                        hostView.visibility = View.GONE
                    }
                }
            } else {
                setVideoViewVisibility(false, memberInfo)
            }
        }
    }

    /**
     * Observer request to open the participants list, with the same one-second debounce as the
     * menu item.
     */
    override fun showParticipants() {
        showParticipantFragment()
    }
}
