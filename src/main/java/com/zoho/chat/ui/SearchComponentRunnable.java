/*
 * Runnable that shows (branch 0) or hides (any other branch) the clear-search icon of a
 * SearchComponent when it runs.
 */
package com.zoho.chat.ui;

/** One class for several lambdas; {@code branch} selects which one runs. */
public final class SearchComponentRunnable implements Runnable {
    public final int branch;
    public final SearchComponent component;
    /**
     * Holding the component keeps it reachable until the runnable runs or is dropped.
     */
    public SearchComponentRunnable(SearchComponent component, int branch) { this.branch = branch; this.component = component; }
    @Override public final void run() {
        switch (this.branch) {
            case 0 -> SearchComponent.postShowClearSearchIcon(this.component);
            default -> SearchComponent.postHideClearSearchIcon(this.component);
        }
    }
}
