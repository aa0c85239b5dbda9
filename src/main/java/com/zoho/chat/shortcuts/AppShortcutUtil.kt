/*
 * Turns a comma-separated string of shortcut codes into launcher ShortcutInfo objects for the
 * given user. getAppShortCutInfoList splits the string, hands each piece to getShortcutItemByType,
 * and keeps the non-null results in input order. getShortcutItemByType compares the piece with
 * each AppShortcutType code and builds the matching shortcut: a 42-pixel icon, labels, an id, and
 * one or more launch intents that carry the user's zuid as "currentuser". Some kinds yield null
 * when an app passcode is set or a module is disabled in the user's sync configuration. Both
 * methods need API 25 (N_MR1), where ShortcutInfo was added.
 */
package com.zoho.chat.shortcuts

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.annotation.RequiresApi
import com.amulyakhare.textdrawable.TextDrawable
import com.zoho.accounts.oneauth.v2.AuthLibrary
import com.zoho.accounts.oneauth.v2.ui.landing.LandingPageActivity
import com.zoho.chat.R
import com.zoho.chat.applock.AppLockUtil
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.kotlin.ShortcutActivity
import com.zoho.chat.qrscanner.QrScanActivity
import com.zoho.chat.status.ui.activities.ScheduledDndActivity
import com.zoho.chat.ui.ContactActivity
import com.zoho.chat.ui.MutedOrUnreadActivity
import com.zoho.chat.ui.MyBaseActivity
import com.zoho.chat.utils.BitmapUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isDmEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isGroupAudioCallEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isGroupVideoCallEnabled
import com.zoho.cliq.chatclient.constants.ActivityCallerType
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import kotlin.jvm.JvmStatic

object AppShortcutUtil {

