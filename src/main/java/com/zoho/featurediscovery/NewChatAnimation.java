/*
 * Builds a dimmed full-screen overlay that highlights a button image at given screen margins and
 * plays a chain of view animations around it. The constructor lays out the base RelativeLayout rl
 * and starts the first step. When the white circle finishes scaling, a pulsing dot and a hand
 * image are added. When the hand finishes, the heading and explanation text are built and a line
 * grows up toward them. When the line ends, the text fades in and the dot pulses until detached.
 * getAnimationDialog puts rl in a transparent full-screen dialog that is cancelled by unhandled
 * touches.
 */
package com.zoho.featurediscovery;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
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
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.zoho.featurediscovery.utils.ConversionUtils;

public class NewChatAnimation {
    ImageView fab,finger;
    View line,round;
    TextView text,fulltext;
    RelativeLayout whiteRound,textLayout,rl;
    FrameLayout frame;
    Context ApplicationContext;
    int sizeFab;
    Bitmap bmp;
    RelativeLayout.LayoutParams LineParams,fabnewlp;
    String textstr,fulltextstr;
    boolean isClickable;
    /**
     * Display size in pixels; it sizes the dialog window and, through displayWidth, the pulsing
     * dot.
     */
    int displayWidth,displayHeight;

    View.OnClickListener fabparentClickListener;
    int extraMargin;

    Dialog animationDialog;
    Activity ActivityContext;


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NewChatAnimation(Activity Context, int leftMargin, int topMargin, boolean clickable, View.OnClickListener fabparentClickListener, Bitmap bitmap, String s1, String s2, int dWidth, int dHeight) {
        rl=new RelativeLayout(Context);
        fabnewlp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        isClickable=clickable;
        this.fabparentClickListener=fabparentClickListener;
        displayWidth=dWidth;
        displayHeight=dHeight;
        fabnewlp.leftMargin=leftMargin;
        fabnewlp.topMargin=topMargin;
        ApplicationContext = Context;
        ActivityContext=Context;
        sizeFab = bitmap.getHeight();
        fabnewlp.rightMargin+=sizeFab/4;
        fabnewlp.bottomMargin+=sizeFab/4;
        bmp=bitmap;
        textstr=s1;
        fulltextstr=s2;
        extraMargin=ConversionUtils.DpToPx(4);
        // Order matters: the white circle is added into frame, so frame must exist first. The
        // button is added after frame so it draws above the circle.
        addFrametoBase();
        addWhiteRoundToFrame();
        addFabToFrame();
        animateWhiteRound();
    }


