/*
 * Requests command suggestions for a typed command message and broadcasts the outcome to the chat
 * screen. Callers invoke execute(), which decides whether the command needs the device location.
 * If it does, execute() records a permission or GPS status, or waits for a location fix, as a JSON
 * string before starting the thread; otherwise it starts the thread at once. run() then submits a
 * suggestion task carrying that location string and the chosen suggestions. Its listener turns the
 * reply into a chatmessage broadcast, a consent request, or a dreconnections broadcast for
 * connection inputs or verification.
 */
package com.zoho.cliq.chatclient.utils.chat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers;
import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.Suggestions;
import com.zoho.cliq.chatclient.local.provider.LDOperationCallback;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.tasks.GetCommandSuggestTask;
import com.zoho.cliq.chatclient.utils.GPSUtil;
import com.zoho.cliq.chatclient.utils.ManifestPermissionUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Because an instance is a Thread, it can be started only once, so execute() must be called a
 * single time and onLocationGot must arrive at most once.
 */
public class GetCommandSuggestUtil extends Thread {
    private String chid;
    private String msg;
    private long commandid;
    private ArrayList<Suggestions> selectedsuggestions;
    private CliqUser cliqUser;

    /**
     * JSON status sent with the request: a fixed denied or prompt string, a serialized table with
     * coordinates, or null when the command needs no location.
     */
    private String locationInfo;

    public GetCommandSuggestUtil(CliqUser cliqUser,String chid, String msg, long commandid, ArrayList<Suggestions> selectedSuggestions) {
        this.cliqUser=cliqUser;
        this.chid = chid;
        this.msg = msg;
        this.commandid = commandid;
        this.selectedsuggestions = selectedSuggestions;
    }

    /**
     * Each path either calls start() directly or leaves it to MyCallback once GPSUtil reports a
     * location.
     */
    public void execute(){
        if(CommandsUtil.requiresLocationForSuggestion(cliqUser,String.valueOf(commandid))){
            // Below API 23 permissions are granted at install time, so the runtime check is
            // skipped and the flow goes straight to the GPS provider test.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int fineLocCheck = ContextCompat.checkSelfPermission(CliqSdk.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION);
                if (fineLocCheck != PackageManager.PERMISSION_GRANTED) {
                    // Example: when permission is not granted and is marked blocked, the status is
                    // denied; when it is not granted otherwise, the status is prompt.
                    boolean isBlocked=ManifestPermissionUtil.containsBlockPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                    if(isBlocked){
                        locationInfo="{\"status\":\"denied\"}";
                    }else{
                        locationInfo="{\"status\":\"prompt\"}";
                    }
                    start();
                    return;
                }
            }
            LocationManager locationManager = (LocationManager) CliqSdk.getAppContext().getSystemService(
                    Context.LOCATION_SERVICE );
            // Only the GPS provider is checked. When it is off, the request goes out with prompt
            // status instead of waiting for a fix.
            boolean isLocationEnabled = locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER);
            if(!isLocationEnabled){
                locationInfo="{\"status\":\"prompt\"}";
                start();
                return;
            }

            GPSUtil gpsUtil = new GPSUtil();

            // MyCallback is built on the main looper, and the thread starts only when its
            // onLocationGot is called.
            gpsUtil.setStatus(cliqUser,CliqSdk.getAppContext(), new MyCallback(Looper.getMainLooper()), false);

            gpsUtil.start();

