/*
 * Builds LoadRemoteWorkbookWebService objects: get() calls the no-argument constructor, then fills
 * the context, resource id and request from three providers through the static setters of the
 * members injector.
 */
package com.zoho.sheet.android.reader.service.web.docload;

import android.content.Context;

import com.zoho.sheet.android.httpclient.Request;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped: no instance is kept, and each get() builds a new service.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoadRemoteWorkbookWebService_Factory implements Factory<LoadRemoteWorkbookWebService> {
    private final Provider<Context> contextProvider;

    /**
     * This provider matches the StringBuffer qualified by Named rid on the injector's setter, not
     * just any StringBuffer in the graph.
     */
    private final Provider<StringBuffer> resourceIdProvider;

    private final Provider<Request<?>> requestProvider;

    public LoadRemoteWorkbookWebService_Factory(Provider<Context> contextProvider,
                                                Provider<StringBuffer> resourceIdProvider,
                                                Provider<Request<?>> requestProvider) {
        this.contextProvider = contextProvider;
        this.resourceIdProvider = resourceIdProvider;
        this.requestProvider = requestProvider;
    }

    @Override
    public LoadRemoteWorkbookWebService get() {
        // The fields are written after construction, so the service's constructor cannot rely on
        // the injected values.
        LoadRemoteWorkbookWebService instance = newInstance();
        LoadRemoteWorkbookWebService_MembersInjector.injectContext(instance, contextProvider.get());
        // The buffer is stored by reference, so edits made to it through another holder show up in
        // this service.
        LoadRemoteWorkbookWebService_MembersInjector.injectResourceId(instance, resourceIdProvider.get());
        LoadRemoteWorkbookWebService_MembersInjector.injectRequest(instance, requestProvider.get());
        return instance;
    }

    public static LoadRemoteWorkbookWebService_Factory create(
            Provider<Context> contextProvider,
            Provider<StringBuffer> resourceIdProvider,
            Provider<Request<?>> requestProvider) {
        return new LoadRemoteWorkbookWebService_Factory(contextProvider, resourceIdProvider, requestProvider);
    }

    public static LoadRemoteWorkbookWebService newInstance() {
        return new LoadRemoteWorkbookWebService();
    }
}
