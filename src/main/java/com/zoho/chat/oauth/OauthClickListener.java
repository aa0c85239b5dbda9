/*
 * Routes a view click to one of three static click handlers of OauthLoginActivity. The type fixed
 * at construction picks the handler, which receives the stored activity and the clicked view.
 */
package com.zoho.chat.oauth;

import android.view.View;

public final class OauthClickListener implements View.OnClickListener {

    // Selects which click handler of the activity is called
    public final int type;
    public final OauthLoginActivity handler;

    public OauthClickListener(final OauthLoginActivity handler, int type) {
        this.type = type;
        this.handler = handler;
    }

    @Override
    public final void onClick(View v) {
        // Types 0 and 1 each have their own handler; any other value, negatives included, falls
        // through to handleOptionClick.
        switch (type) {
            case 0:
                OauthLoginActivity.handleLoginClick(handler, v);
                return;
            case 1:
                OauthLoginActivity.handleSecondaryClick(handler, v);
                return;
            default:
                OauthLoginActivity.handleOptionClick(handler, v);
                return;
        }
    }
}
