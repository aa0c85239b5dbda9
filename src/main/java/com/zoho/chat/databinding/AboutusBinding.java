/*
 * Binds the views of the aboutus layout to typed fields. inflate builds the tree detached,
 * attaches it to parent only on request, then calls bind. bind looks up each required child by id
 * and throws at the first one that is absent. The FrameLayout root stays private behind getRoot,
 * while the seven children are public and final.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.SubTitleTextView;

public final class AboutusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View aboutuslayout;

  @NonNull
  public final RelativeLayout aboutusparent;

  @NonNull
  public final SubTitleTextView aboutusversion;

  @NonNull
  public final FontTextView appversiondesc;

  @NonNull
  public final RelativeLayout appversiondescparent;

  @NonNull
  public final SubTitleTextView rateusbtn;

  @NonNull
  public final Toolbar toolBar;

  private AboutusBinding(@NonNull FrameLayout rootView, @NonNull View aboutuslayout,
      @NonNull RelativeLayout aboutusparent, @NonNull SubTitleTextView aboutusversion,
      @NonNull FontTextView appversiondesc, @NonNull RelativeLayout appversiondescparent,
      @NonNull SubTitleTextView rateusbtn, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.aboutuslayout = aboutuslayout;
    this.aboutusparent = aboutusparent;
    this.aboutusversion = aboutusversion;
    this.appversiondesc = appversiondesc;
    this.appversiondescparent = appversiondescparent;
    this.rateusbtn = rateusbtn;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false so the returned view is the layout's own root rather than the parent.
    // Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.aboutus, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id gets reported, because checks stop at the first null. If
      // both aboutusversion and rateusbtn are absent, the exception names aboutusversion.
      id = R.id.aboutuslayout;
      View aboutuslayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutuslayout == null) {
        break missingId;
      }

      id = R.id.aboutusparent;
      RelativeLayout aboutusparent = ViewBindings.findChildViewById(rootView, id);
      if (aboutusparent == null) {
        break missingId;
      }

      id = R.id.aboutusversion;
      SubTitleTextView aboutusversion = ViewBindings.findChildViewById(rootView, id);
      if (aboutusversion == null) {
        break missingId;
      }

      id = R.id.appversiondesc;
      FontTextView appversiondesc = ViewBindings.findChildViewById(rootView, id);
      if (appversiondesc == null) {
        break missingId;
      }

      id = R.id.appversiondescparent;
      RelativeLayout appversiondescparent = ViewBindings.findChildViewById(rootView, id);
      if (appversiondescparent == null) {
        break missingId;
      }

      id = R.id.rateusbtn;
      SubTitleTextView rateusbtn = ViewBindings.findChildViewById(rootView, id);
      if (rateusbtn == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new AboutusBinding((FrameLayout) rootView, aboutuslayout, aboutusparent,
          aboutusversion, appversiondesc, appversiondescparent, rateusbtn, toolBar);
    }
    // Converts the numeric id into its resource name for the message; only reached through a break
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
