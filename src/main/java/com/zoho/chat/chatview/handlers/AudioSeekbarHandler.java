/*
 * Tracks, per audio message id, a seek bar listener and a last stored seek position in two static
 * tables shared by every caller. Click handlers use them to pause the message currently playing at
 * its stored position, and clearHandler closes the player first when that id is still playing.
 */
package com.zoho.chat.chatview.handlers;

import com.zoho.chat.chatview.AudioPlayer;

import java.util.Hashtable;

public class AudioSeekbarHandler {
    /**
     * Hashtable rejects null keys, which is why the getters and setters check pkid for null.
     */
    private static Hashtable<String, SeekBarListener> listeners = new Hashtable<String, SeekBarListener>();
    private static Hashtable<String, Integer> seekprogress = new Hashtable<String, Integer>();
    public static void clearHandler(String pkid)
    {
        if(AudioPlayer.isPlaying(pkid))
        {
            AudioPlayer.closeMediaPlayer();
        }
        listeners.remove(pkid);
        seekprogress.remove(pkid);
    }
    public static SeekBarListener getListener(String pkid)
    {
        return pkid != null ? listeners.get(pkid): null;
    }
    /**
     * Returns 0 when no position has been stored for the id.
     */
    public static int getProgress(String pkid)
    {
        int progress = 0;
        if(seekprogress.containsKey(pkid))
        {
            progress = seekprogress.get(pkid);
        }
        return progress;
    }
    public static boolean isHandlerPresent(String pkid)
    {
        return pkid != null ? listeners.containsKey(pkid): false;
    }
    public static void setListener(String pkid,SeekBarListener listener)
    {
        if(listener != null)
        {
            listeners.put(pkid,listener);
        }
    }
    public static void updateSeekProgress(String pkid,int prog)
    {
        if(pkid != null)
        {
            seekprogress.put(pkid,prog);
        }
    }
    public interface SeekBarListener
    {
        void onProgress(int progress, boolean pause);
    }
}
