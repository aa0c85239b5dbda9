/*
 * A Function1 object that, given a Continuation, runs one CustomEmojiDao_Impl insert helper with
 * the list and replaceExisting flag fixed at construction. kind picks the helper, and every field
 * is final, so one instance always repeats the same insert.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.local.dao;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class CustomEmojiTransactionFunction implements Function1 {
    // Selects the insert: 0 for private emojis, anything else for org emojis.
    public final int kind;
    public final CustomEmojiDao_Impl impl;
    public final List list;
    public final boolean replaceExisting;

    public CustomEmojiTransactionFunction(CustomEmojiDao_Impl impl, List list, boolean replaceExisting, int kind) {
        this.kind = kind;
        this.impl = impl;
        this.list = list;
        this.replaceExisting = replaceExisting;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is cast to Continuation, so passing any other object throws
                // ClassCastException.
                return CustomEmojiDao_Impl.callInsertPrivateCustomEmojis(this.impl, this.list, this.replaceExisting, (Continuation) obj);
            default:
                return CustomEmojiDao_Impl.callInsertOrgCustomEmojis(this.impl, this.list, this.replaceExisting, (Continuation) obj);
        }
    }
}
