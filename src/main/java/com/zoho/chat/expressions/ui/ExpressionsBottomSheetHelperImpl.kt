/*
 * Drives the composer's expressions picker: a bottom sheet with a pager of expression pages, a row
 * of tab icons, a bottom tab strip with search and backspace actions, and an inline smiley search.
 * The constructor works out which tabs to show from a bit mask and server settings, and tells the
 * host activity which composer icon to use; the views stay unbound until the first
 * toggleVisibilityState call runs initComponents. Every page gets one ExpressionsDelegate and one
 * peek-height flow from ExpressionsPagerAdapter, and reports selections, scrolls and empty states
 * back through them. The bottom sheet callback, the page-change listener and the delegate all read
 * the shared state in tabStrip.tag, isSmileySearchEnabled, animatedVisibilityState and
 * lastBottomScrollDy. The host activity must implement ExpressionsHelperDelegate, because each
 * visibility change casts it to that type.
 */
package com.zoho.chat.expressions.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.chat.R
import com.zoho.chat.chatview.util.ChatBottomSheetBehavior
import com.zoho.chat.expressions.ui.adapters.ExpressionsTabAdapter
import com.zoho.chat.expressions.ui.adapters.SmileySearchAdapter
import com.zoho.chat.expressions.ui.adapters.TabIconsAdapter
import com.zoho.chat.expressions.ui.customviews.ExpressionsBottomTabStrip
import com.zoho.chat.expressions.ui.fragments.AnimatedZomojiFragment
import com.zoho.chat.expressions.ui.fragments.BaseExpressionsFragment
import com.zoho.chat.expressions.ui.fragments.BaseSmileyFragment
import com.zoho.chat.expressions.ui.fragments.CustomEmojiFragment
import com.zoho.chat.expressions.ui.fragments.CustomStickersFragment
import com.zoho.chat.expressions.ui.fragments.EmojiFragment
import com.zoho.chat.expressions.ui.fragments.ExpressionsFullScreenFragment
import com.zoho.chat.expressions.ui.fragments.FrequentSmileysFragment
import com.zoho.chat.expressions.ui.fragments.GifFragment
import com.zoho.chat.expressions.ui.fragments.ZomojiFragment
import com.zoho.chat.expressions.ui.fragments.getSmiley
import com.zoho.chat.expressions.ui.model.UiAction
import com.zoho.chat.expressions.ui.viewmodels.SmileySearchViewModel
import com.zoho.chat.ktx.adjustAlphaColor
import com.zoho.chat.ktx.adjustCornerRadius
import com.zoho.chat.ktx.adjustScroll
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ktx.hitBackSpace
import com.zoho.chat.ktx.insertAnimojiOrCustomEmoji
import com.zoho.chat.ktx.insertUnicode
import com.zoho.chat.ktx.insertZomoji
import com.zoho.chat.ktx.isLightTheme
import com.zoho.chat.ui.CustomViewPager
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.ui.SearchComponent
import com.zoho.chat.utils.DecorViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isCustomEmojisEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isCustomStickersEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isGifsEnabled
import com.zoho.cliq.chatclient.expressions.ExpressionsDelegate
import com.zoho.cliq.chatclient.expressions.ExpressionsHelperDelegate
import com.zoho.cliq.chatclient.expressions.ExpressionsUtil
import com.zoho.cliq.chatclient.expressions.models.ExpressionSelection
import com.zoho.cliq.chatclient.expressions.models.ExpressionsTab
import com.zoho.cliq.chatclient.ktx.dp
import com.zoho.cliq.chatclient.utils.CommonUtil
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.LinkedHashMap
import java.util.Locale

/**
 * The activity must contain views with the ids expressions_parent_container,
 * expressions_base_container, expressions_container and tab_strip, and must implement
 * ExpressionsHelperDelegate; otherwise construction fails. selectedTabs is a bit mask of the tabs
 * the caller allows, and peekHeight is the starting collapsed height in pixels.
 */
