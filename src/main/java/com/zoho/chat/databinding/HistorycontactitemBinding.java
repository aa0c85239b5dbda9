/*
 * Binds a contact history row rooted in a ConstraintLayout, holding a contact name title, a photo
 * and a message subtitle. The inflate overloads create the view tree and pass its root to bind.
 * bind finds the three children by ID in order and returns a binding only if all are present;
 * otherwise it throws naming the first absent ID.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.TitleTextView;

public final class HistorycontactitemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleTextView chatcontactname;

  @NonNull
  public final ImageView chatcontactphoto;

  @NonNull
  public final SubTitleTextView contactsmsg;

  /**
   * Private, so every instance comes from bind with all three views found non-null.
   */
  private HistorycontactitemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleTextView chatcontactname, @NonNull ImageView chatcontactphoto,
      @NonNull SubTitleTextView contactsmsg) {
    this.rootView = rootView;
    this.chatcontactname = chatcontactname;
    this.chatcontactphoto = chatcontactphoto;
    this.contactsmsg = contactsmsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistorycontactitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistorycontactitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, provides layout params only; attaching separately keeps the inflated
    // root as the returned view. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.historycontactitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistorycontactitemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // If chatcontactname and chatcontactphoto are found but contactsmsg is not, the block exits
    // with id equal to R.id.contactsmsg, and that name goes into the exception.
    missingId: {
      id = R.id.chatcontactname;
      TitleTextView chatcontactname = ViewBindings.findChildViewById(rootView, id);
      if (chatcontactname == null) {
        break missingId;
      }

      id = R.id.chatcontactphoto;
      ImageView chatcontactphoto = ViewBindings.findChildViewById(rootView, id);
      if (chatcontactphoto == null) {
        break missingId;
      }

      id = R.id.contactsmsg;
      SubTitleTextView contactsmsg = ViewBindings.findChildViewById(rootView, id);
      if (contactsmsg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new HistorycontactitemBinding((ConstraintLayout) rootView, chatcontactname,
          chatcontactphoto, contactsmsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
