/*
 * Adapts one of two insert-or-update operations of ThreadDataDao_Impl to a Kotlin Function1, so
 * the DAO and its item list can be handed over as a suspending block that gets its Continuation as
 * the invoke argument.
 */
package com.zoho.cliq.chatclient.local.daos;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ThreadDataDaoInvoker implements Function1 {
    // Selects which DAO operation is run on invoke
    public final int kind;
    public final ThreadDataDao_Impl dao;
    public final ArrayList items;

    public ThreadDataDaoInvoker(ThreadDataDao_Impl obj, ArrayList arrayList, int i) {
        this.kind = i;
        this.dao = obj;
        this.items = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ThreadDataDao_Impl.insertOrUpdateThreadGetChatsLambda(this.dao, this.items, (Continuation) obj);
            // Any kind other than 0 runs the handle-chats variant.
            default:
                return ThreadDataDao_Impl.insertOrUpdateThreadHandleChatsLambda(this.dao, this.items, (Continuation) obj);
        }
    }
}
