/*
 * Builds a full-screen overlay dialog that teaches a long-press on a chat message bubble. The
 * constructor dims a root layout, places a copy of the message bitmap at the bubble's screen
 * rectangle, adds an invisible text view for measuring, and arms a fade-in. Each stage starts the
 * next from its animation-end callback: fade-in, then the finger zooms in, then the round pulses,
 * then the hint bubble is built and scaled in. All views live in one root layout, and
 * getAnimationDialog makes that layout the dialog's content. Showing the dialog is what starts the
 * chain.
 */
package com.zoho.featurediscovery;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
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
 * Shows the message bubble bitmap over a dimmed background, pulses a round under a finger
 * on it and then scales in a hint above it.
 */
public class ChatBubbleLongPressAnimation {
    View round;
    RelativeLayout.LayoutParams rootLayoutParams;
    ImageView finger, objectImage, hintArrow;
    /**
     * Finger size in dp; the round's horizontal position also uses fingWidth, so changing it moves
     * both views.
     */
    int fingWidth = 45, fingHeight = 70;
    int roundSize;
    RelativeLayout rootLayout, hintTextLayout, hintLayout;
    CardView object;

    RelativeLayout.LayoutParams hintLayoutParams;
    GradientDrawable hintBackGround;
    TextView hintTextTitleView, hintTextDescriptionView, tempTextView;
    int hintTextDescriptionSize = 14, tempTextViewWidth;
    /**
     * With a description size of 14 this is 14 * 3 / 2 = 21, and the text views pad their sides by
     * 21 * 3 / 2 = 31 in integer maths.
     */
    int textPadding = hintTextDescriptionSize * 3 / 2;

    /**
     * Holds the latest dialog. The dialog's own touch handler reads this field and then sets it to
     * null.
     */
    Dialog animationDialog;

    int displayWidth, displayHeight;
    Activity activityContext;

    int hintArrowWidth, hintArrowHeight;
    String hintTextTitle, hintTextDescription;
    int radii;
    int left, top, width, height, statusBarHeight;
    String colorconst1, colorconst2;
    boolean isLeft, isClickable;
    GestureDetector.SimpleOnGestureListener messageOnTouchListener;
    int sizeAction, marginAction;

