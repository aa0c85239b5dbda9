/*
 * Binds the profilecheckinparent layout: inflate builds the view tree and hands its root to bind.
 * bind looks up the single text view child by id and stores it with the root in a holder whose
 * fields never change. The root LinearLayout is exposed twice, through getRoot and through the
 * profilecheckinparent field, and both refer to the same object.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ProfilecheckinparentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView profilecheckin;

  @NonNull
  public final LinearLayout profilecheckinparent;

  private ProfilecheckinparentBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView profilecheckin, @NonNull LinearLayout profilecheckinparent) {
    this.rootView = rootView;
    this.profilecheckin = profilecheckin;
    this.profilecheckinparent = profilecheckinparent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilecheckinparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilecheckinparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it; attaching is done
    // separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.profilecheckinparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilecheckinparentBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.profilecheckin;
      FontTextView profilecheckin = ViewBindings.findChildViewById(rootView, id);
      if (profilecheckin == null) {
        break missingId;
      }

      // Nothing is looked up here: the root itself fills this field, so a root that is not a
      // LinearLayout fails with ClassCastException rather than the missing-view exception.
      LinearLayout profilecheckinparent = (LinearLayout) rootView;

      return new ProfilecheckinparentBinding((LinearLayout) rootView, profilecheckin,
          profilecheckinparent);
    }
    // Reached only when the lookup returned null; id still holds the id that failed, and it is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
