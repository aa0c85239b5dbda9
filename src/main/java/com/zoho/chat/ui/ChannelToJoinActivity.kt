/*
 * Shows the channels a user can still join. Rows come from the local channel table with status
 * AVAILABLE or NEW_ALLOWED, narrowed by the module permission clause and ordered by ST then LMTIME
 * descending, and appear in a RecyclerView whose adapter also owns a trailing progress row.
 * onCreate builds the first cursor and adapter, installs a search filter provider, asks the server
 * for channels when connected, and pages older channels as the user scrolls. Local broadcasts then
 * drive the list: "channels" re-runs the query through reloadChannels and applyLoadedCursor, and
 * "fetchchannels" switches the progress row on or off. The companion helpers take the activity as
 * an argument and work on its public fields; isSearchVisible decides whether a reload may replace
 * the adapter's cursor, and prevItemCount limits paging to one request per list size.
 */
package com.zoho.chat.ui

import android.app.SearchManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.chat.R
import com.zoho.chat.adapter.ChannelToJoinAdapter
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ChannelActions
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isChannelActionEnabled
import com.zoho.cliq.chatclient.constants.ConnectionConstants
import com.zoho.cliq.chatclient.ktx.getIntOrDefault
import com.zoho.cliq.chatclient.ktx.getStringOrDefault
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.UserPermissionUtils
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.preferences.ModulePermissionUtil

class ChannelToJoinActivity : BaseThemeActivity() {

