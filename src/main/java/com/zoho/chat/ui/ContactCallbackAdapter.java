/*
 * Adapter implementing three callback interfaces at once, each forwarding to a static method of a
 * different activity; which methods fire depends on where the object is registered.
 */
package com.zoho.chat.ui;

import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.zoho.chat.apptics.AppticsUserDelegate;
import com.zoho.cliq.chatclient.utils.remote.GetORGUsersInfoUtil;

import java.util.List;

/** One class for several lambdas, each implementing a different callback interface. */
public final class ContactCallbackAdapter implements GetORGUsersInfoUtil.GetOrgUsersInfoCallback, SearchView.OnCloseListener, AppticsUserDelegate {
    public final AppCompatActivity activity;
    /**
     * Its type must match the callback that runs: a String query for onSuccess, a MenuItem for
     * onClose, SharedPreferences for onUserObtained; activity must likewise be a ContactActivity,
     * FormsLocationActivity or MyBaseActivity, or the cast throws.
     */
    public final Object extra;
    public ContactCallbackAdapter(AppCompatActivity activity, Object extra) { this.activity = activity; this.extra = extra; }
    @Override public final void onSuccess(List contacts) {
        ContactActivity.onSearchListRefreshed((ContactActivity) this.activity, (String) this.extra, contacts);
    }
    @Override public final boolean onClose() {
        return FormsLocationActivity.onSearchMenuCollapse((FormsLocationActivity) this.activity, (MenuItem) this.extra);
    }
    @Override public final void onUserObtained(String user) {
        MyBaseActivity.runBannerPreferenceAction((SharedPreferences) this.extra, (MyBaseActivity) this.activity, user);
    }
}
