/*
 * Shows a feature-discovery hint over a full-screen, darkened dialog. The target's bitmap sits in
 * a round card at the given pixel bounds. The constructor builds the base RelativeLayout `rl`, the
 * card and a hidden measuring TextView, and attaches a fade-in to `rl`; getAnimationDialog then
 * hosts `rl` in a dialog. The rest runs as a chain of animation callbacks: the fade-in ending adds
 * the pulse circle and the hand and grows the hand; that ending builds and pops the hint bubble;
 * that ending starts an endless pulse on the circle. Each step reads view fields created by the
 * step before, so this order must be kept.
 */
package com.zoho.featurediscovery;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;

import com.zoho.featurediscovery.utils.BackGroundUtils;
import com.zoho.featurediscovery.utils.ConversionUtils;

public class AboveViewTapAnimation {
    Context ActivityContext;

    ImageView finger;
    ImageView hintArrow, objectImage;
    TextView hintTextTitleView, hintTextDescriptionView;
    private int extraMargin;
    /**
     * fingWidth and fingHeight are dp values passed through DpToPx. h and w hold the arrow
     * drawable's intrinsic pixel size. pv is a raw pixel padding unit for the hint text.
     * tempTextViewWidth is set only when addHintLayoutToBase runs.
     */
    int fingWidth = 45, fingHeight = 70, h, w, tempTextViewWidth, pv = 21;
    CardView object;
    Dialog animationDialog;
    RelativeLayout hintLayout, hintTextLayout, rl;
    RelativeLayout.LayoutParams rlp;
    TextView tempTextView;
    /**
     * Copied from isTransparentBackgroundNeeded; it decides whether the card consumes taps or lets
     * them reach the dialog.
     */
    boolean isClickable;
    View round;
    String hintTextTitle, hintTextDescription, colorConst;
    boolean isDarkTheme;
    /**
     * top, left, width and height are the target's pixel bounds inside the overlay. cardSize is
     * the side of the square card, and cardRadii is half of it, so the card renders as a circle.
     */
    int actionBarHeight, displayWidth, statusBarHeight, displayHeight, top, left, width, height, cardRadii, radii, roundSize, cardSize;
    Bitmap bmp;
    View.OnClickListener myOnClickListener;

