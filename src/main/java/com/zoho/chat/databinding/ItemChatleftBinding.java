/*
 * Wraps the item_chatleft row layout so callers get typed references to its views without looking
 * them up by hand. Either inflate overload inflates the layout and passes the new root to bind,
 * and callers who already hold an inflated root can call bind directly. bind looks up every
 * required child id in a fixed order and calls the private constructor only when all of them are
 * found; if one is absent it throws. The resulting object holds only final references, so its
 * fields point at the same views for its whole life, whatever state those views change to.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.chatview.DashedLineView;
import com.zoho.chat.ui.BoundedLinearLayout;
import com.zoho.chat.ui.CustomCheckBox;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.MessageHistoryView;

/**
 * Implements ViewBinding, so code that handles bindings in general can reach the inflated tree
 * through getRoot alone, while row-specific code reads the public fields.
 */
public final class ItemChatleftBinding implements ViewBinding {
  /**
   * The root of the inflated tree, exposed only through getRoot; bind casts the view it was given
   * to RelativeLayout to fill it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is assigned once in the constructor. The constructor is reached only after
   * bind has found every id, so none of these fields is null on a built instance.
   */
  @NonNull
  public final DashedLineView bottomdash;

  @NonNull
  public final View chatitemLoadmoreBg;

  @NonNull
  public final RelativeLayout chatitemLoadmoreLayout;

  @NonNull
  public final LinearLayout chatitemparent;

  @NonNull
  public final LinearLayout chattimeparent;

  @NonNull
  public final FontTextView commandnameview;

  @NonNull
  public final RelativeLayout commandnameviewparent;

  @NonNull
  public final FontTextView datetext;

  @NonNull
  public final View foregroundselectionview;

  @NonNull
  public final RelativeLayout loadmorebg;

  @NonNull
  public final Button loadmorebutton;

  @NonNull
  public final ProgressBar loadmoreprogress;

  @NonNull
  public final CustomCheckBox messagecheckbox;

  @NonNull
  public final RelativeLayout messagecontentview;

  @NonNull
  public final MessageHistoryView messagehistoryview;

  @NonNull
  public final LinearLayout messagesmainview;

  @NonNull
  public final LinearLayout msgcontenview;

  @NonNull
  public final BoundedLinearLayout msgtypesHolder;

  @NonNull
  public final LinearLayout msgtypesHolderParent;

  @NonNull
  public final LinearLayout nameHeaderLayout;

  @NonNull
  public final ImageView pinview;

  @NonNull
  public final FontTextView postherebtntext;

  /**
   * Only the view reference is held here; no adapter or layout manager is set in this class, so a
   * caller has to attach them before the list can show rows.
   */
  @NonNull
  public final RecyclerView reactionsList;

  @NonNull
  public final ImageView resendLayoutImage;

  @NonNull
  public final ImageView senderdp;

  @NonNull
  public final FontTextView sendernameview;

  @NonNull
  public final LinearLayout shareherebutton;

  @NonNull
  public final ImageView starview;

  @NonNull
  public final ImageView statuscircleview;

  @NonNull
  public final FontTextView statustextview;

  @NonNull
  public final LinearLayout statustextviewparent;

  @NonNull
  public final ImageView swipeReplyParent;

  @NonNull
  public final FontTextView timetextview;

  @NonNull
  public final DashedLineView topdash;

  @NonNull
  public final ImageView viewOriginalDot;

  @NonNull
  public final LinearLayout viewOriginalParent;

  @NonNull
  public final FontTextView viewOriginalText;

  @NonNull
  public final RelativeLayout visisbleonlytoyou;

  @NonNull
  public final LinearLayout visisbleonlytoyouTextparent;

