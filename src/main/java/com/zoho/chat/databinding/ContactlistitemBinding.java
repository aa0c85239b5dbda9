/*
 * Holds typed references to the eleven named child views of the contactlistitem layout, whose root
 * is a LinearLayout. The views include two checkbox variants, photo and status images, name and
 * message text, and the containers around them. Both inflate overloads end in bind, which can also
 * be called directly on an existing row view. bind resolves every id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find, so each public field of a returned
 * instance is non-null.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.CustomCheckBox;
import com.zoho.chat.ui.CustomCheckBoxAdd;
import com.zoho.chat.ui.FontTextView;

public final class ContactlistitemBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as LinearLayout so callers can use LinearLayout methods on the row
   * root without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout condetailslayout;

  @NonNull
  public final RelativeLayout contactaddparent;

  @NonNull
  public final ImageView contactaddparentimage;

  @NonNull
  public final CustomCheckBox contactcheckbox;

  @NonNull
  public final CustomCheckBoxAdd contactcheckboxadd;

  @NonNull
  public final RelativeLayout contactcheckboxparent;

  @NonNull
  public final FontTextView contactname;

  @NonNull
  public final ImageView contactphoto;

  @NonNull
  public final FontTextView contactsmsg;

  @NonNull
  public final ImageView contactstatus;

  @NonNull
  public final RelativeLayout contactstatusparent;

  /**
   * Private, leaving bind as the only producer, so no instance exists with a missing view.
   */
  private ContactlistitemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout condetailslayout, @NonNull RelativeLayout contactaddparent,
      @NonNull ImageView contactaddparentimage, @NonNull CustomCheckBox contactcheckbox,
      @NonNull CustomCheckBoxAdd contactcheckboxadd,
      @NonNull RelativeLayout contactcheckboxparent, @NonNull FontTextView contactname,
      @NonNull ImageView contactphoto, @NonNull FontTextView contactsmsg,
      @NonNull ImageView contactstatus, @NonNull RelativeLayout contactstatusparent) {
    this.rootView = rootView;
    this.condetailslayout = condetailslayout;
    this.contactaddparent = contactaddparent;
    this.contactaddparentimage = contactaddparentimage;
    this.contactcheckbox = contactcheckbox;
    this.contactcheckboxadd = contactcheckboxadd;
    this.contactcheckboxparent = contactcheckboxparent;
    this.contactname = contactname;
    this.contactphoto = contactphoto;
    this.contactsmsg = contactsmsg;
    this.contactstatus = contactstatus;
    this.contactstatusparent = contactstatusparent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactlistitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params until a
    // container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactlistitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build matching layout params
    // while still returning this layout's root for bind.
    View root = inflater.inflate(R.layout.contactlistitem, parent, false);
    // Manual attachment, so a true flag with a null parent cannot succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactlistitemBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so the id of the failed lookup survives the break.
    int id;
    // Every null lookup breaks to the throw below; success leaves through the return at the end of
    // the block.
    missingId: {
      id = R.id.condetailslayout;
      // findChildViewById searches only beneath the root and gives null for an absent id, which is
      // what each check below tests for.
      LinearLayout condetailslayout = ViewBindings.findChildViewById(rootView, id);
      if (condetailslayout == null) {
        break missingId;
      }

      id = R.id.contactaddparent;
      RelativeLayout contactaddparent = ViewBindings.findChildViewById(rootView, id);
      if (contactaddparent == null) {
        break missingId;
      }

      id = R.id.contactaddparentimage;
      ImageView contactaddparentimage = ViewBindings.findChildViewById(rootView, id);
      if (contactaddparentimage == null) {
        break missingId;
      }

      // contactcheckbox and contactcheckboxadd are distinct classes under distinct ids, and both
      // must exist in the layout for bind to succeed.
      id = R.id.contactcheckbox;
      CustomCheckBox contactcheckbox = ViewBindings.findChildViewById(rootView, id);
      if (contactcheckbox == null) {
        break missingId;
      }

      id = R.id.contactcheckboxadd;
      CustomCheckBoxAdd contactcheckboxadd = ViewBindings.findChildViewById(rootView, id);
      if (contactcheckboxadd == null) {
        break missingId;
      }

      id = R.id.contactcheckboxparent;
      RelativeLayout contactcheckboxparent = ViewBindings.findChildViewById(rootView, id);
      if (contactcheckboxparent == null) {
        break missingId;
      }

      id = R.id.contactname;
      FontTextView contactname = ViewBindings.findChildViewById(rootView, id);
      if (contactname == null) {
        break missingId;
      }

      id = R.id.contactphoto;
      ImageView contactphoto = ViewBindings.findChildViewById(rootView, id);
      if (contactphoto == null) {
        break missingId;
      }

      // Order decides the report: if contactsmsg and contactstatusparent are both missing, the
      // message names contactsmsg, because the break skips the later checks.
      id = R.id.contactsmsg;
      FontTextView contactsmsg = ViewBindings.findChildViewById(rootView, id);
      if (contactsmsg == null) {
        break missingId;
      }

      id = R.id.contactstatus;
      ImageView contactstatus = ViewBindings.findChildViewById(rootView, id);
      if (contactstatus == null) {
        break missingId;
      }

      id = R.id.contactstatusparent;
      RelativeLayout contactstatusparent = ViewBindings.findChildViewById(rootView, id);
      if (contactstatusparent == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups, so a wrong root type gives
      // ClassCastException rather than the missing-view error.
      return new ContactlistitemBinding((LinearLayout) rootView, condetailslayout,
          contactaddparent, contactaddparentimage, contactcheckbox, contactcheckboxadd,
          contactcheckboxparent, contactname, contactphoto, contactsmsg, contactstatus,
          contactstatusparent);
    }
    // Reached only through a break; getResourceName maps the remembered int id to its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // A single exception names only the first missing view, so a layout lacking several ids needs
    // one rerun per id to find them all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
