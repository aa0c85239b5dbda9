/*
 * Uploads one local file to a form's files endpoint as a multipart/form-data POST, reports
 * percentage progress, and announces the outcome through a local broadcast. run() first registers
 * the upload's PKID with UploadManager so a second run for the same PKID does nothing, then opens
 * the connection and, for bots that require location, sets an X-Geo-Location header. Where a GPS
 * fix is needed, the upload is deferred to the location callback. uploadFile gets an OAuth token,
 * streams the body through copyStream, reads the response and calls updateStatus. The finally
 * block, onError and the setup failure path in run() each release the PKID.
 */
package com.zoho.cliq.chatclient.utils;

import android.Manifest;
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

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.domain.BotChat;
import com.zoho.cliq.chatclient.chats.domain.Chat;
import com.zoho.cliq.chatclient.chats.handlers.ProgressHandler;
import com.zoho.cliq.chatclient.core.UploadManager;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil;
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

public class FormAttachmentUpload implements Runnable{

    private String lineEnd = "\r\n";
    private String twoHyphens = "--";
    /**
     * The same boundary goes into the Content-Type header and into every part delimiter, so the
     * server can split the body on it; the two must stay identical.
     */
    private String boundary = "*****";
    CliqUser cliqUser;
    /**
     * Supplies the PKID used as the upload key, plus the form id, chat id, file path, comment,
     * audio flag and interrupt flag.
     */
    AttachmentUploadInfo uploadInfo;
    public FormAttachmentUpload(CliqUser cliqUser, AttachmentUploadInfo uploadInformation) {
        this.cliqUser=cliqUser;
        uploadInfo=uploadInformation;
    }

