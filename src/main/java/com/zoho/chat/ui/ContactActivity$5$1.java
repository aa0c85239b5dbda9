/*
 * Receives the result of the fork request started by the Send click. On success the response text
 * is parsed into a table, and when its data section holds a chatid, the new chat is opened in
 * MyBaseActivity with that id and the activity title. A missing chatid or any parse exception
 * posts ContactActivity$5$1$1. A failed request posts ContactActivity$5$1$2. Both restore the
 * selection layout on the UI thread.
 */
package com.zoho.chat.ui;

import android.content.Intent;
import android.util.Log;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

class ContactActivity$5$1 extends CliqTask.Listener {
    final /* synthetic */ ContactActivity$5 this$1;

    @Override
    public void initiated() {
    }

    public ContactActivity$5$1(ContactActivity$5 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void completed(CliqUser cliqUser, CliqResponse response) {
        try {
            // Cleared first so Send works again on every outcome, even if the parsing below
            // throws.
            ContactActivity.setIsSendClicked(this.this$1.this$0, false);
            Hashtable res = (Hashtable) HttpDataWraper.getObject((String) response.getData());
            Hashtable data = (Hashtable) res.get("data");
            if (data != null && data.containsKey("chatid")) {
                String chid = (String) data.get("chatid");
                Intent sendIntent = new Intent(this.this$1.this$0, MyBaseActivity.class);
                sendIntent.addFlags(335544320);
                sendIntent.putExtra("pushchid", chid);
                sendIntent.putExtra("title", ContactActivity.getTitle(this.this$1.this$0));
                this.this$1.this$0.startActivity(sendIntent);
            } else {
                this.this$1.this$0.runOnUiThread(new ContactActivity$5$1$1(this));
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
            this.this$1.this$0.runOnUiThread(new ContactActivity$5$1$1(this));
        }
    }

    @Override
    public void failed(CliqUser cliqUser, CliqResponse response) {
        ContactActivity.setIsSendClicked(this.this$1.this$0, false);
        this.this$1.this$0.runOnUiThread(new ContactActivity$5$1$2(this));
    }
}
