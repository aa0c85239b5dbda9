/*
 * Gives the application its singleton dependency component and injects the application into itself
 * once, at the start of onCreate. The component manager holds a supplier that builds the component
 * with this application as its context module. generatedComponent hands out that component, and
 * hiltInternalInject casts it to the application's injector type to fill MyApplication's fields.
 */
package com.zoho.chat;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Adds Hilt to MyApplication: it owns the singleton component, built from the generated Dagger
 * component with the application as context, and injects the application in onCreate.
 */
public abstract class Hilt_MyApplication extends Application implements GeneratedComponentManagerHolder {

  private boolean injected = false;

  /**
   * The supplier captures this application, so the component's application context is the same
   * object that gets injected.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerMyApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_MyApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injecting before super.onCreate means a subclass whose onCreate calls super first already
    // has its injected fields set by the time its own code runs.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag is set before injecting, so a second call, including one made while injection is
    // running, does nothing instead of injecting twice.
    if (!injected) {
      injected = true;
      ((MyApplication_GeneratedInjector) generatedComponent()).injectMyApplication(UnsafeCasts.<MyApplication>unsafeCast(this));
    }
  }
}
