/*
 * Lets the user choose a location for a form field and sends the choice back to the activity that
 * started it. The location can be shown on the map, searched by name, or preset from intent
 * extras. Whichever location is chosen is stored as a LocationObject tag on
 * sendcurrentlocationtext. Both the search request and the send button read that tag. Search text
 * goes through callSearch. It either shows a cached result at once or posts a Handler message that
 * runs GetSearchLocationTask 500 ms later. Each reply is cached under its lowercased query, but it
 * only reaches the UI if it still matches the live query. The Handler is created in
 * onCreateOptionsMenu, so searches before the menu exists do nothing.
 */
package com.zoho.chat.ui

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.chat.R
import com.zoho.chat.adapter.FormSearchLocationAdapter
import com.zoho.chat.chatview.moreoptionviews.LocationFragment
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.tasks.GetSearchLocationTask
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.wms.common.HttpDataWraper

import java.util.ArrayList
import java.util.HashMap
import java.util.Hashtable
import java.util.Locale

/**
 * Runs as a started-for-result screen. It only finishes with RESULT_OK from onSendLocationClicked,
 * and it echoes the caller's routing values (parentId, childId, isOnChange, keyName) back
 * unchanged.
 */
class FormsLocationActivity : BaseThemeActivity() {

    private var cliqUser : CliqUser? = null
    private var toolbar: Toolbar? = null
    private var fragment : LocationFragment? = null
    /**
     * parentId, childId, isOnChange and keyName are copied from the extras when present and
     * otherwise keep these defaults (0, 0, false, null). They are only read again when the result
     * intent is built.
     */
    private var parentId: Int = 0
    private var childId: Int = 0
    private var isOnChange: Boolean = false
    private var keyName: String? = null
    private var sendcurrentlocationkey : FontTextView? = null
    private var sendcurrentlocationtext : FontTextView? = null
    private var sendcurrentlocationicon : ImageView? = null
    private var currentlocationloader : ProgressBar? = null

    private var map_parent : RelativeLayout? = null
    private var button_layout : RelativeLayout? = null
    private var search_parent :  LinearLayout? = null
    private var location_search_recyclerView : RecyclerView? = null
    private var location_search_loader_parent : RelativeLayout? = null
    private var location_search_emptystate : LinearLayout? = null

    /**
     * The boundary circle's centre and radius. They stay 0 unless a "location_boundary" extra with
     * a "radius" key is given. The search handler treats a centre of exactly (0.0, 0.0) as "no
     * boundary".
     */
    private var circLat: Double = 0.0
    private var circLng: Double = 0.0
    private var radius: Int = 0

