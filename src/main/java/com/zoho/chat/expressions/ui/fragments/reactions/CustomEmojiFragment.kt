/*
 * Shows a grid of custom emoji whose state comes from a SmileysViewModel shared with the host
 * activity. The view switches between a progress bar, the grid and an empty-state panel as
 * customEmojiData changes. onViewCreated builds the adapter before it starts observing, so the
 * first state delivered already has a list to fill. Taps in the adapter reach the host through the
 * public selection callback, and every view access goes through nullable bindings that
 * onDestroyView clears.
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
import com.zoho.chat.R
import com.zoho.chat.databinding.FragmentSmileyCategoryBinding
import com.zoho.chat.databinding.LayoutEmptyStateExpressionsBinding
import com.zoho.chat.expressions.ui.adapters.CustomEmojiAdapter
import com.zoho.chat.expressions.ui.viewmodels.SmileysViewModel
import com.zoho.cliq.chatclient.expressions.models.ExpressionSelection
import com.zoho.cliq.chatclient.getStringValue
import com.zoho.cliq.chatclient.ktx.dp
import com.zoho.cliq.chatclient.utils.CommonUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CustomEmojiFragment : Hilt_CustomEmojiFragment() {

    private var _binding: FragmentSmileyCategoryBinding? = null
    private var emptyStateBinding: LayoutEmptyStateExpressionsBinding? = null
    private var adapter: CustomEmojiAdapter? = null
    private val smileysViewModel: SmileysViewModel by activityViewModels()
    /**
     * Read once when the fragment is constructed and handed to the adapter for every item it
     * binds.
     */
    private val cliqUser = CommonUtil.getCurrentUser()

    /**
     * Set by the host; the default ignores taps. The adapter's lambda reads this field when it
     * fires, so a later reassignment still takes effect.
     */
    var selection:(ExpressionSelection)->Unit = {}

    private fun initRecyclerView() {
        _binding?.smileyGrid?.adjustGridAdapterSpanCount = true
        _binding?.smileyGrid?.individualItemWidth = 47.dp.floatPx
        adapter = CustomEmojiAdapter(cliqUser)
        // The grid starts with 7 columns. The span lookup reads glm.spanCount at call time, so
        // full-width rows follow any later column count.
        val glm = GridLayoutManager(context, 7)
        // Items of view type 1 take a single cell; every other type spans the whole row
        glm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The adapter is assigned just above, before the layout manager can ask for span
                // sizes.
                return when (adapter!!.getItemViewType(position)) {
                    1 -> 1
                    else -> glm.spanCount
                }
            }
        }
        _binding?.smileyGrid?.layoutManager = glm
        _binding?.smileyGrid?.adapter = adapter
        adapter?.selection = {
            selection(it)
        }

    }

    private fun observeData(){
        // Tying the observer to viewLifecycleOwner stops delivery once the view is destroyed.
        smileysViewModel.customEmojiData.observe(viewLifecycleOwner){
            it.data.let {data ->
                if (it.isSuccessFul&&data!=null){
                    adapter?.changeList(data.customExpressionsList,data.hasMoreToLoad)
                    _binding?.smileyProgress?.visibility = View.GONE
                    _binding?.smileyGrid?.visibility = View.VISIBLE
                    emptyStateBinding?.root?.visibility = View.GONE
                }else if (it.isLoading){
                    _binding?.smileyProgress?.visibility = View.VISIBLE
                    _binding?.smileyGrid?.visibility = View.GONE
                    emptyStateBinding?.root?.visibility = View.GONE
                }else if (it.isEmptyState){
                    // The list is cleared so old emoji don't reappear when the grid is shown
                    // again.
                    adapter?.changeList(listOf(),false)
                    _binding?.smileyProgress?.visibility = View.GONE
                    emptyStateBinding?.root?.visibility = View.VISIBLE
                    emptyStateBinding?.emptyStateImageView?.setImageResource(R.drawable.smile_animoji)
                    // A null uiText sets null text, which leaves the label blank.
                    emptyStateBinding?.emptyStateText?.text = it.uiText?.getStringValue(requireContext())
                    _binding?.smileyGrid?.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSmileyCategoryBinding.inflate(inflater)
        emptyStateBinding = _binding?.expressionEmptyState
        return _binding?.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        _binding?.peekHeightAdjustmentLayout?.layoutParams?.let {
            if (it is RelativeLayout.LayoutParams) {
                // The 112 dp margin is converted to pixels and applied only when the parent is a
                // RelativeLayout. Assigning the params again makes the view pick up the new
                // margin.
                it.topMargin = MiscHelpers.dpToPx(112)
                _binding?.peekHeightAdjustmentLayout?.layoutParams = it
            }
        }
        observeData()
    }
}