    /**
     * Returns one ShortcutInfo per recognised code, in the order the codes appear. Unknown or
     * gated codes are skipped rather than failing. Any exception raised while building any entry
     * discards the whole result and yields an empty list, so one bad entry empties the menu.
     * Duplicate codes are not removed: "dnd,dnd" gives two entries with the same id. JvmStatic
     * lets Java callers invoke it on the class without going through the object instance.
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    fun getAppShortCutInfoList(cliqUser: CliqUser, activity: MyBaseActivity, shortcutString : String): ArrayList<ShortcutInfo> {
        var shortcutInfoList = ArrayList<ShortcutInfo>()
        try {
            // No trimming is done, so codes must have no surrounding spaces. For "quick_chat, dnd"
            // the second piece is " dnd", which matches no code and adds nothing. An empty input
            // splits into one empty piece, which matches nothing, so the result is an empty list.
            var favoritesList = shortcutString.split(",").toMutableList()
            for (type in favoritesList) {
                // A null result means the code was unknown or its branch was gated off; that entry
                // is dropped and the rest still get built.
                var shortCutInfo = getShortcutItemByType(type, cliqUser, activity)
                shortCutInfo?.let {
                    shortcutInfoList.add(it)
                }
            }
        } catch (e: java.lang.Exception) {
            Log.getStackTraceString(e)
            return ArrayList()
        }

        return shortcutInfoList
    }

    /**
     * Tests the code against each AppShortcutType value in turn, using exact, case-sensitive
     * equality. The first matching branch decides the result. Each branch either returns a built
     * shortcut or falls through to the final null when its conditions are not met. Except for the
     * frequent-contact entry, every shortcut id is its localised label. Every shortcut has rank 0,
     * so their relative order is left to the order they are published in.
     */
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    fun getShortcutItemByType(type: String, cliqUser: CliqUser, activity: MyBaseActivity) : ShortcutInfo? {

        // The frequent-contact shortcut is only offered when no app passcode is set and direct
        // messages are enabled in the user's module configuration. Otherwise the branch falls
        // through to null.
        if (type.equals(AppShortcutType.FREQUENT_CONTACT.type)) {
            if (!AppLockUtil.isPasscodeEnabled(cliqUser)) {
                //frequentcontact
                if(ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.moduleConfig.isDmEnabled()) {
                    // Entries are read as key to zuid and value to display name, both cast to
                    // String. A non-String key or value throws ClassCastException, which
                    // propagates to getAppShortCutInfoList.
                    var list = ChatServiceUtil.getTopParticipantsList(
                            cliqUser,
                            1
                    )
                    if (list != null && !list.isEmpty()) {
                        // The loop returns on the first entry it visits, so at most one contact
                        // shortcut is produced, however many entries the list holds.
                        for ((key, value) in list) {
                            val zuid = key as String
                            val name: String = value as String

                            // Looked up only to choose the shortcut id below. The launch intent
                            // itself identifies the contact by zuid and name.
                            var chatId = ChatServiceUtil.getChatIdForUser(cliqUser, zuid)
                            // A single intent into MyBaseActivity with the custom action
                            // "sendreply". The receiving activity has to recognise this action and
                            // the "From short cut" extra to open the conversation.
                            val intent = Intent(activity, MyBaseActivity::class.java)
                            val bundle = Bundle()
                            bundle.putString("zuid", zuid)
                            bundle.putString("name", name)
                            bundle.putString("currentuser",cliqUser.zuid)
                            bundle.putBoolean("From short cut",true)
                            intent.action = "sendreply"

                            intent.putExtras(bundle)
                            // CLEAR_TOP means that if MyBaseActivity is already in the task, the
                            // activities above it are closed instead of stacking a new copy on
                            // top.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            intent.addCategory(Intent.CATEGORY_LAUNCHER)
                            var bitmap : Bitmap? = null
                            // A failed avatar load is swallowed here and leaves bitmap null, so
                            // the letter fallback below is used instead of losing the shortcut.
                            try {
                                var url = CliqImageUrls.get(1, zuid)
                                bitmap = CliqImageLoader.getBitmap(
                                        activity,
                                        cliqUser,
                                        url,
                                        zuid,
                                        42,
                                        true,
                                        true,
                                        true
                                )
                            }catch (e:Exception){
                                Log.getStackTraceString(e)
                            }
                            // When no avatar is available, a round 42 by 42 letter tile is drawn
                            // instead. Its colour comes from CliqImageUtil.getColor, given the
                            // contact's name and the app colour.
                            if(bitmap == null) {
                                val builder = TextDrawable.builder().beginConfig()
                                    .width(42)
                                    .height(42)
                                    .endConfig()
                                    .round()
                                val color = CliqImageUtil.getColor(
                                    name,ColorConstants.getAppColor(
                                        cliqUser
                                    )
                                )
                                val drawable =
                                    builder.build(name.getUserPlaceHolderName(), color)
                                bitmap = ImageUtils.INSTANCE.drawableToBitmap(drawable)
                            }
                            // the chat id identifies the shortcut when known, the name otherwise
                            var id = name
                            // A null or empty chat id keeps the name as the id. Two such contacts
                            // with the same display name would therefore get the same id.
                            if (chatId != null && chatId.isNotEmpty()) {
                                id = chatId
                            }
                            // Uses setIntent with one intent, unlike the other kinds, which pass
                            // an intent array through setIntents.
                            val shortcutInfo: ShortcutInfo = ShortcutInfo.Builder(activity, id)
                                .setShortLabel(name)
                                .setLongLabel(name)
                                .setIcon(Icon.createWithBitmap(bitmap))
                                .setIntent(intent)
                                .setRank(0)
                                .build()

                            return shortcutInfo;
                        }
                    }
                }
            }
        } else if (type.equals(AppShortcutType.QUICK_CHAT.type)) {


            // Quick chat depends only on direct messages being enabled; unlike frequent contact,
            // it has no passcode check.
            if (ClientSyncManager.getInstance(
                    cliqUser
                ).clientSyncConfiguration.moduleConfig.isDmEnabled()
            ) {

                // First of two intents. With setIntents the last intent is the screen shown and
                // the earlier ones form the back stack beneath it, so backing out of
                // ContactActivity lands in MyBaseActivity.
                val shortCutMain = Intent(
                    activity,
                    MyBaseActivity::class.java
                )
                shortCutMain.action = Intent.ACTION_VIEW


                val shortCut1 = Intent(
                    activity,
                    ContactActivity::class.java
                )
                val bundle = Bundle()
                bundle.putString("currentuser",cliqUser.zuid)
                // Passed as the enum's ordinal, so reordering ActivityCallerType would change the
                // number the receiver sees.
                bundle.putInt("calledFrom", ActivityCallerType.MyBaseActivity.ordinal)
                bundle.putBoolean("chat",true)
                shortCut1.putExtras(bundle)

                shortCut1.action = Intent.ACTION_VIEW
                // Order matters: the main screen must come first and the contact picker last, or
                // the picker would not be the visible screen.
                var tempIntent = arrayOf(shortCutMain ,shortCut1)

                // dpToPx converts 42 dp to pixels for the current display before the drawable is
                // rasterised into the icon bitmap.
                var bitmap =
                    BitmapUtil.getShortcutImage(activity, R.drawable.ic_shortcut_quick_chat, MyBaseActivity.dpToPx(42), MyBaseActivity.dpToPx(42))


                // The id is the localised label, so the same shortcut gets a different id when the
                // app runs in another language.
                val shortcutInfo = ShortcutInfo.Builder(
                    activity,
                    activity.getString(R.string.chat_action_overflow_quick)
                )
                    .setShortLabel(activity.getString(R.string.chat_action_overflow_quick)) //lable in top
                    .setLongLabel(activity.getString(R.string.chat_action_overflow_quick)) //lable in top
                    .setIcon(
                        Icon.createWithBitmap(bitmap)) // Icon in array
                    .setIntents( tempIntent) // intent to activity
                    .setRank(0) // priorety
                    .build()

                return shortcutInfo
            }
        } else if (type.equals(AppShortcutType.DO_NOT_DISTURB.type)) {
            // Do-not-disturb is withheld while an app passcode is set. Otherwise it is always
            // built, with no module check.
            if (!AppLockUtil.isPasscodeEnabled(cliqUser)) {
                // This MAIN/HOME intent resolves to the home screen and sits beneath the target
                // screen. Leaving the DND screen therefore falls back to the home screen rather
                // than the app's main screen; the later branches use the same pattern.
                val shortCutMain = Intent("android.intent.action.MAIN")
                shortCutMain.addCategory("android.intent.category.HOME")
                shortCutMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                val shortCutDnD = Intent(
                    activity,
                    ScheduledDndActivity::class.java
                )
                val bundle = Bundle()
                bundle.putString("currentuser",cliqUser.zuid)
                // Tells ScheduledDndActivity to sync its DND settings on open.
                bundle.putBoolean("sync_dnd_settings", true)
                shortCutDnD.action = Intent.ACTION_VIEW
                shortCutDnD.putExtras(bundle)

                var bitmap =
                    BitmapUtil.getShortcutImage(activity, R.drawable.ic_shortcut_dnd, MyBaseActivity.dpToPx(42), MyBaseActivity.dpToPx(42))
                var tempIntent = arrayOf(shortCutMain, shortCutDnD)
                val shortcutInfo: ShortcutInfo = ShortcutInfo.Builder(activity, activity.getString(R.string.shortcut_menu_dnd))
                        .setShortLabel(activity.getString(R.string.shortcut_menu_dnd)) //lable in top
                        .setLongLabel(activity.getString(R.string.shortcut_menu_dnd)) //lable in top
                        .setIcon(Icon.createWithBitmap(bitmap)) // Icon in array
                        .setIntents(tempIntent) // intent to activity
                        .setRank(0) // priorety
                        .build()

                return shortcutInfo;
            }
        } else if (type.equals(AppShortcutType.GLOBAL_SEARCH.type)) {
            // Global search has no passcode or module check, so it is built for every user.
            val shortCutMain = Intent("android.intent.action.MAIN")
            shortCutMain.addCategory("android.intent.category.HOME")
            shortCutMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            val shortcutGlobalSearch = Intent(
                activity,
                MyBaseActivity::class.java
            )
            val bundle = Bundle()
            bundle.putString("currentuser",cliqUser.zuid)
            bundle.putBoolean("opensearch", true)
            shortcutGlobalSearch.action = Intent.ACTION_VIEW
            shortcutGlobalSearch.putExtras(bundle)
            // NEW_TASK replaces the flags the target had, and is set in addition to the one on the
            // home intent.
            shortcutGlobalSearch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            var bitmap =
                BitmapUtil.getShortcutImage(activity, R.drawable.ic_shortcut_global_search, MyBaseActivity.dpToPx(42), MyBaseActivity.dpToPx(42))
            var tempIntent = arrayOf(shortCutMain, shortcutGlobalSearch)
            val shortcutInfo = ShortcutInfo.Builder(activity, activity.getString(R.string.shortcut_global_search))
                    .setShortLabel(activity.getString(R.string.shortcut_global_search)) //lable in top
                    .setLongLabel(activity.getString(R.string.shortcut_global_search)) //lable in top
                    .setIcon(Icon.createWithBitmap(bitmap)) // Icon in array
                    .setIntents(tempIntent) // intent to activity
                    .setRank(0) // priorety
                    .build()

            return shortcutInfo;

        } else if (type.equals(AppShortcutType.SWITCH_ACCOUNT.type)) {

            // Account switching has no gating, and opens MyBaseActivity with the "switchaccount"
            // extra.
            val shortCutMain = Intent("android.intent.action.MAIN")
            shortCutMain.addCategory("android.intent.category.HOME")
            shortCutMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            val shortcutAccountSwitch = Intent(
                activity,
                MyBaseActivity::class.java
            )
            val bundle = Bundle()
            bundle.putString("currentuser",cliqUser.zuid)
            bundle.putBoolean("switchaccount", true)
            shortcutAccountSwitch.action = Intent.ACTION_VIEW
            shortcutAccountSwitch.putExtras(bundle)
            var bitmap =
                BitmapUtil.getShortcutImage(activity, R.drawable.ic_shortcut_account_switch, MyBaseActivity.dpToPx(42), MyBaseActivity.dpToPx(42))
            var tempIntent = arrayOf(shortCutMain, shortcutAccountSwitch)
            val shortcutInfo = ShortcutInfo.Builder(activity, activity.getString(R.string.shortcut_switch_account))
                    .setShortLabel(activity.getString(R.string.shortcut_switch_account)) //lable in top
                    .setLongLabel(activity.getString(R.string.shortcut_switch_account)) //lable in top
                    .setIcon(Icon.createWithBitmap(bitmap)) // Icon in array
                    .setIntents(tempIntent) // intent to activity
                    .setRank(0) // priorety
                    .build()

            return shortcutInfo;

        } else if (type.equals(AppShortcutType.NEW_MEETING.type))
        {

            // A new meeting needs both group audio and group video calls enabled. If either is
            // off, the branch falls through to null.
            if(ClientSyncManager.getInstance(
                            cliqUser
                        ).clientSyncConfiguration.moduleConfig.isGroupAudioCallEnabled()
            ) {
                if (ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.moduleConfig.isGroupVideoCallEnabled()) {
                    val shortCutMain = Intent(
                            activity,
                            MyBaseActivity::class.java
                    )
                    shortCutMain.action = Intent.ACTION_VIEW

                    // Same ContactActivity path as quick chat. The extra "newmeeting" flag below
                    // is what distinguishes the two for the receiver.
                    val shortCut1 = Intent(
                            activity,
                            ContactActivity::class.java
                    )
                    val bundle = Bundle()
                    bundle.putString("currentuser", cliqUser.zuid)
                    bundle.putInt(
                        "calledFrom",
                        ActivityCallerType.MyBaseActivity.ordinal
                    )
                    bundle.putBoolean("chat", true)
                    bundle.putBoolean("newmeeting", true)
                    shortCut1.putExtras(bundle)
                    shortCut1.action = Intent.ACTION_VIEW
                    val tempIntent = arrayOf(shortCutMain, shortCut1)


                    val bitmap = BitmapUtil.getShortcutImage(
                            activity,
                            R.drawable.ic_shortcut_meeting,
                            MyBaseActivity.dpToPx(42),
                            MyBaseActivity.dpToPx(42)
                    )


                    val shortcutInfo = ShortcutInfo.Builder(
                            activity,
                            activity.getString(R.string.shortcut_new_meeting)
                    )
                            .setShortLabel(activity.getString(R.string.shortcut_new_meeting)) //lable in top
                            .setLongLabel(activity.getString(R.string.shortcut_new_meeting)) //lable in top
                            .setIcon(
                                    Icon.createWithBitmap(bitmap)) // Icon in array
                            .setIntents(tempIntent) // intent to activity
                            .setRank(0) // priorety
                            .build()

                    return shortcutInfo
                }
            }

        }
        else if (type.equals(AppShortcutType.NEW_EVENT.type))
        {

            // New event has no gating. MyBaseActivity reacts to the "newevent" extra.
            val shortCutMain = Intent(
                    "android.intent.action.MAIN"
            )
            shortCutMain.addCategory("android.intent.category.HOME")
            shortCutMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            val shortcutNewEvent = Intent(
                    activity,
                    MyBaseActivity::class.java
            )
            val bundle = Bundle()
            bundle.putString("currentuser", cliqUser.zuid)
            bundle.putBoolean("newevent", true)
            shortcutNewEvent.action = Intent.ACTION_VIEW
            shortcutNewEvent.putExtras(bundle)

            var bitmap =
                    BitmapUtil.getShortcutImage(
                            activity,
                            R.drawable.ic_shortcut_new_event,
                            MyBaseActivity.dpToPx(42),
                            MyBaseActivity.dpToPx(42)
                    )
            var tempIntent = arrayOf(shortCutMain, shortcutNewEvent)
            val shortcutInfo = ShortcutInfo.Builder(
                    activity,
                    activity.getString(R.string.shortcut_new_event)
            )
                    .setShortLabel(activity.getString(R.string.shortcut_new_event)) //lable in top
                    .setLongLabel(activity.getString(R.string.shortcut_new_event)) //lable in top
                    .setIcon(
                            Icon.createWithBitmap(bitmap)) // Icon in array
                    .setIntents(tempIntent) // intent to activity
                    .setRank(0) // priorety
                    .build()

            return shortcutInfo;

        }
        else if (type.equals(AppShortcutType.UNREAD_CHATS.type))
        {

            // Unread chats has no gating and opens MutedOrUnreadActivity.
            val shortCutMain = Intent(
                    "android.intent.action.MAIN"
            )
            shortCutMain.addCategory("android.intent.category.HOME")
            shortCutMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            val shortcutUnreadMuted =
                    Intent(
                            activity,
                            MutedOrUnreadActivity::class.java
                    )
            val bundle = Bundle()
            bundle.putString("currentuser",cliqUser.zuid)
            // The receiving activity reads "source" to decide which list to show. This shortcut
            // always passes 0.
            bundle.putInt("source", 0)
            shortcutUnreadMuted.putExtras(bundle)
            shortcutUnreadMuted.action = Intent.ACTION_VIEW

            var bitmap =
                    BitmapUtil.getShortcutImage(activity, R.drawable.ic_shortcut_unread, MyBaseActivity.dpToPx(42), MyBaseActivity.dpToPx(42))


            var tempIntent = arrayOf(shortCutMain,shortcutUnreadMuted)
            val shortcutInfo = ShortcutInfo.Builder(
                    activity,
                    activity.getString(R.string.shortcut_unread_chats)
            )
                    .setShortLabel(activity.getString(R.string.shortcut_unread_chats)) //lable in top
                    .setLongLabel(activity.getString(R.string.shortcut_unread_chats)) //lable in top
                    .setIcon(
                            Icon.createWithBitmap(bitmap)) // Icon in array
                    .setIntents(tempIntent) // intent to activity
                    .setRank(0) // priorety
                    .build()

            return shortcutInfo;

        }
        else if (type.equals(AppShortcutType.SCAN_QR.type)) {
            // QR scanning has no gating and passes only the current user's zuid.
            val shortCutMain = Intent("android.intent.action.MAIN")
            shortCutMain.addCategory("android.intent.category.HOME")
            shortCutMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            val shortcuScanQr = Intent(
                activity,
                QrScanActivity::class.java
            )
            val bundle = Bundle()
            bundle.putString("currentuser", cliqUser.zuid)
            shortcuScanQr.action = Intent.ACTION_VIEW
            shortcuScanQr.putExtras(bundle)

            var bitmap =
                BitmapUtil.getShortcutImage(activity, R.drawable.ic_shortcut_qr, MyBaseActivity.dpToPx(42), MyBaseActivity.dpToPx(42))
            var tempIntent = arrayOf(shortCutMain, shortcuScanQr)
            val shortcutInfo = ShortcutInfo.Builder(activity, activity.getString(R.string.shortcut_scan_qr))
                .setShortLabel(activity.getString(R.string.shortcut_scan_qr)) //lable in top
                .setLongLabel(activity.getString(R.string.shortcut_scan_qr)) //lable in top
                .setIcon(Icon.createWithBitmap(bitmap)) // Icon in array
                .setIntents(tempIntent) // intent to activity
                .setRank(0) // priorety
                .build()

            return shortcutInfo;

        } else if (type.equals(AppShortcutType.AUTHENTICATOR.type)) {

            // Sets up the AuthLibrary singleton with the app's colour while the shortcut list is
            // being built, not when the shortcut is tapped. It therefore runs again on every
            // rebuild. Color.parseColor throws IllegalArgumentException on a string it cannot
            // parse, which empties the whole list in the caller.
            AuthLibrary.setInstance(activity.applicationContext)
            val authLibrary = AuthLibrary.getInstance()
            authLibrary.setCustomColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))

