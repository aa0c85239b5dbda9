/*
 * Shows a searchable grid of GIFs inside the expressions bottom sheet and hands the tapped GIF to
 * the activity's ChatViewModel, unless its cached file is over the upload limit. Typing resets
 * paging and, after a 300 ms pause, starts a fresh search. Scrolling to the last item posts a
 * fetch of the next page, for at most ten pages per search. getGifs runs a GetGifTask on
 * CliqExecutor and returns to the UI thread to replace or extend the adapter's list, or to show
 * the empty, retry or progress state. searchKey, pageNo and prevTotalCount are shared by the text
 * watcher, the scroll listener and the fetch callback.
 */
package com.zoho.chat.expressions.ui.fragments

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.chats.ui.viewmodels.ChatViewModel
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.FragmentGifBinding
import com.zoho.chat.expressions.ui.AnimatedVisibilityState
import com.zoho.chat.expressions.ui.ExpressionsBottomSheetHelperImpl
import com.zoho.chat.expressions.ui.ScrollListener
import com.zoho.chat.expressions.ui.adapters.GifAdapter
import com.zoho.chat.ktx.hideKeyboard
import com.zoho.chat.ktx.toastMessage
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.getGifServer
import com.zoho.cliq.chatclient.constants.GifObject
import com.zoho.cliq.chatclient.ktx.dp as cliqDp
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.tasks.GetGifTask
import com.zoho.cliq.chatclient.chats.handlers.GetGifsHandler
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FileUtil
import com.zoho.cliq.chatclient.utils.chat.UrlImageUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.parser.SmileyParser
import com.zoho.wms.common.HttpDataWraper
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.ArrayList
import java.util.Hashtable

/**
 * Hilt injects this fragment, which lets activityViewModels share the hosting activity's
 * ChatViewModel.
 */
