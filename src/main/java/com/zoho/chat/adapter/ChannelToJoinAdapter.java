/*
 * Lists, from a cursor, the channels a user can join or that are archived, with an optional
 * create-channel row on top. That header row exists only while the sync configuration allows
 * creating any of four channel kinds and the user permission allows channel creation. getItemCount
 * and getItemViewType both repeat that check. getItemViewType also moves the shared cursor to the
 * row for a position, and onBindViewHolder relies on that move before it reads columns. Rows are
 * grouped into a join section and an archived section by the ST column, and the last row can show
 * a loading spinner set through changeLastElementState.
 */
package com.zoho.chat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.FilterQueryProvider;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.zoho.chat.R;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.CreateChannelActivity;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ChannelActions;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ClientSyncConfigurations;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ModuleConfigKt;
import com.zoho.cliq.chatclient.image.CliqImageLoader;
import com.zoho.cliq.chatclient.image.CliqImageUrls;
import com.zoho.cliq.chatclient.image.CliqImageUtil;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.UserPermissionUtils;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Enumeration;
import java.util.Hashtable;

public class ChannelToJoinAdapter extends RecyclerView.Adapter implements Filterable, CursorFilter.CursorFilterClient {
	/**
	 * A single cursor is shared by all bind calls. Its position is moved as a side effect of
	 * getItemViewType and getCursor(int).
	 */
	private Cursor cursor;
	private CliqUser cliqUser;
	private Activity context;
	/**
	 * When false, the header row stays in the list but is collapsed to zero size.
	 */
	private boolean isheadervisible = true;
	private static final int TYPE_HEADER = 0;
	private static final int TYPE_ITEM = 2;
	/**
	 * A value of 1 shows the spinner in the last row; any other value hides it.
	 */
	private int progress_state = 0;
    private View.OnCreateContextMenuListener list;
	private View.OnClickListener clicklist;

	public ChannelToJoinAdapter(CliqUser cliqUser, Activity context, Cursor cursor, View.OnCreateContextMenuListener list,View.OnClickListener clicklist) {
		this.context = context;
		this.cliqUser = cliqUser;
        this.list = list;
		this.cursor = cursor;
		this.clicklist = clicklist;
	}

	/**
	 * CursorFilter calls this with the filtered results. Every row is rebound, since the count and
	 * the row order may both change.
	 */
	@Override
	public void changeCursor(Cursor cs) {
		this.cursor = cs;
		notifyDataSetChanged();
	}

	/**
	 * Rebinds only the last adapter position, which is the one row that can show the loading
	 * spinner.
	 */
	public void changeLastElementState(int state) {
		this.progress_state = state;
		notifyItemChanged(getItemCount()-1);
	}

	@Override
	public CharSequence convertToString(Cursor cursor) {
		return cursor == null ? "" : cursor.toString();
	}

	/**
	 * The position is a cursor row, not an adapter position, so no header offset is applied. The
	 * shared cursor is left at that row.
	 */
	public Cursor getCursor(int position) {
		cursor.moveToPosition(position);
		return cursor;
	}

	/**
	 * Created on first use and reused for later filter calls.
	 */
	@Override
	public Filter getFilter() {
		if (mCursorFilter == null) {
			mCursorFilter = new CursorFilter(this);
		}
		return mCursorFilter;
	}

	@Override
	public int getItemCount() {
		ClientSyncConfigurations clientSyncConfigurations = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration();
		// An extra create-channel header row is shown when the user may create any kind of channel
		if((ModuleConfigKt.isChannelActionEnabled(clientSyncConfigurations.getModuleConfig(),1, ChannelActions.Create) || ChannelServiceUtil.isORGGroupExist(cliqUser) && ModuleConfigKt.isChannelActionEnabled(clientSyncConfigurations.getModuleConfig(),2, ChannelActions.Create) || clientSyncConfigurations.isPersonalChannelEnabled() && ModuleConfigKt.isChannelActionEnabled(clientSyncConfigurations.getModuleConfig(),3, ChannelActions.Create) || ModuleConfigKt.isChannelActionEnabled(clientSyncConfigurations.getModuleConfig(),4, ChannelActions.Create)) && UserPermissionUtils.isAllowChannelCreation()) {
			// Example: 5 channels with creation allowed give 6 rows, the first being the header.
			return cursor.getCount()+1;
		}
		else{
			return cursor.getCount();
		}
	}

