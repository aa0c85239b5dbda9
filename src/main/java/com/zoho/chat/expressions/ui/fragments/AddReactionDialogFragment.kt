/*
 * Shows an emoji reaction picker as a full-width dialog that holds a bottom sheet. The sheet has
 * category tabs over a ViewPager of per-category fragments, and a search mode that swaps the pager
 * for a results grid fed by the activity-scoped ReactionsViewModel. onCreate builds everything up
 * front, including the inflated root view that onCreateDialog later installs, so onCreate has to
 * run first. Every pick, whether from a tab fragment or a search result, goes through the one
 * selection lambda, which hands the code to the delegate and dismisses. display dismisses the
 * instance it last created before showing a new one, and onDestroy clears that reference.
 */
package com.zoho.chat.expressions.ui.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.zoho.chat.R
import com.zoho.chat.chatview.viewholder.AddReactionViewHolder
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.expressions.ui.adapters.ReactionsSearchAdapter
import com.zoho.chat.expressions.ui.model.UiAction
import com.zoho.chat.expressions.ui.viewmodels.ReactionsViewModel
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ktx.isLightTheme
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.chat.utils.viewpagerbottomsheet.BottomSheetUtils
import com.zoho.chat.utils.viewpagerbottomsheet.ViewPagerBottomSheetBehavior
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.getStringValue
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isCustomEmojisEnabled
import com.zoho.cliq.chatclient.expressions.ExpressionsUtil
import com.zoho.cliq.chatclient.expressions.models.ExpressionSelection
import com.zoho.cliq.chatclient.expressions.models.ExpressionsTab
import com.zoho.cliq.chatclient.ktx.dp
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddReactionDialogFragment: DialogFragment() {

    /**
     * Callback that the host passes through display; it receives the selectedCode of whatever
     * expression was picked.
     */
    interface AddReactionDelegate{
        fun onSmileySelected(code:String)
    }

    /**
     * The same handler is handed to every tab fragment and to the search adapter, so each pick
     * closes the picker. The dialog is dismissed even when no delegate is set.
     */
    private val selection: (ExpressionSelection) -> Unit = { code ->
        delegate?.onSmileySelected(code.selectedCode)
        dismiss()
    }

    companion object{
        /**
         * Holds the instance display last created, so a later call can dismiss it. onDestroy
         * clears it only while it still points at the instance being destroyed, so a newer
         * instance's reference is kept.
         */
        private var singleInstance:AddReactionDialogFragment? = null

        /** A tap outside the sheet closes it. */
        @JvmStatic
        fun dismissOnClick(fragment: AddReactionDialogFragment, view: View?) {
            fragment.dismiss()
        }

        /** The toolbar's close button. */
        @JvmStatic
        fun dismissOnNavigationClick(fragment: AddReactionDialogFragment, view: View?) {
            fragment.dismiss()
        }

        /** Any touch in the search results hides the keyboard; the list still gets the touch. */
        @JvmStatic
        fun hideKeyboardOnTouch(fragment: AddReactionDialogFragment, view: View?, event: MotionEvent?): Boolean {
            // Returning false leaves the touch unconsumed.
            ZCUtil.hideKeyBoard(fragment.searchView)
            return false
        }
        /**
         * In one transaction, this removes any fragment tagged "dialog", adds the transaction to
         * the back stack so Back pops it, and shows the new instance under the same tag. The
         * delegate is assigned before show, so it is in place before any page can report a
         * selection.
         */
        fun display(activity:FragmentActivity,delegate: AddReactionDelegate){
            singleInstance?.dismiss()
            singleInstance = AddReactionDialogFragment()
            val ft = activity.supportFragmentManager.beginTransaction()
            val prev: Fragment? = activity.supportFragmentManager.findFragmentByTag("dialog")
            if (prev != null) {
                ft.remove(prev)
            }
            ft.addToBackStack(null)
            singleInstance?.delegate = delegate
            singleInstance?.show(ft,"dialog")

        }
    }

    /**
     * True while the search action view is expanded. The expand and collapse listeners set it, and
     * onCreate and dismiss reset it to false.
     */
    internal var isSearchVisible: Boolean = false
    var delegate:AddReactionDelegate? = null
    internal var viewHolder: AddReactionViewHolder? = null

    private var rootView: View? = null
    private var cliqUser: CliqUser? = null
    private var searchKey: String? = null
    private var handler: Handler? = null

    /**
     * Scoped to the host activity, so the search results LiveData belongs to the activity rather
     * than to this dialog.
     */
    private val reactionsViewModel: ReactionsViewModel by activityViewModels()
    /**
     * Assigned in onCreate before the page-change listener is attached, and that listener reads
     * tabTags from it.
     */
    private lateinit var tabDetails: TabDetails

    private var reactionsSearchAdapter: ReactionsSearchAdapter? = null

    private var mBottomSheetBehavior: ViewPagerBottomSheetBehavior<*>? = null
    private var menu: Menu? = null
    private var itemSearch: MenuItem? = null
    var searchView: SearchView? = null
    private var reactionsAdapter: ReactionsAdapter? = null

    /**
     * Index-aligned arrays of icon resource IDs and tab tags, one entry per pager page.
     */
    inner class TabDetails(var tabIcons: IntArray, var tabTags: Array<ExpressionsTab>){
        /**
         * Linear scan that returns the first matching index, or -1 when the tag is absent. For
         * example, ZOMOJI gives -1 because that tab is never added.
         */
        fun getPositionByTag(tag:ExpressionsTab): Int {
            for (i in 0..tabTags.size-1){
                if(tag == tabTags[i]){
                    return i
                }
            }
            return -1
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The later cliqUser!! calls in onCreate assume this returned a user.
        cliqUser = CommonUtil.getCurrentUser()
        handler = Handler(requireActivity().mainLooper)
        // The view is inflated here, with a theme wrapper for the user's theme ID, instead of in
        // onCreateView. onCreateDialog installs rootView!!, which works because DialogFragment
        // calls onCreateDialog after onCreate.
        rootView = View.inflate(
            ContextThemeWrapper(
                activity,
                ColorConstants.getThemeID(cliqUser)
            ), R.layout.dialog_longpress_add_reaction, null
        )
        viewHolder = AddReactionViewHolder(rootView!!)
        viewHolder?.refreshTheme(cliqUser, requireContext())
        handler = Handler(requireActivity().mainLooper)
        searchKey = null

        val iconIds = mutableListOf<Int>()
        val tabTags = mutableListOf<ExpressionsTab>()
        // The frequently-used and smiley-set tabs (FREQUENT_USED, ZOMOJI, ANIMATED_ZOMOJI) are left out: the
        // smiley set's art is not part of this build, as in the composer's picker.

        tabTags.add(ExpressionsTab.EMOJI)
        iconIds.add(R.drawable.ic_emoji_category)

        // tabTags and iconIds are filled in step, so index i in each refers to the same tab. The
        // icon loop below reads iconIds[i], and onPageSelected reads tabTags[position], so both
        // rely on this. Without custom emojis there is 1 tab (index 0); with them there
        // are 2, and CUSTOM_EMOJI is at 1.
        if(ClientSyncManager.getInstance(cliqUser!!).clientSyncConfiguration.moduleConfig.isCustomEmojisEnabled()) {
            tabTags.add(ExpressionsTab.CUSTOM_EMOJI)
            iconIds.add(R.drawable.ic_custom_emoji_category)
        }


        tabDetails = TabDetails(iconIds.toIntArray(), tabTags.toTypedArray())

        // childFragmentManager ties the page fragments to this dialog. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
        reactionsAdapter = ReactionsAdapter(tabTags, childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        viewHolder?.viewPager?.adapter = reactionsAdapter
        // setupWithViewPager creates one tab per adapter page, so the tab count equals
        // tabTags.size. The icon loops below depend on that.
        viewHolder?.tabs?.setupWithViewPager(viewHolder?.viewPager)
        BottomSheetUtils.setupViewPager(viewHolder!!.viewPager)
        viewHolder?.tabs?.setSelectedTabIndicatorColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        viewHolder?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}

            override fun onPageSelected(position: Int) {
                cliqUser?.let { user-> ExpressionsUtil.updatePickerPreference(user,tabDetails.tabTags[position]) }
            }

            override fun onPageScrollStateChanged(state: Int) {}

        })

        viewHolder?.tabs?.let {
            val shape =
                GradientDrawable().apply {
                    setShape(GradientDrawable.RECTANGLE)
                    // The values are x/y radius pairs for top-left, top-right, bottom-right and
                    // bottom-left. The top corners are rounded to 100dp and the bottom corners
                    // stay square, so the indicator has a rounded top over a flat base.
                    cornerRadii = floatArrayOf(100.dp.floatPx, 100.dp.floatPx,100.dp.floatPx, 100.dp.floatPx,0f,0f,0f,0f)
                    setColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                }
            it.setSelectedTabIndicator(shape)
        }
        viewHolder?.tabs?.setSelectedTabIndicatorHeight(3.dp.intPx)
        // Each tab needs its custom view before the next loop, which dereferences customView!!.
        for (i in 0..<tabTags.size) {
            viewHolder?.tabs?.getTabAt(i)?.setCustomView(R.layout.item_customtab_smiley)
        }
        for(i in 0..<viewHolder!!.tabs.tabCount){
            val itemView = viewHolder!!.tabs.getTabAt(i)!!.customView!!
            val tabIcon: ImageView = itemView.findViewById(R.id.tab_icon)
            // Every icon starts in the unselected tab color. The selection listener below recolors
            // the active icon.
            tabIcon.setImageDrawable(ViewUtil.changeDrawableColor(iconIds[i],ContextCompat.getColor(requireContext(),R.color.chat_emojihandler_tab)))
        }

        // The selected and reselected icons are tinted with the app color, and unselected icons go
        // back to chat_emojihandler_tab. Any exception, such as a tab with no custom view, is
        // caught so it never escapes the callback.
        viewHolder?.tabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                try {
                    val itemView = tab.customView!!
                    val tabIcon: ImageView = itemView.findViewById(R.id.tab_icon)
                    tabIcon.setImageDrawable(
                        ViewUtil.changeDrawableColor(
                            tabIcon.drawable,
                            Color.parseColor(ColorConstants.getAppColor(cliqUser))
                        )
                    )
                }catch(e:Exception){
                    Log.getStackTraceString(e)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                try {
                    val itemView = tab.customView!!
                    val tabIcon: ImageView = itemView.findViewById(R.id.tab_icon)
                    tabIcon.setImageDrawable(
                        ViewUtil.changeDrawableColor(
                            tabIcon.drawable,
                            ContextCompat.getColor(requireContext(), R.color.chat_emojihandler_tab)
                        )
                    )
                }catch(e:Exception){
                    Log.getStackTraceString(e)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                try {
                    val itemView = tab.customView!!
                    val tabIcon: ImageView = itemView.findViewById(R.id.tab_icon)
                    tabIcon.setImageDrawable(
                        ViewUtil.changeDrawableColor(
                            tabIcon.drawable,
                            Color.parseColor(ColorConstants.getAppColor(cliqUser))
                        )
                    )
                }catch(e:Exception){
                    Log.getStackTraceString(e)
                }
            }

        })
        // Runs after the listener is attached, so tab 0's icon gets the app color through
        // onTabSelected or onTabReselected.
        viewHolder?.tabs?.getTabAt(0)?.select()
        // A limit of 4 is more than the one or two pages this adapter can hold, so no page is
        // destroyed while swiping.
        viewHolder?.viewPager?.offscreenPageLimit = 4
        // The fallback ZOMOJI is never among tabTags, so with no stored preference the lookup
        // returns -1 and page 0 is shown. A stored CUSTOM_EMOJI gives 1 when custom emojis are
        // enabled, and -1 (so page 0) when they are not.
        val prefTab = ExpressionsUtil.getReactionPickerPreference(cliqUser!!,ExpressionsTab.ZOMOJI)
        val initialTabPosition = tabDetails.getPositionByTag(prefTab)
        viewHolder?.viewPager?.setCurrentItem(if (initialTabPosition == -1) 0 else initialTabPosition, false)

        // Makes the empty state at least a full device height tall.
        viewHolder?.longPressEmptyState?.minimumHeight = DeviceConfig.getDeviceFullHeight()
        viewHolder?.parent?.apply {
            setBackgroundColor(Color.TRANSPARENT)
        }
        // dismiss and the hide callback below both depend on this behavior's state.
        mBottomSheetBehavior = ViewPagerBottomSheetBehavior.from(viewHolder!!.parent)
        viewHolder?.toolbar?.inflateMenu(R.menu.menu_search)
        // Sets menu and searchView from the toolbar's inflated menu. The menu!! lookup on the next
        // line needs it to have run.
        handleSearchViews()
        itemSearch = menu!!.findItem(R.id.action_filter_search)
        // Expanding swaps the tabs and pager for the search results and raises the toolbar
        // elevation. Collapsing reverses both and iconifies the SearchView.
        itemSearch?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener{
            override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                searchView?.isIconified = true
                viewHolder?.searchView?.visibility = View.GONE
                viewHolder?.viewPager?.visibility = View.VISIBLE
                viewHolder?.toolbar?.elevation = 0.1.dp.floatPx
                viewHolder?.tabs?.visibility = View.VISIBLE
                isSearchVisible = false
                return true
            }

            override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                searchView?.isIconified = false
                searchView?.requestFocus()
                // Builds the results grid only on the first expansion; later expansions reuse it.
                initializeSearchAdapter()
                viewHolder?.searchView?.visibility = View.VISIBLE
                viewHolder?.viewPager?.visibility = View.GONE
                viewHolder?.tabs?.visibility = View.GONE
                viewHolder?.toolbar?.elevation = 2.dp.floatPx
                isSearchVisible = true
                // The toolbar is recolored 50 ms after expansion instead of immediately.
                Handler(requireActivity().mainLooper).postDelayed({
                    ViewUtil.changeToolbarBackColor(cliqUser, viewHolder!!.toolbar,   requireActivity().attributeColor(R.attr.text_Primary1))
                }, 50)
                return true
            }

        })
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextChange(newText: String): Boolean {
                // The predicate strips every character with a code of 32 or less at both ends, so
                // control characters go as well as spaces. For example, "  smile\n" becomes
                // "smile". Each change sends a Search action to the view model, and returning
                // false leaves SearchView's default handling in place.
                val clearText = newText.trim { it.code <= 32 }
                reactionsViewModel.accept(UiAction.Search(clearText))
                searchKey = clearText

                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

        })
        val layoutParams = viewHolder!!.toolbar.layoutParams as ViewGroup.MarginLayoutParams
        // Pulls the toolbar up by one toolbar height.
        layoutParams.topMargin = -DeviceConfig.getToolbarHeight()
        viewHolder?.toolbar?.navigationIcon = ViewUtil.changeDrawableColor(R.drawable.close_white, requireActivity().attributeColor(R.attr.text_Primary1))
        val titleView =
            viewHolder?.toolbar?.findViewById<FontTextView>(R.id.titleview)
        titleView?.let {
            it.text = getString(R.string.chat_bottomsheet_more_reactions)
            it.setTextColor(requireActivity().attributeColor(R.attr.chat_titletextview))
        }
        viewHolder?.toolbar?.setNavigationOnClickListener(ReactionDialogClickListener(this, 1))
        viewHolder?.coordinator?.setOnClickListener(ReactionDialogClickListener(this, 0))
        viewHolder?.longPressSearchRecyclerView?.setOnTouchListener(com.zoho.chat.chatview.moreoptionviews.ViewTouchDispatcher(this, 1))
        handleSearchViews()
        viewHolder?.refreshTheme(cliqUser, requireContext())
        // Puts the sheet in its non-search state: action view collapsed, tabs and pager visible.
        itemSearch?.collapseActionView()
        searchView?.isIconified = true
        viewHolder?.viewPager?.visibility = View.VISIBLE
        viewHolder?.tabs?.visibility = View.VISIBLE
        isSearchVisible = false
        // Hideable lets the sheet reach STATE_HIDDEN, which both the callback below and dismiss
        // check. The sheet opens collapsed.
        mBottomSheetBehavior?.isHideable = true
        mBottomSheetBehavior?.state = (BottomSheetBehavior.STATE_COLLAPSED)
        mBottomSheetBehavior?.setBottomSheetCallback(object : ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging the sheet hidden dismisses the dialog. dismiss then finds the state
                // HIDDEN and takes its reset branch.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(view: View, v: Float) {}

        })
    }

    /**
     * When the sheet is already hidden, this collapses search and restores the tab and pager
     * views. Otherwise it requests STATE_HIDDEN, and the state callback calls dismiss again once
     * the sheet gets there. super.dismiss is reached at the end on both paths.
     */
    override fun dismiss() {
        if (mBottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
            itemSearch?.collapseActionView()
            searchView?.isIconified = true
            super.dismiss()
            viewHolder?.searchView?.visibility = View.GONE
            viewHolder?.viewPager?.visibility = View.VISIBLE
            viewHolder?.tabs?.visibility = View.VISIBLE
            isSearchVisible = false
        } else {
            mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
        super.dismiss()
    }

    /**
     * The identity check keeps a newer instance from display registered if an older one is
     * destroyed later.
     */
    override fun onDestroy() {
        if (singleInstance === this) {
            singleInstance = null
        }
        super.onDestroy()
    }

    /**
     * onCreate calls this twice. It binds menu and searchView from the toolbar's menu_search, and
     * item!! requires action_filter_search to exist there. It then styles the query field's text,
     * hint and cursor. In a dark theme the close and search icons are white; in a light theme they
     * are tinted with text_Primary1.
     */
    private fun handleSearchViews() {
        menu = viewHolder!!.toolbar.menu
        val item = menu?.findItem(R.id.action_filter_search)
        searchView = item!!.actionView as SearchView
        // A max width of the full device width lets the expanded search field span the toolbar.
        searchView!!.setMaxWidth(DeviceConfig.getDeviceWidth())
        val editText = searchView!!
            .findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        editText.setTextColor(requireActivity().attributeColor(R.attr.chat_titletextview))
        editText.setHintTextColor(requireActivity().attributeColor(R.attr.toolbar_searchview_hint))
        editText.hint = requireActivity().getString(R.string.chat_search_widget_hint)
        ViewUtil.setCursorColor(editText, Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        val close = searchView!!.findViewById<ImageView>(R.id.search_close_btn)
        val closeIcon =
            ContextCompat.getDrawable(requireContext(), R.drawable.close_white)
        ViewUtil.changeToolbarBackColor(cliqUser, viewHolder!!.toolbar)
        if (!requireActivity().isLightTheme()) {
            close.setImageDrawable(closeIcon)
            menu?.findItem(R.id.action_filter_search)
                ?.setIcon(ViewUtil.changeDrawableColor(R.drawable.ic_search, Color.WHITE))
        } else {
            close.setImageDrawable(
                ViewUtil.changeDrawableColor(
                    closeIcon, attributeColor(
                        requireActivity(), R.attr.text_Primary1
                    )
                )
            )
            menu?.findItem(R.id.action_filter_search)?.setIcon(
                ViewUtil.changeDrawableColor(
                    R.drawable.ic_search, requireActivity().attributeColor(R.attr.text_Primary1)
                )
            )
        }
    }
    /**
     * A plain Dialog styled WideDialog with a transparent window, so only the sheet inside
     * rootView shows. rootView!! depends on onCreate having inflated it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.WideDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Gives the decor view at least the device height.
        dialog.window?.decorView?.minimumHeight = DeviceConfig.getDeviceHeight()
        dialog.setContentView(rootView!!)
        return dialog
    }


    /**
     * The null check means the adapter is built and the LiveData observer registered only once per
     * fragment. The grid has 7 columns: items of view type 1 or 6 take all 7 spans, so each fills
     * a whole row, and every other item takes one cell.
     */
    fun initializeSearchAdapter() {
        if (reactionsSearchAdapter == null) {
            reactionsSearchAdapter = ReactionsSearchAdapter(lifecycleScope)
            val layoutManager = GridLayoutManager(requireContext(), 7)
            layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (reactionsSearchAdapter!!.getItemViewType(position) == 1 || reactionsSearchAdapter!!.getItemViewType(position) == 6) layoutManager.spanCount else 1
                }
            })
            viewHolder?.longPressSearchRecyclerView?.apply {
                individualItemWidth = 50.dp.floatPx
                adjustGridAdapterSpanCount = true
                setLayoutManager(layoutManager)
                adapter = reactionsSearchAdapter
            }
            reactionsSearchAdapter?.selection = selection
            // Observed with this fragment as lifecycle owner. A success with data shows the list.
            // An empty state clears the list and shows the sad icon with the result's message.
            // Loading hides both the list and the empty view. Any other result leaves the views as
            // they were.
            reactionsViewModel.smileySearchData.observe(this) { result ->
                if (result.isSuccessFul && result.data != null) {
                    reactionsSearchAdapter?.skinToneColor = result.data!!.skinToneColor
                    reactionsSearchAdapter?.changeList(result.data!!.customExpressionsList, result.data!!.hasMoreToLoad)
                    viewHolder?.longPressEmptyState?.visibility = View.GONE
                    viewHolder?.longPressSearchRecyclerView?.visibility = View.VISIBLE
                    reactionsSearchAdapter?.notifyDataSetChanged()
                } else if (result.isEmptyState) {
                    viewHolder?.longPressSearchRecyclerView?.visibility = View.GONE
                    reactionsSearchAdapter?.changeList(emptyList(), false)
                    reactionsSearchAdapter?.notifyDataSetChanged()
                    viewHolder?.longPressEmptyState?.visibility = View.VISIBLE
                    viewHolder?.emptyStateIcon?.setImageResource(R.drawable.sad_animoji)
                    viewHolder?.emptyStateText?.text = result.uiText?.getStringValue(requireContext())
                } else if (result.isLoading) {
                    viewHolder?.longPressEmptyState?.visibility = View.GONE
                    viewHolder?.longPressSearchRecyclerView?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Creates one fresh page fragment per tab tag, in tabTags order, and gives each one the shared
     * selection handler.
     */
    inner class ReactionsAdapter(val fragmentsList:List<ExpressionsTab>, fm: FragmentManager, behaviour: Int) :
        FragmentStatePagerAdapter(fm, behaviour) {

        override fun getCount(): Int {
            return fragmentsList.size
        }

        override fun getItem(position: Int): Fragment {
            // Any tag not listed, including FREQUENT_USED, maps to FrequentSmileysFragment.
            return when(fragmentsList[position]){
                ExpressionsTab.EMOJI -> com.zoho.chat.expressions.ui.fragments.reactions.EmojiFragment().apply { selection = this@AddReactionDialogFragment.selection }
                ExpressionsTab.ZOMOJI -> com.zoho.chat.expressions.ui.fragments.reactions.ZomojiFragment().apply { selection = this@AddReactionDialogFragment.selection }
                ExpressionsTab.ANIMATED_ZOMOJI -> com.zoho.chat.expressions.ui.fragments.reactions.AnimatedZomojiFragment().apply { selection = this@AddReactionDialogFragment.selection }
                ExpressionsTab.CUSTOM_EMOJI -> com.zoho.chat.expressions.ui.fragments.reactions.CustomEmojiFragment().apply { selection = this@AddReactionDialogFragment.selection }
                else -> com.zoho.chat.expressions.ui.fragments.reactions.FrequentSmileysFragment().apply { selection = this@AddReactionDialogFragment.selection }

            }
        }

    }

}
