/*
 * Runs the app's global search screen. Text reaches callSearch either directly or through a local
 * broadcast. callSearch stores the escaped text in the shared Search singleton, pushes it to all
 * seven result adapters and calls executeSearchTask, which cancels the previous job and runs
 * searchTask and then executeAsyncTask on an IO coroutine. executeAsyncTask starts one query per
 * enabled category (users, channels, chats, departments, bots, messages) concurrently. Each query
 * fills its own tab's adapter, trims its list to five rows for the All tab and updates tab loaders
 * on Main. The merged lists then go to globalSearchAdapter. loadList is the shared set of pending
 * loaders that decides when onPostExecute may finish a run. Blank text shows stored recent
 * searches instead, and the click listeners pick an adapter by pager index and open the matching
 * screen.
 */
package com.zoho.chat.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zoho.chat.R
import com.zoho.chat.adapter.GlobalSearchAdapter
import com.zoho.chat.adapter.SearchPagerAdapter
import com.zoho.chat.adapter.search.RecentSearchAdapter
import com.zoho.chat.search.GlobalSearchViewModel
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.Search
import java.util.Hashtable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import com.zoho.chat.adapter.search.SearchTypeItems
import com.zoho.cliq.chatclient.chats.SearchType
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isBotsEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isChannelEnabled
import com.zoho.cliq.chatclient.utils.PNSLogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import android.graphics.Color
import android.util.Log
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.zoho.chat.constants.ColorConstants
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.constants.GlobalSearchConstants
import com.zoho.cliq.chatclient.local.queries.SearchKeyQueries
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import kotlinx.coroutines.launch
import android.os.Bundle
import com.zoho.cliq.chatclient.models.search.GlobalSearchObject
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.core.GlobalSearchUtilKt
import android.database.Cursor
import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.wms.common.HttpDataWraper
import android.annotation.SuppressLint
import java.util.ArrayList
import android.database.DatabaseUtils
import androidx.recyclerview.widget.LinearLayoutManager
import android.os.AsyncTask
import android.os.Looper
import android.os.Message
import com.zoho.cliq.chatclient.ktx.dp
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.NetworkUtil
import com.zoho.cliq.chatclient.utils.preferences.ModulePermissionUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.utils.GlobalSearchUtil
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isDmEnabled
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.models.search.GlobalSearchBotObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchChannelObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchChatObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchDepartmentObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchMessageObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchUserObject
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import com.zoho.chat.utils.BottomSheetUtils
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil


/**
 * Lifecycle order matters here: onCreateView binds the views, and onViewCreated then sets cliqUser
 * and the handlers before calling callSearch(""). Because that call has blank text, it reaches
 * resetAdapter and populateSearch, which create the pager adapter. The many searchPagerAdapter!!
 * uses depend on that having happened first.
 */
class SearchFragment : Fragment() {


    companion object {
        const val TAG = "search_fragment"
    }

    /**
     * Keys of loadList. A category key means that category's loader is still pending. SEARCH is
     * held by searchTask for the length of a started run, which keeps loadList non-empty until
     * executeAsyncTask returns.
     */
    enum class Loader {
        Contact, Chat, Channel, Bot, Department, Message, SEARCH
    }


