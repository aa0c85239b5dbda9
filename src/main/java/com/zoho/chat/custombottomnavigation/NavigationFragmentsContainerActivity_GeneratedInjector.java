/*
 * Entry point installed in Hilt's ActivityComponent. Its single method injects the members of a
 * NavigationFragmentsContainerActivity, and the activity's base class casts its component to this
 * interface to call it.
 */
package com.zoho.chat.custombottomnavigation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NavigationFragmentsContainerActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NavigationFragmentsContainerActivity_GeneratedInjector {
  void injectNavigationFragmentsContainerActivity(
      NavigationFragmentsContainerActivity navigationFragmentsContainerActivity);
}