	@Override
	public int getItemViewType(int position) {
		ClientSyncConfigurations clientSyncConfigurations = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration();
		// Must match the condition in getItemCount, or positions would map to the wrong cursor
		// rows. With the header present, every channel row is shifted down by one.
		if((ModuleConfigKt.isChannelActionEnabled(clientSyncConfigurations.getModuleConfig(),1, ChannelActions.Create) || ChannelServiceUtil.isORGGroupExist(cliqUser) && ModuleConfigKt.isChannelActionEnabled(clientSyncConfigurations.getModuleConfig(),2, ChannelActions.Create) || clientSyncConfigurations.isPersonalChannelEnabled() && ModuleConfigKt.isChannelActionEnabled(clientSyncConfigurations.getModuleConfig(),3, ChannelActions.Create) || ModuleConfigKt.isChannelActionEnabled(clientSyncConfigurations.getModuleConfig(),4, ChannelActions.Create)) && UserPermissionUtils.isAllowChannelCreation()) {
			if(position==0){
				return TYPE_HEADER;
			}
			else{
				// Moving the cursor here is what lets onBindViewHolder read the current row's
				// columns right after calling this.
				cursor.moveToPosition(position - 1);
				return TYPE_ITEM;
			}
		}
		else{
            cursor.moveToPosition(position);
            return TYPE_ITEM;
		}
	}

