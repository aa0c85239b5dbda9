/*
 * Binds the fragment_custom_camera layout: a ConstraintLayout root whose camera preview, capture
 * controls, recording-time views, empty-state views, guidelines and groups are exposed as public
 * final fields. inflate creates the view tree and passes its root to bind. bind resolves all 23
 * required children one id at a time, then either builds the binding with every field set or
 * throws NullPointerException naming the first id it could not find. The fields are set once in
 * the private constructor and never reassigned, so a binding stays tied to the view tree it was
 * built from.
 */
package com.zoho.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.media.R;
import com.zoho.media.picker.ui.customviews.ZTextureView;

public final class FragmentCustomCameraBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. It is the same view bind received, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * ZTextureView is this library's own view. bind only finds and stores it, and does no setup on
     * it.
     */
    @NonNull
    public final ZTextureView cameraPreview;

    @NonNull
    public final ImageView cameraPreviewFrameView;

    @NonNull
    public final ProgressBar captureProgress;

    @NonNull
    public final Button emptyStateButton;

    @NonNull
    public final TextView emptyStateDesc;

    /**
     * Group and Guideline fields are ConstraintLayout helpers. They are looked up and null-checked
     * exactly like visible widgets, so removing one from the layout breaks bind too.
     */
    @NonNull
    public final Group emptyStateGroup;

    @NonNull
    public final ImageView emptyStateIcon;

    @NonNull
    public final TextView emptyStateTitle;

    @NonNull
    public final Group groupRecordingTime;

    @NonNull
    public final Guideline guidelineBottom;

    @NonNull
    public final Guideline guidelineTop;

    @NonNull
    public final ImageView imageViewClose;

    @NonNull
    public final ImageView imageViewOpenGallery;

    @NonNull
    public final ImageView imageViewSwitchCamera;

    @NonNull
    public final ImageView imageViewSwitchFlashMode;

    @NonNull
    public final TextView textSelectionCount;

    @NonNull
    public final TextView textViewRecordingTime;

    @NonNull
    public final TextView videoCaptureInfo;

    /**
     * Fields typed as plain View only need an id match, since any View subclass satisfies the
     * View-typed local in bind.
     */
    @NonNull
    public final View viewCaptureButton;

    @NonNull
    public final View viewCaptureButtonCirlce;

    @NonNull
    public final View viewFlashScreen;

    @NonNull
    public final View viewRecordingDot;

    @NonNull
    public final View viewRecordingTimeBg;

    /**
     * Private, so instances come only from bind, which has checked every argument for null first.
     */
    private FragmentCustomCameraBinding(@NonNull ConstraintLayout rootView,
            @NonNull ZTextureView cameraPreview, @NonNull ImageView cameraPreviewFrameView,
            @NonNull ProgressBar captureProgress, @NonNull Button emptyStateButton,
            @NonNull TextView emptyStateDesc, @NonNull Group emptyStateGroup,
            @NonNull ImageView emptyStateIcon, @NonNull TextView emptyStateTitle,
            @NonNull Group groupRecordingTime, @NonNull Guideline guidelineBottom,
            @NonNull Guideline guidelineTop, @NonNull ImageView imageViewClose,
            @NonNull ImageView imageViewOpenGallery, @NonNull ImageView imageViewSwitchCamera,
            @NonNull ImageView imageViewSwitchFlashMode, @NonNull TextView textSelectionCount,
            @NonNull TextView textViewRecordingTime, @NonNull TextView videoCaptureInfo,
            @NonNull View viewCaptureButton, @NonNull View viewCaptureButtonCirlce,
            @NonNull View viewFlashScreen, @NonNull View viewRecordingDot,
            @NonNull View viewRecordingTimeBg) {
        this.rootView = rootView;
        this.cameraPreview = cameraPreview;
        this.cameraPreviewFrameView = cameraPreviewFrameView;
        this.captureProgress = captureProgress;
        this.emptyStateButton = emptyStateButton;
        this.emptyStateDesc = emptyStateDesc;
        this.emptyStateGroup = emptyStateGroup;
        this.emptyStateIcon = emptyStateIcon;
        this.emptyStateTitle = emptyStateTitle;
        this.groupRecordingTime = groupRecordingTime;
        this.guidelineBottom = guidelineBottom;
        this.guidelineTop = guidelineTop;
        this.imageViewClose = imageViewClose;
        this.imageViewOpenGallery = imageViewOpenGallery;
        this.imageViewSwitchCamera = imageViewSwitchCamera;
        this.imageViewSwitchFlashMode = imageViewSwitchFlashMode;
        this.textSelectionCount = textSelectionCount;
        this.textViewRecordingTime = textViewRecordingTime;
        this.videoCaptureInfo = videoCaptureInfo;
        this.viewCaptureButton = viewCaptureButton;
        this.viewCaptureButtonCirlce = viewCaptureButtonCirlce;
        this.viewFlashScreen = viewFlashScreen;
        this.viewRecordingDot = viewRecordingDot;
        this.viewRecordingTimeBg = viewRecordingTimeBg;
    }

    /**
     * The ViewBinding accessor for the root passed to bind. It cannot be null once a binding
     * exists.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_width and layout_height are not turned
        // into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets the inflater build LayoutParams suited to parent.
        // Attaching is done explicitly below, so bind always receives the layout's own root rather
        // than parent.
        View root = inflater.inflate(R.layout.fragment_custom_camera, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomCameraBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives a single exit for every failed lookup: break skips the
        // constructor call and leaves id holding the id that failed.
        missingId: {
            // Lookups run in this fixed order and the first null exits at once. If camera_preview
            // and capture_progress were both absent, the message would name camera_preview.
            id = R.id.camera_preview;
            // The result is cast on assignment, so a view of another class under this id throws
            // ClassCastException instead of taking the missing-view path.
            ZTextureView cameraPreview = ViewBindings.findChildViewById(rootView, id);
            if (cameraPreview == null) {
                break missingId;
            }

            id = R.id.camera_preview_frame_view;
            ImageView cameraPreviewFrameView = ViewBindings.findChildViewById(rootView, id);
            if (cameraPreviewFrameView == null) {
                break missingId;
            }

            id = R.id.capture_progress;
            ProgressBar captureProgress = ViewBindings.findChildViewById(rootView, id);
            if (captureProgress == null) {
                break missingId;
            }

            id = R.id.empty_state_button;
            Button emptyStateButton = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateButton == null) {
                break missingId;
            }

            id = R.id.empty_state_desc;
            TextView emptyStateDesc = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateDesc == null) {
                break missingId;
            }

            id = R.id.empty_state_group;
            // The Group must itself be present. The views it references are not checked here.
            Group emptyStateGroup = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateGroup == null) {
                break missingId;
            }

            id = R.id.empty_state_icon;
            ImageView emptyStateIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateIcon == null) {
                break missingId;
            }

            id = R.id.empty_state_title;
            TextView emptyStateTitle = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateTitle == null) {
                break missingId;
            }

            id = R.id.group_recording_time;
            Group groupRecordingTime = ViewBindings.findChildViewById(rootView, id);
            if (groupRecordingTime == null) {
                break missingId;
            }

            id = R.id.guideline_bottom;
            Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
            if (guidelineBottom == null) {
                break missingId;
            }

            id = R.id.guideline_top;
            Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
            if (guidelineTop == null) {
                break missingId;
            }

            id = R.id.imageView_close;
            ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
            if (imageViewClose == null) {
                break missingId;
            }

            id = R.id.imageView_open_gallery;
            ImageView imageViewOpenGallery = ViewBindings.findChildViewById(rootView, id);
            if (imageViewOpenGallery == null) {
                break missingId;
            }

            id = R.id.imageView_switch_camera;
            ImageView imageViewSwitchCamera = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSwitchCamera == null) {
                break missingId;
            }

            id = R.id.imageView_switch_flash_mode;
            ImageView imageViewSwitchFlashMode = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSwitchFlashMode == null) {
                break missingId;
            }

            id = R.id.text_selection_count;
            TextView textSelectionCount = ViewBindings.findChildViewById(rootView, id);
            if (textSelectionCount == null) {
                break missingId;
            }

            id = R.id.textView_recording_time;
            TextView textViewRecordingTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewRecordingTime == null) {
                break missingId;
            }

            id = R.id.video_capture_info;
            TextView videoCaptureInfo = ViewBindings.findChildViewById(rootView, id);
            if (videoCaptureInfo == null) {
                break missingId;
            }

            id = R.id.view_capture_button;
            // This and the remaining View-typed lookups only check that some view with the id
            // exists.
            View viewCaptureButton = ViewBindings.findChildViewById(rootView, id);
            if (viewCaptureButton == null) {
                break missingId;
            }

            id = R.id.view_capture_button_cirlce;
            View viewCaptureButtonCirlce = ViewBindings.findChildViewById(rootView, id);
            if (viewCaptureButtonCirlce == null) {
                break missingId;
            }

            id = R.id.view_flash_screen;
            View viewFlashScreen = ViewBindings.findChildViewById(rootView, id);
            if (viewFlashScreen == null) {
                break missingId;
            }

            id = R.id.view_recording_dot;
            View viewRecordingDot = ViewBindings.findChildViewById(rootView, id);
            if (viewRecordingDot == null) {
                break missingId;
            }

            id = R.id.view_recording_time_bg;
            View viewRecordingTimeBg = ViewBindings.findChildViewById(rootView, id);
            if (viewRecordingTimeBg == null) {
                break missingId;
            }

            // Reached only after all 23 lookups succeed. The cast throws ClassCastException if
            // rootView is not a ConstraintLayout.
            return new FragmentCustomCameraBinding((ConstraintLayout) rootView, cameraPreview,
                    cameraPreviewFrameView, captureProgress, emptyStateButton, emptyStateDesc,
                    emptyStateGroup, emptyStateIcon, emptyStateTitle, groupRecordingTime,
                    guidelineBottom, guidelineTop, imageViewClose, imageViewOpenGallery,
                    imageViewSwitchCamera, imageViewSwitchFlashMode, textSelectionCount,
                    textViewRecordingTime, videoCaptureInfo, viewCaptureButton,
                    viewCaptureButtonCirlce, viewFlashScreen, viewRecordingDot, viewRecordingTimeBg);
        }
        // getResourceName turns the failed id into package:id/name form, for example a name ending
        // in id/camera_preview when that lookup failed first. It throws
        // Resources.NotFoundException for an id unknown to rootView's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // This is an unchecked exception, so callers of bind and inflate need no throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
