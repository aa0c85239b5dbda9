/*
 * Renders the call history list as a ListAdapter with three row kinds: header rows, call rows, and
 * a trailing loading row. submitList represents the loading row as a null item and adds it
 * whenever the view model says the end has not been reached. For each call row, onBindViewHolder
 * asks fetchCallDetail to turn the CallsDataWithHeader into display values: name, direction icon
 * and tint, time, and quick-action kind. It then picks an avatar from the callee id or the chat
 * id. Tapping a row moves the shared expandedCall to it and rebinds only the affected rows. An
 * expanded row shows buttons that start ChatActivity or CallsInfoActivity, or place a call.
 */
package com.zoho.chat.calls.ui.recyclerviewAdapter

import com.zoho.chat.adapter.inflateView
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.bumptech.glide.Glide
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.audiovideocall.CallHandler
import com.zoho.chat.calls.ui.info.CallsInfoActivity
import com.zoho.chat.calls.ui.viewmodels.CallsViewModel
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.utils.ChatQueryUtils
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.chat.zohocalls.CallController
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.domain.entities.getCalendarDate
import com.zoho.cliq.chatclient.calendar.domain.entities.getDateText
import com.zoho.cliq.chatclient.calls.domain.entities.CallStatusType
import com.zoho.cliq.chatclient.calls.domain.entities.CallTabType
import com.zoho.cliq.chatclient.calls.domain.entities.CallTypes
import com.zoho.cliq.chatclient.calls.domain.entities.CallsDataWithHeader
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isAudioCallEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isVideoCallEnabled
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.utils.CalendarUtility
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.ThreadUtil
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil

/**
 * userCallId is compared with each call's calleeId to tell incoming from outgoing calls, so it
 * must be the id the call records use for the current user. callsViewModel supplies the loader
 * flags and the selected tab.
 */
