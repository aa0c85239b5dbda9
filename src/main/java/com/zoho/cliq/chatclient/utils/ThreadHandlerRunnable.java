/*
 * Wraps a MyThreadHandler and a thread name so that one of four static invoke methods on
 * MyThreadHandler can run later on another thread, selected by mode.
 */
package com.zoho.cliq.chatclient.utils;

public final class ThreadHandlerRunnable implements Runnable {
    public final WMSUtil.MyThreadHandler handler;
    public final String threadName;
    public final int mode;

    public ThreadHandlerRunnable(WMSUtil.MyThreadHandler handler, String threadName, int mode) {
        this.mode = mode;
        this.handler = handler;
        this.threadName = threadName;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        String threadName = this.threadName;
        WMSUtil.MyThreadHandler handler = this.handler;
        // Mode 0 invokes the members-deleted handler, 1 member-in and 2 members-added; every other
        // value, negatives included, invokes member-out, so no mode is rejected.
        switch (mode) {
            case 0:
                WMSUtil.MyThreadHandler.invokeMembersDeletedHandler(handler, threadName);
                break;
            case 1:
                WMSUtil.MyThreadHandler.invokeMemberInHandler(handler, threadName);
                break;
            case 2:
                WMSUtil.MyThreadHandler.invokeMembersAddedHandler(handler, threadName);
                break;
            default:
                WMSUtil.MyThreadHandler.invokeMemberOutHandler(handler, threadName);
        }

    }
}
