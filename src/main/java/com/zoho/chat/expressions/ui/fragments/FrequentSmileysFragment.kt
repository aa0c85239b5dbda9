/*
 * Shows the user's frequently used smileys in a grid and forwards scrolls and picks to
 * `expressionsDelegate`. The view binding exists only between `onCreateView` and `onDestroyView`,
 * and every access uses safe calls, so late callbacks do nothing. `onViewCreated` first sets up
 * the list, adapter and scroll listener, then starts observing `SmileysViewModel`. Each LiveData
 * result either fills the adapter or shows the loader.
 */
package com.zoho.chat.expressions.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.databinding.FragmentsStickersBinding
import com.zoho.chat.expressions.ui.ScrollListener
import com.zoho.chat.expressions.ui.adapters.FrequentSmileysAdapter
import com.zoho.chat.expressions.ui.viewmodels.SmileysViewModel
import com.zoho.cliq.chatclient.expressions.models.CellMeasurement
import com.zoho.cliq.chatclient.expressions.models.Padding
import com.zoho.cliq.chatclient.ktx.dp
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FrequentSmileysFragment : Hilt_FrequentSmileysFragment() {
    /**
     * Null outside the view's lifetime, so every use goes through `?.`.
     */
    private var _binding: FragmentsStickersBinding? = null
    
    /**
     * Scoped to the host activity, so sibling fragments in that activity share this instance.
     */
    private val smileysViewModel: SmileysViewModel by activityViewModels()
    
    /**
     * Lazily built once per fragment and kept across view recreation. It uses the fragment's
     * `lifecycleScope`, not the view's. Cells span full width and wrap their height, with 7dp
     * horizontal and 5dp vertical padding.
     */
    private val adapter: FrequentSmileysAdapter by lazy {
        FrequentSmileysAdapter(
            lifecycleScope,
            CellMeasurement(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Padding(
                    7.dp.intPx,
                    5.dp.intPx,
                    7.dp.intPx,
                    5.dp.intPx
                )
            ),
            MiscHelpers.dpToPx(8),
            MiscHelpers.dpToPx(9) + 7.dp.intPx
        )
    }
    
    private fun initRecyclerView() {
        val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        // The list sits 5dp from each side and 43dp from the top, and the search component is
        // hidden.
        params.setMargins(5.dp.intPx, MiscHelpers.dpToPx(43), 5.dp.intPx, 0)
        _binding?.searchComponent?.visibility = View.GONE
        _binding?.customStickersList?.layoutParams = params
        _binding?.customStickersList?.adapter = adapter
        _binding?.customStickersList?.adjustGridAdapterSpanCount = true
        _binding?.customStickersList?.individualItemWidth = 50.dp.floatPx
        adapter.includeBottomPadding = true
        _binding?.customStickersList?.let {
            // `getSpanSize` reads `spanCount` on each call, so full-row items follow any later
            // change to the column count (e.g. with 6 columns a type-5 item takes 6 spans; every
            // other type takes 1).
            val layoutManager = GridLayoutManager(context, 4)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // View types 5 and 6 take the whole row
                    return if(adapter.getItemViewType(position) == 5 || adapter.getItemViewType(position) == 6)
                        layoutManager.spanCount
                    else
                        1
                }
            }
            it.layoutManager = layoutManager
        }

        val scrollListener = object : ScrollListener() {
        }
        scrollListener.scrollListenerCallback = (object : ScrollListener.ScrollListenerCallback {
            override fun onScrolled(dx: Int, dy: Int) {
                // Stays 0 unless the layout manager is a `LinearLayoutManager`. The
                // `GridLayoutManager` set above passes that check, and the call returns -1 when no
                // item is fully visible.
                var firstVisiblePosition = 0
                _binding?.customStickersList?.layoutManager?.let {
                    if(it is LinearLayoutManager) {
                        firstVisiblePosition = it.findFirstCompletelyVisibleItemPosition()
                    }
                }
                // The delegate receives dy before dx.
                expressionsDelegate?.onScrollChanged(dy, dx, firstVisiblePosition)
            }
        })
        _binding?.customStickersList?.addOnScrollListener(scrollListener)
        adapter.selection = { 
            expressionsDelegate?.onExpressionSelected(it)
        }
    }

    private fun observeData(){
        smileysViewModel.frequentlyUsedSmileys.observe(viewLifecycleOwner) {
            // Success needs non-null data. If a result is neither successful nor loading, the list
            // and loader keep their current visibility.
            if(it.isSuccessFul == true && it.data != null) {
                _binding?.customStickersList?.visibility = View.VISIBLE
                _binding?.loaderBar?.visibility = View.GONE
                // The skin tone is handed to the adapter before the new list replaces the old one.
                adapter.skinToneColor = it.data!!.skinToneColor
                adapter.changeList(it.data!!.expressionsList)
            }
            else if(it.isLoading == true) {
                _binding?.customStickersList?.visibility = View.GONE
                _binding?.loaderBar?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Intentionally empty: this grid has no categories list to link.
     */
    override fun connectListWithCategoriesAdapter(categoriesListView: RecyclerView) {

    }

    override fun getFirstVisibleItemPosition(): Int {
        // Same lookup as the scroll callback; returns 0 when the view is gone.
        var firstVisiblePosition = 0
        _binding?.customStickersList?.layoutManager?.let {
            if(it is LinearLayoutManager) {
                firstVisiblePosition = it.findFirstCompletelyVisibleItemPosition()
            }
        }
        return firstVisiblePosition
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent container.
        _binding = FragmentsStickersBinding.inflate(inflater)
        return _binding?.root
    }

    override fun onDestroyView() {
        // The lazily held adapter outlives the view, so detaching it stops the RecyclerView from
        // being retained.
        _binding?.customStickersList?.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is set up before observing, since LiveData can deliver a cached value at once.
        initRecyclerView()
        onPeekHeightChange = {
            _binding?.peekHeightAdjustmentLayout?.layoutParams?.let { layoutParams ->
                layoutParams.height = it
                // Reassigning the params applies the new peek height to the spacer layout.
                _binding?.peekHeightAdjustmentLayout?.layoutParams = layoutParams
            }
        }
        observeData()
    }
}
