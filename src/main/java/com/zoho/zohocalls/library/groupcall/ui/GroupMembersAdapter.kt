/*
 * Shows one tile per active call member in a RecyclerView laid out by a flexbox manager. A full
 * bind first sizes the tile from the member count, the tile's position and tWidth/tHeight. It then
 * runs bind, which picks the caption, video visibility, connecting spinner and host icon from the
 * member's flags, the call type and the shared GroupCallService state, and hands avatar loading to
 * the observer. Partial updates arrive as Payload objects: CAMERA repeats bind without resizing,
 * and MICROPHONE calls only updateMicrophone. A tile's video view is released on detach, on
 * recycle and in most branches where bind hides it.
 */
package com.zoho.zohocalls.library.groupcall.ui

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexboxLayoutManager
import com.zoho.cliq.avlibrary.callsCore.ZCVideoView
import com.zoho.zohocalls.library.R
import com.zoho.zohocalls.library.groupcall.ZCActiveMember
import com.zoho.zohocalls.library.groupcall.constants.GroupCallType
import com.zoho.zohocalls.library.groupcall.data.ZCMember

class GroupMembersAdapter(currentUserId: String, tWidth: Int, tHeight: Int, activeMembers: ArrayList<ZCActiveMember>, type: GroupCallType?) : RecyclerView.Adapter<GroupMembersAdapter.MyViewHolder>() {

    /**
     * Supplies the avatar and background images; while it is null, bind leaves both image views as
     * they were.
     */
    var observer: Observer? = null
    val handler: Handler = Handler(Looper.getMainLooper())
    var currentUserId: String = currentUserId
    /**
     * Held by reference, not copied, so edits made through this list change getItemCount and
     * binding and must be paired with RecyclerView notify calls.
     */
    var activeMembers: ArrayList<ZCActiveMember> = activeMembers
    /**
     * Tile dimensions in pixels, as layout params use them, read on each full bind; changing them
     * affects only tiles bound afterwards.
     */
    var tWidth: Int = tWidth
    var tHeight: Int = tHeight
    val type: GroupCallType? = type

    override fun getItemCount() = activeMembers.size

    /**
     * Linear scan matching by member id that returns the index of the first match, or 0 when
     * nothing matches, which looks the same as a match at index 0.
     */
    fun getPosition(member: ZCMember?) : Int{
        var i = 0;
        activeMembers.forEach {
            if (it.member.id == member?.id){
                return i
            }
            else{
                i += 1;
            }
        }
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflate: View =
            LayoutInflater.from(parent.context).inflate(R.layout.zohocalls_item_groupcall, parent, false)
        return MyViewHolder(inflate)
    }

    /**
     * Releases the video view when the tile leaves the window; onViewRecycled releases it again as
     * the holder returns to the pool, so a reused holder starts with its video view released.
     */
    override fun onViewDetachedFromWindow(holder: MyViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.videoView.release()
    }

