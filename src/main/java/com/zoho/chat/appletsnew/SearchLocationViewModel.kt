/*
 * Keeps a location search screen's state in Compose state: the current query, a loader flag and
 * the result list, each exposed read-only. getLocation records the key and starts a
 * SearchLocationTask on CliqExecutor. Its listener writes results back only while that key is
 * still the current one. An empty key clears the results without making a request.
 */
package com.zoho.chat.appletsnew

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable
import javax.inject.Inject

class SearchLocationViewModel @Inject constructor(

) : ViewModel() {

    /**
     * The user is read once, when the view model is built, and is reused for every search.
     */
    private var cliqUser: CliqUser = CommonUtil.getCurrentUser()


    /**
     * Each public State returns the same object as its private MutableState, so the UI reads
     * exactly what the listeners write.
     */
    private val _searchList : MutableState<ArrayList<Hashtable<*, *>>> by lazy { mutableStateOf(ArrayList<Hashtable<*, *>>()) }
    private val _searchKey : MutableState<String> by lazy { mutableStateOf("") }
    val searchKey:State<String> by lazy { _searchKey }
    private val _showLoader by lazy { mutableStateOf<Boolean>(false) }
    val showLoader: State<Boolean> by lazy { _showLoader }
    val searchList: State<ArrayList<Hashtable<*, *>>> by lazy { _searchList }


    fun getLocation(key: String) {
        _searchKey.value = key
        if(key.isNotEmpty()) {
            _showLoader.value = true
            val task: SearchLocationTask = SearchLocationTask(cliqUser, key)
            CliqExecutor.execute(
                task,
                object :
                    CliqTask.Listener() {
                    override fun completed(cliqUser: CliqUser, response: CliqResponse) {
                        super.completed(cliqUser, response)
                        // The data is expected to be a JSON string with a "result" array. The
                        // casts throw if the reply has another shape.
                        val resp = response.data as String
                        val jsonObject = HttpDataWraper.getObject(resp) as Hashtable<*, *>
                        val resultArray = jsonObject["result"] as ArrayList<Hashtable<*, *>>
                        // Ignore results of a search the user has already replaced
                        if (task.searchKey == _searchKey.value) {
                            // A stale reply leaves the loader on, for the newer request to clear.
                            // For example, after typing "pa" then "par", a late reply for "pa" is
                            // dropped.
                            _showLoader.value = false
                            _searchList.value = resultArray
                        }
                    }

                    override fun failed(cliqUser: CliqUser, response: CliqResponse) {
                        super.failed(cliqUser, response)
                        // On failure the previous result list stays visible, and only the loader
                        // is cleared, and only for the current key.
                        if (task.searchKey == _searchKey.value) {
                            _showLoader.value = false
                        }
                    }
                }
            )
        }else{
            // This makes the screen empty immediately, although a reply for an earlier non-empty
            // key can still arrive and is dropped by the key check.
            _showLoader.value = false
            _searchList.value = ArrayList()
        }
    }

    /**
     * This only sets the flag. It is cleared by a reply for the current key, a failure for it, or
     * an empty key.
     */
    fun showLoader() {
        _showLoader.value = true
    }


}
