/*
 * Binds the seven views of the fragment_ob_create layout: an editable company name field, two text
 * views, a create control with its progress bar and text, and a CheckBox. The inflate overloads
 * create the view tree and pass the root to bind. bind looks up each child by id and builds the
 * binding only when all seven are present; otherwise it throws for the first missing id. Callers
 * then read and update these views through the public final fields.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontEditTextLight;
import com.zoho.chat.ui.FontTextView;

public final class FragmentObCreateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontEditTextLight companyname;

  @NonNull
  public final FontTextView companynamerules;

  @NonNull
  public final FontTextView companyrulesdesc;

  @NonNull
  public final RelativeLayout createbtn;

  @NonNull
  public final ProgressBar createbtnProgress;

  @NonNull
  public final FontTextView createbtnText;

  @NonNull
  public final CheckBox requesttojoin;

  private FragmentObCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull FontEditTextLight companyname, @NonNull FontTextView companynamerules,
      @NonNull FontTextView companyrulesdesc, @NonNull RelativeLayout createbtn,
      @NonNull ProgressBar createbtnProgress, @NonNull FontTextView createbtnText,
      @NonNull CheckBox requesttojoin) {
    this.rootView = rootView;
    this.companyname = companyname;
    this.companynamerules = companynamerules;
    this.companyrulesdesc = companyrulesdesc;
    this.createbtn = createbtn;
    this.createbtnProgress = createbtnProgress;
    this.createbtnText = createbtnText;
    this.requesttojoin = requesttojoin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params and does not attach. With attachToParent
    // true, the addView below needs a non-null parent or it throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ob_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObCreateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step overwrites id before the lookup. If createbtn_progress is absent, the four
      // earlier views bind, the break fires, and the message names createbtn_progress.
      id = R.id.companyname;
      FontEditTextLight companyname = ViewBindings.findChildViewById(rootView, id);
      if (companyname == null) {
        break missingId;
      }

      id = R.id.companynamerules;
      FontTextView companynamerules = ViewBindings.findChildViewById(rootView, id);
      if (companynamerules == null) {
        break missingId;
      }

      id = R.id.companyrulesdesc;
      FontTextView companyrulesdesc = ViewBindings.findChildViewById(rootView, id);
      if (companyrulesdesc == null) {
        break missingId;
      }

      id = R.id.createbtn;
      RelativeLayout createbtn = ViewBindings.findChildViewById(rootView, id);
      if (createbtn == null) {
        break missingId;
      }

      id = R.id.createbtn_progress;
      ProgressBar createbtnProgress = ViewBindings.findChildViewById(rootView, id);
      if (createbtnProgress == null) {
        break missingId;
      }

      id = R.id.createbtn_text;
      FontTextView createbtnText = ViewBindings.findChildViewById(rootView, id);
      if (createbtnText == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds, all seven views are known to be non-null.
      id = R.id.requesttojoin;
      CheckBox requesttojoin = ViewBindings.findChildViewById(rootView, id);
      if (requesttojoin == null) {
        break missingId;
      }

      // The arguments must keep the constructor's order. Several of them share a type,
      // FontTextView, so swapping two would still compile but bind the wrong views.
      return new FragmentObCreateBinding((RelativeLayout) rootView, companyname, companynamerules,
          companyrulesdesc, createbtn, createbtnProgress, createbtnText, requesttojoin);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
