/*
 * Runs a bot action on the server for one chat and reports its progress and results to in-process
 * chat screens through local broadcasts. A caller builds an instance with the chat, bot and action
 * ids and calls execute(). execute() reads the action's permission bits from the stored bot row to
 * decide whether the request must carry location. When it must, execute() either fills
 * locationInfo with a denied or prompt status or asks GPSUtil for a fix, and MyCallback then
 * stores the coordinates and calls start(). start() announces the start and runs
 * ExecuteBotActionTask, whose listener parses the reply to store a chat message, forward inputs,
 * consent or a resume request, or store the error text.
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
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers;
import com.zoho.chat.MyApplication;
import com.zoho.chat.utils.ManifestPermissionUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.provider.LDOperationCallback;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.BotQueries;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.tasks.ExecuteBotActionTask;
import com.zoho.cliq.chatclient.utils.GPSUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * One instance serves one execution. The constructor fixes every field except locationInfo, which
 * execute() or MyCallback sets just before start() reads it.
 */
public class ExecuteBotActionUtil {
    private CliqUser cliqUser;
    private String chid;
    private String dname;
    private String botactionid;
    /**
     * Passed unchanged to ExecuteBotActionTask together with botid and botactionid.
     */
    private int sub_action_index;
    private String botid;
    /**
     * Null when the action needs no location. Otherwise it holds a serialised map whose status is
     * denied, prompt, granted or failed, and it is sent with the task.
     */
    private String locationInfo;

    public ExecuteBotActionUtil(CliqUser cliqUser, String chid, String dname, String botid,String botactionid,int sub_action_index) {
        this.cliqUser = cliqUser;
        this.chid = chid;
        this.botid=botid;
        this.dname=dname;
        this.botactionid=botactionid;
        this.sub_action_index=sub_action_index;
    }


