/*
 * The shared SmileysViewModel drives the page. observeData turns its download states into progress
 * views, and its final list into grid items and tab icons. initRecyclerView sends grid taps and
 * scrolls back to the sheet's delegate. The tab adapter lives on across view recreation and is
 * handed to the sheet's category strip, where a tab click jumps the grid and a grid scroll moves
 * the tab highlight. onViewCreated builds the grid before it starts observing.
 */
package com.zoho.chat.expressions.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.FragmentSmileyCategoryBinding
import com.zoho.chat.databinding.ZomojiDownloadProgressBinding
import com.zoho.chat.expressions.ui.adapters.AnimatedZomojiAdapter
import com.zoho.chat.ktx.adjustScroll
import com.zoho.chat.expressions.ui.adapters.ExpressionsTabAdapter
import com.zoho.chat.expressions.ui.adapters.TabIconsAdapter
import com.zoho.chat.expressions.ui.viewmodels.SmileysViewModel
import com.zoho.cliq.chatclient.expressions.models.AnimatedZomojiState
import com.zoho.cliq.chatclient.getStringValue
import com.zoho.cliq.chatclient.ktx.dp
import com.zoho.cliq.chatclient.utils.CommonUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * Animated zomoji page of the expressions sheet: the set is downloaded on first use (with a
 * progress bar), then shown as a grid with one tab per category.
 */
