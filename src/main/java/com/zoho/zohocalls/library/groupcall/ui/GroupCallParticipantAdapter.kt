/*
 * Shows a group call's participants in a RecyclerView whose backing list mixes Int section markers
 * (HOST, PARTICIPANT, YET_TO_JOIN) with GroupCallParticipant rows. getItemViewType turns the
 * markers into header view types and treats everything else as MEMBERS. onCreateViewHolder
 * inflates a matching holder, and onBindViewHolder fills it. Theme, dark mode, avatars and profile
 * opening go through the observer that getGroupCallObserver returns for currentUserId. Ring state
 * is read from ParticipantsFragment's static helpers, and ring taps are passed to callBacks.
 * Callers replace the data with changeParticipantList and redraw rows with refreshView.
 */
package com.zoho.zohocalls.library.groupcall.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.zohocalls.getGroupCallObserver
import com.zoho.zohocalls.library.R
import com.zoho.zohocalls.library.ZohoCalls
import com.zoho.zohocalls.library.groupcall.GroupCallRingUtil
import com.zoho.zohocalls.library.groupcall.model.GroupCallParticipant
import java.util.ArrayList
import java.util.Objects
import kotlin.jvm.internal.Ref

/**
 * Ring controls appear only when hostId equals currentUserId. Because currentUserId is non-null, a
 * null hostId never matches, so no ring controls are shown.
 */
