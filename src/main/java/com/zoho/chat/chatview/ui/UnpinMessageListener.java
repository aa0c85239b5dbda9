/*
 * Follows an unpin request for ChatActivity through its lifecycle. initiated shows the top loader;
 * completed clears the pin for the current chat, then hides the loader and shows a success toast;
 * failed hides the loader and shows a failure toast. View work goes through runOnUiThread, and the
 * static helpers repeat the same loader and toast steps with the listener passed in.
 */
package com.zoho.chat.chatview.ui;

import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.chat.R;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;

class UnpinMessageListener extends CliqTask.Listener {

    final ChatActivity chatActivity;

    public UnpinMessageListener(ChatActivity chatActivity) {
        super();
        this.chatActivity = chatActivity;
    }

    @Override
    public void completed(CliqUser cliqUser, CliqResponse cliqResponse) {
        super.completed(cliqUser, cliqResponse);
        // Runs on the callback's thread before the UI post, with the user given to this callback
        // and the chat id read from chatdata at this moment.
        ChatServiceUtil.unPinMessage(cliqUser, chatActivity.chatdata.getChid());
        chatActivity.runOnUiThread(() -> {
            ChatActivity.invokeShowTopLoader(chatActivity, false);

            // Show toast for successfully unpinning message
            ViewUtil.showToastMessage(chatActivity, chatActivity.getString(R.string.chat_msg_unpin_success_toast));
        });
    }

    @Override
    public void failed(CliqUser cliqUser, CliqResponse cliqResponse) {
        super.failed(cliqUser, cliqResponse);
        chatActivity.runOnUiThread(() -> {
            // Nothing is changed locally on failure; only the loader and toast are updated.
            ChatActivity.invokeShowTopLoader(chatActivity, false);

            // Show toast for failed unpinning
            ViewUtil.showToastMessage(chatActivity, chatActivity.getString(R.string.chat_msg_unpin_failed_toast));
        });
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

    static void runInitiatedLambda(UnpinMessageListener listener) {
        ChatActivity.invokeShowTopLoader(listener.chatActivity, true);
    }

    /**
     * Same steps as the lambda in completed, without the local unpin call.
     */
    static void runCompletedLambda(UnpinMessageListener listener) {
        ChatActivity.invokeShowTopLoader(listener.chatActivity, false);
        ViewUtil.showToastMessage(listener.chatActivity, listener.chatActivity.getString(R.string.chat_msg_unpin_success_toast));
    }

    static void runFailedLambda(UnpinMessageListener listener) {
        ChatActivity.invokeShowTopLoader(listener.chatActivity, false);
        ViewUtil.showToastMessage(listener.chatActivity, listener.chatActivity.getString(R.string.chat_msg_unpin_failed_toast));
    }
}
