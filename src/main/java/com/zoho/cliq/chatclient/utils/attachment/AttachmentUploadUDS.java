/*
 * Uploads one attachment for a chat message, on its own thread, to the upload URL from the client
 * sync configuration. run registers the message's PKID with UploadManager and builds an
 * HttpURLConnection carrying message, reply and thread headers. For bots that require location,
 * run may defer the upload until a GPS fix arrives. uploadFile fetches an OAuth token, adds file
 * headers, streams the file through copyStream and reads the response code. updateStatus records
 * the outcome in the message table, unregisters the PKID and broadcasts a status update; that PKID
 * entry is the shared state behind both the duplicate-run check and cancellation.
 */
package com.zoho.cliq.chatclient.utils.attachment;

import android.Manifest;
import android.content.ContentValues;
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
import com.zoho.cliq.chatclient.LogMessage;
import com.zoho.cliq.chatclient.chats.domain.BotChat;
import com.zoho.cliq.chatclient.chats.domain.Chat;
import com.zoho.cliq.chatclient.chats.domain.ReplyPrivateObject;
import com.zoho.cliq.chatclient.chats.handlers.ProgressHandler;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.constants.ChatConstants;
import com.zoho.cliq.chatclient.core.UploadManager;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil;
import com.zoho.cliq.chatclient.utils.AcknowledgementUtil;
import com.zoho.cliq.chatclient.utils.BotMentionUtil;
import com.zoho.cliq.chatclient.utils.FileUtil;
import com.zoho.cliq.chatclient.utils.GPSUtil;
import com.zoho.cliq.chatclient.utils.ManifestPermissionUtil;
import com.zoho.cliq.chatclient.utils.NetworkUtil;
import com.zoho.cliq.chatclient.utils.NotificationUtil;
import com.zoho.cliq.chatclient.utils.PNSLogUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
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
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

/**
 * Each instance handles one upload and is started once as a thread; both fields are set only by
 * the constructor.
 */
public class AttachmentUploadUDS extends Thread {

    /**
     * Keys passed to AcknowledgementUtil when a photo or video upload gets a response other than
     * 200 or 204.
     */
    private static final String PHOTO_ACK_KEY = "Photo uploaded from camera";
    private static final String VIDEO_ACK_KEY = "Video uploaded from camera";
    /**
     * Read timeout of 5 × 60 × 1000 = 300000 ms; no connect timeout is set here.
     */
    private static final int UPLOAD_TIMEOUT   = 5 * 60 * 1000;

    private AttachmentUploadInfo uploadInfo;
    private CliqUser cliqUser;
    public AttachmentUploadUDS(CliqUser cliqUser, AttachmentUploadInfo uploadInfo) {
        this.cliqUser = cliqUser;
        this.uploadInfo = uploadInfo;
    }

    /**
     * Progress is keyed by the message's PKID; run sends -1 before any byte is written, and
     * copyStream later sends step numbers.
     */
    private void updateProgress(int prog) {
        ProgressHandler.updateDownloadProgress(uploadInfo.getPKID(), prog);
    }

    // Copies the file and reports progress in steps of one twentieth of its size
    public void copyStream(int tbytes, FileInputStream in, OutputStream os) throws Exception {
        // Reads in 1024-byte chunks and flushes after each one, so the cancellation check runs
        // once per chunk.
        byte[] buffer = new byte[1024];
        int len = 0, bytesCopied = 0;
        boolean isFirstHit = true;
        int nextProg = 1;
        while ((len = in.read(buffer)) != -1) {
            // Cancellation is detected when the PKID has left UploadManager or the info is
            // interrupted; the thrown exception ends up in uploadFile's catch.
            if ((!UploadManager.containsUploadID(uploadInfo.getPKID())) || uploadInfo.isInterrupt()) {
                // Upload CANCELLED..
                throw new Exception("Upload Cancelled");
            }
            os.write(buffer, 0, len);
            os.flush();
            bytesCopied += len;
            // The long cast keeps tbytes × nextProg from overflowing int. Example: tbytes = 204800
            // gives steps of 10240 bytes; the 10th chunk reaches 10240 and bumps nextProg to 2,
            // the 11th chunk (11264 ≤ 20480) reports 2, and the 20th chunk bumps nextProg to 3.
            // Reported values are therefore step counts, not percentages, and each one comes one
            // chunk after its boundary.
            if ((nextProg != 1) && (bytesCopied <= (long) tbytes * nextProg / 20) && (!isFirstHit)) {
                updateProgress(nextProg);
                isFirstHit = true;
            } else if (bytesCopied >= (long) tbytes * nextProg / 20) {
                nextProg++;
                isFirstHit = false;
            }
        }
    }

