/*
 * Provides LoadRemoteWorkbookTask objects: get() builds one with its no-argument constructor and
 * sets its web service from the single provider through LoadRemoteWorkbookTask_MembersInjector.
 */
package com.zoho.sheet.android.reader.service.web.docload;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The metadata names ViewModelScope, but get() caches nothing, so each direct call returns a new
 * task. Any reuse within that scope is not done by this class.
 */
@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@QualifierMetadata
@DaggerGenerated
public final class LoadRemoteWorkbookTask_Factory implements Factory<LoadRemoteWorkbookTask> {
    private final Provider<LoadRemoteWorkbookWebService> webServiceProvider;

    public LoadRemoteWorkbookTask_Factory(
            Provider<LoadRemoteWorkbookWebService> webServiceProvider) {
        this.webServiceProvider = webServiceProvider;
    }

    @Override
    public LoadRemoteWorkbookTask get() {
        LoadRemoteWorkbookTask instance = newInstance();
        LoadRemoteWorkbookTask_MembersInjector.injectWebService(instance, webServiceProvider.get());
        return instance;
    }

    public static LoadRemoteWorkbookTask_Factory create(
            Provider<LoadRemoteWorkbookWebService> webServiceProvider) {
        return new LoadRemoteWorkbookTask_Factory(webServiceProvider);
    }

    public static LoadRemoteWorkbookTask newInstance() {
        return new LoadRemoteWorkbookTask();
    }
}
