/*
 * Builds SyncCheckTimerTask objects for Dagger and fills four fields after construction: the sync
 * check timer service, the document sync status web service stored as syncAction, a StringBuffer
 * bound under the name rid, and an Android Context. The ScopeMetadata ties the binding to
 * PanelScope. get() itself caches nothing and creates a new task on every call.
 */
package com.zoho.sheet.android.reader.task;

import android.content.Context;

import com.zoho.sheet.android.reader.service.offline.SyncCheckTimerImplService;
import com.zoho.sheet.android.reader.service.web.docload.DocumentSyncStatusWebService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zoho.sheet.android.di.PanelScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncCheckTimerTask_Factory implements Factory<SyncCheckTimerTask> {
  private final Provider<SyncCheckTimerImplService> syncCheckTimerImplServiceProvider;

  private final Provider<DocumentSyncStatusWebService> syncActionProvider;

  // Whatever buffer this provider returns is stored in the task without copying, so text written
  // to it through the task is seen by every other holder of that same StringBuffer.
  private final Provider<StringBuffer> ridProvider;

  private final Provider<Context> contextProvider;

  public SyncCheckTimerTask_Factory(
      Provider<SyncCheckTimerImplService> syncCheckTimerImplServiceProvider,
      Provider<DocumentSyncStatusWebService> syncActionProvider, Provider<StringBuffer> ridProvider,
      Provider<Context> contextProvider) {
    this.syncCheckTimerImplServiceProvider = syncCheckTimerImplServiceProvider;
    this.syncActionProvider = syncActionProvider;
    this.ridProvider = ridProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SyncCheckTimerTask get() {
    SyncCheckTimerTask instance = newInstance();
    // All four fields are set only after the constructor returns, so the task's constructor cannot
    // rely on any of these values.
    SyncCheckTimerTask_MembersInjector.injectSyncCheckTimerImplService(instance, syncCheckTimerImplServiceProvider.get());
    SyncCheckTimerTask_MembersInjector.injectSyncAction(instance, syncActionProvider.get());
    SyncCheckTimerTask_MembersInjector.injectRid(instance, ridProvider.get());
    SyncCheckTimerTask_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static SyncCheckTimerTask_Factory create(
      Provider<SyncCheckTimerImplService> syncCheckTimerImplServiceProvider,
      Provider<DocumentSyncStatusWebService> syncActionProvider, Provider<StringBuffer> ridProvider,
      Provider<Context> contextProvider) {
    return new SyncCheckTimerTask_Factory(syncCheckTimerImplServiceProvider, syncActionProvider, ridProvider, contextProvider);
  }

  public static SyncCheckTimerTask newInstance() {
    return new SyncCheckTimerTask();
  }
}
