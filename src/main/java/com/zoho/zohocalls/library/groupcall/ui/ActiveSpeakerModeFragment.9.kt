package com.zoho.zohocalls.library.groupcall.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.zoho.chat.zohocalls.getGroupCallType2
import com.zoho.cliq.avlibrary.callsCore.ZCVideoTextureView
import com.zoho.zohocalls.library.R
import com.zoho.zohocalls.library.ZohoCalls
import com.zoho.zohocalls.library.groupcall.ZCActiveMember
import com.zoho.zohocalls.library.groupcall.ZohoCallLogs
import com.zoho.zohocalls.library.groupcall.constants.GroupCallType
import com.zoho.zohocalls.library.groupcall.data.ZCMember
import java.util.LinkedHashMap

class ActiveSpeakerModeFragment : Fragment(), GroupCallService.Observer{
    private lateinit var bundle : Bundle
    private var className : String = "ActiveSpeakerModeFragment"

    private var connectedViewScrim : View? = null
    private var toolbar: Toolbar? = null
    private var toolbarLayout: ConstraintLayout? = null
    private var toolbarTitle: TextView? = null
    private var toolbarDuration: TextView? = null
    private var toolbarParticipantCount: TextView? = null

    private var recordingLayout: CardView? = null

    private var muteMicButton : ImageView? = null
    private var muteCameraButton : ImageView? = null
    private var endCallButton : ImageView? = null

    private var screenShareParentLayout: FrameLayout? = null

    private var currentUserId : String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        // If the client has no title, the generic huddle video call string is used.
        var title = ZohoCalls.getInstance(currentUserId).groupCallClient.title

        if (title == null){
            title = getString(R.string.huddle_group_video_call_text)
        }

        toolbarTitle?.text = unescapeHtml(title)
        // The duration label starts at zero.
        toolbarDuration?.text = getCallTimer(0)

