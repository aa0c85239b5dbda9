/*
 * Holds typed references to the views of the activity_imageuploadpreview layout, so callers can
 * reach them without doing their own ID lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind finds each required child by ID, wraps the tool_bar subtree in its
 * own ToolBarBinding, and only then calls the private constructor. A binding therefore exists only
 * when every field refers to a found view; otherwise bind throws and no instance is created.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.chatview.ui.ChatEditText;
import com.zoho.chat.ui.ImagePager;
import com.zoho.chat.ui.RoundedRelativeLayout;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot; each instance
 * wraps the single view tree that was passed to bind.
 */
public final class ActivityImageuploadpreviewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * the layout's CoordinatorLayout root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout bottomparent;

  @NonNull
  public final LinearLayout bottomtemplayout;

  @NonNull
  public final RelativeLayout bottomview;

  @NonNull
  public final LinearLayout chatbottomLeft;

  @NonNull
  public final ImageButton chatbottomMore;

  @NonNull
  public final RelativeLayout chatbottomRight;

  @NonNull
  public final ChatEditText commentEditText;

  @NonNull
  public final ImageButton commentEmoji;

  @NonNull
  public final RelativeLayout commentEmojiParent;

  @NonNull
  public final FrameLayout commentParent;

  @NonNull
  public final RelativeLayout editImageParent;

  @NonNull
  public final ImageButton imageSend;

  @NonNull
  public final LinearLayout imageSendParent;

  @NonNull
  public final RoundedRelativeLayout imagesendbuttonlayout;

  @NonNull
  public final ProgressBar imagesendprogress;

  @NonNull
  public final View msgdropdownbottomline;

  @NonNull
  public final RecyclerView msgdropdownlist;

  @NonNull
  public final RelativeLayout msgdropdownloading;

  @NonNull
  public final ProgressBar msgdropdownloadingprogress;

  @NonNull
  public final RoundedRelativeLayout msgdropdownparent;

  @NonNull
  public final FrameLayout parentview;

  @NonNull
  public final RelativeLayout previewBottomComment;

  @NonNull
  public final ImagePager previewPager;

  @NonNull
  public final RecyclerView selectedimageslist;

  /**
   * Unlike the other fields this is a nested binding rather than a view, so the tool bar's
   * children are reached through its fields and its root through its getRoot.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  @NonNull
  public final FrameLayout unfurlpopupparent;

  /**
   * Private so the only way to build an instance is through bind, which has already null-checked
   * every argument; it only stores the references and does no lookup of its own.
   */
  private ActivityImageuploadpreviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout bottomparent, @NonNull LinearLayout bottomtemplayout,
      @NonNull RelativeLayout bottomview, @NonNull LinearLayout chatbottomLeft,
      @NonNull ImageButton chatbottomMore, @NonNull RelativeLayout chatbottomRight,
      @NonNull ChatEditText commentEditText, @NonNull ImageButton commentEmoji,
      @NonNull RelativeLayout commentEmojiParent, @NonNull FrameLayout commentParent,
      @NonNull RelativeLayout editImageParent, @NonNull ImageButton imageSend,
      @NonNull LinearLayout imageSendParent, @NonNull RoundedRelativeLayout imagesendbuttonlayout,
      @NonNull ProgressBar imagesendprogress, @NonNull View msgdropdownbottomline,
      @NonNull RecyclerView msgdropdownlist, @NonNull RelativeLayout msgdropdownloading,
      @NonNull ProgressBar msgdropdownloadingprogress,
      @NonNull RoundedRelativeLayout msgdropdownparent, @NonNull FrameLayout parentview,
      @NonNull RelativeLayout previewBottomComment, @NonNull ImagePager previewPager,
      @NonNull RecyclerView selectedimageslist, @NonNull ToolBarBinding toolBar,
      @NonNull FrameLayout unfurlpopupparent) {
    this.rootView = rootView;
    this.bottomparent = bottomparent;
    this.bottomtemplayout = bottomtemplayout;
    this.bottomview = bottomview;
    this.chatbottomLeft = chatbottomLeft;
    this.chatbottomMore = chatbottomMore;
    this.chatbottomRight = chatbottomRight;
    this.commentEditText = commentEditText;
    this.commentEmoji = commentEmoji;
    this.commentEmojiParent = commentEmojiParent;
    this.commentParent = commentParent;
    this.editImageParent = editImageParent;
    this.imageSend = imageSend;
    this.imageSendParent = imageSendParent;
    this.imagesendbuttonlayout = imagesendbuttonlayout;
    this.imagesendprogress = imagesendprogress;
    this.msgdropdownbottomline = msgdropdownbottomline;
    this.msgdropdownlist = msgdropdownlist;
    this.msgdropdownloading = msgdropdownloading;
    this.msgdropdownloadingprogress = msgdropdownloadingprogress;
    this.msgdropdownparent = msgdropdownparent;
    this.parentview = parentview;
    this.previewBottomComment = previewBottomComment;
    this.previewPager = previewPager;
    this.selectedimageslist = selectedimageslist;
    this.toolBar = toolBar;
    this.unfurlpopupparent = unfurlpopupparent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has no container to build layout params for, and
   * the root tag's layout_ attributes are ignored.
   */
  @NonNull
  public static ActivityImageuploadpreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to LayoutInflater even with attachToRoot false lets it build layout params of
   * the parent's type from the root's layout_ attributes. Attaching is done separately with
   * addView, so bind always receives the inflated root rather than parent. When attachToParent is
   * true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityImageuploadpreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_imageuploadpreview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child under rootView, in the same order the fields are declared, and
   * returns a binding holding all of them. The first missing view ends the search at once and
   * leads to a NullPointerException naming that ID; views found before it are discarded.
   */
  @NonNull
  public static ActivityImageuploadpreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is a shared error exit: each failed lookup breaks out while id still holds
    // the ID just tried, so the code after the block knows which view was missing. Reaching the
    // return inside the block skips the throw entirely.
    missingId: {
      id = R.id.bottomparent;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null
      // instead of throwing when nothing matches, which is what every null check here relies on.
      // The result is cast to the declared type on assignment.
      RelativeLayout bottomparent = ViewBindings.findChildViewById(rootView, id);
      if (bottomparent == null) {
        break missingId;
      }

      id = R.id.bottomtemplayout;
      LinearLayout bottomtemplayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomtemplayout == null) {
        break missingId;
      }

      id = R.id.bottomview;
      RelativeLayout bottomview = ViewBindings.findChildViewById(rootView, id);
      if (bottomview == null) {
        break missingId;
      }

      id = R.id.chatbottom_left;
      LinearLayout chatbottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomLeft == null) {
        break missingId;
      }

      id = R.id.chatbottom_more;
      ImageButton chatbottomMore = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomMore == null) {
        break missingId;
      }

      id = R.id.chatbottom_right;
      RelativeLayout chatbottomRight = ViewBindings.findChildViewById(rootView, id);
      if (chatbottomRight == null) {
        break missingId;
      }

      id = R.id.comment_edit_text;
      ChatEditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.comment_emoji;
      ImageButton commentEmoji = ViewBindings.findChildViewById(rootView, id);
      if (commentEmoji == null) {
        break missingId;
      }

      id = R.id.comment_emoji_parent;
      RelativeLayout commentEmojiParent = ViewBindings.findChildViewById(rootView, id);
      if (commentEmojiParent == null) {
        break missingId;
      }

      id = R.id.comment_parent;
      FrameLayout commentParent = ViewBindings.findChildViewById(rootView, id);
      if (commentParent == null) {
        break missingId;
      }

      id = R.id.edit_image_parent;
      RelativeLayout editImageParent = ViewBindings.findChildViewById(rootView, id);
      if (editImageParent == null) {
        break missingId;
      }

      id = R.id.image_send;
      ImageButton imageSend = ViewBindings.findChildViewById(rootView, id);
      if (imageSend == null) {
        break missingId;
      }

      id = R.id.image_send_parent;
      LinearLayout imageSendParent = ViewBindings.findChildViewById(rootView, id);
      if (imageSendParent == null) {
        break missingId;
      }

      id = R.id.imagesendbuttonlayout;
      RoundedRelativeLayout imagesendbuttonlayout = ViewBindings.findChildViewById(rootView, id);
      if (imagesendbuttonlayout == null) {
        break missingId;
      }

      id = R.id.imagesendprogress;
      ProgressBar imagesendprogress = ViewBindings.findChildViewById(rootView, id);
      if (imagesendprogress == null) {
        break missingId;
      }

      id = R.id.msgdropdownbottomline;
      View msgdropdownbottomline = ViewBindings.findChildViewById(rootView, id);
      if (msgdropdownbottomline == null) {
        break missingId;
      }

      id = R.id.msgdropdownlist;
      RecyclerView msgdropdownlist = ViewBindings.findChildViewById(rootView, id);
      if (msgdropdownlist == null) {
        break missingId;
      }

      id = R.id.msgdropdownloading;
      RelativeLayout msgdropdownloading = ViewBindings.findChildViewById(rootView, id);
      if (msgdropdownloading == null) {
        break missingId;
      }

      id = R.id.msgdropdownloadingprogress;
      ProgressBar msgdropdownloadingprogress = ViewBindings.findChildViewById(rootView, id);
      if (msgdropdownloadingprogress == null) {
        break missingId;
      }

      id = R.id.msgdropdownparent;
      RoundedRelativeLayout msgdropdownparent = ViewBindings.findChildViewById(rootView, id);
      if (msgdropdownparent == null) {
        break missingId;
      }

      id = R.id.parentview;
      FrameLayout parentview = ViewBindings.findChildViewById(rootView, id);
      if (parentview == null) {
        break missingId;
      }

      id = R.id.preview_bottom_comment;
      RelativeLayout previewBottomComment = ViewBindings.findChildViewById(rootView, id);
      if (previewBottomComment == null) {
        break missingId;
      }

      id = R.id.preview_pager;
      ImagePager previewPager = ViewBindings.findChildViewById(rootView, id);
      if (previewPager == null) {
        break missingId;
      }

      id = R.id.selectedimageslist;
      RecyclerView selectedimageslist = ViewBindings.findChildViewById(rootView, id);
      if (selectedimageslist == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Looked up as a plain View because it is wrapped in a nested binding rather than stored
      // directly; the null check runs before wrapping, so a missing tool bar is reported under its
      // own ID.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Wraps the found view in the nested binding; nothing here catches anything thrown by
      // ToolBarBinding.bind, so such a failure propagates out of this method unchanged.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      id = R.id.unfurlpopupparent;
      FrameLayout unfurlpopupparent = ViewBindings.findChildViewById(rootView, id);
      if (unfurlpopupparent == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; if bind is given some other
      // kind of view, this throws ClassCastException even after every lookup has succeeded.
      return new ActivityImageuploadpreviewBinding((CoordinatorLayout) rootView, bottomparent,
          bottomtemplayout, bottomview, chatbottomLeft, chatbottomMore, chatbottomRight,
          commentEditText, commentEmoji, commentEmojiParent, commentParent, editImageParent,
          imageSend, imageSendParent, imagesendbuttonlayout, imagesendprogress,
          msgdropdownbottomline, msgdropdownlist, msgdropdownloading, msgdropdownloadingprogress,
          msgdropdownparent, parentview, previewBottomComment, previewPager, selectedimageslist,
          binding_toolBar, unfurlpopupparent);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/entry. For example,
    // if bottomparent is found but bottomtemplayout is not, id still holds R.id.bottomtemplayout
    // and the message ends with ":id/bottomtemplayout". getResourceName throws
    // Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
