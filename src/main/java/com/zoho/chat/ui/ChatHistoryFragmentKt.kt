/*
 * Shows the signed-in user's chat list in a RecyclerView and keeps it in step with the local
 * database and the server, filtered by the numeric currentState. onCreateView binds the views and
 * registers the popup receiver. onViewCreated then resolves the user from the arguments, picks the
 * state from preferences, loads the first list, builds the adapter and wires the view-model
 * observers, and it also starts the organisation and status fetches. Local broadcasts ("popup",
 * "historyload", "mute") and LiveData results all lead to refreshCurrentData, which uses the
 * isRefresh flag and cancels the previous refreshQuery job before starting another. Receivers
 * registered in onCreateView and onStart are removed in onDestroyView and onStop, so each pair
 * must change together.
 */
package com.zoho.chat.ui

import com.zoho.chat.status.StatusFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.util.Log.getStackTraceString
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.db.SimpleSQLiteQuery

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.adapter.ChatHistoryAdapter
import com.zoho.chat.apptics.AppticsClient
import com.zoho.chat.audiovideocall.CallHandler
import com.zoho.chat.chatactions.ActionsActivity
import com.zoho.chat.chats.ui.viewmodels.ChatHistoryViewModel
import com.zoho.chat.chats.ui.viewmodels.ChatTasksViewModel
import com.zoho.chat.chatview.DispatchRunnable
import com.zoho.chat.chatview.pin.interfaces.PinDialogClickListener
import com.zoho.chat.chatview.pin.ui.PinViewModel
import com.zoho.chat.chatview.pin.ui.fragment.PinBottomSheetFragment
import com.zoho.chat.chatview.pin.ui.fragment.PinDialogFragment
import com.zoho.chat.chatview.pin.ui.fragment.PinSelectedListener
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.myBaseActivity.MainActivityViewModel
import com.zoho.chat.utils.AlertDialogUtils
import com.zoho.chat.utils.BottomSheetUtils
import com.zoho.chat.utils.MentionsParser
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.chat.zohocalls.CallController
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.ChatHistoryFetcherKt
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.chats.domain.BotChat
import com.zoho.cliq.chatclient.chats.domain.ChannelChat
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.database.SqlToRoomDatabase
import com.zoho.cliq.chatclient.database.entities.CommonChatHistory
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.LDOperationCallback
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.local.queries.ChatHistoryQueries
import com.zoho.cliq.chatclient.pin.domain.Pin
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.tasks.DeleteDraftTask
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.AnimationPreferencesUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.cliq.chatclient.utils.PNSLogUtil
import com.zoho.cliq.chatclient.utils.ThreadUtil
import com.zoho.cliq.chatclient.utils.UserPermissionUtils
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.pin.PinRepoUtil
import com.zoho.messenger.api.BaseChatAPI
import com.zoho.wms.common.HttpDataWraper

import dagger.hilt.android.AndroidEntryPoint

