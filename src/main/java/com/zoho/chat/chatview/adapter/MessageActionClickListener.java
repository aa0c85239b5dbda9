/*
 * Binds a ChatMessageAdapter to one of three action handlers, each called as a static method with
 * the adapter and the clicked view. Id 0 runs the report action and id 1 the pin action. Any other
 * value, such as 2, runs the thread info action.
 */
package com.zoho.chat.chatview.adapter;

import android.view.View;

// Routes a click to the ChatMessageAdapter action selected by actionId.
public final class MessageActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final ChatMessageAdapter adapter;

    public MessageActionClickListener(ChatMessageAdapter chatMessageAdapter, int actionId) {
        this.actionId = actionId;
        this.adapter = chatMessageAdapter;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        ChatMessageAdapter adapter = this.adapter;
        switch (actionId) {
            case 0:
                ChatMessageAdapter.runMsgReportAction(adapter, view);
                return;
            case 1:
                ChatMessageAdapter.runMsgPinAction(adapter, view);
                return;
            default:
                ChatMessageAdapter.runThreadInfoAction(adapter, view);
                return;
        }
    }
}
