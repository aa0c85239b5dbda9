package com.zoho.zohocalls.library.groupcall.ui

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.otaliastudios.zoom.ZoomLayout
import com.zoho.chat.zohocalls.getGroupCallType2
import com.zoho.cliq.avlibrary.callsCore.ZCVideoTextureView
import com.zoho.zohocalls.library.R
import com.zoho.zohocalls.library.ZohoCalls
import com.zoho.zohocalls.library.groupcall.data.ZCMember

/**
 * Active-speaker layout for a group call. It shows one stage player, a local preview and a
 * horizontal strip of mini speakers. It listens for GroupCallService events only between onStart
 * and onStop.
 */
class ActiveSpeakerModeFragment : Fragment(), GroupCallService.Observer {
    private lateinit var bundle: Bundle
    private var localPlayer: LocalPlayer? = null
    private var stagePlayer: VideoPlayer? = null
    private var miniPlayerLayout: Group? = null
    private var zohoCallsMiniSpeakersRecyclerView: RecyclerView? = null
    private var zohoCallsMiniSpeakersAdapter: GroupCallMiniSpeakersAdapter? = null
    private var isMigratedCall: Boolean = false

    private var screenShareParentLayout: FrameLayout? = null
    private var screenShareZoomLayout: ZoomLayout? = null
    private var screenShareView: ZCVideoTextureView? = null
    private var screenShareName: TextView? = null
    private var screenShareIcon: ImageView? = null
    private var screenShareProgressBar: ProgressBar? = null

    private var toolbar: Toolbar? = null
    private var toolbarLayout: ConstraintLayout? = null
    private var toolbarTitle: TextView? = null
    private var toolbarDuration: TextView? = null
    private var toolbarParticipantCount: TextView? = null
    private var yetToJoinTextView: TextView? = null
    private var joiningLoader: ProgressBar? = null

    private var reconnectionLayout: ConstraintLayout? = null
    private var reconnectionTextView: TextView? = null
    private var reconnectionProgressBar: ProgressBar? = null
    private var noNetworkIconView: ImageView? = null

    private var muteCameraButton: ImageView? = null
    private var audioSpeakerButton: ConstraintLayout? = null
    private var audioSpeakerIcon: ImageView? = null
    private var muteMicButton: ImageView? = null
    private var endCallButton: ImageView? = null

