/*
 * Holds typed references to the views of the msgtype_disabled_attachment layout, whose
 * RelativeLayout root is exposed both by getRoot and as the disabledAttachmentLayout field.
 * Inflating creates the layout and passes its root to bind, while bind alone works on a root the
 * caller already has. bind makes five lookups by id and also takes the root itself, and it builds
 * the holder only when every lookup succeeds. Otherwise it throws a NullPointerException naming
 * the first id that was not found.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class MsgtypeDisabledAttachmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FontTextView disabledAttachmentDescription;

    /**
     * Same object as rootView, because bind stores the root itself here instead of searching for a
     * child.
     */
    @NonNull
    public final RelativeLayout disabledAttachmentLayout;

    @NonNull
    public final ImageView disabledImage;

    @NonNull
    public final ImageView msgReadStatusicon;

    @NonNull
    public final LinearLayout msgTimeReadStatusParent;

    @NonNull
    public final FontTextView msgTimeTextview;

    /**
     * Private, so instances come only from bind, which passes only views it found; the fields are
     * set once and are never null.
     */
    private MsgtypeDisabledAttachmentBinding(@NonNull RelativeLayout rootView,
            @NonNull FontTextView disabledAttachmentDescription,
            @NonNull RelativeLayout disabledAttachmentLayout, @NonNull ImageView disabledImage,
            @NonNull ImageView msgReadStatusicon, @NonNull LinearLayout msgTimeReadStatusParent,
            @NonNull FontTextView msgTimeTextview) {
        this.rootView = rootView;
        this.disabledAttachmentDescription = disabledAttachmentDescription;
        this.disabledAttachmentLayout = disabledAttachmentLayout;
        this.disabledImage = disabledImage;
        this.msgReadStatusicon = msgReadStatusicon;
        this.msgTimeReadStatusParent = msgTimeReadStatusParent;
        this.msgTimeTextview = msgTimeTextview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the inflater has no parent to supply layout parameters for the root, and
     * the view is left unattached for the caller to add.
     */
    @NonNull
    public static MsgtypeDisabledAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsgtypeDisabledAttachmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout parameters here; adding the view happens
        // below so that bind works on the same root in both cases.
        View root = inflater.inflate(R.layout.msgtype_disabled_attachment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsgtypeDisabledAttachmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.disabled_attachment_description;
            FontTextView disabledAttachmentDescription = ViewBindings.findChildViewById(rootView, id);
            if (disabledAttachmentDescription == null) {
                break missingId;
            }

            // No lookup is made because findChildViewById searches only below the root. id is not
            // updated, so a root of another type fails this cast with a ClassCastException and not
            // the missing-view message.
            RelativeLayout disabledAttachmentLayout = (RelativeLayout) rootView;

            id = R.id.disabled_image;
            ImageView disabledImage = ViewBindings.findChildViewById(rootView, id);
            if (disabledImage == null) {
                break missingId;
            }

            id = R.id.msg_read_statusicon;
            ImageView msgReadStatusicon = ViewBindings.findChildViewById(rootView, id);
            if (msgReadStatusicon == null) {
                break missingId;
            }

            id = R.id.msg_time_read_status_parent;
            LinearLayout msgTimeReadStatusParent = ViewBindings.findChildViewById(rootView, id);
            if (msgTimeReadStatusParent == null) {
                break missingId;
            }

            id = R.id.msg_time_textview;
            FontTextView msgTimeTextview = ViewBindings.findChildViewById(rootView, id);
            if (msgTimeTextview == null) {
                break missingId;
            }

            // The root is passed twice, once as the private root and once as
            // disabledAttachmentLayout, so both refer to one view.
            return new MsgtypeDisabledAttachmentBinding((RelativeLayout) rootView,
                    disabledAttachmentDescription, disabledAttachmentLayout, disabledImage,
                    msgReadStatusicon, msgTimeReadStatusParent, msgTimeTextview);
        }
        // id holds the id that failed, since only a break reaches this line; if the description
        // and disabled_image are found but msg_read_statusicon is not, the message names
        // msg_read_statusicon's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
