/*
 * Runnable holding three untyped captured values that it casts according to branch: it either
 * switches network for a user or runs an SSO enhancement step for a MyBaseActivity.
 */
package com.zoho.chat.ui;

import android.content.SharedPreferences;

import com.zoho.accounts.zohoaccounts.UserData;
import com.zoho.cliq.chatclient.CliqUser;

/** One class for several lambdas; {@code branch} selects which one runs and how the captured values are cast. */
public final class GenericTaskRunnable implements Runnable {
    public final int branch;
    public final Object owner;
    public final Object payload;
    public final Object extra;
    /**
     * Argument order differs from field order: owner first, then branch, then payload and extra;
     * the caller must pass values whose types fit the chosen branch.
     */
    public GenericTaskRunnable(Object owner, int branch, Object payload, Object extra) { this.branch = branch; this.owner = owner; this.payload = payload; this.extra = extra; }
    @Override public final void run() {
        switch (this.branch) {
            case 0 -> SwitchNetworkAction.invokeSwitchNetwork((SwitchNetworkAction) this.owner, (CliqUser) this.payload, (Boolean) this.extra);
            default -> MyBaseActivity.handleSsoEnhancementTask((MyBaseActivity) this.owner, (UserData) this.payload, (SharedPreferences) this.extra);
        }
    }
}
