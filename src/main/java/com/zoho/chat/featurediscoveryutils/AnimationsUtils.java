/*
 * Shows feature-discovery overlays that each highlight one screen element. A constructor snapshots
 * the target view and reads its screen position. It passes both to an overlay class and stores the
 * resulting dialog in the static animationDialog. Static start* methods check preferences and
 * screen state, call is* checks that return HashMaps of positions and holders, and post the
 * matching show* helper on a view so capture happens after layout. Overlay handlers set the static
 * isAnimationUsed flag, dismiss, then run the real action; most dismiss listeners report Used or
 * Dismissed through ActionsUtils.sourceAction and often store false under the hint's preference
 * key.
 */
package com.zoho.chat.featurediscoveryutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.adapter.ChatHistoryAdapter;
import com.zoho.chat.audiovideocall.CallHandler;
import com.zoho.chat.chatactions.ActionsActivity;
import com.zoho.chat.chatview.adapter.ChatMessageAdapter;
import com.zoho.chat.chatview.listeners.AbstractTouchListener;
import com.zoho.chat.chatview.listeners.MyItemTouchHelper;
import com.zoho.chat.chatview.listeners.RecyclerItemTouchHelper;
import com.zoho.chat.chatview.ui.ChatActivity;
import com.zoho.chat.chatview.viewholder.BaseViewHolder;
import com.zoho.chat.chatview.viewholder.ChatViewHolder;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.custombottomnavigation.NavigationItemType;
import com.zoho.chat.ui.BoundedLinearLayout;
import com.zoho.chat.ui.ChannelToJoinActivity;
import com.zoho.chat.ui.ChatHistoryFragmentKt;
import com.zoho.chat.ui.ContactActivity;
import com.zoho.chat.ui.ContextMenuRecyclerView;
import com.zoho.chat.ui.MyBaseActivity;
import com.zoho.chat.ui.RoundedLayout;
import com.zoho.chat.utils.BottomSheetUtils;
import com.zoho.chat.utils.ThemeUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.chat.zohocalls.CallController;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;
import com.zoho.cliq.chatclient.chats.domain.BotChat;
import com.zoho.cliq.chatclient.chats.domain.ChannelChat;
import com.zoho.cliq.chatclient.chats.domain.Chat;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.constants.ActivityCallerType;
import com.zoho.cliq.chatclient.database.entities.CommonChatHistory;
import com.zoho.cliq.chatclient.local.provider.LDOperationCallback;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.AnimationPreferencesUtils;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.featurediscovery.AboveViewTapAnimation;
import com.zoho.featurediscovery.AboveViewTapHoldAnimation;
import com.zoho.featurediscovery.AboveViewTapWithoutFingerAnimation;
import com.zoho.featurediscovery.BelowViewTapAnimationLeftOriented;
import com.zoho.featurediscovery.BelowViewTapAnimationNormal;
import com.zoho.featurediscovery.ChatBubbleLongPressAnimation;
import com.zoho.featurediscovery.LeftToTheViewTapAnimation;
import com.zoho.featurediscovery.LongPressBaseAnimation;
import com.zoho.featurediscovery.NewChatAnimation;
import com.zoho.featurediscovery.SwipeAnimation;
import com.zoho.featurediscovery.utils.BackGroundUtils;
import com.zoho.featurediscovery.utils.ConversionUtils;
import com.zoho.wms.common.HttpDataWraper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Set;

/**
 * An instance exists only for its constructor's side effects: it captures a view, shows one
 * overlay and wires its listeners. The static helpers below create instances with new and drop the
 * reference. Per-instance fields therefore live only as long as the posted runnables and listeners
 * that capture them.
 */
public class AnimationsUtils {

    /**
     * Shared across all instances, so only the most recently shown overlay is reachable from here.
     * Every handler dismisses through it and several then set it to null, which is why each use
     * first checks for null.
     */
    static Dialog animationDialog;
    /**
     * Every constructor sets it false before its overlay is shown, and the handler that carries
     * out the highlighted action sets it true. Dismiss listeners read it to report Used or
     * Dismissed. Because it is static, a newer overlay resets it for any older one still open.
     */
    public static boolean isAnimationUsed;
    /**
     * Snapshot of the message bubble's drawing cache, filled inside posted runnables so the bubble
     * has already been laid out.
     */
    Bitmap bmp;
    /**
     * Display size in pixels from the default display metrics, filled by getRequiredValues. The
     * header crop uses displayWidth as its right limit, and the bubble paths compare bottomDown
     * against displayHeight.
     */
    int displayHeight;
    int displayWidth;
    /**
     * Intrinsic height and width of the platform arrow_down_float drawable, read in
     * getRequiredValues and passed to most overlay classes.
     */
    int h;
    int w;
    /**
     * Stays 0 unless the toolbar paths set it to toolBarParent's height or the quick chat path
     * sets it to the app bar height. It is handed to the overlay classes as their action bar
     * height.
     */
    int actionBarHeight = 0;
    /**
     * Toolbar content inset at the start when a navigation icon is shown; the chat header crop
     * begins 10dp to the left of it.
     */
    int titleStart = 0;
    AppCompatActivity activity;
    /**
     * Holds the app colour in most paths. The chat header and bubble constructors replace it with
     * white, for non-birthday headers and for right-side bubbles.
     */
    String colorconst1;
    /**
     * Card holding the chat toolbar. It is found by id in the toolbar constructors and captured as
     * a bitmap inside the posted show methods.
     */
    CardView toolBarParent;
    String colorconst2;
    /**
     * Menu item count times the navigation icon width times two; the chat header crop stops this
     * many pixels before displayWidth. Example: 3 items with a 96px icon give 576.
     */
    int extraIconsWidth;
    /**
     * Screen position of the message bubble, taken from the is* maps. It is shifted down by the
     * status bar height when bottomDown lies inside the display.
     */
    int bubbleX,bubbleY;
    /**
     * Bottom of the chat input area's visible rect; a value of 0 turns off the status bar shift.
     */
    int bottomDown;
    /**
     * Screen position of the whole message row, used only by the swipe overlay.
     */
    int itemViewX,itemViewY;
    View fabParent;
    private String chatId;
    /**
     * App colour with each RGB channel scaled by 0.8, used as the first colour of the history
     * long-press overlay.
     */
    int opacColor;
    ContextMenuRecyclerView historyRecyclerView;
    /**
     * Kept together with chatId and mycallback so the inner long-click listener can find the chat
     * again when the overlay is long pressed.
     */
    private ChatHistoryAdapter chadapter;
    private LDOperationCallback mycallback;
    /**
     * Holds an instance of the inner class of the same name, which is handed to the long-press
     * overlay.
     */
    View.OnLongClickListener chatOnLongClickListener;
    /**
     * History row view for chatId, set only when its view holder was already laid out at
     * construction.
     */
    private View originalView;

    /**
     * Must run after activity is assigned, as each constructor does, since it dereferences
     * activity for both the drawable and the window manager.
     */
    private void getRequiredValues(){
        Drawable d = activity.getDrawable(android.R.drawable.arrow_down_float);
        h = d.getIntrinsicHeight();
        w = d.getIntrinsicWidth();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        displayHeight = displayMetrics.heightPixels;
        displayWidth = displayMetrics.widthPixels;
    }

