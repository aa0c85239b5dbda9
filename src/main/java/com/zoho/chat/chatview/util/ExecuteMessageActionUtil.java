/*
 * Runs a message action on the server against one chat message and reports its progress and
 * results to in-process chat screens through local broadcasts. A caller builds an instance with
 * the chat id, action id, dname and the message's column map, then calls execute(). execute()
 * reads the action's stored PERMISSION column to decide whether location must accompany the
 * request. If so, locationInfo gets a denied or prompt status, or the call waits for GPSUtil,
 * whose MyCallback stores the fix and calls start(). start() shows a loader, sends
 * ExecuteMessageActionTask with an id built from the message's ZUID and STIME, and its listener
 * stores the result or forwards inputs, consent or a resume request.
 */
package com.zoho.chat.chatview.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.chat.MyApplication;
import com.zoho.chat.utils.ManifestPermissionUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.provider.LDOperationCallback;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries;
import com.zoho.cliq.chatclient.local.queries.MessageActionQueries;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.tasks.ExecuteMessageActionTask;
import com.zoho.cliq.chatclient.utils.GPSUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * One instance serves one execution. The constructor fixes every field except locationInfo, which
 * execute() or MyCallback sets just before start() reads it.
 */
public class ExecuteMessageActionUtil {
    private String messageactionid;
    private String chid;
    /**
     * Column map of the target message; start() reads only its STIME and ZUID entries.
     */
    private HashMap messagemap;
    private CliqUser cliqUser;
    /**
     * Null when the action needs no location. Otherwise it holds a serialised map whose status is
     * denied, prompt, granted or failed, and it is sent with the task.
     */
    private String locationInfo;
    private String dname;


    public ExecuteMessageActionUtil(CliqUser cliqUser, String chid, String messageactionid, String dname,HashMap messagemap) {
        this.cliqUser = cliqUser;
        this.chid = chid;
        this.messagemap = messagemap;
        this.messageactionid=messageactionid;
        this.dname=dname;
    }

