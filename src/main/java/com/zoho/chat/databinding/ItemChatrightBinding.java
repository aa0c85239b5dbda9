/*
 * Wraps one inflated chat-row layout, item_chatright, and keeps a typed reference to each named
 * child view so callers skip repeated lookups. The two inflate methods build the view tree from
 * the layout resource and pass its root to bind. bind looks up every required child by id in a
 * fixed order, and only after all of them are found does it call the private constructor. Any
 * missing child stops bind with a NullPointerException naming that id, so an instance that exists
 * always has every field set. Instances share no state; each holds views from exactly one tree.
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
 * Implements the androidx ViewBinding contract, whose getRoot hands out the top view so callers
 * can place the whole row in a hierarchy.
 */
public final class ItemChatrightBinding implements ViewBinding {
  /**
   * The top RelativeLayout of the inflated tree; kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DashedLineView bottomdash;

  /**
   * Declared as plain View, so callers get only the base View API through it;
   * foregroundselectionview is declared the same way.
   */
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
  public final RelativeLayout msgTypeHolderChildRight;

  @NonNull
  public final LinearLayout msgcontenview;

  /**
   * A field's declared type must match the class the layout gives that id. bind assigns
   * findChildViewById's result to a local of this type, so a mismatch throws ClassCastException
   * there.
   */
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
   * A RecyclerView nested inside the row; this binding hands it out as found and sets no adapter
   * or layout manager on it.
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
  public final ImageView starview;

  @NonNull
  public final ImageView statuscircleview;

  @NonNull
  public final FontTextView statustextview;

  @NonNull
  public final LinearLayout statustextviewparent;

  @NonNull
  public final ImageView swipeEdit;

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

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * argument order must match the call in bind: many arguments share a type, so a swap would still
   * compile but would mix up views.
   */
  private ItemChatrightBinding(@NonNull RelativeLayout rootView,
      @NonNull DashedLineView bottomdash, @NonNull View chatitemLoadmoreBg,
      @NonNull RelativeLayout chatitemLoadmoreLayout, @NonNull LinearLayout chatitemparent,
      @NonNull LinearLayout chattimeparent, @NonNull FontTextView commandnameview,
      @NonNull RelativeLayout commandnameviewparent, @NonNull FontTextView datetext,
      @NonNull View foregroundselectionview, @NonNull RelativeLayout loadmorebg,
      @NonNull Button loadmorebutton, @NonNull ProgressBar loadmoreprogress,
      @NonNull CustomCheckBox messagecheckbox, @NonNull RelativeLayout messagecontentview,
      @NonNull MessageHistoryView messagehistoryview, @NonNull LinearLayout messagesmainview,
      @NonNull RelativeLayout msgTypeHolderChildRight, @NonNull LinearLayout msgcontenview,
      @NonNull BoundedLinearLayout msgtypesHolder, @NonNull LinearLayout msgtypesHolderParent,
      @NonNull LinearLayout nameHeaderLayout, @NonNull ImageView pinview,
      @NonNull FontTextView postherebtntext, @NonNull RecyclerView reactionsList,
      @NonNull ImageView resendLayoutImage, @NonNull ImageView senderdp,
      @NonNull FontTextView sendernameview, @NonNull ImageView starview,
      @NonNull ImageView statuscircleview, @NonNull FontTextView statustextview,
      @NonNull LinearLayout statustextviewparent, @NonNull ImageView swipeEdit,
      @NonNull ImageView swipeReplyParent, @NonNull FontTextView timetextview,
      @NonNull DashedLineView topdash, @NonNull ImageView viewOriginalDot,
      @NonNull LinearLayout viewOriginalParent, @NonNull FontTextView viewOriginalText,
      @NonNull RelativeLayout visisbleonlytoyou) {
    // Plain assignments with no checks of their own; all validation has already happened in bind.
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
    this.msgTypeHolderChildRight = msgTypeHolderChildRight;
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
    this.starview = starview;
    this.statuscircleview = statuscircleview;
    this.statustextview = statustextview;
    this.statustextviewparent = statustextviewparent;
    this.swipeEdit = swipeEdit;
    this.swipeReplyParent = swipeReplyParent;
    this.timetextview = timetextview;
    this.topdash = topdash;
    this.viewOriginalDot = viewOriginalDot;
    this.viewOriginalParent = viewOriginalParent;
    this.viewOriginalText = viewOriginalText;
    this.visisbleonlytoyou = visisbleonlytoyou;
  }

  /**
   * Returns the same RelativeLayout given at construction, which bind obtained by casting the view
   * it received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatrightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach set to false, so the attach branch never touches the
    // null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand below lets a given parent still supply layout
    // parameters, while this method decides when the view joins the tree.
    View root = inflater.inflate(R.layout.item_chatright, parent, false);
    // A true attachToParent needs a non-null parent; with null, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the child lookups, so a bad layout fails here, after inflation and after any
    // attach above.
    return bind(root);
  }

  /**
   * Accepts any view tree already built from this layout, not only one from inflate. rootView must
   * be a RelativeLayout, or the cast at the end throws ClassCastException after all lookups pass.
   */
  @NonNull
  public static ItemChatrightBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which goes into the error message.
    int id;
    // Only the return at the end of the block leaves bind normally; control reaches the code after
    // the block only through a break.
    missingId: {
      // Each step stores the id before the lookup, so on a break id still holds the one that
      // failed.
      id = R.id.bottomdash;
      // findChildViewById searches the children of rootView and their descendants, and returns
      // null when no view there has the id.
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
      // Example: if every id up to commandnameviewparent resolves but datetext does not, the first
      // seven lookups succeed. The eighth breaks out with id set to R.id.datetext, and the later
      // ids are never checked.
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

      id = R.id.msg_type_holder_child_right;
      RelativeLayout msgTypeHolderChildRight = ViewBindings.findChildViewById(rootView, id);
      if (msgTypeHolderChildRight == null) {
        break missingId;
      }

      id = R.id.msgcontenview;
      LinearLayout msgcontenview = ViewBindings.findChildViewById(rootView, id);
      if (msgcontenview == null) {
        break missingId;
      }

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
      // The id spelling (reactions_list) differs from the field name (reactionsList) wherever the
      // id uses underscores, so search the layout by the id shown here, not by the field name.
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

      id = R.id.swipe_edit;
      ImageView swipeEdit = ViewBindings.findChildViewById(rootView, id);
      if (swipeEdit == null) {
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
      // Last of the lookups; reaching the return below means every child was found.
      RelativeLayout visisbleonlytoyou = ViewBindings.findChildViewById(rootView, id);
      if (visisbleonlytoyou == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout happens only here, so a root of another type is
      // rejected only after all child lookups succeed.
      return new ItemChatrightBinding((RelativeLayout) rootView, bottomdash, chatitemLoadmoreBg,
          chatitemLoadmoreLayout, chatitemparent, chattimeparent, commandnameview,
          commandnameviewparent, datetext, foregroundselectionview, loadmorebg, loadmorebutton,
          loadmoreprogress, messagecheckbox, messagecontentview, messagehistoryview,
          messagesmainview, msgTypeHolderChildRight, msgcontenview, msgtypesHolder,
          msgtypesHolderParent, nameHeaderLayout, pinview, postherebtntext, reactionsList,
          resendLayoutImage, senderdp, sendernameview, starview, statuscircleview, statustextview,
          statustextviewparent, swipeEdit, swipeReplyParent, timetextview, topdash, viewOriginalDot,
          viewOriginalParent, viewOriginalText, visisbleonlytoyou);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name,
    // so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block; the message is the fixed
    // prefix plus that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
