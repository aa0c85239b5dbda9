/*
 * Sends an incoming link or share on to the screen that handles it, then closes the window.
 * onCreate and onNewIntent both pass the intent to handlePermalink. It first gives SEND and
 * SEND_MULTIPLE intents to handleShareIntent; that method checks storage policy and permission,
 * and handleShareIntentInternal then launches an upload preview or a forward picker. After that,
 * handlePermalink matches the link's URL against invite, meeting, chatlet, channel, chat,
 * extension and bot patterns, using local data first and a network task where the code has one.
 * The `waiting` flag is shared by all of these: any step that opens a result screen, dialog or
 * permission prompt sets it, and the callers then skip finish() so the window lives until the
 * result callbacks close it.
 */
package com.zoho.chat.ui

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.OpenableColumns
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.ActivityCompat
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.chat.chatview.ui.FileUploadPreviewActivity
import com.zoho.chat.chatview.ui.ForwardActivity
import com.zoho.chat.chatview.util.ChatMessageAdapterUtil
import com.zoho.chat.onboarding.OnBoardingActivity
import com.zoho.chat.utils.ManifestPermissionUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.ChatHistoryUtil
import com.zoho.cliq.chatclient.chats.domain.ChannelChat
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.tasks.GetBotByAppIdTask
import com.zoho.cliq.chatclient.remote.tasks.GetChannelByNameTask
import com.zoho.cliq.chatclient.remote.tasks.GetChatFromEntityTask
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FileUtil
import com.zoho.cliq.chatclient.utils.PathTraversal
import com.zoho.cliq.chatclient.utils.RestrictionsUtils
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.wms.common.HttpDataWraper
import java.io.File
import java.util.Hashtable

/**
 * No layout is set anywhere in this class, so the window only routes and never draws content of
 * its own.
 */
@StabilityInferred(parameters = 0)
class PermalinkActivity : BaseThemeActivity() {
    /**
     * Launcher for FileUploadPreviewActivity. Its result goes through callback type 0 to
     * handleOpenChatResult. It stays null until onCreate registers it, so every launch uses ?. and
     * does nothing before then.
     */
    private var fileuploadprev: ActivityResultLauncher<Intent>? = null
    /**
     * Launcher for ForwardActivity. Its result goes through callback type 1 to
     * handleFileUploadResult, which can in turn launch fileuploadprev with the returned bundle.
     */
    private var fileuploadshare: ActivityResultLauncher<Intent>? = null
    /**
     * Set in onCreate before anything else reads it, and set again in onNewIntent. The share
     * methods and the companion result handlers all read it.
     */
    private lateinit var cliqUser: CliqUser
    /** A share screen or a permission prompt was opened: the window closes when its result comes back. */
    private var waiting = false

    /**
     * One callback class serves both launchers. callbackType 0 routes to handleOpenChatResult and
     * 1 routes to handleFileUploadResult; any other value does nothing. It holds the activity so
     * the companion handlers can reach its launchers and user.
     */
    private class PermalinkResultCallback(
        private val activity: PermalinkActivity,
        private val callbackType: Int
    ) : ActivityResultCallback<ActivityResult> {
        override fun onActivityResult(result: ActivityResult) {
            when (callbackType) {
                0 -> handleOpenChatResult(activity, result)
                1 -> handleFileUploadResult(activity, result)
            }
        }
    }

    /**
     * Left empty because this window has no views to restyle when the theme changes.
     */
    override fun refreshTheme(isrecreate: Boolean) {}

