/*
 * Turns a link in a chat message into an underlined span and, when tapped, routes it by the end of
 * its URL. A prime time link is checked against the module config, any running call and the
 * network state. If those checks pass, GetPrimeTimeDetailsTask runs with
 * MessageLinkPrimeTimeListener. A huddle stream link passes the same call and network checks, then
 * runs GetConferenceStreamDetailsTask with MessageLinkStreamListener. A huddle link joins the
 * meeting directly; if another group call is ongoing, the user is first asked to end that call.
 * Any other link goes to CommonUtil.openLink, and any exception while routing becomes a generic
 * error toast.
 */
package com.zoho.chat.chatview.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.utils.CommonUtil;
import com.zoho.chat.utils.ThemeUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.chat.zohocalls.CallController;
import com.zoho.chat.zohocalls.MeetingController;
import com.zoho.cliq.avlibrary.service.CallServiceV2;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ModuleConfigKt;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.tasks.GetConferenceStreamDetailsTask;
import com.zoho.cliq.chatclient.remote.tasks.GetPrimeTimeDetailsTask;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.zohocalls.library.ZohoCalls;
import com.zoho.zohocalls.library.groupcall.observer.GroupCallEndObserver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds everything open() needs, so MessageUrlSpan can also build one just to reuse its routing
 * without a click.
 */
class MessageLinkSpan extends ClickableSpan {
    final String url;
    final CliqUser cliqUser;
    /**
     * Used for toasts and as the owner of the leave-and-join dialog, so on that path it has to be
     * a context that can show a dialog.
     */
    final Context context;
    /**
     * Zero means "use the user's app colour", as updateDrawState shows.
     */
    final int textcolor;

    public MessageLinkSpan(String url, CliqUser cliqUser, Context context, int textcolor) {
        this.url = url;
        this.cliqUser = cliqUser;
        this.context = context;
        this.textcolor = textcolor;
    }

    @Override
    public void onClick(@NonNull View widget) {
        open();
    }

