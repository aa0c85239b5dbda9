/*
 * Wraps the dialog_consents layout and gives callers typed, non-null references to twenty of its
 * child views plus its LinearLayout root. Either inflate overload creates the view tree and passes
 * it to bind. bind looks up each child by resource ID in a fixed order and builds an instance only
 * once every lookup has succeeded. Callers holding a view tree that already exists can call bind
 * directly on its root. An instance holds only final fields, so the references it exposes never
 * change, though the views themselves stay mutable.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class DialogConsentsBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed through getRoot; bind casts the view it
     * is given to LinearLayout before storing it here.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout buttonParent;

    @NonNull
    public final CheckBox consentsExtnCheckbox;

    @NonNull
    public final RelativeLayout consentsExtnCheckboxParent;

    @NonNull
    public final RelativeLayout consentsExtnParent;

    @NonNull
    public final FontTextView consentsExtnText;

    @NonNull
    public final ImageView consentsImage;

    @NonNull
    public final CardView consentsImageParent;

    @NonNull
    public final ProgressBar consentsProgressBar;

    @NonNull
    public final RecyclerView consentsRecyclerView;

    @NonNull
    public final ScrollView consentsScrollView;

    @NonNull
    public final FontTextView consentsTitle;

    @NonNull
    public final FontTextView grantedAccesses;

    @NonNull
    public final LinearLayout inButton;

    @NonNull
    public final RelativeLayout inButtonParent;

    @NonNull
    public final FontTextView inButtonText;

    @NonNull
    public final LinearLayout negativeButton;

    @NonNull
    public final FontTextView negativeButtonText;

    @NonNull
    public final LinearLayout positiveButton;

    @NonNull
    public final FontTextView positiveButtonText;

    /**
     * Typed as plain View, so callers get only View methods without a cast, and bind accepts any
     * view class under this ID.
     */
    @NonNull
    public final View seperator;

    /**
     * Private, so instances come only from bind, which has already checked every argument against
     * null; the constructor just copies references.
     */
    private DialogConsentsBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout buttonParent,
                                 @NonNull CheckBox consentsExtnCheckbox, @NonNull RelativeLayout consentsExtnCheckboxParent,
                                 @NonNull RelativeLayout consentsExtnParent, @NonNull FontTextView consentsExtnText,
                                 @NonNull ImageView consentsImage, @NonNull CardView consentsImageParent,
                                 @NonNull ProgressBar consentsProgressBar, @NonNull RecyclerView consentsRecyclerView,
                                 @NonNull ScrollView consentsScrollView, @NonNull FontTextView consentsTitle,
                                 @NonNull FontTextView grantedAccesses, @NonNull LinearLayout inButton,
                                 @NonNull RelativeLayout inButtonParent, @NonNull FontTextView inButtonText,
                                 @NonNull LinearLayout negativeButton, @NonNull FontTextView negativeButtonText,
                                 @NonNull LinearLayout positiveButton, @NonNull FontTextView positiveButtonText,
                                 @NonNull View seperator) {
        this.rootView = rootView;
        this.buttonParent = buttonParent;
        this.consentsExtnCheckbox = consentsExtnCheckbox;
        this.consentsExtnCheckboxParent = consentsExtnCheckboxParent;
        this.consentsExtnParent = consentsExtnParent;
        this.consentsExtnText = consentsExtnText;
        this.consentsImage = consentsImage;
        this.consentsImageParent = consentsImageParent;
        this.consentsProgressBar = consentsProgressBar;
        this.consentsRecyclerView = consentsRecyclerView;
        this.consentsScrollView = consentsScrollView;
        this.consentsTitle = consentsTitle;
        this.grantedAccesses = grantedAccesses;
        this.inButton = inButton;
        this.inButtonParent = inButtonParent;
        this.inButtonText = inButtonText;
        this.negativeButton = negativeButton;
        this.negativeButtonText = negativeButtonText;
        this.positiveButton = positiveButton;
        this.positiveButtonText = positiveButtonText;
        this.seperator = seperator;
    }

    /**
     * Returns the same root object that bind received, narrowed to LinearLayout through the
     * covariant override of ViewBinding.getRoot.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no LayoutParams from a container
     * and the caller places getRoot into a window or container itself.
     */
    @NonNull
    public static DialogConsentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConsentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Always passes false, so the inflater returns the layout root rather than the parent; a
        // non-null parent is still used to build matching LayoutParams for that root.
        View root = inflater.inflate(R.layout.dialog_consents, parent, false);
        // When attaching, parent must be non-null; addView runs before bind, so the view is
        // already in the parent even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs on the layout root whether or not it was attached, so the returned
        // binding's getRoot is the inflated root, never parent.
        return bind(root);
    }

    @NonNull
    public static DialogConsentsBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID whose
        // lookup failed, for the error message below.
        int id;
        // Each break jumps past the return to the throw at the end; reaching the return means all
        // twenty lookups found a view.
        missingId: {
            // IDs are checked in this order, so when several are absent the error names the
            // earliest; with both button_parent and seperator missing, the message names
            // button_parent.
            id = R.id.button_parent;
            // findChildViewById searches beneath rootView and returns null when no view carries
            // the ID; the result is assigned to a typed local, so a view of an unrelated class
            // under this ID fails here with ClassCastException.
            RelativeLayout buttonParent = ViewBindings.findChildViewById(rootView, id);
            if (buttonParent == null) {
                break missingId;
            }

            id = R.id.consents_extn_checkbox;
            CheckBox consentsExtnCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (consentsExtnCheckbox == null) {
                break missingId;
            }

            id = R.id.consents_extn_checkbox_parent;
            RelativeLayout consentsExtnCheckboxParent = ViewBindings.findChildViewById(rootView, id);
            if (consentsExtnCheckboxParent == null) {
                break missingId;
            }

            id = R.id.consents_extn_parent;
            RelativeLayout consentsExtnParent = ViewBindings.findChildViewById(rootView, id);
            if (consentsExtnParent == null) {
                break missingId;
            }

            id = R.id.consents_extn_text;
            FontTextView consentsExtnText = ViewBindings.findChildViewById(rootView, id);
            if (consentsExtnText == null) {
                break missingId;
            }

            id = R.id.consentsImage;
            ImageView consentsImage = ViewBindings.findChildViewById(rootView, id);
            if (consentsImage == null) {
                break missingId;
            }

            id = R.id.consentsImageParent;
            CardView consentsImageParent = ViewBindings.findChildViewById(rootView, id);
            if (consentsImageParent == null) {
                break missingId;
            }

            id = R.id.consentsProgressBar;
            ProgressBar consentsProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (consentsProgressBar == null) {
                break missingId;
            }

            id = R.id.consentsRecyclerView;
            RecyclerView consentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (consentsRecyclerView == null) {
                break missingId;
            }

            id = R.id.consentsScrollView;
            ScrollView consentsScrollView = ViewBindings.findChildViewById(rootView, id);
            if (consentsScrollView == null) {
                break missingId;
            }

            id = R.id.consentsTitle;
            FontTextView consentsTitle = ViewBindings.findChildViewById(rootView, id);
            if (consentsTitle == null) {
                break missingId;
            }

            id = R.id.granted_accesses;
            FontTextView grantedAccesses = ViewBindings.findChildViewById(rootView, id);
            if (grantedAccesses == null) {
                break missingId;
            }

            id = R.id.in_button;
            LinearLayout inButton = ViewBindings.findChildViewById(rootView, id);
            if (inButton == null) {
                break missingId;
            }

            id = R.id.in_button_parent;
            RelativeLayout inButtonParent = ViewBindings.findChildViewById(rootView, id);
            if (inButtonParent == null) {
                break missingId;
            }

            id = R.id.in_button_text;
            FontTextView inButtonText = ViewBindings.findChildViewById(rootView, id);
            if (inButtonText == null) {
                break missingId;
            }

            id = R.id.negative_button;
            LinearLayout negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.negative_button_text;
            FontTextView negativeButtonText = ViewBindings.findChildViewById(rootView, id);
            if (negativeButtonText == null) {
                break missingId;
            }

            id = R.id.positive_button;
            LinearLayout positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.positive_button_text;
            FontTextView positiveButtonText = ViewBindings.findChildViewById(rootView, id);
            if (positiveButtonText == null) {
                break missingId;
            }

            id = R.id.seperator;
            View seperator = ViewBindings.findChildViewById(rootView, id);
            if (seperator == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException even after every child was found.
            return new DialogConsentsBinding((LinearLayout) rootView, buttonParent, consentsExtnCheckbox,
                    consentsExtnCheckboxParent, consentsExtnParent, consentsExtnText, consentsImage,
                    consentsImageParent, consentsProgressBar, consentsRecyclerView, consentsScrollView,
                    consentsTitle, grantedAccesses, inButton, inButtonParent, inButtonText, negativeButton,
                    negativeButtonText, positiveButton, positiveButtonText, seperator);
        }
        // getResourceName gives the full name in package:type/entry form, so a missing
        // consentsTitle yields a message ending in id/consentsTitle.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException instead of returning null, so callers never receive a
        // binding with an absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