            val shortCutMain = Intent("android.intent.action.MAIN")
            shortCutMain.addCategory("android.intent.category.HOME")
            shortCutMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            val shortcuAuthenticator = Intent(
                activity,
                LandingPageActivity::class.java
            )
            // Unlike the other kinds, this intent carries no "currentuser" extra.
            // LandingPageActivity receives no user id.
            shortcuAuthenticator.action = Intent.ACTION_VIEW

            var bitmap =
                BitmapUtil.getShortcutImage(activity, R.drawable.ic_shortcut_authenticator, MyBaseActivity.dpToPx(42), MyBaseActivity.dpToPx(42))
            var tempIntent = arrayOf(shortCutMain, shortcuAuthenticator)
            val shortcutInfo = ShortcutInfo.Builder(activity, activity.getString(R.string.shortcut_authenticator))
                .setShortLabel(activity.getString(R.string.shortcut_authenticator)) //lable in top
                .setLongLabel(activity.getString(R.string.shortcut_authenticator)) //lable in top
                .setIcon(Icon.createWithBitmap(bitmap)) // Icon in array
                .setIntents(tempIntent) // intent to activity
                .setRank(0) // priorety
                .build()

            return shortcutInfo;

        }
        else if (type.equals(AppShortcutType.CHANGE_STATUS.type)) {


            // Change status has no gating. Its target is ShortcutActivity rather than a main
            // screen.
            val shortCutMain = Intent(
                "android.intent.action.MAIN"
            )
            shortCutMain.addCategory(Intent.CATEGORY_HOME)
            shortCutMain.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK 
            
            val shortcutStatus = Intent(
                activity,
                ShortcutActivity::class.java
            )
            // This assignment replaces any flags. EXCLUDE_FROM_RECENTS keeps the status screen out
            // of the recent-apps list.
            shortcutStatus.flags =
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            shortcutStatus.action = System.currentTimeMillis()
                .toString()
            val bundle = Bundle()
            // ShortcutActivity reads "type" to choose its action. This shortcut always passes 0.
            bundle.putInt("type", 0)
            bundle.putString("currentuser",cliqUser.zuid)
            shortcutStatus.putExtras(bundle)
            shortcutStatus.action = Intent.ACTION_VIEW
            var bitmap =
                BitmapUtil.getShortcutImage(
                        activity,
                        R.drawable.ic_shortcut_status,
                        MyBaseActivity.dpToPx(42),
                        MyBaseActivity.dpToPx(42)
                )

            var tempIntent = arrayOf (shortCutMain, shortcutStatus)

            val shortcutInfo = ShortcutInfo.Builder(
                activity,
                activity.getString(R.string.chat_shortcut_menu_status)
            )
                    .setShortLabel(activity.getString(R.string.chat_shortcut_menu_status)) //lable in top
                    .setLongLabel(activity.getString(R.string.chat_shortcut_menu_status)) //lable in top
                    .setIcon(
                            Icon.createWithBitmap(bitmap)) // Icon in array
                    .setIntents(tempIntent)// intent to activity
                    .setRank(0) // priorety 
                    .build()

            return shortcutInfo;
        }

        // Reached for any unknown code, and for any gated branch whose condition failed; the
        // caller skips null entries.
        return null
    }

}
