/*
 * Runs one of 22 static handlers, picked by kind, on two captured values. The pair of values is
 * chosen at construction. run() then casts both values to the types the chosen handler takes. All
 * three fields are final, so each run of one instance calls the same handler with the same
 * arguments. A kind whose captured objects do not match its handler's types fails only when run()
 * casts them.
 */
package com.zoho.chat.ui;

import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.chat.video.primetime.PrimeTimeStartActivity;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.wms.common.pex.PEXResponse;
import com.zoho.zohocalls.library.groupcall.constants.GroupCallState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Runnable that passes two captured values to one of several static handlers.
 *
 * <p>{@code kind} selects the handler; see the {@code KIND_*} constants. Both values are held
 * as {@code Object} and cast back to the handler's parameter types in {@link #run()}.
 */
public final class BooleanUiRunnable implements Runnable {

    /**
     * Kinds are 0 through 21 in declaration order. run() names 0 to 20 in its cases. Kind 21
     * (KIND_BOOLEAN_DISPATCH_15) has no case and is handled by the default branch,
     * refreshThemeWithMap.
     */
    public static final int KIND_CONTACT_24_APPLY_CURSOR = 0;
    public static final int KIND_INVITE_MYPEXEVENT       = 1;
    public static final int KIND_FORMS_41_RUN_COMPLETED  = 2;
    public static final int KIND_FORMS_41_RUN_FAILED     = 3;
    public static final int KIND_BAND_TIME               = 4;
    public static final int KIND_HANDLE_SELECTED_ACCT    = 5;
    public static final int KIND_BOOLEAN_DISPATCH        = 6;
    public static final int KIND_BOOLEAN_DISPATCH_1      = 7;
    public static final int KIND_BOOLEAN_DISPATCH_2      = 8;
    public static final int KIND_BOOLEAN_DISPATCH_3      = 9;
    public static final int KIND_BOOLEAN_DISPATCH_4      = 10;
    public static final int KIND_BOOLEAN_DISPATCH_5      = 11;
    public static final int KIND_BOOLEAN_DISPATCH_6      = 12;
    public static final int KIND_BOOLEAN_DISPATCH_7      = 13;
    public static final int KIND_BOOLEAN_DISPATCH_8      = 14;
    public static final int KIND_BOOLEAN_DISPATCH_9      = 15;
    public static final int KIND_BOOLEAN_DISPATCH_10     = 16;
    public static final int KIND_BOOLEAN_DISPATCH_11     = 17;
    public static final int KIND_BOOLEAN_DISPATCH_12     = 18;
    public static final int KIND_BOOLEAN_DISPATCH_13     = 19;
    public static final int KIND_BOOLEAN_DISPATCH_14     = 20;
    public static final int KIND_BOOLEAN_DISPATCH_15     = 21;

    /**
     * Set once in a constructor and read only by the switch in run(). It alone decides which
     * handler receives the two values.
     */
    public final int kind;
    public final Object value;
    /**
     * The field named activity does not always hold an activity. For some kinds it holds a
     * PEXResponse, a MenuItem, a ShortcutManager, a FormModificationListener, a
     * StreamingBandTimerTask, a SliderItemSelectionListener or an AddAccountTokenCallback.
     */
    public final Object activity;

    /**
     * This constructor fixes kind to KIND_BOOLEAN_DISPATCH_2. Its typed parameters match the casts
     * in that case, so run() always reaches ChannelToJoinActivity.applyLoadedCursor without a cast
     * failure.
     */
    public BooleanUiRunnable(Cursor value, ChannelToJoinActivity activity) {
        this.kind      = KIND_BOOLEAN_DISPATCH_2;
        this.value     = value;
        this.activity  = activity;
    }

    /**
     * The arguments come in the order activity, value, kind. Nothing here checks that the objects
     * fit the kind. A mismatch surfaces later as a ClassCastException in run(). Null values pass
     * every cast and reach the handler as null.
     */
    public BooleanUiRunnable(Object activity, Object value, int kind) {
        this.activity  = activity;
        this.value     = value;
        this.kind      = kind;
    }