  /**
   * Private so that instances come only from bind, which guarantees every argument was found in
   * the tree. It takes the root plus thirty-nine child views, in the same order bind gathers them.
   */
  private ItemChatleftBinding(@NonNull RelativeLayout rootView, @NonNull DashedLineView bottomdash,
      @NonNull View chatitemLoadmoreBg, @NonNull RelativeLayout chatitemLoadmoreLayout,
      @NonNull LinearLayout chatitemparent, @NonNull LinearLayout chattimeparent,
      @NonNull FontTextView commandnameview, @NonNull RelativeLayout commandnameviewparent,
      @NonNull FontTextView datetext, @NonNull View foregroundselectionview,
      @NonNull RelativeLayout loadmorebg, @NonNull Button loadmorebutton,
      @NonNull ProgressBar loadmoreprogress, @NonNull CustomCheckBox messagecheckbox,
      @NonNull RelativeLayout messagecontentview, @NonNull MessageHistoryView messagehistoryview,
      @NonNull LinearLayout messagesmainview, @NonNull LinearLayout msgcontenview,
      @NonNull BoundedLinearLayout msgtypesHolder, @NonNull LinearLayout msgtypesHolderParent,
      @NonNull LinearLayout nameHeaderLayout, @NonNull ImageView pinview,
      @NonNull FontTextView postherebtntext, @NonNull RecyclerView reactionsList,
      @NonNull ImageView resendLayoutImage, @NonNull ImageView senderdp,
      @NonNull FontTextView sendernameview, @NonNull LinearLayout shareherebutton,
      @NonNull ImageView starview, @NonNull ImageView statuscircleview,
      @NonNull FontTextView statustextview, @NonNull LinearLayout statustextviewparent,
      @NonNull ImageView swipeReplyParent, @NonNull FontTextView timetextview,
      @NonNull DashedLineView topdash, @NonNull ImageView viewOriginalDot,
      @NonNull LinearLayout viewOriginalParent, @NonNull FontTextView viewOriginalText,
      @NonNull RelativeLayout visisbleonlytoyou, @NonNull LinearLayout visisbleonlytoyouTextparent) {
    // These assignments copy references only; no view is changed, so each view keeps whatever
    // state the layout inflation gave it.
    this.rootView = rootView;
    this.bottomdash = bottomdash;
    this.chatitemLoadmoreBg = chatitemLoadmoreBg;
    this.chatitemLoadmoreLayout = chatitemLoadmoreLayout;
    this.chatitemparent = chatitemparent;
    this.chattimeparent = chattimeparent;
    this.commandnameview = commandnameview;
    this.commandnameviewparent = commandnameviewparent;
    this.datetext = datetext;
    this.foregroundselectionview = foregroundselectionview;
    this.loadmorebg = loadmorebg;
    this.loadmorebutton = loadmorebutton;
    this.loadmoreprogress = loadmoreprogress;
    this.messagecheckbox = messagecheckbox;
    this.messagecontentview = messagecontentview;
    this.messagehistoryview = messagehistoryview;
    this.messagesmainview = messagesmainview;
    this.msgcontenview = msgcontenview;
    this.msgtypesHolder = msgtypesHolder;
    this.msgtypesHolderParent = msgtypesHolderParent;
    this.nameHeaderLayout = nameHeaderLayout;
    this.pinview = pinview;
    this.postherebtntext = postherebtntext;
    this.reactionsList = reactionsList;
    this.resendLayoutImage = resendLayoutImage;
    this.senderdp = senderdp;
    this.sendernameview = sendernameview;
    this.shareherebutton = shareherebutton;
    this.starview = starview;
    this.statuscircleview = statuscircleview;
    this.statustextview = statustextview;
    this.statustextviewparent = statustextviewparent;
    this.swipeReplyParent = swipeReplyParent;
    this.timetextview = timetextview;
    this.topdash = topdash;
    this.viewOriginalDot = viewOriginalDot;
    this.viewOriginalParent = viewOriginalParent;
    this.viewOriginalText = viewOriginalText;
    this.visisbleonlytoyou = visisbleonlytoyou;
    this.visisbleonlytoyouTextparent = visisbleonlytoyouTextparent;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, the same object passed to bind, so
   * callers can use RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for when no parent is known: the layout is inflated with no parent and
   * left detached.
   */
  @NonNull
  public static ItemChatleftBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the parent is never dereferenced, so this call
    // cannot fail on a missing parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the row and binds it; when attachToParent is true the caller must pass a non-null
   * parent, since that parent is then used directly.
   */
  @NonNull
  public static ItemChatleftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate returning the layout's own root rather than the parent,
    // which bind needs; the parent still supplies layout parameters for the root during inflation.
    View root = inflater.inflate(R.layout.item_chatleft, parent, false);
    // Adding the root by hand after inflation gives the same attached result as letting the
    // inflater attach it, while root stays the row itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind rechecks every required id on the freshly inflated tree, so an inflated layout missing
    // a view fails here rather than later.
    return bind(root);
  }

