/*
 * PagerAdapter that shows one image per page from a list of string references. instantiateItem
 * builds a ViewHolder around the image_preview layout, binds it, adds its root view to the pager
 * and returns that view as the page key. Binding picks a GIF view or a still-image view from the
 * reference's suffix, asks UrlImageUtil to fetch the image, and then loads the resulting file with
 * Glide, or shows the broken-image views if the download fails. getItemPosition always returns
 * POSITION_NONE, so changeList makes the pager rebuild every page from the new list.
 */
package com.zoho.chat.chatview.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zoho.chat.R;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.chat.UrlImageUtil;

import java.io.File;
import java.util.ArrayList;

public class ImagePreviewAdapter extends PagerAdapter {

    ArrayList<String> previewList;
    Context context;
    CliqUser cliqUser;

    public ImagePreviewAdapter(Context context,ArrayList<String> previewList, CliqUser cliqUser) {
        this.previewList = previewList;
        this.context = context;
        this.cliqUser = cliqUser;
    }

    /**
     * Because getItemPosition returns POSITION_NONE, this notify call destroys and re-creates all
     * live pages rather than keeping stale ones.
     */
    public void changeList(ArrayList<String> data) {
        this.previewList = data;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page's root view, as returned by instantiateItem, so it can be
        // removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list shows no pages.
        return previewList == null ? 0 : previewList.size();
    }

    /**
     * There is no bounds or null check; a bad position or a null list throws.
     */
    public String getItem(int pos) {
        return previewList.get(pos);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so each notifyDataSetChanged rebuilds the visible pages.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewHolder holder = onCreateHolder(container);
        onBindHolder(holder, position);
        // The page's root is tagged with its position at creation; later list changes do not
        // update this tag.
        holder.itemView.setTag(position);
        container.addView(holder.itemView);
        return holder.itemView;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // This identity check works because the key returned by instantiateItem is the view
        // itself.
        return view == object;
    }


    public void onBindHolder(final ViewHolder holder, final int position) {

        String message = ZCUtil.getString(previewList.get(position));
        // The tag is the timestamp string set in onCreateHolder, so each holder passes its own
        // value to displayBitmap.
        String tempFName = (String) holder.imageView.getTag();


        // The broken-image views are hidden before loading, because only the failure callback
        // shows them again.
        holder.brokenImage.setVisibility(View.GONE);
        holder.brokenImageText.setVisibility(View.GONE);

        // The check is a case-sensitive suffix match: "a.gif" takes the GIF path, while "a.GIF" or
        // a null reference takes the still-image path.
        boolean isGifImage = message != null && message.endsWith("gif");
        if(isGifImage) {
            holder.imageView.setVisibility(View.GONE);
            holder.gifImageView.setVisibility(View.VISIBLE);
            UrlImageUtil.getInstance().displayBitmap(cliqUser,message, tempFName, false, false, new UrlImageUtil.DisplayImageListener() {
                @Override
                public void onImageDownload() {

                }

                @Override
                public void onResourceReady(final File file) {
                    // The download may finish after the activity has gone, and Glide.with rejects
                    // a destroyed activity, so the load is dropped instead; this cast also
                    // requires that context is an Activity.
                    if(!ViewUtil.isActivityLive((Activity) context)) {
                        return;
                    }

                    // GIFs are fitted inside the view rather than cropped, and thumbnail(0.1f)
                    // shows a tenth-size version first.
                    RequestOptions options = new RequestOptions()
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(false);


                    Glide.with(context).asGif()
                            .load(file)
                            .apply(options)
                            .thumbnail(0.1f)
                            .into(holder.gifImageView);
                }

                @Override
                public void onDownloadFailed() {
                    holder.brokenImage.setVisibility(View.VISIBLE);
                    holder.brokenImageText.setVisibility(View.VISIBLE);
                }
            });
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.gifImageView.setVisibility(View.GONE);
            UrlImageUtil.getInstance().displayBitmap(cliqUser,message, tempFName, false, false, new UrlImageUtil.DisplayImageListener() {
                @Override
                public void onImageDownload() {

                }

                @Override
                public void onResourceReady(final File file) {
                    if(!ViewUtil.isActivityLive((Activity) context)) {
                        return;
                    }

                    // Still images are centre-cropped, kept in Glide's disk and memory caches, and
                    // loaded without the fade-in animation.
                    RequestOptions options = (RequestOptions)MiscHelpers.createCenterCropOptions();
                    options = options.diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
                    options.dontAnimate();

                    Glide.with(context).asBitmap()
                            .load(file)
                            .apply(options)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    holder.imageView.setImageBitmap(resource);
                                }
                            });
                }

                @Override
                public void onDownloadFailed() {
                    holder.brokenImage.setVisibility(View.VISIBLE);
                    holder.brokenImageText.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public ViewHolder onCreateHolder(ViewGroup parent) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_preview, null);
        ViewHolder h = new ViewHolder(v);
        // The creation time in milliseconds, as a string, is read back as tempFName in
        // onBindHolder.
        h.imageView.setTag("" + System.currentTimeMillis());
        ViewUtil.setFont(cliqUser,h.brokenImageText, FontUtil.getTypeface("Roboto-Regular"));
        return h;
    }


    /**
     * A plain holder, not a RecyclerView one, that finds the four child views once so binding does
     * not have to search for them again.
     */
    public static class ViewHolder {
        public View itemView;
        public ImageView imageView, gifImageView,brokenImage;
        public TextView brokenImageText;

        public ViewHolder(View v) {
            this.itemView = v;

            this.imageView = (ImageView) v.findViewById(R.id.image_preview);

            this.gifImageView = (ImageView) v.findViewById(R.id.gif_imageview);

            brokenImage = (ImageView) v.findViewById(R.id.broken_image_thumbnail);
            brokenImageText = (TextView) v.findViewById(R.id.desctextview);
        }
    }
}
