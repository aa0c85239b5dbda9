/*
 * Binds the blur layout to its root and three child views. inflate inflates the layout and passes
 * the root to bind. bind finds each child by ID and either returns the binding or throws
 * NullPointerException naming the first missing ID.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.ThemedBlurButton;

public final class ActivityBlurBinding implements ViewBinding {

    /**
     * bind casts the root to RelativeLayout, so a layout with a different root type fails with
     * ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ThemedBlurButton blurclickbtn;

    @NonNull
    public final TextView blurtext1;

    @NonNull
    public final TextView blurtext2;

    /**
     * Private, so every instance comes from bind, where all three children were checked for null.
     */
    private ActivityBlurBinding(@NonNull RelativeLayout rootView, @NonNull ThemedBlurButton blurclickbtn,
            @NonNull TextView blurtext1, @NonNull TextView blurtext2) {
        this.rootView = rootView;
        this.blurclickbtn = blurclickbtn;
        this.blurtext1 = blurtext1;
        this.blurtext2 = blurtext2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBlurBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBlurBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the parent's layout params still apply. Attaching happens only
        // through the addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_blur, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBlurBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID of the lookup in progress, so breaking out on a null result
        // leaves it naming the missing view. The lookup order blurclickbtn, blurtext1, blurtext2
        // decides which name is reported when several are absent.
        missingId: {
            id = R.id.blurclickbtn;
            ThemedBlurButton blurclickbtn = ViewBindings.findChildViewById(rootView, id);
            if (blurclickbtn == null) {
                break missingId;
            }

            id = R.id.blurtext1;
            TextView blurtext1 = ViewBindings.findChildViewById(rootView, id);
            if (blurtext1 == null) {
                break missingId;
            }

            id = R.id.blurtext2;
            TextView blurtext2 = ViewBindings.findChildViewById(rootView, id);
            if (blurtext2 == null) {
                break missingId;
            }

            // Reached only after all three lookups returned non-null.
            return new ActivityBlurBinding((RelativeLayout) rootView, blurclickbtn, blurtext1, blurtext2);
        }
        // getResourceName turns the integer ID into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
