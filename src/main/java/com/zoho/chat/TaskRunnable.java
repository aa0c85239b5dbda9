package com.zoho.chat;

/**
 * Work posted to the UI thread for the app's SDK callback. Kind 0 recreates the foreground activity
 * of the AppCliqSdkCallBack it was made with.
 */
final class TaskRunnable implements Runnable {

    private final Object target;
    private final int kind;

    TaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                AppCliqSdkCallBack.callRecreate((AppCliqSdkCallBack) target);
                break;
        }
    }
}