	public int getPROGRESS_STATE() {
		return progress_state;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder hold, int position) {
		if(getItemViewType(position) == TYPE_ITEM) {
			// The tag holds the cursor row index, already adjusted for the header, so the click
			// and context menu listeners can find the channel.
			hold.itemView.setTag(cursor.getPosition());
			String id = cursor.getString(cursor.getColumnIndex("PHOTOID"));
			String name = cursor.getString(cursor.getColumnIndex("NAME"));
			String scidlist = cursor.getString(cursor.getColumnIndex("SCIDLIST"));
			int state = cursor.getInt(cursor.getColumnIndex("ST"));
			AvailableViewHolder holder = (AvailableViewHolder) hold;
			// Only the final adapter position may show the spinner. All other rows hide it, which
			// also resets recycled views.
			if (getItemCount() - 1 == position) {
				if (progress_state == 1) {
					holder.channelloadinglayout.setVisibility(View.VISIBLE);
				} else {
					holder.channelloadinglayout.setVisibility(View.GONE);
				}
			}
			else{
				holder.channelloadinglayout.setVisibility(View.GONE);
			}
			// Without a header, position 0 is the first channel and so opens a section.
			if (position == 0) {
                holder.channeltojoinlayout.setVisibility(View.VISIBLE);
			} else {
				// Looking up the previous position moves the cursor to the previous row, so ST
				// below is read from that row. moveToNext then returns the cursor to the current
				// row. A section title shows wherever ST changes; for example, ST values [1, 1, 2]
				// give titles on the first and third channels.
				if(getItemViewType(position-1)==TYPE_HEADER){
					holder.channeltojoinlayout.setVisibility(View.VISIBLE);
				}
				else if(getItemViewType(position-1)!=TYPE_HEADER){
					int previousstate = cursor.getInt(cursor.getColumnIndex("ST"));
					cursor.moveToNext();
					 if(previousstate != state){
						 holder.channeltojoinlayout.setVisibility(View.VISIBLE);
					 }
					 else{
						 holder.channeltojoinlayout.setVisibility(View.GONE);
					 }
				}
				else{
					cursor.moveToNext();
					 holder.channeltojoinlayout.setVisibility(View.GONE);
				}
			}
			// ST 1 is titled as joinable; any other value is titled as archived.
			if(state == 1){
				holder.channeltojoinheadertext.setText(R.string.chat_channel_join);
			}
			else {
				holder.channeltojoinheadertext.setText(R.string.chat_channel_archived);
			}
			if (name != null) {
				// &amp; is decoded last, so "&amp;lt;" becomes "&lt;" rather than "<".
				name = name.replaceAll("&lt;", "<");
				name = name.replaceAll("&gt;", ">");
				name = name.replaceAll("&quot;", "\"");
				name = name.replaceAll("&apos;", "'");
				name = name.replaceAll("&amp;", "&");
				name = name.replace("&#39;", "'");
				holder.channelavname.setText(name);
				String postfix = null;
				String prefix = null;
				// SCIDLIST is decoded into a key-value table, whose values and keys are each
				// joined with commas.
				if (scidlist != null && scidlist.trim().length() > 0) {
					Hashtable<String, String> phash = (Hashtable<String, String>) HttpDataWraper.getObject(scidlist);
					Enumeration E = phash.keys();
					while (E.hasMoreElements()) {
						String key = (String) E.nextElement();
						String value = (String) phash.get(key);
						if (postfix == null) {
							postfix = value;
							prefix = key;
						} else {
							postfix = postfix + "," + value;
							prefix = prefix + "," + key;
						}
					}
				}
				// A suffix is added only when the table had exactly one key. For example, one
				// entry with value team turns general into general : @team.
				if (postfix != null && prefix.split(",").length <= 1) {
					name = name + " : @" + postfix;
				}
				// This replaces the text set above, so the shown name carries one added leading #.
				// A name that already starts with # has its first # stripped before the # is put
				// back.
				if (name != null && !name.startsWith("#")) {
					holder.channelavname.setText("#" + name);
				} else if (name != null && name.startsWith("#")) {
					name = name.substring(1, name.length());
					holder.channelavname.setText("#" + name);
				}
			}

			// A blank photo id is treated as having no photo.
			if (id != null && id.trim().length() == 0) {
				id = null;
			}

			// The placeholder is built from the name without its leading #, including any @ suffix
			// added above, and is passed along with the image URL to the loader.
			if (id != null) {
				if (name != null && name.startsWith("#")) {
					name = name.substring(1);
				}
				TextDrawable placeHoldrDrawble = CliqImageUtil.INSTANCE.getPlaceHolder(name, 40, ColorConstants.getAppColor(cliqUser));
				String id_url = CliqImageUrls.INSTANCE.get(5,id);
				CliqImageLoader.INSTANCE.loadImage(context, cliqUser, holder.channelavphoto, id_url, placeHoldrDrawble, id, true);
			}
			else if (id == null) {
				if (name != null && name.startsWith("#")) {
					name = name.substring(1);
				}
				TextDrawable textDrawable = CliqImageUtil.INSTANCE.getPlaceHolder(name, 40, ColorConstants.getAppColor(cliqUser));
				// Clearing Glide first cancels any load still pending for this recycled view, so
				// that load cannot replace the placeholder.
				Glide.with(context).clear(holder.channelavphoto);
				holder.channelavphoto.setImageDrawable(textDrawable);
			}
		}
		else if(getItemViewType(position)==TYPE_HEADER){
			CreateViewHolder holder = (CreateViewHolder) hold;
			// A hidden header is collapsed rather than removed, so item positions keep their
			// header offset.
			if(isheadervisible){
				holder.setVisibility(true);
			}
			else{
				holder.setVisibility(false);
			}
			// The background is expected to be a GradientDrawable. If the cast or the stroke
			// update throws, the error is printed and binding continues.
			try {
				GradientDrawable createlayout = (GradientDrawable) CreateViewHolder.getTopLayout(holder).getBackground();
				createlayout.setStroke(ViewUtil.dpToPx(0.1f), ViewUtil.getAttributeColor(context, R.attr.chat_drawable_channeltojoin_stroke));
				CreateViewHolder.getTopLayout(holder).setBackground(createlayout);
			}
			catch (Exception e){
				e.printStackTrace();

			}
			CreateViewHolder.getCreateButtonText(holder).setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
			// Logs the action, then opens CreateChannelActivity with the current user's zuid under
			// the currentuser key.
			CreateViewHolder.getCreateButton(holder).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActionsUtils.sourceMainAction(getCliqUser(ChannelToJoinAdapter.this),"Join or create channel","Create a channel");
					Intent createchannelintent = new Intent(getActivity(ChannelToJoinAdapter.this),CreateChannelActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("currentuser", getCliqUser(ChannelToJoinAdapter.this).getZuid());
					createchannelintent.putExtras(bundle);
					getActivity(ChannelToJoinAdapter.this).startActivity(createchannelintent);
				}
			});
		}
	}

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The parameter named position carries the view type. Item rows get the shared click and
        // context menu listeners here, once per holder, and any other view type yields null.
        if(position == TYPE_ITEM){
            View view = AdapterUiHelper.inflateView(viewGroup, R.layout.channelavailablelistitem, viewGroup, false);
            AvailableViewHolder viewHolder = new AvailableViewHolder(view);
			viewHolder.channeltojoinlayout = (LinearLayout) view.findViewById(R.id.channeltojoinlayout);
            viewHolder.channelavphoto = (ImageView) view.findViewById(R.id.channelavphoto);
            viewHolder.channelavname = (TextView) view.findViewById(R.id.channelavname);
            viewHolder.channeltojoinheadertext = (TextView) view.findViewById(R.id.channeltojoinheadertext);
            viewHolder.channelloadinglayout = (LinearLayout) view.findViewById(R.id.channelloadinglayout);
            viewHolder.channelloaderprogress = (ProgressBar) view.findViewById(R.id.channelloaderprogress);
            viewHolder.channelloaderprogress.getIndeterminateDrawable().setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN);
            view.setOnClickListener(clicklist);
            view.setOnCreateContextMenuListener(list);
            return viewHolder;
        }
        else if(position == TYPE_HEADER){
            View view = AdapterUiHelper.inflateView(viewGroup, R.layout.channeltojoinheader, viewGroup, false);
			CreateViewHolder viewHolder = new CreateViewHolder(view);
			CreateViewHolder.setTopLayout(viewHolder, (LinearLayout) view.findViewById(R.id.channeltojointop));
			CreateViewHolder.setCreateButtonText(viewHolder, (FontTextView) view.findViewById(R.id.channeltojoincreatebtntxt));
			CreateViewHolder.setCreateButton(viewHolder, (RelativeLayout) view.findViewById(R.id.channeltojoincreatebtn));
            return viewHolder;
        }
        return null;
    }

    public static class AvailableViewHolder extends RecyclerView.ViewHolder {
		public TextView channelavname, channeltojoinheadertext;
		public LinearLayout  channeltojoinlayout, channelloadinglayout;
		public ImageView channelavphoto;
		public ProgressBar channelloaderprogress;
        public AvailableViewHolder(View itemView) {
            super(itemView);
        }
    }

	/**
	 * Its views are reached through static accessors, which onBindViewHolder uses to style the
	 * header.
	 */
	public static class CreateViewHolder extends RecyclerView.ViewHolder {
		private FontTextView channeltojoincreatebtntxt;
		private RelativeLayout channeltojoincreatebtn;
		private LinearLayout channeltojointop;

		public CreateViewHolder(View itemView) {
			super(itemView);
		}

		public static RelativeLayout getCreateButton(CreateViewHolder holder){
			return holder.channeltojoincreatebtn;
		}
		public static FontTextView getCreateButtonText(CreateViewHolder holder){
			return holder.channeltojoincreatebtntxt;
		}
		public static LinearLayout getTopLayout(CreateViewHolder holder){
			return holder.channeltojointop;
		}

		public static void setCreateButton(CreateViewHolder holder, RelativeLayout Button){
			holder.channeltojoincreatebtn = Button;
		}
		public static void setCreateButtonText(CreateViewHolder holder, FontTextView Button){
			holder.channeltojoincreatebtntxt = Button;
		}
		public static void setTopLayout(CreateViewHolder holder, LinearLayout Top){
			holder.channeltojointop = Top;
		}
		/**
		 * Hiding sets GONE and also sizes the row to 0 by 0. Showing restores wrap-content height
		 * and full width.
		 */
		public void setVisibility(boolean isvisible) {
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
			if (isvisible) {
				itemView.setVisibility(View.VISIBLE);
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			}
			else {
				itemView.setVisibility(View.GONE);
				params.height = 0;
				params.width = 0;
			}
			itemView.setLayoutParams(params);
		}
	}

	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		if (mFilterQueryProvider != null) {
			return mFilterQueryProvider.runQuery(constraint);
		}
		return cursor;
	}

	protected CursorFilter mCursorFilter;
	protected FilterQueryProvider mFilterQueryProvider;

	public void setFilterQueryProvider(FilterQueryProvider filterQueryProvider) {
		mFilterQueryProvider = filterQueryProvider;
	}

	@Override
	public Cursor getCursor() {
		return cursor;
	}

	/**
	 * Static accessors let the anonymous click listener reach the adapter's activity and user.
	 */
	public static Activity getActivity(ChannelToJoinAdapter channelToJoinAdapter) {
		return channelToJoinAdapter.context;
	}

	public static CliqUser getCliqUser(ChannelToJoinAdapter channelToJoinAdapter) {
		return channelToJoinAdapter.cliqUser;
	}

	/**
	 * Rebinds position 0, which is the header row when channel creation is allowed.
	 */
	public void setHeaderVisible(boolean isvisible){
		this.isheadervisible = isvisible;
		this.notifyItemChanged(0);
	}

	}
