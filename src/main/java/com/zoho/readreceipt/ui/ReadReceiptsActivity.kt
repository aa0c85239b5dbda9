/*
 * Shows the read status of one chat message for each participant. onCreate reads the channel,
 * message and user ids from the intent extras. It then fetches an auth token, requests the
 * message's "read_status" array and stores the parsed rows through the view model. The view
 * model's LiveData drives refreshRecyclerView, which orders read entries before unread ones on a
 * worker thread and passes the result to the parent adapter on the UI thread. A generation counter
 * discards stale results. The flags isFromStart, loadFailed and canShowSearch choose between
 * loader, empty state and data, and decide whether the search item appears. A second toolbar holds
 * the search field, is revealed with a circular clip animation and forwards each keystroke to the
 * adapter's filter.
 */
package com.zoho.readreceipt.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zoho.readreceipt.DeviceConfigUtil
import com.zoho.readreceipt.FontUtil
import com.zoho.readreceipt.R
import com.zoho.readreceipt.ReadReceiptItem
import com.zoho.readreceipt.ReadReceiptManager
import com.zoho.readreceipt.ReadReceiptUtil
import com.zoho.readreceipt.database.entities.ReadReceiptDetails
import com.zoho.readreceipt.database.entities.ReadReceiptEntity
import com.zoho.readreceipt.network.RRFormData
import com.zoho.readreceipt.ui.adapter.ReadReceiptParentAdapter
import com.zoho.readreceipt.viewmodel.ReadReceiptDetailsViewModel

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

