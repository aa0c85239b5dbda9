/*
 * Adds Hilt injection for ContactActivity on top of BaseThemeActivity. This override replaces the
 * base inject, so both the base listener and the one added here reach it. It injects through
 * ContactActivity_GeneratedInjector, using the component the base exposes, and its own injected
 * flag limits that to one call.
 */
package com.zoho.chat.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_ContactActivity extends BaseThemeActivity {

  private boolean injected = false;

  public Hilt_ContactActivity() {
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
      ((ContactActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<ContactActivity>unsafeCast(this)).generatedComponent()).injectContactActivity(UnsafeCasts.<ContactActivity>unsafeCast(this));
    }
  }
}
