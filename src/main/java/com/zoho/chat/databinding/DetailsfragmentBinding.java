/*
 * Binds the views of the detailsfragment layout to typed public final fields so callers can reach
 * them without doing their own lookups. A caller either uses one of the two inflate methods, which
 * pass the new root to bind, or passes an already inflated root straight to bind. bind finds each
 * required child by its R.id in a fixed order and builds the instance only when every one exists.
 * The first absent view ends the search with a NullPointerException that names its id. Once built,
 * the object holds only these view references and never reads the hierarchy again.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

/**
 * Every field is assigned once in the private constructor, so instances come only from bind and
 * reflect the hierarchy at the time bind ran.
 */
public final class DetailsfragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view object that was passed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field refers to a view below rootView, found by the R.id of the same spelling. All
   * of them are non-null because bind refuses to construct the object otherwise.
   */
  @NonNull
  public final LinearLayout accesslevelparent;

  @NonNull
  public final FontTextView accesslevelvalue;

  @NonNull
  public final FontTextView botsubscibetext;

  @NonNull
  public final RelativeLayout botsubscribe;

  @NonNull
  public final ProgressBar botsubscribeprogress;

  @NonNull
  public final LinearLayout creatordesc;

  @NonNull
  public final ImageView creatordescimg;

  @NonNull
  public final FontTextView creatordesckey;

  @NonNull
  public final FontTextView creatordescvalue;

  @NonNull
  public final FontTextView detailsactive;

  @NonNull
  public final LinearLayout detailschanneltype;

  @NonNull
  public final FontTextView detailschanneltypevalue;

  @NonNull
  public final FontTextView detailscount;

  @NonNull
  public final LinearLayout detailscountparent;

  @NonNull
  public final LinearLayout detailsdesc;

  @NonNull
  public final FontTextView detailsdescvalue;

  @NonNull
  public final LinearLayout detailslink;

  @NonNull
  public final ImageView detailslinkimage;

  @NonNull
  public final FontTextView detailslinkvalue;

  @NonNull
  public final LinearLayout detailsonlyparticipants;

  @NonNull
  public final FontTextView detailsonlyparticipantsvalue;

  @NonNull
  public final LinearLayout detailsorgtype;

  @NonNull
  public final FontTextView detailsorgtypevalue;

  @NonNull
  public final NestedScrollView detailsscrollview;

  @NonNull
  public final FontTextView detailstitle;

  @NonNull
  public final ImageView detailstitlephoto;

  @NonNull
  public final FontTextView detailstitlevalue;

  @NonNull
  public final LinearLayout detailsvia;

  @NonNull
  public final FontTextView detailsviavalue;

  /**
   * The entity fields are looked up last in bind, so if the layout lacks both a details view and
   * an entity view, the error reports the details one.
   */
  @NonNull
  public final CardView entitycardview;

  @NonNull
  public final FontTextView entitydesc;

  @NonNull
  public final ImageView entityfavicon;

  @NonNull
  public final FontTextView entityprovider;

  @NonNull
  public final ImageView entitythumbnail;

  @NonNull
  public final FontTextView entitytitle;

  @NonNull
  public final LinearLayout entityurlparent;

  @NonNull
  public final FontTextView entityurltextview;

  /**
   * Private, so only bind can create instances, which guarantees that every argument was found in
   * the hierarchy; it stores references and runs no checks of its own.
   */
  private DetailsfragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accesslevelparent, @NonNull FontTextView accesslevelvalue,
      @NonNull FontTextView botsubscibetext, @NonNull RelativeLayout botsubscribe,
      @NonNull ProgressBar botsubscribeprogress, @NonNull LinearLayout creatordesc,
      @NonNull ImageView creatordescimg, @NonNull FontTextView creatordesckey,
      @NonNull FontTextView creatordescvalue, @NonNull FontTextView detailsactive,
      @NonNull LinearLayout detailschanneltype, @NonNull FontTextView detailschanneltypevalue,
      @NonNull FontTextView detailscount, @NonNull LinearLayout detailscountparent,
      @NonNull LinearLayout detailsdesc, @NonNull FontTextView detailsdescvalue,
      @NonNull LinearLayout detailslink, @NonNull ImageView detailslinkimage,
      @NonNull FontTextView detailslinkvalue, @NonNull LinearLayout detailsonlyparticipants,
      @NonNull FontTextView detailsonlyparticipantsvalue, @NonNull LinearLayout detailsorgtype,
      @NonNull FontTextView detailsorgtypevalue, @NonNull NestedScrollView detailsscrollview,
      @NonNull FontTextView detailstitle, @NonNull ImageView detailstitlephoto,
      @NonNull FontTextView detailstitlevalue, @NonNull LinearLayout detailsvia,
      @NonNull FontTextView detailsviavalue, @NonNull CardView entitycardview,
      @NonNull FontTextView entitydesc, @NonNull ImageView entityfavicon,
      @NonNull FontTextView entityprovider, @NonNull ImageView entitythumbnail,
      @NonNull FontTextView entitytitle, @NonNull LinearLayout entityurlparent,
      @NonNull FontTextView entityurltextview) {
    // Plain assignments in parameter order. Adding a view means adding a field, a parameter, an
    // assignment here and a lookup in bind, with the constructor call in bind kept in the same
    // argument order.
    this.rootView = rootView;
    this.accesslevelparent = accesslevelparent;
    this.accesslevelvalue = accesslevelvalue;
    this.botsubscibetext = botsubscibetext;
    this.botsubscribe = botsubscribe;
    this.botsubscribeprogress = botsubscribeprogress;
    this.creatordesc = creatordesc;
    this.creatordescimg = creatordescimg;
    this.creatordesckey = creatordesckey;
    this.creatordescvalue = creatordescvalue;
    this.detailsactive = detailsactive;
    this.detailschanneltype = detailschanneltype;
    this.detailschanneltypevalue = detailschanneltypevalue;
    this.detailscount = detailscount;
    this.detailscountparent = detailscountparent;
    this.detailsdesc = detailsdesc;
    this.detailsdescvalue = detailsdescvalue;
    this.detailslink = detailslink;
    this.detailslinkimage = detailslinkimage;
    this.detailslinkvalue = detailslinkvalue;
    this.detailsonlyparticipants = detailsonlyparticipants;
    this.detailsonlyparticipantsvalue = detailsonlyparticipantsvalue;
    this.detailsorgtype = detailsorgtype;
    this.detailsorgtypevalue = detailsorgtypevalue;
    this.detailsscrollview = detailsscrollview;
    this.detailstitle = detailstitle;
    this.detailstitlephoto = detailstitlephoto;
    this.detailstitlevalue = detailstitlevalue;
    this.detailsvia = detailsvia;
    this.detailsviavalue = detailsviavalue;
    this.entitycardview = entitycardview;
    this.entitydesc = entitydesc;
    this.entityfavicon = entityfavicon;
    this.entityprovider = entityprovider;
    this.entitythumbnail = entitythumbnail;
    this.entitytitle = entitytitle;
    this.entityurlparent = entityurlparent;
    this.entityurltextview = entityurltextview;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout return type, so callers can use the root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container;
   * the caller must add it somewhere itself.
   */
  @NonNull
  public static DetailsfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflater.inflate is always told not to attach; a given parent only supplies layout params for
   * the root.
   */
  @NonNull
  public static DetailsfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detailsfragment, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true, parent must be
    // non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so when a child is missing the exception comes after
    // the root may already sit in parent.
    return bind(root);
  }

  /**
   * Works on any already inflated root of this layout. rootView must be a LinearLayout, or the
   * cast in the final constructor call throws ClassCastException.
   */
  @NonNull
  public static DetailsfragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id and breaks out on a missing view, so the error names that id.
    int id;
    // A labelled block: each break missingId jumps past the return to the error path below, and id
    // still holds the value set just before that break.
    missingId: {
      id = R.id.accesslevelparent;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // Its result is cast to the declared type here, so a view with this id but another class
      // throws ClassCastException instead of breaking out.
      LinearLayout accesslevelparent = ViewBindings.findChildViewById(rootView, id);
      if (accesslevelparent == null) {
        break missingId;
      }

      // Example: if accesslevelparent is found but accesslevelvalue is not, id is left as
      // R.id.accesslevelvalue, the break skips every later lookup, and the message names
      // accesslevelvalue.
      id = R.id.accesslevelvalue;
      FontTextView accesslevelvalue = ViewBindings.findChildViewById(rootView, id);
      if (accesslevelvalue == null) {
        break missingId;
      }

      id = R.id.botsubscibetext;
      FontTextView botsubscibetext = ViewBindings.findChildViewById(rootView, id);
      if (botsubscibetext == null) {
        break missingId;
      }

      id = R.id.botsubscribe;
      RelativeLayout botsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (botsubscribe == null) {
        break missingId;
      }

      id = R.id.botsubscribeprogress;
      ProgressBar botsubscribeprogress = ViewBindings.findChildViewById(rootView, id);
      if (botsubscribeprogress == null) {
        break missingId;
      }

      id = R.id.creatordesc;
      LinearLayout creatordesc = ViewBindings.findChildViewById(rootView, id);
      if (creatordesc == null) {
        break missingId;
      }

      id = R.id.creatordescimg;
      ImageView creatordescimg = ViewBindings.findChildViewById(rootView, id);
      if (creatordescimg == null) {
        break missingId;
      }

      id = R.id.creatordesckey;
      FontTextView creatordesckey = ViewBindings.findChildViewById(rootView, id);
      if (creatordesckey == null) {
        break missingId;
      }

      id = R.id.creatordescvalue;
      FontTextView creatordescvalue = ViewBindings.findChildViewById(rootView, id);
      if (creatordescvalue == null) {
        break missingId;
      }

      id = R.id.detailsactive;
      FontTextView detailsactive = ViewBindings.findChildViewById(rootView, id);
      if (detailsactive == null) {
        break missingId;
      }

      id = R.id.detailschanneltype;
      LinearLayout detailschanneltype = ViewBindings.findChildViewById(rootView, id);
      if (detailschanneltype == null) {
        break missingId;
      }

      id = R.id.detailschanneltypevalue;
      FontTextView detailschanneltypevalue = ViewBindings.findChildViewById(rootView, id);
      if (detailschanneltypevalue == null) {
        break missingId;
      }

      id = R.id.detailscount;
      FontTextView detailscount = ViewBindings.findChildViewById(rootView, id);
      if (detailscount == null) {
        break missingId;
      }

      id = R.id.detailscountparent;
      LinearLayout detailscountparent = ViewBindings.findChildViewById(rootView, id);
      if (detailscountparent == null) {
        break missingId;
      }

      id = R.id.detailsdesc;
      LinearLayout detailsdesc = ViewBindings.findChildViewById(rootView, id);
      if (detailsdesc == null) {
        break missingId;
      }

      id = R.id.detailsdescvalue;
      FontTextView detailsdescvalue = ViewBindings.findChildViewById(rootView, id);
      if (detailsdescvalue == null) {
        break missingId;
      }

      id = R.id.detailslink;
      LinearLayout detailslink = ViewBindings.findChildViewById(rootView, id);
      if (detailslink == null) {
        break missingId;
      }

      id = R.id.detailslinkimage;
      ImageView detailslinkimage = ViewBindings.findChildViewById(rootView, id);
      if (detailslinkimage == null) {
        break missingId;
      }

      id = R.id.detailslinkvalue;
      FontTextView detailslinkvalue = ViewBindings.findChildViewById(rootView, id);
      if (detailslinkvalue == null) {
        break missingId;
      }

      id = R.id.detailsonlyparticipants;
      LinearLayout detailsonlyparticipants = ViewBindings.findChildViewById(rootView, id);
      if (detailsonlyparticipants == null) {
        break missingId;
      }

      id = R.id.detailsonlyparticipantsvalue;
      FontTextView detailsonlyparticipantsvalue = ViewBindings.findChildViewById(rootView, id);
      if (detailsonlyparticipantsvalue == null) {
        break missingId;
      }

      id = R.id.detailsorgtype;
      LinearLayout detailsorgtype = ViewBindings.findChildViewById(rootView, id);
      if (detailsorgtype == null) {
        break missingId;
      }

      id = R.id.detailsorgtypevalue;
      FontTextView detailsorgtypevalue = ViewBindings.findChildViewById(rootView, id);
      if (detailsorgtypevalue == null) {
        break missingId;
      }

      // Lookups follow field order, not the position of views in the layout, so this sequence
      // alone decides which id is reported first.
      id = R.id.detailsscrollview;
      NestedScrollView detailsscrollview = ViewBindings.findChildViewById(rootView, id);
      if (detailsscrollview == null) {
        break missingId;
      }

      id = R.id.detailstitle;
      FontTextView detailstitle = ViewBindings.findChildViewById(rootView, id);
      if (detailstitle == null) {
        break missingId;
      }

      id = R.id.detailstitlephoto;
      ImageView detailstitlephoto = ViewBindings.findChildViewById(rootView, id);
      if (detailstitlephoto == null) {
        break missingId;
      }

      id = R.id.detailstitlevalue;
      FontTextView detailstitlevalue = ViewBindings.findChildViewById(rootView, id);
      if (detailstitlevalue == null) {
        break missingId;
      }

      id = R.id.detailsvia;
      LinearLayout detailsvia = ViewBindings.findChildViewById(rootView, id);
      if (detailsvia == null) {
        break missingId;
      }

      id = R.id.detailsviavalue;
      FontTextView detailsviavalue = ViewBindings.findChildViewById(rootView, id);
      if (detailsviavalue == null) {
        break missingId;
      }

      id = R.id.entitycardview;
      CardView entitycardview = ViewBindings.findChildViewById(rootView, id);
      if (entitycardview == null) {
        break missingId;
      }

      id = R.id.entitydesc;
      FontTextView entitydesc = ViewBindings.findChildViewById(rootView, id);
      if (entitydesc == null) {
        break missingId;
      }

      id = R.id.entityfavicon;
      ImageView entityfavicon = ViewBindings.findChildViewById(rootView, id);
      if (entityfavicon == null) {
        break missingId;
      }

      id = R.id.entityprovider;
      FontTextView entityprovider = ViewBindings.findChildViewById(rootView, id);
      if (entityprovider == null) {
        break missingId;
      }

      id = R.id.entitythumbnail;
      ImageView entitythumbnail = ViewBindings.findChildViewById(rootView, id);
      if (entitythumbnail == null) {
        break missingId;
      }

      id = R.id.entitytitle;
      FontTextView entitytitle = ViewBindings.findChildViewById(rootView, id);
      if (entitytitle == null) {
        break missingId;
      }

      id = R.id.entityurlparent;
      LinearLayout entityurlparent = ViewBindings.findChildViewById(rootView, id);
      if (entityurlparent == null) {
        break missingId;
      }

      id = R.id.entityurltextview;
      FontTextView entityurltextview = ViewBindings.findChildViewById(rootView, id);
      if (entityurltextview == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView to LinearLayout is the only
      // check on the root's own class.
      return new DetailsfragmentBinding((LinearLayout) rootView, accesslevelparent,
          accesslevelvalue, botsubscibetext, botsubscribe, botsubscribeprogress, creatordesc,
          creatordescimg, creatordesckey, creatordescvalue, detailsactive, detailschanneltype,
          detailschanneltypevalue, detailscount, detailscountparent, detailsdesc, detailsdescvalue,
          detailslink, detailslinkimage, detailslinkvalue, detailsonlyparticipants,
          detailsonlyparticipantsvalue, detailsorgtype, detailsorgtypevalue, detailsscrollview,
          detailstitle, detailstitlephoto, detailstitlevalue, detailsvia, detailsviavalue,
          entitycardview, entitydesc, entityfavicon, entityprovider, entitythumbnail, entitytitle,
          entityurlparent, entityurltextview);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and inflate need no try block; a
    // layout lacking one of these views fails at bind time rather than at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
