/*
 * Binds the botitemlayout layout to typed fields for its checkbox, texts, photo and their
 * containers. A holder comes either from inflate, which creates the layout and delegates to bind,
 * or from bind alone when the layout already exists. BotsrchlayoutBinding uses the second path for
 * its included item. bind requires all six children and throws naming the first missing id, so a
 * returned binding never holds a null view.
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
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.TitleTextView;

public final class BotitemlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomCheckBox botcheckbox;

  @NonNull
  public final RelativeLayout botcheckboxparent;

  @NonNull
  public final SubTitleTextView botdesc;

  @NonNull
  public final RelativeLayout botdetailslayout;

  @NonNull
  public final TitleTextView botname;

  @NonNull
  public final ImageView botphoto;

  private BotitemlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomCheckBox botcheckbox, @NonNull RelativeLayout botcheckboxparent,
      @NonNull SubTitleTextView botdesc, @NonNull RelativeLayout botdetailslayout,
      @NonNull TitleTextView botname, @NonNull ImageView botphoto) {
    this.rootView = rootView;
    this.botcheckbox = botcheckbox;
    this.botcheckboxparent = botcheckboxparent;
    this.botdesc = botdesc;
    this.botdetailslayout = botdetailslayout;
    this.botname = botname;
    this.botphoto = botphoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BotitemlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BotitemlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent, which bind
    // needs. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.botitemlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BotitemlayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // The lookups stop at the first null. A layout missing both botdesc and botphoto reports only
    // botdesc, and the later lookups never run.
    missingId: {
      id = R.id.botcheckbox;
      CustomCheckBox botcheckbox = ViewBindings.findChildViewById(rootView, id);
      if (botcheckbox == null) {
        break missingId;
      }

      id = R.id.botcheckboxparent;
      RelativeLayout botcheckboxparent = ViewBindings.findChildViewById(rootView, id);
      if (botcheckboxparent == null) {
        break missingId;
      }

      id = R.id.botdesc;
      SubTitleTextView botdesc = ViewBindings.findChildViewById(rootView, id);
      if (botdesc == null) {
        break missingId;
      }

      id = R.id.botdetailslayout;
      RelativeLayout botdetailslayout = ViewBindings.findChildViewById(rootView, id);
      if (botdetailslayout == null) {
        break missingId;
      }

      id = R.id.botname;
      TitleTextView botname = ViewBindings.findChildViewById(rootView, id);
      if (botname == null) {
        break missingId;
      }

      id = R.id.botphoto;
      ImageView botphoto = ViewBindings.findChildViewById(rootView, id);
      if (botphoto == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, which happens only
      // after every child was found.
      return new BotitemlayoutBinding((LinearLayout) rootView, botcheckbox, botcheckboxparent,
          botdesc, botdetailslayout, botname, botphoto);
    }
    // id still holds the value set just before the failing lookup. getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
