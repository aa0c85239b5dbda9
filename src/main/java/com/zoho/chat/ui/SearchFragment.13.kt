package com.zoho.chat.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zoho.chat.R
import com.zoho.chat.adapter.GlobalSearchAdapter
import com.zoho.chat.adapter.search.RecentSearchAdapter
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.chat.utils.BottomSheetUtils
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.Search
import com.zoho.cliq.chatclient.models.search.GlobalSearchBotObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchChannelObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchChatObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchUserObject
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

/**
 * Search screen whose ViewPager pages each have their own adapter. Rows carry their adapter
 * position in the view tag.
 */
class SearchFragment : Fragment() {
     
    lateinit var searchViewPager:ViewPager
    lateinit var cliqUser: CliqUser
    var searchObject: Search? = Search.getInstance()




    enum class Loader {
        Contact,  Chat, Channel, Bot, Department, Message, SEARCH
        
    }

        
    var recentSearchAdapter:RecentSearchAdapter?=null
    private var globalSearchAdapter:GlobalSearchAdapter?=null
    private var userSearchAdapter:GlobalSearchAdapter?=null
    private var channelSearchAdapter:GlobalSearchAdapter?=null
    private var chatSearchAdapter:GlobalSearchAdapter?=null
    private var botSearchAdapter:GlobalSearchAdapter?=null
    private var departmentSearchAdapter:GlobalSearchAdapter?=null
    private var messageSearchAdapter:GlobalSearchAdapter?=null

 
     


