/*
 * Dagger factory that builds a CommentViewCountTextUpdateUseCase, which needs no dependencies. The
 * factory itself is one shared instance that create returns.
 */
package com.zoho.sheet.android.reader.feature.comments.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@QualifierMetadata
@DaggerGenerated
public final class CommentViewCountTextUpdateUseCase_Factory implements Factory<CommentViewCountTextUpdateUseCase> {

    public static CommentViewCountTextUpdateUseCase newInstance() {
        return new CommentViewCountTextUpdateUseCase();
    }

    @Override
    public CommentViewCountTextUpdateUseCase get() {
        return newInstance();
    }

    public static CommentViewCountTextUpdateUseCase_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM initialises this holder on the first call to create. Its class-initialisation rules
     * then give every caller, concurrent ones included, the same INSTANCE.
     */
    public static final class InstanceHolder {
        private static final CommentViewCountTextUpdateUseCase_Factory INSTANCE = new CommentViewCountTextUpdateUseCase_Factory();

        private InstanceHolder() {
        }
    }
}
