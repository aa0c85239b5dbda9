/*
 * Builds a full-screen overlay that shows a horizontal swipe gesture over a captured card image,
 * and hands it out as a transparent Dialog. The constructor fills the static rootLayout with a dim
 * background, a transparent RecyclerView that passes touches to the caller's listener, a CardView
 * holding the cropped screenshot and a hidden measuring TextView, then sets a fade-in on the
 * layout. Each stage starts the next from an animation end listener: the fade-in adds the circle
 * and finger, the finger's pop-in adds the gradient and starts the swipe, the first swipe builds
 * and grows the hint bubble, and the bubble's growth replays the swipe once more. Calling
 * getAnimationDialog and showing the dialog draws the layout, which is what starts this chain.
 */
package com.zoho.featurediscovery;

import android.annotation.TargetApi;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.featurediscovery.utils.BackGroundUtils;
import com.zoho.featurediscovery.utils.ConversionUtils;

import java.util.ArrayList;
import java.util.List;

public class SwipeAnimation {
    Context ActivityContext;
    int displayWidth,actionBarHeight,statusBarHeight,displayHeight;
    RelativeLayout.LayoutParams fingLp,rootLayoutParams;
    String hintTextTitle,hintTextDescription;
    /**
     * Static, so each new instance replaces it; virtualDismiss and getAnimationDialog read this
     * field, so an older instance's getAnimationDialog attaches the newest instance's layout.
     */
    static RelativeLayout rootLayout;
    /**
     * Holds the same layout as rootLayout at construction; the stages built later from listeners
     * add views here, so they land on this instance's layout even after rootLayout is reassigned.
     */
    RelativeLayout baseLayout;
    RelativeLayout hintLayout,hintTextLayout;
    CardView object;
    ImageView finger,hintArrow;
    TextView tempTextView;
    View gradient,round;
    RecyclerView.OnItemTouchListener OnItemTouchListener;
    /**
     * top/left/width/height describe the snapshot and itemTop/itemLeft/itemWidth/itemHeight the
     * touch item, both in the caller's coordinates; statusBarHeight is subtracted from the tops
     * whenever a view is placed.
     */
    int top,left,width,height,itemWidth,itemHeight,itemTop,itemLeft,round_size,radius,cardRadius,tempTextViewWidth,arrowWidth,arrowHeight;
    ImageView objectImage;
    /**
     * fingHeight and fingWidth are passed through DpToPx for the finger's size, and fingHeight/2 =
     * 35 is also subtracted directly from its top margin.
     */
    int extraMargin,swipeDirection,fingHeight = 70,fingWidth = 45,textPadding = 21;
    TextView hintTextTitleView,hintTextDescriptionView;
    boolean isClickable,isDarkTheme;
    Bitmap bmp;
    Dialog animationDialog;
    String colorConst;

