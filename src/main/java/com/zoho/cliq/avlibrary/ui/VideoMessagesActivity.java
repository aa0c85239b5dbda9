/*
 * Records a portrait H.264/AAC MP4 clip from the camera through camera2 and MediaRecorder, then
 * plays it back on a second TextureView before returning it or deleting it. onResume starts a
 * background camera thread and opens the camera once the preview texture exists. The opened device
 * leads to startPreview, and its session callback brings control back to onPreviewConfigured on
 * the UI thread. startRecordingVideo then builds a recorder and a second session feeding both the
 * preview and the recorder, and that session's callback leads to beginRecording and the one-second
 * timer. cameraDevice, captureSession and mediaRecorder are package-visible because the session
 * callbacks read and set them from the camera thread. stopRecording, switching cameras, discard
 * and onDestroy each tear down parts of this chain.
 */
package com.zoho.cliq.avlibrary.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.apptics.appupdates.DialogClickListener;
import com.zoho.zohocalls.library.R;
import com.zoho.zohocalls.library.databinding.VideoMessagesLayout1Binding;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

/**
 * Records a video message for a user who could not be reached. The front camera opens at once and
 * recording starts as soon as the preview is up; it stops on the stop button or after
 * {@link #MAX_DURATION_SECONDS}. The camera can be switched before stopping (the recording then
 * starts again on the other camera). After stopping, the clip can be played back and sent; sending
 * returns the file to the caller (result extras "filePath", "userId", "duration"), leaving asks
 * whether to discard it.
 *
 * Extras: "currentUser", "userId" and "userName" of the person the message is for.
 */
public class VideoMessagesActivity extends AppCompatActivity {

    /**
     * Cap on the clip length, used by the tick and as the progress ring's maximum.
     */
    static final int MAX_DURATION_SECONDS = 60;
    /**
     * The preview buffer size and the recorder's video size both come from these two constants, so
     * the encoder receives frames of the size it expects.
     */
    private static final int VIDEO_WIDTH = 640;
    private static final int VIDEO_HEIGHT = 480;

    VideoMessagesLayout1Binding binding;
    private String userId;
    private File videoFile;
    /**
     * Chooses the lens openCamera looks for and the rotation hint of the file. onSwitchCameraClick
     * flips it.
     */
    private boolean frontCamera = true;

    /**
     * Set on the camera thread in onOpened and nulled by closeCamera or a camera error. The
     * session callbacks test it so a session configured after the camera closed is ignored.
     */
    CameraDevice cameraDevice;
    /**
     * Holds only one session at a time: first the preview session, then the recording session that
     * replaces it.
     */
    CameraCaptureSession captureSession;
    /**
     * Non-null from startRecordingVideo until stop, switch, discard or destroy.
     * RecordingSessionCallback checks it before starting the recorder.
     */
    MediaRecorder mediaRecorder;
    /**
     * True from mediaRecorder.start() until the recording is stopped, switched or discarded.
     */
    boolean recording = false;
    /**
     * Volatile because the UI thread writes it in onPause and onResume while the camera thread
     * reads it in onOpened.
     */
    volatile boolean paused = false;
    /**
     * Whole seconds counted by the tick, reported as "duration". It restarts at 0 after a camera
     * switch.
     */
    private int recordedSeconds = 0;
    private MediaPlayer player;
    /**
     * Wraps the player view's texture for MediaPlayer and is released together with the player.
     */
    private Surface playerSurface;

