/*
 * Base activity that triggers Hilt member injection for NavigationFragmentsContainerActivity. The
 * constructor registers a listener that calls inject once a Context becomes available. inject
 * fetches the activity's component, casts it to the injector interface, and passes in this
 * instance. The injected flag makes any later inject call do nothing.
 */
package com.zoho.chat.custombottomnavigation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zoho.chat.ui.BaseThemeActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NavigationFragmentsContainerActivity extends BaseThemeActivity {
  private boolean injected = false;

  public Hilt_NavigationFragmentsContainerActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  public void inject() {
    // Flag is set before injecting, so repeated calls, whether from the listener or elsewhere,
    // inject at most once.
    if (!injected) {
      injected = true;
      ((NavigationFragmentsContainerActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectNavigationFragmentsContainerActivity(UnsafeCasts.<NavigationFragmentsContainerActivity>unsafeCast(this));
    }
  }
}
