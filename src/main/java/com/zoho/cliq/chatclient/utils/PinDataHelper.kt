/*
 * Keeps the local store of pinned chats and pin folders in step with pin events. Most handlers
 * take a Hashtable of event fields, launch a coroutine on the IO dispatcher and read or write
 * through the per-user PinDao. Pins and folders carry Double sort indexes, and the insert,
 * reorder, remove and create handlers shift the neighbours' indexes with shiftedIndex around the
 * row they move. Raw SQL over the zohochathistory, zohochannel and bot tables supplies titles,
 * participants and photo ids. Per-user shared preferences hold a folder counter and the pin data's
 * last-modified time. Each handler launches independently, so handlers called one after another
 * can finish in any order.
 */
package com.zoho.cliq.chatclient.utils

import android.database.Cursor
import android.database.DatabaseUtils
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.SearchType
import com.zoho.cliq.chatclient.local.CliqDataBase
import com.zoho.cliq.chatclient.local.daos.PinDao
import com.zoho.cliq.chatclient.local.entities.pin.PinCategory
import com.zoho.cliq.chatclient.local.entities.pin.PinChat
import com.zoho.cliq.chatclient.local.entities.pin.CategoryReorderUpdate
import com.zoho.cliq.chatclient.local.entities.pin.PinUpdate
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.local.queries.PinnedMessageQueries
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.pin.PinImageUtils
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object PinDataHelper {

    private const val CHAT_ID = "chat_id"
    /**
     * Preference keys, read and written in the shared preferences of the user's zuid.
     */
    private const val PIN_FOLDER_COUNT = "pin_folder_count"
    private const val CH_ID = "chid"
    private const val PIN_LAST_MODIFIED_TIME = "pin_last_modified_time"
    private const val PIN_OR_UNPIN = "pinorunpin"


    /**
     * Returns 0 when no time has been stored yet for this user.
     */
    fun getPinLastModifiedTime(cliqUser: CliqUser): Long {
        return CommonUtil.getMySharedPreference(CliqSdk.appContext, cliqUser.zuid).getLong(PIN_LAST_MODIFIED_TIME, 0)
    }

    fun updatePinLastModifiedTime(cliqUser: CliqUser, lastModifiedTime: Long) {
        // commit() writes synchronously, so the new time is stored before this method returns.
        CommonUtil.getMySharedPreference(CliqSdk.appContext, cliqUser.zuid).edit().putLong(PIN_LAST_MODIFIED_TIME, lastModifiedTime).commit()

    }

    /**
     * The counter only grows, and getPinFolderName reads it: a stored 0 becomes 1, so the next
     * suggested name is "New Folder 1".
     */
    fun updatePinFolderCount(cliqUser: CliqUser) {
        val mySharedPreference = CommonUtil.getMySharedPreference(CliqSdk.appContext, cliqUser.zuid)
        val pinFolderCount = mySharedPreference.getInt(PIN_FOLDER_COUNT, 0) + 1
        mySharedPreference.edit().putInt(PIN_FOLDER_COUNT, pinFolderCount).commit()
    }

    /**
     * Maps the stored chat type number to its string form: (1, 1) gives "group", (1, 0) gives
     * "onetoone", 11 gives "thread", 9 gives "bot", and any other number, 0 included, gives
     * "channel".
     */
    fun getChatType(chatTypeNumeric: Int, isCustomGroup: Int): String {
        val groupType = when (chatTypeNumeric) {
            1 -> {
                val customGroup = 1
                if (isCustomGroup == customGroup) "group" else "onetoone"
            }
            11 -> {
                "thread"
            }
            9 -> {
                "bot"
            }
            else -> {
                "channel"
            }
        }
        return groupType
    }


    fun getDefaultCategoryPinnedChats(cliqUser: CliqUser): Cursor {
        // Each row carries a constant gstype column, SearchType.PIN.ordinal, so search results
        // from different queries can be told apart after they are merged.
        val sqliteString = ("Select CHATID, TITLE,CTYPE, ACTPARTSENDERID, PARTICIPANTSCOUNT,LMSGINFO, DELETED, LMTIME," +
            "IS_CUSTOM_GROUP," +
            SearchType.PIN.ordinal + " as gstype " + " from zohochathistory where CHATID IN (" + toSqlValueList(getDefaultCategoryPins(cliqUser)) + ")")
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, sqliteString)
    }

    private fun toSqlValueList(ids: List<String>): String {
        // An empty id list still yields one quoted value, so the IN clause is never written as an
        // empty pair of brackets.
        if (ids.isEmpty())
            return "''"
        // Each id is quoted and escaped by sqlEscapeString, so ["a", "b'c"] becomes 'a','b''c'.
        return TextUtils.join(",", ids.map { DatabaseUtils.sqlEscapeString(it) })
    }

    fun getDefaultCategoryPins(cliqUser: CliqUser): List<String> {
        val pinDao = getPinDAO(cliqUser)
        return pinDao.getDefaultCategoryPinsID()
    }

    /**
     * Clears pin chats, pin categories and pinned message rows for the user; the call returns
     * before the deletes run.
     */
    internal fun refetchAllPinsData(cliqUser: CliqUser) {
        getApplicationScope().launch {
            getPinDAO(cliqUser).apply {
                deletePinChatEntries()
                deletePinCategoryEntries()
                CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.PinMessages.CONTENT_URI, null, null)
            }
        }
    }

    /**
     * Returns the history rows of pinned chats whose pin matches the search term, tagged with the
     * PIN gstype.
     */
    fun getPinnedChatsByQuery(cliqUser: CliqUser, query: String): Cursor {
        val sqliteString = ("Select CHATID, TITLE,CTYPE, ACTPARTSENDERID, PARTICIPANTSCOUNT,LMSGINFO, DELETED, LMTIME," +
            "IS_CUSTOM_GROUP," + SearchType.PIN.ordinal + " as gstype " +
            " from zohochathistory where CHATID IN (" + toSqlValueList(getPinsIDByQuery(cliqUser, query)) + ")")
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, sqliteString)
    }
    private fun getPinsIDByQuery(cliqUser: CliqUser, query: String): List<String> {
        val pinDao = getPinDAO(cliqUser)
        // The term is wrapped in % wildcards, so it matches anywhere in the stored text.
        return pinDao.getPinsBySearchTerm("%$query%")
    }

    /**
     * Returns chats whose title contains the query, leaving out the ids that the pin search
     * matches, so a chat found by getPinnedChatsByQuery for the same query is not listed here
     * again.
     */
    fun getChatForQuery(cliqUser: CliqUser, query: String): Cursor {
        // single quotes are doubled so the search text stays inside the SQL literal
        val escapedQuery = query.replace("'", "''")
        val sqliteString = ("Select CHATID, TITLE,CTYPE, ACTPARTSENDERID, PARTICIPANTSCOUNT,LMSGINFO, DELETED, LMTIME," +
            "ADDINFO,IS_CUSTOM_GROUP," + SearchType.CHAT.ordinal + " as gstype " + " from zohochathistory where TITLE like '%$escapedQuery%' and CHATID not in (" + toSqlValueList(getPinsIDByQuery(cliqUser, query)) + ")")
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, sqliteString)
    }
    /**
     * Builds a PinChat in the "default" category from a pinChatCursor row; the caller must already
     * have moved the cursor onto a row.
     */
    internal suspend fun getPinChat(
        cliqUser: CliqUser,
        cursor: Cursor,
        chatID: String,
    ): PinChat {
        // Despite its name, this holds the chat's participant count.
        val index = cursor.getInt(cursor.getColumnIndex("PARTICIPANTSCOUNT"))
        val recipientSummary =
            getRecipientSummary(cursor.getString(cursor.getColumnIndex("ACTIVEPARTICIPANTS")))
        val chatType =
            getChatType(
                cursor.getInt(cursor.getColumnIndex("CTYPE")),
                cursor.getInt(cursor.getColumnIndex("IS_CUSTOM_GROUP")),
            )
        val formattedTitle = getFormattedTitle(
            cliqUser,
            cursor.getString(cursor.getColumnIndex("TITLE")),
            chatType,
            chatID,
        )
        val pinCategoryName = "default"
        val pinDao = getPinDAO(cliqUser)
        val lastPinIndexOfCategory = pinDao.getLastPinIndexByCategory("default")
        val photoId = PinImageUtils.getImageID(cliqUser, chatID, chatType, recipientSummary)
        // Appends the pin after the category's last one: a last index of 4.0 gives 5.0, and a
        // category with no pins gives 1.0.
        val sortOrder = lastPinIndexOfCategory?.plus(1) ?: 1.0
        val imageUrl = PinImageUtils.getImageURL(cliqUser, chatType, chatID, photoId, recipientSummary)
        return PinChat(
            chatID = chatID,
            pinCategoryID = pinCategoryName,
            participantCount = index,
            recipientsSummary = recipientSummary,
            threadState = null,
            title = formattedTitle,
            type = chatType,
            index = sortOrder,
            lastMessageInfo = null,
            imageURL = imageUrl,
            imageID = photoId
        )
    }

    /**
     * Same as the overload above, but the category and chat type come from the event table, whose
     * "category_id" and "type" entries must both be Strings.
     */
    internal suspend fun getPinChat(
        cliqUser: CliqUser, dataHashTable: Hashtable<*, *>, cursor: Cursor, chatID: String,
    ): PinChat {
        val categoryId = dataHashTable.get("category_id") as String
        val index = cursor.getInt(cursor.getColumnIndex("PARTICIPANTSCOUNT"))
        val recipientSummary =
            getRecipientSummary(cursor.getString(cursor.getColumnIndex("ACTIVEPARTICIPANTS")))
        val chatType = dataHashTable.get("type") as String
        val formattedTitle = getFormattedTitle(
            cliqUser,
            cursor.getString(cursor.getColumnIndex("TITLE")),
            chatType,
            chatID,
        )
        val pinCategoryName = categoryId
        val pinDao = getPinDAO(cliqUser)
        val lastPinIndexOfCategory = pinDao.getLastPinIndexByCategory(categoryId)
        val photoId = PinImageUtils.getImageID(cliqUser, chatID, chatType, recipientSummary)
        val sortOrder = lastPinIndexOfCategory?.plus(1) ?: 1.0
        val imageUrl = PinImageUtils.getImageURL(cliqUser, chatType, chatID, photoId, recipientSummary)
        return PinChat(
            chatID = chatID,
            pinCategoryID = pinCategoryName,
            participantCount = index,
            recipientsSummary = recipientSummary,
            threadState = null,
            title = formattedTitle,
            type = chatType,
            index = sortOrder,
            lastMessageInfo = null,
            imageURL = imageUrl,
            imageID = photoId
        )
    }



    /**
     * Wraps the given query in SELECT EXISTS; the result is true only when the single returned
     * value is 1. The cursor is closed before returning.
     */
    internal fun checkChatExists(cliqUser: CliqUser, chatQuery: String) : Boolean {
        val cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, "SELECT EXISTS ( " + chatQuery + " )")
        val result = cursor.moveToNext() && cursor.getInt(0) == 1
        cursor.close()
        return result
    }

    /**
     * Builds the error payload with the current time in milliseconds, the exception message and
     * the type "pins", serialised through HttpDataWraper.
     */
    internal fun getErrorData(e: Exception): String {
        val data: Hashtable<String, String?> = Hashtable<String, String?>()
        data["time"] = "" + System.currentTimeMillis()
        data["reason"] = e.localizedMessage
        data["type"] = "pins"
        return HttpDataWraper.getString(data)
    }

    /**
     * The event must hold "id" and "title" Strings; "symbol" is optional. The new category goes
     * after the last one: a last index of 2.0 gives 3.0, and no categories gives 1.0.
     */
    internal suspend fun getPinCategory(cliqUser: CliqUser, dataHashTable: Hashtable<*, *>): PinCategory {
        val id = dataHashTable.get("id") as String
        val title = dataHashTable.get("title") as String
        val pinDAO = getPinDAO(cliqUser)
        val lastCategoryIndex = pinDAO.getLastCategoryIndex()
        val symbol = if (dataHashTable.containsKey("symbol")) {
            dataHashTable.get("symbol") as String
        } else {
            null
        }
        val index = if (lastCategoryIndex == null) {
            1.0
        } else {
            (lastCategoryIndex + 1.0)
        }
        return PinCategory(
            id = id,
            title = title,
            symbol = symbol,
            index = index
        )
    }

    /**
     * Builds a category whose id is its title, with no symbol, placed after the last category.
     */
    internal suspend fun getPinCategory(cliqUser: CliqUser, title: String): PinCategory {
        val pinDAO = getPinDAO(cliqUser)
        val lastCategoryIndex = pinDAO.getLastCategoryIndex()
        val index = if (lastCategoryIndex == null) {
            1.0
        } else {
            (lastCategoryIndex + 1.0)
        }
        return PinCategory(
            id = title,
            title = title,
            symbol = null,
            index = index
        )
    }

    /**
     * Each call creates a new, untracked scope, so the launched work is not tied to any caller's
     * lifecycle.
     */
    private fun getApplicationScope(): CoroutineScope {
        val applicationScope = CoroutineScope(Dispatchers.IO)
        return applicationScope
    }

    fun unPinChat(cliqUser: CliqUser, chatID: String) {
        getApplicationScope().launch {
            // Pins are ordered by fractional indexes, so removing one leaves the others in place.
            // An unknown chat id changes nothing.
            getPinDAO(cliqUser).deleteChat(chatID)
        }
    }

    /**
     * Needs a chat id, and non-bot chats also need an image id; bot chats may pass a null id. Only
     * a pin that already exists is updated, with its URL rebuilt from the new id and its stored
     * recipient summary.
     */
    fun insertImageMeta(cliqUser: CliqUser, type: String, imageID: String?, chatID: String?) {
        if (chatID.isNullOrEmpty())
            return
        if (type != "bot" && imageID.isNullOrEmpty())
            return
        getApplicationScope().launch {
            val pinDAO = getPinDAO(cliqUser)
            pinDAO.getPinById(chatID)?.let { pin ->
                pinDAO.insertPin(
                    pin.copy(
                        imageID = imageID,
                        imageURL = PinImageUtils.getImageURL(
                            cliqUser,
                            type,
                            chatID,
                            imageID,
                            pin.recipientsSummary
                        )
                    )
                )

            }
        }
    }

    /**
     * When several bot rows match, the last one read wins; with no match the result is (null, 0).
     */
    fun getBotPhotoIDAndURL(cliqUser: CliqUser, chatID: String): Pair<String?, Int> {
        var photoId: String? = null
        var botType = 0
        val query = "select PHOTOID, TYPE from bot where CHID LIKE " + DatabaseUtils.sqlEscapeString(chatID)
        val botRecordCursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, query)
        while (botRecordCursor.moveToNext()) {
            photoId = botRecordCursor.getString(botRecordCursor.getColumnIndex("PHOTOID"))
            botType = botRecordCursor.getInt(botRecordCursor.getColumnIndex("TYPE"))
        }
        botRecordCursor.close()
        return Pair(photoId, botType)
    }

    /**
     * Same pattern for channels: the last matching row's PHOTOID, or null when none matches.
     */
    fun getChannelPhotoID(cliqUser: CliqUser, chatID: String): String? {
        var photoId: String? = null
        val query = "select PHOTOID from zohochannel where CHATID LIKE " + DatabaseUtils.sqlEscapeString(chatID)
        val channelRecordCursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, query)
        while (channelRecordCursor.moveToNext())
            photoId = channelRecordCursor.getString(channelRecordCursor.getColumnIndex("PHOTOID"))

        channelRecordCursor.close()
        return photoId
    }

    /**
     * Joins the keys of the participants JSON object with commas: {"11":…, "22":…} gives "11,22",
     * and an empty object gives "". Gson's asJsonObject throws when the JSON is not an object.
     */
    internal fun getRecipientSummary(recipientJsonString: String?): String? {
        if (recipientJsonString == null)
            return null
        var groupParticipant: String? = null
        val gson = Gson()
        val recipientObj = gson.fromJson(recipientJsonString, JsonElement::class.java)
        val recipientJsonObj = recipientObj.asJsonObject
        val recipientKeys = recipientJsonObj.keySet()
        var index = 0
        val stringBuilder = StringBuilder()
        for (key in recipientKeys) {
            if (index != 0)
                stringBuilder.append(",")
            stringBuilder.append(key)
            index++
        }
        groupParticipant = stringBuilder.toString()
        return groupParticipant
    }

    /**
     * A counter of 0 gives "New Folder"; a counter of 3 gives "New Folder 3".
     */
    fun getPinFolderName(cliqUser: CliqUser): String {
        val value = CommonUtil.getMySharedPreference(CliqSdk.appContext, cliqUser.zuid).getInt(PIN_FOLDER_COUNT, 0)
        val defaultName = "New Folder"
        return if (value == 0) defaultName else "$defaultName $value"
    }

    /**
     * Stores a pinned chat from an event. It reads the chat's history row, appends a PinChat to
     * the category, opens a slot at the event's index, removes the chat's pinned-message rows,
     * then shifts again when the pin moved from old_index. A chat with no history row stores
     * nothing.
     */
    fun insertPin(cliqUser: CliqUser, dataHashTable: Hashtable<*, *>) {
        getApplicationScope().launch(Dispatchers.IO) {
            try {
                val pinDao = getPinDAO(cliqUser)
                val chatId = dataHashTable.get(CHAT_ID) as String
                val cursor = pinChatCursor(cliqUser, chatId)
                try {
                    if (cursor.moveToNext()) {
                    val pin = getPinChat(cliqUser, dataHashTable, cursor, chatId)
                    pinDao.insertPin(pin)
                    // Both "index" and "old_index" must be Int here; a wrong type throws, and the
                    // outer catch swallows it.
                    val index = dataHashTable.get("index") as Int
                    val oldIndex = dataHashTable.get("old_index") as Int
                    // Because oldIndex is 0.0, shiftedIndex pushes every other pin at or above
                    // index up by one: pins 1, 2, 3 with index 2 become 1, 3, 4. The new pin
                    // itself is skipped by its chat id.
                    pinDao.updatePinsSortOrderOnReorder(pin.chatID, pin.pinCategoryID, 0.0, index.toDouble())
                    PinnedMessageQueries.deletePinnedMsgByChId(cliqUser, pin.chatID)
                    // A second pass runs only when the pin actually changed position.
                    if (index != oldIndex) {
                        pinDao.updatePinsSortOrderOnReorder(pin.chatID, pin.pinCategoryID, oldIndex.toDouble(), index.toDouble())
                    }
                    }
                } finally {
                    cursor.close()
                }
            } catch (e: Exception) {
                // failures while storing the pin are ignored
            }
        }
    }

    /**
     * Renames a folder in place; an unknown category id changes nothing.
     */
    fun pinFolderRename(cliqUser: CliqUser, dataHashTable: Hashtable<*, *>) {
        getApplicationScope().launch {
            val pinDAO = getPinDAO(cliqUser)
            val categoryId = dataHashTable.get("id") as String;
            val updatedName = dataHashTable.get("name") as String;
            pinDAO.getPinCategoryById(categoryId)?.let {
                pinDAO.insertPinCategory(it.copy(title = updatedName))
            }
        }
    }

    /**
     * Pins each listed chat into a folder. The category's last index is read once before the loop,
     * and each pin's final index is getPinChat's last-plus-one value plus that first reading.
     * Chats without a history row are skipped.
     */
    internal fun insertChatListToPinFolder(cliqUser: CliqUser, categoryID : String, chatIDList : List<String>) {
        getApplicationScope().launch {
            val pinDAO = getPinDAO(cliqUser)
            val lastPinIndexOfCategory = pinDAO.getLastPinIndexByCategory(categoryID)
            var pinListIndex = 0

            chatIDList.forEach { chatID ->
                val chatTable = Hashtable<String, String>()
                // The table mimics an event, so the table-based getPinChat can read the category
                // id and type from it.
                chatTable[CHAT_ID] = chatID
                chatTable["category_id"] = categoryID
                chatTable["index"] = "" + (pinListIndex++)
                val cursor = pinChatCursor(cliqUser, chatID)
                // The type is filled in from the cursor before getPinChat, because that overload
                // reads "type" from the table.
                while (cursor.moveToNext()) {
                    chatTable["type"] = getChatType(
                        cursor.getInt(cursor.getColumnIndex("CTYPE")),
                        cursor.getInt(cursor.getColumnIndex("IS_CUSTOM_GROUP")),
                    )
                    val pinChat = getPinChat(cliqUser, chatTable, cursor, chatID)
                    pinDAO.insertPin(pinChat.copy(index = (pinChat.index + (lastPinIndexOfCategory ?: 0.0))))
                    val chatType = pinChat.type?.takeIf {
                        (it == "onetoone") or (it == "group")

                    }
                    // insertImageMeta launches its own coroutine, which rereads the pin that was
                    // just inserted.
                    insertImageMeta(cliqUser, chatType ?: pinChat.type.orEmpty(), pinChat.imageID, pinChat.chatID)
                    // For one-to-one chats the image id is the other user's zuid.
                    val zuid = if (pinChat.type == "onetoone") pinChat.imageID else null
                    val participants = cursor.getString(cursor.getColumnIndex("ACTIVEPARTICIPANTS"))
                    var isZuidImageExists = false

                    zuid?.let {
                        isZuidImageExists = PrivacyRestrictionHandler.getUserPhotoID(cliqUser, it) != null
                    }


                    // The server fetch runs only for one-to-one chats whose user has no photo id
                    // stored locally.
                    if (!isZuidImageExists && !zuid.isNullOrEmpty()) {
                        PrivacyRestrictionHandler.getUserImageFromServer(cliqUser, zuid)
                    }

                    // The zuid is passed only when the chat has active participants.
                    ChatServiceUtil.storeChatParticipantFromPAS(
                        cliqUser, pinChat.chatID, participants,
                        if (participants.isNullOrEmpty()) null else zuid,
                    )
                }
                // Closed once per chat, after all of its rows are handled.
                cursor.close()
            }
        }
    }

    /**
     * The event must hold "chat_ids" as an ArrayList, "id" as a String and "last_modified_time" as
     * a Long. The time is committed synchronously, before the pins are written in the background.
     */
    fun insertChatListToPinFolder(cliqUser: CliqUser, dataHashTable: Hashtable<*, *>) {
        val chatIdList = dataHashTable.get("chat_ids") as ArrayList<String>
        val categoryID = dataHashTable.get("id") as String
        val lastModifiedTime = dataHashTable.get("last_modified_time") as Long
        updatePinLastModifiedTime(cliqUser, lastModifiedTime)
        insertChatListToPinFolder(cliqUser, categoryID, chatIdList)
    }

    /**
     * Every call goes through the database of the given user.
     */
    internal fun getPinDAO(cliqUser: CliqUser): PinDao {
        return CliqDataBase.getDatabase(CliqSdk.appContext, cliqUser).pinDao()
    }

    /**
     * Handles a reorder event for a pin ("chat_id"), a folder ("category"), or both when both keys
     * are present. "record_index" must be a Double, and any failure is swallowed.
     */
    fun reorderEntity(cliqUser: CliqUser, dataHashTable: Hashtable<*, *>) {
        getApplicationScope().launch {
            try {
                val pinDao = getPinDAO(cliqUser)
                if (dataHashTable.containsKey("chat_id")) {
                    val recIndex = dataHashTable.get("record_index") as Double
                    val chatId = dataHashTable.get("chat_id") as String

                    val pin = pinDao.getPinById(chatId) ?: return@launch
                    // Moving pin A from 1 to 3 among A1, B2, C3, D4 shifts pins in (1, 3] down by
                    // one, giving B1 and C2; A is then written with 3, and D stays at 4.
                    pinDao.updatePinsSortOrderOnReorder(
                        chatId,
                        pinCategory = pin.pinCategoryID,
                        pin.index, recIndex
                    )
                    pinDao.insertPin(pin.copy(index = recIndex))
                }
                if (dataHashTable.containsKey("category")) {
                    val recIndex = dataHashTable.get("record_index") as Double
                    val category = dataHashTable.get("category") as String
                    // Unlike reorderCategory, the old position comes from the event, not from the
                    // stored category.
                    val oldRecIndex = dataHashTable.get("oldrecord_index") as Double
                    pinDao.updatePinCategorySortOrder(
                        category,
                        oldRecIndex,
                        recIndex
                    )
                }
            } catch (e: Exception) {
                // failures while reordering are ignored
            }
        }
    }

    /**
     * Deletes every pin in the folder and then the folder; the other folders' indexes are left as
     * they are.
     */
    fun removePinFolder(cliqUser: CliqUser, dataHashTable: Hashtable<*, *>) {
        getApplicationScope().launch {
            val categoryID = dataHashTable.get("id") as String
            val pinDAO = getPinDAO(cliqUser)
            pinDAO.getChatPinsList(categoryID).forEach { pinDAO.deletePinChat(it.chatID) }
            pinDAO.deletePinCategory(categoryID)
        }
    }

    /**
     * Removes a pin: it closes the gap above the pin, deletes the chat's pinned-message rows, then
     * deletes the pin. An unknown chat id does nothing.
     */
    fun removePin(cliqUser: CliqUser, dataHashTable: Hashtable<*, *>) {
        getApplicationScope().launch {
            try {
                val chatId = dataHashTable.get("chat_id") as String
                val categoryId = dataHashTable.get("category_id") as String
                val pinDao = getPinDAO(cliqUser)
                pinDao.getPinById(chatId)?.let {
                    // newIndex 0.0 moves every pin above the removed one down by one: removing
                    // index 2 from 1, 2, 3 turns 3 into 2. The removed pin's own index is not
                    // greater than oldIndex, so it stays unchanged until the pin is deleted.
                    pinDao.updatePinsSortOrder(categoryId, it.index, 0.0)
                    PinnedMessageQueries.deletePinnedMsgByChId(cliqUser, chatId)
                    pinDao.deletePinChat(chatId)
                }
            } catch (e: Exception) {
                // failures while removing the pin are ignored
            }
        }
    }

    /**
     * Moves the stored category to the event's "record_index" (a Double): the other categories
     * shift between the stored and the new index, then the category is written with the new index.
     */
    fun reorderCategory(cliqUser: CliqUser, dataHashTable: Hashtable<*, *>) {
        getApplicationScope().launch {
            try {
                val categoryId = dataHashTable.get("category_id") as String
                val categoryNewRecIndex = dataHashTable.get("record_index") as Double
                val pinDao = getPinDAO(cliqUser)
                pinDao.getPinCategoryById(categoryId)?.let {
                    pinDao.updatePinCategorySortOrder(
                        it.id,
                        it.index,
                        categoryNewRecIndex
                    )
                    pinDao.insertPinCategory(it.copy(index = categoryNewRecIndex))
                }
            }catch (e: Exception) {
                // failures while reordering are ignored
            }
        }
    }

    /**
     * Inserts the category after the last one, pushes any other category at or above its index up
     * by one, then raises the folder counter used for default names.
     */
    fun createPinCategory(cliqUser: CliqUser, dataHashTable: Hashtable<*, *>) {
        getApplicationScope().launch {
            val pinDao = getPinDAO(cliqUser)
            val pinCategory = getPinCategory(cliqUser, dataHashTable)
            pinDao.insertPinCategory(pinCategory)
            pinDao.updatePinCategorySortOrder(pinCategory.id, 0.0, pinCategory.index)
            updatePinFolderCount(cliqUser)
        }
    }

    fun setChatAsPinnedChat(cliqUser: CliqUser, chatID: String) {
        getApplicationScope().launch {
            // Marks the chat's history row (or its thread) as pinned.
            com.zoho.cliq.chatclient.utils.setChatAsPinnedChat(cliqUser, chatID)
        }
    }

    /**
     * Selects exactly the columns that both getPinChat overloads and insertChatListToPinFolder
     * read.
     */
    private fun pinChatCursor(cliqUser: CliqUser, chatID: String): Cursor {
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, "SELECT PARTICIPANTSCOUNT, ACTIVEPARTICIPANTS, CTYPE, IS_CUSTOM_GROUP, TITLE FROM zohochathistory WHERE CHATID LIKE " + DatabaseUtils.sqlEscapeString(chatID))
    }

    /**
     * Scans the pins of every category and returns the first one with this chat id, or null.
     */
    private suspend fun PinDao.getPinById(chatID: String): PinChat? =
        getPinnedCategoriesList().flatMap { it.chatList }.firstOrNull { it.chatID == chatID }

    /**
     * Returns the category of the first matching row, or null.
     */
    private suspend fun PinDao.getPinCategoryById(categoryID: String): PinCategory? =
        getPinCategory(categoryID).firstOrNull()?.pinCategory

    /**
     * Shifts the other pins of the category by one: oldIndex 0 opens a slot at newIndex, newIndex 0
     * closes the slot at oldIndex, otherwise the pins between the two positions move towards oldIndex.
     */
    private suspend fun PinDao.updatePinsSortOrder(pinCategory: String, oldIndex: Double, newIndex: Double) =
        updatePinsSortOrderOnReorder(null, pinCategory, oldIndex, newIndex)

    /**
     * Skips the pin being moved (when chatID is null nothing is skipped) and writes only the
     * indexes that actually change.
     */
    private suspend fun PinDao.updatePinsSortOrderOnReorder(chatID: String?, pinCategory: String, oldIndex: Double, newIndex: Double) {
        getChatPinsList(pinCategory).forEach { pin ->
            if (pin.chatID == chatID) return@forEach
            val shifted = shiftedIndex(pin.index, oldIndex, newIndex)
            if (shifted != pin.index) updatePinIndex(PinUpdate(pin.chatID, pinCategory, shifted))
        }
    }

    /**
     * Same as the pin version, but it spans all categories and always skips the one being moved.
     */
    private suspend fun PinDao.updatePinCategorySortOrder(categoryID: String, oldIndex: Double, newIndex: Double) {
        getPinnedCategoriesList().forEach {
            val category = it.pinCategory
            if (category.id == categoryID) return@forEach
            val shifted = shiftedIndex(category.index, oldIndex, newIndex)
            if (shifted != category.index) updateCategoryIndex(CategoryReorderUpdate(category.id, shifted))
        }
    }

    /**
     * Old 0 inserts at newIndex: 2, 3 become 3, 4 for new 2. New 0 removes at oldIndex: 3 becomes
     * 2 for old 2. Moving down from 1 to 3 lowers indexes in (1, 3]. Moving up from 4 to 2 raises
     * 2 and 3 to 3 and 4.
     */
    private fun shiftedIndex(index: Double, oldIndex: Double, newIndex: Double): Double = when {
        oldIndex == 0.0 -> if (index >= newIndex) index + 1 else index
        newIndex == 0.0 -> if (index > oldIndex) index - 1 else index
        oldIndex < newIndex -> if (index > oldIndex && index <= newIndex) index - 1 else index
        else -> if (index >= newIndex && index < oldIndex) index + 1 else index
    }


    fun getFormattedTitle(
        cliqUser: CliqUser,
        title: String,
        type: String,
        chatID: String,
    ): String {

        if (type != "channel")
            return title

        var formattedTitle: String = title
        val rowQuery = "select SCIDLIST, SCIDCOUNT, TYPE from zohochannel where CHATID LIKE " + DatabaseUtils.sqlEscapeString(chatID)
        val ownerNameCursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, rowQuery)
        if (ownerNameCursor != null && ownerNameCursor.moveToNext()) {
            val scidListJSons = ownerNameCursor.getString(ownerNameCursor.getColumnIndex("SCIDLIST"))
            var ownerName: String? = null
            val scidListString: String? = ZCUtil.getString(scidListJSons, null)
            val scidCount: Int = ZCUtil.getInteger(ownerNameCursor.getInt(ownerNameCursor.getColumnIndex("SCIDCOUNT")))
            val channelType: Int = ZCUtil.getInteger(ownerNameCursor.getInt(ownerNameCursor.getColumnIndex("TYPE")))
            if (scidListString != null && scidCount == 1 && channelType == 2) {
                if (scidCount <= 1) {
                    val scidList = HttpDataWraper.getObject(scidListString) as Hashtable<*, *>
                    val e = scidList.keys()
                    if (e.hasMoreElements()) {
                        // Takes the value of the first key the Hashtable enumerates as the owner
                        // name.
                        ownerName = scidList[e.nextElement()] as String
                    }
                }
            }
            if (ownerName != null) {
                val ownerText = SpannableStringBuilder(formattedTitle)
                ownerText.append(" : @$ownerName")
                formattedTitle = ownerText.toString()
            }
        }

        // Closed whether or not a channel row matched.
        ownerNameCursor.close()
        return formattedTitle
    }

}
