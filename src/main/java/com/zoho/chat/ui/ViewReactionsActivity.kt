/*
 * Shows the reactions on one message as swipeable tabs: an "All" tab, then one tab for each
 * reaction code read from a local cursor, each page a ReactionsListFragment given the user id,
 * type, message id and optional chat id. onCreate reads the intent extras, builds the tabs from
 * locally stored counts and sets up a search toolbar. It then runs a GetReactionTask, and on
 * success stores the fetched reactions, reads the total again and rebuilds the pager on the UI
 * thread. Opening search collapses the tab strip and hides it, closing search grows it back, and
 * each query change is sent to the current page's fragment through queryData. initSearchBar must
 * run before refreshTheme and before any search use, because both read the search menu and item it
 * sets.
 */
package com.zoho.chat.ui

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.Transformation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ktx.circleReveal
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.tasks.GetReactionTask
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.ReactionsUtils
import com.zoho.cliq.chatclient.utils.chat.SyncMessagesUtil
import com.zoho.cliq.chatclient.utils.parser.SmileyParser
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable

class ViewReactionsActivity : BaseThemeActivity() {
    private var context: Activity? = null
    private var cliqUser: CliqUser? = null
    private var toolBar: Toolbar? = null
    private var tooBarTitle: TitleTextView? = null
    private var viewPagerAdapter: ViewPagerAdapter? = null
    private var viewPager: CustomViewPager? = null
    private var tabLayout: TabLayout? = null
    private var msguid: String? = null
    private var chid: String? = null
    /**
     * Reaction total from ReactionsUtils for msguid, shown in the "All" tab label; read in
     * onCreate and read again after the network refresh.
     */
    private var totalReactions = 0
    private var searchToolBar: Toolbar? = null
    private var searchMenu: Menu? = null
    private var itemSearch: MenuItem? = null
    /**
     * Set to true by onBackPressed just before it collapses the search toolbar, and reset to false
     * at the start of hideSearchBar.
     */
    private var isBackPressed = false
    var txtSearch: EditText? = null


