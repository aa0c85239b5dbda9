/*
 * Handles taps on buttons in chat messages and in applet or widget screens. It reads each button's
 * action type and sends it on: open or preview a URL, call a server function, or run a system API
 * such as a call, new chat, channel join, location request or server-side system function. A
 * static map keyed by the button's unique id holds a loader/tick holder while a click is in
 * progress. Entries are added when work starts and removed when a result, error or cancellation
 * arrives, so background callbacks can update the right button. A shared static progress dialog
 * stands in when there is neither a button view nor a message animation. Function results come
 * back through handleFunctionExecutionResponse, which writes to the local message history and
 * sends local broadcasts so the chat screen refreshes.
 */
package com.zoho.chat.chatview.handlers;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.applets.adapter.AppletElementsAdapter;
import com.zoho.chat.applets.ui.AppletsActivity;
import com.zoho.chat.appletsnew.WidgetsActivity;
import com.zoho.chat.appletsnew.WidgetsFragment;
import com.zoho.chat.audiovideocall.CallHandler;
import com.zoho.chat.chatactions.ActionsActivity;
import com.zoho.chat.chatactions.CreateChatHandler;
import com.zoho.chat.chatview.CustomButtonHolder;
import com.zoho.chat.chatview.ui.ChatActivity;
import com.zoho.chat.constants.ChatConstants;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.kiosk.presentation.activity.KioskActivity;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.FormsActivity;
import com.zoho.chat.ui.LoadingProgressDialog;
import com.zoho.chat.ui.MyBaseActivity;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.utils.CommonUtil;
import com.zoho.chat.utils.ManifestPermissionUtil;
import com.zoho.chat.utils.ThemeUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.chat.zohocalls.CallController;
import com.zoho.chat.zohocalls.MeetingController;
import com.zoho.cliq.avlibrary.service.CallServiceV2;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.Punnycode;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;
import com.zoho.cliq.chatclient.chats.handlers.ExecuteFunctionHandler;
import com.zoho.cliq.chatclient.chats.handlers.ExecuteFunctionHandlerCallBack;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.constants.ConnectionConstants;
import com.zoho.cliq.chatclient.constants.SSOConstants;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.tasks.ExecuteSystemFuncTask;
import com.zoho.cliq.chatclient.remote.tasks.GetAppletButtonInvokeFunctionTask;
import com.zoho.cliq.chatclient.remote.tasks.GetConferenceStreamDetailsTask;
import com.zoho.cliq.chatclient.remote.tasks.GetPrimeTimeDetailsTask;
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil;
import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.cliq.chatclient.utils.GPSUtil;
import com.zoho.cliq.chatclient.utils.JoinChannelUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.messenger.api.PEXLibrary;
import com.zoho.sheet.android.integration.SheetReaderOffline;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.exception.WMSEventException;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.wms.common.pex.PEXResponse;
import com.zoho.zohocalls.library.ZohoCalls;
import com.zoho.zohocalls.library.groupcall.observer.GroupCallEndObserver;

import org.json.JSONObject;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * All members are static, so the click state below is shared across every chat and applet screen
 * in the process, not held per activity.
 */
public class CustomButtonHandler {

    /**
     * Maps a button's unique id (see getButtonId) to its holder. A holder either wraps a message
     * span animation (getIsButton false) or the button's text, tick and progress views. Code below
     * reads and removes entries both directly and from Runnables posted to the main looper. An id
     * that is still present with its loader visible blocks a repeated tap on the view-based path.
     */
    public static HashMap<String, CustomButtonHolder> clickedButtonslist = new HashMap<>();
    /**
     * A single shared dialog reference. Each click that needs a dialog replaces it with a new
     * instance, so later dismiss calls reach only the most recently created one.
     */
    public static LoadingProgressDialog loadingProgressDialog;

    /**
     * Joins the three parts with underscores, for example chat "c1", message "m9" and index "2"
     * give "c1_m9_2". The applet path reuses it with applet, cache and button ids. A null part
     * becomes the text "null" through string concatenation.
     */
    public static String getButtonId(String chatid,String msgid,String buttonindex){
        return chatid+"_"+msgid+"_"+buttonindex;
    }

    /**
     * Collects the "label" of each button from startindex to the end, for example startindex 3
     * over five buttons gives the labels of items 3 and 4. A startindex at or past the size yields
     * an empty array. Each element must be a Hashtable or the cast throws.
     */
    public static String[] getMoreButtonTextList(ArrayList buttonbuttons, int startindex){
        ArrayList list = new ArrayList();
        for (int i=startindex;i<buttonbuttons.size();i++){
            Hashtable buttondata = (Hashtable) buttonbuttons.get(i);
            list.add(ZCUtil.getString(buttondata.get("label")));
        }
        return (String[]) list.toArray(new String[list.size()]);
    }
    /**
     * Passes a null view and null parameter values, so the loader used is either the message's
     * span animation or the shared progress dialog.
     */
    public static void handleButtonClick(CliqUser cliqUser, Activity context, Hashtable actionproperties, String chatid, String postedby, String msgid, String buttonindex, boolean istemp, String fromWhere, String existing_stime) {
        handleButtonClickWithLoader(cliqUser, context, actionproperties, chatid, postedby, msgid, buttonindex, istemp, fromWhere, null, existing_stime, null);
    }

    /**
     * Either defers to a confirmation dialog or registers a loader holder and runs the action at
     * once. The holder is stored under getButtonId(chatid, msgid, buttonindex), the same key that
     * processButtonClick and the result callbacks look up later.
     */
    public static void handleButtonClickWithLoader(CliqUser cliqUser, Activity context, Hashtable actionproperties, String chatid, String postedby, String msgid, String buttonindex, boolean istemp, String fromWhere, View mainView, String existing_stime, Hashtable paramvalue) {
        try {
            // The "confirm" key must be present and non-null. Otherwise the click runs straight
            // away with no prompt.
            if (actionproperties.containsKey("confirm") && actionproperties.get("confirm")!=null){
                showConfirmDialog(cliqUser, context,actionproperties,chatid,postedby,msgid,buttonindex,istemp,fromWhere,existing_stime,paramvalue);
                // Any span animation already started for this message is stopped and dropped
                // because nothing runs until the user confirms. The dialog's confirm button then
                // uses the progress dialog instead.
                if (ChatConstants.animobj.containsKey(msgid)) {
                    ChatConstants.animobj.get(msgid).stopLoader();
                    ChatConstants.animobj.remove(msgid);
                }
                // A span-based holder left over from an earlier click on the same button is
                // stopped and removed, so the confirm path starts with no holder for this id.
                if (clickedButtonslist.containsKey(CustomButtonHandler.getButtonId(chatid,msgid,buttonindex)) && !clickedButtonslist.get(CustomButtonHandler.getButtonId(chatid,msgid,buttonindex)).getIsButton()) {
                    clickedButtonslist.get(CustomButtonHandler.getButtonId(chatid,msgid,buttonindex)).getSpan().stopLoader();
                    clickedButtonslist.remove(CustomButtonHandler.getButtonId(chatid,msgid,buttonindex));
                }
            }else{
                // Without a button view, an existing message animation becomes the loader through
                // a span holder. Otherwise a progress dialog is prepared here but only shown later
                // by handleFunctionExecution, when no holder exists for the id.
                if (mainView == null) {
                    if (ChatConstants.animobj.containsKey(msgid)) {
                        CustomButtonHolder holder = new CustomButtonHolder(CustomButtonHandler.getButtonId(chatid,msgid,buttonindex), ChatConstants.animobj.get(msgid));
                        clickedButtonslist.put(CustomButtonHandler.getButtonId(chatid,msgid,buttonindex), holder);
                    } else {
                        loadingProgressDialog  = new LoadingProgressDialog(context);
                        loadingProgressDialog.setMessage(MyApplication.getAppContext().getResources().getString(R.string.chat_custommsg_button_handler_loadingmsg));
                    }
                } else {
                    // Guards against double taps: if this button's loader is still visible from an
                    // earlier click, the method returns without sending a second request.
                    if (clickedButtonslist.containsKey(CustomButtonHandler.getButtonId(chatid,msgid,buttonindex))) {
                        if (clickedButtonslist.get(CustomButtonHandler.getButtonId(chatid,msgid,buttonindex)).isLoaderVisible()) {
                            return;
                        }
                    }
                    View button_layout = mainView.findViewById(R.id.custommsg_button1_text);
                    View tickimage = mainView.findViewById(R.id.custommsg_button_tick);
                    View progressbar = mainView.findViewById(R.id.custommsg_button_progress);
                    // The holder keeps the button's label, tick and progress views so later
                    // callbacks can switch between loading and done states. False is passed for
                    // the flag that the applet overload fills from isOverFlowButton.
                    CustomButtonHolder holder = new CustomButtonHolder(CustomButtonHandler.getButtonId(chatid,msgid,buttonindex), button_layout, tickimage, progressbar, false);
                    clickedButtonslist.put(CustomButtonHandler.getButtonId(chatid,msgid,buttonindex), holder);
                }
                // The action type chooses the branch in processButtonClick. "data" may be absent
                // for some types, and each branch reads only the keys it needs.
                String actiontype = ZCUtil.getString(actionproperties.get("type"));

                Hashtable actiondata = (Hashtable) actionproperties.get("data");
                processButtonClick(cliqUser, context, actiontype, actiondata, chatid, postedby, msgid, buttonindex, CustomButtonHandler.getButtonId(chatid,msgid,buttonindex), istemp, fromWhere, null, existing_stime, paramvalue);
            }
        }catch (Exception e){
            // Any failure during the click is caught here, so the caller's tap handler never
            // receives an exception from this method.
            Log.getStackTraceString(e);
        }
    }

