/*
 * Drawer toggle for MyBaseActivity's slider menu. On both open and close it refreshes the unread
 * badge on the slider icon, takes the adapter out of account view, shows the theme rows and hides
 * the add-account block. Opening also refreshes the UI and options menu and may start the
 * status-edit or remote-work animation. Sliding hides the soft keyboard, and state changes track
 * whether a closed drawer was dragged. Static helpers let other classes close the drawer with a
 * deferred action or open RemoteWorkActivity.
 */
package com.zoho.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.zoho.chat.featurediscoveryutils.AnimationsUtils;
import com.zoho.chat.remotework.ui.activities.RemoteWorkActivity;
import com.zoho.chat.utils.CommonUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.utils.AnimationPreferencesUtils;

class SliderDrawerToggle extends MyActionBarToggle {
    final MyBaseActivity outer;

    public SliderDrawerToggle(final MyBaseActivity outer, Activity activity, DrawerLayout drawerLayout,
            int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.outer = outer;
    }

    /**
     * Static entry point for the private closeDrawerWhenIdle.
     */
    public static void closeDrawerAfterIdle(SliderDrawerToggle o) {
        o.closeDrawerWhenIdle();
    }

    public static void openRemoteWorkFromDrawer(SliderDrawerToggle o) {
        o.startRemoteWorkFromDrawer();
    }

    private void startRemoteWorkFromDrawer() {
        Intent intent = new Intent(outer, RemoteWorkActivity.class);
        // Passes the current user's zuid under the "currentuser" key, the same key the other
        // screens in this package read.
        intent.putExtra("currentuser", MyBaseActivity.getCliqUser(outer).getZuid());
        outer.startActivity(intent);
    }

    private void closeDrawerWhenIdle() {
        // The runnable is handed to the activity's toggle through runWhenIdle before closeDrawers
        // is called, so it is registered before the close begins.
        outer.mDrawerToggle.runWhenIdle(new SearchToolbarRunnable(this, 4));
        outer.drawer_layout.closeDrawers();
    }

    @Override
    public void onDrawerClosed(View view) {
        MyBaseActivity activity = outer;
        CommonUtil.setUnReadImage(activity, activity.slidericon, MyBaseActivity.getCliqUser(activity));
        // The adapter can be null, hence this check; the theme border, theme item and add-account
        // block views are used without checks.
        if (MyBaseActivity.getSliderAdapter(outer) != null) {
            MyBaseActivity.getSliderAdapter(outer).setAccountView(false);
        }
        MyBaseActivity.getThemeChangeParentBorder(outer).setVisibility(View.VISIBLE);
        outer.sliderthemeitem.setVisibility(View.VISIBLE);
        MyBaseActivity.getSliderAddAccountBlockView(outer).setVisibility(View.GONE);
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        MyBaseActivity activity = outer;
        // Opening repeats the close-time reset, so the drawer always opens on the normal menu
        // rather than the account list.
        CommonUtil.setUnReadImage(activity, activity.slidericon, MyBaseActivity.getCliqUser(activity));
        if (MyBaseActivity.getSliderAdapter(outer) != null) {
            MyBaseActivity.getSliderAdapter(outer).setAccountView(false);
        }
        MyBaseActivity.getThemeChangeParentBorder(outer).setVisibility(View.VISIBLE);
        outer.sliderthemeitem.setVisibility(View.VISIBLE);
        MyBaseActivity.getSliderAddAccountBlockView(outer).setVisibility(View.GONE);
        outer.refreshUI();
        outer.invalidateOptionsMenu();
        // startStatusEditAnimation is called on every open and is evaluated first. Because &&
        // short-circuits, the rotation, adapter and child checks run only when it returns false.
        CliqUser user = MyBaseActivity.getCliqUser(outer);
        MyBaseActivity activity1 = outer;
        LinearLayout layout = MyBaseActivity.getSliderHeader(activity1);
        MyBaseActivity activity2 = outer;
        // The remote-work animation runs only when the status-edit animation did not start,
        // display rotation is not ROTATION_90, slider item 1 has type 9 and is laid out, and
        // preferences allow it.
        if (!AnimationPreferencesUtils.startStatusEditAnimation(user, activity1, layout, activity2.sliderusername,
                activity2.slideruseremail) && outer.getWindow().getDecorView().getDisplay().getRotation() != Surface.ROTATION_90
                && MyBaseActivity.getSliderAdapter(outer).getItemType(1) == 9 && MyBaseActivity.getListSlidermenu(outer).getChildAt(1) != null
                && AnimationPreferencesUtils.shouldShowRemoteWorkAnimation(outer)) {
            // The remote-work view model aligns its switch to the end before the animation starts
            // on slider child 1, with a MentionsCallback bound to this toggle.
            MyBaseActivity.getRemoteWorkViewModel(outer).alignSwitchEnd();
            CliqUser user1 = MyBaseActivity.getCliqUser(outer);
            MyBaseActivity activity3 = outer;
            AnimationsUtils.startRemoteWorkAnimation(user1, activity3, MyBaseActivity.getListSlidermenu(activity3).getChildAt(1),
                    new MentionsCallback(this));
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // The superclass is always given an offset of 0 whatever the real offset is; the real
        // value only decides whether to hide the keyboard.
        super.onDrawerSlide(drawerView, 0.0F);
        // Any nonzero offset, such as 0.01 at the start of a drag, hides the keyboard of the
        // focused view. At offset 0 nothing happens, and failures are ignored.
        if (slideOffset != 0.0F) {
            try {
                View currentFocus = outer.getCurrentFocus();
                if (currentFocus != null) {
                    ((InputMethodManager) outer.getSystemService("input_method"))
                            .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        // STATE_DRAGGING on a closed drawer sets the flag, and
        // STATE_IDLE while still closed clears it. An opened drawer leaves it set.
        if (newState == DrawerLayout.STATE_DRAGGING && !outer.drawer_layout.isDrawerOpen(Gravity.START)) {
            MyBaseActivity.setDraggedDrawerLayout(outer, true);
        }
        if (newState == DrawerLayout.STATE_IDLE && !outer.drawer_layout.isDrawerOpen(Gravity.START)) {
            MyBaseActivity.setDraggedDrawerLayout(outer, false);
        }
        // The superclass is notified only after the dragged flag has been updated.
        super.onDrawerStateChanged(newState);
    }
}
