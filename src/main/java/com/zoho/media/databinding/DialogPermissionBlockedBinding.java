/*
 * Binds the dialog_permission_blocked layout, whose CardView root holds two AppCompatButtons, an
 * ImageView, a TextView and a RelativeLayout. inflate hands the inflated root to bind. bind looks
 * up the five children in a fixed order, stops at the first missing one and throws naming it. A
 * binding is built only when all five are found.
 */
package com.zoho.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.media.R;

public final class DialogPermissionBlockedBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatButton negativeButton;

    @NonNull
    public final ImageView permissionImage;

    @NonNull
    public final TextView permissionText;

    @NonNull
    public final AppCompatButton positiveButton;

    @NonNull
    public final RelativeLayout previewParent;

    private DialogPermissionBlockedBinding(@NonNull CardView rootView,
            @NonNull AppCompatButton negativeButton, @NonNull ImageView permissionImage,
            @NonNull TextView permissionText, @NonNull AppCompatButton positiveButton,
            @NonNull RelativeLayout previewParent) {
        this.rootView = rootView;
        this.negativeButton = negativeButton;
        this.permissionImage = permissionImage;
        this.permissionText = permissionText;
        this.positiveButton = positiveButton;
        this.previewParent = previewParent;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPermissionBlockedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams. Use the
        // three-argument form when a container is at hand.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionBlockedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here makes inflate return the dialog root itself, which bind requires. A
        // true attachToParent needs a non-null parent, or addView below throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_permission_blocked, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPermissionBlockedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups stop at the first null. If several views are missing, the exception names
            // only the earliest in this order; with negativeButton missing, for example, the later
            // ids are never searched.
            id = R.id.negativeButton;
            // findChildViewById searches the views beneath rootView. Assigning its result to a
            // typed local throws ClassCastException if the view with this id is some other class.
            AppCompatButton negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.permission_image;
            ImageView permissionImage = ViewBindings.findChildViewById(rootView, id);
            if (permissionImage == null) {
                break missingId;
            }

            id = R.id.permission_text;
            TextView permissionText = ViewBindings.findChildViewById(rootView, id);
            if (permissionText == null) {
                break missingId;
            }

            id = R.id.positiveButton;
            AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.preview_parent;
            RelativeLayout previewParent = ViewBindings.findChildViewById(rootView, id);
            if (previewParent == null) {
                break missingId;
            }

            // The CardView cast throws ClassCastException when bind receives a root of another
            // type.
            return new DialogPermissionBlockedBinding((CardView) rootView, negativeButton,
                    permissionImage, permissionText, positiveButton, previewParent);
        }
        // getResourceName gives the id's full package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
