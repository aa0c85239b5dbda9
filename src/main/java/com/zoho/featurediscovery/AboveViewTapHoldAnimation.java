/*
 * Builds a full-screen dimmed overlay that shows a bitmap of a target view inside a card, then
 * plays a chained tutorial animation over it. The overlay fades in, then a circle and a hand image
 * are added and the hand scales in. Next, a hint bubble with a title, a description and a down
 * arrow is built above the card and grows from the arrow, and finally the circle pulses without
 * end. Each stage starts from the previous animation's end callback, so the views are created in
 * that fixed order. The overlay layout lives in a static field shared by every instance: the
 * constructor fills it, getAnimationDialog wraps it in a dialog, and virtualDismiss hides it.
 */
package com.zoho.featurediscovery;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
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

public class AboveViewTapHoldAnimation {
    /**
     * Static, so a newer instance replaces the layout that getAnimationDialog, virtualDismiss and
     * the dialog's onStop of an older one see.
     */
    static RelativeLayout rl;
    Dialog animationDialog;
    ImageView objectImage, finger, hintArrow;
    CardView object;
    RelativeLayout.LayoutParams rlp;
    View round;
    int displayWidth;
    int displayHeight, fingWidth = 45, fingHeight = 70;
    RelativeLayout hintLayout;
    RelativeLayout hintTextLayout;
    TextView hintTextTitleView;
    TextView hintTextDescriptionView;
    private int hintTextDescriptionSize = 14;
    /**
     * Base padding unit for the hint texts, 14 * 3 / 2 = 21; the texts use it and pv * 3 / 2 = 31
     * as pixel padding.
     */
    int pv = (hintTextDescriptionSize * 3 / 2);
    TextView tempTextView;
    /**
     * h and w are the intrinsic size of the arrow drawable; tempTextViewWidth is read later from
     * the hidden measuring TextView.
     */
    int actionBarHeight, statusBarHeight, h, w, tempTextViewWidth;
    String hintTextTitle;
    String hintTextDescription;
    boolean isClickable;
    View.OnTouchListener onTouchListener;
    /**
     * cardRadii is half of cardSize, so the square card with that corner radius is drawn as a
     * circle.
     */
    int cardRadii, cardSize, radii, roundSize, adjustLeft;
    int left, top, width, height;
    String colorConst;
    Context ActivityContext;
    Bitmap bmp;
    private boolean isDarkTheme;

