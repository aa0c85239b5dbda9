/*
 * Carries one boolean into a deferred call on the video call activity: mode 0 handles call
 * migration, 1 a remote mic update, and any other value a call-ended notice.
 */
package com.zoho.cliq.avlibrary.ui;

public final class VideocallBooleanRunnable implements Runnable {
    public final VideocallActivityV2 activity;
    public final boolean flag;
    public final int mode;

    /**
     * Fixes mode at 2, so a runnable built this way always runs notifyCallEnded with the given
     * flag.
     */
    public VideocallBooleanRunnable(VideocallActivityV2 activity, boolean flag) {
        this(activity, flag, 2);
    }

    public VideocallBooleanRunnable(VideocallActivityV2 activity, boolean flag, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> VideocallActivityV2.callMigrating2(activity, flag);
            case 1 -> VideocallActivityV2.dispatchRemoteMicUpdate(activity, flag);
            default -> VideocallActivityV2.notifyCallEnded(activity, flag);
        }
    }
}
