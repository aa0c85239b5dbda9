package com.zoho.chat.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in ActivityComponent, so injection uses the activity-scoped bindings.
 */
@OriginatingElement(
    topLevelClass = BaseThemeActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BaseThemeActivity_GeneratedInjector {
    /**
     * Injects the dependencies in the given class, if any exist.
     *
     * @param baseThemeActivity the activity to inject dependencies into.
     */
    void injectBaseThemeActivity(BaseThemeActivity baseThemeActivity);
}
