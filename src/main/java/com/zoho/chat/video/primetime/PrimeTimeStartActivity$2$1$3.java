/*
 * Undoes on the UI thread what PrimeTimeStartActivity$2$1$2 showed for one info type, logging each
 * hide it performs. The slow-internet and no-internet branches first check that the info text is
 * visible and still holds that type's string. That way, a hide for one notice does not clear a
 * different notice that has since replaced it in the shared icon and text views. The PiP info
 * layout stays visible while another PiP element still needs it.
 */
package com.zoho.chat.video.primetime;

import android.os.Build;

import com.zoho.chat.R;

class PrimeTimeStartActivity$2$1$3 implements Runnable
{
    final PrimeTimeStartActivity$2$1 callback;
    final PrimeTimeStreamingService.InfoType infoType;
    
    public PrimeTimeStartActivity$2$1$3(final PrimeTimeStartActivity$2$1 callback, final PrimeTimeStreamingService.InfoType infoType) {
        this.callback = callback;
        this.infoType = infoType;
    }
    
    @Override
    public void run() {
        switch (this.infoType) {
            case INFO_SERVERERROR: {
                // Visibility 0 is VISIBLE. A server-error layout that is not visible is left alone
                // and nothing is logged.
                if (PrimeTimeStartActivity.getServerErrorLayout(this.callback.connection.host).getVisibility() == 0) {
                    PTLogger.d("SACT Hide info callback - type : " + this.infoType.name());
                    PrimeTimeStartActivity.getServerErrorLayout(this.callback.connection.host).setVisibility(8);
                    break;
                }
                break;
            }
            case INFO_SLOWINTERNET: {
                if (PrimeTimeStartActivity.getInfoText(this.callback.connection.host).getVisibility() == 0 && PrimeTimeStartActivity.getInfoText(this.callback.connection.host).getText().equals(this.callback.connection.host.getResources().getString(R.string.chat_primetime_info_txt_slowinternet))) {
                    PTLogger.d("SACT Hide info callback - type : " + this.infoType.name());
                    PrimeTimeStartActivity.getInfoIcon(this.callback.connection.host).setVisibility(8);
                    PrimeTimeStartActivity.getInfoText(this.callback.connection.host).setVisibility(8);
                    break;
                }
                break;
            }
            case INFO_RETRY: {
                PTLogger.d("SACT Hide info callback - type : " + this.infoType.name());
                PrimeTimeStartActivity.getRetryLayout(this.callback.connection.host).setVisibility(8);
                // In picture-in-picture mode the PiP info layout follows the PiP icon's
                // visibility, so a no-internet icon stays on screen after retry hides. Outside PiP
                // the layout becomes GONE.
                if (Build.VERSION.SDK_INT >= 26 && this.callback.connection.host.isInPictureInPictureMode()) {
                    PrimeTimeStartActivity.getPipInfoLayout(this.callback.connection.host).setVisibility(PrimeTimeStartActivity.getPipInfoIcon(this.callback.connection.host).getVisibility());
                    break;
                }
                PrimeTimeStartActivity.getPipInfoLayout(this.callback.connection.host).setVisibility(8);
                break;
            }
            // For the paused type only a log line is written, and the PiP overlay shown for it
            // stays as it is.
            case INFO_PAUSED: {
                PTLogger.d("SACT Hide info callback - type : " + this.infoType.name());
                break;
            }
            case INFO_NOINTERNET: {
                if (PrimeTimeStartActivity.getInfoText(this.callback.connection.host).getVisibility() == 0 && PrimeTimeStartActivity.getInfoText(this.callback.connection.host).getText().equals(this.callback.connection.host.getResources().getString(R.string.chat_info_txt_nointernet))) {
                    PTLogger.d("SACT Hide info callback - type : " + this.infoType.name());
                    PrimeTimeStartActivity.getInfoIcon(this.callback.connection.host).setVisibility(8);
                    PrimeTimeStartActivity.getInfoText(this.callback.connection.host).setVisibility(8);
                    PrimeTimeStartActivity.getPipInfoIcon(this.callback.connection.host).setVisibility(8);
                    // The PiP info layout stays visible only if the retry layout still is,
                    // mirroring the retry branch above.
                    PrimeTimeStartActivity.getPipInfoLayout(this.callback.connection.host).setVisibility(PrimeTimeStartActivity.getRetryLayout(this.callback.connection.host).getVisibility());
                    break;
                }
                break;
            }
            default:
                break;
        }
    }
}
