/*
 * Wraps the activity_events layout, whose root is a FragmentContainerView. That same container is
 * exposed both as the root and as eventNavHostFragment, so there is nothing to look up and no
 * missing-view path.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.chat.R;

public final class ActivityEventsBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView eventNavHostFragment;

  private ActivityEventsBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView eventNavHostFragment) {
    this.rootView = rootView;
    this.eventNavHostFragment = eventNavHostFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventsBinding bind(@NonNull View rootView) {
    // This is the only check bind makes: a null root fails here with the message rootView, instead
    // of at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and eventNavHostFragment are one object. A root of any other type throws
    // ClassCastException.
    FragmentContainerView eventNavHostFragment = (FragmentContainerView) rootView;

    return new ActivityEventsBinding((FragmentContainerView) rootView, eventNavHostFragment);
  }
}