    /**
     * Mute hint, called from showMutedAnimation with the overflow view as toolbar. Clicking the
     * highlight dismisses the overlay and opens the activity's popup menu. Any exception while
     * capturing or building stores true under MUTED_ANIMATION.
     */
    public AnimationsUtils(final CliqUser cliqUser, final MyBaseActivity activity, View toolbar, String title, String description) {
        try {
            this.activity = activity;
            isAnimationUsed = false;
            getRequiredValues();
            // With the drawing cache enabled, getDrawingCache returns a bitmap of the view as
            // currently drawn; the overlay shows that bitmap in place of the real view.
            toolbar.setDrawingCacheEnabled(true);
            Bitmap bitmap = toolbar.getDrawingCache();
            int[] mutedPos = new int[2];
            // Screen coordinates, so the copy is placed where the real view sits.
            toolbar.getLocationOnScreen(mutedPos);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isAnimationUsed = true;
                    if (animationDialog != null) {
                        animationDialog.dismiss();
                    }
                    animationDialog = null;
                    // The popup is opened from a posted runnable, so it starts only after this
                    // click and the dismissal have been handled.
                    activity.tool_bar.post(new Runnable() {
                        @Override
                        public void run() {
                            activity.initPopupMenu();
                        }
                    });
                }
            };
            // Both colour slots get the same app colour in this path.
            colorconst1 = ColorConstants.getAppColor(cliqUser);
            colorconst2 = ColorConstants.getAppColor(cliqUser);
            // The status bar offset is passed as 0 here, unlike the chat-screen overlays, which
            // pass DeviceConfig.getStatusBarHeight().
            animationDialog = new LeftToTheViewTapAnimation(activity, displayWidth, displayHeight, h, w, title, description, bitmap, mutedPos[0], mutedPos[1], toolbar.getWidth(), toolbar.getHeight(), actionBarHeight, 0, colorconst1, colorconst2, true, onClickListener, null, com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)).getAnimationDialog();
            animationDialog.show();
            // The listener fires both after a tap on the highlight and after any other dismissal;
            // isAnimationUsed tells the two apart.
            animationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (isAnimationUsed) {
                        ActionsUtils.sourceAction(cliqUser, "Feature discovery", "Mute animation", "Used");
                    } else {
                        ActionsUtils.sourceAction(cliqUser, "Feature discovery", "Mute animation", "Dismissed");
                    }
                }
            });
        }catch (Exception e){
            // On failure, true is stored under this key. The chat-screen is* checks read their
            // keys with getBoolean(key, true), where true is the state that still allows a hint.
            AnimationPreferencesUtils.setPrefTrue("MUTED_ANIMATION");
            Log.getStackTraceString(e);
        }

    }


    /**
     * Renders the view into a new ARGB_8888 bitmap of its measured size. The layout call
     * re-applies the view's current bounds before drawing. A view not yet measured has zero size,
     * and Bitmap.createBitmap rejects zero dimensions with an exception, which the remote work
     * constructor catches.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.layout(view.getLeft(), view.getTop(), view.getLeft() + view.getWidth(), view.getTop() + view.getHeight());
        view.draw(canvas);
        return returnedBitmap;
    }


    /**
     * Status edit hint. It crops the user name and status message out of a snapshot of the slider
     * header and highlights that strip. A click dismisses the overlay and then runs the caller's
     * listener.
     */
    public AnimationsUtils(final CliqUser cliqUser, AppCompatActivity activity, View sliderusername, View sliderusersmsg, final View.OnClickListener onClickListener, View sliderHeader, String title, String description) {
        try {
            isAnimationUsed = false;
            this.activity = activity;
            int sliderusernameposition[] = new int[2];
            sliderusername.getLocationOnScreen(sliderusernameposition);
            int sliderusersmsgposition[] = new int[2];
            sliderusersmsg.getLocationOnScreen(sliderusersmsgposition);
            sliderHeader.setDrawingCacheEnabled(true);
            Bitmap wholeHeader = sliderHeader.getDrawingCache();
            // Height runs from the top of the name view to the bottom of the message view, and
            // width from the name's x to the header's right edge. Example: name at (40,100),
            // message top 130 and height 20, header 400 wide gives a unit 50 high and 360 wide.
            int bubbleUnitHeight = sliderusersmsgposition[1] + sliderusersmsg.getHeight() - sliderusernameposition[1];
            int bubbleUnitwidth = wholeHeader.getWidth() - sliderusernameposition[0];


            View.OnClickListener leftToAction = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isAnimationUsed = true;
                    if (animationDialog != null) {
                        animationDialog.dismiss();
                    }
                    // The caller's listener runs after the dismiss call, so whatever it opens is
                    // not covered by this overlay.
                    onClickListener.onClick(view);
                }
            };
            getRequiredValues();
            // The crop adds a 10dp margin on the left and 5dp above, plus 10dp of height, and the
            // overlay gets the same offsets so crop and placement line up. A crop reaching outside
            // the header bitmap makes createBitmap throw, and the catch then stores true under
            // STATUS_EDIT_ANIMATION.
            Bitmap bitmap = Bitmap.createBitmap(wholeHeader, sliderusernameposition[0] - ConversionUtils.DpToPx(10), sliderusernameposition[1] - ConversionUtils.DpToPx(5), bubbleUnitwidth, bubbleUnitHeight + ConversionUtils.DpToPx(10));
            animationDialog = new BelowViewTapAnimationNormal(activity, displayWidth, displayHeight, h, w, title, description, bitmap, sliderusernameposition[0] - ConversionUtils.DpToPx(10), sliderusernameposition[1] - ConversionUtils.DpToPx(5), bubbleUnitwidth, bubbleUnitHeight + ConversionUtils.DpToPx(10), actionBarHeight, 0, ColorConstants.getAppColor(cliqUser), true, leftToAction, null, com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)).getAnimationDialog();
            animationDialog.show();
            animationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (isAnimationUsed) {
                        ActionsUtils.sourceAction(cliqUser, "Feature discovery", "Status edit animation", "Used");
                    } else {
                        ActionsUtils.sourceAction(cliqUser, "Feature discovery", "Status edit animation", "Dismissed");
                    }
                }
            });
        } catch (Exception e) {
            Log.getStackTraceString(e);
            AnimationPreferencesUtils.setPrefTrue("STATUS_EDIT_ANIMATION");
        }
    }

    /**
     * Remote work hint. The card is rendered with getBitmapFromView rather than the drawing cache
     * and shown through BelowViewTapAnimationCenterNormal. A tap dismisses the overlay and calls
     * the caller's ClickListener.
     */
    public AnimationsUtils(final CliqUser cliqUser, AppCompatActivity activity, View remoteWorkUI, String title, String description, final AnimationPreferencesUtils.ClickListener onClickListener) {
        try {
            isAnimationUsed = false;
            this.activity = activity;
            int[] focusUnitPos = new int[2];
            remoteWorkUI.getLocationOnScreen(focusUnitPos);
            Bitmap focusUnit = AnimationsUtils.getBitmapFromView(remoteWorkUI);
            getRequiredValues();

            View.OnClickListener runClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isAnimationUsed = true;
                    if (animationDialog != null) {
                        animationDialog.dismiss();
                    }
                    onClickListener.onClicked();
                }
            };

            animationDialog = new BelowViewTapAnimationCenterNormal(activity, displayWidth, displayHeight, h, w, title, description, focusUnit, focusUnitPos[0], focusUnitPos[1], remoteWorkUI.getWidth(), remoteWorkUI.getHeight(), actionBarHeight, 0, ColorConstants.getAppColor(cliqUser), true, runClick, null, com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)).getAnimationsDialog();
            animationDialog.show();

            animationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (isAnimationUsed) {
                        ActionsUtils.sourceAction(cliqUser, "Feature discovery", "Remote work animation", "Used");
                    } else {
                        ActionsUtils.sourceAction(cliqUser, "Feature discovery", "Remote work animation", "Dismissed");
                    }
                }
            });
            // The show helpers elsewhere in this class record the daily count and API id before
            // constructing. This constructor records them itself, only after show succeeds, and
            // then stores false under REMOTE_WORK_ANIMATION. An exception before this point stores
            // true instead.
            AnimationPreferencesUtils.increaseValueOfDailyCount(activity);
            AnimationPreferencesUtils.updateAPI(cliqUser, 24);
            AnimationPreferencesUtils.setPrefFalse("REMOTE_WORK_ANIMATION");
        } catch (Exception e) {
            Log.getStackTraceString(e);
            AnimationPreferencesUtils.setPrefTrue("REMOTE_WORK_ANIMATION");
        }
    }

    /**
     * Runs in a runnable posted by the bubble constructor, so the bubble is laid out. This body is
     * outside that constructor's try block. A long press on the overlay stands in for a long press
     * on the real bubble.
     */
    private void showBubbleAnimation(LinearLayout focusUnit, final AppCompatActivity activity, final HashMap messagemap, final BaseViewHolder basevh, String titleTxt, String desc, final CliqUser cliqUser, final String prefHint) {
        focusUnit.setDrawingCacheEnabled(true);
        bmp = focusUnit.getDrawingCache();

        AbstractTouchListener handListener = new AbstractTouchListener() {
            @Override
            public boolean onClick(View view, MotionEvent motionEvent) {
                // Returning false leaves plain taps unhandled by this listener; only the long
                // press acts.
                return false;
            }

            @Override
            public void onLongClick(View view, MotionEvent motionEvent) {
                isAnimationUsed = true;
                if (animationDialog != null) {
                    animationDialog.dismiss();
                }
                // The overlay view's visible rect on screen plus the touch offset within it gives
                // the screen point of the press. Example: rect left 100 and top 400 with a touch
                // at (30,20) gives (130,420). That point, the real bubble's itemView and its side
                // go to ChatActivity.onContentLongClick, so the activity must be a ChatActivity.
                Rect viewBounds = new Rect();
                view.getGlobalVisibleRect(viewBounds,new Point());
                int pointX = (int) (viewBounds.left + motionEvent.getX());
                int pointY = (int) (viewBounds.top + motionEvent.getY());
                ((ChatActivity) activity).onContentLongClick(messagemap, basevh.itemView, basevh.isLeft(), pointX, pointY);
            }
        };

        // Adds the status bar height when bottomDown is non-zero and above the display bottom.
        // Example: displayHeight 2000, bottomDown 1800 and bubbleY 500 with a 60px status bar
        // gives 560. A bottomDown of 0 or 2000 leaves 500.
        if(displayHeight-bottomDown>0 && bottomDown!=0){
            this.bubbleY = bubbleY+DeviceConfig.getStatusBarHeight();
        }

        // The bubble's side from isLeft, both colour slots and the long-press listener go to the
        // overlay; the listener is its only action.
        animationDialog = new ChatBubbleLongPressAnimation(activity, displayWidth, displayHeight, h, w, titleTxt, desc, bmp, bubbleX, bubbleY , focusUnit.getWidth(), focusUnit.getHeight(), actionBarHeight, DeviceConfig.getStatusBarHeight(), colorconst1, colorconst2, basevh.isLeft(), true, handListener, com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)).getAnimationDialog();
        animationDialog.show();
        // trackFeatureDismiss stores false under prefHint and maps the key to a tracking label.
        animationDialog.setOnDismissListener(dialogInterface -> trackFeatureDismiss(prefHint, cliqUser, dialogInterface));
    }

    /**
     * Swipe hint for reply or edit, chosen by animationName and swipeDirection. The overlay pairs
     * a bubble snapshot with an item touch helper attached to the real chat list and built with
     * the given direction.
     */
    public AnimationsUtils(final CliqUser cliqUser, final ChatActivity activity, final String hintTextTitle, final String hintTextDescription, final BaseViewHolder basevh, int x, int y, int itemX, int itemY, int bottom, final String animationName, final ChatViewHolder viewHolder, final int swipeDirection) {
        try {
            isAnimationUsed = false;
            this.activity = activity;
            bubbleX = x;
            bubbleY = y;
            itemViewX = itemX;
            itemViewY = itemY;
            bottomDown = bottom;
            getRequiredValues();
            final LinearLayout focusUnit = basevh.msgtypesholder;
            int[] location = new int[2];
            focusUnit.getLocationInWindow(location);
            Rect vRect = new Rect();
            basevh.msgtypesholder.getGlobalVisibleRect(vRect);
            colorconst1 = ColorConstants.getAppColor(cliqUser);
            // Capture, positioning and showing all happen in a posted runnable, after layout. Code
            // inside it is outside this constructor's try, so the catch below covers only the
            // setup above.
            focusUnit.post(new Runnable() {
                @Override
                public void run() {
                    focusUnit.setDrawingCacheEnabled(true);
                    bmp = focusUnit.getDrawingCache();
                    // Same status bar shift as the bubble hint, applied to both the bubble
                    // position and the row position.
                    if (displayHeight - bottomDown > 0 && bottomDown != 0) {
                        int statusBarHeight = DeviceConfig.getStatusBarHeight();
                        bubbleY += statusBarHeight;
                        itemViewY += statusBarHeight;
                    }
                    View itemView = basevh.itemView;
                    // A new RecyclerItemTouchHelper built with swipeDirection is attached to the
                    // chat list. Its internal item touch listener is pulled out so it can receive
                    // events from the overlay.
                    RecyclerItemTouchHelper touchHelperCallback = new RecyclerItemTouchHelper(cliqUser, 0, swipeDirection, null);
                    MyItemTouchHelper itemTouchHelper = new MyItemTouchHelper(touchHelperCallback);
                    itemTouchHelper.attachToRecyclerView(viewHolder.chatRecyclerView);
                    final RecyclerView.OnItemTouchListener onItemViewTouchListener = itemTouchHelper.getmOnItemTouchListener();
                    // Forwards touches on the overlay to the chat list so the swipe acts on the real message
                    RecyclerView.OnItemTouchListener swipeTouchListener = new RecyclerView.OnItemTouchListener() {
                        // Each intercepted event first calls SwipeAnimation.virtualDismiss, tags
                        // the chat list and sets the event source, then goes to the helper's
                        // listener with the chat list as the target view. Returning true claims
                        // the gesture, so its later events arrive at onTouchEvent below.
                        @Override
                        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                            SwipeAnimation.virtualDismiss();
                            viewHolder.chatRecyclerView.setTag("Swipe animation");
                            e.setSource(999);
                            onItemViewTouchListener.onInterceptTouchEvent(viewHolder.chatRecyclerView, e);
                            // ACTION_UP ends the gesture, so the overlay is dismissed and cleared
                            // once the finger lifts.
                            if (e.getAction() == MotionEvent.ACTION_UP) {
                                if (animationDialog != null) {
                                    animationDialog.dismiss();
                                }
                                animationDialog = null;
                            }
                            return true;
                        }

                        // Disallow-intercept requests pass straight through to the helper's
                        // listener.
                        @Override
                        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                            onItemViewTouchListener.onRequestDisallowInterceptTouchEvent(disallowIntercept);
                        }

                        // Later events of the claimed gesture reach the helper the same way,
                        // ending with dismissal on ACTION_UP.
                        @Override
                        public void onTouchEvent(@NonNull RecyclerView rv, MotionEvent e) {
                            SwipeAnimation.virtualDismiss();
                            onItemViewTouchListener.onTouchEvent(viewHolder.chatRecyclerView, e);
                            if (e.getAction() == MotionEvent.ACTION_UP) {
                                if (animationDialog != null) {
                                    animationDialog.dismiss();
                                }
                                animationDialog = null;
                            }
                        }
                    };
                    // The overlay receives both the bubble box and the whole row box, plus the
                    // swipe listener and direction.
                    SwipeAnimation swipeAnimation = new SwipeAnimation(activity, displayWidth, displayHeight, h, w, hintTextTitle, hintTextDescription, bmp, bubbleX, bubbleY, focusUnit.getWidth(), focusUnit.getHeight(), itemViewX, itemViewY, itemView.getWidth(), itemView.getHeight(), actionBarHeight, DeviceConfig.getStatusBarHeight(), colorconst1, true, swipeTouchListener, com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser), swipeDirection);
                    // The runnable runs later, so the activity may already be finishing; in that
                    // case the overlay is built but never shown.
                    if (activity != null && !activity.isFinishing()) {
                        animationDialog = swipeAnimation.getAnimationDialog();
                        animationDialog.show();
                        animationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Dismissal clears the swipe-to-reply flag and stores false under
                                // animationName, so the getBoolean(name, true) check stops
                                // offering it.
                                AnimationPreferencesUtils.canShowSwipeToReplyAnimation = false;
                                AnimationPreferencesUtils.setPrefFalse(animationName);
                                SharedPreferences trackingPrefs = ActionsUtils.getTrackingPrefs();
                                // A used hint records a per-animation flag in the tracking
                                // preferences, written synchronously with commit. A dismissed one
                                // is reported as Swipe animation for both reply and edit.
                                if (isAnimationUsed) {
                                    if (animationName.equalsIgnoreCase("SWIPE_RIGHT_ANIMATION")) {
                                        trackingPrefs.edit().putBoolean("Swipe animation", true).commit();
                                    } else {
                                        trackingPrefs.edit().putBoolean("Swipe to edit animation", true).commit();
                                    }
                                } else {
                                    ActionsUtils.sourceAction(cliqUser, "Feature discovery", "Swipe animation", "Dismissed");
                                    isAnimationUsed = false;
                                }
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            // Only failures before the post reach this catch; it stores true under animationName.
            AnimationPreferencesUtils.setPrefTrue(animationName);
            Log.getStackTraceString(e);
        }
    }

    /**
     * Record hint. It highlights parentView and forwards touches on the overlay to the view's own
     * touch listener, so pressing and holding the copy acts like pressing the real view. Nothing
     * here is inside a try, so exceptions propagate to the caller.
     */
    public AnimationsUtils(final CliqUser cliqUser, AppCompatActivity activity, final View parentView, View childView, String title, String description, boolean isConstant, final View.OnTouchListener originalListener) {
        isAnimationUsed = false;
        int[] parentUnitPos = new int[2];
        parentView.getLocationOnScreen(parentUnitPos);
        this.activity = activity;
        getRequiredValues();
        parentView.setDrawingCacheEnabled(true);
        Bitmap wholeHeader = parentView.getDrawingCache();
        int[] childUnitPos = new int[2];
        childView.getLocationOnScreen(childUnitPos);

        // Gaps to the left and right of the child inside the parent; a third of their sum goes to
        // the overlay. Example: parent at x 0 and 300 wide, child at x 200 and 60 wide gives 200
        // and 40, so 80.
        int spaceBeforeChild = childUnitPos[0] - parentUnitPos[0];
        int spaceAfterChild = parentView.getWidth() - (childView.getWidth() + childUnitPos[0] - parentUnitPos[0]);

        colorconst1 = ColorConstants.getAppColor(cliqUser);

        View.OnTouchListener doListenAndDismiss = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Every event reaches originalListener with parentView as its view, so that
                // listener sees the real view rather than the overlay. Only ACTION_UP marks the
                // hint used and closes the overlay. Returning true consumes every event.
                AboveViewTapHoldAnimation.virtualDismiss();
                originalListener.onTouch(parentView, motionEvent);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    isAnimationUsed = true;
                    if (animationDialog != null) {
                        animationDialog.dismiss();
                    }
                    animationDialog = null;
                }
                return true;
            }
        };

        // The larger side of the parent, passed to the overlay as its dimension; a 120 by 48 view
        // gives 120.
        int dimension = parentView.getHeight() > parentView.getWidth() ? parentView.getHeight() : parentView.getWidth();
        animationDialog = new AboveViewTapHoldAnimation(activity, displayWidth, displayHeight, h, w, title, description, wholeHeader, (spaceBeforeChild + spaceAfterChild) / 3, parentUnitPos[0], parentUnitPos[1], parentView.getWidth(), parentView.getHeight(), actionBarHeight, DeviceConfig.getStatusBarHeight(), colorconst1, isConstant, doListenAndDismiss, dimension, com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)).getAnimationDialog();
        animationDialog.show();
        animationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isAnimationUsed) {
                    ActionsUtils.sourceAction(cliqUser, "Feature discovery", "Record animation", "Used");
                } else {
                    ActionsUtils.sourceAction(cliqUser, "Feature discovery", "Record animation", "Dismissed");
                }
            }
        });
    }

    /**
     * Tap hint over a chat input control. The message field gets an overlay whose tap opens the
     * keyboard; any other view gets a tap overlay that runs onButtonClickListener. The
     * ChatActivity cast inside means other activities end in the catch, which only logs.
     */
    public AnimationsUtils(final CliqUser cliqUser, final AppCompatActivity activity, final View view, String title, String description, final View.OnClickListener onButtonClickListener, String animationName) {
        try {
            isAnimationUsed = false;
            int[] viewPos = new int[2];
            view.getLocationOnScreen(viewPos);
            this.activity = activity;
            getRequiredValues();
            // The saved cache background colour is applied again in every theme once the cache is
            // enabled. In dark theme a different background is applied just before that. The
            // bitmap is then read with getDrawingCache.
            int cacheBackgroundColor = view.getDrawingCacheBackgroundColor();
            if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
                BackGroundUtils.setBackGroundColor(view, -1, 0.1f);
            }
            view.setDrawingCacheEnabled(true);
            BackGroundUtils.setBackGroundColor(view, cacheBackgroundColor, 1.0f);
            Bitmap focusUnit = view.getDrawingCache();
            colorconst1 = ColorConstants.getAppColor(cliqUser);
            final ChatViewHolder chatViewHolder = ((ChatActivity) activity).getChatViewHolder();
            // An identity comparison with the chat's message field chooses the overlay type.
            if (view == chatViewHolder.msgEditText) {
                View.OnClickListener showKeyboard = v -> showKeyboardOnClick(v);
                animationDialog = new AboveViewTapWithoutFingerAnimation(activity, displayWidth, displayHeight, h, w, title, description, focusUnit, viewPos[0], viewPos[1], view.getWidth(), view.getHeight(), actionBarHeight, DeviceConfig.getStatusBarHeight(), colorconst1, true, showKeyboard, com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)).getAnimationDialog();
            } else {
                // In the shown callers onButtonClickListener comes from reflection, and only this
                // branch uses it.
                View.OnClickListener runClick = v -> runClickAndDismiss(onButtonClickListener, v);
                // Larger side of the view, as in the record hint.
                int dimension = view.getHeight() > view.getWidth() ? view.getHeight() : view.getWidth();
                animationDialog = new AboveViewTapAnimation(activity, displayWidth, displayHeight, h, w, title, description, focusUnit, viewPos[0], viewPos[1], view.getWidth(), view.getHeight(), actionBarHeight, DeviceConfig.getStatusBarHeight(), colorconst1, true, runClick, dimension, com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)).getAnimationDialog();
            }
            animationDialog.show();
            // trackInputDismiss chooses the tracking label from the view that was highlighted.
            animationDialog.setOnDismissListener(dialogInterface -> trackInputDismiss(view, chatViewHolder, activity, cliqUser, dialogInterface));
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    // Reads the click listener registered on the view through reflection
    private static View.OnClickListener getOnClickListenerVersionGreaterThan14(View view) {
        // Returns null when nothing is found or any reflection step fails.
        View.OnClickListener onClickListener = null;
        Class viewClass;
        try {
            viewClass = Class.forName("android.view.View");
            // View keeps its listeners in a private holder object; the field is made accessible
            // and read from this view. The holder is null until some listener has been set, which
            // leaves the result null.
            Field listenerInfoField = viewClass.getDeclaredField("mListenerInfo");

            Object objListenerInfo = null;
            if (listenerInfoField != null) {
                listenerInfoField.setAccessible(true);
                objListenerInfo = listenerInfoField.get(view);
            }
            // The click listener is then read from the holder's private mOnClickListener field.
            Class listenerInfoClass = Class.forName("android.view.View$ListenerInfo");
            Field onClick = listenerInfoClass.getDeclaredField("mOnClickListener");
            if (onClick != null && objListenerInfo != null) {
                onClickListener = (View.OnClickListener) onClick.get(objListenerInfo);
            }
        } catch (NoSuchFieldException e) {
            // Each reflection failure is swallowed, so the method returns whatever was found so
            // far, which is null.
            String error = e.toString();
        } catch (IllegalAccessException e) {
            String error = e.toString();
        } catch (ClassNotFoundException e) {
            String error = e.toString();
        }
        return onClickListener;
    }

    /**
     * Long-click action for the history long-press overlay, using the enclosing instance's chatId,
     * adapter, callback and activity.
     */
    public class chatOnLongClickListener implements View.OnLongClickListener {

        private CliqUser cliqUser;

        public chatOnLongClickListener(CliqUser cliqUser) {
            this.cliqUser = cliqUser;
        }

        @Override
        public boolean onLongClick(View view) {
            // Dismissal is wrapped in try so that a failing dismiss does not stop the long press
            // from carrying on.
            if (animationDialog != null) {
                try {
                    isAnimationUsed = true;
                    animationDialog.dismiss();
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            }
            // The position is looked up at press time rather than at construction. A position of
            // -1, meaning the chat is not in the adapter, returns true and does nothing more.
            int chatposition = getPosition(chatId);
            if (chatposition != -1) {
                CommonChatHistory chathistory = chadapter.getItemAtPosition(chatposition);
                String deleteChatId = chathistory.getChatHistoryEntity().getChatId();
                int chatType = ZCUtil.getInteger(chathistory.getChatHistoryEntity().getType());
                // Chat types other than 5 and 6 vibrate and open the bottom action sheet for that
                // chat with the stored callback, consuming the long press. Types 5 and 6 return
                // false and leave it unconsumed.
                if (chatType != 5 && chatType != 6) {
                    ViewUtil.performVibration(activity);
                    BottomSheetUtils.launchBottomActionDialog(cliqUser, activity,deleteChatId, mycallback, 0);
                    return true;
                }else {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Delegates to the adapter; callers treat -1 as not found.
     */
    public int getPosition(String chatid1) {
        int pos = chadapter.getPositionByChatId(chatid1);
        return pos;
    }


    /**
     * Compares the toolbar's bottom edge on screen with its own height, which holds only when its
     * top edge is below screen y 0. Example: top 63 and height 56 gives 119 > 56, true. Top 0
     * gives 56 > 56, false, and a toolbar scrolled up to -56 gives 0, false.
     */
    public static boolean isToolBarShowing(MyBaseActivity activity){
        View toolbar = activity.tool_bar;
        int[] position = new int[2];
        toolbar.getLocationOnScreen(position);
        int requiredPoint = toolbar.getHeight();
        int actualPoint = position[1] + toolbar.getHeight();
        if(actualPoint>requiredPoint){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Runs after the history photo is laid out. The row's top within its list plus the app bar
     * height gives the overlay's y. The long-press listener makes a long press on the copy act on
     * the chat. Title and description come from string resources, not from the caller.
     */
    private void showLongPressAnimation(MyBaseActivity activity, AppBarLayout appBarLayout, CliqUser prefsUser, String prefTitle) {
        originalView.setDrawingCacheEnabled(true);
        Bitmap wholeHeader = originalView.getDrawingCache();
        animationDialog = new LongPressBaseAnimation(activity, displayWidth, displayHeight, h, w, activity.getString(R.string.fd_chat_long_press_title), activity.getString(R.string.fd_chat_long_press_desc), wholeHeader, originalView.getLeft(), originalView.getTop() + appBarLayout.getHeight(), originalView.getWidth(), originalView.getHeight(), actionBarHeight, DeviceConfig.getStatusBarHeight(), opacColor, colorconst2, true, chatOnLongClickListener, com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(prefsUser)).getAnimationDialog();
        animationDialog.show();
        // trackLongPressDismiss stores false under prefTitle.
        animationDialog.setOnDismissListener(dialogInterface -> trackLongPressDismiss(prefTitle, prefsUser, dialogInterface));
    }

    /**
     * Runs after the toolbar card is laid out. It crops the title area out of the toolbar snapshot
     * and highlights it; a tap opens the chat's actions screen.
     */
    private void showChatHeaderAnimation(Chat chatdata, CliqUser cliqUser, AppCompatActivity activity, String scode, String stype, String smsg, String prefTitle) {
        this.actionBarHeight = toolBarParent.getHeight();
        toolBarParent.setDrawingCacheEnabled(true);
        Bitmap toolBarBitmap = toolBarParent.getDrawingCache();
        View.OnClickListener actionClickListener = v -> openActionsActivity(chatdata, cliqUser, activity, scode, stype, smsg, v);
        // The crop starts 10dp before titleStart and ends at displayWidth minus extraIconsWidth.
        // Example: displayWidth 1080, titleStart 200, extraIconsWidth 576 and 10dp as 30px give x
        // 170 and width 334, ending at 504. The overlay gets toolBarParent's width instead of the
        // display width. A crop outside the bitmap throws here, outside any try.
        Bitmap focusUnit = Bitmap.createBitmap(toolBarBitmap, titleStart - ConversionUtils.DpToPx(10), 0, displayWidth - (extraIconsWidth + titleStart) + ConversionUtils.DpToPx(10), this.actionBarHeight);
        animationDialog = new BelowViewTapAnimationLeftOriented(activity, toolBarParent.getWidth(), displayHeight, h, w, activity.getString(R.string.fd_header_actions_title), activity.getString(R.string.fd_header_actions_desc), focusUnit, titleStart - ConversionUtils.DpToPx(10), 0, displayWidth - (extraIconsWidth + titleStart) + ConversionUtils.DpToPx(10), actionBarHeight, actionBarHeight, DeviceConfig.getStatusBarHeight(), colorconst2, true, actionClickListener, null, com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser), colorconst1).getAnimationDialog();
        animationDialog.show();
        animationDialog.setOnDismissListener(dialogInterface -> trackChatHeaderDismiss(prefTitle, cliqUser, dialogInterface));
    }

    /**
     * Runs after the toolbar card is laid out. It crops the video and audio call buttons out of
     * the toolbar snapshot as one strip starting at the video button's x. Touches on the overlay
     * go to startCallFromAnimation instead of a click listener.
     */
    private void showCallAnimation(Chat chatdata, CliqUser cliqUser, AppCompatActivity activity, String callSource) {
        View.OnTouchListener callTouchListener = (view, motionEvent) -> startCallFromAnimation(chatdata, cliqUser, activity, callSource, view, motionEvent);
        View videoCall = activity.findViewById(R.id.action_call_video);
        View audioCall = activity.findViewById(R.id.action_call_audio);
        this.actionBarHeight = toolBarParent.getHeight();
        toolBarParent.setDrawingCacheEnabled(true);
        Bitmap toolBarBitmap = toolBarParent.getDrawingCache();
        int[] videoCallPos = new int[2];
        videoCall.getLocationOnScreen(videoCallPos);
        audioCall.getLocationOnScreen(new int[2]);
        // The strip width is the two button widths added together, so audio must sit right after
        // video. The video button's screen x is used as the x inside the toolbar bitmap.
        Bitmap focusUnit = Bitmap.createBitmap(toolBarBitmap, videoCallPos[0], 0, audioCall.getWidth() + videoCall.getWidth(), this.actionBarHeight);
        animationDialog = new BelowViewTapAnimationNormal(activity, toolBarParent.getWidth(), displayHeight, h, w, activity.getString(R.string.fd_call_title), activity.getString(R.string.fd_call_desc, activity.getString(R.string.chat_app_full_name)), focusUnit, videoCallPos[0], 0, audioCall.getWidth() + videoCall.getWidth(), actionBarHeight, actionBarHeight, DeviceConfig.getStatusBarHeight(), colorconst2, false, null, callTouchListener, com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)).getAnimationDialog();
        animationDialog.show();
        animationDialog.setOnDismissListener(dialogInterface -> trackCallLayoutDismiss(cliqUser, dialogInterface));
    }

    /**
     * Handles a touch on the call overlay. It does not look at the event action, so the first
     * event delivered starts the call flow. It always returns false, leaving the event unconsumed.
     */
    private boolean startCallFromAnimation(Chat chat, CliqUser cliqUser, AppCompatActivity activity, String callSource, View view, MotionEvent motionEvent) {
        isAnimationUsed = true;
        if (animationDialog != null) {
            animationDialog.dismiss();
        }
        animationDialog = null;
        // Left half of the highlighted area holds the video call button
        boolean isVideoCall = motionEvent.getX() < view.getWidth() / 2;
        // Calls start only for chats with a participant count of 2 whose recipient table has
        // exactly one entry; in any other chat the tap only closes the overlay.
        if (chat != null && chat.getPcount() == 2) {
            Hashtable recipients = (Hashtable) HttpDataWraper.getObject(ChatServiceUtil.getChatRecipants(cliqUser, chat.getChid()));
            if (recipients != null && recipients.size() == 1) {
                for (String recipientId : (Set<String>) recipients.keySet()) {
                    CliqUser ongoingGroupCallUser = CallController.Companion.getOngoingGroupCallUser(cliqUser);
                    // While another group call is ongoing, a user who hosts it gets a toast and no
                    // call is placed. Otherwise the user must confirm leaving that call first.
                    if (ongoingGroupCallUser != null) {
                        if (ongoingGroupCallUser.getZuid().equalsIgnoreCase(CallController.getInstance(ongoingGroupCallUser).getHostId())) {
                            ViewUtil.showToastMessage(activity, activity.getString(R.string.chat_groupcall_toast_hosting));
                            continue;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, ColorConstants.getTheme(cliqUser));
                        builder.setTitle(activity.getString(R.string.chat_groupcall_startcall));
                        builder.setMessage(activity.getString(R.string.chat_groupcall_leavegroupcalltocreatecall))
                                .setPositiveButton(activity.getResources().getString(R.string.chat_groupcall_makecall),
                                        (dialog, which) -> leaveGroupCallAndCall(ongoingGroupCallUser, cliqUser, activity, recipientId, chat, isVideoCall, callSource))
                                .setNegativeButton(activity.getString(R.string.vcancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create();
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        // AlertDialog buttons exist only once the dialog is shown, so their text
                        // colours are set after show().
                        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                        ThemeUtil.setFont(cliqUser, alertDialog);
                        continue;
                    }
                    // With no ongoing group call the call is placed directly, video or audio
                    // depending on which half was touched.
                    CallHandler.INSTANCE.makeCall(cliqUser, activity, recipientId, chat.getTitle(), isVideoCall, callSource);
                }
            }
        }
        return false;
    }

    /**
     * The group call is ended before the new call is placed, using the same recipient and call
     * type.
     */
    private static void leaveGroupCallAndCall(CliqUser groupCallUser, CliqUser cliqUser, AppCompatActivity activity, String recipientId, Chat chat, boolean isVideoCall, String callSource) {
        CallController.getInstance(groupCallUser).endGroupCall(null);
        CallHandler.INSTANCE.makeCall(cliqUser, activity, recipientId, chat.getTitle(), isVideoCall, callSource);
    }

    /**
     * Call layout hint. It reads toolbar geometry now and posts showCallAnimation so capture waits
     * for layout. A missing toolbar card or navigation icon fails here and is only logged.
     */
    public AnimationsUtils(final CliqUser cliqUser, final AppCompatActivity activity, Toolbar mToolbar, final Chat chatdata, final String chat) {
        try {
            isAnimationUsed = false;
            this.activity = activity;
            toolBarParent = (CardView) activity.findViewById(R.id.toolbarparent);
            this.titleStart = mToolbar.getContentInsetStartWithNavigation();
            this.colorconst2 = ColorConstants.getAppColor(cliqUser);
            // Example: 2 menu items and a 72px navigation icon give 288.
            this.extraIconsWidth = mToolbar.getMenu().size() * mToolbar.getNavigationIcon().getIntrinsicWidth() * 2;
            getRequiredValues();

            toolBarParent.post(() -> showCallAnimation(chatdata, cliqUser, activity, chat));
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }


    /**
     * Chat header hint. The setup matches the call constructor, plus a colour choice and
     * prefTitle. A failure before the post stores true under prefTitle.
     */
    public AnimationsUtils(final CliqUser cliqUser, final AppCompatActivity activity, Toolbar mToolbar, final Chat chatdata, final String scode, final String stype, final String smsg, final String prefTitle,boolean isBirthday) {
        try {
            isAnimationUsed = false;
            this.activity = activity;
            toolBarParent = (CardView) activity.findViewById(R.id.toolbarparent);
            this.titleStart = mToolbar.getContentInsetStartWithNavigation();
            this.colorconst2 = ColorConstants.getAppColor(cliqUser);
            this.extraIconsWidth = mToolbar.getMenu().size() * mToolbar.getNavigationIcon().getIntrinsicWidth() * 2;

            getRequiredValues();

            // A birthday header puts the app colour in the first slot; any other header uses
            // white.
            if(isBirthday){
                colorconst1 = ColorConstants.getAppColor(cliqUser);
            }else{
                colorconst1 = "#FFFFFF";
            }

            toolBarParent.post(() -> showChatHeaderAnimation(chatdata, cliqUser, activity, scode, stype, smsg, prefTitle));
        } catch (Exception e) {
            AnimationPreferencesUtils.setPrefTrue(prefTitle);
            Log.getStackTraceString(e);
        }
    }

    /**
     * Scales red, green and blue by factor, truncating toward zero and never letting a channel
     * drop below 0; alpha is unchanged. Example: 0xFF3366CC with 0.8 turns red 51 into 40, green
     * 102 into 81 and blue 204 into 163.
     */
    public static int opacityColor(int color, float factor) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        Color.argb(alpha, red, green, blue);
        return Color.argb(alpha, Math.max((int) (red * factor), 0), Math.max((int) (green * factor), 0), Math.max((int) (blue * factor), 0));
    }

    /**
     * History long-press hint. It finds the row for chatId and scrolls to it. If that row's view
     * holder is already laid out, it posts showLongPressAnimation. Otherwise nothing is shown and
     * no dismiss tracking runs.
     */
    public AnimationsUtils(final CliqUser cliqUser, final MyBaseActivity activity, String chatId, ChatHistoryAdapter chadapter, final ContextMenuRecyclerView historyRecyclerView, LDOperationCallback callback, final String prefTitle) {
        this.isAnimationUsed = false;
        this.activity = activity;
        this.chatId = chatId;
        this.colorconst2 = ColorConstants.getAppColor(cliqUser);
        int color = Color.parseColor(ColorConstants.getAppColor(cliqUser));
        this.opacColor = opacityColor(color, 0.80f);
        this.historyRecyclerView = historyRecyclerView;
        this.chadapter = chadapter;
        this.mycallback = callback;
        this.chatOnLongClickListener = new chatOnLongClickListener(cliqUser);
        getRequiredValues();
        final AppBarLayout appBarLayout = (AppBarLayout) activity.findViewById(R.id.tabanim_appbar);
        // The holder is looked up before scrolling, so only a row already laid out can qualify.
        int chatposition = getPosition(chatId);
        ChatHistoryAdapter.HistoryViewHolder holder = (ChatHistoryAdapter.HistoryViewHolder) historyRecyclerView.findViewHolderForLayoutPosition(chatposition);
        RecyclerView.LayoutManager layoutMgr = historyRecyclerView.getLayoutManager();
        layoutMgr.scrollToPosition(chatposition);
        if (holder != null) {
            originalView = holder.itemView;
            View v = holder.historyphoto;
            if (v != null) {
                // Posting on the row's photo view delays capture until the row has been laid out.
                v.post(() -> showLongPressAnimation(activity, appBarLayout, cliqUser, prefTitle));
            }
        }
    }

    /**
     * Invite hint. It highlights the invite button with NewChatAnimation; a tap dismisses the
     * overlay and then runs startActivity, the listener read from the button by reflection.
     */
    public AnimationsUtils(CliqUser cliqUser, ContactActivity activity, View fabParent, View.OnClickListener startActivity, String title, String desc) {
        this.isAnimationUsed = false;
        this.fabParent = fabParent;
        this.activity = activity;
        final int[] fabLoc = new int[2];
        fabParent.getLocationOnScreen(fabLoc);

        View.OnClickListener startChat = v -> dismissAndClick(startActivity, v);
        fabParent.setDrawingCacheEnabled(true);
        Bitmap wholeHeader = fabParent.getDrawingCache();
        getRequiredValues();

        animationDialog = new NewChatAnimation(activity, fabLoc[0], fabLoc[1], true, startChat, wholeHeader, title, desc, displayWidth, displayHeight).getAnimationDialog();
        animationDialog.show();

        animationDialog.setOnDismissListener(dialogInterface -> trackInviteDismiss(cliqUser, dialogInterface));
    }

    /**
     * Quick chat or new channel hint over the floating button. A tap dismisses the overlay and
     * opens the contact or channel screen for the current bottom tab.
     */
    public AnimationsUtils(final CliqUser cliqUser, final MyBaseActivity activity, View fabParent, final BottomNavigationView bottomNavigationView, String title, String desc, final String prefTitle) {
        this.isAnimationUsed = false;
        this.fabParent = fabParent;
        this.activity = activity;
        fabParent.setDrawingCacheEnabled(true);
        Bitmap wholeHeader = fabParent.getDrawingCache();
        getRequiredValues();
        final AppBarLayout appbarContainer = (AppBarLayout) activity.findViewById(R.id.tabanim_appbar);
        actionBarHeight = appbarContainer.getHeight();

        // The screen to open is chosen at tap time from the current module.
        View.OnClickListener startQuickChat = v -> openContactOrChannel(activity, cliqUser, v);

        final int[] fabLoc = new int[2];
        fabParent.getLocationOnScreen(fabLoc);


        animationDialog = new NewChatAnimation(activity, fabLoc[0], fabLoc[1], true, startQuickChat, wholeHeader, title, desc, displayWidth, displayHeight).getAnimationDialog();
        animationDialog.show();

        animationDialog.setOnDismissListener(dialogInterface -> trackQuickChatDismiss(prefTitle, activity, cliqUser, dialogInterface));
    }

    /**
     * Decides whether the reminder hint can show and gathers what showReminderAnimation needs. The
     * returned map always holds REMINDER_ANIMATION. CHAT_MESSAGE_MAP is added once the outer
     * checks pass, and the holder, LOCATION_X, LOCATION_Y and BOTTOM are added only when the flag
     * is true.
     */
    public static HashMap isReminderAnimation(ChatActivity chatActivity, HashMap messagemap, final int lastmsgpos, LinearLayoutManager mLayoutManager, ChatViewHolder chatViewHolder){
        HashMap resultMap = new HashMap();
        resultMap.put("REMINDER_ANIMATION",false);
        SharedPreferences sharedpref = chatActivity.getSharedPreferences(CommonUtil.getNameWithPrefix("ZohoChatAnimation"), Context.MODE_PRIVATE);
        // Requires a visible input area, a message map, lastmsgpos above 0, and REMINDER_ANIMATION
        // still true, where a missing key counts as true.
        // AnimationPreferencesUtils.isValidToShowAnimation() must also pass.
        if(AnimationPreferencesUtils.isInputAreaVisible && messagemap!=null && lastmsgpos>0 && sharedpref.getBoolean("REMINDER_ANIMATION",true) && AnimationPreferencesUtils.isValidToShowAnimation()) {
            resultMap.put("CHAT_MESSAGE_MAP", messagemap);
            // TYPE is unboxed straight to int, so the map must contain it; only plain MESSAGE rows
            // qualify.
            int msgtype = (int) messagemap.get("TYPE");
            if (msgtype == ZohoChatContract.MSGTYPE.MESSAGE.ordinal()) {
                String meta = ZCUtil.getString(messagemap.get("META"));
                Object metaObject = HttpDataWraper.getObject(meta);
                // An empty META passes. Otherwise it must parse to a Hashtable with exactly one
                // key, mentions. Example: a table with only mentions passes; a table with mentions
                // and another key, or a value that is not a table, returns the map with the flag
                // false.
                if (!meta.isEmpty()) {
                    if (metaObject instanceof Hashtable) {
                        Hashtable ht = (Hashtable) metaObject;
                        if (ht.size() != 1 || !ht.containsKey("mentions")) {
                            return resultMap;
                        }
                    } else {
                        return resultMap;
                    }
                }
                // The highlighted bubble is the first fully visible row, found independently of
                // messagemap. The position is -1 without a layout manager or such a row, and a
                // holder that is not a BaseViewHolder ends the check.
                int visibleposition = -1;
                if (mLayoutManager != null) {
                    visibleposition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                }
                BaseViewHolder basevh = null;
                RecyclerView.ViewHolder vh = chatViewHolder.chatRecyclerView.findViewHolderForLayoutPosition(visibleposition);
                if (vh instanceof BaseViewHolder) {
                    basevh = (BaseViewHolder) vh;
                }
                if (basevh != null) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    chatActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int displayHeight = displayMetrics.heightPixels;
                    // The bubble must be wider than 50dp and at most half the display height. With
                    // a 2000px display, a 1000px bubble passes and a 1001px one does not. Passing
                    // also hides the soft keyboard.
                    if (basevh.msgtypesholder.getWidth() > ViewUtil.dpToPx(50) && basevh.msgtypesholder.getHeight() <= displayHeight / 2) {
                        resultMap.put("REMINDER_ANIMATION", true);
                        ViewUtil.hideSoftKeyboard(chatActivity);
                        final LinearLayout focusUnit = basevh.msgtypesholder;
                        int[] location = new int[2];
                        focusUnit.getLocationOnScreen(location);
                        Rect visibleRect = new Rect();
                        focusUnit.getGlobalVisibleRect(visibleRect);
                        int[] childLocs = new int[2];
                        focusUnit.getLocationInWindow(childLocs);
                        Rect vRect = new Rect();
                        // BOTTOM is the bottom of the input area's visible rect; it becomes
                        // bottomDown for the status bar shift.
                        chatViewHolder.chatbottom_input_parent.getGlobalVisibleRect(vRect);
                        resultMap.put("CHAT_BASEHOLDER_VIEW", basevh);
                        resultMap.put("LOCATION_X", location[0]);
                        resultMap.put("LOCATION_Y", location[1]);
                        resultMap.put("BOTTOM", vRect.bottom);
                    }
                }
            }
        }
        return resultMap;
    }

    public AnimationsUtils(final CliqUser cliqUser, final AppCompatActivity activity, final String title, final String desc, final BaseViewHolder basevh, final HashMap messagemap, int x, int y, int bottom, final String prefHint) {
        try {
            isAnimationUsed = false;
            this.activity = activity;
            bubbleX = x;
            bubbleY = y;
            bottomDown = bottom;
            if(!basevh.isLeft()) {
                colorconst1 = "#ffffff";
            }else{
                colorconst1 = ColorConstants.getAppColor(cliqUser);
            }
            colorconst2 = ColorConstants.getAppColor(cliqUser);
            getRequiredValues();
            final AppCompatActivity appcompatactivity = activity;
            BoundedLinearLayout msgtypesholder = basevh.msgtypesholder;
            msgtypesholder.post(() -> showBubbleAnimation(msgtypesholder,appcompatactivity,messagemap,basevh,title,desc,cliqUser,prefHint));
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Same bubble checks as isReminderAnimation, behind an extra gate. When isApiToShow or
     * isFirstTimeUser fails, false is stored under REACTION_ANIMATION, so later checks of that key
     * fail.
     */
    public static HashMap isReactionAnimation(CliqUser cliqUser, ChatActivity chatActivity, HashMap messagemap, final int lastmsgpos, LinearLayoutManager mLayoutManager, ChatViewHolder chatViewHolder){
        HashMap resultMap = new HashMap();
        resultMap.put("REACTION_ANIMATION",false);
        SharedPreferences sharedpref = chatActivity.getSharedPreferences(CommonUtil.getNameWithPrefix("ZohoChatAnimation"), Context.MODE_PRIVATE);
        if(AnimationPreferencesUtils.isApiToShow(sharedpref,18,"REACTION_ANIMATION") && AnimationPreferencesUtils.isFirstTimeUser(sharedpref)) {
            // Adds the reactions-enabled sync setting to the reminder conditions.
            if (ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isReactionsEnabled() && AnimationPreferencesUtils.isInputAreaVisible && messagemap != null && lastmsgpos > 0 && sharedpref.getBoolean("REACTION_ANIMATION", true) && AnimationPreferencesUtils.isValidToShowAnimation()) {
                resultMap.put("CHAT_MESSAGE_MAP", messagemap);
                int msgtype = (int) messagemap.get("TYPE");
                if (msgtype == ZohoChatContract.MSGTYPE.MESSAGE.ordinal()) {
                    String meta = ZCUtil.getString(messagemap.get("META"));
                    Object metaObject = HttpDataWraper.getObject(meta);
                    if (!meta.isEmpty()) {
                        if (metaObject instanceof Hashtable) {
                            Hashtable ht = (Hashtable) metaObject;
                            if (ht.size() != 1 || !ht.containsKey("mentions")) {
                                return resultMap;
                            }
                        } else {
                            return resultMap;
                        }
                    }
                    int visibleposition = -1;
                    if (mLayoutManager != null) {
                        visibleposition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                    }
                    BaseViewHolder basevh = null;
                    RecyclerView.ViewHolder vh = chatViewHolder.chatRecyclerView.findViewHolderForLayoutPosition(visibleposition);
                    if (vh instanceof BaseViewHolder) {
                        basevh = (BaseViewHolder) vh;
                    }
                    if (basevh != null) {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        chatActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        int displayHeight = displayMetrics.heightPixels;
                        if (basevh.msgtypesholder.getWidth() > ViewUtil.dpToPx(50) && basevh.msgtypesholder.getHeight() <= displayHeight / 2) {
                            resultMap.put("REACTION_ANIMATION", true);
                            ViewUtil.hideSoftKeyboard(chatActivity);
                            final LinearLayout focusUnit = basevh.msgtypesholder;
                            int[] location = new int[2];
                            focusUnit.getLocationOnScreen(location);
                            Rect visibleRect = new Rect();
                            focusUnit.getGlobalVisibleRect(visibleRect);
                            int[] childLocs = new int[2];
                            focusUnit.getLocationInWindow(childLocs);
                            Rect vRect = new Rect();
                            chatViewHolder.chatbottom_input_parent.getGlobalVisibleRect(vRect);
                            resultMap.put("CHAT_BASEHOLDER_VIEW", basevh);
                            resultMap.put("LOCATION_X", location[0]);
                            resultMap.put("LOCATION_Y", location[1]);
                            resultMap.put("BOTTOM", vRect.bottom);
                        }
                    }
                }
            }
        }else{
            AnimationPreferencesUtils.setPrefFalse("REACTION_ANIMATION");
        }
        return resultMap;
    }

    /**
     * Fork hint check. It uses the same bubble rules as isReminderAnimation, but only once
     * MENTION_ANIMATION is false and never for bot chats; a null chat is allowed.
     */
    public static HashMap isForkAnimation(ChatActivity chatActivity,HashMap messagemap, final int lastmsgpos, LinearLayoutManager mLayoutManager, ChatViewHolder chatViewHolder,Chat chatObject){
        HashMap resultMap = new HashMap();
        resultMap.put("FORK_ANIMATION", false);
        SharedPreferences sharedpref = chatActivity.getSharedPreferences(CommonUtil.getNameWithPrefix("ZohoChatAnimation"), Context.MODE_PRIVATE);
        if(AnimationPreferencesUtils.isInputAreaVisible && messagemap!=null && lastmsgpos>0 && sharedpref.getBoolean("FORK_ANIMATION",true) && !sharedpref.getBoolean("MENTION_ANIMATION",true) && (chatObject==null || !(chatObject instanceof BotChat)) && AnimationPreferencesUtils.isValidToShowAnimation()) {
            resultMap.put("CHAT_MESSAGE_MAP", messagemap);
            int msgtype = (int) messagemap.get("TYPE");
            if(msgtype==ZohoChatContract.MSGTYPE.MESSAGE.ordinal()){
                String meta = ZCUtil.getString(messagemap.get("META"));
                Object metaObject = HttpDataWraper.getObject(meta);
                if(!meta.isEmpty()){
                    if(metaObject instanceof Hashtable){
                        Hashtable ht = (Hashtable) metaObject;
                        if(ht.size()!=1 || !ht.containsKey("mentions")){
                            return resultMap;
                        }
                    }else{
                        return resultMap;
                    }
                }
                int visibleposition = -1;
                if (mLayoutManager != null) {
                    visibleposition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                }
                BaseViewHolder basevh = null;
                RecyclerView.ViewHolder vh = chatViewHolder.chatRecyclerView.findViewHolderForLayoutPosition(visibleposition);
                if (vh instanceof BaseViewHolder) {
                    basevh = (BaseViewHolder) vh;
                }

                if (basevh != null) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    chatActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int displayHeight = displayMetrics.heightPixels;
                    if(basevh.msgtypesholder.getWidth()> ViewUtil.dpToPx(50) && basevh.msgtypesholder.getHeight()<=displayHeight/2) {
                        resultMap.put("FORK_ANIMATION", true);
                        ViewUtil.hideSoftKeyboard(chatActivity);
                        final LinearLayout focusUnit = basevh.msgtypesholder;
                        int[] location = new int[2];
                        focusUnit.getLocationOnScreen(location);
                        Rect visibleRect = new Rect();
                        focusUnit.getGlobalVisibleRect(visibleRect);
                        int[] childLocs = new int[2];
                        focusUnit.getLocationInWindow(childLocs);
                        Rect vRect = new Rect();
                        chatViewHolder.chatbottom_input_parent.getGlobalVisibleRect(vRect);
                        resultMap.put("CHAT_BASEHOLDER_VIEW", basevh);
                        resultMap.put("LOCATION_X", location[0]);
                        resultMap.put("LOCATION_Y", location[1]);
                        resultMap.put("BOTTOM", vRect.bottom);
                    }
                }
            }
        }
        return resultMap;
    }

    /**
     * Swipe-to-edit check on the first fully visible row. The row's message _id must be editable,
     * editing must be enabled, SWIPE_EDIT_ANIMATION must still be true and the bubble at most half
     * the device height. There is no input-area or width check, and the keyboard is left alone.
     * The map also carries the chat view holder and the row's own screen position for the swipe
     * overlay.
     */
    private static HashMap isSwipeEditAnimation(CliqUser cliqUser, Activity activity, LinearLayoutManager mLayoutManager, ChatViewHolder chatViewHolder){
        HashMap resultMap = new HashMap();
        resultMap.put("SWIPE_EDIT_ANIMATION", false);
        SharedPreferences sharedpref = activity.getSharedPreferences(CommonUtil.getNameWithPrefix("ZohoChatAnimation"), Context.MODE_PRIVATE);
        if (mLayoutManager != null) {
            int visibleposition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
            BaseViewHolder basevh = null;
            RecyclerView.ViewHolder vh = chatViewHolder.chatRecyclerView.findViewHolderForLayoutPosition(visibleposition);
            if (vh instanceof BaseViewHolder) {
                basevh = (BaseViewHolder) vh;
            }
            if (basevh != null) {
                // The adapter must be a ChatMessageAdapter; the row's _id is read from its item at
                // the same position.
                ChatMessageAdapter adapter = (ChatMessageAdapter) chatViewHolder.chatRecyclerView.getAdapter();
                int deviceHeight = DeviceConfig.getDeviceHeight();
                int msgId = ZCUtil.getInteger(adapter.getItem(visibleposition).get("_id"));
                if (sharedpref.getBoolean("SWIPE_EDIT_ANIMATION", true) && ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isEditMessageEnabled() && ChatServiceUtil.canAllowEdit(cliqUser, "" + msgId) && basevh.msgtypesholder.getHeight() <= deviceHeight / 2 && AnimationPreferencesUtils.isValidToShowAnimation()) {
                    resultMap.put("SWIPE_EDIT_ANIMATION", true);
                    final LinearLayout focusUnit = basevh.msgtypesholder;
                    int[] location = new int[2];
                    focusUnit.getLocationOnScreen(location);
                    int[] bubbleLocation = new int[2];
                    basevh.itemView.getLocationOnScreen(bubbleLocation);
                    Rect vRect = new Rect();
                    chatViewHolder.chatbottom_input_parent.getGlobalVisibleRect(vRect);
                    resultMap.put("CHAT_BASEHOLDER_VIEW", basevh);
                    resultMap.put("VIEW_HOLDER", chatViewHolder);
                    resultMap.put("LOCATION_X", location[0]);
                    resultMap.put("LOCATION_Y", location[1]);
                    resultMap.put("itemLOCATIONX", bubbleLocation[0]);
                    resultMap.put("itemLOCATIONY", bubbleLocation[1]);
                    resultMap.put("BOTTOM", vRect.bottom);
                }
            }
        }
        return resultMap;
    }

    /**
     * Swipe-to-reply check. It needs FORK_ANIMATION already false, a non-bot chat and a plain
     * MESSAGE row that passes the same META rule. Only left-side bubbles no taller than half the
     * display qualify. Like the edit check, it also returns the chat view holder and the row
     * position.
     */
    public static HashMap isSwipeToReplyAnimation(Activity activity, HashMap messagemap, final int lastmsgpos, LinearLayoutManager mLayoutManager, ChatViewHolder chatViewHolder,Chat chatObject){
        HashMap resultMap = new HashMap();
        resultMap.put("SWIPE_RIGHT_ANIMATION", false);
        SharedPreferences sharedpref = activity.getSharedPreferences(CommonUtil.getNameWithPrefix("ZohoChatAnimation"), Context.MODE_PRIVATE);
        // TYPE is unboxed inside the condition, after the earlier tests have already
        // short-circuited on a null map.
        if(messagemap!=null && lastmsgpos>0 && sharedpref.getBoolean("SWIPE_RIGHT_ANIMATION",true) && !sharedpref.getBoolean("FORK_ANIMATION",true) && AnimationPreferencesUtils.isInputAreaVisible && (chatObject==null || !(chatObject instanceof BotChat)) && AnimationPreferencesUtils.isValidToShowAnimation() && (int) messagemap.get("TYPE")==ZohoChatContract.MSGTYPE.MESSAGE.ordinal()){
            String meta = ZCUtil.getString(messagemap.get("META"));
            Object metaObject = HttpDataWraper.getObject(meta);
            if(!meta.isEmpty()){
                if(metaObject instanceof Hashtable){
                    Hashtable ht = (Hashtable) metaObject;
                    if(ht.size()!=1 || !ht.containsKey("mentions")){
                        return resultMap;
                    }
                }else{
                    return resultMap;
                }
            }
            int visibleposition = -1;
            if (mLayoutManager != null) {
                visibleposition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
            }
            BaseViewHolder basevh = null;
            RecyclerView.ViewHolder vh = chatViewHolder.chatRecyclerView.findViewHolderForLayoutPosition(visibleposition);
            if (vh instanceof BaseViewHolder) {
                basevh = (BaseViewHolder) vh;
            }
            if (basevh != null) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int displayHeight = displayMetrics.heightPixels;
                // No minimum width applies here, unlike the reminder, reaction and fork checks.
                if(basevh.isLeft() && basevh.msgtypesholder.getHeight()<=displayHeight/2) {
                    resultMap.put("SWIPE_RIGHT_ANIMATION", true);
                    ViewUtil.hideSoftKeyboard(activity);
                    final LinearLayout focusUnit = basevh.msgtypesholder;
                    int[] location = new int[2];
                    focusUnit.getLocationOnScreen(location);
                    int[] bubbleLocation = new int[2];
                    basevh.itemView.getLocationOnScreen(bubbleLocation);
                    Rect visibleRect = new Rect();
                    focusUnit.getGlobalVisibleRect(visibleRect);
                    int[] childLocs = new int[2];
                    focusUnit.getLocationInWindow(childLocs);
                    Rect vRect = new Rect();
                    chatViewHolder.chatbottom_input_parent.getGlobalVisibleRect(vRect);
                    resultMap.put("CHAT_BASEHOLDER_VIEW", basevh);
                    resultMap.put("VIEW_HOLDER", chatViewHolder);
                    resultMap.put("LOCATION_X", location[0]);
                    resultMap.put("LOCATION_Y", location[1]);
                    resultMap.put("itemLOCATIONX", bubbleLocation[0]);
                    resultMap.put("itemLOCATIONY", bubbleLocation[1]);
                    resultMap.put("BOTTOM", vRect.bottom);
                }
            }
        }
        return resultMap;
    }

    /**
     * History long-press check. The map always carries the recycler view and a CHAT_ID that starts
     * as the empty string. Any exception returns null, which the caller treats as no hint.
     */
    public static HashMap isLongPressAnimation(final MyBaseActivity activity, ChatHistoryAdapter chadapter, final int lastmsgpos, final ContextMenuRecyclerView histlv) {
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("HISTORY_RECYCLER_VIEW", histlv);
            // An empty CHAT_ID marks that no eligible row was found; the condition below compares
            // against it.
            hashMap.put("CHAT_ID", "");
            hashMap.put("LONG_PRESS_ANIMATION", false);
            SharedPreferences sharedpref = activity.getSharedPreferences(CommonUtil.getNameWithPrefix("ZohoChatAnimation"), Context.MODE_PRIVATE);
            if (AnimationPreferencesUtils.isApiToShow(sharedpref, 2, "LONG_PRESS_ANIMATION") && AnimationPreferencesUtils.isFirstTimeUser(sharedpref)) {
                // Scans at most the first five rows, and fewer when lastmsgpos is smaller: 3 scans
                // rows 0 to 2, while 10 scans rows 0 to 4. The first row whose type is neither 5
                // nor 6 supplies CHAT_ID.
                int firstvalidpos = 5;
                if(lastmsgpos<5){
                    firstvalidpos = lastmsgpos;
                }
                for (int i = 0; i < firstvalidpos; i++) {

                    CommonChatHistory chathistory = chadapter.getItemAtPosition(i);
                    int chatType = ZCUtil.getInteger(chathistory.getChatHistoryEntity().getType());
                    if (chatType != 5 && chatType != 6) {
                        String chatID = ZCUtil.getString(chathistory.getChatHistoryEntity().getChatId(), null);
                        hashMap.put("CHAT_ID", chatID);
                        break;
                    }
                }
                // Also requires no extra banner, a non-empty adapter, a found chat and
                // UNREAD_ANIMATION already false.
                if (!(AnimationPreferencesUtils.isExtraBannerShowing) && sharedpref.getBoolean("LONG_PRESS_ANIMATION", true) && chadapter.getItemCount() > 0 && !hashMap.get("CHAT_ID").equals("") && !sharedpref.getBoolean("UNREAD_ANIMATION", true)) {
                    if (!AnimationPreferencesUtils.isValidToShowAnimation()) {
                        return hashMap;
                    }
                    // False is stored before the overlay exists, so the hint counts as shown even
                    // if it later fails to appear.
                    AnimationPreferencesUtils.setPrefFalse("LONG_PRESS_ANIMATION");
                    hashMap.put("LONG_PRESS_ANIMATION", true);
                    return hashMap;
                }

                return hashMap;
            } else {
                // Failing the API or first-time gate also stores false, so later checks of this
                // key fail.
                AnimationPreferencesUtils.setPrefFalse("LONG_PRESS_ANIMATION");
                return hashMap;
            }
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
        return null;
    }

    /**
     * Offers the mute hint when muted chats exist, the toolbar is on screen and the preference
     * check allows it. The fragment must be attached to a MyBaseActivity.
     */
    public static void startActionMutedAnimation(CliqUser cliqUser, ChatHistoryFragmentKt mutedHistoryActivity) {
        if (mutedHistoryActivity.getActivity() instanceof MyBaseActivity) {
            MyBaseActivity activity = (MyBaseActivity) mutedHistoryActivity.getActivity();
            AnimationPreferencesUtils.initAnimationPreferences(cliqUser, activity);
            if (ChatServiceUtil.isMutedChatsAvailable(cliqUser) && isToolBarShowing(activity) && AnimationPreferencesUtils.isActionMutedAnimation(activity)) {
                activity.tool_bar.post(() -> postMutedAnimation(activity, cliqUser));
            }
        }
    }

    /**
     * Posts again on the overflow view so capture waits for that view's own layout; the try only
     * guards the post itself.
     */
    private static void postMutedAnimation(MyBaseActivity activity, CliqUser cliqUser) {
        View overflow = activity.findViewById(R.id.overflow);
        try {
            overflow.post(() -> showMutedAnimation(activity, cliqUser, overflow));
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * The daily count and API record are updated before the overlay is built. They count even when
     * the constructor fails and stores true under MUTED_ANIMATION.
     */
    private static void showMutedAnimation(MyBaseActivity activity, CliqUser cliqUser, View overflow) {
        AnimationPreferencesUtils.increaseValueOfDailyCount(activity);
        AnimationPreferencesUtils.updateAPI(cliqUser, 4);
        new AnimationsUtils(cliqUser, activity, overflow, activity.getString(R.string.fd_muted_title), activity.getString(R.string.fd_muted_desc));
    }

    public static void startBaseActivityAnimation(final CliqUser cliqUser, ChatHistoryFragmentKt historyAnimationActivity, final ChatHistoryAdapter chadapter, final int historycount, final ContextMenuRecyclerView histlv, final LDOperationCallback myCallBack) {
        // Runs only while both the app's foreground activity and the fragment's activity are
        // MyBaseActivity, the chat tab is current and the drawer is closed.
        if (MyApplication.getAppContext().foregrnd instanceof MyBaseActivity && historyAnimationActivity.getActivity() instanceof MyBaseActivity) {
            MyBaseActivity activity = (MyBaseActivity) historyAnimationActivity.getActivity();
            if (activity.getCurrentItemModuleName().equals(NavigationItemType.CHAT.getModuleName()) && !activity.drawer_layout.isDrawerOpen(8388611)) {
                AnimationPreferencesUtils.initAnimationPreferences(cliqUser, activity);
                // Posting on the list lets rows be laid out before the check looks at their view
                // holders.
                histlv.post(() -> showHistoryLongPressAnimation(activity, chadapter, historycount, histlv, cliqUser, myCallBack));
            }
        }
    }

    private static void showHistoryLongPressAnimation(MyBaseActivity activity, ChatHistoryAdapter chadapter, int historycount, ContextMenuRecyclerView histlv, CliqUser cliqUser, LDOperationCallback myCallBack) {
        HashMap longPressMap = isLongPressAnimation(activity, chadapter, historycount, histlv);
        // A null or false map means no hint. Otherwise the daily count and API record are updated
        // before the overlay is built.
        if (longPressMap != null && (Boolean) longPressMap.get("LONG_PRESS_ANIMATION")) {
            AnimationPreferencesUtils.increaseValueOfDailyCount(activity);
            AnimationPreferencesUtils.updateAPI(cliqUser, 2);
            new AnimationsUtils(cliqUser, activity, (String) longPressMap.get("CHAT_ID"), chadapter, (ContextMenuRecyclerView) longPressMap.get("HISTORY_RECYCLER_VIEW"), myCallBack, "LONG_PRESS_ANIMATION");
        }
    }

    /**
     * New channel hint. It requires the channel tab, the preference check and a visible button.
     * The count and API record are updated before the post, so they count even if the overlay is
     * never built.
     */
    public static void startChannelActivityAnimation(final CliqUser cliqUser, final MyBaseActivity channelActivity, boolean isFabParentVisible, RoundedLayout fabParent) {
        AnimationPreferencesUtils.initAnimationPreferences(cliqUser, channelActivity);
        if (channelActivity.getCurrentItemModuleName().equals(NavigationItemType.CHANNEL.getModuleName()) && AnimationPreferencesUtils.isNewChannelAnimation(channelActivity) && isFabParentVisible) {
            AnimationPreferencesUtils.increaseValueOfDailyCount(channelActivity);
            AnimationPreferencesUtils.updateAPI(cliqUser, 1);
            fabParent.post(new Runnable() {
                @Override
                public void run() {
                    BottomNavigationView bottomNavigationView = channelActivity.getBottomNavigationView();
                    String title = channelActivity.getString(R.string.fd_new_channel_title);
                    String desc = channelActivity.getString(R.string.fd_new_channel_desc);
                    new AnimationsUtils(cliqUser, channelActivity, fabParent, bottomNavigationView, title, desc, "NEW_CHANNEL_ANIMATION");
                }
            });
        }
    }

    /**
     * Chooses at most one chat-screen hint per call, in a fixed chain: mention, fork, swipe reply,
     * reminder, swipe edit, reaction, call layout, then the command button hint. Each later branch
     * needs the previous key already false, so the hints appear one after another across visits.
     * Because the branches are else-if, a branch whose outer test passes but whose detailed check
     * fails ends the call with no hint.
     */
    public static void startChatActivityAnimation(final CliqUser cliqUser, final ChatActivity chatAnimationActivity, HashMap messageMap, final int count, LinearLayoutManager chatlayoutmanager, final Chat chatdata, final ChatViewHolder viewHolder, final ChatMessageAdapter chatmessageadpater, final View.OnTouchListener sendButtonOnTouchListener, final int scode, final String stype, final String smsg) {
        SharedPreferences sharedpref = chatAnimationActivity.getSharedPreferences(CommonUtil.getNameWithPrefix("ZohoChatAnimation"), Context.MODE_PRIVATE);
        AnimationPreferencesUtils.initAnimationPreferences(cliqUser, chatAnimationActivity);
        if (AnimationPreferencesUtils.isMentionAnimation(chatAnimationActivity, chatdata)) {
            View msgEditText = viewHolder.msgEditText;
            if (msgEditText != null) {
                // Each show helper is posted on the view it will capture, so layout finishes
                // first.
                msgEditText.post(() -> showMentionAnimation(chatAnimationActivity, cliqUser, viewHolder));
            }
        } else if (!sharedpref.getBoolean("MENTION_ANIMATION", true) && sharedpref.getBoolean("FORK_ANIMATION", true) && AnimationPreferencesUtils.isApiToShow(sharedpref, 15, "FORK_ANIMATION") && AnimationPreferencesUtils.isFirstTimeUser(sharedpref)) {
            HashMap forkMap = isForkAnimation(chatAnimationActivity, messageMap, count, chatlayoutmanager, viewHolder, chatdata);
            // The Boolean is unboxed, so the key must be present; each is* check writes false
            // under its key before doing anything else.
            if ((Boolean) forkMap.get("FORK_ANIMATION")) {
                viewHolder.chatRecyclerView.post(() -> showForkAnimation(chatAnimationActivity, cliqUser, forkMap));
            }
        } else if (!sharedpref.getBoolean("FORK_ANIMATION", true) && sharedpref.getBoolean("SWIPE_RIGHT_ANIMATION", true) && AnimationPreferencesUtils.isApiToShow(sharedpref, 22, "SWIPE_RIGHT_ANIMATION")) {
            HashMap swipeReplyMap = isSwipeToReplyAnimation(chatAnimationActivity, messageMap, count, chatlayoutmanager, viewHolder, chatdata);
            if ((Boolean) swipeReplyMap.get("SWIPE_RIGHT_ANIMATION")) {
                viewHolder.chatRecyclerView.post(() -> showSwipeReplyAnimation(chatAnimationActivity, cliqUser, swipeReplyMap));
            }
        } else if (!sharedpref.getBoolean("SWIPE_RIGHT_ANIMATION", true) && sharedpref.getBoolean("REMINDER_ANIMATION", true) && AnimationPreferencesUtils.isApiToShow(sharedpref, 20, "REMINDER_ANIMATION")) {
            HashMap reminderMap = isReminderAnimation(chatAnimationActivity, messageMap, count, chatlayoutmanager, viewHolder);
            if ((Boolean) reminderMap.get("REMINDER_ANIMATION")) {
                viewHolder.chatRecyclerView.post(() -> showReminderAnimation(chatAnimationActivity, cliqUser, reminderMap));
            }
        } else if (!sharedpref.getBoolean("REMINDER_ANIMATION", true) && sharedpref.getBoolean("SWIPE_EDIT_ANIMATION", true) && AnimationPreferencesUtils.isApiToShow(sharedpref, 23, "SWIPE_EDIT_ANIMATION")) {
            HashMap swipeEditMap = isSwipeEditAnimation(cliqUser, chatAnimationActivity, chatlayoutmanager, viewHolder);
            if ((Boolean) swipeEditMap.get("SWIPE_EDIT_ANIMATION")) {
                viewHolder.chatRecyclerView.post(() -> showSwipeEditAnimation(chatAnimationActivity, cliqUser, swipeEditMap));
            }
        } else if (!sharedpref.getBoolean("SWIPE_EDIT_ANIMATION", true) && sharedpref.getBoolean("REACTION_ANIMATION", true) && AnimationPreferencesUtils.isApiToShow(sharedpref, 18, "REACTION_ANIMATION")) {
            HashMap reactionMap = isReactionAnimation(cliqUser, chatAnimationActivity, messageMap, count, chatlayoutmanager, viewHolder);
            if ((Boolean) reactionMap.get("REACTION_ANIMATION")) {
                viewHolder.chatRecyclerView.post(() -> showReactionAnimation(chatAnimationActivity, cliqUser, reactionMap));
            }
        } else if (!sharedpref.getBoolean("REACTION_ANIMATION", true) && sharedpref.getBoolean("CALL_LAYOUT_ANIMATION", true) && AnimationPreferencesUtils.isApiToShow(sharedpref, 12, "CALL_LAYOUT_ANIMATION")) {
            // Only this branch runs a further preference check, isCallLayoutAnimation, after the
            // key tests.
            if (AnimationPreferencesUtils.isCallLayoutAnimation(chatAnimationActivity, chatdata)) {
                viewHolder.mToolbar.post(() -> showCallLayoutAnimation(chatAnimationActivity, cliqUser, viewHolder, chatdata));
            }
        } else if (!sharedpref.getBoolean("CALL_LAYOUT_ANIMATION", true) && sharedpref.getBoolean("ZOMOJI_ANIMATION", true) && AnimationPreferencesUtils.isApiToShow(sharedpref, 10, "ZOMOJI_ANIMATION") && AnimationPreferencesUtils.isZomojiAnimation(chatAnimationActivity, chatdata)) {
            View commandviewButtonparent = viewHolder.commandviewButtonparent;
            if (commandviewButtonparent != null) {
                commandviewButtonparent.post(() -> showZomojiAnimation(chatAnimationActivity, cliqUser, viewHolder));
            }
        }
    }

    /**
     * Each show helper records the daily count and its API id before building the overlay.
     */
    static void showMentionAnimation(ChatActivity activity, CliqUser cliqUser, ChatViewHolder viewHolder) {
        AnimationPreferencesUtils.increaseValueOfDailyCount(activity);
        AnimationPreferencesUtils.updateAPI(cliqUser, 9);
        // The field's current click listener is read by reflection and passed on, though the
        // overlay for this field opens the keyboard instead.
        new AnimationsUtils(cliqUser, activity, viewHolder.msgEditText, activity.getString(R.string.fd_mention_title), activity.getString(R.string.fd_mention_desc), getOnClickListenerVersionGreaterThan14(viewHolder.msgEditText), "MENTION_ANIMATION");
    }

    static void showForkAnimation(ChatActivity activity, CliqUser cliqUser, HashMap forkMap) {
        AnimationPreferencesUtils.increaseValueOfDailyCount(activity);
        AnimationPreferencesUtils.updateAPI(cliqUser, 15);
        // Fork uses the bubble long-press overlay, with FORK_ANIMATION as its key.
        new AnimationsUtils(cliqUser, activity, activity.getString(R.string.fd_fork_title), activity.getString(R.string.fd_fork_desc), (BaseViewHolder) forkMap.get("CHAT_BASEHOLDER_VIEW"), (HashMap) forkMap.get("CHAT_MESSAGE_MAP"), ((Integer) forkMap.get("LOCATION_X")).intValue(), ((Integer) forkMap.get("LOCATION_Y")).intValue(), ((Integer) forkMap.get("BOTTOM")).intValue(), "FORK_ANIMATION");
    }

    static void showSwipeReplyAnimation(ChatActivity activity, CliqUser cliqUser, HashMap swipeReplyMap) {
        AnimationPreferencesUtils.increaseValueOfDailyCount(activity);
        AnimationPreferencesUtils.updateAPI(cliqUser, 22);
        // Swipe reply passes swipe direction 8 to the touch helper and SWIPE_RIGHT_ANIMATION as
        // the key.
        new AnimationsUtils(cliqUser, activity, activity.getString(R.string.fd_swipe_reply_title), activity.getString(R.string.fd_swipe_reply_desc), (BaseViewHolder) swipeReplyMap.get("CHAT_BASEHOLDER_VIEW"), ((Integer) swipeReplyMap.get("LOCATION_X")).intValue(), ((Integer) swipeReplyMap.get("LOCATION_Y")).intValue(), ((Integer) swipeReplyMap.get("itemLOCATIONX")).intValue(), ((Integer) swipeReplyMap.get("itemLOCATIONY")).intValue(), ((Integer) swipeReplyMap.get("BOTTOM")).intValue(), "SWIPE_RIGHT_ANIMATION", (ChatViewHolder) swipeReplyMap.get("VIEW_HOLDER"), 8);
    }

    static void showReminderAnimation(ChatActivity activity, CliqUser cliqUser, HashMap reminderMap) {
        AnimationPreferencesUtils.increaseValueOfDailyCount(activity);
        AnimationPreferencesUtils.updateAPI(cliqUser, 20);
        new AnimationsUtils(cliqUser, activity, activity.getString(R.string.fd_reminder_title), activity.getString(R.string.fd_reminder_desc), (BaseViewHolder) reminderMap.get("CHAT_BASEHOLDER_VIEW"), (HashMap) reminderMap.get("CHAT_MESSAGE_MAP"), ((Integer) reminderMap.get("LOCATION_X")).intValue(), ((Integer) reminderMap.get("LOCATION_Y")).intValue(), ((Integer) reminderMap.get("BOTTOM")).intValue(), "REMINDER_ANIMATION");
    }

    static void showSwipeEditAnimation(ChatActivity activity, CliqUser cliqUser, HashMap swipeEditMap) {
        AnimationPreferencesUtils.increaseValueOfDailyCount(activity);
        AnimationPreferencesUtils.updateAPI(cliqUser, 23);
        // Swipe edit passes direction 4 and SWIPE_EDIT_ANIMATION.
        new AnimationsUtils(cliqUser, activity, activity.getString(R.string.fd_swipe_edit_title), activity.getString(R.string.fd_swipe_edit_desc), (BaseViewHolder) swipeEditMap.get("CHAT_BASEHOLDER_VIEW"), ((Integer) swipeEditMap.get("LOCATION_X")).intValue(), ((Integer) swipeEditMap.get("LOCATION_Y")).intValue(), ((Integer) swipeEditMap.get("itemLOCATIONX")).intValue(), ((Integer) swipeEditMap.get("itemLOCATIONY")).intValue(), ((Integer) swipeEditMap.get("BOTTOM")).intValue(), "SWIPE_EDIT_ANIMATION", (ChatViewHolder) swipeEditMap.get("VIEW_HOLDER"), 4);
    }

    static void showReactionAnimation(ChatActivity activity, CliqUser cliqUser, HashMap reactionMap) {
        AnimationPreferencesUtils.increaseValueOfDailyCount(activity);
        AnimationPreferencesUtils.updateAPI(cliqUser, 18);
        new AnimationsUtils(cliqUser, activity, activity.getString(R.string.fd_reaction_title), activity.getString(R.string.fd_reaction_desc), (BaseViewHolder) reactionMap.get("CHAT_BASEHOLDER_VIEW"), (HashMap) reactionMap.get("CHAT_MESSAGE_MAP"), ((Integer) reactionMap.get("LOCATION_X")).intValue(), ((Integer) reactionMap.get("LOCATION_Y")).intValue(), ((Integer) reactionMap.get("BOTTOM")).intValue(), "REACTION_ANIMATION");
    }

    private static void showCallLayoutAnimation(ChatActivity activity, CliqUser cliqUser, ChatViewHolder viewHolder, Chat chatdata) {
        AnimationPreferencesUtils.increaseValueOfDailyCount(activity);
        AnimationPreferencesUtils.updateAPI(cliqUser, 12);
        // The string is passed on as the call source for calls started from the overlay.
        new AnimationsUtils(cliqUser, activity, viewHolder.mToolbar, chatdata, "Chats List");
    }

    static void showZomojiAnimation(ChatActivity activity, CliqUser cliqUser, ChatViewHolder viewHolder) {
        AnimationPreferencesUtils.increaseValueOfDailyCount(activity);
        AnimationPreferencesUtils.updateAPI(cliqUser, 10);
        // Uses the tap overlay, whose tap runs the button's own click listener read by reflection.
        new AnimationsUtils(cliqUser, activity, viewHolder.commandviewButtonparent, activity.getString(R.string.fd_zomoji_title), activity.getString(R.string.fd_zomoji_desc), getOnClickListenerVersionGreaterThan14(viewHolder.commandviewButtonparent), "ZOMOJI_ANIMATION");
    }

    /**
     * Offers the invite hint when the preference check on the given bundle allows it; the button
     * is captured after it has been laid out.
     */
    public static void startInviteAnimation(final CliqUser cliqUser, final ContactActivity inviteAnimationActivity, Bundle b, final FloatingActionButton contactinvitefab) {
        AnimationPreferencesUtils.initAnimationPreferences(cliqUser, inviteAnimationActivity);
        if (AnimationPreferencesUtils.isInviteAnimation(inviteAnimationActivity, b)) {
            contactinvitefab.post(() -> showInviteAnimation(inviteAnimationActivity, cliqUser, contactinvitefab));
        }
    }

    private static void showInviteAnimation(ContactActivity activity, CliqUser cliqUser, FloatingActionButton inviteButton) {
        AnimationPreferencesUtils.increaseValueOfDailyCount(activity);
        AnimationPreferencesUtils.updateAPI(cliqUser, 5);
        new AnimationsUtils(cliqUser, activity, inviteButton, getOnClickListenerVersionGreaterThan14(inviteButton), activity.getString(R.string.fd_invite_title), activity.getString(R.string.fd_invite_desc));
    }

    /**
     * Returns true as soon as the show is posted, whether or not the overlay later appears.
     */
    public static boolean startRemoteWorkAnimation(final CliqUser cliqUser, final MyBaseActivity activity, final View remoteWorkCard, AnimationPreferencesUtils.ClickListener listener) {
        remoteWorkCard.post(() -> showRemoteWorkAnimation(cliqUser, activity, remoteWorkCard, listener));
        return true;
    }

    private static void showRemoteWorkAnimation(CliqUser cliqUser, MyBaseActivity activity, View remoteWorkCard, AnimationPreferencesUtils.ClickListener listener) {
        new AnimationsUtils(cliqUser, activity, remoteWorkCard, activity.getString(R.string.remote_work), activity.getString(R.string.remote_work_fd_description), listener);
    }

    /**
     * Marks the hint used, closes and clears the overlay, then opens the keyboard through ZCUtil.
     */
    public static void showKeyboardOnClick(View chatInput) {
        isAnimationUsed = true;
        if(animationDialog!=null) {
            animationDialog.dismiss();
        }
        animationDialog = null;
        ZCUtil.showKeyboard();
    }

    /**
     * Dismisses before running the click, so the action starts with the overlay already closed.
     */
    static void runClickAndDismiss(View.OnClickListener runClick,View v) {
        isAnimationUsed = true;
        if(animationDialog!=null){
            animationDialog.dismiss();
        }
        animationDialog = null;
        runClick.onClick(v);
    }

    /**
     * Same steps as runClickAndDismiss; the invite overlay uses this one.
     */
    static void dismissAndClick(View.OnClickListener runClick,View v) {
        isAnimationUsed = true;
        if(animationDialog!=null){
            animationDialog.dismiss();
        }
        animationDialog = null;
        runClick.onClick(v);
    }

    /**
     * Picks the label by identity against the message field, the command button and the
     * chatbottom_left view; any other view leaves the label null.
     */
    private static void trackInputDismiss(View view, ChatViewHolder chatViewHolder, AppCompatActivity activity, CliqUser cliqUser, DialogInterface dialogInterface) {
        String tag = null;
        if (view == chatViewHolder.msgEditText) {
            tag = "Mention animation";
        } else if (view == chatViewHolder.commandviewButtonparent) {
            tag = "Zomoji animation";
        } else if (view == ((ChatActivity) activity).findViewById(R.id.chatbottom_left)) {
            tag = "Media share animation";
        }
        if (isAnimationUsed) {
            ActionsUtils.sourceAction(cliqUser, "Feature discovery", tag, "Used");
        } else {
            ActionsUtils.sourceAction(cliqUser, "Feature discovery", tag, "Dismissed");
        }
    }

    /**
     * Stores false under prefTitle so the key check stops offering the hint, then reports the
     * outcome.
     */
    static void trackLongPressDismiss(final String prefTitle, final CliqUser cliqUser, DialogInterface dialogInterface) {
        AnimationPreferencesUtils.setPrefFalse(prefTitle);
        if (isAnimationUsed) {
            ActionsUtils.sourceAction(cliqUser, "Feature discovery", "Long press animation", "Used");
        } else {
            ActionsUtils.sourceAction(cliqUser, "Feature discovery", "Long press animation", "Dismissed");
        }
    }

    /**
     * Same as trackLongPressDismiss, with the chat header label.
     */
    static void trackChatHeaderDismiss(final String prefTitle, final CliqUser cliqUser, DialogInterface dialogInterface) {
        AnimationPreferencesUtils.setPrefFalse(prefTitle);
        if (isAnimationUsed) {
            ActionsUtils.sourceAction(cliqUser, "Feature discovery", "Chat header animation", "Used");
        } else {
            ActionsUtils.sourceAction(cliqUser, "Feature discovery", "Chat header animation", "Dismissed");
        }
    }

    /**
     * On the chat tab it opens the contact screen in chat mode, and on the channel tab the screen
     * of channels to join. On any other tab it only closes the overlay.
     */
    private static void openContactOrChannel(MyBaseActivity activity,CliqUser cliqUser,View v) {
        isAnimationUsed = true;
        if(animationDialog!=null) {
            animationDialog.dismiss();
        }
        animationDialog = null;
        if (activity.getCurrentItemModuleName().equals(NavigationItemType.CHAT.getModuleName())) {
            Intent intent = new Intent(activity, (Class<?>) ContactActivity.class);
            Bundle b = new Bundle();
            b.putString("currentuser", cliqUser.getZuid());
            b.putInt("calledFrom", ActivityCallerType.MyBaseActivity.ordinal());
            b.putBoolean("chat", true);
            intent.putExtras(b);
            activity.startActivity(intent);
        } else if (activity.getCurrentItemModuleName().equals(NavigationItemType.CHANNEL.getModuleName())) {
            Intent i = new Intent(activity, (Class<?>) ChannelToJoinActivity.class);
            i.putExtra("currentuser", cliqUser.getZuid());
            activity.startActivity(i);
        }
    }

    /**
     * The overlay is closed first in every case. The actions screen opens only for a chat that has
     * an id and a title, is not deleted and, for channels, has been joined; otherwise nothing else
     * happens.
     */
    public static void openActionsActivity(Chat chat, CliqUser cliqUser,final AppCompatActivity activity, String scode, String stype, String smsg, View v) {
        isAnimationUsed = true;
        if(animationDialog!=null){
            animationDialog.dismiss();
        }
        animationDialog = null;
        if (chat == null || chat.getChid() == null) {
            return;
        }
        if (chat.getTitle() == null) {
            return;
        }
        if (chat instanceof ChannelChat) {
            if (!ChannelServiceUtil.isChatChannelJoined(cliqUser, chat.getChid())) {
                return;
            }
        }
        if (!chat.isDeleted()) {
            // scode, stype and smsg are forwarded unchanged as extras.
            Intent i = new Intent(activity, ActionsActivity.class);
            Bundle extras = new Bundle();
            extras.putString("title", chat.getTitle());
            extras.putString("chid", chat.getChid());
            extras.putString("currentuser", cliqUser.getZuid());
            extras.putString("scode", scode);
            extras.putString("stype", stype);
            extras.putString("smsg", smsg);
            i.putExtras(extras);
            activity.startActivity(i);
        }
    }

    /**
     * The label comes from the tab that is current at dismissal, not at show time.
     */
    static void trackQuickChatDismiss(final String prefTitle,final MyBaseActivity activity, final CliqUser cliqUser,DialogInterface dialogInterface) {
        AnimationPreferencesUtils.setPrefFalse(prefTitle);
        String tag = null;
        if(activity.getCurrentItemModuleName().equals(NavigationItemType.CHAT.getModuleName())){
            tag = "Quick chat animation";
        }else if(activity.getCurrentItemModuleName().equals(NavigationItemType.CHANNEL.getModuleName())){
            tag = "New channel animation";
        }
        if(isAnimationUsed){
            ActionsUtils.sourceAction(cliqUser,"Feature discovery",tag,"Used");
        }else{
            ActionsUtils.sourceAction(cliqUser,"Feature discovery",tag,"Dismissed");
        }
    }

    /**
     * Only reports the outcome; no preference is changed here.
     */
    static void trackCallLayoutDismiss(final CliqUser cliqUser,DialogInterface dialogInterface) {
        if (isAnimationUsed) {
            ActionsUtils.sourceAction(cliqUser, "Feature discovery", "Call layout animation", "Used");
        } else {
            ActionsUtils.sourceAction(cliqUser, "Feature discovery", "Call layout animation", "Dismissed");
        }
    }

    /**
     * Stores false under prefHint and maps it to a label; keys other than the five listed give a
     * null label. The shown callers pass FORK_ANIMATION, REMINDER_ANIMATION and
     * REACTION_ANIMATION.
     */
    static void trackFeatureDismiss(String prefHint,final CliqUser cliqUser,DialogInterface dialogInterface) {
        AnimationPreferencesUtils.setPrefFalse(prefHint);
        String tag = null;
        if(prefHint.equalsIgnoreCase("CHAT_BUBBLE_ANIMATION")){
            tag = "Chat bubble animation";
        }else if(prefHint.equalsIgnoreCase("STAR_ANIMATION")){
            tag = "Star animation";
        }else if(prefHint.equalsIgnoreCase("FORK_ANIMATION")){
            tag = "Fork animation";
        }else if(prefHint.equalsIgnoreCase("REACTION_ANIMATION")){
            tag = "Reaction animation";
        }else if(prefHint.equalsIgnoreCase("REMINDER_ANIMATION")){
            tag = "Reminder animation";
        }
        if(isAnimationUsed){
            ActionsUtils.sourceAction(cliqUser,"Feature discovery",tag,"Used");
        }else{
            ActionsUtils.sourceAction(cliqUser,"Feature discovery",tag,"Dismissed");
        }
    }

    /**
     * Only reports the outcome; no preference is changed here.
     */
    static void trackInviteDismiss(final CliqUser cliqUser,DialogInterface dialogInterface) {
        if (isAnimationUsed) {
            ActionsUtils.sourceAction(cliqUser, "Feature discovery", "Invite animation", "Used");
        } else {
            ActionsUtils.sourceAction(cliqUser, "Feature discovery", "Invite animation", "Dismissed");
        }
    }

}
