package com.zoho.chat.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zoho.chat.adapter.GlobalSearchAdapter
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.Search
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isDmEnabled
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.models.search.GlobalSearchBotObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchChannelObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchChatObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchDepartmentObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchMessageObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchUserObject
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

/**
 * Holds one adapter per search tab. The click listener picks which adapter to read from the
 * pager's current page.
 */
class SearchFragment : Fragment() {

    var botSearchAdapter: GlobalSearchAdapter? = null
    var channelSearchAdapter: GlobalSearchAdapter? = null
    var chatSearchAdapter: GlobalSearchAdapter? = null
    lateinit var cliqUser: CliqUser
    var departmentSearchAdapter: GlobalSearchAdapter? = null
    var globalSearchAdapter: GlobalSearchAdapter? = null
    var messageSearchAdapter: GlobalSearchAdapter? = null
    lateinit var searchViewPager: ViewPager
    var userSearchAdapter: GlobalSearchAdapter? = null
    /**
     * When this is null, every updateSearch call is skipped and no history is recorded.
     */
    var searchObject: Search? = Search.getInstance()

    companion object

    // Opens the screen that matches the tapped search result of the current tab.
    inner class SearchClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            try {
                // The tag must hold the row position as an Int. Any other tag throws here, and the
                // outer catch swallows it, so the tap opens nothing.
                val position = v.tag as Int
                var mSearchObj: GlobalSearchObject? = null
                // Tabs map to adapters by index: 1 users, 2 channels, 3 chats, 4 bots, 5
                // departments, 6 messages. Index 0, or any other value, uses the combined global
                // adapter.
                when (searchViewPager.currentItem) {
                    1 -> {
                        // The `!!` throws if the tab's adapter is null or has no item at that
                        // position. The outer catch ends the click quietly.
                        mSearchObj = userSearchAdapter?.getItem(position)!!
                    }
                    2 -> {
                        mSearchObj = channelSearchAdapter?.getItem(position)!!
                    }
                    3 -> {
                        mSearchObj = chatSearchAdapter?.getItem(position)!!
                    }
                    4 -> {
                        mSearchObj = botSearchAdapter?.getItem(position)!!
                    }
                    5 -> {
                        mSearchObj = departmentSearchAdapter?.getItem(position)!!
                    }
                    6 -> {
                        mSearchObj = messageSearchAdapter?.getItem(position)!!
                    }
                    else -> {
                        mSearchObj = globalSearchAdapter?.getItem(position)!!
                    }
                }
                if (mSearchObj is GlobalSearchUserObject) {
                    try {
                        val zuid = (mSearchObj as GlobalSearchUserObject).zuId
                        val titleStr = (mSearchObj as GlobalSearchUserObject).dName
                        // The result is recorded in search history before any screen is built. It
                        // is kept even if the launch below fails.
                        searchObject?.updateSearch(zuid, titleStr, Search.SearchType.CONTACT.ordinal)
                        // With direct messages enabled, a user result opens a chat. Otherwise it
                        // opens the user's profile, keyed by zuid only.
                        val intent: Intent = if (ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.moduleConfig.isDmEnabled) {
                            val mChid = ChatServiceUtil.getChatIdForUser(cliqUser, zuid)
                            val bundle = Bundle()
                            Intent(requireActivity(), ChatActivity::class.java).also {
                                bundle.putString("currentuser", cliqUser.zuid)
                                // Trimming every char up to ' ' strips spaces and control
                                // characters. A chat id of "  " becomes empty, so the chat is
                                // opened by zuid instead.
                                if (mChid != null && (mChid.trim { ch -> ch <= ' ' }.length > 0)) {
                                    bundle.putString("chid", mChid)
                                } else {
                                    bundle.putString("zuid", zuid)
                                }
                                bundle.putString("title", titleStr)
                                it.putExtras(bundle)
                            }
                        } else {
                            val bundle = Bundle()
                            Intent(requireActivity(), ProfileActivity::class.java).also {
                                bundle.putString("currentuser", cliqUser.zuid)
                                bundle.putString("zuid", zuid)
                                bundle.putString("title", titleStr)
                                it.putExtras(bundle)
                            }
                        }
                        // Unlike the other branches, this one builds the intent first and starts
                        // it here. Both paths above share this single start.
                        startActivity(intent)
                    } catch (e: Exception) {
                        // Any failure in this branch leaves the user on the search screen with
                        // nothing opened.
                        Log.getStackTraceString(e)
                    }
                } else if (mSearchObj is GlobalSearchChannelObject) {
                    try {
                        val chatId = (mSearchObj as GlobalSearchChannelObject).chatId
                        val ocid = (mSearchObj as GlobalSearchChannelObject).ocId
                        val channelstatus = (mSearchObj as GlobalSearchChannelObject).status
                        val title = (mSearchObj as GlobalSearchChannelObject).name
                        val orgId = (mSearchObj as GlobalSearchChannelObject).orgId
                        val type = (mSearchObj as GlobalSearchChannelObject).type
                        searchObject?.updateSearch(chatId, title, Search.SearchType.CHANNEL.ordinal)
                        // Joined channels open straight into the chat. Others open only their info
                        // screen, and only when their status allows it.
                        val isJoined = ChannelServiceUtil.isChatChannelJoined(cliqUser, chatId)
                        if (isJoined) {
                            val bundle = Bundle()
                            Intent(requireActivity(), ChatActivity::class.java).also {
                                bundle.putString("currentuser", cliqUser.zuid)
                                bundle.putString("chid", chatId)
                                bundle.putString("title", title)
                                bundle.putString("orgid", orgId)
                                // Only the joined-channel path passes the channel type. The info
                                // screen gets ocid instead.
                                bundle.putInt("type", type)
                                it.putExtras(bundle)
                                startActivity(it)
                            }
                        } else {
                            // Only AVAILABLE and NEW_ALLOWED channels lead anywhere. For any other
                            // status the tap just records history and opens nothing.
                            if (channelstatus == ZohoChatContract.CHANNELSTATUS.AVAILABLE.ordinal || channelstatus == ZohoChatContract.CHANNELSTATUS.NEW_ALLOWED.ordinal) {
                                // This runs before the info screen starts and uses ocid, not the
                                // chat id.
                                ChannelServiceUtil.fetchChannelDetails(cliqUser, ocid)
                                val bundle = Bundle()
                                Intent(requireActivity(), ChannelInfoActivity::class.java).also {
                                    bundle.putString("currentuser", cliqUser.zuid)
                                    bundle.putString("chid", chatId)
                                    bundle.putString("title", title)
                                    bundle.putString("orgid", orgId)
                                    bundle.putString("ocid", ocid)
                                    it.putExtras(bundle)
                                    startActivity(it)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Log.getStackTraceString(e)
                    }
                } else if (mSearchObj is GlobalSearchChatObject) {
                    try {
                        val mChid = (mSearchObj as GlobalSearchChatObject).chatId
                        val titleStr = (mSearchObj as GlobalSearchChatObject).title
                        searchObject?.updateSearch(mChid, titleStr, Search.SearchType.CHAT.ordinal)
                        val bundle = Bundle()
                        Intent(requireActivity(), ChatActivity::class.java).also {
                            bundle.putString("currentuser", cliqUser.zuid)
                            bundle.putString("chid", mChid)
                            bundle.putString("title", titleStr)
                            it.putExtras(bundle)
                            startActivity(it)
                        }
                    } catch (e: Exception) {
                        Log.getStackTraceString(e)
                    }
                } else if (mSearchObj is GlobalSearchBotObject) {
                    try {
                        val isSubscribed = (mSearchObj as GlobalSearchBotObject).isSubscribed
                        val mChid = (mSearchObj as GlobalSearchBotObject).chatId
                        val titleStr = (mSearchObj as GlobalSearchBotObject).name
                        val botUid = (mSearchObj as GlobalSearchBotObject).id
                        // Bot history is keyed by the bot id, while the chat below is opened by
                        // its chat id.
                        searchObject?.updateSearch(botUid, titleStr, Search.SearchType.BOT.ordinal)
                        // Subscribed bots open their chat. Unsubscribed ones open the details
                        // screen by bot id, since they may have no usable chat.
                        if (isSubscribed) {
                            val bundle = Bundle()
                            Intent(requireActivity(), ChatActivity::class.java).also {
                                bundle.putString("currentuser", cliqUser.zuid)
                                bundle.putString("chid", mChid)
                                bundle.putString("title", titleStr)
                                it.putExtras(bundle)
                                startActivity(it)
                            }
                        } else {
                            val bundle = Bundle()
                            Intent(requireActivity(), DetailsActivity::class.java).also {
                                bundle.putString("currentuser", cliqUser.zuid)
                                bundle.putString("id", botUid)
                                bundle.putString("title", titleStr)
                                it.putExtras(bundle)
                                startActivity(it)
                            }
                        }
                    } catch (e: Exception) {
                        Log.getStackTraceString(e)
                    }
                } else if (mSearchObj is GlobalSearchDepartmentObject) {
                    try {
                        val deptId = (mSearchObj as GlobalSearchDepartmentObject).id
                        val titleStr = (mSearchObj as GlobalSearchDepartmentObject).name
                        searchObject?.updateSearch(deptId, titleStr, Search.SearchType.DEPT.ordinal)
                        val bundle = Bundle()
                        Intent(requireActivity(), DepartmentActivity::class.java).also {
                            // Departments use their own keys, "deptid" and "deptname", not "chid"
                            // and "title".
                            bundle.putString("deptid", deptId)
                            bundle.putString("deptname", titleStr)
                            bundle.putString("currentuser", cliqUser.zuid)
                            it.putExtras(bundle)
                            startActivity(it)
                        }
                    } catch (e: Exception) {
                        Log.getStackTraceString(e)
                    }
                } else if (mSearchObj is GlobalSearchMessageObject) {
                    try {
                        val mChid = (mSearchObj as GlobalSearchMessageObject).chatId
                        val titleStr = (mSearchObj as GlobalSearchMessageObject).title
                        val msgTime = (mSearchObj as GlobalSearchMessageObject).time
                        searchObject?.updateSearch(mChid, titleStr, Search.SearchType.MESSAGE.ordinal)
                        val bundle = Bundle()
                        Intent(requireActivity(), ChatActivity::class.java).also {
                            bundle.putString("currentuser", cliqUser.zuid)
                            bundle.putString("chid", mChid)
                            bundle.putString("title", titleStr)
                            // The message time is passed along with the chat id, so the chat
                            // screen receives which message was hit.
                            bundle.putLong("msgtime", msgTime)
                            it.putExtras(bundle)
                            startActivity(it)
                        }
                    } catch (e: Exception) {
                        Log.getStackTraceString(e)
                    }
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
    }
}
