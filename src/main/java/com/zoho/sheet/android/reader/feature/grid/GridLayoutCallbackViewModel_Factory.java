/*
 * Builds GridLayoutCallbackViewModel objects for Dagger. get() calls the no-argument constructor,
 * then sets the workbook field through the members injector's static method, so each model it
 * returns has the provider's Workbook in place.
 */
package com.zoho.sheet.android.reader.feature.grid;

import com.zoho.sheet.android.data.workbook.Workbook;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GridLayoutCallbackViewModel_Factory implements Factory<GridLayoutCallbackViewModel> {
  private final Provider<Workbook> workbookProvider;

  public GridLayoutCallbackViewModel_Factory(Provider<Workbook> workbookProvider) {
    this.workbookProvider = workbookProvider;
  }

  @Override
  public GridLayoutCallbackViewModel get() {
    // A new model is made on every call. The Workbook is fetched from the provider here, not when
    // the factory was created.
    GridLayoutCallbackViewModel instance = newInstance();
    GridLayoutCallbackViewModel_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    return instance;
  }

  public static GridLayoutCallbackViewModel_Factory create(Provider<Workbook> workbookProvider) {
    return new GridLayoutCallbackViewModel_Factory(workbookProvider);
  }

  public static GridLayoutCallbackViewModel newInstance() {
    return new GridLayoutCallbackViewModel();
  }
}