  /**
   * Builds a binding from an existing tree, such as a view already inflated elsewhere. The lookups
   * run in field order; the id variable always holds the id being tried, so it names the failed
   * one when the block is left early.
   */
  @NonNull
  public static ItemChatleftBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup
    // and its id is reported in the exception below.
    int id;
    // The labeled block turns any lookup failure into a jump to the code after the block. A normal
    // finish instead leaves through the return at its end, so the throw below runs only when some
    // view was not found.
    missingId: {
      id = R.id.bottomdash;
      // findChildViewById searches the tree under rootView and returns null when the id is absent.
      // The result is assigned to a typed local, so a view with this id but of another class would
      // fail with a ClassCastException rather than with the null check.
      DashedLineView bottomdash = ViewBindings.findChildViewById(rootView, id);
      if (bottomdash == null) {
        break missingId;
      }

      id = R.id.chatitem_loadmore_bg;
      View chatitemLoadmoreBg = ViewBindings.findChildViewById(rootView, id);
      if (chatitemLoadmoreBg == null) {
        break missingId;
      }

      id = R.id.chatitem_loadmore_layout;
      RelativeLayout chatitemLoadmoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatitemLoadmoreLayout == null) {
        break missingId;
      }

      id = R.id.chatitemparent;
      LinearLayout chatitemparent = ViewBindings.findChildViewById(rootView, id);
      if (chatitemparent == null) {
        break missingId;
      }

      id = R.id.chattimeparent;
      LinearLayout chattimeparent = ViewBindings.findChildViewById(rootView, id);
      if (chattimeparent == null) {
        break missingId;
      }

      id = R.id.commandnameview;
      FontTextView commandnameview = ViewBindings.findChildViewById(rootView, id);
      if (commandnameview == null) {
        break missingId;
      }

      id = R.id.commandnameviewparent;
      RelativeLayout commandnameviewparent = ViewBindings.findChildViewById(rootView, id);
      if (commandnameviewparent == null) {
        break missingId;
      }

      id = R.id.datetext;
      FontTextView datetext = ViewBindings.findChildViewById(rootView, id);
      if (datetext == null) {
        break missingId;
      }

      id = R.id.foregroundselectionview;
      View foregroundselectionview = ViewBindings.findChildViewById(rootView, id);
      if (foregroundselectionview == null) {
        break missingId;
      }

      id = R.id.loadmorebg;
      RelativeLayout loadmorebg = ViewBindings.findChildViewById(rootView, id);
      if (loadmorebg == null) {
        break missingId;
      }

      id = R.id.loadmorebutton;
      Button loadmorebutton = ViewBindings.findChildViewById(rootView, id);
      if (loadmorebutton == null) {
        break missingId;
      }

      id = R.id.loadmoreprogress;
      ProgressBar loadmoreprogress = ViewBindings.findChildViewById(rootView, id);
      if (loadmoreprogress == null) {
        break missingId;
      }

      id = R.id.messagecheckbox;
      CustomCheckBox messagecheckbox = ViewBindings.findChildViewById(rootView, id);
      if (messagecheckbox == null) {
        break missingId;
      }

      id = R.id.messagecontentview;
      RelativeLayout messagecontentview = ViewBindings.findChildViewById(rootView, id);
      if (messagecontentview == null) {
        break missingId;
      }

      id = R.id.messagehistoryview;
      MessageHistoryView messagehistoryview = ViewBindings.findChildViewById(rootView, id);
      if (messagehistoryview == null) {
        break missingId;
      }

      id = R.id.messagesmainview;
      LinearLayout messagesmainview = ViewBindings.findChildViewById(rootView, id);
      if (messagesmainview == null) {
        break missingId;
      }

      id = R.id.msgcontenview;
      LinearLayout msgcontenview = ViewBindings.findChildViewById(rootView, id);
      if (msgcontenview == null) {
        break missingId;
      }

      // The declared type is BoundedLinearLayout, so the layout must put that class at this id,
      // not a plain LinearLayout.
      id = R.id.msgtypes_holder;
      BoundedLinearLayout msgtypesHolder = ViewBindings.findChildViewById(rootView, id);
      if (msgtypesHolder == null) {
        break missingId;
      }

      id = R.id.msgtypes_holder_parent;
      LinearLayout msgtypesHolderParent = ViewBindings.findChildViewById(rootView, id);
      if (msgtypesHolderParent == null) {
        break missingId;
      }

