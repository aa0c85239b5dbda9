/*
 * Builds the bottom navigation tab list for a CliqUser and keeps it in step with the user's
 * database. Server tab data is written through the update functions, which clear and replace the
 * stored rows; two of them then rebuild the display list through getNavigationItemsFromDb. A
 * stored default row becomes a fixed item only when isAndroidSupportedTab and isModuleEnabled both
 * pass. Other rows that carry an entity become widget items. A "more" item is inserted at index 4
 * once there are more than four items. The position helpers map list indexes to the five nav_item
 * ids, and addOrRemoveWidget sends a bulk update, stores the reply and then calls back.
 */
package com.zoho.chat.custombottomnavigation

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ClientSyncConfigurations
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isCalendarEventsEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isChannelEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isWidgetsEnabled
import com.zoho.cliq.chatclient.database.entities.AllowedTabsData
import com.zoho.cliq.chatclient.ktx.getDp
import com.zoho.cliq.chatclient.ktx.getIntPx
import com.zoho.cliq.chatclient.local.CliqDataBase
import com.zoho.cliq.chatclient.local.entities.NavigationData
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.supportmain.response.TabData
import com.zoho.cliq.chatclient.utils.PNSLogUtil
import com.zoho.cliq.chatclient.utils.UserPermissionUtils
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable
import kotlinx.coroutines.runBlocking

object CustomNavigationUtil {
    const val TABS_UPDATED = 0x83
    const val TAB_ADDED = 0x84
    const val NAVIGATION_ACTION_TAB_SELECTED = 0
    const val NAVIGATION_ACTION_TAB_RE_SELECTED = 1
    const val NAVIGATION_ACTION_FAB_SELECTED = 2

    /**
     * Returns the position of the chat item among the first four navigation items, or -1 if it is not there
     */
    @JvmStatic
    fun getChatItemPosition(navigationList: ArrayList<NavigationItem>) : Int {
        // A list with fewer than four items is searched only up to its size.
        for (i in 0 until minOf(4, navigationList.size)) {
            if (navigationList[i].moduleName == NavigationItemType.CHAT.moduleName) {
                return i
            }
        }
        return -1
    }

    /**
     * Builds the list from configuration alone, without reading stored rows, in the fixed order
     * widget, chat, channel, call, calendar. Chat is always included, since isModuleEnabled
     * returns true for it. Each other item is added only when its module is enabled. The ids are
     * empty strings, unlike the stored navigation ids used elsewhere.
     */
    @JvmStatic
    fun getDefaultNavigationList(cliqUser: CliqUser) : ArrayList<NavigationItem> {
        val list : ArrayList<NavigationItem> = ArrayList()
        if (isModuleEnabled(cliqUser, NavigationItemType.WIDGET.moduleName))
            list.add(NavigationItem("",NavigationItemType.WIDGET.moduleName,"Widgets",R.drawable.bottom_nav_widget))
        list.add(NavigationItem("",NavigationItemType.CHAT.moduleName,"Chats",R.drawable.bottom_nav_chats))
        if (isModuleEnabled(cliqUser, NavigationItemType.CHANNEL.moduleName))
            list.add(NavigationItem("",NavigationItemType.CHANNEL.moduleName,"Channels",R.drawable.bottom_nav_channel))
        if (isModuleEnabled(cliqUser, NavigationItemType.CALL.moduleName))
            list.add(NavigationItem("",NavigationItemType.CALL.moduleName,"Calls",R.drawable.ic_bottom_nav_calls))
        if (isModuleEnabled(cliqUser, NavigationItemType.CALENDAR.moduleName))
            list.add(NavigationItem("",NavigationItemType.CALENDAR.moduleName,"Events",R.drawable.bottom_nav_calendar))
        return list
    }