    /**
     * The bitmap must be non-null, since its size is read here in dark theme and again in
     * addCardToBase. The card has to exist before addImageToCard puts the image into it.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AboveViewTapAnimation(Context context, int displayWidths, int displayHeights,
                                 int actionBarHeight, int statusBarHeight, String HintTextTitle,
                                 String HintTextDescription, Bitmap bitmap, int left1,
                                 int top1, int width1, int height1, int actionBarHeightDiff,
                                 int statusBarHeightDiff, String colorConst1,
                                 boolean isTransparentBackgroundNeeded, View.OnClickListener myOnClickListener, int cardSize, boolean isDarkTheme) {


        ActivityContext = context;
        rl = new RelativeLayout(ActivityContext);
        rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rl.setBackgroundColor(Color.parseColor("#cc000000"));
        rl.removeAllViews();

        displayWidth = displayWidths;
        displayHeight = displayHeights;
        this.actionBarHeight = actionBarHeightDiff;
        this.statusBarHeight = statusBarHeightDiff;
        // The arrow size is read once here because addArrowToHintLayout uses w to place the arrow
        // by hand when the hint is wider than the target.
        h = context.getDrawable(R.drawable.fd_ic_arrow_up).getIntrinsicHeight();
        w = context.getDrawable(R.drawable.fd_ic_arrow_up).getIntrinsicWidth();


        hintTextTitle = HintTextTitle;
        hintTextDescription = HintTextDescription;
        isClickable = isTransparentBackgroundNeeded;
        this.myOnClickListener = myOnClickListener;
        cardRadii = cardSize / 2;
        this.cardSize = cardSize;


        radii = ConversionUtils.DpToPx(10);
        // The int cast applies to the square root before the integer division, e.g. displayWidth
        // 1080 gives sqrt 32.86, cast to 32, divided by 3 gives 10, then DpToPx(10).
        roundSize = ConversionUtils.DpToPx((int) Math.sqrt(displayWidths) / 3);
        left =  left1;
        top =  top1;
        width = width1;
        height =  height1;
        colorConst = colorConst1;
        bmp = bitmap;
        extraMargin = ConversionUtils.DpToPx(5);
        this.isDarkTheme = isDarkTheme;
        // Centres the square card on the bitmap's shorter side, e.g. a wide bitmap 100 px high
        // with cardSize 140 moves top1 up by (100 - 140) / 2 = -20.
        if(isDarkTheme){
            if (width1 > height1) {
                top1 =  (top1 + (bitmap.getHeight() - cardSize) / 2);
            } else if (height1 > width1) {
                left1 =  (left1 + (bitmap.getWidth() - cardSize) / 2);
            }

            // Same centring as addCardToBase, so the curved background lies exactly behind the
            // card; only the local parameters change, and the fields keep the raw target position.
            BackGroundUtils.addCurvedBackGround(context,rl,left1,top1,cardSize,cardSize,colorConst,cardRadii);

        }
        addCardToBase();
        addImageToCard();
        // Invisible copy of the description at the same text size, added so layout measures it;
        // its width later decides how wide the hint bubble is.
        tempTextView = new TextView(context);
        tempTextView.setText(hintTextDescription);
        tempTextView.setTextSize(14);
        tempTextView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        tempTextView.setVisibility(View.INVISIBLE);
        rl.addView(tempTextView);

        // The fade is attached now but plays only once `rl` is drawn, and its end starts the rest
        // of the sequence.
        alphaAnimateBase();

    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addArrowToHintLayout() {
        hintArrow = new ImageView(ActivityContext);
        // These literal ids only need to differ among children of the same RelativeLayout, because
        // the BELOW and ABOVE rules resolve within the parent.
        hintArrow.setId(3);
        hintArrow.setImageResource(R.drawable.fd_ic_arrow_up);
        hintArrow.setRotation(180);
        hintArrow.setColorFilter(Color.parseColor(colorConst));
        RelativeLayout.LayoutParams hintArrowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintArrowParams.addRule(RelativeLayout.BELOW, hintTextLayout.getId());
        // The -2 margin pulls the arrow up into the bubble's bottom edge so no gap shows between
        // them.
        hintArrowParams.topMargin = -2;
        int localW = w;
        // Centred under a bubble as wide as the target; otherwise placed by hand, e.g. left 100,
        // width 200 and w 40 give (300 / 2) - 20 = 130.
        if (tempTextViewWidth <= width) hintArrowParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
        else
            hintArrowParams.leftMargin = (((left + width) / 2) - localW / 2);
        hintArrow.setLayoutParams(hintArrowParams);
        hintArrow.setVisibility(View.INVISIBLE);
        hintLayout.addView(hintArrow);
        Rect offsetViewBounds = new Rect();
        hintArrow.getGlobalVisibleRect(offsetViewBounds);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addCardToBase() {
        object = new CardView(ActivityContext);
        object.setId(8);
        object.setRadius(cardRadii);
        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(cardSize, cardSize);
        cardParams.topMargin = top;
        cardParams.leftMargin = left;

        // Same centring as the dark-theme background in the constructor; when width equals height,
        // neither margin changes.
        if (width > height) {
            cardParams.topMargin =  (top + (bmp.getHeight() - cardSize) / 2);
        } else if (height > width) {
            cardParams.leftMargin =  (left + (bmp.getWidth() - cardSize) / 2);
        }
        object.setLayoutParams(cardParams);
        object.setElevation(5);
        // The listener is set before setClickable because setting a listener makes the view
        // clickable. A non-clickable card lets taps fall through to the dialog, whose onTouchEvent
        // dismisses it.
        object.setOnClickListener(myOnClickListener);
        object.setClickable(isClickable);
        if(isDarkTheme){
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(cardRadii);
            shape.setColor(ConversionUtils.opacityColor(Color.WHITE,0.1f));
            object.setBackground(shape);
        }
        rl.addView(object);

    }

    private void addDescriptionTextToTextLayout() {
        hintTextDescriptionView = new TextView(ActivityContext);
        hintTextDescriptionView.setId(14);
        hintTextDescriptionView.setText(hintTextDescription);

        hintTextDescriptionView.setTextSize(14);
        hintTextDescriptionView.setTextColor(Color.WHITE);
        // With pv 21 this is 31 px on each side and 31 px at the bottom; the title supplies the 21
        // px top padding, so together they frame the bubble.
        hintTextDescriptionView.setPadding(pv * 3 / 2, 0, pv * 3 / 2, pv * 3 / 2);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Depends on the title view's id, so addTitleTextToTextLayout must run first.
        params.addRule(RelativeLayout.BELOW, hintTextTitleView.getId());
        hintTextDescriptionView.setLayoutParams(params);
        hintTextLayout.addView(hintTextDescriptionView);

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addFingerToFrame() {
        finger = new ImageView(ActivityContext);
        finger.setImageDrawable(ActivityContext.getDrawable(R.drawable.fd_right_hand));
        // Tilted hand. Its size comes from dp, while its negative bottom and right margins use the
        // raw numbers.
        finger.setRotation(-30);
        RelativeLayout.LayoutParams fingerParams = new RelativeLayout.LayoutParams(ConversionUtils.DpToPx(fingWidth), ConversionUtils.DpToPx(fingHeight));
        // Anchored near the target's right edge and vertical centre, e.g. left 100, width 200,
        // roundSize 30 gives leftMargin 300 - 52 = 248, just right of the circle's 240.
        fingerParams.leftMargin = (left + width) - roundSize * 7 / 4;
        fingerParams.topMargin = top + height / 2 - roundSize * 3 / 2;
        fingerParams.bottomMargin = -fingHeight;
        fingerParams.rightMargin = -fingWidth;
        finger.setLayoutParams(fingerParams);
        finger.setElevation(7f);
        rl.addView(finger);

    }

    /**
     * Runs only after the fade and hand animations, so tempTextView has been laid out and getWidth
     * returns its measured width instead of 0.
     */
    private void addHintLayoutToBase() {
        tempTextViewWidth = tempTextView.getWidth();
        rl.removeView(tempTextView);
        hintLayout = new RelativeLayout(ActivityContext);
        hintLayout.setId(2);
        RelativeLayout.LayoutParams hintLayoutParams;
        // A description that fits gets a bubble as wide as the target. Otherwise, e.g. text 500 px
        // against width 200 on a 1080 px display, the bubble is 720 px wide at left / 2.
        if ((tempTextViewWidth) <= width) {
            hintLayoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
            hintLayoutParams.leftMargin = left;
        } else {
            hintLayoutParams = new RelativeLayout.LayoutParams(displayWidth * 2 / 3, RelativeLayout.LayoutParams.WRAP_CONTENT);
            hintLayoutParams.leftMargin = left / 2;
        }
        hintLayoutParams.addRule(RelativeLayout.ABOVE, object.getId());
        // The ABOVE rule measures this margin from the card; extraMargin minus top shifts the
        // bubble's bottom edge by the target's top offset.
        hintLayoutParams.bottomMargin = -top + extraMargin;
        hintLayoutParams.rightMargin = ConversionUtils.DpToPx(10);
        hintLayout.setLayoutParams(hintLayoutParams);
        hintLayout.setVisibility(View.INVISIBLE);
        rl.addView(hintLayout);

    }

