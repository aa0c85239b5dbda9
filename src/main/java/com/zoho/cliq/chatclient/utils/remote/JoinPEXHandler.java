/*
 * Merges the server's reply to a join request into the locally stored chat history row for one
 * chat id. Only onComplete does any work. It reads the stored active participants and deleted
 * flag, then parses the reply's "d" payload. It keeps only the stored participants the reply still
 * lists, picks a title, and maps the reply's permission to a deleted flag and a channel status. It
 * then writes the row back and broadcasts "chatmessage" and "popup" intents when the flag changed.
 * The chid field starts as the constructor value and may be replaced by the reply's chid before
 * any write.
 */
package com.zoho.cliq.chatclient.utils.remote;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.ChannelQueries;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryQueries;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

public class JoinPEXHandler implements PEXEventHandler {


    private CliqUser cliqUser;
    /**
     * Chat id used by every query; onComplete overwrites it with the reply's chid when present, so
     * any later call on the same instance uses the new id.
     */
    private String chid;

    public JoinPEXHandler(CliqUser cliqUser, String chid){
        this.cliqUser = cliqUser;
        this.chid = chid;
    }



    /**
     * The other callbacks are empty; all handling happens in onComplete, whatever its boolean
     * argument.
     */
    @Override
    public void onBeforeSend(PEXEvent pexEvent) {

    }

    @Override
    public void onSuccess(PEXResponse pexResponse) {

    }

    @Override
    public void onFailure(PEXError pexError) {

    }

    @Override
    public void onTimeOut(PEXEvent pexEvent) {

    }

    @Override
    public void onProgress(PEXResponse pexResponse) {

    }