import java.net.URLDecoder

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ReadReceiptsActivity : AppCompatActivity() {
    /**
     * Menu of the search toolbar, inflated in initSearchBar; initSearchView looks up the search
     * item in it, so initSearchBar must run first.
     */
    private var search_menu: Menu? = null
    /**
     * Search item of search_menu, assigned in initSearchBar; onCreate and showSearchBar read its
     * action view, so it stays null if initSearchBar fails before assigning it.
     */
    private var item_search: MenuItem? = null
    private var toolbar: Toolbar? = null
    private var toolbar_title: TextView? = null
    private lateinit var recyclerView: RecyclerView
    /**
     * True until the first LiveData emission or a load failure. While true, an empty list shows
     * the loader rather than the empty state, because the network rows may not be stored yet.
     */
    private var isFromStart: Boolean = true
    /**
     * Set from the "CHID", "MSGUID" and "currentuser" extras; the code dereferences them with !!
     * throughout, so a missing extra makes the first such use throw.
     */
    var chid: String? = null
    var msguid: String? = null
    var userid: String? = null
    var search_toolbar: Toolbar? = null
    var readReceiptAdapter: ReadReceiptParentAdapter? = null
    lateinit var readReceiptDetailsViewModel: ReadReceiptDetailsViewModel
    /**
     * True only while the adapter shows a non-empty list; onCreateOptionsMenu inflates the search
     * item only when it is set.
     */
    var canShowSearch: Boolean = false
    private var txtSearch: EditText? = null
    /**
     * Main-thread handler used to delay the search toolbar recolouring after the search item
     * expands.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Incremented on the main thread for each refresh. A worker applies its list only if no newer
     * refresh started: after emissions 1 and 2 the counter is 2, so a late worker holding 1
     * returns without touching the adapter.
     */
    private var refreshGeneration = 0
    /**
     * Set by showLoadFailedState; from then on an empty list shows the empty state instead of the
     * loader.
     */
    private var loadFailed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and setContentView, so the inflated views use
        // it.
        ReadReceiptManager.rrBridge!!.applyTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_read_receipts)
        recyclerView = findViewById<View>(R.id.parentmsg_recyclerview) as RecyclerView
        val window = window
        window.navigationBarColor = Color.BLACK
        try {
            val intent = intent
            val extras = intent.getExtras()
            // Without extras all three ids stay null, the userid!! on the next line throws, and
            // the catch below stops the remaining setup.
            if (extras != null) {
                this.chid = extras.getString("CHID")
                this.msguid = extras.getString("MSGUID")
                this.userid = extras.getString("currentuser")
            }
            // The adapter is created before the view model is wired, so every observer callback
            // finds a target.
            readReceiptAdapter = ReadReceiptParentAdapter(this, userid!!, chid, msguid)
            initializeViewModel()

            toolbar = findViewById(R.id.tool_bar)
            toolbar_title = findViewById(R.id.toolbar_title)
            setSupportActionBar(toolbar)

            if (ReadReceiptManager.rrBridge!!.isDarkMode(userid!!)) {
                toolbar_title?.setTextColor(resources.getColor(R.color.rr_titletextview_bluedark))
            } else {
                toolbar_title?.setTextColor(resources.getColor(R.color.rr_titletextview))
            }
            DeviceConfigUtil.setFont(userid!!, toolbar_title!!, FontUtil.getTypeface(this, "Roboto-Medium"))
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayUseLogoEnabled(false)
                actionBar.setDisplayShowHomeEnabled(true)
                actionBar.setHomeButtonEnabled(true)
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setTitle("")
            }
            val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            recyclerView.setLayoutManager(linearLayoutManager)
            recyclerView.setAdapter(readReceiptAdapter)

            // Starts the asynchronous fetch. initSearchBar must run before the close-button lookup
            // below, because it assigns item_search.
            handleReadReceipts()
            initSearchBar()

            if (ReadReceiptManager.rrBridge!!.isDarkMode(userid!!)) {
                toolbar!!.setBackgroundColor(resources.getColor(R.color.rr_reminders_info_toolbar_bluedark))
            } else {
                toolbar!!.setBackgroundColor(resources.getColor(R.color.rr_reminders_info_toolbar))
            }
            ReadReceiptUtil.setTypeFace(this, userid!!, toolbar!!)
            ReadReceiptUtil.changeToolbarBackColor(this, userid!!, toolbar!!)
            ReadReceiptUtil.setPopupTheme(userid!!, toolbar!!)

            // item_search belongs to the search toolbar's menu, so this is the close button of
            // that SearchView.
            val view = (item_search!!.getActionView() as SearchView).findViewById(R.id.search_close_btn) as ImageView

            val drawable = ContextCompat.getDrawable(this, R.drawable.close_white);
            // A missing drawable throws here, which skips the status bar colouring below.
            if (drawable == null) {
                throw NullPointerException("null cannot be cast to non-null type android.graphics.drawable.Drawable")
            }
            // In dark mode the white icon is used as is; otherwise it is tinted with the app
            // colour.
            if (ReadReceiptManager.rrBridge!!.isDarkMode(userid!!)) {
                view.setImageDrawable(drawable);
            } else {
                view.setImageDrawable(ReadReceiptUtil.changeDrawableColor(drawable, ReadReceiptManager.rrBridge!!.getAppColor())!!);
            }

            getWindow().setStatusBarColor(ReadReceiptManager.rrBridge!!.getDarkAppColor());

        }catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Runs token fetch, request and storage in that order. A successful response is stored through
     * the view model, and its LiveData then refreshes the list. Token errors, call failures and
     * non-2xx responses all end in showLoadFailedState.
     */
    private fun handleReadReceipts() {
        ReadReceiptManager.rrChatBridge!!.fetchAuthToken(userid!!, object: SingleObserver<String> {
            override fun onSubscribe(d: Disposable) {}
            override fun onSuccess(token: String) {
                val httpClient = OkHttpClient.Builder()
                // The interceptor adds the authorization headers to every request this client
                // sends.
                httpClient.interceptors().add(SupportInterceptor(token))
                val builder = Retrofit.Builder().baseUrl(ReadReceiptManager.rrChatBridge!!.getAppDomain(userid!!))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                val retrofit = builder.build()
                val additionalFormData = retrofit.create(RRFormData::class.java)
                // The message id is URL-decoded for the request, for example "a%2Fb" becomes
                // "a/b". The stored rows keep the undecoded msguid, which is the value the view
                // model was created with.
                val call = additionalFormData.getRRResponse(
                    chid!!, URLDecoder.decode(
                        msguid,
                        "UTF-8"
                    )!!, "read_status"
                )
                call.enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>?, response: retrofit2.Response<JsonObject>?) {
                        if (response != null && response.isSuccessful) {
                            val responseJson: JsonObject? = response.body()
                            // A body without a "read_status" array stores nothing and changes no
                            // state, so the loader stays.
                            val readReceiptsJson: JsonArray? = responseJson?.getAsJsonArray("read_status")
                            if(readReceiptsJson != null) {
                                val readreceiptdetailslist = ArrayList<ReadReceiptDetails>()
                                for (i in 0 until readReceiptsJson.size()) {
                                    val receiptsJson: JsonElement = readReceiptsJson.get(i)
                                    val receipt: JsonObject = receiptsJson.getAsJsonObject()

                                    // "id" is read without a has() check; every other field falls
                                    // back to null or 0 when absent.
                                    val zuid = receipt.get("id").asString
                                    val dname = if(receipt.has("name")) receipt.get("name").asString else null
                                    // Stored as an int: true gives 1, while false or a missing key
                                    // gives 0.
                                    val is_read =
                                        if (receipt.has("is_read")) if (receipt.get("is_read").asBoolean) 1 else 0 else 0
                                    val emailId =
                                        if (receipt.has("email_id")) receipt.get("email_id").asString else null
                                    val time = if(receipt.has("time")) receipt.get("time").asLong else 0L

                                    val readreceiptdetails = ReadReceiptDetails(
                                        0,
                                        chid!!,
                                        msguid!!,
                                        zuid,
                                        dname,
                                        is_read,
                                        emailId,
                                        time
                                    )
                                    readreceiptdetailslist.add(readreceiptdetails)
                                }
                                // The whole list is inserted in one call, even when it is empty.
                                readReceiptDetailsViewModel.insert(readreceiptdetailslist)

                                // An empty array shows the empty state and hides search right
                                // away, rather than waiting on a view model emission.
                                if (readReceiptsJson.size() == 0) {
                                    runOnUiThread(object : Runnable {
                                        override fun run() {
                                            readReceiptAdapter?.showEmptyState()
                                            canShowSearch = false
                                        }
                                    })
                                }
                            }
                        } else showLoadFailedState()
                    }

                    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
                        showLoadFailedState()
                    }
                })
            }

            override fun onError(e: Throwable) {
                showLoadFailedState()
            }
        })
    }

    /**
     * Clears isFromStart and sets loadFailed so that later empty emissions show the empty state.
     * When data is already shown (canShowSearch true), the list is left in place.
     */
    private fun showLoadFailedState() {
        runOnUiThread {
            isFromStart = false
            loadFailed = true
            if (!canShowSearch) readReceiptAdapter?.showEmptyState()
        }
    }


    private fun initializeViewModel() {
        // All three ids are force-unwrapped, so a missing id throws here, inside onCreate's try
        // block.
        val factory = ReadReceiptDetailsViewModel.ReadReceiptViewModelFactory(this, userid!!, chid!!, msguid!!)
        readReceiptDetailsViewModel = ViewModelProvider(viewModelStore, factory)[ReadReceiptDetailsViewModel::class.java]
        // Bound to the activity lifecycle; onDestroy also removes it explicitly.
        readReceiptDetailsViewModel.readReceiptDetails.observe(this, readReceiptObserver)
    }
    private val readReceiptObserver = object : Observer<List<ReadReceiptEntity>> {
        // Only the first emission passes isFromStart as true; every later one passes false.
        override fun onChanged(readreceiptdetailslist: List<ReadReceiptEntity>) {
            refreshRecyclerView(isFromStart, readreceiptdetailslist)
            isFromStart = false
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun refreshRecyclerView(isFromStart: Boolean, readreceiptdetailslist: List<ReadReceiptEntity>?) {
        // Captured on the calling thread before the worker starts. The UI step compares it with
        // refreshGeneration and drops outdated results.
        val generation = ++refreshGeneration
        try {
            // Each emission gets its own thread, so sorting and the user-details lookup stay off
            // the main thread.
            Thread(object: Runnable {
                override fun run() {
                    try {
                        var readreceiptslist = mutableListOf<ReadReceipt>()
                        val sorted_readreceiptslist = mutableMapOf<String, ReadReceipt>()
                        var userdetails: MutableMap<String, ReadReceiptItem>? = HashMap()
                        // With an empty channel or message id, or a null list, the result stays
                        // empty and leads to the loader or the empty state.
                        if(!chid.isNullOrEmpty() && !msguid.isNullOrEmpty() && readreceiptdetailslist != null) {
                            val unreadreceiptslist = mutableMapOf<String, ReadReceipt>()
                            val readreceiptslist_map = mutableMapOf<String, ReadReceipt>()
                            val zuids = mutableListOf<String>()
                            var isselected = false
                            for (item in readreceiptdetailslist) {
                                val emailId = item.emailId
                                val zuid = item.zuid
                                val dname = item.dname
                                val is_read = item.is_read == 1
                                val time = item.time

                                if(is_read) {
                                    // Only the first read entry gets canShowTitle. For example,
                                    // with read A, unread B and read C, A carries the title and C
                                    // does not.
                                    val readreceipt = ReadReceipt(emailId, dname, zuid, is_read, time, !isselected)
                                    isselected = true
                                    // Both maps are keyed by zuid, so a later row with the same
                                    // zuid replaces the earlier value. A zuid with both a read and
                                    // an unread row ends up in both maps.
                                    readreceiptslist_map[zuid] = readreceipt
                                } else {
                                    val readreceipt = ReadReceipt(emailId, dname, zuid, is_read, time, false)
                                    unreadreceiptslist[zuid] = readreceipt
                                }

                                if(!zuids.contains(zuid)) zuids.add(zuid)
                            }

                            val chatBridge = ReadReceiptManager.rrChatBridge
                            if (chatBridge != null) {
                                // Called with the distinct zuids. A null result skips the ordering
                                // loop below, and a null bridge leaves the empty HashMap.
                                userdetails = chatBridge.getUsersDetails(ArrayList(zuids))
                            }

                            // mutableMapOf keeps insertion order, so read entries come first, in
                            // database order. A zuid already present here blocks its unread
                            // duplicate below.
                            sorted_readreceiptslist.putAll(readreceiptslist_map)

                            // the first unread entry carries the section title
                            var isunreadselected = false
                            val usersdetailsmap = userdetails
                            if(usersdetailsmap != null)
                            // Unread entries are first ordered by the iteration order of the
                            // returned user-details map. The next loop then appends the rest in
                            // database order. For example, with unread X, Y and Z and details
                            // iterating Z then X, the order is Z, X, Y.
                            for ((key, value) in usersdetailsmap) {
                                if(!sorted_readreceiptslist.containsKey(key) && unreadreceiptslist.containsKey(key)) {
                                    if(!isunreadselected) {
                                        // The first unread entry placed carries the unread section
                                        // title, whichever loop places it.
                                        unreadreceiptslist[key]?.canShowTitle = true
                                        isunreadselected = true
                                    }
                                    sorted_readreceiptslist[key] = unreadreceiptslist[key]!!
                                }
                            }

                            // Adds unread entries whose zuid the user-details map lacked, keeping
                            // the single-title rule.
                            for ((key, value) in unreadreceiptslist) {
                                if(!sorted_readreceiptslist.containsKey(key) && unreadreceiptslist.containsKey(key)) {
                                    if(!isunreadselected) {
                                        unreadreceiptslist[key]?.canShowTitle = true
                                        isunreadselected = true
                                    }
                                    sorted_readreceiptslist[key] = unreadreceiptslist[key]!!
                                }
                            }

                            readreceiptslist.addAll(sorted_readreceiptslist.values)
                        }
                        runOnUiThread(object: Runnable {
                            override fun run() {
                                // A newer refresh has started, so this result is dropped.
                                if (generation != refreshGeneration) return
                                readReceiptAdapter?.dataloaded = true
                                if(!readreceiptslist.isEmpty()) {
                                    readReceiptAdapter?.changeDataset(ArrayList(readreceiptslist), userdetails.orEmpty())
                                    canShowSearch = true
                                } else {
                                    // An empty list shows the loader only on the first emission
                                    // before any failure; otherwise it shows the empty state.
                                    if(isFromStart && !loadFailed) readReceiptAdapter?.showLoader()
                                    else readReceiptAdapter?.showEmptyState()
                                    canShowSearch = false
                                }
                                // Rebuilds the options menu so the search icon follows
                                // canShowSearch.
                                invalidateOptionsMenu()
                            }
                        })
                    }catch (e: Exception) {
                        Log.getStackTraceString(e)
                    }
                }
            }).start()
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        try {
            // The menu is cleared on each call, so repeated invalidation does not duplicate the
            // item.
            menu?.clear()
            if (canShowSearch) {
                // When there is no chat bridge, search counts as enabled.
                if (ReadReceiptManager.rrChatBridge?.isSearchEnabled() ?: true) {
                    menuInflater.inflate(R.menu.rr_common_menu_search, menu)
                    val menuItem = menu!!.findItem(R.id.action_rr_search)
                    var drawable: Drawable? = resources.getDrawable(R.drawable.ic_more_search_white)

                    if (drawable != null) {
                        // The drawable is wrapped and mutated before tinting, so the tint applies
                        // only to this instance and not to copies shared from resources.
                        drawable = DrawableCompat.wrap(drawable)
                        if (ReadReceiptManager.rrBridge?.isDarkMode(userid!!) == true) {
                            DrawableCompat.setTint(drawable.mutate(), Color.WHITE)
                        } else {
                            DrawableCompat.setTint(drawable.mutate(), ReadReceiptManager.rrBridge!!.getAppColor())
                        }
                        menuItem.setIcon(drawable)
                    }
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        // Returns true even when nothing was inflated, so the menu is still considered shown.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            // Goes through onBackPressed, which collapses an open search instead of leaving the
            // screen.
            onBackPressed()
            return true
        } else if (id == R.id.action_rr_search) {
            showSearchBar()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun showSearchBar() {
        // Reveals the search toolbar, then expands the item. Expansion fires
        // onMenuItemActionExpand, which de-iconifies the field and schedules the recolouring.
        circleReveal(R.id.searchtoolbar, 0, true)
        item_search?.expandActionView()

        try {

            // A null item_search fails this cast; the catch then skips the styling and the
            // keyboard.
            var view = item_search?.getActionView() as SearchView
            // Device width as maxWidth lets the field span the whole toolbar.
            view.maxWidth = ReadReceiptUtil.getDeviceWidth(this)
            val editTextView =
                view.findViewById(androidx.appcompat.R.id.search_src_text) as EditText

            if (ReadReceiptManager.rrBridge!!.isDarkMode(userid!!)) {
                editTextView.setTextColor(resources.getColor(R.color.rr_titletextview_bluedark))
            } else {
                editTextView.setTextColor(resources.getColor(R.color.rr_titletextview))
            }

            // change collapse_view color
            val v = view.findViewById(androidx.appcompat.R.id.search_plate) as View
            if (ReadReceiptManager.rrBridge!!.isDarkMode(userid!!)) {
                v.setBackgroundColor(resources.getColor(R.color.rr_drawable_toolbar_fill_bluedark))
            } else {
                v.setBackgroundColor(resources.getColor(R.color.rr_drawable_toolbar_fill))
            }
            ReadReceiptUtil.setTypeFace(this, userid!!, search_toolbar!!)
            /** Showing the Keyboard **/

            val imm =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm!!.toggleSoftInput(
                InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY
            )
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }

        // The point sits 16dp in from the main toolbar's right edge at its vertical middle. The
        // radius is the distance from there to the farthest corner, hypot(max(cx, w-cx), max(cy,
        // h-cy)).
        val cx = toolbar!!.width - DeviceConfigUtil.dpToPx(16)
        val cy = (toolbar!!.top + toolbar!!.bottom) / 2

        // Get final radius for clip circle
        val finalRadius =
            Math.hypot(
                Math.max(cx, toolbar!!.width - cx).toDouble(),
                Math.max(cy, toolbar!!.height - cy).toDouble()
            )
    }

    /**
     * Called when the search item collapses. It hides the toolbar and sends an empty query, so the
     * adapter drops its filter.
     */
    internal fun hideSearchBar() {
        circleReveal(R.id.searchtoolbar, 0, false)
        callSearch("")
    }

    private fun callSearch(query: String) {
        try {
            // With no adapter nothing happens. Errors raised by the adapter's filter are caught
            // here.
            readReceiptAdapter?.let { readReceiptAdapter!!.callSearch(query) }

        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }

    }

    /**
     * Animates a view in or out with a circular clip centred at its right edge, mid-height, with
     * the view width as radius. Showing grows the circle from 0 and hiding shrinks it to 0.
     */
    fun circleReveal(viewID: Int, posFromRight: Int, isShow: Boolean) {
        // get the center for the clipping circle
        val myView: View = findViewById(viewID)
        var width = myView.width

        // A positive posFromRight moves the centre left by that many action buttons minus half a
        // button. With 2 and a 48px button, the shift is 96 - 24 = 72px. Every call here passes 0.
        if (posFromRight > 0)
            width -=
                posFromRight * resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) - resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2

        val cx = width
        val cy = myView.height / 2

        // get the final radius for the clipping circle
        val finalRadius: Int = width

        // create the animator for this view
        val anim: Animator = if (isShow) {
            ViewAnimationUtils
                .createCircularReveal(myView, cx, cy, 0f, finalRadius.toFloat())
        } else {
            ViewAnimationUtils
                .createCircularReveal(myView, cx, cy, finalRadius.toFloat(), 0f)
        }
        // 100 ms.
        anim.duration = 100

        // make the view invisible when the animation is done
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Only a hide ends by making the view INVISIBLE; a show makes it VISIBLE before
                // starting, so the reveal is drawn.
                if (!isShow) {
                    super.onAnimationEnd(animation)
                    myView.visibility = View.INVISIBLE
                }
            }
        })

        // make the view visible and start the animation
        if (isShow)
            myView.visibility = View.VISIBLE

        // start the animation
        anim.start()
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the bridge theme each time the activity returns to the foreground.
        ReadReceiptManager.rrBridge?.applyTheme(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded because onCreate can throw before initializeViewModel assigns the view model.
        if (::readReceiptDetailsViewModel.isInitialized) readReceiptDetailsViewModel.readReceiptDetails.removeObserver(readReceiptObserver)
    }

    override fun onBackPressed() {
        // With search open, Back collapses the expanded item, which reaches
        // onMenuItemActionCollapse and hideSearchBar, instead of finishing the activity.
        if (search_toolbar != null && search_toolbar!!.visibility == View.VISIBLE) {
            search_toolbar!!.collapseActionView()
            return
        }
        super.onBackPressed()
    }

    /**
     * Styles the search field and wires its listener; search_menu must already be set. isAgain
     * additionally clears the typed text.
     */
    fun initSearchView(isAgain: Boolean) {
        val searchView = search_menu?.findItem(R.id.action_filter_search)?.actionView as SearchView
        searchView!!.isSubmitButtonEnabled = false
        // Each change in the text filters the adapter. Returning false on submit leaves the
        // default handling in place.
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                callSearch(newText)
                return true
            }
        })

        val searchCloseButton = searchView!!.findViewById<ImageView>(R.id.search_close_btn)
        searchCloseButton.setImageResource(R.drawable.vector_close);
        // The close icon is replaced by a copy tinted with the app colour.
        searchCloseButton.setImageDrawable(ReadReceiptUtil.changeDrawableColor(this, R.drawable.vector_close, ReadReceiptManager.rrBridge!!.getAppColor()));

        searchCloseButton.setBackgroundTintList(ColorStateList.valueOf(ReadReceiptManager.rrBridge!!.getAppColor()))

        txtSearch = searchView!!.findViewById<View>(androidx.appcompat.R.id.search_src_text) as EditText
        var color = 0
        // The hint colour and text colour each follow dark mode, picked in two separate steps.
        if (ReadReceiptManager.rrBridge?.isDarkMode(userid!!) == true) {
            color = resources.getColor(R.color.rr_toolbar_searchview_hint_bluedark)
        } else {
            color = resources.getColor(R.color.rr_toolbar_searchview_hint)
        }

        txtSearch?.setHintTextColor(color)

        if (ReadReceiptManager.rrBridge?.isDarkMode(userid!!) == true) {
            color = resources.getColor(R.color.rr_titletextview_bluedark)
        } else {
            color = resources.getColor(R.color.rr_titletextview)
        }

        txtSearch?.setTextColor(color)
        txtSearch?.hint = resources.getString(R.string.rr_search_widget_hint);

        // The cursor takes the app colour as well.
        ReadReceiptUtil.setCursorColor(txtSearch!!, ReadReceiptManager.rrBridge!!.getAppColor())

        if (isAgain) txtSearch?.setText("")
    }

    /**
     * Builds the separate search toolbar. It must run before onCreate reads item_search and before
     * initSearchView, which it calls last.
     */
    private fun initSearchBar() {

        search_toolbar = findViewById(R.id.searchtoolbar)
        search_toolbar!!.inflateMenu(R.menu.rr_menu_search)
        search_menu = search_toolbar!!.menu
        search_toolbar!!.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The navigation click only plays the hide animation.
                circleReveal(R.id.searchtoolbar, 0, false)
            }
        })

        try {
            // The light background is computed first and replaced in dark mode.
            var background = ReadReceiptUtil.changeDrawableColor(this, R.drawable.actionbarbackground, resources.getColor(R.color.rr_drawable_toolbar_fill))
            if (ReadReceiptManager.rrBridge!!.isDarkMode(userid!!)) {
                background = ReadReceiptUtil.changeDrawableColor(
                    this,
                    R.drawable.actionbarbackground,
                    resources.getColor(R.color.rr_drawable_toolbar_fill_bluedark)
                )
            }

            if (search_toolbar != null) {
                search_toolbar!!.background = background
            }

            val toolbarClass = Toolbar::class.java
            // Reflection writes the toolbar's private collapse icon field so the expanded view
            // shows the tinted back arrow. If the field is missing, the rest of this block is
            // skipped and item_search stays null.
            val navIcon = toolbarClass.getDeclaredField("mCollapseIcon")
            navIcon.isAccessible = true

            val d = ReadReceiptUtil.changeDrawableColor(
                this,
                R.drawable.ic_arrow_back,
                ReadReceiptManager.rrBridge!!.getAppColor()
            )

            navIcon.set(search_toolbar, d)

            item_search = search_menu!!.findItem(R.id.action_filter_search)
            var searchViewAndroid =
                item_search!!.actionView as SearchView

            searchViewAndroid.maxWidth = ReadReceiptUtil.getDeviceWidth(this)


            item_search!!.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                    // Collapsing iconifies the field and hides the toolbar, which also clears the
                    // filter.
                    searchViewAndroid.isIconified = true
                    hideSearchBar()
                    return true
                }

                override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                    searchViewAndroid.isIconified = false
                    // The search toolbar colour is reapplied 50 ms after expansion, on the main
                    // thread.
                    handler.postDelayed(object: Runnable {
                        override fun run() {
                            ReadReceiptUtil.changeToolbarBackColor(this@ReadReceiptsActivity, userid!!, search_toolbar!!)
                        }
                    }, 50)
                    return true
                }
            })
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }

        // INVISIBLE keeps the toolbar laid out, so circleReveal can read its width and height
        // before the first show.
        search_toolbar!!.visibility = View.INVISIBLE
        initSearchView(false)
    }

    /**
     * One row of the list. canShowTitle is mutable because the ordering step sets it on the first
     * unread entry after construction.
     */
    class ReadReceipt (val email_id: String?, val name: String?, val zuid: String, internal val is_read: Boolean, val time: Long, var canShowTitle: Boolean) {
        fun is_read(): Boolean {
            return is_read
        }
    }

    /**
     * Adds three headers to every request: the authorization value built from the token by
     * ReadReceiptUtil, a consents version and Accept. addHeader appends them next to any existing
     * headers with the same name.
     */
    class SupportInterceptor(var token: String) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {

            val originalRequest = chain.request()

            val requestBuilder: Request.Builder = originalRequest.newBuilder()
                .addHeader("Authorization", ReadReceiptUtil.getOAuthTokenForHeader(token))
                .addHeader("X-Consents-Version", "1")
                .addHeader("Accept", "*/*")

            val request: Request = requestBuilder.build()
            return chain.proceed(request)
        }
    }
}
