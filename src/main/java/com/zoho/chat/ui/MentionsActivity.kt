/*
 * Shows the messages in which the current user is mentioned, read from the local Mentions table
 * and listed through a ChatMessageAdapter in a RecyclerView, with a search toolbar that filters
 * the list as the user types. onCreate resolves the user, starts a GetMentionsUtil fetch whose
 * callback reloads the list, builds the adapter and the search toolbar, and listens for
 * "refresh_star_fragment" broadcasts that reload the list on a background thread. Every reload
 * passes through getCursor, with searchkey carrying the current filter. Taps open ChatActivity.
 * Long presses open MoreOptionDialogFragment, whose choices come back through the
 * OnOptionSelectListener overrides. cliqUser must be set before the adapter and the dialog are
 * created, and setSearchToolbar must run before refreshTheme, which reads itemSearch.
 */
package com.zoho.chat.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.db.SimpleSQLiteQuery
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.chatview.adapter.ChatMessageAdapter
import com.zoho.chat.chatview.listeners.OnMessageItemClickListener
import com.zoho.chat.chatview.listeners.OnOptionSelectListener
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.chat.chatview.ui.MoreOptionDialogFragment
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.utils.CommonUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.LogMessage
import com.zoho.cliq.chatclient.chathistory.ChatHistoryUtil
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.chats.domain.ChannelChat
import com.zoho.cliq.chatclient.chats.domain.Chat
import com.zoho.cliq.chatclient.chats.handlers.MessageLongPressHandler
import com.zoho.cliq.chatclient.database.SqlToRoomDatabase
import com.zoho.cliq.chatclient.expressions.CustomSticker
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.tasks.StarTask
import com.zoho.cliq.chatclient.remote.tasks.UnStarTask
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.RestrictionsUtils
import com.zoho.cliq.chatclient.utils.ThreadUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.preferences.ModulePermissionUtil
import com.zoho.cliq.chatclient.utils.remote.GetMentionsUtil
import com.zoho.wms.common.HttpDataWraper
import java.io.File
import java.util.Hashtable

