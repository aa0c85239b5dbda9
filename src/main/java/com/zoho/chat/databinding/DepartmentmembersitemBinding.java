/*
 * Gives typed access to the departmentmembersitem layout under a LinearLayout root: nested
 * RelativeLayout containers, a FrameLayout around an ImageView photo, a second ImageView, a
 * FontTextView, title and subtitle text views, and a nested ProfilecheckinparentBinding. inflate
 * loads the layout and hands its root to bind. bind resolves ten children in a fixed order and
 * builds the binding only when all are present. A missing child stops the search and raises a
 * NullPointerException carrying that child's resource name.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.TitleTextView;

public final class DepartmentmembersitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout deptmchildparent;

  @NonNull
  public final SubTitleTextView deptmdesc;

  @NonNull
  public final ImageView deptmicon;

  @NonNull
  public final RelativeLayout deptmiconparent;

  @NonNull
  public final RelativeLayout deptmparent;

  @NonNull
  public final ImageView deptmphoto;

  @NonNull
  public final FrameLayout deptmphotolayout;

  @NonNull
  public final FontTextView deptmtextview;

  @NonNull
  public final TitleTextView deptmtitle;

  /**
   * Holds the binding created from the view with id profilecheckinparent, so that part's own views
   * are reached through ProfilecheckinparentBinding rather than through this class.
   */
  @NonNull
  public final ProfilecheckinparentBinding profilecheckinparent;

  private DepartmentmembersitemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout deptmchildparent, @NonNull SubTitleTextView deptmdesc,
      @NonNull ImageView deptmicon, @NonNull RelativeLayout deptmiconparent,
      @NonNull RelativeLayout deptmparent, @NonNull ImageView deptmphoto,
      @NonNull FrameLayout deptmphotolayout, @NonNull FontTextView deptmtextview,
      @NonNull TitleTextView deptmtitle,
      @NonNull ProfilecheckinparentBinding profilecheckinparent) {
    this.rootView = rootView;
    this.deptmchildparent = deptmchildparent;
    this.deptmdesc = deptmdesc;
    this.deptmicon = deptmicon;
    this.deptmiconparent = deptmiconparent;
    this.deptmparent = deptmparent;
    this.deptmphoto = deptmphoto;
    this.deptmphotolayout = deptmphotolayout;
    this.deptmtextview = deptmtextview;
    this.deptmtitle = deptmtitle;
    this.profilecheckinparent = profilecheckinparent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepartmentmembersitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepartmentmembersitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.departmentmembersitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepartmentmembersitemBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each null lookup breaks to the throw after it, with id still set to the id
    // that failed. Falling through to the return means all ten children were found.
    missingId: {
      // Order matters for the error. If deptmphoto, the sixth lookup, and profilecheckinparent,
      // the tenth, are both absent, the message names deptmphoto and the last four ids are never
      // searched.
      id = R.id.deptmchildparent;
      RelativeLayout deptmchildparent = ViewBindings.findChildViewById(rootView, id);
      if (deptmchildparent == null) {
        break missingId;
      }

      id = R.id.deptmdesc;
      SubTitleTextView deptmdesc = ViewBindings.findChildViewById(rootView, id);
      if (deptmdesc == null) {
        break missingId;
      }

      id = R.id.deptmicon;
      ImageView deptmicon = ViewBindings.findChildViewById(rootView, id);
      if (deptmicon == null) {
        break missingId;
      }

      id = R.id.deptmiconparent;
      RelativeLayout deptmiconparent = ViewBindings.findChildViewById(rootView, id);
      if (deptmiconparent == null) {
        break missingId;
      }

      id = R.id.deptmparent;
      RelativeLayout deptmparent = ViewBindings.findChildViewById(rootView, id);
      if (deptmparent == null) {
        break missingId;
      }

      id = R.id.deptmphoto;
      ImageView deptmphoto = ViewBindings.findChildViewById(rootView, id);
      if (deptmphoto == null) {
        break missingId;
      }

      id = R.id.deptmphotolayout;
      FrameLayout deptmphotolayout = ViewBindings.findChildViewById(rootView, id);
      if (deptmphotolayout == null) {
        break missingId;
      }

      id = R.id.deptmtextview;
      FontTextView deptmtextview = ViewBindings.findChildViewById(rootView, id);
      if (deptmtextview == null) {
        break missingId;
      }

      id = R.id.deptmtitle;
      TitleTextView deptmtitle = ViewBindings.findChildViewById(rootView, id);
      if (deptmtitle == null) {
        break missingId;
      }

      id = R.id.profilecheckinparent;
      // Fetched as a plain View because the field stores the nested binding built from it, not the
      // view.
      View profilecheckinparent = ViewBindings.findChildViewById(rootView, id);
      if (profilecheckinparent == null) {
        break missingId;
      }
      // The nested bind runs only after all ten lookups succeeded, so it never sees a partially
      // bound parent.
      ProfilecheckinparentBinding binding_profilecheckinparent = ProfilecheckinparentBinding.bind(profilecheckinparent);

      // The LinearLayout cast throws ClassCastException if bind is called on a root of another
      // type.
      return new DepartmentmembersitemBinding((LinearLayout) rootView, deptmchildparent, deptmdesc,
          deptmicon, deptmiconparent, deptmparent, deptmphoto, deptmphotolayout, deptmtextview,
          deptmtitle, binding_profilecheckinparent);
    }
    // Builds the error from the resource name of the failed id; for example, it ends in
    // id/profilecheckinparent when only that child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
