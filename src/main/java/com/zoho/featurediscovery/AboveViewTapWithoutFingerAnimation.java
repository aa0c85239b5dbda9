/*
 * Shows a dimmed full-screen overlay in which a bitmap of a target view sits in a card at its
 * on-screen rectangle, with a coloured hint bubble (title, description and a downward arrow)
 * scaling in just above it. The constructor builds the base layout with the card and an invisible
 * measuring TextView, then arms a fade-in; when the fade ends, the bubble is built from that
 * measured width and scaled in. getAnimationDialog wraps the base layout in a Dialog that
 * dismisses on touch. The steps share state through fields, so their order matters: the bubble
 * needs the card's id, the measured width and the text layout's id before the arrow is placed.
 */
package com.zoho.featurediscovery;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class AboveViewTapWithoutFingerAnimation {

    CardView object;
    ImageView objectImage;
    Bitmap bmp;
    View round;
    RelativeLayout rl;
    RelativeLayout.LayoutParams rlp;
    Dialog animationDialog;
    Context ActivityContext;
    ImageView finger;
    int fingWidth = 45;
    int fingHeight = 70;
    /**
     * Target rectangle in pixels; the card and bitmap are placed at left and top as margins inside
     * the base layout.
     */
    int left, top, width, height,cardRadii;
    int displayWidth, displayHeight;
    RelativeLayout hintLayout;
    ImageView hintArrow;
    RelativeLayout hintTextLayout;
    TextView hintTextTitleView;
    TextView hintTextDescriptionView;
    TextView tempTextView;
    private int hintTextDescriptionSize = 14;
    /**
     * Padding unit derived from the description size: 3 * 14 / 2 = 21 px, so the 3 * pv / 2 side
     * padding below is 63 / 2 = 31 px by integer division.
     */
    int pv = 3 * hintTextDescriptionSize / 2;
    String hintTextTitle;
    String hintTextDescription;
    boolean isClickable;
    View.OnClickListener myOnClickListener;
    String colorConst;
    int h, w, radii; //hintTextLayout radius
    int actionBarHeight;
    int statusBarHeight;
    int roundSize;
    /**
     * Measured width of the hidden description copy, read once the fade-in ends; it picks the
     * narrow (target-width) or wide (two thirds of displayWidth) bubble.
     */
    int tempTextViewWidth;
    private boolean isDarkTheme;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AboveViewTapWithoutFingerAnimation(Context con, int dheight, int dwidth, int actionHeight,
                                              int statusHeight, String hintTitle, String hintDesc, Bitmap b, int l, int t, int wi,
                                              int he, int aHeight, int sHeight, String colorAccent, boolean clickable,
                                              View.OnClickListener onClickListener, boolean isDark) {
        ActivityContext = con;
        rl = new RelativeLayout(con);
        rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Semi-transparent black scrim behind everything; the card and bubble are added on top of
        // it.
        rl.setBackgroundColor(Color.parseColor("#cc000000"));
        rl.removeAllViews();
        displayWidth = dheight;
        displayHeight = dwidth;
        actionBarHeight = aHeight;
        statusBarHeight = sHeight;
        // Intrinsic arrow size, kept so the arrow can be centred by hand when the bubble is wider
        // than the target.
        h = con.getDrawable(R.drawable.fd_ic_arrow_up).getIntrinsicHeight();
        w = con.getDrawable(R.drawable.fd_ic_arrow_up).getIntrinsicWidth();
        hintTextTitle = hintTitle;
        hintTextDescription = hintDesc;
        isClickable = clickable;
        myOnClickListener = onClickListener;
        cardRadii = ConversionUtils.DpToPx(8);
        radii = ConversionUtils.DpToPx(10);
        roundSize = ConversionUtils.DpToPx((int) (Math.sqrt(displayWidth) / 3));
        left = l;
        top = t;
        width = wi;
        height = he;
        colorConst = colorAccent;
        bmp = b;
        isDarkTheme = isDark;
        // In dark theme a curved accent background is drawn under the card over the same widened
        // rectangle the card uses.
        if (isDark) {
            BackGroundUtils.addCurvedBackGround(con, rl, left - cardRadii, top, cardRadii + wi, he, colorAccent, cardRadii);
        }
        addCardToBase();
        addImageToCard();
        // Invisible copy of the description with the same text size, added so it is laid out
        // during the fade and its natural width can be read later without showing it.
        tempTextView = new TextView(con);
        tempTextView.setText(hintTextDescription);
        tempTextView.setTextSize(hintTextDescriptionSize);
        tempTextView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        tempTextView.setVisibility(View.INVISIBLE);
        rl.addView(tempTextView);
        alphaAnimateBase();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addArrowToHintLayout() {

        hintArrow = new ImageView(ActivityContext);
        // Fixed ids let RelativeLayout rules refer to views: 8 for the card, 4 for the text
        // bubble, 13 for the title, 3 for the arrow.
        hintArrow.setId(3);
        hintArrow.setImageResource(R.drawable.fd_ic_arrow_up);
        // The up-arrow drawable is turned to point down toward the card; colorConst must be a
        // string Color.parseColor accepts or this throws.
        hintArrow.setRotation(180);
        hintArrow.setColorFilter(Color.parseColor(colorConst));

        RelativeLayout.LayoutParams hal = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        hal.addRule(RelativeLayout.BELOW, hintTextLayout.getId());
        // Overlaps the bubble's bottom edge by 2 px so the arrow joins the bubble without a seam.
        hal.topMargin = -2;
        if (tempTextViewWidth <= width)
            hal.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        else
            hal.leftMargin = (left + width) / 2 - w / 2;

        hintArrow.setLayoutParams(hal);
        hintArrow.setVisibility(View.INVISIBLE);

        hintLayout.addView(hintArrow);
        Rect rect = new Rect();
        hintArrow.getGlobalVisibleRect(rect);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addCardToBase() {
        object = new CardView(ActivityContext);
        object.setId(8);

        object.setRadius(cardRadii);
        // The card is cardRadii wider than the target and shifted left by cardRadii, and the image
        // gets a cardRadii left margin, so the bitmap lands exactly at left.
        RelativeLayout.LayoutParams objectParam = new RelativeLayout.LayoutParams(width + cardRadii, RelativeLayout.LayoutParams.WRAP_CONTENT);
        objectParam.topMargin = top;
        objectParam.leftMargin = left - cardRadii;
        object.setLayoutParams(objectParam);
        object.setElevation(5);
        object.setClickable(isClickable);
        // Clicks on the card go to the caller's listener; a clickable card consumes the touch, so
        // it does not reach the dialog's dismiss-on-touch handler.
        object.setOnClickListener(myOnClickListener);
        if (isDarkTheme) {
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(cardRadii);
            gd.setColor(ConversionUtils.opacityColor(Color.WHITE, 0.1f));
            object.setBackground(gd);
        }
        rl.addView(object);
    }

    private void addDescriptionTextToTextLayout() {
        hintTextDescriptionView = new TextView(ActivityContext);
        hintTextDescriptionView.setId(14);
        hintTextDescriptionView.setText(hintTextDescription);
        hintTextDescriptionSize = 14;
        hintTextDescriptionView.setTextSize(hintTextDescriptionSize);
        hintTextDescriptionView.setTextColor(Color.WHITE);
        hintTextDescriptionView.setPadding(3 * pv / 2, 0, 3 * pv / 2, 3 * pv / 2);
        RelativeLayout.LayoutParams hal = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Stacks the description under the title by id, so the title must already be created.
        hal.addRule(RelativeLayout.BELOW, hintTextTitleView.getId());

        hintTextDescriptionView.setLayoutParams(hal);
        hintTextLayout.addView(hintTextDescriptionView);
    }

    private void addHintLayoutToBase() {

        // Must run after the fade so tempTextView has been laid out; read earlier it would be 0
        // and always pick the narrow bubble.
        tempTextViewWidth = tempTextView.getWidth();

        rl.removeView(tempTextView);

        hintLayout = new RelativeLayout(ActivityContext);
        hintLayout.setId(2);
        RelativeLayout.LayoutParams hlp;
        if (tempTextViewWidth <= width) {
            hlp = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
            hlp.leftMargin = left;
        } else {
            hlp = new RelativeLayout.LayoutParams(displayWidth * 2 / 3, RelativeLayout.LayoutParams.WRAP_CONTENT);
            hlp.leftMargin = left / 2;
        }
        hlp.addRule(RelativeLayout.ABOVE, object.getId());
        // RelativeLayout's ABOVE rule also subtracts the anchor card's top margin, so adding -top
        // cancels that and leaves the bubble's bottom 5 dp above the card's top.
        hlp.bottomMargin = -top + ConversionUtils.DpToPx(5);
        hlp.rightMargin = ConversionUtils.DpToPx(10);
        hintLayout.setLayoutParams(hlp);
        // Stays hidden until animateHint starts the scale, so it never flashes at full size.
        hintLayout.setVisibility(View.INVISIBLE); // To make visible while animation
        rl.addView(hintLayout);
    }

    private void addHintTextLayoutToHintLayout() {
        hintTextLayout = new RelativeLayout(ActivityContext);
        hintTextLayout.setId(4);
        RelativeLayout.LayoutParams hlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        hlp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        hintTextLayout.setLayoutParams(hlp);

        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(radii);
        gd.setColor(Color.parseColor(colorConst));
        hintTextLayout.setBackground(gd);

        // Title before description, because the description's BELOW rule needs the title's id.
        addTitleTextToTextLayout();
        addDescriptionTextToTextLayout();
        hintLayout.addView(hintTextLayout);
    }

    private void addImageToCard() {
        // Dereferences bmp, so a null bitmap fails here while the card is built.
        bmp.getWidth();
        objectImage = new ImageView(ActivityContext);
        objectImage.setId(1);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(width, height);
        flp.leftMargin = cardRadii;
        objectImage.setLayoutParams(flp);
        objectImage.setImageBitmap(bmp);
        object.addView(objectImage);
    }

    private void addTitleTextToTextLayout() {
        hintTextTitleView = new TextView(ActivityContext);
        hintTextTitleView.setId(13);
        hintTextTitleView.setText(hintTextTitle);
        hintTextTitleView.setTextSize(16);
        hintTextTitleView.setTextColor(Color.WHITE);
        hintTextTitleView.setPadding(3 * pv / 2, pv, 3 * pv / 2, 0);
        RelativeLayout.LayoutParams hal = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        hintTextTitleView.setLayoutParams(hal);
        hintTextLayout.addView(hintTextTitleView);
    }

    private void alphaAnimateBase() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(500);
        alphaAnimation.setStartOffset(300);
        // setAnimation defers the fade until rl is first drawn, i.e. until the dialog is shown, so
        // the start offset and the end callback are counted from then.
        rl.setAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onAnimationEnd(Animation animation) {
                // Order is required: the hint layout must exist before the text bubble goes into
                // it, and the arrow's BELOW rule needs the text bubble's id.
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
        // Posted so it runs after the new views are laid out; otherwise getLeft and getWidth would
        // still be 0.
        hintLayout.post(new Runnable() {
            @Override
            public void run() {
                // Pivot X as a fraction of the bubble width at the arrow's centre, e.g. arrow left
                // 138, width 24 and bubble width 720 give 150 / 720 ≈ 0.21; with pivot Y at 1 the
                // bubble grows out of the arrow tip.
                float c = (float) (hintArrow.getLeft() + hintArrow.getWidth() / 2) / hintLayout.getWidth();
                ScaleAnimation scaleAnimation = new ScaleAnimation
                        (
                                0f, 1f, // Start and end values for the X axis scaling
                                0f, 1f, // Start and end values for the Y axis scaling
                                Animation.RELATIVE_TO_SELF, c, // Pivot point of X scaling
                                Animation.RELATIVE_TO_SELF, 1f // Pivot point of Y scaling
                        );
                scaleAnimation.setDuration(400);
                hintLayout.setAnimation(scaleAnimation);
                hintLayout.setVisibility(View.VISIBLE);
                hintArrow.setVisibility(View.VISIBLE);
                hintTextLayout.setVisibility(View.VISIBLE);
                scaleAnimation.start();
            }
        });
    }

    public Dialog getAnimationDialog() {
        // Each call builds a new Dialog around the same base layout.
        animationDialog = new Dialog(ActivityContext, R.style.mydialog) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onTouchEvent(@NonNull MotionEvent event) {
                // Dialog.onTouchEvent fires only for touches no view consumed, so any tap outside
                // a clickable card dismisses the overlay; the field is cleared afterwards.
                animationDialog.dismiss();
                animationDialog = null;
                return super.onTouchEvent(event);
            }
        };
        animationDialog.getWindow().setLayout(displayWidth, displayHeight);
        animationDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        animationDialog.getWindow().getAttributes().gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        animationDialog.getWindow().getAttributes().y = 0;
        animationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        // Must precede setContentView, since Android rejects window features once content is set.
        animationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        animationDialog.setContentView(rl);
        return animationDialog;
    }

}
