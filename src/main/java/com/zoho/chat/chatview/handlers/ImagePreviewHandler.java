/*
 * Shows a full-screen preview of a local image file inside a holder view supplied by the caller,
 * and toggles a bottom bar with share and download actions. showPreview picks a GIF view or a
 * zoomable bitmap view from the file's MIME type and loads the file with Glide. It then wires the
 * action buttons to the current file, and either reveals the holder at once or animates it from a
 * start rectangle to a final one while fading it in. Open, close and action-bar changes are
 * reported to the PreviewAnimationHandler given at construction. bottomView is looked up only in
 * showPreview, so onClick and setActionsVisibility rely on an earlier showPreview call.
 */
package com.zoho.chat.chatview.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zoho.chat.R;
import com.zoho.chat.utils.TouchImageView;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.ImageUtils;
import com.zoho.cliq.chatclient.utils.ZCUtil;

import java.io.File;

public class ImagePreviewHandler {
   public File file;
   public String filename;
    LinearLayout bottomView;

    /**
     * Holds the running combined open animation so that a later showPreview can cancel it. It is
     * set back to null when the position and scale animation ends or is cancelled.
     */
    private Animator mCurrentAnimator;


    public int status;

    View previewimageholder;

    Rect startBounds;
    Rect finalBounds;
    CliqUser cliqUser;
    AppCompatActivity activity;


    MediaPreviewAnimation.PreviewAnimationHandler handler;


    /**
     * The holder view must contain the gif_imageview, touch_imageview and bottomview children that
     * showPreview looks up. Nothing is loaded until showPreview runs.
     */
    public ImagePreviewHandler(CliqUser cliqUser, AppCompatActivity activity, View previewimageholder, MediaPreviewAnimation.PreviewAnimationHandler handler){
       this.cliqUser = cliqUser;
       this.activity = activity;
       this.previewimageholder = previewimageholder;
        this.handler = handler;
    }

    /** Entries for the shared click dispatchers (ViewHolderClickListener, MessageClickListener, ActionClickListener). */
    static void onPreviewTap(ImagePreviewHandler handler, View view) {
        handler.previewTapped(view);
    }

    static void shareImage(ImagePreviewHandler handler, File file, View view) {
        handler.shareTapped(file, view);
    }

    static void downloadImage(ImagePreviewHandler handler, File file, String filename, View view) {
        handler.downloadTapped(file, filename, view);
    }

    private void previewTapped(View view){
        onClick();
    }

    /**
     * Records the action for tracking first, then hands the actual sharing of the file to
     * MediaPreviewAnimation. The download path below follows the same two steps.
     */
    private void shareTapped(File file,View view){
        ActionsUtils.sourceAction(cliqUser,"Chat window","Link image preview","Share");
        MediaPreviewAnimation.shareImageIntent(cliqUser,activity, file);
    }

    private void downloadTapped(File file,String filename, View view){
        ActionsUtils.sourceAction(cliqUser,"Chat window","Link image preview","Download");
        MediaPreviewAnimation.saveImagetoGallery(cliqUser,activity, file,filename);
    }

    /**
     * Hides the holder without any reverse animation. The visibility check means onClose is
     * reported only when the holder was showing, so repeated calls do nothing extra.
     */
    public void hidePreview(){
        if (isVisible()) {
            previewimageholder.setVisibility(View.GONE);
            handler.onClose();
        }
    }

    public boolean isVisible(){
        return previewimageholder.getVisibility() == View.VISIBLE;
    }


    /**
     * If the bar is VISIBLE it is hidden, and any other state (GONE or INVISIBLE) shows it. This
     * needs bottomView, which showPreview assigns.
     */
    public void onClick() {
        boolean isBottomvisible = bottomView.getVisibility() == View.VISIBLE;
        setActionsVisibility(!isBottomvisible);
    }

    /**
     * The handler is notified before the bar's visibility changes, so its callback sees the bar
     * still in its old state.
     */
    public void setActionsVisibility(boolean visibility) {
        if (!visibility) {
            handler.onActionHide();
            bottomView.setVisibility(View.GONE);
        } else {
            handler.onActionVisible();
            bottomView.setVisibility(View.VISIBLE);
        }

    }


    public void showPreview(File file, String filename, Rect bounds, Rect finalBound){
        showPreview(file,filename,bounds,finalBound,true);
    }

