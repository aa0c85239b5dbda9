/*
 * Builds a full-screen dimmed overlay that redraws a bitmap of a target view at its screen
 * position and plays a staged long-press tutorial over it. The stages run in this order: the
 * overlay fades in, a finger icon grows onto the target, a coloured circle pulses under it, and
 * then a titled hint bubble with a downward arrow pops up above the target. The constructor builds
 * the base layout and sets the fade. Each stage's animation listener starts the next, so the chain
 * runs only once the overlay is drawn inside the dialog returned by getAnimationDialog. Every
 * child of the root RelativeLayout is placed by absolute margins, with action bar and status bar
 * heights added to the target's top.
 */
package com.zoho.featurediscovery;

import android.animation.Animator;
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
import android.view.ViewGroup;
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

public class LongPressBaseAnimation {
    /**
     * fingWidth and fingHeight are in dp and are converted on each use; w and h hold the arrow
     * drawable's intrinsic size in pixels; tempTextViewWidth is filled only when the hint is
     * built.
     */
    int fingWidth,fingHeight,hintTextDescriptionSize,pv,displayWidth,
            displayHeight,h,w,width,height,marginAction,actionBarHeight,tempTextViewWidth,sizeAction,statusBarHeight ,left, top,roundSize,radii,opacColor,extraMargin;
    private int hintTextTitleSize;
    private boolean isDarkTheme;
    String colorconst,hintTextTitle,hintTextDescription;
    View.OnLongClickListener myOnLongClickListener;
    TextView hintTextTitleView,hintTextDescriptionView,tempTextView;
    Dialog animationDialog;
    RelativeLayout hintLayout;
    RelativeLayout.LayoutParams rlp,hllp;

    GradientDrawable hintBackGround;

