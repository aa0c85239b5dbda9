/*
 * Holds typed references to the four child views of the fragment_ob_cancelled layout, under a
 * LinearLayout root. Inflation goes through bind, which looks each view up by id in a fixed order.
 * The first view it cannot find ends the lookups with a NullPointerException naming that id.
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
import com.zoho.chat.ui.FontTextView;

public final class FragmentObCancelledBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomlayout;

  @NonNull
  public final FontTextView companyname;

  @NonNull
  public final FontTextView createbtn;

  @NonNull
  public final FontTextView joinbtn;

  private FragmentObCancelledBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomlayout, @NonNull FontTextView companyname,
      @NonNull FontTextView createbtn, @NonNull FontTextView joinbtn) {
    this.rootView = rootView;
    this.bottomlayout = bottomlayout;
    this.companyname = companyname;
    this.createbtn = createbtn;
    this.joinbtn = joinbtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObCancelledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObCancelledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This does not attach, even with a parent; attaching is done only by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ob_cancelled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObCancelledBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups run in field order. If only joinbtn is absent, the first three succeed and id
      // still holds joinbtn when the break jumps out.
      id = R.id.bottomlayout;
      LinearLayout bottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomlayout == null) {
        break missingId;
      }

      id = R.id.companyname;
      FontTextView companyname = ViewBindings.findChildViewById(rootView, id);
      if (companyname == null) {
        break missingId;
      }

      id = R.id.createbtn;
      FontTextView createbtn = ViewBindings.findChildViewById(rootView, id);
      if (createbtn == null) {
        break missingId;
      }

      id = R.id.joinbtn;
      FontTextView joinbtn = ViewBindings.findChildViewById(rootView, id);
      if (joinbtn == null) {
        break missingId;
      }

      return new FragmentObCancelledBinding((LinearLayout) rootView, bottomlayout, companyname,
          createbtn, joinbtn);
    }
    // The failing id is turned into its resource name, so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
