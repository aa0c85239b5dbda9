/*
 * Builds a typed holder for R.layout.item_chat_reply, whose ConstraintLayout root is also
 * published as replylightbg. inflate creates the tree and always finishes in bind. bind resolves
 * thirty descendant views by id in a fixed order and stops at the first one that is missing. The
 * result keeps those views, the root and replylightbg in final fields, so callers read them
 * directly instead of repeating findViewById. A tree lacking any of those ids cannot produce a
 * binding, and bind throws a NullPointerException that names the id.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ItemChatReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView disabledAttachmentReplyDescription;

  @NonNull
  public final ImageView disabledAttachmentReplyImage;

  @NonNull
  public final ConstraintLayout disabledAttachmentReplyParent;

  /**
   * Declared as plain View, so any widget class at this id passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View editnotifyborder;

  @NonNull
  public final CheckBox editnotifycheck;

  @NonNull
  public final LinearLayout editnotifyinputparent;

  @NonNull
  public final LinearLayout editnotifyparent;

  @NonNull
  public final FontTextView editnotifytxt;

  /**
   * Also a plain View; bind checks only that some view carries this id.
   */
  @NonNull
  public final View editviewladder;

  @NonNull
  public final LinearLayout postinparentParent;

  @NonNull
  public final CheckBox postinparentcheck;

  @NonNull
  public final LinearLayout postinparentinputparent;

  @NonNull
  public final FontTextView postinparenttxt;

  /**
   * Plain View as well, so for this id only absence can make bind fail.
   */
  @NonNull
  public final View postinthreadparentborder;

  @NonNull
  public final ImageView replyAtt;

  /**
   * CardView is the androidx.cardview class, so the layout must declare that class, or a subclass,
   * at reply_att_card for the cast in bind to hold.
   */
  @NonNull
  public final CardView replyAttCard;

  @NonNull
  public final ImageView replyAttCommonIcon;

  @NonNull
  public final RelativeLayout replyAttCommonParent;

  @NonNull
  public final FontTextView replyAttFileExt;

  @NonNull
  public final LinearLayout replyAttHolder;

  @NonNull
  public final FontTextView replyChatTitle;

  @NonNull
  public final RelativeLayout replyClickableParent;

  @NonNull
  public final FontTextView replyDesc;

  @NonNull
  public final ImageView replyDot;

  @NonNull
  public final FontTextView replyName;

  @NonNull
  public final LinearLayout replyNameParent;

  @NonNull
  public final LinearLayout replyText;

  @NonNull
  public final FontTextView replyTextTextview;

  @NonNull
  public final FontTextView replyTitle;

  /**
   * Not looked up by id: bind assigns the root here, so this field and getRoot() are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout replylightbg;

  @NonNull
  public final LinearLayout topreplyparent;

  /**
   * Private, and bind is its only caller, so every parameter arrives as a view that was found or
   * cast from the root.
   */
  private ItemChatReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView disabledAttachmentReplyDescription,
      @NonNull ImageView disabledAttachmentReplyImage,
      @NonNull ConstraintLayout disabledAttachmentReplyParent, @NonNull View editnotifyborder,
      @NonNull CheckBox editnotifycheck, @NonNull LinearLayout editnotifyinputparent,
      @NonNull LinearLayout editnotifyparent, @NonNull FontTextView editnotifytxt,
      @NonNull View editviewladder, @NonNull LinearLayout postinparentParent,
      @NonNull CheckBox postinparentcheck, @NonNull LinearLayout postinparentinputparent,
      @NonNull FontTextView postinparenttxt, @NonNull View postinthreadparentborder,
      @NonNull ImageView replyAtt, @NonNull CardView replyAttCard,
      @NonNull ImageView replyAttCommonIcon, @NonNull RelativeLayout replyAttCommonParent,
      @NonNull FontTextView replyAttFileExt, @NonNull LinearLayout replyAttHolder,
      @NonNull FontTextView replyChatTitle, @NonNull RelativeLayout replyClickableParent,
      @NonNull FontTextView replyDesc, @NonNull ImageView replyDot, @NonNull FontTextView replyName,
      @NonNull LinearLayout replyNameParent, @NonNull LinearLayout replyText,
      @NonNull FontTextView replyTextTextview, @NonNull FontTextView replyTitle,
      @NonNull ConstraintLayout replylightbg, @NonNull LinearLayout topreplyparent) {
    this.rootView = rootView;
    this.disabledAttachmentReplyDescription = disabledAttachmentReplyDescription;
    this.disabledAttachmentReplyImage = disabledAttachmentReplyImage;
    this.disabledAttachmentReplyParent = disabledAttachmentReplyParent;
    this.editnotifyborder = editnotifyborder;
    this.editnotifycheck = editnotifycheck;
    this.editnotifyinputparent = editnotifyinputparent;
    this.editnotifyparent = editnotifyparent;
    this.editnotifytxt = editnotifytxt;
    this.editviewladder = editviewladder;
    this.postinparentParent = postinparentParent;
    this.postinparentcheck = postinparentcheck;
    this.postinparentinputparent = postinparentinputparent;
    this.postinparenttxt = postinparenttxt;
    this.postinthreadparentborder = postinthreadparentborder;
    this.replyAtt = replyAtt;
    this.replyAttCard = replyAttCard;
    this.replyAttCommonIcon = replyAttCommonIcon;
    this.replyAttCommonParent = replyAttCommonParent;
    this.replyAttFileExt = replyAttFileExt;
    this.replyAttHolder = replyAttHolder;
    this.replyChatTitle = replyChatTitle;
    this.replyClickableParent = replyClickableParent;
    this.replyDesc = replyDesc;
    this.replyDot = replyDot;
    this.replyName = replyName;
    this.replyNameParent = replyNameParent;
    this.replyText = replyText;
    this.replyTextTextview = replyTextTextview;
    this.replyTitle = replyTitle;
    this.replylightbg = replylightbg;
    this.topreplyparent = topreplyparent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; when parent is given it still supplies the layout
    // params that the root receives.
    View root = inflater.inflate(R.layout.item_chat_reply, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after the add, so a tree missing an id is already inside parent when the exception
    // is thrown.
    return bind(root);
  }

  @NonNull
  public static ItemChatReplyBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups follow this sequence, and the first null ends the block without trying later ids.
      // For example, if reply_att and reply_title are both absent, the message names reply_att.
      id = R.id.disabled_attachment_reply_description;
      // The generic result is cast to FontTextView at this assignment, so a view of another class
      // at this id throws ClassCastException, not the missing-view error.
      FontTextView disabledAttachmentReplyDescription = ViewBindings.findChildViewById(rootView, id);
      if (disabledAttachmentReplyDescription == null) {
        break missingId;
      }

      id = R.id.disabled_attachment_reply_image;
      ImageView disabledAttachmentReplyImage = ViewBindings.findChildViewById(rootView, id);
      if (disabledAttachmentReplyImage == null) {
        break missingId;
      }

      id = R.id.disabled_attachment_reply_parent;
      ConstraintLayout disabledAttachmentReplyParent = ViewBindings.findChildViewById(rootView, id);
      if (disabledAttachmentReplyParent == null) {
        break missingId;
      }

      id = R.id.editnotifyborder;
      // Typed as View, so this lookup can fail only by absence, never by cast.
      View editnotifyborder = ViewBindings.findChildViewById(rootView, id);
      if (editnotifyborder == null) {
        break missingId;
      }

      id = R.id.editnotifycheck;
      // The first of two CheckBox lookups; a plain View or other widget at this id fails the cast.
      CheckBox editnotifycheck = ViewBindings.findChildViewById(rootView, id);
      if (editnotifycheck == null) {
        break missingId;
      }

      id = R.id.editnotifyinputparent;
      LinearLayout editnotifyinputparent = ViewBindings.findChildViewById(rootView, id);
      if (editnotifyinputparent == null) {
        break missingId;
      }

      id = R.id.editnotifyparent;
      LinearLayout editnotifyparent = ViewBindings.findChildViewById(rootView, id);
      if (editnotifyparent == null) {
        break missingId;
      }

      id = R.id.editnotifytxt;
      FontTextView editnotifytxt = ViewBindings.findChildViewById(rootView, id);
      if (editnotifytxt == null) {
        break missingId;
      }

      id = R.id.editviewladder;
      View editviewladder = ViewBindings.findChildViewById(rootView, id);
      if (editviewladder == null) {
        break missingId;
      }

      id = R.id.postinparent_parent;
      LinearLayout postinparentParent = ViewBindings.findChildViewById(rootView, id);
      if (postinparentParent == null) {
        break missingId;
      }

      id = R.id.postinparentcheck;
      // The second CheckBox lookup; it is tried only after every earlier id in the sequence has
      // been found.
      CheckBox postinparentcheck = ViewBindings.findChildViewById(rootView, id);
      if (postinparentcheck == null) {
        break missingId;
      }

      id = R.id.postinparentinputparent;
      LinearLayout postinparentinputparent = ViewBindings.findChildViewById(rootView, id);
      if (postinparentinputparent == null) {
        break missingId;
      }

      id = R.id.postinparenttxt;
      FontTextView postinparenttxt = ViewBindings.findChildViewById(rootView, id);
      if (postinparenttxt == null) {
        break missingId;
      }

      id = R.id.postinthreadparentborder;
      View postinthreadparentborder = ViewBindings.findChildViewById(rootView, id);
      if (postinthreadparentborder == null) {
        break missingId;
      }

      id = R.id.reply_att;
      // Each child of the root is searched with findViewById, so a view is found at any depth of
      // nesting, not only among direct children.
      ImageView replyAtt = ViewBindings.findChildViewById(rootView, id);
      if (replyAtt == null) {
        break missingId;
      }

      id = R.id.reply_att_card;
      // The view at reply_att_card must be a CardView or a subclass of it. Another layout class at
      // this id throws ClassCastException.
      CardView replyAttCard = ViewBindings.findChildViewById(rootView, id);
      if (replyAttCard == null) {
        break missingId;
      }

      id = R.id.reply_att_common_icon;
      ImageView replyAttCommonIcon = ViewBindings.findChildViewById(rootView, id);
      if (replyAttCommonIcon == null) {
        break missingId;
      }

      id = R.id.reply_att_common_parent;
      // The first of two RelativeLayout lookups; the other is reply_clickable_parent, and each
      // must match that class or a subclass.
      RelativeLayout replyAttCommonParent = ViewBindings.findChildViewById(rootView, id);
      if (replyAttCommonParent == null) {
        break missingId;
      }

      id = R.id.reply_att_file_ext;
      FontTextView replyAttFileExt = ViewBindings.findChildViewById(rootView, id);
      if (replyAttFileExt == null) {
        break missingId;
      }

      id = R.id.reply_att_holder;
      LinearLayout replyAttHolder = ViewBindings.findChildViewById(rootView, id);
      if (replyAttHolder == null) {
        break missingId;
      }

      id = R.id.reply_chat_title;
      FontTextView replyChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (replyChatTitle == null) {
        break missingId;
      }

      id = R.id.reply_clickable_parent;
      RelativeLayout replyClickableParent = ViewBindings.findChildViewById(rootView, id);
      if (replyClickableParent == null) {
        break missingId;
      }

      id = R.id.reply_desc;
      FontTextView replyDesc = ViewBindings.findChildViewById(rootView, id);
      if (replyDesc == null) {
        break missingId;
      }

      id = R.id.reply_dot;
      ImageView replyDot = ViewBindings.findChildViewById(rootView, id);
      if (replyDot == null) {
        break missingId;
      }

      id = R.id.reply_name;
      FontTextView replyName = ViewBindings.findChildViewById(rootView, id);
      if (replyName == null) {
        break missingId;
      }

      id = R.id.reply_name_parent;
      LinearLayout replyNameParent = ViewBindings.findChildViewById(rootView, id);
      if (replyNameParent == null) {
        break missingId;
      }

      id = R.id.reply_text;
      // reply_text is bound as a LinearLayout container. The text view inside it is found
      // separately under reply_text_textview.
      LinearLayout replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.reply_text_textview;
      FontTextView replyTextTextview = ViewBindings.findChildViewById(rootView, id);
      if (replyTextTextview == null) {
        break missingId;
      }

      id = R.id.reply_title;
      FontTextView replyTitle = ViewBindings.findChildViewById(rootView, id);
      if (replyTitle == null) {
        break missingId;
      }

      // Cast rather than looked up: the root becomes replylightbg. A root of another class throws
      // ClassCastException here, but only after the twenty-nine lookups above succeed.
      ConstraintLayout replylightbg = (ConstraintLayout) rootView;

      id = R.id.topreplyparent;
      // This is the last lookup, so reaching the constructor below means all thirty ids resolved.
      LinearLayout topreplyparent = ViewBindings.findChildViewById(rootView, id);
      if (topreplyparent == null) {
        break missingId;
      }

      // rootView is cast again for the root field, giving the same instance as replylightbg.
      return new ItemChatReplyBinding((ConstraintLayout) rootView,
          disabledAttachmentReplyDescription, disabledAttachmentReplyImage,
          disabledAttachmentReplyParent, editnotifyborder, editnotifycheck, editnotifyinputparent,
          editnotifyparent, editnotifytxt, editviewladder, postinparentParent, postinparentcheck,
          postinparentinputparent, postinparenttxt, postinthreadparentborder, replyAtt,
          replyAttCard, replyAttCommonIcon, replyAttCommonParent, replyAttFileExt, replyAttHolder,
          replyChatTitle, replyClickableParent, replyDesc, replyDot, replyName, replyNameParent,
          replyText, replyTextTextview, replyTitle, replylightbg, topreplyparent);
    }
    // Reached only through a break, so id is the first lookup that returned null. getResourceName
    // turns it into the full package:type/entry form, for example one ending in id/topreplyparent
    // when that view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name, and views found earlier in
    // the lookup are discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
