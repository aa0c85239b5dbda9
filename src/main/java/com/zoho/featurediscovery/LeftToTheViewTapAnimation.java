/*
 * Shows a full-screen dialog that dims the screen, redraws a captured view as a card at its
 * original position, and points at it with an animated hand, a pulsing dot and a hint bubble
 * placed to the card's left. The constructor builds the dimmed RelativeLayout with the card and
 * its cropped bitmap, then sets up a delayed fade-in; getAnimationDialog wraps that layout in a
 * dialog. When the fade ends, each animation's end listener adds and starts the next stage: first
 * the hand, then the hint bubble with its arrow and texts, then the endless pulse. The dialog's
 * start and stop callbacks resume and cancel that pulse through the shared pulseAnimator field.
 */
package com.zoho.featurediscovery;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static com.zoho.featurediscovery.utils.ConversionUtils.DpToPx;
import static com.zoho.featurediscovery.utils.ConversionUtils.opacityColor;
import static java.lang.Math.sqrt;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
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

public class LeftToTheViewTapAnimation {

    Context ActivityContext;
    Dialog animationDialog;
    CardView object;
    ImageView hintArrow, objectImage, finger;
    View round;
    RelativeLayout hintLayout, hintTextLayout, rl;
    TextView hintTextDescriptionView, hintTextTitleView, tempTextView;
    RelativeLayout.LayoutParams rlp, hllp;
    GradientDrawable hintBackGround;
    /**
     * Hand size is in dp and is converted with DpToPx at layout time. pv is padding in pixels
     * derived from the description size: 14 * 3 / 2 = 21.
     */
    int fingWidth = 45, fingHeight = 70, hintTextDescriptionSize = 14, pv = (hintTextDescriptionSize * 3) / 2;
    private int hintTextTitleSize;
    /**
     * h and w hold the arrow drawable's intrinsic size, used to offset and center the hint arrow.
     * roundSize is the pulse dot's side in pixels.
     */
    int w, h, displayWidth, displayHeight, statusBarHeight, roundSize, tempTextViewWidth;
    String hintTextTitle, hintTextDescription, colorConst1, colorConst2;
    /**
     * Bounds of the target view in pixels; they position the card, hand, dot and hint.
     */
    int width, height, left, top;
    boolean isClickable;
    int radii;
    View.OnClickListener mToolBarClickListener;
    View.OnTouchListener mOnTouchListener;
    private boolean isDarkTheme;
    /**
     * Set only when the hint reveal ends, so the dialog callbacks check it for null first.
     */
    private ObjectAnimator pulseAnimator;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LeftToTheViewTapAnimation(Context context, int displayWidth, int displayHeight, int hintHeight, int hintWidth, String hintTextTitle, String hintTextDescription,
                                     Bitmap screenShot, int left, int top, int width, int height, int hintThickness, int statusBarHeight, String colorConst1, String colorConst2,
                                     boolean isClickable, View.OnClickListener mToolBarClickListener, View.OnTouchListener mOnTouchListener, boolean isDarkTheme) {
        this.ActivityContext = context;

        rl = new RelativeLayout(context);
        rlp = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        // Translucent dark backdrop that fills the dialog and holds every view built here.
        rl.setBackgroundColor(Color.parseColor("#cc000000"));
        rl.removeAllViews();

        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        this.statusBarHeight = statusBarHeight;

        h = context.getDrawable(R.drawable.fd_ic_arrow_up).getIntrinsicHeight();
        w = context.getDrawable(R.drawable.fd_ic_arrow_up).getIntrinsicWidth();

        this.hintTextTitle = hintTextTitle;
        this.hintTextDescription = hintTextDescription;
        this.isClickable = isClickable;
        this.mToolBarClickListener = mToolBarClickListener;
        this.mOnTouchListener = mOnTouchListener;

        radii = DpToPx(10);
        // The cast applies to the square root before the integer division. A 1080-pixel-wide
        // display gives sqrt 32.86, cast to 32, divided by 3 to 10, so the dot is DpToPx(10)
        // pixels wide.
        roundSize = DpToPx((int) sqrt(displayWidth) / 3);

        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.colorConst1 = colorConst1;
        this.colorConst2 = colorConst2;
        this.isDarkTheme = isDarkTheme;

        // In dark theme a curved background goes behind the card, shifted right by one dp and two
        // dp narrower. This matches the card's extra left margin and the narrower image in
        // addImageToCard.
        if (isDarkTheme) {
            int borderThickness = DpToPx(1);
            BackGroundUtils.addCurvedBackGround(context, rl, left + borderThickness, top, width - DpToPx(2), height, colorConst1, radii);
        }

        // The card must exist before addImageToCard puts the bitmap into it.
        addCardToBase();

        addImageToCard(screenShot);

        // Invisible view used to measure the description text width
        tempTextView = new TextView(context);
        tempTextView.setText(this.hintTextDescription);
        tempTextView.setTextSize(14);
        RelativeLayout.LayoutParams tempTextViewParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        tempTextView.setLayoutParams(tempTextViewParams);
        tempTextView.setVisibility(View.INVISIBLE);
        // Added now so it is measured during layout; addHintLayoutToBase reads its width and then
        // removes it.
        rl.addView(tempTextView);

        // Sets up the fade-in; the rest of the sequence runs from its end listener.
        alphaAnimateBase();
    }

