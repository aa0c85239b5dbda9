/*
 * Turns the rows of a combined global-search cursor into typed result objects, then fills in extra
 * display text looked up in bulk. getGlobalSearchItems reads each row's gstype column and builds
 * the matching user, channel, chat, department, bot, message or org group object. While doing so
 * it collects quoted, comma-separated id lists for users, chats and message chats. After the
 * cursor pass, and only if the thread was not interrupted, those lists go to ChatServiceUtil and
 * ChannelServiceUtil, and the returned maps set statusmsg, channelTeamName or scName on the
 * matching objects. getBotUrl picks a bot's image URL and is called once per bot row.
 */
package com.zoho.cliq.chatclient.utils.core

import android.database.Cursor

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.SearchType
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.models.search.FormsNativeSearchOrgGroupObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchBotObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchChannelObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchChatObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchDepartmentObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchMessageObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchUserObject
import com.zoho.cliq.chatclient.utils.ZCUtil

object GlobalSearchUtilKt {

    /**
     * Starts from the generic bot URL and replaces it only when chId is non-null and
     * BotServiceUtil.getBotType returns 0, 1 or 2. Any other type, or a null chId, returns the
     * generic URL. For type 0 the URL is built from photoId, and a null photoId also keeps the
     * generic URL.
     */
    @JvmStatic
    fun getBotUrl(cliqUser: CliqUser?, chId: String?, photoId: String?): String {
        var botUrl = BotServiceUtil.getBotUrl(cliqUser)
        chId?.let {
            when (BotServiceUtil.getBotType(cliqUser, it)) {
                0 -> {
                    // The inner let rebinds it to photoId, so CliqImageUrls.get receives the photo
                    // id, not the chat id.
                    photoId?.let {
                        botUrl = CliqImageUrls.get(4, it)
                    }
                }

                1 -> {
                    botUrl = BotServiceUtil.getTazUrl(cliqUser)
                }

                2 -> {
                    botUrl = BotServiceUtil.getZProjectsBotUrl(cliqUser)
                }

                else -> {}
            }
        }
        return botUrl
    }


