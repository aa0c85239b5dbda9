/*
 * Shows a dimmed full-screen overlay that demonstrates a left-to-right swipe: a hand image and a
 * coloured circle slide in from the left, a fading stripe trails them, and a coloured card with a
 * title and description then pops up above the circle. The constructor builds the root layout and
 * attaches a fade-in. Each animation's end callback adds the next views and starts the next step:
 * circle and finger appear, the finger scales in, both slide right, and the hint card grows in,
 * after which the slide plays once more. getAnimationDialog puts the shared static root layout in
 * a dialog whose touches hide the overlay and pass through to a drawer or swipe-back layout.
 */
package com.zoho.featurediscovery;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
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
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.drawerlayout.widget.DrawerLayout;

import com.zoho.featurediscovery.utils.ConversionUtils;

public class LeftToRightSwipeAnimation {

        Dialog animationDialog;
        RelativeLayout.LayoutParams rlp;
        View round;
        int displayWidth, displayHeight;
        @SuppressLint("StaticFieldLeak")
        static RelativeLayout rl;
        RelativeLayout hintLayout, hintTextLayout;
        RelativeLayout.LayoutParams fingLp;
        /**
         * Finger image size in dp; it is converted to pixels only where the finger's layout params
         * are created.
         */
        int fingWidth = 45, fingHeight = 70;
        ImageView finger;
        int roundSize;
        Context activityContext;
        int w;
        String colorConst;
        int h;
        int radii;
        TextView hintTextTitleView, hintTextDescriptionView;
        /**
         * Padding unit for the hint texts, in pixels; the side padding pv * 3 / 2 is 31 through
         * integer division.
         */
        int pv = 21;
        String hintTextTitle, hintTextDescription;
        View gradient;
        int extraMargin;
        DrawerLayout drawerLayout;
        FrameLayout swipeBackLayout;


