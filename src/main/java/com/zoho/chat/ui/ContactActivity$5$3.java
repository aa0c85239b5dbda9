/*
 * Click handler for the warning sheet button that creates a new ad-hoc chat instead of adding to
 * the current one. It reads the current chat's participants, adds the signed-in user to the
 * selected member table, and passes both to invokeCreateChat.
 */
package com.zoho.chat.ui;

import android.view.View;
import android.widget.ProgressBar;

import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

class ContactActivity$5$3 implements View.OnClickListener {
    final /* synthetic */ String val$chatType;
    final /* synthetic */ Hashtable val$addedMembersList;
    final /* synthetic */ ProgressBar val$newBtnLoader;
    final /* synthetic */ ContactActivity$5 this$1;

    public ContactActivity$5$3(ContactActivity$5 contactActivity$5, ProgressBar progressBar, String str, Hashtable hashtable) {
        this.this$1 = contactActivity$5;
        this.val$newBtnLoader = progressBar;
        this.val$chatType = str;
        this.val$addedMembersList = hashtable;
    }

    @Override
    public void onClick(View view) {
        // Shares the isAddClickable guard with the add-to-existing button, so any later tap on
        // either button is ignored.
        if (ContactActivity.isAddClickable(this.this$1.this$0)) {
            ContactActivity.setIsAddClickable(this.this$1.this$0, false);
            this.val$newBtnLoader.setVisibility(0);
            ActionsUtils.typeDetailsAction(ContactActivity.getCliqUser(this.this$1.this$0), "Add Participants", this.val$chatType, "Additional participants", "Create new ad-hoc chat");
            Hashtable part = (Hashtable) HttpDataWraper.getObject(ChatServiceUtil.getParticipants(ContactActivity.getCliqUser(this.this$1.this$0), ContactActivity.getChid(this.this$1.this$0)));
            // Writes into the captured table itself, keyed by the user's zuid with their display
            // name, so the user is among the new chat's members.
            this.val$addedMembersList.put(ContactActivity.getCliqUser(this.this$1.this$0).getZuid(), ZCUtil.getDname(ContactActivity.getCliqUser(this.this$1.this$0)));
            ContactActivity.invokeCreateChat(this.this$1.this$0, this.val$addedMembersList, part);
        }
    }
}
