/*
 * Holds the arguments of a dialog button press until the click arrives, then hands them, with the
 * dialog and button index, to one of two static handlers chosen by kind. Kind 0 goes to
 * CallsInfoActivity.endGroupCallAndMakeCall, and any other value goes to
 * CallsRecyclerViewAdapter.onGroupCallConfirm.
 */
package com.zoho.chat.calls.ui.info;

import android.content.Context;
import android.content.DialogInterface;

import com.zoho.chat.calls.ui.recyclerviewAdapter.CallsRecyclerViewAdapter;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.calls.domain.entities.CallsDataWithHeader;

public final class CallsInfoClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final CliqUser user;
    /**
     * Typed as Object so one class can serve both handlers; the real type is fixed only by the
     * cast in onClick for the chosen kind.
     */
    public final Object target;
    public final Object firstArgument;
    public final Object secondArgument;
    public final boolean flag;

    public CallsInfoClickListener(CliqUser cliqUser, Object target, Object firstArgument, Object secondArgument, boolean flag, int kind) {
        this.kind = kind;
        this.user = cliqUser;
        this.target = target;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
        this.flag = flag;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        Object secondArgument = this.secondArgument;
        Object firstArgument = this.firstArgument;
        Object target = this.target;
        CliqUser user = this.user;
        // The casts must match kind: kind 0 needs a CallsInfoActivity target and two Strings, and
        // any other kind needs an adapter, a Context and a CallsDataWithHeader, otherwise a
        // ClassCastException is thrown when the button is pressed.
        switch (kind) {
            case 0:
                CallsInfoActivity.endGroupCallAndMakeCall(user, (CallsInfoActivity) target, (String) firstArgument, (String) secondArgument, this.flag, dialogInterface, which);
                return;
            default:
                CallsRecyclerViewAdapter.onGroupCallConfirm(user, (CallsRecyclerViewAdapter) target, (Context) firstArgument, (CallsDataWithHeader) secondArgument, this.flag, dialogInterface, which);
                return;
        }
    }
}
