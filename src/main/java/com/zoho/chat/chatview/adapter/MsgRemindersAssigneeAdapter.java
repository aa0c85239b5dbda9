/*
 * Shows a reminder's assignees as an avatar and a name per row; an entry is either a chat (keyed
 * by chat_id) or a user (keyed by name and id). For a chat entry, onBindViewHolder first swaps a
 * two-participant chat for the zuid the chat service returns for it. It then picks a channel, bot
 * or user image through the service helpers and falls back to a letter placeholder built from the
 * title. A tap on a row opens ChatActivity with either the chat id or the user id, plus a title,
 * in its extras.
 */
package com.zoho.chat.chatview.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.zoho.chat.R;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.chatview.ui.ChatActivity;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.TitleTextView;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.image.CliqImageLoader;
import com.zoho.cliq.chatclient.image.CliqImageUrls;
import com.zoho.cliq.chatclient.image.CliqImageUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.messenger.api.BaseChatAPI;

import java.util.ArrayList;
import java.util.Hashtable;

public class MsgRemindersAssigneeAdapter extends RecyclerView.Adapter<MsgRemindersAssigneeAdapter.ViewHolder> {

    private CliqUser cliqUser;
    private ArrayList<Hashtable> dataSet;

    public MsgRemindersAssigneeAdapter(CliqUser cliqUser, ArrayList<Hashtable> dataSet) {
        this.cliqUser = cliqUser;
        this.dataSet = dataSet;
    }

