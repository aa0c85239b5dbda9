/*
 * Hilt entry point in the activity component with a single method that injects a
 * MessageEditHistoryActivity; Hilt_MessageEditHistoryActivity casts the activity's component to
 * this type and calls it.
 */
package com.zoho.chat.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MessageEditHistoryActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MessageEditHistoryActivity_GeneratedInjector {
  void injectMessageEditHistoryActivity(MessageEditHistoryActivity messageEditHistoryActivity);
}
