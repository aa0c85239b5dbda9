/*
 * A Function1 object that, given a Continuation, runs one CustomStickerDao_Impl insert helper with
 * the list and replaceExisting flag fixed at construction. The mapping runs the reverse of the
 * emoji counterpart: kind 0 here means org stickers, while there 0 means private emojis.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.local.dao;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class CustomStickerTransactionFunction implements Function1 {
    // Selects the insert: 0 for org stickers, anything else for private stickers.
    public final int kind;
    public final CustomStickerDao_Impl impl;
    public final List list;
    public final boolean replaceExisting;

    public CustomStickerTransactionFunction(CustomStickerDao_Impl impl, List list, boolean replaceExisting, int kind) {
        this.kind = kind;
        this.impl = impl;
        this.list = list;
        this.replaceExisting = replaceExisting;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // A non-Continuation argument fails the cast with ClassCastException.
                return CustomStickerDao_Impl.delegateInsertOrgCustomStickers(this.impl, this.list, this.replaceExisting, (Continuation) obj);
            default:
                return CustomStickerDao_Impl.delegateInsertPrivateCustomStickers(this.impl, this.list, this.replaceExisting, (Continuation) obj);
        }
    }
}
