/*
 * Sets up the offline panel's dependency graph when the panel is created. onCreate registers the
 * panel with UiChannel under its task id. It then builds the app component from the application
 * and the panel component from the task id and that app component.
 */
package com.zoho.sheet.android.offline

import com.zoho.sheet.android.di.DaggerOfflineAppComponent
import com.zoho.sheet.android.di.DaggerOfflinePanelComponent
import com.zoho.sheet.android.di.OfflineAppComponent
import com.zoho.sheet.android.di.OfflinePanelComponent
import com.zoho.sheet.android.reader.ReaderPanel
import com.zoho.sheet.android.reader.base.UiChannel

class OfflinePanel: ReaderPanel() {

    /**
     * Both components are lateinit, so reading them before onCreate throws.
     */
    lateinit var offlineAppComponent: OfflineAppComponent
    lateinit var offlinePanelComponent: OfflinePanelComponent

    override fun onCreate(taskId: Int) {
        super.onCreate(taskId)
        this.taskId = taskId

        UiChannel.register(this, taskId)

        offlineAppComponent = DaggerOfflineAppComponent.factory().create(application)
        offlinePanelComponent = DaggerOfflinePanelComponent.builder()
            .taskId(taskId)
            .appComponent(offlineAppComponent)
            .build()

        // Injection must come last, because it needs both components built.
        offlinePanelComponent.inject(this)

    }
}
