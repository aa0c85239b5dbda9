/*
 * Binds one thumbnail per URI string and shows the outline view only on the row at
 * selectedPosition. A tap only reports the row's position to the listener, so the outline moves
 * only when the host calls setSelectedPosition.
 */
package com.zoho.chat.chatview.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.chat.R;

import java.util.ArrayList;

/**
 * Thumbnail strip of the files about to be uploaded; the selected one is outlined and a tap picks
 * another one.
 */
public class MediaSelectionAdapter extends RecyclerView.Adapter<MediaSelectionAdapter.ThumbHolder> {

    /** Told which thumbnail was tapped. */
    public interface OnMediaClickListener {
        void onMediaClick(int position);
    }

    /**
     * The caller's list is kept as passed, not copied, so the caller must send notify calls after
     * changing it.
     */
    private final ArrayList<String> uris;
    private final OnMediaClickListener listener;
    /**
     * Starts at row 0. With an empty list, no row is outlined.
     */
    private int selectedPosition = 0;

    public MediaSelectionAdapter(ArrayList<String> uris, OnMediaClickListener listener) {
        this.uris = uris;
        this.listener = listener;
    }

    /**
     * Both the old and new rows are rebound so only one outline shows. The position is not
     * range-checked.
     */
    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public ThumbHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThumbHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_selection, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbHolder holder, int position) {
        holder.thumb.setImageURI(Uri.parse(uris.get(position)));
        holder.selection.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time rather than captured at bind time, so a moved row reports its
            // current index. NO_POSITION during layout changes is ignored.
            int pos = holder.getBindingAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && listener != null) {
                listener.onMediaClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return uris.size();
    }

    static class ThumbHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final View selection;

        ThumbHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.media_selection_thumb);
            selection = view.findViewById(R.id.media_selection_outline);
        }
    }
}