    /**
     * bmp must be at least width by height pixels, and colorConst must be a string
     * Color.parseColor accepts, because the hint bubble, its arrow and the RIGHT-swipe circle and
     * gradient all parse it and parseColor throws IllegalArgumentException otherwise.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SwipeAnimation(Context context, int displayWidth, int displayHeight,int dnavHeight,int dnavWidth ,String hintTextTitle, String hintTextDescription, Bitmap bmp, int left, int top, int width, int height, int itemLeft, int itemTop, int itemWidth, int itemHeight, int actionBarHeight, int statusBarHeight,String colorConst,boolean isClickable,RecyclerView.OnItemTouchListener OnItemTouchListener, boolean isDarkTheme, int swipeDirection) {

        // Get the Context of the current app through which this class is called
        ActivityContext = context;

        // Declare the base layout which holds other layouts which are declared internally
        rootLayout = new RelativeLayout(ActivityContext);
        baseLayout = rootLayout;
        rootLayoutParams = new RelativeLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.MATCH_PARENT);
        // Adding custom background color for the Dialog
        rootLayout.setBackgroundColor(Color.parseColor("#cc000000"));
        // Remove previously added view(If exists)
        rootLayout.removeAllViews();
        // Height and width of the whole screen
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        // Action bar height
        this.actionBarHeight = actionBarHeight;
        // Notification bar height
        this.statusBarHeight = statusBarHeight;
        // Title string
        this.hintTextTitle = hintTextTitle;
        // Description string (Will be displayed below the title)
        this.hintTextDescription = hintTextDescription;
        // Height and width of the arrow
        arrowHeight = context.getDrawable(R.drawable.fd_ic_arrow_up).getIntrinsicHeight();
        arrowWidth = context.getDrawable(R.drawable.fd_ic_arrow_up).getIntrinsicWidth();
        // Is the base clickable overall
        this.isClickable = isClickable;
        // OnItemTouch listener attached to the invisible RecyclerView
        this.OnItemTouchListener = OnItemTouchListener;
        // Corner radius of the description layout corners
        radius = ConversionUtils.DpToPx(10);
        // Half of the corner radius
        cardRadius = radius/2;
        // Color Code which can be set for the description layout
        this.colorConst = colorConst;
        // Size of the circle that appears behind the finger
        round_size = ConversionUtils.DpToPx( (int) Math.sqrt( displayWidth));
        // Snap Image top coordinate
        this.top = top;
        // Snap image left coordinate
        this.left = left;
        // Snap image width
        this.width = width;
        // Snap image height
        this.height = height;
        // Card(Recycler View) top coordinate
        this.itemTop = itemTop;
        // Card(Recycler View) left coordinate
        this.itemLeft = itemLeft;
        // Card(Recycler View) width
        this.itemWidth = itemWidth;
        // Card(Recycler View) height
        this.itemHeight = itemHeight;
        // Screen Shot of that view, which passed by the user to show on the dialog
        this.bmp = bmp;
        // Extra Margin value in final description layout
        extraMargin = ConversionUtils.DpToPx(5);
        // If dark theme is set
        this.isDarkTheme = isDarkTheme;
        // Stores the swipe direction for the animation to take place
        this.swipeDirection = swipeDirection;
        // Adds a curved background behind the snap image in dark theme
        if(isDarkTheme){
            // Added before the card so it sits behind it, at the same rectangle and the same
            // status-bar shift the card uses.
            BackGroundUtils.addCurvedBackGround(context,rootLayout,left,top - statusBarHeight,width,height,colorConst,radius);
        }
        // Adds the RecyclerView
        addInVisibleToBase();
        // Declares a round CardView where the screenshot image must have to placed in it
        addCardToBase();
        // The Screen Shot Image
        addImageToCard(bmp);
        // Constant textView used for finding the length of the text that come as dynamically
        tempTextView = new TextView(context);
        tempTextView.setText(this.hintTextDescription);
        tempTextView.setTextSize(14);
        // width of textView is 2/3 of the screen
        RelativeLayout.LayoutParams tempLp = new RelativeLayout.LayoutParams(this.displayWidth * 2/3, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tempTextView.setLayoutParams(tempLp);
        tempTextView.setVisibility(View.INVISIBLE);
        rootLayout.addView(tempTextView);
        // Invokes a alpha animation
        alphaAnimateBase();
    }

    /*
     * DECLARE THE SNAP IMAGE INSIDE A CARDVIEW
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addCardToBase() {
        // Declares a CardView which holds the Snap image of the Feature
        object = new CardView(ActivityContext);
        // The id is the anchor of the hint layout's ABOVE rule.
        object.setId(8);
        // Corner Radius
        object.setRadius(radius);
        RelativeLayout.LayoutParams cardLp = new RelativeLayout.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // Subtracting statusBarHeight maps the caller's top into rootLayout; the circle, finger,
        // gradient and hint all use the same offset so they line up with the card.
        cardLp.topMargin = top - statusBarHeight;
        cardLp.leftMargin = left;
        cardLp.rightMargin = ConversionUtils.DpToPx(8);
        object.setElevation(5);
        object.setLayoutParams(cardLp);
        object.setClickable(isClickable);
        // APPLIES BACKGROUND COLOR FOR THE CARD VIEW IN DARK THEME
        if(isDarkTheme){
            GradientDrawable cardDrawable = new GradientDrawable();
            cardDrawable.setCornerRadius(radius);
            // Gives the card a tinted background in dark theme, with the same corner radius as the
            // card.
            cardDrawable.setColor(ConversionUtils.opacityColor(Color.WHITE,10f/100));
            object.setBackground(cardDrawable);
        }
        rootLayout.addView(object);
    }

    /*
     * ADDS A CIRCLE BEHIND THE FINGER, INITIALLY INVISIBLE
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addRoundToBase() {
        round = new View(ActivityContext);
        round.setId(6);
        RelativeLayout.LayoutParams roundLp = new RelativeLayout.LayoutParams(round_size,round_size);
        // Centres the circle vertically on the snapshot: for top 600, statusBarHeight 60, height
        // 200 and round_size 84 it is 600 - 60 + 100 - 42 = 598.
        roundLp.topMargin = top - statusBarHeight+height/2 - round_size/2;
        // This is the circle's end position; swipeAnimation's translation starts it one third of
        // the screen away, so it travels 2/3 to 1/3 for LEFT and 1/3 to 2/3 for RIGHT.
        if(swipeDirection == SwipeAnimation.SwipeDirection.LEFT)
            roundLp.leftMargin = displayWidth/3;
        else if(swipeDirection == SwipeAnimation.SwipeDirection.RIGHT)
            roundLp.leftMargin = displayWidth*2/3;
        round.setLayoutParams(roundLp);
        GradientDrawable drawable = new GradientDrawable();
        // To make it as circle
        drawable.setCornerRadius(round_size * 5);
        if(swipeDirection == SwipeAnimation.SwipeDirection.LEFT)
            drawable.setColor(isDarkTheme ? Color.parseColor("#d5d4d8") : Color.parseColor("#f5f5f5"));
        else if(swipeDirection == SwipeAnimation.SwipeDirection.RIGHT)
            drawable.setColor(Color.parseColor(colorConst));
        round.setBackground(drawable);
        // Declared INVISIBLE, shown only after the finger animation is done
        round.setVisibility(View.INVISIBLE);
        round.setElevation(7);
        baseLayout.addView(round);
    }

    /*
     * ADDS IMAGE TO THE CARD LAYOUT,WHICH HOLDS THE SNAP OF THE FEATURE
     */
    private void addImageToCard(Bitmap bitmap) {
        Bitmap newbitmap;
        // Crops from the bitmap's top-left corner; Bitmap.createBitmap throws
        // IllegalArgumentException if width or height exceed the bitmap's size.
        newbitmap = Bitmap.createBitmap(bitmap,0,0,width,height);
        objectImage = new ImageView(ActivityContext);
        objectImage.setId(1);
        FrameLayout.LayoutParams objLayoutParams = new FrameLayout.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        objectImage.setLayoutParams(objLayoutParams);
        objectImage.setImageBitmap(newbitmap);
        object.addView(objectImage);
    }

