/*
 * Shows emoji in a grid backed by a view model shared with the hosting activity, switching between
 * the grid and a progress indicator as emoji data loads. onCreateView inflates the binding,
 * onViewCreated builds the grid and then subscribes to view model data, and onDestroyView drops
 * the binding so later calls through the nullable binding do nothing. Emoji picks from the adapter
 * are passed on through the replaceable selection callback.
 */
package com.zoho.chat.expressions.ui.fragments.reactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.databinding.FragmentSmileyCategoryBinding
import com.zoho.chat.expressions.ui.adapters.EmojiGridAdapter
import com.zoho.chat.expressions.ui.viewmodels.SmileysViewModel
import com.zoho.cliq.chatclient.expressions.models.ExpressionSelection
import com.zoho.cliq.chatclient.ktx.dp
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EmojiFragment : Hilt_EmojiFragment() {

    private var _binding: FragmentSmileyCategoryBinding? = null

    private var adapter: EmojiGridAdapter? = null

    /**
     * Scoped to the activity, so other fragments on the same activity read the same emoji data and
     * skin tone.
     */
    private val smileysViewModel: SmileysViewModel by activityViewModels()

    /**
     * The adapter's callback reads this property at click time, so assigning it after the view
     * exists still takes effect.
     */
    var selection : (ExpressionSelection) -> Unit = {

    }

    private fun initRecyclerView(){
        _binding?.smileyGrid?.adjustGridAdapterSpanCount = true
        _binding?.smileyGrid?.individualItemWidth = 47.dp.floatPx
        adapter = EmojiGridAdapter()
        val gridLayoutManager = GridLayoutManager(context, 7)
        // The bottom padding item, the first row when recent emojis exist and section headers span the full row
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Example: with recent emojis present, position 0 gets spanCount (7); any other
                // position is full width only when it is a key in positionToSection, otherwise it
                // takes one cell.
                if (adapter!!.includePaddingBottom && position == adapter!!.itemCount - 1) {
                    return gridLayoutManager.spanCount
                }
                return if (adapter!!.recentEmojis.isEmpty() || position != 0) {
                    if (adapter!!.positionToSection.indexOfKey(position) >= 0) gridLayoutManager.spanCount else 1
                } else {
                    gridLayoutManager.spanCount
                }
            }
        }
        _binding?.smileyGrid?.layoutManager = gridLayoutManager
        _binding?.smileyGrid?.adapter = adapter
        adapter?.selection = {
            selection.invoke(it)
        }
    }

    private fun observeData() {
        smileysViewModel.emojiData.observe(viewLifecycleOwner) {
            // A failed or empty result that is not loading leaves the current grid and progress
            // visibility unchanged.
            if (it.isSuccessFul && it.data?.isNotEmpty() == true) {
                _binding?.smileyGrid?.visibility = View.VISIBLE
                _binding?.smileyProgress?.visibility = View.GONE
                adapter?.refreshData(it.data!!)
                adapter?.notifyDataSetChanged()
            } else if (it.isLoading == true) {
                _binding?.smileyGrid?.visibility = View.GONE
                _binding?.smileyProgress?.visibility = View.VISIBLE
            }
        }
        // A new skin tone redraws every bound cell rather than tracking which ones changed.
        smileysViewModel.skinToneColor.observe(viewLifecycleOwner) {
            adapter?.skinToneColor = it
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSmileyCategoryBinding.inflate(inflater)
        return _binding?.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment does not hold the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        (_binding?.peekHeightAdjustmentLayout?.layoutParams as? RelativeLayout.LayoutParams)?.apply {
            topMargin = MiscHelpers.dpToPx(112)
            _binding?.peekHeightAdjustmentLayout?.layoutParams = this
        }
        // Runs after initRecyclerView so the adapter exists when the observers receive their first
        // value.
        observeData()
    }
}