    private void updateProgress(int prog){
        // Progress is keyed by PKID; run() sends -1 before any bytes are written.
        ProgressHandler.updateDownloadProgress(uploadInfo.getPKID(), prog);
    }
    /**
     * Writes one text part, header then value then CRLF, and skips the part entirely when the
     * value is null or empty; exceptions are caught and not rethrown.
     */
    public void addFormField(DataOutputStream outputStream, String name, String value) {
        try {
            if(value ==null || value.isEmpty()){
                return;
            }
            outputStream.writeBytes(twoHyphens + boundary + lineEnd);
            outputStream.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"" + lineEnd);
            outputStream.writeBytes(lineEnd);
            // writeBytes keeps only the low byte of each char, so the value is encoded to UTF-8
            // first to keep non-ASCII text intact.
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            for (int index = 0; index < bytes.length; index++) {
                outputStream.writeByte(bytes[index]);
            }
            outputStream.writeBytes(lineEnd);
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

    /**
     * The counter progress rises by one each time total reaches filelength*progress/100, and the
     * progressPer latch reports that value once. Example with a 1,000,000-byte file and 4096-byte
     * reads: the third read makes total 12288 ≥ 10000, so progress becomes 2; the fourth read
     * (16384 ≤ 20000) reports 2; the fifth read (20480) moves progress to 3. Progress advances at
     * most one step per read, and 1 is never reported.
     */
    public void copyStream(int filelength,
                           FileInputStream input,
                           OutputStream output
    )
            throws Exception {
        int b;
        int total = 0;
        int progress=1;
        byte[] buffer = new byte[4096];

        // reports each percentage step at most once
        int progressPer=0;
        while ((b = input.read(buffer)) != -1) {

            // Checked before each chunk is written. Removing the PKID from UploadManager or
            // setting the interrupt flag aborts the copy; uploadFile catches the exception and
            // reports failure.
            if (!UploadManager.containsUploadID(uploadInfo.getPKID()) || uploadInfo.isInterrupt()) {
                throw new Exception("Upload Cancelled");
            }
            output.write(buffer, 0, b);
            total += b;
            // The long cast keeps filelength*progress from overflowing int for files above about
            // 21 MB.
            if((progress!=1)&&(total<=(long) filelength*progress/100) &&(progressPer==0)){
                progressPer=1;
                updateProgress(progress);
            }else if(total>=(long) filelength*progress/100){
                progressPer=0;
                progress++;
            }
        }

    }

    @Override
    public void run() {
        // Refuses to start while the same PKID is registered. In this class the ID is released
        // when the upload ends or fails.
        if(UploadManager.containsUploadID(uploadInfo.getPKID())){
            return;
        } else {
            UploadManager.setUploadID(uploadInfo.getPKID());
        }

        // Signals the start before the connection is even opened.
        updateProgress(-1);
        HttpURLConnection conn;
        try {
            // The form id fills the %1$s slot of the path.
            String url = URLConstants.getResolvedUrl(cliqUser, "api/v2/forms/%1$s/files",uploadInfo.getForm_id());
            URL urlObj = new URL(url);
            conn = (HttpURLConnection) urlObj.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(2000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");

            conn.setRequestProperty("ENCTYPE", "multipart/form-data");
            conn.setRequestProperty("Content-Type","multipart/form-data;boundary="+boundary);
            try {
                // Has its own try block, so any failure while resolving location falls through to
                // a plain upload without the header.
                Chat chatObj = ChatServiceUtil.getChatObj(cliqUser, uploadInfo.getChid());
                // bots that need the user's location get it in the X-Geo-Location header
                if (chatObj instanceof BotChat && BotMentionUtil.requiresLocationForMessaging(cliqUser, ((BotChat) chatObj).getId())) {
                    // On API 23+ without fine-location permission, the header reports "denied"
                    // when the permission is recorded as blocked, otherwise "prompt". Below API
                    // 23, or when permission is granted, the GPS checks run instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(CliqSdk.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        if (ManifestPermissionUtil.containsBlockPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            conn.setRequestProperty("X-Geo-Location", "{\"status\":\"denied\"}");
                        } else {
                            conn.setRequestProperty("X-Geo-Location", "{\"status\":\"prompt\"}");
                        }
                    }else{
                        LocationManager manager = (LocationManager) CliqSdk.getAppContext().getSystemService(Context.LOCATION_SERVICE);
                        if(!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                            conn.setRequestProperty("X-Geo-Location", "{\"status\":\"prompt\"}");
                        }else{
                            // The upload now happens inside the callback, and run() returns just
                            // below, so the uploadFile call after this block is skipped and the
                            // upload is not sent twice.
                            GPSUtil gps = new GPSUtil();
                            gps.setMyLocationCallback(new GPSUtil.MyLocationCallback() {
                                @Override
                                public void onLocation(Location location) {
                                    Hashtable<String,String> loc = new Hashtable<>();
                                    // A null fix still uploads, but with status "failed" and no
                                    // coordinates.
                                    if(location != null) {
                                        String latitude = String.valueOf(location.getLatitude());
                                        String longitude = String.valueOf(location.getLongitude());
                                        String altitude = String.valueOf(location.getAltitude());
                                        loc.put("latitude",latitude);
                                        loc.put("longitude",longitude);
                                        loc.put("status","granted");
                                        loc.put("altitude",altitude);
                                    }else{
                                        loc.put("status","failed");
                                    }
                                    String locationData = HttpDataWraper.getString(loc);
                                    // This must be set before uploadFile opens the output stream,
                                    // because request properties cannot change once the connection
                                    // is connected.
                                    conn.setRequestProperty("X-Geo-Location", locationData);
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            uploadFile(conn);
                                        }
                                    }).start();
                                }

                                @Override
                                public void onLocationFailed() {

                                }
                            });
                            gps.setStatus(cliqUser,CliqSdk.getAppContext(),null,false);
                            gps.start();
                            return;
                        }
                    }
                }

            } catch (Exception ex) {
                Log.getStackTraceString(ex);
            }
            uploadFile(conn);
        } catch (Exception e) {
            Log.getStackTraceString(e);
            UploadManager.removeUploadID(uploadInfo.getPKID());
            updateStatus(false, null);
        }


    }

    /**
     * Clears the chat's sending key, then broadcasts "upload_form_attachment" carrying pkid,
     * status and the serialized response body. The body is null when an exception occurred.
     */
    public void updateStatus(boolean status,StringBuilder details){
        ChatServiceUtil.removeSendingKey(cliqUser, uploadInfo.getChid());
        Intent broad_cast_stop_service = new Intent("upload_form_attachment");
        Bundle bundle = new Bundle();
        bundle.putString("pkid", uploadInfo.getPKID());
        bundle.putBoolean("status",status);
        bundle.putString("result",HttpDataWraper.getString(details));

        broad_cast_stop_service.putExtras(bundle);
        LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(broad_cast_stop_service);
    }

    /**
     * The token arrives asynchronously, so the entire request is built and sent inside the
     * listener.
     */
    public void uploadFile(final HttpURLConnection conn){

        IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener() {
            @Override
            public void onComplete(String token) {
                DataOutputStream dos=null;
                InputStream is=null;
                FileInputStream fileInputStream=null;
                try {

                    // Auth headers and the streaming mode below must be set before getOutputStream
                    // connects.
                    IAMTokenUtil.addAuthCommonHeader(conn,token);
                    // A negative chunk length selects the default size, so the file is streamed
                    // instead of buffered whole in memory.
                    conn.setChunkedStreamingMode(-1);

                    dos = new DataOutputStream(conn.getOutputStream());

                    // With no file path, the body consists only of the closing delimiter.
                    if (uploadInfo.getFilePath() != null) {

                        File sourceFile = new File(uploadInfo.getFilePath());
                        dos.writeBytes(twoHyphens+boundary+lineEnd);

                            // The filename is prefixed with "1_" when a comment is present or the
                            // file is audio.
                            if(uploadInfo.getComment()==null && !uploadInfo.isAudio())
                                dos.writeBytes("Content-Disposition: form-data; name=\"files\";filename=" +FileUtil.getValidFileURL(sourceFile.getName())+lineEnd);
                            else
                                dos.writeBytes("Content-Disposition: form-data; name=\"files\";filename=1_" +FileUtil.getValidFileURL(sourceFile.getName())+lineEnd);
                            dos.writeBytes(lineEnd);

                        fileInputStream = new FileInputStream(uploadInfo.getFilePath());
                        copyStream((int) sourceFile.length(), fileInputStream, dos);
                        dos.writeBytes(lineEnd);

                    }
                    // The trailing "--" after the boundary marks the end of the multipart body.
                    dos.writeBytes(twoHyphens+boundary+twoHyphens+lineEnd);
                    // This call completes the request and blocks until the server responds.
                    int statusCode = conn.getResponseCode();
                    // Only 200 counts as success. A 204 is reported as failure with whatever body
                    // was read, and any other code reads the error stream instead.
                    if (statusCode == 200) {

                        StringBuilder sb = new StringBuilder();
                        is = new BufferedInputStream(conn.getInputStream());
                        BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
                        String line = null;
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }
                        updateStatus(true,sb);
                    } else if (statusCode == 204) {
                        StringBuilder sb = new StringBuilder();
                        is = new BufferedInputStream(conn.getInputStream());
                        BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
                        String line = null;
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }
                        updateStatus(false,sb);
                    } else {
                        StringBuilder sb = new StringBuilder();
                        is = new BufferedInputStream(conn.getErrorStream());
                        BufferedReader br = new BufferedReader(new InputStreamReader(is));
                        String line = null;
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }
                        updateStatus(false,sb);
                    }
                    dos.flush();

                } catch (Exception e) {
                    Log.getStackTraceString(e);
                    updateStatus(false,null);
                }finally {
                    try {
                        // is is still null if the failure came before a response stream was
                        // opened; the resulting exception is caught here.
                        is.close();
                    }catch(Exception e){
                        Log.getStackTraceString(e);
                    }
                    if(dos!=null){
                        try {
                            dos.close();
                        }catch(Exception e){
                            Log.getStackTraceString(e);
                        }
                    }
                    try {
                        if(fileInputStream!=null){
                            fileInputStream.close();
                        }
                        // Releasing the PKID lets the same upload be started again by a later
                        // run().
                        UploadManager.removeUploadID(uploadInfo.getPKID());
                    }catch(Exception e){
                        Log.getStackTraceString(e);
                    }

                }
            }
            @Override
            public void onError() {
                // Token failure ends the upload without a request: the PKID is released and a
                // failure broadcast goes out with a null result.
                UploadManager.removeUploadID(uploadInfo.getPKID());
                updateStatus(false,null);
            }
        });
    }
}
