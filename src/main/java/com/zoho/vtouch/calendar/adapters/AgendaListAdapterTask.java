/*
 * A Runnable that keeps an AgendaListAdapter and an action code from construction and runs one
 * adapter step later. Action 0 calls runInvalidateData. Any other value calls
 * runPerformNotifyDatasetChange. The adapter is passed to both as an argument.
 */
package com.zoho.vtouch.calendar.adapters;

public final class AgendaListAdapterTask implements Runnable {
    public final int action;
    public final AgendaListAdapter adapter;

    public AgendaListAdapterTask(final AgendaListAdapter adapter, final int action) {
        this.action = action;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        final int action = this.action;
        final AgendaListAdapter adapter = this.adapter;
        switch (action) {
            case 0:
                AgendaListAdapter.runInvalidateData(adapter);
                return;
            default:
                AgendaListAdapter.runPerformNotifyDatasetChange(adapter);
                return;
        }
    }
}
