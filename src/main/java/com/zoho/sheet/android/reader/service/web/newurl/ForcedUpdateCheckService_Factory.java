/*
 * Supplies ForcedUpdateCheckService objects through Dagger's Factory interface, building each one
 * with its no-argument constructor and injecting nothing. One shared factory sits in a holder
 * class, so create() hands out the same factory while get() makes a new service every call.
 */
package com.zoho.sheet.android.reader.service.web.newurl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForcedUpdateCheckService_Factory implements Factory<ForcedUpdateCheckService> {
  @Override
  public ForcedUpdateCheckService get() {
    return newInstance();
  }

  public static ForcedUpdateCheckService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ForcedUpdateCheckService newInstance() {
    return new ForcedUpdateCheckService();
  }

  public static final class InstanceHolder {
    private static final ForcedUpdateCheckService_Factory INSTANCE = new ForcedUpdateCheckService_Factory();

    private InstanceHolder() {
    }
  }
}
