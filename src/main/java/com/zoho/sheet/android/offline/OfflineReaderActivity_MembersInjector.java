/*
 * Fills the injectable fields of an OfflineReaderActivity after the activity object already
 * exists: its resource id, workbook, offline load view, offline document state handler and
 * context. injectMembers draws one value from each of the five providers in that order and writes
 * it with the matching static method. Those static methods can also be called on their own with
 * values obtained elsewhere. Because each one is a plain field write, the fields cannot be
 * private, and activity code that reads them needs injectMembers to have run first.
 */
package com.zoho.sheet.android.offline;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.offline.feature.docLoad.OfflineDocumentStateHandler;
import com.zoho.sheet.android.offline.feature.docLoad.OfflineLoadView;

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
public final class OfflineReaderActivity_MembersInjector implements MembersInjector<OfflineReaderActivity> {
  // This feeds the resource id field, which carries the same Named("rid") qualifier as
  // UserPresenceParser's rid. Both can therefore receive one StringBuffer if the graph provides a
  // single shared instance.
  private final Provider<StringBuffer> resourceIdProvider;

  private final Provider<Workbook> workbookProvider;

  private final Provider<OfflineLoadView> docLoadViewProvider;

  private final Provider<OfflineDocumentStateHandler> offlineDocumentStateHandlerProvider;

  private final Provider<Context> contextProvider;

  public OfflineReaderActivity_MembersInjector(Provider<StringBuffer> resourceIdProvider,
      Provider<Workbook> workbookProvider, Provider<OfflineLoadView> docLoadViewProvider,
      Provider<OfflineDocumentStateHandler> offlineDocumentStateHandlerProvider,
      Provider<Context> contextProvider) {
    this.resourceIdProvider = resourceIdProvider;
    this.workbookProvider = workbookProvider;
    this.docLoadViewProvider = docLoadViewProvider;
    this.offlineDocumentStateHandlerProvider = offlineDocumentStateHandlerProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<OfflineReaderActivity> create(
      Provider<StringBuffer> resourceIdProvider, Provider<Workbook> workbookProvider,
      Provider<OfflineLoadView> docLoadViewProvider,
      Provider<OfflineDocumentStateHandler> offlineDocumentStateHandlerProvider,
      Provider<Context> contextProvider) {
    return new OfflineReaderActivity_MembersInjector(resourceIdProvider, workbookProvider, docLoadViewProvider, offlineDocumentStateHandlerProvider, contextProvider);
  }

  @Override
  public void injectMembers(OfflineReaderActivity instance) {
    // The five providers are called in a fixed order. If one of them throws, the fields before it
    // already hold their new values and the ones after it are left untouched.
    injectResourceId(instance, resourceIdProvider.get());
    injectWorkbook(instance, workbookProvider.get());
    injectDocLoadView(instance, docLoadViewProvider.get());
    injectOfflineDocumentStateHandler(instance, offlineDocumentStateHandlerProvider.get());
    injectContext(instance, contextProvider.get());
  }

  @Named("rid")
  @InjectedFieldSignature("com.zoho.sheet.android.offline.OfflineReaderActivity.resourceId")
  public static void injectResourceId(OfflineReaderActivity instance, StringBuffer resourceId) {
    // The StringBuffer is stored as given rather than copied, so changes made through any other
    // holder of the same object show up here.
    instance.resourceId = resourceId;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.OfflineReaderActivity.workbook")
  public static void injectWorkbook(OfflineReaderActivity instance, Workbook workbook) {
    instance.workbook = workbook;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.OfflineReaderActivity.docLoadView")
  public static void injectDocLoadView(OfflineReaderActivity instance, OfflineLoadView docLoadView) {
    instance.docLoadView = docLoadView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.OfflineReaderActivity.offlineDocumentStateHandler")
  public static void injectOfflineDocumentStateHandler(OfflineReaderActivity instance,
      OfflineDocumentStateHandler offlineDocumentStateHandler) {
    instance.offlineDocumentStateHandler = offlineDocumentStateHandler;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.OfflineReaderActivity.context")
  public static void injectContext(OfflineReaderActivity instance, Context context) {
    instance.context = context;
  }
}