    /** Opens the link: in the app for its meeting, stream and live-broadcast links, else as any link. */
    void open() {
        // meeting...
        try {
            // All three patterns are anchored with $ and allow only letters, digits, '_' and '-'
            // after the path word. A link with a query, such as /huddle/abc?x=1, therefore matches
            // none of them and ends in openLink. The '*' also lets an empty id match, as in a URL
            // ending in /primetimes/.
            Pattern p = Pattern.compile("/primetimes/([a-zA-Z0-9_-]*$)");
            Pattern huddlepattern = Pattern.compile("/huddle/([a-zA-Z0-9_-]*$)");

            Matcher huddleMatcher = huddlepattern.matcher(this.url);
            Matcher matcher = p.matcher(this.url);
            Pattern primeTimeStreamingPattern = Pattern.compile("/huddlestream/([a-zA-Z0-9_-]*$)");
            Matcher primeTimeStreamingMatcher = primeTimeStreamingPattern.matcher(this.url);
            // Prime time is tested before stream and huddle. /huddle/ cannot match /huddlestream/
            // because the word has to be followed directly by a slash.
            if (matcher.find()) {
                boolean isPrimeTimeEnabled = ModuleConfigKt.isPrimeTimeEnabled(ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getModuleConfig());
                if (!isPrimeTimeEnabled) {
                    // Each refusal is a toast posted to the main looper rather than shown inline,
                    // so it appears on the main thread whichever thread called open().
                    new Handler(Looper.getMainLooper()).post(() -> showPrimeTimeDisabledToast(context));
                }else if (CallServiceV2.isRunning() || CallController.Companion.isGroupCallOngoing(cliqUser)) {
                    new Handler(Looper.getMainLooper()).post(() -> showPrimeTimeJoinToast(context));
                } else if (!ChatServiceUtil.isNetworkAvailable()) {
                    new Handler(Looper.getMainLooper()).post(() -> showNoInternetToast(context));
                } else {
                    // group(0) includes the path word, so stripping it leaves the id:
                    // /primetimes/ab_12 gives bid ab_12.
                    String bid = matcher.group(0).replace("/primetimes/", "");
                    Boolean isGuestLink = false;
                    // A guest link is told apart only by the guest/primetimes substring; the flag
                    // goes to both the task and the listener.
                    if (url.contains("guest/primetimes")) {
                        isGuestLink = true;
                    }
                    final Boolean finalIsGuestLink = isGuestLink;
                    CliqExecutor.execute(new GetPrimeTimeDetailsTask(cliqUser, bid,finalIsGuestLink), new MessageLinkPrimeTimeListener(this, bid, finalIsGuestLink));
                }
            } else if (primeTimeStreamingMatcher.find()) {
                // Same call and network checks as prime time, but without the module-config check.
                if (CallServiceV2.isRunning() || CallController.Companion.isGroupCallOngoing(cliqUser)) {
                    new Handler(Looper.getMainLooper()).post(() -> showJoinToast(context));
                } else if (!ChatServiceUtil.isNetworkAvailable()) {
                    new Handler(Looper.getMainLooper()).post(() -> showOfflineToast(context));
                }else{
                    // group(1) is the captured id itself, e.g. /huddlestream/x9 gives x9.
                    String streamId = primeTimeStreamingMatcher.group(1);
                    CliqExecutor.execute(new GetConferenceStreamDetailsTask(cliqUser, streamId), new MessageLinkStreamListener(this, streamId));

                }

            }else if(huddleMatcher.find()){
                // The id comes from the last path segment of the parsed URL rather than the regex
                // group; for .../huddle/m42 both give m42.
                String meetingId = Uri.parse(url).getLastPathSegment();
                String guestuid = null;
                // On a guest link the meeting id doubles as the guest uid; otherwise guestuid
                // stays null.
                if(url.contains("guest/huddle")){
                    guestuid = meetingId;
                }
                CliqUser ongoingGroupCallUser = CallController.Companion.getOngoingGroupCallUser(cliqUser);
                // An ongoing call is only handled here when its host id is known; if the user or
                // the host id is null, control falls to the plain join branch below.
                if(ongoingGroupCallUser != null && CallController.getInstance(ongoingGroupCallUser).getHostId() != null) {
                    // If this user hosts the ongoing call, joining is refused with a toast and
                    // nothing is ended.
                    if(CallController.getInstance(ongoingGroupCallUser).getHostId().equals(ongoingGroupCallUser.getZuid())){
                        ViewUtil.showToastMessage(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.chat_groupcall_toast_hosting));
                    }else{
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context, ColorConstants.getTheme(cliqUser));
                        dialog.setTitle(MyApplication.getAppContext().getString(R.string.chat_groupcall_joingroupcall));
                        String finalGuestuid = guestuid;
                        dialog.setMessage(MyApplication.getAppContext().getString(R.string.chat_groupcall_leavegroupcalltojoingroupcall))
                                .setPositiveButton(MyApplication.getAppContext().getResources().getString(R.string.chat_groupcall_card_join), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The join runs only from this observer, after the current
                                        // call has ended. onFailure does nothing, so a failed end
                                        // leaves the user in the old call with no join attempted.
                                        GroupCallEndObserver observer = new GroupCallEndObserver() {
                                            @Override
                                            public void onSuccess() {
                                                try {
                                                    // Clears the library state kept under the ongoing
                                                    // call's user before the new join starts.
                                                    ZohoCalls.getInstance(ongoingGroupCallUser.getZuid()).clear(ongoingGroupCallUser.getZuid());
                                                    if (ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isNewMeetingEnabled()) {
                                                        // The two controllers take the guest uid in
                                                        // different argument positions: fourth for
                                                        // MeetingController, fifth for CallController. The
                                                        // same split appears in the plain join below.
                                                        MeetingController.getInstance(cliqUser).joinGroupCall(context, meetingId, null, finalGuestuid, null);
                                                    }else{
                                                        CallController.getInstance(cliqUser).joinGroupCall(context, meetingId, null, null, finalGuestuid);
                                                    }
                                                } catch (Exception e){
                                                    // This callback runs after open() has returned, so
                                                    // its errors are outside the outer catch and get
                                                    // their own toast on the main looper.
                                                    new Handler(Looper.getMainLooper()).post(() -> ViewUtil.showToastMessage(context, context.getString(R.string.chat_file_error)));
                                                }
                                            }

                                            @Override
                                            public void onFailure() {

                                            }
                                        };

                                        CallController.getInstance(cliqUser).endGroupCall(observer);
                                    }
                                }).setNegativeButton(MyApplication.getAppContext().getResources().getString(R.string.vcancel), new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create();
                        AlertDialog aleartDialog = dialog.create();
                        aleartDialog.show();
                        // The dialog's buttons only exist once it is shown, so the colouring and
                        // the font are applied after show().
                        aleartDialog.getButton(aleartDialog.BUTTON_NEGATIVE).setTextColor((Color.parseColor(ColorConstants.getAppColor(cliqUser))));
                        aleartDialog.getButton(aleartDialog.BUTTON_POSITIVE).setTextColor((Color.parseColor(ColorConstants.getAppColor(cliqUser))));
                        ThemeUtil.setFont(cliqUser,aleartDialog);
                    }

                }else {
                    //below else case is to join the group call when user is not in a call
                    if(CallServiceV2.isRunning()){
                        ViewUtil.showToastMessage(context, MyApplication.getAppContext().getString(R.string.chat_groupcall_joinorcreate_whileincall));
                    } else {
                        if(ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isNewMeetingEnabled()) {
                            MeetingController.getInstance(cliqUser).joinGroupCall(context, meetingId, null, guestuid, null);
                        } else {
                            CallController.getInstance(cliqUser).joinGroupCall(context, meetingId, null, null, guestuid);
                        }
                    }
                }

            }else {
                // Any link the three anchored patterns reject, including huddle links that carry a
                // query string.
                CommonUtil.INSTANCE.openLink(context, url);
            }

        } catch (Exception e) {
            // Catches anything thrown while routing, such as an unparsable app colour or a
            // controller error, and shows one generic message.
            String errorMsg = context.getString(R.string.chat_file_error);
            ViewUtil.showToastMessage(context, errorMsg);
        }

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
        // 0 is the sentinel for the app colour, so Color.TRANSPARENT, which is also 0, cannot be
        // requested; any other value is used as given.
        ds.setColor(textcolor == 0 ? Color.parseColor(ColorConstants.getAppColor(cliqUser)) : textcolor);
    }

    /**
     * These static helpers take only a context and are called from the posted lambdas.
     * showJoinToast and showOfflineToast show the same strings as showPrimeTimeJoinToast and
     * showNoInternetToast.
     */
    static void showPrimeTimeDisabledToast(Context context) {
        ViewUtil.showToastMessage(context, context.getString(R.string.chat_primetime_disabled));
    }

    static void showPrimeTimeJoinToast(Context context) {
        ViewUtil.showToastMessage(context, context.getString(R.string.chat_call_active_primetime_join));
    }

    static void showNoInternetToast(Context context) {
        ViewUtil.showToastMessage(context, context.getString(R.string.chat_info_txt_nointernet));
    }

    static void showJoinToast(Context context) {
        ViewUtil.showToastMessage(context, context.getString(R.string.chat_call_active_primetime_join));
    }

    static void showOfflineToast(Context context) {
        ViewUtil.showToastMessage(context, context.getString(R.string.chat_info_txt_nointernet));
    }
}
