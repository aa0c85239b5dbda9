/*
 * Dagger factory supplying the String key that KioskViewModel_HiltModules.KeyModule.provide
 * returns, qualified for Hilt's view-model key set. A single lazily created instance serves all
 * callers, and each get calls provide afresh.
 */
package com.zoho.chat.kiosk.presentation.viewmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class KioskViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    public static KioskViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return KioskViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
    }

    public static String provide() {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so callers never receive null.
        return Preconditions.checkNotNullFromProvides(KioskViewModel_HiltModules.KeyModule.provide());
    }

    @Override
    public String get() {
        return provide();
    }

    public static final class InstanceHolder {
        private static final KioskViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KioskViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {}
    }
}