    /*
     * ADDS A HINT LAYOUT TO THE BASE VIEW ABOVE THE SNAP IMAGE
     */
    private void addHintLayoutToBase() {
        // Read here, after the fade, finger and swipe animations, so the view has been laid out;
        // had it not been, getWidth would be 0 and the first branch would be taken.
        tempTextViewWidth = tempTextView.getWidth();
        baseLayout.removeView(tempTextView);
        hintLayout = new RelativeLayout(ActivityContext);
        hintLayout.setId(2);
        RelativeLayout.LayoutParams hintLayoutLp;
        // The bubble matches the snapshot's width and left edge when the snapshot is at least as
        // wide as the measuring view; otherwise it is 2/3 of the screen wide, starting at half the
        // snapshot's left offset.
        if(tempTextViewWidth <= width){
            hintLayoutLp = new RelativeLayout.LayoutParams(this.width, RelativeLayout.LayoutParams.WRAP_CONTENT);
            hintLayoutLp.leftMargin = left;
        }else{
            hintLayoutLp = new RelativeLayout.LayoutParams(this.displayWidth*2/3, RelativeLayout.LayoutParams.WRAP_CONTENT);
            hintLayoutLp.leftMargin = left/2;
        }
        hintLayoutLp.addRule(RelativeLayout.ABOVE,object.getId());
        // RelativeLayout's ABOVE rule subtracts both the anchor's top margin and this bottom
        // margin from the card's top; the card's margin is top - statusBarHeight, so the bubble's
        // bottom ends extraMargin above the card.
        hintLayoutLp.bottomMargin = -top + statusBarHeight + extraMargin;
        hintLayoutLp.rightMargin = ConversionUtils.DpToPx(10);
        hintLayout.setLayoutParams(hintLayoutLp);
        // Stays invisible until animateHint has the laid-out sizes it needs for the scale pivot.
        hintLayout.setVisibility(View.INVISIBLE);
        baseLayout.addView(hintLayout);
    }

