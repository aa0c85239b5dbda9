/*
 * Base class that injects EventsActivity when the activity's context first becomes available. It
 * does this by registering a context-available listener from the constructor, before any lifecycle
 * callback runs.
 */
package com.zoho.chat.calendar.ui.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zoho.chat.ui.BaseThemeActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EventsActivity extends BaseThemeActivity {
  private boolean injected = false;

  public Hilt_EventsActivity() {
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
    // The flag makes inject run only once, so a repeated call, from the listener or from
    // elsewhere, does not inject members a second time.
    if (injected) {
      return;
    }
    injected = true;
    ((EventsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectEventsActivity(UnsafeCasts.<EventsActivity>unsafeCast(this));
  }
}
