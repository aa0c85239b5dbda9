/*
 * Binds the add-widget layout to typed view references. The two inflate methods inflate the layout
 * and pass its root to bind. bind looks up each required child by ID and either builds the binding
 * or throws, naming the first ID it could not find. Once bind returns, the six public final fields
 * are set and non-null, and callers read them directly.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ActivityAddWidgetBinding implements ViewBinding {

    /**
     * Held privately and exposed through getRoot. bind casts the root to ConstraintLayout, so a
     * layout whose root is another type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView emptyStateIcon;

    @NonNull
    public final ConstraintLayout emptyStateParent;

    @NonNull
    public final TextView emptyStateText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View toolbarSeperator;

    @NonNull
    public final ComposeView widgetToolbarComposeView;

    /**
     * Private, so instances come only from bind, which has already checked every view for null.
     */
    private ActivityAddWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyStateIcon,
            @NonNull ConstraintLayout emptyStateParent, @NonNull TextView emptyStateText,
            @NonNull RecyclerView recyclerView, @NonNull View toolbarSeperator,
            @NonNull ComposeView widgetToolbarComposeView) {
        this.rootView = rootView;
        this.emptyStateIcon = emptyStateIcon;
        this.emptyStateParent = emptyStateParent;
        this.emptyStateText = emptyStateText;
        this.recyclerView = recyclerView;
        this.toolbarSeperator = toolbarSeperator;
        this.widgetToolbarComposeView = widgetToolbarComposeView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so its layout params apply; attachToRoot stays false and the
        // view is added by hand below. When attachToParent is true, parent must be non-null,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.activity_add_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddWidgetBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a null result that breaks out of this block
        // leaves id holding the missing view's ID. Lookups run in field order, so if several views
        // are missing, only the first is reported.
        missingId: {
            id = R.id.empty_state_icon;
            // findChildViewById searches the root's descendants, not the root itself. Its generic
            // return is cast to the declared type, so a view of another class under this ID throws
            // ClassCastException.
            ImageView emptyStateIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateIcon == null) {
                break missingId;
            }

            id = R.id.empty_state_parent;
            ConstraintLayout emptyStateParent = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateParent == null) {
                break missingId;
            }

            id = R.id.empty_state_text;
            TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateText == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar_seperator;
            View toolbarSeperator = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSeperator == null) {
                break missingId;
            }

            id = R.id.widget_toolbar_compose_view;
            ComposeView widgetToolbarComposeView = ViewBindings.findChildViewById(rootView, id);
            if (widgetToolbarComposeView == null) {
                break missingId;
            }

            return new ActivityAddWidgetBinding((ConstraintLayout) rootView, emptyStateIcon, emptyStateParent,
                    emptyStateText, recyclerView, toolbarSeperator, widgetToolbarComposeView);
        }
        // getResourceName turns the numeric ID into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
