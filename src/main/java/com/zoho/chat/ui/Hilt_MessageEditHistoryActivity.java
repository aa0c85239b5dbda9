/*
 * Adds Hilt injection for MessageEditHistoryActivity on top of BaseThemeActivity. The listener
 * added here and the one in the base both end up in this overriding inject. It casts the component
 * from the base to MessageEditHistoryActivity_GeneratedInjector and injects the activity, and its
 * own injected flag limits this to one call.
 */
package com.zoho.chat.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MessageEditHistoryActivity extends BaseThemeActivity {

  private boolean injected = false;

  public Hilt_MessageEditHistoryActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((MessageEditHistoryActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<MessageEditHistoryActivity>unsafeCast(this)).generatedComponent()).injectMessageEditHistoryActivity(UnsafeCasts.<MessageEditHistoryActivity>unsafeCast(this));
    }
  }
}