    /**
     * Despite its name, msgid is looked up as a clickedButtonslist key, and
     * handleFunctionExecution passes the button's unique id. The work is posted to the main looper
     * because toasts and view changes must run on the UI thread, while callers include network
     * callbacks.
     */
    public static void onExecuteError(final String msgid, final String errormsg) {
        (new Handler(MyApplication.getAppContext().getMainLooper())).post(new Runnable() {
            public void run() {
                try {
                    ViewUtil.showToastMessage(MyApplication.getAppContext(),errormsg);
                    if (loadingProgressDialog != null) {
                        loadingProgressDialog.dismiss();
                    }
                    // Span holders stop their animation and view-based holders hide their
                    // progress. Either way the entry is removed so the button can be tapped again.
                    if (clickedButtonslist.containsKey(msgid) && !clickedButtonslist.get(msgid).getIsButton()) {
                        clickedButtonslist.get(msgid).getSpan().stopLoader();
                        clickedButtonslist.remove(msgid);
                    } else if (clickedButtonslist.containsKey(msgid)) {
                        clickedButtonslist.get(msgid).stopButtonLoader();
                        clickedButtonslist.remove(msgid);
                    }
                }catch (Exception e){
                    Log.getStackTraceString(e);
                }
            }
        });
    }
    /**
     * Builds the confirmation dialog in code: a header with a "?" badge and a title, a
     * description, an optional text field, then Cancel and confirm buttons. Confirming runs the
     * same processButtonClick path as an unconfirmed click, adding any typed text as "input".
     */
    public static void showConfirmDialog(final CliqUser cliqUser, final Activity context, final Hashtable clickproperties, final String chatid, final String postedby, final String msgid, final String buttonindex, final boolean istemp, final String fromWhere, String existing_stime, Hashtable valuehash) {

        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.WideDialog);
        // The "confirm" table may hold title, description, buttontext and input. The input value
        // becomes the field's hint, and its mere presence decides whether a field is shown at all.
        Hashtable dialogProperties = (Hashtable) clickproperties.get("confirm");
        Object inputtitle = dialogProperties.get("title");
        String inputdesc = ZCUtil.getString(dialogProperties.get("description"));
        Object buttontext = dialogProperties.get("buttontext");
        Object input = dialogProperties.get("input");

        // A missing title falls back to a string resource and missing button text falls back to
        // the platform's "yes" label. A missing description becomes whatever ZCUtil.getString
        // returns for null.
        if (inputtitle==null){
            inputtitle = context.getString(R.string.popup_with_input_title);
        }
        if (buttontext==null){
            buttontext = context.getText(android.R.string.yes);
        }
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout headLayout = new LinearLayout(context);
        headLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams headparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        headparams.setMargins(ViewUtil.dpToPx(24),ViewUtil.dpToPx(22),ViewUtil.dpToPx(24),0);
        headLayout.setLayoutParams(headparams);

