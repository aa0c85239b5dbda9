/*
 * Connects the host to PrimeTimeStreamingService. On connection it stores the service and
 * registers PrimeTimeStartActivity$2$1 as its listener. It then resumes or ends a broadcast when
 * the launching intent carries an "action" extra, and otherwise initialises the service with the
 * host's renderer. If the shared service state is already CONNECTED or PAUSED, the live view and
 * its timer are restored from the service. On disconnect, a running broadcast is paused.
 */
package com.zoho.chat.video.primetime;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.BaseBundle;
import android.os.IBinder;

class PrimeTimeStartActivity$2 implements ServiceConnection
{
    final PrimeTimeStartActivity host;
    
    public PrimeTimeStartActivity$2(final PrimeTimeStartActivity host) {
        this.host = host;
    }
    
    @Override
    public void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        PTLogger.d("SACT Service connected");
        PrimeTimeStartActivity.setStreamingService(this.host, ((PrimeTimeStreamingService.LocalBinder)binder).getServiceInstance());
        // The listener is registered before any action runs, so callbacks raised by resume or end
        // reach the host.
        PrimeTimeStartActivity.getStreamingService(this.host).setBroadcastlistener(new PrimeTimeStartActivity$2$1(this));
        final BaseBundle extras = this.host.getIntent().getExtras();
        // With an "action" extra the setup form is skipped, the live layout is shown and the
        // renderer attached before the broadcast is ended or resumed.
        if (extras.containsKey("action")) {
            final String string = extras.getString("action");
            PTLogger.d("SACT Service connected trigger - action : " + string);
            PrimeTimeStartActivity.getTitleInput(this.host).clearFocus();
            PrimeTimeStartActivity.getSetupLayout(this.host).setVisibility(8);
            PrimeTimeStartActivity.getLiveLayout(this.host).setVisibility(0);
            PrimeTimeStartActivity.getStreamingService(this.host).attachRenderer(PrimeTimeStartActivity.getRenderer(this.host));
            // "endstream" ends the broadcast; any other action value resumes it.
            if (string.equals("endstream")) {
                PrimeTimeStartActivity.endBroadcast(this.host);
            }
            else {
                PrimeTimeStartActivity.resumeBroadcast(this.host);
            }
        }
        else {
            PrimeTimeStartActivity.getStreamingService(this.host).init(this.host, PrimeTimeStartActivity.getRenderer(this.host));
        }
        // Checked after both branches, so a freshly bound screen shows the live count and a timer
        // counting from the service's start time.
        if (PrimeTimeStreamingService.getState() == PrimeTimeStreamingService.State.CONNECTED || PrimeTimeStreamingService.getState() == PrimeTimeStreamingService.State.PAUSED) {
            PrimeTimeStartActivity.getLiveTimer(this.host).startTime = PrimeTimeStartActivity.getStreamingService(this.host).getStartTime();
            this.host.showLive(PrimeTimeStartActivity.getStreamingService(this.host).livecount);
        }
    }
    
    @Override
    public void onServiceDisconnected(final ComponentName componentName) {
        PTLogger.d("SACT service disconnected");
        // Pauses only when the live timer is running, a service reference exists, and the state is
        // known and not already PAUSED, so a paused broadcast is not paused again.
        if (PrimeTimeStartActivity.getLiveTimer(this.host).running && PrimeTimeStartActivity.getStreamingService(this.host) != null && PrimeTimeStreamingService.getState() != null && PrimeTimeStreamingService.getState() != PrimeTimeStreamingService.State.PAUSED) {
            PrimeTimeStartActivity.getStreamingService(this.host).pauseBroadcast(PrimeTimeStartActivity.getCliqUser(this.host));
        }
    }
}
