/*
 * Binds the activity_forms_location layout, rooted at a RelativeLayout, into twenty typed fields.
 * Nineteen are plain views: progress bars, images, text views, layouts and a RecyclerView. The
 * twentieth is a nested ToolBarBinding for the toolbar part. inflate builds the tree and passes it
 * to bind, and bind may also be called directly on a tree that is already built. bind checks the
 * ids in a fixed order, ends at the first missing one with a NullPointerException naming it, and
 * otherwise hands every view to the private constructor in field order.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ActivityFormsLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final ProgressBar currentlocationloader;

  @NonNull
  public final ImageView emptystateIcon;

  @NonNull
  public final FontTextView emptystateText;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final LinearLayout locationSearchEmptystate;

  @NonNull
  public final ProgressBar locationSearchLoader;

  @NonNull
  public final RelativeLayout locationSearchLoaderParent;

  @NonNull
  public final FontTextView locationSearchLoaderText;

  @NonNull
  public final RecyclerView locationSearchRecyclerView;

  @NonNull
  public final FrameLayout locationlayoutcontainer;

  @NonNull
  public final RelativeLayout mapParent;

  @NonNull
  public final LinearLayout searchParent;

  @NonNull
  public final FrameLayout sendcurrentlocation;

  @NonNull
  public final ImageView sendcurrentlocationicon;

  @NonNull
  public final ImageView sendcurrentlocationimg;

  @NonNull
  public final FontTextView sendcurrentlocationkey;

  @NonNull
  public final FontTextView sendcurrentlocationtext;

  @NonNull
  public final LinearLayout sendcurrentlocationtextlayout;

  @NonNull
  public final ToolBarBinding toolBar;

  /**
   * Private, so the only way to get an instance is through bind, which passes the views in the
   * same order as the fields and never passes null.
   */
  private ActivityFormsLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonLayout, @NonNull ProgressBar currentlocationloader,
      @NonNull ImageView emptystateIcon, @NonNull FontTextView emptystateText,
      @NonNull LinearLayout iconLayout, @NonNull LinearLayout locationSearchEmptystate,
      @NonNull ProgressBar locationSearchLoader,
      @NonNull RelativeLayout locationSearchLoaderParent,
      @NonNull FontTextView locationSearchLoaderText,
      @NonNull RecyclerView locationSearchRecyclerView,
      @NonNull FrameLayout locationlayoutcontainer, @NonNull RelativeLayout mapParent,
      @NonNull LinearLayout searchParent, @NonNull FrameLayout sendcurrentlocation,
      @NonNull ImageView sendcurrentlocationicon, @NonNull ImageView sendcurrentlocationimg,
      @NonNull FontTextView sendcurrentlocationkey, @NonNull FontTextView sendcurrentlocationtext,
      @NonNull LinearLayout sendcurrentlocationtextlayout, @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.currentlocationloader = currentlocationloader;
    this.emptystateIcon = emptystateIcon;
    this.emptystateText = emptystateText;
    this.iconLayout = iconLayout;
    this.locationSearchEmptystate = locationSearchEmptystate;
    this.locationSearchLoader = locationSearchLoader;
    this.locationSearchLoaderParent = locationSearchLoaderParent;
    this.locationSearchLoaderText = locationSearchLoaderText;
    this.locationSearchRecyclerView = locationSearchRecyclerView;
    this.locationlayoutcontainer = locationlayoutcontainer;
    this.mapParent = mapParent;
    this.searchParent = searchParent;
    this.sendcurrentlocation = sendcurrentlocation;
    this.sendcurrentlocationicon = sendcurrentlocationicon;
    this.sendcurrentlocationimg = sendcurrentlocationimg;
    this.sendcurrentlocationkey = sendcurrentlocationkey;
    this.sendcurrentlocationtext = sendcurrentlocationtext;
    this.sendcurrentlocationtextlayout = sendcurrentlocationtextlayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormsLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormsLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to size the root's layout params; the root is not attached at this
    // step.
    View root = inflater.inflate(R.layout.activity_forms_location, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws; when false, the
    // caller adds getRoot to a container itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormsLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each check sets id before the lookup, so when a check fails and leaves the block, id still
    // holds the id that was not found.
    missingId: {
      id = R.id.button_layout;
      // findChildViewById searches the children below rootView, so an id set on the root view
      // itself is not matched.
      RelativeLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.currentlocationloader;
      ProgressBar currentlocationloader = ViewBindings.findChildViewById(rootView, id);
      if (currentlocationloader == null) {
        break missingId;
      }

      id = R.id.emptystate_icon;
      ImageView emptystateIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptystateIcon == null) {
        break missingId;
      }

      id = R.id.emptystate_text;
      FontTextView emptystateText = ViewBindings.findChildViewById(rootView, id);
      if (emptystateText == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.location_search_emptystate;
      LinearLayout locationSearchEmptystate = ViewBindings.findChildViewById(rootView, id);
      if (locationSearchEmptystate == null) {
        break missingId;
      }

      id = R.id.location_search_loader;
      ProgressBar locationSearchLoader = ViewBindings.findChildViewById(rootView, id);
      if (locationSearchLoader == null) {
        break missingId;
      }

      id = R.id.location_search_loader_parent;
      RelativeLayout locationSearchLoaderParent = ViewBindings.findChildViewById(rootView, id);
      if (locationSearchLoaderParent == null) {
        break missingId;
      }

      id = R.id.location_search_loader_text;
      FontTextView locationSearchLoaderText = ViewBindings.findChildViewById(rootView, id);
      if (locationSearchLoaderText == null) {
        break missingId;
      }

      id = R.id.location_search_recyclerView;
      // Example: if location_search_recyclerView is absent, the nine ids checked before it have
      // been found, id holds R.id.location_search_recyclerView, and the ten checks after it never
      // run.
      RecyclerView locationSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (locationSearchRecyclerView == null) {
        break missingId;
      }

      id = R.id.locationlayoutcontainer;
      FrameLayout locationlayoutcontainer = ViewBindings.findChildViewById(rootView, id);
      if (locationlayoutcontainer == null) {
        break missingId;
      }

      id = R.id.map_parent;
      RelativeLayout mapParent = ViewBindings.findChildViewById(rootView, id);
      if (mapParent == null) {
        break missingId;
      }

      id = R.id.search_parent;
      LinearLayout searchParent = ViewBindings.findChildViewById(rootView, id);
      if (searchParent == null) {
        break missingId;
      }

      id = R.id.sendcurrentlocation;
      FrameLayout sendcurrentlocation = ViewBindings.findChildViewById(rootView, id);
      if (sendcurrentlocation == null) {
        break missingId;
      }

      id = R.id.sendcurrentlocationicon;
      ImageView sendcurrentlocationicon = ViewBindings.findChildViewById(rootView, id);
      if (sendcurrentlocationicon == null) {
        break missingId;
      }

      id = R.id.sendcurrentlocationimg;
      ImageView sendcurrentlocationimg = ViewBindings.findChildViewById(rootView, id);
      if (sendcurrentlocationimg == null) {
        break missingId;
      }

      id = R.id.sendcurrentlocationkey;
      FontTextView sendcurrentlocationkey = ViewBindings.findChildViewById(rootView, id);
      if (sendcurrentlocationkey == null) {
        break missingId;
      }

      id = R.id.sendcurrentlocationtext;
      FontTextView sendcurrentlocationtext = ViewBindings.findChildViewById(rootView, id);
      if (sendcurrentlocationtext == null) {
        break missingId;
      }

      id = R.id.sendcurrentlocationtextlayout;
      LinearLayout sendcurrentlocationtextlayout = ViewBindings.findChildViewById(rootView, id);
      if (sendcurrentlocationtextlayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Looked up as a plain View, because only its own binding, built below, needs the concrete
      // type.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Only reached after the null check, so the nested bind is always handed a view that was
      // found.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      // The cast needs the layout's root to be a RelativeLayout; a root of any other type throws
      // ClassCastException here, after all twenty lookups have succeeded.
      return new ActivityFormsLocationBinding((RelativeLayout) rootView, buttonLayout,
          currentlocationloader, emptystateIcon, emptystateText, iconLayout, locationSearchEmptystate,
          locationSearchLoader, locationSearchLoaderParent, locationSearchLoaderText,
          locationSearchRecyclerView, locationlayoutcontainer, mapParent, searchParent,
          sendcurrentlocation, sendcurrentlocationicon, sendcurrentlocationimg, sendcurrentlocationkey,
          sendcurrentlocationtext, sendcurrentlocationtextlayout, binding_toolBar);
    }
    // Only reached after a failed check, so id names the first missing view in check order, not
    // every missing one.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException carrying the readable resource name, so
    // no binding with a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
