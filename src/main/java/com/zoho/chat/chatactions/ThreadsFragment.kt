/*
 * Shows the threads of one chat as two lists, followed and not followed, which the user switches
 * between with two chips. Each list is read from the local database on an IO dispatcher into
 * followedList or unfollowedList. On the main thread a list is shown in the one shared
 * ChatHistoryAdapter only when its chip is selected; otherwise it is kept for the next chip
 * switch. Server syncs run GetThreadsOfChatTask, store the returned threads locally and then
 * reload the matching list. The followed sync also keeps sync and page tokens in the chat's
 * channel row and fetches more pages when the list is scrolled to its end. onViewCreated must fill
 * mediaTypes and create the adapter before any load or chip check, because chip ids are mediaTypes
 * indexes and every update method uses threadAdapter.
 */
package com.zoho.chat.chatactions

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zoho.chat.R
import com.zoho.chat.adapter.ChatHistoryAdapter
import com.zoho.chat.chatview.handlers.MediaPreviewAnimation
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.TitleTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.ChatHistoryUtil
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.constants.MediaTypes
import com.zoho.cliq.chatclient.database.entities.CommonChatHistory
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.local.queries.ChannelQueries
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.tasks.GetThreadsOfChatTask
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.ThreadUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ThreadsFragment : Fragment() {
    private var cliqUser: CliqUser? = null
    lateinit var rootView: View
    private lateinit var emptyState: LinearLayout
    /**
     * Last loaded followed threads. onChipChecked reuses this list when the user switches chips,
     * so switching does not query the database again.
     */
    var followedList=ArrayList<CommonChatHistory>()
    /**
     * Last loaded not-followed threads, kept for chip switches in the same way as followedList.
     */
    var unfollowedList=ArrayList<CommonChatHistory>()
    private var emptyStateIcon: ImageView? = null
    private var emptyStateText: TitleTextView? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var listingLayout: ConstraintLayout
    private lateinit var loadingBar: ProgressBar
    private lateinit var mediaTypeChooserParent: RelativeLayout
    private var previewAnimation: MediaPreviewAnimation? = null
    /**
     * Child index of the chip that is currently checked in threadFilter. It starts at 0, so
     * handleChipAttr checks the first chip.
     */
    private var lastCheckedChip = 0
    private var tempLastCheckedChip = 0
    private var layoutWidth = 0
    /**
     * Set from the followed sync response: true while the server still returns a next_token. The
     * scroll listener fetches another page only while this is true.
     */
    private var loadMore = false
    /**
     * Compared with ThreadType.type and selectedChip.type to decide which list a load or chip
     * belongs to; the not-followed value is 1.
     */
    var threadTypeFollowed: Int = 0
    /**
     * Chat id read from the "chid" argument. It selects the channel row for the tokens and the
     * threads to load.
     */
    var chid: String? = null
    /**
     * Stays null until onChipChecked runs. While it is null, neither update method changes which
     * view is shown.
     */
    var selectedChip: ThreadType? = null
    private lateinit var threadListView: RecyclerView
    var threadAdapter: ChatHistoryAdapter? = null
    private lateinit var threadFilter: ChipGroup
    var threadTypeUnFollowed: Int = 1
    private val onClickListener = MyOnClickListener()

    private val onLongClickListener = MyOnLongClickListener()
    /**
     * One ThreadType per chip, in chip order. Chip ids are set to these indexes, so a checked id
     * is also an index into this list.
     */
    private val mediaTypes = java.util.ArrayList<ThreadType>()

    /**
     * Adds the followed entry first, so it becomes chip 0, which is checked by default. It is
     * called after mediaTypes is cleared, so a recreated view does not get duplicate entries.
     */
    private fun addChips() {
        (mediaTypes as MutableList<ThreadType>).add(ThreadType(threadTypeFollowed, resources.getString(R.string.chat_thread_tab_following)))
        (mediaTypes as MutableList<ThreadType>).add(ThreadType(threadTypeUnFollowed, resources.getString(R.string.chat_thread_tab_nonfollowing)))
    }

    /**
     * Picks the empty-state text for the given thread type. The icon is the same search vector for
     * both types.
     */
    fun changeEmptyStateLayout(selectedMediaType: Int) {
        var afterProcessEmptyText = 0
        if (selectedMediaType == threadTypeFollowed)
            afterProcessEmptyText = R.string.chat_thread_emptystate_following
        else if (selectedMediaType == threadTypeUnFollowed)
            afterProcessEmptyText = R.string.chat_thread_emptystate_nonfollowing
        emptyStateIcon!!.setImageResource(R.drawable.vector_empty_state_search)

        emptyStateText!!.text = activity?.getString(afterProcessEmptyText)
    }

    @SuppressLint("InflateParams")
    private fun handleChipAttr() {
        for (i in mediaTypes!!.indices) {
            val mediaType = mediaTypes!![i]
            val chip = activity?.layoutInflater?.inflate(R.layout.fragment_mediatype_chip, null) as Chip
            chip.text = mediaType.name
            chip.setTextColor(makeTextSelector())
            chip.chipBackgroundColor = makeSelector()
            chip.id = i
            ViewUtil.setFont(cliqUser, chip, FontUtil.getTypeface("Roboto-Regular"))
            // Only chips whose type differs from the ordinal of MediaTypes.ALL get icon size, tint
            // and start padding.
            if (mediaType.type != MediaTypes.ALL.ordinal) {
                chip.chipIconSize = ViewUtil.dpToPx(16).toFloat()
                chip.chipIconTint = makeTextSelector()
                chip.chipStartPadding = ViewUtil.dpToPx(8).toFloat()
            }
            threadFilter.addView(chip)
        }
        // When lastCheckedChip is 0, the first chip is checked. The chip listener is attached
        // before this method runs, so this check can reach onChipChecked and set selectedChip.
        if (lastCheckedChip == 0) {

            val chip = threadFilter.getChildAt(0) as Chip
            chip.isChecked = true
            // The checked chip is disabled so a second tap cannot uncheck it. onChipChecked
            // enables it again when another chip is checked.
            chip.isEnabled = false
        }
    }

    /**
     * Starts the adapter with an empty list, and the update methods later swap data in with
     * changeCursor. The scroll listener drives followed-list paging.
     */
    private fun initializeThreadAdapter(actionsActivity: ActionsActivity) {

        var list=ArrayList<CommonChatHistory>()
        threadAdapter = ChatHistoryAdapter(cliqUser, actionsActivity, list, onLongClickListener, onClickListener)
        threadAdapter!!.hideChatDp()
        threadListView.setAdapter(threadAdapter)
        threadListView.setLayoutManager(LinearLayoutManager(actionsActivity))

        layoutWidth = DeviceConfig.getDeviceWidth()
        linearLayoutManager = threadListView.getLayoutManager() as LinearLayoutManager
        threadListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Paging triggers when the last item is visible. For example, with 20 items and
                // last visible position 19, 19 <= 19 holds. It needs loadMore and the followed
                // chip to be selected.
                if (linearLayoutManager!!.itemCount - 1 <= linearLayoutManager!!.findLastVisibleItemPosition() && loadMore && selectedChip!=null && selectedChip!!.type == threadTypeFollowed) {
                    // The loader is shown here. updateFollowedCursor hides it after the reload,
                    // and the failure or exception paths of the sync also hide it.
                    threadAdapter!!.setLoaderVisibility(true)
                    syncFollowedCursor()
                }
            }
        })

    }

    /**
     * Text and icon color: white in the selected state, the theme attribute color otherwise.
     */
    private fun makeTextSelector(): ColorStateList {
        return ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                intArrayOf(Color.WHITE, ViewUtil.getAttributeColor(activity, R.attr.chat_profile_checkin_out))
        )
    }

    /**
     * Hides the loader as well, so an empty result also ends the initial loading state.
     */
    fun showEmptyState() {
        loadingBar.visibility = View.GONE
        threadListView!!.visibility = View.GONE
        emptyState.visibility = View.VISIBLE
    }

    fun showListView() {
        loadingBar.visibility = View.GONE
        emptyState.visibility = View.GONE
        threadListView.visibility = View.VISIBLE
    }

    /**
     * Reads THREADSYNCTOKEN and, only when the list is scrolled to the end, THREADNEXTTOKEN from
     * the chat's channel row, then asks the server for followed threads with those tokens. For
     * example, with 20 items and last visible position 12, only the sync token is sent.
     */
    fun syncFollowedCursor() {
        var syncToken: String? = null
        var nextToken: String? = null
        val cursor = ChannelQueries.queryChannelList(cliqUser, chid)
        while (cursor.moveToNext()) {
            syncToken = cursor.getString(cursor.getColumnIndex("THREADSYNCTOKEN"))

            val totalItemCount = linearLayoutManager.itemCount
            val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
            // ask for the next page only when the list is scrolled to its end
            if (totalItemCount - 1 == lastVisibleItem) {
                nextToken = cursor.getString(cursor.getColumnIndex("THREADNEXTTOKEN"))
            }
        }
        cursor.close()

        val task = GetThreadsOfChatTask(cliqUser!!, chid!!, "followed", syncToken, nextToken)
        CliqExecutor.execute(
                task, object : CliqTask.Listener() {
            override fun completed(cliqUser: CliqUser, response: CliqResponse) {
                super.completed(cliqUser, response)
                try {
                    if (response.code == CliqResponse.Code.OK) {

                        val responseData = HttpDataWraper.getObject(response.getData() as String) as Hashtable<String, Any?>
                        // The channel row is updated only when the response carries a token, or
                        // when a page token was sent and the stored one must be cleared.
                        if (responseData.containsKey("sync_token") || responseData.containsKey("next_token") || nextToken != null) {

                            val values = ContentValues()
                            if (responseData.containsKey("sync_token")) {
                                val syncToken = responseData["sync_token"] as String

                                values.put("THREADSYNCTOKEN", syncToken)
                            }
                            // When next_token is present it is stored and paging stays on. When it
                            // is absent after a page request, an empty next token is stored and
                            // loadMore becomes false, so scrolling stops asking for pages.
                            if (responseData.containsKey("next_token")) {
                                val nextToken = responseData["next_token"] as String
                                loadMore = true

                                values.put("THREADNEXTTOKEN", nextToken)
                            } else if (nextToken != null) {
                                values.put("THREADNEXTTOKEN", "")
                                loadMore = false
                            }
                            // Runs on the listener's callback thread, using the fragment's context
                            // for the content resolver.
                            CursorUtility.INSTANCE.update(this@ThreadsFragment.cliqUser, context?.contentResolver, ZohoChatContract.Channel.CONTENT_URI, values, "CHATID=?", arrayOf(chid))
                        }
                        // The returned threads are written to the local database first. The
                        // followed list is then reloaded from there instead of being built from
                        // the response.
                        val threadDataList: ArrayList<*>? = responseData.get("data") as ArrayList<*>?
                        if (threadDataList != null) {
                            ThreadUtil.insertOrUpdateAllThreadsOfChat(cliqUser, threadDataList)
                            requireActivity().lifecycleScope.launch {
                                updateFollowedCursor(null)
                            }

                        }
                    }
                } catch (e: Exception) {
                    Log.e("ThreadsFragment", Log.getStackTraceString(e))
                    // The loader is hidden through post so the adapter is changed on the list
                    // view's thread.
                    threadListView.post { threadAdapter?.setLoaderVisibility(false) }
                }

            }

            override fun failed(cliqUser: CliqUser, response: CliqResponse) {
                super.failed(cliqUser, response)
                threadListView.post { threadAdapter?.setLoaderVisibility(false) }
            }

        }
        )
    }

    /**
     * Fetches not-followed threads without tokens, so every call asks for the full set rather than
     * a page. On success it stores them and reloads unfollowedList.
     */
    fun syncUnfollowedCursor() {
        val task = GetThreadsOfChatTask(cliqUser!!, chid!!, "not_followed", null, null)
        CliqExecutor.execute(task, object : CliqTask.Listener() {

            override fun completed(cliqUser: CliqUser, response: CliqResponse) {
                super.completed(cliqUser, response)
                try {
                    if (response.code == CliqResponse.Code.OK) {
                        val responseData = HttpDataWraper.getObject(response.getData() as String) as Hashtable<String, Any?>?
                        val threadDataList: ArrayList<*>? = responseData!!.get("data") as ArrayList<*>?
                        if (threadDataList != null) {
                            ThreadUtil.insertOrUpdateAllThreadsOfChat(cliqUser, threadDataList)
                            requireActivity().lifecycleScope.launch {
                                updateNonFollowedCursor(null)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            }

            override fun failed(cliqUser: CliqUser, response: CliqResponse) {
                super.failed(cliqUser, response)
            }

        })
    }


    /**
     * Replaces followedList from the database, filtered by srch when it is not null, on the IO
     * dispatcher. The main-thread part changes the visible views only while the followed chip is
     * selected.
     */
    suspend fun updateFollowedCursor(srch:String?) {
        withContext(Dispatchers.IO){
            followedList=ChatHistoryUtil.getAllThreadAsCommonChatList(cliqUser!!,chid!!,true,srch) as ArrayList<CommonChatHistory>
            withContext(Dispatchers.Main) {
                if (selectedChip != null && selectedChip!!.type == threadTypeFollowed) {
                    if (followedList.size==0) {
                        changeEmptyStateLayout(threadTypeFollowed)
                        showEmptyState()
                    }
                    else {
                        showListView()
                        threadAdapter?.changeCursor(cliqUser,followedList)
                    }

                }
                // Runs whatever chip is selected, so a loader shown for paging is always cleared
                // after a followed reload. It does require threadAdapter to exist.
                threadAdapter!!.setLoaderVisibility(false)
            }
        }
    }

    /**
     * Same flow as updateFollowedCursor for the not-followed list, except that it never changes
     * the loader visibility.
     */
    suspend fun updateNonFollowedCursor(srch:String?) {
        withContext(Dispatchers.IO) {
            unfollowedList =
                ChatHistoryUtil.getAllThreadAsCommonChatList(cliqUser!!, chid!!, false,srch) as ArrayList<CommonChatHistory>
            withContext(Dispatchers.Main) {
                if (selectedChip != null && selectedChip!!.type == threadTypeUnFollowed) {
                    if (unfollowedList.size == 0) {
                        changeEmptyStateLayout(threadTypeUnFollowed)
                        showEmptyState()
                    } else {
                        showListView()
                        threadAdapter?.changeCursor(cliqUser, unfollowedList)
                    }
                }
            }
        }
    }

    fun getCliqUser(): CliqUser? {
        return cliqUser
    }

    fun getLoadMore(): Boolean {
        return loadMore
    }

    /**
     * True while the list is hidden or the loader is still showing.
     */
    fun isViewEmpty(): Boolean {
        return threadListView.visibility == View.GONE || loadingBar!!.visibility == View.VISIBLE
    }

    /**
     * Chip background: the app color when selected, the theme navigation background color
     * otherwise.
     */
    fun makeSelector(): ColorStateList {
        return ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                intArrayOf(Color.parseColor(ColorConstants.getAppColor(cliqUser)), ViewUtil.getAttributeColor(activity, R.attr.chat_fragment_folder_navview_bg))
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflator: MenuInflater) {
        try {
            menu.clear()
            inflator.inflate(R.menu.common_menu_search_color_primary1, menu)
            if (previewAnimation!=null&&previewAnimation!!.isVisible) {
                menu.findItem(R.id.action_chat_search).isVisible = false
            } else
                menu.findItem(R.id.action_chat_search).isVisible = true
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }

    }


    /**
     * Only inflates the layout and binds views. Data setup waits for onViewCreated, which relies
     * on these lateinit fields.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.thread_fragment, container, false)
        mediaTypeChooserParent = rootView.findViewById(R.id.mediatypechooserparent)
        threadListView = rootView.findViewById(R.id.gridview)
        loadingBar = rootView.findViewById(R.id.loading_progress)
        threadFilter = rootView.findViewById(R.id.thread_filter)
        listingLayout = rootView.findViewById(R.id.listinglayout)
        emptyState = rootView.findViewById(R.id.emptystate_media)
        emptyStateIcon = emptyState.findViewById(R.id.emptystate_icon)
        emptyStateText = emptyState.findViewById(R.id.emptystate_text)
        return rootView
    }

    /**
     * Reloads both lists from the local database only, with no server call. Changes made elsewhere
     * show up when the fragment returns.
     */
    override fun onResume() {
        super.onResume()
        // Runs on the activity's lifecycle scope, so the two reloads happen in order: followed
        // first, then not followed.
        requireActivity().lifecycleScope.launch {

            updateFollowedCursor(null)
            updateNonFollowedCursor(null)

        }
    }

    /**
     * Saves the checked chip index. When the media preview is open, it also saves its pager
     * position, pkid and start and final bounds.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            outState.remove("lastcheckedchip")
            outState.putInt("lastcheckedchip", lastCheckedChip)
            if (previewAnimation!=null && previewAnimation!!.isVisible) {
                outState.putInt("previewpos", previewAnimation!!.attachment_pager.currentItem)
                outState.putString("pkid", previewAnimation!!.pkid)
                outState.putParcelable("startBounds", previewAnimation!!.startBounds)
                outState.putParcelable("finalBounds", previewAnimation!!.finalBounds)
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * The id of the newly checked chip is used both to find the view and to index mediaTypes. The
     * previous chip is found by its child index. A missing chip returns before any state changes.
     */
    private fun onChipChecked(group: ChipGroup, i: Int) {
        val prev = group.getChildAt(lastCheckedChip) as Chip
        val mediaTypeChip = group.findViewById<View>(i) as Chip? ?: return
        tempLastCheckedChip = lastCheckedChip
        prev.isEnabled = true
        val selectedValue = mediaTypes!![i]
        selectedChip = selectedValue
        // Shows the cached list for the chosen chip, or its empty state when that list is empty,
        // without any new query.
        if (selectedValue.type  == threadTypeFollowed) {
            if (followedList.size!=0) {
                threadAdapter?.changeCursor(cliqUser,followedList)
                showListView()
            } else {
                changeEmptyStateLayout(threadTypeFollowed)
                showEmptyState()
            }
        } else if (unfollowedList.size>0) {
            threadAdapter?.changeCursor(cliqUser,unfollowedList)
            showListView()
        } else {
            changeEmptyStateLayout(threadTypeUnFollowed)
            showEmptyState()
        }
        // The index is recorded after the switch so the next check can re-enable this chip.
        lastCheckedChip = group.indexOfChild(mediaTypeChip)
        mediaTypeChip.isEnabled = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        val actionsActivity: ActionsActivity = activity as ActionsActivity
        previewAnimation = actionsActivity.previewAnimation
        (mediaTypes as MutableList<ThreadType>?)!!.clear()
        val arguments = arguments
        // cliqUser is set only when the "currentuser" argument exists. The "chid" argument is read
        // unconditionally, so arguments must not be null.
        if (arguments != null && arguments.containsKey("currentuser")) cliqUser = CommonUtil.getCurrentUser(activity, arguments.getString("currentuser"))
        chid = arguments!!.getString("chid")
        // Tints the loading spinner with the app color using MULTIPLY mode.
        loadingBar.indeterminateDrawable.setColorFilter(PorterDuffColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.MULTIPLY))
        addChips()
        initializeThreadAdapter(actionsActivity)
        // Local threads are shown first, then both lists are fetched from the server. The followed
        // sync reads the list layout, so it starts on the main thread.
        requireActivity().lifecycleScope.launch {

            updateFollowedCursor(null)
            syncFollowedCursor()
            withContext(Dispatchers.IO) {
                syncUnfollowedCursor()
            }
        }
        // The listener is attached before handleChipAttr checks the first chip, so the initial
        // selection passes through onChipChecked like a user tap.
        threadFilter.setOnCheckedChangeListener(FragmentCallbackAdapter(this))
        handleChipAttr()

    }

    /**
     * Filters both lists by searchText. The followed list is reloaded before the not-followed
     * list, and the adapter's searchstr is set after both reloads.
     */
    fun queryData(searchText: String?) {
        requireActivity().lifecycleScope.launch {
            updateFollowedCursor(searchText)
            updateNonFollowedCursor(searchText)
            threadAdapter?.searchstr=searchText
        }
    }

    fun setCliqUser(cliqUser: CliqUser?) {
        this.cliqUser = cliqUser
    }

    fun setLoadMore(loadMore: Boolean) {
        this.loadMore = loadMore
    }

    /**
     * One chip entry: type is compared with the two thread type values, and name is the chip text.
     */
    class ThreadType(var type: Int, var name: String)


    /**
     * The clicked view's tag holds the adapter position. ChatActivity opens only for entity types
     * 0 or 2, with chid and title in the extras.
     */
    inner class MyOnClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            try {
                val position=(v.tag as Int)
                val item = threadAdapter?.getItemAtPosition(position)?: return
                val chatId = item.chatHistoryEntity.chatId
                val title: String = ZCUtil.getString(item.chatHistoryEntity.title, null)!!
                val entityType: Int = ZCUtil.getInteger(item.chatHistoryEntity.type)
                if (entityType == 0 || entityType == 2) {
                    val intent = Intent(context, ChatActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("chid", chatId)
                    bundle.putString("title", title)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }

    }
    /**
     * Returns false, so long presses are not consumed and have no effect of their own.
     */
    class MyOnLongClickListener :View.OnLongClickListener{
        override fun onLongClick(v: View): Boolean {
           return false

        }

    }

    companion object {
        /** Chip listener entry (FragmentCallbackAdapter): shows the list of the chip checked. */
        @JvmStatic
        fun onChipChecked(fragment: ThreadsFragment, group: ChipGroup, checkedId: Int) {
            fragment.onChipChecked(group, checkedId)
        }
    }
}