    var updateGlobal = false
    /**
     * Holds the most recent search coroutine, so executeSearchTask can cancel it before launching
     * the next run. Only the job stored here is cancelled; coroutines launched elsewhere, such as
     * those from messageHandler, are not tracked.
     */
    private var searchJob: Job? = null
    /**
     * Builds the throwable's stack trace string with Log.getStackTraceString and does not rethrow.
     */
    val handler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.getStackTraceString(throwable)
    }
    lateinit var searchViewPager: ViewPager
    lateinit var searchTabLayout: TabLayout
    /**
     * Set in populateSearchView. Methods that call it with !! throw a NullPointerException if they
     * run before populateSearch has built the pager.
     */
    var searchPagerAdapter: SearchPagerAdapter? = null
    /**
     * One single-type adapter backs each category tab. The private setters mean only
     * populateSearchView assigns them, and every query method writes its full, untrimmed list into
     * the matching one.
     */
    var userSearchAdapter: GlobalSearchAdapter? = null
        private set
    var chatSearchAdapter: GlobalSearchAdapter? = null
        private set
    var channelSearchAdapter: GlobalSearchAdapter? = null
        private set
    var botSearchAdapter: GlobalSearchAdapter? = null
        private set
    var departmentSearchAdapter: GlobalSearchAdapter? = null
        private set
    /**
     * Combined adapter for the All tab. It receives the merged six-category list. resetAdapter and
     * onDestroy set it to null, and populateSearchView rebuilds it.
     */
    var globalSearchAdapter: GlobalSearchAdapter? = null
    var messageSearchAdapter: GlobalSearchAdapter? = null
        private set
    /**
     * Created lazily by initRecentSearch the first time recent searches are available. After that
     * it is only re-pointed at a fresh cursor. onDestroy sets it to null.
     */
    var recentSearchAdapter: RecentSearchAdapter? = null


    lateinit var globalSearchLayout: RelativeLayout
    private lateinit var suggestionSearchLayout: LinearLayout

    private lateinit var suggestionSearchList: RecyclerView

    /**
     * All handlers are created on the main looper in initHandlers. The query methods post delayed
     * messages to them, so initHandlers must run before any query; onViewCreated guarantees this.
     */
    lateinit var searchHandler: Handler
    private lateinit var contactHandler: Handler
    private lateinit var departmentHandler: Handler
    private lateinit var channelHandler: Handler
    private lateinit var historyHandler: Handler
    private lateinit var messageHandler: Handler
    /**
     * Shared Search singleton. It holds the current escaped search text and the last opened item
     * (id, title, type), which onPause stores as a recent search.
     */
    var searchObject=Search.getInstance()
    /**
     * Assigned in onViewCreated from the wmsid argument. Almost every query and helper reads it,
     * so nothing may touch it before that point.
     */
    lateinit var cliqUser: CliqUser

    private lateinit var emptyState: LinearLayout
    private lateinit var emptyZiaSearchButton: LinearLayout
    private lateinit var searchLoadingButton: ProgressBar
    /**
     * Activity-scoped view model, shared with the host activity. queryHistory reads from it the
     * chat ids that earlier search keys mapped to.
     */
    val globalSearchViewModel: GlobalSearchViewModel by activityViewModels()

    private lateinit var recentSearchLayout: NestedScrollView
    private lateinit var recentSearches: RelativeLayout
    private lateinit var recentSearchesTitle: FontTextView
    private lateinit var recentSearchesRecyclerView: RecyclerView
    private lateinit var recentSearchesClear: FontTextView
    private lateinit var frequentContacted: RelativeLayout
    private lateinit var frequentContactedTitle: FontTextView
    private lateinit var frequentContactedList: LinearLayout

    private lateinit var searchKeyTextView: FontTextView
    private lateinit var searchKeySubTextView: SubTitleTextView

    /**
     * A single instance of each listener is passed to all seven result adapters. The listeners
     * resolve the item through the current pager index, not through the adapter that bound the
     * row.
     */
    private val searchClickListener = SearchClickListener()
    private val searchLongClickListener = SearchLongClickListener()

    /**
     * Registered in onViewCreated and unregistered in onDestroy. Only broadcasts whose "message"
     * extra equals "searchtext" start a search, using the "text" extra; a null text is handled by
     * callSearch as blank.
     */
    private val searchReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getStringExtra("message") == "searchtext") {
                callSearch(intent.getStringExtra("text"))
            }
        }
    }
    /**
     * Used as a set: each key maps to itself. Hashtable methods are synchronized, which matters
     * because IO coroutines and main-thread callbacks both add and remove keys here.
     */
    val loadList: Hashtable<Loader, Loader> = Hashtable<Loader, Loader>()
    /**
     * Tracked tasks are cancelled and the table emptied only by clearAllTasks.
     */
    private val executionList: Hashtable<Loader, android.os.AsyncTask<*, *, *>> = Hashtable()


    // ---------------------------------------------------------------- search pipeline steps

    /** "server" as second parameter marks a pass over results just fetched from the server. */
    private fun isServerPass(params: Array<String>): Boolean = params.size > 1 && params[1] == "server"

    /**
     * The fetch helpers only turn the params array into a server-pass flag and forward to the
     * matching query method. For example, ["abc", "server"] gives true and ["abc"] gives false.
     */
    private suspend fun fetchContacts(params: Array<String>, query: String?, executionlist: String?): ArrayList<GlobalSearchObject> =
        queryContacts(isServerPass(params), query, executionlist)

    private suspend fun fetchChannels(params: Array<String>, query: String): ArrayList<GlobalSearchObject>? =
        queryChannels(isServerPass(params), query)

    /**
     * An empty chatType builder becomes null, so queryHistory gets no omit list. executeAsyncTask
     * always passes a new, empty builder.
     */
    private suspend fun fetchChats(params: Array<String>, query: String, chatType: StringBuilder): ArrayList<GlobalSearchObject>? =
        queryHistory(isServerPass(params), query, chatType.toString().takeIf { it.isNotEmpty() })

    private suspend fun fetchDepartments(params: Array<String>, query: String): ArrayList<GlobalSearchObject>? =
        queryDept(isServerPass(params), query)

    /**
     * Bots take no server flag. A null query is searched as the empty string.
     */
    private suspend fun fetchBots(query: String?): ArrayList<GlobalSearchObject>? = queryBot(query ?: "")

    private suspend fun fetchMessages(params: Array<String>, query: String): ArrayList<GlobalSearchObject>? =
        queryMessages(isServerPass(params), query)

    /** Runs one search for the text; a start of a new search first shows the All tab's loader. */
    private suspend fun searchTask(searchText: String?, isStart: Boolean, fragment: SearchFragment, executionlist: String?) {
        // Only a started search (from callSearch) resets the All tab loader and marks SEARCH
        // pending. Reruns from searchHandler pass isStart=false and skip both steps.
        if (isStart) {
            withContext(Dispatchers.Main) {
                if (fragment.activity != null && fragment.isAdded) {
                    fragment.toggleSearchLoaderForAllTab()
                }
            }
            // While SEARCH is in loadList, the category callbacks that wait for loadList.isEmpty()
            // do not call onPostExecute themselves. The run is then finished by updateSearchState
            // at the end of executeAsyncTask.
            fragment.loadList[Loader.SEARCH] = Loader.SEARCH
        }
        // A one-element params array is passed, so executeAsyncTask treats the run as isAll and
        // every category query as a local (non-server) pass. A null text becomes the empty string.
        fragment.executeAsyncTask(executionlist ?: "", arrayOf(searchText ?: ""))
        // Runs after the whole run completes, whether or not this call added the key. Removing a
        // missing key from a Hashtable has no effect.
        fragment.loadList.remove(Loader.SEARCH)
    }

    /** The All tab shows its loader while it has nothing to show yet. */
    private fun showEmptyTabSearch() {
        // Both !! uses require the pager adapter. The loader is shown for the All tab's position.
        searchPagerAdapter?.toggleSearchLoader(searchPagerAdapter!!.getTabPositionByType("All"), true)
    }

    private fun hideSearchProgress() {
        searchLoadingButton.visibility = View.GONE
    }

    /** After all categories answered: clears the loaders and updates the All tab's empty state. */
    private fun updateSearchState(isAll: Boolean, hasResults: Boolean, query: String?) {
        // Returns early when detached, because onPostExecute touches views and the pager adapter.
        if (activity == null || !isAdded) {
            return
        }
        onPostExecute(query, isAll, hasResults)
    }

    /**
     * Shared end step for one category tab. If the pager has no tab of that type (position < 0),
     * nothing changes. Otherwise the loader key is removed, the tab's loader is hidden and the
     * empty state is refreshed. The label is the message in double quotes, falling back to the
     * stored search text and then to "". For example, msg abc gives the label "abc".
     */
    private fun updateTabState(tab: String, loader: Loader, dataAvailable: Boolean, msg: String?) {
        val adapter = searchPagerAdapter ?: return
        val position = adapter.getTabPositionByType(tab)
        if (position < 0) {
            return
        }
        loadList.remove(loader)
        adapter.toggleSearchLoader(position, false)
        adapter.checkAndUpdateEmptyState(cliqUser, dataAvailable, "\"" + (msg ?: searchObject?.getSearchText() ?: "") + "\"", position)
    }

    /**
     * The Bots tab is refreshed only while it is the visible page. On any other page only the
     * pending Bot key is dropped, so the loader bookkeeping still completes.
     */
    private fun updateBotTabs(fragment: SearchFragment, dataAvailable: Boolean, msg: String?) {
        if (fragment.searchPagerAdapter?.isCurrentTabType(fragment.searchViewPager.currentItem, "Bots") == true) {
            fragment.updateTabState("Bots", Loader.Bot, dataAvailable, msg)
        } else {
            fragment.loadList.remove(Loader.Bot)
        }
    }

    private fun updateChannelTabs(fragment: SearchFragment, dataAvailable: Boolean) {
        fragment.updateTabState("Channels", Loader.Channel, dataAvailable, null)
    }

    /**
     * The channel loader is always cleared. onPostExecute then runs only if no other key, SEARCH
     * included, is still pending.
     */
    private fun updateChannelLoaders(msg: String?, fragment: SearchFragment, dataAvailable: Boolean) {
        fragment.loadList.remove(Loader.Channel)
        if (fragment.loadList.isEmpty()) {
            fragment.onPostExecute(msg, false, dataAvailable)
        }
    }

    private fun queryContactsUi2(fragment: SearchFragment, hasMoreContactItems: Boolean) {
        // The Users tab counts as having data if this pass found contacts or the users adapter
        // already holds rows.
        fragment.updateTabState("Users", Loader.Contact, hasMoreContactItems || (fragment.userSearchAdapter?.itemCount ?: 0) > 0, null)
    }

    private fun queryContactsUi3(msg: String?, fragment: SearchFragment, hasMoreContactItems: Boolean) {
        fragment.loadList.remove(Loader.Contact)
        if (fragment.loadList.isEmpty()) {
            // The All tab's data check also counts rows already merged into globalSearchAdapter,
            // so an empty contact pass after other results does not show an empty state.
            fragment.onPostExecute(msg, false, hasMoreContactItems || (fragment.globalSearchAdapter?.itemCount ?: 0) > 0)
        }
    }

    private fun updateDepartmentTab(dataAvailable: Boolean) {
        updateTabState("Departments", Loader.Department, dataAvailable, null)
    }

    /**
     * Same finishing rule as the channel and contact passes: drop the Department key, and call
     * onPostExecute only when loadList is empty. Rows already in the combined adapter count as
     * data.
     */
    private fun updateDepartmentResults(dataAvailable: Boolean, msg: String?) {
        loadList.remove(Loader.Department)
        if (loadList.isEmpty()) {
            onPostExecute(msg, false, dataAvailable || (globalSearchAdapter?.itemCount ?: 0) > 0)
        }
    }

    internal fun clearAndHideRecentSearch() {
        // Only shows the toast and hides the section. onViewCreatedClick deletes the stored keys
        // before calling this.
        ViewUtil.showToastMessage(requireContext(), resources.getString(R.string.chat_search_recent_clear_success))
        updateRecentSearchesVisibility(View.GONE)
    }

    // Runs every enabled search category in parallel and merges the results into the adapter
    internal suspend fun executeAsyncTask(
        executionlist: String,
        params: Array<String>
    ) {
        // This scope is built from the caller's coroutine context, so the async children below
        // belong to the current searchJob. Cancelling that job cancels them, and an exception
        // thrown from one child (queryContacts has no try/catch) fails the whole run.
        val scope = CoroutineScope(coroutineContext)

        val query = params.getOrNull(0)
        // True only for a one-element params array. searchTask always passes one element, so on
        // that path the final onPostExecute also checks the All tab's empty state.
        var isAll = if (params.size == 1) true else false

        // Each flag asks the Search singleton whether the query applies to that category. A null
        // singleton switches every category off.
        val isContact = searchObject?.isContactQuery(query)?:false
        val isDepartment = searchObject?.isDepartmentQuery(query)?:false
        val isChannel = searchObject?.isChannelQuery(query)?:false
        val isChat = searchObject?.isHistoryQuery(query)?:false
        val isBot = searchObject?.isBotQuery(query)?:false
        val isMessage = searchObject?.isMessageQuery(query)?:false

        // Read once before the queries launch, so the All-tab steps below follow the page that was
        // visible when the run began. The !! requires populateSearch to have run.
        val isTabAll = searchPagerAdapter!!.isCurrentTabType(searchViewPager.currentItem,"All")
        // The All tab loader appears only while the combined list is empty. If globalSearchAdapter
        // is null, itemCount is null, which is not 0, so no loader is shown.
        if(isTabAll && globalSearchAdapter?.itemCount == 0 && activity != null && isAdded){
            withContext(Dispatchers.Main) {
                showEmptyTabSearch()
            }
        }

        // Stays 0 unless the query still equals the stored search text at the end. That keeps a
        // stale run from reporting results.
        var resultCount: Int? = 0
        // Always empty on this path, so the chat query is never given an omit list.
        val chatType = StringBuilder()
        var startTime=System.currentTimeMillis()
        // startTime is logged first. Each later log records the milliseconds elapsed when a
        // category's async was launched, before any result is awaited.
        PNSLogUtil.insertConnectLog(cliqUser,"Search query started in :"+startTime,true)
        // Unlike the other categories, contacts are also queried when the query is null, and they
        // receive executionlist so earlier selections can be restored.
        val contactsDeferred = if (isContact) {
            scope.async {
                fetchContacts(params, query, executionlist)
            }
        } else {
            null
        }
        PNSLogUtil.insertConnectLog(cliqUser,"Search query ,contact fetch completed in :"+(System.currentTimeMillis()-startTime),true)
        // Channels need the module enabled in the sync configuration, the user's channel
        // permission, the channel flag and a non-null query. If any is missing, the deferred is
        // null and the merged entry carries a null list.
        val channelsDeferred =
            if (ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.moduleConfig.isChannelEnabled() && com.zoho.cliq.chatclient.utils.UserPermissionUtils.isAllowChannelModule(
                    cliqUser
                ) && isChannel && query != null
            ) {
                scope.async {
                    fetchChannels(params, query)
                }
            } else {
                null
            }
        PNSLogUtil.insertConnectLog(cliqUser,"Search query ,channel fetch completed in :"+(System.currentTimeMillis()-startTime),true)
        // Chats run only when the history flag is set and the query is non-null. fetchChats turns
        // the shared empty builder into no omit list.
        val chatsDeferred = if (isChat && query != null) {
            scope.async {
                fetchChats(params, query, chatType)
            }
        } else {
            null
        }
        PNSLogUtil.insertConnectLog(cliqUser,"Search query ,chats fetch completed in :"+(System.currentTimeMillis()-startTime),true)
        // Departments follow the same rule: the flag and a non-null query, with no module or
        // permission checks.
        val departmentsDeferred = if (isDepartment && query != null) {
            scope.async {
                fetchDepartments(
                    params, query
                )
            }
        } else {
            null
        }
        PNSLogUtil.insertConnectLog(cliqUser,"Search query ,department fetch completed in :"+(System.currentTimeMillis()-startTime),true)
        // Bots check module configuration, the bot permission and the flag, but not whether the
        // query is null, because fetchBots maps null to "".
        val botsDeferred =
            if (ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.moduleConfig.isBotsEnabled()&& com.zoho.cliq.chatclient.utils.UserPermissionUtils.isAllowBOTModule() && isBot) {
                scope.async {
                    fetchBots(query)
                }
            } else {
                null
            }
        PNSLogUtil.insertConnectLog(cliqUser,"Search query ,bot fetch completed in :"+(System.currentTimeMillis()-startTime),true)
        // Messages need the flag and a non-null query. Their pass schedules the delayed server
        // pass through messageHandler.
        val messagesDeferred = if (isMessage && query != null) {
            scope.async {
                fetchMessages(params, query)
            }
        } else {
            null
        }
        PNSLogUtil.insertConnectLog(cliqUser,"Search query ,message fetch completed in :"+(System.currentTimeMillis()-startTime),true)

        // The progress bar is hidden right after the queries launch, not after their results
        // arrive, and only when the All tab was visible at the start.
        if(isTabAll && activity != null && isAdded) {
            withContext(Dispatchers.Main) {
                hideSearchProgress()
            }
        }
        // Awaited in a fixed order. All of them were started above, so the total wait is about the
        // slowest query rather than the sum. A skipped category yields null.
        val contacts = contactsDeferred?.await()
        val channels = channelsDeferred?.await()
        val chats = chatsDeferred?.await()
        val departments = departmentsDeferred?.await()
        val bots = botsDeferred?.await()
        val messages = messagesDeferred?.await()

        // Six entries are always added, in the same order as the combined adapter's tabs, with
        // null lists for skipped categories. Each list is already trimmed to at most five rows
        // (messages to at most 50) by its query.
        var searchItems=ArrayList<SearchTypeItems>()
        searchItems.add(SearchTypeItems(SearchType.USER.ordinal,contacts))
        searchItems.add(SearchTypeItems(SearchType.CHANNEL.ordinal,channels))
        searchItems.add(SearchTypeItems(SearchType.CHAT.ordinal,chats))
        searchItems.add(SearchTypeItems(SearchType.DEPARTMENT.ordinal,departments))
        searchItems.add(SearchTypeItems(SearchType.BOT.ordinal,bots))
        searchItems.add(SearchTypeItems(SearchType.MESSAGE.ordinal,messages))

        // If the text changed during the run, the combined adapter is left untouched and the run
        // reports no results. String?.equals returns true when both values are null.
        if (query.equals(searchObject?.getSearchText())) {
            resultCount = globalSearchAdapter?.updateCursor2(searchItems, true)
        }
        // For example, updateCursor2 returning 7 makes hasResults true. A null adapter or a stale
        // query leaves it false.
        val hasResults = resultCount != null && resultCount > 0
        // Must run on Main because the final step changes view visibility and pager loaders.
        withContext(Dispatchers.Main) {
            updateSearchState(isAll, hasResults, query)
        }
    }

    public fun getSearchText() : String? {
        // Reads the text from the host activity, which must be a MyBaseActivity or the cast
        // throws. Returns null once detached.
        var text = if(activity != null) (requireActivity() as MyBaseActivity).getSearchText() else null
        return text
    }

    internal fun executeSearchTask(_searchText: String?, executionlist: String?, isStart: Boolean) {
        // Cancelling first means only the newest run keeps updating adapters. A cancelled run
        // stops at its next suspension point, such as a withContext switch, so steps already past
        // that point still happen.
        searchJob?.cancel()
        // Launched in lifecycleScope on IO, so the run is also cancelled when the fragment's
        // lifecycle is destroyed.
        searchJob = lifecycleScope.launch(Dispatchers.IO) {
            searchTask(_searchText, isStart, this@SearchFragment, executionlist)
        }
    }

    fun handleZiaSearch2(
        fragment: SearchFragment, view: View
    ) {
        // Records the action, then starts an external search with the stored search text.
        // searchObject must be non-null or the !! throws; the view argument is not read.
        ActionsUtils.mainAction(fragment.cliqUser, "Search across Zoho")
        com.zoho.chat.utils.CommonUtil
            .searchAcrossZoho(
                fragment.cliqUser, fragment.requireActivity(),
                fragment.searchObject!!.getSearchText()
            )
    }

    /**
     * Final step of a run. It may clear category loaders, sets the All tab loader, chooses between
     * the pager and the recent-search layout, and may refresh the All tab's empty state.
     */
    internal fun onPostExecute(msg: String?, isCheckEmpty: Boolean, isDataFound: Boolean) {
        // Loaders are cleared only for a null message or one equal to the stored text, ignoring
        // case. For example, msg "ab" while the text is "abc" leaves them, so an older pass cannot
        // end a newer one.
        if(msg == null || searchObject == null || searchObject!!.getSearchText() == null || msg.equals(searchObject!!.getSearchText(),true)) {
            loadList.remove(Loader.Contact)
            loadList.remove(Loader.Department)
            loadList.remove(Loader.Channel)
            loadList.remove(Loader.Chat)
            loadList.remove(Loader.Bot)
            loadList.remove(Loader.Message)
        }

        // Despite its name this is a Boolean: whether the visible page is the All tab.
        val currentTabType = searchPagerAdapter!!.isCurrentTabType(searchViewPager.currentItem, "All")
        if (currentTabType && activity != null && isAdded) {
            // The All tab loader stays shown only when the empty state is not being checked and
            // nothing was found. For example, isCheckEmpty=false with isDataFound=false shows it,
            // and any other combination hides it.
            searchPagerAdapter!!.toggleSearchLoader(searchPagerAdapter!!.getTabPositionByType("All"), !isCheckEmpty && !isDataFound)
        }
        // The pager and the recent-search layout are kept mutually exclusive: the pager is visible
        // only while recent searches are hidden.
        if (recentSearchLayout.visibility == View.GONE){
            searchViewPager.visibility = View.VISIBLE
        } else {
            searchViewPager.visibility = View.GONE
        }

        if (isCheckEmpty && currentTabType) {
            // Runs only on the All tab and only when asked. The label is the message in double
            // quotes, for example abc gives "abc".
            searchPagerAdapter!!.checkAndUpdateEmptyState(cliqUser,isDataFound,"\"" + msg + "\"",searchPagerAdapter!!.getTabPositionByType("All"))
        }
    }

    /**
     * Deletes every stored search key for the user, then shows the confirmation toast and hides
     * the recent section. The view parameter is not read.
     */
    fun onViewCreatedClick(fragment: SearchFragment, view: View) {
        SearchKeyQueries.deleteSearchKeys(fragment.cliqUser)
        fragment.clearAndHideRecentSearch()
    }

    private fun populateSearchView() {
        try {
            // The combined adapter gets all six types in the same order that executeAsyncTask
            // merges its lists.
            var tabs: ArrayList<GlobalSearchConstants> = ArrayList()
            tabs.add(GlobalSearchConstants(SearchType.USER.ordinal))
            tabs.add(GlobalSearchConstants(SearchType.CHANNEL.ordinal))
            tabs.add(GlobalSearchConstants(SearchType.CHAT.ordinal))
            tabs.add(GlobalSearchConstants(SearchType.DEPARTMENT.ordinal))
            tabs.add(GlobalSearchConstants(SearchType.BOT.ordinal))
            tabs.add(GlobalSearchConstants(SearchType.MESSAGE.ordinal))
            globalSearchAdapter = GlobalSearchAdapter(
                cliqUser,
                requireActivity(),
                tabs,
                searchClickListener,
                searchLongClickListener
            )
            // The single-type adapters share one list, separate from the combined adapter's list
            val typeTabs: ArrayList<GlobalSearchConstants> = ArrayList()
            typeTabs.add(GlobalSearchConstants(SearchType.USER.ordinal))
            userSearchAdapter = GlobalSearchAdapter(
                cliqUser,
                requireActivity(),
                typeTabs,
                searchClickListener,
                searchLongClickListener
            )
            typeTabs.clear()
            typeTabs.add(GlobalSearchConstants(SearchType.CHANNEL.ordinal))
            channelSearchAdapter = GlobalSearchAdapter(
                cliqUser,
                requireActivity(),
                typeTabs,
                searchClickListener,
                searchLongClickListener
            )
            typeTabs.clear()
            typeTabs.add(GlobalSearchConstants(SearchType.CHAT.ordinal))
            chatSearchAdapter = GlobalSearchAdapter(
                cliqUser,
                requireActivity(),
                typeTabs,
                searchClickListener,
                searchLongClickListener
            )
            typeTabs.clear()
            typeTabs.add(GlobalSearchConstants(SearchType.DEPARTMENT.ordinal))
            departmentSearchAdapter = GlobalSearchAdapter(
                cliqUser,
                requireActivity(),
                typeTabs,
                searchClickListener,
                searchLongClickListener
            )
            typeTabs.clear()
            typeTabs.add(GlobalSearchConstants(SearchType.BOT.ordinal))
            botSearchAdapter = GlobalSearchAdapter(
                cliqUser,
                requireActivity(),
                typeTabs,
                searchClickListener,
                searchLongClickListener
            )
            typeTabs.clear()
            typeTabs.add(GlobalSearchConstants(SearchType.MESSAGE.ordinal))
            messageSearchAdapter = GlobalSearchAdapter(
                cliqUser,
                requireActivity(),
                typeTabs,
                searchClickListener,
                searchLongClickListener
            )
            // The default tab is set on the combined adapter after all seven adapters exist.
            globalSearchAdapter!!.setDefaultTab()
            // Built on childFragmentManager, so the pager's pages are child fragments of this one.
            // A new pager adapter replaces the old one on every populate.
            searchPagerAdapter = SearchPagerAdapter(childFragmentManager, 1, cliqUser)
            searchViewPager.adapter = searchPagerAdapter
            try {
                // Keeps every page alive offscreen, so switching tabs does not recreate pages. A
                // failure here is only logged and the rest of the setup continues.
                searchViewPager.offscreenPageLimit = searchPagerAdapter!!.count
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }

            searchTabLayout.setSelectedTabIndicatorColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
            // Pager swipes move the tab indicator. Tab selections go to
            // PopulateSearchViewTabListener, which receives this fragment.
            searchViewPager.addOnPageChangeListener(
                TabLayout.TabLayoutOnPageChangeListener(
                    searchTabLayout
                )
            )
            searchTabLayout.addOnTabSelectedListener(PopulateSearchViewTabListener(this))
            // setupWithViewPager recreates the tabs from the pager's titles, so the custom tab
            // views below must be applied after it.
            searchTabLayout.setupWithViewPager(searchViewPager)
            val tabsCount = searchTabLayout.tabCount
            // Each tab gets the searchtabview layout with its title taken from the pager adapter.
            // Only the first tab starts tinted with the app color.
            for (tabIndex in 0 until tabsCount) {
                val tab = searchTabLayout.getTabAt(tabIndex)
                tab!!.setCustomView(R.layout.searchtabview)
                val tv =
                    tab.customView!!.findViewById<View>(R.id.searchtabtitle) as TextView
                tv.text = searchPagerAdapter!!.getPageTitle(tabIndex)
                if (tabIndex == 0) {
                    val textViewTitle = tab.customView!!
                        .findViewById<View>(R.id.searchtabtitle) as TextView
                    textViewTitle.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                }
            }
            // A second page listener, also bound to this fragment, is added after the tab views
            // exist.
            searchViewPager.addOnPageChangeListener(PopulateSearchViewPageListener(this))
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Local bot pass. It fills botSearchAdapter with the full result, returns at most five rows
     * for the All tab when the search text is not blank, and refreshes the Bots tab on Main. Any
     * exception is logged and the method returns null, or the list built so far.
     */
    suspend fun queryBot(msg: String = ""): ArrayList<GlobalSearchObject>? {
        var botList: ArrayList<GlobalSearchObject>? = null
        try {
            val formattedSearchString = searchObject?.parseSearchString(msg)
            // With the Bots page visible, the query gets limit -1 and the adapter is marked as
            // fully fetched. On any other page the limit is 12 and the adapter is marked as
            // partial.
            val cursor = when {
                searchPagerAdapter!!.isCurrentTabType(
                    searchViewPager.currentItem,
                    "Bots"
                ) -> {
                    val botCursor = ChatServiceUtil.refreshBotQuery(cliqUser, "*,${SearchType.BOT.ordinal} as gstype", formattedSearchString, -1)
                    botSearchAdapter?.updateAllDataFetched(true)
                    botCursor
                }
                else -> {
                    val botCursor = ChatServiceUtil.refreshBotQuery(cliqUser, "*,${SearchType.BOT.ordinal} as gstype", formattedSearchString, 12)
                    botSearchAdapter?.updateAllDataFetched(false)
                    botCursor
                }
            }

            val searchTypeList2 = ArrayList<SearchTypeItems>()

            val objList = GlobalSearchUtilKt.getGlobalSearchItems(
                cliqUser,
                SearchType.BOT.ordinal,
                cursor,
                false,
                false
            )
            botList = objList
            // The cursor is closed once it has been converted to objects, so only the list is used
            // afterwards.
            cursor.close()
            val dataAvailable = botList.isNotEmpty()
            searchTypeList2.add(SearchTypeItems(SearchType.BOT.ordinal, botList))
            // The Bots tab adapter receives the untrimmed list and has its view-more flags reset
            // before any trimming for the All tab.
            botSearchAdapter?.updateCursor2(searchTypeList2, false)
            botSearchAdapter?.updateViewMore(SearchType.BOT.ordinal, false)
            botSearchAdapter?.updateViewMoreClicked(SearchType.BOT.ordinal, true)

            // Trimming for the All tab applies only when there were results and the stored text is
            // non-blank after removing spaces and control characters.
            var isQueryAvailable = false
            if (dataAvailable && searchObject?.getSearchText() != null) {
                val qString = searchObject?.getSearchText()?.trim { it <= ' ' }
                if (!qString.isNullOrEmpty()) {
                    isQueryAvailable = true
                }
            }

            if (isQueryAvailable) {
                // For example, 8 bots show the All tab's view-more and return the first 5. With 5
                // or fewer, view-more is hidden and the list is kept.
                if (botList.size > 5) {
                    globalSearchAdapter?.updateViewMore(SearchType.BOT.ordinal,true)
                    val newList = botList.subList(0,5)
                    botList = ArrayList(newList)
                } else
                    globalSearchAdapter?.updateViewMore(SearchType.BOT.ordinal,false)
            }
            // The tab update switches to Main only while the fragment is attached. Detached passes
            // still return their list.
            if(activity != null && isAdded) {
                withContext(Dispatchers.Main) {
                    updateBotTabs(this@SearchFragment, dataAvailable, msg)

                }
            }
        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
        }
        return botList
    }

    /**
     * Local or server channel pass. It fills channelSearchAdapter, trims to five rows for the All
     * tab, updates the tab and the loaders, and on a local pass schedules a follow-up on
     * channelHandler.
     */
    suspend fun queryChannels(dataFetchedFromServer: Boolean = false, msg: String = ""): ArrayList<GlobalSearchObject>? {
        var channels: ArrayList<GlobalSearchObject>? = null
        // Read once outside the try, so the whole pass follows the page that was visible at its
        // start. The !! requires the pager.
        val isChannelTabSelected: Boolean = searchPagerAdapter!!.isCurrentTabType(searchViewPager.currentItem, "Channels")
        try {
            val formattedSearchString = searchObject?.parseSearchString(msg)

            // The Channels page gets limit -1 and is marked fully fetched. Other pages get 12.
            // Both the raw message and the parsed search string go to the query.
            val cursor = when {
                isChannelTabSelected -> {
                    val channelCursor = ChatServiceUtil.refreshChannelQuery(cliqUser, "*,${SearchType.CHANNEL.ordinal} as gstype", msg, formattedSearchString, -1, null)
                    channelSearchAdapter?.updateAllDataFetched(true)
                    channelCursor
                }
                else -> {
                    val channelCursor = ChatServiceUtil.refreshChannelQuery(cliqUser, "*,${SearchType.CHANNEL.ordinal} as gstype", msg, formattedSearchString, 12, null)
                    channelSearchAdapter?.updateAllDataFetched(false)
                    channelCursor
                }
            }

            val searchTypeList2 = ArrayList<SearchTypeItems>()

            val objList = GlobalSearchUtilKt.getGlobalSearchItems(
                cliqUser,
                SearchType.CHANNEL.ordinal,
                cursor,
                false,
                false
            )
            channels = objList
            cursor.close()
            val dataAvailable = channels.isNotEmpty()
            searchTypeList2.add(SearchTypeItems(SearchType.CHANNEL.ordinal, channels))
            channelSearchAdapter?.updateCursor2(searchTypeList2, false)
            channelSearchAdapter?.updateViewMore(SearchType.CHANNEL.ordinal, false)
            channelSearchAdapter?.updateViewMoreClicked(SearchType.CHANNEL.ordinal, true)

            var isQueryAvailable = false
            if (dataAvailable && searchObject?.getSearchText() != null) {
                val qString = searchObject?.getSearchText()?.trim { it <= ' ' }
                if (!qString.isNullOrEmpty()) {
                    isQueryAvailable = true
                }
            }

            if (isQueryAvailable) {
                if (channels.size > 5) {
                    globalSearchAdapter?.updateViewMore(SearchType.CHANNEL.ordinal,true)
                    val newList = channels.subList(0,5)
                    channels = ArrayList(newList)
                } else
                    globalSearchAdapter?.updateViewMore(SearchType.CHANNEL.ordinal,false)
            }

            // On the Channels page, a local pass always refreshes the tab. A server pass refreshes
            // it only while the Channel key is pending and the fragment is attached.
            if (isChannelTabSelected) {
                if (!dataFetchedFromServer || (loadList.containsKey(Loader.Channel) && activity != null && isAdded)) {
                    withContext(Dispatchers.Main) {
                        updateChannelTabs(this@SearchFragment, dataAvailable)
                    }
                }
            }

            // A server pass always, and a local pass only when Channel is not pending and the
            // fragment is attached, may end the run through updateChannelLoaders.
            if (dataFetchedFromServer || (!loadList.containsKey(Loader.Channel) && activity != null && isAdded)) {
                withContext(Dispatchers.Main) {
                    updateChannelLoaders(msg, this@SearchFragment, dataAvailable)
                }
            }

            // This is checked after trimming, so when the search text is non-blank the list holds
            // at most 5 here. For example, 9 channels are cut to 5 and a follow-up is still
            // scheduled. removeMessages(1) drops any pending follow-up, so quick typing leaves
            // only the newest one, one second later, carrying the parsed search string.
            if (channels.size <= 5 && !dataFetchedFromServer) {
                val message = channelHandler.obtainMessage()
                message.what = 1
                val b1 = Bundle()
                val formatSearchString = searchObject?.parseSearchString(msg)
                b1.putString("msg", formatSearchString)
                message.data = b1
                channelHandler.removeMessages(1)
                channelHandler.sendMessageDelayed(message, 1000)
            }

        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
        }
        return channels
    }

    /**
     * Contacts pass. It has no try/catch, so a query or cast failure propagates to its async and
     * fails the enclosing search run.
     */
    internal suspend fun queryContacts(
        dataFetchedFromServer: Boolean,
        msg: String?,
        executionlist: String?,

    ): ArrayList<GlobalSearchObject> {
        val currentItem = searchViewPager.getCurrentItem()

        // The Users page gets limit -1 and is marked fully fetched. Any other page gets 11.
        val isUserTab = searchPagerAdapter!!.isCurrentTabType(
            currentItem,
            "Users"
        )
        val cursor: Cursor = if (isUserTab) {
            ChatServiceUtil.getContactQuery(
                cliqUser,
                "*," + SearchType.USER.ordinal + " as gstype",
                msg,
                msg,
                null,
                null,
                false,
                -1
            )
        } else {
            ChatServiceUtil.getContactQuery(
                cliqUser,
                "*," + SearchType.USER.ordinal + " as gstype",
                msg,
                msg,
                null,
                null,
                false,
                11
            )
        }
        var hasMoreContactItems = false
        if (isUserTab) {
            userSearchAdapter?.updateAllDataFetched(true)
        } else {
            userSearchAdapter?.updateAllDataFetched(false)
        }
        val contactList1 = ArrayList<SearchTypeItems>()
        val contacts = GlobalSearchUtilKt.getGlobalSearchItems(cliqUser, SearchType.USER.ordinal, cursor, false, false)
        // Set whenever at least one contact matched, regardless of the limit used.
        if (contacts.size > 0) {
            hasMoreContactItems = true
        }
        cursor.close()
        contactList1.add(SearchTypeItems(SearchType.USER.ordinal, contacts))

        // The Users tab adapter receives the full list, and its view-more flags are reset.
        userSearchAdapter?.updateCursor2(contactList1, false)
        userSearchAdapter?.updateViewMore(SearchType.USER.ordinal, false)
        userSearchAdapter?.updateViewMoreClicked(SearchType.USER.ordinal, true)
        // && binds tighter than ||. This reads: Users page and (local pass, or (Contact pending
        // and attached)).
        if (isUserTab && (!dataFetchedFromServer || loadList.containsKey(Loader.Contact)
            && activity != null && isAdded)
        ) {
            withContext(Dispatchers.Main) {
                queryContactsUi2(this@SearchFragment, hasMoreContactItems)
            }
        }
        // Again && binds tighter than ||: a server pass, or (Contact not pending and attached). A
        // server pass therefore switches to Main even when detached.
        if (dataFetchedFromServer || !loadList.containsKey(Loader.Contact)
            && activity != null && isAdded
        ) {
            withContext(Dispatchers.Main) {
                queryContactsUi3(msg, this@SearchFragment, hasMoreContactItems)
            }
        }
        // Every local pass schedules a contactHandler message one second later with the raw msg.
        // Any pending one is replaced first.
        if (!dataFetchedFromServer) {
            val msg1 = contactHandler.obtainMessage()
            msg1.what = 1
            val data = Bundle()
            data.putString("msg", msg)
            msg1.data = data
            contactHandler.removeMessages(1)
            contactHandler.sendMessageDelayed(msg1, 1000)
        }
        // The returned list starts as the full list and is cut to five only when the search text
        // is non-blank.
        var contacts1=contacts
        if (hasMoreContactItems && searchObject?.getSearchText() != null) {
            // Only the first five contacts are shown while a search text is entered
            val trimmedSearchText = searchObject!!.getSearchText()?.trim { it <= ' ' }
            if (!trimmedSearchText.isNullOrEmpty()) {
                if (contacts.size > 5) {
                    globalSearchAdapter?.updateViewMore(SearchType.USER.ordinal, true)
                    // For example, 12 contacts give view-more on the All tab and a five-row copy.
                    // The Users tab keeps all 12.
                    contacts1 = ArrayList(contacts.subList(0,5))
                } else {
                    globalSearchAdapter?.updateViewMore(SearchType.USER.ordinal, false)
                }
            }
        }
        // A non-empty executionlist is used as a key for HttpDataWraper.getObject. The stored
        // value must be an ArrayList or the cast throws.
        val earlierContactList= executionlist?.takeIf { it.isNotEmpty() }?.let { HttpDataWraper.getObject(it) as ArrayList<*> }
        val searchText = getSearchText()
        // Earlier selections are restored only while the activity's text still equals the stored
        // text, ignoring case, and msg is non-null.
        if (searchText.equals(searchObject?.getSearchText(), true) && msg != null
            && earlierContactList != null
        ) {
            globalSearchAdapter?.updateContactSelectionList(
                earlierContactList
            )
        }
        return contacts1
    }

    /**
     * Searches departments matching the query string via [ChatServiceUtil].
     * The result list is posted to [departmentSearchAdapter].
     *
     * @param dataFetchedFromServer Whether the data was already fetched from the server.
     * @param msg The search query to match against department names.
     * @return A list of department [GlobalSearchObject]s matching the query.
     */
    @SuppressLint("Recycle")
    suspend fun queryDept(dataFetchedFromServer: Boolean, msg: String): ArrayList<GlobalSearchObject>? {
        // Becomes true when any department matched. It drives trimming and the tab's empty state.
        var search = false
        var structList: java.util.ArrayList<GlobalSearchObject>? = null
        var dataFetchedFromServerVar = dataFetchedFromServer
        var msgVar = msg
        try {
            val cursor: Cursor
            // The Departments page gets limit -1 and is marked fully fetched. Other pages get 12.
            // The raw message is used, not a parsed string.
            val currentTabType = searchPagerAdapter!!.isCurrentTabType(searchViewPager.currentItem, "Departments")
            if (currentTabType) {
                // we need complete search
                cursor = ChatServiceUtil.refreshDepartmentQuery(cliqUser, "*," + SearchType.DEPARTMENT.ordinal + " as gstype", msg, -1)
                departmentSearchAdapter?.updateAllDataFetched(true)
            } else {
                cursor = ChatServiceUtil.refreshDepartmentQuery(cliqUser, "*," + SearchType.DEPARTMENT.ordinal + " as gstype", msg, 12)
                departmentSearchAdapter?.updateAllDataFetched(false)
            }
            val cursor1 = ArrayList<SearchTypeItems>()
            structList = GlobalSearchUtilKt.getGlobalSearchItems(cliqUser, SearchType.DEPARTMENT.ordinal, cursor, false, false)
            cursor.close()
            if (structList.size > 0) {
                search = true
            }
            cursor1.add(SearchTypeItems(SearchType.DEPARTMENT.ordinal, structList))
            departmentSearchAdapter?.updateCursor2(cursor1, false)
            departmentSearchAdapter?.updateViewMore(SearchType.DEPARTMENT.ordinal, false)
            departmentSearchAdapter?.updateViewMoreClicked(SearchType.DEPARTMENT.ordinal, true)
            // Trimming needs results and a non-blank stored search text. For example, 7
            // departments give view-more on the All tab and five returned rows.
            if (search && searchObject?.getSearchText() != null && !searchObject?.getSearchText()?.trim { it <= ' ' }.isNullOrEmpty()) {
                if (structList.size > 5) {
                    globalSearchAdapter?.updateViewMore(SearchType.DEPARTMENT.ordinal, true)
                    structList = java.util.ArrayList(structList.subList(0, 5))
                } else {
                    globalSearchAdapter?.updateViewMore(SearchType.DEPARTMENT.ordinal, false)
                }
            }
            if (currentTabType) {
                // Unlike the contact pass, the condition is fully parenthesized: a local pass, or
                // Department pending and attached.
                if (dataFetchedFromServerVar == false || (loadList.containsKey(Loader.Department) && activity != null && isAdded())) {
                    withContext(Dispatchers.Main) {
                        updateDepartmentTab(search)
                    }
                }
            }
            // A server pass, or a local pass with Department not pending while attached, may
            // finish the run.
            if (dataFetchedFromServerVar == true || (!loadList.containsKey(Loader.Department) && activity != null && isAdded())) {
                withContext(Dispatchers.Main) {
                    updateDepartmentResults(search, msgVar)
                }
            }
            // Uses < 5 after trimming. For example, 9 departments become 5, so no follow-up is
            // scheduled, while 3 schedule one if parseSearchString returns non-null. A pending
            // message is replaced, and the new one carries the raw message.
            if (structList.size < 5 && dataFetchedFromServerVar == false && searchObject?.parseSearchString(msgVar) != null) {
                val message = departmentHandler.obtainMessage()
                message.what = 1
                val bundle = Bundle()
                bundle.putString("msg", msgVar)
                message.data = bundle
                departmentHandler.removeMessages(1)
                departmentHandler.sendMessageDelayed(message, 1000)
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return structList
    }

    init {
        // Runs during construction, after the property initializer, and assigns the result of the
        // same getInstance call again.
        searchObject = Search.getInstance()
    }

    /**
     * Chat-history pass. It builds an SQL filter, queries with a limit that depends on the visible
     * page, fills chatSearchAdapter, trims for the All tab, and on a local pass may post to
     * historyHandler.
     */
    internal suspend fun queryHistory(
        dataFetchedFromServer: Boolean,
        msg: String?,
        omitlist: String?
    ): ArrayList<GlobalSearchObject>? {
        var gschatitems: ArrayList<GlobalSearchObject>? = null
        // The view model maps the search text to chat ids from earlier searches. Null or empty
        // text gives no ids.
        val chatIdsList: List<String> = msg?.takeIf { it.isNotEmpty() }
            ?.let { globalSearchViewModel.getSearchKeyToChatIdMappingList(it) } ?: emptyList()
        // Each id is escaped and quoted by sqlEscapeString, then joined with commas. For example,
        // ids a and b'c become 'a', 'b''c'. No ids give "".
        val chatIds = chatIdsList.joinToString(", ") { DatabaseUtils.sqlEscapeString(it) }.takeIf { chatIdsList.isNotEmpty() } ?: ""
        try {
            val isChatScope = searchPagerAdapter!!.isCurrentTabType(searchViewPager.currentItem, "Chats")
            var filter = ""
            // Adds an OR clause for the mapped chats. Outside the Chats page only those with
            // IS_CUSTOM_GROUP != 0 qualify.
            if (chatIds.isNotEmpty()) filter = " or (CHATID in ($chatIds) ${if (isChatScope) "" else " AND IS_CUSTOM_GROUP != 0"})"
            // A non-empty omitlist assigns filter again, so the chat-id clause is replaced by a
            // clause excluding senders in that list. The list is inserted into the SQL as given.
            if (!omitlist.isNullOrEmpty()) filter = " and (ACTPARTSENDERID is null or ACTPARTSENDERID not in (" + omitlist + "))"

            val query = searchObject?.parseSearchString(msg)
            // The Chats page gets limit -1 and is marked fully fetched. Other pages get 12. The
            // remaining flags are passed identically in both branches.
            val mCursor = if(isChatScope) {
                val limit = -1
                val cursor = ChatServiceUtil.refreshHistoryQuery(cliqUser,"*," + SearchType.CHAT.ordinal + " as gstype",msg,query,filter,limit,false,false,false,true,true,null)
                chatSearchAdapter?.updateAllDataFetched(true)
                cursor
            }else{
                val limit = 12
                val cursor = ChatServiceUtil.refreshHistoryQuery(cliqUser,"*," + SearchType.CHAT.ordinal + " as gstype",msg,query,filter,limit,false,false,false,true,true,null)
                chatSearchAdapter?.updateAllDataFetched(false)
                cursor
            }


            val tempMap = ArrayList<SearchTypeItems>()

            gschatitems = GlobalSearchUtilKt.getGlobalSearchItems(cliqUser, SearchType.CHAT.ordinal, mCursor, false, false)
            // True when any chat row matched. It controls trimming and the view-more reset below.
            val moreVisible = gschatitems!!.size > 0
            mCursor.close()
            tempMap.add(SearchTypeItems(SearchType.CHAT.ordinal, gschatitems))

            chatSearchAdapter?.updateCursor2(tempMap,false)
            chatSearchAdapter?.updateViewMore(SearchType.CHAT.ordinal,false)
            chatSearchAdapter?.updateViewMoreClicked(SearchType.CHAT.ordinal,true)

            // A null stored text counts as blank, so no trimming happens.
            val searchText = searchObject?.getSearchText() ?: ""
            if (moreVisible && searchText.trim { it <= ' ' }.isNotEmpty()) {
                if (gschatitems!!.size > 5) {
                    globalSearchAdapter?.updateViewMore(SearchType.CHAT.ordinal, true)
                    gschatitems = ArrayList(gschatitems.subList(0, 5))
                } else {
                    globalSearchAdapter?.updateViewMore(SearchType.CHAT.ordinal, false)
                }
            }

            if(isChatScope) {
                // This is true only for a server pass where Chat is not pending or the fragment is
                // detached. Every local pass on the Chats page therefore removes the Chat key on
                // Main.
                val shouldUpdateChat: Boolean = dataFetchedFromServer && (!loadList.containsKey(Loader.Chat) || activity == null || !isAdded)
                if (!shouldUpdateChat) {
                    withContext(Dispatchers.Main) {
                        loadList.remove(Loader.Chat)
                    }
                }
            }

            // && binds before ||: a server pass, or (Chat not pending and attached).
            if (dataFetchedFromServer || !loadList.containsKey(Loader.Chat) && activity != null && isAdded) {
                withContext(Dispatchers.Main) {
                    // Hides the All tab's chat view-more only when nothing matched for a non-empty
                    // message.
                    if (!moreVisible && !msg.isNullOrEmpty()) {
                        globalSearchAdapter?.updateViewMore(SearchType.CHAT.ordinal, false)
                    }
                }
            }

            var isTimeSearchExist = false
            if (searchObject != null) {
                isTimeSearchExist = searchObject!!.parseSearchString(msg) != null
            }
            // A local pass with fewer than 5 chats after trimming, and a message that
            // parseSearchString accepts, posts to historyHandler one second later. That handler
            // reloads the recent searches.
            if (gschatitems!!.size < 5 && !dataFetchedFromServer) if (isTimeSearchExist) {
                val msgObj = historyHandler.obtainMessage()
                msgObj.what = 1
                val data = Bundle()
                data.putString("msg", msg)
                msgObj.data = data
                historyHandler.removeMessages(1)
                historyHandler.sendMessageDelayed(msgObj, 1000)
            }
            return gschatitems

        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return gschatitems
    }

    /**
     * Message pass. It fills messageSearchAdapter and caps the returned list at 50 rows. A local
     * pass schedules the delayed server pass on messageHandler.
     */
    suspend fun queryMessages(dataFetchedFromServer: Boolean, charSequence: String): ArrayList<GlobalSearchObject>? {
        var cursorData: ArrayList<GlobalSearchObject>? = null
        try {
            val messageSearchObject = searchObject?.parseSearchString(charSequence)

            val isMessageTabSelected = searchPagerAdapter!!.isCurrentTabType(
                searchViewPager.currentItem,
                "Messages",
            )

            // On the Messages page, view-more is marked clicked before the query, and the query
            // receives true instead of false.
            val cursor = if (isMessageTabSelected) {
                messageSearchAdapter?.updateViewMoreClicked(SearchType.MESSAGE.ordinal, true)
                ChatServiceUtil.refreshMessageQuery(cliqUser, messageSearchObject, charSequence, true, SearchType.MESSAGE.ordinal)
            } else {
                ChatServiceUtil.refreshMessageQuery(cliqUser, messageSearchObject, charSequence, false, SearchType.MESSAGE.ordinal)
            }

            val items = GlobalSearchUtilKt.getGlobalSearchItems(cliqUser, SearchType.MESSAGE.ordinal, cursor, false, false)
            cursorData = items

            cursor.close()
            val hasMessages = items.size > 0

            val mapOfData = ArrayList<SearchTypeItems>()
            mapOfData.add(SearchTypeItems(SearchType.MESSAGE.ordinal, items))
            messageSearchAdapter?.updateCursor2(mapOfData, false)

            // An empty result removes the adapter's progress row.
            if (items.size == 0) {
                messageSearchAdapter?.removeProgressBar()
            }

            // Only the first results are kept once the list grows past 50
            if (items.size > 50 && activity != null && isAdded) {
                // The 50-row cap applies only while attached. For example, 80 rows return 50 when
                // attached and 80 when detached.
                withContext(Dispatchers.Main) {
                    toggleSearchLoader(false)
                }
                cursorData = ArrayList(items.subList(0, 50))
            }

            // On the Messages page, a local pass calls toggleSearchLoader with true when nothing
            // matched.
            if (isMessageTabSelected && !dataFetchedFromServer && activity != null && isAdded) {
                withContext(Dispatchers.Main) {
                    toggleSearchLoader(!hasMessages)
                }
            }
            // An attached server pass returns here. A detached server pass falls through and
            // schedules another delayed message.
            if (dataFetchedFromServer && activity != null && isAdded) {
                withContext(Dispatchers.Main) {
                    toggleSearchLoader(false)
                    if (!hasMessages) {
                        messageSearchAdapter?.removeProgressBar()
                    }
                }
                return cursorData
            }

            // Schedule the server-side message search for this query
            val searchMessage = messageHandler.obtainMessage()
            searchMessage.what = 1
            val bundle = Bundle()
            bundle.putString("msg", charSequence)
            searchMessage.data = bundle
            // removeMessages(1) runs before sending, so quick typing leaves only one pending
            // server pass, carrying the unparsed query, after one second.
            messageHandler.removeMessages(1)
            messageHandler.sendMessageDelayed(searchMessage, 1000L)
            return cursorData
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return cursorData
    }

    /**
     * Dropping the combined adapter first means populateSearchView creates it again along with the
     * other six adapters and a new pager adapter.
     */
    private fun resetAdapter() {
        globalSearchAdapter = null
        populateSearch()
    }

    private fun setRecentSearchesAdapter(recentSearchAdapter: RecentSearchAdapter) {
        // A new LinearLayoutManager is set each time. initRecentSearch calls this only when it
        // creates the adapter.
        recentSearchesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        recentSearchesRecyclerView.adapter = recentSearchAdapter
    }

    fun toggleSearchLoaderForAllTab() {
        // Passes false for the All tab's position, so its loader is hidden. searchTask calls it on
        // Main when a search starts.
        searchPagerAdapter!!.toggleSearchLoader(searchPagerAdapter!!.getTabPositionByType("All"), false)
    }

    private fun updateRecentSearchesVisibility(visibilityState: Int) {
        recentSearches.visibility = visibilityState
    }

    fun addViewsToFrequentContactedList(layout: View) {
        frequentContactedList.addView(layout)
    }

    /**
     * Cancels, with interruption, every tracked task not already cancelled, then empties the
     * table. An exception inside the loop is logged and skips the clear.
     */
    fun clearAllTasks() {
        try {
            for (entry in executionList.entries) {
                val task = entry.value
                if (!task.isCancelled) {
                    task.cancel(true)
                }
            }
            executionList.clear()
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    fun callSearch(rawQuery: String?) {
        // Single quotes are doubled so the query can be used in SQL
        val searchConstraint = rawQuery?.replace("'", "''")?.trim() ?: ""
        // The singleton stores the escaped, trimmed text. For example, " it's " becomes it''s.
        // Later stale-run checks compare against this stored form.
        searchObject?.updateData(searchConstraint)
        // Any earlier empty state, both the fragment's own and the pager's, is hidden before
        // either branch runs.
        emptyState.visibility = View.GONE
        searchPagerAdapter?.hideEmptyState()
        // Null input becomes "" and takes this branch, as does onViewCreated's callSearch("").
        if (searchConstraint.trim { it <= ' ' }.isEmpty()) {
            (requireActivity() as MyBaseActivity).hideorShowClear(false)
            ViewUtil.setFont(CommonUtil.getCurrentUser(), frequentContactedTitle, FontUtil.getTypeface("Roboto-Medium"))
            ViewUtil.setFont(CommonUtil.getCurrentUser(), recentSearchesTitle, FontUtil.getTypeface("Roboto-Medium"))
            if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
                // The title color depends only on whether the user's theme is dark.
                frequentContactedTitle.setTextColor(Color.parseColor("#d5d4d8"))
                recentSearchesTitle.setTextColor(Color.parseColor("#d5d4d8"))
            } else {
                frequentContactedTitle.setTextColor(Color.parseColor("#000000"))
                recentSearchesTitle.setTextColor(Color.parseColor("#000000"))
            }
            // Blank text hides the pager and tabs and shows the recent and suggestion layouts,
            // with toolbar elevation applied.
            searchViewPager.visibility = View.GONE
            searchTabLayout.visibility = View.GONE
            recentSearchLayout.visibility = View.VISIBLE
            suggestionSearchLayout.visibility = View.VISIBLE
            (requireActivity() as MyBaseActivity).updateSearchToolbarElevation(3.dp.floatPx)
            // resetQuantifier hides the suggestion layout and clears loadList, so loaders from an
            // earlier search cannot linger. resetAdapter then rebuilds the pager.
            resetQuantifier()
            resetAdapter()
        } else {
            (requireActivity() as MyBaseActivity).hideorShowClear(true)
            // The empty-state title shows the escaped text in quotes.
            searchKeyTextView.setText("\"$searchConstraint\"")

            (requireActivity() as MyBaseActivity).recentclick =false
            recentSearchLayout.visibility = View.GONE
            suggestionSearchLayout.visibility = View.GONE
            // The tab strip stays hidden only when it has a single child and isCharmUser returns
            // true.
            if(searchTabLayout.childCount == 1 && ChatServiceUtil.isCharmUser()){
                searchTabLayout.visibility = View.GONE
            }else{
                searchTabLayout.visibility = View.VISIBLE
            }
            (requireActivity() as MyBaseActivity).updateSearchToolbarElevation(0f)
            // All seven adapters receive the text before executeSearchTask launches the run that
            // fills them.
            globalSearchAdapter?.updateSearch(searchConstraint)
            userSearchAdapter?.updateSearch(searchConstraint)
            channelSearchAdapter?.updateSearch(searchConstraint)
            chatSearchAdapter?.updateSearch(searchConstraint)
            botSearchAdapter?.updateSearch(searchConstraint)
            departmentSearchAdapter?.updateSearch(searchConstraint)
            messageSearchAdapter?.updateSearch(searchConstraint)


            // A started run with no selection list to restore.
            executeSearchTask(searchConstraint,null,true)
        }
    }

    fun changeSearchTab(position:Int){
        // Throws when the position has no tab.
        val tab = searchTabLayout.getTabAt(position)
        tab!!.select()
    }

    fun handleZiaSearch(emptyStateSearchButton: View) {
        // The empty-state button shows only when isCharmUser is false and the user's zuid is not a
        // network user id. Otherwise it is hidden.
        if(!ChatServiceUtil.isCharmUser() && !NetworkUtil.isNetworkUserId(cliqUser.zuid)){
            emptyStateSearchButton.visibility = View.VISIBLE
            val emptySearchButtonText : FontTextView = emptyStateSearchButton.findViewById(R.id.emptystate_search_btn_text)
            emptySearchButtonText.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
            // The label text is set only while attached. The color and font are applied either
            // way.
            if(activity != null) {
                emptySearchButtonText.setText(
                    requireActivity().resources.getString(
                        R.string.chat_emptystate_globarsearch_button_search_in_zia,
                        ChatServiceUtil.capitalize(requireActivity().resources.getString(R.string.app_domain_name))
                    )
                )
            }
            ViewUtil.setFont(cliqUser,emptySearchButtonText, FontUtil.getTypeface("Roboto-Medium"))
            // The click is ignored once the fragment is detached.
            emptyStateSearchButton.setOnClickListener {
                if(activity != null){
                    handleZiaSearch2(this, it)
                }
            }
        }else{
            emptyStateSearchButton.visibility = View.GONE
        }
    }

    fun getGlobalSearchLayoutVisibility(): Int {
        return globalSearchLayout.visibility
    }

    /**
     * Every handler runs on the main looper. onViewCreated calls this before callSearch, because
     * the query passes post delayed messages to these lateinit fields.
     */
    fun initHandlers() {
        searchHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // searchHandler expects the text as a String in msg.obj and drops other messages.
                // Quotes are doubled before the text reruns as a non-start search.
                val query = msg.obj as? String ?: return
                (requireActivity() as MyBaseActivity).hideorShowClear(true)
                executeSearchTask(query.replace("'", "''"),null,false)
            }
        }
        contactHandler = object : Handler(Looper.getMainLooper()) {}

        // Reloads the recent searches. Any Throwable is printed rather than allowed to crash the
        // main looper.
        historyHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                try {
                    initRecentSearch()
                }catch (e:Throwable){
                    e.printStackTrace()}
            }
        }

        messageHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                try {
                    // The query comes from the message pass with its quotes already doubled. It is
                    // run once more as a server pass, which ends the Messages loader and schedules
                    // nothing further. Any Throwable is caught and printed so that a failure cannot
                    // crash the main looper.
                    val query = msg.data.getString("msg") ?: return
                    lifecycleScope.launch(Dispatchers.IO) { queryMessages(true, query) }
                }catch (e:Throwable){
                    e.printStackTrace()}
            }
        }
        channelHandler = object : Handler(Looper.getMainLooper()) {}

        departmentHandler = object : Handler(Looper.getMainLooper()) {}
    }

    /**
     * When recent searches are available, the first call builds the adapter from a fresh cursor
     * and later calls swap in a new cursor. Otherwise the section is hidden.
     */
    fun initRecentSearch(){
        if (ChatServiceUtil.isRecentSearchAvailable(cliqUser)) {
            updateRecentSearchesVisibility(View.VISIBLE)
            if (recentSearchAdapter == null) {
                // Long-press deletes an entry only while recentclick is set on the activity (the
                // "clear" mode of the recent searches); the row's clear icon always deletes it.
                val longClick = View.OnLongClickListener { v ->
                    val base = activity as? MyBaseActivity
                    // The row's position comes from its view tag. A non-Int tag declines the long
                    // press, which returns false.
                    val position = v.tag as? Int
                    if (base != null && base.recentclick && position != null) {
                        recentSearchAdapter?.delRecentSearch(position)
                        afterRecentSearchDeleted()
                        true
                    } else {
                        false
                    }
                }
                // Built from a fresh cursor of at most 10 rows. Taps are handled by
                // RecentSearchClickListener.
                val adapter = RecentSearchAdapter(cliqUser, requireActivity(), getRecentSearch(), longClick, RecentSearchClickListener())
                // The clear-icon listener is set on the same adapter after construction and
                // deletes by primary key, then updates the clear state.
                adapter.setRecentSearchClickListener(object : RecentSearchAdapter.RecentSearchClickListener {
                    override fun onClearEntityClicked(pkId: Int) {
                        adapter.deleteRecentSearchRow(pkId)
                        afterRecentSearchDeleted()
                    }
                })
                recentSearchAdapter = adapter
                setRecentSearchesAdapter(adapter)
            }
            else {
                // changeCursor is followed by notifyDataSetChanged so the list redraws from the
                // new rows.
                recentSearchAdapter!!.changeCursor(getRecentSearch())
                recentSearchAdapter!!.notifyDataSetChanged()
            }
        }
        else {
            updateRecentSearchesVisibility(View.GONE)
        }
    }

    /**
     * After a deletion, an empty list leaves clear mode and hides both the clear action and the
     * title. A non-empty list stays in clear mode with the title shown. Returns early if the host
     * is not a MyBaseActivity.
     */
    private fun afterRecentSearchDeleted() {
        val base = activity as? MyBaseActivity ?: return
        if ((recentSearchAdapter?.itemCount ?: 0) == 0) {
            base.recentclick = false
            base.hideclearSearch()
            recentSearchesTitle.visibility = View.GONE
        } else {
            base.recentclick = true
            base.showclearSearch()
            recentSearchesTitle.visibility = View.VISIBLE
        }
    }

    /**
     * Newest first by SRCHTIME, at most 10 rows, filtered by the user's recent-permission clause.
     * The adapter that receives the cursor becomes responsible for it.
     */
    fun getRecentSearch():Cursor{
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "select * from searchkey where " + ModulePermissionUtil.getRecentPermissionQuery(cliqUser) + " order by SRCHTIME desc limit 10"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Only inflates and binds views. The user, handlers, receiver and first search are set up
        // in onViewCreated, which needs the context and arguments.
        val view = inflater.inflate(com.zoho.chat.R.layout.fragment_search, container, false)
        globalSearchLayout = view.findViewById(com.zoho.chat.R.id.globalsearchlayout)
        suggestionSearchLayout = view.findViewById(com.zoho.chat.R.id.suggestionsrchlayout)
        recentSearchLayout = view.findViewById(com.zoho.chat.R.id.recentsrchlayout)
        searchLoadingButton = view.findViewById(com.zoho.chat.R.id.search_load_btn)
        emptyState = view.findViewById(com.zoho.chat.R.id.emptystate_search)
        searchKeyTextView = view.findViewById(com.zoho.chat.R.id.searchKeyTextView)
        emptyZiaSearchButton = emptyState.findViewById(com.zoho.chat.R.id.zia_search_button)
        searchTabLayout = view.findViewById(com.zoho.chat.R.id.searchtabs)
        searchViewPager = view.findViewById(com.zoho.chat.R.id.search_view_pager)

        frequentContactedList = view.findViewById(com.zoho.chat.R.id.frequentcontactedlist)
        // Some views are looked up inside sub-layouts rather than the root view.
        frequentContacted = recentSearchLayout.findViewById(com.zoho.chat.R.id.frequentcontacted)

        recentSearches = recentSearchLayout.findViewById(com.zoho.chat.R.id.recentsearches)
        recentSearchesClear = recentSearchLayout.findViewById(com.zoho.chat.R.id.recentsearchesclear)
        suggestionSearchList = suggestionSearchLayout.findViewById(com.zoho.chat.R.id.suggestionsrchlist)
        recentSearchesRecyclerView =
            recentSearchLayout.findViewById(com.zoho.chat.R.id.recentsearchesrecyclerview)
        frequentContactedTitle = view.findViewById(com.zoho.chat.R.id.frequentcontactedtitle)
        recentSearchesTitle = view.findViewById(com.zoho.chat.R.id.recentsearchestitle)
        searchKeySubTextView = view.findViewById(com.zoho.chat.R.id.searchKeysubTextView)

        return view
    }


    override fun onDestroy() {
        super.onDestroy()
        // Both adapters are dropped before the receiver is unregistered. requireContext throws
        // when detached, and that is caught and logged.
        globalSearchAdapter = null
        recentSearchAdapter = null
        try {
                LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(searchReceiver)
                


        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores the host toolbar. A null activity or a host that is not a MyBaseActivity makes
        // the cast throw.
        val mbsa = activity as MyBaseActivity
        mbsa.tool_bar.visibility = View.VISIBLE

    }

    override fun onPause() {
        super.onPause()
        val mbsa = requireActivity() as MyBaseActivity
        // Leaving the screen always ends recent-search clear mode.
        mbsa.recentclick = false
        if(searchObject!=null) {
            if(searchObject?.getSearchText()!=null) {
              
                val title: String? = searchObject?.getTitle()
                // Only non-blank search keys are stored as recent searches
                if (searchObject?.getSearchText()!!.trim { it <= ' ' }.length > 0) {
                    // Saves the stored text with the current time and the last opened item's id,
                    // type and title, which the click listeners record through updateSearch.
                    // getSearchType must be non-null or the !! throws.
                    CursorUtility.INSTANCE.insertSearchKey(
                        cliqUser,
                        requireActivity().contentResolver,
                        searchObject?.getSearchText(),
                        System.currentTimeMillis(),
                        searchObject?.getId(),
                        searchObject?.getSearchType()!!,
                        title
                    )
                }
            }

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The user comes from the wmsid argument. Everything below depends on it.
        cliqUser = com.zoho.cliq.chatclient.utils.CommonUtil.getCurrentUser(requireContext(), arguments?.getString("wmsid"))
        // Handlers are created before any query can schedule messages, and the receiver is
        // registered before the first search.
        initHandlers()
        AdapterUiHelper.registerActionReceiver(
            "search",
            LocalBroadcastManager.getInstance(
                requireContext()
            ),
            searchReceiver
        )
        ViewUtil.setFont(cliqUser,searchKeyTextView, FontUtil.getTypeface("Roboto-Medium"))
        searchKeyTextView.setTextColor(
            ViewUtil.getAttributeColor(
                requireContext(),
                com.zoho.chat.R.attr.emptystate_title
            )
        )
        searchKeySubTextView.setTextColor(
            ViewUtil.getAttributeColor(
                requireContext(),
                com.zoho.chat.R.attr.emptystate_subtitle
            )
        )


        // Item animators are turned off for both lists.
        recentSearchesRecyclerView.itemAnimator = null
        suggestionSearchList.itemAnimator = null
        val activity = requireActivity() as MyBaseActivity


        recentSearchesClear.setOnClickListener(SearchFragmentClickListener(this, 1))

        handleZiaSearch(emptyZiaSearchButton)

        // The search toolbar is set up and expanded before the first callSearch("") builds the
        // pager and shows recent searches.
        activity.setSearchtoolbar()
        activity.expandSearch()
        
        callSearch("")


    }


    fun populateSearch() {
        try {
            // Any exception is logged.
            populateSearchView()
            
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Full bot query (limit -1) for the activity's text. It fills only the bots adapter, runs on
     * the calling thread, and leaves tab state and loadList unchanged.
     */
    fun queryAllBot() {
        val searchText = getSearchText()
        val cursor = ChatServiceUtil.refreshBotQuery(
            cliqUser,
            "*," + SearchType.BOT.ordinal + " as gstype",
            searchObject?.parseSearchString(searchText),
            -1
        )

        val result = ArrayList<SearchTypeItems>()
        val globalSearchItems = GlobalSearchUtil.getGlobalSearchItems(
            cliqUser,
            SearchType.BOT.ordinal,
            cursor,
            false,
            false
        )
        cursor.close()
        result.add(SearchTypeItems(SearchType.BOT.ordinal, globalSearchItems))
        botSearchAdapter?.updateCursor2(result, false)
        botSearchAdapter?.updateViewMore(SearchType.BOT.ordinal, false)
        botSearchAdapter?.updateViewMoreClicked(SearchType.BOT.ordinal, true)
    }

    fun queryAllChannels() {
        val searchText = getSearchText()
        // Full channel query with both the raw and the parsed text. Only the channels adapter and
        // its view-more flags change.
        val cursor = ChatServiceUtil.refreshChannelQuery(
            cliqUser,
            "*," + SearchType.CHANNEL.ordinal + " as gstype",
            searchText,
            searchObject?.parseSearchString(searchText),
            -1,
            null
        )

        val result = java.util.ArrayList<SearchTypeItems>()
        val globalSearchItems = GlobalSearchUtil.getGlobalSearchItems(
            cliqUser,
            SearchType.CHANNEL.ordinal,
            cursor,
            false,
            false
        )
        cursor.close()
        result.add(SearchTypeItems(SearchType.CHANNEL.ordinal, globalSearchItems))
        channelSearchAdapter?.updateCursor2(result, false)
        channelSearchAdapter?.updateViewMore(SearchType.CHANNEL.ordinal, false)
        channelSearchAdapter?.updateViewMoreClicked(SearchType.CHANNEL.ordinal, true)
    }

    /**
     * Full contact query. Unlike the other queryAll methods, it leaves the users adapter's
     * view-more flags as they are.
     */
    fun queryAllContacts() {
        val cs = getSearchText()
        val cursor = ChatServiceUtil.getContactQuery(
            cliqUser,
            "*," + SearchType.USER.ordinal + " as gstype",
            cs,
            cs,
            null,
            null,
            false,
            -1
        )

        val result = ArrayList<SearchTypeItems>()
        val globalSearchItems = GlobalSearchUtil.getGlobalSearchItems(
            cliqUser,
            SearchType.USER.ordinal,
            cursor,
            false,
            false
        )
        cursor.close()
        result.add(SearchTypeItems(SearchType.USER.ordinal, globalSearchItems))
        userSearchAdapter?.updateCursor2(result, false)
    }

    fun queryAllDept(){
        val searchText = getSearchText()
        // Full department query with the raw activity text. No parsed string is involved.
        val cur = ChatServiceUtil.refreshDepartmentQuery(cliqUser,"*,${SearchType.DEPARTMENT.ordinal} as gstype", searchText, -1)
        val items = ArrayList<SearchTypeItems>()
        val globalItems: ArrayList<GlobalSearchObject> = GlobalSearchUtil.getGlobalSearchItems(cliqUser,SearchType.DEPARTMENT.ordinal,cur,false,false)
        cur.close()
        items.add(SearchTypeItems(SearchType.DEPARTMENT.ordinal,globalItems))
        departmentSearchAdapter?.updateCursor2(items,false)
        departmentSearchAdapter?.updateViewMore(SearchType.DEPARTMENT.ordinal,false)
        departmentSearchAdapter?.updateViewMoreClicked(SearchType.DEPARTMENT.ordinal,true)


    }

    fun queryAllHistory(){
        val searchText = getSearchText()
        val wildcardStr = searchObject?.parseSearchString(searchText)
        // Full history query with no SQL filter, so neither mapped chat ids nor omitted senders
        // apply.
        val cur = ChatServiceUtil.refreshHistoryQuery(cliqUser,"*,${SearchType.CHAT.ordinal} as gstype", searchText, wildcardStr, null, -1,false,false,false,true,true,null)
        val items = ArrayList<SearchTypeItems>()
        val globalItems: ArrayList<GlobalSearchObject> = GlobalSearchUtil.getGlobalSearchItems(cliqUser,SearchType.CHAT.ordinal,cur,false,false)
        cur.close()
        items.add(SearchTypeItems(SearchType.CHAT.ordinal,globalItems))
        chatSearchAdapter?.updateCursor2(items,false)
        chatSearchAdapter?.updateViewMore(SearchType.CHAT.ordinal,false)
        chatSearchAdapter?.updateViewMoreClicked(SearchType.CHAT.ordinal,true)

    }

    fun removeAllViewsInFrequentContactList(){
        frequentContactedList.removeAllViews()
    }

    /**
     * Also empties loadList, so any pending loader bookkeeping is discarded.
     */
    fun resetQuantifier(){
        suggestionSearchLayout.visibility = View.GONE
        loadList.clear()
    }

    fun updateFrequentlyContactedVisibility(visibilityState:Int){
        frequentContacted.visibility = visibilityState
    }

    fun setEmptyStateVisibility(visibilityState:Int){
        emptyState.visibility = visibilityState
    }

    fun setGlobalSearchVisibility(visibilityState:Int){
        globalSearchLayout.visibility = visibilityState
    }

    // Posts the loader update to the UI thread while the fragment is attached.
    fun toggleSearchLoader(show:Boolean) {
        try {
            if (activity != null && isAdded) {
                // runOnUiThread lets IO coroutines call this. On the main thread the runnable runs
                // immediately.
                activity?.runOnUiThread(SearchToolbarRunnable(this, 15))
            }
        }catch (e:Exception){
            Log.getStackTraceString(e)
        }
    }

    // Opens the screen that matches the tapped search result of the current tab.
    inner class SearchClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            try {
                // The row tag must be its Int position. Pager pages 1 to 6 map to users, channels,
                // chats, bots, departments and messages, and page 0 or any other index uses the
                // combined adapter.
                val position = v.tag as Int
                var mSearchObj: GlobalSearchObject? = null
                when (searchViewPager.currentItem) {
                    1 -> {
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
                        // Records the opened user so onPause stores it as a recent search with
                        // this zuid, name and contact type.
                        searchObject?.updateSearch(zuid, titleStr, Search.SearchType.CONTACT.ordinal)
                        // With DMs enabled, the chat screen opens with the existing chat id if one
                        // is found, otherwise with the zuid. Without DMs, the profile screen
                        // opens.
                        val intent: Intent = if (ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.moduleConfig.isDmEnabled()) {
                            val mChid = ChatServiceUtil.getChatIdForUser(cliqUser, zuid)
                            val bundle = Bundle()
                            Intent(requireActivity(), ChatActivity::class.java).also {
                                bundle.putString("currentuser", cliqUser.zuid)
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
                        startActivity(intent)
                    } catch (e: Exception) {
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
                        // Joined channels open the chat. Unjoined ones with AVAILABLE or
                        // NEW_ALLOWED status request channel details and open channel info. Any
                        // other status opens nothing.
                        val isJoined = ChannelServiceUtil.isChatChannelJoined(cliqUser, chatId)
                        if (isJoined) {
                            val bundle = Bundle()
                            Intent(requireActivity(), ChatActivity::class.java).also {
                                bundle.putString("currentuser", cliqUser.zuid)
                                bundle.putString("chid", chatId)
                                bundle.putString("title", title)
                                bundle.putString("orgid", orgId)
                                bundle.putInt("type", type)
                                it.putExtras(bundle)
                                startActivity(it)
                            }
                        } else {
                            if (channelstatus == ZohoChatContract.CHANNELSTATUS.AVAILABLE.ordinal || channelstatus == ZohoChatContract.CHANNELSTATUS.NEW_ALLOWED.ordinal) {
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
                        searchObject?.updateSearch(botUid, titleStr, Search.SearchType.BOT.ordinal)
                        // Subscribed bots open their chat. Others open the details screen with the
                        // bot id.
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
                        // Departments open their own screen with id, name and current user.
                        Intent(requireActivity(), DepartmentActivity::class.java).also {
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
                            // The message time is passed as a long next to the chat id.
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

 
     


    inner class SearchLongClickListener : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean {
            var long_clicked = false
            // A missing or non-Int tag leaves the press unconsumed (false).
            val pos = v?.tag as Int?
            if (pos != null) {
                val position = pos as Int
                // This local value shadows the searchObject field inside this method.
                var searchObject: GlobalSearchObject? = null
                val currentItem = searchViewPager.getCurrentItem()

                when (currentItem) {
                    1 -> {
                        searchObject = userSearchAdapter?.getItem(position)!!
                    }

                    2 -> {
                        searchObject = channelSearchAdapter?.getItem(position)!!
                    }

                    3 -> {
                        searchObject = chatSearchAdapter?.getItem(position)!!
                    }

                    4 -> {
                        searchObject = botSearchAdapter?.getItem(position)!!
                    }

                    5 -> {
                        searchObject = departmentSearchAdapter?.getItem(position)!!
                    }

                    6 -> {
                        searchObject = messageSearchAdapter?.getItem(position)!!
                    }

                    else -> {
                        searchObject = globalSearchAdapter?.getItem(position)!!
                    }
                }

                try {
                    var chatid: String? = null
                    var zuid: String? = null
                    var itemtitle: String? = null


                    // Users give zuid and title. Chats, channels and bots give only a chat id.
                    // Departments and messages give neither.
                    when (searchObject) {
                        is GlobalSearchUserObject -> {
                            zuid = searchObject.zuId
                            itemtitle = searchObject.dName
                        }

                        is GlobalSearchChatObject -> chatid = searchObject.chatId
                        is GlobalSearchChannelObject -> chatid = searchObject.chatId
                        is GlobalSearchBotObject -> chatid = searchObject.chatId
                    }




                        // Stops the pager from intercepting the rest of the gesture.
                        searchViewPager.requestDisallowInterceptTouchEvent(true)
                    // The action sheet opens only with a chat id or a zuid. The press is still
                    // reported as consumed when neither is set.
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

                    long_clicked = true
                } catch (e: java.lang.Exception) {
                    Log.getStackTraceString(e)
                }
            }

            return long_clicked
        }
    }

    inner class RecentSearchClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            try {
                // The tag must be the row position. A null or failed lookup throws and is logged.
                val pos = v.tag as Int?
                val cursor = recentSearchAdapter?.getItem(pos!!)
                var zuid: String? = ""

                var chatid: String? = ""


                val cursor_type = cursor!!.getInt(cursor!!.getColumnIndexOrThrow("TYPE"))
                val srchstr = cursor!!.getString(cursor!!.getColumnIndexOrThrow("SRCHSTR"))
                var id = cursor!!.getString(cursor!!.getColumnIndexOrThrow("ID"))
                val title = cursor!!.getString(cursor!!.getColumnIndexOrThrow("TITLE"))
                // Records the tapped entry as the current search item before navigating, so
                // onPause saves it again with a new time.
                searchObject?.updateSearch(id, title, cursor_type)

                // TYPE: 0 = search text, 1 = user, 2 = chat, 3 = channel, 4 = bot, 5 = department
                when (cursor_type) {
                    0 -> {
                        val global_bar = requireActivity() as MyBaseActivity
                        val searchView = global_bar.search_menu.findItem(R.id.action_filter_search).actionView as SearchView
                        val search_edit =
                            searchView.findViewById<View>(R.id.search_src_text) as EditText
                        // Puts the stored text into the toolbar's search field and moves the
                        // cursor to its end.
                        search_edit.setText(srchstr)
                        search_edit.setSelection(search_edit.text.toString().length)
                        return
                    }

                    1 -> {
                        zuid = id
                        val chatIdForUser = ChatServiceUtil.getChatIdForUser(cliqUser, zuid)
                        // Opens by chat id when the user already has a chat. Otherwise the chat
                        // screen gets the zuid.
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
                        // Unjoined channels open channel info with their ocid. Joined channels and
                        // plain chats open the chat directly.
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
                        // Subscribed bots open their chat by chat id. Others open details with the
                        // bot id. Both receive the title.
                        val intent =if(bot_obj.isSubscribed()) {
                            val intent = Intent(requireContext(), ChatActivity::class.java)
                            bundle.putString("chid", chatid)
                            intent
                        }else{
                            val intent = Intent(requireContext(), DetailsActivity::class.java)
                            bundle.putString("currentuser", cliqUser.zuid)
                            bundle.putString("id", id)
                            intent
                        }
                        bundle.putString("title", title)

                        intent.putExtras(bundle)
                        startActivity(intent)
                        return
                    }

                    5 -> {
                        val deptid= id
                        val deptname = title
                        // A department opens with its id, name and current user. A type outside 0
                        // to 5 opens nothing.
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
                Log.getStackTraceString(e)
            }
        }
    }
}