@AndroidEntryPoint
class GifFragment: Hilt_GifFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks that arrive after the view is
     * gone reach it through safe calls and do nothing.
     */
    var binding: FragmentGifBinding? = null
    var adapter: GifAdapter? = null
    var cliqUser: CliqUser? = null
    var layoutManager: GridLayoutManager? = null
    /**
     * Item count at which the last scroll fetch was posted; more scroll events at that count post
     * nothing until the list grows, and a text change sets it back to 0.
     */
    var prevTotalCount: Int = 0
    var searchKey: String? = ""
    /**
     * Page to request next, starting at 1; the fetch callback advances it, a text change resets
     * it, and scroll fetches stop once it reaches 11.
     */
    var pageNo: Int = 1
    /** Where the search bar's fade stands; the bar starts hidden until the sheet is opened far enough. */
    private var searchBarVisibility: AnimatedVisibilityState = AnimatedVisibilityState.Hidden

    fun setSearchBarState(state: AnimatedVisibilityState) {
        searchBarVisibility = state
    }

    fun getSearchBarState(): AnimatedVisibilityState = searchBarVisibility
    private val activityViewModel: ChatViewModel by activityViewModels()
    /**
     * A Handler built without a Looper uses the looper of the thread that constructs it, so the
     * debounced search runs on that thread.
     */
    private val textChangeHandler: Handler = Handler()
    private var isVisibleToUser = false
    /**
     * A single instance is kept so removeCallbacks can cancel the search still pending from the
     * previous keystroke.
     */
    private val textChangeRunnable = GifFragmentTask(this, 0)
    private val textWatcher = object : TextWatcher{
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        // Debounces typing: typing "cat" quickly removes and reposts the runnable on each
        // keystroke, so only one search runs, 300 ms after the "t".
        override fun afterTextChanged(s: Editable) {
            // The trim drops spaces and control characters at both ends, so "  cat " becomes "cat"
            // and a blank query becomes empty.
            var searchString = s.toString().trim { it <= ' ' }
            // The progress bar appears at once, before the delayed fetch starts.
            showProgress(true)
            if(searchString.isNotEmpty()){
                binding?.gifSearch?.showClearSearchIcon()
            }
            else{
                binding?.gifSearch?.hideClearSearchIcon()
            }
            searchKey = searchString
            // Paging starts over, so the first scroll fetch for the new query asks for page 2
            // after the fresh page 1.
            prevTotalCount = 0
            pageNo = 1
            textChangeHandler.removeCallbacks(textChangeRunnable)
            textChangeHandler.postDelayed(textChangeRunnable, 300)
        }

    }
    /**
     * Compose state that the retry view's CliqTheme reads; onViewCreated fills these in before
     * setContent.
     */
    val themeId = mutableStateOf(1)
    val isLightTheme = mutableStateOf(true)
    val useAppFont = mutableStateOf(false)

    /**
     * Holds the custom theme color, or null when no theme exists.
     */
    val themeColor: MutableState<Color?> = AdapterUiHelper.mutableAppColorState(1, "getAppColor(1)", HexToJetpackColor, null, 2, null)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGifBinding.inflate(inflater)
        return binding!!.root
    }

    /**
     * The watcher is removed before the text is cleared, so setText("") does not reach
     * afterTextChanged and schedule a new search.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.gifSearch?.searchEdit?.removeTextChangedListener(textWatcher)
        binding?.gifSearch?.searchEdit?.setText("")
        // Detaching the adapter before binding is dropped stops the RecyclerView from keeping a
        // reference to it.
        binding?.gifView?.adapter = null
        binding = null
    }

    override fun onPause() {
        isVisibleToUser = false
        super.onPause()
    }

    override fun onResume() {
        isVisibleToUser = true
        super.onResume()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before anything below, because getGifSearchHint and the click handler
        // dereference cliqUser with !!.
        cliqUser = CommonUtil.getCurrentUser(activity)

        binding?.gifSearch?.setInputHint(getGifSearchHint())

        // MULTIPLY tints the spinner's drawable with the user's app color.
        binding?.gifProgressBar?.indeterminateDrawable?.colorFilter = PorterDuffColorFilter(android.graphics.Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.MULTIPLY)

        AdapterUiHelper.setThemeNoState(cliqUser, themeId)
        isLightTheme.value = !com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)
        AdapterUiHelper.setAppFontState(cliqUser, useAppFont)
        // themeColor stays null unless a theme exists for this user.
        if(ThemeUtil.isThemeExist(cliqUser)) {
            themeColor.value = AdapterUiHelper.getThemeColorValue(cliqUser!!, "getThemeColor(cliqUser)", HexToJetpackColor)
        }else{
            themeColor.value = null
        }

        // The composition is disposed together with the view-tree lifecycle, which matches the
        // binding being dropped in onDestroyView.
        binding?.retryConnectionView?.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                CliqTheme(
                    themeColor = themeColor.value,
                    themeId = themeId.value,
                    isLightTheme = isLightTheme.value,
                    useAppFont = useAppFont.value
                ) {
                    InternetConnectionUI(
                        modifier = Modifier.padding(horizontal = 24.dp)
                    ) {
                        // Retry does nothing while the network is still down, and the retry view
                        // stays on screen.
                        if (ChatServiceUtil.isNetworkAvailable()) {
                            showProgress(true)
                            // Fetches the current searchKey again as a fresh set, so its results
                            // replace the list.
                            getGifs(searchKey, true)
                        }
                    }
                }
            }
        }

        // Resizes peekHeightAdjustmentLayout to the height it is given; layoutParams is assigned
        // again so the view requests a new layout.
        onPeekHeightChange = { height ->
            binding?.peekHeightAdjustmentLayout?.layoutParams?.let {
                it.height = height
                binding?.peekHeightAdjustmentLayout?.layoutParams = it
            }
        }

        // On a tap, the GIF's cached file is looked up by its URL file name. A cached file larger
        // than the max upload size gets a toast and is not sent. A missing file, an empty file or
        // a read error still dispatches the GIF.
        adapter = GifAdapter(cliqUser,requireActivity(),object : GifAdapter.OnGifClickListener{
            override fun onGifClick(gifObject: GifObject) {
                try{
                    var filename = UrlImageUtil.getInstance().getUrlFileName(gifObject.origurl)
                    var file: File? = UrlImageUtil.getInstance().getFile(cliqUser,filename,true,false)
                    val max_size_allowed = ClientSyncManager.getInstance(cliqUser!!).clientSyncConfiguration.getMaxUploadFileSize()
                    if(file != null){
                        try{
                            // A length of 0 means the file is missing or empty, and then the size
                            // limit is not checked.
                            if(file.length() > 0){
                                if (file.length() > max_size_allowed){
                                    activity?.toastMessage(resources.getString(R.string.chat_share_file_maxfilesize, FileUtil.readableFileSize(max_size_allowed)))
                                    return
                                }
                            }
                        }
                        catch (e:Exception){
                            Log.getStackTraceString(e)
                        }
                    }
                    activityViewModel.dispatchGIF(gifObject)
                }catch(e:Exception){
                    Log.getStackTraceString(e)
                }
            }
        })
        // Starts with 4 columns. The grid is told to adjust its span count with an item width of
        // 86 dp, so the span-size lookup reads spanCount at call time and does not assume 4.
        layoutManager = GridLayoutManager(activity,4)
        binding?.gifView?.adjustGridAdapterSpanCount = true
        binding?.gifView?.individualItemWidth = 86.cliqDp.floatPx

        layoutManager?.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                // Header and footer rows take the full width of the grid
                if((adapter!!.getItemViewType(position) == 2 || adapter!!.getItemViewType(position) == 1)){
                    return layoutManager?.spanCount ?: 1
                }
                return 1
            }
        })


        binding?.gifView?.layoutManager = layoutManager

        // Shows the progress bar only while the new adapter has no items yet.
        showProgress(adapter!!.getItemCount() == 0)
        // The first load uses an empty query as a fresh set, before the watcher is attached and
        // without going through the debounce.
        getGifs("", true)

        // The adapter is attached after the request starts; the results arrive later through
        // runOnUiThread.
        binding?.gifView?.adapter = adapter
        binding?.gifSearch?.searchEdit?.addTextChangedListener(textWatcher)
        var scrollListener = object : ScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                layoutManager!!.let {
                    val totalItemCount = it.itemCount
                    // Fires when the last item is visible. With 40 items and position 39 visible,
                    // prevTotalCount becomes 40, so later scroll events at 40 items post nothing
                    // until loadExtraGifs grows the list.
                    if (totalItemCount - 1 == it.findLastVisibleItemPosition()) {
                        if (pageNo < 11 && prevTotalCount < totalItemCount) {
                            prevTotalCount = totalItemCount
                            // The fetch is posted to the view and not called directly, so it
                            // starts after the current scroll callback returns.
                            binding?.gifView?.post(GifFragmentTask(this@GifFragment, 1))
                        }
                    }
                }
            }
        }
        // Passes each scroll to expressionsDelegate, dy first, with the first fully visible
        // position; with no delegate the scroll is ignored.
        scrollListener.scrollListenerCallback = (object : ScrollListener.ScrollListenerCallback{
            override fun onScrolled(dx: Int, dy: Int) {
                val firstVisibleItemPosition = layoutManager!!.findFirstCompletelyVisibleItemPosition()
                val bottomSheetPeekHeightChange = expressionsDelegate ?: return
                bottomSheetPeekHeightChange.onScrollChanged(dy, dx, firstVisibleItemPosition)
            }
        })
        binding?.gifView?.addOnScrollListener(scrollListener)
    }
    /**
     * The configured server "giphy" gives the Giphy hint, and any other value gives the Tenor
     * hint.
     */
    private fun getGifSearchHint(): String {
        return if (ClientSyncManager.getInstance(cliqUser!!).clientSyncConfiguration.moduleConfig.getGifServer() == "giphy"){
            getString(R.string.search_for_gif_hint_giphy)
        } else {
            getString(R.string.search_for_gif_hint_tenor)
        }
    }

    /**
     * Fades the search bar out over 150 ms. Two listeners set the state to Animating on start and
     * to Hidden on end, so onSlide does not start a second fade midway.
     */
    private fun hideSearchView() {
        var visibilityAnimator = ObjectAnimator.ofFloat(binding?.gifSearch, "alpha", 1f, 0f)
        val animationSet = AnimatorSet()
        animationSet.play(visibilityAnimator)
        animationSet.addListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                setSearchBarState(AnimatedVisibilityState.Animating)
            }
            override fun onAnimationEnd(animator: Animator) {

            }
            override fun onAnimationCancel(animator: Animator) {

            }
            override fun onAnimationRepeat(animator: Animator) {

            }

        })
        animationSet.addListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }
            override fun onAnimationEnd(animator: Animator) {
               setSearchBarState(AnimatedVisibilityState.Hidden)
                // Clearing non-empty text here goes through the still-attached watcher, which
                // resets paging and schedules a fresh search for the empty query.
                if(binding?.gifSearch?.searchEdit?.text?.isNotEmpty() ?: false)
                    binding?.gifSearch?.searchEdit?.setText("")
                binding?.gifSearch?.searchEdit?.clearFocus()
                // INVISIBLE, not GONE, keeps the bar's space in the layout.
                binding?.gifSearch?.visibility = View.INVISIBLE
            }
            override fun onAnimationCancel(animator: Animator) {

            }
            override fun onAnimationRepeat(animator: Animator) {

            }

        })
        animationSet.duration = 150
        animationSet.start()
    }

    /**
     * showProgress(false) makes the grid visible first, so the grid is hidden again right after
     * it.
     */
    fun showEmptyState(){
        showProgress(false)
        binding?.gifView?.visibility = View.GONE
        binding?.emptyText?.visibility = View.VISIBLE
        var textstring: String?
        if(searchKey != null)
            textstring = resources.getString(R.string.chat_emptystate_with_param, searchKey)
        else
            textstring = resources.getString(R.string.chat_emptystate_without_param)

        // Smiley spans are added to the message before it is set on emptyText.
        var spannableString: Spannable = SmileyParser.getInstance().addMessageSmileySpans(binding!!.emptyText, textstring)
        binding?.emptyText?.setText(spannableString)
    }

    /**
     * Hiding the progress leaves emptyText as it is, so an empty state set later stays on screen;
     * both branches hide the retry view.
     */
    fun showProgress(show: Boolean){
        if(show){
            binding?.gifView?.visibility = View.GONE
            binding?.emptyText?.visibility = View.GONE
            binding?.gifProgressBar?.visibility = View.VISIBLE
        }else {
            binding?.gifView?.visibility = View.VISIBLE
            binding?.gifProgressBar?.visibility = View.GONE
        }

        binding?.retryConnectionView?.visibility = View.GONE
    }

    /**
     * Shows only the retry view; isEmptyState reports this state.
     */
    private fun showRetry(){
        binding?.retryConnectionView?.visibility = View.VISIBLE
        binding?.emptyText?.visibility = View.GONE
        binding?.gifProgressBar?.visibility = View.GONE
        binding?.gifView?.visibility = View.GONE
    }

    /**
     * Fades the search bar in over 150 ms, with the same state handling as hideSearchView; the
     * state becomes Shown and the view VISIBLE only when the fade ends.
     */
    private fun showSearchView() {
        var visibilityAnimator = ObjectAnimator.ofFloat(binding?.gifSearch, "alpha", 0f, 1f)
        val animationSet = AnimatorSet()
        animationSet.play(visibilityAnimator)
        animationSet.addListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                setSearchBarState(AnimatedVisibilityState.Animating)
            }
            override fun onAnimationEnd(animator: Animator) {
            }
            override fun onAnimationCancel(animator: Animator) {

            }
            override fun onAnimationRepeat(animator: Animator) {

            }

        })
        animationSet.addListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }
            override fun onAnimationEnd(animator: Animator) {

                setSearchBarState(AnimatedVisibilityState.Shown)
                binding?.gifSearch?.visibility = View.VISIBLE

            }
            override fun onAnimationCancel(animator: Animator) {

            }
            override fun onAnimationRepeat(animator: Animator) {

            }

        })
        animationSet.duration = 150
        animationSet.start()
    }

    /**
     * A message, a 16 dp gap and a bordered Retry label. clickable comes after clip, so the touch
     * feedback stays inside the rounded corners, and before padding, so the padding is part of the
     * touch area.
     */
    @Composable
    fun InternetConnectionUI(
        modifier: Modifier = Modifier,
        onRetryClicked: () -> Unit,
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(id = R.string.check_connection_and_retry),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = MaterialTheme.cliqColors.text.primary2,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.retry),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .border(
                        width = 1.dp,
                        color = MaterialTheme.cliqColors.surface.separatorGrey,
                        shape = RoundedCornerShape(4.dp)
                    )
                    .clip(RoundedCornerShape(4.dp))
                    .clickable { onRetryClicked() }
                    .padding(horizontal = 16.dp, vertical = 5.dp),
                color = MaterialTheme.cliqColors.themeColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }

    /**
     * Preview with a no-op retry action.
     */
    @Preview
    @Composable
    fun InternetConnectionUIPreview() {
        CliqTheme(themeId = 1, isLightTheme = true) {
            InternetConnectionUI {

            }
        }
    }

    /**
     * Turns on the adapter's loader first. Only a fresh set checks the network, showing retry and
     * sending no request when it is down. Scroll fetches are sent without that check, and their
     * results are added to the end of the list.
     */
    fun getGifs(search: String?,isFreshSet:Boolean = false){
        adapter?.setLoaderVisibility(true);
        if(isFreshSet && !ChatServiceUtil.isNetworkAvailable()){
            showRetry()
            return
        }
        CliqExecutor.execute(GetGifTask(cliqUser,search,pageNo),object: CliqTask.Listener() {
            override fun completed(cliqUser: CliqUser, response: CliqResponse) {
                super.completed(cliqUser, response)
                try {
                   // pageNo advances on the UI thread as soon as any response arrives, before
                   // parsing, unless the search has changed since. A response that fails to parse
                   // still uses up one of the ten pages.
                   activity?.runOnUiThread { if (search == searchKey) pageNo ++ }

                        // A failed cast or parse goes to the outer catch: a fresh set shows retry,
                        // and a page fetch only hides the loader.
                        val message = response.data as kotlin.String
                        val responseHashtable = HttpDataWraper.getObject(message) as Hashtable<*, *>
                        val itemLists: java.util.ArrayList<Any?> = GetGifsHandler.parseResponse(responseHashtable)
                        try{
                            activity?.runOnUiThread(Runnable {
                                try{
                                    showProgress(false)
                                    // A fresh set either shows the empty state or replaces the
                                    // list; a later page is appended even when it is empty.
                                    if(isFreshSet){
                                        if(itemLists.size == 0 ){
                                            showEmptyState()
                                        }else{
                                            // Null entries from the parser are dropped before the
                                            // list reaches the adapter.
                                            adapter?.changeGifs(ArrayList<Any>(itemLists.filterNotNull()))
                                        }
                                    }else {
                                        adapter?.loadExtraGifs(ArrayList<Any>(itemLists.filterNotNull()))
                                    }

                                    // The pageNo increment was handed to runOnUiThread before this
                                    // block, so it sees the new value: the response to page 10
                                    // raises pageNo to 11, and the loader is hidden for good.
                                    if(itemLists.size == 0 || pageNo >= 11){
                                        adapter?.setLoaderVisibility(false);
                                    }
                                }catch(e:Exception){
                                    Log.getStackTraceString(e)
                                }
                            })
                        }catch(e:Exception){
                            Log.getStackTraceString(e)
                        }

                }catch (e:Exception){
                    Log.e("GifFragment", Log.getStackTraceString(e))
                    // When the fragment has no activity, nothing is shown.
                    activity?.runOnUiThread {
                        if (isFreshSet) showRetry() else adapter?.setLoaderVisibility(false)
                    }
                }


            }
        })

    }

    /**
     * Lets the sheet drive the search bar: at slideOffset 0.9 a Hidden bar fades in, and at 0.5 a
     * Shown bar fades out. While a fade is Animating, slides are ignored.
     */
    override fun getExpressionSheetCallBackListener(): ExpressionsBottomSheetHelperImpl.SheetCallbackListener {
        return object : ExpressionsBottomSheetHelperImpl.SheetCallbackListener {
            override fun onSlide(slideOffset: Float, centerHeight: Int) {
                if (slideOffset >= .85 && getSearchBarState() != AnimatedVisibilityState.Animating && getSearchBarState() != AnimatedVisibilityState.Shown) {
                    showSearchView()
                } else if (slideOffset < .85 && getSearchBarState() != AnimatedVisibilityState.Animating  && getSearchBarState() != AnimatedVisibilityState.Hidden) {
                    hideSearchView()
                }
            }
            override fun onStateChanged(newState: Int) {
                // Collapsing the sheet hides the keyboard.
                if(newState == BottomSheetBehavior.STATE_COLLAPSED)
                    binding?.gifSearch?.searchEdit?.hideKeyboard()
            }
        }
    }

    override fun focusSearch() {
        binding?.gifSearch?.showKeyboard()
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so the grid takes the first branch; that call
     * may return RecyclerView.NO_POSITION (-1) when no item is fully visible. It returns 0 when
     * the view is gone.
     */
    override fun getFirstVisibleItemPosition(): Int {
        return if(binding?.gifView?.layoutManager is LinearLayoutManager) {
            (binding?.gifView?.layoutManager as LinearLayoutManager?)?.findFirstCompletelyVisibleItemPosition()!!
        } else {
            0
        }
    }

    /**
     * True only while the retry view is visible, not when emptyText shows; false when the view is
     * gone.
     */
    fun isEmptyState(): Boolean{
        return binding?.retryConnectionView?.isVisible ?: false
    }

    companion object {
        /** The search text settled: the list starts again from the top with a fresh search. */
        @JvmStatic
        fun runTextChangeAction(fragment: GifFragment) {
            // Scrolls back to the top before the fresh results replace the list.
            fragment.binding?.gifView?.scrollToPosition(0)
            fragment.getGifs(fragment.searchKey, true)
        }

        /** The list reached its end: the next page of the current search is fetched. */
        @JvmStatic
        fun runScrollFetch(fragment: GifFragment) {
            // isFreshSet stays false, so the results are appended and the network is not checked
            // first.
            fragment.getGifs(fragment.searchKey)
        }
    }
}
