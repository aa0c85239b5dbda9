/*
 * Shows an emoji grid fed by the activity-scoped SmileysViewModel, together with a category tab
 * strip that stays in step with it. Emoji data and skin tone arrive through LiveData observers and
 * are pushed into EmojiGridAdapter. Scrolling the grid moves the selected tab, and tapping a tab
 * jumps the grid to that section through the adapter's sectionToPosition map. onViewCreated builds
 * the grid before it starts observing, so the adapter exists when data arrives. Tab clicks
 * dereference the adapter with !!, so they rely on the grid having been set up first.
 */
package com.zoho.chat.expressions.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.databinding.FragmentSmileyCategoryBinding
import com.zoho.chat.expressions.ui.ScrollListener
import com.zoho.chat.expressions.ui.adapters.EmojiGridAdapter
import com.zoho.chat.expressions.ui.adapters.EmojiTabsAdapter
import com.zoho.chat.expressions.ui.adapters.TabIconsAdapter
import com.zoho.chat.expressions.ui.viewmodels.SmileysViewModel
import com.zoho.chat.ktx.adjustScroll
import com.zoho.cliq.chatclient.ktx.dp
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EmojiFragment : ExpressionsFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every view access below uses safe calls,
     * so work done after the view is destroyed does nothing.
     */
    private var _binding: FragmentSmileyCategoryBinding? = null

    private val smileysViewModel: SmileysViewModel by activityViewModels()

    /**
     * Created lazily once per fragment instance, so it survives view recreation while the grid
     * adapter does not.
     */
    internal val emojiTabsAdapter by lazy {
        EmojiTabsAdapter(
            false,
            MiscHelpers.dpToPx(2)
        )
    }

    /**
     * Assigned in initRecyclerView; the scroll listener and span lookup assert it non-null because
     * they only run once the grid is attached.
     */
    private var adapter: EmojiGridAdapter? = null

    private var emojiGridLayoutManager: GridLayoutManager? = null

    /**
     * Lazy and shared, so the same listener instance is added to each newly created grid.
     */
    private val scrollListener: ScrollListener by lazy {
        object : ScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstVisibleItemPosition =
                    emojiGridLayoutManager!!.findFirstVisibleItemPosition()
                if (firstVisibleItemPosition != -1) {
                    // Map the first visible grid item to the tab of its category
                    var tabPosition = 0
                    // Positions below the recent count map to tab 0. Each section then adds its
                    // emojis plus one extra row. For example, with 10 recents and sections of 20
                    // and 30, position 35 passes 31 and stops under 62, giving tab 1 + 1 = 2.
                    var tableHeight = adapter!!.recentEmojis.size
                    if (firstVisibleItemPosition >= tableHeight) {
                        val sectionsLength = adapter!!.emojiDataSet.size
                        for (i in 0 until sectionsLength) {
                            tableHeight += adapter!!.emojiDataSet[i].size + 1
                            if (firstVisibleItemPosition < tableHeight) {
                                // When recents exist, tab 0 belongs to them, so section tabs shift
                                // up by one.
                                tabPosition = i + (if (adapter!!.recentEmojis.isEmpty()) 0 else 1)
                                break
                            }
                        }
                    }
                    // Posting defers the tab update until after this scroll callback returns; it
                    // is skipped if the binding is already gone.
                    _binding?.smileyGrid?.post {
                        emojiTabsAdapter.updateSelectedPosition(tabPosition)
                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        }
    }

    override fun connectListWithCategoriesAdapter(categoriesListView: RecyclerView) {
        emojiTabsAdapter.tabIconsDelegate = object : TabIconsAdapter.TabIconsDelegate {
            override fun onTabClicked(position: Int) {
                // The recent tab scrolls to the very top, because sectionToPosition is only used
                // for section tabs.
                if (emojiTabsAdapter.isRecentEnabled && position == 0) {
                    emojiGridLayoutManager?.scrollToPositionWithOffset(0, 0)
                    _binding?.smileyGrid?.stopScroll()
                    return
                }

                // Stopping any fling first keeps an ongoing scroll from moving the grid away from
                // the jump target.
                _binding?.smileyGrid?.stopScroll()
                emojiGridLayoutManager?.scrollToPositionWithOffset(
                    adapter!!.sectionToPosition[position],
                    0
                )
            }

            override fun onTabSelected(position: Int, xPosition: Float, width: Int) {
                categoriesListView.adjustScroll(
                    position,
                    xPosition,
                    width
                )
            }
        }
        categoriesListView.adapter = emojiTabsAdapter
        // A full refresh makes the newly attached strip draw its current tabs.
        emojiTabsAdapter.notifyDataSetChanged()
    }

    private fun initRecyclerView() {
        _binding?.smileyGrid?.adjustGridAdapterSpanCount = true
        _binding?.smileyGrid?.individualItemWidth = 50.dp.floatPx
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // The left and top margins use MiscHelpers.dpToPx, while the right margin uses the dp
        // extension; the bottom margin is zero.
        layoutParams.setMargins(
            MiscHelpers.dpToPx(5),
            MiscHelpers.dpToPx(43),
            5.dp.intPx,
            0
        )
        _binding?.smileyGrid?.layoutParams = layoutParams
        adapter = EmojiGridAdapter().apply {
            includePaddingBottom = true
        }
        // Starts at 7 columns; headers and padding rows request the full span count.
        emojiGridLayoutManager = GridLayoutManager(context, 7)
            .apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The trailing padding item takes a whole row.
                        if (adapter!!.includePaddingBottom && position == adapter!!.itemCount - 1) {
                            return emojiGridLayoutManager!!.spanCount
                        }
                        // Position 0 spans the row when recents exist, as does any position that
                        // positionToSection holds as a key, since indexOfKey is negative only for
                        // missing keys.
                        return if ((adapter?.recentEmojis!!.isNotEmpty() && position == 0) || adapter?.positionToSection!!.indexOfKey(
                                position
                            ) >= 0
                        ) emojiGridLayoutManager!!.spanCount else 1
                    }
                }
            }
        _binding?.smileyGrid?.layoutManager = emojiGridLayoutManager
        _binding?.smileyGrid?.adapter = adapter
        // A tapped emoji is forwarded to the host's delegate; nothing happens if no delegate is
        // set.
        adapter?.selection = { expression ->
            expressionsDelegate?.onExpressionSelected(expression)
        }
        _binding?.smileyGrid?.addOnScrollListener(scrollListener)
        scrollListener.scrollListenerCallback = object : ScrollListener.ScrollListenerCallback {
            override fun onScrolled(dx: Int, dy: Int) {
                val lm  = _binding?.smileyGrid?.layoutManager
                var firstVisibleItemPosition  = 0
                // GridLayoutManager extends LinearLayoutManager, so this branch runs for the grid;
                // any other manager reports 0.
                if (lm is LinearLayoutManager) {
                    firstVisibleItemPosition =
                        lm.findFirstCompletelyVisibleItemPosition()
                }
                expressionsDelegate?.onScrollChanged(dy, dx, firstVisibleItemPosition)
            }
        }
    }

    override fun getFirstVisibleItemPosition(): Int {
        val lm  = _binding?.smileyGrid?.layoutManager
        var firstVisibleItemPosition  = 0
        if (lm is LinearLayoutManager) {
            firstVisibleItemPosition =
                lm.findFirstCompletelyVisibleItemPosition()
        }
        return firstVisibleItemPosition
    }

    private fun observeData() {
        smileysViewModel.emojiData.observe(viewLifecycleOwner) {
            // Only a successful, non-empty result shows the grid. Errors and empty successes leave
            // the current visibility unchanged.
            if (it.isSuccessFul && !it.data.isNullOrEmpty()) {
                _binding?.smileyGrid?.visibility = View.VISIBLE
                _binding?.smileyProgress?.visibility = View.GONE
                adapter?.refreshData(it.data!!)
                adapter?.notifyDataSetChanged()
            } else if (it.isLoading) {
                _binding?.smileyGrid?.visibility = View.GONE
                _binding?.smileyProgress?.visibility = View.VISIBLE
            }
        }

        // A skin tone change redraws every item so all emojis take the new tone.
        smileysViewModel.skinToneColor.observe(viewLifecycleOwner) { skinToneColor ->
            adapter?.also { adapter ->
                adapter.skinToneColor = skinToneColor
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSmileyCategoryBinding.inflate(inflater)
        return _binding?.root
    }

    override fun onDestroyView() {
        // Dropping the binding releases the views while the fragment itself may live on.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before observeData, so observers find the adapter already in place.
        initRecyclerView()
        observeData()
    }
}
