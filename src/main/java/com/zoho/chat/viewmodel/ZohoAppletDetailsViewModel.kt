/*
 * Holds the UI state of an applet detail screen, along with a live set of map tickers for it. The
 * screen's update methods write Compose State fields, a StateFlow and LiveData, and the screen
 * reads them back; the toolbar composed in setWidgetToolbar reads this same view model. Ticker
 * data arrives as a Hashtable keyed by ticker id and is re-keyed into a newest-first TreeMap.
 * updateMapData merges later updates into that tree, attaching a rotation angle from each ticker's
 * old to new position, and deleteTicker drops one ticker; both act only once setMapId and
 * setAppletId match the ids passed in. searchTickers fills filteredTickerData from tickerData by
 * title.
 */
package com.zoho.chat.viewmodel

import android.app.Application
import android.content.Context
import android.location.Location
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.applets.ui.AppletDetailsFragment
import com.zoho.chat.appletsnew.AppletToolbar
import com.zoho.chat.ui.MyBaseActivity
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.local.entities.WidgetTabDetails
import com.zoho.cliq.chatclient.local.entities.ZohoAppletDetails
import com.zoho.cliq.chatclient.repository.ZohoAppletDetailsRepository
import com.zoho.cliq.chatclient.utils.GPSUtil
import java.util.Collections
import java.util.Hashtable
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TreeMap
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZohoAppletDetailsViewModel(
    val cliqUser: CliqUser?,
    application: Application,
    appletId: String?
) :
    AndroidViewModel(application) {
    /**
     * Built once from the constructor appletId, which must be non-null or construction throws; the
     * appletId property below is not filled from it and starts null.
     */
    private var zohoAppletDetailsRepository: ZohoAppletDetailsRepository? = ZohoAppletDetailsRepository(cliqUser, appletId!!)

    private var appletId: String? = null
    /**
     * Together with appletId, gates updateMapData and deleteTicker: both do nothing until these
     * hold the ids they are called with.
     */
    private var mapId: String? = null

    private val _sectionList: MutableState<LinkedHashMap<*, *>?> by lazy {
        mutableStateOf(null)
    }
    val sectionList: State<LinkedHashMap<*, *>?> by lazy {
        _sectionList
    }
    /**
     * Null means no tab is selected; clearCurrentTab writes null, so observers of
     * tabChangeListener must handle it.
     */
    private val _tabObj: MutableLiveData<AppletDetailsFragment.TabObject?> by lazy {
        MutableLiveData<AppletDetailsFragment.TabObject?>()
    }
    /**
     * Exposed only as a read-only StateFlow through isHeaderTab.
     */
    private val _currentTabHasHeader: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Starts true, so the base toolbar shows until showOrHideBaseToolbar(false) is called.
     */
    private val _showBaseToolbar: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>(true)
    }
    private val _currentTabTitle: MutableState<String?> by lazy {
        mutableStateOf(null)
    }
    val currentTabTitle: State<String?> by lazy {
        _currentTabTitle
    }
    private val _isHomeTab: MutableState<Boolean> by lazy {
        mutableStateOf(false)
    }
    val isHomeTab: State<Boolean> by lazy {
        _isHomeTab
    }

    /**
     * Read inside the toolbar composition, so showOrHideSyncingState shows or hides the progress
     * bar there without rebuilding the view.
     */
    private val _showLinearLoader: MutableState<Boolean> by lazy {
        mutableStateOf(false)
    }

    private val _currentRotation: MutableState<Float?> by lazy {
        mutableStateOf(null)
    }
    val currentRotation: State<Float?> by lazy {
        _currentRotation
    }

    private val _currentLocation: MutableState<Location?> by lazy {
        mutableStateOf(null)
    }

    /**
     * Starts at latitude and longitude 0 until updateSearchPosition is called.
     */
    private val _searchPosition: MutableState<LatLng> by lazy {
        mutableStateOf(LatLng(0.0,0.0))
    }

    val searchPosition: State<LatLng> by lazy {
        _searchPosition
    }
    val currentLocation: State<Location?> by lazy {
        _currentLocation
    }

    private val _openLocationScreen: MutableState<Boolean> by lazy {
        mutableStateOf(false)
    }
    val openLocationScreen: State<Boolean> by lazy {
        _openLocationScreen
    }


    /**
     * Keyed and ordered as built by convertTableToTree; each value carries its ticker id under
     * "id", which the merge and delete paths rely on.
     */
    private val _tickerData: MutableState<TreeMap<Long, Hashtable<*, *>>?> by lazy {
        mutableStateOf(null)
    }
    val tickerData: State<TreeMap<Long, Hashtable<*, *>>?> by lazy {
        _tickerData
    }

    /**
     * Replaced whole only by updateTickerData and searchTickers; updateMapData and deleteTicker
     * change tickerData but leave this as it was.
     */
    private val _filteredTickerData: MutableState<TreeMap<Long, Hashtable<*, *>>?> by lazy {
        mutableStateOf(null)
    }
    val filteredTickerData: State<TreeMap<Long, Hashtable<*, *>>?> by lazy {
        _filteredTickerData
    }

    /**
     * Kept so each new search can cancel the one still running.
     */
    private var searchJob: Job? = null
    fun getZohoAppletDetailsRepository(): ZohoAppletDetailsRepository? {
        return zohoAppletDetailsRepository
    }

    fun setZohoAppletDetailsRepository(zohoAppletDetailsRepository: ZohoAppletDetailsRepository?) {
        this.zohoAppletDetailsRepository = zohoAppletDetailsRepository
    }

    fun getMapId(): String? {
        return mapId
    }

    fun setMapId(mapId: String?) {
        this.mapId = mapId
    }

    fun getAppletId(): String? {
        return appletId
    }

    fun setAppletId(appletId: String?) {
        this.appletId = appletId

    }

    /**
     * This and the other repository calls below do nothing when the repository was set to null,
     * except getZohoAppletDetails.
     */
    fun insert(zohoAppletDetails: ZohoAppletDetails) {
        zohoAppletDetailsRepository?.insertOrUpdateZohoApplets(zohoAppletDetails)
    }

    fun insertWidgetTabDetails(widgetTabDetails: WidgetTabDetails) {
        zohoAppletDetailsRepository?.insertWidgetTabDetails(widgetTabDetails)
    }

    fun getWidgetTabDetails(tabId: String, appletId: String): WidgetTabDetails? {
        return zohoAppletDetailsRepository?.getWidgetTabDetails(tabId, appletId)
    }

    /**
     * Unlike the other repository calls, this throws if the repository was set to null.
     */
    fun getZohoAppletDetails(): ZohoAppletDetails? {
        return zohoAppletDetailsRepository!!.getZohoAppletDetails()
    }

    fun updateSectionList(section: LinkedHashMap<*, *>?){
        _sectionList.value = section
    }

    fun updateTabChange(tabId: AppletDetailsFragment.TabObject){
        _tabObj.value = tabId
    }

    fun updateTabHeader(value: Boolean){
        _currentTabHasHeader.value = value
    }

    fun updateCurrentTabTitle(title: String?){
        _currentTabTitle.value = title
    }

    fun updateCurrentRotation(rotation: Float?){
        _currentRotation.value = rotation
    }

    fun updateSearchPosition(position: LatLng){
        _searchPosition.value = position
    }

    fun isHeaderTab() : StateFlow<Boolean>{
        return _currentTabHasHeader
    }

    fun isHomeTab(isHome: Boolean){
        _isHomeTab.value = isHome
    }

    fun tabChangeListener() : LiveData<AppletDetailsFragment.TabObject?>{
        return _tabObj
    }

    fun clearCurrentTab(){
        _tabObj.value = null
    }

    fun showBaseToolbarListener() : LiveData<Boolean>{
        return _showBaseToolbar
    }

    fun showOrHideBaseToolbar(show: Boolean){
        _showBaseToolbar.value = show
    }

    /**
     * Theme number, dark mode, app font and theme color are read once here, before setContent, so
     * the composed toolbar keeps them until this is called again.
     */
    fun setWidgetToolbar(activity: MyBaseActivity, cliqUser: CliqUser, hasHeader: Boolean, view: ComposeView){
        val themeNo = ColorConstants.getThemeNo(cliqUser)
        val lightTheme = !ColorConstants.isDarkTheme(cliqUser)
        val isEnableCustomFont = ThemeUtil.isAppFontEnabled(cliqUser)
        var themeColor : Color? = null
        if (ThemeUtil.isThemeExist(cliqUser)) {
           themeColor =  AdapterUiHelper.getThemeColorValue(cliqUser,"getThemeColor(cliqUser)", HexToJetpackColor)
        }
        view.setContent {
            CliqTheme(themeColor = themeColor, themeId = themeNo, isLightTheme = lightTheme, useAppFont = isEnableCustomFont) {
                Box(
                    Modifier
                ){
                    // Picking another section in the toolbar switches the widget to it.
                    AppletToolbar(zohoAppletDetailsViewModel = this@ZohoAppletDetailsViewModel, onTabSectionChanged = { tab ->
                        updateTabChange(tab)
                    }, hasHeader = hasHeader, onNavigationIconClicked = {
                        activity.onBackPressed()
                    })
                    if (_showLinearLoader.value){
                        LinearProgressIndicator(modifier = Modifier.align(Alignment.BottomCenter)
                            .height(3.dp)
                            .fillMaxWidth(), color = MaterialTheme.getCliqColors().themeColor)
                    }
                }

            }
        }


    }

    /**
     * Sets both trees to the same instance, which drops any search filter shown until
     * searchTickers runs again.
     */
    fun updateTickerData(tickerData: Hashtable<*,*>) {
        val tree = convertTableToTree(tickerData)
        _tickerData.value = tree
        _filteredTickerData.value = tree
    }

    /**
     * Merges incoming tickers into the current set rather than replacing it; tickers absent from
     * tickerData are kept. The passed table itself is changed by the merge.
     */
    fun updateMapData(mapId: String, appletId: String, tickerData: Hashtable<*, *>) {

        if (this.mapId == mapId && this.appletId == appletId){
            val newHashtable = constructNewTable(tickerData)
            val tree = convertTableToTree(newHashtable)
            _tickerData.value = tree
        }
    }

    /**
     * An unknown tickerId leaves the same tickers, but the tree is still rebuilt, so keys are
     * recomputed for the smaller count.
     */
    fun deleteTicker(mapId: String, appletId: String, tickerId: String) {
        if (this.mapId == mapId && this.appletId == appletId){
            val newHashtable = deleteTickerAndConstructTickers(tickerId)
            val tree = convertTableToTree(newHashtable)
            _tickerData.value = tree
        }
    }

    fun openLocationScreen(isOpen: Boolean){
        _openLocationScreen.value = isOpen
    }

    fun showOrHideSyncingState(isShow: Boolean){
        _showLinearLoader.value = isShow
    }

    /**
     * Callback and context are set before start. A found location is stored and then opens the
     * location screen; a failure changes nothing.
     */
    fun getCurrentLocation(context: Context) {
        val gpsUtil = GPSUtil()
        gpsUtil.setMyLocationCallback(object : GPSUtil.MyLocationCallback {
            override fun onLocation(location: Location) {
                _currentLocation.value = location
                openLocationScreen(true)
            }

            override fun onLocationFailed() {}
        })
        gpsUtil.setCxt(context)
        gpsUtil.start()
    }

    /**
     * Runs on the IO dispatcher and posts the result back on Main. When tickerData is null or
     * empty, filteredTickerData is left as it was.
     */
    fun searchTickers(searchKey: String){
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            // Copying into a new tree means an empty key, for which filterItemByLabel hands back
            // its input unchanged, still gives filteredTickerData its own instance rather than
            // tickerData's.
            val tree: TreeMap<Long, Hashtable<*, *>> = TreeMap<Long, Hashtable<*, *>>(Collections.reverseOrder<Long?>())
            _tickerData.value?.let { tree.putAll(it) }
            if (tree.isNotEmpty()){
                val searchValue: String = searchKey.lowercase(Locale.ROOT)
                val filteredTree: TreeMap<Long, Hashtable<*, *>> = filterItemByLabel(tree, searchValue)
                withContext(Dispatchers.Main) {
                    _filteredTickerData.value = filteredTree
                }
            }
        }

    }
    /**
     * Walks the current tickers by their stored "id". A ticker also present in newTickerData is
     * replaced by the new item, which gets a rotation_angle from old to new coordinates and is
     * removed from newTickerData; others are kept as they were. Whatever is left in newTickerData
     * is new tickers, added afterwards. latitude and longitude must be Double in both tables or
     * the casts throw.
     */
    private fun constructNewTable(newTickerData: Hashtable<*,*>): Hashtable<*,*>{
        val oldTickerData = _tickerData.value
        val convertedData = Hashtable<Any?, Any?>()
        oldTickerData?.values?.forEach {
            val id = it["id"] as String
            if (newTickerData.containsKey(id)){
                val item = newTickerData[id] as Hashtable<Any?, Any?>
                val oldLat = it["latitude"] as Double
                val oldLong = it["longitude"] as Double
                val newLat = item["latitude"] as Double
                val newLong = item["longitude"] as Double
                // Written into the caller's item table itself, not a copy.
                item["rotation_angle"] = findRotationAngle(oldLat,oldLong,newLat,newLong)
                convertedData[id] = item
                // Removing here stops the loop below from adding the same ticker again without its
                // rotation_angle.
                newTickerData.remove(id)
            }else{
                convertedData[id] = it
            }
        }
        newTickerData.forEach {
            convertedData[it.key] = it.value
        }
        return convertedData
    }

    /**
     * Computes the initial great-circle bearing from the first point to the second, in degrees
     * clockwise from north, then adds 180. Moving due north (same longitude, higher latitude)
     * gives y = 0 and x > 0, bearing 0, result 180; moving east along the equator gives bearing
     * 90, result 270. Identical points give atan2(0, 0) = 0, so 180.
     */
    private fun findRotationAngle(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Float {
        // Calculate the angle
        val lat1Rad = lat1 * Math.PI / 180
        val lat2Rad = lat2 * Math.PI / 180
        val deltaLngRad = (lng2 - lng1) * Math.PI / 180

        val y = sin(deltaLngRad) * cos(lat2Rad)
        val x = cos(lat1Rad) * sin(lat2Rad) - sin(lat1Rad) * cos(lat2Rad) * cos(deltaLngRad)

        val bearingRad = atan2(y, x)
        // atan2 yields -180 to 180 degrees; adding 360 and taking the remainder maps that to 0 up
        // to below 360, so -90 becomes 270.
        val bearingDeg = bearingRad * 180 / Math.PI

        // Normalize the angle to be between 0 and 360 degrees
        val normalizedBearing = (bearingDeg + 360) % 360

       // normalizedBearing is never negative, so the result runs from 180 up to below 540; a
       // bearing of 270 returns 450.
       return (abs(normalizedBearing) + 180).toFloat()
    }

    /**
     * Builds a tree sorted newest first, keyed by last_modified_time plus a countdown index so
     * tickers sharing a time get distinct keys. With two tickers at time 1000, the keys are 1002
     * and 1001. The index only counts down for entries that carry last_modified_time; entries
     * without it start from key 0. A key already taken is lowered until it is free.
     */
    private fun convertTableToTree(tickers: Hashtable<*, *>): TreeMap<Long, Hashtable<*, *>> {
        // Reverse order makes iteration start at the largest key, the newest ticker.
        val tree: TreeMap<Long, Hashtable<*, *>> = TreeMap<Long, Hashtable<*, *>>(Collections.reverseOrder<Long?>())
        val entries = tickers.entries
        val size = tickers.size
        var index = size
        entries.forEach {
            val key = it.key
            val value = it.value
            val modTable = Hashtable<Any?,Any?>()
            // Each value is copied so writing "id" below leaves the caller's table unchanged; a
            // value that is not a Hashtable makes this cast throw.
            modTable.putAll(value as Hashtable<*, *>)
            var id = 0L
            if (modTable["last_modified_time"] != null) {
                // A last_modified_time that is neither Long nor Int counts as 0, so such an entry
                // gets just the current index.
                id = modTable["last_modified_time"].let {
                    if (it is Long) it else if (it is Int) it.toLong() else 0L
                } + index--
            }
            modTable["id"] = key
            // Three entries without last_modified_time get keys 0, -1 and -2. Which of two
            // clashing entries ends up lower follows Hashtable iteration order, which is not
            // fixed.
            while (tree.containsKey(id)) id--
            tree[id] = modTable
        }
        return tree
    }

    /**
     * A null or empty filter returns itemMap itself; otherwise it keeps the entries whose
     * lowercased title contains itemFilterValue, which the caller has already lowercased. Every
     * entry needs a String title or the cast throws.
     */
    private fun filterItemByLabel(itemMap: TreeMap<Long, Hashtable<*, *>>, itemFilterValue: String?): TreeMap<Long, Hashtable<*, *>> {
        val filteredMap: TreeMap<Long, Hashtable<*, *>> = TreeMap<Long, Hashtable<*, *>>(Collections.reverseOrder<Long?>())
        if (itemFilterValue == null || itemFilterValue.isEmpty()) {
            return itemMap
        } else {
            for (mapEntry in itemMap.entries) {
                val entryKey: Long = mapEntry.key
                val entryValue: Hashtable<*, *> = mapEntry.value
                val option = entryValue["title"] as String
                val label = option.lowercase(Locale.getDefault())
                if (label.contains(itemFilterValue)) {
                    filteredMap[entryKey] = entryValue
                }
            }
        }
        return filteredMap
    }

    /**
     * Rebuilds the ticker-id table from tickerData without tickerId, so convertTableToTree can
     * re-key it; with no current data the result is empty.
     */
    private fun deleteTickerAndConstructTickers(tickerId: String): Hashtable<*,*> {
        val oldTickerData = _tickerData.value
        val convertedData = Hashtable<Any?, Any?>()
        oldTickerData?.values?.forEach {
            val id = it["id"] as String
            if (id != tickerId){
                convertedData[id] = it
            }
        }
        return convertedData
    }

}
