/*
 * Gives typed access to the fragment_ob_welcome layout: a LinearLayout root holding two Buttons
 * and one FontTextView. inflate builds the view tree and passes it to bind. bind finds all three
 * children and only then builds the holder, whose fields never change after that.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class FragmentObWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button createbtn;

  @NonNull
  public final Button joinbtn;

  @NonNull
  public final FontTextView username;

  private FragmentObWelcomeBinding(@NonNull LinearLayout rootView, @NonNull Button createbtn,
      @NonNull Button joinbtn, @NonNull FontTextView username) {
    this.rootView = rootView;
    this.createbtn = createbtn;
    this.joinbtn = joinbtn;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ob_welcome, parent, false);
    // Inflation ran with attachToRoot false, so the view is added here exactly once, and the
    // method still returns a binding for the layout root rather than for parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. Reaching the return
    // means all three views were found.
    missingId: {
      id = R.id.createbtn;
      Button createbtn = ViewBindings.findChildViewById(rootView, id);
      if (createbtn == null) {
        break missingId;
      }

      id = R.id.joinbtn;
      Button joinbtn = ViewBindings.findChildViewById(rootView, id);
      if (joinbtn == null) {
        break missingId;
      }

      id = R.id.username;
      FontTextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. Any other root type raises a
      // ClassCastException rather than the missing-view error.
      return new FragmentObWelcomeBinding((LinearLayout) rootView, createbtn, joinbtn, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
