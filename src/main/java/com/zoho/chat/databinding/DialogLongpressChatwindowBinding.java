/*
 * Binds a dialog layout rooted at a CoordinatorLayout, exposing its toolbar, list, parent
 * container and empty-state views as typed final fields. The inflate overloads create the view
 * tree and hand its root to bind, which resolves seven required children by id and builds the
 * binding through the private constructor. If any of those ids is absent, bind throws before an
 * instance exists, so no partly filled binding is ever returned.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class DialogLongpressChatwindowBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView emptystateIcon;

  @NonNull
  public final FontTextView emptystateText;

  @NonNull
  public final CoordinatorLayout longpressCoordinator;

  @NonNull
  public final LinearLayout longpressEmpty;

  @NonNull
  public final LinearLayout longpressEmptystate;

  @NonNull
  public final RelativeLayout longpressParent;

  @NonNull
  public final RecyclerView longpressRecyclerview;

  @NonNull
  public final Toolbar longpressToolbar;

  private DialogLongpressChatwindowBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView emptystateIcon, @NonNull FontTextView emptystateText,
      @NonNull CoordinatorLayout longpressCoordinator, @NonNull LinearLayout longpressEmpty,
      @NonNull LinearLayout longpressEmptystate, @NonNull RelativeLayout longpressParent,
      @NonNull RecyclerView longpressRecyclerview, @NonNull Toolbar longpressToolbar) {
    this.rootView = rootView;
    this.emptystateIcon = emptystateIcon;
    this.emptystateText = emptystateText;
    this.longpressCoordinator = longpressCoordinator;
    this.longpressEmpty = longpressEmpty;
    this.longpressEmptystate = longpressEmptystate;
    this.longpressParent = longpressParent;
    this.longpressRecyclerview = longpressRecyclerview;
    this.longpressToolbar = longpressToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLongpressChatwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLongpressChatwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater give the root layout params for
    // that parent, while adding it is left to the check below.
    View root = inflater.inflate(R.layout.dialog_longpress_chatwindow, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLongpressChatwindowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in the order shown, and the first one that returns null decides which id the
      // error reports.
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

      // The coordinator is the root itself, so it is cast here and not searched for. This cast
      // comes after two lookups, so a missing emptystate icon or text is reported before a wrong
      // root type could raise a ClassCastException.
      CoordinatorLayout longpressCoordinator = (CoordinatorLayout) rootView;

      id = R.id.longpress_empty;
      LinearLayout longpressEmpty = ViewBindings.findChildViewById(rootView, id);
      if (longpressEmpty == null) {
        break missingId;
      }

      id = R.id.longpress_emptystate;
      LinearLayout longpressEmptystate = ViewBindings.findChildViewById(rootView, id);
      if (longpressEmptystate == null) {
        break missingId;
      }

      id = R.id.longpress_parent;
      RelativeLayout longpressParent = ViewBindings.findChildViewById(rootView, id);
      if (longpressParent == null) {
        break missingId;
      }

      id = R.id.longpress_recyclerview;
      RecyclerView longpressRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (longpressRecyclerview == null) {
        break missingId;
      }

      id = R.id.longpress_toolbar;
      Toolbar longpressToolbar = ViewBindings.findChildViewById(rootView, id);
      if (longpressToolbar == null) {
        break missingId;
      }

      return new DialogLongpressChatwindowBinding((CoordinatorLayout) rootView, emptystateIcon,
          emptystateText, longpressCoordinator, longpressEmpty, longpressEmptystate,
          longpressParent, longpressRecyclerview, longpressToolbar);
    }
    // id still holds the id of the lookup that returned null, for example
    // R.id.longpress_recyclerview if the list is absent, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
