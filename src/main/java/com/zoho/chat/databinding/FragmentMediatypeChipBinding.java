/*
 * Binds a layout whose root is a Material Chip with no child views to look up, so bind only checks
 * and casts the root.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.zoho.chat.R;

public final class FragmentMediatypeChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private FragmentMediatypeChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediatypeChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediatypeChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the Chip root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_mediatype_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediatypeChipBinding bind(@NonNull View rootView) {
    // With no children to find, this null check is the only validation, and a root that is not a
    // Chip fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentMediatypeChipBinding((Chip) rootView);
  }
}
