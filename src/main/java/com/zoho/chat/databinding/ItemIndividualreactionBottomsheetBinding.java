/*
 * Wraps the item_individualreaction_bottomsheet layout as public final fields on one object: a
 * RelativeLayout root holding a RecyclerView, a TitleTextView, a LinearLayout and an ImageView.
 * The inflate overloads inflate the resource and pass the result to bind, and bind can also be
 * used alone on a view built elsewhere. bind finds the four children in a fixed order and stops at
 * the first one not found. Because the constructor is private and only bind calls it, every field
 * of a returned binding is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.TitleTextView;

public final class ItemIndividualreactionBottomsheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bottomsheetlist;

  @NonNull
  public final TitleTextView reactionDname;

  @NonNull
  public final LinearLayout reactionHeader;

  @NonNull
  public final ImageView reactionUserPhoto;

  private ItemIndividualreactionBottomsheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bottomsheetlist, @NonNull TitleTextView reactionDname,
      @NonNull LinearLayout reactionHeader, @NonNull ImageView reactionUserPhoto) {
    this.rootView = rootView;
    this.bottomsheetlist = bottomsheetlist;
    this.reactionDname = reactionDname;
    this.reactionHeader = reactionHeader;
    this.reactionUserPhoto = reactionUserPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndividualreactionBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form gives the root no parent, so it carries no container layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndividualreactionBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater size the root for that container
    // without adding it. Adding is left to the branch below.
    View root = inflater.inflate(R.layout.item_individualreaction_bottomsheet, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndividualreactionBottomsheetBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Lookup order is bottomsheetlist, reaction_dname, reaction_header, reaction_user_photo.
      // This order decides which id is named when several are absent.
      id = R.id.bottomsheetlist;
      RecyclerView bottomsheetlist = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetlist == null) {
        break missingId;
      }

      id = R.id.reaction_dname;
      TitleTextView reactionDname = ViewBindings.findChildViewById(rootView, id);
      if (reactionDname == null) {
        break missingId;
      }

      id = R.id.reaction_header;
      LinearLayout reactionHeader = ViewBindings.findChildViewById(rootView, id);
      if (reactionHeader == null) {
        break missingId;
      }

      id = R.id.reaction_user_photo;
      ImageView reactionUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (reactionUserPhoto == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root cast throws ClassCastException if
      // the top view is not a RelativeLayout.
      return new ItemIndividualreactionBottomsheetBinding((RelativeLayout) rootView,
          bottomsheetlist, reactionDname, reactionHeader, reactionUserPhoto);
    }
    // For example, if reaction_header is missing, id still holds R.id.reaction_header and the
    // message ends in id/reaction_header, and reaction_user_photo is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
