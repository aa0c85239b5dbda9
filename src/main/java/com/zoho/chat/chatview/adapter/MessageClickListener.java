/*
 * Carries an adapter and the HashMap that describes a message, and on click passes both with the
 * view to one of five static ChatMessageAdapter handlers. Ids 0 to 3 select copy, reply, edit info
 * and edit option. Any other id, including a negative one, falls to the edit action. Only a
 * reference to the HashMap is stored, so changes made to the map after construction are seen at
 * click time.
 */
package com.zoho.chat.chatview.adapter;

import android.view.View;

import java.util.HashMap;

// Routes a click on a message to the ChatMessageAdapter handler selected by actionId.
public final class MessageClickListener implements View.OnClickListener {
    public final int actionId;
    public final ChatMessageAdapter adapter;
    public final HashMap message;

    public MessageClickListener(ChatMessageAdapter chatMessageAdapter, HashMap hashMap, int actionId) {
        this.actionId = actionId;
        this.adapter = chatMessageAdapter;
        this.message = hashMap;
    }

    @Override
    public final void onClick(View v) {
        int actionId = this.actionId;
        HashMap message = this.message;
        ChatMessageAdapter adapter = this.adapter;
        switch (actionId) {
            case 0:
                ChatMessageAdapter.runCopyAction(adapter, message, v);
                return;
            case 1:
                ChatMessageAdapter.runReplyAction(adapter, message, v);
                return;
            case 2:
                ChatMessageAdapter.runMsgEditInfoAction(adapter, message, v);
                return;
            case 3:
                ChatMessageAdapter.runMsgEditOptionAction(adapter, message, v);
                return;
            default:
                ChatMessageAdapter.runMsgEditAction(adapter, message, v);
                return;
        }
    }
}
