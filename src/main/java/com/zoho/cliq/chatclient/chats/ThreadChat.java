/*
 * Models a thread conversation as a Chat whose handler type is always the numeric thread type, and
 * adds a link to the parent chat and the parent message, the parent's title, and closed and
 * followed flags. The constructor fills the base chat fields first, then sets the unread time and
 * these extra fields. Plain getters and setters expose the extras afterwards.
 */
package com.zoho.cliq.chatclient.chats;

import com.zoho.cliq.chatclient.chats.domain.Chat;
import com.zoho.messenger.api.BaseChatAPI;

public class ThreadChat extends Chat {

    String parentTitle;
    String threadParentChatId;
    String parentmsguid;
    /**
     * Boxed Booleans: the constructor always stores a non-null value, but the setters accept null,
     * so the getters can return null and unboxing that into a boolean would throw.
     */
    Boolean isClosed;
    Boolean isThreadFollowed;

    public ThreadChat(String chatId, String title, int pCount, String draft, String draft_reply, String photoId, long mute, boolean is_custom_group, int isprivate,boolean isThreadFollowed,String parentchid,String parentmsguid, Long unreadtime,String parentTitle,boolean isClosed) {
        // The handler type is fixed here rather than taken as a parameter, so any ThreadChat
        // reports the thread type.
        super(chatId, BaseChatAPI.handlerType.THREADCHAT.getNumericType(), title, pCount, draft, draft_reply, photoId, mute, 0, is_custom_group, isprivate);
        // The unread time is not part of the base constructor's arguments, so it is applied
        // through the setter once the base object exists. A null Long is passed through as given.
        super.setUnreadTime(unreadtime);
        this.isThreadFollowed = isThreadFollowed;
        this.threadParentChatId = parentchid;
        this.parentmsguid = parentmsguid;
        this.parentTitle =parentTitle;
        this.isClosed = isClosed;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    public String getThreadParentMsguid() {
        return parentmsguid;
    }

    public String getThreadparentchid() {
        return threadParentChatId;
    }

    public Boolean isThreadClosed() {
        return isClosed;
    }

    public Boolean isThreadFollower() {
        return isThreadFollowed;
    }

    public void setIsThreadClosed(Boolean isClosed) {
        this.isClosed = isClosed;
    }

    public void setIsThreadFollowed(Boolean isFollowed) {
        this.isThreadFollowed = isFollowed;
    }

    public void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }

    public void setThreadParentMsgUid(String parentmsguid) {
        this.parentmsguid= parentmsguid;
    }

    public void setThreadparentchid(String threadparentchid) {
        this.threadParentChatId= threadparentchid;
    }


}
