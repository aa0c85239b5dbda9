/*
 * Receives the streaming service's callbacks once the host has bound to it and turns them into
 * changes on PrimeTimeStartActivity. Info, rendering and viewer-count updates move to the UI
 * thread through runOnUiThread or a view post. The info work is done by
 * PrimeTimeStartActivity$2$1$2 and $2$1$3. End, reset and live callbacks call the host directly on
 * whatever thread the service uses. Resolution changes always store the new size and may also
 * update the picture-in-picture aspect ratio.
 */
package com.zoho.chat.video.primetime;

import android.app.PictureInPictureParams;
import android.os.Build;
import android.util.Rational;

class PrimeTimeStartActivity$2$1 implements PrimeTimeStreamingService.PrimeTimeBroadcast
{
    final PrimeTimeStartActivity$2 connection;
    
    public PrimeTimeStartActivity$2$1(final PrimeTimeStartActivity$2 connection) {
        this.connection = connection;
    }
    
    private void updateViewersText(final int i) {
        // Concatenating with an empty string turns the count into text, so 12 viewers shows "12".
        PrimeTimeStartActivity.getViewersCountView(this.connection.host).setText("" + i);
    }
    
    @Override
    public void endPrimeTime() {
        PTLogger.d("SACT End PT callback");
        this.connection.host.finish();
    }
    
    @Override
    public void hideInfo(final PrimeTimeStreamingService.InfoType infoType) {
        this.connection.host.runOnUiThread(new PrimeTimeStartActivity$2$1$3(this, infoType));
    }
    
    @Override
    public void onVideoResolutionChanged(final int width, final int height, final int rotation) {
        PTLogger.d("SACT Video resolution changed callback");
        // Runs only on API 26+, with PiP enabled, landscape orientation and a stored size that is
        // wider than tall. The check uses the previous size; the new one is always stored.
        final boolean wasWider = PrimeTimeStartActivity.getVideoWidth(this.connection.host) > PrimeTimeStartActivity.getVideoHeight(this.connection.host);
        PrimeTimeStartActivity.setVideoWidth(this.connection.host, width);
        PrimeTimeStartActivity.setVideoHeight(this.connection.host, height);
        if (Build.VERSION.SDK_INT >= 26 && PrimeTimeStartActivity.isPipEnabled(this.connection.host) && wasWider && this.connection.host.getResources().getConfiguration().orientation == 2) {
            final PictureInPictureParams build;
            try {
                // The aspect ratio uses the size just stored, so 1280x720 gives Rational(1280,
                // 720). Any exception from building or applying the params is caught and logged
                // instead of thrown.
                build = new PictureInPictureParams.Builder().setAspectRatio(new Rational(PrimeTimeStartActivity.getVideoWidth(this.connection.host), PrimeTimeStartActivity.getVideoHeight(this.connection.host))).build();
                this.connection.host.setPictureInPictureParams(build);
            }
            catch (Exception ex) {
                PTLogger.e("SACT Video resolution change callback - error : " + ex.toString());
            }
        }
    }
    
    @Override
    public void onViewersCountChangeCallback(final int count) {
        PTLogger.d("SACT Viewers count change callback");
        // Posted through the view so the text is set on the UI thread, whatever thread reports the
        // count.
        PrimeTimeStartActivity.getViewersCountView(this.connection.host).post(() -> updateViewersText(count));
    }
    
    @Override
    public void resetPrimeTimeBtnCallback() {
        PTLogger.d("SACT Reset PT Btn callback");
        this.connection.host.resetPrimeTimeBtn();
    }
    
    @Override
    public void resumeRendering() {
        PTLogger.d("SACT Resume rendering callback");
        this.connection.host.runOnUiThread(new PrimeTimeStartActivity$2$1$1(this));
    }
    
    @Override
    public void showInfo(final PrimeTimeStreamingService.InfoType infoType) {
        PTLogger.d("SACT Show info callback - type : " + infoType.name());
        this.connection.host.runOnUiThread(new PrimeTimeStartActivity$2$1$2(this, infoType));
    }
    
    @Override
    public void showLiveCallback(final int livecount, final long startTime) {
        PTLogger.d("SACT Show live callback");
        // The start time is set before showLive, so the live timer counts from the time the
        // service reports, not from this callback.
        PrimeTimeStartActivity.getLiveTimer(this.connection.host).startTime = startTime;
        this.connection.host.showLive(livecount);
    }
}
