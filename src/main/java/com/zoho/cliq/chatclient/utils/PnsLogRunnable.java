/*
 * Carries one log entry to PNSLogUtil so it can be written later on another thread; on run, mode 0
 * writes it as a push log, 1 as a connect log and any other value as a contact push log, each with
 * the same user, message and flag.
 */
package com.zoho.cliq.chatclient.utils;

import com.zoho.cliq.chatclient.CliqUser;

public final class PnsLogRunnable implements Runnable {
    public final String message;
    public final boolean flag;
    public final CliqUser user;
    public final int mode;

    public PnsLogRunnable(CliqUser user, String message, boolean flag, int mode) {
        this.mode = mode;
        this.user = user;
        this.message = message;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        CliqUser user = this.user;
        boolean flag = this.flag;
        String message = this.message;
        switch (mode) {
            case 0:
                PNSLogUtil.INSTANCE.insertPushLog(user, message, flag);
                break;
            case 1:
                PNSLogUtil.INSTANCE.insertConnectLog(user, message, flag);
                break;
            default:
                PNSLogUtil.INSTANCE.insertContactPushLog(user, message, flag);
        }

    }
}
