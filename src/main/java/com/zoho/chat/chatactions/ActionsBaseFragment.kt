/*
 * Shows the tabbed chat-actions screen for one chat. It reads the chat id, user, tab list and
 * requested tab or action from the fragment arguments, fills a MyActionsViewPagerAdapter from the
 * child fragment manager, and binds it to the host activity's TabLayout with styled custom tab
 * titles. The first page shown comes from the "currentTab" argument or else the chat type, and a
 * numeric "action" argument can then move to a page by its tag. Pages report the shown user
 * through onUserDetailsUpdated, and the options menu uses that id to decide between call actions
 * and plain search. A local broadcast receiver is registered in onViewCreated and removed in
 * onDestroy; it rebuilds the menu when the member list changes.
 */
package com.zoho.chat.chatactions

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.applets.ui.AppletDetailsFragment
import com.zoho.chat.audiovideocall.CallHandler
import com.zoho.chat.chatactions.adapter.MyActionsViewPagerAdapter
import com.zoho.chat.chatactions.listeners.ActionPagerCallbacks
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ui.CustomViewPager
import com.zoho.chat.ui.ProfileActivity
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.chat.zohocalls.CallController
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isAudioCallEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isVideoCallEnabled
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.messenger.api.BaseChatAPI

import java.util.ArrayList
import java.util.LinkedHashMap


/**
 * Pages get this fragment as their ActionPagerCallbacks, so the user id and name they report here
 * are what the menu and the call handlers later read.
 */
class ActionsBaseFragment : Fragment(), ActionPagerCallbacks {
    /**
     * Assigned in onCreateView. onViewCreated, getCurrentTab and onSaveInstanceState read it, so
     * they must not run before the view exists.
     */
    lateinit var viewPager: CustomViewPager
    /**
     * Stays null unless the arguments carry "chid". refreshTabs and refreshTheme dereference it
     * with !!.
     */
    var viewPagerAdapter: MyActionsViewPagerAdapter? = null
    private lateinit var tabLayout: TabLayout
    private var chid: String? = null
    /**
     * Starts as an empty list and is replaced only when a "tabsObject" argument exists. It is
     * passed unchanged to the adapter's addFragment.
     */
    private var tabsObject:ArrayList<Any>? = ArrayList()
    /**
     * Copied from the chat object and used only to choose the default page for chats that are
     * neither thread nor channel.
     */
    private var pcount = 0
    private var isThreadWindow: Boolean = false
    /**
     * Both flags are set by setTabStyle while the tabs are styled. They are meaningful only after
     * the tab loop in onViewCreated, which is why the default-page choice runs after that loop.
     */
    private var isActionsFragmentAdded: Boolean = false
    private var isDetailsFragmentAdded: Boolean = false
    /**
     * -1 means no requested action; handleAction maps only a fixed set of codes to pages.
     */
    private var action:Int = -1
    /**
     * userId and userName stay null until a page calls onUserDetailsUpdated. While userId is null
     * or blank, the menu offers no call items.
     */
    private var userId:String? = null
    private var userName:String? = null
    /**
     * Resolved from the "currentuser" argument. Many calls below use cliqUser!!, so that argument
     * is expected to be present.
     */
    private var cliqUser: CliqUser? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tab strip belongs to the host activity rather than this fragment's layout, so the
        // host must be an ActionsActivity or the cast fails.
        val actionsActivity = (activity as ActionsActivity?)!!
        tabLayout = actionsActivity.tabLayout
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        tabLayout.tabMode = TabLayout.MODE_FIXED

        val extras = arguments
        // Clears the user so that a recreated view shows no call actions until a page reports its
        // user again.
        userId = null
        userName = null

