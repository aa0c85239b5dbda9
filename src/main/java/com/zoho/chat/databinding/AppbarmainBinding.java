/*
 * Binds the appbarmain layout: an app bar with two toolbars, a tab row, title and subtitle texts,
 * a guest text, a tab container and two included sub-layouts. bind finds thirteen views beneath
 * the root. For each of the two included layouts, it finds the include's root view and passes it
 * to that layout's own binding class, then stores the nested binding instead of the view.
 * Inflation also goes through bind, so every path yields either a fully populated instance or an
 * exception.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.SubTitleTextView;

public final class AppbarmainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout actionAppbar;

  /**
   * Nested binding for the view with id actionimagezoomlayout. The views inside it are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final ZchatimagezoomBinding actionimagezoomlayout;

  @NonNull
  public final CoordinatorLayout actionouterlayout;

  @NonNull
  public final FrameLayout actionstabcontainer;

  /**
   * Nested binding built from the view with id attach_preview_parent.
   */
  @NonNull
  public final ChatAttachmentPreviewBinding attachPreviewParent;

  @NonNull
  public final FontTextView guestdesc;

  @NonNull
  public final TabLayout myactionstabs;

  @NonNull
  public final RelativeLayout previewParentLayout;

  @NonNull
  public final Toolbar previewToolbar;

  @NonNull
  public final SubTitleTextView subtitleview;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View tabLineSeperator;

  @NonNull
  public final FontTextView titleview;

  /**
   * Separate from previewToolbar. Both ids are required, so the layout must contain two Toolbar
   * views.
   */
  @NonNull
  public final Toolbar toolBar;

  private AppbarmainBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout actionAppbar,
      @NonNull ZchatimagezoomBinding actionimagezoomlayout,
      @NonNull CoordinatorLayout actionouterlayout, @NonNull FrameLayout actionstabcontainer,
      @NonNull ChatAttachmentPreviewBinding attachPreviewParent, @NonNull FontTextView guestdesc,
      @NonNull TabLayout myactionstabs, @NonNull RelativeLayout previewParentLayout,
      @NonNull Toolbar previewToolbar, @NonNull SubTitleTextView subtitleview,
      @NonNull View tabLineSeperator, @NonNull FontTextView titleview, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.actionAppbar = actionAppbar;
    this.actionimagezoomlayout = actionimagezoomlayout;
    this.actionouterlayout = actionouterlayout;
    this.actionstabcontainer = actionstabcontainer;
    this.attachPreviewParent = attachPreviewParent;
    this.guestdesc = guestdesc;
    this.myactionstabs = myactionstabs;
    this.previewParentLayout = previewParentLayout;
    this.previewToolbar = previewToolbar;
    this.subtitleview = subtitleview;
    this.tabLineSeperator = tabLineSeperator;
    this.titleview = titleview;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppbarmainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppbarmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater. A null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.appbarmain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarmainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action_appbar;
      AppBarLayout actionAppbar = ViewBindings.findChildViewById(rootView, id);
      if (actionAppbar == null) {
        break missingId;
      }

      id = R.id.actionimagezoomlayout;
      View actionimagezoomlayout = ViewBindings.findChildViewById(rootView, id);
      if (actionimagezoomlayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, before any later id is checked. An
      // exception from this call propagates directly and never reaches the missingId handling
      // below.
      ZchatimagezoomBinding binding_actionimagezoomlayout = ZchatimagezoomBinding.bind(actionimagezoomlayout);

      id = R.id.actionouterlayout;
      CoordinatorLayout actionouterlayout = ViewBindings.findChildViewById(rootView, id);
      if (actionouterlayout == null) {
        break missingId;
      }

      id = R.id.actionstabcontainer;
      FrameLayout actionstabcontainer = ViewBindings.findChildViewById(rootView, id);
      if (actionstabcontainer == null) {
        break missingId;
      }

      id = R.id.attach_preview_parent;
      View attachPreviewParent = ViewBindings.findChildViewById(rootView, id);
      if (attachPreviewParent == null) {
        break missingId;
      }
      // Same pattern: the preview layout is bound before guestdesc and the later ids are checked.
      // A nested binding can therefore be built and then thrown away if a later view is missing.
      ChatAttachmentPreviewBinding binding_attachPreviewParent = ChatAttachmentPreviewBinding.bind(attachPreviewParent);

      id = R.id.guestdesc;
      FontTextView guestdesc = ViewBindings.findChildViewById(rootView, id);
      if (guestdesc == null) {
        break missingId;
      }

      id = R.id.myactionstabs;
      TabLayout myactionstabs = ViewBindings.findChildViewById(rootView, id);
      if (myactionstabs == null) {
        break missingId;
      }

      id = R.id.preview_parent_layout;
      RelativeLayout previewParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewParentLayout == null) {
        break missingId;
      }

      id = R.id.preview_toolbar;
      Toolbar previewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (previewToolbar == null) {
        break missingId;
      }

      id = R.id.subtitleview;
      SubTitleTextView subtitleview = ViewBindings.findChildViewById(rootView, id);
      if (subtitleview == null) {
        break missingId;
      }

      id = R.id.tab_line_seperator;
      View tabLineSeperator = ViewBindings.findChildViewById(rootView, id);
      if (tabLineSeperator == null) {
        break missingId;
      }

      id = R.id.titleview;
      FontTextView titleview = ViewBindings.findChildViewById(rootView, id);
      if (titleview == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The nested bindings are passed in place of the found views, matching the constructor's
      // parameter types.
      return new AppbarmainBinding((FrameLayout) rootView, actionAppbar,
          binding_actionimagezoomlayout, actionouterlayout, actionstabcontainer,
          binding_attachPreviewParent, guestdesc, myactionstabs, previewParentLayout, previewToolbar,
          subtitleview, tabLineSeperator, titleview, toolBar);
    }
    // Example: if every view up to titleview is found but tool_bar is missing, id holds
    // R.id.tool_bar. Both nested bindings were already created and are simply dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
