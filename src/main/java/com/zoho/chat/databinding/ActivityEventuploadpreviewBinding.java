/*
 * Binds the activity_eventuploadpreview layout, a CoordinatorLayout root. It holds title,
 * description, location and reminder rows, each a LinearLayout paired with a TextView, along with
 * start and end date and time TextViews, a FloatingActionButton and a tool bar. inflate parses the
 * layout and defers to bind. bind walks all fourteen children in a fixed order and wraps the tool
 * bar in its own ToolBarBinding. It returns a binding whose public fields are all non-null, or
 * throws, naming the first absent view.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.chat.R;

public final class ActivityEventuploadpreviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView descview;

  @NonNull
  public final TextView edateview;

  @NonNull
  public final TextView etimeview;

  @NonNull
  public final FloatingActionButton eventSendButton;

  @NonNull
  public final LinearLayout eventdesclayout;

  @NonNull
  public final LinearLayout eventlocationlayout;

  @NonNull
  public final LinearLayout eventreminderlayout;

  @NonNull
  public final LinearLayout eventtitlelayout;

  @NonNull
  public final TextView locview;

  @NonNull
  public final TextView reminderview;

  @NonNull
  public final TextView sdateview;

  @NonNull
  public final TextView stimeview;

  @NonNull
  public final TextView titleview;

  /**
   * Holds the nested tool bar binding rather than a View, so the tool bar's inner views are
   * reached through this object.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  /**
   * Private, so instances exist only through bind, after every view has been checked. The fifteen
   * arguments are stored unchanged in final fields.
   */
  private ActivityEventuploadpreviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView descview, @NonNull TextView edateview, @NonNull TextView etimeview,
      @NonNull FloatingActionButton eventSendButton, @NonNull LinearLayout eventdesclayout,
      @NonNull LinearLayout eventlocationlayout, @NonNull LinearLayout eventreminderlayout,
      @NonNull LinearLayout eventtitlelayout, @NonNull TextView locview,
      @NonNull TextView reminderview, @NonNull TextView sdateview, @NonNull TextView stimeview,
      @NonNull TextView titleview, @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.descview = descview;
    this.edateview = edateview;
    this.etimeview = etimeview;
    this.eventSendButton = eventSendButton;
    this.eventdesclayout = eventdesclayout;
    this.eventlocationlayout = eventlocationlayout;
    this.eventreminderlayout = eventreminderlayout;
    this.eventtitlelayout = eventtitlelayout;
    this.locview = locview;
    this.reminderview = reminderview;
    this.sdateview = sdateview;
    this.stimeview = stimeview;
    this.titleview = titleview;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout root, beneath which all the child views above were found.
    return rootView;
  }

  @NonNull
  public static ActivityEventuploadpreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventuploadpreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_eventuploadpreview, parent, false);
    // addView on a null parent throws NullPointerException, so attachToParent true requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventuploadpreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Fourteen lookups follow in alphabetical order of their ids, from descview to tool_bar. The
      // first null one decides the reported id, so a layout missing both locview and titleview
      // reports locview.
      id = R.id.descview;
      TextView descview = ViewBindings.findChildViewById(rootView, id);
      if (descview == null) {
        break missingId;
      }

      id = R.id.edateview;
      TextView edateview = ViewBindings.findChildViewById(rootView, id);
      if (edateview == null) {
        break missingId;
      }

      id = R.id.etimeview;
      TextView etimeview = ViewBindings.findChildViewById(rootView, id);
      if (etimeview == null) {
        break missingId;
      }

      id = R.id.event_send_button;
      FloatingActionButton eventSendButton = ViewBindings.findChildViewById(rootView, id);
      if (eventSendButton == null) {
        break missingId;
      }

      id = R.id.eventdesclayout;
      LinearLayout eventdesclayout = ViewBindings.findChildViewById(rootView, id);
      if (eventdesclayout == null) {
        break missingId;
      }

      id = R.id.eventlocationlayout;
      LinearLayout eventlocationlayout = ViewBindings.findChildViewById(rootView, id);
      if (eventlocationlayout == null) {
        break missingId;
      }

      id = R.id.eventreminderlayout;
      LinearLayout eventreminderlayout = ViewBindings.findChildViewById(rootView, id);
      if (eventreminderlayout == null) {
        break missingId;
      }

      id = R.id.eventtitlelayout;
      LinearLayout eventtitlelayout = ViewBindings.findChildViewById(rootView, id);
      if (eventtitlelayout == null) {
        break missingId;
      }

      id = R.id.locview;
      TextView locview = ViewBindings.findChildViewById(rootView, id);
      if (locview == null) {
        break missingId;
      }

      id = R.id.reminderview;
      TextView reminderview = ViewBindings.findChildViewById(rootView, id);
      if (reminderview == null) {
        break missingId;
      }

      id = R.id.sdateview;
      TextView sdateview = ViewBindings.findChildViewById(rootView, id);
      if (sdateview == null) {
        break missingId;
      }

      id = R.id.stimeview;
      TextView stimeview = ViewBindings.findChildViewById(rootView, id);
      if (stimeview == null) {
        break missingId;
      }

      id = R.id.titleview;
      TextView titleview = ViewBindings.findChildViewById(rootView, id);
      if (titleview == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Fetched as a plain View because it is only used as input to ToolBarBinding.bind, which
      // builds the nested binding.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Runs only after every other lookup has succeeded. An exception from ToolBarBinding.bind
      // propagates as is and does not go through the missing-id message below.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      // The CoordinatorLayout cast assumes the type of the inflated root and throws
      // ClassCastException otherwise.
      return new ActivityEventuploadpreviewBinding((CoordinatorLayout) rootView, descview, edateview,
          etimeview, eventSendButton, eventdesclayout, eventlocationlayout, eventreminderlayout,
          eventtitlelayout, locview, reminderview, sdateview, stimeview, titleview, binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the absent view with a NullPointerException whose message ends with the name from
    // getResourceName, such as one ending in id/event_send_button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
