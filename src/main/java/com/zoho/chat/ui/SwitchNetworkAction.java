/*
 * Kotlin callback that closes the network dialog and then switches the activity to another user's
 * network on the UI thread. invokeSwitchNetwork performs the switch by that user's ZUID, passing
 * TRUE for two flags and isNewJoin through unchanged.
 */
package com.zoho.chat.ui;

import com.zoho.cliq.chatclient.CliqUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

    class SwitchNetworkAction implements Function0<Unit> {
        final MyBaseActivity activity;
        final CliqUser networkUser;
        final Boolean isNewJoin;

        public SwitchNetworkAction(final MyBaseActivity outer,final CliqUser user,final Boolean isNewJoin ) {
            super();
            this.activity = outer;
            this.networkUser = user;
            this.isNewJoin = isNewJoin;
        }

        public static void invokeSwitchNetwork(final SwitchNetworkAction o, final CliqUser networkUser, final Boolean isNewJoin) {
            o.activity.switchNetwork(networkUser.getZuid(), Boolean.TRUE, Boolean.TRUE, isNewJoin);
        }

        @Override
        public Unit invoke() {
            // Dismissal is skipped when the dialog is absent or already hidden, so a second
            // invocation does not touch it.
            if (MyBaseActivity.accessNetworkDialog(activity) != null && MyBaseActivity.accessNetworkDialog(activity).isShowing()) {
                MyBaseActivity.accessNetworkDialog(activity).dismiss();
            }
            activity.runOnUiThread(new GenericTaskRunnable(this, 0, networkUser, isNewJoin));
            // The callback has no result to give, so null is returned in place of Unit.
            return null;
        }
    }
