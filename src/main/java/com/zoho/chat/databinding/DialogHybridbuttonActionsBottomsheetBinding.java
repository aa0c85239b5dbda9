/*
 * Binds the dialog_hybridbutton_actions_bottomsheet layout, a LinearLayout root holding one
 * RecyclerView looked up by id. inflate creates the layout and passes its root to bind, which
 * returns the binding or throws when the RecyclerView is absent.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class DialogHybridbuttonActionsBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child held; bind fails unless it is found under the root.
   */
  @NonNull
  public final RecyclerView appletElementOverflowRecyclerview;

  private DialogHybridbuttonActionsBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView appletElementOverflowRecyclerview) {
    this.rootView = rootView;
    this.appletElementOverflowRecyclerview = appletElementOverflowRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHybridbuttonActionsBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated detached so bind receives the layout root. Passing attachToParent true requires a
   * non-null parent for addView.
   */
  @NonNull
  public static DialogHybridbuttonActionsBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_hybridbutton_actions_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHybridbuttonActionsBottomsheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.applet_element_overflow_recyclerview;
      RecyclerView appletElementOverflowRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (appletElementOverflowRecyclerview == null) {
        break missingId;
      }

      // Cast after the lookup, so a missing RecyclerView is reported before a root that is not a
      // LinearLayout would fail the cast.
      return new DialogHybridbuttonActionsBottomsheetBinding((LinearLayout) rootView,
          appletElementOverflowRecyclerview);
    }
    // Names applet_element_overflow_recyclerview by its full resource name, as it is the only id
    // checked here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
