/*
 * Dagger factory for KioskViewModel, which takes no dependencies: one shared factory instance
 * hands out a new view model on every get call.
 */
package com.zoho.chat.kiosk.presentation.viewmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KioskViewModel_Factory implements Factory<KioskViewModel> {
    public static KioskViewModel_Factory create() {
        return KioskViewModel_Factory.InstanceHolder.INSTANCE;
    }

    public static KioskViewModel newInstance() {
        return new KioskViewModel();
    }

    @Override
    public KioskViewModel get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        /**
         * Holder idiom: this class loads, and so builds INSTANCE, only on first use of create.
         */
        private static final KioskViewModel_Factory INSTANCE = new KioskViewModel_Factory();

        private InstanceHolder() {}
    }
}
