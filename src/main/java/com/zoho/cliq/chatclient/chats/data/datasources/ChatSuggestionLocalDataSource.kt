/*
 * Builds @-mention suggestions for a message composer by assembling SQLite query text and running
 * it through CursorUtility, then wrapping the result in ChatSuggestionData. The two user entry
 * points build a participant query and an "others" query (contacts, org users, bots, groups) from
 * string-returning helpers. Each piece passes through unionQuery, so every branch yields the same
 * ten positional columns ending in FSCODE. UserListing then picks the participant cursor, the
 * others cursor, or both merged in that order. Already-mentioned bots, groups and channels are
 * read from MentionSpans in the Editable as quoted id lists shaped ('a','b'), and
 * getChannelSuggestionCursor copies matching channels into an in-memory cursor.
 */
package com.zoho.cliq.chatclient.chats.data.datasources

import android.database.Cursor
import android.database.MergeCursor
import android.text.Editable
import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.channel.PermissionUtil
import com.zoho.cliq.chatclient.chats.domain.ChannelChat
import com.zoho.cliq.chatclient.chats.domain.Chat
import com.zoho.cliq.chatclient.chats.domain.ChatSuggestionData
import com.zoho.cliq.chatclient.chats.domain.UserListing
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isEmailVisibilityEnabled
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.CustomMatrixCursor
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.chat.MentionSpan
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable

class ChatSuggestionLocalDataSource {

