/*
 * Holds the state behind a network profile form and exposes it to Compose as observable State and
 * a state map. update parses the layout into fieldLayoutList, seeds a first-name value, starts a
 * department fetch and builds the country list, all from an IO coroutine. The option lists are
 * lists of Hashtables keyed "name", plus "id" for API results, and stay null until filled. The UI
 * records choices through updateFieldValueMap, and submitProfile reads that shared map to send an
 * UpdateNetworkProfileTask through CliqExecutor.
 */
package com.zoho.chat.networkonboarding

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.networkonboarding.FieldOptions
import com.zoho.cliq.chatclient.networkonboarding.FieldValues
import com.zoho.cliq.chatclient.networkonboarding.NetworkOnboardingRepository
import com.zoho.cliq.chatclient.networkonboarding.NetworkProfileObject
import com.zoho.cliq.chatclient.networkonboarding.OneShotResultNetworks
import com.zoho.cliq.chatclient.networkonboarding.UpdateNetworkProfileTask
import com.zoho.cliq.chatclient.networkonboarding.responses.DepartmentApiResponse
import com.zoho.cliq.chatclient.networkonboarding.responses.DesignationApiResponse
import com.zoho.cliq.chatclient.remote.CliqExecutor

import java.util.Hashtable
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NetworkProfileViewModel : ViewModel() {
    // Input
    private val _fieldLayoutList by lazy { mutableStateOf<ArrayList<NetworkProfileObject>?>(arrayListOf()) }
    val fieldLayoutList: State<ArrayList<NetworkProfileObject>?> by lazy { _fieldLayoutList }

    // Manual Fill
    private val _fieldValuesMap by lazy { mutableStateMapOf<String, FieldValues>() }
    val fieldValuesMap: Map<String, FieldValues> by lazy { _fieldValuesMap }
    /**
     * Holds one FieldOptions at a time, so each updateFieldOptions call replaces the previous
     * field's options instead of adding to them.
     */
    private val _fieldOptionsMap by lazy { mutableStateOf<FieldOptions?>(FieldOptions()) }
    val fieldOptionsMap: State<FieldOptions?> by lazy { _fieldOptionsMap }

    //API Responses
    private val _departmentList by lazy { mutableStateOf<ArrayList<Hashtable<String,String>>?>(null) }
    val departmentList: State<ArrayList<Hashtable<String,String>>?> by lazy { _departmentList }
    private val _designationList by lazy { mutableStateOf<ArrayList<Hashtable<String,String>>?>(null) }
    val designationList: State<ArrayList<Hashtable<String,String>>?> by lazy { _designationList }
    private val _reportingList by lazy { mutableStateOf<ArrayList<Hashtable<String,String>>?>(null) }
    val reportingList: State<ArrayList<Hashtable<String,String>>?> by lazy { _reportingList }
    private val _countryList by lazy { mutableStateOf<ArrayList<Hashtable<String,String>>?>(null) }
    val countryList: State<ArrayList<Hashtable<String,String>>?> by lazy { _countryList }

    /**
     * Fetches on the IO dispatcher and turns each department into a Hashtable with "name" and "id"
     * keys.
     */
    fun getDepartmentDetails(cliqUser: CliqUser,networkId: String){
        viewModelScope.launch(Dispatchers.IO) {
            val result = NetworkOnboardingRepository.getDepartmentDetails(cliqUser,networkId)

            if (result is OneShotResultNetworks.SuccessWithResponse) {
                val departmentApiResponse = result.data as DepartmentApiResponse?
                val data = departmentApiResponse?.data

                // Returning here keeps any list already loaded instead of clearing it.
                if (data.isNullOrEmpty()) return@launch

                val list = ArrayList<Hashtable<String, String>>().apply {
                    data.forEach { org ->
                        add(Hashtable<String, String>().apply {
                            put("name", org.name)
                            put("id", org.id)
                        })
                    }
                }

                _departmentList.value = list
            }
        }
    }

    /**
     * Builds the designation list the same way as getDepartmentDetails, with the same "name" and
     * "id" keys.
     */
    fun getDesignationDetails(cliqUser: CliqUser,networkId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result =
                NetworkOnboardingRepository.getDesignationDetails(cliqUser)

            if (result is OneShotResultNetworks.SuccessWithResponse) {
                val designationApiResponse =
                    result.data as DesignationApiResponse?
                val data = designationApiResponse?.data

                // As with departments, an empty or missing payload leaves the current designation
                // list unchanged.
                if (data.isNullOrEmpty()) return@launch

                val list = ArrayList<Hashtable<String, String>>().apply {
                    data.forEach { org ->
                        add(Hashtable<String, String>().apply {
                            put("name", org.name)
                            put("id", org.id)
                        })
                    }
                }

                _designationList.value = list
            }
        }
    }

    /**
     * Builds the payload on the calling thread from the current value map, then hands the task to
     * CliqExecutor with a null second argument.
     */
    fun submitProfile(cliqUser: CliqUser) {
        // Map including non-empty values, preferring the value id
        val profileData = Hashtable<String, String>()
        for((uniqueName, fieldValues) in _fieldValuesMap) {
            val valueId = fieldValues.valueId
            val value = fieldValues.value
            // A non-empty valueId wins over value, and fields where both are null or empty are
            // left out. For example, valueId "12" with value "Sales" sends "12", and valueId ""
            // with value "Ann" sends "Ann".
            if(!valueId.isNullOrEmpty()){
                profileData.put(uniqueName, valueId)
            } else if(!value.isNullOrEmpty()){
                profileData.put(uniqueName, value)
            }
        }
        val task = UpdateNetworkProfileTask(cliqUser, profileData)
        CliqExecutor.execute(task, null)
    }

    /**
     * API for loading layout objects into the view model.
     */
    fun update(cliqUser: CliqUser, userFields: String, userLayout: String, networkId: String?, fullName: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            _fieldLayoutList.value = NetworkProfileUtil.getUserLayout(userLayout, userFields)
            // Stores the whole full name under "first_name" with a null valueId, so submitProfile
            // sends the text itself.
            fullName?.let {
                updateFieldValueMap("first_name", FieldValues(fullName, null))
            }
            networkId?.let {
              // getDepartmentDetails launches its own coroutine, so this returns at once and the
              // country list is built before departments arrive.
              getDepartmentDetails(cliqUser, networkId)
            }
            updateCountryList()
        }
    }

    // Builds the country list from all ISO country codes
    fun updateCountryList(){
        // Each ISO two-letter code becomes one entry holding only a "name" key, the country's name
        // in the default locale. For example, under an English default locale "DE" gives
        // "Germany".
        val locales = Locale.getISOCountries()
        val countries = ArrayList<Hashtable<String, String>>()

        for (i in locales) {
            val locale = Locale("", i)
            val countryMap = Hashtable<String, String>()
            val countryName: String = locale.getDisplayCountry()
            countryMap["name"] = countryName
            countries.add(countryMap)
        }
        _countryList.value = countries
    }

    /**
     * API to update field options depending on UI State
     */
    fun updateFieldOptions(uniqueName : String, options : ArrayList<Hashtable<String, String>>?) {
        // Wraps the field name and its options together, so observers can tell which field the
        // options belong to.
        _fieldOptionsMap.value = FieldOptions(uniqueName, options)
    }

    /**
     * API to update field value depending on UI State
     */
    fun updateFieldValueMap(uniqueName : String, value : FieldValues) {
        _fieldValuesMap.put(uniqueName, value)
    }
}
