package com.zoho.zohocalls.library.groupcall.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.zohocalls.getGroupCallObserver
import com.zoho.chat.zohocalls.getGroupCallType2
import com.zoho.cliq.avlibrary.callsCore.ZCConfig
import com.zoho.cliq.avlibrary.callsCore.ZohoCallsCore
import com.zoho.zohocalls.library.R
import com.zoho.zohocalls.library.ZohoCalls
import com.zoho.zohocalls.library.groupcall.ZCActiveMember
import com.zoho.zohocalls.library.groupcall.ZohoCallLogs
import com.zoho.zohocalls.library.groupcall.constants.GroupCallType
import com.zoho.zohocalls.library.groupcall.constants.MemberType
import com.zoho.zohocalls.library.groupcall.data.ZCMember

internal class ActiveSpeakerModeFragment : Fragment(), GroupCallService.Observer {

    /**
     * Wraps the caller's bundle under the "bundle" key rather than using it as the arguments
     * directly.
     */
    companion object {
        fun newInstance(bundle: Bundle): ActiveSpeakerModeFragment {
            val args = Bundle()
            args.putBundle("bundle", bundle)
            val fragment = ActiveSpeakerModeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var className = "ActiveSpeakerModeFragment"
    private var currentUserId = ""
    private var miniPlayerLayout: Group? = null
    private var yetToJoinTextView: TextView? = null
    private var joiningLoader: ProgressBar? = null
    private var reconnectionLayout: ConstraintLayout? = null
    private var recordingLayout: CardView? = null
    private var activeMemberArrayList: java.util.ArrayList<ZCActiveMember> = java.util.ArrayList()
    private var zohoCallsMiniSpeakersRecyclerView: RecyclerView? = null
    private var zohoCallsMiniSpeakersAdapter: GroupCallMiniSpeakersAdapter? = null

    /**
     * Observer callbacks are posted to the UI thread; if the fragment has no activity they are
     * dropped.
     */
    override fun onCameraUpdated(member: ZCMember) {
        activity?.runOnUiThread {
            updateView()
        }
    }

    override fun updateRecordStatus() {
        activity?.runOnUiThread {
            if (GroupCallService.sharedInstance?.isRecordingEnabled == true) {
                recordingLayout?.visibility = View.VISIBLE
                // FLAG_IGNORE_GLOBAL_SETTING makes the tap fire even when haptic feedback is
                // turned off in system settings.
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

                // AlertDialog.getButton returns null until the dialog is shown, so button colours
                // are applied after show().
                val negativeColor = getGroupCallObserver(ZohoCalls.Companion, currentUserId)?.themeColor
                if (negativeColor != null) {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(negativeColor)
                }
                val positiveColor = getGroupCallObserver(ZohoCalls.Companion, currentUserId)?.themeColor
                if (positiveColor != null) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(positiveColor)
                }
            } else {
                recordingLayout?.visibility = View.GONE
            }
        }
    }

    override fun updateVideo() {
        activity?.runOnUiThread {
            updateView()
        }
    }

    /**
     * Builds the mini-speaker strip from members that have a stream, then pads it with silent
     * members, capped at seven entries (positions 0 to 6).
     */
    private fun updateVideoCallView(members: LinkedHashMap<String, ZCMember>) {
        val userStreamIdMap = GroupCallService.sharedInstance?.userStreamIdMap ?: LinkedHashMap()
        // Both loops below iterate this map, so they hold its lock. When the service is absent a
        // fresh map is locked instead, which is empty and falls to the waiting branch.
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
                    // Once the local user is found among the streams, the silent-member pass no
                    // longer needs to skip them; containsKey already excludes them.
                    if (key == currentUserId) {
                        addRemainingSilentMembers = false
                    }

                    // A second streaming member turns on the mini player layout even without
                    // screen sharing. With only the local stream, screenShared stays false.
                    if (!screenShared && (position >= 1)) {
                        screenShared = true
                    }

                    var activeMember: ZCActiveMember? = null

                    if (key == currentUserId) {
                        // The local user is rebuilt from config and service flags rather than read
                        // from members. The muted and video-off flags are true only when the
                        // service reports them as false.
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
                        // A remote stream key with no entry in members yields null and is logged
                        // and skipped; position does not advance for it.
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

                        // The first streaming member goes to the main player only when the service
                        // reports screen sharing as false. A null service also skips it.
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

                // Non-streaming members all advance position, but only SILENT ones are listed. For
                // example, 3 streams plus 2 ACTIVE non-streaming and 1 SILENT member gives 4 list
                // entries and position 6.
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
                    // With screen sharing the share occupies the main view, so a full seven-entry
                    // list drops its last entry. Otherwise the first entry is already in the main
                    // player and is dropped.
                    if (activeMemberList.size == 7) {
                        activeMemberList.removeAt(6)
                    }
                } else {
                    activeMemberList.removeAt(0)
                }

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

                        // Only one add or remove is animated per update. When the list shrinks,
                        // the first old member missing from the new list triggers onUserOut and
                        // the loop stops.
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

                                // For equal sizes each existing row is refreshed in place with the
                                // member now at the same index, via a partial-update payload.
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

                            // When the list grows, only the first new member absent from the old
                            // list is announced via onUserIn.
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
                        // The previous list is kept so the next update can be compared against it.
                        activeMemberArrayList = activeMemberList
                    }
                } else {
                    zohoCallsMiniSpeakersRecyclerView?.visibility = View.GONE
                }

                // This uses the outer position counted by both passes, not the adapter position
                // inside the diff loop.
                removeRemainingViews(from = position)

                if (screenShared) {
                    miniPlayerLayout?.visibility = View.VISIBLE
                } else {
                    miniPlayerLayout?.visibility = View.GONE
                }
                handleLocalVideoView(addRemainingSilentMembers)
                handleScreenShareView()
                handleReconnectingUI()

                val currentMember = GroupCallService.sharedInstance?.members?.get(currentUserId)

                // This also runs when the local member is missing from members, because null is
                // not SILENT.
                if (currentMember?.memberType != MemberType.SILENT) {
                    handleSilentModeControls()
                }

            } else {
                // With no streams yet, the host sees the yet-to-join text and others see the
                // joining loader.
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

    private fun updateView() {
        // Once the session has ended, observer updates leave the views as they are.
        if (GroupCallService.sharedInstance?.groupCallSessionEnded == false) {

            // The call type picks the layout: video calls use the stream map, other calls use the
            // audio view.
            val isVideoCallType = getGroupCallType2(
                ZohoCalls.Companion,
                currentUserId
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

    override fun onAudioConnectionReconnected() {
        activity?.runOnUiThread {
            reconnectionLayout?.visibility = View.GONE
        }
    }

    override fun onAudioConnectionFailed() {
        activity?.runOnUiThread {
            reconnectionLayout?.visibility = View.VISIBLE
        }
    }
}
