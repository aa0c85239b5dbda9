/*
 * Builds SyncCheckTimerImplService objects for Dagger. get() constructs the service with its
 * no-argument constructor, then fills its rid, context and syncWebService fields through the
 * static setters of SyncCheckTimerImplService_MembersInjector. The three providers are held for
 * the life of the factory, and each is asked for a value once per get() call. Every call therefore
 * returns a new instance with freshly requested dependencies.
 */
package com.zoho.sheet.android.reader.service.offline;

import android.content.Context;

import com.zoho.sheet.android.reader.service.web.docload.DocumentSyncStatusWebService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope names PanelScope, but this factory keeps no instance of its own; each get() below
 * constructs a new service.
 */
@ScopeMetadata("com.zoho.sheet.android.di.PanelScope")
@QualifierMetadata
@DaggerGenerated
public final class SyncCheckTimerImplService_Factory implements Factory<SyncCheckTimerImplService> {
  private final Provider<StringBuffer> ridProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DocumentSyncStatusWebService> syncWebServiceProvider;

  public SyncCheckTimerImplService_Factory(Provider<StringBuffer> ridProvider,
      Provider<Context> contextProvider,
      Provider<DocumentSyncStatusWebService> syncWebServiceProvider) {
    this.ridProvider = ridProvider;
    this.contextProvider = contextProvider;
    this.syncWebServiceProvider = syncWebServiceProvider;
  }

  @Override
  public SyncCheckTimerImplService get() {
    SyncCheckTimerImplService instance = newInstance();
    // Fields are set only after the constructor returns, so the constructor itself cannot rely on
    // rid, context or syncWebService having been injected.
    SyncCheckTimerImplService_MembersInjector.injectRid(instance, ridProvider.get());
    SyncCheckTimerImplService_MembersInjector.injectContext(instance, contextProvider.get());
    SyncCheckTimerImplService_MembersInjector.injectSyncWebService(instance, syncWebServiceProvider.get());
    return instance;
  }

  public static SyncCheckTimerImplService_Factory create(Provider<StringBuffer> ridProvider,
      Provider<Context> contextProvider,
      Provider<DocumentSyncStatusWebService> syncWebServiceProvider) {
    return new SyncCheckTimerImplService_Factory(ridProvider, contextProvider, syncWebServiceProvider);
  }

  /**
   * Gives construction without injection; anyone using it directly has to set the three fields,
   * for example through the members injector.
   */
  public static SyncCheckTimerImplService newInstance() {
    return new SyncCheckTimerImplService();
  }
}
