/*
 * Lets the user pick organisation teams from a locally queried list and returns the picks to the
 * caller as an activity result. onCreate reads the extras, queries the team rows (leaving out
 * ignored ids), appends missing included teams in channel-edit mode, builds the adapter and
 * preselects the included teams. Row taps go through MyOnClickListener, which keeps two pieces of
 * state in step: the adapter's selected-members map and the strip of avatar chips in
 * orggroupslayout. The add button finishes the activity with the selection, unless an appended
 * team is still selected.
 */
package com.zoho.chat.ui;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.chat.R;
import com.zoho.chat.adapter.ORGGroupAdapter;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.image.CliqImageLoader;
import com.zoho.cliq.chatclient.image.CliqImageUrls;
import com.zoho.cliq.chatclient.image.CliqImageUtil;
import com.zoho.cliq.chatclient.local.queries.OrgGroupQueries;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class ORGListActivity extends BaseThemeActivity {

	/**
	 * Compared against calledFrom; only CHANNELEDIT changes behaviour here, by letting included
	 * teams missing from the query be added as extra rows.
	 */
	public static final int CREATECHANNEL=1;
	public static final int CHANNELEDIT=2;

	private Toolbar orggrouptoolbar;
	private RecyclerView orggroupslistview;
	private ORGGroupAdapter orggadapter;
	private SearchView searchView;

	private CardView orggroupbtmlayout;
	private LinearLayout orggroupslayout;
	private ImageButton addorggrouplayout;
	private LinearLayout emptyState;

	private CliqUser cliqUser;

	/**
	 * Serialized id-to-name tables from the caller, parsed with HttpDataWraper.getObject into a
	 * Hashtable; null when the extra is absent.
	 */
	private String includeids=null;
	private String ignoreids=null;
	private String orgid;

	int calledFrom=0;
	/**
	 * Ids of every row already in the list, filled while reading the cursor; used to keep included
	 * ids from being added twice.
	 */
	private ArrayList orgteamsidlist = new ArrayList( );
	/**
	 * Included ids that the local query did not return and that were appended as rows;
	 * onDoneClicked checks these before returning.
	 */
	private ArrayList<String> otherTeamList = new ArrayList<>();

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.orggrouplistui );

		orggrouptoolbar = findViewById( R.id.orggrouptoolbar );
		orggroupslistview= findViewById(R.id.orggroupslistview);
		orggroupbtmlayout = findViewById( R.id.orggroupbtmlayout );
		orggroupslayout = findViewById(R.id.orggroupslayout);
		addorggrouplayout = findViewById(R.id.addorggrouplayout);
		emptyState = findViewById(R.id.emptystate_search);

		LinearLayoutManager layoutManager = new LinearLayoutManager( this );
		orggroupslistview.setLayoutManager( layoutManager );
		orggroupslistview.setHasFixedSize( true );

		setSupportActionBar( orggrouptoolbar );

		orggroupslistview.setItemAnimator(null);

		Bundle bundle = getIntent( ).getExtras( );
		// Without this extra cliqUser stays null and is still passed to every query and helper
		// below.
		if(bundle != null && bundle.containsKey("currentuser")){
			cliqUser = CommonUtil.getCurrentUser(this, bundle.getString("currentuser"));
		}

		ViewUtil.setTypeFace(cliqUser, orggrouptoolbar);

		Bundle bundle1 = getIntent( ).getExtras( );
		if( bundle1 != null ) {
			includeids = bundle1.getString("includeids");
			ignoreids= bundle1.getString("ignoreids");
			orgid =  bundle1.getString("orgid");
			calledFrom = bundle1.getInt("calledFrom");
		}
		else{
			// With no extras there is nothing preselected, so the selection strip starts hidden.
			orggroupbtmlayout.setVisibility(View.GONE);
		}

		// Starts from the full team list; the cursor is swapped below when ignore ids yield a
		// filter string.
		Cursor cs = OrgGroupQueries.INSTANCE.getOrgGroupList(cliqUser);

		if(ignoreids!=null){
			Hashtable hashtable = (Hashtable) HttpDataWraper.getObject(ignoreids);
			String inlisteners = ChatServiceUtil.frameStringForQueryWithKeys(hashtable);
			if(inlisteners!=null) {
				// The first cursor is closed before being replaced so it is not left open.
				cs.close();
				cs = OrgGroupQueries.INSTANCE.getOrgGroupsNotInList(cliqUser,inlisteners);
			}
		}

		// Consumes and closes the cursor and fills orgteamsidlist, so it must run before the
		// included-id loop, which checks that list.
		ArrayList<OrgTeam> teamsList = getTeamsList(cs);

		if(includeids!=null && includeids.trim().length()>0) {
			Hashtable<String, String> hashtable = (Hashtable) HttpDataWraper.getObject(includeids);
			try {
				for (Enumeration e = hashtable.keys(); e.hasMoreElements(); ) {
					String key = (String) e.nextElement();
					String name = hashtable.get(key);
					// Example: the query returns teams A and B and includeids holds B and C in
					// channel-edit mode; only C is appended as a row and recorded in
					// otherTeamList.
					if(!orgteamsidlist.contains(key) && calledFrom == ORGListActivity.CHANNELEDIT){
						orgteamsidlist.add(key);
						otherTeamList.add(key);
						teamsList.add(new OrgTeam(key, name));
					}
				}
			}catch (Exception e){
				Log.getStackTraceString(e);
			}
			// Included teams are preselected further down, so the strip is shown for them.
			orggroupbtmlayout.setVisibility(View.VISIBLE);
		}
		else{
			orggroupbtmlayout.setVisibility(View.GONE);
		}

		orggadapter = new ORGGroupAdapter(cliqUser, this, teamsList, null,  new MyOnClickListener());

		// Must come after the adapter exists, because setInitialMembers marks each team selected
		// in the adapter.
		if(includeids!=null && includeids.trim().length()>0) {
			Hashtable<String, String> hashtable = (Hashtable) HttpDataWraper.getObject(includeids);
			setInitialMembers(hashtable);
		}
		addorggrouplayout.getBackground().setColorFilter(Color.parseColor( ColorConstants.getAppColor( cliqUser ) ), PorterDuff.Mode.SRC_IN );
		orggroupslistview.setAdapter( orggadapter );

		addorggrouplayout.setOnClickListener(view -> onDoneClicked(view));

		// Scrolls the list so the team given by the caller is the first visible row.
		if( orgid != null ) {
			moveToPosition( orgid);
		}
		refreshTheme(false);

	}

	/**
	 * Reads the NAME and ORGID columns of the cursor's current row and records the id as already
	 * listed.
	 */
	private OrgTeam getTeamMap(Cursor cs) {

		String team = cs.getString(cs.getColumnIndex("NAME"));
		String teamid = cs.getString(cs.getColumnIndex("ORGID"));
		if(!orgteamsidlist.contains(teamid)) {
			orgteamsidlist.add(teamid);
		}
		return new OrgTeam(teamid, team);
	}

	/**
	 * Walks the rows from the cursor's current position and closes it, so callers must not use the
	 * cursor afterwards.
	 */
	private ArrayList<OrgTeam> getTeamsList(Cursor cs) {
		ArrayList<OrgTeam> teamList = new ArrayList<>();
		while (cs.moveToNext()) {
			teamList.add(getTeamMap(cs));
		}
		cs.close();
		return teamList;
	}

	/**
	 * Each row view carries its adapter position as an Integer tag, which is mapped back to a
	 * team.
	 */
	public class MyOnClickListener implements View.OnClickListener{
		@Override
		public void onClick( View v ) {
			try {
				int position = (Integer) v.getTag( );
				OrgTeam orgTeam = orggadapter.getOrgTeamMap(position);
				String teamid = orgTeam.getOrgId();
				String teamName = orgTeam.getOrgName();
				int selectedsize = orggadapter.getSelectedMembersList().size();
				// At most four teams can be selected; further unselected teams are ignored
				if(selectedsize>=4 && !(orggadapter.getSelectedMembersList().containsKey(teamid))){
					return;
				}
				// The containsKey check runs before the adapter toggles the team: true means it
				// was selected, so its chip is removed; swapping these two calls would invert the
				// chip update.
				addorRemoveMember(teamid, teamName, orggadapter.getSelectedMembersList().containsKey(teamid));
				orggadapter.addorRemoveGroup(teamid, teamName);
				// The strip is shown only while at least one team remains selected.
				if(orggadapter.getSelectedMembersList().isEmpty()){
					orggroupbtmlayout.setVisibility(View.GONE);
				}
				else{
					orggroupbtmlayout.setVisibility(View.VISIBLE);
				}
			}
			catch (Exception e) {
				Log.getStackTraceString(e);
			}
		}
	}
	/**
	 * Builds the search action in the toolbar: white text and hint, a custom close icon, no
	 * magnifier icon, and a listener that filters the adapter.
	 */
	@Override
	public boolean onCreateOptionsMenu( Menu menu ) {
		try {
			menu.clear();
			MenuInflater inflater = getMenuInflater( );
			inflater.inflate( R.menu.orglistsearch, menu );
			final ActionBar actionbar = getSupportActionBar( );

			actionbar.setDisplayShowHomeEnabled( true );
			actionbar.setDisplayUseLogoEnabled( false );
			actionbar.setDisplayHomeAsUpEnabled( true );
			orggrouptoolbar.setTitle( getResources( ).getString( R.string.chat_title_activity_orggroup_title ) );
			final MenuItem item = menu.findItem( R.id.orglist_search );
			searchView = ( SearchView ) item.getActionView( );
			ViewUtil.setCursorColor(cliqUser, searchView);
			TextView searchT = ( TextView ) searchView.findViewById( R.id.search_src_text );
			searchT.setTextColor( Color.WHITE );
			searchT.setHintTextColor( Color.WHITE );
			ImageView img = ( ImageView ) searchView.findViewById( R.id.search_close_btn );
			img.setImageResource( R.drawable.ac_searchcancel );
			ImageView searchIcon = (ImageView) searchView.findViewById(R.id.search_mag_icon);
			searchIcon.setVisibility(View.GONE);
			searchView.setIconifiedByDefault( false );
			searchView.setQueryHint( getResources( ).getString( R.string.chat_search_widget_hint ) );
			searchIcon.setLayoutParams(new LinearLayout.LayoutParams(0,0));
			try {
				// Clear the custom cursor drawable so the search field uses the text color cursor
				Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
				mCursorDrawableRes.setAccessible(true);
				mCursorDrawableRes.set(searchT, 0);
			} catch (Exception e) {
				Log.getStackTraceString(e);
			}
			SearchManager searchManager = ( SearchManager ) getSystemService( Context.SEARCH_SERVICE );
			SearchableInfo info = searchManager.getSearchableInfo( getComponentName( ) );
			searchView.setSearchableInfo( info );

			searchView.setOnQueryTextListener( new SearchView.OnQueryTextListener( ) {

				@Override
				public boolean onQueryTextChange( String userInputVal ) {
					if(orggadapter!=null) {
						// The callback runs when filtering ends and switches between the list and
						// the empty-state view.
						orggadapter.getFilter().filter(userInputVal, count -> refreshEmptyState(count));
					}
					return true;
				}

				@Override
				public boolean onQueryTextSubmit( String query ) {
					// Returning false lets SearchView carry on with its default submit handling
					// after the filter.
					orggadapter.getFilter( ).filter( query );
					return false;
				}
			} );
			searchView.setOnQueryTextFocusChangeListener((view, hasFocus) -> onSearchFocusChanged(item, view, hasFocus));
			LinearLayoutManager layoutManager = ( LinearLayoutManager ) orggroupslistview.getLayoutManager( );
			// When the last row is already visible the whole list fits on screen, so the menu is
			// cleared and no search action is shown.
			if( layoutManager.findLastVisibleItemPosition( ) == orggadapter.getItemCount( ) - 1 ) {
				menu.clear( );
			}
		} catch( Exception e ) {
			Log.getStackTraceString( e );
		}
		return true;
	}

	/**
	 * Records the action, then stops with a toast if the adapter still reports any appended team;
	 * the loop keeps the first non-null name it finds.
	 */
	void onDoneClicked(View view){
		ActionsUtils.sourceMainAction(cliqUser, "Team channel", "Org team");
		String isExternalPresent = null;
		for(int i=0;i<otherTeamList.size();i++){
			isExternalPresent = orggadapter.isExternalTeamPresent(otherTeamList.get(i));
			if(isExternalPresent!=null){
				break;
			}
		}
		if(isExternalPresent!=null){
			ViewUtil.showToastMessage(this, isExternalPresent.concat(" should be removed to make the changes!"));
			return;
		}
		Intent intent = new Intent();
		// includeids and ignoreids are sent back only as fixed marker strings, which tell the
		// caller which mode was used; the ids themselves are not included.
		intent.putExtra("orglist", orggadapter.getSelectedMembers());
		if(includeids != null ) {
			intent.putExtra("includeids", "includeids");
		}

		if(ignoreids != null ) {
			intent.putExtra("ignoreids", "ignoreids");
		}
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * When the field loses focus the action collapses and the query is emptied without submitting,
	 * so the next search starts blank.
	 */
	void onSearchFocusChanged(MenuItem item, View view, boolean focusval){

		if(!focusval) {
			try {
				item.collapseActionView();
				searchView.setQuery("", false);
				getSupportActionBar().setIcon(android.R.color.transparent);
				getSupportActionBar().setDisplayUseLogoEnabled(false);
			} catch (Exception e) {
				Log.getStackTraceString(e);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {
		// Leaving through home calls finish without setResult, so the caller gets RESULT_CANCELED.
		int itemId = item.getItemId();if (itemId == android.R.id.home) {
			ActionsUtils.sourceAction(cliqUser ,"Team channel", "mainAction", "Home");
			ViewUtil.hideSoftKeyboard(this);
			finish( );
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		ActionsUtils.sourceAction(cliqUser ,"Team channel", "mainAction", "Back");
		super.onBackPressed();
		ViewUtil.hideSoftKeyboard(this);
	}

	/**
	 * Decides from the adapter's current item count, not from the count argument, whether to show
	 * the list or the empty-state view.
	 */
	private void refreshEmptyState(int count){

		   if(orggadapter.getItemCount()>0){
			   orggroupslistview.setVisibility(View.VISIBLE);
	  		   emptyState.setVisibility(View.GONE);
			}else{
			   orggroupslistview.setVisibility(View.GONE);
			   emptyState.setVisibility(View.VISIBLE);			   
			}
	}

	@Override
	public void onStop(){
		super.onStop();
		ViewUtil.hideSoftKeyboard(this);
	}

	/**
	 * addOrRemove true means the team is already selected, so its chip is removed; false builds a
	 * chip of avatar and one-line name and appends it to the strip.
	 */
	public void addorRemoveMember(final String memberZuid, String name, boolean addOrRemove){
		try {
			if (addOrRemove) {
				// The chip layout and its image both carry the team id as tag; the lookup starts
				// from the strip's direct children.
				View view = (View) orggroupslayout.findViewWithTag(memberZuid);
				orggroupslayout.removeView(view);
			} else {
				LinearLayout linearLayout = new LinearLayout(this);
				LinearLayout.MarginLayoutParams lparams = new LinearLayout.LayoutParams(ViewUtil.dpToPx(40), LinearLayout.LayoutParams.WRAP_CONTENT);
				lparams.setMargins(ViewUtil.dpToPx(18), ViewUtil.dpToPx(10), 0, ViewUtil.dpToPx(8));
				linearLayout.setLayoutParams(lparams);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				linearLayout.setGravity(Gravity.CENTER_VERTICAL);

				ImageView imageView = new ImageView(this);
				imageView.setTag(memberZuid);
				LinearLayout.LayoutParams imageparams = new LinearLayout.LayoutParams(ViewUtil.dpToPx(40), ViewUtil.dpToPx(40));
				imageparams.gravity = Gravity.BOTTOM;
				imageView.setLayoutParams(imageparams);
				linearLayout.addView(imageView);

				// Loads the avatar at 40 units, matching the 40dp image, with a placeholder drawn
				// from the name in the app colour.
				String url = CliqImageUrls.INSTANCE.get(6, memberZuid);
				CliqImageLoader.INSTANCE.loadImage(this, cliqUser, imageView, url, CliqImageUtil.INSTANCE.getPlaceHolder(name, 40, ColorConstants.getAppColor(cliqUser)), memberZuid, true);

				TextView tv1 = new TextView(this);

				tv1.setText(name);
				tv1.setMaxLines(1);
				tv1.setEllipsize(TextUtils.TruncateAt.END);
				tv1.setTextSize(ViewUtil.dpToPx(3));
				tv1.setIncludeFontPadding(false);
				tv1.setEllipsize(TextUtils.TruncateAt.END);

				LinearLayout.LayoutParams imageparams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
				imageparams1.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
				imageparams1.topMargin = ViewUtil.dpToPx(5);
				tv1.setLayoutParams(imageparams1);
				tv1.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				linearLayout.addView(tv1);
				linearLayout.setTag(memberZuid);
				// Tapping a chip scrolls the list to that team's row.
				linearLayout.setOnClickListener(view -> onMemberLayoutClicked(memberZuid, view));
				orggroupslayout.addView(linearLayout);
			}
		}catch (Exception e){
			Log.getStackTraceString(e);
		}
	}
	
	/**
	 * Marks each included team as selected in the adapter and adds its chip; the four-team limit
	 * of row taps is not applied here.
	 */
	public void setInitialMembers(Hashtable<String, String> members){
		try {
			for (Enumeration e = members.keys(); e.hasMoreElements(); ) {
				String key = (String) e.nextElement();
				String name = members.get(key);
				orggadapter.addorRemoveGroup(key, name);
				addorRemoveMember(key, name, false);

			}
		}catch (Exception e){
			Log.getStackTraceString(e);
		}
	}

	/**
	 * A position of -1 means the id is not in the adapter, and the list is left where it is;
	 * otherwise the row is scrolled to the top with zero offset.
	 */
	public void moveToPosition( String userId ) {
		try {
			int position = orggadapter.getPositionForOrgId( userId );
			if( position != -1 ) {
				LinearLayoutManager layoutManager = ( LinearLayoutManager ) orggroupslistview.getLayoutManager( );
				layoutManager.scrollToPositionWithOffset( position, 0 );
			}
		} catch( Exception e ) {
			Log.getStackTraceString( e );
		}
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
	}

	/**
	 * Colours the toolbar and status bar from the user's theme; onCreate passes false, so only a
	 * caller passing true recreates the activity.
	 */
	@Override
	public void refreshTheme(boolean reCreate){
		try {
			orggrouptoolbar.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)));
			getWindow().setStatusBarColor(Color.parseColor(ColorConstants.getDarkAppColor(cliqUser)));
			if(reCreate)
				recreate();
		}catch (Exception e){
			Log.getStackTraceString(e);
		}

	}
	/**
	 * Id and name pair that backs each adapter row; the fields are package-visible and set only by
	 * the constructor.
	 */
	public class OrgTeam{
		String orgId, orgName;

		public OrgTeam(String orgId, String orgName){
			this.orgId = orgId;
			this.orgName = orgName;
		}

		public String getOrgId() {
			return orgId;
		}

		public String getOrgName() {
			return orgName;
		}
	}

	/**
	 * A null id is skipped; otherwise the list scrolls to the chip's team.
	 */
	void onMemberLayoutClicked(String zuid, View view){
		if(zuid!=null){
			moveToPosition(zuid);
		}
	}

}
