/*
 * Builds SQL WHERE-clause fragments that hide chats, channels, bots, mentions, stars, search
 * results and recents that the user's module configuration turns off. Each flag is read from
 * ClientSyncManager's moduleConfig for the given user and turned into an integer with getIntValue.
 * That integer is placed in the SQL as a bare term, so the database treats it as true or false.
 * Small builders for DMs, groups, bots, channels and Taz are combined by the larger ones, and
 * several of those nest getChatPermissionQuery inside a subquery on zohochathistory. A null user
 * makes every flag 1, and most builders return " 1 " if building throws, so in both cases rows are
 * left unfiltered.
 */
package com.zoho.cliq.chatclient.utils.preferences

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.Search
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isBotsEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isChannelEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isDmEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isExternalChannelEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isGroupChatEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isOrgChannelEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isPrivateChannelEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isTazEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isTeamChannelEnabled
import com.zoho.cliq.chatclient.ktx.getIntValue
import com.zoho.messenger.api.BaseChatAPI

object ModulePermissionUtil {

    /**
     * Returns 1 for a null user, so callers without a user see bots; otherwise it returns the bot
     * flag's integer from the sync configuration.
     */
    @JvmStatic
    fun getBotPermissionInNum(currentUser: CliqUser?): Int {
        return if (currentUser != null) {
            ClientSyncManager.getInstance(currentUser).clientSyncConfiguration.moduleConfig.isBotsEnabled().getIntValue()
        } else {
            1
        }
    }

    /**
     * Wraps the bot flag in parentheses so it stands as one term; for example, a null user gives
     * "(1)".
     */
    @JvmStatic
    fun getBotPermissionQuery(currentUser: CliqUser?): String {
        return "(" + getBotPermissionInNum(currentUser) + ")"
    }

    @JvmStatic
    fun getChannelTypePermissionQuery(currentUser: CliqUser?): String {
        return if (currentUser != null) {
            val clientSyncConfiguration = ClientSyncManager.getInstance(currentUser).clientSyncConfiguration
            // With channels switched off the whole fragment is "0", so no channel row passes,
            // whatever the per-type flags say.
            if (!clientSyncConfiguration.moduleConfig.isChannelEnabled()) {
                "0"
            } else {
                // TYPE: 1 = org, 2 = team, 3 = private, 4 = external channel
                val orgChannelStatusInNum = clientSyncConfiguration.moduleConfig.isOrgChannelEnabled().getIntValue()
                val teamChannelStatusInNum = clientSyncConfiguration.moduleConfig.isTeamChannelEnabled().getIntValue()
                val privateChannelStatusInNum = clientSyncConfiguration.moduleConfig.isPrivateChannelEnabled().getIntValue()
                val externalChannelStatusInNum =
                    clientSyncConfiguration.moduleConfig.isExternalChannelEnabled().getIntValue()

                // Each TYPE is paired with its own flag, so a row passes only when its channel
                // type has a nonzero flag. A TYPE outside 1 to 4 matches no branch and is filtered
                // out. The trailing space lets callers append text directly.
                try {
                    "((TYPE==1 and $orgChannelStatusInNum) or (TYPE==2"
                        .plus(" and $teamChannelStatusInNum) or (TYPE==3 and $privateChannelStatusInNum)")
                        .plus(" or (TYPE==4 and $externalChannelStatusInNum)) ")
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                    " 1 "
                }
            }
        } else {
            " 1 "
        }
    }

    /**
     * Subquery of bot IDs chosen by the bot flag alone: the flag does not depend on the row, so it
     * yields either every ID in bot or none.
     */
    @JvmStatic
    fun getChatBotPermissionQuery(currentUser: CliqUser): String {
        return try {
            "(select ID from bot where " + getBotPermissionQuery(currentUser) + ")"
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            " 1 "
        }
    }

    /**
     * Chat IDs from zohochathistory that pass the full unaliased chat filter with the DM and group
     * flags honoured. The mention, message search, recent and star builders use this as an IN
     * list.
     */
    @JvmStatic
    fun getChatMessagePermissionQuery(currentUser: CliqUser?): String {
        return try {
            "(select CHATID from zohochathistory where " + getChatPermissionQuery(currentUser) + ")"
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            " 1 "
        }
    }

    /**
     * Same as the three-argument form with showGroupsIfDMDisabled false, so the DM and group flags
     * apply.
     */
    @JvmStatic
    fun getChatPermissionQuery(currentUser: CliqUser?, alias: String?): String {
        return getChatPermissionQuery(currentUser, alias, false)
    }

