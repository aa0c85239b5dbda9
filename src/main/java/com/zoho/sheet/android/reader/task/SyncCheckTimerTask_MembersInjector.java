/*
 * Injects four fields into an existing SyncCheckTimerTask: the timer service, the syncAction web
 * service, the rid StringBuffer and the Context. injectMembers reads each held provider once per
 * call and sets the fields in a fixed order. The four static setters let the task factory supply
 * values from its own providers instead. The QualifierMetadata and the Named annotation on
 * injectRid record that the buffer comes from the binding named rid.
 */
package com.zoho.sheet.android.reader.task;

import android.content.Context;

import com.zoho.sheet.android.reader.service.offline.SyncCheckTimerImplService;
import com.zoho.sheet.android.reader.service.web.docload.DocumentSyncStatusWebService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncCheckTimerTask_MembersInjector implements MembersInjector<SyncCheckTimerTask> {
  // The four provider fields serve only injectMembers; the static setters take their values as
  // arguments and ignore them.
  private final Provider<SyncCheckTimerImplService> syncCheckTimerImplServiceProvider;

  private final Provider<DocumentSyncStatusWebService> syncActionProvider;

  private final Provider<StringBuffer> ridProvider;

  private final Provider<Context> contextProvider;

  public SyncCheckTimerTask_MembersInjector(
      Provider<SyncCheckTimerImplService> syncCheckTimerImplServiceProvider,
      Provider<DocumentSyncStatusWebService> syncActionProvider, Provider<StringBuffer> ridProvider,
      Provider<Context> contextProvider) {
    this.syncCheckTimerImplServiceProvider = syncCheckTimerImplServiceProvider;
    this.syncActionProvider = syncActionProvider;
    this.ridProvider = ridProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<SyncCheckTimerTask> create(
      Provider<SyncCheckTimerImplService> syncCheckTimerImplServiceProvider,
      Provider<DocumentSyncStatusWebService> syncActionProvider, Provider<StringBuffer> ridProvider,
      Provider<Context> contextProvider) {
    return new SyncCheckTimerTask_MembersInjector(syncCheckTimerImplServiceProvider, syncActionProvider, ridProvider, contextProvider);
  }

  @Override
  public void injectMembers(SyncCheckTimerTask instance) {
    // Every provider is called on each injection, so injecting the same task twice can replace
    // every field with new objects when the bindings are unscoped.
    injectSyncCheckTimerImplService(instance, syncCheckTimerImplServiceProvider.get());
    injectSyncAction(instance, syncActionProvider.get());
    injectRid(instance, ridProvider.get());
    injectContext(instance, contextProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.task.SyncCheckTimerTask.syncCheckTimerImplService")
  public static void injectSyncCheckTimerImplService(SyncCheckTimerTask instance,
      SyncCheckTimerImplService syncCheckTimerImplService) {
    instance.syncCheckTimerImplService = syncCheckTimerImplService;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.task.SyncCheckTimerTask.syncAction")
  public static void injectSyncAction(SyncCheckTimerTask instance,
      DocumentSyncStatusWebService syncAction) {
    instance.syncAction = syncAction;
  }

  // The rid qualifier makes this StringBuffer a distinct binding key, so the value must come from
  // the binding under the name rid; an unqualified StringBuffer binding does not satisfy it.
  @Named("rid")
  @InjectedFieldSignature("com.zoho.sheet.android.reader.task.SyncCheckTimerTask.rid")
  public static void injectRid(SyncCheckTimerTask instance, StringBuffer rid) {
    instance.rid = rid;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.task.SyncCheckTimerTask.context")
  public static void injectContext(SyncCheckTimerTask instance, Context context) {
    // The stored Context stays reachable for as long as the task itself is reachable.
    instance.context = context;
  }
}
