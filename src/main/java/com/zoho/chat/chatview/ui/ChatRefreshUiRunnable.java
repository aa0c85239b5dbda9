/*
 * Applies a refresh result on the UI thread, using the cursor and row count fetched by
 * ChatRefreshRunnable and the flags in its bundle.
 */
package com.zoho.chat.chatview.ui;

import android.util.Log;

class ChatRefreshUiRunnable implements Runnable {
    final ChatRefreshRunnable parent;
    final ChatActivity.CursorData messageCursor;
    final int finalCount;
    public ChatRefreshUiRunnable(ChatRefreshRunnable parent, ChatActivity.CursorData cursorData, int count){
        this.parent = parent;
        this.messageCursor = cursorData;
        this.finalCount = count;
    }
    @Override
    public  void run(){
        try{

            // A non-null cursor with rows sets state 3 and redraws the list, unless the bundle has
            // an isempty key, in which case nothing changes. A null or empty cursor sets state 2.
            if(messageCursor != null && finalCount > 0){
                if(!parent.bundle.containsKey("isempty")) {
                    ChatActivity.setState(parent.parent.chatActivity, 3);
                    // Defaults to false when the key is absent. For example, a bundle without
                    // isForceRefresh redraws the list without forcing.
                    boolean isForceRefresh = parent.bundle.containsKey("isForceRefresh") && parent.bundle.getBoolean("isForceRefresh");
                    ChatActivity chatActivity = parent.parent.chatActivity;
                    ChatActivity.updateMessagesInListAll(chatActivity, ChatActivity.callHasScrollToSamePosition(chatActivity),false,isForceRefresh);
                }
            }else{
                ChatActivity.setState(parent.parent.chatActivity, 2);
            }

        }catch(Exception e){
            Log.e("ChatActivity", Log.getStackTraceString(e));
        }
    }
}