    // Create new views (invoked by the layout manager)
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = AdapterUiHelper.inflateView(viewGroup, R.layout.item_reminder_participants, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.imageview = (ImageView) view.findViewById(R.id.imageview);
        viewHolder.nameview = (TitleTextView) view.findViewById(R.id.nameview);
        // The name is forced visible at 12sp, and long press is switched off for every row when it
        // is created.
        viewHolder.nameview.setTextSize(12);
        viewHolder.nameview.setVisibility(View.VISIBLE);
        viewHolder.itemView.setLongClickable(false);

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        Hashtable data = dataSet.get(position);

        // Entries with chat_id describe a chat; all other entries are read as a user with a name
        // and an id.
        if (data.containsKey("chat_id")) {
            String chatId = ZCUtil.getString(data.get("chat_id"));
            // A chat of type CHAT with exactly two participants is swapped for the zuid from
            // getZuidForChat, so the lookups below treat it as that user; a null zuid keeps the
            // chat id.
            if (ChatServiceUtil.getType(cliqUser, chatId) == BaseChatAPI.handlerType.CHAT.getNumericType() &&
                    ChatServiceUtil.getChatParticipantsCount(cliqUser, chatId) == 2) {
                String zuid = ChatServiceUtil.getZuidForChat(cliqUser,chatId);
                if(zuid != null){
                    chatId = zuid;
                }
            }
            String title = ZCUtil.getString(data.get("title"));
            // A missing or empty stored title falls back to the title the chat service holds for
            // the resolved id.
            if(title == null || title.isEmpty()) {
                title = ChatServiceUtil.getTitle(cliqUser, chatId);
            }
            holder.nameview.setText(title);
            String photo_id = null;
            if(ChatServiceUtil.isChatChannel(cliqUser,chatId)){
                 String channelPhotoId = ChannelServiceUtil.getChannelPhotoid(cliqUser,chatId);
                 // Blank photo ids are turned into null so the placeholder branch is taken.
                 if(channelPhotoId != null && channelPhotoId.trim().length() == 0){
                     channelPhotoId = null;
                 }
                 // The leading # is dropped only for the placeholder's letters; the name view
                 // already shows the full title.
                 if(title != null && title.startsWith("#")){
                     title = title.substring(1);
                 }
                 TextDrawable drawable = CliqImageUtil.INSTANCE.getPlaceHolder(title,34, ColorConstants.getAppColor(cliqUser));
                 if(channelPhotoId != null){
                     String cliqChannelsImageUrl = CliqImageUrls.INSTANCE.get(5, channelPhotoId);
                     CliqImageLoader.INSTANCE.loadImage(holder.imageview.getContext(), cliqUser, holder.imageview, cliqChannelsImageUrl, drawable, channelPhotoId, true);
                 }
                 else{
                     // Clearing Glide first keeps a load still pending from the recycled row from
                     // replacing the placeholder.
                     Glide.with(holder.imageview.getContext()).clear(holder.imageview);
                     holder.imageview.setImageDrawable(drawable);
                 }

            }
            else if(ChatServiceUtil.isChatBot(cliqUser, chatId)) {
                // The bot type picks the image URL: type 0 with a photo id uses that photo and
                // forces a reload, types 1 and 2 use fixed bot URLs, and any other type keeps the
                // default bot URL.
                photo_id = BotServiceUtil.getChatBotPhotoId(cliqUser, chatId);
                if (photo_id != null && photo_id.trim().length() == 0) {
                    photo_id = null;
                }

                String botimageUrl = BotServiceUtil.getBotUrl(cliqUser);
                boolean forceUpdate = false;
                if (chatId != null) {
                    int botType = BotServiceUtil.getBotType(cliqUser, chatId);
                    if (botType == 0 && photo_id != null) {
                        botimageUrl = CliqImageUrls.INSTANCE.get(4, photo_id);
                        forceUpdate = true;
                    } else if (botType == 1) {
                        botimageUrl = BotServiceUtil.getTazUrl(cliqUser);
                    } else if (botType == 2) {
                        botimageUrl = BotServiceUtil.getZProjectsBotUrl(cliqUser);
                    }
                }
                // Without a photo id, the URL itself is passed as the loader's id argument.
                if (photo_id == null) {
                    photo_id = botimageUrl;
                }
                TextDrawable drawableplaceHolder = CliqImageUtil.INSTANCE.getPlaceHolder(title, 34, ColorConstants.getAppColor(cliqUser));
                CliqImageLoader.INSTANCE.loadImage(holder.imageview.getContext(), cliqUser, holder.imageview, botimageUrl, drawableplaceHolder, photo_id, forceUpdate);
            }else {
                String zuid = ChatServiceUtil.getZuidForChat(cliqUser,chatId);
                TextDrawable drawable = CliqImageUtil.INSTANCE.getPlaceHolder(title,34, ColorConstants.getAppColor(cliqUser));
                // Only a chat with a zuid and exactly two participants gets a user photo; every
                // other chat shows the placeholder.
                if(zuid != null && ChatServiceUtil.getChatParticipantsCount(cliqUser,chatId) == 2) {
                    String url = CliqImageUrls.INSTANCE.get(1, zuid);
                    CliqImageLoader.INSTANCE.loadImage(holder.imageview.getContext(), cliqUser, holder.imageview, url, drawable, zuid, true);
                }else{
                    Glide.with(holder.imageview.getContext()).clear(holder.imageview);
                    holder.imageview.setImageDrawable(drawable);
                }
            }
        } else {
            // User entries always load the user photo by their id, with a placeholder built from
            // the name.
            String name = ZCUtil.getString(data.get("name"));
            holder.nameview.setText(name);
            String zuid = ZCUtil.getString(data.get("id"));
            String url = CliqImageUrls.INSTANCE.get(1, zuid);
            TextDrawable drawable = CliqImageUtil.INSTANCE.getPlaceHolder(name, 34, ColorConstants.getAppColor(cliqUser));
            CliqImageLoader.INSTANCE.loadImage(holder.imageview.getContext(), cliqUser, holder.imageview, url, drawable, zuid, true);
        }

        // The click rebuilds the extras from the raw entry, so the stored title is sent as it is
        // even when the display used a fallback, and the original chat_id is sent rather than a
        // resolved zuid.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    Intent i = new Intent(holder.itemView.getContext(), ChatActivity.class);
                    Bundle b = new Bundle();
                    if (data.containsKey("chat_id")) {
                        String chatname = ZCUtil.getString(data.get("title"));
                        String chid = ZCUtil.getString(data.get("chat_id"));
                        b.putString("chid", chid);
                        b.putString("title", chatname);
                    } else {
                        String chatname = ZCUtil.getString(data.get("name"));
                        String zuid = ZCUtil.getString(data.get("id"));
                        b.putString("zuid", zuid);
                        b.putString("title", chatname);
                    }

                    i.putExtras(b);
                    holder.itemView.getContext().startActivity(i);

                } catch (Exception exception) {
                    // A failure while building or starting the activity is printed and the tap is
                    // ignored.
                    exception.printStackTrace();
                }

            }
        });

    }


    /**
     * The views are assigned in onCreateViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageview;
        TitleTextView nameview;


        public ViewHolder(View v) {
            super(v);

        }
    }

}