    @Override
    public void run() {
        // Skip if this upload id is already being uploaded
        if (UploadManager.containsUploadID(uploadInfo.getPKID())) {
            return;
        }
        // A null or empty message id ends the thread before the PKID is registered, so no status
        // is written and nothing is broadcast.
        if (uploadInfo.getMsgId() == null || uploadInfo.getMsgId().isEmpty()) {
            return;
        }
        // A message already marked as sent is not uploaded again.
        if (ChatServiceUtil.isMessageSent(cliqUser, uploadInfo.getPKID())) {
            return;
        }
        // Registering before any network work makes later runs for the same PKID return early, and
        // copyStream's cancellation check depends on this entry.
        UploadManager.setUploadID(uploadInfo.getPKID());
        updateProgress(-1);
        try {
            // A malformed URL or a failed open falls through to the outer catch, which marks the
            // message as failed.
            URL urlToRequest = new URL(ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getUdsUploadUrl() + "/upload");
            HttpURLConnection conn = (HttpURLConnection) urlToRequest.openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setInstanceFollowRedirects(false);
            conn.setReadTimeout(UPLOAD_TIMEOUT);
            conn.setRequestProperty("charset", "UTF-8");
            conn.setRequestProperty("Connection", "keep-alive");
            // For a thread reply, upload-id drops the first two characters of chid (for example
            // "ab123" becomes "123") and the parent-post flag is sent as false.
            if (uploadInfo.getThreadmsguid() != null) {
                String chid = uploadInfo.getChid();
                conn.setRequestProperty("upload-id", chid.substring(2, chid.length()));
                conn.setRequestProperty("x-cliq-thread_message_id", uploadInfo.getThreadmsguid());
                conn.setRequestProperty("x-cliq-post_in_parent", "false");
            } else {
                conn.setRequestProperty("upload-id", uploadInfo.getChid());
            }
            conn.setRequestProperty("X-Client", "ZohoCliq");
            conn.setRequestProperty("x-cliq-msgid", uploadInfo.getMsgId());
            String replyMsgId = uploadInfo.getReplyMsgid();
            if (replyMsgId != null) {
                conn.setRequestProperty("x-cliq-repliedmsguid", replyMsgId);
            }
            // Reply-privately headers are sent only when the reply object has a message uid.
            ReplyPrivateObject replyObj = uploadInfo.getReplyPrivateObject();
            if (replyObj != null) {
                String msguid = replyObj.getMsguid();
                if (msguid != null) {
                    conn.setRequestProperty("x-cliq-replyfrom", replyObj.getChid());
                    conn.setRequestProperty("x-cliq-replyto", msguid);
                }
            }
            conn.setRequestProperty("x-cliq-sid", ZCUtil.getSID(cliqUser));
            conn.setRequestProperty("x-dfs-service", "zfs");
            conn.setRequestProperty("x-service", "CLIQ");
            conn.setRequestProperty("x-streammode", "1");
            // Location lookup failures are only logged; the upload then continues without a
            // location header.
            try {
                Chat chat = ChatServiceUtil.getChatObj(cliqUser, uploadInfo.getChid());
                if ((chat instanceof BotChat) && BotMentionUtil.requiresLocationForMessaging(cliqUser, ((BotChat) chat).getId())) {
                    // Without fine-location permission, the header reports denied if the
                    // permission is in ManifestPermissionUtil's blocked list, and prompt
                    // otherwise.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(CliqSdk.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        if (ManifestPermissionUtil.containsBlockPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            conn.setRequestProperty("X-Geo-Location", "{\"status\":\"denied\"}");
                        } else {
                            conn.setRequestProperty("X-Geo-Location", "{\"status\":\"prompt\"}");
                        }
                    } else {
                        LocationManager locationManager = (LocationManager) CliqSdk.getAppContext().getSystemService(CliqSdk.getAppContext().LOCATION_SERVICE);
                        // With GPS on, the upload waits for a fix: the callback sets the header
                        // and starts uploadFile on a new thread, and run returns right after
                        // starting the finder so uploadFile is not called twice.
                        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            final GPSUtil gpsfinder = new GPSUtil();
                            gpsfinder.setMyLocationCallback(new GPSUtil.MyLocationCallback() {
                                @Override
                                public void onLocation(Location location) {
                                    // The table is turned into the header value by
                                    // HttpDataWraper.getString; a null location yields only status
                                    // failed.
                                    Hashtable Lochash = new Hashtable();
                                    if (location != null) {
                                        String latitude = String.valueOf(location.getLatitude());
                                        String longitude = String.valueOf(location.getLongitude());
                                        String altitude = String.valueOf(location.getAltitude());
                                        Lochash.put("latitude", latitude);
                                        Lochash.put("longitude", longitude);
                                        Lochash.put("status", "granted");
                                        Lochash.put("altitude", altitude);
                                    } else {
                                        Lochash.put("status", "failed");
                                    }
                                    String geolocationData = HttpDataWraper.getString(Lochash);
                                    conn.setRequestProperty("X-Geo-Location", geolocationData);
                                    Thread uploadThread = new Thread(() -> {
                                        uploadFile(conn);
                                    });
                                    uploadThread.start();
                                }

                                @Override
                                public void onLocationFailed() {

                                }
                            });
                            gpsfinder.setStatus(cliqUser, CliqSdk.getAppContext(), null, false);
                            gpsfinder.start();
                            return;
                        } else {
                            // GPS is off, so the header asks for a prompt and the upload proceeds
                            // at once.
                            conn.setRequestProperty("X-Geo-Location", "{\"status\":\"prompt\"}");
                        }
                    }
                }
            } catch (Exception e) {
                LogMessage.e(e);
            }
            // Reached for non-bot chats, for bots that don't need location, and for every location
            // case that did not defer to the GPS callback.
            uploadFile(conn);
        } catch (Exception e) {
            LogMessage.e(e);
            // Any setup failure before the upload starts marks the message as failed, provided the
            // PKID is still registered.
            updateStatus(false, null);
        }

    }

    /**
     * Finishes an upload in either direction; errorcode is used only on failure and may be null.
     */
    public void updateStatus(boolean status, String errorcode) {
        if (status) {
            // A message already delivered keeps its status instead of going back to SENT.
            if (!ChatServiceUtil.isMessageDelivered(cliqUser, uploadInfo.getPKID())) {
                ContentValues cv = new ContentValues();
                cv.put("STATUS", ZohoChatContract.MSGSTATUS.SENT.value());
                ChatHistoryMessageQueries.INSTANCE.updateMessageByPkId(cliqUser, cv, uploadInfo.getPKID());
            }
            // For a user-triggered resend, the message time is also moved to the current server
            // time.
            if (uploadInfo.isuserresend()) {
                ContentValues lmetime = new ContentValues();
                lmetime.put("LMTIME", ChatConstants.getServerTime(cliqUser));
                ChatHistoryMessageQueries.INSTANCE.updateMessageByPkId(cliqUser, lmetime, uploadInfo.getPKID());
            }
            ChatServiceUtil.removeSendingKey(cliqUser, uploadInfo.getChid());
            // Clears notification id 1000 tagged with this message id, along with its summary.
            NotificationUtil.cancelNotification(cliqUser, 1000, uploadInfo.getMsgId());
            NotificationUtil.clearSummary(cliqUser, uploadInfo.getMsgId());
        } else {
            // Mark the message as failed only while its upload is still registered
            if (UploadManager.containsUploadID(uploadInfo.getPKID())) {
                ChatServiceUtil.makeMsgAsFailure(cliqUser, uploadInfo.getChid(), uploadInfo.getMsgId(), true, errorcode);
            }
        }
        // Runs on both paths, and only after the failure check above, which needs the id to still
        // be present; removing it lets a later run for the same PKID proceed.
        UploadManager.removeUploadID(uploadInfo.getPKID());

        // Listeners for "chatmessage" get message=attachment, opr=statusupdate and the chat id,
        // and can use them to refresh that chat.
        Intent intentinfo = new Intent("chatmessage");
        Bundle bundle = MiscHelpers.createBundleWithPairs("message", "attachment", "opr", "statusupdate");
        bundle.putString("chid", uploadInfo.getChid());
        intentinfo.putExtras(bundle);
        LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intentinfo);
    }

    /**
     * Headers are added only after the token arrives, since the auth header needs it; connect is
     * called inside the token callback.
     */
    public void uploadFile(HttpURLConnection cooUDS) {
        IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener() {
            @Override
            public void onComplete(String response) {
                DataOutputStream dos = null;
                FileInputStream fileInputStream = null;
                try {
                    File file = null;
                    if (uploadInfo.getFilePath() != null) {
                        file = new File(uploadInfo.getFilePath());
                        // Fixed-length streaming must be set before connect; it sends the body
                        // without buffering the whole file, and the bytes written must match
                        // file.length().
                        cooUDS.setFixedLengthStreamingMode(file.length());
                        cooUDS.setRequestProperty("file-name", FileUtil.getValidFileURL(file.getName()));
                        cooUDS.setRequestProperty("x-cliq-content-type", FileUtil.getMimeType(uploadInfo.getFilePath()));
                        cooUDS.setRequestProperty("content-length", "" + file.length());
                    }
                    if (uploadInfo.getComment() != null) {
                        // The comment is URL-encoded so that non-ASCII text can travel in a
                        // header.
                        cooUDS.setRequestProperty("x-cliq-comment", URLEncoder.encode(uploadInfo.getComment(), "UTF-8"));
                    }
                    if (uploadInfo.isAudio()) {
                        // For example, a voice note with duration 12 sends {"is_voice":true,
                        // "duration":12}; audio takes precedence over video.
                        cooUDS.setRequestProperty("x-cliq-add-info", "{\"is_voice\":true, \"duration\":" + uploadInfo.getDuration() + "}");
                    } else if (uploadInfo.isVideo()) {
                        cooUDS.setRequestProperty("x-cliq-add-info", "{\"is_video\":true, \"duration\":" + uploadInfo.getDuration() + "}");
                    }
                    // add network details to uploads as headers
                    if (NetworkUtil.isNetworkUserId(cliqUser.getZuid()) && NetworkUtil.getNetworkScreenName(cliqUser) != null) {
                        cooUDS.setRequestProperty("x-cliq-screen-name", NetworkUtil.getNetworkScreenName(cliqUser));
                    }
                    // The token from IAMOAUTH2Util goes into the common auth header, and the OAuth
                    // service and scope are added alongside it.
                    IAMTokenUtil.addAuthCommonHeader(cooUDS, response);
                    cooUDS.addRequestProperty("oauth-service", "ZohoChat");
                    cooUDS.addRequestProperty("oauth-scope", "Chats");
                    cooUDS.connect();
                    dos = new DataOutputStream(cooUDS.getOutputStream());
                    // With no file path the request has a body of zero bytes and only headers are
                    // sent.
                    if (uploadInfo.getFilePath() != null) {
                        fileInputStream = new FileInputStream(file);
                        // A cancellation thrown here reaches the catch, whose updateStatus skips
                        // marking the message as failed if the PKID was already removed.
                        copyStream((int) file.length(), fileInputStream, dos);
                    }
                    dos.flush();
                    int respCode = cooUDS.getResponseCode();
                    // Only 200 and 204 count as success; any other code is treated as a failure.
                    if (respCode == HttpURLConnection.HTTP_OK || respCode == HttpURLConnection.HTTP_NO_CONTENT) {
                        updateStatus(true, null);
                    } else {
                        StringBuilder respcode = new StringBuilder();
                        // Error responses carry their body on the error stream
                        InputStream errorStream = cooUDS.getErrorStream();
                        BufferedInputStream inputStream = new BufferedInputStream(errorStream != null ? errorStream : cooUDS.getInputStream());
                        // The reader buffer is 8 characters; the whole body is joined without line
                        // breaks.
                        BufferedReader responseBuffer = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8), 8);
                        String s;
                        while ((s = responseBuffer.readLine()) != null) {
                            respcode.append(s);
                        }
                        responseBuffer.close();
                        cooUDS.disconnect();
                        // The joined error body is passed on as the error code to
                        // makeMsgAsFailure.
                        updateStatus(false, respcode.toString());

                        if (uploadInfo.isPhoto() || uploadInfo.isVideo()) {
                            // If both flags are set, the video key wins.
                            String key = uploadInfo.isVideo() ? VIDEO_ACK_KEY : PHOTO_ACK_KEY;
                            new AcknowledgementUtil(cliqUser, key).start();
                        }

                        // Returning inside try still runs the finally block, which closes the
                        // streams.
                        return;
                    }
                } catch (Exception e) {
                    LogMessage.e(e);
                    // Failure details, including the stack trace, go to the connect log only when
                    // a user is present.
                    if (cliqUser != null) {
                        PNSLogUtil.INSTANCE.insertConnectLog(cliqUser,"attachment upload failed due to exception :"+ Log.getStackTraceString(e), true);
                    }
                    updateStatus(false, null);
                } finally {
                    // Close failures are swallowed so that one stream failing to close does not
                    // keep the other open.
                    if (dos != null) {
                        try {
                            dos.close();
                        } catch (Exception e) {
                            Log.getStackTraceString(e);
                        }
                    }
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (Exception ex) {
                            Log.getStackTraceString(ex);
                        }
                    }
                }
            }

            @Override
            public void onError() {
                // If no token can be obtained, no connection is made and the message is marked as
                // failed.
                updateStatus(false, null);
            }
        });
    }
}
