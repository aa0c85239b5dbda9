/*
 * Shows the users invited to one chat and lets the viewer resend or revoke each invite, with a
 * search bar once the list grows past ten entries. The current user and chat id come from the
 * launching intent, and the view model is built from them. The adapter's resend and revoke
 * callbacks call into the view model. Three LiveData observers carry results back into the list,
 * the empty view, the options menu and toasts. A revoke stores the tapped row in itemPosition so
 * that the revoke observer can later remove that row.
 */
package com.zoho.chat.chatactions

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.channel.ui.viewmodels.InvitedUsersViewModel
import com.zoho.chat.chatactions.adapter.InvitedUsersAdapter
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ktx.circleReveal
import com.zoho.chat.ui.BaseThemeActivity
import com.zoho.chat.utils.DecorViewUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.utils.CommonUtil

class InvitedUsersActivity : BaseThemeActivity(){

    private lateinit var toolbar: Toolbar
    private lateinit var searchToolBar : Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyViewImage : ImageView
    private lateinit var emptyMessage : TextView

    private lateinit var invitedUsersAdapter: InvitedUsersAdapter
    private lateinit var viewModel : InvitedUsersViewModel

    private var chatId : String? = null
    private var searchMenu: Menu? = null
    private var itemSearch: MenuItem? = null
    private var textSearch : EditText? = null
    private var cliqUser: CliqUser? = null
    /**
     * Adapter position of the last revoked row, set by the adapter's revoke callback; -1 means no
     * revoke has been requested yet.
     */
    private var itemPosition = -1
    /**
     * Set by the invited-users observer and read by onCreateOptionsMenu after
     * invalidateOptionsMenu rebuilds the menu.
     */
    private var showSearchIcon = false

    override fun refreshTheme(isrecreate: Boolean) {
        TODO("Not yet implemented")
    }

    /**
     * Order matters: extras must be read before initSearchBar and setToolbar, because both use
     * cliqUser, and setToolbar throws through cliqUser!! if the extras were missing. The list
     * observer uses the lateinit adapter, which is only assigned in initializeRecyclerView.
     * LiveData delivers values only once the activity is at least started, so the adapter exists
     * before the first delivery.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_invited_users)

        toolbar = findViewById(R.id.invited_users_toolbar)
        searchToolBar = findViewById(R.id.invited_users_search_toolbar)
        recyclerView = findViewById(R.id.invited_users_recycler_view)
        emptyViewImage = findViewById(R.id.invited_user_empty_image)
        emptyMessage = findViewById(R.id.invited_user_empty_message)

        getExtrasFromIntent(intent)

        initSearchBar(searchToolBar)

        setToolbar(findViewById(R.id.invited_users_appbar),cliqUser!!)

        initializeViewModel()
        initializeRecyclerView(recyclerView)

        observeResendInvite()
        observeRevokeInvite()
    }

    /**
     * With a null intent or no extras, cliqUser and chatId stay null, and the later !! uses in
     * onCreate throw.
     */
    private fun getExtrasFromIntent(intent: Intent?) {
        if(intent != null) {
            if(intent.extras != null) {
                val cliqUserLoginId = intent.extras!!.getString("currentuser")
                cliqUser = CommonUtil.getCurrentUser(this,cliqUserLoginId)
                chatId = intent.extras!!.getString("chid")
            }
        }
    }

    private fun setToolbar(appbarlayout : AppBarLayout,cliqUser : CliqUser) {
        // The app bar background follows the user's theme: the platform dark background for a dark
        // theme, the light one otherwise.
        if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
            DecorViewUtil.setStatusBar(this, cliqUser, true, false)
            appbarlayout.setBackgroundColor(ContextCompat.getColor(this, android.R.color.background_dark))
        } else {
            DecorViewUtil.setStatusBar(this, cliqUser, false, false)
            appbarlayout.setBackgroundColor(ContextCompat.getColor(this, android.R.color.background_light))
        }
        ViewUtil.setTypeFace(cliqUser, toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(ViewSwitchClickListener(this, 1))
    }

