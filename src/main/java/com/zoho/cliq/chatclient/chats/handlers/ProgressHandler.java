/*
 * Relays per-chat download progress and outcomes through static state shared across the process.
 * Listeners are kept one per id, and progress values go in a public table. Update methods post
 * their work to a Handler set through setHandler, so no listener is notified while no handler is
 * set. Progress values are stored even then. destroyObjects drops all listeners and the handler,
 * but leaves the progress table as it is.
 */
package com.zoho.cliq.chatclient.chats.handlers;

import android.os.Handler;
import android.util.Log;

import java.util.Hashtable;

public class ProgressHandler {

    /**
     * Hashtable is synchronized. A second setListener with the same id replaces the earlier
     * listener.
     */
    private static Hashtable<String, ProgressListener> listeners = new Hashtable<String, ProgressListener>();
    static Handler handler;
    /**
     * No method in this class removes entries, so a chat's last value persists after
     * destroyObjects.
     */
    public static Hashtable<String, Integer> progress = new Hashtable<String, Integer>();

    public static void clearHandler(String chid) {
        if(chid != null) {
            listeners.remove(chid);
        }
    }

    public static void destroyObjects() {
        try {
            listeners.clear();
            if(handler != null) {
                // Passing null removes every pending runnable and message on the handler, so
                // queued notifications are dropped.
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        } catch (Exception ex) {
            Log.getStackTraceString(ex);
        }
    }

    public static ProgressListener getListener(String chid) {
        return listeners.get(chid);
    }

    /**
     * Throws a plain Exception when nothing has been recorded for the id, which lets callers tell
     * "unknown" apart from a stored 0.
     */
    public static int getProgress(String chatid) throws Exception {
        if(progress.containsKey(chatid)) {
            return progress.get(chatid);
        }
        throw new Exception();
    }

    private static void applyDownloadFailure(String chid) {
        ProgressHandler.ProgressListener listener = getListener(chid);
        if(listener != null) {
            listener.onDownloadRequestFailed();
        }
    }

    private static void applyStatus(String chid, boolean success) {
        ProgressHandler.ProgressListener listener = getListener(chid);
        if(listener != null) {
            if (success) listener.onSuccess();
            else
                listener.onFailure();
        }
    }

    public static void notifyDownloadFailure(String chid) {
        applyDownloadFailure(chid);
    }

    public static void notifyStatus(String chid, boolean success) {
        applyStatus(chid, success);
    }

    public static void setHandler(Handler handler) {
        ProgressHandler.handler = handler;
    }

    /**
     * A null id or a null listener is ignored.
     */
    public static void setListener(String uniqueId, ProgressListener messageListener) {
        try {
            if (messageListener != null && uniqueId != null) {
                listeners.put(uniqueId, messageListener);
            }
        } catch (Exception ex) {
            Log.getStackTraceString(ex);
        }
    }

    public static void updateDownloadFailure(final String chid) {
        // Copies the field to a local variable, so the null check and the post use the same
        // handler even if destroyObjects clears the field in between.
        Handler current = handler;
        if(current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    // This runs on the handler's thread and reaches the listener registered at
                    // that moment, if there is one.
                    notifyDownloadFailure(chid);
                }
            });
        }
    }

    public static void updateDownloadProgress(final String chid, final int progress) {
        try {
            // The value is recorded before the post and even without a handler, so getProgress
            // reflects it at once.
            ProgressHandler.progress.put(chid, progress);
            if(handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is looked up when the runnable runs, so one cleared after
                        // posting receives nothing.
                        ProgressListener listener = getListener(chid);
                        if (listener != null) {
                            listener.onProgress(progress);
                        }
                    }
                });
            }
        }catch (Exception ex){
            Log.getStackTraceString(ex);
        }
    }

    public static void updateStatus(final String chid, final boolean success) {
        Handler current = handler;
        if(current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    notifyStatus(chid, success);
                }
            });
        }
    }

    /**
     * Implemented per chat or per download id and called on the handler's thread.
     */
    public interface ProgressListener {
        void onDownloadRequestFailed();
        void onFailure();
        void onProgress(int progress);
        void onSuccess();
    }
}
