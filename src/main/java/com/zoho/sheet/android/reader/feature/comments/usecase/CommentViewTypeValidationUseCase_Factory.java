/*
 * Dagger factory that builds a CommentViewTypeValidationUseCase, which needs no dependencies. The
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
public final class CommentViewTypeValidationUseCase_Factory implements Factory<CommentViewTypeValidationUseCase> {

    public static CommentViewTypeValidationUseCase newInstance() {
        return new CommentViewTypeValidationUseCase();
    }

    @Override
    public CommentViewTypeValidationUseCase get() {
        return newInstance();
    }

    public static CommentViewTypeValidationUseCase_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder is loaded on the first create call, so INSTANCE is built once and only when first
     * needed.
     */
    public static final class InstanceHolder {
        private static final CommentViewTypeValidationUseCase_Factory INSTANCE = new CommentViewTypeValidationUseCase_Factory();

        private InstanceHolder() {
        }
    }
}
