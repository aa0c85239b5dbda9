/*
 * Supplies LoadWorkbookTask objects: get() constructs one with no arguments, then sets its web
 * service from the provider through LoadWorkbookTask_MembersInjector.
 */
package com.zoho.sheet.android.reader.service.web.docload;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Although the metadata records ViewModelScope, get() keeps no instance, so each call made on this
 * factory returns a new task.
 */
@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@QualifierMetadata
@DaggerGenerated
public final class LoadWorkbookTask_Factory implements Factory<LoadWorkbookTask> {
    private final Provider<LoadWorkbookWebService> webServiceProvider;

    public LoadWorkbookTask_Factory(Provider<LoadWorkbookWebService> webServiceProvider) {
        this.webServiceProvider = webServiceProvider;
    }

    @Override
    public LoadWorkbookTask get() {
        LoadWorkbookTask instance = newInstance();
        // The web service is set after construction, so the task's constructor cannot rely on it.
        LoadWorkbookTask_MembersInjector.injectWebService(instance, webServiceProvider.get());
        return instance;
    }

    public static LoadWorkbookTask_Factory create(
            Provider<LoadWorkbookWebService> webServiceProvider) {
        return new LoadWorkbookTask_Factory(webServiceProvider);
    }

    public static LoadWorkbookTask newInstance() {
        return new LoadWorkbookTask();
    }
}
