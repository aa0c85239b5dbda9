/*
 * Steps the in-chat message search one result back through the activity's search list. The
 * activity's index selects an entry; each step lowers it by one, parses that entry as a long into
 * msgtime and calls handleSearch. Reaching index 0 dims the up arrow and starts a
 * ChatSpecificMessageSearch bounded by msgtime - 1 for the current search text. At index 0 a click
 * only hides the keyboard.
 */
package com.zoho.chat.chatview.ui;

import android.view.View;

import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.utils.ChatSpecificMessageSearch;

class SearchToggleUpClickListener implements View.OnClickListener {

    final ChatSyncReceiver parent;

    public SearchToggleUpClickListener(ChatSyncReceiver parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onClick(android.view.View view) {
        ViewUtil.hideSoftKeyboard(parent.chatActivity);
        // Any step back leaves a result ahead, so the down arrow is restored to full opacity.
        if (ChatActivity.getIndex(parent.chatActivity) > 0) {
            parent.chatActivity.viewHolder.msgsrchtoggledown.setAlpha(1);
        }

        // Example: index 1 becomes 0, msgtime is parsed from entry 0, and the up arrow drops to
        // half opacity.
        if (ChatActivity.getIndex(parent.chatActivity) == 1) {
            ChatActivity.setIndex(parent.chatActivity, ChatActivity.getIndex(parent.chatActivity) - 1);
            parent.chatActivity.msgtime = Long.valueOf((String) ChatActivity.getSearchList(parent.chatActivity).get(ChatActivity.getIndex(parent.chatActivity)));
            parent.chatActivity.handleSearch();

            parent.chatActivity.viewHolder.msgsrchtoggleup.setAlpha(0.5f);
            String str = parent.chatActivity.txtSearch.getText().toString();
            // A blank or whitespace-only search text skips the extra search.
            if (str != null && str.trim().length() > 0) {
                if (parent.chatActivity.chatdata != null && parent.chatActivity.chatdata.getChid() != null) {
                    // Started only when chatdata and its chat id are present, using msgtime - 1 as
                    // the bound.
                    new ChatSpecificMessageSearch(ChatActivity.getCliqUser(parent.chatActivity), parent.chatActivity.chatdata.getChid(), str, parent.chatActivity.msgtime - 1).start();
                }
            }
        } else if (ChatActivity.getIndex(parent.chatActivity) > 1) {
            // Example: index 3 becomes 2 and msgtime is parsed from entry 2; the up arrow keeps
            // its opacity.
            ChatActivity.setIndex(parent.chatActivity, ChatActivity.getIndex(parent.chatActivity) - 1);
            parent.chatActivity.msgtime = Long.valueOf((String) ChatActivity.getSearchList(parent.chatActivity).get(ChatActivity.getIndex(parent.chatActivity)));
            parent.chatActivity.handleSearch();

        }
    }
}
