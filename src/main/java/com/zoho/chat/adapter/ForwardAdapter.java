/*
 * Backs a RecyclerView that shows mixed search results (users, channels, chats or pinned chats,
 * bots and org groups) as one flat list of GlobalSearchObject rows. Results arrive grouped in
 * searchitem, one GlobalSearchConstants section per type. refreshCursor collects each section's
 * list and passes them to ForwardAdapter_refreshThread, which concatenates them in section order
 * and installs the result as globalSearchList. Header and footer rows are found by summing section
 * sizes in that same order, so the flat list and searchitem must stay in step. Selection maps from
 * setIsadd, plus the query from updatesrch, decide checkbox state and highlighting at bind time.
 */
package com.zoho.chat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.chat.R;
import com.zoho.chat.adapter.search.SearchItemClickListener;
import com.zoho.chat.chatview.ui.ForwardActivity;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.CustomCheckBox;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.FormsNativeSelectActivity;
import com.zoho.chat.ui.ProfileActivity;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.TitleTextView;
import com.zoho.chat.utils.ChatUtil;
import com.zoho.chat.utils.ThemeUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.SearchType;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ClientSyncConfigurations;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ModuleConfigKt;
import com.zoho.cliq.chatclient.constants.GlobalSearchConstants;
import com.zoho.cliq.chatclient.image.CliqImageLoader;
import com.zoho.cliq.chatclient.image.CliqImageUrls;
import com.zoho.cliq.chatclient.image.CliqImageUtil;
import com.zoho.cliq.chatclient.models.search.FormsNativeSearchOrgGroupObject;
import com.zoho.cliq.chatclient.models.search.GlobalSearchBotObject;
import com.zoho.cliq.chatclient.models.search.GlobalSearchChannelObject;
import com.zoho.cliq.chatclient.models.search.GlobalSearchChatObject;
import com.zoho.cliq.chatclient.models.search.GlobalSearchObject;
import com.zoho.cliq.chatclient.models.search.GlobalSearchUserObject;
import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.cliq.chatclient.utils.MultiSelectionObject;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.cliq.chatclient.utils.search.SearchCursorObject;
import com.zoho.messenger.api.BaseChatAPI;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Views are picked by getItemViewType, which returns each row's gsType, so a row's gsType must
 * match the runtime class checked in onBindViewHolder, or the holder cast there fails.
 */
