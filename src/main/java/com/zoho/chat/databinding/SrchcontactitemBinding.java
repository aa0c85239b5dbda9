/*
 * Binds the srchcontactitem layout, a RelativeLayout root with twelve named children, one of which
 * is an included layout wrapped in its own binding. bind looks the children up by id in a fixed
 * order, stopping at the first one it cannot find and throwing with its resource name. The
 * included view is passed to ProfilecheckinparentBinding.bind as soon as it is found, so the
 * holder exposes a nested binding for it rather than a plain View. Both inflate overloads produce
 * the root and delegate to bind.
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
import com.zoho.chat.ui.CustomCheckBox;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.TitleTextView;

public final class SrchcontactitemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the layout's root to RelativeLayout, so the top element must
   * be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomCheckBox contactcheckbox;

  @NonNull
  public final RelativeLayout contactcheckboxparent;

  /**
   * Holds the nested binding for the included view, so that view's own children are reached
   * through this field rather than through fields of this class.
   */
  @NonNull
  public final ProfilecheckinparentBinding profilecheckinparent;

  @NonNull
  public final TitleTextView srchcontactname;

  @NonNull
  public final RelativeLayout srchcontactparent;

  @NonNull
  public final LinearLayout srchcontactparentroot;

  @NonNull
  public final ImageView srchcontactphoto;

  @NonNull
  public final FrameLayout srchcontactphotolayout;

  @NonNull
  public final SubTitleTextView srchcontactsmsg;

  @NonNull
  public final ImageView srchcontactstatus;

  @NonNull
  public final ImageView srchcontactstatusicon;

  @NonNull
  public final RelativeLayout srchcontactstatusparent;

  /**
   * Private, so a holder exists only after bind has found all twelve children and built the nested
   * binding.
   */
  private SrchcontactitemBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomCheckBox contactcheckbox, @NonNull RelativeLayout contactcheckboxparent,
      @NonNull ProfilecheckinparentBinding profilecheckinparent,
      @NonNull TitleTextView srchcontactname, @NonNull RelativeLayout srchcontactparent,
      @NonNull LinearLayout srchcontactparentroot, @NonNull ImageView srchcontactphoto,
      @NonNull FrameLayout srchcontactphotolayout, @NonNull SubTitleTextView srchcontactsmsg,
      @NonNull ImageView srchcontactstatus, @NonNull ImageView srchcontactstatusicon,
      @NonNull RelativeLayout srchcontactstatusparent) {
    this.rootView = rootView;
    this.contactcheckbox = contactcheckbox;
    this.contactcheckboxparent = contactcheckboxparent;
    this.profilecheckinparent = profilecheckinparent;
    this.srchcontactname = srchcontactname;
    this.srchcontactparent = srchcontactparent;
    this.srchcontactparentroot = srchcontactparentroot;
    this.srchcontactphoto = srchcontactphoto;
    this.srchcontactphotolayout = srchcontactphotolayout;
    this.srchcontactsmsg = srchcontactsmsg;
    this.srchcontactstatus = srchcontactstatus;
    this.srchcontactstatusicon = srchcontactstatusicon;
    this.srchcontactstatusparent = srchcontactstatusparent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrchcontactitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false: no layout params from a container and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrchcontactitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView, not the inflater, attaches the view, so bind always gets this layout's root.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.srchcontactitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrchcontactitemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break here leaves the block with id naming the view that was not found; the constructor
    // call at the end runs only when every lookup succeeds.
    missingId: {
      id = R.id.contactcheckbox;
      CustomCheckBox contactcheckbox = ViewBindings.findChildViewById(rootView, id);
      if (contactcheckbox == null) {
        break missingId;
      }

      id = R.id.contactcheckboxparent;
      RelativeLayout contactcheckboxparent = ViewBindings.findChildViewById(rootView, id);
      if (contactcheckboxparent == null) {
        break missingId;
      }

      id = R.id.profilecheckinparent;
      // Kept as a plain View because only the nested binding below needs the included layout's
      // concrete type.
      View profilecheckinparent = ViewBindings.findChildViewById(rootView, id);
      if (profilecheckinparent == null) {
        break missingId;
      }
      // This runs right after the null check and before the remaining lookups, so the included
      // layout's children are resolved at this point. It is never reached when
      // profilecheckinparent itself is missing, because the break above skips it.
      ProfilecheckinparentBinding binding_profilecheckinparent = ProfilecheckinparentBinding.bind(profilecheckinparent);

      // For example, if srchcontactname is missing, the two checkbox views and the nested binding
      // have already been obtained but are dropped, and the message names srchcontactname.
      id = R.id.srchcontactname;
      TitleTextView srchcontactname = ViewBindings.findChildViewById(rootView, id);
      if (srchcontactname == null) {
        break missingId;
      }

      id = R.id.srchcontactparent;
      RelativeLayout srchcontactparent = ViewBindings.findChildViewById(rootView, id);
      if (srchcontactparent == null) {
        break missingId;
      }

      id = R.id.srchcontactparentroot;
      LinearLayout srchcontactparentroot = ViewBindings.findChildViewById(rootView, id);
      if (srchcontactparentroot == null) {
        break missingId;
      }

      id = R.id.srchcontactphoto;
      ImageView srchcontactphoto = ViewBindings.findChildViewById(rootView, id);
      if (srchcontactphoto == null) {
        break missingId;
      }

      id = R.id.srchcontactphotolayout;
      FrameLayout srchcontactphotolayout = ViewBindings.findChildViewById(rootView, id);
      if (srchcontactphotolayout == null) {
        break missingId;
      }

      id = R.id.srchcontactsmsg;
      SubTitleTextView srchcontactsmsg = ViewBindings.findChildViewById(rootView, id);
      if (srchcontactsmsg == null) {
        break missingId;
      }

      id = R.id.srchcontactstatus;
      ImageView srchcontactstatus = ViewBindings.findChildViewById(rootView, id);
      if (srchcontactstatus == null) {
        break missingId;
      }

      id = R.id.srchcontactstatusicon;
      ImageView srchcontactstatusicon = ViewBindings.findChildViewById(rootView, id);
      if (srchcontactstatusicon == null) {
        break missingId;
      }

      id = R.id.srchcontactstatusparent;
      RelativeLayout srchcontactstatusparent = ViewBindings.findChildViewById(rootView, id);
      if (srchcontactstatusparent == null) {
        break missingId;
      }

      // The argument order matches the constructor's parameter list. The root is cast rather than
      // looked up, so a non-RelativeLayout root throws ClassCastException here.
      return new SrchcontactitemBinding((RelativeLayout) rootView, contactcheckbox,
          contactcheckboxparent, binding_profilecheckinparent, srchcontactname, srchcontactparent,
          srchcontactparentroot, srchcontactphoto, srchcontactphotolayout, srchcontactsmsg,
          srchcontactstatus, srchcontactstatusicon, srchcontactstatusparent);
    }
    // The id left from the failed lookup becomes its full package:type/entry name, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
