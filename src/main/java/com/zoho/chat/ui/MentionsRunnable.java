/*
 * Runnable for a MentionsActivity that refreshes the mentions for branch 0 and otherwise changes
 * the search toolbar's background colour through a helper on a nested class.
 */
package com.zoho.chat.ui;

/** One class for several lambdas; {@code branch} selects which one runs. */
public final class MentionsRunnable implements Runnable {
    public final int branch;
    public final MentionsActivity activity;
    public MentionsRunnable(MentionsActivity activity, int branch) { this.branch = branch; this.activity = activity; }
    @Override public final void run() {
        switch (this.branch) {
            case 0 -> MentionsActivity.refreshMentions(this.activity);
            default -> MentionsActivity$setSearchToolbar$2.changeToolbarBackColor(this.activity);
        }
    }
}