    private fun initializeViewModel() {
        // Because the provider is keyed on this activity's viewModelStore, the same view model
        // instance, with its factory's user and chat id, is returned again after a configuration
        // change.
        viewModel = ViewModelProvider(viewModelStore, InvitedUsersViewModel.InvitedUsersViewModelFactory(cliqUser!!, chatId!!))
            .get(InvitedUsersViewModel::class.java)
        viewModel.invitedUsersLiveData.observe(this) {
            // A null emission is ignored, so the previous list and empty-view state stay on
            // screen.
            if (it != null) {
                invitedUsersAdapter.updateList(it)
                if (it.isEmpty()) {
                    showEmptyView()
                } else {
                    hideEmptyView()
                }
                // For example, 10 users keep the search action hidden and 11 users show it;
                // invalidateOptionsMenu makes onCreateOptionsMenu run again with the new flag.
                showSearchIcon = it.size > 10
                invalidateOptionsMenu()
            }
        }
    }

    private fun observeResendInvite() {
        // Only a true value shows the toast; false and null do nothing.
        viewModel.resendInviteState.observe(this) { isResent ->
            if (isResent == true) {
                val msg = getString(R.string.user_invite_successful)
                ViewUtil.showToastMessage(this, msg)
            }
        }
    }

    private fun observeRevokeInvite() {
        viewModel.revokeInviteState.observe(this) { count ->
            if (count != null && count > 0 && itemPosition != -1) {
                val remainingSize = invitedUsersAdapter.removeUser(itemPosition)
                if(remainingSize == 0) {
                    finish()
                }
            }
            val msg = getString(R.string.user_invite_revoke_successful)
            ViewUtil.showToastMessage(this, msg)
        }
    }

    private fun showEmptyView() {
        recyclerView.visibility = GONE
        emptyMessage.visibility = VISIBLE
        emptyViewImage.visibility = VISIBLE
    }

    private fun hideEmptyView() {
        recyclerView.visibility = VISIBLE
        emptyMessage.visibility = GONE
        emptyViewImage.visibility = GONE
    }

