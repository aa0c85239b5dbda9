/*
 * Holds the state for a form shown one field at a time, and turns server form data into items the
 * screen steps through. constructKioskItemList fills the item list and stores any initial values
 * through mapToKioskItemData. updateItemPosition and moveToNext move through that list, and each
 * move refreshes the current item, its option list and whether the search box is shown. Entered
 * values are kept in a map keyed by field name, which getFormValueMapForApi flattens into the body
 * of the submit, change and dynamic-option requests. The form id must be set by
 * constructKioskItemList first, because each of those requests is skipped while it is null.
 */
package com.zoho.chat.kiosk.presentation.viewmodels

import android.app.Activity
import android.content.Context
import android.location.Location
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.chat.kiosk.presentation.KioskComponentType
import com.zoho.chat.kiosk.presentation.KioskFieldValuesData
import com.zoho.chat.kiosk.presentation.KioskItemData
import com.zoho.chat.ui.FormFile
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.tasks.FormsTask
import com.zoho.cliq.chatclient.utils.GPSUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.wms.common.HttpDataWraper
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Hashtable
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Has no injected dependencies, so every server call takes the user and a context as arguments.
 */
@HiltViewModel
class KioskViewModel @Inject constructor() : ViewModel() {

    /**
     * Items are appended to this list in place; the list object itself is never replaced here.
     */
    internal val _inputList by lazy { mutableStateOf<ArrayList<KioskItemData>>(arrayListOf()) }
    private val _currentKioskItem by lazy { mutableStateOf(KioskItemData()) }
    /**
     * -1 means no item has been shown yet; only updateItemPosition changes it.
     */
    private val _currentKioskPosition by lazy { mutableStateOf(-1) }
    internal val _lastItemReached by lazy { mutableStateOf(false) }
    private val _showSubmitDialog by lazy { mutableStateOf(false) }
    internal val _showProgressLoading by lazy { mutableStateOf(false) }
    /**
     * A plain map rather than Compose state, so changes to it do not trigger recomposition. It
     * holds both initial values from the server and values the user enters.
     */
    private val _fieldValuesMap by lazy { mutableMapOf<String, KioskFieldValuesData>() }
    private val _openLocationScreen by lazy { mutableStateOf(false) }
    private val _currentLocation by lazy { mutableStateOf<Location?>(null) }
    /**
     * The option list the picker shows for the current item; updateCurrentItemOptionList replaces
     * its whole contents each time.
     */
    private val _currentItemOptionList by lazy { mutableStateListOf<Any>() }
    private val _showSearchInToolbar by lazy { mutableStateOf(false) }
    private val _lastButtonLabel by lazy { mutableStateOf("") }
    private val _isFormFileUpdated by lazy { mutableStateOf(false) }
    private val _formId by lazy { mutableStateOf<String?>(null) }
    private val _formFilesListTable by lazy { mutableStateOf(Hashtable<String, ArrayList<FormFile>>()) }

    val formFilesListTable: State<Hashtable<String, ArrayList<FormFile>>> = _formFilesListTable

    val currentKioskItem: State<KioskItemData> by lazy { _currentKioskItem }
    val lastItemReached: State<Boolean> by lazy { _lastItemReached }
    val showSubmitDialog: State<Boolean> by lazy { _showSubmitDialog }
    val showProgressLoading: State<Boolean> by lazy { _showProgressLoading }
    val currentKioskPosition: State<Int> by lazy { _currentKioskPosition }
    val fieldValuesMap: Map<String, KioskFieldValuesData> by lazy { _fieldValuesMap }
    val openLocationScreen: State<Boolean> by lazy { _openLocationScreen }
    val currentLocation: State<Location?> by lazy { _currentLocation }
    val currentItemOptionList: List<Any> by lazy { _currentItemOptionList }
    val showSearchInToolbar: State<Boolean> by lazy { _showSearchInToolbar }
    val lastButtonLabel: State<String> by lazy { _lastButtonLabel }
    val isFormFileUpdated: State<Boolean> by lazy { _isFormFileUpdated }
    val formId: State<String?> by lazy { _formId }

    /**
     * The latest search coroutine; each new search cancels it before starting another.
     */
    private var searchJob: Job? = null

    /**
     * Appends to the existing list without clearing it first, so every call adds its inputs after
     * any already present.
     */
    fun constructKioskItemList(output: HashMap<*, *>) {
        if (output.containsKey("id")) {
            _formId.value = ZCUtil.getString(output["id"])
        }
        if (output.containsKey("inputs")) {

            val list = output["inputs"] as ArrayList<*>?
            if (list != null) {
                for (item in list) {
                    val inputMap = item as HashMap<*, *>
                    val kioskItemData = mapToKioskItemData(inputMap)
                    // Disabled items are left out of navigation, but mapToKioskItemData has
                    // already stored any "value" they carry, so that value is still sent with the
                    // form.
                    if (kioskItemData.disabled == true) continue
                    _inputList.value.add(kioskItemData)
                }
            }

        }
    }