    /**
     * Lays items out in rows that wrap onto new lines. Free space is spread around each item, and
     * items in a row are aligned to its top edge.
     */
    @JvmStatic
    fun getFlexBoxLayoutManager(context: Context) : RecyclerView.LayoutManager {
        val flexBoxLayoutManager = FlexboxLayoutManager(context)
        flexBoxLayoutManager.justifyContent = JustifyContent.SPACE_AROUND
        flexBoxLayoutManager.alignItems = AlignItems.FLEX_START
        flexBoxLayoutManager.flexDirection = FlexDirection.ROW
        flexBoxLayoutManager.flexWrap = FlexWrap.WRAP
        return flexBoxLayoutManager
    }

    /**
     * Any index outside 0..3, including a negative one, falls through to nav_item_5. For example,
     * index 7 gives nav_item_5.
     */
    @JvmStatic
    fun getNavigationIdByPosition(position: Int) : Int {
        return when (position) {
            0 -> R.id.nav_item_1
            1 -> R.id.nav_item_2
            2 -> R.id.nav_item_3
            3 -> R.id.nav_item_4
            else -> R.id.nav_item_5
        }
    }

    /**
     * Scans the first five entries for the call module and maps its index to the matching nav_item
     * id. If the list is shorter than five and holds no call item, the index lookup throws, the
     * exception is caught, and the method returns -1.
     */
    @JvmStatic
    fun getNavigationIdOfCalls(navigationList: ArrayList<NavigationItem>) : Int {
        try {
            for (i in 0 until 5) {
                if(navigationList[i].moduleName == NavigationItemType.CALL.moduleName) {
                    return when (i) {
                        0 -> R.id.nav_item_1
                        1 -> R.id.nav_item_2
                        2 -> R.id.nav_item_3
                        3 -> R.id.nav_item_4
                        4 -> R.id.nav_item_5
                        else -> -1
                    }
                }
            }
        }
        catch (e: Exception) { Log.getStackTraceString(e) }
        return -1
    }

    /**
     * Works like getNavigationIdOfCalls but looks for the chat module. If chat sits at index 2,
     * the result is nav_item_3. If chat is missing from a short list, the caught index exception
     * leads to -1.
     */
    @JvmStatic
    fun getNavigationIdOfChats(navigationList: ArrayList<NavigationItem>) : Int {
        try {
            for (i in 0 until 5) {
                if(navigationList[i].moduleName == NavigationItemType.CHAT.moduleName) {
                    return when (i) {
                        0 -> R.id.nav_item_1
                        1 -> R.id.nav_item_2
                        2 -> R.id.nav_item_3
                        3 -> R.id.nav_item_4
                        4 -> R.id.nav_item_5
                        else -> -1
                    }
                }
            }
        }
        catch (e: Exception) { Log.getStackTraceString(e) }
        return -1
    }

    /**
     * Module names other than the five supported types give null, so the callers skip them.
     */
    private fun getNavigationItemByModuleName(moduleName : String) : NavigationItem? {
        return when(moduleName) {
            NavigationItemType.CHAT.moduleName -> NavigationItem("",moduleName,"Chats",R.drawable.bottom_nav_chats)
            NavigationItemType.CHANNEL.moduleName -> NavigationItem("",moduleName,"Channels",R.drawable.bottom_nav_channel)
            NavigationItemType.CALL.moduleName -> NavigationItem("",moduleName,"Calls",R.drawable.ic_bottom_nav_calls)
            NavigationItemType.WIDGET.moduleName -> NavigationItem("",moduleName,"Widgets",R.drawable.bottom_nav_widget)
            NavigationItemType.CALENDAR.moduleName -> NavigationItem("",moduleName,"Events",R.drawable.bottom_nav_calendar)
            else -> null
        }
    }

