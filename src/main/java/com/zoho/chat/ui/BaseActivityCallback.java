/*
 * Adapts one MyBaseActivity to six listener interfaces and forwards each event to a static
 * MyBaseActivity helper. The events are bottom navigation selection and reselection, group call
 * state, activity results, a Play task success with a value, and a no-argument success callback.
 * Only the two onSuccess methods read kind; the other four forward the same way whatever kind is.
 */
package com.zoho.chat.ui;

public final class BaseActivityCallback implements
        com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener,
        com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemReselectedListener,
        com.zoho.zohocalls.library.groupcall.observer.GroupCallStateObserver,
        androidx.activity.result.ActivityResultCallback,
        com.google.android.play.core.tasks.OnSuccessListener,
        com.zoho.cliq.chatclient.MobilePreferenceCallback {
    public final MyBaseActivity activity;
    /**
     * Only the success handlers read this: 6 for the one-argument form, 1 and 2 for the
     * no-argument form. Every other value takes the default of each.
     */
    public final int kind;

    public BaseActivityCallback(MyBaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onNavigationItemSelected(android.view.MenuItem menuItem) {
        return MyBaseActivity.onBottomNavItemSelected(activity, menuItem);
    }

    @Override
    public void onNavigationItemReselected(android.view.MenuItem menuItem) {
        MyBaseActivity.onBottomNavReselected(activity, menuItem);
    }

    @Override
    public void onCallStateChange(com.zoho.zohocalls.library.groupcall.constants.GroupCallState state) {
        MyBaseActivity.onGroupCallStateUpdate(activity, state);
    }

    @Override
    public void onActivityResult(Object result) {
        // The untyped result is cast to ActivityResult before forwarding, so a different result
        // type throws ClassCastException here.
        MyBaseActivity.runActivityResultAction(activity, (androidx.activity.result.ActivityResult) result);
    }

    @Override
    public void onSuccess(Object result) {
        // Whatever kind is, the result is cast to AppUpdateInfo, so this path suits only an app
        // update info task.
        switch (kind) {
            case 6:
                MyBaseActivity.onAppUpdateResumed(activity, (com.google.android.play.core.appupdate.AppUpdateInfo) result);
                break;
            default:
                MyBaseActivity.handleAppUpdateInfo(activity, (com.google.android.play.core.appupdate.AppUpdateInfo) result);
                break;
        }
    }

    @Override
    public void onSuccess() {
        // Kinds 1 and 2 pick their own handlers; any other kind, 6 included, runs runInitCalls2.
        switch (kind) {
            case 1:
                MyBaseActivity.runSwitchNetwork(activity);
                break;
            case 2:
                MyBaseActivity.runClientSyncSuccess(activity);
                break;
            default:
                MyBaseActivity.runInitCalls2(activity);
                break;
        }
    }
}