    /**
     * Reads the PERMISSION integer of the action row with this id. No row, or any exception while
     * querying, gives 0, and an opened cursor is always closed.
     */
    private static int getMessageActionPermission(CliqUser cliqUser,String actionId){
        Cursor cursor = null;
        int permission =0;
        try {
            cursor = MessageActionQueries.INSTANCE.getMsgActionById(cliqUser, actionId);
            if (cursor.moveToNext()) {
                permission = cursor.getInt(cursor.getColumnIndex("PERMISSION"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return permission;
    }

    public static boolean requiresLocationForExecution(CliqUser cliqUser,String actionId){
        int permission = getMessageActionPermission(cliqUser,actionId);
        // Bit 0 marks location, since 1 << 0 is 1. Permission 3 gives 3 & 1 = 1, so location is
        // needed; permission 2 gives 0.
        int MESSAGE_ACTION_LOCATION = 1 << 0;
        if((permission & MESSAGE_ACTION_LOCATION) > 0){
            return true;
        }
        return false;
    }

    /**
     * These static helpers let the listener in start() and MyCallback read instance fields, set
     * locationInfo and call start() through ExecuteMessageActionUtil.this.
     */
    private static String getMessageActionId(ExecuteMessageActionUtil instance) {
        return instance.messageactionid;
    }

    private static String getChid(ExecuteMessageActionUtil instance) {
        return instance.chid;
    }

    private static String getDname(ExecuteMessageActionUtil instance) {
        return instance.dname;
    }

    private static void setLocationInfo(ExecuteMessageActionUtil instance, String info) {
        instance.locationInfo = info;
    }

    private static void startAction(ExecuteMessageActionUtil instance) {
        instance.start();
    }


    /**
     * Chooses between running at once and waiting for a location fix. Every path calls start()
     * directly except the GPS path, where start() runs only once MyCallback.onLocationGot is
     * invoked.
     */
    public void execute(){
        if(requiresLocationForExecution(cliqUser,String.valueOf(messageactionid))){
            // Runtime permissions exist only from API 23 (M). Below that the grant check is
            // skipped and the code goes straight to the GPS provider test.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    ContextCompat.checkSelfPermission(MyApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // A blocked permission gives status denied, otherwise prompt. Either way the
                // action still runs, without coordinates.
                if(ManifestPermissionUtil.containsBlockPermission(Manifest.permission.ACCESS_FINE_LOCATION)){
                    locationInfo = "{\"status\":\"denied\"}";
                }else{
                    locationInfo = "{\"status\":\"prompt\"}";
                }
                start();
            }else{
                LocationManager lm = (LocationManager)MyApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
                boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                // Only the GPS provider is checked; when it is off, the server gets status prompt
                // instead of a fix.
                if(!gps_enabled){
                    locationInfo = "{\"status\":\"prompt\"}";
                    start();
                }else{
                    GPSUtil util = new GPSUtil();
                    // The callback is created with the main Looper, and start() runs only from its
                    // onLocationGot.
                    util.setStatus(cliqUser, MyApplication.getAppContext(), new MyCallback(Looper.getMainLooper()), false);
                    util.start();
                }
            }
        }else{
            start();
        }
    }

    /**
     * Shows the loader with a loaderforexecution marker carrying isStart true, then runs the task.
     * The matching isStart false marker is sent by failed() and at the end of completed()'s try
     * block.
     */
    private void start(){
        try {
            Intent intent = new Intent("chatmessage");
            Bundle bundle = new Bundle();
            bundle.putString("message","loaderforexecution");
            bundle.putString("chid",chid);
            bundle.putBoolean("isStart",true);
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
            // The message is named to the server as ZUID_STIME, so ZUID 123 and STIME 456 give
            // "123_456".
            String stime = ZCUtil.getString(messagemap.get("STIME"));
            String zuid = ZCUtil.getString(messagemap.get("ZUID"));
            // locationInfo may still be null here when the action needs no location.
            CliqExecutor.execute(new ExecuteMessageActionTask(cliqUser, chid, zuid+"_"+stime, messageactionid, locationInfo), new CliqTask.Listener() {
                @Override
                public void completed(CliqUser cliqUser, CliqResponse taskResponse) {
                    super.completed(cliqUser, taskResponse);
                    try {
                        // The reply must nest as data.dreResponse with map values. A missing level
                        // or a non-map value throws into the catch below.
                        Hashtable responseMap = (Hashtable)HttpDataWraper.getObject((String)taskResponse.getData());
                        Hashtable modified_response = (Hashtable)responseMap.get("data");
                        Hashtable<String, Object> dre_response = (Hashtable<String, Object>) modified_response.get("dreResponse");
                        String status = ZCUtil.getString(dre_response.get("status"));
                        if ("success".equalsIgnoreCase(status)) {

                            Hashtable<String, Object> output = (Hashtable<String, Object>) dre_response.get("output");
                            // An absent or empty output stores and forwards nothing, but the
                            // loader is still stopped after the branches.
                            if(output!=null&&!output.isEmpty()){

                                // Output that asks for inputs is forwarded on the dreconnections
                                // channel with its message_source, and nothing is stored.
                                if (output.containsKey("inputs")) {
                                    Intent intent = new Intent("dreconnections");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("chid", getChid(ExecuteMessageActionUtil.this));
                                    bundle.putSerializable("output", output);
                                    bundle.putSerializable("message_source", (Hashtable) dre_response.get("message_source"));
                                    intent.putExtras(bundle);
                                    LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
                                } else {

                                    // The chid comes from the reply, not from the instance, so the
                                    // stored message goes to the chat the server names.
                                    String time = ZCUtil.getString(output.get("time"));
                                    String _chid = ZCUtil.getString(output.get("chid"));
                                    String txt = HttpDataWraper.getString(output.get("msg"));
                                    String dataid = getMessageActionId(ExecuteMessageActionUtil.this);
                                    Object meta = output.get("meta");

                                    // Stores the reply in the local chat history as a DELIVERED
                                    // MESSAGE row, passing the message action id as dataid, the
                                    // reply's chid, dname, the text and time, and meta in
                                    // serialised form when present.
                                    ChatHistoryMessageQueries.INSTANCE.insertHistoryChatMessage(
                                            cliqUser,
                                            null,
                                            MyApplication.getAppContext().getContentResolver(),
                                            0,
                                            dataid,
                                            _chid,
                                            getDname(ExecuteMessageActionUtil.this),
                                            null, null, 0, txt,
                                            ZohoChatContract.MSGTYPE.MESSAGE,
                                            0,
                                            time,
                                            ZohoChatContract.MSGSTATUS.DELIVERED, meta != null ? HttpDataWraper.getString(meta) : null, 0, 1);
                                    Intent mintent = new Intent("chatmessage");
                                    Bundle mbundle = new Bundle();
                                    mbundle.putString("message", "newmessage");
                                    mbundle.putString("chid", _chid);
                                    // The screen is asked to scroll to the end only when the
                                    // output carried a msg key.
                                    mbundle.putBoolean("scrolltobottom", output.containsKey("msg"));
                                    mintent.putExtras(mbundle);
                                    LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(mintent);
                                }
                            }
                            
                        } else if("Consent".equalsIgnoreCase(status)) {

                            // The status is matched ignoring case, and the whole dreResponse is
                            // handed to ChatServiceUtil with the instance's chid and dname.
                            ChatServiceUtil.handleConsentRequest(dre_response, getChid(ExecuteMessageActionUtil.this), getDname(ExecuteMessageActionUtil.this), false);

                        } else if ("failure".equalsIgnoreCase(status)) {

                            // A resumeUrl takes priority over errorMsg. It sends a verify request
                            // on dreconnections with the URL, dname and connection details, and
                            // stores nothing.
                            if (dre_response.containsKey("resumeUrl")) {

                                Intent resumeintent = new Intent("dreconnections");
                                Bundle resumebundle = new Bundle();
                                resumebundle.putString("operation", "verify");
                                resumebundle.putString("chid", getChid(ExecuteMessageActionUtil.this));
                                resumebundle.putString("resumeurl", ZCUtil.getString(dre_response.get("resumeUrl")));
                                resumebundle.putString("name",getDname(ExecuteMessageActionUtil.this));
                                resumebundle.putString("connectiondetails", HttpDataWraper.getString(dre_response.get("connectionDetails")));
                                resumeintent.putExtras(resumebundle);
                                LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(resumeintent);

                            } else if (dre_response.containsKey("errorMsg")) {

                                String msg = ZCUtil.getString(dre_response.get("errorMsg"));
                                String dataid = "" + getMessageActionId(ExecuteMessageActionUtil.this);

                                // The error text is stored as a DELIVERED message in the
                                // instance's own chat, with an empty time string.
                                ChatHistoryMessageQueries.INSTANCE.insertHistoryChatMessage(
                                        cliqUser,
                                        null,
                                        MyApplication.getAppContext().getContentResolver(),
                                        0,
                                        dataid,
                                        getChid(ExecuteMessageActionUtil.this),
                                        getDname(ExecuteMessageActionUtil.this),
                                        null, null, 0, msg,
                                        ZohoChatContract.MSGTYPE.MESSAGE,
                                        0,
                                        "",
                                        ZohoChatContract.MSGSTATUS.DELIVERED, null, 0, 1);

                                Intent chatintent = new Intent("chatmessage");
                                Bundle chatbundle = new Bundle();
                                chatbundle.putString("message","newmessage");
                                chatbundle.putString("chid",getChid(ExecuteMessageActionUtil.this));
                                // Unlike the success path, this always asks for a scroll to the
                                // end.
                                chatbundle.putBoolean("scrolltobottom",true);
                                chatintent.putExtras(chatbundle);
                                LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(chatintent);
                            }
                        }
                        // Sent after whichever branch ran, including statuses that match none. An
                        // exception earlier in this try skips it, because the catch below only
                        // prints the trace.
                        Intent intent = new Intent("chatmessage");
                        Bundle bundle = new Bundle();
                        bundle.putString("message","loaderforexecution");
                        bundle.putString("chid",getChid(ExecuteMessageActionUtil.this));
                        bundle.putBoolean("isStart",false);
                        intent.putExtras(bundle);
                        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed(CliqUser cliqUser, CliqResponse taskResponse) {
                    // A failed task stops the loader; nothing is stored.
                    super.failed(cliqUser, taskResponse);
                    Intent intent = new Intent("chatmessage");
                    Bundle bundle = new Bundle();
                    bundle.putString("message","loaderforexecution");
                    bundle.putString("chid",getChid(ExecuteMessageActionUtil.this));
                    bundle.putBoolean("isStart",false);
                    intent.putExtras(bundle);
                    LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
                }
            });
        }
        catch (Exception ex) {
            // Failures while showing the loader or submitting the task are printed here, and no
            // isStart false marker follows.
            ex.printStackTrace();
        }
    }


    /**
     * Receives the GPS result. As an inner class it reaches this instance's locationInfo and
     * start().
     */
    public class MyCallback extends LDOperationCallback {
        public MyCallback(Looper looper) {
            super(looper);
        }

        /**
         * A fix gives status granted with latitude, longitude and altitude as decimal strings, so
         * longitude 3.25 becomes "3.25". A null location gives status failed, and the action runs
         * in either case.
         */
        public void onLocationGot(Location loc) {
            Hashtable hashtable = new Hashtable();
            if (loc != null) {
                String latitude = String.valueOf(loc.getLatitude());
                String longitude = String.valueOf(loc.getLongitude());
                String altitude = String.valueOf(loc.getAltitude());
                hashtable.put("latitude", latitude);
                hashtable.put("longitude", longitude);
                hashtable.put("status", "granted");
                hashtable.put("altitude", altitude);
            } else {
                hashtable.put("status", "failed");
            }
            setLocationInfo(ExecuteMessageActionUtil.this, HttpDataWraper.getString(hashtable));
            startAction(ExecuteMessageActionUtil.this);
        }
    }
}
