/*
 * Routes an Observer callback to one of two OfflineLoadView handlers chosen by kind. Kind 0
 * handles a chart JS download task update, and any other value handles a remote-workbook
 * offline-load task update.
 */
package com.zoho.sheet.android.offline.feature.docLoad;

import androidx.lifecycle.Observer;

import com.zoho.sheet.android.offline.task.LoadRemoteWorkbookOfflineTask;
import com.zoho.sheet.android.reader.task.ChartJSDownloadTask;

/** Observes either a {@link ChartJSDownloadTask} (kind 0) or a {@link LoadRemoteWorkbookOfflineTask}. */
public final class OfflineLoadViewTaskObserver implements Observer {
    public final int kind;
    public final OfflineLoadView view;

    public OfflineLoadViewTaskObserver(int kind, OfflineLoadView offlineLoadView) {
        this.kind = kind;
        this.view = offlineLoadView;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        OfflineLoadView view = this.view;
        switch (kind) {
            case 0:
                OfflineLoadView.onChartJSDownloadChanged(view, (ChartJSDownloadTask) obj);
                return;
            default:
                OfflineLoadView.onLoadRemoteWorkbookOfflineChanged(view, (LoadRemoteWorkbookOfflineTask) obj);
                return;
        }
    }
}
