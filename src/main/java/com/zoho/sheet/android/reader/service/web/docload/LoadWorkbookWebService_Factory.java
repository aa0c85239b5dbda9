/*
 * Creates LoadWorkbookWebService objects: get() calls the no-argument constructor, then stores one
 * request from the provider through the static setter of LoadWorkbookWebService_MembersInjector.
 */
package com.zoho.sheet.android.reader.service.web.docload;

import com.zoho.sheet.android.httpclient.Request;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped and with no cache, so every get() yields a new service and a new request lookup.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoadWorkbookWebService_Factory implements Factory<LoadWorkbookWebService> {
    private final Provider<Request<?>> requestProvider;

    public LoadWorkbookWebService_Factory(Provider<Request<?>> requestProvider) {
        this.requestProvider = requestProvider;
    }

    @Override
    public LoadWorkbookWebService get() {
        // The request is set only after construction, so the service's constructor cannot rely on
        // the injected value.
        LoadWorkbookWebService instance = newInstance();
        LoadWorkbookWebService_MembersInjector.injectRequest(instance, requestProvider.get());
        return instance;
    }

    public static LoadWorkbookWebService_Factory create(Provider<Request<?>> requestProvider) {
        return new LoadWorkbookWebService_Factory(requestProvider);
    }

    public static LoadWorkbookWebService newInstance() {
        return new LoadWorkbookWebService();
    }
}
