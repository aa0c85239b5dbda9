/*
 * Shows a list of image URLs in a ViewPager, one inflated row per page. instantiateItem builds and
 * binds a ViewHolder, adds its view and returns that view as the page key. isViewFromObject and
 * destroyItem both rely on that key. Glide loads each bitmap asynchronously into the holder's
 * ImageView. changeList swaps in a new list, and getItemPosition reports POSITION_NONE, so the
 * pager then rebuilds every page.
 */
package com.zoho.chat.ui.image_preview.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zoho.chat.R;
import com.zoho.cliq.chatclient.image.CliqGlideUrl;
import com.zoho.cliq.chatclient.utils.ZCUtil;

import java.util.ArrayList;

public class ImagePreviewAdapter extends PagerAdapter {

    ArrayList<String> previewList;
    Context context;

    public ImagePreviewAdapter(Context cxt, ArrayList<String> previewList) {
        this.previewList = previewList;
        context = cxt;
    }

    public void changeList(ArrayList<String> previewList) {
        this.previewList = previewList;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of throwing.
        return previewList == null ? 0 : previewList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager that every existing page is gone. After
        // notifyDataSetChanged, all pages are destroyed and re-instantiated from the current list.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewHolder holder = onCreateHolder(container);
        onBindHolder(holder, position);
        // The tag records the page index on the page view.
        holder.itemView.setTag(position);
        container.addView(holder.itemView);
        // The view doubles as the page key, so destroyItem can cast the key back to a View and
        // remove it.
        return holder.itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public ViewHolder onCreateHolder(ViewGroup container) {
        // The row is inflated without a parent. instantiateItem attaches it to the container
        // afterwards.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.row_image_preview, null);
        return new ViewHolder(view);
    }

    public void onBindHolder(final ViewHolder holder, final int position) {
        String imageUrl = previewList.get(position);
        imageUrl = ZCUtil.getString(imageUrl);

        // The options keep the result in Glide's disk cache, allow the memory cache and turn off
        // the load animation.
        RequestOptions requestOptions = ((RequestOptions) MiscHelpers.createCenterCropOptions())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .dontAnimate();

        Glide.with(this.context)
                .asBitmap()
                .load(new CliqGlideUrl(imageUrl, new LazyHeaders.Builder().build()))
                .apply(requestOptions)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // This runs when Glide delivers the bitmap, which may be after
                        // instantiateItem has returned.
                        holder.imageView.setImageBitmap(resource);
                    }
                });
    }

    public String getItem(int position) {
        // The position must be between 0 and getCount() - 1.
        return previewList.get(position);
    }

    public static class ViewHolder {

        public View itemView;
        public ImageView imageView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            imageView = itemView.findViewById(R.id.image_view);
        }
    }
}