    /**
     * Builds only the static parts: the dim base, an optional background, the card holding the
     * bitmap, and a hidden text used for measuring. Then it starts the fade that drives the rest
     * of the sequence; getAnimationDialog must still be called to show it.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AboveViewTapHoldAnimation(Context context, int displayWidth, int displayHeight, int screenWidth, int screenHeight, String hintTextTitle, String hintTextDescription, Bitmap bmp, int adjustLeft, int left, int top, int width, int height, int actionBarMeasuredHeight, int statusHeight, String colorConst, boolean isClickable, View.OnTouchListener onTouchListener, int cardSize, boolean isDarkTheme) {
        ActivityContext = context;
        rl = new RelativeLayout(ActivityContext);
        rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rl.setBackgroundColor(Color.parseColor("#cc000000"));
        rl.removeAllViews();
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        actionBarHeight = actionBarMeasuredHeight;
        statusBarHeight = statusHeight;
        // Only the arrow's width is used later, to centre the arrow on the target when the bubble
        // is wider than the target.
        h = context.getDrawable(R.drawable.fd_ic_arrow_up).getIntrinsicHeight();
        w = context.getDrawable(R.drawable.fd_ic_arrow_up).getIntrinsicWidth();
        this.hintTextTitle = hintTextTitle;
        this.hintTextDescription = hintTextDescription;
        this.isClickable = isClickable;
        this.onTouchListener = onTouchListener;
        this.cardRadii = cardSize / 2;
        this.cardSize = cardSize;
        this.radii = ConversionUtils.DpToPx(10);
        // The cast binds to the square root before the integer division, e.g. displayWidth 1080
        // gives sqrt 32.86, then 32, then 32 / 3 = 10, so DpToPx(10).
        roundSize = ConversionUtils.DpToPx((int) Math.sqrt(displayWidth) / 3);
        this.adjustLeft = adjustLeft;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.colorConst = colorConst;
        this.bmp = bmp;
        this.isDarkTheme = isDarkTheme;
        // Added before the card so the card is drawn above this background; it uses the card's
        // square size, radius and shifted left edge.
        if (isDarkTheme) {
            BackGroundUtils.addCurvedBackGround(context, rl, left - adjustLeft, top, cardSize, cardSize, colorConst, cardRadii);
        }
        addCardToBase();
        addImageToCard();
        // Laid out invisibly at 14 like the real description so its width can be read once the
        // dialog has been shown; addHintLayoutToBase later reads and removes it.
        tempTextView = new TextView(context);
        tempTextView.setText(this.hintTextDescription);
        tempTextView.setTextSize(14);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tempTextView.setLayoutParams(buttonParams);
        tempTextView.setVisibility(View.INVISIBLE);
        rl.addView(tempTextView);
        // Must run last, because its end callback adds the circle and the hand, which need the
        // geometry stored above.
        alphaAnimateBase();
    }

    /**
     * Depends on hintLayout and hintTextLayout already existing, since the arrow is placed below
     * the text layout's id.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addArrowToHintLayout() {
        hintArrow = new ImageView(ActivityContext);
        hintArrow.setId(3);
        hintArrow.setImageResource(R.drawable.fd_ic_arrow_up);
        // The drawable is rotated by 180 degrees so the arrow points down from the bubble toward
        // the card.
        hintArrow.setRotation(180);
        hintArrow.setColorFilter(Color.parseColor(colorConst));
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.BELOW, hintTextLayout.getId());
        // This uses the same test as addHintLayoutToBase. When the description fits, the bubble
        // has the target's width and a centred arrow lands over the target's centre.
        if (tempTextViewWidth <= width) {
            rlp.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
        } else {
            // The bubble's left margin is left / 2, so the arrow's screen centre is left + width /
            // 2. For example, left 100, width 200 and w 24 give a margin of 150 - 12 = 138, so the
            // arrow spans 188 to 212 with its centre at 200.
            rlp.leftMargin = ((left + width) / 2 - w / 2);
        }
        // A slight negative margin overlaps the arrow with the bubble's lower edge, so no gap
        // shows between them.
        rlp.topMargin = -2;
        hintArrow.setLayoutParams(rlp);
        hintArrow.setVisibility(View.INVISIBLE);
        hintLayout.addView(hintArrow);
        Rect bounds = new Rect();
        hintArrow.getGlobalVisibleRect(bounds);
    }

    /**
     * The card is a cardSize square at (left, top). Its id is the anchor that the hint bubble is
     * placed ABOVE.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addCardToBase() {
        object = new CardView(ActivityContext);
        object.setId(8);
        object.setRadius(cardRadii);
        RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(cardSize, cardSize);
        rlp2.topMargin = top;
        rlp2.leftMargin = left;
        // For a target taller than it is wide, the card moves left by adjustLeft while
        // addImageToCard moves the image right by the same amount, so the bitmap stays at screen x
        // = left.
        if (height > width) {
            rlp2.leftMargin = left - adjustLeft;
        }
        object.setLayoutParams(rlp2);
        object.setElevation(5);
        object.setClickable(isClickable);
        object.setOnTouchListener(onTouchListener);
        // Only in the dark theme does the card get a 10% white rounded background that replaces
        // the CardView's own background.
        if (isDarkTheme) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(cardRadii);
            drawable.setColor(ConversionUtils.opacityColor(Color.WHITE, 0.1f));
            object.setBackground(drawable);
        }
        rl.addView(object);
    }

    /**
     * Must run after addTitleTextToTextLayout, because it is positioned below the title's id.
     */
    private void addDescriptionTextToTextLayout() {
        hintTextDescriptionView = new TextView(ActivityContext);
        hintTextDescriptionView.setId(14);
        hintTextDescriptionView.setText(hintTextDescription);
        hintTextDescriptionView.setTextSize(hintTextDescriptionSize);
        hintTextDescriptionView.setTextColor(Color.WHITE);
        hintTextDescriptionView.setPadding(pv * 3 / 2, 0, pv * 3 / 2, pv * 3 / 2);
        RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The description has no top padding, so it sits directly under the title's bottom
        // padding-less edge.
        rlp2.addRule(RelativeLayout.BELOW, hintTextTitleView.getId());
        hintTextDescriptionView.setLayoutParams(rlp2);
        hintTextLayout.addView(hintTextDescriptionView);
    }