    /**
     * Fetch all the items from DB to show in edit nav screen
     */
    @JvmStatic
    fun getNavigationItemsForEdit(cliqUser: CliqUser): Hashtable<String, ArrayList<*>> {
        // Every row is read for the user. Each row ends up in exactly one of three places: the
        // visible list, nonAllowedList (by navigation id), or nowhere, when it is neither a
        // supported default nor carries an entity.
        val dbList = CliqDataBase.getDatabase(MyApplication.getAppContext(),cliqUser).navigationDataDao().getNavigationDataList()
        val navList: ArrayList<NavigationItem> = ArrayList()
        val nonAllowedList: ArrayList<String> = ArrayList()
        val pinnedWidgetList: ArrayList<String> = ArrayList()
        for (it in dbList) {
            val moduleId = it.moduleId
            // For a supported default tab, a disabled module is still recorded by its navigation
            // id. This lets the edit screen tell it apart from a tab that was never pinned.
            if (it.isDefault && isAndroidSupportedTab(moduleId)) {
                if (isModuleEnabled(cliqUser, moduleId)) {
                    val item = getNavigationItemByModuleName(moduleId)
                    // The safe calls are needed because getNavigationItemByModuleName can return
                    // null. Here it cannot, since isAndroidSupportedTab has already passed.
                    item?.systemLocked = it.systemLocked
                    item?.locked = it.locked
                    item?.id = it.navigationId
                    item?.let { it1 ->
                        navList.add(it1)
                    }
                } else {
                    nonAllowedList.add(it.navigationId)
                }
                continue
            }
            // A non-default row, or a default row whose module is not supported on Android, is
            // shown only if it stores a serialized entity. Its name is read from that entity's
            // "name" key, and a missing or non-string name makes the cast throw.
            if (it.entity != null) {
                pinnedWidgetList.add(moduleId)
                val entity =
                    HttpDataWraper.getObject(it.entity) as Hashtable<*, *>
                navList.add(
                    NavigationItem(
                        it.navigationId,
                        moduleId,
                        entity["name"] as String,
                        R.drawable.bottom_nav_widget,
                        true,
                        entity,
                        it.locked,
                        it.systemLocked
                    )
                )
            }
        }
        // The "More" item takes the fifth place when there are more items than fit in the main screen
        if (navList.size > 4) {
            navList.add(4,
                NavigationItem("","more","More",R.drawable.bottom_nav_more)
            )
        } else {
            // With four or fewer items, "more" is appended instead. For example, three items give
            // "more" at index 3, so the edit list always contains it.
            navList.add(
                NavigationItem(
                    "",
                    "more",
                    "More",
                    R.drawable.bottom_nav_more
                )
            )
        }
        // The result is keyed by the strings "allowed_list", "non_allowed_list" and
        // "pinned_widget_list". Callers must read these exact keys and cast each list back
        // themselves.
        val arrayList  = Hashtable<String, ArrayList<*>>()
        arrayList["allowed_list"] = navList
        arrayList["non_allowed_list"] = nonAllowedList
        arrayList["pinned_widget_list"] = pinnedWidgetList
        return arrayList
    }

    /**
     * Builds the navigation items from the items stored in DB
     */
    @JvmStatic
    fun getNavigationItemsFromDb(cliqUser: CliqUser): ArrayList<NavigationItem> {
        val navList: ArrayList<NavigationItem> = ArrayList()
        try {
            // Any exception from the database, parsing or casting is caught below. The method then
            // returns whatever items were added before the failure, which may be an empty list.
            val dbList = CliqDataBase.getDatabase(MyApplication.getAppContext(),cliqUser).navigationDataDao().getNavigationDataList()
            val widgetIdList :ArrayList<String> = ArrayList()
            for (it in dbList) {
                val moduleId = it.moduleId
                PNSLogUtil.insertConnectLog(
                    cliqUser,
                    "bottom nav item from db - moduleid : $moduleId",
                    true
                )
                // Default tabs whose module is disabled are dropped silently here. Unlike
                // getNavigationItemsForEdit, nothing records them, and the item's lock flags and
                // id are not copied from the row.
                if (it.isDefault && isAndroidSupportedTab(moduleId)) {
                    if (isModuleEnabled(cliqUser, moduleId)) {
                        val item = getNavigationItemByModuleName(moduleId)
                        if (item != null) {
                            navList.add(item)
                        }
                    }
                    continue
                }
                // Widget items here are built without the locked and systemLocked values of the
                // row. Only the edit list carries them.
                if (it.entity != null) {
                    val entity = HttpDataWraper.getObject(it.entity) as Hashtable<*, *>
                    navList.add(
                        NavigationItem(
                            it.navigationId,
                            moduleId,
                            entity["name"] as String,
                            R.drawable.bottom_nav_widget,
                            true,
                            entity
                        )
                    )
                    PNSLogUtil.insertConnectLog(
                        cliqUser,
                        "bottom nav item added for ui - moduleid : $moduleId",
                        true
                    )
                    // The module ids of pinned widgets are collected so the applet count below can
                    // leave them out.
                    widgetIdList.add(moduleId)
                }
            }
            // The result counts the applets not already pinned. It decides whether a "more" item
            // is needed even when four or fewer tabs fit on the main bar.
            val noOfApps =
                CliqDataBase.getDatabase(MyApplication.getAppContext(), cliqUser).zohoAppletsDao()
                    .getRestOfAppletCount(widgetIdList)
            // For example, six items get "more" at index 4, shifting the last two to indexes 5 and
            // 6. Three items with two unpinned applets get "more" appended at index 3, and three
            // items with none get no "more" at all.
            if (navList.size > 4) {
                navList.add(
                    4,
                    NavigationItem(
                        "",
                        "more",
                        "More",
                        R.drawable.bottom_nav_more
                    )
                )
            }
            else if(noOfApps > 0) {
                navList.add(
                    NavigationItem(
                        "",
                        "more",
                        "More",
                        R.drawable.bottom_nav_more
                    )
                )
            }
        }
        catch (e : Exception){
            PNSLogUtil.insertConnectLog(cliqUser,"bottom nav item from db - exception : ${Log.getStackTraceString(e)}",true)
        }
        return navList
    }

