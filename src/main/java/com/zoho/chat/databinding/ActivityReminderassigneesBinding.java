/*
 * Binds the views of the activity_reminderassignees layout to typed fields on a FrameLayout root.
 * The inflate overloads create the tree and pass it to bind, which looks up every child by id in a
 * fixed order, then calls the private constructor. Twenty-eight children are stored as plain
 * views. The tool_bar child is wrapped in its own ToolBarBinding, so its inner views are reached
 * through that object. Nothing in the class changes after construction.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.SubTitleTextView;

public final class ActivityReminderassigneesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field through channeltitle are the six views bound for the channel group. The chat and
   * contact groups below repeat the same six view types in the same order, and bind looks them up
   * in that same order.
   */
  @NonNull
  public final FontTextView channelViewmore;

  @NonNull
  public final ImageView channelViewmoreimg;

  @NonNull
  public final LinearLayout channelparent;

  @NonNull
  public final RecyclerView channelrecyclerview;

  @NonNull
  public final LinearLayout channelsrchviewmore;

  @NonNull
  public final TextView channeltitle;

  @NonNull
  public final FontTextView chatViewmore;

  @NonNull
  public final ImageView chatViewmoreimg;

  @NonNull
  public final LinearLayout chatparent;

  @NonNull
  public final RecyclerView chatrecyclerview;

  @NonNull
  public final LinearLayout chatsrchviewmore;

  @NonNull
  public final TextView chattitle;

  @NonNull
  public final FontTextView contactViewmore;

  @NonNull
  public final ImageView contactViewmoreimg;

  @NonNull
  public final LinearLayout contactparent;

  @NonNull
  public final RecyclerView contactrecyclerview;

  @NonNull
  public final LinearLayout contactsrchviewmore;

  @NonNull
  public final TextView contacttitle;

  /**
   * The empty-state views and the bottom and action views below are independent lookups. Each is
   * required, so a layout that drops any one of them makes bind throw.
   */
  @NonNull
  public final RelativeLayout emptylayoutbtm;

  @NonNull
  public final LinearLayout emptystateSearch;

  @NonNull
  public final SubTitleTextView emptystateSearchMsg;

  @NonNull
  public final ImageView emptystateSearchimg;

  @NonNull
  public final ImageButton forwardactionbutton;

  @NonNull
  public final RelativeLayout forwardbottomlayout;

  @NonNull
  public final HorizontalScrollView horizontalScrollView1;

  @NonNull
  public final CardView multiselectbtm;

  @NonNull
  public final LinearLayout shapeLayout;

  @NonNull
  public final LinearLayout srchlayout;

  /**
   * Unlike every other field, this holds a ToolBarBinding rather than a View. Code that needs the
   * toolbar's children goes through this object's own members.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  /**
   * Takes thirty arguments in exactly the order bind passes them. Adding or removing a view means
   * changing the field, this signature, the assignment list and the call in bind together, or the
   * compiler reports a mismatch.
   */
  private ActivityReminderassigneesBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView channelViewmore, @NonNull ImageView channelViewmoreimg,
      @NonNull LinearLayout channelparent, @NonNull RecyclerView channelrecyclerview,
      @NonNull LinearLayout channelsrchviewmore, @NonNull TextView channeltitle,
      @NonNull FontTextView chatViewmore, @NonNull ImageView chatViewmoreimg,
      @NonNull LinearLayout chatparent, @NonNull RecyclerView chatrecyclerview,
      @NonNull LinearLayout chatsrchviewmore, @NonNull TextView chattitle,
      @NonNull FontTextView contactViewmore, @NonNull ImageView contactViewmoreimg,
      @NonNull LinearLayout contactparent, @NonNull RecyclerView contactrecyclerview,
      @NonNull LinearLayout contactsrchviewmore, @NonNull TextView contacttitle,
      @NonNull RelativeLayout emptylayoutbtm, @NonNull LinearLayout emptystateSearch,
      @NonNull SubTitleTextView emptystateSearchMsg, @NonNull ImageView emptystateSearchimg,
      @NonNull ImageButton forwardactionbutton, @NonNull RelativeLayout forwardbottomlayout,
      @NonNull HorizontalScrollView horizontalScrollView1, @NonNull CardView multiselectbtm,
      @NonNull LinearLayout shapeLayout, @NonNull LinearLayout srchlayout,
      @NonNull ToolBarBinding toolBar) {
    // rootView stays private and is exposed only through getRoot, typed as FrameLayout.
    this.rootView = rootView;
    this.channelViewmore = channelViewmore;
    this.channelViewmoreimg = channelViewmoreimg;
    this.channelparent = channelparent;
    this.channelrecyclerview = channelrecyclerview;
    this.channelsrchviewmore = channelsrchviewmore;
    this.channeltitle = channeltitle;
    this.chatViewmore = chatViewmore;
    this.chatViewmoreimg = chatViewmoreimg;
    this.chatparent = chatparent;
    this.chatrecyclerview = chatrecyclerview;
    this.chatsrchviewmore = chatsrchviewmore;
    this.chattitle = chattitle;
    this.contactViewmore = contactViewmore;
    this.contactViewmoreimg = contactViewmoreimg;
    this.contactparent = contactparent;
    this.contactrecyclerview = contactrecyclerview;
    this.contactsrchviewmore = contactsrchviewmore;
    this.contacttitle = contacttitle;
    this.emptylayoutbtm = emptylayoutbtm;
    this.emptystateSearch = emptystateSearch;
    this.emptystateSearchMsg = emptystateSearchMsg;
    this.emptystateSearchimg = emptystateSearchimg;
    this.forwardactionbutton = forwardactionbutton;
    this.forwardbottomlayout = forwardbottomlayout;
    this.horizontalScrollView1 = horizontalScrollView1;
    this.multiselectbtm = multiselectbtm;
    this.shapeLayout = shapeLayout;
    this.srchlayout = srchlayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReminderassigneesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container-specific layout parameters and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReminderassigneesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but
    // attachment is always deferred to the addView call below. addView runs only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_reminderassignees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a fully populated binding or throws. A partial object is never created, because
   * the constructor is reached only after every lookup succeeded.
   */
  @NonNull
  public static ActivityReminderassigneesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The lookups run top to bottom and the block exits at the first null. For example, if both
      // channel_viewmore and tool_bar were absent, the exception would name only channel_viewmore.
      id = R.id.channel_viewmore;
      FontTextView channelViewmore = ViewBindings.findChildViewById(rootView, id);
      if (channelViewmore == null) {
        break missingId;
      }

      id = R.id.channel_viewmoreimg;
      ImageView channelViewmoreimg = ViewBindings.findChildViewById(rootView, id);
      if (channelViewmoreimg == null) {
        break missingId;
      }

      id = R.id.channelparent;
      LinearLayout channelparent = ViewBindings.findChildViewById(rootView, id);
      if (channelparent == null) {
        break missingId;
      }

      id = R.id.channelrecyclerview;
      RecyclerView channelrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (channelrecyclerview == null) {
        break missingId;
      }

      id = R.id.channelsrchviewmore;
      LinearLayout channelsrchviewmore = ViewBindings.findChildViewById(rootView, id);
      if (channelsrchviewmore == null) {
        break missingId;
      }

      id = R.id.channeltitle;
      TextView channeltitle = ViewBindings.findChildViewById(rootView, id);
      if (channeltitle == null) {
        break missingId;
      }

      id = R.id.chat_viewmore;
      FontTextView chatViewmore = ViewBindings.findChildViewById(rootView, id);
      if (chatViewmore == null) {
        break missingId;
      }

      id = R.id.chat_viewmoreimg;
      ImageView chatViewmoreimg = ViewBindings.findChildViewById(rootView, id);
      if (chatViewmoreimg == null) {
        break missingId;
      }

      id = R.id.chatparent;
      LinearLayout chatparent = ViewBindings.findChildViewById(rootView, id);
      if (chatparent == null) {
        break missingId;
      }

      id = R.id.chatrecyclerview;
      RecyclerView chatrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (chatrecyclerview == null) {
        break missingId;
      }

      id = R.id.chatsrchviewmore;
      LinearLayout chatsrchviewmore = ViewBindings.findChildViewById(rootView, id);
      if (chatsrchviewmore == null) {
        break missingId;
      }

      id = R.id.chattitle;
      TextView chattitle = ViewBindings.findChildViewById(rootView, id);
      if (chattitle == null) {
        break missingId;
      }

      id = R.id.contact_viewmore;
      FontTextView contactViewmore = ViewBindings.findChildViewById(rootView, id);
      if (contactViewmore == null) {
        break missingId;
      }

      id = R.id.contact_viewmoreimg;
      ImageView contactViewmoreimg = ViewBindings.findChildViewById(rootView, id);
      if (contactViewmoreimg == null) {
        break missingId;
      }

      id = R.id.contactparent;
      LinearLayout contactparent = ViewBindings.findChildViewById(rootView, id);
      if (contactparent == null) {
        break missingId;
      }

      id = R.id.contactrecyclerview;
      RecyclerView contactrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (contactrecyclerview == null) {
        break missingId;
      }

      id = R.id.contactsrchviewmore;
      LinearLayout contactsrchviewmore = ViewBindings.findChildViewById(rootView, id);
      if (contactsrchviewmore == null) {
        break missingId;
      }

      id = R.id.contacttitle;
      TextView contacttitle = ViewBindings.findChildViewById(rootView, id);
      if (contacttitle == null) {
        break missingId;
      }

      id = R.id.emptylayoutbtm;
      RelativeLayout emptylayoutbtm = ViewBindings.findChildViewById(rootView, id);
      if (emptylayoutbtm == null) {
        break missingId;
      }

      id = R.id.emptystate_search;
      LinearLayout emptystateSearch = ViewBindings.findChildViewById(rootView, id);
      if (emptystateSearch == null) {
        break missingId;
      }

      id = R.id.emptystate_search_msg;
      // The lookup's result is typed by the variable it is assigned to. If the view with this id
      // is not a SubTitleTextView, the assignment fails with a ClassCastException instead of
      // returning null. The same holds for FontTextView and the other typed lookups.
      SubTitleTextView emptystateSearchMsg = ViewBindings.findChildViewById(rootView, id);
      if (emptystateSearchMsg == null) {
        break missingId;
      }

      id = R.id.emptystate_searchimg;
      ImageView emptystateSearchimg = ViewBindings.findChildViewById(rootView, id);
      if (emptystateSearchimg == null) {
        break missingId;
      }

      id = R.id.forwardactionbutton;
      ImageButton forwardactionbutton = ViewBindings.findChildViewById(rootView, id);
      if (forwardactionbutton == null) {
        break missingId;
      }

      id = R.id.forwardbottomlayout;
      RelativeLayout forwardbottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (forwardbottomlayout == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView1;
      HorizontalScrollView horizontalScrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView1 == null) {
        break missingId;
      }

      id = R.id.multiselectbtm;
      CardView multiselectbtm = ViewBindings.findChildViewById(rootView, id);
      if (multiselectbtm == null) {
        break missingId;
      }

      id = R.id.shapeLayout;
      LinearLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayout == null) {
        break missingId;
      }

      id = R.id.srchlayout;
      LinearLayout srchlayout = ViewBindings.findChildViewById(rootView, id);
      if (srchlayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Fetched as a plain View, since only ToolBarBinding.bind needs to treat it as a toolbar.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so ToolBarBinding.bind is never handed null from
      // here.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      // The root cast requires the layout root to be a FrameLayout. It runs after all twenty-nine
      // child lookups, so a wrong root type shows up as a ClassCastException, not as a
      // missing-view error.
      return new ActivityReminderassigneesBinding((FrameLayout) rootView, channelViewmore,
          channelViewmoreimg, channelparent, channelrecyclerview, channelsrchviewmore, channeltitle,
          chatViewmore, chatViewmoreimg, chatparent, chatrecyclerview, chatsrchviewmore, chattitle,
          contactViewmore, contactViewmoreimg, contactparent, contactrecyclerview,
          contactsrchviewmore, contacttitle, emptylayoutbtm, emptystateSearch, emptystateSearchMsg,
          emptystateSearchimg, forwardactionbutton, forwardbottomlayout, horizontalScrollView1,
          multiselectbtm, shapeLayout, srchlayout, binding_toolBar);
    }
    // id still holds the last value assigned before the break, which is the first view not found.
    // getResourceName turns it into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
