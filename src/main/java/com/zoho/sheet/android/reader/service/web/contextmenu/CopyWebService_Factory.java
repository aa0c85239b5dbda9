/*
 * Builds CopyWebService objects: get() creates an empty instance with the no-argument constructor,
 * then fills its request, context and request-parameter fields from the three providers held here.
 * The field writes go through the static setters of CopyWebService_MembersInjector, so both
 * classes must match the injected fields of CopyWebService.
 */
package com.zoho.sheet.android.reader.service.web.contextmenu;

import android.content.Context;

import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.reader.network.RequestParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CopyWebService_Factory implements Factory<CopyWebService> {
    private final Provider<Request<?>> requestProvider;

    private final Provider<Context> contextProvider;

    private final Provider<RequestParameters> requestParametersProvider;

    public CopyWebService_Factory(Provider<Request<?>> requestProvider,
                                  Provider<Context> contextProvider,
                                  Provider<RequestParameters> requestParametersProvider) {
        this.requestProvider = requestProvider;
        this.contextProvider = contextProvider;
        this.requestParametersProvider = requestParametersProvider;
    }

    @Override
    public CopyWebService get() {
        // Fields are set only after the constructor returns, so code in CopyWebService's
        // constructor cannot rely on the injected values.
        CopyWebService instance = newInstance();
        // Each get() call asks every provider again, so whether two services share a Request
        // depends on how Request is bound; if a provider throws, the partly filled instance is
        // never returned.
        CopyWebService_MembersInjector.injectRequest(instance, requestProvider.get());
        CopyWebService_MembersInjector.injectContext(instance, contextProvider.get());
        CopyWebService_MembersInjector.injectRequestParameters(instance, requestParametersProvider.get());
        return instance;
    }

    public static CopyWebService_Factory create(Provider<Request<?>> requestProvider,
                                                Provider<Context> contextProvider,
                                                Provider<RequestParameters> requestParametersProvider) {
        return new CopyWebService_Factory(requestProvider, contextProvider, requestParametersProvider);
    }

    public static CopyWebService newInstance() {
        return new CopyWebService();
    }
}
