/*
 * Lists the users whose reporting-to field contains a given zuid, read from the local user table,
 * together with how many people report to each of them. The list is shown in a RecyclerView, or an
 * empty-state layout when there are no rows. onCreate resolves the user and zuid first, because
 * getCursor builds its SQL from both. A second toolbar handles search, opening and closing with a
 * circular reveal. Each change to the search text stores searchkey and runs getCursor again, and
 * the adapter's data set is replaced with the new rows rather than filtered in place.
 */
package com.zoho.chat.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.adapter.DirectReportsAdapter
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import java.lang.reflect.Field
import java.util.Hashtable

class DirectReportsActivity () : BaseThemeActivity() {

    private var context: Context? = null
    private var toolBar: Toolbar? = null
    private var membersRecyclerView: RecyclerView? = null
    private var directReportsAdapter: DirectReportsAdapter? = null
    /**
     * Set once, from the first unfiltered load; only onCreateOptionsMenu reads it, so later
     * searches never change whether the search action is offered.
     */
    private var membersCount = 0
    /**
     * Whose reports are listed; getCursor matches it as a substring of the reportingto column.
     */
    private var zuid: String? = null
    private var emptyStateMembers: LinearLayout? = null
    var cliqUser: CliqUser? = null
    var searchtoolbar: Toolbar? = null
    private var searchMenu: Menu? = null
    private var txtSearch: EditText? = null
    /**
     * Null or the current search text; getCursor adds a filter only when it has a non-blank
     * character.
     */
    private var searchkey: String? = null
    private var itemSearch: MenuItem? = null
    /**
     * Created with the activity, so it posts to the main thread; used only for the 50 ms delayed
     * expand callback.
     */
    val mHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_direct_reports)
        context = this

        toolBar = findViewById<View>(R.id.tool_bar) as Toolbar
        emptyStateMembers = findViewById<View>(R.id.emptystate_members) as LinearLayout
        membersRecyclerView = findViewById<View>(R.id.members_recyclerview) as RecyclerView
        membersRecyclerView!!.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The drawer opens the signed-in user's own reports and passes only "currentuser".
        zuid = intent.getStringExtra("zuid") ?: intent.getStringExtra("currentuser")
        // Replaced below by the default title when the caller gave none.
        var title = intent.getStringExtra("title")
        // Must be resolved before getCursor runs, since every column name in the query is looked
        // up through this user.
        cliqUser = CommonUtil.getCurrentUser(this, intent.getStringExtra("currentuser"))

        setSupportActionBar(toolBar)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            // Uses the default title for the signed-in user's own reports. For example, the drawer
            // passes only "currentuser", zuid falls back to it, and the two match.
            if(cliqUser?.zuid.equals(zuid) || title == null) {
                title = getString(R.string.chat_title_activity_directreports)
            }
            this.title = title
        }

        // searchkey is still null here, so this first load is unfiltered.
        val cursor = getCursor()
        directReportsAdapter = DirectReportsAdapter(cliqUser, cursor)
        membersRecyclerView!!.adapter = directReportsAdapter
        membersCount = cursor.size;
        checkEmptyState()

        setSearchToolBar()
        refreshTheme(false)
    }

    /**
     * Shows the empty state when there is no adapter or it has no rows, for example after a search
     * that matches nobody, and shows the list otherwise.
     */
    private fun checkEmptyState() {

        if (directReportsAdapter == null || directReportsAdapter?.itemCount!! <= 0) {
            emptyStateMembers!!.visibility = View.VISIBLE
            membersRecyclerView!!.visibility = View.GONE
        } else {
            emptyStateMembers!!.visibility = View.GONE
            membersRecyclerView!!.visibility = View.VISIBLE
        }
    }

    /**
     * Builds one query for the matching users, then runs a second query per row to count that
     * user's own reports, giving N+1 queries for N rows. Returns one Hashtable per row. An
     * exception ends the loop, so the rows collected so far are still returned.
     */
    private fun getCursor(): ArrayList<Hashtable<*, *>> {
        val arrayList = ArrayList<Hashtable<*, *>>()
        var cursor: Cursor? = null
        try {
            // reportingto is matched with LIKE '%zuid%', so any value that contains the zuid
            // anywhere matches. Rows whose display name is empty or only whitespace are excluded.
            var query = StringBuilder()
                .append("SELECT * FROM user_info_data_v2 WHERE ")
                .append(ChatServiceUtil.getUserFieldMatches(cliqUser, "reportingto"))
                .append(" LIKE '%").append(zuid?.replace("'", "''")).append("%' ")
                .append("AND length(trim(").append(
                    ChatServiceUtil.getUserFieldMatchesName(cliqUser, "display_name")
                ).append("))>0")
                .toString()
            searchkey?.let {
                // control characters and spaces count as blank
                if (it.trim { c -> c <= ' ' }.isNotEmpty()) {
                    // quotes are doubled so the key stays inside the SQL string literal
                    val key = it.replace("'", "''")
                    // Name and email match by prefix, while department and designation match
                    // anywhere. For example, the key "an" matches the name "Anita" and the
                    // department "Finance"; SQLite's LIKE ignores case for ASCII letters.
                    query = "$query AND (${ChatServiceUtil.getUserFieldMatchesName(cliqUser, "display_name")} LIKE '$key%' OR ${ChatServiceUtil.getUserFieldMatchesName(cliqUser, "email_id")} LIKE '$key%' OR ${ChatServiceUtil.getUserFieldMatchesName(cliqUser, "department")} LIKE '%$key%' OR ${ChatServiceUtil.getUserFieldMatchesName(cliqUser, "designation")} LIKE '%$key%')"
                }
            }

            // Sorts by display name, ignoring case, in ascending order.
            query =
                query + " ORDER BY " + ChatServiceUtil.getUserFieldMatchesName(cliqUser, "display_name") + " COLLATE NOCASE"+" ASC"
            // The outer cursor is closed in the finally block, including when a row fails.
            cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, query)
            while (cursor.moveToNext()) {
                val currentZuid = cursor.getString(cursor.getColumnIndex("zuid"))
                // A null column name from the lookup leaves the value null instead of reading the
                // cursor.
                val name = if (ChatServiceUtil.getUserFieldMatchesName(cliqUser, "display_name") != null) cursor.getString(cursor.getColumnIndex(
                    ChatServiceUtil.getUserFieldMatchesName(cliqUser, "display_name"))) else null
                val dname = ZCUtil.getDname(cliqUser, currentZuid, name)
                val userName = if (ChatServiceUtil.getUserFieldMatchesName(cliqUser, "email_id") != null) cursor.getString(cursor.getColumnIndex(
                    ChatServiceUtil.getUserFieldMatchesName(cliqUser, "email_id"))) else null
                val department = if (ChatServiceUtil.getUserFieldMatchesName(cliqUser, "department") != null) cursor.getString(cursor.getColumnIndex(
                    ChatServiceUtil.getUserFieldMatchesName(cliqUser, "department"))) else null
                val designation = if (ChatServiceUtil.getUserFieldMatchesName(cliqUser, "designation") != null) cursor.getString(cursor.getColumnIndex(
                    ChatServiceUtil.getUserFieldMatchesName(cliqUser, "designation"))) else null

                // The reportee count uses an exact "=" match on currentZuid, unlike the substring
                // LIKE used for the main list.
                val reporteeQuery = StringBuilder()
                    .append("SELECT * FROM user_info_data_v2 WHERE ")
                    .append(ChatServiceUtil.getUserFieldMatches(cliqUser, "reportingto"))
                    .append(" = ").append(currentZuid).append(" AND length(trim(")
                    .append(ChatServiceUtil.getUserFieldMatchesName(cliqUser, "display_name")).append("))>0")
                    .toString()
                val reporteeCursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, reporteeQuery)

                // department, designation and isSameUser are left out of the table when they do
                // not apply, instead of being stored as null.
                val ht = Hashtable<String, Any?>()
                ht["name"] = dname
                ht["email"] = userName
                ht["zuid"] = currentZuid
                // The count is read before the cursor is closed, and each row's cursor is closed
                // before the next row is read.
                ht["reportees_count"] = reporteeCursor.count
                reporteeCursor.close()

                if (department != null) {
                    ht["department"] = department
                }
                if (designation != null) {
                    ht["designation"] = designation
                }

                // Marks the row of the signed-in user.
                if (cliqUser!!.zuid.equals(currentZuid)) {
                    ht["isSameUser"] = true
                }

                arrayList.add(ht)
            }
        } catch (e: Exception) {
            // Ends the loop; the partial list is returned below.
            Log.getStackTraceString(e)
        } finally {
            cursor?.close()
        }
        return arrayList
    }

    /**
     * Rebuilds the menu from scratch, adds search only for longer lists, and tints the overflow
     * icon to match the theme.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menu.clear()
            // For example, 11 reports show the search action and 10 do not.
            if (membersCount > 10) {
                menuInflater.inflate(R.menu.common_menu_search, menu)
            }

            val overflowIcon = toolBar!!.overflowIcon
            if (overflowIcon != null) {
                // mutate() gives this icon its own drawable state, so the tint does not spread to
                // other drawables loaded from the same resource.
                val wrap = DrawableCompat.wrap(overflowIcon)

                // Dark theme uses a fixed light colour; otherwise the app colour is used.
                if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(
                        cliqUser
                    )
                ) {
                    DrawableCompat.setTint(
                        wrap.mutate(), ContextCompat.getColor(
                            this,
                            R.color.chat_dark_white
                        )
                    )
                } else {
                    DrawableCompat.setTint(
                        wrap.mutate(), Color.parseColor(
                            ColorConstants.getAppColor(
                                cliqUser
                            )
                        )
                    )
                }

                toolBar!!.overflowIcon = wrap
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home logs the action and closes the screen; the search item opens the search toolbar.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                ActionsUtils.sourceAction(cliqUser,"DirectReports","mainAction","Home")
                finish()
                true
            }
            R.id.action_chat_search -> {
                expandSearch()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Inflates the search menu into the second toolbar and sets searchMenu and itemSearch, which
     * initSearchView and expandSearch depend on. It then wires expand and collapse to the reveal
     * animation and installs the query listener.
     */
    private fun setSearchToolBar() {
        searchtoolbar = findViewById<View>(R.id.searchtoolbar) as Toolbar
        if (searchtoolbar != null) {
            searchtoolbar!!.inflateMenu(R.menu.menu_search)
            searchMenu = searchtoolbar!!.menu
            searchtoolbar?.setNavigationOnClickListener { hideSearchToolBar(this, it) }
            try {
                // Toolbar offers no public setter for its collapse icon
                var toolbarClass: Class<*> = Toolbar::class.java
                // If reflection fails, the error is only logged and the toolbar keeps its default
                // collapse icon.
                var f: Field = toolbarClass.getDeclaredField("mCollapseIcon")
                f.setAccessible(true)
                val collapseDrawable: Drawable? = ViewUtil.changeDrawableColor(R.drawable.ic_arrow_back, Color.parseColor(
                    ColorConstants.getAppColor(cliqUser)))
                f.set(searchtoolbar, collapseDrawable)
            }
            catch (e: Exception) {
                Log.getStackTraceString(e)
            }

            itemSearch = searchMenu?.findItem(R.id.action_filter_search)
            val searchView = itemSearch!!.actionView as SearchView
            // Lets the search field fill the full width of the toolbar.
            searchView.maxWidth = DeviceConfig.getDeviceWidth()
            itemSearch?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                    // Collapsing hides the toolbar with the reverse reveal and shrinks the
                    // SearchView back to an icon.
                    circleReveal(R.id.searchtoolbar, 1, false, false)
                    searchView.isIconified = true
                    return true
                }

                override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                    searchView.isIconified = false
                    searchView.requestFocus()
                    // Deferred so that recolouring and hooking the collapse button run after the
                    // expansion has been processed.
                    mHandler.postDelayed({ onSearchToolBarExpanded(this@DirectReportsActivity) }, 50)
                    return true
                }
            })
            initSearchView(false)
        }
    }

    /**
     * Animates a circle centred near the right edge, measured in action-button slots. On show it
     * grows from radius 0 to the centre's x; on hide it shrinks back to 0 and then sets the view
     * INVISIBLE.
     */
    fun circleReveal(viewID: Int, posFromRight: Int, containsOverflow: Boolean, isShow: Boolean) {
        val myView = findViewById<View>(viewID)
        var width = myView.width

        // With width 1000 and a button width of 100, posFromRight 1 gives 1000 - (100 - 50) = 950,
        // the middle of the rightmost slot. posFromRight 2 gives 850.
        if (posFromRight > 0) width -= posFromRight * resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) - resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2

        // Moves the centre further left by the width of an overflow button.
        if (containsOverflow) width -= resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material)

        val cy = myView.height / 2
        // The radius equals the centre's x, so the circle just reaches the left edge.
        var anim: Animator = if (isShow) ViewAnimationUtils.createCircularReveal(myView, width, cy, 0.0f, width.toFloat()) else ViewAnimationUtils.createCircularReveal(myView, width, cy, width.toFloat(), 0.0f)
        anim.setDuration(220)

        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!isShow) {
                    super.onAnimationEnd(animation)
                    myView.setVisibility(View.INVISIBLE)

                }
            }
        })

        // Made visible before the animation starts so the growing circle can be seen.
        if (isShow) myView.setVisibility(View.VISIBLE)
        anim.start()
    }

    /**
     * While search is visible, Back closes the search instead of leaving the screen.
     */
    override fun onBackPressed() {
        if(searchtoolbar != null && searchtoolbar?.visibility == View.VISIBLE) {
            ActionsUtils.sourceAction(cliqUser,"DirectReports","Search","Back")
            closeSearch()
        } else {
            ActionsUtils.sourceAction(cliqUser,"DirectReports","mainAction","Back")
            super.onBackPressed()
        }
    }

    /**
     * Does nothing unless the search toolbar is visible. Clearing the text fires the query
     * listener, which reloads the list with a blank key, so the list is unfiltered again.
     * txtSearch is set by initSearchView, so that must have run first.
     */
    fun closeSearch() {
        try {
            if (this.searchtoolbar != null) {
                if (searchtoolbar?.visibility == View.VISIBLE) {
                    // Unlike the other calls, this one passes containsOverflow, which shifts the
                    // circle's centre further left.
                    circleReveal(R.id.searchtoolbar, 1, true, false)
                    this.txtSearch!!.setText("")
                    this.searchkey = null
                }
            }
        }
        catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Reveals the search toolbar, resets the key, and expands the action view, which triggers the
     * expand listener. It then recolours the field and forces the soft keyboard open.
     */
    fun expandSearch() {
        try {
            if (this.searchtoolbar != null) {
                circleReveal(R.id.searchtoolbar, 1, false, true)
                this.searchkey = null
                itemSearch?.expandActionView()

                val searchView = itemSearch!!.actionView as SearchView
                searchView.maxWidth = DeviceConfig.getDeviceWidth()
                searchView.findViewById<EditText>(R.id.search_src_text).setTextColor(ViewUtil.getAttributeColor(context, R.attr.chat_titletextview))
                searchView.findViewById<View>(R.id.search_plate).setBackgroundColor(ViewUtil.getAttributeColor(context, R.attr.chat_drawable_toolbar_fill))

                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
                ActionsUtils.sourceMainAction(cliqUser,"DirectReports","Search")
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Installs the listener that reloads on every text change. Submit returns false, so the
     * SearchView keeps its default submit behaviour. isAgain also clears any text already typed.
     */
    fun initSearchView(isAgain: Boolean) {

        val searchView = searchMenu!!.findItem(R.id.action_filter_search).actionView as SearchView
        searchView.isSubmitButtonEnabled = false
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
               return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                searchkey = newText
                val updatedCursor = getCursor()
                // Replaces the adapter's rows, then re-checks whether the empty state should show.
                directReportsAdapter!!.changeDataSet(updatedCursor)
                checkEmptyState()
                return true
            }
        })

        // The close icon gets a fixed image first and is then tinted with the app colour.
        val closeImg = searchView.findViewById<ImageView>(R.id.search_close_btn)
        closeImg.setImageResource(R.drawable.close_white)
        AdapterUiHelper.tintImageWithAppColor(cliqUser,R.drawable.vector_close,closeImg)

        closeImg.backgroundTintList = ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
        ViewUtil.setCursorColor(cliqUser, searchView)
        txtSearch = searchView.findViewById<EditText>(R.id.search_src_text)
        txtSearch?.setTextColor(ViewUtil.getAttributeColor(context, R.attr.chat_titletextview))
        txtSearch?.setHintTextColor(ViewUtil.getAttributeColor(context, R.attr.toolbar_searchview_hint))
        txtSearch?.hint = resources.getString(R.string.chat_search_widget_hint)
        if (isAgain) {
            txtSearch?.setText("")
        }
    }

    /**
     * Applies the toolbar, status bar and font styling, and recreates the activity only when
     * asked. A colour string that Color.parseColor rejects is caught here and logged.
     */
    override fun refreshTheme(isrecreate: Boolean) {
        try {
            toolBar!!.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
            window.statusBarColor = Color.parseColor(
                ColorConstants.getDarkAppColor(
                    cliqUser
                )
            );
            ViewUtil.setTypeFace(cliqUser,this.toolBar)

            if (isrecreate) {
                this.recreate()
            }

        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Static helpers that take the activity as a parameter; the listeners set up in
     * setSearchToolBar and onSearchToolBarExpanded call them.
     */
    companion object {
        /** Back arrow of the search toolbar: hides it with the reveal animation. */
        @JvmStatic
        fun hideSearchToolBar(activity: DirectReportsActivity, view: View?) {
            activity.circleReveal(R.id.searchtoolbar, 1, false, false)
        }

        /**
         * Posted after the search toolbar expands: recolours it and hooks its collapse button.
         */
        @JvmStatic
        fun onSearchToolBarExpanded(activity: DirectReportsActivity) {
            // Recolours the expanded search toolbar first; hooking the collapse button is done
            // separately, and failures there are only logged.
            ViewUtil.changeToolbarBackColor(activity.cliqUser, activity.searchtoolbar)
            try {
                // the collapse button is private in Toolbar, so its click is hooked by reflection
                val collapsebtnClass: Class<*> = Toolbar::class.java
                val collapsebutton: Field = collapsebtnClass.getDeclaredField("mCollapseButtonView")
                collapsebutton.isAccessible = true
                (collapsebutton[activity.searchtoolbar] as ImageButton).setOnClickListener { onCollapseButtonClicked(activity, it) }
            }
            catch (noSuchFieldException: NoSuchFieldException) {
                Log.getStackTraceString(noSuchFieldException)
            }
            catch (illegalAccessException: IllegalAccessException) {
                Log.getStackTraceString(illegalAccessException)
            }
        }

        /** Collapse button of the expanded search: logged, then the search closes. */
        @JvmStatic
        fun onCollapseButtonClicked(activity: DirectReportsActivity, view: View?) {
            ActionsUtils.sourceAction(activity.cliqUser,"DirectReports","Search","Home")
            // Collapsing the action view fires onMenuItemActionCollapse, which runs the hide
            // animation.
            activity.searchtoolbar!!.collapseActionView()
        }
    }
}