    private void addExplanationToTextLayout() {
        fulltext=new TextView(ApplicationContext);
        fulltext.setPadding(ConversionUtils.DpToPx(5), 0, ConversionUtils.DpToPx(5), ConversionUtils.DpToPx(5));
        fulltext.setText(fulltextstr);
        // Letter spacing is in ems, so 0.04 adds 4% of the text size between characters.
        fulltext.setLetterSpacing((float) 0.04);
        fulltext.setLineSpacing(6, (float) 1);
        fulltext.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams linelp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Depends on the heading's id 1, so addHeadingToTextLayout must run before this method.
        linelp.addRule(RelativeLayout.BELOW,text.getId());
        fulltext.setGravity(Gravity.END);
        fulltext.setTextSize(14f);
        fulltext.setLayoutParams(linelp);
        textLayout.addView(fulltext,linelp);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addFabToFrame() {

        fab=new ImageView(ApplicationContext);
        fab.setImageBitmap(bmp);
        fab.setLayoutParams(fabnewlp);
        // When clickable, taps on the image go to the caller's listener. The dialog's own touch
        // handling only sees touches that no view handled.
        fab.setClickable(isClickable);
        fab.setOnClickListener(fabparentClickListener);
        rl.addView(fab);
    }

    /**
     * Side length in pixels of the pulsing dot; addRoundToFrame sets it.
     */
    int roundSize;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addFingerToIcon() {
        finger=new ImageView(ActivityContext);
        finger.setId(7);
        finger.setImageDrawable(ActivityContext.getDrawable(R.drawable.fd_right_hand));
        RelativeLayout.LayoutParams fingerlp=new RelativeLayout.LayoutParams(ConversionUtils.DpToPx(45), ConversionUtils.DpToPx(70));
        // Reads loc, which addRoundToFrame fills from the button's screen position, so this must
        // run after it. The hand is shifted left by a quarter and down by half the button size,
        // then tilted 30 degrees.
        fingerlp.leftMargin=loc[0]-sizeFab/4;
        fingerlp.topMargin=loc[1]+sizeFab/2;
        finger.setLayoutParams(fingerlp);
        finger.setRotation(30f);
        // Z of 3 keeps the hand drawn over the dot, which uses 2.
        finger.setTranslationZ(3f);
        finger.setElevation(3f);
        rl.addView(finger);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addRoundToFrame() {
        round=new View(ActivityContext);
        round.setId(6);
        // The cast binds before the division. For displayWidth 1080, sqrt gives 32.86, which
        // truncates to 32, and 32/3 = 10, so the dot is 10dp.
        roundSize=ConversionUtils.DpToPx((int)Math.sqrt(displayWidth)/3);
        fab.getLocationOnScreen(loc);
        RelativeLayout.LayoutParams roundlp=new RelativeLayout.LayoutParams(roundSize,roundSize);
        roundlp.leftMargin=loc[0]+ roundSize /2;
        roundlp.topMargin=loc[1]+ sizeFab /2;
        round.setLayoutParams(roundlp);
        GradientDrawable android = new GradientDrawable();
        // A radius far beyond half the side makes the square render as a full circle.
        android.setCornerRadius(roundSize*5);
        android.setStroke(ConversionUtils.DpToPx(1), Color.WHITE);
        android.setColor(Color.WHITE);
        round.setBackground(android);
        // Kept hidden until the line animation ends and pulseAnimation takes over.
        round.setVisibility(View.INVISIBLE);
        round.setElevation(2f);
        round.setTranslationZ(2f);
        rl.addView(round);

    }

    private void addFrametoBase() {
        frame=new FrameLayout(ApplicationContext);
        // Id 2 is the anchor for the ABOVE rules of the line and the text block.
        frame.setId(2);
        // The frame is twice the button size, anchored bottom-right. Negative margins push it a
        // quarter of the button size past the right and bottom edges, e.g. 30px for a 120px
        // button.
        RelativeLayout.LayoutParams framelp=new RelativeLayout.LayoutParams(sizeFab *2, sizeFab *2);
        framelp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        framelp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        framelp.bottomMargin=-sizeFab/4;
        framelp.rightMargin=-sizeFab/4;
        frame.setLayoutParams(framelp);
        rl.addView(frame);
    }

    private void addHeadingToTextLayout() {
        text=new TextView(ApplicationContext);
        text.setPadding(ConversionUtils.DpToPx(5), 0, ConversionUtils.DpToPx(5), 0);
        text.setText(textstr);
        text.setId(1);
        text.setLetterSpacing((float)0.04);
        text.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams linelp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Any non-zero value enables this verb rule.
        linelp.addRule(RelativeLayout.ALIGN_PARENT_TOP,1);
        text.setGravity(Gravity.END);
        text.setTextSize(16f);
        text.setLayoutParams(linelp);
        textLayout.addView(text,linelp);
    }

    private void addWhiteRoundToFrame() {
        whiteRound=new RelativeLayout(ApplicationContext);
        GradientDrawable mBackground = new GradientDrawable();
        // A fixed 500px radius keeps the square round while it is up to 1000px wide.
        mBackground.setCornerRadius(500);
        mBackground.setColor(Color.WHITE);
        whiteRound.setBackground(mBackground);
        FrameLayout.LayoutParams lParams=new FrameLayout.LayoutParams(sizeFab *7/4, sizeFab *7/4);
        // Insets the circle by a twelfth of the button size, e.g. 10px for 120px.
        lParams.setMargins(sizeFab /12, sizeFab /12, sizeFab *7/4, sizeFab *7/4);
        whiteRound.setLayoutParams(lParams);
        frame.addView(whiteRound);
    }

    /**
     * Screen coordinates shared by addRoundToFrame, which writes them, and addFingerToIcon, which
     * reads them.
     */
    int[] loc=new int[2];
    private void animateFinger() {
        // Grows from nothing, centred horizontally and pivoting 1px from its top edge.
        // setAnimation lets it run when the hand is next drawn.
        Animation fingerAnimation=new ScaleAnimation(0,1,0,1,Animation.RELATIVE_TO_SELF,0.5f,Animation.ABSOLUTE, 1);
        fingerAnimation.setDuration(400);
        finger.setAnimation(fingerAnimation);
        fingerAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The explanation is placed below the heading, so the heading is added first. The
                // block starts invisible so the line can grow before the text fades in.
                defineTextLayout();
                addHeadingToTextLayout();
                addExplanationToTextLayout();
                textLayout.setVisibility(View.INVISIBLE);
                rl.addView(textLayout);
                animateLine();
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    private void animateLine(){
        line = new View(ApplicationContext);
        // The height of the text block is only known after layout, so the line is sized and added
        // in a posted runnable. For text 200px tall, a 120px button and a 10px extraMargin, the
        // line is 200 + 30 + 10 = 240px. If both strings are empty, it is 0px tall.
        textLayout.post(new Runnable() {
            @Override
            public void run() {
                if(fulltextstr.equals("") && textstr.equals("")){
                    LineParams=new RelativeLayout.LayoutParams(ConversionUtils.DpToPx(2),0);
                }else
                    LineParams=new RelativeLayout.LayoutParams(ConversionUtils.DpToPx(2),
                            textLayout.getMeasuredHeight()+ sizeFab *1/4+extraMargin);
                LineParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,1);
                LineParams.addRule(RelativeLayout.ABOVE,frame.getId());
                // A negative bottom margin extends the line a quarter of the button size down into
                // the frame. Its right margin of three quarters of the button size lines it up
                // over the button area.
                LineParams.bottomMargin=-sizeFab*1/4;
                LineParams.rightMargin= sizeFab *3/4;
                line.setLayoutParams(LineParams);
                line.setBackgroundColor(Color.WHITE);
                rl.addView(line);
            }
        });

        // Scales Y from 0 to 1 with the pivot at the bottom, so the line grows upward toward the
        // text.
        Animation LineAnim=new ScaleAnimation(1,1,0,1,Animation.ABSOLUTE, 0,Animation.RELATIVE_TO_SELF, 1);
        LineAnim.setDuration(350);

        final Animation bothText=new AlphaAnimation(0,1);
        bothText.setDuration(350);
        text.setAnimation(bothText);
        // The same fade is attached to both text views and is also started on their container in
        // the end listener.
        fulltext.setAnimation(bothText);
        LineAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onAnimationEnd(Animation animation) {
                textLayout.setVisibility(View.VISIBLE);
                textLayout.startAnimation(bothText);
                round.setVisibility(View.VISIBLE);
                pulseAnimation(round);
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Started before the runnable adds the line, so the animation begins on the line's first
        // drawn frame.
        line.startAnimation(LineAnim);
    }

    private void animateWhiteRound() {
        // The white circle grows from half to full size around its centre after a 200ms delay.
        Animation animWhiteRound=new ScaleAnimation(0.5f,1,0.5f,1,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        animWhiteRound.setStartOffset(200);
        animWhiteRound.setDuration(300);
        animWhiteRound.setAnimationListener(new Animation.AnimationListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onAnimationEnd(Animation animation) {
                // The dot must be added first, because it fills loc, which the hand's position
                // reads.
                addRoundToFrame();
                addFingerToIcon();
                animateFinger();
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        whiteRound.startAnimation(animWhiteRound);
    }

    private void defineTextLayout() {
        textLayout=new RelativeLayout(ApplicationContext);
        RelativeLayout.LayoutParams textlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textlp.addRule(RelativeLayout.ABOVE,frame.getId());
        // Integer math runs left to right: for 120px, 120*3/4 = 90, and 90*7/5 = 126. This leaves
        // the text 36px left of the line.
        textlp.rightMargin =  sizeFab *3/4 *7/5;
        textlp.bottomMargin=extraMargin;
        textLayout.setLayoutParams(textlp);
    }

    private void pulseAnimation(View view) {
        float fromX=0f;
        float toX=2f;
        float fromY=0f;
        float toY=2f;
        float toAlpha=0.0f;
        // A single alpha value animates from the view's current alpha down to 0. Each 700ms cycle
        // grows the dot from 0 to twice its size while it fades out.
        final ObjectAnimator set = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", fromX, toX),
                PropertyValuesHolder.ofFloat("scaleY", fromY, toY),
                PropertyValuesHolder.ofFloat("alpha", toAlpha));
        set.setDuration(700);
        set.setInterpolator(new DecelerateInterpolator());
        // Repeats while the view is attached to a window.
        set.setRepeatCount(ValueAnimator.INFINITE);
        set.setRepeatMode(ValueAnimator.RESTART);
        // Restarts the pulse if the dot is re-attached and cancels it on detach, so the infinite
        // animator does not run off-screen.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                set.start();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                set.cancel();
            }
        });
        set.start();
    }

    public Dialog getAnimationDialog(){
        // Each call builds a new dialog around the same rl.
        animationDialog = new Dialog(ActivityContext, R.style.mydialog){
            @Override
            public void onStart() {
                super.onStart();
            }
            @Override
            public boolean onTouchEvent(@NonNull MotionEvent event) {
                // Any touch that reaches the dialog without being handled by a view dismisses the
                // overlay.
                animationDialog.cancel();
                return super.onTouchEvent(event);
            }
        };
        animationDialog.getWindow().setLayout(displayWidth,displayHeight);
        animationDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        animationDialog.getWindow().getAttributes().gravity= Gravity.TOP|Gravity.CENTER_HORIZONTAL;
        animationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The translucent black background dims the screen behind the highlighted button.
        rl.setBackgroundColor(Color.parseColor("#bb000000"));
        animationDialog.setContentView(rl);
        return animationDialog;
    }
}
