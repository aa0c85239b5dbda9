/*
 * Handles the result of a server call for a custom button's function: on completion it dismisses
 * the loading dialog and re-shows a text view 400 ms later, then parses the string payload into a
 * Hashtable and branches on its "status" value. The hosting activity's type decides where a
 * success output goes: an activity-specific handler or CustomButtonHandler.handleFunctionOutput. A
 * "consent" status goes to ChatServiceUtil.handleConsentRequest, and a "failure" carrying a
 * resumeUrl broadcasts a connection-verify intent. Button state lives in the shared static map
 * CustomButtonHandler.clickedButtonslist, keyed by tag; each UI helper shows the entry's tick and
 * removes it on the UI thread. When the call itself fails, failed() clears that entry and
 * dismisses the dialog in one UI-thread step.
 */
package com.zoho.chat.chatview.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.chat.MyApplication;
import com.zoho.chat.applets.ui.AppletsActivity;
import com.zoho.chat.appletsnew.WidgetsActivity;
import com.zoho.chat.chatactions.ActionsActivity;
import com.zoho.chat.ui.MyBaseActivity;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

/**
 * All state is captured by the constructor into final fields and only read afterward, so one
 * listener instance serves exactly one button click.
 */
class FunctionExecutionListener extends CliqTask.Listener {

    /**
     * Used both to post work through runOnUiThread and, by its runtime type, to choose which
     * handler receives the function output.
     */
    final /* synthetic */ Activity val$activity;
    final /* synthetic */ Dialog val$dialog;
    final /* synthetic */ TextView val$txtView;
    /**
     * Key into CustomButtonHandler.clickedButtonslist identifying the clicked button or span whose
     * state is updated.
     */
    final /* synthetic */ String val$tag;
    /**
     * appletId, cacheId and buttonId are only used combined through
     * CustomButtonHandler.getButtonId to identify the button to the output handlers.
     */
    final /* synthetic */ String val$appletId;
    final /* synthetic */ String val$cacheId;
    final /* synthetic */ String val$buttonId;
    /**
     * Only forwarded to ActionsActivity.handleFunctionExecutionResponse.
     */
    final /* synthetic */ String val$tab_id;

    public FunctionExecutionListener(final Activity activity, final Dialog dialog, final TextView txtView, final String tag, final String appletId,
                          final String cacheId, final String buttonId, final String tabId) {
        this.val$activity = activity;
        this.val$dialog = dialog;
        this.val$txtView = txtView;
        this.val$tag = tag;
        this.val$appletId = appletId;
        this.val$cacheId = cacheId;
        this.val$buttonId = buttonId;
        this.val$tab_id = tabId;
    }

