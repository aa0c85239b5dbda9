/*
 * Reads contact rows from the local zohocontacts_v2 table with raw SQL and keeps a few per-user
 * string settings in shared preferences. getContactsQuery builds a filtered, ordered and limited
 * SELECT, and fetchUsersFromDb runs it and maps each row to a Contact. getUsersStream emits that
 * list once, then again on every change under the contacts content URI, until the collector stops.
 * getDNameList and getZuidContactDetails look up rows for a given ZUID list and return Hashtables
 * keyed by ZUID. The preference methods read and write keys in the store picked by the user's
 * zuid.
 */
package com.zoho.cliq.chatclient.contacts

import android.database.ContentObserver
import android.database.Cursor
import android.util.Log
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isEmailVisibilityEnabled
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.status.domain.entities.getStatus
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import java.util.Hashtable
import java.util.Locale
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Data source class for fetching contacts from local storage.
 */
class ContactLocalDataSource {
    /**
     * Returns the SQL text paired with a flag that is true only when the user-info join was added,
     * so the caller knows whether the department and designation columns exist in the result.
     */
    private fun getContactsQuery(
        cliqUser: CliqUser, query: String?,
        selectiveZuids: List<String>? = null, ignoredZuids: List<String>? = null,
        includeDeptAndDesignation: Boolean = false,
        restrictEmailId: Boolean,
        limit: Int = Int.MAX_VALUE):Pair<String, Boolean> {
        var dNameQuery = ""
        var emailIdQuery = ""
        var deptQueryStr: String? = null
        var designationQueryStr: String? = null
        var joinClause = ""
        // The join is added only when both field names resolve to non-empty strings. emailIdQuery
        // collects the extra select columns, and the aliases "department" and "designation" are
        // the names fetchUsersFromDb reads.
        if(includeDeptAndDesignation) {
            deptQueryStr = ChatServiceUtil.getUserFieldMatchesName(cliqUser, "department")
            designationQueryStr = ChatServiceUtil.getUserFieldMatchesName(cliqUser, "designation")
            if (!deptQueryStr.isNullOrEmpty() && !designationQueryStr.isNullOrEmpty()) {
                // LEFT OUTER JOIN keeps contacts that have no user_info_data_v2 row, whose
                // department and designation then come back null.
                joinClause = " LEFT OUTER JOIN user_info_data_v2 ui on zc.ZUID = ui.zuid"
                emailIdQuery += ", ui.$deptQueryStr as department, ui.$designationQueryStr as designation"
            }
        }
        // With the default Int.MAX_VALUE the limit never cuts rows in practice.
        val limitQuery = " LIMIT $limit"
        // where starts as the bare keyword. Comparing its length with " WHERE " tells whether a
        // clause is already there and an AND is needed before the next one.
        var where = " WHERE "
        // Each ZUID is quoted as a string literal, so ["1","2"] becomes zc.ZUID NOT IN ('1','2').
        if (!ignoredZuids.isNullOrEmpty()) {
            where += " zc.ZUID NOT IN (" +
                    ignoredZuids.joinToString(",") { "'$it'" } + ")"
        }
        if (!selectiveZuids.isNullOrEmpty()) {
            where += "${if (where.length != " WHERE ".length) " AND " else ""} zc.ZUID IN (" +
                    selectiveZuids.joinToString(",") { "'$it'" } + ")"
        }
        if (!query.isNullOrEmpty()) {
            // Single quotes are doubled so the keyword stays inside the SQL literal
            val lowerCaseQuery = query.lowercase(Locale.ROOT).replace("'", "''")
            // The % on both sides matches the keyword anywhere in the value. For "O'Neil" the
            // pattern is '%o''neil%'.
            val pattern = "'%$lowerCaseQuery%'"
            where += "${if (where.length != " WHERE ".length) " AND" else ""} ("

            // When restrictEmailId is true, EMAIL is neither searched nor selected. Department and
            // designation are searched only when both field names resolved, and their columns are
            // referenced without the ui prefix.
            dNameQuery = "zc.DNAME like $pattern "
            where += " " +
                dNameQuery + (if (restrictEmailId) "" else " OR zc.EMAIL LIKE $pattern")+
                        (if (!deptQueryStr.isNullOrEmpty() && !designationQueryStr.isNullOrEmpty()) " OR $deptQueryStr LIKE $pattern OR $designationQueryStr LIKE $pattern" else "")+")"


        }

        // With no filter at all the WHERE keyword is dropped so the statement stays valid.
        if (where == " WHERE ") where = ""
        var selectQuery = "SELECT zc.ZUID,zc.DNAME, zc.SCODE, zc.STYPE" + (if (restrictEmailId) "" else ", zc.EMAIL") + " " + emailIdQuery + " from "
        selectQuery += "zohocontacts_v2 zc "
        selectQuery += joinClause
        selectQuery += " $where  ORDER BY zc.UC DESC,  zc.SCODE DESC "

        selectQuery += limitQuery
        return Pair(selectQuery, joinClause.isNotEmpty())
    }