    /**
     * A position at or past the list size is ignored and leaves all state unchanged.
     */
    fun updateItemPosition(position: Int) {
        if (position < _inputList.value.size) {
            // With 4 items, position 3 marks the last item as reached; moving back to an earlier
            // position sets the flag to false again.
            _lastItemReached.value = position == _inputList.value.size -1
            _currentKioskPosition.value = position
            _currentKioskItem.value = _inputList.value[position]
            // The search box appears only for items with 12 or more options; an item with 11
            // options gets none, and an item without options counts as 0.
            _showSearchInToolbar.value = (_currentKioskItem.value.options?.size ?: 0) >= 12
            updateCurrentItemOptionList(_currentKioskItem.value.options)
        }

    }

    /**
     * Filters the current item's static options by label and shows those matches at once. For a
     * dynamic select with few matches it also asks the server for more, and the answer may replace
     * the list again later.
     */
    fun searchOptions(searchKey: String, itemType: String?, fieldName: String, cliqUser: CliqUser, context: Context) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {

            @Suppress("UNCHECKED_CAST") val options = _currentKioskItem.value.options
            if (!options.isNullOrEmpty()) {
                val itemListFilteredByQuery = filterItemByLabel(options, searchKey.lowercase())
                // For example, 3 local matches on a dynamic select starts a server query; 5 or
                // more matches do not.
                if (itemType == KioskComponentType.DYNAMIC_SELECT.type && itemListFilteredByQuery.size < 5) {
                    fetchDynamicOptions(cliqUser, searchKey, fieldName, context as Activity, itemListFilteredByQuery as ArrayList<Any>)
                }
                updateCurrentItemOptionList(itemListFilteredByQuery)

            }
        }
    }

    /**
     * Keeps options whose "label" contains the key, ignoring case, and drops options with no
     * label. A null key returns the list unchanged.
     */
    private fun filterItemByLabel(optionList: List<Any>, searchKey: String?): List<Any> {
        return searchKey?.let {

            val tempList = mutableListOf<Any>()
            for (item in optionList) {
                val itemMap = item as HashMap<*, *>
                val itemLabel = ZCUtil.getString(itemMap["label"])
                if (itemLabel != null && itemLabel.contains(searchKey, true)) {
                    tempList.add(itemMap)
                }
            }
            tempList
        } ?: optionList

    }

    // Returns the list size when no item has the given name
    internal fun findPositionByName(name: String): Int {
        var position = 0
        for (item in _inputList.value) {
            if (item.name == name) break
            position++
        }
        return position
    }

    /**
     * Sends the stored values, the field name and the query as an "input" request. The returned
     * options then refill the list passed in and are shown. No request is made while the form id
     * is null.
     */
    private fun fetchDynamicOptions(cliqUser: CliqUser, query: String, name: String, context: Activity, filteredOptions: ArrayList<Any>) {
        try {
            val formMetaData = Hashtable<Any, Any?>()
            formMetaData["name"] = name
            formMetaData["query"] = query
            _formId.value?.let {
                _showProgressLoading.value = true
                CliqExecutor.execute(FormsTask(cliqUser, context, it, "input", getFormValueMapForApi(), formMetaData), object : CliqTask.Listener() {
                    override fun completed(cliqUser: CliqUser, response: CliqResponse) {
                        super.completed(cliqUser, response)

                        try {
                            _showProgressLoading.value = false
                            val map = HttpDataWraper.getMap(response.data.toString())
                            val outputTable = (map as HashMap<*, *>)["output"] as HashMap<*, *>?
                            outputTable?.let {
                                val options = it["options"] as List<Any>?
                                if (!options.isNullOrEmpty()) {
                                    // A missing or empty "options" result keeps the local matches
                                    // in the list.
                                    filteredOptions.clear()
                                    filteredOptions.addAll(options)
                                }
                                // The user may have moved to another field while the request ran;
                                // this check stops the reply from overwriting that field's
                                // options.
                                if (_currentKioskItem.value.name == name) {
                                    updateCurrentItemOptionList(filteredOptions)
                                }
                            }
                        } catch (e: Exception) {
                            Log.e("KioskViewModel", Log.getStackTraceString(e))
                        }
                    }

                    override fun failed(cliqUser: CliqUser, response: CliqResponse) {
                        super.failed(cliqUser, response)
                        _showProgressLoading.value = false
                    }
                })
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Converts one server input map into a KioskItemData. As a side effect, a non-empty "value"
     * with a name is stored as that field's value, so prefilled fields are submitted even if the
     * user never touches them.
     */
    internal fun mapToKioskItemData(inputMap: HashMap<*, *>): KioskItemData {
        val type = ZCUtil.getString(inputMap["type"])
        val name = ZCUtil.getString(inputMap["name"])
        val value = ZCUtil.getString(inputMap["value"])
        val label = ZCUtil.getString(inputMap["label"])
        if (!value.isNullOrEmpty() && name != null) {
            updateFieldValueMap(name, KioskFieldValuesData(type, value))
        }

        val hint = ZCUtil.getString(inputMap["hint"])
        val placeHolder = ZCUtil.getString(inputMap["placeholder"])
        val isMandatory = ZCUtil.getBoolean(inputMap["mandatory"])
        val disable = ZCUtil.getBoolean(inputMap["disabled"])
        val multiple = ZCUtil.getBoolean(inputMap["multiple"])
        val maxSelection = ZCUtil.getInteger(inputMap["max_selections"])
        val triggerOnChange = ZCUtil.getBoolean(inputMap["trigger_on_change"])
        // The options list is kept as the same object found in the map.
        val options  = if (inputMap.containsKey(
                "options"
            )) inputMap["options"] as ArrayList<Any> else null

        // The date range filter. Either bound is null when its key is missing.
        val filterPair = if (inputMap.containsKey("filter")) {
            val hashMap = inputMap["filter"] as HashMap<*, *>
            val from  = if (hashMap.containsKey("from")) ZCUtil.getString(hashMap["from"]) else null
            val to  = if (hashMap.containsKey("to")) ZCUtil.getString(hashMap["to"]) else null
            Pair(from, to)
        } else null
        // The "format" entry becomes the item's textFormat.
        val dateFormat = ZCUtil.getString(inputMap["format"])

        return KioskItemData(type, name, label, hint = hint, textFormat = dateFormat, placeHolder = placeHolder, disabled = disable, mandatory = isMandatory, options = options, multiple = multiple, maxSelections = maxSelection, triggerOnChange = triggerOnChange, dateFilter = filterPair)
    }

    /**
     * Clears the list first, so a null list leaves the picker empty.
     */
    private fun updateCurrentItemOptionList(optionList: List<Any>?) {
        _currentItemOptionList.clear()
        optionList?.let {
            _currentItemOptionList.addAll(it)
        }
    }

    fun updateLastButtonLabel(label: String) {
        _lastButtonLabel.value = label
    }

    fun clearFormFileUpdated() {
        _isFormFileUpdated.value = false
    }


    /**
     * The order of the checks matters. A click on a field with triggerOnChange sends a "change"
     * request instead of advancing, even on the last item. Otherwise, on the last item a one-field
     * form is submitted at once and a longer form shows the confirmation dialog; on any other item
     * the position moves forward by one.
     */
    fun moveToNext(cliqUser: CliqUser, context: Context, isOnClick : Boolean = false) {
        if(_currentKioskItem.value.triggerOnChange == true && isOnClick){
            _currentKioskItem.value.name?.let { name ->callOnChange(cliqUser, context, name) }
        } else if (_lastItemReached.value) {
            if (_inputList.value.size == 1) {
                submitForm(cliqUser, context as Activity)
            } else {
                _showSubmitDialog.value = true
            }
        } else {
            updateItemPosition(_currentKioskPosition.value + 1)
        }

    }

    fun dismissSubmitForm() {
        _showSubmitDialog.value = false
    }

    /**
     * Removes both the stored value and the picked files for the field, so neither is sent with
     * the form.
     */
    internal fun clearStoredValuesByName(itemName:String) {
        _fieldValuesMap.remove(itemName)
        _formFilesListTable.value.remove(itemName)
    }

    /**
     * Builds the body from the stored values and sends a "submit" request. The progress flag is
     * set here and is not cleared in this method. Nothing is sent while the form id is null.
     */
    fun submitForm(cliqUser: CliqUser, activity: Activity) {
        _formId.value?.let {
            val mapObject: Hashtable<Any, Any?> = getFormValueMapForApi()
            _showProgressLoading.value = true
            CliqExecutor.execute(FormsTask(cliqUser, activity, it, "submit", mapObject, null), SubmitFormListener(this@KioskViewModel, activity))
        }

    }

    /**
     * Replaces any earlier value stored for the same field name.
     */
    fun updateFieldValueMap(fieldName: String, fieldValuesData: KioskFieldValuesData) {
        _fieldValuesMap[fieldName] = fieldValuesData
    }

    /**
     * Stores the files under the field name and raises isFormFileUpdated, which stays true until
     * clearFormFileUpdated is called.
     */
    fun updateFormFileListTable(keyName: String, formFileList: ArrayList<FormFile>) {
        _formFilesListTable.value[keyName] = formFileList
        _formFilesListTable.value = _formFilesListTable.value
        _isFormFileUpdated.value = true
    }

    fun openLocationScreen(isOpen: Boolean) {
        _openLocationScreen.value = isOpen
    }

    /**
     * A location result stores the location and opens the location screen; a failure leaves both
     * unchanged.
     */
    fun getCurrentLocation(context: Context) {
        val mGpsUtil = GPSUtil()
        mGpsUtil.setMyLocationCallback(object : GPSUtil.MyLocationCallback {
            override fun onLocation(location: Location) {
                _currentLocation.value = location
                openLocationScreen(true)
            }

            override fun onLocationFailed() {
            }

        })
        mGpsUtil.setCxt(context)
        mGpsUtil.start()
    }

    /**
     * Builds the request body keyed by field name. By default each field sends itemValue, but some
     * types send a different form: select-like types send their selections joined by commas, file
     * fields send the upload id, and location fields send a latitude/longitude map.
     */
    private fun getFormValueMapForApi(): Hashtable<Any, Any?> {
        val source = _fieldValuesMap
        val formValueMapForApi = Hashtable<Any, Any?>()
        for ((key, value) in source) {
            val fieldKey = key
            val type = value.itemType
            var fieldValue: Any? = value.itemValue
            val selectedValueList = value.multipleSelectionList
            val selectedFileUploadId = value.selectedFiledUploadId
            val selectedLocation = value.selectedLocation
            // Date values are read as dd/MM/yyyy text.
            if(type == KioskComponentType.DATE.type) {
                val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                val date = sdf.parse(fieldValue.toString()) as Date
                val cal: Calendar = Calendar.getInstance()
                cal.setTime(date)
                val formattedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(cal.getTime())
                // The month part is replaced by the zero-based Calendar.MONTH value
                val monthCount = cal.get(Calendar.MONTH).toString()
                val formattedMonthCount = if(cal.get(Calendar.MONTH) < 10 ) "0$monthCount" else monthCount
                val year = formattedDate.substring(0, 5)
                val day = formattedDate.substring(7, formattedDate.length)
                fieldValue = "${year}${formattedMonthCount}${day}"
            } else if(type == KioskComponentType.SELECT.type || type == KioskComponentType.DYNAMIC_SELECT.type || type == KioskComponentType.NATIVE_SELECT.type || type == KioskComponentType.CHECK_BOX.type) {
                // An empty selection keeps itemValue. For example, selections ["a","b"] become
                // "a,b", and a single selection "a" stays "a".
                if(selectedValueList.isNotEmpty()) {
                    var selectedValues = ""
                    selectedValueList.forEach {
                        if (selectedValues.isEmpty()) {
                            selectedValues = it
                        } else {
                            selectedValues = "$selectedValues,$it"
                        }
                    }
                    if(selectedValues.isNotEmpty()) {
                        fieldValue = selectedValues
                    }
                }
            } else if(type == KioskComponentType.FILE.type) {
                fieldValue = selectedFileUploadId
            } else if (type == KioskComponentType.LOCATION.type) {
                val locationMap = Hashtable<Any, Any?>()
                // Without a selected location, itemValue is sent unchanged.
                if (selectedLocation != null) {
                    locationMap.put("latitude", selectedLocation.latitude)
                    locationMap.put("longitude", selectedLocation.longitude)
                    fieldValue = locationMap
                }
            }
            formValueMapForApi.put(fieldKey, fieldValue)
        }
        return formValueMapForApi
    }

    /**
     * Sends every stored value plus the name of the changed field as a "change" request. The body
     * is built before the form id check, but nothing is sent while the id is null.
     */
    private fun callOnChange(cliqUser: CliqUser, context: Context, name: String) {
        val formMetaData = Hashtable<Any, Any?>()
        formMetaData["name"] = name
        val formValueMap: Hashtable<Any, Any?> = getFormValueMapForApi()
        _formId.value?.let {
            _showProgressLoading.value = true
            CliqExecutor.execute(FormsTask(cliqUser, context, it, "change", formValueMap, formMetaData), OnChangeListener(this@KioskViewModel, context, null))
        }

    }

}
