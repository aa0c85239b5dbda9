/*
 * Base for reader tasks whose status can be observed through data binding. The status starts as
 * PENDING, and setTaskStatus stores a new status and tells bound observers. Subclasses give the
 * typed result, and cancel and retry do nothing unless overridden.
 */
package com.zoho.sheet.android.reader.task.base;

import androidx.annotation.IntDef;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import com.zoho.sheet.android.viewer.BR;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class AbstractBaseTask<T extends AbstractBaseTask.PrincipleResult> extends BaseObservable {

    public static final int PENDING = 0;
    public static final int COMPLETE = 1;
    public static final int STARTED = 2;

    /**
     * Lint checks that status values are one of these three constants; with SOURCE retention this
     * check exists only at compile time.
     */
    @IntDef(value = {PENDING, COMPLETE, STARTED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TaskStatus {
    }

    @TaskStatus
    private int taskStatus = PENDING;

    @Bindable
    @TaskStatus
    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(@TaskStatus int taskStatus) {
        this.taskStatus = taskStatus;
        // Without this notification, views bound to taskStatus keep showing the old status.
        notifyPropertyChanged(BR.taskStatus);
    }

    public abstract T getResult();

    public abstract static class PrincipleData {
    }

    public abstract static class PrincipleResult {
    }

    public void cancel() {
        // Subclasses may override to cancel the task
    }

    public void retry() {
        // Subclasses may override to retry the task
    }
}
