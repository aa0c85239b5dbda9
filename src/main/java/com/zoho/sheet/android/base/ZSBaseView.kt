package com.zoho.sheet.android.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.Observable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Base of the feature views. A view listens to the property changes of its view model and follows
 * the lifecycle of its owner: when the owner is created the view registers with the activity's
 * event forwarding ([ActivityEventOwner]), restores its state and runs [init]; when the owner is
 * destroyed it unregisters everything and runs [onDestroy].
 *
 * Subclasses get their fields injected after construction, so the lifecycle registration happens
 * once construction and injection are done: immediately when the owner is not yet created, else
 * on the next main loop turn.
 */
abstract class ZSBaseView<T : ZSBaseViewModel>(owner: LifecycleOwner, viewModel: T) :
    Observable.OnPropertyChangedCallback(), ActivityEventObserver {

    private val baseOwner: LifecycleOwner = owner
    private val baseViewModel: T = viewModel
    private var initialised = false

    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> onOwnerCreated()
            Lifecycle.Event.ON_DESTROY -> onOwnerDestroyed()
            else -> {}
        }
    }

    init {
        baseViewModel.addOnPropertyChangedCallback(this)
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            Handler(Looper.getMainLooper()).post { baseOwner.lifecycle.addObserver(lifecycleObserver) }
        } else {
            owner.lifecycle.addObserver(lifecycleObserver)
        }
    }

    private fun onOwnerCreated() {
        if (initialised) {
            return
        }
        initialised = true
        if (baseOwner is ActivityEventOwner) {
            baseOwner.addObserver(this)
        }
        onRestoreInstanceState(consumeSavedState())
        init()
    }

    /**
     * The state saved for this view class in the owner's saved state registry, null on a fresh
     * start. A marker bundle is saved for every view, so a non-null state means the owner was
     * recreated.
     */
    private fun consumeSavedState(): Bundle? {
        if (baseOwner !is SavedStateRegistryOwner) {
            return null
        }
        val registry = baseOwner.savedStateRegistry
        val key = javaClass.name
        val state = registry.consumeRestoredStateForKey(key)
        if (registry.getSavedStateProvider(key) == null) {
            registry.registerSavedStateProvider(key) { Bundle().apply { putBoolean(key, true) } }
        }
        return state
    }

    private fun onOwnerDestroyed() {
        baseViewModel.removeOnPropertyChangedCallback(this)
        if (baseOwner is ActivityEventOwner) {
            baseOwner.removeObserver(this)
        }
        if (baseOwner is SavedStateRegistryOwner) {
            baseOwner.savedStateRegistry.unregisterSavedStateProvider(javaClass.name)
        }
        baseOwner.lifecycle.removeObserver(lifecycleObserver)
        onDestroy()
    }

    /**
     * Runs once the owner is created and the view's fields are injected.
     */
    open fun init() {
    }

    /**
     * Called before [init] with the state saved for this view, or null on a fresh start.
     */
    open fun onRestoreInstanceState(state: Bundle?) {
    }

    /**
     * Runs when the owner is destroyed, after the view stopped listening to its view model.
     */
    open fun onDestroy() {
    }

    /**
     * Opens the soft keyboard for view, which should already have the focus.
     */
    fun showKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Closes the soft keyboard opened for the window of windowToken.
     */
    fun hideKeyboard(context: Context, windowToken: IBinder?) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }
}