    private void alphaAnimateBase() {
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setStartOffset(300);
        // setAnimation only attaches the fade. It runs once rl is drawn after the dialog shows: it
        // waits 300 ms, then fades in over 500 ms.
        rl.setAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onAnimationEnd(Animation animation) {
                // The dot and hand must be in the layout before animateFinger attaches its reveal
                // to the hand, since finger is null until addFingerToBase runs.
                addRoundToBase();
                addFingerToBase();
                animateFinger();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void animateFinger() {
        // Grows the hand from zero, pivoting at its horizontal center and one pixel below its top
        // edge, so it unfolds downward.
        Animation fingerCircularReveal = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, .5f, Animation.ABSOLUTE, 1f);
        fingerCircularReveal.setDuration(400);
        finger.setAnimation(fingerCircularReveal);
        fingerCircularReveal.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onAnimationEnd(Animation animation) {
                // Each step needs the one before it: the arrow goes into hintLayout, and the text
                // box is placed LEFT_OF the arrow's id.
                addHintLayoutToBase();
                addArrowToHintLayout();
                addTextLayoutToHintLayout();
                animateHint();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void animateHint() {
        // Pivot at the right edge and vertical center, so the bubble grows out from the arrow side
        // next to the card.
        Animation hintCircularReveal = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, .5f);
        hintCircularReveal.setDuration(400);
        hintLayout.setAnimation(hintCircularReveal);
        hintCircularReveal.start();
        hintCircularReveal.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onAnimationEnd(Animation animation) {
                // The dot stays hidden until now, so it appears only after the bubble is fully
                // shown.
                round.setVisibility(View.VISIBLE);
                pulseAnimation(round);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void pulseAnimation(View v) {
        // Each 700 ms cycle scales the dot from nothing to four times its size while alpha fades
        // from its current value to zero, then restarts, giving a ripple that never stops on its
        // own.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0f, 4f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0f, 4f);
        PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("alpha", 0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(v, pvhX, pvhY, pvhZ);
        objectAnimator.setDuration(700);
        // Animation.INFINITE and RESTART hold the same values as ValueAnimator's constants.
        // The dialog's onStop cancels this loop.
        objectAnimator.setRepeatCount(Animation.INFINITE);
        objectAnimator.setRepeatMode(Animation.RESTART);
        pulseAnimator = objectAnimator;
        objectAnimator.start();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addFingerToBase() {
        finger = new ImageView(ActivityContext);
        finger.setImageDrawable(ActivityContext.getDrawable(R.drawable.fd_right_hand));
        finger.setRotation(-30);

        RelativeLayout.LayoutParams fLayoutParams =
                new RelativeLayout.LayoutParams(DpToPx(fingWidth), DpToPx(fingHeight));
        // The hand sits inside the card's right part, a third of the way down. With left 100,
        // width 200, roundSize 30, height 90, top 400 and statusBarHeight 60, leftMargin is 255
        // and topMargin 490.
        fLayoutParams.leftMargin = left + width - (roundSize * 3 / 2);
        fLayoutParams.topMargin = top + statusBarHeight + (height / 3);
        fLayoutParams.rightMargin = -(fingWidth * 2);
        fLayoutParams.bottomMargin = -(fingHeight * 2);
        finger.setLayoutParams(fLayoutParams);
        finger.setElevation(7);

        rl.addView(finger);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addRoundToBase() {
        round = new View(ActivityContext);
        // The ids set across this class are distinct small constants, so RelativeLayout rules such
        // as LEFT_OF and BELOW can reference them.
        round.setId(6);
        RelativeLayout.LayoutParams roundLayoutParams =
                new RelativeLayout.LayoutParams(roundSize, roundSize);
        round.setLayoutParams(roundLayoutParams);
        // Uses the same anchor as the hand. With roundSize 30, roundSize * -3 / 2 is -45 and
        // roundSize * 7 / 4 is 52, so with the numbers above the dot's top is 445 and its left
        // 248, above and slightly left of the hand's top-left corner.
        roundLayoutParams.topMargin = top + statusBarHeight + (height / 3) + (roundSize * -3 / 2);
        roundLayoutParams.leftMargin = left + width - (roundSize * 7 / 4);
        GradientDrawable drawable = new GradientDrawable();
        // A radius far above half the side makes the square view draw as a circle.
        drawable.setCornerRadius(roundSize * 5);
        drawable.setColor(Color.parseColor(colorConst2));
        round.setBackground(drawable);
        round.setVisibility(View.INVISIBLE);
        round.setElevation(6);
        rl.addView(round);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addHintLayoutToBase() {
        // Read here because layout has run by the time the hand reveal ends; before a layout pass
        // the width would be zero.
        tempTextViewWidth = tempTextView.getWidth();
        rl.removeView(tempTextView);

        hintLayout = new RelativeLayout(ActivityContext);
        hintLayout.setId(2);
        // The bubble is two thirds of the display wide, and its height follows the text.
        hllp = new RelativeLayout.LayoutParams(2 * displayWidth / 3, WRAP_CONTENT);
        hllp.addRule(RelativeLayout.LEFT_OF, object.getId());
        // LEFT_OF puts the right edge at the card's left minus the card's left margin and this
        // right margin. With left 300 and 5 dp as 15 px, the right margin is -285, so the right
        // edge is 300 - (300 - 285) = 285, just 5 dp short of the card.
        hllp.rightMargin = -left + DpToPx(5);
        hllp.leftMargin = DpToPx(10);
        hintLayout.setLayoutParams(hllp);
        hintLayout.setElevation(8);
        rl.addView(hintLayout);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addArrowToHintLayout() {
        hintArrow = new ImageView(ActivityContext);
        hintArrow.setId(3);
        hintArrow.setImageResource(R.drawable.fd_ic_arrow_up);
        // The up arrow is turned 90 degrees so it points right, toward the card.
        hintArrow.setRotation(90);
        hintArrow.setColorFilter(Color.parseColor(colorConst1));

        RelativeLayout.LayoutParams hintArrowParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        hintArrowParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        hintArrowParams.leftMargin = -h * 3 / 5;
        // Centers the arrow on the card's height. Height 90 and h 24 give (90 - 24) / 2 = 33 below
        // top - statusBarHeight.
        hintArrowParams.topMargin = (top - statusBarHeight) + (height - h) / 2;
        hintArrow.setLayoutParams(hintArrowParams);

        hintLayout.addView(hintArrow);
    }

    private void addTextLayoutToHintLayout() {
        hintTextLayout = new RelativeLayout(ActivityContext);
        hintTextLayout.setId(4);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(2 * displayWidth / 3, WRAP_CONTENT);
        // Sits directly left of the arrow and shares colorConst1 with the arrow's tint, so the two
        // read as one bubble.
        layoutParams.addRule(RelativeLayout.LEFT_OF, hintArrow.getId());
        // Uses the same top - statusBarHeight base as the arrow, which sits (height - h) / 2
        // further down.
        layoutParams.topMargin = top - statusBarHeight;
        hintTextLayout.setLayoutParams(layoutParams);
        hintBackGround = new GradientDrawable();
        hintBackGround.setCornerRadius(radii);
        hintBackGround.setColor(Color.parseColor(colorConst1));
        hintTextLayout.setBackground(hintBackGround);

        addTitleTextToTextLayout();
        addDescriptionTextToTextLayout();

        hintLayout.addView(hintTextLayout);
    }

    private void addTitleTextToTextLayout() {
        hintTextTitleView = new TextView(ActivityContext);
        hintTextTitleView.setId(9);
        hintTextTitleView.setText(hintTextTitle);
        // The title is 2 sp larger than the description: 16 sp with the default 14.
        hintTextTitleSize = hintTextDescriptionSize + 2;
        hintTextTitleView.setTextSize(hintTextTitleSize);
        hintTextTitleView.setTextColor(Color.WHITE);
        // Padding is in pixels. With pv 21, the sides get 21 * 3 / 2 = 31 and the top 21; the
        // title has no bottom padding, so the description below continues it.
        hintTextTitleView.setPadding(pv * 3 / 2, pv, pv * 3 / 2, 0);
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        hintTextTitleView.setLayoutParams(titleLayoutParams);
        hintTextLayout.addView(hintTextTitleView);
    }

    private void addDescriptionTextToTextLayout() {
        hintTextDescriptionView = new TextView(ActivityContext);
        hintTextDescriptionView.setId(10);
        hintTextDescriptionView.setText(hintTextDescription);
        hintTextDescriptionView.setTextSize(hintTextDescriptionSize);
        hintTextDescriptionView.setTextColor(Color.WHITE);
        // Mirrors the title's side padding and closes the box with 31 pixels at the bottom.
        hintTextDescriptionView.setPadding(pv * 3 / 2, 0, pv * 3 / 2, pv * 3 / 2);
        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        textLayoutParams.addRule(RelativeLayout.BELOW, hintTextTitleView.getId());
        hintTextDescriptionView.setLayoutParams(textLayoutParams);
        hintTextLayout.addView(hintTextDescriptionView);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addCardToBase() {
        object = new CardView(ActivityContext);
        object.setId(8);
        object.setRadius(radii);
        RelativeLayout.LayoutParams baseLayoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        // The dialog window starts at the screen top, so statusBarHeight is added to the view's
        // top.
        baseLayoutParams.topMargin = top + statusBarHeight;
        baseLayoutParams.leftMargin = left;
        if (isDarkTheme)
            baseLayoutParams.leftMargin += DpToPx(1);
        object.setLayoutParams(baseLayoutParams);
        object.setElevation(5);

        // A clickable card sends taps to mToolBarClickListener; otherwise raw touches go to
        // mOnTouchListener.
        if (isClickable) {
            object.setClickable(isClickable);
            object.setOnClickListener(mToolBarClickListener);
        } else {
            object.setOnTouchListener(mOnTouchListener);
        }

        if (isDarkTheme) {
            GradientDrawable baseBackGround = new GradientDrawable();
            baseBackGround.setCornerRadius(radii);
            // A faint white fill, made with the 0.1f factor passed to opacityColor, sits behind
            // the image in dark theme.
            baseBackGround.setColor(opacityColor(Color.WHITE, 0.1f));
            object.setBackground(baseBackGround);
        }

        rl.addView(object);
    }

    private void addImageToCard(Bitmap objectBitmap) {
        int borderThickness = DpToPx(1);
        // Skips the first borderThickness pixel columns of the bitmap and keeps width -
        // borderThickness columns by height rows. The bitmap must be at least width by height, or
        // createBitmap throws IllegalArgumentException.
        Bitmap objectBitMapWithoutRightBorder = Bitmap.createBitmap(objectBitmap, borderThickness, 0, width - borderThickness, height);

        objectImage = new ImageView(ActivityContext);
        objectImage.setId(1);
        FrameLayout.LayoutParams objectImageLayoutParams;
        // In dark theme the image is 2 dp narrower, matching the curved background's width.
        if (isDarkTheme) {
            objectImageLayoutParams =
                    new FrameLayout.LayoutParams(width - DpToPx(2), height);
        } else {
            objectImageLayoutParams =
                    new FrameLayout.LayoutParams(width, height);
        }
        objectImage.setLayoutParams(objectImageLayoutParams);
        objectImage.setImageBitmap(objectBitMapWithoutRightBorder);
        object.addView(objectImage);
    }

    public Dialog getAnimationDialog() {
        // Builds a new dialog on each call, but rl can have only one parent, so call this once per
        // instance.
        animationDialog = new Dialog(ActivityContext, R.style.mydialog) {
            @Override
            public void onStart() {
                super.onStart();
                // Restarts the pulse when the dialog is shown again after a stop; before the hint
                // reveal ends there is nothing to start.
                if (pulseAnimator != null) {
                    pulseAnimator.start();
                }
            }

            @Override
            public void onStop() {
                if (pulseAnimator != null) {
                    pulseAnimator.cancel();
                }
                super.onStop();
            }

            @Override
            public boolean onTouchEvent(@NonNull MotionEvent event) {
                // Dialog.onTouchEvent receives touches that no view consumed, so a tap anywhere
                // not consumed by the card closes the overlay.
                animationDialog.dismiss();
                animationDialog = null;
                return super.onTouchEvent(event);
            }
        };
        // Full display size, the full-screen flag, top gravity and y 0 put the window origin at
        // the screen top, which the status-bar offsets in the layout rely on.
        animationDialog.getWindow().setLayout(displayWidth, displayHeight);
        animationDialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        animationDialog.getWindow().getAttributes().gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        animationDialog.getWindow().getAttributes().y = 0;
        // Hands rl to the dialog; rl must not already have a parent.
        animationDialog.addContentView(rl, rlp);
        return animationDialog;
    }
}
