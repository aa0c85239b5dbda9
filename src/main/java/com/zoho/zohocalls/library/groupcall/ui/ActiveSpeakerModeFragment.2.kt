package com.zoho.zohocalls.library.groupcall.ui

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.zoho.accounts.zohoaccounts.BackNavigationClickListener
import com.zoho.chat.zohocalls.getGroupCallObserver
import com.zoho.chat.zohocalls.getGroupCallType
import com.zoho.zohocalls.library.R
import com.zoho.zohocalls.library.ZohoCalls
import com.zoho.zohocalls.library.groupcall.audiomanager.ZCAudioManager
import com.zoho.zohocalls.library.groupcall.constants.CallScopeType
import com.zoho.zohocalls.library.groupcall.constants.GroupCallType
import com.zoho.zohocalls.library.groupcall.data.ThreadFollowers
import com.zoho.zohocalls.library.groupcall.model.GroupCallParticipant
import kotlin.jvm.internal.Ref

class ActiveSpeakerModeFragment : Fragment(), GroupCallService.Observer {
    private var audioSpeakerButton: ConstraintLayout? = null

    private var downArrowIcon: ImageView? = null

    private var audioSpeakerIcon: ImageView? = null

    private var currentUserId: String = ""

    // The list mixes section header view types (27 host, 26 joined, 25 others) with participants
    private fun getParticipants(): ArrayList<Any> {
        val intList: ArrayList<Any> = arrayListOf()
        System.currentTimeMillis()
        GroupCallService.sharedInstance?.let { groupCallService: GroupCallService ->
            System.currentTimeMillis()
            // The details map is fetched only once, for the invited member IDs. If no observer is
            // available it stays null and the fetch is tried again on the next call.
            if (groupCallService.userDetailsMap == null) {
                groupCallService.userDetailsMap = getGroupCallObserver(ZohoCalls, currentUserId)?.getUsers(
                    ZohoCalls.getInstance(currentUserId).groupCallClient.callScope,
                    ArrayList(groupCallService.invitedMembers.keys)
                )
            }
            // The host section appears only when hostId is set and that ID is also a key in
            // members, so a host who has left adds neither header nor row.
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
            // The header is added only if at least one row will follow it, so no section is ever
            // empty.
            if (members.any { !it.value.host && it.value.joined }) {
                intList.add(26)
            }
            // The host is skipped here because it already has its own section.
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
            if (ZohoCalls.getInstance(currentUserId).groupCallClient.callScope.type == CallScopeType.PERSONAL) {
                if (GroupCallService.sharedInstance?.userDetailsMap != null) {
                    // Locking the map itself keeps the any() check and the forEach consistent with
                    // each other, provided writers lock the same instance.
                    synchronized(GroupCallService.sharedInstance?.userDetailsMap!!) {
                        val users = GroupCallService.sharedInstance?.userDetailsMap!!
                        if (users.any {
                                // Anyone in the details map who is not a key in members is listed
                                // as neither joined nor host.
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
                if (getGroupCallObserver(ZohoCalls, currentUserId)
                        ?.isThreadChat(
                            ZohoCalls.getInstance(currentUserId).groupCallClient.callScope,
                            currentUserId
                        ) == true
                ) {
                    val threadChatFollowers = getGroupCallObserver(ZohoCalls, currentUserId)
                        ?.getThreadChatFollowers(
                            ZohoCalls.getInstance(currentUserId).groupCallClient.callScope,
                            currentUserId
                        ) as ArrayList<ThreadFollowers>
                    synchronized(
                        threadChatFollowers
                    ) {
                        // Membership is checked by zuid against the members keys. A follower
                        // already in the call is left out here because the sections above list
                        // them.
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

                    // Invited members are checked by map key but shown with value.ID and their own
                    // joined and host flags, unlike the followers above.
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
                    // For chat calls that are not threads, the chat's users take the place of
                    // thread followers. The rest follows the same header and flag rules.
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

    private fun handleAudioOutput() {
        // With Bluetooth connected, output switches to Bluetooth first. It moves to speaker or
        // earpiece only when the user chose one of them and Bluetooth is not flagged as chosen. If
        // the service instance is null, or the flags match neither branch, output stays on
        // Bluetooth.
        if (ZCAudioManager.audioManager?.isBluetoothConnected == true) {
            downArrowIcon?.setImageResource(R.drawable.zohocalls_ic_triangle_fill)
            // The arrow is shown only in this branch, as a hint that more than two outputs can be
            // chosen. It is hidden when Bluetooth is absent.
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
            // These are mutable holders, so the click listener receives the same objects as this
            // method and not copies of the resource ints.
            val audioIcon = Ref.IntRef()
            audioIcon.element = R.drawable.zohocalls_speaker_white
            val audioIconBackground = Ref.IntRef()
            audioIconBackground.element = R.drawable.zohocalls_connected_action_unselect_bg
            // Video calls use the phone icon on the selected background as the non-speaker look.
            // Audio calls use the white speaker on the unselected background.
            if (getGroupCallType(ZohoCalls, currentUserId) == GroupCallType.VIDEO) {
                audioIcon.element = R.drawable.zohocalls_ic_phone_black
                audioIconBackground.element = R.drawable.zohocalls_connected_action_select_bg
            }
            // With no Bluetooth device, the Bluetooth choice is cleared so that a later reconnect
            // does not start out as if Bluetooth had been picked.
            GroupCallService.sharedInstance?.isBluetoothEnabled = false
            downArrowIcon?.visibility = View.GONE
            audioSpeakerButton?.isClickable = true
            // Speaker wins whenever it is enabled. Otherwise audio falls back to the earpiece and
            // shows the call-type default icon chosen above.
            if (GroupCallService.sharedInstance != null && GroupCallService.sharedInstance?.isSpeakerEnabled == true) {
                ZCAudioManager.audioManager?.switchaudio(ZCAudioManager.AudioState.SPEAKER)
                audioSpeakerIcon?.setImageResource(R.drawable.zohocalls_speaker_black)
                audioSpeakerIcon?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
            } else {
                ZCAudioManager.audioManager?.switchaudio(ZCAudioManager.AudioState.EAR_PIECE)
                audioSpeakerIcon?.setImageResource(audioIcon.element)
                audioSpeakerIcon?.setBackgroundResource(audioIconBackground.element)
            }
            audioSpeakerButton?.setOnClickListener(
                BackNavigationClickListener(
                    this,
                    13,
                    audioIcon,
                    audioIconBackground
                )
            )
        }
    }

}
