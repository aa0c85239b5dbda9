/*
 * Shows a grid of zomoji expressions from an activity-scoped SmileysViewModel and passes each tap
 * on to a callback set by the host. onViewCreated builds the grid and adapter first, then starts
 * observing. This order means the first delivered value reaches a real adapter instead of being
 * dropped by the null-safe calls. A loading state shows the progress view, and a successful result
 * with data shows the grid. Skin-tone changes redraw every item.
 */
package com.zoho.chat.expressions.ui.fragments.reactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.databinding.FragmentSmileyCategoryBinding
import com.zoho.chat.expressions.ui.adapters.ZomojiAdapter
import com.zoho.chat.expressions.ui.viewmodels.SmileysViewModel
import com.zoho.cliq.chatclient.expressions.models.ExpressionSelection
import com.zoho.cliq.chatclient.ktx.dp
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ZomojiFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView. Every use is a safe call, so late observer
     * or callback work does nothing once the view is gone.
     */
    private var _binding: FragmentSmileyCategoryBinding? = null

    private var adapter: ZomojiAdapter? = null

    /**
     * Scoped to the activity, so it is the same instance that other fragments of that activity
     * use.
     */
    private val smileysViewModel: SmileysViewModel by activityViewModels()

    /**
     * No-op by default. The adapter's hook reads this property at tap time, so the host may assign
     * it even after the view exists.
     */
    var selection: (ExpressionSelection) -> Unit = {}

    private fun initRecyclerView() {
        _binding?.smileyGrid?.adjustGridAdapterSpanCount = true
        _binding?.smileyGrid?.individualItemWidth = 47.dp.floatPx
        adapter = ZomojiAdapter()

        // Seven columns. getSpanSize below gives view type 1 one cell and any other type all
        // seven, so a header always sits alone on its row.
        val gridLayoutManager = GridLayoutManager(context, 7)
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Smiley items (view type 1) take a single cell; headers span the whole row
                return if (adapter!!.getItemViewType(position) != 1) gridLayoutManager.spanCount else 1
            }
        })
        _binding?.smileyGrid?.layoutManager = gridLayoutManager
        _binding?.smileyGrid?.adapter = adapter

        adapter?.selection = {
            selection.invoke(it)
        }
    }

    private fun observeData(){
        smileysViewModel.zomojiData.observe(viewLifecycleOwner){
            // A result that is neither successful with data nor loading leaves both views
            // unchanged.
            if (it.isSuccessFul && it.data != null){
                _binding?.smileyGrid?.visibility = View.VISIBLE
                _binding?.smileyProgress?.visibility = View.GONE
                adapter?.changeList(it.data!!.allItemsList)
                adapter?.notifyDataSetChanged()
            }else if (it.isLoading){
                _binding?.smileyGrid?.visibility = View.GONE
                _binding?.smileyProgress?.visibility = View.VISIBLE
            }
        }

        smileysViewModel.skinToneColor.observe(viewLifecycleOwner){
            adapter?.emojiSkinToneColor = it
            adapter?.notifyDataSetChanged()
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
        // Cleared before the superclass call so the destroyed view hierarchy is not kept alive
        // through this field.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        _binding?.peekHeightAdjustmentLayout?.layoutParams?.let {
            if(it is RelativeLayout.LayoutParams) {
                it.topMargin = MiscHelpers.dpToPx(112)
                _binding?.peekHeightAdjustmentLayout?.layoutParams = it
            }
        }
        observeData()
    }

}
