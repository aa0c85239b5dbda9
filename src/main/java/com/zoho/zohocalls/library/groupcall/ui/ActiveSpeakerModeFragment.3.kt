package com.zoho.zohocalls.library.groupcall.ui

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.chat.zohocalls.getGroupCallObserver
import com.zoho.zohocalls.library.R
import com.zoho.zohocalls.library.ZohoCalls
import com.zoho.zohocalls.library.groupcall.audiomanager.ZCAudioManager
import kotlin.jvm.internal.Ref

class ActiveSpeakerModeFragment() : Fragment(), GroupCallService.Observer {

    private var localPlayer: LocalPlayer? = null
    private var reconnectionLayout: ConstraintLayout? = null
    private var reconnectionTextView: TextView? = null
    private var reconnectionProgressBar: ProgressBar? = null
    private var currentUserId: String=""

    private var noNetworkIconView: ImageView? = null
    private var audioSpeakerIcon: ImageView? = null

    companion object {

        /**
         * The caller's bundle is nested under the key "bundle", not merged, so readers of these
         * arguments must call getBundle("bundle") first.
         */
        fun newInstance(bundle: Bundle) : ActiveSpeakerModeFragment {
            val bundle1 = Bundle()
            bundle1.putBundle("bundle",bundle)
            val fragment = ActiveSpeakerModeFragment()
            fragment.arguments = bundle1
            return fragment
        }

        /**
         * Builds and shows the audio output bottom sheet. If the fragment has no context, the
         * dialog stays null, every dialog call below does nothing, and nothing is shown.
         */
        private fun showAudioOutputDialog(instance: ActiveSpeakerModeFragment, view: View) {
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
            if (earPieceImageView != null) {
                earPieceImageView.setImageResource(R.drawable.ic_selected)
            }
            if (speakerImageView != null) {
                speakerImageView.setImageResource(R.drawable.ic_selected)
            }
            if (bluetoothImageView != null) {
                bluetoothImageView.setImageResource(R.drawable.ic_selected)
            }
            // A null observer falls through to the light palette below.
            val mGroupCallObserver= getGroupCallObserver(ZohoCalls.Companion,
                instance.currentUserId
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

            // Speaker is marked only when Bluetooth is explicitly off; a Bluetooth flag of true
            // takes priority over the speaker flag.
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

            // The option views are bound before the content is set, so each click handler already
            // holds this dialog and can dismiss it.
            mAudioOutputDialog?.setContentView(dialogview)
            // Expands the sheet on show so all three options are visible rather than the collapsed
            // peek height.
            mAudioOutputDialog?.setOnShowListener {
                expandBottomSheet(it)
            }
            mAudioOutputDialog?.show()
        }

        /**
         * The three select handlers keep isSpeakerEnabled and isBluetoothEnabled mutually
         * exclusive. The marks computed above depend on that pairing to pick a single option the
         * next time the dialog opens.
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
            // Rebuilds the host's options menu so it reflects the new route.
            instance.activity?.invalidateOptionsMenu()
        }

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

        private fun expandBottomSheet(dialogInterface: DialogInterface) {
            // This cast holds because the method is only registered as the show listener of a
            // BottomSheetDialog.
            val dialog = dialogInterface as BottomSheetDialog
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as View
            BottomSheetBehavior.from(
                bottomSheet
            ).state = BottomSheetBehavior.STATE_EXPANDED

        }

        /**
         * Toggles only between speaker and earpiece and never touches isBluetoothEnabled. The
         * Ref.IntRef arguments carry the drawable ids for the unselected state. With no
         * sharedInstance, only the menu is invalidated.
         */
        private fun toggleSpeakerOutput(instance: ActiveSpeakerModeFragment, speakerUnSelectIcon: Ref.IntRef, unSelectBgColor: Ref.IntRef, view: View) {
            if (GroupCallService.sharedInstance != null) {
                if (GroupCallService.sharedInstance?.isSpeakerEnabled == true) {
                    // Speaker is on, so fall back to the earpiece and show the caller's unselected
                    // icon and background.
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

    }

    /**
     * visibility=false always hides and releases the local preview. visibility=true renders it
     * only while local video is enabled.
     */
    private fun handleLocalVideoView(visibility: Boolean) {
        if (visibility) {
            if (GroupCallService.sharedInstance?.isVideoEnabled == true) {
                localPlayer?.view?.visibility = View.VISIBLE
                // Releases before render so that any previous rendering is torn down before a new
                // one starts.
                localPlayer?.release()
                // The render flags are muted when audio is disabled, host when hostId equals
                // currentUserId, and video off when video is disabled.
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
     * One banner is reused for three states in priority order: no network, then reconnecting, then
     * the current user's raised hand waiting. It is hidden only when none apply.
     */
    private fun handleReconnectingUI() {
        // networkStatus must be explicitly false; a null status does not count as offline.
        if (GroupCallService.sharedInstance != null && GroupCallService.sharedInstance?.networkStatus==false) {
            reconnectionLayout?.visibility = View.VISIBLE
            reconnectionTextView?.setText(R.string.zohocalls_commons_no_network)
            // INVISIBLE rather than GONE keeps the progress bar's space, so the banner layout does
            // not shift between states.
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

}