    /**
     * Returns results in cursor order, with the signed-in user first when includeSelfId is set and
     * type is the user search type. The type parameter is used only for that check, because each
     * row's own gstype decides its object kind. The cursor is read forward from its current
     * position and is not closed here.
     */
    suspend fun getGlobalSearchItems(cliqUser: CliqUser, type: Int, cursor: Cursor, includeSelfId: Boolean, isLimited: Boolean): ArrayList<GlobalSearchObject> {

        // With isLimited the loop stops after 5 cursor rows, not 5 results. Skipped rows count
        // too, and the self entry is added outside the loop, so a limited user search with
        // includeSelfId can return 6 items.
        val count = if (isLimited) 5 else cursor.count

        val searchResults = ArrayList<GlobalSearchObject>()


        // Holds a quoted, comma-separated zuid list such as 'u1','u2' for the department and
        // designation lookup. When it stays empty, that lookup is not made.
        var departmentZuids: String = ""

        // When searching users, the current user is listed first
        if (includeSelfId && type == SearchType.USER.ordinal) {
            val selfZuid = cliqUser.getZuid()
            val selfDName = ZCUtil.getDname(cliqUser)
            val selfEmail = ZCUtil.getEmailID(cliqUser)
            val searchType = SearchType.USER.ordinal
            // Seeding the list with the self zuid lets the later lookup set statusmsg on this
            // entry as well.
            departmentZuids = "'$selfZuid'"
            // -1 is passed in the SCODE and STYPE positions, and null for the photo URL, since
            // this entry comes from no cursor row.
            searchResults.add(GlobalSearchUserObject(selfZuid, selfDName, -1, -1, selfEmail, null, searchType))
        }

        // count_g and count_s only decide whether a comma goes before the next id in chatIds and
        // chatIdsToFindMessageChatName.
        var count_g = 0
        var count_s = 0

        var chatIds = ""
        var chatIdsToFindMessageChatName = ""

        var i = 0
        // moveToNext is evaluated first, so once i reaches count the cursor has still moved one
        // row further. An interrupt ends the loop early. The flag is only read, not cleared, so
        // the check after the loop sees it too.
        while (cursor.moveToNext() && !Thread.currentThread().isInterrupted && i < count) {

            // If gstype is absent, the row is counted in i and skipped. A cursor has the same
            // columns on every row, so in that case all rows are skipped.
            val typeColumnIndex = cursor.getColumnIndex("gstype")

            if (typeColumnIndex == -1){
                i++
                continue
            }

            // This row-level type shadows the parameter. A value that matches no branch below adds
            // nothing but still counts toward i.
            val type = cursor.getInt(typeColumnIndex)

            when (type) {
                SearchType.USER.ordinal -> {
                    val zuid = cursor.getString(cursor.getColumnIndex("ZUID"))
                    var dName = cursor.getString(cursor.getColumnIndex("DNAME"))

                    dName = dName?.let {
                        // "&amp;" is decoded last, after "&lt;", "&gt;", "&quot;", "&apos;" and
                        // "&#39;". So "&amp;lt;" ends as "&lt;", and "&amp;#39;" ends as
                        // "&#39;".
                        it.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&#39;", "'").replace("&amp;".toRegex(), "&")
                    }

                    val STYPECI = cursor.getColumnIndex("STYPE")
                    val STYPE = cursor.getInt(STYPECI)
                    val SCODE = cursor.getInt(cursor.getColumnIndex("SCODE"))
                    val EMAIL = cursor.getString(cursor.getColumnIndex("EMAIL"))
                    val photoUrl = cursor.getString(cursor.getColumnIndex("PHOTOURL"))


                    searchResults.add(GlobalSearchUserObject(zuid, dName, SCODE, STYPE, EMAIL, photoUrl, type))

                    // Appending gives, for example, 'u1' and then 'u1','u2'. If the self entry
                    // seeded the list, the first row already takes the comma form.
                    if (departmentZuids.isEmpty())
                        departmentZuids += "'$zuid'"
                    else
                        departmentZuids += ",'$zuid'"
                }

                SearchType.CHANNEL.ordinal -> {
                    val ocid = cursor.getString(cursor.getColumnIndex("OCID"))
                    val photoId = cursor.getString(cursor.getColumnIndex("PHOTOID"))
                    var name = cursor.getString(cursor.getColumnIndex("NAME"))

                    // Uses the same entity decoding and order as DNAME above, but without a null
                    // check on NAME.
                    name = name.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&#39;", "'").replace("&amp;".toRegex(), "&")

                    val desc = cursor.getString(cursor.getColumnIndex("DESC"))
                    val scName = cursor.getString(cursor.getColumnIndex("SCNAME"))
                    val scIdcount = cursor.getInt(cursor.getColumnIndex("SCIDCOUNT"))
                    val chType = cursor.getInt(cursor.getColumnIndex("TYPE"))
                    val isSubscribed = cursor.getInt(cursor.getColumnIndex("ST"))
                    val chatId = cursor.getString(cursor.getColumnIndex("CHATID"))
                    val isLiveChannel = cursor.getInt(cursor.getColumnIndex("STATUS"))
                    val chanORGID = cursor.getString(cursor.getColumnIndex("CHANORGID"))

                    searchResults.add(GlobalSearchChannelObject(ocid, photoId, name, desc, scName, scIdcount, chType, isSubscribed, chatId, isLiveChannel, chanORGID, type))
                }

                SearchType.CHAT.ordinal -> {
                    val chatId = cursor.getString(cursor.getColumnIndex("CHATID"))
                    var title = cursor.getString(cursor.getColumnIndex("TITLE"))
                    title = title.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&#39;", "'").replace("&amp;".toRegex(), "&")
                    val ctype = cursor.getInt(cursor.getColumnIndex("CTYPE"))
                    val actPartSenderId = cursor.getString(cursor.getColumnIndex("ACTPARTSENDERID"))
                    val participantsCount = cursor.getInt(cursor.getColumnIndex("PARTICIPANTSCOUNT"))
                    val lmsgInfo = cursor.getString(cursor.getColumnIndex("LMSGINFO"))
                    val mdeleted = cursor.getInt(cursor.getColumnIndex("DELETED"))
                    val lmtime = cursor.getLong(cursor.getColumnIndex("LMTIME"))
                    val addInfo = cursor.getString(cursor.getColumnIndex("ADDINFO"))
                    val iscustomgroup = cursor.getInt(cursor.getColumnIndex("IS_CUSTOM_GROUP")) == 1

                    var parentTitle = cursor.getString(cursor.getColumnIndex("parenttitle"))
                    // parenttitle is decoded null-safely like DNAME, unlike TITLE above.
                    parentTitle = parentTitle?.let {
                        it.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&#39;", "'").replace("&amp;".toRegex(), "&")
                    }

                    val isThreadClosed = ZCUtil.getBoolean(cursor.getString(cursor.getColumnIndex("isthreadclosed")))

                    // A chat row without LMSGINFO adds no result, but its CHATID is still appended
                    // to chatIds below and the row still counts toward i.
                    if (lmsgInfo != null) {
                        searchResults.add(GlobalSearchChatObject(chatId, title, ctype, actPartSenderId, participantsCount, lmsgInfo, mdeleted, lmtime, iscustomgroup, type, parentTitle, isThreadClosed, botType = null, botUrl = null, botPhotoId = null, channelPhotoId = null, addInfo = addInfo))
                    }
                    if (count_g == 0)
                        chatIds += "'$chatId'"
                    else
                        chatIds += ",'$chatId'"

                    count_g++
                }

                SearchType.DEPARTMENT.ordinal -> {
                    val id = cursor.getString(cursor.getColumnIndex("ID"))

                    var name = cursor.getString(cursor.getColumnIndex("NAME"))
                    name = name.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&#39;", "'").replace("&amp;".toRegex(), "&")

                    // This count is local to the branch and shadows the loop limit only inside it.
                    // The while condition still uses the outer count.
                    val count = cursor.getInt(cursor.getColumnIndex("COUNT"))

                    searchResults.add(GlobalSearchDepartmentObject(id, name, count, type))

                }

                SearchType.BOT.ordinal -> {
                    var name = cursor.getString(cursor.getColumnIndex("NAME"))

                    name = name.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&#39;", "'").replace("&amp;".toRegex(), "&")

                    val appDetails = cursor.getString(cursor.getColumnIndex("APPDETAILS"))
                    val desc = cursor.getString(cursor.getColumnIndex("DESC"))
                    val photoId = cursor.getString(cursor.getColumnIndex("PHOTOID"))
                    val chId = cursor.getString(cursor.getColumnIndex("CHID"))
                    val uniqueName = cursor.getString(cursor.getColumnIndex("ID"))
                    val isSubscribed = cursor.getInt(cursor.getColumnIndex("SUBSCRIBED"))
                    val botType = cursor.getInt(cursor.getColumnIndex("TYPE"))
                    // Resolved per bot row, so each call makes its own BotServiceUtil calls for
                    // the generic URL and the bot type.
                    val botUrl = getBotUrl(cliqUser, chId, photoId)

                    searchResults.add(GlobalSearchBotObject(name, appDetails, desc, photoId, chId, uniqueName, botType, botUrl, isSubscribed, type))
                }

                SearchType.MESSAGE.ordinal -> {
                    val title = cursor.getString(cursor.getColumnIndex("TITLE"))
                    val sender = cursor.getString(cursor.getColumnIndex("SENDER"))
                    var dName = cursor.getString(cursor.getColumnIndex("DNAME"))

                    dName = dName?.let {
                        it.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&#39;", "'").replace("&amp;".toRegex(), "&")
                    }

                    val message = cursor.getString(cursor.getColumnIndex("MSG"))
                    val fileName = cursor.getString(cursor.getColumnIndex("FNAME"))
                    val fileComment = cursor.getString(cursor.getColumnIndex("FCOMMENT"))
                    val sharing = cursor.getString(cursor.getColumnIndex("SHARING"))
                    val chatId = cursor.getString(cursor.getColumnIndex("CHATID"))
                    val time = cursor.getLong(cursor.getColumnIndex("TIME"))

                    // ZCUtil.getDname gets the sender id and the decoded DNAME. The message object
                    // stores its result, not dName.
                    val dname = ZCUtil.getDname(cliqUser, sender, dName)

                    // Message chat ids are kept apart from chatIds, so their looked-up names go
                    // into scName rather than channelTeamName.
                    if (count_s == 0)
                        chatIdsToFindMessageChatName += "'$chatId'"
                    else
                        chatIdsToFindMessageChatName += ",'$chatId'"

                    searchResults.add(GlobalSearchMessageObject(title, sender, dname, message, fileName, fileComment, sharing, chatId, time, type))
                    count_s++
                }
                SearchType.ORG_GROUPS.ordinal->{
                    val id = cursor.getString(cursor.getColumnIndex("ORGID"))

                    var name = cursor.getString(cursor.getColumnIndex("NAME"))
                    name = name.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&#39;", "'").replace("&amp;".toRegex(), "&")

                    val desc = cursor.getString(cursor.getColumnIndex("DESC"))

                    searchResults.add(FormsNativeSearchOrgGroupObject(type, id, name, desc))
                }
            }
            // Incremented for every row that has gstype, whichever branch ran, so i counts rows
            // read rather than results added.
            i++
        }

        // When interrupted, the partly built list is returned without the lookups or the extra
        // fields below.
        if (!Thread.currentThread().isInterrupted) {

            // Each lookup runs only for a non-empty id list. An empty list leaves its map null.
            val nameCollection = if (departmentZuids.isNotEmpty()) ChatServiceUtil.getDepartmentAndDesignationCollection(cliqUser, departmentZuids) else null
            val teamNameCollection = if (chatIds.isNotEmpty()) ChannelServiceUtil.getORGChannelTeamNameCollection(cliqUser, chatIds) else null
            // Message chat names use the same ORG channel team name lookup as chats.
            val messageChatNamesCollection = if(chatIdsToFindMessageChatName.isNotEmpty()) ChannelServiceUtil.getORGChannelTeamNameCollection(cliqUser, chatIdsToFindMessageChatName) else null


            // Skips the pass over results when every map is null or empty.
            if ((nameCollection?.isNotEmpty() == true) || (teamNameCollection?.isNotEmpty() == true) || messageChatNamesCollection?.isNotEmpty() == true) {
                for (globalSearchObject in searchResults) {

                    // Only user, chat and message objects are annotated. Channel, department, bot
                    // and org group objects stay as built.
                    if (globalSearchObject is GlobalSearchUserObject) {
                        val zuId = globalSearchObject.zuId

                        // A missing key leaves the field as the constructor set it, rather than
                        // writing null.
                        if (nameCollection?.containsKey(zuId) == true) {
                            globalSearchObject.statusmsg = nameCollection[zuId]
                        }
                    } else if (globalSearchObject is GlobalSearchChatObject) {

                        val lChatId = globalSearchObject.chatId

                        if (teamNameCollection?.containsKey(lChatId) == true) {
                            globalSearchObject.channelTeamName = teamNameCollection?.get(lChatId)
                        }

                    } else if (globalSearchObject is GlobalSearchMessageObject) {
                        val chatId = globalSearchObject.chatId

                        if (messageChatNamesCollection?.containsKey(chatId) == true) {
                            globalSearchObject.scName = messageChatNamesCollection[chatId]
                        }
                    }
                }
            }
        }
        return searchResults
    }
}