        // The badge is a fixed 36dp square on a round drawable, placed to the left of the title in
        // the horizontal header row.
        FontTextView iconView = new FontTextView(context);
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_SP,27);
        iconView.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.chat_custombtnhandler));
        iconView.setBackground(context.getDrawable(R.drawable.emptyrounddrawable));
        iconView.setText("?");
        ViewUtil.setFont(cliqUser, iconView, FontUtil.getTypeface("Roboto-Regular"), Typeface.BOLD);
        iconView.setGravity(Gravity.CENTER);
        iconView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        iconView.setLayoutParams(new LinearLayout.LayoutParams(ViewUtil.dpToPx(36),ViewUtil.dpToPx(36)));

        FontTextView titleView = new FontTextView(context);
        ViewUtil.setFont(cliqUser, titleView, FontUtil.getTypeface("Roboto-Medium"));
        titleView.setText(ZCUtil.getString(inputtitle));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        titleView.setTextColor(ViewUtil.getAttributeColor(context,R.attr.consents_form_text));
        LinearLayout.LayoutParams titleparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        titleparams.setMargins(ViewUtil.dpToPx(16),0,0,0);
        titleparams.gravity = Gravity.CENTER_VERTICAL;
        titleView.setLayoutParams(titleparams);

        SubTitleTextView descView = new SubTitleTextView(context);
        descView.setText(ZCUtil.getString(inputdesc));
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        LinearLayout.LayoutParams descparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        descparams.setMargins(ViewUtil.dpToPx(24),ViewUtil.dpToPx(16),ViewUtil.dpToPx(24),0);
        descView.setLayoutParams(descparams);

        descView.setTextColor(ViewUtil.getAttributeColor(context, R.attr.chat_custombuttton_confirm_desc));

        headLayout.addView(iconView);
        headLayout.addView(titleView);
        linearLayout.addView(headLayout);
        linearLayout.addView(descView);


        // The field is always created so the confirm listener can capture it, but it is only added
        // to the layout when "input" is set. The listener checks input first before reading its
        // text.
        final EditText editText = new EditText(context);
        if (input!=null) {
            editText.setGravity(2);
            editText.setMaxLines(6);
            editText.setText(null);
            editText.setTextSize(16);
            editText.requestFocus();
            // A zero-delay post runs after the current UI message, that is after the dialog below
            // has been shown, so the field is attached and focused when the soft keyboard is
            // requested.
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                }
            }, 0);
            // The field's underline, cursor and hint are tinted to match the user's app colour and
            // theme attributes.
            editText.getBackground().setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN);
            editText.setTextColor(ViewUtil.getAttributeColor(context, R.attr.consents_form_text));
            ViewUtil.setCursorColor(editText, Color.parseColor(ColorConstants.getAppColor(cliqUser)));
            editText.setHintTextColor(ViewUtil.getAttributeColor(context, R.attr.chat_custombuttton_confirm_hint));
            editText.setHint(ZCUtil.getString(input));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(ViewUtil.dpToPx(24), ViewUtil.dpToPx(20), ViewUtil.dpToPx(24), 0);
            editText.setLayoutParams(params);
            linearLayout.addView(editText);
        }

        // The row is right-aligned. Cancel is added before the confirm button, so confirm sits at
        // the right edge.
        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setGravity(Gravity.RIGHT);
        LinearLayout.LayoutParams buttonparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonparams.setMargins(ViewUtil.dpToPx(8),ViewUtil.dpToPx(24),0,ViewUtil.dpToPx(8));
        buttonLayout.setLayoutParams(buttonparams);

        SubTitleTextView noButton = new SubTitleTextView(context);
        noButton.setMinimumWidth(ViewUtil.dpToPx(64));
        noButton.setText(context.getString(R.string.vcancel));
        noButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        noButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        noButton.setMaxLines(1);
        noButton.setEllipsize(TextUtils.TruncateAt.END);
        ViewUtil.setFont(cliqUser,noButton,FontUtil.getTypeface("Roboto-Medium"),Typeface.NORMAL);
        noButton.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
        noButton.setClickable(true);
        noButton.setBackground(context.getDrawable(R.drawable.ripple_custom));
        noButton.setPadding(ViewUtil.dpToPx(16),ViewUtil.dpToPx(10),ViewUtil.dpToPx(16),ViewUtil.dpToPx(10));
        LinearLayout.LayoutParams noparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        noparams.rightMargin = ViewUtil.dpToPx(8);
        noparams.gravity = Gravity.CENTER_HORIZONTAL;
        noButton.setLayoutParams(noparams);

        buttonLayout.addView(noButton);

        SubTitleTextView yesButton = new SubTitleTextView(context);
        yesButton.setMinimumWidth(ViewUtil.dpToPx(64));
        yesButton.setText(ZCUtil.getString(buttontext));
        yesButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        yesButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        yesButton.setMaxLines(1);
        yesButton.setEllipsize(TextUtils.TruncateAt.END);
        ViewUtil.setFont(cliqUser,yesButton,FontUtil.getTypeface("Roboto-Medium"),Typeface.NORMAL);
        yesButton.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
        yesButton.setClickable(true);
        yesButton.setBackground(context.getDrawable(R.drawable.ripple_custom));
        yesButton.setPadding(ViewUtil.dpToPx(16),ViewUtil.dpToPx(10),ViewUtil.dpToPx(16),ViewUtil.dpToPx(10));
        LinearLayout.LayoutParams yesparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        yesparams.rightMargin = ViewUtil.dpToPx(8);
        yesparams.gravity = Gravity.CENTER_HORIZONTAL;
        yesButton.setLayoutParams(yesparams);

        buttonLayout.addView(yesButton);

        linearLayout.addView(buttonLayout);

        dialogBuilder.setView(linearLayout);
        // The dialog is made with no title window feature, centred, and given a rounded
        // background, since the custom header above replaces the standard title.
        final Dialog itemClickDialog = dialogBuilder.create();
        itemClickDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        itemClickDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        itemClickDialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_corner_8dp);
        itemClickDialog.show();
        // The width is set after show(), to the device width minus 80dp, so the dialog keeps a
        // 40dp gap on each side whatever its content.
        itemClickDialog.getWindow().setLayout(DeviceConfig.getDeviceWidth()- ViewUtil.dpToPx(80), LinearLayout.LayoutParams.WRAP_CONTENT);

        // The typed text is sent only when a field exists and is non-empty, so an empty field
        // reaches the server without an "input" key. A fresh progress dialog is made because the
        // confirm path registered no holder. The dialog is dismissed even if processing throws.
        yesButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                String value = null;
                if (input != null && editText.getText().length()>0) {
                    value = editText.getText().toString();
                }
                try {
                    String actiontype = ZCUtil.getString(clickproperties.get("type"));
                    Hashtable actiondata = (Hashtable) clickproperties.get("data");
                    loadingProgressDialog = new LoadingProgressDialog(context);
                    loadingProgressDialog.setMessage(MyApplication.getAppContext().getResources().getString(R.string.chat_custommsg_button_handler_loadingmsg));
                    processButtonClick(cliqUser, context, actiontype, actiondata, chatid, postedby, msgid, buttonindex, CustomButtonHandler.getButtonId(chatid,msgid,buttonindex), istemp, fromWhere, value, existing_stime, valuehash);
                }catch (Exception e){
                    Log.getStackTraceString(e);
                }
                itemClickDialog.dismiss();
            }
        });
        // Cancel only closes the dialog. No holder needs cleaning because the confirm path in
        // handleButtonClickWithLoader already removed it.
        noButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                itemClickDialog.dismiss();
            }
        });

    }

    /**
     * Sends one click to its handler by action type. Types that match no branch do nothing, and
     * exceptions pass to the caller. The chat and message arguments may be null when called from
     * applet buttons.
     */
    private static void processButtonClick(CliqUser cliqUser, Activity context, String actiontype, Hashtable actiondata, String chatid, String postedby, String msgid, String buttonindex, String buttonunique_id, boolean istemp, String fromWhere, String input, String existing_stime, Hashtable valuehash) throws Exception {
        if (actiontype.equals("open.url") || actiontype.equals("preview.url")) {

            if (actiondata != null) {
                Object actionweb = actiondata.get("web");
                Object actionandroid = actiondata.get("android");
                // The order of the substring tests matters. "huddlestream" also contains "huddle",
                // so it is checked first. A URL containing ".../huddlestream/..." goes to
                // streaming, ".../huddle/..." to a conference join, and one with
                // "joinprimetime.do" or "joinbroadcast.do" to handleMobileStreaming. All other
                // URLs open normally.
                if(actionweb!=null) {
                    String weburl = (String) actionweb;
                    if (weburl.contains("joinprimetime.do")||weburl.contains("joinbroadcast.do") || weburl.contains("huddlestream") || weburl.contains("huddle")) {
                        if (weburl.contains("huddlestream")) {
                            joinConferenceStreaming(cliqUser,context, weburl);
                        } else if(weburl.contains("huddle")){
                            joinConference(cliqUser,context,weburl);
                        }else{
                            handleMobileStreaming(cliqUser,context, weburl, chatid, msgid);
                        }
                    } else {
                        // Here actionweb is known to be non-null, so the ternary always picks the
                        // web URL.
                        handleOpenUrl(cliqUser,context, actionweb == null ? (String) actionandroid : (String) actionweb);
                    }
                }else{
                    // No web URL exists here, so the Android URL is used. It may itself be null,
                    // and handleOpenUrl then does nothing.
                    handleOpenUrl(cliqUser,context, actionweb == null ? (String) actionandroid : (String) actionweb);
                }
            }

            // URL actions finish as soon as they are handed off, so a span loader is stopped and
            // its entry dropped here. View-based holders are left untouched by this branch.
            if (CustomButtonHandler.clickedButtonslist!=null && CustomButtonHandler.clickedButtonslist.containsKey(buttonunique_id) && !CustomButtonHandler.clickedButtonslist.get(buttonunique_id).getIsButton()) {
                CustomButtonHandler.clickedButtonslist.get(buttonunique_id).getSpan().stopLoader();
                CustomButtonHandler.clickedButtonslist.remove(buttonunique_id);
            }
        } else if (actiontype.equals("invoke.function") || actiontype.equals("invoke.internalurl") || actiontype.equals("oembed.action")) {

            if (CustomButtonHandler.clickedButtonslist.containsKey(buttonunique_id)) {
                CustomButtonHandler.clickedButtonslist.get(buttonunique_id).showButtonLoader();
            }

            handleFunctionExecution(cliqUser, actiondata, chatid, msgid, buttonindex, buttonunique_id, istemp, fromWhere, input, existing_stime, valuehash);
        } else if (actiontype.equals("system.api")) {
            // The API string has the form "type/value". For "audiocall/123", api_type is
            // "audiocall" and api_value is "123". With no slash, such as "videobroadcast", both
            // parts equal the whole string. replace removes every "type/" occurrence, so "a/x/a/y"
            // yields value "x/y".
            String system_api = ZCUtil.getString(actiondata.get("api"));
            String[] splitactions = system_api.split("/");
            String api_type = splitactions[0];
            String api_value = system_api.replace(api_type + "/", "");
            if(api_type!=null && api_value!=null) {
                handleSystemApi(cliqUser, context, api_type, api_value, chatid, postedby, buttonunique_id);
            }
        }
    }

    /**
     * Opens a live stream linked from a message. It takes the "key" query parameter, loads the
     * message row to work out the sender name and subject, then fetches session details. If the
     * session has not ended, it navigates to the stream chat. Failures at any step are caught and
     * logged, with no message to the user.
     */
    public static void handleMobileStreaming(final CliqUser cliqUser, final Context context, String weburl, String chatid, String msgid) {
        try {
            Uri actionweb = Uri.parse(weburl);
            final String key_id = actionweb.getQueryParameter("key");
            Cursor messageCur = null;

            try {
                messageCur = ChatHistoryMessageQueries.INSTANCE.getChatHistoryByChatId(cliqUser,chatid,msgid);
                if (messageCur.moveToNext()) {
                    String zuid = messageCur.getString(messageCur.getColumnIndex("ZUID"));
                    String displayname = messageCur.getString(messageCur.getColumnIndex("DNAME"));
                    String meta = messageCur.getString(messageCur.getColumnIndex("META"));
                    String plaintext = messageCur.getString(messageCur.getColumnIndex("MESSAGE"));
                    final String username = ZCUtil.getDname(cliqUser, zuid, displayname);
                    String msgsubject = "";
                    // The subject is "msg_title" from the meta's "usermessagedetails" when that
                    // table exists. Otherwise it is the plain message text, which is also used
                    // when there is no meta.
                    if (meta != null) {
                        Hashtable metaHash = (Hashtable) HttpDataWraper.getObject(meta);
                        Hashtable usermeta = (Hashtable) metaHash.get("usermessagedetails");
                        msgsubject = usermeta != null ? (String) usermeta.get("msg_title") : plaintext;
                    } else {
                        msgsubject = plaintext;
                    }
                    // A final copy is needed because the anonymous listener below captures it.
                    final String msgsubject_fin = msgsubject;
                    CliqExecutor.execute(new GetPrimeTimeDetailsTask(cliqUser, key_id, false),new CliqTask.Listener() {
                        @Override
                        public void completed(CliqUser cliqUser, CliqResponse response) {
                            super.completed(cliqUser, response);
                            try {
                                Object jsonObj = response.getData();
                                Hashtable dataHash = (Hashtable) HttpDataWraper.getObject(HttpDataWraper.getString(jsonObj));
                                // An "ended_time" key marks the session as over, and then the
                                // server's "error_message" is shown instead of navigating.
                                if (!dataHash.containsKey("ended_time")) {
                                    JSONObject chatdata = new JSONObject();
                                    // The stream chat is opened with the session's "event_url" as
                                    // its chat id, plus the sender name, subject and the room's
                                    // participant count as text.
                                    chatdata.put("chatid", (String) dataHash.get("event_url"));
                                    chatdata.put("username", username);
                                    chatdata.put("msgsubject", msgsubject_fin);

                                    Hashtable roominfo = (Hashtable) dataHash.get("room_info");

                                    chatdata.put("participantcount", ZCUtil.getString(roominfo.get("participantcount")));
                                    NavigationHandler.openStreamtoChat(context, cliqUser, chatdata);
                                } else {
                                    ViewUtil.showToastMessage(context, (String) dataHash.get("error_message"));
                                }
                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }
                        }
                        @Override
                        public void failed(CliqUser cliqUser, CliqResponse response) {
                            // A failed lookup does nothing beyond the base class, so the user sees
                            // no feedback from this method.
                            super.failed(cliqUser, response);
                        }
                    });
                }
            }catch (Exception e){
                Log.getStackTraceString(e);
            }finally {
                // Closing is wrapped in its own try, so a problem closing the cursor cannot escape
                // and a null cursor is tolerated.
                try {
                    messageCur.close();
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            }
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

    /**
     * Works like handleMobileStreaming, but the subject comes from "native_widget" → "data" →
     * "title" in the meta. The server's "join_data" table, with title and username added, is
     * passed to the prime-time screen.
     */
    public static void handlePrimetime(final CliqUser cliqUser, final Context context, String weburl, String chatid, String msgid) {
        try {
            Uri actionweb = Uri.parse(weburl);
            final String key_id = actionweb.getQueryParameter("key");

            Cursor messageCur = null;
            try {
                messageCur = ChatHistoryMessageQueries.INSTANCE.getChatHistoryByChatId(cliqUser,chatid,msgid);
                if (messageCur != null && messageCur.moveToNext()) {
                    String zuid = messageCur.getString(messageCur.getColumnIndex("ZUID"));
                    String displayname = messageCur.getString(messageCur.getColumnIndex("DNAME"));
                    String meta = messageCur.getString(messageCur.getColumnIndex("META"));
                    String plaintext = messageCur.getString(messageCur.getColumnIndex("MESSAGE"));
                    final String username = ZCUtil.getDname(cliqUser, zuid, displayname);
                    String msgsubject = "";
                    if (meta != null) {
                        Hashtable metaHash = (Hashtable) HttpDataWraper.getObject(meta);
                        // The meta must contain "native_widget" with "data". If either is missing,
                        // the lookup throws, the catch below logs it, and nothing opens.
                        Hashtable nativewidget = (Hashtable) metaHash.get("native_widget");
                        Hashtable datahash = (Hashtable) nativewidget.get("data");
                        msgsubject = (String) datahash.get("title");
                    } else {
                        msgsubject = plaintext;
                    }
                    final String msgsubject_fin = msgsubject;

                    CliqExecutor.execute(new GetPrimeTimeDetailsTask(cliqUser, key_id, false), new CliqTask.Listener() {
                        @Override
                        public void completed(CliqUser cliqUser, CliqResponse response) {
                            super.completed(cliqUser, response);
                            try {
                                Object jsonObj = response.getData();
                                Hashtable dataHash = (Hashtable) HttpDataWraper.getObject(HttpDataWraper.getString(jsonObj));
                                if (!dataHash.containsKey("ended_time")) {
                                    Hashtable joindata = (Hashtable) dataHash.get("join_data");
                                    // The server's join table is changed in place to add the
                                    // message subject and sender name before it is handed to
                                    // navigation.
                                    joindata.put("title", msgsubject_fin);
                                    joindata.put("username", username);
                                    NavigationHandler.openPrimetimetoChat(context, cliqUser, joindata);
                                } else {
                                    ViewUtil.showToastMessage(context, (String) dataHash.get("error_message"));
                                }
                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }
                        }

                        @Override
                        public void failed(CliqUser cliqUser, CliqResponse response) {
                            super.failed(cliqUser, response);
                        }
                    });
                }
            }catch (Exception e){
                Log.getStackTraceString(e);
            }finally {
                try {
                    messageCur.close();
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            }
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

    /**
     * Joins a group call from a huddle link, using the last path segment as the call key. For
     * ".../guest/huddle/ABC" both key and encrypted id are "ABC", and for ".../huddle/ABC" the
     * encrypted id is null. The join path depends on whether the user is already in a group call.
     */
    public static void joinConference(final CliqUser cliqUser, final Context context, String weburl) {
        Uri actionweb = Uri.parse(weburl);
        final String key_id = actionweb.getLastPathSegment();
        final String encrypted_id;
        if(weburl.contains("guest/huddle")){
            encrypted_id = key_id;
        }else{
            encrypted_id=null;
        }
        // If a group call is already running, a user who is its host only gets a toast. Anyone
        // else is asked whether to leave it and join this one.
        CliqUser groupCallCliqUser = CallController.Companion.getOngoingGroupCallUser(cliqUser);
        if(groupCallCliqUser!=null && CallController.getInstance(groupCallCliqUser).getHostId()!=null) {
            if(CallController.getInstance(groupCallCliqUser).getHostId().equals(groupCallCliqUser.getZuid())) {
                    ViewUtil.showToastMessage(MyApplication.getAppContext(),MyApplication.getAppContext().getString(R.string.chat_groupcall_toast_hosting)); //Already hosting
            }else{
                AlertDialog.Builder builder = new AlertDialog.Builder(context, ColorConstants.getTheme(cliqUser));
                builder.setTitle(MyApplication.getAppContext().getString(R.string.chat_groupcall_joingroupcall));
                builder.setMessage(MyApplication.getAppContext().getString(R.string.chat_groupcall_leavegroupcalltojoingroupcall))
                        .setPositiveButton(AdapterUiHelper.getAppString(R.string.chat_groupcall_card_join), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The new call is joined only after the current call reports a
                                // successful end. The old call's state is cleared first. onFailure
                                // is empty, so a failed end leaves the user where they were.
                                GroupCallEndObserver endObserver = new GroupCallEndObserver() {
                                    @Override
                                    public void onFailure() {
                                    }

                                    @Override
                                    public void onSuccess() {
                                        try {
                                            ZohoCalls.getInstance(groupCallCliqUser.getZuid()).clear(groupCallCliqUser.getZuid());
                                            // The meeting feature flag chooses the controller. The
                                            // encrypted id goes in a different argument position
                                            // for each: fourth for MeetingController and fifth for
                                            // CallController.
                                            if(ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isNewMeetingEnabled()) {
                                                MeetingController.
                                                        getInstance(cliqUser).
                                                        joinGroupCall(context, key_id,
                                                                null,
                                                                encrypted_id, null);
                                            }else {
                                                CallController.
                                                        getInstance(cliqUser).
                                                        joinGroupCall(context, key_id,
                                                                null, null, encrypted_id);
                                            }
                                        } catch (Exception ignore) {
                                            Log.getStackTraceString(ignore);
                                            (new Handler(Looper.getMainLooper())).post(() -> ViewUtil.showToastMessage(context, MyApplication.getAppContext().getString(R.string.something_went_wrong)));
                                        }
                                    }
                                };
                                CallController.getInstance(cliqUser).endGroupCall(endObserver);
                            }
                        })
                        .setNegativeButton(AdapterUiHelper.getAppString(R.string.vcancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // The negative (cancel) button is tinted and given the app colour, and the
                // dialog's fonts are set after it is shown, once its buttons exist.
                Button posButton = AdapterUiHelper.getTintedDialogButton(cliqUser,alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE),alertDialog, Color.WHITE);
                posButton.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                ThemeUtil.setFont(cliqUser,alertDialog);
            }
        }else {
            // With no group call to leave, joining is refused while the call service is running.
            // Otherwise the feature flag picks the controller as above.
            if (CallServiceV2.isRunning()){
                ViewUtil.showToastMessage(context,
                        MyApplication.getAppContext().getString(R.string.chat_groupcall_joinorcreate_whileincall));
            }else {
                if (ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isNewMeetingEnabled()) {
                    MeetingController.
                            getInstance(cliqUser).
                            joinGroupCall(context, key_id,
                                    null,
                                    encrypted_id, null);
                } else {
                    CallController.
                            getInstance(cliqUser).
                            joinGroupCall(context, key_id,
                                    null, null, encrypted_id);
                }
            }
        }
    }

    /**
     * Joins a conference as a streaming viewer only when no call service is running and no group
     * call is active, and only with network access. Refusals are shown as toasts posted to the
     * main thread.
     */
    public static void joinConferenceStreaming(final CliqUser cliqUser, final Context context, String weburl) {
        if (!CallServiceV2.isRunning() && !CallController.Companion.isGroupCallOngoing(cliqUser)) {
            if(!ChatServiceUtil.isNetworkAvailable()){
                (new Handler(Looper.getMainLooper())).post(() -> ViewUtil.showToastMessage(context, context.getString(R.string.chat_info_txt_nointernet)));
            }else {
                // The key is the URL's last path segment. A URL with no path gives null, and then
                // no request is made.
                final String key_id = Uri.parse(weburl).getLastPathSegment();
                if (key_id != null) {
                    CliqExecutor.execute(new GetConferenceStreamDetailsTask(cliqUser, key_id), new CliqTask.Listener() {
                        @Override
                        public void completed(CliqUser cliqUser, CliqResponse response) {
                            super.completed(cliqUser, response);
                            try {
                                Object obj = HttpDataWraper.getObject((String) response.getData());
                                // A response that does not parse to a table is ignored without a
                                // message. A table without "status" shows a generic error, and a
                                // non-success status shows the server's "message".
                                if (obj != null && obj instanceof Hashtable) {
                                    Hashtable joindata = (Hashtable) HttpDataWraper.getObject((String) response.getData());
                                    if (joindata.containsKey("status")) {
                                        if (((String) joindata.get("status")).equalsIgnoreCase("success")) {
                                            Hashtable joinedhash = (Hashtable) joindata.get("data");
                                            Hashtable session_info = (Hashtable) joinedhash.get("session_info");
                                            // An empty guest_id opens the streaming view directly.
                                            // Otherwise the join goes through the camera screen
                                            // with the session name, or the user's display name
                                            // when the session name is empty, and the user_info
                                            // picture.
                                            if (session_info.get("guest_id").equals("")) {
                                                NavigationHandler.openConferencetoChat(context, cliqUser, Constants.HUDDLE_JOINTYPE_STREAMING, null, null, key_id, null, true, true);
                                            } else {
                                                String name = null;
                                                name = (String) session_info.get("name");
                                                if (!(name != null && name.length() > 0)) {
                                                    name = ZCUtil.getDname(cliqUser);
                                                }
                                                Hashtable user_info = (Hashtable) session_info.get("user_info");
                                                NavigationHandler.joinConferenceFromCamera(context, cliqUser, key_id, name, (String) user_info.get("picture"));
                                            }
                                        } else {
                                            ViewUtil.showToastMessage(context, (String) joindata.get("message"));
                                        }
                                    } else {
                                        ViewUtil.showToastMessage(context, MyApplication.getAppContext().getString(R.string.something_went_wrong));
                                    }
                                }
                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }
                        }

                        @Override
                        public void failed(CliqUser cliqUser, CliqResponse response) {
                            super.failed(cliqUser, response);
                        }
                    });
                }
            }
        }else{
            (new Handler(Looper.getMainLooper())).post(() -> ViewUtil.showToastMessage(context, context.getString(R.string.chat_call_active_primetime_join)));
        }

    }

    /**
     * Carries out a system API action. Calls, broadcasts, chats, channel joins and location are
     * handled on the device. Any other non-empty type is sent to the server as a system function.
     * An empty type does nothing.
     */
    private static void handleSystemApi(final CliqUser cliqUser, final Context context, final String apitype, final String apivalue, String chatid, String postedby, final String buttonunique_id) {
        if (apitype.equals("audiocall") || apitype.equals("videocall")) {
            // A call action counts as done as soon as it is handed off, so a span holder shows its
            // tick and is removed before the call starts.
            if (clickedButtonslist.containsKey(buttonunique_id) && !clickedButtonslist.get(buttonunique_id).getIsButton()) {
                clickedButtonslist.get(buttonunique_id).getSpan().showTick();
                clickedButtonslist.remove(buttonunique_id);
            }
            CliqUser groupCallCliqUser = CallController.Companion.getOngoingGroupCallUser(cliqUser);
            if(groupCallCliqUser!=null) {
                // When a group call is running and the user is its host, only a toast is shown. A
                // participant is asked first. apivalue is passed to makeCall as the callee and to
                // getDname for the name shown, and the last argument labels the call's source.
                if (groupCallCliqUser.getZuid().equalsIgnoreCase(CallController.getInstance(groupCallCliqUser).getHostId()))
                    ViewUtil.showToastMessage(context,context.getString(R.string.chat_groupcall_toast_hosting)); //Already hosting
                else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, ColorConstants.getTheme(cliqUser));
                    builder.setTitle(context.getString(R.string.chat_groupcall_startcall));
                    builder.setMessage(context.getString(R.string.chat_groupcall_leavegroupcalltocreatecall))
                            .setPositiveButton(context.getResources().getString(R.string.chat_groupcall_makecall), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The new call is started right after asking the group call to
                                    // end, with no observer and no wait for the end to finish.
                                    CallController.getInstance(groupCallCliqUser).endGroupCall(null);
                                    CallHandler.INSTANCE.makeCall(cliqUser,context,apivalue, ZCUtil.getDname(cliqUser,apivalue),apitype.equals("videocall"),"System Api");
                                }
                            })
                            .setNegativeButton(context.getString(R.string.vcancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    Button posButton = AdapterUiHelper.getTintedDialogButton(cliqUser,alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE),alertDialog, Color.WHITE);
                    posButton.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                    ThemeUtil.setFont(cliqUser,alertDialog);
                }
            }else{
                CallHandler.INSTANCE.makeCall(cliqUser,context,apivalue, ZCUtil.getDname(cliqUser,apivalue),apitype.equals("videocall"),"System Api");
            }
        } else if (apitype.equals("videobroadcast")) {
            // The prime-time page URL is resolved for this user and opened through handleOpenUrl.
            // The cast needs context to be an Activity.
            handleOpenUrl(cliqUser, (Activity) context, URLConstants.getResolvedUrl(cliqUser,"joinprimetime.do"));
        } else if (apitype.equals("startchat")) {
            // Creates a one-to-one chat with the user in apivalue through a POST to the createim
            // endpoint. CreateChatHandler receives the response and is given the activity so it
            // can open the chat.
            Hashtable body = new Hashtable();
            body.put("userList", apivalue);
            body.put("autojoin", "false");
            body.put("type", "im");
            body.put("sid", ZCUtil.getSID(cliqUser));


            PEXRequest pexRequest = new PEXRequest(WmsService.CHAT, URLConstants.getNetworkUrlForPexReq(cliqUser,"createim.api"), body);
            IAMTokenUtil.setCustomRequestHeaders(pexRequest);
            pexRequest.setMethod("POST");

            CreateChatHandler createChatHandler = new CreateChatHandler(cliqUser);
            createChatHandler.setCallActivity((Activity)context);
            pexRequest.setHandler(createChatHandler);
            try {
                if (ChatServiceUtil.isArattai()) {
                    ChatServiceUtil.addCommonHeader(pexRequest);
                }
                PEXLibrary.process(cliqUser.getZuid(), pexRequest);
            } catch (PEXException e) {
                Log.getStackTraceString(e);
            } catch (WMSCommunicationException e) {
                Log.getStackTraceString(e);
            }
        } else if (apitype.equals("joinchannel")) {

            // apivalue is the channel id. JoinChannelHandler receives the join result and opens
            // the channel.
            new JoinChannelUtil(cliqUser, apivalue, new JoinChannelHandler(cliqUser, context, apivalue)).execute();

        } else if (apitype.equals("locationpermission")) {
            // Location handling runs only for an Activity context. Request code 203 is used both
            // for the permission request and for the settings resolution below, so both results
            // reach the activity under that code.
            if (context instanceof Activity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(MyApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // If fine location is marked as blocked, a dialog explains the need instead of
                    // asking again. Otherwise both fine and coarse permissions are requested.
                    if (ManifestPermissionUtil.containsBlockPermission(Manifest.permission.ACCESS_FINE_LOCATION)){
                        ManifestPermissionUtil.getAlertDialog(cliqUser, (Activity) context, 203,context.getString(R.string.chat_dialog_send_location));
                    }else{
                        ActivityCompat.requestPermissions((Activity) context,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                203);
                    }
                } else {
                    LocationManager manager = (LocationManager) MyApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
                    // With permission granted but GPS off, Play services checks the location
                    // settings for a high-accuracy request (10000 ms interval, 5000 ms fastest).
                    // setAlwaysShow makes the resolution dialog appear.
                    if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
                        googleApiClient.connect();
                        LocationRequest locationRequest = LocationRequest.create();
                        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                        locationRequest.setInterval(10000);
                        locationRequest.setFastestInterval(5000);
                        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
                        builder.setAlwaysShow(true);
                        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                            @Override
                            public void onResult(LocationSettingsResult result) {
                                final Status status = result.getStatus();
                                // The API client is disconnected as soon as the settings result
                                // arrives. Only SUCCESS and RESOLUTION_REQUIRED are handled, and
                                // any other status code does nothing.
                                googleApiClient.disconnect();
                                switch (status.getStatusCode()) {
                                    case LocationSettingsStatusCodes.SUCCESS:
                                        // Settings are already adequate, so GPSUtil starts getting
                                        // a location right away.
                                        GPSUtil gpslocation = new GPSUtil();
                                        gpslocation.setStatus(cliqUser, context, null,false);
                                        gpslocation.start();
                                        break;
                                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                        try {
                                            Activity activity = (Activity) context;
                                            if (activity != null) {
                                                status.startResolutionForResult(activity, 203);
                                            }
                                        } catch (IntentSender.SendIntentException e) {
                                            Log.getStackTraceString(e);
                                        }
                                        break;
                                }
                            }
                        });
                    } else {
                        // GPS is already on, so a span holder shows its tick on the main thread
                        // and the user is told location is on.
                        String text = context.getResources().getString(R.string.chat_location_alreadyon);
                        if (clickedButtonslist.containsKey(buttonunique_id) && !clickedButtonslist.get(buttonunique_id).getIsButton()) {
                            (new Handler(MyApplication.getAppContext().getMainLooper())).post(new Runnable() {
                                public void run() {
                                    clickedButtonslist.get(buttonunique_id).getSpan().showTick();
                                    clickedButtonslist.remove(buttonunique_id);
                                }
                            });
                        }
                        ViewUtil.showToastMessage(context,text);
                    }
                }
            }
        } else if (apitype.length() > 0) {

            if (clickedButtonslist.containsKey(buttonunique_id)) {
                clickedButtonslist.get(buttonunique_id).showButtonLoader();
            }

            CliqExecutor.execute(new ExecuteSystemFuncTask(cliqUser, chatid, postedby, apitype, apivalue), new CliqTask.Listener() {
                @Override
                public void completed(CliqUser cliqUser1, CliqResponse response) {
                    super.completed(cliqUser1, response);

                    try {


                        if (clickedButtonslist.containsKey(buttonunique_id) && !clickedButtonslist.get(buttonunique_id).getIsButton()) {
                            (new Handler(MyApplication.getAppContext().getMainLooper())).post(new Runnable() {
                                public void run() {
                                    clickedButtonslist.get(buttonunique_id).getSpan().showTick();
                                    clickedButtonslist.remove(buttonunique_id);
                                }
                            });
                        }


                        // The response is expected to be a list whose first item holds an
                        // "objString" table. A "banner" type shows its text as a toast. A
                        // "message" type is stored as a delivered message and announced with a
                        // "newmessage" broadcast, scrolling to the bottom when the info has "msg".
                        ArrayList arr = (ArrayList) HttpDataWraper.getObject((String) response.getData());
                        Hashtable finalObj = (Hashtable) arr.get(0);
                        finalObj = (Hashtable) finalObj.get("objString");
                        String sysAction_type = ZCUtil.getString(finalObj.get("type"));
                        if ("banner".equalsIgnoreCase(sysAction_type)) {
                            Hashtable info = (Hashtable) finalObj.get("info");
                            if (info.containsKey("text")) {
                                ViewUtil.showToastMessage(context,ZCUtil.getString(info.get("text")));
                            }
                        } else if ("message".equalsIgnoreCase(sysAction_type)) {
                            Hashtable info = (Hashtable) finalObj.get("info");
                            String time = ZCUtil.getString(info.get("time"));
                            String msg = HttpDataWraper.getString(info.get("msg"));
                            String dName = ZCUtil.getString(info.get("dname"));
                            Object meta = info.get("meta");

                            ChatHistoryMessageQueries.INSTANCE.insertHistoryChatMessage(cliqUser,null,MyApplication.getAppContext().getContentResolver(), 0,"",chatid,dName,null,null,0,msg, ZohoChatContract.MSGTYPE.MESSAGE,0,time,ZohoChatContract.MSGSTATUS.DELIVERED,meta != null ? HttpDataWraper.getString(meta) : null, 0,1);
                            Intent intent = new Intent("chatmessage");
                            Bundle databundle = new Bundle();
                            databundle.putString("message", "newmessage");
                            databundle.putString("chid", chatid);
                            databundle.putBoolean("scrolltobottom", info.containsKey("msg"));
                            intent.putExtras(databundle);
                            LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);

                        }
                        // View-based holders get their tick here. Span holders were handled above
                        // and removed from the map.
                        showTick(buttonunique_id);
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }

                }

                @Override
                public void failed(CliqUser cliqUser1, CliqResponse response) {
                    // The two failure posts split by holder kind: view-based holders hide their
                    // loader, span holders stop their animation, and each entry is removed so the
                    // button can be tapped again.
                    super.failed(cliqUser1, response);
                    (new Handler(MyApplication.getAppContext().getMainLooper())).post(new Runnable() {
                        public void run() {
                            if (clickedButtonslist.containsKey(buttonunique_id) && clickedButtonslist.get(buttonunique_id).getIsButton()) {
                                clickedButtonslist.get(buttonunique_id).stopButtonLoader();
                                clickedButtonslist.remove(buttonunique_id);
                            }
                        }
                    });
                    if (clickedButtonslist.containsKey(buttonunique_id) && !clickedButtonslist.get(buttonunique_id).getIsButton()) {
                        (new Handler(MyApplication.getAppContext().getMainLooper())).post(new Runnable() {
                            public void run() {
                                clickedButtonslist.get(buttonunique_id).getSpan().stopLoader();
                                clickedButtonslist.remove(buttonunique_id);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * PEX handler for a channel-join request. Only onComplete with success does anything. Every
     * other callback is empty, so failures give no feedback.
     */
    public static class JoinChannelHandler implements PEXEventHandler {

         CliqUser cliqUser;
         private String ocid;
         Context context;

        public JoinChannelHandler(CliqUser cliqUser, Context context, String ocid) {
            this.cliqUser = cliqUser;
            this.ocid = ocid;
            this.context = context;
        }

        @Override
        public void onBeforeSend(PEXEvent pexEvent) {

        }

        @Override
        public void onProgress(PEXResponse pexResponse) {

        }

        @Override
        public void onComplete(PEXResponse pexResponse, boolean success) {
            if (success) {
                try {
                    // Expects the response data under "d" → "data", with a "CHANNEL" table holding
                    // the name in "cn" and a "CHAT" table holding "chid". The channel is stored as
                    // joined before the chat opens.
                    Hashtable responseData = (Hashtable)((Hashtable)((Hashtable) pexResponse.get()).get("d")).get("data");
                    Hashtable channelhash = (Hashtable) responseData.get("CHANNEL");
                    final String title = (String) channelhash.get("cn");
                    Hashtable chathash = (Hashtable) responseData.get("CHAT");
                    final String chid = (String) chathash.get("chid");
                    ArrayList arr = new ArrayList();
                    arr.add(channelhash);
                    ChannelServiceUtil.storeChannelData(this.cliqUser, ZohoChatContract.CHANNELSTATUS.JOINED, arr,false);
                    final Activity activity = (Activity) context;
                    // The chat opens on the UI thread and the current activity then finishes, so
                    // returning from the chat skips the screen where the button was tapped.
                    // context must be an Activity for the cast.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                Intent intent = new Intent(JoinChannelHandler.this.context, ChatActivity.class);
                                Bundle chatbundle = new Bundle();
                                chatbundle.putString("chid", chid);
                                chatbundle.putString("title", title);
                                intent.putExtras(chatbundle);
                                activity.startActivity(intent);
                                activity.finish();
                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            }
        }

        @Override
        public void onSuccess(PEXResponse pexResponse) {

        }

        @Override
        public void onTimeOut(PEXEvent pexEvent) {

        }

        @Override
        public void onFailure(PEXError pexError) {

        }
    }

    /**
     * Opens a URL either in the in-app sheet reader or in a browser custom tab. A null URL is
     * ignored.
     */
    public static void handleOpenUrl(final CliqUser cliqUser, final Activity context, String url) {
        boolean isPreviewAllowed = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getSheetPreviewEnabled();

        // The in-app reader is used only when the sync configuration allows sheet preview and the
        // URL starts with this user's sheet URL.
        if(isPreviewAllowed && url != null && url.startsWith(SSOConstants.getSheetUrl(cliqUser))){
            String authtoken = Uri.parse(url).getQueryParameter("authId");
            HashMap<String, String> extraMap = null;

            if (authtoken != null) {

                try {
                    extraMap = new HashMap<>();
                    // The "authId" query value is URL-decoded, so "%3D" becomes "=", and passed as
                    // "authID". Without that parameter the map stays null.
                    extraMap.put("authID", URLDecoder.decode(authtoken,"UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    Log.getStackTraceString(e);
                }
            }

            // The URL's last path segment is passed as the document identifier.
            SheetReaderOffline.INSTANCE.openDocument(context,Uri.parse(url).getLastPathSegment(),"NATIVE",null,cliqUser.getZuid(),extraMap,true,CommonUtil.getSheetSupportedOptions(context,cliqUser));
        }
        else if(url != null){
            CustomTabsIntent chromeTabIntent = ViewUtil.getChromeTabBuilder(cliqUser,Uri.parse(url), true).build();
            try {
                // Clearing the intent's package lets the system choose which browser serves the
                // custom tab. It is launched from the application's foreground activity rather
                // than the passed context.
                chromeTabIntent.intent.setPackage(null);
                chromeTabIntent.launchUrl(MyApplication.getAppContext().foregrnd, Uri.parse(url));
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
    }
    /**
     * Sends a function-execution request over PEX. When the connection is not CONNECTED it calls
     * onExecuteError with the no-internet text instead.
     */
    private static void handleFunctionExecution(CliqUser cliqUser, Hashtable actiondata, String chatid, final String msgid, String buttonindex, final String buttonunique_id, boolean istemp, String fromWhere, String input, String existing_stime, Hashtable paramValue) {
        if (ConnectionConstants.getStatus(cliqUser) == ConnectionConstants.Status.CONNECTED) {
            final String fname = ZCUtil.getString(actiondata.get("name"));
            Hashtable neede = null;
            // A non-empty paramValue is sent as the whole request body and replaces all generated
            // fields, including fname. Otherwise a body is built from the click, for example
            // fname, chid, msgid (when not blank), isTempResponse "true" or "false", btnindex,
            // event and input when present.
            if (paramValue != null && !paramValue.isEmpty()) {
                neede = paramValue;
            } else {
                neede = new Hashtable();
                neede.put("fname", fname);
                neede.put("chid", chatid);
                if (msgid != null && msgid.trim().length() > 0) {
                    neede.put("msgid", msgid);
                }
                neede.put("isTempResponse", "" + istemp);
                neede.put("btnindex", buttonindex);
                neede.put("event", fromWhere);
                if (input != null) {
                    neede.put("input", input);
                }
            }

            final PEXRequest pexRequest = new PEXRequest(WmsService.CHAT, URLConstants.getNetworkUrlForPexReq(cliqUser,"executefunction.api"), neede);
            IAMTokenUtil.setCustomRequestHeaders(pexRequest);
            pexRequest.setMethod("POST");

            try {
                if (ChatServiceUtil.isArattai()) {
                    ChatServiceUtil.addCommonHeader(pexRequest);
                }
                // The common header is added only for the build ChatServiceUtil.isArattai()
                // selects. The consents-version header is added on every request.
                pexRequest.addHeader("X-Consents-Version", "1");
            } catch (WMSEventException e) {
                Log.getStackTraceString(e);
            }

            // The callbacks pass straight to the static methods in this class. Those methods use
            // the id they receive as a clickedButtonslist key when updating the loader or tick.
            pexRequest.setHandler(new ExecuteFunctionHandler(cliqUser, chatid, buttonunique_id, fname, istemp, existing_stime, new ExecuteFunctionHandlerCallBack() {
                @Override
                public void handleFunctionExecutionResponse(final CliqUser cliqUser, final Hashtable finalobj, final String chid, final String msgid, final String fname, final boolean istemp, final String existing_stime) {
                    CustomButtonHandler.handleFunctionExecutionResponse(cliqUser,finalobj,chid,msgid,fname,istemp,existing_stime);
                }

                @Override
                public void onExecuteError(String msgid, String errormsg) {
                    CustomButtonHandler.onExecuteError(msgid,errormsg);
                }
            }));

            try {
                // The shared progress dialog is shown only when this button has no registered
                // holder, that is when no inline loader shows progress.
                if (!clickedButtonslist.containsKey(buttonunique_id) && loadingProgressDialog!=null) {
                    loadingProgressDialog.show();
                }
                PEXLibrary.process(cliqUser.getZuid(), pexRequest);
            } catch (PEXException e) {
                // A PEX error goes through the full error path with a toast. A WMS communication
                // error only resets a span holder and shows nothing.
                onExecuteError(buttonunique_id, e.getMessage());
            } catch (WMSCommunicationException e) {
                if (clickedButtonslist.containsKey(buttonunique_id) && !clickedButtonslist.get(buttonunique_id).getIsButton()) {
                    clickedButtonslist.get(buttonunique_id).getSpan().stopLoader();
                    clickedButtonslist.remove(buttonunique_id);
                }
            }
        } else {
            onExecuteError(buttonunique_id, MyApplication.getAppContext().getString(R.string.chat_info_txt_nointernet));
        }
    }

    // True only for a temporary message whose meta marks it as a navigation message
    private static boolean isNavigation(String meta, boolean istemp) {
        // A missing or unparsable meta, or a meta without "usermessagedetails", is caught and
        // reported as not navigation.
        try {
            HashMap metaMap = (HashMap) HttpDataWraper.getMap(meta);
            HashMap usermessagedetails = (HashMap) metaMap.get("usermessagedetails");
            return ZCUtil.getBoolean(usermessagedetails.get("navigation")) && istemp;
        } catch (Exception e) {
            Log.getStackTraceString(e);
            return false;
        }
    }

    /**
     * Ends a chat button's function call. It marks the button done and dismisses the dialog, then
     * acts on "objString.status": "success" outputs update or add messages, or show a banner,
     * "Consent" starts the consent flow, and "failure" either asks to verify a connection or
     * records the error message.
     */
    public static void handleFunctionExecutionResponse(CliqUser cliqUser, Hashtable finalobj, String chid, final String buttonunique_id, String fname, boolean istemp, String existing_stime) {
        showTick(buttonunique_id);
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
        }
        if (clickedButtonslist.containsKey(buttonunique_id) && !clickedButtonslist.get(buttonunique_id).getIsButton()) {
            (new Handler(MyApplication.getAppContext().getMainLooper())).post(new Runnable() {
                public void run() {
                    clickedButtonslist.get(buttonunique_id).getSpan().showTick();
                    clickedButtonslist.remove(buttonunique_id);
                }
            });
        }
        Hashtable objString = (Hashtable) finalobj.get("objString");
        String status = ZCUtil.getString(objString.get("status"));
        if ("success".equalsIgnoreCase(status)) {
            final Hashtable output = (Hashtable) objString.get("output");
            // Output with "inputs" is broadcast on "dreconnections" with the output and message
            // source. This check is separate from the message handling below, so both may run for
            // one output.
            if (output != null && output.containsKey("inputs")) {
                Intent intent = new Intent("dreconnections");
                Bundle databundle = new Bundle();
                databundle.putString("chid", chid);
                databundle.putSerializable("output", output);
                databundle.putSerializable("message_source", (Hashtable) objString.get("message_source"));
                intent.putExtras(databundle);
                LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
            }
            // A plain message output, with no widget, either replaces the temporary navigation
            // message at existing_stime or is inserted as a new delivered message.
            if (output != null && !output.containsKey("widget") && output.containsKey("msg")) {
                String time = ZCUtil.getString(output.get("time"));
                String msg = HttpDataWraper.getString(output.get("msg"));
                Object meta = output.get("meta");
                if (isNavigation(HttpDataWraper.getString(meta), istemp)) {
                    // Update the existing message in place instead of inserting a new one
                    ContentValues values = new ContentValues();
                    String existingMeta = "";
                    Cursor messageCur = null;
                    try {
                        // existing_stime identifies the message row to replace. Its current META
                        // and MESSAGE are read, and the new meta, when it is a table, is marked as
                        // a navigation message with the server time and the old text.
                        messageCur = ChatHistoryMessageQueries.INSTANCE.getChatHistoryByChatId(cliqUser, chid, existing_stime);
                        messageCur.moveToFirst();
                        existingMeta = messageCur.getString(messageCur.getColumnIndex("META"));
                        String clientMessage = messageCur.getString(messageCur.getColumnIndex("MESSAGE"));
                        if (meta != null && meta instanceof Hashtable) {
                            Hashtable metaHash = (Hashtable) meta;
                            metaHash.put("navigation_istemp", Boolean.TRUE);
                            metaHash.put("navigation_servertime", time);
                            metaHash.put("client_message", clientMessage);
                            if (!istemp) {
                                metaHash.put("isDeleteMeta", Boolean.TRUE);
                            }
                        }
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    } finally {
                        if (messageCur != null) {
                            messageCur.close();
                        }
                    }
                    // The text is stored after Punnycode.domainToAscii. If the row had no meta,
                    // the META column is left as it is.
                    values.put("MESSAGE", Punnycode.domainToAscii(msg));
                    // Meta entries build up as a list. An existing single object {A} plus new {B}
                    // is stored as [A, B], and an existing list [A, B] plus {C} becomes [A, B, C].
                    // Existing meta that does not parse is replaced by the new meta alone.
                    if (existingMeta != null && !existingMeta.isEmpty()) {
                        Object existingMetaObj = HttpDataWraper.getObject(existingMeta);
                        if (existingMetaObj != null) {
                            // Keep the earlier meta entries and append the new one
                            ArrayList metaList;
                            if (existingMetaObj instanceof ArrayList) {
                                metaList = (ArrayList) existingMetaObj;
                            } else {
                                metaList = new ArrayList();
                                metaList.add(existingMetaObj);
                            }
                            if (meta != null) {
                                metaList.add(meta);
                            }
                            if (!metaList.isEmpty()) {
                                values.put("META", HttpDataWraper.getString(metaList));
                            }
                        } else if (meta != null) {
                            if (meta instanceof String) {
                                values.put("META", (String) meta);
                            } else {
                                values.put("META", HttpDataWraper.getString(meta));
                            }
                        }
                    }
                    // The row is matched by CHATID and STIME. The broadcast asks the chat screen
                    // to redraw that message, with msgid set to existing_stime, and to scroll.
                    CursorUtility.INSTANCE.update(cliqUser, MyApplication.getAppContext().getContentResolver(), ZohoChatContract.ChatHistoryMessage.CONTENT_URI, values, "CHATID =? AND STIME =? ", new String[]{chid, existing_stime});
                    Intent intent = new Intent("chatmessage");
                    Bundle databundle = new Bundle();
                    databundle.putString("message", "update");
                    databundle.putString("chid", chid);
                    databundle.putString("msgid", existing_stime);
                    databundle.putBoolean("scroll", true);
                    intent.putExtras(databundle);
                    LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
                } else {
                    // A new message is stored with an empty display name and the server time. The
                    // broadcast asks the chat to scroll to the bottom.
                    ChatHistoryMessageQueries.INSTANCE.insertHistoryChatMessage(cliqUser,null,MyApplication.getAppContext().getContentResolver(), 0,"",chid,"",null,null,0,msg, ZohoChatContract.MSGTYPE.MESSAGE,0,time,ZohoChatContract.MSGSTATUS.DELIVERED,meta != null ? HttpDataWraper.getString(meta) : null, 0,1);
                    Intent intent = new Intent("chatmessage");
                    Bundle databundle = new Bundle();
                    databundle.putString("message", "newmessage");
                    databundle.putString("chid", chid);
                    databundle.putBoolean("scrolltobottom", output.containsKey("msg"));
                    intent.putExtras(databundle);
                    LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
                }
            } else {
                // Outputs that are not messages show a toast only for type "banner" with "text".
                // The toast is posted to the main thread because this method may run off it.
                if (output != null && output.containsKey("type") && ((String) output.get("type")).equalsIgnoreCase("banner") && output.containsKey("text")) {
                    (new Handler(MyApplication.getAppContext().getMainLooper())).post(new Runnable() {
                        public void run() {
                            ViewUtil.showToastMessage(MyApplication.getAppContext(), ZCUtil.getString(output.get("text")));
                        }
                    });
                }
            }
        } else if ("Consent".equalsIgnoreCase(status)) {
            ChatServiceUtil.handleConsentRequest(objString, chid, fname, false);
        } else if ("failure".equalsIgnoreCase(status)) {
            // A "resumeUrl" means the function needs a connection verified, and the details are
            // broadcast for the connections flow. Otherwise "errorMessage" is stored as a message
            // from fname with an empty time and the chat scrolls to it.
            if (objString.containsKey("resumeUrl")) {
                Intent intent = new Intent("dreconnections");
                Bundle databundle = new Bundle();
                databundle.putString("operation", "verify");
                databundle.putString("chid", chid);
                databundle.putString("resumeurl", ZCUtil.getString(objString.get("resumeUrl")));
                databundle.putString("name", fname);
                databundle.putString("connectiondetails", HttpDataWraper.getString(objString.get("connectionDetails")));
                intent.putExtras(databundle);
                LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
            } else if (objString.containsKey("errorMessage")) {
                String errormsg = ZCUtil.getString(objString.get("errorMessage"));
                ChatHistoryMessageQueries.INSTANCE.insertHistoryChatMessage(cliqUser,null,MyApplication.getAppContext().getContentResolver(), 0,"",chid,fname,null,null,0,errormsg, ZohoChatContract.MSGTYPE.MESSAGE,0,"",ZohoChatContract.MSGSTATUS.DELIVERED,null, 0,1);
                Intent intent = new Intent("chatmessage");
                Bundle databundle = new Bundle();
                databundle.putString("message", "newmessage");
                databundle.putString("chid", chid);
                databundle.putBoolean("scrolltobottom", true);
                intent.putExtras(databundle);
                LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
            }
        }
    }

    /**
     * Switches a registered holder to its tick state. The entry is not removed here, and an
     * unknown id is ignored.
     */
    public static void showTick(String buttonunique_id) {
        try {
            if (clickedButtonslist.containsKey(buttonunique_id)) {
                clickedButtonslist.get(buttonunique_id).showTick();
            }
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

    /**
     * A package-level entry point that passes straight through to the private applet result
     * handler.
     */
    static void handleFunctionOutput(Object data, Object message_source, String buttonunique_id, Activity activity, CliqUser cliqUser) {
        handleFunctionExecutionResponse(data, message_source, buttonunique_id, activity, cliqUser);
    }

    /**
     * Handles a function result from an applet or widget button. It marks the button done, then
     * acts on the result's "type" inside the widget home fragment or by opening a form.
     */
    private static void handleFunctionExecutionResponse(Object data, Object message_source, String buttonunique_id, Activity activity, CliqUser cliqUser) {

        try {
            showTick(buttonunique_id);
            if (loadingProgressDialog != null) {
                loadingProgressDialog.dismiss();
            }

            if (buttonunique_id != null && clickedButtonslist.containsKey(buttonunique_id)) {
                CustomButtonHolder holder = clickedButtonslist.get(buttonunique_id);
                // Only a holder that is not a button (isButton false) gets its tick on the main
                // thread and is removed. Button holders keep their entry after the tick above.
                if (holder != null && !holder.isButton()) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                        if (holder.getSpan() != null) {
                            holder.getSpan().showTick();
                            clickedButtonslist.remove(buttonunique_id);
                        }
                    });
                }
            }

            Object resultObj = null;
            // A HashMap result is turned into a Hashtable by serializing it and parsing it back. A
            // Hashtable is used as it is, and any other type leads to no further action.
            if (data!=null) {
                if (data instanceof HashMap) {
                    resultObj = HttpDataWraper.getObject(HttpDataWraper.getString(data));
                } else if (data instanceof Hashtable) {
                    resultObj = data;
                }
            }

            if (resultObj != null && resultObj instanceof Hashtable) {
                Hashtable result_hash = (Hashtable) resultObj;
                // The result's "id" is given to the widget home fragment as its cache id when the
                // activity is a MyBaseActivity that has one.
                String id = ZCUtil.getString(result_hash.get("id"));
                WidgetsFragment currentFragment = null;
                if (activity instanceof MyBaseActivity){
                    MyBaseActivity activity1 = (MyBaseActivity) activity;
                    currentFragment = activity1.getWidgetHomeFragment();
                }

                if(currentFragment!=null){
                    currentFragment.updateCacheId(id);
                }

                String type = ZCUtil.getString(result_hash.get("type"));
                // "section" and "applet" results are handed to the fragment only when one exists.
                // "banner" shows a toast, and "form" opens a form screen.
                if (type != null && type.equals("section")) {
                    Object sectiondata = result_hash.get("section");
                    if(currentFragment!=null){
                        currentFragment.handleSectionEdit(sectiondata);
                    }
                }else if (type!=null && type.equals("applet")){
                    Object appletData = result_hash.get("applets");
                    if(currentFragment!=null){
                        currentFragment.handleAppletsData(appletData,false,true, false);
                    }
                } else if (type.equals("banner")) {
                    String text = ZCUtil.getString(result_hash.get("text"));
                    ViewUtil.showToastMessage(activity,text);
                } else if (type.equals("form")){
                    // message_source is turned into a HashMap for the form screen. A Hashtable is
                    // converted through its string form, and any other type gives an empty map.
                    HashMap msg_source = new HashMap();
                    if(message_source instanceof HashMap){
                        msg_source = (HashMap) message_source;
                    }else if(message_source instanceof Hashtable){
                        Hashtable table = (Hashtable) message_source;
                        msg_source = (HashMap) HttpDataWraper.getMap(HttpDataWraper.getString(table));
                    }
                    String mode = ZCUtil.getString(result_hash.get("mode"));
                    // A "kiosk" mode opens KioskActivity and any other mode opens FormsActivity.
                    // Both get the user id, the result and the message source, and are started for
                    // result with request code 106.
                    boolean isKiosk = mode != null && mode.equals("kiosk");
                    Intent intent = null;
                    if(isKiosk){
                        intent = new Intent(activity, KioskActivity.class);
                    }else {
                        intent = new Intent(activity, FormsActivity.class);
                    }
                    Bundle bdl = new Bundle();
                    bdl.putString("currentuser",cliqUser.getZuid());
                    bdl.putSerializable("output",(Serializable) resultObj);
                    bdl.putSerializable("message_source",(Serializable) msg_source);
                    intent.putExtras(bdl);
                    activity.startActivityForResult(intent, 106);
                }
            }
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

    /**
     * Calls an applet button's function without any loader handling and routes a successful result
     * by activity type. A "consent" status starts the consent flow, and a null activity or failed
     * request does nothing.
     */
    public static void handleButtonClick(CliqUser cliqUser, Activity activity, String appletId, String cacheId, String buttonId, String tabId) {
        CliqExecutor.execute(new GetAppletButtonInvokeFunctionTask(cliqUser, appletId, cacheId, buttonId), new CliqTask.Listener() {
            @Override
            public void completed(CliqUser cliqUser, CliqResponse response) {
                super.completed(cliqUser, response);
                Object data = null;
                try {
                    // AppletsActivity receives the result with an id built by getButtonId from the
                    // applet, cache and button ids.
                    if(activity!=null && activity instanceof AppletsActivity){
                        data = response.getData();
                        if(data instanceof String) {
                            Object obj = HttpDataWraper.getObject((String) data);
                            if (obj != null && obj instanceof Hashtable) {
                                Hashtable hb = (Hashtable) obj;
                                String status = ZCUtil.getString(hb.get("status"));
                                if(status.equalsIgnoreCase("success")) {
                                    Object output = hb.get("output");
                                    Object message_source = hb.get("message_source");
                                    ((AppletsActivity) activity).handleFunctionExecutionResponse(output, message_source, getButtonId(appletId,cacheId,buttonId));
                                }else if (status.equalsIgnoreCase("consent")){
                                    ChatServiceUtil.handleConsentRequest(hb,null,null,false);
                                }
                            }
                        }
                    } else if(activity!=null){
                        data = response.getData();
                        if(data instanceof String) {
                            Object obj = HttpDataWraper.getObject((String) data);
                            if (obj != null && obj instanceof Hashtable) {
                                Hashtable hb = (Hashtable) obj;
                                String status = ZCUtil.getString(hb.get("status"));
                                if(status.equalsIgnoreCase("success")) {
                                    Object output = hb.get("output");
                                    Object message_source = hb.get("message_source");
                                    // ActionsActivity (which also gets the tab and applet ids) and
                                    // WidgetsActivity are tested before the MyBaseActivity
                                    // fallback. Any other activity gets nothing.
                                    if(activity instanceof ActionsActivity) {
                                        ((ActionsActivity) activity).handleFunctionExecutionResponse(output, message_source, getButtonId(appletId, cacheId, buttonId), tabId, appletId);
                                    }else if(activity instanceof WidgetsActivity){
                                        ((WidgetsActivity) activity).handleFunctionExecutionResponse(output, message_source, getButtonId(appletId, cacheId, buttonId));
                                    }else if(activity instanceof MyBaseActivity){
                                        handleFunctionExecutionResponse(output, message_source, getButtonId(appletId, cacheId, buttonId),activity,cliqUser);
                                    }
                                }else if (status.equalsIgnoreCase("consent")){
                                    ChatServiceUtil.handleConsentRequest(hb,null,null,false);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            }

            @Override
            public void failed(CliqUser cliqUser, CliqResponse response) {
                super.failed(cliqUser, response);
            }
        });
    }

    /**
     * The applet version of the loader-aware click. The loadingProgressDialog parameter hides the
     * static field, so plain uses of that name below mean the parameter, and the static dialog has
     * to be written with the class name.
     */
    public static void handleButtonClickWithLoader(CliqUser cliqUser, Activity activity, View v, String buttonUniqueId, String actionType, AppletElementsAdapter.AppletElementButton button, String appletId, String cachedId, String buttonId, Dialog loadingProgressDialog, boolean isOverFlowButton, String tabId, TextView buttonView) {

        try {
            // Registration follows the chat version: a null view uses the span animation keyed by
            // buttonUniqueId or prepares the static dialog, while a view is blocked if its loader
            // is still visible.
            if (v == null) {
                if (ChatConstants.animobj.containsKey(buttonUniqueId)) {
                    CustomButtonHolder holder = new CustomButtonHolder(buttonUniqueId, ChatConstants.animobj.get(buttonUniqueId));
                    clickedButtonslist.put(buttonUniqueId, holder);
                } else {
                    CustomButtonHandler.loadingProgressDialog  = new LoadingProgressDialog(activity);
                    CustomButtonHandler.loadingProgressDialog.setMessage(MyApplication.getAppContext().getResources().getString(R.string.chat_custommsg_button_handler_loadingmsg));
                }
            } else {
                if (clickedButtonslist.containsKey(buttonUniqueId)) {
                    if (clickedButtonslist.get(buttonUniqueId).isLoaderVisible()) {
                        return;
                    }
                }
                View button_layout = v.findViewById(R.id.custommsg_button1_text);
                View tickimage = v.findViewById(R.id.custommsg_button_tick);
                View progressbar = v.findViewById(R.id.custommsg_button_progress);
                // Here the holder's last flag comes from isOverFlowButton, unlike the chat
                // overload, which always passes false.
                CustomButtonHolder holder = new CustomButtonHolder(buttonUniqueId, button_layout, tickimage, progressbar, isOverFlowButton);
                clickedButtonslist.put(buttonUniqueId, holder);

            }

            if (actionType.equalsIgnoreCase("open.url") || actionType.equalsIgnoreCase("preview.url")) {
                // For URL actions the passed dialog is dismissed on the UI thread and only the
                // button's URL is forwarded. With no URL the data is empty and handleOpenUrl
                // receives null.
                activity.runOnUiThread(() -> {
                    if (loadingProgressDialog != null) {
                        loadingProgressDialog.dismiss();
                    }
                });
                Hashtable actionInputData = new Hashtable();
                if (button != null && button.getUrl() != null && !button.getUrl().isEmpty()) {
                    actionInputData.put("web", button.getUrl());
                }
                processButtonClick(cliqUser, activity, actionType, actionInputData, null, null, null, null, buttonUniqueId, false, null, null, null, null);
            } else if (actionType.equalsIgnoreCase("system.api")) {
                // The button's API string is forwarded as "api". Chat-specific arguments are null,
                // so a "startchat" or server function call gets null chat and poster ids.
                Hashtable actionInputData = new Hashtable();
                if (button != null && button.getApi() != null && !button.getApi().isEmpty()) {
                    actionInputData.put("api", button.getApi());
                }
                processButtonClick(cliqUser, activity, actionType, actionInputData, null, null, null, null, buttonUniqueId, false, null, null, null, null);
                activity.runOnUiThread(() -> {
                    if (loadingProgressDialog != null) {
                        loadingProgressDialog.dismiss();
                    }
                });

            } else if (actionType.equalsIgnoreCase("invoke.function")) {

                // For a function call the loader is shown and the button's text view is hidden on
                // the UI thread, only when a holder was registered.
                if (clickedButtonslist.containsKey(buttonUniqueId)) {
                    clickedButtonslist.get(buttonUniqueId).showButtonLoader();
                    activity.runOnUiThread(() -> hideView(buttonView));
                }

                CliqExecutor.execute(new GetAppletButtonInvokeFunctionTask(cliqUser, appletId, cachedId, buttonId), new CliqTask.Listener() {
                    @Override
                    public void completed(CliqUser cliqUser, CliqResponse response) {
                        super.completed(cliqUser, response);
                        Object data = null;
                        try {
                            // For AppletsActivity both handlers run. The local one, keyed by
                            // buttonUniqueId, sets the tick and handles the result type, and then
                            // the activity handler receives the id built by getButtonId.
                            if (activity instanceof AppletsActivity) {
                                data = response.getData();
                                if (data instanceof String) {
                                    Object obj = HttpDataWraper.getObject((String) data);
                                    if (obj != null && obj instanceof Hashtable) {
                                        Hashtable hb = (Hashtable) obj;
                                        String status = ZCUtil.getString(hb.get("status"));
                                        if (status.equalsIgnoreCase("success")) {
                                            Object output = hb.get("output");
                                            Object message_source = hb.get("message_source");
                                            handleFunctionExecutionResponse(output, message_source, buttonUniqueId, activity, cliqUser);
                                            ((AppletsActivity) activity).handleFunctionExecutionResponse(output, message_source, getButtonId(appletId, cachedId, buttonId));
                                        } else if (status.equalsIgnoreCase("consent")) {
                                            ChatServiceUtil.handleConsentRequest(hb, null, null, false);
                                        }
                                    }
                                }
                            } else if (activity instanceof MyBaseActivity) {
                                data = response.getData();
                                if (data instanceof String) {
                                    Object obj = HttpDataWraper.getObject((String) data);
                                    if (obj != null && obj instanceof Hashtable) {
                                        Hashtable hb = (Hashtable) obj;
                                        String status = ZCUtil.getString(hb.get("status"));
                                        if (status.equalsIgnoreCase("success")) {
                                            Object output = hb.get("output");
                                            Object message_source = hb.get("message_source");
                                            if (activity instanceof ActionsActivity) {
                                                ((ActionsActivity) activity).handleFunctionExecutionResponse(output, message_source, getButtonId(appletId, cachedId, buttonId), tabId, appletId);
                                            } else {
                                                handleFunctionExecutionResponse(output, message_source, buttonUniqueId, activity, cliqUser);
                                            }
                                        } else if (status.equalsIgnoreCase("consent")) {
                                            ChatServiceUtil.handleConsentRequest(hb, null, null, false);
                                        }
                                    }
                                }
                            }
                        }catch (Exception e){
                            Log.getStackTraceString(e);
                        }
                    }

                    @Override
                    public void failed(CliqUser cliqUser, CliqResponse response) {
                        super.failed(cliqUser, response);

                    }
                });
            }
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

    /**
     * INVISIBLE keeps the view's layout space, so the button does not shift while its loader
     * shows. A null view is ignored.
     */
    static void hideView(TextView buttonView) {
        if (buttonView != null) {
            buttonView.setVisibility(View.INVISIBLE);
        }
    }
}
