/*
 * A Volley success listener. It casts the response body to String and forwards it to the static
 * OnBoardingTokenListener.dispatchOnComplete, together with the preferences, user and token
 * listener captured at construction.
 */
package com.zoho.chat.onboarding;

import android.content.SharedPreferences;

import com.android.volley.Response;
import com.zoho.cliq.chatclient.CliqUser;

public final class OnBoardingResponseListener implements Response.Listener {

    public final SharedPreferences preferences;
    public final CliqUser user;
    public final OnBoardingTokenListener activity;

    public OnBoardingResponseListener(OnBoardingTokenListener activity, SharedPreferences preferences, CliqUser user) {
        this.activity = activity;
        this.preferences = preferences;
        this.user = user;
    }

    @Override
    public final void onResponse(Object obj) {
        // The order differs from the constructor's. Preferences go first, then the listener, the
        // user and the body.
        OnBoardingTokenListener.dispatchOnComplete(
                this.preferences,
                this.activity,
                this.user,
                (String) obj
        );
    }
}
