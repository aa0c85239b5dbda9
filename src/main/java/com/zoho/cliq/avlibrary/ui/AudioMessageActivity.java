/*
 * Records microphone audio into an M4A file in the app's cache directory and lets the user replay
 * it before returning it to the caller or deleting it. onCreate names the file and calls
 * startRecording at once. A one-second tick on the main thread drives the header time, the
 * countdown and the progress ring, and ends the recording at the cap. stopRecording then swaps the
 * recording controls for play, pause and send. The recorder, the player, the recording flag and
 * the second count are shared by the click handlers, and the recorder and player are released on
 * send, discard and destroy.
 */
package com.zoho.cliq.avlibrary.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.zoho.apptics.appupdates.DialogClickListener;
import com.zoho.zohocalls.library.R;
import com.zoho.zohocalls.library.databinding.AudioMessageLayoutNewBinding;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Records a voice message for a user who could not be reached. Recording starts at once and stops
 * on the stop button or after {@link #MAX_DURATION_SECONDS}; the recording can then be played back
 * and sent. Sending returns the file to the caller (result extras "filePath", "userId",
 * "duration"); leaving asks whether to discard it.
 *
 * Extras: "currentUser", "userId" and "userName" of the person the message is for.
 */
public class AudioMessageActivity extends AppCompatActivity {

    /**
     * Cap on the recording length. It is also the progress ring's maximum, so the ring's progress
     * is simply the second count.
     */
    static final int MAX_DURATION_SECONDS = 60;

    private AudioMessageLayoutNewBinding binding;
    private String userId;
    private File audioFile;
    /**
     * Non-null only while a recording is prepared or running. stopRecording, discard and onDestroy
     * null it after release, so their null checks stop it from being released twice.
     */
    private MediaRecorder recorder;
    /**
     * Created on the first play and kept across pauses so the next play resumes where it stopped.
     * Null again after releasePlayer.
     */
    private MediaPlayer player;
    /**
     * True only after recorder.start() has succeeded, until stopRecording. onSendClick checks it
     * to finalize the file before handing it over.
     */
    private boolean recording = false;
    /**
     * Whole seconds counted by the tick, not measured from the file. This value is sent as
     * "duration", so a stop at 12.7 s reports 12.
     */
    private int recordedSeconds = 0;
    /**
     * Uses the main looper, so the tick runs on the UI thread and may update views directly.
     */
    private final Handler timerHandler = new Handler(Looper.getMainLooper());

    /**
     * Each run adds one second and redraws the time. At 59 -> 60 it shows "01:00" and countdown 0,
     * then stops the recording instead of rescheduling, so no tick follows.
     */
    private final Runnable timerTick = new Runnable() {
        @Override
        public void run() {
            recordedSeconds++;
            showRecordedTime();
            if (recordedSeconds >= MAX_DURATION_SECONDS) {
                stopRecording();
            } else {
                timerHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AudioMessageLayoutNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new ActivityWindowInsetsListener(this, 0));

        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        binding.headerLayout.incomingUserNameTop.setText(intent.getStringExtra("userName"));
        // With the maximum equal to the cap, the ring is full exactly when the tick stops the
        // recording.
        binding.circularProgressBar.setMax(MAX_DURATION_SECONDS);

        binding.stopicon.setOnClickListener(new AudioMessageClickListener(this, 0));
        binding.playPauseLayout.sendAudio.setOnClickListener(new AudioMessageClickListener(this, 1));
        binding.playPauseLayout.playPauseButton.setOnClickListener(new AudioMessageClickListener(this, 2));
        binding.playPauseLayout.recordCancelButton.setOnClickListener(new AudioMessageClickListener(this, 3));

        // The timestamp gives each visit its own file. Discard deletes it, while send leaves it in
        // place and only passes its path on.
        audioFile = new File(getCacheDir(), "audio_message_" + System.currentTimeMillis() + ".m4a");
        startRecording();
    }

    private void startRecording() {
        // MediaRecorder needs this order: source, then output format, then encoder and output
        // file, then prepare and start. Calling a setter out of that order throws
        // IllegalStateException.
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(audioFile.getAbsolutePath());
        // If prepare or start fails, for example with no microphone access, the recorder is
        // released and the activity ends with RESULT_CANCELED. The return keeps the recording
        // state and views untouched on a finishing activity.
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // Without the microphone there is nothing to send.
            recorder.release();
            recorder = null;
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        recording = true;
        // A fresh recording shows "00:00" with a countdown of 60.
        recordedSeconds = 0;
        showRecordedTime();
        binding.stopicon.setVisibility(View.VISIBLE);
        binding.progressStopText.setVisibility(View.VISIBLE);
        binding.headerLayout.recorddot.setVisibility(View.VISIBLE);
        binding.playPauseLayout.getRoot().setVisibility(View.GONE);
        // The first tick comes one second after start, so the count matches elapsed whole seconds.
        timerHandler.postDelayed(timerTick, 1000);
    }

    private void stopRecording() {
        // Cancelling the pending tick first keeps the count from advancing after the stop, so
        // "duration" matches what was recorded.
        timerHandler.removeCallbacks(timerTick);
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when nothing was captured; the file is then empty.
            }
            // The recorder is released whether or not stop() threw.
            recorder.release();
            recorder = null;
        }
        recording = false;
        binding.stopicon.setVisibility(View.GONE);
        binding.progressStopText.setVisibility(View.GONE);
        binding.headerLayout.recorddot.setVisibility(View.GONE);
        binding.playPauseLayout.getRoot().setVisibility(View.VISIBLE);
        showPlayState(false);
    }

    private void showRecordedTime() {
        // Locale.ENGLISH keeps ASCII digits on every device locale. For example, 60 seconds gives
        // "01:00".
        String time = String.format(Locale.ENGLISH, "%02d:%02d", recordedSeconds / 60, recordedSeconds % 60);
        binding.headerLayout.recordTimeTop.setText(time);
        binding.countdown.setText(String.valueOf(MAX_DURATION_SECONDS - recordedSeconds));
        binding.circularProgressBar.setProgress(recordedSeconds);
    }

    private void showPlayState(boolean playing) {
        binding.playPauseLayout.playPauseButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        binding.playPauseLayout.playPauseText.setText(playing ? R.string.av_msg_pause : R.string.av_msg_play);
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Releases the recorder without calling stop(), because the file is deleted anyway and need
     * not be finalized.
     */
    private void discard() {
        timerHandler.removeCallbacks(timerTick);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        releasePlayer();
        audioFile.delete();
        setResult(RESULT_CANCELED);
        finish();
    }

    /** Stop: ends the recording and offers playback and sending. */
    public static void onStopClick(AudioMessageActivity activity, View v) {
        activity.stopRecording();
    }

    /** Send: hands the recorded file back to the caller. */
    public static void onSendClick(AudioMessageActivity activity, View v) {
        // If the recorder is still running, stopping it finalizes the file before its path is
        // returned.
        if (activity.recording) {
            activity.stopRecording();
        }
        // Playback is ended and its resources released before the activity finishes.
        activity.releasePlayer();
        Intent data = new Intent();
        data.putExtra("filePath", activity.audioFile.getAbsolutePath());
        data.putExtra("userId", activity.userId);
        data.putExtra("duration", activity.recordedSeconds);
        activity.setResult(RESULT_OK, data);
        activity.finish();
    }

    /** Play/pause: plays the recording from where it was paused. */
    public static void onPlayPauseClick(AudioMessageActivity activity, View v) {
        // A playing clip is paused but the player is kept, so the next click continues from the
        // same position.
        if (activity.player != null && activity.player.isPlaying()) {
            activity.player.pause();
            activity.showPlayState(false);
            return;
        }
        // The player is built and prepared synchronously on the first play. A failure, such as an
        // empty file after a failed stop, releases it and leaves the button showing "play".
        if (activity.player == null) {
            activity.player = new MediaPlayer();
            try {
                activity.player.setDataSource(activity.audioFile.getAbsolutePath());
                activity.player.prepare();
            } catch (IOException e) {
                activity.releasePlayer();
                return;
            }
            activity.player.setOnCompletionListener(new ActivityCompletionListener(activity, 0));
        }
        // Starts from the paused position, or from 0 after onPlaybackCompleted has rewound.
        activity.player.start();
        activity.showPlayState(true);
    }

    /** Cancel: asks whether to throw the message away. */
    public static void onExitClick(AudioMessageActivity activity, View v) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.av_msg_discard_title)
                .setPositiveButton(R.string.av_msg_discard, new DialogClickListener(activity, 8))
                .setNegativeButton(R.string.av_msg_keep, new DialogClickListener(activity, 8))
                .show();
    }

    /** Discard dialog: "Discard" deletes the recording and closes; "Keep" only closes the dialog. */
    public static void onDiscardDialogClick(AudioMessageActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        // Only the positive button discards; any other value of which just closes the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.discard();
        }
    }

    /** Keeps the controls clear of the status and navigation bars. */
    public static WindowInsetsCompat onApplyInsets(AudioMessageActivity activity, View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        // Returning CONSUMED keeps child views from applying the same bar insets again.
        return WindowInsetsCompat.CONSUMED;
    }

    /** Playback reached the end: the button offers to play again from the start. */
    public static void onPlaybackCompleted(AudioMessageActivity activity, MediaPlayer mp) {
        activity.showPlayState(false);
        // Rewinding without releasing lets the next play start from the beginning on the same
        // prepared player.
        mp.seekTo(0);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes the screen directly; it always goes through
        // the discard question.
        onExitClick(this, null);
    }

    @Override
    protected void onDestroy() {
        // Releases the recorder and player without deleting the file, so a recording is left in
        // the cache directory when the activity is destroyed this way.
        timerHandler.removeCallbacks(timerTick);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        releasePlayer();
        super.onDestroy();
    }
}