    /**
     * The "permission" bit field of the bot's HANDLES entry whose "id" matches actionId, ignoring
     * case. No such entry, a missing bot row, an unparsable HANDLES value or any cast failure
     * yields 0.
     */
    private static int getBotActionPermission(CliqUser cliqUser,String botId,String actionId){
        Cursor cursor = null;
        int permission = 0;
        try {
            cursor = BotQueries.INSTANCE.getBotByBotId(cliqUser,botId);
            if (cursor.moveToNext()) {
                ArrayList botfunctions = (ArrayList)HttpDataWraper.getObject(cursor.getString(cursor.getColumnIndex("HANDLES")));

                // Every entry is checked even after a match, so the last matching entry decides.
                for (Object row : botfunctions) {
                    Hashtable functionKeys = (Hashtable) row;
                    String id = (String) functionKeys.get("id");
                    if (id != null && id.equalsIgnoreCase(actionId)) {
                        permission = ZCUtil.getInteger(functionKeys.get("permission"));
                    }
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return permission;
    }

    /**
     * Public entry point used by execute(). Bit 0 of the action's permission marks it as needing
     * location.
     */
    public static boolean requiresLocationForExecution(CliqUser cliqUser,String botId,String actionId){
        // Example: permission 5 gives 5 & 1 = 1, so location is needed; permission 4 gives 4 & 1 =
        // 0, so the action runs at once.
        return (getBotActionPermission(cliqUser,botId,actionId) & 1) > 0;
    }

    /**
     * These static helpers let the listener in start() and MyCallback read instance fields, set
     * locationInfo and call start() through ExecuteBotActionUtil.this.
     */
    private static String getBotActionId(ExecuteBotActionUtil instance) {
        return instance.botactionid;
    }

    private static String getChid(ExecuteBotActionUtil instance) {
        return instance.chid;
    }

    private static String getDname(ExecuteBotActionUtil instance) {
        return instance.dname;
    }

    private static void setLocationInfo(ExecuteBotActionUtil instance, String info) {
        instance.locationInfo = info;
    }

    private static void startAction(ExecuteBotActionUtil instance) {
        instance.start();
    }


    /**
     * Chooses between running at once and waiting for a location fix. Every path calls start()
     * directly except the GPS path, where start() runs only once MyCallback.onLocationGot is
     * invoked.
     */
    public void execute(){
        // String.valueOf returns botid unchanged, except that a null botid becomes the text
        // "null".
        if(requiresLocationForExecution(cliqUser,String.valueOf(botid),botactionid)){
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
                // Only the GPS provider is checked; when it is off, the server gets status prompt
                // instead of a fix.
                boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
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
     * Sends a commandexecution start marker, then runs the task asynchronously. A completed reply,
     * a failed task and an exception during setup each send at least one commandexecution marker
     * with isStart false.
     */
    private void start(){
        try {

            Intent intent = new Intent("chatmessage");
            Bundle bundle = new Bundle();
            bundle.putString("message", "commandexecution");
            bundle.putString("chid", chid);
            bundle.putBoolean("isStart", true);
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
            // locationInfo may still be null here when the action needs no location. The
            // listener's completed or failed receives the reply.
            CliqExecutor.execute(new ExecuteBotActionTask(cliqUser, botid, botactionid, locationInfo, sub_action_index), new CliqTask.Listener() {
                @Override
                public void completed(CliqUser cliqUser, CliqResponse taskResponse) {
                    super.completed(cliqUser, taskResponse);
                    try {
                        // The reply must nest as data.dreResponse with map values. A missing level
                        // or a non-map value throws, and the catch below then sends only the
                        // isStart false marker.
                        Hashtable responseMap = (Hashtable) HttpDataWraper.getObject((String) taskResponse.getData());
                        Hashtable modified_response = (Hashtable)responseMap.get("data");
                        Hashtable<String, Object> dre_response = (Hashtable<String, Object>) modified_response.get("dreResponse");
                        String status = ZCUtil.getString(dre_response.get("status"));

                        // The end marker goes out before the status is examined, so it is sent for
                        // every parsed status, including ones that match no branch below.
                        Intent intent = new Intent("chatmessage");
                        Bundle bundle = new Bundle();
                        bundle.putString("message", "commandexecution");
                        bundle.putString("chid", getChid(ExecuteBotActionUtil.this));
                        bundle.putBoolean("isStart", false);
                        intent.putExtras(bundle);
                        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);

                        if ("success".equalsIgnoreCase(status)) {
                            Hashtable<String, Object> output = (Hashtable<String, Object>) dre_response.get("output");
                            // An absent or empty output ends handling with nothing stored or
                            // forwarded.
                            if(output==null||output.isEmpty()){
                                return;
                            }
                            // Output that asks for inputs is forwarded on the dreconnections
                            // channel with its message_source, and nothing is stored.
                            if (output.containsKey("inputs")) {
                                intent = new Intent("dreconnections");
                                bundle = new Bundle();
                                bundle.putString("chid", getChid(ExecuteBotActionUtil.this));
                                bundle.putSerializable("output", output);
                                bundle.putSerializable("message_source", (Hashtable) dre_response.get("message_source"));
                                intent.putExtras(bundle);
                                LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
                                return;
                            }

                            // The chid comes from the reply, not from the instance, so the stored
                            // message goes to the chat the server names.
                            String time = ZCUtil.getString(output.get("time"));
                            String _chid = ZCUtil.getString(output.get("chid"));
                            String txt = HttpDataWraper.getString(output.get("msg"));
                            String dataid = getBotActionId(ExecuteBotActionUtil.this);
                            Object meta = output.get("meta");

                            // Stores the reply in the local chat history as a DELIVERED MESSAGE
                            // row, passing the bot action id as dataid, the reply's chid, dname,
                            // the text and time, and meta in serialised form when present.
                            ChatHistoryMessageQueries.INSTANCE.insertHistoryChatMessage(
                                    cliqUser,
                                    null,
                                    MyApplication.getAppContext().getContentResolver(),
                                    0,
                                    dataid,
                                    _chid,
                                    getDname(ExecuteBotActionUtil.this),
                                    null, null, 0, txt,
                                    ZohoChatContract.MSGTYPE.MESSAGE,
                                    0,
                                    time,
                                    ZohoChatContract.MSGSTATUS.DELIVERED, meta != null ? HttpDataWraper.getString(meta) : null, 0, 1);

                            Intent chatintent = new Intent("chatmessage");
                            Bundle chatbundle = new Bundle();
                            chatbundle.putString("message","newmessage");
                            chatbundle.putString("chid",_chid);
                            // The screen is asked to scroll to the end only when the output
                            // carried a msg key.
                            chatbundle.putBoolean("scrolltobottom",output.containsKey("msg"));
                            chatintent.putExtras(chatbundle);
                            LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(chatintent);

                        } else if("Consent".equalsIgnoreCase(status)) {

                            // The status is matched ignoring case, and the whole dreResponse is
                            // handed to ChatServiceUtil with the instance's chid and dname.
                            ChatServiceUtil.handleConsentRequest(dre_response, getChid(ExecuteBotActionUtil.this), getDname(ExecuteBotActionUtil.this), false);

                        } else if ("failure".equalsIgnoreCase(status)) {

                            // A resumeUrl takes priority over errorMsg. It sends a verify request
                            // on dreconnections with the URL, dname and connection details, and
                            // stores nothing.
                            if (dre_response.containsKey("resumeUrl")) {

                                Intent resumeintent = new Intent("dreconnections");
                                Bundle resumebundle = new Bundle();
                                resumebundle.putString("operation", "verify");
                                resumebundle.putString("chid", getChid(ExecuteBotActionUtil.this));
                                resumebundle.putString("resumeurl", ZCUtil.getString(dre_response.get("resumeUrl")));
                                resumebundle.putString("name", getDname(ExecuteBotActionUtil.this));
                                resumebundle.putString("connectiondetails", HttpDataWraper.getString(dre_response.get("connectionDetails")));
                                resumeintent.putExtras(resumebundle);
                                LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(resumeintent);

                            } else if (dre_response.containsKey("errorMsg")) {

                                String msg = ZCUtil.getString(dre_response.get("errorMsg"));
                                String dataid = "" + getBotActionId(ExecuteBotActionUtil.this);

                                // The error text is stored as a DELIVERED message in the
                                // instance's own chat, with an empty time string.
                                ChatHistoryMessageQueries.INSTANCE.insertHistoryChatMessage(
                                        cliqUser,
                                        null,
                                        MyApplication.getAppContext().getContentResolver(),
                                        0,
                                        dataid,
                                        getChid(ExecuteBotActionUtil.this),
                                        getDname(ExecuteBotActionUtil.this),
                                        null, null, 0, msg,
                                        ZohoChatContract.MSGTYPE.MESSAGE,
                                        0,
                                        "",
                                        ZohoChatContract.MSGSTATUS.DELIVERED, null,0, 1);

                                Intent chatintent = new Intent("chatmessage");
                                Bundle chatbundle = new Bundle();
                                chatbundle.putString("message","newmessage");
                                chatbundle.putString("chid",getChid(ExecuteBotActionUtil.this));
                                // Unlike the success path, this always asks for a scroll to the
                                // end.
                                chatbundle.putBoolean("scrolltobottom",true);
                                chatintent.putExtras(chatbundle);
                                LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(chatintent);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while parsing or storing lands here and sends the isStart
                        // false marker.
                        e.printStackTrace();
                        Intent intent = new Intent("chatmessage");
                        Bundle bundle = MiscHelpers.createBundle("message", "commandexecution");
                        bundle.putString("chid", getChid(ExecuteBotActionUtil.this));
                        bundle.putBoolean("isStart", false);
                        intent.putExtras(bundle);
                        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
                    }
                }

                @Override
                public void failed(CliqUser cliqUser, CliqResponse taskResponse) {
                    // A failed task sends only the end marker; nothing is stored.
                    super.failed(cliqUser, taskResponse);
                    Intent intent = new Intent("chatmessage");
                    Bundle bundle = MiscHelpers.createBundle("message", "commandexecution");
                    bundle.putString("chid", getChid(ExecuteBotActionUtil.this));
                    bundle.putBoolean("isStart", false);
                    intent.putExtras(bundle);
                    LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
                }
            });

        } catch (Exception ex) {
            // Covers failures while sending the start marker or submitting the task, and sends the
            // end marker with the field chid.
            ex.printStackTrace();
            Intent intent = new Intent("chatmessage");
            Bundle bundle = MiscHelpers.createBundle("message", "commandexecution");
            bundle.putString("chid", chid);
            bundle.putBoolean("isStart", false);
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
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
         * latitude 12.5 becomes "12.5". A null location gives status failed, and the action runs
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
            setLocationInfo(ExecuteBotActionUtil.this, HttpDataWraper.getString(hashtable));
            startAction(ExecuteBotActionUtil.this);
        }
    }

}
