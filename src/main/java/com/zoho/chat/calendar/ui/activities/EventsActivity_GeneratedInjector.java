/*
 * Hilt entry point installed in the activity component. Hilt_EventsActivity casts its generated
 * component to this type and calls the single method to fill EventsActivity's injected members.
 */
package com.zoho.chat.calendar.ui.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = EventsActivity.class
)
public interface EventsActivity_GeneratedInjector {
  void injectEventsActivity(EventsActivity eventsActivity);
}
