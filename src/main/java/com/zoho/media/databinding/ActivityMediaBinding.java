/*
 * Holds a typed reference into the activity_media layout. inflate loads the layout and passes its
 * root to bind. bind looks up the one required FragmentContainerView and wraps it with the root,
 * or throws if it is missing, so no partly filled binding is ever returned.
 */
package com.zoho.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.media.R;

public final class ActivityMediaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView storiesNavHostFragment;

    private ActivityMediaBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull FragmentContainerView storiesNavHostFragment) {
        this.rootView = rootView;
        this.storiesNavHostFragment = storiesNavHostFragment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so that it returns the layout's own root rather than
        // parent, while parent still supplies LayoutParams. Attaching then happens only on
        // request, and a true attachToParent with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.activity_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMediaBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labelled block with id still set to the id not found,
        // so the code after the block can name it.
        missingId: {
            id = R.id.stories_nav_host_fragment;
            FragmentContainerView storiesNavHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (storiesNavHostFragment == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ActivityMediaBinding((ConstraintLayout) rootView, storiesNavHostFragment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
