/*
 * Builds the reader's app-level object graph from one Context: factory().create(context) makes a
 * fresh ReaderAppModule and component, and initialize wires providers that all read that same
 * Context. The collaboration and message handlers are memoized, so each component hands out one
 * instance of each. request() instead asks the module again on every call, and other components
 * reach these objects only through the accessor methods.
 */
package com.zoho.sheet.android.di.reader;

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
public final class DaggerReaderAppComponent implements ReaderAppComponent {
  private final ReaderAppModule readerAppModule;

  private final DaggerReaderAppComponent readerAppComponent = this;

  private Provider<Context> contextProvider;

  private Provider<SheetCollaborationHandler> sheetCollaborationHandlerProvider;

  private Provider<SheetMessageHandler> sheetMessageHandlerProvider;

  private DaggerReaderAppComponent(ReaderAppModule readerAppModuleParam, Context context) {
    this.readerAppModule = readerAppModuleParam;
    initialize(readerAppModuleParam, context);

  }

  public static ReaderAppComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ReaderAppModule readerAppModuleParam,
      final Context contextParam) {
    // InstanceFactory wraps the given Context and rejects null, so every consumer sees the exact
    // object passed to create.
    this.contextProvider = InstanceFactory.create(contextParam);
    // DoubleCheck caches the first handler it builds, so repeated sheetCollaborationHandler()
    // calls on this component return that same object; the message handler below works the same
    // way.
    this.sheetCollaborationHandlerProvider = DoubleCheck.provider(SheetCollaborationHandler_Factory.create(contextProvider));
    this.sheetMessageHandlerProvider = DoubleCheck.provider(SheetMessageHandler_Factory.create(contextProvider));
  }

  @Override
  public Context context() {
    return contextProvider.get();
  }

  @Override
  public Request<?> request() {
    // Not cached: each call runs ReaderAppModule.provideRequest again with the held Context and
    // throws NullPointerException if it returns null.
    return ReaderAppModule_ProvideRequestFactory.provideRequest(readerAppModule, contextProvider.get());
  }

  @Override
  public SheetCollaborationHandler sheetCollaborationHandler() {
    return sheetCollaborationHandlerProvider.get();
  }

  @Override
  public SheetMessageHandler sheetMessageHandler() {
    return sheetMessageHandlerProvider.get();
  }

  public static final class Factory implements ReaderAppComponent.Factory {
    private Factory() {
    }

    @Override
    public ReaderAppComponent create(Context context) {
      Preconditions.checkNotNull(context);
      return new DaggerReaderAppComponent(new ReaderAppModule(), context);
    }
  }
}
