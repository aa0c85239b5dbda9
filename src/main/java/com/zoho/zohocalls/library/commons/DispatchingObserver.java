/*
 * One Observer class that forwards LiveData changes to one of several static handlers, chosen by
 * kind. The source and target objects are stored untyped and cast in onChanged, so they must match
 * the types that kind expects.
 */
package com.zoho.zohocalls.library.commons;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.zoho.apptics.appupdates.AppticsInAppUpdates;

import java.util.ArrayList;

import org.json.JSONObject;

public final class DispatchingObserver implements Observer {
    // Selects which callback onChanged forwards to.
    public final int kind;
    public final Object source;
    public final Object target;

    /**
     * This form always uses kind 1, which sends changes to updateFilteredList.
     */
    public DispatchingObserver(View view, AddParticipantFragment addParticipantFragment) {
        this.kind = 1;
        this.target = addParticipantFragment;
        this.source = view;
    }

    public DispatchingObserver(Object source, Object target, int kind) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int kind = this.kind;
        Object target = this.target;
        Object source = this.source;
        // Kind 0 updates the added participants, kind 1 the filtered list, and any other value
        // takes the default path. A mismatched source, target or value throws ClassCastException
        // here.
        switch (kind) {
            case 0:
                AddParticipantFragment.updateAddedParticipants((View) source, (AddParticipantFragment) target, (ArrayList) value);
                return;
            case 1:
                AddParticipantFragment.updateFilteredList((View) source, (AddParticipantFragment) target, (ArrayList) value);
                return;
            default:
                AppticsInAppUpdates.c((String) source, (AppCompatActivity) target, (JSONObject) value);
                return;
        }
    }
}
