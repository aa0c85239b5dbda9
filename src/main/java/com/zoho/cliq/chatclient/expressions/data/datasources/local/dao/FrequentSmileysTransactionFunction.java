/*
 * A Function1 object that, given a Continuation, forwards to one of the FrequentSmileysDao default
 * methods with the bound DAO and list. FrequentSmileysDao_Impl builds it with kind 0 for
 * deleteAndInsertSmileys and 1 for insertOrUpdateFrequentSmileys, then hands it to withTransaction
 * so the chosen body runs in one transaction.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.local.dao;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class FrequentSmileysTransactionFunction implements Function1 {
    // Selects the operation: 0 for delete-and-insert, anything else for insert-or-update.
    public final int kind;
    public final FrequentSmileysDao_Impl impl;
    public final List list;

    public FrequentSmileysTransactionFunction(FrequentSmileysDao_Impl impl, List list, int kind) {
        this.kind = kind;
        this.impl = impl;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FrequentSmileysDao.DefaultImpls.deleteAndInsertSmileys(this.impl, this.list, (Continuation) obj);
            default:
                return FrequentSmileysDao.DefaultImpls.insertOrUpdateFrequentSmileys(this.impl, this.list, (Continuation) obj);
        }
    }
}