    private void addHintTextLayoutToHintLayout() {
        hintTextLayout = new RelativeLayout(ActivityContext);
        hintTextLayout.setId(4);
        RelativeLayout.LayoutParams hintTextLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintTextLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
        hintTextLayout.setLayoutParams(hintTextLayoutParams);
        // The rounded box behind the title and description, filled with the hint colour; the arrow
        // added later uses the same colour so both read as one shape.
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(radii);
        shape.setColor(Color.parseColor(colorConst));
        hintTextLayout.setBackground(shape);
        addTitleTextToTextLayout();
        addDescriptionTextToTextLayout();
        hintLayout.addView(hintTextLayout);
    }

    private void addImageToCard() {
        bmp.getWidth();
        objectImage = new ImageView(ActivityContext);
        objectImage.setId(1);
        // Centres the image in a square whose side is its larger dimension, e.g. 200x100 gets
        // topMargin (200 - 100) / 2 = 50.
        FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(width, height);
        if (width > height) {

            imageViewParams.topMargin =  (width - height) / 2;
        } else if (height > width) {

            imageViewParams.leftMargin =  (height - width) / 2;
        }
        objectImage.setLayoutParams(imageViewParams);
        objectImage.setImageBitmap(bmp);
        object.addView(objectImage);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addRoundToFrame() {
        round = new View(ActivityContext);
        round.setId(6);
        RelativeLayout.LayoutParams roundParams = new RelativeLayout.LayoutParams(roundSize, roundSize);
        // The circle's top sits at the target's vertical centre, and its left edge two circle
        // widths in from the right edge.
        roundParams.topMargin = top + height / 2;
        roundParams.leftMargin = (left + width) - roundSize * 2;
        round.setLayoutParams(roundParams);
        GradientDrawable shape = new GradientDrawable();
        // A radius far above half the side makes the drawable a circle.
        shape.setCornerRadius(roundSize * 5);
        shape.setColor(Color.parseColor(colorConst));
        round.setBackground(shape);
        round.setVisibility(View.INVISIBLE);
        round.setElevation(6);
        rl.addView(round);

    }

    private void addTitleTextToTextLayout() {
        hintTextTitleView = new TextView(ActivityContext);
        hintTextTitleView.setId(13);
        hintTextTitleView.setText(hintTextTitle);

        hintTextTitleView.setTextSize(16);
        hintTextTitleView.setTextColor(Color.WHITE);
        hintTextTitleView.setPadding(pv * 3 / 2, pv, pv * 3 / 2, 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintTextTitleView.setLayoutParams(params);
        hintTextLayout.addView(hintTextTitleView);

    }

    private void alphaAnimateBase() {
        // Fades in from transparent over 500 ms after a 300 ms delay.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500);
        anim.setStartOffset(300);
        rl.setAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onAnimationEnd(Animation animation) {
                // The circle is added before the hand and has a lower elevation (6 vs 7), so the
                // hand draws over it; both sit above the card at elevation 5.
                addRoundToFrame();
                addFingerToFrame();
                animateFinger();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void animateFinger() {

        // Pivot at the horizontal centre and 1 px from the top, so the hand grows down and outward
        // from its top edge.
        Animation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.ABSOLUTE, 1.0f);
        scaleAnimation.setDuration(400);
        finger.setAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onAnimationEnd(Animation animation) {

                // The order matters: the bubble container must exist before the text box goes into
                // it, and the arrow needs the text box id and tempTextViewWidth.
                addHintLayoutToBase();

                addHintTextLayoutToHintLayout();
                addArrowToHintLayout();

                animateHint();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {


            }

        });
    }

    private void animateHint() {
        // Posted so it runs after hintLayout is laid out; before that, getLeft and getWidth return
        // 0.
        hintLayout.post(new Runnable() {
            @Override
            public void run() {
                int arrowLeftBoundary = hintArrow.getLeft();
                float arrowCenterX = (arrowLeftBoundary + hintArrow.getWidth() / 2);
                // The pivot is the arrow's centre as a fraction of the bubble width, e.g. arrow
                // left 130 and width 40 in a 720 px bubble gives 150 / 720 ≈ 0.21, so the bubble
                // grows out of the arrow tip.
                float arrowCenterPercentX = arrowCenterX / hintLayout.getWidth();

                Animation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f,
                        Animation.RELATIVE_TO_SELF, arrowCenterPercentX, Animation.RELATIVE_TO_SELF, 1.0f);
                scaleAnimation.setDuration(400);
                hintLayout.setAnimation(scaleAnimation);
                hintLayout.setVisibility(View.VISIBLE);
                hintArrow.setVisibility(View.VISIBLE);
                hintTextLayout.setVisibility(View.VISIBLE);
                scaleAnimation.start();
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        round.setVisibility(View.VISIBLE);
                        pulseAnimation(round);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });
    }

    private void pulseAnimation(View view) {
        // Each cycle grows the circle from nothing to four times its size while fading it out;
        // alpha has a single target value, so it starts from the view's current alpha.
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("scaleX", 0, 4);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("scaleY", 0, 4);
        PropertyValuesHolder holder3 = PropertyValuesHolder.ofFloat("alpha", 0);
        final ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(view, holder1, holder2, holder3);
        animation.setDuration(700);
        // Repeats while the view is attached; the dialog closing detaches it and cancels the pulse.
        animation.setRepeatCount(ObjectAnimator.INFINITE);
        animation.setRepeatMode(ObjectAnimator.RESTART);
        // Restarts the pulse if the circle is attached to a window again.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View attached) {
                if (!animation.isStarted()) animation.start();
            }

            @Override
            public void onViewDetachedFromWindow(View detached) {
                animation.cancel();
            }
        });
        animation.start();
    }

    public Dialog getAnimationDialog() {
        // Dialog.onTouchEvent sees only touches no view inside consumed, so any tap outside a
        // clickable card closes the hint.
        animationDialog = new Dialog(ActivityContext, R.style.mydialog) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onTouchEvent(@NonNull MotionEvent event) {
                animationDialog.dismiss();
                animationDialog = null;
                return super.onTouchEvent(event);
            }


        };
        // Sized to the display and pinned to the top, so the caller's pixel coordinates line up
        // with the overlay.
        animationDialog.getWindow().setLayout(displayWidth, displayHeight);
        animationDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        animationDialog.getWindow().getAttributes().gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // A transparent window background leaves the translucent dark fill of `rl` as the only
        // shading.
        animationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Window features must be requested before setContentView.
        animationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A view can have only one parent, so `rl` is detached from any earlier dialog; without
        // this a second call would throw when setting the content view.
        if (rl.getParent() != null) ((ViewGroup) rl.getParent()).removeView(rl);
        animationDialog.setContentView(rl);
        return animationDialog;
    }
}
