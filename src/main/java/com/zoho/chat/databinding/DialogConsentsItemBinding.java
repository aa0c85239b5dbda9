/*
 * Wraps the dialog_consents_item layout, whose root is a RelativeLayout, and exposes two text
 * views, two image views and a RelativeLayout child, consentIconParent. As with the other bindings
 * here, inflate creates the tree and delegates to bind. bind resolves five IDs in a fixed order
 * and throws on the first absent one.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class DialogConsentsItemBinding implements ViewBinding {
    /**
     * Stores the root as RelativeLayout, and bind casts to this type, unlike the LinearLayout
     * roots of the consents dialog and detail bindings.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FontTextView consentHint;

    @NonNull
    public final ImageView consentIcon;

    @NonNull
    public final RelativeLayout consentIconParent;

    @NonNull
    public final ImageView consentInfo;

    @NonNull
    public final FontTextView consentTitle;

    private DialogConsentsItemBinding(@NonNull RelativeLayout rootView,
                                    @NonNull FontTextView consentHint,
                                    @NonNull ImageView consentIcon,
                                    @NonNull RelativeLayout consentIconParent,
                                    @NonNull ImageView consentInfo,
                                    @NonNull FontTextView consentTitle) {
        this.rootView = rootView;
        this.consentHint = consentHint;
        this.consentIcon = consentIcon;
        this.consentIconParent = consentIconParent;
        this.consentInfo = consentInfo;
        this.consentTitle = consentTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConsentsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConsentsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies LayoutParams here; attaching happens separately
        // through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_consents_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConsentsItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // consent_hint is checked first, so if it and consent_title are both absent the
            // exception names consent_hint.
            id = R.id.consent_hint;
            FontTextView consentHint = ViewBindings.findChildViewById(rootView, id);
            if (consentHint == null) {
                break missingId;
            }

            id = R.id.consent_icon;
            // ImageView is the declared type, so a subclass of ImageView under consent_icon binds
            // fine, while an unrelated view class throws ClassCastException.
            ImageView consentIcon = ViewBindings.findChildViewById(rootView, id);
            if (consentIcon == null) {
                break missingId;
            }

            id = R.id.consent_icon_parent;
            RelativeLayout consentIconParent = ViewBindings.findChildViewById(rootView, id);
            if (consentIconParent == null) {
                break missingId;
            }

            id = R.id.consent_info;
            ImageView consentInfo = ViewBindings.findChildViewById(rootView, id);
            if (consentInfo == null) {
                break missingId;
            }

            id = R.id.consent_title;
            FontTextView consentTitle = ViewBindings.findChildViewById(rootView, id);
            if (consentTitle == null) {
                break missingId;
            }

            // Reached only after all five lookups returned non-null; the RelativeLayout cast fails
            // if the layout root is another type.
            return new DialogConsentsItemBinding((RelativeLayout) rootView, consentHint, consentIcon,
                    consentIconParent, consentInfo, consentTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
