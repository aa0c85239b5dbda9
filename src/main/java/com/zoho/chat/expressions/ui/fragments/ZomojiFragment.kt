/*
 * Shows the zomoji expressions as a grid with category headers and keeps it in step with a
 * horizontal strip of category icon tabs. Data comes from the activity-scoped SmileysViewModel's
 * LiveData: all items go to ZomojiAdapter, and the icons of the headers go to
 * ExpressionsTabAdapter. Scrolling the grid maps its first visible position to a tab index and
 * highlights that tab. Tapping a tab scrolls the grid to that category's start index. The binding
 * exists only while the view does, so every view access goes through safe calls.
 */
package com.zoho.chat.expressions.ui.fragments

import android.os.Bundle
import android.util.Log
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
import com.zoho.chat.expressions.ui.adapters.ExpressionsTabAdapter
import com.zoho.chat.expressions.ui.adapters.TabIconsAdapter
import com.zoho.chat.expressions.ui.adapters.ZomojiAdapter
import com.zoho.chat.expressions.ui.viewmodels.SmileysViewModel
import com.zoho.chat.ktx.adjustScroll
import com.zoho.cliq.chatclient.expressions.domain.entities.CategoriesHeader
import com.zoho.cliq.chatclient.expressions.domain.entities.CategoriesHeaderWithIcon
import com.zoho.cliq.chatclient.ktx.dp
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ZomojiFragment : Hilt_ZomojiFragment() {

    /**
     * Created once for each fragment instance and reused when the view is recreated; the observers
     * fill it again with data.
     */
    private val adapter :ZomojiAdapter by lazy { ZomojiAdapter() }

    internal val expressionsTabAdapter: ExpressionsTabAdapter by lazy { ExpressionsTabAdapter(MiscHelpers.dpToPx(2)) }

    /**
     * Scoped to the activity, so the data and skin tone are shared with the activity and any other
     * fragment that uses it.
     */
    private val smileysViewModel by activityViewModels<SmileysViewModel>()

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentSmileyCategoryBinding? = null

    private val scrollListener : ScrollListener by lazy {
        object : ScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is GridLayoutManager) {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
                        // A result of -1 means the position has no tab, so the selection is left
                        // unchanged.
                        val item = smileysViewModel.getZomojiTabPosition(firstVisibleItemPosition)
                        if (item != -1) {
                            // Posting moves the tab update out of the scroll callback onto the
                            // grid's message queue; if the binding is gone, nothing is posted.
                            _binding?.smileyGrid?.post {
                                expressionsTabAdapter.updateSelectedPosition(item)
                            }
                        }
                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        }
    }

    private fun initRecyclerView() {
        _binding?.smileyGrid?.adjustGridAdapterSpanCount = true
        _binding?.smileyGrid?.individualItemWidth = 50.dp.floatPx
        val recyclerViewLayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Margins are 5 dp on the left, 43 dp on the top, 5 dp on the right and 0 on the bottom.
        recyclerViewLayoutParams.setMargins(MiscHelpers.dpToPx(5), MiscHelpers.dpToPx(43), 5.dp.intPx,0)
        _binding?.smileyGrid?.layoutParams = recyclerViewLayoutParams
        // 7 is the starting span count.
        val gridLayoutManager = GridLayoutManager(context , 7)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
            // With 7 spans, a header row returns 7 and fills a whole row, while each emoji cell
            // returns 1.
            override fun getSpanSize(position: Int): Int {
                // Only items of view type 1 take a single cell; all others span the full row
                val allItemsCount = (adapter.getItemViewType(position) != 1)
                if(allItemsCount) return gridLayoutManager.spanCount
                return 1
            }
        }
        _binding?.smileyGrid?.layoutManager = gridLayoutManager
        _binding?.smileyGrid?.adapter = adapter
        adapter.includePaddingBottom = true
        // A tapped expression is forwarded to the delegate and ignored if the delegate is null.
        adapter.selection = {
            expressionsDelegate?.onExpressionSelected(it)
        }

        _binding?.smileyGrid?.addOnScrollListener(scrollListener)
        scrollListener.scrollListenerCallback = (object : ScrollListener.ScrollListenerCallback{
            override fun onScrolled(dx: Int, dy: Int) {
                // The arguments are passed as dy, then dx. The cast works because
                // GridLayoutManager extends LinearLayoutManager; without a binding the position is
                // 0.
                expressionsDelegate?.onScrollChanged(dy, dx, (_binding?.smileyGrid?.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: 0)
            }
        })
    }

    private fun observeData() {
        // Bound to viewLifecycleOwner, so the updates stop after onDestroyView. A failed result
        // matches neither branch and leaves the views as they are.
        this.smileysViewModel.zomojiData.observe(viewLifecycleOwner) { result ->
            if(result.isSuccessFul && result.data != null){
                _binding?.smileyGrid?.visibility = View.VISIBLE
                _binding?.smileyProgress?.visibility = View.GONE
                adapter.changeList(result.data!!.allItemsList)
                adapter.notifyDataSetChanged()
                // Headers without an icon are dropped, so there can be fewer tabs than headers.
                expressionsTabAdapter.updateList(result.data!!.headersList.filterIsInstance<CategoriesHeaderWithIcon>().map { it.icon })
            }else if(result.isLoading){
                _binding?.smileyGrid?.visibility = View.GONE
                _binding?.smileyProgress?.visibility = View.VISIBLE
                // While loading, the tab strip is emptied along with the grid.
                expressionsTabAdapter.updateList(emptyList())
            }
        }
        this.smileysViewModel.skinToneColor.observe(viewLifecycleOwner) { skinToneColor ->
            adapter.emojiSkinToneColor = skinToneColor
            // A change of skin tone rebinds every cell.
            adapter.notifyDataSetChanged()
        }
    }

    override fun connectListWithCategoriesAdapter(categoriesListView: RecyclerView) {
        expressionsTabAdapter.tabIconsDelegate = object : TabIconsAdapter.TabIconsDelegate {
            override fun onTabSelected(position: Int, xPosition: Float, width: Int) {
                // Scrolls the tab strip so the selected tab stays in view.
                categoriesListView.adjustScroll(position, xPosition, width)
            }

            override fun onTabClicked(position: Int) {
                // Stops any fling in progress so it can't move the grid after the jump.
                _binding?.smileyGrid?.stopScroll()
                (_binding?.smileyGrid?.layoutManager as? GridLayoutManager)?.let { layoutManager ->
                    try {
                        // A wrong index or an item that isn't a CategoriesHeader throws; the catch
                        // leaves the grid where it is.
                        val headers =
                            smileysViewModel.zomojiCategories.get(position) as CategoriesHeader
                        // An offset of 0 puts the category header at the top of the grid.
                        layoutManager.scrollToPositionWithOffset(headers.startIndex, 0)
                    } catch (e: Exception) {
                        Log.getStackTraceString(e)
                    }
                }
            }
        }


        categoriesListView.adapter = expressionsTabAdapter
        expressionsTabAdapter.notifyDataSetChanged()
    }

    override fun getFirstVisibleItemPosition(): Int {
        var firstVisibleItemPosition: Int = 0
        val layoutManager = _binding?.smileyGrid?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // Can be RecyclerView.NO_POSITION when no item is fully visible; it is 0 when there is
            // no binding.
            firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        }
        return firstVisibleItemPosition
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
        // Cleared so the fragment holds no views after they are destroyed.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        // Resizes the spacer layout to the given height; the layout params are set again so the
        // new height takes effect.
        onPeekHeightChange = { height ->
            _binding?.peekHeightAdjustmentLayout?.layoutParams?.let { layoutParams ->
                layoutParams.height = height
                _binding?.peekHeightAdjustmentLayout?.layoutParams = layoutParams
            }
        }
        // Runs after initRecyclerView, so the adapter and layout manager are attached before any
        // data arrives.
        observeData()
    }
}
