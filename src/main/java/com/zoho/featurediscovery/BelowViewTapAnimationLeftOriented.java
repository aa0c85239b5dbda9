/*
 * Shows a full-screen dimmed overlay that copies a target view as a bitmap inside a card at the
 * target's screen position, then plays a staged tap hint below it. The constructor builds the base
 * layout, the card with its image and a hidden measuring text view, and then schedules a fade-in.
 * When each animation ends, its listener builds and starts the next stage: first a ring and a
 * finger icon near the target's right part, then a hint bubble with an up arrow, title and
 * description under the card, and finally an endless pulse on the ring. The stages share state
 * through fields: geometry set in the constructor, tempTextViewWidth read before the bubble is
 * built, and hintArrow, which must exist before the text layout is placed below it.
 * getAnimationDialog wraps the base layout in a dialog that closes on an unhandled touch.
 */
package com.zoho.featurediscovery;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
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
import com.zoho.featurediscovery.utils.ConversionUtils;

/**
 * Build one instance, then call getAnimationDialog and show the returned dialog; the animations
 * only begin once the base layout is drawn.
 */
public class BelowViewTapAnimationLeftOriented {
    Context activityContext;
    int displayWidth;
    int displayHeight;
    int statusBarHeight;
    boolean isClickable;
    View.OnClickListener mToolBarClickListener;
    View.OnTouchListener mOnTouchListener;
    /**
     * radii is a 10dp corner radius. roundSize comes from the display width: for a width of 1080,
     * sqrt gives 32.86, which truncates to 32, then 32/3 = 10, so the ring is DpToPx(10) on each
     * side.
     */
    int radii, roundSize;
    int left, top, width, height;
    /**
     * Finger size in dp; it is converted to pixels only when the finger's layout params are built.
     */
    int fingWidth = 45, fingHeight = 70;
    String hintBackGroundColour;
    String roundColor;
    private int hintTextDescriptionSize = 14;
    /**
     * pv = 14*3/2 = 21. It and 3*pv/2 = 31 go straight into setPadding and topMargin, so they are
     * pixel values and do not scale with density.
     */
    private int pv = hintTextDescriptionSize * 3 / 2;
    private int hintTextTitleSize;
    private int extramargin;
    private int hintLeftMargin;
    RelativeLayout rl;
    RelativeLayout.LayoutParams rlp;
    ImageView objectImage;
    View round;
    CardView object;
    Dialog animationDialog;
    ImageView finger;
    RelativeLayout hintLayout;
    RelativeLayout.LayoutParams hllp;
    ImageView hintArrow;
    RelativeLayout hintTextLayout;
    TextView hintTextTitleView;
    TextView hintTextDescriptionView;
    GradientDrawable hintBackGround;
    /**
     * An invisible copy of the description at 14sp, used only to measure its width before the
     * bubble decides whether to center.
     */
    TextView tempTextView;
    int tempTextViewWidth;
    String hintTextTitle, hintTextDescription;
    /**
     * Intrinsic height and width of the up-arrow drawable, used as the arrow's exact layout size.
     */
    int h, w;
    private boolean isDarkTheme;


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BelowViewTapAnimationLeftOriented(Activity activityContext, int displayWidth, int displayHeight, int topBarHeight, int navigationBarHeight, String hintTextTitle, String hintTextDescription, Bitmap bitmap, int left, int top, int width, int height, int my, int statusBarHeight, String hintBackGroundColour, boolean isClickable, View.OnClickListener mToolBarClickListener, View.OnTouchListener mOnTouchListener, boolean isDarkTheme, String roundColor) {
        this.activityContext = activityContext;
        rl = new RelativeLayout(activityContext);
        rlp = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Alpha cc over black dims the app behind everything added to rl.
        rl.setBackgroundColor(Color.parseColor("#cc000000"));
        rl.removeAllViews();
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        // Every top margin in this class adds statusBarHeight to top to place views in the
        // full-screen dialog window.
        this.statusBarHeight = statusBarHeight;
        h = activityContext.getDrawable(R.drawable.fd_ic_arrow_up).getIntrinsicHeight();
        w = activityContext.getDrawable(R.drawable.fd_ic_arrow_up).getIntrinsicWidth();
        this.hintTextTitle = hintTextTitle;
        this.hintTextDescription = hintTextDescription;
        this.isClickable = isClickable;
        this.mToolBarClickListener = mToolBarClickListener;
        this.mOnTouchListener = mOnTouchListener;
        radii = ConversionUtils.DpToPx(10);
        roundSize = ConversionUtils.DpToPx(((int) (Math.sqrt(displayWidth))) / 3);
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        extramargin = ConversionUtils.DpToPx(5);
        hintLeftMargin = ConversionUtils.DpToPx(10);
        this.hintBackGroundColour = hintBackGroundColour;
        this.roundColor = roundColor;
        this.isDarkTheme = isDarkTheme;
        // Add a Card to RelativeLayout "rl" (base layout for all other views)
        if (isDarkTheme) {
            // Only in dark theme, a curved background is drawn at the same rectangle as the card,
            // behind it.
            BackGroundUtils.addCurvedBackGround(activityContext, rl, left, top + statusBarHeight, width, height, hintBackGroundColour, radii);
        }
        // The card must exist before addImageToCard, which adds the image into it.
        addCardToBase();
        // Add object Image to Card
        addImageToCard(bitmap);
        tempTextView = new TextView(activityContext);
        tempTextView.setText(this.hintTextDescription);
        tempTextView.setTextSize(14);
        tempTextView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // INVISIBLE, not GONE, so the view still gets measured and laid out and has a real width
        // when the fade ends. If no layout has happened by then, its width reads 0 and the bubble
        // takes the centered branch.
        tempTextView.setVisibility(View.INVISIBLE);
        rl.addView(tempTextView);
        // Animation (alpha) to Base layout
        alphaAnimateBase();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    // Add Finger layout  to Base layout
    private void addFingerToBase() {
        finger = new ImageView(activityContext);
        finger.setImageDrawable(activityContext.getDrawable(R.drawable.fd_right_hand));
        finger.setRotation(-30);
        RelativeLayout.LayoutParams fllp = new RelativeLayout.LayoutParams(ConversionUtils.DpToPx(fingWidth), ConversionUtils.DpToPx(fingHeight));
        // The finger sits roundSize*7/4 in from the target's right edge and a third of the way
        // down. For example, left 100, width 200 and roundSize 30 give 100+200-52 = 248.
        fllp.leftMargin = left + width - roundSize * 7/4;
        fllp.topMargin = (top + statusBarHeight) + height / 3;
        finger.setLayoutParams(fllp);
        // Elevation 7 keeps the finger above the ring (6) and the card (5), but below the hint
        // bubble (8).
        finger.setElevation(7);
        rl.addView(finger);
    }

    // Animation (alpha) to Base layout
    private void alphaAnimateBase() {
        Animation animation;
        animation = new AlphaAnimation(0, 1);
        animation.setDuration(300);
        rl.setAnimation(animation);
        // The ring and finger are created only after the 300 ms fade, so they never appear over a
        // half-faded overlay.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onAnimationEnd(Animation animation) {
                addRoundToBase();
                addFingerToBase();
                animateFinger();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    // Finger Animation method
    private void animateFinger() {
        // Grows from zero size, pivoting at the horizontal center and 1px from the top, so the
        // finger unfolds downward from its top edge.
        Animation animation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.ABSOLUTE, 1f);
        animation.setDuration(400); // this is the total time of the scale effect
        finger.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onAnimationEnd(Animation animation) {
                // The order matters: the hint layout must exist before the arrow and text go into
                // it, and the arrow must be added before the text layout is placed BELOW its id.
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

    // Hint Animation method
    private void animateHint() {
        // Posting defers the work until hintLayout has been laid out, so getLeft and getWidth
        // return measured values instead of 0.
        hintLayout.post(new Runnable() {
            @Override
            public void run() {
                // The pivot is the arrow's center as a fraction of the bubble width. For example,
                // an arrow at 90 with width 24 in a 300px layout gives (90+12)/300 = 0.34. With
                // pivot Y at 0, the bubble opens out from the arrow tip.
                float pivot = (float) (hintArrow.getLeft() + hintArrow.getWidth()/2) /(float) hintLayout.getWidth();
                int hintArrowBegin = hintArrow.getLeft();
                int hintArrowLeft = hintArrow.getWidth();
                int hintLayoutWidth = hintLayout.getWidth();
                Animation animation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, pivot, Animation.RELATIVE_TO_SELF, 0);
                animation.setDuration(400); // this is the total time of the scale effect
                hintLayout.setAnimation(animation);
                // The layout was INVISIBLE so it could be measured; it becomes visible in the same
                // step the scale starts, so it never flashes at full size.
                hintLayout.setVisibility(View.VISIBLE);
                animation.start();
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The ring was added INVISIBLE earlier and appears only after the bubble
                        // finishes opening.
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

    private void pulseAnimation(View roundshape) {
        // Scales from 0 to 4x while alpha fades from its current value to 0. It repeats
        // indefinitely while the view is attached to a window.
        final ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(roundshape,
                PropertyValuesHolder.ofFloat("scaleX", 0.0f, 4f),
                PropertyValuesHolder.ofFloat("scaleY", 0.0f, 4f),
                PropertyValuesHolder.ofFloat("alpha", 0f)
        );
        // Each pulse lasts 700 ms, and RESTART snaps the ring back to scale 0 at the start of
        // every cycle.
        scaleDown.setDuration(700);
        scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDown.setRepeatMode(ObjectAnimator.RESTART);
        scaleDown.start();
        // Cancelling on detach stops the infinite animator once the dialog's window goes away, and
        // reattaching starts it again.
        roundshape.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                scaleDown.start();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                scaleDown.cancel();
            }
        });
    }

    // Add Round Shape layout to Base layout
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addRoundToBase() {
        round = new View(activityContext);
        // Ids are fixed small integers because the RelativeLayout rules below refer to views by
        // id.
        round.setId(6);
        RelativeLayout.LayoutParams hllp = new RelativeLayout.LayoutParams((roundSize), (roundSize));
        round.setLayoutParams(hllp);
        // The ring sits one and a half ring sizes below the finger's top and roundSize*2 in from
        // the target's right edge. With the numbers above, that is a left margin of 240, just left
        // of the finger at 248.
        hllp.topMargin = (top + statusBarHeight) + height / 3 + roundSize * 3/2;
        hllp.leftMargin = left + width - roundSize*2;

        GradientDrawable roundShape = new GradientDrawable();
        // A corner radius larger than half the side turns the square background into a circle.
        roundShape.setCornerRadius(roundSize * 5);
        roundShape.setColor(Color.parseColor(roundColor));
        round.setBackground(roundShape);
        round.setVisibility(View.INVISIBLE);
        round.setElevation(6);
        rl.addView(round);
    }


    // Add Hint layout to Base layout
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addHintLayoutToBase() {
        // The measured description width is read before the temporary view is removed; after this
        // point, only tempTextViewWidth carries it.
        tempTextViewWidth = tempTextView.getWidth();
        rl.removeView(tempTextView);
        hintLayout = new RelativeLayout(activityContext);
        hintLayout.setId(2);
        // The bubble runs from hintLeftMargin to roundSize plus 10dp short of the target's right
        // edge, keeping it clear of the ring column. For example, left 100, width 200, 10dp = 30px
        // and roundSize 30 give 100-30+200-30-30 = 210.
        int hintWidth = ((left - hintLeftMargin + width) - (ConversionUtils.DpToPx(10) + roundSize));
        hllp = new RelativeLayout.LayoutParams(hintWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        hllp.leftMargin = hintLeftMargin;
        // The bubble is placed under the card via the card's id 8, plus a small extramargin gap.
        hllp.addRule(RelativeLayout.BELOW, object.getId());
        hllp.topMargin = extramargin;
        hintLayout.setLayoutParams(hllp);
        hintLayout.setElevation(8);
        hintLayout.setVisibility(View.INVISIBLE);
        rl.addView(hintLayout);
    }


    // Add Text layout to hint Layout
    private void addTextLayoutToHintLayout() {
        hintTextLayout = new RelativeLayout(activityContext);
        hintTextLayout.setId(4);
        RelativeLayout.LayoutParams hhllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        hhllp.addRule(RelativeLayout.BELOW, hintArrow.getId());
        // The -2 margin overlaps the arrow by two pixels so no seam shows between the arrow tip
        // and the bubble body.
        hhllp.topMargin = -2;
        // This uses the same test as the arrow, so the arrow and text box are centered together
        // when the description fits within the target width.
        if (tempTextViewWidth <= width) {
            hhllp.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
        }
        hintTextLayout.setLayoutParams(hhllp);
        hintBackGround = new GradientDrawable();
        hintBackGround.setCornerRadius(radii);
        hintBackGround.setColor(Color.parseColor(hintBackGroundColour));
        hintTextLayout.setBackground(hintBackGround);
        addTitleTextToTextLayout();
        addDescriptionTextToTextLayout();
        hintLayout.addView(hintTextLayout);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    // Add Arrow layout to hint layout
    private void addArrowToHintLayout() {
        hintArrow = new ImageView(activityContext);
        hintArrow.setId(3);
        hintArrow.setImageResource(R.drawable.fd_ic_arrow_up);
        // The arrow is tinted with the bubble colour so the two read as one shape.
        hintArrow.setColorFilter(Color.parseColor(hintBackGroundColour));
        RelativeLayout.LayoutParams hllp = new RelativeLayout.LayoutParams(w, h);
        if (tempTextViewWidth <= width) {
            hllp.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
        } else {
            // Converts the target's center to hintLayout coordinates, which start at
            // hintLeftMargin. For example, left 100, hintLeftMargin 30, width 200 and w 48 give
            // 100-30+100-24 = 146, which puts the arrow's center back at screen x 200.
            hllp.leftMargin = left - hintLeftMargin + width / 2 - w / 2;
        }
        hintArrow.setLayoutParams(hllp);
        hintLayout.addView(hintArrow);
    }


    // Add Hint title to text layout
    private void addTitleTextToTextLayout() {
        hintTextTitleView = new TextView(activityContext);
        hintTextTitleView.setId(9);
        hintTextTitleView.setText(hintTextTitle);
        hintTextTitleSize = 16;
        hintTextTitleView.setTextSize(hintTextTitleSize);
        hintTextTitleView.setTextColor(Color.WHITE);
        // Only horizontal padding here; the vertical gap above the title comes from topMargin pv.
        hintTextTitleView.setPadding((3 * pv / 2), 0, (3 * pv / 2), 0);
        RelativeLayout.LayoutParams titleRLLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleRLLP.topMargin = pv;
        hintTextTitleView.setLayoutParams(titleRLLP);
        hintTextLayout.addView(hintTextTitleView);
    }

    // Add Hint Description text to text layout
    private void addDescriptionTextToTextLayout() {
        hintTextDescriptionView = new TextView(activityContext);
        hintTextDescriptionView.setId(10);
        hintTextDescriptionView.setText(hintTextDescription);
        hintTextDescriptionView.setTextSize(hintTextDescriptionSize);
        hintTextDescriptionView.setTextColor(Color.WHITE);
        // The extra bottom padding closes the text box below the description; the description sits
        // under the title via the title's id 9.
        hintTextDescriptionView.setPadding((3 * pv / 2), 0, (3 * pv / 2), (3 * pv / 2));
        RelativeLayout.LayoutParams titleTDTLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleTDTLP.addRule(RelativeLayout.BELOW, hintTextTitleView.getId());
        hintTextDescriptionView.setLayoutParams(titleTDTLP);
        hintTextLayout.addView(hintTextDescriptionView);
    }

    // Add Card layout to Base layout
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addCardToBase() {
        object = new CardView(activityContext);
        object.setId(8);
        object.setRadius(radii);
        RelativeLayout.LayoutParams cllp = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        cllp.topMargin = top + statusBarHeight;
        cllp.leftMargin = left;
        object.setLayoutParams(cllp);
        object.setElevation(5.0f);
        // A clickable target receives the supplied click listener. Otherwise, only the touch
        // listener is attached and the card is not made clickable.
        if (isClickable) {
            object.setClickable(isClickable);
            object.setOnClickListener(mToolBarClickListener);
        } else {
            object.setOnTouchListener(mOnTouchListener);
        }
        if(isDarkTheme) {
            GradientDrawable cardback = new GradientDrawable();
            cardback.setCornerRadius(radii);
            // In dark theme the card gets a 10% white fill, so the copied view stands out against
            // the dimmed backdrop.
            cardback.setColor(ConversionUtils.opacityColor(Color.WHITE, 0.1f));
            object.setBackground(cardback);
        }
        rl.addView(object);
    }


    // Add Bitmap object Image to Card
    private void addImageToCard(Bitmap bitmap) {
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        objectImage = new ImageView(activityContext);
        objectImage.setId(1);
        // The image view is sized to the target's width and height, not to the bitmap's own
        // dimensions.
        FrameLayout.LayoutParams imageCardLLP = new FrameLayout.LayoutParams(width, height);
        objectImage.setLayoutParams(imageCardLLP);
        objectImage.setImageBitmap(bitmap);
        object.addView(objectImage);
    }

    /*
     * Converts the animation into Dialog format and returns it
     */
    public Dialog getAnimationDialog() {
        // Creating a Dialog object and set its content as rl
        animationDialog = new Dialog(activityContext, R.style.mydialog) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onTouchEvent(@NonNull MotionEvent event) {
                // Dialog.onTouchEvent runs only for touches no child view consumed, so a tap on a
                // clickable card goes to its listener instead of closing the overlay. The field is
                // cleared afterwards, so a new dialog needs another getAnimationDialog call.
                animationDialog.dismiss();
                animationDialog = null;
                return super.onTouchEvent(event);
            }
        };
        // The window fills the display with gravity at the top and y 0, so the margins computed
        // from left and top land at the intended screen positions.
        animationDialog.getWindow().setLayout(displayWidth, displayHeight);
        animationDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        animationDialog.getWindow().getAttributes().gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        animationDialog.getWindow().getAttributes().y = 0;
        // The match-parent params from the constructor make rl cover the whole dialog window.
        animationDialog.addContentView(rl, rlp);
        return animationDialog;
    }
}
