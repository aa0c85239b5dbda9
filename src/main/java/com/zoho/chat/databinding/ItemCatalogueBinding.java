/*
 * Gives typed access to fourteen views of the item_catalogue layout: image, title, description and
 * count text, additembuttom with addedicon and addtext, several container layouts, two separators,
 * and the root itself as cataloguemain. inflate builds the tree and passes the root to bind, which
 * resolves thirteen children one by one and stops at the first missing one. Every field is set
 * once in the constructor, so a binding never holds only some of the views.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.chat.R;
import com.zoho.chat.ui.TitleTextView;

public final class ItemCatalogueBinding implements ViewBinding {
  /**
   * The same object as cataloguemain, and the view getRoot() returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addedicon;

  @NonNull
  public final ConstraintLayout additembuttom;

  @NonNull
  public final TextView addtext;

  @NonNull
  public final TextView cataloguecountedit;

  @NonNull
  public final TextView cataloguedesc;

  @NonNull
  public final ShapeableImageView catalogueimg;

  /**
   * Assigned from the root in bind rather than looked up, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout cataloguemain;

  @NonNull
  public final TitleTextView cataloguetitle;

  @NonNull
  public final ConstraintLayout imagestepperparent;

  @NonNull
  public final RelativeLayout minusclickparent;

  @NonNull
  public final RelativeLayout plusclickparent;

  /**
   * Typed as plain View, so bind accepts any widget carrying this id. The typed fields, by
   * contrast, would throw ClassCastException on a view of the wrong type.
   */
  @NonNull
  public final View seperator1;

  @NonNull
  public final View seperator2;

  @NonNull
  public final ConstraintLayout stepperparent;

  private ItemCatalogueBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addedicon,
      @NonNull ConstraintLayout additembuttom, @NonNull TextView addtext,
      @NonNull TextView cataloguecountedit, @NonNull TextView cataloguedesc,
      @NonNull ShapeableImageView catalogueimg, @NonNull ConstraintLayout cataloguemain,
      @NonNull TitleTextView cataloguetitle, @NonNull ConstraintLayout imagestepperparent,
      @NonNull RelativeLayout minusclickparent, @NonNull RelativeLayout plusclickparent,
      @NonNull View seperator1, @NonNull View seperator2, @NonNull ConstraintLayout stepperparent) {
    this.rootView = rootView;
    this.addedicon = addedicon;
    this.additembuttom = additembuttom;
    this.addtext = addtext;
    this.cataloguecountedit = cataloguecountedit;
    this.cataloguedesc = cataloguedesc;
    this.catalogueimg = catalogueimg;
    this.cataloguemain = cataloguemain;
    this.cataloguetitle = cataloguetitle;
    this.imagestepperparent = imagestepperparent;
    this.minusclickparent = minusclickparent;
    this.plusclickparent = plusclickparent;
    this.seperator1 = seperator1;
    this.seperator2 = seperator2;
    this.stepperparent = stepperparent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens through the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_catalogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogueBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Thirteen lookups follow in field order. Each sets id first, so a break carries the right
      // id to the error message.
      id = R.id.addedicon;
      ImageView addedicon = ViewBindings.findChildViewById(rootView, id);
      if (addedicon == null) {
        break missingId;
      }

      id = R.id.additembuttom;
      ConstraintLayout additembuttom = ViewBindings.findChildViewById(rootView, id);
      if (additembuttom == null) {
        break missingId;
      }

      id = R.id.addtext;
      TextView addtext = ViewBindings.findChildViewById(rootView, id);
      if (addtext == null) {
        break missingId;
      }

      id = R.id.cataloguecountedit;
      TextView cataloguecountedit = ViewBindings.findChildViewById(rootView, id);
      if (cataloguecountedit == null) {
        break missingId;
      }

      id = R.id.cataloguedesc;
      TextView cataloguedesc = ViewBindings.findChildViewById(rootView, id);
      if (cataloguedesc == null) {
        break missingId;
      }

      id = R.id.catalogueimg;
      ShapeableImageView catalogueimg = ViewBindings.findChildViewById(rootView, id);
      if (catalogueimg == null) {
        break missingId;
      }

      // Between the catalogueimg and cataloguetitle lookups the root itself is used, with no id
      // change and no null check. This step fails only when the root is not a ConstraintLayout.
      ConstraintLayout cataloguemain = (ConstraintLayout) rootView;

      id = R.id.cataloguetitle;
      TitleTextView cataloguetitle = ViewBindings.findChildViewById(rootView, id);
      if (cataloguetitle == null) {
        break missingId;
      }

      id = R.id.imagestepperparent;
      ConstraintLayout imagestepperparent = ViewBindings.findChildViewById(rootView, id);
      if (imagestepperparent == null) {
        break missingId;
      }

      id = R.id.minusclickparent;
      RelativeLayout minusclickparent = ViewBindings.findChildViewById(rootView, id);
      if (minusclickparent == null) {
        break missingId;
      }

      id = R.id.plusclickparent;
      RelativeLayout plusclickparent = ViewBindings.findChildViewById(rootView, id);
      if (plusclickparent == null) {
        break missingId;
      }

      id = R.id.seperator1;
      View seperator1 = ViewBindings.findChildViewById(rootView, id);
      if (seperator1 == null) {
        break missingId;
      }

      id = R.id.seperator2;
      View seperator2 = ViewBindings.findChildViewById(rootView, id);
      if (seperator2 == null) {
        break missingId;
      }

      id = R.id.stepperparent;
      ConstraintLayout stepperparent = ViewBindings.findChildViewById(rootView, id);
      if (stepperparent == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Swapping two arguments of
      // the same type, such as two of the five ConstraintLayout values or seperator1 and
      // seperator2, would still compile but would bind the wrong views.
      return new ItemCatalogueBinding((ConstraintLayout) rootView, addedicon, additembuttom,
          addtext, cataloguecountedit, cataloguedesc, catalogueimg, cataloguemain, cataloguetitle,
          imagestepperparent, minusclickparent, plusclickparent, seperator1, seperator2,
          stepperparent);
    }
    // id here is whichever lookup broke out. For example, a layout lacking stepperparent passes
    // all twelve earlier checks and reports stepperparent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