    /**
     * A null module is never supported, so rows with a null moduleId fall through to the entity
     * check in the callers.
     */
    private fun isAndroidSupportedTab(module: String?): Boolean {
        return module != null && (module == NavigationItemType.CHAT.moduleName
                || module == NavigationItemType.CHANNEL.moduleName
                || module == NavigationItemType.WIDGET.moduleName
                || module == NavigationItemType.CALL.moduleName
                || module == NavigationItemType.CALENDAR.moduleName)
    }

    /**
     * Only indexes 0 to 3, the main-screen slots, are checked. A list shorter than four with no
     * chat throws inside the loop, the exception is caught, and the method returns false.
     */
    @JvmStatic
    fun isChatPinnedInMainScreen(navigationList: ArrayList<NavigationItem>): Boolean {
        try {
            for (i in 0 until 4) {
                if(navigationList[i].moduleName == NavigationItemType.CHAT.moduleName) {
                    return true
                }
            }
        }
        catch (e: Exception){ Log.getStackTraceString(e) }
        return false
    }

    /**
     * Reads the sync configuration on every call. Chat and any module name not listed here count
     * as enabled. Channel, call, widget and calendar need every one of their checks to pass and
     * otherwise reach the final false.
     */
    private fun isModuleEnabled(cliqUser: CliqUser, moduleName: String): Boolean {
        val clientSyncConfigurations : ClientSyncConfigurations  =  ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration
        when(moduleName){
            NavigationItemType.CHAT.moduleName -> {
                return true
            }
            NavigationItemType.CHANNEL.moduleName -> {
                if(clientSyncConfigurations.moduleConfig.isChannelEnabled() && UserPermissionUtils.isAllowChannelModule(cliqUser)){
                    return true
                }
            }
            NavigationItemType.CALL.moduleName->{
                if(clientSyncConfigurations.isCallHistoryEnabled() && clientSyncConfigurations.isNewMeetingEnabled()){
                    return true
                }
            }
            NavigationItemType.WIDGET.moduleName->{
                if(clientSyncConfigurations.moduleConfig.isWidgetsEnabled()){
                    return true
                }
            }
            NavigationItemType.CALENDAR.moduleName->{
                if(clientSyncConfigurations.isEventsAndroidEnabled()
                    && clientSyncConfigurations.moduleConfig.isCalendarEventsEnabled()){
                    return true
                }
            }
            else->{
                return true
            }
        }
        return false
    }