    /**
     * Messages with what = 1 carry a query under the "text" key. Because the handler is null until
     * the options menu is built, callSearch's null-safe calls do nothing before that.
     */
    private var handler : Handler? = null
    var searchView :  SearchView? = null
    /**
     * The latest text passed to callSearch. Replies whose query no longer matches it are dropped,
     * and its lowercased form is the cache key.
     */
    var searchmessage : String? = null
    /**
     * Maps each query, lowercased with the default locale, to the "data" list the server returned.
     * It is never cleared, so repeating a query (even with different case) reuses the stored list
     * without a network call.
     */
    val searchResult = Hashtable<String,ArrayList<*>>()
    var formSearchLocationAdapter : FormSearchLocationAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forms_location)

        val user_id = intent.extras?.getString("currentuser")
        cliqUser = CommonUtil.getCurrentUser(this, user_id)

        toolbar = findViewById(R.id.tool_bar)
        setSupportActionBar(toolbar)
        ViewUtil.setTypeFace(CommonUtil.getCurrentUser() ,toolbar)

        val actionBar = supportActionBar
        actionBar?.setDisplayShowHomeEnabled(true)
        actionBar?.setHomeButtonEnabled(true)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.title = getString(R.string.chat_contact_slide_location)

        var locationValue: HashMap<String,Any?>? = null
        var locationBoundary: HashMap<String,Any?>? = null
        // The activity must be started with extras, because this non-null assertion throws
        // otherwise. Every optional value below is still guarded with containsKey.
        val extras = intent.extras!!

        if (extras.containsKey("location_value")) {
            locationValue = extras.getSerializable("location_value") as HashMap<String,Any?>
        }

        if(extras.containsKey("location_boundary")){
            locationBoundary = extras.getSerializable("location_boundary") as HashMap<String,Any?>
            // A boundary without "radius" still reaches the fragment, but it leaves circLat,
            // circLng and radius at 0. For example, {latitude: 12.9, longitude: 77.6, radius: 500}
            // gives circLat = 12.9, circLng = 77.6 and radius = 500.
            if (locationBoundary.containsKey("radius")) {
                circLat = ZCUtil.getDouble(locationBoundary.get("latitude"))
                circLng = ZCUtil.getDouble(locationBoundary.get("longitude"))
                radius = ZCUtil.getInteger(locationBoundary.get("radius"))
            }
        }
        if(extras.containsKey("parentId")) {
            parentId = extras.getInt("parentId")
        }
        if(extras.containsKey("childId")) {
            childId = extras.getInt("childId")
        }

        if(extras.containsKey("isOnChange")) {
            isOnChange = extras.getBoolean("isOnChange")
        }

        if(extras.containsKey("keyName")) {
            keyName = extras.getString("keyName")
        }

        val args = Bundle()
        // Either map may be null here. The fragment receives the raw maps, not the parsed boundary
        // fields.
        fragment = LocationFragment(locationValue,locationBoundary)
        cliqUser?.let{
            args.putString("currentuser",it.zuid)
        }
        fragment?.arguments = args

        supportFragmentManager.beginTransaction().run {
            add(R.id.locationlayoutcontainer, fragment!!)
            commit()
        }
        val sendcurrentlocation = findViewById<View>(R.id.sendcurrentlocation) as FrameLayout
        // mutate() gives this view its own drawable state, so the tint is not shared with other
        // users of the same background resource.
        sendcurrentlocation.background.mutate().setColorFilter(Color.parseColor(
            ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN)
        button_layout = findViewById<View>(R.id.button_layout) as RelativeLayout

        map_parent = findViewById<View>(R.id.map_parent) as RelativeLayout
        search_parent = findViewById<View>(R.id.search_parent) as LinearLayout
        location_search_recyclerView = findViewById<View>(R.id.location_search_recyclerView) as RecyclerView
        location_search_loader_parent = findViewById<View>(R.id.location_search_loader_parent) as RelativeLayout

        val search_loader = findViewById<View>(R.id.location_search_loader) as ProgressBar
        search_loader.indeterminateDrawable?.setColorFilter(
            Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN
        )
        location_search_emptystate = findViewById<View>(R.id.location_search_emptystate) as LinearLayout
        location_search_recyclerView?.layoutManager = LinearLayoutManager(this)
        // The adapter gets the boundary values as they are now. That is why the extras are parsed
        // before this point.
        formSearchLocationAdapter = FormSearchLocationAdapter(this,location_search_recyclerView,location_search_loader_parent,location_search_emptystate, radius,circLat,circLng)
        location_search_recyclerView?.adapter = formSearchLocationAdapter

        // Starts with the map shown and the search panel hidden. searchView is still null at this
        // point, so only visibility changes.
        handleMapAndSearchLayout(false, false)
        sendcurrentlocationkey = findViewById<View>(R.id.sendcurrentlocationkey) as FontTextView
        sendcurrentlocationtext = findViewById<View>(R.id.sendcurrentlocationtext) as FontTextView
        sendcurrentlocationicon = findViewById<View>(R.id.sendcurrentlocationicon) as ImageView
        currentlocationloader = findViewById<View>(R.id.currentlocationloader) as ProgressBar
        currentlocationloader?.indeterminateDrawable?.setColorFilter(
            Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN
        )
        // A preset value is only applied when it includes "full_address". When it is, the send
        // button works straight away, with the plain "share location" label rather than the
        // current-location one.
        if(locationValue != null && locationValue.containsKey("full_address")){
            val lat = ZCUtil.getDouble(locationValue.get("latitude"))
            val longitude = ZCUtil.getDouble(locationValue.get("longitude"))
            val full_address = ZCUtil.getString(locationValue.get("full_address"))
            handleCurrentLocationText(LocationObject(lat,longitude,full_address),false)
        }

        // Tapping does nothing until some LocationObject has been set as the tag.
        sendcurrentlocation.setOnClickListener { onSendLocationClicked(this, it) }

        refreshTheme(false)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            // Clearing first keeps items from being duplicated when the menu is rebuilt after
            // invalidation.
            menu.clear()
            menuInflater.inflate(R.menu.forms_location, menu)

            val item = menu.findItem(R.id.action_search)

            var searchCloseBtn: ImageView?
            var searchEditText: TextView?
            val d: Drawable? = item?.getIcon()
            if (d != null) {
                d.mutate()
                d.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
            }

            // If the action view is missing or is not a SearchView, this cast throws. The outer
            // catch then discards the error, and the rest of the search setup is skipped.
            searchView = item?.actionView as SearchView
            searchView!!.setMaxWidth(Integer.MAX_VALUE)
            ViewUtil.setCursorColor(cliqUser,searchView)
            searchEditText = searchView!!.findViewById<View>(R.id.search_src_text) as TextView?
            searchEditText?.setTextColor(Color.WHITE)
            searchEditText?.setHintTextColor(getResources().getColor(R.color.windowbackgroundcolor))
            searchCloseBtn = searchView!!.findViewById<View>(R.id.search_close_btn) as ImageView?
            val closeDrawable = getResources().getDrawable(R.drawable.close_white)
            searchCloseBtn?.setImageDrawable(closeDrawable)

            val searchIcon = searchView!!.findViewById<View>(R.id.search_mag_icon) as ImageView?
            searchIcon?.setVisibility(View.GONE)
            searchView!!.setIconified(true)
            searchView!!.setQueryHint(getResources().getString(R.string.chat_search_widget_hint))
            searchIcon?.setLayoutParams(LinearLayout.LayoutParams(0, 0))

            // Reflection on a private TextView field. Any failure is caught and discarded so the
            // menu still builds.
            try {
                val f = TextView::class.java.getDeclaredField("mCursorDrawableRes")
                f.setAccessible(true)
                f.set(searchEditText, 0)
            } catch (ex: Exception) {
                Log.getStackTraceString(ex)
            }
            // Restores the previous query after the menu is rebuilt. The view is expanded and the
            // text is set without submitting.
            if (searchView != null) {
                if ((searchmessage != null) && searchmessage!!.trim().length > 0) {
                    item.expandActionView()
                    supportActionBar!!.setIcon(R.drawable.button_search)
                    searchView!!.setQuery(searchmessage, false)
                }
            }

            val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
            searchView!!.setSearchableInfo(searchManager.getSearchableInfo(componentName))
            // Both submit and every text change go through callSearch, so the debounce and the
            // cache apply to both. Returning false keeps SearchView's default handling.
            searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
                override fun onQueryTextSubmit(query: String): Boolean {
                    callSearch(query)
                    return false
                }
                override fun onQueryTextChange(newText: String): Boolean {
                    callSearch(newText)
                    return false
                }
            })

            // Opening the search field clears any old text and swaps the map for the search panel.
            searchView!!.setOnSearchClickListener { onSearchClearClicked(this,it) }

            // Returning false from the close listener leaves SearchView's own close behaviour in
            // effect.
            searchView!!.setOnCloseListener { onSearchMenuCollapse(this, item) }

            // A no-argument Handler binds to the creating thread's looper, which here is the main
            // thread, so handleMessage can touch views directly.
            handler  = object : Handler(){
                override fun handleMessage(msg: Message) {
                    val searchString = msg.getData().getString("text")
                    // A pending non-empty query shows the loader. An empty one hides the list, the
                    // loader and the empty state.
                    if(searchmessage == null || searchmessage!!.length == 0 ){
                        handleSearchLayoutViews(false,false,false)
                    }
                    else{
                        handleSearchLayoutViews(false,true,false)
                    }

                    val tag = sendcurrentlocationtext?.tag
                    // A network search needs both non-empty text and a tagged LocationObject to
                    // centre on.
                    if(searchString != null && searchString.isNotEmpty() && tag != null && tag is LocationObject){
                        // Search around the boundary centre when one is given, else around the selected location
                        val latitude = if(circLat !=0.0 || circLng != 0.0){
                            circLat
                        }
                        else{
                            tag.latitude
                        }

                        val longitude = if(circLat !=0.0 || circLng != 0.0){
                            circLng
                        }
                        else{
                            tag.longitutde
                        }
                        CliqExecutor.execute(GetSearchLocationTask(CommonUtil.getCurrentUser(),  searchString,latitude,longitude),object : CliqTask.Listener() {
                            override fun completed(cliqUser: CliqUser, response: CliqResponse?) {
                                super.completed(cliqUser, response)
                                try {
                                    // A null or non-String response makes this cast throw. The
                                    // catch below then shows the empty state.
                                    val data = response?.getData() as String
                                    val hashtable = HttpDataWraper.getObject(data) as Hashtable<String, Any>
                                    val resonseData = hashtable.get("data")
                                    if(resonseData is ArrayList<*>){
                                        // The result is cached even when it has gone stale, but
                                        // the UI only takes it when searchString still equals
                                        // searchmessage, ignoring case. For example, if the user
                                        // types "par" and then "pari", the reply for "par" is
                                        // cached but not shown.
                                        searchResult.put(searchString?.lowercase(Locale.getDefault()),resonseData)
                                        runOnUiThread {
                                            if(searchString.equals(searchmessage, ignoreCase = true)){
                                                onSearchCompleted(this@FormsLocationActivity,resonseData)
                                            }
                                        }

                                    }
                                    else{
                                        // Any "data" value that is not a list counts as no
                                        // results.
                                        runOnUiThread {
                                            if(searchString.equals(searchmessage, ignoreCase = true)){
                                                onSearchEmpty(this@FormsLocationActivity)
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    Log.e("FormsLocationActivity", Log.getStackTraceString(e))
                                    runOnUiThread {
                                        if(searchString.equals(searchmessage, ignoreCase = true)){
                                            onSearchEmpty(this@FormsLocationActivity)
                                        }
                                    }
                                }
                            }

                            // A failure hides the list, the loader and the empty state, leaving
                            // the panel blank. Nothing is cached, so the same query will go to the
                            // network again.
                            override fun failed(cliqUser: CliqUser, response: CliqResponse?) {
                                super.failed(cliqUser, response)
                                runOnUiThread {
                                    if(searchString.equals(searchmessage, ignoreCase = true)){
                                        onSearchFailed(this@FormsLocationActivity,response)
                                    }
                                }
                            }

                        })
                    }

                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return true
    }

    /**
     * On a cache hit, the pending debounce is cancelled and the cached list is shown. On a miss,
     * the queued what = 1 message is replaced by a new one 500 ms out. For example, typing "caf"
     * and then "cafe" within 500 ms sends only "cafe".
     */
    private fun callSearch(searchText: String) {
        searchmessage = searchText
        if(searchResult.containsKey(searchText?.lowercase(Locale.getDefault()))){
            handler?.removeMessages(1)
            runOnUiThread {
                refreshSearchResults(this)
            }
        }
        else{
            val searchMessage: Message? = if (handler !=null) handler?.obtainMessage() else null
            searchMessage?.what = 1
            val b = Bundle().apply { putString("text", searchText) }
            searchMessage?.data = b
            handler?.removeMessages(1)
            searchMessage?.let { handler?.sendMessageDelayed(it, 500) }
        }
    }

    /**
     * Each flag sets its own view to VISIBLE or GONE independently. Every caller in this class
     * passes at most one true, so at most one of the three panels shows.
     */
    fun handleSearchLayoutViews(isListView : Boolean, isLoadingView : Boolean, isEmptyView : Boolean){
        if(isListView){
            location_search_recyclerView?.visibility = View.VISIBLE
        }
        else{
            location_search_recyclerView?.visibility = View.GONE
        }
        if(isLoadingView){
            location_search_loader_parent?.visibility = View.VISIBLE
        }
        else{
            location_search_loader_parent?.visibility = View.GONE
        }
        if(isEmptyView){
            location_search_emptystate?.visibility = View.VISIBLE
        }
        else{
            location_search_emptystate?.visibility = View.GONE
        }
    }

    /**
     * With an empty query, this drops focus and collapses the field. With text, it only clears the
     * text, so a second back press is needed to collapse.
     */
    private fun handleSearchNotFocused() {
        var query = searchView?.query.toString()
        var isQueryEmpty = if (query.length == 0) true else false
        if (isQueryEmpty) {
            searchView?.clearFocus()
            searchView?.isIconified = true
        }
        else{
            searchView?.setQuery(null, false);
        }
    }

    /**
     * Returns whatever the label shows, which is either the address or the "lat,lng" fallback.
     */
    fun getFullAddressText() : String{
        return  sendcurrentlocationtext?.text.toString()
    }

    /**
     * The loader and the location icon are kept mutually exclusive: exactly one of them is
     * visible.
     */
    fun handleCurrentLocationLoader(isLoad : Boolean){
        if(isLoad){
            currentlocationloader?.visibility = View.VISIBLE
            sendcurrentlocationicon?.visibility = View.GONE
        }
        else{
            currentlocationloader?.visibility = View.GONE
            sendcurrentlocationicon?.visibility = View.VISIBLE
        }
    }

    /**
     * While the address is missing, the loader stays visible and the coordinates are shown
     * instead. For example, (12.97, 77.59) with no address shows "12.97,77.59". The tag is set
     * either way, so sending still works. A null object only changes the key label.
     */
    fun handleCurrentLocationText(locationObject: LocationObject?,isCurrentLocation : Boolean){
        if(locationObject != null){
            val fullAddress = locationObject.full_address
            val lat = locationObject.latitude
            val lng = locationObject.longitutde

            handleCurrentLocationLoader(fullAddress.isNullOrEmpty())
            if(!fullAddress.isNullOrEmpty()){
                sendcurrentlocationtext?.setText(fullAddress)
            }
            else{
                sendcurrentlocationtext?.setText(lat.toString() + "," + lng.toString())
            }
            sendcurrentlocationtext?.setTag(locationObject)
        }
        if(isCurrentLocation){
            sendcurrentlocationkey?.setText(getString(R.string.chat_form_location_sharecurrentlocation))
        }
        else{
            sendcurrentlocationkey?.setText(getString(R.string.chat_form_location_sharelocation))
        }
    }
    /**
     * Moves the map marker and updates the label together. Nothing happens if the fragment is
     * absent.
     */
    fun handleLocationChange(locationObject: LocationObject,isCurrentLocation: Boolean){
        if(fragment != null){
            fragment?.handleLocationMarker(locationObject.latitude,locationObject.longitutde,isCurrentLocation,false,true)
            handleCurrentLocationText(locationObject,isCurrentLocation)
        }
    }
    /**
     * Closing the panel outside the close listener also empties a still-expanded SearchView.
     * handleSearchNotFocused then sees an empty query and collapses it. fromClosed skips this step
     * when the SearchView is already closing itself.
     */
    internal fun handleMapAndSearchLayout(isSearchOpened : Boolean, fromClosed: Boolean){
        if(isSearchOpened){
            map_parent?.visibility = View.GONE
            search_parent?.visibility = View.VISIBLE
        }
        else{
            if(!fromClosed && searchView != null && !searchView!!.isIconified){
                searchView?.setQuery(null,false)
                handleSearchNotFocused()
            }
            map_parent?.visibility = View.VISIBLE
            search_parent?.visibility = View.GONE
        }
    }

    /**
     * Shows or hides the bottom button bar. Nothing in this class calls it.
     */
    fun handlebuttonlayout(isShow:Boolean){
        if(isShow){
            button_layout?.visibility = View.VISIBLE
        }
        else{
            button_layout?.visibility = View.GONE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar's up arrow follows the same path as the back key.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * If a theme colour cannot be parsed, the error is swallowed and the current colours are kept.
     */
    override fun refreshTheme(isrecreate: Boolean) {
        try {
            toolbar?.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
            getWindow().setStatusBarColor(Color.parseColor(ColorConstants.getDarkAppColor(cliqUser)))
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * While search is expanded, back first clears the text, then collapses the field. The activity
     * only closes once search is collapsed.
     */
    override fun onBackPressed() {
        if(searchView != null && !searchView!!.isIconified){
            handleSearchNotFocused()
        }
        else{
            super.onBackPressed()
        }
    }

    /**
     * An immutable selected location. full_address may be null, in which case the label falls back
     * to the coordinates.
     */
    class LocationObject(val latitude : Double, val longitutde : Double,val full_address : String?)

    companion object {

        /**
         * Shows the list, then loads the cached entry for the current query. If there is no entry,
         * the adapter keeps whatever list it had.
         */
        @JvmStatic fun refreshSearchResults(activity: FormsLocationActivity){
            activity.handleSearchLayoutViews(true,false,false)
            if(activity.searchResult.containsKey(activity.searchmessage?.lowercase(Locale.getDefault()))){
                activity.formSearchLocationAdapter?.changeDataset(activity.searchResult.get(activity.searchmessage?.lowercase(Locale.getDefault())) as ArrayList<Any>?,activity.searchmessage)
            }
        }

        /**
         * This guard compares searchmessage with the SearchView's live text, not with the reply's
         * own query. So a reply is also dropped once the field's text has changed.
         */
        @JvmStatic fun onSearchCompleted(
            activity: FormsLocationActivity,
            obj: Any?
        ) {
            // Only apply results that still belong to the current query
            if(activity.searchmessage?.equals(activity.searchView?.query?.toString(), ignoreCase = true)!!){
                activity.handleSearchLayoutViews(true,false,false)
                activity.formSearchLocationAdapter?.changeDataset(obj as ArrayList<Any>?,activity.searchmessage)
            }
        }
        /**
         * Shows the empty state only when the stored query still matches the field's text, which
         * is the same guard as onSearchCompleted.
         */
        @JvmStatic fun onSearchEmpty(
            activity: FormsLocationActivity
        ) {
            if(activity.searchmessage?.equals(activity.searchView?.query?.toString(), ignoreCase = true)!!){
                activity.handleSearchLayoutViews(false,false,true)
            }
        }

        /**
         * Hides all three result views whatever the query or response is.
         */
        @JvmStatic fun onSearchFailed(
            activity: FormsLocationActivity,
            response: CliqResponse?
        ) {
            activity.handleSearchLayoutViews(false,false,false)
        }

        /**
         * The result intent always carries lat and lng. It adds full_address and keyName only when
         * they are non-empty, so the receiver must treat both as optional. Without a tagged
         * LocationObject, the screen stays open.
         */
        @JvmStatic fun onSendLocationClicked(activity: FormsLocationActivity, it: View) {
            val tag = activity.sendcurrentlocationtext?.tag
            if(tag != null && tag is LocationObject){
                val latitude = tag.latitude
                val longitutde = tag.longitutde
                val fullAddress = tag.full_address
                val intent = Intent()
                intent.putExtra("parentId",activity.parentId)
                intent.putExtra("childId",activity.childId)
                intent.putExtra("lat",latitude)
                intent.putExtra("lng",longitutde)
                intent.putExtra("isOnChange",activity.isOnChange)
                if(!activity.keyName.isNullOrEmpty()){
                    intent.putExtra("keyName",activity.keyName)
                }
                if(!fullAddress.isNullOrEmpty()){
                    intent.putExtra("full_address",fullAddress)
                }

                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }

        /**
         * Runs when the search field is opened. It clears any leftover text and shows the search
         * panel in place of the map.
         */
        @JvmStatic fun onSearchClearClicked(activity: FormsLocationActivity,it:View) {
            activity.searchView?.setQuery(null,false)
            activity.handleMapAndSearchLayout(true, false)
        }

        /**
         * The menu item is only collapsed, and the map restored, when there is no query.
         * handleMapAndSearchLayout is passed fromClosed = true so it does not try to clear the
         * SearchView again.
         */
        @JvmStatic fun onSearchMenuCollapse(activity: FormsLocationActivity,it:MenuItem): Boolean {
            if(activity.searchmessage == null || activity.searchmessage!!.length.equals(0)) {
                it.collapseActionView()
                activity.handleMapAndSearchLayout(false,true)
            }
            return false
        }
    }
}
