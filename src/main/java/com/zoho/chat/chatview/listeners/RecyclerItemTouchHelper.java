/*
 * Drives swipe-to-reply and swipe-to-edit on chat message rows. Each frame of a swipe goes through
 * onChildDraw, which rejects rows that cannot be replied to or edited and clamps the offset to a
 * seventh of the row width. It hands the row's inner views to the base draw with that offset and
 * pops the reply or edit icon in or out as the offset crosses a twelfth of the width. The isReply
 * and isEdit flags set there are read by clearView when the gesture ends, which after 100 ms opens
 * reply or edit in ChatActivity. onMove and onSwiped do nothing.
 */
package com.zoho.chat.chatview.listeners;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.chat.chatview.adapter.ChatMessageAdapter;
import com.zoho.chat.chatview.ui.ChatActivity;
import com.zoho.chat.chatview.viewholder.BaseViewHolder;
import com.zoho.chat.featurediscoveryutils.AnimationsUtils;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.AnimationPreferencesUtils;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;

import java.util.HashMap;

public class RecyclerItemTouchHelper extends MyItemTouchHelper.SimpleCallback {

    /**
     * Last isCurrentlyActive value seen by onChildDraw; clearView fires an action only when this
     * is false, meaning the finger had been lifted.
     */
    private boolean isTouchActive;
    /**
     * True while the offset is past the reply threshold; set and cleared by onChildDraw and read
     * by clearView when the gesture ends.
     */
    private boolean isReply;
    private boolean isEdit;
    /**
     * True while a shrinkView animation runs; keeps the released-row branch of onChildDraw from
     * starting a new shrink on every frame.
     */
    private boolean isReplyAnimate;
    private boolean isEditAnimate;
    public static CliqUser getCliqUser(com.zoho.chat.chatview.listeners.RecyclerItemTouchHelper recyclerItemTouchHelper) {
        return recyclerItemTouchHelper.cliqUser;
    }
    private CliqUser cliqUser;
    /**
     * Called from the animation listener in shrinkView once the shrink ends.
     */
    public static void clearEditAnimate(com.zoho.chat.chatview.listeners.RecyclerItemTouchHelper recyclerItemTouchHelper) {
        recyclerItemTouchHelper.isEditAnimate = false;
    }

    public static void clearReplyAnimate(com.zoho.chat.chatview.listeners.RecyclerItemTouchHelper recyclerItemTouchHelper) {
        recyclerItemTouchHelper.isReplyAnimate = false;
    }

