/*
 * Supplies a ReaderActivity's injected fields for Dagger. Five providers are stored at
 * construction. injectMembers asks each one for a value and writes it into the matching field
 * through a static setter: network controller, document state handler, resource id, workbook and
 * load view. No setup method is called, so injection only assigns these fields and reads none of
 * them.
 */
package com.zoho.sheet.android.reader;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler;
import com.zoho.sheet.android.reader.feature.docload.ReaderLoadView;
import com.zoho.sheet.android.reader.network.ReaderNetworkController;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * Listed because resourceId is qualified with Named, so the component must match the StringBuffer
 * binding by that name and not any unqualified one.
 */
@QualifierMetadata({
    "javax.inject.Named"
})
@DaggerGenerated
public final class ReaderActivity_MembersInjector implements MembersInjector<ReaderActivity> {
  private final Provider<ReaderNetworkController> networkControllerProvider;

  private final Provider<ReaderDocumentStateHandler> documentStateHandlerProvider;

  // Supplies the StringBuffer bound under the name rid, the same qualified binding that the
  // ReaderPanel and ReaderViewModelContainer injectors draw from.
  private final Provider<StringBuffer> resourceIdProvider;

  private final Provider<Workbook> workbookProvider;

  private final Provider<ReaderLoadView> docLoadViewProvider;

  public ReaderActivity_MembersInjector(Provider<ReaderNetworkController> networkControllerProvider,
      Provider<ReaderDocumentStateHandler> documentStateHandlerProvider,
      Provider<StringBuffer> resourceIdProvider, Provider<Workbook> workbookProvider,
      Provider<ReaderLoadView> docLoadViewProvider) {
    this.networkControllerProvider = networkControllerProvider;
    this.documentStateHandlerProvider = documentStateHandlerProvider;
    this.resourceIdProvider = resourceIdProvider;
    this.workbookProvider = workbookProvider;
    this.docLoadViewProvider = docLoadViewProvider;
  }

  // Only stores the providers; nothing is fetched until injectMembers runs.
  public static MembersInjector<ReaderActivity> create(
      Provider<ReaderNetworkController> networkControllerProvider,
      Provider<ReaderDocumentStateHandler> documentStateHandlerProvider,
      Provider<StringBuffer> resourceIdProvider, Provider<Workbook> workbookProvider,
      Provider<ReaderLoadView> docLoadViewProvider) {
    return new ReaderActivity_MembersInjector(networkControllerProvider, documentStateHandlerProvider, resourceIdProvider, workbookProvider, docLoadViewProvider);
  }

  // The five assignments are plain field writes with no setup call between them, so their order
  // carries no meaning here; each provider is called once per injection.
  @Override
  public void injectMembers(ReaderActivity instance) {
    injectNetworkController(instance, networkControllerProvider.get());
    injectDocumentStateHandler(instance, documentStateHandlerProvider.get());
    injectResourceId(instance, resourceIdProvider.get());
    injectWorkbook(instance, workbookProvider.get());
    injectDocLoadView(instance, docLoadViewProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.ReaderActivity.networkController")
  public static void injectNetworkController(ReaderActivity instance,
      ReaderNetworkController networkController) {
    instance.networkController = networkController;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.ReaderActivity.documentStateHandler")
  public static void injectDocumentStateHandler(ReaderActivity instance,
      ReaderDocumentStateHandler documentStateHandler) {
    instance.documentStateHandler = documentStateHandler;
  }

  // Named rid selects which StringBuffer the component passes in; a StringBuffer is mutable, so
  // edits made through this field show up for any holder that received the same object.
  @Named("rid")
  @InjectedFieldSignature("com.zoho.sheet.android.reader.ReaderActivity.resourceId")
  public static void injectResourceId(ReaderActivity instance,
      StringBuffer resourceId) {
    instance.resourceId = resourceId;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.ReaderActivity.workbook")
  public static void injectWorkbook(ReaderActivity instance, Workbook workbook) {
    instance.workbook = workbook;
  }

  // Static, like the other setters, so a factory can set one field without creating this injector.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.ReaderActivity.docLoadView")
  public static void injectDocLoadView(ReaderActivity instance, ReaderLoadView docLoadView) {
    instance.docLoadView = docLoadView;
  }
}
