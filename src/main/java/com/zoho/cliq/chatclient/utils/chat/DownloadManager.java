/*
 * Downloads files and images over HTTP into per-user cache files and reports start, progress,
 * success and error to a DownloadListener through the ImageUtils handler. The static synchronized
 * downloadlist holds the ids in flight. Adding an id blocks a second download of it. Removing it,
 * by cancelDownload or any error path, makes copyStream stop at its next chunk and makes the
 * finish check report an error. Each download first gets an OAuth token asynchronously, then
 * writes the body to a temporary file from UrlImageUtil and renames it to the final file. Success
 * is reported only if that file is non-empty and the id is still listed.
 */
package com.zoho.cliq.chatclient.utils.chat;

import android.util.Log;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil;
import com.zoho.cliq.chatclient.utils.ImageUtils;
import com.zoho.cliq.chatclient.utils.NetworkUtil;
import com.zoho.cliq.chatclient.utils.PathTraversal;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadManager {

    private static DownloadManager manager = null;
    /**
     * Shared by every caller and instance; membership means a download is running, and removal
     * acts as the cancel signal.
     */
    private static List<String> downloadlist = Collections.synchronizedList(new ArrayList<>());

    /**
     * Returns the live list itself, so removing an id through it cancels that download.
     */
    public static List getDownloadList() {
        return downloadlist;
    }

    public static DownloadManager getInstance() {
        if (manager == null)
            manager = new DownloadManager();
        return manager;
    }

    /**
     * Removing the id makes a running copyStream return at its next chunk; the temporary file
     * (getFile with false) is then deleted, with failures only logged.
     */
    public void cancelDownload(CliqUser cliqUser, String resid, boolean compress) {
        downloadlist.remove(resid);
        try {
            UrlImageUtil.getInstance().getFile(cliqUser, resid, false, compress).delete();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Copies in 1024-byte chunks and checks before each write that fid is still listed. Once it is
     * not, the method returns at once, with no flush and no final progress. Progress is
     * total/fsize*20: after a value is posted, posting pauses until the value rises, then the next
     * chunk posts its own value. With fsize 10240, chunk 1 posts 2, chunk 2 (4) only re-arms, and
     * chunk 3 posts 6. A length of -1 makes total <= fsize false, so only the final 20 is posted.
     */
    public void copyStream(InputStream input, OutputStream output, final String fid, String fsize, final DownloadListener listener) throws Exception {
        int buffreadsize = 1024;
        byte[] data = new byte[buffreadsize];
        int total = 0;
        int count;
        int previousprog = 0;
        boolean proguUpdated = false;

        while ((count = input.read(data)) != -1) {
            if (!downloadlist.contains(fid)) return;

            output.write(data, 0, count);
            total += count;
            float fp = (float) total / Long.valueOf(fsize);

            // Progress is reported in steps of 0..20
            final int prog = (int) (fp * 20);

            if (total <= Double.parseDouble(fsize)) {
                if (!proguUpdated) {
                    if (listener != null) ImageUtils.INSTANCE.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(prog);
                        }
                    });
                    proguUpdated = true;
                    previousprog = prog;
                } else {
                    if (prog > previousprog) {
                        proguUpdated = false;
                    }
                }
            }
        }

        output.flush();

        // The final 20 is posted only if the id survived the whole copy.
        if (listener != null && downloadlist.contains(fid)) ImageUtils.INSTANCE.getHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(20);
            }
        });
    }

    /**
     * Returns at once, with no callbacks, when fid is already downloading. The token is fetched
     * even when isHeaderEnabled is false; it is added as an auth header only when that flag is
     * set.
     */
    public void getFileFromURL(final CliqUser cliqUser, final String fileurl, final String fid, final DownloadListener listener, final boolean isHeaderEnabled) {
        if (downloadlist.contains(fid)) return;
        downloadlist.add(fid);
        IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener() {
            @Override
            public void onComplete(String token) {
                HttpURLConnection conn = null;
                try {
                    if (listener != null)
                        ImageUtils.INSTANCE.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onStart();
                            }
                        });

                    conn = (HttpURLConnection) new URL(fileurl).openConnection();

                       if(isHeaderEnabled){
                           IAMTokenUtil.addAuthCommonHeader(conn, token);
                       }

                    // Connect waits up to 30 s and each read up to 60 s; a timeout throws into the
                    // catch below and ends in onError.
                    conn.setConnectTimeout(30000);
                    conn.setReadTimeout(60000);
                    conn.setInstanceFollowRedirects(true);

                    int responsecode = conn.getResponseCode();

                    if (responsecode == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = conn.getInputStream();
                        File imgfile;
                        try {
                            // The temporary path comes from fid. getContentLength may be -1, which
                            // only suppresses intermediate progress.
                            imgfile = writeUrlDataToFile(cliqUser, inputStream, conn.getContentLength(), fid, listener);
                        } finally {
                            inputStream.close();
                        }

                        File newfile = UrlImageUtil.getInstance().getFile(cliqUser, fid, true, false);

                        imgfile.renameTo(newfile);

                        // Success needs a non-empty final file and an id still in the list, so a
                        // cancel during copying ends in onError even if data was written.
                        if (newfile.exists() && newfile.length() > 0 && getDownloadList().contains(fid)) {
                            getDownloadList().remove(fid);
                            if (listener != null) {
                                final String path = newfile.getPath();
                                ImageUtils.INSTANCE.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onSuccess(new File(path));
                                    }
                                });
                            }
                        } else {
                            // A failed download leaves the list, so the next display of the file retries it.
                            getDownloadList().remove(fid);
                            if (listener != null)
                                ImageUtils.INSTANCE.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError();
                                    }
                                });
                        }

                    } else {
                        getDownloadList().remove(fid);
                        if (listener != null) ImageUtils.INSTANCE.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError();
                            }
                        });
                    }

                } catch (Exception e) {
                    Log.getStackTraceString(e);
                    getDownloadList().remove(fid);
                    if (listener != null) ImageUtils.INSTANCE.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError();
                        }
                    });
                } finally {
                    // Runs on every outcome, including cancellation and errors.
                    if (conn != null) conn.disconnect();
                }
            }

            @Override
            public void onError() {
                getDownloadList().remove(fid);
                if (listener != null) ImageUtils.INSTANCE.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError();
                    }
                });
            }
        });

    }

    /**
     * Same flow as getFileFromURL for an image id: the URL is the network URL plus /api/v1/images/
     * plus resid. The auth header is always added, and the files come from getFile with its last
     * argument true.
     */
    public void getImageFromServer(final CliqUser cliqUser, final String resid, final DownloadListener listener) {
        if (downloadlist.contains(resid)) return;
        downloadlist.add(resid);
        IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener() {
            @Override
            public void onComplete(String token) {
                HttpURLConnection conn = null;
                try {
                    if (listener != null)
                        ImageUtils.INSTANCE.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onStart();
                            }
                        });

                    String fileurl = URLConstants.getAppNetworkUrl(cliqUser) + "/api/v1/images/" + resid;
                    conn = (HttpURLConnection) new URL(fileurl).openConnection();

                    IAMTokenUtil.addAuthCommonHeader(conn, token);
                    // For a network user with a screen name, the x-cli-msg header carries a JSON
                    // body asking for a thumbnail for that screen name.
                    if (NetworkUtil.isNetworkUserId(cliqUser.getZuid()) && NetworkUtil.getNetworkScreenName(cliqUser) != null) {
                        conn.setRequestProperty("x-cli-msg", "{\"thumbnail\":true,\"screen_name\":\"" + NetworkUtil.getNetworkScreenName(cliqUser) + "\"}");
                    }

                    // When the ChatServiceUtil check holds, its common headers are added too.
                    if(ChatServiceUtil.isArattai()){
                        ChatServiceUtil.addCommonHeader(conn);
                    }

                    conn.setConnectTimeout(30000);
                    conn.setReadTimeout(60000);
                    conn.setInstanceFollowRedirects(true);

                    int responsecode = conn.getResponseCode();

                    if (responsecode == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = conn.getInputStream();
                        File imgfile;
                        try {
                            imgfile = writeImageToFile(cliqUser, inputStream, conn.getContentLength(), resid, listener);
                        } finally {
                            inputStream.close();
                        }

                        File newfile = UrlImageUtil.getInstance().getFile(cliqUser, resid, true, true);

                        imgfile.renameTo(newfile);

                        if (newfile.exists() && newfile.length() > 0 && getDownloadList().contains(resid)) {
                            getDownloadList().remove(resid);

                            if (listener != null) {
                                final String path = newfile.getPath();
                                ImageUtils.INSTANCE.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onSuccess(new File(path));
                                    }
                                });
                            }
                        } else {
                            getDownloadList().remove(resid);
                            if (listener != null)
                                ImageUtils.INSTANCE.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError();
                                    }
                                });
                        }
                    } else {
                        getDownloadList().remove(resid);
                        if (listener != null) ImageUtils.INSTANCE.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError();
                            }
                        });
                    }

                } catch (Exception e) {
                    Log.getStackTraceString(e);
                    getDownloadList().remove(resid);
                    if (listener != null) ImageUtils.INSTANCE.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError();
                        }
                    });
                } finally {
                    if (conn != null) conn.disconnect();
                    // Runs after every outcome and deletes whatever is left at the temporary path,
                    // such as a partial file after an error or cancel.
                    try {
                        UrlImageUtil.getInstance().getFile(cliqUser, resid, false, true).delete();
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                }
            }

            @Override
            public void onError() {
                getDownloadList().remove(resid);
                if (listener != null) ImageUtils.INSTANCE.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError();
                    }
                });
            }
        });

    }

    /**
     * True from the start call until success, error or cancelDownload removes the id.
     */
    public boolean isDownloading(String resid) {
        return downloadlist.contains(resid);
    }

    /**
     * Writes to the temporary path (getFile with false, true) and creates it if missing. Any
     * failure is rethrown as a new Exception without its cause, and the caller turns it into
     * onError. This includes a null stream after a failed path check, which fails at the first
     * write.
     */
    public File writeImageToFile(CliqUser cliqUser, InputStream ops, int length, String fileid, DownloadListener listener) throws Exception {
        FileOutputStream fileOutputStream = null;

        try {
            File newfile = UrlImageUtil.getInstance().getFile(cliqUser, fileid, false, true);

            if (!newfile.exists()) {
                newfile.createNewFile();
            }

            // A stream is opened only for paths in the app's data folders (the path check of
            // PathTraversal); for any other path copyStream receives null.
            if (PathTraversal.checkWhiteListPath(newfile)) {
                fileOutputStream = new FileOutputStream(newfile);
            }

            copyStream(ops, fileOutputStream, fileid, length + "", listener);

            return newfile;
        } catch (Exception e) {
            throw new Exception();
        } finally {
            // The stream is closed even when copyStream returned early on cancel.
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }
    }

    /**
     * Unlike writeImageToFile, failures are logged and rethrown with their cause. For a completed
     * copy the caller's non-empty check then decides between success and error.
     */
    public File writeUrlDataToFile(CliqUser cliqUser, InputStream ops, int length, String fileid, DownloadListener listener) throws Exception {
        FileOutputStream fileOutputStream = null;
        File newfile = null;

        try {
            newfile = UrlImageUtil.getInstance().getFile(cliqUser, fileid, false, false);

            if (!newfile.exists()) {
                newfile.createNewFile();
            }

            if (PathTraversal.checkWhiteListPath(newfile)) {
                fileOutputStream = new FileOutputStream(newfile);
            }

            copyStream(ops, fileOutputStream, fileid, length + "", listener);
        } catch (Exception e) {
            Log.getStackTraceString(e);
            throw e;
        } finally {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }
        return newfile;
    }

    /**
     * Callbacks run on the ImageUtils handler. onProgress values lie between 0 and 20, and 20
     * means the copy finished. onStart is skipped when the token request fails, but onError still
     * arrives.
     */
    public interface DownloadListener {
        void onStart();

        void onSuccess(File file);

        void onProgress(int progress);

        void onError();
    }
}