    /**
     * Created once in onResume, kept across pause and resume, and quit only in onDestroy.
     */
    private HandlerThread cameraThread;
    Handler cameraHandler;
    /**
     * Main-looper handler that runs the timer and carries work back from the camera thread to the
     * views.
     */
    final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * One-second tick, the same as the audio screen's. At the 60th second it calls stopRecording
     * instead of rescheduling.
     */
    private final Runnable timerTick = new Runnable() {
        @Override
        public void run() {
            recordedSeconds++;
            showRecordedTime();
            if (recordedSeconds >= MAX_DURATION_SECONDS) {
                stopRecording();
            } else {
                uiHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Installed only when the texture is not ready at onResume; the camera then opens as soon as
     * the surface appears.
     */
    private final TextureView.SurfaceTextureListener previewListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the TextureView release its SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    /**
     * These callbacks run on cameraHandler's thread, not the UI thread.
     */
    private final CameraDevice.StateCallback cameraCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            cameraDevice = camera;
            // The camera can finish opening after onPause has begun. Closing it at once keeps it
            // from being held while the screen is in the background.
            if (paused) {
                camera.close();
                cameraDevice = null;
                return;
            }
            startPreview();
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            camera.close();
            cameraDevice = null;
            // finish must run on the UI thread, so the cancellation is posted from the camera
            // thread.
            uiHandler.post(() -> {
                setResult(RESULT_CANCELED);
                finish();
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VideoMessagesLayout1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        binding.headerLayout.incomingUserNameTop.setText(intent.getStringExtra("userName"));
        binding.circularProgressBar.setMax(MAX_DURATION_SECONDS);
        // The constants are passed swapped, 480 then 640, matching the portrait orientation hint
        // of the recorded clip.
        binding.cameraviewText1.setAspectRatio(VIDEO_HEIGHT, VIDEO_WIDTH);
        // The player view and its controls stay hidden until stopRecording shows them.
        binding.playerView.setVisibility(View.GONE);
        binding.playPauseLayout.getRoot().setVisibility(View.GONE);

        binding.playPauseLayout.sendAudio.setOnClickListener(new VideoMessagesClickListener(this, 0));
        binding.switchRecCam.setOnClickListener(new VideoMessagesClickListener(this, 1));
        binding.stopicon.setOnClickListener(new VideoMessagesClickListener(this, 2));
        binding.playPauseLayout.playPauseButton.setOnClickListener(new VideoMessagesClickListener(this, 3));
        binding.playPauseLayout.recordCancelButton.setOnClickListener(new VideoMessagesClickListener(this, 4));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before any open, so an onOpened arriving after this call goes ahead with the
        // preview.
        paused = false;
        if (cameraThread == null) {
            cameraThread = new HandlerThread("VideoMessageCamera");
            cameraThread.start();
            cameraHandler = new Handler(cameraThread.getLooper());
        }
        // The camera opens only while nothing has been recorded yet.
        if (videoFile == null || recording) {
            // Opens now if the preview texture survived the pause; otherwise previewListener opens
            // once it is ready.
            if (binding.cameraviewText1.isAvailable()) {
                openCamera();
            } else {
                binding.cameraviewText1.setSurfaceTextureListener(previewListener);
            }
        }
    }

    @Override
    protected void onPause() {
        // Set first, so an onOpened already under way on the camera thread closes the camera
        // instead of starting a preview.
        paused = true;
        // Leaving the screen mid-recording keeps the clip made so far as the final one. On return,
        // videoFile is set and recording is false, so the camera stays closed.
        if (recording) {
            stopRecording();
        }
        closeCamera();
        // Playback pauses but the player is kept for resuming.
        if (player != null && player.isPlaying()) {
            player.pause();
            showPlayState(false);
        }
        super.onPause();
    }

    @SuppressLint("MissingPermission")
    private void openCamera() {
        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            String chosen = null;
            // For example, frontCamera true asks for LENS_FACING_FRONT.
            int wanted = frontCamera ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
            for (String id : manager.getCameraIdList()) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                // LENS_FACING is read as a boxed Integer, so null is checked before it is unboxed
                // for the comparison.
                if (facing != null && facing == wanted) {
                    chosen = id;
                    break;
                }
            }
            // When no lens faces the wanted way, such as a front request on a device with only a
            // back camera, the first listed camera is used.
            if (chosen == null) {
                chosen = manager.getCameraIdList()[0];
            }
            // The result arrives through cameraCallback on the camera thread.
            manager.openCamera(chosen, cameraCallback, cameraHandler);
        } catch (CameraAccessException | SecurityException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void closeCamera() {
        // The session is closed before the device that owns it.
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
    }

    /** Shows the camera image; recording starts once this session is configured. */
    void startPreview() {
        // Both the opened device and the preview texture are needed; if either is missing, nothing
        // is started here.
        if (cameraDevice == null || !binding.cameraviewText1.isAvailable()) {
            return;
        }
        try {
            SurfaceTexture texture = binding.cameraviewText1.getSurfaceTexture();
            // Sizing the preview buffer like the recorder keeps the preview and the recorded
            // frames the same size.
            texture.setDefaultBufferSize(VIDEO_WIDTH, VIDEO_HEIGHT);
            Surface previewSurface = new Surface(texture);
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(previewSurface);
            // This session has only the preview surface. Its callback repeats the preview request
            // and then moves to onPreviewConfigured on the UI thread.
            cameraDevice.createCaptureSession(Arrays.asList(previewSurface),
                    new PreviewSessionCallback(this, builder), cameraHandler);
        } catch (CameraAccessException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /** Preview is up: the recording controls show and the recording session is set up. */
    void onPreviewConfigured() {
        binding.stopicon.setVisibility(View.VISIBLE);
        binding.progressStopText.setVisibility(View.VISIBLE);
        binding.switchRecCam.setVisibility(View.VISIBLE);
        // Recording follows straight after the preview comes up, without waiting for the user.
        startRecordingVideo();
    }

    private void startRecordingVideo() {
        if (cameraDevice == null) {
            return;
        }
        // The preview session is closed because a new session must be created that also includes
        // the recorder's surface.
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        // Each start, including one after a camera switch, writes a new timestamped file.
        videoFile = new File(getCacheDir(), "video_message_" + System.currentTimeMillis() + ".mp4");
        // Sources come before the output format, and the format before the output file, size, rate
        // and encoders; MediaRecorder rejects other orders with IllegalStateException.
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setOutputFile(videoFile.getAbsolutePath());
        // At 1,000,000 bits per second, a full 60-second clip holds about 7.5 MB of video data.
        mediaRecorder.setVideoEncodingBitRate(1_000_000);
        mediaRecorder.setVideoFrameRate(30);
        mediaRecorder.setVideoSize(VIDEO_WIDTH, VIDEO_HEIGHT);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // Front camera images are mirrored on sensor; the clip is stored upright.
        mediaRecorder.setOrientationHint(frontCamera ? 270 : 90);
        try {
            // getSurface is only valid after prepare, so prepare runs first.
            mediaRecorder.prepare();
            SurfaceTexture texture = binding.cameraviewText1.getSurfaceTexture();
            texture.setDefaultBufferSize(VIDEO_WIDTH, VIDEO_HEIGHT);
            Surface previewSurface = new Surface(texture);
            Surface recorderSurface = mediaRecorder.getSurface();
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            builder.addTarget(previewSurface);
            builder.addTarget(recorderSurface);
            // Listing both surfaces makes each frame go to the screen and to the encoder.
            cameraDevice.createCaptureSession(Arrays.asList(previewSurface, recorderSurface),
                    new RecordingSessionCallback(this, builder), cameraHandler);
        } catch (IOException | CameraAccessException e) {
            // On failure the recorder is released and the activity ends cancelled, as it does when
            // the camera cannot open.
            mediaRecorder.release();
            mediaRecorder = null;
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /** The recording session runs: the recorder starts and the time starts counting. */
    void beginRecording() {
        // Starts only once the recording session repeats its request, so the recorder's surface is
        // already receiving frames.
        mediaRecorder.start();
        recording = true;
        recordedSeconds = 0;
        showRecordedTime();
        binding.headerLayout.recorddot.setVisibility(View.VISIBLE);
        // Posted to the UI thread rather than run directly.
        uiHandler.post(new VideoMessagesRunnable(this, 0));
    }

    void startTimer() {
        // Removing first ensures a restart, such as after a camera switch, never leaves two ticks
        // queued.
        uiHandler.removeCallbacks(timerTick);
        uiHandler.postDelayed(timerTick, 1000);
    }

    private void stopRecording() {
        uiHandler.removeCallbacks(timerTick);
        if (mediaRecorder != null) {
            try {
                // Unlike the audio screen, a failed stop throws away everything through discard
                // and closes the activity cancelled.
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when nothing was captured; the file is then empty.
                discard();
                return;
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        recording = false;
        // The camera is no longer needed once stopped; the preview view is swapped for the player
        // view.
        closeCamera();
        binding.stopicon.setVisibility(View.GONE);
        binding.progressStopText.setVisibility(View.GONE);
        binding.switchRecCam.setVisibility(View.GONE);
        binding.headerLayout.recorddot.setVisibility(View.GONE);
        binding.cameraviewText1.setVisibility(View.GONE);
        binding.playerView.setVisibility(View.VISIBLE);
        binding.playPauseLayout.getRoot().setVisibility(View.VISIBLE);
        showPlayState(false);
    }

    private void showRecordedTime() {
        // Locale.ENGLISH keeps ASCII digits; for example, 45 seconds shows "00:45" with a
        // countdown of 15.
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
        // The Surface is released separately from the player that drew on it.
        if (playerSurface != null) {
            playerSurface.release();
            playerSurface = null;
        }
    }

    /**
     * Releases the recorder without stop(), because the file is deleted anyway.
     */
    private void discard() {
        uiHandler.removeCallbacks(timerTick);
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        recording = false;
        closeCamera();
        releasePlayer();
        // The file is null when recording never reached startRecordingVideo.
        if (videoFile != null) {
            videoFile.delete();
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    /** Send: hands the recorded clip back to the caller. */
    public static void onSendClick(VideoMessagesActivity activity, View v) {
        // A running recorder is stopped first so the file is finalized before its path is
        // returned.
        if (activity.recording) {
            activity.stopRecording();
        }
        activity.releasePlayer();
        Intent data = new Intent();
        data.putExtra("filePath", activity.videoFile.getAbsolutePath());
        data.putExtra("userId", activity.userId);
        data.putExtra("duration", activity.recordedSeconds);
        activity.setResult(RESULT_OK, data);
        activity.finish();
    }

    /** Switch camera: the recording so far is dropped and starts again on the other camera. */
    public static void onSwitchCameraClick(VideoMessagesActivity activity, View v) {
        // The tick is cancelled, the partial clip is stopped and deleted, and the other lens
        // opens. From there the chain runs again through onOpened, the preview and a new recording
        // in a new file, with the count back at 0.
        activity.uiHandler.removeCallbacks(activity.timerTick);
        if (activity.mediaRecorder != null) {
            try {
                activity.mediaRecorder.stop();
            } catch (RuntimeException e) {
                // Nothing captured yet.
            }
            activity.mediaRecorder.release();
            activity.mediaRecorder = null;
        }
        activity.recording = false;
        if (activity.videoFile != null) {
            activity.videoFile.delete();
        }
        activity.closeCamera();
        // Flipped before openCamera, so both the lens choice and the orientation hint follow the
        // new side.
        activity.frontCamera = !activity.frontCamera;
        activity.openCamera();
    }

    /** Stop: ends the recording and offers playback and sending. */
    public static void onStopRecordClick(VideoMessagesActivity activity, View v) {
        activity.stopRecording();
    }

    /** Play/pause: plays the clip on the player view from where it was paused. */
    public static void onPlayPauseClick(VideoMessagesActivity activity, View v) {
        if (activity.player != null && activity.player.isPlaying()) {
            activity.player.pause();
            activity.showPlayState(false);
            return;
        }
        if (activity.player == null) {
            // The player needs the player view's texture to draw on; without it the click does
            // nothing.
            if (!activity.binding.playerView.isAvailable()) {
                return;
            }
            activity.player = new MediaPlayer();
            try {
                activity.player.setDataSource(activity.videoFile.getAbsolutePath());
                activity.playerSurface = new Surface(activity.binding.playerView.getSurfaceTexture());
                activity.player.setSurface(activity.playerSurface);
                activity.player.prepare();
            } catch (IOException e) {
                activity.releasePlayer();
                return;
            }
            activity.player.setOnCompletionListener(new ActivityCompletionListener(activity, 1));
        }
        // Resumes from the paused position, or from 0 after onPlaybackCompleted rewound.
        activity.player.start();
        activity.showPlayState(true);
    }

    /** Cancel: asks whether to throw the clip away. */
    public static void onCancelClick(VideoMessagesActivity activity, View v) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.av_msg_discard_title)
                .setPositiveButton(R.string.av_msg_discard, new DialogClickListener(activity, 9))
                .setNegativeButton(R.string.av_msg_keep, new DialogClickListener(activity, 9))
                .show();
    }

    /** Discard dialog: "Discard" deletes the clip and closes; "Keep" only closes the dialog. */
    public static void onDiscardDialogClick(VideoMessagesActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        // Only the positive button discards; any other value of which just closes the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.discard();
        }
    }

    /** Playback reached the end: the button offers to play again from the start. */
    public static void onPlaybackCompleted(VideoMessagesActivity activity, MediaPlayer mp) {
        activity.showPlayState(false);
        // Rewinds without releasing, so the next play reuses the prepared player from the start.
        mp.seekTo(0);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back always asks before leaving.
        onCancelClick(this, null);
    }

    @Override
    protected void onDestroy() {
        // Tears down in dependency order: timer, recorder, camera, player, then the camera thread.
        // quitSafely lets messages already due run before the looper stops.
        uiHandler.removeCallbacks(timerTick);
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        closeCamera();
        releasePlayer();
        if (cameraThread != null) {
            cameraThread.quitSafely();
            cameraThread = null;
            cameraHandler = null;
        }
        super.onDestroy();
    }
}
