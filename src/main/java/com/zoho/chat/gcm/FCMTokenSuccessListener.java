/*
 * Adapts a Kotlin one-argument function to the Play services success listener, forwarding each
 * result with the stored callback to FCMUtil$fetchToken$1.invokeCallback$lambda$0.
 */
package com.zoho.chat.gcm;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class FCMTokenSuccessListener implements OnSuccessListener {
    public final Function1 callback;

    public FCMTokenSuccessListener(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void onSuccess(Object obj) {
        FCMUtil$fetchToken$1.invokeCallback$lambda$0(obj, this.callback);
    }
}