    ImageView objectImage,finger;
    RelativeLayout hintTextLayout,rl;
    View round;
    Context ActivityContext;
    boolean isClickable;
    CardView object;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LongPressBaseAnimation(Context context, int displayWidth, int displayHeight, int DiscoverableLayoutHeight, int DiscoverableLayoutWidth, String HintTextTitle, String HintTextDescription, Bitmap objectBitMap, int left, int top, int width, int height, int actionBarHeight, int statusBarHeight, int opaccolor, String colorcode, boolean isClickable, View.OnLongClickListener myOnLongClickListener,boolean isDarkTheme){
        fingWidth = 45;
        fingHeight = 70;
        hintTextDescriptionSize=14;
        // Shared padding unit in raw pixels: 3*14/2 = 21, and the 3*pv/2 paddings below give 63/2
        // = 31 by integer division.
        pv = 3 * hintTextDescriptionSize / 2;
        rl = new RelativeLayout(context);
        rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // Semi-transparent black fills the whole dialog, so everything except the redrawn target
        // looks dimmed.
        rl.setBackgroundColor(Color.parseColor("#cc000000"));
        rl.removeAllViews();
        this.ActivityContext = context;
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        // w centres the arrow when the hint is wider than the target.
        h = context.getDrawable(R.drawable.fd_ic_arrow_up).getIntrinsicHeight();
        w = context.getDrawable(R.drawable.fd_ic_arrow_up).getIntrinsicWidth();
        hintTextTitle = HintTextTitle;
        hintTextDescription = HintTextDescription;
        radii = ConversionUtils.DpToPx(10);
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.actionBarHeight = actionBarHeight;
        this.statusBarHeight = statusBarHeight;
        this.colorconst = colorcode;
        this.opacColor = opaccolor;
        this.isClickable = isClickable;
        this.myOnLongClickListener = myOnLongClickListener;
        sizeAction=ConversionUtils.DpToPx(20);
        marginAction=ConversionUtils.DpToPx(15);
        extraMargin=ConversionUtils.DpToPx(5);
        this.isDarkTheme=isDarkTheme;
        if(isDarkTheme){
            // In dark theme a curved backdrop is drawn 1dp inside each side of the target
            // (left+1dp, width-2dp), which matches the card offset in addFrameToBase and the image
            // width in addBitMapToFrame.
            BackGroundUtils.addCurvedBackGround(context,rl,this.left+ConversionUtils.DpToPx(1),top+actionBarHeight+statusBarHeight,this.width-ConversionUtils.DpToPx(2),height,colorconst,radii);
        }
        // The order matters: the card must exist before the bitmap is added into it, the hidden
        // text must be attached so it is measured before the hint is sized, and the fade goes last
        // on the finished layout.
        addFrameToBase();
        addBitMapToFrame(objectBitMap);
        addtempTextToBase();
        alphaAnimateBase();
    }
    //Add frame to show the larger image
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addFrameToBase() {
        object = new CardView(ActivityContext);
        // Ids feed RelativeLayout rules; the hint layout is placed ABOVE this id.
        object.setId(8);
        object.setRadius(radii);
        RelativeLayout.LayoutParams cardp=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Shifts the target's top by the bars' heights so the card covers the target inside the
        // full-screen dialog.
        cardp.topMargin=top + actionBarHeight+statusBarHeight;
        cardp.leftMargin=left;
        if(isDarkTheme){
            cardp.leftMargin=cardp.leftMargin+ConversionUtils.DpToPx(1);
        }
        object.setLayoutParams(cardp);
        object.setClickable(isClickable);
        object.setOnLongClickListener(myOnLongClickListener);
        // Elevations stack card (5) under the pulse circle (6) under the finger (7).
        object.setElevation(5);
        if(isDarkTheme)
        {
            GradientDrawable g=new GradientDrawable();
            g.setCornerRadius(radii);
            // Dark theme gives the card a translucent white fill, at 10% opacity, with the same
            // rounded corners.
            g.setColor(ConversionUtils.opacityColor(Color.WHITE,0.1f));
            object.setBackground(g);
        }
        rl.addView(object);
    }
    //Add actual bitmap
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void addBitMapToFrame(Bitmap val) {
        Bitmap val2;
        // Crops a region starting 1dp in from the bitmap's left edge, width-1dp wide and height
        // tall; the source bitmap must be at least width by height pixels, or createBitmap throws
        // IllegalArgumentException.
        val2=Bitmap.createBitmap(val,ConversionUtils.DpToPx(1),0,width-ConversionUtils.DpToPx(1),height);
        objectImage = new ImageView(ActivityContext);
        objectImage.setId(1);
        FrameLayout.LayoutParams frlp;
        if(isDarkTheme){
            frlp = new FrameLayout.LayoutParams(width-ConversionUtils.DpToPx(2), height);}
        else
        {
            frlp = new FrameLayout.LayoutParams(width, height);
        }
        objectImage.setLayoutParams(frlp);
        objectImage.setAdjustViewBounds(true);
        objectImage.setCropToPadding(true);

        objectImage.setImageBitmap(val2);
        object.addView(objectImage);
    }
    //Add temporary text to compare the width of hintLayout
    private void addtempTextToBase() {
        // Uses the same 14sp size as the description so its measured width predicts the
        // description's width; INVISIBLE, unlike GONE, still takes part in layout, so getWidth is
        // set after a layout pass.
        tempTextView = new TextView(ActivityContext);
        tempTextView.setText(hintTextDescription);
        tempTextView.setTextSize(14);
        tempTextView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        tempTextView.setVisibility(View.INVISIBLE);
        rl.addView(tempTextView);
    }

