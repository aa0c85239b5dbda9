/*
 * Binds the permalinklayout layout to typed fields for its five child views: two FontTextView
 * labels and three LinearLayout rows. inflate creates the tree and hands it to bind, which looks
 * up each id under the root and either builds the binding with every view found or throws naming
 * the first id that is absent. getRoot returns the outer LinearLayout.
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
import com.zoho.chat.ui.FontTextView;

public final class PermalinklayoutBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; a root of another class throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * None of these fields is ever null, because bind throws instead of constructing when any view
   * is missing; btmsheet_extensions_text in the layout becomes btmsheetExtensionsText here.
   */
  @NonNull
  public final FontTextView btmsheetExtensionsText;

  @NonNull
  public final LinearLayout copylink;

  @NonNull
  public final LinearLayout permalinkcliq;

  @NonNull
  public final FontTextView permalinkcliqtext;

  @NonNull
  public final LinearLayout sharelink;

  private PermalinklayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView btmsheetExtensionsText, @NonNull LinearLayout copylink,
      @NonNull LinearLayout permalinkcliq, @NonNull FontTextView permalinkcliqtext,
      @NonNull LinearLayout sharelink) {
    this.rootView = rootView;
    this.btmsheetExtensionsText = btmsheetExtensionsText;
    this.copylink = copylink;
    this.permalinkcliq = permalinkcliq;
    this.permalinkcliqtext = permalinkcliqtext;
    this.sharelink = sharelink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermalinklayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermalinklayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.permalinklayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermalinklayoutBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so after a miss it names the view that was not found.
    int id;
    missingId: {
      // Lookups stop at the first miss: if copylink were absent, btmsheet_extensions_text is
      // found, id becomes R.id.copylink, and the last three views are never searched.
      id = R.id.btmsheet_extensions_text;
      FontTextView btmsheetExtensionsText = ViewBindings.findChildViewById(rootView, id);
      if (btmsheetExtensionsText == null) {
        break missingId;
      }

      id = R.id.copylink;
      LinearLayout copylink = ViewBindings.findChildViewById(rootView, id);
      if (copylink == null) {
        break missingId;
      }

      id = R.id.permalinkcliq;
      LinearLayout permalinkcliq = ViewBindings.findChildViewById(rootView, id);
      if (permalinkcliq == null) {
        break missingId;
      }

      id = R.id.permalinkcliqtext;
      FontTextView permalinkcliqtext = ViewBindings.findChildViewById(rootView, id);
      if (permalinkcliqtext == null) {
        break missingId;
      }

      id = R.id.sharelink;
      LinearLayout sharelink = ViewBindings.findChildViewById(rootView, id);
      if (sharelink == null) {
        break missingId;
      }

      return new PermalinklayoutBinding((LinearLayout) rootView, btmsheetExtensionsText, copylink,
          permalinkcliq, permalinkcliqtext, sharelink);
    }
    // getResourceName gives the package:type/entry name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