        if(extras != null && extras.containsKey("currentuser")) {
            cliqUser = CommonUtil.getCurrentUser(activity, extras.getString("currentuser"))
        }
        // Without "chid" no pager, tabs or receiver are set up. handleAction then does nothing,
        // because action stays -1.
        if (extras != null && extras.containsKey("chid")) {
            chid = extras.getString("chid")
            if (extras.containsKey("tabsObject")) {
                tabsObject = extras.getSerializable("tabsObject") as ArrayList<Any>?
            }
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed and the
            // others stay started. Passing this lets pages call back into onUserDetailsUpdated.
            viewPagerAdapter = MyActionsViewPagerAdapter(childFragmentManager,FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,this)
            val chatObject = ChatServiceUtil.getChatObj(cliqUser, chid)
            pcount = chatObject.pcount
            // Must be set before the tabs are styled, because setTabStyle uses it to label the
            // participant tab as followers.
            if (chatObject.type == BaseChatAPI.handlerType.THREADCHAT.getNumericType()) {
                isThreadWindow = true
            }
            viewPagerAdapter!!.addFragment(cliqUser!!,chid!!,chatObject,tabsObject)
            viewPagerAdapter!!.notifyDataSetChanged()
            try
            {
                // Keeps up to seven pages on each side of the current one alive, so switching tabs
                // does not destroy and rebuild them.
                viewPager.offscreenPageLimit = 7
            }
            catch (e: Exception) {
                Log.getStackTraceString(e)
            }
            viewPager.adapter = viewPagerAdapter
            // setupWithViewPager creates one tab per adapter page from the page titles. The loop
            // below treats each title as a page tag that setTabStyle turns into display text.
            tabLayout.setupWithViewPager(viewPager)

            for (i in 0 until tabLayout.tabCount) {
                val tab: TabLayout.Tab? = tabLayout.getTabAt(i)
                if (tab != null) {
                    // A tab whose title is null keeps the default tab view and gets no styling.
                    val label = tab.text as String?

                    if (label != null) {
                        // The custom layout replaces the default tab view, so its text and
                        // selected color must be set by hand in setTabStyle.
                        tab.setCustomView(R.layout.basetabview)
                        val mytabtitle = tab.customView!!.findViewById<TextView>(R.id.mytabtitle)

                        setTabStyle(mytabtitle, label)
                    }
                }
            }

            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Leaving the first page hides the soft keyboard, while the first page may keep it
                // open.
                override fun onPageSelected(position: Int) {
                    if (position > 0)
                        ViewUtil.hideSoftKeyboard(activity)
                    if (activity != null) {
                        (activity as ActionsActivity?)!!.let {
                            // The media page gets a 1dp toolbar elevation and every other page
                            // gets 10dp.
                            if (viewPagerAdapter!!.getItem(position) is MediaBaseFragment) it.search_toolbar.elevation = ViewUtil.dpToPx(1).toFloat()
                            else it.search_toolbar.elevation = ViewUtil.dpToPx(10).toFloat()
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            // Listens for "chatmessage" broadcasts from this point on. onDestroy unregisters the
            // same receiver instance.
            AdapterUiHelper.registerActionReceiver("chatmessage", LocalBroadcastManager.getInstance(MyApplication.getAppContext()), chatHistoryMessageReceiver)

            // An explicit "currentTab" argument wins. getInt returns -1 when the key is absent,
            // which falls through to the choice by chat type.
            if(extras.getInt("currentTab",-1) > -1) {
                val tabPostion = extras.getInt("currentTab")
                viewPager.currentItem = tabPostion
            }
            else {
                // Thread chats open on page 1 when an actions tab exists, else page 0. Channels
                // always open on page 2. Other chats with pcount above 2 open on page 2 if a
                // details tab exists, else page 1; with pcount 2 or less the pager stays on its
                // first page.
                if (chatObject.type == BaseChatAPI.handlerType.THREADCHAT.getNumericType()) {
                    if(isActionsFragmentAdded) viewPager.currentItem = 1
                    else viewPager.currentItem = 0
                } else if (chatObject.type == BaseChatAPI.handlerType.CHANNEL.getNumericType()) {
                    viewPager.currentItem = 2
                } else {
                    if (pcount > 2) {
                        if(isDetailsFragmentAdded) viewPager.currentItem = 2
                        else viewPager.currentItem = 1
                    }
                }
            }

            // Read after the default page is chosen, so handleAction at the end of this method can
            // override that choice.
            if(extras.containsKey("action"))  action = extras.getInt("action")
        }
        // The status bar is colored only while the fragment is attached to an activity, and this
        // needs a resolved cliqUser.
        var w : Window? = null
        activity?.let { w = it.window }
        w?.let { AdapterUiHelper.setStatusBarDarkAppColor(cliqUser!!, it) }
        handleAction()
    }
    /**
     * Maps the action code to a page tag: 5 is profile, 14 participants, 8 recent chats, 10 media,
     * 6 and 7 details, and 9 starred messages. A position of -1 leaves the current page as it is.
     * Any exception, including a null adapter, is caught.
     */
    private fun handleAction() {
        try {
            var tabPostion = -1
            when (action) {
                5 -> {
                    tabPostion = viewPagerAdapter!!.getTagPosition("PROFILE_FRAGMENT")
                }
                14 -> {
                    tabPostion = viewPagerAdapter!!.getTagPosition("PARTICIPANT_FRAGMENT")
                }
                8 -> {
                    tabPostion = viewPagerAdapter!!.getTagPosition("RECENT_CHATS_FRAGMENT")
                }
                10 -> {
                    tabPostion = viewPagerAdapter!!.getTagPosition("MEDIA_BASE_FRAGMENT")
                }
                6, 7 -> {
                    tabPostion = viewPagerAdapter!!.getTagPosition("DETAILS_FRAGMENT")
                }
                9 -> {
                    tabPostion = viewPagerAdapter!!.getTagPosition("STAR_MESSAGE_FRAGMENT")
                }
            }
            if (tabPostion != -1) {
                viewPager.currentItem = tabPostion
            }
        } catch (e: Exception) {
            android.util.Log.getStackTraceString(e)
        }
    }

    /**
     * Turns a page tag into localized tab text. Unknown tags are shown as they are. The media,
     * actions and details tags also change tab-layout state or set flags.
     */
    private fun setTabStyle(mytabText: TextView, tag: String): Unit {
        var label = tag


        when (tag) {
            "MEDIA_BASE_FRAGMENT" -> {
                label = getString(R.string.chat_title_tab_media)
                // The mode applies to the whole TabLayout, so one media tab makes every tab
                // scrollable and overrides the fixed mode set in onViewCreated.
                tabLayout.tabGravity = TabLayout.GRAVITY_FILL
                tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            }
            "ACTIONS_FRAGMENT" -> {
                label = getString(R.string.chat_title_tab_actions)
                isActionsFragmentAdded = true
            }
            "DETAILS_FRAGMENT" -> {
                isDetailsFragmentAdded = true
                label = getString(R.string.chat_title_tab_details)
            }
            "CHANNEL_PARTICIPANT_FRAGMENT", "PARTICIPANT_FRAGMENT" -> {
                // The same tag is shown as thread followers inside a thread window and as the
                // channel tab otherwise.
                label = if(isThreadWindow) getString(R.string.chat_thread_followers) else getString(R.string.chat_title_tab_channel)
            }
            "RECENT_CHATS_FRAGMENT" -> {
                label = getString(R.string.chat_forward_common)
            }
            "THREADS_FRAGMENT" -> {
                label = getString(R.string.chat_thread_tab_title)
            }
            "STAR_MESSAGE_FRAGMENT" ->{
                label = getString(R.string.chat_starred_title)
            }
            "PROFILE_FRAGMENT" -> {
                label = getString(R.string.chat_title_tab_profile)
            }
        }

        mytabText.text = label
        // The selector colors the title with the app color when its tab is selected and with the
        // secondary text color otherwise.
        mytabText.setTextColor(makeSelector())
    }

    fun getCurrentTab(): Int{
        return viewPager.currentItem
    }
    /**
     * ColorStateList uses the first state set that matches. The empty set matches every state, so
     * it must come after state_selected, or selected tabs would never get the app color.
     */
    fun makeSelector(): ColorStateList {
        return ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf()
            ),
            intArrayOf(
                Color.parseColor(ColorConstants.getAppColor(cliqUser)),
                ViewUtil.getAttributeColor(activity,R.attr.text_Secondary)
            ))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the framework does not call onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflator: MenuInflater) {
        try {
            // The menu is rebuilt from scratch on each invalidation, for example after a
            // member-list broadcast.
            menu.clear()
            var isApplet = false
            val position = getCurrentTab()
            // On an applet page no menu resource is inflated, but the action bar is still
            // configured below.
            if (viewPagerAdapter!=null && viewPagerAdapter!!.getItem(position) is AppletDetailsFragment) {
                isApplet = true
            }
            if (!isApplet) {
                // Call actions are shown only for another user that can be chatted with
                var isChatAvailable = false
                // A null or blank userId leaves isChatAvailable false, so only the search menu is
                // inflated.
                if (userId != null && !userId!!.trim { it <= ' ' }.isEmpty()) {
                    val sCode = ChatServiceUtil.getSCodeForSender(cliqUser, userId)
                    val orgid = ChatServiceUtil.getOrgIdForSender(cliqUser, userId)
                    // If sCode is negative, chat is available only when the sender's org matches
                    // the user's org and the sender is not the user; a null org means unavailable.
                    // Otherwise chat is available unless userId equals the user's own zuid.
                    isChatAvailable = if (sCode < 0) {
                        if (orgid != null) equalsIgnoringCase(cliqUser!!.orgid, orgid) && !equalsIgnoringCase(
                            cliqUser!!.zuid,
                            userId
                        ) else false
                    } else {
                        !equalsIgnoringCase(cliqUser!!.zuid, userId)
                    }
                }
                if (isChatAvailable) {
                    // Default menu first. The blocks below replace it when the sync configuration
                    // disables video or audio calls.
                    inflator.inflate(R.menu.menu_chat_main, menu)

                    try {
                        val syncManager = ClientSyncManager.getInstance(cliqUser!!)
                        val clientSyncConfiguration = syncManager.clientSyncConfiguration
                        // With video disabled, the menu without video is used. If audio is
                        // disabled as well, the first item of that menu is hidden.
                        if (!clientSyncConfiguration.moduleConfig.isVideoCallEnabled()) {
                            menu.clear()
                            inflator.inflate(R.menu.menu_chat_videodisabled, menu)
                            // mutate() gives this menu its own drawable state, so the tint does
                            // not change other users of the same icon resource.
                            menu.findItem(R.id.action_call_audio).icon?.mutate()?.setColorFilter(PorterDuffColorFilter(ViewUtil.getAttributeColor(requireContext(),R.attr.text_Primary1), PorterDuff.Mode.SRC_IN))
                            menu.findItem(R.id.action_chat_search).icon!!.mutate().setColorFilter(PorterDuffColorFilter(ViewUtil.getAttributeColor(requireContext(),R.attr.text_Primary1), PorterDuff.Mode.SRC_IN))
                            menu.findItem(R.id.action_more).icon!!.mutate().setColorFilter(PorterDuffColorFilter(ViewUtil.getAttributeColor(requireContext(),R.attr.text_Primary1), PorterDuff.Mode.SRC_IN))
                            if (!clientSyncConfiguration.moduleConfig.isAudioCallEnabled()) menu.getItem(0).isVisible = false
                        } else if (!clientSyncConfiguration.moduleConfig.isAudioCallEnabled()) {
                            menu.clear()
                            inflator.inflate(R.menu.menu_chat_audiodisabled, menu)
                            menu.findItem(R.id.action_call_video).icon?.mutate()?.setColorFilter(PorterDuffColorFilter(ViewUtil.getAttributeColor(requireContext(),R.attr.text_Primary1), PorterDuff.Mode.SRC_IN))
                            menu.findItem(R.id.action_chat_search).icon?.mutate()?.setColorFilter(PorterDuffColorFilter(ViewUtil.getAttributeColor(requireContext(),R.attr.text_Primary1), PorterDuff.Mode.SRC_IN))
                            menu.findItem(R.id.action_more).icon?.mutate()?.setColorFilter(PorterDuffColorFilter(ViewUtil.getAttributeColor(requireContext(),R.attr.text_Primary1), PorterDuff.Mode.SRC_IN))
                            if (!clientSyncConfiguration.moduleConfig.isVideoCallEnabled()) menu.getItem(0).isVisible = false
                        }
                    } catch (e: Exception) {
                        android.util.Log.getStackTraceString(e)
                    }
                    // Search is hidden while the preview layout is visible on screen.
                    if (activity != null && activity?.findViewById<View>(R.id.preview_parent_layout)
                            ?.getVisibility() == View.VISIBLE) {
                        val menuItem = menu.findItem(R.id.action_chat_search)
                        menuItem.setVisible(false)
                    }
                } else {
                    // When chat is not available, only a search menu is shown, with no call items.
                    inflator.inflate(R.menu.common_menu_search_color_primary1, menu)
                    if (activity != null && activity?.findViewById<View>(R.id.preview_parent_layout)
                            ?.getVisibility() == View.VISIBLE) {
                        val menuItem = menu.findItem(R.id.action_chat_search)
                        menuItem.setVisible(false)
                    }
                }
            }

            // Needs an AppCompatActivity with a support action bar. Any failure is caught by the
            // outer handler.
            val supportActionbar = (activity as AppCompatActivity?)!!.getSupportActionBar()
            supportActionbar!!.setDisplayShowHomeEnabled(true)
            supportActionbar.setHomeButtonEnabled(true)


            // The title is set from the reported user name only when the host is ProfileActivity.
            // HTML escapes in the name are undone first.
            if (activity is ProfileActivity) {
                if (userName != null) {
                    supportActionbar.title = ZCUtil.unescapeHtml(userName)
                }
                supportActionbar.subtitle = null
            }
            supportActionbar.setDisplayShowCustomEnabled(false)
            supportActionbar.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
            android.util.Log.getStackTraceString(e)
        }
        // Called outside the try, so it runs even when building the menu failed.
        super.onCreateOptionsMenu(menu, inflator)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.actionsmainui, container, false)
        // viewPager must be assigned here because onViewCreated uses it right away.
        viewPager = view.findViewById<View>(R.id.myactionsviewpager) as CustomViewPager
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onViewCreated. Because the receiver lives until
        // onDestroy, its callback may run when the view is gone; activity!! then throws and the
        // exception is caught.
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).unregisterReceiver(chatHistoryMessageReceiver)
    }

    private fun reinitView() {

    }
    /**
     * Reacts only to "memberlistchange" messages. Invalidating the options menu makes
     * onCreateOptionsMenu run again with the current userId.
     */
    private val chatHistoryMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras
            if (extras != null) {
                val msgType = extras.getString("message", "")
                if (msgType == "memberlistchange") {
                    try {
                        activity!!.invalidateOptionsMenu()
                        reinitView()
                    } catch (e: Exception) {
                        android.util.Log.getStackTraceString(e)
                    }
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_call_video -> {
                // If a group call is ongoing and this user hosts it, only a toast is shown. If the
                // user is not the host, a dialog asks whether to leave that call first. With no
                // group call, the action is logged and the call starts right away.
                val ongoingCallUser: CliqUser? = CallController.getOngoingGroupCallUser(cliqUser)
                if (ongoingCallUser != null) {
                    if (equalsIgnoringCase(ongoingCallUser.getZuid(), CallController.getInstance(ongoingCallUser).getHostId())) {
                        ViewUtil.showToastMessage(context, context?.getString(R.string.chat_groupcall_toast_hosting))
                    } else {
                        // The dialog uses the user's theme. Its positive button ends the group
                        // call and starts a video call through onVideoCallConfirmed.
                        val builder: AlertDialog.Builder = AlertDialog.Builder(context, ColorConstants.getTheme(cliqUser))
                        builder.setTitle(context?.getString(R.string.chat_groupcall_startcall))
                        builder.setMessage(context?.getString(R.string.chat_groupcall_leavegroupcalltocreatecall))
                        builder.setPositiveButton(
                            context?.getResources()?.getString(R.string.chat_groupcall_makecall)
                        ) { dialog, which -> onVideoCallConfirmed(ongoingCallUser, this, dialog, which) }
                        builder.setNegativeButton(
                            context?.getString(R.string.vcancel)
                        ) { dialog, which -> dismissVideoCallDialog(dialog, which) }.create()
                        val dialog = builder.create()
                        dialog.show()
                        // getButton returns a button only after show(), so the tinting must follow
                        // dialog.show().
                        val cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        val getTintedDialogButton: Button = AdapterUiHelper.getTintedDialogButton(cliqUser!!, cancelButton,dialog,DialogInterface.BUTTON_POSITIVE)!!
                        AdapterUiHelper.setButtonAppColor(cliqUser!!, getTintedDialogButton)
                        ThemeUtil.setFont(cliqUser,dialog)
                    }
                } else {
                    ActionsUtils.sourceMainAction(cliqUser, "Header actions", "Video call")
                    // The boolean passed to makeCall is true in the video branch and false in the
                    // audio branch.
                    CallHandler.makeCall(cliqUser, requireActivity(), userId, userName, true, "Chat Action")
                }
            }

            R.id.action_call_audio -> {
                // Same flow as the video branch, but it confirms through onAudioCallConfirmed and
                // starts an audio call.
                val ongoingCallUser: CliqUser? = CallController.getOngoingGroupCallUser(cliqUser)
                if (ongoingCallUser != null) {
                    if (equalsIgnoringCase(ongoingCallUser.getZuid(), CallController.getInstance(ongoingCallUser).getHostId())) {
                        ViewUtil.showToastMessage(context, context?.getString(R.string.chat_groupcall_toast_hosting))
                    } else {
                        val builder: AlertDialog.Builder = AlertDialog.Builder(context, ColorConstants.getTheme(cliqUser))
                        builder.setTitle(context?.getString(R.string.chat_groupcall_startcall))
                        builder.setMessage(context?.getString(R.string.chat_groupcall_leavegroupcalltocreatecall))
                        builder.setPositiveButton(context?.getResources()?.getString(R.string.chat_groupcall_makecall)) { dialog, which -> onAudioCallConfirmed(ongoingCallUser, this, dialog, which) }
                        builder.setNegativeButton(context?.getString(R.string.vcancel)) { dialog, which -> dismissAudioCallDialog(dialog, which) }
                            .create()
                        val dialog = builder.create()
                        dialog.show()
                        val cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        val getTintedDialogButton: Button = AdapterUiHelper.getTintedDialogButton(cliqUser!!, cancelButton,dialog,DialogInterface.BUTTON_POSITIVE)!!
                        AdapterUiHelper.setButtonAppColor(cliqUser!!, getTintedDialogButton)
                        ThemeUtil.setFont(cliqUser,dialog)
                    }
                } else {
                    ActionsUtils.sourceMainAction(cliqUser, "Header actions", "Audio call")
                    CallHandler.makeCall(cliqUser, requireActivity(), userId, userName, false, "Chat Action")
                }
            }

            // Hides the keyboard and consumes the home press by returning true.
            android.R.id.home -> {
                ViewUtil.hideSoftKeyboard(activity)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        try {
            reinitView()
        } catch (e: Exception) {
            android.util.Log.getStackTraceString(e)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        try {
            // Stores the current page index under "curtab".
            outState.putInt("curtab", viewPager.currentItem)
            super.onSaveInstanceState(outState)
        } catch (e: Exception) {
            android.util.Log.getStackTraceString(e)
        }
    }

    /**
     * Called by pages through ActionPagerCallbacks. It does not rebuild the menu, so the new
     * values show up the next time the menu is built.
     */
    override fun onUserDetailsUpdated(userId: String?, userName: String?) {
        this.userId = userId
        this.userName = userName
    }

    /**
     * Hands the applet tab map and ids to the adapter, so an adapter must already exist.
     */
    fun refreshTabs(tabs: LinkedHashMap<String, AppletDetailsFragment.TabObject>?, tab_id: String?, cacheId: String?) {
        viewPagerAdapter!!.changeDataSet(tabs,tab_id,cacheId)
    }

    /**
     * Reapplies the theme's window background to every page's root view and notifies list adapters
     * so their rows rebind with the new colors. An exception from any page stops the loop for the
     * pages after it.
     */
    fun refreshTheme() {
        try {
            val adapter = viewPagerAdapter!!
            for (i in 0 until adapter.count) {
                val fragment = adapter.getItem(i)
                if (fragment is ActionsFragment) {
                    fragment.rootView.setBackgroundColor(
                        ViewUtil.getAttributeColor(
                            activity,
                            R.attr.windowbackgroundcolor
                        )
                    )
                } else if (fragment is DetailsFragment) {
                    fragment.rootView.setBackgroundColor(
                        ViewUtil.getAttributeColor(
                            activity,
                            R.attr.windowbackgroundcolor
                        )
                    )
                } else if (fragment is ProfileFragment) {
                    fragment.rootView.setBackgroundColor(
                        ViewUtil.getAttributeColor(
                            activity,
                            R.attr.windowbackgroundcolor
                        )
                    )
                } else if (fragment is RecentChatsFragment) {
                    // This page's root view and adapter may be null, so both are accessed with
                    // safe calls.
                    fragment.rootView?.setBackgroundColor(
                        ViewUtil.getAttributeColor(
                            activity,
                            R.attr.windowbackgroundcolor
                        )
                    )
                    fragment.chatHistoryAdapter?.notifyDataSetChanged()
                } else if (fragment is ParticipantFragment) {
                    // Participant pages set their own background through changeBackGroundColor and
                    // refresh both member adapters.
                    fragment.changeBackGroundColor(requireContext().attributeColor(R.attr.windowbackgroundcolor))
                    fragment.channelMemberAdapter?.notifyDataSetChanged()
                    fragment.chatMemberAdapter?.notifyDataSetChanged()
                } else if (fragment is com.zoho.chat.chatactions.StarMessageFragment) {
                    fragment.rootView.setBackgroundColor(
                        ViewUtil.getAttributeColor(
                            activity,
                            R.attr.windowbackgroundcolor
                        )
                    )
                    fragment.cmadapter?.notifyDataSetChanged()
                }
                else if (fragment is MediaBaseFragment) {
                    fragment.rootView.setBackgroundColor(
                        ViewUtil.getAttributeColor(
                            activity,
                            R.attr.windowbackgroundcolor
                        )
                    )
                }
                else if (fragment is AppletDetailsFragment) {
                    fragment.rootView.setBackgroundColor(
                        ViewUtil.getAttributeColor(
                            activity,
                            R.attr.windowbackgroundcolor
                        )
                    )
                }
            }
        } catch (e: Exception) {
            android.util.Log.getStackTraceString(e)
        }
    }

    /**
     * Static handlers used by the dialog buttons. The fragment is passed in explicitly to supply
     * the user and activity.
     */
    companion object {
        @JvmStatic
        fun onVideoCallConfirmed(user: CliqUser?, actionsBaseFragment: ActionsBaseFragment, dialog: DialogInterface, which: Int) {
            CallController.getInstance(user!!).endGroupCall(null)
            ActionsUtils.sourceMainAction(actionsBaseFragment.cliqUser, "Header actions", "Video call")
            CallHandler.makeCall(actionsBaseFragment.cliqUser, actionsBaseFragment.requireActivity(), actionsBaseFragment.userId, actionsBaseFragment.userName, true, "Chat Action")
        }

        @JvmStatic
        fun dismissAudioCallDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onAudioCallConfirmed(user: CliqUser?, actionsBaseFragment: ActionsBaseFragment, dialog: DialogInterface, which: Int) {
            CallController.getInstance(user!!).endGroupCall(null)
            ActionsUtils.sourceMainAction(actionsBaseFragment.cliqUser, "Header actions", "Audio call")
            CallHandler.makeCall(actionsBaseFragment.cliqUser, actionsBaseFragment.requireActivity(), actionsBaseFragment.userId, actionsBaseFragment.userName, false, "Chat Action")
        }

        @JvmStatic
        fun dismissVideoCallDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
