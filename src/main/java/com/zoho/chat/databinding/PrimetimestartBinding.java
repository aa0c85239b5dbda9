/*
 * Holds typed references to the views of the primetimestart layout, so callers reach them without
 * their own findViewById calls. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or call bind directly on a view that already holds the layout.
 * bind looks up forty-two child views by id in a fixed order and builds an instance only when
 * every one is found, so no public field of a constructed binding is null. If a lookup fails, bind
 * throws a NullPointerException that names the first missing id instead of returning a partial
 * binding.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.ThemeSwitch;

import org.webrtc.SurfaceViewRenderer;

/**
 * Immutable once built: every field is final and set only by the private constructor, and only
 * bind calls that constructor, so a caller cannot obtain an instance with a missing view.
 */
public final class PrimetimestartBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and exposed through getRoot, which returns it typed
   * as FrameLayout rather than as plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field names follow the layout ids: ids with underscores become camelCase (primetime_info_icon
   * becomes primetimeInfoIcon) and the others keep their spelling, so renaming an id means
   * changing the field, the constructor parameter and the lookup in bind together.
   */
  @NonNull
  public final ToggleButton cameramicbtn;

  @NonNull
  public final RelativeLayout cameramiclayout;

  @NonNull
  public final ImageView cameraswitchimg;

  @NonNull
  public final RelativeLayout cameraswitchlayout;

  @NonNull
  public final ImageView primetimeInfoIcon;

  @NonNull
  public final LinearLayout primetimeInfoParent;

  @NonNull
  public final TextView primetimeInfoTxt;

  @NonNull
  public final Button primetimePromptNbtn;

  @NonNull
  public final ConstraintLayout primetimePromptParent;

  @NonNull
  public final Button primetimePromptPbtn;

  @NonNull
  public final TextView primetimePromptTitle;

  @NonNull
  public final TextView primetimePromptTxt;

  @NonNull
  public final ImageView primetimeRetryIcon;

  @NonNull
  public final RelativeLayout primetimeRetryParent;

  @NonNull
  public final ProgressBar primetimeRetryProgress;

  @NonNull
  public final TextView primetimeRetryTxt;

  @NonNull
  public final RelativeLayout primetimecreatebtn;

  @NonNull
  public final TextView primetimecreatebtntxt;

  @NonNull
  public final ProgressBar primetimecreateprogress;

  /**
   * A WebRTC SurfaceViewRenderer, a SurfaceView subclass that draws video frames; the binding only
   * holds the reference and never initialises or releases it, so that work stays with whoever uses
   * the field.
   */
  @NonNull
  public final SurfaceViewRenderer primetimerenderer;

  @NonNull
  public final RelativeLayout ptendlayout;

  @NonNull
  public final TextView ptendtext;

  @NonNull
  public final RelativeLayout ptlivebottomlayout;

  @NonNull
  public final ImageView ptlivecountimg;

  @NonNull
  public final TextView ptlivecounttext;

  @NonNull
  public final RelativeLayout ptliveheaderlayout;

  @NonNull
  public final LinearLayout ptlivelayout;

  @NonNull
  public final ImageView ptliveminizeicon;

  @NonNull
  public final RelativeLayout ptliveminizelayout;

  @NonNull
  public final RelativeLayout ptliveparentlayout;

  @NonNull
  public final TextView ptlivetimer;

  @NonNull
  public final TextView ptlivetimertext;

  @NonNull
  public final LinearLayout ptliveuserslayout;

  @NonNull
  public final EditText ptstartcameraedittitle;

  @NonNull
  public final ImageView ptstartcameraimg;

  @NonNull
  public final RelativeLayout ptstartcameraparent;

  @NonNull
  public final ImageView ptstartcloseimg;

  @NonNull
  public final RelativeLayout ptstartcloseparent;

  @NonNull
  public final RelativeLayout ptstartparentview;

  @NonNull
  public final TextView ptstarttitle;

  /**
   * Typed as the app's own ThemeSwitch, so the view with this id must be a ThemeSwitch or a
   * subclass of it for bind to succeed.
   */
  @NonNull
  public final ThemeSwitch startRecordingSwitch;

  @NonNull
  public final TextView startRecordingText;

  /**
   * Parameters come in the same order as the fields and as the lookups in bind; because they are
   * positional and many share a type such as TextView or RelativeLayout, swapping two of the same
   * type still compiles but binds the wrong view.
   */
  private PrimetimestartBinding(@NonNull FrameLayout rootView, @NonNull ToggleButton cameramicbtn,
      @NonNull RelativeLayout cameramiclayout, @NonNull ImageView cameraswitchimg,
      @NonNull RelativeLayout cameraswitchlayout, @NonNull ImageView primetimeInfoIcon,
      @NonNull LinearLayout primetimeInfoParent, @NonNull TextView primetimeInfoTxt,
      @NonNull Button primetimePromptNbtn, @NonNull ConstraintLayout primetimePromptParent,
      @NonNull Button primetimePromptPbtn, @NonNull TextView primetimePromptTitle,
      @NonNull TextView primetimePromptTxt, @NonNull ImageView primetimeRetryIcon,
      @NonNull RelativeLayout primetimeRetryParent, @NonNull ProgressBar primetimeRetryProgress,
      @NonNull TextView primetimeRetryTxt, @NonNull RelativeLayout primetimecreatebtn,
      @NonNull TextView primetimecreatebtntxt, @NonNull ProgressBar primetimecreateprogress,
      @NonNull SurfaceViewRenderer primetimerenderer, @NonNull RelativeLayout ptendlayout,
      @NonNull TextView ptendtext, @NonNull RelativeLayout ptlivebottomlayout,
      @NonNull ImageView ptlivecountimg, @NonNull TextView ptlivecounttext,
      @NonNull RelativeLayout ptliveheaderlayout, @NonNull LinearLayout ptlivelayout,
      @NonNull ImageView ptliveminizeicon, @NonNull RelativeLayout ptliveminizelayout,
      @NonNull RelativeLayout ptliveparentlayout, @NonNull TextView ptlivetimer,
      @NonNull TextView ptlivetimertext, @NonNull LinearLayout ptliveuserslayout,
      @NonNull EditText ptstartcameraedittitle, @NonNull ImageView ptstartcameraimg,
      @NonNull RelativeLayout ptstartcameraparent, @NonNull ImageView ptstartcloseimg,
      @NonNull RelativeLayout ptstartcloseparent, @NonNull RelativeLayout ptstartparentview,
      @NonNull TextView ptstarttitle, @NonNull ThemeSwitch startRecordingSwitch,
      @NonNull TextView startRecordingText) {
    // No null checks here; the @NonNull contract rests on bind having rejected every null before
    // it calls this constructor.
    this.rootView = rootView;
    this.cameramicbtn = cameramicbtn;
    this.cameramiclayout = cameramiclayout;
    this.cameraswitchimg = cameraswitchimg;
    this.cameraswitchlayout = cameraswitchlayout;
    this.primetimeInfoIcon = primetimeInfoIcon;
    this.primetimeInfoParent = primetimeInfoParent;
    this.primetimeInfoTxt = primetimeInfoTxt;
    this.primetimePromptNbtn = primetimePromptNbtn;
    this.primetimePromptParent = primetimePromptParent;
    this.primetimePromptPbtn = primetimePromptPbtn;
    this.primetimePromptTitle = primetimePromptTitle;
    this.primetimePromptTxt = primetimePromptTxt;
    this.primetimeRetryIcon = primetimeRetryIcon;
    this.primetimeRetryParent = primetimeRetryParent;
    this.primetimeRetryProgress = primetimeRetryProgress;
    this.primetimeRetryTxt = primetimeRetryTxt;
    this.primetimecreatebtn = primetimecreatebtn;
    this.primetimecreatebtntxt = primetimecreatebtntxt;
    this.primetimecreateprogress = primetimecreateprogress;
    this.primetimerenderer = primetimerenderer;
    this.ptendlayout = ptendlayout;
    this.ptendtext = ptendtext;
    this.ptlivebottomlayout = ptlivebottomlayout;
    this.ptlivecountimg = ptlivecountimg;
    this.ptlivecounttext = ptlivecounttext;
    this.ptliveheaderlayout = ptliveheaderlayout;
    this.ptlivelayout = ptlivelayout;
    this.ptliveminizeicon = ptliveminizeicon;
    this.ptliveminizelayout = ptliveminizelayout;
    this.ptliveparentlayout = ptliveparentlayout;
    this.ptlivetimer = ptlivetimer;
    this.ptlivetimertext = ptlivetimertext;
    this.ptliveuserslayout = ptliveuserslayout;
    this.ptstartcameraedittitle = ptstartcameraedittitle;
    this.ptstartcameraimg = ptstartcameraimg;
    this.ptstartcameraparent = ptstartcameraparent;
    this.ptstartcloseimg = ptstartcloseimg;
    this.ptstartcloseparent = ptstartcloseparent;
    this.ptstartparentview = ptstartparentview;
    this.ptstarttitle = ptstarttitle;
    this.startRecordingSwitch = startRecordingSwitch;
    this.startRecordingText = startRecordingText;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to FrameLayout, so callers can use FrameLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent LayoutInflater cannot build
   * layout params for the root, so the root's layout_ attributes are not applied until the caller
   * adds it to a parent with its own params.
   */
  @NonNull
  public static PrimetimestartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attachToRoot as false, even when attachToParent is true, so that
   * inflate returns the layout's own root rather than parent, which is what bind must cast to
   * FrameLayout; parent is still used to build the root's layout params.
   */
  @NonNull
  public static PrimetimestartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.primetimestart, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // then called on it; a null parent with true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so if a required view is missing, the root is already
    // inside parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view that holds this layout; ViewBindings.findChildViewById searches the views
   * below rootView, and each result is cast to the declared variable's type, so a view with the
   * right id but an unrelated class throws ClassCastException rather than being treated as
   * missing.
   */
  @NonNull
  public static PrimetimestartBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below it; the
    // success path returns from inside the block, so the code after the block runs only when a
    // view was missing.
    missingId: {
      // Order matters for reporting: if cameramicbtn is found but cameramiclayout is not, id still
      // holds R.id.cameramiclayout when the block breaks, later ids are never tried, and only that
      // one name appears in the message.
      id = R.id.cameramicbtn;
      ToggleButton cameramicbtn = ViewBindings.findChildViewById(rootView, id);
      if (cameramicbtn == null) {
        break missingId;
      }

      id = R.id.cameramiclayout;
      RelativeLayout cameramiclayout = ViewBindings.findChildViewById(rootView, id);
      if (cameramiclayout == null) {
        break missingId;
      }

      id = R.id.cameraswitchimg;
      ImageView cameraswitchimg = ViewBindings.findChildViewById(rootView, id);
      if (cameraswitchimg == null) {
        break missingId;
      }

      id = R.id.cameraswitchlayout;
      RelativeLayout cameraswitchlayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraswitchlayout == null) {
        break missingId;
      }

      id = R.id.primetime_info_icon;
      ImageView primetimeInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (primetimeInfoIcon == null) {
        break missingId;
      }

      id = R.id.primetime_info_parent;
      LinearLayout primetimeInfoParent = ViewBindings.findChildViewById(rootView, id);
      if (primetimeInfoParent == null) {
        break missingId;
      }

      id = R.id.primetime_info_txt;
      TextView primetimeInfoTxt = ViewBindings.findChildViewById(rootView, id);
      if (primetimeInfoTxt == null) {
        break missingId;
      }

      id = R.id.primetime_prompt_nbtn;
      Button primetimePromptNbtn = ViewBindings.findChildViewById(rootView, id);
      if (primetimePromptNbtn == null) {
        break missingId;
      }

      id = R.id.primetime_prompt_parent;
      ConstraintLayout primetimePromptParent = ViewBindings.findChildViewById(rootView, id);
      if (primetimePromptParent == null) {
        break missingId;
      }

      id = R.id.primetime_prompt_pbtn;
      Button primetimePromptPbtn = ViewBindings.findChildViewById(rootView, id);
      if (primetimePromptPbtn == null) {
        break missingId;
      }

      id = R.id.primetime_prompt_title;
      TextView primetimePromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (primetimePromptTitle == null) {
        break missingId;
      }

      id = R.id.primetime_prompt_txt;
      TextView primetimePromptTxt = ViewBindings.findChildViewById(rootView, id);
      if (primetimePromptTxt == null) {
        break missingId;
      }

      id = R.id.primetime_retry_icon;
      ImageView primetimeRetryIcon = ViewBindings.findChildViewById(rootView, id);
      if (primetimeRetryIcon == null) {
        break missingId;
      }

      id = R.id.primetime_retry_parent;
      RelativeLayout primetimeRetryParent = ViewBindings.findChildViewById(rootView, id);
      if (primetimeRetryParent == null) {
        break missingId;
      }

      id = R.id.primetime_retry_progress;
      ProgressBar primetimeRetryProgress = ViewBindings.findChildViewById(rootView, id);
      if (primetimeRetryProgress == null) {
        break missingId;
      }

      id = R.id.primetime_retry_txt;
      TextView primetimeRetryTxt = ViewBindings.findChildViewById(rootView, id);
      if (primetimeRetryTxt == null) {
        break missingId;
      }

      id = R.id.primetimecreatebtn;
      RelativeLayout primetimecreatebtn = ViewBindings.findChildViewById(rootView, id);
      if (primetimecreatebtn == null) {
        break missingId;
      }

      id = R.id.primetimecreatebtntxt;
      TextView primetimecreatebtntxt = ViewBindings.findChildViewById(rootView, id);
      if (primetimecreatebtntxt == null) {
        break missingId;
      }

      id = R.id.primetimecreateprogress;
      ProgressBar primetimecreateprogress = ViewBindings.findChildViewById(rootView, id);
      if (primetimecreateprogress == null) {
        break missingId;
      }

      // Any subclass of SurfaceViewRenderer passes the implicit cast, but a plain SurfaceView with
      // this id throws ClassCastException.
      id = R.id.primetimerenderer;
      SurfaceViewRenderer primetimerenderer = ViewBindings.findChildViewById(rootView, id);
      if (primetimerenderer == null) {
        break missingId;
      }

      id = R.id.ptendlayout;
      RelativeLayout ptendlayout = ViewBindings.findChildViewById(rootView, id);
      if (ptendlayout == null) {
        break missingId;
      }

      id = R.id.ptendtext;
      TextView ptendtext = ViewBindings.findChildViewById(rootView, id);
      if (ptendtext == null) {
        break missingId;
      }

      id = R.id.ptlivebottomlayout;
      RelativeLayout ptlivebottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (ptlivebottomlayout == null) {
        break missingId;
      }

      id = R.id.ptlivecountimg;
      ImageView ptlivecountimg = ViewBindings.findChildViewById(rootView, id);
      if (ptlivecountimg == null) {
        break missingId;
      }

      id = R.id.ptlivecounttext;
      TextView ptlivecounttext = ViewBindings.findChildViewById(rootView, id);
      if (ptlivecounttext == null) {
        break missingId;
      }

      id = R.id.ptliveheaderlayout;
      RelativeLayout ptliveheaderlayout = ViewBindings.findChildViewById(rootView, id);
      if (ptliveheaderlayout == null) {
        break missingId;
      }

      id = R.id.ptlivelayout;
      LinearLayout ptlivelayout = ViewBindings.findChildViewById(rootView, id);
      if (ptlivelayout == null) {
        break missingId;
      }

      id = R.id.ptliveminizeicon;
      ImageView ptliveminizeicon = ViewBindings.findChildViewById(rootView, id);
      if (ptliveminizeicon == null) {
        break missingId;
      }

      id = R.id.ptliveminizelayout;
      RelativeLayout ptliveminizelayout = ViewBindings.findChildViewById(rootView, id);
      if (ptliveminizelayout == null) {
        break missingId;
      }

      id = R.id.ptliveparentlayout;
      RelativeLayout ptliveparentlayout = ViewBindings.findChildViewById(rootView, id);
      if (ptliveparentlayout == null) {
        break missingId;
      }

      id = R.id.ptlivetimer;
      TextView ptlivetimer = ViewBindings.findChildViewById(rootView, id);
      if (ptlivetimer == null) {
        break missingId;
      }

      id = R.id.ptlivetimertext;
      TextView ptlivetimertext = ViewBindings.findChildViewById(rootView, id);
      if (ptlivetimertext == null) {
        break missingId;
      }

      id = R.id.ptliveuserslayout;
      LinearLayout ptliveuserslayout = ViewBindings.findChildViewById(rootView, id);
      if (ptliveuserslayout == null) {
        break missingId;
      }

      id = R.id.ptstartcameraedittitle;
      EditText ptstartcameraedittitle = ViewBindings.findChildViewById(rootView, id);
      if (ptstartcameraedittitle == null) {
        break missingId;
      }

      id = R.id.ptstartcameraimg;
      ImageView ptstartcameraimg = ViewBindings.findChildViewById(rootView, id);
      if (ptstartcameraimg == null) {
        break missingId;
      }

      id = R.id.ptstartcameraparent;
      RelativeLayout ptstartcameraparent = ViewBindings.findChildViewById(rootView, id);
      if (ptstartcameraparent == null) {
        break missingId;
      }

      id = R.id.ptstartcloseimg;
      ImageView ptstartcloseimg = ViewBindings.findChildViewById(rootView, id);
      if (ptstartcloseimg == null) {
        break missingId;
      }

      id = R.id.ptstartcloseparent;
      RelativeLayout ptstartcloseparent = ViewBindings.findChildViewById(rootView, id);
      if (ptstartcloseparent == null) {
        break missingId;
      }

      id = R.id.ptstartparentview;
      RelativeLayout ptstartparentview = ViewBindings.findChildViewById(rootView, id);
      if (ptstartparentview == null) {
        break missingId;
      }

      id = R.id.ptstarttitle;
      TextView ptstarttitle = ViewBindings.findChildViewById(rootView, id);
      if (ptstarttitle == null) {
        break missingId;
      }

      // A view with this id that is some other switch class fails here with ClassCastException,
      // not with the missing-view exception below.
      id = R.id.start_recording_switch;
      ThemeSwitch startRecordingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (startRecordingSwitch == null) {
        break missingId;
      }

      // Last lookup; only when it succeeds have all forty-two views been found and the constructor
      // can be reached.
      id = R.id.start_recording_text;
      TextView startRecordingText = ViewBindings.findChildViewById(rootView, id);
      if (startRecordingText == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only after every lookup succeeds, so a root of another
      // class that still has all the children throws ClassCastException here; the arguments must
      // follow the constructor's parameter order exactly.
      return new PrimetimestartBinding((FrameLayout) rootView, cameramicbtn, cameramiclayout,
          cameraswitchimg, cameraswitchlayout, primetimeInfoIcon, primetimeInfoParent,
          primetimeInfoTxt, primetimePromptNbtn, primetimePromptParent, primetimePromptPbtn,
          primetimePromptTitle, primetimePromptTxt, primetimeRetryIcon, primetimeRetryParent,
          primetimeRetryProgress, primetimeRetryTxt, primetimecreatebtn, primetimecreatebtntxt,
          primetimecreateprogress, primetimerenderer, ptendlayout, ptendtext, ptlivebottomlayout,
          ptlivecountimg, ptlivecounttext, ptliveheaderlayout, ptlivelayout, ptliveminizeicon,
          ptliveminizelayout, ptliveparentlayout, ptlivetimer, ptlivetimertext, ptliveuserslayout,
          ptstartcameraedittitle, ptstartcameraimg, ptstartcameraparent, ptstartcloseimg,
          ptstartcloseparent, ptstartparentview, ptstarttitle, startRecordingSwitch,
          startRecordingText);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, for example
    // <package>:id/ptendtext when ptendtext was the first view missing, which is readable in a
    // crash log where the raw integer is not.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and of both inflate methods get
    // either a complete binding or an exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
