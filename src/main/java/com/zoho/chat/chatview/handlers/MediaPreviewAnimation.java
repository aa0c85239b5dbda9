package com.zoho.chat.chatview.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.adapter.AttachmentPreviewAdapter;
import com.zoho.chat.apptics.AppticsClient;
import com.zoho.chat.chatview.AttachmentPreview;
import com.zoho.chat.chatview.listeners.OnOptionSelectListener;
import com.zoho.chat.chatview.ui.ForwardActivity;
import com.zoho.chat.chatview.ui.MoreOptionDialogFragment;
import com.zoho.chat.chatview.util.DepthPageTransformer;
import com.zoho.chat.ktx.ContextExtensionsKt;
import com.zoho.chat.ui.ImagePager;
import com.zoho.chat.utils.ManifestPermissionUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.ChatMsgAdapterUtils;
import com.zoho.cliq.chatclient.chats.handlers.ChatRestrictionHandler;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ModuleConfigKt;
import com.zoho.cliq.chatclient.constants.ChatConstants;
import com.zoho.cliq.chatclient.local.entities.MediaGalleryData;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries;
import com.zoho.cliq.chatclient.local.queries.ZohoContactQueries;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.tasks.StarTask;
import com.zoho.cliq.chatclient.remote.tasks.UnStarTask;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.FileUtil;
import com.zoho.cliq.chatclient.utils.ImageUtils;
import com.zoho.cliq.chatclient.utils.NetworkUtil;
import com.zoho.cliq.chatclient.utils.RestrictionsUtils;
import com.zoho.cliq.chatclient.utils.UserPermissionUtils;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.chat.UrlImageUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * Acts as both the pager's page listener and the option-dialog listener. Among the option
 * callbacks, only onStarSelected has a body; the rest are empty.
 */
public class MediaPreviewAnimation implements ViewPager.OnPageChangeListener, OnOptionSelectListener {

	/**
	 * chid scopes the adapter, the file cache lookups and the star tasks. pkid is the message the
	 * pager opens on, and a later showPreview call passing null keeps the previous value.
	 */
	public String chid,pkid;
	/**
	 * Read only by prepareList, which turns its toString form into an SQL IN list, so the elements
	 * must print as plain ids.
	 */
	public ArrayList previewids = new ArrayList();
	public int status;
	public ImagePager attachment_pager;
	
	private CliqUser cliqUser;
	private AppCompatActivity activity;
	/**
	 * Holds the combined open animation while it runs. The end and cancel listeners reset it to
	 * null, and it is canceled before a new open animation starts so two never overlap.
	 */
	private Animator mCurrentAnimator;
	/**
	 * Root preview container. Its visibility is what isVisible and hidePreview test, and it is the
	 * view that the open animation moves, scales and fades.
	 */
	private View view;
	private LinearLayout previewbottomview;
	private ImageView starview;
	private RelativeLayout bottom_forwardlayout,bottom_starlayout,bottom_sharelayout;

	/**
	 * Thumbnail rectangle the open animation starts from. onOpenAnimate widens or heightens it in
	 * place, so the caller's Rect object is changed.
	 */
	public Rect startBounds;
	public Rect finalBounds;
	
	private AttachmentPreviewAdapter attachmentPreviewAdapter;
	/**
	 * Host callback receiving open, close, selection and action bar events; it is called on the UI
	 * thread from every path in this class.
	 */
	private PreviewAnimationHandler handler;
	
	/**
	 * Hides the preview, finds the pager and bottom bar views, and wires the four action buttons
	 * to the private click handlers. Forward and share start hidden when isCharmUserHasOrgId is
	 * false, while download is always shown.
	 */
	public MediaPreviewAnimation(final CliqUser cliqUser, final AppCompatActivity activity, View preview, PreviewAnimationHandler handler) {
		this.cliqUser = cliqUser;
		this.activity = activity;
		this.view = preview;
		this.handler=handler;
		// Starts hidden, so isVisible reports false until onOpenAnimate makes it visible.
		preview.setVisibility(View.GONE);
		attachment_pager = (ImagePager) preview.findViewById(R.id.attach_preview_pager);
		// The true argument makes the pager draw pages in reverse order, which
		// DepthPageTransformer relies on so the incoming page stacks correctly.
		attachment_pager.setPageTransformer(true, new DepthPageTransformer());
		previewbottomview = (LinearLayout) preview.findViewById(R.id.preview_bottomview);
		starview = (ImageView)preview.findViewById(R.id.bottom_star);
		bottom_starlayout = (RelativeLayout)preview.findViewById(R.id.bottom_starlayout);
		bottom_starlayout.setOnClickListener(v -> onStarClick(cliqUser,activity,v)) ;
		bottom_forwardlayout = (RelativeLayout)preview.findViewById(R.id.bottom_forwardlayout);
		if(!UserPermissionUtils.isCharmUserHasOrgId(cliqUser)){
			bottom_forwardlayout.setVisibility(View.GONE);
		}
		bottom_forwardlayout.setOnClickListener(v -> onForwardClick(activity,cliqUser,v)) ;
		bottom_sharelayout = (RelativeLayout)preview.findViewById(R.id.bottom_sharelayout); 
		if(!UserPermissionUtils.isCharmUserHasOrgId(cliqUser)){
			bottom_sharelayout.setVisibility(View.GONE);
		}
		bottom_sharelayout.setOnClickListener(v -> onShareClick(activity,cliqUser,v)) ;
		View bottom_downloadlayout = preview.findViewById(R.id.bottom_downloadlayout);
		bottom_downloadlayout.setOnClickListener(v -> onDownloadClick(activity,cliqUser,v));
	}

	/**
	 * Shows a 1-based position over the item count, for example current item 0 of 5 gives "1/5".
	 * It needs the adapter that showPreview creates.
	 */
	public String getMenuText(){
		return (attachment_pager.getCurrentItem()+1)+"/"+attachmentPreviewAdapter.getCount();
	}

	public boolean isVisible(){
		if(view.getVisibility()==View.VISIBLE){
			return true;
		}
		return false;
	}

	/**
	 * Toggles the bottom bar and the attachment comments together. A visible bar is hidden, and a
	 * hidden one is shown.
	 */
	public void onClick(){
		setActionsVisibility(previewbottomview.getVisibility()!=View.VISIBLE);
	}

	public void setPagingEnabled(boolean enable){
		attachment_pager.setPagingEnabled(enable);
	}

	/**
	 * Media gallery entry point. It always animates, and mediaList must hold MediaGalleryData
	 * records, not the message maps used by the other overloads.
	 */
	public void showMediaGalleryPreview(final ArrayList mediaList, final String chid, final String pkid, Rect startBounds,Rect finalBounds){
         showPreview(mediaList,chid,pkid,startBounds,finalBounds,true,true);
	}

