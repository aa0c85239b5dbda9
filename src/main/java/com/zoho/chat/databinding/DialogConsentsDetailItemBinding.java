/*
 * Wraps the dialog_consents_detail_item layout, a LinearLayout root holding one FontTextView,
 * detailText. inflate builds the tree and bind checks that single ID, so the only failure paths
 * are a missing detailText or a root that is not a LinearLayout.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class DialogConsentsDetailItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FontTextView detailText;

    private DialogConsentsDetailItemBinding(@NonNull LinearLayout rootView,
                                           @NonNull FontTextView detailText) {
        this.rootView = rootView;
        this.detailText = detailText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConsentsDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConsentsDetailItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the new tree is added to parent before bind runs, so repeated
        // calls against the same parent append copies in call order; parent must be non-null in
        // that case.
        View root = inflater.inflate(R.layout.dialog_consents_detail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConsentsDetailItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.detailText;
            FontTextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            return new DialogConsentsDetailItemBinding((LinearLayout) rootView, detailText);
        }
        // Reached only through the break above; the message carries the full resource name of
        // detailText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
