/*
 * Shows one tab of search results whose kind comes from the "search_type" argument. onCreateView
 * resolves the user and the type. onViewCreated then borrows the matching adapter from the host
 * MyBaseActivity's searchFragment and attaches it to the list. A scroll listener pages in older
 * message results, with canFetchMsg allowing one fetch at a time; nothing in this file sets it
 * back to true. The host drives the spinner and the empty state through toggleSearchLoader,
 * updateEmptyState and hideEmptyState, and the empty state can offer a search-across-Zoho button
 * that opens CommonUtil.searchAcrossZoho.
 */
package com.zoho.chat

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.adapter.GlobalSearchAdapter
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.CustomLinearLayoutManager
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.ui.MyBaseActivity
import com.zoho.chat.utils.CommonUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.models.search.GlobalSearchMessageObject
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.NetworkUtil
import com.zoho.cliq.chatclient.utils.chat.MessageSearchUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

@StabilityInferred(parameters = 0)
class FragmentSearchBase :
    Fragment() {
    /**
     * Set in onCreateView; because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cliqUser: CliqUser
    /**
     * An empty string when no arguments were given, which matches no branch in updateSearchAdapter
     * and leaves the adapter null.
     */
    private lateinit var searchType: String
    private var searchResultLayout: RecyclerView? = null
    private var globalSearchAdapter: GlobalSearchAdapter? = null
    private var searchEmptyState: LinearLayout? = null
    private var searchLoadButton: ProgressBar? = null
    var searchMenu: Menu? = null
    /**
     * Paging gate: the scroll listener starts a message fetch only while this is true and clears
     * it as soon as one starts.
     */
    var canFetchMsg = true


    @SuppressLint("SuspiciousIndentation")
    private fun handleZiaSearch(cliqUser: CliqUser,ziaSearchButton: View,searchtext: String) {
        if(ChatServiceUtil.isCharmUser() || NetworkUtil.isNetworkUserId(cliqUser.getZuid())) {
            ziaSearchButton.visibility = View.GONE
            return
        }
        ziaSearchButton.visibility = View.VISIBLE
        var title = (ziaSearchButton.findViewById<FontTextView>(R.id.emptystate_search_btn_text))
        title.setTextColor(
            Color.parseColor(ColorConstants.getAppColor(cliqUser)))

        title.text = ((MyApplication.getAppContext().resources.getString(R.string.chat_emptystate_globarsearch_button_search_in_zia, ChatServiceUtil.capitalize(MyApplication.getAppContext().resources.getString(R.string.app_domain_name)))))
        ViewUtil.setFont(cliqUser, title, FontUtil.getTypeface("Roboto-Medium"))
        // The listener captures searchtext as passed, so the button keeps searching that text
        // until this method runs again, as updateEmptyState does on each empty result.
        ziaSearchButton.setOnClickListener { clickedView ->
            onSearchAcrossZohoClicked(
                cliqUser,
                this@FragmentSearchBase,
                searchtext,
                clickedView
            )
        }


    }

    companion object {
        /**
         * Records the action, then starts the cross-product search from base's activity;
         * requireActivity throws IllegalStateException if base is no longer attached.
         */
        fun onSearchAcrossZohoClicked(
            cliqUser: CliqUser,
            base: FragmentSearchBase,
            searchtext: String,
            emptystateZiaButton: View
        ){
            ActionsUtils.mainAction(
                cliqUser,
                "Search across Zoho"
            )
            CommonUtil.searchAcrossZoho(cliqUser, base.requireActivity(), searchtext)
        }

        /**
         * Always returns true, so every touch on the view is consumed.
         */
        fun consumeTouch(view: View?, event: MotionEvent?): Boolean {
            return true
        }
    }

    /**
     * Maps each of seven type names to an adapter owned by the host's searchFragment. An unknown
     * name leaves globalSearchAdapter unchanged, and the cast throws ClassCastException when the
     * host is not a MyBaseActivity.
     */
    private fun updateSearchAdapter() {
        when (searchType) {
            "Channels" -> {
                globalSearchAdapter =
                    (activity as MyBaseActivity).searchFragment.channelSearchAdapter
            }

            "Users" -> {
                globalSearchAdapter =
                    (activity as MyBaseActivity).searchFragment.userSearchAdapter
            }

            "Chats" -> {
                globalSearchAdapter =
                    (activity as MyBaseActivity).searchFragment.chatSearchAdapter
            }

            "Bots" -> {
                globalSearchAdapter =
                    (activity as MyBaseActivity).searchFragment.botSearchAdapter
            }

            "All" -> {
                globalSearchAdapter =
                    (activity as MyBaseActivity).searchFragment.globalSearchAdapter
            }

            "Messages" -> {
                globalSearchAdapter =
                    (activity as MyBaseActivity).searchFragment.messageSearchAdapter
            }

            "Departments" -> {
                globalSearchAdapter =
                    (activity as MyBaseActivity).searchFragment.departmentSearchAdapter
            }
        }
    }

    fun hideEmptyState() {
        searchEmptyState?.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_search_landing, container, false)
        searchResultLayout = v.findViewById<View>(R.id.searchresultlayout) as RecyclerView
        cliqUser = com.zoho.cliq.chatclient.utils.CommonUtil.getCurrentUser(
            requireContext(),
            if (arguments != null) requireArguments().getString("currentuser") else null)
        // Handles both missing arguments and a missing key by falling back to "".
        searchType =
            if (arguments != null) (arguments?.getString("search_type", "") ?: "") else ""
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Consume touches so they don't pass through to the views underneath
        view.setOnTouchListener { v, event -> consumeTouch(v, event) }
        searchEmptyState = view.findViewById<View>(R.id.emptystate_search) as LinearLayout
        searchLoadButton = view.findViewById<View>(R.id.search_load_btn) as ProgressBar
        // Must run before the adapter is attached below; it relies on searchType having been set
        // in onCreateView.
        updateSearchAdapter()
        searchResultLayout!!.adapter = globalSearchAdapter
        // Removing the item animator means adapter changes redraw rows without animation.
        searchResultLayout!!.itemAnimator = null
        val layoutManager = CustomLinearLayoutManager(context)
        searchResultLayout!!.layoutManager = layoutManager
        searchResultLayout?.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if(!canFetchMsg) return

                try {
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.getItemCount()
                    val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
                    // Fires when the last row is on screen. For example, with 10 rows visible from
                    // position 40 out of 50, 10 + 40 >= 50 triggers.
                    if (visibleItemCount + pastVisibleItems  >= totalItemCount) {
                        // Reads the second-to-last adapter item. With 52 items that is position
                        // 50; with fewer than two items the position is negative.
                        val position = (globalSearchAdapter?.getItemCount()?:0) -2
                        val lastItem = globalSearchAdapter?.getItem(position)

                        // Only message results page, so other tab types never start a fetch from
                        // here.
                        if(lastItem is GlobalSearchMessageObject){
                            var lasttime = lastItem?.time
                            // A time of 0 is skipped. Otherwise the fetch continues from that time
                            // using the host's current searchText.
                            if (lasttime != 0L && canFetchMsg) {
                                MessageSearchUtil(
                                    cliqUser,
                                    (activity as MyBaseActivity).searchText,
                                    lasttime!!
                                ).start()
                                // Cleared immediately, so further scroll callbacks during the
                                // fetch do not start a second one; a progress row is appended to
                                // the list.
                                canFetchMsg = false
                                globalSearchAdapter?.addProgressBar()
                            }

                        }
                    }
                } catch (e: java.lang.Exception) {
                    // Failures in the paging check are only logged, so scrolling continues without
                    // a fetch.
                    Log.e("FragmentSearchBase", Log.getStackTraceString(e))
                }
            }
        })

    }
    fun toggleSearchLoader(showLoader: Boolean){
        if(showLoader== true){
            searchLoadButton?.visibility = View.VISIBLE

        } else{
            searchLoadButton?.visibility = View.GONE
        }

    }

    fun updateEmptyState(cliqUser: CliqUser?, isDataFound: Boolean, searchText:String) {
        // The spinner is hidden on both outcomes before the empty state is decided.
        searchLoadButton?.visibility = View.GONE
        if (isDataFound) {
            searchEmptyState?.visibility = View.GONE
        } else {
            searchEmptyState?.visibility = View.VISIBLE
            var searchKeyTv = searchEmptyState?.findViewById<FontTextView>(R.id.searchKeyTextView)
            var ziaSearchButton = searchEmptyState?.findViewById<LinearLayout>(R.id.zia_search_button)
            searchKeyTv?.text = searchText
            // The Zia button is wired only when both the button view and the user are non-null;
            // otherwise the empty state shows the text without binding the button.
            ziaSearchButton?.let { ziaSearchButton?.let { it1 ->
                cliqUser?.let { it2 ->
                    handleZiaSearch(
                        it2,
                        it1, searchText?:""
                    )
                }
            } }
        }
    }



}