    /*
     * ADDS THE HINTTEXTLAYOUT TO THE HINT LAYOUT
     * (AKA THE DESCRIPTION LAYOUT)
     */
    private void addHintTextLayoutToHintLayout(){
        hintTextLayout = new RelativeLayout(ActivityContext);
        hintTextLayout.setId(4);
        RelativeLayout.LayoutParams hintTextLayoutLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        hintTextLayoutLp.addRule(RelativeLayout.CENTER_HORIZONTAL , 1);
        hintTextLayout.setLayoutParams(hintTextLayoutLp);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        // The bubble is filled with colorConst and its arrow is tinted the same colour, so the two
        // read as one shape.
        drawable.setColor(Color.parseColor(colorConst));
        hintTextLayout.setBackground(drawable);
        // Title text
        addTitleTextToTextLayout();
        // Description text
        addDescriptionTextToTextLayout();
        // Title and description must already be inside hintTextLayout, because the description's
        // BELOW rule uses the title's id.
        hintLayout.addView(hintTextLayout);
    }

    /*
     * ADDS THE ARROW POINTED TO SNAPIMAGE INSIDE THE DESCRIPTION LAYOUT
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addArrowToHintLayout() {
        hintArrow = new ImageView(ActivityContext);
        hintArrow.setId(3);
        hintArrow.setImageResource(R.drawable.fd_ic_arrow_up);
        // The drawable points up; turning it 180 degrees makes it point down from the bubble at
        // the card.
        hintArrow.setRotation(180);
        hintArrow.setColorFilter(Color.parseColor(colorConst));
        RelativeLayout.LayoutParams hintArrowLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        hintArrowLp.addRule(RelativeLayout.BELOW,hintTextLayout.getId());
        // The -2 margin makes the arrow overlap the bubble's bottom edge, so no gap shows between
        // them.
        hintArrowLp.topMargin = -2;
        if(tempTextViewWidth <= width)
            hintArrowLp.addRule(RelativeLayout.CENTER_HORIZONTAL , 1);
        else
            hintArrowLp.leftMargin = (int) ((left + width)/2 - arrowWidth/2);
        hintArrow.setLayoutParams(hintArrowLp);
        hintArrow.setVisibility(View.INVISIBLE);
        hintLayout.addView(hintArrow);
        Rect rect = new Rect();
        hintArrow.getGlobalVisibleRect(rect);
    }

    /*
     * ADDS THE TITLE INSIDE THE DESCRIPTION LAYOUT ABOVE THE IMPORTANT TEXT
     */
    private void addTitleTextToTextLayout(){
        hintTextTitleView = new TextView(ActivityContext);
        hintTextTitleView.setId(13);
        hintTextTitleView.setText(hintTextTitle);
        hintTextTitleView.setTextSize(16);
        hintTextTitleView.setTextColor(Color.WHITE);
        // Integer maths gives horizontal padding 21*3/2 = 31 and top padding 21; the description
        // below uses 31 at the sides and bottom, with none on top.
        hintTextTitleView.setPadding(textPadding*3/2,textPadding,textPadding*3/2,0);
        RelativeLayout.LayoutParams hintTextViewLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        hintTextTitleView.setLayoutParams(hintTextViewLp);
        hintTextLayout.addView(hintTextTitleView);
    }

