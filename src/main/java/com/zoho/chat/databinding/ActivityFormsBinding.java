/*
 * Binds the activity_forms layout, rooted at a LinearLayout, into twelve typed view fields: text
 * views, images, layouts, a ScrollView, an appcompat Toolbar and a CardView. inflate builds the
 * view tree and hands it to bind. bind looks up each required child by id in a fixed order and
 * passes them all to the private constructor, so a returned instance never holds a null field. If
 * any of the twelve ids is absent, no binding is returned; a NullPointerException names the first
 * missing id instead.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.TitleTextView;

public final class ActivityFormsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout display;

  @NonNull
  public final FontTextView formHint;

  @NonNull
  public final ScrollView formScrollview;

  @NonNull
  public final FontTextView formTitle;

  @NonNull
  public final ImageView formToolbarBack;

  @NonNull
  public final LinearLayout formToolbarBackParent;

  @NonNull
  public final ImageView formToolbarImage;

  @NonNull
  public final TitleTextView formToolbarTitle;

  @NonNull
  public final LinearLayout inputListParent;

  @NonNull
  public final LinearLayout statusParent;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CardView toolbarparent;

  /**
   * Private, so instances come only from bind, and only after every view has passed its null
   * check.
   */
  private ActivityFormsBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout display,
      @NonNull FontTextView formHint, @NonNull ScrollView formScrollview,
      @NonNull FontTextView formTitle, @NonNull ImageView formToolbarBack,
      @NonNull LinearLayout formToolbarBackParent, @NonNull ImageView formToolbarImage,
      @NonNull TitleTextView formToolbarTitle, @NonNull LinearLayout inputListParent,
      @NonNull LinearLayout statusParent, @NonNull Toolbar toolBar,
      @NonNull CardView toolbarparent) {
    this.rootView = rootView;
    this.display = display;
    this.formHint = formHint;
    this.formScrollview = formScrollview;
    this.formTitle = formTitle;
    this.formToolbarBack = formToolbarBack;
    this.formToolbarBackParent = formToolbarBackParent;
    this.formToolbarImage = formToolbarImage;
    this.formToolbarTitle = formToolbarTitle;
    this.inputListParent = inputListParent;
    this.statusParent = statusParent;
    this.toolBar = toolBar;
    this.toolbarparent = toolbarparent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching sizes the root's layout params for that
    // container.
    View root = inflater.inflate(R.layout.activity_forms, parent, false);
    // Attaching by hand afterwards keeps the returned root as the layout's own root; inflating
    // with attach set to true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if form_scrollview is absent, display and formHint have already been found, id is
    // left as R.id.form_scrollview, and the nine later checks never run.
    missingId: {
      id = R.id.display;
      // findChildViewById searches the children below rootView, so an id set on the root view
      // itself does not count as found.
      RelativeLayout display = ViewBindings.findChildViewById(rootView, id);
      if (display == null) {
        break missingId;
      }

      id = R.id.formHint;
      FontTextView formHint = ViewBindings.findChildViewById(rootView, id);
      if (formHint == null) {
        break missingId;
      }

      id = R.id.form_scrollview;
      ScrollView formScrollview = ViewBindings.findChildViewById(rootView, id);
      if (formScrollview == null) {
        break missingId;
      }

      id = R.id.formTitle;
      FontTextView formTitle = ViewBindings.findChildViewById(rootView, id);
      if (formTitle == null) {
        break missingId;
      }

      id = R.id.form_toolbar_back;
      ImageView formToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (formToolbarBack == null) {
        break missingId;
      }

      id = R.id.form_toolbar_back_parent;
      LinearLayout formToolbarBackParent = ViewBindings.findChildViewById(rootView, id);
      if (formToolbarBackParent == null) {
        break missingId;
      }

      id = R.id.form_toolbar_image;
      ImageView formToolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (formToolbarImage == null) {
        break missingId;
      }

      id = R.id.form_toolbar_title;
      TitleTextView formToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (formToolbarTitle == null) {
        break missingId;
      }

      id = R.id.input_list_parent;
      LinearLayout inputListParent = ViewBindings.findChildViewById(rootView, id);
      if (inputListParent == null) {
        break missingId;
      }

      id = R.id.status_parent;
      LinearLayout statusParent = ViewBindings.findChildViewById(rootView, id);
      if (statusParent == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbarparent;
      CardView toolbarparent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarparent == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new ActivityFormsBinding((LinearLayout) rootView, display, formHint, formScrollview,
          formTitle, formToolbarBack, formToolbarBackParent, formToolbarImage, formToolbarTitle,
          inputListParent, statusParent, toolBar, toolbarparent);
    }
    // getResourceName turns the numeric id into its full name, in package:type/entry form, so the
    // message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
