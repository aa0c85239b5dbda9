/*
 * Keeps typed references to the views of the activity_create_channel layout, so callers can reach
 * them without calling findViewById themselves. Callers get an instance in one of two ways:
 * inflate builds the view tree from that layout and passes its root to bind, or bind is called
 * directly on a tree that is already inflated. bind looks up forty-two ids under the root and
 * passes the found views, with the root, to the private constructor. Every instance therefore
 * holds every view, and its fields never change after construction. If any id is not found, the
 * result is a NullPointerException instead of an instance.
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

public final class ActivityCreateChannelBinding implements ViewBinding {
  /**
   * The layout's top-level view is private and reachable only through getRoot. bind casts whatever
   * view it receives to FrameLayout, so a root of any other type fails at that cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is set once, in the constructor, from a bind lookup that returned non-null,
   * so none is null on a built instance. findChildViewById's result is cast to the field's type on
   * assignment, so a view whose class differs from the declared type throws ClassCastException in
   * bind.
   */
  @NonNull
  public final FontTextView addparticipanttxt;

  @NonNull
  public final RelativeLayout channelcreatebtn;

  @NonNull
  public final FontTextView channelcreatebtntxt;

  @NonNull
  public final ProgressBar channelcreateprogress;

  @NonNull
  public final CardView channeloptionslayout;

  /**
   * The TextInputEditText and its TextInputLayout wrapper are separate fields. With the Material
   * library, hint and error display are set on the wrapper, while the entered text is read from
   * the edit text.
   */
  @NonNull
  public final TextInputEditText crchanneldesc;

  @NonNull
  public final TextInputLayout crchanneldescparent;

  @NonNull
  public final TextInputEditText crchanneltitle;

  @NonNull
  public final TextInputLayout crchanneltitleparent;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so it is the type that
   * AppCompatActivity.setSupportActionBar accepts.
   */
  @NonNull
  public final Toolbar crchanneltoolbar;

  @NonNull
  public final ImageView crcreatephoto;

  @NonNull
  public final RelativeLayout createchannelview;

  /**
   * Views sharing a prefix such as externalchannel, inviteonly, opentoall, orgchannel,
   * privatechannel and teamchannel each come as a RadioButton, text views and a ConstraintLayout.
   * The RadioButtons are separate fields and no RadioGroup is bound, so this class does nothing to
   * keep only one of them checked.
   */
  @NonNull
  public final RadioButton externalchannelbtn;

  @NonNull
  public final FontTextView externalchanneldesc;

  @NonNull
  public final ConstraintLayout externalchannellayout;

  @NonNull
  public final FontTextView externalchanneltxt;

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
  public final RadioButton orgchannelbtn;

  @NonNull
  public final FontTextView orgchanneldesc;

  @NonNull
  public final ConstraintLayout orgchannellayout;

  @NonNull
  public final FontTextView orgchanneltxt;

  /**
   * This is bound as a plain LinearLayout, and this class never adds children to it, so any rows
   * it shows are added by callers.
   */
  @NonNull
  public final LinearLayout orggroupslist;

  @NonNull
  public final ImageView participantchanneladdimg;

  @NonNull
  public final ConstraintLayout participantchannellayout;

  @NonNull
  public final LinearLayout participantlist;

  @NonNull
  public final LinearLayout photolayoutparent;

  @NonNull
  public final RadioButton privatechannelbtn;

  @NonNull
  public final FontTextView privatechannelinfo;

  @NonNull
  public final ConstraintLayout privatechannellayout;

  @NonNull
  public final FontTextView privatechanneltxt;

  @NonNull
  public final RadioButton teamchannelbtn;

  @NonNull
  public final FontTextView teamchanneldesc;

  @NonNull
  public final ConstraintLayout teamchannellayout;

  @NonNull
  public final FontTextView teamchanneltxt;

  @NonNull
  public final FontTextView visibilitytxt;

  /**
   * The constructor is private, so instances come only from bind, which passes views it has
   * already checked for null. The parameter order matches the field order and the argument list in
   * bind, so adding a view means changing the field, this signature and that call together.
   */
  private ActivityCreateChannelBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView addparticipanttxt, @NonNull RelativeLayout channelcreatebtn,
      @NonNull FontTextView channelcreatebtntxt, @NonNull ProgressBar channelcreateprogress,
      @NonNull CardView channeloptionslayout, @NonNull TextInputEditText crchanneldesc,
      @NonNull TextInputLayout crchanneldescparent, @NonNull TextInputEditText crchanneltitle,
      @NonNull TextInputLayout crchanneltitleparent, @NonNull Toolbar crchanneltoolbar,
      @NonNull ImageView crcreatephoto, @NonNull RelativeLayout createchannelview,
      @NonNull RadioButton externalchannelbtn, @NonNull FontTextView externalchanneldesc,
      @NonNull ConstraintLayout externalchannellayout, @NonNull FontTextView externalchanneltxt,
      @NonNull RadioButton inviteonlybtn, @NonNull FontTextView inviteonlychanneltxt,
      @NonNull FontTextView inviteonlydesc, @NonNull ConstraintLayout inviteonlylayout,
      @NonNull FontTextView openchanneltxt, @NonNull RadioButton opentoallbtn,
      @NonNull FontTextView opentoalldesc, @NonNull ConstraintLayout opentoalllayout,
      @NonNull RadioButton orgchannelbtn, @NonNull FontTextView orgchanneldesc,
      @NonNull ConstraintLayout orgchannellayout, @NonNull FontTextView orgchanneltxt,
      @NonNull LinearLayout orggroupslist, @NonNull ImageView participantchanneladdimg,
      @NonNull ConstraintLayout participantchannellayout, @NonNull LinearLayout participantlist,
      @NonNull LinearLayout photolayoutparent, @NonNull RadioButton privatechannelbtn,
      @NonNull FontTextView privatechannelinfo, @NonNull ConstraintLayout privatechannellayout,
      @NonNull FontTextView privatechanneltxt, @NonNull RadioButton teamchannelbtn,
      @NonNull FontTextView teamchanneldesc, @NonNull ConstraintLayout teamchannellayout,
      @NonNull FontTextView teamchanneltxt, @NonNull FontTextView visibilitytxt) {
    this.rootView = rootView;
    this.addparticipanttxt = addparticipanttxt;
    this.channelcreatebtn = channelcreatebtn;
    this.channelcreatebtntxt = channelcreatebtntxt;
    this.channelcreateprogress = channelcreateprogress;
    this.channeloptionslayout = channeloptionslayout;
    this.crchanneldesc = crchanneldesc;
    this.crchanneldescparent = crchanneldescparent;
    this.crchanneltitle = crchanneltitle;
    this.crchanneltitleparent = crchanneltitleparent;
    this.crchanneltoolbar = crchanneltoolbar;
    this.crcreatephoto = crcreatephoto;
    this.createchannelview = createchannelview;
    this.externalchannelbtn = externalchannelbtn;
    this.externalchanneldesc = externalchanneldesc;
    this.externalchannellayout = externalchannellayout;
    this.externalchanneltxt = externalchanneltxt;
    this.inviteonlybtn = inviteonlybtn;
    this.inviteonlychanneltxt = inviteonlychanneltxt;
    this.inviteonlydesc = inviteonlydesc;
    this.inviteonlylayout = inviteonlylayout;
    this.openchanneltxt = openchanneltxt;
    this.opentoallbtn = opentoallbtn;
    this.opentoalldesc = opentoalldesc;
    this.opentoalllayout = opentoalllayout;
    this.orgchannelbtn = orgchannelbtn;
    this.orgchanneldesc = orgchanneldesc;
    this.orgchannellayout = orgchannellayout;
    this.orgchanneltxt = orgchanneltxt;
    this.orggroupslist = orggroupslist;
    this.participantchanneladdimg = participantchanneladdimg;
    this.participantchannellayout = participantchannellayout;
    this.participantlist = participantlist;
    this.photolayoutparent = photolayoutparent;
    this.privatechannelbtn = privatechannelbtn;
    this.privatechannelinfo = privatechannelinfo;
    this.privatechannellayout = privatechannellayout;
    this.privatechanneltxt = privatechanneltxt;
    this.teamchannelbtn = teamchannelbtn;
    this.teamchanneldesc = teamchanneldesc;
    this.teamchannellayout = teamchannellayout;
    this.teamchanneltxt = teamchanneltxt;
    this.visibilitytxt = visibilitytxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received, narrowing ViewBinding's View return type so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityCreateChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's
    // layout_width and layout_height stay unapplied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. Passing
    // parent still lets LayoutInflater create layout params for the root that suit that parent's
    // type.
    View root = inflater.inflate(R.layout.activity_create_channel, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    // When the flag is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any tree inflated from activity_create_channel, not only one from inflate.
   * ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
   */
  @NonNull
  public static ActivityCreateChannelBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps id set to the first view that is missing.
    int id;
    // id is assigned before each lookup, so it always holds the id currently being checked. Checks
    // run in field order, so if both crchanneltitle and visibilitytxt are absent, only
    // crchanneltitle is reported.
    missingId: {
      id = R.id.addparticipanttxt;
      FontTextView addparticipanttxt = ViewBindings.findChildViewById(rootView, id);
      if (addparticipanttxt == null) {
        break missingId;
      }

      id = R.id.channelcreatebtn;
      RelativeLayout channelcreatebtn = ViewBindings.findChildViewById(rootView, id);
      if (channelcreatebtn == null) {
        break missingId;
      }

      id = R.id.channelcreatebtntxt;
      FontTextView channelcreatebtntxt = ViewBindings.findChildViewById(rootView, id);
      if (channelcreatebtntxt == null) {
        break missingId;
      }

      id = R.id.channelcreateprogress;
      ProgressBar channelcreateprogress = ViewBindings.findChildViewById(rootView, id);
      if (channelcreateprogress == null) {
        break missingId;
      }

      id = R.id.channeloptionslayout;
      CardView channeloptionslayout = ViewBindings.findChildViewById(rootView, id);
      if (channeloptionslayout == null) {
        break missingId;
      }

      id = R.id.crchanneldesc;
      TextInputEditText crchanneldesc = ViewBindings.findChildViewById(rootView, id);
      if (crchanneldesc == null) {
        break missingId;
      }

      id = R.id.crchanneldescparent;
      TextInputLayout crchanneldescparent = ViewBindings.findChildViewById(rootView, id);
      if (crchanneldescparent == null) {
        break missingId;
      }

      // If this eighth lookup returns null, the break skips the remaining thirty-four lookups and
      // the constructor call, and the message built after the block names crchanneltitle.
      id = R.id.crchanneltitle;
      TextInputEditText crchanneltitle = ViewBindings.findChildViewById(rootView, id);
      if (crchanneltitle == null) {
        break missingId;
      }

      id = R.id.crchanneltitleparent;
      TextInputLayout crchanneltitleparent = ViewBindings.findChildViewById(rootView, id);
      if (crchanneltitleparent == null) {
        break missingId;
      }

      id = R.id.crchanneltoolbar;
      Toolbar crchanneltoolbar = ViewBindings.findChildViewById(rootView, id);
      if (crchanneltoolbar == null) {
        break missingId;
      }

      id = R.id.crcreatephoto;
      ImageView crcreatephoto = ViewBindings.findChildViewById(rootView, id);
      if (crcreatephoto == null) {
        break missingId;
      }

      id = R.id.createchannelview;
      RelativeLayout createchannelview = ViewBindings.findChildViewById(rootView, id);
      if (createchannelview == null) {
        break missingId;
      }

      id = R.id.externalchannelbtn;
      RadioButton externalchannelbtn = ViewBindings.findChildViewById(rootView, id);
      if (externalchannelbtn == null) {
        break missingId;
      }

      id = R.id.externalchanneldesc;
      FontTextView externalchanneldesc = ViewBindings.findChildViewById(rootView, id);
      if (externalchanneldesc == null) {
        break missingId;
      }

      id = R.id.externalchannellayout;
      ConstraintLayout externalchannellayout = ViewBindings.findChildViewById(rootView, id);
      if (externalchannellayout == null) {
        break missingId;
      }

      id = R.id.externalchanneltxt;
      FontTextView externalchanneltxt = ViewBindings.findChildViewById(rootView, id);
      if (externalchanneltxt == null) {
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

      id = R.id.orgchannelbtn;
      RadioButton orgchannelbtn = ViewBindings.findChildViewById(rootView, id);
      if (orgchannelbtn == null) {
        break missingId;
      }

      id = R.id.orgchanneldesc;
      FontTextView orgchanneldesc = ViewBindings.findChildViewById(rootView, id);
      if (orgchanneldesc == null) {
        break missingId;
      }

      id = R.id.orgchannellayout;
      ConstraintLayout orgchannellayout = ViewBindings.findChildViewById(rootView, id);
      if (orgchannellayout == null) {
        break missingId;
      }

      id = R.id.orgchanneltxt;
      FontTextView orgchanneltxt = ViewBindings.findChildViewById(rootView, id);
      if (orgchanneltxt == null) {
        break missingId;
      }

      id = R.id.orggroupslist;
      LinearLayout orggroupslist = ViewBindings.findChildViewById(rootView, id);
      if (orggroupslist == null) {
        break missingId;
      }

      id = R.id.participantchanneladdimg;
      ImageView participantchanneladdimg = ViewBindings.findChildViewById(rootView, id);
      if (participantchanneladdimg == null) {
        break missingId;
      }

      id = R.id.participantchannellayout;
      ConstraintLayout participantchannellayout = ViewBindings.findChildViewById(rootView, id);
      if (participantchannellayout == null) {
        break missingId;
      }

      id = R.id.participantlist;
      LinearLayout participantlist = ViewBindings.findChildViewById(rootView, id);
      if (participantlist == null) {
        break missingId;
      }

      id = R.id.photolayoutparent;
      LinearLayout photolayoutparent = ViewBindings.findChildViewById(rootView, id);
      if (photolayoutparent == null) {
        break missingId;
      }

      id = R.id.privatechannelbtn;
      RadioButton privatechannelbtn = ViewBindings.findChildViewById(rootView, id);
      if (privatechannelbtn == null) {
        break missingId;
      }

      id = R.id.privatechannelinfo;
      FontTextView privatechannelinfo = ViewBindings.findChildViewById(rootView, id);
      if (privatechannelinfo == null) {
        break missingId;
      }

      id = R.id.privatechannellayout;
      ConstraintLayout privatechannellayout = ViewBindings.findChildViewById(rootView, id);
      if (privatechannellayout == null) {
        break missingId;
      }

      id = R.id.privatechanneltxt;
      FontTextView privatechanneltxt = ViewBindings.findChildViewById(rootView, id);
      if (privatechanneltxt == null) {
        break missingId;
      }

      id = R.id.teamchannelbtn;
      RadioButton teamchannelbtn = ViewBindings.findChildViewById(rootView, id);
      if (teamchannelbtn == null) {
        break missingId;
      }

      id = R.id.teamchanneldesc;
      FontTextView teamchanneldesc = ViewBindings.findChildViewById(rootView, id);
      if (teamchanneldesc == null) {
        break missingId;
      }

      id = R.id.teamchannellayout;
      ConstraintLayout teamchannellayout = ViewBindings.findChildViewById(rootView, id);
      if (teamchannellayout == null) {
        break missingId;
      }

      id = R.id.teamchanneltxt;
      FontTextView teamchanneltxt = ViewBindings.findChildViewById(rootView, id);
      if (teamchanneltxt == null) {
        break missingId;
      }

      // This is the last of the forty-two checks. Reaching the return below means every lookup
      // found its view.
      id = R.id.visibilitytxt;
      FontTextView visibilitytxt = ViewBindings.findChildViewById(rootView, id);
      if (visibilitytxt == null) {
        break missingId;
      }

      // The FrameLayout cast is only checked here. A root of another type passes every lookup and
      // then throws ClassCastException rather than the missing-view NullPointerException.
      return new ActivityCreateChannelBinding((FrameLayout) rootView, addparticipanttxt,
          channelcreatebtn, channelcreatebtntxt, channelcreateprogress, channeloptionslayout,
          crchanneldesc, crchanneldescparent, crchanneltitle, crchanneltitleparent, crchanneltoolbar,
          crcreatephoto, createchannelview, externalchannelbtn, externalchanneldesc,
          externalchannellayout, externalchanneltxt, inviteonlybtn, inviteonlychanneltxt,
          inviteonlydesc, inviteonlylayout, openchanneltxt, opentoallbtn, opentoalldesc,
          opentoalllayout, orgchannelbtn, orgchanneldesc, orgchannellayout, orgchanneltxt,
          orggroupslist, participantchanneladdimg, participantchannellayout, participantlist,
          photolayoutparent, privatechannelbtn, privatechannelinfo, privatechannellayout,
          privatechanneltxt, teamchannelbtn, teamchanneldesc, teamchannellayout, teamchanneltxt,
          visibilitytxt);
    }
    // Reached only through a break. getResourceName turns the int id into a full resource name of
    // the form package:id/entry, so the message names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate get either a complete
    // binding or an exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