    @Override
    public void run() {
        // Each case casts both fields, calls exactly one static handler and breaks, so there is no
        // fall-through between kinds.
        switch (kind) {
            case KIND_CONTACT_24_APPLY_CURSOR:
                ContactActivity.applyCursor((ContactActivity) activity, (Cursor) value);
                break;
            case KIND_INVITE_MYPEXEVENT:
                // For this kind the roles are swapped. The activity field carries the PEXResponse
                // and value carries the ContactInviteActivity.
                ContactInviteActivity.MyPEXEventHandler.onInvitationResponse(
                        (PEXResponse) activity, (ContactInviteActivity) value);
                break;
            case KIND_FORMS_41_RUN_COMPLETED:
                // Raw ArrayList, Hashtable, HashMap and List casts check only the container class,
                // never the element types.
                FormModificationListener.onRunCompleted((FormModificationListener) activity, (ArrayList) value);
                break;
            case KIND_FORMS_41_RUN_FAILED:
                FormModificationListener.onRunFailed((FormModificationListener) activity, (Hashtable) value);
                break;
            case KIND_BAND_TIME:
                StreamingBandTimerTask.updateBandTime((StreamingBandTimerTask) activity,
                        (PrimeTimeStartActivity.Stopwatch) value);
                break;
            case KIND_HANDLE_SELECTED_ACCT:
                SliderItemSelectionListener.handleSelectedAccount((SliderItemSelectionListener) activity, (HashMap) value);
                break;
            case KIND_BOOLEAN_DISPATCH:
                AddAccountTokenCallback.showSessionLimitDialog((AddAccountTokenCallback) activity, (IAMErrorCodes) value);
                break;
            case KIND_BOOLEAN_DISPATCH_1:
                // Here activity holds the MenuItem whose icon is set, and value holds the
                // Drawable.
                ProfileMenuIconListener.applyMenuIcon((MenuItem) activity, (Drawable) value);
                break;
            case KIND_BOOLEAN_DISPATCH_2:
                ChannelToJoinActivity.applyLoadedCursor((Cursor) value, (ChannelToJoinActivity) activity);
                break;
            case KIND_BOOLEAN_DISPATCH_3:
                ChannelToJoinActivity.filterChannels(
                        (ChannelToJoinActivity) activity, (String) value);
                break;
            case KIND_BOOLEAN_DISPATCH_4:
                DepartmentActivity.refreshSearchResults((DepartmentActivity) activity, (String) value);
                break;
            case KIND_BOOLEAN_DISPATCH_5:
                FormsActivity.onBooleanResult((FormsActivity) activity, (Boolean) value);
                break;
            case KIND_BOOLEAN_DISPATCH_6:
                FormsLocationActivity.onSearchCompleted(
                        (FormsLocationActivity) activity, value);
                break;
            case KIND_BOOLEAN_DISPATCH_7:
                FormsLocationActivity.onSearchFailed(
                        (FormsLocationActivity) activity, (CliqResponse) value);
                break;
            case KIND_BOOLEAN_DISPATCH_8:
                MentionsActivity.applyMentions((MentionsActivity) activity, (ArrayList) value);
                break;
            case KIND_BOOLEAN_DISPATCH_9:
                MessageEditHistoryActivity.applyEditHistory((MessageEditHistoryActivity) activity, (ArrayList) value);
                break;
            case KIND_BOOLEAN_DISPATCH_10:
                // Here the ShortcutManager sits in activity. Kind 20 instead passes a
                // MyBaseActivity in activity and the ShortcutManager in value.
                MyBaseActivity.addShortcutsToManager((ShortcutManager) activity, (List) value);
                break;
            case KIND_BOOLEAN_DISPATCH_11:
                MyBaseActivity.applyBurgerIcon((MyBaseActivity) activity, (BitmapDrawable) value);
                break;
            case KIND_BOOLEAN_DISPATCH_12:
                MyBaseActivity.onClientSyncUserReady((MyBaseActivity) activity, (CliqUser) value);
                break;
            case KIND_BOOLEAN_DISPATCH_13:
                MyBaseActivity.onGroupCallStateChanged((MyBaseActivity) activity, (GroupCallState) value);
                break;
            case KIND_BOOLEAN_DISPATCH_14:
                MyBaseActivity.createShortcutTask((MyBaseActivity) activity, (ShortcutManager) value);
                break;
            default:
                // This branch is reached by kind 21 and by any value outside 0 to 20, for example
                // -1 or 99. An invalid kind therefore still casts to MyBaseActivity and
                // LinkedHashMap and throws if the objects differ.
                MyBaseActivity.refreshThemeWithMap((MyBaseActivity) activity, (LinkedHashMap) value);
                break;
        }
    }

}
