/*
 * Runs the screen where a user names a new channel, picks its kind (org, team, private or
 * external), optionally sets a photo, adds participants or org groups, and then submits it through
 * CreateChannelUtil. The choices live in shared fields: type holds the selected kind, addmembers
 * and addgroups hold the picked ids with their names, and a fixed cache file holds the picked
 * photo. Picker screens are started for a result, and onActivityResult folds their answers back
 * into those fields and rebuilds the chip rows, after which enableCreate restyles the create
 * button. Submission checks the same rules again, and MyCallback turns the outcome into a toast
 * plus either a chat screen or the home screen.
 */
package com.zoho.chat.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuff.Mode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.chat.R;
import com.zoho.chat.chatview.ui.ChatActivity;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.utils.BitmapUtil;
import com.zoho.chat.utils.ManifestPermissionUtil;
import com.zoho.chat.utils.MemberLayoutUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.channel.domain.entities.ChannelTypes;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ChannelActions;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ClientSyncConfigurations;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ModuleConfigKt;
import com.zoho.cliq.chatclient.constants.ActivityCallerType;
import com.zoho.cliq.chatclient.image.CliqImageLoader;
import com.zoho.cliq.chatclient.image.CliqImageUrls;
import com.zoho.cliq.chatclient.image.CliqImageUtil;
import com.zoho.cliq.chatclient.local.provider.LDOperationCallback;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.CreateChannelUtil;
import com.zoho.cliq.chatclient.utils.ImageUtils;
import com.zoho.cliq.chatclient.utils.NetworkUtil;
import com.zoho.cliq.chatclient.utils.RestrictionsUtils;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.cliq.chatclient.utils.remote.GetORGGroupMembers;
import com.zoho.cliq.chatclient.utils.remote.GetORGGroups;
import com.zoho.wms.common.HttpDataWraper;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

public class CreateChannelActivity extends BaseThemeActivity {
	
	/**
	 * Fixed name of the cached photo file. The picker result, the remove option, the cleanup in
	 * onCreate and the create call all look it up through ImageUtils.INSTANCE.fileCache for the
	 * current user, so they always point at the same file.
	 */
	private final String fname = "profpict.jpg";
	/**
	 * Loading dialog. It is created in onCreate, filled by addView and shown or hidden by showView
	 * and removeView, so it is null until onCreate has run.
	 */
	private Dialog dialog;
    private TextInputLayout crchanneltitleparent;
    private TextInputLayout crchanneldescparent;
    private TextInputEditText crchanneltitle;
    private TextInputEditText crchanneldesc;
    private FontTextView orgchanneltxt;
    private FontTextView orgchanneldesc;
    private FontTextView teamchanneldesc;
    private FontTextView externalchanneldesc;

    private Toolbar crchanneltoolbar;
    private ImageView crcreatephoto;
	private RelativeLayout createchannelview;
    private LinearLayout participantlist;
    private LinearLayout orggroupslist;
	private ConstraintLayout orgchannellayout;
    private ConstraintLayout teamchannellayout;
    private ConstraintLayout participantchannellayout;
    private ConstraintLayout privatechannellayout;
    private ConstraintLayout externalchannellayout;
    private RadioButton externalchannelbtn;
	private RadioButton privatechannelbtn;
	private RadioButton inviteonlybtn;
    private RadioButton orgchannelbtn;
    private RadioButton teamchannelbtn;
    private RadioButton opentoallbtn;
    private FontTextView privatechannelinfo;
	private RelativeLayout channelcreatebtn;
	private FontTextView channelcreatebtntxt;
	private CliqUser cliqUser;
	private FontTextView opentoalldesc;
	private FontTextView inviteonlydesc;
	private ProgressBar channelcreateprogress;

	/**
	 * Selected channel kind, compared against ChannelTypes values. It starts at 1 and is rewritten
	 * by the kind row listeners, and again from whichever radio is checked just before submission.
	 */
	private int type = 1;
	private CardView channeloptionslayout;
	private ConstraintLayout opentoalllayout;
	private ConstraintLayout inviteonlylayout;

    /**
     * Chosen participants, keyed by id with display names. Insertion order decides which entries
     * get visible chips: the first slots of the row show chips, and the remaining entries are only
     * counted in the +N tile.
     */
    private LinkedHashMap<String,String> addmembers = new LinkedHashMap<>();
    /**
     * Chosen org groups, keyed by group id with names. Filled from the 103 result and cleared when
     * the kind switches to org, private or external; team creation is blocked while it is empty.
     */
    private LinkedHashMap<String,String> addgroups = new LinkedHashMap<>();
    /**
     * Set when a non-empty photo comes back from the picker and reset by the remove option in the
     * photo dialog.
     */
    private boolean newPhotoChoosen = false;

    /**
     * Static accessors let the anonymous listeners reach fields through
     * CreateChannelActivity.this. They return the live objects, so for example
     * getAddMembers(...).clear() empties the real selection, not a copy.
     */
    public static RadioButton getPrivateChannelBtn(CreateChannelActivity activity) {
        return activity.privatechannelbtn;
    }

    public static RadioButton getTeamChannelBtn(CreateChannelActivity activity) {
        return activity.teamchannelbtn;
    }

    public static RadioButton getOrgChannelBtn(CreateChannelActivity activity) {
        return activity.orgchannelbtn;
    }

    public static RadioButton getInviteOnlyBtn(CreateChannelActivity activity) {
        return activity.inviteonlybtn;
    }

    public static LinearLayout getOrgGroupsList(CreateChannelActivity activity) {
        return activity.orggroupslist;
    }

    public static LinkedHashMap getAddMembers(CreateChannelActivity activity) {
        return activity.addmembers;
    }

    public static LinearLayout getParticipantList(CreateChannelActivity activity) {
        return activity.participantlist;
    }

    public static FontTextView getInviteOnlyDesc(CreateChannelActivity activity) {
        return activity.inviteonlydesc;
    }

    public static RadioButton getOpenToAllBtn(CreateChannelActivity activity) {
        return activity.opentoallbtn;
    }

    public static FontTextView getOpenToAllDesc(CreateChannelActivity activity) {
        return activity.opentoalldesc;
    }

    public static CardView getChannelOptionsLayout(CreateChannelActivity activity) {
        return activity.channeloptionslayout;
    }

    public static FontTextView getChannelCreateBtnTxt(CreateChannelActivity activity) {
        return activity.channelcreatebtntxt;
    }

    public static ProgressBar getChannelCreateProgress(CreateChannelActivity activity) {
        return activity.channelcreateprogress;
    }

    public static RelativeLayout getChannelCreateBtn(CreateChannelActivity activity) {
        return activity.channelcreatebtn;
    }

    public static CliqUser getCliqUser(CreateChannelActivity activity) {
        return activity.cliqUser;
    }

    public static RadioButton getExternalChannelBtn(CreateChannelActivity activity) {
        return activity.externalchannelbtn;
    }

    public static LinkedHashMap getAddGroups(CreateChannelActivity activity) {
        return activity.addgroups;
    }

    public static ImageView getCrCreatePhoto(CreateChannelActivity activity) {
        return activity.crcreatephoto;
    }

    public static TextInputEditText getCrChannelDesc(CreateChannelActivity activity) {
        return activity.crchanneldesc;
    }

    public static TextInputEditText getCrChannelTitle(CreateChannelActivity activity) {
        return activity.crchanneltitle;
    }

    public static ConstraintLayout getTeamChannelLayout(CreateChannelActivity activity) {
        return activity.teamchannellayout;
    }

    public static FontTextView getTeamChannelDesc(CreateChannelActivity activity) {
        return activity.teamchanneldesc;
    }

    public static int getType(CreateChannelActivity activity) {
        return activity.type;
    }

    public static void resetNewPhotoChoosen(CreateChannelActivity activity) {
        activity.newPhotoChoosen = false;
    }

    public static void setType(CreateChannelActivity activity, int type) {
        activity.type = type;
    }

    /**
     * Exposes the private enableCreate so a listener can restyle the create button after it
     * changes the selection.
     */
    public static void refreshCreateEnabled(CreateChannelActivity activity) {
        activity.enableCreate();
    }

    /**
     * Re-evaluates the team row whenever an orggroup local broadcast arrives, using the same three
     * conditions as onCreate: an org group exists, team channels are allowed, and the module check
     * with argument 2 passes. Any exception is caught and swallowed, so the row keeps its previous
     * visibility.
     */
    private BroadcastReceiver orggroupreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                ClientSyncConfigurations config = ClientSyncManager.getInstance(getCliqUser(CreateChannelActivity.this)).getClientSyncConfiguration();
                if (ChannelServiceUtil.isORGGroupExist(getCliqUser(CreateChannelActivity.this)) && config.isTeamChannelAllowed() && ModuleConfigKt.isChannelActionEnabled(config.getModuleConfig(), 2,ChannelActions.Create)) {
                    getTeamChannelLayout(CreateChannelActivity.this).setVisibility(View.VISIBLE);
                    getTeamChannelDesc(CreateChannelActivity.this).setVisibility(View.VISIBLE);
                } else {
                    getTeamChannelLayout(CreateChannelActivity.this).setVisibility(View.GONE);
                    getTeamChannelDesc(CreateChannelActivity.this).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
    };

