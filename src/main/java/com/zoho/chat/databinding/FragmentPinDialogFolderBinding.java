/*
 * Builds one object that holds typed references to the root card and ten child views of the
 * fragment_pin_dialog_folder layout. Either inflate overload creates the view tree and passes its
 * root to bind. bind finds each child by id in a fixed order and creates the holder only when
 * every lookup succeeds. Otherwise it throws a NullPointerException naming the first id it could
 * not find, so callers never receive a holder with a null field. All fields are final and set
 * once, so a holder keeps referring to the same views for its whole life.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.chat.R;
import com.zoho.chat.chatview.ui.ChatEditText;
import com.zoho.chat.ui.FontTextView;

public final class FragmentPinDialogFolderBinding implements ViewBinding {
  /**
   * The root handed to bind, kept as a MaterialCardView after the cast in bind and returned
   * unchanged by getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView pinCloseTitleEdit;

  @NonNull
  public final FontTextView pinDialogEmoji;

  @NonNull
  public final FloatingActionButton pinDialogFab;

  @NonNull
  public final FontTextView pinDialogFabCount;

  @NonNull
  public final ConstraintLayout pinDialogHeaderParent;

  @NonNull
  public final RecyclerView pinDialogList;

  @NonNull
  public final FontTextView pinDialogTitle;

  @NonNull
  public final ChatEditText pinDialogTitleEdit;

  @NonNull
  public final ProgressBar pinFolderProgressBar;

  @NonNull
  public final View pinTitleSeperator;

  /**
   * Private, so the only instances are the ones bind creates after every view has been found and
   * checked non-null.
   */
  private FragmentPinDialogFolderBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView pinCloseTitleEdit, @NonNull FontTextView pinDialogEmoji,
      @NonNull FloatingActionButton pinDialogFab, @NonNull FontTextView pinDialogFabCount,
      @NonNull ConstraintLayout pinDialogHeaderParent, @NonNull RecyclerView pinDialogList,
      @NonNull FontTextView pinDialogTitle, @NonNull ChatEditText pinDialogTitleEdit,
      @NonNull ProgressBar pinFolderProgressBar, @NonNull View pinTitleSeperator) {
    this.rootView = rootView;
    this.pinCloseTitleEdit = pinCloseTitleEdit;
    this.pinDialogEmoji = pinDialogEmoji;
    this.pinDialogFab = pinDialogFab;
    this.pinDialogFabCount = pinDialogFabCount;
    this.pinDialogHeaderParent = pinDialogHeaderParent;
    this.pinDialogList = pinDialogList;
    this.pinDialogTitle = pinDialogTitle;
    this.pinDialogTitleEdit = pinDialogTitleEdit;
    this.pinFolderProgressBar = pinFolderProgressBar;
    this.pinTitleSeperator = pinTitleSeperator;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinDialogFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent
    // and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinDialogFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can resolve the root's layout attributes against
    // it; the false argument keeps inflate from attaching, and addView below attaches on request,
    // so attachToParent may be true only with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pin_dialog_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinDialogFolderBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the view
    // that was not found.
    int id;
    missingId: {
      // Each step stores the id before its lookup, and a null result breaks out of missingId past
      // the constructor call. For example, if pin_dialog_fab is absent, the two lookups before it
      // succeed, id holds R.id.pin_dialog_fab at the break, and the error names that id even if
      // later views are also absent.
      id = R.id.pin_close_title_edit;
      ImageView pinCloseTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (pinCloseTitleEdit == null) {
        break missingId;
      }

      id = R.id.pin_dialog_emoji;
      FontTextView pinDialogEmoji = ViewBindings.findChildViewById(rootView, id);
      if (pinDialogEmoji == null) {
        break missingId;
      }

      id = R.id.pin_dialog_fab;
      FloatingActionButton pinDialogFab = ViewBindings.findChildViewById(rootView, id);
      if (pinDialogFab == null) {
        break missingId;
      }

      id = R.id.pin_dialog_fab_count;
      FontTextView pinDialogFabCount = ViewBindings.findChildViewById(rootView, id);
      if (pinDialogFabCount == null) {
        break missingId;
      }

      id = R.id.pin_dialog_header_parent;
      ConstraintLayout pinDialogHeaderParent = ViewBindings.findChildViewById(rootView, id);
      if (pinDialogHeaderParent == null) {
        break missingId;
      }

      id = R.id.pin_dialog_list;
      RecyclerView pinDialogList = ViewBindings.findChildViewById(rootView, id);
      if (pinDialogList == null) {
        break missingId;
      }

      id = R.id.pin_dialog_title;
      FontTextView pinDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinDialogTitle == null) {
        break missingId;
      }

      id = R.id.pin_dialog_title_edit;
      ChatEditText pinDialogTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (pinDialogTitleEdit == null) {
        break missingId;
      }

      id = R.id.pin_folder_progress_bar;
      ProgressBar pinFolderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pinFolderProgressBar == null) {
        break missingId;
      }

      id = R.id.pin_title_seperator;
      View pinTitleSeperator = ViewBindings.findChildViewById(rootView, id);
      if (pinTitleSeperator == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view; the cast throws ClassCastException if
      // the given root is not a MaterialCardView.
      return new FragmentPinDialogFolderBinding((MaterialCardView) rootView, pinCloseTitleEdit,
          pinDialogEmoji, pinDialogFab, pinDialogFabCount, pinDialogHeaderParent, pinDialogList,
          pinDialogTitle, pinDialogTitleEdit, pinFolderProgressBar, pinTitleSeperator);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
