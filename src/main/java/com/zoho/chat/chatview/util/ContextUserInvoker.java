/*
 * Kotlin no-argument function object holding a CliqUser, a Context, a String and an index;
 * invoke() passes the three values to one of three static openChat helpers picked by the index and
 * returns whatever that helper returns.
 */
package com.zoho.chat.chatview.util;

import android.content.Context;

import com.zoho.cliq.chatclient.CliqUser;

import kotlin.jvm.functions.Function0;

public final class ContextUserInvoker implements Function0 {
    public final int index;
    public final Context context;
    public final String value;
    public final CliqUser cliqUser;

    /**
     * The parameter order (user, context, string, index) differs from the two runnables above,
     * which take the context first.
     */
    public ContextUserInvoker(CliqUser cliqUser, Context context, String str, int index) {
        this.index = index;
        this.context = context;
        this.value = str;
        this.cliqUser = cliqUser;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 picks MessageLinkPrimeTimeListener and 1 picks MessageLinkStreamListener; any other
        // index, including negatives, picks MessageUrlPrimeTimeListener.
        switch (index) {
            case 0:
                return MessageLinkPrimeTimeListener.openChat(this.context, this.value, this.cliqUser);
            case 1:
                return MessageLinkStreamListener.openChat(this.context, this.value, this.cliqUser);
            default:
                return MessageUrlPrimeTimeListener.openChat(this.context, this.value, this.cliqUser);
        }
    }
}
