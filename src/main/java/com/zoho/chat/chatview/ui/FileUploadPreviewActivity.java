/*
 * The picked files are kept as a list of uri strings, and the pager adapter, the thumbnail strip
 * adapter and the edit button all read it by the same position. Removing or replacing an entry
 * must therefore update each of them. On send, the list and caption are copied on the UI thread. A
 * background thread then turns each uri into a local file, inserts a history row and schedules its
 * upload. Only after the whole loop does it post the result and finish back to the UI thread. The
 * static methods take the activity as their first argument and work directly on its private
 * fields.
 */
package com.zoho.chat.chatview.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zoho.chat.R;
import com.zoho.chat.chatview.adapter.MediaSelectionAdapter;
import com.zoho.chat.chatview.adapter.UploadPreviewAdapter;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.constants.ChatConstants;
import com.zoho.cliq.chatclient.core.UploadManager;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.attachment.AttachmentUploadInfo;
import com.zoho.wms.common.HttpDataWraper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Preview of the files picked for a chat before they are sent: a pager over the files, a strip of
 * thumbnails, a caption and the send button. Sending stores each file as a SENDING message and
 * schedules its upload; the screen then finishes with RESULT_OK.
 * Extras: "urilist" (file or content uris), "chid", "currentuser", "title", "meta" (reply meta),
 * "compress".
 */
@AndroidEntryPoint
public class FileUploadPreviewActivity extends Hilt_FileUploadPreviewActivity {

    /**
     * onActivityResult only applies a result that arrives with this request code.
     */
    private static final int REQUEST_EDIT_IMAGE = 301;