    @JvmStatic
    fun getCommonChatPermissionQuery(
        currentUser: CliqUser?,
        showGroupsIfDMDisabled: Boolean
    ): String {
        // Both the DM and group terms must hold. Each restricts only chat rows of its own kind, so
        // together they filter one-to-one chats and group chats independently.
        return getDMPermissionQuery(currentUser, showGroupsIfDMDisabled) + " and " + getGroupMessagePermissionQuery(
            currentUser,
            showGroupsIfDMDisabled
        )
    }

    @JvmStatic
    fun getDMPermissionInNum(currentUser: CliqUser?, showGroupsIfDMDisabled: Boolean): Int {
        // When showGroupsIfDMDisabled is true the DM flag is ignored and 1 is returned, just as
        // for a null user.
        return if (!showGroupsIfDMDisabled && currentUser != null) {
            ClientSyncManager.getInstance(currentUser).clientSyncConfiguration.moduleConfig.isDmEnabled().getIntValue()
        } else {
            1
        }
    }

    @JvmStatic
    fun getDMPermissionQuery(currentUser: CliqUser?, showGroupsIfDMDisabled: Boolean): String {
        // Only CHAT-type rows with at most two participants that are not custom groups depend on
        // the DM flag; every other row passes through an earlier or-branch.
        return try {
            "(CTYPE!=" + BaseChatAPI.handlerType.CHAT.numericType + "  or PARTICIPANTSCOUNT>2 or IS_CUSTOM_GROUP=1 or " + getDMPermissionInNum(
                currentUser,
                showGroupsIfDMDisabled
            ) + ")"
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            " 1 "
        }
    }

    @JvmStatic
    fun getGroupMessagePermissionInNum(
        currentUser: CliqUser?,
        showGroupsIfDMDisabled: Boolean
    ): Int {
        // Mirrors getDMPermissionInNum: the same override also lifts the group-chat flag.
        return if (!showGroupsIfDMDisabled && currentUser != null) {
            ClientSyncManager.getInstance(currentUser).clientSyncConfiguration.moduleConfig.isGroupChatEnabled().getIntValue()
        } else {
            1
        }
    }

    @JvmStatic
    fun getGroupMessagePermissionQuery(
        currentUser: CliqUser?,
        showGroupsIfDMDisabled: Boolean
    ): String {
        // Complement of the DM test: CHAT rows with exactly two participants that are not custom
        // groups pass here. The group flag decides for all other CHAT rows, meaning any other
        // participant count or a custom group.
        return try {
            "(CTYPE!=" + BaseChatAPI.handlerType.CHAT.numericType + "  or (PARTICIPANTSCOUNT=2 and IS_CUSTOM_GROUP=0 ) or " + getGroupMessagePermissionInNum(
                currentUser,
                showGroupsIfDMDisabled
            ) + ")"
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            " 1 "
        }
    }

    @JvmStatic
    fun getMentionPermissionQuery(currentUser: CliqUser?): String {
        // Rows with MENTIONON==11 pass through the first branch. Otherwise a row needs either a
        // null or 'null' CTYPE with JOINED 'true', or a nonzero channel flag. It then also needs
        // either JOINED 'null' or a CHATID in the permitted chat list.
        return try {
            "(MENTIONON==11) or ((((CTYPE is null or CTYPE like 'null') and JOINED like 'true') or " + isChannelEnabledForQuery(
                currentUser
            ) + ") and (JOINED like 'null' or CHATID in " + getChatMessagePermissionQuery(
                currentUser
            ) + ")" + ")"
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            " 1 "
        }
    }

    @JvmStatic
    fun getMessageSearchPermissionQuery(currentUser: CliqUser): String {
        // A message passes if its chat is in the permitted list and, when it is a channel message,
        // channels are enabled.
        return try {
            " (CHATID in " + getChatMessagePermissionQuery(currentUser) + ") and (CTYPE!=" +
                    BaseChatAPI.handlerType.CHANNEL.numericType +
                    " or " + isChannelEnabledForQuery(currentUser) + ") "
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            " 1 "
        }
    }

    @JvmStatic
    fun getRecentPermissionQuery(currentUser: CliqUser): String {
        // TYPE is compared with Search.SearchType ordinals, so reordering that enum changes which
        // stored rows each branch matches. Contacts follow the DM flag, chats the permitted chat
        // list, channels the channel flag, and bots the bot subquery.
        return try {
            "(TYPE=" + Search.SearchType.CONTACT.ordinal + " and " + getDMPermissionInNum(
                currentUser,
                false
            ) + ") or (TYPE=" + Search.SearchType.CHAT.ordinal + " and ID in " + getChatMessagePermissionQuery(
                currentUser
            ).plus(
                ") or " + "(TYPE=" + Search.SearchType.CHANNEL.ordinal + " and " + isChannelEnabledForQuery(
                    currentUser
                )
            ) + ") or (TYPE=" + Search.SearchType.BOT.ordinal + " and ID in " + getChatBotPermissionQuery(
                currentUser
            ) + ")"
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            " 1 "
        }
    }

