/*
 * Shows the animated Zomoji grid for reactions, driven by the activity-scoped SmileysViewModel.
 * onCreateView inflates the layout and its download-progress panel; onViewCreated tints the
 * progress bar, builds the grid and adapter, and only then starts observing, so every update finds
 * an adapter to fill. Loading states hide the grid and show either a spinner or a download bar,
 * while Success shows the grid and hands the items to the adapter. Picks from the adapter leave
 * through the public selection callback.
 */
package com.zoho.chat.expressions.ui.fragments.reactions

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.FragmentSmileyCategoryBinding
import com.zoho.chat.databinding.ZomojiDownloadProgressBinding
import com.zoho.chat.expressions.ui.adapters.AnimatedZomojiAdapter
import com.zoho.chat.expressions.ui.viewmodels.SmileysViewModel
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.getStringValue
import com.zoho.cliq.chatclient.expressions.models.AnimatedZomojiState
import com.zoho.cliq.chatclient.expressions.models.ExpressionSelection
import com.zoho.cliq.chatclient.ktx.dp
import com.zoho.cliq.chatclient.utils.CommonUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AnimatedZomojiFragment : Hilt_AnimatedZomojiFragment() {

    private val cliqUser: CliqUser = CommonUtil.getCurrentUser()
    private var _binding: FragmentSmileyCategoryBinding? = null
    /**
     * Set by the host and a no-op by default; the adapter's callback reads this property on each
     * tap, so reassigning it later still takes effect.
     */
    public var selection: ((ExpressionSelection) -> Unit) = {}
    private var downloadProgressBinding: ZomojiDownloadProgressBinding? = null
    private val smileysViewModel: SmileysViewModel by activityViewModels()
    /**
     * Stays null until initRecyclerView runs from onViewCreated.
     */
    private var adapter: AnimatedZomojiAdapter? = null

    private fun initRecyclerView() {
        _binding?.smileyGrid?.adjustGridAdapterSpanCount = true
        _binding?.smileyGrid?.individualItemWidth = 47.dp.floatPx
        adapter = AnimatedZomojiAdapter(lifecycleScope).also { it.isReactions = true }
        // Starts with seven columns.
        val gridLayoutManager = GridLayoutManager(context, 7)
        // View type 1 takes a single cell; every other type spans the whole row
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The adapter is assigned above before this lookup is installed. With seven
                // columns, a type 1 item fills one cell, while any other type takes all seven and
                // so sits on its own row.
                return when (adapter!!.getItemViewType(position)) {
                    1 -> 1
                    else -> gridLayoutManager.spanCount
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
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        smileysViewModel.animatedZomojiData.observe(viewLifecycleOwner) {
            when (it) {
                is AnimatedZomojiState.LoadingWithProgress -> {
                    _binding?.smileyGrid?.isVisible = false
                    // A progress of -1 shows only the spinner. Any other value, such as 40, hides
                    // the spinner, shows the download panel and animates the bar to 40.
                    _binding?.smileyProgress?.isVisible = if(it.progress == -1) true else false
                    downloadProgressBinding?.root?.isVisible = if(it.progress != -1) true else false
                    downloadProgressBinding?.progressTextView?.text = it.progressIndicatingText.getStringValue(requireContext())
                    downloadProgressBinding?.downloadProgressIndicator?.setProgressCompat(it.progress,true)
                    val params = _binding?.peekHeightAdjustmentLayout?.layoutParams
                    if (params is RelativeLayout.LayoutParams) {
                        // Applied only when the params are RelativeLayout ones; the Success branch
                        // does not reset this margin.
                        params.topMargin = MiscHelpers.dpToPx(112)
                        _binding?.peekHeightAdjustmentLayout?.layoutParams = params
                    }
                }

                is AnimatedZomojiState.Success -> {
                    _binding?.smileyGrid?.isVisible = true
                    _binding?.smileyProgress?.isVisible = false
                    downloadProgressBinding?.root?.isVisible = false
                    // Replaces the adapter's contents with the full item list from the loaded
                    // data.
                    adapter?.changeList(it.data.allItemsList)
                }
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSmileyCategoryBinding.inflate(inflater)
        // The download panel is part of the main binding, so it is inflated along with it.
        downloadProgressBinding = _binding?.zomojiDownloadProgressParent
        return _binding?.root
    }

    override fun onDestroyView() {
        // Dropping the binding here makes the ?. calls in this class do nothing until a new view
        // is created.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        downloadProgressBinding?.downloadProgressIndicator?.setIndicatorColor(android.graphics.Color.parseColor(
            ColorConstants.getAppColor(cliqUser)
        ))
        downloadProgressBinding?.downloadProgressIndicator?.trackColor
        initRecyclerView()
        // Unlike cliqUser, this lookup uses the fragment's context, and the bar is recolored from
        // this user's app color.
        val currentUser = CommonUtil.getCurrentUser(requireContext())
        downloadProgressBinding?.downloadProgressIndicator?.setIndicatorColor(android.graphics.Color.parseColor(
            ColorConstants.getAppColor(currentUser)
        ))
        observeData()
    }
}
