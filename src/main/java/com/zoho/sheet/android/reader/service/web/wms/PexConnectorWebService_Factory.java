/*
 * Builds PexConnectorWebService objects for Dagger: get() creates a bare instance with
 * newInstance(), then hands it a SheetCollaborationHandler and a SheetMessageHandler through the
 * members injector's static setters. The two handlers come from providers stored at construction,
 * each queried once per get() call, so whether separate services share handlers depends only on
 * those providers.
 */
package com.zoho.sheet.android.reader.service.web.wms;

import com.zoho.sheet.android.pex.SheetCollaborationHandler;
import com.zoho.sheet.android.pex.SheetMessageHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PexConnectorWebService_Factory implements Factory<PexConnectorWebService> {
  private final Provider<SheetCollaborationHandler> sheetCollaborationHandlerProvider;

  private final Provider<SheetMessageHandler> sheetMessageHandlerProvider;

  public PexConnectorWebService_Factory(
      Provider<SheetCollaborationHandler> sheetCollaborationHandlerProvider,
      Provider<SheetMessageHandler> sheetMessageHandlerProvider) {
    this.sheetCollaborationHandlerProvider = sheetCollaborationHandlerProvider;
    this.sheetMessageHandlerProvider = sheetMessageHandlerProvider;
  }

  @Override
  public PexConnectorWebService get() {
    // The instance exists before its handlers are set, so its no-argument constructor cannot rely
    // on either field.
    PexConnectorWebService instance = newInstance();
    PexConnectorWebService_MembersInjector.injectSheetCollaborationHandler(instance, sheetCollaborationHandlerProvider.get());
    PexConnectorWebService_MembersInjector.injectSheetMessageHandler(instance, sheetMessageHandlerProvider.get());
    return instance;
  }

  public static PexConnectorWebService_Factory create(
      Provider<SheetCollaborationHandler> sheetCollaborationHandlerProvider,
      Provider<SheetMessageHandler> sheetMessageHandlerProvider) {
    return new PexConnectorWebService_Factory(sheetCollaborationHandlerProvider, sheetMessageHandlerProvider);
  }

  /**
   * Returns an unwired service; callers using it directly must set both handlers themselves.
   */
  public static PexConnectorWebService newInstance() {
    return new PexConnectorWebService();
  }
}
