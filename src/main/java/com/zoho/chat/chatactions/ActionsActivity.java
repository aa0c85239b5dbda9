/*
 * Hosts the actions screen for one chat. The screen has a toolbar whose subtitle depends on the
 * chat's type, tab pages owned by an ActionsBaseFragment kept under the tag "ActionBaseFragment",
 * a search toolbar that sends typed text to the current page, a zoomable profile photo layer and a
 * media preview. onCreate reads the chat id and user from the intent, builds these views and
 * registers four local broadcast receivers that keep the toolbar, preview, permission prompts and
 * thread follower count current. Back and Home both go through canFinish, which closes one open
 * layer per press. Applet responses update the shared tabs map, which is then pushed to the base
 * fragment on the UI thread.
 */
package com.zoho.chat.chatactions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zoho.chat.MyApplication;
import com.zoho.chat.ParticipantBaseFragment;
import com.zoho.chat.R;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.applets.adapter.AppletElementsAdapter;
import com.zoho.chat.applets.ui.AppletDetailsFragment;
import com.zoho.chat.applets.utils.AppletsUtils;
import com.zoho.chat.channel.ui.fragments.ChannelsParticipantFragment;
import com.zoho.chat.chatview.AttachmentPreview;
import com.zoho.chat.chatview.handlers.CustomButtonHandler;
import com.zoho.chat.chatview.handlers.MediaPreviewAnimation;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.BaseThemeActivity;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.FormsActivity;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.ZoomableImageView;
import com.zoho.chat.utils.AlertDialogUtils;
import com.zoho.chat.utils.CommonUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.CommonChat;
import com.zoho.cliq.chatclient.chats.EntityChat;
import com.zoho.cliq.chatclient.chats.GuestChat;
import com.zoho.cliq.chatclient.chats.ThreadChat;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;
import com.zoho.cliq.chatclient.chats.domain.BotChat;
import com.zoho.cliq.chatclient.chats.domain.ChannelChat;
import com.zoho.cliq.chatclient.chats.domain.Chat;
import com.zoho.cliq.chatclient.image.CliqImageLoader;
import com.zoho.cliq.chatclient.image.CliqImageUrls;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.tasks.GetAppletTabDetailsTask;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.status.StatusUtil;
import com.zoho.cliq.chatclient.status.domain.entities.Status;
import com.zoho.cliq.chatclient.utils.ContactsUtil;
import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;

public class ActionsActivity extends BaseThemeActivity  {
	/**
	 * Id of the chat on display, read from the "chid" extra. handleToolBar uses it to reload
	 * chatdata, and the "pcountchange" broadcast is ignored unless its id matches this one.
	 */
	public String chid;
	public TabLayout tabLayout;
	/**
	 * Replaced by a fresh lookup on every handleToolBar call, so its concrete subtype decides
	 * which subtitle branch runs. The receivers change its participant count in place between
	 * rebuilds.
	 */
	private Chat chatdata;
	private Toolbar tool_bar,preview_toolbar;
	public MenuItem item_search;
	public Menu search_menu;
	/**
	 * Status overrides taken from the intent extras or from a "memberlistchange" broadcast. When
	 * all three are non-null, smsg replaces the computed subtitle. A non-blank scode or stype is
	 * parsed with Integer.parseInt and used instead of the stored value.
	 */
	String scode = null;
	String stype = null;
	String smsg = null;
	private ActionsBaseFragment actionsBaseFragment;
	public RelativeLayout previewParentLayout;
	private CoordinatorLayout actionouterlayout;
	/**
	 * Full-screen layer that holds the zoomed profile photo. canFinish and isImagePreview read its
	 * visibility to tell whether a photo is open.
	 */
	private RelativeLayout actionimagezoomlayout;

	/** True while a profile photo is shown zoomed (restored after a configuration change). */
	public boolean isImagePreview() {
		return actionimagezoomlayout != null && actionimagezoomlayout.getVisibility() == View.VISIBLE;
	}
	private ZoomableImageView ivz;
	private ProgressBar ivzprogress;
	/**
	 * Set back to true after every Back or Home press. It is set false only for a press that
	 * closes a media preview while the photo view is visible, and that skips the profile photo
	 * analytics event for that press.
	 */
	boolean isDpZoomed = true;
	private View view;
	public Toolbar search_toolbar;
	/**
	 * True from onCreate until the first onPause. This keeps the first onResume from registering
	 * dreconnectionreceiver a second time; later resumes register it again after onPause removed
	 * it.
	 */
	boolean isresumeapply = false;
	private AppBarLayout appBarLayout;
	private CliqUser cliqUser;
	/**
	 * Saved in onSaveInstanceState. A restored onCreate reads it and reopens the search bar 50 ms
	 * later.
	 */
	boolean isSearchBarOpen = false;
	public String title;
	private final Handler mhander = new Handler();
	private SubTitleTextView toolbarSubTitle;
	private FontTextView toolbarTitle;
	private FontTextView guestTextView;
	/**
	 * Static, so it outlives each activity instance. It is copied into the extras as "currentTab"
	 * when the intent lacks that key, and it is reset to -1 when Back or Home finishes the screen.
	 */
	private static int currentTab = -1;
	public MediaPreviewAnimation previewAnimation;
	/**
	 * Set by the preview's onOpen and onClose callbacks and saved across recreation. While it is
	 * true, collapsing the search item only hides the keyboard, and showSearchBar skips the
	 * circular reveal.
	 */
	boolean isPreviewOpen = false;
	/**
	 * Runs the step-by-step slide-back of the dragged profile photo in onZoomImageHide.
	 */
	private final Handler handler = new Handler();
	/**
	 * Applet tab state keyed by tab id, in insertion order. handleChannelAppletData fills it,
	 * handleSectionEdit edits it, and refreshTabsInternal hands the whole map to
	 * ActionsBaseFragment.refreshTabs.
	 */
	private final LinkedHashMap<String, AppletDetailsFragment.TabObject> tabs = new LinkedHashMap<>();
	/**
	 * Step counter for the slide-back runnable. It is reset to 0 at each drag-to-dismiss.
	 */
	int zoomStep = 0;


