/*
 * Wraps the view tree of the dialog_form_select layout and holds typed references to its root and
 * eight child views found by id. Callers either use inflate, which creates the tree and hands its
 * root to bind, or call bind on a view already inflated from that layout. bind looks each view up
 * once, so the fields stay fixed for the life of the binding. A binding is never returned with a
 * required view absent.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public final class DialogFormSelectBinding implements ViewBinding {
  /**
   * Same object as formSelectCoordinator, because bind passes the root view for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout formSelectCoordinator;

  @NonNull
  public final ImageButton formSelectDoneButton;

  @NonNull
  public final LinearLayout formSelectEmpty;

  @NonNull
  public final LinearLayout formSelectEmptystate;

  @NonNull
  public final ImageView formSelectEmptystateIcon;

  @NonNull
  public final FontTextView formSelectEmptystateText;

  @NonNull
  public final RelativeLayout formSelectParent;

  @NonNull
  public final RecyclerView formSelectRecyclerview;

  @NonNull
  public final Toolbar formSelectToolbar;

  private DialogFormSelectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout formSelectCoordinator, @NonNull ImageButton formSelectDoneButton,
      @NonNull LinearLayout formSelectEmpty, @NonNull LinearLayout formSelectEmptystate,
      @NonNull ImageView formSelectEmptystateIcon, @NonNull FontTextView formSelectEmptystateText,
      @NonNull RelativeLayout formSelectParent, @NonNull RecyclerView formSelectRecyclerview,
      @NonNull Toolbar formSelectToolbar) {
    this.rootView = rootView;
    this.formSelectCoordinator = formSelectCoordinator;
    this.formSelectDoneButton = formSelectDoneButton;
    this.formSelectEmpty = formSelectEmpty;
    this.formSelectEmptystate = formSelectEmptystate;
    this.formSelectEmptystateIcon = formSelectEmptystateIcon;
    this.formSelectEmptystateText = formSelectEmptystateText;
    this.formSelectParent = formSelectParent;
    this.formSelectRecyclerview = formSelectRecyclerview;
    this.formSelectToolbar = formSelectToolbar;
  }

  /**
   * Returns the view that was passed to bind, already cast to CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static DialogFormSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so inflate returns the layout root
   * itself, which bind needs. A non-null parent still supplies layout params, and attaching is
   * then done by hand. When attachToParent is true, parent must not be null, since addView is
   * called on it.
   */
  @NonNull
  public static DialogFormSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_form_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of a dialog_form_select inflation. Lookups run in field order, so a
   * layout lacking both the done button and the toolbar reports form_select_done_button.
   */
  @NonNull
  public static DialogFormSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is taken by cast rather than by id lookup. This cast runs before any lookup, so a
      // root of another type fails with ClassCastException before any missing view is reported.
      CoordinatorLayout formSelectCoordinator = (CoordinatorLayout) rootView;

      id = R.id.form_select_done_button;
      ImageButton formSelectDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (formSelectDoneButton == null) {
        break missingId;
      }

      id = R.id.form_select_empty;
      LinearLayout formSelectEmpty = ViewBindings.findChildViewById(rootView, id);
      if (formSelectEmpty == null) {
        break missingId;
      }

      id = R.id.form_select_emptystate;
      LinearLayout formSelectEmptystate = ViewBindings.findChildViewById(rootView, id);
      if (formSelectEmptystate == null) {
        break missingId;
      }

      id = R.id.form_select_emptystate_icon;
      ImageView formSelectEmptystateIcon = ViewBindings.findChildViewById(rootView, id);
      if (formSelectEmptystateIcon == null) {
        break missingId;
      }

      id = R.id.form_select_emptystate_text;
      FontTextView formSelectEmptystateText = ViewBindings.findChildViewById(rootView, id);
      if (formSelectEmptystateText == null) {
        break missingId;
      }

      id = R.id.form_select_parent;
      RelativeLayout formSelectParent = ViewBindings.findChildViewById(rootView, id);
      if (formSelectParent == null) {
        break missingId;
      }

      id = R.id.form_select_recyclerview;
      RecyclerView formSelectRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (formSelectRecyclerview == null) {
        break missingId;
      }

      id = R.id.form_select_toolbar;
      Toolbar formSelectToolbar = ViewBindings.findChildViewById(rootView, id);
      if (formSelectToolbar == null) {
        break missingId;
      }

      return new DialogFormSelectBinding((CoordinatorLayout) rootView, formSelectCoordinator,
          formSelectDoneButton, formSelectEmpty, formSelectEmptystate, formSelectEmptystateIcon,
          formSelectEmptystateText, formSelectParent, formSelectRecyclerview, formSelectToolbar);
    }
    // getResourceName gives the full name in package:type/entry form, for example one ending in
    // id/form_select_toolbar when the toolbar was the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
