/*
 * Reads and writes the per-user department table, passing the given CliqUser into every
 * CursorUtility.INSTANCE call. The name search builds raw SQL text, the lookups by ID use bound
 * arguments with a limit of "1", updates go through the app content resolver on the DEPT content
 * URI, and the upsert is handed to CursorUtility whole. Returned cursors are not closed here, so
 * the caller must close them.
 */
package com.zoho.cliq.chatclient.local.queries

import android.content.ContentValues
import android.database.Cursor
import android.util.Log
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract

object DepartmentQueries {

    // Matches department names while ignoring spaces, dashes, brackets and any non-alphanumeric search characters
    fun refreshDepartmentQuery(cliqUser: CliqUser, columnNames :String?, str : String, count : Int): Cursor? {
        // A null columnNames selects every column; any other value goes unquoted into the SQL, so
        // it must already be a valid column list.
        val columns = columnNames ?: "*"
        // Any exception while building or running the query returns null instead of a cursor, so
        // callers must handle null.
        return try {
            // A count of zero or less leaves out the limit clause. Example: str "IT-Ops (EU)" is
            // reduced to "ITOpsEU", which matches a stored NAME "IT Ops - EU" because that name
            // also becomes "ITOpsEU" once its spaces and dashes are removed; with count 5 the
            // query ends in "limit 5".
            val query = if(count <= 0) "select $columns from department where replace(replace(replace(replace(NAME,' ',''),'-',''),'(',''),')','') " +
                    "like '%${str.replace("[^a-zA-Z0-9]".toRegex(), "")}%'"
            else "select $columns from department where replace(replace(replace(replace(NAME,' ',''),'-',''),'(',''),')','') " +
                    "like '%${str.replace("[^a-zA-Z0-9]".toRegex(), "")}%' limit $count"
            CursorUtility.INSTANCE.executeRawQuery(cliqUser,query)
        } catch (e: Exception) { Log.getStackTraceString(e); null }
    }

    /**
     * Applies cv to every department row whose ID equals deptId; if no row has that ID, nothing
     * changes.
     */
    fun updateDeptById(cliqUser : CliqUser,cv : ContentValues, deptId : String){
        CursorUtility.INSTANCE.update(
            cliqUser,
            CliqSdk.appContext.contentResolver,
            ZohoChatContract.DEPT.CONTENT_URI,
            cv,
            "ID=?",
            arrayOf(deptId))
    }

    /**
     * Returns all columns of at most one row, and the cursor is empty when no department has this
     * ID.
     */
    fun getDepartmentById( cliqUser: CliqUser,id :String) : Cursor{
        return CursorUtility.INSTANCE.executeQuery(cliqUser,"department",
            null,
            "ID=?", arrayOf(id),
            null,
            null,
            null,
            "1")
    }

    /**
     * Returns only _id, from a department row that matches both deptId and zUid as LEAD_ZUID, so a
     * non-empty cursor means that pair exists.
     */
    fun getChannelByIdAndLeadZUid( cliqUser: CliqUser,zUid: String, deptId: String ) : Cursor{
        return CursorUtility.INSTANCE.executeQuery(cliqUser,"department",
            arrayOf("_id"),
            "ID=? and LEAD_ZUID=?", arrayOf(deptId,zUid),
            null,
            null,
            null,
            "1")
    }

    fun insertOrUpdateDepartment (

        currentUser: CliqUser?,

        deptId: String? ,

        deptName: String? ,

        parentDeptId: String?,

        leadZUid: String?,

        leadName: String?,

        leadMail: String?,

        parentDeptName : String?,

        token: String?,
        count: Int
    ): String?{

        // Passes the nullable arguments through unchanged and returns CursorUtility's string
        // result as is.
        return CursorUtility.INSTANCE.insertorUpdateDepartment( currentUser, deptId , deptName , parentDeptId,
            leadZUid, leadName, leadMail, parentDeptName, token, count)

    }

    /**
     * Reads only the COUNT column of the matching department, at most one row.
     */
    fun getMemberCountById( cliqUser: CliqUser,deptId: String) : Cursor{
        return CursorUtility.INSTANCE.executeQuery(cliqUser,"department",
            arrayOf("COUNT"),
            "ID=?", arrayOf(deptId),
            null,
            null,
            null,
            "1")
    }

}
