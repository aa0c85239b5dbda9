/*
 * Inflates R.layout.dialog_action_starmessage and holds typed references to its root LinearLayout
 * and to five child LinearLayouts, one per star id. Both inflate overloads pass the new root to
 * bind. bind looks up each child by id and builds the binding only when all five are found;
 * otherwise it throws with the name of the first missing id. Every reference is final and set once
 * in the constructor.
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

public final class DialogActionStarmessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout starFive;

  @NonNull
  public final LinearLayout starFour;

  @NonNull
  public final LinearLayout starOne;

  @NonNull
  public final LinearLayout starThree;

  @NonNull
  public final LinearLayout starTwo;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument is null
   * here.
   */
  private DialogActionStarmessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout starFive, @NonNull LinearLayout starFour,
      @NonNull LinearLayout starOne, @NonNull LinearLayout starThree,
      @NonNull LinearLayout starTwo) {
    this.rootView = rootView;
    this.starFive = starFive;
    this.starFour = starFour;
    this.starOne = starOne;
    this.starThree = starThree;
    this.starTwo = starTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionStarmessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached and then added to parent by hand when attachToParent is
   * true, so that case needs a non-null parent. The one-argument overload passes a null parent and
   * false.
   */
  @NonNull
  public static DialogActionStarmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_action_starmessage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionStarmessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order five, four, one, three, two. The first null breaks out with id
    // still holding that lookup's id, so if star_four and star_two are both missing, the exception
    // names star_four.
    missingId: {
      id = R.id.star_five;
      LinearLayout starFive = ViewBindings.findChildViewById(rootView, id);
      if (starFive == null) {
        break missingId;
      }

      id = R.id.star_four;
      LinearLayout starFour = ViewBindings.findChildViewById(rootView, id);
      if (starFour == null) {
        break missingId;
      }

      id = R.id.star_one;
      LinearLayout starOne = ViewBindings.findChildViewById(rootView, id);
      if (starOne == null) {
        break missingId;
      }

      id = R.id.star_three;
      LinearLayout starThree = ViewBindings.findChildViewById(rootView, id);
      if (starThree == null) {
        break missingId;
      }

      id = R.id.star_two;
      LinearLayout starTwo = ViewBindings.findChildViewById(rootView, id);
      if (starTwo == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new DialogActionStarmessageBinding((LinearLayout) rootView, starFive, starFour,
          starOne, starThree, starTwo);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