    companion object {
        /**
         * Values passed to the adapter's changeLastElementState and compared with
         * getPROGRESS_STATE to pick how the trailing progress row is shown.
         */
        const val SHOW_PROGRESS = 1
        const val HIDE_PROGRESS = 2
        /**
         * Sets the progress row from the current network state: show it while a network is
         * available, hide it otherwise. The adapter is updated only when its state differs from
         * the target, so repeated calls during scrolling cause no redundant changes. A null
         * adapter makes both branches do nothing.
         */
        @JvmStatic fun refreshProgressBar(channelToJoinActivity: ChannelToJoinActivity) {
            if(ChatServiceUtil.isNetworkAvailable()){
                if(!(channelToJoinActivity.channelToJoinAdapter != null
                            && channelToJoinActivity.channelToJoinAdapter!!.getPROGRESS_STATE()==SHOW_PROGRESS)){
                    channelToJoinActivity.channelToJoinAdapter?.changeLastElementState(SHOW_PROGRESS)
                }
            }else{
                if(!(channelToJoinActivity.channelToJoinAdapter != null
                            && channelToJoinActivity.channelToJoinAdapter!!.getPROGRESS_STATE()==HIDE_PROGRESS)){
                    channelToJoinActivity.channelToJoinAdapter?.changeLastElementState(HIDE_PROGRESS)
                }
            }
        }

        /**
         * Handles the search field losing focus by collapsing the search action, which runs
         * onMenuItemActionCollapse and so restores the header and clears isSearchVisible. It then
         * empties the query without submitting it and resets the action bar icon and logo. Gaining
         * focus does nothing here.
         */
        @JvmStatic fun onSearchFocusChange(
            item: MenuItem,
            channelToJoinActivity: ChannelToJoinActivity,
            v: View,
            hasFocus: Boolean){

            if(!hasFocus){
                try {

                    item.collapseActionView()
                    channelToJoinActivity.searchView?.setQuery("", false);
                    channelToJoinActivity.supportActionBar?.setIcon(android.R.color.transparent)
                    channelToJoinActivity.supportActionBar?.setDisplayUseLogoEnabled(false);
                } catch (e: Exception) {

                    Log.getStackTraceString(e);
                }
            }
        }

        /**
         * Runs only when the first cursor has no rows and shows the loading spinner in place of an
         * empty list. It is posted from onCreate, so the RecyclerView has been laid out and the
         * row at position 0 exists for the measurement below.
         */
        private fun showLoadingIfEmpty(cursor: Cursor, activity: ChannelToJoinActivity) {
            if(cursor.count==0){
                val clientSyncConfigurations = ClientSyncManager.getInstance(activity.cliqUser!!).clientSyncConfiguration
                val channelModuleConfig = clientSyncConfigurations.moduleConfig
                // True if Create is enabled for any of the four numbered entries in the module
                // config; the second also requires an ORG group to exist, and the third requires
                // personal channels to be enabled.
                val isChannelCreationFlagEnabled = (channelModuleConfig.isChannelActionEnabled(1, ChannelActions.Create))
                        || (ChannelServiceUtil.isORGGroupExist(activity.cliqUser)&&clientSyncConfigurations.moduleConfig.isChannelActionEnabled(2, ChannelActions.Create))
                        || (clientSyncConfigurations.isPersonalChannelEnabled()&&clientSyncConfigurations.moduleConfig.isChannelActionEnabled(3, ChannelActions.Create))
                        || clientSyncConfigurations.moduleConfig.isChannelActionEnabled(4, ChannelActions.Create)

                // When creation is allowed, the spinner is pushed down by half the height of the
                // row at position 0, so it sits below that row instead of covering it. For
                // example, a 160px row gives a 80px top margin.
                if(isChannelCreationFlagEnabled&&UserPermissionUtils.isAllowChannelCreation()) {

                    activity.channelloading!!.layoutParams.apply {
                        (this as FrameLayout.LayoutParams).let {
                            it.topMargin = activity.channelToJoinList!!.layoutManager!!.findViewByPosition(
                                0
                            )!!.height / 2
                        }
                    }
                    // The layout params were changed in place, so a new layout pass is requested
                    // for the margin to take effect.
                    activity.channelloading!!.invalidate()
                    activity.channelloading!!.requestLayout()
                }
                // The spinner is shown whether or not the margin was adjusted;
                // showEmptyIfNotLoading then keeps the empty state hidden while it is visible.
                activity.channelloading!!.setVisibility(View.VISIBLE)
            }

        }

        /**
         * Re-runs the channel query after a "channels" broadcast and hides the spinner, since new
         * data has arrived. A non-blank searchString narrows the query to names matching it. For
         * example, "dev" becomes the LIKE pattern "#dev%", which matches a name such as "#devops".
         * Whitespace-only text counts as blank and gives the full list.
         */
        @JvmStatic fun reloadChannels(activity: ChannelToJoinActivity) {
            activity.channelloading?.setVisibility(View.GONE)
            val query: Cursor = if (activity.searchString != null && activity.searchString!!.trim { it <= ' ' }.length > 0)
                CursorUtility.INSTANCE.executeQuery(
                    activity.cliqUser,
                    "zohochannel", null,
                    "((STATUS=? or STATUS=?) and NAME like ?) and "+ModulePermissionUtil.getChannelTypePermissionQuery(activity.cliqUser),
                    arrayOf("" + ZohoChatContract.CHANNELSTATUS.AVAILABLE.ordinal,
                        "" + ZohoChatContract.CHANNELSTATUS.NEW_ALLOWED.ordinal, "#"+activity.searchString+"%"), null, null,
                    "ST desc ,LMTIME desc",
                    null
                )
            else CursorUtility.INSTANCE.executeQuery(
                activity.cliqUser,
                "zohochannel", null,
                "(STATUS=? or STATUS=?) and "+ModulePermissionUtil.getChannelTypePermissionQuery(activity.cliqUser),
                arrayOf("" + ZohoChatContract.CHANNELSTATUS.AVAILABLE.ordinal,
                    "" + ZohoChatContract.CHANNELSTATUS.NEW_ALLOWED.ordinal), null, null,
                "ST desc ,LMTIME desc",
                null
            )
            applyLoadedCursor(query, activity)
        }

        @JvmStatic fun applyLoadedCursor(query: Cursor, activity: ChannelToJoinActivity) {
            // While search is expanded, the adapter keeps its filtered cursor rather than the full
            // list. The empty state still follows this query's row count, and the unused query is
            // closed once counted.
            if(!activity.isSearchVisible)
                activity.channelToJoinAdapter!!.changeCursor(query)
            if(query.count<=0)
                activity.emptyState?.setVisibility(View.VISIBLE)
            else
                activity.emptyState?.setVisibility(View.GONE)
            if(activity.isSearchVisible)
                query.close()
        }

        @JvmStatic fun filterChannels(activity: ChannelToJoinActivity, newText: String) {
            // The adapter's filter builds its cursor through the provider set in onCreate. The
            // resulting row count is passed to updateEmptyView so the empty state follows the
            // filtered list and not the full one.
            activity.channelToJoinAdapter!!.filter.filter(newText) { count -> updateEmptyView(activity, count) }
        }

        /**
         * Switches to the UI thread before touching views, so it can be called from the filter's
         * completion callback whatever thread that runs on. A count of zero or less shows the
         * empty state; anything else hides it.
         */
        @JvmStatic fun updateEmptyView(activity: ChannelToJoinActivity, itemCount: Int) {
            if(itemCount <=0) {
                activity.runOnUiThread { showEmptyIfNotLoading(activity) }
            }else{
                activity.runOnUiThread { hideEmptyState(activity) }
            }

        }

        /**
         * Keeps the empty state hidden while the loading spinner is visible, so the two never
         * appear together while the first fetch is in progress.
         */
        @JvmStatic fun showEmptyIfNotLoading(activity: ChannelToJoinActivity) {
            if(!(activity.channelloading!=null && activity.channelloading?.getVisibility() == View.VISIBLE)) {
                activity.emptyState?.setVisibility(View.VISIBLE)
            }
        }

        @JvmStatic fun hideEmptyState(activity: ChannelToJoinActivity) {
            activity.emptyState?.setVisibility(View.GONE)
        }

    }

