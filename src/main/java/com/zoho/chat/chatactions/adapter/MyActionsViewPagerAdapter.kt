/*
 * Builds the ordered set of pages for a chat's details pager and serves them to a
 * FragmentStatePagerAdapter. addFragment discards the current pages, then runs each add helper in
 * a fixed order. Each helper checks the chat's type, flags or module config and may store a
 * Fragment, with its argument Bundle, under a string key in an insertion-ordered map. That map
 * order is the tab order that getCount, getItem, getPageTitle and getTagPosition all read. Applet
 * tabs parsed from a raw list are appended last. changeDataSet later pushes updated TabObjects
 * into those existing applet pages.
 */
package com.zoho.chat.chatactions.adapter

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.applets.ui.AppletDetailsFragment
import com.zoho.chat.applets.ui.AppletDetailsFragment.TabObject
import com.zoho.chat.channel.ui.fragments.ChannelsParticipantFragment
import com.zoho.chat.chatactions.ActionsFragment
import com.zoho.chat.chatactions.DetailsFragment
import com.zoho.chat.chatactions.MediaBaseFragment
import com.zoho.chat.chatactions.ParticipantFragment
import com.zoho.chat.chatactions.ProfileFragment
import com.zoho.chat.chatactions.RecentChatsFragment
import com.zoho.chat.chatactions.StarMessageFragment
import com.zoho.chat.chatactions.ThreadsFragment
import com.zoho.chat.chatactions.listeners.ActionPagerCallbacks
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.EntityChat
import com.zoho.cliq.chatclient.chats.ThreadChat
import com.zoho.cliq.chatclient.chats.domain.BotChat
import com.zoho.cliq.chatclient.chats.domain.ChannelChat
import com.zoho.cliq.chatclient.chats.domain.Chat
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ChannelActions
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isChannelActionEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isStarredMessageEnabled
import com.zoho.cliq.chatclient.ktx.capitalizeFirstLetter
import com.zoho.cliq.chatclient.utils.UserPermissionUtils
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.messenger.api.BaseChatAPI
import java.util.ArrayList
import java.util.Enumeration
import java.util.Hashtable
import java.util.LinkedHashMap

/**
 * Pager adapter whose pages are rebuilt per chat. callbacks is told the resolved user whenever a
 * profile page is built.
 */
