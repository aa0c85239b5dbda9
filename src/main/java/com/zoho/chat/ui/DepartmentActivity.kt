/*
 * Shows the members of one department in a list backed by a local database cursor and lets the
 * user filter them by name or designation from a separate search toolbar. onCreate reads the
 * department id, department name and user from the intent extras. It builds the first cursor with
 * getCursor, hands it to DepartmentMembersAdapter, and starts remote fetches of the department and
 * its members. When a local "search" broadcast mentions contactsrch or deptsrch,
 * refreshSearchResults requeries with the current searchkey, updates the count and toolbar, and
 * clears mIsLoading so scrolling to the end may request the next page. Typed search text goes
 * through the same getCursor path.
 */
package com.zoho.chat.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.adapter.DepartmentMembersAdapter
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.remote.DeptUtil
import com.zoho.cliq.chatclient.utils.remote.GetORGUsersInfoUtil

class DepartmentActivity : BaseThemeActivity() {
    /**
     * Taken from the "deptid" extra in onCreate; every query, member count and remote fetch is
     * keyed on it.
     */
    private var deptid: String? = null
    private var cliqUser: CliqUser? = null
    private var toolBar: Toolbar? =null
    var emptyStateProgressBar:ProgressBar? =null
    var emptyStateDept:LinearLayout? =null
    var deptmadapter: DepartmentMembersAdapter? = null
    private var deptname: String? = null
    var deptrecyclerview: RecyclerView? =null
    /**
     * Set by the scroll listener once the end of the list is reached and cleared only by
     * refreshSearchResults, so at most one page request is made per refresh.
     */
    var mIsLoading = false
    /**
     * Row count of the unfiltered cursor; onCreateOptionsMenu offers the search action only when
     * it is above 15.
     */
    private var membersCount = 0
    /**
     * Used to delay the search toolbar recolouring by 50 ms after the search item expands.
     */
    val mHandler: Handler = Handler()
    var searchtoolbar: Toolbar? = null
    private var txtSearch: EditText? = null
    private var itemSearch: MenuItem? = null
    /**
     * Raised by onBackPressed while search is showing, so the collapse listener skips logging a
     * "Home" action and lowers the flag again.
     */
    private var isBackPressed= false
    private var searchMenu: Menu? = null
    /**
     * Current filter text, or null when the full member list is shown; refreshSearchResults reuses
     * it so incoming broadcasts keep the active filter.
     */
    private var searchkey: String? = null