    /**
     * The order of steps matters. The user must be resolved first because every later step reads
     * cliqUser. Both launchers must be registered before handlePermalink, because the share paths
     * launch them. AndroidX also requires registerForActivityResult to be called before the
     * activity reaches STARTED, which is why registration is done here and not on demand.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no user signed in, the link goes to the launcher, which opens sign-in.
        cliqUser = CommonUtil.getCurrentUser() ?: run {
            // CLEAR_TASK together with NEW_TASK clears the current task, so back does not return
            // to a half-handled link.
            startActivity(Intent(this, MyBaseActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finish()
            return
        }
        // The user data is cleared only when prefs are missing, or when they lack "authtoken" and
        // the user is not known locally. Because && binds tighter than ||, prefs that lack
        // "authtoken" for a user that still exists let the link go on.
        val zcPrefs = CommonUtil.getMySharedPreference(cliqUser.zuid)
        if (zcPrefs == null || !zcPrefs.contains("authtoken") && !CommonUtil.isUserExist(this, cliqUser.zuid)) {
            // clearUserData runs before the launcher starts, so the launcher begins with this
            // user's data removed.
            ChatServiceUtil.clearUserData(false, cliqUser)
            val intent = Intent(this, MyBaseActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
            return
        }
        // handleConf may start another screen and call finish, but it returns normally. onCreate
        // still registers the launchers and handles the link afterward.
        handleConf()
        fileuploadprev = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PermalinkResultCallback(this, 0))
        fileuploadshare = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PermalinkResultCallback(this, 1))
        // Takes a local snapshot of the activity's intent. The branches in handlePermalink clear
        // this.intent itself, not this local copy.
        val intent = intent
        handlePermalink(intent)
        // The link is handed on (or refused): this window has no view of its own.
        if (!waiting) finish()
    }

    /**
     * Runs when an already running instance receives another intent. setIntent is not called, so
     * this.intent still refers to the intent the activity was created with. The clearing steps in
     * handlePermalink and the re-read in onRequestPermissionsResult therefore act on that first
     * intent, not on newIntent.
     */
    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        try {
            // The user is read again in case it changed. The launchers registered in onCreate stay
            // in use.
            cliqUser = CommonUtil.getCurrentUser()
            handlePermalink(newIntent)
            if (!waiting) finish()
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /** The share's permission prompt was answered: once allowed the share goes on, else the window closes. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // waiting is cleared before the share is retried, so only a retry that opens a new screen
        // or dialog keeps the window open.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        waiting = false
        // 200 is the request code that handleShareIntent passes to requestPermissions. The check
        // asks CommonUtil again instead of reading grantResults. getIntent() is the original
        // intent; if a link branch already set its action to "", handleShareIntent matches nothing
        // and the window closes.
        if (requestCode == 200 && CommonUtil.isExternalStoragePermissionAllowed(cliqUser)) handleShareIntent(intent, intent.action ?: "", intent.type)
        if (!waiting) finish()
    }

    /**
     * Account checks run before any link is handled. Each check that hands off to another screen
     * returns early, so the action record at the end happens only when no check took over. Any
     * exception is caught here and link handling still goes on in onCreate.
     */
    private fun handleConf() {
        try {
            val zcprefs = CommonUtil.getMySharedPreference(cliqUser.zuid)
            // A blocked user is passed to the app's blocked-user handling, and the onboarding and
            // version checks are skipped.
            if (zcprefs.contains("blockeduser")) {
                com.zoho.chat.utils.CommonUtil.handleBlockedUser(cliqUser, this, null)
                return
            }
            // Onboarding opens only when all three hold: no "isonboarded" key, no app account in
            // the sync configuration, and isCharmUser is false. If any one of them fails, the code
            // falls through to the "version" check.
            if ((!zcprefs.contains("isonboarded") && !ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.isAppAccountExists() && !ChatServiceUtil.isCharmUser())) {
                val intent = Intent(this, OnBoardingActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
                return
            }
            // Four cases follow. A stored value of exactly 1000 opens BlurActivity and closes. A
            // value from 1 to 999 removes the key with a synchronous commit and carries on. A
            // value above 1000, or one that is 0 or less, is kept and nothing opens. For example,
            // 5 is removed and 2000 is kept.
            if (zcprefs.contains("version")) {
                val version = zcprefs.getLong("version", 0L)
                if (version > 0) {
                    try {
                        if (version == 1000L) {
                            startActivity(Intent(this, BlurActivity::class.java))
                            finish()
                            return
                        } else if (version < 1000L) {
                            val editor = zcprefs.edit()
                            editor.remove("version")
                            editor.commit()
                        }
                    } catch (e: Exception) {
                        Log.getStackTraceString(e)
                    }
                }
            } else {
                // With no "version" key, the block-access check runs unless the launching intent
                // carries "handleBlockAccess" set to false. A missing extra counts as true.
                var showDeviceOffAlert = true
                val extras = this.intent.extras
                if (extras != null && extras.containsKey("handleBlockAccess")) {
                    showDeviceOffAlert = extras.getBoolean("handleBlockAccess")
                }
                if (showDeviceOffAlert) {
                    // A true result means handleBlockAccess took over, so the action record below
                    // is skipped.
                    if (com.zoho.chat.utils.CommonUtil.handleBlockAccess(cliqUser, this)) return
                }
            }
            // Records a fixed action name for the user. It is reached only when none of the checks
            // above returned.
            ActionsUtils.mainAction(cliqUser, "MDM Configured - Android")
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Share handling and link handling sit in separate try blocks, so a failure while handling a
     * share does not stop the link checks. An intent with both a SEND action and data goes through
     * both.
     */
    private fun handlePermalink(intent: Intent) {
        try {
            val action = intent.action
            val type = intent.type
            // Only intents that carry both an action and a MIME type reach share handling.
            // handleShareIntent then ignores every action except SEND and SEND_MULTIPLE.
            if (action != null && type != null) {
                handleShareIntent(intent, action, type)
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            val intentData = intent.data
            if (intentData == null) {
                return
            }
            // The last segment of the full URL string is used as the channel unique name, the
            // message id or the bot unique name in the branches below. Each branch reads
            // intentData.path!!, so a URI without a path throws and the outer catch ends handling
            // with nothing opened.
            val entity_id = PathTraversal.getLastSegment(intentData.toString())
            // A network invite is resolved by onboarding, which reads the link as "redirecturl".
            if (intentData.toString().contains("network-join?digest")) {
                // The invite test searches the whole URL string, query included, and starts
                // onboarding without task flags.
                startActivity(Intent(this, OnBoardingActivity::class.java).putExtra("redirecturl", intentData.toString()))
                return
            }
            // A meeting, meeting stream or live-broadcast link opens as the same link in a message opens.
            if (intentData.path!!.contains("/huddle/") || intentData.path!!.contains("/huddlestream/") || intentData.path!!.contains("/primetimes/")) {
                ChatMessageAdapterUtil.openAppLink(cliqUser, this, intentData.toString())
                return
            }
            // No return follows this branch, so a chatlets URL whose path also contains a later
            // pattern is handled by that branch as well. The completed callback opens ChatActivity
            // without reading the response, and a failure shows nothing.
            if (intentData.toString().contains("/chatlets")) {
                CliqExecutor.execute(GetChatFromEntityTask(cliqUser, entity_id!!), object : CliqTask.Listener() {
                    override fun failed(cliqUser: CliqUser, cliqresponse: CliqResponse) {
                        super.failed(cliqUser, cliqresponse)
                    }

                    override fun initiated() {
                        super.initiated()
                    }

                    override fun completed(cliqUser: CliqUser, response: CliqResponse) {
                        super.completed(cliqUser, response)
                        val intent11 = Intent(this@PermalinkActivity, ChatActivity::class.java)
                        val bundle = Bundle()
                        intent11.putExtras(bundle)
                        intent11.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        intent11.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        startActivity(intent11)
                    }
                })
            }
            // this.intent's extras, action and data are cleared first. Later reads of getIntent(),
            // such as the one in onRequestPermissionsResult, then see no share action or link.
            if (intentData.path!!.contains("/channels/")) {
                this.intent.replaceExtras(Bundle())
                this.intent.action = ""
                this.intent.data = null
                if (entity_id != null) {
                    // The trimmed copy is used only to skip a blank name. For example, " " is
                    // skipped. The lookups below still receive the untrimmed entity_id.
                    val val_entity_id = entity_id.trim { it <= ' ' }
                    if (val_entity_id.length > 0) {
                        // Local data is used only when both the channel's chat id and its ocid are
                        // found. If either one is null, the code asks the server by name.
                        val chid = ChannelServiceUtil.getChannelChatIdFromUName(cliqUser, entity_id)
                        val ocid = ChannelServiceUtil.getChannelOcid(cliqUser, chid)
                        if (chid != null && ocid != null) {
                            val chat = ChatServiceUtil.getChatObj(cliqUser, chid)
                            // A cached ChannelChat with st below zero counts as inaccessible: a
                            // toast is shown and nothing opens. A null chat, or a chat of another
                            // type, falls through to the joined check.
                            if (chat != null && chat is ChannelChat && chat.st < 0) {
                                ViewUtil.showToastMessage(this, getString(R.string.chat_channel_permalink_inaccessible))
                            } else {
                                // A joined channel opens in ChatActivity by chid. Otherwise
                                // ChannelInfoActivity receives the user, chid and ocid so the user
                                // can view the channel before joining.
                                if (ChannelServiceUtil.isChatChannelJoined(cliqUser, chid)) {
                                    val intent12 = Intent(this, ChatActivity::class.java)
                                    val bundle1 = Bundle()
                                    bundle1.putString("chid", chid)
                                    intent12.putExtras(bundle1)
                                    intent12.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                    intent12.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                    startActivity(intent12)
                                } else {
                                    val intent12 = Intent(this, ChannelInfoActivity::class.java)
                                    val bundle1 = Bundle()
                                    bundle1.putString("currentuser", cliqUser.zuid)
                                    bundle1.putString("chid", chid)
                                    bundle1.putString("ocid", ocid)
                                    intent12.putExtras(bundle1)
                                    intent12.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                    intent12.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                    startActivity(intent12)
                                }
                            }
                        } else {
                            // Server fallback for a channel that is not in local data. Unlike the
                            // other branches, it gives no user feedback until the response
                            // arrives.
                            CliqExecutor.execute(GetChannelByNameTask(cliqUser, entity_id), object : CliqTask.Listener() {
                                // The error body is parsed as a wrapped object, and its "data"
                                // map's "error_message" is shown as a toast. A body without those
                                // keys throws inside the try and shows nothing.
                                override fun failed(cliqUser: CliqUser, cliqresponse: CliqResponse) {
                                    super.failed(cliqUser, cliqresponse)
                                    try {
                                        val dataJson = cliqresponse.data as String
                                        val jsonObject = HttpDataWraper.getObject(dataJson) as Hashtable<String, Any?>?
                                        val jsonbject : Hashtable<String, Any?>?
                                        jsonbject = jsonObject!!["data"] as Hashtable<String, Any?>?
                                        val errmsg = jsonbject!!["error_message"] as String?
                                        ViewUtil.showToastMessage(this@PermalinkActivity.baseContext, errmsg)
                                    } catch (e: Exception) {
                                        Log.getStackTraceString(e)
                                    }
                                }

                                override fun initiated() {
                                    super.initiated()
                                }

                                override fun completed(cliqUser: CliqUser, response: CliqResponse) {
                                    super.completed(cliqUser, response)
                                    try {
                                        // Only an OK response is read. `===` compares the enum
                                        // constant by identity, which is the same as equality for
                                        // enum values.
                                        if (response.code === CliqResponse.Code.OK) {
                                            try {
                                                val dataJson = response.data as String
                                                // The response's "data" map must hold "joined" as an
                                                // Int. If it is missing or has another type, the
                                                // cast throws, the inner catch takes it, and no
                                                // screen opens.
                                                val jsonObject = HttpDataWraper.getObject(dataJson) as Hashtable<String, Any?>?
                                                val jsonbject = jsonObject!!["data"] as Hashtable<String, Any?>?
                                                val joined = jsonbject!!["joined"] as Int
                                                // st is read below through ZCUtil.getInteger rather
                                                // than cast, so it does not rely on the value's
                                                // boxed type.
                                                val chid = jsonbject["chid"] as String?
                                                val ocid = jsonbject["oc_id"] as String?
                                                val st = ZCUtil.getInteger(jsonbject["st"])
                                                // The channel is written to local data as JOINED and
                                                // added to chat history before anything opens. The
                                                // open then happens only if st is not negative and
                                                // chid is present.
                                                if (joined == 1) {
                                                    ChannelServiceUtil.updateChannelData(cliqUser, ZohoChatContract.CHANNELSTATUS.JOINED, jsonbject, false)
                                                    val chathistorylist = ArrayList<Any?>()
                                                    chathistorylist.add(jsonbject)
                                                    ChatHistoryUtil.updateChannelChatHistory(cliqUser, chathistorylist)
                                                    if (st < 0) {
                                                        ViewUtil.showToastMessage(this@PermalinkActivity, getString(R.string.chat_channel_permalink_inaccessible))
                                                    } else if (chid != null) {
                                                        val intent = Intent(this@PermalinkActivity, ChatActivity::class.java)
                                                        val bundle = Bundle()
                                                        bundle.putString("chid", chid)
                                                        intent.putExtras(bundle)
                                                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                                        startActivity(intent)
                                                    }
                                                } else if (joined == 0) {
                                                    ChannelServiceUtil.updateChannelData(cliqUser, ZohoChatContract.CHANNELSTATUS.AVAILABLE, jsonbject, false)
                                                    val chathistorylist = ArrayList<Any?>()
                                                    chathistorylist.add(jsonbject)
                                                    if (st < 0) {
                                                        ViewUtil.showToastMessage(this@PermalinkActivity, getString(R.string.chat_channel_permalink_inaccessible))
                                                    } else if (chid != null) {
                                                        val intent = Intent(this@PermalinkActivity, ChannelInfoActivity::class.java)
                                                        val bundle = Bundle()
                                                        bundle.putString("currentuser", cliqUser.zuid)
                                                        bundle.putString("chid", chid)
                                                        bundle.putString("ocid", ocid)
                                                        intent.putExtras(bundle)
                                                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                                        startActivity(intent)
                                                    }
                                                }
                                            } catch (e: Exception) {
                                                Log.getStackTraceString(e)
                                            }
                                        }
                                    } catch (e: Exception) {
                                        Log.getStackTraceString(e)
                                    }
                                }
                            })
                        }
                    }
                }
            }
            // The chat id comes from the path segment after the chats part. When the path also
            // contains /messages/, the URL's last segment is passed through getDecodedMSGUID and
            // sent on as the message to open.
            if (intentData.path!!.contains("/chats/")) {
                val `val` = intentData.path!!.let { PathTraversal.getIdFromUrl(it, PathTraversal.Segments.Chats.path) }
                var encoded_mguid: String? = null
                if (intentData.path!!.contains("/messages/")) {
                    encoded_mguid = ChatServiceUtil.getDecodedMSGUID(entity_id)
                }
                this.intent.replaceExtras(Bundle())
                this.intent.action = ""
                this.intent.data = null
                if (`val` != null) {
                    val trim_val = `val`.trim { it <= ' ' }
                    if (trim_val.length > 0) {
                        // A chat found locally is opened through openChat with this activity.
                        // Otherwise openChatMsg is given the application context, since this
                        // window finishes right after.
                        if (ChatServiceUtil.isChatDataExist(cliqUser, `val`)) {
                            com.zoho.chat.utils.CommonUtil.openChat(cliqUser, this, `val`, encoded_mguid, true)
                        } else {
                            com.zoho.chat.utils.CommonUtil.openChatMsg(cliqUser, applicationContext, `val`, encoded_mguid, true)
                        }
                    }
                }
            }
            if (intentData.path!!.contains("/extensions/")) {
                // The path must have more than two segments, and index 1 is taken as the extension
                // id. For example, a path /a/b/c gives segments [a, b, c]: size 3 passes and the
                // extension is "b".
                val val_segments = intentData.pathSegments
                this.intent.replaceExtras(Bundle())
                this.intent.action = ""
                this.intent.data = null
                if (val_segments.size > 2) {
                    val extension = val_segments[1]
                    // With a locally known bot, a subscribed bot opens its chat by the bot's chat
                    // id and name. Any other bot opens DetailsActivity with its id and title.
                    var botid: String? = BotServiceUtil.getBotIdFromExtension(cliqUser, extension)
                    if (botid != null) {
                        val name = BotServiceUtil.getChatBotName(cliqUser, botid)
                        if (BotServiceUtil.isBotSubscribed(cliqUser, botid)) {
                            val chid = BotServiceUtil.getChatBotChatId(cliqUser, botid)
                            val mainintent = Intent(this, ChatActivity::class.java)
                            val args = Bundle()
                            args.putString("chid", chid)
                            args.putString("title", name)
                            mainintent.putExtras(args)
                            mainintent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                            mainintent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            startActivity(mainintent)
                            return
                        }
                        val detailsintent = Intent(this, DetailsActivity::class.java)
                        val args = Bundle()
                        args.putString("currentuser", cliqUser.zuid)
                        args.putString("id", botid)
                        args.putString("title", name)
                        detailsintent.putExtras(args)
                        detailsintent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        detailsintent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        startActivity(detailsintent)
                        return
                    } else {
                        // For an extension not found locally, the bot is fetched by app id. A
                        // failure shows nothing.
                        CliqExecutor.execute(GetBotByAppIdTask(cliqUser, extension), object : CliqTask.Listener() {
                            override fun failed(cliqUser: CliqUser, cliqresponse: CliqResponse) {
                                super.failed(cliqUser, cliqresponse)
                            }

                            override fun initiated() {
                                super.initiated()
                            }

                            override fun completed(cliqUser: CliqUser, response: CliqResponse) {
                                super.completed(cliqUser, response)
                                try {
                                    if (response.code === CliqResponse.Code.OK) {
                                        try {
                                            val dataJson = response.data as String
                                            val jsonObject = HttpDataWraper.getObject(dataJson) as Hashtable<String, Any?>?
                                            val jsonbject = jsonObject!!["data"] as Hashtable<String, Any?>?
                                            val bot_repllyobj = ArrayList<Any?>()
                                            // The whole "data" map is stored through insertBots
                                            // first. The getChatBotChatId lookups below then read
                                            // the just-stored bots.
                                            bot_repllyobj.add(jsonbject)
                                            BotServiceUtil.insertBots(cliqUser, bot_repllyobj)
                                            // Every entry in the "bots" list starts its own
                                            // screen. A bot with a chat id opens its chat and one
                                            // without opens DetailsActivity, so a list of two bots
                                            // starts two activities.
                                            val bot = jsonbject!!["bots"] as ArrayList<Any?>?
                                            for (obj in bot!!) {
                                                val botObj = obj as Hashtable<String, Any>?
                                                val name = botObj!!["name"] as String?
                                                val botid = botObj["id"] as String?
                                                val chid = BotServiceUtil.getChatBotChatId(cliqUser, botid)
                                                if (chid != null) {
                                                    val mainintent = Intent(this@PermalinkActivity, ChatActivity::class.java)
                                                    val args = Bundle()
                                                    args.putString("chid", chid)
                                                    args.putString("title", name)
                                                    mainintent.putExtras(args)
                                                    mainintent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                                    mainintent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                                    startActivity(mainintent)
                                                } else {
                                                    val detailsintent = Intent(this@PermalinkActivity, DetailsActivity::class.java)
                                                    val args = Bundle()
                                                    args.putString("currentuser", cliqUser.zuid)
                                                    args.putString("id", botid)
                                                    args.putString("title", name)
                                                    detailsintent.putExtras(args)
                                                    detailsintent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                                    detailsintent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                                    startActivity(detailsintent)
                                                }
                                            }
                                        } catch (e: Exception) {
                                            Log.getStackTraceString(e)
                                        }
                                    }
                                } catch (e: Exception) {
                                    Log.getStackTraceString(e)
                                }
                            }
                        })
                    }
                }
                // This return ends link handling after the extensions branch whatever its outcome,
                // so a path that also contains /bots/ is never checked as a bot link.
                return
            }
            // The bot is resolved only from local data by the last URL segment. An unknown bot
            // unique name opens nothing and has no server fallback.
            if (intentData.path!!.contains("/bots/")) {
                this.intent.replaceExtras(Bundle())
                this.intent.action = ""
                this.intent.data = null
                val bot_uname = entity_id
                val botid: String? = BotServiceUtil.getBotIdfromUname(cliqUser, bot_uname)
                if (botid != null) {
                    val name = BotServiceUtil.getChatBotName(cliqUser, botid)
                    if (BotServiceUtil.isBotSubscribed(cliqUser, botid)) {
                        val chid = BotServiceUtil.getChatBotChatId(cliqUser, botid)
                        val mainintent = Intent(this, ChatActivity::class.java)
                        val args = Bundle()
                        args.putString("chid", chid)
                        args.putString("title", name)
                        mainintent.putExtras(args)
                        mainintent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        mainintent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        startActivity(mainintent)
                        return
                    }
                    val detailsintent = Intent(this, DetailsActivity::class.java)
                    val args = Bundle()
                    args.putString("currentuser", cliqUser.zuid)
                    args.putString("id", botid)
                    args.putString("title", name)
                    detailsintent.putExtras(args)
                    detailsintent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    detailsintent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    startActivity(detailsintent)
                    return
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Stops at three points, in this order: the "storage_access" restriction (toast only), then a
     * missing storage permission, then the actual share. While permission is pending, waiting
     * keeps the window open for the answer.
     */
    private fun handleShareIntent(intent: Intent?, action: String, type: String?) {
        try {
            if (action == Intent.ACTION_SEND_MULTIPLE || action == Intent.ACTION_SEND) {
                if (RestrictionsUtils.isActionRestricted(cliqUser, "storage_access")) {
                    ViewUtil.showToastMessage(this, this.getString(R.string.restrict_storage_access_toast))
                } else if (!CommonUtil.isExternalStoragePermissionAllowed(cliqUser)) {
                    waiting = true
                    val permissions = CommonUtil.getExternalStoragePermissions()
                    // When ManifestPermissionUtil marks the first permission as a block
                    // permission, its dialog is shown instead of the system prompt, and dismissing
                    // it closes the window. Otherwise the system prompt answers in
                    // onRequestPermissionsResult with request code 200.
                    if (ManifestPermissionUtil.containsBlockPermission(permissions[0])) {
                        ManifestPermissionUtil.getAlertDialog(cliqUser, this, 200, resources.getString(R.string.chat_dialog_send_photo)).setOnDismissListener { finish() }
                    } else {
                        ActivityCompat.requestPermissions(this, permissions, 200)
                    }
                } else {
                    handleShareIntentInternal(intent, action, type)
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /** Any app can name a chat in a share: the shared text goes into it only once the user confirms it here. */
    private fun confirmSharedText(intent: Intent, action: String, type: String?, chid: String, msg: CharSequence) {
        // Set before the dialog shows so that callers skip finish() while it is open. The title
        // falls back to the raw chid when the chat has no known title.
        waiting = true
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.gallery_sendto, ChatServiceUtil.getTitle(cliqUser, chid) ?: chid))
            .setMessage(msg)
            .setPositiveButton(R.string.chat_send) { _, _ ->
                waiting = false
                // Passing true makes the text branches send at once instead of asking again. The
                // whole share is walked again from its first item.
                handleShareIntentInternal(intent, action, type, true)
                // The window stays open only if the confirmed run set waiting again by launching a
                // result screen.
                if (!waiting) finish()
            }
            .setNegativeButton(R.string.vcancel) { _, _ -> finish() }
            .setOnCancelListener { finish() }
            .show()
    }

    /**
     * A "chid" in the incoming extras picks the target. With a chid, FileUploadPreviewActivity
     * opens through fileuploadprev; without one, ForwardActivity opens through fileuploadshare.
     * The size limit comes from the service configuration. intent!! throws for a null intent, and
     * the catch at the end then ends the share with nothing launched.
     */
    private fun handleShareIntentInternal(intent: Intent?, action: String, type: String?, textconfirmed: Boolean = false) {
        try {
            val args = intent!!.extras
            var chid: String? = null
            if (args != null && args.containsKey("chid")) {
                chid = args.getString("chid")
            }
            val maxFileSize = ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.serviceConfigs.maxUploadFileSize
            // SEND_MULTIPLE needs a type and clip data, and clipData!! throws without it. For
            // every item, the path and size are checked before its URI string is added to the
            // list.
            if ((action == Intent.ACTION_SEND_MULTIPLE) && type != null) {
                val number = intent.clipData!!.itemCount
                val uriList = ArrayList<String>()
                for (i in 0 until number) {
                    val fileUri = intent.clipData!!.getItemAt(i).uri
                    try {
                        // Files inside the app's private data directory must not be shared
                        val file = File(fileUri.path)
                        // The check covers any path under Environment.getDataDirectory(), the
                        // device's data directory root, not only this app's folder. For a content
                        // URI, the URI's path string is treated as a file path. One failing item
                        // aborts the whole share with a toast and nothing launched.
                        val filePath = file.canonicalPath
                        val dataDir = Environment.getDataDirectory().canonicalPath
                        if (filePath.startsWith(dataDir)) {
                            ViewUtil.showToastMessage(MyApplication.getAppContext(), resources.getString(R.string.chat_share_uri_invalid))
                            return
                        }
                        var temp_length: Long
                        // A content URI gets its size from the provider's OpenableColumns.SIZE
                        // column; any other URI uses File.length(). For example, with maxFileSize
                        // 100 and an item of 150, the toast shows the limit and nothing is shared.
                        if (fileUri.toString().startsWith("content://")) {
                            val cursor = contentResolver.query(fileUri, null, null, null, null)
                            cursor!!.moveToFirst()
                            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                            temp_length = cursor.getLong(sizeIndex)
                            cursor.close()
                        } else {
                            temp_length = file.length()
                        }
                        if (temp_length > maxFileSize) {
                            ViewUtil.showToastMessage(this.applicationContext, resources.getString(R.string.chat_share_file_maxfilesize, FileUtil.readableFileSize(maxFileSize)))
                            return
                        }
                    } catch (e: Exception) {
                        // An exception in the path or size checks is caught for that item only,
                        // and the item's URI is still added to the list.
                        Log.getStackTraceString(e)
                    }
                    uriList.add(fileUri.toString())
                }
                // With a chid, the original extras go to the preview along with the URI list, type
                // 2, contenttype 1, the user and the MIME type. The forward picker receives no
                // user id.
                waiting = true
                if (chid != null) {
                    val mainintent = Intent(this, FileUploadPreviewActivity::class.java)
                    mainintent.putExtras(args!!)
                    mainintent.putExtra("share", true)
                    mainintent.putStringArrayListExtra("urilist", uriList)
                    mainintent.putExtra("type", 2)
                    mainintent.putExtra("currentuser", cliqUser.zuid)
                    mainintent.putExtra("mime", type)
                    mainintent.putExtra("contenttype", 1)
                    mainintent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    fileuploadprev?.launch(mainintent)
                } else {
                    val mainintent = Intent(this, ForwardActivity::class.java)
                    mainintent.putStringArrayListExtra("urilist", uriList)
                    mainintent.putExtra("type", 2)
                    mainintent.putExtra("mime", type)
                    mainintent.putExtra("contenttype", 1)
                    mainintent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    fileuploadshare?.launch(mainintent)
                }
            } else if ((action == Intent.ACTION_SEND) && type != null) {
                // Clip data is required here as well. A non-text type with at least one clip item
                // takes the per-item loop. text/plain, or an empty clip, takes the extras-based
                // branch further down.
                val number = intent.clipData!!.itemCount
                if (number > 0 && "text/plain" != type) {
                    var textshared = false
                    val uriList = ArrayList<String>()
                    val itemcount = intent.clipData!!.itemCount
                    for (i in 0 until itemcount) {
                        val shareditem = intent.clipData!!.getItemAt(i)
                        val uri = shareditem.uri
                        // Items with a URI get the same path and size checks as above. Here the
                        // size read is wrapped on its own, so a failed read leaves the size at 0
                        // and the item passes the limit.
                        if (uri != null) {
                            try {
                                val file = File(uri.path)
                                val filePath = file.canonicalPath
                                val dataDir = Environment.getDataDirectory().canonicalPath
                                if (filePath.startsWith(dataDir)) {
                                    ViewUtil.showToastMessage(MyApplication.getAppContext(), resources.getString(R.string.chat_share_uri_invalid))
                                    return
                                }
                                var temp_length: Long = 0
                                if (uri.toString().startsWith("content://")) {
                                    val cursor = contentResolver.query(uri, null, null, null, null)
                                    cursor!!.moveToFirst()
                                    try {
                                        val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                                        temp_length = cursor.getLong(sizeIndex)
                                        cursor.close()
                                    } catch (e: Exception) {
                                        Log.getStackTraceString(e)
                                    }
                                } else {
                                    try {
                                        temp_length = file.length()
                                    } catch (e: Exception) {
                                        Log.getStackTraceString(e)
                                    }
                                }
                                if (temp_length > maxFileSize) {
                                    ViewUtil.showToastMessage(this.applicationContext, resources.getString(R.string.chat_share_file_maxfilesize,
                                            FileUtil.readableFileSize(maxFileSize)))
                                    return
                                }
                            } catch (e: Exception) {
                                Log.getStackTraceString(e)
                            }
                            uriList.add(uri.toString())
                        } else {
                            // An item without a URI is treated as text. With a chid, the first
                            // pass stops here for confirmation, and the confirmed pass sends it
                            // straight to the chat.
                            val msg = intent.clipData!!.getItemAt(i).text
                            if (msg != null) {
                                if (chid != null) {
                                    if (!textconfirmed) {
                                        confirmSharedText(intent, action, type, chid, msg)
                                        return
                                    }
                                    // Message fields passed to sendMessage: target chid, the text,
                                    // "true" for unfurl and makeread, and the user's sid.
                                    val msgobj = Hashtable<String, Any>()
                                    msgobj["chid"] = chid
                                    msgobj["msg"] = msg
                                    msgobj["unfurl"] = "true"
                                    msgobj["makeread"] = "true"
                                    msgobj["sid"] = ZCUtil.getSID(cliqUser)
                                    ChatServiceUtil.sendMessage(cliqUser, ZohoChatContract.MSGTYPE.MESSAGE.ordinal, chid, null, msgobj, 0, null)
                                    textshared = true
                                } else {
                                    // Without a chid, the text goes to the forward picker as
                                    // contenttype 3, and break skips the remaining clip items.
                                    val mainintent = Intent(this, ForwardActivity::class.java)
                                    mainintent.putExtra("text", msg)
                                    mainintent.putExtra("type", 2)
                                    mainintent.putExtra("mime", type)
                                    mainintent.putExtra("contenttype", 3)
                                    mainintent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                    waiting = true
                                    fileuploadshare?.launch(mainintent)
                                    break
                                }
                            }
                        }
                    }
                    // Collected files open the preview or the picker. If only text was sent
                    // directly, ChatActivity opens with the original extras, which carry the chid.
                    // waiting stays false on that path, so the window then closes.
                    if (uriList.size > 0) {
                        waiting = true
                        if (chid != null) {
                            val mainintent = Intent(this, FileUploadPreviewActivity::class.java)
                            mainintent.putExtras(args!!)
                            mainintent.putExtra("share", true)
                            mainintent.putStringArrayListExtra("urilist", uriList)
                            mainintent.putExtra("type", 2)
                            mainintent.putExtra("currentuser", cliqUser.zuid)
                            mainintent.putExtra("mime", type)
                            mainintent.putExtra("contenttype", 1)
                            mainintent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            fileuploadprev?.launch(mainintent)
                        } else {
                            val mainintent = Intent(this, ForwardActivity::class.java)
                            mainintent.putStringArrayListExtra("urilist", uriList)
                            mainintent.putExtra("type", 2)
                            mainintent.putExtra("mime", type)
                            mainintent.putExtra("contenttype", 1)
                            mainintent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            fileuploadshare?.launch(mainintent)
                        }
                    } else if (textshared) {
                        val mainintent = Intent(this, ChatActivity::class.java)
                        mainintent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        mainintent.putExtras(args!!)
                        startActivity(mainintent)
                    }
                } else {
                    // The target screen is chosen up front, and each MIME branch fills "urilist"
                    // and a "contenttype". That value is 3 for text, 1 for image, audio, video and
                    // other types, 4 for vCard and 5 for vCalendar. For example, "text/x-vcard"
                    // gets 4 and "video/mp4" gets 1.
                    val mainintent = if (chid != null) Intent(this, FileUploadPreviewActivity::class.java) else Intent(this, ForwardActivity::class.java)
                    val uriList = ArrayList<String>()
                    if ("text/plain" == type) {
                        val msg = intent.getStringExtra(Intent.EXTRA_TEXT)
                        if (msg != null && msg.length > 0) {
                            // Confirmed text with a chid is sent and the chat opens. No
                            // "contenttype" is set on that path, so the launch block at the end is
                            // never reached for it.
                            if (chid != null) {
                                if (!textconfirmed) {
                                    confirmSharedText(intent, action, type, chid, msg)
                                    return
                                }
                                val msgobj = Hashtable<String, Any>()
                                msgobj["chid"] = chid
                                msgobj["msg"] = msg
                                msgobj["unfurl"] = "true"
                                msgobj["makeread"] = "true"
                                msgobj["sid"] = ZCUtil.getSID(cliqUser)
                                ChatServiceUtil.sendMessage(cliqUser, ZohoChatContract.MSGTYPE.MESSAGE.ordinal, chid, null, msgobj, 0, null)
                                val chatintent = Intent(this, ChatActivity::class.java)
                                chatintent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                chatintent.putExtras(args!!)
                                startActivity(chatintent)
                            } else {
                                mainintent.putExtra("text", msg)
                                mainintent.putExtra("contenttype", 3)
                            }
                        }
                    } else if (type.startsWith("image/") || type.startsWith("audio/") || type.startsWith("video/")) {
                        val imageUri = intent.getParcelableExtra<Parcelable?>(Intent.EXTRA_STREAM) as Uri?
                        if (imageUri != null) {
                            // For a content URI the provider is queried and the cursor closed
                            // without reading it. A null cursor makes cursor!! throw, and the
                            // outer catch ends the share with nothing launched.
                            if (imageUri.toString().startsWith("content://")) {
                                val cursor = contentResolver.query(imageUri, null, null, null, null)
                                cursor!!.moveToFirst()
                                cursor.close()
                            }
                            uriList.add(imageUri.toString())
                            mainintent.putStringArrayListExtra("urilist", uriList)
                            mainintent.putExtra("contenttype", 1)
                        }
                    } else if (type.startsWith("text/x-vcard") || type.startsWith("text/vcard")) {
                        val imageUri = intent.getParcelableExtra<Parcelable?>(Intent.EXTRA_STREAM) as Uri?
                        if (imageUri != null) {
                            uriList.add(imageUri.toString())
                            mainintent.putStringArrayListExtra("urilist", uriList)
                            mainintent.putExtra("contenttype", 4)
                        }
                    } else if (type.startsWith("text/x-vcalendar") || type.startsWith("text/vcalendar")) {
                        val imageUri = intent.getParcelableExtra<Parcelable?>(Intent.EXTRA_STREAM) as Uri?
                        if (imageUri != null) {
                            uriList.add(imageUri.toString())
                            mainintent.putStringArrayListExtra("urilist", uriList)
                            mainintent.putExtra("contenttype", 5)
                        }
                    } else {
                        val imageUri = intent.getParcelableExtra<Parcelable?>(Intent.EXTRA_STREAM) as Uri?
                        if (imageUri != null) {
                            uriList.add(imageUri.toString())
                            mainintent.putStringArrayListExtra("urilist", uriList)
                            mainintent.putExtra("contenttype", 1)
                        }
                    }
                    var temp_length: Long = 0
                    try {
                        // The path and size checks run on EXTRA_STREAM for every type in this
                        // branch. A text share has no stream, so imageUri!! throws into the catch
                        // below and the text continues to the launch step.
                        val imageUri = intent.getParcelableExtra<Parcelable?>(Intent.EXTRA_STREAM) as Uri?
                        val fileUri = imageUri!!
                        val file = File(fileUri.path)
                        val filePath = file.canonicalPath
                        val dataDir = Environment.getDataDirectory().canonicalPath
                        if (filePath.startsWith(dataDir)) {
                            ViewUtil.showToastMessage(MyApplication.getAppContext(), resources.getString(R.string.chat_share_uri_invalid))
                            return
                        }
                        if (fileUri.toString().startsWith("content://")) {
                            val cursor = contentResolver.query(fileUri, null, null, null, null)
                            cursor!!.moveToFirst()
                            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                            temp_length = cursor.getLong(sizeIndex)
                            cursor.close()
                        } else {
                            temp_length = file.length()
                        }
                        if (temp_length > maxFileSize) {
                            ViewUtil.showToastMessage(this.applicationContext, resources.getString(R.string.chat_share_file_maxfilesize, FileUtil.readableFileSize(maxFileSize)))
                            return
                        }
                    } catch (e: Exception) {
                        Log.getStackTraceString(e)
                    }
                    // A new Intent has no extras until something is put on it. A share that set
                    // nothing, such as an empty text or a missing stream, makes extras!! throw,
                    // and the outer catch ends the share quietly.
                    val b = mainintent.extras!!
                    // A screen is launched only when a branch above set a "contenttype". The user
                    // id is added to the incoming args bundle, but only the chid path copies those
                    // args into the intent.
                    if (b.containsKey("contenttype")) {
                        waiting = true
                        mainintent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        args!!.putString("currentuser", cliqUser.zuid)
                        if (chid != null) {
                            mainintent.putExtras(args)
                            fileuploadprev?.launch(mainintent)
                        } else {
                            fileuploadshare?.launch(mainintent)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Static so that PermalinkResultCallback can call them with the activity passed in. They reach
     * its launchers and user through that reference.
     */
    companion object {
        /**
         * Handles the forward picker's result. On OK with contenttype 1, the returned bundle plus
         * share flag and user goes to the preview, and the method returns without finishing so the
         * window waits for that result. On OK with contenttype 3 and a chid, the text is sent and
         * the chat opens. Every other case closes the window.
         */
        @JvmStatic fun handleFileUploadResult(activity: PermalinkActivity, result: ActivityResult) {
            if (result.resultCode == RESULT_OK) {
                // An OK result is expected to carry data with extras, since both are forced
                // non-null.
                val data = result.data!!
                val b = data.extras!!
                if (b.getInt("contenttype") == 1) {
                    val mainintent = Intent(activity, FileUploadPreviewActivity::class.java)
                    b.putBoolean("share", true)
                    b.putString("title", b.getString("title"))
                    b.putString("currentuser", activity.cliqUser.zuid)
                    mainintent.putExtras(b)
                    activity.fileuploadprev!!.launch(mainintent)
                    return
                } else if (b.getInt("contenttype") == 3) {
                    // Without a "chid" in the result, nothing is sent and the window simply closes
                    // below.
                    if (b.containsKey("chid")) {
                        val chid = b.getString("chid")
                        val title = b.getString("title")
                        val msg = b.getString("text")
                        val msgobj = Hashtable<String, Any?>()
                        msgobj["chid"] = chid
                        msgobj["msg"] = msg
                        msgobj["unfurl"] = "true"
                        msgobj["makeread"] = "true"
                        msgobj["sid"] = ZCUtil.getSID(activity.cliqUser)
                        ChatServiceUtil.sendMessage(activity.cliqUser, ZohoChatContract.MSGTYPE.MESSAGE.ordinal, chid, null, msgobj, 0, null)
                        val chatintent = Intent(activity, ChatActivity::class.java)
                        val fdata = Bundle()
                        fdata.putString("chid", chid)
                        fdata.putString("title", title)
                        chatintent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        chatintent.putExtras(fdata)
                        activity.startActivity(chatintent)
                    }
                }
            }
            activity.finish()
        }

        /**
         * Handles the preview's result. On OK with a "chid", the chat opens by chid and title
         * through openFromPrevious. In every case the window then closes, which ends the chain
         * that handleFileUploadResult may have started.
         */
        @JvmStatic fun handleOpenChatResult(activity: PermalinkActivity, result: ActivityResult) {
            if (result.resultCode == RESULT_OK) {
                val data = result.data!!
                val b = data.extras!!
                if (b.containsKey("chid")) {
                    val intent = Intent(activity, ChatActivity::class.java)
                    val extras = Bundle()
                    extras.putString("chid", b.getString("chid"))
                    extras.putString("title", b.getString("title"))
                    intent.putExtras(extras)
                    ChatServiceUtil.openFromPrevious(activity, intent)
                }
            }
            activity.finish()
        }
    }
}
