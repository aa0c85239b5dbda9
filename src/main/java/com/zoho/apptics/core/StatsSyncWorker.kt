package com.zoho.apptics.core

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zoho.apptics.core.di.AppticsCoreGraph

/**
 * The background sync scheduled by AppticsModule.scheduleWork: sends everything still stored.
 * Runs only when the core graph was set up in this process.
 */
internal class StatsSyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        if (!AppticsCoreGraph.isInitialized()) {
            return Result.success()
        }
        return if (AppticsCoreGraph.syncManager.doSync()) Result.success() else Result.retry()
    }
}
