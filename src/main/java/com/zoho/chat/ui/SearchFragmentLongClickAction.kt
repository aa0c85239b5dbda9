/*
 * Each handler looks up the chat for the given chid through ChatServiceUtil, performs the action
 * and records it through ActionsUtils.sourceAction under the "Search" label. Most handlers read
 * fragment.activity first and return quietly when the fragment has no host. Nearly all wrap their
 * work in a try that catches Exception, so a failed lookup or cast ends the action without
 * propagating. A single LoadingProgressDialog is created on demand and shared by the clear and
 * delete alerts.
 */
package com.zoho.chat.ui

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.R
import com.zoho.chat.audiovideocall.CallHandler
import com.zoho.chat.chatactions.ActionsActivity
import com.zoho.chat.chatview.pin.ui.fragment.PinBottomSheetFragment
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.utils.AlertDialogUtils
import com.zoho.chat.utils.BottomSheetUtils
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.chat.zohocalls.CallController
import com.zoho.cliq.chatclient.chats.domain.BotChat
import com.zoho.cliq.chatclient.chats.domain.ChannelChat
import com.zoho.cliq.chatclient.local.provider.LDOperationCallback
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.PinSuccessListener
import com.zoho.cliq.chatclient.utils.ThreadUtil
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.pin.PinRepoUtil
import com.zoho.messenger.api.BaseChatAPI
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable

/**
 * Receives the actions picked in the long-press sheet of a search result (BottomSheetUtils.
 * launchBottomActionDialog with activity type 1). LDOperationCallback looks the handlers up by
 * name, so each public method below is named after the action it serves; they run on the main
 * thread. Actions that change a chat (mute, mark read, pin, clear, delete, subscribe) re-run the
 * current search afterwards so the result rows show the new state.
 */
