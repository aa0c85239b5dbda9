/*
 * Wraps the dialog_consents_detail layout, giving typed references to a scroll view, a button with
 * its label, and a LinearLayout named textViews, all beneath a LinearLayout root. The inflate
 * overloads build the tree and call bind. bind checks four IDs in order and constructs the
 * instance only when all are present; otherwise it throws with the failing ID's resource name.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class DialogConsentsDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ScrollView detailScrollview;

    @NonNull
    public final LinearLayout positiveButton;

    @NonNull
    public final FontTextView positiveButtonText;

    @NonNull
    public final LinearLayout textViews;

    private DialogConsentsDetailBinding(@NonNull LinearLayout rootView,
                                       @NonNull ScrollView detailScrollview,
                                       @NonNull LinearLayout positiveButton,
                                       @NonNull FontTextView positiveButtonText,
                                       @NonNull LinearLayout textViews) {
        this.rootView = rootView;
        this.detailScrollview = detailScrollview;
        this.positiveButton = positiveButton;
        this.positiveButtonText = positiveButtonText;
        this.textViews = textViews;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConsentsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConsentsDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_consents_detail, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConsentsDetailBinding bind(@NonNull View rootView) {
        int id;
        // A break from any null check skips the return and falls through to the throw, with id
        // still naming the view that was not found.
        missingId: {
            id = R.id.detailScrollview;
            ScrollView detailScrollview = ViewBindings.findChildViewById(rootView, id);
            if (detailScrollview == null) {
                break missingId;
            }

            // positive_button and positive_button_text also appear in DialogConsentsBinding, but
            // the lookup is confined to this root, so each binding gets the views from its own
            // tree.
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

            id = R.id.textViews;
            LinearLayout textViews = ViewBindings.findChildViewById(rootView, id);
            if (textViews == null) {
                break missingId;
            }

            // Casting the root to LinearLayout fails with ClassCastException if this layout's root
            // is another type.
            return new DialogConsentsDetailBinding((LinearLayout) rootView, detailScrollview,
                    positiveButton, positiveButtonText, textViews);
        }
        // An absent textViews, for example, produces a message ending in id/textViews.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
