/*
 * Gives typed access to the views of the channel edit screen's layout, with each required view
 * held in its own final field. Callers either inflate the layout through one of the inflate
 * methods or pass an existing root view to bind. Both paths end in bind, which looks up every
 * required view under the root and passes them all to the private constructor. If a required view
 * is missing, no binding is built and an exception is thrown instead. Once built, the binding
 * holds only final references, and getRoot hands back the top view, for example to set as the
 * activity's content.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ActivityChannelEditBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and exposed through getRoot; bind casts the root
   * it receives to FrameLayout, so a root of any other type fails with a ClassCastException before
   * this field is set.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout basebar;

  /**
   * Every public view field is non-null in any instance, because the constructor is reached only
   * after bind has found each view; callers can use them without null checks.
   */
  @NonNull
  public final TextInputEditText channelDescription;

  @NonNull
  public final FontTextView channelDescriptionLimit;

  @NonNull
  public final TextInputLayout channelDescriptionParent;

  @NonNull
  public final TextInputEditText channelTitle;

  @NonNull
  public final FontTextView channelTitleLimit;

  @NonNull
  public final TextInputLayout channelTitleParent;

  @NonNull
  public final CardView channelbasicinfolayout;

  @NonNull
  public final CardView channelmodifyteamlayout;

  @NonNull
  public final CardView channelvisibilitylayout;

  @NonNull
  public final ImageView editPhoto;

  @NonNull
  public final ImageView editPhotoIcon;

  @NonNull
  public final RadioButton inviteonlybtn;

  @NonNull
  public final FontTextView inviteonlychanneltxt;

  @NonNull
  public final FontTextView inviteonlydesc;

  @NonNull
  public final ConstraintLayout inviteonlylayout;

  @NonNull
  public final FontTextView openchanneltxt;

  @NonNull
  public final RadioButton opentoallbtn;

  @NonNull
  public final FontTextView opentoalldesc;

  @NonNull
  public final ConstraintLayout opentoalllayout;

  @NonNull
  public final LinearLayout orggroupslist;

  @NonNull
  public final FrameLayout photouploadlayout;

  @NonNull
  public final LinearLayout saveParent;

  @NonNull
  public final ProgressBar saveProgress;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final FontTextView teamchanneldesc;

  @NonNull
  public final FontTextView teamchanneltxt;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final FontTextView visibilitytxt;

  /**
   * Only bind calls this constructor, passing the views in the same order as the field
   * declarations; it does no checks of its own and relies on bind having rejected any missing
   * view.
   */
  private ActivityChannelEditBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout basebar,
      @NonNull TextInputEditText channelDescription, @NonNull FontTextView channelDescriptionLimit,
      @NonNull TextInputLayout channelDescriptionParent, @NonNull TextInputEditText channelTitle,
      @NonNull FontTextView channelTitleLimit, @NonNull TextInputLayout channelTitleParent,
      @NonNull CardView channelbasicinfolayout, @NonNull CardView channelmodifyteamlayout,
      @NonNull CardView channelvisibilitylayout, @NonNull ImageView editPhoto,
      @NonNull ImageView editPhotoIcon, @NonNull RadioButton inviteonlybtn,
      @NonNull FontTextView inviteonlychanneltxt, @NonNull FontTextView inviteonlydesc,
      @NonNull ConstraintLayout inviteonlylayout, @NonNull FontTextView openchanneltxt,
      @NonNull RadioButton opentoallbtn, @NonNull FontTextView opentoalldesc,
      @NonNull ConstraintLayout opentoalllayout, @NonNull LinearLayout orggroupslist,
      @NonNull FrameLayout photouploadlayout, @NonNull LinearLayout saveParent,
      @NonNull ProgressBar saveProgress, @NonNull TextView saveText,
      @NonNull FontTextView teamchanneldesc, @NonNull FontTextView teamchanneltxt,
      @NonNull Toolbar toolBar, @NonNull FontTextView visibilitytxt) {
    this.rootView = rootView;
    this.basebar = basebar;
    this.channelDescription = channelDescription;
    this.channelDescriptionLimit = channelDescriptionLimit;
    this.channelDescriptionParent = channelDescriptionParent;
    this.channelTitle = channelTitle;
    this.channelTitleLimit = channelTitleLimit;
    this.channelTitleParent = channelTitleParent;
    this.channelbasicinfolayout = channelbasicinfolayout;
    this.channelmodifyteamlayout = channelmodifyteamlayout;
    this.channelvisibilitylayout = channelvisibilitylayout;
    this.editPhoto = editPhoto;
    this.editPhotoIcon = editPhotoIcon;
    this.inviteonlybtn = inviteonlybtn;
    this.inviteonlychanneltxt = inviteonlychanneltxt;
    this.inviteonlydesc = inviteonlydesc;
    this.inviteonlylayout = inviteonlylayout;
    this.openchanneltxt = openchanneltxt;
    this.opentoallbtn = opentoallbtn;
    this.opentoalldesc = opentoalldesc;
    this.opentoalllayout = opentoalllayout;
    this.orggroupslist = orggroupslist;
    this.photouploadlayout = photouploadlayout;
    this.saveParent = saveParent;
    this.saveProgress = saveProgress;
    this.saveText = saveText;
    this.teamchanneldesc = teamchanneldesc;
    this.teamchanneltxt = teamchanneltxt;
    this.toolBar = toolBar;
    this.visibilitytxt = visibilitytxt;
  }

  /**
   * Returns the same FrameLayout stored at construction; the return type is narrowed from View so
   * callers can use FrameLayout methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root is not added to any view group
   * here; it is the caller's job to place it, for example by setting it as the activity's content
   * view.
   */
  @NonNull
  public static ActivityChannelEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used directly to add the
   * inflated root.
   */
  @NonNull
  public static ActivityChannelEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than the parent, which bind needs as its starting point; passing the parent still lets its
    // LayoutParams be generated for the root.
    View root = inflater.inflate(R.layout.activity_channel_edit, parent, false);
    // The root is attached by hand only after inflation, so the result passed to bind is still the
    // layout root even when it ends up inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required view makes bind throw, so a returned binding always has all of its
    // views resolved.
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing view, or ClassCastException if a found view or the
   * root is not of the declared type.
   */
  @NonNull
  public static ActivityChannelEditBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break out of this labeled block skips every later lookup and the return, landing on the
    // error path with id still holding the resource ID that failed.
    missingId: {
      // id is set before each lookup so that, after a break, it names exactly the view that was
      // not found; with the layout missing only tool_bar, every lookup before it succeeds and id
      // is R.id.tool_bar when control leaves the block.
      id = R.id.basebar;
      // The result is generic and takes the type of the variable it is assigned to, so a view with
      // this ID but another class fails at this assignment rather than returning null.
      RelativeLayout basebar = ViewBindings.findChildViewById(rootView, id);
      if (basebar == null) {
        break missingId;
      }

      id = R.id.channel_description;
      TextInputEditText channelDescription = ViewBindings.findChildViewById(rootView, id);
      if (channelDescription == null) {
        break missingId;
      }

      id = R.id.channel_description_limit;
      FontTextView channelDescriptionLimit = ViewBindings.findChildViewById(rootView, id);
      if (channelDescriptionLimit == null) {
        break missingId;
      }

      id = R.id.channel_description_parent;
      TextInputLayout channelDescriptionParent = ViewBindings.findChildViewById(rootView, id);
      if (channelDescriptionParent == null) {
        break missingId;
      }

      id = R.id.channel_title;
      TextInputEditText channelTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelTitle == null) {
        break missingId;
      }

      id = R.id.channel_title_limit;
      FontTextView channelTitleLimit = ViewBindings.findChildViewById(rootView, id);
      if (channelTitleLimit == null) {
        break missingId;
      }

      id = R.id.channel_title_parent;
      TextInputLayout channelTitleParent = ViewBindings.findChildViewById(rootView, id);
      if (channelTitleParent == null) {
        break missingId;
      }

      id = R.id.channelbasicinfolayout;
      CardView channelbasicinfolayout = ViewBindings.findChildViewById(rootView, id);
      if (channelbasicinfolayout == null) {
        break missingId;
      }

      id = R.id.channelmodifyteamlayout;
      CardView channelmodifyteamlayout = ViewBindings.findChildViewById(rootView, id);
      if (channelmodifyteamlayout == null) {
        break missingId;
      }

      id = R.id.channelvisibilitylayout;
      CardView channelvisibilitylayout = ViewBindings.findChildViewById(rootView, id);
      if (channelvisibilitylayout == null) {
        break missingId;
      }

      id = R.id.edit_photo;
      ImageView editPhoto = ViewBindings.findChildViewById(rootView, id);
      if (editPhoto == null) {
        break missingId;
      }

      id = R.id.edit_photo_icon;
      ImageView editPhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoIcon == null) {
        break missingId;
      }

      id = R.id.inviteonlybtn;
      RadioButton inviteonlybtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteonlybtn == null) {
        break missingId;
      }

      id = R.id.inviteonlychanneltxt;
      FontTextView inviteonlychanneltxt = ViewBindings.findChildViewById(rootView, id);
      if (inviteonlychanneltxt == null) {
        break missingId;
      }

      id = R.id.inviteonlydesc;
      FontTextView inviteonlydesc = ViewBindings.findChildViewById(rootView, id);
      if (inviteonlydesc == null) {
        break missingId;
      }

      id = R.id.inviteonlylayout;
      ConstraintLayout inviteonlylayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteonlylayout == null) {
        break missingId;
      }

      id = R.id.openchanneltxt;
      FontTextView openchanneltxt = ViewBindings.findChildViewById(rootView, id);
      if (openchanneltxt == null) {
        break missingId;
      }

      id = R.id.opentoallbtn;
      RadioButton opentoallbtn = ViewBindings.findChildViewById(rootView, id);
      if (opentoallbtn == null) {
        break missingId;
      }

      id = R.id.opentoalldesc;
      FontTextView opentoalldesc = ViewBindings.findChildViewById(rootView, id);
      if (opentoalldesc == null) {
        break missingId;
      }

      id = R.id.opentoalllayout;
      ConstraintLayout opentoalllayout = ViewBindings.findChildViewById(rootView, id);
      if (opentoalllayout == null) {
        break missingId;
      }

      id = R.id.orggroupslist;
      LinearLayout orggroupslist = ViewBindings.findChildViewById(rootView, id);
      if (orggroupslist == null) {
        break missingId;
      }

      id = R.id.photouploadlayout;
      FrameLayout photouploadlayout = ViewBindings.findChildViewById(rootView, id);
      if (photouploadlayout == null) {
        break missingId;
      }

      id = R.id.save_parent;
      LinearLayout saveParent = ViewBindings.findChildViewById(rootView, id);
      if (saveParent == null) {
        break missingId;
      }

      id = R.id.save_progress;
      ProgressBar saveProgress = ViewBindings.findChildViewById(rootView, id);
      if (saveProgress == null) {
        break missingId;
      }

      id = R.id.save_text;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.teamchanneldesc;
      FontTextView teamchanneldesc = ViewBindings.findChildViewById(rootView, id);
      if (teamchanneldesc == null) {
        break missingId;
      }

      id = R.id.teamchanneltxt;
      FontTextView teamchanneltxt = ViewBindings.findChildViewById(rootView, id);
      if (teamchanneltxt == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Toolbar here is the AppCompat widget, so the layout's view with this ID must be that
      // class, not the platform Toolbar.
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.visibilitytxt;
      FontTextView visibilitytxt = ViewBindings.findChildViewById(rootView, id);
      if (visibilitytxt == null) {
        break missingId;
      }

      // Reached only when all the lookups above returned non-null; the root is cast here because
      // the binding stores it as a FrameLayout.
      return new ActivityChannelEditBinding((FrameLayout) rootView, basebar, channelDescription,
          channelDescriptionLimit, channelDescriptionParent, channelTitle, channelTitleLimit,
          channelTitleParent, channelbasicinfolayout, channelmodifyteamlayout,
          channelvisibilitylayout, editPhoto, editPhotoIcon, inviteonlybtn, inviteonlychanneltxt,
          inviteonlydesc, inviteonlylayout, openchanneltxt, opentoallbtn, opentoalldesc,
          opentoalllayout, orggroupslist, photouploadlayout, saveParent, saveProgress, saveText,
          teamchanneldesc, teamchanneltxt, toolBar, visibilitytxt);
    }
    // getResourceName turns the numeric ID into its full name in package:type/entry form, for
    // example a name ending in :id/tool_bar, which is easier to match against the layout than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; if both basebar and tool_bar are absent, the
    // message names basebar alone, since the lookups stop at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