class MyActionsViewPagerAdapter(
    private val fm: FragmentManager,
    behaviour: Int, private val callbacks: ActionPagerCallbacks
) :
    FragmentStatePagerAdapter(fm, behaviour) {

    /**
     * Keys are fixed tag strings for built-in pages and the tab id for applet pages. Iteration
     * order is insertion order, so the order of add calls is the on-screen page order.
     */
    private var fragments: LinkedHashMap<String, Fragment> = LinkedHashMap()

    /**
     * Every chat that is not a thread gets an Actions page; a thread chat gets one only when the
     * user follows the thread.
     */
    private fun addActionFragment(currentuser: CliqUser, chid: String, chat: Chat) {
        if (chat !is ThreadChat || chat.isThreadFollower) {
            val fragment = ActionsFragment()
            fragment.arguments =
                MiscHelpers.createBundle("chid", chid)
                    .apply {
                        MiscHelpers.putUserZuid(
                            currentuser,
                            this,
                            "currentuser",
                            "tag",
                            "ACTIONS_FRAGMENT"
                        )
                    }
            fragments["ACTIONS_FRAGMENT"] = fragment
        }
    }

    private fun addDetailsFragment(currentuser: CliqUser, chid: String, chat: Chat) {
        // Details appears only for entity chats, channels, and bot chats whose id is non-empty.
        if (chat.type == BaseChatAPI.handlerType.ENTITYCHAT.numericType || (chat is BotChat && !(chat.id.isNullOrEmpty())) || chat.type == BaseChatAPI.handlerType.CHANNEL.numericType) {
            val fragment = DetailsFragment()
            val data = Bundle()
            data.putString("chid", chid)
            data.putString("currentuser", currentuser.zuid)
            data.putString("tag", "DETAILS_FRAGMENT")
            fragment.arguments = data
            fragments["DETAILS_FRAGMENT"] = fragment
        }
    }

    /**
     * Added for every chat, with no condition.
     */
    private fun addMediaFragment(currentuser: CliqUser, chid: String) {
        val fragment: Fragment = MediaBaseFragment()
        val mediaData = Bundle()
        mediaData.putString("chid", chid)
        mediaData.putString("currentuser", currentuser.zuid)
        mediaData.putString("tag", "MEDIA_BASE_FRAGMENT")
        fragment.arguments = mediaData
        fragments["MEDIA_BASE_FRAGMENT"] = fragment
    }

    private fun addParticipantsFragment(currentuser: CliqUser, chid: String, chat: Chat) {
        // Returns early unless one clause holds. Each clause is its own && group. The ChannelChat
        // and EntityChat casts run only after their type check has passed, because of
        // short-circuiting. A channel qualifies only with a positive pcount and the Participants
        // action enabled for its channel type. An entity chat needs modify rights, or restricted
        // modify rights plus the user's participant permission.
        if (!((chat.isGuestChat && chat.pcount > 2) || (chat.type == BaseChatAPI.handlerType.CUSTOMCHAT.numericType && !chat.isGuestChat) || (chat.type == BaseChatAPI.handlerType.THREADCHAT.numericType)
                    ||   chat.type == BaseChatAPI.handlerType.CHAT.numericType && (chat.isCustomGroup && !(chat.isGuestChat)) ||
                    chat.type == BaseChatAPI.handlerType.CHANNEL.numericType && chat.pcount>0 && ClientSyncManager.getInstance(currentuser)
                .clientSyncConfiguration.moduleConfig
                .isChannelActionEnabled(
                    (chat as ChannelChat).channeltype,
                    ChannelActions.Participants
                ) || chat.type == BaseChatAPI.handlerType.ENTITYCHAT.numericType && (chat as EntityChat).isModifyEnabled() && chat.pcount>0 ||
                    (chat.type == BaseChatAPI.handlerType.ENTITYCHAT.numericType && (chat as EntityChat).isModifyEnabledWithRestriction() && chat.pcount>0 && UserPermissionUtils.isAllowParticipants(currentuser))
                    )) return
        // Channels and other chats use different fragment classes but share the key, so the map
        // holds at most one participants page.
        if (chat.type == BaseChatAPI.handlerType.CHANNEL.numericType) {
            val fragment = ChannelsParticipantFragment()
            fragment.arguments =
                MiscHelpers.createBundle("chid", chid)
                    .apply{MiscHelpers.putUserZuid(
                        currentuser,
                        this,
                        "currentuser",
                        "tag",
                        "PARTICIPANT_FRAGMENT"
                    )}
            fragments["PARTICIPANT_FRAGMENT"] = fragment
        } else {
            val fragment = ParticipantFragment()
            fragment.arguments = MiscHelpers.createBundle(
                "chid", chid
            ).apply{MiscHelpers.putUserZuid(
                currentuser, this,
                "currentuser", "tag", "PARTICIPANT_FRAGMENT"
            )}
            fragments["PARTICIPANT_FRAGMENT"] = fragment
        }

    }

    /**
     * Decides whether a one-to-one chat or a small guest chat gets a Profile page and, in the
     * first case, a Recent Chats page. Both pages carry the resolved userid and username.
     */
    private fun addProfileAndRecentChatsFragment(currentuser: CliqUser, chid: String, chat: Chat) {
        var addProfile = false
        var addRecent = false
        var userid: String? = null
        var username: String? = null
        val profileRecentBundle = Bundle()
        // Non-guest chats, and guest chats with more than two participants, take this branch; only
        // a plain CHAT that is not a custom group can set the flags here.
        if (!chat.isGuestChat || chat.pcount > 2) {
            if (chat.type == BaseChatAPI.handlerType.CHAT.numericType && !chat.isCustomGroup) {
                // Before the members are first fetched the chat knows no participants yet.
                val participants: Hashtable<Any, Any> = chat.participants ?: Hashtable()
                val participantKeys: Enumeration<Any> = participants.keys()
                // Every String key other than the current user's zuid sets both flags and records
                // that user. Meeting the current user's zuid or a non-String key clears both flags
                // and ends the scan. As a result, the pages survive only if every key seen is
                // another user.
                while (participantKeys.hasMoreElements()) {
                    val key: Any = participantKeys.nextElement()
                    if (key is String && key != currentuser.zuid) {
                        addProfile = true
                        addRecent = true
                        userid = key
                        // The directory display name is preferred; the participants map value is
                        // used only when that lookup is null or empty.
                        username = ZCUtil.getDname(currentuser, userid, null)
                        if (username.isNullOrEmpty()) {
                            username = participants[key] as String?
                        }
                        continue
                    }
                    addProfile = false
                    addRecent = false
                    break
                }
            }
        } else {
            // Guest chat with at most two participants: only a profile page is added. If no user
            // mapping exists, userid becomes "$" and the name comes from the chat title.
            addProfile = true
            val map = ChatServiceUtil.getUserIDforGuestChat(currentuser, chid)
            if (map.isNullOrEmpty()) {
                userid = "$"
                username = chat.title
            } else {
                userid = ZCUtil.getString(map["USERID"])
                username = ZCUtil.getString(map["DNAME"])
            }
            profileRecentBundle.putString("userid", userid)
            profileRecentBundle.putString("username", username)
        }
        // callbacks hears about the user before the page exists. In the guest branch userid and
        // username are already in the bundle, and these puts overwrite them with the same values.
        if (addProfile) {
            profileRecentBundle.putString("chid", chid)
            profileRecentBundle.putString("currentuser", currentuser.zuid)
            profileRecentBundle.putString("tag", "PROFILE_FRAGMENT")
            profileRecentBundle.putString("userid", userid)
            profileRecentBundle.putString("username", username)
            callbacks.onUserDetailsUpdated(userid, username)
            val profileFragment = ProfileFragment()
            profileFragment.arguments = profileRecentBundle
            fragments["PROFILE_FRAGMENT"] = profileFragment
        }

        // addRecent is set only on the one-to-one path, so guest chats never get a Recent Chats
        // page.
        if (addRecent) {
            val recentFragment = RecentChatsFragment()

            recentFragment.arguments = MiscHelpers.createBundle("chid", chid)
                .apply {
                    MiscHelpers.putUserZuid(
                        currentuser, this, "currentuser", "tag",
                        "RECENT_CHATS_FRAGMENT"
                    )
                    putString("userid", userid)
                    putString("username", username)
                }
            fragments["RECENT_CHATS_FRAGMENT"] = recentFragment
        }
       
    }

    private fun addStarMessageFragment(currentuser: CliqUser, chid: String){
        // Star page exists only when the user's module config enables starred messages.
        if(ClientSyncManager.getInstance(currentuser).clientSyncConfiguration.moduleConfig
                .isStarredMessageEnabled()){
            val starFragment = StarMessageFragment()
            val starData = Bundle()
            starData.putString("chid", chid)
            starData.putString("currentuser", currentuser.zuid)
            starData.putString("tag", "STAR_MESSAGE_FRAGMENT")
            starFragment.arguments = starData
            fragments["STAR_MESSAGE_FRAGMENT"] = starFragment
        }
    }



    private fun addThreadsFragment(currentuser: CliqUser, chid: String, chat: Chat) {
        // Threads page is tied to the runtime type ChannelChat, not to the numeric chat type.
        if (chat is ChannelChat) {
            val threadsFragment = ThreadsFragment()
            val threadsData = Bundle()
            threadsData.putString("chid", chid)
            threadsData.putString("currentuser", currentuser.zuid)
            threadsData.putString("tag", "THREADS_FRAGMENT")
            threadsFragment.arguments = threadsData
            fragments["THREADS_FRAGMENT"] = threadsFragment
        }
    }

    /**
     * Converts the raw tab list into TabObjects keyed by each entry's "id", keeping list order.
     * Entries that are not HashMaps are skipped. A null or empty list yields an empty map.
     */
    private fun getTabs(tabs: ArrayList<*>?): LinkedHashMap<String, TabObject> {
        val tabObjMap = LinkedHashMap<String, TabObject>()
        // Any exception stops parsing, but entries already added are still returned.
        try {
            if (!tabs.isNullOrEmpty()) {
                for (tab in tabs) {
                    if (tab is HashMap<*, *>) {
                        val tab_id = ZCUtil.getString(tab["tab_id"])
                        val position = ZCUtil.getInteger(tab["index"])
                        val label = ZCUtil.getString(tab["name"])
                        val id = ZCUtil.getString(tab["id"]) as String
                        val widgetId = ZCUtil.getString(tab["widget_id"])
                        val tabObj = TabObject(
                            tab_id = tab_id,
                            index = position,
                            label = label,
                            widget_id = widgetId
                        )
                        tabObjMap[id] = tabObj
                    }
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return tabObjMap
    }

    /**
     * Creates one applet page per tab whose id and applet_id are both non-empty, keyed by that id.
     * These pages follow every built-in page in the map.
     */
    private fun handleAppletTabs(currentuser: CliqUser, tabObjects: LinkedHashMap<String, TabObject>?) {
        tabObjects?.takeIf { it.isNotEmpty() }?.keys?.forEach {
            tabObjects[it]?.let {tabObj->
                tabObj.id.takeIf { !it.isNullOrEmpty() }?.let { id->
                    tabObj.applet_id.takeIf { !it.isNullOrEmpty() }?.let {applet_id->
                        val fragment = AppletDetailsFragment()
                        val b = Bundle()
                        b.putSerializable("tab",tabObj)
                        // This capitalized label is what getPageTitle returns for applet pages.
                        b.putString("label",tabObj.label?.capitalizeFirstLetter())
                        b.putString("appletId", tabObj.applet_id)
                        b.putString("tag", "APPLETS_FRAGMENT")
                        b.putString("currentuser",currentuser.zuid)
                        fragment.arguments = b
                        fragments[id] = fragment
                    }

                }
            }
        }
    }


    /**
     * Rebuilds the pages for a new chat. The old fragments are removed in one transaction before
     * the map is cleared. commitAllowingStateLoss lets this run even after the host's state has
     * been saved. The calls below fix the tab order: Actions, Details, Profile, Recent Chats,
     * Participants, Threads, Media, Star, then applets.
     */
    fun addFragment(cliqUser: CliqUser, chatId: String, chatObj: Chat, tabsObject: ArrayList<Any>?) {
        val ft = fm.beginTransaction()
        for (fragment in fragments.values) {
            ft.remove(fragment)
        }
        fragments.clear()
        ft.commitAllowingStateLoss()
        addActionFragment(cliqUser, chatId, chatObj)
        addDetailsFragment(cliqUser, chatId, chatObj)
        addProfileAndRecentChatsFragment(cliqUser, chatId, chatObj)
        addParticipantsFragment(cliqUser, chatId, chatObj)
        addThreadsFragment(cliqUser, chatId, chatObj)
        addMediaFragment(cliqUser,chatId)
        addStarMessageFragment(cliqUser, chatId)
        handleAppletTabs(cliqUser,getTabs(tabsObject))
    }

    /**
     * For each applet page whose tab id is a key in tabs, the page gets the new TabObject and
     * refreshes. If tabs is {"t1": X}, tab_id is "t1" and cacheId is "c9", then page t1 gets X and
     * cache_id "c9". A page t2 is left untouched.
     */
    fun changeDataSet(tabs: LinkedHashMap<String, TabObject>?, tab_id: String?, cacheId: String?) {
        try {
            if (!tabs.isNullOrEmpty()) {
                for (key in fragments.keys) {
                    val fragment = fragments[key]
                    if (fragment is AppletDetailsFragment) {
                        tabs[fragment.tabObject.id]?.let {
                            fragment.tabObject = it
                            // The cache id goes only to the tab named by tab_id, and only when
                            // cacheId is non-empty; other matched tabs keep theirs.
                            if (!cacheId.isNullOrEmpty() && tab_id == it.id)
                                fragment.cache_id = cacheId
                            fragment.refreshFragment(true)
                        }

                    }
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    override fun getCount(): Int {
        // Page count always equals the number of stored fragments.
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        // An out-of-range position falls back to the first page: with 3 pages, position 5 yields
        // index 0. An empty map has no index 0, so the lookup throws.
        val index = if (position >= fragments.size) 0 else position
        return fragments[fragments.keys.elementAt(index)]!!
    }

    /**
     * Returns a tag-like constant per fragment type rather than display text; the exception is
     * applet pages, which return their capitalized label. The channel participants title differs
     * from its map key "PARTICIPANT_FRAGMENT". An unmatched type yields null.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        var pageDetails: CharSequence? = null
            val fragment = getItem(position)
            if (fragment is MediaBaseFragment) {
                pageDetails = "MEDIA_BASE_FRAGMENT"
            } else if (fragment is ProfileFragment) {
                pageDetails = "PROFILE_FRAGMENT"
            } else if (fragment is ParticipantFragment) {
                pageDetails = "PARTICIPANT_FRAGMENT"
            } else if (fragment is ChannelsParticipantFragment) {
                pageDetails = "CHANNEL_PARTICIPANT_FRAGMENT"
            } else if (fragment is ThreadsFragment) {
                pageDetails = "THREADS_FRAGMENT"
            } else if (fragment is AppletDetailsFragment) {
                pageDetails = getItem(position).arguments?.get("label") as String?
            } else if (fragment is DetailsFragment) {
                pageDetails = "DETAILS_FRAGMENT"
            } else if (fragment is RecentChatsFragment) {
                pageDetails = "RECENT_CHATS_FRAGMENT"
            } else if (fragment is ActionsFragment) {
                pageDetails = "ACTIONS_FRAGMENT"
            } else if (fragment is StarMessageFragment) {
                pageDetails = "STAR_MESSAGE_FRAGMENT"
            }
            return pageDetails
    }

    /**
     * Gives the zero-based position of a key in insertion order, or -1 if absent. With keys
     * [ACTIONS_FRAGMENT, DETAILS_FRAGMENT, MEDIA_BASE_FRAGMENT], asking for "MEDIA_BASE_FRAGMENT"
     * gives 2. Applet pages are found by their tab id.
     */
    fun getTagPosition(tag:String) : Int{
        var position = -1
        fragments.keys.forEach { key->
            position++
            if(key == tag)
                return position
        }
        return -1
    }


}
