/*
 * Creates RequestParameters by passing the resource id to its constructor, then sets its workbook
 * field through RequestParameters_MembersInjector. Each get() reads both providers once and
 * returns a new object, and no instance is cached here.
 */
package com.zoho.sheet.android.reader.network;

import com.zoho.sheet.android.data.workbook.Workbook;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class RequestParameters_Factory implements Factory<RequestParameters> {
  private final Provider<StringBuffer> resourceIdProvider;

  private final Provider<Workbook> workbookProvider;

  public RequestParameters_Factory(
      Provider<StringBuffer> resourceIdProvider, Provider<Workbook> workbookProvider) {
    this.resourceIdProvider = resourceIdProvider;
    this.workbookProvider = workbookProvider;
  }

  @Override
  public RequestParameters get() {
    // Construction must come before the workbook assignment, because the field is written on the
    // returned instance.
    RequestParameters instance = newInstance(resourceIdProvider.get());
    RequestParameters_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    return instance;
  }

  public static RequestParameters_Factory create(
      Provider<StringBuffer> resourceIdProvider, Provider<Workbook> workbookProvider) {
    return new RequestParameters_Factory(resourceIdProvider, workbookProvider);
  }

  /**
   * It is exposed statically so the object can be built from a resource id alone. Its workbook
   * stays unassigned until injectWorkbook runs.
   */
  public static RequestParameters newInstance(StringBuffer resourceId) {
    return new RequestParameters(resourceId);
  }
}
