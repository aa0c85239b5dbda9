package com.zoho.zohocalls.library.groupcall.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.zohocalls.getGroupCallObserver
import com.zoho.cliq.avlibrary.callsCore.ZohoCallsCore
import com.zoho.zohocalls.library.R
import com.zoho.zohocalls.library.ZohoCalls
import com.zoho.zohocalls.library.groupcall.ZCActiveMember
import com.zoho.zohocalls.library.groupcall.ZohoCallLogs
import com.zoho.zohocalls.library.groupcall.constants.MemberType
import com.zoho.zohocalls.library.groupcall.data.ZCMember

class ActiveSpeakerModeFragment : Fragment(), GroupCallService.Observer {

    private var className = "ActiveSpeakerModeFragment"

    private var currentUserId = ""
    private var bottomControlsView: ConstraintLayout? = null
    private var bottomControlsScrim: View? = null
    private var connectedViewScrim: View? = null
    private var toolbar: Toolbar? = null
    private var localPlayer: LocalPlayer? = null
    private var stagePlayer: VideoPlayer? = null
    private var miniPlayerLayout: Group? = null
    private var yetToJoinTextView: TextView? = null
    private var joiningLoader: ProgressBar? = null
    private var reconnectionLayout: ConstraintLayout? = null
    private var controlsHideTimerRunning = false
    private var mParticipantLastClickTime: Long = 0
    private var zohoCallsMiniSpeakersAdapter: GroupCallMiniSpeakersAdapter? = null

    private fun onControlsTempViewClick() {
        ZohoCallLogs.d(
            GroupCallService.sharedInstance?.currentUserId,
            className,
            "onViewCreated",
            "zzohocalls_asm_control_temp_view click"
        )
        // Controls toggle only once the current user is present in members.
        if (GroupCallService.sharedInstance?.members?.get(currentUserId) != null) {
            showHideControlsView()
        }
    }

    private fun onScreenShareParentLayoutClick() {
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

    private fun onControlsScrimClick() {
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

    private fun updateAudioCallback() {
        updateView()
    }

    private fun updateAudioCallView(members: LinkedHashMap<String, ZCMember>) {

        val frameLayout = localPlayer?.view
        frameLayout?.visibility = View.GONE

        // With no members, the host sees neither loader nor players, while others see the joining
        // loader.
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

            // Holds the members map's monitor for the whole build so the map is read under one
            // lock.
            synchronized(members) {
                val mList = mutableListOf<ZCActiveMember>()
                val defaultActiveSpeaker = GroupCallService.sharedInstance?.audioActiveSpeakers ?: ArrayList()
                // The active speaker is the first entry of audioActiveSpeakers. If that list is
                // empty, the first key in the map's insertion order is used (set in the loop
                // below).
                var activeSpeaker = if (defaultActiveSpeaker.size > 0) defaultActiveSpeaker[0] else null
                members.forEach { (key, value) ->
                    if (activeSpeaker == null) activeSpeaker = key
                    // The active speaker is left out here and inserted at index 0 afterwards, so
                    // it leads the list whatever its audioWeight.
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
                // Loudest first; the active speaker is not part of this ordering.
                val sortedList = mList.sortedWith(compareByDescending { it.member.audioWeight }).toMutableList()
                // If the chosen active speaker is not in members, this stays null and nobody is
                // forced to the front.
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


                // Keeps at most seven entries, indices 0 to 6. For example, 10 sorted members give
                // 7 and 3 members give 3. An empty list gives the empty range 0..-1.
                var newSortedList =
                    sortedList.slice(IntRange(0, if (sortedList.size > 7) 6 else sortedList.size - 1))

                // During screen share this starts true, so the mini player row is always shown.
                // Otherwise it turns true only once a second entry exists.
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

                    // Only index 0 goes to the stage, and only when screen sharing is off.
                    val shouldSpotLight =
                        !(GroupCallService.sharedInstance?.isScreenSharingEnabled
                            ?: false) && index == 0
                    if (shouldSpotLight) {
                        stagePlayer?.visibility = View.VISIBLE
                        stagePlayer?.render(zcActiveMember)
                    }
                }
                // Without screen share, the first entry is already on stage, so the mini row gets
                // the rest. For example, 7 entries give 6 minis. With screen share, the mini row
                // takes everyone except a 7th entry, so it also stops at 6.
                if (!(GroupCallService.sharedInstance?.isScreenSharingEnabled == true)) {
                    clone.removeAt(0)
                } else {
                    if (newSortedList.size == 7) {
                        clone.removeAt(6)
                    }
                }

                zohoCallsMiniSpeakersAdapter?.render(clone)

                // Releases the stage player during screen share or when the capped list is empty.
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

    private fun removeRemainingViews(from: Int) {
        if (GroupCallService.sharedInstance?.isScreenSharingEnabled == true) {
            stagePlayer?.visibility = View.GONE
            stagePlayer?.release()
        } else {
            if (from == 0) {
                stagePlayer?.visibility = View.GONE
                stagePlayer?.release()
            }
        }
    }

    private fun updateBottomControlsCallback() {
        handleSilentModeControls()
        handleReconnectingUI()
    }

    private fun updateParticipantUI(list: ArrayList<Any>) {
        val intent = Intent("update_participants")
        intent.putExtras(Bundle().apply {
            putSerializable("p_list", list)
        })
        // The broadcast stays in-process and is skipped when detached.
        context?.let {
            LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
        }
    }

    private fun unescapeHtml(escapedText: String?): String? {
        return if (escapedText == null) {
            null
        } else {
            // Replacements run innermost first, with &amp; after the others. So "&amp;lt;" ends as
            // "&lt;" but "&amp;#39;" ends as "'". A null input returns null.
            MiscHelpers.regexReplace(
                "&#39;",
                MiscHelpers.regexReplace(
                    "&amp;",
                    MiscHelpers.regexReplace(
                        "&apos;",
                        MiscHelpers.regexReplace(
                            "&quot;",
                            MiscHelpers.regexReplace(
                                "&gt;",
                                MiscHelpers.regexReplace("&lt;", escapedText, "<"),
                                ">"
                            ),
                            "\""
                        ),
                        "'"
                    ),
                    "&"
                ),
                "'"
            )
        }
    }

    private fun showHideControlsView() {
        // Acts as a toggle. The first tap fades controls in, applies visibility 200 ms later and
        // starts the auto-hide timer. The next tap cancels the timer and hides them.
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

    private fun showParticipantFragment() {
        // Ignores taps within 1000 ms of the last one. elapsedRealtime is monotonic, so wall-clock
        // changes do not affect this.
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
        // No dialog is shown when the fragment has no context or fragmentManager.
        fragmentManager?.let { fragment?.show(it, "") }
    }

    private fun renderUserDP(userImage: ImageView?, zuid: String, userName: String, size: Int) {
        userImage?.let {
            getGroupCallObserver(ZohoCalls.Companion, currentUserId)?.loadUserImage(
                zuid,
                userName,
                it,
                size,
                size,
                Color.parseColor("#292929")
            )
        }
    }

    companion object {
        fun newInstance(bundle: Bundle): ActiveSpeakerModeFragment {
            val fragment = ActiveSpeakerModeFragment()
            // Callers' arguments are nested under the "bundle" key, not merged into arguments.
            fragment.arguments = Bundle().apply { putBundle("bundle", bundle) }
            return fragment
        }
    }
}