class GroupCallParticipantAdapter(private val context: Context, private val currentUserId: String, private val hostId: String?, private val callBacks: GroupCallListCallBacks) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These values serve both as RecyclerView view types and as the Int markers stored in the
         * list. MEMBERS is never matched against a list item; it is the fallback type for anything
         * that is not one of the other three markers.
         */
        const val YET_TO_JOIN = 25
        const val PARTICIPANT = 26
        const val HOST = 27
        const val MEMBERS = 28

        // Targets of ParticipantClickListener: the same actions as the row and ring-all click handlers.
        internal fun onParticipantClick(adapter: GroupCallParticipantAdapter, payload: Any?, view: View?) {
            // Any payload that is not a GroupCallParticipant, including null, makes this cast
            // throw.
            val participant = payload as GroupCallParticipant
            // If no observer is registered for currentUserId, the safe call makes the click do
            // nothing.
            ZohoCalls.getGroupCallObserver(adapter.currentUserId)?.openUserProfileView(
                adapter.currentUserId,
                participant.userId,
                participant.userName
            )
        }

        internal fun onRingAllClick(adapter: GroupCallParticipantAdapter, isAlreadyRing: Ref.BooleanRef, view: View?) {
            // The flag is read when the click happens, so it reflects the last value written into
            // the shared ref, not the value it had when the listener was made.
            adapter.callBacks.onRingAllUsers(
                isAlreadyRing.element
            )
        }
    }

    /**
     * Holds Int section markers and GroupCallParticipant entries in display order. While it is
     * null the adapter reports zero items.
     */
    private var participantsList: ArrayList<Any>? = null
    private var activeCount: Int = 0

    /**
     * Returns a tinted copy of a drawable resource. If loading or tinting throws, it returns
     * whatever was assigned so far, which is null when getDrawable gave null, and
     * setImageDrawable(null) then clears the icon.
     */
    private fun changeDrawableColor(drawableId: Int, newColor: Int): Drawable? {
        var drawable: Drawable? = null
        try {
            drawable = ContextCompat.getDrawable(context, drawableId)
            // mutate() lets the colour filter apply to this instance only, so other users of the
            // same resource keep their own tint.
            drawable!!.mutate()
            // SRC_IN keeps the drawable's shape and paints its non-transparent pixels in newColor.
            drawable.colorFilter = PorterDuffColorFilter(newColor, PorterDuff.Mode.SRC_IN)
        } catch (ex: java.lang.Exception) {
            Log.getStackTraceString(ex)
        }

        return drawable
    }


    /**
     * Keeps the caller's list reference rather than copying it. Later edits to that list reach the
     * screen only after another notify call.
     */
    fun changeParticipantList(newList: ArrayList<Any>?, participantsCount: Int) {
        activeCount = participantsCount
        participantsList = newList
        Objects.toString(newList)
        // Every visible row is rebound, so all ring and header states are recomputed.
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return participantsList?.size ?: 0
    }

    /**
     * For example, the list [27, host, 26, p1, 25, p2] yields HOST, MEMBERS, PARTICIPANT, MEMBERS,
     * YET_TO_JOIN, MEMBERS. Any other Int also gets MEMBERS, so it receives a
     * ParticipantViewHolder that neither bind branch fills.
     */
    override fun getItemViewType(position: Int): Int {
        var type = MEMBERS
        val member = participantsList?.get(position)
        if (member is Int) {
            if (member == YET_TO_JOIN) {
                type = YET_TO_JOIN
            } else if (member == HOST) {
                type = HOST
            } else if (member == PARTICIPANT) {
                type = PARTICIPANT
            }
        }

        return type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var participant = participantsList?.get(position)
        when {
            // A row is bound only when the item and the holder types agree. Holders are recycled,
            // so each optional view has its visibility set on every bind.
            participant is GroupCallParticipant && holder is ParticipantViewHolder -> {
                // The listener is replaced on each bind so that it captures this row's
                // participant.
                holder.participantsViewParent.setOnClickListener {
                    ZohoCalls.getGroupCallObserver(currentUserId)?.openUserProfileView(
                        currentUserId,
                        participant.userId,
                        participant.userName
                    )
                }
                val username = participant.userName
                // Dark mode is checked on every bind, so a theme change shows after the rows are
                // rebound.
                if (ZohoCalls.getGroupCallObserver(currentUserId)?.isDarkMode() == true) {
                    holder.participantName.setTextColor(context.resources.getColor(R.color.zohocalls_participants_header_darkmode))
                } else {
                    holder.participantName.setTextColor(context.resources.getColor(R.color.zohocalls_participants_header_lighmode))
                }
                // The current user's own row shows the localized "you" string instead of their
                // name.
                if (participant.userId == currentUserId) {
                    holder.participantName.text =
                        context.resources?.getString(R.string.zohocalls_groupcall_sender_you)
                } else {
                    holder.participantName.text = username
                }
                holder.guestTextView.visibility = View.GONE
                // The description line may be overwritten below by ring status text when the host
                // is viewing a participant who has not joined.
                if (!participant.description.isNullOrEmpty()) {
                    holder.participantSubText.visibility = View.VISIBLE
                    if (ZohoCalls.getGroupCallObserver(currentUserId)?.isDarkMode() == true) {
                        holder.participantSubText.setTextColor(context.resources.getColor(R.color.zohocalls_participants_subtext_darkmode))
                    } else {
                        holder.participantSubText.setTextColor(context.resources.getColor(R.color.zohocalls_participants_subtext_lightmode))
                    }
                    holder.participantSubText.text = participant.description
                } else {
                    holder.participantSubText.visibility = View.GONE
                }
                if (participant.host) {
                    holder.hostIcon.visibility = View.VISIBLE
                } else {
                    holder.hostIcon.visibility = View.GONE
                }
                // The avatar loads only when a theme colour is available. Otherwise the recycled
                // ImageView keeps its previous image.
                val themeColor = ZohoCalls.getGroupCallObserver(currentUserId)?.getThemeColor()
                // The avatar size is 52 dp in pixels, using the system display density; at density
                // 2.75 that is 143 px for both width and height.
                if (themeColor != null) {
                    // image size is 52dp converted to pixels
                    ZohoCalls.getGroupCallObserver(currentUserId)?.loadUserImage(
                        participant.userId,
                        participant.userName,
                        holder.participantPhoto,
                        (Resources.getSystem().displayMetrics.density * 52).toInt(),
                        (52 * Resources.getSystem().displayMetrics.density).toInt(),
                        themeColor
                    )
                }
                // The icon is hidden first so that rows outside the host/not-joined case never
                // show a stale ring icon.
                holder.ringingIcon.visibility = View.GONE
                // yet to join and host viewing
                if (!participant.joined && hostId == currentUserId) {
                    // The ref is shared between the state branches and the click listener. It
                    // becomes true when the row shows an active ring, so onRingUser is told a ring
                    // is already out.
                    val isAlreadyRing = Ref.BooleanRef()

                    // Ring-all status takes precedence over any individual ring state for this
                    // user.
                    if (ParticipantsFragment.isRingAllApplicable(participant.userId)) {
                        val ringState = ParticipantsFragment.getRingAllTimeOutState()
                        // The theme colour is the default for ring text. The no-response case
                        // overrides it with the muted subtext colour.
                        ZohoCalls.getGroupCallObserver(currentUserId)?.getThemeColor()?.let {
                            holder.participantSubText.setTextColor(it)
                        }
                        holder.participantSubText.visibility = View.VISIBLE
                        // When ring-all has timed out with no response, the row shows muted text
                        // and no icon, and isAlreadyRing stays false.
                        if (ringState == GroupCallRingUtil.TimeoutType.NO_RESPONSE_TIMEOUT) {
                            holder.ringingIcon.visibility = View.GONE
                            if (ZohoCalls.getGroupCallObserver(currentUserId)?.isDarkMode() == true) {
                                holder.participantSubText.setTextColor(context.resources.getColor(R.color.zohocalls_participants_subtext_darkmode))
                            } else {
                                holder.participantSubText.setTextColor(context.resources.getColor(R.color.zohocalls_participants_subtext_lightmode))
                            }
                            holder.participantSubText.text =
                                context.resources?.getString(R.string.zohocalls_groupcall_ring_noresponse)
                        } else {
                            isAlreadyRing.element = true
                            holder.participantSubText.visibility = View.VISIBLE
                            holder.ringingIcon.visibility = View.VISIBLE
                            holder.participantSubText.text =
                                context.resources?.getString(R.string.zohocalls_groupcall_ringing_text)
                            // The decline icon is tinted with the decline colour. If tinting
                            // fails, the icon is visible but empty.
                            holder.ringingIcon.setImageDrawable(
                                context.resources?.getColor(R.color.zohocalls_participants_decline)?.let {
                                    changeDrawableColor(
                                        R.drawable.zohocalls_decline,
                                        it
                                    )
                                }
                            )
                        }
                    } else if (ParticipantsFragment.isRingingPresent(participant.userId)) {
                        // If this user has an individual ring, the ring icon is shown only while
                        // that ring is still active.
                        holder.ringingIcon.visibility = View.GONE
                        ZohoCalls.getGroupCallObserver(currentUserId)?.getThemeColor()?.let {
                            holder.participantSubText.setTextColor(it)
                        }
                        // NO_RESPONSE uses the muted colour. BUSY keeps the theme colour set just
                        // above. Every other state counts as still ringing.
                        when (val ringState = ParticipantsFragment.getRingingState(participant.userId)) {
                            GroupCallRingUtil.TimeoutType.NO_RESPONSE_TIMEOUT -> {
                                holder.participantSubText.visibility = View.VISIBLE
                                if (ZohoCalls.getGroupCallObserver(currentUserId)?.isDarkMode() == true) {
                                    holder.participantSubText.setTextColor(context.resources.getColor(R.color.zohocalls_participants_subtext_darkmode))
                                } else {
                                    holder.participantSubText.setTextColor(context.resources.getColor(R.color.zohocalls_participants_subtext_lightmode))
                                }
                                holder.participantSubText.text =
                                    context.resources?.getString(R.string.zohocalls_groupcall_noresponse)
                            }
                            GroupCallRingUtil.TimeoutType.BUSY_TIMEOUT -> {
                                holder.participantSubText.visibility = View.VISIBLE
                                holder.participantSubText.text =
                                    context.resources?.getString(R.string.zohocalls_groupcall_busy)
                            }
                            else -> {
                                isAlreadyRing.element = true
                                holder.participantSubText.visibility = View.VISIBLE
                                holder.ringingIcon.visibility = View.VISIBLE
                                holder.participantSubText.text =
                                    context.resources?.getString(R.string.zohocalls_groupcall_ringing_text)
                                holder.ringingIcon.setImageDrawable(
                                    context.resources?.getColor(R.color.zohocalls_participants_decline)?.let {
                                        changeDrawableColor(
                                            R.drawable.zohocalls_decline,
                                            it
                                        )
                                    }
                                )
                            }
                        }
                    } else {
                        // With no ring in progress, the accept icon is shown in the theme colour.
                        // Without an observer or theme colour, the drawable is null and the icon
                        // stays visible but blank.
                        isAlreadyRing.element = false
                        holder.ringingIcon.visibility = View.VISIBLE
                        holder.ringingIcon.setImageDrawable(
                            ZohoCalls.getGroupCallObserver(currentUserId)?.getThemeColor()?.let {
                                changeDrawableColor(
                                    R.drawable.zohocalls_accept,
                                    it
                                )
                            }
                        )
                    }

                    // Passes the user and whether a ring is already active, as decided by the
                    // branch above.
                    holder.ringingIcon.setOnClickListener {
                        callBacks.onRingUser(
                            participant.userId,
                            isAlreadyRing.element
                        )
                    }
                }
            }
            // Header text depends on which marker the item holds. Any item that is neither HOST
            // nor PARTICIPANT, YET_TO_JOIN included, gets the yet-to-join heading.
            holder is SectionHeaderViewHolder -> {
                when {
                    participant != null && participant == HOST -> {
                        (holder).textView.text =
                            context.resources?.getString(R.string.zohocalls_groupcall_host)
                        // Header views are reused across the three header types, so ring-all must
                        // be hidden explicitly for headers that have no ring-all action.
                        holder.ringAllText.visibility = View.GONE
                    }
                    participant != null && participant == PARTICIPANT -> {
                        (holder).textView.text =
                            context.resources?.getString(R.string.zohocalls_groupcall_menu_participants)
                        holder.ringAllText.visibility = View.GONE
                    }
                    else -> {
                        (holder).textView.text =
                            context.resources?.getString(R.string.zohocalls_groupcall_yet_to_join)
                        holder.ringAllText.visibility = View.GONE
                        // Only the host gets the ring-all / cancel-all toggle on the yet-to-join
                        // header.
                        if (hostId == currentUserId) {
                            holder.ringAllText.visibility = View.VISIBLE
                            if (ZohoCalls.getGroupCallObserver(currentUserId)?.isDarkMode() == true) {
                                holder.ringAllText.setTextColor(context.resources.getColor(R.color.zohocalls_participants_header_darkmode))
                            } else {
                                holder.ringAllText.setTextColor(context.resources.getColor(R.color.zohocalls_participants_header_lighmode))
                            }
                            val isAlreadyRing = Ref.BooleanRef()
                            // The label and the flag come from
                            // ParticipantsFragment.isRingAllPresent when the row is bound. The
                            // header must be rebound for the label to follow later ring changes.
                            if (ParticipantsFragment.isRingAllPresent()) {
                                isAlreadyRing.element = true
                                holder.ringAllText.text =
                                    context.resources?.getString(R.string.zohocalls_groupcall_cancel_all)
                            } else {
                                isAlreadyRing.element = false
                                holder.ringAllText.text =
                                    context.resources?.getString(R.string.zohocalls_groupcall_ring_all)
                            }
                            holder.ringAllText.setOnClickListener {
                                callBacks.onRingAllUsers(
                                    isAlreadyRing.element
                                )
                            }
                        } else {
                            holder.ringAllText.visibility = View.GONE
                        }
                    }
                }
                // Applied after every header branch, so all three header kinds share the same
                // title colour.
                if (ZohoCalls.getGroupCallObserver(currentUserId)?.isDarkMode() == true) {
                    (holder).textView.setTextColor(context.resources.getColor(R.color.zohocalls_participants_header_darkmode))
                } else {
                    (holder).textView.setTextColor(context.resources.getColor(R.color.zohocalls_participants_header_lighmode))
                }
            }
        }
    }

    /**
     * Looks up the row's views once per holder. The init colours are dark-mode defaults that each
     * bind replaces. A null context makes the !! throw during construction.
     */
    class ParticipantViewHolder(context: Context?, v: View) : RecyclerView.ViewHolder(v) {
        var participantsViewParent: ConstraintLayout
        var participantPhoto: ImageView
        var hostIcon: ImageView
        var guestTextView: TextView
        var participantName: TextView
        var participantSubText: TextView
        var ringingIcon: ImageView

        init {
            participantsViewParent = v.findViewById(R.id.zohocalls_participants_parent)
            participantPhoto = v.findViewById(R.id.participant_photo)
            hostIcon = v.findViewById(R.id.host_icon)
            guestTextView = v.findViewById(R.id.guest_text_view)
            participantName = v.findViewById(R.id.participant_name)
            participantSubText = v.findViewById(R.id.participant_subtext)
            ringingIcon = v.findViewById(R.id.ringing_icon)
            participantName.setTextColor(context?.resources!!.getColor(R.color.zohocalls_participants_header_darkmode))
            participantSubText.setTextColor(context.resources.getColor(R.color.zohocalls_participants_subtext_darkmode))
        }
    }

    /**
     * The ring-all text colour is set once from the theme when the holder is created; it is not
     * updated when the holder is rebound. Without an observer, the layout's own colour stays.
     */
    class SectionHeaderViewHolder(currentUserId: String, v: View) : RecyclerView.ViewHolder(v) {
        var textView: TextView = v.findViewById(R.id.yet_to_join)
        var ringAllText: TextView = v.findViewById(R.id.ring_all)

        init {
            ZohoCalls.getGroupCallObserver(currentUserId)?.let {
                val themeColor = it.getThemeColor()
                ringAllText.setTextColor(themeColor)
            }
        }
    }

    /**
     * All three header types share the item_yet_to_join layout, and their text is set only at bind
     * time. Every other view type gets a participant row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            YET_TO_JOIN -> {
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_yet_to_join, parent, false)
                SectionHeaderViewHolder(currentUserId, itemView)
            }
            PARTICIPANT -> {
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_yet_to_join, parent, false)
                SectionHeaderViewHolder(currentUserId, itemView)
            }
            HOST -> {
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_yet_to_join, parent, false)
                SectionHeaderViewHolder(currentUserId, itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_groupcall_participant, parent, false)
                ParticipantViewHolder(context, itemView)
            }
        }
    }

    /**
     * A null or empty userId rebinds everything. Otherwise, each position whose participant has
     * that userId is refreshed, so duplicate entries are all updated and an unknown id refreshes
     * nothing.
     */
    fun refreshView(userId: String?) {
        if (userId.isNullOrEmpty()) {
            notifyDataSetChanged()
        } else {
            participantsList?.size?.let {
                for (index in 0 until it) {
                    participantsList!![index].let { member ->
                        if (member is GroupCallParticipant) {
                            if (member.userId == userId) {
                                notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }
    }
}
