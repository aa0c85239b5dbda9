/*
 * Binds the nine child views of the fragment_ob_find layout under a LinearLayout root. They
 * include an email EditText, a find control with its progress bar and text, and a "find another"
 * row with its own texts. Both inflate overloads create the tree and call bind, which resolves
 * each child by id in a fixed order. The object is built only if every child is found; the first
 * missing one makes bind throw. The binding holds only these references and keeps no other state.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class FragmentObFindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView colleageSubtitle;

  @NonNull
  public final FontTextView colleageTitle;

  @NonNull
  public final EditText emailid;

  @NonNull
  public final FontTextView findAnother;

  @NonNull
  public final LinearLayout findAnotherLayout;

  @NonNull
  public final FontTextView findAnotherOr;

  @NonNull
  public final RelativeLayout findbtn;

  @NonNull
  public final ProgressBar findbtnProgress;

  @NonNull
  public final FontTextView findbtnText;

  private FragmentObFindBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView colleageSubtitle, @NonNull FontTextView colleageTitle,
      @NonNull EditText emailid, @NonNull FontTextView findAnother,
      @NonNull LinearLayout findAnotherLayout, @NonNull FontTextView findAnotherOr,
      @NonNull RelativeLayout findbtn, @NonNull ProgressBar findbtnProgress,
      @NonNull FontTextView findbtnText) {
    this.rootView = rootView;
    this.colleageSubtitle = colleageSubtitle;
    this.colleageTitle = colleageTitle;
    this.emailid = emailid;
    this.findAnother = findAnother;
    this.findAnotherLayout = findAnotherLayout;
    this.findAnotherOr = findAnotherOr;
    this.findbtn = findbtn;
    this.findbtnProgress = findbtnProgress;
    this.findbtnText = findbtnText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObFindBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means nothing is attached yet; the conditional addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ob_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObFindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each lookup so the failure path can report it. For example, if
      // find_another_layout is missing, the first four views bind and the message names
      // find_another_layout.
      id = R.id.colleage_subtitle;
      FontTextView colleageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (colleageSubtitle == null) {
        break missingId;
      }

      id = R.id.colleage_title;
      FontTextView colleageTitle = ViewBindings.findChildViewById(rootView, id);
      if (colleageTitle == null) {
        break missingId;
      }

      id = R.id.emailid;
      EditText emailid = ViewBindings.findChildViewById(rootView, id);
      if (emailid == null) {
        break missingId;
      }

      id = R.id.find_another;
      FontTextView findAnother = ViewBindings.findChildViewById(rootView, id);
      if (findAnother == null) {
        break missingId;
      }

      id = R.id.find_another_layout;
      LinearLayout findAnotherLayout = ViewBindings.findChildViewById(rootView, id);
      if (findAnotherLayout == null) {
        break missingId;
      }

      id = R.id.find_another_or;
      FontTextView findAnotherOr = ViewBindings.findChildViewById(rootView, id);
      if (findAnotherOr == null) {
        break missingId;
      }

      id = R.id.findbtn;
      RelativeLayout findbtn = ViewBindings.findChildViewById(rootView, id);
      if (findbtn == null) {
        break missingId;
      }

      id = R.id.findbtn_progress;
      ProgressBar findbtnProgress = ViewBindings.findChildViewById(rootView, id);
      if (findbtnProgress == null) {
        break missingId;
      }

      // This is the last of the nine lookups; passing it lets construction proceed with every
      // reference non-null.
      id = R.id.findbtn_text;
      FontTextView findbtnText = ViewBindings.findChildViewById(rootView, id);
      if (findbtnText == null) {
        break missingId;
      }

      // The five FontTextView arguments share a type, so their order must match the constructor's
      // parameters to land in the right fields.
      return new FragmentObFindBinding((LinearLayout) rootView, colleageSubtitle, colleageTitle,
          emailid, findAnother, findAnotherLayout, findAnotherOr, findbtn, findbtnProgress,
          findbtnText);
    }
    // Reaching here means a lookup broke out, so this always ends in the exception with the
    // failing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
