/*
 * Supplies ContextMenuUseCase objects. get and newInstance build a new one with the no-argument
 * constructor on each call, while create always returns the one shared factory held by
 * InstanceHolder.
 */
package com.zoho.sheet.android.reader.feature.contextmenu.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.zoho.sheet.android.di.ReaderViewModelScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContextMenuUseCase_Factory implements Factory<ContextMenuUseCase> {
  @Override
  public ContextMenuUseCase get() {
    return newInstance();
  }

  public static ContextMenuUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContextMenuUseCase newInstance() {
    return new ContextMenuUseCase();
  }

  // The holder's class initialization runs once, on first use by create, so every call to create
  // sees the same factory object.
  public static final class InstanceHolder {
    private static final ContextMenuUseCase_Factory INSTANCE = new ContextMenuUseCase_Factory();

    private InstanceHolder() {}
  }
}
