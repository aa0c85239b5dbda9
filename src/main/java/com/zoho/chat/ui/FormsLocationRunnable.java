/*
 * Runnable for a FormsLocationActivity that refreshes search results for branch 0 and runs the
 * empty-search handling for any other branch.
 */
package com.zoho.chat.ui;

/** One class for several lambdas; {@code branch} selects which one runs. */
public final class FormsLocationRunnable implements Runnable {
    public final int branch;
    public final FormsLocationActivity activity;
    /**
     * The final field holds the activity strongly until this runnable is dropped.
     */
    public FormsLocationRunnable(FormsLocationActivity activity, int branch) { this.branch = branch; this.activity = activity; }
    @Override public final void run() {
        switch (this.branch) {
            case 0 -> FormsLocationActivity.refreshSearchResults(this.activity);
            default -> FormsLocationActivity.onSearchEmpty(this.activity);
        }
    }
}
