/*
 * Packs one of four deferred static calls and their arguments into a single Runnable so the call
 * can be posted and run later. run() switches on type and casts the stored slots back to the
 * parameter types of the chosen method. The two typed constructors fix type 1 or 2. The
 * five-argument constructor can set any type, including 0 and the default branch. The slots hold
 * plain Objects, so a wrong pairing surfaces as a ClassCastException only when run() executes, not
 * at construction.
 */
package com.zoho.chat.chatactions;

import android.view.View;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.utils.FollowUnfollowThreadListener;
import com.zoho.vtouch.calendar.adapters.ExternalCompactCalendarViewAdapter;
import com.zoho.vtouch.calendar.adapters.ThreeDaysAdapter;
import com.zoho.vtouch.calendar.widgets.TimeLineView;

import java.util.Calendar;

/**
 * Runnable implementation for executing deferred actions with configurable context.
 * Supports restricted member handling, follow-unfollow updates, calendar date selection,
 * and time-slot binding.
 */
public final class MultiActionRunnable implements Runnable {

    /**
     * Selects the branch in run(). 0, 1 and 2 each name a target, and every other value falls
     * through to the timeline binding.
     */
    public final int type;

    public final Object primary;

    public final Object secondary;

    public final Object tertiary;

    public final int position;

    public MultiActionRunnable(CliqUser primary, String secondary, Boolean tertiary, int position) {
        this.type = 1;

        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.position = position;
    }

    /**
     * The parameter order here mirrors applySelectedDate's order, so the fields line up directly
     * with the type-2 call.
     */
    public MultiActionRunnable(Calendar primary, ExternalCompactCalendarViewAdapter tertiary, int position, Calendar secondary) {
        this.type = 2;

        this.primary = primary;
        this.tertiary = tertiary;
        this.position = position;
        this.secondary = secondary;
    }

    // Note the argument order: the second argument is stored as tertiary, the last as secondary.
    public MultiActionRunnable(Object primary, Object secondary, int position, int type, Object tertiary) {
        this.type = type;

        this.position = position;
        this.primary = primary;
        this.tertiary = secondary;
        this.secondary = tertiary;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // Type 0 can only be built through the five-argument constructor. The caller must
                // therefore pass the fragment as the second argument and the string as the last,
                // so they land in tertiary and secondary as this call reads them.
                FetchRestrictedMembersListener.handleMembersCompleted(position, (CliqUser) primary, (ParticipantFragment) tertiary, (String) secondary);
                break;
            case 1:
                FollowUnfollowThreadListener.updateFollowThreadOnComplete((CliqUser) primary, (String) secondary, (Boolean) tertiary, position);
                break;
            case 2:
                ExternalCompactCalendarViewAdapter.applySelectedDate((Calendar) primary, (ExternalCompactCalendarViewAdapter) tertiary, position, (Calendar) secondary);
                break;
            default:
                ThreeDaysAdapter.bindTimeLineDate(position, (Calendar) primary, (TimeLineView) tertiary, (View) secondary);
                break;
        }
    }
}
