package com.zoho.chat.ui;

import com.zoho.cliq.chatclient.CliqUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

    class MyBaseActivity$42 implements Function0<Unit> {
        final /* synthetic */ MyBaseActivity this$0;
        final /* synthetic */ CliqUser val$networkUser;
        final /* synthetic */ Boolean val$isNewJoin;

        public MyBaseActivity$42(final MyBaseActivity outer,final CliqUser user,final Boolean isNewJoin ) {
            super();
            this$0 = outer;
            val$networkUser = user;
            val$isNewJoin = isNewJoin;
        }

        @Override
        public Unit invoke() {
            // Dismisses only a dialog that exists and is showing, before the network switch
            // starts.
            if (MyBaseActivity.accessNetworkDialog(this$0) != null && MyBaseActivity.accessNetworkDialog(this$0).isShowing()) {
                MyBaseActivity.accessNetworkDialog(this$0).dismiss();
            }
            // The switch always runs on the UI thread, whatever thread invokes this.
            this$0.runOnUiThread(() -> this$0.switchNetwork(val$networkUser.getZuid(), Boolean.TRUE, Boolean.TRUE, val$isNewJoin));
            return null;
        }
    }
