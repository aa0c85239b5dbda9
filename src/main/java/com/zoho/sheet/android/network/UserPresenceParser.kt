/*
 * Turns collaborator-presence JSON from the server into UserPresenceState objects and publishes
 * each one through userPresenceObservable. parseInitList reads a "2002" user list and "657" colour
 * entries. parseUserPresenceResponse branches on the "a" key: an init or refresh list of users, a
 * deletion, a removal, or one user's selection. Every UserPresence built on these paths is filled
 * by setUpValues, which also reads limits from the injected workbook. Each state is posted to the
 * main looper, so observers receive the states in the order they were parsed.
 */
package com.zoho.sheet.android.network

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.di.PanelScope
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.model.user.UserPresence
import javax.inject.Inject
import javax.inject.Named
import org.json.JSONArray
import org.json.JSONObject

@PanelScope
class UserPresenceParser @Inject constructor() {

    @Inject
    @Named("rid")
    lateinit var rid : StringBuffer

    /**
     * Injected after construction, so every parse method must run after injection; an earlier call
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var workbook: Workbook

    /**
     * Set only through postToMainThreadQueue with setValue, so every posted state reaches
     * observers; postValue could merge states posted in quick succession.
     */
    var userPresenceObservable: MutableLiveData<UserPresenceState> = MutableLiveData()

    /**
     * Posts a REMOVE state whose removeUserId is taken from rsid when present, else from tabid,
     * else left null.
     */
    private fun parseRemoveUser(responseObj: JSONObject){
        val userPresenceState = UserPresenceState()
        userPresenceState.state = REMOVE
        if(responseObj.has("rsid") || responseObj.has("tabid")){
            if(responseObj.has("rsid"))
                userPresenceState.removeUserId = responseObj.getString("rsid")
            else if(responseObj.has("tabid"))
                userPresenceState.removeUserId = responseObj.getString("tabid")
        }

        postToMainThreadQueue(userPresenceState)

    }

    /**
     * Values of UserPresenceState.state; INIT_LIST (0) is also that field's default.
     */
    companion object {
        const val INIT_LIST = 0
        const val ADD = 1
        const val REMOVE = 2
    }

    private fun postToMainThreadQueue(userPresenceState: UserPresenceState) {
        // A Handler runs posted runnables in FIFO order, so states reach observers in the order
        // this class created them.
        Handler(Looper.getMainLooper()).post { userPresenceObservable.setValue(userPresenceState) }
    }

    fun parseInitList(response: JSONObject) {
        val userPresenceState = UserPresenceState()
        userPresenceState.state = INIT_LIST
        var currentUserColor: String? = null
        if (response.has("2002")) {
            val arr = response.getJSONArray("2002")
            val len = arr.length()
            for (j in 0 until len) {
                val obj = arr.getJSONObject(j)
                // Entries lacking any of these three keys are skipped silently rather than failing
                // the whole list.
                if (!obj.has("rsid") || !obj.has("zuid") || !obj.has("dname")) {
                    continue
                }
                val userPresence = UserPresence(obj.getString("rsid"), workbook, workbook.getSheetList())
                // Used when the entry has no "color"; setUpValues adds a missing '#'.
                var colorCode = "#ae3800"
                if(obj.has("color")){
                    colorCode = obj.getString("color")
                }
                val userPresence1 = setUpValues(
                    userPresence,
                    obj.getString("rsid"),
                    null,
                    -1,
                    -1,
                    -1,
                    -1,
                    obj.getString("dname"),
                    // an empty zuid falls back to the user name
                    if(obj.getString("zuid")==null || obj.getString("zuid").isEmpty()) obj.getString("uname") else obj.getString("zuid"),
                    colorCode,
                    false,
                        null,
                        null
                )
                userPresenceState.createCsbList.add(userPresence1)
                // The users answer lists collaborators to add, as the init push does.
                userPresenceState.isAdd = true
                // The remote zuid wins; the UserDataContainer zuid is used only when the workbook
                // has none.
                var userPresenceZuid = workbook.getRemoteZuid()
                if(userPresenceZuid==null)
                    userPresenceZuid = UserDataContainer.getInstance().getUserZuid()
                if (userPresenceZuid == userPresence1.zuid) {
                    // Stores the colour without '#', e.g. "#ae3800" becomes "ae3800".
                    currentUserColor = if(userPresence1.colorCode==null) null else userPresence1.colorCode?.replace("#","")
                }
            }
        }
        // Read after "2002", so a matching "657" colorCode overrides the colour found in the user
        // list.
        if (response.has("657")) {
            val arr = response.getJSONArray("657")
            val len = arr.length()
            for (j in 0 until len) {
                val obj = arr.getJSONObject(j)
                if (obj.has("colorCode") && obj.has("zuid")) {
                    var userPresenceZuid = workbook.getRemoteZuid()
                    if(userPresenceZuid==null)
                        userPresenceZuid = UserDataContainer.getInstance().getUserZuid()
                    if(userPresenceZuid == obj.getString("zuid")) {
                        val colorCoderesp = obj.getString("colorCode")
                        currentUserColor = colorCoderesp.replace("#", "")
                    }
                }
            }
        }
        userPresenceState.userColor = currentUserColor
        postToMainThreadQueue(userPresenceState)
    }