    /**
     * @param displayWidth           width of the dialog window
     * @param displayHeight          height of the dialog window
     * @param hintTextTitle          hint title
     * @param hintTextDescription    hint description
     * @param bitmap                 bitmap of the message view
     * @param left                   x coordinate of the object rectangle
     * @param top                    y coordinate of the object rectangle
     * @param width                  width of the object rectangle
     * @param height                 height of the object rectangle
     * @param statusBarHeight        status bar height
     * @param colorconst1            fill color of the pulsing round
     * @param colorconst2            background color of the hint
     * @param isLeft                 which side the message view is present
     * @param messageOnTouchListener touch listener set on the message view
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ChatBubbleLongPressAnimation(Activity context, int displayWidth, int displayHeight, int title1Color, int descriptionTextColor, String hintTextTitle, String hintTextDescription, Bitmap bitmap, int left, int top, int width, int height, int radii, int statusBarHeight, String colorconst1, String colorconst2, boolean isLeft, boolean isClickable, GestureDetector.SimpleOnGestureListener messageOnTouchListener, boolean isDarkTheme) {
        bitmap.getWidth();
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        activityContext = context;
        // The arrow drawable's intrinsic size is read once here. The arrow's left margin uses the
        // width when the hint is wider than the card.
        hintArrowHeight = activityContext.getDrawable(R.drawable.fd_ic_arrow_up).getIntrinsicHeight();
        hintArrowWidth = activityContext.getDrawable(R.drawable.fd_ic_arrow_up).getIntrinsicWidth();
        this.hintTextTitle = hintTextTitle;
        this.hintTextDescription = hintTextDescription;
        // The card, hint bubble and dark-theme background all share this fixed 10 dp corner
        // radius.
        this.radii = ConversionUtils.DpToPx(10);
        this.top = top;
        this.left = left;
        this.width = width;
        this.height = height;
        this.statusBarHeight = statusBarHeight;
        this.colorconst1 = colorconst1;
        this.colorconst2 = colorconst2;
        this.isLeft = isLeft;
        this.isClickable = isClickable;
        this.messageOnTouchListener = messageOnTouchListener;
        sizeAction = ConversionUtils.DpToPx(20);
        marginAction = ConversionUtils.DpToPx(5);
        rootLayout = new RelativeLayout(activityContext);
        rootLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(rootLayoutParams);
        // A mostly opaque black fill over the whole window dims everything except the views added
        // on top of it.
        rootLayout.setBackgroundColor(Color.parseColor("#cc000000"));
        rootLayout.removeAllViews();
        this.isDarkTheme = isDarkTheme;
        // The extra curved background is added only for a dark theme with the bubble on the left
        // side. It is placed at the card's rectangle, shifted up by the status bar, in the hint
        // colour.
        if (isDarkTheme  && isLeft) {
            BackGroundUtils.addCurvedBackGround(context, rootLayout, left, top - statusBarHeight, width, height, colorconst2, this.radii);
        }
        // Order matters here. The card must exist before the bitmap is added to it. The measuring
        // text view must be in the layout before the first layout pass so its width is ready when
        // the hint is built.
        addCardToBase();
        addBitMapToCard(bitmap);
        sampleTempText();
        alphaAnimateBase();
    }

    private boolean isDarkTheme;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addArrowToHintLayout() {
        hintArrow = new ImageView(activityContext);
        // Views get fixed ids so RelativeLayout rules can anchor to them. The hint text layout
        // (4), the title (13) and the card (8) are each referenced by a sibling's BELOW or ABOVE
        // rule.
        hintArrow.setId(3);
        hintArrow.setImageResource(R.drawable.fd_ic_arrow_up);
        // The up-arrow drawable is turned 180 degrees so it points down at the card. It is tinted
        // with the hint's background colour so it reads as part of the bubble.
        hintArrow.setRotation(180);
        hintArrow.setColorFilter(Color.parseColor(colorconst2));
        RelativeLayout.LayoutParams hintArrowLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintArrowLayoutParams.addRule(RelativeLayout.BELOW, hintTextLayout.getId());
        // This branch must match addHintLayoutToBase. When the text fits the card width, the hint
        // is as wide as the card, so centring the arrow puts it over the card's middle.
        if (tempTextViewWidth <= width) {
            hintArrowLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
        } else {
            // The wide hint starts at left / 2, so the arrow centre lands at left / 2 + (left +
            // width) / 2 = left + width / 2, the card's centre. For example, left 200 and width
            // 300 give 100 + 250 = 350.
            hintArrowLayoutParams.leftMargin = (left + width) / 2 - hintArrowWidth / 2;
        }
        // The arrow is pulled 2 px up into the text box's bottom edge.
        hintArrowLayoutParams.topMargin = -2;
        hintArrow.setLayoutParams(hintArrowLayoutParams);
        hintArrow.setVisibility(View.INVISIBLE);
        hintLayout.addView(hintArrow);
        Rect hintArrowRect = new Rect();
        hintArrow.getGlobalVisibleRect(hintArrowRect);
    }

    private void addBitMapToCard(Bitmap message) {
        // Crops the top-left width by height area of the bitmap. Bitmap.createBitmap throws
        // IllegalArgumentException if the bitmap is smaller than that.
        Bitmap clonesampleBitmap = Bitmap.createBitmap(message, 0, 0, width, height);
        objectImage = new ImageView(activityContext);
        objectImage.setId(1);
        FrameLayout.LayoutParams objectImageLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        objectImage.setLayoutParams(objectImageLayoutParam);
        objectImage.setImageBitmap(clonesampleBitmap);
        object.addView(objectImage);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addCardToBase() {
        object = new CardView(activityContext);
        object.setId(8);
        object.setRadius(radii);
        RelativeLayout.LayoutParams objectLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Vertical positions in this class are all top minus statusBarHeight, so the card, finger,
        // round and hint share one vertical offset.
        objectLayoutParam.topMargin = top - statusBarHeight;
        objectLayoutParam.leftMargin = left;
        objectLayoutParam.rightMargin = ConversionUtils.DpToPx(8);
        // Elevations stack the views: card 5, round 6, finger 7. The finger draws over the round,
        // and the round over the card.
        object.setElevation(5);
        object.setLayoutParams(objectLayoutParam);
        object.setClickable(isClickable);
        object.setOnTouchListener((View.OnTouchListener) messageOnTouchListener);
        if (isDarkTheme) {
            GradientDrawable objectBackGround = new GradientDrawable();
            objectBackGround.setCornerRadius(radii);
            objectBackGround.setColor(ConversionUtils.opacityColor(Color.WHITE, 0.1f));
            object.setBackground(objectBackGround);
        }
        rootLayout.addView(object);
    }

    private void addDescriptionTextToTextLayout() {
        hintTextDescriptionView = new TextView(activityContext);
        hintTextDescriptionView.setId(14);
        hintTextDescriptionView.setText(hintTextDescription);
        hintTextDescriptionView.setTextSize(hintTextDescriptionSize);
        hintTextDescriptionView.setTextColor(Color.WHITE);
        // The description gets side and bottom padding but no top padding. The title above it
        // supplies the top padding, so the two read as one block.
        hintTextDescriptionView.setPadding((textPadding) * 3 / 2, 0, textPadding * 3 / 2, textPadding * 3 / 2);
        RelativeLayout.LayoutParams descriptionTextLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descriptionTextLayoutParam.addRule(RelativeLayout.BELOW, hintTextTitleView.getId());
        hintTextDescriptionView.setLayoutParams(descriptionTextLayoutParam);
        hintTextLayout.addView(hintTextDescriptionView);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addFingerToFrame() {
        finger = new ImageView(activityContext);
        finger.setId(7);
        finger.setImageDrawable(activityContext.getDrawable(R.drawable.fd_right_hand));
        RelativeLayout.LayoutParams fingerLayoutParam = new RelativeLayout.LayoutParams(ConversionUtils.DpToPx(fingWidth), ConversionUtils.DpToPx(fingHeight));
        // Centres the finger horizontally on the card: half of the card width left after the
        // finger width, plus the card's left edge.
        fingerLayoutParam.leftMargin = (width - fingerLayoutParam.width) / 2 + left;
        // Puts the finger's top roundSize / 2 + 10 dp above the card's bottom edge. This method
        // runs after addRoundToFrame, so roundSize is already set.
        fingerLayoutParam.topMargin = top - statusBarHeight + height - (roundSize / 2 + ConversionUtils.DpToPx(10));
        finger.setLayoutParams(fingerLayoutParam);
        finger.setElevation(7);
        rootLayout.addView(finger);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addHintLayoutToBase() {
        // This is read after the fade-in, finger and pulse animations have ended. By then the
        // invisible text view has been laid out and has a real width, and it is removed once
        // measured.
        tempTextViewWidth = tempTextView.getWidth();
        rootLayout.removeView(tempTextView);
        hintLayout = new RelativeLayout(activityContext);
        hintLayout.setId(2);
        // A description that fits within the card width gets a hint exactly as wide as the card,
        // aligned to its left. Otherwise the hint is two thirds of the display width and starts at
        // left / 2.
        if (tempTextViewWidth <= width) {
            hintLayoutParams = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            hintLayoutParams.leftMargin = left;
        } else {
            hintLayoutParams = new RelativeLayout.LayoutParams((2 * displayWidth / 3), ViewGroup.LayoutParams.WRAP_CONTENT);
            hintLayoutParams.leftMargin = left / 2;
        }
        hintLayoutParams.rightMargin = ConversionUtils.DpToPx(10);
        hintLayoutParams.addRule(RelativeLayout.ABOVE, object.getId());
        // RelativeLayout's ABOVE rule subtracts both the card's top margin and this bottom margin.
        // With the card margin at top - statusBarHeight, the two cancel, leaving a 5 dp gap. For
        // example, top 600 and status bar 60 give 540 and -540 + 5 dp.
        hintLayoutParams.bottomMargin = -top + statusBarHeight + ConversionUtils.DpToPx(5);
        hintLayout.setLayoutParams(hintLayoutParams);
        hintLayout.setVisibility(View.INVISIBLE);
        rootLayout.addView(hintLayout);
    }

    private void addHintTextLayoutToHintLayout() {
        hintTextLayout = new RelativeLayout(activityContext);
        hintTextLayout.setId(4);
        RelativeLayout.LayoutParams hintTextLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The text box is centred inside the hint. With a card-width hint, this lines it up with
        // the centred arrow.
        hintTextLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
        hintTextLayout.setLayoutParams(hintTextLayoutParams);
        hintBackGround = new GradientDrawable();
        hintBackGround.setCornerRadius(radii);
        hintBackGround.setColor(Color.parseColor(colorconst2));
        hintTextLayout.setBackground(hintBackGround);
        addTitleTextToTextLayout();
        addDescriptionTextToTextLayout();
        hintLayout.addView(hintTextLayout);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addRoundToFrame() {
        round = new View(activityContext);
        round.setId(6);
        // The cast applies to the square root before the division. A display width of 1080 gives
        // (int) 32.86 = 32, then 32 / 2 = 16 dp.
        roundSize = ConversionUtils.DpToPx((int) Math.sqrt(displayWidth) / 2);
        RelativeLayout.LayoutParams roundLayoutParam = new RelativeLayout.LayoutParams(roundSize, roundSize);
        // The round starts at the finger's left edge plus a quarter of its own size.
        roundLayoutParam.leftMargin = left + (width - ConversionUtils.DpToPx(fingWidth)) / 2 + roundSize / 4;
        // The round's bottom sits on the card's bottom edge.
        roundLayoutParam.topMargin = top - statusBarHeight + height - roundSize;
        round.setLayoutParams(roundLayoutParam);
        GradientDrawable d = new GradientDrawable();
        // The corner radius is far larger than half the size, so GradientDrawable draws the square
        // view as a circle.
        d.setCornerRadius(roundSize * 5);
        d.setColor(Color.parseColor(colorconst1));
        d.setStroke(ConversionUtils.DpToPx(1), Color.parseColor(colorconst2));
        round.setBackground(d);
        round.setVisibility(View.INVISIBLE);
        round.setElevation(6);
        rootLayout.addView(round);
    }

    private void addTitleTextToTextLayout() {
        hintTextTitleView = new TextView(activityContext);
        hintTextTitleView.setId(13);
        hintTextTitleView.setText(hintTextTitle);
        hintTextTitleView.setTextSize(16);
        hintTextTitleView.setTextColor(Color.WHITE);
        hintTextTitleView.setPadding((textPadding) * 3 / 2, textPadding, textPadding * 3 / 2, 0);
        RelativeLayout.LayoutParams titleTextLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintTextTitleView.setLayoutParams(titleTextLayoutParam);
        hintTextLayout.addView(hintTextTitleView);
    }

    private void alphaAnimateBase() {
        Animation anim = new AlphaAnimation(0, 1);
        anim.setDuration(500);
        // The fade lasts 500 ms after a 300 ms delay. Its start time is unset, so it begins on the
        // root's first drawn frame, which is when the dialog is shown.
        anim.setStartOffset(300);
        rootLayout.setAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onAnimationEnd(Animation animation) {
                // The round must be added first because addFingerToFrame reads roundSize. The
                // round stays invisible until the finger zoom ends.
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
        // The finger scales from zero about its horizontal centre and 1 px from its top, so it
        // grows downward from its top edge.
        Animation zoomAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.ABSOLUTE, 1);
        zoomAnimation.setDuration(400);
        finger.setAnimation(zoomAnimation);
        zoomAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The round is revealed only now, so it pulses only under a finger that is already
                // in place.
                round.setVisibility(View.VISIBLE);
                pulseAnimation(round);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void animateHint() {
        hintLayout.post(new Runnable() {
            @Override
            public void run() {
                // This is posted so it runs after the new hint views have been laid out. Before
                // that, getLeft and getWidth would not reflect the hint's measured layout.
                int arrowLeftPos = hintArrow.getLeft();
                // The pivot is the arrow's centre as a fraction of the hint width. For example,
                // arrow left 140, arrow width 40 and hint width 400 give (140 + 20) / 400 = 0.4.
                // With pivot y at 1, the bubble grows out of its arrow tip.
                float screenW = ((float) (arrowLeftPos + hintArrow.getWidth() / 2)) / hintLayout.getWidth();
                Animation zoomAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, screenW, Animation.RELATIVE_TO_SELF, 1);
                zoomAnimation.setDuration(400);
                hintLayout.setAnimation(zoomAnimation);
                hintLayout.setVisibility(View.VISIBLE);
                hintArrow.setVisibility(View.VISIBLE);
                hintTextLayout.setVisibility(View.VISIBLE);
                zoomAnimation.start();
            }
        });
    }

    private void pulseAnimation(View pView) {
        // Scale goes from 0 to 2. Alpha animates from the view's current value to 0.2.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 2.0f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 2.0f);
        PropertyValuesHolder pvhA = PropertyValuesHolder.ofFloat("alpha", 0.2f);
        ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(pView, pvhX, pvhY, pvhA);
        animation.setDuration(300);
        // Three repeats in REVERSE mode give four 300 ms passes (out, back, out, back), 1200 ms in
        // all. The round ends back at scale 0.
        animation.setRepeatCount(3);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(ObjectAnimator.REVERSE);
        animation.start();
        // The listener is added after start, but the end callback still fires because it only
        // comes after all passes finish.
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onAnimationEnd(Animator animation) {
                // Order matters here. The hint layout must exist before its text box, and the text
                // box must exist before the arrow, which anchors BELOW it and reuses the measured
                // width.
                addHintLayoutToBase();
                addHintTextLayoutToHintLayout();
                addArrowToHintLayout();
                animateHint();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private void sampleTempText() {
        tempTextView = new TextView(activityContext);
        tempTextView.setText(hintTextDescription);
        tempTextView.setTextSize(14);
        tempTextView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tempTextView.setVisibility(View.INVISIBLE);
        // The measuring text view is invisible but still takes part in layout, so it gets a
        // measured width. It uses the same 14 size as the description, with no padding.
        rootLayout.addView(tempTextView);
    }

    public Dialog getAnimationDialog() {
        // Each call builds a new dialog around the same root layout.
        animationDialog = (new Dialog(activityContext, R.style.mydialog) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onTouchEvent(@NonNull MotionEvent event) {
                // Dialog.onTouchEvent gets touches that no view in the window consumed, so a tap
                // anywhere except the card dismisses the overlay.
                animationDialog.dismiss();
                animationDialog = null;
                return super.onTouchEvent(event);
            }
        });
        // The window is sized to the given display size and anchored at the top, with a
        // transparent background so only the root's dim fill shows.
        animationDialog.getWindow().setLayout(displayWidth, displayHeight);
        animationDialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        animationDialog.getWindow().getAttributes().gravity = Gravity.TOP | Gravity.CENTER;
        animationDialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        animationDialog.setOnDismissListener(dialogInterface -> {
        });
        // Android requires requestWindowFeature to be called before setContentView; calling it
        // afterwards throws.
        animationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A view can have only one parent. The root must be detached from any earlier dialog's
        // content before it is set again.
        if (rootLayout.getParent() != null) {
            ((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
        }
        animationDialog.setContentView(rootLayout);
        return animationDialog;
    }
}
