/*
 * Wraps the dialog_date_and_time_picker layout under a ScrollView root, exposing a DatePicker, a
 * TimePicker, a TabLayout, a ViewPager, a RelativeLayout with ID parent, and two FontTextViews,
 * okButton and cancelButton. inflate creates the tree and passes it to bind. bind looks up seven
 * IDs in order and builds the binding only when every one resolves. The binding holds references
 * only and does not connect the tabs, pager or pickers to each other, so any such wiring belongs
 * to the code that uses it.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class DialogDateAndTimePickerBinding implements ViewBinding {
    /**
     * Unlike the consents bindings, the root here is a ScrollView, and bind casts to that type.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final FontTextView cancelButton;

    @NonNull
    public final DatePicker datePicker;

    @NonNull
    public final TabLayout layoutTab;

    @NonNull
    public final FontTextView okButton;

    /**
     * A child view found by R.id.parent, distinct from the ViewGroup passed to inflate; the two
     * share a name only.
     */
    @NonNull
    public final RelativeLayout parent;

    @NonNull
    public final TimePicker timePicker;

    @NonNull
    public final ViewPager viewPager;

    private DialogDateAndTimePickerBinding(@NonNull ScrollView rootView,
                                          @NonNull FontTextView cancelButton,
                                          @NonNull DatePicker datePicker,
                                          @NonNull TabLayout layoutTab,
                                          @NonNull FontTextView okButton,
                                          @NonNull RelativeLayout parent,
                                          @NonNull TimePicker timePicker,
                                          @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.datePicker = datePicker;
        this.layoutTab = layoutTab;
        this.okButton = okButton;
        this.parent = parent;
        this.timePicker = timePicker;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDateAndTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDateAndTimePickerBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent is the method's container parameter, not the field, and false keeps the
        // inflater from adding the root itself.
        View root = inflater.inflate(R.layout.dialog_date_and_time_picker, parent, false);
        // Needs a non-null parent when true; the root is added before bind, so it stays attached
        // even if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDateAndTimePickerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cancel_button;
            FontTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.date_picker;
            DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
            if (datePicker == null) {
                break missingId;
            }

            id = R.id.layout_tab;
            // TabLayout comes from the Material Components library; the lookup and null check work
            // exactly as for the platform widgets, and only the declared type differs.
            TabLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
            if (layoutTab == null) {
                break missingId;
            }

            id = R.id.ok_button;
            FontTextView okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.parent;
            RelativeLayout parent = ViewBindings.findChildViewById(rootView, id);
            if (parent == null) {
                break missingId;
            }

            id = R.id.time_picker;
            TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
            if (timePicker == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Cast to ScrollView; a layout whose root is a different view type throws
            // ClassCastException here after all seven children were found.
            return new DialogDateAndTimePickerBinding((ScrollView) rootView, cancelButton, datePicker,
                    layoutTab, okButton, parent, timePicker, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
