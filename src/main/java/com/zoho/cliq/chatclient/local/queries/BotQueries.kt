/*
 * Reads and writes the local bot table for one user, mostly by passing the table name "bot", a
 * projection and an ID, CHID or UNIQUENAME filter to CursorUtility and returning its Cursor
 * unchanged. Deletes and updates go through the provider's BOT URI, while reads call executeQuery
 * or executeRawQuery directly. SUBSCRIBED values 1 and 2 count as subscribed and 0 as not. The
 * search methods build raw SQL that also takes permission clauses from ModulePermissionUtil. The
 * five-argument refreshBotQuery runs the text that getRawBotQuery builds. Callers receive each
 * Cursor and are responsible for closing it.
 */
package com.zoho.cliq.chatclient.local.queries

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.util.Log
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.LogMessage
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.utils.preferences.ModulePermissionUtil

object BotQueries {

    /**
     * Removes the bot rows whose ID matches botId; a non-matching ID removes nothing.
     */
    fun deleteBotByBotId(cliqUser: CliqUser?, botId: String) {
        CursorUtility.INSTANCE.delete(cliqUser,
            CliqSdk.getAppContext().contentResolver,
            ZohoChatContract.BOT.CONTENT_URI, "ID=?",
            arrayOf(botId)
        )
    }

    /**
     * A null selection and null arguments match every row, so this clears the whole bot table for
     * the user.
     */
    fun deleteBots(cliqUser: CliqUser?) {
        CursorUtility.INSTANCE.delete(cliqUser,
            CliqSdk.getAppContext().contentResolver,
            ZohoChatContract.BOT.CONTENT_URI, null, null
        )
    }

