/*
 * Holds the mutable state of one conversation: its identity and type, title, participant count,
 * mute value, drafts, typing user, unread time and chunk bookkeeping. Integer flags are exposed as
 * booleans: deleted and isprivate count as true only when equal to 1, and a chat is muted when
 * mute is positive. Setters store the references they are given, and getters return the live
 * objects.
 */
package com.zoho.cliq.chatclient.chats.domain;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.utils.MessageChunk;
import com.zoho.cliq.chatclient.utils.ZCUtil;

import java.util.ArrayList;
import java.util.Hashtable;

public class Chat{
    boolean isOneToOneChat = false;
    /**
     * addVisibleChunk keeps these ids unique, but setVisibleChunk replaces the whole list with
     * whatever it is given, duplicates included.
     */
    private ArrayList<String> visiblechunks = new ArrayList<String>();
    String chid;
    int ctype;
    String photoid;
    String title;
    int pcount;
    long mute;
    String draft;
    long unreadtime;
    String typinguser;
    String typingusername;
    String draft_reply;
    String attachmentID;
    Hashtable participants;
    boolean is_custom_group;
    int deleted;
    int isprivate;
    boolean isGuestChat;
    boolean isBotInChat;
    /**
     * This class writes this list only through setMessageChunks and has no getter for it.
     */
    private ArrayList<MessageChunk> messagechunks = new ArrayList<MessageChunk>();

    public Chat(String chid, int ctype, String title, int pcount, String draft, String draft_reply, String photoid, long mute, int deleted, boolean is_custom_group, int isprivate) {
        this.chid = chid;
        this.ctype = ctype;
        this.photoid = photoid;
        this.title = title;
        this.pcount = pcount;
        this.mute = mute;
        this.draft = draft;
        this.draft_reply = draft_reply;
        this.deleted = deleted;
        this.is_custom_group = is_custom_group;
        this.isprivate = isprivate;
    }

    /**
     * Uses a linear contains check, so adding an id that is already present does nothing. A null
     * id can be stored once.
     */
    public void addVisibleChunk(String id){
        if(!visiblechunks.contains(id)) {
            visiblechunks.add(id);
        }
    }

    public String getAttachmentID() {
        return attachmentID;
    }

    /**
     * Returns the same ctype as getType.
     */
    public int getChatType(){
        return ctype;
    }

    public String getChid() {
        return chid;
    }

    public int getDeleted() {
        return deleted;
    }

    public String getDraft() {
        return draft;
    }

    public String getDraft_reply() {
        return draft_reply;
    }

    public long getMute() {
        return mute;
    }

    public Hashtable getParticipants() {
        return participants;
    }

    public int getPcount() {
        return pcount;
    }

    public String getPhotoid() {
        return photoid;
    }

    public String getTitle() {
        return title;
    }

    public int getType(){
        return ctype;
    }

    public String getTypingUser() {
        return typinguser;
    }

    public String getTypingUserName() {
        return typingusername;
    }

    public long getUnreadtime() {
        return unreadtime;
    }

    /**
     * Returns the live list, so a caller that changes it changes this chat's visible chunks.
     */
    public ArrayList getVisibleChunks(){
        return visiblechunks;
    }

    public boolean isCustomGroup() {
        return is_custom_group;
    }

    /**
     * Only the value 1 counts as deleted; 0, 2 or -1 all give false.
     */
    public boolean isDeleted() {
        return deleted == 1 ? true : false;
    }

    public boolean isGuestChat() {
        return isGuestChat;
    }

    /**
     * Any positive mute value means muted; zero and negative values mean not muted.
     */
    public boolean isMute(){
        return mute > 0 ? true : false;
    }

    public boolean isOneToOneChat() {
        return isOneToOneChat;
    }

    public boolean isPrivate() {
        return isprivate == 1 ? true : false;
    }

    /**
     * True for a one-to-one chat, or for a custom group with at most two participants. For
     * example, a custom group with pcount 2 gives true and one with pcount 3 gives false. A
     * non-custom chat with pcount 1 gives false unless it is flagged one-to-one.
     */
    public boolean isRestrictionApplicable() {
        return isOneToOneChat || (isCustomGroup() && pcount <= 2);
    }

    public void setAttachmentID(String attachmentID) {
        this.attachmentID = attachmentID;
    }

    public void setChid(String chid) {
        this.chid = chid;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public void setDraft_reply(String draft_reply) {
        this.draft_reply = draft_reply;
    }

    public void setIsGuestChat(boolean isGuestChat) {
        this.isGuestChat = isGuestChat;
    }

    public void setIsBotInChat(boolean isBotInChat) {
        this.isBotInChat = isBotInChat;
    }

    /**
     * Replaces the loaded message chunks; an empty list makes the next read start afresh.
     */
    public void setMessageChunks(ArrayList<MessageChunk> messageChunks) {
        this.messagechunks = messageChunks;
    }

    public void setIsOneToOneChat(boolean state) {
        isOneToOneChat = state;
    }

    /**
     * Unboxes the Boolean, so passing null throws NullPointerException.
     */
    public void setIsPrivate(Boolean isprivate) {
        this.isprivate = isprivate ? 1 : 0;
    }

    public void setMute(long mute) {
        this.mute = mute;
    }

    public void setParticipants(Hashtable participants) {
        this.participants = participants;
    }

    public void setPcount(int pcount) {
        this.pcount = pcount;
    }

    public void setPhotoId (String photoId) {
        this.photoid = photoId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores the raw wmsid and resolves its display name through ZCUtil.getDname with a null third
     * argument, so the id and name are always updated together.
     */
    public void setTypingUser(CliqUser cliqUser, String wmsid) {
        this.typinguser = wmsid;
        this.typingusername = ZCUtil.getDname(cliqUser, wmsid, null);
    }

    public void setUnreadTime(long unreadtime) {
        this.unreadtime = unreadtime;
    }

    public void setVisibleChunk(ArrayList visibleChunk) {
        this.visiblechunks = visibleChunk;
    }
}
