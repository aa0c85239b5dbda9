/*
 * Binds the fragment_ob_leave layout to typed fields: a LinearLayout root with two text views,
 * datedesc and desc, and a helpbtn Button. Callers use inflate, which inflates the layout and then
 * delegates to bind, or call bind on an existing view. bind looks up the three IDs in order and
 * builds the instance only when all of them are present.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class FragmentObLeaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView datedesc;

  @NonNull
  public final FontTextView desc;

  @NonNull
  public final Button helpbtn;

  private FragmentObLeaveBinding(@NonNull LinearLayout rootView, @NonNull FontTextView datedesc,
      @NonNull FontTextView desc, @NonNull Button helpbtn) {
    this.rootView = rootView;
    this.datedesc = datedesc;
    this.desc = desc;
    this.helpbtn = helpbtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the layout root is returned and not the parent;
    // it is attached below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_ob_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObLeaveBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by its resource name.
    int id;
    // Breaking out of this block skips the constructor, and the last id assigned is the one whose
    // lookup returned null; e.g. it is R.id.helpbtn if only that view is missing.
    missingId: {
      id = R.id.datedesc;
      FontTextView datedesc = ViewBindings.findChildViewById(rootView, id);
      if (datedesc == null) {
        break missingId;
      }

      id = R.id.desc;
      FontTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.helpbtn;
      Button helpbtn = ViewBindings.findChildViewById(rootView, id);
      if (helpbtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound view is a LinearLayout.
      return new FragmentObLeaveBinding((LinearLayout) rootView, datedesc, desc, helpbtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
