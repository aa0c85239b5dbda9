/*
 * Supplies ActionTileUseCase objects to Dagger with no dependencies. The factory is one shared
 * object kept in a holder class, and each get call builds a new use case through newInstance.
 */
package com.zoho.sheet.android.reader.feature.hyperlink.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActionTileUseCase_Factory implements Factory<ActionTileUseCase> {
  @Override
  public ActionTileUseCase get() {
    return newInstance();
  }

  public static ActionTileUseCase_Factory create() {
    // Returns the same factory object on every call, and the JVM builds INSTANCE only when
    // InstanceHolder is first touched.
    return InstanceHolder.INSTANCE;
  }

  public static ActionTileUseCase newInstance() {
    return new ActionTileUseCase();
  }

  public static final class InstanceHolder {
    private static final ActionTileUseCase_Factory INSTANCE = new ActionTileUseCase_Factory();

    private InstanceHolder() {
    }
  }
}
