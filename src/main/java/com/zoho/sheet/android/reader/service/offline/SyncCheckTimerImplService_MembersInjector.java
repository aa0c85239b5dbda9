/*
 * Fills the rid, context and syncWebService fields of an already constructed
 * SyncCheckTimerImplService. injectMembers pulls one value from each held provider, in that order,
 * and hands it to the matching static inject method, which writes the field directly.
 * SyncCheckTimerImplService_Factory.get() calls these same static methods right after
 * construction, so both paths set the fields identically.
 */
package com.zoho.sheet.android.reader.service.offline;

import android.content.Context;

import com.zoho.sheet.android.reader.service.web.docload.DocumentSyncStatusWebService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SyncCheckTimerImplService_MembersInjector implements MembersInjector<SyncCheckTimerImplService> {
  private final Provider<StringBuffer> ridProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DocumentSyncStatusWebService> syncWebServiceProvider;

  public SyncCheckTimerImplService_MembersInjector(Provider<StringBuffer> ridProvider,
      Provider<Context> contextProvider,
      Provider<DocumentSyncStatusWebService> syncWebServiceProvider) {
    this.ridProvider = ridProvider;
    this.contextProvider = contextProvider;
    this.syncWebServiceProvider = syncWebServiceProvider;
  }

  public static MembersInjector<SyncCheckTimerImplService> create(
      Provider<StringBuffer> ridProvider, Provider<Context> contextProvider,
      Provider<DocumentSyncStatusWebService> syncWebServiceProvider) {
    return new SyncCheckTimerImplService_MembersInjector(ridProvider, contextProvider, syncWebServiceProvider);
  }

  @Override
  public void injectMembers(SyncCheckTimerImplService instance) {
    // Each call asks the providers again, so injecting the same instance twice replaces its fields
    // with whatever the providers return the second time.
    injectRid(instance, ridProvider.get());
    injectContext(instance, contextProvider.get());
    injectSyncWebService(instance, syncWebServiceProvider.get());
  }

  /**
   * The Named("rid") qualifier ties this parameter to the StringBuffer bound under that name
   * rather than to any other StringBuffer binding.
   */
  @Named("rid")
  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.offline.SyncCheckTimerImplService.rid")
  public static void injectRid(SyncCheckTimerImplService instance, StringBuffer rid) {
    // Assigns the reference itself, so the service and every other holder of that StringBuffer
    // share one mutable object and see each other's changes.
    instance.rid = rid;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.offline.SyncCheckTimerImplService.context")
  public static void injectContext(SyncCheckTimerImplService instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.offline.SyncCheckTimerImplService.syncWebService")
  public static void injectSyncWebService(SyncCheckTimerImplService instance,
      DocumentSyncStatusWebService syncWebService) {
    // Writes straight to the field, which compiles only because the field is not private and this
    // injector is in the same package.
    instance.syncWebService = syncWebService;
  }
}
