/*
 * Injects BaseThemeActivity's fields through Hilt and gives its subclasses the activity component.
 * The constructors register a context-available listener that calls inject. inject marks itself
 * done and asks the component from componentManager() to inject this activity. The manager is
 * built lazily and at most once, and the default ViewModel factory is wrapped with Hilt's activity
 * factory.
 */
package com.zoho.chat.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseThemeActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

  /**
   * Created on first use under componentManagerLock; volatile, so a thread that skips the lock
   * sees the finished instance.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject, so its body runs once per instance.
   */
  private boolean injected = false;

  public Hilt_BaseThemeActivity() {
    _initHiltInternal();
  }

  public Hilt_BaseThemeActivity(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in each constructor, so injection happens as soon as the activity's context
    // becomes available, early in onCreate.
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((BaseThemeActivity_GeneratedInjector) generatedComponent()).injectBaseThemeActivity(UnsafeCasts.<BaseThemeActivity>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Public and not final, so a subclass can supply another manager; componentManager() calls it at
   * most once.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory with Hilt's activity factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