open class ExpressionsBottomSheetHelperImpl(
    activity: FragmentActivity,
    private val emojiTempLayout: View,
    peekHeight: Int,
    selectedTabs: Int,
) : ExpressionsBottomSheetHelper(activity) {

    private val expressionsParentContainer: CoordinatorLayout
    private val expressionsBaseContainer: CoordinatorLayout
    private val expressionsContainer: RelativeLayout
    /**
     * Scoped to the activity, so the search state is shared with anything else in the activity
     * that asks for the same view model.
     */
    private val viewModel: SmileySearchViewModel by activity.viewModels()
    /**
     * Set once initComponents has bound the views and adapters; until then viewPager, tabStrip and
     * the search views stay null.
     */
    private var initialized = false

    private lateinit var chatBottomSheetBehaviour: ChatBottomSheetBehavior<RelativeLayout>

    /**
     * Base peek height, without the search row. getPeekHeight adds emojiSearchHeight to it while
     * search is open.
     */
    private var peekHeight: Int = peekHeight
    /**
     * Handed to every page through registerForPeekHeight, so the pages see each new peek height
     * that adjustPeekHeight publishes.
     */
    private val peekHeightLiveData = MutableStateFlow(peekHeight)
    /**
     * Extra height added to the sheet while the inline smiley search row is showing: 112 dp
     * converted to pixels.
     */
    private var emojiSearchHeight: Int = MiscHelpers.dpToPx(112)
    private var viewPager: CustomViewPager? = null
    private var tabStrip: ExpressionsBottomTabStrip? = null
    /**
     * Set when at most one tab qualifies. Nothing read in this class uses it afterwards.
     */
    private var hideTabs = false

    /**
     * Every write also moves the bottom tab strip without animation: true hides it, false shows
     * it. This setter runs displayBottomTab, which dereferences tabStrip with !!, so it must only
     * be written after initComponents.
     */
    private var isSmileySearchEnabled = false
        set(value) {
            field = value
            if (value) {
                displayBottomTab(shouldShow = false, animate = false)
            } else {
                displayBottomTab(shouldShow = true, animate = false)
            }
        }

    /**
     * Bit mask of permitted tabs, tested by isTabEnabled.
     */
    private var enabledTabs: Int = ALL

    /**
     * Parallel arrays of composer icons, tab icons and tab tags, indexed by pager position, built
     * once in init.
     */
    private var tabDetails: TabDetails

    /**
     * The running show/hide slide of the tab strip. It is cancelled before a new one starts so two
     * animations never fight over translationY.
     */
    private var tabStripDisplayAnimation: AnimatorSet? = null


    /**
     * Running total of vertical scroll since the tab strip last changed or the total was reset.
     * Crossing plus or minus 42 dp hides or shows the strip.
     */
    private var lastBottomScrollDy = 0

    private var expressionsTabLayout: RecyclerView? = null

    private var expressionsTabAdapter: ExpressionsTabAdapter? = null

    private var smileySearchLayout: ConstraintLayout? = null

    private var smileySearchView: SearchComponent? = null

    private var smileySearchAdapter: SmileySearchAdapter? = null

    private var smileySearchResultsView: RecyclerView? = null

    private var smileySearchEmptyText: FontTextView? = null



    private var pagerAdapter: ExpressionsPagerAdapter? = null

    /**
     * Receives slide and settled-state events from the sheet. Full-screen pages such as GIF and
     * stickers add their listeners when the pager adapter is built.
     */
    private val sheetCallbackListener: MutableList<SheetCallbackListener> by lazy {
        mutableListOf()
    }
    /**
     * Pager position of the tab the composer icon reflects. It starts from the stored picker
     * preference and setTab updates it.
     */
    private var indexPosition: Int

    /**
     * Dim colour whose alpha follows the sheet's slide offset in onSlide.
     */
    private var dimBackGroundColor = ContextCompat.getColor(activity,R.color.sheet_background_dim)

    /**
     * When ACTIVE, setTab is ignored, pager swiping is disabled and the composer icon always comes
     * from index 0.
     */
    private var emojiOnlyState: EmojiOnlyState = EmojiOnlyState.INACTIVE

    /**
     * Set once the sheet slides past 0.85 on a full-screen page. While it is set, onScrollChanged
     * stops hiding or showing the tab strip, until the sheet slides back below 0.85.
     */
    private var skipTabHideAnimation = false

    /**
     * Tracks the fade of the tab icon row. onSlide skips new fades while this is Animating, and
     * skips fades toward the state it is already in.
     */
    var animatedVisibilityState: AnimatedVisibilityState = AnimatedVisibilityState.Shown

    /**
     * Set only when a search tap has to expand a collapsed full-screen page. When the sheet
     * reaches STATE_EXPANDED with this set, the page's search gets focus; every settled state
     * clears it.
     */
    private var selectedFragment: String? = null

    /**
     * Routes selections from the smiley search results list into the same onExpressionSelected
     * path the pages use. The lambda reads expressionsDelegate when it runs, not when it is
     * created.
     */
    private val selectAction : ((option : ExpressionSelection) -> Unit) by lazy {
        { option: ExpressionSelection -> expressionsDelegate.onExpressionSelected(option) }
    }

    /**
     * Single callback object shared by every page. Most availability callbacks only act when the
     * reporting fragment type is the page currently shown, so a page in the background cannot move
     * the tab strip.
     */
    private var expressionsDelegate: ExpressionsDelegate = object : ExpressionsDelegate {

        override fun getPeekHeight(): Int {
            // Returns the base height only; the search row's extra height is not included.
            return this@ExpressionsBottomSheetHelperImpl.peekHeight
        }

        override fun onAnimatedZomojiAvailabilityChange(available: Boolean) {
            // pagerAdapter.getItem falls back to position 0 for an out-of-range index. viewPager
            // must already be bound here.
            val currentFragment = pagerAdapter?.getItem(viewPager!!.currentItem)
            if(currentFragment is AnimatedZomojiFragment){
                // While animated zomoji are unavailable (for example while downloading) the strip
                // is hidden, and it comes back once they are available.
                displayBottomTab(shouldShow = available, animate = true)
            }
        }

        override fun onClearComposePressed() {
            // Same backspace the tab strip's right action performs, for pages that offer their own
            // clear control.
            editText?.hitBackSpace()
        }

        override fun onCustomEmojiAvailabilityChange(available: Boolean) {
            val currentFragment = pagerAdapter?.getItem(viewPager!!.currentItem)
            if(currentFragment is CustomEmojiFragment){
                displayBottomTab(shouldShow = available, animate = true)
            }
        }

        override fun onExitEmojiSearch() {
            exitEmojiSearchState()
        }

        override fun onExpressionSelected(expressionSelection: ExpressionSelection) {
            // Zomoji insert the skin-tone-applied code, emoji insert raw unicode, and animated and
            // custom emoji share one insert path.
            when(expressionSelection){
                is ExpressionSelection.Zomoji->{
                    editText?.insertZomoji(expressionSelection.skinToneAppliedCode)
                }
                is ExpressionSelection.AnimatedZomoji->{
                    editText?.insertAnimojiOrCustomEmoji(expressionSelection.code)
                }
                is ExpressionSelection.Emoji->{
                    // Picking an emoji brings back a strip hidden by scrolling, but not during
                    // search, where the strip must stay down.
                    if(!isSmileySearchEnabled){
                        displayBottomTab(shouldShow = true, animate = true)
                    }
                    editText?.insertUnicode(expressionSelection.unicode)
                }
                is ExpressionSelection.CustomEmoji->{
                    editText?.insertAnimojiOrCustomEmoji(expressionSelection.code)
                }
                // Stickers are sent by the sticker page itself; nothing goes into the text.
                is ExpressionSelection.CustomSticker->{}
            }
        }

        override fun onGifAvailabilityChange(available: Boolean) {
            val currentFragment = pagerAdapter?.getItem(viewPager!!.currentItem)
            if(currentFragment is GifFragment){
                // The strip follows GIF availability, and swiping stays enabled if the sheet is
                // already expanded or GIFs exist. With no GIFs and a collapsed sheet, dragging is
                // turned off.
                displayBottomTab(available, animate = true)
                chatBottomSheetBehaviour.isSwipeEnabled = chatBottomSheetBehaviour.state == BottomSheetBehavior.STATE_EXPANDED || available

            }
        }

        // Called by pages as their grid scrolls. dy is added up, so the strip reacts to sustained
        // scrolling rather than to each small event.
        override fun onScrollChanged(
            dy: Int,
            dx: Int,
            firstCompletelyVisiblePosition: Int
        ) {
            // The tab row casts an outline shadow only when content has scrolled under it. With
            // the first item fully visible, the row sits flat.
            if(firstCompletelyVisiblePosition == 0){
                expressionsTabLayout?.outlineProvider = null
            }else{
                expressionsTabLayout?.outlineProvider = viewOutlineProvider
            }
            // While a full-screen page is expanded, the strip is already hidden by onSlide and
            // must not be brought back by scrolling.
            if(skipTabHideAnimation){
                return
            }
            lastBottomScrollDy += dy
            // Example: with 42 dp = 110 px, scrolls of 60 then 55 reach 115 and hide the strip.
            // Scrolls of -70 then -45 reach -115 and show it. displayBottomTab resets the total
            // either way.
            if(lastBottomScrollDy >= 42.dp.intPx ){
                displayBottomTab(shouldShow = false, animate = true)
            }else if(lastBottomScrollDy <= - 42.dp.intPx ){
                displayBottomTab(shouldShow = true, animate = true)
            }else if(!((tabStrip!!.tag != null || lastBottomScrollDy >= 0)
                        && (tabStrip?.tag == null || lastBottomScrollDy <= 0))){
                // Scrolling reversed against the current tab strip state, so restart the accumulation
                lastBottomScrollDy = 0
            }
        }

        override fun onStickerEmptyState() {
            val currentFragment = pagerAdapter?.getItem(viewPager!!.currentItem)
            if(currentFragment is CustomStickersFragment){
                // An empty sticker page can only be dragged if the sheet is already expanded, and
                // the strip is hidden.
                chatBottomSheetBehaviour.isSwipeEnabled = chatBottomSheetBehaviour.state == BottomSheetBehavior.STATE_EXPANDED
                displayBottomTab(false, animate = true)
            }
        }

        override fun onStickersAvailable() {
            val currentFragment = pagerAdapter?.getItem(viewPager!!.currentItem)
            if(currentFragment is CustomStickersFragment){
                // Shown without animation, and dragging is re-enabled whatever the sheet state.
                displayBottomTab(true, animate = false)
                chatBottomSheetBehaviour.isSwipeEnabled = true
            }
        }

        override fun showExpressionsTab() {
            displayBottomTab(shouldShow = true, animate = true)
        }
    }

    /**
     * Runs before initComponents. It binds only the containers and the sheet behaviour and works
     * out the tab list. Properties declared below this block, such as cliqUser and
     * viewOutlineProvider, are not yet set while it runs.
     */
    init {
        enabledTabs = selectedTabs
        expressionsParentContainer = activity.findViewById(R.id.expressions_parent_container)
        expressionsBaseContainer = expressionsParentContainer.findViewById(R.id.expressions_base_container)
        expressionsContainer = activity.findViewById(R.id.expressions_container)
        chatBottomSheetBehaviour = ChatBottomSheetBehavior.from(expressionsContainer)
        // The rectangle extends 14 dp below the view's height, so its bottom rounded corners fall
        // outside the view's bounds and only the top corners show as rounded.
        expressionsContainer.outlineProvider = object : ViewOutlineProvider() {

            override fun getOutline(view: View?, outline: Outline?) {
                outline?.setRoundRect(0,0,view!!.width,view?.height?.plus(14.dp.intPx)?:0,18.dp.floatPx)
            }
        }
        expressionsContainer.adjustCornerRadius(18.dp.floatPx, color = activity.attributeColor(R.attr.surface_White3))
        // At this point search is off, so the behaviour's peek height equals the constructor's
        // peekHeight.
        chatBottomSheetBehaviour.peekHeight = getPeekHeight()
        // The sheet can never be swiped away; hide() removes it by making its views GONE instead.
        chatBottomSheetBehaviour.isHideable = false

        // Three parallel lists built in a fixed order: frequent, zomoji, animated zomoji, emoji,
        // custom emoji, stickers, GIF. A tab's list index becomes its pager position.
        val composerIcons = ArrayList<Int>()
        val tabIcons = ArrayList<Int>()
        val tabTags = ArrayList<ExpressionsTab>()
        if(isTabEnabled(ExpressionsTab.FREQUENT_USED)){
            composerIcons.add(R.drawable.ic_baseline_emoji_emotions_24)
            tabIcons.add(R.drawable.ic_recent)
            tabTags.add(ExpressionsTab.FREQUENT_USED)
        }
        if(isTabEnabled(ExpressionsTab.ZOMOJI)){
            composerIcons.add(R.drawable.ic_baseline_emoji_emotions_24)
            tabIcons.add(R.drawable.ic_zomoji_category)
            tabTags.add(ExpressionsTab.ZOMOJI)
        }
        if(isTabEnabled(ExpressionsTab.ANIMATED_ZOMOJI)){
            composerIcons.add(R.drawable.ic_baseline_emoji_emotions_24)
            tabIcons.add(R.drawable.ic_animated_zomoji_category)
            tabTags.add(ExpressionsTab.ANIMATED_ZOMOJI)
        }
        if(isTabEnabled(ExpressionsTab.EMOJI)){
            composerIcons.add(R.drawable.ic_baseline_emoji_emotions_24)
            tabIcons.add(R.drawable.ic_emoji_category)
            tabTags.add(ExpressionsTab.EMOJI)
        }
        // The last three tabs also need the matching module switch in the current user's sync
        // configuration, so a tab allowed by the mask can still be left out.
        val clientSyncConfiguration = ClientSyncManager.getInstance(CommonUtil.getCurrentUser()).clientSyncConfiguration
        if(isTabEnabled(ExpressionsTab.CUSTOM_EMOJI) && clientSyncConfiguration.moduleConfig.isCustomEmojisEnabled()){
            composerIcons.add(R.drawable.ic_baseline_emoji_emotions_24)
            tabIcons.add(R.drawable.ic_custom_emoji_category)
            tabTags.add(ExpressionsTab.CUSTOM_EMOJI)
        }
        if(isTabEnabled(ExpressionsTab.CUSTOM_STICKER) && clientSyncConfiguration.moduleConfig.isCustomStickersEnabled()){
            composerIcons.add(R.drawable.ic_baseline_emoji_emotions_24)
            tabIcons.add(R.drawable.ic_sticker_category)
            tabTags.add(ExpressionsTab.CUSTOM_STICKER)
        }
        if(isTabEnabled(ExpressionsTab.GIF) && clientSyncConfiguration.moduleConfig.isGifsEnabled()){
            composerIcons.add(R.drawable.ic_baseline_emoji_emotions_24)
            tabIcons.add(R.drawable.ic_gif_category)
            tabTags.add(ExpressionsTab.GIF)
        }
        // With zero or one tab the tab row has nothing to switch between.
        if(tabIcons.size <= 1){
            hideTabs = true
        }
        tabDetails = TabDetails(composerIcons.toIntArray(), tabIcons.toIntArray(), tabTags.toTypedArray())
        // Restores the last tab the user opened, defaulting to ZOMOJI. A stored tab that is no
        // longer in tabTags gives -1 and falls back to position 0.
        val positionByTag = tabDetails.getPositionByTag(
            ExpressionsUtil.getComposerPickerPreference(CommonUtil.getCurrentUser(), ExpressionsTab.ZOMOJI))
        // The host shows the composer icon of the starting tab while the sheet is still closed.
        indexPosition = if(positionByTag == -1) 0 else positionByTag
        (activity as ExpressionsHelperDelegate).onComposerBottomSheetHidden(
            false,
            tabDetails.composerIcons[getIconsIndexPosition()])
    }

    /**
     * Read by onSlide when it sets the status bar.
     */
    private val cliqUser: CliqUser = CommonUtil.getCurrentUser()

    /**
     * Shadow outline for the tab icon row: a rectangle 8 dp taller than the view with 8 dp
     * corners.
     */
    private val viewOutlineProvider = object : ViewOutlineProvider() {

        override fun getOutline(view: View?, outline: Outline?) {
            outline?.setRoundRect(0,0,view!!.width,view?.height?.plus(8.dp.intPx)?:0,8.dp.floatPx)
        }
    }

    /**
     * centerHeight is the visible height of the sheet, computed by the caller from the device
     * height and the sheet's top.
     */
    private fun dispatchOnSlide(slideOffset: Float, centerHeight : Int) {
        for (expressionSheetCallBackListener in sheetCallbackListener) {
            expressionSheetCallBackListener.onSlide(slideOffset,centerHeight)
        }
    }

    /**
     * Only called for the settled states expanded, collapsed and hidden, not for dragging or
     * settling.
     */
    private fun dispatchOnStateChanged(newState: Int) {
        for (expressionSheetCallBackListener in sheetCallbackListener) {
            expressionSheetCallBackListener.onStateChanged(newState)
        }
    }


    /**
     * Sets up the tab strip, swipe and outline for the page at position, and stores that tab as
     * the picker preference. It returns true when it has already decided the strip's visibility;
     * on false the page listener shows the strip.
     */
    private fun handleTabSwitch(position: Int):Boolean{
        // The categories list is detached first, so only smiley pages, which reconnect it below,
        // ever drive it.
        tabStrip?.categoriesListView?.adapter = null
        val currentFragment = pagerAdapter!!.getItem(position)

        var handled = false

        // Smiley pages always collapse the sheet and block dragging. They get search on the left
        // and a backspace button on the right.
        if(currentFragment is BaseSmileyFragment){
            collapse()
            chatBottomSheetBehaviour.isSwipeEnabled = false
            tabStrip?.enableRightActionContinualTouchEvents = true
            tabStrip?.enableLeftAction()
            tabStrip?.enableRightAction()
            tabStrip?.setLeftActionImageResource(R.drawable.vector_search,activity.attributeColor(R.attr.text_Tertiary))
            tabStrip?.setRightActionImageResource(R.drawable.ic_outline_backspace_24,activity.attributeColor(R.attr.text_Tertiary))
            currentFragment.connectListWithCategoriesAdapter(tabStrip!!.categoriesListView)
            // A page already scrolled away from its first item gets the row shadow at once, rather
            // than waiting for its next scroll event.
            if(currentFragment.getFirstVisibleItemPosition() > 0){
                expressionsTabLayout?.outlineProvider = viewOutlineProvider
            }else{
                expressionsTabLayout?.outlineProvider = null
            }
            // Animated zomoji keep the strip hidden while downloading; custom emoji keep it hidden
            // while empty.
            if(currentFragment is AnimatedZomojiFragment){
                displayBottomTab(shouldShow = !currentFragment.isDownloading(), animate = true)
                handled= true
            }
            if(currentFragment is CustomEmojiFragment){
                displayBottomTab(shouldShow = !currentFragment.isEmptyState(), animate = true)
                handled= true
            }
        }else if(currentFragment is ExpressionsFullScreenFragment){
            // Full-screen pages can be dragged up, and show only the search action.
            tabStrip?.enableRightActionContinualTouchEvents = false
            chatBottomSheetBehaviour.isSwipeEnabled = true
            tabStrip?.enableLeftAction()
            tabStrip?.hideRightAction()
            tabStrip?.setLeftActionImageResource(R.drawable.vector_search,activity.attributeColor(R.attr.text_Tertiary))
            if(currentFragment.getFirstVisibleItemPosition() > 0){
                expressionsTabLayout?.outlineProvider = viewOutlineProvider
            }else{
                expressionsTabLayout?.outlineProvider = null
            }
            // When the sheet is already expanded the strip stays as onSlide left it.
            if(chatBottomSheetBehaviour.state == BottomSheetBehavior.STATE_EXPANDED){
                handled = true
            }
            if(currentFragment is CustomStickersFragment) {
                // On a collapsed sheet, an empty sticker or GIF page hides the strip and cannot be
                // dragged up.
                if (chatBottomSheetBehaviour.state != BottomSheetBehavior.STATE_EXPANDED) {
                    displayBottomTab(!currentFragment.isEmptyState(), true)
                    chatBottomSheetBehaviour.isSwipeEnabled = !currentFragment.isEmptyState()
                    handled= true
                }
            }
            if(currentFragment is GifFragment) {
                if (chatBottomSheetBehaviour.state != BottomSheetBehavior.STATE_EXPANDED) {
                    displayBottomTab(!currentFragment.isEmptyState(), true)
                    chatBottomSheetBehaviour.isSwipeEnabled = !currentFragment.isEmptyState()
                    handled= true
                }
            }
        }
        // tabTags is indexed with the pager position, so the pager position must stay within the
        // tab list.
        ExpressionsUtil.updatePickerPreference(CommonUtil.getCurrentUser(),tabDetails.tabTags[position])
        return handled
    }

    /**
     * Replaces the tab row, pager and strip with the search layout and opens the keyboard. Setting
     * isSmileySearchEnabled first also hides the strip and makes getPeekHeight include the search
     * row.
     */
    private fun enterSmileySearchState(){
        isSmileySearchEnabled = true
        expressionsTabLayout?.visibility = View.GONE
        viewPager?.visibility = View.GONE
        tabStrip?.visibility = View.GONE
        smileySearchView?.showKeyboard()
        smileySearchLayout?.visibility = View.VISIBLE
        // The results adapter and the LiveData observer are created on the first entry only, so
        // later entries reuse them without adding a second observer.
        if(smileySearchAdapter==null){
            smileySearchAdapter = SmileySearchAdapter(activity.lifecycleScope)
            smileySearchResultsView?.layoutManager = LinearLayoutManager(activity,RecyclerView.HORIZONTAL,false)
            smileySearchResultsView?.adapter = smileySearchAdapter

            smileySearchAdapter?.selection = selectAction

            // Observed with the activity as owner, so updates stop when the activity is destroyed.
            // Results that are neither successful with data nor empty are ignored.
            viewModel.smileySearchData.observe(activity){
                if(it.isSuccessFul && it.data!=null){
                    smileySearchAdapter?.changeList(it.data!!.customExpressionsList,it.data!!.hasMoreToLoad)
                    smileySearchAdapter?.skinToneColor = it.data!!.skinToneColor
                    smileySearchAdapter?.notifyDataSetChanged()
                    // Jumps back to the first result only when the lowercased query differs from
                    // the one the adapter last showed, so loading more results for the same query
                    // keeps the scroll position.
                    if(viewModel.searchKey.value!=null && !viewModel.searchKey.value?.lowercase(Locale.ROOT).contentEquals(smileySearchAdapter?.searchKey)){
                        smileySearchResultsView?.layoutManager?.scrollToPosition(0)
                    }
                    smileySearchAdapter?.searchKey = viewModel.searchKey.value?.lowercase(Locale.ROOT)
                    smileySearchEmptyText?.visibility = View.GONE
                    smileySearchResultsView?.visibility = View.VISIBLE
                }else if(it.isEmptyState){
                    // An empty result clears the list and shows the empty-text view in its place.
                    // The skin tone falls back to 0 when no data came with it.
                    smileySearchAdapter?.changeList(listOf(),false)
                    smileySearchAdapter?.skinToneColor = it.data?.skinToneColor?:0
                    smileySearchAdapter?.notifyDataSetChanged()
                    smileySearchResultsView?.visibility = View.GONE
                    smileySearchEmptyText?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Undoes enterSmileySearchState. Clearing isSmileySearchEnabled first makes getPeekHeight drop
     * the search row, so the sheet and emojiTempLayout shrink back to the base peek height.
     */
    private fun exitEmojiSearchState(){
        isSmileySearchEnabled = false
        viewPager?.enableSwipeGesture()
        expressionsTabLayout?.visibility = View.VISIBLE
        // Clears the query, so the next search starts from an empty field.
        smileySearchView?.searchEdit?.setText("")
        viewPager?.visibility = View.VISIBLE
        tabStrip?.visibility = View.VISIBLE
        smileySearchLayout?.visibility = View.GONE
        chatBottomSheetBehaviour.peekHeight = getPeekHeight()
        val layoutParams = emojiTempLayout.layoutParams
        layoutParams.height = getPeekHeight()
        emojiTempLayout.layoutParams = layoutParams
    }

    /**
     * Kotlin's infix or binds tighter than ==, so this reads (enabledTabs or tabCode) ==
     * enabledTabs. It is true only if every bit of the tab's code is already set. For example,
     * mask 0b0110 with code 0b0010 gives true, and with code 0b1000 gives false.
     */
    private fun isTabEnabled(tab: ExpressionsTab): Boolean = enabledTabs or tab.tabCode == enabledTabs

    /**
     * Binds the strip's left action (search) and right action (backspace) to whatever page is
     * current at tap time.
     */
    private fun setTabActions(){
        tabStrip?.setListener(object : ExpressionsBottomTabStrip.Listener {
            override fun onLeftActionClicked() {
                val currentFragment = pagerAdapter!!.getItem(viewPager!!.currentItem)
                // For smiley pages, the view model is told the page's smiley type. If it reports a
                // change, the results list goes back to the start before search opens.
                if(currentFragment is BaseSmileyFragment){
                    val shouldScrollToStart = viewModel.changeDominantSmileys(currentFragment.getSmiley())
                    if(shouldScrollToStart){
                        smileySearchResultsView?.scrollToPosition(0)
                    }
                    enterSmileySearchState()
                }else if(currentFragment is ExpressionsFullScreenFragment){
                    // A full-screen page searches in place when expanded. Otherwise the tap only
                    // records the page and expands the sheet, and onStateChanged then focuses the
                    // search.
                    if(chatBottomSheetBehaviour.state == BottomSheetBehavior.STATE_EXPANDED) {
                        currentFragment.focusSearch()
                    }else {
                        selectedFragment = if (currentFragment is GifFragment) GIF_FRAGMENT else "custom_stickers_fragment"
                        chatBottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }

            override fun onRightActionClicked() {
                val currentFragment = pagerAdapter!!.getItem(viewPager!!.currentItem)
                // Backspace applies only to the five smiley page types.
                if((currentFragment is EmojiFragment ||
                            currentFragment is ZomojiFragment ||
                            currentFragment is CustomEmojiFragment ||
                            currentFragment is AnimatedZomojiFragment ||
                            currentFragment is FrequentSmileysFragment)){
                    editText?.hitBackSpace()
                }
            }

        })

    }

    /**
     * A non-null tabStrip.tag marks the strip as hidden. Hiding slides it down by 42 dp; showing
     * returns it to 0. The scroll total is reset even when the call changes nothing.
     */
    private fun displayBottomTab(shouldShow: Boolean, animate: Boolean){
        lastBottomScrollDy = 0
        // The tab strip's tag is non-null while it is hidden
        if((shouldShow && tabStrip!!.tag == null) || (!shouldShow && tabStrip!!.tag != null)){
            // Already in the requested state: no animation is restarted.
            return
        }
        // Cancelling leaves the strip wherever the old animation stopped; the new animation or
        // jump starts from there.
        tabStripDisplayAnimation?.cancel()
        tabStripDisplayAnimation = null
        // The tag is updated before any animation runs, so calls made during the 200 ms slide
        // already see the new state.
        tabStrip?.tag = if(!shouldShow) 1 else null
        if(animate){
            tabStripDisplayAnimation = AnimatorSet()
            tabStripDisplayAnimation?.playTogether(ObjectAnimator.ofFloat(tabStrip,View.TRANSLATION_Y,if(!shouldShow) 42.dp.floatPx else 0f))
            tabStripDisplayAnimation?.duration = 200
            tabStripDisplayAnimation?.start()
        }else{
            tabStrip?.translationY  = if(!shouldShow) 42.dp.floatPx else 0f
        }
    }


    /**
     * Runs once, on the first show. It binds the views, builds the pager and tab adapters, wires
     * search, and installs the sheet callback. The initial handleTabSwitch call applies the
     * starting page's strip and swipe setup.
     */
    private fun initComponents() {
        viewPager = expressionsContainer.findViewById(R.id.view_pager)
        tabStrip = expressionsParentContainer.findViewById(R.id.tab_strip)

        expressionsTabLayout = expressionsContainer.findViewById(R.id.expressions_tab_view)
        expressionsTabLayout?.outlineProvider = viewOutlineProvider
        smileySearchLayout = expressionsContainer.findViewById(R.id.smiley_search_layout)
        smileySearchView = smileySearchLayout?.findViewById(R.id.smiley_search_view)
        smileySearchResultsView = smileySearchLayout?.findViewById(R.id.smiley_search_list)
        smileySearchEmptyText = smileySearchLayout?.findViewById(R.id.empty_search_result_text)
        smileySearchEmptyText?.setTextSize(16f)
        smileySearchEmptyText?.setTextColor(activity.attributeColor(R.attr.text_Tertiary))

        // Only the current page reaches RESUMED; the other pages stop at STARTED.
        pagerAdapter = ExpressionsPagerAdapter(
            tabsList = tabDetails.tabTags.toList(),
            fm = (activity as AppCompatActivity).supportFragmentManager,
            behaviour = FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        smileySearchView?.setInputHint(activity.getString(R.string.search_for_smileys))
        smileySearchView?.enableIndicatorButtonClick = true
        smileySearchView?.indicatorIconResId = R.drawable.ic_arrow_back
        smileySearchView?.textChangedListener = object : SearchComponent.TextChangedListener{
            override fun onTextChanged(sequence: CharSequence?) {
                // Each text change, including a cleared field, is sent to the view model as a
                // search.
                viewModel.accept.invoke(UiAction.Search(sequence ?: ""))
            }
        }
        smileySearchView?.searchComponentDelegate = object : SearchComponent.SearchComponentDelegate{
            override fun onDismissed() {
                exitEmojiSearchState()
            }

            override fun onIndicatorIconClicked() {
                smileySearchView?.hideKeyboard()
                exitEmojiSearchState()
            }
        }
        viewPager?.adapter = pagerAdapter
        // Keeps up to six pages on each side alive, so switching tabs does not rebuild pages.
        viewPager?.offscreenPageLimit = 6
        tabStrip?.setBackgroundColor(activity.attributeColor(R.attr.surface_LineGrey))

        expressionsTabLayout?.layoutManager = LinearLayoutManager(activity,RecyclerView.HORIZONTAL,false)
        val itemBackgroundRounding = MiscHelpers.dpToPx(3)
        expressionsTabAdapter = ExpressionsTabAdapter(itemBackgroundRounding)
        // A tap selects the icon and moves the pager. A selection report from the tab adapter
        // scrolls the icon row and moves the pager only if it is on another page.
        expressionsTabAdapter?.tabIconsDelegate = object : TabIconsAdapter.TabIconsDelegate{
            override fun onTabClicked(position: Int) {
                expressionsTabAdapter?.updateSelectedPosition(position)
                viewPager?.setCurrentItem(position)
            }

            override fun onTabSelected(position: Int, offset: Float, tabWidth: Int) {
                expressionsTabLayout?.let { it.adjustScroll(position,offset,tabWidth) }
                if(viewPager?.currentItem != position){
                    viewPager?.setCurrentItem(position)
                }
            }
        }
        expressionsTabLayout?.adapter = expressionsTabAdapter
        if(viewPager != null){
            viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                // The icon row follows swipes as well as taps, and any page the switch logic did
                // not handle shows the strip again.
                override fun onPageSelected(position: Int) {
                    expressionsTabAdapter?.updateSelectedPosition(position)
                    if(!handleTabSwitch(position)){
                        displayBottomTab(shouldShow = true, animate = true)
                    }
                }
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }
                override fun onPageScrollStateChanged(state: Int) {

                }

            })
            // Tab names and icons share tabTags order, so name i describes icon i.
            expressionsTabAdapter?.tabNames = tabDetails.tabTags.map { activity.getString(tabNameOf(it)) }
            expressionsTabAdapter?.updateList(tabDetails.tabIcons.toList(),indexPosition)
        }
        // Blocking pager swipes in ACTIVE mode keeps the user on the single emoji page.
        if(emojiOnlyState == EmojiOnlyState.ACTIVE){
            viewPager?.disableSwipeGesture()
        }
        setTabActions()
        handleTabSwitch(viewPager!!.currentItem)
        // The 0.85 slide offset is where the sheet counts as full screen: above it the status bar
        // is switched and the icon row fades out; below it both are restored. The Animating and
        // settled-state checks stop each fade from restarting on every slide event.
        chatBottomSheetBehaviour.setBottomSheetCallback(object : ChatBottomSheetBehavior.BottomSheetCallback(){
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Background dim deepens as the sheet is pulled up, in step with slideOffset.
                expressionsParentContainer.adjustAlphaColor(dimBackGroundColor, slideOffset)
                if(slideOffset >= .85 && animatedVisibilityState != AnimatedVisibilityState.Animating && animatedVisibilityState != AnimatedVisibilityState.Hidden){
                    DecorViewUtil.setStatusBar(activity, cliqUser, !activity.isLightTheme(), true)
                    hideExpressionTab()
                    pagerAdapter?.getItem(viewPager!!.currentItem)?.let {
                        if(it is ExpressionsFullScreenFragment){
                            displayBottomTab(shouldShow = false, animate = true)
                            // Scroll-driven strip changes stay off until the sheet drops below
                            // 0.85 again.
                            skipTabHideAnimation = true
                        }
                    }
                }else if(slideOffset < .85 && animatedVisibilityState != AnimatedVisibilityState.Animating && animatedVisibilityState != AnimatedVisibilityState.Shown){
                    // Coming back down, empty GIF or sticker pages keep the strip hidden; other
                    // full-screen pages show it.
                    DecorViewUtil.setStatusBar(activity, cliqUser, !activity.isLightTheme(), false)
                    showExpressionTab()
                    pagerAdapter?.getItem(viewPager!!.currentItem)?.let {
                        if(it is ExpressionsFullScreenFragment){
                            displayBottomTab(
                                shouldShow = when(it){
                                    is GifFragment -> !it.isEmptyState()
                                    is CustomStickersFragment -> !it.isEmptyState()
                                    else-> true
                                },
                                animate = true)
                        }
                    }
                    skipTabHideAnimation = false
                }
                // Example: on a device 2000 px tall with the sheet's top at 1200, listeners get a
                // centerHeight of 800.
                dispatchOnSlide(slideOffset, DeviceConfig.getDeviceHeight() - (bottomSheet.top))
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if(newState == BottomSheetBehavior.STATE_EXPANDED){
                    pagerAdapter?.getItem(viewPager!!.currentItem)?.let {
                        if(it is ExpressionsFullScreenFragment){
                           // Search gets focus only when a left-action tap caused this expansion.
                           if(selectedFragment != null){
                                it.focusSearch()
                            }
                        }
                    }
                }else if(newState == BottomSheetBehavior.STATE_COLLAPSED){
                    pagerAdapter?.getItem(viewPager!!.currentItem)?.let {
                        if(it is ExpressionsFullScreenFragment){
                            // A collapsed, empty GIF or sticker page is locked against dragging.
                            val isEmpty = when(it){
                                is GifFragment -> it.isEmptyState()
                                is CustomStickersFragment -> it.isEmptyState()
                                else -> false
                            }
                            if(isEmpty){
                                chatBottomSheetBehaviour.isSwipeEnabled = false
                            }
                        }
                    }
                }
                // Transient states such as dragging and settling neither clear the pending search
                // focus nor reach the listeners.
                if(newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN){
                    selectedFragment = null
                    dispatchOnStateChanged(newState)
                }
            }

        })

    }


    /**
     * Fades the icon row in over 150 ms. The first listener marks the fade as running; the second
     * marks it Shown and makes the row visible when it ends.
     */
    private fun showExpressionTab(){
        val animator = AnimatorSet()
        animator.play(ObjectAnimator.ofFloat(expressionsTabLayout!!, View.ALPHA, 0f, 1f))
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                animatedVisibilityState = AnimatedVisibilityState.Animating
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                animatedVisibilityState = AnimatedVisibilityState.Shown
                expressionsTabLayout?.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        animator.duration = 150
        animator.start()
    }

    /**
     * Fades the icon row out over 150 ms, then marks it Hidden. INVISIBLE keeps the row's space in
     * the layout.
     */
    private fun hideExpressionTab(){
        val animator = AnimatorSet()
        animator.play(ObjectAnimator.ofFloat(expressionsTabLayout!!, View.ALPHA, 1f, 0f))
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                animatedVisibilityState = AnimatedVisibilityState.Animating
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                animatedVisibilityState = AnimatedVisibilityState.Hidden
                expressionsTabLayout?.visibility = View.INVISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        animator.duration = 150
        animator.start()
    }

    /**
     * Example: with a base of 800 px and emojiSearchHeight of 300 px, this returns 1100 during
     * search and 800 otherwise.
     */
    private fun getPeekHeight():Int{
        return peekHeight + if(isSmileySearchEnabled) emojiSearchHeight else 0
    }

    /**
     * Called as the space under the composer changes. A positive height becomes the new base
     * height and is published to the pages when it changes. A zero height during search leaves
     * only the search row's height.
     */
    override fun adjustPeekHeight(peekHeight : Int) {
        if(peekHeight > 0){
            // Only a changed value is published, so the pages do not re-layout for a repeated
            // height.
            if(peekHeight != this.peekHeight){
                peekHeightLiveData.value = peekHeight
            }
           this.peekHeight = peekHeight
           // Outside search, neither the behaviour's peek height nor emojiTempLayout is resized
           // here; they pick up the new base the next time the sheet is shown or search exits.
           if(isSmileySearchEnabled){
               emojiTempLayout.layoutParams.height = peekHeight + if(isSmileySearchEnabled) emojiSearchHeight else 0
               emojiTempLayout.layoutParams = emojiTempLayout.layoutParams
               chatBottomSheetBehaviour.peekHeight = getPeekHeight()
           }
        }else if(peekHeight == 0 && isSmileySearchEnabled){
            // With a zero base, the search row alone sets the height. changeUserVisibilityState
            // later compares the behaviour's peek height with emojiSearchHeight to detect this
            // case.
            chatBottomSheetBehaviour.peekHeight = emojiSearchHeight
            emojiTempLayout.layoutParams.height = emojiSearchHeight
            emojiTempLayout.layoutParams = emojiTempLayout.layoutParams
        }

        // While hidden, emojiTempLayout is sized to the raw height and the sheet views stay GONE,
        // so only the reserved space changes.
        if(userVisibilityState == BottomVisibleState.HIDDEN){
            emojiTempLayout.layoutParams.height = peekHeight
            emojiTempLayout.layoutParams = emojiTempLayout.layoutParams
            emojiTempLayout.invalidate()
            emojiTempLayout.requestLayout()
            expressionsContainer.visibility = View.GONE
            tabStrip?.visibility = View.GONE
        }
    }

    override fun isShowing(): Boolean {
        return userVisibilityState == BottomVisibleState.VISIBLE
    }

    /**
     * Builds the views lazily on the first show; every later call only flips between visible and
     * hidden.
     */
    override fun toggleVisibilityState() {
        if (userVisibilityState == BottomVisibleState.HIDDEN) {
            if (!initialized) {
                initComponents()
                initialized = true
            }
            changeUserVisibilityState(BottomVisibleState.VISIBLE)
        } else {
            changeUserVisibilityState(BottomVisibleState.HIDDEN)
        }
    }

    /**
     * Search mode counts as expanded even when the behaviour is collapsed.
     */
    override fun isExpanded(): Boolean {

        return chatBottomSheetBehaviour.state == BottomSheetBehavior.STATE_EXPANDED || isSmileySearchEnabled
    }

    /**
     * The sheet is collapsed first; then search, if open, is closed, which also restores the base
     * peek height.
     */
    override fun collapse(){
        chatBottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
        if(isSmileySearchEnabled){
            exitEmojiSearchState()
        }
    }

    /**
     * Removes the sheet without collapsing it. The host gets toggled = false with the current
     * tab's composer icon, and emojiTempLayout drops to 0 so it reserves no space.
     */
    override fun hide(){
        if(isSmileySearchEnabled){
            exitEmojiSearchState()
        }
        (activity as ExpressionsHelperDelegate).onComposerBottomSheetHidden(
                toggled = false,
                resId = tabDetails.composerIcons[getIconsIndexPosition()] )
        userVisibilityState = BottomVisibleState.HIDDEN
        emojiTempLayout.layoutParams.height = 0
        emojiTempLayout.layoutParams = emojiTempLayout.layoutParams
        expressionsContainer.visibility = View.GONE
        tabStrip?.visibility = View.GONE
    }

    /**
     * Sets the base container's top margin to the top system-bar inset, keeping the expanded sheet
     * below the status bar. The existing layout params object is changed in place.
     */
    override fun applyWindowInsets(windowInsets: WindowInsetsCompat) {
        val statusBarHeight = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        val marginLayoutParams = (expressionsBaseContainer.layoutParams as ViewGroup.MarginLayoutParams)
        marginLayoutParams.topMargin = statusBarHeight
    }

    /**
     * VISIBLE sizes the sheet and emojiTempLayout to getPeekHeight, shows the views and notifies
     * the host. HIDDEN marks the state and notifies the host, then closes search; it does not
     * resize or hide the views itself.
     */
    fun changeUserVisibilityState(userVisibleState: BottomVisibleState) {
        with(userVisibleState == BottomVisibleState.VISIBLE){
            if(this){
                emojiTempLayout.layoutParams.height = getPeekHeight()
                emojiTempLayout.layoutParams = emojiTempLayout.layoutParams
                chatBottomSheetBehaviour.peekHeight = getPeekHeight()
                expressionsContainer.visibility = View.VISIBLE
                tabStrip?.visibility = View.VISIBLE
                userVisibilityState = BottomVisibleState.VISIBLE
                (activity as ExpressionsHelperDelegate).onComposerBottomSheetVisible()
            }else{
                userVisibilityState = BottomVisibleState.HIDDEN
                (activity as ExpressionsHelperDelegate).onComposerBottomSheetHidden(
                    toggled = if(isSmileySearchEnabled){
                        // During search, toggled is true only when the peek equals the search
                        // row's height, that is, when adjustPeekHeight was last called with 0.
                        // Outside search it is always true. This is read before
                        // exitEmojiSearchState resets the peek.
                        isSmileySearchEnabled && chatBottomSheetBehaviour.peekHeight == emojiSearchHeight
                    }else{
                        true
                    },
                    resId = tabDetails.composerIcons[getIconsIndexPosition()]
                )
                if(isSmileySearchEnabled){
                    exitEmojiSearchState()
                }
            }
        }
    }

    /**
     * Lets callers jump to the emoji, GIF or sticker tab. It does nothing in emoji-only mode, and
     * it throws IllegalArgumentException for any other tab or for a tab missing from the mask.
     */
    fun setTab(tab: ExpressionsTab){
        if(emojiOnlyState == EmojiOnlyState.ACTIVE){
            return
        }
        if(!(tab == ExpressionsTab.EMOJI || tab == ExpressionsTab.GIF || tab == ExpressionsTab.CUSTOM_STICKER)){
            throw IllegalArgumentException("Invalid option - $tab")
        }
        if(!isTabEnabled(tab)){
            throw IllegalArgumentException("Provided tab $tab is not enabled.")
        }
        // A tab allowed by the mask can still be absent from tabTags when its server switch is
        // off. Then the index is -1 and nothing changes.
        val index = tabDetails.getPositionByTag(tab)
        if(index != -1){
            indexPosition = index
            // The host's composer icon is refreshed only while the sheet is showing or before
            // first use.
            if(userVisibilityState == BottomVisibleState.VISIBLE || !initialized){
                (activity as ExpressionsHelperDelegate).onComposerBottomSheetHidden(
                    toggled = false,
                    resId = tabDetails.composerIcons[getIconsIndexPosition()]
                )
            }
            // Before initComponents, viewPager is null and only indexPosition is kept.
            viewPager?.setCurrentItem(index)
        }
    }

    /**
     * Index into composerIcons for the host's icon; emoji-only mode pins it to the first entry.
     */
    private fun getIconsIndexPosition() : Int {
        return if(emojiOnlyState == EmojiOnlyState.ACTIVE) 0 else indexPosition
    }

    /**
     * Listeners are appended with no duplicate check; each one added gets every slide and
     * settled-state event.
     */
    fun addSheetCallBackListener(expressionSheetCallBackListener: SheetCallbackListener){
        sheetCallbackListener.add(expressionSheetCallBackListener)
    }


    /**
     * Keys for the pager adapter's fragment map, one per fragment type. GIF_FRAGMENT also marks a
     * pending search in selectedFragment.
     */
    companion object{
        private const val EMOJI_FRAGMENT =  "emoji_fragment"
        private const val ANIMATED_ZOMOJI_FRAGMENT = "animated_zomoji_fragment"
        private const val CUSTOM_EMOJI_FRAGMENT = "custom_emoji_fragment"
        private const val GIF_FRAGMENT = "gif_fragment"
        private const val CUSTOM_STICKERS_FRAGMENT = "custom_stickers_fragment"
        private const val RECENT_FRAGMENT = "recent_fragment"
        private const val ZOMOJI_FRAGMENT = "zomoji_fragment"

        /** The name of an expressions tab, said for its icon. */
        private fun tabNameOf(tab: ExpressionsTab): Int = when (tab) {
            ExpressionsTab.FREQUENT_USED -> R.string.chat_expressions_tab_frequent
            ExpressionsTab.ZOMOJI -> R.string.chat_expressions_tab_smileys
            ExpressionsTab.ANIMATED_ZOMOJI -> R.string.chat_expressions_tab_animated
            ExpressionsTab.EMOJI -> R.string.chat_expressions_tab_emoji
            ExpressionsTab.CUSTOM_EMOJI -> R.string.chat_expressions_tab_custom_emoji
            ExpressionsTab.CUSTOM_STICKER -> R.string.chat_expressions_tab_stickers
            ExpressionsTab.GIF -> R.string.chat_expressions_tab_gifs
        }
    }

    /**
     * Builds the page list for the pager. It first reuses fragments the manager already holds,
     * then creates any missing ones in tabsList, then orders them by tabsList. Each page, new or
     * reused, gets the shared delegate and the peek-height flow.
     */
    inner class ExpressionsPagerAdapter(
        tabsList: List<ExpressionsTab>,
        fm: FragmentManager,
        behaviour: Int

        ) : FragmentPagerAdapter(fm, behaviour) {

        /**
         * Pager positions follow the map's insertion order, which is tabsList order; recovered
         * fragments for tabs outside tabsList come last.
         */
        private var fragments = LinkedHashMap<String, Fragment>()
        init {

            // Fragments the manager already holds get the current delegate and flow again, since
            // the references they had may belong to an earlier helper. A second fragment of the
            // same type replaces the first under its key.
            fm.fragments.forEach{
                when(it){
                    is ZomojiFragment -> fragments.put(ZOMOJI_FRAGMENT,it)
                    is AnimatedZomojiFragment -> fragments.put(ANIMATED_ZOMOJI_FRAGMENT,it)
                    is CustomEmojiFragment -> fragments.put(CUSTOM_EMOJI_FRAGMENT,it)
                    is FrequentSmileysFragment -> fragments.put(RECENT_FRAGMENT,it)
                    is EmojiFragment -> fragments.put(EMOJI_FRAGMENT,it)
                    is CustomStickersFragment -> fragments.put(CUSTOM_STICKERS_FRAGMENT,it)
                    is GifFragment -> fragments.put(GIF_FRAGMENT,it)
                }
                if(it is BaseExpressionsFragment){
                    with(it){
                        expressionsDelegate = this@ExpressionsBottomSheetHelperImpl.expressionsDelegate
                        registerForPeekHeight(this@ExpressionsBottomSheetHelperImpl.peekHeightLiveData)
                    }
                }
                // Reused full-screen pages re-register their sheet listener when it is non-null.
                if(it is ExpressionsFullScreenFragment){
                    it.getExpressionSheetCallBackListener()?.let { listener ->
                        this@ExpressionsBottomSheetHelperImpl.addSheetCallBackListener(listener)
                    }
                }
            }
            // Only tabs without a reused fragment get a new one. GIF and sticker pages also
            // register their sheet listener with the helper.
            tabsList.forEach {
                when(it){
                    ExpressionsTab.EMOJI -> {
                        if(!fragments.containsKey(EMOJI_FRAGMENT)){
                            val fragment = EmojiFragment().apply {
                                this.expressionsDelegate = this@ExpressionsBottomSheetHelperImpl.expressionsDelegate
                                this.registerForPeekHeight(this@ExpressionsBottomSheetHelperImpl.peekHeightLiveData)
                            }
                            fragments.put(EMOJI_FRAGMENT,fragment)
                        }
                    }
                    ExpressionsTab.ANIMATED_ZOMOJI -> {
                        if(!fragments.containsKey(ANIMATED_ZOMOJI_FRAGMENT)){
                            val fragment = AnimatedZomojiFragment().apply {
                                this.expressionsDelegate = this@ExpressionsBottomSheetHelperImpl.expressionsDelegate
                                this.registerForPeekHeight(this@ExpressionsBottomSheetHelperImpl.peekHeightLiveData)
                            }
                            fragments.put(ANIMATED_ZOMOJI_FRAGMENT,fragment)
                        }

                    }
                    ExpressionsTab.CUSTOM_EMOJI ->{
                        if(!fragments.containsKey(CUSTOM_EMOJI_FRAGMENT)){
                            val fragment = CustomEmojiFragment().apply {
                                this.expressionsDelegate = this@ExpressionsBottomSheetHelperImpl.expressionsDelegate
                                this.registerForPeekHeight(this@ExpressionsBottomSheetHelperImpl.peekHeightLiveData)
                            }
                            fragments.put(CUSTOM_EMOJI_FRAGMENT,fragment)
                        }
                    }
                    ExpressionsTab.GIF -> {
                        if(!fragments.containsKey(GIF_FRAGMENT)){
                            val fragment = GifFragment().apply {
                                this.expressionsDelegate = this@ExpressionsBottomSheetHelperImpl.expressionsDelegate
                                this@ExpressionsBottomSheetHelperImpl.addSheetCallBackListener(getExpressionSheetCallBackListener())
                                this.registerForPeekHeight(this@ExpressionsBottomSheetHelperImpl.peekHeightLiveData)
                            }
                            fragments.put(GIF_FRAGMENT,fragment)
                        }
                    }
                    ExpressionsTab.CUSTOM_STICKER ->{
                        if(!fragments.containsKey(CUSTOM_STICKERS_FRAGMENT)){
                            val fragment = CustomStickersFragment().apply {
                                this.expressionsDelegate = this@ExpressionsBottomSheetHelperImpl.expressionsDelegate
                                this@ExpressionsBottomSheetHelperImpl.addSheetCallBackListener(getExpressionSheetCallBackListener())
                                this.registerForPeekHeight(this@ExpressionsBottomSheetHelperImpl.peekHeightLiveData)
                            }
                            fragments.put(CUSTOM_STICKERS_FRAGMENT,fragment)
                        }
                    }
                    ExpressionsTab.ZOMOJI ->{
                        if(!fragments.containsKey(ZOMOJI_FRAGMENT)){
                            val fragment = ZomojiFragment().apply {
                                this.expressionsDelegate = this@ExpressionsBottomSheetHelperImpl.expressionsDelegate
                                this.registerForPeekHeight(this@ExpressionsBottomSheetHelperImpl.peekHeightLiveData)
                            }
                            fragments.put(ZOMOJI_FRAGMENT,fragment)
                        }
                    }
                    else->{
                        // FREQUENT_USED and any other tab not matched above map to the frequent
                        // smileys page.
                        if(!fragments.containsKey(RECENT_FRAGMENT)){
                            val fragment = FrequentSmileysFragment().apply {
                                this.expressionsDelegate = this@ExpressionsBottomSheetHelperImpl.expressionsDelegate
                                this.registerForPeekHeight(this@ExpressionsBottomSheetHelperImpl.peekHeightLiveData)
                            }
                            fragments.put(RECENT_FRAGMENT,fragment)
                        }
                    }
                }
            }
            // Rebuilds the map so iteration order, and so pager position, matches tabsList.
            // Example: tabsList [ZOMOJI, EMOJI] with a reused GIF page gives zomoji at 0, emoji at
            // 1 and GIF at 2.
            val ordered = LinkedHashMap<String, Fragment>()
            tabsList.forEach { tab ->
                val key = when(tab){
                    ExpressionsTab.EMOJI -> EMOJI_FRAGMENT
                    ExpressionsTab.ANIMATED_ZOMOJI -> ANIMATED_ZOMOJI_FRAGMENT
                    ExpressionsTab.CUSTOM_EMOJI -> CUSTOM_EMOJI_FRAGMENT
                    ExpressionsTab.GIF -> GIF_FRAGMENT
                    ExpressionsTab.CUSTOM_STICKER -> CUSTOM_STICKERS_FRAGMENT
                    ExpressionsTab.ZOMOJI -> ZOMOJI_FRAGMENT
                    else -> RECENT_FRAGMENT
                }
                // Every key is guaranteed here, since the loop above filled any that were missing.
                fragments[key]?.let { fragment -> ordered[key] = fragment }
            }
            // Leftover fragments from the manager stay in the map after the ordered tabs, so
            // getCount includes them.
            fragments.forEach { (key, fragment) ->
                if(!ordered.containsKey(key)){
                    ordered[key] = fragment
                }
            }
            fragments = ordered
        }

        /**
         * Counts every page in the map, including leftover fragments beyond tabsList.
         */
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            // An out-of-range position falls back to the first page instead of throwing. The
            // lookup walks the key set, so each call takes time in proportion to the position.
            val index = if(position < fragments.size) position else 0
            return fragments[fragments.keys.elementAt(index)]!!
        }

    }

    /**
     * Receiver for sheet motion. onSlide gets the offset and the sheet's visible height;
     * onStateChanged gets only the settled states expanded, collapsed and hidden.
     */
    interface SheetCallbackListener{
        fun onSlide(slideOffset: Float, centerHeight : Int)
        fun onStateChanged(newState: Int)
    }

    /**
     * Switch for limiting the picker to the emoji page; its effects are listed with
     * emojiOnlyState.
     */
    enum class EmojiOnlyState{
        ACTIVE,
        INACTIVE
    }

    /**
     * composerIcons, tabIcons and tabTags are the same length and share indexes, so one pager
     * position finds all three.
     */
    inner class TabDetails(
        var composerIcons : IntArray,
        var tabIcons : IntArray,
        var tabTags : Array<ExpressionsTab>
    ){
        /**
         * Linear search returning the first position whose tag matches.
         */
        fun getPositionByTag(tag : ExpressionsTab) : Int{
            tabTags.forEachIndexed { index, expressionsTab ->
                if(tag == expressionsTab){
                    return index
                }
            }
            // -1 means the tag is not among the shown tabs; callers either fall back to 0 or do
            // nothing.
            return -1
        }
    }
}
