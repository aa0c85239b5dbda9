/*
 * Binds a chat message carrying a group call widget into a card with the call type, topic, host
 * and up to five avatars, a live or final duration, and a join button. render reads the widget
 * map, fills the views and chooses the button state: ended, joined or hosting, joining, disabled
 * for a deleted chat, or clickable. A tap goes through onGroupCallCardClick, which may first end
 * the user's other call through GroupCallEndHandler before joinGroupCall runs. joinGroupCall sets
 * a loading state that the join observers undo on failure, and conferenceTimer runs
 * GroupCallTimerTask while the call is live.
 */
package com.zoho.chat.chatview.viewholder

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.amulyakhare.textdrawable.TextDrawable
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ktx.color
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.chat.zohocalls.CallController
import com.zoho.chat.zohocalls.MeetingController
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.ktx.dp
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.zohocalls.library.ZohoCalls
import com.zoho.zohocalls.library.groupcall.constants.GroupCallState
import java.util.ArrayList
import java.util.Hashtable
import java.util.Locale
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmField
import kotlin.jvm.internal.Ref

class GroupCallViewHolder(cliqUser: CliqUser?, view: View) :
    BaseViewHolder(cliqUser, view) {

    /**
     * Holds the label last put on the action button. It is lateinit, so it can be read only after
     * render has assigned it.
     */
    private lateinit var actionBtnName: String
    @JvmField
    val groupCallCard: CardView = view.findViewById(R.id.groupcall_card)
    private val groupCallIcon: ImageView = view.findViewById(R.id.groupcallicon)
    private val groupCallLiveIcon: ImageView = view.findViewById(R.id.live_round_icon)
    /**
     * Internal so that GroupCallTimerTask can write the ticking elapsed time into it.
     */
    internal val groupCallTimer: FontTextView = view.findViewById(R.id.groupcallTimer)
    private val groupCallTopic: FontTextView = view.findViewById(R.id.groupcallTopic)
    private val groupCallMode: FontTextView = view.findViewById(R.id.groupcallMode)
    /**
     * buttonText, groupCallAction and loaderJoin are internal because both join observers restore
     * them after a failed join.
     */
    internal val buttonText: FontTextView = view.findViewById(R.id.buttontext)
    internal val groupCallAction: LinearLayout = view.findViewById(R.id.groupcallAction)
    /**
     * Five avatar slots. participant1 shows the host and slots 2 to 5 show the first four other
     * participants. With five or more others, every slot shifts one place left and participant5
     * shows a "+N" badge.
     */
    private val participant1: ImageView = view.findViewById(R.id.participant1)
    private val participant2: ImageView = view.findViewById(R.id.participant2)
    private val participant3: ImageView = view.findViewById(R.id.participant3)
    private val participant4: ImageView = view.findViewById(R.id.participant4)
    private val participant5: ImageView = view.findViewById(R.id.participant5)
    internal val loaderJoin: ProgressBar = view.findViewById(R.id.progressBar_join)

    @JvmField
    var conferenceTimer: Timer = Timer()

    companion object {
        // Decides what a tap on Join does. Without an ongoing group call user, or without a
        // callId, it refuses while the call service runs and otherwise joins directly. With one, a
        // host only gets a toast, and anyone else is asked whether to leave that call and join
        // this one.
        fun onGroupCallCardClick(
            cliqUser: CliqUser,
            callId: String?,
            holder: GroupCallViewHolder,
            activity: AppCompatActivity,
            groupCallData: Hashtable<*, *>?,
            hostName: Ref.ObjectRef<String>,
            view: View
        ) {
            // A non-null value is treated below as the user of an ongoing group call, and that
            // user's controller supplies the host id.
            val ongoingGroupCallCliqUser = CallController.getOngoingGroupCallUser(cliqUser)
            val cliqData = ongoingGroupCallCliqUser

            // An empty callId also lands in this branch even when a call is ongoing, and the check
            // further down then skips the join.
            if (cliqData == null || callId.isNullOrEmpty()) {
                // Another call is already in progress in the call service, so joining or creating
                // a group call is refused with a toast.
                if (CallServiceV2.isRunning()) {
                    ViewUtil.showToastMessage(
                        activity,
                        MyApplication.getAppContext().getString(R.string.chat_groupcall_joinorcreate_whileincall)
                    )
                    return
                }

                if (groupCallData != null && callId != null && callId.isNotEmpty()) {
                    holder.joinGroupCall(activity, callId, hostName.element)
                }
            } else {
                val callController = CallController.getInstance(cliqData)
                // The user is the host when the controller's host id equals their zuid. A host is
                // told they are hosting and is not offered a switch.
                val isHostResponse = callController.getHostId() == cliqData.zuid
                if (isHostResponse) {
                    ViewUtil.showToastMessage(
                        holder.itemView.context,
                        holder.itemView.context.getString(R.string.chat_groupcall_toast_hosting)
                    )
                } else {
                    var alertDialog: AlertDialog? = null
                    val builder = AlertDialog.Builder(
                        activity,
                        ColorConstants.getTheme(cliqUser)
                    )
                    builder.setTitle(holder.itemView.context.getString(R.string.chat_groupcall_joingroupcall))
                    builder.setMessage(holder.itemView.context.getString(R.string.chat_groupcall_leavegroupcalltojoingroupcall))
                        .setPositiveButton(
                            holder.itemView.context.getString(R.string.chat_groupcall_card_join),
                            DialogInterface.OnClickListener { dialog, which ->
                                endCallAndJoin(
                                    cliqData,
                                    groupCallData,
                                    holder,
                                    activity,
                                    callId,
                                    hostName,
                                    dialog,
                                    which
                                )
                            }
                        )
                        .setNegativeButton(
                            activity.getString(R.string.vcancel),
                            DialogInterface.OnClickListener { d, which -> dismissDialog(d, which) }
                        )
                        .create()

                    alertDialog = builder.create()
                    alertDialog.show()
                    // The button colours are set after show() because AlertDialog buttons are not
                    // available before the dialog has been shown.
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                    ThemeUtil.setFont(cliqUser, alertDialog)
                }
            }
        }

        // Positive-button handler. It ends the user's current group call and leaves the join to
        // GroupCallEndHandler.onSuccess, so the new join starts only after the old call has ended.
        internal fun endCallAndJoin(
            cliqUser: CliqUser,
            groupCallData: Hashtable<*, *>?,
            holder: GroupCallViewHolder,
            activity: AppCompatActivity,
            callId: String,
            hostName: Ref.ObjectRef<String>,
            dialog: DialogInterface,
            action: Int
        ) {
            val groupCallEndObserver =
                GroupCallEndHandler(cliqUser, groupCallData, holder, activity, callId, hostName)
            CallController.getInstance(cliqUser).endGroupCall(groupCallEndObserver)
        }
        // Cancel only closes the dialog, and the ongoing call is left as it is.
        private fun dismissDialog(d: DialogInterface, which: Int) {
            d.dismiss()
        }

    }

    /**
     * Builds a round 32 dp letter avatar used as the placeholder for a loaded image. The text size
     * is 40% of the width in integer math, so a width of 64 px gives 25 px text. With
     * isCustomDName false the name is reduced to getCharForPhoto's char and upper-cased. With it
     * true, dName is drawn as given, which render uses for the "+N" badge.
     */
    fun getPlaceHolder(
        dName: String?,
        shapeColor: Int,
        textColor: Int,
        isCustomDName: Boolean
    ): TextDrawable {
        return TextDrawable.builder().beginConfig()
            .textColor(textColor)
            .bold()
            .width(32.dp.intPx)
            .height(32.dp.intPx)
            .fontSize(32.dp.intPx * 40 / 100).endConfig().buildRound(
                ZCUtil.getString(
                    if (!isCustomDName) ChatServiceUtil.getCharForPhoto(dName)
                        .uppercase(Locale.getDefault()) else dName
                ), shapeColor
            )
    }


    /**
     * Puts the button into a loading state and starts the join. The spinner shows, the background
     * alpha drops to 97 of 255, the label goes to 0.38 alpha and is hidden, and taps are blocked.
     * Both observers are built, but only the one for the chosen path is passed. Its failure
     * callback undoes this state, while success leaves it until the next render.
     */
    fun joinGroupCall(activity: AppCompatActivity, callId: String, hostName: String?) {
        loaderJoin.visibility = View.VISIBLE
        groupCallAction.background.alpha = 97
        buttonText.alpha = 0.38f
        groupCallAction.isClickable = false
        buttonText.visibility = View.INVISIBLE

        val observer = GroupCallJoinFailureObserver(activity, this)
        val observerMeeting = GroupCallMeetingJoinObserver(activity, this)

        // The new meeting setting in the client sync configuration selects the meeting controller;
        // otherwise the older call controller joins. The two calls take the observer and the host
        // name in different argument positions.
        if (ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.isNewMeetingEnabled()) {
            MeetingController.getInstance(cliqUser).joinGroupCall(
                groupCallAction.context,
                callId,
                hostName,
                null,
                observerMeeting
            )
        } else {
            CallController.getInstance(cliqUser).joinGroupCall(
                groupCallAction.context,
                callId,
                observer,
                hostName,
                null
            )
        }
    }


    fun render(
        activity: AppCompatActivity, cliqUser: CliqUser, metaObj: Hashtable<*, *>?, dName: String
    ) {
        // Only meta maps that contain native_widget are drawn. Otherwise the method returns before
        // any view is reset, so a recycled holder keeps its earlier content.
        if (metaObj == null || !metaObj.containsKey("native_widget")) return

        // Defaults to an audio meeting with a mic icon; a type of "video_conference" switches both
        // the label and the icon.
        var callType = itemView.context.getString(R.string.audio_meeting)
        var icon = ContextCompat.getDrawable(itemView.context, R.drawable.ic_mic)

        val isLightTheme = !com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)
        // Keys read from native_widget.data are chat_id, title, type, session_id, host (with id
        // and name), participants, participant_count, start_time and an optional end_time.
        val widgetData = metaObj["native_widget"] as Hashtable<*, *>?
        val hdata = widgetData?.get("data") as Hashtable<*, *>?

        val chatId = hdata?.get("chat_id")
        val topic = ZCUtil.getString(hdata?.get("title"))
        if (hdata?.get("type") == "video_conference") {
            callType = itemView.context.getString(R.string.video_meeting)
            icon = ContextCompat.getDrawable(itemView.context, R.drawable.vector_videocall)
        }
        val sessionId = ZCUtil.getString(hdata?.get("session_id"))
        // Full alpha is restored because a recycled holder may still carry the dimmed joining or
        // joined state.
        groupCallAction.background.alpha = 255
        buttonText.alpha = 1.0f
        // This mutable reference is shared with the click listener and GroupCallEndHandler, which
        // read element only when they run. It stays null when data has no host entry.
        val hostName = Ref.ObjectRef<String>()
        var host: String? = null
        if (hdata != null && hdata.containsKey("host")) {
            val hostObj = hdata["host"] as Hashtable<*, *>?
            host = ZCUtil.getString(hostObj?.get("id"))
            hostName.element = ZCUtil.getString(hostObj?.get("name"))
        }
        // Every slot except the host's is hidden first. The participant branches below turn back
        // on only the slots they fill, so a recycled card does not show stale avatars.
        loaderJoin.visibility = View.GONE
        participant2.visibility = View.GONE
        participant3.visibility = View.GONE
        participant3.visibility = View.GONE
        participant4.visibility = View.GONE
        participant5.visibility = View.GONE
        participant1.visibility = View.VISIBLE
        buttonText.visibility = View.VISIBLE

        // color1 is the placeholder text colour and color2 its circle colour, chosen for dark or
        // light theme.
        var color1: Int
        var color2: Int
        if (!isLightTheme) {
            color1 = itemView.context.color(R.color.chat_titletextview_bluedark)
            color2 = itemView.context.color(R.color.chat_msgtype_att_extn)
        } else {
            color1 = itemView.context.color(R.color.chat_subtitletextview)
            color2 = itemView.context.color(R.color.groupcall_card_remainingparticipant)
        }

        // The host image goes into participant1, but its placeholder is built from dName, the name
        // passed into render, not from the host's name.
        if (host != null) {
            CliqImageLoader.loadImage(
                participant1.context, cliqUser, participant1, CliqImageUrls.get(1, host),
                getPlaceHolder(dName, color2, color1, false), host, true
            )
        }

        hdata.toString()
        if (hdata != null && hdata.containsKey("participants")) {
            // pList is the same ArrayList stored in hdata, so removing the host also changes the
            // message's map. Only non-host participants fill the slots after this.
            val pList = hdata["participants"] as ArrayList<String>
            if (pList.contains(host)) {
                pList.remove(host)
            }

            val pListSize = pList.size
            // A given participant_count is reduced by one; otherwise the list size is used
            var pLeastSize: Int
            // A string count must be numeric, because toInt throws on any other text.
            if (hdata.containsKey("participant_count")) {
                pLeastSize = if (hdata["participant_count"] is String) {
                    (hdata["participant_count"] as String).toInt()
                } else if (hdata["participant_count"] is Int) {
                    hdata["participant_count"] as Int
                } else {
                    pListSize
                }
                // Example: participant_count "7" gives 6. A count of any other type falls back to
                // the list size, which already excludes the host, and is still decreased by one.
                pLeastSize--
            } else {
                pLeastSize = pListSize
            }

            var p1Dname: String?
            if (pListSize >= 1) {
                // A contact's display name feeds the placeholder letter. A non-contact gets its
                // slot number as the placeholder text.
                p1Dname =
                    if (ChatServiceUtil.isContact(cliqUser, pList[0])) ZCUtil.getDname(
                        cliqUser,
                        pList[0]
                    ) else "1"
                participant2.visibility = View.VISIBLE
                CliqImageLoader.loadImage(
                    participant2.context, cliqUser, participant2,
                    CliqImageUrls.get(1, pList[0]), getPlaceHolder(p1Dname, color2, color1, false),
                    pList[0], true
                )
            } else {
                p1Dname = "1"
            }

            var p2Dname = ""
            if (pListSize >= 2) {
                // A null display name becomes an empty string here because p2Dname is declared as
                // a non-null String.
                p2Dname =
                    if (ChatServiceUtil.isContact(cliqUser, pList[1])) (ZCUtil.getDname(
                        cliqUser,
                        pList[1]
                    ) ?: "") else "2"
                participant3.visibility = View.VISIBLE
                CliqImageLoader.loadImage(
                    participant3.context, cliqUser, participant3,
                    CliqImageUrls.get(1, pList[1]), getPlaceHolder(p2Dname, color2, color1, false),
                    pList[1], true
                )
            } else {
                p2Dname = "2"
            }

            var p3Dname: String?
            if (pListSize >= 3) {
                p3Dname =
                    if (ChatServiceUtil.isContact(cliqUser, pList[2])) ZCUtil.getDname(
                        cliqUser,
                        pList[2]
                    ) else "3"
                participant4.visibility = View.VISIBLE
                CliqImageLoader.loadImage(
                    participant4.context, cliqUser, participant4,
                    CliqImageUrls.get(1, pList[2]), getPlaceHolder(p3Dname, color2, color1, false),
                    pList[2], true
                )
            } else {
                p3Dname = "3"
            }

            var p4Dname: String?
            if (pListSize >= 4) {
                p4Dname =
                    if (ChatServiceUtil.isContact(cliqUser, pList[3])) ZCUtil.getDname(
                        cliqUser,
                        pList[3]
                    ) else "4"
                participant5.visibility = View.VISIBLE
                CliqImageLoader.loadImage(
                    participant5.context, cliqUser, participant5,
                    CliqImageUrls.get(1, pList[3]), getPlaceHolder(p4Dname, color2, color1, false),
                    pList[3], true
                )
            } else {
                p4Dname = "4"
            }

            // With five or more, the first four slots show participants and the last one the remaining count
            if (pListSize >= 5) {
                // The first four slots are reloaded one place to the left: participant1, which
                // showed the host, now shows pList[0], and so on up to participant4 with pList[3].
                CliqImageLoader.loadImage(
                    participant1.context, cliqUser, participant1, CliqImageUrls.get(1, pList[0]),
                    getPlaceHolder(p1Dname, color2, color1, false), pList[0], true
                )
                CliqImageLoader.loadImage(
                    participant2.context, cliqUser, participant2, CliqImageUrls.get(1, pList[1]),
                    getPlaceHolder(p2Dname, color2, color1, false), pList[1], true
                )
                CliqImageLoader.loadImage(
                    participant3.context, cliqUser, participant3, CliqImageUrls.get(1, pList[2]),
                    getPlaceHolder(p3Dname, color2, color1, false), pList[2], true
                )
                CliqImageLoader.loadImage(
                    participant4.context, cliqUser, participant4, CliqImageUrls.get(1, pList[3]),
                    getPlaceHolder(p4Dname, color2, color1, false), pList[3], true
                )
                participant5.visibility = View.VISIBLE
                // The last slot shows a text badge drawn as given, because isCustomDName is true.
                // Example: participant_count 9 gives pLeastSize 8 and the badge "+5".
                CliqImageLoader.loadImage(
                    participant5.context, cliqUser, participant5, CliqImageUrls.get(1, "5"),
                    getPlaceHolder("+" + (pLeastSize - 3), color2, color1, true), "5", true
                )
            }
        }
        // Live-call defaults: clickable, live icon shown, button tinted with the app colour. The
        // ended and joined branches below override these.
        groupCallAction.isClickable = true
        groupCallLiveIcon.visibility = View.VISIBLE

        buttonText.setTextColor(itemView.context.color(R.color.chatlayoutcolor))
        groupCallTimer.setTextColor(itemView.context.color(R.color.chat_primetime_live_bg))
        groupCallAction.background.setTint(Color.parseColor(ColorConstants.getAppColor(cliqUser)))

        // start_time and end_time are subtracted from each other and from
        // System.currentTimeMillis, so they are handled as epoch milliseconds.
        val startTime = ZCUtil.getLong(hdata?.get("start_time"))
        actionBtnName = itemView.context.getString(R.string.chat_groupcall_card_join)
        buttonText.text = actionBtnName
        // Stops any tick task from an earlier bind and makes a fresh Timer. The task is created
        // now but scheduled only in the live branch.
        conferenceTimer.cancel()
        conferenceTimer = Timer()
        val timerTask = GroupCallTimerTask(activity, startTime, this)

        // An end_time marks a finished call: the button reads Ended, taps are blocked, the theme
        // colours are muted, and the duration is fixed at end minus start.
        if (hdata?.containsKey("end_time") == true) {
            conferenceTimer.cancel()
            conferenceTimer.purge()
            actionBtnName = itemView.context.getString(R.string.chat_groupcall_card_ended)
            buttonText.text = actionBtnName
            // Example: start 1,000,000 and end 1,095,000 give 95,000 ms, which is shown as "01:35"
            // with no hours part.
            val elapsedMillis = ZCUtil.getLong(hdata["end_time"]) - startTime
            groupCallAction.isClickable = false
            groupCallTimer.setTextColor(itemView.context.color(R.color.chat_settings_status))

            if (!isLightTheme) {
                groupCallAction.background.setTint(itemView.context.color(R.color.groupcall_card_headerbg_dark))
                buttonText.setTextColor(itemView.context.color(R.color.groupcall_card_callmode_text))
            } else {
                groupCallAction.background.setTint(itemView.context.color(R.color.chat_input_card_bg))
                buttonText.setTextColor(itemView.context.color(R.color.alertMessage))
            }

            val hours = TimeUnit.MILLISECONDS.toHours(elapsedMillis)
            val hoursFormatted = if (hours != 0L) {
                String.format(
                    "%02d:",
                    hours
                )
            } else {
                ""
            }
            val minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedMillis) -
                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(elapsedMillis))
            val seconds = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsedMillis))
            val endedFormattedTime = hoursFormatted +
                    String.format(
                        "%02d:%02d",
                        minutes,
                        seconds
                    )

            groupCallTimer.text = endedFormattedTime
            groupCallLiveIcon.visibility = View.INVISIBLE
        } else {
            val elapsedMillis = System.currentTimeMillis() - startTime
            // Calls running for more than three hours are shown as ended
            if (elapsedMillis > TimeUnit.HOURS.toMillis(3)) {
                conferenceTimer.cancel()
                conferenceTimer.purge()
                actionBtnName = itemView.context.getString(R.string.chat_groupcall_card_ended)
                buttonText.text = actionBtnName
                // The shown duration is capped at a constant three hours, so this branch always
                // prints "03:00:00".
                val distValue = TimeUnit.HOURS.toMillis(3)
                groupCallAction.isClickable = false
                groupCallTimer.setTextColor(itemView.context.color(R.color.chat_settings_status))

                if (!isLightTheme) {
                    groupCallAction.background.setTint(itemView.context.color(R.color.groupcall_card_headerbg_dark))
                    buttonText.setTextColor(itemView.context.color(R.color.groupcall_card_callmode_text))
                } else {
                    groupCallAction.background.setTint(itemView.context.color(R.color.chat_input_card_bg))
                    buttonText.setTextColor(itemView.context.color(R.color.alertMessage))
                }

                val hours = TimeUnit.MILLISECONDS.toHours(distValue)
                val hoursFormatted = if (hours != 0L) {
                    String.format(
                        "%02d:",
                        hours
                    )
                } else {
                    ""
                }
                val minutes = TimeUnit.MILLISECONDS.toMinutes(distValue) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(distValue))
                val seconds = TimeUnit.MILLISECONDS.toSeconds(distValue) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(distValue))
                val endedFormattedTime = hoursFormatted +
                        String.format(
                            "%02d:%02d",
                            minutes,
                            seconds
                        )

                groupCallTimer.text = endedFormattedTime
                groupCallLiveIcon.visibility = View.INVISIBLE
            } else {
                // Ticks every 500 ms starting at once, and each tick posts an elapsed-time update
                // to the UI thread.
                conferenceTimer.schedule(timerTask, 0, 500)
                // chatId is cast to String?, so a chat_id of any other type throws here.
                val chatOb = ChatServiceUtil.getChatObj(cliqUser, chatId as String?)

                // With the isAvWmsMobileEnabled setting on, the user counts as joined when the
                // meeting module's call id is this session, its user id is this user's zuid and a
                // meeting is ongoing. Otherwise joined needs this session to be the controller's
                // group call and the calls library state to be CONNECTED.
                val isJoined =
                    if (ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.isAvWmsMobileEnabled()) {
                        CliqMeeting.getCallId() == sessionId &&
                                CliqMeeting.userId == cliqUser.zuid &&
                                CliqMeeting.isMeetingOngoing.value
                    } else if (CallController.getInstance(cliqUser).getGroupCallId() != sessionId) {
                        false
                    } else {
                        ZohoCalls.getInstance(cliqUser.zuid)
                            .groupCallClient.groupCallState == GroupCallState.CONNECTED
                    }
                // Joined: the button is dimmed and blocked, labelled Hosting when the host id is
                // this user's zuid and Joined otherwise.
                if (isJoined) {
                    groupCallAction.isClickable = false
                    groupCallAction.background.alpha = 97
                    buttonText.alpha = 0.38f
                    actionBtnName = itemView.context.getString(R.string.chat_groupcall_card_joined)
                    if (host == cliqUser.zuid) {
                        actionBtnName = itemView.context.getString(R.string.chat_groupcall_card_hosting)
                    }
                    buttonText.text = actionBtnName
                } else if (CallController.getInstance(cliqUser).getGroupCallId() == sessionId) {
                    loaderJoin.visibility = View.VISIBLE
                    groupCallAction.background.alpha = 97
                    buttonText.alpha = 0.38f
                    groupCallAction.isClickable = false
                    buttonText.visibility = View.INVISIBLE
                } else {
                    // A deleted chat gets a dimmed, blocked button and no new listener.
                    if (chatOb.isDeleted) {
                        groupCallAction.isClickable = false
                        groupCallAction.background.alpha = 97
                        buttonText.alpha = 0.38f
                    } else {
                        // The listener captures this render's session id, data and hostName
                        // reference. Android's setOnClickListener also makes the view clickable
                        // again.
                        groupCallAction.setOnClickListener { view ->
                            onGroupCallCardClick(
                                cliqUser,
                                sessionId,
                                this,
                                activity,
                                hdata,
                                hostName,
                                view
                            )
                        }
                    }
                }
            }
        }

        // Type, topic and icon are set last, for every card that passed the native_widget check.
        groupCallMode.text = callType
        groupCallTopic.text = topic
        groupCallIcon.setImageDrawable(icon)
    }
}
