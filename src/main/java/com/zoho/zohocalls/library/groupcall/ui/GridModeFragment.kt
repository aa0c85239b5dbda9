/*
 * Shows an in-call grid of participant tiles, capped at six, plus the call controls, and reacts to
 * GroupCallService callbacks through its Observer interface. onCreateView binds the views and
 * reads currentUserId. That must happen first, because onViewCreated and every callback use it.
 * onViewCreated then registers this fragment as the observer, wires the mic, camera, end and
 * auto-hide controls, and builds the adapter over activeMembers. Callbacks post their work through
 * runOnUiThread, edit activeMembers (the list handed to GroupMembersAdapter) or rebuild it, and
 * then notify the adapter. A five-second CountDownTimer hides the toolbar and bottom bar, and a
 * tap on the background toggles them.
 */
package com.zoho.zohocalls.library.groupcall.ui

import android.app.AlertDialog
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.zoho.chat.zohocalls.getGroupCallObserver
import com.zoho.chat.zohocalls.getGroupCallType
import com.zoho.zohocalls.library.R
import com.zoho.zohocalls.library.ZohoCalls
import com.zoho.zohocalls.library.groupcall.ZCActiveMember
import com.zoho.zohocalls.library.groupcall.constants.GroupCallType
import com.zoho.zohocalls.library.groupcall.constants.MemberType
import com.zoho.zohocalls.library.groupcall.data.ZCMember
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class GridModeFragment : Fragment(), GroupCallService.Observer , GroupMembersAdapter.Observer {


    /**
     * Tiles are laid out by a Flexbox manager set in onViewCreated; the adapter is detached in
     * releaseSurfaceRenderers and reattached in onStart.
     */
    private var membersRecyclerView : RecyclerView? = null
    private var membersAdapter : GroupMembersAdapter? = null

    private var connectedToolbar : Toolbar? = null
    private var connectedView : ConstraintLayout? = null
    private var auto_hide_view : ConstraintLayout? = null
    private var bottom_control_layout : ConstraintLayout? = null

    private var conf_connected_header : ConstraintLayout? = null
    private var centernofitication_tag : ConstraintLayout? = null
    private var conf_connected_title : TextView? = null
    private var conf_connected_duration : TextView? = null
    private var conf_connected_partcip_count : TextView? = null

    private var mute_mic : ImageView? = null
    private var mute_cam : ImageView? = null
    private var end_conference : ImageView? = null

    private var participants = ArrayList<Any>()
    /**
     * Members currently given a tile, each paired with a stream id (null for audio calls or for a
     * user with no stream yet); its order is the adapter's display order.
     */
    private var activeMembers = ArrayList<ZCActiveMember>()

    /**
     * Upper bound on tiles; updateActiveMembers and onUserIn both stop adding once activeMembers
     * reaches this count.
     */
    private val allowed_members_count = 6

    // Current User Id is initialized in onCreateView
    private var currentUserId: String = ""

    /**
     * True while the controls are shown and autohideTimer is counting down; the background tap
     * handler reads it to decide between showing and hiding.
     */
    private var isautohiderunning = false

    /**
     * Fetches a participant's avatar through the group-call observer for currentUserId, passing
     * the full physical screen size and a fixed dark placeholder colour.
     */
    override fun loadMemberImage(imageView: ImageView, userID: String, userName: String, size: Int) {
        val width = Resources.getSystem().displayMetrics.widthPixels
        val height = Resources.getSystem().displayMetrics.heightPixels
        ZohoCalls.getGroupCallObserver(currentUserId)?.loadUserImage(userID,userName,imageView,width,height,Color.parseColor("#292929"))
    }

    /**
     * Same lookup as loadMemberImage for the tile background, but passes 0 as the colour argument.
     */
    override fun loadMemberBackgroundImage(imageView: ImageView, userID: String, userName: String) {
        val width = Resources.getSystem().displayMetrics.widthPixels
        val height = Resources.getSystem().displayMetrics.heightPixels
        ZohoCalls.getGroupCallObserver(currentUserId)?.loadUserBackgroundImage(userID,userName,imageView,width,height,0)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated with attachToParent false, so the fragment framework attaches the returned view
        // itself.
        val view =
            inflater.inflate(R.layout.zohocalls_fragment_grid_mode, container, false) as ViewGroup

        connectedView = view.findViewById(R.id.connectedview)
        auto_hide_view = view.findViewById(R.id.auto_hide_view)

        connectedToolbar = view.findViewById(R.id.connected_toolbar)

        conf_connected_header = view.findViewById(R.id.conference_connected_header)
        conf_connected_title = view.findViewById(R.id.conf_conncted_title)
        conf_connected_duration = view.findViewById(R.id.conf_duration)
        conf_connected_partcip_count = view.findViewById(R.id.participant_count)

        centernofitication_tag = view.findViewById(R.id.center_notification_tag)

        mute_cam = view.findViewById(R.id.cam_mute)
        mute_mic = view.findViewById(R.id.mic_mute)
        end_conference = view.findViewById(R.id.end_conf)

        bottom_control_layout = view.findViewById(R.id.bottom_layout)

        membersRecyclerView = view.findViewById(R.id.membersRecyclerView)

        // Throws IllegalStateException when the service singleton is absent, so this fragment can
        // only be created while a group call service exists.
        currentUserId = GroupCallService.sharedInstance?.currentUserId ?: throw IllegalStateException("ZohoCalls.initialize() must be called before obtaining ZohoCalls instance")

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        // Registers this fragment for the service callbacks implemented below; without it the grid
        // never updates after creation.
        GroupCallService.sharedInstance?.setObserver(this)

        // Falls back to 0 when detached; the height is used both as the toolbar's top margin and
        // in the tile-height calculation further down.
        val statusBarHeight = if (activity != null) requireActivity().getStatusBarHeight() else 0

        conf_connected_header?.visibility = View.VISIBLE
        centernofitication_tag?.visibility = View.GONE
        // Uses the call client's title when set, otherwise a generic group video call string.
        var conferenceTitle = ZohoCalls.getInstance(currentUserId).groupCallClient.title
        if(conferenceTitle == null) {
            conferenceTitle = getString(R.string.huddle_group_video_call_text)
        }
        conf_connected_title?.text = conferenceTitle
        conf_connected_partcip_count?.text =
            GroupCallService.sharedInstance?.members?.size.toString()

        // Starts the five-second countdown so the controls hide shortly after the screen opens.
        autohideTimer.start()

        connectedToolbar?.let { it.setMarginTop(statusBarHeight) }

        (activity as AppCompatActivity?)!!.setSupportActionBar(
            connectedToolbar
        )
        (activity as AppCompatActivity?)!!.supportActionBar?.setDisplayShowTitleEnabled(true)

        (activity as AppCompatActivity?)!!.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity?)!!.supportActionBar?.setHomeAsUpIndicator(
            R.drawable.zohocalls_arrow_back_white
        )

        conf_connected_header?.setOnClickListener {
            showParticipantFragment()
        }

        // Initial mic button state mirrors the service: enabled audio shows the white icon on the
        // unselected background, muted audio shows the black icon on the selected background.
        if (GroupCallService.sharedInstance?.isAudioEnabled() == true) {
            mute_mic?.setImageResource(R.drawable.zohocalls_mic_off_white)
            mute_mic?.setBackgroundResource(R.drawable.zohocalls_connected_action_unselect_bg)
        } else {
            mute_mic?.setImageResource(R.drawable.zohocalls_mic_off_black)
            mute_mic?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
        }


        // Toggles the audio track and swaps the icon pair the same way as the initial state above,
        // so the two places must stay in sync.
        mute_mic?.setOnClickListener {
            val groupCallService = GroupCallService.sharedInstance
            if (groupCallService != null) {
                if (groupCallService.isAudioEnabled()) {
                    groupCallService.setEnableAudioTrack(false)
                    mute_mic?.setImageResource(R.drawable.zohocalls_mic_off_black)
                    mute_mic?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
                } else {
                    groupCallService.setEnableAudioTrack(true)
                    mute_mic?.setImageResource(R.drawable.zohocalls_mic_off_white)
                    mute_mic?.setBackgroundResource(R.drawable.zohocalls_connected_action_unselect_bg)
                }

                // Pushes a mic payload for the user's own tile so its indicator refreshes without
                // waiting for a service callback.
                GroupCallService.sharedInstance?.members?.get(currentUserId)?.let {
                    onMicrophoneUpdated(it)
                }
            }
        }

        // Camera control is live only for video calls; for audio calls it is dimmed to half alpha
        // and made unclickable, with no listener attached.
        if (ZohoCalls.getGroupCallType(currentUserId) == GroupCallType.VIDEO) {
            mute_cam?.isClickable = true
            mute_cam?.alpha = 1f
            if (GroupCallService.sharedInstance?.isVideoEnabled() == true) {
                mute_cam?.setImageResource(R.drawable.zohocalls_videocam_off_white)
                mute_cam?.setBackgroundResource(R.drawable.zohocalls_connected_action_unselect_bg)
            } else {
                mute_cam?.setImageResource(R.drawable.zohocalls_videocam_off_black)
                mute_cam?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
            }
            mute_cam?.setOnClickListener {
                val groupCallService = GroupCallService.sharedInstance
                if (groupCallService != null) {
                    if (groupCallService.isVideoEnabled()) {
                        groupCallService.setEnableVideoTrack(false)
                        mute_cam?.setImageResource(R.drawable.zohocalls_videocam_off_black)
                        mute_cam?.setBackgroundResource(R.drawable.zohocalls_connected_action_select_bg)
                    } else {
                        groupCallService.setEnableVideoTrack(true)
                        mute_cam?.setImageResource(R.drawable.zohocalls_videocam_off_white)
                        mute_cam?.setBackgroundResource(R.drawable.zohocalls_connected_action_unselect_bg)
                    }
                    // Rebuilds the options menu after the camera toggle, since menu items may
                    // depend on whether video is on.
                    activity?.invalidateOptionsMenu()
                    // Refreshes the user's own tile with a camera payload, mirroring what the mic
                    // handler does.
                    GroupCallService.sharedInstance?.members?.get(currentUserId)?.let {
                        onCameraUpdated(it)
                    }
                }
            }
        }else{
            mute_cam?.isClickable = false
            mute_cam?.alpha = 0.5f
        }
        // Only the host, as reported by getHostId, is asked to confirm before ending; any other
        // participant leaves immediately through endCall.
        end_conference?.setOnClickListener {
            val groupCallService = GroupCallService.sharedInstance
            val hostId = groupCallService?.getHostId()
            if (hostId == currentUserId) {
                val builder =
                    AlertDialog.Builder(context, R.style.MyAlertDialogStyle_bluedark)
                builder.setTitle(getString(R.string.groupcall_endgroupcall))
                builder.setMessage(getString(R.string.groupcall_confirmendgroupcall))
                    .setPositiveButton(
                        resources.getString(R.string.groupcall_endbtn)
                    ) { _, _ ->
                        endCall()
                    }
                    .setNegativeButton(
                        getString(R.string.zohocalls_commons_cancel)
                    ) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }
                    .create()
                builder.create().show()
            } else {
                endCall()
            }
        }

        // Background tap toggle: when hidden, fade the bars in, make them visible after 200 ms and
        // restart the countdown; when shown, cancel the countdown and hide at once.
        auto_hide_view?.setOnClickListener {
            if (!isautohiderunning) {
                val fade_in: Animation =
                    AnimationUtils.loadAnimation(activity?.applicationContext, R.anim.zohocalls_anim_fade_in)
                connectedToolbar?.startAnimation(fade_in)
                bottom_control_layout?.startAnimation(fade_in)
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    connectedToolbar?.visibility = View.VISIBLE
                    bottom_control_layout?.visibility = View.VISIBLE
                }, 200)
                autohideTimer.start()
                isautohiderunning = true
            } else {
                isautohiderunning = false
                autohideTimer.cancel()
                hideTopBottomView()
            }
        }

        // Raw system metrics give the full physical screen size, not the window size, and are
        // handed to the adapter for tile sizing.
        val width = Resources.getSystem().displayMetrics.widthPixels
        var height = Resources.getSystem().displayMetrics.heightPixels

        // Adds the status bar height once, and on Android Q and later adds it a second time; for
        // example, height 2000 with a 24 px bar becomes 2024, or 2048 on Q+.
        var convertedHeight = height + statusBarHeight
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            convertedHeight += statusBarHeight
        }

        // The tile list and adapter are built only while the service exists; otherwise
        // membersAdapter stays null and the callbacks' adapter calls do nothing.
        if(GroupCallService.sharedInstance != null) {

            // Fills activeMembers before the adapter is created, so the first layout already has
            // its tiles.
            updateActiveMembers()

            membersAdapter = GroupMembersAdapter(currentUserId, width, convertedHeight, activeMembers, ZohoCalls.getGroupCallType(currentUserId))
            membersAdapter!!.observer = this
            membersRecyclerView?.setAdapter(membersAdapter)

            // Row direction with wrapping and centred justification lets tiles flow onto new rows
            // and stay centred on each row.
            val flexboxLayoutManager = FlexboxLayoutManager(context)
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            flexboxLayoutManager.justifyContent = JustifyContent.CENTER
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            membersRecyclerView?.setLayoutManager(flexboxLayoutManager)
            // Scrolling is turned off, so the grid shows only the tiles that fit the screen.
            membersRecyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
            membersRecyclerView?.isScrollContainer = false

        }

    }

    private fun showParticipantFragment() {
    }

    /**
     * Formats elapsed milliseconds as minutes and zero-padded seconds: 125000 ms gives 2 minutes
     * and 125 - 120 = 5 seconds, shown as "2:05". The participant count text is refreshed on the
     * same tick.
     */
    override fun onTimerUpdate(time: Long) {
        activity?.runOnUiThread {
            val membersCount: Int? = GroupCallService.sharedInstance?.members?.size

            conf_connected_partcip_count?.text = membersCount.toString()
            conf_connected_duration?.text = String.format(
                "%d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(time),
                TimeUnit.MILLISECONDS.toSeconds(time) -
                        TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(time)
                        )
            )
        }
    }

    /**
     * Video stream changes rebuild the whole tile list from the service state rather than using
     * the passed map, then redraw every tile.
     */
    override fun updateVideo(userStreamIdMap: LinkedHashMap<String, String>) {
        activity?.runOnUiThread {
            updateActiveMembers()
            membersAdapter?.notifyDataSetChanged()
        }
    }

    override fun updateAudio() {

    }

    override fun updateBottomControls() {
    }

    /**
     * Detaches the adapter before finishing the activity so tiles release their renderers first.
     */
    override fun onGroupCallEnded() {
        activity?.runOnUiThread {
            releaseSurfaceRenderers()
            activity?.finish()
        }
    }

    override fun updateRecordStatus() {
        TODO("Not yet implemented")
    }

    /**
     * Only audio calls add tiles one at a time here, and only while below the six-tile cap; video
     * calls get their tiles from updateActiveMembers via updateVideo.
     */
    override fun onUserIn(member: ZCMember) {
        activity?.runOnUiThread {
            val groupCallType = ZohoCalls.getGroupCallType(currentUserId)
            if (groupCallType == GroupCallType.AUDIO) {
                if (activeMembers.size < allowed_members_count) {
                    activeMembers.add(ZCActiveMember(streamId = null, member = member))
                    membersAdapter?.notifyDataSetChanged()
                }
            }
            updateParticipantUI()
        }
    }

    /**
     * Removes the leaving member's tile by id for audio calls; a member without a tile (index -1)
     * leaves the list unchanged.
     */
    override fun onUserOut(member: ZCMember) {
        activity?.runOnUiThread {
            val groupCallType = ZohoCalls.getGroupCallType(currentUserId)
            if (groupCallType == GroupCallType.AUDIO) {
                var index: Int = activeMembers.indexOfFirst {
                    (it.member.id == member.id)
                }
                if (index != -1) {
                    activeMembers.removeAt(index)
                    membersAdapter?.notifyDataSetChanged()
                }
            }
            updateParticipantUI()
        }
    }

    override fun onUserBusy(conferenceId: String, userId: String) {
        TODO("Not yet implemented")
    }

    override fun onNetworkChange(status: Boolean) {
    }

    override fun onAudioConnectionFailed() {
    }

    override fun onAudioConnectionReconnected() {

    }

    override fun onVideoConnectionFailed() {
    }

    override fun onVideoConnectionReconnected() {

    }

    override fun onScreenShareStarted() {

    }

    override fun onScreenShareEnded() {

    }

    override fun onScreenShareConnectionFailed() {
    }

    override fun onScreenShareConnectionReconnected() {

    }

    /**
     * Sends a MICROPHONE payload so the adapter can rebind just the mic indicator; getPosition
     * returning -1 means the member has no tile and nothing is redrawn.
     */
    override fun onMicrophoneUpdated(member: ZCMember) {
        activity?.runOnUiThread {
            if (GroupCallService.sharedInstance != null) {
                val payload = GroupMembersAdapter.Payload(GroupMembersAdapter.PayloadTypes.MICROPHONE)
                val position = membersAdapter?.getPosition(member) ?: -1
                if (position != -1) {
                    membersAdapter?.notifyItemChanged(position, payload)
                }
            }
        }
    }

    /**
     * A paused video only refreshes the camera part of that member's tile, using the same payload
     * and position check as the mic update.
     */
    override fun onVideoPaused(member: ZCMember) {
        activity?.runOnUiThread {
            if (GroupCallService.sharedInstance != null) {
                val payload = GroupMembersAdapter.Payload(GroupMembersAdapter.PayloadTypes.CAMERA)
                val position = membersAdapter?.getPosition(member) ?: -1
                if (position != -1) {
                    membersAdapter?.notifyItemChanged(position, payload)
                }
            }
        }
    }

    /**
     * A camera switch always concerns the local user, so the tile to refresh is looked up from the
     * member entry for currentUserId.
     */
    override fun onCameraSwitch() {
        activity?.runOnUiThread {
            if (GroupCallService.sharedInstance != null) {
                val payload = GroupMembersAdapter.Payload(GroupMembersAdapter.PayloadTypes.CAMERA)
                val position = membersAdapter?.getPosition(GroupCallService.sharedInstance?.members?.get(currentUserId)) ?: -1
                if (position != -1) {
                    membersAdapter?.notifyItemChanged(position, payload)
                }
            }
        }
    }

    override fun onCameraUpdated(member: ZCMember) {
        activity?.runOnUiThread {
            if (GroupCallService.sharedInstance != null) {
                val payload = GroupMembersAdapter.Payload(GroupMembersAdapter.PayloadTypes.CAMERA)
                val position = membersAdapter?.getPosition(member) ?: -1
                if (position != -1) {
                    membersAdapter?.notifyItemChanged(position, payload)
                }
            }
        }
    }

    /**
     * Detaching the adapter from the RecyclerView is the only release step here; onStart puts it
     * back if the fragment becomes visible again.
     */
    private fun releaseSurfaceRenderers() {
        membersRecyclerView?.setAdapter(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // The camera switch item is consumed with no action in this fragment.
            R.id.zohocalls_menu_item_cam_switch -> return true
            R.id.zohocalls_menu_item_participants -> {
                showParticipantFragment()
                return true
            }
        }
        return false
    }

    /**
     * Asks the service to resume video in the foreground and reattaches the adapter if
     * releaseSurfaceRenderers had detached it.
     */
    override fun onStart() {
        super.onStart()
        GroupCallService.sharedInstance?.unMuteVideoOnForeground()
        if(membersRecyclerView?.adapter == null)
            membersRecyclerView?.adapter = membersAdapter
    }

    /**
     * Pauses outgoing video while in the background and cancels the countdown so onFinish cannot
     * run against a stopped fragment.
     */
    override fun onStop() {
        super.onStop()
        GroupCallService.sharedInstance?.muteVideoOnBackground()
        autohideTimer.cancel()
    }

    /*actions for activeMembers list update*/
    private fun updateActiveMembers()
    {
        // Rebuilds from scratch on each call, so tiles are always derived from the current service
        // members and streams.
        activeMembers.clear()


        // Falls back to an empty map when the service is gone, which leads straight to the final
        // fallback below.
        val groupMembers = GroupCallService.sharedInstance?.members ?: LinkedHashMap()

        // Audio calls take members in map order; the return@forEach acts as a skip, so members
        // past the sixth are ignored.
        if (ZohoCalls.getGroupCallType(currentUserId) == GroupCallType.AUDIO) {
            groupMembers?.forEach { (userId: String, u: ZCMember) ->

                if (activeMembers.count() == allowed_members_count) return@forEach

                activeMembers.add(ZCActiveMember(streamId = null, member = u))
            }
        } else {
            // Video calls walk the user-to-stream map instead, so only users with a stream get a
            // tile.
            val userStreamIdMap = GroupCallService.sharedInstance?.userStreamIdMap ?: LinkedHashMap()
            if(userStreamIdMap.size > 0) {
                var hasSelf = false
                // For example, with seven streams and the user's own stream seventh: five active
                // members fill slots one to five, the self check then adds the user without a
                // stream, and the remaining streams are skipped at six.
                userStreamIdMap?.forEach { (userId: String, streamId: String) ->
                    if (activeMembers.count() == allowed_members_count) return@forEach

                    // hasSelf is set from the stream map even if the user's own member entry is
                    // not ACTIVE and so was not added.
                    if(userId == currentUserId) hasSelf = true

                    val groupMember = groupMembers[userId]
                    // Members that are not ACTIVE are skipped even though they have a stream.
                    if(groupMember?.memberType == MemberType.ACTIVE) {
                        activeMembers.add(ZCActiveMember(streamId = streamId, member = groupMember!!))
                    }

                    // keep the last slot for the current user when no stream of theirs was seen yet
                    if(activeMembers.count() == allowed_members_count - 1 && !hasSelf) {
                        // This relies on members containing currentUserId; the !! throws
                        // otherwise.
                        val currentGroupMember = groupMembers[currentUserId]
                        activeMembers.add(ZCActiveMember(streamId = null, member = currentGroupMember!!))
                    }
                }

            }
        }

        // Guarantees at least one tile: with no eligible members or streams, the local user is
        // shown alone with no stream. This also needs currentUserId in members.
        if (activeMembers.count() == 0) {
            val currentGroupMember = groupMembers[currentUserId]
            activeMembers.add(ZCActiveMember(streamId = null, member = currentGroupMember!!))
        }

    }

    /**
     * Runs for 5000 ms in 100 ms ticks; each tick re-asserts the running flag, and finishing hides
     * the bars and clears it.
     */
    private val autohideTimer: CountDownTimer = object : CountDownTimer(5000, 100) {
        override fun onTick(millisUntilFinished: Long) {
            isautohiderunning = true
        }

        override fun onFinish() {
            hideTopBottomView()
            isautohiderunning = false
        }
    }

    /**
     * Fades out only the bars that are visible, then sets both to INVISIBLE after 200 ms.
     * INVISIBLE keeps their layout space, so tiles do not shift.
     */
    private fun hideTopBottomView() {

        var fade_out = AnimationUtils.loadAnimation(context, R.anim.zohocalls_anim_fade_out);
        if (bottom_control_layout != null && bottom_control_layout!!.visibility == View.VISIBLE) {
            bottom_control_layout!!.startAnimation(fade_out)
        }

        if (connectedToolbar != null && connectedToolbar!!.visibility == View.VISIBLE) {
            connectedToolbar!!.startAnimation(fade_out)
        }

        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            connectedToolbar?.visibility = View.INVISIBLE
            bottom_control_layout?.visibility = View.INVISIBLE
        }, 200)
    }


    override fun showParticipants() {
        TODO("Not yet implemented")
    }

    override fun onFocusModeUpdated() {
        TODO("Not yet implemented")
    }

    override fun onRestrictUnMute(unmuteRestricted: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onPhoneAudioUpdated() {
        TODO("Not yet implemented")
    }

    private fun updateParticipantUI() {
    }

    /**
     * Closes the service session, detaches the tiles and finishes the host activity. It is reached
     * directly by non-hosts and through the confirmation dialog by the host.
     */
    fun endCall() {
        val groupCallService = GroupCallService.sharedInstance
        groupCallService?.closeSession()
        releaseSurfaceRenderers()
        activity?.finish()
    }


}