        /**
         * dw and dh are the display size in pixels and size is the circle diameter in pixels, and
         * every position below is derived from them. clr must be a string Color.parseColor
         * accepts. Touches go to drawerLayout when it is non-null, otherwise to swipeBackLayout.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public LeftToRightSwipeAnimation(Context context, int dw, int dh, String hTT, String hTD, int size, String clr, @Nullable DrawerLayout drawerLayout, @Nullable FrameLayout swipeBackLayout) {
            activityContext = context;
            rl = new RelativeLayout(context);
            rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A semi-transparent black background dims the screen behind the demonstration.
            rl.setBackgroundColor(Color.parseColor("#cc000000"));
            rl.removeAllViews();
            displayWidth = dw;
            displayHeight = dh;
            hintTextTitle = hTT;
            hintTextDescription = hTD;
            // Only h is used later, as spacing: the hint card sits 2 * h above the circle.
            h = context.getDrawable(R.drawable.fd_ic_arrow_up).getIntrinsicHeight();
            w = context.getDrawable(R.drawable.fd_ic_arrow_up).getIntrinsicWidth();
            this.drawerLayout = drawerLayout;
            this.swipeBackLayout = swipeBackLayout;
            radii = ConversionUtils.DpToPx(10);
            roundSize = size;
            colorConst = clr;
            extraMargin = ConversionUtils.DpToPx(5);
            // Starts the callback chain; nothing else is added to rl until this fade ends.
            alphaAnimateBase();
        }

        private void alphaAnimateBase() {
            // The fade waits 300 ms and then runs for 500 ms. It starts when rl is first drawn,
            // that is, once the dialog shows it.
            Animation a = new AlphaAnimation(0, 1);
            a.setDuration(500);
            a.setStartOffset(300);
            rl.setAnimation(a);
            a.setAnimationListener(new Animation.AnimationListener() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The circle must exist before the finger animation ends and before the hint
                    // layout is placed, because both refer to round.
                    addRoundToBase();
                    addFingerToBase();
                    animateFinger();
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
        private void addFingerToBase() {
            finger = new ImageView(activityContext);
            finger.setImageDrawable(activityContext.getDrawable(R.drawable.fd_right_hand));
            fingLp = new RelativeLayout.LayoutParams(ConversionUtils.DpToPx(fingWidth), ConversionUtils.DpToPx(fingHeight));
            finger.setRotation(15);
            // Centres the finger vertically; with dh = 1920, (1920 - 70) / 2 = 925.
            fingLp.topMargin = (displayHeight - fingHeight) / 2;
            // Starts the finger partly off the left edge; with roundSize = 90 the margin is -(180
            // / 3) = -60.
            fingLp.leftMargin = -((roundSize + roundSize) / 3);
            finger.setLayoutParams(fingLp);
            finger.setElevation(8);
            rl.addView(finger);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        private void addRoundToBase() {
            round = new View(activityContext);
            // A fixed id so the hint layout can be placed ABOVE this view.
            round.setId(6);
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(roundSize, roundSize);
            // Bottom-aligned with a bottom margin of (dh - size) / 2, which centres it vertically.
            // With dw = 1080 and size = 90 the left margin is (1080 - 180) / 3 = 300.
            rp.bottomMargin = ((displayHeight - roundSize) / 2);
            rp.leftMargin = ((displayWidth - (roundSize + roundSize)) / 3);
            rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
            round.setLayoutParams(rp);
            GradientDrawable gd = new GradientDrawable();
            // A corner radius far beyond half the side rounds the square into a circle.
            gd.setCornerRadius(roundSize * 5);
            gd.setColor(Color.parseColor(colorConst));
            round.setBackground(gd);
            // Hidden until the finger has finished scaling in.
            round.setVisibility(View.INVISIBLE);
            // Elevations set the stacking order: gradient 6 below circle 7 below finger 8.
            round.setElevation(7);
            rl.addView(round);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        private void addGradientToBase() {
            gradient = new View(activityContext);
            // The stripe is a third of the display wide and as tall as the circle. That matches
            // the distance the slide covers, so it trails exactly behind the circle.
            RelativeLayout.LayoutParams gp = new RelativeLayout.LayoutParams(displayWidth / 3, roundSize);
            gp.topMargin = ((displayHeight - roundSize) / 2);
            gp.leftMargin = -(fingWidth / 2);
            gradient.setLayoutParams(gp);
            // Transparent on the left to the accent colour on the right, so the trail fades in
            // toward the circle.
            int[] colors = {0, Color.parseColor(colorConst)};
            GradientDrawable temp = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            gradient.setBackgroundDrawable(temp);
            gradient.setElevation(6);
            rl.addView(gradient);
        }

        private void addHintLayoutToBase() {
            hintLayout = new RelativeLayout(activityContext);
            hintLayout.setId(2);
            // Two thirds of the display wide, centred horizontally, stacked above the circle with
            // a gap of 2 * h.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(displayWidth * 2 / 3, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
            lp.addRule(RelativeLayout.ABOVE, round.getId());
            lp.bottomMargin = h * 2;
            hintLayout.setLayoutParams(lp);
            hintLayout.setVisibility(View.INVISIBLE);
            rl.addView(hintLayout);
        }

        private void animateHint() {
            // post defers the start to a later message on the view's thread, after the current
            // callback and the addView calls have returned.
            hintLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Grows from nothing to full size, pivoting on the card's bottom-left corner.
                    ScaleAnimation a = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
                    a.setDuration(400);
                    hintLayout.setAnimation(a);
                    hintLayout.setVisibility(View.VISIBLE);
                    hintTextLayout.setVisibility(View.VISIBLE);
                    a.start();
                    a.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Replays the slide without a follow-up listener, which ends the
                            // chain.
                            swipeAnimation(false);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            });

        }

        private void addHintTextLayoutToHintLayout() {
            hintTextLayout = new RelativeLayout(activityContext);
            hintTextLayout.setId(4);
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rp.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
            hintTextLayout.setLayoutParams(rp);
            GradientDrawable g = new GradientDrawable();
            g.setCornerRadius(radii);
            g.setColor(Color.parseColor(colorConst));
            hintTextLayout.setBackground(g);
            // The title must be added first because the description's BELOW rule refers to the
            // title's id 13.
            addTitleTextToTextLayout();
            addDescriptionTextToTextLayout();
            hintLayout.addView(hintTextLayout);
        }

        private void addTitleTextToTextLayout() {
            hintTextTitleView = new TextView(activityContext);
            hintTextTitleView.setId(13);
            hintTextTitleView.setText(hintTextTitle);
            // setTextSize(float) uses sp, so the title is 16 sp and the description 14 sp.
            hintTextTitleView.setTextSize(16);
            hintTextTitleView.setTextColor(Color.WHITE);
            hintTextTitleView.setPadding(pv * 3 / 2, pv, pv * 3 / 2, 0);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            hintTextTitleView.setLayoutParams(lp);
            hintTextLayout.addView(hintTextTitleView);
        }

        private void addDescriptionTextToTextLayout() {
            hintTextDescriptionView = new TextView(activityContext);
            hintTextDescriptionView.setId(14);
            hintTextDescriptionView.setText(hintTextDescription);
            hintTextDescriptionView.setTextSize(14);
            hintTextDescriptionView.setTextColor(Color.WHITE);
            hintTextDescriptionView.setPadding(pv * 3 / 2, 0, pv * 3 / 2, pv * 3 / 2);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.BELOW, hintTextTitleView.getId());
            hintTextDescriptionView.setLayoutParams(lp);
            hintTextLayout.addView(hintTextDescriptionView);
        }

        private void animateFinger() {
            // Scales the finger from zero, pivoting at its horizontal centre and 1 pixel from its
            // top.
            ScaleAnimation sa = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.ABSOLUTE, 1);
            sa.setDuration(400);
            finger.setAnimation(sa);
            sa.setAnimationListener(new Animation.AnimationListener() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onAnimationEnd(Animation animation) {
                     // Moves the finger to the circle's left margin (300 in the earlier example).
                     // The addView in addGradientToBase requests the layout pass that applies it.
                     fingLp.leftMargin = ((displayWidth - (roundSize + roundSize)) / 3);
                     addGradientToBase();
                     round.setVisibility(View.VISIBLE);
                     // true makes the end of this slide build and show the hint card.
                     swipeAnimation(true);

                }

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        private void swipeAnimation(boolean transition) {
            // Slides from a third of the display to the left back to the resting position; with dw
            // = 1080 the start offset is -360 px.
            Animation trans = new TranslateAnimation(-(displayWidth / 3), 0, 0, 0);
            trans.setDuration(1500);
            // The stripe stretches horizontally from zero width, anchored at its left edge, over
            // the same 1500 ms, so its right end keeps pace with the circle.
            ScaleAnimation sa = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
            sa.setDuration(1500);
            gradient.setAnimation(sa);
            // Only the first slide attaches the listener; otherwise every replay would build and
            // add another hint card.
            if (transition) {
                trans.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        addHintLayoutToBase();
                        addHintTextLayoutToHintLayout();
                        animateHint();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            // A single TranslateAnimation object drives both the circle and the finger, so they
            // move together.
            round.setAnimation(trans);
            finger.setAnimation(trans);
        }

        /**
         * Hides the overlay without removing it, and does nothing before any instance has created
         * rl.
         */
        public static void virtualDismiss() {
            if (rl != null) {
                rl.setVisibility(View.INVISIBLE);
            }
        }

