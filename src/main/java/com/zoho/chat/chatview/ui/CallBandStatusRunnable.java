/*
 * Shows a call status in the chat screen's info band. An empty status clears the band through
 * onCallBandRemove. Any other status sets the band up once with a call icon, a tap prompt and a
 * small white dot, then writes the status text and makes a tap open the video call screen. The run
 * method changes chatActivity's viewHolder views directly, so Android requires it to run on the UI
 * thread.
 */
package com.zoho.chat.chatview.ui;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.zoho.chat.R;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.avlibrary.ui.VideocallActivityV2;

class CallBandStatusRunnable implements Runnable {
    final ChatActivity chatActivity;
    final String status;

    public CallBandStatusRunnable(ChatActivity chatActivity, String status) {
        this.chatActivity = chatActivity;
        this.status = status;
    }

    /**
     * Starts VideocallActivityV2 in a new task, sliding it up with no exit animation for the chat
     * screen. The view argument is never read.
     */
    private void handleOpenCall(View view){
        ChatActivity chatActivity = this.chatActivity;
        Intent intent = new Intent(this.chatActivity, VideocallActivityV2.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        chatActivity.startActivity(intent, ActivityOptions.makeCustomAnimation(chatActivity, R.anim.slide_up_animation, R.anim.no_anim).toBundle());
    }

    @Override
    public void run() {
        // An empty status means there is no call to show, so the band is torn down with blank
        // strings and zero times, and nothing else runs.
        if (this.status.equals("")) {
            this.chatActivity.onCallBandRemove("","","","","","","",0L,"",0L,0L);
            return;
        }
        // Three children marks a band not yet set up for a call. Inserting the dot at index 2
        // raises the count to 4, so later runs skip this block and only refresh the text and
        // listener.
        if (this.chatActivity.viewHolder.info_band_parent.getChildCount() == 3) {
            this.chatActivity.viewHolder.info_band_icon.setVisibility(View.VISIBLE);
            this.chatActivity.viewHolder.info_band_txt.setVisibility(View.VISIBLE);
            View bulletView = new View(this.chatActivity);
            this.chatActivity.viewHolder.info_band_parent.addView(bulletView, 2);
            // dpToPx(4) for both sides gives a square 4dp view, so the oval drawable renders as a
            // round dot, centred vertically between its neighbours.
            android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(ViewUtil.dpToPx(4), ViewUtil.dpToPx(4));
            lp.gravity = Gravity.CENTER_VERTICAL;
            bulletView.setLayoutParams(lp);
            ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
            shapeDrawable.setIntrinsicHeight(ViewUtil.dpToPx(4));
            shapeDrawable.setIntrinsicWidth(ViewUtil.dpToPx(4));
            shapeDrawable.getPaint().setColor(Color.WHITE);
            bulletView.setBackground(shapeDrawable);
            this.chatActivity.viewHolder.info_band_time.setVisibility(View.VISIBLE);
            this.chatActivity.viewHolder.info_band_icon.setImageDrawable(this.chatActivity.getDrawable(R.drawable.ic_call));
            this.chatActivity.viewHolder.info_band_icon.setColorFilter(Color.WHITE);
            this.chatActivity.viewHolder.info_band_txt.setText(this.chatActivity.getResources().getString(R.string.chat_primetime_call_tap));
        }
        // Runs on every non-empty status, so repeated posts only replace this text and the click
        // listener.
        this.chatActivity.viewHolder.info_band_time.setText(this.status);
        this.chatActivity.viewHolder.info_band_parent.setOnClickListener(view -> handleOpenCall(view));
    }

    /**
     * Static bridge that runs the same launch as a band tap without going through the listener.
     */
    static void invokeOpenCallClick(CallBandStatusRunnable task, View view) {
        task.handleOpenCall(view);
    }
}