    /**
     * Returns an empty list when the cursor is null or no row matches.
     */
    private fun fetchUsersFromDb(cliqUser: CliqUser,
                                 query: String?,
                                 selectiveZuids: List<String>? = null,
                                 ignoredZuids : List<String>? = null,
                                 includeDeptAndDesignation : Boolean = false,
                                 limit: Int): List<Contact> {

        val userList = ArrayList<Contact>()
        // Email is restricted whenever email visibility is not enabled in the client sync module
        // config, which also removes EMAIL from the select list.
        val selectQuery = getContactsQuery(
            cliqUser, query, selectiveZuids ,ignoredZuids, includeDeptAndDesignation,
            restrictEmailId = !ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.moduleConfig.isEmailVisibilityEnabled()
            , limit = limit)
        val cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, selectQuery.first)

        // use closes the cursor even if a column lookup throws.
        cursor?.use {
            while (cursor.moveToNext()) {

                val zuid = cursor.getString(cursor.getColumnIndexOrThrow("ZUID"))
                val dName = cursor.getString(cursor.getColumnIndexOrThrow("DNAME"))
                val sCode = cursor.getInt(cursor.getColumnIndexOrThrow("SCODE"))
                val sType = cursor.getInt(cursor.getColumnIndexOrThrow("STYPE"))
                // When EMAIL was not selected, getColumnIndexOrThrow throws
                // IllegalArgumentException, and the email becomes null instead of failing the row.
                val email =
                    try{cursor.getString(cursor.getColumnIndexOrThrow("EMAIL"))}
                    catch (e: IllegalArgumentException){null}
                // These columns are read only when the join was added, since without it the
                // aliases do not exist and the lookup would throw.
                val department = if(selectQuery.second) cursor.getString(cursor.getColumnIndexOrThrow("department")) else null
                val designation = if(selectQuery.second) cursor.getString(cursor.getColumnIndexOrThrow("designation")) else null
                userList.add(
                    Contact(
                        zuid = zuid,
                        displayName = dName,
                        status = getStatus(sCode),
                        statusType = sType,
                        email = email,
                        department = department,
                        designation = designation
                    )
                )
            }
        }

