/*
 * Holds typed references to the views of the msgtype_events layout: a LinearLayout root, two
 * CardViews, a LinearLayout, a plain View, four FontTextViews and three TitleTextViews. Inflating
 * creates the layout and passes its root to bind, while bind alone attaches to a root that already
 * exists. bind makes eleven lookups by id in a fixed order, and the holder is built only when all
 * eleven succeed. The first lookup that returns null ends the search with a NullPointerException
 * that names that id's resource.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.TitleTextView;

public final class MsgtypeEventsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView curvedCardView;

    @NonNull
    public final FontTextView eventFromDate;

    @NonNull
    public final TitleTextView eventFromTime;

    @NonNull
    public final FontTextView eventHeaderDate;

    @NonNull
    public final FontTextView eventHeaderDay;

    /**
     * A second CardView of the same type as curvedCardView; the two are told apart only by the id
     * each was found under.
     */
    @NonNull
    public final CardView eventParentHeader;

    @NonNull
    public final TitleTextView eventTitle;

    @NonNull
    public final FontTextView eventToDate;

    @NonNull
    public final TitleTextView eventToTime;

    @NonNull
    public final LinearLayout eventsWithtime;

    @NonNull
    public final View threadSplitLine;

    /**
     * Arguments are matched by position, and several have the same type (four FontTextViews, three
     * TitleTextViews, two CardViews), so swapping two of one type still compiles but wires each
     * field to the wrong view.
     */
    private MsgtypeEventsBinding(@NonNull LinearLayout rootView,
            @NonNull CardView curvedCardView, @NonNull FontTextView eventFromDate,
            @NonNull TitleTextView eventFromTime, @NonNull FontTextView eventHeaderDate,
            @NonNull FontTextView eventHeaderDay, @NonNull CardView eventParentHeader,
            @NonNull TitleTextView eventTitle, @NonNull FontTextView eventToDate,
            @NonNull TitleTextView eventToTime, @NonNull LinearLayout eventsWithtime,
            @NonNull View threadSplitLine) {
        // Fields are assigned once and, since the constructor is private and bind passes only
        // views it found, none is ever null.
        this.rootView = rootView;
        this.curvedCardView = curvedCardView;
        this.eventFromDate = eventFromDate;
        this.eventFromTime = eventFromTime;
        this.eventHeaderDate = eventHeaderDate;
        this.eventHeaderDay = eventHeaderDay;
        this.eventParentHeader = eventParentHeader;
        this.eventTitle = eventTitle;
        this.eventToDate = eventToDate;
        this.eventToTime = eventToTime;
        this.eventsWithtime = eventsWithtime;
        this.threadSplitLine = threadSplitLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflated root gets no layout parameters from a parent and is not
     * attached; the caller adds it to a container later.
     */
    @NonNull
    public static MsgtypeEventsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsgtypeEventsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Refusing attachment in the inflate call and adding the view afterwards means bind always
        // receives the inflated root itself, whatever attachToParent is.
        View root = inflater.inflate(R.layout.msgtype_events, parent, false);
        // A null parent with attachToParent true throws a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsgtypeEventsBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        // Lookups run in the order of the constructor's parameters; a break out of this block
        // skips all later lookups and goes straight to the throw.
        missingId: {
            id = R.id.curved_card_view;
            CardView curvedCardView = ViewBindings.findChildViewById(rootView, id);
            if (curvedCardView == null) {
                break missingId;
            }

            id = R.id.event_from_date;
            FontTextView eventFromDate = ViewBindings.findChildViewById(rootView, id);
            if (eventFromDate == null) {
                break missingId;
            }

            id = R.id.event_from_time;
            TitleTextView eventFromTime = ViewBindings.findChildViewById(rootView, id);
            if (eventFromTime == null) {
                break missingId;
            }

            id = R.id.event_header_date;
            FontTextView eventHeaderDate = ViewBindings.findChildViewById(rootView, id);
            if (eventHeaderDate == null) {
                break missingId;
            }

            id = R.id.event_header_day;
            FontTextView eventHeaderDay = ViewBindings.findChildViewById(rootView, id);
            if (eventHeaderDay == null) {
                break missingId;
            }

            id = R.id.event_parent_header;
            CardView eventParentHeader = ViewBindings.findChildViewById(rootView, id);
            if (eventParentHeader == null) {
                break missingId;
            }

            id = R.id.event_title;
            TitleTextView eventTitle = ViewBindings.findChildViewById(rootView, id);
            if (eventTitle == null) {
                break missingId;
            }

            id = R.id.event_to_date;
            FontTextView eventToDate = ViewBindings.findChildViewById(rootView, id);
            if (eventToDate == null) {
                break missingId;
            }

            id = R.id.event_to_time;
            TitleTextView eventToTime = ViewBindings.findChildViewById(rootView, id);
            if (eventToTime == null) {
                break missingId;
            }

            id = R.id.events_withtime;
            LinearLayout eventsWithtime = ViewBindings.findChildViewById(rootView, id);
            if (eventsWithtime == null) {
                break missingId;
            }

            id = R.id.thread_split_line;
            View threadSplitLine = ViewBindings.findChildViewById(rootView, id);
            if (threadSplitLine == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; a root of another type throws a
            // ClassCastException rather than the missing-view exception.
            return new MsgtypeEventsBinding((LinearLayout) rootView, curvedCardView, eventFromDate,
                    eventFromTime, eventHeaderDate, eventHeaderDay, eventParentHeader, eventTitle,
                    eventToDate, eventToTime, eventsWithtime, threadSplitLine);
        }
        // Only a break reaches here, so id names the lookup that failed. If curved_card_view
        // through event_title are found but event_to_date is not, id holds event_to_date, and the
        // message gives its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
