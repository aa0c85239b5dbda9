/*
 * Wraps the fragment_animated_zomojis layout, exposing only its ConstraintLayout root. inflate
 * builds the tree, and bind checks and casts it.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.chat.R;

public final class FragmentAnimatedZomojisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentAnimatedZomojisBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnimatedZomojisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnimatedZomojisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_animated_zomojis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnimatedZomojisBinding bind(@NonNull View rootView) {
    // There are no child lookups that would dereference rootView, and a cast lets null through.
    // This check therefore keeps a null root from producing a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root to be a ConstraintLayout; any other type throws
    // ClassCastException.
    return new FragmentAnimatedZomojisBinding((ConstraintLayout) rootView);
  }
}
