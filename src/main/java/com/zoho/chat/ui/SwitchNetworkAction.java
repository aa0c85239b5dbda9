package com.zoho.chat.ui;

import com.zoho.cliq.chatclient.CliqUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

    class SwitchNetworkAction implements Function0<Unit> {
        final /* synthetic */ MyBaseActivity this$0;
        final /* synthetic */ CliqUser val$networkUser;
        final /* synthetic */ Boolean val$isNewJoin;

        public SwitchNetworkAction(final MyBaseActivity outer,final CliqUser user,final Boolean isNewJoin ) {
            super();
            this$0 = outer;
            val$networkUser = user;
            val$isNewJoin = isNewJoin;
        }

        public static void invokeSwitchNetwork(final SwitchNetworkAction o, final CliqUser networkUser, final Boolean isNewJoin) {
            o.this$0.switchNetwork(networkUser.getZuid(), Boolean.TRUE, Boolean.TRUE, isNewJoin);
        }

        @Override
        public Unit invoke() {
            // Dismisses only a dialog that exists and is showing, before the network switch
            // starts.
            if (MyBaseActivity.accessNetworkDialog(this$0) != null && MyBaseActivity.accessNetworkDialog(this$0).isShowing()) {
                MyBaseActivity.accessNetworkDialog(this$0).dismiss();
            }
            // The switch always runs on the UI thread, whatever thread invokes this.
            this$0.runOnUiThread(new GenericTaskRunnable(this, 0, val$networkUser, val$isNewJoin));
            return null;
        }
    }