    private var bottomControlsScrim: View? = null
    private var connectedViewScrim: View? = null
    private var bottomControlsView: ConstraintLayout? = null
    private var raiseHandLayout: ConstraintLayout? = null
    private var raiseHandTextView: TextView? = null
    private var raiseHandIcon: ImageView? = null
    private var silentModeEndButtonView: ImageView? = null
    private var raiseHandProgressBar: ProgressBar? = null
    private var recordingLayout: CardView? = null
    private var currentUserId: String = ""
    private var downArrowIcon: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws a NullPointerException if the fragment has no arguments or no nested "bundle"
        // entry. onCreateView reads the lateinit bundle, so a missing entry fails here first.
        bundle = arguments?.getBundle("bundle")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.zohocalls_fragment_active_speaker, container, false)
        val viewGroup = view as ViewGroup

        // Defaults to false when the flag is absent from the bundle.
        isMigratedCall = bundle.getBoolean("isMigratedCall", false)

        yetToJoinTextView = viewGroup.findViewById(R.id.zohocalls_asm_yet_to_join)
        joiningLoader = viewGroup.findViewById(R.id.zohocalls_asm_progress_bar)

        stagePlayer = VideoPlayer(viewGroup)

        miniPlayerLayout = viewGroup.findViewById(R.id.zohocalls_group_asm_mini_view)

        zohoCallsMiniSpeakersRecyclerView =
            viewGroup.findViewById(R.id.zohocalls_asm_mini_speakers_recyclerview)

        // The adapter is only created when the fragment has a context. The call type is null when
        // there is no service instance or no current user id.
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

        // Always shows the overscroll effect, even when the strip's content fits on screen.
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

        // Resources.getSystem() reports the whole display's metrics, not this window's.
        val displayWidth = Resources.getSystem().displayMetrics.widthPixels
        val displayHeight = Resources.getSystem().displayMetrics.heightPixels

        // The screen-share area spans the full display width and the display height minus
        // dipToPixels(116).
        screenShareParentLayout?.layoutParams = (FrameLayout.LayoutParams(
            displayWidth,
            displayHeight - dipToPixels(116)
        ))

        val service = GroupCallService.sharedInstance

        // finish() only asks the activity to close; this method keeps running.
        if (service == null) {
            activity?.finish()
        }

        // Reads the instance again, so a null service throws IllegalStateException here instead of
        // returning a view.
        currentUserId = GroupCallService.sharedInstance?.currentUserId ?: throw IllegalStateException("ZohoCalls.initialize() must be called before obtaining ZohoCalls instance")

        return viewGroup
    }

    override fun onStart() {
        super.onStart()
        // Video is unmuted on start and muted again in onStop, so the camera is not sent while the
        // screen is not visible.
        GroupCallService.sharedInstance?.unMuteVideoOnForeground()
        // The observer is registered after the view exists, so callbacks can touch the bound
        // views.
        GroupCallService.sharedInstance?.setObserver(this)
        updateView()
        handleSilentModeControls()
    }

    override fun onStop() {
        super.onStop()
        GroupCallService.sharedInstance?.muteVideoOnBackground()
        controlsHideTimer.cancel()
        // Clearing the observer stops further callbacks from updating this stopped fragment.
        GroupCallService.sharedInstance?.setObserver(null)
        hideAllPlayers()
    }

    override fun onTimerUpdate(runningTime: Long) {
        // Callbacks can arrive on any thread, so view changes are posted to the UI thread. If the
        // fragment has no activity, the update is dropped.
        activity?.runOnUiThread {
            toolbarDuration?.outlinedText = runningTime.timeInMillisToString(true)
        }
    }

    /**
     * This only forwards the busy event as a local broadcast and changes no view here. Nothing is
     * sent when there is no context.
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

    override fun onUserIn(member: ZCMember) {
        // The participant list is read on the callback thread. The posted block then uses that
        // snapshot for both the count and the adapter.
        val participants = getParticipants()
        activity?.runOnUiThread {
            toolbarParticipantCount?.outlinedText = participants.size.numberPrefix()
            zohoCallsMiniSpeakersAdapter?.updateList(participants)
        }
    }

    override fun onUserOut(member: ZCMember) {
        val participants = getParticipants()
        activity?.runOnUiThread {
            toolbarParticipantCount?.outlinedText = participants.size.numberPrefix()
            zohoCallsMiniSpeakersAdapter?.updateList(participants)
        }
    }

    override fun onRestrictUnMute(unmuteRestricted: Boolean) {
        activity?.runOnUiThread {
            updateView()
        }
    }

    override fun onVideoConnectionFailed() {
        activity?.runOnUiThread {
            // This network state lives on GroupCallUtil rather than in this fragment, so it
            // persists beyond this view.
            GroupCallUtil.videoNetworkInformation = GroupCallUtil.VIDEO_CONNECTION_FAILED
            handleNetworkInformation()
            hideAllPlayers()
            updateView()
        }
    }

    override fun onMicrophoneUpdated(member: ZCMember) {
        activity?.runOnUiThread {
            // Any member's microphone update hides the yet-to-join text.
            yetToJoinTextView?.gone()
            updateView()
        }
    }

    override fun onFocusModeUpdated() {
        activity?.runOnUiThread {
            // Players are hidden before updateView so that it starts from a cleared state.
            hideAllPlayers()
            updateView()
        }
    }

    override fun onPhoneAudioUpdated() {
        activity?.runOnUiThread {
            muteMicButton?.handleProximityFilter()
            handleAudioButton()
        }
    }

    override fun onScreenShareStarted() {
        // Vibration runs on the callback thread, outside the UI post. It still happens when the
        // fragment has no activity.
        hapticVibrate()
        activity?.runOnUiThread {
            hideAllPlayers()
            updateView()
        }
    }

    override fun onScreenShareEnded() {
        hapticVibrate()
        activity?.runOnUiThread {
            hideAllPlayers()
            updateView()
        }
    }

    override fun onScreenShareConnectionFailed() {
        activity?.runOnUiThread {
            GroupCallUtil.screenShareNetworkInformation = GroupCallUtil.SCREEN_SHARE_CONNECTION_FAILED
            handleScreenShareNetworkInformation()
            hideAllPlayers()
            updateView()
        }
    }

    override fun onScreenShareConnectionReconnected() {
        activity?.runOnUiThread {
            GroupCallUtil.screenShareNetworkInformation = GroupCallUtil.SCREEN_SHARE_NO_NETWORK_MESSAGE
            handleScreenShareNetworkInformation()
            hideAllPlayers()
            updateView()
        }
    }

    override fun onVideoConnectionReconnected() {
        activity?.runOnUiThread {
            GroupCallUtil.videoNetworkInformation =
                GroupCallUtil.VIDEO_CONNECTED_MESSAGE
            handleNetworkInformation()
            hideAllPlayers()
            updateView()
        }
    }

    override fun onVideoPaused(member: ZCMember) {
        activity?.runOnUiThread {
            hideAllPlayers()
            updateView()
        }
    }

    override fun onNetworkChange(status: Boolean) {
        activity?.runOnUiThread {
            handleNetworkInformation()
        }
    }

    override fun onGroupCallEnded() {
        activity?.runOnUiThread {
            endCall()
        }
    }

    /**
     * Only the participants item is handled here. Returning false for any other item lets the host
     * handle it.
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
}
