/*
 * Handles the server reply to a form request for FormsActivity and applies what the reply asks
 * for. completed parses the body into a map and branches on its "status". A missing or "success"
 * status closes the loader and, when the output's type is "form_modification", passes its
 * "actions" list to FormsActivity.processInputActions on the UI thread. "Consent" forwards the
 * reparsed body to the consent handler, and "failure" with a "resumeUrl" broadcasts a local
 * "dreconnections" intent carrying verification details. failed parses the error body and then
 * closes the loader, and the listener reads the activity's loader_dialog, chid and toolBarTitle.
 */
package com.zoho.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.chat.MyApplication;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

class FormModificationListener extends CliqTask.Listener {
    final FormsActivity formsActivity;

    public FormModificationListener(final FormsActivity formsActivity) {
        this.formsActivity = formsActivity;
    }

    public void completed(final CliqUser cliqUser, final CliqResponse response) {
        super.completed(cliqUser, response);
        try {
            // The body is read as a String and parsed to a HashMap; a body of another shape makes
            // the cast throw, and the catch below logs it and closes the loader.
            final HashMap wholeMap = (HashMap) HttpDataWraper.getMap((String)response.getData());
            if (wholeMap != null) {
                final String status = (String) wholeMap.get("status");
                // A response with no status at all is handled exactly like "success".
                if (status == null || "success".equalsIgnoreCase(status)) {
                    HashMap output = null;
                    // The loader closes before the output is inspected, so it goes away even when
                    // there is nothing to apply.
                    formsActivity.runOnUiThread(this::dismissLoaderDialog);

                    if(wholeMap.containsKey("output")) {
                        output = (HashMap)wholeMap.get("output");
                        String type = (String)output.get("type");

                        // Any other output type, or a null one, applies nothing; a missing
                        // "actions" list likewise applies nothing.
                        if (type != null && type.equalsIgnoreCase("form_modification")) {
                            final ArrayList modifications = (ArrayList) output.get("actions");
                            if(modifications != null) {
                                formsActivity.runOnUiThread(() -> addCompletedActions(modifications));
                            }
                        }
                    }
                }
                else if (status != null && "Consent".equalsIgnoreCase(status)) {
                    formsActivity.runOnUiThread(this::dismissLoaderDialog);
                    // The same body is parsed again, this time as a Hashtable, for the consent
                    // handler; the channel id comes from the top-level "chid".
                    final Hashtable object = (Hashtable) HttpDataWraper.getObject((String)response.getData());
                    final String chid = ZCUtil.getString(wholeMap.get((Object)"chid"));
                    ChatServiceUtil.handleConsentRequest(object, chid, null, false);
                }
                else if (status != null && "failure".equalsIgnoreCase(status)) {
                    formsActivity.runOnUiThread(this::dismissLoaderDialog);
                    // A failure without "resumeUrl" only closes the loader.
                    if (wholeMap.containsKey((Object)"resumeUrl")) {
                        final Intent notIntent = new Intent("dreconnections");
                        final Bundle bundle = new Bundle();
                        bundle.putString("operation", "verify");
                        // Receivers read the lowercase keys set here ("resumeurl",
                        // "connectiondetails"), not the camel-case response keys; chid and the
                        // title come from the activity, not from the response.
                        bundle.putString("chid", FormModificationListener.this.formsActivity.chid);
                        bundle.putString("resumeurl", ZCUtil.getString(wholeMap.get((Object)"resumeUrl")));
                        bundle.putString("name", FormModificationListener.this.formsActivity.toolBarTitle);
                        final String connectionDetails = HttpDataWraper.getString(wholeMap.get((Object)"connectionDetails"));
                        bundle.putString("connectiondetails", connectionDetails);
                        notIntent.putExtras(bundle);
                        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(notIntent);
                    }
                }

            }
        }
        catch (Exception e) {
            Log.e("FormsActivity", Log.getStackTraceString(e));
            formsActivity.runOnUiThread(this::dismissLoaderDialog);
        }
    }

    public void failed(final CliqUser cliqUser, final CliqResponse response) {
        super.failed(cliqUser, response);
        try {
            // Only an error table that has a "message" reaches ignoreFailedMessage, which shows
            // nothing.
            final Hashtable errorData = (Hashtable)HttpDataWraper.getObject((String)response.getData());
            if (errorData != null && errorData.containsKey((Object)"message")) {
                FormModificationListener.this.formsActivity.runOnUiThread((Runnable)() -> ignoreFailedMessage(errorData));
            }
        }
        catch (Exception e) {
            Log.getStackTraceString(e);
        }
        // Placed after the try, so the loader closes whether parsing succeeded or threw.
        formsActivity.loader_dialog.dismiss();
    }

    public void initiated() {
        super.initiated();
    }

    /**
     * These static forwarders let code outside the class reach the private helpers on a given
     * listener.
     */
    static void onRunCompleted(FormModificationListener listener, ArrayList actions) {
        listener.addCompletedActions(actions);
    }

    static void onRunFailed(FormModificationListener listener, Hashtable errorData) {
        listener.ignoreFailedMessage(errorData);
    }

    void dismissLoaderDialog() {
        formsActivity.loader_dialog.dismiss();
    }

    private void addCompletedActions(ArrayList actions) {
        FormsActivity.processInputActions(formsActivity, actions);
    }

    private void ignoreFailedMessage(Hashtable errorData) {
        // No message is shown for a failed request.
    }
}