    override fun onViewRecycled(holder: MyViewHolder) {
        super.onViewRecycled(holder)
        holder.videoView.release()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var videoView: ZCVideoView = itemView.findViewById(R.id.video_view)
        var memberInfoParent: ConstraintLayout = itemView.findViewById(R.id.video_info_view)
        var memberBlurBg: ImageView = itemView.findViewById(R.id.remote_user_blur_bg)
        var hostIcon: ImageView = itemView.findViewById(R.id.host_icon)
        var micStatusView: ImageView = itemView.findViewById(R.id.remote_mic_mute)
        var memberImageView: ImageView = itemView.findViewById(R.id.remote_user_image)
        var memberNameView: TextView = itemView.findViewById(R.id.remote_user_name)
        var connectingProgressBar: ProgressBar =
            itemView.findViewById(R.id.remote_connecting_progressbar)

        fun bind(activeMember: ZCActiveMember) {
            // Reset first because holders are reused; only the remote no-stream branch turns the
            // spinner back on.
            connectingProgressBar.visibility = View.GONE
            // The local user's tile: on hold it shows the hold caption and no video; otherwise
            // video shows only in a VIDEO call with local video enabled.
            if (activeMember.member.id == currentUserId) {
                val groupCallService = GroupCallService.getSharedInstance()
                if (groupCallService?.isCallOnHold == true) {
                    memberNameView.setText(R.string.zohocalls_groupcall_on_hold)
                    videoView.visibility = View.GONE
                    videoView.release()
                } else {
                    memberNameView.setText(R.string.group_call_commons_you)
                    if (type == GroupCallType.VIDEO) {
                        if (GroupCallService.getSharedInstance()?.isVideoEnabled() == true) {
                            videoView.visibility = View.VISIBLE
                        } else {
                            videoView.visibility = View.GONE
                            videoView.release()
                        }
                    } else {
                        videoView.visibility = View.GONE
                        videoView.release()
                    }
                }
            } else {
                // Remote tiles: paused video overrides everything else. In a VIDEO call, a missing
                // streamId means the member is still connecting, so the spinner shows and the
                // video view is hidden but not released. With a stream, muted video is hidden and
                // released.
                if (activeMember.member.videoPaused) {
                    memberNameView.setText(R.string.zohocalls_groupcall_video_paused)
                    videoView.visibility = View.GONE
                    videoView.release()
                } else {
                    memberNameView.setText(activeMember.member.name)
                    if (type == GroupCallType.VIDEO) {
                        if (activeMember.streamId != null) {
                            if (!activeMember.member.videoMuted) {
                                videoView.visibility = View.VISIBLE
                            } else {
                                videoView.visibility = View.GONE
                                videoView.release()
                            }
                        } else {
                            videoView.visibility = View.GONE
                            connectingProgressBar.visibility = View.VISIBLE
                        }
                    } else {
                        videoView.visibility = View.GONE
                        videoView.release()
                    }
                }
            }
            // Set in both branches so a recycled tile does not keep a previous member's host icon.
            if (activeMember.member.host) {
                hostIcon.setVisibility(View.VISIBLE)
            } else {
                hostIcon.setVisibility(View.GONE)
            }

            updateMicrophone(activeMember)

            observer?.loadMemberImage(
                memberImageView,
                activeMember.member.id,
                activeMember.member.name,
                72
            )
            observer?.loadMemberBackgroundImage(
                memberBlurBg,
                activeMember.member.id,
                activeMember.member.name
            )
        }

        fun updateMicrophone(activeMember: ZCActiveMember) {
        }
    }

    /**
     * Sizing applies only when the item has flexbox layout params; flexGrow 2 with STRETCH lets
     * tiles fill leftover line space. With tWidth 1080 and tHeight 1920, one member fills the
     * parent and two stack at full width and 960 high. Three give two 540 by 960 tiles plus a
     * full-width third at position 2, four make a 540 by 960 grid, and five or more use 540 by 640
     * tiles.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val params = holder.itemView.layoutParams

        val itemCount = this.activeMembers.size

        if(params is FlexboxLayoutManager.LayoutParams) {
            params.flexGrow = 2f
            params.alignSelf = AlignItems.STRETCH
            when (itemCount) {
                1 -> {
                    params.height = MATCH_PARENT
                    params.width = MATCH_PARENT
                }
                2 -> {
                    params.height = tHeight / 2
                    params.width = MATCH_PARENT
                }
                3 -> {
                    params.height = tHeight / 2
                    if (position == 2) {
                        params.width = MATCH_PARENT
                    } else {
                        params.width = tWidth / 2
                    }
                }
                4 -> {
                    params.height = tHeight / 2
                    params.width = tWidth/2
                }
                else -> {
                    params.height = tHeight / 3
                    params.width = tWidth/2
                }
            }
        }

        val remoteUser = activeMembers[position]
        holder.bind(remoteUser)
    }

    /**
     * Only the first payload is read, and it must be a Payload. MICROPHONE and CAMERA skip tile
     * sizing; VIDEO_SET and an empty payload list fall through to the base class, which runs the
     * full onBindViewHolder above.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int, payloads: MutableList<Any>) {
        if(payloads.isNotEmpty()){
            val param = payloads[0] as Payload
            val remoteUser = activeMembers[position]
            when (param.type) {
                PayloadTypes.MICROPHONE -> {
                    holder.updateMicrophone(remoteUser)
                    return
                }
                PayloadTypes.CAMERA -> {
                    holder.bind(remoteUser)
                    return
                }
                else -> {}
            }
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Change hint delivered as a RecyclerView payload; type selects how much of the tile is
     * rebound.
     */
    data class Payload(var type: PayloadTypes, var value: Boolean? = false)

    enum class PayloadTypes{
        MICROPHONE,
        CAMERA,
        VIDEO_SET
    }

    interface Observer {
        /**
         * @param imageView the user avatar image view
         * @param userID the id of the user to fetch the avatar for
         * @param userName the name of the user
         * @param size the size of the avatar
         */
        fun loadMemberImage(imageView: ImageView, userID: String, userName: String, size: Int)

        /**
         * @param imageView the user avatar image view
         * @param userID the id of the user to fetch the avatar for
         * @param userName the name of the user
         */
        fun loadMemberBackgroundImage(imageView: ImageView, userID: String, userName: String)
    }
}
