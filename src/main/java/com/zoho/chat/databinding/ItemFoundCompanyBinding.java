/*
 * Holds typed references to five views of the item_found_company layout under a LinearLayout root:
 * an ImageView, two FontTextViews, a RadioButton and a TableLayout. inflate creates the hierarchy
 * from the layout resource and hands its root to bind. bind looks up each view by ID in a fixed
 * order and builds the instance only when all five are found. The binding keeps no other state,
 * and getRoot returns the same root bind received.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ItemFoundCompanyBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout. Callers add this to a container or
   * return it as an item view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView foundcompanyclosedicon;

  @NonNull
  public final FontTextView foundcompanyclosedtext;

  @NonNull
  public final FontTextView foundcompanyname;

  @NonNull
  public final RadioButton foundcompanyradiobtn;

  @NonNull
  public final TableLayout foundcompanytablelayout;

  private ItemFoundCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView foundcompanyclosedicon, @NonNull FontTextView foundcompanyclosedtext,
      @NonNull FontTextView foundcompanyname, @NonNull RadioButton foundcompanyradiobtn,
      @NonNull TableLayout foundcompanytablelayout) {
    this.rootView = rootView;
    this.foundcompanyclosedicon = foundcompanyclosedicon;
    this.foundcompanyclosedtext = foundcompanyclosedtext;
    this.foundcompanyname = foundcompanyname;
    this.foundcompanyradiobtn = foundcompanyradiobtn;
    this.foundcompanytablelayout = foundcompanytablelayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoundCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's own layout parameters are not resolved
    // against any parent at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoundCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attachment happens through addView, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_found_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoundCompanyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block past the constructor. At that point id
    // holds the resource ID of the view that was not found.
    missingId: {
      id = R.id.foundcompanyclosedicon;
      ImageView foundcompanyclosedicon = ViewBindings.findChildViewById(rootView, id);
      if (foundcompanyclosedicon == null) {
        break missingId;
      }

      id = R.id.foundcompanyclosedtext;
      FontTextView foundcompanyclosedtext = ViewBindings.findChildViewById(rootView, id);
      if (foundcompanyclosedtext == null) {
        break missingId;
      }

      id = R.id.foundcompanyname;
      FontTextView foundcompanyname = ViewBindings.findChildViewById(rootView, id);
      if (foundcompanyname == null) {
        break missingId;
      }

      id = R.id.foundcompanyradiobtn;
      RadioButton foundcompanyradiobtn = ViewBindings.findChildViewById(rootView, id);
      if (foundcompanyradiobtn == null) {
        break missingId;
      }

      id = R.id.foundcompanytablelayout;
      TableLayout foundcompanytablelayout = ViewBindings.findChildViewById(rootView, id);
      if (foundcompanytablelayout == null) {
        break missingId;
      }

      // Lookups run in declaration order. If both foundcompanyname and foundcompanytablelayout are
      // missing, the exception names foundcompanyname, the earlier one. The cast requires a
      // LinearLayout root.
      return new ItemFoundCompanyBinding((LinearLayout) rootView, foundcompanyclosedicon,
          foundcompanyclosedtext, foundcompanyname, foundcompanyradiobtn,
          foundcompanytablelayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of building a binding with null fields, keeps every @NonNull field
    // populated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