class SearchFragmentLongClickAction(private val fragment: SearchFragment) :
    LDOperationCallback(Looper.getMainLooper()) {

    /**
     * The same label is passed to every analytics call, to the sleep menu and to
     * CallHandler.makeCall.
     */
    private val source = "Search" // No I18N
    /**
     * Created by progressDialog on first need and reused by later clear or delete alerts.
     */
    private var loadingProgressDialog: LoadingProgressDialog? = null

    /**
     * Read from the fragment on each use rather than cached, so it always follows the fragment's
     * current user.
     */
    private val cliqUser get() = fragment.cliqUser

    private fun refreshResults() {
        try {
            // The search is re-run with the current text only while the fragment is added. A null
            // searchObject passes null text to callSearch.
            if (!fragment.isAdded) return
            fragment.callSearch(fragment.searchObject?.getSearchText())
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    private fun progressDialog(): LoadingProgressDialog? {
        // Without an activity no dialog can be built, and the alert helpers then receive null.
        val activity = fragment.activity ?: return null
        return loadingProgressDialog ?: LoadingProgressDialog(activity).also { loadingProgressDialog = it }
    }

    fun onActions(chid: String?) {
        try {
            val activity = fragment.activity ?: return
            val ch = ChatServiceUtil.getChatObj(cliqUser, chid)
            val intent = Intent(activity, ActionsActivity::class.java)
            val bundle = Bundle()
            bundle.putString("title", ch.title)
            bundle.putString("currentuser", cliqUser.zuid)
            bundle.putString("chid", chid)
            bundle.putInt("currentTab", 0)
            intent.putExtras(bundle)
            activity.startActivity(intent)
            // Logged after startActivity, so only actions that actually opened the screen are
            // counted.
            ActionsUtils.sourceAction(cliqUser, source, "Long tap", "Header actions") // No I18N
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    fun onSubscribe(chid: String?) {
        try {
            // The cast assumes a bot chat. Any other chat type throws ClassCastException, which
            // the catch absorbs, so nothing is subscribed and no refresh runs.
            val chat = ChatServiceUtil.getChatObj(cliqUser, chid) as BotChat
            BotServiceUtil.subscribeBot(cliqUser, chid, chat.id, true)
            refreshResults()
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Delete and clear share one path. The flag is passed on to the alert helpers, which decide
     * between the two actions.
     */
    fun onDelete(chid: String?) = clearOrDelete(chid, true)

    fun onClear(chid: String?) = clearOrDelete(chid, false)

    private fun clearOrDelete(chid: String?, isDelete: Boolean) {
        try {
            val activity = fragment.activity ?: return
            val ch = ChatServiceUtil.getChatObj(cliqUser, chid)
            // Channel chats also need their channel id, so they go through the channel-specific
            // alert.
            if (ch.type == BaseChatAPI.handlerType.CHANNEL.numericType) {
                AlertDialogUtils.showClearChannelAlert(
                    cliqUser, activity, (ch as ChannelChat).channelid, chid, isDelete, progressDialog()
                )
            } else {
                AlertDialogUtils.showClearAlert(cliqUser, activity, chid, isDelete, progressDialog())
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    fun onMarkAsRead(chid: String?) {
        try {
            val ch = ChatServiceUtil.getChatObj(cliqUser, chid) ?: return
            // Toggle: a chat with nothing unread (itself or its threads) is marked unread.
            if (ch.unreadtime <= 0L && !ThreadUtil.hasUnreadThreads(cliqUser, chid)) {
                ActionsUtils.sourceAction(cliqUser, source, "Long tap", "Mark as unread") // No I18N
                ChatServiceUtil.markAsUnRead(cliqUser, chid, null, null)
            } else {
                // This branch runs when unreadtime is positive or any thread is unread. For
                // example, unreadtime 0 with one unread thread still marks that thread and the
                // chat read.
                ActionsUtils.sourceAction(cliqUser, source, "Long tap", "Mark as read") // No I18N
                // Each unread thread is marked read before the parent chat itself.
                ThreadUtil.unreadThreadList(cliqUser, chid).forEach {
                    ChatServiceUtil.makeRead(cliqUser, it.threadChatId)
                }
                ChatServiceUtil.makeRead(cliqUser, chid)
                ChatServiceUtil.deletePrivateChatWithChid(cliqUser, chid)
            }
            refreshResults()
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    fun onMute(chid: String?) {
        try {
            if (ChatServiceUtil.isChatMuted(cliqUser, chid)) {
                // An interval of "0" unmutes.
                ChatServiceUtil.blockPNSInterval(cliqUser, chid, "0", false)
                ActionsUtils.sourceAction(cliqUser, source, "Long tap", "Unmute chat") // No I18N
                // Only the unmute branch refreshes here; the mute branch hands control to the
                // sleep menu instead.
                refreshResults()
            } else {
                // The sleep menu applies the chosen interval; picking "back" in it reopens the
                // action sheet with this callback.
                BottomSheetUtils.launchSleepMenu(
                    cliqUser, fragment.activity as AppCompatActivity?, chid, this, source
                )
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    fun onPinChange(chid: String?) {
        try {
            // A null chid stops here because both the pin check and the unpin request need it.
            if (chid == null) return
            if (!ChatServiceUtil.isChatPinned(cliqUser, chid)) {
                ActionsUtils.sourceAction(cliqUser, source, "Long tap", "Pin chat") // No I18N
                // Unpinned chats open the pin sheet, where the user picks a category.
                val option = PinBottomSheetFragment()
                // The chat id travels to the pin sheet under the "chid" key.
                option.arguments = MiscHelpers.createBundle("chid", chid)
                // Shown through parentFragmentManager, so the sheet is hosted by the same manager
                // as the search fragment.
                option.show(fragment.parentFragmentManager, null)
            } else {
                ActionsUtils.sourceAction(cliqUser, source, "Long tap", "Unpin chat") // No I18N
                PinRepoUtil.unPinChat(cliqUser, chid, object : PinSuccessListener {
                    // Runs when the unpin request reports back. If the fragment has lost its
                    // context by then, both the toast and the refresh are skipped.
                    override fun onPinActionSuccess(requestSuccess: Boolean) {
                        val context = fragment.context ?: return
                        ViewUtil.showToastMessage(context, context.getString(R.string.chat_action_unpin_success))
                        refreshResults()
                    }
                })
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * isOneToOneChat arrives as text, and only the exact string "true" counts as a one-to-one
     * chat.
     */
    fun onAddShortcut(chid: String?, chatTitle: String?, photoId: String?, isOneToOneChat: String) {
        val activity = fragment.activity ?: return
        val type = ChatServiceUtil.getType(cliqUser, chid)
        com.zoho.chat.utils.CommonUtil.addShortcut(
            cliqUser, chid, type, chatTitle, photoId, isOneToOneChat == "true", activity
        )
    }

    /**
     * Audio and video calls share one path; the flag picks the call type.
     */
    fun onAudio(chid: String?) = call(chid, false)

    fun onVideo(chid: String?) = call(chid, true)

    /**
     * Calls the other member of a one-to-one chat. Hosting a group call blocks the call; being in
     * one asks first and leaves it when confirmed.
     */
    private fun call(chid: String?, isVideo: Boolean) {
        val activity = fragment.activity ?: return
        // Logged before the participant checks, so attempts that stop early are still counted.
        ActionsUtils.sourceAction(cliqUser, source, "Long tap", if (isVideo) "Video call" else "Audio call") // No I18N
        try {
            val participants = ChatServiceUtil.getParticipants(cliqUser, chid)
            if (participants.isNullOrBlank()) return
            @Suppress("UNCHECKED_CAST")
            val members = HttpDataWraper.getObject(participants) as Hashtable<String, String>
            val keys = members.keys()
            if (!keys.hasMoreElements()) return
            val memberId = keys.nextElement()
            val memberName = members[memberId]
            // A null result means no group call is in progress, so the call goes out at once.
            val groupCallUser = CallController.getOngoingGroupCallUser(cliqUser)
            if (groupCallUser == null) {
                CallHandler.makeCall(cliqUser, activity, memberId, memberName, isVideo, source)
                return
            }
            // If the current user hosts the ongoing group call, only a toast is shown and no call
            // is placed.
            if (groupCallUser.zuid == CallController.getInstance(groupCallUser).getHostId()) {
                ViewUtil.showToastMessage(activity, activity.getString(R.string.chat_groupcall_toast_hosting))
                return
            }
            val dialog = AlertDialog.Builder(activity, ColorConstants.getTheme(cliqUser))
                .setTitle(activity.getString(R.string.chat_groupcall_startcall))
                .setMessage(activity.getString(R.string.chat_groupcall_leavegroupcalltocreatecall))
                .setPositiveButton(activity.getString(R.string.chat_groupcall_makecall)) { _, _ ->
                    CallController.getInstance(groupCallUser).endGroupCall(null)
                    // The group call is ended before the new call is placed, so the two calls
                    // never overlap.
                    CallHandler.makeCall(cliqUser, activity, memberId, memberName, isVideo, source)
                }
                .setNegativeButton(activity.getString(R.string.vcancel)) { d, _ -> d.dismiss() }
                .create()
            dialog.show()
            val appColor = Color.parseColor(ColorConstants.getAppColor(cliqUser))
            // AlertDialog creates its buttons only when shown, so the tint is applied after show;
            // the null-safe calls skip any missing button.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(appColor)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(appColor)
            ThemeUtil.setFont(cliqUser, dialog)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

}
