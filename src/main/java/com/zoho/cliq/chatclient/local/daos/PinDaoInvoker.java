/*
 * Packages a PinDao_Impl and a pin id as a one-argument function that passes its argument, cast to
 * Continuation, on to one of two static PinDao_Impl functions.
 */
package com.zoho.cliq.chatclient.local.daos;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class PinDaoInvoker implements Function1 {
    // Selects which PinDao_Impl function this instance forwards to.
    public final int lambdaIndex;
    public final PinDao_Impl dao;
    public final String pinId;

    public PinDaoInvoker(PinDao_Impl pinDao_Impl, String str, int i) {
        this.lambdaIndex = i;
        this.dao = pinDao_Impl;
        this.pinId = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // Index 0 goes to deleteChat$lambda$20; every other value, not only 1, goes to
        // deletePinFolderPinAllToDefault$lambda$47.
        switch (this.lambdaIndex) {
            case 0:
                return PinDao_Impl.deleteChat$lambda$20(this.dao, this.pinId, (Continuation) obj);
            default:
                return PinDao_Impl.deletePinFolderPinAllToDefault$lambda$47(this.dao, this.pinId, (Continuation) obj);
        }
    }
}
