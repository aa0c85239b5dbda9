/*
 * Creates DocumentSyncStatusWebService objects: get() calls the no-argument constructor, then
 * stores a request and request parameters taken from the two providers, using the static setters
 * of the matching members injector.
 */
package com.zoho.sheet.android.reader.service.web.docload;

import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.reader.network.RequestParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata is empty and no instance is kept, so each get() builds and fills a new
 * service.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DocumentSyncStatusWebService_Factory implements Factory<DocumentSyncStatusWebService> {
    private final Provider<Request<?>> requestProvider;

    private final Provider<RequestParameters> requestParametersProvider;

    public DocumentSyncStatusWebService_Factory(Provider<Request<?>> requestProvider,
                                                Provider<RequestParameters> requestParametersProvider) {
        this.requestProvider = requestProvider;
        this.requestParametersProvider = requestParametersProvider;
    }

    @Override
    public DocumentSyncStatusWebService get() {
        // The two fields are written only after this line, so the service's constructor cannot
        // rely on the injected values.
        DocumentSyncStatusWebService instance = newInstance();
        // Each call asks both providers again.
        DocumentSyncStatusWebService_MembersInjector.injectRequest(instance, requestProvider.get());
        DocumentSyncStatusWebService_MembersInjector.injectRequestParameters(instance, requestParametersProvider.get());
        return instance;
    }

    public static DocumentSyncStatusWebService_Factory create(
            Provider<Request<?>> requestProvider,
            Provider<RequestParameters> requestParametersProvider) {
        return new DocumentSyncStatusWebService_Factory(requestProvider, requestParametersProvider);
    }

    public static DocumentSyncStatusWebService newInstance() {
        return new DocumentSyncStatusWebService();
    }
}
