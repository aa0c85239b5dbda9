/*
 * Receives a push broadcast and hands its payload to the chat push handler on a background pool
 * rather than on the receiver's thread. The "__json" extra is read as a string, parsed into a map
 * and passed to handlePushReceived.
 */
package com.zoho.chat.pushy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zoho.chat.MyApplication;
import com.zoho.chat.gcm.ZohoChatgcmIntentService;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Map;

public class PushReceiver  extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            MyApplication.getAppContext().pushypool.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        new ZohoChatgcmIntentService().handlePushReceived(context, (Map) HttpDataWraper.getMap(HttpDataWraper.getString(intent.getExtras().getString("__json"))), 1,1);
                    }catch (Exception e){
                        Log.e("PushReceiver", "Failed to handle push payload", e);
                    }
                }
            });
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
    }
}
