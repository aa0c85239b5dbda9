/*
 * Wraps one of two static SearchView tasks as a Runnable, chosen by the classId given at
 * construction, so the task can be handed off and run later.
 */
package com.zoho.sheet.android.reader.feature.search;

public final class SearchViewRunnable implements Runnable {
    public final int classId;
    public final SearchView searchView;

    public SearchViewRunnable(SearchView searchView, int i) {
        this.classId = i;
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        int i = this.classId;
        SearchView searchView = this.searchView;
        switch (i) {
            case 0:
                SearchView.runPrimaryTask(searchView);
                return;
            // Every classId other than 0 runs the secondary task.
            default:
                SearchView.runSecondaryTask(searchView);
                return;
        }
    }
}
