/*
 * Binds the applets layout to seventeen typed view references plus the root. inflate inflates the
 * layout and hands its root to bind. bind checks each required descendant in a fixed order,
 * stopping at the first missing one. All fields are assigned once in the private constructor, so a
 * returned binding never holds a null view. The root is both the rootView returned by getRoot and
 * the public outerLayout field, so the two refer to one object.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ActivityAppletsBinding implements ViewBinding {

    /**
     * Same object as outerLayout; bind casts the root to FrameLayout for both, so a layout whose
     * root is another type fails with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout appletsActivityLayout;

    @NonNull
    public final LinearLayout appletsEmptystateParent;

    @NonNull
    public final RelativeLayout appletsInfoButton;

    /**
     * The three FontTextView fields use an app view class; each lookup must find exactly that
     * class or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final FontTextView appletsInfoButtonText;

    @NonNull
    public final FontTextView appletsInfoDesc;

    @NonNull
    public final ImageView appletsInfoImg;

    @NonNull
    public final CardView appletsInfoImgParent;

    @NonNull
    public final FontTextView appletsInfoTitle;

    @NonNull
    public final LinearLayout appletsLayout;

    @NonNull
    public final ProgressBar appletsLoader;

    @NonNull
    public final LinearLayout appletsLoaderParent;

    @NonNull
    public final TabLayout appletsTablayout;

    @NonNull
    public final ViewPager appletsViewpager;

    @NonNull
    public final ImageView infoImgPreview;

    @NonNull
    public final FrameLayout infoImgPreviewParent;

    /**
     * Not looked up by ID: bind assigns the root view itself here, because findChildViewById only
     * searches descendants and would never return the root.
     */
    @NonNull
    public final FrameLayout outerLayout;

    @NonNull
    public final Toolbar toolBar;

    private ActivityAppletsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout appletsActivityLayout,
            @NonNull LinearLayout appletsEmptystateParent, @NonNull RelativeLayout appletsInfoButton,
            @NonNull FontTextView appletsInfoButtonText, @NonNull FontTextView appletsInfoDesc,
            @NonNull ImageView appletsInfoImg, @NonNull CardView appletsInfoImgParent,
            @NonNull FontTextView appletsInfoTitle, @NonNull LinearLayout appletsLayout,
            @NonNull ProgressBar appletsLoader, @NonNull LinearLayout appletsLoaderParent,
            @NonNull TabLayout appletsTablayout, @NonNull ViewPager appletsViewpager,
            @NonNull ImageView infoImgPreview, @NonNull FrameLayout infoImgPreviewParent,
            @NonNull FrameLayout outerLayout, @NonNull Toolbar toolBar) {
        this.rootView = rootView;
        this.appletsActivityLayout = appletsActivityLayout;
        this.appletsEmptystateParent = appletsEmptystateParent;
        this.appletsInfoButton = appletsInfoButton;
        this.appletsInfoButtonText = appletsInfoButtonText;
        this.appletsInfoDesc = appletsInfoDesc;
        this.appletsInfoImg = appletsInfoImg;
        this.appletsInfoImgParent = appletsInfoImgParent;
        this.appletsInfoTitle = appletsInfoTitle;
        this.appletsLayout = appletsLayout;
        this.appletsLoader = appletsLoader;
        this.appletsLoaderParent = appletsLoaderParent;
        this.appletsTablayout = appletsTablayout;
        this.appletsViewpager = appletsViewpager;
        this.infoImgPreview = infoImgPreview;
        this.infoImgPreviewParent = infoImgPreviewParent;
        this.outerLayout = outerLayout;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppletsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root has no parent layout params
        // until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppletsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the parent but attachToRoot false gives the root the parent's layout
        // params without attaching it. The explicit addView below does the attaching, which needs
        // a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_applets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the view was attached, so a missing child throws after the root
        // may already be in parent.
        return bind(root);
    }

    @NonNull
    public static ActivityAppletsBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID before its lookup. A null result breaks out of the labelled
        // block with id still naming that view, and the code after the block reports it. For
        // example, if both applets_loader and tool_bar are absent, the exception names
        // applets_loader, since it is checked first.
        missingId: {
            id = R.id.applets_activity_layout;
            // findChildViewById returns a generic type matched to the local variable, so a view of
            // the wrong class under this ID throws ClassCastException instead of breaking out.
            LinearLayout appletsActivityLayout = ViewBindings.findChildViewById(rootView, id);
            if (appletsActivityLayout == null) {
                break missingId;
            }

            id = R.id.applets_emptystate_parent;
            LinearLayout appletsEmptystateParent = ViewBindings.findChildViewById(rootView, id);
            if (appletsEmptystateParent == null) {
                break missingId;
            }

            id = R.id.applets_info_button;
            RelativeLayout appletsInfoButton = ViewBindings.findChildViewById(rootView, id);
            if (appletsInfoButton == null) {
                break missingId;
            }

            id = R.id.applets_info_button_text;
            FontTextView appletsInfoButtonText = ViewBindings.findChildViewById(rootView, id);
            if (appletsInfoButtonText == null) {
                break missingId;
            }

            id = R.id.applets_info_desc;
            FontTextView appletsInfoDesc = ViewBindings.findChildViewById(rootView, id);
            if (appletsInfoDesc == null) {
                break missingId;
            }

            id = R.id.applets_info_img;
            ImageView appletsInfoImg = ViewBindings.findChildViewById(rootView, id);
            if (appletsInfoImg == null) {
                break missingId;
            }

            id = R.id.applets_info_img_parent;
            CardView appletsInfoImgParent = ViewBindings.findChildViewById(rootView, id);
            if (appletsInfoImgParent == null) {
                break missingId;
            }

            id = R.id.applets_info_title;
            FontTextView appletsInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (appletsInfoTitle == null) {
                break missingId;
            }

            id = R.id.applets_layout;
            LinearLayout appletsLayout = ViewBindings.findChildViewById(rootView, id);
            if (appletsLayout == null) {
                break missingId;
            }

            id = R.id.applets_loader;
            ProgressBar appletsLoader = ViewBindings.findChildViewById(rootView, id);
            if (appletsLoader == null) {
                break missingId;
            }

            id = R.id.applets_loader_parent;
            LinearLayout appletsLoaderParent = ViewBindings.findChildViewById(rootView, id);
            if (appletsLoaderParent == null) {
                break missingId;
            }

            id = R.id.applets_tablayout;
            TabLayout appletsTablayout = ViewBindings.findChildViewById(rootView, id);
            if (appletsTablayout == null) {
                break missingId;
            }

            id = R.id.applets_viewpager;
            ViewPager appletsViewpager = ViewBindings.findChildViewById(rootView, id);
            if (appletsViewpager == null) {
                break missingId;
            }

            id = R.id.info_img_preview;
            ImageView infoImgPreview = ViewBindings.findChildViewById(rootView, id);
            if (infoImgPreview == null) {
                break missingId;
            }

            id = R.id.info_img_preview_parent;
            FrameLayout infoImgPreviewParent = ViewBindings.findChildViewById(rootView, id);
            if (infoImgPreviewParent == null) {
                break missingId;
            }

            // The root is taken directly rather than looked up, and it needs no null check, since
            // bind's parameter is the root.
            FrameLayout outerLayout = (FrameLayout) rootView;

            // tool_bar is checked last even though toolBar is the final field, because outerLayout
            // in the field order comes from the root with no lookup.
            id = R.id.tool_bar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            // Reached only after all fifteen ID lookups have succeeded; rootView and outerLayout
            // receive the same cast root.
            return new ActivityAppletsBinding((FrameLayout) rootView, appletsActivityLayout, appletsEmptystateParent,
                    appletsInfoButton, appletsInfoButtonText, appletsInfoDesc, appletsInfoImg, appletsInfoImgParent,
                    appletsInfoTitle, appletsLayout, appletsLoader, appletsLoaderParent, appletsTablayout,
                    appletsViewpager, infoImgPreview, infoImgPreviewParent, outerLayout, toolBar);
        }
        // The resource name, not the integer ID, goes into the message, which makes the failing
        // view identifiable. The exception type is NullPointerException whichever lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
