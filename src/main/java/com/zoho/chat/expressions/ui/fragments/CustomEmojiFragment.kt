/*
 * The shared SmileysViewModel pages in the emojis. The grid's scroll listener asks it for the next
 * page near the end of the list. observeData feeds each result back into the adapter, or switches
 * to the spinner or the empty state. The emptyState flag and the availability calls let the sheet
 * hide its tabs when there is nothing to show. All view access goes through bindings that
 * onDestroyView clears.
 */
package com.zoho.chat.expressions.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.databinding.FragmentSmileyCategoryBinding
import com.zoho.chat.databinding.LayoutEmptyStateExpressionsBinding
import com.zoho.chat.expressions.ui.adapters.CustomEmojiAdapter
import com.zoho.chat.expressions.ui.viewmodels.SmileysViewModel
import com.zoho.cliq.chatclient.getStringValue
import com.zoho.cliq.chatclient.ktx.dp
import com.zoho.cliq.chatclient.utils.CommonUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * Custom (organization) emoji page of the expressions sheet. More emojis are fetched when the
 * list nears its end; with none at all an empty state is shown.
 */
@AndroidEntryPoint
class CustomEmojiFragment : Hilt_CustomEmojiFragment() {

    private var _binding: FragmentSmileyCategoryBinding? = null
    private var emptyStateBinding: LayoutEmptyStateExpressionsBinding? = null
    private var adapter: CustomEmojiAdapter? = null
    private val smileysViewModel: SmileysViewModel by activityViewModels()
    /**
     * Set only by a success or an empty-state result; a loading result leaves it as it was.
     */
    private var emptyState = false

    /** True while the organization has no custom emojis; the sheet then hides its bottom tabs. */
    fun isEmptyState(): Boolean = emptyState

    private fun initRecyclerView() {
        _binding?.smileyGrid?.adjustGridAdapterSpanCount = true
        _binding?.smileyGrid?.individualItemWidth = 47.dp.floatPx
        // The adapter is built for the user who is current when the view is created.
        adapter = CustomEmojiAdapter(CommonUtil.getCurrentUser())
        // Seven columns to begin with; items of view type 1 take one cell, and every other row
        // spans the full width.
        val glm = GridLayoutManager(context, 7)
        glm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter?.getItemViewType(position) == 1) 1 else glm.spanCount
            }
        }
        _binding?.smileyGrid?.layoutManager = glm
        _binding?.smileyGrid?.adapter = adapter
        // A tapped emoji goes to the sheet's delegate; with no delegate the tap is dropped.
        adapter?.selection = {
            expressionsDelegate?.onExpressionSelected(it)
        }
        _binding?.smileyGrid?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                expressionsDelegate?.onScrollChanged(dy, dx, glm.findFirstCompletelyVisibleItemPosition())
                // Near the end of the loaded emojis the next page is asked for.
                if (dy > 0 && glm.findLastVisibleItemPosition() >= (adapter?.itemCount ?: 0) - 7) {
                    // Fires on each downward scroll event while the last visible item is within 7
                    // of the end. With 70 items, positions 63 and beyond qualify. Scrolling up
                    // never asks for a page.
                    smileysViewModel.onCustomEmojiPageChanged()
                }
            }
        })
    }

    private fun observeData() {
        smileysViewModel.customEmojiData.observe(viewLifecycleOwner) {
            // Branches are tried in order, so a successful result with data wins over the loading
            // and empty flags; a result that matches none leaves the views unchanged.
            val data = it.data
            if (it.isSuccessFul && data != null) {
                emptyState = false
                // The adapter is also told whether further pages remain.
                adapter?.changeList(data.customExpressionsList, data.hasMoreToLoad)
                _binding?.smileyProgress?.visibility = View.GONE
                _binding?.smileyGrid?.visibility = View.VISIBLE
                emptyStateBinding?.root?.visibility = View.GONE
                expressionsDelegate?.onCustomEmojiAvailabilityChange(true)
            } else if (it.isLoading) {
                // Loading shows only the spinner and leaves both the empty-state flag and the
                // delegate untouched.
                _binding?.smileyProgress?.visibility = View.VISIBLE
                _binding?.smileyGrid?.visibility = View.GONE
                emptyStateBinding?.root?.visibility = View.GONE
            } else if (it.isEmptyState) {
                emptyState = true
                // The list is emptied and marked as having no more pages, and the delegate is told
                // there are no custom emojis.
                adapter?.changeList(listOf(), false)
                _binding?.smileyProgress?.visibility = View.GONE
                _binding?.smileyGrid?.visibility = View.GONE
                emptyStateBinding?.root?.visibility = View.VISIBLE
                emptyStateBinding?.emptyStateImageView?.setImageResource(R.drawable.smile_animoji)
                // A missing message leaves the text empty.
                emptyStateBinding?.emptyStateText?.text = it.uiText?.getStringValue(requireContext())
                expressionsDelegate?.onCustomEmojiAvailabilityChange(false)
            }
        }
    }

    /** Custom emojis have no category tabs: the strip is emptied. */
    override fun connectListWithCategoriesAdapter(categoriesListView: RecyclerView) {
        categoriesListView.adapter = null
    }

    override fun getFirstVisibleItemPosition(): Int {
        // Returns 0 when the view or its layout manager is gone.
        return (_binding?.smileyGrid?.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentSmileyCategoryBinding.inflate(inflater)
        // The empty-state views come from a layout included in the page.
        emptyStateBinding = _binding?.expressionEmptyState
        return _binding?.root
    }

    override fun onDestroyView() {
        _binding = null
        emptyStateBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The grid and adapter are set up before observing, so the first result finds them.
        initRecyclerView()
        onPeekHeightChange = { height ->
            _binding?.peekHeightAdjustmentLayout?.layoutParams?.let { layoutParams ->
                layoutParams.height = height
                _binding?.peekHeightAdjustmentLayout?.layoutParams = layoutParams
            }
        }
        observeData()
    }
}
