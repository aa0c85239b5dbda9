/*
 * Downloads one chat attachment on its own thread, saves it to the per-chat file cache and, for
 * images and videos, writes a scaled bitmap or first-frame thumbnail into a temp folder. request()
 * stores the parameters and starts the thread; run() claims the message id in the shared
 * ImageUtils.INSTANCE.downloadmap, checks network and auto-download settings, obtains an OAuth
 * token and issues a GET. The response flows through writeAttachmentToFile into copyStream, which
 * aborts as soon as the map entry disappears, so removing that entry cancels the download.
 * Progress goes to ProgressHandler as -1 while starting, 0 to 20 while copying and 22 when
 * finished.
 */
package com.zoho.cliq.chatclient.utils.chat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers;
import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;
import com.zoho.cliq.chatclient.chats.handlers.ProgressHandler;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.local.CliqDataBase;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil;
import com.zoho.cliq.chatclient.utils.AttachmentUtil;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.ImageUtils;
import com.zoho.cliq.chatclient.utils.NetworkUtil;
import com.zoho.cliq.chatclient.utils.PNSLogUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class AttachmentDownload extends Thread {

    /**
     * Expected total size in bytes as decimal text; it is parsed with Long.parseLong for progress
     * and completeness checks, so a non-numeric value makes those steps throw.
     */
    private String fsize = "";
    private String uri = "";
    private String actualfilename = "";
    private String mime = null;
    private String storedfilename = "";

    /**
     * Bytes already held locally; when non-zero a Range header resumes the transfer and progress
     * counts from this offset.
     */
    private long seekpos = 0;
    /**
     * False marks an automatic download, which run() gates on the user's per-media-type network
     * preferences.
     */
    private boolean isuserclick = true;
    CliqUser cliqUser;
    /**
     * Selects between the attachment URL forms in run() and, together with a UDS base URL, adds
     * the OAuth service headers.
     */
    boolean isv1 = false;
    /**
     * Read and connect timeout in milliseconds: 300 * 1000 is five minutes.
     */
    private static final int DOWNLOAD_TIMEOUT = 300*1000;
    private String chid;
    /**
     * Key into the shared downloadmap and into ProgressHandler; it identifies this download across
     * threads.
     */
    private String msgUid;
    /**
     * Target dimensions for the scaled copy of a downloaded image.
     */
    private Integer width, height;
    /**
     * Ordinal of ZohoChatContract.MSGTYPE, compared with ATTIMAGE and ATTVIDEO to choose
     * post-processing after the download.
     */
    int type;

    /**
     * Reports to ProgressHandler under msgUid; 0 to 20 tracks copying, while -1 and 22 mark the
     * start and the finish.
     */
    private void updateProgress(int progress) {
        ProgressHandler.updateDownloadProgress(msgUid, progress);
    }
    /**
     * Copies in 1 KB chunks and checks before each write that msgUid is still in downloadmap; if
     * the entry was removed elsewhere, a bare Exception aborts the copy.
     */
    public void copyStream(InputStream is, OutputStream os) throws Exception {
        byte buffer[] = new byte[1024];
        int read = 0;
        int total = 0;
        boolean isProgress = false;
        int progress = 0;
        int previousValue = 0;

        while ((read = is.read(buffer)) != -1) {
            if(ImageUtils.INSTANCE.downloadmap.containsKey(msgUid)) {
                os.write(buffer, 0, read);
                total+=read;
                // Scales the absolute position to 0..20. Example: fsize 10240, seekpos 0, after
                // the third 1 KB chunk total is 3072 and progress is 3072 / 10240 * 20 = 6.
                progress = (int)((float)(seekpos+total)/Long.parseLong(fsize)*20);
                // Bytes past the expected size are still written but are not reported.
                if(seekpos+total > Double.parseDouble(fsize)){
                    continue;
                }
                // Throttles reports: after one report nothing is sent until progress exceeds that
                // value, which re-arms the flag, and the following chunk reports. For a 10 KB file
                // in 1 KB chunks this reports 2, 6 and 10, skipping 4 and 8.
                if(!isProgress){
                    isProgress = true;
                    previousValue = progress;
                    updateProgress(progress);
                }else if(progress > previousValue) {
                    isProgress = false;
                }
            }else {
                throw new Exception();
            }
        }

        // Flushes only when something was written; an empty stream leaves the output untouched.
        if(total != 0)
            os.flush();

        // Reached only when the stream ends normally; it reports 20 even if the throttle skipped
        // the last step.
        updateProgress(20);
    }

    /**
     * Returns a sampled decode of the file, or null when its length is 0 (empty or absent) or
     * decoding fails.
     */
    public Bitmap getBitmapFromSdcard(File file, int optimumWidth, int optimumHeight){
        Bitmap bitmap = null;
        try {
            if(file.length() > 0) {
                bitmap = resizeBitmap(file, optimumWidth, optimumHeight);
                if(bitmap != null){
                    return bitmap;
                }
            }

        }catch (Exception e){
            Log.getStackTraceString(e);
        }
        return bitmap;
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees; any other orientation, including
     * mirrored ones, or a read failure gives 0.
     */
    public int getImageRotatedValue(String filePath){
        int rotationvalue = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationvalue = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationvalue = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationvalue = 270;
                    break;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

        return rotationvalue;
    }
    /**
     * Saves bmp into a temp folder under the user's files directory, as PNG when mime mentions png
     * and as JPEG at quality 100 otherwise.
     */
    public void putBitmapInSdcard(String name,Bitmap bmp){
        File file = ImageUtils.INSTANCE.fileCache.getFilesDir(cliqUser);
        File storagePath = new File(file,"temp");
        if (!storagePath.exists()) {
            storagePath.mkdirs();
        }

        File f = new File(storagePath, name);
        // An existing file whose length equals width times row bytes is treated as already written
        // and left alone.
        if(f.length() > 0){
            long actualSize = f.length();
            long expectedSize = bmp.getWidth() * bmp.getRowBytes();
            if(actualSize == expectedSize){
                return;
            }
        }
        FileOutputStream out = null;

        try {
            if(!f.exists()) {
                f.createNewFile();
            }
            out = new FileOutputStream(f);
            if(bmp!= null)
                if(mime != null && mime.contains("png"))
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                else
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            try {
                if(out!=null)
                    out.close();
            } catch (IOException e) {
                Log.getStackTraceString(e);
            }
        }
    }
    /**
     * Copies the call parameters into fields and starts the thread, so it can be called once per
     * instance; a second call makes Thread.start throw IllegalThreadStateException.
     */
    public void request(CliqUser cliqUser, String chid, String msgUid, int type, String uri, String actual_filename, String fsize,
                        String mime, String msguid, Integer width, Integer height, String hash, boolean isuserclick, long seekpos,
                        boolean isv1) {
        this.cliqUser = cliqUser;
        this.chid = chid;
        this.msgUid = msgUid;
        this.type = type;
        this.mime = mime;
        this.seekpos = seekpos;
        this.isuserclick = isuserclick;
        this.fsize = fsize;
        this.uri = uri;
        this.actualfilename = actual_filename;
        // Local file name derived from the uri and the original name; it is the value stored in
        // downloadmap and the name used in the cache.
        this.storedfilename=ImageUtils.INSTANCE.getStoredFileName(uri, actual_filename);
        this.width = width;
        this.height = height;
        this.isv1 = isv1;
        this.start();
    }
    /**
     * Decodes the file sampled by a power of two so that both sides fall below the target, with
     * the target capped at the device size. The returned bitmap is not rotated; the EXIF rotation
     * only swaps the measured sides.
     */
    public Bitmap resizeBitmap(File path, int optimumWidth, int optimumHeight) {
        final int TARGET_WIDTH = optimumWidth;
        final int TARGET_HEIGHT = optimumHeight;

        Bitmap b = null;
        // If either requested side exceeds the screen, both sides are replaced by the device
        // dimensions.
        if(TARGET_HEIGHT > DeviceConfig.getDeviceHeight() || TARGET_WIDTH>DeviceConfig.getDeviceWidth())
        {
            optimumHeight = DeviceConfig.getDeviceHeight();
            optimumWidth = DeviceConfig.getDeviceWidth();
        }
        FileInputStream fis = null;
        FileInputStream filePointer = null;
        try {
            BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
            // First pass reads only the header to learn the dimensions without allocating pixels.
            bitmapFactoryOptions.inJustDecodeBounds = true;
            int rotatedValue;
            if (ChatServiceUtil.isJPEGIMAGE(mime)) {
                rotatedValue = getImageRotatedValue(path.getAbsolutePath());
            } else {
                rotatedValue = 0;
            }
            fis = new FileInputStream(path.getAbsolutePath());
            // returns null, sizes are in the options variable
            BitmapFactory.decodeStream(fis, null, bitmapFactoryOptions);
            fis.close();

            int w = bitmapFactoryOptions.outWidth;
            int h = bitmapFactoryOptions.outHeight;
            // With a 90 or 270 degree EXIF rotation the displayed width is the stored height, so
            // the sides are swapped before sizing.
            if(rotatedValue == 90 || rotatedValue == 270) {
                int tem = w;
                w= h;
                h = tem;
            }
            // Find the correct scale value. It should be the power of 2.
            int scale = 1;
            // Halves until both sides are strictly below the target. Example: 4000x3000 against
            // 1080x1920 becomes 2000x1500, then 1000x750, giving inSampleSize 4.
            while (w >= optimumWidth || h >= optimumHeight) {
                w = w / 2;
                h = h / 2;
                scale = scale * 2;
            }

            // Set bitmap options to scale the image decode target
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = scale;
            options.inJustDecodeBounds = false;
            options.inInputShareable = false;
            options.inPurgeable = true;
            options.inDither = true;

            // Decode the bitmap with inSampleSize set
            filePointer = new FileInputStream(path);
            // Second pass decodes the pixels with the chosen sample size; BitmapFactory returns
            // null for data it cannot decode.
            Bitmap sampledSrcBitmap = BitmapFactory.decodeStream(filePointer, null, options);
            b = sampledSrcBitmap;
        }catch (Exception e){
            Log.getStackTraceString(e);
            // Any failure yields null rather than an exception, and getBitmapFromSdcard passes
            // that null on.
            return null;
        }
        finally {
            try {
                fis.close();
            } catch (IOException e) {
                Log.getStackTraceString(e);
            }
            try {
                filePointer.close();
            } catch (IOException e) {
                Log.getStackTraceString(e);
            }
        }

        return b;
    }
    /**
     * Runs the checks on this thread up to the token request; the transfer itself runs in the
     * listener passed to IAMOAUTH2Util.getToken.
     */
    @Override
    public void run() {
        try {
            // The check and the put below run under one lock, so only one thread can claim a msgUid.
            synchronized (ImageUtils.INSTANCE.downloadmap) {
                if(ImageUtils.INSTANCE.downloadmap.containsKey(msgUid))
                {
                    return;
                }
                ImageUtils.INSTANCE.downloadmap.put(msgUid, storedfilename);
            }

            // A blank network type ends the attempt before any request and frees the map entry.
            if(DeviceConfig.getNetworkType().trim().length() == 0){
                ImageUtils.INSTANCE.downloadmap.remove(msgUid);
                return;
            }
            // Automatic downloads obey per-type preference bitmasks in which bit 1 allows mobile
            // data and bit 2 allows Wi-Fi. Defaults are 3 (both) for images and 2 (Wi-Fi only) for
            // audio, video and other files. Example: downloadaudio 2 on Mobile gives 2 & 1 = 0, so
            // the download is skipped. Network types other than Mobile and Wifi never block.
            if(!isuserclick){
                SharedPreferences sPref = CommonUtil.getMySharedPreference(cliqUser.getZuid());
                int downloadimage = sPref.getInt("downloadimage", 3);
                int downloadaudio = sPref.getInt("downloadaudio", 2);
                int downloadother = sPref.getInt("downloadother", 2);
                if(mime!=null && mime.startsWith("image/")){
                    if(((downloadimage & 1) != 1 && DeviceConfig.getNetworkType().equalsIgnoreCase("Mobile"))
                            || ((downloadimage & 2) != 2 && DeviceConfig.getNetworkType().equalsIgnoreCase("Wifi"))){
                        ImageUtils.INSTANCE.downloadmap.remove(msgUid);
                        return;
                    }
                }else if(mime!=null && (mime.startsWith("audio/") || mime.startsWith("video/"))){
                    if(((downloadaudio & 1) != 1 && DeviceConfig.getNetworkType().equalsIgnoreCase("Mobile"))
                            || ((downloadaudio & 2) != 2 && DeviceConfig.getNetworkType().equalsIgnoreCase("Wifi"))){
                        ImageUtils.INSTANCE.downloadmap.remove(msgUid);
                        return;
                    }
                }else{
                    if(((downloadother & 1) != 1 && DeviceConfig.getNetworkType().equalsIgnoreCase("Mobile"))
                            || ((downloadother & 2) != 2 && DeviceConfig.getNetworkType().equalsIgnoreCase("Wifi"))){
                        ImageUtils.INSTANCE.downloadmap.remove(msgUid);
                        return;
                    }
                }
            }

            // -1 tells listeners the download has started before any bytes arrive.
            updateProgress(-1);

            IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener() {
                @Override
                public void onComplete(String token) {
                    InputStream is = null;
                    try {
                        String udsBase = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getUdsDownloadUrl();
                        String urlStr;
                        // Three URL forms: v1 with a non-blank UDS base uses its download endpoint
                        // with the uri as event-id; v1 without it uses api/v1/attachments/<uri>;
                        // otherwise download.api takes url, fName and mime query parameters.
                        if(isv1 && udsBase != null && udsBase.trim().length() > 0) {
                            urlStr = udsBase + "/download?x-service=CLIQ&event-id=" + getUri(AttachmentDownload.this);
                            // Network users also send their screen name as URL-encoded JSON in
                            // x-cli-msg.
                            if (NetworkUtil.isNetworkUserId(cliqUser.getZuid()) && NetworkUtil.getNetworkScreenName(cliqUser)!=null) {
                                urlStr += "&x-cli-msg=" + URLEncoder.encode("{\"screen_name\":\""+ NetworkUtil.getNetworkScreenName(cliqUser)+"\"}", "UTF-8");
                            }
                        }else if(isv1) {
                            urlStr = URLConstants.getResolvedUrl(cliqUser, "api/v1/attachments")+"/"+getUri(AttachmentDownload.this) + "?"+"scope=InternalApi";
                        }else {
                            urlStr = URLConstants.getResolvedUrl(cliqUser, "download.api") + "?"+"scope=InternalApi" + "&url=" + getUri(AttachmentDownload.this) + "&fName=" + encodeParam(getActualFilename(AttachmentDownload.this)) + "&mime=" + encodeParam(getMime(AttachmentDownload.this));
                        }
                        URL url = new URL(urlStr);
                        HttpURLConnection con = (HttpURLConnection) url.openConnection();
                        con.setReadTimeout(DOWNLOAD_TIMEOUT);
                        con.setConnectTimeout(DOWNLOAD_TIMEOUT);
                        con.setUseCaches(false);
                        // Redirects are not followed, so a 3xx response falls into the failure
                        // branch below.
                        con.setInstanceFollowRedirects(false);
                        con.setRequestMethod("GET");
                        IAMTokenUtil.addAuthCommonHeader(con, token);
                        // These headers depend only on udsBase being non-null, not on it being
                        // non-blank as in the URL choice above.
                        if(udsBase!=null && isv1) {
                            con.addRequestProperty("oauth-service", "ZohoChat");
                            con.addRequestProperty("oauth-scope", "Chats");
                        }
                        // Resumes from seekpos with an offset that differs by one between the two
                        // cases. Example: seekpos 500 sends bytes=500- when a UDS base URL is
                        // configured and bytes=501- otherwise, regardless of isv1.
                        if(getSeekpos(AttachmentDownload.this) != 0){
                            if(udsBase != null){
                                con.setRequestProperty("Range", "bytes=" + getSeekpos(AttachmentDownload.this) + "-");
                            }else {
                                con.setRequestProperty("Range", "bytes=" + (getSeekpos(AttachmentDownload.this) + 1) + "-");
                            }
                        }
                        int responseCode = con.getResponseCode();
                        // Only 200 and 206 count as success.
                        if(responseCode!=HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_PARTIAL){
                            // 403 marks the attachment as failed, records a retry block when the
                            // server sets x-error, and drops the media gallery row; other error
                            // codes are only logged.
                            if(responseCode == HttpURLConnection.HTTP_FORBIDDEN){
                                ChatServiceUtil.insertContactPushLog(cliqUser, "ZC--->Download failed:" + responseCode, true);
                                if(con.getHeaderFields().containsKey("x-error")) {
                                    // retry is blocked for one week
                                    AttachmentUtil.INSTANCE.updateAttachmentDownloadFailure(CliqSdk.getAppContext(), cliqUser, getMsgUid(AttachmentDownload.this), System.currentTimeMillis() + 604800000L);
                                }
                                ProgressHandler.updateDownloadFailure(getMsgUid(AttachmentDownload.this));
                                CliqDataBase.Companion.getDatabase(CliqSdk.getAppContext(), cliqUser).mediaGalleryDataDao().deleteMediaGalleryData(getMsgUid(AttachmentDownload.this));
                            }else {
                                ChatServiceUtil.insertContactPushLog(cliqUser, "ZC--->Download failed:" + responseCode, true);
                            }
                        }
                        else {
                            is = con.getInputStream();
                            // Writes or appends the body to the cache file; a failure there
                            // reaches the catch below.
                            File file = writeAttachmentToFile(is);
                            if (type == ZohoChatContract.MSGTYPE.ATTIMAGE.ordinal()) {
                                // The scaled copy is made only once the file holds at least fsize
                                // bytes, so a partial image is not decoded.
                                if (file != null && file.exists() && file.length() > 0 && file.length() >= Long.parseLong(getFsize(AttachmentDownload.this))) {
                                    Bitmap bitmap = getBitmapFromSdcard(file, getWidth(AttachmentDownload.this), getHeight(AttachmentDownload.this));
                                    if (bitmap != null) {
                                        putBitmapInSdcard(file.getName(), bitmap);
                                    }
                                }
                            } else if (type == ZohoChatContract.MSGTYPE.ATTVIDEO.ordinal()) {
                                MediaMetadataRetriever mMMR = new MediaMetadataRetriever();
                                try {
                                    mMMR.setDataSource(CliqSdk.getAppContext(), Uri.fromFile(file));
                                    // The frame at time 0 becomes the thumbnail, saved as thumb_
                                    // plus the file name.
                                    Bitmap bitmap = mMMR.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
                                    if (bitmap != null)
                                        putBitmapInSdcard("thumb_" + file.getName(), bitmap);
                                } finally {
                                    // Released in finally so the retriever is freed even when the
                                    // frame cannot be read.
                                    mMMR.release();
                                }
                            }
                            // 22, above the copy range of 0 to 20, marks that post-processing has
                            // finished.
                            setProgressMilestone(AttachmentDownload.this);
                        }
                        // Reached on success and on HTTP failure alike, freeing the msgUid for a
                        // later attempt.
                        ImageUtils.INSTANCE.downloadmap.remove(getMsgUid(AttachmentDownload.this));
                    } catch (Exception e) {
                        if(cliqUser!=null) {
                            PNSLogUtil.INSTANCE.insertConnectLog(cliqUser, "attachment download failed due to exception :" + Log.getStackTraceString(e), true);
                        }
                        Log.getStackTraceString(e);
                        // Also covers cancellation: the abort Exception from copyStream lands here
                        // and is reported as a download failure.
                        ProgressHandler.updateDownloadFailure(getMsgUid(AttachmentDownload.this));
                        ImageUtils.INSTANCE.downloadmap.remove(getMsgUid(AttachmentDownload.this));
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }
                        }
                    }
                }

                @Override
                public void onError() {
                    // On token failure the status intent is built and the claim on msgUid is
                    // released.
                    updateStatus();
                    ImageUtils.INSTANCE.downloadmap.remove(getMsgUid(AttachmentDownload.this));
                }
            });

        } catch (Exception e) {
            Log.getStackTraceString(e);
            updateStatus();
            ImageUtils.INSTANCE.downloadmap.remove(msgUid);
        }
    }

    /**
     * Called from the token listener in run() to report 22 after post-processing.
     */
    public static void setProgressMilestone(AttachmentDownload attachmentDownload) {
        attachmentDownload.updateProgress(22);
    }

    /**
     * Returns the cache file for this attachment after copying the stream into it and calling
     * copyPaliFile with the same identifiers. Failures are logged with the path and rethrown
     * wrapped in a new Exception.
     */
    public File writeAttachmentToFile(InputStream is) throws Exception {
        FileOutputStream fo = null;
        File file = null;
        try {
            file = ImageUtils.INSTANCE.fileCache.getChatFile(cliqUser, chid, uri, storedfilename);
            if(file.exists()){
                // A resumed download whose file already has exactly fsize bytes returns at once
                // without reading the stream.
                if(file.length() == Long.parseLong(fsize) && seekpos != 0){
                    return file;
                }
            }else {
                file.createNewFile();
            }

            // Non-empty files are opened for append so a ranged response continues after the
            // existing bytes; empty ones are written from the start.
            fo = file.length() > 0 ?
                    new FileOutputStream(file, true) :
                    new FileOutputStream(file);

            copyStream(is, fo);
            ImageUtils.INSTANCE.copyPaliFile(cliqUser, chid, uri, storedfilename);

        } catch (Exception e) {
            if(cliqUser != null && file != null) {
                PNSLogUtil.INSTANCE.insertConnectLog(cliqUser, "File download: attachfile:" + file.getAbsolutePath() + " file name:" + storedfilename, true);
            }
            throw new Exception(e);
        } finally {
            try {
                fo.close();
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
        return file;
    }
    /**
     * Builds a chatmessage intent whose extras are message=attachment, opr=statusupdate and the
     * chid.
     */
    public void updateStatus() {
        Intent intent = new Intent("chatmessage");
        Bundle bundle = MiscHelpers.createBundleWithPairs("message", "attachment", "opr", "statusupdate");
        bundle.putString("chid", chid);
        intent.putExtras(bundle);
    }

    /**
     * Static accessors read the fields of a given instance; the anonymous listener in run() calls
     * them with AttachmentDownload.this.
     */
    public static long getSeekpos(AttachmentDownload attachmentDownload) {
        return attachmentDownload.seekpos;
    }

    /**
     * Null passes through as null, which string concatenation in run() writes into the query as
     * the text null.
     */
    private static String encodeParam(String value) throws IOException {
        return value == null ? null : URLEncoder.encode(value, "UTF-8");
    }

    public static String getMime(AttachmentDownload attachmentDownload) {
        return attachmentDownload.mime;
    }

    public static String getActualFilename(AttachmentDownload attachmentDownload) {
        return attachmentDownload.actualfilename;
    }

    public static String getFsize(AttachmentDownload attachmentDownload) {
        return attachmentDownload.fsize;
    }

    public static Integer getWidth(AttachmentDownload attachmentDownload) {
        return attachmentDownload.width;
    }

    public static Integer getHeight(AttachmentDownload attachmentDownload) {
        return attachmentDownload.height;
    }

    public static String getUri(AttachmentDownload attachmentDownload) {
        return attachmentDownload.uri;
    }

    public static String getMsgUid(AttachmentDownload attachmentDownload) {
        return attachmentDownload.msgUid;
    }
}
