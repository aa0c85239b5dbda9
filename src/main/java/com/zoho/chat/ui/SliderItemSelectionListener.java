/*
 * Handles taps in MyBaseActivity's slider menu. onItemSelected reads the adapter view type of the
 * entry one before the tapped position. Types up to 1 launch a screen directly, and type 2 is an
 * account entry handled after the drawer closes. Any other type, like the remote-work card,
 * schedules a SliderDeferredAction. Deferred work is queued with runWhenIdle, and then the drawers
 * are closed. Static helpers expose the private account-switch, add-account and remote-work
 * actions to other classes.
 */
package com.zoho.chat.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.zoho.chat.adapter.SliderAdapter;
import com.zoho.chat.applock.AppLockUtil;
import com.zoho.chat.applock.PasscodeLockActivity;
import com.zoho.chat.remotework.ui.activities.RemoteWorkActivity;
import com.zoho.chat.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.NetworkUtil;

import java.util.HashMap;

class SliderItemSelectionListener implements SliderAdapter.ItemSelectionListener {
    final MyBaseActivity outer;

    public SliderItemSelectionListener(final MyBaseActivity outer) {
        this.outer = outer;
    }

    public static void openRemoteWorkFromCard(SliderItemSelectionListener o) {
        o.startRemoteWorkActivity();
    }

    public static void handleSelectedAccount(SliderItemSelectionListener o, HashMap map) {
        o.selectAccountFromMap(map);
    }

    public static void addNewAccountLater(SliderItemSelectionListener o) {
        o.addNewAccountNow();
    }

    /**
     * A map containing "signedin" is a signed-in account. Without that key, the stored data for
     * its wmsid is cleared and the add-account flow starts. All exceptions are swallowed,
     * including a ClassCastException if wmsid is not a String.
     */
    private void selectAccountFromMap(HashMap map) {
        try {
            String s = (String) map.get("wmsid");
            if (map.containsKey("signedin")) {
                if (MyBaseActivity.getSliderAdapter(outer) != null) {
                    MyBaseActivity.getSliderAdapter(outer).setAccountView(false);
                    MyBaseActivity.getThemeChangeParent(outer).setVisibility(View.VISIBLE);
                    MyBaseActivity.getThemeChangeParentBorder(outer).setVisibility(View.VISIBLE);
                }
                MyBaseActivity activity = outer;
                CommonUtil.setUnReadImage(activity, activity.slidericon, MyBaseActivity.getCliqUser(activity));
                String networkParentZuid = NetworkUtil.getNetworkParentZuid(com.zoho.cliq.chatclient.utils.CommonUtil.getCurrentUser()
                        .getZuid());
                // No switch happens when the network parent zuid is null or equals the selected
                // wmsid, ignoring case.
                if (networkParentZuid != null && !networkParentZuid.equalsIgnoreCase(s)) {
                    MyBaseActivity activity1 = outer;
                    // switchUser runs before the passcode check, and the check looks up the user
                    // by the selected wmsid.
                    activity1.switchUser(com.zoho.cliq.chatclient.utils.CommonUtil.getCurrentUser(activity1), s);
                    if (AppLockUtil.isPasscodeEnabled(com.zoho.cliq.chatclient.utils.CommonUtil.getCurrentUser(outer,
                            s))) {
                        MyBaseActivity activity2 = outer;
                        Intent intent = new Intent(outer, PasscodeLockActivity.class);
                        intent.putExtra("currentuser", MyBaseActivity.getCliqUser(outer).getZuid());
                        // The same value, 149, is passed both as INTENT_STARTED_FROM and as the
                        // request code for startActivityForResult.
                        intent.putExtra("INTENT_STARTED_FROM", 149);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        outer.startActivityForResult(intent, 149);
                    }
                }
            } else {
                com.zoho.cliq.chatclient.utils.CommonUtil.clearUserCompletely(s);
                outer.addNewAccount();
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    private void addNewAccountNow() {
        outer.addNewAccount();
    }

    private void startRemoteWorkActivity() {
        Intent intent = new Intent(outer, RemoteWorkActivity.class);
        intent.putExtra("currentuser", MyBaseActivity.getCliqUser(outer).getZuid());
        outer.startActivity(intent);
    }

    @Override
    public void onItemSelected(SliderListItem item, int itemPosition) {
        // The given position is one ahead of the adapter index, so itemPosition 3 reads adapter
        // entry 2. A null item launches the UI with -1.
        int i = itemPosition - 1;
        if (MyBaseActivity.getSliderAdapter(outer).getItemViewType(i) <= 1) {
            outer.launchUI(item == null ? -1 : item.getItemType());
        } else if (MyBaseActivity.getSliderAdapter(outer).getItemViewType(i) == 2) {
            HashMap item1 = (HashMap) MyBaseActivity.getSliderAdapter(outer).getItem(i);
            // The account map is wrapped in a BooleanUiRunnable of kind KIND_HANDLE_SELECTED_ACCT
            // and queued before the drawers close.
            outer.mDrawerToggle.runWhenIdle(new BooleanUiRunnable(this, item1, BooleanUiRunnable.KIND_HANDLE_SELECTED_ACCT));
            outer.drawer_layout.closeDrawers();
        } else {
            // Other view types queue SliderDeferredAction 0, while the remote-work card below
            // queues action 1.
            outer.mDrawerToggle.runWhenIdle(new SliderDeferredAction(this, 0));
            outer.drawer_layout.closeDrawers();
        }
    }

    @Override
    public void onRemoteWorkCardSelected() {
        outer.mDrawerToggle.runWhenIdle(new SliderDeferredAction(this, 1));
        outer.drawer_layout.closeDrawers();
    }
}
