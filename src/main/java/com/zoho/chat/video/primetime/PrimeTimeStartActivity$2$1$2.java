/*
 * Applies one showInfo event from the streaming service to the host's views on the UI thread. The
 * info type given at construction picks the change. A server error goes to the host, a resume
 * restarts the broadcast, and the slow-internet, no-internet, retry and paused notices make icons,
 * text and picture-in-picture overlays visible. PrimeTimeStartActivity$2$1$3 undoes these changes
 * for the matching hide events.
 */
package com.zoho.chat.video.primetime;

import android.os.Build;

import com.zoho.chat.R;

class PrimeTimeStartActivity$2$1$2 implements Runnable
{
    final PrimeTimeStartActivity$2$1 callback;
    final PrimeTimeStreamingService.InfoType infoType;
    
    public PrimeTimeStartActivity$2$1$2(final PrimeTimeStartActivity$2$1 callback, final PrimeTimeStreamingService.InfoType infoType) {
        this.callback = callback;
        this.infoType = infoType;
    }
    
    @Override
    public void run() {
        switch (this.infoType) {
            case INFO_SERVERERROR: {
                PrimeTimeStartActivity.showServerError(this.callback.connection.host);
                break;
            }
            case INFO_SLOWINTERNET: {
                // The slow-internet notice appears only while a service exists and the stream
                // state is CONNECTED; otherwise the event is dropped.
                if (PrimeTimeStartActivity.getStreamingService(this.callback.connection.host) != null && PrimeTimeStreamingService.getState() == PrimeTimeStreamingService.State.CONNECTED) {
                    PrimeTimeStartActivity.getInfoIcon(this.callback.connection.host).setImageDrawable(this.callback.connection.host.getResources().getDrawable(R.drawable.ic_network_check_white_24dp));
                    // Mirrors the icon horizontally. The no-internet branch sets the scale back to
                    // 1 because both notices share the same icon view.
                    PrimeTimeStartActivity.getInfoIcon(this.callback.connection.host).setScaleX(-1.0f);
                    PrimeTimeStartActivity.getInfoText(this.callback.connection.host).setText(this.callback.connection.host.getResources().getString(R.string.chat_primetime_info_txt_slowinternet));
                    PrimeTimeStartActivity.getInfoIcon(this.callback.connection.host).setVisibility(0);
                    PrimeTimeStartActivity.getInfoText(this.callback.connection.host).setVisibility(0);
                    break;
                }
                break;
            }
            case INFO_RESUME: {
                PrimeTimeStartActivity.resumeBroadcast(this.callback.connection.host);
                break;
            }
            case INFO_RETRY: {
                // Retry controls appear only once the setup layout is GONE. The PiP status view
                // and PiP icon are hidden so the retry layout stands alone in the PiP info area.
                if (PrimeTimeStartActivity.getSetupLayout(this.callback.connection.host).getVisibility() == 8) {
                    PrimeTimeStartActivity.getPipInfoLayout(this.callback.connection.host).setVisibility(0);
                    PrimeTimeStartActivity.getRetryLayout(this.callback.connection.host).setVisibility(0);
                    PrimeTimeStartActivity.getPipStatusView(this.callback.connection.host).setVisibility(8);
                    PrimeTimeStartActivity.getPipInfoIcon(this.callback.connection.host).setVisibility(8);
                    break;
                }
                break;
            }
            case INFO_PAUSED: {
                // The paused overlay is shown only in picture-in-picture mode, which needs API 26.
                // On older devices or in full screen nothing changes.
                if (Build.VERSION.SDK_INT >= 26 && this.callback.connection.host.isInPictureInPictureMode()) {
                    PrimeTimeStartActivity.getPipInfoLayout(this.callback.connection.host).setVisibility(0);
                    PrimeTimeStartActivity.getPipInfoIcon(this.callback.connection.host).setVisibility(0);
                    PrimeTimeStartActivity.getPipInfoIcon(this.callback.connection.host).setImageResource(R.drawable.ic_primetime_white);
                    break;
                }
                break;
            }
            case INFO_NOINTERNET: {
                // Applies only once the setup layout is GONE. It sets the main info icon, the info
                // text and the PiP icon, but the PiP info layout itself becomes visible only in
                // picture-in-picture mode.
                if (PrimeTimeStartActivity.getSetupLayout(this.callback.connection.host).getVisibility() == 8) {
                    PrimeTimeStartActivity.getInfoIcon(this.callback.connection.host).setImageResource(R.drawable.ic_no_internet);
                    PrimeTimeStartActivity.getInfoIcon(this.callback.connection.host).setScaleX(1.0f);
                    PrimeTimeStartActivity.getPipInfoIcon(this.callback.connection.host).setVisibility(0);
                    PrimeTimeStartActivity.getPipInfoIcon(this.callback.connection.host).setImageResource(R.drawable.ic_no_internet);
                    PrimeTimeStartActivity.getInfoText(this.callback.connection.host).setText(this.callback.connection.host.getResources().getString(R.string.chat_info_txt_nointernet));
                    PrimeTimeStartActivity.getInfoIcon(this.callback.connection.host).setVisibility(0);
                    PrimeTimeStartActivity.getInfoText(this.callback.connection.host).setVisibility(0);
                    if (Build.VERSION.SDK_INT >= 26 && this.callback.connection.host.isInPictureInPictureMode()) {
                        PrimeTimeStartActivity.getPipInfoLayout(this.callback.connection.host).setVisibility(0);
                        break;
                    }
                    break;
                }
                break;
            }
            default:
                break;
        }
    }
}
