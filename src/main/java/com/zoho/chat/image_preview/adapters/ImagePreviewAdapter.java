/*
 * Feeds a ViewPager one image page per string in a list, loading each through Glide as a bitmap.
 * instantiateItem inflates a page, starts its load, tags it with its position and adds it to the
 * container; destroyItem removes it again. Because getItemPosition always answers POSITION_NONE,
 * calling changeList makes the pager drop and rebuild every page rather than keep stale ones.
 */
package com.zoho.chat.image_preview.adapters;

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

    public ImagePreviewAdapter(Context context,ArrayList<String> previewList) {
        this.previewList=previewList;
        this.context=context;
    }

    public void changeList(ArrayList<String> previewList) {
        this.previewList=previewList;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);

    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager asks for no items from it.
        return previewList==null?0:previewList.size();
    }

    public String getItem(int position) {
        return previewList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewHolder holder=onCreateHolder(container);
        onBindHolder(holder,position);
        holder.itemView.setTag(position);
        container.addView(holder.itemView);
        return holder.itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view==object;
    }

    public static class ViewHolder {
        public View itemView;
        public ImageView imageView;

        public ViewHolder(View view) {
            itemView = view;
            imageView=(ImageView)view.findViewById(R.id.image_preview);
        }
    }

    public void onBindHolder(ViewHolder holder,int position) {

        // The list entry passes through ZCUtil.getString before use as the URL; the centre-crop
        // options keep both disk and memory caching and turn off the load animation.
        String url= ZCUtil.getString(previewList.get(position));
        RequestOptions options = ((RequestOptions) MiscHelpers.createCenterCropOptions())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .dontAnimate();

        Glide
                .with(context)
                .asBitmap()
                .load(new CliqGlideUrl(url, new LazyHeaders.Builder().build()))
                .apply(options)
                .into(new SimpleTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        holder.imageView.setImageBitmap(resource);
                    }
                });



    }

    public ViewHolder onCreateHolder(ViewGroup viewGroup) {
        // Inflating with a null parent means the row layout's root layout parameters are not
        // resolved against the container.
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_image_preview,null);
        return new ViewHolder(view);
    }

}
