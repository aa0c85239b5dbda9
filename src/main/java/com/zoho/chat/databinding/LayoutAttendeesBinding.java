/*
 * Wraps an inflated R.layout.layout_attendees tree and hands out typed, non-null references to
 * five participant image views, a FontTextView and the RelativeLayout around it. Callers can use
 * inflate, which builds the view tree and passes it to bind. They can also call bind directly on a
 * tree they already have. bind looks up every child by id in a fixed order and constructs the
 * holder only once all seven are found. Each public field is therefore set once and is never null
 * afterwards.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class LayoutAttendeesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView participant1;

  @NonNull
  public final ImageView participant2;

  @NonNull
  public final ImageView participant3;

  @NonNull
  public final ImageView participant4;

  @NonNull
  public final ImageView participant5;

  @NonNull
  public final FontTextView participantsMore;

  @NonNull
  public final RelativeLayout participantsMoreLayout;

  /**
   * Private, so instances come only from bind, which has already found each argument in the tree.
   */
  private LayoutAttendeesBinding(@NonNull LinearLayout rootView, @NonNull ImageView participant1,
      @NonNull ImageView participant2, @NonNull ImageView participant3,
      @NonNull ImageView participant4, @NonNull ImageView participant5,
      @NonNull FontTextView participantsMore, @NonNull RelativeLayout participantsMoreLayout) {
    this.rootView = rootView;
    this.participant1 = participant1;
    this.participant2 = participant2;
    this.participant3 = participant3;
    this.participant4 = participant4;
    this.participant5 = participant5;
    this.participantsMore = participantsMore;
    this.participantsMoreLayout = participantsMoreLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAttendeesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAttendeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own LinearLayout
    // root, not the parent. The parent is still passed so the inflater can build the root's layout
    // params from it.
    View root = inflater.inflate(R.layout.layout_attendees, parent, false);
    // A true flag needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAttendeesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the missing view. For
    // example, if participant1 to participant3 are found but participant4 is absent, the exception
    // below reports participant4 and the last three ids are never searched.
    missingId: {
      id = R.id.participant1;
      ImageView participant1 = ViewBindings.findChildViewById(rootView, id);
      if (participant1 == null) {
        break missingId;
      }

      id = R.id.participant2;
      ImageView participant2 = ViewBindings.findChildViewById(rootView, id);
      if (participant2 == null) {
        break missingId;
      }

      id = R.id.participant3;
      ImageView participant3 = ViewBindings.findChildViewById(rootView, id);
      if (participant3 == null) {
        break missingId;
      }

      id = R.id.participant4;
      ImageView participant4 = ViewBindings.findChildViewById(rootView, id);
      if (participant4 == null) {
        break missingId;
      }

      id = R.id.participant5;
      ImageView participant5 = ViewBindings.findChildViewById(rootView, id);
      if (participant5 == null) {
        break missingId;
      }

      id = R.id.participants_more;
      FontTextView participantsMore = ViewBindings.findChildViewById(rootView, id);
      if (participantsMore == null) {
        break missingId;
      }

      id = R.id.participants_more_layout;
      RelativeLayout participantsMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (participantsMoreLayout == null) {
        break missingId;
      }

      // The root of the bound tree must be a LinearLayout; any other root type throws
      // ClassCastException here even after all children were found.
      return new LayoutAttendeesBinding((LinearLayout) rootView, participant1, participant2,
          participant3, participant4, participant5, participantsMore, participantsMoreLayout);
    }
    // Reached only through a break. The int id is turned into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
