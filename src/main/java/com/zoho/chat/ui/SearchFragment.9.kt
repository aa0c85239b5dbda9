package com.zoho.chat.ui

import android.database.Cursor
import android.graphics.Color
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zoho.chat.R
import com.zoho.chat.adapter.GlobalSearchAdapter
import com.zoho.chat.adapter.SearchPagerAdapter
import com.zoho.chat.adapter.search.RecentSearchAdapter
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.Search
import com.zoho.cliq.chatclient.ktx.dp
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.NetworkUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.preferences.ModulePermissionUtil
import java.util.Hashtable
import kotlinx.coroutines.CoroutineExceptionHandler

class SearchFragment : Fragment() {

    lateinit var globalSearchLayout: RelativeLayout
    private lateinit var recentSearchLayout: androidx.core.widget.NestedScrollView
    private lateinit var suggestionSearchLayout: LinearLayout
    private lateinit var emptyState: LinearLayout

    private lateinit var frequentContactedTitle: FontTextView
    private lateinit var recentSearchesTitle: FontTextView
    private lateinit var searchKeyTextView: FontTextView

    lateinit var searchHandler: Handler
    private lateinit var contactHandler : Handler
    private lateinit var historyHandler : Handler
    private lateinit var channelHandler : Handler
    private lateinit var departmentHandler : Handler
    private lateinit var messageHandler : Handler
    lateinit var cliqUser: CliqUser
    var recentSearchAdapter: RecentSearchAdapter? = null
    var userSearchAdapter: GlobalSearchAdapter? = null
        private set
    var channelSearchAdapter: GlobalSearchAdapter? = null
        private set
    var chatSearchAdapter: GlobalSearchAdapter? = null
        private set
    var botSearchAdapter: GlobalSearchAdapter? = null
        private set
    var messageSearchAdapter: GlobalSearchAdapter? = null
        private set
    var departmentSearchAdapter: GlobalSearchAdapter? = null
        private set
    var globalSearchAdapter: GlobalSearchAdapter? = null


    lateinit var searchTabLayout: TabLayout


    var searchPagerAdapter: SearchPagerAdapter? = null


    lateinit var searchViewPager: ViewPager


    var updateGlobal = false