	public void showPreview(final ArrayList mediaList, final String chid, final String pkid, Rect startBounds,Rect finalBounds,boolean isAnimate){
	     showPreview(mediaList,chid,pkid,startBounds,finalBounds,isAnimate,false);
	}
	
	/**
	 * Sets the chat and bounds, makes sure the adapter belongs to this chat, then builds the item
	 * list off the UI thread and hands it to showPreviewOnUi. Any exception on this path is
	 * reported and the preview stays as it was.
	 */
	public void showPreview(final ArrayList mediaList, final String chid, final String pkid, Rect startBounds,Rect finalBounds,boolean isAnimate,final boolean isMediaGallery){
		try {
			attachment_pager.setVisibility(View.VISIBLE);
			attachment_pager.setClickable(true);
	        this.chid=chid;
	        // A null pkid keeps the previously stored one, so a repeat call reopens on the last
	        // selected message.
	        if(pkid!=null) {
				this.pkid = pkid;
			}
			this.startBounds=startBounds;
			this.finalBounds=finalBounds;
			// The adapter is reused only for the same chat id. A different chat gets a fresh
			// adapter and pager binding, so items of two chats never mix.
			if (attachmentPreviewAdapter == null || !chid.equals(attachmentPreviewAdapter.getChatId())) {
				attachmentPreviewAdapter = new AttachmentPreviewAdapter(cliqUser,chid,null);
				attachment_pager.setAdapter(attachmentPreviewAdapter);
			}
			// Removing before adding keeps exactly one registration of this listener, however many
			// times showPreview is called.
			attachment_pager.removeOnPageChangeListener(MediaPreviewAnimation.this);
			attachment_pager.addOnPageChangeListener(MediaPreviewAnimation.this);
			// Building the list reads the database and checks files on disk, so it runs on a new
			// thread. Only the finished list crosses back to the UI thread.
			new Thread(() -> {
				List<AttachmentPreview> previewList;
				if (isMediaGallery) {
					previewList = prepareMediaGalleryList(mediaList);
				} else {
					previewList = prepareMediaList(mediaList);
				}
				// Reads the field this.pkid when the list is ready, so a pkid set by a newer call
				// in the meantime wins over the one passed here.
				activity.runOnUiThread(() -> showPreviewOnUi(MediaPreviewAnimation.this, previewList, MediaPreviewAnimation.this.pkid, isAnimate));
			}).start();
		}catch (Exception e){
			AppticsClient.INSTANCE.setNonFatalException(e);
			Log.getStackTraceString(e);
		}
	}

	/**
	 * Static bridge that forwards to the instance method with the same arguments.
	 */
	static void showPreviewOnUi(MediaPreviewAnimation animation, List<AttachmentPreview> previewList, String pkid, boolean isAnimate) {
		animation.showPreviewOnUi(previewList, pkid, isAnimate);
	}

	/**
	 * Swaps in the new list, finds the adapter position of pkid, and selects it without scrolling
	 * before the open animation starts.
	 */
	private void showPreviewOnUi(List<AttachmentPreview> previewList, String pkid, boolean isAnimate) {
		try {
			attachmentPreviewAdapter.changeList(previewList);
			int postOfAttachment = attachmentPreviewAdapter.getViewPosition(pkid);
			// Called directly because setCurrentItem does not report a selection when the position
			// stays the same. This keeps the action bar and star icon in step with the shown item.
			onPageSelected(postOfAttachment);
			attachment_pager.setCurrentItem(postOfAttachment,false);
			if (mCurrentAnimator != null) {
				mCurrentAnimator.cancel();
			}
			onOpenAnimate(isAnimate);
		}catch (Exception e){
			AppticsClient.INSTANCE.setNonFatalException(e);
			Log.getStackTraceString(e);
		}
	}


