/*
 * Wires the two handler fields of an existing PexConnectorWebService. injectMembers takes one
 * collaboration handler and one message handler from the stored providers and writes them in that
 * order, while the static setters accept values directly and are also what the factory uses right
 * after construction.
 */
package com.zoho.sheet.android.reader.service.web.wms;

import com.zoho.sheet.android.pex.SheetCollaborationHandler;
import com.zoho.sheet.android.pex.SheetMessageHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PexConnectorWebService_MembersInjector implements MembersInjector<PexConnectorWebService> {
  /**
   * Both providers are fixed at construction and reused on every injectMembers call.
   */
  private final Provider<SheetCollaborationHandler> sheetCollaborationHandlerProvider;

  private final Provider<SheetMessageHandler> sheetMessageHandlerProvider;

  public PexConnectorWebService_MembersInjector(
      Provider<SheetCollaborationHandler> sheetCollaborationHandlerProvider,
      Provider<SheetMessageHandler> sheetMessageHandlerProvider) {
    this.sheetCollaborationHandlerProvider = sheetCollaborationHandlerProvider;
    this.sheetMessageHandlerProvider = sheetMessageHandlerProvider;
  }

  public static MembersInjector<PexConnectorWebService> create(
      Provider<SheetCollaborationHandler> sheetCollaborationHandlerProvider,
      Provider<SheetMessageHandler> sheetMessageHandlerProvider) {
    return new PexConnectorWebService_MembersInjector(sheetCollaborationHandlerProvider, sheetMessageHandlerProvider);
  }

  @Override
  public void injectMembers(PexConnectorWebService instance) {
    // If the first provider throws, neither field changes; if the second throws, the collaboration
    // handler has already been replaced.
    injectSheetCollaborationHandler(instance, sheetCollaborationHandlerProvider.get());
    injectSheetMessageHandler(instance, sheetMessageHandlerProvider.get());
  }

  /**
   * The annotation records which field the setter fills; the plain assignment requires that field
   * to be visible in this package.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.wms.PexConnectorWebService.sheetCollaborationHandler")
  public static void injectSheetCollaborationHandler(PexConnectorWebService instance,
      SheetCollaborationHandler sheetCollaborationHandler) {
    instance.sheetCollaborationHandler = sheetCollaborationHandler;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.wms.PexConnectorWebService.sheetMessageHandler")
  public static void injectSheetMessageHandler(PexConnectorWebService instance,
      SheetMessageHandler sheetMessageHandler) {
    instance.sheetMessageHandler = sheetMessageHandler;
  }
}
