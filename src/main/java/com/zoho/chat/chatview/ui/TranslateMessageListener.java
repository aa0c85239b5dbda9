/*
 * Handles the reply to a message translation request. On success it hides the loader, reads the
 * "text" field from the parsed response, writes it into translationObj under "translation", stores
 * the serialized result in the TRANSLATE column of the chat history row with the matching MSGUID,
 * and then asks the message adapter on the UI thread to show it. On failure it posts
 * TranslateFailureRunnable.
 */
package com.zoho.chat.chatview.ui;

import android.content.ContentValues;
import android.util.Log;

import com.zoho.chat.MyApplication;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.HashMap;
import java.util.Hashtable;

class TranslateMessageListener extends CliqTask.Listener {

    final ChatActivity chatActivity;

    final String msguid;

    final HashMap messageMap;

    /**
     * When it is a Hashtable it is changed in place, so the caller's object also gains the
     * "translation" entry.
     */
    final Object translationObj;

    public TranslateMessageListener(ChatActivity chatActivity, Object translationObj, String msguid, HashMap messageMap) {
        super();
        this.chatActivity = chatActivity;
        this.translationObj = translationObj;
        this.msguid = msguid;
        this.messageMap = messageMap;
    }

    @Override
    public void completed(CliqUser cliqUser, CliqResponse cliqResponse) {
        super.completed(cliqUser, cliqResponse);
        // Hidden before parsing, so the loader goes away even when the steps below throw.
        chatActivity.runOnUiThread(() -> {
            ChatActivity.invokeShowTopLoader(chatActivity, false);
        });
        try {
            Hashtable dataSet = (Hashtable) HttpDataWraper.getObject((String) cliqResponse.getData());
            // A null parse result throws here and ends in the catch, leaving the stored row
            // unchanged.
            String translatedText = ZCUtil.getString(dataSet.get("text"));
            // Any other type of translationObj skips both the database write and the on-screen
            // update.
            if (translationObj instanceof Hashtable) {
                Hashtable translationDataSet = (Hashtable) translationObj;
                translationDataSet.put("translation", translatedText);
                String translation_json = HttpDataWraper.getString(translationDataSet);
                // A null or empty serialized string skips the write and the adapter update.
                if (translation_json != null && !translation_json.isEmpty()) {
                    ContentValues cv = new ContentValues();
                    cv.put("TRANSLATE", translation_json);
                    // Updates only chat history rows whose MSGUID equals this message id.
                    CursorUtility.INSTANCE.update(ChatActivity.getCliqUser(chatActivity),MyApplication.getAppContext().getContentResolver(), ZohoChatContract.ChatHistoryMessage.CONTENT_URI, cv, "MSGUID=?", new String[] {msguid});
                    // Queued only after the update call returns, so the screen change follows the
                    // database write.
                    chatActivity.runOnUiThread(() -> {
                        chatActivity. chatmessageadpater.toggle_translate(msguid, translatedText, true, messageMap);
                    });
                }
            }
        } catch (Exception e) {
            // Errors are only logged; the loader was already hidden above.
            Log.e("ChatActivity", Log.getStackTraceString(e));
        }
    }

    @Override
    public void failed(CliqUser cliqUser, CliqResponse cliqResponse) {
        super.failed(cliqUser, cliqResponse);
        chatActivity.runOnUiThread(new TranslateFailureRunnable(this));
    }

    /**
     * The same loader-hiding step as the lambda in completed, taking the listener as its argument.
     */
    static void runCompletedLambda0(TranslateMessageListener listener) {
        ChatActivity.invokeShowTopLoader(listener.chatActivity, false);
    }
}
