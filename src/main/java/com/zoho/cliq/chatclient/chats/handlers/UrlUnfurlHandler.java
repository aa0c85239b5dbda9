/*
 * Handles the reply to a link preview request for one channel and message. On completion it
 * broadcasts a "chatmessage" intent tagged "unfurl"/"popup" with the channel id and message. When
 * the reply holds preview data, it first caches that data under the link and attaches it as
 * serialized text. The broadcast's success flag reports whether data was attached, not merely
 * whether the request succeeded.
 */
package com.zoho.cliq.chatclient.chats.handlers;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers;
import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.ChatCache;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.ArrayList;
import java.util.Hashtable;

public class UrlUnfurlHandler implements PEXEventHandler {
        String chid,link,msg;
        CliqUser cliqUser;

        /**
         * The parameter order is chid, msg, link, which differs from the field declaration order;
         * swapping msg and link would still compile.
         */
        public UrlUnfurlHandler(CliqUser cliqUser, String chid, String msg, String link) {
            this.chid = chid;
            this.msg = msg;
            this.link = link;
            this.cliqUser = cliqUser;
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

        @Override
        public void onBeforeSend(PEXEvent pexEvent) {

        }

        @Override
        public void onComplete(PEXResponse pexResponse,boolean isSuccess) {
            Intent intent = new Intent("chatmessage");
            Bundle bundle = MiscHelpers.createBundleWithPairs("message", "unfurl", "opr", "popup");
            bundle.putString("chid", chid);
            bundle.putString("msg", msg);

            if (isSuccess) {
                // This parse is not wrapped in a try, so a reply without a Hashtable "d" list
                // whose first element is a Hashtable throws out of onComplete and sends no
                // broadcast.
                Hashtable dreResp = (Hashtable) (((ArrayList) ((Hashtable) pexResponse.get()).get("d")).get(0));
                // An objType of "error" leaves data unset, so the broadcast reports success false
                // even though the request completed.
                if (!"error".equals(ZCUtil.getString(dreResp.get("objType")))) {
                    dreResp = (Hashtable) (dreResp.get("objString"));
                    ChatCache.setUnfurlData(cliqUser,link,dreResp);
                    bundle.putString("data", HttpDataWraper.getString(dreResp));
                }
            }

            // Derived from the data key rather than isSuccess. For example, isSuccess true with an
            // error objType gives false.
            bundle.putBoolean("success", bundle.containsKey("data"));
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);


        }
}
