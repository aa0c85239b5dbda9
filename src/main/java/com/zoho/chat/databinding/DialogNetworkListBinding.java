/*
 * Binds the views of the dialog_network_list layout to typed final fields so callers can reach
 * them without repeated lookups. Both inflate overloads build the view tree from that layout and
 * hand its root to bind. bind looks up each required child by id, in a fixed order, and then
 * passes them all to the private constructor. A binding exists only when every child is present;
 * otherwise bind throws before any object is built, naming the first id it could not find.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.TitleTextView;

public final class DialogNetworkListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout appaccountparent;

  @NonNull
  public final RelativeLayout appacctimgparent;

  @NonNull
  public final ImageView appactimg;

  @NonNull
  public final FontTextView appactname;

  @NonNull
  public final ImageView appactunread;

  @NonNull
  public final RecyclerView bottomsheetlist;

  @NonNull
  public final TitleTextView networkHeader;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and getRoot() return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout networkListParent;

  @NonNull
  public final TitleTextView orgHeader;

  private DialogNetworkListBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout appaccountparent, @NonNull RelativeLayout appacctimgparent,
      @NonNull ImageView appactimg, @NonNull FontTextView appactname,
      @NonNull ImageView appactunread, @NonNull RecyclerView bottomsheetlist,
      @NonNull TitleTextView networkHeader, @NonNull RelativeLayout networkListParent,
      @NonNull TitleTextView orgHeader) {
    this.rootView = rootView;
    this.appaccountparent = appaccountparent;
    this.appacctimgparent = appacctimgparent;
    this.appactimg = appactimg;
    this.appactname = appactname;
    this.appactunread = appactunread;
    this.bottomsheetlist = bottomsheetlist;
    this.networkHeader = networkHeader;
    this.networkListParent = networkListParent;
    this.orgHeader = orgHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetworkListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent-generated layout parameters are created for the root, and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetworkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters
    // here and the add happens below. When attachToParent is true, parent must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_network_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetworkListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appaccountparent;
      // ViewBindings.findChildViewById searches beneath rootView; a null result means the inflated
      // tree has no view with this id.
      ConstraintLayout appaccountparent = ViewBindings.findChildViewById(rootView, id);
      if (appaccountparent == null) {
        break missingId;
      }

      id = R.id.appacctimgparent;
      RelativeLayout appacctimgparent = ViewBindings.findChildViewById(rootView, id);
      if (appacctimgparent == null) {
        break missingId;
      }

      id = R.id.appactimg;
      ImageView appactimg = ViewBindings.findChildViewById(rootView, id);
      if (appactimg == null) {
        break missingId;
      }

      id = R.id.appactname;
      FontTextView appactname = ViewBindings.findChildViewById(rootView, id);
      if (appactname == null) {
        break missingId;
      }

      id = R.id.appactunread;
      ImageView appactunread = ViewBindings.findChildViewById(rootView, id);
      if (appactunread == null) {
        break missingId;
      }

      id = R.id.bottomsheetlist;
      RecyclerView bottomsheetlist = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetlist == null) {
        break missingId;
      }

      id = R.id.networkHeader;
      TitleTextView networkHeader = ViewBindings.findChildViewById(rootView, id);
      if (networkHeader == null) {
        break missingId;
      }

      // The cast comes only after seven lookups have succeeded, so a root that is not a
      // RelativeLayout fails with ClassCastException only once those ids are all found.
      RelativeLayout networkListParent = (RelativeLayout) rootView;

      id = R.id.orgHeader;
      TitleTextView orgHeader = ViewBindings.findChildViewById(rootView, id);
      if (orgHeader == null) {
        break missingId;
      }

      return new DialogNetworkListBinding((RelativeLayout) rootView, appaccountparent,
          appacctimgparent, appactimg, appactname, appactunread, bottomsheetlist, networkHeader,
          networkListParent, orgHeader);
    }
    // id still holds the last id tried, which is the one whose lookup came back null. For example,
    // if both appactimg and orgHeader are missing, the message names appactimg, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