    inner class SearchLongClickListener : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean {
            var long_clicked = false
            // A null view or a tag that is not an Int leaves long_clicked false, so the press is
            // not consumed.
            val pos = v?.tag as Int?
            if (pos != null) {
                val position = pos as Int
                var searchObject: GlobalSearchObject? = null
                // Page index picks the adapter: 1 user, 2 channel, 3 chat, 4 bot, 5 department, 6
                // message; page 0 and any other index use the global adapter.
                val currentItem = searchViewPager.getCurrentItem()

                when (currentItem) {
                    1 -> {
                        searchObject = getUserSearchAdapter()?.getItem(position)!!
                    }

                    2 -> {
                        searchObject = getChannelSearchAdapter()?.getItem(position)!!
                    }

                    3 -> {
                        searchObject = getChatSearchAdapter()?.getItem(position)!!
                    }

                    4 -> {
                        searchObject = getBotSearchAdapter()?.getItem(position)!!
                    }

                    5 -> {
                        searchObject = getDepartmentSearchAdapter()?.getItem(position)!!
                    }

                    6 -> {
                        searchObject = getMessageSearchAdapter()?.getItem(position)!!
                    }

                    else -> {
                        searchObject = getGlobalSearchAdapter()?.getItem(position)!!
                    }
                }

                try {
                    var chatid: String? = null
                    var zuid: String? = null
                    var itemtitle: String? = null


                    // Only users supply zuid and title; chats, channels and bots supply chatid
                    // only. Any other result type leaves both null, so no dialog opens.
                    when (searchObject) {
                        is GlobalSearchUserObject -> {
                            zuid = searchObject.zuId
                            itemtitle = searchObject.dName
                        }

                        is GlobalSearchChatObject -> chatid = searchObject.chatId
                        is GlobalSearchChannelObject -> chatid = searchObject.chatId
                        is GlobalSearchBotObject -> chatid = searchObject.chatId
                    }




                        // Stops the pager and its parents from taking the rest of this gesture, so
                        // a drag after the long press is not read as a page swipe.
                        searchViewPager.requestDisallowInterceptTouchEvent(true)
                    if (chatid != null || zuid != null) {
                        BottomSheetUtils.launchBottomActionDialog(
                            cliqUser,
                            requireActivity() as AppCompatActivity?,
                            chatid,
                            zuid,
                            itemtitle,
                            SearchFragmentLongClickAction(this@SearchFragment),
                            1
                        )
                    }

                    // Set even when no dialog was shown, so the press counts as consumed unless an
                    // exception was thrown.
                    long_clicked = true
                } catch (e: java.lang.Exception) {
                    // Any exception leaves long_clicked false.
                    Log.getStackTraceString(e)
                }
            }

            return long_clicked
        }
    }

    /**
     * Opens a recent-search row. The tag is the row's position in the recent-search cursor.
     */
    inner class RecentSearchClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            try {
                // A missing tag or cursor throws here and is caught below, so the click does
                // nothing.
                val pos = v.tag as Int?
                val cursor = recentSearchAdapter?.getItem(pos!!)
                var zuid: String? = ""

                var chatid: String? = ""


                // getColumnIndexOrThrow throws if a column is absent, and the catch below then
                // ignores the click.
                val cursor_type = cursor!!.getInt(cursor!!.getColumnIndexOrThrow("TYPE"))
                val srchstr = cursor!!.getString(cursor!!.getColumnIndexOrThrow("SRCHSTR"))
                var id = cursor!!.getString(cursor!!.getColumnIndexOrThrow("ID"))
                val title = cursor!!.getString(cursor!!.getColumnIndexOrThrow("TITLE"))
                // Runs before the type dispatch, so every click is recorded, including type 0 and
                // unknown types that open nothing.
                searchObject?.updateSearch(id, title, cursor_type)

                // TYPE: 0 = search text, 1 = user, 2 = chat, 3 = channel, 4 = bot, 5 = department
                when (cursor_type) {
                    0 -> {
                        val global_bar = requireActivity() as MyBaseActivity
                        val searchView = global_bar.search_menu.findItem(R.id.action_filter_search).actionView as SearchView
                        val search_edit =
                            searchView.findViewById<View>(R.id.search_src_text) as EditText
                        search_edit.setText(srchstr)
                        // Puts the caret after the restored text.
                        search_edit.setSelection(search_edit.text.toString().length)
                        return
                    }

                    1 -> {
                        zuid = id
                        val chatIdForUser = ChatServiceUtil.getChatIdForUser(cliqUser, zuid)
                        // A null id, or one made only of spaces and control characters, counts as
                        // no chat, so the screen is opened by zuid instead.
                        if (chatIdForUser != null && chatIdForUser.trim { it <= ' ' }.isNotEmpty()) {
                            val intent = Intent(requireContext(), ChatActivity::class.java)
                            val bundle = Bundle()
                            bundle.putString("chid", chatIdForUser)
                            bundle.putString("title", title)
                            intent.putExtras(bundle)
                            startActivity(intent)
                            return
                        }

                        val intent = Intent(requireContext(), ChatActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("zuid", zuid)
                        bundle.putString("title", title)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        return
                    }

                    2, 3 -> {
                        // A channel the user has not joined opens its info screen, with its ocid,
                        // instead of the conversation. Joined channels and plain chats open
                        // ChatActivity.
                        if (cursor_type == 3 && !ChannelServiceUtil.isChatChannelJoined(cliqUser, id)) {
                            var intent = Intent(requireContext(), ChannelInfoActivity::class.java)
                            zuid = cliqUser.zuid
                            chatid = id
                            val ocid = ChannelServiceUtil.getChannelOcid(cliqUser, id)
                            val bundle = Bundle()
                            bundle.putString("currentuser", zuid)
                            bundle.putString("chid", chatid)
                            bundle.putString("ocid", ocid)
                            intent.putExtras(bundle)
                            startActivity(intent)
                            return
                        }

                        var intent = Intent(requireContext(), ChatActivity::class.java)

                        chatid = id
                        val bundle = Bundle()
                        bundle.putString("chid", chatid)
                        bundle.putString("title", title)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        return
                    }

                    4 -> {
                        val bot_obj = BotServiceUtil.getBotObj(cliqUser, id)
                        chatid = bot_obj.chid
                        val bundle = Bundle()
                        // A subscribed bot opens its chat by chid. Otherwise its details screen
                        // opens by bot id.
                        val intent =if(bot_obj.isSubscribed) {
                            val intent = Intent(requireContext(), ChatActivity::class.java)
                            bundle.putString("chid", chatid)
                            intent
                        }else{
                            val intent = Intent(requireContext(), DetailsActivity::class.java)
                            bundle.putString("currentuser", cliqUser.zuid)
                            bundle.putString("id", id)
                            intent
                        }
                        // The bundle is shared, so both bot screens receive the title.
                        bundle.putString("title", title)

                        intent.putExtras(bundle)
                        startActivity(intent)
                        return
                    }

                    5 -> {
                        val deptid= id
                        val deptname = title
                        val intent = Intent(requireContext(), DepartmentActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("deptid", deptid)
                        bundle.putString("deptname", deptname)
                        bundle.putString("currentuser", cliqUser.zuid)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        return

                    }
                }

            } catch (e: java.lang.Exception) {
                // Any exception ends the click without navigating.
                Log.getStackTraceString(e)
            }
        }
    }

    companion object

}
