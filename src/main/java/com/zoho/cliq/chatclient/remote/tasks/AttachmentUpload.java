/*
 * Uploads one chat attachment to the attachments API as a multipart POST on its own thread, then
 * records the outcome on the stored message and broadcasts a refresh. run registers the message
 * PKID with UploadManager so a second run for the same message is dropped. It then opens the
 * connection, and for bot chats that require location it adds an X-Geo-Location header, possibly
 * waiting for a GPS fix first. uploadFile fetches an OAuth token and, in its callback, writes the
 * form fields and file bytes, reads the response code and calls updateStatus. The PKID stays
 * registered until uploadFile's cleanup, and copyStream aborts once it disappears, which is how a
 * cancel is seen.
 */
package com.zoho.cliq.chatclient.remote.tasks;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers;
import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.domain.BotChat;
import com.zoho.cliq.chatclient.chats.domain.Chat;
import com.zoho.cliq.chatclient.chats.domain.ReplyPrivateObject;
import com.zoho.cliq.chatclient.chats.handlers.ProgressHandler;
import com.zoho.cliq.chatclient.constants.ChatConstants;
import com.zoho.cliq.chatclient.core.UploadManager;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil;
import com.zoho.cliq.chatclient.utils.BotMentionUtil;
import com.zoho.cliq.chatclient.utils.FileUtil;
import com.zoho.cliq.chatclient.utils.GPSUtil;
import com.zoho.cliq.chatclient.utils.ManifestPermissionUtil;
import com.zoho.cliq.chatclient.utils.NotificationUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.attachment.AttachmentUploadInfo;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

/**
 * Each instance serves one upload and is started as a Thread; the location callback starts a
 * further thread for the actual send.
 */
public class AttachmentUpload extends Thread {

    private CliqUser cliqUser;
    AttachmentUploadInfo uploadInfo;
    private String lineEnd = "\r\n";
    private String twoHyphens = "--";
    /**
     * The multipart boundary must match the one named in the Content-Type header set in run, and
     * the body ends with twoHyphens + boundary + twoHyphens.
     */
    private String boundary = "*****";

    public AttachmentUpload(CliqUser cliqUser, AttachmentUploadInfo uploadInfo) {
        this.cliqUser = cliqUser;
        this.uploadInfo = uploadInfo;
    }

    /**
     * Progress is keyed by the message PKID; run reports -1 before sending, and copyStream reports
     * its current twentieth counter, which starts from 2, rather than a percentage.
     */
    private void updateProgress(int prog) {
        ProgressHandler.updateDownloadProgress(uploadInfo.getPKID(), prog);
    }

