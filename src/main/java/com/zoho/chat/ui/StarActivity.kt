/*
 * Shows starred messages in a tabbed pager: an "All" page plus one page per entry of
 * ChatServiceUtil.STAR_NAMES, each a StarMessageFragment that gets the user's zuid and a star type
 * index as arguments. A second toolbar holds a SearchView. Opening it reveals that toolbar,
 * shrinks the tab strip away, stops swiping, and sends each query change to the fragment on the
 * current page. Closing reverses this and calls queryData(null). The isBackPressed flag lets a
 * back-key close and a toolbar close log different ActionsUtils events, and colors for the
 * toolbars, tabs and search widgets come from ColorConstants for cliqUser.
 */
package com.zoho.chat.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.chatactions.StarMessageFragment
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ktx.circleReveal
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

/**
 * Activity hosting the starred-message pages and the search mode that filters the page currently
 * shown.
 */
class StarActivity : BaseThemeActivity() {

    /**
     * Kept as CustomViewPager rather than ViewPager because search mode calls its
     * disableSwipeGesture/enableSwipeGesture, so the filtered page cannot be swiped away.
     */
    private var viewPager: CustomViewPager? = null
    private var searchMenu: Menu? = null
    private var itemSearch: MenuItem? = null
    private var viewPagerAdapter: ViewPagerAdapter? = null
    /**
     * Delays the search toolbar recolor by 50 ms after the action view expands, so it runs after
     * the expansion has been handled.
     */
    private val mHandler = Handler()
    /**
     * Set by onBackPressed before it collapses the search, read in onMenuItemActionCollapse to
     * skip the "Home" event, and cleared again in hideSearchBar, so each close logs exactly one of
     * "Back" or "Home".
     */
    var isBackPressed = false
    private var tabLayout: TabLayout? = null
    private var toolBar: Toolbar? = null
    private var searchToolbar: Toolbar? = null
    private var txtSearch: EditText? = null
    /**
     * Resolved from the "currentuser" intent extra and passed to every color, font and analytics
     * helper here.
     */
    var cliqUser : CliqUser? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.starlayout)
        toolBar = findViewById(R.id.tool_bar)
        // Must be resolved before setupViewPager, because each fragment's arguments read
        // cliqUser!!.zuid.
        cliqUser = CommonUtil.getCurrentUser(this,intent.getStringExtra("currentuser"))
        viewPager = findViewById(R.id.viewpager)
        // The adapter is attached before setupWithViewPager, so the TabLayout builds its tabs from
        // the adapter's page titles.
        setupViewPager(viewPager)
        tabLayout = findViewById(R.id.tabs)
        tabLayout?.setupWithViewPager(viewPager)
        toolBar?.setBackgroundColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        setSupportActionBar(toolBar)
        window?.let {
            AdapterUiHelper.setStatusBarDarkAppColor(cliqUser, it)
        }
        val ttTitle = ViewUtil.getTitleView(toolBar)
        if (ttTitle != null) {
            ViewUtil.setFont(cliqUser, ttTitle, FontUtil.getTypeface("Roboto-Medium"))
        }
        val tSubtitle = ViewUtil.getSubTitleView(toolBar)
        if (tSubtitle != null) {
            ViewUtil.setFont(cliqUser, tSubtitle, FontUtil.getTypeface("Roboto-Regular"))
        }
        // Only tab 0 gets its custom title view here; refreshTheme below fills tabs
        // 1..STAR_NAMES.size.
        val tabOne = LayoutInflater.from(this).inflate(R.layout.basetabview, null).findViewById<FontTextView>(R.id.mytabtitle)
        tabOne.setTextColor(makeSelector())
        tabOne.text = getString(R.string.chat_star_all)
        tabLayout?.getTabAt(0)?.customView = tabOne
        // Runs before refreshTheme because refreshTheme reads itemSearch!!, which initSearchBar
        // assigns.
        initSearchBar()
        refreshTheme(false)
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // STAR_TYPES is indexed by page position, so it needs at least 1 + STAR_NAMES.size
            // entries; the same lookup is used in the search and back events.
            override fun onPageSelected(position: Int) {
                ActionsUtils.sourceMainAction(cliqUser,"Starred messages",ActionsUtils.STAR_TYPES[position])
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * Builds the pages in order. Page 0 gets startype 0, and page i gets startype i and title
     * STAR_NAMES[i - 1]. With three names, pages 0..3 carry startypes 0..3.
     */
    private fun setupViewPager(viewPager: ViewPager?) {
        viewPagerAdapter =
            ViewPagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        val allFragment = StarMessageFragment()
        val args = Bundle()
        args.putString("currentuser",cliqUser!!.zuid)
        args.putInt("startype", 0)
        allFragment.arguments = args
        viewPagerAdapter!!.addFrag(allFragment, "All")
        for (i in 1..ChatServiceUtil.STAR_NAMES.size) {
            val fragment = StarMessageFragment()
            val args = Bundle()
            args.putInt("startype", i)
            args.putString("currentuser",cliqUser!!.zuid)
            fragment.arguments = args
            viewPagerAdapter?.addFrag(fragment, getString(ChatServiceUtil.STAR_NAMES[i - 1]))
        }
        viewPager?.adapter = viewPagerAdapter
        // Keeps one page on each side of the current one alive.
        viewPager?.offscreenPageLimit = 1
    }

    /**
     * Holds the fragments and titles in two parallel lists that addFrag keeps the same length, so
     * getCount and getPageTitle agree for every position.
     */
    internal inner class ViewPagerAdapter(manager: FragmentManager?, behavior: Int) : FragmentStatePagerAdapter(manager!!, behavior) {
        private val mFragmentList = mutableListOf<Fragment>()
        private val mFragmentTitleList = mutableListOf<String>()
        fun addFrag(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        /**
         * FragmentStatePagerAdapter can hand back a fragment restored from saved state instead of
         * the one from getItem. Storing the returned instance means getItem(position) later yields
         * the fragment that is really attached, which the search code casts and calls queryData
         * on.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            mFragmentList[position] = fragment
            return fragment
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }
    }

    /**
     * Sets up the separate search toolbar: its menu, navigation click, collapse icon, and the
     * expand/collapse handling of its search item.
     */
    private fun initSearchBar() {
        searchToolbar = findViewById<Toolbar>(R.id.searchtoolbar)
        if (searchToolbar != null) {
            // The search menu is inflated into searchToolbar, not the action bar, so
            // action_filter_search is looked up through searchMenu.
            searchToolbar?.inflateMenu(R.menu.menu_search)
            searchMenu = searchToolbar!!.menu
            searchToolbar?.setNavigationOnClickListener { onSearchNavigationClick(this, it) }
            try {
                // Swaps Toolbar's private collapse icon for an app-colored back arrow via
                // reflection. Any exception here is logged and the search item setup below still
                // runs.
                try {
                    val f = Toolbar::class.java.getDeclaredField("mCollapseIcon")
                    f.isAccessible = true
                    var mCollapseIcon: Drawable? = null
                    mCollapseIcon = ViewUtil.changeDrawableColor(R.drawable.ic_arrow_back, Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                    f[searchToolbar] = mCollapseIcon
                } catch (e: Exception) {
                    Log.e("StarActivity", Log.getStackTraceString(e))
                }
                itemSearch = searchMenu?.findItem(R.id.action_filter_search)
                // A non-null cast; if the item has no SearchView the exception lands in the outer
                // catch, and the listener below is not set.
                val searchView = itemSearch?.actionView as SearchView
                searchView.maxWidth = DeviceConfig.getDeviceWidth()
                itemSearch?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                        // Opens the text field as soon as the item expands, instead of leaving the
                        // view in its icon state.
                        searchView.isIconified = false
                        viewPager?.disableSwipeGesture()
                        mHandler.postDelayed({ changeToolbarBackColor(this@StarActivity) }, 50)
                        return true
                    }

                    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                        // When the collapse came from onBackPressed, the "Back" event has already
                        // been logged there, so "Home" is logged only for other collapses.
                        if(!isBackPressed) {
                            ActionsUtils.sourceTypeAction(cliqUser,"Starred messages", "Search","Home",ActionsUtils.STAR_TYPES[viewPager!!.currentItem])
                        }
                        hideSearchBar()
                        viewPager?.enableSwipeGesture()
                        searchView.isIconified = true
                        return true
                    }
                })
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
            // Starts hidden; onBackPressed only treats search as open while this toolbar is
            // VISIBLE.
            searchToolbar?.visibility = View.INVISIBLE
        }
        // Relies on searchMenu assigned above, since initSearchView reads searchMenu!!.
        initSearchView(false)
    }

    /**
     * Clears the menu first so rebuilding the options menu does not stack a second copy of
     * common_menu_search.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.clear()
        menuInflater.inflate(R.menu.common_menu_search, menu)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.subtitle = null
            actionBar.setDisplayUseLogoEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        // Enables the home button and sets the starred-messages title on the action bar.
        setNetworkStatus()
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home logs the exit and finishes. The search action logs with the current page's star type
     * and opens search mode.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                ActionsUtils.sourceAction(cliqUser,"Starred messages","mainAction","Home")
                finish()
                return true
            }
            R.id.action_chat_search -> {
                ActionsUtils.sourceTypeMainAction(cliqUser,"Starred messages", "Search",ActionsUtils.STAR_TYPES[viewPager!!.currentItem])
                showSearchBar()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun setNetworkStatus() {
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setTitle(R.string.chat_starred_title)
        }
    }

    /**
     * Opens search mode: reveals the search toolbar, expands the search item, styles the
     * SearchView and forces the keyboard up, then collapses the tab strip over 200 ms.
     */
    private fun showSearchBar() {
        if (searchToolbar != null) {
            searchToolbar!!.circleReveal(1, true, true)
        }
        itemSearch?.expandActionView()
        // Styling and keyboard failures are caught and dropped, so the tab collapse below still
        // runs.
        try {
            val searchView = (itemSearch?.actionView as SearchView)
            searchView.maxWidth = DeviceConfig.getDeviceWidth()
            var textView = searchView.findViewById<EditText>(R.id.search_src_text) as EditText
            textView.setTextColor(this.attributeColor(R.attr.chat_titletextview))
            var searchplate = searchView.findViewById<View>(R.id.search_plate)
            searchplate.setBackgroundColor(this.attributeColor(R.attr.chat_drawable_toolbar_fill))
            ViewUtil.setTypeFace(cliqUser,searchToolbar)
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        // Measures the tab strip at most its current width and with unbounded height, to get its
        // natural height as the start of the shrink.
        tabLayout?.measure(View.MeasureSpec.makeMeasureSpec(tabLayout!!.width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val targetHeight: Int = tabLayout!!.measuredHeight
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // Height falls linearly to zero. A 48 px strip is 24 px at interpolatedTime 0.5
                // and 0 at 1.
                tabLayout!!.layoutParams.height = (targetHeight * (1 - interpolatedTime)).toInt()
                tabLayout!!.requestLayout()
            }

            // Returning true tells the framework this animation resizes the view, so layout
            // follows each frame.
            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                // After reaching zero height the strip is set GONE, so it no longer takes part in
                // layout; hideSearchBar makes it VISIBLE again.
                tabLayout!!.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

        })
        animation.duration = 200
        tabLayout?.startAnimation(animation)
    }

    /**
     * Closes search mode: grows the tab strip back, hides the search toolbar, and clears the
     * current page's filter.
     */
    private fun hideSearchBar() {
        if (isBackPressed) {
            isBackPressed = false
        }
        // Measures against the device width, because the strip is GONE at this point and its own
        // width cannot be used.
        tabLayout!!.measure(View.MeasureSpec.makeMeasureSpec(DeviceConfig.getDeviceWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val targetHeight = tabLayout!!.measuredHeight

        // Height is set to 0 before it is made VISIBLE, so the strip does not appear at full size
        // before the grow animation starts.
        tabLayout!!.layoutParams.height = 0
        tabLayout!!.visibility = View.VISIBLE
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // Mirror of the shrink. A 48 px target is 24 px at interpolatedTime 0.5 and 48 px
                // at 1.
                tabLayout!!.layoutParams.height = (targetHeight * interpolatedTime).toInt()
                tabLayout!!.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        animation.duration = 200
        tabLayout!!.startAnimation(animation)
        if (searchToolbar != null) {
            searchToolbar!!.circleReveal(1, true, false)
        }
        // Passing null to queryData on the current page's fragment drops the search filter when
        // search mode ends.
        if (viewPager!!.adapter is ViewPagerAdapter) {
            (((viewPager!!.adapter) as ViewPagerAdapter).getItem(viewPager!!.currentItem) as StarMessageFragment).queryData(null)
        }
    }

    /**
     * Wires the SearchView's text handling and look. With isAgain true it also empties the field,
     * which fires onQueryTextChange with an empty string.
     */
    fun initSearchView(isAgain : Boolean) {
        val mSearchView = searchMenu!!.findItem(R.id.action_filter_search).actionView as SearchView
        mSearchView.isSubmitButtonEnabled = false
        mSearchView.setOnQueryTextListener(object  : SearchView.OnQueryTextListener{
            // Returning false leaves submit handling to the SearchView. Results are already
            // updated on every text change.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Each keystroke is sent to the fragment of the page on screen only. getItem returns
            // the instance recorded by instantiateItem.
            override fun onQueryTextChange(newText: String): Boolean {
                if(viewPager!!.adapter is ViewPagerAdapter) {
                    (((viewPager!!.adapter) as ViewPagerAdapter).getItem(viewPager!!.currentItem) as StarMessageFragment).queryData(newText)
                }
                return true
            }

        })
        val closeButton = mSearchView.findViewById(R.id.search_close_btn) as ImageView
        closeButton.setImageResource(R.drawable.vector_close)
        AdapterUiHelper.tintImageWithAppColor(cliqUser,R.drawable.vector_close,closeButton)
        closeButton?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        txtSearch = mSearchView.findViewById(R.id.search_src_text) as EditText
        txtSearch?.setHintTextColor(attributeColor(R.attr.toolbar_searchview_hint))
        txtSearch?.setTextColor(attributeColor(R.attr.chat_titletextview))
        txtSearch?.hint = resources.getString(R.string.chat_search_staractivity_placeholder)
        ViewUtil.setCursorColor(txtSearch,Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        if(isAgain) {
            txtSearch?.setText("")
        }
    }

    /**
     * While search is open, back closes it instead of the activity. If the item is expanded,
     * collapsing it runs onMenuItemActionCollapse, which calls hideSearchBar. Otherwise
     * hideSearchBar is called directly.
     */
    override fun onBackPressed() {
        if (searchToolbar != null && searchToolbar!!.visibility == View.VISIBLE) {
            // Set before collapseActionView, because the collapse listener reads it synchronously
            // to skip the "Home" event.
            isBackPressed = true
            ActionsUtils.sourceTypeAction(cliqUser,"Starred messages", "Search","Back",ActionsUtils.STAR_TYPES[viewPager!!.currentItem])
            if (itemSearch?.isActionViewExpanded == true) itemSearch?.collapseActionView() else hideSearchBar()
        } else {
            ActionsUtils.sourceAction(cliqUser,"Starred messages","mainAction","Back")
            super.onBackPressed()
        }
    }

    /**
     * Applies theme colors. A dark theme gets a dark tab background with an app-color indicator; a
     * light theme gets an app-color background with a white indicator. It also rebuilds the titles
     * of tabs 1..STAR_NAMES.size and tints the search close icon. All of this is in one try, so
     * one failure skips the remaining steps.
     */
    override fun refreshTheme(isrecreate: Boolean) {
        try {
            if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
                tabLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.chat_toolbar_bluedark))
                tabLayout?.setSelectedTabIndicatorColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
            } else {
                tabLayout?.setBackgroundColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                tabLayout?.setSelectedTabIndicatorColor(Color.WHITE)
            }
            toolBar?.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
            ViewUtil.setTypeFace(cliqUser,toolBar)
            ViewUtil.setToolbarStyle(cliqUser,this,searchToolbar)
            // Tab 0 ("All") is not rebuilt here; its custom view is set in onCreate.
            for (i in 1..ChatServiceUtil.STAR_NAMES.size) {
                val tabOne = LayoutInflater.from(this).inflate(R.layout.basetabview, null).findViewById<FontTextView>(R.id.mytabtitle)
                tabOne.setTextColor(makeSelector())
                tabOne.text = getString(ChatServiceUtil.STAR_NAMES[i - 1])
                tabLayout?.getTabAt(i)?.customView = tabOne
            }
            val closeButtonImg = (itemSearch!!.actionView as SearchView).findViewById<ImageView>(R.id.search_close_btn)
            val closeImgWhite = AppCompatResources.getDrawable(this,R.drawable.close_white)
            // In a dark theme the white close icon is used as is; in a light theme it is recolored
            // to the app color.
            if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
                closeButtonImg.setImageDrawable(closeImgWhite)
            } else {
                closeButtonImg.setImageDrawable(ViewUtil.changeDrawableColor(closeImgWhite,Color.parseColor(ColorConstants.getAppColor(cliqUser))))
            }
            // recreate() is the last step, after the colors have been applied.
            if (isrecreate) {
                recreate()
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Tab title colors: the selected tab uses chat_selector_select and every other tab uses
     * chat_selector_unselect.
     */
    fun makeSelector(): ColorStateList {
        val states = arrayOf(
                intArrayOf(android.R.attr.state_selected),  //Color for the selected state

                //You can add other states here like 'focused', 'enabled' and so on
                intArrayOf() //This list of states is for the default color (when no state are enabled)
        )
        // Colors follow the order of states. ColorStateList picks the first state set the view
        // matches, so the empty default entry must come last.
        val colors = intArrayOf(attributeColor(R.attr.chat_selector_select), attributeColor(R.attr.chat_selector_unselect))
        return ColorStateList(states, colors)
    }

    companion object {
        /** Posted after the search expands: recolours the search toolbar. */
        @JvmStatic
        fun changeToolbarBackColor(activity: StarActivity) {
            ViewUtil.changeToolbarBackColor(activity.cliqUser, activity.searchToolbar)
        }

        /** Back arrow of the search toolbar: hides it with the reveal animation. */
        @JvmStatic
        fun onSearchNavigationClick(activity: StarActivity, view: View?) {
            // Without a search toolbar the navigation click does nothing.
            if (activity.searchToolbar != null) {
                activity.searchToolbar!!.circleReveal(1, false, false)
            }
        }
    }
}