    fun parseUserPresenceResp(responseObj: JSONObject) {
        parseUserPresenceResponse(responseObj)
    }

    fun parseUserPresenceResponse(responseObj: JSONObject) {
        if (responseObj.has("a")) {
            val resultMessageArr: JSONArray? = if (responseObj.has("msg")) {
                responseObj.getJSONArray("msg")
            } else null
            // On Android, getString coerces the value to a string, so a JSONObject under "a" never
            // matches "2000" or "198" and reaches the "166" branch.
            if (responseObj.getString("a") == "2000") {
                val userPresenceState = UserPresenceState()

                userPresenceState.state = INIT_LIST
                // Unlike parseInitList, entries are not filtered here, so a missing rsid, dname or
                // zuid makes getString throw JSONException and nothing is posted.
                if (resultMessageArr != null && responseObj.has("subaction") && responseObj.getString("subaction") == "init") {
                    val len = resultMessageArr.length()
                    for (j in 0 until len) {
                        val obj = resultMessageArr.getJSONObject(j)
                        val userPresence = UserPresence(obj.getString("rsid"), workbook, workbook.getSheetList())
                        var colorCode = "#ae3800"
                        if(obj.has("color")){
                            colorCode = obj.getString("color")
                        }
                        val userPresence1 = setUpValues(
                            userPresence,
                            obj.getString("rsid"),
                            null,
                            -1,
                            -1,
                            -1,
                            -1,
                            obj.getString("dname"),
                            if(obj.getString("zuid")==null || obj.getString("zuid").isEmpty()) obj.getString("uname") else obj.getString("zuid"),
                            colorCode,
                            false,
                                null,
                                null
                        )
                        userPresenceState.createCsbList.add(userPresence1)
                        userPresenceState.isAdd = true
                    }
                } else if (resultMessageArr != null && responseObj.has("subaction") && responseObj.getString("subaction") == "refresh") {
                    val len = resultMessageArr.length()
                    for (j in 0 until len) {
                        val obj = resultMessageArr.getJSONObject(j)
                        val userPresence = UserPresence(obj.getString("rsid"), workbook, workbook.getSheetList())
                        var colorCode = "#ae3800"
                        if(obj.has("color")){
                            colorCode = obj.getString("color")
                        }
                        val userPresence1 = setUpValues(
                            userPresence,
                            obj.getString("rsid"),
                            null,
                            -1,
                            -1,
                            -1,
                            -1,
                            obj.getString("dname"),
                            if(obj.getString("zuid")==null || obj.getString("zuid").isEmpty()) obj.getString("uname") else obj.getString("zuid"),
                            colorCode,
                            false,
                                null,
                                null
                        )
                        userPresenceState.createCsbList.add(userPresence1)
                        // A refresh list uses the same INIT_LIST state but sets isRemove instead
                        // of isAdd, so observers must read the flags to tell the two apart.
                        userPresenceState.isRemove = true
                    }
                } else if (responseObj.has("subaction") && responseObj.getString("subaction") == "delete" && responseObj.has("user")) {
                    val obj = responseObj.getJSONObject("user")
                    // parseRemoveUser queues its REMOVE state before the INIT_LIST state posted
                    // below, whose list stays empty on this path.
                    parseRemoveUser(obj)
                }
                postToMainThreadQueue(userPresenceState)
            }else if(responseObj.has("a") && responseObj.getString("a")=="198"){
                // The removal id is read from the response's own top-level rsid or tabid.
                parseRemoveUser(responseObj)
            } else if (responseObj.has("a") && responseObj.get("a") is JSONObject && responseObj.getJSONObject("a")!=null && responseObj.getJSONObject("a").has("166")) {
                val arr = responseObj.getJSONObject("a").getJSONArray("166")
                val state = UserPresenceState()
                state.state = ADD
                // The array holds rsid, sheet name, four ints for startRow, startColumn, endRow,
                // endCol, display name, zuid, colour, edit flag, tabid and tab guid, at indices 0
                // to 11; the Range is built from the same four ints.
                val range = RangeImpl<Any>(arr.getInt(2), arr.getInt(3), arr.getInt(4), arr.getInt(5))
                val userPresence: UserPresence = UserPresence(arr.getString(0), workbook, workbook.getSheetList())
                val addUser =setUpValues(
                    userPresence,
                    arr.getString(0),
                    arr.getString(1),
                    arr.getInt(2),
                    arr.getInt(3),
                    arr.getInt(4),
                    arr.getInt(5),
                    arr.getString(6),
                    arr.getString(7),
                    arr.getString(8),
                    arr.getBoolean(9),
                    arr.getString(10),
                    arr.getString(11)
                )
                state.addUser = addUser
                state.addUserRange = range
                postToMainThreadQueue(state)
            }
        }
    }


