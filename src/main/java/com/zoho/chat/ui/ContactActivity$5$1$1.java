package com.zoho.chat.ui;

/**
 * Runs on the UI thread after a fork response fails to parse or carries no chat id. It hides the
 * fork progress bar (8) and shows the add-user layout again (0).
 */
class ContactActivity$5$1$1 implements Runnable {
    final /* synthetic */ ContactActivity$5$1 this$2;

    public ContactActivity$5$1$1(ContactActivity$5$1 contactActivity$5$1) {
        this.this$2 = contactActivity$5$1;
    }

    @Override
    public void run() {
        ContactActivity.getForkProgressBar(this.this$2.this$1.this$0).setVisibility(8);
        ContactActivity.getAdduserlayout(this.this$2.this$1.this$0).setVisibility(0);
    }
}
