/*
 * Holds typed references to the views of the dialog_timezone layout, so callers need no id lookups
 * of their own. A caller either uses one of the inflate overloads, which create the layout and
 * pass its root to bind, or calls bind directly on a view tree it already has. bind resolves every
 * required child by id and builds an instance only when all of them are present; otherwise it
 * throws, so no field of a returned binding is null. The root view also serves as
 * timezoneCoordinatorLayout.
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

public final class DialogTimezoneBinding implements ViewBinding {
  /**
   * Same object as timezoneCoordinatorLayout; getRoot returns it so the caller can place the whole
   * layout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout timezoneCoordinatorLayout;

  @NonNull
  public final LinearLayout timezoneEmpty;

  @NonNull
  public final ImageView timezoneEmptystateIcon;

  @NonNull
  public final FontTextView timezoneEmptystateText;

  @NonNull
  public final RelativeLayout timezoneParent;

  @NonNull
  public final RecyclerView timezoneRecyclerView;

  @NonNull
  public final LinearLayout timezoneSearchEmptystate;

  @NonNull
  public final Toolbar timezoneToolbar;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   */
  private DialogTimezoneBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout timezoneCoordinatorLayout, @NonNull LinearLayout timezoneEmpty,
      @NonNull ImageView timezoneEmptystateIcon, @NonNull FontTextView timezoneEmptystateText,
      @NonNull RelativeLayout timezoneParent, @NonNull RecyclerView timezoneRecyclerView,
      @NonNull LinearLayout timezoneSearchEmptystate, @NonNull Toolbar timezoneToolbar) {
    this.rootView = rootView;
    this.timezoneCoordinatorLayout = timezoneCoordinatorLayout;
    this.timezoneEmpty = timezoneEmpty;
    this.timezoneEmptystateIcon = timezoneEmptystateIcon;
    this.timezoneEmptystateText = timezoneEmptystateText;
    this.timezoneParent = timezoneParent;
    this.timezoneRecyclerView = timezoneRecyclerView;
    this.timezoneSearchEmptystate = timezoneSearchEmptystate;
    this.timezoneToolbar = timezoneToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimezoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent, the root gets no layout params from a container and is
    // not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimezoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the inflater never attaches the root, so the returned View is the
    // layout's own root rather than parent, which is what bind needs. parent still supplies layout
    // params for the root. When attachToParent is true, attaching is done by hand below, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_timezone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimezoneBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // The root is itself the coordinator layout, so it is cast rather than looked up; a root of
      // any other type fails here with ClassCastException.
      CoordinatorLayout timezoneCoordinatorLayout = (CoordinatorLayout) rootView;
      id = R.id.timezone_empty;
      // Lookups run in field order and stop at the first missing view. For example, if
      // timezone_emptystate_icon is absent, id still holds that value when the block is left, and
      // the thrown message ends with that id's resource name.
      LinearLayout timezoneEmpty = ViewBindings.findChildViewById(rootView, id);
      if (timezoneEmpty == null) {
        break missingId;
      }

      id = R.id.timezone_emptystate_icon;
      ImageView timezoneEmptystateIcon = ViewBindings.findChildViewById(rootView, id);
      if (timezoneEmptystateIcon == null) {
        break missingId;
      }

      id = R.id.timezone_emptystate_text;
      FontTextView timezoneEmptystateText = ViewBindings.findChildViewById(rootView, id);
      if (timezoneEmptystateText == null) {
        break missingId;
      }

      id = R.id.timezone_parent;
      RelativeLayout timezoneParent = ViewBindings.findChildViewById(rootView, id);
      if (timezoneParent == null) {
        break missingId;
      }

      id = R.id.timezone_recyclerView;
      RecyclerView timezoneRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timezoneRecyclerView == null) {
        break missingId;
      }

      id = R.id.timezone_search_emptystate;
      LinearLayout timezoneSearchEmptystate = ViewBindings.findChildViewById(rootView, id);
      if (timezoneSearchEmptystate == null) {
        break missingId;
      }

      id = R.id.timezone_toolbar;
      Toolbar timezoneToolbar = ViewBindings.findChildViewById(rootView, id);
      if (timezoneToolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new DialogTimezoneBinding((CoordinatorLayout) rootView, timezoneCoordinatorLayout,
          timezoneEmpty, timezoneEmptystateIcon, timezoneEmptystateText, timezoneParent,
          timezoneRecyclerView, timezoneSearchEmptystate, timezoneToolbar);
    }
    // Turns the numeric id left by the failing step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
