/*
 * Adapts an androidx Observer callback into one of two static handlers on OfflineLoadView and
 * carries the arguments those handlers need. The constructor that is used fixes kind. The
 * constructor taking a String extra sets 0, and the one taking an ImportRemoteDocTask first sets
 * 1. onChanged then switches on kind to choose the handler and to cast extra.
 */
package com.zoho.sheet.android.offline.feature.docLoad;

import androidx.lifecycle.Observer;

import com.zoho.sheet.android.offline.task.ImportRemoteDocTask;
import com.zoho.sheet.android.reader.task.newurl.ForcedUpdateCheckTask;

/** Observes a {@link ForcedUpdateCheckTask}; {@code kind} selects which handler receives it. */
public final class OfflineLoadViewObserver implements Observer {
    /**
     * Only 0 or 1, because the constructors set nothing else; the switch sends any non-zero value
     * to the default branch.
     */
    public final int kind;
    public final OfflineLoadView view;
    public final String first;
    public final String second;
    /**
     * Holds a String when kind is 0 and an ImportRemoteDocTask when kind is 1, matching the cast
     * each branch of onChanged applies.
     */
    public final Object extra;

    public OfflineLoadViewObserver(OfflineLoadView offlineLoadView, String first, String second, String extra) {
        this.kind = 0;
        this.view = offlineLoadView;
        this.first = first;
        this.second = second;
        this.extra = extra;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        String second = this.second;
        String first = this.first;
        OfflineLoadView view = this.view;
        Object extra = this.extra;
        switch (kind) {
            case 0:
                OfflineLoadView.onForcedUpdateChecked(view, first, second, (String) extra, (ForcedUpdateCheckTask) obj);
                return;
            default:
                // Unlike case 0, the extra task comes second here, ahead of first and second.
                OfflineLoadView$importRemoteWorkbook$1.onForcedUpdateChecked(view, (ImportRemoteDocTask) extra, first, second,
                        (ForcedUpdateCheckTask) obj);
                return;
        }
    }

    public OfflineLoadViewObserver(ImportRemoteDocTask extra, OfflineLoadView offlineLoadView, String first, String second) {
        this.kind = 1;
        this.view = offlineLoadView;
        this.extra = extra;
        this.first = first;
        this.second = second;
    }
}
