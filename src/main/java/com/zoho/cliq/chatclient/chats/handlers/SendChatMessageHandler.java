/*
 * Reacts to the completion of a send request and updates local chat storage, notifications and UI
 * listeners. onComplete is the only callback with behaviour, and it works in one of two modes
 * chosen by the constructor fields. With a message id, success marks the stored message as sent,
 * clears the channel's unread state and notifications, restores a SYNC flag of -10 to 1, and may
 * ask for connection verification. Failure marks the message as failed. A "chatmessage" update
 * broadcast follows either way. With a command id and name instead, the server's dreResponse
 * status picks between inserting a reply message, a reminder card, a consent request, a
 * verification broadcast or a failure message. A closing "commandexecution" broadcast follows.
 */
package com.zoho.cliq.chatclient.chats.handlers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers;
import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryQueries;
import com.zoho.cliq.chatclient.utils.NotificationUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.cliq.chatclient.utils.core.CommandUtil;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.ArrayList;
import java.util.Hashtable;

public class SendChatMessageHandler implements PEXEventHandler {

    /**
     * Set once per request. A non-null msgid selects message mode; otherwise commandid and
     * commandname drive command mode.
     */
    String msgid,chid,commandname;
    long commandid;
    CliqUser cliqUser;

    public SendChatMessageHandler(CliqUser cliqUser, String msgid, String chid, long commandid, String commandname) {
        this.cliqUser = cliqUser;
        this.msgid = msgid;
        this.chid = chid;
        this.commandid = commandid;
        this.commandname = commandname;
    }

    /**
     * Left empty, like the other callbacks after onComplete; all handling happens in onComplete.
     */
    @Override
    public void onBeforeSend(PEXEvent event) {

    }

