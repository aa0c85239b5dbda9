/*
 * Plays one video from the intent's data uri on a TextureView, with a seek bar, elapsed and total
 * time, a top and bottom bar that a tap on the video hides or shows, and actions to open with,
 * download, share and forward. The MediaPlayer is built only when the texture's surface becomes
 * available; it starts on its own once prepared and only then starts the progress loop. The
 * prepared flag and a null player keep the seek bar, the loop and the play button from touching a
 * player that is not ready or already released. The static methods below take the activity as an
 * argument and are the handlers of its clicks, comment and insets.
 */
package com.zoho.chat.chatview.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.zoho.chat.R;
import com.zoho.chat.chatview.util.ChatMessageAdapterUtil;
import com.zoho.chat.databinding.ActivityVideoPlayerBinding;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

import kotlin.jvm.internal.Ref;

/**
 * Full-screen player of a video message (or of a downloaded video file). The video plays on a
 * texture with a seek bar and elapsed/total time; the top bar shows the sender and date, the
 * bottom bar the comment and download, share and forward actions.
 * Extras: data = the video uri, "title", "subtitle", "chat_id", "message_uid", "meta".
 */
public class VideoPreviewActivity extends AppCompatActivity implements TextureView.SurfaceTextureListener {

    private ActivityVideoPlayerBinding binding;
    private MediaPlayer player;
    private Uri videoUri;
    private String chatId;
    private String messageUid;
    private CliqUser cliqUser;
    /**
     * Becomes true only in the prepared callback and false when a player is replaced, so seeking
     * and position reads never reach an unprepared player.
     */
    private boolean prepared = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reschedules itself every 500 ms until onDestroy or a new surface removes it; for example
     * position 65000 ms becomes "1:05" in the elapsed text.
     */
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared) {
                int position = player.getCurrentPosition();
                binding.seekbar.setProgress(position);
                binding.currentPositionText.setText(ChatMessageAdapterUtil.getFormattedMediaDuration(String.valueOf(position)));
            }
            // Posted even while unprepared, so the loop keeps running across pauses and completion
            // and needs no restart.
            handler.postDelayed(this, 500);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        cliqUser = CommonUtil.getCurrentUser();
        videoUri = getIntent().getData();
        // Without a data uri there is nothing to play, and the code below reads videoUri
        // unguarded, so it returns right after finish.
        if (videoUri == null) {
            finish();
            return;
        }
        chatId = getIntent().getStringExtra("chat_id");
        messageUid = getIntent().getStringExtra("message_uid");
        binding.titleTextView.setText(getIntent().getStringExtra("title"));
        binding.subtitleTextView.setText(getIntent().getStringExtra("subtitle"));
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new WindowInsetsDispatcher(binding, 2));
        binding.videoTexture.setSurfaceTextureListener(this);
        binding.playButton.setOnClickListener(new VideoPreviewClickListener(this, 0));
        binding.imageViewBack.setOnClickListener(new VideoPreviewClickListener(this, 1));
        binding.optionsMenu.setOnClickListener(new VideoPreviewClickListener(this, 2));
        binding.downloadButton.setOnClickListener(new VideoPreviewClickListener(this, 3));
        binding.shareButton.setOnClickListener(new VideoPreviewClickListener(this, 4));
        binding.forwardButton.setOnClickListener(new VideoPreviewClickListener(this, 5));
        binding.videoContainer.setOnClickListener(new ChatViewClickListener(binding, this, 12));
        binding.videoComment.setOnClickListener(new ViewClickDispatcher(binding, 7));
        // Forwarding needs both ids, since onForwardClick sends the chat id and the message uid.
        boolean isMessage = chatId != null && messageUid != null;
        binding.forwardButton.setVisibility(isMessage ? View.VISIBLE : View.GONE);
        // Local files have no download button; other non-web schemes are turned away with a toast
        // in onDownloadClick.
        binding.downloadButton.setVisibility("file".equals(videoUri.getScheme()) ? View.GONE : View.VISIBLE);
        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags seek: setProgress from progressTick reports fromUser false, so the
                // loop does not seek the player back to where it already is.
                if (fromUser && player != null && prepared) {
                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        Ref.ObjectRef<String> comment = new Ref.ObjectRef<>();
        Object meta = getIntent().getSerializableExtra("meta");
        // Meta may come as serialized text or as an already parsed object; the comment is read
        // only when the result is a Hashtable, otherwise it stays null and the comment area is
        // hidden.
        Object parsed = meta instanceof String ? HttpDataWraper.getObject((String) meta) : meta;
        comment.element = parsed instanceof Hashtable ? ZCUtil.getString(((Hashtable) parsed).get("comment")) : null;
        // The comment is rendered in a runnable posted to the comment view, so it runs after
        // onCreate returns rather than during it.
        binding.videoComment.post(new DispatchRunnable2(this, 4, binding, comment));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is not resumed when the activity returns; the play icon is reset so the user
        // restarts it with the play button.
        if (player != null && player.isPlaying()) {
            player.pause();
            binding.playButton.setImageResource(R.drawable.vector_play);
        }
    }

    @Override
    protected void onDestroy() {
        // Callbacks go first so no pending tick reads a player that is released; the null player
        // then also makes togglePlayback return early.
        handler.removeCallbacks(progressTick);
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The surface can become available again after being destroyed; the old player is dropped
        // and a new one plays the video from its start.
        handler.removeCallbacks(progressTick);
        if (player != null) {
            player.release();
            prepared = false;
        }
        try {
            player = new MediaPlayer();
            player.setDataSource(this, videoUri);
            player.setSurface(new Surface(surfaceTexture));
            player.setOnPreparedListener(mp -> {
                prepared = true;
                // The seek bar's maximum is the duration in milliseconds, so progress, seekTo and
                // the elapsed text all share one unit.
                binding.seekbar.setMax(mp.getDuration());
                binding.duration.setText(ChatMessageAdapterUtil.getFormattedMediaDuration(String.valueOf(mp.getDuration())));
                // The height check avoids a division by zero; a 1920 by 1080 video sets a ratio of
                // about 1.78.
                if (mp.getVideoHeight() > 0) {
                    binding.videoContainer.setAspectRatio((float) mp.getVideoWidth() / mp.getVideoHeight());
                }
                mp.start();
                binding.playButton.setImageResource(R.drawable.vector_pause);
                handler.post(progressTick);
            });
            // After completion the player stays prepared, so a tap on play calls start again and
            // replays it.
            player.setOnCompletionListener(mp -> binding.playButton.setImageResource(R.drawable.vector_play));
            player.prepareAsync();
        } catch (Exception e) {
            Log.getStackTraceString(e);
            ViewUtil.showToastMessage(this, getString(R.string.chat_video_play_failed));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player loses its output while the texture is gone; returning true lets the system
        // release the SurfaceTexture.
        if (player != null) {
            player.setSurface(null);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    // ------------------------------------------------------------------ listener entry points

    public static void togglePlayback(VideoPreviewActivity activity, View view) {
        if (activity.player == null || !activity.prepared) {
            return;
        }
        if (activity.player.isPlaying()) {
            activity.player.pause();
            activity.binding.playButton.setImageResource(R.drawable.vector_play);
        } else {
            activity.player.start();
            activity.binding.playButton.setImageResource(R.drawable.vector_pause);
        }
    }

    public static void onCloseClick(VideoPreviewActivity activity, View view) {
        activity.finish();
    }

    /** Options: open the video in another app. */
    public static void showOptionsMenu(VideoPreviewActivity activity, View view) {
        PopupMenu menu = new PopupMenu(activity, view);
        // The menu has one item, so the click listener does not check which item was chosen.
        menu.getMenu().add(0, 1, 0, R.string.chat_video_open_with);
        menu.setOnMenuItemClickListener(item -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(activity.videoUri, "video/*");
            // Lets the chosen app read a content uri it could not open with its own permissions.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, null));
            return true;
        });
        menu.show();
    }

    /** Saves a copy of the video to the device's Downloads folder. */
    public static void onDownloadClick(VideoPreviewActivity activity, View view) {
        String scheme = activity.videoUri.getScheme();
        // Only web addresses go to DownloadManager; a local uri is treated as already on the
        // device.
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            ViewUtil.showToastMessage(activity, activity.getString(R.string.chat_video_already_saved));
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(activity.videoUri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The saved file is named after the uri's last path segment in the public Downloads
        // folder.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, activity.videoUri.getLastPathSegment());
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        ViewUtil.showToastMessage(activity, activity.getString(R.string.chat_video_download_started));
    }

    public static void onShareClick(VideoPreviewActivity activity, View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_STREAM, activity.videoUri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(share, null));
    }

    /** Forwards the video message to other chats. */
    public static void onForwardClick(VideoPreviewActivity activity, View view) {
        Intent intent = new Intent(activity, ForwardActivity.class);
        intent.putExtra("currentuser", activity.cliqUser.getZuid());
        intent.putExtra("chid", activity.chatId);
        ArrayList<String> list = new ArrayList<>();
        list.add(activity.messageUid);
        // The forward screen gets a one-item list of message uids as serialized text, together
        // with the user, chat and type 1.
        intent.putExtra("list", HttpDataWraper.getString(list));
        intent.putExtra("type", 1);
        activity.startActivity(intent);
    }

    /** A tap on the video shows or hides the bars. */
    public static void handleVideoContainerClick(ActivityVideoPlayerBinding binding, VideoPreviewActivity activity, View view) {
        // The new state follows the top bar alone, and every bar view gets the same value so they
        // toggle together.
        int visibility = binding.topbarBg.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        binding.topbarBg.setVisibility(visibility);
        binding.bottomActionsBg.setVisibility(visibility);
        binding.titleTextView.setVisibility(visibility);
        binding.subtitleTextView.setVisibility(visibility);
        binding.imageViewBack.setVisibility(visibility);
        binding.optionsMenu.setVisibility(visibility);
        binding.commentContainer.setVisibility(visibility);
        binding.seekbar.setVisibility(visibility);
        binding.playButton.setVisibility(visibility);
    }

    public static void toggleCommentExpansion(ActivityVideoPlayerBinding binding, View view) {
        binding.videoComment.toggle();
    }

    public static WindowInsetsCompat applyWindowInsets(ActivityVideoPlayerBinding binding, View v, WindowInsetsCompat insets) {
        androidx.core.graphics.Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // The root is padded by the system bar insets; returning CONSUMED stops them from being
        // applied again to the children.
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    /** Shows the video's comment (with its links made clickable), or hides the comment area. */
    public static void renderCommentWithMentions(VideoPreviewActivity activity, ActivityVideoPlayerBinding binding, Ref.ObjectRef<?> comment) {
        Object text = comment.element;
        // A null or whitespace-only comment hides the whole comment area instead of showing an
        // empty one.
        if (text == null || text.toString().trim().isEmpty()) {
            binding.commentContainer.setVisibility(View.GONE);
            return;
        }
        binding.commentContainer.setVisibility(View.VISIBLE);
        // Html entities are unescaped before links are found; colour 0 keeps the text colour for
        // the links.
        Spannable spannable = ChatMessageAdapterUtil.formatUrlString(activity.cliqUser, activity, new SpannableString(ZCUtil.unescapeHtml(text.toString())), 0);
        binding.videoComment.setText(spannable);
        // Without this movement method the link spans set above would not react to taps.
        binding.videoComment.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
    }
}
