package com.zoho.chat.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.zoho.chat.BuildConfig
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.chatactions.ActionsFragment
import com.zoho.chat.chatactions.DetailsFragment
import com.zoho.chat.chatactions.MediaBaseFragment
import com.zoho.chat.chatactions.ParticipantFragment
import com.zoho.chat.chatactions.ProfileFragment
import com.zoho.chat.chatactions.RecentChatsFragment
import com.zoho.chat.chatactions.StarMessageFragment
import com.zoho.chat.chatactions.ThreadsFragment
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.chat.onboarding.OnBoardingActivity
import com.zoho.chat.ui.BlockFragment
import com.zoho.chat.ui.LoadingProgressDialog
import com.zoho.chat.video.primetime.PrimeTimeActivity
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.tasks.CheckIsChatAccessibleTask
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.cliq.chatclient.utils.RestrictionsUtils
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.search.android.handler.SearchQuery
import com.zoho.search.android.handler.ZSSearchIntentParams
import com.zoho.search.android.handler.ZiaSearchHandler
import com.zoho.sheet.android.integration.SheetReaderMenu
import java.util.Hashtable
import android.app.PendingIntent
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.zoho.chat.receivers.ShortCutCreatedReceiver
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.cliq.chatclient.callbacks.EventColorCallBack

/**
 * App-side helpers shared by many screens: opening chats and links, copying messages, sign-out,
 * blocked-account handling and tracking labels. Account data itself lives in the chat client's
 * CommonUtil; the members of that class that app code reaches through this one forward to it.
 */
object CommonUtil {

    @JvmStatic
    fun getCurrentUser(): CliqUser? = com.zoho.cliq.chatclient.utils.CommonUtil.getCurrentUser()

    @JvmStatic
    fun getCurrentUser(context: Context, zuid: String?): CliqUser? =
        com.zoho.cliq.chatclient.utils.CommonUtil.getCurrentUser(context, zuid)

    @JvmStatic
    fun getCurrentUser(context: Context): CliqUser? = com.zoho.cliq.chatclient.utils.CommonUtil.getCurrentUser(context)

    @JvmStatic
    fun getMySharedPreference(zuid: String?): SharedPreferences =
        com.zoho.cliq.chatclient.utils.CommonUtil.getMySharedPreference(zuid)

    /**
     * Shows the dot on the drawer's account icon while another signed-in account has unread
     * chats.
     */
    @JvmStatic
    fun setUnReadImage(activity: Activity, imageView: ImageView?, cliqUser: CliqUser?) {
        if (imageView == null || cliqUser == null) {
            return
        }
        var unread = 0
        for (zuid in com.zoho.cliq.chatclient.utils.CommonUtil.getSignedUsers(activity)) {
            if (zuid != cliqUser.zuid) {
                val other = com.zoho.cliq.chatclient.utils.CommonUtil.getCurrentUser(activity, zuid) ?: continue
                unread += ChatServiceUtil.getUnreadChatsCount(other)
            }
        }
        imageView.visibility = if (unread > 0) View.VISIBLE else View.GONE
    }

