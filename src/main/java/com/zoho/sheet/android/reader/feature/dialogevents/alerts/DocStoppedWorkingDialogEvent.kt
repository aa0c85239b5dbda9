/*
 * Alert event that carries a base task, which can be read back through getTask.
 */
package com.zoho.sheet.android.reader.feature.dialogevents.alerts

import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.zscomponents.dialog.ZSAlertDialogEvent

class DocStoppedWorkingDialogEvent(private val task:AbstractBaseTask<*>):ZSAlertDialogEvent(){
    /**
     * Returns the constructor's task, which cannot be replaced after construction.
     */
    fun getTask(): AbstractBaseTask<*> {
        return task
    }
}