@AndroidEntryPoint
class AnimatedZomojiFragment : Hilt_AnimatedZomojiFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so each use goes through ?. and does
     * nothing once the view is gone.
     */
    private var _binding: FragmentSmileyCategoryBinding? = null
    private var downloadProgressBinding: ZomojiDownloadProgressBinding? = null
    /**
     * Scoped to the activity, so the sheet and the other expression pages share the same download
     * state and categories.
     */
    private val smileysViewModel: SmileysViewModel by activityViewModels()
    private var adapter: AnimatedZomojiAdapter? = null
    private var downloading = true

    /**
     * Built on first use and kept for the fragment's whole life, across view recreation; its list
     * holds one icon per category header.
     */
    internal val expressionsTabAdapter: ExpressionsTabAdapter by lazy { ExpressionsTabAdapter(2.dp.intPx) }

    /** True until the animated set is on the device; the sheet hides its bottom tabs meanwhile. */
    fun isDownloading(): Boolean = downloading

    private fun initRecyclerView() {
        _binding?.smileyGrid?.adjustGridAdapterSpanCount = true
        _binding?.smileyGrid?.individualItemWidth = 50.dp.floatPx
        adapter = AnimatedZomojiAdapter(lifecycleScope)
        // With 7 spans, a category of 10 zomojis lays out as a full-width header row, then a row
        // of 7 and a row of 3.
        val gridLayoutManager = GridLayoutManager(context, 7)
        // Items of view type 1 take one cell; headers span the row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter?.getItemViewType(position) == 1) 1 else gridLayoutManager.spanCount
            }
        }
        _binding?.smileyGrid?.layoutManager = gridLayoutManager
        _binding?.smileyGrid?.adapter = adapter
        adapter?.selection = {
            expressionsDelegate?.onExpressionSelected(it)
        }
        _binding?.smileyGrid?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val first = gridLayoutManager.findFirstVisibleItemPosition()
                if (first != RecyclerView.NO_POSITION) {
                    // Maps the top visible grid item to its category's tab; -1 means no tab, and
                    // then the highlight stays where it is.
                    val tab = smileysViewModel.getAnimatedZomojiTabPosition(first)
                    if (tab != -1) {
                        // Posted so that the tab strip changes after this scroll callback returns,
                        // not inside it.
                        recyclerView.post { expressionsTabAdapter.updateSelectedPosition(tab) }
                    }
                }
                // Reports dy before dx, then the first fully visible item, on every scroll event.
                expressionsDelegate?.onScrollChanged(dy, dx, gridLayoutManager.findFirstCompletelyVisibleItemPosition())
            }
        })
    }

    private fun observeData() {
        // Tied to the view's lifecycle, so updates stop once onDestroyView has cleared the
        // bindings.
        smileysViewModel.animatedZomojiData.observe(viewLifecycleOwner) {
            when (it) {
                is AnimatedZomojiState.LoadingWithProgress -> {
                    downloading = true
                    _binding?.smileyGrid?.isVisible = false
                    // -1 means no measurable progress yet: the spinner shows instead of the bar.
                    _binding?.smileyProgress?.isVisible = it.progress == -1
                    downloadProgressBinding?.root?.isVisible = it.progress != -1
                    downloadProgressBinding?.progressTextView?.text = it.progressIndicatingText.getStringValue(requireContext())
                    downloadProgressBinding?.downloadProgressIndicator?.setProgressCompat(it.progress, true)
                    // No tabs are shown while downloading, and the delegate is told the set is not
                    // ready yet.
                    expressionsTabAdapter.updateList(emptyList())
                    expressionsDelegate?.onAnimatedZomojiAvailabilityChange(false)
                }

                is AnimatedZomojiState.Success -> {
                    downloading = false
                    _binding?.smileyGrid?.isVisible = true
                    _binding?.smileyProgress?.isVisible = false
                    downloadProgressBinding?.root?.isVisible = false
                    // The grid gets headers and zomojis as one flat list and the strip gets one
                    // icon per header, so tab index and header index match.
                    adapter?.changeList(it.data.allItemsList)
                    expressionsTabAdapter.updateList(it.data.headersList.map { header -> header.icon })
                    expressionsDelegate?.onAnimatedZomojiAvailabilityChange(true)
                }
            }
        }
    }

    override fun connectListWithCategoriesAdapter(categoriesListView: RecyclerView) {
        expressionsTabAdapter.tabIconsDelegate = object : TabIconsAdapter.TabIconsDelegate {
            override fun onTabSelected(position: Int, xPosition: Float, width: Int) {
                categoriesListView.adjustScroll(position, xPosition, width)
            }

            override fun onTabClicked(position: Int) {
                // Stops any fling first so it does not carry the grid on past the jump.
                _binding?.smileyGrid?.stopScroll()
                // An out-of-range tab index finds no header and does nothing; otherwise the
                // header's start index is pinned to the top of the grid with no offset.
                val header = smileysViewModel.animatedZomojiCategories.getOrNull(position) ?: return
                (_binding?.smileyGrid?.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(header.startIndex, 0)
            }
        }
        categoriesListView.adapter = expressionsTabAdapter
        expressionsTabAdapter.notifyDataSetChanged()
    }

    override fun getFirstVisibleItemPosition(): Int {
        // GridLayoutManager extends LinearLayoutManager, so the cast succeeds once the grid is set
        // up; returns 0 when the view or its layout manager is missing.
        return (_binding?.smileyGrid?.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent; the download progress views come from an included layout
        // inside it.
        _binding = FragmentSmileyCategoryBinding.inflate(inflater)
        downloadProgressBinding = _binding?.zomojiDownloadProgressParent
        return _binding?.root
    }

    override fun onDestroyView() {
        _binding = null
        downloadProgressBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        downloadProgressBinding?.downloadProgressIndicator?.setIndicatorColor(
            android.graphics.Color.parseColor(ColorConstants.getAppColor(CommonUtil.getCurrentUser(requireContext())))
        )
        // The adapter and grid exist before observing starts, so the first delivered state finds
        // them.
        initRecyclerView()
        // Sizes the spacer layout to each new peek height; assigning the layout params again makes
        // the view apply the change.
        onPeekHeightChange = { height ->
            _binding?.peekHeightAdjustmentLayout?.layoutParams?.let { layoutParams ->
                layoutParams.height = height
                _binding?.peekHeightAdjustmentLayout?.layoutParams = layoutParams
            }
        }
        observeData()
    }
}