class CallsRecyclerViewAdapter(
    private val userCallId:String,
    private val callsViewModel: CallsViewModel
): ListAdapter<CallsDataWithHeader, RecyclerView.ViewHolder>(difUtil) {
    /**
     * The one call row drawn expanded, or null when all rows are collapsed. It is matched with ==
     * against list items, so after a new list arrives it stays expanded only if an equal item is
     * still present.
     */
    private var expandedCall: CallsDataWithHeader? = null
    /**
     * Written only by the row click handler, to remember which row must be rebound to collapse
     * when another row is expanded.
     */
    private var previouslyExpandedCall: CallsDataWithHeader? = null
    /**
     * Read once when the adapter is built and reused for colours, fonts, image loading and calls.
     */
    val currentUser: CliqUser = CommonUtil.getCurrentUser()
    /**
     * Suffix for a row that groups repeated calls; a count of 3 yields a space followed by (3).
     */
    private val callCountFormat = " (%d)"
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder: header rows
     * use 1, call rows 0 and the loading row 2.
     */
    private val headerView = 1
    private var callView = 0
    private val loadingView = 2
    companion object{
        /**
         * The quick action of a collapsed row (dispatched through MultiArgClickListener kind 6):
         * audio and screen-share rows place an audio call, video rows a video call, meetings open
         * their info screen.
         */
        @JvmStatic
        fun onCallDetailsClick(call: CallDetails, adapter: CallsRecyclerViewAdapter, context: Context, callItem: CallsDataWithHeader, view: View) {
            // Same dispatch as the collapsed row's quick-action listener in onBindViewHolder.
            // fetchCallDetail gives meeting and broadcast rows the meeting type as audioOrVideo,
            // so they fall to the else branch.
            when (call.audioOrVideo) {
                CallTypes.AudioCall.type -> adapter.makeCall(context, callItem, false)
                CallTypes.VideoCall.type -> adapter.makeCall(context, callItem, true)
                else -> adapter.openMeetingInfoActivity(context, callItem)
            }
        }

        /**
         * Diff rules ListAdapter applies when a new list is submitted; an old and a new entry
         * count as the same item only when they are equal by ==, that is by CallsDataWithHeader's
         * equals.
         */
        val difUtil = object : DiffUtil.ItemCallback<CallsDataWithHeader>(){
            override fun areItemsTheSame(oldItem: CallsDataWithHeader, newItem: CallsDataWithHeader): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: CallsDataWithHeader,
                newItem: CallsDataWithHeader
            ): Boolean {
                // When both entries carry call data, matching call ids mean unchanged content.
                // Otherwise the header strings decide, which is the case for header rows.
                return if(oldItem.data != null && newItem.data !=  null) {
                    oldItem.data?.id == newItem.data?.id
                }else{
                    oldItem.header == newItem.header
                }
            }
        }
    }

    /**
     * Builds the display values for one row from its call data and the current user's id; it runs
     * on every bind, and nothing is cached. Meetings and broadcasts return early. Other calls
     * split into incoming (this user was the callee, so the caller is shown) and outgoing (the
     * callee is shown). Both direct-call branches then share the type and icon step at the end.
     * Status codes pick the direction icon and whether tintColor is red or tertiary.
     */
    private fun fetchCallDetail(userCallId: String, call: CallsDataWithHeader): CallDetails {
        // Starts from blank strings and zeros; each branch below overwrites the fields the row
        // uses.
        val callDetail = CallDetails("","",0,"",0,"","","","")
        // Null when the item has no call data; only call-row holders reach this method, so header
        // and loading entries never do.
        callDetail.callDay = call.data?.let { getCalendarDate(it.startTime).getDateText(MyApplication.getAppContext(),false,false) }
        // Audio meetings, video meetings and broadcasts take this branch. They show their title
        // rather than a person's name and always use the neutral tint. This branch never assigns
        // calleeId, leaving the value the constructor gave it.
        if(call.data?.type == CallTypes.AudioMeeting.type || call.data?.type ==CallTypes.VideoMeeting.type || call.data?.type == CallTypes.Broadcast.type){
            callDetail.tintColor = "tertiary"
            callDetail.profile = call.data?.title ?: ""
            // Both meeting kinds collapse to the Meeting type; anything else reaching here is a
            // broadcast.
            callDetail.callType = if(call.data?.type == CallTypes.AudioMeeting.type){
                CallTypes.Meeting.type
            }else if(call.data?.type == CallTypes.VideoMeeting.type){
                CallTypes.Meeting.type
            }else{
                CallTypes.Broadcast.type
            }
            // The icon shows the medium: video meetings and broadcasts get the camera, audio
            // meetings the handset.
            callDetail.callStatus = if(call.data?.type == CallTypes.VideoMeeting.type){
                R.drawable.ic_outline_videocam_24
            }else if(call.data?.type == CallTypes.AudioMeeting.type){
                R.drawable.ic_outline_call_24
            }else{
                R.drawable.ic_outline_videocam_24
            }

            // With the meeting type here, the collapsed quick-action button opens the meeting info
            // screen instead of placing a call, and the button shows the info icon.
            callDetail.audioOrVideo = CallTypes.Meeting.type
            callDetail.callIcon = R.drawable.ic_outline_info_24
            callDetail.callTime = call.data?.let { CalendarUtility.getTimeIn12HrsFormat(it.startTime) }
            return callDetail
        } else if(call.data?.calleeId == userCallId) {
            callDetail.profile = call.data?.callerName.toString()
            callDetail.calleeId = call.data?.callerId
            // Ended or connected calls count as answered and canceled shows the declined icon.
            // Every other status code is shown as missed.
            callDetail.callStatus = if(call.data?.statusCode == CallStatusType.CallEnd.type || call.data?.statusCode == CallStatusType.CallConnected.type){
                R.drawable.ic_outline_call_received_24
            }else if(call.data?.statusCode == CallStatusType.CallCanceled.type){
                R.drawable.ic_outline_call_declined_24
            }else{
                R.drawable.ic_baseline_call_missed_24
            }
            // Only answered incoming calls stay neutral; canceled and missed incoming calls are
            // tinted red.
            callDetail.tintColor = if(call.data?.statusCode == CallStatusType.CallEnd.type || call.data?.statusCode == CallStatusType.CallConnected.type){
                "tertiary"
            }else if(call.data?.statusCode == CallStatusType.CallCanceled.type){
                "red"
            }else{
                "red"
            }
        }else{
            // Outgoing call: the row names and pictures the person who was called.
            callDetail.profile = call.data?.calleeName.toString()
            callDetail.calleeId = call.data?.calleeId

            // Canceled or declined outgoing calls get the canceled icon. Every other status,
            // answered or not, keeps the plain outgoing icon.
            callDetail.callStatus =  if(call.data?.statusCode == CallStatusType.CallEnd.type || call.data?.statusCode == CallStatusType.CallConnected.type){
                R. drawable.ic_baseline_call_made_24
            }else if(call.data?.statusCode == CallStatusType.CallCanceled.type || call.data?.statusCode == CallStatusType.CallDeclined.type){
                R.drawable.ic_baseline_call_canceled_24
            }else{
                R. drawable.ic_baseline_call_made_24
            }

            // Red marks only canceled or declined outgoing calls. An unanswered outgoing call
            // stays neutral, unlike an unanswered incoming one.
            callDetail.tintColor = if(call.data?.statusCode == CallStatusType.CallEnd.type || call.data?.statusCode == CallStatusType.CallConnected.type){
                "tertiary"
            }else if(call.data?.statusCode == CallStatusType.CallCanceled.type || call.data?.statusCode == CallStatusType.CallDeclined.type){
                "red"
            }else{
                "tertiary"
            }
        }

        // Shared by both person-to-person branches, since meetings and broadcasts have already
        // returned.
        callDetail.callType = CallTypes.DirectCall.type
        // Screen shares get the handset icon and the audio type, like audio calls. Every type not
        // matched here falls to the video icon and type.
        if(call.data?.type == CallTypes.AudioCall.type){
            callDetail.audioOrVideo = CallTypes.AudioCall.type
            callDetail.callIcon = R.drawable.ic_outline_call_24
            callDetail.callTime = call.data?.let { CalendarUtility.getTimeIn12HrsFormat(it.startTime) }
        }else if(call.data?.type == CallTypes.ScreenShare.type){
            callDetail.audioOrVideo = CallTypes.AudioCall.type
            callDetail.callIcon = R.drawable.ic_outline_call_24
            callDetail.callTime = call.data?.let { CalendarUtility.getTimeIn12HrsFormat(it.startTime) }
        }else{
            callDetail.callIcon = R.drawable.ic_outline_videocam_24
            callDetail.audioOrVideo = CallTypes.VideoCall.type
            callDetail.callTime = call.data?.let {CalendarUtility.getTimeIn12HrsFormat(it.startTime)}
        }

        return callDetail
    }

    /**
     * Does nothing if the loader is already hidden. Otherwise it clears the flag in the view model
     * and rebinds the last position, which is the trailing loading row when one is present, so
     * that row's bind hides the ProgressBar.
     */
    fun changeLoadingState(){
        if(callsViewModel.isLoaderVisible.value == true){
            callsViewModel.changeLoaderState(false)
            notifyItemChanged(itemCount-1)
        }
    }
    /**
     * Includes the trailing null loading entry when submitList added one.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }
    /**
     * getItem returns null only for the loading entry added by submitList. A non-empty header
     * marks a header row, and everything else is a call row.
     */
    override fun getItemViewType(position: Int): Int {
        return if(getItem(position) == null){
            loadingView
        }else if(!currentList[position].header.isNullOrEmpty()){
            headerView
        }else{
            callView
        }
    }
    /**
     * Dispatches on the holder's class rather than the view type. Holders are reused for different
     * rows, so every style, visibility and listener is set again here; anything left from an
     * earlier row would otherwise stay.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        if (holder is HeaderViewHolder) {
            holder.header.text = currentList[position].header
            holder.header.visibility = View.VISIBLE
            holder.header.setBackgroundColor(ViewUtil.getAttributeColor(context, R.attr.windowbackgroundcolor))
            holder.header.setTextColor(ViewUtil.getAttributeColor(context, R.attr.text_Secondary))
            ViewUtil.setFont(currentUser,holder.header, FontUtil.getTypeface("Roboto-Medium"))
        } else if (holder is CallsViewHolder) {

            // callItem is captured by the click listeners set below, so each listener acts on the
            // item bound here, not on a later position.
            val callItem = currentList[position]
            val call = fetchCallDetail(userCallId, currentList[position])
            holder.textView.text = call.profile
            // Colours, fonts and backgrounds are reapplied on every bind. This also undoes the
            // dimmed chat text colours that guest rows and chat-less meetings set further down.
            holder.callType.setColorFilter(Color.parseColor(ColorConstants.getAppColor(currentUser)))
            holder.callInfo.imageTintList = ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(currentUser)))
            holder.chatIcon.background = ContextCompat.getDrawable(context,R.drawable.expanded_button)
            holder.callIcon.background = ContextCompat.getDrawable(context,R.drawable.expanded_button)
            holder.videoIcon.background = ContextCompat.getDrawable(context,R.drawable.expanded_button)
            holder.callInfo.background = ContextCompat.getDrawable(context,R.drawable.expanded_button)
            holder.meetingMember.background = ContextCompat.getDrawable(context,R.drawable.expanded_button)
            holder.meetInfo.background = ContextCompat.getDrawable(context,R.drawable.expanded_button)
            holder.textChat.setTextColor(ViewUtil.getAttributeColor(context, R.attr.text_Secondary))
            holder.textAudio.setTextColor(ViewUtil.getAttributeColor(context, R.attr.text_Secondary))
            holder.textVideo.setTextColor(ViewUtil.getAttributeColor(context, R.attr.text_Secondary))
            holder.textInfo.setTextColor(ViewUtil.getAttributeColor(context, R.attr.text_Secondary))
            holder.textMeetMember.setTextColor(ViewUtil.getAttributeColor(context, R.attr.text_Secondary))
            holder.textMeetInfo.setTextColor(ViewUtil.getAttributeColor(context, R.attr.text_Secondary))
            holder.textMeetChat.setTextColor(ViewUtil.getAttributeColor(context, R.attr.text_Secondary))
            ViewUtil.setFont(currentUser,holder.textChat, FontUtil.getTypeface("Roboto-Medium"))
            ViewUtil.setFont(currentUser,holder.textAudio, FontUtil.getTypeface("Roboto-Medium"))
            ViewUtil.setFont(currentUser,holder.textVideo, FontUtil.getTypeface("Roboto-Medium"))
            ViewUtil.setFont(currentUser,holder.textInfo, FontUtil.getTypeface("Roboto-Medium"))
            ViewUtil.setFont(currentUser,holder.textMeetChat, FontUtil.getTypeface("Roboto-Medium"))
            ViewUtil.setFont(currentUser,holder.textMeetMember, FontUtil.getTypeface("Roboto-Medium"))
            ViewUtil.setFont(currentUser,holder.textMeetInfo, FontUtil.getTypeface("Roboto-Medium"))
            ViewUtil.setFont(currentUser,holder.callTime, FontUtil.getTypeface("Roboto-Regular"))
            holder.meetInfo.imageTintList = ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(currentUser)))
            holder.callIcon.imageTintList = ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(currentUser)))
            holder.videoIcon.imageTintList = ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(currentUser)))
            holder.chatIcon.imageTintList = ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(currentUser)))
            holder.meetingChat.imageTintList = ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(currentUser)))
            holder.meetingMember.imageTintList = ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(currentUser)))
            holder.call.setBackgroundColor(ViewUtil.getAttributeColor(context, R.attr.windowbackgroundcolor))
            holder.callTime.setTextColor(ViewUtil.getAttributeColor(context, R.attr.text_Secondary))
            holder.textView.setTextColor(ViewUtil.getAttributeColor(context, R.attr.text_Primary1))
            ViewUtil.setFont(currentUser,holder.textView, FontUtil.getTypeface("Roboto-Medium"))
            ViewUtil.setFont(currentUser,holder.callCount, FontUtil.getTypeface("Roboto-Medium"))
            holder.callCount.setTextColor(ViewUtil.getAttributeColor(context, R.attr.text_Secondary))
            holder.meetingChat.background = ContextCompat.getDrawable(context,R.drawable.expanded_button)
            // A row with a non-empty calleeId loads that user's photo, with a letter placeholder
            // built from the shown name. Rows without one use the chat-based avatars in the else
            // branch.
            if(call.calleeId != null && call.calleeId?.isNotEmpty() == true ) {
                val url = CliqImageUrls.get(1, call.calleeId)
                CliqImageLoader.loadImage(holder.profileImage.context,CommonUtil.getCurrentUser(),holder.profileImage, url, CliqImageUtil.getPlaceHolder(call.profile, 48, ColorConstants.getAppColor(CommonUtil.getCurrentUser())),call.calleeId ?: "",true)

            }else{
                // Three candidate drawables are built up front: a group-call icon, a thread icon
                // and a letter avatar. The background layer of the first two is tinted with the
                // app colour, which happens only when the drawable is a LayerDrawable containing
                // that layer.
                val defaultAvatar = AppCompatResources.getDrawable(context, R.drawable.ic_group_call_call_history)
                (defaultAvatar as? LayerDrawable)?.findDrawableByLayerId(R.id.icon_background)?.setColorFilter(PorterDuffColorFilter(
                    Color.parseColor(ColorConstants.getAppColor(currentUser)),
                    PorterDuff.Mode.SRC_IN
                ))
                val threadAvatar = AppCompatResources.getDrawable(context, R.drawable.ic_thread_icon_48dpcircle)
                (threadAvatar as? LayerDrawable)?.findDrawableByLayerId(R.id.thread_icon_background)?.setColorFilter(PorterDuffColorFilter(
                    Color.parseColor(ColorConstants.getAppColor(currentUser)),
                    PorterDuff.Mode.SRC_IN
                ))
                // Uses the first character of the name, or # when the name is empty.
                val char = if(call.profile.isNotEmpty()) call.profile[0].toString() else "#"
                val letterAvatar = MiscHelpers.createPlaceholderDrawable(currentUser, ColorConstants.getAppColor(currentUser),
                    CliqImageUtil, char, 48)
                var chatUrl ="";
                // Only a chat whose channel photo id lookup returns a value gets an image URL;
                // otherwise chatUrl stays empty.
                if(currentList[position].data?.chatId != null && currentList[position].data?.chatId?.isNotEmpty() == true){
                    chatUrl = ChannelServiceUtil.getChannelPhotoid(currentUser,currentList[position].data?.chatId)?.let { CliqImageUrls.get(5, it) } ?: ""
                }
                // Without a URL, a non-group chat that is a thread chat gets the thread icon, and
                // any other non-group chat the letter avatar. A group chat or a missing chat id
                // gets the group-call icon.
                if(chatUrl.isEmpty()){
                    if(currentList[position].data?.chatId != null && currentList[position].data?.chatId?.isNotEmpty() == true) {
                        if (!ChatQueryUtils.checkIsGroupChatWithChatId(
                                currentUser,
                                currentList[position].data?.chatId ?: ""
                            )
                        ) {
                            if(ThreadUtil.isThreadChat(currentUser,currentList[position].data?.chatId ?: "")){
                                // Clearing first cancels any Glide load still pending for this
                                // reused ImageView, so a late image cannot replace the drawable
                                // set next.
                                Glide.with(context).clear(holder.profileImage)
                                holder.profileImage.setImageDrawable(threadAvatar)
                            }else {
                                Glide.with(context).clear(holder.profileImage)
                                holder.profileImage.setImageDrawable(letterAvatar)
                            }
                        } else {
                            Glide.with(context).clear(holder.profileImage)
                            holder.profileImage.setImageDrawable(defaultAvatar)
                        }
                    }else{
                        Glide.with(context).clear(holder.profileImage)
                        holder.profileImage.setImageDrawable(defaultAvatar)
                    }
                }else{
                    // Here an empty name gives an empty placeholder letter rather than #.
                    val char = if(call.profile.isNotEmpty()) call.profile[0].toString() else ""
                    CliqImageLoader.loadImage(holder.profileImage.context, CommonUtil.getCurrentUser(), holder.profileImage, chatUrl,
                        MiscHelpers.createPlaceholderDrawable(currentUser, ColorConstants.getAppColor(currentUser), CliqImageUtil, char, 48),currentList[position].data?.chatId ?: "",true)

                }
            }

            // A count of exactly one hides the count text; any other count, e.g. 4, shows (4)
            // after the name.
            if(currentList[position].data?.count == 1){
                holder.callCount.visibility = View.GONE
            } else {
                holder.callCount.text = String.format(callCountFormat, currentList[position].data?.count)
                holder.callCount.visibility = View.VISIBLE
            }

            // A status of 0 means no direction icon, so the icon is hidden and the time loses its
            // left padding. Otherwise the icon is shown and tinted red or tertiary according to
            // fetchCallDetail's tintColor.
            if (call.callStatus == 0) {
                holder.callStatus.visibility = View.GONE
                holder.callTime.setPadding(0, holder.callTime.paddingTop, holder.callTime.paddingRight, holder.callTime.paddingBottom)

            } else {
                holder.callStatus.visibility = View.VISIBLE
                holder.callStatus.setImageResource(call.callStatus)
                if(call.tintColor == "red"){
                    holder.callStatus.imageTintList = ColorStateList.valueOf(ViewUtil.getAttributeColor(context,R.attr.system_android_red))
                }else{
                    holder.callStatus.imageTintList = ColorStateList.valueOf(ViewUtil.getAttributeColor(context,R.attr.text_Tertiary))
                }
                holder.callTime.setPadding(holder.callTime.paddingLeft, holder.callTime.paddingTop, holder.callTime.paddingRight, holder.callTime.paddingBottom)

            }

            holder.callTime.text = call.callTime
            holder.callType.setImageResource(call.callIcon)

            // Only the row equal to expandedCall is drawn expanded. The margins are in pixels and
            // are reset to 0 in the collapsed branch, because a reused holder keeps its last
            // layout params.
            val params = holder.call.layoutParams as ViewGroup.MarginLayoutParams
            if (expandedCall == currentList[position]) {
                params.leftMargin = 36
                params.rightMargin = 36
                holder.call.layoutParams = params
                holder.callType.visibility = View.GONE
                holder.call.setBackgroundResource(R.drawable.expand_card)

                // Meetings and broadcasts show the meeting action group (chat, members, info).
                // Direct calls show the call action group (chat, audio, video, info). In either
                // case the other group is hidden.
                if(currentList[position].data?.type == CallTypes.VideoMeeting.type || currentList[position].data?.type == CallTypes.AudioMeeting.type || currentList[position].data?.type == CallTypes.Broadcast.type){
                    holder.expandedMeet.visibility = View.VISIBLE
                    holder.expand.visibility = View.GONE

                    // A meeting without a chat id gets dimmed chat controls, and tapping them
                    // shows a toast instead of opening a chat.
                    if (currentList[position].data?.chatId == null) {
                        holder.meetingChat.setColorFilter(ViewUtil.getAttributeColor(context, R.attr.text_Quaternary))
                        holder.textMeetChat.setTextColor(ViewUtil.getAttributeColor(context, R.attr.text_Tertiary))
                    } else {
                        holder.meetingChat.setColorFilter(Color.parseColor(ColorConstants.getAppColor(currentUser)))
                    }
                    holder.meetInfo.setOnClickListener { openMeetingInfoActivity(context, callItem) }
                    holder.textMeetInfo.setOnClickListener { openMeetingInfoActivity(context, callItem) }
                    // openChat gets isUserChat false, so for a meeting it opens only an existing
                    // chat.
                    holder.meetingChat.setOnClickListener {
                        if (callItem.data?.chatId == null) {
                            Toast.makeText(MyApplication.getAppContext(), R.string.call_history_chat_disabled_text, Toast.LENGTH_SHORT).show()
                        } else {
                            openChat(callItem, context, false)
                        }
                    }
                    holder.textMeetChat.setOnClickListener {
                        if (callItem.data?.chatId == null) {
                            Toast.makeText(MyApplication.getAppContext(), R.string.call_history_chat_disabled_text, Toast.LENGTH_SHORT).show()
                        } else {
                            openChat(callItem, context, false)
                        }
                    }
                    // Both member controls open the same info screen as the info button, but with
                    // the flag that shows the participant list.
                    holder.meetingMember.setOnClickListener { openParticipantsListScreen(callItem, context) }
                    holder.textMeetMember.setOnClickListener { openParticipantsListScreen(callItem, context) }

                }else{
                    holder.expand.visibility = View.VISIBLE
                    holder.expandedMeet.visibility = View.GONE

                    // Opens the direct-call info screen, tagged with the tab currently selected in
                    // the view model.
                    holder.callInfo.setOnClickListener { openInfoActivity(context, callItem) }
                    holder.textInfo.setOnClickListener { openInfoActivity(context, callItem) }

                    // A user id starting with "$" belongs to a guest user, who cannot be chatted with
                    if ((currentList[position].data?.userId?.get(0) ?: "").toString() == "$") {
                        holder.chatIcon.setColorFilter(ViewUtil.getAttributeColor(context,R.attr.text_Quaternary))
                        holder.textChat.setTextColor(ViewUtil.getAttributeColor(context,R.attr.text_Tertiary))
                    }else{
                        holder.chatIcon.setColorFilter(Color.parseColor(ColorConstants.getAppColor(currentUser)))
                    }

                    // The check is repeated at click time against the item captured at bind, and
                    // it shows the guest-specific toast.
                    holder.chatIcon.setOnClickListener {
                        if ((callItem.data?.userId?.get(0) ?: "").toString() == "$") {
                            Toast.makeText(MyApplication.getAppContext(), R.string.call_history_chat_disabled_text_guest_user, Toast.LENGTH_SHORT).show()
                        } else {
                            // isUserChat true lets openChat fall back to a chat by user id when
                            // the call has no chat id.
                            openChat(callItem, context, true)
                        }
                    }
                    holder.textChat.setOnClickListener {
                        if ((callItem.data?.userId?.get(0) ?: "").toString() == "$") {
                            Toast.makeText(MyApplication.getAppContext(), R.string.call_history_chat_disabled_text_guest_user, Toast.LENGTH_SHORT).show()
                        } else {
                            openChat(callItem, context, true)
                        }
                    }
                    // Audio and video buttons go through makeCall, which checks that the call kind
                    // is enabled and handles an ongoing group call.
                    holder.callIcon.setOnClickListener { makeCall(context, callItem, false) }
                    holder.textAudio.setOnClickListener { makeCall(context, callItem, false) }
                    holder.videoIcon.setOnClickListener { makeCall(context, callItem, true) }
                    holder.textVideo.setOnClickListener { makeCall(context, callItem, true) }

                }

            } else {
                // Collapsed state: margins and background are reset, both action groups hidden,
                // and the quick-action button shown. Its listener mirrors onCallDetailsClick.
                params.leftMargin = 0
                params.rightMargin = 0
                holder.call.layoutParams = params
                holder.callType.visibility = View.VISIBLE
                holder.call.setBackgroundResource(R.drawable.expand_card_default)
                holder.expand.visibility = View.GONE
                holder.expandedMeet.visibility = View.GONE
                holder.callType.setOnClickListener {
                    when (call.audioOrVideo) {
                        CallTypes.AudioCall.type -> makeCall(context, callItem, false)
                        CallTypes.VideoCall.type -> makeCall(context, callItem, true)
                        else -> openMeetingInfoActivity(context, callItem)
                    }
                }

            }
        } else if (holder is LoadingViewHolder){
            // The loader is shown only when the view model flag is true; a false or null flag
            // hides it.
            if(callsViewModel.isLoaderVisible.value == true) {
                holder.loader.visibility = View.VISIBLE
                holder.loader.setBackgroundColor(ViewUtil.getAttributeColor(context, R.attr.windowbackgroundcolor))
            }
            if(callsViewModel.isLoaderVisible.value != true) {
                holder.loader.visibility = View.GONE
            }
        }
    }
    /**
     * Only call rows get a click listener, attached once when the holder is created. It reads
     * bindingAdapterPosition at click time, so it acts on whatever row the holder shows then. Any
     * view type other than call or header inflates the loader layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder{
        return if (viewType == callView) {
            val view = AdapterUiHelper.inflateView(parent,R.layout.callview,parent,false)
            CallsViewHolder(view).apply {
                itemView.setOnClickListener {
                    // At most one row is expanded. If nothing was expanded, the tapped row
                    // expands; if the tapped row was already expanded, it collapses. Otherwise the
                    // tapped row expands and the old row, found by indexOf, is rebound so it
                    // collapses. For example, with A expanded, tapping B rebinds B and A; tapping
                    // B again sets expandedCall to null.
                    previouslyExpandedCall = expandedCall
                    val position = bindingAdapterPosition
                    expandedCall = currentList[position]
                    when (previouslyExpandedCall) {
                        null -> {
                            notifyItemChanged(position)
                        }
                        expandedCall -> {
                            expandedCall = null
                            notifyItemChanged(position)
                        }
                        else -> {
                            notifyItemChanged(position)
                            val previouslyExpandedIndex = currentList.indexOf(previouslyExpandedCall)
                            notifyItemChanged(previouslyExpandedIndex)
                        }
                    }
                }
            }
        }else if(viewType == headerView) {
            val view = AdapterUiHelper.inflateView(parent,R.layout.header,parent,false)
            HeaderViewHolder(view)
        }else{
            val view = AdapterUiHelper.inflateView(parent,R.layout.loader,parent,false)
            LoadingViewHolder(view)
        }
    }

    /**
     * Copies the input into a new ArrayList on each call, so the caller's list never receives the
     * extra entry. Because ListAdapter ignores a resubmitted identical list instance, a fresh list
     * always gets diffed. A null or empty input is submitted as an empty list with no loading row.
     * For example, 20 calls while more pages remain give 21 entries, the last being null.
     */
    override fun submitList(list: MutableList<CallsDataWithHeader>?) {
        val list1 = ArrayList<CallsDataWithHeader?>()
        if(!list.isNullOrEmpty()) {
            list1.addAll(list)
            // A trailing null item is shown as the loading row
            if(callsViewModel.endReachedLoaderVisible.value != true)
            list1.add(null)
        }
        super.submitList(list1)
    }
    /**
     * Places a direct call to the row's userId and userName. If audio or video calling is disabled
     * in the module config, it stops with a toast. If getOngoingGroupCallUser returns a user whose
     * zuid equals that call's host id, only a toast is shown. If it returns any other user, a
     * dialog asks first. With no ongoing group call, the call is placed at once.
     */
    private fun makeCall(context: Context, call: CallsDataWithHeader, isVideoCall: Boolean) {
        val clientSyncConfigurations = ClientSyncManager.getInstance(currentUser).clientSyncConfiguration
        if(isVideoCall) {
            if(!(clientSyncConfigurations.moduleConfig).isVideoCallEnabled()){
                ViewUtil.showToastMessage(context,context.getString(R.string.call_history_audio_video_call_disabled))
                return
            }
        } else{
            if(!(clientSyncConfigurations.moduleConfig).isAudioCallEnabled()){
                ViewUtil.showToastMessage(context,context.getString(R.string.call_history_audio_video_call_disabled))
                return
            }
        }
        val isGroupCall = CallController.getOngoingGroupCallUser(currentUser)
        if (isGroupCall != null) {
            if (isGroupCall.zuid == CallController.getInstance(isGroupCall).getHostId())
                ViewUtil.showToastMessage(context, context.getString(R.string.chat_groupcall_toast_hosting))
            else {
                val builder =
                    AlertDialog.Builder(context, ColorConstants.getTheme(currentUser))
                builder.setTitle(context.getString(R.string.chat_groupcall_startcall))
                builder.setMessage(context.getString(R.string.chat_groupcall_leavegroupcalltocreatecall)).setPositiveButton(context.resources.getString(
                    R.string.chat_groupcall_makecall)
                ) { _, _ ->
                    CallController.getInstance(isGroupCall).endGroupCall(null)
                    CallHandler.makeCall(this.currentUser, context, call.data?.userId, call.data?.userName, isVideoCall, "Call History")
                }
                    .setNegativeButton(context.getString(R.string.vcancel)) { dialogInterface, _ -> dialogInterface.dismiss() }.create()
                // AlertDialog creates its buttons only when shown, so the negative button is
                // fetched and tinted after show; getButton would return null before that.
                val dialog = builder.create()
                dialog.show()
                val button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                val button1 = AdapterUiHelper.getTintedDialogButton(currentUser,button,dialog,Color.WHITE)
                AdapterUiHelper.setButtonAppColor(currentUser,button1!!)
                ThemeUtil.setFont(currentUser, dialog)
            }
        }else{
            CallHandler.makeCall(this.currentUser,context, call.data?.userId,call.data?.userName,isVideoCall,"Call History")
        }
    }
    /**
     * With a non-blank chat id, it opens that chat by chid. Without one, a user chat opens by the
     * other user's zuid, and for meetings (isUserChat false) nothing happens. Both paths pass
     * userName as the title.
     */
    private fun openChat(
        call: CallsDataWithHeader,
        context: Context,
        isUserChat:Boolean
    ) {
        if(!(call.data?.chatId?.isNotBlank() == true)){
            if(isUserChat) {
                val intent = Intent(context, ChatActivity::class.java)
                val gc = Bundle()
                gc.putString("zuid", call.data?.userId)
                gc.putString("title", call.data?.userName)
                intent.putExtras(gc)
                context.startActivity(intent)
            }
        }else {
            val intent = Intent(context, ChatActivity::class.java)
            val b = Bundle()
            b.putString("chid", call.data?.chatId)
            b.putString("title", call.data?.userName)
            intent.putExtras(b)
            context.startActivity(intent)
        }
    }
    /**
     * The extras mark the screen as a direct call without a participant list, and type_type
     * carries the tab the list is showing.
     */
    private fun openInfoActivity(context: Context,call: CallsDataWithHeader) {
        val intent = Intent(context, CallsInfoActivity::class.java)
        intent.putExtra("call_history_user_id",call.data?.userId)
        intent.putExtra("call_history_user_name",call.data?.userName)
        intent.putExtra("call_history_call_id",call.data?.id)
        intent.putExtra("call_history_start_time",call.data?.startTime)
        intent.putExtra("call_type","DirectCall")
        intent.putExtra("meeting_participants_info","not_show_participants")
        // Maps each of the three tabs to its string key.
        intent.putExtra("type_type", when (callsViewModel.tabType.value){
            CallTabType.All -> "all_tab"
            CallTabType.MissedCall -> "missed_tab"
            CallTabType.Meeting -> "meeting_tab"
        })
        context.startActivity(intent)
    }
    /**
     * Sends the same extras as openParticipantsListScreen except meeting_participants_info, which
     * here hides the participant list; keep the two in step when adding extras.
     */
    private fun openMeetingInfoActivity(context: Context,call: CallsDataWithHeader) {
        val intent = Intent(context, CallsInfoActivity::class.java)
        intent.putExtra("meeting_title",call.data?.title)
        intent.putExtra("meeting_participants",call.data?.participant_count)
        intent.putExtra("meeting_start_time",call.data?.startTime)
        intent.putExtra("meeting_end_time",call.data?.endTime)
        intent.putExtra("call_type","Meeting")
        intent.putExtra("chat_id",call.data?.chatId)
        intent.putExtra("meeting_type",call.data?.type)
        intent.putExtra("recording",call.data?.recording)
        intent.putExtra("notes",call.data?.notes)
        intent.putExtra("nrs_id",call.data?.nrsId)
        intent.putExtra("white_board",call.data?.whiteboards)
        intent.putExtra("meeting_participants_info","not_show_participants")
        context.startActivity(intent)
    }

    /**
     * Identical to openMeetingInfoActivity apart from the show_participants flag.
     */
    private fun openParticipantsListScreen(call: CallsDataWithHeader,context: Context){
        val intent = Intent(context, CallsInfoActivity::class.java)
        intent.putExtra("meeting_title",call.data?.title)
        intent.putExtra("meeting_participants",call.data?.participant_count)
        intent.putExtra("meeting_start_time",call.data?.startTime)
        intent.putExtra("meeting_end_time",call.data?.endTime)
        intent.putExtra("call_type","Meeting")
        intent.putExtra("chat_id",call.data?.chatId)
        intent.putExtra("meeting_type",call.data?.type)
        intent.putExtra("recording",call.data?.recording)
        intent.putExtra("notes",call.data?.notes)
        intent.putExtra("nrs_id",call.data?.nrsId)
        intent.putExtra("white_board",call.data?.whiteboards)
        intent.putExtra("meeting_participants_info","show_participants")
        context.startActivity(intent)

    }

    /**
     * Looks up every child view once per holder. expand and expandedMeet are the two Groups whose
     * visibility selects the direct-call or meeting actions.
     */
    inner class CallsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.profile_name)
        val expand: Group = view.findViewById(R.id.expand)
        val callType: ImageButton = view.findViewById(R.id.call_audio)
        var call: ConstraintLayout = view.findViewById(R.id.call_view)
        var expandedMeet: Group = view.findViewById(R.id.expanded_meeting)
        val callStatus: ImageView = view.findViewById(R.id.call_status)
        val callTime: TextView = view.findViewById(R.id.call_time)
        val callInfo: ImageButton = view.findViewById(R.id.call_info_button)
        val meetInfo: ImageButton = view.findViewById(R.id.meet_info_button)
        val callCount: TextView = view.findViewById(R.id.call_count)
        val profileImage: ImageView = view.findViewById(R.id.profile_img)

        val textChat:TextView = view.findViewById(R.id.text_chat)
        val textAudio:TextView = view.findViewById(R.id.text_audio)
        val textVideo:TextView = view.findViewById(R.id.text_video)
        val textInfo:TextView = view.findViewById(R.id.text_info)
        val textMeetChat:TextView = view.findViewById(R.id.meet_chat_text)
        val textMeetMember:TextView = view.findViewById(R.id.meet_member_text)
        val textMeetInfo:TextView = view.findViewById(R.id.meet_info_text)

        var chatIcon: ImageButton = view.findViewById(R.id.chat_icon)
        var callIcon: ImageButton = view.findViewById(R.id.audio_call_button)
        var videoIcon: ImageButton = view.findViewById(R.id.video_call_button)
        var meetingChat: ImageButton = view.findViewById(R.id.meet_chat_button)
        var meetingMember: ImageButton = view.findViewById(R.id.meet_member_button)
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val header: TextView = view.findViewById(R.id.header1)
    }
    /**
     * onBindViewHolder toggles this ProgressBar from the view model's loader flag.
     */
    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val loader: ProgressBar = view.findViewById(R.id.loader1)
    }
}
