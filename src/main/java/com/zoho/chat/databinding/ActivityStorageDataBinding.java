/*
 * Binds the views of the activity_storage_data layout into typed, final fields so callers reach
 * them without repeated id lookups. Both inflate overloads build the view tree from the layout
 * resource, optionally add it to a parent, and pass the root to bind; bind can also be called
 * directly on a tree that is already inflated. bind resolves thirty-three descendant views by id
 * in a fixed order and calls the private constructor only when every one is found, so a built
 * instance never holds a null view. If any id is absent, binding stops at that id and throws an
 * exception that names it. The instance keeps no state beyond these references, and getRoot hands
 * back the same root view that bind received.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.ThemeSwitch;

/**
 * Each instance is immutable once built: every field is final and set once by the constructor, so
 * rebinding means calling bind or inflate again.
 */
public final class ActivityStorageDataBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to LinearLayout, so the layout's top-level element
   * must be a LinearLayout for binding to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView downloadmobiledatatitle;

  @NonNull
  public final FontTextView downloadwifititle;

  /**
   * The fields from here through settingsImageCompressTitle come from ids written with
   * underscores, which map to camel-case field names, while the other ids have no separators and
   * keep their spelling.
   */
  @NonNull
  public final RelativeLayout imageCompressButtonParent;

  @NonNull
  public final FontTextView imageCompressButtonTitle;

  @NonNull
  public final ThemeSwitch imageCompressSwitch;

  @NonNull
  public final LinearLayout mobiledownloadparent;

  @NonNull
  public final RelativeLayout scrollstoragedatatransparentview;

  @NonNull
  public final ImageView settingsImageCompressIcon;

  @NonNull
  public final FontTextView settingsImageCompressSubtitle;

  @NonNull
  public final FontTextView settingsImageCompressTitle;

  /**
   * This icon and switch pair has a counterpart pair below that is bound the same way, one
   * ThemeSwitch each.
   */
  @NonNull
  public final ImageView settingsautodownloadmobileicon;

  @NonNull
  public final ThemeSwitch settingsautodownloadmobileswitch;

  @NonNull
  public final ImageView settingsautodownloadwifiicon;

  @NonNull
  public final ThemeSwitch settingsautodownloadwifiswitch;

  /**
   * From here through settingswifidownloadotherbtn the fields alternate as RelativeLayout then
   * CheckBox, giving six row and check-box pairs that follow one naming scheme.
   */
  @NonNull
  public final RelativeLayout settingsmobiledownloadaudio;

  @NonNull
  public final CheckBox settingsmobiledownloadaudiobtn;

  @NonNull
  public final RelativeLayout settingsmobiledownloadimg;

  @NonNull
  public final CheckBox settingsmobiledownloadimgbtn;

  @NonNull
  public final RelativeLayout settingsmobiledownloadother;

  @NonNull
  public final CheckBox settingsmobiledownloadotherbtn;

  @NonNull
  public final RelativeLayout settingswifidownloadaudio;

  @NonNull
  public final CheckBox settingswifidownloadaudiobtn;

  @NonNull
  public final RelativeLayout settingswifidownloadimg;

  @NonNull
  public final CheckBox settingswifidownloadimgbtn;

  @NonNull
  public final RelativeLayout settingswifidownloadother;

  @NonNull
  public final CheckBox settingswifidownloadotherbtn;

  @NonNull
  public final ImageView storageusagearrow;

  @NonNull
  public final FontTextView storageusagedesc;

  @NonNull
  public final ImageView storageusageicon;

  @NonNull
  public final CardView storageusageparent;

  @NonNull
  public final FontTextView storageusagetitle;

  /**
   * This is the androidx.appcompat Toolbar rather than the platform android.widget.Toolbar, so it
   * suits AppCompat APIs that take that class.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final LinearLayout wifidownloadparent;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so the
   * constructor does no checks of its own.
   */
  private ActivityStorageDataBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView downloadmobiledatatitle, @NonNull FontTextView downloadwifititle,
      @NonNull RelativeLayout imageCompressButtonParent,
      @NonNull FontTextView imageCompressButtonTitle, @NonNull ThemeSwitch imageCompressSwitch,
      @NonNull LinearLayout mobiledownloadparent,
      @NonNull RelativeLayout scrollstoragedatatransparentview,
      @NonNull ImageView settingsImageCompressIcon,
      @NonNull FontTextView settingsImageCompressSubtitle,
      @NonNull FontTextView settingsImageCompressTitle,
      @NonNull ImageView settingsautodownloadmobileicon,
      @NonNull ThemeSwitch settingsautodownloadmobileswitch,
      @NonNull ImageView settingsautodownloadwifiicon,
      @NonNull ThemeSwitch settingsautodownloadwifiswitch,
      @NonNull RelativeLayout settingsmobiledownloadaudio,
      @NonNull CheckBox settingsmobiledownloadaudiobtn,
      @NonNull RelativeLayout settingsmobiledownloadimg,
      @NonNull CheckBox settingsmobiledownloadimgbtn,
      @NonNull RelativeLayout settingsmobiledownloadother,
      @NonNull CheckBox settingsmobiledownloadotherbtn,
      @NonNull RelativeLayout settingswifidownloadaudio, @NonNull CheckBox settingswifidownloadaudiobtn,
      @NonNull RelativeLayout settingswifidownloadimg, @NonNull CheckBox settingswifidownloadimgbtn,
      @NonNull RelativeLayout settingswifidownloadother,
      @NonNull CheckBox settingswifidownloadotherbtn, @NonNull ImageView storageusagearrow,
      @NonNull FontTextView storageusagedesc, @NonNull ImageView storageusageicon,
      @NonNull CardView storageusageparent, @NonNull FontTextView storageusagetitle,
      @NonNull Toolbar toolBar, @NonNull LinearLayout wifidownloadparent) {
    // Parameters are positional and many share a type, so swapping two same-typed arguments in the
    // call from bind would still compile but store the wrong views; assignment order here does not
    // matter.
    this.rootView = rootView;
    this.downloadmobiledatatitle = downloadmobiledatatitle;
    this.downloadwifititle = downloadwifititle;
    this.imageCompressButtonParent = imageCompressButtonParent;
    this.imageCompressButtonTitle = imageCompressButtonTitle;
    this.imageCompressSwitch = imageCompressSwitch;
    this.mobiledownloadparent = mobiledownloadparent;
    this.scrollstoragedatatransparentview = scrollstoragedatatransparentview;
    this.settingsImageCompressIcon = settingsImageCompressIcon;
    this.settingsImageCompressSubtitle = settingsImageCompressSubtitle;
    this.settingsImageCompressTitle = settingsImageCompressTitle;
    this.settingsautodownloadmobileicon = settingsautodownloadmobileicon;
    this.settingsautodownloadmobileswitch = settingsautodownloadmobileswitch;
    this.settingsautodownloadwifiicon = settingsautodownloadwifiicon;
    this.settingsautodownloadwifiswitch = settingsautodownloadwifiswitch;
    this.settingsmobiledownloadaudio = settingsmobiledownloadaudio;
    this.settingsmobiledownloadaudiobtn = settingsmobiledownloadaudiobtn;
    this.settingsmobiledownloadimg = settingsmobiledownloadimg;
    this.settingsmobiledownloadimgbtn = settingsmobiledownloadimgbtn;
    this.settingsmobiledownloadother = settingsmobiledownloadother;
    this.settingsmobiledownloadotherbtn = settingsmobiledownloadotherbtn;
    this.settingswifidownloadaudio = settingswifidownloadaudio;
    this.settingswifidownloadaudiobtn = settingswifidownloadaudiobtn;
    this.settingswifidownloadimg = settingswifidownloadimg;
    this.settingswifidownloadimgbtn = settingswifidownloadimgbtn;
    this.settingswifidownloadother = settingswifidownloadother;
    this.settingswifidownloadotherbtn = settingswifidownloadotherbtn;
    this.storageusagearrow = storageusagearrow;
    this.storageusagedesc = storageusagedesc;
    this.storageusageicon = storageusageicon;
    this.storageusageparent = storageusageparent;
    this.storageusagetitle = storageusagetitle;
    this.toolBar = toolBar;
    this.wifidownloadparent = wifidownloadparent;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout so callers can use the root's
   * layout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters in the XML have no parent to resolve against, and
   * the returned tree is not attached anywhere.
   */
  @NonNull
  public static ActivityStorageDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is acceptable only with attachToParent false, because attaching calls addView on
   * the parent.
   */
  @NonNull
  public static ActivityStorageDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent only as a source of layout parameters; with true,
    // LayoutInflater would return the parent instead of the inflated root, and bind needs the root
    // itself.
    View root = inflater.inflate(R.layout.activity_storage_data, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, appends the root as the parent's last child, matching
      // what LayoutInflater would have done had it attached the root itself.
      parent.addView(root);
    }
    // The same root that was inflated, attached or not, becomes the binding's root.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout with all the required ids among its
   * descendants; the cast to LinearLayout happens only at the constructor call, after the lookups
   * succeed.
   */
  @NonNull
  public static ActivityStorageDataBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with id set to the first view that is missing.
    int id;
    // A break skips the return at the end of the block, so only a failed lookup reaches the code
    // after it. For example, if image_compress_switch is absent, the first four lookups succeed,
    // id becomes that switch's id, and the null check breaks straight to the resource-name lookup.
    missingId: {
      id = R.id.downloadmobiledatatitle;
      // findChildViewById returns null when no descendant has the id; its generic result is cast
      // to the declared type, so a view of another class carrying this id fails with a
      // ClassCastException rather than a null.
      FontTextView downloadmobiledatatitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadmobiledatatitle == null) {
        break missingId;
      }

      id = R.id.downloadwifititle;
      FontTextView downloadwifititle = ViewBindings.findChildViewById(rootView, id);
      if (downloadwifititle == null) {
        break missingId;
      }

      id = R.id.image_compress_button_parent;
      RelativeLayout imageCompressButtonParent = ViewBindings.findChildViewById(rootView, id);
      if (imageCompressButtonParent == null) {
        break missingId;
      }

      id = R.id.image_compress_button_title;
      FontTextView imageCompressButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageCompressButtonTitle == null) {
        break missingId;
      }

      id = R.id.image_compress_switch;
      ThemeSwitch imageCompressSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageCompressSwitch == null) {
        break missingId;
      }

      id = R.id.mobiledownloadparent;
      LinearLayout mobiledownloadparent = ViewBindings.findChildViewById(rootView, id);
      if (mobiledownloadparent == null) {
        break missingId;
      }

      id = R.id.scrollstoragedatatransparentview;
      // A lookup failing here stops binding just as early ones do, so the views checked afterwards
      // are never looked up.
      RelativeLayout scrollstoragedatatransparentview = ViewBindings.findChildViewById(rootView, id);
      if (scrollstoragedatatransparentview == null) {
        break missingId;
      }

      id = R.id.settings_image_compress_icon;
      ImageView settingsImageCompressIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsImageCompressIcon == null) {
        break missingId;
      }

      id = R.id.settings_image_compress_subtitle;
      FontTextView settingsImageCompressSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsImageCompressSubtitle == null) {
        break missingId;
      }

      id = R.id.settings_image_compress_title;
      FontTextView settingsImageCompressTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsImageCompressTitle == null) {
        break missingId;
      }

      id = R.id.settingsautodownloadmobileicon;
      ImageView settingsautodownloadmobileicon = ViewBindings.findChildViewById(rootView, id);
      if (settingsautodownloadmobileicon == null) {
        break missingId;
      }

      id = R.id.settingsautodownloadmobileswitch;
      ThemeSwitch settingsautodownloadmobileswitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsautodownloadmobileswitch == null) {
        break missingId;
      }

      id = R.id.settingsautodownloadwifiicon;
      ImageView settingsautodownloadwifiicon = ViewBindings.findChildViewById(rootView, id);
      if (settingsautodownloadwifiicon == null) {
        break missingId;
      }

      id = R.id.settingsautodownloadwifiswitch;
      ThemeSwitch settingsautodownloadwifiswitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsautodownloadwifiswitch == null) {
        break missingId;
      }

      id = R.id.settingsmobiledownloadaudio;
      RelativeLayout settingsmobiledownloadaudio = ViewBindings.findChildViewById(rootView, id);
      if (settingsmobiledownloadaudio == null) {
        break missingId;
      }

      id = R.id.settingsmobiledownloadaudiobtn;
      CheckBox settingsmobiledownloadaudiobtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsmobiledownloadaudiobtn == null) {
        break missingId;
      }

      id = R.id.settingsmobiledownloadimg;
      RelativeLayout settingsmobiledownloadimg = ViewBindings.findChildViewById(rootView, id);
      if (settingsmobiledownloadimg == null) {
        break missingId;
      }

      id = R.id.settingsmobiledownloadimgbtn;
      CheckBox settingsmobiledownloadimgbtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsmobiledownloadimgbtn == null) {
        break missingId;
      }

      id = R.id.settingsmobiledownloadother;
      RelativeLayout settingsmobiledownloadother = ViewBindings.findChildViewById(rootView, id);
      if (settingsmobiledownloadother == null) {
        break missingId;
      }

      id = R.id.settingsmobiledownloadotherbtn;
      CheckBox settingsmobiledownloadotherbtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsmobiledownloadotherbtn == null) {
        break missingId;
      }

      id = R.id.settingswifidownloadaudio;
      RelativeLayout settingswifidownloadaudio = ViewBindings.findChildViewById(rootView, id);
      if (settingswifidownloadaudio == null) {
        break missingId;
      }

      id = R.id.settingswifidownloadaudiobtn;
      CheckBox settingswifidownloadaudiobtn = ViewBindings.findChildViewById(rootView, id);
      if (settingswifidownloadaudiobtn == null) {
        break missingId;
      }

      id = R.id.settingswifidownloadimg;
      RelativeLayout settingswifidownloadimg = ViewBindings.findChildViewById(rootView, id);
      if (settingswifidownloadimg == null) {
        break missingId;
      }

      id = R.id.settingswifidownloadimgbtn;
      CheckBox settingswifidownloadimgbtn = ViewBindings.findChildViewById(rootView, id);
      if (settingswifidownloadimgbtn == null) {
        break missingId;
      }

      id = R.id.settingswifidownloadother;
      RelativeLayout settingswifidownloadother = ViewBindings.findChildViewById(rootView, id);
      if (settingswifidownloadother == null) {
        break missingId;
      }

      id = R.id.settingswifidownloadotherbtn;
      CheckBox settingswifidownloadotherbtn = ViewBindings.findChildViewById(rootView, id);
      if (settingswifidownloadotherbtn == null) {
        break missingId;
      }

      id = R.id.storageusagearrow;
      ImageView storageusagearrow = ViewBindings.findChildViewById(rootView, id);
      if (storageusagearrow == null) {
        break missingId;
      }

      id = R.id.storageusagedesc;
      FontTextView storageusagedesc = ViewBindings.findChildViewById(rootView, id);
      if (storageusagedesc == null) {
        break missingId;
      }

      id = R.id.storageusageicon;
      ImageView storageusageicon = ViewBindings.findChildViewById(rootView, id);
      if (storageusageicon == null) {
        break missingId;
      }

      id = R.id.storageusageparent;
      CardView storageusageparent = ViewBindings.findChildViewById(rootView, id);
      if (storageusageparent == null) {
        break missingId;
      }

      id = R.id.storageusagetitle;
      FontTextView storageusagetitle = ViewBindings.findChildViewById(rootView, id);
      if (storageusagetitle == null) {
        break missingId;
      }

      // The field is named toolBar while the id is tool_bar, following the underscore to
      // camel-case mapping, so renaming the id in the layout renames this field as well.
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.wifidownloadparent;
      // This is the last lookup, so the only way past it is for all thirty-three views to be
      // present.
      LinearLayout wifidownloadparent = ViewBindings.findChildViewById(rootView, id);
      if (wifidownloadparent == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the argument order must follow the constructor's
      // parameter order exactly.
      return new ActivityStorageDataBinding((LinearLayout) rootView, downloadmobiledatatitle,
          downloadwifititle, imageCompressButtonParent, imageCompressButtonTitle,
          imageCompressSwitch, mobiledownloadparent, scrollstoragedatatransparentview,
          settingsImageCompressIcon, settingsImageCompressSubtitle, settingsImageCompressTitle,
          settingsautodownloadmobileicon, settingsautodownloadmobileswitch,
          settingsautodownloadwifiicon, settingsautodownloadwifiswitch,
          settingsmobiledownloadaudio, settingsmobiledownloadaudiobtn, settingsmobiledownloadimg,
          settingsmobiledownloadimgbtn, settingsmobiledownloadother, settingsmobiledownloadotherbtn,
          settingswifidownloadaudio, settingswifidownloadaudiobtn, settingswifidownloadimg,
          settingswifidownloadimgbtn, settingswifidownloadother, settingswifidownloadotherbtn,
          storageusagearrow, storageusagedesc, storageusageicon, storageusageparent,
          storageusagetitle, toolBar, wifidownloadparent);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view by its id name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is unchecked and thrown at binding time, so a layout that lacks a required view
    // fails at once instead of leaving null fields to be found later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
