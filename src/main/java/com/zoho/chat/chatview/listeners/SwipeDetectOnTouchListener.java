/*
 * Handles touches on a formatted-message view. A tap opens the formatted message screen through
 * CustomMessagesHandler, and a long press reports an offset touch position to the item click
 * listener. onTouch compares each event's point with the one recorded on ACTION_DOWN. A horizontal
 * move beyond a third of the view's width counts as a swipe, or failing that a vertical move
 * beyond 100 px, and the result decides whether the parent may intercept the gesture. Every event
 * is then passed on to the base gesture detector, so taps and long presses still fire.
 */
package com.zoho.chat.chatview.listeners;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.media.TextListLayoutSteps;
import android.view.MotionEvent;
import android.view.View;

import com.zoho.chat.chatview.adapter.FormattedMessageAdapter;
import com.zoho.chat.chatview.handlers.CustomMessagesHandler;
import com.zoho.chat.chatview.ui.FormattedMessageActivity;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;

import java.util.HashMap;
import java.util.Hashtable;

public class SwipeDetectOnTouchListener extends AbstractTouchListener {
    /**
     * Replaced with a third of the view's width on each ACTION_DOWN; the half-screen start value
     * applies only before the first down.
     */
    private int min_width = DeviceConfig.getDeviceWidth()/2;
    private final Activity activity;

    private CliqUser cliqUser;
    private final boolean isleft;
    private Hashtable metaObj;
    private HashMap messagemap;
    private float downX;
    private float downY;
    private float upX;
    private float upY;
    private FormattedMessageAdapter.ItemClickListener clickListener;
    public SwipeDetectOnTouchListener(CliqUser cliqUser,Activity activity, FormattedMessageAdapter.ItemClickListener clickListener, boolean istemp, boolean isleft, HashMap messagemap, Hashtable metaObj) {
        this.cliqUser = cliqUser;
        this.activity = activity;
        this.clickListener = clickListener;
        this.isleft = isleft;
        this.metaObj = metaObj;
        this.messagemap = messagemap;
    }
    /**
     * Codes for the swipe direction found in onTouch; -1 there means no swipe.
     */
    public static class Direction{
        private Direction(){};

        static int LEFT_RIGHT = 1;
        static int RIGHT_LEFT = 2;
        static int TOP_BOTTOM = 3;
        static int BOTTOM_TOP = 4;
    }

    /**
     * The false result goes nowhere, because the base onSingleTapUp ignores what onClick returns.
     */
    public boolean onClick(View v, MotionEvent motionEvent) {
        CustomMessagesHandler.launchFormattedMessageActivity(this.cliqUser,activity,messagemap,metaObj);
        return false;
    }
    @Override
    public void onLongClick(View v,MotionEvent motionEvent) {
        if (clickListener != null) {
            Rect rect = TextListLayoutSteps.globalVisibleRect(v);
            // rect's left and top are added to the touch point, which MotionEvent gives relative
            // to the view. With rect.left 40, rect.top 300 and a touch at (10, 20), the listener
            // receives (50, 320).
            clickListener.onContentLongClick(v, isleft, (int) (rect.left + motionEvent.getX()), (int) (rect.top + motionEvent.getY()));
        }
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int direction = -1;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                // The threshold is recomputed per gesture: a 600 px wide view needs more than 200
                // px of horizontal travel.
                min_width = v.getWidth() / 3;
                break;
            }
            default: {
                upX = event.getX();
                upY = event.getY();

                // Positive deltaX means the finger moved left: down at 500 and now at 250 gives
                // 250, above 200, so RIGHT_LEFT.
                float deltaX = downX - upX;
                float deltaY = downY - upY;

                if (Math.abs(deltaX) > min_width) {
                    direction = deltaX < 0 ? Direction.LEFT_RIGHT : -1;
                    direction = deltaX > 0 ? Direction.RIGHT_LEFT : direction;
                }

                // Vertical travel is checked only when no horizontal swipe was found, and uses a
                // fixed 100 px threshold.
                if (Math.abs(deltaY) > 100 && direction == -1) {
                    direction = deltaY < 0 ? Direction.TOP_BOTTOM : direction;
                    direction = deltaY > 0 ? Direction.BOTTOM_TOP : direction;
                }
                break;
            }
        }

        if (direction != -1) {
            // In FormattedMessageActivity a detected swipe always lets the parent intercept.
            if (v.getContext() instanceof FormattedMessageActivity) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                // Elsewhere the view keeps the gesture only while it can still scroll the way the
                // swipe pushes its content. At that edge the parent may take over.
                if ((v.canScrollHorizontally(1) && direction == Direction.RIGHT_LEFT) ||
                        (v.canScrollHorizontally(-1) && direction == Direction.LEFT_RIGHT)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }

        } else {
            // Without a swipe the parent is kept from intercepting, so small moves stay with this
            // view for tap and long press.
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }

        // Always forwarded so the detector sees every event; its result becomes this listener's
        // return value.
        return super.onTouch(v, event);
    }


}