        return userList
    }

    /**
     * apply writes asynchronously, and a null value removes the key, as it does for the other
     * nullable setters here.
     */
    fun updateUserLayoutLmTime(cliqUser: CliqUser, layoutLmTime: String?){
        val spref = CommonUtil.getMySharedPreference(cliqUser.zuid)
        spref.edit().putString("layout_lmtime", layoutLmTime).apply()
    }

    fun getUserLayoutLmTime(cliqUser: CliqUser): String?{
        val spref = CommonUtil.getMySharedPreference(cliqUser.zuid)
        return spref.getString("layout_lmtime", null)
    }

    fun updateUserFieldsLmTime(cliqUser: CliqUser, userFieldsLmTime: String?){
        val spref = CommonUtil.getMySharedPreference(cliqUser.zuid)
        spref.edit().putString("userfields_lmtime", userFieldsLmTime).apply()
    }

    fun getUserFieldsLmTime(cliqUser: CliqUser): String?{
        val spref = CommonUtil.getMySharedPreference(cliqUser.zuid)
        return spref.getString("userfields_lmtime", null)
    }


    /**
     * Maps each ZUID to its display name, reading columns by position 0 and 1. A ZUID with no row
     * is simply absent from the map.
     */
    fun getDNameList(cliqUser: CliqUser, zuidList: List<String>): Hashtable<String, String> {
        val idsStr = zuidList.joinToString(",") { "'$it'" }
        val h = Hashtable<String, String>()
        val query = "SELECT ZUID, DNAME " +
                "from zohocontacts_v2" +
                " WHERE " +
                "ZUID IN (" + idsStr + ")"

        val cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, query)
        while (cursor != null && cursor.moveToNext()) {
            h[cursor.getString(0)] = cursor.getString(1)
        }
        // The cursor is closed only after the loop finishes normally.
        cursor?.close()
        return h
    }

    fun updateFieldColumns(cliqUser: CliqUser, fieldColumns: String){
        val spref = CommonUtil.getMySharedPreference(cliqUser.zuid)
        spref.edit().putString("fieldcols", fieldColumns).apply()
    }

    fun updateFieldLayout(cliqUser: CliqUser, fieldLayout: String){
        val spref = CommonUtil.getMySharedPreference(cliqUser.zuid)
        spref.edit().putString("fieldlayout", fieldLayout).apply()
    }

    fun updateHrSystemValue(cliqUser: CliqUser, hrSystem: String?){
        val spref = CommonUtil.getMySharedPreference(cliqUser.zuid)
        spref.edit().putString("hr_system", hrSystem).apply()
    }

    /**
     * The first value tells whether the key exists at all. Because updateHrSystemValue(null)
     * removes the key, a stored null reads back as (false, null).
     */
    fun getHrSystemValue(cliqUser: CliqUser): Pair<Boolean, String?>{
        val spref = CommonUtil.getMySharedPreference(cliqUser.zuid)
        return Pair(spref.contains("hr_system"), spref.getString("hr_system", null))
    }


    /**
     * The query always runs without department and designation, and it reuses the same filters for
     * every emission.
     */
    fun getUsersStream(
        cliqUser: CliqUser,
        keyword: String? = null,
        selectiveZuids: List<String>? = null,
        ignoreZuidList: List<String>? = null,
        limit: Int = Int.MAX_VALUE
    ): Flow<List<Contact>> = callbackFlow {

        // The first list is sent before the observer is registered, so collectors get data without
        // waiting for a change.
        trySend(fetchUsersFromDb(cliqUser, keyword, selectiveZuids, ignoreZuidList, false, limit))
        // With no Handler, onChange runs directly on the thread that delivers the notification,
        // and each change re-runs the whole query.
        val observer = object: ContentObserver(null){
            override fun onChange(selfChange: Boolean) {
                trySend(fetchUsersFromDb(
                    cliqUser = cliqUser,
                    query = keyword,
                    selectiveZuids = selectiveZuids,
                    ignoredZuids = ignoreZuidList,
                    includeDeptAndDesignation = false,
                    limit = limit
                ))
            }
        }
        val contactsContentResolver = CliqSdk.getAppContext().contentResolver
        // notifyForDescendants is true, so changes to any URI beneath the contacts URI also
        // trigger a refresh.
        contactsContentResolver.registerContentObserver(ZohoChatContract.Contact.CONTENT_URI,
            true, observer)
        // awaitClose keeps the flow open until the collector cancels, then unregisters the
        // observer so it is not left registered.
        awaitClose {
            contactsContentResolver.unregisterContentObserver(observer)
        }

    }


    /**
     * Unlike the search path, EMAIL is always selected here, whatever the email visibility
     * setting.
     */
    fun getZuidContactDetails(cliqUser: CliqUser, zuidList: List<String>, includeDeptAndDesignation: Boolean = false): Hashtable<String, Contact>{
        var emailIdQuery = ""
        var deptQueryStr: String?
        var designationQueryStr: String?
        var joinClause = ""
        if(includeDeptAndDesignation) {
            deptQueryStr = ChatServiceUtil.getUserFieldMatchesName(cliqUser, "department")
            designationQueryStr = ChatServiceUtil.getUserFieldMatchesName(cliqUser, "designation")
            if (!deptQueryStr.isNullOrEmpty() && !designationQueryStr.isNullOrEmpty()) {
                // INNER JOIN drops contacts that have no user_info_data_v2 row, so when the extra
                // fields are requested such ZUIDs are missing from the map.
                joinClause = " INNER JOIN user_info_data_v2 ui on zc.ZUID = ui.zuid"
                emailIdQuery += ", ui.$deptQueryStr, ui.$designationQueryStr"
            }
        }
        // Every ZUID is quoted, so ["7"] yields WHERE zc.ZUID in ('7').
        val where = " WHERE zc.ZUID in (${zuidList.joinToString(",") { "'$it'" }})"

        var selectQuery = "SELECT zc.ZUID,zc.DNAME, zc.SCODE, zc.STYPE, zc.EMAIL " + emailIdQuery + " from "
        selectQuery += "zohocontacts_v2 zc "
        selectQuery += joinClause
        selectQuery += " $where"
        val userMap = Hashtable<String, Contact>()


        var cursor: Cursor? = null
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, selectQuery)
            while (cursor != null && cursor.moveToNext()) {
                val zuid = cursor.getString(0)
                val displayName = cursor.getString(1)
                val sCode = cursor.getInt(2)
                val iconRes = cursor.getInt(3)
                val email = cursor.getString(4)
                // A non-empty emailIdQuery means the join was added, and only then do positions 5
                // and 6 exist.
                val department = if(emailIdQuery.isNotEmpty()) cursor.getString(5) else null
                val designation = if(emailIdQuery.isNotEmpty()) cursor.getString(6) else null
                userMap[zuid]=Contact (
                    zuid = zuid,
                    displayName = displayName,
                    status = getStatus(sCode),
                    statusType = iconRes,
                    email = email,
                    department = department,
                    designation = designation
                )
            }
        } catch (e: Exception) {
            // Any failure is logged and the map is returned with whatever rows were read before
            // it.
            Log.e("ContactLocalDataSource", Log.getStackTraceString(e))
        } finally {
            cursor?.close()
        }
        return userMap
    }

}