    /**
     * Stores the allowed tabs in DB and returns the navigation items from DB
     */
    @JvmStatic
    suspend fun updateAllowedTabs(cliqUser: CliqUser,
                                  dataList: List<TabData>
    ) : ArrayList<NavigationItem> {
        val allowedTabs : ArrayList<AllowedTabsData> = ArrayList()
        dataList.forEach {
            // A tab counts as default only when its module is exactly "default". Tabs without a
            // moduleId are skipped, and a null state is stored as an empty string.
            val default = it.module == "default"
            val mid = it.moduleId
            val state = it.state
            val entity = HttpDataWraper.getString(it.entity)
            mid?.let { it1 -> AllowedTabsData(it1,default,state ?: "",entity) }?.let { it2 ->
                allowedTabs.add(
                    it2
                )
            }
        }
        val allowedTabsDao = CliqDataBase.getDatabase(MyApplication.getAppContext(),cliqUser).allowedTabsDao()
        // The allowed tabs table is cleared and refilled. The list returned next is rebuilt from
        // the navigation data table, not from the rows just written.
        allowedTabsDao.clearAndInsertNavigationDataList(allowedTabs)
        return getNavigationItemsFromDb(cliqUser)
    }

    /**
     * Stores the tabs of a bulk update response in DB
     */
    @JvmStatic
    suspend fun updateBulkUpdateTabResponse(cliqUser: CliqUser,
                                            dataList: ArrayList<Hashtable<*, *>>
    ) {
        val allowedTabs : ArrayList<NavigationData> = ArrayList()
        dataList.forEach {
            // A missing "locked" value counts as false. Only "widget" modules keep a serialized
            // entity. Entries without an "id" or a "module_id" are dropped before the table is
            // replaced.
            val locked : Boolean = ZCUtil.getBoolean(it["locked"],false)
            val module : String? = ZCUtil.getString(it["module"])
            val default = module == "default"
            val moduleId = ZCUtil.getString(it["module_id"])
            val systemLocked = ZCUtil.getBoolean(it["system_locked"])
            val navigationIdId = ZCUtil.getString(it["id"])
            var entity : String? = null
            if(module == "widget") {
                entity = HttpDataWraper.getString(it["entity"])
            }
            if(navigationIdId != null && moduleId != null) {
                allowedTabs.add(NavigationData(navigationIdId,"",default,moduleId,true,locked,systemLocked,entity))
            }
        }
        val dao = CliqDataBase.getDatabase(MyApplication.getAppContext(),cliqUser).navigationDataDao()
        // All stored navigation rows are replaced by this response. Passing an empty list
        // therefore leaves the table empty.
        dao.clearAndInsertNavigationDataList(allowedTabs)
    }

    /**
     * Stores the given tabs in DB and returns the navigation items from DB
     */
    @JvmStatic
    suspend fun updateDataInDbAndGetTabs(cliqUser: CliqUser,
                                         dataList: List<TabData>
    ) : ArrayList<NavigationItem> {
        val allowedTabs : ArrayList<NavigationData> = ArrayList()
        dataList.forEach {
            val locked = it.locked
            val module : String? = it.module
            val default = module == "default"
            val moduleId = it.moduleId
            // Entries are kept only when id, moduleId and locked are all non-null. Every entry is
            // logged first, including those that are then dropped.
            val systemLocked = ZCUtil.getBoolean(it.systemLocked)
            val navigationIdId = it.id
            var entity : String? = null
            if(module == "widget") {
                entity = HttpDataWraper.getString(it.entity)
            }
            PNSLogUtil.insertConnectLog(cliqUser,"bottom nav update in db - id : $navigationIdId moduleid : $moduleId locked : $locked",true)
            if(navigationIdId != null && moduleId != null && locked != null) {
                allowedTabs.add(NavigationData(navigationIdId,"",default,moduleId,true,locked,systemLocked,entity))
            }
        }
        val dao = CliqDataBase.getDatabase(MyApplication.getAppContext(),cliqUser).navigationDataDao()
        // The table must be replaced before getNavigationItemsFromDb runs, because that function
        // reads back the rows stored here.
        dao.clearAndInsertNavigationDataList(allowedTabs)
        return getNavigationItemsFromDb(cliqUser)
    }

