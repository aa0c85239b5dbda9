/*
 * Runnable that defers building or showing the dynamic URL actions, holding the bottom sheet
 * behaviour, activity, dialog, adapter, action table, list, progress bar, title and container.
 */
package com.zoho.chat.chatview.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.chat.chatview.adapter.UrlDynamicActionsAdapter;
import com.zoho.chat.chatview.util.LocakableBottomSheetBehaviour;
import com.zoho.chat.ui.FontTextView;

import java.util.Hashtable;

/**
 * Both constructors fill the same nine fields and differ only in parameter order and in the type
 * they set.
 */
public final class UrlActionsRunnable implements Runnable {
    public final Activity activity;
    /**
     * The action table is passed on unchanged to whichever target method runs.
     */
    public final Hashtable table;
    public final int type;

    public  final UrlDynamicActionsAdapter adapter;
    public  final RecyclerView recyclerView;
    public  final FontTextView titleView;
    public  final Dialog dialog;
    public  final LocakableBottomSheetBehaviour behaviour;

    public  final LinearLayout container;
    public  final ProgressBar progressBar;

    /**
     * Sets type 0, which run sends to DynamicActionsListener through its default branch.
     */
    public UrlActionsRunnable(LocakableBottomSheetBehaviour behaviour1, Activity activity1, Dialog dialog1, UrlDynamicActionsAdapter adapter1, Hashtable table1, RecyclerView recyclerView1, ProgressBar progressBar1, FontTextView titleText, LinearLayout layout){
        type=0;
        behaviour=behaviour1;
        activity=activity1;
        dialog=dialog1;
        adapter=adapter1;
        table=table1;
        recyclerView=recyclerView1;
        progressBar=progressBar1;
        titleView=titleText;
        container=layout;
    }

    /**
     * Sets type 1, which run sends to UrlHandler.showDynamicActions.
     */
    public UrlActionsRunnable(Hashtable table, Activity activity, UrlDynamicActionsAdapter adapter, LinearLayout container,
                              RecyclerView recyclerView, ProgressBar progressBar, FontTextView titleView, LocakableBottomSheetBehaviour behaviour, Dialog dialog) {
        type=1;
        this.table=table;
        this.activity=activity;
        this.adapter=adapter;
        this.container=container;
        this.recyclerView=recyclerView;
        this.progressBar=progressBar;
        this.titleView=titleView;
        this.behaviour=behaviour;
        this.dialog=dialog;
    }

    @Override
    public final void run() {
        // Both calls pass the fields in the same order whichever constructor built this instance,
        // and since the constructors set only 0 or 1, no other type reaches this switch.
        switch (type) {
            case 1: UrlHandler.showDynamicActions(behaviour, activity, dialog, adapter, table, recyclerView, progressBar, titleView, container); break;
            default: DynamicActionsListener.runDynamicActions(behaviour, activity, dialog, adapter, table, recyclerView, progressBar, titleView, container); break;
        }
    }

}
