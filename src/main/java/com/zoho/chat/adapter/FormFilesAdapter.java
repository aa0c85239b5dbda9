/*
 * Lists the files attached to one form field, showing a type icon chosen from the MIME type, the
 * name, the size, upload progress and a failed marker. Progress arrives through ProgressHandler
 * listeners, which are registered under each file's pkid when its progress bar attaches to the
 * window. Tapping a failed row queues the upload again with UploadManager. Cancelling a row stops
 * its pending upload and removes the file. For an uploaded file it also removes the server id from
 * filesids under keyname. After each add, delete or list swap, handleFileParentView hides the add
 * area once max_selections files are listed and shows the hint only while the list is empty.
 */
package com.zoho.chat.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.chat.R;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.FormFile;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.handlers.ProgressHandler;
import com.zoho.cliq.chatclient.core.UploadManager;
import com.zoho.cliq.chatclient.utils.ZCUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Item ids come from FormFile.getStableid and setHasStableIds is on, so those ids must be unique
 * per file.
 */
public class FormFilesAdapter extends RecyclerView.Adapter<FormFilesAdapter.ViewHolder> {
    Activity activity;

    CliqUser cliqUser;
    ArrayList<FormFile> formFilesList;
    /**
     * Server file ids per form key; this adapter only removes ids from it, under keyname.
     */
    Hashtable<String,ArrayList<String>> filesids;
    LinearLayout input_file_parent;
    FontTextView input_file_hint;
    String id,keyname;
    /**
     * Indexed by the ViewTypes values 0 to 3, so the drawable order must match those constants.
     */
    int[] icons;
    int max_selections;
    public static class ViewTypes {
        public static final int IMAGE = 0;
        public static final int AUDIO = 1;
        public static final int VIDEO = 2;
        public static final int OTHER = 3;
    }

    public FormFilesAdapter(CliqUser cliqUser, Activity activity, ArrayList<FormFile> formFilesList, String keyname, FontTextView input_file_hint, LinearLayout input_file_parent, int max_selections, Hashtable<String,ArrayList<String>> filesids){
        this.cliqUser = cliqUser;
        this.activity = activity;
        this.formFilesList = formFilesList;
        icons = new int[]{R.drawable.ic_form_file_image, R.drawable.ic_form_file_audio, R.drawable.ic_form_file_video, R.drawable.ic_form_file_other};
        this.keyname = keyname;
        this.input_file_hint = input_file_hint;
        this.input_file_parent = input_file_parent;
        this.max_selections = max_selections;
        this.filesids = filesids;
        handleFileParentView();
        setHasStableIds(true);
    }
    @Override
    public int getItemViewType(int position) {
        if (formFilesList != null) {
            FormFile file = formFilesList.get(position);
            String mimeType = file.getMimeType();
            if (mimeType != null) {
                if (mimeType.startsWith("image/")) {
                    return ViewTypes.IMAGE;
                } else if (mimeType.startsWith("audio/")) {
                    return ViewTypes.AUDIO;
                } else if (mimeType.startsWith("video/")) {
                    return ViewTypes.VIDEO;
                }
            }
            return ViewTypes.OTHER;
        }
        return -1;
    }

