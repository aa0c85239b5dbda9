package com.zoho.sheet.android.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.Observable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

import com.zoho.sheet.android.annotation.AnnotationConstants;
import com.zoho.sheet.android.viewer.R;

/**
 * Base of the feature views. A view listens to the property changes of its view model and follows
 * the lifecycle of its owner: when the owner is created the view registers with the activity's
 * event forwarding ({@link ActivityEventOwner}), restores its state and runs {@link #init()}; when
 * the owner is destroyed it unregisters everything and runs {@link #onDestroy()}.
 * <p>
 * Subclasses get their fields injected after construction, so the lifecycle registration happens
 * once construction and injection are done: immediately when the owner is not yet created, else
 * on the next main loop turn.
 */
public abstract class ZSBaseView<T extends ZSBaseViewModel> extends Observable.OnPropertyChangedCallback
        implements ActivityEventObserver {

    private final LifecycleOwner baseOwner;

    private final T baseViewModel;

    private boolean initialised = false;

    private final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_CREATE) {
            onOwnerCreated();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            onPause();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            onOwnerDestroyed();
        }
    };

    public ZSBaseView(LifecycleOwner owner, T viewModel) {
        this.baseOwner = owner;
        this.baseViewModel = viewModel;
        bindViews(owner);
        viewModel.addOnPropertyChangedCallback(this);
        if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            new Handler(Looper.getMainLooper()).post(() -> baseOwner.getLifecycle().addObserver(lifecycleObserver));
        } else {
            owner.getLifecycle().addObserver(lifecycleObserver);
        }
    }

    /**
     * Runs the generated binder of this view's class (or of the nearest superclass that has one),
     * which sets the view's bound fields from the activity's content view, before any injection.
     */
    private void bindViews(LifecycleOwner owner) {
        if (!(owner instanceof android.app.Activity)) {
            return;
        }
        for (Class<?> type = getClass(); type != null && type != ZSBaseView.class; type = type.getSuperclass()) {
            Class<?> binder;
            try {
                binder = Class.forName(type.getName() + AnnotationConstants.GENERATED_CLASS_SUFFIX);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                binder.getConstructor(type, android.app.Activity.class).newInstance(this, owner);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(binder.getName(), e);
            }
            return;
        }
    }

    private void onOwnerCreated() {
        if (initialised) {
            return;
        }
        initialised = true;
        if (baseOwner instanceof ActivityEventOwner) {
            ((ActivityEventOwner) baseOwner).addObserver(this);
        }
        onRestoreInstanceState(consumeSavedState());
        init();
    }

    /**
     * The state saved for this view class in the owner's saved state registry, null on a fresh
     * start. A marker bundle is saved for every view, so a non-null state means the owner was
     * recreated.
     */
    private Bundle consumeSavedState() {
        if (!(baseOwner instanceof SavedStateRegistryOwner)) {
            return null;
        }
        SavedStateRegistry registry = ((SavedStateRegistryOwner) baseOwner).getSavedStateRegistry();
        String key = getClass().getName();
        Bundle state = registry.consumeRestoredStateForKey(key);
        if (registry.getSavedStateProvider(key) == null) {
            registry.registerSavedStateProvider(key, () -> {
                Bundle marker = new Bundle();
                marker.putBoolean(key, true);
                return marker;
            });
        }
        return state;
    }

    private void onOwnerDestroyed() {
        baseViewModel.removeOnPropertyChangedCallback(this);
        if (baseOwner instanceof ActivityEventOwner) {
            ((ActivityEventOwner) baseOwner).removeObserver(this);
        }
        if (baseOwner instanceof SavedStateRegistryOwner) {
            ((SavedStateRegistryOwner) baseOwner).getSavedStateRegistry().unregisterSavedStateProvider(getClass().getName());
        }
        baseOwner.getLifecycle().removeObserver(lifecycleObserver);
        onDestroy();
    }

    private Context ownerContext() {
        return baseOwner instanceof Context ? (Context) baseOwner : null;
    }

    /**
     * Runs once the owner is created and the view's fields are injected.
     */
    public void init() {
    }

    /**
     * Called before {@link #init()} with the state saved for this view, or null on a fresh start.
     */
    public void onRestoreInstanceState(Bundle state) {
    }

    /**
     * Runs when the owner is destroyed, after the view stopped listening to its view model.
     */
    public void onDestroy() {
    }

    /**
     * Runs each time the owner is paused.
     */
    public void onPause() {
    }

    /**
     * Whether the screen is at least 600dp wide (the tablet layouts).
     */
    public boolean isTablet() {
        Context context = ownerContext();
        return context != null && context.getResources().getBoolean(R.bool.smallest_width_600dp);
    }

    /**
     * Whether the app runs on a desktop-class device (ChromeOS), where mouse and keyboard input
     * is handled like on a computer.
     */
    public boolean isChromeBookMode() {
        Context context = ownerContext();
        return context != null && context.getPackageManager().hasSystemFeature("org.chromium.arc.device_management");
    }

    /**
     * Whether a hardware keyboard is attached and usable.
     */
    public boolean isKeyboardConnected(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.keyboard != Configuration.KEYBOARD_NOKEYS
                && configuration.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO;
    }

    /**
     * Opens the soft keyboard for view, which should already have the focus.
     */
    public void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Closes the soft keyboard opened for the window of windowToken.
     */
    public void hideKeyboard(Context context, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    @Override
    public boolean onBackPress() {
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onNetworkConnected() {
    }

    @Override
    public void onNetworkDisconnected() {
    }
}
