/*
 * Adapts ReaderLoadView callbacks to the androidx Observer interface, so one class can observe
 * several streams of load-related tasks. The action number given at construction fixes which task
 * type each changed value is cast to. It also fixes which ReaderLoadView handler receives that
 * value.
 */
package com.zoho.sheet.android.reader.feature.docload;

import androidx.lifecycle.Observer;

import com.zoho.sheet.android.reader.service.web.docload.LoadRemoteWorkbookTask;
import com.zoho.sheet.android.reader.service.web.docload.LoadWorkbookTask;
import com.zoho.sheet.android.reader.task.ChartJSDownloadTask;
import com.zoho.sheet.android.reader.task.newurl.ForcedUpdateCheckTask;

public final class ReaderLoadViewObserver implements Observer {
    public final int action;
    public final ReaderLoadView loadView;

    public ReaderLoadViewObserver(int action, ReaderLoadView loadView) {
        this.action = action;
        this.loadView = loadView;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0:
                ReaderLoadView.onChartJSDownloadTaskChanged(this.loadView, (ChartJSDownloadTask) obj);
                return;
            case 1:
                ReaderLoadView.onForcedUpdateCheckTaskChanged(this.loadView, (ForcedUpdateCheckTask) obj);
                return;
            case 2:
                ReaderLoadView.onLoadWorkbookTaskChanged(this.loadView, (LoadWorkbookTask) obj);
                return;
            default:
                ReaderLoadView.onLoadRemoteWorkbookTaskChanged(this.loadView, (LoadRemoteWorkbookTask) obj);
                return;
        }
    }
}
