package com.zoho.chat.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Drawer toggle that can hold back work until the drawer has stopped moving, so screens started
 * from the drawer open after its close animation has finished.
 */
public class MyActionBarToggle extends ActionBarDrawerToggle {

    private Runnable pending;

    public MyActionBarToggle(Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes,
            int closeDrawerContentDescRes) {
        super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
    }

    /** Runs the task the next time the drawer becomes idle; a later call replaces an earlier one. */
    public void runWhenIdle(Runnable runnable) {
        pending = runnable;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        super.onDrawerStateChanged(newState);
        if (newState == DrawerLayout.STATE_IDLE && pending != null) {
            Runnable task = pending;
            pending = null;
            task.run();
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
    }
}
