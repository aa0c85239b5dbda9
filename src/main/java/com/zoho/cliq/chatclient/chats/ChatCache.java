/*
 * Keeps per-chat composer state and process-wide caches for a chat screen. Each instance tracks
 * the message being edited (its id and text), the reply target, a private reply object, several
 * flags and the links whose unfurl preview is hidden. GIF lists, link unfurl data and per-message
 * dynamic actions sit in static maps that every instance shares. Storing unfurl data also passes
 * the link's authentication consent into the user's preferences. clear() empties the static maps
 * too, so calling it on one instance drops the cached data for all of them.
 */
package com.zoho.cliq.chatclient.chats;

import android.content.SharedPreferences;
import android.text.Spannable;
import android.util.Log;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.domain.ReplyPrivateObject;
import com.zoho.cliq.chatclient.constants.GifObject;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.preferences.CommonPrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class ChatCache {
    private Spannable editmessage;
    /**
     * Both ids start null; passing null to setEditmsgid also resets isnotify.
     */
    private String replymsgid = null, editmsgid = null;
    private ReplyPrivateObject replyPrivateObj = null;
    boolean istranscpritloadingonscroll = false;
    /**
     * Per instance; any url listed here makes isShowUnfurlData return false. Duplicates may be
     * added.
     */
    private ArrayList<String> hideunfurldatalinks = new ArrayList<String>();
    private boolean isnotify = false;
    private boolean askpermission = false;
    private boolean changerole = false;

    /**
     * Static, so it is shared by every ChatCache and lives until clear() or the process ends.
     */
    private static HashMap<String, ArrayList<GifObject>> gifcache=new HashMap<>();
    /**
     * Keyed by link. It is emptied by clearUnfurlData and by clear().
     */
    private static HashMap<String, Hashtable>urlunfurldata=new HashMap<>();
    /**
     * A Hashtable rejects null keys and values, so addUrlcommondynamicaction with a null msguid or
     * ddata throws NullPointerException.
     */
    private static Hashtable<String,Hashtable> urlcommondynamicactions=new Hashtable<>();

    public static void addUrlcommondynamicaction(String msguid, Hashtable ddata) {
        urlcommondynamicactions.put(msguid,ddata);
    }

    public static void clearDynamicAction(String msgUID) {
        if(msgUID!=null && urlcommondynamicactions!=null){
            urlcommondynamicactions.remove(msgUID);
        }
    }

    public static void clearUnfurlData(){
        if(urlunfurldata!=null){
            urlunfurldata.clear();
        }
    }


    public static Hashtable getUnfurlData(String link){
        return urlunfurldata.get(link);
    }


    /**
     * Returns the entry only while its "expires" value, read as epoch milliseconds, is later than
     * now. Expired entries stay in the map but yield null. Example: expires = now + 5000 is
     * returned, and expires equal to now gives null.
     */
    public static Hashtable getUrlcommondynamicaction(String msguid) {
        Hashtable ndata=null;
        try{
            if(msguid!=null && urlcommondynamicactions!=null && urlcommondynamicactions.containsKey(msguid)){
                ndata=urlcommondynamicactions.get(msguid);
                if(ndata!=null && ndata.containsKey("expires") && ZCUtil.getLong(ndata.get("expires"))>System.currentTimeMillis()){
                    return ndata;
                }
            }
        }catch (Exception e){
            // Any exception while reading the entry ends at the null return below, so callers only
            // ever see an entry or null.
            Log.getStackTraceString(e);
        }
        return null;
    }


    /**
     * Reads linkdetails.authentication_consent and hands it to CommonPrefUtils only while the
     * user's "authentication_consent" preference still reads 0, its default when unset. Missing
     * keys do nothing, and cast or lookup errors are caught here.
     */
    private static void handleAuthenticationConsent(CliqUser cliqUser, Hashtable hashtable) {
        try {
            if (hashtable.containsKey("linkdetails")) {
                Hashtable<String, Object> linkdetails = (Hashtable<String, Object>) hashtable.get("linkdetails");
                if (linkdetails.containsKey("authentication_consent")) {
                    Integer authentication_consent = ZCUtil.getInteger(linkdetails.get("authentication_consent"));
                    SharedPreferences sp = CommonUtil.getMySharedPreference(cliqUser.getZuid());
                    int savedConsent = sp.getInt("authentication_consent", 0);
                    if (savedConsent == 0) {
                        CommonPrefUtils.setAuthenticationConsent(cliqUser, authentication_consent);
                    }
                }
            }
        } catch (Exception ex) {
            Log.getStackTraceString(ex);
        }
    }

    /**
     * Both link and hashtable must be non-null; otherwise nothing is stored and no consent
     * handling runs.
     */
    public static void setUnfurlData(CliqUser cliqUser, String link, Hashtable hashtable){
        if (link != null && hashtable != null){
            urlunfurldata.put(link,hashtable);
            handleAuthenticationConsent(cliqUser, hashtable);
        }
    }

    public static void removeUnfurlData(String link) {
        if(urlunfurldata.containsKey(link)) {
            urlunfurldata.remove(link);
        }
    }

    /**
     * A null key or list is ignored, and an existing key is overwritten.
     */
    public static void setGifs(String key,ArrayList<GifObject> gifcache1){
        if(key!=null && gifcache1!=null)
            gifcache.put(key,gifcache1);
    }




    /**
     * Sets both the id and the text. A null id also clears isnotify, whereas setEditMessageID
     * changes only the id and leaves the text and flag as they were.
     */
    public void setEditmsgid(String editmsgid, Spannable editmsg){
        this.editmsgid=editmsgid;
        this.editmessage=editmsg;
        if(editmsgid==null)isnotify = false;
    }
    public Spannable getEditmsg(){
        return editmessage;
    }

    public void setEditMessageID(String editmsgid){
        this.editmsgid=editmsgid;
    }

    public void setIsEditnotify(boolean isnotify){
        this.isnotify=isnotify;
    }

    public boolean isnotify(){
        return isnotify;
    }

    public String getEditmsgid(){
        return editmsgid;
    }

    public void setReplymsgid(String replymsgid){
        this.replymsgid=replymsgid;
    }

    public String getReplymsgid(){
        return replymsgid;
    }

    public void setReplyPrivateObj(ReplyPrivateObject obj){
        this.replyPrivateObj = obj;
    }

    public ReplyPrivateObject getReplyPrivateObj(){
        return replyPrivateObj;
    }

    /** Set while the open chat still needs the user's permission prompt. */
    public void setAskpermission(boolean askpermission) {
        this.askpermission = askpermission;
    }

    public boolean getAskpermission() {
        return askpermission;
    }

    /** Set while a role change of the user in the open chat is pending. */
    public void setChangeRole(boolean changerole) {
        this.changerole = changerole;
    }

    public boolean getChangeRole() {
        return changerole;
    }

    public void setIstranscpritloadingonscroll(boolean istranscpritloadingonscroll) {
        this.istranscpritloadingonscroll = istranscpritloadingonscroll;
    }

    public boolean istranscpritloadingonscroll() {
        return istranscpritloadingonscroll;
    }
    /**
     * Empties the three static maps, which affects every instance, and this instance's hidden
     * links. Edit and reply fields and the boolean flags are not reset.
     */
    public void clear(){
        gifcache.clear();
        urlunfurldata.clear();
        hideunfurldatalinks.clear();
        urlcommondynamicactions.clear();
    }

    public void setHideUnfurlUrl(String url){
        hideunfurldatalinks.add(url);
    }

    public void clearUnfurlStatus(){
        hideunfurldatalinks.clear();
    }

    /**
     * True unless the url was passed to setHideUnfurlUrl since the last clear() or
     * clearUnfurlStatus().
     */
    public boolean isShowUnfurlData(String url){
        return !hideunfurldatalinks.contains(url);
    }
}
