/*
 * Runs the chat screen's attachment bottom sheet, which is a pager of attachment pages with a tab
 * row and a trailing close tab, wrapped in a ChatBottomSheetBehavior. init must run first: it
 * stores the view holder and builds the pager adapter and the sheet behavior, which starts hidden.
 * Opening goes through the activity overload of initMoreOptionBottomSheet, which checks the chat
 * state and prepares reply metadata; showView then waits for the keyboard to close, and
 * showAttachmentUploadView attaches the adapter, rebuilds the tabs and collapses the sheet.
 * hideView reverses this by hiding the sheet and detaching the adapter. isKeyboardOpen,
 * bottonsheetheight and isCommand are shared state that the callbacks read and write.
 */
package com.zoho.chat.chatview.handlers

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.chatview.adapter.ChatBottomPagerAdapter
import com.zoho.chat.chatview.moreoptionviews.FolderFragment
import com.zoho.chat.chatview.moreoptionviews.GalleryFragment
import com.zoho.chat.chatview.ui.AttachmentUploadPager
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.chat.chatview.util.ChatBottomSheetBehavior
import com.zoho.chat.chatview.viewholder.ChatViewHolder
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.expressions.ui.ExpressionsBottomSheetHelper
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ui.AndroidFullScreenAdjust
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.chats.domain.ReplyPrivateObject
import com.zoho.cliq.chatclient.ktx.dp
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.AnimationPreferencesUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.messenger.api.BaseChatAPI
import java.lang.reflect.Field
import java.util.Hashtable

class BottomViewHandler(private val activity: ChatActivity) : ViewPager.OnPageChangeListener {
    /**
     * When true, setIsCommand hides the tabs from index 2 up to the trailing close tab, and
     * BottomSheetViewPagerListener allows only LEFT swipes from page 2 onward.
     */
    var isCommand = false

    var viewHolder: ChatViewHolder? = null
    /**
     * Written only by onKeyBoardChange. showView reads it to decide whether to open at once or to
     * hide the keyboard first and open 150 ms later.
     */
    var isKeyboardOpen = false
    var bottomPagerAdapter: ChatBottomPagerAdapter? = null
    /**
     * Starts at -1, so the first tab selection is always reported to ActionsUtils. After that,
     * only a change of position is reported.
     */
    private var previousTab = -1
    var botSuggestionHandler: BotSuggestionHandler? = null
    private var cliqUser: CliqUser? = null
    /**
     * Stays null until init runs. Most callers null-check it, while hideView and onBackPressed use
     * !! inside try blocks.
     */
    private var chatBottomSheetBehavior: ChatBottomSheetBehavior<*>? = null
    /**
     * Device height minus the sheet's top edge. For example, a 2000 px device with the sheet top
     * at 1200 gives 800. Read it through bottomSheetHeight, which clamps negative values to 0.
     */
    var bottonsheetheight = 0
    var expressionsBottomSheetHelper: ExpressionsBottomSheetHelper? = null