	/**
	 * Builds preview items from previewids by loading their history rows, then fills the sender
	 * name cache and resolves each item's display name. Any failure is logged and whatever was
	 * collected so far is returned.
	 */
	private List<AttachmentPreview> prepareList(){
		List<AttachmentPreview> previewlist = new ArrayList<AttachmentPreview>();
		if(previewids!=null){
			// Turns the list's text form into a comma list. For example "[3, 7]" becomes "[3,7]",
			// then the character class strips the brackets and any dot, giving "3,7" and finally
			// "(3,7)".
			String ids = previewids.toString().replace(", ", ",").replaceAll("[\\[.\\]]", "");
			ids = "("+ids+")";
			Cursor cursor = null;
			Cursor extraInfoCursor = null;
			ArrayList<String> senders = new ArrayList<>();
			try {
				cursor = ChatHistoryMessageQueries.INSTANCE.getChatHistoryByPkIds(cliqUser,ids);
				while (cursor.moveToNext()) {
					AttachmentPreview imagePreview = AttachmentPreview.getAttachmentPreviewObj(cliqUser,cursor,chid);
					if(imagePreview!=null) {
						previewlist.add(imagePreview);
						String senderId = imagePreview.getSender();
						if (senderId != null) {
							senders.add(senderId);
						}
					}
				}
				if(!senders.isEmpty()){
					String sidsstr = senders.toString().replace(", ",",").replaceAll("[\\[.\\]]", "");;
					sidsstr = "("+sidsstr+")";
					// Loads display names for all collected senders in one query, using the same
					// bracket-stripping format as the id list.
					extraInfoCursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, "select ZUID,DNAME from zohocontacts_v2 where ZUID in "+sidsstr);
					while(extraInfoCursor.moveToNext()){
						String senderId = extraInfoCursor.getString(0);
						String name = extraInfoCursor.getString(1);
						if(senderId!=null&&name!=null){
							// Filling the shared name cache first lets the getDname calls below
							// find names without querying again.
							ChatConstants.dnameCache.put(senderId,name);
						}
					}
				}
				for (AttachmentPreview previewMessage : previewlist) {
					previewMessage.setSendername(ZCUtil.getDname(cliqUser,previewMessage.getSender(),previewMessage.getSendername()));
				}
			} catch (Exception e) {
				Log.getStackTraceString(e);
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				if (extraInfoCursor != null) {
					extraInfoCursor.close();
				}
			}
		}
		return previewlist;
	}


	/**
	 * Converts gallery records into preview items, keeping only records whose file is already in
	 * the local chat cache at full size. Records of an inaccessible external organization, and
	 * records that throw, are skipped.
	 */
	private List<AttachmentPreview> prepareMediaGalleryList(ArrayList mediaList){
		List<AttachmentPreview> previewlist = new ArrayList<AttachmentPreview>();
		ArrayList<String> senders = new ArrayList<>();
		for (Object object : mediaList) {
			if (object instanceof MediaGalleryData) {
				try {
					MediaGalleryData mediaGalleryData = (MediaGalleryData) object;
					if (mediaGalleryData.isExternalOrgFileNotAccessible()) {
						continue;
					}
					String msgUid = mediaGalleryData.getMsgUid();
					long stime = mediaGalleryData.getSTime();
					String filename = mediaGalleryData.getFileNameOrMsg();
					String fileUrl = mediaGalleryData.getAttachmentId();
					String filepath = ImageUtils.INSTANCE.getStoredFileName(fileUrl, filename);
					// A missing size counts as 0, so any cached file that exists passes the length
					// check below.
					long size = mediaGalleryData.getSize() != null ? mediaGalleryData.getSize().longValue() : 0;
					File file = ImageUtils.INSTANCE.fileCache.getChatFile(cliqUser, chid, fileUrl, filepath);
					// A file shorter than the recorded size is treated as not fully downloaded and
					// left out. For example a 40000 byte file with a recorded size of 52000 is
					// skipped.
					if (file != null && file.exists() && file.length() >= size) {
						senders.add(mediaGalleryData.getSenderId());
						// Gallery items get status -1 and star type -1. With status -1,
						// onPageSelected shows forward and hides star, and share and download read
						// the cached file.
						previewlist.add(new AttachmentPreview(0, 1, msgUid, filename, fileUrl, null, -1,
								mediaGalleryData.getSenderId(), mediaGalleryData.getSenderName(), stime, -1, null, msgUid));
					}
				} catch (Exception e) {
					Log.getStackTraceString(e);
				}
			}
		}
		prepareSenderCache(senders);
		for (AttachmentPreview previewMessage : previewlist) {
			previewMessage.setSendername(ZCUtil.getDname(cliqUser,previewMessage.getSender(),previewMessage.getSendername()));
		}
		return previewlist;
	}

	/**
	 * Converts chat message maps into preview items. It keeps image attachments whose file is
	 * present at full size, plus link previews whose preview image is cached.
	 */
	private List<AttachmentPreview> prepareMediaList(ArrayList mediaList){
		List<AttachmentPreview> previewlist = new ArrayList<AttachmentPreview>();
		ArrayList<String> senders = new ArrayList<>();
		// Walks from the last map to the first, so the result order is the reverse of mediaList.
		for(int i=mediaList.size()-1;i>=0;i--) {
			// Re-checks the size at each step, so an index beyond a list that has shrunk meanwhile
			// is skipped rather than read.
			if(mediaList.size()>i) {
				Object data = mediaList.get(i);
				if (data instanceof HashMap) {
					HashMap msgs = (HashMap) data;
					// TYPE must be present as an Integer; anything else throws and stops the whole
					// build.
					int type = (Integer) msgs.get("TYPE");
					if (type == ZohoChatContract.MSGTYPE.MESSAGE.ordinal()) {
						String metamsg = (String) msgs.get("META");
						int meta_type = ChatMsgAdapterUtils.getMetaMsgType(cliqUser, metamsg, type, false, false, false);
						// Plain messages go on only for this one metadata type. Every other type
						// except attached images is skipped.
						if (meta_type != 22) {
							continue;
						}
					} else if (type != ZohoChatContract.MSGTYPE.ATTIMAGE.ordinal()) {
						continue;
					}
					String pkid = ZCUtil.getString(msgs.get("_id"));
					String msguid = ZCUtil.getString(msgs.get("MSGUID"));
					long stime = ZCUtil.getLong(msgs.get("STIME"));
					String attachmetndetailstr = ZCUtil.getString(msgs.get("META"));
					String senderid = ZCUtil.getString(msgs.get("ZUID"));
					String sendername = ZCUtil.getString(msgs.get("DNAME"));
					int status = ZCUtil.getInteger(msgs.get("STATUS"));
					int startype = ZCUtil.getInteger(msgs.get("STAR"));
					Hashtable attachmentinfo = null;
					if (attachmetndetailstr != null) {
						Object attachmentdetail_obj = HttpDataWraper.getObject(attachmetndetailstr);
						if (attachmentdetail_obj instanceof Hashtable) {
							attachmentinfo = (Hashtable) attachmentdetail_obj;
						}
					}
					String msg = (String) msgs.get("MESSAGE");
					Object msg_obj = null;
					if (msg != null) {
						msg_obj = HttpDataWraper.getObject(msg);
					}
					// The sender is recorded before the file checks, so the name lookup may
					// include senders whose items are dropped later.
					senders.add(senderid);
					if (msg_obj instanceof Hashtable) {
						Hashtable infoHash = (Hashtable) msg_obj;
						// A missing policy defaults to -1. Only policy 0 with a file scope
						// restricts the item, which is dropped when the scope differs, ignoring
						// case, from the current account id. That id is the network id for network
						// users and the app account id otherwise.
						int xorgPolicy = ZCUtil.getInteger(infoHash.get("xorgpolicy"), -1);
						if (xorgPolicy == 0) {
							String fScope = ZCUtil.getString(infoHash.get("fscope"));
							if (fScope != null) {
								String clientAppAccId = null;
								if (NetworkUtil.isNetworkUserId(cliqUser.getZuid())) {
									clientAppAccId = NetworkUtil.getNetworkId(cliqUser);
								} else {
									clientAppAccId = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getAppAccountId();
								}
								if (clientAppAccId != null && !fScope.equalsIgnoreCase(clientAppAccId)) {
									continue;
								}
							}
						}
						String filename = (String) infoHash.get("fName");
						String fileUrl = ZCUtil.getString(infoHash.get("url"));
						String filepath = ImageUtils.INSTANCE.getStoredFileName(fileUrl, filename);
						// Messages not yet delivered keep their local source path in the url
						// field, so both the path and the file come from it instead of the cache.
						if (status != ZohoChatContract.MSGSTATUS.DELIVERED.value()) {
							filepath = fileUrl;
						}
						// The dim table must exist and hold size; if it is missing the resulting
						// exception ends the build.
						int size = ZCUtil.getInteger(((Hashtable) infoHash.get("dim")).get("size"));
						Object previewMessageObj = infoHash.get("comment");
						String attachmentComment = null;
						File file = ImageUtils.INSTANCE.fileCache.getChatFile(cliqUser, chid, fileUrl, filepath);
						if (status != ZohoChatContract.MSGSTATUS.DELIVERED.value()) {
							file = new File(filepath);
						}
						if (file != null && file.exists() && file.length() >= size) {
							if (previewMessageObj != null) {
								// A non-null comment is converted to its string form with string
								// concatenation.
								attachmentComment = "" + previewMessageObj;
							}
							previewlist.add(new AttachmentPreview(-1, 1, pkid, filename, fileUrl,
									attachmentComment, startype, senderid, sendername, stime,
									status, attachmentinfo, msguid));
						}
					} else if (attachmetndetailstr != null) {
						try {
							Hashtable messageobject = (Hashtable) HttpDataWraper.getObject(attachmetndetailstr);
							Hashtable linkInfo = (Hashtable) messageobject.get("linkdetails");
							String url = null;
							if (linkInfo.containsKey("redirected_url")) {
								url = ZCUtil.getString(linkInfo.get("redirected_url"));
							} else {
								url = ZCUtil.getString(linkInfo.get("url"));
							}
							String preview_filename = UrlImageUtil.getInstance().getUrlFileName(url);
							File url_preview_file = UrlImageUtil.getInstance().getFile(cliqUser, preview_filename, true, false);
							if (url_preview_file != null && url_preview_file.exists() && url_preview_file.length() > 0) {
								// Link previews store the preview file's absolute path as the file
								// url and are marked delivered. Share and download use that path
								// directly because the type is 2.
								previewlist.add(new AttachmentPreview(-1, 2, pkid, preview_filename, url_preview_file.getAbsolutePath(), null, startype, senderid, sendername, stime,
										ZohoChatContract.MSGSTATUS.DELIVERED.value(), attachmentinfo, msguid));
							}
						} catch (Exception e) {
							AppticsClient.INSTANCE.setNonFatalException(e);
							Log.getStackTraceString(e);
						}
					}
				}
			}
		}
		prepareSenderCache(senders);
		for (AttachmentPreview previewMessage : previewlist) {
			previewMessage.setSendername(ZCUtil.getDname(cliqUser,previewMessage.getSender(),previewMessage.getSendername()));
		}
		return previewlist;
	}

	/**
	 * Looks up display names for the given sender ids in one query and stores every non-null pair
	 * in the shared name cache. A null or empty list does nothing, and the cursor is closed on
	 * every path.
	 */
	private void prepareSenderCache(ArrayList<String> senders) {
		Cursor extraInfoCursor = null;
		try {
			if (senders != null && !senders.isEmpty()) {
				// Same formatting as in prepareList. For example "[a1, b2]" becomes "(a1,b2)".
				String sidsstr = senders.toString().replace(", ", ",").replaceAll("[\\[.\\]]", "");;
				sidsstr = "(" + sidsstr + ")";
				extraInfoCursor = ZohoContactQueries.INSTANCE.getDNamesByIds(cliqUser,sidsstr);
				while (extraInfoCursor.moveToNext()) {
					String senderId = extraInfoCursor.getString(0);
					String name = extraInfoCursor.getString(1);
					if (senderId != null && name != null) {
						ChatConstants.dnameCache.put(senderId, name);
					}
				}
			}
		} catch (Exception e) {
			Log.getStackTraceString(e);
		} finally {
			if (extraInfoCursor != null) {
				extraInfoCursor.close();
			}
		}
	}

	/**
	 * Shows the preview either by animating from startBounds to finalBounds while fading in, or at
	 * once. Both paths end with the view visible, the bar and comments hidden, and handler.onOpen
	 * called.
	 */
	private void onOpenAnimate(boolean isanimate){
		// If there's an animation in progress, cancel it
		// immediately and proceed with this one.
		if (mCurrentAnimator != null) {
			mCurrentAnimator.cancel();
		}
		if(isanimate) {
			final float startScaleFinal;
			// Adjust the start bounds to be the same aspect ratio as the final
			// bounds using the "center crop" technique. This prevents undesirable
			// stretching during the animation. Also calculate the start scaling
			// factor (the end scaling factor is always 1.0).
			if ((float) finalBounds.width() / finalBounds.height()
					> (float) startBounds.width() / startBounds.height()) {
				// Extend start bounds horizontally
				startScaleFinal = (float) startBounds.height() / finalBounds.height();
				float startWidth = startScaleFinal * finalBounds.width();
				float deltaWidth = (startWidth - startBounds.width()) / 2;
				startBounds.left -= deltaWidth;
				startBounds.right += deltaWidth;
			} else {
				// Extend start bounds vertically
				startScaleFinal = (float) startBounds.width() / finalBounds.width();
				float startHeight = startScaleFinal * finalBounds.height();
				float deltaHeight = (startHeight - startBounds.height()) / 2;
				startBounds.top -= deltaHeight;
				startBounds.bottom += deltaHeight;
			}

			// Scaling around the top-left corner makes the X and Y animations line the view's
			// corner up with the bounds' corners.
			view.setPivotX(0f);
			view.setPivotY(0f);

			// Construct and run the parallel animation of the four translation and
			// scale properties (X, Y, SCALE_X, and SCALE_Y).
			AnimatorSet set = new AnimatorSet();
			// The final Y adds the view's top margin so the animation ends where layout places the
			// view.
			int  margin = 0;
			if(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
				margin = ((ViewGroup.MarginLayoutParams)view.getLayoutParams()).topMargin;
			}
			set
					.play(ObjectAnimator.ofFloat(view, View.X,
							startBounds.left, finalBounds.left))
					.with(ObjectAnimator.ofFloat(view, View.Y,
							startBounds.top, finalBounds.top+margin))
					.with(ObjectAnimator.ofFloat(view, View.SCALE_X,
							startScaleFinal, 1f))
					.with(ObjectAnimator.ofFloat(view,
							View.SCALE_Y, startScaleFinal, 1f));
			set.setDuration(300);
			set.setInterpolator(new DecelerateInterpolator());
			set.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					mCurrentAnimator = null;
				}
				@Override
				public void onAnimationCancel(Animator animation) {
					mCurrentAnimator = null;
				}
				@Override
				public void onAnimationStart(Animator animation) {
					view.setVisibility(View.VISIBLE);
					view.bringToFront();
					previewbottomview.setVisibility(View.GONE);
					attachmentPreviewAdapter.setCommentVisibility(false);
					handler.onOpen();
					setActionsVisibility(false);
				}
			});
			final AnimatorSet visibility= new AnimatorSet();
			// Alpha is reset to 0 before the 300 ms fade, so each open fades in from nothing even
			// if a previous open left it at 1.
			view.setAlpha(0);
			final ObjectAnimator defaultvisibility=ObjectAnimator.ofFloat(view, "alpha",1).setDuration(300);
			visibility.play(defaultvisibility);
			AnimatorSet set1 = new AnimatorSet();
			// Moving, scaling and fading all start together, and each lasts 300 ms.
			set1.playTogether(set, visibility);
			set1.start();
			mCurrentAnimator = set1;
		}else{
			// Same end state as the animated path's start callback, applied immediately.
			view.setVisibility(View.VISIBLE);
			view.bringToFront();
			previewbottomview.setVisibility(View.GONE);
			attachmentPreviewAdapter.setCommentVisibility(false);
			handler.onOpen();
			setActionsVisibility(false);
		}
	}
	
	/**
	 * Notifies the host only when the preview was visible, so repeated calls send onClose once.
	 */
	public void hidePreview(){
		if(isVisible()){
			view.setVisibility(View.GONE);
			handler.onClose();
		}
	}
	
	/** Entries for MediaPreviewClickListener (view, activity, animation, user). */
	static void onStarClick(View v, AppCompatActivity activity, MediaPreviewAnimation animation, CliqUser cliqUser) {
		animation.onStarClick(cliqUser, activity, v);
	}

	static void onForwardClick(View v, AppCompatActivity activity, MediaPreviewAnimation animation, CliqUser cliqUser) {
		animation.onForwardClick(activity, cliqUser, v);
	}

	static void onShareClick(View v, AppCompatActivity activity, MediaPreviewAnimation animation, CliqUser cliqUser) {
		animation.onShareClick(activity, cliqUser, v);
	}

	static void onDownloadClick(View v, AppCompatActivity activity, MediaPreviewAnimation animation, CliqUser cliqUser) {
		animation.onDownloadClick(activity, cliqUser, v);
	}

	/**
	 * Forwards the current page's message after the chat's forward restriction check. It passes
	 * the message uid as a one-element serialized list and starts nothing when the page has no
	 * item.
	 */
	private void onForwardClick(AppCompatActivity activity, CliqUser cliqUser,View v){
		ChatRestrictionHandler restrictionHandler = ChatRestrictionHandler.INSTANCE;
		if(!restrictionHandler.getChatSpecificRestrictions(chid).getForwardEnabled()){
			ContextExtensionsKt.toastMessage(activity, activity.getString(R.string.file_forwarding_disabled_by_admin), Toast.LENGTH_SHORT);
			return;
		}
		ActionsUtils.sourceAction(cliqUser, "Chat window","Image preview", "Forward");
		Intent intent = new Intent(MediaPreviewAnimation.this.activity,ForwardActivity.class);
		intent.putExtra("type", 1);
		final int currentpos =  attachment_pager.getCurrentItem();
		AttachmentPreview previewmsg = attachmentPreviewAdapter.getItem(currentpos);
		if(previewmsg!=null){
			intent.putExtra("chid", chid);
			ArrayList list = new ArrayList();
			list.add(previewmsg.getMsgUID());
			intent.putExtra("list", HttpDataWraper.getString(list));
			MediaPreviewAnimation.this.activity.startActivity(intent);
		}
	}


	/**
	 * Opens the star action sheet for the current page, with this object as the listener. The map
	 * carries the keys that onStarSelected reads later, plus the current star type from the
	 * service.
	 */
	private void onStarClick(CliqUser cliqUser, AppCompatActivity activity, View v){
		final int currentpos =  attachment_pager.getCurrentItem();
		AttachmentPreview previewmsg = attachmentPreviewAdapter.getItem(currentpos);
		HashMap<Object, Object> map= new HashMap<>();
		map.put("STIME", previewmsg.getTime());
		map.put("ZUID", previewmsg.getSender());
		map.put("_id", previewmsg.getPkid());
		map.put("STAR", ChatServiceUtil.getStarType(cliqUser,previewmsg.getPkid()));
		MoreOptionDialogFragment fragment = new MoreOptionDialogFragment(cliqUser,true,activity);
		fragment.setOnItemClickListener(map,this);
		fragment.launchStarActions();

	}


	
	/**
	 * Shares the current page's file. Sharing is gated by the chat's download setting, not a
	 * separate share flag.
	 */
	private void onShareClick(AppCompatActivity activity, CliqUser cliqUser, View v){
		ChatRestrictionHandler restrictionHandler = ChatRestrictionHandler.INSTANCE;
		if(!restrictionHandler.getChatSpecificRestrictions(chid).getDownloadEnabled()){
			ContextExtensionsKt.toastMessage(activity, activity.getString(R.string.file_sharing_disabled_by_admin), Toast.LENGTH_SHORT);
			return;
		}
		ActionsUtils.sourceAction(cliqUser, "Chat window","Image preview", "Share");
		final int currentpos =  attachment_pager.getCurrentItem();
		AttachmentPreview previewmsg = attachmentPreviewAdapter.getItem(currentpos);
		if(previewmsg!=null){
			// The cached file is used by default. Undelivered items (any status except delivered
			// and -1) and link previews (type 2) keep a direct path in the file url instead.
			File file = ImageUtils.INSTANCE.fileCache.getChatFile(cliqUser, chid, previewmsg.getfileUrl(), previewmsg.getFilename());
			if(previewmsg.getStatus()!=ZohoChatContract.MSGSTATUS.DELIVERED.value()&&previewmsg.getStatus()!=-1){
				file = new File(previewmsg.getfileUrl());
			}else if(previewmsg.getType()==2){
				file = new File(previewmsg.getfileUrl());
			}
			shareImageIntent(cliqUser,this.activity, file);
		}
	}



	/**
	 * Saves the current page's image after the chat's download restriction check. It uses the same
	 * file choice as share, then hands the file to saveImagetoGallery.
	 */
	private void onDownloadClick(AppCompatActivity activity, CliqUser cliqUser, View v){
		ChatRestrictionHandler restrictionHandler = ChatRestrictionHandler.INSTANCE;
		if(!restrictionHandler.getChatSpecificRestrictions(chid).getDownloadEnabled()){
			ContextExtensionsKt.toastMessage(activity, activity.getString(R.string.download_disabled_by_admin), Toast.LENGTH_SHORT);
			return;
		}
		ActionsUtils.sourceAction(cliqUser, "Chat window","Image preview", "Download");
		final int currentpos =  attachment_pager.getCurrentItem();
		final AttachmentPreview previewmsg = attachmentPreviewAdapter.getItem(currentpos);
		ChatServiceUtil.insertContactPushLog(cliqUser,"ChatWindow -> download button pressed",true);
		if(previewmsg!=null){
			File file = ImageUtils.INSTANCE.fileCache.getChatFile(cliqUser,chid, previewmsg.getfileUrl(), previewmsg.getFilename());
			if(previewmsg.getStatus()!=ZohoChatContract.MSGSTATUS.DELIVERED.value()&&previewmsg.getStatus()!=-1){
				file = new File(previewmsg.getfileUrl());
			}else if(previewmsg.getType()==2){
				file = new File(previewmsg.getfileUrl());
			}
			saveImagetoGallery(cliqUser,this.activity, file,previewmsg.getFilename());
		}
	}
	
	/**
	 * Colors the star right away and plays a short pop animation, then sends the star request.
	 * startype must be at least 1 because it indexes STAR_COLORS at startype-1.
	 */
	private void starMessage(final String msgUID, final int startype){
		starview.setImageDrawable(ViewUtil.changeDrawableColor(R.drawable.vector_star, ChatServiceUtil.STAR_COLORS[startype-1]));
		try{
			// Grows from 0.3 to 1.2 over 200 ms, then from 200 ms shrinks to 0.8 times that. Both
			// scale around the icon's centre, and fill-after keeps the final size.
			Animation grow = new ScaleAnimation(0.3f, 1.2f, 0.3f, 1.2f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			grow.setDuration(200);
			Animation shrink = new ScaleAnimation(1.2f, 0.8f, 1.2f,
					0.8f, Animation.RELATIVE_TO_SELF,
					0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			shrink.setDuration(200);
			shrink.setStartOffset(200);
			AnimationSet animationSet = new AnimationSet(true);
			animationSet.setInterpolator(new LinearInterpolator());
			animationSet.setFillAfter(true);
			animationSet.addAnimation(grow);
			animationSet.addAnimation(shrink);
			starview.startAnimation(animationSet);
		}catch(Exception e){
			Log.getStackTraceString(e);
		}

		CliqExecutor.execute(new StarTask(cliqUser, chid, msgUID, startype), new CliqTask.Listener() {
			@Override
			public void completed(CliqUser cliqUser, CliqResponse response) {
				super.completed(cliqUser, response);
				try {
					// The response's data table supplies the chat id and message time used to
					// update the stored message, so the local change follows the server's reply.
					Hashtable responsehash = (Hashtable) HttpDataWraper.getObject((String) response.getData());
					Hashtable datahash = (Hashtable) responsehash.get("data");
					String chid = ZCUtil.getString(datahash.get("chid"));
					ChatServiceUtil.updateStarInMessage(cliqUser, chid, ZCUtil.getString(datahash.get("msgtime")), startype);
					try {
						activity.runOnUiThread(() -> {
							try {
								// Updates the adapter's copy and redraws the current page on the
								// UI thread, because this callback may run elsewhere.
								attachmentPreviewAdapter.changeStarType(msgUID, startype);
								attachmentPreviewAdapter.changeList();
								onPageSelected(attachment_pager.getCurrentItem());
							} catch (Exception e) {
								Log.getStackTraceString(e);
							}
						});
					} catch (Exception e) {
						Log.getStackTraceString(e);
					}
					// The local "chatmessage" update broadcast tells other chat screens to reload
					// this chat.
					Intent messageIntent = new Intent("chatmessage");
					Bundle bundle = new Bundle();
					bundle.putString("message", "update");
					bundle.putString("chid", chid);
					messageIntent.putExtras(bundle);
					LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(messageIntent);
				} catch (Exception e) {
					Log.getStackTraceString(e);
				}
			}

			@Override
			public void failed(CliqUser cliqUser, CliqResponse response) {
				super.failed(cliqUser, response);
				// On failure, redrawing the page resets the star icon from the adapter's unchanged
				// star type, undoing the early color change.
				activity.runOnUiThread(() -> onPageSelected(attachment_pager.getCurrentItem()));
			}
		});
	}



	/**
	 * Same flow as starMessage with star type 0. The icon turns white before the request, and a
	 * failure redraws it from the adapter.
	 */
	private void unstarMessage(final String msgUID){
		starview.setImageDrawable(ViewUtil.changeDrawableColor(R.drawable.vector_star, Color.parseColor("#ffffff")));
		CliqExecutor.execute(new UnStarTask(cliqUser, chid,msgUID), new CliqTask.Listener() {
			@Override
			public void completed(CliqUser cliqUser, CliqResponse response) {
				super.completed(cliqUser, response);
				try {
					Hashtable responsehash = (Hashtable) HttpDataWraper.getObject((String) response.getData());
					Hashtable datahash = (Hashtable) responsehash.get("data");
					String chid = ZCUtil.getString(datahash.get("chid"));
					ChatServiceUtil.updateStarInMessage(cliqUser, chid, ZCUtil.getString(datahash.get("msgtime")), 0);
					try {
						activity.runOnUiThread(() -> {
							try {
								attachmentPreviewAdapter.changeStarType(msgUID, 0);
								attachmentPreviewAdapter.changeList();
								onPageSelected(attachment_pager.getCurrentItem());
							} catch (Exception e) {
								Log.getStackTraceString(e);
							}
						});
					} catch (Exception e) {
						Log.getStackTraceString(e);
					}
					Intent messageIntent = new Intent("chatmessage");
					Bundle bundle = new Bundle();
					bundle.putString("message", "update");
					bundle.putString("chid", chid);
					messageIntent.putExtras(bundle);
					LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(messageIntent);
				} catch (Exception e) {
					Log.getStackTraceString(e);
				}
			}

			@Override
			public void failed(CliqUser cliqUser, CliqResponse response) {
				super.failed(cliqUser, response);
				activity.runOnUiThread(() -> onPageSelected(attachment_pager.getCurrentItem()));
			}
		});
	}


	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}


	/**
	 * Sets the action buttons for the selected item, reports it to the host and colors the star
	 * icon. Status -1 (gallery items) shows forward and hides star. Delivered items show forward
	 * by permission and star unless direct messages are disabled. Any other status hides both, and
	 * a null item changes nothing.
	 */
	@Override
	public void onPageSelected(int page) {
		AttachmentPreview messagehash=attachmentPreviewAdapter.getItem(page);
		if(messagehash!=null) {
			if ((messagehash.getStatus() == ZohoChatContract.MSGSTATUS.DELIVERED.value()) || (messagehash.getStatus() == -1)) {
				if (messagehash.getStatus() == -1) {
					bottom_forwardlayout.setVisibility(View.VISIBLE);
					bottom_starlayout.setVisibility(View.GONE);
				}
				if(messagehash.getStatus()!=-1){
					bottom_forwardlayout.setVisibility(UserPermissionUtils.isCharmUserHasOrgId(cliqUser) ? View.VISIBLE : View.GONE);
					bottom_starlayout.setVisibility(View.VISIBLE);
					boolean isDmEnabled = ModuleConfigKt.isDmEnabled(ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getModuleConfig());
					if(!isDmEnabled&&messagehash.getStatus()!=-1){
						bottom_starlayout.setVisibility(View.GONE);
					}
				}
			} else {
				bottom_starlayout.setVisibility(View.GONE);
				bottom_forwardlayout.setVisibility(View.GONE);
			}
			handler.onSelectionChange(messagehash);
			// Star types count from 1. For example type 2 uses STAR_COLORS[1], while 0 or less
			// draws the icon in the window background color.
			if (messagehash.getStartype() > 0) {
				starview.setImageDrawable(ViewUtil.changeDrawableColor(R.drawable.vector_star, ChatServiceUtil.STAR_COLORS[messagehash.getStartype() - 1]));
			} else {
				starview.setImageDrawable(ViewUtil.changeDrawableColor(R.drawable.vector_star, activity.getResources().getColor(R.color.windowbackgroundcolor)));
			}
		}
	}
	
	/**
	 * Builds the base name, the count in parentheses and the extension, starting from the given
	 * count. It moves to the next count while that name is a non-empty file. At count 30 it
	 * returns the name even if taken.
	 */
	private static File createFile(File storedfile,String fname,int count){
		File file = new File(storedfile,FileUtil.getFileName(fname)+"("+count+")"+FileUtil.getExtension(fname));
		if(file.exists()&&file.length()>0&&count<30){
			return createFile(storedfile, fname, ++count);
		}
		return file;
	}
	
	/**
	 * Runs on a worker thread. It copies the file into the public Downloads folder and registers
	 * it with DownloadManager and the media scanner, then shows a success toast on the UI thread.
	 * Failures are only logged.
	 */
	static void copyFileToDownloads(final String fname, final File imagefile, Activity activity) {
		String filename = FileUtil.sanitizeFileName(fname,false,false);
		// A name that sanitizes to null falls back to the source file's own name.
		if(filename==null){
			filename=imagefile.getName();
		}
		FileInputStream inputStream = null;
		FileOutputStream outputStream=null;
		try{
			File downloadfolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			File storedfile = new File(downloadfolder,filename);
			// A numbered name from createFile is used whenever a non-empty file of that name
			// already exists, so no existing file is overwritten. Otherwise the plain name is
			// written.
			if(storedfile.exists()&&storedfile.length()>0){
				storedfile = createFile(downloadfolder, filename,1);
			}
			outputStream = new FileOutputStream(storedfile);
			inputStream = new FileInputStream(imagefile);
			ImageUtils.INSTANCE.CopyStream(inputStream, outputStream);
			DownloadManager dm = (DownloadManager)activity.getSystemService(Context.DOWNLOAD_SERVICE);
			// The completed download is recorded as visible in the downloads list, with scanning
			// left to MediaScannerConnection below.
			dm.addCompletedDownload(storedfile.getName(), storedfile.getName(), false/*using media scanner instead*/, FileUtil.getMimeType(storedfile), storedfile.getAbsolutePath(), storedfile.length(), true);
			MediaScannerConnection.scanFile(activity,new String[]{storedfile.getAbsolutePath()},null,(path, uri) -> copyFileSaveDone(path, uri));
			activity.runOnUiThread(() -> copyFileSaveToast(activity));
		}catch (Exception e) {
			Log.getStackTraceString(e);
		}finally{
			try{inputStream.close();}catch (Exception e) {
				Log.getStackTraceString(e);
			}
			try{outputStream.close();}catch (Exception e) {
				Log.getStackTraceString(e);
			}
		}
	}

	/**
	 * Copies the file into the app's image folder under shared Pictures, creating the folder if
	 * needed. It then scans the file and shows the image-saved toast on the UI thread; failures
	 * are reported and logged.
	 */
	static void copyToGallery(final String fname, final File imagefile, Activity activity, CliqUser cliqUser) {
	String filename = FileUtil.sanitizeFileName(fname,false,false);
	if (filename==null) {filename=imagefile.getName();}
	FileInputStream inputStream = null;
	FileOutputStream outputStream=null;
	try {
		File downloadfolder = new File(Environment.getExternalStorageDirectory(), "/" +
				Environment.DIRECTORY_PICTURES + "/" + activity.getResources().getString(R.string.chat_app_full_name) +
				"/media/" + activity.getResources().getString(R.string.chat_app_full_name) + " Images");
		if (!downloadfolder.exists()) {
			downloadfolder.mkdirs();
		}
		File storedfile = new File(downloadfolder, filename);
		// A free plain name is written as is; an existing non-empty file of that name gets a
		// numbered name instead. If all 30 candidates are taken, the last one exists, and it is
		// logged and nothing is written.
		if (storedfile.exists() && storedfile.length() > 0) {
			storedfile = createFile(downloadfolder, filename, 1);
		}
		if (!storedfile.exists() || storedfile.length() == 0) {
			outputStream = new FileOutputStream(storedfile);
		} else {
			ChatServiceUtil.insertContactPushLog(cliqUser, "ChatWindow -> storedFile.exists ->" + storedfile.exists() + ", storedFile length ->" + storedfile.length(), true);
			return;
		}
		inputStream = new FileInputStream(imagefile);
		ImageUtils.INSTANCE.CopyStream(inputStream, outputStream);
		MediaScannerConnection.scanFile(activity, new String[]{storedfile.getAbsolutePath()}, null, (path, uri) -> copyImageSaveDone(path, uri));
		activity.runOnUiThread(() -> copyImageSaveToast(activity));
	} catch (Exception e) {
		AppticsClient.INSTANCE.setNonFatalException(e);
		ChatServiceUtil.insertContactPushLog(cliqUser,"ChatWindow -> download exception catch 1",true);
		Log.getStackTraceString(e);
	} finally {
		try {
			inputStream.close();
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
		try {
			outputStream.close();
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
	}
}
	/**
	 * Saves to Downloads unless the download action is restricted. On API 23 and above without
	 * write permission, it asks for permission (request code 310) or shows the settings dialog
	 * when the permission is blocked. In either case nothing is copied during this call.
	 */
	public static void saveFiletoDownload(CliqUser cliqUser, final Activity activity,final File file,final String fname){
		boolean dRestricted = RestrictionsUtils.isActionRestricted(cliqUser, activity.getString(R.string.restrict_download_save_key));
		if(dRestricted){
			ViewUtil.showToastMessage(activity,activity.getString(R.string.restrict_download_toast));
			return;
		}
		try{
			if(Build.VERSION.SDK_INT > 22 && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
				if(ManifestPermissionUtil.containsBlockPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)){
					ManifestPermissionUtil.getAlertDialog(cliqUser,activity,310,activity.getResources().getString(R.string.chat_dialog_file_save));
				}else{
					ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},310);
				}
			}else{
				new Thread(() -> copyFileToDownloads(fname,file,activity)).start();
			}
		}catch(Exception e){
			Log.getStackTraceString(e);
		}
	}
	/**
	 * Same gate as saveFiletoDownload, logging which branch ran. When permission is present, the
	 * copy runs on a new thread through MultiTaskRunnable.
	 */
	public static void saveImagetoGallery(CliqUser cliqUser, final Activity activity,final File file,final String fname){
	boolean dRestricted = RestrictionsUtils.isActionRestricted(cliqUser, activity.getString(R.string.restrict_download_save_key));
	if(dRestricted){
		ViewUtil.showToastMessage(activity,activity.getString(R.string.restrict_download_toast));
		return;
	}
	try{
		if(Build.VERSION.SDK_INT > 22 && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
			if(ManifestPermissionUtil.containsBlockPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)){
				ManifestPermissionUtil.getAlertDialog(cliqUser,activity,310,activity.getResources().getString(R.string.chat_dialog_file_save));
				ChatServiceUtil.insertContactPushLog(cliqUser,"ChatWindow -> download show settings navigate dialog", true);
			}else{
				ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},310);
				ChatServiceUtil.insertContactPushLog(cliqUser,"ChatWindow -> download request permission", true);
			}
		}else{
			ChatServiceUtil.insertContactPushLog(cliqUser,"ChatWindow -> download permission available", true);
			new Thread(new MultiTaskRunnable(fname, file, activity, cliqUser)).start();
		}
	}catch(Exception e){
		AppticsClient.INSTANCE.setNonFatalException(e);
		ChatServiceUtil.insertContactPushLog(cliqUser,"ChatWindow -> download exception catch 2", true);
		Log.getStackTraceString(e);
	}
}

	/**
	 * Shares with the JPEG type by default.
	 */
	public static void shareImageIntent(CliqUser cliqUser, Activity activity,File file) {
		shareImageIntent(cliqUser,activity,file,"image/jpeg");
	}
	
	/**
	 * Sends the file to a chooser unless external sharing is restricted; a null or missing file
	 * starts nothing. A null contentType falls back to JPEG.
	 */
	public static void shareImageIntent(CliqUser cliqUser, Activity activity,File file,String contentType) {
		boolean dRestricted = RestrictionsUtils.isActionRestricted(cliqUser, activity.getString(R.string.restrict_external_share_key));
		if(dRestricted){
			ViewUtil.showToastMessage(activity,activity.getString(R.string.restrict_share_toast));
			return;
		}
		try {
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			if(contentType == null) {
				contentType = "image/jpeg";
			}
			sendIntent.setType(contentType);
			if (file != null && file.exists()) {
				// From Android N onward a file URI cannot be passed to other apps, so a
				// FileProvider content URI with a read grant is used. Older versions get the plain
				// file URI.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					Uri photoURI = FileProvider.getUriForFile(activity,"com.charmtracker.chat.provider", file);
					sendIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
				} else {
					Uri uri = Uri.fromFile(file);
					sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
				}
				activity.startActivity(Intent.createChooser(sendIntent,"Select"));
			}
		}catch(Exception e){
			Log.getStackTraceString(e);
		}
	}
	
	private static void copyFileSaveDone(String filename,Uri uri) {
	}
	private static void copyImageSaveDone(String filename,Uri uri) {
	}
	private static void copyFileSaveToast(Activity activity){
		ViewUtil.showToastMessage(activity,activity.getResources().getString(R.string.chat_infomsg_save_success_file));
	}
	private static void copyImageSaveToast(Activity activity){
		ViewUtil.showToastMessage(activity,activity.getResources().getString(R.string.chat_infomsg_save_success));
	}
	
	/**
	 * Tells the host first, then shows or hides the bottom bar and the adapter's comments
	 * together, so the two always match.
	 */
	private void setActionsVisibility(boolean show){
		if(!show){
			handler.onActionHide();
			previewbottomview.setVisibility(View.GONE);
			attachmentPreviewAdapter.setCommentVisibility(false);
		}else{
			handler.onActionVisible();
			previewbottomview.setVisibility(View.VISIBLE);
			attachmentPreviewAdapter.setCommentVisibility(true);
		}
	}

	@Override
	public void onMessagePermalinkSelected(HashMap messagemap) {
		
	}

	@Override
	public void onMessageActionSelected(HashMap messagemap) {
		
	}

	@Override
	public void onOtherMsgDeleteSelected(HashMap messagemap) {

	}

	@Override
	public void onPinMessageSelected(HashMap messagemap) {

	}

	@Override
	public void onReplySelected(HashMap messagemap, boolean showKeyboard) {
		
	}

	@Override
	public void onForwardSelected(HashMap messagemap) {

	}

	@Override
	public void onQuoteSelected(HashMap messagemap) {
		
	}

	@Override
	public void onThreadSelected(HashMap messagemap) {

	}

	/**
	 * Treats the chosen star type as a toggle. Choosing the type the message already has unstars
	 * it, and any other type stars it with that type.
	 */
	@Override
	public void onStarSelected(HashMap messagemap) {
		// Messages are addressed as sender id and time joined by an underscore. For example ZUID
		// "55" and STIME "1000" give "55_1000".
		String jointime = ZCUtil.getString(messagemap.get("ZUID"))+"_"+ZCUtil.getString(messagemap.get("STIME"));
		int startype = ZCUtil.getInteger(messagemap.get("startype"));
		// Removed after reading, so a reused map does not carry the old choice into a later call.
		messagemap.remove("startype");
		if(ChatServiceUtil.getStarType(cliqUser, ZCUtil.getString(messagemap.get("_id")))==startype){
			ActionsUtils.sourceAction(cliqUser, "Chat window","Image preview", "UnStar");
			unstarMessage(jointime);
		}else{
			ActionsUtils.sourceTypeAction(cliqUser, "Chat window","Image preview", "Star",ActionsUtils.STAR_TYPES[startype]);
			starMessage(jointime,startype);
		}
	}

	@Override
	public void onReplyPrivatelySelected(HashMap messagemap) {

	}

	@Override
	public void onAddReactionSelected(HashMap messagemap) {

	}

	@Override
	public void onMessageUnreadSelected(HashMap messagemap) {
		
	}

	@Override
	public void onTranslateMessageSelected(HashMap messagemap) {
		
	}

	
	@Override
	public void onCopySelected(HashMap messagemap) {

	}

	@Override
	public void onEditSelected(HashMap messagemap) {

	}

	@Override
	public void onEditHistorySelected(HashMap messagemap) {

	}

	@Override
	public void onDeleteSelected(HashMap messagemap) {

	}

	@Override
	public void onForkSelected(HashMap messagemap) {

	}

	@Override
	public void onShareFileExternally(HashMap messagemap) {

	}

	@Override
	public void onViewReadReceipts(HashMap messagemap) {

	}

	@Override
	public void onMoreSelected(HashMap messagemap) {

	}

	@Override
	public void openThreadChatWindow(HashMap messagemap) {

	}

	/**
	 * Callbacks to the host. onOpen comes from onOpenAnimate, onClose from hidePreview, and the
	 * two action callbacks from setActionsVisibility. onSelectionChange comes from onPageSelected
	 * for every non-null item.
	 */
	public interface PreviewAnimationHandler{
		void onSelectionChange(AttachmentPreview previewmsg);
		void onOpen();
		void onClose();
		void onActionVisible();
		void onActionHide();
	}
}