    @Override
    public void onComplete(PEXResponse response, boolean isSuccess) {
        // Message mode takes priority: when msgid is set, the command fields are ignored even if
        // they are non-zero.
        if (msgid != null) {
            // The locally stored row is keyed by the part of msgid before the first underscore.
            // For example, "1700_abc" gives "1700", and an id with no underscore yields the whole
            // string.
            String tempid = msgid.split("_")[0];
            if (isSuccess) {
                ContentValues values = new ContentValues();
                values.put("UNREAD", 0);
                values.put("UNREADTIME", "");
                // Sending a message clears the channel's unread count and unread time in the chat
                // history.
                ChatHistoryQueries.INSTANCE.updateHistoryByChId(cliqUser, values, chid);

                ContentValues msgValues = new ContentValues();
                msgValues.put("STATUS", ZohoChatContract.MSGSTATUS.SENT.value());
                msgValues.put("MSGID", msgid);
                // Looks up the pending row by its temporary prefix id, marks it SENT and stores
                // the full msgid in it.
                ChatHistoryMessageQueries.INSTANCE.updateMessageById(cliqUser, msgValues, tempid);

                // Removes any notification for this message, using notification id 1000 together
                // with the msgid, and clears the matching summary.
                NotificationUtil.cancelNotification(cliqUser, 1000, msgid);
                NotificationUtil.clearSummary(cliqUser, msgid);

                // Starts as null so the finally block can close the cursor only if the query
                // actually returned one.
                Cursor chatHistoryCursor = null;
                try {
                    ChatHistoryQueries historyQueries = ChatHistoryQueries.INSTANCE;
                    chatHistoryCursor = historyQueries.getChatHistoryByChId(cliqUser, chid);
                    // Only the first history row is examined. With no rows, the SYNC flag is left
                    // as it is.
                    if (chatHistoryCursor.moveToNext()) {
                        int shouldSync = chatHistoryCursor.getInt(chatHistoryCursor.getColumnIndex("SYNC"));
                        // a history marked -10 is switched back to synced once a message goes through
                        if (shouldSync == -10) {
                            values = new ContentValues();
                            values.put("SYNC", 1);
                            historyQueries.updateHistoryByChId(cliqUser, values, chid);
                        }
                    }
                } catch (Exception e) {
                    // The stack trace string is built but neither logged nor kept, so a failed
                    // lookup does not stop the response check below.
                    Log.getStackTraceString(e);
                } finally {
                    if (chatHistoryCursor != null) {
                        chatHistoryCursor.close();
                    }
                }

                try {
                    // Expects a Hashtable whose "d" list holds a Hashtable, whose "objString"
                    // holds a "dreResponse" table. Any other shape throws here, and the catch
                    // skips the check.
                    Hashtable dreResp = (Hashtable) (((Hashtable) ((ArrayList) ((Hashtable) response.get()).get("d")).get(0)).get("objString"));
                    Hashtable responseaa = (Hashtable) (dreResp.get("dreResponse"));
                    String message_status = ZCUtil.getString(responseaa.get("status"));
                    // Only a failure status that also carries a resumeUrl triggers the "verify"
                    // broadcast. That broadcast carries the resume URL, the channel title and the
                    // serialized connection details.
                    if ("failure".equalsIgnoreCase(message_status) && responseaa.containsKey("resumeUrl")) {
                        Intent intent = new Intent("dreconnections");
                        Bundle bundle = new Bundle();
                        bundle.putString("operation", "verify");
                        bundle.putString("chid", chid);
                        bundle.putString("resumeurl", ZCUtil.getString(responseaa.get("resumeUrl")));
                        bundle.putString("name", ChatServiceUtil.getTitle(cliqUser, chid));
                        bundle.putString("connectiondetails", HttpDataWraper.getString(responseaa.get("connectionDetails")));
                        intent.putExtras(bundle);
                        LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
                    }
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            } else {
                // The message is marked failed either way. The extra arguments are passed only
                // when no network is available.
                if (ChatServiceUtil.isNetworkAvailable()) {
                    ChatServiceUtil.makeMsgAsFailure(cliqUser, chid, msgid);
                } else {
                    ChatServiceUtil.makeMsgAsFailure(cliqUser, chid, msgid,true,null);
                }
            }
            // Sent after both success and failure so that listeners refresh this message in the
            // given channel.
            Intent intent = new Intent("chatmessage");
            Bundle bundle = MiscHelpers.createBundle("message", "update");
            bundle.putString("chid", chid);
            bundle.putString("msgid", msgid);
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
        } else if (commandid != 0 && commandname != null) {
            try {
                // Uses the same response shape as message mode. Any cast or missing-key failure in
                // this block jumps to the catch, which posts a generic command failure.
                Hashtable pexHashtable = (Hashtable) response.get();
                ArrayList nsArray = (ArrayList) pexHashtable.get("d");
                Hashtable dreResp = (Hashtable) nsArray.get(0);
                dreResp = (Hashtable) dreResp.get("objString");
                Hashtable responseaa = (Hashtable) (dreResp.get("dreResponse"));
                String status = ZCUtil.getString(responseaa.get("status"));

                // Status comparisons ignore case. A status that matches none of success, Consent
                // or failure produces only the closing commandexecution broadcast.
                if ("success".equalsIgnoreCase(status)) {
                    Hashtable output = (Hashtable) responseaa.get("output");
                    Hashtable reminders = (Hashtable) responseaa.get("reminders");
                    // A non-empty output takes precedence over reminders. Output containing
                    // "inputs" is forwarded over "dreconnections" with the message_source; any
                    // other output becomes a stored reply message.
                    if (output!=null && !output.isEmpty()) {
                        if(output.containsKey("inputs")){
                            Intent intent=new Intent("dreconnections");
                            Bundle bundle=new Bundle();
                            bundle.putString("chid",chid);
                            bundle.putSerializable("output",output);
                            bundle.putSerializable("message_source",(Hashtable)responseaa.get("message_source"));
                            intent.putExtras(bundle);
                            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
                        }else {
                            String iambtime = ZCUtil.getString(output.get("time"));
                            String iambtext = HttpDataWraper.getString(output.get("msg"));
                            // The stored sender id is the command id as text, and the name is the
                            // command prefixed with a slash. For example, id 42 and name "poll"
                            // give "42" and "/poll".
                            String iambid = commandid + "";
                            String iambname = "/" + commandname;
                            Object meta = output.get("meta");
                            ContentResolver resolver = CliqSdk.getAppContext().getContentResolver();
                            if (iambtime.isEmpty()) {
                                iambtime = "";
                            }
                            // Serialized only when the output has a meta entry; otherwise null is
                            // stored as the message meta.
                            String iambmeta = meta != null ? HttpDataWraper.getString(meta) : null;


                            // The reply is inserted as an already DELIVERED plain message
                            // attributed to the command.
                            ChatHistoryMessageQueries.INSTANCE.insertHistoryChatMessage(cliqUser, null, resolver, 0, iambid, chid, iambname, null, null, 0, iambtext, ZohoChatContract.MSGTYPE.MESSAGE, 0, iambtime, ZohoChatContract.MSGSTATUS.DELIVERED, iambmeta, 0,1);
                            Intent intent = new Intent("chatmessage");

                            Bundle bundle = new Bundle();
                            bundle.putString("message", "newmessage");
                            bundle.putString("chid", chid);
                            // Asks the chat to scroll to the bottom only when the output carried a
                            // msg field.
                            bundle.putBoolean("scrolltobottom", output.containsKey("msg"));
                            intent.putExtras(bundle);
                            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
                        }
                    } else if (reminders != null) {
                        // An empty reminders table produces no message at all.
                        if (!reminders.isEmpty()) {
                            // Command id -9 is labelled a reminder creation, and any other id a
                            // reminder list. The action is written into the reminders table, which
                            // is part of responseaa, before responseaa is serialized below.
                            if (commandid == -9) {
                                reminders.put("action", "reminder_create_success");
                            } else {
                                reminders.put("action", "reminder_list");
                            }
                            ArrayList remindersArray = (ArrayList) reminders.get("list");
                            String iambtext = "";
                            int source = 0;
                            String iambid = commandid + "";
                            String iambname = "/" + commandname;
                            ContentResolver resolver = CliqSdk.getAppContext().getContentResolver();

                            // The whole dreResponse, including the action just added, becomes the
                            // message meta, and the message text is left empty.
                            String iambmeta = HttpDataWraper.getString(responseaa);
                            ChatHistoryMessageQueries.INSTANCE.insertHistoryChatMessage(cliqUser, null, resolver, source, iambid, chid, iambname, null, null, 0, iambtext, ZohoChatContract.MSGTYPE.MESSAGE, 0, "", ZohoChatContract.MSGSTATUS.DELIVERED, iambmeta, 0,1);



                            Intent intent = new Intent("chatmessage");

                            Bundle bundle = new Bundle();
                            bundle.putString("message", "newmessage");
                            bundle.putString("chid", chid);
                            bundle.putBoolean("scrolltobottom", true);
                            intent.putExtras(bundle);
                            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
                        }
                    }

                } else if ("Consent".equalsIgnoreCase(status)) {
                    // Consent handling is delegated with the slash-prefixed command name as the
                    // source label.
                    ChatServiceUtil.handleConsentRequest(responseaa, chid, "/" + commandname, false);
                } else if ("failure".equalsIgnoreCase(status)) {
                    // Within failure, a resumeUrl is checked first, then the -9 reminder case,
                    // then errorMsg, then the generic failure message.
                    if (responseaa.containsKey("resumeUrl")) {
                        Intent intent = new Intent("dreconnections");
                        Bundle bundle = new Bundle();
                        bundle.putString("operation", "verify");
                        bundle.putString("chid", chid);
                        bundle.putString("resumeurl", ZCUtil.getString(responseaa.get("resumeUrl")));
                        bundle.putString("name", "/" + commandname);
                        bundle.putString("connectiondetails", HttpDataWraper.getString(responseaa.get("connectionDetails")));
                        intent.putExtras(bundle);
                        LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
                    } else if (commandid == -9) {
                        String iambtext = "";
                        int source = 0;
                        String iambid = commandid + "";
                        String iambname = "/" + commandname;
                        // Builds a meta of the form {reminders: {action: reminder_create_failure}}
                        // so the stored message carries the reminder-creation failure action.
                        Hashtable failure = new Hashtable();
                        Hashtable reminders = new Hashtable();
                        reminders.put("action", "reminder_create_failure");
                        failure.put("reminders", reminders);
                        ContentResolver resolver = CliqSdk.getAppContext().getContentResolver();
                        String iambmeta = HttpDataWraper.getString(failure);
                        ChatHistoryMessageQueries.INSTANCE.insertHistoryChatMessage(cliqUser, null, resolver, source, iambid, chid, iambname, null, null, 0, iambtext, ZohoChatContract.MSGTYPE.MESSAGE, 0, "", ZohoChatContract.MSGSTATUS.DELIVERED, iambmeta, 0,1);
                        Intent intent = new Intent("chatmessage");

                        Bundle bundle = new Bundle();
                        bundle.putString("message", "newmessage");
                        bundle.putString("chid", chid);
                        bundle.putBoolean("scrolltobottom", true);
                        intent.putExtras(bundle);
                        LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);

                    } else if (responseaa.containsKey("errorMsg")) {
                        // The server's errorMsg becomes the text of the stored message, with no
                        // meta.
                        String iambtext = ZCUtil.getString(responseaa.get("errorMsg"));
                        int source = 0;
                        String iambid = commandid + "";
                        String iambname = "/" + commandname;
                        ContentResolver resolver = CliqSdk.getAppContext().getContentResolver();
                        ChatHistoryMessageQueries.INSTANCE.insertHistoryChatMessage(cliqUser, null, resolver, source, iambid, chid, iambname, null, null, 0, iambtext, ZohoChatContract.MSGTYPE.MESSAGE, 0, "", ZohoChatContract.MSGSTATUS.DELIVERED, null, 0,1);
                        Intent intent = new Intent("chatmessage");

                        Bundle bundle = new Bundle();
                        bundle.putString("message", "newmessage");
                        bundle.putString("chid", chid);
                        bundle.putBoolean("scrolltobottom", true);
                        intent.putExtras(bundle);
                        LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
                    } else {

                        String commandId = commandid + "";
                        String commandName = "/" + commandname;
                        // Fallback when the failure response carries no resumeUrl or errorMsg and
                        // the id is not -9.
                        CommandUtil.sendCommandFailureMessage(cliqUser, commandId, chid, commandName);
                    }
                }
                // Sent after every parsed status, including branches that already broadcast a
                // newmessage. It is skipped only if something above threw.
                Intent intent = new Intent("chatmessage");

                Bundle bundle = new Bundle();
                bundle.putString("message", "commandexecution");
                bundle.putString("chid", chid);
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
            } catch (Exception e) {
                Log.getStackTraceString(e);
                // A malformed response leads to the same generic failure message as an
                // unrecognised failure response.
                String commandId = commandid + "";
                String commandName = "/" + commandname;
                CommandUtil.sendCommandFailureMessage(cliqUser, commandId, chid, commandName);
            }
        }
    }

    @Override
    public void onSuccess(PEXResponse pexResponse) {

    }

    @Override
    public void onFailure(PEXError pexError) {

    }

    @Override
    public void onProgress(PEXResponse pexResponse) {

    }

    @Override
    public void onTimeOut(PEXEvent pexEvent) {

    }
}
