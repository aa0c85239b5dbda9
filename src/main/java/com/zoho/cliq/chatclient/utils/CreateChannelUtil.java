/*
 * Creates a channel on the server by sending a multipart/form-data POST from a background thread,
 * then reports the outcome through a string-keyed callback. The constructor captures the channel
 * details, and setOpenToAll can change the open-to-all flag. run first obtains an OAuth token;
 * only then are the text fields written through addFormField, followed by an optional photo part
 * and the closing boundary. A successful response is parsed into nested Hashtables, the channel
 * may be stored as joined, and the callback receives onCreateSuccess, onCreateWaiting or
 * onCreateFailure.
 */
package com.zoho.cliq.chatclient.utils;

import android.util.Log;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.provider.LDOperationCallback;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Meant to be started as a thread, so the token fetch and network work in run happen off the
 * caller's thread.
 */
public class CreateChannelUtil extends Thread {
    private CliqUser cliqUser;
    private LDOperationCallback callback;


    /**
     * Every part opens with "--*****" plus CRLF, and the body ends with "--*****--" plus CRLF; the
     * boundary must stay identical to the one in the Content-Type header.
     */
    private String lineEnd = "\r\n";
    private String twoHyphens = "--";
    private String boundary = "*****";
    /**
     * Used as the form field name of the photo part and also as a request header that carries the
     * file name.
     */
    private static final String POST_FIELD="cphoto";

    private String title;
    private String desc;
    private int type;
    /**
     * Only the keys of these maps are sent; both must be non-null, since run calls size() on them.
     */
    private Map groupids;
    private Map participants;
    private String filepath;
    /**
     * Defaults to false and is only sent when the scope type is 1 or 2.
     */
    private boolean isOpenToAll=false;

    public CreateChannelUtil(CliqUser cliqUser, String title,String desc, int type , Map groupids, Map participants,String filepath,LDOperationCallback callback) {
        this.cliqUser=cliqUser;
        this.title=title;
        this.desc=desc;
        this.type=type;
        this.groupids=groupids;
        this.participants=participants;
        this.filepath=filepath;
        this.callback=callback;
    }

