/*
 * Builds the application-level object graph for offline use from a single Context. The factory
 * wraps the context, and the component hands out four things: the context itself, a Request, one
 * SheetCollaborationHandler and one SheetMessageHandler. The two handlers sit behind DoubleCheck,
 * so each is built on its first request and the same instance is returned for the life of the
 * component. request() runs the module's provideRequest on every call. DaggerOfflinePanelComponent
 * reads context() and request() from this component and rejects null from either.
 */
package com.zoho.sheet.android.di;

import android.content.Context;

import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.pex.SheetCollaborationHandler;
import com.zoho.sheet.android.pex.SheetCollaborationHandler_Factory;
import com.zoho.sheet.android.pex.SheetMessageHandler;
import com.zoho.sheet.android.pex.SheetMessageHandler_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerOfflineAppComponent implements OfflineAppComponent {
  private final Context context;

  private final DaggerOfflineAppComponent offlineAppComponent = this;

  private Provider<Context> contextProvider;

  private final OfflineAppModule offlineAppModule;

  private Provider<SheetCollaborationHandler> sheetCollaborationHandlerProvider;

  private Provider<SheetMessageHandler> sheetMessageHandlerProvider;

  private DaggerOfflineAppComponent(OfflineAppModule offlineAppModuleParam,
      Context contextParam) {
    this.context = contextParam;
    this.offlineAppModule = offlineAppModuleParam;
    // Providers are wired once, here in the constructor. Construction only goes through Factory,
    // so no getter can run before they are set.
    initialize(offlineAppModuleParam, contextParam);
  }

  public static OfflineAppComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(OfflineAppModule offlineAppModuleParam, final Context contextParam) {
    // InstanceFactory returns the given context unchanged. It gives the handler factories a
    // Provider to depend on instead of a bare value.
    this.contextProvider = InstanceFactory.create(contextParam);
    this.sheetCollaborationHandlerProvider = DoubleCheck.provider(SheetCollaborationHandler_Factory.create(contextProvider));
    this.sheetMessageHandlerProvider = DoubleCheck.provider(SheetMessageHandler_Factory.create(contextProvider));
  }

  @Override
  public Context context() {
    return context;
  }

  @Override
  public Request<?> request() {
    // Unscoped: unlike the handler getters, each call asks the module for a new Request.
    return OfflineAppModule_ProvideRequestFactory.provideRequest(offlineAppModule, context);
  }

  @Override
  public SheetCollaborationHandler sheetCollaborationHandler() {
    return sheetCollaborationHandlerProvider.get();
  }

  @Override
  public SheetMessageHandler sheetMessageHandler() {
    return sheetMessageHandlerProvider.get();
  }

  public static final class Factory implements OfflineAppComponent.Factory {
    private Factory() {
    }

    @Override
    public OfflineAppComponent create(Context context) {
      // A null context fails here, before any provider is built.
      Preconditions.checkNotNull(context);
      return new DaggerOfflineAppComponent(new OfflineAppModule(), context);
    }
  }
}
