package com.zoho.chat.ui;

/**
 * Kind 0 adds a new account later. Any other kind opens remote work from the card.
 */
public final class MyBaseActivity17Runnable implements Runnable {
    public final MyBaseActivity$17 target;
    public final int kind;

    public MyBaseActivity17Runnable(MyBaseActivity$17 target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: MyBaseActivity$17.addNewAccountLater(target); break;
            default: MyBaseActivity$17.openRemoteWorkFromCard(target); break;
        }
    }
}
