/*
 * Lets the user pick destinations (people, chats, channels, bots and, in folder mode, pinned
 * chats) from one searchable list, then either forwards messages to every pick, returns a single
 * picked chat to the caller, or adds the picked chats to a pin folder. The "type" extra fixes the
 * mode for the screen's lifetime. Each query flows from the SearchView listener through callSearch
 * and querydata into a cancellable IO coroutine, executeAsynTask, which reads local cursors and
 * hands them to the adapter. When few rows match locally, it queues delayed server fetches on
 * Handlers and records them in loadlist; "search" broadcasts clear those entries and trigger one
 * more local pass once none remain. Picks live in selectionObjectHashMap, which the adapter
 * shares, and each pick shows as a chip in the bottom bar.
 */
package com.zoho.chat.chatview.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.amulyakhare.textdrawable.TextDrawable
import com.google.gson.Gson
import com.zoho.chat.R
import com.zoho.chat.adapter.ForwardAdapter
import com.zoho.chat.adapter.search.SearchItemClickListener
import com.zoho.chat.chatview.pin.ui.PinViewModel
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ktx.circleReveal
import com.zoho.chat.ui.BaseThemeActivity
import com.zoho.chat.ui.CustomLinearLayoutManager
import com.zoho.chat.ui.RoundedRelativeLayout
import com.zoho.chat.utils.DecorViewUtil
import com.zoho.chat.utils.MemberLayoutUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.ChatHistoryUtil
import com.zoho.cliq.chatclient.chats.Search
import com.zoho.cliq.chatclient.chats.SearchType
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isBotsEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isChannelEnabled
import com.zoho.cliq.chatclient.constants.GlobalSearchConstants
import com.zoho.cliq.chatclient.models.ForwardResponse
import com.zoho.cliq.chatclient.models.SuccessObjectMessage
import com.zoho.cliq.chatclient.models.search.GlobalSearchBotObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchChannelObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchChatObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchUserObject
import com.zoho.cliq.chatclient.remote.Callback
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.response.CliqErrorResponse
import com.zoho.cliq.chatclient.remote.response.CommonResponse
import com.zoho.cliq.chatclient.remote.response.CreateChatResponse
import com.zoho.cliq.chatclient.remote.tasks.CreateChatTask
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.APIErrorResponse
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.DataDecompressionUtil
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.cliq.chatclient.utils.MultiSelectionObject
import com.zoho.cliq.chatclient.utils.PinDataHelper
import com.zoho.cliq.chatclient.utils.UserPermissionUtils
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.remote.ForwardUtil
import com.zoho.cliq.chatclient.utils.remote.ForwardUtilListener
import com.zoho.cliq.chatclient.utils.remote.GetORGUsersInfoUtil
import com.zoho.cliq.chatclient.utils.search.SearchCursorObject
import com.zoho.wms.common.HttpDataWraper
import java.util.ArrayList
import java.util.HashMap
import java.util.Hashtable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

class ForwardActivity : BaseThemeActivity() {
    /**
     * Screen mode from the "type" extra: 1 multi-selects forward targets, 2 is a single pick
     * titled for sharing a contact, 3 adds chats to a pin folder. A missing extra gives 0, which
     * sets no title and behaves as a single pick.
     */
    var viewtype: Int = 0

    /**
     * Chats already in the target pin folder plus chats picked here. Row taps and chip removals
     * keep it in step, and at 100 no further chat can be picked. It stays 0 until the folder count
     * LiveData delivers.
     */
    private var chatCountInFolder: Int = 0
    lateinit var toolbar: Toolbar
    private var actionBar: ActionBar? = null
    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so posted runnables run on the main thread. The create-chat callbacks use it to get back
     * onto the UI.
     */
    private val mhander: Handler = Handler()

    lateinit var forward_recyclerview: RecyclerView
    lateinit var forwardActionLayout: RoundedRelativeLayout
    lateinit var selectedviewsholder: LinearLayout                  //Sends to Selected ViewHolder Layout
    lateinit var forwardProgressBar: ProgressBar
    lateinit var forwardButton: ImageButton
    lateinit var forward_adapter: ForwardAdapter
    /**
     * Passed to the adapter in initializeList. Every row's click and long-click ends up here, and
     * the row's tag must hold its adapter position.
     */
    var myOnClickListener: MyOnClickListener = MyOnClickListener()
    /**
     * Chat the messages come from ("chid" extra). A multi-select forward dereferences it with !!,
     * so mode 1 needs it set.
     */
    var chid: String? = null
    /**
     * Serialized message list from the "list" extra. performForwardClick decodes it with
     * HttpDataWraper into strings and joins the non-blank ones into msguids.
     */
    var list: String? = null
    /**
     * Comma-joined chat ids picked for forwarding. Rebuilt from null on every send, and read again
     * on success to count targets.
     */
    var fwdchidlists: String? = null
    /**
     * Comma-joined user ids picked for forwarding, built and counted the same way as fwdchidlists.
     */
    var userids: String? = null
    var msguids: String? = null
    /**
     * Read only when the "retain_trace" key is present, and passed unchanged to ForwardUtil.
     */
    var retain_trace = false
    lateinit var cliqUser: CliqUser
    /**
     * Used as a set of server searches still running. A Handler adds its Loader just before it
     * starts a fetch. The receiver or onPostExecute removes it. Empty means nothing is pending,
     * which gates both the empty-state view and the follow-up search pass.
     */
    private val loadlist = Hashtable<Loader, Loader>()
    var item_search: MenuItem? = null
    lateinit var bottomparentview: CardView
    lateinit var emptyStateSearch: LinearLayout
    /**
     * Current picks, keyed by user or chat id. Value type 1 is a user, 2 a chat or bot, 3 a
     * channel. performForwardClick sends type-1 keys as user ids and all others as chat ids. The
     * adapter receives this same map through setIsadd.
     */
    var selectionObjectHashMap: HashMap<String, MultiSelectionObject> = HashMap<String, MultiSelectionObject>()
    /**
     * True while a send or folder update is in flight. Row clicks, long-clicks, chip taps and
     * repeated send taps all return early while it is set. resetSendState clears it, and so does
     * addorRemoveMember once the selection empties.
     */
    private var issendclicked: Boolean = false
    /**
     * Shared Search object. querydata stores the latest query in it, and results for any other
     * text are discarded or not treated as complete.
     */
    val srchobj : Search? = Search.getInstance()


    /**
     * Registered for local "search" broadcasts in onCreate and unregistered in onDestroy. The
     * "message" extra names the server search that finished, and its Loader is dropped from
     * loadlist. Once the broadcast's "msg" equals the current query and nothing else is pending,
     * one local re-run is queued. Example: with Contact and Chat pending, a "contactsrch"
     * broadcast leaves Chat in the set and queues nothing; the later "chatsrch" empties it and
     * queues the re-run.
     */
    private val searchreceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val extra = intent.extras

