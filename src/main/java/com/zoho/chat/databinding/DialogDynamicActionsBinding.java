/*
 * Binds the dialog_dynamic_actions layout, whose root is a CoordinatorLayout, and exposes the
 * toolbar, recycler view, loader and several empty-state views as typed fields. Callers inflate
 * through either overload, which hands the root to bind. bind resolves ten children by ID and
 * builds the instance only when every one is present; otherwise it throws a NullPointerException
 * naming the first missing ID. The root appears twice: getRoot and dynamicActionsCoordinatorLayout
 * return the same CoordinatorLayout object, because bind takes that field from the root itself
 * rather than from a lookup.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public final class DialogDynamicActionsBinding implements ViewBinding {
  /**
   * This is the same object as dynamicActionsCoordinatorLayout and is kept separately so getRoot
   * can return it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This field is not looked up by ID. bind assigns the root view itself, so it can never trigger
   * the missing-view error.
   */
  @NonNull
  public final CoordinatorLayout dynamicActionsCoordinatorLayout;

  @NonNull
  public final LinearLayout dynamicActionsEmpty;

  @NonNull
  public final FontTextView dynamicActionsEmptystate;

  @NonNull
  public final ProgressBar dynamicActionsLoader;

  @NonNull
  public final LinearLayout dynamicActionsLoaderParent;

  @NonNull
  public final RelativeLayout dynamicActionsParent;

  @NonNull
  public final RecyclerView dynamicActionsRecyclerView;

  @NonNull
  public final LinearLayout dynamicActionsSearchEmptystate;

  @NonNull
  public final Toolbar dynamicActionsToolbar;

  @NonNull
  public final ImageView emptystateIcon;

  @NonNull
  public final FontTextView emptystateText;

  private DialogDynamicActionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout dynamicActionsCoordinatorLayout,
      @NonNull LinearLayout dynamicActionsEmpty,
      @NonNull FontTextView dynamicActionsEmptystate, @NonNull ProgressBar dynamicActionsLoader,
      @NonNull LinearLayout dynamicActionsLoaderParent,
      @NonNull RelativeLayout dynamicActionsParent,
      @NonNull RecyclerView dynamicActionsRecyclerView,
      @NonNull LinearLayout dynamicActionsSearchEmptystate,
      @NonNull Toolbar dynamicActionsToolbar, @NonNull ImageView emptystateIcon,
      @NonNull FontTextView emptystateText) {
    this.rootView = rootView;
    this.dynamicActionsCoordinatorLayout = dynamicActionsCoordinatorLayout;
    this.dynamicActionsEmpty = dynamicActionsEmpty;
    this.dynamicActionsEmptystate = dynamicActionsEmptystate;
    this.dynamicActionsLoader = dynamicActionsLoader;
    this.dynamicActionsLoaderParent = dynamicActionsLoaderParent;
    this.dynamicActionsParent = dynamicActionsParent;
    this.dynamicActionsRecyclerView = dynamicActionsRecyclerView;
    this.dynamicActionsSearchEmptystate = dynamicActionsSearchEmptystate;
    this.dynamicActionsToolbar = dynamicActionsToolbar;
    this.emptystateIcon = emptystateIcon;
    this.emptystateText = emptystateText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDynamicActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDynamicActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params
    // without adding the root to it. The explicit addView then attaches it only on request, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_dynamic_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDynamicActionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a CoordinatorLayout therefore fails
      // with a ClassCastException rather than the missing-view NullPointerException.
      CoordinatorLayout dynamicActionsCoordinatorLayout = (CoordinatorLayout) rootView;

      // From here on, id is set before each lookup. The order empty, emptystate, loader,
      // loader_parent, parent, recyclerView, search_emptystate, toolbar, emptystate_icon,
      // emptystate_text decides which name is reported when several views are absent.
      id = R.id.dynamic_actions_empty;
      LinearLayout dynamicActionsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (dynamicActionsEmpty == null) {
        break missingId;
      }

      id = R.id.dynamic_actions_emptystate;
      FontTextView dynamicActionsEmptystate = ViewBindings.findChildViewById(rootView, id);
      if (dynamicActionsEmptystate == null) {
        break missingId;
      }

      id = R.id.dynamic_actions_loader;
      ProgressBar dynamicActionsLoader = ViewBindings.findChildViewById(rootView, id);
      if (dynamicActionsLoader == null) {
        break missingId;
      }

      id = R.id.dynamic_actions_loader_parent;
      LinearLayout dynamicActionsLoaderParent = ViewBindings.findChildViewById(rootView, id);
      if (dynamicActionsLoaderParent == null) {
        break missingId;
      }

      id = R.id.dynamic_actions_parent;
      RelativeLayout dynamicActionsParent = ViewBindings.findChildViewById(rootView, id);
      if (dynamicActionsParent == null) {
        break missingId;
      }

      id = R.id.dynamic_actions_recyclerView;
      RecyclerView dynamicActionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicActionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.dynamic_actions_search_emptystate;
      LinearLayout dynamicActionsSearchEmptystate = ViewBindings.findChildViewById(rootView, id);
      if (dynamicActionsSearchEmptystate == null) {
        break missingId;
      }

      id = R.id.dynamic_actions_toolbar;
      Toolbar dynamicActionsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dynamicActionsToolbar == null) {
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

      // This line is reached only after all ten lookups return non-null views, so every field of
      // the result can be used without null checks.
      return new DialogDynamicActionsBinding((CoordinatorLayout) rootView,
          dynamicActionsCoordinatorLayout, dynamicActionsEmpty, dynamicActionsEmptystate,
          dynamicActionsLoader, dynamicActionsLoaderParent, dynamicActionsParent,
          dynamicActionsRecyclerView, dynamicActionsSearchEmptystate, dynamicActionsToolbar,
          emptystateIcon, emptystateText);
    }
    // id holds the last ID tried, which is the one that failed. For example, a layout lacking
    // dynamic_actions_toolbar is reported by its full resource name, even though the seven views
    // looked up before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