            return;
        }
        start();
    }

    public class MyCallback extends LDOperationCallback {
        public MyCallback(Looper looper) {
            super(looper);
        }

        /**
         * A null location is reported as status failed rather than dropped, so the request still
         * goes out. Example: a fix at 12.5, 80.1 is sent as latitude "12.5", longitude "80.1" and
         * status granted, all as strings.
         */
        public void onLocationGot(Location loc) {
            Hashtable<String,Object> locationInfo=new Hashtable<>();
            if (loc != null) {
                String latitude = String.valueOf(loc.getLatitude());
                String longitude = String.valueOf(loc.getLongitude());
                locationInfo.put("latitude",latitude);
                locationInfo.put("longitude",longitude);
                locationInfo.put("status","granted");
            }else{
                locationInfo.put("status","failed");
            }
            GetCommandSuggestUtil.this.locationInfo = HttpDataWraper.getString(locationInfo);
            GetCommandSuggestUtil.this.start();
        }
    }

    public void run() {
        // locationInfo is read here after execute() or the callback has set it, because start() is
        // always called after those assignments.
        CliqExecutor.execute(new GetCommandSuggestTask(cliqUser,chid,commandid,msg,locationInfo,selectedsuggestions), new CliqTask.Listener() {
            @Override
            public void completed(CliqUser cliqUser, CliqResponse response) {
                super.completed(cliqUser,response);
                try {
                    Intent intent = new Intent("chatmessage");
                    Bundle bundle = new Bundle();
                    bundle.putString("message", "commands");
                    bundle.putString("opr", "suggestion");
                    bundle.putString("chid", chid);
                    bundle.putString("msg", msg);
                    // A non-ok top-level status skips every branch, and the broadcast below goes
                    // out with success false. A missing status throws into the catch.
                    String resp=(String) response.getData();
                    Hashtable<String, Object> respObj = (Hashtable<String, Object>) HttpDataWraper.getObject(resp);
                    if (((String) respObj.get("status")).equalsIgnoreCase("ok")) {
                        Hashtable<String, Object> resultTable = (Hashtable<String, Object>) respObj.get("data");
                        String status=ZCUtil.getString(resultTable.get("status"));
                        // Within data, status picks the branch. success yields suggestions or
                        // connection inputs, Consent hands off to the consent handler, and any
                        // other status with a resumeUrl asks the screen to verify a connection.
                        if (status.equalsIgnoreCase("success")) {
                            Hashtable<String,Object> result=(Hashtable<String,Object>)resultTable.get("result");
                            ArrayList<Object> commandList = (ArrayList<Object>) result.get("output");
                            // When the result asks for inputs, the whole result table goes to
                            // dreconnections and resp stays unset, so the chatmessage below
                            // reports success false.
                            if(result.containsKey("inputs")){
                                Intent dintent = new Intent("dreconnections");
                                Bundle finalbundle = new Bundle();
                                finalbundle.putString("chid", chid);
                                finalbundle.putSerializable("output",result);
                                dintent.putExtras(finalbundle);
                                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(dintent);
                            }else{
                                bundle.putString("resp", HttpDataWraper.getString(commandList));
                            }
                        } else if("Consent".equalsIgnoreCase(status)) {
                           ChatServiceUtil.handleConsentRequest(resultTable,chid,msg,false);
                        }else if(resultTable.containsKey("resumeUrl")){
                            Intent dintent = new Intent("dreconnections");
                            Bundle finalbundle = new Bundle();
                            finalbundle.putString("operation", "verify");
                            finalbundle.putString("chid", chid);
                            finalbundle.putString("resumeurl", ZCUtil.getString(resultTable.get("resumeUrl")));
                            finalbundle.putString("name", msg);
                            finalbundle.putString("connectiondetails", HttpDataWraper.getString(resultTable.get("connectionDetails")));
                            dintent.putExtras(finalbundle);
                            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(dintent);

                        }
                    }

                    // success is true only when suggestions were placed in "resp". An exception
                    // above sends a chatmessage with success false from the catch block instead.
                    bundle.putBoolean("success", bundle.containsKey("resp"));
                    intent.putExtras(bundle);
                    LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
                } catch (Exception e) {
                    Log.e(GetCommandSuggestUtil.class.getSimpleName(), Log.getStackTraceString(e));
                    Intent errIntent = new Intent("chatmessage");
                    Bundle errBundle = MiscHelpers.createBundleWithPairs("message", "commands", "opr", "suggestion");
                    errBundle.putString("chid", chid);
                    errBundle.putString("msg", msg);
                    errBundle.putBoolean("success", false);
                    errIntent.putExtras(errBundle);
                    LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(errIntent);
                }
            }

            @Override
            public void failed(CliqUser cliqUser, CliqResponse response) {
                // A failed task still notifies the chat screen, with no success flag at all,
                // before the base listener handles the failure.
                Intent intent = new Intent("chatmessage");
                Bundle bundle = MiscHelpers.createBundleWithPairs("message", "commands", "opr", "suggestion");
                bundle.putString("chid", chid);
                bundle.putString("msg", msg);
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
                super.failed(cliqUser,response);
            }
        });

    }

}
