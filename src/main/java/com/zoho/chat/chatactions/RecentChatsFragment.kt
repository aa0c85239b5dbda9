/*
 * Lists the chats shared with one user, read from the local chat search history table, with a
 * local title filter and server fetches behind it. onViewCreated reads the arguments, then
 * initiateChatView loads the list on an IO coroutine, builds the adapter on the main thread and
 * asks the activity-scoped view model for the latest chats. Each LDOperationObserver emission
 * reloads the list through getCursor and clears both loading flags. Scrolling to the last row
 * requests older chats. queryData refilters the list, and when nothing matches it schedules
 * callTask 500 ms later, which runCallTask turns into a server search.
 */
package com.zoho.chat.chatactions

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zoho.chat.R
import com.zoho.chat.adapter.ChatHistoryAdapter
import com.zoho.chat.chats.ui.viewmodels.ChatHistoryViewModel
import com.zoho.chat.chats.ui.viewmodels.RecentChatsViewModel
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.CustomLinearLayoutManager
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.ChatHistoryUtil
import com.zoho.cliq.chatclient.chats.handlers.MessageLongPressHandlerKt
import com.zoho.cliq.chatclient.chatsearchhistory.domain.entities.ChatSearchHistoryEntity
import com.zoho.cliq.chatclient.database.entities.CommonChatHistory
import com.zoho.cliq.chatclient.ktx.toCommonChatHistory
import com.zoho.cliq.chatclient.local.provider.LDOperationCallback
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class RecentChatsFragment : Fragment() {

    var rootView: View? = null

    private var recentchatsfrlist: RecyclerView? = null

    private var progressBar: ProgressBar? = null

    private var emptyStateChat: LinearLayout? = null

    private var chatlayoutmanager: CustomLinearLayoutManager? = null

    var chatHistoryAdapter: ChatHistoryAdapter? = null

    private var dataObserver: MyDataObserver? = null

    private var cliqUser: CliqUser? = null

    private var userid: String? = null

    /**
     * True while a page request to chatHistoryViewModel is pending. Only a reload clears it, and
     * while it is set the scroll listener cannot start another older-page fetch.
     */
    private var isloading: Boolean = false

    /**
     * Set by runCallTask and cleared by the next reload, so at most one server search runs per
     * result.
     */
    private var issearchloading: Boolean = false

    private var chid: String? = null

    /**
     * A Handler built without a Looper binds to the thread that creates the fragment. It is used
     * only to debounce callTask.
     */
    private val mhandler = Handler()

    /**
     * getCursor may rewrite this in place: a lone "#" becomes null and a leading "#" is stripped.
     * runCallTask later sends the rewritten value.
     */
    private var searchtext: String? = null
    private val recentChatsViewModel: RecentChatsViewModel by viewModels()
    /**
     * Activity-scoped, so LDOperationObserver and the fetch calls are shared with the host
     * activity.
     */
    private val chatHistoryViewModel: ChatHistoryViewModel by activityViewModels()

    /**
     * Repeats the observer's reload, but it dereferences the adapter with !!, so it must not run
     * before initiateChatView has created one.
     */
    inner class MyCallback: LDOperationCallback() {
        fun onRefresh() {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val cursor = getCursor()
                withContext(Dispatchers.Main) {
                    issearchloading = false
                    chatHistoryAdapter!!.changeCursor(cliqUser, cursor)
                    isloading = false
                    checkEmptyState()
                }
            }
        }
    }

    /**
     * Always hides the spinner. The list is shown only when an adapter exists and has items;
     * otherwise the empty view is shown, including when no adapter exists yet.
     */
    private fun checkEmptyState() {
        progressBar?.visibility = View.GONE
        if (chatHistoryAdapter != null) {
            if (chatHistoryAdapter!!.itemCount > 0) {
                recentchatsfrlist?.visibility = View.VISIBLE
                emptyStateChat?.visibility = View.GONE
                return
            }
        }
        emptyStateChat?.visibility = View.VISIBLE
        recentchatsfrlist?.visibility = View.GONE
    }

    private fun initiateChatView() {
        try {
            // The query runs on IO, and every view and adapter change waits for the Main block.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val cursor = getCursor()
                withContext(Dispatchers.Main) {
                    chatlayoutmanager = CustomLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                    recentchatsfrlist?.layoutManager = chatlayoutmanager
                    chatHistoryAdapter = ChatHistoryAdapter(cliqUser,activity, ArrayList(cursor), null,MyOnClickListener())
                    recentchatsfrlist?.adapter = chatHistoryAdapter
                    recentchatsfrlist?.layoutManager?.scrollToPosition(0)
                    recentchatsfrlist!!.addOnScrollListener(ChatOnScrollListener())
                    // The stored start time is lowered by one unless it is 0. For example, 5000
                    // becomes 4999, while 0 stays 0.
                    var endtime = ChatServiceUtil.getStartTimeForUserID(cliqUser, userid)
                    if (endtime != 0L) {
                        endtime -= 1
                    }
                    // Set before the request so a scroll to the end cannot start a second fetch in
                    // parallel.
                    isloading = true
                    dataObserver = MyDataObserver()
                    // The adapter and dataObserver are assigned in the same main-thread block,
                    // which onDestroy relies on when it unregisters.
                    chatHistoryAdapter!!.registerAdapterDataObserver(dataObserver!!)
                    chatHistoryViewModel.fetchLatestChatsOfAUser(cliqUser!!,endtime,userid!!)
                }
            }

            // This is registered at once, before the coroutine above creates the adapter, so an
            // early emission is handled with a null-tolerant adapter call.
            val ldOperationObserver = chatHistoryViewModel.LDOperationObserver
            ldOperationObserver.observe(
                viewLifecycleOwner
            ) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    val cursor = getCursor()
                    withContext(Dispatchers.Main) {
                        issearchloading = false
                        chatHistoryAdapter?.changeCursor(cliqUser, cursor)
                        isloading = false
                        checkEmptyState()
                    }
                }
            }
        } catch (exception: Exception) {
            Log.getStackTraceString(exception)
        }
    }

    /**
     * scrollToPosition jumps to the first row without animating.
     */
    fun moveListToTop() {
        recentchatsfrlist?.layoutManager?.scrollToPosition(0)
        recentchatsfrlist?.smoothScrollBy(0, 0)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflator: MenuInflater) {
        try {
            // Clearing first drops any items already in the menu, so only this fragment's search
            // menu remains.
            menu.clear()
            inflator.inflate(R.menu.common_menu_search_color_primary1, menu)
        } catch (exception: Exception) {
            Log.getStackTraceString(exception)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.recentchatsfragment, container, false)
        recentchatsfrlist = rootView?.findViewById(R.id.recentchatsfrlist)
        progressBar = rootView?.findViewById(R.id.rcfremptystate_progressbar)
        emptyStateChat = rootView?.findViewById(R.id.emptystate_chat)
        return rootView
    }

    /**
     * If the adapter was never created, nothing was registered and nothing is unregistered.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (chatHistoryAdapter != null) {
            chatHistoryAdapter!!.unregisterAdapterDataObserver(dataObserver!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading the lazy delegate creates the fragment-scoped view model here, before the first
        // getCursor call on IO.
        recentChatsViewModel
        setHasOptionsMenu(true)
        val itemanimator = recentchatsfrlist?.itemAnimator
        if (itemanimator is SimpleItemAnimator) {
            itemanimator.supportsChangeAnimations = false
        }
        // Expected argument keys are "currentuser", "chid" and "userid". When userid is missing,
        // getCursor returns an empty list and the empty state is shown.
        if (arguments != null) {
            if (arguments!!.containsKey("currentuser")) {
                cliqUser = CommonUtil.getCurrentUser(activity, arguments!!.getString("currentuser"))
            }

            // MULTIPLY tints the indeterminate spinner with the app color of cliqUser.
            progressBar?.indeterminateDrawable?.colorFilter = PorterDuffColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.MULTIPLY)
            // Removing the animator entirely overrides the earlier disabling of change animations.
            recentchatsfrlist?.itemAnimator = null
            chid = arguments!!.getString("chid")
            userid = arguments!!.getString("userid")
        }
        initiateChatView()
    }

    private var callTask = DispatchRunnable(this, 4)

    /**
     * Runs on an IO coroutine. Traced normalisation: "#" becomes null and the full history is
     * returned; "#ab" becomes "ab"; "#a" becomes "a"; " #" stays as it is, because it does not
     * start with "#".
     */
    suspend fun getCursor(): List<CommonChatHistory> {
        if (userid == null) return listOf()
        var searchChatHistoryEntities: List<ChatSearchHistoryEntity> = emptyList()
        if (searchtext != null && searchtext!!.trim { it <= ' ' }.length == 1 && searchtext!!.startsWith("#")) {
            searchtext = null
        }
        if (searchtext != null) {
            if (searchtext!!.trim { it <= ' ' }.length > 1) {
                if (searchtext!!.startsWith("#")) {
                    searchtext = searchtext!!.substring(1)
                }
            }
        }
        val selquery: String
        // For "ab", the first set matches titles starting with "ab" or "#ab". The second set
        // matches "ab" anywhere but excludes those prefix hits, so no row appears twice. The
        // prefix set sorts first, and each set sorts by LMTIME descending.
        if (searchtext != null && (searchtext!!.trim { it <= ' ' }.length > 0)) {
            // Quotes are doubled so the values stay inside their SQL string literals
            val escapedSearch = searchtext!!.replace("'", "''")
            val escapedUserId = userid?.replace("'", "''")
            // Title prefix matches first, then the remaining substring matches, newest first
            selquery = "select * from (" +
                    "select * from zohochatsearchhistory where ACTPARTSENDERID='" + escapedUserId + "'" +
                    " and " +
                    "(" +
                    "TITLE like '" + escapedSearch + "%'" +
                    " or " +
                    "TITLE like '#" + escapedSearch + "%'" +
                    ")" +
                    " union all " +
                    "select * from zohochatsearchhistory where ACTPARTSENDERID='" + escapedUserId + "'" +
                    " and " +
                    "(" +
                    "TITLE like '%" + escapedSearch + "%'" +
                    " or " +
                    "TITLE like '#%" + escapedSearch + "%')" +
                    " and (TITLE  not like '" + escapedSearch + "%'" +
                    " and TITLE not like '#" + escapedSearch + "%')" +
                    ") order by case when TITLE like '" + escapedSearch + "%' or TITLE like '#" + escapedSearch + "%' then 0 else 1 end, " + "LMTIME" + " desc"

            searchChatHistoryEntities = recentChatsViewModel.getChatSearchHistoryByRaw(cliqUser!!,selquery) ?: emptyList()
        }else {
            searchChatHistoryEntities = recentChatsViewModel.getChatSearchHistory(cliqUser!!,userid!!) ?: emptyList()
        }
        // Drops archived chats and any chat whose CHANNEL_SCOPE value is rejected by
        // isChannelScopeEnabled. A missing or non-numeric scope is passed as null.
        val removedarchivedchats = ChatServiceUtil.getArchivedChatIds(cliqUser)
        val filteredentities =
            searchChatHistoryEntities.filterNot {
                val chatscopeId = ZCUtil.getValueforaddInfo(it.addInfo, "CHANNEL_SCOPE")
                removedarchivedchats.contains(it.chatId) || !ChatHistoryUtil.isChannelScopeEnabled(cliqUser!!,chatscopeId?.toIntOrNull())
            }
        var chatlist = filteredentities.map {
            MessageLongPressHandlerKt.getChatMap(cliqUser, it.toCommonChatHistory(), null, null)
        }
        // Channel and bot photos are added only while the fragment is attached, since
        // requireActivity would throw otherwise.
        if (activity != null && cliqUser != null) {
            chatlist = ChatHistoryUtil.getChatsWithChannelBotPhotos((requireActivity()).baseContext, cliqUser!!, chatlist)
        }
        return chatlist
    }

    /**
     * Opens the tapped chat in ChatActivity. The row's view tag must hold its adapter position as
     * an Int; a missing or wrong tag throws and is only logged.
     */
    inner class MyOnClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            ActionsUtils.sourceAction(cliqUser, "Header actions", "Chats in Common", "Chat")
            try {
                val pos: Int = v.tag as Int
                val chattag = (chatHistoryAdapter!!.getItemAtPosition(pos))!!
                val recentchatid = chattag.chatHistoryEntity.chatId
                val recentchattitle = ZCUtil.getString(chattag.chatHistoryEntity.title)
                val intent: Intent = Intent(activity, ChatActivity::class.java)
                // When the tapped chat id starts with the chid argument, CLEAR_TOP is added, so
                // activities above an existing ChatActivity in the task are removed. Other chats
                // open with NEW_TASK only.
                if (chid != null && recentchatid.startsWith(chid!!)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                val extras: Bundle = Bundle()
                extras.putString("chid", recentchatid)
                extras.putString("title", recentchattitle)
                intent.putExtras(extras)
                startActivity(intent)
            } catch (exception: Exception) {
                Log.getStackTraceString(exception)
            }
        }
    }

    /**
     * Hides the spinner on whole-data-set change notifications, but only once the adapter has at
     * least one row.
     */
    internal inner class MyDataObserver : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            if (chatHistoryAdapter!!.itemCount > 0) {
                progressBar!!.visibility = View.GONE
            }
        }
    }

    /**
     * For example, with 10 rows and position 9 visible, older chats are requested, unless a fetch
     * is pending. Nothing is requested when the network is unavailable or the stored end time is
     * 0, and isloading then stays false so the next scroll retries.
     */
    internal inner class ChatOnScrollListener : RecyclerView.OnScrollListener() {
        var lastvisibleitem = 0
        var visibleitemcount = 0
        var totalItemCount = 0
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            totalItemCount = chatlayoutmanager!!.itemCount
            visibleitemcount = chatlayoutmanager!!.childCount
            lastvisibleitem = chatlayoutmanager!!.findLastVisibleItemPosition()
            if ((lastvisibleitem == totalItemCount - 1) && !isloading) {
                val endtime = ChatServiceUtil.getEndTimeforUserID(cliqUser, userid)
                if (ChatServiceUtil.isNetworkAvailable()) {
                    if (endtime != 0L) {
                        isloading = true
                        // The stored end time is raised by one before the request, so 8000 is sent
                        // as 8001.
                        chatHistoryViewModel.fetchOldestChatsOfAUser(cliqUser!!,endtime + 1,userid!!)
                    }
                }
            }
        }
    }

    /**
     * Filters the local list right away. If nothing matches, the spinner replaces the list area
     * and the server search is rescheduled. Removing the pending callTask first means fast typing
     * produces one search, 500 ms after the last change.
     */
    fun queryData(searchStr: String?) {
        try {
            searchtext = searchStr
           viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
               val cursor = getCursor()
               withContext(Dispatchers.Main) {
                   chatHistoryAdapter?.changeCursor(cliqUser, cursor)
                   chatHistoryAdapter?.searchstr = searchStr
                   chatHistoryAdapter?.notifyDataSetChanged()
                   if (cursor.isEmpty()) {
                       progressBar?.visibility = View.VISIBLE
                       emptyStateChat!!.visibility = View.GONE
                       mhandler.removeCallbacks(callTask)
                       mhandler.postDelayed(callTask, 500)
                   } else {
                       progressBar?.visibility = View.GONE
                       emptyStateChat!!.visibility = View.GONE
                       recentchatsfrlist!!.visibility = View.VISIBLE
                   }
               }
           }
        } catch (exception: Exception) {
            Log.getStackTraceString(exception)
        }
    }

    companion object {
        /** The delayed server search of queryData (callTask). */
        @JvmStatic
        fun runCallTask(fragment: RecentChatsFragment) {
            // Returns while an earlier server search has not yet been followed by a reload. The
            // search uses the searchtext that getCursor left after normalising it.
            try {
                if (fragment.issearchloading) return

                fragment.issearchloading = true
                fragment.chatHistoryViewModel.findChatsByUserId(fragment.cliqUser!!, fragment.searchtext!!, fragment.userid!!)
            } catch (exception: Exception) {
                Log.getStackTraceString(exception)
            }
        }
    }
}
