/*
 * Answers slash-command lookups from the local command table and posts a local error message when
 * a command fails. Each query helper opens a cursor through CommandQueries, reads at most the
 * first row, and closes the cursor in finally, where a null cursor or a failing close is ignored.
 * Any error yields null or false.
 */
package com.zoho.cliq.chatclient.utils.core;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers;
import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.R;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries;
import com.zoho.cliq.chatclient.local.queries.CommandQueries;

public class CommandUtil {

    public static String getCommandIDtoSuggest(CliqUser cliqUser, String text) {
        Cursor cursor = null;
        try {
            // Only the text up to the first space is checked, so "/poll yes" queries "poll". Empty
            // text or text not starting with "/" gives null.
            String firstWord = text.split(" ")[0];
            if (firstWord == null || !firstWord.startsWith("/")) {
                return null;
            }
            cursor = CommandQueries.INSTANCE.getCommandIDtoSuggest(cliqUser, firstWord.substring(1, firstWord.length()));
            if (cursor.moveToNext()) {
                // The ID column of the first matching row is the suggestion, and no row gives
                // null.
                return cursor.getString(cursor.getColumnIndex("ID"));
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            try {
                cursor.close();
            } catch (Exception ignored) {
            }
        }

        return null;
    }

    public static String getCommandName(CliqUser cliqUser, String id) {
        Cursor cursor = null;
        try {
            cursor = CommandQueries.INSTANCE.getCommandById(cliqUser, id);
            if (cursor.moveToNext()) {
                return cursor.getString(cursor.getColumnIndex("NAME"));
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            try {
                cursor.close();
            } catch (Exception ignored) {
            }
        }

        return null;
    }

    /**
     * True only if the table has at least one row; an empty table or a failed query gives false.
     */
    public static boolean isCommandExist(CliqUser cliqUser) {
        Cursor cursor = null;
        try {
            cursor = CommandQueries.INSTANCE.getAllCommands(cliqUser);
            if (!cursor.moveToNext()) {
                return false;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
            return false;
        } finally {
            try {
                cursor.close();
            } catch (Exception ignored) {
            }
        }
        return true;
    }

    public static void sendCommandFailureMessage(CliqUser cliqUser, String sender, String chid, String dname) {
        String string = CliqSdk.getAppContext().getResources().getString(R.string.chat_command_error);
        // Stores the localized chat_command_error text as a delivered MESSAGE from sender in chat
        // chid.
        ChatHistoryMessageQueries.INSTANCE.insertHistoryChatMessage(cliqUser, null, CliqSdk.getAppContext().getContentResolver(), 0, sender, chid, dname, null, null, 0, string, ZohoChatContract.MSGTYPE.MESSAGE, Integer.valueOf(0), "", ZohoChatContract.MSGSTATUS.DELIVERED, null, 0, 1);
        // Local receivers of the chatmessage action then get chid, the newmessage marker and
        // scrolltobottom set to true.
        Intent intent = new Intent("chatmessage");
        Bundle createBundleWithPairs = MiscHelpers.createBundleWithPairs("message", "newmessage", "chid", chid);
        createBundleWithPairs.putBoolean("scrolltobottom", true);
        intent.putExtras(createBundleWithPairs);
        LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
    }
}
