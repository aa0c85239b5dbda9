/*
 * Binds the channel layout to a CoordinatorLayout root and five child views. inflate inflates the
 * layout and passes the root to bind. bind finds each child by ID in a fixed order and either
 * returns a binding with every field non-null or throws naming the first missing ID. Fields are
 * final and set only in the private constructor.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.TitleTextView;

public final class ActivityChannelBinding implements ViewBinding {

    /**
     * Exposed only through getRoot. bind casts the root to CoordinatorLayout, so a layout with
     * another root type fails with ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * A ComposeView, a View that hosts Compose content; this class only finds it and sets no
     * content on it.
     */
    @NonNull
    public final ComposeView channelComposeView;

    @NonNull
    public final LinearLayout emptystateChannel;

    @NonNull
    public final SubTitleTextView emptystateChannelSubtitle;

    @NonNull
    public final TitleTextView emptystateChannelTitle;

    @NonNull
    public final ProgressBar emptystateProgressbar;

    /**
     * Private; bind is the only caller, and it has already null-checked every argument.
     */
    private ActivityChannelBinding(@NonNull CoordinatorLayout rootView, @NonNull ComposeView channelComposeView,
            @NonNull LinearLayout emptystateChannel, @NonNull SubTitleTextView emptystateChannelSubtitle,
            @NonNull TitleTextView emptystateChannelTitle, @NonNull ProgressBar emptystateProgressbar) {
        this.rootView = rootView;
        this.channelComposeView = channelComposeView;
        this.emptystateChannel = emptystateChannel;
        this.emptystateChannelSubtitle = emptystateChannelSubtitle;
        this.emptystateChannelTitle = emptystateChannelTitle;
        this.emptystateProgressbar = emptystateProgressbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with no parent and no attach, so the root carries no
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params, but attachToRoot is false, so the view is attached
        // only by the addView below. That call requires a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChannelBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id. A null result breaks out of the labelled block,
        // and the code after it reports whatever id holds. For example, if
        // emptystate_channel_title and emptystate_progressbar are both absent, the title's ID is
        // reported, because it is looked up first.
        missingId: {
            id = R.id.channel_compose_view;
            // findChildViewById searches only descendants of the root. Its generic result is cast
            // to ComposeView, so a different view class under this ID throws ClassCastException
            // rather than breaking out.
            ComposeView channelComposeView = ViewBindings.findChildViewById(rootView, id);
            if (channelComposeView == null) {
                break missingId;
            }

            id = R.id.emptystate_channel;
            LinearLayout emptystateChannel = ViewBindings.findChildViewById(rootView, id);
            if (emptystateChannel == null) {
                break missingId;
            }

            id = R.id.emptystate_channel_subtitle;
            SubTitleTextView emptystateChannelSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (emptystateChannelSubtitle == null) {
                break missingId;
            }

            id = R.id.emptystate_channel_title;
            TitleTextView emptystateChannelTitle = ViewBindings.findChildViewById(rootView, id);
            if (emptystateChannelTitle == null) {
                break missingId;
            }

            id = R.id.emptystate_progressbar;
            ProgressBar emptystateProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (emptystateProgressbar == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null.
            return new ActivityChannelBinding((CoordinatorLayout) rootView, channelComposeView, emptystateChannel,
                    emptystateChannelSubtitle, emptystateChannelTitle, emptystateProgressbar);
        }
        // getResourceName converts the integer ID to its resource name, so the
        // NullPointerException message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
