/*
 * Handles the completion of a function-execution request made for one chat. The context given at
 * construction is passed back through the callback. On completion it takes the first element of
 * the response's "d" list and reads the "status" from its "objString" table. A missing status
 * produces no callback. A status containing "Failure" broadcasts a "dreconnections" verify request
 * and reports an error. Any other status hands the element to the callback. Failure and timeout
 * report localized errors, and the remaining events do nothing.
 */
package com.zoho.cliq.chatclient.chats.handlers;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.R;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.ArrayList;
import java.util.Hashtable;

public class ExecuteFunctionHandler implements PEXEventHandler {

    CliqUser cliqUser;
    String chid;
    String tag;
    String fname;
    boolean istempmsg;
    String existing_stime;
    ExecuteFunctionHandlerCallBack callBack;

    public ExecuteFunctionHandler(CliqUser cliqUser, String chid, String tag, String fname, boolean istempmsg, String existing_stime, ExecuteFunctionHandlerCallBack callBack) {
        this.cliqUser = cliqUser;
        this.chid = chid;
        this.fname = fname;
        this.tag = tag;
        this.istempmsg = istempmsg;
        this.existing_stime = existing_stime;
        this.callBack = callBack;
    }

    @Override
    public void onBeforeSend(PEXEvent pexEvent) {

    }

    @Override
    public void onComplete(PEXResponse pexResponse, boolean b) {
        // Any missing key, empty list or wrong type throws here. The exception is caught, and no
        // callback is made.
        try {
            Hashtable rawRes = (Hashtable) pexResponse.get();
            ArrayList d = (ArrayList) rawRes.get("d");
            Hashtable res = (Hashtable) d.get(0);
            Hashtable resobj = (Hashtable) res.get("objString");
            String status = (String) resobj.get("status");
            // The match is on a substring, so any status containing "Failure" takes this path.
            if (status == null || status.contains("Failure")) {
                if (status != null) {
                    // The local broadcast carries the chat id, function name, resume URL and
                    // connection details taken from objString, with the operation set to "verify".
                    Intent intent = new Intent("dreconnections");
                    Bundle b2 = new Bundle();
                    b2.putString("operation", "verify");
                    b2.putString("chid", chid);
                    b2.putString("resumeurl", ZCUtil.getString(resobj.get("resumeUrl")));
                    b2.putString("name", fname);
                    b2.putString("connectiondetails", HttpDataWraper.getString(resobj.get("connectionDetails")));

                    intent.putExtras(b2);
                    LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);

                    callBack.onExecuteError(tag, "Request failed!");
                }

            } else  {
                // Passes the whole first element of "d", not its objString table, along with the
                // stored request context.
                callBack.handleFunctionExecutionResponse(cliqUser, res, chid, tag, fname, istempmsg, existing_stime);
            }
        } catch (Exception ex) {
            Log.getStackTraceString(ex);
        }
    }

    @Override
    public void onFailure(PEXError pexError) {
        // A transport failure is reported with the "function does not exist" string, not with
        // details from the PEXError.
        callBack.onExecuteError(tag, CliqSdk.getAppContext().getResources().getString(R.string.chat_button_function_notexist));
    }

    @Override
    public void onProgress(PEXResponse pexResponse) {

    }

    @Override
    public void onSuccess(PEXResponse pexResponse) {

    }

    @Override
    public void onTimeOut(PEXEvent pexEvent) {
        callBack.onExecuteError(tag, CliqSdk.getAppContext().getResources().getString(R.string.chat_error_timeout));
    }
}