    /**
     * Pops an icon in. The shrink starts once the grow has finished, so the set runs one after
     * the other over 300 ms. fillAfter false returns the view to its normal scale afterwards.
     */
    private void growAndShrink(View view) {
        Animation anim1 = new ScaleAnimation(0.01f, 1.2f, 0.01f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim1.setDuration(150);

        // Scales in a set multiply and anim2 holds its start scale until it starts, so it runs
        // relative to anim1's 1.2: 1.0 to 0.75 takes the icon from 1.2 to 0.9.
        Animation anim2 = new ScaleAnimation(1.0f, 0.75f, 1.0f, 0.75f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim2.setDuration(150);
        anim2.setStartOffset(150);

        // true makes both child animations use the set's linear interpolator.
        AnimationSet animSet = new AnimationSet(true);
        animSet.setInterpolator(new LinearInterpolator());
        animSet.setFillAfter(false);
        animSet.addAnimation(anim1);
        animSet.addAnimation(anim2);

        view.startAnimation(animSet);
    }

    /**
     * Scales a swipe icon down to nothing over 200 ms, then hides it. Both animate flags are set
     * for the duration whichever icon is shrinking, and both are cleared at the end.
     */
    private void shrinkView(final View view) {
        isReplyAnimate = true;
        isEditAnimate = true;

        Animation anim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(200);
        anim.setFillAfter(false);

        view.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE rather than GONE keeps the icon's layout space, so hiding it does not
                // change the row's layout.
                view.setVisibility(View.INVISIBLE);
                RecyclerItemTouchHelper.clearReplyAnimate(RecyclerItemTouchHelper.this);
                RecyclerItemTouchHelper.clearEditAnimate(RecyclerItemTouchHelper.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


    }


    public static enum SwipeGesture {
        ENABLED, DISABLED
    }


    public static interface RecyclerItemTouchHelperListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }


    private  RecyclerItemTouchHelperListener listener;

    /** Swiping a message to reply or edit; rows do not move while this is DISABLED. */
    private SwipeGesture swipeGestureState = SwipeGesture.ENABLED;

    /**
     * dragDirs and swipeDirs go to the base callback; the direction getSwipeDirs later reports for
     * a row selects edit for LEFT and reply for RIGHT.
     */
    public RecyclerItemTouchHelper(CliqUser cuser,int dragDirs, int swipeDirs, com.zoho.chat.chatview.listeners.RecyclerItemTouchHelper.RecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.cliqUser = cuser;
        this.listener = listener;
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false refuses every drag-to-reorder.
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {

        // Only rows built on BaseViewHolder have the swipe icons and inner views this method uses.
        if(!(viewHolder instanceof BaseViewHolder)){
            return;
        }

        if(swipeGestureState == SwipeGesture.DISABLED){
            return;
        }

        ChatMessageAdapter adapter = ((ChatMessageAdapter) recyclerView.getAdapter());
        int position = viewHolder.getLayoutPosition();
        // -1 is RecyclerView.NO_POSITION, meaning the row has no current layout position, so there
        // is no item to look up.
        if(position==-1){
            return;
        }

        HashMap hashMap = (HashMap)adapter.getItem(position);
        // Thread parent headers and items without a MSGUID cannot be replied to or edited, so the
        // row stays put.
        if(hashMap.containsKey("THREAD_PARENT_MSG")){
            return;
        }
        if(!hashMap.containsKey("MSGUID")){
            return;
        }
        // A left swipe means edit, so it also needs a non-sticker message, the edit feature on in
        // the sync configuration, and canAllowEdit for the message's _id.
        if (getSwipeDirs(recyclerView, viewHolder) == ItemTouchHelper.LEFT) {
            int msgId = ZCUtil.getInteger(hashMap.get("_id"));
            if(ZCUtil.getBoolean(hashMap.get("isSticker")) || !ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isEditMessageEnabled()){
                return;
            }
            if(!ChatServiceUtil.canAllowEdit(cliqUser,msgId+"")){
                return;
            }
        }

        BaseViewHolder baseViewHolder = (BaseViewHolder)viewHolder;
        // Pending, failed or deleted messages are not swipeable.
        if(baseViewHolder.isTemp() || baseViewHolder.isFailed() || baseViewHolder.isDeleted()){
            return;
        }

        ChatActivity chatActivity = ((ChatActivity) recyclerView.getContext());
        // The RecyclerView's context is cast to ChatActivity, so this helper works only inside
        // that activity. A user not allowed to reply gets no swipe at all, edit included.
        boolean isValid = chatActivity.isValidUserToReply();
        if(!isValid){
            return;
        }

        LinearLayout msgtypes_holder_parent = baseViewHolder.msgtypes_holder_parent;
        View swipe_reply_parent = baseViewHolder.swipe_reply_parent;
        View swipe_edit = baseViewHolder.swipe_edit;
        LinearLayout sendernameheader = baseViewHolder.sendernameheader;
        LinearLayout timeparent = baseViewHolder.timeparent;

        RecyclerView reactions_list = baseViewHolder.reactions_list;

        // Kept for clearView, which runs after the final frame of the gesture.
        isTouchActive = isCurrentlyActive;

        // Clamp example: for a 700 px row, a left swipe stops at -100 and a right swipe at 100;
        // any other direction value leaves the offset at 0.
        float maximumdX = 0;
        if (getSwipeDirs(recyclerView, viewHolder) == ItemTouchHelper.LEFT) {
            maximumdX = Math.max(dX, -(viewHolder.itemView.getWidth() / 7));
        } else if (getSwipeDirs(recyclerView, viewHolder) == ItemTouchHelper.RIGHT) {
            maximumdX = Math.min(dX, viewHolder.itemView.getWidth() / 7);
        }

        // While the finger is down, an icon appears once the offset passes a twelfth of the width
        // (700 / 12 = 58 px) and shrinks away as soon as the offset drops back. isEdit and isReply
        // keep the pop-in from restarting on every frame.
        if(isCurrentlyActive) {
            if (maximumdX <= -(viewHolder.itemView.getWidth() / 12)) {
                if (!isEdit) {
                    isEdit = true;
                    swipe_edit.setVisibility(View.VISIBLE);
                    growAndShrink(swipe_edit);
                }
            } else {
                if (isEdit) {
                    shrinkView(swipe_edit);
                }
                isEdit = false;
            }

            if (maximumdX >= viewHolder.itemView.getWidth() / 12) {
                if (!isReply) {
                    isReply = true;
                    swipe_reply_parent.setVisibility(View.VISIBLE);
                    growAndShrink(swipe_reply_parent);
                }
            } else {
                if (isReply) {
                    shrinkView(swipe_reply_parent);
                }
                isReply = false;
            }
        } else {
            // After release the row settles back and the shown icon is shrunk once. isReply and
            // isEdit stay set here so clearView can still tell which action was chosen.
            if(isReply && !isReplyAnimate){
                shrinkView(swipe_reply_parent);
            }else if(isEdit && !isEditAnimate){
                shrinkView(swipe_edit);
            }
        }


        // Each inner view is handed to the base draw with the same clamped offset, instead of the
        // item view itself.
        super.onChildDraw(c, recyclerView, msgtypes_holder_parent, maximumdX, dY, actionState, isCurrentlyActive);
        super.onChildDraw(c, recyclerView, sendernameheader, maximumdX, dY, actionState, isCurrentlyActive);
        super.onChildDraw(c, recyclerView, timeparent, maximumdX, dY, actionState, isCurrentlyActive);
        super.onChildDraw(c, recyclerView, reactions_list, maximumdX, dY, actionState, isCurrentlyActive);

        if (getSwipeDirs(recyclerView, viewHolder) == ItemTouchHelper.LEFT){
            // The icon gets a third of the offset, so at the 100 px clamp it is drawn at 33.3 px.
            super.onChildDraw(c, recyclerView, swipe_edit, maximumdX/3, dY, actionState, isCurrentlyActive);

        }else if(getSwipeDirs(recyclerView, viewHolder) == ItemTouchHelper.RIGHT){
            super.onChildDraw(c, recyclerView, swipe_reply_parent, maximumdX/3, dY, actionState, isCurrentlyActive);

        }
    }

    @Override
    public void clearView(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        // An action fires only if the swipe crossed a threshold and the last frame was no longer
        // active.
        if(isReply && !isTouchActive){
            // Posted on the calling thread's looper. The runnable re-reads the layout position
            // when it runs 100 ms later, since the row may have moved or gone by then; -1 stops
            // it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
                    baseViewHolder.swipe_reply_parent.setVisibility(View.INVISIBLE);
                    ChatMessageAdapter adapter = ((ChatMessageAdapter) recyclerView.getAdapter());
                    int position = viewHolder.getLayoutPosition();

                    if(position == -1){
                        return;
                    }
                    SharedPreferences sharedPrefs = ActionsUtils.getTrackingPrefs();
                    // Feature-discovery tracking: if a hint animation was shown and this pref is
                    // set, a Used action is logged. If the pref is not set, the static
                    // isAnimationUsed flag is reset instead.
                    if(AnimationsUtils.isAnimationUsed && sharedPrefs.getBoolean("Swipe animation",false)){
                        ActionsUtils.sourceAction(cliqUser,"Feature discovery", "Swipe animation","Used");

                    } else if(AnimationsUtils.isAnimationUsed){
                        AnimationsUtils.isAnimationUsed = false;
                    }
                    // Records that the user has swiped right, then turns off the right-swipe hint
                    // animation before opening reply.
                    sharedPrefs.edit().putBoolean("Is swiped right",true).apply();

                    AnimationPreferencesUtils.setPrefFalse("SWIPE_RIGHT_ANIMATION");
                    HashMap hashMap = (HashMap)adapter.getItem(position);
                    ((ChatActivity) recyclerView.getContext()).onReplySelected(hashMap,true);
                }
            },100);
        } else if(isEdit && !isTouchActive){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
                    baseViewHolder.swipe_edit.setVisibility(View.INVISIBLE);
                    ChatMessageAdapter adapter = ((ChatMessageAdapter) recyclerView.getAdapter());
                    int position = viewHolder.getLayoutPosition();

                    if(position == -1){
                        return;
                    }

                    SharedPreferences sharedPrefs = ActionsUtils.getTrackingPrefs();
                    if(AnimationsUtils.isAnimationUsed && sharedPrefs.getBoolean("Swipe to edit animation",false)){
                        ActionsUtils.sourceAction(cliqUser,"Feature discovery", "Swipe to edit animation","Used");

                    } else if(AnimationsUtils.isAnimationUsed){
                        AnimationsUtils.isAnimationUsed = false;
                    }
                    sharedPrefs.edit().putBoolean("Is swiped left",true).apply();
                    AnimationPreferencesUtils.setPrefFalse("SWIPE_EDIT_ANIMATION");
                    HashMap hashMap = (HashMap)adapter.getItem(position);
                    ((ChatActivity) recyclerView.getContext()).onEditSelected(hashMap);
                }
            },100);
        }

        // Reset at once; the posted runnables do not read these flags, so the next gesture starts
        // clean.
        isReply = false;
        isEdit = false;

    }

    /**
     * Does nothing; reply and edit are triggered from clearView instead.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }
}