    var searchObject: Search? = Search.getInstance()
    /**
     * Hashtable is synchronized, so single put or remove calls are thread-safe. Iterating in
     * clearAllTasks is not covered by that lock.
     */
    private val executionList = Hashtable<Loader, AsyncTask<*, *, *>>()
    val handler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.getStackTraceString(throwable)
    }

    /**
     * Tasks are cancelled with interruption, and already-cancelled ones are skipped. The map is
     * emptied afterwards, and any exception during this is caught and logged rather than thrown.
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
        searchObject?.updateData(searchConstraint)
        emptyState.visibility = View.GONE
        searchPagerAdapter?.hideEmptyState()
        // An empty query hides the result tabs and pager and shows the recent and suggestion
        // sections. It also resets the quantifiers and adapters, so no stale results remain for
        // the next query.
        if (searchConstraint.trim { it <= ' ' }.isEmpty()) {
            (requireActivity() as MyBaseActivity).hideorShowClear(false)
            ViewUtil.setFont(CommonUtil.getCurrentUser(), frequentContactedTitle, FontUtil.getTypeface("Roboto-Medium"))
            ViewUtil.setFont(CommonUtil.getCurrentUser(), recentSearchesTitle, FontUtil.getTypeface("Roboto-Medium"))
            if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
                frequentContactedTitle.setTextColor(Color.parseColor("#d5d4d8"))
                recentSearchesTitle.setTextColor(Color.parseColor("#d5d4d8"))
            } else {
                frequentContactedTitle.setTextColor(Color.parseColor("#000000"))
                recentSearchesTitle.setTextColor(Color.parseColor("#000000"))
            }
            searchViewPager.visibility = View.GONE
            searchTabLayout.visibility = View.GONE
            recentSearchLayout.visibility = View.VISIBLE
            suggestionSearchLayout.visibility = View.VISIBLE
            (requireActivity() as MyBaseActivity).updateSearchToolbarElevation(3.dp.floatPx)
            resetQuantifier()
            resetAdapter()
        } else {
            (requireActivity() as MyBaseActivity).hideorShowClear(true)
            searchKeyTextView.setText("\"$searchConstraint\"")

            (requireActivity() as MyBaseActivity).recentclick =false
            recentSearchLayout.visibility = View.GONE
            suggestionSearchLayout.visibility = View.GONE
            // A charm user whose tab layout has a single child gets no tab strip at all.
            if(searchTabLayout.childCount == 1 && ChatServiceUtil.isCharmUser()){
                searchTabLayout.visibility = View.GONE
            }else{
                searchTabLayout.visibility = View.VISIBLE
            }
            (requireActivity() as MyBaseActivity).updateSearchToolbarElevation(0f)
            // Every result adapter gets the same escaped query before the search task runs.
            globalSearchAdapter?.updateSearch(searchConstraint)
            userSearchAdapter?.updateSearch(searchConstraint)
            channelSearchAdapter?.updateSearch(searchConstraint)
            chatSearchAdapter?.updateSearch(searchConstraint)
            botSearchAdapter?.updateSearch(searchConstraint)
            departmentSearchAdapter?.updateSearch(searchConstraint)
            messageSearchAdapter?.updateSearch(searchConstraint)


            executeSearchTask(searchConstraint,null,true)
        }
    }

    fun changeSearchTab(position:Int){
        val tab = searchTabLayout.getTabAt(position)
        // An out-of-range position makes getTabAt return null, and this line then throws.
        tab!!.select()
    }

    fun handleZiaSearch(emptyStateSearchButton: View) {
        // The Zia button is shown only to users who are neither charm users nor network user IDs.
        // Everyone else gets it hidden.
        if(!ChatServiceUtil.isCharmUser() && !NetworkUtil.isNetworkUserId(cliqUser.zuid)){
            emptyStateSearchButton.visibility = View.VISIBLE
            val emptySearchButtonText : FontTextView = emptyStateSearchButton.findViewById(R.id.emptystate_search_btn_text)
            emptySearchButtonText.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
            // The activity is checked first because requireActivity throws once the fragment is
            // detached.
            if(activity != null) {
                emptySearchButtonText.setText(
                    requireActivity().resources.getString(
                        R.string.chat_emptystate_globarsearch_button_search_in_zia,
                        ChatServiceUtil.capitalize(requireActivity().resources.getString(R.string.app_domain_name))
                    )
                )
            }
            ViewUtil.setFont(cliqUser,emptySearchButtonText, FontUtil.getTypeface("Roboto-Medium"))
            emptyStateSearchButton.setOnClickListener {
                // The click can arrive after the fragment has detached, so the activity is checked
                // again here.
                if(activity != null){
                    val mainActivity = requireActivity() as MainActivity
                    mainActivity.callZia()
                }
            }
        }else{
            emptyStateSearchButton.visibility = View.GONE
        }
    }

    fun getGlobalSearchLayoutVisibility(): Int {
        return globalSearchLayout.visibility
    }

    fun initHandlers() {
        searchHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // Messages whose obj is not a String are dropped.
                val query = msg.obj as? String ?: return
                (requireActivity() as MyBaseActivity).hideorShowClear(true)
                // This path skips callSearch, so the quotes are doubled here instead. The third
                // argument is false here, while callSearch passes true.
                executeSearchTask(query.replace("'", "''"),null,false)
            }
        }
        contactHandler = object : Handler(Looper.getMainLooper()) {}

        historyHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                try {
                    // Any Throwable from rebuilding the recent list is caught and printed instead
                    // of propagating out of the main-thread handler.
                    initRecentSearch()
                }catch (e:Throwable){
                    e.printStackTrace()}
            }
        }

        messageHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                try {
                    // callSearch does its own quote doubling, so messages posted here should carry
                    // the raw typed text. Any Throwable is caught and printed so that a failure
                    // cannot crash the main looper.
                    callSearch(msg.obj as? String)
                }catch (e:Throwable){
                    e.printStackTrace()}
            }
        }
        channelHandler = object : Handler(Looper.getMainLooper()) {}

        departmentHandler = object : Handler(Looper.getMainLooper()) {}
    }

    fun initRecentSearch(){
        if (ChatServiceUtil.isRecentSearchAvailable(cliqUser)) {
            updateRecentSearchesVisibility(View.VISIBLE)
            // The adapter is built once. Later calls only swap in a fresh cursor.
            if (recentSearchAdapter == null) {
                recentSearchAdapter = RecentSearchAdapter(cliqUser,requireActivity(), getRecentSearch(),null,RecentSearchClickListener())
                recentSearchAdapter!!.setRecentSearchClickListener(object : RecentSearchAdapter.OnClickListener {
                    override fun onClick(position: Int, holder: RecentSearchAdapter.ViewHolder) {
                    }

                    override fun onLongClick(position: Int, view: View) {
                        // Long-press deletes an entry only while recentclick is set on the
                        // activity.
                        if((requireActivity() as MyBaseActivity).recentclick){
                            recentSearchAdapter!!.delRecentSearch(position)
                            // Once the last entry is deleted, the clear action and the
                            // recent-searches title are hidden. Otherwise both stay visible.
                            if (recentSearchAdapter!!.itemCount == 0) {
                                (requireActivity() as MyBaseActivity).recentclick = (false)
                                (requireActivity() as MyBaseActivity).hideclearSearch()
                                recentSearchesTitle.visibility = (View.GONE)
                            }else{
                                (requireActivity() as MyBaseActivity).recentclick = (true)
                                (requireActivity() as MyBaseActivity).showclearSearch()
                                recentSearchesTitle.visibility = (View.VISIBLE)
                            }

                        }

                    }
                })
                setRecentSearchesAdapter(recentSearchAdapter)
            }
            else {
                recentSearchAdapter!!.changeCursor(getRecentSearch())
                recentSearchAdapter!!.notifyDataSetChanged()
            }
        }
        else {
            updateRecentSearchesVisibility(View.GONE)
        }
    }

    /**
     * Returns at most the 10 newest rows by SRCHTIME, filtered by the module permission clause.
     */
    fun getRecentSearch():Cursor{
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "select * from searchkey where " + ModulePermissionUtil.getRecentPermissionQuery(cliqUser) + " order by SRCHTIME desc limit 10"
        )
    }
}
