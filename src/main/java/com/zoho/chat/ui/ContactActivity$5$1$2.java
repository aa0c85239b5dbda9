/*
 * Runs on the UI thread after the fork request fails. It hides the fork progress bar and shows the
 * add-user layout again so the user can retry.
 */
package com.zoho.chat.ui;

class ContactActivity$5$1$2 implements Runnable {
    final /* synthetic */ ContactActivity$5$1 this$2;

    public ContactActivity$5$1$2(ContactActivity$5$1 contactActivity$5$1) {
        this.this$2 = contactActivity$5$1;
    }

    @Override
    public void run() {
        ContactActivity.getForkProgressBar(this.this$2.this$1.this$0).setVisibility(8);
        ContactActivity.getAdduserlayout(this.this$2.this$1.this$0).setVisibility(0);
    }
}