    fun getBotByBotId(cliqUser: CliqUser?, botId: String?): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "bot",
            null,
            "ID = ?", arrayOf(botId), null, null, null, null
        )
    }

    /**
     * Same lookup as getBotByBotId, but a row whose NAME is still null is filtered out, so callers
     * only see bots that already have a name.
     */
    fun getBotByIdWithNonNullName(cliqUser: CliqUser?, botId: String?): Cursor? {
       return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "bot",
            null,
            "ID=? AND NAME IS NOT NULL ", arrayOf(
                botId), null, null, null, null)
    }

    /**
     * Exact = match on UNIQUENAME, unlike the LIKE patterns used by the search methods below.
     */
    fun getBotByUniqueName(cliqUser: CliqUser?, uName: String): Cursor? {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "bot",
            null,
            "UNIQUENAME=?",
            arrayOf(uName),
            null,
            null,
            null,
            null
        )
    }

    /**
     * Projects ID and APPDETAILS in that order, so they sit at cursor index 0 and 1 for every bot
     * bound to the chat.
     */
    fun getBotIdAndAppDetailByChId(cliqUser: CliqUser?, chId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "bot",
            arrayOf("ID", "APPDETAILS"),
            "CHID=?", arrayOf(chId), null, null, null, null
        )

    }

    fun getBotIdAndAppDetailsByUname(cliqUser: CliqUser?, name: String): Cursor? {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "bot",
            arrayOf("ID", "APPDETAILS"),
            "UNIQUENAME=?",
            arrayOf(name),
            null,
            null,
            null,
            null
        )
    }

    fun getBotIdByChId(cliqUser: CliqUser?, chId: String): Cursor {
        return  CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "bot",
            arrayOf("ID"),
            "CHID=?", arrayOf(chId), null, null, null, null)
    }

    fun getBotNameByChId(cliqUser: CliqUser?, chId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "bot",
            arrayOf("NAME"),
            "CHID=?", arrayOf(chId), null, null, null, null
        )
    }

    fun getBotNameById(cliqUser: CliqUser?, id: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "bot",
            arrayOf("NAME"),
            "ID=?", arrayOf(id), null, null, null, null
        )
    }

    /**
     * Narrowed form of getBotByIdWithNonNullName: a null NAME gives an empty cursor rather than a
     * row holding null.
     */
    fun getBotNameByIdWithNonNullName(cliqUser: CliqUser?, botId: String?): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "bot",
            arrayOf("NAME"),
            "ID=? AND NAME IS NOT NULL ", arrayOf(
                botId), null, null, null, null
        )
    }

    fun getBotPhotoIdByBotId(cliqUser: CliqUser?, sender: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "bot",
            arrayOf("PHOTOID"),
            "ID=?", arrayOf(sender), null, null, null, null
        )
    }

    fun getBotPhotoIdByChId(cliqUser: CliqUser?, chId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "bot",
            arrayOf("PHOTOID"),
            "CHID=?", arrayOf(chId), null, null, null, null
        )
    }

    /**
     * Unlike getBotIdByChId, this returns every column for every bot sharing the CHID.
     */
    fun getBotsByChId(cliqUser: CliqUser?, chId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "bot",
            null,
            "CHID=?", arrayOf(chId), null, null, null, null
        )
    }

    /**
     * The single CHID column can itself be null, since other queries here explicitly filter on
     * CHID is not null.
     */
    fun getChatIdByBotId(cliqUser: CliqUser?, botId: String?): Cursor {
        return  CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "bot",
            arrayOf("CHID"),
            "ID=?", arrayOf(botId), null, null, null, null
        )
    }

    /**
     * Empty unless STORE_APP_ID is set, so any row in this cursor carries a non-null value.
     */
    fun getExtensionIdFromId(cliqUser: CliqUser?, botId: String): Cursor {
        return  CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "bot",
            arrayOf("STORE_APP_ID"),
            "STORE_APP_ID is not null and ID=?", arrayOf(botId), null, null, null, null
        )
    }

    /**
     * Returns the full row only when bot_participation is set.
     */
    fun getParticipleBotById(cliqUser: CliqUser?, botId: String): Cursor {
        return  CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "bot",
            null,
            "bot_participation is not null and ID=?", arrayOf(botId), null, null, null, null
        )
    }

    /**
     * Builds the SQL text for a bot search without running it. A null str lists subscribed bots
     * ordered by NAME, limited to 5. Otherwise the subscribed matches, tagged first=0, are unioned
     * with the unsubscribed matches, tagged first=1, so subscribed bots sort ahead. omitlist is
     * appended verbatim after "ID not in", so it must already be a parenthesised list such as
     * ('1','2'). Returns null if building throws.
     */
    fun getRawBotQuery(
        cliquser: CliqUser?, columnNames: String?, str: String?, omitlist: String?, limitt: Int
    ): String? {
        try {
            // A null columnNames selects every column.
            val columns = columnNames ?: "*"
            val omitlistQuery = if (omitlist == null) "" else " and ID not in $omitlist"

            return if (str == null) {
                "select $columns from bot where (SUBSCRIBED=1 or SUBSCRIBED=2) and " +
                        "${ModulePermissionUtil.getBotPermissionInNum(cliquser)} and ${ModulePermissionUtil.getTazPermissionQuery(cliquser)}" +
                        omitlistQuery + " order by NAME limit 5"
            } else {
                // Quotes are doubled so the search text stays inside the LIKE literals
                val searchText = str.replace("'", "''")
                // Zero falls back to 5, and -1 is handled below as no limit. Any other value, e.g.
                // 20, becomes "limit 20".
                val limitFinal = if (limitt == 0) 5 else limitt
                // The constant column first gives both halves of the UNION the same column count
                // and marks this half as subscribed. The SUBSCRIBED filters differ, so a row can
                // never appear in both halves.
                var query =
                "select $columns,0 as first from bot where " +
                        "(NAME like '${searchText}%' COLLATE NOCASE or NAME like '%${searchText}%' COLLATE NOCASE) and ${ModulePermissionUtil.getBotPermissionInNum(
                    cliquser
                )} and ${ModulePermissionUtil.getTazPermissionQuery(cliquser)}" + omitlistQuery + " and (SUBSCRIBED=1 or SUBSCRIBED=2)"


                // With -1 the LIMIT clause is omitted and every match is returned. ORDER BY and
                // LIMIT follow the last select, so they apply to the whole union and not just the
                // second half.
                query = if (limitt == -1) {
                    "$query union select $columns,1 as first from bot where (NAME like '${searchText}%' " +
                            "COLLATE NOCASE or NAME like '%${searchText}%' COLLATE NOCASE) and ${ModulePermissionUtil.getBotPermissionInNum(
                        cliquser
                    )} and ${ModulePermissionUtil.getTazPermissionQuery(cliquser)}" + omitlistQuery + " and SUBSCRIBED=0 order by first ASC,NAME"
                } else {
                   "$query union select $columns,1 as first from bot where (NAME like '${searchText}%' " +
                       "COLLATE NOCASE or NAME like '%${searchText}%' COLLATE NOCASE) and ${ModulePermissionUtil.getBotPermissionInNum(
                    cliquser
                )} and ${ModulePermissionUtil.getTazPermissionQuery(cliquser)}" + omitlistQuery + " and SUBSCRIBED=0 order by first ASC,NAME limit $limitFinal"
                }
                query

            }
        }catch (ex:Exception){
            Log.getStackTraceString(ex)
        }
        // Reached only when building the query threw.
        return null
    }

    /**
     * Full row only when the bot is subscribed (1 or 2); an unsubscribed bot (0) gives an empty
     * cursor, so this doubles as a subscription check.
     */
    fun getSubscribedBotByBotId(cliqUser: CliqUser?, botId: String): Cursor {
        return  CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "bot",
            null,
            "ID=? and (SUBSCRIBED=1 or SUBSCRIBED=2)",
            arrayOf(botId),
            null,
            null,
            null,
            null
        )
    }

    /**
     * Same filter as getSubscribedBotByBotId but projects only ID, a lighter check for existence.
     */
    fun getSubscribedBotIdById(cliqUser: CliqUser?, botId: String): Cursor {
       return  CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "bot",
            arrayOf("ID"),
            "ID=? and (SUBSCRIBED=1 or SUBSCRIBED=2)",
            arrayOf(botId),
            null,
            null,
            null,
            null
        )
    }

    /**
     * Forwards all twenty-one values to CursorUtility.insertOrUpdateBot in the same order; that
     * call decides whether an existing row is updated or a new one is inserted.
     */
    fun insertOrUpdateBot(
        currentUser: CliqUser, resolver: ContentResolver, id: String?, chId: String?, name: String?, desc: String?,
    creator: String?, creatorName: String?, uniqueName: String?, handles: String?, teams: String?, scope: String?,
        photoId: String?, statusMsg: String?, userCount: Int, subscribed: Int, appDetails: String?,
        type: Int, permission: Int, storeAppId: String?, botParticipation: String?
    ) {

        CursorUtility.INSTANCE.insertOrUpdateBot(currentUser,
            resolver,
            id,
            chId,
            name,
            desc,
            creator,
            creatorName,
            uniqueName,
            handles,
            teams,
            scope,
            photoId,
            statusMsg,
            userCount,
            subscribed,
            appDetails,
            type,
            permission,
            storeAppId,
            botParticipation
        )

    }

    /**
     * Uses LIKE rather than =, so a '%' or '_' inside storeAppId acts as a wildcard and SQLite
     * ignores ASCII case.
     */
    fun queryBotIdByStoreAppId(cliqUser: CliqUser?, storeAppId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "bot",
            arrayOf("ID"),
            "STORE_APP_ID like ?", arrayOf(storeAppId), null, null, null, null
        )
    }

    /**
     * Bot lookup capped at 5 rows. Without search text it lists only SUBSCRIBED=1 bots that have a
     * CHID; with text it also accepts SUBSCRIBED=2. Any exception is logged and yields a null
     * cursor.
     */
    fun refreshBotQuery(cliqUser: CliqUser?, charSequence: String?): Cursor? {
        return try {
            if (charSequence == null) {
                CursorUtility.INSTANCE.executeRawQuery(cliqUser,
                    "select * from bot where SUBSCRIBED=1 and CHID is not null and " + ModulePermissionUtil.getBotPermissionQuery(
                        cliqUser
                    ) + " order by NAME limit 5"
                )
            } else {
                // Quotes are doubled so the search text stays inside the LIKE literal
                val searchText = charSequence.replace("'", "''")
                // Prefix match only: "ab" finds "Abc" but not "Cab", because SQLite's LIKE already
                // ignores ASCII case.
                val query =
                    "select * from bot where NAME like '" + searchText + "%' and (SUBSCRIBED=1 or SUBSCRIBED=2) and " + ModulePermissionUtil.getBotPermissionQuery(
                        cliqUser
                    ) + " and CHID is not null COLLATE NOCASE"
                CursorUtility.INSTANCE.executeRawQuery(cliqUser, "$query limit 5")
            }
        } catch (ex: Exception) {
            LogMessage.e(ex)
            null
        }
    }

    /**
     * Same as the two-argument refreshBotQuery, but further restricted to bots whose
     * bot_participation is set.
     */
    fun refreshParticipantTableBotQuery(cliqUser: CliqUser?, charSequence: String?): Cursor? {
      return  try {
            if (charSequence == null) {
                CursorUtility.INSTANCE.executeRawQuery(cliqUser,
                    "select * from bot where SUBSCRIBED=1 and CHID is not null and " + ModulePermissionUtil.getBotPermissionQuery(
                        cliqUser
                    ) + " and bot_participation is not null " + " order by NAME limit 5"
                )
            } else {
                // Quotes are doubled so the search text stays inside the LIKE literal
                val searchText = charSequence.replace("'", "''")
                // Here the results are sorted by NAME ignoring case before the 5-row limit is
                // applied.
                val query =
                    "select * from bot where NAME like '" + searchText + "%' and (SUBSCRIBED=1 or SUBSCRIBED=2) and " + ModulePermissionUtil.getBotPermissionQuery(
                        cliqUser
                    ) + " and bot_participation is not null " + " and CHID is not null order by NAME COLLATE NOCASE"
                CursorUtility.INSTANCE.executeRawQuery(cliqUser, "$query limit 5")
            }
        } catch (ex: Exception) {
            LogMessage.e(ex)
            null
        }
    }

    /**
     * Only the columns present in cv are written, and only to rows whose ID matches.
     */
    fun updateBotById(cliqUser: CliqUser?, cv: ContentValues, id: String?) {
        CursorUtility.INSTANCE.update(cliqUser,
            CliqSdk.getAppContext().contentResolver,
            ZohoChatContract.BOT.CONTENT_URI, cv, "ID=?",
            arrayOf(id)
        )
    }

    /**
     * Runs the SQL from getRawBotQuery; if building failed, the null string is passed to
     * executeRawQuery as is.
     */
    fun refreshBotQuery(cliquser: CliqUser?, columnnames: String?, str: String?, omitlist: String?, limit: Int): Cursor? {
       return CursorUtility.INSTANCE.executeRawQuery(cliquser, getRawBotQuery(cliquser,columnnames,str,omitlist,limit))
    }
}
