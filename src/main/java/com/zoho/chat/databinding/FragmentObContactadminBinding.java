/*
 * Binds the desc text and requestbtn button of the fragment_ob_contactadmin layout under a
 * RelativeLayout root. inflate creates the view tree and bind resolves both children or throws for
 * the first one missing.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class FragmentObContactadminBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView desc;

  @NonNull
  public final Button requestbtn;

  private FragmentObContactadminBinding(@NonNull RelativeLayout rootView, @NonNull FontTextView desc,
      @NonNull Button requestbtn) {
    this.rootView = rootView;
    this.desc = desc;
    this.requestbtn = requestbtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObContactadminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObContactadminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the addView call below, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ob_contactadmin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObContactadminBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.desc;
      FontTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // Reached only if desc was found. If requestbtn is missing, id is left as requestbtn for the
      // message.
      id = R.id.requestbtn;
      Button requestbtn = ViewBindings.findChildViewById(rootView, id);
      if (requestbtn == null) {
        break missingId;
      }

      return new FragmentObContactadminBinding((RelativeLayout) rootView, desc, requestbtn);
    }
    // This runs only after a break, and it always throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
