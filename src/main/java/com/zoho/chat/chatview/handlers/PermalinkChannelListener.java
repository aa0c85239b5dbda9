/*
 * Saves the channel returned by the by-name lookup that PermalinkAccessListener starts. The
 * response's data map is stored as JOINED and also written to channel chat history when joined is
 * 1. It is stored as AVAILABLE when joined is 0, and any other value changes nothing. The user for
 * the channel update comes from the touch listener reached through accessListener.
 */
package com.zoho.chat.chatview.handlers;

import android.util.Log;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chathistory.ChatHistoryUtil;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;

class PermalinkChannelListener extends CliqTask.Listener {

    final PermalinkAccessListener accessListener;


    public PermalinkChannelListener(PermalinkAccessListener outer) {
        super();
        accessListener = outer;
    }

    @Override
    public void completed(CliqUser currentUser, CliqResponse chatResponse) {
        super.completed(currentUser, chatResponse);

        try {

            String response = (String) chatResponse.getData();

            Object res = HttpDataWraper.getObject(response);
            // Non-map data, a missing data entry, or a null or non-Integer joined value throws in
            // these lines; the catch swallows it and local data stays as it was.
            Hashtable<String, Object> messagehashtable = (Hashtable)res;
            Hashtable<String, Object> dataHashTable = (Hashtable)messagehashtable.get("data");
            int joined = (Integer) dataHashTable.get("joined");

            // Example: data with joined 1 updates the channel as JOINED and passes a one-element
            // list to updateChannelChatHistory.
            if(joined==1){
                ChannelServiceUtil.updateChannelData(accessListener.outer.currentuser, ZohoChatContract.CHANNELSTATUS.JOINED, dataHashTable, false);
                ArrayList<Hashtable<String, Object>> sarrayList = new ArrayList<>();
                sarrayList.add(dataHashTable);
                ChatHistoryUtil.updateChannelChatHistory(currentUser,sarrayList);
            }
            else if(joined==0){
                ChannelServiceUtil.updateChannelData(accessListener.outer.currentuser, ZohoChatContract.CHANNELSTATUS.AVAILABLE, dataHashTable, false);
                ArrayList<Hashtable<String, Object>> sarrayList = new ArrayList<>();
                sarrayList.add(dataHashTable);
            }

        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

    }

    @Override
    public void failed(CliqUser currentUser, CliqResponse chatResponse) {
        super.failed(currentUser, chatResponse);
    }

}