            try {
                // Server results arriving while the search toolbar is hidden are dropped, so their
                // loader entries are not removed here.
                if (searchtollbar?.visibility != View.VISIBLE)
                    return
                // A missing extras bundle throws here, and the outer catch logs it.
                val searchsrchtext: String? = extra!!.getString("msg")
                var contactlist: String? = null
                if (extra!!.containsKey("message")) {
                    val msg: String? = extra!!.getString("message")
                    if (msg.equals("chatsrch", true)) {
                        loadlist.remove(Loader.Chat)
                    } else if (msg.equals("channelsrch", true)) {
                        loadlist.remove(Loader.Channel)
                    } else if (msg.equals("contactsrch", true)) {
                        try {
                            // The contact id list is kept only when it belongs to the query on
                            // screen; results for an older query are ignored.
                            if (searchsrchtext != null && searchsrchtext.equals(getSearchText(), true)) {
                                contactlist = extra!!.getString("zuidlist")
                            }
                        } catch (e: Exception) {
                            Log.getStackTraceString(e)
                        }


                        loadlist.remove(Loader.Contact)
                    }
                }
                // What 1 is the only code srchhandler's handleMessage is given. The bundle carries
                // the current escaped query and, for contact results, the zuid list.
                val message = srchhandler!!.obtainMessage()
                message.what = 1
                val bundle = Bundle()
                bundle.putString("search", getSearchText())
                if (contactlist != null) {
                    bundle.putString("zuidlist", contactlist)
                }
                message.data = bundle
                // Any re-run already queued is dropped first, so at most one is ever waiting. This
                // happens even when the condition below then sends nothing.
                srchhandler!!.removeMessages(1)
                if (searchsrchtext != null && searchsrchtext.equals(getSearchText(), true) && loadlist.isEmpty()) {
                    srchhandler!!.sendMessage(message)
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
    }
    /**
     * Order matters. setSearchToolBar must run before anything reads getSearchText or item_search.
     * initHandlers must run before initializeList, whose first search may post to the handlers.
     * The receiver is registered last, once srchhandler exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_forward)

        // The current user is needed before any theming or query below, since almost every helper
        // takes it.
        cliqUser = CommonUtil.getCurrentUser()
        toolbar = findViewById(R.id.tool_bar)
        emptyStateSearch = findViewById(R.id.emptystate_search)
        setSupportActionBar(toolbar)

        ViewUtil.setTypeFace(cliqUser, toolbar)
        // Inflates the search menu and wires the SearchView. search_menu and item_search are null
        // until this runs.
        setSearchToolBar()
        actionBar = supportActionBar
        actionBar?.setDisplayShowHomeEnabled(true)
        actionBar?.setHomeButtonEnabled(true)
        actionBar?.setDisplayHomeAsUpEnabled(true)

        forward_recyclerview = findViewById(R.id.forward_recyclerview)
        // Turning off item animation stops selected rows from flashing when notifyItemChanged
        // toggles their check state.
        forward_recyclerview.setItemAnimator(null)
        forwardActionLayout = findViewById(R.id.forwardactionlayout)
        // Tints the bottom action layout with the app colour. SRC_ATOP keeps the drawable's shape
        // and alpha.
        forwardActionLayout.background.setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_ATOP)

        bottomparentview = findViewById(R.id.multiselectbtm)
        bottomparentview.setVisibility(View.GONE)
        selectedviewsholder = findViewById(R.id.shapeLayout)
        forwardProgressBar = findViewById(R.id.forwardProgressBar)
        // -0x1 is the ARGB int with every bit set, opaque white, so MULTIPLY leaves the spinner's
        // colours as they are.
        forwardProgressBar.getIndeterminateDrawable().setColorFilter(-0x1, PorterDuff.Mode.MULTIPLY)
        forwardButton = findViewById(R.id.forwardactionbutton)
        // SRC_IN with a fully transparent colour makes the button's background drawable draw
        // nothing; only its icon shows.
        forwardButton.getBackground().setColorFilter(0x00, PorterDuff.Mode.SRC_IN)
        ChatServiceUtil.removeOldTask(this)

        val extras = intent.extras as Bundle?
        if (extras != null) {
            viewtype = extras.getInt("type", 0)
            chid = extras.getString("chid")
            list = extras.getString("list")
            // retain_trace keeps its false default unless the caller set the key.
            if (extras.containsKey("retain_trace")) retain_trace = extras.getBoolean("retain_trace", false)
            // Folder mode only. An empty category id means a new folder is created on send. A
            // non-empty one means chats are added to an existing folder whose current count is
            // loaded first. pinViewModel is initialised only here, so any path that reaches it
            // must be in mode 3.
            if (viewtype == 3) {
                pinCategoryID = extras.getString("pin_category_id", "")
                pinViewModel = ViewModelProvider(this).get(PinViewModel::class.java)
                if (pinCategoryID.isNotEmpty()) {
                    observeChatCountInFolder(pinCategoryID)
                }
                forwardButton.setImageResource(R.drawable.ic_arrow_forward)
            }
        }
        // Mode 0 and unknown values leave the action bar title as it was.
        if (viewtype == 1) {
            actionBar?.setTitle(R.string.chat_forward_title)
        } else if (viewtype == 2) {
            actionBar?.setTitle(R.string.chat_actions_sharecontact_share)
        } else if (viewtype == 3) {
            actionBar?.setTitle(R.string.add_chats)
        }

        // Wires the send button and creates the four search Handlers before the first search can
        // use them.
        initHandlers()
        // Builds the adapter and starts the first search with the current, normally empty, query.
        initializeList()
        refreshTheme(false)
        // Registered after initHandlers, because the receiver dereferences srchhandler with !!.
        LocalBroadcastManager.getInstance(this).registerReceiver(searchreceiver, IntentFilter("search"))
    }

    /**
     * Observing with the activity as owner ends the observer when the activity is destroyed. The
     * fetch call that follows fills chatCountInFolder with the folder's existing chat count.
     * categoryID must be non-null; the caller only passes a non-empty id.
     */
    private fun observeChatCountInFolder(categoryID: String?) {
        pinViewModel.chatIDCountLiveData.observe(this) { integer ->
            chatCountInFolder = integer
        }
        pinViewModel.getChatIDCountInFolder(categoryID!!)
    }

    private fun initHandlers() {
        forwardButton.setOnClickListener(ForwardActionClickListener(this, 0))
        // Creates srchhandler, contactHandler, chatHandler and channelHandler, all on the main
        // looper.
        srchhandlerInit()
    }

    /** The send (or add-to-folder) button. */
    private fun performForwardClick() {
        // run is inline, so the returns inside it leave performForwardClick itself.
        run {
            if (issendclicked) return
            // Folder mode sets the busy state and collects the picked ids. The result arrives
            // through PinViewModel LiveData rather than a callback, and handleCreateFolder and
            // handleAddPins then finish or reset.
            if (viewtype == 3) {
                issendclicked = true
                forwardProgressBar.setVisibility(View.VISIBLE)
                forwardButton.setVisibility(View.INVISIBLE)

                // Each value's id is read with !!. Picks are only stored with non-null ids,
                // because the click handler builds them from chatid!!.
                var selectedChatIDs = ArrayList<String>()

                for ((key, value) in selectionObjectHashMap) {
                    selectedChatIDs.add(value.id!!)
                }
                // No category id: a new folder is created from the picks, and handleCreateFolder
                // receives the new id or null.
                if (pinCategoryID.isEmpty()) {
                    pinViewModel.createFolderLiveData.observe(this) {
                        handleCreateFolder(it)
                    }
                    pinViewModel.createPinFolder(selectedChatIDs.toList())
                } else {
                    // Existing folder: the chats already in it are fetched first. handleChatIds
                    // merges them with the picks and calls addPinsToFolder, whose outcome goes to
                    // handleAddPins.
                    pinViewModel.chatIDLiveData.observe(this) {
                        handleChatIds(selectedChatIDs, it)
                    }
                    pinViewModel.getChatIDsInPin(pinCategoryID)

                    pinViewModel.addPinsToFolderLiveData.observe(this) {
                        handleAddPins(it)
                    }
                }
            } else {
                // With nothing picked, a tap in forward mode does nothing and leaves the button
                // enabled.
                if (selectionObjectHashMap.size > 0) {
                    issendclicked = true
                    forwardProgressBar.setVisibility(View.VISIBLE)
                    forwardButton.setVisibility(View.INVISIBLE)
                    // The three lists are rebuilt from null each time, so a retry after a failed
                    // forward does not append to the previous attempt's ids.
                    fwdchidlists = null
                    userids = null
                    msguids = null
                    val usersList = selectionObjectHashMap
                    // Keys are joined in HashMap iteration order. Example: picks u1 (type 1), c9
                    // (type 2) and c7 (type 3) give userids "u1" and fwdchidlists made of c9 and
                    // c7 in some order.
                    for ((key, value) in usersList) {
                        if (value.type == 1) {
                            if (value.id != null) {
                                if (userids == null) userids = key else userids = userids + "," + key
                            }
                        } else {
                            if (value.id != null) {
                                if (fwdchidlists == null) fwdchidlists = key else fwdchidlists = fwdchidlists + "," + key
                            }
                        }
                    }
                    // Unchecked cast: the decoded list must hold strings. Blank entries are
                    // skipped, so [m1, " ", m2] becomes "m1,m2".
                    val originalList = HttpDataWraper.getObject(list) as ArrayList<String>
                    for (s in originalList) {
                        if (msguids == null) {
                            if (s != null && s.trim { it <= ' ' }.isNotEmpty()) msguids = s
                        } else {
                            if (s != null && s.trim { it <= ' ' }.isNotEmpty()) msguids = msguids + "," + s
                        }
                    }
                    //Forward to Chatid
                    val forwardUtil = ForwardUtil(cliqUser, chid!!, fwdchidlists, userids, msguids, retain_trace)
                    // The listener can be invoked off the main thread, so success work goes
                    // through runOnUiThread and failure through onForwardFailed.
                    forwardUtil.setForwardUtilListener(object : ForwardUtilListener{
                        // The forward count is the number of comma-separated ids sent. Two chat
                        // ids and one user id give 3, and that count feeds the title text. finish
                        // still runs when parsing throws, and the caller then receives the
                        // activity's default cancelled result.
                        override fun onForwardSuccess(response: String) {
                            runOnUiThread {
                                try {
                                    val reposneObj = Gson().fromJson(response, ForwardResponse::class.java)
                                    var count = 0
                                    if (fwdchidlists != null) count = fwdchidlists!!.split(",").toTypedArray().size
                                    if (userids != null) count += userids!!.split(",").toTypedArray().size
                                    reposneObj.forwardCount = count
                                    val intent = Intent()
                                    intent.putExtra("chid", chid)
                                    intent.putExtra("title", ViewUtil.getForwardedMsg(cliqUser, reposneObj, this@ForwardActivity))
                                    val som = SuccessObjectMessage()
                                    som.data = reposneObj
                                    setResult(Activity.RESULT_OK, intent.putExtras(DataDecompressionUtil.putObject(som)))
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                                finish()
                            }
                        }
                        // Delegates to the activity method, which posts the failure handling to
                        // the UI thread.
                        override fun onForwardFailed(string: String?) {
                            this@ForwardActivity.onForwardFailed(string)
                        }
                    })
                    forwardUtil.start()
                    // Records a "Send" action through ActionsUtils under the source for this
                    // screen mode. Folder mode does not record it.
                    ActionsUtils.sourceMainAction(cliqUser, ActionsUtils.getSourceForViewType(viewtype), "Send")
                }             }



        }
    }

    /** Handlers that run the debounced searches. */
    private fun srchhandlerInit() {
        // The follow-up pass queued by the receiver. It calls executeSearchTask with isStart
        // false, so only one parameter is passed. That pass cannot schedule another server fetch
        // and does run the empty-state check, which stops search rounds from chaining.
        srchhandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                //execute the task
                val srchstring = msg.data.getString("search")
                var zuidsList: String? = null
                if (msg.data.containsKey("zuidlist")) zuidsList = msg.data.getString("zuidlist")
                try {
                    executeSearchTask(srchstring, zuidsList,false)
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            }
        }

        // Handles the delayed what-1 messages from executeAsynTask. The sender removes older ones
        // first, so only a query left unchanged for a second reaches the server. A null parsed
        // string skips the fetch. Otherwise Contact is recorded as pending until a "contactsrch"
        // broadcast clears it.
        contactHandler = object : Handler() {

            override fun handleMessage(msg: Message) {
                val searchtext = msg.data.getString("msg")
                var finalsearchtext = Search.getInstance()!!.parseSearchString(searchtext)
                if (finalsearchtext != null) {
                    // Hashtable.put overwrites an existing key, so the entry is present exactly
                    // once either way.
                    if(!loadlist.containsKey(Loader.Contact)) {
                        loadlist.put(Loader.Contact, Loader.Contact)
                    }
                    val getORGUsersInfoUtil = GetORGUsersInfoUtil()
                    getORGUsersInfoUtil.execute(cliqUser, null, finalsearchtext, null, true)
                }
            }
        }

        // Same debounce and pending bookkeeping as contactHandler, for the server chat-history
        // search. The receiver clears Chat on "chatsrch".
        chatHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                val searchtext = msg.data.getString("msg")
                val finalsearchtext = Search.getInstance()!!.parseSearchString(searchtext)
                if (finalsearchtext != null) {
                    if(!loadlist.containsKey(Loader.Chat)) {
                        loadlist.put(Loader.Chat, Loader.Chat)
                    }
                    ChatHistoryUtil.searchChatByText(cliqUser, finalsearchtext, null, null)
                }
            }

        }