    /**
     * The hand is placed relative to the circle from addRoundToFrame, a quarter of roundSize right
     * of the circle's left edge and one and a half roundSize above its top.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addFingerToFrame() {
        finger = new ImageView(ActivityContext);
        finger.setImageDrawable(ActivityContext.getDrawable(R.drawable.fd_right_hand));
        finger.setRotation(-30f);
        RelativeLayout.LayoutParams rlp3 = new RelativeLayout.LayoutParams(ConversionUtils.DpToPx(fingWidth), ConversionUtils.DpToPx(fingHeight));
        rlp3.leftMargin = left + width - roundSize * 7 / 4;
        rlp3.topMargin = top + (height / 2) - roundSize * 3 / 2;
        // Negative right and bottom margins of 70 px, the larger of the two dp sizes taken as a
        // raw number, let the hand extend past the overlay's right or bottom edge instead of being
        // squeezed.
        rlp3.rightMargin = rlp3.bottomMargin = -(fingWidth > fingHeight ? fingWidth : fingHeight);
        finger.setLayoutParams(rlp3);
        finger.setElevation(7f);
        rl.addView(finger);
    }

    /**
     * Runs only after the fade and the hand animation, so the hidden measuring text has been laid
     * out and its width is real.
     */
    private void addHintLayoutToBase() {
        tempTextViewWidth = tempTextView.getWidth();
        rl.removeView(tempTextView);
        hintLayout = new RelativeLayout(ActivityContext);
        hintLayout.setId(2);
        RelativeLayout.LayoutParams rlp2;
        // If the description is no wider than the target, the bubble matches the target's width
        // and x. Otherwise it takes two thirds of the display width and starts at half the
        // target's left offset.
        if (tempTextViewWidth <= width) {
            rlp2 = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlp2.leftMargin = left;
        } else {
            rlp2 = new RelativeLayout.LayoutParams(displayWidth * 2 / 3,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlp2.leftMargin = left / 2;
        }
        rlp2.addRule(RelativeLayout.ABOVE, object.getId());
        // RelativeLayout's ABOVE rule also subtracts the card's own top margin, which equals top.
        // Adding -top cancels that, leaving the bubble's bottom 5dp above the card.
        rlp2.bottomMargin = -top + ConversionUtils.DpToPx(5);
        rlp2.rightMargin = ConversionUtils.DpToPx(10);
        hintLayout.setLayoutParams(rlp2);
        hintLayout.setVisibility(View.INVISIBLE);
        rl.addView(hintLayout);
    }

    /**
     * The bubble is centred horizontally inside hintLayout and gets a rounded background in
     * colorConst.
     */
    private void addHintTextLayoutToHintLayout() {
        hintTextLayout = new RelativeLayout(ActivityContext);
        hintTextLayout.setId(4);
        RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp2.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
        hintTextLayout.setLayoutParams(rlp2);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radii);
        drawable.setColor(Color.parseColor(colorConst));
        hintTextLayout.setBackground(drawable);
        // The title must be added before the description, because the description's BELOW rule
        // points to the title's id.
        addTitleTextToTextLayout();
        addDescriptionTextToTextLayout();
        hintLayout.addView(hintTextLayout);
    }

    /**
     * The bitmap is shown at the target's own width and height inside the square card, so parts
     * outside the card are clipped by its shape.
     */
    private void addImageToCard() {
        bmp.getWidth();
        objectImage = new ImageView(ActivityContext);
        objectImage.setId(1);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        if (height > width) {
            layoutParams.leftMargin = adjustLeft;
        }
        objectImage.setLayoutParams(layoutParams);
        objectImage.setImageBitmap(bmp);
        object.addView(objectImage);
    }

    /**
     * The circle sits at the target's vertical centre, two roundSize left of the target's right
     * edge. It stays invisible until the hint bubble has finished growing.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addRoundToFrame() {
        round = new View(ActivityContext);
        round.setId(6);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(roundSize, roundSize);
        round.setLayoutParams(rlp);
        rlp.topMargin = top + (height / 2);
        rlp.leftMargin = left + width - roundSize * 2;
        GradientDrawable drawable = new GradientDrawable();
        // A radius of five times the size is far more than half the size, so the square view
        // renders as a full circle.
        drawable.setCornerRadius(roundSize * 5);
        drawable.setColor(Color.parseColor(colorConst));
        round.setBackground(drawable);
        round.setVisibility(View.INVISIBLE);
        round.setElevation(6f);
        rl.addView(round);
    }

    /**
     * Title text is 16, white, with 21 px top padding and 31 px side padding, using pv.
     */
    private void addTitleTextToTextLayout() {
        hintTextTitleView = new TextView(ActivityContext);
        hintTextTitleView.setId(13);
        hintTextTitleView.setText(hintTextTitle);
        hintTextTitleView.setTextSize(16);
        hintTextTitleView.setTextColor(Color.parseColor("#ffffff"));
        hintTextTitleView.setPadding(pv * 3 / 2, pv, pv * 3 / 2, 0);
        RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        hintTextTitleView.setLayoutParams(rlp2);
        hintTextLayout.addView(hintTextTitleView);
    }

