/*
 * Binds the item_individual_reactions layout, a LinearLayout root with two children, reactionTime
 * and reactionZomoji, exposed as public final fields. inflate builds the view and passes it to
 * bind. bind can also be called alone on a view inflated elsewhere. bind finds both children in
 * turn, casts the root and returns the binding, or throws naming the first child it could not
 * find.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ItemIndividualReactionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView reactionTime;

  @NonNull
  public final TextView reactionZomoji;

  private ItemIndividualReactionsBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView reactionTime, @NonNull TextView reactionZomoji) {
    this.rootView = rootView;
    this.reactionTime = reactionTime;
    this.reactionZomoji = reactionZomoji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndividualReactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndividualReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is held at false so the view is not added twice. Attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.item_individual_reactions, parent, false);
    // A true flag with a null parent fails at addView, so callers attaching must supply the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndividualReactionsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.reaction_time;
      FontTextView reactionTime = ViewBindings.findChildViewById(rootView, id);
      if (reactionTime == null) {
        break missingId;
      }

      // Checked after reaction_time, so if both are absent only reaction_time appears in the
      // error.
      id = R.id.reaction_zomoji;
      TextView reactionZomoji = ViewBindings.findChildViewById(rootView, id);
      if (reactionZomoji == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout's root element changes type.
      return new ItemIndividualReactionsBinding((LinearLayout) rootView, reactionTime,
          reactionZomoji);
    }
    // getResourceName returns the package:type/entry form, so a missing reaction_zomoji gives a
    // message ending in id/reaction_zomoji.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