    /** Copies a message's text, with HTML entities decoded, unless copying is restricted. */
    @JvmStatic
    fun copyMessage(cliqUser: CliqUser?, activity: Activity, message: String, meta: Hashtable<*, *>?, chatId: String?, revision: String?) {
        if (cliqUser != null && RestrictionsUtils.isActionRestricted(cliqUser, activity.getString(R.string.restrict_copy_key))) {
            ViewUtil.showToastMessage(activity, activity.getString(R.string.restrict_copy_toast))
            return
        }
        val text = ZCUtil.unescapeHtml(message) ?: message
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("message", text))
        ActionsUtils.action(cliqUser, "Message", "Copy")
        ViewUtil.showToastMessage(activity, activity.getString(R.string.chat_actions_copy_success))
    }

    /** Signs the user out on a background thread. */
    @JvmStatic
    fun signOutUser(cliqUser: CliqUser, activity: Activity) {
        ImageUtils.INSTANCE.pool.submit(com.zoho.chat.qrscanner.ActionTask(cliqUser, activity, 1))
    }

    @JvmStatic
    fun runSignOutUserTask(cliqUser: CliqUser, activity: Activity) {
        try {
            SignOutUtils().execute(cliqUser, activity)
        } catch (e: Exception) {
            android.util.Log.e("CommonUtil", android.util.Log.getStackTraceString(e))
        }
    }

    /** Tracking label of the tab shown in the chat-actions screen. */
    @JvmStatic
    fun getSourceForFragment(cliqUser: CliqUser?, fragment: Fragment?): String {
        return when (fragment) {
            is DetailsFragment -> "Details"
            is ActionsFragment -> "Actions"
            is MediaBaseFragment -> "Media"
            is ParticipantFragment -> "Participants"
            is ProfileFragment -> "Profile"
            is StarMessageFragment -> "Starred messages"
            is ThreadsFragment -> "Threads"
            is RecentChatsFragment -> "Recent chats"
            else -> "Chat actions"
        }
    }

    @JvmStatic
    fun baseProfileAcion(cliqUser: CliqUser?, fragment: Fragment, action: String, subAction: String) {
        ActionsUtils.sourceAction(cliqUser, getProfileSource(fragment), action, subAction)
    }

    @JvmStatic
    fun baseProfileMainAction(cliqUser: CliqUser?, fragment: Fragment, action: String) {
        ActionsUtils.sourceMainAction(cliqUser, getProfileSource(fragment), action)
    }

    private fun getProfileSource(fragment: Fragment): String =
        if (fragment.activity is com.zoho.chat.chatactions.ActionsActivity) "Chat actions profile" else "Profile"

    /** Menu entries the spreadsheet reader may show, following the copy and share restrictions. */
    @JvmStatic
    fun getSheetSupportedOptions(context: Context, cliqUser: CliqUser): List<SheetReaderMenu> {
        val options = ArrayList<SheetReaderMenu>()
        if (!RestrictionsUtils.isActionRestricted(cliqUser, context.getString(R.string.restrict_copy_key))) {
            options.add(SheetReaderMenu.COPY)
        }
        if (!RestrictionsUtils.isActionRestricted(cliqUser, context.getString(R.string.restrict_share_key))) {
            options.add(SheetReaderMenu.SHARE)
        }
        return options
    }

    /** Opens a stored chat, scrolled to the message when one is given. */
    @JvmStatic
    fun openChat(cliqUser: CliqUser, context: Context, chatId: String, msgUid: String?, clearTop: Boolean) {
        val intent = Intent(context, ChatActivity::class.java)
        intent.putExtra("currentuser", cliqUser.zuid)
        intent.putExtra("chid", chatId)
        if (msgUid != null) {
            intent.putExtra("msgid", msgUid)
        }
        if (clearTop) {
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        } else if (context !is Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    /**
     * Opens a chat that is not stored on the device at one of its messages. The server is asked
     * for the message first; the chat opens only when the user can reach it.
     */
    @JvmStatic
    fun openChatMsg(cliqUser: CliqUser, context: Context, chatId: String, msgUid: String?, clearTop: Boolean) {
        // A link to the chat itself has no message to check: the chat window asks the server for the chat.
        if (msgUid == null) {
            openChat(cliqUser, context, chatId, null, clearTop)
            return
        }
        var dialog: LoadingProgressDialog? = null
        if (context is Activity) {
            dialog = LoadingProgressDialog(context).apply {
                message = context.getString(R.string.chat_replytap_loading_message)
                setCancelable(false)
                show()
            }
        }
        CliqExecutor.execute(
            CheckIsChatAccessibleTask(cliqUser, chatId, msgUid),
            OpenChatMsgListener(cliqUser, context, chatId, msgUid, clearTop, dialog)
        )
    }

    /** Opens a link inside the app when it is one of its permalinks, else in the browser. */
    @JvmStatic
    fun openLink(context: Context, url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        val uri = Uri.parse(if (url.contains("://")) url else "https://$url")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // The app's own link screens are preferred when their intent filters take this address.
        intent.setPackage(context.packageName)
        if (intent.resolveActivity(context.packageManager) == null) {
            intent.setPackage(null)
        }
        if (context !is Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            ViewUtil.showToastMessage(context, context.getString(R.string.chat_no_app_to_open_link))
        }
    }

    /** Hands the text to the organisation-wide search app. */
    @JvmStatic
    fun searchAcrossZoho(cliqUser: CliqUser, activity: Activity, searchText: String?) {
        val params = ZSSearchIntentParams.ZSSearchIntentParamsBuilder()
            .setCurrentUserZUID(cliqUser.zuid.toLong())
            .setSourceAppName(activity.getString(R.string.chat_app_name))
            .setSourceAppVersion(BuildConfig.VERSION_NAME)
            .setSearchQuery(SearchQuery(searchText ?: ""))
            .build()
        ZiaSearchHandler(activity, params).searchQuery()
    }

    /** Requests are held back while the user is blocked or has no access from this app. */
    @JvmStatic
    fun canMakeAPICall(cliqUser: CliqUser?): Boolean {
        if (cliqUser == null) {
            return false
        }
        return !getMySharedPreference(cliqUser.zuid).contains("blockeduser")
    }

    /** Shows the block screen with the reason the server gave ("blockeduser"). */
    @JvmStatic
    fun handleBlockedUser(cliqUser: CliqUser, activity: Activity?, redirectUrl: String?) {
        val block = getMySharedPreference(cliqUser.zuid).getString("blockeduser", BlockFragment.BLOCK_INACTIVE_GENERAL)
        openBlockScreen(activity, block, redirectUrl)
    }

    /**
     * Shows the block screen when the organisation does not allow this app; returns whether it
     * did.
     */
    @JvmStatic
    fun handleBlockAccess(cliqUser: CliqUser, activity: Activity?): Boolean {
        val configuration = ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration
        if (!configuration.getHasCliqAccess()) {
            openBlockScreen(activity, BlockFragment.BLOCK_ANDROID_ACCESS, null)
            return true
        }
        return false
    }

    /** The server refused this client; the error code decides the block screen's text. */
    @JvmStatic
    fun handleInvalidClientAccount(cliqUser: CliqUser, errorCode: String) {
        getMySharedPreference(cliqUser.zuid).edit().putString("blockeduser", errorCode).apply()
        openBlockScreen(MyApplication.getAppContext().foregrnd, errorCode, null)
    }

    private fun openBlockScreen(activity: Activity?, block: String?, redirectUrl: String?) {
        val context: Context = activity ?: MyApplication.getAppContext()
        val intent = Intent(context, OnBoardingActivity::class.java)
        intent.putExtra("block", block)
        if (redirectUrl != null) {
            intent.putExtra("redirecturl", redirectUrl)
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
        activity?.finish()
    }

    /** Opens the live stream of a call; a user that is not signed in here gets a toast. */
    @JvmStatic
    fun openCallStreamingView(context: Context, currentUser: CliqUser?, zuid: String, callId: String?) {
        val user = com.zoho.cliq.chatclient.utils.CommonUtil.getCurrentUser(context, zuid)
        if (user == null || callId == null || !com.zoho.cliq.chatclient.utils.CommonUtil.isUserExist(context, zuid)) {
            CallStreamingFailureToast.showFailureToast(context, context.getString(R.string.chat_stream_open_failed))
            return
        }
        val intent = Intent(context, PrimeTimeActivity::class.java)
        intent.putExtra("currentuser", user.zuid)
        intent.putExtra("bid", callId)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /** Colours of the attendee states in event screens, taken from the current palette. */
    @JvmStatic
    fun getEventColorCallBack(): EventColorCallBack = object : EventColorCallBack {
        @Composable
        override fun getAcceptedPrimaryColor(): Color = MaterialTheme.getCliqColors().others.androidGreen

        @Composable
        override fun getDeclinedPrimaryColor(): Color = MaterialTheme.getCliqColors().others.androidRed

        @Composable
        override fun getMightAttendPrimaryColor(): Color = MaterialTheme.getCliqColors().others.androidYellow

        @Composable
        override fun getBackgroundColor(): Color = MaterialTheme.getCliqColors().surface.white1
    }

    /** Asks the launcher to pin a shortcut that opens the chat; the receiver confirms with a toast. */
    @JvmStatic
    fun addShortcut(cliqUser: CliqUser, chatId: String?, type: Int, title: String?, photoId: String?, isOneToOne: Boolean, activity: Activity) {
        if (chatId == null || !ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
            ViewUtil.showToastMessage(activity, activity.getString(R.string.chat_shortcut_not_supported))
            return
        }
        val intent = Intent(activity, ChatActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.putExtra("chid", chatId)
        intent.putExtra("title", title)
        intent.putExtra("currentuser", cliqUser.zuid)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        val size = com.zoho.chat.ui.MyBaseActivity.dpToPx(42)
        val icon = if (isOneToOne) R.drawable.ic_shortcut_quick_chat else R.drawable.ic_shortcut_group_chat
        val info = ShortcutInfoCompat.Builder(activity, cliqUser.zuid + "_" + chatId)
            .setShortLabel(title ?: chatId)
            .setIcon(IconCompat.createWithBitmap(BitmapUtil.getShortcutImage(activity, icon, size, size)))
            .setIntent(intent)
            .build()
        val callback = Intent(activity, ShortCutCreatedReceiver::class.java).putExtra("title", title)
        val pending = PendingIntent.getBroadcast(activity, chatId.hashCode(), callback,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        ShortcutManagerCompat.requestPinShortcut(activity, info, pending.intentSender)
        ActionsUtils.action(cliqUser, "Chat", "Add shortcut")
    }
}
