/*
 * Builds ResponseManager objects. The resource id buffer and the workbook go through the
 * constructor, while the context is set afterwards as a field through
 * ResponseManager_MembersInjector. get() takes one value from each of the three providers per
 * call, and create only stores the providers for later use.
 */
package com.zoho.sheet.android.network.response;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zoho.sheet.android.di.PanelScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResponseManager_Factory implements Factory<ResponseManager> {
  private final Provider<StringBuffer> resourceIdProvider;

  private final Provider<Workbook> workbookProvider;

  private final Provider<Context> contextProvider;

  public ResponseManager_Factory(Provider<StringBuffer> resourceIdProvider,
      Provider<Workbook> workbookProvider, Provider<Context> contextProvider) {
    this.resourceIdProvider = resourceIdProvider;
    this.workbookProvider = workbookProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResponseManager get() {
    // The constructor arguments are fetched first, and the context field is filled only once the
    // object exists, so nothing run inside the constructor can see the context.
    ResponseManager instance = newInstance(resourceIdProvider.get(), workbookProvider.get());
    ResponseManager_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static ResponseManager_Factory create(Provider<StringBuffer> resourceIdProvider,
      Provider<Workbook> workbookProvider, Provider<Context> contextProvider) {
    return new ResponseManager_Factory(resourceIdProvider, workbookProvider, contextProvider);
  }

  // Returns a manager whose context field is not yet set, so a caller using this method directly
  // has to inject the context itself.
  public static ResponseManager newInstance(StringBuffer resourceId, Workbook workbook) {
    return new ResponseManager(resourceId, workbook);
  }
}
