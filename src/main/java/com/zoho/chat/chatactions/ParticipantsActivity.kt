/*
 * Hosts one participant-list fragment, picked by an intent extra, under a toolbar that has a
 * search bar. The search text is passed to that fragment as the user types. onCreate reads the
 * user and title extras and colours the toolbar. It then builds the search bar, and after that it
 * reuses a fragment found by tag or adds a new one. Choosing the search menu item calls
 * showSearchBar, which expands and reveals the search toolbar. hideSearchBar clears the query and
 * hides it again, and a back press closes an open search before leaving. initSearchBar must run
 * before showSearchBar or hideSearchBar, because both depend on searchMenu and itemSearch, which
 * it sets.
 */
package com.zoho.chat.chatactions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.zoho.chat.ParticipantBaseFragment
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.channel.ui.fragments.ChannelAllowedUsersFragment
import com.zoho.chat.channel.ui.fragments.ThreadAllowedFollowersFragment
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.ParticipantsactivityuiBinding
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ktx.circleReveal
import com.zoho.chat.ui.BaseThemeActivity
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil

class ParticipantsActivity : BaseThemeActivity() {
    /**
     * Inflated in onCreate; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var _binding: ParticipantsactivityuiBinding
    /**
     * Set by initSearchBar from the inflated search menu; showSearchBar expands it.
     */
    var itemSearch: MenuItem? = null
    /**
     * hideSearchBar asserts this is non-null, so it only works after initSearchBar has run.
     */
    var searchMenu: Menu? = null
    var txtSearch: EditText? = null
    /**
     * Either restored from the fragment manager by tag or newly created in onCreate; the null-safe
     * calls make search events no-ops while it is null.
     */
    var fragment : ParticipantBaseFragment? = null
    private var isSearchBarOpen = false
    /**
     * Filled from the "title" extra or by setTitle; onCreateOptionsMenu applies it again to the
     * action bar and the toolbar.
     */
    private var title:String? = null
    /**
     * Stays null when the extras lack "currentuser"; onCreate asserts it is non-null when setting
     * the status bar, so that extra is required.
     */
    private var cliqUser : CliqUser? = null
    companion object{
        /** The search toolbar's back arrow closes the search. */
        @JvmStatic
        fun onSearchBarNavigationClick(activity: ParticipantsActivity, view: View?) {
            activity.hideSearchBar()
        }

        /**
         * The value read under REQUESTED_FRAGMENT_KEY chooses the fragment and also becomes its
         * transaction tag; any value other than the two matched ones gives
         * ChannelAllowedUsersFragment.
         */
        const val ALLOWED_USERS_FRAGMENT = "ALLOWED_USERS_FRAGMENT"
        const val PARTICIPANT_FRAGMENT = "PARTICIPANT_FRAGMENT"
        const val ALLOWED_THREAD_USERS_FRAGMENT = "allowed_thread_users_fragment"
        const val REQUESTED_FRAGMENT_KEY = "requested_fragment"
    }
    /**
     * Clearing the query sends the empty text through onQueryTextChange, so the fragment resets
     * its filter; circleReveal gets false as its last argument here, where showSearchBar passes
     * true.
     */
    internal fun hideSearchBar() {
        isSearchBarOpen = false
        (searchMenu!!.findItem(R.id.action_filter_search).actionView as SearchView).setQuery("", true)
        _binding.searchtoolbar.circleReveal(1, true, false)
    }
    /**
     * The menu must be inflated before findItem. The expand/collapse listener is registered inside
     * the try, so if the reflection step throws, the listener is skipped as well. The toolbar
     * starts INVISIBLE until showSearchBar reveals it.
     */
    private fun initSearchBar() {
        _binding.searchtoolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        _binding.searchtoolbar.inflateMenu(R.menu.menu_search)
        searchMenu = _binding.searchtoolbar.getMenu()
        try {
            // Tint the toolbar's private collapse icon via reflection
            val f = Toolbar::class.java.getDeclaredField("mCollapseIcon")
            f.setAccessible(true)
            val collapseIcon = ViewUtil.changeDrawableColor(R.drawable.ic_arrow_back, Color.parseColor(ColorConstants.getAppColor(cliqUser)))
            f[_binding.searchtoolbar] = collapseIcon

            itemSearch = searchMenu?.findItem(R.id.action_filter_search)
            // The listener below captures this view, so expand and collapse act on the same
            // SearchView.
            val searchViewAndroidActionBar = itemSearch!!.actionView as SearchView
            searchViewAndroidActionBar.setMaxWidth(DeviceConfig.getDeviceWidth())
            itemSearch?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                // Returning true lets the expansion go ahead; the fragment is told that search is
                // now visible.
                override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                    searchViewAndroidActionBar.isIconified = false
                    setSearchVisible(true)
                    return true
                }

                // Collapsing also calls hideSearchBar, so the query is cleared and the toolbar is
                // hidden whichever way the action view closes.
                override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                    hideSearchBar()
                    searchViewAndroidActionBar.isIconified = true
                    setSearchVisible(false)
                    return true
                }
            })
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }

        _binding.searchtoolbar.setVisibility(View.INVISIBLE)
        _binding.searchtoolbar.setNavigationOnClickListener(ViewSwitchClickListener(this, 2))
        initSearchView()
    }
    private fun initSearchView() {
        // The cast throws if the search item or its action view is missing, so this must run after
        // menu_search is inflated.
        val searchViewAndroidActionBar = searchMenu?.findItem(R.id.action_filter_search)?.actionView as SearchView
        searchViewAndroidActionBar.isSubmitButtonEnabled = false
        val searchCloseButton = searchViewAndroidActionBar.findViewById<ImageView>(R.id.search_close_btn)
        AdapterUiHelper.tintImageWithAppColor(cliqUser,R.drawable.vector_close, searchCloseButton)
        searchCloseButton.backgroundTintList = ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        txtSearch = searchViewAndroidActionBar.findViewById<EditText>(R.id.search_src_text)
        txtSearch?.setTextColor(this@ParticipantsActivity.attributeColor(R.attr.chat_titletextview))
        txtSearch?.setHintTextColor(this@ParticipantsActivity.attributeColor(R.attr.toolbar_searchview_hint))
        // This is the default hint; showSearchBar replaces it for the two allowed-users fragment
        // types.
        txtSearch?.setHint(getString(R.string.chat_search_widget_hint))
        ViewUtil.setCursorColor(txtSearch,Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        txtSearch?.setText("")
        searchViewAndroidActionBar.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Every keystroke goes to the fragment; returning true marks the change as handled.
            override fun onQueryTextChange(newText: String): Boolean {
                fragment?.queryText(newText)
                return true
            }

            // Only characters with code at most 32 are trimmed. Returning true consumes the submit
            // when the trimmed text is shorter than 3 characters, and false leaves the default
            // submit behaviour in place.
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (query == null) {
                    return false
                }
                // Trim leading and trailing characters up to ' ' before checking the length
                var str: CharSequence? = query
                // endPos starts at the last index. For "" it is -1, so the loop never runs and the
                // trimmed result is "".
                val len = str?.length?.minus(1)
                var startPos = 0
                var endPos = len!!
                var startFound = false
                // The first phase moves startPos past leading blanks, and the second pulls endPos
                // back past trailing ones. For "  ab " startPos ends at 2 and endPos at 3, giving
                // "ab" of length 2, so the method returns true.
                while (startPos <= endPos) {
                    val currentChar = str!![if (startFound) endPos else startPos]
                    val match = currentChar.code <= 32
                    if (!startFound) {
                        if (!match) {
                            startFound = true
                        } else {
                            // With an all-blank query such as "   ", startPos passes endPos, the
                            // loop exits, and subSequence(3, 3) is empty.
                            startPos++
                        }
                    } else {
                        if (!match) {
                            break
                        }
                        endPos--
                    }
                }
                str = str?.subSequence(startPos, endPos + 1)
                return str.toString().length < 3
            }
        })
    }
    /**
     * The hint is chosen from the fragment's runtime type. Expanding the item fires the expand
     * listener, when it was registered, which tells the fragment that search is visible.
     */
    private fun showSearchBar() {
        isSearchBarOpen = true
        // ParticipantFragment keeps the default hint set in initSearchView.
        if(fragment is ThreadAllowedFollowersFragment) {
            txtSearch?.setHint(getString(R.string.chat_thread_search_follower))
        }
        else if(fragment is ChannelAllowedUsersFragment){
            txtSearch?.setHint(getString(R.string.chat_channel_create_participants_text))
        }
        if (itemSearch != null) {
            itemSearch!!.expandActionView()
        }
        try {
            // itemSearch!! throws here when the menu item was never found, and the try catches it,
            // skipping the styling and the reveal.
            val searchViewAndroidActionBar = itemSearch!!.actionView as SearchView
            searchViewAndroidActionBar.setMaxWidth(DeviceConfig.getDeviceWidth())
            val searchtext =searchViewAndroidActionBar.findViewById<EditText>(R.id.search_src_text)
            searchtext.setTextColor(this@ParticipantsActivity.attributeColor(R.attr.chat_titletextview))
            val searchPlate = searchViewAndroidActionBar.findViewById<View>(R.id.search_plate)
            searchPlate.setBackgroundColor(this@ParticipantsActivity.attributeColor(R.attr.chat_drawable_toolbar_fill))
            ViewUtil.setTypeFace(cliqUser,_binding.searchtoolbar)
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
                InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY
            )
            searchPlate.elevation = 3f
            // The reveal comes after the styling, so the toolbar appears already coloured.
            _binding.searchtoolbar.circleReveal(1, true, true)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    fun setSearchVisible(isSearchVisible:Boolean){
        fragment?.setSearchVisible(isSearchVisible)
    }
    /**
     * While the search toolbar is visible, a back press only closes the search and reports false.
     */
    fun canFinish(): Boolean {
        if (_binding.searchtoolbar.visibility == View.VISIBLE) {
            hideSearchBar()
            return false
        }
        return true
    }

    /**
     * The keyboard is hidden before the window goes away so it doesn't stay on screen.
     */
    override fun finish() {
        ViewUtil.hideSoftKeyboard(this)
        super.finish()
    }
    fun getTitleText(): String? {
        return title
    }
    /**
     * The back action is tracked only when the activity is really leaving, not when the press
     * merely closes search.
     */
    override fun onBackPressed() {
        if(canFinish()) {
            ActionsUtils.sourceAction(cliqUser, "Header actions", "mainAction", "Back")
            ViewUtil.hideSoftKeyboard(this)
            super.onBackPressed()
        }
    }

    /**
     * The binding and action bar are set up first, then the extras are read, because the colours
     * and title depend on cliqUser and title. initSearchBar runs before the fragment exists, and
     * the fragment is looked up through the null-safe reference.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ParticipantsactivityuiBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        setSupportActionBar(_binding.toolBar)
        val extra = intent.extras
        if(extra!=null){
            if(extra.containsKey("currentuser")){
                cliqUser = CommonUtil.getCurrentUser(this, extra.getString("currentuser"))
            }
            title = extra.getString("title")
        }
        // Dark theme uses a fixed toolbar colour; otherwise the toolbar takes the user's app
        // colour.
        if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
            _binding.toolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.chat_toolbar_bluedark))
        } else {
            _binding.toolBar.setBackgroundColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        }
        val window = getWindow()
        AdapterUiHelper.setStatusBarDarkAppColor(cliqUser!!, window)
        _binding.toolBar.setTitle(title)
        initSearchBar()

        val fragmentManager = supportFragmentManager
        // extra!! requires the launching intent to carry extras; a missing key falls back to
        // PARTICIPANT_FRAGMENT.
        val requestedFragment = extra!!.getString(REQUESTED_FRAGMENT_KEY,PARTICIPANT_FRAGMENT)
        // After recreation the fragment manager has already restored the fragment under this tag,
        // so reusing it avoids adding a second copy.
        val existingFragment = fragmentManager.findFragmentByTag(requestedFragment)
        if(existingFragment is ParticipantBaseFragment) {
            fragment = existingFragment
        }
        if(fragment==null) {
            fragment = if(requestedFragment.equals(PARTICIPANT_FRAGMENT)){
                ParticipantFragment()
            } else if(requestedFragment.equals(ALLOWED_THREAD_USERS_FRAGMENT)){
                ThreadAllowedFollowersFragment()
            }else{
                ChannelAllowedUsersFragment()
            }
            // The whole extras bundle becomes the fragment's arguments, so the fragment reads the
            // same keys the activity received.
            fragment?.arguments = extra
            val tran = supportFragmentManager.beginTransaction()
            // The tag matches the key used in the lookup above, so the next recreation finds this
            // instance.
            tran.add(R.id.participantstabcontainer,fragment!!,requestedFragment)
            tran.commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // No menu items are added here; the return value comes from the superclass. This only
        // configures the up button and reapplies the stored title.
        val actionBar = this.supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            actionBar.title = title
            _binding.toolBar.setTitle(title)
            actionBar.subtitle = null
            actionBar.setDisplayShowCustomEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        ViewUtil.hideSoftKeyboard(this)
        super.onDestroy()
    }

    /**
     * Home finishes the activity and the search item opens the search bar; the superclass is still
     * called for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.action_chat_search -> showSearchBar()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun refreshTheme(isrecreate: Boolean) {
    }

    /**
     * Only stores the value; it reaches the action bar the next time onCreateOptionsMenu runs.
     */
    fun setTitle(title: String?) {
        this.title = title
    }

}
