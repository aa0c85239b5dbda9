/*
 * Backs a RecyclerView strip of small call-participant tiles, each drawn from a ZCActiveMember.
 * The parent either hands over a whole list through render, or adds and removes single entries
 * through onUserIn and onUserOut; each path updates the stored list and count before it notifies
 * the RecyclerView. MyViewHolder.bind turns one entry into avatar, name, mic, host and
 * video-overlay state. A payload bind copies fresh stream and member data into the stored entry
 * and then rebinds the tile.
 */
package com.zoho.zohocalls.library.groupcall.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.zohocalls.getGroupCallObserver
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.mediaservices.ZCVideoTextureView
import com.zoho.cliq.avlibrary.callsCore.ZohoCallsCore
import com.zoho.zohocalls.library.R
import com.zoho.zohocalls.library.ZohoCalls
import com.zoho.zohocalls.library.groupcall.ZCActiveMember
import com.zoho.zohocalls.library.groupcall.ZohoCallLogs
import com.zoho.zohocalls.library.groupcall.constants.GroupCallType
import com.zoho.zohocalls.library.groupcall.data.ZCMember
import java.util.ArrayList

class GroupCallMiniSpeakersAdapter(
    val context: Context,
    val type: GroupCallType?
) : RecyclerView.Adapter<GroupCallMiniSpeakersAdapter.MyViewHolder>() {
    /**
     * Used as the tag argument for this adapter's log calls.
     */
    private val className = "GroupCallMiniSpeakersAdapter"
    /**
     * Kept apart from activeMembers and returned by getItemCount, so every method that changes the
     * list sets this count before it sends the matching notify call.
     */
    var activeMembersCount = 0
    var activeMembers: ArrayList<ZCActiveMember>? = null

    override fun getItemCount(): Int = activeMembersCount

    /**
     * Scans for the first entry whose member id equals the finder's id. It returns 0 when nothing
     * matches, so a result of 0 can also mean "not found".
     */
    fun getPosition(finder: ZCMember?): Int {
        for ((index, activeMember) in activeMembers!!.withIndex()) {
            if (activeMember.member.id == finder?.id) {
                return index
            }
        }
        return 0
    }
    /**
     * A null or empty list is replaced with a fresh one, so after that an empty list given to
     * render is no longer the stored list.
     */
    fun onUserIn(activeMember: ZCActiveMember) {
        if (activeMembers.isNullOrEmpty()) {
            activeMembers = ArrayList()
        }
        activeMembers?.add(activeMember)
        activeMembersCount = activeMembers!!.size
        // indexOf finds the first equal entry. Normally that is the new last slot: with 3 entries
        // the new one lands at 3 and the count becomes 4.
        val index = activeMembers?.indexOf(activeMember)
        if (index != null) {
            notifyItemInserted(index)
        }
    }

    fun onUserOut(activeMember: ZCActiveMember) {
        // The index is read before removal, because it is gone afterwards. takeIf turns -1 for an
        // absent member into null, so nothing is notified.
        val index = activeMembers?.indexOf(activeMember)?.takeIf { it >= 0 }
        activeMembers?.remove(activeMember)
        activeMembersCount = activeMembers!!.size
        if (index != null) {
            notifyItemRemoved(index)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun render(activeMemberList: ArrayList<ZCActiveMember>) {
        activeMembersCount = activeMemberList.size
        activeMembers = activeMemberList
        ZohoCallLogs.d(
            GroupCallService.sharedInstance?.currentUserId,
            className,
            "render",
            "groupcall mini speaker adapter render$activeMembers"
        )
        notifyDataSetChanged()
    }

    class MyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The first group of views is the avatar tile; the video* views below form the overlay
         * that is shown over it when video is visible.
         */
        var speakerIcon: ImageView = itemView.findViewById(R.id.zohocalls_asm_mini_speaker_icon)
        var otherMembersCountView: TextView =
            itemView.findViewById(R.id.zohocalls_asm_other_members_count)
        var muteMicView: ImageView = itemView.findViewById(R.id.zohocalls_asm_mini_mic_mute)
        var hostView: ImageView = itemView.findViewById(R.id.zohocalls_asm_mini_host)
        var nameView: TextView = itemView.findViewById(R.id.zohocalls_asm_mini_name)
        var bgView: ImageView = itemView.findViewById(R.id.zohocalls_asm_mini_bg)
        var dpView: ImageView = itemView.findViewById(R.id.zohocalls_asm_mini_dp)
        var speakerBGView: View = itemView.findViewById(R.id.zohocalls_asm_mini_speaker_bg)
        var speakerHighlighterView: View = itemView.findViewById(R.id.zohocalls_asm_mini_highlighter)

        var videoView: ZCVideoTextureView = itemView.findViewById(R.id.zohocalls_asm_mini_texture_view)
        var videoMuteMicView: ImageView = itemView.findViewById(R.id.zohocalls_asm_mini_video_mic_mute)
        var videoHostView: ImageView = itemView.findViewById(R.id.zohocalls_asm_mini_video_host)
        var videoNameView: TextView = itemView.findViewById(R.id.zohocalls_asm_mini_video_name)
        var videoBottomScrim: View = itemView.findViewById(R.id.zohocalls_asm_mini_video_bottom_scrim)

        /**
         * Reset to false by the plain onBindViewHolder, and also by bind for the current user or
         * when video is muted.
         */
        var isVideoRendered = false

        companion object {
            @JvmStatic
            fun onParticipantsCountClick(view: View) {
                GroupCallService.sharedInstance?.observer?.showParticipants()
            }
        }
        
        /**
         * Loads nothing unless both the view and the current user id are present; a null userId or
         * userName then fails on the !! casts.
         */
        private fun renderUserBG(imageView: ImageView?, userId: String?, userName: String?, width: Int, height: Int) {
            if (imageView != null && GroupCallService.sharedInstance?.currentUserId != null) {
                val clientId: String = GroupCallService.sharedInstance?.currentUserId!!
                val observer = ZohoCalls.getGroupCallObserver(clientId)
                observer?.loadUserBackgroundImage(userId!!, userName!!, imageView, width, height, 0)
            }
        }

        /**
         * The same size value is passed for both width and height.
         */
        private fun renderUserDP(imageView: ImageView?, userId: String?, userName: String?, size: Int) {
            if (imageView != null && GroupCallService.sharedInstance?.currentUserId != null) {
                val clientId: String = GroupCallService.sharedInstance?.currentUserId!!
                ZohoCalls.getGroupCallObserver(clientId)?.loadUserImage(
                    userId!!,
                    userName!!,
                    imageView,
                    size,
                    size,
                    Color.parseColor("#292929")
                )
            }
        }

        private fun unescapeHtml(escapedText: String?): String? {
            // A null name comes back as null.
            if (escapedText == null) {
                return escapedText
            }
            // Entities are replaced in the order lt, gt, quot, apos, #39, amp. Decoding is
            // therefore single-level: "&amp;lt;" becomes "&lt;", not "<".
            return ((((((escapedText).replace("&lt;", "<")).replace("&gt;", ">")).replace("&quot;", "\"")).replace("&apos;", "'")).replace("&#39;", "'")).replace("&amp;", "&")
        }

        fun bind(context: Context, activeMember: ZCActiveMember, position: Int) {
            val member = activeMember.member
            renderUserBG(bgView, member.id, member.name, 100, 100)
            renderUserDP(dpView, member.id, member.name, 52)
            // The local user's tile shows the "you" string resource instead of their name.
            if (member.id == ZohoCallsCore.currentUserId) {
                nameView.setText(R.string.zohocalls_groupcall_sender_you)
                videoNameView.setText(R.string.zohocalls_groupcall_sender_you)
            } else {
                nameView.setText(unescapeHtml(member.name))
                videoNameView.setText(unescapeHtml(member.name))
            }
            ZohoCallLogs.d(GroupCallService.sharedInstance?.currentUserId, "GroupCallMiniSpeakersAdapter", "MyViewHolder"+".bind", "GroupcallMiniSperakerAdapter bind " + member)
            // Mute outranks speaking, but only for non-dummy members; a muted dummy member falls
            // through to the isSpeaking check. In the muted case the overlay mic icon needs video
            // on and a stream.
            if (member.audioMuted && activeMember.isDummyMember == false) {
                muteMicView.visibility = View.VISIBLE
                speakerBGView.visibility = View.GONE
                speakerIcon.visibility = View.GONE
                speakerHighlighterView.visibility = View.GONE
                if (member.videoMuted || activeMember.streamId == null) videoMuteMicView.visibility = View.GONE
                else videoMuteMicView.visibility = View.VISIBLE
            } else if (member.isSpeaking) {
                speakerBGView.visibility = View.VISIBLE
                speakerIcon.visibility = View.VISIBLE
                speakerHighlighterView.visibility = View.VISIBLE
                muteMicView.visibility = View.GONE
                videoMuteMicView.visibility = View.GONE
            } else {
                muteMicView.visibility = View.GONE
                speakerBGView.visibility = View.GONE
                speakerIcon.visibility = View.GONE
                speakerHighlighterView.visibility = View.GONE
                videoMuteMicView.visibility = View.GONE
            }

            if (member.host) {
                hostView.visibility = View.VISIBLE
            } else {
                hostView.visibility = View.GONE
            }

            // The call type is read from the global client for the current user, not from the
            // adapter's type field.
            if (ZohoCalls.getInstance(ZohoCallsCore.currentUserId).groupCallClient.groupCallType === GroupCallType.VIDEO) {
                if (!member.videoMuted) {
                    ZohoCallLogs.d(GroupCallService.sharedInstance?.currentUserId,"GroupCallMiniSpeakersAdapter", "MyViewHolder"+".bind", "GroupcallMiniSpeakeraadpater isVideoRendered and video is not muted "+member.id +" ")
                    // Parsed as (not rendered and has stream) or is current user. The local user
                    // is always shown, even with no streamId. A remote member is shown only when
                    // the flag is clear and a stream exists.
                    if (!isVideoRendered && activeMember.streamId != null || member.id == ZohoCallsCore.currentUserId) {
                        if (member.id == ZohoCallsCore.currentUserId) {
                            setVideoViewVisibility(true, member)
                            isVideoRendered = false
                        } else if (activeMember.streamId != null) {
                            setVideoViewVisibility(true, member)
                        }
                    } else setVideoViewVisibility(activeMember.streamId != null, member)
                } else {
                    ZohoCallLogs.d(GroupCallService.sharedInstance?.currentUserId,"GroupCallMiniSpeakersAdapter", "MyViewHolder"+".bind", "GroupcallMiniSpeakeraadpater isVideoRendered and video is  muted "+member.id +" ")
                    // Muted video hides the overlay and, in a video call, releases the texture
                    // view.
                    release()
                    isVideoRendered = false
                }
            } else setVideoViewVisibility(false)
            // Example: 10 members at position 5 give 5, minus 2 leaves 3, shown as "+3". With 7
            // members the result is 2 − 2 = 0, so the badge stays hidden.
            var remainingMemberCount = (GroupCallService.sharedInstance?.members ?: mutableMapOf()).size - position
            if (remainingMemberCount > 0) {
                remainingMemberCount -= 2
            }
            // Only the tile at position 5 can carry the overflow badge.
            if (position == 5 && remainingMemberCount > 0) {
                otherMembersCountView.visibility = View.VISIBLE
                otherMembersCountView.text = "+$remainingMemberCount"
                otherMembersCountView.setOnClickListener { onParticipantsCountClick(it) }
            } else {
                otherMembersCountView.visibility = View.GONE
            }
        }

        fun release() {
            // The view is hidden first, and the texture view is released only in a video call.
            setVideoViewVisibility(false)
            if (ZohoCalls.getInstance(ZohoCallsCore.currentUserId).groupCallClient.groupCallType === GroupCallType.VIDEO) videoView.release()
        }

        fun setVideoViewVisibility(visibility: Boolean, member: ZCMember? = null) {
            // Showing needs both the flag and a member; setVideoViewVisibility(true) with no
            // member hides the overlay.
            if (visibility && member != null) {
                videoView.visibility = View.VISIBLE
                videoBottomScrim.visibility = View.VISIBLE
                videoNameView.visibility = View.VISIBLE
                if (member.audioMuted) videoMuteMicView.visibility = View.VISIBLE
                else videoMuteMicView.visibility = View.GONE
                if (member.host) videoHostView.visibility = View.VISIBLE
                else videoHostView.visibility = View.GONE
            } else {
                // The video view is made INVISIBLE, so it keeps its layout space, while the other
                // overlay parts are removed with GONE.
                videoView.visibility = View.INVISIBLE
                videoMuteMicView.visibility = View.GONE
                videoHostView.visibility = View.GONE
                videoNameView.visibility = View.GONE
                videoBottomScrim.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val view = inflater.inflate(R.layout.zohocalls_item_asm_mini_speakers, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        ZohoCallLogs.d(GroupCallService.sharedInstance?.currentUserId,className, "onBindViewHolder",
            "onbind view holder withoutpayload"
        )
        // A null list skips the bind; a position outside the list throws from get.
        val activeMember = activeMembers?.get(position)
        if (activeMember != null) {
            // Clearing the flag makes bind treat this holder as having no rendered video. A remote
            // member with a stream then gets its view shown.
            holder.isVideoRendered = false
            holder.bind(context, activeMember, position)
        }
    }

    /**
     * Carries the updated active member for a partial rebind of one tile.
     */
    data class Payload(var payloadActiveMember: ZCActiveMember)

    override fun onBindViewHolder(holder: MyViewHolder, position: Int, payloads: MutableList<Any>) {
        ZohoCallLogs.d(GroupCallService.sharedInstance?.currentUserId,className, "onBindViewHolder",
            "onbind view holder with payload"
        )
        /**
         * Only the first payload is used, and it is cast straight to Payload, so any other payload
         * type throws.
         */
        val payload = if (payloads.isNotEmpty()) payloads[0] as Payload else null
        if (payload != null) {
            val member = payload.payloadActiveMember.member
            // The overlay is shown first; the bind that follows may hide it again from the
            // member's state.
            holder.setVideoViewVisibility(true, member)
            // The fresh fields are copied into the stored entry so that a later full bind sees the
            // same data.
            activeMembers?.get(position)?.streamId = payload.payloadActiveMember.streamId
            activeMembers?.get(position)?.member = member
            activeMembers?.get(position)?.isDummyMember = payload.payloadActiveMember.isDummyMember
            holder.bind(context, payload.payloadActiveMember, position)
        } else {
            // With no payloads, the base class sends the call on to the two-argument
            // onBindViewHolder.
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