    /**
     * Writes one multipart text part: the delimiter line, Content-Disposition with the name, a
     * blank line, the value, then CRLF. Any IO error is rethrown unchecked, so uploadFile's catch
     * marks the message failed.
     */
    public void addFormField(DataOutputStream outputStream, String parameterName, String parameterValue) {

        try {

            outputStream.writeBytes(twoHyphens + boundary + lineEnd);
            outputStream.writeBytes("Content-Disposition: form-data; name=\"" + parameterName + "\"" + lineEnd);
            outputStream.writeBytes(lineEnd);
            // The value is encoded as UTF-8 first because writeBytes keeps only the low byte of
            // each char and would mangle non-ASCII text; parameterName still goes through
            // writeBytes, so field names must be ASCII.
            byte[] stringBytes = parameterValue.getBytes(StandardCharsets.UTF_8);
            for (byte b : stringBytes) {
                outputStream.writeByte(b);
            }
            outputStream.writeBytes(lineEnd);

        } catch (Exception e) {
            Log.getStackTraceString(e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Copies the file in 4096-byte reads and checks for cancellation before each write. The outer
     * loop ends only by the return at end of input or by the cancel exception, and each inner pass
     * covers one twentieth of tbytes.
     */
    public void copyStream(int tbytes, FileInputStream input, OutputStream output) throws Exception {

        byte[] buffer = new byte[4096];
        int len, done;
        done = 0;
        int count = 1;
        while (true) {
            // progress is reported at most once per twentieth of the file
            boolean updated = false;
            while (true) {

                len = input.read(buffer);
                if (len == -1) {
                    return;
                }
                // Cancellation is either removal of the PKID from UploadManager or the interrupt
                // flag on uploadInfo. The thrown exception reaches uploadFile's catch, where
                // updateStatus skips failure marking if the PKID is already gone.
                if (!(UploadManager.containsUploadID(uploadInfo.getPKID())) || uploadInfo.isInterrupt()) {
                    throw new Exception("Upload Cancelled");
                }
                output.write(buffer, 0, len);
                done += len;
                // Threshold for the current twentieth; the long cast keeps tbytes * count from
                // overflowing int. Example: tbytes 100000 and count 3 give p 15000.
                int p = (int) ((long) tbytes * count / 20);
                // Trace with tbytes 100000: count 1 has p 5000 and never reports, and done 8192
                // crosses it, so count becomes 2. With p 10000 the next read ends at 12288, above
                // p, so nothing is reported and count moves to 3. A report happens only when a
                // read ends at or below p in a pass after the first.
                if (count != 1 && done <= p && !updated) {
                    updated = true;
                    updateProgress(count);
                    continue;
                }
                // Crossing the threshold closes this pass; breaking to the outer loop resets
                // updated for the next twentieth.
                if (done >= p) {
                    count++;
                    break;
                }
            }

        }

    }

    @Override
    public void run() {
        // The PKID doubles as a run-once guard: if an upload for this message is already
        // registered, this thread exits without sending.
        if (!UploadManager.containsUploadID(uploadInfo.getPKID())) {
            UploadManager.setUploadID(uploadInfo.getPKID());
        } else {
            return;
        }
        updateProgress(-1);
        try {
            URL mURL = new URL(URLConstants.getResolvedUrl(cliqUser, "api/v1/attachments"));
            HttpURLConnection conn = (HttpURLConnection) mURL.openConnection();
            // Output must be enabled before uploadFile calls getOutputStream.
            conn.setDoOutput(true);
            conn.setUseCaches(false);

            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("ENCTYPE", "multipart/form-data");
            // Headers are set here or in the location callback because HttpURLConnection rejects
            // request properties once uploadFile's getOutputStream has connected.
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + this.boundary);


            try{
                Chat chat = ChatServiceUtil.getChatObj(cliqUser, uploadInfo.getChid());
                // Only bot chats that require location for messaging get the X-Geo-Location
                // header; every other chat goes straight to uploadFile below.
                if (chat instanceof BotChat && BotMentionUtil.requiresLocationForMessaging(cliqUser, ((BotChat) chat).getId())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(CliqSdk.getAppContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        // Without fine-location permission, the header reports denied when
                        // ManifestPermissionUtil says the permission is blocked, otherwise prompt,
                        // and no location is read.
                        String status = ManifestPermissionUtil.containsBlockPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)?"{\"status\":\"denied\"}":"{\"status\":\"prompt\"}";
                        conn.setRequestProperty("X-Geo-Location", status);
                    } else {
                        LocationManager locationManager = (LocationManager) CliqSdk.getAppContext().getSystemService(Context.LOCATION_SERVICE);
                        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        // With GPS off the header reports prompt and the upload proceeds at once,
                        // without waiting for a fix.
                        if (isGPSEnabled) {
                            GPSUtil gpsUtil = new GPSUtil();
                            gpsUtil.setMyLocationCallback(new GPSUtil.MyLocationCallback() {
                                @Override
                                public void onLocation(Location location) {
                                    // Builds the header value from the fix, or status failed when
                                    // the fix is null, serialises it with HttpDataWraper, then
                                    // starts uploadFile on a new thread.
                                    Hashtable h1 = new Hashtable();
                                    if (location != null) {
                                        String latitude = String.valueOf(location.getLatitude());
                                        String longitude = String.valueOf(location.getLongitude());
                                        String altitude = String.valueOf(location.getAltitude());
                                        h1.put("latitude", latitude);
                                        h1.put("longitude", longitude);
                                        h1.put("status", "granted");
                                        h1.put("altitude", altitude);
                                    } else {
                                        h1.put("status", "failed");
                                    }
                                    String geolocation = HttpDataWraper.getString(h1);
                                    conn.setRequestProperty("X-Geo-Location", geolocation);
                                    new Thread(() ->{
                                        uploadFile(conn);
                                    }).start();

                                }

                                @Override
                                public void onLocationFailed() {

                                }
                            });
                            gpsUtil.setStatus(cliqUser, CliqSdk.getAppContext(), null, false);
                            gpsUtil.start();
                            // the upload continues from the location callback
                            return;
                        }else{
                            conn.setRequestProperty("X-Geo-Location", "{\"status\":\"prompt\"}");
                        }
                    }
                }
            }catch (Exception e){
                // A failure during the location lookup is only logged; the upload still proceeds,
                // possibly without the header.
                Log.getStackTraceString(e);
            }
            uploadFile(conn);


        } catch (Exception e) {
            Log.getStackTraceString(e);
            // Covers failures while opening the connection; the PKID is registered at this point,
            // so updateStatus marks the message failed unless it is already delivered.
            updateStatus(false, null);
        }


    }


    /**
     * Applies the upload outcome to the stored message and always broadcasts a status update for
     * the chat. status true means the server answered 200; errorData carries the response body for
     * non-200 replies and is null otherwise.
     */
    public void updateStatus(boolean status, String errorData) {
        if (status) {
            //----Update message status to sent and update time if it is ressent msg-----//
            if (!ChatServiceUtil.isMessageDelivered(cliqUser, uploadInfo.getPKID())) {
                ContentValues updateContentValues = new ContentValues();
                updateContentValues.put("STATUS", ZohoChatContract.MSGSTATUS.SENT.value());
                ChatHistoryMessageQueries.INSTANCE.updateMessageByPkId(cliqUser, updateContentValues, uploadInfo.getPKID());
            }
            if(uploadInfo.isuserresend()){
                ContentValues updateContentValues = new ContentValues();
                updateContentValues.put("LMTIME", ChatConstants.getServerTime(cliqUser));
                ChatHistoryMessageQueries.INSTANCE.updateMessageByPkId(cliqUser, updateContentValues, uploadInfo.getPKID());
            }

            // Clears the chat's sending key, the message notification with id 1000 tagged by
            // message id, and its summary.
            ChatServiceUtil.removeSendingKey(cliqUser, uploadInfo.getChid());
            NotificationUtil.cancelNotification(cliqUser, 1000, uploadInfo.getMsgId());
            NotificationUtil.clearSummary(cliqUser, uploadInfo.getMsgId());

        } else if (UploadManager.containsUploadID(uploadInfo.getPKID()) && !ChatServiceUtil.isMessageDelivered(cliqUser, uploadInfo.getPKID())) {
            // Failure is recorded only while the PKID is still registered and the message is
            // undelivered, so a cancelled upload whose PKID was removed is not marked failed.
            ChatServiceUtil.makeMsgAsFailure(cliqUser, uploadInfo.getChid(), uploadInfo.getMsgId(), true, errorData);
        }

        // Sent for success, failure and cancel alike; listeners on the local chatmessage action
        // get the chid of the chat to refresh.
        Intent intent = new Intent("chatmessage");
        Bundle bundle = MiscHelpers.createBundleWithPairs("message", "attachment", "opr", "statusupdate");
        bundle.putString("chid", uploadInfo.getChid());
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
    }

    /**
     * Sends the request from the token callback; conn must still be unconnected, with every header
     * other than auth already set.
     */
    public void uploadFile(HttpURLConnection conn) {

        IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener() {
            @Override
            public void onComplete(String iamOauthToken) {
                FileInputStream fileInputStream = null;
                DataOutputStream outputStream = null;
                // Set once a status has been reported, so a later exception does not turn a sent
                // message into a failed one.
                boolean statusReported = false;
                try {
                    // Auth headers and streaming mode must come before getOutputStream, which
                    // connects.
                    IAMTokenUtil.addAuthCommonHeader(conn, iamOauthToken);
                    // A chunk length of -1 selects the default chunk size, so the body streams
                    // without a known total length and the file is not buffered in memory.
                    conn.setChunkedStreamingMode(-1);
                    outputStream = new DataOutputStream(conn.getOutputStream());
                // Thread replies send the chat id minus its first two characters as id and put the
                // parent message id in thread_message_id.
                if (uploadInfo.getThreadmsguid() != null) {
                    String chid = uploadInfo.getChid();
                    String id = chid.substring(2, chid.length());
                    addFormField(outputStream, "id", id);
                    addFormField(outputStream, "thread_message_id", uploadInfo.getThreadmsguid());
                    addFormField(outputStream, "post_in_parent", "false");
                } else {
                    addFormField(outputStream, "id", uploadInfo.getChid());
                }
                addFormField(outputStream, "scope", "InternalAPI");
                addFormField(outputStream, "sid", ZCUtil.getSID(cliqUser));
                addFormField(outputStream, "mod", uploadInfo.getMode());
                addFormField(outputStream, "msgid", uploadInfo.getMsgId());
                String replied = uploadInfo.getReplyMsgid();
                if (replied != null && !replied.isEmpty()) {
                    addFormField(outputStream, "repliedmsguid", replied);
                }

                // Private replies add reply_from and reply_to only when the reply object has a
                // message id.
                ReplyPrivateObject replyPrivateObject = uploadInfo.getReplyPrivateObject();
                if (replyPrivateObject != null) {
                    String replyMsguid = replyPrivateObject.getMsguid();
                    if (replyMsguid != null) {
                        addFormField(outputStream, "reply_from", replyPrivateObject.getChid());
                        addFormField(outputStream, "reply_to", replyMsguid);
                    }
                }
                addFormField(outputStream, "type", "chat");
                if (uploadInfo.getMsg() != null) {
                    addFormField(outputStream, "msg", uploadInfo.getMsg());
                }
                if (uploadInfo.getComment() != null && uploadInfo.getComment().length() > 0) {
                    // The comment is wrapped under key 1, which matches the 1_ prefix put on the
                    // file name below.
                    Hashtable comment = new Hashtable();
                    comment.put(1 + "", uploadInfo.getComment());
                    String commentObj = HttpDataWraper.getString(comment);
                    addFormField(outputStream, "comment", commentObj);
                }

                // Audio and video both send add_info under key 1 with a flag and an optional
                // duration; audio takes priority if both are set.
                if (uploadInfo.isAudio()) {
                    Hashtable add_info = new Hashtable();
                    add_info.put("is_voice", true);
                    if (uploadInfo.getDuration() != null) {
                        add_info.put("duration", uploadInfo.getDuration());
                    }
                    Hashtable wrapper = new Hashtable();
                    wrapper.put(1 + "", add_info);
                    String add_infoObj = HttpDataWraper.getString(wrapper);
                    addFormField(outputStream, "add_info", add_infoObj);
                } else if (uploadInfo.isVideo()) {
                    Hashtable add_info = new Hashtable();
                    add_info.put("is_video", true);
                    if (uploadInfo.getDuration() != null) {
                        add_info.put("duration", uploadInfo.getDuration());
                    }
                    Hashtable wrapper = new Hashtable();
                    wrapper.put(1 + "", add_info);
                    String add_infoObj = HttpDataWraper.getString(wrapper);
                    addFormField(outputStream, "add_info", add_infoObj);
                }

                if (uploadInfo.getFilePath() != null) {
                    File sourceFile = new File(uploadInfo.getFilePath());

                    outputStream.writeBytes(twoHyphens + boundary + lineEnd);
                    // The file name gets a 1_ prefix when a comment is set, even an empty one, or
                    // the upload is audio; video names are not prefixed.
                    if (uploadInfo.getComment() != null || uploadInfo.isAudio()) {
                        outputStream.writeBytes("Content-Disposition: form-data; name=\"files\";" + "filename=" + "1_" + FileUtil.getValidFileURL(sourceFile.getName()) + lineEnd);
                    } else {
                        outputStream.writeBytes("Content-Disposition: form-data; name=\"files\";" + "filename=" + FileUtil.getValidFileURL(sourceFile.getName()) + lineEnd);
                    }
                    outputStream.writeBytes(lineEnd);
                    fileInputStream = new FileInputStream(uploadInfo.getFilePath());
                    // The length is cast to int for copyStream's progress thresholds.
                    long totalbytes = sourceFile.length();
                    copyStream((int) totalbytes, fileInputStream, outputStream);
                    outputStream.writeBytes(lineEnd);
                }

                // Upload POST Data
                outputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
                        StringBuilder responseSB = new StringBuilder();
                        String line;
                        // Reading the response code completes the request; only 200 counts as
                        // success.
                        int status = conn.getResponseCode();
                // Responses from the server (code and message)
                if (status != 200) {
                    ChatServiceUtil.insertContactPushLog(cliqUser,"ZC--->Upload failed:" + status, true);

                    // Codes of 400 and above carry their body on the error stream, while other
                    // non-200 codes are read from the normal stream; the collected text becomes
                    // errorData.
                    InputStream responseStream = status >= HttpURLConnection.HTTP_BAD_REQUEST ? conn.getErrorStream() : conn.getInputStream();
                    if (responseStream != null) {
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(responseStream);

                    BufferedReader breader = new BufferedReader(new InputStreamReader(bufferedInputStream, "UTF-8"), 8);
                    while ((line = breader.readLine()) != null) {
                        responseSB.append(line);
                    }
                    breader.close();
                    }
                    statusReported = true;
                    updateStatus(false, responseSB.toString());

                } else {
                    statusReported = true;
                    updateStatus(true, null);
                }
                        outputStream.flush();
            } catch (Exception e) {
                Log.getStackTraceString(e);
                // Example: if flush throws after a 200, statusReported is already true and the
                // message stays sent.
                if (!statusReported) {
                    updateStatus(false, null);
                }
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (Exception e1) {
                    Log.getStackTraceString(e1);
                }

                // the upload id is kept when the file stream fails to close
                try {
                    if (fileInputStream != null) fileInputStream.close();
                    // Removing the PKID also lifts the run-once guard, so a later upload for the
                    // same PKID can run.
                    UploadManager.removeUploadID(uploadInfo.getPKID());
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
                conn.disconnect();
            }
        }
            @Override
            public void onError() {
                
            }
        });
    }
}
