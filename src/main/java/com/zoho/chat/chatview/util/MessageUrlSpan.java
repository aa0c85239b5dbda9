/*
 * Link span for URLs in chat messages that decides on tap where the URL goes, using the URL held
 * by the wrapped URLSpan. A prime time link is checked against the module config, any running call
 * and the network state. It only counts as prime time when its id is three digit groups joined by
 * underscores. If the checks pass, GetPrimeTimeDetailsTask runs with MessageUrlPrimeTimeListener,
 * and any exception while routing shows the chat_nointent_error toast.
 */
package com.zoho.chat.chatview.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.chatview.ui.UrlClickableSpan;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.chat.zohocalls.CallController;
import com.zoho.cliq.avlibrary.service.CallServiceV2;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ModuleConfigKt;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.tasks.GetPrimeTimeDetailsTask;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * URL span that handles prime time links in the app and hands meeting and meeting stream links to
 * the message link span's handling. Every other URL goes to ChatMessageAdapterUtil.openUrl.
 */
class MessageUrlSpan extends UrlClickableSpan {
    final URLSpan urlSpan;
    final CliqUser cliqUser;
    final Context context;
    final int textcolor;

    public MessageUrlSpan(String url, URLSpan urlSpan, CliqUser cliqUser, Context context, int textcolor) {
        // The url given to the superclass is kept apart from urlSpan; onClick follows
        // urlSpan.getURL().
        super(url);
        this.urlSpan = urlSpan;
        this.cliqUser = cliqUser;
        this.context = context;
        this.textcolor = textcolor;
    }

    @Override
    public void onClick(@NonNull View widget) {

        // meeting...
        try {
            String url=urlSpan.getURL();
            // Stricter than MessageLinkSpan: only digits in three underscore-separated groups,
            // anchored at the end. /primetimes/12_34_56 gives bid 12_34_56, while /primetimes/ab_1
            // fails here and, having no /huddle/, goes to openUrl.
            Pattern p = Pattern.compile("/primetimes/[\\d]*_[\\d]*_[\\d]*$");
            Matcher matcher = p.matcher(url);
            if (matcher.find()) {

                boolean isPrimeTimeEnabled = ModuleConfigKt.isPrimeTimeEnabled(ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getModuleConfig());
                if (!isPrimeTimeEnabled) {
                    new Handler(Looper.getMainLooper()).post(() -> showPrimeTimeDisabledToast(context));

                }else if (CallServiceV2.isRunning() || CallController.Companion.isGroupCallOngoing(cliqUser)) {
                    new Handler(Looper.getMainLooper()).post(() -> showPrimeTimeJoinToast(context));
                } else if(!ChatServiceUtil.isNetworkAvailable()){
                    new Handler(Looper.getMainLooper()).post(() -> showNoInternetToast(context));
                }else{

                    String bid = matcher.group(0).replace("/primetimes/", "");
                    Boolean isGuestLink = false;
                    if(url.contains("guest/primetimes")){
                        isGuestLink = true;
                    }
                    final Boolean finalIsGuestLink = isGuestLink;
                    // The listener gets this span so it can read the context and the user when the
                    // request returns.
                    CliqExecutor.execute(new GetPrimeTimeDetailsTask(cliqUser, bid,finalIsGuestLink), new MessageUrlPrimeTimeListener(this, bid, finalIsGuestLink));
                }
            } else if (url.contains("/huddle/") || url.contains("/huddlestream/")) {
                new MessageLinkSpan(url, cliqUser, context, textcolor).open();
            } else {
                Activity currentActivity = MyApplication.getAppContext().foregrnd;
                ChatMessageAdapterUtil.openUrl(cliqUser,url);
            }

        } catch (Exception e) {
            // Errors here show chat_nointent_error, unlike MessageLinkSpan's chat_file_error;
            // errors inside MessageLinkSpan.open() are caught there.
            String errorMsg = context.getString(R.string.chat_nointent_error);
            ViewUtil.showToastMessage(context, errorMsg);
        }

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
        // Same colour rule as MessageLinkSpan: 0 means the app colour.
        ds.setColor(textcolor == 0 ? Color.parseColor(ColorConstants.getAppColor(cliqUser)) : textcolor);
    }

    static void showPrimeTimeDisabledToast(Context context) {
        ViewUtil.showToastMessage(context, context.getString(R.string.chat_primetime_disabled));
    }

    static void showPrimeTimeJoinToast(Context context) {
        ViewUtil.showToastMessage(context, context.getString(R.string.chat_call_active_primetime_join));
    }

    static void showNoInternetToast(Context context) {
        ViewUtil.showToastMessage(context, context.getString(R.string.chat_info_txt_nointernet));
    }
}
