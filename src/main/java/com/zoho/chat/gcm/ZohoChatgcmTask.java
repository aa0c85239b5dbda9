/*
 * Carries a push payload (user, four string values and a time) so it can be handled later by
 * whatever runs it, choosing between two ZohoChatgcmIntentService handlers by task type.
 */
package com.zoho.chat.gcm;

import com.zoho.cliq.chatclient.CliqUser;

public final class ZohoChatgcmTask implements Runnable {
    public final int taskType;
    public final CliqUser user;
    public final String value1;
    public final String value2;
    public final String value3;
    public final String value4;
    public final long time;

    public ZohoChatgcmTask(CliqUser cliqUser, String str, String str2, String str3, String str4, long j, int i) {
        this.taskType = i;
        this.user = cliqUser;
        this.value1 = str;
        this.value2 = str2;
        this.value3 = str3;
        this.value4 = str4;
        this.time = j;
    }

    @Override
    public final void run() {
        // Only type 0 goes to handlePushPayload; every other value, negative ones included, goes
        // to handleOtherPushPayload with the same arguments.
        switch (this.taskType) {
            case 0:
                ZohoChatgcmIntentService.handlePushPayload(this.user, this.value1, this.value2, this.value3, this.value4, this.time);
                return;
            default:
                ZohoChatgcmIntentService.handleOtherPushPayload(this.user, this.value1, this.value2, this.value3, this.value4, this.time);
                return;
        }
    }
}
