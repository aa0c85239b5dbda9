/*
 * Wraps the messagesrchbtmloader layout, a FrameLayout root holding one ProgressBar. inflate
 * builds the tree and passes it to bind, and bind is the only place an instance is created.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class MessagesrchbtmloaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar messagesrchprogress;

  private MessagesrchbtmloaderBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar messagesrchprogress) {
    this.rootView = rootView;
    this.messagesrchprogress = messagesrchprogress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesrchbtmloaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesrchbtmloaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, since attaching is handled separately below.
    View root = inflater.inflate(R.layout.messagesrchbtmloader, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesrchbtmloaderBinding bind(@NonNull View rootView) {
    // With only one view to find, there is no labeled block; the missing-id exception is thrown
    // right here.
    ProgressBar messagesrchprogress = ViewBindings.findChildViewById(rootView, R.id.messagesrchprogress);
    if (messagesrchprogress == null) {
      String missingId = rootView.getResources().getResourceName(R.id.messagesrchprogress);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException unless the layout's root is a FrameLayout.
    return new MessagesrchbtmloaderBinding((FrameLayout) rootView, messagesrchprogress);
  }
}