    /**
     * Builds a bulk update payload from the navigation ids currently stored and sends it with
     * BulkUpdateTabsTask. The callback receives a stored tab entry on success, or null on failure.
     */
    fun addOrRemoveWidget(cliqUser : CliqUser, moduleId : String, isAdd : Boolean, tabResponseSuccess :(bulkUpdateResponse : Hashtable<*, *>?) -> Unit) {
        val dao = CliqDataBase.getDatabase(
            MyApplication.getAppContext(),
            cliqUser
        ).navigationDataDao()
        val tabs = dao.getNavigationDataList()
        val navList: ArrayList<Hashtable<String, Any>> = ArrayList()
        tabs.forEach {
            val navId = it.navigationId
            val pinsList = Hashtable<String,Any>()
            pinsList["id"] = navId
            // Rows with an empty navigation id are never sent. When removing, a row is left out if
            // its navigation id equals moduleId, so every other tab stays in the payload.
            if(navId.isNotEmpty() && (isAdd || navId != moduleId)) {
                navList.add(pinsList)
            }
        }
        // A new widget is sent by module_id alone and placed after all existing tabs.
        if(isAdd) {
            val pinsList = Hashtable<String,Any>()
            pinsList["module_id"] = moduleId
            navList.add(pinsList)
        }
        CliqExecutor.execute(
            BulkUpdateTabsTask(
                cliqUser,
                navList
            ),object :CliqTask.Listener(){
                override fun completed(cliqUser: CliqUser, response: CliqResponse) {
                    super.completed(cliqUser, response)
                    var lastElement : Hashtable<*,*>? = null
                    try {
                        // The response body must be a JSON string whose "data" is a list of tab
                        // objects. Any other shape makes a cast throw, which is caught and leaves
                        // lastElement null.
                        val cliqResponse = response.data as String
                        val addedTabResponse = HttpDataWraper.getObject(cliqResponse) as Hashtable<*,*>
                        val data = addedTabResponse["data"] as ArrayList<Hashtable<*,*>>
                        if (data.isNotEmpty()) {
                            // The new tabs are stored before tabResponseSuccess runs, so it can read them.
                            runBlocking {
                                updateBulkUpdateTabResponse(
                                    cliqUser,
                                    data
                                )
                            }
                            // The callback receives only the last element of data. When data is
                            // empty, or the response fails to parse or cast, the callback
                            // receives null.
                            lastElement = data[data.size - 1]
                        }
                    }catch (e : Exception){Log.getStackTraceString(e)}
                    tabResponseSuccess(lastElement)

                }

                // A failed request also invokes the callback, with null, so callers must handle
                // null in both outcomes.
                override fun failed(cliqUser: CliqUser, cliqresponse: CliqResponse) {
                    super.failed(cliqUser, cliqresponse)
                    tabResponseSuccess(null)
                }
            })
    }

    /**
     * Works out how many empty cells fill the last row of a grid. The grid's column count is the
     * display width divided by the pixel size that getDp(87).getIntPx() yields. The width must be
     * at least one item wide, or mod by zero throws.
     */
    fun getMoreTabOffset(activity: Activity,listSize : Int) : Int{
        val displayMetrics = activity.windowManager.defaultDisplay
        val width = displayMetrics.width
        val items = getDp(87).getIntPx()
        val totalItems = width / items
        val listSizeMod = listSize.mod(totalItems)
        // For example, width 1080 with items 270 gives 4 columns. A listSize of 6 leaves 2, so the
        // offset is 2. A listSize of 8 leaves 0, the offset equals the column count, and the
        // result is 0.
        val offset = totalItems - listSizeMod
        return if(offset == totalItems) 0 else offset
    }

    /**
     * Returns the module names of widget items in list order. A default tab never appears here,
     * since only entity-backed items are built with the widget flag set.
     */
    fun getPinnedWidgetArray(navigationList : ArrayList<NavigationItem>) : ArrayList<String>{
        val widgetList  = ArrayList<String>()
        navigationList.forEach {
            if(it.isWidget)
                widgetList.add(it.moduleName)
        }
        return widgetList

    }
}