    private void alphaAnimateBase(){
        // Fades the whole overlay in over 500ms after a 300ms delay; a view animation starts when
        // the view is first drawn, so the listener set afterwards is still in place.
        AlphaAnimation alf = new AlphaAnimation(0f, 1f);
        alf.setDuration(500);
        alf.setStartOffset(300);
        ScaleAnimation af =new ScaleAnimation(0.0f,1.0f,0.0f,1.0f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        af.setStartOffset(2000);
        af.setDuration(2000);
        rl.setAnimation(alf);
        alf.setAnimationListener(new Animation.AnimationListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onAnimationEnd(Animation animation) {
                // The next stage starts only after the fade completes.
                addFrameToBitMap();
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addFrameToBitMap() {
        // The circle must be created first because addFingerToFrame reads roundSize, and
        // animateFinger's end handler shows the circle.
        addRoundToFrame();
        addFingerToFrame();
        animateFinger();
    }

    //Add round pulse view to Base layout
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addRoundToFrame() {
        round = new View(ActivityContext);
        round.setId(6);
        // The cast applies to the square root before the integer division: with displayWidth 1080,
        // sqrt gives 32.86, which becomes 32, then /3 gives 10, and DpToPx(10) is used.
        roundSize=ConversionUtils.DpToPx((int) Math.sqrt(displayWidth)/3);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(roundSize, roundSize);
        round.setLayoutParams(relativeLayoutParams);
        // Aligns the circle's bottom edge with the target's bottom edge.
        relativeLayoutParams.topMargin=top + actionBarHeight+statusBarHeight + height - roundSize;
        relativeLayoutParams.leftMargin=left + width / 2 - ConversionUtils.DpToPx(fingWidth)/3;


        GradientDrawable gd = new GradientDrawable();
        // A corner radius far larger than the view turns the square into a circle.
        gd.setCornerRadius(5* roundSize);
        gd.setColor(Color.parseColor(colorconst));
        round.setElevation(6);
        round.setBackground(gd);
        round.setAlpha(0.8f);
        // Stays hidden until the finger animation ends.
        round.setVisibility(View.INVISIBLE);
        round.setVisibility(View.INVISIBLE);
        rl.addView(round);
    }
    //Add finger to Base layout
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addFingerToFrame() {
        finger = new ImageView(ActivityContext);
        finger.setId(7);
        finger.setImageDrawable(ActivityContext.getDrawable(R.drawable.fd_right_hand));
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(ConversionUtils.DpToPx(fingWidth), ConversionUtils.DpToPx(fingHeight));
        relativeLayoutParams.leftMargin=left + (width - ConversionUtils.DpToPx(fingWidth)) / 2 ;
        // The finger's top sits 2*roundSize above the target's bottom, which is one roundSize
        // above the circle's top.
        relativeLayoutParams.topMargin=top + actionBarHeight + statusBarHeight + height - roundSize * 2;
        finger.setLayoutParams(relativeLayoutParams);
        finger.setElevation(7);
        rl.addView(finger);
    }

    private void animateFinger() {
        // Horizontal pivot at the centre and vertical pivot 1px from the top, so over 400ms the
        // finger grows down and outward from its top edge.
        ScaleAnimation a2 = new ScaleAnimation(0,1,0,1, Animation.RELATIVE_TO_SELF, 0.5f,Animation.ABSOLUTE,1);
        a2.setDuration(400);
        finger.setAnimation(a2);
        a2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation) {
                round.setVisibility(View.VISIBLE);
                pulseAnimation(round);
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
    }
    private void pulseAnimation(View view) {
        // REVERSE with repeatCount 3 gives four 400ms passes (out, back, out, back), 1600ms in
        // total; the circle ends at scale 0 and alpha 1, so it vanishes before the hint appears.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat ("scaleX", 0, 4);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat ("scaleY", 0,  4);
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha",1,0.2f);
        ObjectAnimator objectAnimator=ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY, pvhAlpha);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(400);
        objectAnimator.setRepeatCount(3);
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimator.start();
        // The listener is attached after start, but the end callback still fires because the
        // animation runs for 1600ms afterwards.
        objectAnimator.addListener(new Animator.AnimatorListener(){
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onAnimationEnd(Animator arg0) {
                // The order is required: hintLayout must exist before the text layout is added to
                // it, the text layout's id anchors the arrow, and animateHint animates hintLayout.
                addHintLayoutToBase();
                addTextLayoutToHintLayout();
                addArrowToHintLayout();
                animateHint();
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }


            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }

        });
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addArrowToHintLayout() {
        ImageView arrow = new ImageView(ActivityContext);
        arrow.setId(3);
        arrow.setImageResource(R.drawable.fd_ic_arrow_up);
        arrow.setRotation(180);
        arrow.setColorFilter(Color.parseColor(colorconst));
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayoutParams.addRule(RelativeLayout.BELOW,hintTextLayout.getId());
        // Uses the same width test as addHintLayoutToBase: for a narrow hint, hintLayout is
        // exactly the target's width, so centring puts the arrow over the target's centre.
        if(tempTextViewWidth<=width)
        {
            relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,1);
        }
        else
        {
            // Example: left 100, width 200 and w 48 give (300)/2 - 24 = 126px.
            relativeLayoutParams.leftMargin=(left+width)/2- w /2;
        }
        // The arrow overlaps the bubble by 2px, so no seam shows between them.
        relativeLayoutParams.topMargin=-2;
        arrow.setLayoutParams(relativeLayoutParams);
        hintLayout.addView(arrow);
    }

    private void addTextLayoutToHintLayout() {
        hintTextLayout = new RelativeLayout(ActivityContext);
        hintTextLayout.setId(4);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bubble is centred in hintLayout, so in the narrow case it sits centred over the
        // target.
        relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,1);
        hintTextLayout.setLayoutParams(relativeLayoutParams);
        hintBackGround = new GradientDrawable();
        hintBackGround.setCornerRadius(radii);
        hintBackGround.setColor(Color.parseColor(colorconst));
        hintTextLayout.setBackground(hintBackGround);
        addTitleTextToTextLayout();
        addDescriptionTextToTextLayout();
        hintLayout.addView(hintTextLayout);
    }
    private void addTitleTextToTextLayout() {
        hintTextTitleView = new TextView(ActivityContext);
        hintTextTitleView.setId(9);
        hintTextTitleView.setText(hintTextTitle);
        hintTextTitleSize=16;
        hintTextTitleView.setTextSize(hintTextTitleSize);
        hintTextTitleView.setTextColor(Color.WHITE);
        // The padding is 31px on the sides and 21px on top, with none at the bottom because the
        // description continues directly below.
        hintTextTitleView.setPadding(3*pv/ 2, pv, 3*pv/ 2, 0);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        hintTextTitleView.setLayoutParams(relativeLayoutParams);
        hintTextLayout.addView(hintTextTitleView);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addHintLayoutToBase() {
        // Reads the width measured during earlier layout passes; the hidden view is then removed
        // so it never affects the hint.
        tempTextViewWidth=tempTextView.getWidth();
        rl.removeView(tempTextView);
        hintLayout = new RelativeLayout(ActivityContext);
        hintLayout.setId(2);
        //calculate Width and Height
        if(tempTextViewWidth <= width) {
            hllp = new RelativeLayout.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT);
            hllp.leftMargin=left;
        }
        else if(tempTextViewWidth <= displayWidth){
            hllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            hllp.leftMargin=left/2;
        }
        else{
            hllp = new RelativeLayout.LayoutParams(3*width/2,ViewGroup.LayoutParams.WRAP_CONTENT);
            hllp.leftMargin=left/2;
        }
        //place hintLayout above the frame
        hllp.addRule(RelativeLayout.ABOVE,object.getId());
        // RelativeLayout's ABOVE rule subtracts the anchor's top margin as well as this bottom
        // margin from the anchor's top, so the negative part cancels the card's margin of
        // top+actionBarHeight+statusBarHeight and leaves an extraMargin (5dp) gap above the card.
        hllp.bottomMargin=-top - actionBarHeight - statusBarHeight +extraMargin ;
        hintLayout.setLayoutParams(hllp);
        rl.addView(hintLayout);
    }

    private void addDescriptionTextToTextLayout() {
        hintTextDescriptionView = new TextView(ActivityContext);
        hintTextDescriptionView.setId(10);
        hintTextDescriptionView.setText(hintTextDescription);
        hintTextDescriptionSize=14;
        hintTextDescriptionView.setTextSize(hintTextDescriptionSize);
        hintTextDescriptionView.setTextColor(Color.WHITE);
        // The bottom padding of 31px matches the side padding and closes the bubble.
        hintTextDescriptionView.setPadding(3*pv/2,0,3*pv/2,3*pv/2);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayoutParams.addRule(RelativeLayout.BELOW,hintTextTitleView.getId());
        hintTextDescriptionView.setLayoutParams(relativeLayoutParams);
        hintTextLayout.addView(hintTextDescriptionView);
    }

    private void animateHint() {
        // The pivot sits at the horizontal centre and the bottom, so over 400ms the bubble grows
        // up and out from the arrow's tip.
        ScaleAnimation af =new ScaleAnimation(0.0f,1.0f,0.0f,1.0f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,1f);
        af.setDuration(400);
        hintLayout.setAnimation(af);
        af.start();
    }

    public Dialog getAnimationDialog() {
        // Each call builds a new dialog; any touch on it dismisses it and clears the field.
        animationDialog = new Dialog(ActivityContext,R.style.mydialog) {
            @Override
            public void onStart() {
                super.onStart();
            }
            @Override
            public boolean onTouchEvent(@NonNull MotionEvent event) {
                animationDialog.dismiss();
                animationDialog=null;
                return super.onTouchEvent(event);
            }
        };
        // The window covers the full display, hides the status bar, and has a transparent
        // background, so only the root layout's dim colour and margins decide what shows.
        animationDialog.getWindow().setLayout(displayWidth,displayHeight);
        animationDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        animationDialog.getWindow().getAttributes().gravity=Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        animationDialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        // A view can have only one parent, so the root layout is detached from an earlier dialog
        // before addContentView; otherwise a second call would throw IllegalStateException.
        if (rl.getParent() != null) {
            ((ViewGroup) rl.getParent()).removeView(rl);
        }
        animationDialog.addContentView(rl,rlp);
        return animationDialog;
    }
}
