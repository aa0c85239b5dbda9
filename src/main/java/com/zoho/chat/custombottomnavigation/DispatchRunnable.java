package com.zoho.chat.custombottomnavigation;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import java.util.List;

/**
 * One runnable covers three deferred calls, chosen by branch. Target and value are cast to
 * whatever types that branch expects.
 */
public final class DispatchRunnable implements Runnable {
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
                AddWidgetActivity$onCreate$1$1$1$1$1.refreshFilteredList((AddWidgetActivity) this.target, (List) this.value);
                return;
            case 1:
                String message = (String) this.value;
                EditBottomNavigationActivity$onCreate$2$onListOrderChanged$1$1.showToast((EditBottomNavigationActivity) this.target, message);
                return;
            // Any branch other than 0 or 1 lands here. Target must then be a MenuItem and value a
            // Drawable, or a ClassCastException follows.
            default:
                Drawable it = (Drawable) this.value;
                EditBottomNavigationActivity$setNavigationIcon$1.setMenuItemIcon((MenuItem) this.target, it);
                return;
        }
    }
}
