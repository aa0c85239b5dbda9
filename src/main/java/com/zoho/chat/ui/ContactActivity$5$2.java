/*
 * Click handler for the button on the add-member warning sheet that adds the selected members to
 * the existing chat. It records a tracking action with the chat type, then calls
 * invokeAddChannelMember with the member table captured when the sheet was built.
 */
package com.zoho.chat.ui;

import android.view.View;
import android.widget.ProgressBar;

import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;

import java.util.Hashtable;

class ContactActivity$5$2 implements View.OnClickListener {
    final /* synthetic */ ProgressBar val$addBtnLoader;
    final /* synthetic */ Hashtable val$addedMembersList;
    final /* synthetic */ String val$chatType;
    final /* synthetic */ ContactActivity$5 this$1;

    public ContactActivity$5$2(ContactActivity$5 contactActivity$5, ProgressBar progressBar, String str, Hashtable hashtable) {
        this.this$1 = contactActivity$5;
        this.val$addBtnLoader = progressBar;
        this.val$chatType = str;
        this.val$addedMembersList = hashtable;
    }

    @Override
    public void onClick(View view) {
        // isAddClickable is shared with the create-new-chat button, so only the first tap on
        // either button acts.
        if (ContactActivity.isAddClickable(this.this$1.this$0)) {
            ContactActivity.setIsAddClickable(this.this$1.this$0, false);
            this.val$addBtnLoader.setVisibility(0);
            ActionsUtils.typeDetailsAction(ContactActivity.getCliqUser(this.this$1.this$0), "Add Participants", this.val$chatType, "Additional participants", "Add to existing chat");
            ContactActivity.invokeAddChannelMember(this.this$1.this$0, this.val$addedMembersList);
        }
    }
}
