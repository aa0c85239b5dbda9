/*
 * Updates the current user's location status when a geofence is entered or exited: at once through
 * a network call, or, when offline, by saving a pending marker in the user's shared preferences.
 * onHandleIntent parses the event, takes the first triggering geofence's request id, and acts only
 * when the stored "isloc" flag is on; errors and other transition types do nothing. Entering
 * stores the id as its own key and sends the tag for it; exiting removes that key and either
 * refreshes the GPS-based status or clears the temporary status, depending on the stored location
 * type.
 */
package com.zoho.chat.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.zoho.chat.MyApplication;
import com.zoho.chat.utils.ClearTempStatusUtil;
import com.zoho.cliq.chatclient.constants.ChatConstants;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.GPSUtil;
import com.zoho.cliq.chatclient.utils.SetLocationUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;

import java.util.ArrayList;
import java.util.List;

public class GeofenceTransitionsIntentService extends IntentService {


    public Handler mHandler;

    public GeofenceTransitionsIntentService() {

        super("ZohoChat");

    }

    /**
     * Collects the request ids of all triggering geofences but returns only the first, so when
     * several fire together only one is acted on.
     */
    private String getGeofenceDetail(List<Geofence> triggeringGeofences) {

        List<String> triggeringGeofencesList = new ArrayList();
        for (Geofence geofence : triggeringGeofences) {
            triggeringGeofencesList.add(geofence.getRequestId());
        }
        return triggeringGeofencesList.get(0);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        if (geofencingEvent.hasError()) {

        } else {

            int transition = geofencingEvent.getGeofenceTransition();

            if (transition == Geofence.GEOFENCE_TRANSITION_ENTER || transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                String geofenceId = getGeofenceDetail(geofencingEvent.getTriggeringGeofences());
                // Preferences are per user, keyed by the current user's zuid; the location type
                // falls back to ChatConstants.defaultloctype and the flag to false when unset.
                SharedPreferences mPreference= CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid());
                int loctype = mPreference.getInt("curloctype", ChatConstants.defaultloctype);
                boolean isloc = mPreference.getBoolean("isloc", false);
                SharedPreferences.Editor edit = mPreference.edit();
                if (geofenceId != null && geofenceId.trim().length() > 0 && isloc) {
                    if (transition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                        edit.putString(geofenceId, geofenceId);
                        if (ChatServiceUtil.isNetworkAvailable()) {
                            new SetLocationUtil(CommonUtil.getCurrentUser(), ChatServiceUtil.getTag(CommonUtil.getCurrentUser(), geofenceId), null).start();
                        } else {
                            // Offline, geotag "1" and the tag text in "geosmsg" are saved in place
                            // of the network call.
                            edit.putString(ChatConstants.geotag, "1"); // Enter
                            edit.putString("geosmsg", ChatServiceUtil.getTag(CommonUtil.getCurrentUser(), geofenceId));
                        }
                        edit.remove("statuslocmsg");

                    } else {
                        edit.remove(geofenceId);
                        edit.remove("statuslocmsg");
                        if (ChatServiceUtil.isNetworkAvailable()) {
                            // Location types 1 and 2 refresh status from GPS; any other type
                            // clears the temporary status instead.
                            if (loctype == 1 || loctype == 2) {
                                // updateGPS
                                GPSUtil gpsUtil = new GPSUtil();
                                gpsUtil.setStatus(CommonUtil.getCurrentUser(), MyApplication.getAppContext(),null,true);
                                gpsUtil.start();
                            } else {
                                new ClearTempStatusUtil(CommonUtil.getCurrentUser()).start();
                            }
                        } else {
                            edit.putString(ChatConstants.geotag, "2"); // Exit
                        }
                    }
                    // All edits, removals included, are applied only inside this branch; with the
                    // flag off or a blank id nothing is written.
                    edit.apply();
                }
            }
        }

    }

}