    /**
     * Registered for the "search" action in onCreate and unregistered in onDestroy. Messages that
     * contain neither contactsrch nor deptsrch are ignored, and any exception is caught so a bad
     * broadcast cannot crash the activity.
     */
    private val searchReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                intent.extras?.let {extras->
                    if (extras.containsKey("message")) {
                        val msg = extras.getString("message")
                        if (msg?.contains("contactsrch") == true || msg?.contains("deptsrch") == true) {
                            try {
                                this@DepartmentActivity.runOnUiThread { refreshSearchResults(this@DepartmentActivity, msg) }
                            } catch (e: Exception) {
                                Log.getStackTraceString(e)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
    }

    /**
     * Hides the loading spinner and shows the empty layout when there is no adapter or it has no
     * rows. Otherwise it shows the list.
     */
    private fun checkEmptyState() {
        emptyStateProgressBar?.visibility = View.GONE
        if (deptmadapter == null || deptmadapter  != null && deptmadapter!!.itemCount <= 0){
            emptyStateDept?.visibility = View.VISIBLE
            deptrecyclerview?.visibility = View.GONE
        } else {
            emptyStateDept?.visibility = View.GONE
            deptrecyclerview?.visibility = View.VISIBLE
        }
    }
    /**
     * Inflates menu_search into its own toolbar, separate from the main one. Through reflection it
     * replaces the Toolbar's private mCollapseIcon with a back arrow tinted in the app colour. If
     * reflection fails, the default icon stays and only the exception is logged.
     */
    private fun setSearchToolBar() {
        searchtoolbar = findViewById(R.id.searchtoolbar)
        if (searchtoolbar != null) {
            searchtoolbar!!.inflateMenu(R.menu.menu_search)
            searchMenu = searchtoolbar!!.menu
            searchtoolbar!!.setNavigationOnClickListener { v -> onSearchNavigationClick(this@DepartmentActivity, v) }
            try {
                val f = Toolbar::class.java.getDeclaredField("mCollapseIcon")
                f.isAccessible = true
                val src = R.drawable.ic_arrow_back
                val homeIcon =
                    ViewUtil.changeDrawableColor(src, Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                f[searchtoolbar] = homeIcon
            } catch (e: Exception) { Log.getStackTraceString(e)
            }
            itemSearch = if (searchMenu != null) searchMenu!!.findItem(R.id.action_filter_search) else null
            // The action view is the SearchView that the expand and collapse callbacks below
            // operate on.
            val searchView = itemSearch?.actionView as SearchView
            searchView.maxWidth = DeviceConfig.getDeviceWidth()

            // Expanding opens and focuses the SearchView. Collapsing logs the exit unless it came
            // from a back press, plays the reverse reveal and iconifies the view again.
            itemSearch?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                    searchView.setIconified(false)
                    searchView.requestFocus()
                    mHandler.postDelayed(
                        { updateToolbarColor(this@DepartmentActivity) }, 50
                    )
                    return true
                }

                override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                    if (!isBackPressed) ActionsUtils.sourceAction(cliqUser, "Department", "Search", "Home")
                    else isBackPressed = false
                    circleReveal(R.id.searchtoolbar, 1, false, false)
                    searchView.setIconified(true)
                    return true
                }
            })

            // Passing false leaves any text already in the field untouched.
            initSearchView(false)
        }
    }
    /**
     * Plays a circular reveal centred near the right edge of the view, growing from radius 0 to
     * the view width when showing and shrinking back when hiding.
     */
    fun circleReveal(viewID: Int, posFromRight:Int, containsOverflow:Boolean, isShow:Boolean
    ) {
        val myView = findViewById<View>(viewID)
        var width = myView.width
        // The offset is posFromRight button widths minus half a button width, so the centre lands
        // in the middle of that slot. If the button dimension resolves to 144 px, a 1080 px view
        // with posFromRight 1 gives 1080 - (144 - 72) = 1008.
        if (posFromRight > 0) {
            width -= posFromRight * resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) - resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2
        }
        if (containsOverflow) {
            width -= resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material)
        }
        val cx = width
        val cy = myView.height / 2
        val anim: Animator = if (isShow) ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0f, width.toFloat()) else ViewAnimationUtils.createCircularReveal(myView, cx, cy, width.toFloat(), 0f)
         anim.duration = 220.toLong()
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // A hidden view becomes INVISIBLE only after the shrink finishes, otherwise the
                // animation would not be seen.
                if (!isShow) {
                    super.onAnimationEnd(animation)
                    myView.visibility = View.INVISIBLE
                }
            }
        })
        // A shown view must be VISIBLE before the animation starts, or the growing circle would be
        // drawn on an invisible view.
        if (isShow) myView.visibility = View.VISIBLE
        anim.start()
    }

    /**
     * Acts only while the search toolbar is visible. Emptying the SearchView text fires its query
     * listener with an empty string, which reloads the unfiltered list; searchkey is then reset to
     * null.
     */
    fun closeSearch() {
        try {
            if (searchtoolbar!=null && searchtoolbar!!.visibility == View.VISIBLE) {
                circleReveal(R.id.searchtoolbar, 1, true, false)
                txtSearch?.setText("")
                searchkey = null
            }
        } catch (e: Exception) { Log.getStackTraceString(e)
        }
    }
    /**
     * Reveals the search toolbar and expands the search item, which runs the expand listener set
     * in setSearchToolBar. It then restyles the query text and plate for the theme and forces the
     * soft keyboard open.
     */
    fun expandSearch(){
        try {
            if(searchtoolbar!=null) {

                circleReveal(R.id.searchtoolbar, 1, false, true)

                searchkey = null
                itemSearch!!.expandActionView()


                val searchView = itemSearch!!.actionView as SearchView
                searchView.maxWidth = DeviceConfig.getDeviceWidth()
                val search_text = searchView.findViewById<EditText>(R.id.search_src_text)
                search_text.setTextColor(ViewUtil.getAttributeColor(this@DepartmentActivity,R.attr.chat_titletextview))
                val searchplate = searchView.findViewById<View>(R.id.search_plate)
                searchplate.setBackgroundColor(ViewUtil.getAttributeColor(this@DepartmentActivity, R.attr.chat_drawable_toolbar_fill))

                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY)

                ActionsUtils.sourceMainAction(cliqUser,"Department", "Search")
            }
        }catch (ex:Exception){ Log.getStackTraceString(ex)
        }

    }
    fun getCliqUser(): CliqUser? {
        return cliqUser
    }

    /**
     * Builds two subqueries over zohocontacts_v2. The first selects the department lead, the
     * second selects members of the department who are not its lead, and UNION ALL joins them, so
     * no person appears in both parts. Each part keeps only users whose designation or display
     * name matches the search. A null search is passed on as an empty string. The cursor is
     * returned non-null and is owned by the caller.
     */
    fun getCursor(search: String?): Cursor {
        val searchName = search ?: ""
        // quotes are doubled so the id cannot break out of the SQL literal
        val escapedDeptid = deptid?.replace("'", "''")
        val contactsLdepQuery = "select * from zohocontacts_v2 where ZUID in (select zuid from user_info_data_v2 where (" + ChatServiceUtil.getUserFieldMatchesName(cliqUser,"designation",searchName) + " OR " + ChatServiceUtil.getUserFieldMatchesName(cliqUser,"display_name",searchName) + ") and zuid in (select LEAD_ZUID from department where ID='" + escapedDeptid + "' and LEAD_ZUID is not null))"
        val contactsMemberQuery = "select * from zohocontacts_v2 where ZUID in (select zuid from user_info_data_v2 where (" + ChatServiceUtil.getUserFieldMatchesName(cliqUser,"designation",searchName) + " OR " + ChatServiceUtil.getUserFieldMatchesName(cliqUser,"display_name",searchName) + ") and " + ChatServiceUtil.getUserFieldMatches(cliqUser,"department",deptid) + " and zuid not in (select LEAD_ZUID from department where ID='" + escapedDeptid + "' and LEAD_ZUID is not null))"
        val completequery = "$contactsLdepQuery UNION ALL $contactsMemberQuery"
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            completequery
        )!!
    }

    fun getMembersCount(): Int {
        return membersCount
    }

    fun getSearchkey(): String? {
        return searchkey
    }

    fun getTxtSearch(): EditText? {
        return txtSearch
    }

    /**
     * Sets the title from deptname and sets the subtitle from the stored member count only when
     * that count is positive, so a zero count leaves the previous subtitle. invalidateOptionsMenu
     * reruns onCreateOptionsMenu, which is what makes the search action appear once membersCount
     * passes 15.
     */
    fun handleToolBar(){
        try{
            if(deptname!=null) {
                toolBar?.title = deptname
            }
            // Read from ChannelServiceUtil on every call, separately from the membersCount field
            // that decides the menu.
            var membercount = ChannelServiceUtil.getDepartmentMemberCount(cliqUser, deptid)
            if (membercount > 0) {
                toolBar?.subtitle = this.resources.getQuantityString(R.plurals.multimembers, membercount, membercount)
            }
            invalidateOptionsMenu()
        }catch (ex:Exception){
            Log.getStackTraceString(ex)
        }
    }

    /**
     * Wires the query listener and restyles the SearchView's close button and text field. isAgain
     * also clears any existing text.
     */
    fun initSearchView(isAgain: Boolean) {
        val searchView = searchMenu!!.findItem(R.id.action_filter_search).actionView as SearchView
        searchView.isSubmitButtonEnabled = false

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(s: String): Boolean { return false }

            // Every keystroke requeries the database and swaps the adapter's cursor; submit is not
            // handled.
            override fun onQueryTextChange(s: String): Boolean {
                var str:String? = s
                // trims whitespace and control characters from both ends
                var endIndeex = str!!.length -1;
                var startIndeex = 0;
                var move = true;
                // The scan first advances startIndeex past leading characters with codes up to
                // space, then moves endIndeex back past trailing ones. For "  ab " it stops at 2
                // and 3. For "   " startIndeex passes endIndeex and the trimmed slice is empty.
                while (startIndeex <= endIndeex) {
                    val index = if (move) startIndeex else endIndeex;
                    val padChar = str!![index].code <= ' '.code
                    if (move) {
                        if (!padChar) {
                            move = false;
                        } else {
                            startIndeex++;
                        }
                    } else {
                        if (!padChar) {
                            break;
                        } else {
                            endIndeex--;
                        }
                    }
                }
                // The trimmed slice is only tested for emptiness. Blank input becomes null, which
                // lists everyone; otherwise the text as typed is queried and stored.
                str = if (str!!.subSequence(startIndeex, endIndeex + 1).toString().length == 0) null else str;
                val cursor = getCursor(str)
                deptmadapter!!.changeCursor(cursor)
                setSearchkey(str)
                checkEmptyState()
                return true
            }
        }
        )
        // The close button gets an app-coloured vector icon and background tint so it stays
        // visible on the themed search toolbar.
        val closeButton = searchView.findViewById<View>(R.id.search_close_btn) as ImageView;
        closeButton.setImageResource(R.drawable.close_white)
        AdapterUiHelper.tintImageWithAppColor(this.cliqUser, R.drawable.vector_close, closeButton)
        closeButton.backgroundTintList = ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        ViewUtil.setCursorColor(cliqUser, searchView)
        txtSearch = searchView.findViewById<View>(R.id.search_src_text) as EditText?
        txtSearch?.setTextColor(ViewUtil.getAttributeColor(this@DepartmentActivity, R.attr.chat_titletextview))
        txtSearch?.setHintTextColor(ViewUtil.getAttributeColor(this@DepartmentActivity, R.attr.toolbar_searchview_hint))
        txtSearch?.setHint(getString(R.string.chat_search_widget_hint))
        if (isAgain) {
            txtSearch?.setText("")
        }

    }

    fun isBackPressed(): Boolean {
        return isBackPressed
    }

    /**
     * While the search toolbar is visible, back closes search and stays on this screen. Only a
     * back press with search hidden logs "mainAction" and leaves the activity.
     */
    override fun onBackPressed() {
        if(searchtoolbar?.visibility == View.VISIBLE){
            isBackPressed = true
            ActionsUtils.sourceAction(cliqUser,"Department","Search", "Back")
            closeSearch()
            return
        }else{
            ActionsUtils.sourceAction(cliqUser,"Department","mainAction", "Back")
        }
        super.onBackPressed()

    }

    /**
     * The order of steps matters. Extras must be read before the theme colour and getCursor use
     * cliqUser and deptid. The adapter is only created when a department id was passed. The
     * spinner is shown when the first local query is empty and stays until a refresh or search
     * hides it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.departmentui)
        toolBar = findViewById(R.id.tool_bar)
        deptrecyclerview = findViewById(R.id.deptrecyclerview)
        emptyStateProgressBar = findViewById(R.id.emptystate_progressbar)
        emptyStateDept = findViewById(R.id.emptystate_dept)
        // Registered before any remote fetch starts, so result broadcasts from those fetches are
        // not missed.
        LocalBroadcastManager.getInstance(this).registerReceiver(searchReceiver,
            IntentFilter("search"))
        intent.extras?.let {
            deptid=it.getString("deptid")
            deptname=it.getString("deptname")
            cliqUser = CommonUtil.getCurrentUser(this@DepartmentActivity,it.getString("currentuser"))
        }
        emptyStateProgressBar!!.indeterminateDrawable.colorFilter = PorterDuffColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.MULTIPLY)

        setSupportActionBar(toolBar)
        var actionBar = supportActionBar
        actionBar?.setDisplayShowHomeEnabled(true)
        actionBar?.setHomeButtonEnabled(true)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        var cursor: Cursor? = getCursor(null)
        deptid?.let { id ->
            deptmadapter = DepartmentMembersAdapter(cliqUser,this@DepartmentActivity,id,cursor,null,MyORGUserClickListener())
        }
        deptrecyclerview?.adapter = deptmadapter
        deptrecyclerview?.itemAnimator = null
        var layoutManager = LinearLayoutManager(this)
        deptrecyclerview?.layoutManager = layoutManager
        membersCount = cursor!!.count
        if(membersCount <=0){
            emptyStateProgressBar!!.visibility = View.VISIBLE
        }
        handleToolBar()
        refreshTheme(false)
        // Members are fetched from the server only while the people download is incomplete. The
        // department details are fetched every time.
        if(!ZCUtil.isPeopleDownloadCompleted(cliqUser!!)) {

            val getORGUsersInfoUtil = GetORGUsersInfoUtil()
            getORGUsersInfoUtil.fetchByDepartment(cliqUser,deptid,deptname,null,null)
        }
        DeptUtil().fetchDetails(cliqUser, deptid, deptname)


        // Triggers once the last visible row reaches the end of the list. For example, 10 visible
        // rows with the first at position 40 and 50 rows in total give 50 >= 50. A next page is
        // requested only when a token exists and the people download is incomplete. mIsLoading is
        // set either way, so no further checks run until refreshSearchResults clears it.
        val listener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                if (mIsLoading) return
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
                if (visibleItemCount + pastVisibleItems >= totalItemCount && totalItemCount > 0) {
                    val nextToken = ChannelServiceUtil.getDepartmentNextToken(cliqUser, deptid)
                    if (nextToken != null) {
                        if (!ZCUtil.isPeopleDownloadCompleted(cliqUser!!)) {

                            val getORGUsersInfoUtil = GetORGUsersInfoUtil()
                            getORGUsersInfoUtil.fetchByDepartment(cliqUser, deptid, deptname, nextToken, null)
                        }
                    }
                    mIsLoading = true
                }
            }
        }
        deptrecyclerview!!.addOnScrollListener(listener)
        // Runs last, because the search toolbar colours depend on cliqUser from the extras.
        setSearchToolBar()

    }


    /**
     * Rebuilds the menu from scratch on every invalidation, so the search item is added or dropped
     * as membersCount crosses 15. In a dark theme the overflow icon is tinted with a light colour,
     * otherwise with the app colour.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menu.clear()
            if(membersCount > 15) menuInflater.inflate(R.menu.common_menu_search, menu)
            val actionBar = supportActionBar
            actionBar?.setDisplayShowHomeEnabled(true)
            actionBar?.setHomeButtonEnabled(true)
            actionBar?.setDisplayShowCustomEnabled(false)
            actionBar?.setDisplayHomeAsUpEnabled(true)
            actionBar?.title = deptname
            val overflowIcon = toolBar?.overflowIcon
            overflowIcon?.let { icon ->
                val drawable = DrawableCompat.wrap(icon)
                if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
                    DrawableCompat.setTint(drawable.mutate(), ContextCompat.getColor(this, R.color.chat_dark_white))
                }else{
                    DrawableCompat.setTint(drawable.mutate(), Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                }
                toolBar?.overflowIcon = drawable
            }
        } catch (e: Exception) { Log.getStackTraceString(e)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Unregisters the search receiver; any failure is only logged.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            val manager: LocalBroadcastManager = LocalBroadcastManager.getInstance(this)
            manager.unregisterReceiver(searchReceiver)
        } catch (e: Exception) {
            try {
                Log.getStackTraceString(e)
            }
            catch (ex: Exception) {
                Log.getStackTraceString(ex)
            }
        }
    }

    /**
     * Home logs its source and finishes the activity; the search action opens the animated search
     * toolbar.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home -> {
                ActionsUtils.sourceAction(cliqUser,"Department","mainAction", "Home")
                finish()
                return true
            }
            R.id.action_chat_search -> {
                expandSearch()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Applies the toolbar and status bar colours and the typeface for this user. Passing true also
     * recreates the activity so the whole layout picks up the theme.
     */
    override fun refreshTheme(isrecreate: Boolean) {
        try {
            toolBar?.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
            window?.statusBarColor = Color.parseColor(ColorConstants.getDarkAppColor(cliqUser))
            ViewUtil.setTypeFace(cliqUser,toolBar)
            if(isrecreate)
            recreate()
        }catch (ex:Exception){
            Log.getStackTraceString(ex)
        }
    }

    fun setBackPressed(backPressed: Boolean) {
        isBackPressed = backPressed
    }

    fun setCliqUser(cliqUser: CliqUser?) {
        this.cliqUser = cliqUser
    }

    fun setMembersCount(membersCount: Int) {
        this.membersCount = membersCount
    }

    fun setSearchkey(searchkey: String?) {
        this.searchkey = searchkey
    }

    fun setTxtSearch(txtSearch: EditText?) {
        this.txtSearch = txtSearch
    }

    /**
     * Each row's view tag holds its cursor position. The row's ZUID is looked up, the tap is
     * logged as a lead or member tap, and ProfileActivity opens with the current user's zuid and
     * the tapped user's id.
     */
    inner class MyORGUserClickListener : View.OnClickListener{
        override fun onClick(view: View){
            try {
                val personCursorPosition = view.getTag() as Int
                val cursor = deptmadapter!!.getItem(personCursorPosition)
                val userid  = cursor.getString(cursor.getColumnIndex("ZUID"))

                if (ChannelServiceUtil.isUserDepartmentHead(cliqUser, userid, deptid)){
                    ActionsUtils.action(cliqUser,"Department","Lead")
                } else {
                    ActionsUtils.action(cliqUser,"Department","Member")
                }
                try {
                    val profileIntent = Intent(this@DepartmentActivity, ProfileActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("currentuser", cliqUser!!.zuid)
                    bundle.putString("userid", userid)
                    profileIntent.putExtras(bundle)
                    this@DepartmentActivity.startActivity(profileIntent)
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
    }

    companion object {
        @kotlin.jvm.JvmStatic
        fun onSearchNavigationClick(activity: DepartmentActivity,v: View?) {
            activity.circleReveal(
                R.id.searchtoolbar,
                1,
                false,
                false
            )
        }

        @JvmStatic
        fun refreshSearchResults(activity: DepartmentActivity,msg: String?

        ) {
            activity.emptyStateProgressBar?.visibility = View.GONE
            activity.setMembersCount(activity.getCursor(null).use { it.count })
            val cursor: Cursor? = activity.getCursor(activity.getSearchkey())
            activity.deptmadapter?.changeCursor(cursor)
            activity.deptmadapter?.notifyDataSetChanged()
            if (msg?.contains("contactsrch") == true) {
                if (cursor!!.count <= 0) {
                    activity.deptrecyclerview?.visibility = View.GONE
                    activity.emptyStateDept?.visibility = View.VISIBLE
                } else {
                    activity.deptrecyclerview?.visibility = View.VISIBLE
                    activity.emptyStateDept?.visibility = View.GONE
                }
            }
            activity.handleToolBar()
            activity.mIsLoading = false
        }

        /**
         * Called 50 ms after the search item expands, applying the user's toolbar colour to the
         * search toolbar.
         */
        @kotlin.jvm.JvmStatic
        fun updateToolbarColor(activity: DepartmentActivity
        ) {
            ViewUtil.changeToolbarBackColor(activity.cliqUser,activity.searchtoolbar)
        }
    }
}
