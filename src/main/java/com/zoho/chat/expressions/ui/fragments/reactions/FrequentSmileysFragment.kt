/*
 * Shows the user's frequently used smileys in a grid, fed by a live result from the view model.
 * onCreateView inflates the binding, onViewCreated sets up the grid, moves one layout down by a
 * top margin, then starts observing. onDestroyView detaches the adapter and drops the binding.
 * Taps go from the adapter's selection callback to this fragment's selection, which the host
 * assigns.
 */
package com.zoho.chat.expressions.ui.fragments.reactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.databinding.FragmentSmileyCategoryBinding
import com.zoho.chat.expressions.ui.adapters.FrequentSmileysAdapter
import com.zoho.chat.expressions.ui.viewmodels.SmileysViewModel
import com.zoho.cliq.chatclient.expressions.models.CellMeasurement
import com.zoho.cliq.chatclient.expressions.models.ExpressionSelection
import com.zoho.cliq.chatclient.expressions.models.Padding
import com.zoho.cliq.chatclient.ktx.dp
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FrequentSmileysFragment : Hilt_FrequentSmileysFragment() {
    private var _binding: FragmentSmileyCategoryBinding? = null
    /**
     * Built lazily once per fragment instance, so the same adapter is reused when the view is
     * recreated; it gets the fragment's lifecycleScope, not the view's.
     */
    private val adapter: FrequentSmileysAdapter by lazy {
        FrequentSmileysAdapter(
            lifecycleScope,
            CellMeasurement(
                50.dp.intPx,
                50.dp.intPx,
                Padding(
                    7.dp.intPx,
                    5.dp.intPx,
                    7.dp.intPx,
                    5.dp.intPx
                )
            ),
            MiscHelpers.dpToPx(8),
            MiscHelpers.dpToPx(9).plus(7.dp.intPx),
        )
    }

    private val smileysViewModel: SmileysViewModel by viewModels()
    
    /**
     * A no-op until the host sets it; the adapter's lambda reads this property on each tap, so
     * reassigning it later still takes effect.
     */
    var selection: (ExpressionSelection) -> Unit = {}

    private fun initRecyclerView() {
        _binding?.smileyGrid?.adapter = adapter
        _binding?.smileyGrid?.adjustGridAdapterSpanCount = true
        _binding?.smileyGrid?.individualItemWidth = 50.dp.floatPx
        // 4 is only the starting span count handed to the layout manager.
        val gridLayoutManager = GridLayoutManager(requireContext(), 4)
        _binding?.smileyGrid?.layoutManager = gridLayoutManager
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // items of view type 5 take the whole row
                return if (adapter.getItemViewType(position) == 5) {
                    // Reading spanCount at lookup time keeps full-width rows correct if the span
                    // count changes after setup.
                    gridLayoutManager.spanCount
                } else {
                    1
                }
            }
        }
        adapter.selection = {
            selection(it)
        }
    }

    private fun observeData() {
        // Bound to the view lifecycle, so the observer is removed in onDestroyView and added again
        // for each new view.
        smileysViewModel.frequentlyUsedSmileys.observe(viewLifecycleOwner) { result ->
            if (result.isSuccessFul) {
                _binding?.smileyGrid?.visibility = View.VISIBLE
                _binding?.smileyProgress?.visibility = View.GONE
                // Success is taken to carry data; a null payload throws here. The skin tone is set
                // before the list so new rows bind with it.
                adapter.skinToneColor = result.data!!.skinToneColor
                adapter.changeList(result.data!!.expressionsList)
            } else if (result.isLoading) {
                _binding?.smileyGrid?.visibility = View.GONE
                _binding?.smileyProgress?.visibility = View.VISIBLE
                // Results that are neither success nor loading leave the grid and progress as they
                // are.
                adapter.changeList(listOf())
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
        // Detaching stops the longer-lived adapter from keeping the destroyed RecyclerView
        // attached.
        _binding?.smileyGrid?.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        _binding?.peekHeightAdjustmentLayout?.apply {
            (this.layoutParams as? RelativeLayout.LayoutParams)?.let {
                it.topMargin = MiscHelpers.dpToPx(112)
                // Assigning layoutParams back makes the view apply the changed margin.
                this.layoutParams = it
            }
        }
        observeData()
    }
}