    @Override
    public void onComplete(PEXResponse pexResponse, boolean b) {

        Cursor cursor = null;
        try{
            // Only the first row is used; if the query yields no row, nothing is parsed or
            // written.
            cursor = ChatHistoryQueries.INSTANCE.getActiveParticipantsAndDeleted(cliqUser, chid);
            if (cursor.moveToNext())
            {
                String existingActiveparticipants = cursor.getString(cursor.getColumnIndex("ACTIVEPARTICIPANTS"));
                int deleted = cursor.getInt(cursor.getColumnIndex("DELETED"));

                // The payload under "d" may arrive as a parsed table or as an encoded string; any
                // other type, or a missing key, leaves an empty table, so every lookup below
                // returns null.
                Hashtable result = (Hashtable) pexResponse.get();
                Object d = result.get("d");
                Hashtable response = new Hashtable();
                if( d instanceof Hashtable){
                    response = (Hashtable) d;
                }
                else if( d instanceof String){
                    response = (Hashtable) HttpDataWraper.getObject((String) d);
                }
                if( response.containsKey("chid")){
                    chid = (String) response.get("chid");
                }
                String countStr = (String) response.get("pcount");
                String title = (String)response.get("title");

                // The recipient list arrives as a comma-separated string, possibly with one
                // trailing comma; stripping that comma and wrapping the rest in brackets lets it
                // be parsed as a list, e.g. "a,b," becomes "[a,b]".
                String actvPrtstringArray = (String)response.get("recipants");
                if(actvPrtstringArray != null && actvPrtstringArray.trim().length()>0){
                    if(actvPrtstringArray.endsWith(",")){
                        actvPrtstringArray = actvPrtstringArray.substring(0,actvPrtstringArray.length()-1);
                    }
                    actvPrtstringArray = "["+actvPrtstringArray+"]";
                }

                // delete stays -1 when the reply has no permission key, which leaves the stored
                // flag and channel status untouched; a denied permission gives 1 and a granted one
                // gives 0.
                int delete = -1;
                if (response.containsKey("permission")) {
                    boolean permission = ZCUtil.getBoolean(response.get("permission"));
                    if (!permission) {
                        delete = 1;
                    } else {
                        delete = 0;
                    }
                }
                // Builds the new active-participant table as an intersection. A stored participant
                // survives only if the reply lists it, compared case-insensitively, and it is
                // keyed by the reply's spelling while keeping the stored value. With no recipients
                // in the reply or none stored, the table stays empty, so the stored list is
                // cleared.
                Hashtable actPrtcHtble = new Hashtable();
                if(existingActiveparticipants != null && existingActiveparticipants.trim().length()>0){
                    Hashtable actPrtcHtbl = (Hashtable) HttpDataWraper.getObject(existingActiveparticipants);
                    Enumeration enmu = actPrtcHtbl.keys();
                    while(enmu.hasMoreElements()){
                        String prtp = (String)enmu.nextElement();
                        if(actvPrtstringArray != null && actvPrtstringArray.trim().length()>0) {
                            ArrayList actvPrtList = (ArrayList) HttpDataWraper.getObject(actvPrtstringArray);
                            Iterator itr = actvPrtList.iterator();
                            while (itr.hasNext()) {
                                String actvPrtcpnt = String.valueOf(itr.next());
                                if(prtp.equalsIgnoreCase(actvPrtcpnt)){
                                    actPrtcHtble.put(actvPrtcpnt,actPrtcHtbl.get(prtp));
                                }
                            }
                        }
                    }
                }
                String activeparticipants = HttpDataWraper.getString(actPrtcHtble);
                ContentValues lastConversationValueContentValues = new ContentValues();

                // A bot title takes precedence over the reply's title; when there is no bot title
                // and the reply's title is blank or missing, TITLE is left unchanged.
                String bot_title = BotServiceUtil.getBotTitle(cliqUser, chid);
                if (bot_title != null) {
                    lastConversationValueContentValues.put("TITLE", bot_title);
                } else if (title != null && title.trim().length() > 0) {
                    ChatServiceUtil.insertContactPushLog(cliqUser, "join title:" + title, true);
                    lastConversationValueContentValues.put("TITLE", title);
                }

                // Channel status is touched only for chat ids that are channels: lost permission
                // marks the channel available, granted permission marks it joined.
                if (delete != -1) {
                    if (ChatServiceUtil.isChatChannel(cliqUser, chid)) {
                        if (delete == 1) {
                            ContentValues availableStatusValue = new ContentValues();
                            availableStatusValue.put("STATUS", ZohoChatContract.CHANNELSTATUS.AVAILABLE.ordinal());
                            ChannelQueries.INSTANCE.updateChannelByChId(cliqUser, availableStatusValue, chid);
                        } else if (delete == 0) {
                            ContentValues updatableStatus = new ContentValues();
                            updatableStatus.put("STATUS", ZohoChatContract.CHANNELSTATUS.JOINED.ordinal());
                            ChannelQueries.INSTANCE.updateChannelByChId(cliqUser, updatableStatus, chid);

                        }
                    }

                    lastConversationValueContentValues.put("DELETED", delete);
                }
                // These two columns are written on every pass, even when the reply lacks pcount
                // and countStr is null.
                lastConversationValueContentValues.put("PARTICIPANTSCOUNT", countStr);
                lastConversationValueContentValues.put("ACTIVEPARTICIPANTS", activeparticipants);

                ChatHistoryQueries.INSTANCE.updateHistoryByChId(cliqUser, lastConversationValueContentValues, chid);


                // Listeners are notified only when a value was computed here and the stored flag
                // differs from it.
                if( delete != -1 && deleted != delete){
                    // The "chatmessage" broadcast carries the current chid, which may be the one
                    // taken from the reply; a "popup" broadcast with index "0" follows it.
                    Intent intent1 = new Intent("chatmessage");
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("message", "deleted");
                    bundle2.putString("chid", chid);
                    intent1.putExtras(bundle2);
                    LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent1);
                    Intent popup_intent = new Intent("popup");
                    Bundle popup_bundle = new Bundle();
                    popup_bundle.putString("message","popup");
                    popup_bundle.putString("index", "0");
                    popup_intent.putExtras(popup_bundle);
                    LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(popup_intent);
                }
            }
        }catch ( Exception e){
            // Any failure, including a cast of an unexpected reply type, is logged and skips the
            // remaining steps; updates already written stay in place.
            Log.e("JoinPEXHandler", Log.getStackTraceString(e));
        }finally {
            // The cursor is closed on every path, including the no-row and failure paths.
            if( cursor != null){
                try{
                    cursor.close();
                }
                catch( Exception e){
                    Log.getStackTraceString(e);
                }
            }
        }
    }
}
