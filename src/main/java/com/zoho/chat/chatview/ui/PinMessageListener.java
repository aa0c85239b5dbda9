/*
 * Follows a pin request for ChatActivity through its lifecycle. initiated shows the top loader.
 * completed stores the returned pin data locally and then posts BooleanTaskRunnable with isNew and
 * status 1; failed posts it with status 0. The static helpers hide the loader and toast the
 * success or failure text that matches isNew, and runInitiatedLambda shows the loader.
 */
package com.zoho.chat.chatview.ui;

import android.util.Log;

import com.zoho.chat.R;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

/**
 * Listener for pin requests; isNew picks the toast wording, a new pin when true and an
 * edited pin when false.
 */
class PinMessageListener extends CliqTask.Listener {

    final ChatActivity chatActivity;

    final boolean isNew;

    public PinMessageListener(ChatActivity chatActivity, boolean isNew) {
        super();
        this.chatActivity = chatActivity;
        this.isNew = isNew;
    }

    @Override
    public void completed(CliqUser cliqUser, CliqResponse cliqResponse) {
        super.completed(cliqUser, cliqResponse);
        try {
            // The response data is a string parsed into a Hashtable, and its "data" entry is
            // stored through pinMessage for the activity's user; a null parse result skips the
            // store.
            Hashtable dataSet = (Hashtable) HttpDataWraper.getObject((String) cliqResponse.getData());
            if (dataSet != null) {
                Hashtable data = (Hashtable) dataSet.get("data");
                ChatServiceUtil.pinMessage(ChatActivity.getCliqUser(chatActivity), data);
            }
        } catch (Exception e) {
            // A parse or store failure is only logged; the runnable below still posts with status
            // 1.
            Log.e("ChatActivity", Log.getStackTraceString(e));
        }
        // Posted after the local store, so the UI step runs once the pin data has been written or
        // the write has failed.
        chatActivity.runOnUiThread(new BooleanTaskRunnable(this, isNew, 1));
    }

    @Override
    public void failed(CliqUser cliqUser, CliqResponse cliqResponse) {
        super.failed(cliqUser, cliqResponse);
        // Nothing is stored on failure; only status 0 goes to the UI thread.
        chatActivity.runOnUiThread(new BooleanTaskRunnable(this, isNew, 0));
    }

    @Override
    public void initiated() {
        super.initiated();
        // runOnUiThread runs this immediately when already on the UI thread and queues it
        // otherwise.
        chatActivity.runOnUiThread(() -> {
            ChatActivity.invokeShowTopLoader(chatActivity, true);
        });
    }

    static void runInitiatedLambda(PinMessageListener listener) {
        ChatActivity.invokeShowTopLoader(listener.chatActivity, true);
    }

    static void runCompletedLambda(PinMessageListener listener, boolean isNew) {
        ChatActivity chatActivity = listener.chatActivity;
        // Hides the loader first, then chooses the toast text from isNew.
        ChatActivity.invokeShowTopLoader(chatActivity, false);

        String pinSuccessToastMsg;

        if (isNew) {
            pinSuccessToastMsg = chatActivity.getString(R.string.chat_msg_pin_success_toast);
        } else {
            pinSuccessToastMsg = chatActivity.getString(R.string.chat_msg_edit_pin_success_toast);
        }
        // Show toast for successfully pinned message
        ViewUtil.showToastMessage(chatActivity, pinSuccessToastMsg);
    }

    static void runFailedLambda(PinMessageListener listener, boolean isNew) {
        ChatActivity chatActivity = listener.chatActivity;
        // Same order as the success helper: the loader is hidden, then the matching failure text
        // is shown.
        ChatActivity.invokeShowTopLoader(chatActivity, false);

        String pinFailToastMsg;

        if (isNew) {
            pinFailToastMsg = chatActivity.getString(R.string.chat_msg_pin_failed_toast);
        } else {
            pinFailToastMsg = chatActivity.getString(R.string.chat_msg_edit_pin_failed_toast);
        }
        // Show toast for failed pin api
        ViewUtil.showToastMessage(chatActivity, pinFailToastMsg);
    }
}
