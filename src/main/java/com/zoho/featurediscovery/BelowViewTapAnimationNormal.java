/*
 * Builds a full-screen overlay that dims the screen, redraws a target view's bitmap as a card at
 * its position, then plays a chain of stages. The overlay fades in, a hand image scales in near
 * the card's right edge, a hint bubble with an arrow, title and description opens below the card,
 * and a white circle pulses above the hand. Each stage is built in the previous animation's end
 * callback, and every view is a child of the shared layout rl. The constructor builds only the
 * first stage. getAnimationDialog puts rl in a dialog, and the chain starts once rl is drawn.
 */
package com.zoho.featurediscovery;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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

public class BelowViewTapAnimationNormal {
    Context ActivityContext;
    View round;
    RelativeLayout rl, hintTextLayout, hintLayout;
    TextView tempTextView, hintTextDescriptionView, hintTextTitleView;
    CardView object;
    ImageView finger;
    ImageView hintArrow, objectImage;
    GradientDrawable hintBackGround;
    RelativeLayout.LayoutParams rlp, hllp;
    Dialog animationDialog;
    /**
     * fingWidth and fingHeight are in dp. tempTextViewWidth holds a real value only after
     * addHintLayoutToBase reads it from the hidden measuring view.
     */
    int fingWidth = 45, fingHeight = 70, tempTextViewWidth;
    String hintTextTitle, hintTextDescription;
    boolean isClickable;
    View.OnClickListener mToolBarClickListener;
    View.OnTouchListener mOnTouchListener;
    /**
     * pv is 14 * 3 / 2 = 21 by integer division. It is used as raw pixels: 21 for the title's top
     * margin, and 3 * pv / 2 = 31 for the text padding.
     */
    private int hintTextTitleSize, hintTextDescriptionSize = 14, pv = hintTextDescriptionSize * 3 / 2, extramargin, hintLeftMargin;
    /**
     * h and w are the arrow drawable's intrinsic pixel size. left, top, width and height give the
     * target rectangle, and every vertical placement adds statusBarHeight to top.
     */
    int radii, roundSize, left, top, width, height, displayHeight, displayWidth, statusBarHeight, h, w;
    String colorConst;
    private boolean isDarkTheme;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BelowViewTapAnimationNormal(Activity activity, int displayWidth, int displayHeight, int x, int y, String title, String description, Bitmap objectImage, int left, int top, int width, int height, int offset, int statusBarHeight, String colorConst, boolean isClickable, View.OnClickListener mToolBarClickListener, View.OnTouchListener mOnTouchListener, boolean isDarkTheme) {
        this.ActivityContext = activity;
        rl = new RelativeLayout(activity);
        rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Translucent black dims everything except the views later added on top of it.
        rl.setBackgroundColor(Color.parseColor("#bb000000"));
        rl.removeAllViews();
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        this.statusBarHeight = statusBarHeight;
        h = activity.getDrawable(R.drawable.fd_ic_arrow_up).getIntrinsicHeight();
        w = activity.getDrawable(R.drawable.fd_ic_arrow_up).getIntrinsicWidth();
        this.hintTextTitle = title;
        this.hintTextDescription = description;
        this.isClickable = isClickable;
        this.mToolBarClickListener = mToolBarClickListener;
        this.mOnTouchListener = mOnTouchListener;
        radii = ConversionUtils.DpToPx(10);
        // The cast binds to Math.sqrt. For displayWidth 1080, sqrt gives 32.86, which truncates to
        // 32, and 32 / 3 gives 10 dp before DpToPx converts it.
        roundSize = ConversionUtils.DpToPx((int) Math.sqrt(displayWidth) / 3);
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.extramargin = ConversionUtils.DpToPx(5);
        // The hint layout starts at this x, so arrow offsets inside it subtract hintLeftMargin
        // from left.
        this.hintLeftMargin = left / 5;
        this.colorConst = colorConst;
        this.isDarkTheme=isDarkTheme;
        // In dark theme a rounded highlight in colorConst is drawn behind the card's rectangle,
        // with the same status bar shift and corner radius as the card.
        if(isDarkTheme)
        BackGroundUtils.addCurvedBackGround(activity, rl, left, top + statusBarHeight, width, height, colorConst, radii);

        addCardToBase();
        addImageToCard(objectImage);

        // This invisible copy of the description uses the same text size and is attached so it
        // gets laid out. addHintLayoutToBase reads its width later and removes it.
        tempTextView = new TextView(activity);
        tempTextView.setText(hintTextDescription);
        tempTextView.setTextSize(hintTextDescriptionSize);
        RelativeLayout.LayoutParams TV = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tempTextView.setLayoutParams(TV);
        tempTextView.setVisibility(View.INVISIBLE);
        rl.addView(tempTextView);

        // The card and measuring view must be added before this call, because the fade callback
        // builds the next stages on top of them.
        alphaAnimateBase();
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addArrowToHintLayout() {
        hintArrow = new ImageView(ActivityContext);
        hintArrow.setId(3);
        hintArrow.setImageResource(R.drawable.fd_ic_arrow_up);
        hintArrow.setColorFilter(Color.parseColor(colorConst));
        RelativeLayout.LayoutParams ALP = new RelativeLayout.LayoutParams(w, h);
        // If the measured description fits within the target's width, the arrow is centred.
        // Otherwise it is offset to sit under the target's centre. Example: left 200,
        // hintLeftMargin 40, width 300, w 24 gives a leftMargin of 160 + 150 - 12 = 298. That puts
        // the arrow's centre at 40 + 298 + 12 = 350, which equals left + width / 2.
        if (tempTextViewWidth <= width) {
            ALP.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
        } else {
            ALP.leftMargin = (left - hintLeftMargin) + (width / 2) - (w / 2);
        }
        hintArrow.setLayoutParams(ALP);
        hintLayout.addView(hintArrow);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addCardToBase() {
        object = new CardView(ActivityContext);
        // Layout rules refer to views by id: the hint layout is placed BELOW id 8, the text bubble
        // below the arrow (3), and the description below the title (9).
        object.setId(8);
        object.setRadius(radii);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp.topMargin = top + (statusBarHeight);
        rlp.leftMargin = left;
        object.setLayoutParams(rlp);
        object.setElevation(5.0f);
        // A clickable card forwards taps to mToolBarClickListener and consumes them, so they do
        // not reach the dialog's dismissing onTouchEvent. Otherwise raw touches go to
        // mOnTouchListener.
        if (isClickable) {
            object.setClickable(isClickable);
            object.setOnClickListener(mToolBarClickListener);
        } else {
            object.setOnTouchListener(mOnTouchListener);
        }
        object.setElevation(4);
        // In dark theme the card gets a rounded background coloured by
        // ConversionUtils.opacityColor(Color.WHITE, 0.1f), with the same radius as the card.
        if(isDarkTheme) {
            GradientDrawable backGround = new GradientDrawable();
            backGround.setCornerRadius(radii);
            backGround.setColor(ConversionUtils.opacityColor(Color.WHITE, 0.1f));
            object.setBackground(backGround);
        }
        rl.addView(object);
    }

    private void addDescriptionTextToTextLayout() {
        hintTextDescriptionView = new TextView(ActivityContext);
        hintTextDescriptionView.setId(10);
        hintTextDescriptionView.setText(hintTextDescription);
        hintTextDescriptionView.setTextSize(hintTextDescriptionSize);
        hintTextDescriptionView.setTextColor(Color.WHITE);
        hintTextDescriptionView.setPadding(3 * pv / 2, 0, 3 * pv / 2, 3 * pv / 2);
        RelativeLayout.LayoutParams RLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title view must already exist, because this rule uses its id.
        // addTextLayoutToHintLayout therefore adds the title first.
        RLP.addRule(RelativeLayout.BELOW, hintTextTitleView.getId());
        hintTextDescriptionView.setLayoutParams(RLP);
        hintTextLayout.addView(hintTextDescriptionView);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addFingerToBase() {
        finger = new ImageView(ActivityContext);
        finger.setImageDrawable(ActivityContext.getDrawable(R.drawable.fd_right_hand));
        finger.setRotation(-30);
        RelativeLayout.LayoutParams FLP = new RelativeLayout.LayoutParams(ConversionUtils.DpToPx(fingWidth), ConversionUtils.DpToPx(fingHeight));
        // The hand sits 1.75 circle sizes in from the target's right edge and one third of the way
        // down the target's height.
        FLP.leftMargin = (left + width) - roundSize * 7 / 4;
        FLP.topMargin = top + (statusBarHeight) + (height / 3);
        finger.setLayoutParams(FLP);
        finger.setElevation(7.0f);
        rl.addView(finger);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addHintLayoutToBase() {
        // This runs after the fade-in and the finger animation, so the hidden view has been laid
        // out and getWidth returns its measured width. The view is removed once that width is
        // stored.
        tempTextViewWidth = tempTextView.getWidth();
        rl.removeView(tempTextView);
        hintLayout = new RelativeLayout(ActivityContext);
        hintLayout.setId(2);
        // The hint stops short of the target's right edge by the circle size plus 10 dp. Example:
        // left 200, margin 40, width 300, roundSize 60 px, 10 dp = 30 px gives 160 + 300 - 90 =
        // 370, so the right edge is at 40 + 370 = 410.
        int hintLayoutWidth = (left - hintLeftMargin) + width - (roundSize + ConversionUtils.DpToPx(10));
        hllp = new RelativeLayout.LayoutParams(hintLayoutWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        hllp.leftMargin = hintLeftMargin;
        hllp.addRule(RelativeLayout.BELOW, object.getId());
        hllp.leftMargin = hintLeftMargin;
        hllp.topMargin = extramargin;
        hintLayout.setLayoutParams(hllp);
        hintLayout.setElevation(8.0f);
        // The hint stays hidden until animateHint sets up its scale and makes it visible.
        hintLayout.setVisibility(View.INVISIBLE);
        rl.addView(hintLayout);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addImageToCard(Bitmap objectImage) {
        int bitmapWidth = objectImage.getWidth();
        int bitmapHeight = objectImage.getHeight();
        this.objectImage = new ImageView(ActivityContext);
        this.objectImage.setId(1);
        // The image is forced to the target's width and height, whatever the bitmap's own size.
        FrameLayout.LayoutParams FL = new FrameLayout.LayoutParams(width, height);
        this.objectImage.setElevation(5.0f);
        this.objectImage.setLayoutParams(FL);
        this.objectImage.setImageBitmap(objectImage);
        object.addView(this.objectImage);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addRoundToBase() {
        round = new View(ActivityContext);
        round.setId(6);
        RelativeLayout.LayoutParams RLP;
        RLP = new RelativeLayout.LayoutParams(roundSize, roundSize);
        round.setLayoutParams(RLP);
        // The circle's bottom edge ends half a circle size above the hand's top. Its left edge is
        // a quarter circle size left of the hand's left edge.
        RLP.topMargin = (top + (statusBarHeight))+(height / 3)-((roundSize*3)/2);
        RLP.leftMargin = (left + width) - (roundSize * 2);
        GradientDrawable shape = new GradientDrawable();
        // A corner radius far past half the side makes the square draw as a circle.
        shape.setCornerRadius(roundSize * 5);
        shape.setColor(Color.WHITE);
        round.setBackground(shape);
        // The circle stays invisible until the hint animation ends.
        round.setVisibility(View.INVISIBLE);
        round.setElevation(6.0f);
        rl.addView(round);
    }

    private void addTextLayoutToHintLayout() {
        hintTextLayout = new RelativeLayout(ActivityContext);
        hintTextLayout.setId(4);
        RelativeLayout.LayoutParams RLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The arrow must already be in hintLayout, because this rule uses its id. The -2 margin
        // pulls the bubble 2 px up under the arrow.
        RLP.addRule(RelativeLayout.BELOW, hintArrow.getId());
        RLP.topMargin = -2;
        // When the text is wider than the target, there is no centring rule, so the bubble is
        // left-aligned at the hint layout's start.
        if (tempTextViewWidth <= width)
            RLP.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
        hintTextLayout.setLayoutParams(RLP);
        hintBackGround = new GradientDrawable();
        hintBackGround.setCornerRadius(radii);
        hintBackGround.setColor(Color.parseColor(colorConst));
        hintTextLayout.setBackground(hintBackGround);
        addTitleTextToTextLayout();
        addDescriptionTextToTextLayout();
        hintLayout.addView(hintTextLayout);
    }

    private void addTitleTextToTextLayout() {
        hintTextTitleView = new TextView(ActivityContext);
        hintTextTitleView.setId(9);
        hintTextTitleView.setText(hintTextTitle);
        hintTextTitleSize = 16;
        hintTextTitleView.setTextSize(hintTextTitleSize);
        hintTextTitleView.setTextColor(Color.WHITE);
        hintTextTitleView.setPadding(3 * pv / 2, 0, 3 * pv / 2, 0);
        RelativeLayout.LayoutParams RLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RLP.topMargin = pv;
        hintTextTitleView.setLayoutParams(RLP);
        hintTextLayout.addView(hintTextTitleView);
    }


    private void alphaAnimateBase() {
        Animation ALPHA = new AlphaAnimation(0, 1);
        ALPHA.setDuration(300);
        // setAnimation does not start the fade at once. It plays on the first draw of rl, which
        // happens after the dialog is shown.
        rl.setAnimation(ALPHA);
        ALPHA.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onAnimationEnd(Animation animation) {
                // The circle is added before the hand, and it stays hidden until the hint
                // finishes.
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
        // The X pivot is the hand's horizontal middle, and the Y pivot is an absolute 1 px, so the
        // hand grows out from its top centre.
        Animation FINGER = new ScaleAnimation(0f, 1f, // Start and end values for the X axis scaling
                0f, 1f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.ABSOLUTE, 1f); // Pivot point of Y scaling
        FINGER.setDuration(400);
        finger.setAnimation(FINGER);
        FINGER.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onAnimationEnd(Animation animation) {
                // The order matters: hintLayout must exist before the arrow is added, and the
                // arrow must exist before the text bubble, which is placed below it.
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
        // This is posted so the new views have been laid out and getLeft and getWidth return real
        // values rather than 0.
        hintLayout.post(new Runnable() {
            @Override
            public void run() {
                // The scale grows from the arrow's centre as a fraction of the hint width. With
                // the example above, (298 + 12) / 370 ≈ 0.84. A centred arrow gives about 0.5.
                float pivotValue = (float) (hintArrow.getLeft()+(hintArrow.getWidth()/2)) / hintLayout.getWidth();
                int mm=hintArrow.getLeft();
                int mn=hintArrow.getWidth();
                int mo=hintLayout.getWidth();
                Animation HINT = new ScaleAnimation(
                        0f, 1f, // Start and end values for the X axis scaling
                        0f, 1f, // Start and end values for the Y axis scaling
                        Animation.RELATIVE_TO_SELF, pivotValue, // Pivot point of X scaling
                        Animation.RELATIVE_TO_SELF, 0f); // Pivot point of Y scaling
                HINT.setDuration(400);
                hintLayout.setAnimation(HINT);
                hintLayout.setVisibility(View.VISIBLE);
                HINT.start();
                HINT.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    public void onAnimationEnd(Animation animation) {
                        // The pulse starts only after the hint has fully opened.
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
        // Each 700 ms cycle grows the circle from nothing to four times its size. The single alpha
        // value fades it from its current alpha to 0.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 4.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 4.0f);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0.0f);

        final ObjectAnimator v = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, alpha);
        v.setDuration(700);
        // The pulse repeats while the view is attached; the dialog closing detaches it and cancels
        // the pulse.
        v.setRepeatCount(ObjectAnimator.INFINITE);
        v.setRepeatMode(ObjectAnimator.RESTART);

        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View attached) {
                if (!v.isStarted()) v.start();
            }

            @Override
            public void onViewDetachedFromWindow(View detached) {
                v.cancel();
            }
        });

        // Start the animation
        v.start();
    }

    public Dialog getAnimationDialog() {
        // Each call builds a new dialog and adds rl to it. rl can belong to only one parent, so
        // this must be called once per instance.
        animationDialog = new Dialog(ActivityContext, R.style.mydialog) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onTouchEvent(@NonNull MotionEvent event) {
                // This runs only for touches no view in the window consumed. Dismissing detaches
                // rl, which also cancels the pulse.
                animationDialog.dismiss();
                animationDialog = null;
                return super.onTouchEvent(event);
            }
        };
        // This local w shadows the arrow-width field.
        Window w = animationDialog.getWindow();
        w.setLayout(displayWidth, displayHeight);
        // The window is full-screen and sized to the whole display, so rl covers the status bar
        // area too. That is why placements add statusBarHeight.
        w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        w.getAttributes().gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The same rlp match-parent params created in the constructor make the dimmed layout fill
        // the window.
        animationDialog.addContentView(rl, rlp);
        return animationDialog;
    }
}
