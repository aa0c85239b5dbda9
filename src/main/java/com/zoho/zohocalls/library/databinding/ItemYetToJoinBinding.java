/*
 * Binds the item_yet_to_join layout, giving typed access to its ringAll and yetToJoin text views.
 * inflate builds the tree and passes it to bind, which checks that both children exist before
 * calling the private constructor, so a returned binding never holds a null view.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohocalls.library.R;

/**
 * Holds no state beyond the root and the two child view references.
 */
public final class ItemYetToJoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ringAll;

  @NonNull
  public final TextView yetToJoin;

  private ItemYetToJoinBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ringAll,
      @NonNull TextView yetToJoin) {
    this.rootView = rootView;
    this.ringAll = ringAll;
    this.yetToJoin = yetToJoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYetToJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYetToJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_yet_to_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYetToJoinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ring_all is checked first, so if both views are absent, the exception names ring_all.
    missingId: {
      id = R.id.ring_all;
      TextView ringAll = ViewBindings.findChildViewById(rootView, id);
      if (ringAll == null) {
        break missingId;
      }

      id = R.id.yet_to_join;
      TextView yetToJoin = ViewBindings.findChildViewById(rootView, id);
      if (yetToJoin == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout, since getRoot()
      // promises that type.
      return new ItemYetToJoinBinding((ConstraintLayout) rootView, ringAll, yetToJoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