        // Same pattern for channels. The receiver clears Channel on "channelsrch".
        channelHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                val searchtext = msg.data.getString("msg")
                val finalsearchtext = Search.getInstance()!!.parseSearchString(searchtext)
                if (finalsearchtext != null) {
                    if(!loadlist.containsKey(Loader.Channel)) {
                        loadlist.put(Loader.Channel, Loader.Channel)
                    }
                    ChannelServiceUtil.fetchChannels(cliqUser, finalsearchtext, null, null)
                }
            }
        }
    }

    /**
     * Only the newest search coroutine is kept. executeSearchTask cancels the previous one before
     * launching.
     */
    private var searchJob: Job? = null

    /**
     * isStart true comes from typing through querydata and passes the query twice, which enables
     * server fallbacks and skips the empty-state check. false comes from srchhandler after server
     * results. The job runs in lifecycleScope, so it is cancelled when the activity is destroyed.
     * Cancellation is cooperative, through the isActive checks in executeAsynTask.
     */
    private fun executeSearchTask(query: String?, executionlist: String?, isStart: Boolean) {
        searchJob?.cancel()
        searchJob = lifecycleScope.launch(Dispatchers.IO) {
            try {
                // A second parameter allows falling back to a server search
                if (isStart) {
                    executeAsynTask(executionlist, arrayOf(query, query))
                } else {
                    executeAsynTask(executionlist, arrayOf(query))
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
    }

    /**
     * Used only for the log line. A null cursor counts as "0" rather than failing.
     */
    private fun getCursorCount(cursor: Cursor?): String {
        if (cursor == null) {
            return "0"
        }
        return cursor.count.toString()
    }

    /**
     * Each cursor is closed separately, so one failed close does not leave the rest open. Null
     * entries are skipped.
     */
    private fun closeCursors(vararg cursors: Cursor?) {
        for (cursor in cursors) {
            try {
                cursor?.close()
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
    }

    /** result is the new folder's id, or null when the folder could not be made. */
    private fun handleCreateFolder(result: String?) {
        // A non-null id means the folder exists. The caller receives the picked ids and a title
        // built from their count.
        if (result != null) {
            var intent: Intent = Intent()
            intent.putExtra("chatList", ArrayList<String>(selectionObjectHashMap.keys))
            intent.putExtra("title", ViewUtil.getAddChatPinText(this, selectionObjectHashMap.size))
            setResult(Activity.RESULT_OK, intent.putExtras(intent))
            finish()
        } else {
            // Creation failed. The send button comes back, and the picks stay so the user can
            // retry.
            resetSendState()
        }
    }

    /** Lets the user send again after a pin action did not complete. */
    private fun resetSendState() {
        // Must run on the UI thread, since it changes view visibility. handleForwardFailed and the
        // pin handlers call it from there.
        issendclicked = false
        forwardProgressBar.visibility = View.GONE
        forwardButton.visibility = View.VISIBLE
    }

    /** result holds the chat ids already in the folder; the selection is added to them. */
    private fun handleChatIds(selectedChatIDs: List<String>, result: List<String>) {
        // The picks come first, then the folder's existing ids. Picks [a, b] with folder [c] send
        // [a, b, c] to addPinsToFolder for pinCategoryID.
        var updatedChatList: ArrayList<String> = ArrayList<String>()
        selectedChatIDs?.forEach { chatID ->
            updatedChatList.add(chatID);
        }
        result.forEach { chatID ->
            updatedChatList.add(chatID);
        }
        pinViewModel.addPinsToFolder(pinCategoryID, updatedChatList)
    }

    /**
     * true means the chats were added. The result also carries chatCountInFolder, which already
     * includes the picks, and the category id, so the caller can update that folder.
     */
    private fun handleAddPins(result: Boolean) {
        if (result) {
            val intent = Intent()
            intent.putExtra("chatList", ArrayList<String>(selectionObjectHashMap.keys))
            intent.putExtra(GlobalSearchConstants.TOTAL_CHATCOUNT, chatCountInFolder)
            intent.putExtra("pin_category_id", pinCategoryID)
            intent.putExtra("title", ViewUtil.getAddChatPinText(this, selectionObjectHashMap.size))
            setResult(Activity.RESULT_OK, intent.putExtras(intent))
            finish()
        } else {
            resetSendState()
        }
    }

    /**
     * Also called when the search action view collapses, so it rebuilds a fresh adapter around the
     * same selection map. That keeps existing picks checked.
     */
    private fun initializeList() {
        hideorShowClear(false)
        emptyStateSearch.visibility = View.GONE
        forward_recyclerview.visibility = View.VISIBLE

        //Default Search list
        val temp = ArrayList<GlobalSearchConstants>()
        // Section order must match the cursor order built in executeAsynTask: PIN (folder mode
        // only), USER, CHANNEL, CHAT, BOT.
        if (viewtype == 3) {
            temp.add(GlobalSearchConstants(SearchType.PIN.ordinal))
        }
        temp.add(GlobalSearchConstants(SearchType.USER.ordinal))
        temp.add(GlobalSearchConstants(SearchType.CHANNEL.ordinal))
        temp.add(GlobalSearchConstants(SearchType.CHAT.ordinal))
        temp.add(GlobalSearchConstants(SearchType.BOT.ordinal))

        forward_recyclerview.layoutManager  = CustomLinearLayoutManager(this)
        forward_adapter = ForwardAdapter(cliqUser, this, temp, myOnClickListener, false)
        // Modes 1 and 3 show selection state from the shared map. Other modes use single taps that
        // finish the screen.
        forward_adapter.setIsadd(viewtype == 1 || viewtype == 3, selectionObjectHashMap)
        forward_recyclerview.adapter = forward_adapter
        // Runs the first search with whatever the search box holds, normally an empty query
        // showing the default lists.
        callSearch()
    }

    /**
     * Called after the selection map has already changed. The bottom bar's visibility is decided
     * from the map size before the chip is added or removed. Example: the first pick makes the
     * size 1, and a GONE bar becomes VISIBLE. Removing the last pick makes it 0 and hides the bar,
     * which also clears issendclicked. Failures, including the cast of the chip's first child, are
     * logged and swallowed.
     */
    fun addorRemoveMember(id: String?, title: String?, isremove: Boolean, bmp: Bitmap?, pos: Int) {
        try {
            if (bottomparentview!!.visibility == View.VISIBLE && selectionObjectHashMap != null && selectionObjectHashMap!!.size == 0) {
                bottomparentview!!.visibility = View.GONE
                issendclicked = false
            } else if (bottomparentview!!.visibility == View.GONE && selectionObjectHashMap != null && selectionObjectHashMap!!.size > 0) {
                bottomparentview!!.visibility = View.VISIBLE
            }
            // Chips are found by their id tag, so removal needs the same id that was used when the
            // chip was added.
            if (isremove) {
                val selectedMembers = selectedviewsholder.findViewWithTag<View?>(id)
                selectedviewsholder.removeView(selectedMembers)
            } else {
                if (viewtype == 3) {
                    // Set by the row click just before this call. It is false when the 100-chat
                    // limit refused the pick, so no chip is added then.
                    if (shouldAddChatsToList) {
                        val selectedMembers = MemberLayoutUtil.getLayout(cliqUser, this, id, title, true, bmp)
                        // The chip carries its id, title and list position as tags.
                        // handleSelectedMemberClick reads them back to undo the pick and refresh
                        // the row.
                        selectedMembers.setTag(id)
                        selectedMembers.setTag(R.id.tag_key, title)
                        selectedMembers.setTag(R.id.tag_pos, pos)
                        // The last argument is 0 for folder picks and 1 otherwise; the folder
                        // variant also carries the folder count.
                        selectedMembers.setOnClickListener(ForwardActivityClickListener(id, this, 0))
                        // The chip layout must have a RelativeLayout as child 0 inside a
                        // FrameLayout, or this cast throws and the catch skips adding the chip.
                        val leftmargin_params = (((selectedMembers.getChildAt(0)) as RelativeLayout).layoutParams as FrameLayout.LayoutParams)
                        leftmargin_params.leftMargin = ViewUtil.dpToPx(10)
                        selectedviewsholder.addView(selectedMembers)
                    }
                } else {
                    val selectedMembers = MemberLayoutUtil.getLayout(cliqUser, this, id, title, true, bmp)
                    selectedMembers.setTag(id)
                    selectedMembers.setTag(R.id.tag_key, title)
                    selectedMembers.setTag(R.id.tag_pos, pos)
                    selectedMembers.setOnClickListener(ForwardActivityClickListener(id, this, 1))
                    val leftmargin_params = (((selectedMembers.getChildAt(0)) as RelativeLayout).layoutParams as FrameLayout.LayoutParams)
                    leftmargin_params.leftMargin = ViewUtil.dpToPx(10)
                    selectedviewsholder.addView(selectedMembers)
                }

            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    // mode 0 also keeps the pin folder's chat count in step
    private fun handleSelectedMemberClick(userid: String?, v: View, mode: Int) {
        // Chip taps are ignored while a send is running. The chip is removed first. In mode 0 a
        // count at 100 lifts the blur before dropping to 99. The matching row is refreshed from
        // its stored position, or the whole list when it is -1. The final addorRemoveMember call
        // mainly hides the bar once the selection is empty.
        if (userid != null) {
            if (issendclicked) return
            val selectedMembers = selectedviewsholder.findViewWithTag<View?>(userid)
            selectedviewsholder.removeView(selectedMembers)
            if (mode == 0) {
                if (chatCountInFolder == 100) {
                    forward_adapter.updateBlurEffect(false)
                }
                chatCountInFolder--
            }
            if(selectionObjectHashMap[userid] != null) {
                selectionObjectHashMap.remove(userid)
                val pos = v.getTag(R.id.tag_pos) as Int
                if (pos != -1) {
                    forward_adapter.notifyItemChanged(pos)
                } else {
                    forward_adapter.notifyDataSetChanged()
                }
            }
            val username = v.getTag(R.id.tag_key).toString()
            val pos = v.getTag(R.id.tag_pos) as Int
            addorRemoveMember(userid, username, true, null, pos)
        }
    }

    private var contactHandler: Handler? = null

    private var chatHandler: Handler? = null
    private var channelHandler: Handler? = null
    /**
     * Reads the escaped query from the SearchView, so a text change, submit or clear all search
     * again with the current text.
     */
    fun callSearch() {
        val searchtext = getSearchText()
        querydata(searchtext)
    }

    private var srchhandler: Handler? = null

    /**
     * Opens the search toolbar with a reveal and forces the soft keyboard up. Any failure, such as
     * a missing action view, is only logged.
     */
    fun expandSearch() {
        try {
            ActionsUtils.sourceMainAction(cliqUser, ActionsUtils.getSourceForViewType(viewtype), "Search")
            item_search?.expandActionView()
            val search =
                item_search?.actionView as SearchView
            // Full device width stops the SearchView from clipping long queries in the toolbar.
            search.maxWidth = DeviceConfig.getDeviceWidth()
            ViewUtil.setCursorColor(cliqUser, search)
            val searchplate = search.findViewById<View>(R.id.search_src_text) as EditText
            searchplate.setTextColor(ViewUtil.getAttributeColor(this, R.attr.chat_titletextview))
            val search_plate = search.findViewById<View>(R.id.search_plate)
            search_plate.setBackgroundColor(ViewUtil.getAttributeColor(this, R.attr.chat_drawable_toolbar_fill))
            searchtollbar?.let { it.circleReveal(1, false, true) }
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * The empty state shows only when both adapter counts are 0 and no server search is pending.
     * While fetches are pending the list stays visible and the spinner keeps running.
     */
    fun checkEmptyState() {
        if (forward_adapter.getItemCount() == 0 && forward_adapter.getSearchitemCount() == 0 && loadlist.isEmpty()) {
            emptyStateSearch.setVisibility(View.VISIBLE)
            forward_recyclerview.setVisibility(View.GONE)
            toggleSearchLoader(false)
        } else {
            if (loadlist.isEmpty()) toggleSearchLoader(false)
            forward_recyclerview.setVisibility(View.VISIBLE)
            emptyStateSearch.setVisibility(View.GONE)
        }
    }

    /**
     * msg is the query that pass ran with. Only a follow-up pass (isCheckEmpty) for the current
     * query marks every server search as done. contains is used, so a pass for "anna" counts for a
     * current text of "ann". A pass started by typing changes nothing here.
     */
    fun onPostExecute(msg: String?, isCheckEmpty: Boolean) {
        if (srchobj?.searchText != null && msg != null && msg.contains(srchobj.searchText!!) && isCheckEmpty) {
            loadlist.remove(Loader.Contact)
            loadlist.remove(Loader.Channel)
            loadlist.remove(Loader.Chat)
            loadlist.remove(Loader.Bot)
        }
        if (isCheckEmpty && loadlist.isEmpty()) {
            checkEmptyState()
        }
    }

    /**
     * The Search object is updated first, so the staleness check in executeAsynTask compares
     * against this text. Blank text drops all pending loaders, so the empty state is not held back
     * by fetches for an older query.
     */
    private fun querydata(searchtext: String?) {
        srchobj?.updateData(searchtext)
        forward_adapter.updatesrch(searchtext)
        if (TextUtils.isEmpty(searchtext) || (searchtext?.isBlank() == true)) {
            resetQuantifier()
        }
        executeSearchTask(searchtext, null, true)
    }

    private fun resetQuantifier() {
        loadlist.clear()
    }

    /**
     * Builds the secondary search toolbar from menu_search. The navigation arrow hides it with a
     * reveal. Toolbar's private mCollapseIcon field is swapped by reflection for a tinted back
     * arrow; if the field is missing, the exception is logged and the default icon stays.
     * initSearchView is called last because it reads search_menu.
     */
    fun setSearchToolBar() {
        searchtollbar = findViewById<View>(R.id.searchtoolbar) as Toolbar
        searchtollbar!!.inflateMenu(R.menu.menu_search)
        search_menu = searchtollbar!!.getMenu()
        searchtollbar!!.setNavigationOnClickListener {
            searchtollbar!!.circleReveal(1, true, false)
        }
        try {
            val field = Toolbar::class.java.getDeclaredField("mCollapseIcon")
            field.isAccessible = true
            val collapseIcon = AppCompatResources.getDrawable(this@ForwardActivity, R.drawable.ic_arrow_back)
            if (collapseIcon != null) {
                val drawable = collapseIcon
                drawable.colorFilter = PorterDuffColorFilter(
                    Color.parseColor(ColorConstants.getAppColor(cliqUser)),
                    PorterDuff.Mode.MULTIPLY)
                field[searchtollbar] = drawable

            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        // Expanding the item right away makes the SearchView the toolbar's whole content;
        // visibility of the toolbar itself is handled by the reveal calls.
        item_search = search_menu!!.findItem(R.id.action_filter_search)
        item_search?.expandActionView()
        var search: SearchView? = null
        if (item_search?.actionView != null) {
            search = item_search?.actionView as SearchView
            search.clearFocus()
            search.maxWidth = DeviceConfig.getDeviceWidth()
        }

        item_search?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                return true
            }

            // On collapse the list is rebuilt unless the empty state is showing. Clearing the
            // query fires the text-change listener, which runs callSearch with an empty query.
            override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                if (emptyStateSearch.visibility == View.GONE) initializeList()
                ViewUtil.hideSoftKeyboard(this@ForwardActivity)
                if (search?.query != null) search?.setQuery("", true)
                return true
            }
        })
        initSearchView()
    }

    /**
     * Single quotes are doubled for use inside SQL string literals, so o'neil becomes o''neil.
     * Before the menu exists, or without an action view, it returns "". This escaped text is what
     * the queries, the Search object and the staleness checks all compare.
     */
    fun getSearchText(): String {
        if (search_menu != null) {
            val anItem = search_menu!!.findItem(R.id.action_filter_search)
            if (anItem != null && anItem.actionView != null) {
                return (anItem.actionView as SearchView).query.toString().replace("'", "''")
            }
        }
        return ""
    }
    /**
     * Returns the raw text from the SearchView's edit field with no quote escaping, or null when
     * the menu or action view is missing or lookup throws.
     */
    fun getSearchViewText(): String? {
        try {
            if (search_menu != null) {
                val anItem = search_menu!!.findItem(R.id.action_filter_search)
                if (anItem != null) {
                    val searchview = anItem.actionView
                    if (searchview == null) return null
                    val search = (searchview as SearchView)
                    return (search.findViewById<View>(R.id.search_src_text) as EditText).text.toString()
                }
            }
        } catch (e: java.lang.Exception) {
            Log.getStackTraceString(e)
        }
        return null
    }

    /**
     * Both branches run through runOnUiThread, so callers on the search coroutine can use it. It
     * does nothing when the search item has no action view.
     */
    fun hideorShowClear(show: Boolean) {
        try {
            if (item_search?.actionView != null) {
                val search = (item_search?.actionView as SearchView)
                val loader = search.findViewById<View>(R.id.search_loader_btn) as ProgressBar
                val cross = search.findViewById<View>(R.id.search_close_btn) as ImageView
                if (show) {
                    runOnUiThread(ForwardProgressTask(loader, cross, 0))
                } else runOnUiThread(DispatchRunnable(cross, 3))
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }


    /**
     * The stock close button is replaced by the customsearchclosebtn layout. That layout must
     * supply search_close_btn and search_loader_btn, since both are looked up after it is added.
     * Every keystroke and submit runs callSearch, and each new search cancels the previous job.
     */
    fun initSearchView() {
        val search = search_menu!!.findItem(R.id.action_filter_search).actionView as SearchView
        search.isSubmitButtonEnabled = false
        val searchplate = search.findViewById<View>(R.id.search_plate) as LinearLayout
        val cross = search.findViewById<View>(R.id.search_close_btn) as ImageView
        searchplate.removeView(cross)
        // A null root means the inflated view gets no layout params until addView gives it the
        // search plate's defaults.
        val view = View.inflate(this, R.layout.customsearchclosebtn, null)
        searchplate.addView(view)
        val loader = search.findViewById<View>(R.id.search_loader_btn) as ProgressBar
        loader.indeterminateDrawable.setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)),
            PorterDuff.Mode.MULTIPLY)

        val iv = search.findViewById<View>(R.id.search_close_btn) as ImageView
        iv.setImageResource(R.drawable.vector_close)
        iv.backgroundTintList = ColorStateList.valueOf(Color.parseColor(
            ColorConstants.getAppColor(cliqUser)))
        loader.setOnClickListener(ForwardActionClickListener(this, 2))

        // The close button clears the query through clearSearchQuery-style dispatch, which re-runs
        // the search with an empty string.
        iv.setOnClickListener(ViewClickDispatcher(search, 4))
        search.maxWidth = DeviceConfig.getDeviceWidth()
        val searchplatetv = search.findViewById<View>(R.id.search_src_text) as EditText
        searchplatetv.hint = resources.getString(R.string.chat_search_widget_hint)
        searchplatetv.setTextColor(ViewUtil.getAttributeColor(this, R.attr.chat_titletextview))
        searchplatetv.setHintTextColor(ViewUtil.getAttributeColor(this, R.attr.toolbar_searchview_hint))
        ViewUtil.setCursorColor(searchplatetv,Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submit also clears focus, which closes the keyboard. Typing keeps focus.
            override fun onQueryTextSubmit(s: String): Boolean {
                callSearch()
                search.clearFocus()
                return true
            }

            override fun onQueryTextChange(s: String): Boolean {
                callSearch()
                return true
            }
        })
    }

    /**
     * Called from the IO search coroutine, so view changes are posted with runOnUiThread. A null
     * item_search throws on !! and is only logged.
     */
    fun toggleSearchLoader(show: Boolean) {
        try {
            val search = item_search!!.actionView as SearchView
            val loader = search.findViewById<View>(R.id.search_loader_btn) as ProgressBar
            val cross = search.findViewById<View>(R.id.search_close_btn) as ImageView
            if (show) {
                runOnUiThread(ForwardProgressTask(loader, cross, 1))
            } else {
                runOnUiThread { toggleSearchLoaderState(loader, search, cross) }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Runs on Dispatchers.IO. Each section checks isActive before doing work. The pass builds one
     * cursor per section, may queue server fetches, and then either hands the cursors to the
     * adapter on the main thread or closes them. Two params (typing) allow server fallbacks. One
     * param (follow-up pass) sets isCheckEmpty instead.
     */
    suspend fun executeAsynTask(execList: String?, params: Array<String?>) {
        val searchtext = params.getOrNull(0)
        var contactcrsr: Cursor? = null
        var chatcrsr: Cursor? = null
        var channelcrsr: Cursor? = null
        var botcrsr: Cursor? = null
        var favcrsr: Cursor? = null
        // The ForwardAdapter predicates decide from the query text which sections take part, so a
        // query can limit the search to one kind of result.
        val isshowContacts = ForwardAdapter.isContactQuery(searchtext)
        val isshowPinned = viewtype == 3
        val isshowChannels = ForwardAdapter.isChannelQuery(searchtext)
        val isshowChats = ForwardAdapter.isHistoryQuery(searchtext)
        val isshowBots = ForwardAdapter.isBotQuery(searchtext)
        var isshowContact = isshowContacts
        var isshowChannel = isshowChannels
        var isshowBot = isshowBots
        var isCheckEmpty = false

        // Folder mode only ever searches chats and pinned chats; contacts, channels and bots are
        // forced off.
        if (isshowPinned) {
            isshowContact = false
            isshowChannel = false
            isshowBot = false
        }

        if (params.size <= 1) isCheckEmpty = true
        if (isshowContact && coroutineContext.isActive) {
            val query = srchobj?.searchText

            // With a query, the contact list shows 6 rows unless "view more" was tapped, which
            // removes the limit (-1). A sixth row means more than five matched: 6 rows set the
            // view-more flag, and 5 rows clear it.
            if (query != null && query.isNotEmpty()) {
                if (forward_adapter.isViewMoreClicked(SearchType.USER.ordinal)) {
                    contactcrsr = ChatServiceUtil.refreshContactQuery(cliqUser, "*," + SearchType.USER.ordinal + " as gstype", searchtext, searchtext, null, -1)
                } else {
                    contactcrsr = ChatServiceUtil.refreshContactQuery(cliqUser, "*," + SearchType.USER.ordinal  + " as gstype", searchtext, searchtext, null, 6)
                    val count = contactcrsr != null && contactcrsr.count > 5
                    withContext(Dispatchers.IO) {
                        forward_adapter.updateViewMore(SearchType.USER.ordinal, count)
                    }
                }
            } else {
                // An empty query uses the overload without a row limit, which shows the default
                // contact list.
                contactcrsr = ChatServiceUtil.refreshContactQuery(cliqUser, "*," + SearchType.USER.ordinal  + " as gstype", searchtext, searchtext, null)
            }

            //fetch contacts from the server when fewer than five match locally
            if (params.size > 1 && contactcrsr != null && contactcrsr.count < 5) {
                toggleSearchLoader(true)
                // If contactHandler is null, the elvis return exits executeAsynTask entirely, so
                // no later section runs and no results are delivered.
                val cttmsg: Message? = contactHandler?.obtainMessage() ?: return
                cttmsg?.what = 1
                val cttbundle = Bundle()
                cttbundle.putString("msg", searchtext)
                cttmsg?.data = cttbundle
                // Dropping the earlier queued message and sending this one a second later means
                // only a query left unchanged for 1000 ms reaches the server.
                contactHandler?.removeMessages(1)
                contactHandler?.sendMessageDelayed(cttmsg!!, 1000L)
            }

            // execList is the contact id list a server search returned, decoded from its
            // serialized form. It is applied only when both the query and the decoded list are
            // non-null.
            if (execList != null) {
                val zoidsList = HttpDataWraper.getObject(execList) as ArrayList<String>?
                if (searchtext != null && zoidsList != null) {
                    forward_adapter.updateContactSelectionList(zoidsList)
                }
            }
        }
        // Chat search excludes chats whose ACTPARTSENDERID matches a contact already listed. The
        // contact cursor's ZUID column is read into a quoted SQL list: contacts 11 and 22 give
        // ('11','22'). The cursor is then rewound to -1 so the adapter can read it again from the
        // start.
        if (isshowChats && coroutineContext.isActive) {
            var zuids = ""

            if (contactcrsr != null) {
                while (contactcrsr.moveToNext()) {
                    if(!coroutineContext.isActive) break
                    val zuid = contactcrsr.getString(contactcrsr.getColumnIndex("ZUID"))
                    zuids = zuids + (if (zuids.isEmpty()) "'" + zuid + "'" else ",'" + zuid + "'")
                }
                if (zuids.isNotEmpty()) zuids = "(" + zuids + ")"
                contactcrsr.moveToPosition(-1)
            }
            // In folder mode with text, matches come from the pinned-chat helper. Otherwise the
            // history query runs; folder mode hides already-pinned chats and passes the caller's
            // "chatList" extra.
            if (getSearchText().isNotEmpty() && isshowPinned) {
                chatcrsr = PinDataHelper.getChatForQuery(cliqUser, searchtext!!)
            } else {
                chatcrsr = refreshHistoryQuery(
                    searchtext,
                    zuids,
                    !isshowPinned,
                    if (isshowPinned) intent.getStringArrayListExtra("chatList") else null
                )

                // Fewer than 5 local chats during typing, with a query that parses to a non-null
                // string, queue a server chat search a second later. The same debounce applies as
                // for contacts.
                if (chatcrsr != null && chatcrsr.count < 5 && params.size>1
                    && srchobj!!.parseSearchString(searchtext) != null) {
                    toggleSearchLoader(true)
                    val chtmsg: Message = chatHandler!!.obtainMessage()
                    chtmsg.what = 1
                    val chtbundle = Bundle()
                    chtbundle.putString("msg", searchtext)
                    chtmsg.data = chtbundle
                    chatHandler!!.removeMessages(1)

                    chatHandler!!.sendMessageDelayed(chtmsg, 1000L)
                }
            }
        }

        // Channels are searched only when the module is enabled. The server fallback triggers at 5
        // or fewer local rows, not fewer than 5. The bundle carries the already-parsed query,
        // which channelHandler parses again.
        if (ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.moduleConfig.isChannelEnabled() && isshowChannel && coroutineContext.isActive) {
            channelcrsr = refreshChannelQuery(searchtext)
            if (channelcrsr != null && channelcrsr.count <= 5 && params.size > 1) {
                toggleSearchLoader(true)
                val chnmsg: Message = channelHandler!!.obtainMessage()
                chnmsg.what = 1
                val chnbundle = Bundle()
                chnbundle.putString("msg",
                    srchobj!!.parseSearchString(searchtext))
                chnmsg.data = chnbundle
                channelHandler!!.removeMessages(1)
                channelHandler!!.sendMessageDelayed(chnmsg,
                    1000L)
            }
        }

        // Bots also need module support and the bot permission. They have no server fallback.
        if (ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.moduleConfig.isBotsEnabled() && UserPermissionUtils.isAllowBOTModule() && isshowBot && coroutineContext.isActive) {
            botcrsr = refreshBotQuery(searchtext)
        }

        // Pinned chats come from the default category when the box is empty, and otherwise from a
        // query on the escaped text.
        if (isshowPinned) {
            favcrsr = if (getSearchText().isEmpty()) {
                PinDataHelper.getDefaultCategoryPinnedChats(cliqUser)
            } else {
                PinDataHelper.getPinnedChatsByQuery(cliqUser, getSearchText())
            }
        }

        // The cursors are delivered only if the box still holds the text this pass ran for,
        // compared case-insensitively. A stale pass closes all five cursors instead.
        if (getSearchText().equals(srchobj!!.searchText, true)) {
            val cursors = ArrayList<SearchCursorObject>()

            // The order must match the sections created in initializeList. Null cursors are still
            // added, so each section gets an entry.
            if (isshowPinned) cursors.add(SearchCursorObject(SearchType.PIN.ordinal, favcrsr, false))
            cursors.add(SearchCursorObject(SearchType.USER.ordinal,contactcrsr,true))
            cursors.add(SearchCursorObject(SearchType.CHANNEL.ordinal,channelcrsr,false))
            cursors.add(SearchCursorObject(SearchType.CHAT.ordinal,chatcrsr,false))
            cursors.add(SearchCursorObject(SearchType.BOT.ordinal,botcrsr,false))
            try {
                ChatServiceUtil.insertConnectLog(cliqUser,
                    "ForwardActivity cursorsCount : Contacts count -" + getCursorCount(contactcrsr) + ", chatsCount - " + getCursorCount(chatcrsr) + ", channelsCount - " + getCursorCount(channelcrsr),
                    true)
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }

            // Once handed to CursorUpdateTask, the cursors are not closed here. A pass cancelled
            // at this point closes them itself.
            if (coroutineContext.isActive) {
                withContext(Dispatchers.Main) {
                    CursorUpdateTask(this@ForwardActivity, cursors).run()
                }
            } else {
                closeCursors(favcrsr, contactcrsr, channelcrsr, chatcrsr, botcrsr)
            }
        } else {
            closeCursors(favcrsr, contactcrsr, channelcrsr, chatcrsr, botcrsr)
        }

        // onPostExecute runs after each pass that gets this far, even a stale one. The msg
        // containment check there decides whether it counts.
        withContext(Dispatchers.Main) {
            onPostExecute(searchtext, isCheckEmpty)
        }
    }

    /**
     * Wraps the history query. omitlist becomes an extra SQL condition that keeps rows with no
     * ACTPARTSENDERID. isSearchEmpty is true when the stored search text is null or blank. Any
     * failure is logged and returns null, which callers treat as no chats.
     */
    fun refreshHistoryQuery(charSequence: String?, omitlist: String?, shouldShowPinnedChats: Boolean, chatsInPinFolder: ArrayList<String>?): Cursor? {
        var crsr: Cursor? = null
        try {
            var omitQuery = ""
            if (omitlist != null && omitlist.isNotEmpty()) omitQuery = " and (ACTPARTSENDERID is null or ACTPARTSENDERID not in " + omitlist + ")"
            val searchstring = srchobj!!.parseSearchString(charSequence)
            val isSearchEmpty = srchobj.searchText?.trim { it <= ' ' }?.isEmpty() ?: true
            crsr = ChatServiceUtil.refreshHistoryQuery(cliqUser, "*," + SearchType.CHAT.ordinal  + " as gstype", charSequence, searchstring, omitQuery, -1, isSearchEmpty, true, true, false, shouldShowPinnedChats, chatsInPinFolder)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return crsr
    }

    /**
     * Wraps the channel query with no row limit (-1). A failure is logged and gives a null cursor.
     */
    fun refreshChannelQuery(charSequence: String?): Cursor? {
        var crsr: Cursor? = null
        try {
            val searchstring = srchobj!!.parseSearchString(charSequence)
            crsr = ChatServiceUtil.refreshChannelQuery(cliqUser, "*," + SearchType.CHANNEL.ordinal  + " as gstype", charSequence, searchstring, -1, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return crsr
    }

    /**
     * The bot query gets only the parsed search string, not the raw text, and has no row limit.
     * Errors give null.
     */
    fun refreshBotQuery(charSequence: String?): Cursor? {
        var crsr: Cursor? = null
        try {
            val searchstring = srchobj!!.parseSearchString(charSequence)
            crsr = ChatServiceUtil.refreshBotQuery(cliqUser, "*," + SearchType.BOT.ordinal  + " as gstype", searchstring, null, -1)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return crsr
    }

    /**
     * mutate gives this menu item its own drawable state, so the tint does not spread to other
     * users of the same icon resource.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.forward, menu)
        try {
            val item = menu.findItem(R.id.action_search)
            if (item != null) {
                var icon = item.icon
                if (icon != null) {
                    icon = icon.mutate()
                    icon.setColorFilter(ViewUtil.getAttributeColor(this, R.attr.text_Primary1),
                        PorterDuff.Mode.SRC_ATOP)
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return true
    }

    /**
     * The search action opens the search toolbar. The home id records a "Home" action and closes
     * the screen without setting a result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_search -> {
                expandSearch()
                true
            }
            R.id.home -> {
                ActionsUtils.sourceAction(cliqUser, ActionsUtils.getSourceForViewType(viewtype), "mainAction", "Home")
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The toolbar's up arrow follows the same path as the back key, so an open search bar closes
     * first.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate. super.onDestroy has already cancelled
        // lifecycleScope, so no new search pass can start after this.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(searchreceiver)
        ViewUtil.hideSoftKeyboard(this)
    }

    /**
     * The first back press closes the search toolbar and collapses the search item, whose collapse
     * listener reloads the list and clears the query. Only a later press leaves the screen.
     */
    override fun onBackPressed() {
        if (searchtollbar!!.getVisibility() == View.VISIBLE) {
            searchtollbar!!.circleReveal(1, true, false)
            ActionsUtils.sourceAction(cliqUser, ActionsUtils.getSourceForViewType(viewtype), "Search", "Back")
            item_search!!.collapseActionView()
        } else {
            ActionsUtils.sourceAction(cliqUser, ActionsUtils.getSourceForViewType(viewtype), "mainAction", "Back")
            super.onBackPressed()
        }
    }

    /**
     * ForwardUtil may report failure from a background thread, so the handling is posted to the UI
     * thread.
     */
    fun onForwardFailed(errorResponse: String?) {
        runOnUiThread(ChatTaskDispatcher(errorResponse, this, 4))
    }

    /**
     * Recolours the toolbar, status bar and search close icon for the current theme. With
     * isrecreate true the activity restarts; onCreate passes false.
     */
    override fun refreshTheme(isrecreate: Boolean) {
        try {
            toolbar.setBackgroundColor(ViewUtil.getAttributeColor(this, R.attr.surface_White2))
            toolbar.setTitleTextColor(ViewUtil.getAttributeColor(this, R.attr.text_Primary1))
            toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_24dp))
            DecorViewUtil.setStatusBar(this, cliqUser, com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser), false)
            if (item_search != null && item_search!!.actionView != null) {
                val close_btn = (item_search!!.actionView as SearchView).findViewById<View>(R.id.search_close_btn) as ImageView
                close_btn.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_close_black_24dp))
            }
            if (isrecreate) recreate()
        } catch (e: java.lang.Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Row taps. The row's tag must be its adapter position. In multi-select modes a tap toggles
     * the item in the selection map and updates its chip. Otherwise it returns the item's chat id
     * to the caller and finishes. Users are multi-selected only in mode 1, chats in modes 1 and 3,
     * channels and bots only in mode 1.
     */
    inner class MyOnClickListener : SearchItemClickListener() {

        override fun onClick(v: View) {
            // Taps are ignored while a send is in flight, so the selection cannot change under a
            // running forward.
            if (this@ForwardActivity.issendclicked) {
                return
            }
            val pos = v.tag as Int
            val `object` = this@ForwardActivity.forward_adapter.getItem(pos)
            val holder = this@ForwardActivity.forward_recyclerview.getChildViewHolder(v)
            if (`object` is GlobalSearchUserObject) {
                val userholder = holder as ForwardAdapter.UserSearchViewHolder
                val recentsearchObject = `object` as GlobalSearchUserObject
                val userid = recentsearchObject.zuId
                val username = recentsearchObject.dName
                if (this@ForwardActivity.viewtype == 1) {
                    var isrem = false
                    if (this@ForwardActivity.selectionObjectHashMap.containsKey(userid)) {
                        isrem = true
                        this@ForwardActivity.selectionObjectHashMap.remove(userid)
                    } else {
                        // Type 1 marks a user, so performForwardClick sends this key as a user id
                        // rather than a chat id.
                        val obj = MultiSelectionObject(userid!!, 1)
                        this@ForwardActivity.selectionObjectHashMap.put(userid!!, obj)
                    }
                    this@ForwardActivity.forward_adapter.notifyItemChanged(pos)
                    // The chip shows the row's current avatar. Text avatars and other drawables
                    // are rendered to a bitmap, and bitmap drawables are used directly.
                    val bmp: Bitmap?
                    if (userholder.contactphoto.getDrawable() is TextDrawable) {
                        bmp = ImageUtils.INSTANCE.drawableToBitmap(userholder.contactphoto.getDrawable())
                    } else if (userholder.contactphoto.getDrawable() is BitmapDrawable) {
                        bmp = (userholder.contactphoto.getDrawable() as BitmapDrawable).bitmap
                    } else {
                        bmp = ImageUtils.INSTANCE.drawableToBitmap(userholder.contactphoto.getDrawable() as Drawable?)
                    }
                    this@ForwardActivity.addorRemoveMember(userid, username, isrem, bmp, pos)
                } else {
                    // Single-pick user: an existing one-to-one chat id is returned at once. If
                    // there is none, the chat is created first.
                    val chatid = ChatServiceUtil.getChatIdForUser(this@ForwardActivity.cliqUser, userid)
                    if (chatid != null && !chatid.trim { it <= ' ' }.isEmpty()) {
                        val intent = this@ForwardActivity.getIntent()
                        intent.putExtra("chid", chatid)
                        intent.putExtra("title", username)
                        // getIntent returns the launching intent itself, so the result carries
                        // every original extra plus chid and title.
                        this@ForwardActivity.setResult(Activity.RESULT_OK, this@ForwardActivity.getIntent().putExtras(intent.extras!!))
                        this@ForwardActivity.finish()
                    } else if (userid != null) {
                        // Creates the chat on the server. Both callbacks post to mhander because
                        // they may arrive off the main thread.
                        CliqExecutor.execute(CreateChatTask(this@ForwardActivity.cliqUser, userid), object :
                            Callback {
                            override fun onSuccess(result: CommonResponse?) {
                                val response = result as CreateChatResponse
                                // intent here is the activity's launching intent. The new chat's
                                // id and the user's name become the result.
                                mhander.post(object : Runnable {
                                    override fun run() {
                                        val intent = intent
                                        intent.putExtra("chid", response.chatId)
                                        intent.putExtra("title", username)
                                        setResult(Activity.RESULT_OK, getIntent().putExtras(intent))
                                        finish()
                                    }
                                })
                            }

                            // Creation failed. The server message is shown when present, and the
                            // screen closes without setting a result.
                            override fun onFailure(response: CliqErrorResponse?) {
                                mhander.post(Runnable {
                                    if (response != null) Toast.makeText(this@ForwardActivity,  response.message,  Toast.LENGTH_SHORT).show()
                                    finish()
                                })
                            }
                        })

                    }
                }
            } else if (`object` is GlobalSearchChatObject) {
                val chatholder = holder as ForwardAdapter.ChatSearchViewHolder
                val recentsearchObject = `object` as GlobalSearchChatObject
                val chatid = recentsearchObject.chatId
                val title = recentsearchObject.title
                // Chats can be multi-selected in forward mode and in folder mode.
                if (this@ForwardActivity.viewtype == 1 || this@ForwardActivity.viewtype == 3) {
                    var isrem = false
                    if (this@ForwardActivity.selectionObjectHashMap.containsKey(chatid)) {
                        isrem = true
                        this@ForwardActivity.selectionObjectHashMap.remove(chatid)
                        // Deselecting at exactly 100 lifts the blur before the count drops to 99,
                        // so other rows become selectable again.
                        if (chatCountInFolder == 100) {
                            forward_adapter.updateBlurEffect(false)
                        }
                        chatCountInFolder --
                    } else {
                        val obj = MultiSelectionObject(chatid!!, 2)
                        // Folder limit example: at 99 the pick is stored, the count reaches 100
                        // and other rows blur. At 100 the pick is refused with a toast, and
                        // shouldAddChatsToList stays false so no chip is added.
                        if(this@ForwardActivity.viewtype == 3) {
                            if (chatCountInFolder < 100) {
                                    this@ForwardActivity.selectionObjectHashMap.put(chatid!!, obj)
                                    chatCountInFolder ++
                                if (chatCountInFolder == 100) {
                                    forward_adapter.updateBlurEffect(true)
                                }
                                shouldAddChatsToList = true
                            } else {
                                shouldAddChatsToList = false
                                ViewUtil.showToastMessage(this@ForwardActivity, getString(R.string.pin_add_participants_limit), Toast.LENGTH_SHORT)
                            }
                        } else this@ForwardActivity.selectionObjectHashMap.put(chatid!!, obj)
                    }
                    this@ForwardActivity.forward_adapter.notifyItemChanged(pos)
                    val bmp: Bitmap?
                    if (chatholder.historyphoto.getDrawable() is TextDrawable) {
                        bmp = ImageUtils.INSTANCE.drawableToBitmap(chatholder.historyphoto.getDrawable())
                    } else if (chatholder.historyphoto.getDrawable() is BitmapDrawable) {
                        bmp = (chatholder.historyphoto.getDrawable() as BitmapDrawable).bitmap
                    } else {
                        bmp = ImageUtils.INSTANCE.drawableToBitmap(chatholder.historyphoto.getDrawable() as Drawable?)
                    }
                    // isrem is false for a refused folder pick as well. addorRemoveMember then
                    // relies on shouldAddChatsToList to skip the chip.
                    this@ForwardActivity.addorRemoveMember(chatid, title, isrem, bmp, pos)
                } else {
                    val intent = this@ForwardActivity.getIntent()
                    intent.putExtra("chid", chatid)
                    intent.putExtra("title", title)
                    this@ForwardActivity.setResult(Activity.RESULT_OK, this@ForwardActivity.getIntent().putExtras(intent.extras!!))
                    this@ForwardActivity.finish()
                }
            } else if (`object` is GlobalSearchChannelObject) {
                val chanholder = holder as ForwardAdapter.ChannelSearchViewHolder
                val recentsearchObject = `object` as GlobalSearchChannelObject
                val chatid = recentsearchObject.chatId
                val name = recentsearchObject.name
                // Channels are picked in forward mode only. Type 3 tells them apart from chats in
                // the map.
                if (this@ForwardActivity.viewtype == 1) {
                    var isrem = false
                    if (this@ForwardActivity.selectionObjectHashMap.containsKey(chatid)) {
                        isrem = true
                        this@ForwardActivity.selectionObjectHashMap.remove(chatid)
                    } else {
                        val obj = MultiSelectionObject(chatid!!, 3)
                        this@ForwardActivity.selectionObjectHashMap.put(chatid!!, obj)
                    }
                    this@ForwardActivity.forward_adapter.notifyItemChanged(pos)
                    val bmp: Bitmap?
                    if (chanholder.channelphoto.getDrawable() is TextDrawable) {
                        bmp = ImageUtils.INSTANCE.drawableToBitmap(chanholder.channelphoto.getDrawable())
                    } else if (chanholder.channelphoto.getDrawable() is BitmapDrawable) {
                        bmp = (chanholder.channelphoto.getDrawable() as BitmapDrawable).bitmap
                    } else {
                        bmp = ImageUtils.INSTANCE.drawableToBitmap(chanholder.channelphoto.getDrawable() as Drawable?)
                    }
                    this@ForwardActivity.addorRemoveMember(chatid, name, isrem, bmp, pos)
                } else {
                    val intent = this@ForwardActivity.getIntent()
                    intent.putExtra("chid", chatid)
                    intent.putExtra("title", name)
                    this@ForwardActivity.setResult(Activity.RESULT_OK, this@ForwardActivity.getIntent().putExtras(intent.extras!!))
                    this@ForwardActivity.finish()
                }
            } else if (`object` is GlobalSearchBotObject) {
                try {
                    val botholder = holder as ForwardAdapter.BotSearchViewHolder
                    val searchObj = `object` as GlobalSearchBotObject
                    val chid = searchObj.chatId
                    val name = searchObj.name
                    if (this@ForwardActivity.viewtype == 1) {
                        var isrem = false
                        if (this@ForwardActivity.selectionObjectHashMap.containsKey(chid)) {
                            isrem = true
                            this@ForwardActivity.selectionObjectHashMap.remove(chid)
                        } else {
                            // Bots are stored with type 2, so on send they go in the chat-id list
                            // like chats.
                            val obj = MultiSelectionObject(chid!!, 2)
                            this@ForwardActivity.selectionObjectHashMap.put(chid!!, obj)
                        }
                        this@ForwardActivity.forward_adapter.notifyItemChanged(pos)
                        val bmp: Bitmap?
                        if (botholder.botphoto.getDrawable() is TextDrawable) {
                            bmp = ImageUtils.INSTANCE.drawableToBitmap(botholder.botphoto.getDrawable())
                        } else if (botholder.botphoto.getDrawable() is BitmapDrawable) {
                            bmp = (botholder.botphoto.getDrawable() as BitmapDrawable).bitmap
                        } else {
                            bmp = ImageUtils.INSTANCE.drawableToBitmap(botholder.botphoto.getDrawable() as Drawable?)
                        }
                        this@ForwardActivity.addorRemoveMember(chid, name, isrem, bmp, pos)
                    } else {
                        val newIntent = this@ForwardActivity.getIntent()
                        newIntent.putExtra("chid", chid)
                        newIntent.putExtra("title", name)
                        this@ForwardActivity.setResult(Activity.RESULT_OK, this@ForwardActivity.getIntent().putExtras(newIntent.extras!!))
                        this@ForwardActivity.finish()
                    }
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            }
        }

        /**
         * A long press toggles a pick the same way as a tap, but only in mode 1. It returns true
         * when handled and false otherwise, including ignored row types. While a send runs it
         * returns true, consuming the press without changing anything.
         */
        override fun onLongClick(v: View): Boolean {
            if (this@ForwardActivity.issendclicked) {
                return true
            }
            val pos = v.tag as Int
            val `object` = this@ForwardActivity.forward_adapter.getItem(pos)
            val holder = this@ForwardActivity.forward_recyclerview.getChildViewHolder(v)
            if (`object` is GlobalSearchUserObject) {
                val userholder = holder as ForwardAdapter.UserSearchViewHolder
                val recentsearchObject = `object` as GlobalSearchUserObject
                val userid = recentsearchObject.zuId
                val username = recentsearchObject.dName
                if (this@ForwardActivity.viewtype == 1) {
                    var isrem = false
                    if (this@ForwardActivity.selectionObjectHashMap.containsKey(userid)) {
                        isrem = true
                        this@ForwardActivity.selectionObjectHashMap.remove(userid)
                    } else {
                        val obj = MultiSelectionObject(userid!!, 1)
                        this@ForwardActivity.selectionObjectHashMap.put(userid!!, obj)
                    }
                    this@ForwardActivity.forward_adapter.notifyItemChanged(pos)
                    val bmp: Bitmap?
                    if (userholder.contactphoto.getDrawable() is TextDrawable) {
                        bmp = ImageUtils.INSTANCE.drawableToBitmap(userholder.contactphoto.getDrawable())
                    } else if (userholder.contactphoto.getDrawable() is TransitionDrawable) {
                        // A TransitionDrawable avatar is flattened to a bitmap. Any other non-text
                        // drawable is cast to BitmapDrawable on the next branch.
                        bmp = ImageUtils.INSTANCE.drawableToBitmap(userholder.contactphoto.getDrawable() as TransitionDrawable)
                    } else {
                        bmp = (userholder.contactphoto.getDrawable() as BitmapDrawable).bitmap
                    }
                    this@ForwardActivity.addorRemoveMember(userid, username, isrem, bmp, pos)
                    return true
                }
            } else if (`object` is GlobalSearchChatObject) {
                val chatholder = holder as ForwardAdapter.ChatSearchViewHolder
                val recentsearchObject = `object` as GlobalSearchChatObject
                val chatid = recentsearchObject.chatId
                val title = recentsearchObject.title
                if (this@ForwardActivity.viewtype == 1) {
                    var isrem = false
                    if (this@ForwardActivity.selectionObjectHashMap.containsKey(chatid)) {
                        isrem = true
                        this@ForwardActivity.selectionObjectHashMap.remove(chatid)
                    } else {
                        val obj = MultiSelectionObject(chatid!!, 2)
                        this@ForwardActivity.selectionObjectHashMap.put(chatid!!, obj)
                    }
                    this@ForwardActivity.forward_adapter.notifyItemChanged(pos)
                    val bmp: Bitmap?
                    if (chatholder.historyphoto.getDrawable() is TextDrawable) {
                        bmp = ImageUtils.INSTANCE.drawableToBitmap(chatholder.historyphoto.getDrawable())
                    } else {
                        bmp = (chatholder.historyphoto.getDrawable() as BitmapDrawable).bitmap
                    }
                    this@ForwardActivity.addorRemoveMember(chatid, title, isrem, bmp, pos)
                    return true
                }
            } else if (`object` is GlobalSearchChannelObject) {
                val chanholder = holder as ForwardAdapter.ChannelSearchViewHolder
                val recentsearchObject = `object` as GlobalSearchChannelObject
                val chatid = recentsearchObject.chatId
                val name = recentsearchObject.name
                if (this@ForwardActivity.viewtype == 1) {
                    var isrem = false
                    if (this@ForwardActivity.selectionObjectHashMap.containsKey(chatid)) {
                        isrem = true
                        this@ForwardActivity.selectionObjectHashMap.remove(chatid)
                    } else {
                        val obj = MultiSelectionObject(chatid!!, 3)
                        this@ForwardActivity.selectionObjectHashMap.put(chatid!!, obj)
                    }
                    this@ForwardActivity.forward_adapter.notifyItemChanged(pos)
                    val bmp: Bitmap?
                    if (chanholder.channelphoto.getDrawable() is TextDrawable) {
                        bmp = ImageUtils.INSTANCE.drawableToBitmap(chanholder.channelphoto.getDrawable())
                    } else {
                        bmp = (chanholder.channelphoto.getDrawable() as BitmapDrawable).bitmap
                    }
                    this@ForwardActivity.addorRemoveMember(chatid, name, isrem, bmp, pos)
                    return true
                }
            } else if (`object` is GlobalSearchBotObject) {
                val botholder = holder as ForwardAdapter.BotSearchViewHolder
                val searchObj = `object` as GlobalSearchBotObject
                val chid = searchObj.chatId
                val name = searchObj.name
                if (this@ForwardActivity.viewtype == 1) {
                    var isrem = false
                    if (this@ForwardActivity.selectionObjectHashMap.containsKey(chid)) {
                        isrem = true
                        this@ForwardActivity.selectionObjectHashMap.remove(chid)
                    } else {
                        val obj = MultiSelectionObject(chid!!, 2)
                        this@ForwardActivity.selectionObjectHashMap.put(chid!!, obj)
                    }
                    this@ForwardActivity.forward_adapter.notifyItemChanged(pos)
                    val bmp: Bitmap?
                    if (botholder.botphoto.getDrawable() is TextDrawable) {
                        bmp = ImageUtils.INSTANCE.drawableToBitmap(botholder.botphoto.getDrawable())
                    } else {
                        bmp = (botholder.botphoto.getDrawable() as BitmapDrawable).bitmap
                    }
                    this@ForwardActivity.addorRemoveMember(chid, name, isrem, bmp, pos)
                    return true
                }
            }
            // Reached for every mode other than 1 and for row types not handled above.
            return false
        }
    }



    /**
     * Menu of the search toolbar, set in setSearchToolBar. While it is null, getSearchText returns
     * "" and getSearchViewText returns null.
     */
    var search_menu: Menu? = null

    /**
     * Secondary toolbar holding the SearchView. Its visibility tells back handling and the
     * receiver whether search is open.
     */
    var searchtollbar: Toolbar? = null


    /**
     * Target pin folder from the "pin_category_id" extra. "" means a new folder is created with
     * the picks.
     */
    var pinCategoryID: String = ""

    /**
     * Set only in mode 3 in onCreate. Touching it in another mode throws because it is lateinit.
     */
    lateinit var pinViewModel: PinViewModel

    /**
     * Written by the folder-mode row click just before addorRemoveMember reads it. It carries
     * whether the last pick was accepted under the limit.
     */
    private var shouldAddChatsToList: Boolean = false


    /**
     * Keys of loadlist. In this class only Contact, Chat and Channel are ever added. Bot is only
     * removed, in onPostExecute.
     */
    enum class Loader {
        Contact,
        Chat,
        Channel,
        Bot,
        SEARCH,
    }

    /**
     * Read-only access to the action bar captured in onCreate.
     */
    val currentActionBar: ActionBar?
        get() = actionBar

    /**
     * Replaces only the stored reference. The toolbar set as support action bar does not change.
     */
    fun setActionBar(actionBar: ActionBar?) {
        this.actionBar = actionBar
    }

    companion object {
        @JvmStatic
        fun onForwardButtonClicked(activity: ForwardActivity, view: View?) {
            activity.performForwardClick()
        }

        @JvmStatic
        fun showSearchToolbar(activity: ForwardActivity, view: View?) {
            activity.expandSearch()
        }

        /** A tap on the search spinner hides it (and brings back the clear button for a query). */
        @JvmStatic
        fun onSearchLoaderClicked(activity: ForwardActivity, view: View?) {
            activity.toggleSearchLoader(false)
        }

        /** A chip of the selection bar for an add-to-folder pick: removed, with the folder count. */
        @JvmStatic
        fun onSelectedMemberRemoveClicked(id: String?, activity: ForwardActivity, view: View) {
            activity.handleSelectedMemberClick(id, view, 0)
        }

        /**
         * Chip tap outside folder mode: the pick is undone without touching the folder count.
         */
        @JvmStatic
        fun onSelectedMemberClicked(id: String?, activity: ForwardActivity, view: View) {
            activity.handleSelectedMemberClick(id, view, 1)
        }

        @JvmStatic
        fun showClearIfNotLoading(loader: ProgressBar, cross: ImageView) {
            if (loader.visibility != View.VISIBLE) {
                cross.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        fun showSearchLoaderAndHideClose(loader: ProgressBar, cross: ImageView) {
            loader.visibility = View.VISIBLE
            cross.visibility = View.GONE
        }

        /** The search box's clear button: empties the query and runs the search again. */
        @JvmStatic
        fun clearSearchQuery(search: SearchView, view: View?) {
            // Clearing the text fires the query-text listener, so callSearch runs with an empty
            // query and resetQuantifier drops pending loaders.
            search.setQuery("", true)
        }

        @JvmStatic
        fun hideClearButton(cross: ImageView) {
            cross.visibility = View.GONE
        }

        /** The forward failed: shows the server's message (or a generic one) and re-enables sending. */
        @JvmStatic
        fun handleForwardFailed(errorResponse: String?, activity: ForwardActivity) {
            var isShown = false
            // A body that is null, blank or not parseable JSON falls through to the generic
            // connection-failed toast.
            if (errorResponse != null && errorResponse.trim { it <= ' ' }.isNotEmpty()) {
                try {
                    val apiErrorResponse = Gson().fromJson(errorResponse, APIErrorResponse::class.java)
                    // The nested data.errorMessage wins over the top-level message. When both are
                    // null, the generic toast is shown.
                    if (apiErrorResponse!!.data != null && apiErrorResponse.data!!.errorMessage != null) {
                        ViewUtil.showToastMessage(activity, apiErrorResponse.data!!.errorMessage)
                        isShown = true
                    } else if (apiErrorResponse.message != null) {
                        ViewUtil.showToastMessage(activity, apiErrorResponse.message)
                        isShown = true
                    }
                } catch (e: java.lang.Exception) {
                    Log.getStackTraceString(e)
                    isShown = false
                }
            }
            if (!isShown) ViewUtil.showToastMessage(activity, activity.getString(R.string.cliq_connection_failed))
            // Restores the send button and clears issendclicked so the same picks can be sent
            // again. It must run on the UI thread, as it does when posted by onForwardFailed.
            activity.resetSendState()
        }

        /** Search finished: hides the spinner; the close button shows only for a non-blank query. */
        @JvmStatic
        fun toggleSearchLoaderState(loader: ProgressBar, search: SearchView, cross: ImageView) {
            loader.visibility = View.GONE
            // Trimmed, so a query of only spaces hides the close button, while "a " shows it.
            if (search.query != null && search.query.toString().trim { it <= ' ' }.isNotEmpty()) {
                cross.visibility = View.VISIBLE
            } else {
                cross.visibility = View.GONE
            }
        }
    }
}
