/*
 * Gives typed access to the time, title, button text and button icon of the
 * item_bottom_sheet_menu_ongoing_calls layout, plus its ConstraintLayout root. inflate builds the
 * tree and hands its root to bind, which finds the four children in order and stops at the first
 * absent one. The root is exposed twice, through getRoot() and fragmentHistoryMenuBottom, and both
 * refer to the same object.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ItemBottomSheetMenuOngoingCallsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomMenuItemTime;

  @NonNull
  public final TextView bottomMenuTitle;

  @NonNull
  public final TextView bottomSheetButton;

  @NonNull
  public final ImageButton bottomSheetButtonIcon;

  /**
   * Always the same object as rootView, because bind assigns it by casting the root rather than by
   * searching.
   */
  @NonNull
  public final ConstraintLayout fragmentHistoryMenuBottom;

  private ItemBottomSheetMenuOngoingCallsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomMenuItemTime, @NonNull TextView bottomMenuTitle,
      @NonNull TextView bottomSheetButton, @NonNull ImageButton bottomSheetButtonIcon,
      @NonNull ConstraintLayout fragmentHistoryMenuBottom) {
    this.rootView = rootView;
    this.bottomMenuItemTime = bottomMenuItemTime;
    this.bottomMenuTitle = bottomMenuTitle;
    this.bottomSheetButton = bottomSheetButton;
    this.bottomSheetButtonIcon = bottomSheetButtonIcon;
    this.fragmentHistoryMenuBottom = fragmentHistoryMenuBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSheetMenuOngoingCallsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSheetMenuOngoingCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. With attachToParent true and a null parent, the call
    // fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.item_bottom_sheet_menu_ongoing_calls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSheetMenuOngoingCallsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The lookup order is time, title, button, then icon. On a null result, id keeps the view
      // that was being searched, and the error message below uses it.
      id = R.id.bottom_menu_item_time;
      TextView bottomMenuItemTime = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuItemTime == null) {
        break missingId;
      }

      id = R.id.bottom_menu_title;
      TextView bottomMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuTitle == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_button;
      TextView bottomSheetButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetButton == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_button_icon;
      ImageButton bottomSheetButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetButtonIcon == null) {
        break missingId;
      }

      // There is no lookup and no id update here: the root is taken as is. This step can fail only
      // with ClassCastException, when the root is not a ConstraintLayout.
      ConstraintLayout fragmentHistoryMenuBottom = (ConstraintLayout) rootView;

      return new ItemBottomSheetMenuOngoingCallsBinding((ConstraintLayout) rootView,
          bottomMenuItemTime, bottomMenuTitle, bottomSheetButton, bottomSheetButtonIcon,
          fragmentHistoryMenuBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing a required child gets a NullPointerException. For example, a root without
    // bottom_sheet_button_icon passes the first three checks and yields a message naming that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
