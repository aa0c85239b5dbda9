/*
 * Lets the user pick photos and videos from the device's shared media and returns their file paths
 * to the caller as the "urilist" extra. onCreate reads the chat and user from the intent, builds a
 * two-tab pager (photos, videos) and starts loadGalleryPhotosAlbums on a worker thread. That
 * thread fills albumsSorted and videoAlbumsSorted from MediaStore, then hops to the UI thread
 * through notifyLoadFinished so the visible page's fragment refreshes. Fragments call setSelection
 * to toggle a path in the static selectedids list, which drives the count badge and what the send
 * button returns.
 */
package com.zoho.chat.chatview.ui;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.zoho.chat.R;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.chatview.adapter.MediaGalleryPagerAdapter;
import com.zoho.chat.chatview.util.Album;
import com.zoho.chat.chatview.util.CircularCountView;
import com.zoho.chat.chatview.util.MediaViewPager;
import com.zoho.chat.chatview.util.Photo;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.BaseThemeActivity;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.domain.Chat;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.FileUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pager fragments reach back into this activity through its public fields and static helpers to
 * read albums, toggle selections and lock swiping.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class MediaGalleryActivity extends BaseThemeActivity{

	// 50 * 1024 * 1024 = 52,428,800 bytes.
	public static final long SIZE_LIMIT = 50 * 1024 * 1024; //50MB limit for files
	
	private Toolbar toolbar;
	private TabLayout tabLayout;
	// Static, so every instance of this activity shares one selection list; send returns exactly
	// this list.
	public static ArrayList<String> selectedids = new ArrayList<String>();
	private CliqUser cliqUser;
	// Running byte total of the selected files, updated in setSelection only when the picker was
	// opened in command mode.
	long filesize;
	private LinearLayout bottomparent;
	private RelativeLayout bottomcancel;
	private RelativeLayout bottomsend;
	public CircularCountView circularcountview;
	public TextView bottomsendtext;
	public MediaViewPager categorypager;
	MediaGalleryPagerAdapter pagerAdapter;
	// Filled on the loader thread and read by the pager fragments once updateAdapter is triggered.
	public ArrayList<Album> albumsSorted = new ArrayList<Album>();
	public ArrayList<Album> videoAlbumsSorted = new ArrayList<Album>();
	// Null until the loader meets the first bucket under DCIM/Camera; once set, later buckets are
	// appended instead of being moved to the front.
	private Integer cameraAlbumId = null;
	private Integer cameraAlbumVideoId = null;
	String chattitle = "";
	private boolean iscommand = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_media_gallery);

		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		toolbar.setTitleTextColor(Color.WHITE);
		setSupportActionBar(toolbar);

		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			String chid = extras.getString("chid");
			CliqUser cliqUser = CommonUtil.getCurrentUser(this,extras.getString("currentuser"));
			this.cliqUser = cliqUser;
			iscommand = extras.getBoolean("iscommand");
			Chat chat = ChatServiceUtil.getChatObj(cliqUser,chid);
			if(chat != null) {
				if(chat.getTitle() != null) {
					chattitle = chat.getTitle();
					// Null makes setTitle build the "send to" title from chattitle.
					setTitle(null);
				}
			}
			if (extras.containsKey("urilist")) {
				selectedids = extras.getStringArrayList("urilist");
			}
			
		}
		tabLayout = (TabLayout) findViewById(R.id.gallerytabs);
        categorypager = (MediaViewPager) findViewById(R.id.galleryviewpager);
		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		// The adapter supplies the two pages, and setupWithViewPager creates one tab per page,
		// which getTabAt(0) and getTabAt(1) below depend on.
		pagerAdapter
                = new MediaGalleryPagerAdapter(this.cliqUser,getSupportFragmentManager());
        categorypager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(categorypager);

        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
		TabLayout.Tab firstTab = tabLayout.getTabAt(0);
		// Each tab gets a custom view so its label can use the selected/unselected colors from
		// makeSelector.
		firstTab.setCustomView(R.layout.bottabview);
		((TextView)firstTab.getCustomView().findViewById(R.id.bottabtitle)).setTextColor(makeSelector());
		((TextView)firstTab.getCustomView().findViewById(R.id.bottabtitle)).setText(getResources().getString(R.string.gallery_photos));
		TabLayout.Tab secondTab = tabLayout.getTabAt(1);
		secondTab.setCustomView(R.layout.bottabview);
		((TextView)secondTab.getCustomView().findViewById(R.id.bottabtitle)).setTextColor(makeSelector());
		((TextView)secondTab.getCustomView().findViewById(R.id.bottabtitle)).setText(getResources().getString(R.string.gallery_videos));
		selectedids.clear();
		
		getWindow().setNavigationBarColor(Color.parseColor(ColorConstants.getDarkAppColor(cliqUser)));
		Window window = getWindow();
		AdapterUiHelper.setStatusBarDarkAppColor(cliqUser,window);
		tabLayout.setBackgroundColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
		toolbar.setBackgroundColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
		
		bottomparent = (LinearLayout) findViewById(R.id.bottomparent);
		bottomcancel = (RelativeLayout) bottomparent.findViewById(R.id.bottomcancel);
		bottomsend = (RelativeLayout) bottomparent.findViewById(R.id.bottomsend);
		bottomsendtext = (TextView) bottomsend.findViewById(R.id.bottomsendtext);
		circularcountview = (CircularCountView)bottomsend.findViewById(R.id.circularcountview);
		// Runs after the clear above, so the badge starts at the cleared list's size.
		circularcountview.setCount(selectedids.size());
		circularcountview.setColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
		
		bottomcancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setResult(Activity.RESULT_CANCELED);
				finish();
			}
		});
		
		// Does nothing while the selection is empty; otherwise the launching intent, with the
		// paths added, goes back as the OK result.
		bottomsend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (selectedids.size() > 0) {
					Bundle ext = new Bundle();
					ext.putStringArrayList("urilist",selectedids);
					setResult(Activity.RESULT_OK, getIntent().putExtras(ext));
					finish();
				}
			}
		});

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		refreshTheme(false);
		loadGalleryPhotosAlbums();
	}
	
	// ColorStateList picks the first state set that matches, so the selected entry must come
	// before the empty set, which matches every view and acts as the fallback.
	public ColorStateList makeSelector() {
	    int [][] states = new int [][] {
	        new int [] { android.R.attr.state_selected},
	        new int [0],
	    };
		int defaultcolor =ViewUtil.getAttributeColor(this, R.attr.chat_selector_select);
		int defaultstate = ViewUtil.getAttributeColor(this, R.attr.chat_selector_unselect);
	    int [] colors = new int []{
	    		defaultcolor,
	    		defaultstate
	    };
	    return new ColorStateList(states, colors);
	}

	private boolean isHomePressed = false;

	// When Home triggered this call, the Home event was already logged, so the flag skips the Back
	// log once and resets it.
	@Override
	public void onBackPressed(){
		if(!isHomePressed) {
			ActionsUtils.sourceAction(cliqUser, "View gallery", "mainAction", "Back");
		}else{
			isHomePressed = false;
		}
		// The visible page's fragment gets the first chance to handle Back (for example leaving an
		// open album); only when it returns false does the picker close as cancelled.
		if(!((MediaGalleryPagerAdapter)categorypager.getAdapter()).getItem(categorypager.getCurrentItem()).onBackPressed()) {
			setResult(Activity.RESULT_CANCELED);
			finish();
		}
	}
	// Static accessors let the anonymous loader Runnable read and write the camera bucket ids on
	// the activity it belongs to.
	public static Integer getCameraAlbumId(MediaGalleryActivity mediaGalleryActivity) {
		return mediaGalleryActivity.cameraAlbumId;
	}

	public static Integer getCameraAlbumVideoId(MediaGalleryActivity mediaGalleryActivity) {
		return mediaGalleryActivity.cameraAlbumVideoId;
	}

	public static void setCameraAlbumId(MediaGalleryActivity mediaGalleryActivity, Integer id) {
		mediaGalleryActivity.cameraAlbumId=id;
	}
	public static void setCameraAlbumVideoId(MediaGalleryActivity mediaGalleryActivity,Integer id) {
		mediaGalleryActivity.cameraAlbumVideoId=id;
	}

	public static void notifyLoadFinished(MediaGalleryActivity mediaGalleryActivity) {
		mediaGalleryActivity.onLoadFinished();
	}

	public static void runOnLoadFinishedTask(MediaGalleryActivity mediaGalleryActivity) {
		mediaGalleryActivity.updateCurrentAdapter();
	}
	// Only the page shown right now is told to rebuild its list; the other page is not refreshed
	// by this call.
	private void updateCurrentAdapter() {
		MediaGalleryPagerAdapter adapter = ((MediaGalleryPagerAdapter)categorypager.getAdapter());
		if (adapter != null) {
			adapter.getItem(categorypager.getCurrentItem()).updateAdapter();
		}
	}

	private void onLoadFinished() {
		try {
			// The loader finishes on a worker thread, and adapter updates touch views, so the
			// refresh is posted to the UI thread.
			this.runOnUiThread(() -> runOnLoadFinishedTask(MediaGalleryActivity.this));
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
	}

	// Queries images then videos, both newest first, and groups rows by bucket into albums; the
	// loader thread adds to the album lists while the UI thread reads them only after
	// notifyLoadFinished.
	public void loadGalleryPhotosAlbums() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HashMap<Integer, Album> hmAlbum = new HashMap<Integer, Album>();

				/*** Build Photos Album  ************/
				String albumCameraPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera/";
				String[] projection = new String[]{MediaStore.Images.ImageColumns._ID,
						MediaStore.Images.ImageColumns.BUCKET_ID,
						MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
						MediaStore.Images.ImageColumns.DATA,
						MediaStore.Images.ImageColumns.DATE_TAKEN,
						MediaStore.Images.Media.SIZE,
						MediaStore.Images.ImageColumns.ORIENTATION,
				};

				Cursor cursor = null;
				try {
					// Sorting by DATE_TAKEN DESC means each album is created when its newest item
					// is read, so albums appear in order of their most recent photo.
					cursor = MediaStore.Images.Media.query(getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");

					if (cursor != null) {

						int idColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
						int bucketIdColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
						int bucketDisplayNameColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
						int dataColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
						int dateTakenColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
						int sizeColumn = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
						int orientationColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION);

						Album albumAll = null;

						while (cursor.moveToNext()) {
							int pId = cursor.getInt(idColumn);
							int pBucketId = cursor.getInt(bucketIdColumn);
							String pBucketName = cursor.getString(bucketDisplayNameColumn);
							String pData = cursor.getString(dataColumn);
							long pDateTaken = cursor.getLong(dateTakenColumn);
							int orientation = cursor.getInt(orientationColumn);
							long pSize = cursor.getLong(sizeColumn);
							if(pSize > SIZE_LIMIT && pSize <= 0) continue;


							if(pData == null || pData.length() == 0) continue;  //None of the code below can be done with out a valid path.

							Photo photo = new Photo(pBucketId, pId, pDateTaken, pData, orientation, false);

							// The first row creates the combined album with id 0 at index 0.
							// Trace: row one is a camera photo, so All goes to index 0, then the
							// camera bucket is inserted at 0, leaving camera first and All second;
							// a camera bucket met later is also inserted at 0, giving the same
							// order.
							if (albumAll == null) {
								albumAll = new Album(0, getString(R.string.gallery_allphotos), photo, false);
								albumsSorted.add(0, albumAll);
							} else {
								albumAll.addPhoto(photo);
							}

							// hmAlbum maps bucket id to album so each later row of a bucket is
							// added to the album already in the list.
							Album album = hmAlbum.get(pBucketId);
							if (album == null) {
								album = new Album(pBucketId, pBucketName, photo, false);
								hmAlbum.put(pBucketId, album);

								if (getCameraAlbumId(MediaGalleryActivity.this) == null && albumCameraPath != null && pData.startsWith(albumCameraPath)) {
									albumsSorted.add(0, album);
									setCameraAlbumId(MediaGalleryActivity.this, pBucketId);
								} else albumsSorted.add(album);
							}

							album.addPhoto(photo);
						}
					}
				} catch (Throwable e) {
					Log.getStackTraceString(e);
				} finally {
					if (cursor != null) try {
						cursor.close();
					} catch (Exception e) {
						Log.getStackTraceString(e);
					}
				}

				// Clearing keeps video rows from ever being added to an image album that has the
				// same bucket id.
				hmAlbum.clear();  //Reused for the video albums.

				/*** Build Videos Album  ************/
				projection = new String[]{MediaStore.Video.Media._ID,
						MediaStore.Video.Media.BUCKET_ID,
						MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
						MediaStore.Video.Media.DATA,
						MediaStore.Video.Media.DATE_TAKEN,
						MediaStore.Video.Media.SIZE,
				};

				cursor = null;
				try {
					cursor = MediaStore.Images.Media.query(getContentResolver(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
					if (cursor != null) {

						int idColumn = cursor.getColumnIndex(MediaStore.Video.Media._ID);
						int bucketIdColumn = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID);
						int bucketDisplayNameColumn = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
						int dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
						int sizeColumn = cursor.getColumnIndex(MediaStore.Video.Media.SIZE);
						int dateTakenColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN);

						Album albumAll = null;

						while (cursor.moveToNext()) {
							int pId = cursor.getInt(idColumn);
							int pBucketId = cursor.getInt(bucketIdColumn);
							String pBucketName = cursor.getString(bucketDisplayNameColumn);
							String pData = cursor.getString(dataColumn);
							long pDateTaken = cursor.getLong(dateTakenColumn);
							long pSize = cursor.getLong(sizeColumn);
							if(pSize > SIZE_LIMIT && pSize <= 0) continue;

							if(pData == null || pData.length() == 0) continue;  //None of the code below can be done with out a valid path.   

							// Videos carry orientation 0 and the video flag, so one Photo type
							// serves both tabs.
							Photo photo = new Photo(pBucketId, pId, pDateTaken, pData, 0, true);

							if (albumAll == null) {
								// Same front-of-list ordering as the photo pass: combined album
								// first, then the camera video bucket ahead of it once found.
								albumAll = new Album(0, getString(R.string.gallery_allvideos), photo, true);
								videoAlbumsSorted.add(0, albumAll);
							} else {
								albumAll.addPhoto(photo);
							}

							Album album = hmAlbum.get(pBucketId);
							if (album == null) {
								album = new Album(pBucketId, pBucketName, photo, true);
								hmAlbum.put(pBucketId, album);

								if (getCameraAlbumVideoId(MediaGalleryActivity.this) == null && albumCameraPath != null && pData.startsWith(albumCameraPath)) {
									videoAlbumsSorted.add(0, album);
									setCameraAlbumVideoId(MediaGalleryActivity.this, pBucketId);
								} else
									videoAlbumsSorted.add(album);
							}

							album.addPhoto(photo);
						}

					}

				} catch (Throwable e) {
					Log.getStackTraceString(e);
				} finally {
					if (cursor != null) try {
						cursor.close();
					} catch (Exception e) {
						Log.getStackTraceString(e);
					}
				}

				// Runs even when a query threw, so the pages always refresh with whatever albums
				// were built.
				notifyLoadFinished(MediaGalleryActivity.this);
			}
		}).start();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Routed through onBackPressed so Home follows the same fragment-first back handling, with
		// the flag preventing a second log entry.
		if (id == android.R.id.home) {
			isHomePressed = true;
			ActionsUtils.sourceAction(cliqUser, "View gallery", "mainAction", "Home");
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void refreshTheme(boolean recreate) {
		try {
			if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {

				tabLayout.setBackgroundColor(getResources().getColor(
						R.color.chat_toolbar_bluedark));
				tabLayout.setSelectedTabIndicatorColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
			}else{
				tabLayout.setBackgroundColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
				tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
			}
			toolbar.setBackgroundColor(Color
					.parseColor(ColorConstants.getToolBarColor(cliqUser)));
			ViewUtil.setTypeFace(cliqUser, toolbar);
			if (recreate) {
				recreate();
			}
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
	}

	// Used by fragments to freeze paging and hide the tabs, for example while one album is open;
	// passing true restores both.
	public void setPagerSwipe(boolean isSwipeable) {
		categorypager.setSwipeLocked(!isSwipeable);
		if(isSwipeable) {
			tabLayout.setVisibility(View.VISIBLE);
		}
		else {
			tabLayout.setVisibility(View.GONE);
		}
	}
	// Toggles one path in the selection. A file larger than the server's maximum upload size is
	// refused outright, even when it is already selected.
	public void setSelection(String path) {
		if(path != null) {
			try {
				File file = new File(path);
				long maxFileSizeLimit=ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getMaxUploadFileSize();
				if(file.length()>maxFileSizeLimit){
					ViewUtil.showToastMessage(getApplicationContext(), getResources().getString(R.string.chat_share_file_maxfilesize, FileUtil.readableFileSize(maxFileSizeLimit)));
					return;
				}
				// In command mode the combined size is capped too. Example: limit 100 MB, 80 MB
				// already selected, a new 30 MB file gives 110 > 100, so it is refused;
				// deselecting a selected 30 MB file skips that check and lowers the total to 50
				// MB.
				if (iscommand && file.length() < maxFileSizeLimit) {
					if (filesize + file.length() > maxFileSizeLimit && !selectedids.contains(path)) {
						ViewUtil.showToastMessage(this, getResources().getString(R.string.chat_share_file_maxfilesize, FileUtil.readableFileSize(maxFileSizeLimit)));
						return;
					} else {
						if (selectedids.contains(path)) {
							filesize = filesize - file.length();
						} else {
							filesize = filesize + file.length();
						}
					}
				}
			} catch (Exception e) {
				Log.getStackTraceString(e);
			}
		}
		// The list toggle runs after the size checks, so a refused path is never added.
		if(selectedids.contains(path)) {
			selectedids.remove(path);
		}else {
			selectedids.add(path);
		}
		circularcountview.setCount(selectedids.size());
		// The send label gets the active color only while at least one item is selected, matching
		// the send click that ignores an empty list.
		if(selectedids.size() > 0) {
			bottomsendtext.setTextColor(ViewUtil.getAttributeColor(this, R.attr.chat_drawable_send_bg));
		}else {
			bottomsendtext.setTextColor(getResources().getColor(R.color.chat_map_tag_cancel));
		}
	}

	// Takes a String, so the null passed from onCreate resolves here rather than to the
	// CharSequence version; null shows the formatted "send to" title using chattitle.
	public void setTitle(String title) {
		if(title != null) {
			getSupportActionBar().setTitle(title);
		}else if(chattitle != null ){
			getSupportActionBar().setTitle(String.format(getString(R.string.gallery_sendto),chattitle));
		}
	}
}
