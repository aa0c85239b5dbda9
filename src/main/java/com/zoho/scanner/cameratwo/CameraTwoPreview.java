/*
 * Hosts a camera preview surface with overlay views stacked on top: a drawing layer, an image
 * view, and a centered caption box that can show an icon. When the texture surface becomes
 * available or changes size, its size is stored, the display transform is rebuilt, and the
 * subclass's createCameraSession is called. setDynamicPreviewSize fills the preview and picture
 * size maps from the camera's stream configuration and settles defaultAspectRatio.
 * chooseOptimalRatioSize and onMeasure then use that ratio, and onLayout uses the subclass's
 * getPreviewRatioSize. Whether the caption is shown depends on isLayoutVisible and on the stored
 * camera mode being 2.
 */
package com.zoho.scanner.cameratwo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;

import com.zoho.chat.ui.CompatUtils;
import com.zoho.scanner.R;
import com.zoho.scanner.camera.DrawView;
import com.zoho.scanner.model.PolygonBounds;
import com.zoho.scanner.ratio.AspectRatio;
import com.zoho.scanner.ratio.Size;
import com.zoho.scanner.ratio.SizeMap;
import com.zoho.scanner.utils.CameraUtils;
import com.zoho.scanner.utils.Log;
import com.zoho.scanner.zocr.ZohoOCRPreference;

import java.util.SortedSet;

public abstract class CameraTwoPreview extends RelativeLayout {
    /**
     * setDynamicPreviewSize leaves out any preview size wider or taller than these limits.
     */
    private static final int MAX_PREVIEW_WIDTH = 1920;
    private static final int MAX_PREVIEW_HEIGHT = 1080;
    private static final String TAG = "CameraSourcePreview";
    /**
     * Drives measuring and size choice. setDynamicPreviewSize replaces it when the preview map no
     * longer holds this ratio.
     */
    public AspectRatio defaultAspectRatio = AspectRatio.getDefaultRatio();
    /**
     * Written by the surface listener, set back to 0 when the surface is destroyed, and read by
     * configureTransform to build the view rectangle.
     */
    int surfaceTextureWidth = 0, surfaceTextureHeight = 0;
    protected CameraTextureView autoFitTextureView;
    protected CameraTwoUtils cameraTwoUtils;
    protected Activity activity;
    protected ZohoOCRPreference prefUtils;
    protected DrawView mDrawView;
    /**
     * While false, setTextLayoutVisibility ignores every request. Only setCaptionLayout changes
     * it.
     */
    protected Boolean isLayoutVisible = true;
    protected ImageView imageView;
    protected ImageView iconView;
    private FrameLayout frameLayout;
    private LinearLayout linearLayout;
    private TextView textView;
    /**
     * Set only by setCaptionIcon when aniFlag is true. The start and stop methods do nothing while
     * it is null.
     */
    private AnimationDrawable spinnerAnim;
    /**
     * Default caption. setCaptionText(null) puts it back, and so do setDrawPoints and setPath when
     * they are cleared with null.
     */
    private String caption_text = "";
    /**
     * Field initializers run after super(context) and before the constructor body, so resources
     * are already reachable, and every constructor gets this value.
     */
    int imgPadding = dpToPx(R.dimen.test_15dp);
    private final SizeMap mPreviewSizes = new SizeMap();
    private final SizeMap mPictureSizes = new SizeMap();
    public abstract void createCameraSession();
    public abstract Size getPreviewRatioSize();