    /**
     * Returns user suggestions for a non-channel or channel chat. Participant rows come from chat
     * members or channel members, with special mentions folded in ahead of them. Other rows come
     * from contacts, plus bots and groups when the search key is non-empty. Every query string is
     * built before any is executed.
     */
    fun getUserSuggestionCursor(currentuser : CliqUser, query: String, chid: String, chatdata: Chat, messageEditable: Editable?,
                                participantsList: String? = null, userListing: UserListing): ChatSuggestionData<Cursor> {
        // A two-person direct chat (pcount 2, not a channel, not a custom group) is a simple chat
        // and never gets special mentions.
        val isNotSimpleChat = chatdata.pcount > 2 || chatdata is ChannelChat || chatdata.isCustomGroup
        // Doubling single quotes lets the key sit inside '...' SQL literals; for example, o'neil
        // becomes o''neil. Every later match and LIKE uses this escaped form.
        val searchKey = query.replace("'", "''")
        val isChannel = chatdata is ChannelChat
        var hasSpecialMention = false
        // The cast only runs for channels because || short-circuits when isChannel is false, so
        // non-channel chats never reach the ChannelChat cast.
        val userHasPermission = !isChannel || PermissionUtil.isUserHasPermission(
            (chatdata as ChannelChat).channel,
            10
        )

        var specialMentionQuery = ""
        val clientSyncManager = ClientSyncManager.getInstance(currentuser).clientSyncConfiguration
        // Special mentions need the feature flag, a group-like chat, permission and a non-empty
        // key; an empty key skips them entirely.
        if (clientSyncManager.isSpecialMentionEnabled() && isNotSimpleChat && userHasPermission && searchKey.isNotEmpty()) {

            val participantsDisplayName = clientSyncManager.getSpecialMentionDisplayName("participants")
            // The escaped key is matched against the configured display name, not against the word
            // participants, so the visible label drives the match.
            if (participantsDisplayName.contains(searchKey)) {
                val mentionDataWithoutEmail = "'" + participantsDisplayName + "' as DNAME, 0 as EMAIL, 'participants' as ZUID, 0 as SCODE, 0 as PROTOCOL"
                // PARTICIPANT -1 makes this row sort ahead of real participants (0) under ORDER BY
                // PARTICIPANT. FSCODE is written here as 0 because this select is not wrapped by
                // unionQuery, which is what normally adds FSCODE.
                val mentionData = mentionDataWithoutEmail + ",-1 as PARTICIPANT,6 as TYPE  , 0  as UC,0 as TEMP,0 as FSCODE "
                specialMentionQuery = "select $mentionData"
            }
            // Unlike the participants mention, this checks the literal word available; for
            // example, the key av matches and xyz does not. The display name is only looked up
            // once the check passes.
            if ("available".contains(searchKey)) {
                val availableDisplayName = ClientSyncManager.getInstance(currentuser).clientSyncConfiguration.getSpecialMentionDisplayName("available")
                val availableMentionDataWithoutEmail = "'"+availableDisplayName+"' as DNAME, 0 as EMAIL, 'available' as ZUID, 0 as SCODE, 0 as PROTOCOL"
                val availableMentionData = "$availableMentionDataWithoutEmail,-1 as PARTICIPANT,7 as TYPE  , 0  as UC,0 as TEMP,0 as FSCODE "
                var previousQuery = specialMentionQuery
                // The trailing space in "UNION " keeps the second select separated from the first
                // when both special mentions match.
                if (specialMentionQuery.isNotEmpty()) previousQuery = specialMentionQuery + "UNION "
                specialMentionQuery = "${previousQuery}select $availableMentionData"
            }
            // This is set whenever the gate passes, even if neither name matched and
            // specialMentionQuery is still empty.
            hasSpecialMention = true
        }

        // Both lists come from MentionSpans already in the message and are handed to the bot and
        // group queries below. Both throw if messageEditable is null.
        val botMentionIdList = getMentionedBots(messageEditable)
        val groupMentionIdList = getMentionedGroups(messageEditable)
        // Channels skip this lookup, so chatMembers is always null for them and the channel branch
        // below is taken.
        val chatMembers: String? = if (!isChannel) getChatMembers(currentuser, chid) else null

        // The special mention select becomes the first part of the participant union, so its -1
        // rows share a cursor with the members.
        val participantQuery = if (chatMembers != null) {
            val participantsQuery = ChatServiceUtil.getRawContactQuery(currentuser, "DNAME,EMAIL,ZUID,SCODE,PROTOCOL,0 as PARTICIPANT,1 as TYPE  ,UC as UC, 0 as TEMP", searchKey, searchKey, null,
                chatMembers, true, 20, null, null, false, false)
            // The outer select in unionQuery relists the columns by name, so its literal values
            // (PARTICIPANT 0, TYPE 1, TEMP 0) replace whatever the inner query produced.
            unionQuery("DNAME,EMAIL,ZUID,SCODE,PROTOCOL,0 as PARTICIPANT,1 as TYPE  ,UC as UC, 0 as TEMP", specialMentionQuery, participantsQuery) ?: ""
        } else {
            // A non-channel chat with no other active participants gets no participant query. Its
            // special mentions stay in specialMentionQuery and flow into finalQuery instead.
            if (!isChannel) ""
            else {
                val channelParticipantQuery = getChannelParticipantsForMentions(currentuser, chid, searchKey, null, ", PROTOCOL as PROTOCOL,0 as PARTICIPANT,1 as TYPE  ,UC as UC, 0 as TEMP")
                unionQuery("DNAME,EMAIL,ZUID,SCODE,PROTOCOL,0 as PARTICIPANT,1 as TYPE  ,UC as UC, 0 as TEMP", specialMentionQuery, channelParticipantQuery) ?: ""
            }
        }
        // Special mentions stay with the participants query when one exists
        if (chatMembers != null || isChannel) {
            specialMentionQuery = ""
        }
        // The others query starts from the special mentions only when no participant query exists
        // to hold them.
        var finalQuery = specialMentionQuery

        var userAndPartcipant : Cursor? = null

        // With OTHERS the participant query is built but never executed.
        if (userListing != UserListing.OTHERS){
            if (chatMembers != null || isChannel) {
                userAndPartcipant = CursorUtility.INSTANCE.executeRawQuery(currentuser,"$participantQuery ORDER BY PARTICIPANT")
            }
        }

        if (userListing != UserListing.PARTICIPANTS) {

            // Only type 2 channels add org contacts tagged PARTICIPANT 1 and TYPE 0, ahead of the
            // TYPE 1 contacts under the final TYPE ASC sort.
            if (ChatServiceUtil.isChatChannel(currentuser,chid)) {
                if (ChannelServiceUtil.getChannelType(currentuser,chid) == 2) {
                    // An explicit participantsList takes precedence over chatMembers as the list
                    // handed to the contact query. combineIgnoreList with a null first argument
                    // returns the second list, or null when that list has two characters or fewer.
                    val rawContactQueryForOrg = ChatServiceUtil.getRawContactQuery(currentuser,"DNAME,EMAIL,ZUID,SCODE,PROTOCOL,1 as PARTICIPANT,0 as TYPE  ,UC as UC , 0 as TEMP",searchKey,searchKey, combineIgnoreList(null, if (!participantsList.isNullOrEmpty()) participantsList else chatMembers),
                        null, false, 20, null, chid, false, false)
                    finalQuery = unionQuery("DNAME,EMAIL,ZUID,SCODE,PROTOCOL,1 as PARTICIPANT,0 as TYPE  ,UC as UC , 0 as TEMP",finalQuery,rawContactQueryForOrg) ?: ""
                }
            }

            // Contacts are added for every chat and tagged PARTICIPANT 1, TYPE 1. Passing chid
            // here ties the contact query to this chat.
            val rawContactQuery = ChatServiceUtil.getRawContactQuery(currentuser,"DNAME,EMAIL,ZUID,SCODE,PROTOCOL,1 as PARTICIPANT,1 as TYPE  ,UC as UC , 0 as TEMP",searchKey,searchKey, combineIgnoreList(null, if (!participantsList.isNullOrEmpty()) participantsList else chatMembers),
                null, false, 20, null, chid, false, false)
            finalQuery = unionQuery("DNAME,EMAIL,ZUID,SCODE,PROTOCOL,1 as PARTICIPANT,1 as TYPE  ,UC as UC , 0 as TEMP",finalQuery,rawContactQuery) ?: ""

            // Bots and groups are never suggested for an empty key, so a bare @ lists only people
            // and special mentions.
            if (searchKey.isNotEmpty()) {
                // A SQL union matches columns by position, so bot columns land under the first
                // query's names (NAME under DNAME, ID under ZUID and so on). Any edit must keep
                // all branches at ten columns in the same order.
                val rawBotQuery = BotServiceUtil.getRawBotQuery(currentuser, "NAME,DESC,ID,PHOTOID,CHID,1 as PARTICIPANT,4 as TYPE , 0 as UC,0 as SCODE", searchKey, botMentionIdList, 20)
                finalQuery = unionQuery("NAME,DESC,ID,PHOTOID,CHID,1 as PARTICIPANT,4 as TYPE , 0 as UC,0 as SCODE", finalQuery, rawBotQuery) ?: ""

                // Type 1 channels search groups with no team restriction. Type 2 channels restrict
                // groups to this channel's team ids; other chats get no groups.
                if (ChatServiceUtil.isChatChannel(currentuser,chid) && ChannelServiceUtil.getChannelType(currentuser,chid) == 1) {
                    val rawGroupQuery = ChannelServiceUtil.getORGGroupRawQuery("NAME,DESC,ORGID,ISCREATOR,ISADMIN,1 as PARTICIPANT,2 as TYPE , 0 as UC , 0 as SCODE", searchKey, groupMentionIdList, null, 20)
                    finalQuery = unionQuery("NAME,DESC,ORGID,ISCREATOR,ISADMIN,1 as PARTICIPANT,2 as TYPE , 0 as UC , 0 as SCODE", finalQuery, rawGroupQuery) ?: ""
                } else if (ChatServiceUtil.isChatChannel(currentuser,chid) && ChannelServiceUtil.getChannelType(currentuser,chid) == 2) {
                    val rawGroupQuery = ChannelServiceUtil.getORGGroupRawQuery("NAME,DESC,ORGID,ISCREATOR,ISADMIN,1 as PARTICIPANT,2 as TYPE , 0 as UC , 0 as SCODE", searchKey, groupMentionIdList, ChannelServiceUtil.getORGChannelTeamIds(currentuser,chid), 20)
                    finalQuery = unionQuery("NAME,DESC,ORGID,ISCREATOR,ISADMIN,1 as PARTICIPANT,2 as TYPE , 0 as UC , 0 as SCODE", finalQuery, rawGroupQuery) ?: ""
                }
            }
        }
        // ALL puts participant rows first, then others. OTHERS returns only the others cursor, and
        // any other value leaves the participant cursor as it is.
        when (userListing) {
            UserListing.ALL -> {
                // Rows sort by PARTICIPANT, then TYPE, then UC descending, then FSCODE descending.
                // Among equal earlier keys, SCODE 1 rows (FSCODE 10) come before SCODE 3 rows
                // (FSCODE 3).
                val userCursor = CursorUtility.INSTANCE.executeRawQuery(currentuser,"$finalQuery order by PARTICIPANT, TYPE ASC,UC DESC,FSCODE DESC")
                userAndPartcipant = MergeCursor(arrayOf(userAndPartcipant, userCursor))
            }

            UserListing.OTHERS -> {
                userAndPartcipant = CursorUtility.INSTANCE.executeRawQuery(currentuser,"$finalQuery order by PARTICIPANT, TYPE ASC,UC DESC,FSCODE DESC")
            }

            else -> {

            }
        }
        // An empty query is reported as null, and the cursor may be null when no query was
        // executed.
        return ChatSuggestionData(userAndPartcipant, query.ifEmpty { null }, false, hasSpecialMention)
    }


