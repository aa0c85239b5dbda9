/*
 * BaseAdapter for a gallery grid whose items are either Album or Photo objects, with the type
 * checked on each item. getView inflates galleryitem only when no recycled view is given, caches
 * its children in a ViewHolderItem tag, and sizes the thumbnail and selection overlay as squares
 * from the device width. Albums show name, count and their first photo as the thumbnail. Photos
 * show the selection overlay when their path is in MediaGalleryActivity.selectedids. Glide loads
 * every thumbnail from a local file, scaled to the square size and centre-cropped.
 */
package com.zoho.chat.chatview.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zoho.chat.R;
import com.zoho.chat.chatview.ui.MediaGalleryActivity;
import com.zoho.chat.chatview.util.Album;
import com.zoho.chat.chatview.util.Photo;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;

import java.io.File;
import java.util.ArrayList;

public class MediaGalleryAdapter extends BaseAdapter {
    MediaGalleryActivity activity;
    ArrayList data;
    /**
     * Read once from DeviceConfig in the constructor, so a later change to the screen size is not
     * picked up.
     */
    int width,height;
    /**
     * This size is shared across all views and is reset only when a new view is inflated, so
     * binding a recycled view uses whatever size was computed last.
     */
    int thumbsize;
    CliqUser cliqUser;

    public MediaGalleryAdapter(CliqUser cliqUser, MediaGalleryActivity activity, ArrayList data){
        this.cliqUser = cliqUser;
        this.activity = activity;
        this.data = data;
        width = DeviceConfig.getDeviceWidth();
        height = DeviceConfig.getDeviceHeight();
    }
    public void changeData(ArrayList data){
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Both branches return the size; only a null or empty list changes the result, giving 0.
        if(this.data!=null && data.size()>0){
            if(data.get(0) instanceof  Album){
                return data.size();
            }else{
                return data.size();
            }
        }else{
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids are not stable across changeData.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        View mainview = view;
        ViewHolderItem viewHolder = null;


        // Child lookups, tinting and sizing happen only for a newly inflated view, and recycled
        // views get their holder back from the tag.
        if (mainview == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            mainview = layoutInflater.inflate(R.layout.galleryitem, viewGroup, false);

            viewHolder = new ViewHolderItem();

            viewHolder.albumname = (TextView) mainview.findViewById(R.id.albumname);
            viewHolder.albumcount = (TextView) mainview.findViewById(R.id.albumcount);
            viewHolder.galleryimage = (ImageView) mainview.findViewById(R.id.galleryimage);
            viewHolder.albumlayout = (LinearLayout) mainview.findViewById(R.id.albumlayout);
            viewHolder.selectionview = (RelativeLayout) mainview.findViewById(R.id.selectionview);
            viewHolder.selectionicon = (ImageView) mainview.findViewById(R.id.selectionicon);
            // The tick's background is tinted with the user's app colour; parseColor throws if
            // that string is not a valid colour.
            viewHolder.selectionicon.getBackground().setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN);

            mainview.setTag(viewHolder);

            // Size comes from the item being bound when the view is inflated: on a 1080-pixel-wide
            // screen an album tile is 540 by 540 and a photo tile 360 by 360.
            if(getItem(i) instanceof Album){
                thumbsize = width / 2;
            } else {
                thumbsize = width/ 3;
            }
            FrameLayout.LayoutParams albumparams = new FrameLayout.LayoutParams(thumbsize,thumbsize);
            viewHolder.galleryimage.setLayoutParams(albumparams);

            // A separate LayoutParams object is given to the overlay so the two views do not share
            // one instance.
            albumparams = new FrameLayout.LayoutParams(thumbsize,thumbsize);
            viewHolder.selectionview.setLayoutParams(albumparams);
        }else{
            viewHolder =  (ViewHolderItem) mainview.getTag();
        }

        if( data.get(i) instanceof Album){
            viewHolder.albumlayout.setVisibility(View.VISIBLE);
            // Album tiles never show the selection overlay.
            viewHolder.selectionview.setVisibility(View.GONE);
            Album al = (Album) data.get(i);
            viewHolder.albumname.setText(al.getName());
            viewHolder.galleryimage.setContentDescription(al.getName());
            // The count is turned into a string so setText shows the number, not a resource id.
            viewHolder.albumcount.setText(""+al.getCount());
            try {
                // An album's thumbnail is its first photo. An album with no photos throws here,
                // and the catch clears the image view.
                String path = al.photos.get(0).getPath();
                RequestOptions requestOptions = new RequestOptions();
                // Decoding at the tile size with centre crop fills the square, and thumbnail(0.5f)
                // shows a half-size version first.
                requestOptions = requestOptions.override(thumbsize,thumbsize).centerCrop();
                Glide.with(activity)
                        .load(new File(path))
                        .apply(requestOptions)
                        .thumbnail(0.5f)
                        .into( viewHolder.galleryimage );
            } catch (Exception e) {
                e.printStackTrace();
                Glide.with(activity).clear(viewHolder.galleryimage);
            }
        }else{
            viewHolder.albumlayout.setVisibility(View.GONE);
            Photo p = (Photo) data.get(i);
            // A file's tile is named by its file name.
            viewHolder.galleryimage.setContentDescription(new File(p.getPath()).getName());
            // selectedids is static and shared with the activity; when it is null, no photo is
            // marked, and matching is by exact path.
            if(MediaGalleryActivity.selectedids!=null && MediaGalleryActivity.selectedids.contains(p.getPath())) {
                viewHolder.selectionview.setVisibility(View.VISIBLE);
            }else{
                viewHolder.selectionview.setVisibility(View.GONE);
            }
            // Any failure here is only printed.
            try {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions = requestOptions.override(thumbsize,thumbsize).centerCrop();
                Glide.with(activity)
                        .load(new File(p.getPath()))
                        .apply(requestOptions)
                        .thumbnail(0.5f)
                        .into( viewHolder.galleryimage );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return mainview;
    }

    /**
     * Filled once per inflated view in getView and stored in that view's tag.
     */
    public class ViewHolderItem {
        TextView albumname;
        TextView albumcount;
        ImageView galleryimage;
        LinearLayout albumlayout;
        RelativeLayout selectionview;
        ImageView selectionicon;
    }

}
