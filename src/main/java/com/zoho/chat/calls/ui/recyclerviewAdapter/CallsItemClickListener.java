/*
 * Routes a click on a call list row to one of fourteen static handlers on
 * CallsRecyclerViewAdapter. Each handler gets the same adapter, context and CallsDataWithHeader
 * captured when the listener was made, plus the clicked view. The int kind alone decides the
 * target, so each button needs a listener built with its own kind. Three constructors set the same
 * four fields and differ only in parameter order.
 */
package com.zoho.chat.calls.ui.recyclerviewAdapter;

import android.content.Context;
import android.view.View;

import com.zoho.cliq.chatclient.calls.domain.entities.CallsDataWithHeader;

public final class CallsItemClickListener implements View.OnClickListener {
    /**
     * Selects the handler in onClick: 0 to 12 map to explicit cases, and any other value falls to
     * onMeetingMemberClick.
     */
    public final int kind;
    public final CallsRecyclerViewAdapter adapter;
    public final Context context;
    /**
     * Only the reference is stored, so the handler sees the record's state at click time rather
     * than at construction.
     */
    public final CallsDataWithHeader header;

    public CallsItemClickListener(CallsRecyclerViewAdapter callsRecyclerViewAdapter, Context context, CallsDataWithHeader callsDataWithHeader, int kind) {
        this.kind = kind;
        this.adapter = callsRecyclerViewAdapter;
        this.context = context;
        this.header = callsDataWithHeader;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        CallsRecyclerViewAdapter callsRecyclerViewAdapter = this.adapter;
        CallsDataWithHeader callsDataWithHeader = this.header;
        Context context = this.context;
        // Example: kind 9 calls onAudioCallClick, while kind 13 or a negative value calls
        // onMeetingMemberClick through default.
        switch (kind) {
            case 0:
                CallsRecyclerViewAdapter.onInfoClick(callsRecyclerViewAdapter, context, callsDataWithHeader, view);
                return;
            case 1:
                CallsRecyclerViewAdapter.onChatClick(callsRecyclerViewAdapter, context, callsDataWithHeader, view);
                return;
            case 2:
                CallsRecyclerViewAdapter.onChatTextClick(callsRecyclerViewAdapter, context, callsDataWithHeader, view);
                return;
            case 3:
                CallsRecyclerViewAdapter.onParticipantsClick(callsRecyclerViewAdapter, context, callsDataWithHeader, view);
                return;
            case 4:
                CallsRecyclerViewAdapter.onParticipantsTextClick(callsRecyclerViewAdapter, context, callsDataWithHeader, view);
                return;
            case 5:
                CallsRecyclerViewAdapter.onInfoTextClick(callsRecyclerViewAdapter, context, callsDataWithHeader, view);
                return;
            case 6:
                CallsRecyclerViewAdapter.onGuestChatClick(callsRecyclerViewAdapter, context, callsDataWithHeader, view);
                return;
            case 7:
                CallsRecyclerViewAdapter.onUserChatClick(callsRecyclerViewAdapter, context, callsDataWithHeader, view);
                return;
            case 8:
                CallsRecyclerViewAdapter.onAudioButtonClick(callsRecyclerViewAdapter, context, callsDataWithHeader, view);
                return;
            case 9:
                CallsRecyclerViewAdapter.onAudioCallClick(callsRecyclerViewAdapter, context, callsDataWithHeader, view);
                return;
            case 10:
                CallsRecyclerViewAdapter.onVideoButtonClick(callsRecyclerViewAdapter, context, callsDataWithHeader, view);
                return;
            case 11:
                CallsRecyclerViewAdapter.onVideoCallClick(callsRecyclerViewAdapter, context, callsDataWithHeader, view);
                return;
            case 12:
                CallsRecyclerViewAdapter.onMeetingInfoClick(callsRecyclerViewAdapter, context, callsDataWithHeader, view);
                return;
            default:
                CallsRecyclerViewAdapter.onMeetingMemberClick(callsRecyclerViewAdapter, context, callsDataWithHeader, view);
                return;
        }
    }

    /**
     * Sets the same fields as the first constructor. Because adapter, context and header have
     * distinct types, each ordering is a separate signature, and Java picks one from the argument
     * types at the call site.
     */
    public CallsItemClickListener(CallsRecyclerViewAdapter callsRecyclerViewAdapter, CallsDataWithHeader callsDataWithHeader, Context context, int kind) {
        this.kind = kind;
        this.adapter = callsRecyclerViewAdapter;
        this.header = callsDataWithHeader;
        this.context = context;
    }

    /**
     * A third ordering, with the header first; the object behaves the same as one built by the
     * other constructors from the same arguments.
     */
    public CallsItemClickListener(CallsDataWithHeader callsDataWithHeader, CallsRecyclerViewAdapter callsRecyclerViewAdapter, Context context, int kind) {
        this.kind = kind;
        this.header = callsDataWithHeader;
        this.adapter = callsRecyclerViewAdapter;
        this.context = context;
    }
}
