/*
 * Runs on the UI thread when the streaming service asks to resume rendering. If both the service
 * and the host's renderer exist, the renderer is released and attached to the service again, so
 * frames resume on the same view.
 */
package com.zoho.chat.video.primetime;

class PrimeTimeStartActivity$2$1$1 implements Runnable
{
    final PrimeTimeStartActivity$2$1 callback;
    
    public PrimeTimeStartActivity$2$1$1(final PrimeTimeStartActivity$2$1 callback) {
        this.callback = callback;
    }
    
    @Override
    public void run() {
        if (PrimeTimeStartActivity.getStreamingService(this.callback.connection.host) != null && PrimeTimeStartActivity.getRenderer(this.callback.connection.host) != null) {
            PrimeTimeStartActivity.getRenderer(this.callback.connection.host).release();
            PrimeTimeStartActivity.getStreamingService(this.callback.connection.host).attachRenderer(PrimeTimeStartActivity.getRenderer(this.callback.connection.host));
        }
    }
}