    private CliqUser cliqUser;
    private String chid;
    /**
     * Serialized into each inserted message row and also handed to every scheduled upload. It is
     * null when the extra is missing.
     */
    private Hashtable meta;
    /**
     * The more-options menu flips this flag. The sending thread reads it for each file and adds
     * "compress" to that file's info.
     */
    private boolean compress;
    /**
     * Display order of the files. The pager and strip positions index into this list.
     */
    private ArrayList<String> uris = new ArrayList<>();
    private ViewPager pager;
    private UploadPreviewAdapter previewAdapter;
    private MediaSelectionAdapter selectionAdapter;
    private ChatEditText captionView;
    private View parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_upload_preview);
        Bundle extras = getIntent().getExtras();
        // Without "urilist" the screen closes before any view is set up. The return stops the rest
        // of onCreate from running on missing extras.
        if (extras == null || extras.getStringArrayList("urilist") == null) {
            finish();
            return;
        }
        cliqUser = CommonUtil.getCurrentUser(this, extras.getString("currentuser"));
        chid = extras.getString("chid");
        Object metaExtra = extras.getSerializable("meta");
        // A missing extra, or a value that is not a Hashtable, leaves meta null, so no reply meta
        // is stored or uploaded.
        meta = metaExtra instanceof Hashtable ? (Hashtable) metaExtra : null;
        compress = extras.getBoolean("compress", false);
        // The intent's list is copied, so later removals and edits change only this copy.
        uris = new ArrayList<>(extras.getStringArrayList("urilist"));

        parent = findViewById(R.id.upload_preview_parent);
        ViewCompat.setOnApplyWindowInsetsListener(parent, new WindowInsetsDispatcher(this, 1));
        ((TextView) findViewById(R.id.upload_preview_title)).setText(extras.getString("title", ""));
        pager = findViewById(R.id.upload_preview_pager);
        // The preview adapter receives the same list object as the field. A removal still calls
        // changeList so the pager rebuilds its pages.
        previewAdapter = new UploadPreviewAdapter(this, uris);
        pager.setAdapter(previewAdapter);
        RecyclerView strip = findViewById(R.id.upload_preview_strip);
        strip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        FileUploadCallbacks callbacks = new FileUploadCallbacks(this);
        // The strip adapter shares the same list object, so notifying it after a change is enough
        // for it to see the new contents.
        selectionAdapter = new MediaSelectionAdapter(uris, callbacks);
        strip.setAdapter(selectionAdapter);
        // The strip appears only when more than one file was picked.
        strip.setVisibility(uris.size() > 1 ? View.VISIBLE : View.GONE);
        // Swiping the pager moves the strip highlight and updates the edit button for the new
        // file.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectionAdapter.setSelectedPosition(position);
                updateEditButton(position);
            }
        });
        captionView = findViewById(R.id.upload_preview_caption);
        captionView.setHandleDismissingKeyboard(this, callbacks);
        findViewById(R.id.upload_preview_close).setOnClickListener(new FileUploadPreviewClickListener(this, 0));
        findViewById(R.id.upload_preview_bento).setOnClickListener(new FileUploadPreviewClickListener(this, 1));
        findViewById(R.id.upload_preview_send).setOnClickListener(new FileUploadPreviewClickListener(this, 2));
        findViewById(R.id.upload_preview_more).setOnClickListener(new FileUploadPreviewClickListener(this, 3));
        // The page listener fires only when the page changes, so the first page's edit button is
        // set up here.
        updateEditButton(0);
    }

    @Override
    public void refreshTheme(boolean isrecreate) {
        if (isrecreate) {
            recreate();
        }
    }

    /** The edit button shows only for images. */
    private void updateEditButton(int position) {
        // Each call replaces the click listener with one carrying this position and uri, so the
        // button always refers to the page shown now.
        ImageView edit = findViewById(R.id.upload_preview_edit);
        String mime = mimeOf(Uri.parse(uris.get(position)));
        boolean isImage = mime != null && mime.startsWith("image/");
        edit.setVisibility(isImage ? View.VISIBLE : View.GONE);
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("uri", uris.get(position));
        edit.setOnClickListener(new ChatViewClickListener(this, args, 8));
    }

    private String mimeOf(Uri uri) {
        String mime = getContentResolver().getType(uri);
        if (mime == null) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mime = ext != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase()) : null;
        }
        return mime;
    }

    private String nameOf(Uri uri) {
        // Only content uris are queried for the provider's display name. Other schemes, and
        // content queries that fail or return no row, fall back to the last path segment. A null
        // path falls back to "file".
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (Exception e) {
                // The exception is only turned into text and is not logged, so a failed query
                // quietly falls through to the path-based name.
                Log.getStackTraceString(e);
            }
        }
        return new File(uri.getPath() != null ? uri.getPath() : "file").getName();
    }

    /** A readable local path for uri: files are used as they are, content is copied to the cache. */
    private File localFile(Uri uri) throws Exception {
        // A file uri, or one with no scheme, is used in place without being copied.
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return new File(uri.getPath());
        }
        // The millisecond prefix keeps copies of files with the same name from overwriting each
        // other in the cache, for example "<millis>_photo.jpg".
        File out = new File(getCacheDir(), System.currentTimeMillis() + "_" + nameOf(uri));
        // Try-with-resources closes both streams, even when the copy throws.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int read;
            // The copy runs in 8 KB chunks until read returns -1 at end of stream.
            while ((read = in.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
        }
        return out;
    }

    private static ZohoChatContract.MSGTYPE typeOf(String mime) {
        // The type is chosen by MIME prefix. For example, "image/png" gives ATTIMAGE and
        // "video/mp4" gives ATTVIDEO, while "application/pdf" and null both give ATTOTHER.
        if (mime == null) {
            return ZohoChatContract.MSGTYPE.ATTOTHER;
        } else if (mime.startsWith("image/")) {
            return ZohoChatContract.MSGTYPE.ATTIMAGE;
        } else if (mime.startsWith("video/")) {
            return ZohoChatContract.MSGTYPE.ATTVIDEO;
        } else if (mime.startsWith("audio/")) {
            return ZohoChatContract.MSGTYPE.ATTAUDIO;
        }
        return ZohoChatContract.MSGTYPE.ATTOTHER;
    }

    /**
     * Stores every file as a SENDING message of the chat and schedules its upload; the caption
     * goes with the first file.
     */
    private void sendAll() {
        // The caption is read on the UI thread before the thread starts. A blank caption becomes
        // "".
        String caption = captionView.getText() != null ? captionView.getText().toString().trim() : "";
        // The thread loops over a snapshot, so removals made while it runs do not change what is
        // sent.
        ArrayList<String> toSend = new ArrayList<>(uris);
        new Thread(() -> {
            // first is cleared only after a file gets through its insert. If the first file throws
            // earlier, it stays true and the caption goes with the next file that succeeds.
            boolean first = true;
            for (String uriString : toSend) {
                try {
                    Uri uri = Uri.parse(uriString);
                    File file = localFile(uri);
                    String mime = mimeOf(uri);
                    Hashtable<String, Object> info = new Hashtable<>();
                    info.put(com.zoho.cliq.chatclient.constants.AttachmentMessageKeys.FILE_NAME, file.getName());
                    // "s" holds the size in bytes as a decimal string. "ct" is added only when a
                    // MIME type was found.
                    info.put("s", String.valueOf(file.length()));
                    if (mime != null) {
                        info.put("ct", mime);
                    }
                    if (compress) {
                        info.put("compress", "true");
                    }
                    String comment = first && !caption.isEmpty() ? caption : null;
                    // The same server time is stored on the row and passed, as a long, to the
                    // upload.
                    String time = ChatConstants.getServerTime(cliqUser);
                    String localId = ChatHistoryMessageQueries.INSTANCE.insertHistoryChatMessage(cliqUser, null, getContentResolver(), 1, cliqUser.getZuid(), chid,
                            ZCUtil.getDname(cliqUser), null, null, 0, HttpDataWraper.getString(info), typeOf(mime), 0, time,
                            ZohoChatContract.MSGSTATUS.SENDING, meta != null ? HttpDataWraper.getString(meta) : null, 0, 0);
                    // The upload goes ahead only when the local id splits into exactly two parts.
                    // For example, "42_abc" gives row _id 42. Any other id leaves the inserted row
                    // without a scheduled upload.
                    String[] parts = localId != null ? localId.split("_") : new String[0];
                    if (parts.length == 2) {
                        ContentValues cv = new ContentValues();
                        cv.put("MSGID", localId);
                        // The full local id is written as MSGID on the row whose _id is the first
                        // part.
                        CursorUtility.INSTANCE.update(cliqUser, getContentResolver(), ZohoChatContract.ChatHistoryMessage.CONTENT_URI, cv, "_id=?", new String[]{parts[0]});
                        // The upload is keyed by the row id and carries the same info string that
                        // was stored on the row.
                        UploadManager.Companion.schedule(cliqUser, parts[0], new AttachmentUploadInfo(parts[0], chid, localId, "att", HttpDataWraper.getString(info),
                                file.getAbsolutePath(), comment, ZCUtil.getLong(time), meta, false));
                    }
                    first = false;
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            }
            // RESULT_OK and finish are posted once, after the loop, even when some files failed.
            runOnUiThread(() -> {
                setResult(Activity.RESULT_OK);
                finish();
            });
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is applied only for an edit started by this screen that returns a data uri.
        if (requestCode == REQUEST_EDIT_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The edited copy replaces the entry at the pager's current page. The position saved
            // in the edit button's args is not read here.
            int position = pager.getCurrentItem();
            String edited = data.getData().toString();
            uris.set(position, edited);
            previewAdapter.updateEditedItem(edited, position);
            // The list, the pager page and the strip thumbnail are all updated together, keeping
            // the shared positions in step.
            selectionAdapter.notifyItemChanged(position);
        }
    }

    // ------------------------------------------------------------------ listener entry points

    public static void onCloseClicked(FileUploadPreviewActivity activity, View view) {
        // Closing reports RESULT_CANCELED, so the caller can tell it apart from a send.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    /** The grid button: removes the shown file from the selection (the last one closes the screen). */
    public static void onBentoMenuClicked(FileUploadPreviewActivity activity, View view) {
        int position = activity.pager.getCurrentItem();
        // Removing the only file would leave nothing to show, so the screen closes as a cancel
        // instead.
        if (activity.uris.size() <= 1) {
            onCloseClicked(activity, view);
            return;
        }
        activity.uris.remove(position);
        activity.previewAdapter.changeList(activity.uris);
        activity.selectionAdapter.notifyDataSetChanged();
        // The index stays the same so the following file takes its place. Removing the last file
        // steps back one: with 3 files, removing position 2 leaves size 2, and next becomes min(2,
        // 1) = 1.
        int next = Math.min(position, activity.uris.size() - 1);
        // false jumps to the page without animating.
        activity.pager.setCurrentItem(next, false);
        activity.selectionAdapter.setSelectedPosition(next);
    }

    public static void onSendClicked(FileUploadPreviewActivity activity, View view) {
        // Without a chat id nothing is sent and the screen stays open.
        if (activity.chid == null) {
            ViewUtil.showToastMessage(activity, activity.getString(R.string.chat_upload_no_chat));
            return;
        }
        // The button is disabled before the thread starts, so further taps cannot send the list
        // twice. The screen then finishes when sending is done.
        view.setEnabled(false);
        activity.sendAll();
    }

    /** More options: image compression on or off. */
    public static void onMoreOptionsClicked(FileUploadPreviewActivity activity, View view) {
        PopupMenu menu = new PopupMenu(activity, view);
        // The single checkable item shows the current compress value.
        menu.getMenu().add(0, 1, 0, R.string.chat_upload_compress).setCheckable(true).setChecked(activity.compress);
        menu.setOnMenuItemClickListener(item -> {
            // Each tap flips the flag and the check mark together.
            activity.compress = !activity.compress;
            item.setChecked(activity.compress);
            return true;
        });
        menu.show();
    }

    /** Back from the caption keyboard: the keyboard closes, the screen stays. */
    public static void onBackNavigationClicked(FileUploadPreviewActivity activity) {
        // Clearing focus before hiding the keyboard stops the caption from reopening it.
        activity.captionView.clearFocus();
        ViewUtil.hideSoftKeyboard(activity);
    }

    public static void onMediaSelected(FileUploadPreviewActivity activity, int position) {
        // The strip selection is set here as well as from the page listener.
        activity.pager.setCurrentItem(position, true);
        activity.selectionAdapter.setSelectedPosition(position);
    }

    public static WindowInsetsCompat onApplyWindowInsets(FileUploadPreviewActivity activity, View v, WindowInsetsCompat insets) {
        // Padding is the union of the system bars and the keyboard, so the send row sits above an
        // open keyboard. Returning CONSUMED stops the child views from applying the insets again.
        androidx.core.graphics.Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    /** Opens an image editor for the shown image; the edited copy replaces it. */
    public static void onImageEditClicked(FileUploadPreviewActivity activity, Bundle args, View view) {
        Uri uri = Uri.parse(args.getString("uri"));
        Intent edit = new Intent(Intent.ACTION_EDIT);
        edit.setDataAndType(uri, "image/*");
        // Both grant flags let the chosen editor read and write the shared uri.
        edit.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            // The result comes back in onActivityResult under REQUEST_EDIT_IMAGE. If the chooser
            // cannot be started, a toast is shown instead.
            activity.startActivityForResult(Intent.createChooser(edit, activity.getString(R.string.chat_upload_edit)), REQUEST_EDIT_IMAGE);
        } catch (Exception e) {
            ViewUtil.showToastMessage(activity, activity.getString(R.string.chat_upload_no_editor));
        }
    }
}
