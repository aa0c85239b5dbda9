/*
 * Turns channel cursor rows and strings into app values. A channel row becomes a Channel whose
 * formatted title comes from the same title cleanup that callers can use directly. Member rows are
 * read and closed in one pass, and repeated members are dropped. Reply-mode strings become
 * contract integers, and participant maps are sorted for search results.
 */
package com.zoho.cliq.chatclient.utils.channel

import android.database.Cursor
import android.util.Log
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.channel.domain.entities.Channel
import com.zoho.cliq.chatclient.chats.handlers.MessageLongPressHandler
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.utils.ZCUtil

object ChannelUtil {


    /**
     * Reads only the cursor's current row, so the caller must have moved it onto a row; it neither
     * moves nor closes the cursor.
     */
    fun getChannelFromCursor(cursor: Cursor): Channel {
        val chid = cursor.getString(cursor.getColumnIndex("SCIDLIST"))
        val shortName = cursor.getString(cursor.getColumnIndex("NAME"))
        val name = cursor.getString(cursor.getColumnIndex("SCNAME"))
        val type = cursor.getInt(cursor.getColumnIndex("TYPE"))
        val description = cursor.getString(cursor.getColumnIndex("DESC"))
        val photo = cursor.getString(cursor.getColumnIndex("PHOTOID"))
        val organizationId = cursor.getString(cursor.getColumnIndex("OCID"))
        // SCNAME is read again here, so name and displayName always hold the same value.
        val displayName = cursor.getString(cursor.getColumnIndex("SCNAME"))
        val chatId = cursor.getString(cursor.getColumnIndex("CHATID"))
        val channelOrgId = cursor.getString(cursor.getColumnIndex("CHANORGID"))
        val pCount = cursor.getInt(cursor.getColumnIndex("PCOUNT"))
        val status = cursor.getInt(cursor.getColumnIndex("STATUS"))
        val mode = cursor.getInt(cursor.getColumnIndex("SCIDCOUNT"))
        val open = cursor.getInt(cursor.getColumnIndex("OPEN"))

        // The formatted title comes from NAME (shortName), not from SCNAME.
        val formattedTitle = getFormattedTitle(shortName)

        val channel = Channel(chid, shortName, name, type, description, photo, organizationId,displayName, chatId, channelOrgId, pCount, status, mode, open, formattedTitle, null)
        return channel
    }

    /**
     * Decodes HTML entities in the title and drops a leading '#'.
     */
    fun getFormattedTitle(title: String): String {
        // &amp; is decoded after the other named entities, so "&amp;gt;" ends as "&gt;", not ">".
        // Only one leading '#' is dropped: "##dev" gives "#dev".
        var displayName = title
        // Example: "#a &lt; b" becomes "a < b".
        displayName = Regex("&lt;").replace(displayName, "<")
        displayName = MiscHelpers.regexReplace("&gt;", displayName, ">")
        displayName = MiscHelpers.regexReplace("&quot;", displayName, "\"")
        displayName = MiscHelpers.regexReplace("&apos;", displayName, "'")
        displayName = Regex("&amp;").replace(displayName, "&")
        // This is a plain text replace, not a regex.
        displayName = displayName.replace("&#39;", "'")
        if (displayName.startsWith("#")) {
            displayName = displayName.substring(1)
        }
        return displayName
    }


    /**
     * Method to get all the members of channels
     *
     * @param cliqUser instance of the user
     * @param cs   TMEMBERS cursor
     * @return list of member maps
     */
    fun getMembersList(cliqUser: CliqUser?, cs: Cursor?): ArrayList<HashMap<*, *>> {
        // zuidList is the set of seen keys and holds ZUIDs and the emails of invited users
        // together.
        val membersInfoList = ArrayList<HashMap<*, *>>()
        val zuidList = ArrayList<CharSequence?>()
        try {
            // A null cursor gives an empty list, and the loop ends when moveToNext returns false.
            while (cs?.moveToNext() == true) {
                val member: HashMap<*, *> =
                    MessageLongPressHandler.getChannelMembersMap(cliqUser, cs)
                val zuid: CharSequence? = ZCUtil.getString(member["ZUID"])

                val email: CharSequence? = ZCUtil.getString(member["EMAIL"])
                val invitedUser: Int = ZCUtil.getInteger(member["INVITEDUSER"])

                // Rows (ZUID 5), (ZUID 5), (no ZUID, INVITEDUSER 1, email a) give two entries. The
                // else branch also runs for a ZUID already seen, so an invited row with a repeated
                // ZUID is kept if its email is new.
                if ((zuid != null && zuid.isNotEmpty()) && !zuidList.contains(zuid)) {
                    membersInfoList.add(member)
                    zuidList.add(zuid)
                } else if (invitedUser == 1 && !zuidList.contains(email)) {
                    membersInfoList.add(member)
                    zuidList.add(email)
                }
            }

        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } finally {
            // The cursor is closed on every path, so callers must not reuse it, and members
            // gathered before an exception are still returned.
            cs?.close()
        }

        return membersInfoList
    }

    /**
     * Only the exact lowercase "threads" or "both" match, so "Threads", null or any other value
     * gives NORMAL.
     */
    fun getReplyModeInt(replyModeString: String?): Int {
        return if (replyModeString != null && replyModeString == "threads") {
            ZohoChatContract.REPLYMODE.THREADS.value()
        } else if (replyModeString != null && replyModeString == "both") {
            ZohoChatContract.REPLYMODE.BOTH.value()
        } else {
            ZohoChatContract.REPLYMODE.NORMAL.value()
        }
    }


    /**
     * Sorts by role and sort key, then puts names and emails matching the search key first.
     */
    fun List<HashMap<*, *>>.sortChannelParticipants(
            searchKey: String
    ): List<HashMap<*, *>> {
        // Search matches only reorder entries with equal ROLE and sortkey, and a missing or
        // non-Int ROLE or sortkey throws. A same-case match scores -1 on both name keys, while a
        // case-only match loses on the first. An empty searchKey matches every entry and changes
        // nothing.
        val sortedList = this.sortedWith(
                compareBy({ it["ROLE"] as Int },
                        { it["sortkey"] as Int },
                        { if ((it["DNAME"] as String?)?.contains(searchKey) == true) -1 else 1 },
                        { if ((it["DNAME"] as String?)?.contains(searchKey, true) == true) -1 else 1 },
                        { if ((it["EMAIL"] as String?)?.contains(searchKey) == true) -1 else 1 },
                        { if ((it["EMAIL"] as String?)?.contains(searchKey, true) == true) -1 else 1 })
        )
        // sortedWith is stable and returns a new list, so full ties keep their input order and the
        // receiver stays unchanged.
        return sortedList
    }

}
