/*
 * Static helpers over the message_reactions table: they delete a message's reactions and broadcast
 * the change, and they count reactions, build a JSON subquery, and group reactions per message for
 * the chat window. String ids go through escapeSql before they are placed inside SQL literals.
 */
package com.zoho.cliq.chatclient.utils;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.local.queries.MessageReactionQueries;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class ReactionsUtils {

    public static void deleteReactions(CliqUser cliqUser,String msguid,String chid)
    {
        MessageReactionQueries.INSTANCE.deleteMsgReactionByMsgUid(cliqUser,msguid);
        // The local "chatmessage" broadcast carries reaction_operation "delete_all" and the
        // msguid, so listeners can clear that message's reactions without querying again.
        Intent intent = new Intent("chatmessage");
        Bundle input = MiscHelpers.createBundleWithPairs("message", "reaction_update","chid",chid);
        input.putString("reaction_operation","delete_all");
        input.putString("reaction_msguid", msguid);
        intent.putExtras(input);
        LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
    }

    public static Cursor getTabs(CliqUser cliqUser, String msguid) {
        // The caller must close the returned cursor. Rows are one per emoji, most used first;
        // because RCOUNT is not aggregated, SQLite takes it from one row of each group.
        Cursor rawCursorQuery = CursorUtility.INSTANCE.executeRawQuery(cliqUser, "select ZOMOJI_CODE, count(1) as count,RCOUNT from message_reactions where MSGUID='" + escapeSql(msguid) + "' group by ZOMOJI_CODE order by count desc");
        return rawCursorQuery;
    }

    public static int getTotalReactions(CliqUser cliqUser, String msguid) {
        // Counts users, not reactions: one user who reacts with two emojis counts once.
        Cursor rawCursorQuery = CursorUtility.INSTANCE.executeRawQuery(cliqUser, "select count(DISTINCT ZUID) as count from message_reactions where MSGUID='" + escapeSql(msguid) + "'");
        int count = 0;
        try {
            // A message with no reactions still returns one row with count 0; count stays 0 only
            // if no row comes back.
            if (rawCursorQuery.moveToNext()) {
                count = rawCursorQuery.getInt(rawCursorQuery.getColumnIndexOrThrow("count"));
            }
        } finally {
            rawCursorQuery.close();
        }
        return count;
    }

    public static String getZomojisQuery()
    {
        // A correlated subquery: it must be placed in a SELECT whose FROM names message_reactions,
        // since it matches that row's ZUID and MSGUID. It yields a JSON array of that user's
        // reactions on that message, newest first. Backslashes and double quotes in DNAME are
        // escaped, and null fields become the text NULL.
        String query = "(SELECT '[' || group_concat(innerConcatenated) || ']' from (SELECT '{\"ZOMOJI_CODE\":\"' || IFNULL(ZOMOJI_CODE,'NULL') || '\",\"ZUID\":\"' || IFNULL(ZUID,'NULL') || '\",\"DNAME\":\"' || REPLACE(REPLACE(IFNULL(DNAME,'NULL'),'\\','\\\\'),'\"','\\\"') || '\",\"REACTED_TIME\":\"' || IFNULL(REACTED_TIME,'NULL') || '\",\"CHATID\":\"' || IFNULL(CHATID,'NULL') || '\"}' AS innerConcatenated FROM message_reactions as inner_table where ZUID=message_reactions.ZUID and MSGUID=message_reactions.MSGUID ORDER BY REACTED_TIME DESC)) as REACTIONS_LIST";
        return query;
    }

    /**
     * msguids is inserted as written, so it must already be a parenthesized SQL list such as
     * ('a','b'). The result maps msguid to emoji code to fields. Messages stay in the order their
     * first row arrives, which is newest reaction first, while emoji order inside a message is not
     * kept.
     */
    public static HashMap getZomojisQueryListForChatWindow(CliqUser cliqUser, String chatId,String msguids)
    {
        Cursor cursor = null;
        LinkedHashMap<String, HashMap<String, HashMap<String, String>>> zomojiList = null;

        try {
            zomojiList = new LinkedHashMap<>();
            String query = "SELECT MSGUID,ZOMOJI_CODE,ZUID,RCOUNT FROM message_reactions as inner_table where CHATID='"+escapeSql(chatId)+"' and MSGUID in "+msguids+" ORDER BY REACTED_TIME DESC";
            cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser,query);
            while (cursor.moveToNext()) {
                String msguid = cursor.getString(0);
                String zomojiCode = cursor.getString(1);
                String zuid = cursor.getString(2);
                int rcount = cursor.getInt(3);
                HashMap<String, HashMap<String, String>> msgZomojiList;
                if (zomojiList.containsKey(msguid)) {
                    msgZomojiList = zomojiList.get(msguid);
                } else {
                    msgZomojiList = new HashMap<>();
                    zomojiList.put(msguid,msgZomojiList);
                }
                HashMap<String, String> zomoji;
                // A repeated emoji only raises REACTION_TCOUNT and may set AmIReacted. For
                // example, three rows of one emoji, one of them from the current user, give TCOUNT
                // "3" and AmIReacted "1". REACTION_COUNT comes from the first row only, and only
                // when its RCOUNT is positive.
                if (msgZomojiList.containsKey(zomojiCode)) {
                     zomoji = msgZomojiList.get(zomojiCode);
                    if (zuid.equalsIgnoreCase(cliqUser.getZuid())) {
                        zomoji.put("AmIReacted", "1");
                    }
                    int zomojicount = ZCUtil.getInteger(zomoji.get("REACTION_TCOUNT"));
                    zomojicount++;
                    zomoji.put("REACTION_TCOUNT", "" + zomojicount);
                } else {
                    zomoji = new HashMap<>();
                    zomoji.put("ZOMOJI_CODE", zomojiCode);
                    if(rcount>0)
                    {
                        zomoji.put("REACTION_COUNT",rcount+"");
                    }
                    zomoji.put("REACTION_TCOUNT", "1");
                    if (zuid.equalsIgnoreCase(cliqUser.getZuid())) {
                        zomoji.put("AmIReacted", "1");
                    }
                    else
                    {
                        zomoji.put("AmIReacted", "0");
                    }
                    msgZomojiList.put(zomojiCode, zomoji);
                }
            }
        } catch (Exception ex) {
            // Any failure returns null instead of a partial map; an empty result gives an empty
            // map.
            Log.getStackTraceString(ex);
            zomojiList = null;
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                } else {
                    zomojiList = null;
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
        return zomojiList;
    }

    // Doubles single quotes so the value can sit inside a SQL string literal
    private static String escapeSql(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }
}
