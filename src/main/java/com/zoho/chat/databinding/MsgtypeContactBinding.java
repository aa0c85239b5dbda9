/*
 * Holds typed references to the views of the msgtype_contact layout: a LinearLayout root with an
 * ImageView, two FontTextViews, a CardView and a plain View beneath it. A caller either inflates
 * the layout, which hands the new root to bind, or calls bind on a root it already has. bind looks
 * up the five children by id in a fixed order and builds the holder only when all are found;
 * otherwise it throws a NullPointerException naming the first id that was missing.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class MsgtypeContactBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView contactImage;

    @NonNull
    public final FontTextView contactName;

    @NonNull
    public final FontTextView contactNo;

    @NonNull
    public final CardView curvedCardView;

    @NonNull
    public final View threadSplitLine;

    /**
     * Private, so bind is the only way to get an instance, and it passes only views it found, so
     * no field is ever null.
     */
    private MsgtypeContactBinding(@NonNull LinearLayout rootView, @NonNull ImageView contactImage,
            @NonNull FontTextView contactName, @NonNull FontTextView contactNo,
            @NonNull CardView curvedCardView, @NonNull View threadSplitLine) {
        this.rootView = rootView;
        this.contactImage = contactImage;
        this.contactName = contactName;
        this.contactNo = contactNo;
        this.curvedCardView = curvedCardView;
        this.threadSplitLine = threadSplitLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsgtypeContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsgtypeContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can take layout parameters from it, but attaching
        // is left to the next step, so bind always gets the bare inflated root.
        View root = inflater.inflate(R.layout.msgtype_contact, parent, false);
        // With attachToParent true, a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsgtypeContactBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.contact_image;
            ImageView contactImage = ViewBindings.findChildViewById(rootView, id);
            if (contactImage == null) {
                break missingId;
            }

            id = R.id.contact_name;
            FontTextView contactName = ViewBindings.findChildViewById(rootView, id);
            if (contactName == null) {
                break missingId;
            }

            id = R.id.contact_no;
            FontTextView contactNo = ViewBindings.findChildViewById(rootView, id);
            if (contactNo == null) {
                break missingId;
            }

            id = R.id.curved_card_view;
            CardView curvedCardView = ViewBindings.findChildViewById(rootView, id);
            if (curvedCardView == null) {
                break missingId;
            }

            id = R.id.thread_split_line;
            View threadSplitLine = ViewBindings.findChildViewById(rootView, id);
            if (threadSplitLine == null) {
                break missingId;
            }

            // The cast holds only if the layout's root is a LinearLayout; any other type throws a
            // ClassCastException here, not the missing-view exception.
            return new MsgtypeContactBinding((LinearLayout) rootView, contactImage, contactName,
                    contactNo, curvedCardView, threadSplitLine);
        }
        // Reached only through a break, so id still holds the id that failed; if contact_image and
        // contact_name are found but contact_no is not, the message names contact_no's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