    private fun initializeRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The first callback receives the user whose invite should be resent. The second receives
        // the user and its adapter position, and the position is stored before the revoke request
        // goes out.
        invitedUsersAdapter = InvitedUsersAdapter({
            viewModel.resendInvite(it, chatId!!)
        },{ it,position ->
            itemPosition = position
            viewModel.revokeInvite(chatId!!, it)
        }, cliqUser!!)
        recyclerView.adapter = invitedUsersAdapter
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning false leaves the menu unshown, so the toolbar has no search action until the
        // list holds more than ten users.
        if (showSearchIcon) {
            menuInflater.inflate(com.zoho.chat.R.menu.common_menu_search_color_primary1, menu)
            return true
        } else {
            return false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == com.zoho.chat.R.id.action_chat_search) {
            showSearchBar(searchToolBar)
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Prepares the separate search toolbar: its menu, a tinted collapse icon and the expand and
     * collapse handling. Any exception inside the try block is caught, so itemSearch may stay
     * unset. The navigation listener and initSearchView still run after such a failure.
     */
    private fun initSearchBar(toolbar: Toolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.inflateMenu(R.menu.menu_search)
        searchMenu = toolbar.menu
        try {
            // Tint the toolbar's collapse icon, which has no public setter
            val f = Toolbar::class.java.getDeclaredField("mCollapseIcon")
            f.isAccessible = true
            f.set(
                    toolbar, ViewUtil.changeDrawableColor(
                    R.drawable.ic_arrow_back,
                    Color.parseColor(ColorConstants.getAppColor(cliqUser))
            )
            )
            // itemSearch is kept in a field because showSearchBar later expands this same item.
            itemSearch = searchMenu?.findItem(R.id.action_filter_search)
            val v = itemSearch!!.actionView as SearchView
            // Setting the maximum width to the device width lets the expanded SearchView fill the
            // toolbar instead of keeping its default cap.
            v.maxWidth = DeviceConfig.getDeviceWidth()
            itemSearch?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                // Collapsing the item also runs hideSearchBar, so the query is cleared and the
                // search toolbar is hidden together with it.
                override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                    hideSearchBar(toolbar)
                    v.isIconified = true
                    return true
                }

                override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                    v.isIconified = false
                    return true
                }
            })
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        toolbar.setNavigationOnClickListener(ObjectPairClickListener(this, toolbar, 1))
        initSearchView()
    }

    private fun initSearchView() {
        val itemSearch = searchMenu?.findItem(com.zoho.chat.R.id.action_filter_search)
        // If the menu or item is missing, the cast of null to SearchView throws here.
        val v = itemSearch?.actionView as SearchView
        v.isSubmitButtonEnabled = false
        val closeButton = v.findViewById(R.id.search_close_btn) as ImageView
        AdapterUiHelper.tintImageWithAppColor(cliqUser, R.drawable.vector_close, closeButton)
        closeButton.backgroundTintList = ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        // The query field is styled directly to match the theme: text color, hint color, cursor
        // color in the app color, and an empty starting text.
        this@InvitedUsersActivity.textSearch = v.findViewById(R.id.search_src_text) as EditText?
        textSearch?.setTextColor(this@InvitedUsersActivity.attributeColor(R.attr.chat_titletextview))
        textSearch?.setHintTextColor(this@InvitedUsersActivity.attributeColor(R.attr.toolbar_searchview_hint))
        textSearch?.hint = getString(R.string.chat_search_widget_hint)
        ViewUtil.setCursorColor(textSearch, Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        textSearch?.setText("")
        v.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Every change, including the empty text after a clear, is passed to the view
                // model as the new filter.
                viewModel.queryInvitedUser(newText)
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning true marks the submit as handled. A trimmed query under three
                // characters is consumed, for example " ab " becomes "ab" with length 2. Longer or
                // null queries return false and fall through to the SearchView's default handling.
                return if (query != null && query.trim { it <= ' ' }.length < 3) {
                    return true
                } else {
                    return false
                }
            }
        })
    }

    private fun showSearchBar(searchToolbar: Toolbar) {
        // Expanding fires onMenuItemActionExpand, which de-iconifies the SearchView before it is
        // styled below.
        itemSearch?.expandActionView()
        try {
            val v = itemSearch!!.actionView as SearchView
            v.maxWidth = DeviceConfig.getDeviceWidth()

            (v.findViewById(R.id.search_src_text) as EditText).setTextColor(attributeColor(R.attr.chat_titletextview))

            val searchPlate = v.findViewById(R.id.search_plate) as View
            searchPlate.setBackgroundColor(attributeColor(R.attr.chat_drawable_toolbar_fill))
            ViewUtil.setTypeFace(cliqUser, searchToolbar)
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Forces the soft keyboard open so the user can type at once.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
            searchPlate.elevation = 3f
            searchToolbar.circleReveal(1, true, true)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    internal fun hideSearchBar(searchToolbar: Toolbar) {
        //Search View
        val v = searchMenu!!.findItem(R.id.action_filter_search).actionView as SearchView
        // Passing an empty query fires onQueryTextChange with "", which resets the view model's
        // filter before the toolbar is hidden.
        v.setQuery("", true)
        // Same reveal call as in showSearchBar, but with the last argument false.
        searchToolbar.circleReveal(1, true, false)
    }

    override fun onBackPressed() {
        // While the search toolbar is visible, Back closes the search instead of leaving the
        // screen.
        if(searchToolBar.visibility == VISIBLE) {
            hideSearchBar(searchToolBar)
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /** The search toolbar's back arrow closes the search. */
        @JvmStatic
        fun onSearchNavigationClick(activity: InvitedUsersActivity, searchToolbar: Toolbar, view: View?) {
            activity.hideSearchBar(searchToolbar)
        }

        /** The main toolbar's back arrow closes the screen. */
        @JvmStatic
        fun onToolbarBackClick(activity: InvitedUsersActivity, view: View?) {
            activity.finish()
        }
    }
}