    /**
     * Adapter over the channel cursor; it also holds the progress row state and the header shown
     * above the list. The companion helpers read and change it, so it is public.
     */
    var channelToJoinAdapter:ChannelToJoinAdapter?=null
    private var avChannelToolbar: Toolbar?=null
    private var channelToJoinList:RecyclerView?=null
    var cliqUser:CliqUser?=null
    var emptyState: LinearLayout? = null
    /**
     * Spinner shown only when the first query is empty; reloadChannels hides it again once any
     * reload arrives.
     */
    var channelloading: ProgressBar?=null
    /**
     * True while the search action view is expanded. applyLoadedCursor and onStart check it and
     * leave the adapter's filtered cursor in place.
     */
    var isSearchVisible:Boolean = false
    /**
     * Last text typed into the search field; reloadChannels reuses it so a broadcast reload keeps
     * the same name filter.
     */
    var searchString:String?=null
    private var searchView:SearchView?=null
    /**
     * Largest adapter item count for which an older page has already been requested; -1 means
     * none. It is reset to -1 when the network is gained or lost, or when a broadcast reports no
     * connection, so the next scroll to the end can request again.
     */
    var prevItemCount = -1
    /**
     * Set when search collapses while a view has focus (logged as Home), so that the collapse that
     * follows without focus is not logged a second time as Back.
     */
    private var isAlreadyRun = false
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * Registered only between onResume and onPause, so progress updates are applied only while the
     * screen is in the foreground. Intents without extras are ignored.
     */
    private val fetchChannelsReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if(intent.extras==null) return

                // A missing "connection" extra defaults to true; only an explicit false resets
                // paging.
                if(!(intent.extras?.getBoolean("connection",true)?:true))
                    prevItemCount = -1