        GroupCallService.sharedInstance?.let {
            it.members?.let {
                // An empty member list still shows "1". If the service or its member list is null,
                // the count is left unchanged.
                toolbarParticipantCount?.text = if(it.size > 0) it.size.toString() else "1"
            }
        }

        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.zohocalls_arrow_back_white)

        // The second argument tells the shared listener which control fired. Each view here gets
        // its own code.
        toolbarLayout?.setOnClickListener(ActiveSpeakerActionClickListener(this, 0))

        view.findViewById<View>(R.id.zohocalls_asm_control_temp_view)?.setOnClickListener(ActiveSpeakerActionClickListener(this, 1))

        screenShareParentLayout?.setOnClickListener(ActiveSpeakerActionClickListener(this, 2))
        connectedViewScrim?.setOnClickListener(ActiveSpeakerActionClickListener(this, 3))

        controlsHideTimer.start()

        if (GroupCallService.sharedInstance?.isRecordingEnabled == true) {
            recordingLayout?.visibility = View.VISIBLE
        } else {
            recordingLayout?.visibility = View.GONE
        }

        // Audio enabled shows the white icon on the unselected background. Muted shows the black
        // icon on the selected one.
        if (GroupCallService.sharedInstance?.isAudioEnabled == true) {
            muteMicButton?.setImageResource(R.drawable.zohocalls_mic_off_white)
            muteMicButton?.setBackgroundResource(R.drawable.zohocalls_connected_action_unselect_bg)
        } else {
            muteMicButton?.setImageResource(R.drawable.zohocalls_mic_off_black)
            muteMicButton?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
        }
        muteMicButton?.setOnClickListener(ActiveSpeakerActionClickListener(this, 4))

        // The listener is still attached, but the button stops taking clicks. Nothing here makes
        // it clickable again.
        if (GroupCallService.sharedInstance?.isUnMuteRestricted == true) {
            muteMicButton?.isClickable = false
        }

        // The camera toggle exists only in video calls. Otherwise it is hidden and gets no
        // listener.
        if(getGroupCallType2(ZohoCalls, currentUserId) == GroupCallType.VIDEO) {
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
     * Tile for the local user's own video inside the given card.
     */
    inner class LocalPlayer(var view: CardView) {
        private var videoView: ZCVideoTextureView = view.findViewById(R.id.zohocalls_asm_local_texture_view)
        private var videoMuteMicView: ImageView = view.findViewById(R.id.zohocalls_asm_local_video_mic_mute)
        private var videoHostView: ImageView = view.findViewById(R.id.zohocalls_asm_local_video_host)
        fun release() {
            // The texture view is released only in video calls.
            if (ZohoCalls.getInstance(currentUserId).groupCallClient.groupCallType == GroupCallType.VIDEO) {
                videoView.release()
            }
        }

        /**
         * Muting video releases the texture view and hides the whole card. Unmuting only makes the
         * texture view visible, so the card's own visibility must be restored elsewhere.
         */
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
     * Observer callbacks are posted to the UI thread. When the fragment has no activity, the
     * update is dropped.
     */
    override fun updateRecordStatus() {
        activity?.runOnUiThread(ActiveSpeakerActionRunnable(this, 20))
    }

    /**
     * The map is not read here. The runnable refreshes the video tiles itself.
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
         * When isVisible is true but activeMemberInfo is null, the placeholder branch runs.
         */
        private fun setVideoViewVisibility(isVisible: Boolean, activeMemberInfo: ZCMember? = null) {
            if (isVisible && activeMemberInfo != null) {
                // INVISIBLE keeps the background's space in the layout, unlike GONE.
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
                // With no member info, the host badge keeps its current visibility.
                if (activeMemberInfo != null) {
                    if (activeMemberInfo.host) {
                        hostView.visibility = View.VISIBLE
                    } else {
                        hostView.visibility = View.GONE
                    }
                }
                // The texture view is made INVISIBLE rather than GONE, so it keeps its layout
                // space.
                videoView.visibility = View.INVISIBLE
                videoMuteMicView.visibility = View.GONE
                videoHostView.visibility = View.GONE
                videoNameView.visibility = View.GONE
                videoBottomScrim.visibility = View.GONE
            }
        }

        /**
         * Applies one visibility to every view of the stage tile, placeholder and video views
         * alike.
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
         * Resets this player so the next render() starts from scratch. No member is passed, so
         * hostView is left as it was.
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

            // A different member in this player must render again even if the stream id matches
            // the last one.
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
                    // Re-render when the stream changed or was never rendered. The local user's
                    // tile always takes this path, so its texture view is released on every
                    // render.
                    if (streamId != activeMember.streamId || !isVideoRendered || userId == currentUserId) {
                        streamId = activeMember.streamId
                        // isVideoRendered only becomes true with a non-null stream, so a member
                        // without a stream id is retried on the next render.
                        if(streamId != null) {
                            isVideoRendered = true
                        }
                        // The own tile switches to the video layout right away, with the member's
                        // mute and host badges.
                        if(userId == currentUserId) {
                            setVideoViewVisibility(true, memberInfo)
                            videoView.release()
                        } else if (streamId != null){
                            setVideoViewVisibility(false)
                            videoView.release()
                        }
                    } else {
                        // The same stream is already rendered, so only the overlay badges are
                        // refreshed.
                        setVideoViewVisibility(true, memberInfo)
                    }
                } else {
                    // release() clears streamId and userId, so once video is unmuted the next
                    // render treats the member as new.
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
    override fun showParticipants() {
        showParticipantFragment()
    }

    companion object {
        /**
         * The caller's bundle is nested under the "bundle" key of the fragment arguments.
         */
        fun newInstance(bundle: Bundle): ActiveSpeakerModeFragment {
            val args = Bundle()
            args.putBundle("bundle", bundle)
            val fragment = ActiveSpeakerModeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
