/*
 * Assigns the workbook field of a RequestParameters that already exists. The value comes either
 * through injectMembers, which reads the provider once per call, or through the static
 * injectWorkbook used by RequestParameters_Factory.
 */
package com.zoho.sheet.android.reader.network;

import com.zoho.sheet.android.data.workbook.Workbook;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class RequestParameters_MembersInjector implements MembersInjector<RequestParameters> {
  private final Provider<Workbook> workbookProvider;

  public RequestParameters_MembersInjector(Provider<Workbook> workbookProvider) {
    this.workbookProvider = workbookProvider;
  }

  public static MembersInjector<RequestParameters> create(Provider<Workbook> workbookProvider) {
    return new RequestParameters_MembersInjector(workbookProvider);
  }

  @Override
  public void injectMembers(RequestParameters instance) {
    injectWorkbook(instance, workbookProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.network.RequestParameters.workbook")
  public static void injectWorkbook(RequestParameters instance, Workbook workbook) {
    // This is a plain field write with no checks, so a null workbook from the caller is stored as
    // is.
    instance.workbook = workbook;
  }
}
