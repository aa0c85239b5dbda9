/*
 * Builds Room SupportSQLiteQuery objects for UPDATE, DELETE and INSERT from ContentValues and
 * where clauses, and turns ContentValues rows into chat history and message entities. Table and
 * column names are written into the SQL text. Values go through ? placeholders in the
 * bind-argument array, in the same order the columns were appended. The conflict argument of
 * update and insert is used as an index into CONFLICT_VALUES.
 */
package com.zoho.cliq.chatclient.local.provider

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.zoho.cliq.chatclient.database.entities.ChatHistoryEntity
import com.zoho.cliq.chatclient.database.entities.RoomChatHistoryMessageEntity

object ContentValueExt {

        /**
         * The index follows SQLiteDatabase's CONFLICT_* constants, from CONFLICT_NONE at 0 to
         * CONFLICT_REPLACE at 5, so a conflictAlgorithm outside 0..5 throws
         * ArrayIndexOutOfBoundsException.
         */
        val CONFLICT_VALUES = arrayOf("", " OR ROLLBACK ", " OR ABORT ", " OR FAIL ", " OR IGNORE ", " OR REPLACE ")
        @JvmStatic
        fun getUpdateQuery(tableName: String, contentValues: ContentValues, where: String?, selectionArgs: Array<Any?>?, conflictAlgorithm: Int = SQLiteDatabase.CONFLICT_NONE): SupportSQLiteQuery {
            val sql = StringBuilder(120)
            sql.append("UPDATE ")
            sql.append(CONFLICT_VALUES[conflictAlgorithm])
            sql.append(tableName)
            sql.append(" SET ")
            val setValuesSize = contentValues.size()
            // Set values fill the front of bindArgs and selection arguments fill the back, so
            // every ? in where must come after all the SET placeholders. Example: values {TITLE,
            // UNREAD} with where "CHATID=?" and args ["42"] give SET TITLE=?,UNREAD=? WHERE
            // CHATID=?, bound to [title, unread, "42"], with the two columns in keySet order.
            val bindArgsSize = if (selectionArgs == null) setValuesSize else setValuesSize + selectionArgs.size
            val bindArgs = arrayOfNulls<Any>(bindArgsSize)

            var i = 0
            for (colName in contentValues.keySet()) {
                sql.append(if (i > 0) "," else "")
                sql.append(colName)
                bindArgs[i++] = contentValues.get(colName)
                sql.append("=?")
            }

            // This loop runs only when selectionArgs is non-null, because only then does
            // bindArgsSize exceed setValuesSize. Each index is shifted back by setValuesSize so
            // that reading starts at position 0 of selectionArgs.
            var index = setValuesSize
            while (index < bindArgsSize) {
                bindArgs[index] = selectionArgs!![index - setValuesSize]
                ++index
            }

            // With a null or empty where, the statement updates every row of the table.
            if (!where.isNullOrEmpty()) {
                sql.append(" WHERE ")
                sql.append(where)
            }

            return  SimpleSQLiteQuery(sql.toString(), bindArgs)
        }
        @JvmStatic
        fun getDeleteQuery(table: String, whereClause: String?,whereArgs: Array<String>?): SupportSQLiteQuery {
            var queryString = "DELETE FROM $table"
            if (!TextUtils.isEmpty(whereClause)) {
                queryString += " WHERE $whereClause"
            }
            // whereArgs are passed unchanged as bind arguments for the ? marks in whereClause.
            // With no clause, every row is deleted.
            return SimpleSQLiteQuery(queryString, whereArgs)
        }
        /**
         * Create a SQL insert statement using bindings.
         *
         * @param table the table to insert into.
         * @param nullColumnHack optional; may be `null`. SQL doesn't allow inserting a
         * completely empty row without naming at least one column name.  If your provided `values` is
         * empty, no column names are known and an empty row can't be inserted. If not set to null,
         * the `nullColumnHack` parameter provides the name of nullable column name to explicitly insert
         * a NULL into in the case where your `values` is empty.
         * @param initialValues this map contains the initial column values for the
         * row.
         * @return a SQL statement that can be formatted with bindings.
         */
        @JvmStatic
        fun getInsertQuery(
            table: String?,
            nullColumnHack: String?,
            initialValues: ContentValues?,
            conflictAlgorithm: Int = 0
        ): SupportSQLiteQuery {
            val sql = StringBuilder("INSERT")
            // Conflict text such as " OR REPLACE " falls between INSERT and INTO, giving "INSERT
            // OR REPLACE INTO". Index 0 adds nothing.
            sql.append(CONFLICT_VALUES.get(conflictAlgorithm))
            sql.append(" INTO ")
            sql.append(table)
            sql.append('(')
            val bindArgs: Array<Any?>?
            val size = initialValues?.size() ?: 0
            // Example: values {CHATID, TITLE} give "INSERT INTO t(CHATID,TITLE) VALUES (?,?)",
            // with bindArgs holding the two values in keySet order.
            if (size > 0) {
                bindArgs = arrayOfNulls<Any>(size)
                var i = 0
                for (colName in initialValues!!.keySet()) {
                    sql.append(if ((i > 0)) "," else "")
                    sql.append(colName)
                    bindArgs[i++] = initialValues.get(colName)
                }
                sql.append(')')
                sql.append(" VALUES (")
                i = 0
                while (i < size) {
                    sql.append(if ((i > 0)) ",?" else "?")
                    i++
                }
            } else {
                // Empty or null values insert a single NULL into the nullColumnHack column, with
                // no bind arguments.
                bindArgs = null
                sql.append(nullColumnHack)
                sql.append(") VALUES (NULL")
            }
            sql.append(')')
            return SimpleSQLiteQuery(sql.toString(), bindArgs)
        }
    @JvmStatic
        fun convertToChatHistory(cv: ContentValues): ChatHistoryEntity {
            // The arguments are positional, so their order must match the ChatHistoryEntity
            // constructor. The first is fixed at 0. Any column that is missing from cv, or cannot
            // be converted to the requested type, comes through as null.
            return ChatHistoryEntity(
                0,
                cv.getAsString("CHATID"),
                cv.getAsString("TITLE"),
                cv.getAsInteger("TYPE"),
                cv.getAsString("LMSGINFO"),
                cv.getAsInteger("CSTATUS"),
                cv.getAsLong("LMTIME"),
                cv.getAsInteger("UNREAD"),
                cv.getAsString("ACTIVEPARTICIPANTS"),
                cv.getAsString("ACTPARTSENDERID"),
                cv.getAsInteger("PARTICIPANTSCOUNT"),
                cv.getAsInteger("SYNC"),
                cv.getAsInteger("ISPRIVATE"),
                cv.getAsString("ISTYPING"),
                cv.getAsString("DRAFT"),
                cv.getAsInteger("DRAFTTIME"),
                cv.getAsLong("MUTEINTERVAL"),
                cv.getAsInteger("CTYPE"),
                cv.getAsString("LSENDER"),
                cv.getAsInteger("TYPINGSTIME"),
                cv.getAsInteger("DELETED"),
                cv.getAsInteger("CLEARED"),
                cv.getAsString("USTATUS"),
                cv.getAsString("PINNED"),
                cv.getAsString("UNREADTIME"),
                cv.getAsString("ADDINFO"),
                cv.getAsInteger("IS_CUSTOM_GROUP"),
                cv.getAsString("LMSGMETA"),
                cv.getAsString("MSGMODIFIED"),
                cv.getAsString("SCROLLTIME"),
                cv.getAsInteger("ISGUESTCHAT"),
                cv.getAsString("LRMSGUID"),
                cv.getAsInteger("OFFLINETIME"),
                cv.getAsString("CREATOR")
            )
        }
    @JvmStatic
        fun convertToMessage(cv: ContentValues): RoomChatHistoryMessageEntity {
            // Follows the same pattern as convertToChatHistory: fields are read by column name in
            // constructor order, the first argument is 0, and absent keys yield null.
            return RoomChatHistoryMessageEntity(
                0,
                cv.getAsString("ZUID"),
                cv.getAsString("CHATID"),
                cv.getAsString("DNAME"),
                cv.getAsString("MESSAGE"),
                cv.getAsInteger("TYPE"),
                cv.getAsLong("STIME"),
                cv.getAsString("MSGID"),
                cv.getAsInteger("ISPRIVATE"),
                cv.getAsInteger("STATUS"),
                cv.getAsString("META"),
                cv.getAsInteger("STAR"),
                cv.getAsString("FILEPATH"),
                cv.getAsLong("LMTIME"),
                cv.getAsInteger("ISTEMP"),
                cv.getAsString("MSGUID"),
                cv.getAsInteger("MODIFIED"),
                cv.getAsInteger("FAILSHOWN"),
                cv.getAsInteger("REVISION"),
                cv.getAsInteger("VISIBILITY"),
                cv.getAsString("TRANSLATE"),
                cv.getAsInteger("IS_READ"),
                cv.getAsInteger("IS_POST_IN_PARENT"),
                cv.getAsInteger("IS_OVERFLOW"),
                cv.getAsString("PARTIAL_MESSAGE")
            )
        }
    }