    @JvmStatic
    fun getStarPermissionQuery(currentUser: CliqUser): String {
        // Channel stars need the channel flag. Channel and thread-chat stars then skip the
        // chat-list check, while every other star must point to a permitted CHATID.
        return try {
            "((CTYPE!=" + BaseChatAPI.handlerType.CHANNEL.numericType + ") or " + isChannelEnabledForQuery(
                currentUser
            ) + ") and ((CTYPE==" + BaseChatAPI.handlerType.CHANNEL.numericType +
                (
                    ") or " + " (CTYPE==" + BaseChatAPI.handlerType.THREADCHAT.numericType + ") or CHATID in " + getChatMessagePermissionQuery(
                        currentUser
                    )
                ) + ")"
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            " 1 "
        }
    }

    @JvmStatic
    fun getTazPermissionInNum(currentUser: CliqUser?): Int {
        return if (currentUser != null) {
            ClientSyncManager.getInstance(currentUser).clientSyncConfiguration.moduleConfig.isTazEnabled().getIntValue()
        } else {
            1
        }
    }

    @JvmStatic
    fun getTazPermissionQuery(currentUser: CliqUser?): String {
        // Chats whose CHID ends in -B1 are decided by the Taz flag only; other chats pass when
        // either the bot flag or the Taz flag is nonzero.
        return try {
            "((" + getBotPermissionInNum(currentUser) + " and CHID not like '%-B1') or " + getTazPermissionInNum(
                currentUser
            ) + ")"
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            " 1 "
        }
    }

    /**
     * Returns the channel flag as an integer for embedding in SQL, and 1 for a null user.
     */
    @JvmStatic
    fun isChannelEnabledForQuery(cliqUser: CliqUser?): Int {
        return if (cliqUser != null) {
            ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.moduleConfig.isChannelEnabled().getIntValue()
        } else {
            1
        }
    }

    fun getChatChannelTypePermissionQuery(currentUser: CliqUser): String {
        return " ( select CHATID from zohochannel where " + getChannelTypePermissionQuery(
            currentUser
        ) + ")"
    }


    /**
     * Unaliased form with the DM and group flags honoured.
     */
    @JvmStatic
    fun getChatPermissionQuery(currentUser: CliqUser?): String {
        return getChatPermissionQuery(currentUser, null, false)
    }

    @JvmStatic
    fun getChatPermissionQuery(
        currentUser: CliqUser?,
        alias: String?,
        showGroupsIfDMDisabled: Boolean
    ): String {
        return try {
            // The alias qualifies CHATID so the fragment stays unambiguous when the query joins
            // another table that has a CHATID column; otherwise both branches build the same
            // conditions. Channels need the channel flag, bot chats ending in -B1 need the Taz
            // flag, and other bot chats need the bot flag. The DM and group terms are appended
            // last.
            if (alias != null) {
                "((CTYPE!=${BaseChatAPI.handlerType.CHANNEL.numericType}) or ${isChannelEnabledForQuery(currentUser)}" +
                        ") " + " and (CTYPE!=" + BaseChatAPI.handlerType.BOT.numericType + " or " + getBotPermissionQuery(
                    currentUser
                ) + " or " + alias + ".CHATID like '%-B1')" +
                        " and (CTYPE!=" + BaseChatAPI.handlerType.BOT.numericType + " or " + alias + ".CHATID not like '%-B1' or " + getTazPermissionInNum(
                    currentUser
                ) + ") and " + getCommonChatPermissionQuery(
                    currentUser,
                    showGroupsIfDMDisabled
                )
            } else {
                "((CTYPE!=${BaseChatAPI.handlerType.CHANNEL.numericType}) or ${isChannelEnabledForQuery(currentUser)}" +
                        ") " + " and (CTYPE!=" + BaseChatAPI.handlerType.BOT.numericType + " or " + getBotPermissionQuery(
                    currentUser
                )
                    .plus(" or CHATID like '%-B1')") +
                        " and (CTYPE!=" + BaseChatAPI.handlerType.BOT.numericType + " or CHATID not like '%-B1' or " + getTazPermissionInNum(
                    currentUser
                ) + ") and " +
                        getCommonChatPermissionQuery(currentUser, showGroupsIfDMDisabled)
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            " 1 "
        }
    }
}
