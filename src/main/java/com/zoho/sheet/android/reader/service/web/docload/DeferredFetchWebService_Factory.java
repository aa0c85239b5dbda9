/*
 * Supplies DeferredFetchWebService objects: get() constructs one with no arguments, then sets its
 * response manager, request, context and request parameters from the four providers held in the
 * fields. The field writes are delegated to the static setters of
 * DeferredFetchWebService_MembersInjector. Adding or removing an injected field on the service
 * therefore requires both classes and the create signature to match.
 */
package com.zoho.sheet.android.reader.service.web.docload;

import android.content.Context;

import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.network.response.ResponseManager;
import com.zoho.sheet.android.reader.network.RequestParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope metadata marks the binding as unscoped, and get() keeps nothing between calls,
 * so each call returns a new service.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeferredFetchWebService_Factory implements Factory<DeferredFetchWebService> {
    private final Provider<ResponseManager> responseManagerProvider;

    private final Provider<Request<?>> requestProvider;

    private final Provider<Context> contextProvider;

    private final Provider<RequestParameters> requestParametersProvider;

    public DeferredFetchWebService_Factory(Provider<ResponseManager> responseManagerProvider,
                                           Provider<Request<?>> requestProvider,
                                           Provider<Context> contextProvider,
                                           Provider<RequestParameters> requestParametersProvider) {
        this.responseManagerProvider = responseManagerProvider;
        this.requestProvider = requestProvider;
        this.contextProvider = contextProvider;
        this.requestParametersProvider = requestParametersProvider;
    }

    @Override
    public DeferredFetchWebService get() {
        // All four fields are filled only after construction, so the service's constructor must
        // not rely on any of them.
        DeferredFetchWebService instance = newInstance();
        DeferredFetchWebService_MembersInjector.injectResponseManager(instance, responseManagerProvider.get());
        DeferredFetchWebService_MembersInjector.injectRequest(instance, requestProvider.get());
        DeferredFetchWebService_MembersInjector.injectContext(instance, contextProvider.get());
        // If any provider throws, the exception leaves get() and the partly filled instance is
        // dropped.
        DeferredFetchWebService_MembersInjector.injectRequestParameters(instance, requestParametersProvider.get());
        return instance;
    }

    public static DeferredFetchWebService_Factory create(
            Provider<ResponseManager> responseManagerProvider,
            Provider<Request<?>> requestProvider,
            Provider<Context> contextProvider,
            Provider<RequestParameters> requestParametersProvider) {
        return new DeferredFetchWebService_Factory(responseManagerProvider, requestProvider, contextProvider, requestParametersProvider);
    }

    public static DeferredFetchWebService newInstance() {
        return new DeferredFetchWebService();
    }
}