        public Dialog getAnimationDialog() {
            // Each call creates a new Dialog around the same static rl.
            animationDialog = new Dialog(activityContext, R.style.mydialog) {
                public void onStart() {
                    super.onStart();

                }

                @Override
                public boolean onTouchEvent(@NonNull MotionEvent event) {
                    // The first touch of any gesture hides the demonstration at once.
                    virtualDismiss();
                    // Forwarding the touch lets the user's swipe really open the drawer or
                    // swipe-back layout; the drawer takes precedence when both are given.
                    if(drawerLayout!=null) {
                        drawerLayout.onTouchEvent(event);
                    }else if(swipeBackLayout!=null){
                        swipeBackLayout.onTouchEvent(event);
                    }
                    // The dialog closes only when the finger lifts, so the forwarded gesture
                    // finishes first.
                    if(event.getAction()==MotionEvent.ACTION_UP) {
                        animationDialog.dismiss();
                    }
                    return false;
                }
            };

            // Display-sized, fullscreen, top-centred window with a transparent background, so only
            // rl's dim layer shows.
            animationDialog.getWindow().setLayout(displayWidth, displayHeight);
            animationDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            animationDialog.getWindow().getAttributes().gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            animationDialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));

            animationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }

            });

            // Window features must be requested before setContentView, which is why this call
            // comes first.
            animationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            animationDialog.setContentView(rl);
            return animationDialog;
        }

    }
