/*
 * Builds and shows a consent dialog that asks the user to allow or cancel an action, and the same
 * dialog also serves as a read-only list of granted permissions or of an extension's consents,
 * depending on the type passed in. The constructor inflates the layout, styles every view, fills
 * the title and image from the message source, shows the AlertDialog and wires its buttons. Allow
 * broadcasts "granted" on the local "actions" channel and then calls confirmConsent, which routes
 * the server's output to local broadcasts or to the hosting activity. Cancel broadcasts "denied".
 * Extension consents live in a static table shared by all instances, fetched through
 * ConsentExtensionTask when absent. Nested dialogs are opened from clickable spans by constructing
 * new instances.
 */
package com.zoho.chat.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.adapter.ConsentsViewAdapter;
import com.zoho.chat.applets.ui.AppletsActivity;
import com.zoho.chat.appletsnew.WidgetsActivity;
import com.zoho.chat.chatactions.ActionsActivity;
import com.zoho.chat.chatview.ui.ChatActivity;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.callbacks.APIListener;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;
import com.zoho.cliq.chatclient.image.CliqImageLoader;
import com.zoho.cliq.chatclient.image.CliqImageUrls;
import com.zoho.cliq.chatclient.image.CliqImageUtil;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.tasks.ConsentExtensionTask;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.chat.CommandsUtil;
import com.zoho.cliq.chatclient.utils.core.AppletUtil;
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class ConsentsView {

    /**
     * Default mode: the asking dialog with Allow and Cancel buttons, the granted-access note and,
     * when the source names a store app, the extension checkbox row.
     */
    public static final int CONSENT_NORMAL = 1;
    /**
     * Read-only mode listing consents already granted; the image, extension row, note and button
     * bar are hidden and only the single close button shows.
     */
    public static final int CONSENT_GRANTED = 2;
    /**
     * Read-only mode listing an extension's consents, loaded by store app id; laid out the same
     * way as the granted mode.
     */
    public static final int CONSENT_EXTN = 3;

    /**
     * Created and shown inside the constructor, so callers never call show themselves; each of the
     * three button handlers dismisses it.
     */
    AlertDialog alertDialog;

    /**
     * Derived from the device size in the constructor and also handed to ConsentsViewAdapter so
     * list rows match the dialog's corners and width.
     */
    int dialogRadius;
    int dialogWidth, dialogHeight;
    Activity cxt;

    View consentsView;
    ScrollView scrollView;
    FontTextView title;
    CardView image_parent;
    ImageView image;

    ProgressBar consentsProgressBar;
    RecyclerView recyclerView;

    RelativeLayout extn_parent;
    FontTextView granted_accesses;

    View seperator;
    RelativeLayout button_parent;
    LinearLayout positive_button, negative_button;
    FontTextView positive_button_text, negative_button_text;

    RelativeLayout in_button_parent;
    LinearLayout in_button;
    FontTextView in_button_text;

    /**
     * Consent key sent both with confirmConsent and with ConsentExtensionTask, and forwarded
     * unchanged to any nested dialog.
     */
    String key;

    /**
     * chid is forwarded in "dreconnections" broadcasts and decides the bot image branch;
     * secondName is sent as "name" in the verify broadcast.
     */
    String chid, secondName;

    int type = CONSENT_NORMAL;
    /**
     * A non-null value makes the constructor call processExtnCall to load the extension's consents
     * into the list.
     */
    String store_appid;

    /**
     * Static and shared by every instance; each constructor overwrites it with its argument, so
     * opening the granted view, which passes null, clears it, and the next extension view with
     * null fetches it again.
     */
    static Hashtable extn_consents;
    /**
     * When non-empty, the note under the list gains a link that opens these consents in a
     * CONSENT_GRANTED dialog.
     */
    Hashtable granted_consents;
    CliqUser cliqUser;
    /**
     * Selects the dark color set for the note, button texts, button bar and positive button fill;
     * otherwise app and white colors are used.
     */
    boolean isDarkTheme;

    /**
     * tab_id and applet_id are only passed on to ActionsActivity when it handles the confirmed
     * output, and to nested dialogs.
     */
    String tab_id;
    String applet_id;

    /**
     * Does all the work at construction: the dialog is visible when this returns. message_source
     * may be null, in which case the title and image are left as inflated and no extension row is
     * offered.
     */
    public ConsentsView(CliqUser cliqUser,Activity activity, Hashtable message_source, String consent_key, String chId, String secondActionName, int type, String store_appid, Hashtable extn_consents, Hashtable granted_consents, boolean isDarkTheme, String tab_id, String applet_id) {

        // Example on a 1080 by 1920 screen: radius 1080/40 = 27, width 1080*85/100 = 918, height
        // cap 1920*85/100 = 1632 (integer division).
        dialogRadius = DeviceConfig.getDeviceWidth() / 40;
        dialogWidth = DeviceConfig.getDeviceWidth() * 85 / 100;
        dialogHeight = DeviceConfig.getDeviceHeight() * 85 / 100;

        cxt = activity;
        this.cliqUser = cliqUser;

        key = consent_key;
        chid = chId;
        secondName = secondActionName;
        this.type = type;
        this.store_appid = store_appid;
        ConsentsView.extn_consents = extn_consents;
        this.granted_consents = granted_consents;
        this.isDarkTheme = isDarkTheme;

        this.tab_id = tab_id;
        this.applet_id = applet_id;

        //CONTENT VIEW..
        {
            // Inflated with no parent because the AlertDialog becomes its container through
            // setView below.
            consentsView = activity.getLayoutInflater().inflate(R.layout.dialog_consents, null);

            scrollView = consentsView.findViewById(R.id.consentsScrollView);

            title = consentsView.findViewById(R.id.consentsTitle);
            title.setTextColor(ViewUtil.getAttributeColor(activity,R.attr.chat_consents_title));

            image_parent = consentsView.findViewById(R.id.consentsImageParent);
            // Read-only modes show no icon; adjustTitleParams hides the image card and moves the
            // title down to fill the gap.
            if(type == CONSENT_GRANTED || type == CONSENT_EXTN){
                adjustTitleParams();
            }

            image = consentsView.findViewById(R.id.consentsImage);

            consentsProgressBar = consentsView.findViewById(R.id.consentsProgressBar);
            // Spinner tinted with the user's app color; it is shown only while extension consents
            // are loading.
            consentsProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN);

            recyclerView = consentsView.findViewById(R.id.consentsRecyclerView);
            // Runs before the layout manager is attached; the adapter set here is only laid out
            // once the manager is set on the next line.
            if(store_appid != null){
                processExtnCall();
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

            extn_parent = consentsView.findViewById(R.id.consents_extn_parent);
            // The extension checkbox row stays hidden in read-only modes; in normal mode
            // processExtn may make it visible later.
            if(type == CONSENT_GRANTED || type == CONSENT_EXTN){
                extn_parent.setVisibility(View.GONE);
            }

            granted_accesses = consentsView.findViewById(R.id.granted_accesses);
            // The validity note and granted link belong only to the asking dialog.
            if(type == CONSENT_GRANTED || type == CONSENT_EXTN){
                granted_accesses.setVisibility(View.GONE);
            }

            if (isDarkTheme) {
                granted_accesses.setTextColor(ColorConstants.getOverlayColor(activity.getResources().getColor(R.color.chat_consents_title_bluedark), 153));
            } else {
                granted_accesses.setTextColor(ColorConstants.getOverlayColor(activity.getResources().getColor(R.color.Black), 140));
            }
            SpannableStringBuilder capgranted = new SpannableStringBuilder();
            // The link is added only when granted consents exist; the span starts after "already
            // granted - " so just the "view granted" words are clickable, and a newline separates
            // it from the validity text.
            if(granted_consents != null && granted_consents.size() > 0) {
                capgranted.append(activity.getResources().getString(R.string.consents_alreadygranted)+" - ");
                int start = capgranted.length();
                capgranted.append(activity.getResources().getString(R.string.consents_viewgranted));
                capgranted.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Opens a second dialog on top in CONSENT_GRANTED mode with no store app
                        // id, which skips any fetch, then supplies its list through setAdapter;
                        // constructing it also sets the static extension table to null.
                        ConsentsView grantedView = new ConsentsView(cliqUser, cxt, message_source, key, chid, secondName, CONSENT_GRANTED, null, null, null, isDarkTheme, tab_id, applet_id);
                        ConsentsViewAdapter adapter = new ConsentsViewAdapter(cliqUser, cxt, granted_consents, dialogRadius, dialogWidth, isDarkTheme);
                        grantedView.setAdapter(adapter);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Paints the link in the app color without underline so it reads as a
                        // button rather than a web link.
                        ds.setColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                        ds.setUnderlineText(false);
                    }
                }, start, capgranted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                capgranted.append("\n");
            }
            capgranted.append(activity.getResources().getString(R.string.consents_validitydetails));

            granted_accesses.setText(capgranted);
            // Without a movement method a TextView does not dispatch taps to ClickableSpan, so the
            // link would do nothing.
            granted_accesses.setMovementMethod(LinkMovementMethod.getInstance());

            seperator = consentsView.findViewById(R.id.seperator);

            button_parent = consentsView.findViewById(R.id.button_parent);
            positive_button = consentsView.findViewById(R.id.positive_button);
            negative_button = consentsView.findViewById(R.id.negative_button);

            positive_button_text = consentsView.findViewById(R.id.positive_button_text);
            ViewUtil.setFont(cliqUser,positive_button_text, FontUtil.getTypeface("Roboto-Medium"));

            negative_button_text = consentsView.findViewById(R.id.negative_button_text);
            ViewUtil.setFont(cliqUser,negative_button_text, FontUtil.getTypeface("Roboto-Medium"));

            in_button_parent = consentsView.findViewById(R.id.in_button_parent);
            // Read-only modes show only this single button, whose handler just dismisses the
            // dialog.
            if(type == CONSENT_GRANTED || type == CONSENT_EXTN){
                in_button_parent.setVisibility(View.VISIBLE);
            }

            in_button = consentsView.findViewById(R.id.in_button);

            in_button_text = consentsView.findViewById(R.id.in_button_text);
            ViewUtil.setFont(cliqUser,in_button_text, FontUtil.getTypeface("Roboto-Medium"));
            if(isDarkTheme){
                in_button_text.setTextColor(activity.getResources().getColor(R.color.chat_consents_positive_button_bluedark));
            }else{
                AdapterUiHelper.setTextAppColor(cliqUser,in_button_text);
            }

            // Positive button background with half the dialog radius, e.g. 27/2 = 13 px under
            // integer division, tinted by theme below.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(dialogRadius/2);

            if(isDarkTheme){
                button_parent.setBackgroundColor(activity.getResources().getColor(R.color.chat_consents_button_layout_bluedark));
                gradientDrawable.setColorFilter(activity.getResources().getColor(R.color.chat_consents_positive_button_bluedark),PorterDuff.Mode.SRC_IN);
            }else{
                button_parent.setBackgroundColor(activity.getResources().getColor(R.color.White));
                gradientDrawable.setColorFilter(Color.parseColor(ColorConstants.getChatBubbleRight(cliqUser)),PorterDuff.Mode.SRC_IN);
            }

            // Hides Allow and Cancel in read-only modes, leaving the single close button as the
            // only action.
            if(type == CONSENT_GRANTED || type == CONSENT_EXTN){
                button_parent.setVisibility(View.GONE);
            }

            positive_button.setBackground(gradientDrawable);
            // View.setForeground exists from API 23, so older devices get no ripple on the
            // buttons.
            if(Build.VERSION.SDK_INT >= 23){
                positive_button.setForeground(activity.getDrawable(R.drawable.ripple_custom));
                negative_button.setForeground(activity.getDrawable(R.drawable.ripple_custom));
                in_button.setForeground(activity.getDrawable(R.drawable.ripple_custom));
            }

            if(isDarkTheme){
                negative_button_text.setTextColor(activity.getResources().getColor(R.color.chat_consents_positive_button_bluedark));
            }else{
                AdapterUiHelper.setTextAppColor(cliqUser,negative_button_text);
            }

            // View.setOnScrollChangeListener needs API 23; older devices listen through the view
            // tree observer instead, with the same logic.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Distance from the bottom of the scroll content to the bottom of the
                        // visible area; 0 means scrolled to the end, so the separator above the
                        // buttons is hidden, any other value shows it.
                        int scrollDifference = (scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom()) - (scrollView.getHeight() + scrollView.getScrollY());
                        if(scrollDifference == 0) {
                            seperator.setVisibility(View.GONE);
                        }else{
                            seperator.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }else{
                scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        int scrollDifference = (scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom()) - (scrollView.getHeight() + scrollView.getScrollY());
                        if(scrollDifference == 0) {
                            // On this older path the separator keeps its space when hidden, so the
                            // layout does not shift.
                            seperator.setVisibility(View.INVISIBLE);
                        }else{
                            seperator.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

        }

        //TITLE AND IMAGE SETUP..
        if(message_source != null){
            // Title and image are filled before processExtn, which may add the extension row using
            // the same source.
            processTitleAndImage(message_source);
            processExtn(message_source);
        }

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(dialogRadius);
        // Dialog themed per user so its window matches the user's chosen theme.
        alertDialog = new AlertDialog.Builder(activity, ColorConstants.getTheme(cliqUser)).setView(consentsView).create();

        // Window size and background are set after show, once the window and decor view are ready;
        // before show they could be reset.
        alertDialog.show();

        Window dialogWindow = alertDialog.getWindow();
        View dialogView = dialogWindow.getDecorView();
        dialogWindow.setBackgroundDrawableResource(R.drawable.rounded_corner_8dp);
        dialogWindow.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        // Kept invisible until the first layout pass so the user never sees the dialog jump from
        // full content height to the capped height.
        dialogView.setVisibility(View.INVISIBLE);

        // Posted so it runs after layout, when the decor height is measured; content taller than
        // 85% of the screen is capped at dialogHeight, the separator shows, and the scroll resets
        // to the top.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                dialogView.setVisibility(View.VISIBLE);
                if(dialogView.getHeight() > dialogHeight){
                    seperator.setVisibility(View.VISIBLE);
                    dialogWindow.setLayout(dialogWidth, dialogHeight);
                    scrollView.fullScroll(View.FOCUS_UP);
                }
            }
        });

        // Allow: dismisses, reports whether the extension row existed and was ticked, broadcasts
        // "granted", tracks the click and then asks the server to confirm.
        positive_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                // extn_checkbox is assigned only by processExtn, so a non-null value means the
                // extension row was offered in this dialog.
                boolean isExtn = extn_checkbox != null;
                boolean checkboxcheck = false;
                if(isExtn && extn_checkbox.isChecked()){
                    checkboxcheck = true;
                }

                // The "granted" broadcast goes out before confirmConsent, so listeners hear it
                // before the server replies.
                Intent intent = new Intent("actions");
                Bundle bundle = new Bundle();
                bundle.putString("permission", "granted");
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                ActionsUtils.sourceMainAction(cliqUser, "Consent", "Allow");
                confirmConsent(isExtn, checkboxcheck);
            }
        });

        // Cancel: tracks the click, dismisses and broadcasts "denied"; no server call is made.
        negative_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionsUtils.sourceMainAction(cliqUser, "Consent", "Cancel");
                alertDialog.dismiss();
                Intent intent = new Intent("actions");
                Bundle bundle = new Bundle();
                bundle.putString("permission", "denied");
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            }
        });

        // The read-only close button only dismisses; nothing is broadcast or sent.
        in_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Adds 25dp to the title's current top margin, so each call adds again; the shown paths call
     * it at most once per dialog.
     */
    private void adjustTitleParams(){
        image_parent.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
        layoutParams.topMargin = layoutParams.topMargin + ViewUtil.dpToPx(25);
    }

    /**
     * Sends the confirmation for the consent key and routes the returned output by its shape;
     * nothing happens on failure or when status is neither success nor a failure carrying a resume
     * URL.
     */
    private void confirmConsent(boolean isExtn, boolean allowForExtension){

        ChatServiceUtil.confirmConsent(cliqUser, isExtn, allowForExtension, key, new APIListener() {

            @Override
            public void onInitialize() {

            }

            @Override
            public void onSuccess(int responseCode, @Nullable Object response) {
                try {
                    // The response string is parsed into nested maps data, then dreResponse; a
                    // missing level or wrong type throws and is swallowed by the catch below.
                    HashMap hashMap = (HashMap) HttpDataWraper.getMap((String) response);
                    HashMap dataMap = (HashMap) hashMap.get("data");
                    HashMap dreResponse = (HashMap) dataMap.get("dreResponse");
                    String status = ZCUtil.getString(dreResponse.get("status"));
                    // On success an empty or missing output does nothing; otherwise the first
                    // matching route applies: "inputs", then "actions", then the host activity.
                    if ("success".equalsIgnoreCase(status)) {
                        HashMap op = (HashMap) dreResponse.get("output");
                        if (op != null && !op.isEmpty()) {
                            // Output asking for inputs is broadcast with chid, the output and the
                            // returned message source so a listener can show the form.
                            if (op.containsKey("inputs")) {
                                Intent intent = new Intent("dreconnections");
                                Bundle bndle = new Bundle();
                                bndle.putString("chid", chid);
                                bndle.putSerializable("output", op);
                                bndle.putSerializable("message_source", (HashMap) dreResponse.get("message_source"));
                                intent.putExtras(bndle);
                                LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
                            } else if (op.containsKey("actions")) {

                                // A list of actions is broadcast alone on the same
                                // "dreconnections" channel; a null list sends nothing.
                                ArrayList actions = (ArrayList) op.get("actions");

                                if (actions != null) {
                                    Intent intent = new Intent("dreconnections");
                                    Bundle bndle = new Bundle();
                                    bndle.putSerializable("actions", actions);
                                    intent.putExtras(bndle);
                                    LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
                                }
                            } else {
                                // Other output goes to the host activity chosen by its class,
                                // checked in this order; unknown hosts get a "chatmessage"
                                // broadcast carrying it as form_output.
                                if (cxt instanceof ChatActivity) {
                                    // Wrapped in a Hashtable because postFormattedMessage is given
                                    // a Hashtable rather than the parsed HashMap.
                                    ChatServiceUtil.postFormattedMessage(cliqUser, new Hashtable(op));
                                } else if (cxt instanceof AppletsActivity) {
                                    ((AppletsActivity) cxt).handleFunctionExecutionResponse(op, null, null);
                                } else if (cxt instanceof WidgetsActivity) {
                                    ((WidgetsActivity) cxt).handleFunctionExecutionResponse(op, null, null);
                                } else if (cxt instanceof ActionsActivity) {
                                    ((ActionsActivity) cxt).handleFunctionExecutionResponse(op, null, null, tab_id, applet_id);
                                } else {
                                    Intent intent = new Intent("chatmessage");
                                    Bundle bndle = new Bundle();
                                    bndle.putSerializable("form_output", op);
                                    intent.putExtras(bndle);
                                    LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
                                }
                            }

                        }

                    } else if ("failure".equalsIgnoreCase(status) && dreResponse.containsKey("resumeUrl")) {
                        // A failure with a resume URL is broadcast as a "verify" operation with
                        // the URL, chid, action name and connection details so a listener can
                        // resume the connection.
                        Intent intent = new Intent("dreconnections");
                        Bundle bundle = new Bundle();
                        bundle.putString("operation", "verify");
                        bundle.putString("chid", chid);
                        bundle.putString("resumeurl", ZCUtil.getString(dreResponse.get("resumeUrl")));
                        bundle.putString("name", secondName);
                        bundle.putString("connectiondetails", HttpDataWraper.getString(dreResponse.get("connectionDetails")));
                        intent.putExtras(bundle);
                        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
                    }
                } catch(Exception e){
                    Log.getStackTraceString(e);
                }
            }

            @Override
            public void onFailure(int responseCode) {

            }
        });
    }

    /**
     * Stays null unless processExtn builds the extension row; the Allow handler relies on that
     * null to report no extension.
     */
    CheckBox extn_checkbox = null;

    /**
     * Builds the checkbox button drawable: the checked icon tinted with the app color, the
     * unchecked icon with a theme attribute color. The checked state is added first because a
     * StateListDrawable uses the first matching entry and the empty state set matches everything.
     */
    private StateListDrawable makeSelector() {
        StateListDrawable res = new StateListDrawable();
        PorterDuff.Mode PDmode = PorterDuff.Mode.SRC_ATOP;

        Drawable checkboxCheckedIcon = cxt.getResources().getDrawable(R.drawable.ic_checkbox_check);
        checkboxCheckedIcon.setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PDmode);

        Drawable checkboxUncheckedIcon = cxt.getResources().getDrawable(R.drawable.ic_checkbox_uncheck);
        checkboxUncheckedIcon.setColorFilter(ViewUtil.getAttributeColor(cxt,R.attr.chat_consents_uncheck), PDmode);

        res.addState(new int[]{android.R.attr.state_checked}, checkboxCheckedIcon);
        res.addState(new int[]{}, checkboxUncheckedIcon);
        return res;
    }

    FontTextView extn_text;

    /**
     * The extension row is offered only when the source names a store app, and never inside the
     * extension view itself, which avoids nesting, nor in the read-only granted view.
     */
    private void processExtn(Hashtable message_source){
        if(message_source.containsKey("store_appname") && type != CONSENT_EXTN && type != CONSENT_GRANTED) {
            extn_parent.setVisibility(View.VISIBLE);

            extn_checkbox = consentsView.findViewById(R.id.consents_extn_checkbox);
            extn_checkbox.setButtonDrawable(makeSelector());

            extn_text = consentsView.findViewById(R.id.consents_extn_text);
            extn_text.setTextColor(ViewUtil.getAttributeColor(cxt,R.attr.consents_form_text));

            SpannableStringBuilder spanCapbuidler = new SpannableStringBuilder();
            // The extension sentence is formatted with the store app name, then a space and the
            // clickable "view" words follow.
            spanCapbuidler.append(cxt.getResources().getString(R.string.consents_extension_text, (String) message_source.get("store_appname")));
            spanCapbuidler.append(" ");

            int start = spanCapbuidler.length();
            spanCapbuidler.append(cxt.getResources().getString(R.string.consents_extension_view));

            spanCapbuidler.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                    ActionsUtils.sourceMainAction(cliqUser, "Consent", "View Extenstion");

                    // The source's store app id becomes the nested dialog's store_appid, which
                    // makes that dialog load and list the extension's consents.
                    String appId = (String)message_source.get("store_appid");
                    message_source.remove(appId);

                    // The extension view opens only on API 23 and above; on older devices the
                    // click is tracked and nothing else happens.
                    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        // Passes the current static table, so consents already loaded are listed
                        // at once without another fetch.
                        new ConsentsView(cliqUser, cxt, message_source, key, chid, secondName, CONSENT_EXTN, appId, extn_consents, null, isDarkTheme, tab_id, applet_id);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                    ds.setUnderlineText(false);
                }
            }, start, spanCapbuidler.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // A movement method is needed for the "view" span to receive taps inside the row text.
            extn_text.setMovementMethod(CustomLinkMovementMethod.getInstance());
            extn_text.setText(spanCapbuidler);

            // Tapping anywhere in the row toggles the checkbox, not only the box itself.
            extn_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    extn_checkbox.setChecked(!extn_checkbox.isChecked());
                }
            });
        }
    }

    /**
     * Fills the list with extension consents: from the static table when present, otherwise by
     * fetching them while a spinner replaces the list.
     */
    private void processExtnCall(){
        if(extn_consents == null) {
            recyclerView.setVisibility(View.GONE);
            consentsProgressBar.setVisibility(View.VISIBLE);
            // The fetch sends the store app id with the consent key; views are only touched inside
            // runOnUiThread below.
            CliqExecutor.execute(new ConsentExtensionTask(cliqUser, store_appid, key), new CliqTask.Listener() {
                @Override
                public void completed(CliqUser cliqUser, CliqResponse response) {
                    super.completed(cliqUser, response);
                    Hashtable data = (Hashtable) HttpDataWraper.getObject((String) response.getData());
                    Hashtable dataHash = (Hashtable) data.get("data");
                    // Stored in the static table so later extension dialogs constructed with it
                    // list the consents without fetching.
                    ConsentsView.extn_consents = (Hashtable) dataHash.get("consents");
                    cxt.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            consentsProgressBar.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            ConsentsViewAdapter adapter = new ConsentsViewAdapter(cliqUser, cxt, ConsentsView.extn_consents, dialogRadius, dialogWidth, isDarkTheme);
                            setAdapter(adapter);
                        }
                    });
                }

                @Override
                public void failed(CliqUser cliqUser, CliqResponse response) {
                    super.failed(cliqUser, response);
                }

                @Override
                public void initiated() {
                    super.initiated();
                }
            });
        }else{
            // Cached path: the list is shown at once and the spinner hidden.
            recyclerView.setVisibility(View.VISIBLE);
            consentsProgressBar.setVisibility(View.GONE);
            ConsentsViewAdapter adapter = new ConsentsViewAdapter(cliqUser, cxt, ConsentsView.extn_consents, dialogRadius, dialogWidth, isDarkTheme);
            setAdapter(adapter);
        }
    }

    /**
     * Builds the title as start text, the bold action or app name, and end text; in normal mode it
     * also loads the matching icon or hides the image.
     */
    private void processTitleAndImage(Hashtable message_source){
        SpannableStringBuilder spanCapbuidler = new SpannableStringBuilder();

        spanCapbuidler.append(cxt.getResources().getString(R.string.consents_titlestart));
        // Any type other than granted or extension, normally CONSENT_NORMAL, takes the default
        // branch.
        switch (type){
            default : {
                String name = (String) message_source.get("name");
                String id = (String) message_source.get("id");
                String action_type = (String) message_source.get("type");
                if (action_type != null) {
                    if(action_type.equalsIgnoreCase("command")){
                        spanCapbuidler.append(" ");
                        spanCapbuidler.append(Html.fromHtml("<b>/"+name+"</b>"));
                        spanCapbuidler.append(" ");

                        // The id's sign picks the icon source: negative ids get a system command
                        // URL, positive ids a URL from the command's photo id when it is
                        // non-blank; 0 or a blank photo id leave the URL null and show the slash
                        // icon.
                        long lid = Long.parseLong(id);
                        String commandPhotoId = null;
                        String url = null;
                        boolean customPhotoid = false;
                        if (lid < 0) {
                            commandPhotoId = id;
                            url = CommandsUtil.getSystemCommandUrl(cliqUser,commandPhotoId);
                        } else if (lid > 0) {
                            commandPhotoId = CommandsUtil.getCommandPhotoID(cliqUser, id);
                            if (commandPhotoId != null && commandPhotoId.trim().length() > 0) {
                                url = CliqImageUrls.INSTANCE.get(9, commandPhotoId);
                                customPhotoid = true;
                            }
                        }

                        Drawable drawable = ContextCompat.getDrawable(cxt, R.drawable.ic_slash_round);

                        if (url != null && url.trim().length() > 0) {
                            // The cache signature is the photo id when there is one, otherwise the
                            // command id.
                            CliqImageLoader.INSTANCE.loadImage(cxt, cliqUser, image, url, drawable, commandPhotoId == null ? id : commandPhotoId, customPhotoid);
                        } else {
                            Glide.with(cxt).clear(image);
                            image.setImageDrawable(drawable);
                        }
                    }else if(action_type.equalsIgnoreCase("bot")){
                        // The local bot table is queried by the bot's ID; the name is bolded in
                        // the title regardless of whether a row is found.
                        Cursor cursor = CursorUtility.INSTANCE.executeQuery(cliqUser, "bot", null, "ID=?", new String[] { androidx.browser.trusted.TextObjectJoin.concat("b-",id)}, null, null, null, null);
                        spanCapbuidler.append(" ");
                        spanCapbuidler.append(Html.fromHtml("<b>"+name+"</b>"));
                        spanCapbuidler.append(" ");
                        cursor.moveToFirst();
                        // PHOTOID is read only when a row exists, and a blank value is treated the
                        // same as none.
                        String botPhotoId = cursor.getCount() > 0 ? cursor.getString(cursor.getColumnIndex("PHOTOID")) : null;
                        cursor.close();
                        if(botPhotoId != null && botPhotoId.trim().length() == 0){
                            botPhotoId = null;
                        }
                        String botImageUrl = BotServiceUtil.getBotUrl(cliqUser);
                        boolean isUserImage = false;
                        // With a chat id, the bot type chooses the image: type 0 with a photo uses
                        // that photo, types 1 and 2 use fixed bot URLs; otherwise the default bot
                        // URL stays.
                        if(chid != null){
                            int bottype;
                            if((bottype = BotServiceUtil.getBotType(cliqUser, chid)) == 0 && botPhotoId != null){
                                botImageUrl = CliqImageUrls.INSTANCE.get(4, botPhotoId);
                                isUserImage = true;
                            }else if(bottype == 1){
                                botImageUrl = BotServiceUtil.getTazUrl(cliqUser);
                            }else if(bottype == 2){
                                botImageUrl = BotServiceUtil.getZProjectsBotUrl(cliqUser);
                            }
                        }

                        // The cache signature prefers the photo id and falls back to the image
                        // URL, so the URL itself keys the default images.
                        String signautre = botPhotoId == null ? botImageUrl : botPhotoId;
                        CliqImageLoader.INSTANCE.loadImage(cxt, cliqUser, image, botImageUrl, CliqImageUtil.INSTANCE.getPlaceHolder(name, 40, ColorConstants.getAppColor(cliqUser)), signautre, isUserImage);

                    }else if(action_type.equalsIgnoreCase("messageaction")){
                        spanCapbuidler.append(" ");
                        spanCapbuidler.append(Html.fromHtml("<b>"+name+"</b>"));
                        spanCapbuidler.append(" ");
                        // Message actions always show a fixed icon, with no lookup.
                        image.setImageResource(R.drawable.ic_msgaction);
                    }else if(action_type.equalsIgnoreCase("applet")){
                        spanCapbuidler.append(" ");
                        spanCapbuidler.append(Html.fromHtml("<b>"+name+"</b>"));
                        spanCapbuidler.append(" ");
                        // Applets show their logo when a photo id exists; without one the image
                        // card is hidden and the title moved down.
                        String logoid = AppletUtil.getAppletPhotoId(cliqUser,id);
                        if(logoid != null && !logoid.isEmpty()) {
                            String logoUrl = CliqImageUrls.INSTANCE.get(8, logoid);
                            CliqImageLoader.INSTANCE.loadImage(cxt, cliqUser, image, logoUrl, CliqImageUtil.INSTANCE.getPlaceHolder(name, 40, ColorConstants.getAppColor(cliqUser)), logoid, true);
                        }else {
                            adjustTitleParams();
                        }
                    }else{
                        // Unknown action types get no icon but still show the bold name.
                        adjustTitleParams();
                        spanCapbuidler.append(" ");
                        spanCapbuidler.append(Html.fromHtml("<b>"+name+"</b>"));
                        spanCapbuidler.append(" ");
                    }
                }else{
                    // With no type there is no name either; the title is just the start and end
                    // text.
                    adjustTitleParams();
                }
                spanCapbuidler.append(cxt.getResources().getString(R.string.consents_titleend));
                break;
            }
            case CONSENT_GRANTED : {
                // The granted view's title is the start text plus a fixed phrase, ignoring the
                // source's name.
                spanCapbuidler.append(cxt.getResources().getString(R.string.consents_grantedpermissions));
                break;
            }
            case CONSENT_EXTN : {
                // Titles the extension view with the bold store app name followed by the extension
                // and end text.
                String app_name = (String) message_source.get("store_appname");
                message_source.remove(app_name);
                spanCapbuidler.append(" ");
                spanCapbuidler.append(Html.fromHtml("<b>"+app_name+"</b>"));
                spanCapbuidler.append(" ");
                spanCapbuidler.append(cxt.getResources().getString(R.string.consents_extension_extension));
                spanCapbuidler.append(" ");
                spanCapbuidler.append(cxt.getResources().getString(R.string.consents_titleend));
                break;
            }
        }

        title.setText(spanCapbuidler);
    }

    /**
     * Public so the granted link can give a freshly built dialog its list after construction; also
     * used after extension consents load.
     */
    public void setAdapter(ConsentsViewAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }
}
