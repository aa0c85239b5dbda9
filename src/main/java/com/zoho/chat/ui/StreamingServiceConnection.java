/*
 * Binds MyBaseActivity's info band to the streaming service. When a connection reports a nonzero
 * start time, the band's icon, text and time are shown. A 4dp white dot is inserted as the third
 * child, and a stopwatch is seeded from the service's start time. Any band timer is replaced with
 * one that ticks each second. A zero start time or a disconnect hides those views, removes the
 * dot, and cancels and clears the timer. The timer is stored on the activity and shared between
 * both paths. A static helper routes band clicks.
 */
package com.zoho.chat.ui;

import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zoho.chat.R;
import com.zoho.chat.video.primetime.PrimeTimeStartActivity;
import com.zoho.chat.video.primetime.PrimeTimeStreamingService;
import com.zoho.cliq.avlibrary.service.CallServiceV2;
import com.zoho.cliq.avlibrary.ui.VideocallActivityV2;

import java.util.Timer;

class StreamingServiceConnection implements ServiceConnection {
    final MyBaseActivity outer;

    public StreamingServiceConnection(final MyBaseActivity outer) {
        this.outer = outer;
    }

    public static void runServiceConnectedClick(StreamingServiceConnection o, View view) {
        o.openOngoingCallOrRemove(view);
    }

    private void openOngoingCallOrRemove(View view) {
        // A running CallServiceV2 reopens VideocallActivityV2 in a new task with a slide-up
        // animation. Otherwise onCallBandRemove is called with empty strings and zero times.
        if (CallServiceV2.isRunning) {
            Intent intent = new Intent(outer, VideocallActivityV2.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Context context = outer;
            context.startActivity(intent,
                    ActivityOptions.makeCustomAnimation(context, R.anim.slide_up_animation, R.anim.no_anim).toBundle());
        } else {
            outer.onCallBandRemove("", "", "", "", "", "", "", 0L, "", 0L, 0L);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder must be a PrimeTimeStreamingService.LocalBinder, or the cast throws. A start
        // time of 0 takes the hide branch.
        long startTime = ((PrimeTimeStreamingService.LocalBinder) service).getServiceInstance().getStartTime();
        if (startTime != 0L) {
            outer.info_band_icon.setVisibility(View.VISIBLE);
            outer.info_band_txt.setVisibility(View.VISIBLE);
            outer.info_band_time.setVisibility(View.VISIBLE);
            ViewGroup info_band_parent = outer.info_band_parent;
            // The dot is added only when the band has exactly 3 children, which makes 4 children,
            // so reconnecting never adds a second dot. The hide paths remove index 2 only when
            // there are 4 children.
            if (info_band_parent != null && info_band_parent.getChildCount() == 3) {
                View view = new View(outer);
                outer.info_band_parent.addView(view, 2);
                // dpToPx(4) sizes both the layout and the drawable's intrinsic size, so the oval
                // is a 4dp circle.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MyBaseActivity.dpToPx(4),
                        MyBaseActivity.dpToPx(4));
                params.gravity = Gravity.CENTER_VERTICAL;
                view.setLayoutParams(params);
                ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
                drawable.setIntrinsicHeight(MyBaseActivity.dpToPx(4));
                drawable.setIntrinsicWidth(MyBaseActivity.dpToPx(4));
                drawable.getPaint().setColor(Color.WHITE);
                view.setBackground(drawable);
            }
            outer.hideOngoingBandAndShowFab();
            outer.info_band_txt.setText(R.string.chat_primetime_info_band_txt);
            PrimeTimeStartActivity.Stopwatch stopwatch = new PrimeTimeStartActivity.Stopwatch();
            // The stopwatch gets the service's start time before start(), and its text is shown at
            // once, before the first timer tick.
            stopwatch.startTime = startTime;
            stopwatch.start();
            outer.info_band_time.setText(stopwatch.toString());
            outer.info_band_parent.setOnClickListener(new ActivityClickListener(this, 0));
            // Any earlier timer is cancelled and purged before a new one is stored, so only one
            // band timer ticks at a time.
            if (MyBaseActivity.getBandTimer(outer) != null) {
                MyBaseActivity.getBandTimer(outer).cancel();
                MyBaseActivity.getBandTimer(outer).purge();
            }
            MyBaseActivity.setBandTimer(outer, new Timer());
            // Runs immediately and then at a fixed rate of 1000 ms; with Timer's fixed-rate
            // scheduling, delayed ticks are run in quick succession to catch up.
            MyBaseActivity.getBandTimer(outer).scheduleAtFixedRate(new StreamingBandTimerTask(this, stopwatch), 0L, 1000L);
        } else {
            outer.info_band_icon.setVisibility(View.GONE);
            outer.info_band_txt.setVisibility(View.GONE);
            outer.info_band_time.setVisibility(View.GONE);
            // Removes the dot inserted at index 2, undoing the 3-to-4 child change made when
            // streaming is shown.
            if (outer.info_band_parent.getChildCount() == 4) {
                outer.info_band_parent.removeViewAt(2);
            }
            if (MyBaseActivity.getBandTimer(outer) != null) {
                MyBaseActivity.getBandTimer(outer).cancel();
                MyBaseActivity.getBandTimer(outer).purge();
                // Setting the timer to null lets the next connection start without cancelling a
                // stale timer.
                MyBaseActivity.setBandTimer(outer, null);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Same cleanup as the zero-start-time branch: hide the band views, drop the dot and stop
        // the timer.
        outer.info_band_icon.setVisibility(View.GONE);
        outer.info_band_txt.setVisibility(View.GONE);
        outer.info_band_time.setVisibility(View.GONE);
        if (outer.info_band_parent.getChildCount() == 4) {
            outer.info_band_parent.removeViewAt(2);
        }
        if (MyBaseActivity.getBandTimer(outer) != null) {
            MyBaseActivity.getBandTimer(outer).cancel();
            MyBaseActivity.getBandTimer(outer).purge();
            MyBaseActivity.setBandTimer(outer, null);
        }
    }
}