	/**
	 * Listens on "chatmessage". "memberlistchange" copies the status overrides only when all three
	 * keys are present, then rebuilds the whole toolbar. "pcountchange" for this chat updates only
	 * a channel's count, and it leaves the subtitle text unchanged when the new count is 0.
	 */
	private final BroadcastReceiver chathistorymessagereceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent intent) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// Defaults to an empty string so the equals checks below never run on null.
				String opr = bundle.getString("message", "");
				if (opr.equals("memberlistchange")) {
					if (bundle.containsKey("scode") && bundle.containsKey("stype") && bundle.containsKey("smsg")) {
						scode = bundle.getString("scode", null);
						stype = bundle.getString("stype", null);
						smsg = bundle.getString("smsg", null);
					}

					handleToolBar();
				} else if(opr.equals("pcountchange")){
					String nchid = bundle.getString("chid");
					if (nchid != null && nchid.equals(chid)) {
						if(chatdata instanceof ChannelChat) {
							chatdata.setPcount(ChatServiceUtil.getChatParticipantsCount(cliqUser, nchid));
							if(chatdata.getPcount() > 0) {
								toolbarSubTitle.setText(getResources().getQuantityString(R.plurals.multiparticipants, chatdata.getPcount(), chatdata.getPcount()));
							}
						}
					}
				}
			}
		}
	};

	/**
	 * Forwards gesture events sent on "mediapreview" to the preview. Each event is applied only
	 * while the preview is visible, so events arriving while it is hidden change nothing.
	 */
	private final BroadcastReceiver mediaPreviewReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent intent) {
			Bundle bundle = intent.getExtras();
			if(bundle!=null) {
				String opr = bundle.getString("opr");
				if (opr.equals("onPagingEnable")) {
					if (previewAnimation.isVisible()) {
						previewAnimation.setPagingEnabled(true);
					}
				} else if (opr.equals("onPagingDisable")) {
					if (previewAnimation.isVisible()) {
						previewAnimation.setPagingEnabled(false);
					}
				} else if (opr.equals("onSingleTouch")) {
					if (previewAnimation.isVisible()) {
						previewAnimation.onClick();
					}
				}
			}
		}
	};
	/**
	 * Listens on "dreconnections". A "verify" operation asks for connection permission, but only
	 * when the connection details decode to a non-empty table. Otherwise, if a consents table is
	 * present, it asks for consent, passing the message source, the granted consents and the
	 * optional tab and applet ids. onPause unregisters it, so prompts come only while the screen
	 * is resumed.
	 */
	private final BroadcastReceiver dreconnectionreceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent intent) {
			Bundle bundle = intent.getExtras();
			String operation = bundle.getString("operation");
			Hashtable consents = (Hashtable) bundle.getSerializable("consents");
			if (operation != null && operation.equals("verify")) {
				// "connectiondetails" arrives as a string and HttpDataWraper turns it back into an
				// object. Any result other than a Hashtable is ignored.
				Object object = HttpDataWraper.getObject(bundle.getString("connectiondetails"));
				if (object != null && object instanceof Hashtable) {
					Hashtable connectionitem = (Hashtable) object;
					if (connectionitem.size() > 0) {
						String name = bundle.getString("name");
						String resumeurl = bundle.getString("resumeurl");
						AlertDialogUtils.requestDREConnectionPermission(cliqUser, ActionsActivity.this, name, resumeurl, connectionitem);
					}
				}
			} else if (consents != null) {
				Hashtable message_source = (Hashtable) bundle.getSerializable("message_source");
				Hashtable granted_consents = (Hashtable) bundle.getSerializable("granted_consents");
				String consent_key = bundle.getString("consent_key");
				String tab_id = bundle.containsKey("tab_id") ? bundle.getString("tab_id") : null;
				String app_id = bundle.containsKey("applet_id") ? bundle.getString("applet_id") : null;
				ViewUtil.requestDREConsentsPermission(cliqUser, ActionsActivity.this, consent_key, consents, message_source, granted_consents, ActionsActivity.this.chid, bundle.getString("name"), tab_id, app_id);
			}
		}
	};

	/**
	 * Applies the follower count and follow state only when the current chat is a ThreadChat whose
	 * id equals "threadchatid". Broadcasts for other threads are ignored, and any exception is
	 * logged.
	 */
	private final BroadcastReceiver threadfollowerinforeceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent intent) {
			Bundle bundle = intent.getExtras();
			if(bundle != null) {
				try {
					if (bundle.containsKey("threadchatid") && chatdata.getChid() != null && chatdata instanceof ThreadChat) {
						String threadChatId = chatdata.getChid();
						String threadidinbundle = bundle.getString("threadchatid");
						Boolean isfollower = bundle.getBoolean("isthreadfollower");
						if (threadChatId.equals(threadidinbundle)) {
							// If the key is missing, Bundle.getInt returns 0, and the subtitle
							// then shows the no-follower text.
							Integer threadFollowercount = bundle.getInt("threadfollowercount");
							chatdata.setPcount(threadFollowercount);
							((ThreadChat)chatdata).setIsThreadFollowed(isfollower);
							setThreadWindowSubTitle(threadFollowercount);
						}
					}
				} catch (Exception e) {
					Log.getStackTraceString(e);
				}
			}
		}
	};
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The search item opens the search bar. Home mirrors onBackPressed: it records analytics,
		// then lets canFinish close one open layer. Only when nothing is left open does it reset
		// currentTab, hide the keyboard and finish.
		switch (item.getItemId()) {
			case R.id.action_chat_search : showSearchBar(); 
								  return true;
			// When the photo and a media preview are both visible, this press only closes the
			// preview. Clearing isDpZoomed stops the profile photo event below from being recorded
			// for it.
			case android.R.id.home : if(ivz.getVisibility() == View.VISIBLE && previewAnimation.isVisible()) {
				isDpZoomed = false;
				ActionsUtils.sourceTabAction(cliqUser,"Header actions","Media", ActionsUtils.MEDIA_TYPE[0] ,"Home");
			}
									if (canFinish()) {
										ActionsUtils.sourceAction(cliqUser,"Header actions","mainAction","Home");
										currentTab = -1;
										ViewUtil.hideSoftKeyboard(this);
										finish();
									}else{
										if(ivz.getVisibility() == View.VISIBLE) {
											if (isDpZoomed)ActionsUtils.sourceTabAction(cliqUser,"Header actions","Profile","Profile photo", "Home");
										}
									}
									isDpZoomed = true;
									return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	public boolean canFinish() {
		// Returns true only when no layer remains open. Otherwise it closes exactly one layer,
		// checked in this order: search toolbar, media preview, zoomed photo. Example: with search
		// open over a zoomed photo, the first Back hides search, the second closes the photo and
		// the third finishes.
		if(search_toolbar != null && search_toolbar.getVisibility() == View.VISIBLE){
			hideSearchBar();
			return false;
		}
		if(previewAnimation.isVisible()){
			previewAnimation.hidePreview();
			return false;
		} else if (actionouterlayout.getVisibility() == View.VISIBLE && actionimagezoomlayout.getVisibility() != View.VISIBLE) {
            return true;
        } else if(actionimagezoomlayout.getVisibility() == View.VISIBLE){
        	// After closing the photo, restores the normal screen: dark app status bar colour,
        	// visible status bar, and a back arrow with no title.
        	Animation ani_zoom_exit = AnimationUtils.loadAnimation(this, R.anim.zoom_exit);
        	actionimagezoomlayout.startAnimation(ani_zoom_exit);
        	actionimagezoomlayout.setVisibility(View.GONE);
        	actionouterlayout.setVisibility(View.VISIBLE);
        	actionouterlayout.bringToFront();
        	Window window = getWindow();
        	AdapterUiHelper.setStatusBarDarkAppColor(cliqUser, window);
        	ViewUtil.showStatusBar(cliqUser, this);
        	ActionBar actionBar = getSupportActionBar();
        	actionBar.setDisplayHomeAsUpEnabled(true);
    		actionBar.setDisplayShowTitleEnabled(false);
        	return false;
        }
		// Reached only when the outer layout is not visible and no photo layer is shown.
		return true;
	}

	public void handleToolBar() {
		// Rebuilds the main toolbar from a fresh chat lookup. It sets the title, picks the
		// subtitle by chat type, adds a status icon for a two-member chat with a contact, and
		// hides the subtitle if it ends up empty. onCreate, onStart, preview close and member list
		// broadcasts all call it. An exception is logged and leaves the toolbar partly updated.
		try {
			// Makes tool_bar the support action bar again, which undoes setPreviewToolBar after a
			// preview closes.
			setSupportActionBar(tool_bar);
			ActionBar actionBar = getSupportActionBar();
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeAsUpIndicator(getDrawable(R.drawable.ic_back_color_primary1));
			chatdata = ChatServiceUtil.getChatObj(cliqUser, chid);
			toolbarTitle.setText(ZCUtil.unescapeHtml(chatdata.getTitle()));
			String sender = null;
			if (chatdata instanceof ChannelChat) {
				// Channel types of 2 or below get a trailing icon. More than one team gives the
				// multi-team icon; an open type of 0 gives the invite icon. Otherwise the icon is
				// null, which clears any earlier one.
				if (ChannelServiceUtil.getChannelType(cliqUser, chatdata.getChid()) <= 2) {
					toolbarTitle.setText(ZCUtil.unescapeHtml(chatdata.getTitle()));
					Drawable drawable = null;
					if (ChannelServiceUtil.getTeamsCount(cliqUser, chatdata.getChid()) > 1) {
						drawable = ContextCompat.getDrawable(this, R.drawable.ic_channel_type_multiteam_header);
					}
					else if (ChannelServiceUtil.getChannelOpenType(cliqUser, chatdata.getChid()) == 0) {
						drawable = ContextCompat.getDrawable(this, R.drawable.ic_channel_type_invite_header);
					}

					toolbarTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
				}
			}

			if (chatdata instanceof CommonChat){
				if (chatdata.isOneToOneChat() && ContactsUtil.INSTANCE.isUserInactive(cliqUser, chatdata.getParticipants())) {
					toolbarSubTitle.setText(R.string.chat_block_inactive_user_title);
					toolbarSubTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				} else if (chatdata.isCustomGroup()) {
					if (chatdata.getPcount() > 0) {
						toolbarSubTitle.setText(getResources().getQuantityString(R.plurals.multiparticipants, chatdata.getPcount(), chatdata.getPcount()));
					}
					toolbarSubTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				} else {
					// A sender is found only when the participants table has exactly one key.
					// Otherwise sender stays null, and the status icon step after the type
					// branches does not run.
					Hashtable participants = chatdata.getParticipants();
					if (participants != null && participants.size() == 1) {
						Iterator keys = participants.keySet().iterator();
						while (keys.hasNext()) {
							sender = (String) keys.next();
						}
					}
					int sctatus = ChatServiceUtil.getSCodeForSender(cliqUser, sender);
					// A non-blank scode replaces the stored code. For example, scode "3" makes
					// sctatus 3 whatever the stored value is. Non-numeric text throws, and the
					// outer catch ends the rebuild.
					if (scode != null && scode.trim().length() > 0) {
						sctatus = Integer.parseInt(scode);
					}
					if (scode != null && stype != null && smsg != null) {
						toolbarSubTitle.setText(ZCUtil.unescapeHtml(smsg));
					} else {
						boolean isContact = ChatServiceUtil.isContact(cliqUser, sender);
						if (isContact) {
							long lastSeenTime = -1;
							// The last-seen time is looked up only for the idle status. For any
							// other status, -1 is passed to the message builder.
							if (sctatus == Status.IDLE.getStatusCode()) {
								lastSeenTime = ChatServiceUtil.getUserLastSeenTime(cliqUser, sender);
							}
							Pair<String, Boolean> statusPair = ChatServiceUtil.getStatusMessageForChat(cliqUser, this, sender, sctatus);
							String stMsg = StatusUtil.INSTANCE.getStatusMessage(this, sctatus, statusPair.getFirst(), lastSeenTime, true);
							toolbarSubTitle.setText(stMsg);
						}
					}
				}
			} else if (chatdata instanceof ChannelChat || chatdata instanceof EntityChat) {
				// Uses the stored count when it is positive. Otherwise it uses the size of the
				// participants table, and leaves the subtitle unchanged when both are empty.
				if (chatdata.getPcount() > 0) {
					toolbarSubTitle.setText(getResources().getQuantityString(R.plurals.multiparticipants, chatdata.getPcount(), chatdata.getPcount()));
				} else if(chatdata.getParticipants() != null && chatdata.getParticipants().size() > 0){
					toolbarSubTitle.setText(getResources().getQuantityString(R.plurals.multiparticipants, chatdata.getParticipants().size(), chatdata.getParticipants().size()));
				}
			} else if (chatdata instanceof ThreadChat) {
				String parenttitle = ((ThreadChat)chatdata).getParentTitle();
				if(parenttitle != null){
					// The thread title joins the intent title and the parent title, e.g. "Design -
					// General". When the parent title is null, the title set above stays.
					String threadTitle = title + " - " + parenttitle;
					toolbarTitle.setText(threadTitle);
				}
				int threadChatFollowersCount = chatdata.getPcount();
				String toolbarSubTitleText;
				// Counts 0 and 1 use fixed strings; any other count is used as a prefix. For
				// example, 5 becomes "5 " followed by the followers string.
				switch (threadChatFollowersCount) {
					case 0:
						toolbarSubTitleText = getString(R.string.chat_thread_nofollower);
						break;
					case 1:
						toolbarSubTitleText = getString(R.string.chat_thread_follower);
						break;
					default:
						toolbarSubTitleText = chatdata.getPcount() + " " + getString(R.string.chat_thread_followers);
						break;
				}
				toolbarSubTitle.setText(toolbarSubTitleText);
			} else if(chatdata instanceof BotChat){
				if (((BotChat)chatdata).getStatusmsg() != null) {
					toolbarSubTitle.setText(((BotChat)chatdata).getStatusmsg());
				}else {
					toolbarSubTitle.setText(getResources().getString(R.string.chat_taz_description));
				}
			}
			else if (chatdata instanceof GuestChat) {
				guestTextView.setVisibility(View.VISIBLE);
				guestTextView.setText(getString(R.string.cliq_user_guest," (",")"));
				// More than 2 participants shows a count; otherwise the guest chat label is shown.
				if (chatdata.getPcount() > 2) {
					toolbarSubTitle.setText(getResources().getQuantityString(R.plurals.multiparticipants, chatdata.getPcount(), chatdata.getPcount()));
				}else {
					toolbarSubTitle.setText(getResources().getString(R.string.chat_guestchat_type));
				}
			}

			// Runs only for a two-member chat whose sender is a known contact. A tab character is
			// put before the text, and the icon comes from the stored status code and type unless
			// non-blank scode or stype override them.
			if (sender != null && ChatServiceUtil.isContact(cliqUser, sender) && chatdata.getPcount() == 2) {
				toolbarSubTitle.setText("\t"+toolbarSubTitle.getText().toString());
				int senderType = ChatServiceUtil.getSTypeForSender(cliqUser, sender);
				int sctatus = ChatServiceUtil.getSCodeForSender(cliqUser, sender);
				if (scode != null && scode.trim().length() > 0) {
					sctatus = Integer.parseInt(scode);
				}
				if (stype != null && stype.trim().length() > 0) {
					senderType = Integer.parseInt(stype);
				}
				int icon = ViewUtil.getStatusIconForChat(sctatus, senderType);
				toolbarSubTitle.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
			}
			// The same subtitle view is reused on every rebuild, so visibility is set both ways:
			// hidden when the text is empty, shown again when it has text.
			if (toolbarSubTitle.getText().toString().length() < 1) {
				toolbarSubTitle.setVisibility(View.GONE);
			}  else {
				toolbarSubTitle.setVisibility(View.VISIBLE);
			}
			// Rebuilds the options menu for the action bar that was just set.
			supportInvalidateOptionsMenu();
			ViewUtil.setFont(cliqUser,toolbarTitle, FontUtil.getTypeface("Roboto-Regular"));
			ViewUtil.setFont(cliqUser,toolbarSubTitle, FontUtil.getTypeface("Roboto-Regular"));
			ViewUtil.setFont(cliqUser, guestTextView, FontUtil.getTypeface("Roboto-Regular"));
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
	}

	private void showSearchBar() {
		// Expands the search item and sets a hint that matches the current page. It then forces
		// the keyboard up, shrinks the tab strip to nothing over 200 ms, and reveals the search
		// toolbar in a circle, unless a preview is open.
		item_search.expandActionView();
		isSearchBarOpen=true;
		try {
			// The hint comes from the pager's current page: starred, recent chats, participants or
			// actions. Any other page gets the generic hint.
			Fragment f = actionsBaseFragment.getViewPagerAdapter().getItem(actionsBaseFragment.getViewPager().getCurrentItem());
			if(actionsBaseFragment != null && f instanceof StarMessageFragment) {
				txtSearch.setHint(getResources().getString(R.string.chat_search_staractivity_placeholder));
			} else if(f instanceof RecentChatsFragment) {
				txtSearch.setHint(getResources().getString(R.string.chat_search_recentchats_placeholder));
			}else if(f instanceof ParticipantFragment || f instanceof ActionsFragment) {
				txtSearch.setHint(getResources().getString(R.string.chat_search_participants_placeholder));
			}else {
				txtSearch.setHint(getResources().getString(R.string.chat_search_widget_hint));
			}
			ActionsUtils.sourceTabMainAction(cliqUser,"Header actions",CommonUtil.getSourceForFragment(cliqUser,actionsBaseFragment.getViewPagerAdapter().getItem(tabLayout.getSelectedTabPosition())),"Search");
		}catch (Exception e){
			Log.getStackTraceString(e);
		}
			try {
				SearchView searchView = (SearchView)item_search.getActionView();
				searchView.setMaxWidth(DeviceConfig.getDeviceWidth());
				EditText queryTextView = searchView.findViewById(R.id.search_src_text);
				queryTextView.setTextColor(ViewUtil.getAttributeColor(ActionsActivity.this,R.attr.chat_titletextview));
				View searchPlate = searchView.findViewById(R.id.search_plate);
				searchPlate.setBackgroundColor(ViewUtil.getAttributeColor(ActionsActivity.this, R.attr.chat_drawable_toolbar_fill));
				ViewUtil.setTypeFace(cliqUser,search_toolbar);
				// Forces the soft keyboard up so typing can start at once after the bar expands.
				InputMethodManager mgr = (InputMethodManager) this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED,
						InputMethodManager.HIDE_IMPLICIT_ONLY);
			}catch (Exception e){
				Log.getStackTraceString(e);
			}

		// Measures the tab strip to get its natural height. The animation then scales the layout
		// height from that value down to 0, and at the end the strip is set GONE. Example: a 48 px
		// strip is 24 px tall halfway through.
		int width = this.tabLayout.getWidth();
		this.tabLayout.measure(
				View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		final int targetHeight = this.tabLayout.getMeasuredHeight();
		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				ActionsActivity.this.tabLayout.getLayoutParams().height = (int) (targetHeight * (1 - interpolatedTime));
				ActionsActivity.this.tabLayout.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		a.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				tabLayout.setVisibility(View.GONE);
			}
		});
		a.setDuration(200);
		this.tabLayout.startAnimation(a);

		int centerX = tool_bar.getWidth() - ViewUtil.dpToPx(16);
		int centerY = (tool_bar.getTop() + tool_bar.getBottom()) / 2;
		int endRadius = (int) Math.hypot(Math.max(centerX, tool_bar.getWidth() - centerX), Math.max(centerY, tool_bar.getHeight() - centerY));
		// While a preview is open, the search toolbar stays hidden; the preview's onClose shows it
		// again later.
		if(!isPreviewOpen) {
			circleReveal(R.id.searchtoolbar, 1, true, true);
		}
	}

	public void setSearchVisible(boolean ison){
		// Sends the flag to the current page when it is a ParticipantBaseFragment. For an
		// ActionsFragment, the flag goes to the page two positions before it, cast to
		// ParticipantFragment. Exceptions are only logged.
		try {
			Fragment f = null;
			if(actionsBaseFragment.getViewPager() != null) {
				f = actionsBaseFragment.getViewPagerAdapter().getItem(actionsBaseFragment.getViewPager().getCurrentItem());
			}
			if(f instanceof ParticipantBaseFragment|| f instanceof ActionsFragment) {
				if(f instanceof ActionsFragment){
					ParticipantFragment pf = (ParticipantFragment) actionsBaseFragment.getViewPagerAdapter().getItem(actionsBaseFragment.getViewPager().getCurrentItem() - 2);
					pf.setSearchVisible(ison);
				} else {
					ParticipantBaseFragment pf = (ParticipantBaseFragment)f;
					pf.setSearchVisible(ison);
				}
			}
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
	}

	public void turnOffPinSwitch() {
		// Looks up the page by the tab layout's selected position, not by the pager's current
		// item.
		Fragment f = actionsBaseFragment.getViewPagerAdapter().getItem(tabLayout.getSelectedTabPosition());
		if(f instanceof ActionsFragment) ((ActionsFragment) f).turnOffSwitch();
	}

	public void expandAppBar() {
		appBarLayout.setExpanded(true);
	}

	/**
	 * Query field inside the search toolbar's SearchView, assigned in initSearchView. Every hint
	 * setter depends on initSearchView having run first.
	 */
	EditText txtSearch;

	public void initSearchView(boolean isAlredyVisible) {
		// Colours the query field and the close button, then attaches the query listener. Each
		// text change goes to querytext. Submitting a query shorter than 3 characters after
		// trimming is consumed, so the SearchView's own submit handling does not run; longer
		// queries fall through to it. The field is cleared before the listener is attached when
		// isAlredyVisible is false, and after it is attached when true, so only the second case
		// passes the cleared text to querytext.
		SearchView searchView = (SearchView)search_menu.findItem(R.id.action_filter_search).getActionView();
		searchView.setSubmitButtonEnabled(false);
		ImageView v= searchView.findViewById(R.id.search_close_btn);
		AdapterUiHelper.tintImageWithAppColor(cliqUser, R.drawable.vector_close,v);
		v.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser))));
		txtSearch = (EditText)searchView.findViewById(R.id.search_src_text);
		txtSearch.setTextColor(ViewUtil.getAttributeColor(ActionsActivity.this,R.attr.chat_titletextview));
		txtSearch.setHintTextColor(ViewUtil.getAttributeColor(ActionsActivity.this,R.attr.toolbar_searchview_hint));
		txtSearch.setHint(getResources().getString(R.string.chat_search_widget_hint));
		ViewUtil.setCursorColor(txtSearch,Color.parseColor(ColorConstants.getAppColor(cliqUser)));
		if(!isAlredyVisible){
			txtSearch.setText("");
		}
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextChange(String newText) {
				querytext(newText);
				return true;
			}
			@Override
			public boolean onQueryTextSubmit(String query) {
				if(query != null && query.trim().length() < 3) {
					return true;}
				return false;
			}
		});
		if(isAlredyVisible){
			txtSearch.setText("");
		}
	}
	public void querytext(String newText) {
		// Sends the query to the pager's current page, chosen by its type. An ActionsFragment
		// sends it instead to the ParticipantFragment two positions before it. A page of any other
		// type ignores the query, and exceptions are logged.
		try{
			Fragment f = actionsBaseFragment.getViewPagerAdapter().getItem(actionsBaseFragment.getViewPager().getCurrentItem());
			if(f instanceof StarMessageFragment) {
				StarMessageFragment sf=(StarMessageFragment) f;
				sf.queryData(newText);
			}else if(f instanceof ParticipantFragment || f instanceof ActionsFragment) {
				if(f instanceof ActionsFragment){
					ParticipantFragment pf = (ParticipantFragment) actionsBaseFragment.getViewPagerAdapter().getItem(actionsBaseFragment.getViewPager().getCurrentItem() - 2);
					pf.queryData(newText);
				} else {
					ParticipantFragment pf = (ParticipantFragment ) f;
					pf.queryData(newText);
				}
			}  else if(f instanceof ChannelsParticipantFragment) {
				ChannelsParticipantFragment pf = (ChannelsParticipantFragment ) f;
				pf.queryText(newText);
			} else if(f instanceof MediaBaseFragment) {
				((MediaBaseFragment) f).queryData(newText);
			} else if(f instanceof RecentChatsFragment) {
				((RecentChatsFragment) f).queryData(newText);
			} else if (f instanceof ThreadsFragment){
				ThreadsFragment tf = (ThreadsFragment) f;
				tf.queryData(newText);
			}
		}catch(Exception e){Log.getStackTraceString(e);}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actionsactivityui);
		tool_bar = findViewById(R.id.tool_bar);
		tabLayout = findViewById(R.id.myactionstabs);
		preview_toolbar = findViewById(R.id.preview_toolbar);
		preview_toolbar.setVisibility(View.GONE);
		actionouterlayout = findViewById(R.id.actionouterlayout);
		previewParentLayout=(RelativeLayout) findViewById(R.id.preview_parent_layout);
		appBarLayout = findViewById(R.id.action_appbar);
		toolbarTitle = appBarLayout.findViewById(R.id.titleview);
		toolbarSubTitle = appBarLayout.findViewById(R.id.subtitleview);
		toolbarTitle.setTextColor(ViewUtil.getAttributeColor(this,R.attr.text_Primary1));
		toolbarSubTitle.setTextColor(ViewUtil.getAttributeColor(this,R.attr.text_Secondary));
		guestTextView = appBarLayout.findViewById(R.id.guestdesc);
		actionimagezoomlayout = findViewById(R.id.actionimagezoomlayout);
		ivz = findViewById(R.id.zoomableimageview);
		ivzprogress = findViewById(R.id.zoomableimageviewprogress);
		// Resets the photo view's centring before any image is shown.
		ivz.resetIsCenter();
		ivz.setListener(new ZoomableImageView.Listener() {
			@Override
			public void onScale() {
			}

			@Override
			public void onSingleTouch() {
			}

			@Override
			public void onPagingEnabled() {
			}

			@Override
			public void onPagingDisabled() {
			}

			@Override
			public void onZoomImageHide(Matrix matrix, float width, final float height) {
				ActionsUtils.sourceAction(cliqUser,"Header actions","Profile photo","Drag");
				zoomStep = 0;

				RectF drawableRect = new RectF();
				matrix.mapRect(drawableRect);
				final float dyTmp = (drawableRect.top + view.getY()) / 10;
				final float dxTmp = (drawableRect.left + view.getX()) / 10;

				// Slides the image back in ten small steps, then closes the zoom layout
				Runnable zoomRunnable = new Runnable() {

					@Override
					public void run() {
						// Steps 0 through 10 each move the image, 5 ms apart. The run that takes
						// zoomStep past 10 closes the photo layer and restores the toolbar and the
						// status bar.
						if (zoomStep <= 10) {
				    		matrix.postTranslate(dxTmp, -dyTmp);
							ivz.setImageMatrix(matrix);
						}
					    zoomStep ++;
					    if (zoomStep <= 10) {
					    	handler.postDelayed(this, 5);
					    }else {
					    	Animation ani_zoom_exit = AnimationUtils.loadAnimation(ActionsActivity.this, R.anim.zoom_exit);
					    	actionimagezoomlayout.startAnimation(ani_zoom_exit);
					    	actionimagezoomlayout.setVisibility(View.GONE);
					    	actionouterlayout.setVisibility(View.VISIBLE);
					    	actionouterlayout.bringToFront();
					    	ActionBar actionbar = getSupportActionBar();
					    	if(actionbar!=null){
					    		actionbar.setDisplayShowTitleEnabled(false);
								actionbar.setDisplayHomeAsUpEnabled(true);
					    	}
					    	getWindow().setStatusBarColor(Color.parseColor(ColorConstants.getDarkAppColor(cliqUser)));
					    	ViewUtil.showStatusBar(cliqUser, ActionsActivity.this);
					    }
					}

				};

				handler.postDelayed(zoomRunnable, 5);
			}
		});
		Bundle extras = getIntent().getExtras();
		// The extras give the chat id, the user, the title and optional status overrides. When
		// "currentTab" is missing, the static last tab is put into this same bundle, which
		// ActionsBaseFragment later receives as its arguments.
		if (extras != null) {
			chid = extras.getString("chid");
			cliqUser = com.zoho.cliq.chatclient.utils.CommonUtil.getCurrentUser(this, extras.getString("currentuser"));
			title = extras.getString("title");
			scode = extras.getString("scode");
			stype = extras.getString("stype");
			smsg = extras.getString("smsg");
			if (!extras.containsKey("currentTab")) {
				extras.putInt("currentTab", currentTab);
			}
		}
		// Restored before the preview is built, so the preview callbacks and the delayed search
		// reopen see the state from before recreation.
		if (savedInstanceState != null) {
			isPreviewOpen = savedInstanceState.getBoolean("isPreviewOpen");
		}
		tool_bar.setBackgroundColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
		ivzprogress.getIndeterminateDrawable().setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN);
		handleToolBar();
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		FragmentTransaction supportFragmentTransaction = supportFragmentManager.beginTransaction();
		// After recreation the FragmentManager already holds the fragment under this tag, so it is
		// reused. A new one is added only on a fresh start, which keeps pages from being
		// duplicated.
		if (supportFragmentManager.findFragmentByTag("ActionBaseFragment") == null) {
			actionsBaseFragment = new ActionsBaseFragment();
			actionsBaseFragment.setArguments(extras);
			supportFragmentTransaction.add(R.id.actionstabcontainer, actionsBaseFragment,"ActionBaseFragment");
			supportFragmentTransaction.commit();
		} else {
			actionsBaseFragment = (ActionsBaseFragment) supportFragmentManager.findFragmentByTag("ActionBaseFragment");
		}
		initSearchBar();
		// Preview callbacks. onClose hides the preview toolbar and shows search again if it was
		// open. It also returns the action bar to tool_bar through handleToolBar and saves a flag
		// in the "Media type handler" preferences. onActionVisible and onActionHide switch the
		// preview toolbar and the status bar colour.
		previewAnimation = new MediaPreviewAnimation(cliqUser, this, findViewById(R.id.attach_preview_parent), new MediaPreviewAnimation.PreviewAnimationHandler() {
			@Override
			public void onClose() {
				isPreviewOpen = false;
				getWindow().setStatusBarColor(Color.parseColor(ColorConstants.getDarkAppColor(cliqUser)));
				preview_toolbar.setVisibility(View.GONE);
				if (isSearchBarOpen) {
					search_toolbar.setVisibility(View.VISIBLE);
					search_toolbar.setFocusable(true);
				}
				handleToolBar();
				findViewById(R.id.preview_parent_layout).setVisibility(View.GONE);
				try{
					SharedPreferences prefs = MyApplication.getAppContext().getSharedPreferences("Media type handler", Context.MODE_PRIVATE);
					// commit writes the flag synchronously before onClose returns.
					prefs.edit().putBoolean("MediaBaseFragment type handle",true).commit();
				}catch (Exception e){
					Log.getStackTraceString(e);
				}
			}

			@Override
			public void onOpen() {
				ViewUtil.hideSoftKeyboard(ActionsActivity.this);
				isPreviewOpen = true;
			}

			@Override
			public void onActionVisible() {
				preview_toolbar.setVisibility(View.VISIBLE);
				preview_toolbar.setBackgroundColor(getResources().getColor(R.color.chat_chatactivity_toolbar_transparent));
				getWindow().setStatusBarColor(getResources().getColor(R.color.chat_chatactivity_statusbar_onactionvisible));
			}

			@Override
			public void onActionHide() {
				preview_toolbar.setVisibility(View.INVISIBLE);
				getWindow().setStatusBarColor(getResources().getColor(R.color.chat_chatactivity_statusbar_onactionhide));
			}

			@Override
			public void onSelectionChange(AttachmentPreview item) {
				getSupportActionBar().setTitle(ZCUtil.unescapeHtml(item.getSendername()));
				// A 12-hour clock pattern, so 15:07 is shown as "03:07 PM".
				Format format = new SimpleDateFormat("hh:mm aaa");
				getSupportActionBar().setSubtitle(format.format(item.getTime()));
			}
		});
		// Lets the first onResume skip a second registration of dreconnectionreceiver.
		isresumeapply = true;
		// All four receivers are registered here. Only "dreconnections" is removed in onPause and
		// added back in onResume; the other three stay until onDestroy.
		LocalBroadcastManager.getInstance(this).registerReceiver(mediaPreviewReceiver, new IntentFilter("mediapreview"));
		LocalBroadcastManager.getInstance(this).registerReceiver(chathistorymessagereceiver, new IntentFilter("chatmessage"));
		LocalBroadcastManager.getInstance(this).registerReceiver(dreconnectionreceiver, new IntentFilter("dreconnections"));
		LocalBroadcastManager.getInstance(this)
				.registerReceiver(threadfollowerinforeceiver, new IntentFilter("thread_follower_info_listener"));
		refreshTheme(false);
		// The tab listener is attached from a runnable posted to the tab layout, so selections
		// made before that runnable runs do not reach it.
		tabLayout.post(new Runnable() {

			@Override
			public void run() {
				tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
					@Override
					public void onTabSelected(TabLayout.Tab tab) {
						// Selecting an empty media or starred page expands the app bar. Every
						// selection of a valid position is also recorded with the page's source
						// name.
						if (tab.getPosition() != -1) {
							Fragment fragment = actionsBaseFragment.getViewPagerAdapter().getItem(tab.getPosition());
							if (fragment instanceof MediaBaseFragment) {
								if (((MediaBaseFragment) fragment).isViewEmpty()) {
									appBarLayout.setExpanded(true);
								}
							}
							if (fragment instanceof StarMessageFragment) {
								if (((StarMessageFragment) fragment).isViewEmpty()) {
									appBarLayout.setExpanded(true);
								}
							}
							ActionsUtils.sourceMainAction(cliqUser,"Header actions", CommonUtil.getSourceForFragment(cliqUser,actionsBaseFragment.getViewPagerAdapter().getItem(tab.getPosition())));
						}
					}

					@Override
					public void onTabReselected(TabLayout.Tab tab) {
						// Reselecting a tab expands the app bar and scrolls the page's list to the
						// top. An applet page instead calls its API with "refresh". The media
						// check stands apart from the else-if chain.
						appBarLayout.setExpanded(true);
						Fragment fragment = actionsBaseFragment.getViewPagerAdapter().getItem(tab.getPosition());
						if (fragment instanceof MediaBaseFragment) {
							((MediaBaseFragment) fragment).moveListToTop();
						}
						if (fragment instanceof StarMessageFragment) {
							((StarMessageFragment) fragment).moveListToTop();
						} else if (fragment instanceof RecentChatsFragment) {
							((RecentChatsFragment) fragment).moveListToTop();
						} else if (fragment instanceof ParticipantFragment) {
							((ParticipantFragment) fragment).moveListToTop();
						} else if (fragment instanceof ActionsFragment) {
							((ActionsFragment) fragment).moveListToTop();
						} else if (fragment instanceof ProfileFragment) {
							((ProfileFragment) fragment).moveListToTop();
						} else if (fragment instanceof DetailsFragment) {
							((DetailsFragment) fragment).moveListToTop();
						} else if (fragment instanceof AppletDetailsFragment) {
							((AppletDetailsFragment) fragment).callApi("refresh");
						}
					}

					@Override
					public void onTabUnselected(TabLayout.Tab tab) {
					}
				});
			}
		});

		// A search bar that was open is reopened 50 ms after restore. If a preview is also open,
		// the keyboard that showSearchBar forces up is hidden again.
		if (savedInstanceState != null) {
			isSearchBarOpen = savedInstanceState.getBoolean("isSearchBarOpen", false);
			if (isSearchBarOpen) {
				search_toolbar.postDelayed(new Runnable() {
					@Override
					public void run() {
						showSearchBar();
						if (isPreviewOpen) {
							ViewUtil.hideSoftKeyboard(ActionsActivity.this);
						}
					}
				}, 50);
			}
		}
	}

	public void setPreviewToolBar() {

		search_toolbar.setVisibility(View.GONE);
		setSupportActionBar(preview_toolbar);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		invalidateOptionsMenu();
	}

	public void circleReveal(int viewID, int posFromRight, boolean containsOverflow, final boolean isShow) {
		// The reveal centre x is the view width, minus posFromRight button widths, plus half a
		// button, minus the overflow width when containsOverflow is set. The centre y is half the
		// height, and the radius grows from 0 to that x to show, or shrinks back to hide. Example:
		// width 1080, button 48, overflow 36 and posFromRight 1 gives 1080 - (48 - 24) - 36 =
		// 1020.
		final View myView = findViewById(viewID);

		int width = myView.getWidth();

		if (posFromRight > 0)
			width -= (posFromRight * getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material)) - (getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2);
		if (containsOverflow)
			width -= getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material);

		int cx = width;
		int cy = myView.getHeight() / 2;

		Animator anim;
		if (isShow)
			anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, (float) 0, (float) width);
		else
			anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, (float) width, (float) 0);

		// make the view invisible when the animation is done
		anim.setDuration(220);
		anim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Hiding ends with INVISIBLE rather than GONE, so the toolbar keeps its size for
				// the next reveal, which measures its width.
				if (!isShow) {
					super.onAnimationEnd(animation);
					myView.setVisibility(View.INVISIBLE);

				}
			}
		});

		// make the view visible and start the animation
		if (isShow)
			myView.setVisibility(View.VISIBLE);

		// start the animation
		anim.start();


	}

	private void initSearchBar() {
		// Inflates the search menu on the search toolbar and recolours its collapse icon by
		// writing Toolbar's private mCollapseIcon field through reflection. It then hooks the
		// search item's expand and collapse events. A reflection failure is logged and also skips
		// the listener setup, because both share one try. The toolbar starts INVISIBLE so
		// circleReveal can show it.
		search_toolbar = findViewById(R.id.searchtoolbar);
		if (search_toolbar != null) {
			search_toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
			search_toolbar.inflateMenu(R.menu.menu_search);
			search_menu = (Menu) search_toolbar.getMenu();
			try {
				Field collapseIcon= Toolbar.class.getDeclaredField("mCollapseIcon");
				collapseIcon.setAccessible(true);
				Drawable changedDrawable = ViewUtil.changeDrawableColor(R.drawable.ic_arrow_back, Color.parseColor(ColorConstants.getAppColor(cliqUser)));
				collapseIcon.set(search_toolbar,changedDrawable);

				item_search = search_menu.findItem(R.id.action_filter_search);
				SearchView searchView = (SearchView)item_search.getActionView();
				searchView.setMaxWidth(DeviceConfig.getDeviceWidth());
				item_search.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {

					@Override
					public boolean onMenuItemActionCollapse(MenuItem item) {
						if(!isPreviewOpen) {
							hideSearchBar();
							return true;
						} else {
							hideSoftKeyboard(searchView);
							searchView.setFocusable(false);
							return true;
						}
					}

					@Override
					public boolean onMenuItemActionExpand(MenuItem item) {
						initSearchView(false);
						return true;
					}
				});
			}catch (Exception e){
				Log.getStackTraceString(e);
			}
			search_toolbar.setVisibility(View.INVISIBLE);
			search_toolbar.setNavigationOnClickListener(v -> onSearchBarNavClick(ActionsActivity.this, v));
		}
		// Runs after search_menu is assigned, because initSearchView reads the search item from
		// it.
		initSearchView(false);
	}

	private void setThreadWindowSubTitle(int count) {
		// Uses the same count-to-text rule as the thread branch of handleToolBar: 0, 1, or "N "
		// followed by the followers string.
		String chatsubtitle;
		switch (count) {
			case 0:
				chatsubtitle = getString(R.string.chat_thread_nofollower);
				break;
			case 1:
				chatsubtitle = getString(R.string.chat_thread_follower);
				break;
			default:
				chatsubtitle = count + " " + getString(R.string.chat_thread_followers);
				break;
		}
		toolbarSubTitle.setText(chatsubtitle);
	}

	private void hideSearchBar() {
		// Reverses showSearchBar. The tab strip is measured at device width and started at height
		// 0, then grows back to its natural height over 200 ms, e.g. a 48 px strip is 12 px tall
		// at a quarter of the way. Pager swiping is turned back on and the query is cleared.
		// Finally the search toolbar closes with the circular hide.
		isSearchBarOpen = false;
		int width = DeviceConfig.getDeviceWidth();
		this.tabLayout.measure(
				View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		final int targetHeight = this.tabLayout.getMeasuredHeight();
		this.tabLayout.getLayoutParams().height = 0;
		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				ActionsActivity.this.tabLayout.getLayoutParams().height = (int) (targetHeight * interpolatedTime);
				ActionsActivity.this.tabLayout.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		a.setDuration(200);
		this.tabLayout.setVisibility(View.VISIBLE);
		this.tabLayout.startAnimation(a);
		actionsBaseFragment.getViewPager().enableSwipeGesture();
		SearchView searchView_action = (SearchView)search_menu.findItem(R.id.action_filter_search).getActionView();
		// Clearing the text fires onQueryTextChange with an empty string, so querytext resets the
		// current page's filter.
		searchView_action.setQuery("", true);
		circleReveal(R.id.searchtoolbar,1,true,false);
	}

	@Override
	public void refreshTheme(boolean isRedraw) {
		try {
			tool_bar.setBackgroundColor(ViewUtil.getAttributeColor(ActionsActivity.this, R.attr.surface_White1));
			tabLayout.setBackgroundColor(ViewUtil.getAttributeColor(ActionsActivity.this, R.attr.surface_White1));
			tabLayout.setSelectedTabIndicatorColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
			getWindow().setStatusBarColor(ColorConstants.getStatusBarColor(cliqUser));
			SearchView searchview = (SearchView) item_search.getActionView();
			ImageView closeBtn = searchview.findViewById(R.id.search_close_btn);
			Drawable cross = getResources().getDrawable(R.drawable.close_white);
			if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
				closeBtn.setImageDrawable(cross);
			} else {
				closeBtn.setImageDrawable(ViewUtil.changeDrawableColor(cross, Color.parseColor(ColorConstants.getAppColor(cliqUser))));
			}
			if (isRedraw) {
				recreate();
			}
			ActionsBaseFragment abf = (ActionsBaseFragment) getSupportFragmentManager().findFragmentByTag("ActionBaseFragment");
			if(abf != null) {
				abf.refreshTheme();
			}
			// Each tab needs a custom view containing mytabtitle. If one lacks it, the exception
			// is logged and the remaining tabs are skipped.
			int tabCount = tabLayout.getTabCount();
			for(int i = 0; i < tabCount; i ++){
				TextView tabTitle = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.mytabtitle);
				tabTitle.setTextColor(abf.makeSelector());
			}
		}catch (Exception e){
			Log.getStackTraceString(e);
		}
	}
	@Override
	public void onStart() {
		super.onStart();
		handleToolBar();

	}
	@Override
	public void onResume() {
		super.onResume();
		try {
			if (!isresumeapply) {
				LocalBroadcastManager.getInstance(this).registerReceiver(dreconnectionreceiver, new IntentFilter("dreconnections"));
			}
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
	}

	private void hideSoftKeyboard(View view) {
		InputMethodManager mgr = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	@Override
	public void onPause(){
		isresumeapply = false;
		super.onPause();
		try {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(dreconnectionreceiver);
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
	}

	@Override
	public void onSaveInstanceState(@NotNull Bundle outState) {
		super.onSaveInstanceState(outState);
		try {
			outState.putBoolean("isSearchBarOpen", isSearchBarOpen);
			outState.putBoolean("isPreviewOpen", isPreviewOpen);
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
	}

	@Override
	public void onDestroy() {
		isresumeapply = false;
		super.onDestroy();
		try {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(chathistorymessagereceiver);
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mediaPreviewReceiver);
			LocalBroadcastManager.getInstance(this).unregisterReceiver(dreconnectionreceiver);
			LocalBroadcastManager.getInstance(this).unregisterReceiver(threadfollowerinforeceiver);
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == 106 && intent != null) {
			if(resultCode == RESULT_OK) {
				Serializable formoutput = intent.getSerializableExtra("form_output");
				if (formoutput != null) {
					Serializable extras = intent.getSerializableExtra("applet_extras");
					if (extras instanceof HashMap) {
						HashMap extrasData = (HashMap) extras;
						handleFunctionExecutionResponse(formoutput, null, null, ZCUtil.getString(extrasData.get("tab_id")), ZCUtil.getString(extrasData.get("applet_id")));
					}
				}
			}
		}
	}
	@Override
	public void onBackPressed() {
		if(ivz.getVisibility() == View.VISIBLE && previewAnimation.isVisible()) {
			isDpZoomed = false;
			ActionsUtils.sourceTabAction(cliqUser,"Header actions","Media", ActionsUtils.MEDIA_TYPE[0] ,"Back");
		} else if(search_toolbar.getVisibility() == View.VISIBLE) {
			ActionsUtils.sourceAction(cliqUser,"Header actions","Search","Back");
		}
		if (canFinish()) {
			ActionsUtils.sourceAction(cliqUser,"Header actions","mainAction","Back");
			currentTab = -1;
			ViewUtil.hideSoftKeyboard(this);
			super.onBackPressed();
		}else{
			if(ivz.getVisibility() == View.VISIBLE) {
				if(isDpZoomed)ActionsUtils.sourceTabAction(cliqUser,"Header actions","Profile","Profile photo", "Back");
			}
		}
		isDpZoomed=true;
		
	}
	public void showZoomImage(View v, String zuid, String title) {
		// Shows the photo with the enter animation.
		showZoomImage(v, zuid, title,true);
	}

	public void showZoomImage(View v, String zuid, String title,boolean isAnim) {
		// Brings the photo layer over the outer layout and hides the status bar 350 ms later. The
		// enter animation plays only if isAnim is set. It then loads two urls for zuid, the ones
		// named lowUrl and highUrl, sized to the device. The progress bar is shown here and left
		// to the listeners passed in. v is kept in view for onZoomImageHide.
		view = v;
		ivz.resetIsCenter();
		actionimagezoomlayout.setVisibility(View.VISIBLE);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				ChatServiceUtil.hideStatusBar(ActionsActivity.this);
			}
		}, 350);

		if(isAnim) {
			Animation ani_zoom_enter = AnimationUtils.loadAnimation(this, R.anim.zoom_enter);
			actionimagezoomlayout.startAnimation(ani_zoom_enter);
		}
		actionimagezoomlayout.bringToFront();
		String lowUrl = CliqImageUrls.INSTANCE.get(1,zuid);
		String highUrl = CliqImageUrls.INSTANCE.get(2,zuid);
		ivzprogress.setVisibility(View.VISIBLE);
		CliqImageLoader.INSTANCE.loadUserProfileOriginalImage(this,cliqUser,lowUrl,highUrl,zuid,DeviceConfig.getDeviceWidth(),DeviceConfig.getDeviceHeight(),new ZoomThumbImageListener(this),new ZoomOriginalImageListener(this));


	}

	public void handleMediaSearchHint(String name) {
		// Compares the name, ignoring case, with the localized media tab names. Any name that does
		// not match, including images, gets the image hint.
		try {
			if(name.equalsIgnoreCase(getResources().getString(R.string.chat_actions_media_video))) {
				txtSearch.setHint(getResources().getString(R.string.chat_search_media_video));
			} else if(name.equalsIgnoreCase(getResources().getString(R.string.chat_actions_media_shared_links))) {
				txtSearch.setHint(getResources().getString(R.string.chat_search_links));
			} else if(name.equalsIgnoreCase(getResources().getString(R.string.chat_actions_media_voice_messages))) {
				txtSearch.setHint(getResources().getString(R.string.chat_search_media_voice_messages));
			}  else if(name.equalsIgnoreCase(getResources().getString(R.string.cliq_media_audio))) {
				txtSearch.setHint(getResources().getString(R.string.chat_search_media_audio));
			} else if(name.equalsIgnoreCase(getResources().getString(R.string.chat_actions_media_files))) {
				txtSearch.setHint(getResources().getString(R.string.chat_search_media_file));
			} else if(name.equalsIgnoreCase(getResources().getString(R.string.cliq_all))) {
				txtSearch.setHint(getResources().getString(R.string.chat_search_media_all));
			} else {
				txtSearch.setHint(getResources().getString(R.string.chat_search_media_image));
			}
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
	}

	public void fetchChannelAppletData(String tabId, String app_id) {
		// Does nothing unless the chat is a channel. The task is sent with the "channel_tab" type,
		// the tab id and the channel id, and its result goes to a ChannelAppletTabListener built
		// with the same ids.
		if (chatdata != null && chatdata instanceof ChannelChat) {
			ChannelChat channelChatObj = (ChannelChat) chatdata;
			CliqExecutor.execute(new GetAppletTabDetailsTask(cliqUser, app_id, "channel_tab", null, tabId, channelChatObj.getChannelid()),
					new ChannelAppletTabListener(this, tabId, app_id));
		}
	}

	public void handleFunctionExecutionResponse(Object output, Object message_source, String message_id, String tab_id, String app_id) {
		// Finishes a button or applet action. It shows the tick for message_id and dismisses the
		// shared loading dialog. For a clicked target that is not a button, it posts a
		// DispatchRunnable to the main looper. The output is then normalized and handled by its
		// "type": section, applet, banner or form.
		try {
			CustomButtonHandler.showTick(message_id);
			if(CustomButtonHandler.loadingProgressDialog!=null) {
				CustomButtonHandler.loadingProgressDialog.dismiss();
			}
			if (CustomButtonHandler.clickedButtonslist.containsKey(message_id) && !CustomButtonHandler.clickedButtonslist.get(message_id).getIsButton()) {
				new Handler(MyApplication.getAppContext().getMainLooper()).post(new DispatchRunnable(message_id, 2));
			}
			// A HashMap output is converted to a Hashtable by a round trip through
			// HttpDataWraper's string form. Any other non-Hashtable output is dropped, so nothing
			// below runs for it.
			if (output != null && (output instanceof HashMap)) {
				output = HttpDataWraper.getObject(HttpDataWraper.getString(output));
			} else if(output != null && !(output instanceof Hashtable)) {
				output = null;
			}
			if (output != null && (output instanceof Hashtable)) {
				Hashtable output_object = (Hashtable) output;
				String id = ZCUtil.getString(output_object.get("id"));
				String type = ZCUtil.getString(output_object.get("type"));
				// "section", "banner" and "form" are matched ignoring case, but "applet" must
				// match exactly.
				if (type.equalsIgnoreCase("section")) {
					Object object = output_object.get("section");
					if (object != null && (object instanceof Hashtable)) {
						Hashtable section_object = (Hashtable) object;
						handleSectionEdit(tab_id, section_object, id);
					}
				} else if (type.equals("applet")) {
					Object object = output_object.get("applets");
					if (object != null && (object instanceof Hashtable)) {
						Hashtable applets_object = (Hashtable) object;
						handleChannelAppletData(applets_object, app_id, tab_id, id);
					}
				} else if (type.equalsIgnoreCase("banner")) {
					ViewUtil.showToastMessage(this, ZCUtil.getString(output_object.get("text")));
				} else if (type.equalsIgnoreCase("form")) {
					// message_source is normalized to a HashMap, with a Hashtable converted by a
					// string round trip. FormsActivity is started with request code 106, and its
					// result returns through onActivityResult.
					HashMap<String,String> source = new HashMap<>();
					if (message_source instanceof HashMap) {
						source = (HashMap) message_source;
					} else if (message_source instanceof Hashtable) {
						source = (HashMap) HttpDataWraper.getMap(HttpDataWraper.getString(message_source));
					}

					Intent myIntent = new Intent(this, FormsActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("currentuser", cliqUser.getZuid());
					bundle.putSerializable("output",output_object);
					bundle.putSerializable("message_source",source);
					Hashtable extras = new Hashtable<>();
					extras.put("tab_id",tab_id);
					extras.put("applet_id",app_id);
					bundle.putSerializable("applet_extras",extras);
					myIntent.putExtras(bundle);
					startActivityForResult(myIntent,106);
				}
			}
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
	}


	private void handleSectionEdit(String tab_id, Object object, String cache_id) {
		// Replaces a section in the tab's element list. Elements whose id matches section_id,
		// ignoring case, are removed. At the first element of each run of consecutive matches, the
		// newly parsed section elements are inserted. Example: ids [a, s, s, b] with s parsed to
		// [s1, s2] gives [a, s1, s2, b]. An unknown tab id throws on the first lookup and is
		// logged, leaving tabs unchanged.
		try {
			if (object instanceof Hashtable) {
				Hashtable section_object = (Hashtable) object;
				ArrayList<AppletElementsAdapter.AppletElement> elements = tabs.get(tab_id).getElements();
				String section_id = ZCUtil.getString(section_object.get("id"));
				ArrayList data = new ArrayList<>();
				data.add(section_object);
				ArrayList<AppletElementsAdapter.AppletElement> updated_section_elements = AppletsUtils.Companion.getAppletElements(data);
				ArrayList<AppletElementsAdapter.AppletElement> updated_elements = new ArrayList<>();
				boolean match = false;
				for (int i = 0; i < elements.size(); i++) {
					AppletElementsAdapter.AppletElement uppdated_element = elements.get(i);
					if (uppdated_element.getId().equalsIgnoreCase(section_id)) {
						if (!match) {
							match = true;
							updated_elements.addAll(updated_section_elements);
						}
					} else {
						match = false;
						updated_elements.add(uppdated_element);
					}
				}
				tabs.get(tab_id).setElements(updated_elements);
				refreshTabs(tab_id, cache_id);
			}
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
	}

	private void handleChannelAppletData(Hashtable output_object, String app_id, String active_tab_id, String cache_id) {
		// Rebuilds every listed tab in tabs from an applet response. Nothing happens unless
		// "data_type" is non-empty and "tabs" is an ArrayList. Only the tab whose id equals
		// "active_tab" gets fresh content; then the base fragment is refreshed for active_tab_id.
		try {
			String activeTab = ZCUtil.getString(output_object.get("active_tab"));
			String data_type = ZCUtil.getString(output_object.get("data_type"));
			if (data_type != null && !data_type.isEmpty()) {
				Object data_object = output_object.get(data_type);
				Object tabs_object = output_object.get("tabs");
				if (tabs_object instanceof ArrayList<?>) {
					for (Object tabitem : (ArrayList) tabs_object) {
						if (tabitem instanceof Hashtable) {
							Hashtable tab_data = (Hashtable) tabitem;
							String label = ZCUtil.getString(tab_data.get("label"));
							int index = ZCUtil.getInteger(tab_data.get("index"));
							String id = ZCUtil.getString(tab_data.get("id"));
							ArrayList sections_object = null;
							Hashtable info_object = null;
							String web_view_url = null;
							ArrayList<AppletElementsAdapter.AppletElement> elements = null;
							AppletDetailsFragment.AppletInfoElement infoelement = null;
							AppletDetailsFragment.AppletHeader appletHeader = null;
							AppletDetailsFragment.AppletFooter footer = null;
							if (id.equalsIgnoreCase(activeTab) && data_object != null) {
								// Content is parsed by data_type: "sections" gives elements with
								// an optional header and footer, "info" gives an info card with an
								// optional button, and "web_view" gives a url. The active tab's
								// entry is replaced even when no case matches, with all of its
								// content null.
								if (data_type.equalsIgnoreCase("sections")) {
									if (data_object instanceof ArrayList) {
										sections_object = (ArrayList) data_object;
										elements = (AppletsUtils.Companion.getAppletElements(sections_object));
									}
									if (output_object.get("footer") != null) {
										footer = AppletsUtils.getAppletFooter((Hashtable) output_object.get("footer"));
									}
									if (output_object.get("header") != null) {
										appletHeader = AppletsUtils.getAppletHeader((Hashtable) output_object.get("header"));
									}
								}
								else if (data_type.equalsIgnoreCase("info") && data_object instanceof Hashtable) {
									info_object = (Hashtable) data_object;
									String dataTitle = ZCUtil.getString(info_object.get("title"));
									String dataDesc = ZCUtil.getString(info_object.get("description"));
									String dataImageUrl = ZCUtil.getString(info_object.get("image_url"));
									AppletElementsAdapter.AppletElementButton button = null;
									Object button_data = info_object.get("button");
									if (button_data instanceof Hashtable) {
										Hashtable button_object = (Hashtable) button_data;
										button = AppletsUtils.Companion.getAppletElementButton(button_object);
									}
									infoelement = new AppletDetailsFragment.AppletInfoElement(dataImageUrl, dataTitle, dataDesc, button, -1);
								}
								else if (data_type.equalsIgnoreCase("web_view") && data_object instanceof Hashtable) {
									web_view_url = ZCUtil.getString(((Hashtable) data_object).get("url"));
								}
								tabs.put(id, new AppletDetailsFragment.TabObject(id, index, label, null, elements, infoelement, activeTab,sections_object,info_object, app_id, null, web_view_url, appletHeader,footer,null,null));
							} else {
								// Every other tab keeps its elements, info card, sections and info
								// table from its existing entry, but loses its web view url,
								// header and footer. Such a tab must already be in tabs; otherwise
								// the loop throws and the refresh is skipped.
								AppletDetailsFragment.TabObject update_tab = tabs.get(id);
								tabs.put(id, new AppletDetailsFragment.TabObject(id, index, label, null, update_tab.getElements(), update_tab.getInfoElement(), activeTab,update_tab.getSections(),update_tab.getInfoTable(),app_id,null,null,null,null,null,null));
							}
						}
					}
					refreshTabs(active_tab_id, cache_id);
				}
			}
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
	}

	private void refreshTabs(String tab_id, String cache_id) {
		// runOnUiThread runs the work at once on the main thread, or queues it when called from
		// any other thread.
		runOnUiThread(new StringArgsRunnable(this, 1, tab_id, cache_id));
	}

	/**
	 * Static bridges that give other classes in this package access to private fields and methods;
	 * each one only delegates or returns the value.
	 */
	static void refreshTabsInternal(ActionsActivity activity, String tab_id, String cache_id) {
		activity.actionsBaseFragment.refreshTabs(activity.tabs, tab_id, cache_id);
	}

	static void refreshTabsById(ActionsActivity activity, String tab_id) {
		activity.refreshTabs(tab_id, null);
	}

	static LinkedHashMap<String, AppletDetailsFragment.TabObject> getTabs(ActionsActivity activity) {
		return activity.tabs;
	}

	static void applyChannelAppletData(ActionsActivity activity, Hashtable output_object, String app_id, String active_tab_id, String cache_id) {
		activity.handleChannelAppletData(output_object, app_id, active_tab_id, cache_id);
	}

	/** Shows the tick on a clicked target that is not a button, then forgets the click. */
	static void showClickedButtonTick(String message_id) {
		// An entry for message_id must be present in clickedButtonslist.
		CustomButtonHandler.clickedButtonslist.get(message_id).getSpan().showTick();
		CustomButtonHandler.clickedButtonslist.remove(message_id);
	}

	static CliqUser getCliqUser(ActionsActivity activity) {
		return activity.cliqUser;
	}

	static ActionsBaseFragment getActionsBaseFragment(ActionsActivity activity) {
		return activity.actionsBaseFragment;
	}

	static void callHideSearchBar(ActionsActivity activity) {
		activity.hideSearchBar();
	}

	static Handler getMhander(ActionsActivity activity) {
		return activity.mhander;
	}

	public Chat getChatData() {
		// The chat from the last successful handleToolBar lookup; null before the first one.
		return chatdata;
	}

	static void onSearchBarNavClick(ActionsActivity activity, View v) {
		// The clicked view is not used; any navigation click closes the search bar.
		activity.hideSearchBar();
	}

	static ZoomableImageView getZoomImageView(ActionsActivity activity) {
		return activity.ivz;
	}

	static ProgressBar getZoomProgressBar(ActionsActivity activity) {
		return activity.ivzprogress;
	}
}