    @Override
    public void completed(CliqUser user, CliqResponse response) {
        super.completed(user, response);
        try {
            // Copied into locals so the lambda captures these values rather than reading the
            // fields later.
            Dialog dialog = this.val$dialog;
            TextView textView = this.val$txtView;
            // Posted before any parsing, so the dialog is dismissed once the call completes even
            // when the payload is not a String, has no usable status, or parsing throws.
            val$activity.runOnUiThread(() -> showViewAfterDismiss(this, dialog, textView));

            // AppletsActivity and WidgetsActivity are tested before the generic MyBaseActivity
            // case, so each gets its own handler; the ActionsActivity branch below is only reached
            // when none of these three checks match.
            if (val$activity != null && (val$activity instanceof AppletsActivity ||
                val$activity instanceof WidgetsActivity || val$activity instanceof MyBaseActivity)) {
                Object output = null;
                Object infoobject = response.getData();
                // Only a String payload is parsed; any other data type skips every branch and
                // leaves the tag's entry in clickedButtonslist.
                if (infoobject instanceof String) {
                    infoobject = HttpDataWraper.getObject(infoobject.toString());
                    if (infoobject != null && infoobject instanceof Hashtable) {
                        Object mssgSource = null;
                        // Statuses are compared ignoring case, so "SUCCESS" and "success" take the
                        // same branch; any status other than the three handled ones does nothing
                        // further.
                        String responsestatus = ZCUtil.getString(((Hashtable) infoobject).get("status"));
                        if (responsestatus.equalsIgnoreCase("success")) {
                            output = ((Hashtable) infoobject).get("output");
                            mssgSource = ((Hashtable) infoobject).get("message_source");
                            String tag = val$tag;
                            // The tick update is queued on the UI thread, while the output handler
                            // below runs immediately on the calling thread, so the handler may run
                            // before the button is ticked.
                            val$activity.runOnUiThread(() -> markClickedButtonTicked(tag));
                            if(val$activity instanceof AppletsActivity) {
                                ((AppletsActivity) val$activity).handleFunctionExecutionResponse(output, mssgSource, CustomButtonHandler.getButtonId(val$appletId, val$cacheId, val$buttonId));
                            } else if (val$activity instanceof WidgetsActivity) {
                                ((WidgetsActivity) val$activity).handleFunctionExecutionResponse(output, mssgSource, CustomButtonHandler.getButtonId(val$appletId, val$cacheId, val$buttonId));
                            } else {
                                // For any other MyBaseActivity there is no activity-specific
                                // handler, so the activity and user are passed to the shared
                                // static handler.
                                CustomButtonHandler.handleFunctionOutput(output, mssgSource, CustomButtonHandler.getButtonId(val$appletId, val$cacheId, val$buttonId), val$activity, user);
                            }
                        } else if (responsestatus.equalsIgnoreCase("consent")) {
                            String tag = val$tag;
                            val$activity.runOnUiThread(() -> markClickedButtonDone(tag));
                            Hashtable info = (Hashtable) infoobject;
                            // The whole parsed response table is handed to the consent handler,
                            // with null for the other two arguments and false for the flag.
                            ChatServiceUtil.handleConsentRequest(info, null, null, false);
                        } else if ("failure".equalsIgnoreCase(responsestatus)) {
                            String tag = val$tag;
                            // Calls the one-argument resetFailedButton, which only updates the map
                            // entry; the dialog was already handled by the post at the start of
                            // completed.
                            val$activity.runOnUiThread(() -> resetFailedButton(tag));
                            // A resume URL means the connection needs to be verified again
                            if (((Hashtable) infoobject).containsKey("resumeUrl")) {
                                // The connection details are sent both as their "name" value and
                                // as the full table serialized by HttpDataWraper.getString.
                                Hashtable connectiondetails = (Hashtable) ((Hashtable) infoobject).get("connectionDetails");
                                Intent intent = new Intent("dreconnections");
                                Bundle bundle = new Bundle();
                                bundle.putString("operation", "verify");
                                bundle.putString("resumeurl", ZCUtil.getString(((Hashtable) infoobject).get("resumeUrl")));
                                bundle.putString("name", ZCUtil.getString(connectiondetails.get("name")));
                                bundle.putString("connectiondetails", HttpDataWraper.getString(connectiondetails));
                                intent.putExtras(bundle);
                                // Sent through LocalBroadcastManager on the application context,
                                // so only receivers in this process registered for the
                                // "dreconnections" action receive it.
                                LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
                            }
                        }
                    }
                }
            } else if (val$activity != null && val$activity instanceof ActionsActivity) {
                Object output = null;
                Object infoobject = response.getData();
                if (infoobject instanceof String) {
                    infoobject = HttpDataWraper.getObject(infoobject.toString());
                    if (infoobject != null && infoobject instanceof Hashtable) {
                        Object mssgSource = null;
                        String responsestatus = ZCUtil.getString(((Hashtable) infoobject).get("status"));
                        if (responsestatus.equalsIgnoreCase("success")) {
                            output = ((Hashtable)infoobject).get("output");
                            mssgSource = ((Hashtable)infoobject).get("message_source");
                            ((ActionsActivity)val$activity).handleFunctionExecutionResponse(output, mssgSource, CustomButtonHandler.getButtonId(val$appletId, val$cacheId, val$buttonId), val$tab_id, val$appletId);
                        } else if (responsestatus.equalsIgnoreCase("consent")) {
                            String tag = val$tag;
                            // Only the consent case updates the button state in this branch.
                            val$activity.runOnUiThread(() -> markActionButtonDone(tag));
                            Hashtable info = (Hashtable)infoobject;
                            ChatServiceUtil.handleConsentRequest(info, null, null, false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while parsing or dispatching is logged under the tag
            // "CustomButtonHandler"; the dialog dismissal already posted still runs.
            Log.e("CustomButtonHandler", Log.getStackTraceString(e));
        }
    }

    /**
     * If the tag is present, a button entry shows its tick directly and any other entry shows it
     * on its span; the key is then removed even when it maps to null, so a second call for the
     * same tag does nothing.
     */
    static void markClickedButtonTicked(String tag) {
        try {
            if (CustomButtonHandler.clickedButtonslist.containsKey(tag)) {
                if (CustomButtonHandler.clickedButtonslist.get(tag) != null) {
                    if (CustomButtonHandler.clickedButtonslist.get(tag).getIsButton()) {
                        CustomButtonHandler.clickedButtonslist.get(tag).showTick();
                    } else {
                        CustomButtonHandler.clickedButtonslist.get(tag).getSpan().showTick();
                    }
                }
                CustomButtonHandler.clickedButtonslist.remove(tag);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Same steps as markClickedButtonTicked; completed uses it for a "consent" status.
     */
    static void markClickedButtonDone(String tag) {
        try {
            if (CustomButtonHandler.clickedButtonslist.containsKey(tag)) {
                if (CustomButtonHandler.clickedButtonslist.get(tag) != null) {
                    if (CustomButtonHandler.clickedButtonslist.get(tag).getIsButton()) {
                        CustomButtonHandler.clickedButtonslist.get(tag).showTick();
                    } else {
                        CustomButtonHandler.clickedButtonslist.get(tag).getSpan().showTick();
                    }
                }
                CustomButtonHandler.clickedButtonslist.remove(tag);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Same steps as markClickedButtonTicked; completed uses it for a "failure" status.
     */
    private static void resetFailedButton(String tag) {
        try {
            if (CustomButtonHandler.clickedButtonslist.containsKey(tag)) {
                if (CustomButtonHandler.clickedButtonslist.get(tag) != null) {
                    if (CustomButtonHandler.clickedButtonslist.get(tag).getIsButton()) {
                        CustomButtonHandler.clickedButtonslist.get(tag).showTick();
                    } else {
                        CustomButtonHandler.clickedButtonslist.get(tag).getSpan().showTick();
                    }
                }
                CustomButtonHandler.clickedButtonslist.remove(tag);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Same steps as markClickedButtonTicked; used for a "consent" status in the ActionsActivity
     * branch.
     */
    private static void markActionButtonDone(String tag) {
        try {
            if (CustomButtonHandler.clickedButtonslist.containsKey(tag)) {
                if (CustomButtonHandler.clickedButtonslist.get(tag) != null) {
                    if (CustomButtonHandler.clickedButtonslist.get(tag).getIsButton()) {
                        CustomButtonHandler.clickedButtonslist.get(tag).showTick();
                    } else {
                        CustomButtonHandler.clickedButtonslist.get(tag).getSpan().showTick();
                    }
                }
                CustomButtonHandler.clickedButtonslist.remove(tag);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Combines the map update with the dialog dismissal and delayed text reveal; failed() reaches
     * it through the static four-argument resetFailedButton.
     */
    private void resetFailedState(String tag, Dialog loading_dialog, TextView txtView) {
        try {
            if (CustomButtonHandler.clickedButtonslist.containsKey(tag)) {
                if (CustomButtonHandler.clickedButtonslist.get(tag) != null) {
                    if (CustomButtonHandler.clickedButtonslist.get(tag).getIsButton()) {
                        CustomButtonHandler.clickedButtonslist.get(tag).showTick();
                    } else {
                        CustomButtonHandler.clickedButtonslist.get(tag).getSpan().showTick();
                    }
                }
                CustomButtonHandler.clickedButtonslist.remove(tag);
            }

            // Dismissal happens first, and the text view is revealed only after the delay below.
            if (loading_dialog != null) {
                loading_dialog.dismiss();
            }

            // The text view becomes visible 400 ms later on the main looper, after the dialog has
            // been dismissed; a null text view is skipped.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (txtView != null) {
                        txtView.setVisibility(View.VISIBLE);
                    }
                }
            }, 400);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Performs only the dismiss and the 400 ms delayed reveal without touching clickedButtonslist;
     * completed posts it through showViewAfterDismiss.
     */
    private void dismissAndShowView(Dialog loading_dialog, TextView txtView) {
        if (loading_dialog != null) {
            loading_dialog.dismiss();
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (txtView != null) {
                    txtView.setVisibility(View.VISIBLE);
                }
            }
        }, 400);
    }

    @Override
    public void failed(CliqUser user, CliqResponse response) {
        super.failed(user, response);
        String tag = this.val$tag;
        Dialog dialog = this.val$dialog;
        TextView textView = this.val$txtView;
        // runOnUiThread runs the reset at once if already on the UI thread and otherwise queues it
        // there, so the view and dialog are only touched on that thread.
        this.val$activity.runOnUiThread(() -> resetFailedButton(this, tag, dialog, textView));
    }

    /**
     * Static bridge that lets the lambda in completed call the private instance method through an
     * explicit listener reference.
     */
    static void showViewAfterDismiss(FunctionExecutionListener handler, Dialog loading_dialog, TextView txtView) {
        handler.dismissAndShowView(loading_dialog, txtView);
    }

    /**
     * This four-argument overload reaches resetFailedState with the dialog and text view, unlike
     * the one-argument resetFailedButton(String), which only updates the map.
     */
    static void resetFailedButton(FunctionExecutionListener handler, String tag, Dialog loading_dialog, TextView txtView) {
        handler.resetFailedState(tag, loading_dialog, txtView);
    }
}
