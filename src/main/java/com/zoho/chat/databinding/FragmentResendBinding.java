/*
 * Binds the fragment_resend layout, a ConstraintLayout root with eighteen required children, into
 * one holder of final typed fields. The children are seven TextViews, five ConstraintLayouts named
 * copy, delete, delete all, resend and resend all, one ImageView per container name with an Icon
 * suffix, and a plain View named separator. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up all eighteen ids in a fixed order and returns a fully
 * populated holder, or throws a NullPointerException naming the first id it could not find. Each
 * lookup starts from the root, so nothing here checks which container a view sits in.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class FragmentResendBinding implements ViewBinding {
  /**
   * The root given to bind, held as a ConstraintLayout after the cast and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView copytext;

  @NonNull
  public final TextView deletealltext;

  @NonNull
  public final TextView deletetext;

  @NonNull
  public final TextView resendalltext;

  @NonNull
  public final TextView resendsubtitle;

  @NonNull
  public final TextView resendtext;

  @NonNull
  public final TextView resendtitle;

  @NonNull
  public final ConstraintLayout resendviewCopy;

  @NonNull
  public final ImageView resendviewCopyIcon;

  @NonNull
  public final ConstraintLayout resendviewDelete;

  @NonNull
  public final ConstraintLayout resendviewDeleteAll;

  @NonNull
  public final ImageView resendviewDeleteAllIcon;

  @NonNull
  public final ImageView resendviewDeleteIcon;

  @NonNull
  public final ConstraintLayout resendviewResend;

  @NonNull
  public final ImageView resendviewResendIcon;

  @NonNull
  public final ConstraintLayout resendviewResendall;

  @NonNull
  public final ImageView resendviewResendallIcon;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View separator;

  /**
   * Private, so every instance comes from bind after all eighteen views were found non-null.
   */
  private FragmentResendBinding(@NonNull ConstraintLayout rootView, @NonNull TextView copytext,
      @NonNull TextView deletealltext, @NonNull TextView deletetext,
      @NonNull TextView resendalltext, @NonNull TextView resendsubtitle,
      @NonNull TextView resendtext, @NonNull TextView resendtitle,
      @NonNull ConstraintLayout resendviewCopy, @NonNull ImageView resendviewCopyIcon,
      @NonNull ConstraintLayout resendviewDelete, @NonNull ConstraintLayout resendviewDeleteAll,
      @NonNull ImageView resendviewDeleteAllIcon, @NonNull ImageView resendviewDeleteIcon,
      @NonNull ConstraintLayout resendviewResend, @NonNull ImageView resendviewResendIcon,
      @NonNull ConstraintLayout resendviewResendall, @NonNull ImageView resendviewResendallIcon,
      @NonNull View separator) {
    this.rootView = rootView;
    this.copytext = copytext;
    this.deletealltext = deletealltext;
    this.deletetext = deletetext;
    this.resendalltext = resendalltext;
    this.resendsubtitle = resendsubtitle;
    this.resendtext = resendtext;
    this.resendtitle = resendtitle;
    this.resendviewCopy = resendviewCopy;
    this.resendviewCopyIcon = resendviewCopyIcon;
    this.resendviewDelete = resendviewDelete;
    this.resendviewDeleteAll = resendviewDeleteAll;
    this.resendviewDeleteAllIcon = resendviewDeleteAllIcon;
    this.resendviewDeleteIcon = resendviewDeleteIcon;
    this.resendviewResend = resendviewResend;
    this.resendviewResendIcon = resendviewResendIcon;
    this.resendviewResendall = resendviewResendall;
    this.resendviewResendallIcon = resendviewResendallIcon;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout attributes during inflation; attaching
    // happens via addView when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_resend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResendBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    missingId: {
      // Each step stores the id, then looks it up. The generic result is cast to the declared type
      // at assignment, so a view of another class with this id throws ClassCastException rather
      // than breaking out.
      id = R.id.copytext;
      TextView copytext = ViewBindings.findChildViewById(rootView, id);
      if (copytext == null) {
        break missingId;
      }

      id = R.id.deletealltext;
      TextView deletealltext = ViewBindings.findChildViewById(rootView, id);
      if (deletealltext == null) {
        break missingId;
      }

      id = R.id.deletetext;
      TextView deletetext = ViewBindings.findChildViewById(rootView, id);
      if (deletetext == null) {
        break missingId;
      }

      id = R.id.resendalltext;
      TextView resendalltext = ViewBindings.findChildViewById(rootView, id);
      if (resendalltext == null) {
        break missingId;
      }

      id = R.id.resendsubtitle;
      TextView resendsubtitle = ViewBindings.findChildViewById(rootView, id);
      if (resendsubtitle == null) {
        break missingId;
      }

      id = R.id.resendtext;
      TextView resendtext = ViewBindings.findChildViewById(rootView, id);
      if (resendtext == null) {
        break missingId;
      }

      id = R.id.resendtitle;
      TextView resendtitle = ViewBindings.findChildViewById(rootView, id);
      if (resendtitle == null) {
        break missingId;
      }

      // The containers and icons are checked only after all seven text views. If every text view
      // exists but resendview_copy_icon does not, the break leaves id as
      // R.id.resendview_copy_icon, and the message names it even when later views are also absent.
      id = R.id.resendview_copy;
      ConstraintLayout resendviewCopy = ViewBindings.findChildViewById(rootView, id);
      if (resendviewCopy == null) {
        break missingId;
      }

      id = R.id.resendview_copy_icon;
      ImageView resendviewCopyIcon = ViewBindings.findChildViewById(rootView, id);
      if (resendviewCopyIcon == null) {
        break missingId;
      }

      id = R.id.resendview_delete;
      ConstraintLayout resendviewDelete = ViewBindings.findChildViewById(rootView, id);
      if (resendviewDelete == null) {
        break missingId;
      }

      id = R.id.resendview_delete_all;
      ConstraintLayout resendviewDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (resendviewDeleteAll == null) {
        break missingId;
      }

      id = R.id.resendview_delete_all_icon;
      ImageView resendviewDeleteAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (resendviewDeleteAllIcon == null) {
        break missingId;
      }

      id = R.id.resendview_delete_icon;
      ImageView resendviewDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (resendviewDeleteIcon == null) {
        break missingId;
      }

      id = R.id.resendview_resend;
      ConstraintLayout resendviewResend = ViewBindings.findChildViewById(rootView, id);
      if (resendviewResend == null) {
        break missingId;
      }

      id = R.id.resendview_resend_icon;
      ImageView resendviewResendIcon = ViewBindings.findChildViewById(rootView, id);
      if (resendviewResendIcon == null) {
        break missingId;
      }

      id = R.id.resendview_resendall;
      ConstraintLayout resendviewResendall = ViewBindings.findChildViewById(rootView, id);
      if (resendviewResendall == null) {
        break missingId;
      }

      id = R.id.resendview_resendall_icon;
      ImageView resendviewResendallIcon = ViewBindings.findChildViewById(rootView, id);
      if (resendviewResendallIcon == null) {
        break missingId;
      }

      // Last lookup; because separator is typed as View, only its absence can stop the binding at
      // this step.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentResendBinding((ConstraintLayout) rootView, copytext, deletealltext,
          deletetext, resendalltext, resendsubtitle, resendtext, resendtitle, resendviewCopy,
          resendviewCopyIcon, resendviewDelete, resendviewDeleteAll, resendviewDeleteAllIcon,
          resendviewDeleteIcon, resendviewResend, resendviewResendIcon, resendviewResendall,
          resendviewResendallIcon, separator);
    }
    // getResourceName turns the saved numeric id into its package:type/entry name for the
    // exception message, and throws Resources.NotFoundException for an id these resources do not
    // know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
