/*
 * Binds the chat screen's info band to the streaming service. On connect it reads the service
 * start time. A non-zero value shows the band with a dot, a label and an elapsed time updated by a
 * one-second Timer. A zero value or a disconnect hides the band, removes the dot and cancels the
 * timer. The timer is stored in ChatActivity through getBandTimer and setBandTimer, so any earlier
 * timer is cancelled before a new one is stored. Tapping the band opens the call screen if
 * CallServiceV2 is running and otherwise removes the band.
 */
package com.zoho.chat.chatview.ui;

import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.zoho.chat.R;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.chat.video.primetime.PrimeTimeStartActivity;
import com.zoho.chat.video.primetime.PrimeTimeStreamingService;
import com.zoho.cliq.avlibrary.service.CallServiceV2;
import com.zoho.cliq.avlibrary.ui.VideocallActivityV2;

import java.util.Timer;

class StreamingBandConnection implements ServiceConnection {
    final ChatActivity chatActivity;

    public StreamingBandConnection(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is cast to PrimeTimeStreamingService.LocalBinder, so binding any other
        // service would throw ClassCastException here.
        long startTime = ((PrimeTimeStreamingService.LocalBinder) service).getServiceInstance().getStartTime();
        // A start time of 0 skips this branch and falls through to hiding the band.
        if (startTime != 0) {
            this.chatActivity.viewHolder.info_band_icon.setVisibility(View.VISIBLE);
            this.chatActivity.viewHolder.info_band_txt.setVisibility(View.VISIBLE);
            this.chatActivity.viewHolder.info_band_time.setVisibility(View.VISIBLE);
            // Three children means no dot yet. Adding one at index 2 makes four, the count both
            // hide paths check before removing index 2, so the dot is added and removed at most
            // once per show or hide.
            if (this.chatActivity.viewHolder.info_band_parent.getChildCount() == 3) {
                View bulletView = new View(this.chatActivity);
                this.chatActivity.viewHolder.info_band_parent.addView(bulletView, 2);
                // A 4dp round dot.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewUtil.dpToPx(4), ViewUtil.dpToPx(4));
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                bulletView.setLayoutParams(layoutParams);
                ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
                shapeDrawable.setIntrinsicHeight(ViewUtil.dpToPx(4));
                shapeDrawable.setIntrinsicWidth(ViewUtil.dpToPx(4));
                shapeDrawable.getPaint().setColor(Color.WHITE);
                bulletView.setBackground(shapeDrawable);
            }
            this.chatActivity.viewHolder.info_band_txt.setText(R.string.chat_primetime_info_band_txt);
            // The stopwatch gets the service's start time before start(), and both the first text
            // set here and every later tick read its toString.
            final PrimeTimeStartActivity.Stopwatch stopwatch = new PrimeTimeStartActivity.Stopwatch();
            stopwatch.startTime = startTime;
            stopwatch.start();
            this.chatActivity.viewHolder.info_band_time.setText(stopwatch.toString());
            this.chatActivity.viewHolder.info_band_parent.setOnClickListener(view -> handleCallBandClick(view));
            // Cancelling and purging an existing timer before storing a new one stops two tasks
            // from writing the same text view.
            if (ChatActivity.getBandTimer(this.chatActivity) != null) {
                ChatActivity.getBandTimer(this.chatActivity).cancel();
                ChatActivity.getBandTimer(this.chatActivity).purge();
            }
            ChatActivity.setBandTimer(this.chatActivity, new Timer());
            // Fixed rate with zero delay means the first tick runs at once and then every 1000 ms,
            // each tick posting a text update to the UI thread.
            ChatActivity.getBandTimer(this.chatActivity).scheduleAtFixedRate(new StreamingBandTimerTask(this, stopwatch), 0, 1000);
            return;
        }
        // Path for a start time of 0. It hides the three band views, removes the dot only if it is
        // present, and cancels the stored timer and sets it to null.
        this.chatActivity.viewHolder.info_band_icon.setVisibility(View.GONE);
        this.chatActivity.viewHolder.info_band_txt.setVisibility(View.GONE);
        this.chatActivity.viewHolder.info_band_time.setVisibility(View.GONE);
        if (this.chatActivity.viewHolder.info_band_parent.getChildCount() == 4) {
            this.chatActivity.viewHolder.info_band_parent.removeViewAt(2);
        }
        if (ChatActivity.getBandTimer(this.chatActivity) != null) {
            ChatActivity.getBandTimer(this.chatActivity).cancel();
            ChatActivity.getBandTimer(this.chatActivity).purge();
            ChatActivity.setBandTimer(this.chatActivity, null);
        }
    }

    private void handleCallBandClick(View view){
        // The click ignores the view. When no call service is running, the band is removed with
        // blank strings and zero times instead of opening the call screen.
        if(CallServiceV2.isRunning()){
            Intent intent = new Intent(this.chatActivity, VideocallActivityV2.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.chatActivity.startActivity(intent, ActivityOptions.makeCustomAnimation(this.chatActivity, R.anim.slide_up_animation, R.anim.no_anim).toBundle());
        }else{
            this.chatActivity.onCallBandRemove("","","","","","","",0L,"",0L,0L);
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.chatActivity.viewHolder.info_band_icon.setVisibility(View.GONE);
        this.chatActivity.viewHolder.info_band_txt.setVisibility(View.GONE);
        this.chatActivity.viewHolder.info_band_time.setVisibility(View.GONE);
        if (this.chatActivity.viewHolder.info_band_parent.getChildCount() == 4) {
            this.chatActivity.viewHolder.info_band_parent.removeViewAt(2);
        }
        if (ChatActivity.getBandTimer(this.chatActivity) != null) {
            ChatActivity.getBandTimer(this.chatActivity).cancel();
            ChatActivity.getBandTimer(this.chatActivity).purge();
            ChatActivity.setBandTimer(this.chatActivity, null);
        }
    }

    /**
     * Static bridge that runs the band tap handling without going through the listener.
     */
    static void invokeCallBandClick(StreamingBandConnection connection, View view) {
        connection.handleCallBandClick(view);
    }
}
