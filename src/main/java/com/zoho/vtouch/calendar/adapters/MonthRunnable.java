package com.zoho.vtouch.calendar.adapters;

/**
 * Runs one of two month adapter actions, chosen by {@link #id}.
 */
public final class MonthRunnable implements Runnable {

    public final int id;
    public final MonthAdapter adapter;

    public MonthRunnable(MonthAdapter monthAdapter, int i) {
        this.id = i;
        adapter = monthAdapter;
    }

    @Override
    public final void run() {
        // Only zero and non-zero are told apart: 0 recalculates row height, anything else
        // invalidates data.
        if (id == 0) {
            MonthAdapter.dispatchCalculateRowHeight(adapter);
        } else {
            MonthAdapter.dispatchInvalidateData(adapter);
        }
    }
}