    /**
     * Fades the whole overlay in over 500 ms after a 300 ms delay; its end callback starts the
     * next stage.
     */
    private void alphaAnimateBase() {
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setStartOffset(300);
        rl.setAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onAnimationEnd(Animation animation) {
                // The circle is added before the hand so the hand's position can follow roundSize,
                // and the hand exists before animateFinger reads it.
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
        // Scales the hand up from zero around its horizontal centre and a point 1 px from its top,
        // so it appears to grow downward.
        Animation scale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.ABSOLUTE, 1f);
        scale.setDuration(400);
        finger.setAnimation(scale);
        scale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onAnimationEnd(Animation animation) {
                // This order is required: the bubble container, then the text inside it, then the
                // arrow below the text, and only then the animation that measures the arrow.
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
        // Posted so it runs after the new bubble views have been laid out; before that, the
        // arrow's left edge and the bubble's width would still be zero.
        hintLayout.post(new Runnable() {
            @Override
            public void run() {
                int arrowLeft = hintArrow.getLeft();
                // The pivot is the arrow's centre as a fraction of the bubble's width. For
                // example, arrowLeft 138, arrow width 24 and bubble width 720 give 150 / 720,
                // about 0.21, and pivot Y 1.0 makes the bubble grow from the arrow tip.
                float position = (float) (arrowLeft + (hintArrow.getWidth() / 2)) / (float) (hintLayout.getWidth());
                Animation scale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, position, Animation.RELATIVE_TO_SELF, 1.0f);
                scale.setDuration(400);
                hintLayout.setAnimation(scale);
                hintLayout.setVisibility(View.VISIBLE);
                hintArrow.setVisibility(View.VISIBLE);
                hintTextLayout.setVisibility(View.VISIBLE);
                scale.start();
                scale.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The circle is revealed only after the bubble has fully grown, and then
                        // it starts pulsing.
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

    /**
     * Each cycle grows the view from 0 to four times its size while fading it out. This makes a
     * ripple that repeats every 700 ms.
     */
    private void pulseAnimation(View view) {
        int time = 700;
        PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 4.0f);
        PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 4.0f);
        // With a single value, the alpha runs from the view's current alpha (1 once it is visible)
        // down to 0.
        PropertyValuesHolder p3 = PropertyValuesHolder.ofFloat("alpha", 0.0f);

        final ObjectAnimator rippleAnimator = ObjectAnimator.ofPropertyValuesHolder(view, p1, p2, p3);
        rippleAnimator.setDuration(time);
        // Restarts every 700ms while the view is attached; the dialog closing detaches it and
        // cancels the pulse.
        rippleAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rippleAnimator.setRepeatMode(ObjectAnimator.RESTART);
        // Restarts the pulse if the circle is attached to a window again after an earlier detach
        // cancelled it.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View attached) {
                if (!rippleAnimator.isStarted()) rippleAnimator.start();
            }

            @Override
            public void onViewDetachedFromWindow(View detached) {
                rippleAnimator.cancel();
            }
        });
        rippleAnimator.start();
    }

    /**
     * Hides whichever overlay the static field currently holds, without dismissing its dialog; it
     * does nothing when no overlay is held.
     */
    public static void virtualDismiss() {
        if (rl != null) {
            rl.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Wraps the current static layout in a full-screen, untitled, transparent dialog placed at the
     * top of the screen. The caller is responsible for showing it.
     */
    public Dialog getAnimationDialog() {
        // Captured so onStop clears the static field only if no newer instance has replaced this
        // layout in the meantime.
        final RelativeLayout shownLayout = rl;
        animationDialog = new Dialog(ActivityContext, R.style.mydialog) {

            @Override
            public void onStart() {
                super.onStart();
            }

            // Runs on every dismissal, whatever dismiss listener the caller sets, and drops the
            // static layout so it no longer holds the activity.
            @Override
            protected void onStop() {
                super.onStop();
                if (rl == shownLayout) {
                    rl = null;
                }
            }

            // Any touch that no view inside the overlay consumes closes the dialog. A clickable
            // card with its own touch listener may take touches on the card first.
            @Override
            public boolean onTouchEvent(@NonNull MotionEvent event) {
                animationDialog.dismiss();
                animationDialog = null;
                return false;
            }

        };
        // The window is sized to the display values passed to the constructor, so the overlay's
        // margins line up with the target's screen coordinates.
        animationDialog.getWindow().setLayout(displayWidth, displayHeight);
        animationDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        animationDialog.getWindow().getAttributes().gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        animationDialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        // Android requires the window feature to be requested before setContentView is called.
        animationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        animationDialog.setContentView(rl);
        return animationDialog;
    }
}
