/*
 * Binds the orggroupitemlayout layout: a LinearLayout root with a photo, a name text and a
 * description text, a details RelativeLayout, and a CustomCheckBox inside its own RelativeLayout
 * container. bind finds all six children by id and passes them, with the root, to the private
 * constructor, so every public field is non-null once a binding exists. inflate only creates the
 * tree and forwards its root to bind. No field duplicates the root.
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
import com.zoho.chat.ui.CustomCheckBox;
import com.zoho.chat.ui.FontTextView;

public final class OrggroupitemlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomCheckBox orggroupcheckbox;

  @NonNull
  public final RelativeLayout orggroupcheckboxparent;

  @NonNull
  public final FontTextView orggroupdesc;

  @NonNull
  public final RelativeLayout orggroupdetailslayout;

  @NonNull
  public final FontTextView orggroupname;

  @NonNull
  public final ImageView orggroupphoto;

  /**
   * Only bind calls this constructor, after confirming that each of the six child views exists.
   */
  private OrggroupitemlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomCheckBox orggroupcheckbox,
      @NonNull RelativeLayout orggroupcheckboxparent, @NonNull FontTextView orggroupdesc,
      @NonNull RelativeLayout orggroupdetailslayout, @NonNull FontTextView orggroupname,
      @NonNull ImageView orggroupphoto) {
    this.rootView = rootView;
    this.orggroupcheckbox = orggroupcheckbox;
    this.orggroupcheckboxparent = orggroupcheckboxparent;
    this.orggroupdesc = orggroupdesc;
    this.orggroupdetailslayout = orggroupdetailslayout;
    this.orggroupname = orggroupname;
    this.orggroupphoto = orggroupphoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrggroupitemlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it stays detached and has no parent-generated layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrggroupitemlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind requires.
    // Attaching is done separately below and fails with a NullPointerException if attachToParent
    // is true but parent is null.
    View root = inflater.inflate(R.layout.orggroupitemlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrggroupitemlayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before searching, so a break carries the first missing view's id
    // out of the block. If only orggroupphoto is absent, the five earlier lookups pass and the
    // message names orggroupphoto.
    missingId: {
      id = R.id.orggroupcheckbox;
      CustomCheckBox orggroupcheckbox = ViewBindings.findChildViewById(rootView, id);
      if (orggroupcheckbox == null) {
        break missingId;
      }

      id = R.id.orggroupcheckboxparent;
      RelativeLayout orggroupcheckboxparent = ViewBindings.findChildViewById(rootView, id);
      if (orggroupcheckboxparent == null) {
        break missingId;
      }

      id = R.id.orggroupdesc;
      FontTextView orggroupdesc = ViewBindings.findChildViewById(rootView, id);
      if (orggroupdesc == null) {
        break missingId;
      }

      id = R.id.orggroupdetailslayout;
      RelativeLayout orggroupdetailslayout = ViewBindings.findChildViewById(rootView, id);
      if (orggroupdetailslayout == null) {
        break missingId;
      }

      id = R.id.orggroupname;
      FontTextView orggroupname = ViewBindings.findChildViewById(rootView, id);
      if (orggroupname == null) {
        break missingId;
      }

      id = R.id.orggroupphoto;
      ImageView orggroupphoto = ViewBindings.findChildViewById(rootView, id);
      if (orggroupphoto == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a root of the wrong
      // type surfaces as ClassCastException here.
      return new OrggroupitemlayoutBinding((LinearLayout) rootView, orggroupcheckbox,
          orggroupcheckboxparent, orggroupdesc, orggroupdetailslayout, orggroupname, orggroupphoto);
    }
    // Reached only on a failed lookup. getResourceName gives the message a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
