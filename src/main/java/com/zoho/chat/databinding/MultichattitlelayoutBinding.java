/*
 * Binds a layout with a LinearLayout root and three required descendants: a custom checkbox, an
 * inner LinearLayout and a custom edit text. inflate creates the tree from the layout resource,
 * optionally adds it to a parent, then defers to bind. bind resolves the three views in order and
 * constructs the binding only when none is missing.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.CustomCheckBox;
import com.zoho.chat.ui.FontEditTextLight;

public final class MultichattitlelayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomCheckBox includecheckbox;

  @NonNull
  public final LinearLayout includeparentlayout;

  @NonNull
  public final FontEditTextLight titleedittext;

  /**
   * Private, so every instance comes from bind with all three references checked as non-null.
   */
  private MultichattitlelayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomCheckBox includecheckbox, @NonNull LinearLayout includeparentlayout,
      @NonNull FontEditTextLight titleedittext) {
    this.rootView = rootView;
    this.includecheckbox = includecheckbox;
    this.includeparentlayout = includeparentlayout;
    this.titleedittext = titleedittext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultichattitlelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultichattitlelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's root, not the parent.
    // When attachToParent is true, the root is added explicitly on the next lines, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.multichattitlelayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultichattitlelayoutBinding bind(@NonNull View rootView) {
    int id;
    // On any missing view, break leaves this block with id naming that view. For example, if
    // includeparentlayout is absent, the checkbox lookup has already passed and id equals
    // R.id.includeparentlayout.
    missingId: {
      id = R.id.includecheckbox;
      CustomCheckBox includecheckbox = ViewBindings.findChildViewById(rootView, id);
      if (includecheckbox == null) {
        break missingId;
      }

      id = R.id.includeparentlayout;
      LinearLayout includeparentlayout = ViewBindings.findChildViewById(rootView, id);
      if (includeparentlayout == null) {
        break missingId;
      }

      id = R.id.titleedittext;
      FontEditTextLight titleedittext = ViewBindings.findChildViewById(rootView, id);
      if (titleedittext == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a LinearLayout.
      return new MultichattitlelayoutBinding((LinearLayout) rootView, includecheckbox,
          includeparentlayout, titleedittext);
    }
    // Only reached through a break; getResourceName turns the stored ID into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