    /**
     * Returns SQL selecting members of one channel, joined to contacts for STYPE and SCODE,
     * excluding the current user. The caller must pass query already quote-escaped, because it is
     * inserted into LIKE patterns as is; only zuid and chatid are escaped here. colString must
     * begin with a comma, since it is appended straight after the SCODE column.
     */
    private fun getChannelParticipantsForMentions(
        cliqUser: CliqUser,
        chatid: String,
        query: String?,
        omitUsrList: String?,
        colString: String,
    ): String {
        val isEmailVisible = ClientSyncManager.getInstance(cliqUser)
            .clientSyncConfiguration
            .moduleConfig
            .isEmailVisibilityEnabled()
        // With no query, members are simply listed alphabetically without case sensitivity and no
        // search filter is added.
        val smartSearch = query == null || query.isEmpty()
        val orderByColumn = if (smartSearch) {
            "zohochannelmembers_v2.DNAME COLLATE NOCASE"
        } else {
            // Rank 1 is a name starting with the query and rank 2 a name containing it. For the
            // query an, Anna ranks 1 (SQLite LIKE ignores ASCII case), Dan ranks 2 and Bob ranks
            // 3, although Bob is filtered out by the WHERE clause anyway.
            var orderBy = "CASE WHEN zohochannelmembers_v2.DNAME LIKE '$query%' THEN 1 WHEN zohochannelmembers_v2.DNAME LIKE '%$query%' THEN 2 ELSE 3 END, "
            if (isEmailVisible) {
                orderBy += "CASE WHEN zohochannelmembers_v2.EMAIL LIKE '$query%' THEN 1 " +
                        "WHEN zohochannelmembers_v2.EMAIL LIKE '%$query%' THEN 2 ELSE 3 END, "
            }
            orderBy += "zohochannelmembers_v2.DNAME COLLATE NOCASE, " +
                    "zohochannelmembers_v2.EMAIL COLLATE NOCASE"
            orderBy
        }

        val channelMemberSelectString = "SELECT zohochannelmembers_v2.*, " +
                "zohocontacts_v2.STYPE, " +
                "zohocontacts_v2.SCODE "

        // omitUsrList must already be a parenthesised quoted list such as ('a','b'), because it is
        // placed straight after NOT IN.
        val orzUidString = if (!omitUsrList.isNullOrEmpty()) {
            " AND zohochannelmembers_v2.ZUID NOT IN $omitUsrList"
        } else ""
        val searchQueryString = if (query.isNullOrEmpty()) "" else {
            "AND (zohochannelmembers_v2.DNAME " +
                    "LIKE '%$query%' ${if (isEmailVisible) "OR zohochannelmembers_v2.EMAIL LIKE '%$query%'" else ""})"
        }

        // The WHERE clause always drops the current user's zuid and keeps only rows of this CHID.
        // The search clause is AND-ed onto that.
        return "$channelMemberSelectString$colString from zohochannelmembers_v2 LEFT OUTER JOIN " +
                "zohocontacts_v2 ON zohochannelmembers_v2.ZUID = zohocontacts_v2.ZUID " +
                "WHERE zohochannelmembers_v2.ZUID != '${
                    escapeQuotes(cliqUser.getZuid())
                }' $orzUidString  AND zohochannelmembers_v2.CHID= '${escapeQuotes(chatid)}' $searchQueryString ORDER BY $orderByColumn"
    }

    // Merges two id lists of the form ('a','b') into one; lists of two characters or fewer count as empty
    private fun combineIgnoreList(ignoreIds1: String?, ignoreIds2: String?): String? {
        var combinedIgnoreZuids: String? = null
        try {
            if ((ignoreIds1 == null || ignoreIds1.isEmpty() || ignoreIds1.length <= 2) &&
                (ignoreIds2 == null || ignoreIds2.isEmpty() || ignoreIds2.length <= 2)
            ) {
                combinedIgnoreZuids = null
            } else if (ignoreIds1 == null || ignoreIds1.isEmpty() || ignoreIds1.length <= 2) {
                combinedIgnoreZuids = ignoreIds2
            } else if (ignoreIds2 == null || ignoreIds2.isEmpty() || ignoreIds2.length <= 2) {
                combinedIgnoreZuids = ignoreIds1
            } else {
                // Both lists lose their outer parentheses and are joined. For example, ('a') and
                // ('b','c') become ('a','b','c'); a list of two characters or fewer, such as (),
                // counts as empty.
                combinedIgnoreZuids = ignoreIds1.substring(1, ignoreIds1.length - 1) + "," +
                        ignoreIds2.substring(1, ignoreIds2.length - 1)
                combinedIgnoreZuids = "($combinedIgnoreZuids)"
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }

        return combinedIgnoreZuids
    }

    /**
     * Channel variant of getUserSuggestionCursor with no special mentions. Participants are
     * channel members, and others are org users outside the channel, plus bots and groups for a
     * non-empty key. teamMembersList is added to the exclusion list for org users.
     */
    fun  getChannelChatSuggestionCursor(currentuser : CliqUser, query: String, chid: String, chatdata: ChannelChat, messageEditable: Editable?,
                                        participantsList: String? = null, teamMembersList : String?, userListing: UserListing): ChatSuggestionData<Cursor> {

        val searchKey = query.replace("'", "''")

        var finalQuery = ""
        var userAndPartcipant: Cursor? = null
        val botMentionIdList = getMentionedBots(messageEditable)
        val groupMentionIdList = getMentionedGroups(messageEditable)

        val channelParticipants = getChannelParticipantsForMentions(currentuser, chid, searchKey, null, ", PROTOCOL as PROTOCOL,1 as PARTICIPANT,1 as TYPE  ,UC as UC, 0 as TEMP")
        // The inner colString says 1 as PARTICIPANT, but the outer select in unionQuery rewrites
        // it to 0, so channel members still sort as participants.
        val participantQuery = unionQuery("DNAME,EMAIL,ZUID,SCODE,PROTOCOL,0 as PARTICIPANT,1 as TYPE  ,UC as UC, 0 as TEMP", "", channelParticipants) ?: ""


        if (userListing != UserListing.OTHERS) {
            // This runs for ALL and PARTICIPANTS. The result feeds the MergeCursor below or is
            // returned on its own.
            userAndPartcipant = CursorUtility.INSTANCE.executeRawQuery(currentuser,"$participantQuery ORDER BY PARTICIPANT")
        }

        if (userListing != UserListing.PARTICIPANTS) {
            // participantsList is used only if non-empty, then merged with teamMembersList. Both
            // must be parenthesised quoted lists or shorter than three characters.
            val orzContactsQuery = getOrgUsersQuery(currentuser,chid,combineIgnoreList(combineIgnoreList( null, if(participantsList.isNullOrEmpty()) null else participantsList), teamMembersList), searchKey,
                ", PROTOCOL as PROTOCOL,1 as PARTICIPANT,1 as TYPE  ,UC as UC, 0 as TEMP")
            var othersQuery = unionQuery("DNAME,EMAIL,ZUID,SCODE,PROTOCOL,1 as PARTICIPANT,1 as TYPE  ,UC as UC , 0 as TEMP","",orzContactsQuery) ?: ""
            if (searchKey.isNotEmpty()){
                val rawBotQuery = BotServiceUtil.getRawBotQuery(currentuser, "NAME,DESC,ID,PHOTOID,CHID,1 as PARTICIPANT,4 as TYPE , 0 as UC,0 as SCODE", searchKey, botMentionIdList, 20)
                othersQuery = unionQuery("NAME,DESC,ID,PHOTOID,CHID,1 as PARTICIPANT,4 as TYPE , 0 as UC,0 as SCODE", othersQuery, rawBotQuery) ?: ""

                if (ChatServiceUtil.isChatChannel(currentuser,chid) && ChannelServiceUtil.getChannelType(currentuser,chid) == 1) {
                    val rawGroupQuery = ChannelServiceUtil.getORGGroupRawQuery("NAME,DESC,ORGID,ISCREATOR,ISADMIN,1 as PARTICIPANT,2 as TYPE , 0 as UC , 0 as SCODE", searchKey, groupMentionIdList, null, 20)
                    finalQuery = unionQuery("NAME,DESC,ORGID,ISCREATOR,ISADMIN,1 as PARTICIPANT,2 as TYPE , 0 as UC , 0 as SCODE", othersQuery,rawGroupQuery) ?: ""
                } else if (ChatServiceUtil.isChatChannel(currentuser,chid) && ChannelServiceUtil.getChannelType(currentuser,chid) == 2) {
                    val rawGroupQuery = ChannelServiceUtil.getORGGroupRawQuery("NAME,DESC,ORGID,ISCREATOR,ISADMIN,1 as PARTICIPANT,2 as TYPE , 0 as UC , 0 as SCODE", searchKey, groupMentionIdList, ChannelServiceUtil.getORGChannelTeamIds(currentuser,chid), 20)
                    finalQuery = unionQuery("NAME,DESC,ORGID,ISCREATOR,ISADMIN,1 as PARTICIPANT,2 as TYPE , 0 as UC , 0 as SCODE", othersQuery, rawGroupQuery) ?: ""
                } else {
                    finalQuery = othersQuery
                }
            } else {
                finalQuery = othersQuery
            }
        }
        when (userListing) {
            UserListing.ALL -> {
                val userCursor = CursorUtility.INSTANCE.executeRawQuery(currentuser,"$finalQuery order by PARTICIPANT, TYPE ASC,UC DESC,FSCODE DESC")
                userAndPartcipant = MergeCursor(arrayOf(userAndPartcipant, userCursor))
            }

            UserListing.OTHERS -> {
                userAndPartcipant = CursorUtility.INSTANCE.executeRawQuery(currentuser,"$finalQuery order by PARTICIPANT, TYPE ASC,UC DESC,FSCODE DESC")
            }

            else -> {

            }
        }
        // The query is returned as given, without the null mapping the other entry point applies.
        return ChatSuggestionData(userAndPartcipant!!, query, false)
    }

    // Returns the quoted zuids of the other active participants of a non-channel chat as ('a','b')
    private fun getChatMembers(cliqUser:CliqUser, chatId: String?): String? {
        if (chatId == null) {
            return null
        }
        var active: String? = null
        var participantCursor: Cursor? = null
        try {
            // A blank id returns null before any query runs; the finally block still executes,
            // with no cursor to close.
            if (chatId.trim { it <= ' ' }.isEmpty()) {
                return null
            }
            // Channels are skipped here, so a channel id yields null.
            if (!ChatServiceUtil.isChatChannel(cliqUser,chatId)) {
                participantCursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser,
                    "select ACTIVEPARTICIPANTS from zohochathistory where CHATID like '${escapeQuotes(chatId)}'"
                )
                while (participantCursor!!.moveToNext()) {
                    val activeParticipants = participantCursor.getString(0)
                    if (activeParticipants != null) {
                        if (activeParticipants.trim { it <= ' ' }.length > 0) {
                            // ACTIVEPARTICIPANTS text is parsed into a Hashtable, and only its
                            // keys are used, as participant zuids.
                            val activeParticipantsHash = HttpDataWraper.getObject(activeParticipants) as Hashtable<String, String>?
                            if (activeParticipantsHash != null && activeParticipantsHash.size > 0) {
                                val participantsIterator = activeParticipantsHash.keys()
                                while (participantsIterator.hasMoreElements()) {
                                    val participantZuid = participantsIterator.nextElement()
                                    // Skipping the current user means a chat with only the user
                                    // yields null rather than an empty list.
                                    if (participantZuid != null && !CommonUtil.isSameUser(cliqUser,participantZuid)) {
                                        active = (if (active == null)
                                            "'${escapeQuotes(participantZuid)}'" else
                                            "$active,'${escapeQuotes(participantZuid)}'")
                                    }
                                }
                            }
                        }
                    }
                }
                // Parentheses are added only once at least one zuid was collected, so callers can
                // pass the result straight to NOT IN or combineIgnoreList.
                if (active != null) {
                    active = "($active)"
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } finally {
            try {
                // The cursor is closed on every path, including after an exception while reading
                // or parsing.
                participantCursor?.close()
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
        return active
    }

    /**
     * Collects the ids of MentionSpans with type 4, the same TYPE value given to bot rows, as a
     * parenthesised quoted list, or null if there are none.
     */
    private fun getMentionedBots(messageEditable: Editable?): String? {
        var excludingBotIds: String? = null
        // Every span across the whole text is read, so mentions anywhere in the message are
        // included.
        val spans = messageEditable!!.getSpans(0, messageEditable.length, MentionSpan::class.java)
        for (span in spans) {
            if (span != null && span.type == 4) {
                val name = escapeQuotes(span.ID)
                if (excludingBotIds == null) {
                    excludingBotIds = "'$name'"
                } else {
                    excludingBotIds += ",'$name'"
                }
            }
        }
        if (excludingBotIds != null) {
            excludingBotIds = "($excludingBotIds)"
        }
        return excludingBotIds
    }

    /**
     * Same list building as getMentionedBots, but for spans of type 3, the TYPE written into
     * channel suggestion rows.
     */
    private fun getMentionedChannels(messageEditable: Editable?): String? {
        var mentionedChannelList: String? = null
        val mentions = messageEditable!!.getSpans(0, messageEditable.length, MentionSpan::class.java)
        for (mention in mentions) {
            if (mention.type == 3) {
                val mentionedChannelId = escapeQuotes(mention.ID)
                if (mentionedChannelList == null) {
                    mentionedChannelList = "'$mentionedChannelId'"
                } else {
                    mentionedChannelList += ",'$mentionedChannelId'"
                }
            }
        }
        if (mentionedChannelList != null) {
            mentionedChannelList = "($mentionedChannelList)"
        }
        return mentionedChannelList
    }

    /**
     * Same list building for spans of type 2, the TYPE given to group rows. Unlike the bot scan,
     * there is no null check on each span here.
     */
    private fun getMentionedGroups(messageEditable: Editable?): String? {
        var excludingGroupIds: String? = null
        val spans = messageEditable!!.getSpans(0, messageEditable.length, MentionSpan::class.java)
        for (span in spans) {
            if (span.type == 2) {
                val name = escapeQuotes(span.ID)
                if (excludingGroupIds == null) {
                    excludingGroupIds = "'$name'"
                } else {
                    excludingGroupIds += ",'$name'"
                }
            }
        }
        if (excludingGroupIds != null) {
            excludingGroupIds = "($excludingGroupIds)"
        }
        return excludingGroupIds
    }

    /**
     * Returns SQL for contacts who are not members of the channel, minus ignoreIds, capped at 50
     * rows inside the subquery. query must already be quote-escaped, as only chatid is escaped
     * here.
     */
    private fun getOrgUsersQuery(
        cliqUser: CliqUser,
        chatid: String?,
        ignoreIds: String?,
        query: String?,
        colString: String,
    ): String {
        val isEmailVisible = ClientSyncManager.getInstance(cliqUser)
            .clientSyncConfiguration
            .moduleConfig
            .isEmailVisibilityEnabled()
        val smartSearch = query == null || query.isEmpty()
        // Without a search key, frequent contacts (higher UC) come first and ties fall back to
        // name order.
        val orderByColumn = if (smartSearch) {
            " ORDER BY UC DESC, DNAME"
        } else {
            // Names starting with the query rank ahead of names merely containing it. When email
            // is visible, the second CASE also ranks email prefix matches first.
            var order = "ORDER BY CASE WHEN zohocontacts_v2.DNAME LIKE '$query%' THEN 1 WHEN zohocontacts_v2.DNAME LIKE '%$query%' THEN 2 ELSE 3 END, CASE "
            if (isEmailVisible) {
                order += "WHEN zohocontacts_v2.EMAIL LIKE '$query%' THEN 1 "
            }
            order += "WHEN zohocontacts_v2.DNAME LIKE '%$query%' THEN 2 ELSE 3 END"
            order
        }
        // The subquery matches CHID with LIKE, so every zuid in this channel is left out of the
        // org user results.
        val channelParticipantsSubQuery = "(SELECT ZUID FROM zohochannelmembers_v2 " +
                "WHERE CHID LIKE '${escapeQuotes(chatid)}')"
        val ignoreIdsCondition = if (!ignoreIds.isNullOrEmpty()) {
            "AND ZUID NOT IN $ignoreIds"
        } else ""
        val searchCondition = if (smartSearch) "" else {
            "AND (DNAME " +
                    "LIKE '%$query%' ${if (isEmailVisible) " OR EMAIL LIKE '%$query%'" else ""})"
        }

        val contactSelectString = ("SELECT zohocontacts_v2.ZUID, zohocontacts_v2.SCODE, zohocontacts_v2.STYPE, " +
                "zohocontacts_v2.DNAME, zohocontacts_v2.EMAIL $colString from  zohocontacts_v2 WHERE ZUID NOT IN $channelParticipantsSubQuery ")

        // The LIMIT sits inside the text that unionQuery wraps as a subquery, so it caps org users
        // only and not the merged result.
        return ("$contactSelectString$ignoreIdsCondition $searchCondition $orderByColumn LIMIT 50")
    }

    /**
     * Wraps newQuery as a subquery and selects the given columns plus FSCODE, which maps SCODE 1
     * to 10 and keeps other values (SCODE 2 stays 2). It appends the result to previousQuery with
     * union, or uses it alone when previousQuery is empty or null.
     */
    private fun unionQuery(columns: String, previousQuery: String?, newQuery: String): String? {
        var result: String? = previousQuery
        try {
            val query = "select $columns,CASE WHEN SCODE=1 THEN 10 ELSE SCODE END as FSCODE from ($newQuery)"
            result = if (previousQuery.isNullOrEmpty()) query else "$previousQuery union $query"
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return result
    }

    /**
     * Doubles single quotes for use inside SQL literals. A null value becomes the text null, as
     * Kotlin's Any?.toString() does.
     */
    private fun escapeQuotes(value: Any?): String {
        return value.toString().replace("'", "''")
    }

    /**
     * Suggests other channels for a # mention. Rows are copied into a CustomMatrixCursor with
     * PARTICIPANT 1 and TYPE 3, and the original cursor is closed. When no query runs, the
     * returned cursor is empty.
     */
    fun getChannelSuggestionCursor(currentuser : CliqUser, query: String, chid: String, messageEditable: Editable?) : ChatSuggestionData<Cursor>{
        val searchKey = query.replace("'", "''")
        val mentionedChannels = getMentionedChannels(messageEditable)
        val chatIdKey = escapeQuotes(chid)

        val matrixCursor = CustomMatrixCursor(arrayOf("NAME","DESC","OCID","PHOTOID","CHATID","PARTICIPANT"
            ,"TYPE","PHOTOURL","SCIDLIST","SCNAME"))
        var cursor : Cursor? = null
        // Suggestions appear only inside a channel whose open type is not 0. Channel types other
        // than 1 and 2 produce no rows.
        if (ChatServiceUtil.isChatChannel(currentuser,chid) && ChannelServiceUtil.getChannelOpenType(currentuser,chid) != 0) {
            if (ChannelServiceUtil.getChannelType(currentuser,chid) == 1) {
                // query1 holds prefix matches and query2 holds matches that contain the key but do
                // not start with it. For the key de, Design falls in query1, Code review in
                // query2, and Marketing in neither. Because the two sets are disjoint, UNION ALL
                // cannot duplicate a channel.
                var query1 = "select * from zohochannel where CHATID!='$chatIdKey' and TYPE=1 and " +
                        "OPEN!=0  and NAME like '$searchKey%' COLLATE NOCASE"
                query1 = if (!mentionedChannels.isNullOrEmpty()) {
                    "$query1 AND (OCID not in $mentionedChannels)"
                } else query1
                var query2 = "select * from zohochannel where CHATID!='$chatIdKey' and TYPE=1 and OPEN!=0  and " +
                        "NAME like '%$searchKey%' COLLATE NOCASE and NAME not like '$searchKey%' COLLATE NOCASE"
                query2 = if (!mentionedChannels.isNullOrEmpty()) {
                    "$query2 AND (OCID not in $mentionedChannels)"
                } else query2
                val orgorChannelQuery = query1 + " UNION ALL " + query2
                cursor = CursorUtility.INSTANCE.executeRawQuery(currentuser,orgorChannelQuery)

            } else if (ChannelServiceUtil.getChannelType(currentuser,chid) == 2) {

                // For type 2 channels, candidates must also have an SCNAME among this channel's
                // team names. The value is inserted as is, so it must already be a SQL list.
                val teamnames = ChannelServiceUtil.getORGChannelTeamNames(currentuser,chid)

                var query1 = "select * from zohochannel where CHATID!='$chatIdKey' and TYPE=2 and " +
                        "OPEN!=0  and NAME like '$searchKey%' COLLATE NOCASE and SCNAME in "+teamnames
                query1 = if (!mentionedChannels.isNullOrEmpty()) {
                    "$query1 AND (OCID not in $mentionedChannels)"
                } else query1

                val teamnames2 = ChannelServiceUtil.getORGChannelTeamNames(currentuser,chid)
                var query2 = "select * from zohochannel where CHATID!='$chatIdKey' and TYPE=2 and OPEN!=0  " +
                        "and NAME like '%$searchKey%' COLLATE NOCASE and NAME not like '$searchKey%' COLLATE NOCASE and SCNAME in $teamnames2"
                query2 = if (!mentionedChannels.isNullOrEmpty()) {
                    "$query2 AND (OCID not in $mentionedChannels)"
                } else query2

                val orgorChannelQuery = query1 + " UNION ALL " + query2
                cursor = CursorUtility.INSTANCE.executeRawQuery(currentuser,orgorChannelQuery)


            }
        }
        // Each column is looked up by name on every row, and a missing column throws through
        // getColumnIndexOrThrow.
        while (cursor != null && cursor.moveToNext()) {
            val channelName = cursor.getString(cursor.getColumnIndexOrThrow("NAME"))
            val channelDesc = cursor.getString(cursor.getColumnIndexOrThrow("DESC"))
            val ocid = cursor.getString(cursor.getColumnIndexOrThrow("OCID"))
            val chatId = cursor.getString(cursor.getColumnIndexOrThrow("CHATID"))
            val photoonline = cursor.getString(cursor.getColumnIndexOrThrow("PHOTOID"))
            val photoUrl = cursor.getString(cursor.getColumnIndexOrThrow("PHOTOURL"))
            val scidList = cursor.getString(cursor.getColumnIndexOrThrow("SCIDLIST"))
            val scName = cursor.getString(cursor.getColumnIndexOrThrow("SCNAME"))

            // OCID sits in the third column, the position that getMentionedChannels ids are
            // compared against through OCID not in.
            matrixCursor.addRow(arrayOf<Any?>(channelName,channelDesc,ocid,photoonline,chatId,1, 3,photoUrl,scidList,scName))
        }
        cursor?.close()
        return ChatSuggestionData(matrixCursor,query,false)
    }
}
