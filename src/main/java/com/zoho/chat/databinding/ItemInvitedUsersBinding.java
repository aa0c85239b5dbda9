/*
 * Binds the item_invited_users layout, a LinearLayout root with addpartimage and addparttxt, into
 * typed public final fields. inflate creates the view and hands it to bind. bind finds both
 * children, casts the root and returns the binding, or throws naming the first child it could not
 * find.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.TitleTextView;

public final class ItemInvitedUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addpartimage;

  @NonNull
  public final TitleTextView addparttxt;

  private ItemInvitedUsersBinding(@NonNull LinearLayout rootView, @NonNull ImageView addpartimage,
      @NonNull TitleTextView addparttxt) {
    this.rootView = rootView;
    this.addpartimage = addpartimage;
    this.addparttxt = addparttxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvitedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvitedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is held at false so the parent only supplies layout params. Attaching is done
    // below and only on request.
    View root = inflater.inflate(R.layout.item_invited_users, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvitedUsersBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.addpartimage;
      ImageView addpartimage = ViewBindings.findChildViewById(rootView, id);
      if (addpartimage == null) {
        break missingId;
      }

      id = R.id.addparttxt;
      // Looked up after addpartimage, so if both are missing only addpartimage is reported.
      TitleTextView addparttxt = ViewBindings.findChildViewById(rootView, id);
      if (addparttxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemInvitedUsersBinding((LinearLayout) rootView, addpartimage, addparttxt);
    }
    // The resource name has the package:id/name form, e.g. ending in id/addparttxt when only that
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
