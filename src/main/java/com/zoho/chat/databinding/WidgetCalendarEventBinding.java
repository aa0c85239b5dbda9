/*
 * Binds the calendar event widget layout: a LinearLayout root whose descendants include a card,
 * title and type header views, a duration icon and text, accept, decline and maybe buttons with
 * two spacers, an attending-status row, an included attendees layout, and message time and
 * read-status views. inflate inflates the layout and passes the root to bind, which resolves
 * nineteen views by id, one after another, and only then builds the binding. The first missing
 * view stops bind with an exception naming its id, so no partly filled binding is returned.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.calendar.ui.customview.WidgetButton;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.TitleTextView;

public final class WidgetCalendarEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * acceptButton, declineButton and maybeButton share the WidgetButton type and are each required;
   * bind fails if any of the three is absent.
   */
  @NonNull
  public final WidgetButton acceptButton;

  @NonNull
  public final Space attendeeStatusSpacer1;

  @NonNull
  public final Space attendeeStatusSpacer2;

  /**
   * Holds the binding of the included attendees layout rather than the raw view, so its children
   * are reached through that object.
   */
  @NonNull
  public final LayoutAttendeesBinding attendeesLayout;

  /**
   * This card is found by id below the root, so it is a descendant of rootView, not rootView
   * itself.
   */
  @NonNull
  public final CardView calendarEventParentCard;

  @NonNull
  public final WidgetButton declineButton;

  @NonNull
  public final LinearLayout eventAttendingStatusLayout;

  @NonNull
  public final ImageView eventDurationIcon;

  @NonNull
  public final FontTextView eventDurationText;

  @NonNull
  public final TitleTextView eventTitle;

  @NonNull
  public final FontTextView eventTypeHeader;

  @NonNull
  public final ImageView eventTypeIcon;

  @NonNull
  public final WidgetButton maybeButton;

  @NonNull
  public final ImageView msgReadStatusicon;

  @NonNull
  public final LinearLayout msgTimeReadStatusParent;

  @NonNull
  public final FontTextView msgTimeTextview;

  /**
   * threadSplitLine and viewEventSeparator are kept as plain View, so bind applies no
   * widget-specific type to them.
   */
  @NonNull
  public final View threadSplitLine;

  @NonNull
  public final TitleTextView viewEventDetails;

  @NonNull
  public final View viewEventSeparator;

  /**
   * Private and called only from bind after all nineteen lookups succeeded, so every field of an
   * instance is non-null.
   */
  private WidgetCalendarEventBinding(@NonNull LinearLayout rootView,
      @NonNull WidgetButton acceptButton, @NonNull Space attendeeStatusSpacer1,
      @NonNull Space attendeeStatusSpacer2, @NonNull LayoutAttendeesBinding attendeesLayout,
      @NonNull CardView calendarEventParentCard, @NonNull WidgetButton declineButton,
      @NonNull LinearLayout eventAttendingStatusLayout, @NonNull ImageView eventDurationIcon,
      @NonNull FontTextView eventDurationText, @NonNull TitleTextView eventTitle,
      @NonNull FontTextView eventTypeHeader, @NonNull ImageView eventTypeIcon,
      @NonNull WidgetButton maybeButton, @NonNull ImageView msgReadStatusicon,
      @NonNull LinearLayout msgTimeReadStatusParent, @NonNull FontTextView msgTimeTextview,
      @NonNull View threadSplitLine, @NonNull TitleTextView viewEventDetails,
      @NonNull View viewEventSeparator) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.attendeeStatusSpacer1 = attendeeStatusSpacer1;
    this.attendeeStatusSpacer2 = attendeeStatusSpacer2;
    this.attendeesLayout = attendeesLayout;
    this.calendarEventParentCard = calendarEventParentCard;
    this.declineButton = declineButton;
    this.eventAttendingStatusLayout = eventAttendingStatusLayout;
    this.eventDurationIcon = eventDurationIcon;
    this.eventDurationText = eventDurationText;
    this.eventTitle = eventTitle;
    this.eventTypeHeader = eventTypeHeader;
    this.eventTypeIcon = eventTypeIcon;
    this.maybeButton = maybeButton;
    this.msgReadStatusicon = msgReadStatusicon;
    this.msgTimeReadStatusParent = msgTimeReadStatusParent;
    this.msgTimeTextview = msgTimeTextview;
    this.threadSplitLine = threadSplitLine;
    this.viewEventDetails = viewEventDetails;
    this.viewEventSeparator = viewEventSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCalendarEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_calendar_event, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws; the single-argument
    // overload never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCalendarEventBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Each lookup below assigns id first, then breaks out of this block on null, which skips the
    // constructor and lands on the error path.
    missingId: {
      id = R.id.accept_button;
      WidgetButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      // The two spacers are checked separately, Spacer1 first, so a layout holding only one of
      // them still fails and reports whichever one is absent.
      id = R.id.attendeeStatusSpacer1;
      Space attendeeStatusSpacer1 = ViewBindings.findChildViewById(rootView, id);
      if (attendeeStatusSpacer1 == null) {
        break missingId;
      }

      id = R.id.attendeeStatusSpacer2;
      Space attendeeStatusSpacer2 = ViewBindings.findChildViewById(rootView, id);
      if (attendeeStatusSpacer2 == null) {
        break missingId;
      }

      // For the include, the lookup finds the included root. If it is missing, id stays
      // attendeesLayout and the nested binding is never created.
      id = R.id.attendeesLayout;
      View attendeesLayout = ViewBindings.findChildViewById(rootView, id);
      if (attendeesLayout == null) {
        break missingId;
      }
      // Any exception from LayoutAttendeesBinding.bind propagates out at once, so ids from
      // calendar_event_parent_card onward are not checked in that case.
      LayoutAttendeesBinding binding_attendeesLayout = LayoutAttendeesBinding.bind(attendeesLayout);

      id = R.id.calendar_event_parent_card;
      CardView calendarEventParentCard = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventParentCard == null) {
        break missingId;
      }

      id = R.id.decline_button;
      WidgetButton declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.event_attending_status_layout;
      LinearLayout eventAttendingStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventAttendingStatusLayout == null) {
        break missingId;
      }

      id = R.id.event_duration_icon;
      ImageView eventDurationIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventDurationIcon == null) {
        break missingId;
      }

      id = R.id.event_duration_text;
      FontTextView eventDurationText = ViewBindings.findChildViewById(rootView, id);
      if (eventDurationText == null) {
        break missingId;
      }

      // eventTitle and viewEventDetails use TitleTextView, while the other text views use
      // FontTextView. The generic lookup result is cast to the declared local type, so a view of
      // another class fails with ClassCastException on assignment.
      id = R.id.event_title;
      TitleTextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.event_type_header;
      FontTextView eventTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeHeader == null) {
        break missingId;
      }

      id = R.id.event_type_icon;
      ImageView eventTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeIcon == null) {
        break missingId;
      }

      id = R.id.maybe_button;
      WidgetButton maybeButton = ViewBindings.findChildViewById(rootView, id);
      if (maybeButton == null) {
        break missingId;
      }

      // The read-status icon, the time text and their parent row are each required, so a layout
      // that omits any of them fails in this stretch.
      id = R.id.msg_read_statusicon;
      ImageView msgReadStatusicon = ViewBindings.findChildViewById(rootView, id);
      if (msgReadStatusicon == null) {
        break missingId;
      }

      id = R.id.msg_time_read_status_parent;
      LinearLayout msgTimeReadStatusParent = ViewBindings.findChildViewById(rootView, id);
      if (msgTimeReadStatusParent == null) {
        break missingId;
      }

      id = R.id.msg_time_textview;
      FontTextView msgTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (msgTimeTextview == null) {
        break missingId;
      }

      id = R.id.thread_split_line;
      View threadSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (threadSplitLine == null) {
        break missingId;
      }

      id = R.id.view_event_details;
      TitleTextView viewEventDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewEventDetails == null) {
        break missingId;
      }

      id = R.id.view_event_separator;
      View viewEventSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewEventSeparator == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after every lookup has succeeded, so a root of
      // another type fails with ClassCastException at this point rather than earlier.
      return new WidgetCalendarEventBinding((LinearLayout) rootView, acceptButton,
          attendeeStatusSpacer1, attendeeStatusSpacer2, binding_attendeesLayout, calendarEventParentCard, declineButton,
          eventAttendingStatusLayout, eventDurationIcon, eventDurationText, eventTitle, eventTypeHeader,
          eventTypeIcon, maybeButton, msgReadStatusicon, msgTimeReadStatusParent, msgTimeTextview,
          threadSplitLine, viewEventDetails, viewEventSeparator);
    }
    // id still holds the failed id; for example, it is event_title if every earlier view was
    // found. getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
