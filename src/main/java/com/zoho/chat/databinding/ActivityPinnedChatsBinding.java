/*
 * Binds the activity_pinned_chats layout: a FrameLayout root with a ContextMenuRecyclerView, a
 * plain View and four views whose IDs share the emptystate_pins prefix. bind resolves the six
 * children by ID in a fixed order. It either builds the binding or throws, naming the first ID
 * that was not found.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.ContextMenuRecyclerView;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.TitleTextView;

/**
 * Instances exist only through bind, so every field is non-null and fixed for the binding's
 * lifetime.
 */
public final class ActivityPinnedChatsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptystatePins;

  @NonNull
  public final ImageView emptystatePinsImage;

  /**
   * SubTitleTextView and TitleTextView are app view classes. The lookups in bind are typed to
   * them, so a view of an unrelated class under these IDs throws ClassCastException.
   */
  @NonNull
  public final SubTitleTextView emptystatePinsSubtext;

  @NonNull
  public final TitleTextView emptystatePinsText;

  /**
   * Typed to the app's ContextMenuRecyclerView, so the view under this ID must be that class or a
   * subclass.
   */
  @NonNull
  public final ContextMenuRecyclerView pinnedchatslist;

  /**
   * Typed as plain View, so any view class satisfies this lookup.
   */
  @NonNull
  public final View pinnedheaderitemline;

  private ActivityPinnedChatsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptystatePins, @NonNull ImageView emptystatePinsImage,
      @NonNull SubTitleTextView emptystatePinsSubtext, @NonNull TitleTextView emptystatePinsText,
      @NonNull ContextMenuRecyclerView pinnedchatslist, @NonNull View pinnedheaderitemline) {
    this.rootView = rootView;
    this.emptystatePins = emptystatePins;
    this.emptystatePinsImage = emptystatePinsImage;
    this.emptystatePinsSubtext = emptystatePinsSubtext;
    this.emptystatePinsText = emptystatePinsText;
    this.pinnedchatslist = pinnedchatslist;
    this.pinnedheaderitemline = pinnedheaderitemline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinnedChatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinnedChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than parent, which is what
    // bind expects. If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_pinned_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinnedChatsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.emptystate_pins;
      LinearLayout emptystatePins = ViewBindings.findChildViewById(rootView, id);
      if (emptystatePins == null) {
        break missingId;
      }

      // A layout that contains emptystate_pins but lacks emptystate_pins_image stops here with id
      // set to R.id.emptystate_pins_image. The last four IDs are then never searched.
      id = R.id.emptystate_pins_image;
      ImageView emptystatePinsImage = ViewBindings.findChildViewById(rootView, id);
      if (emptystatePinsImage == null) {
        break missingId;
      }

      id = R.id.emptystate_pins_subtext;
      SubTitleTextView emptystatePinsSubtext = ViewBindings.findChildViewById(rootView, id);
      if (emptystatePinsSubtext == null) {
        break missingId;
      }

      id = R.id.emptystate_pins_text;
      TitleTextView emptystatePinsText = ViewBindings.findChildViewById(rootView, id);
      if (emptystatePinsText == null) {
        break missingId;
      }

      id = R.id.pinnedchatslist;
      ContextMenuRecyclerView pinnedchatslist = ViewBindings.findChildViewById(rootView, id);
      if (pinnedchatslist == null) {
        break missingId;
      }

      id = R.id.pinnedheaderitemline;
      View pinnedheaderitemline = ViewBindings.findChildViewById(rootView, id);
      if (pinnedheaderitemline == null) {
        break missingId;
      }

      // The cast applies to rootView itself, so a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ActivityPinnedChatsBinding((FrameLayout) rootView, emptystatePins,
          emptystatePinsImage, emptystatePinsSubtext, emptystatePinsText, pinnedchatslist,
          pinnedheaderitemline);
    }
    // getResourceName turns the failed integer ID into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
