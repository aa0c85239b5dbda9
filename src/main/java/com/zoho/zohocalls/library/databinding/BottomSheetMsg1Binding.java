/*
 * Binds a bottom-sheet message layout whose ConstraintLayout root holds a RecyclerView, a text
 * view, an arrow image, a divider view and several relative layouts. inflate loads the layout and
 * passes its root to bind. bind looks each child up by id, stops at the first one not found, and
 * otherwise builds an instance whose fields share the view tree returned by getRoot. The root
 * itself also fills the bottomsheet1 field, so that field and getRoot return the same object.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohocalls.library.R;

public final class BottomSheetMsg1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout bottomsheet1;

  @NonNull
  public final RelativeLayout layTwo;

  @NonNull
  public final View lineView;

  @NonNull
  public final RecyclerView rejectListView;

  @NonNull
  public final TextView sendmsgtextView;

  @NonNull
  public final RelativeLayout transpLayout;

  @NonNull
  public final RelativeLayout transpLayout1;

  @NonNull
  public final RelativeLayout transpLayout2;

  @NonNull
  public final ImageView uparrow;

  private BottomSheetMsg1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomsheet1, @NonNull RelativeLayout layTwo, @NonNull View lineView,
      @NonNull RecyclerView rejectListView, @NonNull TextView sendmsgtextView,
      @NonNull RelativeLayout transpLayout, @NonNull RelativeLayout transpLayout1,
      @NonNull RelativeLayout transpLayout2, @NonNull ImageView uparrow) {
    this.rootView = rootView;
    this.bottomsheet1 = bottomsheet1;
    this.layTwo = layTwo;
    this.lineView = lineView;
    this.rejectListView = rejectListView;
    this.sendmsgtextView = sendmsgtextView;
    this.transpLayout = transpLayout;
    this.transpLayout1 = transpLayout1;
    this.transpLayout2 = transpLayout2;
    this.uparrow = uparrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMsg1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root keeps no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMsg1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when a parent is given, then adds the root by hand only if asked.
    // Passing attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_msg1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMsg1Binding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id set to the first absent view, and
    // later views are not searched.
    missingId: {
      // The root is used as it is and is not looked up by id, so no missing-id check applies to
      // it. The cast throws ClassCastException if the root is another type.
      ConstraintLayout bottomsheet1 = (ConstraintLayout) rootView;

      id = R.id.lay_two;
      RelativeLayout layTwo = ViewBindings.findChildViewById(rootView, id);
      if (layTwo == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.reject_list_view;
      // The expected class comes from the variable's type. A view with this id but of another
      // class fails with ClassCastException rather than the missing-id error.
      RecyclerView rejectListView = ViewBindings.findChildViewById(rootView, id);
      if (rejectListView == null) {
        break missingId;
      }

      id = R.id.sendmsgtextView;
      TextView sendmsgtextView = ViewBindings.findChildViewById(rootView, id);
      if (sendmsgtextView == null) {
        break missingId;
      }

      id = R.id.transp_layout;
      RelativeLayout transpLayout = ViewBindings.findChildViewById(rootView, id);
      if (transpLayout == null) {
        break missingId;
      }

      id = R.id.transp_layout1;
      RelativeLayout transpLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (transpLayout1 == null) {
        break missingId;
      }

      id = R.id.transp_layout2;
      RelativeLayout transpLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (transpLayout2 == null) {
        break missingId;
      }

      id = R.id.uparrow;
      ImageView uparrow = ViewBindings.findChildViewById(rootView, id);
      if (uparrow == null) {
        break missingId;
      }

      return new BottomSheetMsg1Binding((ConstraintLayout) rootView, bottomsheet1, layTwo, lineView,
          rejectListView, sendmsgtextView, transpLayout, transpLayout1, transpLayout2, uparrow);
    }
    // Reached only through a break above. It resolves the stored id to its resource name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
