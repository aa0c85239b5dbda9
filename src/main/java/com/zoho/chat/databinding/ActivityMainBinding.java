/*
 * Binds the views of the activity_main layout to typed, final fields so callers can reach them
 * without repeated id lookups. The inflate overloads turn the layout resource into a view tree and
 * then pass its root to bind. bind looks up each required child by id, casts it to its declared
 * type, and builds the holder only when every lookup succeeds. If any child is missing, bind
 * throws an exception naming the resource of the first missing id, so a partly filled holder is
 * never returned.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.chat.R;
import com.zoho.chat.ui.RoundedLayout;
import com.zoho.chat.ui.TitleTextView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the typed mainContainer field refers to this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields have the exact view types declared here. bind assigns each lookup result to
   * a local of that type, so a layout whose view with a matching id has a different class fails in
   * bind with a ClassCastException, not later at the point of use.
   */
  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final CollapsingToolbarLayout collayout;

  @NonNull
  public final TextView editBottomNav;

  @NonNull
  public final LinearLayout editBottomNavParent;

  @NonNull
  public final ProgressBar emptystateProgressbar;

  @NonNull
  public final TextView fabCallCount;

  @NonNull
  public final RoundedLayout fabOngoingMeeting;

  @NonNull
  public final RoundedLayout fabparent;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView infoBandIcon;

  @NonNull
  public final LinearLayout infoBandParent;

  @NonNull
  public final TextView infoBandTime;

  @NonNull
  public final TextView infoBandTxt;

  /**
   * Set from the root itself rather than from a child lookup, so it is the same object as rootView
   * and can never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final Toolbar maintoolBar;

  @NonNull
  public final RelativeLayout moreTabContent;

  @NonNull
  public final ConstraintLayout moreTabContentParent;

  @NonNull
  public final RecyclerView navigationMoreRv;

  @NonNull
  public final ImageView networkImg;

  @NonNull
  public final RelativeLayout networkImgParent;

  @NonNull
  public final ConstraintLayout networkParent;

  @NonNull
  public final TextView networkUnread;

  @NonNull
  public final TextView ongoingMeetingButton;

  /**
   * Declared as ImageButton, while its small counterpart below is an ImageView; the layout must
   * keep these classes (or subclasses) for bind's casts to succeed.
   */
  @NonNull
  public final ImageButton ongoingMeetingButtonGroupCallIcon;

  @NonNull
  public final ImageView ongoingMeetingButtonGroupCallIconSmall;

  @NonNull
  public final TextView ongoingMeetingButtonJoin;

  @NonNull
  public final TextView ongoingMeetingButtonJoinSmall;

  @NonNull
  public final ImageButton ongoingMeetingClose;

  @NonNull
  public final RelativeLayout ongoingMeetingFabBackground;

  @NonNull
  public final LinearLayout ongoingMeetingListBand;

  @NonNull
  public final TextView ongoingMeetingListTitle;

  @NonNull
  public final TextView ongoingMeetingListTitleSmall;

  @NonNull
  public final LinearLayout parentrating;

  @NonNull
  public final FloatingActionButton ratingimg1;

  @NonNull
  public final FloatingActionButton ratingimg2;

  @NonNull
  public final LinearLayout ratingtxtparent;

  @NonNull
  public final RelativeLayout switchNetworkParent;

  @NonNull
  public final AppBarLayout tabanimAppbar;

  @NonNull
  public final CoordinatorLayout tabcoordinator;

  @NonNull
  public final TitleTextView toolbarTitleText;

  /**
   * Holds a ComposeView embedded in the toolbar area; the holder only stores the reference and
   * sets no content on it.
   */
  @NonNull
  public final ComposeView widgetToolbarComposeView;

  /**
   * Private, so instances can only come from bind, which guarantees the non-null arguments; the
   * parameter order must match the argument order in bind's return statement, since many
   * parameters share a type and a swap would still compile.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull CollapsingToolbarLayout collayout,
      @NonNull TextView editBottomNav, @NonNull LinearLayout editBottomNavParent,
      @NonNull ProgressBar emptystateProgressbar, @NonNull TextView fabCallCount,
      @NonNull RoundedLayout fabOngoingMeeting, @NonNull RoundedLayout fabparent,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ImageView infoBandIcon,
      @NonNull LinearLayout infoBandParent, @NonNull TextView infoBandTime,
      @NonNull TextView infoBandTxt, @NonNull ConstraintLayout mainContainer,
      @NonNull Toolbar maintoolBar, @NonNull RelativeLayout moreTabContent,
      @NonNull ConstraintLayout moreTabContentParent, @NonNull RecyclerView navigationMoreRv,
      @NonNull ImageView networkImg, @NonNull RelativeLayout networkImgParent,
      @NonNull ConstraintLayout networkParent, @NonNull TextView networkUnread,
      @NonNull TextView ongoingMeetingButton,
      @NonNull ImageButton ongoingMeetingButtonGroupCallIcon,
      @NonNull ImageView ongoingMeetingButtonGroupCallIconSmall,
      @NonNull TextView ongoingMeetingButtonJoin, @NonNull TextView ongoingMeetingButtonJoinSmall,
      @NonNull ImageButton ongoingMeetingClose,
      @NonNull RelativeLayout ongoingMeetingFabBackground,
      @NonNull LinearLayout ongoingMeetingListBand, @NonNull TextView ongoingMeetingListTitle,
      @NonNull TextView ongoingMeetingListTitleSmall, @NonNull LinearLayout parentrating,
      @NonNull FloatingActionButton ratingimg1, @NonNull FloatingActionButton ratingimg2,
      @NonNull LinearLayout ratingtxtparent, @NonNull RelativeLayout switchNetworkParent,
      @NonNull AppBarLayout tabanimAppbar, @NonNull CoordinatorLayout tabcoordinator,
      @NonNull TitleTextView toolbarTitleText, @NonNull ComposeView widgetToolbarComposeView) {
    // Plain field stores with no copying or checking; the holder keeps references to live views,
    // and changes made through a field show up in the tree shown on screen.
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.collayout = collayout;
    this.editBottomNav = editBottomNav;
    this.editBottomNavParent = editBottomNavParent;
    this.emptystateProgressbar = emptystateProgressbar;
    this.fabCallCount = fabCallCount;
    this.fabOngoingMeeting = fabOngoingMeeting;
    this.fabparent = fabparent;
    this.fragmentContainer = fragmentContainer;
    this.infoBandIcon = infoBandIcon;
    this.infoBandParent = infoBandParent;
    this.infoBandTime = infoBandTime;
    this.infoBandTxt = infoBandTxt;
    this.mainContainer = mainContainer;
    this.maintoolBar = maintoolBar;
    this.moreTabContent = moreTabContent;
    this.moreTabContentParent = moreTabContentParent;
    this.navigationMoreRv = navigationMoreRv;
    this.networkImg = networkImg;
    this.networkImgParent = networkImgParent;
    this.networkParent = networkParent;
    this.networkUnread = networkUnread;
    this.ongoingMeetingButton = ongoingMeetingButton;
    this.ongoingMeetingButtonGroupCallIcon = ongoingMeetingButtonGroupCallIcon;
    this.ongoingMeetingButtonGroupCallIconSmall = ongoingMeetingButtonGroupCallIconSmall;
    this.ongoingMeetingButtonJoin = ongoingMeetingButtonJoin;
    this.ongoingMeetingButtonJoinSmall = ongoingMeetingButtonJoinSmall;
    this.ongoingMeetingClose = ongoingMeetingClose;
    this.ongoingMeetingFabBackground = ongoingMeetingFabBackground;
    this.ongoingMeetingListBand = ongoingMeetingListBand;
    this.ongoingMeetingListTitle = ongoingMeetingListTitle;
    this.ongoingMeetingListTitleSmall = ongoingMeetingListTitleSmall;
    this.parentrating = parentrating;
    this.ratingimg1 = ratingimg1;
    this.ratingimg2 = ratingimg2;
    this.ratingtxtparent = ratingtxtparent;
    this.switchNetworkParent = switchNetworkParent;
    this.tabanimAppbar = tabanimAppbar;
    this.tabcoordinator = tabcoordinator;
    this.toolbarTitleText = toolbarTitleText;
    this.widgetToolbarComposeView = widgetToolbarComposeView;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete root type
   * without casting, for example when passing it to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for a root with no parent, for example an activity's content view; it
   * passes null and false, so nothing is attached and the inflated tree is returned detached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used both to build the root's layout params during inflation and, when
   * attachToParent is true, as the group the root is added to.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that LayoutInflater returns the layout's own root rather than the parent;
    // bind needs that root, because it casts it to ConstraintLayout and searches under it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching is done here by hand, after inflation, so the returned binding still wraps the
    // layout root and not the parent group.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to bind, so a layout missing any required child fails here with the same exception
    // that a direct bind call would throw.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout, for example a fragment's view or an
   * included layout's root. It validates the views in the order listed below and returns at the
   * end of the block; reaching the code after the block means one lookup returned null.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    // A labeled block used as a forward goto: each break jumps straight to the error path,
    // skipping the remaining lookups and the constructor call without nested ifs or flag
    // variables.
    missingId: {
      // id is assigned before each lookup so that, on a break, it still holds the id that failed;
      // the same local is reused for each step, and its last value before the break is the one
      // reported.
      id = R.id.bottom_nav;
      // Lookups run in this fixed order and stop at the first null, so only the first missing view
      // is reported even when several are absent.
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.collayout;
      CollapsingToolbarLayout collayout = ViewBindings.findChildViewById(rootView, id);
      if (collayout == null) {
        break missingId;
      }

      id = R.id.edit_bottom_nav;
      TextView editBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (editBottomNav == null) {
        break missingId;
      }

      id = R.id.edit_bottom_nav_parent;
      LinearLayout editBottomNavParent = ViewBindings.findChildViewById(rootView, id);
      if (editBottomNavParent == null) {
        break missingId;
      }

      id = R.id.emptystate_progressbar;
      ProgressBar emptystateProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (emptystateProgressbar == null) {
        break missingId;
      }

      id = R.id.fab_call_count;
      TextView fabCallCount = ViewBindings.findChildViewById(rootView, id);
      if (fabCallCount == null) {
        break missingId;
      }

      id = R.id.fab_ongoing_meeting;
      RoundedLayout fabOngoingMeeting = ViewBindings.findChildViewById(rootView, id);
      if (fabOngoingMeeting == null) {
        break missingId;
      }

      id = R.id.fabparent;
      RoundedLayout fabparent = ViewBindings.findChildViewById(rootView, id);
      if (fabparent == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.info_band_icon;
      ImageView infoBandIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoBandIcon == null) {
        break missingId;
      }

      id = R.id.info_band_parent;
      LinearLayout infoBandParent = ViewBindings.findChildViewById(rootView, id);
      if (infoBandParent == null) {
        break missingId;
      }

      id = R.id.info_band_time;
      TextView infoBandTime = ViewBindings.findChildViewById(rootView, id);
      if (infoBandTime == null) {
        break missingId;
      }

      id = R.id.info_band_txt;
      TextView infoBandTxt = ViewBindings.findChildViewById(rootView, id);
      if (infoBandTxt == null) {
        break missingId;
      }

      // Not a lookup: the root is cast directly, so a root that is not a ConstraintLayout fails
      // here with ClassCastException instead of the missing-view message.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      // Lookups resume after the root cast; id keeps its previous value across the cast, which is
      // harmless because the cast cannot trigger a break.
      id = R.id.maintool_bar;
      Toolbar maintoolBar = ViewBindings.findChildViewById(rootView, id);
      if (maintoolBar == null) {
        break missingId;
      }

      id = R.id.more_tab_content;
      RelativeLayout moreTabContent = ViewBindings.findChildViewById(rootView, id);
      if (moreTabContent == null) {
        break missingId;
      }

      id = R.id.more_tab_content_parent;
      ConstraintLayout moreTabContentParent = ViewBindings.findChildViewById(rootView, id);
      if (moreTabContentParent == null) {
        break missingId;
      }

      id = R.id.navigation_more_rv;
      RecyclerView navigationMoreRv = ViewBindings.findChildViewById(rootView, id);
      if (navigationMoreRv == null) {
        break missingId;
      }

      id = R.id.network_img;
      ImageView networkImg = ViewBindings.findChildViewById(rootView, id);
      if (networkImg == null) {
        break missingId;
      }

      id = R.id.network_img_parent;
      RelativeLayout networkImgParent = ViewBindings.findChildViewById(rootView, id);
      if (networkImgParent == null) {
        break missingId;
      }

      id = R.id.network_parent;
      ConstraintLayout networkParent = ViewBindings.findChildViewById(rootView, id);
      if (networkParent == null) {
        break missingId;
      }

      id = R.id.network_unread;
      TextView networkUnread = ViewBindings.findChildViewById(rootView, id);
      if (networkUnread == null) {
        break missingId;
      }

      id = R.id.ongoing_meeting_button;
      TextView ongoingMeetingButton = ViewBindings.findChildViewById(rootView, id);
      if (ongoingMeetingButton == null) {
        break missingId;
      }

      id = R.id.ongoing_meeting_button_group_call_icon;
      // Checked against ImageButton here; ImageButton extends ImageView, so the small variant
      // below accepts either class while this one accepts only buttons.
      ImageButton ongoingMeetingButtonGroupCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (ongoingMeetingButtonGroupCallIcon == null) {
        break missingId;
      }

      id = R.id.ongoing_meeting_button_group_call_icon_small;
      ImageView ongoingMeetingButtonGroupCallIconSmall = ViewBindings.findChildViewById(rootView, id);
      if (ongoingMeetingButtonGroupCallIconSmall == null) {
        break missingId;
      }

      id = R.id.ongoing_meeting_button_join;
      TextView ongoingMeetingButtonJoin = ViewBindings.findChildViewById(rootView, id);
      if (ongoingMeetingButtonJoin == null) {
        break missingId;
      }

      id = R.id.ongoing_meeting_button_join_small;
      TextView ongoingMeetingButtonJoinSmall = ViewBindings.findChildViewById(rootView, id);
      if (ongoingMeetingButtonJoinSmall == null) {
        break missingId;
      }

      id = R.id.ongoing_meeting_close;
      ImageButton ongoingMeetingClose = ViewBindings.findChildViewById(rootView, id);
      if (ongoingMeetingClose == null) {
        break missingId;
      }

      id = R.id.ongoing_meeting_fab_background;
      RelativeLayout ongoingMeetingFabBackground = ViewBindings.findChildViewById(rootView, id);
      if (ongoingMeetingFabBackground == null) {
        break missingId;
      }

      id = R.id.ongoing_meeting_list_band;
      LinearLayout ongoingMeetingListBand = ViewBindings.findChildViewById(rootView, id);
      if (ongoingMeetingListBand == null) {
        break missingId;
      }

      id = R.id.ongoing_meeting_list_title;
      TextView ongoingMeetingListTitle = ViewBindings.findChildViewById(rootView, id);
      if (ongoingMeetingListTitle == null) {
        break missingId;
      }

      id = R.id.ongoing_meeting_list_title_small;
      TextView ongoingMeetingListTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (ongoingMeetingListTitleSmall == null) {
        break missingId;
      }

      id = R.id.parentrating;
      LinearLayout parentrating = ViewBindings.findChildViewById(rootView, id);
      if (parentrating == null) {
        break missingId;
      }

      id = R.id.ratingimg1;
      FloatingActionButton ratingimg1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingimg1 == null) {
        break missingId;
      }

      id = R.id.ratingimg2;
      FloatingActionButton ratingimg2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingimg2 == null) {
        break missingId;
      }

      id = R.id.ratingtxtparent;
      LinearLayout ratingtxtparent = ViewBindings.findChildViewById(rootView, id);
      if (ratingtxtparent == null) {
        break missingId;
      }

      id = R.id.switch_network_parent;
      RelativeLayout switchNetworkParent = ViewBindings.findChildViewById(rootView, id);
      if (switchNetworkParent == null) {
        break missingId;
      }

      id = R.id.tabanim_appbar;
      AppBarLayout tabanimAppbar = ViewBindings.findChildViewById(rootView, id);
      if (tabanimAppbar == null) {
        break missingId;
      }

      id = R.id.tabcoordinator;
      CoordinatorLayout tabcoordinator = ViewBindings.findChildViewById(rootView, id);
      if (tabcoordinator == null) {
        break missingId;
      }

      id = R.id.toolbar_title_text;
      TitleTextView toolbarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleText == null) {
        break missingId;
      }

      id = R.id.widget_toolbar_compose_view;
      // Last required lookup; passing this check means every local in the block is non-null, which
      // is what makes the constructor's @NonNull contract hold.
      ComposeView widgetToolbarComposeView = ViewBindings.findChildViewById(rootView, id);
      if (widgetToolbarComposeView == null) {
        break missingId;
      }

      // The root is passed twice, once cast as rootView and once as mainContainer, which is why
      // the two fields are always the same object.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNav, collayout,
          editBottomNav, editBottomNavParent, emptystateProgressbar, fabCallCount,
          fabOngoingMeeting, fabparent, fragmentContainer, infoBandIcon, infoBandParent,
          infoBandTime, infoBandTxt, mainContainer, maintoolBar, moreTabContent,
          moreTabContentParent, navigationMoreRv, networkImg, networkImgParent, networkParent,
          networkUnread, ongoingMeetingButton, ongoingMeetingButtonGroupCallIcon,
          ongoingMeetingButtonGroupCallIconSmall, ongoingMeetingButtonJoin,
          ongoingMeetingButtonJoinSmall, ongoingMeetingClose, ongoingMeetingFabBackground,
          ongoingMeetingListBand, ongoingMeetingListTitle, ongoingMeetingListTitleSmall,
          parentrating, ratingimg1, ratingimg2, ratingtxtparent, switchNetworkParent, tabanimAppbar,
          tabcoordinator, toolbarTitleText, widgetToolbarComposeView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, so
    // if, for example, the network_img lookup returned null, id still holds R.id.network_img and
    // the name ends in ":id/network_img", after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException to match the @NonNull contract of the fields; callers get no
    // partial binding, and the message names the first absent view, so the layout can be checked
    // against this holder's expected ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
