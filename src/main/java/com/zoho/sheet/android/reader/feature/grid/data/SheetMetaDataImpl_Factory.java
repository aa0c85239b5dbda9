/*
 * Builds SheetMetaDataImpl objects. get constructs one with the no-argument constructor, then sets
 * its single workbook field through SheetMetaDataImpl_MembersInjector, fetching the workbook from
 * the provider on each call.
 */
package com.zoho.sheet.android.reader.feature.grid.data;

import com.zoho.sheet.android.data.workbook.Workbook;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the activity scope only; get itself returns a new object on every call.
 */
@ScopeMetadata("com.zoho.sheet.android.di.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SheetMetaDataImpl_Factory implements Factory<SheetMetaDataImpl> {
  private final Provider<Workbook> workbookProvider;

  public SheetMetaDataImpl_Factory(Provider<Workbook> workbookProvider) {
    this.workbookProvider = workbookProvider;
  }

  @Override
  public SheetMetaDataImpl get() {
    SheetMetaDataImpl instance = newInstance();
    SheetMetaDataImpl_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    return instance;
  }

  public static SheetMetaDataImpl_Factory create(Provider<Workbook> workbookProvider) {
    return new SheetMetaDataImpl_Factory(workbookProvider);
  }

  // Returns an object whose workbook field is not yet set.
  public static SheetMetaDataImpl newInstance() {
    return new SheetMetaDataImpl();
  }
}
