/*
 * Moves a message search forward to the next hit in the activity's search list. Each entry is a
 * string that is parsed into msgtime before handleSearch is called.
 */
package com.zoho.chat.chatview.ui;

import android.view.View;

import com.zoho.chat.utils.ViewUtil;

class SearchToggleDownClickListener implements View.OnClickListener {
    final ChatSyncReceiver parent;
    public SearchToggleDownClickListener(ChatSyncReceiver parent)
    {
        this.parent = parent;
    }
    @Override
    public void onClick(View view){
        ViewUtil.hideSoftKeyboard(parent.chatActivity);
        // Moving down leaves an earlier hit behind, so once the index is valid and there are at
        // least two hits, the up toggle becomes fully opaque.
        if (ChatActivity.getIndex(this.parent.chatActivity) >= 0 && ChatActivity.getSearchList(this.parent.chatActivity).size() > 1) {
            this.parent.chatActivity.viewHolder.msgsrchtoggleup.setAlpha(1.0f);
        }
        // Stepping onto the last entry also dims the down toggle to half alpha. With 5 hits and
        // index 3, the index becomes 4 and down is dimmed. Further taps at index 4 match neither
        // branch and do nothing.
        if (ChatActivity.getIndex(this.parent.chatActivity) == ChatActivity.getSearchList(this.parent.chatActivity).size() - 2) {
            ChatActivity.setIndex(this.parent.chatActivity,ChatActivity.getIndex(this.parent.chatActivity)+1);
            // The cast and Long.valueOf expect each search entry to be a numeric string.
            this.parent.chatActivity.msgtime = Long.valueOf((String) ChatActivity.getSearchList(this.parent.chatActivity).get(ChatActivity.getIndex(this.parent.chatActivity)));
            this.parent.chatActivity.handleSearch();
            this.parent.chatActivity.viewHolder.msgsrchtoggledown.setAlpha(0.5f);
        } else if (ChatActivity.getIndex(this.parent.chatActivity) < ChatActivity.getSearchList(this.parent.chatActivity).size() - 1) {
            ChatActivity.setIndex(this.parent.chatActivity,ChatActivity.getIndex(this.parent.chatActivity)+1);
            this.parent.chatActivity.msgtime = Long.valueOf((String) ChatActivity.getSearchList(this.parent.chatActivity).get(ChatActivity.getIndex(this.parent.chatActivity)));
            this.parent.chatActivity.handleSearch();
        }
    }
}
