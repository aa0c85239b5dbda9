/*
 * Binds the fragment_media_upload_preview layout: a ConstraintLayout root with a ViewPager2
 * preview, a file-list RecyclerView, a ComposerEditText, camera, close, crop, delete and send
 * controls, a progress bar and layout helpers. inflate builds the view tree and hands its root to
 * bind. bind fetches 14 children in a fixed order and either returns a fully populated binding or
 * throws NullPointerException naming the first id it could not find. The fields are final and set
 * only by the private constructor.
 */
package com.zoho.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zoho.media.R;
import com.zoho.media.picker.ui.ComposerEditText;

public final class FragmentMediaUploadPreviewBinding implements ViewBinding {
    /**
     * Held privately and reached through getRoot, the accessor required by ViewBinding.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView audioMuteIcon;

    /**
     * Barrier and Guideline fields are ConstraintLayout helpers. bind requires them just like
     * widgets, so deleting one from the layout makes every bind throw.
     */
    @NonNull
    public final Barrier barrierComposer;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    /**
     * imageView_camera must be an ImageButton in the layout, while the other imageView_ controls
     * only need to be an ImageView or a subclass. Otherwise the typed assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final ImageButton imageViewCamera;

    @NonNull
    public final ImageView imageViewClose;

    @NonNull
    public final ImageView imageViewCrop;

    @NonNull
    public final ImageView imageViewDelete;

    @NonNull
    public final ImageView imageViewSend;

    @NonNull
    public final ViewPager2 pagerPreview;

    @NonNull
    public final ProgressBar progressSend;

    @NonNull
    public final RecyclerView recyclerViewFileList;

    /**
     * ComposerEditText is this library's own class. bind only finds and stores it.
     */
    @NonNull
    public final ComposerEditText textViewComposer;

    @NonNull
    public final View viewComposerBackground;

    /**
     * Private, so every instance comes from bind after each argument has been checked for null.
     */
    private FragmentMediaUploadPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView audioMuteIcon, @NonNull Barrier barrierComposer,
            @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
            @NonNull ImageButton imageViewCamera, @NonNull ImageView imageViewClose,
            @NonNull ImageView imageViewCrop, @NonNull ImageView imageViewDelete,
            @NonNull ImageView imageViewSend, @NonNull ViewPager2 pagerPreview,
            @NonNull ProgressBar progressSend, @NonNull RecyclerView recyclerViewFileList,
            @NonNull ComposerEditText textViewComposer, @NonNull View viewComposerBackground) {
        this.rootView = rootView;
        this.audioMuteIcon = audioMuteIcon;
        this.barrierComposer = barrierComposer;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.imageViewCamera = imageViewCamera;
        this.imageViewClose = imageViewClose;
        this.imageViewCrop = imageViewCrop;
        this.imageViewDelete = imageViewDelete;
        this.imageViewSend = imageViewSend;
        this.pagerPreview = pagerPreview;
        this.progressSend = progressSend;
        this.recyclerViewFileList = recyclerViewFileList;
        this.textViewComposer = textViewComposer;
        this.viewComposerBackground = viewComposerBackground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMediaUploadPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: nothing is attached, and the root's layout_ attributes
        // are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMediaUploadPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is asked not to attach so it returns the layout root itself rather than parent,
        // which is what bind needs. Attaching happens just below when requested.
        View root = inflater.inflate(R.layout.fragment_media_upload_preview, parent, false);
        if (attachToParent) {
            // Throws NullPointerException here if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMediaUploadPreviewBinding bind(@NonNull View rootView) {
        int id;
        // break missingId leaves this block at the first missing view, skipping the constructor,
        // with id still naming that view.
        missingId: {
            // Order decides which id the exception names. With audio_mute_icon present and
            // barrier_composer missing, the message names barrier_composer and the later ids are
            // never searched.
            id = R.id.audio_mute_icon;
            ImageView audioMuteIcon = ViewBindings.findChildViewById(rootView, id);
            if (audioMuteIcon == null) {
                break missingId;
            }

            id = R.id.barrier_composer;
            Barrier barrierComposer = ViewBindings.findChildViewById(rootView, id);
            if (barrierComposer == null) {
                break missingId;
            }

            id = R.id.guideline_end;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.guideline_start;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.imageView_camera;
            ImageButton imageViewCamera = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCamera == null) {
                break missingId;
            }

            id = R.id.imageView_close;
            ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
            if (imageViewClose == null) {
                break missingId;
            }

            id = R.id.imageView_crop;
            ImageView imageViewCrop = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCrop == null) {
                break missingId;
            }

            id = R.id.imageView_delete;
            ImageView imageViewDelete = ViewBindings.findChildViewById(rootView, id);
            if (imageViewDelete == null) {
                break missingId;
            }

            id = R.id.imageView_send;
            ImageView imageViewSend = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSend == null) {
                break missingId;
            }

            id = R.id.pager_preview;
            ViewPager2 pagerPreview = ViewBindings.findChildViewById(rootView, id);
            if (pagerPreview == null) {
                break missingId;
            }

            id = R.id.progress_send;
            ProgressBar progressSend = ViewBindings.findChildViewById(rootView, id);
            if (progressSend == null) {
                break missingId;
            }

            id = R.id.recyclerView_fileList;
            RecyclerView recyclerViewFileList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewFileList == null) {
                break missingId;
            }

            id = R.id.textView_composer;
            // The result is cast to ComposerEditText on assignment. A plain EditText under
            // textView_composer would throw ClassCastException rather than fall into the
            // missing-view path.
            ComposerEditText textViewComposer = ViewBindings.findChildViewById(rootView, id);
            if (textViewComposer == null) {
                break missingId;
            }

            id = R.id.view_composer_background;
            View viewComposerBackground = ViewBindings.findChildViewById(rootView, id);
            if (viewComposerBackground == null) {
                break missingId;
            }

            // All 14 views were found. The ConstraintLayout cast throws ClassCastException if bind
            // is handed a root of another type.
            return new FragmentMediaUploadPreviewBinding((ConstraintLayout) rootView, audioMuteIcon,
                    barrierComposer, guidelineEnd, guidelineStart, imageViewCamera, imageViewClose,
                    imageViewCrop, imageViewDelete, imageViewSend, pagerPreview, progressSend,
                    recyclerViewFileList, textViewComposer, viewComposerBackground);
        }
        // getResourceName yields the package:id/name form, and throws Resources.NotFoundException
        // for an id that rootView's resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