    /**
     * Writes one text part: a boundary line, a Content-Disposition header naming the field, a
     * blank line, the value and a closing CRLF.
     */
    public void addFormField(DataOutputStream dataOutputStream,String parameter, String value){
        try {
            dataOutputStream.writeBytes(twoHyphens + boundary + lineEnd);
            dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"" + parameter + "\"" + lineEnd);
            dataOutputStream.writeBytes(lineEnd);
            // The value is encoded as UTF-8 and written byte by byte, because writeBytes keeps
            // only the low byte of each char; for example "é" goes out as the two bytes 0xC3 0xA9.
            byte[] b=value.getBytes(StandardCharsets.UTF_8);
            for(int i=0;i<b.length;i++){
                dataOutputStream.writeByte(b[i]);
            }
            dataOutputStream.writeBytes(lineEnd);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void run(){
        // The token arrives asynchronously; onComplete does the whole upload, while onError only
        // reports failure.
        IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener() {
            @Override
            public void onComplete(String token) {


                FileInputStream fileInputStream=null;
                HttpsURLConnection con = null;
                DataOutputStream request = null;
                InputStream responseReader = null;
                BufferedReader br = null;

                File source = new File(filepath);

                String data = null;

                // If the file cannot be opened, fileInputStream stays null, and the request is
                // still sent without a photo part.
                try {
                    fileInputStream = new FileInputStream(filepath);
                } catch (Exception e) {
                    fileInputStream = null;
                    Log.getStackTraceString(e);
                }
                try {

                    String requrl = URLConstants.getResolvedUrl(cliqUser,"api/v1/channels");
                    con = ChatServiceUtil.getURLConnection(cliqUser, requrl, token);

                    con.setDoInput(true);
                    con.setDoOutput(true);
                    con.setUseCaches(false);
                    con.setRequestMethod("POST");
                    con.addRequestProperty("Connection", "Keep-Alive");
                    con.addRequestProperty("ENCTYPE", "multipart/form-data");
                    con.addRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    con.addRequestProperty(POST_FIELD, source.getName());

                    request = new DataOutputStream(con.getOutputStream());

                    // Name and description are skipped when null or whitespace-only, so the server
                    // gets no empty fields.
                    if(title!=null&&title.trim().length()>0){
                        addFormField(request,"name",title);
                    }
                    if(desc!=null&&desc.trim().length()>0){
                        addFormField(request,"description",desc);
                    }

                    // The scope is the type as a decimal string; for example, type 2 is sent as
                    // "2".
                    addFormField(request,"scope",type+"");
                    addFormField(request,"sid",ZCUtil.getSID(cliqUser));

                    // open_to_all is sent as "true" or "false", and only for scope types 1 and 2.
                    if(type==1||type==2) {
                        addFormField(request, "open_to_all", String.valueOf(isOpenToAll));
                    }

                    // Empty participant or group maps leave the userids and scopeids fields out
                    // entirely.
                    if(participants.size()>0) {
                        addFormField(request, "userids", ChatServiceUtil.frameStringForAPIWithKeys(participants));
                    }
                    if(groupids.size()>0){
                        addFormField(request, "scopeids", ChatServiceUtil.frameStringForAPIWithKeys(groupids));
                    }

                    int bufferSize;

                    if (fileInputStream != null) {

                        // The file part has the same layout as a text field, plus a filename taken
                        // from the file's name.
                        request.writeBytes(twoHyphens + boundary + lineEnd);
                        request.writeBytes("Content-Disposition: form-data; name=\"" + POST_FIELD + "\";" + "filename=" + source.getName() + lineEnd);
                        request.writeBytes(lineEnd);

                        int maxBufferSize = 1024 * 1024;

                        // Chunks are sized by available(), capped at 1 MiB; a 2.5 MiB file would
                        // typically go out as 1 MiB, 1 MiB and 0.5 MiB. The loop ends once read
                        // returns 0 or -1.
                        bufferSize = Math.min(fileInputStream.available(), maxBufferSize);
                        byte[] buffer = new byte[bufferSize];

                        int bytesRead = fileInputStream.read(buffer, 0, bufferSize);
                        while (bytesRead > 0) {
                            request.write(buffer, 0, bytesRead);
                            bufferSize = Math.min(fileInputStream.available(), maxBufferSize);
                            bytesRead = fileInputStream.read(buffer, 0, bufferSize);
                        }
                        // The CRLF ends the file data before the closing boundary is written.
                        request.writeBytes(lineEnd);
                    }

                    // Closing multipart boundary
                    request.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

                    // Check for status code to identify error if any occurred
                    int responseCode = con.getResponseCode();
                    // Any status above 200 goes to checkandLogout and reports a failure.
                    if (responseCode > 200) {
                        IAMOAUTH2Util.checkandLogout(cliqUser,responseCode);
                        if (callback != null) {
                            callback.doCallbackOnData("onCreateFailure");
                        }
                    } else {
                        // The response is read only on the success path. Lines are joined without
                        // separators into data, which stays null for an empty body.
                        responseReader = con.getInputStream();

                        br = new BufferedReader(new InputStreamReader(responseReader));

                        String line = null;
                        try {
                            while ((line = br.readLine()) != null) {
                                if(data == null) {
                                    data = line;
                                } else {
                                    data += line;
                                }
                            }

                            if (data!=null){
                                // The reply is expected to hold a "data" table containing a
                                // "CHANNEL" table. A missing level or a wrong type throws inside
                                // this try and is reported as onCreateFailure.
                                Hashtable response = (Hashtable) HttpDataWraper.getObject(data);
                                Hashtable responseMap = (Hashtable) response.get("data");
                                Hashtable channelMap = (Hashtable) responseMap.get("CHANNEL");

                                String chid =(String) channelMap.get("chid");
                                String channelName =(String) channelMap.get("cn");
                                String status=(String) channelMap.get("st");
                                String ocId=(String) channelMap.get("oc_id");
                                // storeChannelData takes a list, so the single channel map is
                                // wrapped in one.
                                ArrayList channel = new ArrayList();
                                channel.add(channelMap);
                                // The channel is stored as JOINED only when its status is non-null
                                // and is not "-1".
                                if(status!=null&&!status.equalsIgnoreCase("-1")){
                                    ChannelServiceUtil.storeChannelData(cliqUser, ZohoChatContract.CHANNELSTATUS.JOINED,channel,false);
                                }if(callback!=null){
                                    // A non-null chid always wins. If chid is null, status "-1"
                                    // yields onCreateWaiting with the channel name, and any other
                                    // status produces no callback.
                                    if(chid!=null){
                                        callback.doCallbackOnData("onCreateSuccess",chid,ocId,channelName);
                                    }else if(status!=null&&status.equalsIgnoreCase("-1")){
                                        callback.doCallbackOnData("onCreateWaiting",channelName);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.getStackTraceString(e);
                            if (callback != null) {
                                callback.doCallbackOnData("onCreateFailure");
                            }
                        }
                    }

                    // The flush runs only after the response has been handled; a failure anywhere
                    // above skips it and goes to the catch.
                    request.flush();
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                    if (callback != null) {
                        callback.doCallbackOnData("onCreateFailure");
                    }
                }
                finally {
                    // Every stream is null-checked, since any of them may never have been opened
                    // when an earlier step failed. The first close that throws stops the remaining
                    // closes.
                    try {
                        if (request != null) {
                            request.close();
                        }
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                        if (responseReader != null) {
                            responseReader.close();
                        }

                    } catch (Exception e) {
                        Log.getStackTraceString(e);

                    }
                }
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.doCallbackOnData("onCreateFailure");
                }
            }
        });
    }

    /**
     * Must be called before start to be sure the value is read when the form fields are written.
     */
    public void setOpenToAll(boolean openToAll) {
        isOpenToAll = openToAll;
    }
}
