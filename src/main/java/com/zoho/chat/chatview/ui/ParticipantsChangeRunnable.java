/*
 * Handles a participant change for one chat. In the background it reloads the participant table
 * and count from ChatServiceUtil. On the UI thread it fills a missing title, copies stype and smsg
 * from the bundle, refreshes the toolbar, input area and menu, and redraws the messages. The
 * bundle's sendmessagepermission and scrolltobottom flags steer the UI part. Each part logs and
 * swallows its own exceptions, so a failure in the background step means the UI step is never
 * posted.
 */
package com.zoho.chat.chatview.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.zoho.cliq.chatclient.utils.PNSLogUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

class ParticipantsChangeRunnable implements Runnable {
    final ChatSyncReceiver parent;
    final String chid;
    final Bundle bundle;
    /**
     * Passed through to updateMessagesInListAll when the whole list is redrawn.
     */
    final boolean isForceRefresh;
    public ParticipantsChangeRunnable(ChatSyncReceiver parent, String chid, Bundle bundle, boolean isForceRefresh)
    {
        this.parent = parent;
        this.chid = chid;
        this.bundle = bundle;
        this.isForceRefresh = isForceRefresh;
    }

    @Override
    public void run(){
        try{
            String participants = ChatServiceUtil.getParticipants(ChatActivity.getCliqUser(this.parent.chatActivity),this.chid);
            // A null or whitespace-only participants string leaves the existing participant table
            // untouched. Otherwise the typed participants data is decoded with HttpDataWraper and
            // cast to Hashtable.
            if(participants != null && participants.trim().length() > 0){
                this.parent.chatActivity.chatdata.setParticipants((Hashtable)HttpDataWraper.getObject(ChatServiceUtil.getParticipants(ChatActivity.getCliqUser(this.parent.chatActivity),this.chid,ChatServiceUtil.getType(ChatActivity.getCliqUser(this.parent.chatActivity), this.chid))));
            }
            ChatActivity chatActivity = this.parent.chatActivity;
            // The count is updated even when the participant table was not replaced.
            chatActivity.chatdata.setPcount(ChatServiceUtil.getChatParticipantsCount(ChatActivity.getCliqUser(chatActivity),this.chid));
            this.parent.chatActivity.runOnUiThread(()->{
                try{
                    String title = this.parent.chatActivity.chatdata.getTitle();
                    // Only fills the title when it is null or whitespace, so an existing title is
                    // kept.
                    if(title == null || title.trim().length() == 0){
                        ChatActivity chatActivity1 = this.parent.chatActivity;
                        chatActivity1.chatdata.setTitle(ChatServiceUtil.getTitle(ChatActivity.getCliqUser(chatActivity1),this.chid));
                    }
                    // The containsKey checks leave stype and smsg unchanged when the bundle omits
                    // them. A key that is present with a null value clears the field.
                    if(this.bundle.containsKey("stype")){
                        this.parent.chatActivity.stype = this.bundle.getString("stype",null);
                    }
                    if(this.bundle.containsKey("smsg")){
                        this.parent.chatActivity.smsg = this.bundle.getString("smsg",null);
                    }
                    this.parent.chatActivity.handleBaseToolBar();
                    ChatActivity.handleInputAreaVisibilityFor(this.parent.chatActivity);
                    boolean permission = this.bundle.getBoolean("sendmessagepermission",false);
                    // Re-enables input only when the block view is showing and the bundle grants
                    // permission. Because the default is false, an input that is blocked stays
                    // blocked when the flag is missing.
                    if(this.parent.chatActivity.viewHolder.chatinputblockview.getVisibility()==View.VISIBLE && permission){
                        PNSLogUtil.INSTANCE.insertConnectLog(ChatActivity.getCliqUser(this.parent.chatActivity), "msg permission log - enable prev disabled input", true);
                        ChatActivity.showInputCardView(this.parent.chatActivity);
                        this.parent.chatActivity.viewHolder.chatinputblockview.setVisibility(View.GONE);
                    }
                    this.parent.chatActivity.supportInvalidateOptionsMenu();
                    ChatActivity.runEmptyState(this.parent.chatActivity);
                    // Redraws only while the message list is visible. A pending msgid moves the
                    // cursor to that message without a refresh. Otherwise, if a layout manager
                    // exists, the whole list is redrawn with the scrolltobottom flag.
                    if (this.parent.chatActivity.viewHolder != null && this.parent.chatActivity.viewHolder.chatRecyclerView.getVisibility() == View.VISIBLE){
                        boolean isseltobottom = this.bundle.getBoolean("scrolltobottom",false);
                        if(this.parent.chatActivity.msgid != null){
                            ChatActivity.changeCursorWithoutRefreshFor(this.parent.chatActivity, this.parent.chatActivity.msgid,1);
                        }else{
                            if (this.parent.chatActivity.chatlayoutmanager != null) {
                                ChatActivity.updateMessagesInListAll(this.parent.chatActivity, ChatActivity.callHasScrollToSamePosition(this.parent.chatActivity), isseltobottom, this.isForceRefresh);
                            }
                        }
                    }
                    // Clears the typing user with null on every pass that reaches this point.
                    this.parent.chatActivity.chatdata.setTypingUser(ChatActivity.getCliqUser(this.parent.chatActivity),null);
                }catch(Exception e){
                    Log.e("ChatActivity", Log.getStackTraceString(e));
                }
            });
        }catch(Exception e){
            Log.e("ChatActivity", Log.getStackTraceString(e));
        }
    }
}