class MentionsActivity : BaseThemeActivity(), OnOptionSelectListener {
    /**
     * The list of mention rows. On API 23 and above, its scroll changes drive the details panel
     * through handleScrollChange.
     */
    private var chatmentionsrecylerview: RecyclerView? = null
    private var chatlayoutmanager: LinearLayoutManager? = null
    /**
     * Holds the row maps built by getCursor. Every reload replaces them through changeCursor.
     */
    var chatmessageadpater : ChatMessageAdapter? = null
    private var toolBar: Toolbar? = null
    /**
     * A second toolbar shown over the main one while searching. Its visibility is how
     * onBackPressed and closeSearch decide whether search is open.
     */
    var searchtoolbar: Toolbar? = null
    private var searchMenu: Menu? = null
    /**
     * Resolved from the "currentuser" extra and null when that extra is missing. In that case
     * moreOptionDialogFragment is also null, and long presses open no options.
     */
    var cliqUser : CliqUser? = null
    private var emptyState: RelativeLayout? = null
    private var mentionsDetailsView: LinearLayout? = null
    private var loadingProgressBar: ProgressBar? = null
    /**
     * Hidden while the search item is expanded and shown again when it collapses.
     */
    var emptystateMentionsMore : SubTitleTextView? = null
    private var moreOptionDialogFragment: MoreOptionDialogFragment? = null
    /**
     * The current search filter, where null means unfiltered. Reloads from the fetch callback and
     * from the broadcast receiver pass it to getCursor, so they keep the filter the user typed.
     */
    var searchkey : String? = null
    /**
     * Set by onBackPressed just before closeSearch, and read by the collapse listener to decide
     * whether to record the Search/Home action. closeSearch resets it to false as its first step.
     */
    var isBackPressed = false
    private var itemSearch: MenuItem? = null
    /**
     * The SearchView's text field, assigned in initSearchView. closeSearch dereferences it with
     * !!, so initSearchView must have run first.
     */
    private var txtSearch: EditText? = null
    /**
     * Registered on the adapter in initiateChatView and unregistered in onDestroy.
     */
    private var dataObserver: MyDataObserver? = null
    /**
     * Created during construction, so it posts to the main thread. It is used only to delay
     * recolouring the search toolbar by 50 ms.
     */
    val mhander = Handler()
    /**
     * The last measured height of mentionsDetailsView, used as the travel distance of the next
     * slide animation. It starts at 0, so the first slide moves nothing.
     */
    private var detailsHeight = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mentionslayout)
        toolBar = findViewById(R.id.tool_bar)
        searchtoolbar = findViewById(R.id.searchtoolbar)
        chatmentionsrecylerview = findViewById(R.id.chatmentionsrecylerview)
        mentionsDetailsView = findViewById(R.id.mentions_details_view)
        // View.setOnScrollChangeListener exists only from API 23 (M). On older devices the details
        // panel never animates on scroll.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { chatmentionsrecylerview!!.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY -> handleScrollChange(this, v, scrollX, scrollY, oldScrollX, oldScrollY) } }
        emptyState = findViewById(R.id.emptystate_mentions)
        emptystateMentionsMore = findViewById(R.id.emptystate_mentions_more)
        loadingProgressBar = findViewById(R.id.emptystate_progressbar)
        setSupportActionBar(toolBar)
        // Without the extra, cliqUser stays null and null is passed on to the colour, query and
        // permission helpers.
        if(intent.getStringExtra("currentuser") != null) {
            cliqUser = com.zoho.cliq.chatclient.utils.CommonUtil.getCurrentUser(this,intent.getStringExtra("currentuser"))
        };
        // This colour is only the first one applied: refreshTheme, called at the end of onCreate,
        // repaints the toolbar with getToolBarColor.
        toolBar?.setBackgroundColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        val window = window
        if(window != null) {
            AdapterUiHelper.setStatusBarDarkAppColor(this.cliqUser,window)
        }
        val titleView = ViewUtil.getTitleView(toolBar)
        if(titleView != null) {
            ViewUtil.setFont(cliqUser, titleView, FontUtil.getTypeface("Roboto-Medium"))
        }
        // MULTIPLY tints the indeterminate spinner with the app colour.
        loadingProgressBar!!.indeterminateDrawable.setColorFilter(PorterDuffColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.MULTIPLY));
        // The fetch's callback goes to onRefresh, which moves the reload onto the UI thread, so
        // the callback may arrive on any thread.
        GetMentionsUtil(cliqUser) { onRefresh() }.start()
        // searchkey is still null here, so the first list is unfiltered.
        initiateChatView()
        setSearchToolbar() // Set SearchView Toolbar
        // The options dialog needs a user, so without one long presses do nothing.
        moreOptionDialogFragment = if (cliqUser != null) MoreOptionDialogFragment(
                cliqUser!!,
                this)
        else {
            null
        }
        // false applies the colours without recreating the activity. It runs after
        // setSearchToolbar because it reads itemSearch.
        refreshTheme(false)
        // The receiver property is initialised with the instance, before onCreate runs. onDestroy
        // unregisters it.
        AdapterUiHelper.registerActionReceiver("refresh_star_fragment",
                LocalBroadcastManager.getInstance(this),
                refreshReceiver)
    }
    /**
     * Builds the adapter from getCursor(searchkey), passing the same mode value 2 that getCursor
     * gives MessageLongPressHandler.getMap. It installs a top-anchored vertical layout manager and
     * a click listener in which only star clicks, long presses and content taps do anything. It
     * also makes this activity the adapter's option listener and attaches the data observer that
     * hides the spinner.
     */
    private fun initiateChatView() {
            val result = getCursor(searchkey)
            chatmessageadpater = ChatMessageAdapter(cliqUser, this, result, 2);
            chatmentionsrecylerview!!.adapter = chatmessageadpater
            chatlayoutmanager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            chatmentionsrecylerview!!.layoutManager = chatlayoutmanager
            chatmentionsrecylerview!!.layoutManager!!.scrollToPosition(0)
            chatmessageadpater!!.setOnItemClickListener(object : OnMessageItemClickListener {
                override fun scrollToThreadMessage(msguid: String?, msgid: String?, shouldReply: Boolean) {}
                override fun refreshData() {}
                override fun onViewEdits(messagemap: HashMap<*, *>?) {}
                override fun openThreadChatWindow(messagemap: HashMap<*, *>?) {}
                // Opens the chat at the starred message's time, with the chat id and title as
                // extras.
                override fun onStarMessageClick(chid: String, msgtime: Long, title: String) {
                    ActionsUtils.sourceMainAction(cliqUser, "Mention", "Chat")
                    val activity = Intent(this@MentionsActivity, ChatActivity::class.java)
                    val bundle = MiscHelpers.createBundleWithPairs("chid", chid, "title",
                            title)
                    bundle.putLong("time", msgtime)
                    activity.putExtras(bundle)
                    startActivity(activity)
                }

                override fun onLoadMoreClick(msgtime: Long, button: View, progress: View) {}
                override fun onImagePreview(file: File, filename: String, startBounds: Rect) {}
                override fun onImageClick(pkid: String, startBounds: Rect, msgstatus: Int) {}
                override fun scroll_to_message_with_msguid(msguid: String) {}
                override fun onReplyClick(current_msg_time: String, msgtime: String) {}

                override fun onReplyPrivateClick(chid: String, msguid: String) {
                }                

                override fun onDeleteDetailsSelected(deletedMsgsTimeList: ArrayList<Long>,
                                                     messagemap: HashMap<*, *>?) {    
                }

                override fun onLocationClick(url: String) {}
                // Skips rows with empty MESSAGE text and rows whose ISTEMP is 1 or 2. Otherwise it
                // hides the keyboard, vibrates and shows the options dialog through
                // onMoreSelected.
                override fun onContentLongClick(messagemap: HashMap<*, *>, itemview: View,
                                                isleft: Boolean, dx: Int, dy: Int) {
                    val message = ZCUtil.getString(messagemap["MESSAGE"])
	                if (message == null || message.isEmpty()) {
		               return;
	                }
                    val istemp = ZCUtil.getInteger(messagemap["ISTEMP"])
                    if (istemp == 1 || istemp == 2) {
                        return
                    }
                    ViewUtil.hideSoftKeyboard(this@MentionsActivity)
                    ViewUtil.performVibration(this@MentionsActivity)    
                    this@MentionsActivity.onMoreSelected(messagemap)
                }
                // Opens the message's chat with STIME as "time" and MSGUID as "msgid", in addition
                // to the chat id and title.
                override fun onContentClick(messagemap: HashMap<*, *>) {
                    val time = ZCUtil.getLong(messagemap["STIME"])
                    val chid = ZCUtil.getString(messagemap["CHATID"])
                    val title = ZCUtil.getString(messagemap["TITLE"])
                    val activity = Intent(this@MentionsActivity, ChatActivity::class.java)
                    val bundle = MiscHelpers.createBundleWithPairs("chid", chid, "title",
                            title)
                    bundle.putLong("time", time)
                    bundle.putString("msgid", ZCUtil.getString(messagemap["MSGUID"]))
                    activity.putExtras(bundle)
                    startActivity(activity)
                }

                override fun onContactClick(msgobj: Hashtable<*, *>?) {}
                override fun onEventClick(msgobj: Hashtable<*, *>?) {}
                override fun onCustomEmojiClicked(view: View?, key: String?, x: Int, y: Int) {

                }
                override fun onStickerClicked(view: View?, customSticker: CustomSticker?) {}                
            })
            // Options picked in the adapter come back to this activity's OnOptionSelectListener
            // methods.
            chatmessageadpater?.setOnOptionSelectListener(this)
            dataObserver = MyDataObserver()
            chatmessageadpater?.registerAdapterDataObserver(dataObserver!!)
    }

    /**
     * On every full data change it runs an unfiltered getCursor(null) and hides the spinner if any
     * mention exists at all. This happens even when the current search shows none.
     */
    inner class MyDataObserver : RecyclerView.AdapterDataObserver() {
	  override fun onChanged() {
		super.onChanged()
		if (getCursor(null).size > 0) {
		     loadingProgressBar?.visibility = View.GONE
		}
	   }
    }

    /**
     * Returns the Mentions rows, newest STIME first, limited by ModulePermissionUtil's permission
     * clause. A key that is not blank matches as a substring of MESSAGE, FILEPATH, META, DNAME or
     * TITLE, while a null or blank key gives the full list. Rows whose ADDINFO holds a disabled
     * CHANNEL_SCOPE are dropped. Each row becomes a map through MessageLongPressHandler.getMap.
     * Exceptions are swallowed and the rows collected before the failure are returned. The cursor
     * is closed in finally.
     */
    final fun getCursor(key: String?): ArrayList<HashMap<*, *>> {
        val list = ArrayList<HashMap<*, *>>()
        var cursor: Cursor? = null
        try {
            var strQuery = ""
            var queryArgs: Array<String>? = null
            var append = false
            if (key != null) {
                // The trim only tests for blankness, so "   " counts as no key. The key itself is
                // used untrimmed: " ab" gives each of the five arguments as "% ab%", which
                // requires the leading space.
                if (key.trim { it <= ' ' }.isNotEmpty()) {
                    queryArgs = arrayOf("%" + key + "%",
                            "%" + key + "%",
                            "%" + key + "%",
                            "%" + key + "%",
                            "%" + key + "%")
                    // strQuery is the same query written as SQL text. It is used by the log lines
                    // below, while the rows themselves come from CursorUtility.
                    strQuery = "select * from Mentions where (MESSAGE like ? or FILEPATH like ? or META like ? or DNAME like ?  or TITLE like ?) and " + ModulePermissionUtil.getMentionPermissionQuery(cliqUser) + " order by STIME DESC"
                    cursor = CursorUtility.INSTANCE.executeQuery(cliqUser,
                            "Mentions",
                            null,
                            "(MESSAGE like ? or FILEPATH like ? or META like ? or DNAME like ?  or TITLE like ?) and " + ModulePermissionUtil.getMentionPermissionQuery(
                                    cliqUser),
                            queryArgs,
                            null,
                            null,
                            "STIME DESC",
                            null)
                    // Marks that the filtered query ran, so the unfiltered fallback below is
                    // skipped.
                    append = true
                }
            }
            if (!append) {
                strQuery = "select * from Mentions where " + ModulePermissionUtil.getMentionPermissionQuery(cliqUser) + " order by STIME DESC"
                cursor = CursorUtility.INSTANCE.executeQuery(cliqUser,
                        "Mentions",
                        null,
                        ModulePermissionUtil.getMentionPermissionQuery(cliqUser),
                        null,
                        null,
                        null,
                        "STIME DESC",
                        null)
            }
            LogMessage.v("Mention Query:: " + strQuery)
            LogMessage.v("Mention Result sizeAA:: " + SqlToRoomDatabase.getDatabase(this,
                    cliqUser).roomMentionsDao().getMentions(
                    SimpleSQLiteQuery(strQuery, queryArgs)).size)
            // If executeQuery returns null, this throws into the catch and the caller gets an
            // empty list.
            while (cursor!!.moveToNext()) {
                // Rows without CHANNEL_SCOPE in ADDINFO are always kept. A scope that is not a
                // number makes Integer.valueOf throw, which ends the loop through the catch with
                // the rows gathered so far.
                val scope = ZCUtil.getValueforaddInfo(cursor.getString(cursor.getColumnIndex("ADDINFO")),
                        "CHANNEL_SCOPE")

                if (scope != null && !ChatHistoryUtil.isChannelScopeEnabled(cliqUser!!,
                                Integer.valueOf(scope))) {
                    continue
                }
                list.add(MessageLongPressHandler.getMap(cliqUser, cursor, 2))
            }
            LogMessage.v("Mention Result size:: " + list.size)
        } catch (exception: Exception) {
            Log.getStackTraceString(exception)
        } finally {
            try {
                cursor?.close()
            } catch (exception2: Exception) {
                Log.getStackTraceString(exception2)
            }
        }
        return list
    }
    /**
     * Reloads the rows for the current searchkey and updates the empty state. runOnUiThread runs
     * the block at once when already on the UI thread and posts it otherwise. The query itself
     * therefore runs on the UI thread. It is reached from the GetMentionsUtil callback and from
     * triggerRefresh.
     */
    private fun onRefresh() {
        runOnUiThread(Runnable {
            val cursor = getCursor(searchkey)
            chatmessageadpater?.changeCursor(cursor)
		     checkEmptyState()
        })
    }

    /**
     * Always hides the spinner. When the adapter has rows, it shows the list. Otherwise it shows
     * the empty view and hides both the list and the details panel. The non-empty branch leaves
     * the details panel to handleScrollChange.
     */
    private fun checkEmptyState() {
	   loadingProgressBar?.visibility = View.GONE
	   if (chatmessageadpater != null && chatmessageadpater!!.itemCount > 0) {
		  emptyState?.visibility = View.GONE
		  chatmentionsrecylerview?.visibility = View.VISIBLE
	   }
	   else {
		  emptyState?.visibility = View.VISIBLE
		  chatmentionsrecylerview?.visibility = View.GONE
                  mentionsDetailsView?.visibility = View.GONE
	   }
    }

    /**
     * Inflates menu_search into the search toolbar and makes its navigation icon hide the toolbar
     * with the reveal animation. It recolours the collapse arrow, sizes the SearchView to the full
     * device width, installs the expand and collapse listeners, and finally wires the query
     * listener through initSearchView(false).
     */
    private fun setSearchToolbar() {
        searchtoolbar = findViewById(R.id.searchtoolbar)
        if(searchtoolbar != null) {
            searchtoolbar!!.inflateMenu(R.menu.menu_search)
            searchMenu = searchtoolbar!!.menu
            searchtoolbar!!.setNavigationOnClickListener { revealSearchToolbar(this, it) }
            try {
                // mCollapseIcon is a private field of the appcompat Toolbar, set by reflection. If
                // the field is absent or inaccessible, the exception is caught and the default
                // icon stays.
                val field = Toolbar::class.java.getDeclaredField("mCollapseIcon")
                field.isAccessible = true
                val collapseIcon = ViewUtil.changeDrawableColor(R.drawable.ic_arrow_back,
                        Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                field[searchtoolbar] = collapseIcon
            }
            catch (e: Exception) {
                Log.getStackTraceString(e)
            }
            itemSearch = searchMenu?.findItem(R.id.action_filter_search)
            // Requires menu_search to contain action_filter_search with a SearchView as its action
            // view; otherwise this throws out of onCreate.
            val searchView = itemSearch!!.getActionView() as SearchView
            searchView.setMaxWidth(com.zoho.cliq.chatclient.chats.config.DeviceConfig.getDeviceWidth())
	        itemSearch?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                // Opens the text field, hides the "more" empty-state text and focuses the field.
                // The toolbar recolouring is posted 50 ms later rather than run immediately.
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    searchView.setIconified(false)
                    emptystateMentionsMore?.visibility = View.GONE
                    searchView.requestFocus()
                    mhander?.postDelayed(Runnable {ViewUtil.changeToolbarBackColor(cliqUser, searchtoolbar)}, 50)
                    return true
                }
                // Records the Search/Home action unless isBackPressed is set. It then restores the
                // "more" text, hides the search toolbar (one button from the right, no overflow
                // offset) and iconifies the SearchView.
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    if(!isBackPressed) {
                        ActionsUtils.sourceAction(cliqUser,"Mention",
                                "Search",
                                "Home")
                    }
                    emptystateMentionsMore?.visibility = View.VISIBLE
                    circleReveal(R.id.searchtoolbar, 1, false, false)
                    searchView.setIconified(true);
                    return true
                }
            })
            initSearchView(false)
        }
    }

    /**
     * Runs a circular reveal or hide centred on a point measured in from the view's right edge.
     * Each posFromRight subtracts one minimum action-button width but adds back half of one, and
     * containsOverflow also subtracts the overflow button width. For a 1080 px view and a 96 px
     * button width, posFromRight 1 gives 1080 - (96 - 48) = 1032. The centre is then (1032,
     * height/2), and the radius runs from 0 to 1032 when showing or from 1032 to 0 when hiding.
     */
    fun circleReveal(viewID: Int, posFromRight: Int, containsOverflow: Boolean, isShow: Boolean) {
        val myView: View = findViewById<View>(viewID)
        var width: Int = myView.width
        if (posFromRight > 0) width -= (posFromRight * resources
                .getDimensionPixelSize(R.dimen.abc_action_button_min_width_material)) - (resources
                .getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2)
        if (containsOverflow) width -= resources
                .getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material)
        val cx: Int = width
        val cy: Int = myView.height / 2
        val anim: Animator
        anim = if (isShow) ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0.0f,
                width.toFloat()) else ViewAnimationUtils.createCircularReveal(myView, cx, cy,
                width.toFloat(), 0.0f)
        // Both showing and hiding take 220 ms.
        anim.setDuration(220)
        anim.addListener(object : AnimatorListenerAdapter() {
            // Only a hide makes the view INVISIBLE, once the shrinking circle has finished. A show
            // needs the view visible before the animation starts.
            override fun onAnimationEnd(animation: Animator) {
                if (!isShow) {
                    super.onAnimationEnd(animation)
                    myView.setVisibility(View.INVISIBLE)
                }
            }
        })
        // make the view visible and start the animation
        if (isShow) myView.setVisibility(View.VISIBLE)
        anim.start()
    }

    /**
     * Closes the search toolbar only if it is visible, using the overflow offset. It then clears
     * the query text, which the SearchView reports to onQueryTextChange, reloading the unfiltered
     * list. Any failure, including a null txtSearch, is caught, and the remaining steps are
     * skipped.
     */
    fun closeSearch() {
        try {
            if(searchtoolbar != null) {
                if(isBackPressed) {
                    isBackPressed = false
                }
                if (searchtoolbar!!.visibility != View.VISIBLE) {
                    return
                }
                circleReveal(R.id.searchtoolbar, 1, true, false)
                txtSearch!!.setText("")
                searchkey = null
            }
        }
        catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Reveals the search toolbar, resets searchkey without reloading the list, and expands the
     * search item, which runs the expand listener. It then styles the query field with theme
     * attribute colours and forces the soft keyboard open. Errors are caught.
     */
    fun expandSearch() {
        try {
            if(searchtoolbar != null) {
                circleReveal(R.id.searchtoolbar, 1, false, true)
                searchkey = null
                itemSearch?.expandActionView()
                val searchView = itemSearch!!.getActionView() as SearchView
                searchView.setMaxWidth(com.zoho.cliq.chatclient.chats.config.DeviceConfig.getDeviceWidth())
                val searchEditText = searchView.findViewById<EditText>(R.id.search_src_text)
                searchEditText.setTextColor(ViewUtil.getAttributeColor(this, R.attr.chat_titletextview))
                searchView.findViewById<View>(R.id.search_plate).setBackgroundColor(ViewUtil.getAttributeColor(this, R.attr.chat_drawable_toolbar_fill))
                val inputMethodService = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // toggleSoftInput flips the keyboard state, so SHOW_FORCED opens it here, assuming
                // it is currently closed.
                inputMethodService!!.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }
        }
        catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Wires the query listener. Submitting returns false, so the SearchView's default submit
     * handling applies. Each text change runs a full getCursor on the UI thread, passes the key to
     * the adapter, swaps the rows, stores searchkey and refreshes the empty state. It also styles
     * the close button and the text field. With isAgain it clears the text, which reloads the
     * unfiltered list.
     */
    fun initSearchView(isAgain : Boolean) {
        val searchView = searchMenu!!.findItem(R.id.action_filter_search).actionView as SearchView
        searchView.isSubmitButtonEnabled = false
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                var search: String? = s
                // Blank text, for example "  ", is treated as no filter, so the full list comes
                // back.
                if (s.trim { it <= ' ' }.isEmpty()) {
                    search = null
                }
                val cursor = getCursor(search)
                chatmessageadpater!!.setSearchkey(search)
                chatmessageadpater!!.changeCursor(cursor);
                searchkey = search
                checkEmptyState()
                return true
            }
        })
        val searchCloseButton = searchView.findViewById<ImageView>(R.id.search_close_btn)
        // refreshTheme later replaces this close-button image again with its own drawable.
        searchCloseButton.setImageResource(R.drawable.close_white)
        AdapterUiHelper.tintImageWithAppColor(cliqUser, R.drawable.vector_close, searchCloseButton);
        searchCloseButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser))))
        txtSearch = searchView.findViewById(R.id.search_src_text)
        txtSearch?.setTextColor(ViewUtil.getAttributeColor(this, R.attr.chat_titletextview))
        txtSearch?.setHintTextColor(ViewUtil.getAttributeColor(this, R.attr.toolbar_searchview_hint))
        txtSearch?.hint = this.resources.getString(R.string.chat_search_mentionactivity_placeholder)
        ViewUtil.setCursorColor(txtSearch,Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        if(isAgain) {
            txtSearch?.setText("")
        }
    }

    /**
     * Sends a StarTask for the message with the chosen star type. On completion it reads the
     * "data" table from the response, records that type locally for data.chid and data.msgtime,
     * and broadcasts "refresh_star_fragment". This activity's own receiver also gets that
     * broadcast and reloads the list. A response that cannot be parsed is caught, and then neither
     * the local update nor the broadcast happens.
     */
    private fun starMessage(msgUID: String, startype: Int, chid: String) {
        CliqExecutor.execute(StarTask(cliqUser, chid, msgUID, startype), object : CliqTask.Listener() {
            override fun completed(cliqUser: CliqUser, response: CliqResponse) {
                super.completed(cliqUser, response)
                try {
                    val map = (HttpDataWraper.getObject(response.data as String) as Hashtable<*, *>)["data"] as Hashtable<*, *>?
                    ChatServiceUtil.updateStarInMessage(cliqUser, ZCUtil.getString(map!!["chid"]),
                            ZCUtil.getString(map["msgtime"]), startype)
                    val intent = Intent("refresh_star_fragment")
                    LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent)
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            }
        })
    }

    /**
     * Same flow as starMessage, but sends an UnStarTask and stores star type 0 locally.
     */
    private fun unstarMessage(msgUID: String, chid: String) {
        CliqExecutor.execute(UnStarTask(cliqUser, chid, msgUID), object : CliqTask.Listener() {
            override fun completed(cliqUser: CliqUser, response: CliqResponse) {
                super.completed(cliqUser, response)
                try {
                    val map = (HttpDataWraper.getObject(response.data as String) as Hashtable<*, *>)["data"] as Hashtable<*, *>?
                    ChatServiceUtil.updateStarInMessage(cliqUser, ZCUtil.getString(map!!["chid"]),
                            ZCUtil.getString(map["msgtime"]), 0)
                    val intent = Intent("refresh_star_fragment")
                    LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent)
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            }
        })
    }

    override fun onDeleteSelected(messagemap: HashMap<*, *>?) {}
    override fun onOtherMsgDeleteSelected(messagemap: HashMap<*, *>?) {}
    /**
     * The message id is ZUID + "_" + STIME; for ZUID "u1" and STIME "12345" it is "u1_12345".
     * "startype" is the type picked in the dialog and is removed from the shared map. If STAR
     * already equals it, the message is unstarred: STAR 2 with startype 2 unstars. Otherwise it is
     * starred with that type: STAR 0 with startype 1 stars as type 1. No server call is made
     * without a CHATID. showStar still runs immediately, before any server response.
     */
    override fun onStarSelected(messagemap: HashMap<*, *>?) {
        var chid = ZCUtil.getString(messagemap?.get("CHATID"))
        val stime = ZCUtil.getString(messagemap?.get("STIME"))
        val composite = ZCUtil.getString(messagemap?.get("ZUID")) + "_" +
                stime
        val type = ZCUtil.getInteger(messagemap?.get("startype"))
        messagemap?.remove("startype")
        val starred = ZCUtil.getInteger(messagemap?.get("STAR"))
        if (chid != null) {
            if (starred == type) {
                ActionsUtils.sourceAction(cliqUser, "Mention",
                        "Long tap",
                        "UnStar")
                unstarMessage(composite,chid)
            }
            else {
                ActionsUtils.sourceTypeAction(cliqUser, "Mention",
                        "Long tap",
                        "Star",
                        ActionsUtils.STAR_TYPES[type])
                starMessage(composite,type,chid)
            }
        }
        if (stime != null) {
            chatmessageadpater?.showStar(java.lang.Long.parseLong(stime))
        }
    }
    override fun onQuoteSelected(messagemap: HashMap<*, *>?) {}
    override fun onEditSelected(messagemap: HashMap<*, *>?) {}
    override fun onForkSelected(messagemap: HashMap<*, *>?) {}
    override fun onMessageActionSelected(messagemap: HashMap<*, *>?) {}
    override fun onPinMessageSelected(messagemap: HashMap<*, *>?) {}
    override fun onMessagePermalinkSelected(messagemap: HashMap<*, *>?) {}
    override fun onShareFileExternally(messagemap: HashMap<*, *>?) {}
    override fun onAddReactionSelected(messagemap: HashMap<*, *>?) {}
    override fun onMessageUnreadSelected(messagemap: HashMap<*, *>?) {}
    override fun onTranslateMessageSelected(messagemap: HashMap<*, *>?) {}
    override fun onViewReadReceipts(messagemap: HashMap<*, *>?) {}
    /**
     * Opens the message's chat positioned at STIME with "isForward" set, passing the whole row map
     * as "forward_message_map".
     */
    override fun onForwardSelected(messagemap: HashMap<*, *>?) {
        ActionsUtils.sourceAction(cliqUser, "Mention",
                "Long tap",
                "Forward")
	    val chid = ZCUtil.getString(messagemap?.get("CHATID"))
	    val title = ZCUtil.getString(messagemap?.get("TITLE"))
	    val time  = ZCUtil.getLong(messagemap?.get("STIME"))
        val activity = Intent(this, ChatActivity::class.java)
        val bundle = MiscHelpers.createBundleWithPairs("chid",chid, "title",title)
        bundle.putLong("time",time)
        bundle.putString("msgid", ZCUtil.getString(messagemap?.get("MSGUID")))
	    bundle.putBoolean("isForward", true)
	    bundle.putSerializable("forward_message_map",messagemap)
        activity.putExtras(bundle)
        startActivity(activity)
    }
    /**
     * Opens a new thread window under the message's chat, passing the row map as the thread's
     * parent message. The map must not be null, or the !! throws.
     */
    override fun onThreadSelected(messagemap: HashMap<*, *>?) {
	   val threadParentChatId = ZCUtil.getString(messagemap!!["CHATID"], null)
	   val threadTitle = getString(R.string.chat_thread_title)
	   val activity = Intent(this, ChatActivity::class.java)
	   val bundle = MiscHelpers.createBundleWithPairs("threadtitle",threadTitle, "threadparentchid",threadParentChatId)
	   bundle.putBoolean("newthreadwindow", true)
	   bundle.putBoolean("hidegotoparent", true)
	   bundle.putSerializable("threadparentmsg", messagemap)
	   activity.putExtras(bundle)
	   startActivity(activity)
    }
    /**
     * Opens the existing thread whose chat id is THREAD_CHAT_ID, with the row map as its parent
     * message.
     */
    override fun openThreadChatWindow(messagemap: HashMap<*, *>?) {
	   val threadParentChatId = ZCUtil.getString(messagemap!!["CHATID"], null)
	   val threadTitle = getString(R.string.chat_thread_title)
	   val threadChatId = ZCUtil.getString(messagemap.get("THREAD_CHAT_ID"), null)
	   val activity = Intent(this, ChatActivity::class.java)
	   val bundle = MiscHelpers.createBundleWithPairs("chid",threadChatId,"threadtitle",threadTitle)
	   bundle.putString("threadparentchid", threadParentChatId)
	   bundle.putBoolean("hidegotoparent", true)
	   bundle.putSerializable("threadparentmsg", messagemap)
	   activity.putExtras(bundle)
	   startActivity(activity)
    }
    /**
     * Recolours the status bar, then looks up the chat for CHATID. The options dialog is launched
     * only when that chat exists and the dialog was created. The dialog's choices come back to
     * this activity as the OnOptionSelectListener.
     */
    override fun onMoreSelected(messagemap: HashMap<*, *>?) {
        var chid: String? = null
        val window = window
        AdapterUiHelper.setStatusBarDarkAppColor(this.cliqUser,window)
        if (messagemap != null && messagemap!!.containsKey("CHATID")) {
            chid = ZCUtil.getString(messagemap.get("CHATID"))
        }
        if (chid != null) {
        val chat = ChatServiceUtil.getChatObj(cliqUser, chid)
        if (chat != null) {
            moreOptionDialogFragment?.setChatData(chat)
            moreOptionDialogFragment?.setOnItemClickListener(messagemap as HashMap<Any?, Any?>, this)
            moreOptionDialogFragment?.launchLimitedMainActions()
        }
        }
    }
    override fun onEditHistorySelected(messagemap: HashMap<*, *>?) {}
    /**
     * In a channel whose reply mode for this chat is 1, a reply goes to a thread: the existing one
     * when THREAD_CHAT_ID is present, otherwise a new one. Any other chat opens ChatActivity with
     * "replied_to" set to the uid built from ZUID and STIME and with the row map as
     * "reply_message_map".
     */
    override fun onReplySelected(messagemap: HashMap<*, *>?, isFromReply : Boolean) {
        ActionsUtils.sourceAction(cliqUser, "Mention",
                "Long tap",
                "Reply")
        val time = ZCUtil.getLong(messagemap?.get("STIME"))
        val zuid = ZCUtil.getString(messagemap?.get("ZUID"))
        val chid = ZCUtil.getString(messagemap?.get("CHATID"))
        val title = ZCUtil.getString(messagemap?.get("TITLE"))
        var c: Chat = ChatServiceUtil.getChatObj(cliqUser, chid)
        if(c is ChannelChat) {
	       val channelType = c.channeltype
	       if (ThreadUtil.getReplyMode(cliqUser!!,channelType,chid?:"") == 1) {
	           if (messagemap!!.containsKey("THREAD_CHAT_ID")) {
		          openThreadChatWindow(messagemap)
	           } else {
		          onThreadSelected(messagemap)
	           }
	           return
	       }
        }
        val activity = Intent(this, ChatActivity::class.java)
        val bundle = MiscHelpers.createBundleWithPairs("chid",chid, "title",title)
        bundle.putString("replied_to",ChatServiceUtil.getMsgUID(zuid,ZCUtil.getString(time)))
	    bundle.putSerializable("reply_message_map",messagemap);
        activity.putExtras(bundle)
        startActivity(activity)
    }
    override fun onReplyPrivatelySelected(messagemap: HashMap<*, *>?) {}

    /**
     * When copying is restricted by policy, only a toast is shown. Otherwise META is parsed and
     * kept only if it is a Hashtable. The MESSAGE text, with that meta, the chat id and the
     * revision, goes to CommonUtil.copyMessage. A null MESSAGE copies nothing.
     */
    override fun onCopySelected(messagemap: HashMap<*, *>?) {
        ActionsUtils.sourceAction(cliqUser, "Mention",
                "Long tap", "Copy")
        val window = window
        AdapterUiHelper.setStatusBarDarkAppColor(this.cliqUser,window)
        val isCopyRestricted = RestrictionsUtils.isActionRestricted(cliqUser, getString(R.string.restrict_copy_key))
        if (isCopyRestricted) {
            ViewUtil.showToastMessage(this, getString(R.string.restrict_copy_toast))
        } else {
            var meta = HttpDataWraper.getObject(ZCUtil.getString(messagemap?.get("META")))
            if ((meta !is Hashtable<*, *>)) {
                meta = null
            }
            val message = ZCUtil.getString(messagemap?.get("MESSAGE"))
            val chatid = ZCUtil.getString(messagemap?.get("CHATID"))
            var revision = ZCUtil.getString(messagemap?.get("REVISION"))
            if (message != null) CommonUtil.copyMessage(cliqUser,this, message,
                    meta as Hashtable<*, *>?, chatid,revision)
        }
    }

    /**
     * While the search toolbar is visible, back only closes search and records Search/Back.
     * Otherwise it records the main back action and leaves the activity.
     */
    override fun onBackPressed() {
        if (searchtoolbar != null) {
            if (searchtoolbar!!.visibility == View.VISIBLE) {
                isBackPressed = true
                ActionsUtils.sourceAction(cliqUser, "Mention",
                        "Search",
                        "Back")
                closeSearch()
                return
            }
        }
        ActionsUtils.sourceAction(cliqUser, "Mention",
                "mainAction",
                "Back")
        super.onBackPressed()
    }

    /**
     * Despite its name, it only enables the home button and sets the mentions title on the action
     * bar.
     */
    fun setNetworkStatus() {
        val actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setTitle(R.string.chat_slider_mention_title)
        }
    }

    /**
     * Rebuilds the main menu from common_menu_search, whose action_chat_search item is handled in
     * onOptionsItemSelected, and sets the action bar's up arrow and title.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.clear()
        menuInflater.inflate(R.menu.common_menu_search, menu)
        val actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayUseLogoEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowCustomEnabled(false)
            actionBar.setSubtitle(null)
            actionBar.setTitle(R.string.chat_slider_mention_title)
        }
        setNetworkStatus()
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home finishes the activity. The search item opens the search toolbar through expandSearch.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                ActionsUtils.sourceAction(cliqUser, "Mention", "mainAction", "Home")
                finish()
                return true
            }
            R.id.action_chat_search -> {
                ActionsUtils.sourceMainAction(cliqUser, "Mention", "Search")
                expandSearch()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // dataObserver is set in initiateChatView together with the adapter, so it is non-null
        // whenever the adapter is.
        chatmessageadpater?.unregisterAdapterDataObserver(dataObserver!!)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver)
    }

    /**
     * Runs getCursor on a new background thread, reading searchkey there, and hands the rows to
     * applyMentions on the UI thread. It is called for each "refresh_star_fragment" broadcast.
     */
    fun refreshView() {
	   val thread: Thread = object : Thread() {
		  override fun run() {
			 try {
				val cursor = getCursor(searchkey)
				runOnUiThread(Runnable {
				    applyMentions(this@MentionsActivity, cursor)
                })
			 } catch (e: Exception) {
				Log.getStackTraceString(e)
			 }
		  }
	   }
	   thread.start()
    }
    /**
     * Applies the toolbar colour, the dark status-bar colour and the search toolbar style. The
     * close-button drawable is tinted with the app colour only in the light theme. With isrecreate
     * it recreates the activity. Any exception, such as a null itemSearch, skips the remaining
     * steps.
     */
    override fun refreshTheme(isrecreate : Boolean) {
        try {
            toolBar?.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
            window?.statusBarColor = Color.parseColor(ColorConstants.getDarkAppColor(cliqUser))
            val searchView = itemSearch!!.actionView as SearchView
            val searchCloseButton = searchView.findViewById<ImageView>(R.id.search_close_btn)
            var drawable = AppCompatResources.getDrawable(this, R.drawable.close_white)
            if(!com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
                drawable = ViewUtil.changeDrawableColor(drawable, Color.parseColor(ColorConstants.getAppColor(cliqUser)))
            }
            searchCloseButton.setImageDrawable(drawable)
            ViewUtil.setToolbarStyle(cliqUser, this, searchtoolbar)
            if(isrecreate){
                recreate()
            }
        } catch (exc: Exception) {
            Log.getStackTraceString(exc)
        }
    }
    /**
     * Receives the "refresh_star_fragment" broadcasts registered in onCreate, including those sent
     * by starMessage and unstarMessage.
     */
    private val refreshReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshView()
        }
    }

    companion object {
        /** Shows the mentions read by refreshView's thread. */
        @JvmStatic
        fun applyMentions(activity: MentionsActivity, cursor: ArrayList<HashMap<*, *>>) {
            // Must run on the UI thread, as refreshView ensures, and after initiateChatView has
            // created the adapter.
            activity.chatmessageadpater!!.changeCursor(cursor)
            activity.chatmessageadpater!!.notifyDataSetChanged()
        }

        /** Slides the details panel up when the list reaches its end, down (gone) otherwise. */
        @JvmStatic
        fun handleScrollChange(activity: MentionsActivity, v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            with(activity) {
            // canScrollVertically(1) is false once the list cannot scroll further down. The slide
            // distance comes from the height stored by the previous call, so a 120 px panel
            // measured last time slides in from 120 px below. Every scroll change away from the
            // end restarts the slide-out and keeps the panel GONE.
            if(!chatmentionsrecylerview!!.canScrollVertically(1)) {
                val animate:Animation = TranslateAnimation(0f,0f,detailsHeight.toFloat(),0f);
                animate.setDuration(400);

                mentionsDetailsView!!.setAnimation(animate);
                mentionsDetailsView!!.visibility = View.VISIBLE
                detailsHeight = mentionsDetailsView!!.height
                } else {
                val animate:Animation = TranslateAnimation(0f,0f,0f,detailsHeight.toFloat());
                animate.setDuration(400);
                mentionsDetailsView!!.setAnimation(animate);
                mentionsDetailsView!!.visibility = View.GONE
                detailsHeight = mentionsDetailsView!!.height
                }
            }
        }

        /** Mentions fetched: reload the list. */
        @JvmStatic
        fun triggerRefresh(activity: MentionsActivity) {
            // Lets code outside the class reach the private onRefresh.
            activity.onRefresh()
        }

        /** Back arrow of the search toolbar: hides it with the reveal animation. */
        @JvmStatic
        fun revealSearchToolbar(activity: MentionsActivity, view: View?) {
            // Uses the same offset as the collapse listener: one button in from the right, without
            // the overflow width.
            activity.circleReveal(R.id.searchtoolbar, 1, false, false)
        }
    }
}
