/*
 * Turns a GIF search response into a list of GifObject entries and broadcasts it locally under
 * "fetchgifs", tagged with the search key the handler was created with. onComplete is the only
 * callback that does anything; the other events are ignored, so a failure or timeout sends no
 * broadcast.
 */
package com.zoho.cliq.chatclient.chats.handlers;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.constants.GifObject;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.ArrayList;
import java.util.Hashtable;

public class GetGifsHandler implements PEXEventHandler {
    String searchkey;

    public GetGifsHandler(String searchkey) {
        this.searchkey = searchkey;
    }

    /**
     * A null response gives an empty list. Otherwise each entry of "gifs" becomes a GifObject with
     * the "orig" value first and the "thumb" value second. A response that lacks "gifs" throws
     * NullPointerException in the loop.
     */
    public static ArrayList<Object> parseResponse(Hashtable response) {
        ArrayList<Object> gifArray = new ArrayList();
        Hashtable data = response;
        if(data != null) {
            ArrayList<Hashtable> gifs = (ArrayList) data.get("gifs");
            for (Hashtable gifData:gifs) {
                String thumb = (String) gifData.get("thumb");
                String org = (String) gifData.get("orig");
                gifArray.add(new GifObject(org, thumb));
            }
        }
        return gifArray;
    }

    @Override
    public void onBeforeSend(PEXEvent pexEvent) {

    }

    @Override
    public void onComplete(PEXResponse pexResponse, boolean b) {
        // The fetchgifs broadcast is always sent. parseResponse never returns null, so the key
        // and gifs extras are present exactly when b is true.
        Intent intent = new Intent("fetchgifs");
        if(b) {
            // If "d" is absent, parseResponse still returns an empty list, so the broadcast
            // carries the key with an empty gifs list.
            Hashtable response = (Hashtable)pexResponse.get();
            Hashtable totalResponse = (Hashtable) response.get("d");
            ArrayList<Object> gifArray = GetGifsHandler.parseResponse(totalResponse);
            if(gifArray != null) {
                Bundle bundle = new Bundle();
                // Echoes the search key stored at construction, so the broadcast says which query
                // produced the list.
                String currentkey = searchkey;
                bundle.putString("key", currentkey);
                bundle.putSerializable("gifs", gifArray);
                intent.putExtras(bundle);
            }
        }
        // The sendBroadcast call is outside the if block, so an unsuccessful completion still
        // sends a "fetchgifs" broadcast with no extras.
        LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
    }

    @Override
    public void onFailure(PEXError pexError) {

    }

    @Override
    public void onProgress(PEXResponse pexResponse) {

    }

    @Override
    public void onSuccess(PEXResponse pexResponse) {

    }

    @Override
    public void onTimeOut(PEXEvent pexEvent) {

    }
}
