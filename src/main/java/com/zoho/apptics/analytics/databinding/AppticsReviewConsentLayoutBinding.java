/*
 * Holds typed references to the five child views of the review consent layout and offers static
 * factories that either inflate that layout or attach to an already inflated view. Each inflate or
 * bind overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil's default component. The real work is therefore done by
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, always with
 * R.layout.apptics_review_consent_layout.
 */
package com.zoho.apptics.analytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.apptics.analytics.R;

public abstract class AppticsReviewConsentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout consentImage;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ImageView privacyImage;

    @NonNull
    public final TextView title;

    /**
     * The three leading arguments go straight to ViewDataBinding, and the view arguments are
     * stored as given. A subclass must pass them in this order: consent frame, description, logo,
     * privacy image, title.
     */
    public AppticsReviewConsentLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout consentImage, TextView desc, ImageView logoImage,
        ImageView privacyImage, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.consentImage = consentImage;
        this.desc = desc;
        this.logoImage = logoImage;
        this.privacyImage = privacyImage;
        this.title = title;
    }

    @NonNull
    public static AppticsReviewConsentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AppticsReviewConsentLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Passes a null parent and false for attach, so the returned root has no parent and the
        // XML root's layout attributes are not resolved against any container.
        return ViewDataBinding.<AppticsReviewConsentLayoutBinding>inflateInternal(inflater, R.layout.apptics_review_consent_layout, null, false, bindingComponent);
    }

    @NonNull
    public static AppticsReviewConsentLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AppticsReviewConsentLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<AppticsReviewConsentLayoutBinding>inflateInternal(inflater, R.layout.apptics_review_consent_layout, root, attachToRoot, bindingComponent);
    }

    public static AppticsReviewConsentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppticsReviewConsentLayoutBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast assumes the view is the root of an inflated apptics_review_consent_layout, so
        // the binding returned for that layout id is of this type.
        return (AppticsReviewConsentLayoutBinding)bind(bindingComponent, view, R.layout.apptics_review_consent_layout);
    }
}