    /**
     * Grows the tab strip back to its natural height over 200 ms, hides the search toolbar with
     * the reveal call, and clears the current page's filter by passing null to queryData.
     */
    fun hideSearchBar() {
        if (isBackPressed) {
            isBackPressed = false

        }
        // Measures with an unspecified height, so measuredHeight is the strip's full natural
        // height and not the 0 that showSearchBar left in its layout params.
        tabLayout?.measure(View.MeasureSpec.makeMeasureSpec(DeviceConfig.getDeviceWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val targetHeight = tabLayout?.measuredHeight ?: 0

        // Starts from 0 so the strip grows from nothing instead of jumping to full height on the
        // first frame.
        tabLayout?.layoutParams?.height = 0
        val animation: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, trans: Transformation) {
                // Height scales with animation progress, e.g. a 48 px target at interpolatedTime
                // 0.5 gives 24 px, reaching 48 px at 1.0.
                tabLayout?.layoutParams?.height = (targetHeight * interpolatedTime).toInt()
                tabLayout?.requestLayout()
            }

            // Returning true tells the animation framework that this animation changes the view's
            // layout bounds.
            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        animation.duration = 200
        // Must be made visible again because showSearchBar's animation end sets the strip to GONE.
        tabLayout?.visibility = View.VISIBLE
        tabLayout?.startAnimation(animation)
        searchToolBar?.circleReveal(1, false, false)
        if (viewPager?.adapter is ViewPagerAdapter) {
            val viewPage = viewPager!!.adapter as ViewPagerAdapter
            // instantiateItem returns the fragment already attached at that position, or creates
            // one through getItem; the cast holds because setupViewPager only adds
            // ReactionsListFragment pages.
            val rlf = viewPage.instantiateItem(viewPager!!, viewPager!!.currentItem) as ReactionsListFragment
            rlf.queryData(null)
        }
    }

    /**
     * Created with no argument, so it posts to the looper of the thread that builds the activity;
     * used for the delayed toolbar recolour when search expands.
     */
    private val handler = Handler()
    /**
     * Inflates the search menu into the separate search toolbar, wires its back arrow and the
     * expand/collapse behaviour of the search item, then leaves the toolbar invisible until
     * showSearchBar reveals it.
     */
    private fun initSearchBar() {
        searchToolBar = findViewById(R.id.searchtoolbar)
        if (searchToolBar != null) {
            searchToolBar!!.inflateMenu(R.menu.menu_search)
            searchMenu = searchToolBar!!.menu
            // Back arrow on the search toolbar hides it through the companion's revealSearchBar.
            searchToolBar!!.setNavigationOnClickListener { revealSearchBar(this, it) }

            // If this field lookup throws, the error is logged and the search item, its width and
            // its expand/collapse listener are still set.
            try {
                try {
                    // Sets the tinted collapse icon of the search toolbar through reflection
                    val toolbarClass = Toolbar::class.java
                    val navIcon = toolbarClass.getDeclaredField("mCollapseIcon")
                    navIcon.isAccessible = true
                    var drawable: Drawable? = ViewUtil.changeDrawableColor(R.drawable.ic_arrow_back,Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                    navIcon[searchToolBar] = drawable
                } catch (e: Exception) {
                    Log.e("ViewReactionsActivity", Log.getStackTraceString(e))
                }

                // The search item's action view is a SearchView; widening it to the device width
                // lets the expanded field fill the toolbar.
                itemSearch = searchMenu!!.findItem(R.id.action_filter_search)
                val search = itemSearch!!.actionView as SearchView
                search.maxWidth = DeviceConfig.getDeviceWidth()
                itemSearch!!.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                    // Collapsing the search restores the tab strip and clears the filter through
                    // hideSearchBar, and turns page swiping back on.
                    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                        hideSearchBar()
                        viewPager?.enableSwipeGesture()
                        search.isIconified = true
                        return true
                    }

                    // While expanded, swiping is turned off so the page whose fragment receives
                    // the query text stays the current one.
                    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                        search.isIconified = false
                        viewPager?.disableSwipeGesture()
                        // Toolbar colour is applied 50 ms later through the handler, after the
                        // expand has been handled.
                        handler.postDelayed({ ViewUtil.changeToolbarBackColor(cliqUser, searchToolBar) }, 50)
                        return true
                    }
                })
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
            // Stays invisible until showSearchBar reveals it with circleReveal.
            searchToolBar!!.visibility = View.INVISIBLE
        }
       // Runs after the menu is inflated above, since initSearchView reads searchMenu to find the
       // search item.
       initSearchView(false)
    }

    /**
     * Custom tab views collected in the same order as the pages are added, so index i is attached
     * to tab i after setupWithViewPager.
     */
    private var tabTextViews: ArrayList<TextView>? = null
    /**
     * Reaction code from the intent that picks which tab opens first; defaultSelectTabNumber is
     * its page position, and 0 means the "All" tab.
     */
    private var defaultSelectCode: String? = null
    private var defaultSelectTabNumber = 0
    /**
     * Builds a new adapter with the "All" page at position 0, then one page per cursor row in
     * cursor order, adding a styled title view for each page to tabTextViews; the parameter
     * shadows the viewPager field.
     */
    fun setupViewPager(viewPager: ViewPager?) {
        val manager = supportFragmentManager
        viewPagerAdapter = ViewPagerAdapter(manager)
        // With totalReactions 7 the label is "All 7".
        val allReactions = "All " + totalReactions
        val plusTab = LayoutInflater.from(this).inflate(R.layout.basetabview, null)
        val tabText: FontTextView = plusTab.findViewById(R.id.mytabtitle)

        tabText.setTextColor(makeSelector())
        tabText.text = SmileyParser.getInstance().addCustomSizeSmileySpans(tabText,allReactions,ViewUtil.dpToPx(22))
        ViewUtil.setFont(cliqUser, tabText, FontUtil.getTypeface("Roboto-Medium"))
        // The "All" tab ends with the app colour, while the reaction tabs below end with the title
        // text colour attribute.
        tabText?.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        tabText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        tabText?.setPadding(ViewUtil.dpToPx(2),ViewUtil.dpToPx(2),ViewUtil.dpToPx(2),ViewUtil.dpToPx(4))
        tabTextViews?.add(tabText)
        var fragment: Fragment = ReactionsListFragment()
        var bundle = Bundle()
        bundle.putString("currentuser",cliqUser?.getZuid())
        bundle.putString("type","All")
        bundle.putString("msguid",msguid)
        if (chid != null) bundle.putString("chid",chid)
        fragment.arguments = bundle
        viewPagerAdapter?.addFrag(fragment, allReactions)

        // Reaction pages start at position 1 because position 0 is the "All" page.
        var pos = 1
        val cr = ReactionsUtils.getTabs(cliqUser, msguid)
        while(cr.moveToNext()){
            var count = cr.getInt(cr.getColumnIndexOrThrow("count"))
            // RCOUNT wins when it is positive, otherwise count is kept: count 3 with RCOUNT 0
            // shows 3, and count 3 with RCOUNT 5 shows 5.
            var rCount = cr.getInt(cr.getColumnIndexOrThrow("RCOUNT"))
            if(rCount>0)
                count = rCount
            val code = cr.getString(cr.getColumnIndexOrThrow("ZOMOJI_CODE"))
            // A row with code X and count 5 gives the title "X 5".
            val tabTitle =  code+" "+count
            // If several rows match defaultSelectCode, the last match sets the position.
            if(code == defaultSelectCode) defaultSelectTabNumber = pos
            fragment = ReactionsListFragment()
            bundle = Bundle()
            bundle.putString("currentuser",cliqUser?.getZuid())
            bundle.putString("type",code)
            bundle.putString("msguid",msguid)
            if (chid != null) bundle.putString("chid",chid)
            fragment.arguments = bundle
            viewPagerAdapter?.addFrag(fragment, tabTitle)

            val plusTab = LayoutInflater.from(this).inflate(R.layout.basetabview, null)
            val tabText: FontTextView = plusTab.findViewById(R.id.mytabtitle)

            tabText.setTextColor(makeSelector())
            tabText.text = SmileyParser.getInstance().addCustomSizeSmileySpans(tabText,tabTitle,ViewUtil.dpToPx(22))
            ViewUtil.setFont(cliqUser,tabText,FontUtil.getTypeface("Roboto-Medium"))
            tabText.setTextColor(ViewUtil.getAttributeColor(context,R.attr.chat_titletextview))
            tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
            tabText.setPadding(ViewUtil.dpToPx(2),ViewUtil.dpToPx(2),ViewUtil.dpToPx(2),ViewUtil.dpToPx(4))
            tabTextViews?.add(tabText)
            pos++
        }
        cr.close()
        viewPager?.adapter = viewPagerAdapter
        // Keeps up to four pages on each side of the current one alive, so moving between nearby
        // tabs does not rebuild their fragments.
        viewPager?.offscreenPageLimit=4
    }

    /**
     * Reveals the search toolbar, expands the search item, styles its text field and search plate
     * and shows the keyboard, then shrinks the tab strip to zero height over 200 ms and makes it
     * GONE.
     */
    private fun showSearchBar() {
        searchToolBar?.circleReveal(1, false, true)
        itemSearch?.expandActionView()
        try {
            val search = itemSearch!!.getActionView() as SearchView?
            search!!.setMaxWidth(DeviceConfig.getDeviceWidth())
            val editText =
                search.findViewById(androidx.appcompat.R.id.search_src_text) as EditText

            editText.setTextColor(ViewUtil.getAttributeColor(context, R.attr.chat_titletextview))
            val searchPlate =
                search.findViewById(androidx.appcompat.R.id.search_plate) as View
            searchPlate.setBackgroundColor(
                ViewUtil.getAttributeColor(
                    context,
                    R.attr.chat_drawable_toolbar_fill
                )
            )
            ViewUtil.setTypeFace(cliqUser, searchToolBar)
            val imm =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_FORCED asks the input method to show the keyboard for the newly expanded search
            // field.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        } catch (e: java.lang.Exception) {
            Log.getStackTraceString(e)
        }
        // Measures at the current width to get the strip's height before it is shrunk.
        tabLayout!!.measure(View.MeasureSpec.makeMeasureSpec(tabLayout!!.width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val targetHeight = tabLayout!!.measuredHeight
        val animation: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // Height shrinks with progress, e.g. a 48 px target at interpolatedTime 0.25 gives
                // 36 px and reaches 0 at 1.0.
                tabLayout?.layoutParams?.height =
                    ((1 - interpolatedTime) * targetHeight).toInt()
                tabLayout?.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // GONE keeps the zero-height strip from taking any layout space; hideSearchBar
                // makes it visible again.
                tabLayout!!.visibility = View.GONE
            }
        })

        // Set the duration of the animation
        animation.duration = 200
        tabLayout?.startAnimation(animation)

    }

    /**
     * Order matters: the intent extras must be read before totalReactions and setupViewPager,
     * which use msguid, and the tab strip must be linked to the pager before the custom tab views
     * can be attached by index.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_view_reactions)

        toolBar = findViewById(R.id.tool_bar)
        context = this
        cliqUser = CommonUtil.getCurrentUser(this, intent.getStringExtra("currentuser"))
        msguid = intent.getStringExtra("msguid")
        chid = intent.getStringExtra("chid")
        defaultSelectCode = intent.getStringExtra("default_select_code")
        defaultSelectTabNumber = 0
        totalReactions = ReactionsUtils.getTotalReactions(cliqUser, msguid)
        tabTextViews = ArrayList<TextView>()
        tooBarTitle = findViewById(R.id.toolbar_title)
        viewPager = findViewById(R.id.viewpager)
        tabLayout = findViewById(R.id.tabs)

        setupViewPager(viewPager)
        tabLayout?.setupWithViewPager(viewPager)
        // setupWithViewPager creates the tabs from the adapter's page titles, and each one then
        // gets the styled view built for that position.
        tabTextViews!!.forEachIndexed { index, view -> tabLayout?.getTabAt(index)?.setCustomView(view) }

        // Opens on the page found for default_select_code, or on the "All" page when no row
        // matched.
        tabLayout?.getTabAt(defaultSelectTabNumber)?.select()
        viewPager?.setCurrentItem(defaultSelectTabNumber, false)
        toolBar?.setBackgroundColor(ViewUtil.getAttributeColor(context, R.attr.chat_drawable_toolbar_fill))
        setSupportActionBar(toolBar)

        ViewUtil.setFont(cliqUser,tooBarTitle,FontUtil.getTypeface("Roboto-Medium"))
        tooBarTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
        supportActionBar?.apply {
            subtitle = null
            setDisplayUseLogoEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }


        val window: Window = window
        AdapterUiHelper.setStatusBarDarkAppColor(cliqUser,window)
        initSearchBar()
        refreshTheme(false)
        // Fetches the message's reactions from the server; only a response with code OK changes
        // local data or the UI.
        CliqExecutor.execute(GetReactionTask(cliqUser,chid,msguid), object: CliqTask.Listener(){
            override fun completed(cliqUser: CliqUser, response: CliqResponse?) {
                super.completed(cliqUser, response)
                try {
                    if (response != null && response.code == CliqResponse.Code.OK) {
                        // The response body is parsed into a Hashtable, and its "data" entry is
                        // handed to handleReactions to update the stored reactions before the
                        // total is read again.
                        var  restmap= HttpDataWraper.getObject(response.data as String?) as Hashtable<Any,Any>
                        var datahash=restmap.get("data") as Hashtable<Any,Any>?
                        SyncMessagesUtil.handleReactions(cliqUser, datahash, msguid, chid, true)
                        totalReactions = ReactionsUtils.getTotalReactions(cliqUser, msguid)
                        // Pager and tab changes run on the UI thread through runOnUiThread.
                        runOnUiThread {
                            try {
                                if (viewPager!!.adapter is ViewPagerAdapter) {
                                    val viewPage = viewPager!!.adapter as ViewPagerAdapter
                                    // getItem returns the fragment stored at that index in the
                                    // current adapter's list, and it is asked to reload its data.
                                    val rlf = viewPage.getItem(viewPager!!.currentItem) as ReactionsListFragment
                                    rlf.queryData(null)
                                    // Rebuild the tabs with the refreshed reaction counts
                                    viewPager!!.adapter = null
                                    tabTextViews?.clear()
                                    setupViewPager(viewPager)
                                    tabLayout?.setupWithViewPager(viewPager)
                                    tabTextViews!!.forEachIndexed { index, view -> tabLayout?.getTabAt(index)?.setCustomView(view) }
                                    // Goes back to defaultSelectTabNumber as worked out again by
                                    // setupViewPager, not to the page shown before the refresh.
                                    viewPager?.setCurrentItem(defaultSelectTabNumber, false)
                                }
                            } catch (e: Exception) {
                                Log.getStackTraceString(e)
                            }
                        }
                    }
                }catch (e:Exception){
                    Log.getStackTraceString(e)
                }
            }

            // Failure only calls the listener's default handling; the tabs keep the locally stored
            // counts.
            override fun failed(cliqUser: CliqUser, response: CliqResponse) {
                super.failed(cliqUser, response)
            }
        })

    }

    /**
     * Sends every query change to the current page's fragment and styles the close button, hint,
     * text and cursor of the search field; when isAgain is true the field is also cleared.
     */
    fun initSearchView(isAgain: Boolean) {
        val item = searchMenu!!.findItem(R.id.action_filter_search).actionView as SearchView
        item.isSubmitButtonEnabled = false
        item.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit handling to the SearchView itself.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                if (viewPager?.adapter is ViewPagerAdapter) {
                    val viewPage = viewPager!!.adapter as ViewPagerAdapter
                    val rlf = viewPage.instantiateItem(viewPager!!, viewPager!!.currentItem) as ReactionsListFragment
                    rlf.queryData(newText)
                }
                // Returning true marks the text change as handled here.
                return true
            }
        })
        val searchClose = item.findViewById<ImageView>(R.id.search_close_btn)
        searchClose.setImageResource(R.drawable.vector_close)
        AdapterUiHelper.tintImageWithAppColor(cliqUser, R.drawable.vector_close, searchClose)
        searchClose.backgroundTintList = ColorStateList.valueOf(
            Color.parseColor(
                ColorConstants.getAppColor(
                    cliqUser))
        )
        txtSearch = item.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        txtSearch?.setHintTextColor(ViewUtil.getAttributeColor(context,R.attr.toolbar_searchview_hint))
        txtSearch?.setTextColor(ViewUtil.getAttributeColor(context, R.attr.chat_titletextview))
        txtSearch?.setHint(resources.getString(R.string.chat_search_reactions))
        ViewUtil.setCursorColor(txtSearch, Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        if (isAgain) {
            txtSearch?.setText("")
        }
    }

    /**
     * Both the selected state and the default state use the same colour attribute, so selected and
     * unselected tab text share one colour.
     */
    fun makeSelector(): ColorStateList {
        val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())
        val colors = intArrayOf(
            ViewUtil.getAttributeColor(
                context,
                R.attr.chat_selector_select
            ),
            ViewUtil.getAttributeColor(
                context,
                R.attr.chat_selector_select
            )
        )
        return ColorStateList(states, colors)
    }

    /**
     * While the search toolbar is visible, back collapses the search, which calls hideSearchBar
     * through the collapse listener, instead of closing the screen.
     */
    override fun onBackPressed() {
        if (searchToolBar != null && (searchToolBar!!.visibility == View.VISIBLE)) {
            isBackPressed = true
            searchToolBar!!.collapseActionView()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Replaces the menu with the search action and tints its icon white in the dark theme and the
     * app colour otherwise; mutate keeps the tint off other users of the same drawable.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menu.clear()
            menuInflater.inflate(R.menu.common_menu_search, menu)
            val searchItem = menu.findItem(R.id.action_chat_search)
            val drawable = ContextCompat.getDrawable(
                this,
                R.drawable.ic_more_search_white
            )
            if (drawable != null) {
                val wrapDrawable = DrawableCompat.wrap(drawable)
                if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
                    DrawableCompat.setTint(
                        wrapDrawable.mutate(),
                        Color.WHITE
                    )
                } else {
                    DrawableCompat.setTint(
                        wrapDrawable.mutate(),
                        Color.parseColor(ColorConstants.getAppColor(cliqUser))
                    )
                }
                searchItem.icon = wrapDrawable
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home closes the activity, and the search action opens the search toolbar.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            android.R.id.home -> {
                super.finish()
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
     * Applies the theme colours to the toolbar, tab strip, search toolbar and search close icon,
     * then recreates the activity when isrecreate is true.
     */
    override fun refreshTheme(isrecreate: Boolean) {
        try{
            ViewUtil.changeToolbarBackColor(cliqUser, toolBar)
            ViewUtil.setPopupTheme(cliqUser, toolBar)
            if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
                tabLayout?.setSelectedTabIndicatorColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                tabLayout?.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
                toolBar?.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
            }
            else{
                tabLayout?.setSelectedTabIndicatorColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                tabLayout?.setBackgroundColor(ViewUtil.getAttributeColor(context, R.attr.chat_drawable_toolbar_fill))
                toolBar?.setBackgroundColor(ViewUtil.getAttributeColor(context, R.attr.chat_drawable_toolbar_fill))
            }
            toolBar?.setTitleTextColor(ViewUtil.getAttributeColor(context, R.attr.chat_titletextview))
            ViewUtil.setTypeFace(cliqUser, toolBar)
            ViewUtil.setToolbarStyle(cliqUser, context, searchToolBar)
            // Needs itemSearch from initSearchBar; if it is missing, the exception is caught below
            // and the close icon and recreate steps are skipped.
            val search = itemSearch!!.actionView as SearchView
            val searchClose = search.findViewById<ImageView>(R.id.search_close_btn)
            val icon =
                ContextCompat.getDrawable(this, R.drawable.close_white)
            if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
                searchClose.setImageDrawable(icon)
            } else {
                val draw = ViewUtil.changeDrawableColor(
                    icon,
                    Color.parseColor(ColorConstants.getAppColor(cliqUser))
                )
                searchClose.setImageDrawable(draw)
            }
            if (isrecreate) {
                recreate()
            }
        }catch (e:Exception){
            Log.getStackTraceString(e)
        }
    }

    /**
     * Keeps pages and titles in two parallel lists that addFrag grows together, so a position
     * gives the same page in getItem and the same label in getPageTitle.
     */
    inner class ViewPagerAdapter(manager: FragmentManager) :
        FragmentStatePagerAdapter(manager) {
        private val mFragmentList: MutableList<Fragment> = ArrayList()
        private val mFragmentTitleList: MutableList<String?> = ArrayList()
        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        /**
         * Page count is the size of the fragment list; after setupViewPager it is 1 plus the
         * number of cursor rows.
         */
        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFrag(fragment: Fragment, title: String?) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mFragmentTitleList[position]
        }
    }

    companion object {
        /** Back arrow of the search toolbar: hides it with the reveal animation. */
        @JvmStatic
        fun revealSearchBar(activity: ViewReactionsActivity, view: View?) {
            activity.searchToolBar?.circleReveal(1, false, false)
        }
    }
}
