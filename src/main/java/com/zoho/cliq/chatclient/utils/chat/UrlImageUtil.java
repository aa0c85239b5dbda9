/*
 * Shows images and files from a per-user local cache, and downloads them on a shared thread pool
 * when they are absent. displayBitmap first looks the file up with getFile and gives it straight
 * to the caller's listener if it exists and is non-empty. Otherwise it signals onImageDownload and
 * queues downloadImageData, and the DownloadManager callbacks become ProgressHandler updates keyed
 * by the id plus calls to the caller's listener. Downloads go either by id or by URL, and URL
 * entries are named by getUrlFileName.
 */
package com.zoho.cliq.chatclient.utils.chat;

import android.util.Log;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.handlers.ProgressHandler;
import com.zoho.cliq.chatclient.remote.utils.BlockingFifoQueue;
import com.zoho.cliq.chatclient.utils.ImageUtils;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UrlImageUtil {
    /**
     * Runs every download, with 5 core threads, at most 30, and a 2 minute idle time for threads
     * above the core count.
     */
    private ThreadPoolExecutor pool;

    static UrlImageUtil urlImageUtil;

    public UrlImageUtil() {
        pool = new ThreadPoolExecutor(5, 30, 2, TimeUnit.MINUTES, new BlockingFifoQueue());
    }

    public static UrlImageUtil getInstance() {
        if (null == urlImageUtil) {
            urlImageUtil = new UrlImageUtil();
        }

        return urlImageUtil;
    }

    private void updateProgress(String id, int progress) {
        ProgressHandler.updateDownloadProgress(id, progress);
    }

    /**
     * url is used only on a cache miss when isdata is false. id names the cache file without the
     * .cliqdownload suffix, because getFile is called with isUrlFileName true. A zero-length file
     * counts as a miss and is downloaded again.
     */
    public void displayBitmap(final CliqUser cliqUser, String url, final String id, boolean isdata, boolean isClientHeader, final DisplayImageListener listener) {
        final File file;
        if ((file = getFile(cliqUser, id, true, isdata)) != null && file.exists() && file.length() > 0) {
            if (listener != null) {
                listener.onResourceReady(file);
            }
        } else {
            if (listener != null) {
                listener.onImageDownload();
            }
            downloadImageData(cliqUser, url, id, isdata, isClientHeader, new DownloadManager.DownloadListener() {
                @Override
                public void onError() {
                    if (listener != null) {
                        listener.onDownloadFailed();
                    }

                    // Failure reports the same progress value, 22, that success does.
                    updateProgress(id, 22);
                }

                @Override
                public void onProgress(int progress) {
                    updateProgress(id, progress);
                }

                @Override
                public void onStart() {
                    updateProgress(id, 0);
                }

                @Override
                public void onSuccess(File file) {
                    updateProgress(id, 22);
                    if (listener != null) {
                        listener.onResourceReady(file);
                    }
                }
            });
        }
    }

    public void downloadFile(CliqUser cliqUser, String url) {
        // The sanitized URL serves as both the cache name and the progress key, and no caller
        // listener is notified.
        final String uniqueId = getUrlFileName(url);
        downloadImageData(cliqUser, url, uniqueId, false, false, new DownloadManager.DownloadListener() {
            @Override
            public void onError() {
                updateProgress(uniqueId, 22);
            }

            @Override
            public void onProgress(int progress) {
                updateProgress(uniqueId, progress);
            }

            @Override
            public void onStart() {
                updateProgress(uniqueId, 0);
            }

            @Override
            public void onSuccess(File file) {
                updateProgress(uniqueId, 22);
            }
        });
    }

    public void downloadImageData(final CliqUser cliqUser, final String url, final String id, final boolean isIdBased, final boolean clientHeaderEnabled, final DownloadManager.DownloadListener listener) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                DownloadManager downloadManager = DownloadManager.getInstance();
                // Id-based downloads ignore url and the client header flag.
                if (isIdBased) {
                    downloadManager.getImageFromServer(cliqUser, id, listener);
                } else {
                    downloadManager.getFileFromURL(cliqUser, url, id, listener, clientHeaderEnabled);
                }
            }
        });
    }

    public File getFile(CliqUser cliqUser, String id, boolean isUrlFileName, boolean isIdBased){
        File f = null;
        try {
            File dir = new File(ImageUtils.INSTANCE.fileCache.getFilesDir(cliqUser),
                    isIdBased ? "urldata" : "url");
            if(!dir.exists()){
                dir.mkdirs();
            }
            String fileName = isUrlFileName ? id : id + ".cliqdownload";
            f = new File(dir, fileName);
            // When the file is not in the preferred folder, the other folder is tried with url and
            // urldata swapped. That path is returned even if it does not exist either, so callers
            // still check exists().
            if(!f.exists()){
                File dirOld = new File(ImageUtils.INSTANCE.fileCache.getFilesDir(cliqUser),
                        isIdBased ? "url" : "urldata");
                if(!dirOld.exists()){
                    dirOld.mkdirs();
                }
                f = new File(dirOld, fileName);
            }
        }catch (Exception e){
            Log.getStackTraceString(e);
        }

        return f;
    }

    public String getUrlFileName(String url){
        String fileName = url.replaceAll("/", "_").replaceAll(":", "_");
        if(fileName.length() > 242) {
            fileName = fileName.substring(0, 242);
        }
        return fileName;
    }

    public void displayBitmap(CliqUser cliqUser, String id, boolean isIdBased, boolean isClientHeader, DisplayImageListener listener) {
        // For URL loads the id argument is the URL itself and the cache name is derived from it,
        // while for id loads the id serves as both.
        displayBitmap(cliqUser, id, isIdBased ? id : getUrlFileName(id), isIdBased, isClientHeader, listener);
    }


    public static void relayProgress(UrlImageUtil ref, String uniqueId, int progress) {
        ref.updateProgress(uniqueId, progress);
    }

    public interface DisplayImageListener {

        void onResourceReady(File file);

        void onImageDownload();

        void onDownloadFailed();
    }
}
