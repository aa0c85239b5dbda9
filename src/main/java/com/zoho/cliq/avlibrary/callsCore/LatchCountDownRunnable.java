/*
 * Releases a waiting thread by counting down a latch when run. Mode 0 goes through the renderer's
 * release helper, while every other mode calls countDown directly, so modes 1, 2 and above behave
 * alike.
 */
package com.zoho.cliq.avlibrary.callsCore;

import java.util.concurrent.CountDownLatch;

public final class LatchCountDownRunnable implements Runnable {
    public final CountDownLatch latch;
    public final int mode;

    public LatchCountDownRunnable(CountDownLatch latch, int mode) {
        this.mode = mode;
        this.latch = latch;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> ZCTextureViewRenderer.TextureEglRenderer.releaseLatch(latch);
            case 1 -> latch.countDown();
            case 2 -> latch.countDown();
            default -> latch.countDown();
        }
    }
}