    /*
     * ADDS THE IMPORTANT TEXT INSIDE THE DESCRIPTION LAYOUT
     */
    private void addDescriptionTextToTextLayout(){
        hintTextDescriptionView = new TextView(ActivityContext);
        hintTextDescriptionView.setId(14);
        hintTextDescriptionView.setText(hintTextDescription);
        hintTextDescriptionView.setTextSize(14);
        hintTextDescriptionView.setTextColor(Color.WHITE);
        hintTextDescriptionView.setPadding(textPadding*3/2,0,textPadding*3/2,textPadding*3/2);
        RelativeLayout.LayoutParams hintTextViewLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Id 13 is the title's, so the description stacks directly under it.
        hintTextViewLp.addRule(RelativeLayout.BELOW,hintTextTitleView.getId());
        hintTextDescriptionView.setLayoutParams(hintTextViewLp);
        hintTextLayout.addView(hintTextDescriptionView);
    }

    /*
     * ADDS THE FINGER TO THE BASE
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addFingerToBase() {

        finger = new ImageView(ActivityContext);
        finger.setImageDrawable(ActivityContext.getDrawable(R.drawable.fd_right_hand));
        fingLp = new RelativeLayout.LayoutParams(ConversionUtils.DpToPx(fingWidth), ConversionUtils.DpToPx(fingHeight));
        finger.setRotation(15);
        // The finger starts on the side opposite the swipe's end; animateFinger's end listener
        // moves its margin to the other third.
        if (swipeDirection == SwipeAnimation.SwipeDirection.LEFT)
            fingLp.leftMargin = displayWidth * 2 / 3;
        else if (swipeDirection == SwipeAnimation.SwipeDirection.RIGHT)
            fingLp.leftMargin = displayWidth / 3;
        // Centres the finger on the snapshot's vertical middle, the same way the circle is
        // centred.
        fingLp.topMargin = top - statusBarHeight + height / 2 - fingHeight / 2;
        fingLp.bottomMargin = -fingHeight;
        fingLp.rightMargin = -fingWidth;
        finger.setLayoutParams(fingLp);
        finger.setElevation(8);
        baseLayout.addView(finger);

    }

    /*
     * ADDS A WAVE BEHIND THE FINGER WHEN FINGER PASSES TOWARDS FINAL DESTINAITON
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addGradientToBase() {
        gradient = new View(ActivityContext);
        // Spans one third of the screen starting at displayWidth/3 + round_size/2, which is
        // exactly the gap between the circle's centre at its start and at its end for both
        // directions.
        RelativeLayout.LayoutParams roundLp = new RelativeLayout.LayoutParams(displayWidth/3,round_size);
        roundLp.topMargin = top - statusBarHeight + height/2 - round_size/2;
        roundLp.leftMargin = displayWidth/3 + round_size/2;
        gradient.setLayoutParams(roundLp);
        GradientDrawable.Orientation orientation = null;
        int col2 = 0;
        // In both directions the colour stop is transparent at the swipe's start side and solid at
        // the end side, matching the circle's colour for that direction.
        if(swipeDirection == SwipeAnimation.SwipeDirection.LEFT){
            col2 = isDarkTheme ? Color.parseColor("#d5d4d8") : Color.parseColor("#f5f5f5");
            orientation = GradientDrawable.Orientation.RIGHT_LEFT;
        }
        else if(swipeDirection == SwipeAnimation.SwipeDirection.RIGHT){
            col2 = Color.parseColor(colorConst);
            orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        }
        // Colour 0 is fully transparent.
        int[] colors = {0,col2};
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        gradient.setBackgroundDrawable(drawable);
        gradient.setElevation(6);
        baseLayout.addView(gradient);
    }

    /*
     * APPLIES A ALPHA ANIMATION FOR THE BASE LAYOUT START APPEARING
     */
    private void alphaAnimateBase(){
        // setAnimation lets the fade begin when the layout is first drawn; with the 300 ms offset
        // and 500 ms duration the finger appears about 800 ms after that.
        Animation fadeInAnimation = new AlphaAnimation(0f, 1.0f);
        fadeInAnimation.setDuration(500);
        fadeInAnimation.setStartOffset(300);
        rootLayout.setAnimation(fadeInAnimation);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onAnimationEnd(Animation arg0) {
                // The circle must exist before the finger stage, because animateFinger's listener
                // makes it visible and swipeAnimation animates it.
                addRoundToBase();
                addFingerToBase();
                animateFinger();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
    }

    /*
     * APPLIES A SCALE ANIMATION FOR THE DESCRIPTION LAYOUT START APPEARING
     */
    private void animateHint() {
        // Posting waits for a layout pass, so the arrow's left and width and the bubble's width
        // are known when the pivot is computed.
        hintLayout.post(new Runnable() {
            public void run() {
                int i = hintArrow.getLeft();
                // Pivot x is the arrow's centre as a fraction of the bubble's width: arrow left
                // 200, width 24 and bubble width 720 give (200 + 12) / 720, about 0.29.
                float x = (float)(i + hintArrow.getWidth() / 2) / hintLayout.getWidth();
                // Scaling from that x at the bubble's bottom edge makes it grow out of the arrow
                // tip.
                Animation grow = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, x, Animation.RELATIVE_TO_SELF, 1.0f);
                grow.setDuration(400);
                hintLayout.setAnimation(grow);
                hintLayout.setVisibility(View.VISIBLE);
                hintTextLayout.setVisibility(View.VISIBLE);
                hintArrow.setVisibility(View.VISIBLE);
                grow.start();
                grow.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        // Passing false replays the swipe with no end listener, so the sequence
                        // stops after this second swipe.
                        swipeAnimation(false);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                });
            }
        });
    }

    /*
     * APPLIES ANIMATION WHEN THE FINGER TOUCHES THE BASE
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void animateFinger() {
        // Both axes grow from 0 to full size about the finger's horizontal centre and a point 1 px
        // below its top.
        Animation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.ABSOLUTE, 1.0f);
        anim.setDuration(400);
        finger.setAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onAnimationEnd(Animation arg0) {
                // The margin is changed on the same params object the finger already holds, so the
                // next layout places it at the swipe's end; swipeAnimation's translation then
                // draws it back at its start and slides it there.
                if(swipeDirection == SwipeAnimation.SwipeDirection.LEFT)
                    fingLp.leftMargin = displayWidth/3;
                else if(swipeDirection == SwipeAnimation.SwipeDirection.RIGHT)
                    fingLp.leftMargin = displayWidth*2/3;
                // The gradient is added only now, so it is not visible during the fade or the
                // finger's pop-in.
                addGradientToBase();
                round.setVisibility(View.VISIBLE);
                swipeAnimation(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

    }

    /*
     * MOVES THE FINGER AND THE CIRCLE AND GROWS THE WAVE IN THE SWIPE DIRECTION
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void swipeAnimation(final boolean isHint){
        // Each translation runs from plus or minus displayWidth/3 back to 0, so the finger and
        // circle are drawn one third of the screen away and slide to their laid-out end positions.
        Animation finalMove = null,finalMoveCircle = null,grow = null;
        if(swipeDirection == SwipeAnimation.SwipeDirection.LEFT){
            finalMove = new TranslateAnimation(displayWidth/3, 0.0f, 0.0f, 0.0f);
            finalMoveCircle = new TranslateAnimation(displayWidth/3, 0.0f, 0.0f, 0.0f);
            // Scaling only x from 0 about the right edge makes the gradient grow leftward behind
            // the finger; the RIGHT case pivots on the left edge and grows rightward.
            grow = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        }else if(swipeDirection == SwipeAnimation.SwipeDirection.RIGHT){
            finalMove = new TranslateAnimation(-displayWidth/3, 0.0f, 0.0f, 0.0f);
            finalMoveCircle = new TranslateAnimation(-displayWidth/3, 0.0f, 0.0f, 0.0f);
            grow = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        }
        // The three animations share one 1500 ms duration so the gradient's edge keeps pace with
        // the finger and circle.
        finalMove.setDuration(1500);
        finalMoveCircle.setDuration(1500);
        grow.setDuration(1500);
        gradient.setAnimation(grow);
        // Only the first swipe gets this listener, so the hint bubble is built once.
        if(isHint)
            finalMove.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onAnimationEnd(Animation arg0) {
                    if(isHint)
                    {
                        addHintLayoutToBase();
                        addHintTextLayoutToHintLayout();
                        addArrowToHintLayout();
                        animateHint();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        // The circle and finger are assigned their animations after the listener is set, so it is
        // in place before they start.
        round.setAnimation(finalMoveCircle);
        finger.setAnimation(finalMove);
    }

    /*
     * ADDS A TRANSPARENT RECYCLER VIEW TO THE BASE
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addInVisibleToBase() {

        // A transparent list whose only job is to give the caller's OnItemTouchListener a view to
        // receive touches.
        RecyclerView hiddenRecycler = new RecyclerView(ActivityContext);
        List list = new ArrayList<>();
        // Exactly one entry, so the adapter creates a single item view at the item rectangle.
        list.add(1);
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityContext);
        hiddenRecycler.setLayoutManager(layoutManager);
        hiddenRecycler.setAdapter(adapter);
        RelativeLayout.LayoutParams hiddenItemLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        hiddenItemLp.topMargin = 0;
        hiddenItemLp.leftMargin = 0;
        hiddenRecycler.setLayoutParams(hiddenItemLp);
        // Touches on the overlay reach the caller through this listener, which is stored by the
        // constructor.
        hiddenRecycler.addOnItemTouchListener(this.OnItemTouchListener);
        hiddenRecycler.setBackgroundColor(0);
        // Elevation 9 is higher than the finger (8), circle (7), gradient (6) and card (5), so the
        // list draws above them all.
        hiddenRecycler.setElevation(9);
        rootLayout.addView(hiddenRecycler);

    }

    /*
     * VIRTUAL DISMISS (BASICALLY MAKES THE BASE INVISIBLE)
     */
    public static void virtualDismiss(){
        // Hides, but does not remove, the layout of the most recently constructed instance;
        // nothing happens before the first one is built.
        if(SwipeAnimation.rootLayout != null)
            SwipeAnimation.rootLayout.setVisibility(View.INVISIBLE);
    }

    /*
     * RETURNS A FULL SCREEN DIALOG THAT DISMISSES ON TOUCH
     */
    public Dialog getAnimationDialog() {
        // A new Dialog is created on each call, all showing the same rootLayout.
        animationDialog = new Dialog(ActivityContext, R.style.mydialog) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onTouchEvent(@NonNull MotionEvent event) {


                // Dialog.onTouchEvent runs for touches that no view in the window handled; the
                // dialog closes and the field is cleared before the base call.
                animationDialog.dismiss();
                animationDialog = null;
                return super.onTouchEvent(event);
            }
        };

        Window window = animationDialog.getWindow();
        // The window is sized to the given display size, made full screen and pinned to the top so
        // rootLayout's coordinates match the caller's.
        window.setLayout(displayWidth,displayHeight);
        animationDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        animationDialog.getWindow().getAttributes().gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
        // A transparent window background leaves rootLayout's colour as the only dimming.
        animationDialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        animationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        // requestWindowFeature must run before setContentView, or the framework throws.
        animationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        animationDialog.setContentView(rootLayout);
        return animationDialog;
    }

    public class SwipeDirection {
        /**
         * Only LEFT and RIGHT are handled by the branches in this class.
         */
        public static final int DOWN = 2;
        public static final int LEFT = 4;
        public static final int RIGHT = 8;
        public static final int UP = 1;

        private SwipeDirection() {
        }
    }

    /**
     * Adapter behind the hidden list; it creates bare views and binds no data.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

        private List<Integer> list;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView title, year, genre;

            public MyViewHolder(View view) {
                super(view);
            }
        }


        public RecyclerViewAdapter(List<Integer> moviesList) {
            this.list = moviesList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Sized and placed at the item rectangle, with the same status-bar shift as the card,
            // so touches there fall on a real list item.
            View itemView = new View(ActivityContext);
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            params.leftMargin = itemLeft;
            params.topMargin = itemTop - statusBarHeight;
            itemView.setLayoutParams(params);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // Always 1 here, since the list is filled with a single entry in addInVisibleToBase.
            return list.size();
        }
    }


}
