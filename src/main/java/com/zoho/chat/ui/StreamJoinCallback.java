/*
 * Dialog button listener that confirms a group call: built for a ContactActivity with a Hashtable,
 * it goes to the contact screen's override handler; built for a ProfileActivity with a MenuItem,
 * it goes to the profile screen's handler.
 */
package com.zoho.chat.ui;

import android.content.DialogInterface;
import android.view.MenuItem;

import com.zoho.cliq.chatclient.CliqUser;

import java.util.Hashtable;

/** One class for several lambdas; the constructor used fixes {@code branch}. */
public final class StreamJoinCallback implements DialogInterface.OnClickListener {
    public final int branch;
    public final BaseThemeActivity activity;
    public final CliqUser user;
    /**
     * Holds the Hashtable or the MenuItem depending on the constructor, so its cast in onClick
     * always matches the branch set alongside it.
     */
    public final Object payload;
    public StreamJoinCallback(ContactActivity activity, CliqUser user, Hashtable hashtable) {
        this.branch = 0; this.activity = activity;
        this.user = user; this.payload = hashtable;
    }
    public StreamJoinCallback(CliqUser user, ProfileActivity activity, MenuItem item) {
        this.branch = 1; this.activity = activity;
        this.user = user; this.payload = item;
    }
    @Override public final void onClick(DialogInterface d, int w) {
        switch (this.branch) {
            case 0 -> ContactActivity.confirmGroupCallOverride((ContactActivity) this.activity, this.user, (Hashtable) this.payload, d, w);
            default -> ProfileActivity.confirmGroupCallCall(this.user, (ProfileActivity) this.activity, (MenuItem) this.payload, d, w);
        }
    }
}
