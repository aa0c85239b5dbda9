/*
 * Runs on the UI thread after a role change. It recomputes input area visibility and the toolbar,
 * then hides the soft keyboard.
 */
package com.zoho.chat.chatview.ui;

import com.zoho.chat.utils.ViewUtil;

class RoleChangeUiRunnable implements Runnable {
    final RoleChangeRunnable parent;
    public RoleChangeUiRunnable(RoleChangeRunnable parent)
    {
        this.parent = parent;
    }
    @Override
    public void run(){
        ChatActivity.handleInputAreaVisibilityFor(this.parent.parent.chatActivity);
        this.parent.parent.chatActivity.handleBaseToolBar();
        ViewUtil.hideSoftKeyboard(this.parent.parent.chatActivity);
    }
}