    /**
     * Saves camera mode 1 and flash off in preferences. Without camera permission it shows a
     * toast, finishes the activity and returns before any child view exists. Otherwise it adds the
     * children in z order: the texture view at the bottom, then the draw layer, the image view and
     * the caption frame. The listener is attached last, so no session starts before the children
     * are in place.
     */
    public CameraTwoPreview(Context context) {
        super(context);
        activity = (Activity) getContext();
        prefUtils = new ZohoOCRPreference();
        prefUtils.putCameraMode(getContext(),1);
        prefUtils.putCameraFlashMode(getContext(),false);
        prefUtils.putCameraFlashMode(getContext(),false);
        cameraTwoUtils = new CameraTwoUtils();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getContext(), "Camera permission not granted", Toast.LENGTH_LONG).show();
            ((Activity) context).finish();
            return;
        }
        Context context2 = this.getContext();
        this.autoFitTextureView = new CameraTextureView(context2);
        autoFitTextureView.setKeepScreenOn(true);
        mDrawView = new DrawView(context);
        imageView = new ImageView(context);
        frameLayout = new FrameLayout(context);
        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        caption_text = getResources().getString(R.string.identifying);
        textView.setText(caption_text);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        iconView = new ImageView(context);

        // The icon is a square three times the text size in pixels.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(((int) textView.getTextSize() * 3), ((int) textView.getTextSize() * 3));
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A spec of 0 is UNSPECIFIED, so the measured width is the caption's natural single-line
        // width.
        textView.measure(0, 0);
        int textWidth = textView.getMeasuredWidth();
        // Text as wide as the screen is capped to the display width minus eight paddings. For
        // example, with a 1080 px display and 40 px padding it becomes 760.
        if (getDisplayWidth() <= textWidth) {
            textWidth = getDisplayWidth() - (8 * imgPadding);
        }
        // Box width is the text width, plus padding on both sides, plus the icon width, so the
        // icon fits beside the text once it is shown.
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(textWidth + 2 * imgPadding + ((int) textView.getTextSize() * 3), ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.gravity = Gravity.CENTER;
        linearLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.overlay_bg));
        linearLayout.setGravity(Gravity.CENTER);
        textView.setGravity(Gravity.CENTER);
        linearLayout.setPadding(imgPadding, 0, imgPadding, 0);
        linearLayout.addView(this.iconView, iconParams);
        linearLayout.addView(this.textView, textParams);
        frameLayout.addView(linearLayout, linearParams);

        addView(autoFitTextureView);
        addView(mDrawView);
        addView(imageView);
        addView(frameLayout);
        // The icon starts hidden, which also gives the box even padding on all four sides until an
        // icon is set.
        disableIconView();
        requestLayout();
        frameLayout.setVisibility(View.GONE);
        autoFitTextureView.setSurfaceTextureListener(mSurfaceTextureListener);

    }

    /**
     * These constructors only call super. Preferences, the activity and every child view stay
     * null, no surface listener is attached, and only imgPadding is set.
     */
    public CameraTwoPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraTwoPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    private final TextureView.SurfaceTextureListener mSurfaceTextureListener
            = new TextureView.SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            Log.d(TAG,"onSurfaceTextureAvailable");
            surfaceTextureWidth = width;
            surfaceTextureHeight = height;
            // The transform is applied before the subclass opens its session.
            configureTransform();
            createCameraSession();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            Log.d(TAG,"onSurfaceTextureSizeChanged");
            surfaceTextureWidth = width;
            surfaceTextureHeight = height;
            configureTransform();
            // A size change rebuilds the transform and calls createCameraSession again, with the
            // new width and height already stored.
            createCameraSession();
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            Log.d(TAG,"onSurfaceTextureDestroyed");
            surfaceTextureWidth = 0;
            surfaceTextureHeight = 0;
            // Returning true tells the TextureView to release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {

        }

    };

    /**
     * Hides the icon and restores vertical padding. setCaptionIcon drops that padding while an
     * icon is shown.
     */
    private void disableIconView() {
        iconView.setVisibility(View.GONE);
        linearLayout.setPadding(imgPadding, imgPadding, imgPadding, imgPadding);
    }

    /**
     * Takes a dimension resource id and returns its size in pixels.
     */
    private int dpToPx(@DimenRes int dp) {
        return getResources().getDimensionPixelSize(dp);
    }

    /**
     * Reads the system display metrics, so this is the full screen width and not this view's
     * width.
     */
    private int getDisplayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }


    /**
     * After the swap, width holds the smaller input. A candidate must have its width at least the
     * larger input and its height at least the smaller, so candidates are compared as landscape
     * sizes. For example, 1080x1920 becomes width 1080 and height 1920, and a 1920x1080 candidate
     * passes. Only sizes of defaultAspectRatio are searched, and an empty set makes last() throw
     * NoSuchElementException.
     */
    public Size chooseOptimalRatioSize(int width, int height) {
        if(width >= height){
            int temp = width;
            width = height;
            height = temp;
        }
        final SortedSet<Size> candidates = getmPreviewSizes().sizes(defaultAspectRatio);
        // Pick the smallest of those big enough
        for (Size size : candidates) {
            if (size.getWidth() >= height && size.getHeight() >= width) {
                return size;
            }
        }
        // If no size is big enough, pick the largest one.
        return candidates.last();
    }

    /**
     * Above API 23 it first adds any high-resolution sizes the helper returns. It then adds every
     * JPEG output size to the given map.
     */
    public void collectPictureSizes(SizeMap sizes, StreamConfigurationMap map) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            android.util.Size[] highResSizes = CompatUtils.getHighResolutionOutputSizes(map);
            if (highResSizes != null) {
                for (android.util.Size size : highResSizes) {
                    sizes.add(new Size(size.getWidth(), size.getHeight()));
                }
            }
        }
        for (android.util.Size size : map.getOutputSizes(ImageFormat.JPEG)) {
            sizes.add(new Size(size.getWidth(), size.getHeight()));
        }
    }

    public CameraTextureView getAutoFitTextureView() {
        return autoFitTextureView;
    }

    public SizeMap getmPictureSizes() {
        return mPictureSizes;
    }

    public SizeMap getmPreviewSizes() {
        return mPreviewSizes;
    }

    /**
     * Must run on the UI thread.
     */
    public void invalidateDraw() {
        mDrawView.invalidate();
    }

    /**
     * Can be called from any thread, because the redraw is posted to the UI thread.
     */
    public void invalidatePostDraw() {
        mDrawView.postInvalidate();
    }

    /**
     * Lays every child out at the preview size, scaled by the larger of the two layout-to-preview
     * ratios so the layout is covered, then centered so the excess is cropped evenly on both
     * sides. Example: a 1280x720 preview in portrait becomes 720x1280. In a 1080x2000 layout the
     * ratios are 1.5 and 1.5625, so childWidth is 720×1.5625=1125, layoutX is (1125−1080)/2=22,
     * and children span x −22..1103 with height 2000.
     */
    @Override
    public void onLayout(boolean b, int i, int i1, int i2, int i3) {
        if(isInEditMode()){
            return;
        }
        if(getPreviewRatioSize() == null){
            return;
        }
        int width = 320;
        int height = 240;

        Size size= getPreviewRatioSize();
        if (size != null) {
            width = size.getWidth();
            height = size.getHeight();
        }

        // In portrait, the preview's width and height are swapped before they are compared with
        // the layout.
        if (CameraUtils.isPortraitMode(getContext())) {
            int tmp = width;
            width = height;
            height = tmp;
        }

        final int layoutWidth = i2 - i;
        final int layoutHeight = i3 - i1;
        int childHeight = layoutHeight;
        int childWidth = layoutWidth;
        int layoutX = 0;
        int layoutY = 0;
        float ILwidth = (float) layoutWidth;
        float CHwidth = (float) width;
        float ILheight = (float) layoutHeight;
        float CHheight = (float) height;
        float WidthsRatio = ILwidth / CHwidth;
        float HeightsRatio = ILheight / CHheight;

        // The larger ratio wins, so the scaled child covers both dimensions. Only the cropped axis
        // gets an offset.
        if (WidthsRatio > HeightsRatio) {
            childHeight = (int) (CHheight * WidthsRatio);
            layoutY = ((childHeight - layoutHeight) / 2);
        } else {
            childWidth = (int) (CHwidth * HeightsRatio);
            layoutX = ((childWidth - layoutWidth) / 2);
        }
        for (int i5 = 0; i5 < getChildCount(); i5++) {
            // One dimension will be cropped. We shift child over or up by this amount.
            final int x = ((-1) * layoutX);
            final int y = ((-1) * layoutY);
            getChildAt(i5).layout(x, y, x + childWidth, y + childHeight);
        }

    }

    /**
     * When exactly one dimension is EXACTLY, the other is derived from
     * defaultAspectRatio.toFloat() and capped by an AT_MOST limit. After super measures, the
     * texture view is sized to the ratio so it covers the measured area. Example with getX()=3 and
     * getY()=4 on a 1080x1920 result: 1080×4/3=1440 and 1920 is not below it, so the texture is
     * measured 1440x1920. The integer division truncates.
     */
    @Override
    public void onMeasure(int i, int i1) {
        if(isInEditMode()){
            super.onMeasure(i, i1);
            return;
        }
        int widthMode = MeasureSpec.getMode(i);
        int heightMode = MeasureSpec.getMode(i1);
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            // Width has a fixed value, but height has to be calculated
            int width = MeasureSpec.getSize(i);
            float targetHeightFloat = width * defaultAspectRatio.toFloat();
            int targetHeight = (int) targetHeightFloat;

            if (heightMode == MeasureSpec.AT_MOST) {
                int height = MeasureSpec.getSize(i1);
                if (targetHeight > height) {
                    // Height exceeded, had to fit this
                    targetHeight = height;
                }
            }

            // Convert target height to measure spec
            i1 = MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY);
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            // Height has a fixed value, but width has to be calculated
            int height = MeasureSpec.getSize(i1);
            float targetWidthFloat = height * defaultAspectRatio.toFloat();
            int targetWidth = (int) targetWidthFloat;

            if (widthMode == MeasureSpec.AT_MOST) {
                int width = MeasureSpec.getSize(i);
                if (targetWidth > width) {
                    // Width exceeded, had to fit this
                    targetWidth = width;
                }
            }

            // Convert target width to measure spec
            i = MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY);
        }

        // Calculate size using super method
        super.onMeasure(i, i1);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (height < (width * defaultAspectRatio.getY()) / defaultAspectRatio.getX()) {
            getAutoFitTextureView().measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(width * defaultAspectRatio.getY() / defaultAspectRatio.getX(), MeasureSpec.EXACTLY));
        } else {
            getAutoFitTextureView().measure(MeasureSpec.makeMeasureSpec(height * defaultAspectRatio.getX() / defaultAspectRatio.getY(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    /**
     * Shows the icon and drops vertical padding. With aniFlag the drawable is cast to
     * AnimationDrawable and kept for the start and stop methods. If the cast or any other step
     * throws, the icon is hidden again. With aniFlag false, spinnerAnim keeps any earlier value.
     */
    public void setCaptionIcon(Drawable icon, boolean aniFlag) {
        try {
            iconView.setImageDrawable(icon);
            iconView.setVisibility(View.VISIBLE);
            linearLayout.setPadding(imgPadding, 0, imgPadding, 0);
            requestLayout();
            if (aniFlag) {
                spinnerAnim = ((AnimationDrawable) iconView.getDrawable());
            }
        } catch (Exception e) {
            com.zoho.scanner.utils.Log.d(TAG,e.getMessage());
            disableIconView();
            requestLayout();
        }
    }

    /**
     * Goes through setTextLayoutVisibility, so it has no effect while isLayoutVisible is false.
     */
    public void setCaptionInvisible() {
        if (frameLayout != null && frameLayout.getVisibility() == View.VISIBLE) {
            setTextLayoutVisibility(View.GONE);
        }
    }

    /**
     * Stores the flag first. The frame is shown only when z is true and the stored camera mode is
     * 2; otherwise it is hidden. The frame is set directly here, without setTextLayoutVisibility.
     */
    public void setCaptionLayout(boolean z) {
        this.isLayoutVisible = z;
        if (z && prefUtils.getCameraMode(getContext()) == 2) {
            if (frameLayout == null)
                return;
            this.frameLayout.setVisibility(VISIBLE);
        } else {
            if (frameLayout == null)
                return;
            this.frameLayout.setVisibility(GONE);
        }
    }

    /**
     * Posts to the UI thread, so it can be called from any thread. Null restores the default
     * caption, and text equal to the current text skips setText.
     */
    public void setCaptionText(String str) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (str == null) {
                    textView.setText(caption_text);
                    return;
                }
                if (textView.getText().equals(str)) {
                    return;
                }
                textView.setText(str);
            }
        });
    }

    /**
     * Shows the caption only when it is hidden, the stored mode is 2 and isLayoutVisible is true.
     */
    public void setCaptionVisible() {
        if (frameLayout != null && frameLayout.getVisibility() != VISIBLE && prefUtils.getCameraMode(getContext()) == 2) {
            setTextLayoutVisibility(View.VISIBLE);
        }
    }

    /**
     * Clearing the corners with null also puts the default caption back before the draw view gets
     * the value.
     */
    public void setDrawPoints(PolygonBounds corners) {
        if (corners == null) {
            setCaptionText(caption_text);
        }
        mDrawView.setDrawPoints(corners);
    }
    /**
     * Rebuilds both maps. Preview sizes come from SurfaceTexture outputs within 1920x1080, and
     * picture sizes come from collectPictureSizes. Any preview ratio with no picture size of the
     * same ratio is then dropped, so preview and capture share an aspect ratio. Example: preview
     * ratios 16:9 and 4:3 with only 4:3 picture sizes leave 4:3, and defaultAspectRatio moves to
     * it if it was 16:9.
     */
    public void setDynamicPreviewSize(StreamConfigurationMap map) {
        android.util.Size[] sizes;
        int previewWidth;
        int previewHeight;
        getmPreviewSizes().clear();
        sizes = map.getOutputSizes(SurfaceTexture.class);

        for (android.util.Size size : sizes) {
            previewWidth = size.getWidth();
            previewHeight = size.getHeight();
            if (previewWidth <= MAX_PREVIEW_WIDTH && previewHeight <= MAX_PREVIEW_HEIGHT) {
                getmPreviewSizes().add(new Size(previewWidth, previewHeight));
            }
        }

        getmPictureSizes().clear();
        collectPictureSizes(getmPictureSizes(), map);

        for (AspectRatio ratio : getmPreviewSizes().ratios()) {
            if (!getmPictureSizes().ratios().contains(ratio)) {
                getmPreviewSizes().remove(ratio);
            }
        }

        if (!getmPreviewSizes().ratios().contains(defaultAspectRatio)) {
            defaultAspectRatio = getmPreviewSizes().ratios().iterator().next();
        }

    }

    /**
     * The null check covers the constructors that never create the draw view.
     */
    public void setEdgeBorderPaint(Paint paint) {
        if (mDrawView != null) {
            this.mDrawView.setEdgeBorderPaint(paint);
        }
    }

    /**
     * Makes the string the new default caption, shows it, and widens the box with the same formula
     * the constructor uses. The box's existing layout params are changed in place, and
     * requestLayout applies them.
     */
    public void setMainCaption_text(String str) {
        caption_text = str;
        setCaptionText(caption_text);
        textView.measure(0, 0);
        int textWidth = textView.getMeasuredWidth();
        if (getDisplayWidth() <= textWidth) {
            textWidth = getDisplayWidth() - (8 * imgPadding);
        }
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        layoutParams.width = (textWidth + (2 * imgPadding)) + ((int) textView.getTextSize() * 3);
        requestLayout();
    }

    /**
     * A null path also puts the default caption back.
     */
    public void setPath(Path x) {
        if (x == null) {
            setCaptionText(caption_text);
        }
        mDrawView.setPath(x);
    }

    /**
     * Does nothing while isLayoutVisible is false, and sets the visibility only when it differs.
     */
    public void setTextLayoutVisibility(int i) {
        if (!this.isLayoutVisible)
            return;
        if (frameLayout != null && frameLayout.getVisibility() != i) {
            frameLayout.setVisibility(i);
        }
    }

    /**
     * Starts the animation only when it is not already running.
     */
    public void startAnimationDrawable() {
        if (spinnerAnim == null) {
            return;
        }
        if (!spinnerAnim.isRunning()) {
            spinnerAnim.start();
        }
    }

    /**
     * Stops the animation only when it is running.
     */
    public void stopAnimationDrawable() {
        if (spinnerAnim == null) {
            return;
        }
        if (spinnerAnim.isRunning()) {
            spinnerAnim.stop();
        }
    }

    /**
     * Maps the preview buffer onto the surface. The buffer rectangle swaps the preview's width and
     * height. At 90 or 270 the buffer is centered on the view, the view is mapped to the buffer,
     * the result is scaled by the larger ratio to fill, and it is rotated by 90×(rotation−2): −90
     * for ROTATION_90 and 90 for ROTATION_270. Example: a 1920x1080 surface and a 1280x720 preview
     * give max(1080/720, 1920/1280)=1.5. ROTATION_180 only rotates, and ROTATION_0 keeps the
     * identity.
     */
    private void configureTransform() {
        if (getPreviewRatioSize() == null || activity == null) {
            return;
        }
        int rotation =activity.getWindowManager().getDefaultDisplay().getRotation();
        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0, 0, surfaceTextureWidth, surfaceTextureHeight);
        RectF bufferRect = new RectF(0, 0, getPreviewRatioSize().getHeight(), getPreviewRatioSize().getWidth());

        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);

            float scale = Math.max(
                    (float) surfaceTextureHeight / getPreviewRatioSize().getHeight(),
                    (float) surfaceTextureWidth / getPreviewRatioSize().getWidth());
            matrix.postScale(scale, scale, centerX, centerY);
            matrix.postRotate(90 * (rotation - 2), centerX, centerY);
        } else if (Surface.ROTATION_180 == rotation) {
            matrix.postRotate(180, centerX, centerY);
        }
        autoFitTextureView.setTransform(matrix);
    }


}
