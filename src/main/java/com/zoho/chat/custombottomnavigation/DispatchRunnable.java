/*
 * Runs one of three deferred UI actions chosen by branch, casting target and value to the types
 * that action needs. Branch 0 updates an AddWidgetActivity list, 1 shows a toast on an
 * EditBottomNavigationActivity, and any other number sets a MenuItem icon. The caller must pair
 * branch with matching target and value types, or run throws ClassCastException.
 */
package com.zoho.chat.custombottomnavigation;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import java.util.List;

public final class DispatchRunnable implements Runnable {
    /**
     * Only 0 and 1 have their own cases; every other value, negatives included, takes the icon
     * path.
     */
    public final int branch;
    public final Object target;
    public final Object value;

    public DispatchRunnable(Object target, Object value, int branch) {
        this.branch = branch;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.branch) {
            case 0:
                ((AddWidgetActivity) this.target).checkEmptyAndUpdateList((java.util.ArrayList) this.value, true);
                return;
            case 1:
                String message = (String) this.value;
                com.zoho.chat.utils.ViewUtil.showToastMessage((EditBottomNavigationActivity) this.target, message);
                return;
            // Reached for any branch other than 0 or 1, so target must be a MenuItem and value a
            // Drawable.
            default:
                Drawable it = (Drawable) this.value;
                ((MenuItem) this.target).setIcon(it);
                return;
        }
    }
}