      id = R.id.name_header_layout;
      LinearLayout nameHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameHeaderLayout == null) {
        break missingId;
      }

      id = R.id.pinview;
      ImageView pinview = ViewBindings.findChildViewById(rootView, id);
      if (pinview == null) {
        break missingId;
      }

      id = R.id.postherebtntext;
      FontTextView postherebtntext = ViewBindings.findChildViewById(rootView, id);
      if (postherebtntext == null) {
        break missingId;
      }

      id = R.id.reactions_list;
      RecyclerView reactionsList = ViewBindings.findChildViewById(rootView, id);
      if (reactionsList == null) {
        break missingId;
      }

      id = R.id.resend_layout_image;
      ImageView resendLayoutImage = ViewBindings.findChildViewById(rootView, id);
      if (resendLayoutImage == null) {
        break missingId;
      }

      id = R.id.senderdp;
      ImageView senderdp = ViewBindings.findChildViewById(rootView, id);
      if (senderdp == null) {
        break missingId;
      }

      id = R.id.sendernameview;
      FontTextView sendernameview = ViewBindings.findChildViewById(rootView, id);
      if (sendernameview == null) {
        break missingId;
      }

      id = R.id.shareherebutton;
      LinearLayout shareherebutton = ViewBindings.findChildViewById(rootView, id);
      if (shareherebutton == null) {
        break missingId;
      }

      id = R.id.starview;
      ImageView starview = ViewBindings.findChildViewById(rootView, id);
      if (starview == null) {
        break missingId;
      }

      id = R.id.statuscircleview;
      ImageView statuscircleview = ViewBindings.findChildViewById(rootView, id);
      if (statuscircleview == null) {
        break missingId;
      }

      id = R.id.statustextview;
      FontTextView statustextview = ViewBindings.findChildViewById(rootView, id);
      if (statustextview == null) {
        break missingId;
      }

      id = R.id.statustextviewparent;
      LinearLayout statustextviewparent = ViewBindings.findChildViewById(rootView, id);
      if (statustextviewparent == null) {
        break missingId;
      }

      id = R.id.swipe_reply_parent;
      ImageView swipeReplyParent = ViewBindings.findChildViewById(rootView, id);
      if (swipeReplyParent == null) {
        break missingId;
      }

      id = R.id.timetextview;
      FontTextView timetextview = ViewBindings.findChildViewById(rootView, id);
      if (timetextview == null) {
        break missingId;
      }

      id = R.id.topdash;
      DashedLineView topdash = ViewBindings.findChildViewById(rootView, id);
      if (topdash == null) {
        break missingId;
      }

      id = R.id.view_original_dot;
      ImageView viewOriginalDot = ViewBindings.findChildViewById(rootView, id);
      if (viewOriginalDot == null) {
        break missingId;
      }

      id = R.id.view_original_parent;
      LinearLayout viewOriginalParent = ViewBindings.findChildViewById(rootView, id);
      if (viewOriginalParent == null) {
        break missingId;
      }

      id = R.id.view_original_text;
      FontTextView viewOriginalText = ViewBindings.findChildViewById(rootView, id);
      if (viewOriginalText == null) {
        break missingId;
      }

      id = R.id.visisbleonlytoyou;
      RelativeLayout visisbleonlytoyou = ViewBindings.findChildViewById(rootView, id);
      if (visisbleonlytoyou == null) {
        break missingId;
      }

      // This is the thirty-ninth and last lookup; passing it means every required view exists.
      id = R.id.visisbleonlytoyou_textparent;
      LinearLayout visisbleonlytoyouTextparent = ViewBindings.findChildViewById(rootView, id);
      if (visisbleonlytoyouTextparent == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout; a root of any other class makes this line
      // throw ClassCastException even when every child was found.
      return new ItemChatleftBinding((RelativeLayout) rootView, bottomdash, chatitemLoadmoreBg,
          chatitemLoadmoreLayout, chatitemparent, chattimeparent, commandnameview,
          commandnameviewparent, datetext, foregroundselectionview, loadmorebg, loadmorebutton,
          loadmoreprogress, messagecheckbox, messagecontentview, messagehistoryview,
          messagesmainview, msgcontenview, msgtypesHolder, msgtypesHolderParent, nameHeaderLayout,
          pinview, postherebtntext, reactionsList, resendLayoutImage, senderdp, sendernameview,
          shareherebutton, starview, statuscircleview, statustextview, statustextviewparent,
          swipeReplyParent, timetextview, topdash, viewOriginalDot, viewOriginalParent,
          viewOriginalText, visisbleonlytoyou, visisbleonlytoyouTextparent);
    }
    // Turns the integer id into its full resource name. For example, if both topdash and
    // view_original_dot are absent, topdash is checked first, as the thirty-fourth lookup, so its
    // name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly filled binding; the message names exactly one missing view, not all of them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
