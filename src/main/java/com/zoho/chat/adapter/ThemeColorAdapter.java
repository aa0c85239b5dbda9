/*
 * A list adapter that draws six theme colour swatches, each a bitmap rendered 36 dp square. Each
 * item and its id is simply its position, and views are recycled through a holder kept in the view
 * tag.
 */
package com.zoho.chat.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zoho.chat.R;
import com.zoho.chat.utils.BitmapUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.constants.ColorConstants;

public class ThemeColorAdapter extends BaseAdapter {
    private Activity activity;
    private CliqUser cliqUser;
    public ThemeColorAdapter(CliqUser cliqUser,Activity activity) {
        this.activity = activity;
        this.cliqUser = cliqUser;
    }

    @Override
    public int getCount() {
        // Fixed at six entries, which gives theme numbers 1 to 6 in getView.
        return 6;
    }
    @Override
    public Object getItem(int position) {
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderItem viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            convertView = inflater.inflate(R.layout.themecoloradapteritem, parent, false);
            viewHolder = new ViewHolderItem();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.themecolorimageview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }
        // Theme numbers start at one, so position 0 draws theme 1. The last argument is true only
        // for the swatch whose number equals the user's current theme; for example, with theme 3
        // only position 2 gets true.
        viewHolder.imageView.setImageBitmap(BitmapUtil.getThemeColorBitmap(activity,ViewUtil.dpToPx(36),ViewUtil.dpToPx(36),position+1,position+1 == ColorConstants.getThemeNo(cliqUser)));
        return convertView;
    }
    public class ViewHolderItem {
        ImageView imageView;
    }
}
