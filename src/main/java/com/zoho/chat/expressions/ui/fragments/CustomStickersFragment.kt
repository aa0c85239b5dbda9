/*
 * Shows the user's custom stickers as a grid inside the expressions bottom sheet, sends scroll
 * positions and search text to a view model shared with the activity, and renders that view
 * model's loading, success and empty results. onViewCreated wires the list first, then starts
 * observing stickersData, then hooks up search; UiAction.Scroll and UiAction.Search both go to the
 * same accept function. A search bar fades in or out as the sheet slides past 85% open, and
 * searchBarState keeps two fades from overlapping. View bindings are null outside the span from
 * onCreateView to onDestroyView, so most view access is null-safe.
 */
package com.zoho.chat.expressions.ui.fragments

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.chat.R
import com.zoho.chat.chats.ui.viewmodels.ChatViewModel
import com.zoho.chat.databinding.FragmentsStickersBinding
import com.zoho.chat.databinding.LayoutEmptyStateExpressionsBinding
import com.zoho.chat.expressions.ui.AnimatedVisibilityState
import com.zoho.chat.expressions.ui.ExpressionsBottomSheetHelperImpl
import com.zoho.chat.expressions.ui.ScrollListener
import com.zoho.chat.expressions.ui.adapters.CustomStickersAdapter
import com.zoho.chat.expressions.ui.model.UiAction
import com.zoho.chat.expressions.ui.viewmodels.CustomStickersViewModel
import com.zoho.chat.ktx.hideKeyboard
import com.zoho.chat.ui.SearchComponent
import com.zoho.cliq.chatclient.getStringValue
import com.zoho.cliq.chatclient.ktx.dp
import com.zoho.cliq.chatclient.utils.CommonUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CustomStickersFragment : Hilt_CustomStickersFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the !! uses in observeData rely on the
     * observer running only while the view exists.
     */
    private var _binding: FragmentsStickersBinding? = null
    /**
     * Points at the included empty-state layout inside _binding, so it has the same lifetime and
     * is cleared with it.
     */
    private var emptyStateBinding: LayoutEmptyStateExpressionsBinding? = null
    /**
     * Created in initRecyclerView; the span lookup below dereferences it with !!, which holds
     * because it is assigned before the lookup is installed.
     */
    private var customStickersAdapter: CustomStickersAdapter? = null
    /** Where the search bar's fade stands; the bar starts hidden until the sheet is opened far enough. */
    private var searchBarState: AnimatedVisibilityState = AnimatedVisibilityState.Hidden

    private val cliqUser = CommonUtil.getCurrentUser()

    /**
     * Scoped to the activity, so fetched stickers and search state outlive this fragment's view
     * and are shared with other fragments of the same activity.
     */
    private val customStickersViewModel by activityViewModels<CustomStickersViewModel>()
    private val activityViewModel by activityViewModels<ChatViewModel>()

    /**
     * Fades alpha from 1 to 0 over 150 ms. The first listener marks Animating at start; the
     * second, at the end, marks Hidden, empties the query only if it holds text, drops focus and
     * makes the bar INVISIBLE, which keeps its layout space.
     */
    private fun hideSearchView() {

        val hideSearchViewAnimation = AnimatorSet().apply {
            play(
                ObjectAnimator.ofFloat(
                    binding?.searchComponent,
                    "alpha",
                    1f,
                    0f
                )
            )

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    searchBarState = AnimatedVisibilityState.Animating
                }

                override fun onAnimationEnd(animator: Animator) {
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    searchBarState = AnimatedVisibilityState.Hidden
                    if (!binding?.searchComponent?.searchEdit?.text.isNullOrEmpty()) {
                        binding?.searchComponent?.searchEdit?.setText("")
                    }
                    binding?.searchComponent?.searchEdit?.clearFocus()
                    binding?.searchComponent?.visibility = View.INVISIBLE
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })

            duration = 150
        }

        hideSearchViewAnimation.start()
    }

    private fun initRecyclerView(onScrollChanged: (UiAction.Scroll) -> Unit) {

        binding?.customStickersList?.adjustGridAdapterSpanCount = true
        binding?.customStickersList?.individualItemWidth = 86.dp.floatPx

        customStickersAdapter = CustomStickersAdapter(cliqUser)
        customStickersAdapter?.selection = { customSticker ->
            activityViewModel.dispatchSticker(customSticker.code)
        }

        // Starts with 7 spans per row; the span lookup reads spanCount on every call, so full-row
        // items still fill the row if the span count is later changed.
        val gridLayoutManager = GridLayoutManager(context, 7)

        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Sticker items take a single cell; any other view type spans the whole row
                return when (customStickersAdapter!!.getItemViewType(position)) {
                    // With 7 spans a row holds seven view-type-1 items, while an item of any other
                    // type takes all 7 cells and sits on its own row.
                    1 -> 1
                    else -> gridLayoutManager.spanCount
                }
            }
        }

        binding?.customStickersList?.layoutManager = gridLayoutManager
        binding?.customStickersList?.adapter = customStickersAdapter

        // On every scroll event it reports childCount, the last visible position and the total
        // item count. For example, 28 items with 21 attached and the last visible at 27 sends
        // Scroll(21, 27, 28).
        val scrollListener: ScrollListener = object : ScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager

                if (layoutManager is GridLayoutManager) {

                    val totalItemCount: Int = layoutManager.itemCount
                    val lastVisibleItem: Int = layoutManager.findLastVisibleItemPosition()
                    val visibleThreshold = layoutManager.childCount

                    onScrollChanged(UiAction.Scroll(visibleThreshold, lastVisibleItem, totalItemCount))
                }
            }
        }

        // Forwards dy before dx, plus the first completely visible position; GridLayoutManager
        // extends LinearLayoutManager, so the grid passes the is check and 0 is used only when no
        // layout manager is set.
        scrollListener.scrollListenerCallback = (object : ScrollListener.ScrollListenerCallback {
            override fun onScrolled(dx: Int, dy: Int) {
                val layoutManager = binding?.customStickersList?.layoutManager
                expressionsDelegate?.onScrollChanged(
                    dy,
                    dx,
                    (if (layoutManager is LinearLayoutManager) layoutManager.findFirstCompletelyVisibleItemPosition() else 0)
                )
            }
        })

        binding?.customStickersList?.addOnScrollListener(scrollListener)
    }

    /**
     * Every text change, including a cleared field, becomes a UiAction.Search; a null text is sent
     * as an empty string.
     */
    private fun initializeSearchComponent(onSearchChange: (UiAction.Search) -> Unit) {

        binding?.searchComponent?.setInputHint(
            getString(R.string.search_for_stickers_hint)
        )

        binding?.searchComponent?.textChangedListener = (object :
            SearchComponent.TextChangedListener {
            override fun onTextChanged(text: CharSequence?) {
                onSearchChange(UiAction.Search(text ?: ""))
            }
        })
    }

    /**
     * The fetch is started before observing, and LiveData hands the latest value to a new
     * observer. Branches are checked in order (success with data, then loading, then empty), and a
     * result that matches none of them leaves the views as they were.
     */
    private fun observeData() {

        customStickersViewModel.startOrgStickersFetch()

        customStickersViewModel.stickersData.observe(viewLifecycleOwner) { result ->

            if (result.isSuccessFul && result.data != null) {
                // The adapter also gets hasMoreToLoad along with the list.
                customStickersAdapter?.changeList(result.data!!.customExpressionsList, result.data!!.hasMoreToLoad)

                // Only one of loader, list and empty state is visible in each branch.
                binding!!.loaderBar.visibility = View.GONE
                emptyStateBinding!!.root.visibility = View.GONE
                binding!!.customStickersList.visibility = View.VISIBLE

            } else if (result.isLoading) {

                binding!!.loaderBar.visibility = View.VISIBLE
                emptyStateBinding!!.root.visibility = View.GONE
                binding!!.customStickersList.visibility = View.GONE

            } else if (result.isEmptyState) {

                // Clears the adapter so stickers from an earlier result are not kept behind the
                // empty state.
                customStickersAdapter?.changeList(emptyList(), false)

                // A search with no results shows the sad image, while an empty collection shows
                // the smile image and is the only case reported to expressionsDelegate.
                when {
                    result.isSearchResult -> emptyStateBinding?.emptyStateImageView?.setImageResource(
                        R.drawable.sad_animoji
                    )

                    else -> {
                        emptyStateBinding?.emptyStateImageView?.setImageResource(R.drawable.smile_animoji)
                        expressionsDelegate?.onStickerEmptyState()
                    }
                }

                emptyStateBinding?.emptyStateText?.text =
                    result.uiText?.getStringValue(requireContext())

                emptyStateBinding?.root?.visibility = View.VISIBLE
                binding!!.loaderBar.visibility = View.GONE
                binding!!.customStickersList.visibility = View.GONE
            }
        }
    }

    /**
     * Mirrors hideSearchView with alpha 0 to 1 over 150 ms, marking Animating at start, then Shown
     * and VISIBLE at the end; it does not touch the query text.
     */
    private fun showSearchView() {

        val showSearchViewAnimation = AnimatorSet().apply {
            play(
                ObjectAnimator.ofFloat(
                    binding?.searchComponent,
                    "alpha",
                    0f,
                    1f
                )
            )

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    searchBarState = AnimatedVisibilityState.Animating
                }

                override fun onAnimationEnd(animator: Animator) {
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    searchBarState = AnimatedVisibilityState.Shown
                    binding?.searchComponent?.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })

            duration = 150
        }
        showSearchViewAnimation.start()
    }

    override fun focusSearch() {
        binding?.searchComponent?.showKeyboard()
    }

    override fun getExpressionSheetCallBackListener(): ExpressionsBottomSheetHelperImpl.SheetCallbackListener {
        return object : ExpressionsBottomSheetHelperImpl.SheetCallbackListener {
            override fun onSlide(slideOffset: Float, centerHeight: Int) {

                // Example: at offset 0.9 with the bar Hidden, the fade-in starts; at 0.9 while
                // Animating, nothing happens; at 0.5 while Shown, the fade-out starts. The state
                // stays Animating until a fade's end listener runs.
                if (slideOffset >= 0.85f && (searchBarState != AnimatedVisibilityState.Animating && searchBarState != AnimatedVisibilityState.Shown)) {
                    showSearchView()
                } else if (slideOffset < 0.85f && (searchBarState != AnimatedVisibilityState.Animating && searchBarState != AnimatedVisibilityState.Hidden)) {
                    hideSearchView()
                }
            }

            override fun onStateChanged(newState: Int) {
                // Hides the keyboard whenever the sheet collapses, whatever the search bar's
                // state.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    binding?.searchComponent?.searchEdit?.hideKeyboard()
                }
            }
        }
    }

    /**
     * Returns 0 when no view or layout manager is set; when no item is fully visible,
     * findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1).
     */
    override fun getFirstVisibleItemPosition(): Int {
        val layoutManager = binding?.customStickersList?.layoutManager
        return (if (layoutManager is LinearLayoutManager) layoutManager.findFirstCompletelyVisibleItemPosition() else 0)
    }

    /**
     * Returns null after onDestroyView, which is why most callers use ?. here.
     */
    private val binding get() = _binding

    /**
     * Reads the empty-state layout's current visibility, so it returns false once the view is
     * destroyed.
     */
    fun isEmptyState(): Boolean {
        return emptyStateBinding?.root?.visibility == View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the returned root is attached by the fragment manager.
        _binding = FragmentsStickersBinding.inflate(inflater)

        emptyStateBinding = _binding?.expressionEmptyState

        return binding!!.root
    }

    /**
     * Drops both bindings so the fragment holds no views after its view is destroyed.
     */
    override fun onDestroyView() {
        _binding = null
        emptyStateBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list and adapter must exist before observeData, because a result delivered earlier
        // would be dropped by the null-safe adapter call.
        initRecyclerView(customStickersViewModel.accept)
        observeData()

        // Resizes the peek-height spacer to the height it is given; reassigning layoutParams makes
        // the view lay out again with the new height.
        onPeekHeightChange = { height ->
            binding?.peekHeightAdjustmentLayout?.layoutParams?.let { layoutParams ->
                layoutParams.height = height
                binding?.peekHeightAdjustmentLayout?.layoutParams = layoutParams
            }
        }
        initializeSearchComponent(customStickersViewModel.accept)
    }
}
