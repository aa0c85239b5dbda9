/*
 * Packs a target and a payload into a Runnable for seven static handlers spread over several
 * classes, picking the handler by selector. Both fields are typed Object, so each branch casts
 * them to the pair its handler expects. A mismatched pair fails with ClassCastException only when
 * run is called, not at construction.
 */
package com.zoho.chat.chatview.ui;

import androidx.appcompat.widget.Toolbar;

import com.zoho.chat.video.primetime.PrimeTimeStartActivity;
import com.zoho.zohocalls.library.groupcall.constants.GroupCallState;

import java.util.ArrayList;

/* Lambda adapters */

public final class ChatTaskDispatcher implements Runnable {
    /**
     * 0 to 5 each pick their own handler, and 6 or any other value reaches
     * NetworkDialogFragment.updateNetworkAdapter.
     */
    public final int selector;
    public final Object target;
    public final Object payload;

    public ChatTaskDispatcher(Object target, Object payload, int selector) {
        this.selector = selector;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int selector = this.selector;
        Object payload = this.payload;
        Object target = this.target;
        switch (selector) {
            case 0:
                StreamingBandTimerTask.invokeTickLambda((StreamingBandTimerTask) target, (PrimeTimeStartActivity.Stopwatch) payload);
                break;
            case 1:
                ChatSyncReceiver.runStringAction((ChatSyncReceiver) target, (String) payload);
                break;
            case 2:
                ChatActivity.onResumeGroupCallState((ChatActivity) target, (GroupCallState) payload);
                break;
            case 3:
                ChatActivity.loadMessageChunksFor((ChatActivity) target, (String) payload);
                break;
            case 4:
                // The roles are swapped in this case: the target must be the String and the
                // payload the ForwardActivity.
                ForwardActivity.handleForwardFailed((String) target, (ForwardActivity) payload);
                break;
            case 5:
                MoreOptionDialogFragment.invokeToolbarColor((MoreOptionDialogFragment) target, (Toolbar) payload);
                break;
            default:
                NetworkDialogFragment.updateNetworkAdapter((NetworkDialogFragment) target, (ArrayList) payload);
                break;
        }
    }
}