    /**
     * Needs viewHolder to be set already, which init does just before calling this. A null
     * cliqUser or viewHolder throws here. The sheet starts hidden and hideable, so nothing shows
     * until it is opened.
     */
    private fun initMoreOptionBottomSheet(cliqUser: CliqUser?, chatId: String?) {
        bottomPagerAdapter = ChatBottomPagerAdapter(cliqUser!!, activity.supportFragmentManager, this, chatId)
        viewHolder?.attachmentuploadpager?.offscreenPageLimit = 1
        viewHolder?.attachmentuploadpager?.addOnPageChangeListener(this)
        // Tapping the attachment button goes to the overload that takes the activity, which
        // performs the checks and opens the sheet.
        viewHolder?.chatbottom_more?.setOnClickListener(ActionClickListener(0, chatId, this, cliqUser))
        chatBottomSheetBehavior = ChatBottomSheetBehavior.from(viewHolder!!.chatAttachmentUploadParent)
        chatBottomSheetBehavior?.isHideable = true
        chatBottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        // The peek height is the larger of the keyboard height and half the device height. For
        // example, a 700 px keyboard on a 2000 px device gives max(700, 1000) = 1000.
        chatBottomSheetBehavior?.peekHeight =
            ViewUtil.getkeyBoardHeight(cliqUser, activity).coerceAtLeast(DeviceConfig.getDeviceHeight() / 2)
        setupViewPager(viewHolder!!.attachmentuploadpager)
        chatBottomSheetBehavior?.setBottomSheetCallback(object : ChatBottomSheetBehavior.BottomSheetCallback() {
            // Forwards the live visible height to the page currently shown, so the page can adapt
            // its layout while the sheet is dragged.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                bottonsheetheight = DeviceConfig.getDeviceHeight() - bottomSheet.top
                val bottomBaseFragment =
                    bottomPagerAdapter?.getItem(viewHolder!!.attachmentuploadpager.currentItem)
                bottomBaseFragment?.onHeightChange(bottonsheetheight)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // When collapsed, the sheet is made non-hideable so that dragging cannot hide
                    // it. hideView sets isHideable back to true before it moves to STATE_HIDDEN.
                    // The collapsed and hidden cases report the height to page 0, not to the
                    // current page.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        viewHolder?.bottomSheetBg?.visibility = View.VISIBLE
                        chatBottomSheetBehavior?.isHideable = false
                        if (isKeyboardOpen) {
                            ViewUtil.hideSoftKeyboard(activity)
                        }
                        setCardHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        bottonsheetheight = DeviceConfig.getDeviceHeight() - bottomSheet.top
                        val bottomBaseFragment = bottomPagerAdapter?.getItem(0)
                        bottomBaseFragment?.onHeightChange(bottonsheetheight)
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        viewHolder!!.bottomSheetBg.visibility = View.GONE
                        setCardHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        bottonsheetheight = DeviceConfig.getDeviceHeight() - bottomSheet.top
                        val bottomBaseFragment = bottomPagerAdapter?.getItem(0)
                        bottomBaseFragment?.onHeightChange(bottonsheetheight)
                    }
                    else -> viewHolder!!.bottomSheetBg.visibility = View.VISIBLE
                }
            }
        })
        // A tap on the dimmed background goes through ViewHolderClickListener with code 1.
        viewHolder?.bottomSheetBg?.setOnClickListener(ViewHolderClickListener(this, 1))
    }

    /**
     * clearInstance runs before viewHolder is reassigned. This way the listener is removed from
     * the previous pager and the callback is dropped from the previous behavior. Reversing the
     * order would leave stale listeners attached.
     */
    fun init(cliqUser: CliqUser?, botSuggestionHandler: BotSuggestionHandler?, viewHolder: ChatViewHolder?, chatId: String?) {
        this.cliqUser = cliqUser
        clearInstance()
        this.botSuggestionHandler = botSuggestionHandler
        this.viewHolder = viewHolder
        initMoreOptionBottomSheet(cliqUser, chatId)
        if (viewHolder != null) {
            viewHolder.bottomview_fab?.setOnClickListener(ViewHolderClickListener(viewHolder, 0))
        }
    }


    /**
     * MATCH_PARENT is used only as a marker that means wrap_content height. Any other value gets
     * the navigation bar height added, so 1300 with a 48 px bar becomes 1348. The margins are 5 dp
     * on each side and the status bar height on top.
     */
    private fun setCardHeight(height: Int) {
        val navigationBarheight = AndroidFullScreenAdjust.navigationBarSize.y
        val layoutParams = if(height == ViewGroup.LayoutParams.MATCH_PARENT) {
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height + navigationBarheight)
        }
        layoutParams.setMargins(MiscHelpers.dpToPx(5), DeviceConfig.getStatusBarHeight(), 5.dp.intPx, 0)
        viewHolder?.chatAttachmentUploadCardView?.layoutParams = layoutParams
    }

    /**
     * A listener is added only if some ancestor of the pager, or the pager itself, carries a
     * ChatBottomSheetBehavior. Otherwise nothing is registered.
     */
    private fun setupViewPager(viewPager: AttachmentUploadPager) {
        findBottomSheetParent(viewPager)?.also { parent ->
            viewPager.addOnPageChangeListener(BottomSheetViewPagerListener(this, viewPager, parent))
        }
    }

    /**
     * Clamps the stored height to 0 or more, because a hidden sheet can report its top below the
     * device height.
     */
    val bottomSheetHeight: Int
        get() = bottonsheetheight.coerceAtLeast(0)

    fun expandView() {
        chatBottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Does nothing while the pager has no adapter. hideView clears the adapter, so a hidden sheet
     * is skipped.
     */
    fun refreshAttachmentUploadView() {
        if (viewHolder!!.attachmentuploadpager.adapter != null) {
            val myAdapter = (viewHolder!!.attachmentuploadpager.adapter as ChatBottomPagerAdapter?)!!
            val currentFragment = myAdapter.getItem(viewHolder!!.attachmentuploadpager.currentItem)
            currentFragment.userVisibleHint = true
        }
    }

    /**
     * The opening path for the attachment button. It does nothing while a message is being edited,
     * and for custom chats it shows a toast instead of opening.
     */
    private fun initMoreOptionBottomSheet(activity: ChatActivity, cliqUser: CliqUser, chatId: String?, view: View) {
        if (activity.chatCache.editmsgid != null) {
            return
        }
        if (activity.chatObject != null && activity.chatObject.type == BaseChatAPI.handlerType.CUSTOMCHAT.numericType) {
            ViewUtil.showToastMessage(activity, activity.getString(R.string.chat_customchat_fileattachmet_toast))
            return
        }
        ViewUtil.hideSoftKeyboard(activity)
        // The one-time media-share animation flag is cleared once the sheet has been opened.
        if (activity.getSharedPreferences(CommonUtil.getNameWithPrefix("ZohoChatAnimation"), 0)
                .getBoolean("MEDIA_SHARE_ANIMATION", false)) {
            AnimationPreferencesUtils.setPrefFalse("MEDIA_SHARE_ANIMATION")
        }
        ActionsUtils.sourceMainAction(cliqUser, "Chat window", "Attachments")
        viewHolder!!.chatAttachmentUploadParent.visibility = View.VISIBLE
        val repliedmsgid = activity.chatCache.replymsgid
        val replyPrivateObject: ReplyPrivateObject? = activity.chatCache.replyPrivateObj
        // The metadata is always replaced. It holds reply data only when a reply message id or a
        // private reply object is pending; otherwise the empty table clears what an earlier
        // opening set.
        val meta = Hashtable<String, Any?>()
        if (repliedmsgid != null || replyPrivateObject != null) {
            ChatServiceUtil.constructReplyObject(cliqUser, meta, chatId, repliedmsgid, replyPrivateObject)
        }
        bottomPagerAdapter?.setMeta(meta)
        showView()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    /**
     * Reads the pager's current item rather than position, and uses -1 when the pager is missing.
     * Gallery and folder pages refresh their own send button; any other page posts
     * BottomViewRunnable with code 1 onto the send button. Any exception is logged.
     */
    override fun onPageSelected(position: Int) {
        try {
            if (isKeyboardOpen) {
                ViewUtil.hideSoftKeyboard(activity)
            }
            val adapter = viewHolder?.attachmentuploadpager?.adapter as ChatBottomPagerAdapter?
            val selectedfragment = adapter?.getItem(viewHolder?.attachmentuploadpager?.currentItem ?: -1)
            if (selectedfragment is GalleryFragment) {
                selectedfragment.invalidateFab()
            } else if (selectedfragment is FolderFragment) {
                selectedfragment.invalidateFab()
            } else {
                viewHolder!!.bottomview_fab.post(BottomViewRunnable(this, 1))
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
    /**
     * Returns true when the back press was used by the sheet. The analytics label is "Back" or
     * "Home", depending on whether the home key caused it.
     */
    fun onBackPressed(): Boolean {
        if (isShowing && !activity.isHomePressed) {
            ActionsUtils.sourceAction(cliqUser, "Chat window", "Attachments", "Back")
        } else if (isShowing && activity.isHomePressed) {
            ActionsUtils.sourceAction(cliqUser, "Chat window", "Attachments", "Home")
        }
        // When the sheet is hidden or the behavior is absent, false lets the activity handle back
        // itself.
        return if (chatBottomSheetBehavior != null && chatBottomSheetBehavior!!.state != BottomSheetBehavior.STATE_HIDDEN) {
            try {
                // Page 1 is cast to FolderFragment. The sheet closes only when the folder can
                // finish, but the press is consumed either way. A failed cast is caught and falls
                // through to hideView.
                if (viewHolder!!.attachmentuploadpager.currentItem == 1) {
                    if ((bottomPagerAdapter!!.getItem(1) as FolderFragment).canfinish()) {
                        hideView()
                    }
                    return true
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
            hideView()
            true
        } else {
            false
        }
    }

    /**
     * The bot left the chat: command tabs and bot suggestions go away and the sheet closes.
     */
    fun resetViewsOnBotRemove() {
        // Clears command mode first, so that the tabs and adapter return to the full set of pages
        // before the sheet closes.
        setIsCommand(false)
        botSuggestionHandler?.hideSuggestion()
        if (isShowing) {
            hideView()
        }
    }

    /**
     * Every call is null-safe, so this is a no-op before init has set the pager or the behavior.
     */
    fun clearInstance() {
        try {
            viewHolder?.attachmentuploadpager?.removeOnPageChangeListener(this)
            chatBottomSheetBehavior?.setBottomSheetCallback(null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * A null behavior counts as showing: the expression is true unless a behavior exists and is in
     * STATE_HIDDEN.
     */
    val isShowing: Boolean
        get() {
            try {
                return !(chatBottomSheetBehavior != null && chatBottomSheetBehavior!!.state == BottomSheetBehavior.STATE_HIDDEN)
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
            return false
        }

    fun resetMedia() {
        if (bottomPagerAdapter != null) {
            // Clears only the selected images in the adapter. The sheet's state is left unchanged.
            bottomPagerAdapter!!.clearImagesSelection()
        }
    }

    /**
     * Indexed by tab position in handleBottomTabs, so its four entries line up with the first four
     * pager pages.
     */
    private var icBottomTabs = intArrayOf(R.drawable.vector_image, R.drawable.vector_file_tab, R.drawable.vector_contact, R.drawable.vector_location)
    /** The pages' names, said for the tabs' icons (same order as icBottomTabs). */
    private var bottomTabNames = intArrayOf(R.string.chat_attach_tab_gallery, R.string.chat_attach_tab_files, R.string.chat_attach_tab_contacts, R.string.chat_attach_tab_location)
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    /**
     * Runs on every opening, after the adapter has been attached. setupWithViewPager rebuilds the
     * tabs from the adapter, so the icons, descriptions, ids, close tab and listener all have to
     * be applied again each time.
     */
    private fun handleBottomTabs() {
        viewHolder?.tabLayout?.setupWithViewPager(viewHolder!!.attachmentuploadpager)
        // Applies command mode again to the tabs that setupWithViewPager has just rebuilt.
        setIsCommand(isCommand)
        viewHolder?.tabLayout?.setSelectedTabIndicatorHeight(0)
        val unselectedcolor: Int = activity.attributeColor(R.attr.chat_bottomviewhandler_tabs_unselected)
        for (i in 0 until viewHolder!!.tabLayout.tabCount) {
            // In command mode, tabs past index 2 get no custom view, icon or description.
            if(i > 2 && isCommand) {
                continue
            }
            val tab = viewHolder!!.tabLayout.getTabAt(i)
            tab!!.setCustomView(R.layout.item_customtab_smiley)
            val tabIconImageView: ImageView = tab.customView!!.findViewById(R.id.tab_icon)
            // Tab 0 is tinted with the app colour because the pager is reset to page 0 below. The
            // other tabs use the themed unselected colour.
            tabIconImageView.setImageDrawable(ViewUtil.changeDrawableColor(icBottomTabs[i], if (i == 0) Color.parseColor(ColorConstants.getAppColor(cliqUser)) else unselectedcolor))
            tab.contentDescription = activity.getString(bottomTabNames[i])
            try {
                // Give each tab view a stable id derived from its position
                val tabView = viewHolder!!.tabLayout.getChildAt(0) as ViewGroup
                val view = tabView.getChildAt(i)
                view.id = i + 100
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }


        // Trailing tab that closes the attachment sheet
        val emptyTab = viewHolder!!.tabLayout.newTab()
        // This tab is added after the pager's tabs, so it is always last and has no matching page.
        // Selecting it calls hideView.
        emptyTab.setCustomView(R.layout.item_customtab_smiley)
        val trailingButtonImageView: ImageView = emptyTab.customView!!.findViewById(R.id.tab_icon)
        AdapterUiHelper.tintImageWithAppColor(cliqUser, R.drawable.vector_close, trailingButtonImageView)
        emptyTab.contentDescription = activity.getString(R.string.chat_attach_tab_close)
        viewHolder?.tabLayout?.addTab(emptyTab)
        viewHolder?.attachmentuploadpager?.currentItem = 0
        // The previous listener is removed before a new one is added, so listeners do not pile up
        // across openings.
        tabSelectedListener?.let { viewHolder?.tabLayout?.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The last position is the close tab. Any other tab is tinted with the app colour.
                if (tab.position == (viewHolder?.tabLayout?.tabCount ?: 0) - 1) {
                    hideView()
                } else {
                    if (tab.customView != null) {
                        val tabImageView = tab.customView!!.findViewById<ImageView>(R.id.tab_icon)
                        tabImageView.setColorFilter(PorterDuffColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN))
                    }
                }

                // Analytics are sent only when the position changes. The position is the index
                // into ATTACHMENTS_ITEMS.
                if (previousTab != tab.position) {
                    if (tab.position == -1) {
                        ActionsUtils.sourceAction(cliqUser, "Chat window", "Attachments", ActionsUtils.ATTACHMENTS_ITEMS[6])
                    } else {
                        ActionsUtils.sourceAction(cliqUser, "Chat window", "Attachments", ActionsUtils.ATTACHMENTS_ITEMS[tab.position])
                    }
                }
                previousTab = tab.position
            }

            // The tab losing selection goes back to the unselected colour taken when the tabs were
            // built.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView != null) {
                    val tabImageView = tab.customView!!.findViewById<ImageView>(R.id.tab_icon)
                    tabImageView.setColorFilter(PorterDuffColorFilter(unselectedcolor, PorterDuff.Mode.SRC_IN))
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                if (tab.position == 6) {
                    hideView()
                } else {
                    if (tab.customView != null) {
                        val tabImageView = tab.customView!!.findViewById<ImageView>(R.id.tab_icon)
                        tabImageView.setColorFilter(PorterDuffColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN))
                    }
                }
            }
        }
        viewHolder?.tabLayout?.addOnTabSelectedListener(tabSelectedListener!!)
    }

    /**
     * Toggles the custom views of tabs from index 2 up to, but not including, the last tab. With
     * four pages plus the close tab, indices 2 and 3 change, while 0, 1 and 4 stay as they are.
     * The adapter is then told and notified so its pages can follow. If anything throws, for
     * example a null viewHolder, it is logged and the adapter is not updated.
     */
    fun setIsCommand(isCommand: Boolean) {
        try{
            this.isCommand = isCommand
            if(isCommand) {
                for (i in 0 until viewHolder!!.tabLayout.tabCount) {
                    if(i > 1 && i != viewHolder!!.tabLayout.tabCount - 1){
                        val tab = viewHolder!!.tabLayout.getTabAt(i)
                        if(tab != null && tab.customView != null) tab.customView?.visibility = View.GONE
                    }
                }
            } else {
                for (i in 0 until viewHolder!!.tabLayout.tabCount) {
                    if(i > 1 && i != viewHolder!!.tabLayout.tabCount - 1){
                        val tab = viewHolder!!.tabLayout.getTabAt(i)
                        if(tab != null && tab.customView != null) tab.customView?.visibility = View.VISIBLE
                    }
                }
            }
            bottomPagerAdapter?.setIsCommand(isCommand)
            bottomPagerAdapter?.notifyDataSetChanged()
        }catch (e: Exception){
            Log.getStackTraceString(e)
        }
    }

    /**
     * Clears composer focus, hides the search toolbar and any expressions or bot suggestion
     * panels, and allows swipes in every direction again, so that only the sheet is showing.
     */
    private fun showView() {
        viewHolder?.msgEditText?.clearFocus()
        try {
            if (viewHolder?.searchtoolbar != null) {
                viewHolder?.searchtoolbar?.visibility = View.GONE
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        viewHolder?.attachmentuploadpager?.setAllowedSwipeDirection(AttachmentUploadPager.SwipeDirection.ALL)
        expressionsBottomSheetHelper?.hide()
        botSuggestionHandler?.hideSuggestion()
        // With the keyboard up, it is hidden first and BottomViewRunnable with code 0 is posted
        // 150 ms later on the main looper. This lets the sheet collapse into space the keyboard
        // has already freed.
        if (!isKeyboardOpen) {
            showAttachmentUploadView()
        } else {
            ViewUtil.hideSoftKeyboard(activity)
            val handler = Handler(activity.mainLooper)
            handler.postDelayed(BottomViewRunnable(this, 0), 150)
        }
    }

    /**
     * The adapter must be attached before handleBottomTabs, because the tabs are built from the
     * pager's adapter. Setting COLLAPSED last triggers the callback, which shows the background
     * and turns off hiding.
     */
    private fun showAttachmentUploadView() {
        viewHolder?.attachmentuploadpager?.adapter = bottomPagerAdapter
        handleBottomTabs()
        viewHolder?.failureparent?.visibility = View.GONE
        chatBottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * isHideable is set back to true first, because the collapsed state turned it off. Without
     * this, STATE_HIDDEN would not take effect. The adapter is detached, and the activity's
     * handleFailure runs at the end.
     */
    fun hideView() {
        try {
            viewHolder!!.chatAttachmentUploadParent.visibility = View.GONE
            chatBottomSheetBehavior!!.isHideable = true
            chatBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
            ViewUtil.hideSoftKeyboard(activity)
            viewHolder?.bottomview_fab?.visibility = View.GONE
            viewHolder?.bottomview_selected?.visibility = View.GONE
            viewHolder?.attachmentuploadpager?.adapter = null
            activity.handleFailure()
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Passes the id to the adapter under the "chid" key. Before init there is no adapter and
     * nothing happens.
     */
    fun setChatId(chatId: String?) {
        try {
            if(bottomPagerAdapter != null) {
                bottomPagerAdapter!!.setArgument("chid", chatId)
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * When the keyboard shows while the sheet is visible, the card shrinks to device height minus
     * keyboard height. For example, 2000 − 700 = 1300, and setCardHeight then adds the navigation
     * bar. When the keyboard goes while the sheet is expanded, the card goes back to wrap_content.
     */
    fun onKeyBoardChange(isShow: Boolean) {
        isKeyboardOpen = isShow
        if (isShow && isShowing) {
            setCardHeight(DeviceConfig.getDeviceHeight() - ViewUtil.getkeyBoardHeight(cliqUser, activity))
        } else if (chatBottomSheetBehavior != null && chatBottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            setCardHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    fun setComposerBottomSheetHelper(composerBottomSheetHelper: ExpressionsBottomSheetHelper?) {
        expressionsBottomSheetHelper = composerBottomSheetHelper
    }

    /**
     * A second page listener on the pager, tied to the behavior of the sheet that encloses it. It
     * keeps command mode's swipe limit in step with the page and has the behavior re-find its
     * scrolling child after each page change.
     */
    class BottomSheetViewPagerListener(
        private val bottomViewHandler: BottomViewHandler,
        private val viewPager: AttachmentUploadPager,
        bottomSheetParent: View
    ) : ViewPager.SimpleOnPageChangeListener() {
        private val behavior: ChatBottomSheetBehavior<View>

        init {
            behavior = ChatBottomSheetBehavior.from(bottomSheetParent)
        }

        override fun onPageSelected(position: Int) {
            // In command mode, from page 2 onward only LEFT swipes are allowed. On every other
            // page, all directions are open.
            if (bottomViewHandler.isCommand && position >= 2) {
                viewPager.setAllowedSwipeDirection(AttachmentUploadPager.SwipeDirection.LEFT)
            } else {
                viewPager.setAllowedSwipeDirection(AttachmentUploadPager.SwipeDirection.ALL)
            }
            // Posted rather than run directly, so that ViewDispatchRunnable runs after the pager
            // has settled on the new page.
            viewPager.post(ViewDispatchRunnable(this, 2))
        }

        companion object {
            /** Posted after a page change: the sheet looks up the new page's scrolling child. */
            @JvmStatic
            fun dispatchInvalidateBehavior(listener: BottomSheetViewPagerListener) {
                listener.behavior.invalidateScrollingChild()
            }
        }
    }

    companion object {
        /** The "more options" button left of the composer (ActionClickListener 0). */
        @JvmStatic
        fun dispatchShowMoreOptions(handler: BottomViewHandler, cliqUser: CliqUser, chatId: String?, view: View) {
            handler.initMoreOptionBottomSheet(handler.activity, cliqUser, chatId, view)
        }

        /** The send button of the gallery and folder pages: sends the files picked there. */
        @JvmStatic
        fun dispatchSendClicked(viewHolder: ChatViewHolder, view: View?) {
            val adapter = viewHolder.attachmentuploadpager.adapter as ChatBottomPagerAdapter?
            val item = adapter!!.getItem(viewHolder.attachmentuploadpager.currentItem)
            if (item is GalleryFragment) {
                item.onSendClicked()
            } else if (item is FolderFragment) {
                item.onSendClicked()
            }
        }

        /** A tap on the dimmed background closes the sheet. */
        @JvmStatic
        fun dispatchHideView(handler: BottomViewHandler, view: View?) {
            handler.hideView()
        }

        /** The sheet opens once the keyboard had time to close (posted from showView). */
        @JvmStatic
        fun dispatchShowView(handler: BottomViewHandler) {
            try {
                handler.showAttachmentUploadView()
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }

        /** Pages without a send action hide the send button and the selection count. */
        @JvmStatic
        fun dispatchPageSelected(handler: BottomViewHandler) {
            try {
                handler.viewHolder!!.bottomview_fab.visibility = View.GONE
                handler.viewHolder!!.bottomview_selected.visibility = View.GONE
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }

        /**
         * Checks the given view first and then each ancestor. The walk stops and returns null once
         * a parent is not a View, such as the root of the view hierarchy.
         */
        private fun findBottomSheetParent(view: View?): View? {
            var view: View? = view
            while (view != null) {
                val layoutParams = view.layoutParams
                if (layoutParams is CoordinatorLayout.LayoutParams &&
                    layoutParams.behavior is ChatBottomSheetBehavior<*>
                ) {
                    return view
                }
                view = if (view.parent is View) view.parent as View else null
            }
            return null
        }

        @JvmStatic
        fun getCurrentView(viewPager: ViewPager): View? {
            val currentItem = viewPager.currentItem
            val count = viewPager.childCount
            for (i in 0 until count) {
                val child = viewPager.getChildAt(i)
                val layoutParams = child.layoutParams
                val addNewFragmentLayoutParams = layoutParams as ViewPager.LayoutParams
                var position = 0
                try {
                    // The page position is not exposed publicly, so it is read reflectively
                    val posField: Field = addNewFragmentLayoutParams.javaClass.getDeclaredField("position")
                    posField.isAccessible = true
                    position = posField.getInt(addNewFragmentLayoutParams)
                } catch (nex: NoSuchFieldException) {
                    Log.getStackTraceString(nex)
                } catch (nex0: IllegalAccessException) {
                    Log.getStackTraceString(nex0)
                }
                if (!addNewFragmentLayoutParams.isDecor && currentItem == position) {
                    return child
                }
            }
            return null
        }
    }
}
