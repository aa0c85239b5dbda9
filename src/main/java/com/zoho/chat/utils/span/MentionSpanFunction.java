/*
 * Wraps a choice of openMention call as a Kotlin Function0, so it can be passed where a
 * no-argument lambda is expected.
 */
package com.zoho.chat.utils.span;

import android.content.Context;

import com.zoho.cliq.chatclient.CliqUser;

import kotlin.jvm.functions.Function0;

public final class MentionSpanFunction implements Function0 {
    public final int kind;
    public final Context context;
    public final String text;
    public final CliqUser user;

    public MentionSpanFunction(CliqUser user, Context context, String text, int kind) {
        this.kind = kind;
        this.context = context;
        this.text = text;
        this.user = user;
    }

    @Override
    public final Object invoke() {
        // kind 0 uses MentionSpanTasksThree and any other value, e.g. 1 or -1, falls through to
        // MentionSpanTasksFour; the result is returned as is.
        switch (kind){
            case 0:
                return MentionSpanTasksThree.openMention(context,text,user);
            default:
                return MentionSpanTasksFour.openMention(context,text,user);
        }

    }
}