    @Override
    public long getItemId(int position) {
        try {
            FormFile formFile = getItemAt(position);
            return formFile.getStableid();
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
        return -1;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout fileclickable;
        ImageView fileimage;
        FontTextView filename;
        FontTextView filesize;
        ImageView filecancel;
        LinearLayout filecancelparent;
        ProgressBar fileprogress;
        FontTextView fileerror;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            fileclickable = (LinearLayout) itemView.findViewById(R.id.fileclickable);
            fileimage = itemView.findViewById(R.id.fileimage);
            filename = itemView.findViewById(R.id.filename);
            filesize = itemView.findViewById(R.id.filesize);
            filecancel = itemView.findViewById(R.id.filecancel);
            filecancelparent = itemView.findViewById(R.id.filecancelparent);
            fileprogress = itemView.findViewById(R.id.fileprogress);
            fileerror = itemView.findViewById(R.id.fileerror);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_form_file,parent,false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }
    public ArrayList<FormFile> getFormFilesList(){
        return formFilesList;
    }
    /**
     * Files are matched by URI string ignoring case. A repeat pick does not add a row; it resets
     * the existing entry's upload flags instead.
     */
    public void addFormFile(FormFile formFile){
        int index = contains(formFile.getUri());
        if(index == -1){
            formFilesList.add(formFile);
            notifyItemInserted(formFilesList.indexOf(formFile));
            handleFileParentView();
        }else{
            FormFile old = formFilesList.get(index);
            old.setUploadFailed(false);
            old.setUploadSuccess(false);
        }
        input_file_hint.setVisibility(View.GONE);
    }
    /**
     * Example: max_selections 3 and three files hide input_file_parent. With max_selections 0 it
     * is hidden even for an empty list, since 0 >= 0. input_file_hint must be non-null here.
     */
    private void handleFileParentView(){
        if(input_file_parent != null) {
            if (formFilesList != null && formFilesList.size() >= max_selections) {
                input_file_parent.setVisibility(View.GONE);
            }else{
                input_file_parent.setVisibility(View.VISIBLE);
            }
        }
        if(formFilesList == null || formFilesList.isEmpty()){
            input_file_hint.setVisibility(View.VISIBLE);
        }else {
            input_file_hint.setVisibility(View.GONE);
        }
    }
    /**
     * A null list is accepted; getItemCount then reports 0.
     */
    public void changeDataSet(ArrayList<FormFile> dataset) {
        this.formFilesList = dataset;
        notifyDataSetChanged();
        handleFileParentView();
    }

    private void handleFileProgress(ViewHolder viewHolder, int prog) {
        viewHolder.fileprogress.setProgress(prog);
    }
    /**
     * Returns the index of the first element equal to the matched string, or -1; a null value
     * never matches.
     */
    private int isArrayListcontainsString(ArrayList<String> ar,String value){
        for (String string : ar) {
            if(string.equalsIgnoreCase(value)){
                return ar.indexOf(string);
            }
        }
        return -1;
    }
    /**
     * Updates every file whose pkid matches ignoring case and stores the server id. It notifies
     * nothing, so the row changes only when it is next bound.
     */
    public void setUploadSuccess(String pkid, String id) {
        for(FormFile formFile : formFilesList){
            if(formFile.getPkid().equalsIgnoreCase(pkid)) {
                formFile.setId(id);
                formFile.setUploadSuccess(true);
                formFile.setUploadFailed(false);
                formFilesList.indexOf(formFile);
            }
        }

    }

    // Every file in the list is looked at: false while any of them is neither failed nor done
    public boolean isOnProgress() {
        Iterator<FormFile> iterator = formFilesList.iterator();
        while (iterator.hasNext()) {
            FormFile formFile = iterator.next();
            if(!(formFile.isUploadFailed() || formFile.isUploadSuccess())){
                return false;
            }
        }
        return true;
    }

    /**
     * Like setUploadSuccess, every pkid match is flagged and no rebind is requested.
     */
    public void setUploadFailed(String pkid) {
        for(FormFile formFile : formFilesList){
            if(formFile.getPkid().equalsIgnoreCase(pkid)) {
                formFile.setUploadFailed(true);
                formFile.setUploadSuccess(false);
                formFilesList.indexOf(formFile);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        try{
            final FormFile formFile = formFilesList.get(position);
            int viewType = getItemViewType(position);
            if (viewType != -1) {
                viewHolder.fileimage.setImageResource(icons[viewType]);
            }
            viewHolder.filename.setText(formFile.getFilename());
            viewHolder.filesize.setText(formFile.getFilesize());
            // The progress bar is tinted with the app colour parsed by Color.parseColor, so
            // getAppColor must return a colour string it accepts.
            viewHolder.fileprogress.getProgressDrawable().setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN);
            viewHolder.fileprogress.setMax(100);
            viewHolder.fileprogress.setInterpolator(new AccelerateInterpolator());
            ProgressHandler.ProgressListener progressListener = new ProgressHandler.ProgressListener(){

                @Override
                public void onProgress(int prog) {
                    // Progress is ignored once the holder has no adapter position, for example
                    // after its row was removed.
                    if (viewHolder.getAdapterPosition() != -1) {
                        if (prog > 0) {
                            handleFileProgress(viewHolder, prog);
                        }
                    }
                }

                @Override
                public void onSuccess() {}

                @Override
                public void onFailure() {}

                @Override
                public void onDownloadRequestFailed() {}
            };

            // Registration happens on attach, so only rows on screen hold a progress listener for
            // their pkid.
            viewHolder.fileprogress.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    String uploadId = formFile.getPkid();
                    ProgressHandler.setListener(uploadId, progressListener);

                    // On attach, a row for a still-active upload is brought up to its current
                    // progress instead of staying at 0 until the next callback.
                    if (UploadManager.containsUploadID(uploadId)) {
                        int progress = 0;
                        try {
                            progress = ProgressHandler.getProgress("" + uploadId);
                        }catch (Exception e){}
                        if (progress > 0) {
                            handleFileProgress(viewHolder, progress);
                        }
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    String uploadId = formFile.getPkid();
                    // The handler is cleared only when the row has left the adapter, not when it
                    // merely scrolls off screen.
                    if (viewHolder.getAdapterPosition() == -1) {
                        ProgressHandler.clearHandler(uploadId);
                    }
                }
            });
            // Every bind resets the bar to 0; the bar stays visible for files that are pending or
            // failed.
            if (formFile.isUploadSuccess()) {
                viewHolder.fileprogress.setVisibility(View.GONE);
                viewHolder.fileprogress.setProgress(0);
            } else {
                viewHolder.fileprogress.setVisibility(View.VISIBLE);
                viewHolder.fileprogress.setProgress(0);
            }
            if (formFile.isUploadFailed()) {
                viewHolder.fileerror.setVisibility(View.VISIBLE);
            }else {
                viewHolder.fileerror.setVisibility(View.GONE);
            }
            viewHolder.filecancelparent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(UploadManager.containsUploadID(formFile.getPkid())){
                        UploadManager.removeUploadID(formFile.getPkid());
                    }
                    // The index is looked up at click time because earlier deletions may have
                    // shifted this file's position.
                    deleteFormFile(formFilesList.indexOf(formFile));
                }
            });
            viewHolder.fileclickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only failed files react to a tap: the same pkid and info are scheduled again
                    // and the failed flag is cleared.
                    if (formFile.isUploadFailed()) {
                        UploadManager.schedule(cliqUser, formFile.getPkid(), formFile.getInfo());
                        formFile.setUploadFailed(false);
                        formFilesList.indexOf(formFile);
                    }
                }
            });
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

    @Override
    public int getItemCount() {
        if(formFilesList != null) {
            return formFilesList.size();
        }else{
            return 0;
        }
    }
    /**
     * Guards against -1, out-of-range positions and a null list; exceptions are caught and the
     * list is left as far as the removal got.
     */
    private void deleteFormFile(int position) {
        try {
            if (formFilesList != null && position != -1 && position < getItemCount()) {
                FormFile formFile = formFilesList.get(position);
                String id = formFile.getId();
                // Removal goes ahead only when the file's URI is still in the list; the row
                // removed is the one at position, not at krrIndex.
                int krrIndex = contains(formFile.getUri());
                if (krrIndex != -1) {
                    // Only uploaded files have a server id recorded, so only they are removed from
                    // filesids.
                    if (formFile.isUploadSuccess() && filesids != null) {
                        if (filesids.containsKey(keyname)) {
                            ArrayList<String> fileidkrr = filesids.get(keyname);
                            int indexid = isArrayListcontainsString(fileidkrr, id);
                            if (indexid != -1) {
                                fileidkrr.remove(indexid);
                            }
                        }
                    }
                    int oldsize = getItemCount();
                    if (position < oldsize) {
                        formFilesList.remove(position);
                        // Example: with 3 rows, removing position 1 (oldsize - 2) triggers a full
                        // refresh; any other position triggers a single-item removal.
                        if (position == oldsize - 2) {
                            notifyDataSetChanged();
                        } else {
                            notifyItemRemoved(position);
                        }
                    }
                    handleFileParentView();
                }
                if (formFilesList.size() <= 0) {
                    input_file_hint.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
    }
    /**
     * Compares the string forms given by ZCUtil.getString, ignoring case, and returns the first
     * matching index or -1.
     */
    public int contains(Uri uri) {
        for (FormFile formFile : formFilesList) {
            String pkid = ZCUtil.getString(formFile.getUri());
            String duid = ZCUtil.getString(uri);
            if (pkid.equalsIgnoreCase(duid)) {
                return formFilesList.indexOf(formFile);
            }
        }
        return -1;
    }

    /**
     * Returns null for -1 or a null list; other out-of-range positions make ArrayList.get throw.
     */
    public FormFile getItemAt(int pos) {
        if (pos != -1 && formFilesList != null) {
            FormFile formFile = formFilesList.get(pos);
            return formFile;
        }
        return null;
    }
}