    /**
     * One parsed event. INIT_LIST states use createCsbList, isAdd or isRemove and userColor; ADD
     * states use addUser and addUserRange; REMOVE states use removeUserId.
     */
    inner class UserPresenceState{
         var removeUserId: String? = null

         var state: Int = 0

         var createCsbList: MutableList<UserPresence> = ArrayList()

         var addUser: UserPresence? = null

         var addUserRange: Range<*>? = null

         var isAdd: Boolean = false

         var isRemove: Boolean = false

         /**
          * Set only by parseInitList, without '#', and null when no entry matched the current
          * zuid.
          */
         var userColor: String? = null
    }

    /**
     * Copies the arguments in order onto the given UserPresence and returns that same object. List
     * entries pass -1 for all four bounds and null for sheet name, tabid and tab guid, since no
     * selection is known.
     */
    private fun setUpValues(userPresence: UserPresence, getString: String, getString1: String?, getInt: Int, getInt1: Int, getInt2: Int, getInt3: Int, getString2: String, getString3: String, getString4: String, getBoolean: Boolean, tabid: String?, tabGuid: String?):UserPresence {
        userPresence.rsid = getString
        userPresence.sheetName = getString1
        userPresence.startRow = getInt
        userPresence.startColumn = getInt1
        userPresence.endRow = getInt2
        userPresence.endCol = getInt3
        userPresence.collaboratorName = getString2
        userPresence.zuid = getString3
        // Normalises the colour, e.g. "ae3800" becomes "#ae3800" and "#ae3800" is kept as is.
        if(!getString4.startsWith("#")) {
            userPresence.colorCode = "#$getString4"
        }else {
            userPresence.colorCode = getString4
        }
        userPresence.isInEditStatus = getBoolean
        userPresence.upSheetId = tabGuid
        // The edit flag picks the selection type: true gives the edit style, false the plain one.
        userPresence.selectiontypeUserpresence = if (userPresence.isInEditStatus) "UserPresenceEditSelection" else "UserPresenceSelection"
        userPresence.tabid = tabid
        // The workbook limits are copied onto each presence so it carries them along with its own
        // bounds.
        userPresence.maxRows = workbook.getMaxPermittedRows()
        userPresence.maxCols = workbook.getMaxPermittedCols()
        return userPresence
    }
}