    /**
     * When animating, bounds is widened in place, so the caller's Rect ends up with the aspect
     * ratio of finalBound.
     */
    public void showPreview(File file, String filename, Rect bounds, Rect finalBound, boolean animate){
        this.file = file;
        this.filename = filename;
        this.startBounds = bounds;
        this.finalBounds = finalBound;
        ImageView gifImageView = previewimageholder.findViewById(R.id.gif_imageview);
        final TouchImageView zoomImageView = previewimageholder.findViewById(R.id.touch_imageview);
        // Clears any zoom left over from an earlier preview, because the same holder views are
        // reused.
        zoomImageView.resetZoom();
        String mimeType = null;
        try {
            // A failed lookup is only logged and leaves mimeType null. Only a type containing
            // "gif" takes the animated branch; everything else is shown as a bitmap.
            mimeType = ImageUtils.INSTANCE.getMimeType(file);
        } catch (Exception e) {
            Log.e("ImagePreviewHandler", Log.getStackTraceString(e));
        }
        String mime =  ZCUtil.getString(mimeType);
        if(mime != null && mime.contains("gif")){
            gifImageView.setVisibility(View.VISIBLE);
            zoomImageView.setVisibility(View.GONE);
            // Only the GIF view gets a tap listener here, which toggles the action bar.
            gifImageView.setOnClickListener(view -> previewTapped(view));
            // The loaded result is not cached on disk, but the memory cache stays allowed.
            // thumbnail(0.1f) first shows a copy at a tenth of the size while the full image
            // loads.
            RequestOptions myOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false);
            Glide.with(gifImageView.getContext())
                    .asGif()
                    .load(file)
                    .apply(myOptions)
                    .thumbnail(0.1f).into(gifImageView);
        }else {
            zoomImageView.setVisibility(View.VISIBLE);
            gifImageView.setVisibility(View.GONE);
            RequestOptions myOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false);
            // Decodes into a custom target so the bitmap is set straight on the TouchImageView
            // once it is ready.
            Glide.with(zoomImageView.getContext())
                    .asBitmap()
                    .load(file)
                    .apply(myOptions)
                    .thumbnail(0.1f)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            zoomImageView.setImageBitmap(resource);
                        }
                    });
        }
        // Looked up here, so bottomView stays null until the first showPreview.
        bottomView = previewimageholder.findViewById(R.id.bottomview);

        // Listeners are rebound on every call, so share and download act on the file of the latest
        // preview.
        bottomView.findViewById(R.id.bottom_share).setOnClickListener(view -> shareTapped(file, view));
        bottomView.findViewById(R.id.bottom_download).setOnClickListener(view -> downloadTapped(file, filename, view));
        // Stops an open animation still running from an earlier call before a new one starts.
        if (mCurrentAnimator != null) {
            mCurrentAnimator.cancel();
        }

        if (animate) {
            float startScale;
            // Compares aspect ratios and grows the start rect along one axis until it matches
            // finalBound, so uniform scaling fits. Example: start 200x200 and final 1000x500 give
            // ratio 2 > 1, so startScale = 200/500 = 0.4, startWidth = 400 and deltaWidth = 100.
            // The start rect then widens by 100 on each side to 400x200.
            if ((float) finalBound.width() / finalBound.height()
                    > (float) bounds.width() / bounds.height()) {
                // Extend start bounds horizontally
                startScale = (float) bounds.height() / finalBound.height();
                float startWidth = startScale * finalBound.width();
                float deltaWidth = (startWidth - bounds.width()) / 2;
                // Compound assignment narrows the float result back to int, so fractional deltas
                // are truncated.
                bounds.left -= deltaWidth;
                bounds.right += deltaWidth;
            } else {
                // Extend start bounds vertically
                startScale = (float) bounds.width() / finalBound.width();
                float startHeight = startScale * finalBound.height();
                float deltaHeight = (startHeight - bounds.height()) / 2;
                bounds.top -= deltaHeight;
                bounds.bottom += deltaHeight;

            }
            // Scale from the top-left corner so the preview starts over the
            // start bounds and grows into the final bounds.
            previewimageholder.setPivotX(0f);
            previewimageholder.setPivotY(0f);
            AnimatorSet set = new AnimatorSet();
            // The end Y is offset by the holder's top margin when its layout params carry margins;
            // otherwise the offset is 0.
            int topmargin = 0;
            if(previewimageholder.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
                topmargin = ((ViewGroup.MarginLayoutParams) previewimageholder.getLayoutParams()).topMargin;
            }
            // X and Y move from the widened start rect to the final rect while both scales go from
            // startScale to 1. All four run in one 300 ms decelerating set.
            set.play(ObjectAnimator
                    .ofFloat(previewimageholder, View.X,
                            bounds.left, finalBound.left))
                    .with(ObjectAnimator
                            .ofFloat(previewimageholder,
                                    View.Y,bounds.top, finalBound.top+topmargin))
                    .with(ObjectAnimator
                            .ofFloat(previewimageholder,
                                    View.SCALE_X, startScale, 1f))
                    .with(ObjectAnimator
                            .ofFloat(previewimageholder,
                                    View.SCALE_Y, startScale, 1f));
            set.setDuration((long) 300);
            set.setInterpolator(new DecelerateInterpolator());
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    mCurrentAnimator = null;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The action bar appears only after the movement finishes.
                    mCurrentAnimator = null;
                    setActionsVisibility(true);
                }

                @Override
                public void onAnimationStart(Animator animator){
                    // Visibility, z-order and onOpen are applied when the animation starts rather
                    // than before, so the holder becomes visible only once the transform is
                    // running.
                    previewimageholder.setVisibility(View.VISIBLE);
                    previewimageholder.bringToFront();
                    handler.onOpen();
                }
            });

            AnimatorSet settwo = new AnimatorSet();
            // Alpha starts at 0 and fades to 1 alongside the movement. setthree runs both sets
            // together and is the one stored for cancellation.
            previewimageholder.setAlpha(0f);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(previewimageholder, "alpha", 1f);
            alpha.setDuration(300);
            settwo.play(alpha);


            AnimatorSet setthree = new AnimatorSet();
            setthree.playTogether(set,settwo);
            setthree.start();
            mCurrentAnimator = setthree;
        }else{
            // Without animation the same open steps run immediately, and the action bar shows at
            // once.
            previewimageholder.setVisibility(View.VISIBLE);
            previewimageholder.bringToFront();
            handler.onOpen();
            setActionsVisibility(true);
        }
    }

}
