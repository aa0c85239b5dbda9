/*
 * Binds the fragment_ob_invite_listitem layout to typed fields: a LinearLayout row holding a
 * deletebtn LinearLayout and an emailid EditText. inflate inflates the row without attaching it,
 * adds it to the parent only if asked, and then calls bind. bind looks up both IDs and throws,
 * naming the first one that is missing.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class FragmentObInviteListitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deletebtn;

  @NonNull
  public final EditText emailid;

  private FragmentObInviteListitemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deletebtn, @NonNull EditText emailid) {
    this.rootView = rootView;
    this.deletebtn = deletebtn;
    this.emailid = emailid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObInviteListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObInviteListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached, so its root is returned; a non-null parent still sets its
    // layout params, and attachToParent true needs that parent.
    View root = inflater.inflate(R.layout.fragment_ob_invite_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObInviteListitemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by its resource name.
    int id;
    // id is set before each lookup, so if deletebtn is missing, emailid is never looked up and the
    // message names deletebtn.
    missingId: {
      id = R.id.deletebtn;
      LinearLayout deletebtn = ViewBindings.findChildViewById(rootView, id);
      if (deletebtn == null) {
        break missingId;
      }

      id = R.id.emailid;
      EditText emailid = ViewBindings.findChildViewById(rootView, id);
      if (emailid == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound view is not a LinearLayout.
      return new FragmentObInviteListitemBinding((LinearLayout) rootView, deletebtn, emailid);
    }
    // Converts the id left by the break into its package:id/entry name, so the message shows
    // deletebtn or emailid rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
