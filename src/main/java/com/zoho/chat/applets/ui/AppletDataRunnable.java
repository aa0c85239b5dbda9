/*
 * Defers a tab-data update to one of three static handlers, chosen by kind. It captures a
 * position, a target object, a flag, a Hashtable and a key, and run passes all five in that order.
 * Only the target's cast changes between branches.
 */
package com.zoho.chat.applets.ui;

import com.zoho.chat.appletsnew.WidgetsActivity;
import com.zoho.chat.appletsnew.WidgetsFragment;

import java.util.Hashtable;

public final class AppletDataRunnable implements Runnable {
    // 0 targets AppletsActivity, 1 WidgetsActivity, anything else WidgetsFragment.
    public final int kind;
    public final int position;
    public final Object target;
    public final boolean flag;
    public final Hashtable params;
    public final String key;

    /**
     * The target's runtime type must match kind: AppletsActivity for 0, WidgetsActivity for 1,
     * WidgetsFragment otherwise. A mismatch surfaces only as a ClassCastException inside run.
     */
    public AppletDataRunnable(int position, Object target, boolean flag, Hashtable params, String key, int kind) {
        this.kind = kind;
        this.position = position;
        this.target = target;
        this.flag = flag;
        this.params = params;
        this.key = key;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        String key = this.key;
        Hashtable hashMap = this.params;
        boolean flag = this.flag;
        int position = this.position;
        Object target = this.target;
        // Any kind other than 0 or 1 falls to the fragment branch; for example, kind 2 calls
        // WidgetsFragment.applyRefreshedTabs.
        switch (kind) {
            case 0:
                AppletsActivity.applyRefreshedTabs(position, (AppletsActivity) target, flag, hashMap, key);
                break;
            case 1:
                WidgetsActivity.applyTabsState(position, (WidgetsActivity) target, flag, hashMap, key);
                break;
            default:
                WidgetsFragment.applyRefreshedTabs(position, (WidgetsFragment) target, flag, hashMap, key);
                break;
        }
    }
}
