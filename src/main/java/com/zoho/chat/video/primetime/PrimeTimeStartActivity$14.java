/*
 * Handles clicks on the host's microphone button. Each click restarts the 4-second auto-hide timer
 * for the controls. If the streaming service and its local audio track both exist, the click then
 * flips the mute state. An enabled track is muted, the toggle checked and a filled circle drawn
 * behind the button. A disabled track is unmuted, the toggle unchecked and the ripple background
 * restored. Every mute or unmute is reported through ActionsUtils.
 */
package com.zoho.chat.video.primetime;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.zoho.chat.R;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;

class PrimeTimeStartActivity$14 implements View.OnClickListener {
    final PrimeTimeStartActivity host;
    
    public PrimeTimeStartActivity$14(final PrimeTimeStartActivity host) {
        this.host = host;
    }
    
    private void resetMicBackgroundState() {
        PrimeTimeStartActivity.getMicButtonLayout(this.host).setBackgroundResource(R.drawable.round_transparent_with_ripple);
    }
    
    @Override
    public void onClick(final View view) {
        PTLogger.d("SACT Mic button clicked");
        // Removing the hide runnable and then posting it again keeps only one hide pending, with
        // the delay counted from this click.
        PrimeTimeStartActivity.getControlsHandler(this.host).removeCallbacks(PrimeTimeStartActivity.getHideControlsRunnable(this.host));
        PrimeTimeStartActivity.getControlsHandler(this.host).postDelayed(PrimeTimeStartActivity.getHideControlsRunnable(this.host), 4000L);
        // Without a service or an audio track, the click only resets the hide timer.
        if (PrimeTimeStartActivity.getStreamingService(this.host) != null && PrimeTimeStartActivity.getStreamingService(this.host).localAudioTrack != null) {
            if (PrimeTimeStartActivity.getStreamingService(this.host).localAudioTrack.enabled()) {
                PrimeTimeStartActivity.getMicToggle(this.host).setChecked(true);
                PrimeTimeStartActivity.getStreamingService(this.host).muteAudio(PrimeTimeStartActivity.getCliqUser(this.host), true);
                final GradientDrawable background = new GradientDrawable();
                // Shape 1 is GradientDrawable.OVAL, giving a round highlight behind the muted mic.
                background.setShape(1);
                background.setColor(this.host.getResources().getColor(R.color.chat_feedback_seperator_bluedark));
                PrimeTimeStartActivity.getMicButtonLayout(this.host).setBackground(background);
            }
            else {
                PrimeTimeStartActivity.getMicToggle(this.host).setChecked(false);
                PrimeTimeStartActivity.getStreamingService(this.host).muteAudio(PrimeTimeStartActivity.getCliqUser(this.host), false);
                // The ripple background comes back 50ms later, posted on the button layout, not
                // set at once.
                PrimeTimeStartActivity.getMicButtonLayout(this.host).postDelayed(() -> resetMicBackgroundState(), 50L);
            }
            ActionsUtils.sourceMainAction(PrimeTimeStartActivity.getCliqUser(this.host), "Android PrimeTime Host", "Android PrimeTime Mute Mic");
        }
    }
}