import java.util.Enumeration
import java.util.Hashtable

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChatHistoryFragmentKt : Hilt_ChatHistoryFragmentKt(),
    PinDialogClickListener, View.OnClickListener, PinSelectedListener {

    /**
     * Set in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var rootView: View
    /**
     * Comes from the "listthreads" preference (1, the default, gives true; any other value gives
     * false). It is passed to every history query, and onResume re-reads it.
     */
    var listThreads: Boolean = false
    /**
     * Re-entry guard for refreshCurrentData. While it is true, further refresh requests return at
     * once, so onResume and setMenuVisibility clear it before they refresh.
     */
    var isRefresh = false

    /**
     * The chat list view. onViewCreated gives it a CustomLinearLayoutManager and turns off item
     * animations.
     */
    var histlv: ContextMenuRecyclerView? = null
    var isTranslationEnabled = false
    /**
     * Taken from the client sync configuration in handleTranslation. A null from the configuration
     * leaves the previous value in place rather than clearing it.
     */
    var excludedTranslatedMessages: List<String>? = null
    var translationMode = 0
    /**
     * Built once in initializeAdapter and set to null in onDestroyView. Most callers use ?.
     * because it can be null between those points.
     */
    var chadapter: ChatHistoryAdapter? = null
    /**
     * The second half of the pair returned by every history query. Each successful load replaces
     * it, and a failed load leaves it as it was.
     */
    var dNameMap: Hashtable<String, String>? = null
    /**
     * The same instance as histlv's layout manager. The scroll listener reads visible positions
     * and the item count from it for paging.
     */
    private var mLayoutManager: CustomLinearLayoutManager? = null
    var cliqUser: CliqUser? = null
    private var chatHistoryViewModel: ChatHistoryViewModel? = null
    private var chatTasksViewModel: ChatTasksViewModel? = null
    private var emptyState: LinearLayout? = null
    var pinViewModel: PinViewModel? = null
    var readallbtn: FontTextView? = null
    var mainRefreshQueryJob: Job? = null
    var refreshJob: Job? = null
    private var emptystate_chattext: TitleTextView? = null
    private var loadingProgressBar: ProgressBar? = null
    var unreadheader: FontTextView? = null
    var unreadheaderparent: RelativeLayout? = null
    private val fetchlimit = 100
    /**
     * When non-blank, loads use the query…ByState search variants with this text. Null or blank
     * falls back to the plain state query, which is how refreshSearch(null) clears a search.
     */
    var searchmsg: String? = null
    /**
     * True only when the fragment was opened with a "source" argument. It is passed to the adapter
     * when the adapter is built.
     */
    var showMutedActivity: Boolean =false
    /**
     * Selects which history rows are loaded. The "hidemuted" preference maps 1 (the default) to 4
     * and anything else to 1. A "source" argument of 1 gives 3 and any other value gives 2. State
     * 2 is the unread view that moveListtoTop switches to.
     */
    var currentState: Int = 1
    /**
     * Item count at the moment the last older-page fetch fired. A new fetch fires only after the
     * list grows past it, so reaching the same bottom twice does not fetch twice.
     */
    private var previousTotal = 0
    private var curpos: Int = 0
    /**
     * Copy of the last visible position. onInitializedAdapterAndSet scrolls back to it when the
     * adapter is attached again.
     */
    private var currpos = 0
    private val refreshPosition = -1
    /**
     * Created in onViewCreated and handed to the clear and delete alerts. Every popup broadcast
     * dismisses it.
     */
    var loadingProgressDialog: LoadingProgressDialog? = null
    /**
     * The reload job started by refreshCurrentData. It is cancelled and joined before a new one
     * starts, so two reloads never write the list at once.
     */
    private var refreshQuery: Job? = null
    /**
     * The job started by moveListtoTop. Like refreshQuery, the previous one is cancelled and
     * joined before it is replaced.
     */
    var moveToTopChatJob: Job? = null
    var pinList: List<Pin>? = null
    /**
     * Horizontal scroll position of the pins strip. It is saved to the activity view-model in
     * onPause and read back in onViewCreated and onResume.
     */
    var pinScrollState: Parcelable? = null
    /**
     * When true, refreshView and most popup messages return early without touching the list.
     */
    private var touchevent = false
    /**
     * Popup window built in onViewCreated with the chat history overlay colour as its background.
     */
    private var overlayInfo: PopupWindow? = null
    /**
     * A single long-press handler instance shared by every row through the adapter.
     */
    val onLongClickListener = this.MyOnLongClickListener()

    /**
     * Cached list that getHistoryList returns. markAllAsRead sets it back to null, so the next
     * call queries again.
     */
    var historylist: List<CommonChatHistory>? = null

    /**
     * Only when the host is MyBaseActivity, creates the fragment-scoped PinViewModel and starts
     * loading and observing pins, so pins are already loading before the view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity is MyBaseActivity) {
            if (pinViewModel == null) {
                pinViewModel =
                    ViewModelProvider(this)[PinViewModel::class.java].apply {
                        getPins()
                        observePins()
                    }
            }
        }
    }

    enum class TYPE{
        SYNC,FETCH
    }

    /**
     * Relies on onCreateView having run, because the !! reads of emptyState, loadingProgressBar
     * and histlv assume those views are bound. The arguments must carry "currentuser"; without it
     * cliqUser stays null and the !! in the next statement throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        val bundle = arguments
        // Scoped to the activity, so every fragment of that activity shares this
        // ChatHistoryViewModel and its LiveData.
        chatHistoryViewModel =
            ViewModelProvider(requireActivity())[ChatHistoryViewModel::class.java]
        loadingProgressDialog = LoadingProgressDialog(activity)
        if (bundle != null && bundle.containsKey("currentuser")) {
            cliqUser = CommonUtil.getCurrentUser(
                activity,
                bundle.getString("currentuser")
            )
        }
        val prefs = CommonUtil.getMySharedPreference(cliqUser!!.zuid)
        if (bundle != null && bundle.containsKey("source")) {
            // An opening source of 1 shows state 3 and any other value shows state 2, for example
            // 0 gives 2. Either way showMutedActivity is set to true.
            val type = bundle["source"] as Int
            currentState = if (type == 1) 3 else 2
            showMutedActivity = true
        } else {
            // Without "source", the state follows the hide-muted preference: 1 (the default) gives
            // 4 and 0 gives 1.
            currentState = when (prefs.getInt("hidemuted",1)) {
                1 -> 4
                else -> 1
            }
        }
        handleTranslation()
        listThreads = when (prefs.getInt("listthreads",1)) {
            1 -> true
            else -> false
        }
        // Bottom padding of one tenth of the device height lifts the empty view; for example, a
        // height of 2400 gives 240.
        emptyState!!.setPadding(0, 0, 0, DeviceConfig.getDeviceHeight() / 10)
        // Tints the loading spinner with the user's app colour.
        loadingProgressBar!!.indeterminateDrawable.setColorFilter(
            Color.parseColor(ColorConstants.getAppColor(cliqUser)),
            PorterDuff.Mode.MULTIPLY
        )
        mLayoutManager = CustomLinearLayoutManager(activity)
        histlv!!.layoutManager = mLayoutManager
        // A null item animator turns off RecyclerView's default add, remove and change animations,
        // so rows are rebound without fading on each reload.
        histlv!!.setHasFixedSize(true)
        histlv!!.itemAnimator = null
        overlayInfo = PopupWindow(activity)
        overlayInfo!!.setBackgroundDrawable(
            ColorDrawable(
                resources.getColor(
                    R.color.chat_history_overlay
                )
            )
        )
        // Starts watching contact invite changes for this user on the activity's view-model.
        if (mainActivityViewModel != null) {
            mainActivityViewModel?.run { observeContactInvitesChange(cliqUser!!) }
        }

        // Records this screen as the current tag in the app-wide ChatConstants.
        com.zoho.chat.constants.ChatConstants.currenttag = "ChatHistory"
        // lifecycleScope runs on the main thread and is cancelled when the fragment is destroyed.
        // The block only proceeds when both the user and the view-model exist.
        lifecycleScope.launch {
            if(cliqUser != null && chatHistoryViewModel!=null){

                if(activity is MyBaseActivity) {
                    // Restores the pins strip scroll saved by onPause before the adapter is
                    // created, because the adapter takes pinScrollState in its constructor.
                    pinScrollState = mainActivityViewModel?.getPinScrollState()
                }

                // Loads the first page synchronously, with the same count of -1 that
                // getCursorInSus() uses, before the adapter exists.
                val cursor = getCursor(-1)
                initializeAdapter(cursor)
                updateUnreadBadge()

                if (bundle != null && bundle.containsKey("hidePins")) {
                    chadapter!!.hidePins()
                }

                if(activity is MyBaseActivity) {
                    // Pins are shown only for users that pass isCharmUserHasOrgId; for the rest
                    // the pins row is hidden. ViewModelProvider(this) returns the same
                    // PinViewModel already created in onCreate for this owner.
                    if(UserPermissionUtils.isCharmUserHasOrgId(cliqUser!!)) {
                        pinViewModel = ViewModelProvider(this@ChatHistoryFragmentKt)[PinViewModel::class.java]
                        pinViewModel?.getPins()
                    }
                    else{
                        chadapter?.hidePins()
                    }
                }

                if(activity is MyBaseActivity && pinViewModel != null) {
                    // Observed with the view lifecycle, so the observer is removed when the view
                    // is destroyed and added again on the next onViewCreated.
                    pinViewModel!!.pinLiveData.observe(viewLifecycleOwner,
                        PinListObserver(this@ChatHistoryFragmentKt)
                    )

                }
                observeLatestChats()

                // Fragment-scoped view-model that performs "mark all as read". Its result is
                // observed by MarkAsReadObserver.
                chatTasksViewModel =
                    ViewModelProvider(this@ChatHistoryFragmentKt)[ChatTasksViewModel::class.java]
                chatTasksViewModel?.markAsRead?.observe(viewLifecycleOwner,
                    MarkAsReadObserver(this@ChatHistoryFragmentKt))

                // The organisation and status fetches run as two child coroutines side by side,
                // and both are cancelled with the fragment's lifecycle.
                launch {
                    getOrgDetails()
                }
                launch {
                    getStatusAPI()
                }
            }
        }

    }

    /**
     * Asks the view-model for chats older than totime. Nothing is requested offline, so the loader
     * shown by the scroll listener stays up until another event hides it.
     */
    private fun fetchHistory(totime: Long) {
        if (ChatServiceUtil.isNetworkAvailable())
            chatHistoryViewModel?.fetchOldestChats(cliqUser!!, totime)
    }

    /**
     * Sets alpha to 0 immediately (duration 0), then its end action hands the fragment, the
     * current state, the view and the values 200 and 1 to DispatchRunnable.
     */
    fun animateView(view: View?) {
        view?.animate()?.alpha(0.0f)?.setDuration(0)?.setInterpolator(DecelerateInterpolator())
            ?.withEndAction(
                DispatchRunnable(
                    this,
                    currentState,
                    view,
                    200,
                    1
                )
            )?.start()
    }

    /**
     * Null when the host is not MyBaseActivity, or when the fragment is detached and
     * requireActivity throws (the exception is caught).
     */
    val mainActivityViewModel: MainActivityViewModel?
        get() {
            try {
                if (requireActivity() is MyBaseActivity)
                    return (requireActivity() as MyBaseActivity).mainActivityViewModel
            } catch (e: java.lang.Exception) {
                getStackTraceString(e)
            }
            return null
        }

    /**
     * Refreshes the signed-in user's status from the server into the preferences the status views
     * read, then tells them to redraw.
     */
    private suspend fun getStatusAPI() {
        val user = cliqUser ?: return
        // Listeners are told through the "statuschange" broadcast with message "statusrefresh",
        // and only when refreshStatus reports success.
        if (StatusFetcher.refreshStatus(user)) {
            val intent = Intent("statuschange")
            intent.putExtra("message", "statusrefresh")
            LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent)
        }
    }

    /**
     * Reads the user's organisation (name and photo) from the server into the preferences, for the
     * drawer header and the network switcher.
     */
    private suspend fun getOrgDetails() {
        val user = cliqUser ?: return
        val orgId = user.orgid ?: return
        // The escaped '$' makes the literal "/%1$s" placeholder, which URLConstants.getResolvedUrl
        // fills with orgId. A null user org id or a null response ends the method with no change.
        val response = StatusFetcher.get(user, URLConstants.getResolvedUrl(user, URLConstants.ORGANIZATIONS_BASE + "/%1${'$'}s", orgId)) ?: return
        try {
            // A response that does not parse to a Hashtable is ignored.
            val root = HttpDataWraper.getObject(response) as? Hashtable<*, *> ?: return
            // Uses the "data" object when the response wraps one, and otherwise reads name and
            // photo_id from the top level.
            val data = root["data"] as? Hashtable<*, *> ?: root
            val editor = CommonUtil.getMySharedPreference(user.zuid).edit()
            // Each key is written only when its value converts to a non-null string, so a missing
            // field keeps the stored value. apply() writes in the background.
            ZCUtil.getString(data["name"], null)?.let { editor.putString("orgname", it) }
            ZCUtil.getString(data["photo_id"], null)?.let { editor.putString("orgphotoid", it) }
            editor.apply()
        } catch (e: Exception) {
            getStackTraceString(e)
        }
    }

    /**
     * Copies the translation switch, mode and excluded languages from the user's client sync
     * configuration. Popup broadcasts call it again so setting changes take effect on the next
     * refresh.
     */
    private fun handleTranslation() {
        val syncConfig = ClientSyncManager.getInstance(cliqUser!!).clientSyncConfiguration
        if (syncConfig.isShowTranslationEnabled()) {
            isTranslationEnabled = true
            translationMode = syncConfig.getTranslationMode()
        }
        else{
            isTranslationEnabled = false
        }
        if(syncConfig.getExcludedTranslationLanguages() != null){
            excludedTranslatedMessages = syncConfig.getExcludedTranslationLanguages()
        }
    }

    /**
     * Three cases: no adapter builds one and attaches it; an adapter that exists but is detached
     * only gets the new activity context; an attached adapter is left alone. In the first two
     * cases onInitializedAdapterAndSet starts the server fetches. Elapsed time is logged.
     */
    private fun initializeAdapter(chatslist: List<CommonChatHistory>?) {
        val startTime = System.currentTimeMillis()
        if (chadapter == null) {
            chadapter = ChatHistoryAdapter(
                cliqUser,
                activity,
                chatslist,
                this.onLongClickListener,
                this,
                this,
                showMutedActivity,
                this,pinScrollState,
                pinList,
            )
            // With pins available, the pin list is read synchronously and given to the adapter
            // before it is attached, so the first layout already has the pins. Without the pin
            // view-model the adapter is attached as is.
            pinViewModel?.run {
                pinList = getPinsListSync()
                chadapter?.updatePinList(pinList, chadapter?.getpinsViewHolder()?.recyclerViewState)
                histlv!!.adapter = chadapter
                onInitializedAdapterAndSet(chatslist != null && chatslist.isEmpty())
            } ?: kotlin.run {
                histlv!!.adapter = chadapter
                onInitializedAdapterAndSet(chatslist != null && chatslist.isEmpty())
            }

        } else if (histlv!!.adapter == null) {
            // Reuses the adapter that survived view recreation and points it at the current
            // activity.
            chadapter!!.changeContext(activity)
            onInitializedAdapterAndSet(chatslist != null && chatslist.isEmpty())
        }
        cliqUser?.run {
            PNSLogUtil.insertConnectLog(
                this, "ChatHistoryFragmentKt | initializeAdapter duration taken - ${System.currentTimeMillis() - startTime}",
                true
            )
        }

    }

    /**
     * Any successful latest, drafted or thread chats result triggers refreshView. An oldest chats
     * result, which comes from paging, hides the loader either way; on success it also rechecks
     * the empty view and resets the contact API status to 0.
     */
    private fun observeLatestChats() {
        chatHistoryViewModel?.run {
            latestChatsObserver?.observe(viewLifecycleOwner){
                if (it.isSuccessFul)
                    refreshView()
            }

            draftedChatsObserver?.observe(viewLifecycleOwner){
                if (it.isSuccessFul)
                    refreshView()
            }

            threadChatsObserver?.observe(viewLifecycleOwner){
                if (it.isSuccessFul)
                    refreshView()
            }

            oldestChatsObserver?.observe(viewLifecycleOwner){
                if(it.isSuccessFul){
                    setIsLoading(false)
                    checkEmptyState()
                    ChatServiceUtil.updateContactApiStatus(cliqUser,0)
                }
                else if(it.isFailure){
                    setIsLoading(false)
                }
            }
        }
    }

    /**
     * Shows the spinner instead of the empty view while the initial list is empty. It then
     * requests muted chats and chats changed since "hsyncftime", restores the scroll position and
     * installs the paging listener.
     */
    private fun onInitializedAdapterAndSet(isChatListEmpty: Boolean) {
        setIsLoading(true)
        if(isChatListEmpty){
            loadingProgressBar!!.visibility = View.VISIBLE
            emptyState!!.visibility = View.GONE
        }

        chatHistoryViewModel!!.fetchMutedChats(cliqUser!!)
        // The chats changed since the last sync ("hsyncftime"; 0 before the first, which fetches the latest page).
        chatHistoryViewModel!!.fetchLatestChats(cliqUser!!, CommonUtil.getMySharedPreference(cliqUser!!.zuid).getLong("hsyncftime", 0))

        // The loader is hidden again right after the requests are queued, because the fetches
        // report back through the LiveData observed in observeLatestChats.
        setIsLoading(false)
        histlv!!.layoutManager!!.scrollToPosition(currpos)
        histlv!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

            }

            // Paging example: with 40 items, previousTotal 0 and last visible position 39, 39 + 1
            // == 40, so older chats before "hsyncttime" are fetched and previousTotal becomes 40.
            // No new fetch happens until the list grows beyond 40. A stored time of 0 disables
            // paging.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Publishes the last fully visible position in the shared ChatConstants.lstcount.
                ChatConstants.lstcount = mLayoutManager!!.findLastCompletelyVisibleItemPosition()
                curpos = mLayoutManager!!.findLastVisibleItemPosition()
                currpos = curpos
                val itemCount = mLayoutManager!!.itemCount
                if (itemCount > 1 && previousTotal < itemCount) {
                    val lastsynctime = CommonUtil.getMySharedPreference(cliqUser!!.zuid)
                        .getLong("hsyncttime", 0)
                    if (lastsynctime != 0L) {
                        if (curpos + 1 == itemCount) {
                            setIsLoading(true)
                            previousTotal = itemCount
                            fetchHistory(lastsynctime)
                        }
                    }
                }
            }
        })
    }

    /**
     * Skips the refresh while the activity reports scrolling or touchevent is set. In the home
     * list (no "source" argument), an unread view with zero unread chats first switches back to
     * the normal state through moveListtoTop.
     */
    private fun refreshView() {
        if (activity != null && activity is MyBaseActivity) {
            if ((activity as MyBaseActivity).isScrolling) {
                return
            }
        }
        if (touchevent) {
            return
        }
        if (arguments == null || !requireArguments().containsKey("source")) {
            if (currentState == 2 && ChatServiceUtil.getUnreadChatsCountWithMute(
                    cliqUser
                ) == 0
            ) {
                moveListtoTop()
            }
        }
        refreshCurrentData()
    }

    /**
     * The footer loader is shown only in states 1 and 4 and only when it is not already visible.
     * Hiding also checks visibility first, so the adapter is only called when the loader's
     * visibility actually changes. A null adapter makes both cases a no-op.
     */
    fun setIsLoading(isLoading: Boolean) {
        try {
            if (isLoading) {
                if (chadapter == null) {
                    return
                }
                if (!chadapter!!.isLoaderVisible) {
                    try {
                        if (state == 1 || state == 4)
                            chadapter!!.setLoaderVisibility(true)
                    } catch (e: Exception) {

                    }

                }
            } else {
                if (chadapter == null) {
                    return
                }
                if (chadapter!!.isLoaderVisible) {
                    chadapter?.setLoaderVisibility(false)
                }
            }
        } catch (e: Exception) {
            getStackTraceString(e)
        }
    }


    /**
     * Read-only view of currentState for other classes.
     */
    val state: Int
        get() = currentState

    /**
     * Unread chats count with muted chats taken into account by ChatServiceUtil.
     */
    fun getUnCount(): Int {
        return ChatServiceUtil.getUnreadChatsCountWithMute(cliqUser)
    }

    /** Home's Chats tab carries the count of unread chats (muted ones left out), as the launcher badge does. */
    fun updateUnreadBadge() {
        (activity as? MyBaseActivity)?.let { MyBaseActivity.runNewIntegerAction(it, ChatServiceUtil.getUnreadChatsCount(cliqUser)) }
    }

    /**
     * Counts as empty while the list is hidden or the loading spinner is visible.
     */
    val isViewEmpty: Boolean
        get() {
            if (histlv!!.visibility == View.GONE) {
                return true
            } else if (loadingProgressBar!!.visibility == View.VISIBLE) {
                return true
            }
            return false
        }

    /**
     * Logs the action only for MyBaseActivity hosts, broadcasts "pinned", then hands the current
     * state to ChatTasksViewModel.markAsRead. Clearing historylist makes the next getHistoryList
     * query fresh rows.
     */
    fun markAllAsRead() {
        try {
            if (activity is MyBaseActivity) {
                ActionsUtils.action(cliqUser, "Unread message", "Read all")
            }
            val mIntent = Intent("pinned")
            LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(mIntent)


            chatTasksViewModel!!.markAsRead(cliqUser!!,currentState)
            historylist = null
        }catch (e:Exception){
            getStackTraceString(e)
        }
    }

    /**
     * Toggles the unread view. From state 2 it returns to 4 or 1 according to "hidemuted". From 1
     * or 4 it enters state 2 only if unread chats or unread threads exist; for example, uc 0 with
     * no unread threads leaves the state unchanged. States 3 and others are left alone.
     */
    fun moveListtoTop() {
        try {
            if (histlv == null)
                return
            if (currentState == 2) {
                currentState = when (CommonUtil.getMySharedPreference(cliqUser!!.zuid).getInt("hidemuted", 1)){
                    1 -> 4
                    else -> 1
                }
                // Cancels and waits for any earlier switch before fading the list out and loading
                // the rows for the new state.
                lifecycleScope.launch {
                    moveToTopChatJob?.cancelAndJoin()
                    moveToTopChatJob = launch {
                        animateView(histlv)
                        getCursorInSus()
                    }
                }
            } else if (currentState == 1 || currentState == 4) {
                val uc = ChatServiceUtil.getUnreadChatsCountWithMute(cliqUser)
                val hasUnreadThreads = ThreadUtil.hasUnreadThreads(cliqUser!!, null)
                if (uc > 0 || hasUnreadThreads) {
                    PNSLogUtil.insertPushLog(cliqUser!!, "state unread open with uc: $uc hasUnreadThreads: $hasUnreadThreads",true)
                    // Clears the "UNREAD_ANIMATION" preference before
                    // ActionsUtils.checkUnReadAnimation runs for this user.
                    AnimationPreferencesUtils.setPrefFalse("UNREAD_ANIMATION")
                    ActionsUtils.checkUnReadAnimation(cliqUser)
                    setState(2)
                    lifecycleScope.launch {
                        moveToTopChatJob?.cancelAndJoin()
                        moveToTopChatJob = launch {
                            animateView(histlv)
                            getCursorInSus()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            getStackTraceString(e)
        }
    }

    private fun setState(state: Int) {
        currentState = state
    }

    /**
     * Posts updateEmptyState to the UI thread. When the fragment is detached, activity is null and
     * nothing runs.
     */
    fun checkEmptyState() {
        val mainActivity: Activity? = activity
        mainActivity?.runOnUiThread {
            updateEmptyState(this)
        }
    }

    /**
     * Same as the count overload with -1, the value the initial load also uses.
     */
    suspend fun getCursorInSus(): MutableList<CommonChatHistory> {
        return getCursorInSus(-1)
    }

    /**
     * Suspending loader for the current state. The adapter's unread flag is cleared and then set
     * again only for state 2. A non-blank searchmsg switches to the search query. On an exception
     * the error is reported as non-fatal, an empty list is returned and dNameMap keeps its old
     * value.
     */
    suspend fun getCursorInSus(count:Int): MutableList<CommonChatHistory> {
        var newhistids: MutableList<CommonChatHistory> = mutableListOf()
        chadapter?.setUnreadChecked(false)
        try {
            if (currentState == 2) chadapter?.setUnreadChecked(true)

            if (!searchmsg.isNullOrBlank()) {
                // Inside run, this is the search text passed as the query string.
                searchmsg?.run {
                    val pair = ChatHistoryFetcherKt.queryChatHistoryByStateInSus(
                        this,
                        currentState,
                        count,
                        listThreads
                    )
                    newhistids = pair.first
                    dNameMap = pair.second
                }
            } else {
                val pair = ChatHistoryFetcherKt.getChatHistoryByStateInSus(currentState, count, listThreads)
                newhistids = pair.first
                dNameMap = pair.second
            }

        } catch (e: Exception) {
            AppticsClient.setNonFatalException(e)
            getStackTraceString(e)
        }
        return newhistids
    }

    /**
     * Blocking twin of getCursorInSus with the same state, search and failure rules, plus a timing
     * log. onViewCreated uses it for the first page.
     */
    fun getCursor(count: Int): MutableList<CommonChatHistory> {
        val startTime = System.currentTimeMillis()
        var newhistids: MutableList<CommonChatHistory> = mutableListOf()
        chadapter?.setUnreadChecked(false)
        try {
            if (currentState == 2) chadapter?.setUnreadChecked(true)

            if (!searchmsg.isNullOrBlank()) {
                searchmsg?.run {
                    val pair = ChatHistoryFetcherKt.queryChatHistoryByState(
                        this,
                        currentState,
                        count,
                        listThreads
                    )
                    newhistids = pair.first
                    dNameMap = pair.second
                }
            } else {
                val pair = ChatHistoryFetcherKt.getChatHistoryByState(currentState, count, listThreads)
                newhistids = pair.first
                dNameMap = pair.second
            }

        } catch (e: Exception) {
            AppticsClient.setNonFatalException(e)
            getStackTraceString(e)
        }
        cliqUser?.run {
            PNSLogUtil.insertConnectLog(
                this, "ChatHistoryFragmentKt | cursor duration taken - ${System.currentTimeMillis() - startTime}",
                true
            )
        }
        return newhistids
    }

    suspend fun getHistoryList(): List<CommonChatHistory> {
        // The field is copied to a local so the null check and the return see the same value;
        // Kotlin cannot smart-cast a mutable property.
        val historylist = this.historylist
        if (historylist == null) {
            return getCursorInSus()
        }
        return historylist
    }

    /**
     * Sets up the host's support action bar with home-as-up and no subtitle or custom view. If the
     * host is not an AppCompatActivity or has no action bar, the exception is caught and only the
     * menu callback runs.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        try {
            val actionBar = (activity as AppCompatActivity?)!!.supportActionBar
            actionBar!!.setDisplayShowHomeEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            actionBar.subtitle = null
            actionBar.setDisplayShowCustomEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
            getStackTraceString(e)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Binds every view that onViewCreated and updateEmptyState later read with !!.
        val v = inflater.inflate(R.layout.fragment_chat_history,container,false)
        rootView = v
        histlv = v.findViewById(R.id.historylist)
        emptyState = v.findViewById(R.id.emptystate_chat)
        emptystate_chattext = v.findViewById(R.id.emptystate_chattext)
        loadingProgressBar = v.findViewById(R.id.emptystate_progressbar)
        unreadheader = v.findViewById(R.id.unreadheader)
        unreadheaderparent = v.findViewById(R.id.unreadheaderparent)
        readallbtn = v.findViewById(R.id.readallbtn)

        // The read-all button is handled by ActivityClickListener with code 5.
        readallbtn?.setOnClickListener(ActivityClickListener(this, 5))
        try {
            // One receiver is registered for both "popup" and "thread_event_info". The single
            // unregisterReceiver in onDestroyView removes every filter registered for it.
            LocalBroadcastManager.getInstance(requireActivity())
                .registerReceiver((popupreceiver), IntentFilter("popup"))
        } catch (e: Exception) {
            getStackTraceString(e)
        }
        try {
            LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver((popupreceiver), IntentFilter("thread_event_info"))
        } catch (e: Exception) {
            getStackTraceString(e)
        }
        setHasOptionsMenu(true)
        return v
    }


    /**
     * Unregisters the popup receiver, hides the loader, drops the adapter and clears ImageUtils'
     * shared image map. If chadapter is already null, the !! throws inside the try and the image
     * map is not cleared.
     */
    override fun onDestroyView() {
        try {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(popupreceiver)
        } catch (e: Exception) {
            getStackTraceString(e)
        }
        try {
            chadapter!!.setLoaderVisibility(false)
            chadapter = null
            ImageUtils.INSTANCE.imageMap.clear()
        } catch (e: Exception) {
            getStackTraceString(e)
        }
        super.onDestroyView()

    }

    /**
     * Saves the pin list and the pins strip scroll position into the activity view-model so they
     * outlive this view; onViewCreated and onResume read them back.
     */
    override fun onPause() {
        super.onPause()
        if (activity is MyBaseActivity)
        {
            val mainActivityViewModel = mainActivityViewModel
            if (pinList != null) {
                mainActivityViewModel?.updatePinList(pinList!!)
            }
            if(chadapter?.getpinsViewHolder() != null) {
                val recyclerViewState = chadapter!!.getpinsViewHolder()!!.recyclerViewState
                mainActivityViewModel?.updatePinScrollState(recyclerViewState)
            }
        }

    }

    /**
     * Opens the pin category dialog with the pin id, the user's zuid and the number of chats in
     * that pin.
     */
    override fun onPinCategoryClick(pin: Pin) {
        val args = Bundle()
        args.putString("pin_category_id",pin.pinID)
        args.putString("zuid",cliqUser!!.zuid)
        args.putInt("number_of_pins",pin.pinChatList.size)
        val newInstance = PinDialogFragment.getNewInstance()
        newInstance.arguments = args
        newInstance.show(parentFragmentManager, null)
    }

    /**
     * Opens the selected pinned chat in ChatActivity by chat id and title.
     */
    override fun onPinSelected(
        chatID: String,
        chatTitle: String
    ) {
        val bundle = Bundle()
        bundle.putString("chid", chatID)
        bundle.putString("title", chatTitle)
        val messageIntent = Intent(requireContext(), ChatActivity::class.java)
        messageIntent.putExtras(bundle)
        startActivity(messageIntent)
    }

    /**
     * Re-reads the hide-muted and list-threads preferences, but only changes the state when it is
     * 1 or 4, so the unread view (2) and sourced views (3) persist. It then purges empty rows and
     * invite chats in the background and forces a refresh.
     */
    override fun onResume() {
        super.onResume()
        if(readallbtn != null)
            AdapterUiHelper.setTextAppColor(cliqUser!!, readallbtn!!)
        val prefs = CommonUtil.getMySharedPreference(cliqUser!!.zuid)
        if (currentState == 1 || currentState == 4) {
            currentState = when (prefs.getInt("hidemuted", 1)){
                1 -> 4
                else -> 1
            }

        }
        listThreads = when (prefs.getInt("listthreads", 1)){
            1 -> true
            else -> false
        }
        try {
            viewLifecycleOwner.lifecycleScope.launch {
                // Remove empty placeholder rows before cleaning up invite chats
                val query = SimpleSQLiteQuery("delete from zohochathistory where LMSGINFO is null and (TYPE!=5 and TYPE!=6 and TYPE!=7) and LMTIME==0 and DRAFT is null")
                // The query keeps types 5, 6 and 7 even when empty; onClick opens those types by
                // email or zuid instead of chat id.
                SqlToRoomDatabase.getDatabase(requireActivity(), cliqUser).roomChatHistoryDao().delete(query)
                try {
                    ChatHistoryQueries.deleteInvitesChatHistory(requireContext(), cliqUser)
                } catch (e: Exception) {
                    getStackTraceString(e)
                }
            }
            // Clears a stale refresh flag so the next call is not skipped.
            isRefresh = false
            refreshCurrentData()
        } catch (e: Exception) {
            getStackTraceString(e)
        }

        // Restores the pins strip scroll position only when the pins view holder exists.
        if(chadapter?.getpinsViewHolder() != null){
            if(activity is MyBaseActivity){
                val mainActivityViewModel = mainActivityViewModel
                val state = mainActivityViewModel?.getPinScrollState()
                val binding = chadapter?.getpinsViewHolder()
                binding?.run { recyclerViewState = state }
            }
        }
    }

    /**
     * For the home list, an unread view with nothing unread switches back. With no arguments at
     * all and any state other than 2, the state is reset from "hidemuted". The loader and mute
     * receivers are registered here and removed in onStop.
     */
    override fun onStart() {
        super.onStart()
        if (arguments == null || !requireArguments().containsKey("source")) {
            if (currentState == 2 && ChatServiceUtil.getUnreadChatsCountWithMute(
                    cliqUser
                ) == 0
            ) {
                moveListtoTop()
            } else if (arguments == null && currentState != 2) {
                val prefs = CommonUtil.getMySharedPreference(cliqUser!!.zuid)
                currentState = when (prefs.getInt("hidemuted",1)) {
                    1 -> 4
                    else -> 1
                }
            }
        }
        try {
            LocalBroadcastManager.getInstance(requireActivity())
                .registerReceiver((loaderreceiver), IntentFilter("historyload"))

        } catch (e: Exception) {
            getStackTraceString(e)
        }
        try {
            LocalBroadcastManager.getInstance(requireActivity())
                .registerReceiver(mutereceiver, IntentFilter("mute"))
        } catch (e: Exception) {
            getStackTraceString(e)
        }
    }

    /**
     * Each unregister has its own try, so a failure on one still lets the other run.
     */
    override fun onStop() {
        super.onStop()
        try {
            try {
                LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(mutereceiver)
            } catch (e: Exception) {
                getStackTraceString(e)
            }
            try {
                LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(loaderreceiver)
            } catch (e: Exception) {
                getStackTraceString(e)
            }

        } catch (e: Exception) {
            getStackTraceString(e)
        }

    }

    /**
     * "showloader" shows or hides the footer loader through setIsLoading. A missing key means
     * false, which hides it; a broadcast without extras is ignored.
     */
    private val loaderreceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras
            if (extras == null) return
            val loading = extras.getBoolean("showloader", false)
            setIsLoading(loading)
        }
    }

    /**
     * Registered in onStart and unregistered in onStop.
     */
    private val mutereceiver: BroadcastReceiver = MuteReceiver(this)

    /**
     * The progress dialog is dismissed for every message, even when the handler then returns
     * early. Any exception in handling is swallowed.
     */
    private val popupreceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadingProgressDialog?.dismiss()
            val extras = intent.extras
            try {
                if (activity != null && activity is MyBaseActivity) {
                    if ((activity as MyBaseActivity).isScrolling) {
                        return
                    }
                }
                if (extras != null && extras.containsKey("message")) {
                    val msg = extras.getString("message")
                    if (msg.equals("popup")) {
                        // Index "0" is the index onClearDraft sends. With no touch in progress and
                        // no "source" argument, the unread view is left once nothing is unread.
                        val index = extras.getString("index")

                        handleTranslation()
                        if (index != null && index.equals("0")) {
                            if (touchevent) {
                                return
                            }
                            if (arguments != null && requireArguments().containsKey("source")) {
                                return
                            }
                            if (currentState == 2) {
                                val uc = ChatServiceUtil.getUnreadChatsCountWithMute(
                                    cliqUser
                                )
                                if (uc == 0) {
                                    moveListtoTop()
                                }
                            }
                        }
                    } else if (msg.equals("typing")) {
                        // Typing, idle and entered-text events update one row in place by chat id.
                        // Typing passes the "wmsid" extra, while idle and entered text pass an
                        // empty string.
                        if (touchevent) {
                            return
                        }
                        val chatId = extras.getString("chid")
                        if (chatId != null) chadapter?.modifyChatView(
                            chatId,
                            extras.getString("wmsid")
                        )
                    } else if (msg.equals("idle")) {
                        if (touchevent) {
                            return
                        }
                        val chatId = extras.getString("chid")
                        if (chatId != null) chadapter?.modifyChatView(chatId, "")
                    } else if (msg.equals("enteredtext")) {
                        if (touchevent) {
                            return
                        }
                        val chatId = extras.getString("chid")
                        if (chatId != null) chadapter?.modifyChatView(chatId, "")
                    } else if (msg.equals("refreshcontact")) {
                        // The touchevent check only blocks the refresh when nothing is unread.
                        if (getUnCount() == 0) {
                            if (touchevent) {
                                return
                            }
                        }
                        refreshCurrentData()
                    } else if (msg.equals("refreshchat")) {
                        val chatId = extras.getString("chid")
                        // A reload runs only when the chat is already in the adapter, so updates
                        // for chats outside the current list are ignored.
                        if ((chadapter?.getPositionByChatId(chatId) ?: -1) != -1) {
                            viewLifecycleOwner.lifecycleScope.launch {
                                changeCursorAction()
                            }
                        }

                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The isRefresh flag rejects overlapping calls. During activity scrolling the flag is released
     * so a later call can retry. The state is captured before launching, so the reload uses the
     * state at request time even if currentState changes first. With no activity nothing launches
     * and the flag stays set until onResume or setMenuVisibility clears it.
     */
    fun refreshCurrentData() {
        try {
            if (isRefresh) return
            isRefresh = true
            if (activity != null && activity is MyBaseActivity) {
                if ((activity as MyBaseActivity).isScrolling) {
                    isRefresh = false
                    return
                }
            }
            val refreshState = currentState
            if (activity != null) {
                lifecycleScope.launch {
                    refreshQuery?.cancelAndJoin()
                    refreshQuery = launch {
                        reloadCurrentData(refreshState)
                    }
                }
            }
        } catch (e: Exception) {
            getStackTraceString(e)
        }
    }

    /**
     * A null or blank message returns the list to the plain state query.
     */
    fun refreshSearch(msg: String?) {
        searchmsg = msg
        refreshCurrentData()
    }

    /**
     * With a user present, the state is always reset from "hidemuted", even from 2 or 3, and the
     * refresh guard is cleared. When the tab becomes visible, invite chats are deleted; when it is
     * hidden, a visible unread header is hidden and the list refreshed.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (cliqUser != null) {
            currentState = when (CommonUtil.getMySharedPreference(cliqUser!!.zuid).getInt("hidemuted",1)){
                1 -> 4
                else -> 1
            }
            isRefresh = false
            if (menuVisible) {
                lifecycleScope.launch {
                    try {
                        ChatHistoryQueries.deleteInvitesChatHistory(requireContext(), cliqUser)
                    }catch (e:Exception){
                        getStackTraceString(e)
                    }
                }

            } else {
                if (unreadheaderparent != null) {
                    if (unreadheaderparent!!.visibility == View.VISIBLE) {
                        unreadheaderparent!!.visibility = View.GONE
                        refreshCurrentData()
                    }
                }
            }
        }
    }



    /**
     * Row tap. The view's tag holds the adapter position and the first component of the item is
     * the chat history row. Types 0 and 2 open ChatActivity by chat id; 5 opens it by email and 6
     * or 7 by zuid, both from activeParticipants; any other type opens ProfileActivity. A type
     * outside CHATS_TYPE throws and the exception is swallowed.
     */
    override fun onClick(v: View) {
        try {
            val pos = v.tag as Int
            val (history) = chadapter!!.getItemAtPosition(pos)?: return

            val historyid = history.chatId
            val chid = historyid
            val title = ZCUtil.getString(history.title, null)
            val type = ZCUtil.getInteger(history.type)
            ActionsUtils.sourceTypeMainAction(
                cliqUser,
                ActionsUtils.getCurrentStateName(currentState), "Chat", ActionsUtils.CHATS_TYPE[type].toString()
            )
            when (type) {
                0, 2 -> {
                    val messageIntent = Intent(activity, ChatActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("chid", chid)
                    bundle.putString("title", title)
                    messageIntent.putExtras(bundle)
                    startActivity(messageIntent)
                }
                5 -> {
                    val mid = ZCUtil.getString(history.activeParticipants, null)
                    val messageIntent = Intent(activity, ChatActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("title", title)
                    bundle.putString("email", mid)
                    messageIntent.putExtras(bundle)
                    startActivity(messageIntent)
                }
                6,7 -> {
                    val userid = ZCUtil.getString(history.activeParticipants, null)
                    val messageIntent = Intent(activity, ChatActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("title", title)
                    bundle.putString("zuid", userid)
                    messageIntent.putExtras(bundle)
                    startActivity(messageIntent)
                }
                else -> {
                    val messageIntent = Intent(activity, ProfileActivity::class.java)
                    messageIntent.putExtra("userid", historyid)
                    messageIntent.putExtra("username", title)
                    messageIntent.putExtra("currentuser", cliqUser!!.zuid)
                    startActivity(messageIntent)
                }
            }
        } catch (e: Exception) {
            getStackTraceString(e)
        }
    }

    /**
     * Long press opens the bottom action sheet for every type except 5, 6 and 7. Returning false
     * for those lets the press fall through.
     */
    inner class MyOnLongClickListener : View.OnLongClickListener {
        override fun onLongClick(v: View): Boolean {
            histlv!!.indexOfChild(v)
            val pos = v.tag as Int
            val (history) = chadapter!!.getItemAtPosition(pos)?: return false

            val historyid = history.chatId
            val chid = historyid
            val type = ZCUtil.getInteger(history.type)
            if (!(type == 5 || type == 6 || type == 7)) {
                // Stops parent views from intercepting the touch while the sheet opens.
                histlv!!.requestDisallowInterceptTouchEvent(true)
                BottomSheetUtils.launchBottomActionDialog(
                    cliqUser,
                    requireActivity() as AppCompatActivity, chid, MyCallback(), 0
                )
                return true
            }
            return false
        }
    }

    /**
     * Same routing as the fragment's own onClick: type 0 or 2 by chat id, 5 by email, 6 or 7 by
     * zuid, otherwise the profile screen.
     */
    inner class MyOnClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            try {
                val pos = v.tag as Int
                val (history) = chadapter!!.getItemAtPosition(pos)?: return

                val historyid = history.chatId
                val chid = historyid
                val title = ZCUtil.getString(history.title, null)
                val type = ZCUtil.getInteger(history.type)
                ActionsUtils.sourceTypeMainAction(
                    cliqUser,
                    ActionsUtils.getCurrentStateName(currentState), "Chat", ActionsUtils.CHATS_TYPE[type].toString()
                )
                when (type) {
                    0, 2 -> {
                        val messageIntent = Intent(activity, ChatActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("chid", chid)
                        bundle.putString("title", title)
                        messageIntent.putExtras(bundle)
                        startActivity(messageIntent)
                    }
                    5 -> {
                        val mid = ZCUtil.getString(history.activeParticipants, null)
                        val messageIntent = Intent(activity, ChatActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("title", title)
                        bundle.putString("email", mid)
                        messageIntent.putExtras(bundle)
                        startActivity(messageIntent)
                    }
                    6,7 -> {
                        val userid = ZCUtil.getString(history.activeParticipants, null)
                        val messageIntent = Intent(activity, ChatActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("title", title)
                        bundle.putString("zuid", userid)
                        messageIntent.putExtras(bundle)
                        startActivity(messageIntent)
                    }
                    else -> {
                        val messageIntent = Intent(activity, ProfileActivity::class.java)
                        messageIntent.putExtra("userid", historyid)
                        messageIntent.putExtra("username", title)
                        messageIntent.putExtra("currentuser", cliqUser!!.zuid)
                        startActivity(messageIntent)
                    }
                }
            } catch (e: Exception) {
                getStackTraceString(e)
            }
        }
    }

    /**
     * Handlers for the actions chosen in the sheets opened by MyOnLongClickListener and
     * launchSleepMenu. Each receives the chat id and works on the enclosing fragment's user and
     * state.
     */
    inner class MyCallback : LDOperationCallback() {
        /**
         * Opens ActionsActivity on its first tab for the chat and logs a header-actions event.
         */
        fun onActions(chid: String?) {
            try {
                val ch = ChatServiceUtil.getChatObj(cliqUser, chid)
                val messageIntent = Intent(activity, ActionsActivity::class.java)
                val bundle = Bundle()
                bundle.putString("title", ch.title)
                bundle.putString("currentuser", cliqUser!!.zuid)
                bundle.putString("chid", chid)
                bundle.putInt("currentTab", 0)
                messageIntent.putExtras(bundle)
                startActivity(messageIntent)
                ActionsUtils.sourceAction(
                    cliqUser,
                    ActionsUtils.getCurrentStateName(currentState), "Long tap", "Header actions"
                )
            } catch (e: java.lang.Exception) {
                getStackTraceString(e)
            }
        }

        /**
         * Treats the chat as a BotChat and subscribes. A chat of another type fails the cast,
         * which is caught.
         */
        fun onSubscribe(chid: String?) {
            try {
                val chat = ChatServiceUtil.getChatObj(cliqUser, chid) as BotChat
                BotServiceUtil.subscribeBot(cliqUser, chid, chat.id, true)
            } catch (e: java.lang.Exception) {
                getStackTraceString(e)
            }
        }

        /**
         * Same alert as onClear, but with true as the flag. Channels are cleared by channel id,
         * other chats by chat id.
         */
        fun onDelete(chid: String?) {
            try {
                val ch = ChatServiceUtil.getChatObj(cliqUser, chid)
                if (ch.type == BaseChatAPI.handlerType.CHANNEL.numericType) {
                    val schannel = ch as ChannelChat
                    AlertDialogUtils.showClearChannelAlert(cliqUser, activity, schannel.channelid, chid,
                        true,loadingProgressDialog);
                } else {
                    AlertDialogUtils.showClearAlert(cliqUser, activity, chid, true, loadingProgressDialog)
                }
            } catch (e: java.lang.Exception) {
                getStackTraceString(e)
            }

        }

        /**
         * Same alert as onDelete with the flag set to false.
         */
        fun onClear(chid: String?) {
            try {
                val ch = ChatServiceUtil.getChatObj(cliqUser, chid)
                if (ch.type == BaseChatAPI.handlerType.CHANNEL.numericType) {
                    val schannel = ch as ChannelChat
                    AlertDialogUtils.showClearChannelAlert(cliqUser, activity, schannel.channelid, chid,
                        false,loadingProgressDialog);
                } else {
                    AlertDialogUtils.showClearAlert(cliqUser, activity, chid, false, loadingProgressDialog)
                }
            } catch (e: java.lang.Exception) {
                getStackTraceString(e)
            }
        }

        /**
         * Toggles read state. A chat with unreadtime at or below 0 and no unread threads is marked
         * unread. Otherwise each unread thread is marked read first, then the chat itself, and
         * then deletePrivateChatWithChid runs.
         */
        fun onMarkAsRead(chid: String?) {
            val ch = ChatServiceUtil.getChatObj(cliqUser, chid)
            if (ch != null) {
                if ((ch.unreadtime <= 0L) && !ThreadUtil.hasUnreadThreads(cliqUser!!, chid)) {
                    ActionsUtils.sourceAction(
                        cliqUser,
                        ActionsUtils.getCurrentStateName(currentState), "Long tap", "Mark as unread"
                    )
                    ChatServiceUtil.markAsUnRead(cliqUser, chid, null, null)
                } else {
                    ActionsUtils.sourceAction(
                        cliqUser,
                        ActionsUtils.getCurrentStateName(currentState), "Long tap", "Mark as read"
                    )
                    ThreadUtil.unreadThreadList(cliqUser,chid).forEach {
                        ChatServiceUtil.makeRead(cliqUser,it.threadChatId)
                    }
                    ChatServiceUtil.makeRead(cliqUser, chid)
                    ChatServiceUtil.deletePrivateChatWithChid(cliqUser,chid)
                }
            }
        }

        /**
         * Starts a video call (the true flag) to the first participant of the chat. A host of an
         * ongoing group call only gets a toast. Any other group-call participant must confirm,
         * which ends the group call before calling. With no group call, the call starts at once.
         */
        fun onVideo(chid: String?) {
            ActionsUtils.sourceAction(
                cliqUser,
                ActionsUtils.getCurrentStateName(currentState), "Long tap", "Video call"
            )
            val participants = ChatServiceUtil.getParticipants(cliqUser, chid)
            if (participants != null) {
                try {
                    // trim with it <= ' ' strips spaces and control characters, so a blank
                    // participants string makes no call.
                    if (participants.trim { it <= ' ' }.isNotEmpty()) {
                        val hs = HttpDataWraper.getObject(participants) as Hashtable<String, String>
                        var memname: String
                        var membername: String?
                        val keys: Enumeration<String> = hs.keys()
                        // Only the first key is used: member id as key, display name as value.
                        // Hashtable enumeration order is not defined, so "first" is not a fixed
                        // member when several exist.
                        if (keys.hasMoreElements()) {
                            memname = keys.nextElement()
                            membername = hs[memname]
                            val currentUser = CallController.getOngoingGroupCallUser(cliqUser)
                            if (currentUser != null) {
                                if(currentUser.zuid == CallController.getInstance(currentUser).getHostId()){
                                    ViewUtil.showToastMessage(activity,activity!!.getString(R.string.chat_groupcall_toast_hosting));
                                    return
                                }
                                val builder = AlertDialog.Builder(
                                    activity,
                                    ColorConstants.getTheme(cliqUser)
                                )
                                builder.setTitle(getString(R.string.chat_groupcall_startcall))
                                builder.setMessage(getString(R.string.chat_groupcall_leavegroupcalltocreatecall)).setPositiveButton(
                                    resources
                                        .getString(R.string.chat_groupcall_makecall)
                                ) { _, _ ->
                                    CallController.getInstance(currentUser).endGroupCall(null)
                                    CallHandler.makeCall(cliqUser, activity!!, memname, membername, true, "Chats List")
                                }
                                    .setNegativeButton(
                                        getString(R.string.vcancel)
                                    ) { dialog, _ -> dialog.dismiss() }
                                    .create()
                                val d = builder.create()
                                d.show()
                                d.getButton(DialogInterface.BUTTON_NEGATIVE)
                                    .setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                                d.getButton(DialogInterface.BUTTON_POSITIVE)
                                    .setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                                ThemeUtil.setFont(cliqUser, d)
                                return
                            }

                            CallHandler.makeCall(
                                cliqUser,
                                activity!!,
                                memname,
                                membername,
                                true,
                                "Chats List"
                            )
                        }
                    }
                } catch (ignored: Exception) {
                    getStackTraceString(ignored)
                }
            }
        }

        /**
         * A muted chat is unmuted through blockPNSInterval with "0" and false. An unmuted chat
         * opens the sleep menu, which calls back into this callback.
         */
        fun onMute(chid: String?) {
            if (ChatServiceUtil.isChatMuted(cliqUser, chid)) {
                ChatServiceUtil.blockPNSInterval(cliqUser, chid, "0", false)
                ActionsUtils.sourceAction(
                    cliqUser,
                    ActionsUtils.getCurrentStateName(currentState), "Long tap", "Unmute chat"
                )
            } else {
                BottomSheetUtils.launchSleepMenu(
                    cliqUser,
                    activity as AppCompatActivity?, chid,this@MyCallback,ActionsUtils.getCurrentStateName(
                        currentState
                    )
                )
            }
        }

        /**
         * Logs pin or unpin from the state before the change, then opens the pin picker sheet for
         * an unpinned chat or unpins through PinRepoUtil.
         */
        fun onPinChange(chid: String?) {
            if(ChatServiceUtil.isChatPinned(cliqUser,chid))
                ActionsUtils.sourceAction(cliqUser, ActionsUtils.getCurrentStateName(currentState), "Long tap", "Unpin chat");
            else
                ActionsUtils.sourceAction(cliqUser, ActionsUtils.getCurrentStateName(currentState), "Long tap", "Pin chat");
            if (!ChatServiceUtil.isChatPinned(cliqUser, chid)) {
                val bundle = MiscHelpers.createBundle("chid", chid)
                val option = PinBottomSheetFragment()
                option.arguments = bundle
                option.show(parentFragmentManager, null)
            }
            else{
                PinRepoUtil.unPinChat(cliqUser!!,chid!!,PinChangeListener(this@ChatHistoryFragmentKt));
            }
        }

        /**
         * The flag arrives as a string and only "true" counts as a one-to-one chat.
         */
        fun onAddShortcut(chid: String?,chatTitle:String?,photoId:String?,isOneToOneChat:String) {
            val type = ChatServiceUtil.getType(cliqUser,chid)
            com.zoho.chat.utils.CommonUtil.addShortcut(cliqUser!!,chid, type,chatTitle,photoId,isOneToOneChat == "true", activity!!)
        }

        /**
         * String-flag overload: only "true" marks the call as coming from the actions sheet.
         */
        fun onClearDraft(chid: String, boolValue: String) {
            onClearDraft(chid,boolValue == "true")
        }

        /**
         * Clears the draft in the local history table, asks the server to delete it through
         * DeleteDraftTask, and broadcasts popup with index "0" so the list refreshes. The
         * analytics event is logged only when isFromActions is true.
         */
        fun onClearDraft(chid: String?, isFromActions: Boolean) {
            if (isFromActions) ActionsUtils.sourceAction(
                cliqUser,
                ActionsUtils.getCurrentStateName(currentState), "Long tap", "Clear draft"
            )
            try {
                val values = ContentValues()
                values.put("DRAFT", "")
                values.putNull("DRAFTTIME")
                CursorUtility.INSTANCE.update(
                    cliqUser,
                    activity!!.contentResolver, ZohoChatContract.History.CONTENT_URI, values,
                    "CHATID=?",
                    arrayOf(chid)
                )
                CliqExecutor.execute(DeleteDraftTask(cliqUser!!, chid!!), ClearDraftCallback(this@ChatHistoryFragmentKt,
                    chid))

                val mIntent = Intent("popup")
                val mBundle = Bundle()
                mBundle.putString("message", "popup")
                mBundle.putString("index", "0")
                mIntent.putExtras(mBundle)
                LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(mIntent)


            } catch (e: java.lang.Exception) {
                getStackTraceString(e)
            }
        }

        /**
         * Same flow as onVideo, with false for an audio call.
         */
        fun onAudio(chid: String?) {
            ActionsUtils.sourceAction(
                cliqUser,
                ActionsUtils.getCurrentStateName(currentState), "Long tap", "Audio call"
            )
            val participants = ChatServiceUtil.getParticipants(cliqUser, chid)
            if (participants != null) {
                try {
                    if (participants.trim { it <= ' ' }.isNotEmpty()) {
                        val hs = HttpDataWraper.getObject(participants) as Hashtable<String, String>
                        var memname: String
                        var membername: String?
                        val keys: Enumeration<String> = hs.keys()
                        if (keys.hasMoreElements()) {
                            memname = keys.nextElement()
                            membername = hs[memname]
                            val currentUser = CallController.getOngoingGroupCallUser(cliqUser)
                            if (currentUser != null) {
                                if(currentUser.zuid == CallController.getInstance(currentUser).getHostId()){
                                    ViewUtil.showToastMessage(activity,activity!!.getString(R.string.chat_groupcall_toast_hosting));
                                    return
                                }
                                val builder = AlertDialog.Builder(
                                    activity,
                                    ColorConstants.getTheme(cliqUser)
                                )
                                builder.setTitle(getString(R.string.chat_groupcall_startcall))
                                builder.setMessage(getString(R.string.chat_groupcall_leavegroupcalltocreatecall))
                                    .setPositiveButton(
                                        resources.getString(R.string.chat_groupcall_makecall)
                                    ) { _, _ ->
                                        CallController.getInstance(currentUser).endGroupCall(null)
                                        CallHandler.makeCall(cliqUser, activity!!, memname, membername, false, "Chats List")
                                    }
                                    .setNegativeButton(
                                        getString(R.string.vcancel)
                                    ) { dialog, _ -> dialog.dismiss() }
                                    .create()
                                val d = builder.create()
                                d.show()
                                d.getButton(DialogInterface.BUTTON_NEGATIVE)
                                    .setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                                d.getButton(DialogInterface.BUTTON_POSITIVE)
                                    .setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                                ThemeUtil.setFont(cliqUser, d)
                                return
                            }

                            CallHandler.makeCall(
                                cliqUser,
                                activity!!,
                                memname,
                                membername,
                                false,
                                "Chats List"
                            )
                        }
                    }
                } catch (ignored: Exception) {
                    getStackTraceString(ignored)
                }
            }
        }

        /**
         * Resends every message of the chat through ChatServiceUtil.
         */
        fun onResend(chid: String?) {
            ChatServiceUtil.resendAllMessages(cliqUser, chid)
        }

        /**
         * Converts the stored draft into mention spans, then into send text, broadcasts it as
         * "sendreply" with sendType 2, and then clears the draft. The false flag keeps the clear
         * from logging a second event. The message is built before the draft is cleared, so its
         * text is already taken.
         */
        fun onSendDraft(chid: String?) {
            try {
                ActionsUtils.sourceAction(cliqUser,
                                    ActionsUtils.getCurrentStateName(currentState), "Long tap", "Send drafted message");
                val ch = ChatServiceUtil.getChatObj(cliqUser, chid)
                val builder = SpannableStringBuilder(
                    MentionsParser.getMentionSpannable(
                        cliqUser, SpannableStringBuilder(ch.draft), ch.type
                    )
                )
                val message = com.zoho.cliq.chatclient.parser.MentionsParser.processStringtoSend(cliqUser, builder)
                val reply = Intent()
                reply.action = "sendreply"
                reply.putExtra("chid", chid)
                reply.putExtra("currentuser", cliqUser!!.zuid)
                reply.putExtra("msg", message)
                reply.putExtra("sendType", 2)
                LocalBroadcastManager.getInstance(activity!!)
                    .sendBroadcast(reply)
                onClearDraft(chid, false)
            } catch (e: java.lang.Exception) {
                getStackTraceString(e)
            }
        }
    }

    companion object {
        @JvmStatic
        fun onReadAllConfirm(kt: ChatHistoryFragmentKt, di: DialogInterface?, vl: Int) {
            kt.moveListtoTop()
            kt.markAllAsRead()
        }

        @JvmStatic
        fun dismissDialog(di: DialogInterface?, vl: Int) {
            di!!.dismiss()
        }


        @JvmStatic
        fun updateEmptyState(kt: ChatHistoryFragmentKt) {
            try {
                // While an Arattai contact sync is still running the loader stays visible
                if (!((kt.activity is MyBaseActivity) && !(kt.activity as MyBaseActivity).iscontactsynced && ChatServiceUtil.isArattai())) {
                    kt.loadingProgressBar?.visibility = View.GONE
                }

                if ((kt.chadapter == null || kt.chadapter!!.itemCount <= 0) &&
                    ((kt.activity as? MyBaseActivity)?.iscontactsynced != false || !ChatServiceUtil.isArattai())) {
                    kt.emptyState?.visibility = View.VISIBLE
                    if (kt.searchmsg != null && kt.searchmsg!!.trim { it <= ' ' }.isNotEmpty()) {
                        kt.emptystate_chattext?.text =
                            kt.getString(R.string.chat_listview_emptystring)
                    } else if (ChatServiceUtil.isCharmUser() && !UserPermissionUtils.isCharmUserHasOrgId(kt.cliqUser!!)) {
                        kt.emptystate_chattext?.text = kt.getString(R.string.chat_emptystate_chat_title_withoutorgid)
                    } else {
                        kt.emptystate_chattext?.text =
                            kt.getString(R.string.chat_emptystate_chat_title)
                    }
                } else {
                    kt.emptyState?.visibility = View.GONE
                    kt.histlv?.visibility = View.VISIBLE
                }
                // Rows present always hide the spinner, even during the contact sync wait.
                if (kt.chadapter != null && kt.chadapter!!.itemCount >0) {
                    kt.loadingProgressBar?.visibility = View.GONE
                }
            }
            catch (e:java.lang.Exception){
                AppticsClient.setNonFatalException(e)
            }
        }

        @JvmStatic
        fun onReadAllClick(kt: ChatHistoryFragmentKt, view: View?) {
            val builder = AlertDialog.Builder(
                kt.activity,
                ColorConstants.getTheme(kt.cliqUser)
            )
            val d = builder.setTitle(R.string.chat_home_readall).setMessage(R.string.chat_dialog_message_mark_as_read)
                .setPositiveButton(R.string.ok, DialogClickListener(kt, 2))
                .setNegativeButton(R.string.cancel, ChoiceDialogClickListener(2))
                .create()
            d.show()
            var button = d.getButton(DialogInterface.BUTTON_NEGATIVE)
            button = AdapterUiHelper.getTintedDialogButton(kt.cliqUser!!, button, d, -1)
            AdapterUiHelper.setButtonAppColor(kt.cliqUser!!, button)
            ThemeUtil.setFont(kt.cliqUser, d)
        }

        @JvmStatic
        fun animateViewIn(kt: ChatHistoryFragmentKt, pos: Int, view: View?, duration: Int) {
            try { if (kt.currentState == pos) { view!!.visibility = View.VISIBLE
                view.animate().alpha(1.0f).setDuration(duration.toLong()).setInterpolator(
                    AccelerateInterpolator()).start() } } catch (e: Exception) { getStackTraceString(e) } }


    }


}
