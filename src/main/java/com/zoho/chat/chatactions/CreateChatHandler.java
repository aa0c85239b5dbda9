/*
 * Handles the server reply to a create-chat request. onComplete reads the chat id, title,
 * recipients and flags from the first entry of the payload. It drops a pending-invite history row,
 * resolves recipient names from local contacts and inserts a history row if the chat is not stored
 * yet. The caller attaches the launching activity with setCallActivity before the reply arrives,
 * and onComplete then opens ChatActivity and finishes that activity. A reply that is missing or
 * not from the server instead reports failure to a ForwardActivity caller; the other PEX callbacks
 * do nothing.
 */
package com.zoho.chat.chatactions;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.zoho.chat.MyApplication;
import com.zoho.chat.chatview.ui.ChatActivity;
import com.zoho.chat.chatview.ui.ForwardActivity;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.constants.ChatConstants;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryQueries;
import com.zoho.cliq.chatclient.local.queries.ZohoContactQueries;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class CreateChatHandler implements PEXEventHandler {

    private boolean isclear = false;

    /**
     * Never changed after construction, so the calling activity is always finished after
     * ChatActivity starts.
     */
    private boolean isfinish = true;
    /**
     * When null, onComplete still stores history and sets the current chat id but opens no screen.
     */
    private Activity act;

    /**
     * Fallback title, used only when the server title is null or blank.
     */
    String name;
    private CliqUser cliqUser;

    public CreateChatHandler(CliqUser cliqUser,String name){
        this.cliqUser=cliqUser;
        this.name = name;
    }

    /**
     * With no name, the ChatActivity title can come only from the server reply.
     */
    public CreateChatHandler(CliqUser cliqUser){
        this.cliqUser=cliqUser;
        this.name = null;
    }

    /**
     * The one-argument form also resets isclear to false, so a flag from an earlier two-argument
     * call does not carry over.
     */
    public void setCallActivity(Activity act) {
        this.act = act;
        this.isclear = false;
    }

    public void setCallActivity(Activity act, boolean flag) {
        this.act = act;
        this.isclear = flag;
    }

    @Override
    public void onBeforeSend(PEXEvent pexEvent) {

    }

    @Override
    public void onComplete(PEXResponse response, boolean isReceivedFromServer) {
        Cursor c = null;
        Cursor chc = null;
        try {
            // All three conditions must hold for the success path; otherwise control falls through
            // to the forward-failure notice below.
            if (response != null && response.get() != null && isReceivedFromServer) {
                Hashtable<String, Object> data;
                data = (Hashtable<String, Object>) response.get();

                // The payload must be a Hashtable whose "d" key holds a list of entries. A missing
                // key or an empty list throws, which the outer catch logs, so neither navigation
                // nor the failure notice happens.
                ArrayList<Hashtable<String, Object>> res = (ArrayList<Hashtable<String, Object>>) data.get("d");

                Hashtable<String, Object> ht = res.get(0);
                Hashtable<String, Object> objString = (Hashtable<String, Object>) ht.get("objString");
                String chid = (String) objString.get("chid");

                String recipants = (String) objString.get("recipants");
                String addinfo = (String) objString.get("addinfo");
                String pendinv = null;
                if(addinfo!=null){
                    try {
                        // The fourth colon-separated field (index 3) becomes pendinv, so "a:b:c:d"
                        // gives "d". With fewer fields, split throws before the assignment,
                        // pendinv stays null and the delete is skipped. pendinv is also stored on
                        // the new history row.
                        if(addinfo.contains("PEND_INV:")){
                            // delete the local history row of the pending invite
                            pendinv = addinfo.split(":")[3];
                            CursorUtility.INSTANCE.delete(cliqUser,
                                    MyApplication.getAppContext().getContentResolver(),
                                    ZohoChatContract.History.CONTENT_URI,
                                    "TYPE=5 and ADDINFO=?",
                                    new String[]{pendinv}
                            );
                        }
                    }catch (Exception e){
                        Log.getStackTraceString(e);
                    }
                }

                String title = (String) objString.get("title");
                String history = (String) objString.get("history");
                int ischathidden;
                // A history value of "0" (any case) marks the chat hidden. Null or any other value
                // leaves it visible, and the hidden flag later adds the "isprivate" extra.
                if (history != null && history.equalsIgnoreCase("0")) {
                    ischathidden = 1;
                } else {
                    ischathidden = 0;
                }
                ArrayList<Integer> arrrecipants = new ArrayList<Integer>();
                // The comma list is wrapped in brackets before parsing, so "12,34" is read as the
                // list [12,34]. A null or blank value leaves the list empty.
                if (recipants != null && recipants.trim().length() > 0) {
                    arrrecipants = (ArrayList<Integer>) HttpDataWraper.getObject("[" + recipants + "]");
                }

                String cwmsid = CommonUtil.getMySharedPreference(cliqUser.getZuid()).getString("wmsid", null);
                // Removes the current user's own id, read from stored preferences. The loop runs
                // backwards so that remove(i), which removes by index, does not shift entries not
                // yet visited. A null stored id matches nothing.
                for (int i = arrrecipants.size() - 1; i >= 0; i--) {
                    if ((arrrecipants.get(i) + "").equalsIgnoreCase(cwmsid)) {
                        arrrecipants.remove(i);
                    }
                }

                Iterator it = arrrecipants.iterator();
                Hashtable<String, Object> hash = new Hashtable<String, Object>();
                // Builds an id-to-name map from each recipient's DNAME contact column, or uses the
                // id itself when no contact row exists. Errors are caught per recipient, so one
                // failed lookup does not stop the rest.
                while (it.hasNext()) {
                    Integer str = (Integer) it.next();
                    try {
                        c = ZohoContactQueries.INSTANCE.getContactByZuId(cliqUser,
                                str
                        );
                        if (c.moveToNext()) {
                            String nam = c.getString(c.getColumnIndex("DNAME"));
                            hash.put(str + "", nam);
                        } else {
                            if(!(str+"").equalsIgnoreCase(cwmsid)) {
                                hash.put(str + "", str + "");
                            }
                        }
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }finally{
                        try{
                            c.close();
                        }catch(Exception e){
                            Log.getStackTraceString(e);
                        }
                    }
                }

                chc = ChatHistoryQueries.INSTANCE.getChatHistoryByChId(cliqUser,
                    chid
                );
                // Inserts only when no history row exists for this chid, so reopening an existing
                // chat does not add a duplicate. The participant map is serialised into the row.
                if (!chc.moveToNext()) {
                    ChatHistoryMessageQueries.INSTANCE.insertHistory(cliqUser, MyApplication.getAppContext().getContentResolver(),
                            chid,
                            title,
                            HttpDataWraper.getString(hash),
                            null,
                            0,
                            0L,
                            null, -10,
                            ischathidden,
                            1 + "",
                            pendinv
                    );
                }
                Hashtable ht1 = new Hashtable<>();
                ht1.put("type", "Single User");

                // Set whether or not an activity is attached.
                ChatConstants.currchatid = chid;
                if (act != null) {
                    Intent intent = new Intent(act, ChatActivity.class);
                    Bundle bun = new Bundle();
                    bun.putString("chid", chid);
                    // Title precedence: a non-blank server title, then a non-blank constructor
                    // name, otherwise no title extra.
                    if (title != null && title.trim().length() > 0) {
                        bun.putString("title", title);
                    } else if (name != null && name.trim().length() > 0) {
                        bun.putString("title", this.name);
                    }
                    if (ischathidden == 1) {
                        bun.putBoolean("isprivate", true);
                    }
                    intent.putExtras(bun);
                    // CLEAR_TOP closes any activities above an existing ChatActivity in the task
                    // instead of stacking another copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    act.startActivity(intent);
                    if (isfinish) {
                        act.finish();
                    }
                }
                // Returning here skips the forward-failure notice for a handled reply.
                return;
            }
            // Reached only when the reply was absent, empty or not from the server; exceptions in
            // the success path go to the catch instead.
            if (act instanceof ForwardActivity) {
                ((ForwardActivity) act).onForwardFailed(null);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }finally {
            // Each close is wrapped separately because either cursor may still be null if the flow
            // ended early.
            try {
                c.close();
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            try {
                chc.close();
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
    }

    /**
     * Failure, progress, timeout and success callbacks are empty; all handling happens in
     * onComplete.
     */
    @Override
    public void onFailure(PEXError pexError) {

    }

    @Override
    public void onProgress(PEXResponse pexResponse) {

    }

    @Override
    public void onTimeOut(PEXEvent pexEvent) {

    }

    @Override
    public void onSuccess(PEXResponse pexResponse) {

    }
}
