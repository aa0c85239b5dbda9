/*
 * Shows the bots screen: a tab strip over a swipeable pager whose pages are cast to BotFragment,
 * plus a separate search toolbar that slides in over the tabs. onCreate wires the views and
 * adapter, starts BotUtil, builds the search toolbar through initSearchBar and then themes
 * everything in refreshTheme, which needs the search menu item that initSearchBar stores. Search
 * opens from the options menu: showSearchBar collapses the tabs and circle-reveals the search
 * toolbar, typed text goes to the current page's fragment, and hideSearchBar reverses both
 * animations. Two local broadcast receivers, registered in onCreate and unregistered in onDestroy,
 * make every page refresh its data. Tab switches, opening and closing search, and leaving the
 * screen are reported through ActionsUtils with labels naming the current tab.
 */
package com.zoho.chat.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.Animation
import android.view.animation.Transformation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.tabs.TabLayout
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.adapter.BotViewPagerAdapter
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.chat.BotUtil

/**
 * Tab 0 is labelled as subscribed bots and tab 1 as unsubscribed or all bots, both in the
 * analytics labels and in the tab titles set by refreshTheme.
 */
class BotActivity : BaseThemeActivity() {
    /**
     * Set only by onBackPressed while search is open. If the search item's collapse listener runs
     * while it is true, that listener logs no Home event and resets it to false.
     */
    var isBackPressed = false
    var viewPager: CustomViewPager? = null
    private var toolBar: Toolbar? = null
    private var tabLayout: TabLayout? = null
    private var viewPagerAdapter: BotViewPagerAdapter? = null
    var cliqUser: CliqUser? = null
    /**
     * Bound to the main looper and used only to post the delayed search toolbar recolour after the
     * search item expands.
     */
    lateinit var mHandler: Handler
    /**
     * Filled by initSearchView with the SearchView's text field. circleReveal relies on it being
     * non-null when a show animation ends.
     */
    var txtSearch: EditText? = null
    var searchToolBar: Toolbar? = null
    private var searchMenu: Menu? = null
    /**
     * The search menu item stored by initSearchBar. showSearchBar, hideSearchBar, onBackPressed
     * and refreshTheme dereference it, so initSearchBar must run before any of them.
     */
    private var itemSearch: MenuItem? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.botbaseui)
        mHandler = Handler(mainLooper)
        toolBar = findViewById<View>(R.id.tool_bar) as Toolbar
        viewPager = findViewById<View>(R.id.botviewpager) as CustomViewPager
        tabLayout = findViewById<View>(R.id.bottabs) as TabLayout
        setSupportActionBar(toolBar)
        // The user id comes from the "currentuser" intent extra. The adapter below needs a
        // non-null user and will throw if none is found.
        cliqUser =
            CommonUtil.getCurrentUser(this, intent.getStringExtra("currentuser"))
        val titleTextView = ViewUtil.getTitleView(toolBar)
        if (titleTextView != null) {
            ViewUtil.setFont(
                cliqUser,
                titleTextView,
                FontUtil.getTypeface("Roboto-Medium")
            )
        }
        tabLayout?.tabGravity = TabLayout.GRAVITY_FILL
        tabLayout?.tabMode = TabLayout.MODE_FIXED
        viewPagerAdapter = BotViewPagerAdapter(cliqUser!!, supportFragmentManager)
        viewPager?.adapter = viewPagerAdapter
        // Builds the tabs from the adapter's pages, so the tabs that refreshTheme later reads with
        // getTabAt(0) and getTabAt(1) exist only after this call.
        tabLayout?.setupWithViewPager(viewPager)
        window.statusBarColor = Color.parseColor(ColorConstants.getDarkAppColor((cliqUser)))
        BotUtil(cliqUser).start()
        // Must come before refreshTheme, which reads itemSearch and searchToolBar. If the order
        // were swapped, the NullPointerException would be caught inside refreshTheme and the close
        // icon would stay unthemed.
        initSearchBar()
        refreshTheme(false)
        // Added after refreshTheme, so theming the tabs does not trigger any of these analytics
        // calls. Positions other than 0 and 1 are not logged.
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    ActionsUtils.mainAction(cliqUser, "Subscribed bots tab")
                } else if (tab.position == 1) {
                    ActionsUtils.mainAction(cliqUser, "Unsubscribed bots tab")
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Both receivers are property initializers that run while the object is constructed,
        // before onCreate, so the non-null assertions hold even though the receivers are declared
        // below.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(popUpReceiver!!, IntentFilter("popup"))
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(actionsReceiver!!, IntentFilter("actions"))
    }

    /**
     * Reacts only when the extras hold message equal to "popup" (case ignored) and titlechange set
     * to true. It then asks every page's fragment to reload through changeCursor.
     */
    private var popUpReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val bundle = intent.extras
            if (bundle != null) {
                try {
                    if (bundle.containsKey("message") &&
                        bundle.getString("message").equals("popup", ignoreCase = true) &&
                        bundle.getBoolean("titlechange")
                    ) {
                        // Fragments are fetched again through the adapter's getItem for each index
                        // from 0 to count-1. An exception, such as a page that is not a
                        // BotFragment, ends the loop and is caught below.
                        for (i in 0 until viewPagerAdapter!!.count) {
                            val fragment = (viewPager!!.adapter as BotViewPagerAdapter?)!!
                                .getItem(i) as BotFragment
                            fragment.changeCursor()
                        }
                    }
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            }
        }
    }
    /**
     * Same refresh of every page as popUpReceiver, but triggered by message "botaction" (case
     * ignored) with no titlechange condition.
     */
    private var actionsReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val bundle = intent.extras
            if (bundle != null) {
                try {
                    if (bundle.containsKey("message") &&
                        bundle.getString("message").equals("botaction", ignoreCase = true)
                    ) {
                        for (i in 0 until viewPagerAdapter!!.count) {
                            val fragment = (viewPager!!.adapter as BotViewPagerAdapter?)!!
                                .getItem(i) as BotFragment
                            fragment.changeCursor()
                        }
                    }
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            }
        }
    }

    /**
     * Builds the search toolbar once. It inflates the search menu, stores the search item,
     * installs the expand and collapse handlers and leaves the bar invisible until circleReveal
     * shows it.
     */
    private fun initSearchBar() {
        searchToolBar = findViewById<View>(R.id.searchtoolbar) as Toolbar
        if (searchToolBar != null) {
            searchToolBar!!.setNavigationIcon(R.drawable.ic_arrow_back)
            searchToolBar!!.inflateMenu(R.menu.menu_search)
            searchMenu = searchToolBar!!.menu
            try {
                // Replace the toolbar's private collapse icon with a tinted back arrow
                val toolbarClass = Toolbar::class.java
                // Toolbar has no public setter for its collapse icon, so the private field is
                // swapped by reflection. If the field is missing, the default icon is kept and
                // the rest of the setup still runs.
                try {
                    val collapseIcon = toolbarClass.getDeclaredField("mCollapseIcon")
                    collapseIcon.isAccessible = true
                    val drawable = ViewUtil.changeDrawableColor(
                        R.drawable.ic_arrow_back,
                        Color.parseColor(ColorConstants.getAppColor(cliqUser))
                    )
                    // The indexing syntax calls Field.set, writing the tinted drawable into the
                    // search toolbar instance's private field.
                    collapseIcon[searchToolBar] = drawable
                } catch (e: Exception) {
                    Log.e("BotActivity", "Collapse icon not set", e)
                }
                itemSearch = searchMenu?.findItem(R.id.action_filter_search)
                // A non-null cast: if the item has no action view it throws, the outer catch skips
                // the expand and collapse listeners, and the bar is still hidden and given its
                // navigation handler after the catch.
                val searchView = itemSearch?.actionView as SearchView
                searchView.maxWidth = DeviceConfig.getDeviceWidth()
                itemSearch?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                    // On expand the search field is opened, and swiping is disabled so the page
                    // whose fragment receives the query cannot change under the typed text.
                    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                        if (viewPager!!.currentItem == 0) {
                            ActionsUtils.sourceMainAction(
                                cliqUser,
                                "Subscribed bots tab",
                                "Search"
                            )
                        } else if (viewPager!!.currentItem == 1) {
                            ActionsUtils.sourceMainAction(
                                cliqUser,
                                "Unsubscribed bots tab",
                                "Search"
                            )
                        }
                        searchView.isIconified = false
                        viewPager?.disableSwipeGesture()
                        // Posted with a 50 ms delay rather than called directly, so the recolour
                        // runs after this expand callback has returned.
                        mHandler.postDelayed({ changeToolbarColorOnExpand(this@BotActivity) }, 50)
                        return true
                    }

                    // Both close paths end here: after a back press only the flag is cleared,
                    // otherwise a Home event is logged for the current tab. Either way the tabs
                    // come back, swiping is restored and the field is iconified.
                    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                        if (!isBackPressed) {
                            if (viewPager!!.currentItem == 0) {
                                ActionsUtils.sourceAction(
                                    cliqUser,
                                    "Subscribed bots tab",
                                    "Search",
                                    "Home"
                                )
                            } else if (viewPager!!.currentItem == 1) {
                                ActionsUtils.sourceAction(
                                    cliqUser,
                                    "Unsubscribed bots tab",
                                    "Search",
                                    "Home"
                                )
                            }
                        } else {
                            isBackPressed = false
                        }
                        hideSearchBar()
                        viewPager?.enableSwipeGesture()
                        searchView.isIconified = true
                        return true
                    }
                })
            } catch (e: Exception) {
                Log.e("BotActivity", "Search bar setup failed", e)
            }
            searchToolBar!!.visibility = View.INVISIBLE
            // The arrow closes search through hideSearchBar, the same routine used on back press.
            searchToolBar!!.setNavigationOnClickListener { onSearchNavigationClick(this, it) }
        }
        initSearchView(false)
    }
    /**
     * Opens search. It expands the item, styles the query field, toggles the soft keyboard in
     * forced mode, shrinks the tab strip to zero height and circle-reveals the search toolbar.
     * Styling failures are caught, so the animations still run.
     */
    private fun showSearchBar() {
        itemSearch?.expandActionView()
        try {
            val searchView = itemSearch?.actionView as SearchView?
            searchView!!.maxWidth = DeviceConfig.getDeviceWidth()
            val txtSearch = searchView.findViewById<EditText>(R.id.search_src_text)
            txtSearch.setTextColor(
                ViewUtil.getAttributeColor(
                    this,
                    R.attr.chat_titletextview
                )
            )
            searchView.findViewById<View>(R.id.search_plate).setBackgroundColor(
                ViewUtil.getAttributeColor(
                    this,
                    R.attr.chat_drawable_toolbar_fill
                )
            )
            ViewUtil.setTypeFace(cliqUser, searchToolBar)
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        // Re-measured at its current width to get the natural height that the collapse starts
        // from.
        tabLayout!!.measure(
            View.MeasureSpec.makeMeasureSpec(tabLayout!!.width, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val targetHeight = tabLayout!!.measuredHeight
        val a: Animation = object : Animation() {
            // Height falls linearly to zero. With a measured height of 144 px, interpolatedTime
            // 0.25 gives 144 × 0.75 = 108 px.
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                val lp = tabLayout?.layoutParams
                lp?.height = (targetHeight * (1 - interpolatedTime)).toInt()
                tabLayout?.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        a.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // GONE is set only after the animation ends, so the strip stays laid out while it
                // shrinks.
                tabLayout!!.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        a.duration = 200
        tabLayout?.startAnimation(a)
        // posFromRight is 0 here, so the reveal centre is offset only by the overflow button
        // width.
        circleReveal(R.id.searchtoolbar, 0, true, true)
    }

    /**
     * Undoes showSearchBar. The tab strip grows back from zero to its measured height, the search
     * toolbar shrinks away, and the query is cleared.
     */
    fun hideSearchBar() {
        // Measured against the device width instead of its own width, because after showSearchBar
        // the strip is GONE and may report a width of 0.
        tabLayout?.measure(
            View.MeasureSpec.makeMeasureSpec(DeviceConfig.getDeviceWidth(), View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val targetHeight = tabLayout?.measuredHeight
        // Null only when tabLayout is null; then nothing is animated and the query is left as it
        // is.
        if (targetHeight != null) {
            val lp = tabLayout?.layoutParams
            // Height is zeroed before the strip is made visible, so it does not flash at full
            // height before growing.
            lp?.height = 0
            val a: Animation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    val lp = tabLayout?.layoutParams
                    // Height grows linearly. With a target of 144 px, interpolatedTime 0.5 gives
                    // 72 px.
                    lp?.height = (targetHeight * interpolatedTime).toInt()
                    tabLayout?.requestLayout()
                }

                override fun willChangeBounds(): Boolean {
                    return true
                }
            }
            a.duration = 200
            tabLayout?.visibility = View.VISIBLE
            tabLayout?.startAnimation(a)
            circleReveal(R.id.searchtoolbar, 0, true, false)
            // Clearing the text, when it was not already empty, passes "" through the query
            // listener from initSearchView, so the current page's fragment is queried with empty
            // text.
            val searchView = itemSearch!!.actionView as SearchView?
            searchView!!.setQuery("", true)
        }
    }

    /**
     * Plays a circular reveal or hide on a view. The centre is on the vertical midline at x equal
     * to the view width minus button offsets, and the radius runs between 0 and that same x.
     */
    fun circleReveal(
        viewID: Int,
        posFromRight: Int,
        containsOverflow: Boolean,
        isShow: Boolean
    ) {
        val view = findViewById<View>(viewID)
        var width = view.width
        // Each position from the right moves the centre left by one button width less half a
        // button. With a 1080 px view and a 48 px button, posFromRight 1 gives 1080 − (48 − 24) =
        // 1056.
        if (posFromRight > 0) width -= (posFromRight * resources
            .getDimensionPixelSize(R.dimen.abc_action_button_min_width_material)
                - resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2)
        if (containsOverflow) width -= resources
            .getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material)
        val cy = view.height / 2
        // Because the end radius equals the centre's x offset, the circle reaches the left edge
        // exactly but can leave top-left corners uncovered on tall views.
        val anim: Animator = if (isShow) ViewAnimationUtils.createCircularReveal(
            view,
            width,
            cy,
            0f,
            width.toFloat()
        ) else ViewAnimationUtils.createCircularReveal(
            view,
            width,
            cy,
            width.toFloat(),
            0f
        )
        anim.duration = 220.toLong()
        anim.addListener(object : AnimatorListenerAdapter() {
            // After a hide the view is made INVISIBLE rather than GONE, so it keeps its size for
            // the next reveal. After a show the hint colour is applied again.
            override fun onAnimationEnd(animation: Animator) {
                if (!isShow) {
                    super.onAnimationEnd(animation)
                    view.visibility = View.INVISIBLE
                } else txtSearch!!.setHintTextColor(ViewUtil.getAttributeColor(this@BotActivity, R.attr.toolbar_searchview_hint))
            }
        })
        // A show must make the view visible before starting, or the reveal would animate an
        // invisible view.
        if (isShow) view.visibility = View.VISIBLE
        anim.start()
    }

    /**
     * Wires the query listener and styles the close button and text field of the search item's
     * SearchView. isAgain also clears any typed text.
     */
    fun initSearchView(isAgain: Boolean) {
        val searchView = searchMenu!!.findItem(R.id.action_filter_search).actionView as SearchView?
        searchView!!.isSubmitButtonEnabled = false
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to SearchView's default handling. Filtering happens
            // only on text change.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Every change is forwarded to the fragment of whichever page is current at that
                // moment.
                if (viewPager!!.adapter is BotViewPagerAdapter) {
                    val fragment =
                        (viewPager!!.adapter as BotViewPagerAdapter?)!!.getItem(viewPager!!.currentItem) as BotFragment
                    fragment.queryData(newText)
                }
                return true
            }
        })
        val closeImage = searchView.findViewById<ImageView>(R.id.search_close_btn)
        closeImage.setImageResource(R.drawable.vector_close)
        AdapterUiHelper.tintImageWithAppColor(cliqUser, R.drawable.vector_close, closeImage)
        closeImage.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        txtSearch = searchView.findViewById(R.id.search_src_text)
        txtSearch?.setHintTextColor(
            ViewUtil.getAttributeColor(
                this@BotActivity,
                R.attr.toolbar_searchview_hint
            )
        )
        txtSearch?.setTextColor(
            ViewUtil.getAttributeColor(
                this@BotActivity,
                R.attr.chat_titletextview
            )
        )
        txtSearch?.hint = this.resources.getString(R.string.chat_search_botactivity_placeholder)
        ViewUtil.setCursorColor(txtSearch, Color.parseColor(ColorConstants.getAppColor(cliqUser)))

        if (isAgain) txtSearch?.setText("")
    }

    /**
     * Order matters: ColorStateList takes the first matching state set, and the empty set matches
     * every state, so the selected entry must come first.
     */
    fun makeSelector(): ColorStateList {
        val states = arrayOfNulls<IntArray>(2)
        states[0] = intArrayOf(android.R.attr.state_selected)
        states[1] = intArrayOf()
        return ColorStateList(
            states, intArrayOf(
                ViewUtil.getAttributeColor(this, R.attr.chat_selector_select),
                ViewUtil.getAttributeColor(this, R.attr.chat_selector_unselect)
            )
        )
    }

    /**
     * Rebuilt on every call: the menu is cleared before inflating, so repeated calls do not
     * duplicate items. The action bar is configured with an up button and the bots title.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menu.clear()
            menuInflater.inflate(R.menu.common_menu_search, menu)
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(true)
                actionBar.setDisplayUseLogoEnabled(false)
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowCustomEnabled(false)
                actionBar.subtitle = null
                actionBar.setTitle(R.string.chat_title_activity_bots)
            }
            setNetworkStatus()
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home logs a Back-to-Home event and closes the screen. The chat search item opens the
        // search bar instead of a new screen.
        return when (item.itemId) {
            android.R.id.home -> {
                ActionsUtils.sourceAction(cliqUser, "Bots", "mainAction", "Home")
                finish()
                true
            }

            R.id.action_chat_search -> {
                showSearchBar()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }


    /**
     * While the search toolbar is visible, back closes search instead of leaving. The flag is set
     * first so the collapse listener, if it runs, does not log a second Home event.
     */
    override fun onBackPressed() {
        if (searchToolBar != null && searchToolBar!!.visibility == View.VISIBLE) {
            isBackPressed = true
            if (viewPager!!.currentItem == 0) {
                ActionsUtils.sourceAction(cliqUser, "Subscribed bots tab", "Search", "Back")
            } else if (viewPager!!.currentItem == 1) {
                ActionsUtils.sourceAction(cliqUser, "Unsubscribed bots tab", "Search", "Back")
            }
            hideSearchBar()
            try {
                viewPager?.enableSwipeGesture()
                val searchView = itemSearch!!.actionView as SearchView?
                searchView!!.isIconified = true
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        } else {
            ActionsUtils.sourceAction(cliqUser, "Bots", "mainAction", "Back")
            super.onBackPressed()
        }
    }

    /**
     * Only re-enables the home button and resets the title; despite its name, no network state is
     * read here.
     */
    fun setNetworkStatus() {
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setTitle(R.string.chat_title_activity_bots)
        }
    }

    /**
     * Unregisters the two receivers registered in onCreate so the LocalBroadcastManager singleton
     * holds no reference to this finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (popUpReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(popUpReceiver!!)
        }
        if (actionsReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(actionsReceiver!!)
        }
    }

    /**
     * Colours the tabs and toolbars for the user's theme, installs the custom tab title views and
     * recolours the search close icon. isrecreate additionally restarts the activity. Any failure
     * stops the remaining steps silently.
     */
    override fun refreshTheme(isrecreate: Boolean) {
        try {
            // In the dark theme the strip uses a fixed dark colour with an app-coloured indicator.
            // In the light theme the strip takes the app colour, so the indicator switches to
            // white to stay visible.
            if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
                tabLayout!!.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.chat_toolbar_bluedark
                    )
                )
                tabLayout!!.setSelectedTabIndicatorColor(
                    Color.parseColor(
                        ColorConstants.getAppColor(
                            cliqUser
                        )
                    )
                )
            } else {
                tabLayout!!.setBackgroundColor(
                    Color.parseColor(
                        ColorConstants.getAppColor(
                            cliqUser
                        )
                    )
                )
                tabLayout!!.setSelectedTabIndicatorColor(Color.WHITE)
            }
            toolBar!!.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
            ViewUtil.setTypeFace(cliqUser, toolBar)

            ViewUtil.setToolbarStyle(cliqUser, this, searchToolBar)
            // Both tabs get the same custom title view, with text coloured by makeSelector so the
            // selected tab's title uses the select colour.
            tabLayout!!.getTabAt(1)!!.setCustomView(R.layout.bottabview)
            (tabLayout!!.getTabAt(1)!!.customView!!.findViewById<View>(R.id.bottabtitle) as TextView).setTextColor(
                makeSelector()
            )
            (tabLayout!!.getTabAt(1)!!.customView!!.findViewById<View>(R.id.bottabtitle) as TextView).text =
                resources.getString(R.string.chat_bot_allbot_tabname)
            tabLayout!!.getTabAt(0)!!.setCustomView(R.layout.bottabview)
            (tabLayout!!.getTabAt(0)!!.customView!!.findViewById<View>(R.id.bottabtitle) as TextView).setTextColor(
                makeSelector()
            )
            (tabLayout!!.getTabAt(0)!!.customView!!.findViewById<View>(R.id.bottabtitle) as TextView).text =
                resources.getString(R.string.chat_bot_subscribedbot_tabname)
            val searchView = itemSearch!!.actionView as SearchView?
            val closeImage = searchView!!.findViewById<ImageView>(R.id.search_close_btn)
            val drawable =
                AppCompatResources.getDrawable(this, R.drawable.close_white)
            // The white close icon is kept in the dark theme and tinted with the app colour in the
            // light theme.
            if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
                closeImage.setImageDrawable(drawable)
            } else {
                closeImage.setImageDrawable(
                    ViewUtil.changeDrawableColor(
                        drawable,
                        Color.parseColor(ColorConstants.getAppColor(cliqUser))
                    )
                )
            }
            if (isrecreate) {
                recreate()
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    companion object {
        /** Posted after the search expands: recolours the search toolbar. */
        @JvmStatic
        fun changeToolbarColorOnExpand(activity: BotActivity) {
            ViewUtil.changeToolbarBackColor(activity.cliqUser, activity.searchToolBar)
        }

        /** Back arrow of the search bar: closes the search. */
        @JvmStatic
        fun onSearchNavigationClick(activity: BotActivity, view: View?) {
            activity.hideSearchBar()
        }
    }
}
