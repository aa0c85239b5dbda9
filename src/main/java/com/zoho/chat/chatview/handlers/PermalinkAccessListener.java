/*
 * Receives the result of the accessibility check started by a permalink tap. On success it hides
 * the loading dialog. If the link belongs to a channel whose name is not stored locally, it starts
 * a by-name fetch whose result PermalinkChannelListener saves. It then opens the link without
 * waiting for that fetch. On failure it dismisses the dialog and toasts the server's message, or a
 * fixed inaccessible text. The outer PermalinkTouchListener supplies the activity, link, chat type
 * and user.
 */
package com.zoho.chat.chatview.handlers;

import android.app.Activity;
import android.util.Log;

import com.zoho.chat.R;
import com.zoho.chat.ui.LoadingProgressDialog;
import com.zoho.chat.utils.CommonUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.tasks.GetChannelByNameTask;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;
import com.zoho.messenger.api.BaseChatAPI;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

class PermalinkAccessListener extends CliqTask.Listener {

    /**
     * Touch listener that started the check; its activity, link, finalCtype and currentuser are
     * read here and by PermalinkChannelListener.
     */
    final PermalinkTouchListener outer;
    final LoadingProgressDialog loadingProgressDialog;


    public PermalinkAccessListener(PermalinkTouchListener outer, LoadingProgressDialog loadingProgressDialog) {
        super();
        this.outer = outer;
        this.loadingProgressDialog = loadingProgressDialog;
    }

    @Override
    public void completed(CliqUser currentUser, CliqResponse chatResponse) {
        super.completed(currentUser, chatResponse);

        outer.activity.runOnUiThread(new ViewDispatchRunnable(loadingProgressDialog, 0));
        String chattypestr;
        String chatResStr = (String)chatResponse.getData();
        Object respObject = HttpDataWraper.getObject(chatResStr);
        if(respObject != null && respObject instanceof Hashtable){
            // parent_resource_id is used as the channel's unique name for both the local existence
            // check and the fetch.
            chattypestr = ZCUtil.getString(((Hashtable)respObject).get("parent_resource_id"));
            String uname = chattypestr;
            if (uname != null) {
                if (!uname.isEmpty()) {
                    // Only a channel-type link whose name is missing locally triggers
                    // GetChannelByNameTask. Other chat types, and null or empty ids, skip it.
                    if (outer.finalCtype == BaseChatAPI.handlerType.CHANNEL.getNumericType() && !ChannelServiceUtil.isChannelExistsForUname(currentUser, uname)) {
                        CliqExecutor.execute(new GetChannelByNameTask(outer.currentuser, uname), new PermalinkChannelListener(this));
                    }
                }
            }
        }

        // Runs whether or not the response was a map or a fetch was started, so a successful check
        // always ends in opening the link.
        CommonUtil.INSTANCE.openLink(outer.activity, outer.link);

    }

    @Override
    public void failed(CliqUser currentUser, CliqResponse chatResponse) {
        super.failed(currentUser, chatResponse);
        outer.activity.runOnUiThread(new TripleRunnable(loadingProgressDialog, 1, chatResponse, outer.activity));
    }

    @Override
    public void initiated() {
        super.initiated();
    }

    /**
     * Dismisses only when a dialog was given, so a null dialog is a no-op.
     */
    public static void dismissDialog(LoadingProgressDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    /**
     * Dismisses the dialog, then toasts the response's message field when it is non-blank. A null
     * response, non-map data or a blank message all fall back to the generic inaccessible string.
     */
    public static void showFailure(LoadingProgressDialog dialog, CliqResponse chatResponse, Activity activity) {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }

            String message = null;
            if (chatResponse != null) {
                String response = (String)chatResponse.getData();
                Object res = HttpDataWraper.getObject(response);
                if (res instanceof Hashtable) {
                    Hashtable messagehashtable = (Hashtable)res;
                    message = ZCUtil.getString(messagehashtable.get("message"));
                }
            }

            if (message != null && message.trim().length() > 0) {
                ViewUtil.showToastMessage(activity, message);
            } else {
                ViewUtil.showToastMessage(activity, activity.getString(R.string.chat_message_permalink_inaccessible));
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

    }
}
