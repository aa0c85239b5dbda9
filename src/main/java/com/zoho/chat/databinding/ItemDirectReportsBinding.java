/*
 * Binds item_direct_reports, a LinearLayout root with thirteen child references. These are
 * layouts, image and text views, the app's TitleTextView and SubTitleTextView, and a nested
 * ProfilecheckinparentBinding for an included sub-layout. inflate builds the tree and calls bind,
 * which looks up each child in the order the fields are declared and stops at the first one
 * missing. For profilecheckinparent, bind also builds that child's own binding. Only after every
 * lookup succeeds does the private constructor store the references, so a partly bound object is
 * never created.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.TitleTextView;

public final class ItemDirectReportsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout clickableItemParent;

  @NonNull
  public final SubTitleTextView contactEmail;

  @NonNull
  public final TitleTextView contactName;

  @NonNull
  public final RelativeLayout contactNameParent;

  @NonNull
  public final ImageView contactPhoto;

  @NonNull
  public final ImageView contactStatusIcon;

  @NonNull
  public final RelativeLayout contactStatusParent;

  @NonNull
  public final FrameLayout deptmphotolayout;

  @NonNull
  public final LinearLayout moreAssignees;

  @NonNull
  public final LinearLayout moreAssigneesClickable;

  @NonNull
  public final TextView moreAssigneesCount;

  /**
   * Holds a binding rather than a View, so the included layout's children are reached through that
   * binding.
   */
  @NonNull
  public final ProfilecheckinparentBinding profilecheckinparent;

  @NonNull
  public final LinearLayout textParent;

  private ItemDirectReportsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout clickableItemParent, @NonNull SubTitleTextView contactEmail,
      @NonNull TitleTextView contactName, @NonNull RelativeLayout contactNameParent,
      @NonNull ImageView contactPhoto, @NonNull ImageView contactStatusIcon,
      @NonNull RelativeLayout contactStatusParent, @NonNull FrameLayout deptmphotolayout,
      @NonNull LinearLayout moreAssignees, @NonNull LinearLayout moreAssigneesClickable,
      @NonNull TextView moreAssigneesCount, @NonNull ProfilecheckinparentBinding profilecheckinparent,
      @NonNull LinearLayout textParent) {
    this.rootView = rootView;
    this.clickableItemParent = clickableItemParent;
    this.contactEmail = contactEmail;
    this.contactName = contactName;
    this.contactNameParent = contactNameParent;
    this.contactPhoto = contactPhoto;
    this.contactStatusIcon = contactStatusIcon;
    this.contactStatusParent = contactStatusParent;
    this.deptmphotolayout = deptmphotolayout;
    this.moreAssignees = moreAssignees;
    this.moreAssigneesClickable = moreAssigneesClickable;
    this.moreAssigneesCount = moreAssigneesCount;
    this.profilecheckinparent = profilecheckinparent;
    this.textParent = textParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDirectReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDirectReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which bind needs; with
    // true the inflater would return parent instead. The separate addView call therefore does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_direct_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDirectReportsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // id tracks the lookup in progress, and a break leaves it naming the first missing view. For
    // example, if contact_photo and text_parent are both absent, contact_photo is reported,
    // because it is checked fifth and text_parent last.
    missingId: {
      id = R.id.clickable_item_parent;
      RelativeLayout clickableItemParent = ViewBindings.findChildViewById(rootView, id);
      if (clickableItemParent == null) {
        break missingId;
      }

      id = R.id.contact_email;
      SubTitleTextView contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TitleTextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_name_parent;
      RelativeLayout contactNameParent = ViewBindings.findChildViewById(rootView, id);
      if (contactNameParent == null) {
        break missingId;
      }

      id = R.id.contact_photo;
      ImageView contactPhoto = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoto == null) {
        break missingId;
      }

      id = R.id.contact_status_icon;
      ImageView contactStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactStatusIcon == null) {
        break missingId;
      }

      id = R.id.contact_status_parent;
      RelativeLayout contactStatusParent = ViewBindings.findChildViewById(rootView, id);
      if (contactStatusParent == null) {
        break missingId;
      }

      id = R.id.deptmphotolayout;
      FrameLayout deptmphotolayout = ViewBindings.findChildViewById(rootView, id);
      if (deptmphotolayout == null) {
        break missingId;
      }

      id = R.id.more_assignees;
      LinearLayout moreAssignees = ViewBindings.findChildViewById(rootView, id);
      if (moreAssignees == null) {
        break missingId;
      }

      id = R.id.more_assignees_clickable;
      LinearLayout moreAssigneesClickable = ViewBindings.findChildViewById(rootView, id);
      if (moreAssigneesClickable == null) {
        break missingId;
      }

      id = R.id.more_assignees_count;
      TextView moreAssigneesCount = ViewBindings.findChildViewById(rootView, id);
      if (moreAssigneesCount == null) {
        break missingId;
      }

      id = R.id.profilecheckinparent;
      // Looked up as a plain View because it is only handed to the nested bind; its concrete type
      // is not needed here.
      View profilecheckinparent = ViewBindings.findChildViewById(rootView, id);
      if (profilecheckinparent == null) {
        break missingId;
      }
      // Runs before text_parent is checked, so whatever this nested bind does, including any
      // failure, happens before a missing text_parent would be reported.
      ProfilecheckinparentBinding binding_profilecheckinparent = ProfilecheckinparentBinding.bind(profilecheckinparent);

      id = R.id.text_parent;
      LinearLayout textParent = ViewBindings.findChildViewById(rootView, id);
      if (textParent == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws; for profilecheckinparent, the nested
      // binding is passed instead of the included view.
      return new ItemDirectReportsBinding((LinearLayout) rootView, clickableItemParent,
          contactEmail, contactName, contactNameParent, contactPhoto, contactStatusIcon,
          contactStatusParent, deptmphotolayout, moreAssignees, moreAssigneesClickable,
          moreAssigneesCount, binding_profilecheckinparent, textParent);
    }
    // getResourceName gives the full package-qualified name of id, so the message identifies the
    // missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