	/**
	 * Prepares the loading dialog. The no-title feature is requested before setContentView, as
	 * Android requires, and then the channelloading layout is set with its spinner tinted to the
	 * app color. The dialog is cancelable. Call this after onCreate has created the dialog and
	 * before showView.
	 */
	public void addView() {
		try {
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(true);
			LayoutInflater inflater = getLayoutInflater();
			View view = inflater.inflate(R.layout.channelloading, null);
			ProgressBar progressBar = view.findViewById(R.id.progressBar1);
			progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), Mode.SRC_IN);
			dialog.setContentView(view);
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
	}

	/**
	 * Hides the soft keyboard right after finishing, so it does not stay open over the screen that
	 * is returned to.
	 */
	@Override
	public void finish() {
		super.finish();
		ViewUtil.hideSoftKeyboard(CreateChannelActivity.this);
	}

	@Override
	public void onActivityResult(int requestCode,int resultCode, Intent data) {
		// This is also called directly with 300 or 301, result 0 and null data, from the
		// blocked-permission dialogs in ProfileOption. Those codes match none of the branches
		// below, so only the superclass sees them.
		super.onActivityResult(requestCode, resultCode, data);
        // Request 30 is the photo picker, launched from ProfileOption and from
        // onRequestPermissionsResult. The picked image is read back from the fixed cache file, not
        // from data.
        if (requestCode == 30) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    File file = ImageUtils.INSTANCE.fileCache.getFile(cliqUser, fname);
                    // A missing or zero-length file means nothing usable was saved, so the camera
                    // placeholder stays.
                    if (file.exists() && file.length() > 0) {
                        newPhotoChoosen = true;
                        // Memory and disk caching are skipped because every pick reuses the same
                        // path; with caching, a second pick could show the earlier image. The
                        // image is center-cropped and then circle-cropped into the photo view.
                        RequestOptions requestOptions = new RequestOptions()
                                .centerCrop()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE);
                        requestOptions = requestOptions.apply(RequestOptions.circleCropTransform());

                        Glide.with(this)
                                .asBitmap()
                                .load(file)
                                .apply(requestOptions)
                                .into(crcreatephoto);
                    }
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            }
        } else if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                Hashtable ht = (Hashtable) HttpDataWraper.getObject(data.getStringExtra("memlist"));
                Enumeration en = ht.keys();
                // When the result carries an includeids extra, the existing chips and entries are
                // dropped, so the returned list replaces the old selection instead of being merged
                // into it.
                if (data.getStringExtra("includeids") != null) {
                    addmembers.clear();
                    participantlist.removeAllViews();
                }
                // Counts chip slots per row. For example, if dpToPx gives 40 for 20 and 100 for 50
                // on a 1080-pixel screen, screenwidth is 1040, membersizeinrowcount is 10 and
                // maxlimit is 9, which leaves one slot for the +N tile.
                int screenwidth = DeviceConfig.getDeviceWidth()-ViewUtil.dpToPx(20);
                int membersizeinrowcount = screenwidth / ViewUtil.dpToPx(50);
                int maxlimit = membersizeinrowcount-1;

                // startcount is the next chip index, starting after the existing entries; members
                // is the total if every returned id is new. An id reached while startcount is
                // below maxlimit goes through addorRemoveMember, which adds a chip or, for an id
                // already chosen, removes it. Later ids are only put in the map. With maxlimit 9,
                // an empty map and 12 ids, 9 chips are made and 3 ids are stored without chips.
                int startcount = addmembers.size();
                int members = startcount+ht.size();
                while (en.hasMoreElements()) {
                    if(startcount<maxlimit||startcount==members) {
                        String zuid = (String) en.nextElement();
                        String name = (String) ht.get(zuid);
                        addorRemoveMember(startcount, zuid, name, addmembers.containsKey(zuid));
                        if(participantlist.getVisibility()!=View.VISIBLE){
                            participantlist.setVisibility(View.VISIBLE);
                        }
                        startcount++;
                    }else{
                        String zuid = (String) en.nextElement();
                        String name = (String) ht.get(zuid);
                        addmembers.put(zuid, name);
                    }
                }


                // The old +N tile is removed before a new count is computed. It is found by the
                // more tag that addmore sets.
                if (participantlist.findViewWithTag("more") != null) {
                    participantlist.removeView(participantlist.findViewWithTag("more"));
                }
                // Continuing the example, 9 is less than 12, so addmore(9, 12) appends a +3 tile.
                if(maxlimit<members){
                    addmore(maxlimit,members);
                }
                participantlist.invalidate();

                enableCreate();
            }
        } else if (requestCode == 103) {
            if(resultCode==Activity.RESULT_OK){
                orggroupslist.setVisibility(View.VISIBLE);
                channeloptionslayout.setVisibility(View.VISIBLE);
                inviteonlydesc.setText(getString(R.string.chat_teamchannel_invitedesc));
                opentoalldesc.setText(getString(R.string.chat_teamchannel_opendesc));

                    // As with members, an includeids extra in the result replaces the stored
                    // groups instead of adding to them.
                    if(data.getStringExtra("includeids")!=null){
                        addgroups.clear();
                    }

                Hashtable ht = (Hashtable) HttpDataWraper.getObject(data.getStringExtra("orglist"));
                Enumeration en = ht.keys();
                // Builds a comma-joined id list in enumeration order; keys a and b give a,b. It
                // stays null when the result has no groups, and it is passed to GetORGGroupMembers
                // together with the user.
                String orgs = null;
                while (en.hasMoreElements()){
                    String orgid = (String) en.nextElement();
                    if(orgs==null){
                        orgs = orgid;
                    }
                    else{
                        orgs = orgs+","+orgid;
                    }
                    String orgname = (String) ht.get(orgid);
                    addgroups.put(orgid,orgname);
                }
                GetORGGroupMembers  getORGGroupMembers = new GetORGGroupMembers();
                getORGGroupMembers.execute(cliqUser,orgs);

                    // Rebuilds the group icons from addgroups now that the map holds the result.
                    populateORGGroupList();

            }
            // Runs for any result code of request 103, including cancel, so the button reflects
            // the current groups.
            enableCreate();
        }
	}

	@Override
	public void onBackPressed() {
		// Records the back action, then lets the default handling finish the activity, and hides
		// the keyboard afterwards.
		ActionsUtils.sourceAction(cliqUser, "Create a channel", "mainAction", "Back");
		super.onBackPressed();

		ViewUtil.hideSoftKeyboard(CreateChannelActivity.this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_channel);
		crchanneltoolbar = (Toolbar) findViewById(R.id.crchanneltoolbar);
		createchannelview = (RelativeLayout) findViewById(R.id.createchannelview);
		crcreatephoto = (ImageView) findViewById(R.id.crcreatephoto);
		crchanneltitleparent = (TextInputLayout)findViewById(R.id.crchanneltitleparent);
		crchanneldescparent = (TextInputLayout)findViewById(R.id.crchanneldescparent);
		crchanneltitle = (TextInputEditText)crchanneltitleparent.findViewById(R.id.crchanneltitle);
		crchanneldesc = (TextInputEditText)crchanneldescparent.findViewById(R.id.crchanneldesc);
		orgchannellayout = (ConstraintLayout) findViewById(R.id.orgchannellayout);
		orgchanneldesc = (FontTextView) findViewById(R.id.orgchanneldesc);
		orgchanneltxt = (FontTextView) findViewById(R.id.orgchanneltxt);
        teamchannellayout = (ConstraintLayout) findViewById(R.id.teamchannellayout);
        privatechannellayout = (ConstraintLayout) findViewById(R.id.privatechannellayout);
        privatechannelinfo = (FontTextView) findViewById(R.id.privatechannelinfo);
        externalchannellayout = (ConstraintLayout) findViewById(R.id.externalchannellayout);
        orgchannelbtn =  orgchannellayout.findViewById(R.id.orgchannelbtn);
        teamchannelbtn =  teamchannellayout.findViewById(R.id.teamchannelbtn);
        orggroupslist = findViewById(R.id.orggroupslist);
        privatechannelbtn = privatechannellayout.findViewById(R.id.privatechannelbtn);
        externalchannelbtn = externalchannellayout.findViewById(R.id.externalchannelbtn);
		participantchannellayout = (ConstraintLayout) findViewById(R.id.participantchannellayout);
		ImageView participantchanneladd = (ImageView)participantchannellayout.findViewById(R.id.participantchanneladdimg);
		participantlist = (LinearLayout)findViewById(R.id.participantlist);
		channelcreatebtn = (RelativeLayout) findViewById(R.id.channelcreatebtn);
		channelcreatebtntxt = (FontTextView) findViewById(R.id.channelcreatebtntxt);
        externalchanneldesc = (FontTextView) findViewById(R.id.externalchanneldesc);
        teamchanneldesc = (FontTextView) findViewById(R.id.teamchanneldesc);
		opentoalldesc = (FontTextView) findViewById(R.id.opentoalldesc);
		inviteonlydesc = (FontTextView) findViewById(R.id.inviteonlydesc);
		channelcreateprogress = (ProgressBar) findViewById(R.id.channelcreateprogress);
		// The spinner inside the create button is tinted white and kept hidden until a submission
		// starts.
		channelcreateprogress.getIndeterminateDrawable().setColorFilter(Color.WHITE, Mode.MULTIPLY);
		channelcreateprogress.setVisibility(View.GONE);


		channeloptionslayout = findViewById(R.id.channeloptionslayout);
		opentoalllayout = findViewById(R.id.opentoalllayout);
		inviteonlylayout = findViewById(R.id.inviteonlylayout);
		opentoallbtn = findViewById(R.id.opentoallbtn);
		inviteonlybtn = findViewById(R.id.inviteonlybtn);

        // cliqUser is resolved from the currentuser extra. The rest of onCreate dereferences it,
        // so the activity must be started with that extra.
        Bundle extras = getIntent().getExtras();
		if(extras!=null&&extras.containsKey("currentuser")){
			String currentuser = extras.getString("currentuser");
			cliqUser = CommonUtil.getCurrentUser(CreateChannelActivity.this, currentuser);
		}

		ViewUtil.setCursorColor(crchanneltitle, Color.parseColor(ColorConstants.getAppColor(cliqUser)));
		ViewUtil.setCursorColor(crchanneldesc, Color.parseColor(ColorConstants.getAppColor(cliqUser)));


        // Backgrounds are mutated before tinting so the color filter applies only to these fields'
        // drawables and not to others sharing the same drawable state.
        crchanneltitle.getBackground().mutate()
                .setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN);
        crchanneldesc.getBackground().mutate()
                .setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN);

        // Draws the group row once. addgroups is still empty here, so only the add tile appears.
        populateORGGroupList();


		// Listens for orggroup broadcasts. onPause unregisters the receiver and onResume registers
		// it again.
		LocalBroadcastManager.getInstance(this).registerReceiver(orggroupreceiver, new IntentFilter("orggroup"));

		// A transparent window background means only the loading layout supplied by addView is
		// visible.
		dialog = new Dialog(this);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


		// Network users get the network wording for the org row and for the open and invite
		// descriptions.
		if(NetworkUtil.isNetworkUserId(cliqUser.getZuid())){
			orgchanneltxt.setText(getResources().getText(R.string.network_channel_title));
			orgchanneldesc.setText(getResources().getText(R.string.network_channel_desc));
			opentoalldesc.setText(getString(R.string.network_open_to_all_desc));
			inviteonlydesc.setText(getString(R.string.network_invite_only_desc));
		}


        // Each kind row below is shown only when the client sync configuration allows creating
        // that kind. The module check is called with 1 for the org row, 2 for team, 3 for private
        // and 4 for external.
        ClientSyncConfigurations config = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration();

		if(ModuleConfigKt.isChannelActionEnabled(config.getModuleConfig(), 1, ChannelActions.Create)){
            orgchannellayout.setVisibility(View.VISIBLE);
            orgchanneldesc.setVisibility(View.VISIBLE);
        }else{
            orgchannellayout.setVisibility(View.GONE);
            orgchanneldesc.setVisibility(View.GONE);
        }

        if (ChannelServiceUtil.isORGGroupExist(cliqUser)&&ModuleConfigKt.isChannelActionEnabled(config.getModuleConfig(), 2,ChannelActions.Create ) && config.isTeamChannelAllowed() ) {
            teamchannellayout.setVisibility(View.VISIBLE);
            teamchanneldesc.setVisibility(View.VISIBLE);

        } else {
            teamchannellayout.setVisibility(View.GONE);
            teamchanneldesc.setVisibility(View.GONE);

            // If neither org nor team can be offered, the open-or-invite card is hidden and
            // private is checked as the starting choice. type is not changed here; the create
            // listener syncs it from the radios.
            if(orgchannellayout.getVisibility()!=View.VISIBLE){
                channeloptionslayout.setVisibility(View.GONE);
                privatechannelbtn.setChecked(true);
            }

        }

        if (config.isPersonalChannelEnabled() && ModuleConfigKt.isChannelActionEnabled(config.getModuleConfig(), 3,ChannelActions.Create)) {

            privatechannellayout.setVisibility(View.VISIBLE);
            privatechannelinfo.setVisibility(View.VISIBLE);

        } else {
            privatechannellayout.setVisibility(View.GONE);
            privatechannelinfo.setVisibility(View.GONE);

            // If private is also unavailable and neither the org check nor the team check passes,
            // external is checked as the fallback choice.
            if(!ModuleConfigKt.isChannelActionEnabled(config.getModuleConfig(), 1, ChannelActions.Create)&&!ModuleConfigKt.isChannelActionEnabled(config.getModuleConfig(), 2,ChannelActions.Create)){
                externalchannelbtn.setChecked(true);
            }

        }

        if (ModuleConfigKt.isChannelActionEnabled(config.getModuleConfig(), 4, ChannelActions.Create) && config.isExternalChannelAllowed()) {
            externalchannellayout.setVisibility(View.VISIBLE);
            externalchanneldesc.setVisibility(View.VISIBLE);
        }else{
            externalchannellayout.setVisibility(View.GONE);
            externalchanneldesc.setVisibility(View.GONE);
        }

		// Starts loading org groups; the orggroup receiver re-checks the team row whenever that
		// broadcast arrives.
		new GetORGGroups().execute(cliqUser,true);
		// The create button starts in its inactive colors, and enableCreate switches it once the
		// inputs are complete.
		GradientDrawable channelcreatebtndrawable = (GradientDrawable) channelcreatebtn.getBackground();

		channelcreatebtndrawable.setColor(ViewUtil.getAttributeColor(CreateChannelActivity.this,R.attr.chat_activity_create_channel_btnhidden));
		channelcreatebtndrawable.setStroke(ViewUtil.dpToPx(1), ViewUtil.getAttributeColor(CreateChannelActivity.this,R.attr.chat_activity_create_channel_btnhidden));
		channelcreatebtntxt.setTextColor(ViewUtil.getAttributeColor(CreateChannelActivity.this,R.attr.chat_feedback_userfeedback_hint));
		participantchanneladd.getDrawable().setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), Mode.SRC_IN);

		crcreatephoto.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
		// This second call overrides the transparent tint set just above with the inactive button
		// color.
		crcreatephoto.setBackgroundTintList(ColorStateList.valueOf(ViewUtil.getAttributeColor(CreateChannelActivity.this, R.attr.chat_activity_create_channel_btnhidden)));
		try {
			// Deletes any photo left in the cache file, so the create call, which always passes
			// this path, starts without an old image.
			File f = ImageUtils.INSTANCE.fileCache.getFile(cliqUser, fname);
			f.delete();
			crcreatephoto.setImageResource(R.drawable.ic_photo_camera);

		} catch (Exception e) {
			Log.getStackTraceString(e);
		}

        ViewUtil.setUpperHintColor(crchanneltitleparent, Color.parseColor(ColorConstants.getAppColor(cliqUser)));
        ViewUtil.setUpperHintColor(crchanneldescparent, Color.parseColor(ColorConstants.getAppColor(cliqUser)));

		crchanneltitle.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
							int arg2, int arg3) {

			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
						  int arg3) {
				// For an empty title, the underline is tinted with the app color and the button is
				// forced to its inactive colors directly, without calling enableCreate. For a
				// non-empty title, the underline turns red at 50 or more characters and uses the
				// app color otherwise, and then enableCreate restyles the button.
				if (arg0 == null || arg0.length() == 0) {
                    getCrChannelTitle(CreateChannelActivity.this).getBackground().setColorFilter(Color.parseColor(ColorConstants.getAppColor(getCliqUser(CreateChannelActivity.this))), PorterDuff.Mode.SRC_ATOP);

                    GradientDrawable channelcreatebtndrawable = (GradientDrawable) getChannelCreateBtn(CreateChannelActivity.this).getBackground();
                    channelcreatebtndrawable.setColor(ViewUtil.getAttributeColor(CreateChannelActivity.this,R.attr.chat_activity_create_channel_btnhidden));
                    channelcreatebtndrawable.setStroke(ViewUtil.dpToPx(1), ViewUtil.getAttributeColor(CreateChannelActivity.this,R.attr.chat_activity_create_channel_btnhidden));
                    getChannelCreateBtnTxt(CreateChannelActivity.this).setTextColor(ViewUtil.getAttributeColor(CreateChannelActivity.this,R.attr.chat_feedback_userfeedback_hint));

                }else {
			if(arg0.length() >= 50) {
                        getCrChannelTitle(CreateChannelActivity.this).getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);

			}else {
                        getCrChannelTitle(CreateChannelActivity.this).getBackground().setColorFilter(Color.parseColor(ColorConstants.getAppColor(getCliqUser(CreateChannelActivity.this))), PorterDuff.Mode.SRC_ATOP);
			}
                    enableCreate();
                }


			}


		});


		// Consumes Enter on both key down and key up, so the title cannot take a line break; all
		// other keys pass through.
		crchanneltitle.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view_key, int keyCode, KeyEvent event_key) {
				boolean rtrn_val = false;
				if(keyCode == KeyEvent.KEYCODE_ENTER) {
					rtrn_val = true;
				}
				return rtrn_val;
			}
		});

		crchanneldesc.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
							int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
						  int arg3) {
                    // The underline turns red once the description reaches 300 characters. The
                    // watcher only changes the color; it does not cut the text.
                    if(arg0.length() >= 300) {
                        getCrChannelDesc(CreateChannelActivity.this).getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);

                    }else {
                        getCrChannelDesc(CreateChannelActivity.this).getBackground().setColorFilter(Color.parseColor(ColorConstants.getAppColor(getCliqUser(CreateChannelActivity.this))), PorterDuff.Mode.SRC_ATOP);
                    }

			}

		});





		// Opens the contact picker for request 101. It passes ignoreids with the already picked
		// ids, groupids when groups are chosen, and cscope with the current kind.
		participantchannellayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                    Intent intent = new Intent(CreateChannelActivity.this, ContactActivity.class);
                    Bundle bundle  = new Bundle();
                    bundle.putString("currentuser",cliqUser.getZuid());
                    bundle.putInt("calledFrom", ActivityCallerType.CreateChannelActivity.ordinal());
                    bundle.putBoolean("isgetmembers", true);
                    if (getAddMembers(CreateChannelActivity.this).size() > 0) {
                        bundle.putString("ignoreids", ChatServiceUtil.frameStringForQueryWithKeys(getAddMembers(CreateChannelActivity.this)));
                    }
                    if (getAddGroups(CreateChannelActivity.this).size() > 0) {
                        bundle.putString("groupids", ChatServiceUtil.frameStringForQueryWithKeys(getAddGroups(CreateChannelActivity.this)));
                    }
                    bundle.putInt("cscope", getType(CreateChannelActivity.this));
                    intent.putExtras(bundle);
                    // For a team channel with no groups, the intent is built but never started, so
                    // groups must be chosen first. Analytics is logged only when the picker really
                    // launches.
                    if (getType(CreateChannelActivity.this) == ChannelTypes.TEAM_CHANNEL.getChannelType()&&(getAddGroups(CreateChannelActivity.this).isEmpty())) {
                        return;
                    }
                    ActionsUtils.sourceMainAction(cliqUser, "Create a channel", "Add Participants");
                    startActivityForResult(intent, 101);
			}


		});
		setSupportActionBar(crchanneltoolbar);


		crcreatephoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ProfileOption();

			}

		});
		ViewUtil.setTypeFace(cliqUser,crchanneltoolbar);
		getWindow().setStatusBarColor(Color.parseColor(ColorConstants.getDarkAppColor(cliqUser)));


        // A single shared ColorStateList gives every radio the app color when checked and the
        // invisible color otherwise.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked },
                new int[] {}

        };

        int[] colors = new int[] {
                Color.parseColor(ColorConstants.getAppColor(cliqUser)),
                getResources().getColor(R.color.invisible)
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);

        CompoundButtonCompat.setButtonTintList(orgchannelbtn,colorStateList);
        CompoundButtonCompat.setButtonTintList(teamchannelbtn,colorStateList);
        CompoundButtonCompat.setButtonTintList(privatechannelbtn,colorStateList);
        CompoundButtonCompat.setButtonTintList(externalchannelbtn,colorStateList);
        CompoundButtonCompat.setButtonTintList(opentoallbtn,colorStateList);
        CompoundButtonCompat.setButtonTintList(inviteonlybtn,colorStateList);

            orgchannellayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts only when org is not already selected. It sets type, checks org alone,
                    // hides the groups row, shows the open-or-invite card with either the org or
                    // the network texts, and clears both groups and members.
                    if(!getOrgChannelBtn(CreateChannelActivity.this).isChecked()){
                        setType(CreateChannelActivity.this,ChannelTypes.ORG_CHANNEL.getChannelType());
                        getOrgChannelBtn(CreateChannelActivity.this).setChecked(true);
                        getTeamChannelBtn(CreateChannelActivity.this).setChecked(false);
                        getPrivateChannelBtn(CreateChannelActivity.this).setChecked(false);
                        getExternalChannelBtn(CreateChannelActivity.this).setChecked(false);
                        getOrgGroupsList(CreateChannelActivity.this).setVisibility(View.GONE);
                        getChannelOptionsLayout(CreateChannelActivity.this).setVisibility(View.VISIBLE);
                        if(NetworkUtil.isNetworkUserId(getCliqUser(CreateChannelActivity.this).getZuid())){
                            getInviteOnlyDesc(CreateChannelActivity.this).setText(getString(R.string.network_invite_only_desc));
                            getOpenToAllDesc(CreateChannelActivity.this).setText(getString(R.string.network_open_to_all_desc));

                        }else{
                            getInviteOnlyDesc(CreateChannelActivity.this).setText(getString(R.string.chat_orgchannel_invitedesc));
                            getOpenToAllDesc(CreateChannelActivity.this).setText(getString(R.string.chat_orgchannel_opendesc));

                        }
                        getAddGroups(CreateChannelActivity.this).clear();
                        getAddMembers(CreateChannelActivity.this).clear();
                        getParticipantList(CreateChannelActivity.this).removeAllViewsInLayout();
                        getParticipantList(CreateChannelActivity.this).setVisibility(View.GONE);

                        enableCreate();
                    }

                }
            });

		channelcreatebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the same title rule as enableCreate: more than 2 characters after trimming,
				// so "  ab " fails and "abc" passes. The guards below return silently, so tapping
				// an incomplete form does nothing.
				if(crchanneltitle.getText().toString().trim().length() > 2) {
					if ((addmembers.size() == 0) && (type ==ChannelTypes.PRIVATE_CHANNEL.getChannelType() ||type==ChannelTypes.EXTERNAL_CHANNEL.getChannelType())) {
						return;
					}
					if ((type ==ChannelTypes.TEAM_CHANNEL.getChannelType())&& addgroups.isEmpty()) {
						return;
					}

                    // type is synced from the checked radio after the guards. Org is not part of
                    // this chain, so an org selection keeps the value set by its row listener, or
                    // the initial value.
                    if(getTeamChannelBtn(CreateChannelActivity.this).isChecked()){
                        setType(CreateChannelActivity.this,ChannelTypes.TEAM_CHANNEL.getChannelType());
                    } else if (getPrivateChannelBtn(CreateChannelActivity.this).isChecked()) {
                        setType(CreateChannelActivity.this, ChannelTypes.PRIVATE_CHANNEL.getChannelType());

                    } else if (getExternalChannelBtn(CreateChannelActivity.this).isChecked()) {
                        setType(CreateChannelActivity.this, ChannelTypes.EXTERNAL_CHANNEL.getChannelType());
                    }

                    ActionsUtils.typeAddDetailsMainAction(getCliqUser(CreateChannelActivity.this), "Create channel", !TextUtils.isEmpty(getCrChannelDesc(CreateChannelActivity.this).getText().toString()), getType(CreateChannelActivity.this), getOpenToAllBtn(CreateChannelActivity.this).isChecked());

					// The cached photo path is passed whether or not a photo was picked; onCreate
					// and the remove option delete the file when no photo is set.
					File file = ImageUtils.INSTANCE.fileCache.getFile(cliqUser, fname);
                    // When offline, only a failure toast is shown. When online, the label is
                    // swapped for the spinner and clicks are disabled while CreateChannelUtil runs
                    // and reports back to MyCallback.
                    if (ChatServiceUtil.isNetworkAvailable()) {
                        getChannelCreateBtnTxt(CreateChannelActivity.this).setVisibility(View.GONE);
                        getChannelCreateProgress(CreateChannelActivity.this).setVisibility(View.VISIBLE);
                        getChannelCreateBtn(CreateChannelActivity.this).setClickable(false);
                        CreateChannelUtil createChannelUtil = new CreateChannelUtil(getCliqUser(CreateChannelActivity.this), getCrChannelTitle(CreateChannelActivity.this).getText().toString(), getCrChannelDesc(CreateChannelActivity.this).getText().toString(), getType(CreateChannelActivity.this), getAddGroups(CreateChannelActivity.this), getAddMembers(CreateChannelActivity.this),  file.getAbsolutePath(), new MyCallback());
                        // Open-to-all is applied only to the org and team kinds; for any other
                        // kind the flag is left unset.
                        if((getType(CreateChannelActivity.this)== ChannelTypes.ORG_CHANNEL.getChannelType() ||getType(CreateChannelActivity.this)==ChannelTypes.TEAM_CHANNEL.getChannelType())&&getOpenToAllBtn(CreateChannelActivity.this).isChecked()){
                            createChannelUtil.setOpenToAll(true);
                        }
                        createChannelUtil.start();
                    }else{
                        ViewUtil.showToastMessage(CreateChannelActivity.this, getResources().getString(R.string.channel_create_failed));
                    }

                }
            }
        });

		teamchannellayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			// Switching to team clears the members but keeps the groups and redraws the group row.
			// If an org group exists, it opens the group list for request 103, with ignoreids
			// holding the groups already chosen. The options card is shown only when that request
			// returns OK.
			if(!getTeamChannelBtn(CreateChannelActivity.this).isChecked()){

                    setType(CreateChannelActivity.this,ChannelTypes.TEAM_CHANNEL.getChannelType());
                    getOrgChannelBtn(CreateChannelActivity.this).setChecked(false);
                    getTeamChannelBtn(CreateChannelActivity.this).setChecked(true);
                    getPrivateChannelBtn(CreateChannelActivity.this).setChecked(false);
                    getExternalChannelBtn(CreateChannelActivity.this).setChecked(false);
                    getAddMembers(CreateChannelActivity.this).clear();
                    getParticipantList(CreateChannelActivity.this).removeAllViewsInLayout();
                    getParticipantList(CreateChannelActivity.this).setVisibility(View.GONE);

                    populateORGGroupList();

                if(ChannelServiceUtil.isORGGroupExist(getCliqUser(CreateChannelActivity.this))) {
                    Intent intent1 = new Intent(CreateChannelActivity.this, ORGListActivity.class);
                    Bundle bundle1 = new Bundle();
                    if(getAddGroups(CreateChannelActivity.this).size() > 0){
                        bundle1.putString("ignoreids", HttpDataWraper.getString(getAddGroups(CreateChannelActivity.this)));
                    }
                    bundle1.putString("currentuser",getCliqUser(CreateChannelActivity.this).getZuid());
                    bundle1.putInt("cscope", getType(CreateChannelActivity.this));
                    intent1.putExtras(bundle1);
                    startActivityForResult(intent1, 103);
                }                            
                            
						}

                    }
        });


		privatechannellayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Private and external behave the same here: both hide the groups row and the
                // options card and clear all picks, leaving enableCreate to apply the title and
                // member rules.
                if(!getPrivateChannelBtn(CreateChannelActivity.this).isChecked()){

                            setType(CreateChannelActivity.this,ChannelTypes.PRIVATE_CHANNEL.getChannelType());
                            getOrgChannelBtn(CreateChannelActivity.this).setChecked(false);
                            getTeamChannelBtn(CreateChannelActivity.this).setChecked(false);
                            getPrivateChannelBtn(CreateChannelActivity.this).setChecked(true);
                            getExternalChannelBtn(CreateChannelActivity.this).setChecked(false);
                            getOrgGroupsList(CreateChannelActivity.this).setVisibility(View.GONE);
                            getChannelOptionsLayout(CreateChannelActivity.this).setVisibility(View.GONE);
                            getAddGroups(CreateChannelActivity.this).clear();
                            getAddMembers(CreateChannelActivity.this).clear();
                            getParticipantList(CreateChannelActivity.this).removeAllViewsInLayout();
                            getParticipantList(CreateChannelActivity.this).setVisibility(View.GONE);
                            enableCreate();

                        }
			}

		});

		externalchannellayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!getExternalChannelBtn(CreateChannelActivity.this).isChecked()){

                    setType(CreateChannelActivity.this,ChannelTypes.EXTERNAL_CHANNEL.getChannelType());
                                getOrgChannelBtn(CreateChannelActivity.this).setChecked(false);
                                getTeamChannelBtn(CreateChannelActivity.this).setChecked(false);
                                getPrivateChannelBtn(CreateChannelActivity.this).setChecked(false);
                                getExternalChannelBtn(CreateChannelActivity.this).setChecked(true);
                                getOrgGroupsList(CreateChannelActivity.this).setVisibility(View.GONE);
                                getChannelOptionsLayout(CreateChannelActivity.this).setVisibility(View.GONE);
                                getAddGroups(CreateChannelActivity.this).clear();
                                getAddMembers(CreateChannelActivity.this).clear();
                                getParticipantList(CreateChannelActivity.this).removeAllViewsInLayout();
                                getParticipantList(CreateChannelActivity.this).setVisibility(View.GONE);

                            enableCreate();
                        }
			}

		});

		opentoalllayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Open-to-all and invite-only are kept mutually exclusive by hand; tapping a row
				// that is already checked does nothing.
				if(!getOpenToAllBtn(CreateChannelActivity.this).isChecked()){
					getInviteOnlyBtn(CreateChannelActivity.this).setChecked(false);
					getOpenToAllBtn(CreateChannelActivity.this).setChecked(true);
				}
			}

		});

	 inviteonlylayout.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
				if(!getInviteOnlyBtn(CreateChannelActivity.this).isChecked()){
					getInviteOnlyBtn(CreateChannelActivity.this).setChecked(true);
					getOpenToAllBtn(CreateChannelActivity.this).setChecked(false);
				}
		}

	});


		// Applies the toolbar, background and status bar colors without recreating the activity.
		refreshTheme(false);

		// The support background tint keeps the underlines in the app color, on top of the color
		// filters set earlier.
		ColorStateList csl = ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
		crchanneltitle.setSupportBackgroundTintList(csl);
		crchanneldesc.setSupportBackgroundTintList(csl);


	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			// Clears the menu so no items show, and sets up the up arrow and the title; returning
			// true keeps the options menu enabled.
			menu.clear();
			ActionBar actionBar = getSupportActionBar();
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayUseLogoEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(true);


			crchanneltoolbar.setTitle(getResources().getString(R.string.chat_infomsg_createchannel));


		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {
			// The up arrow logs analytics, hides the keyboard and finishes, much like back.
			case android.R.id.home:
			    ActionsUtils.sourceAction(cliqUser, "Create a channel", "mainAction", "Home");
				ViewUtil.hideSoftKeyboard(CreateChannelActivity.this);
				finish();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}


	/**
	 * Shows the photo choices. A null drawable or a VectorDrawable counts as no photo and yields
	 * two options; otherwise a third remove option is added. In both dialogs, gallery goes through
	 * read-storage permission with code 301 and camera goes through code 300, and any granted path
	 * starts ProfilePicUploadActivity for request 30.
	 */
	public void ProfileOption() {
		CharSequence[] menu_noimage;
		menu_noimage = new CharSequence[]{getResources().getString(R.string.chat_profile_upload_option_choose), getResources().getString(R.string.chat_profile_upload_option_takephoto), getResources().getString(R.string.chat_profile_upload_option_remove)};
		CharSequence[] menu_indvalue = new CharSequence[]{getResources().getString(R.string.chat_profile_upload_option_choose), getResources().getString(R.string.chat_profile_upload_option_takephoto)};
		CharSequence[] menu;


		AlertDialog.Builder alert = new AlertDialog.Builder(CreateChannelActivity.this);

		if ((crcreatephoto.getDrawable() == null) || (crcreatephoto.getDrawable() instanceof VectorDrawable)) {
			menu = menu_indvalue;

			alert.setItems(menu, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
											int which) {
							if (which == 0) {
								// On Android 6.0 and above
								if (Build.VERSION.SDK_INT > 22) {
									// If we don't have the appropriate permission
									if (ContextCompat.checkSelfPermission(CreateChannelActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
										// A permission that ManifestPermissionUtil has marked as
										// blocked gets its explanation dialog instead of a system
										// request. Dismissing that dialog calls onActivityResult
										// with 301 and no data.
										if (ManifestPermissionUtil.containsBlockPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
											ManifestPermissionUtil.getAlertDialog(cliqUser, CreateChannelActivity.this, 301, getResources().getString(R.string.chat_dialog_send_file)).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                    CreateChannelActivity.this.onActivityResult(301, 0, null);
                                                }
                                            });
                                        } else {
                                            // Send the request for the permission (see result is the onRequestPermissionsResult callback method)
                                            ActivityCompat.requestPermissions(CreateChannelActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                                    301);
                                        }

                                    } else {
                                        ActionsUtils.sourceMainAction(cliqUser, "Create a channel", "Choose from gallery");
                                        Intent intent = new Intent(CreateChannelActivity.this, ProfilePicUploadActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("currentuser", getCliqUser(CreateChannelActivity.this).getZuid());
                                        // Gallery launches pass the org kind value as the type
                                        // extra, and camera launches pass the team kind value;
                                        // otherwise the two bundles are identical.
                                        bundle.putInt("type", ChannelTypes.ORG_CHANNEL.getChannelType());
                                        intent.putExtras(bundle);
                                        startActivityForResult(intent, 30);
                                    }
								}   else {
                                    ActionsUtils.sourceMainAction(cliqUser, "Create a channel", "Choose from gallery");
                                    Intent intent = new Intent(CreateChannelActivity.this, ProfilePicUploadActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("currentuser", getCliqUser(CreateChannelActivity.this).getZuid());
                                    bundle.putInt("type", ChannelTypes.ORG_CHANNEL.getChannelType());
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, 30);
                                }

							} else if (which == 1) {
								// On Android 6.0 and above
								if (Build.VERSION.SDK_INT > 22) {
									// If we don't have the appropriate permission
									if (ContextCompat.checkSelfPermission(CreateChannelActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
											|| (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && (ContextCompat.checkSelfPermission(CreateChannelActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
											|| ContextCompat.checkSelfPermission(CreateChannelActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))) {
										// Camera needs CAMERA and, below TIRAMISU, both storage
										// permissions as well. If any needed permission is
										// blocked, the explanation dialog is shown; otherwise only
										// the needed set is requested with code 300.
										if (ManifestPermissionUtil.containsBlockPermission(Manifest.permission.CAMERA) || (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && (ManifestPermissionUtil.containsBlockPermission(Manifest.permission.READ_EXTERNAL_STORAGE) || ManifestPermissionUtil.containsBlockPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)))) {
											ManifestPermissionUtil.getAlertDialog(cliqUser, CreateChannelActivity.this, 300, getResources().getString(R.string.chat_dialog_send_photo)).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                    CreateChannelActivity.this.onActivityResult(300, 0, null);
                                                }
                                            });
                                        } else {
                                            // Send the request for the permission (see result is the onRequestPermissionsResult callback method)
                                            ActivityCompat.requestPermissions(CreateChannelActivity.this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{Manifest.permission.CAMERA} : new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    300);
                                        }

                                    } else {
                                        ActionsUtils.sourceMainAction(cliqUser, "Create a channel", "Take photo");
                                        // Device restrictions can forbid the camera. In that case
                                        // only a toast is shown and no screen opens.
                                        if (RestrictionsUtils.isActionRestricted(getCliqUser(CreateChannelActivity.this), getString(R.string.restrict_camera_key))) {
                                            ViewUtil.showToastMessage(CreateChannelActivity.this, getString(R.string.restrict_camera_toast));
                                        } else {
                                            Intent intent = new Intent(CreateChannelActivity.this, ProfilePicUploadActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("currentuser", getCliqUser(CreateChannelActivity.this).getZuid());
                                            bundle.putInt("type", ChannelTypes.TEAM_CHANNEL.getChannelType());

                                            intent.putExtras(bundle);
                                            startActivityForResult(intent, 30);
                                        }
                                    }
								} else {
                                    ActionsUtils.sourceMainAction(cliqUser, "Create a channel", "Take photo");
                                    if (RestrictionsUtils.isActionRestricted(getCliqUser(CreateChannelActivity.this), getString(R.string.restrict_camera_key))) {
                                        ViewUtil.showToastMessage(CreateChannelActivity.this, getString(R.string.restrict_camera_toast));
                                    } else {
                                        Intent intent = new Intent(CreateChannelActivity.this, ProfilePicUploadActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("currentuser", getCliqUser(CreateChannelActivity.this).getZuid());
                                        bundle.putInt("type", ChannelTypes.TEAM_CHANNEL.getChannelType());
                                        intent.putExtras(bundle);
                                        startActivityForResult(intent, 30);
                                    }
                                }

							} else {
                                ActionsUtils.sourceMainAction(cliqUser, "Create a channel", "Remove channel icon");

                                crcreatephoto.setImageResource(R.drawable.ic_photo_camera);
							    try {
                                    File f = ImageUtils.INSTANCE.fileCache.getFile(cliqUser, fname);
                                    f.delete();
                                } catch (Exception e) {
                                    Log.getStackTraceString(e);
                                }

							}
						}
					});

		} else {

			// When a photo is present, the third item removes it.
			menu = menu_noimage;

			alert.setItems(menu, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (which == 0) {
								// On Android 6.0 and above
								if (Build.VERSION.SDK_INT > 22) {
									// If we don't have the appropriate permission
									if (ContextCompat.checkSelfPermission(CreateChannelActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
										if (ManifestPermissionUtil.containsBlockPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
											ManifestPermissionUtil.getAlertDialog(cliqUser, CreateChannelActivity.this, 301, getResources().getString(R.string.chat_dialog_send_file)).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                    CreateChannelActivity.this.onActivityResult(301, 0, null);
                                                }
                                            });
                                        } else {
                                            // Send the request for the permission (see result is the onRequestPermissionsResult callback method)
                                            ActivityCompat.requestPermissions(CreateChannelActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                                    301);
                                        }

                                    } else {
                                        ActionsUtils.sourceMainAction(cliqUser, "Create a channel", "Choose from gallery");
                                        Intent intent = new Intent(CreateChannelActivity.this, ProfilePicUploadActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("currentuser", getCliqUser(CreateChannelActivity.this).getZuid());
                                        bundle.putInt("type", ChannelTypes.ORG_CHANNEL.getChannelType());
                                        intent.putExtras(bundle);
                                        startActivityForResult(intent, 30);
                                    }
								} else {
                                    ActionsUtils.sourceMainAction(cliqUser, "Create a channel", "Choose from gallery");
                                    Intent intent = new Intent(CreateChannelActivity.this, ProfilePicUploadActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("currentuser", getCliqUser(CreateChannelActivity.this).getZuid());
                                    bundle.putInt("type", ChannelTypes.ORG_CHANNEL.getChannelType());
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, 30);
                                }

							} else if (which == 1) {
								// On Android 6.0 and above
								if (Build.VERSION.SDK_INT > 22) {
									// If we don't have the appropriate permission
									if (ContextCompat.checkSelfPermission(CreateChannelActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
											|| (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && (ContextCompat.checkSelfPermission(CreateChannelActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
											|| ContextCompat.checkSelfPermission(CreateChannelActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))) {
										if (ManifestPermissionUtil.containsBlockPermission(Manifest.permission.CAMERA) || (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && (ManifestPermissionUtil.containsBlockPermission(Manifest.permission.READ_EXTERNAL_STORAGE) || ManifestPermissionUtil.containsBlockPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)))) {
											ManifestPermissionUtil.getAlertDialog(cliqUser, CreateChannelActivity.this, 300, getResources().getString(R.string.chat_dialog_send_photo)).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                    CreateChannelActivity.this.onActivityResult(300, 0, null);
                                                }
                                            });
                                        } else {
                                            // Send the request for the permission (see result is the onRequestPermissionsResult callback method)
                                            ActivityCompat.requestPermissions(CreateChannelActivity.this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{Manifest.permission.CAMERA} : new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    300);
                                        }

                                    } else {
                                        ActionsUtils.sourceMainAction(cliqUser, "Create a channel", "Take photo");
                                        if (RestrictionsUtils.isActionRestricted(getCliqUser(CreateChannelActivity.this), getString(R.string.restrict_camera_key))) {
                                            ViewUtil.showToastMessage(CreateChannelActivity.this, getString(R.string.restrict_camera_toast));
                                        } else {
                                            Intent intent = new Intent(CreateChannelActivity.this, ProfilePicUploadActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("currentuser", getCliqUser(CreateChannelActivity.this).getZuid());
                                            bundle.putInt("type", ChannelTypes.TEAM_CHANNEL.getChannelType());
                                            intent.putExtras(bundle);
                                            startActivityForResult(intent, 30);
                                        }
                                    }
								} else {
                                    ActionsUtils.sourceMainAction(cliqUser, "Create a channel", "Take photo");
                                    if (RestrictionsUtils.isActionRestricted(getCliqUser(CreateChannelActivity.this), getString(R.string.restrict_camera_key))) {
                                        ViewUtil.showToastMessage(CreateChannelActivity.this, getString(R.string.restrict_camera_toast));
                                    } else {
                                        Intent intent = new Intent(CreateChannelActivity.this, ProfilePicUploadActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("currentuser", getCliqUser(CreateChannelActivity.this).getZuid());
                                        bundle.putInt("type", ChannelTypes.TEAM_CHANNEL.getChannelType());
                                        intent.putExtras(bundle);
                                        startActivityForResult(intent, 30);
                                    }
                                }

							} else {
                                // Remove resets the photo flag, restores the camera icon and
                                // deletes the cached file, so the create call sends no image.
                                resetNewPhotoChoosen(CreateChannelActivity.this);
                                ActionsUtils.sourceMainAction(cliqUser, "Create a channel", "Remove channel icon");
                                crcreatephoto.setImageResource(R.drawable.ic_photo_camera);
							    try {
                                    File f = ImageUtils.INSTANCE.fileCache.getFile(cliqUser, fname);
                                    f.delete();
                                } catch (Exception e) {
                                    Log.getStackTraceString(e);
                                }

                            }
                        }
                    }
            );

        }

        alert.show();
	}


    @Override
    public void onPause() {
        super.onPause();
        // Unregistered while paused so broadcasts are not handled for a hidden screen; onResume
        // registers the receiver again.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(orggroupreceiver);
    }


	@Override
	@RequiresApi(api = Build.VERSION_CODES.M)
	public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		// Request 301 continues to the picker only when the first entry is read storage and it was
		// granted. Otherwise, when Android reports that no rationale should be shown, the
		// permission is recorded as blocked, so ProfileOption shows the explanation dialog next
		// time instead of requesting again.
		if(requestCode == 301) {    if( permissions.length >= 1 && permissions[0].equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)  && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			ActionsUtils.sourceMainAction(cliqUser, "Create a channel", "Choose from gallery permission");
			Intent intent = new Intent(CreateChannelActivity.this, ProfilePicUploadActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("currentuser", getCliqUser(CreateChannelActivity.this).getZuid());
			bundle.putInt("type", ChannelTypes.ORG_CHANNEL.getChannelType());
			intent.putExtras(bundle);
			startActivityForResult(intent, 30);
		}else{
			if (!ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.READ_EXTERNAL_STORAGE)) {
				ManifestPermissionUtil.addBlockPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
			}
		}
	}else if(requestCode == 300){   if(permissions.length >= 1 && permissions[0].equalsIgnoreCase(Manifest.permission.CAMERA) && grantResults[0] == PackageManager.PERMISSION_GRANTED
			&& (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || (permissions[1].equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[1] == PackageManager.PERMISSION_GRANTED
			&& permissions[2].equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[2] == PackageManager.PERMISSION_GRANTED))){
			// Reached when camera is granted and, below TIRAMISU, read and write storage at
			// indexes 1 and 2 are granted too, matching the three-entry request made in
			// ProfileOption.
			ActionsUtils.sourceMainAction(cliqUser, "Create a channel", "Take photo permission");
			Intent intent = new Intent(CreateChannelActivity.this, ProfilePicUploadActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("currentuser", getCliqUser(CreateChannelActivity.this).getZuid());
			bundle.putInt("type", ChannelTypes.TEAM_CHANNEL.getChannelType());
			intent.putExtras(bundle);
			startActivityForResult(intent, 30);
		}else{
			// Each permission without a rationale is recorded as blocked on its own. A later
			// camera attempt then shows the explanation dialog if any one of them is blocked.
			if (!ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.CAMERA)) {
				ManifestPermissionUtil.addBlockPermission(Manifest.permission.CAMERA);
			}
			if (!ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.READ_EXTERNAL_STORAGE)) {
				ManifestPermissionUtil.addBlockPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
			}
			if (!ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				ManifestPermissionUtil.addBlockPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}
		}
	}



	}

	@Override
	public void onResume() {
		super.onResume();
        // Registers the orggroup receiver each time the screen returns to the foreground, so team
        // row updates resume.
        LocalBroadcastManager.getInstance(CreateChannelActivity.this).registerReceiver(orggroupreceiver, new IntentFilter("orggroup"));
	}

	@Override
	public void onStop() {
		super.onStop();
		// Hides the keyboard whenever the screen stops being visible.
		ViewUtil.hideSoftKeyboard(CreateChannelActivity.this);

	}



	/**
	 * Rebuilds the group row from addgroups: icons up to a limit, a +N tile for the rest, and an
	 * add tile. Exceptions are caught, which leaves whatever views were added before the failure.
	 */
	public void populateORGGroupList(){
	    try {
            orggroupslist.removeAllViewsInLayout();
            int screenwidth = DeviceConfig.getDeviceWidth() - ViewUtil.dpToPx(20);
            int membersizeinrowcount = screenwidth / ViewUtil.dpToPx(50);
            // Uses three fewer slots than the member row, to leave room for the +N and add tiles;
            // with 10 slots per row, maxlimit is 7.
            int maxlimit = membersizeinrowcount - 3;
            int startingCount = 0;
            String orgid = null;
            for (Map.Entry<String, String> entry : addgroups.entrySet()) {
                // The last group is drawn even past the limit, so a lone +1 tile never appears.
                // With maxlimit 7, eight groups all show, while nine show seven icons and a +2
                // tile.
                if (startingCount < maxlimit || (startingCount + 1) == addgroups.size()) {
                    orgid = entry.getKey();
                    String orgname = entry.getValue();

                    LinearLayout orglayout = new LinearLayout(this);
                    orglayout.setOrientation(LinearLayout.HORIZONTAL);
                    ImageView imgView = new ImageView(this);
                    LinearLayout.LayoutParams lipImg = new LinearLayout.LayoutParams(ViewUtil.dpToPx(48), ViewUtil.dpToPx(48));
                    lipImg.gravity = Gravity.CENTER_VERTICAL;
                    lipImg.setMargins(0, 0, ViewUtil.dpToPx(10), 0);
                    imgView.setLayoutParams(lipImg);

                    // Loads the group image into a 48dp view, using a placeholder built from the
                    // group name in the app color.
                    CliqImageLoader.INSTANCE.loadImage(this, cliqUser, imgView, CliqImageUrls.INSTANCE.get(6, orgid), CliqImageUtil.INSTANCE.getPlaceHolder(orgname, 48, ColorConstants.getAppColor(cliqUser)), orgid, true);
                    orglayout.addView(imgView);
                    orggroupslist.addView(orglayout);
                    // Each icon captures its own id. Clicking one opens the group list for request
                    // 103, with includeids holding all chosen groups and orgid set to this group.
                    String finalOrgid = orgid;
                    orglayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ActionsUtils.sourceAction(getCliqUser(CreateChannelActivity.this), "Create a channel", "Team channel", "Edit participant list");

                            Intent intent = new Intent(CreateChannelActivity.this, ORGListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isgetmembers", true);
                            if (getAddGroups(CreateChannelActivity.this).size() > 0) {
                                bundle.putString("includeids", HttpDataWraper.getString(getAddGroups(CreateChannelActivity.this)));
                            }
                            bundle.putString("currentuser", getCliqUser(CreateChannelActivity.this).getZuid());
                            bundle.putString("orgid", finalOrgid);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 103);

                        }
                    });
                    startingCount++;
                } else {
                    break;
                }
            }
            // Runs only when the loop stopped early. The tile text is the number of groups not
            // drawn, such as +2 in the example above, and tapping it reopens the list with all
            // chosen groups.
            if (!addgroups.isEmpty() && startingCount < addgroups.size()) {
                RelativeLayout morelayout = new RelativeLayout(this);
                morelayout.setTag("more");
                LinearLayout.LayoutParams morelayoutlp = new LinearLayout.LayoutParams(ViewUtil.dpToPx(48), LinearLayout.LayoutParams.WRAP_CONTENT);
                morelayoutlp.setMargins(ViewUtil.dpToPx(10), ViewUtil.dpToPx(10), 0, 0);
                morelayout.setLayoutParams(morelayoutlp);
                morelayout.setGravity(Gravity.CENTER_VERTICAL);
                ImageView morelayoutimgview = new ImageView(this);
                RelativeLayout.LayoutParams rlpmoreimgview = new RelativeLayout.LayoutParams(ViewUtil.dpToPx(48), ViewUtil.dpToPx(48));
                rlpmoreimgview.addRule(RelativeLayout.CENTER_VERTICAL);
                morelayoutimgview.setLayoutParams(rlpmoreimgview);
                String moredesc = "+" + (addgroups.size() - startingCount);
                Bitmap unreadbitmap = BitmapUtil.getUnreadBitmap(this, cliqUser, moredesc, ViewUtil.dpToPx(48), ViewUtil.dpToPx(48), ViewUtil.dpToPx(48), false);
                morelayoutimgview.setImageBitmap(unreadbitmap);
                morelayout.addView(morelayoutimgview);
                orggroupslist.addView(morelayout);
                morelayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CreateChannelActivity.this, ORGListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("currentuser", getCliqUser(CreateChannelActivity.this).getZuid());
                        bundle.putBoolean("isgetmembers", true);
                        if (getAddGroups(CreateChannelActivity.this).size() > 0) {
                            bundle.putString("includeids", HttpDataWraper.getString(getAddGroups(CreateChannelActivity.this)));
                        }
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 103);

                    }
                });
            }

            LinearLayout colayout = new LinearLayout(this);
            colayout.setOrientation(LinearLayout.HORIZONTAL);
            ImageButton cofab = new ImageButton(this);
            cofab.setBackground(getResources().getDrawable(R.drawable.circle_bg));
            cofab.setClickable(false);
            // The dark theme uses a fixed fab color; other themes use the app color.
            if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
                cofab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.chat_createchannel_fab)));
            } else {
                cofab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser))));
            }
            LinearLayout.LayoutParams cofablp = new LinearLayout.LayoutParams(ViewUtil.dpToPx(48), ViewUtil.dpToPx(48));
            cofablp.gravity = Gravity.CENTER_VERTICAL;

            cofablp.setMargins(ViewUtil.dpToPx(10), 0, 0, 0);

            cofab.setLayoutParams(cofablp);
            cofab.setImageResource(R.drawable.addteam);
            colayout.addView(cofab);
            // The add tile is appended only while the row has fewer than 4 views, so it is left
            // out once four icons and tiles are present. Its click passes the last drawn group id
            // as orgid, which is null when no group was drawn.
            if (orggroupslist.getChildCount() < 4) {

                orggroupslist.addView(colayout);
                String finalOrgid1 = orgid;
                colayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActionsUtils.sourceAction(getCliqUser(CreateChannelActivity.this), "Create a channel", "Team channel", "Edit participant list");
                        if (ChannelServiceUtil.isORGGroupExist(getCliqUser(CreateChannelActivity.this))) {
                            Intent intent1 = new Intent(CreateChannelActivity.this, ORGListActivity.class);
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("currentuser", getCliqUser(CreateChannelActivity.this).getZuid());
                            bundle1.putBoolean("isgetmembers", true);
                            if (getAddGroups(CreateChannelActivity.this).size() > 0) {
                                bundle1.putString("includeids", HttpDataWraper.getString(getAddGroups(CreateChannelActivity.this)));
                            }
                            bundle1.putString("orgid", finalOrgid1);
                            intent1.putExtras(bundle1);
                            startActivityForResult(intent1, 103);
                        }

                    }
                });
            }
        }catch (Exception e){
	        Log.getStackTraceString(e);
        }
	}
	/**
	 * Only restyles the button; the create listener filters taps again. Active colors need a title
	 * longer than 2 trimmed characters, at least one member for private or external, and at least
	 * one group for team; org needs only the title. For example, a private channel titled abc with
	 * no members stays inactive.
	 */
	private void enableCreate(){

	if((crchanneltitle.getText().toString().trim().length() > 2) && !((addmembers.size() == 0)&&(type == ChannelTypes.PRIVATE_CHANNEL.getChannelType() ||type == ChannelTypes.EXTERNAL_CHANNEL.getChannelType())) && !((type == ChannelTypes.TEAM_CHANNEL.getChannelType()) && addgroups.size() == 0)&&(!(type==ChannelTypes.EXTERNAL_CHANNEL.getChannelType())|| addmembers.size()!=0)){
			GradientDrawable channelcreatebtndrawable = (GradientDrawable) channelcreatebtn.getBackground();
			channelcreatebtndrawable.setColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
			channelcreatebtndrawable.setStroke(ViewUtil.dpToPx(1), Color.parseColor(ColorConstants.getAppColor(cliqUser)));
			channelcreatebtntxt.setTextColor(ViewUtil.getAttributeColor(CreateChannelActivity.this,R.attr.chat_actions_details_subscribe));

		}else{

			GradientDrawable channelcreatebtndrawable = (GradientDrawable) channelcreatebtn.getBackground();
			channelcreatebtndrawable.setColor(ViewUtil.getAttributeColor(CreateChannelActivity.this,R.attr.chat_activity_create_channel_btnhidden));
			channelcreatebtndrawable.setStroke(ViewUtil.dpToPx(1), ViewUtil.getAttributeColor(CreateChannelActivity.this,R.attr.chat_activity_create_channel_btnhidden));
			channelcreatebtntxt.setTextColor(ViewUtil.getAttributeColor(CreateChannelActivity.this,R.attr.chat_feedback_userfeedback_hint));
		}


	}

	/**
	 * Appends a 40dp +N tile to the participant row, where N is membersize minus startcount;
	 * addmore(9, 12) shows +3. The more tag lets callers find the tile and remove it before adding
	 * a fresh one.
	 */
	public void addmore(final int startcount, final int membersize) {

		RelativeLayout morelayout = new RelativeLayout(this);
		morelayout.setTag("more");
		LinearLayout.LayoutParams morelayoutlp = new LinearLayout.LayoutParams(ViewUtil.dpToPx(40), LinearLayout.LayoutParams.WRAP_CONTENT);
		morelayoutlp.setMargins(ViewUtil.dpToPx(10), ViewUtil.dpToPx(10), 0, 0);
		morelayout.setLayoutParams(morelayoutlp);
		morelayout.setGravity(Gravity.CENTER_VERTICAL);
		ImageView morelayoutimgview = new ImageView(this);
		RelativeLayout.LayoutParams rlpmoreimgview = new RelativeLayout.LayoutParams(ViewUtil.dpToPx(40), ViewUtil.dpToPx(40));
		rlpmoreimgview.addRule(RelativeLayout.CENTER_VERTICAL);
		morelayoutimgview.setLayoutParams(rlpmoreimgview);
		String moredesc = "+" + (membersize - startcount);
		Bitmap unreadbitmap = BitmapUtil.getUnreadBitmap(this, cliqUser, moredesc, ViewUtil.dpToPx(40),ViewUtil.dpToPx(40),ViewUtil.dpToPx(40),false);
		morelayoutimgview.setImageBitmap(unreadbitmap);
		morelayout.addView(morelayoutimgview);
		participantlist.addView(morelayout);
		morelayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tile reopens the contact picker for request 101, with includeids holding
				// every chosen member, including those without chips.
				Intent intent = new Intent(CreateChannelActivity.this, ContactActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("currentuser", getCliqUser(CreateChannelActivity.this).getZuid());
				bundle.putInt("calledFrom", ActivityCallerType.CreateChannelActivity.ordinal());
				bundle.putBoolean("isgetmembers", true);
				if(getAddMembers(CreateChannelActivity.this).size()>0) {
					bundle.putString("includeids", HttpDataWraper.getString(getAddMembers(CreateChannelActivity.this)));
				}
				if(getAddGroups(CreateChannelActivity.this).size()>0) {
					bundle.putString("groupids", ChatServiceUtil.frameStringForQueryWithKeys(getAddGroups(CreateChannelActivity.this)));
				}
				bundle.putInt("cscope", getType(CreateChannelActivity.this));
				intent.putExtras(bundle);
				startActivityForResult(intent, 101);
			}
		});
	}



	/**
	 * Toggles one member. If the member is present, it removes the view tagged with the member's
	 * id and its map entry. Otherwise it builds a chip, inserts it at index startcount of the row
	 * and stores the entry. The entry is stored last, so a failure before that point leaves the
	 * map unchanged.
	 */
	public void addorRemoveMember(final int startcount, final String zuid, String name, boolean ispresent) {
		try {
            if(ispresent) {
                View removeLayout = participantlist.findViewWithTag(zuid);
                participantlist.removeView(removeLayout);
                addmembers.remove(zuid);

            }else {
			FrameLayout layout = MemberLayoutUtil.getLayout(cliqUser, CreateChannelActivity.this, zuid, name,true);
                participantlist.addView(layout, startcount);

				layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ActionsUtils.sourceMainAction(cliqUser, "Create a channel", "Edit participant list");
						getAddMembers(CreateChannelActivity.this).remove(zuid);
						getParticipantList(CreateChannelActivity.this).removeView(v);
						getParticipantList(CreateChannelActivity.this).invalidate();

						// Removing a chip frees a slot. When at least maxlimit members remain, the
						// entry at index maxlimit-1 gets a chip at this chip's original index, and
						// a new +N tile follows if more remain. For example, with maxlimit 9 and
						// 12 members, removal leaves 11, the ninth entry gets a chip, and
						// addmore(9, 11) shows +2.
						int screenwidth = DeviceConfig.getDeviceWidth()-ViewUtil.dpToPx(20);
						int membersizeinrowcount = screenwidth / ViewUtil.dpToPx(50);
						int maxlimit = membersizeinrowcount-1;


						if (getParticipantList(CreateChannelActivity.this).findViewWithTag("more") != null) {
							getParticipantList(CreateChannelActivity.this).removeView(getParticipantList(CreateChannelActivity.this).findViewWithTag("more"));

						}

						if(getAddMembers(CreateChannelActivity.this).size()>=maxlimit){

							// put on a key that already exists keeps its place in the
							// LinkedHashMap, so giving a stored member a chip does not reorder the
							// map.
							addorRemoveMember(startcount, (String) getAddMembers(CreateChannelActivity.this).keySet().toArray()[maxlimit-1],(String) getAddMembers(CreateChannelActivity.this).get(getAddMembers(CreateChannelActivity.this).keySet().toArray()[maxlimit-1]),false);

							if(getAddMembers(CreateChannelActivity.this).size()>maxlimit){
								addmore(maxlimit, getAddMembers(CreateChannelActivity.this).size());
							}
						}

							// The row is hidden and the button restyled only once the last member
							// is gone.
							if(getAddMembers(CreateChannelActivity.this).size()==0){
								getParticipantList(CreateChannelActivity.this).setVisibility(View.GONE);
							    refreshCreateEnabled(CreateChannelActivity.this);
							}

					}
				});

                ((FrameLayout.LayoutParams) ((RelativeLayout) layout.getChildAt(0)).getLayoutParams()).leftMargin = ViewUtil.dpToPx(10);
                addmembers.put(zuid, name);
            }
        } catch (Exception e) {
			Log.getStackTraceString(e);
		}
	}



	/**
	 * Receives the outcome reported by CreateChannelUtil; every path shows a toast.
	 */
	public class MyCallback extends LDOperationCallback {
		public void onCreateFailure() {
			// On failure, a toast is shown and the screen stays open.
			ViewUtil.showToastMessage(CreateChannelActivity.this, getResources().getString(R.string.chat_channel_create_failure));

		}

		/**
		 * While waiting, it refreshes the channel list and shows a toast with the title and the
		 * :cool: token filled into the string. It then starts MyBaseActivity as a new task,
		 * clearing the back stack, and finishes.
		 */
		public void onCreateWaiting(String title) {
			ChannelServiceUtil.fetchChannels(getCliqUser(CreateChannelActivity.this), false);
			String infomsg = getResources().getString(R.string.chat_channel_create_waiting, title,":cool:");
			ViewUtil.showToastMessage(CreateChannelActivity.this, infomsg);
			Intent intent = new Intent(CreateChannelActivity.this, MyBaseActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
		}

		/**
		 * On success, it refreshes the channel list, shows a toast, then opens ChatActivity with
		 * chid and the channel name as title, and finishes.
		 */
		public void onCreateSuccess(String chid, String ocid, String chname) {
			ChannelServiceUtil.fetchChannels(getCliqUser(CreateChannelActivity.this), false);
			String infomsg = getResources().getString(R.string.chat_channel_create_success);
			ViewUtil.showToastMessage(CreateChannelActivity.this, infomsg);

			Intent intent = new Intent(CreateChannelActivity.this, ChatActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("chid", chid);
			bundle.putString("title", chname);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		}

	}

	@Override
	public void refreshTheme(boolean shouldRefreshActivity) {
		// Recolors the toolbar, root view and status bar from the user's colors, and calls
		// recreate only when asked. A color string that Color.parseColor rejects throws, which the
		// catch absorbs, leaving the remaining colors unchanged.
		try {
			crchanneltoolbar.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)));
			createchannelview.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)));
			getWindow().setStatusBarColor(Color.parseColor(ColorConstants.getDarkAppColor(cliqUser)));
			if (shouldRefreshActivity)
				recreate();
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
	}

	public void removeView() {
		try {
			// Dismisses the loading dialog. Exceptions are swallowed, for example when onCreate
			// has not created the dialog yet.
			dialog.dismiss();
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}

	}

	public void showView() {
		try {
			// Shows the loading dialog with whatever content addView set; exceptions are swallowed
			// in the same way.
			dialog.show();
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
	}
}
