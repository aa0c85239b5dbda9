package com.zoho.sheet.android.zscomponents.panel;

import android.app.Application;

import com.zoho.sheet.android.reader.base.UiChannel;
import com.zoho.sheet.android.zscomponents.eventbus.Carrier;

/**
 * State that lives as long as an app task rather than one activity. PanelRegistry creates one
 * instance per task with the no-arg constructor, gives it the application and the offline flag,
 * and PanelManager calls onCreate with the task id; onDestroy is called when the task's root
 * activity finishes for good.
 */
public abstract class BasePanel {

    private Application application;

    private boolean offline;

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public abstract void onCreate(int taskId);

    /**
     * Drops this panel from every task channel it registered with for UI events.
     */
    public void onDestroy() {
        for (Carrier carrier : UiChannel.INSTANCE.getCarrierMap().values()) {
            carrier.unregister(this);
        }
    }
}
