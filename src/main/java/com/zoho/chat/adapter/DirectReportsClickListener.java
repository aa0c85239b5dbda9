/*
 * Dispatches a click in the direct reports list to the report-count or more-assignees handler of
 * DirectReportsAdapter, using the adapter, context and two strings captured at construction.
 */
package com.zoho.chat.adapter;

import android.content.Context;
import android.view.View;

public final class DirectReportsClickListener implements View.OnClickListener {
    private final int index;
    private final DirectReportsAdapter adapter;
    private final String secondary;
    private final Context context;
    private final String primary;

    /**
     * The extra argument is stored as secondary and passed after primary, so both handlers receive
     * the two strings in that order.
     */
    public DirectReportsClickListener(DirectReportsAdapter adapter,Context context,String primary,String extra,int i){
        index = i;
        this.adapter = adapter;
        this.context = context;
        this.primary = primary;
        this.secondary = extra;
    }

    @Override
    public final void onClick(View view) {
        switch(index){
            case 0:   DirectReportsAdapter.onReportCountClick(adapter,context,primary,secondary,view); break;
            default:   DirectReportsAdapter.onMoreAssigneesClick(adapter,context,primary,secondary,view); break;


        }
    }


}