public class ForwardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	private final Activity activity;
	/**
	 * Caches each user's check-in status by zuid, with -1 meaning none. The shown code only adds
	 * entries, so each zuid is looked up once for the life of the adapter.
	 */
	private final Hashtable<String,Integer> checkins=new Hashtable<String, Integer>();
	private final SearchItemClickListener onClickListener;
	private CliqUser cliqUser;
	/**
	 * Sections in display order; every position calculation walks this list, and each section's
	 * own result list supplies the rows.
	 */
	private ArrayList<GlobalSearchConstants> searchitem;
	/**
	 * When true, rows show a selection checkbox whose state is read from one of the two selection
	 * maps.
	 */
	private boolean isadd=false;
	private boolean includeSelfUser;
	/**
	 * Chooses selectionFormsObjectHashMap over selectionObjectHashMap for checkbox state, and
	 * makes user and chat sections use their search headings even with no query.
	 */
	private boolean isFromForm = false;
	private ArrayList selectionlist;
	/**
	 * Current query; the user, channel and chat branches split it on spaces and highlight each
	 * term, while the bot and org-group branches match it whole.
	 */
	private String searchtext;
	/**
	 * Computed once in the constructor; when true, the user branch treats every email as null.
	 */
	private final boolean restrictEmail;
	/**
	 * Ids of the rows selected for forwarding, keyed by zuid or chat id; it also drives the
	 * dimming enabled by updateBlurEffect.
	 */
	private HashMap<String,MultiSelectionObject> selectionObjectHashMap = new HashMap<>();
	/**
	 * Form selections, keyed by zuid, chat id, channel code or org group id depending on the row
	 * type and data_source_type.
	 */
	private HashMap<String, FormsNativeSelectActivity.MultiSelectionObject> selectionFormsObjectHashMap = new HashMap<>();
	/**
	 * Form mode only: 2 matches channel rows by chat id, 3 by channel code, and any other value
	 * leaves every channel checkbox unchecked.
	 */
	private int data_source_type=0;
	/**
	 * Flat row list, replaced as a whole by setGlobalSearchList; its order must match the section
	 * order in searchitem.
	 */
	private ArrayList<GlobalSearchObject> globalSearchList = new ArrayList<>();

	/**
	 * Swaps the sections without notifying the view; the new sections take effect through the next
	 * refreshCursor, and header positions use them from the next bind.
	 */
	public void changeItem(ArrayList<GlobalSearchConstants> searchitem){
		this.searchitem = searchitem;
	}
	/**
	 * When set, chat rows that are not in selectionObjectHashMap are drawn at 0.6 alpha.
	 */
	private boolean blurUnSelectedItem = false;

	/**
	 * Email visibility is read from the client sync configuration only here, so a later change to
	 * that configuration does not reach an existing adapter.
	 */
	public ForwardAdapter(CliqUser cliqUser, Activity activity, ArrayList<GlobalSearchConstants> searchitem, SearchItemClickListener onClickListener, boolean includeSelfUser) {
		this.activity = activity;
		this.cliqUser = cliqUser;
		this.searchitem = searchitem;
		this.onClickListener = onClickListener;
		this.includeSelfUser = includeSelfUser;
		final ClientSyncManager clientSyncManagerInstance = ClientSyncManager.getInstance(cliqUser);
		restrictEmail = !ModuleConfigKt.isEmailVisibilityEnabled(clientSyncManagerInstance.getClientSyncConfiguration().getModuleConfig());


	}

	/**
	 * All view fields are assigned in onCreateViewHolder after construction, not by the
	 * constructor.
	 */
	public static class UserSearchViewHolder extends RecyclerView.ViewHolder {

		private FontTextView usersrchtextview;
		private ImageView viewmoreimg;
		private FontTextView viewmoretext;
		private ConstraintLayout viewmorelayout;
		private RelativeLayout srchcontactitem;
		private TextView contactname;
		public ImageView contactphoto;
		private ImageView contactstatus;
		private TextView contactmessage;
		private RelativeLayout srchcontactstatusparent;
		private RelativeLayout srchcontactparent;
		private ImageView srchcontactstatusicon;
		private RelativeLayout contactcheckboxparent;
		private CustomCheckBox contactcheckbox;
		private LinearLayout profilecheckinparent;
		private FontTextView profilecheckin;

		private UserSearchViewHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * Channel rows can be hidden entirely through setVisibility, depending on channel status and
	 * enabled channel types.
	 */
	public static class ChannelSearchViewHolder extends RecyclerView.ViewHolder {
		ConstraintLayout channelsrchitem;
		public TextView channelname;
		public TextView channeldesc;
		public ImageView channelphoto;
		public RelativeLayout channelcheckboxparent;
		FontTextView channelsrchtextview;
		FontTextView viewmoretext;
		public CustomCheckBox channelcheckbox;
		private ConstraintLayout viewmorelayout;
		/**
		 * Hiding sets GONE and also shrinks the layout params to 0×0; showing restores
		 * wrap-content height and match-parent width. A recycled holder therefore stays hidden
		 * until it is shown again through this method.
		 */
		public void setVisibility(boolean visibility){
			RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
			if (visibility){
				itemView.setVisibility(View.VISIBLE);
				layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			}else{
				itemView.setVisibility(View.GONE);
				layoutParams.height = 0;
				layoutParams.width = 0;
			}
			itemView.setLayoutParams(layoutParams);
		}


		private ChannelSearchViewHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * Serves both chat and pinned-chat rows; thread chats swap the photo for a tinted circle and
	 * show a parent title.
	 */
	public static class ChatSearchViewHolder extends RecyclerView.ViewHolder {
		public TitleTextView historyname;
		public FontTextView parenttitle;
		public LinearLayout titlewraplayout;
		public ImageView historyphoto;
		public ImageView searchhistoryphotothreads;
		public SubTitleTextView historydesc;
		public RelativeLayout channeliconparent;
		public RelativeLayout chatcheckboxparent;
		ConstraintLayout srchhistoryitem;
		public CustomCheckBox chatcheckbox;
		public FloatingActionButton channelicon;
		FontTextView chatsrchtextview;
		FontTextView viewmoretext;
		private ConstraintLayout viewmorelayout;


		private ChatSearchViewHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * Returns null for an index at or past the end, or when there is no list.
	 */
	public GlobalSearchObject getItem(int pos){
		if(globalSearchList!=null && pos<globalSearchList.size()){
			return globalSearchList.get(pos);
		}
		return null;
	}

	public static class BotSearchViewHolder extends RecyclerView.ViewHolder {
		public ImageView botphoto;
		public TextView botname;
		public SubTitleTextView botdesc;
		public RelativeLayout botcheckboxparent;
		public CustomCheckBox botcheckbox;
		FontTextView botsrchtextview;
		LinearLayout botitemlayout;
		private ImageView viewmoreimg;
		FontTextView viewmoretext;
		private ConstraintLayout viewmorelayout;

		private BotSearchViewHolder(View itemView) {
			super(itemView);
		}
	}

	public static class OrgGroupSearchViewHolder extends RecyclerView.ViewHolder {
		public ImageView orggroupphoto;
		public FontTextView orggroupname;
		public FontTextView orggroupdesc;
		public RelativeLayout orggroupcheckboxparent;
		public CustomCheckBox orggroupcheckbox;

		private OrgGroupSearchViewHolder(View itemView) {
			super(itemView);
		}
	}

	@Override
	public int getItemCount() {
		// Counts flat rows across all sections; getSearchitemCount counts sections instead.
		return globalSearchList!=null?globalSearchList.size():0;
	}

	public int getSearchitemCount() {
		return searchitem!=null?searchitem.size():0;
	}

	/**
	 * Returns the first section with the given type, or null when none matches or searchitem is
	 * null, because the resulting exception is caught.
	 */
	public GlobalSearchConstants getObject(int type){
		try {
			for (GlobalSearchConstants gsObject : searchitem) {
				if (gsObject.getType() == type) {
					return gsObject;
				}
			}
		}catch (Exception e){
			Log.getStackTraceString(e);
		}
		return null;
	}

	@Override
	public int getItemViewType(int position) {
		// Falls back to 0 when the list is null or the index fails.
		int type = 0;
		try {
			if(globalSearchList!=null) {
				type = globalSearchList.get(position).getGsType();
			}
		}catch (Exception e){
			Log.getStackTraceString(e);
		}
		return type;
	}

	/**
	 * Returns true when no section has the type, including when searchitem is null.
	 */
	public boolean isViewMoreClicked(int type){
		try {
			for (GlobalSearchConstants gsObject : searchitem) {
				if (gsObject.getType() == type) {
					return gsObject.isviewmoreclicked();
				}
			}
		}catch (Exception e){
			Log.getStackTraceString(e);
		}
		return true;
	}

	/**
	 * Sums the sizes of the sections before the matching one, skipping sections whose list is
	 * null. Example: USER with 3, CHAT with 5, CHANNEL with 2 gives CHANNEL a header at 3 + 5 = 8.
	 * A missing type returns the total of all sections.
	 */
	public int getHeaderPosition(int type){
		int position = 0;
		try {
			for (GlobalSearchConstants object : searchitem) {
				if (object.getType() == type) {
					return position;
				} else if (object.getGlobalSearchList() != null) {
					position = position + object.getGlobalSearchList().size();
				}
			}
		}catch (Exception e){
			Log.getStackTraceString(e);
		}
		return position;
	}

	/**
	 * Returns the section's last flat position, which is its header plus size minus one. Example:
	 * USER with 3 and CHAT with 5 gives CHAT a footer of 3 + 4 = 7. An empty list gives header
	 * minus one, and a null list gives the header itself.
	 */
	public int getFooterPosition(int type){
		int position = 0;
		try {
			for (GlobalSearchConstants object : searchitem) {
				if (object.getType() == type) {
					if (object.getGlobalSearchList() != null) {
						position = position + (object.getGlobalSearchList().size() - 1);
					}
					return position;
				} else if (object.getGlobalSearchList() != null) {
					position = position + object.getGlobalSearchList().size();
				}
			}
		}catch (Exception e){
			Log.getStackTraceString(e);
		}
		return position;
	}

	/**
	 * Static accessors for ForwardAdapter_refreshThread, which reaches the adapter's private state
	 * through them.
	 */
	public static Activity getActivity(ForwardAdapter adapter) {
		return adapter.activity;
	}

	/**
	 * Replaces the rows without notifying; the caller must call notifyDataSetChanged afterwards.
	 */
	public static void setGlobalSearchList(ForwardAdapter adapter, ArrayList globalSearchList) {
		adapter.globalSearchList = globalSearchList;
	}

	public static void refreshEmptyState(ForwardAdapter adapter) {
		adapter.checkEmptyState();
	}

	/**
	 * Merging happens on a new thread, and a null argument yields an empty row list. The adapter
	 * is updated later, not by the time this returns.
	 */
	private void changeDataSet(ArrayList<ArrayList<GlobalSearchObject>> globalsearchlists){
		ForwardAdapter_refreshThread  forwardAdapter_refreshThread = new ForwardAdapter_refreshThread(this, globalsearchlists);
		forwardAdapter_refreshThread.start();
	}

	/**
	 * Forwards to the host only when it is one of the two known activity types; any other host
	 * gets no empty-state update.
	 */
	private void checkEmptyState(){
		if(activity!=null){
			if(activity instanceof ForwardActivity) {
				((ForwardActivity)activity).checkEmptyState();
			}else if(activity instanceof FormsNativeSelectActivity){
				((FormsNativeSelectActivity)activity).checkEmptyState();
			}
		}
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
		try {
			if(globalSearchList!=null) {
				GlobalSearchObject globalSearch = globalSearchList.get(pos);
				if (globalSearch instanceof GlobalSearchUserObject) {
					GlobalSearchUserObject object = (GlobalSearchUserObject) globalSearch;
					int type = SearchType.USER.ordinal();
					String zuid = object.getZuId();
					int scode = object.getSCode();
					int stype = object.getSType();
					// With email visibility off, the email is nulled here, so the row neither
					// shows nor highlights it, and the photo decision further down cannot rest on
					// it.
					String email = restrictEmail ? null : object.getEmail();
					String photoid = object.getPhotoId();
					String displayName = object.getDName();
					GlobalSearchConstants headerObject = getObject(type);
					int headerPosition = getHeaderPosition(type);
					int footerPosition = getFooterPosition(type);

					UserSearchViewHolder userholder = ((UserSearchViewHolder) holder);
					// The signed-in user's own row shows the localized "you" text and is never
					// highlighted.
					boolean isSelf = cliqUser.getZuid().equals(zuid);
					String nameText = isSelf ? activity.getString(R.string.chat_sender_you) : displayName;
					// The section heading appears only on the section's first row, and the
					// view-more link only on its last row while the section's view-more flag is
					// set.
					if (headerPosition == pos) {
						userholder.usersrchtextview.setVisibility(View.VISIBLE);
					} else {
						userholder.usersrchtextview.setVisibility(View.GONE);
					}

					if (headerObject != null && headerObject.isviewmorevisible() && footerPosition == pos) {
						userholder.viewmorelayout.setVisibility(View.VISIBLE);
					} else {
						userholder.viewmorelayout.setVisibility(View.GONE);
					}
					userholder.viewmoretext.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
					userholder.viewmoreimg.setImageTintList(ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser))));

					// The link runs a fresh contact query through handleViewMoreClick on the click
					// thread.
					userholder.viewmorelayout.setOnClickListener(v->{
						handleViewMoreClick(v);
					});
					//to load data to view
					userholder.itemView.setTag(pos);
					userholder.contactstatus.setVisibility(View.GONE);
					userholder.contactname.setTextColor(ViewUtil.getAttributeColor(activity, R.attr.chat_titletextview));

					CharSequence contactEmail = null;
					// Each space-separated term gets app-color bold styling at its first
					// case-insensitive match only, and empty terms from repeated spaces are
					// skipped. Example: query "jo sm" on "john.smith" styles 0–2 and 5–7.
					if (email != null && email.trim().length() > 0) {
						contactEmail = email;
						if (searchtext != null && searchtext.length() > 0) {
							SpannableStringBuilder builder = new SpannableStringBuilder(contactEmail);
							String[] arr = searchtext.split(" ");
							for (String str : arr) {
								int indexOfStart = contactEmail.toString().toLowerCase().indexOf(str.toLowerCase());
								if (indexOfStart >= 0 && str.length() > 0) {
									if (indexOfStart < builder.length()) {
										builder.setSpan(new ForegroundColorSpan(Color.parseColor(ColorConstants.getAppColor(cliqUser))), indexOfStart, indexOfStart + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
										builder.setSpan(new StyleSpan(Typeface.BOLD), indexOfStart, indexOfStart + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									}
								}
							}
							contactEmail = builder;
						}
					}

					CharSequence displayname = nameText;
					if (searchtext != null && searchtext.length() > 0 && !isSelf) {
						SpannableStringBuilder builder = new SpannableStringBuilder(displayname);
						String[] arr = searchtext.split(" ");
						for (String str : arr) {
							int indexOfStart = displayname.toString().toLowerCase().indexOf(str.toLowerCase());
							if (indexOfStart >= 0 && str.length() > 0) {
								if (indexOfStart < builder.length()) {
									builder.setSpan(new ForegroundColorSpan(Color.parseColor(ColorConstants.getAppColor(cliqUser))), indexOfStart, indexOfStart + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									builder.setSpan(new StyleSpan(Typeface.BOLD), indexOfStart, indexOfStart + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								}
							}
						}
						userholder.contactname.setText(builder);
					} else {
						userholder.contactname.setText(displayname);
					}

					//to load checkin status

					String contactCheckin = null;
					int status = -1;
					userholder.profilecheckinparent.setVisibility(View.VISIBLE);
					// Checks the cache first, so ChatServiceUtil is queried only on the first bind
					// of each zuid.
					if (checkins.containsKey(zuid)) {
						status = checkins.get(zuid);
					} else {
						status = ChatServiceUtil.getContatCheckInStatus(zuid);
						checkins.put(zuid, status);
					}
					userholder.profilecheckinparent.setVisibility(status != -1 ? View.VISIBLE : View.GONE);
					if (status != -1) {

						if (status == 1) {
							userholder.profilecheckin.setTextColor(ViewUtil.getAttributeColor(activity, R.attr.chat_profile_checkin_in));
							contactCheckin = activity.getResources().getString(R.string.chat_profile_checkin_in);
							userholder.profilecheckin.setText(contactCheckin);
						} else {
							userholder.profilecheckin.setTextColor(ViewUtil.getAttributeColor(activity, R.attr.chat_profile_checkin_out));
							contactCheckin = activity.getResources().getString(R.string.chat_profile_checkin_out);
							userholder.profilecheckin.setText(contactCheckin);
						}
						// With a check-in label shown, the name's max width is the device width
						// divided by dpToPxFloat(0.58f); without one it is the full device width.
						userholder.contactname.setMaxWidth((int) (DeviceConfig.getDeviceWidth() / ViewUtil.dpToPxFloat(0.58f)));
					} else {
						userholder.contactname.setMaxWidth((int) DeviceConfig.getDeviceWidth());
					}

					// Re-lays the row after the name's max width changes.
					userholder.srchcontactparent.invalidate();
					userholder.srchcontactparent.requestLayout();


					String statusMessage = object.getStatusmsg();
					CharSequence contactStatusMessage = statusMessage;
					// A non-blank status message is limited to two lines and highlighted term by
					// term, with offsets taken from the original message.
					if (statusMessage != null && statusMessage.trim().length() > 0) {
						userholder.contactmessage.setMaxLines(2);
						if (searchtext != null && searchtext.length() > 0) {

							SpannableStringBuilder builder = new SpannableStringBuilder(contactStatusMessage);
							String[] arr = searchtext.split(" ");
							for (String str : arr) {
								int indexOfStart = statusMessage.toLowerCase().indexOf(str.toLowerCase());
								if (indexOfStart >= 0 && str.length() > 0) {
									if (indexOfStart < builder.length()) {
										builder.setSpan(new ForegroundColorSpan(Color.parseColor(ColorConstants.getAppColor(cliqUser))), indexOfStart, indexOfStart + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
										builder.setSpan(new StyleSpan(Typeface.BOLD), indexOfStart, indexOfStart + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									}
								}
							}
							contactStatusMessage = builder;
						}

					} else {
						// fall back to the e-mail when there is no status message
						contactStatusMessage = contactEmail;
					}
					userholder.contactmessage.setText(contactStatusMessage);
					// Hides the line when neither a status message nor an email is left.
					if (contactStatusMessage == null || contactStatusMessage.length() <= 0) {

						userholder.contactmessage.setVisibility(View.GONE);

					} else {
						userholder.contactmessage.setVisibility(View.VISIBLE);
					}


					userholder.contactmessage.setTextColor(ViewUtil.getAttributeColor(activity, R.attr.chat_subtitletextview));

					String finalZuid = zuid;
					// Opens the profile for any non-null zuid not starting with "b-", passing the
					// signed-in user's zuid as "currentuser" and the row's zuid as "userid".
					userholder.contactphoto.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (finalZuid != null && !finalZuid.startsWith("b-")) {
								Intent intent = new Intent(activity, ProfileActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("currentuser", cliqUser.getZuid());
								bundle.putString("userid", finalZuid);
								intent.putExtras(bundle);
								activity.startActivity(intent);

							}
						}
					});

					//status
					Drawable icon = null;
					// The status dot is hidden for a negative scode or a missing icon. Otherwise
					// the icon sits on a 14dp circle (7dp corner radius) filled with the window
					// background colour.
					icon = ThemeUtil.getStatusIcon(activity, stype, scode);
					if (scode < 0 || icon == null) {
						userholder.srchcontactstatusparent.setVisibility(View.GONE);
					} else {
						GradientDrawable shape = new GradientDrawable();

						shape.setColor(ViewUtil.getAttributeColor(activity, R.attr.windowbackgroundcolor));
						FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) userholder.srchcontactstatusparent.getLayoutParams();
						params.width = ViewUtil.dpToPx(14);
						params.height = ViewUtil.dpToPx(14);
						shape.setCornerRadius(ViewUtil.dpToPx(7));
						userholder.srchcontactstatusparent.setBackground(shape);

						userholder.srchcontactstatusicon.setImageDrawable(icon);
						userholder.srchcontactstatusparent.setVisibility(View.VISIBLE);
					}

					TextDrawable drawable = CliqImageUtil.INSTANCE.getPlaceHolder(displayName, 46, ColorConstants.getAppColor(cliqUser));
					// A remote photo is requested only when there is an email, scode is -500, or
					// the zuid starts with "b-". "b-" ids use URL kind 4 keyed by photo id, and
					// others use kind 1 keyed by zuid.
					if ((email != null && email.trim().length() > 0) || scode == -500 || zuid.startsWith("b-")) {
						if (zuid.startsWith("b-")) {
							CliqImageLoader.INSTANCE.loadImage(activity, cliqUser, userholder.contactphoto, CliqImageUrls.INSTANCE.get(4, photoid), drawable, photoid, true);
						} else {
							CliqImageLoader.INSTANCE.loadImage(activity, cliqUser, userholder.contactphoto, CliqImageUrls.INSTANCE.get(1, zuid), drawable, zuid, true);
						}
					} else {
						// Clears any pending Glide load on the recycled view so a late image
						// cannot replace the placeholder.
						Glide.with(activity).clear(userholder.contactphoto);
						userholder.contactphoto.setImageDrawable(drawable);
					}

					// A non-blank query or form mode shows the user search heading; otherwise the
					// heading is frequently contacted.
					if ((searchtext != null && !searchtext.trim().isEmpty()) || isFromForm) {
						userholder.usersrchtextview.setText(activity.getString(R.string.chat_search_user_heading_text));
					} else {
						userholder.usersrchtextview.setText(activity.getString(R.string.chat_forward_frequentlycontacted));
					}


					// In form mode the zuid is looked up in the form map, otherwise in the forward
					// map; the box is hidden when selection is off.
					if (isadd) {
						userholder.contactcheckboxparent.setVisibility(View.VISIBLE);
						if (isFromForm) {
							if (selectionFormsObjectHashMap.containsKey(zuid)) {
								userholder.contactcheckbox.setChecked(true);
								userholder.contactcheckbox.invalidate();
							} else {
								userholder.contactcheckbox.setChecked(false);
								userholder.contactcheckbox.invalidate();
							}
						} else {
							if (selectionObjectHashMap.containsKey(zuid)) {
								userholder.contactcheckbox.setChecked(true);
								userholder.contactcheckbox.invalidate();
							} else {
								userholder.contactcheckbox.setChecked(false);
								userholder.contactcheckbox.invalidate();
							}
						}
					} else {
						userholder.contactcheckboxparent.setVisibility(View.GONE);
					}
				} else if (globalSearch instanceof GlobalSearchChannelObject) {
					GlobalSearchChannelObject object = (GlobalSearchChannelObject) globalSearch;
					int type = SearchType.CHANNEL.ordinal();
					String chatid = object.getChatId();
					String channelcode = object.getOcId();
					String photoId = object.getPhotoId();
					String name = object.getName();
					String desctext = object.getDesc();
					String teamname = object.getScName();
					int scIdCount = object.getScIdCount();
					int ctype = object.getType();
					int channelstatus = object.getSt();

					// Channels only get a section heading; their view-more link is always hidden.
					int headerPosition = getHeaderPosition(type);

					ChannelSearchViewHolder channelholder = (ChannelSearchViewHolder) holder;
					if (headerPosition == pos) {
						channelholder.channelsrchtextview.setVisibility(View.VISIBLE);
					} else {
						channelholder.channelsrchtextview.setVisibility(View.GONE);
					}
					channelholder.viewmorelayout.setVisibility(View.GONE);

					channelholder.itemView.setTag(pos);

					ClientSyncConfigurations clientSyncConfig = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration();

					// Status -2 always hides the row. Types 1 to 4 show it only if the org, team,
					// private or external channel module is enabled. Any other type leaves the
					// holder's previous visibility unchanged.
					switch (channelstatus) {
						case -2:
							channelholder.setVisibility(false);
							break;
						default:
							switch (ctype) {
								case 1:
									if (ModuleConfigKt.isOrgChannelEnabled(clientSyncConfig.getModuleConfig())) {
										channelholder.setVisibility(true);
									} else {
										channelholder.setVisibility(false);
									}
									break;
								case 2:
									if (ModuleConfigKt.isTeamChannelEnabled(clientSyncConfig.getModuleConfig())) {
										channelholder.setVisibility(true);
									} else {
										channelholder.setVisibility(false);
									}
									break;
								case 3:
									if (ModuleConfigKt.isPrivateChannelEnabled(clientSyncConfig.getModuleConfig())) {
										channelholder.setVisibility(true);
									} else {
										channelholder.setVisibility(false);
									}
									break;
								case 4:
									if (ModuleConfigKt.isExternalChannelEnabled(clientSyncConfig.getModuleConfig())) {
										channelholder.setVisibility(true);
									} else {
										channelholder.setVisibility(false);
									}
									break;

							}

					}


					if (name != null) {

						// Decodes HTML entities, with "&amp;" handled after the others. That way
						// "&amp;lt;" becomes "&lt;" rather than "<".
						name = name.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"").replaceAll("&apos;", "'").replaceAll("&amp;", "&").replace("&#39;", "'");
						channelholder.channelname.setText(name);

						// The leading "#" is removed so one is added back consistently. A team
						// channel (ctype 2) in at most one team, with a team name, reads "#name :
						// @team". Example: "#design", team "Ops", scIdCount 1 gives "#design :
						// @Ops".
						if (name != null && name.startsWith("#")) {
							name = name.substring(1, name.length());
						}

						if (scIdCount <= 1 && ctype == 2 && teamname != null) {
							channelholder.channelname.setText("#" + name + " : " + "@" + teamname);
						} else {
							channelholder.channelname.setText("#" + name);

						}

						// Re-reads the composed title and highlights each query term at its first
						// match; without a query the plain title is set again.
						try {
							String title = channelholder.channelname.getText().toString();

							if (title != null && !title.isEmpty()) {
								boolean highlightTitle = false;
								if (searchtext != null && searchtext.length() > 0) {
									highlightTitle = true;
									SpannableStringBuilder builder = new SpannableStringBuilder(title);

									String[] arr = searchtext.split(" ");
									for (String str : arr) {
										int indexOfStart = title.toLowerCase().indexOf(str.toLowerCase());
										if (indexOfStart >= 0 && str.length() > 0) {
											if (indexOfStart < builder.length()) {
												builder.setSpan(new ForegroundColorSpan(Color.parseColor(ColorConstants.getAppColor(cliqUser))), indexOfStart, indexOfStart + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
												builder.setSpan(new StyleSpan(Typeface.BOLD), indexOfStart, indexOfStart + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
											}
										}
									}
									channelholder.channelname.setText(builder);
								}

								if (!highlightTitle) {
									channelholder.channelname.setText(title);
								}
							}
						} catch (Exception e) {
							Log.getStackTraceString(e);
						}

						// A blank description falls back to the localized no-description text.
						if (desctext != null && desctext.trim().length() > 0) {
							channelholder.channeldesc.setText(desctext);
						} else {
							channelholder.channeldesc.setText(activity.getResources().getString(R.string.chat_search_channel_nodesc));
						}
					}
					// A blank photo id counts as none, so the placeholder is shown instead of a
					// remote load.
					if (photoId != null && photoId.trim().length() == 0) {
						photoId = null;
					}

					// The placeholder initials come from the name without a leading "#".
					if (name != null && name.startsWith("#")) {
						name = name.substring(1);
					}

					String displayName = name;
					TextDrawable drawableCircle = CliqImageUtil.INSTANCE.getPlaceHolder(displayName, 46, ColorConstants.getAppColor(cliqUser));

					if (photoId != null) {
						String url = CliqImageUrls.INSTANCE.get(5, photoId);
						CliqImageLoader.INSTANCE.loadImage(activity, cliqUser, channelholder.channelphoto, url, drawableCircle, photoId, true);
					} else {
						Glide.with(activity).clear(channelholder.channelphoto);
						channelholder.channelphoto.setImageDrawable(drawableCircle);
					}

					channelholder.channelname.setTextColor(ViewUtil.getAttributeColor(activity, R.attr.chat_titletextview));
					channelholder.channeldesc.setTextColor(ViewUtil.getAttributeColor(activity, R.attr.chat_subtitletextview));

					channelholder.channelsrchtextview.setText(activity.getString(R.string.chat_title_tab_channelactivity));


					if (isadd) {
						channelholder.channelcheckboxparent.setVisibility(View.VISIBLE);
						// In form mode the lookup key follows data_source_type, so with any value
						// other than 2 or 3 the box is always unchecked.
						if (isFromForm) {
							String selectionObject;
							switch (data_source_type) {
								case 2:
									selectionObject = chatid;
									break;
								case 3:
									selectionObject = channelcode;
									break;
								default:
									selectionObject = null;
							}
							if (selectionObject != null && selectionFormsObjectHashMap.containsKey(selectionObject)) {
								channelholder.channelcheckbox.setChecked(true);
								channelholder.channelcheckbox.invalidate();
							} else {
								channelholder.channelcheckbox.setChecked(false);
								channelholder.channelcheckbox.invalidate();
							}
						} else {
							if (selectionObjectHashMap.containsKey(chatid)) {
								channelholder.channelcheckbox.setChecked(true);
								channelholder.channelcheckbox.invalidate();
							} else {
								channelholder.channelcheckbox.setChecked(false);
								channelholder.channelcheckbox.invalidate();
							}
						}
					} else {
						channelholder.channelcheckboxparent.setVisibility(View.GONE);
					}
				} else if (globalSearch instanceof GlobalSearchChatObject) {
					GlobalSearchChatObject object = (GlobalSearchChatObject) globalSearch;
					// Only CHAT and PIN rows get a section type. With -1, getHeaderPosition
					// returns the total row count, which no valid position equals, so no heading
					// shows.
					int type = -1;
					if (object.getGsType() == SearchType.CHAT.ordinal()) {
						type = SearchType.CHAT.ordinal();
					} else if (object.getGsType() == SearchType.PIN.ordinal()) {
						type = SearchType.PIN.ordinal();
					}
					String chatid = object.getChatId();
					String name = object.getTitle();
					// Pinned rows never show a parent title.
					String parentTitle = object.getGsType() != SearchType.PIN.ordinal() ? object.getParentTitle() : null;
					boolean isClosed = object.isThreadClosed();
					int chattype = object.getCType();
					String senderdel = object.getActPartSenderId();
					int participantcount = object.getParticipantsCount();
					String messagetext = object.getLMsgInfo();
					long lastmsgtime = object.getLmTime();
					boolean ismutedchat = object.isCustomGroup();

					// Holds the section's first position, which is compared with pos to decide the
					// heading.
					int footerPosition = getHeaderPosition(type);

					ChatSearchViewHolder chatsrcholder = (ChatSearchViewHolder) holder;
					if (footerPosition == pos) {
						chatsrcholder.chatsrchtextview.setVisibility(View.VISIBLE);
					} else {
						chatsrcholder.chatsrchtextview.setVisibility(View.GONE);
					}
					chatsrcholder.viewmorelayout.setVisibility(View.GONE);

					chatsrcholder.itemView.setTag(pos);

					chatsrcholder.historyname.setTextColor(ViewUtil.getAttributeColor(activity, R.attr.chat_titletextview));
					chatsrcholder.historydesc.setTextColor(ViewUtil.getAttributeColor(activity, R.attr.chat_subtitletextview));

					// Channel chats with a known team name get " : @team" appended to the parsed
					// title before highlighting.
					chatsrcholder.historyname.setText(ChatUtil.parseTitle(cliqUser, chatid, name, chattype, senderdel, participantcount, null, ismutedchat));
					if (chattype == BaseChatAPI.handlerType.CHANNEL.getNumericType()) {
						String scn = object.getChannelTeamName();
						if (scn != null) {
							String scNameVal = scn;
							chatsrcholder.historyname.setText(chatsrcholder.historyname.getText().toString() + " : " + "@" + scNameVal);
						}
					}
					// Highlights each query term at its first case-insensitive match in the final
					// title, or resets the plain title when there is no query.
					if (chatsrcholder.historyname.getText() != null) {
						String title = chatsrcholder.historyname.getText().toString();
						boolean highlightTitle = false;
						if (searchtext != null && searchtext.length() > 0) {
							highlightTitle = true;
							SpannableStringBuilder builder = new SpannableStringBuilder(title);

							String[] arr = searchtext.split(" ");
							for (String str : arr) {
								int indexOfStart = title.toLowerCase().indexOf(str.toLowerCase());
								if (indexOfStart >= 0 && str.length() > 0) {
									if (indexOfStart < builder.length()) {
										builder.setSpan(new ForegroundColorSpan(Color.parseColor(ColorConstants.getAppColor(cliqUser))), indexOfStart, indexOfStart + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
										builder.setSpan(new StyleSpan(Typeface.BOLD), indexOfStart, indexOfStart + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									}
								}
							}
							chatsrcholder.historyname.setText(builder);
						}

						if (!highlightTitle) {
							chatsrcholder.historyname.setText(title);
						}
					}

					chatsrcholder.historydesc.setTag(pos);

					// ChatUtil.parseDescription writes the subtitle directly into historydesc.
					ChatUtil.parseDescription(cliqUser, activity, chatsrcholder.historydesc, chatid, name, lastmsgtime, messagetext, chattype, participantcount, ismutedchat, null);

					chatsrcholder.channeliconparent.setVisibility(View.GONE);

					// Only bot and channel chats have their own photo id; other chat types use the
					// branches below.
					String photoId = null;
					if (chattype == BaseChatAPI.handlerType.BOT.getNumericType()) {
						photoId = object.getBotPhotoId();
					} else if (chattype == BaseChatAPI.handlerType.CHANNEL.getNumericType()) {
						photoId = object.getChannelPhotoId();
					}

					if (chattype == BaseChatAPI.handlerType.BOT.getNumericType()) {
						// A blank photo id becomes null, while a null id stays null. The loader
						// key is the photo id when present, otherwise the bot URL. The last flag
						// is true only with a chat id, bot type 0 and a non-blank photo id.
						String displayPhotoId = null;
						if (photoId == null || photoId.trim().length() != 0) {
							displayPhotoId = photoId;
						}

						String url = object.getBotUrl();
						String humanSupportId = object.getChatId();
						boolean modernBots = false;
						if (humanSupportId != null && object.getBotType() == 0 && displayPhotoId != null) {
							modernBots = true;
						}
						String profileimagehuman = displayPhotoId == null ? url : photoId;
						TextDrawable drawableCircle = CliqImageUtil.INSTANCE.getPlaceHolder(name, 42, ColorConstants.getAppColor(cliqUser));
						CliqImageLoader.INSTANCE.loadImage(activity, cliqUser, chatsrcholder.historyphoto, url, drawableCircle, profileimagehuman, modernBots);

					} else if (chattype == BaseChatAPI.handlerType.CHANNEL.getNumericType()) {
						// Channel chats load URL kind 5 by photo id, or show the initials
						// placeholder after clearing Glide when there is no photo.
						if (photoId != null && photoId.trim().length() == 0) {
							photoId = null;
						}
						if (name != null && name.startsWith("#")) {
							name = name.substring(1);
						}
						String temp = name;
						TextDrawable drawableCircle = CliqImageUtil.INSTANCE.getPlaceHolder(temp, 42, ColorConstants.getAppColor(cliqUser));

						if (photoId != null) {
							String url = CliqImageUrls.INSTANCE.get(5, photoId);
							CliqImageLoader.INSTANCE.loadImage(activity, cliqUser, chatsrcholder.historyphoto, url, drawableCircle, photoId, true);
						} else {
							Glide.with(activity).clear(chatsrcholder.historyphoto);
							chatsrcholder.historyphoto.setImageDrawable(drawableCircle);
						}
					} else if (chattype == BaseChatAPI.handlerType.ENTITYCHAT.getNumericType()) {
						TextDrawable drawableCircle = CliqImageUtil.INSTANCE.getPlaceHolder(name, 42, ColorConstants.getAppColor(cliqUser));
						Glide.with(activity).clear(chatsrcholder.historyphoto);
						chatsrcholder.historyphoto.setImageDrawable(drawableCircle);
					} else if (senderdel != null && senderdel.trim().length() > 0) {
						String temp = ZCUtil.getDname(cliqUser, senderdel, name);
						TextDrawable drawableCircle = CliqImageUtil.INSTANCE.getPlaceHolder(temp, 42, ColorConstants.getAppColor(cliqUser));

						String userPhoto = CliqImageUrls.INSTANCE.get(1, senderdel);
						CliqImageLoader.INSTANCE.loadImage(activity, cliqUser, chatsrcholder.historyphoto, userPhoto, drawableCircle, senderdel, true);
					} else {
						TextDrawable drawableCircle = CliqImageUtil.INSTANCE.getPlaceHolder(name, 42, ColorConstants.getAppColor(cliqUser));

						Glide.with(activity).clear(chatsrcholder.historyphoto);
						chatsrcholder.historyphoto.setImageDrawable(drawableCircle);
					}

					// Thread chats hide the normal photo, show an app-tinted circle and the parent
					// title, dim closed threads to 0.6, and cap the name at 40% of the device
					// width. The else branch undoes all of this because holders are recycled.
					if (chattype == BaseChatAPI.handlerType.THREADCHAT.getNumericType()) {

						chatsrcholder.historyphoto.setVisibility(View.GONE);
						Drawable roundcircle = AppCompatResources.getDrawable(activity, R.drawable.circle_bg_app_color_12dp_padding);
						Drawable wrapDrawable = DrawableCompat.wrap(roundcircle);
						DrawableCompat.setTint(wrapDrawable, Color.parseColor(ColorConstants.getAppColor(cliqUser)));
						chatsrcholder.searchhistoryphotothreads.setVisibility(View.VISIBLE);
						chatsrcholder.searchhistoryphotothreads.setBackground(wrapDrawable);
						if (parentTitle != null) {
							chatsrcholder.parenttitle.setText(parentTitle);
							chatsrcholder.parenttitle.setVisibility(View.VISIBLE);
						} else {
							chatsrcholder.parenttitle.setVisibility(View.GONE);
						}
						if (isClosed) {
							holder.itemView.setAlpha(0.6f);
						} else {
							holder.itemView.setAlpha(1.0f);
						}

						float threadWidth = (float) (DeviceConfig.getDeviceWidth() * 0.4);
						chatsrcholder.historyname.setMaxWidth(Math.round(threadWidth));

					} else {
						holder.itemView.setAlpha(1.0f);
						chatsrcholder.historyname.setMaxWidth(Math.round(DeviceConfig.getDeviceWidth()));
						chatsrcholder.historyphoto.setVisibility(View.VISIBLE);
						chatsrcholder.searchhistoryphotothreads.setVisibility(View.GONE);
						chatsrcholder.parenttitle.setVisibility(View.GONE);
					}

					// A non-blank query or form mode shows the active-chats heading, otherwise the
					// recent heading; pinned rows always use the pinned heading.
					if ((searchtext != null && !searchtext.trim().isEmpty()) || isFromForm) {
						chatsrcholder.chatsrchtextview.setText(activity.getString(R.string.chat_title_tab_activechatactivity));
					} else {
						chatsrcholder.chatsrchtextview.setText(activity.getString(R.string.chat_forward_recent));
					}

					if (type == SearchType.PIN.ordinal()) {
						chatsrcholder.chatsrchtextview.setText(activity.getString(R.string.pinned_chats));
					}
					// Form mode checks the chat id in the form map, otherwise in the forward map.
					if (isadd) {
						chatsrcholder.chatcheckboxparent.setVisibility(View.VISIBLE);
						if (isFromForm) {
							if (selectionFormsObjectHashMap.containsKey(chatid)) {
								chatsrcholder.chatcheckbox.setChecked(true);
								chatsrcholder.chatcheckbox.invalidate();
							} else {
								chatsrcholder.chatcheckbox.setChecked(false);
								chatsrcholder.chatcheckbox.invalidate();
							}
						} else {
							if (selectionObjectHashMap.containsKey(chatid)) {
								chatsrcholder.chatcheckbox.setChecked(true);
								chatsrcholder.chatcheckbox.invalidate();
							} else {
								chatsrcholder.chatcheckbox.setChecked(false);
								chatsrcholder.chatcheckbox.invalidate();
							}
						}
					} else {
						chatsrcholder.chatcheckboxparent.setVisibility(View.GONE);
					}
					// Runs after the thread alpha above, so it overrides that alpha. It always
					// checks the forward map, even in form mode.
					if(blurUnSelectedItem){
						if (!selectionObjectHashMap.containsKey(chatid)){
							holder.itemView.setAlpha(0.6f);
						}else{holder.itemView.setAlpha(1f);}
					}
				} else if (globalSearch instanceof GlobalSearchBotObject) {
					GlobalSearchBotObject object = (GlobalSearchBotObject) globalSearch;
					int type = SearchType.BOT.ordinal();
					String name = object.getName();
					String appDetails = object.getAppDetails();
					String desc = object.getDesc();
					String photoId = object.getPhotoId();
					String chatId = object.getChatId();

					int headerPosition = getHeaderPosition(type);
					int footerPosition = getFooterPosition(type);

					BotSearchViewHolder botholder = (BotSearchViewHolder) holder;
					if (headerPosition == pos) {
						botholder.botsrchtextview.setVisibility(View.VISIBLE);
					} else {
						botholder.botsrchtextview.setVisibility(View.GONE);
					}
					botholder.viewmorelayout.setVisibility(View.GONE);

					botholder.itemView.setTag(pos);

					// Unlike the other branches, the whole query is matched as one string at its
					// first case-insensitive match. Example: "Taskbot" with query "bot" styles
					// 4–7.
					if (name != null && searchtext != null && name.toLowerCase().contains(searchtext.toLowerCase())) {
						int indexOfStart = name.toLowerCase().indexOf(searchtext.toLowerCase());
						SpannableStringBuilder builder = new SpannableStringBuilder(name);
						builder.setSpan(new ForegroundColorSpan(Color.parseColor(ColorConstants.getAppColor(cliqUser))), indexOfStart, indexOfStart + searchtext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						builder.setSpan(new StyleSpan(Typeface.BOLD), indexOfStart, indexOfStart + searchtext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

						botholder.botname.setText(builder);
					} else {
						botholder.botname.setText(name);
					}
					botholder.botname.setTextColor(ViewUtil.getAttributeColor(activity, R.attr.chat_titletextview));

					botholder.botdesc.setTextColor(ViewUtil.getAttributeColor(activity, R.attr.chat_subtitletextview));
					// With a chat id, render types 1 and 2 use fixed localized descriptions; every
					// other case shows the bot's own description.
					if (chatId != null) {
						int renderType = object.getType();
						if (renderType == 1) {
							botholder.botdesc.setText(activity.getString(R.string.chat_taz_profile_description));
						} else if (renderType == 2) {
							botholder.botdesc.setText(activity.getString(R.string.chat_zprojectsbot_profile_description));
						} else {
							botholder.botdesc.setText(desc);
						}
					} else {
						botholder.botdesc.setText(desc);
					}

					if (appDetails != null && appDetails.trim().length() > 0) {
						try {
							SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(botholder.botname.getText());
							// appDetails is parsed into a Hashtable, whose "name" entry is the
							// extension name and whose optional "issandbox" Boolean defaults to
							// false.
							Hashtable map = (Hashtable) HttpDataWraper.getObject(appDetails);
							if (!map.isEmpty() && map.containsKey("name")) {

								String extn = (String) map.get("name");
								boolean issandbox;
								if (map.containsKey("issandbox")) {
									issandbox = (Boolean) map.get("issandbox");
								} else {
									issandbox = false;
								}
								String extensionname = " " + activity.getResources().getString(R.string.chat_bot_extension, extn, issandbox ? "(" + activity.getResources().getString(R.string.chat_bot_sandbox) + ")" : "");
								try {
									if (!issandbox) {
										// Non-sandbox text is cut at the first space after the
										// last occurrence of the extension-key label. Failures
										// here are caught by the inner handler, which skips the
										// appended suffix.
										extensionname = extensionname.substring(0, extensionname.indexOf(" ", extensionname.lastIndexOf(activity.getResources().getString(R.string.chat_actions_details_extn_key))));
									}
									spannableStringBuilder.append(extensionname);

									// colour the extension name, the extension label and, for sandbox apps, the sandbox suffix
									spannableStringBuilder.setSpan(new ForegroundColorSpan(ViewUtil.getAttributeColor(activity, R.attr.chat_bot_list_title)), botholder.botname.getText().length(), spannableStringBuilder.toString().indexOf(" ", botholder.botname.getText().length() + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
									spannableStringBuilder.setSpan(new ForegroundColorSpan(ViewUtil.getAttributeColor(activity, R.attr.chat_bot_list_title)), spannableStringBuilder.toString().indexOf(" ", botholder.botname.getText().length() + 1) + extn.length() + 2, spannableStringBuilder.toString().indexOf(" ", botholder.botname.getText().length() + 1) + extn.length() + 2 + activity.getResources().getString(R.string.chat_actions_details_extn_key).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

									if (issandbox) {
										spannableStringBuilder.setSpan(new ForegroundColorSpan(ViewUtil.getAttributeColor(activity, R.attr.chat_subtitletextview)), spannableStringBuilder.toString().indexOf(" ", botholder.botname.getText().length() + 1) + extn.length() + 2 + activity.getResources().getString(R.string.chat_actions_details_extn_key).length() + 1 + activity.getResources().getString(R.string.chat_bot_sandbox).length() + 1, spannableStringBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
									}
								} catch (Exception e) {
									Log.getStackTraceString(e);
								}
								// Shrinks the whole combined title to 90% size.
								spannableStringBuilder.setSpan(new RelativeSizeSpan((float) 0.9), 0, spannableStringBuilder.length(), 0);
								// When the extension name contains the query, the highlight offset
								// is searched across the whole combined text, so a match inside
								// the bot name is found first.
								if (extn != null && searchtext != null && extn.toLowerCase().contains(searchtext.toLowerCase())) {
									int indexOfStart = spannableStringBuilder.toString().toLowerCase().indexOf(searchtext.toLowerCase());
									SpannableStringBuilder builder = new SpannableStringBuilder(spannableStringBuilder);
									builder.setSpan(new ForegroundColorSpan(Color.parseColor(ColorConstants.getAppColor(cliqUser))), indexOfStart, indexOfStart + searchtext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									builder.setSpan(new StyleSpan(Typeface.BOLD), indexOfStart, indexOfStart + searchtext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									botholder.botname.setText(builder);
								} else {
									botholder.botname.setText(spannableStringBuilder);
								}
							}
						} catch (Exception e) {
							Log.getStackTraceString(e);
						}
					}

					String displayPhotoId = null;
					// A blank photo id is treated like none; image selection then follows the same
					// rules as bot chats above, keyed by photo id or bot URL.
					if (photoId != null && photoId.trim().length() == 0) {
						photoId = null;
					} else {
						displayPhotoId = photoId;
					}

					String profileImage = object.getBotUrl();
					boolean modernBots = false;
					if (chatId != null && object.getType() == 0 && displayPhotoId != null) {
						modernBots = true;
					}
					String profileimagehuman = displayPhotoId == null ? profileImage : photoId;
					TextDrawable drawableCircle = CliqImageUtil.INSTANCE.getPlaceHolder(name, 46, ColorConstants.getAppColor(cliqUser));
					CliqImageLoader.INSTANCE.loadImage(activity, cliqUser, botholder.botphoto, profileImage, drawableCircle, profileimagehuman, modernBots);


					botholder.botsrchtextview.setText(activity.getString(R.string.chat_mentions_header_bot));

				} else if (globalSearch instanceof FormsNativeSearchOrgGroupObject) {
					FormsNativeSearchOrgGroupObject organisationObject = (FormsNativeSearchOrgGroupObject) globalSearch;
					int type = SearchType.ORG_GROUPS.ordinal();
					String orgGroupId = organisationObject.getOrgGroupId();
					String orgGroupName = organisationObject.getOrgGroupName();
					String orgGroupDesc = organisationObject.getOrgGroupDesc();

					int footerPosition = getHeaderPosition(type);

					OrgGroupSearchViewHolder orgGroupSearchViewHolder = (OrgGroupSearchViewHolder) holder;
					orgGroupSearchViewHolder.itemView.setTag(pos);

					// The org-group name is highlighted at the first match of the whole query.
					if (orgGroupName != null && searchtext != null && orgGroupName.toLowerCase().contains(searchtext.toLowerCase())) {
						int indexOfStart = orgGroupName.toLowerCase().indexOf(searchtext.toLowerCase());
						SpannableStringBuilder builder = new SpannableStringBuilder(orgGroupName);
						builder.setSpan(new ForegroundColorSpan(Color.parseColor(ColorConstants.getAppColor(cliqUser))), indexOfStart, indexOfStart + searchtext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						builder.setSpan(new StyleSpan(Typeface.BOLD), indexOfStart, indexOfStart + searchtext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

						orgGroupSearchViewHolder.orggroupname.setText(builder);
					} else {
						orgGroupSearchViewHolder.orggroupname.setText(orgGroupName);
					}
					orgGroupSearchViewHolder.orggroupname.setTextColor(ViewUtil.getAttributeColor(activity, R.attr.chat_titletextview));

					orgGroupSearchViewHolder.orggroupdesc.setTextColor(ViewUtil.getAttributeColor(activity, R.attr.chat_subtitletextview));

					// A blank description hides the line instead of showing a fallback.
					if (orgGroupDesc != null && !orgGroupDesc.trim().isEmpty()) {
						orgGroupSearchViewHolder.orggroupdesc.setVisibility(View.VISIBLE);
						orgGroupSearchViewHolder.orggroupdesc.setText(orgGroupDesc);
					} else {
						orgGroupSearchViewHolder.orggroupdesc.setVisibility(View.GONE);
					}

					// Checked state is set only in form mode; outside it the box is shown but
					// keeps whatever state the recycled view had.
					if (isadd) {
						orgGroupSearchViewHolder.orggroupcheckboxparent.setVisibility(View.VISIBLE);
						if (isFromForm) {
							if (selectionFormsObjectHashMap.containsKey(orgGroupId)) {
								orgGroupSearchViewHolder.orggroupcheckbox.setChecked(true);
								orgGroupSearchViewHolder.orggroupcheckbox.invalidate();
							} else {
								orgGroupSearchViewHolder.orggroupcheckbox.setChecked(false);
								orgGroupSearchViewHolder.orggroupcheckbox.invalidate();
							}
						}
					} else {
						orgGroupSearchViewHolder.orggroupcheckboxparent.setVisibility(View.GONE);
					}

					// The photo is loaded by group id with URL kind 6, with the name's initials as
					// placeholder.
					String url = CliqImageUrls.INSTANCE.get(6, orgGroupId);
					TextDrawable drawableCircle = CliqImageUtil.INSTANCE.getPlaceHolder(orgGroupName, 46, ColorConstants.getAppColor(cliqUser));
					CliqImageLoader.INSTANCE.loadImage(activity, cliqUser, orgGroupSearchViewHolder.orggroupphoto, url, drawableCircle, orgGroupId, true);

					// Resets alpha and enabled state, which a recycled view may have carried over.
					orgGroupSearchViewHolder.itemView.setAlpha(1f);
					orgGroupSearchViewHolder.itemView.setEnabled(true);
				}
			}
		}catch(Exception e){Log.getStackTraceString(e);}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Chooses the layout by view type, with CHAT and PIN sharing one layout. Any other type
		// returns null. Every holder's row uses the shared listener for both click and long click,
		// and nested views are found inside their parent containers.
		if (viewType == SearchType.USER.ordinal()) {
			View itemView = AdapterUiHelper.inflateView(parent, R.layout.forward_contactitem, parent, false);

			UserSearchViewHolder userviewholder = new UserSearchViewHolder(itemView);
			userviewholder.usersrchtextview = itemView.findViewById(R.id.usersrchtextview);
			userviewholder.viewmorelayout = itemView.findViewById(R.id.usersrchviewmore);
			userviewholder.viewmoreimg = itemView.findViewById(R.id.viewmoreimg);
			userviewholder.viewmoretext = itemView.findViewById(R.id.viewmore);
			userviewholder.srchcontactitem = itemView.findViewById(R.id.srchcontactitem);
			userviewholder.contactname = itemView.findViewById(R.id.srchcontactname);
			userviewholder.contactphoto = itemView.findViewById(R.id.srchcontactphoto);
			userviewholder.contactstatus = itemView.findViewById(R.id.srchcontactstatus);
			userviewholder.contactmessage = itemView.findViewById(R.id.srchcontactsmsg);
			userviewholder.srchcontactstatusparent = itemView.findViewById(R.id.srchcontactstatusparent);
			userviewholder.srchcontactparent = itemView.findViewById(R.id.srchcontactparent);
			userviewholder.srchcontactstatusicon = userviewholder.srchcontactstatusparent.findViewById(R.id.srchcontactstatusicon);
			userviewholder.contactcheckboxparent = userviewholder.srchcontactitem.findViewById(R.id.contactcheckboxparent);
			userviewholder.contactcheckbox = userviewholder.contactcheckboxparent.findViewById(R.id.contactcheckbox);
			userviewholder.profilecheckinparent = itemView.findViewById(R.id.profilecheckinparent);
			userviewholder.profilecheckin = userviewholder.profilecheckinparent.findViewById(R.id.profilecheckin);
			// Check-in labels use the Roboto-Medium typeface.
			ViewUtil.setFont(cliqUser, userviewholder.profilecheckin, FontUtil.getTypeface("Roboto-Medium"));
			userviewholder.itemView.setOnClickListener(onClickListener);
			userviewholder.itemView.setOnLongClickListener(onClickListener);
			return userviewholder;
		}
		else if (viewType == SearchType.CHANNEL.ordinal()) {
			View itemView = AdapterUiHelper.inflateView(parent, R.layout.forward_channelsrchitem, parent, false);

			ChannelSearchViewHolder channelviewholder = new ChannelSearchViewHolder(itemView);
			channelviewholder.channelsrchitem = itemView.findViewById(R.id.channelsrchitem);
			channelviewholder.channelname = itemView.findViewById(R.id.channelsrchname);
			channelviewholder.channeldesc = itemView.findViewById(R.id.channelsrchdescription);
			channelviewholder.channelphoto = itemView.findViewById(R.id.channelsrchphoto);
			channelviewholder.channelcheckboxparent = channelviewholder.channelsrchitem.findViewById(R.id.channelcheckboxparent);
			channelviewholder.channelcheckbox = channelviewholder.channelcheckboxparent.findViewById(R.id.channelcheckbox);
			channelviewholder.channelsrchtextview = itemView.findViewById(R.id.channelsrchtextview);
			channelviewholder.viewmorelayout = itemView.findViewById(R.id.channelsrchviewmore);
			channelviewholder.viewmoretext = itemView.findViewById(R.id.viewmore);
			channelviewholder.itemView.setOnClickListener(onClickListener);
			channelviewholder.itemView.setOnLongClickListener(onClickListener);
			return channelviewholder;
		} else if ((viewType == SearchType.CHAT.ordinal()) || (viewType == SearchType.PIN.ordinal())) {
			View itemView = AdapterUiHelper.inflateView(parent, R.layout.forward_srchhistoryitem, parent, false);
			ChatSearchViewHolder chatviewholder = new ChatSearchViewHolder(itemView);
			chatviewholder.historyname = itemView.findViewById(R.id.srchhistorytitle);
			chatviewholder.parenttitle = itemView.findViewById(R.id.parenttitle);
			chatviewholder.titlewraplayout = itemView.findViewById(R.id.titlewraplayout);
			chatviewholder.historyphoto = itemView.findViewById(R.id.srchhistoryphoto);
			chatviewholder.searchhistoryphotothreads = itemView.findViewById(R.id.searchhistoryphotothreads);
			chatviewholder.historydesc = itemView.findViewById(R.id.srchhistorydescription);
			chatviewholder.srchhistoryitem = itemView.findViewById(R.id.srchhistoryitem);
			chatviewholder.channeliconparent = itemView.findViewById(R.id.srchchanneliconparent);
			chatviewholder.channelicon = itemView.findViewById(R.id.srchchannelicon);
			chatviewholder.chatcheckboxparent = chatviewholder.srchhistoryitem.findViewById(R.id.chatcheckboxparent);
			chatviewholder.chatcheckbox = chatviewholder.chatcheckboxparent.findViewById(R.id.chatcheckbox);
			chatviewholder.chatsrchtextview = itemView.findViewById(R.id.chatsrchtextview);
			chatviewholder.viewmorelayout = itemView.findViewById(R.id.chatsrchviewmore);
			chatviewholder.viewmoretext = itemView.findViewById(R.id.viewmore);
			chatviewholder.itemView.setOnClickListener(onClickListener);
			chatviewholder.itemView.setOnLongClickListener(onClickListener);
			return chatviewholder;
		} else if (viewType == SearchType.BOT.ordinal()) {
			View itemView = AdapterUiHelper.inflateView(parent, R.layout.forward_botitemlayout, parent, false);

			BotSearchViewHolder botviewholder = new BotSearchViewHolder(itemView);
			botviewholder.botphoto = itemView.findViewById(R.id.botphoto);
			botviewholder.botname = itemView.findViewById(R.id.botname);
			botviewholder.botdesc = itemView.findViewById(R.id.botdesc);
			botviewholder.botitemlayout = itemView.findViewById(R.id.botitemlayout);
			botviewholder.botcheckboxparent = botviewholder.botitemlayout.findViewById(R.id.botcheckboxparent);
			botviewholder.botcheckbox = botviewholder.botcheckboxparent.findViewById(R.id.botcheckbox);
			botviewholder.botsrchtextview = itemView.findViewById(R.id.botsrchtextview);
			botviewholder.viewmorelayout = itemView.findViewById(R.id.botsrchviewmore);
			botviewholder.viewmoreimg = itemView.findViewById(R.id.viewmoreimg);
			botviewholder.viewmoretext = itemView.findViewById(R.id.viewmore);
			botviewholder.itemView.setOnClickListener(onClickListener);
			botviewholder.itemView.setOnLongClickListener(onClickListener);
			return botviewholder;
		} else if (viewType == SearchType.ORG_GROUPS.ordinal()) {
			View itemView = AdapterUiHelper.inflateView(parent, R.layout.orggroupitemlayout, parent, false);

			OrgGroupSearchViewHolder orgGroupSearchViewHolder = new OrgGroupSearchViewHolder(itemView);
			orgGroupSearchViewHolder.orggroupphoto = itemView.findViewById(R.id.orggroupphoto);
			orgGroupSearchViewHolder.orggroupname = itemView.findViewById(R.id.orggroupname);
			orgGroupSearchViewHolder.orggroupdesc = itemView.findViewById(R.id.orggroupdesc);
			orgGroupSearchViewHolder.orggroupcheckboxparent = itemView.findViewById(R.id.orggroupcheckboxparent);
			orgGroupSearchViewHolder.orggroupcheckbox = orgGroupSearchViewHolder.orggroupcheckboxparent.findViewById(R.id.orggroupcheckbox);

			orgGroupSearchViewHolder.itemView.setOnClickListener(onClickListener);
			orgGroupSearchViewHolder.itemView.setOnLongClickListener(onClickListener);

			return orgGroupSearchViewHolder;
		}
		return null;
	}

	public void refreshCursor(){
		// Counts sections with non-empty lists and collects every non-null list in section order.
		// If none is non-empty, null is passed, which empties the rows.
		try {
			int validCursorCount = 0;
			for (GlobalSearchConstants object : searchitem) {
				if (object.getGlobalSearchList() != null && !object.getGlobalSearchList().isEmpty()){
					validCursorCount++;
				}
			}
			ArrayList<ArrayList<GlobalSearchObject>> globalsearchlists = new ArrayList<>();
			for (GlobalSearchConstants object: searchitem)
				if (object.getGlobalSearchList() != null){
					globalsearchlists.add(object.getGlobalSearchList());
				}

			if(validCursorCount>0) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							changeDataSet(globalsearchlists);
							// Runs right after the merge thread starts, so the host still sees the
							// old rows here; applyData in the thread checks the empty state again
							// after the new list is installed.
							checkEmptyState();
						} catch (Exception e) {
							Log.getStackTraceString(e);
						}
					}
				});
			}else{
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							changeDataSet(null);
							checkEmptyState();
						} catch (Exception e) {
							Log.getStackTraceString(e);
						}
					}
				});
			}
		}catch(Exception e){Log.getStackTraceString(e);}
	}

	/**
	 * Posts the notify to the UI thread, so it can be called from background threads such as the
	 * one in updateCursor.
	 */
	public void refreshView(){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				notifyDataSetChanged();
			}
		});
	}

	/**
	 * Stores the caller's map itself, so later changes to it show up on the next bind.
	 */
	public void setIsadd(boolean isadd,HashMap<String,MultiSelectionObject> selectionObjectHashMap){
		this.isadd=isadd;
		this.selectionObjectHashMap = selectionObjectHashMap;
	}

	/**
	 * Unlike refreshView, this notifies directly on the calling thread.
	 */
	public void updateBlurEffect(boolean blurEffect){
		blurUnSelectedItem = blurEffect;
		notifyDataSetChanged();
	}

	/**
	 * Also switches to form mode, and data_source_type selects the key used for channel rows.
	 */
	public void setIsadd(boolean isadd, HashMap<String, FormsNativeSelectActivity.MultiSelectionObject> selectionFormsObjectHashMap, boolean isFromForm,int data_source_type){
		this.isadd=isadd;
		this.isFromForm = isFromForm;
		this.selectionFormsObjectHashMap = selectionFormsObjectHashMap;
		this.data_source_type = data_source_type;
	}
	
	public void updateContactSelectionList(ArrayList list){
		selectionlist = list;
	}

	/**
	 * Sets the view-more visibility on every section of the type, then re-binds all rows.
	 */
	public void updateViewMore(int type, boolean isvisible){
		try {
			for (GlobalSearchConstants object : searchitem) {
				if (object.getType() == type) {
					object.updateViewMoreVisibility(isvisible);
				}
			}
			refreshView();
		}catch (Exception e){
			Log.getStackTraceString(e);
		}
	}

	public void updateViewMoreClicked(int type, boolean isclicked){
		try {
			for (GlobalSearchConstants object : searchitem) {
				if (object.getType() == type) {
					object.updateViewMoreClick(isclicked);
				}
			}
			refreshView();
		}catch (Exception e){
			Log.getStackTraceString(e);
		}
	}

	/**
	 * Clears both view-more flags on every section; updatesrch calls this so each new query starts
	 * with no view-more state.
	 */
	public void updateViewMore(){
		try {
			for (GlobalSearchConstants object : searchitem) {
				object.updateViewMoreClick(false);
				object.updateViewMoreVisibility(false);
			}
			refreshView();
		}catch (Exception e){
			Log.getStackTraceString(e);
		}
	}

	/**
	 * Reuses the section's existing cursor with the flag set to true, and returns null when no
	 * section has the type.
	 */
	private SearchCursorObject getCursorObject(ArrayList<GlobalSearchConstants> searchitem, int type){
		SearchCursorObject object = null;
		for(GlobalSearchConstants items : searchitem){
			if(items.getType()==type){
				object = new SearchCursorObject(items.getType(), items.getCursor(), true);
				break;
			}
		}
		return object;
	}

	/**
	 * With refresh false, the work runs on a new thread; with true, it runs on the calling thread.
	 */
	public void updateCursor(ArrayList<SearchCursorObject> cursorObjects,boolean refresh){
		try {
			if(!refresh) {
				Thread searchthread = new Thread() {
					public void run() {
						AdapterUtil.handleRefreshSearchCursor(cliqUser, searchitem, ForwardAdapter.this, cursorObjects, activity, includeSelfUser);
					}
				};
				searchthread.start();
			}else{
				AdapterUtil.handleRefreshSearchCursor(cliqUser, searchitem, this, cursorObjects, activity, includeSelfUser);
			}
		}catch (Exception e){
			Log.getStackTraceString(e);
		}
	}

	private void handleViewMoreClick(View view){

		// Re-queries contacts with the current query and adds a gstype column holding the USER
		// ordinal, so rows from this cursor map to user rows. Other sections reuse their current
		// cursors, and any null from getCursorObject is added as is.
		Cursor contactcursor =  ChatServiceUtil.refreshContactQuery(cliqUser, "*,"+SearchType.USER.ordinal()+" as gstype", searchtext, searchtext, null, -1);

		ArrayList<SearchCursorObject> cursorObjects = new ArrayList<>();
		cursorObjects.add(new SearchCursorObject(SearchType.USER.ordinal(), contactcursor, false));
		cursorObjects.add(getCursorObject(searchitem, SearchType.CHAT.ordinal()));
		cursorObjects.add(getCursorObject(searchitem, SearchType.CHANNEL.ordinal()));
		cursorObjects.add(getCursorObject(searchitem, SearchType.BOT.ordinal()));
		cursorObjects.add(getCursorObject(searchitem, SearchType.ORG_GROUPS.ordinal()));
		updateCursor(cursorObjects, false);
		// Afterwards the user view-more link is hidden and marked as clicked.
		updateViewMore(SearchType.USER.ordinal(), false);
		updateViewMoreClicked(SearchType.USER.ordinal(), true);
	}

	/**
	 * Setting a query also resets view-more state for every section and re-binds all rows.
	 */
	public void updatesrch(String searchtext){
		this.searchtext=searchtext;
		updateViewMore();
	}

	/**
	 * Rows of this kind are offered unless the query starts with "@". A null query gives false,
	 * while an empty query gives true.
	 */
	public static boolean isHistoryQuery(String query) {
		boolean isHistoryQuery = false;
		try {
			if (query != null) {
				isHistoryQuery = !query.startsWith("@");
			}
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
		return isHistoryQuery;
	}

	public static boolean isContactQuery(String query) {
		boolean isContactQuery = false;
		try {
			if (query != null) {
				isContactQuery = !query.startsWith("#");
			}
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
		return isContactQuery;
	}

	public static boolean isChannelQuery(String query) {
		boolean isChannelQuery = false;
		try {
			if (query != null && query.trim().length() != 0) {
				isChannelQuery = !query.startsWith("@") ? true:false;
			}
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
		return isChannelQuery;
	}

	/**
	 * Uses the same rule as isChannelQuery: a non-blank query that does not start with "@".
	 */
	public static boolean isBotQuery(String query) {
		boolean isBotQuery = false;
		try {
			if (query != null && query.trim().length() != 0) {
				isBotQuery = !query.startsWith("@") ? true:false;
			}
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
		return isBotQuery;
	}

	/**
	 * Uses the same rule as isChannelQuery, so a blank query never offers org groups.
	 */
	public static boolean isOrgGroupQuery(String query) {
		boolean isOrgGroupQuery = false;
		try {
			if (query != null && query.trim().length() != 0) {
				isOrgGroupQuery = !query.startsWith("@") ? true:false;
			}
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
		return isOrgGroupQuery;
	}
}
