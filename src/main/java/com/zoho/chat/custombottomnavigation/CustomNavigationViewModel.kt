/*
 * A Hilt view model for editing the bottom navigation bar. On construction it loads the editable
 * tab list, the ids of default tabs the user may not use, and a count of widgets still available
 * to add. Add, remove and reorder each copy the current list, change the copy and publish it to a
 * MutableStateFlow, and raise the save flag. Removed items are kept in removedItemTable by module
 * name. saveTabs turns the current list into a bulk-update request run through CliqExecutor and
 * hands the last returned tab info, or null on failure, to the caller.
 */
package com.zoho.chat.custombottomnavigation

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.database.entities.AllowedTabsData
import com.zoho.cliq.chatclient.local.CliqDataBase
import com.zoho.cliq.chatclient.local.daos.AllowedTabsDataDao
import com.zoho.cliq.chatclient.networkonboarding.OneShotResultNetworks
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.supportmain.MainRepository
import com.zoho.cliq.chatclient.supportmain.response.GetTabResponse
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.wms.common.HttpDataWraper
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Collections
import java.util.Hashtable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class CustomNavigationViewModel @Inject constructor() : ViewModel() {

    /**
     * Read once at construction; the !! makes construction throw when there is no current user.
     */
    private val cliqUser: CliqUser = CommonUtil.getCurrentUser()!!

    val navigationItemList : StateFlow<ArrayList<NavigationItem>> by lazy {
        _navigationItemList
    }
    private val _navigationItemList : MutableStateFlow<ArrayList<NavigationItem>> by lazy {
        MutableStateFlow(ArrayList())
    }



    /**
     * Items removed in this session, keyed by module name, so a later removal with the same module
     * name replaces the earlier entry; serialized by removedWidgetListString.
     */
    val removedItemTable : Hashtable<String, NavigationItem> = Hashtable()


    /**
     * True while allowedTabsCount says at least one allowed, non-pinned widget can still be added.
     */
    val allowAddWidgets : LiveData<Boolean> by lazy {
        _allowAddWidgets
    }
    private val _allowAddWidgets : MutableLiveData<Boolean> by lazy {
        MutableLiveData(false)
    }

    /**
     * Set to true by every add, every remove and every accepted reorder; nothing here sets it back
     * to false.
     */
    val showSave : LiveData<Boolean> by lazy {
        _shouldShowSave
    }
    private val _shouldShowSave : MutableLiveData<Boolean> by lazy {
        MutableLiveData(false)
    }

    /**
     * Compose state written only through shouldShowSearch(Boolean).
     */
    private val _shouldShowSearch : MutableState<Boolean> by lazy {
        mutableStateOf(false)
    }

    val shouldShowSearch : State<Boolean> by lazy {
        _shouldShowSearch
    }

    /**
     * Ids of default tabs the user has no permission for; they are sent along when the tabs are saved
     */
    private val nonPermissionDefaultTabIds : ArrayList<String>
    private val allowedTabsDataDao : AllowedTabsDataDao

    private val allowedTabsDataList : LiveData<List<AllowedTabsData>>
    /**
     * Starts from the DAO count of allowed widgets that are not pinned; addNewItem lowers it by
     * one and removeItem raises it by one.
     */
    private var allowedTabsCount : Int
    init {
       val navigationItemsForEdit= CustomNavigationUtil.getNavigationItemsForEdit(cliqUser)
        // The map from getNavigationItemsForEdit is read by the keys "allowed_list",
        // "non_allowed_list" and "pinned_widget_list"; a missing key or another value type makes
        // these casts throw.
        _navigationItemList.value =  navigationItemsForEdit.get("allowed_list") as ArrayList<NavigationItem>
        nonPermissionDefaultTabIds = navigationItemsForEdit.get("non_allowed_list") as ArrayList<String>
        val pinnedWidgetList = navigationItemsForEdit.get("pinned_widget_list") as ArrayList<String>

        allowedTabsDataDao = CliqDataBase.getDatabase(MyApplication.getAppContext(),cliqUser!!).allowedTabsDao()
        allowedTabsDataList = allowedTabsDataDao.getAllowedTabsDataList()
        allowedTabsCount = allowedTabsDataDao.getNonPinnedAllowedWidgetsCount(pinnedWidgetList)

        _allowAddWidgets.value = allowedTabsCount > 0


    }

    /**
     * The completion handler parses the JSON response on the IO dispatcher and expects a "data"
     * list. An empty list returns without calling tabsResponseSuccess, and any exception is
     * caught, so in those cases the caller hears nothing. Only failed() passes null.
     */
    private fun bulkUpdateTabs(tabList : ArrayList<Hashtable<String, String>>,tabsResponseSuccess:(Hashtable<*, *>?) ->Unit) {

        CliqExecutor.execute(BulkUpdateTabsTask(cliqUser,tabList), object : CliqTask.Listener() {
            override fun completed(cliqUser: CliqUser, response: CliqResponse) {
                super.completed(cliqUser, response)
                viewModelScope.launch(Dispatchers.IO) {
                    try {

                        val jsonObject = HttpDataWraper.getObject(response.data as String) as Hashtable<*,*>
                        val tabListInfoList = jsonObject["data"] as ArrayList<Hashtable<*,*>>
                        if (tabListInfoList.isEmpty()){
                            return@launch
                        }
                        // The returned tab rows are stored before the caller is notified.
                        CustomNavigationUtil.updateBulkUpdateTabResponse(cliqUser,tabListInfoList)

                        // Only the last entry of the returned list reaches the callback.
                        val tabListInfo=tabListInfoList[tabListInfoList.size-1] as Hashtable<*,*>
                        tabsResponseSuccess(tabListInfo)

                    } catch (e : Exception) {
                        Log.getStackTraceString(e)
                    }
                }

            }

            override fun failed(cliqUser: CliqUser, cliqresponse: CliqResponse) {
                super.failed(cliqUser, cliqresponse)
                tabsResponseSuccess(null)

            }
        })
    }

    /**
     * With no omitList this returns the LiveData built in init; otherwise it returns a new DAO
     * query filtered by omitList.
     */
    fun getAllowedTabsList(omitList: ArrayList<String>? = null): LiveData<List<AllowedTabsData>> {
        return when {
            omitList == null -> {
                allowedTabsDataList
            }
            else -> {
                allowedTabsDataDao.getNonPinnedAllowedWidgets(omitList)
            }
        }

    }

    /**
     * Builds the request body in the current list order and skips the MORE and MORE_EMPTY
     * placeholders. Items still marked new are sent as "module_id" and existing ones as "id".
     * Non-permission default ids are appended last. Example: [Chats(id a), More, new widget w]
     * with non-permission id d gives [{id:a}, {module_id:w}, {id:d}].
     */
    private fun getTabListIdsForApi() : ArrayList<Hashtable<String, String>> {
        val tabList = ArrayList<Hashtable<String, String>>()

        val navList = navigationItemList.value
        for (navigationItem in navList) {
            if (
                navigationItem.moduleName.equals(NavigationItemType.MORE.moduleName) ||
                navigationItem.moduleName.equals(NavigationItemType.MORE_EMPTY.moduleName)
            ) {
                continue
            }
            val tabId = navigationItem.id
            val tabHash= Hashtable<String,String>()
            if (navigationItem.isNew) {
                tabHash["module_id"] = tabId
            }
            else {
                tabHash["id"] = tabId
            }
            tabList.add(tabHash)
        }
        if (nonPermissionDefaultTabIds.isNotEmpty()) {
            for (id in nonPermissionDefaultTabIds) {
                val tabHash= Hashtable<String,String>()
                tabHash["id"] = id
                tabList.add(tabHash)
            }
        }
        return tabList
    }

    /**
     * Runs on the main dispatcher of viewModelScope. The new item goes in front of More when More
     * sits in one of the first four slots, and is appended otherwise. Example: with More at index
     * 3 the item takes index 3 and More moves to 4; with More at index 5 or absent, the item goes
     * at the end.
     */
    fun addNewItem(item : NavigationItem) {
        viewModelScope.launch {
            try {
                _shouldShowSave.postValue(true)
                allowedTabsCount -= 1
                if (allowAddWidgets.value == true && allowedTabsCount <= 0) {
                    _allowAddWidgets.postValue(false)
                }
                val tempList = ArrayList<NavigationItem>()
                tempList.addAll(_navigationItemList.value)
                var moreIndex = -1
                // The loop does not break, so moreIndex ends at the last More entry.
                for ((index,navItem) in tempList.withIndex()) {
                    if (navItem.moduleName.equals(NavigationItemType.MORE.moduleName)) {
                        moreIndex = index
                    }
                }
                if (moreIndex != -1 && moreIndex < 4) {
                    tempList.add(moreIndex,item)
                }
                else {
                    tempList.add(item)
                }
                // MutableStateFlow drops a value equal to its current one. Setting an empty list
                // first makes the comparison differ, so collectors receive the new list even when
                // its items match.
                _navigationItemList.value = ArrayList()
                _navigationItemList.value = tempList
            } catch (e : Exception) {
                Log.e("CustomNavigationViewModel", Log.getStackTraceString(e))
            }
        }
    }

    /**
     * Fetches the tabs on IO. A non-success result, a different response type or null data returns
     * without calling hasAllowedTabs. Otherwise the non-null tabs are stored, and the callback
     * runs on Main with whether the list was non-empty before nulls were filtered.
     */
    fun fetchAllowedTabs(hasAllowedTabs : (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = MainRepository.getNavigationTabs(cliqUser, true)
            if (response !is OneShotResultNetworks.SuccessWithResponse) {
                return@launch
            }
            val responseData = response.data
            if (responseData !is GetTabResponse) {
                return@launch
            }
            val navigationTabs = responseData.data ?: return@launch
            CustomNavigationUtil.updateAllowedTabs(cliqUser,navigationTabs.filterNotNull())
            withContext(Dispatchers.Main) {
                hasAllowedTabs.invoke(navigationTabs.isNotEmpty())
            }
        }
    }

    @SuppressLint("MutableCollectionMutableState")
    fun removeItem(id : String) {
        viewModelScope.launch {
            _shouldShowSave.postValue(true)
            allowedTabsCount += 1
            if (allowAddWidgets.value == false) {
                _allowAddWidgets.postValue(true)
            }
            val newList = ArrayList<NavigationItem>()
            newList.addAll(_navigationItemList.value)
            var moreIndex = -1
            for ((index, item) in newList.withIndex()) {
                if (item.id.equals(id)) {
                    removedItemTable[item.moduleName] = item
                    newList.remove(item)
                    break
                }
                if (item.moduleName.equals(NavigationItemType.MORE.moduleName)) {
                    moreIndex = index
                }
            }
            // Example: removing B from [A,B,C,D,E,More] leaves [A,C,D,E,More] with moreIndex -1
            // and size 5, so indices 3 and 4 swap, giving [A,C,D,More,E].
            if(moreIndex==-1 && newList.size>=5){
                Collections.swap(newList,4,3);
            }
            // Clearing the old value in place makes it empty, so it no longer equals newList and
            // the StateFlow emits the assignment.
            _navigationItemList.value.clear()
            _navigationItemList.value = newList
        }
    }

    /**
     * Each entry becomes {navigation_id: module name, entity: entity as JSON}. Returns null when
     * nothing was removed. Hashtable holds no null values, so the !! below cannot fail.
     */
    fun removedWidgetListString(): String? {
        val removedWidgetList = ArrayList<Hashtable<String, String>>()
        for (entry: MutableMap.MutableEntry<String, NavigationItem?> in removedItemTable.entries) {
            val navigationItem = entry.value
            val tabHash= Hashtable<String,String>()
            tabHash["navigation_id"] = navigationItem!!.moduleName
            tabHash["entity"] = HttpDataWraper.getString(navigationItem.entity)
            removedWidgetList.add(tabHash)
        }
        return if (removedWidgetList.isNotEmpty()) HttpDataWraper.getString(removedWidgetList) else null
    }

    fun saveTabs(tabsResponseSuccess:(Hashtable<*, *>?) ->Unit) {
        bulkUpdateTabs(getTabListIdsForApi(),tabsResponseSuccess)
    }

    fun shouldShowSearch(shouldShow : Boolean) {
        _shouldShowSearch.value = shouldShow
    }

    /**
     * Checks a proposed order from the edit screen. Meeting a system-locked item after More
     * rejects the move with a toast and ends the scan. firstUnLockedIndex ends holding the last
     * unlocked item seen before More.
     */
    fun validateListOrder(context: EditBottomNavigationActivity, itemList: ArrayList<NavigationItem>, showToast:(String)->Unit){
        viewModelScope.launch {
            val tempList = ArrayList<NavigationItem>()
            // The copy is taken before the clear below, so a rejected move can restore the
            // previous order.
            tempList.addAll(_navigationItemList.value)
            var moreIndex = -1
            var doNotSaveItemMoved = false
            var firstUnLockedIndex : NavigationItem? = null
            for ((i,item) in itemList.withIndex()){

                if(item.moduleName.equals(NavigationItemType.MORE.moduleName)) {
                    moreIndex = i
                    continue
                }

                if(item.systemLocked){
                    if(moreIndex != -1 && i > moreIndex) {
                        doNotSaveItemMoved = true
                        showToast(context.getString(R.string.tab_move_invalid))
                        break
                    }
                }else if(moreIndex==-1){
                    firstUnLockedIndex = item
                }

            }
            _navigationItemList.value.clear()
            if (!doNotSaveItemMoved) {
                // Example for this branch: [A,B,More,C,D,E] has More at 2, so D at index 4 moves
                // to index 3, giving [A,B,More,D,C,E]. The move is skipped when index 4 holds the
                // MORE_EMPTY placeholder.
                if (moreIndex != -1 && moreIndex <= 3 && itemList.size > 4) {
                    val fifthItem = itemList.get(4)
                    if (!fifthItem.moduleName.equals(NavigationItemType.MORE_EMPTY.moduleName)) {
                        itemList.remove(fifthItem)
                        itemList.add(3, fifthItem)
                    }
                }
                else if (firstUnLockedIndex != null && moreIndex > 4) {
                    itemList.remove(firstUnLockedIndex)
                    itemList.add(5, firstUnLockedIndex)
                }
                _shouldShowSave.postValue(true)
                // The caller's itemList instance itself becomes the published value.
                _navigationItemList.value = itemList
            }
            else{
                _navigationItemList.value = tempList
            }
        }
    }


}
