/*
 * Filter listener that, once filtering finishes, hands the result count to an empty-state update
 * on either an ORGListActivity$1 (branch 0) or a ChannelToJoinActivity.
 */
package com.zoho.chat.ui;

import android.widget.Filter;

/** One class for several lambdas; {@code branch} selects which one runs. */
public final class OrgFilterListener implements Filter.FilterListener {
    public final int branch;
    /**
     * Untyped so one class can serve both screens; its class must match branch or the cast throws.
     */
    public final Object target;
    public OrgFilterListener(Object target, int branch) { this.branch = branch; this.target = target; }
    @Override public final void onFilterComplete(int count) {
        switch (this.branch) {
            case 0 -> ORGListActivity$1.refreshEmptyState((ORGListActivity$1) this.target, count);
            default -> ChannelToJoinActivity.updateEmptyView((ChannelToJoinActivity) this.target, count);
        }
    }
}