                when(intent.extras?.getString("operation")){
                    "showprogress" -> {
                        channelToJoinAdapter?.changeLastElementState(SHOW_PROGRESS)
                    }
                    "hideprogress" -> {
                        channelToJoinAdapter?.changeLastElementState(HIDE_PROGRESS)
                    }
                }
            } catch (e: Exception) {

                Log.getStackTraceString(e);
            }
        }

    }

    override fun onBackPressed() {

        // The back action is recorded before the activity is closed; the keyboard is hidden
        // afterwards.
        ActionsUtils.sourceAction(cliqUser,"Join or create channel","mainAction","Back")
        super.onBackPressed();
        ViewUtil.hideSoftKeyboard(this);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.channelstojoin)
        prevItemCount = -1
        // Registered here and unregistered in onDestroy, unlike fetchChannelsReceiver, so
        // "channels" reloads also run while the activity is in the background.
        LocalBroadcastManager.getInstance(this).registerReceiver(channelsReceiver, IntentFilter("channels"))
        avChannelToolbar = findViewById<View>(R.id.avchanneltoolbar) as Toolbar;
        channelToJoinList = findViewById<View>(R.id.channeltojoinlist) as RecyclerView;
        emptyState = findViewById<View>(R.id.emptystate_search) as LinearLayout
        // With no item animator, swapping the cursor redraws the rows at once without change
        // animations.
        channelToJoinList?.setItemAnimator(null)
        setSupportActionBar(avChannelToolbar);
        var layoutManager = LinearLayoutManager(this)
        channelToJoinList?.setLayoutManager(layoutManager)
        channelloading = findViewById<View>(R.id.channelloading) as ProgressBar
        isSearchVisible = false
        searchString=null

        cliqUser = CommonUtil.getCurrentUser(this, intent.getStringExtra("currentuser"));

        ViewUtil.setTypeFace(cliqUser, avChannelToolbar);

        channelloading?.getIndeterminateDrawable()?.setColorFilter(PorterDuffColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.MULTIPLY));

        // Initial cursor with the same selection and order that reloadChannels and onStart use for
        // the unfiltered list.
        val query = CursorUtility.INSTANCE.executeQuery(cliqUser, "zohochannel", null,
            "(STATUS=? or STATUS=?) and "+ModulePermissionUtil.getChannelTypePermissionQuery(cliqUser),
            arrayOf("" + ZohoChatContract.CHANNELSTATUS.AVAILABLE.ordinal,
                "" + ZohoChatContract.CHANNELSTATUS.NEW_ALLOWED.ordinal), null, null,
            "ST desc ,LMTIME desc",
            null)

        channelToJoinAdapter = ChannelToJoinAdapter(cliqUser,this,query,null, MyOnClickListener()) // Assigning the adapter

        channelToJoinList?.adapter = channelToJoinAdapter // Setting the adapter to RecyclerView

        // Provider the adapter's filter uses to build a cursor for each search string; blank or
        // whitespace-only text gives the full list.
        channelToJoinAdapter?.let { it.setFilterQueryProvider {
            charSequence ->
            val cursor = if (charSequence != null && charSequence.toString().trim { it <= ' ' }.length != 0)
                CursorUtility.INSTANCE.executeQuery(cliqUser, "zohochannel", null,
                    "((STATUS=? or STATUS=?) and NAME like ?) and "+ModulePermissionUtil.getChannelTypePermissionQuery(cliqUser),
                    arrayOf("" + ZohoChatContract.CHANNELSTATUS.AVAILABLE.ordinal,
                        "" + ZohoChatContract.CHANNELSTATUS.NEW_ALLOWED.ordinal, "#" + charSequence + "%"), null, null,
                    "ST desc ,LMTIME desc",
                    null)
            else
                CursorUtility.INSTANCE.executeQuery(cliqUser, "zohochannel", null,
                    "(STATUS=? or STATUS=?) and "+ModulePermissionUtil.getChannelTypePermissionQuery(cliqUser),
                    arrayOf("" + ZohoChatContract.CHANNELSTATUS.AVAILABLE.ordinal,
                        "" + ZohoChatContract.CHANNELSTATUS.NEW_ALLOWED.ordinal), null, null,
                    "ST desc ,LMTIME desc",
                    null)
            // Fewer than five local matches also asks the server for channels matching the text.
            // For example, "ab" with three local rows calls fetchChannels with "ab". The cursor is
            // still returned at once, whatever the fetch does.
            if (cursor != null && cursor.count < 5) {
                ChannelServiceUtil.fetchChannels(cliqUser, charSequence.toString(), null, null)
            }
            cursor
        } }


        // Fetching starts only when a network is available and the client connection status is
        // CONNECTED; otherwise the list shows only what is stored locally.
        if(ChatServiceUtil.isNetworkAvailable()&&
            com.zoho.cliq.chatclient.constants.ConnectionConstants.Status.CONNECTED==ConnectionConstants.getStatus(cliqUser)) {
            // Posted so it runs after the first layout, when the position 0 row it measures
            // exists.
            channelToJoinList?.post { showLoadingIfEmpty(query, this) }
            channelToJoinAdapter!!.changeLastElementState(ChannelToJoinActivity.SHOW_PROGRESS)
            // Requests channels relative to the newest stored available channel.
            ChannelServiceUtil.fetchChannels(
                cliqUser, ChatServiceUtil.getLatestAvailableChannel(cliqUser), 0,
                ZohoChatContract.CHANNELSTATUS.AVAILABLE.ordinal, true
            )
        }

        // Pages in older channels as the user reaches the end of the list.
        channelToJoinList?.addOnScrollListener(object:RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Despite its name, this is the total item count of the adapter, not the number of
                // rows on screen.
                var visibleItemCount = layoutManager.getItemCount(); //Total number of items in the adapter
                var lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition(); //Position of the last visible item
                // Paging starts only when the list holds at least 50 items and no page has been
                // requested for this count yet. For example, at 50 items with position 49 visible,
                // prevItemCount becomes 50 and one fetch is sent; later scrolls do nothing until
                // the count grows, say to 80.
                if (visibleItemCount >= 50
                    && prevItemCount < visibleItemCount){
                    // The progress row is refreshed even when no fetch follows, so it reflects the
                    // current network state.
                    setProgressBar()
                    if (ChatServiceUtil.isNetworkAvailable()&&lastVisibleItemPosition==visibleItemCount - 1) {
                        prevItemCount = visibleItemCount
                        // Requests channels older than the least recent stored available channel.
                        ChannelServiceUtil.fetchChannels(cliqUser,0,ChatServiceUtil.getLeastAvailableChannel(cliqUser),
                            ZohoChatContract.CHANNELSTATUS.AVAILABLE.ordinal,true)

                    }
                }
            }
        })
        // Applies the toolbar and status bar colours without recreating the activity.
        refreshTheme(false);

        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            object : ConnectivityManager.NetworkCallback() {
                // Both network gain and loss clear the paging guard, so a page that failed while
                // offline can be requested again.
                override fun onAvailable(network: Network) {
                    prevItemCount = -1
                }

                override fun onLost(network: Network) {
                    prevItemCount = -1
                }
            }.also { networkCallback = it }
        )
    }

    /**
     * Posting to the list defers the progress row change until after the current scroll callback
     * returns.
     */
    fun setProgressBar() {
        channelToJoinList?.post { refreshProgressBar(this) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            // Clears the menu first so repeated calls do not add the search item twice.
            menu.clear();
            val mMenuInflater = getMenuInflater();
            mMenuInflater.inflate(R.menu.channeltojoinsearch, menu);

            supportActionBar?.setDisplayShowHomeEnabled(true);
            supportActionBar?.setDisplayUseLogoEnabled(false);
            supportActionBar?.setDisplayHomeAsUpEnabled(true);

            avChannelToolbar?.setTitle(this.getResources()
                .getString(R.string.chat_title_activity_channel_available));

            var searchManager:SearchManager
            var item = menu.findItem(R.id.channeltojoinsearch);
            // The whole setup depends on the menu item's action view being a SearchView; any
            // failure is caught by the outer try and the menu is still shown.
            searchView = item.getActionView() as SearchView;

            searchView?.let { ViewUtil.setCursorColor(cliqUser, it) }
            var searchText: TextView? = searchView?.findViewById(R.id.search_src_text);
            searchText?.setTextColor(ContextCompat.getColor(this, R.color.windowbackgroundcolor));
            searchText?.setHintTextColor(ContextCompat.getColor(this, R.color.windowbackgroundcolor));

            searchView!!.findViewById<ImageView>(R.id.search_close_btn).setImageResource(R.drawable.ac_searchcancel);

            var searchIcon =  searchView!!.findViewById<ImageView>(R.id.search_mag_icon);
            // The magnifier icon is hidden and shrunk to zero size, so the field uses the full
            // width while always expanded.
            searchIcon.setVisibility(View.GONE);
            searchView?.setIconifiedByDefault(false);
            searchView?.setQueryHint(getResources().getString(R.string.chat_search_widget_hint));

            searchIcon.layoutParams  = LinearLayout.LayoutParams(0,0);


            try {
                // Sets TextView's private cursor drawable field by reflection; any failure is
                // caught so the rest of menu setup still runs.
                val mCursorDrawableRes = TextView::class.java.getDeclaredField("mCursorDrawableRes");//No I18N
                mCursorDrawableRes.isAccessible = true;
                mCursorDrawableRes.set(searchText,0);
            } catch (e: Exception) {

                Log.getStackTraceString(e);
            }

            searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager;
            searchView?.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                // Hides the list header and marks search as visible, so broadcast reloads no
                // longer replace the filtered cursor.
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    channelToJoinAdapter?.setHeaderVisible(false)
                    isSearchVisible = true
                    ActionsUtils.sourceMainAction(cliqUser,"Join or create channel","Search")
                    return true
                }

                // Restores the header and clears the search flag. The currentFocus check separates
                // a collapse while a view still has focus, logged as Home, from one without focus,
                // logged as Back unless it follows the Home case.
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    channelToJoinAdapter!!.setHeaderVisible(true)
                    isSearchVisible = false
                    if (currentFocus!=null){
                        isAlreadyRun = true
                        ActionsUtils.sourceAction(cliqUser,"Join or create channel","Search","Home")
                    }
                    else{
                        if (!isAlreadyRun) {
                            ActionsUtils.sourceAction(cliqUser, "Join or create channel", "Search", "Back")
                        }else{
                            isAlreadyRun = false
                        }
                    }
                    return true
                }
            })

            searchView?.setOnQueryTextListener(object :SearchView.OnQueryTextListener {
                // Stores the text for reloadChannels and filters on the UI thread on every change.
                // Returning false leaves default handling to SearchView.
                override fun onQueryTextChange(arg0: String): Boolean {

                    if (channelToJoinAdapter != null) {
                        searchString = arg0
                        try {
                            runOnUiThread { filterChannels(this@ChannelToJoinActivity, arg0) }
                        } catch (e: Exception) {

                            Log.getStackTraceString(e);
                        }
                    }
                    return false;
                }

                override fun onQueryTextSubmit(arg0: String): Boolean {
                    return false;
                }

            })
            // Losing focus collapses and clears the search; see onSearchFocusChange.
            searchView?.setOnQueryTextFocusChangeListener { v, hasFocus -> onSearchFocusChange(item, this, v, hasFocus) };
        } catch (e: Exception) {

            Log.getStackTraceString(e);
        }
        // Returns true even when setup threw, so the menu is still displayed.
        return true;
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Pairs with the registrations made in onCreate; a failure here is caught so
            // destruction continues.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(channelsReceiver);
            networkCallback?.let { (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it) }
        } catch (e: Exception) {

            Log.getStackTraceString(e);
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            // The toolbar up button records Home, hides the keyboard and closes the screen.
            android.R.id.home -> {
                ActionsUtils.sourceAction(cliqUser,"Join or create channel","mainAction","Home")
                ViewUtil.hideSoftKeyboard(this);
                finish();
                return true
            }
        }
        return super.onOptionsItemSelected(item);
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fetchChannelsReceiver)
    }

    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchChannelsReceiver, IntentFilter("fetchchannels"))
    }

    override fun onStart() {
        super.onStart()
        try {
            // Reloads the full list each time the screen becomes visible again, for example after
            // returning from ChannelInfoActivity, so channels whose status no longer matches drop
            // out. While search is expanded the filtered cursor is kept.
            if (!isSearchVisible) {
                val query = CursorUtility.INSTANCE.executeQuery(
                    cliqUser, "zohochannel",
                    null, "(STATUS=? or STATUS=?) and "+ModulePermissionUtil.getChannelTypePermissionQuery(
                        cliqUser
                    ),
                    arrayOf(
                        ZohoChatContract.CHANNELSTATUS.AVAILABLE.ordinal.toString() + "",
                        ZohoChatContract.CHANNELSTATUS.NEW_ALLOWED.ordinal.toString() + ""
                    ),
                    null, null, "ST desc ,LMTIME desc", null
                );
                channelToJoinAdapter?.changeCursor(query);

            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }

    }


    /**
     * Colours come from the current user's theme; passing true also recreates the activity to
     * apply the rest of the theme.
     */
    override fun refreshTheme(isrecreate: Boolean) {
        try {
            avChannelToolbar?.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)));
            var window:Window? = getWindow();
            window?.setStatusBarColor(Color.parseColor(ColorConstants.getDarkAppColor(cliqUser)));
            if (isrecreate) {
                recreate();
            }
        } catch (e: Exception) {

            Log.getStackTraceString(e);
        }
    }

    /**
     * Every "channels" broadcast triggers a full re-query on the UI thread through reloadChannels.
     */
    private val channelsReceiver = object: BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            try {
                runOnUiThread { reloadChannels(this@ChannelToJoinActivity) }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
    }

    inner class MyOnClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            try {
                // The row view's tag holds the adapter position, which selects the cursor row to
                // read.
                val i = v.tag as Int;
                val cursor = channelToJoinAdapter!!.getCursor(i)
                val channelid = cursor.getStringOrDefault("CHATID", null)
                val ocid = cursor.getStringOrDefault("OCID", null)
                val channeltitle = cursor.getStringOrDefault("NAME", null)
                val orgid = cursor.getStringOrDefault("CHANORGID", null)
                // TYPE defaults to -1 when absent; a present value is 1-based against
                // CHANNEL_TYPES, so type 1 reads index 0.
                val type = cursor.getIntOrDefault("TYPE", -1)
                ActionsUtils.typeMainAction(cliqUser, ActionsUtils.CHANNEL_TYPES[type-1],"Join channel")
                // Channel details are requested before ChannelInfoActivity opens with the row's
                // ids, title, org id and type in its extras.
                ChannelServiceUtil.fetchChannelDetails(cliqUser,ocid)
                val intentMsg = Intent(this@ChannelToJoinActivity, ChannelInfoActivity::class.java)
                val bndlanimation = Bundle();
                bndlanimation.putString("currentuser",cliqUser!!.zuid);
                bndlanimation.putString("chid", channelid);
                bndlanimation.putString("ocid", ocid);
                bndlanimation.putString("title", channeltitle);
                bndlanimation.putString("orgid", orgid);
                bndlanimation.putInt("type", type);
                intentMsg.putExtras(bndlanimation);
                startActivity(intentMsg);
            } catch (e: Exception) {

                Log.getStackTraceString(e);
            }
        }
    }

}
