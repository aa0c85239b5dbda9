/*
 * Concatenates the per-section result lists in the order given, hands the merged list to the
 * adapter as its rows, then notifies it and refreshes the host's empty state.
 */
package com.zoho.chat.adapter;

import java.util.ArrayList;
import java.util.Iterator;

class ForwardAdapter_refreshThread extends Thread
{
    final ForwardAdapter adapter;
    final ArrayList mainlist;

    public ForwardAdapter_refreshThread(ForwardAdapter adapter, ArrayList arrayList) {
        this.adapter = adapter;
        this.mainlist = arrayList;
    }

    @Override
    public void run() {
        ArrayList data= new ArrayList<>();
        // A null section list gives an empty adapter.
        if (this.mainlist != null) {
            Iterator it = this.mainlist.iterator();
            while (it.hasNext()) {
                data.addAll((ArrayList)it.next());
            }
        }
        // the lists are merged off the UI thread; the adapter is updated on it
        ForwardAdapter.getActivity(this.adapter).runOnUiThread(() -> applyData(data));
    }

    void applyData(ArrayList data) {
        ForwardAdapter.setGlobalSearchList(this.adapter,data);
        adapter.notifyDataSetChanged();
        ForwardAdapter.refreshEmptyState(adapter);
    }
}
