/*
 * Lets the user pick device contacts whose email addresses share the signed-in user's mail domain,
 * shows each pick as a chip in a horizontal strip, and hands the picks back to the caller.
 * onCreate queries the contacts provider through getContacts, gives the cursor to a
 * ChooseContactAdapter, and routes row taps through MyOnClickListener into addorRemoveMember. That
 * method keeps the chip strip, the adapter's added-member table and the bottom confirm card in
 * step. The search box filters by rerunning getContacts with the typed text through the adapter's
 * filter query provider. Addresses passed in the selectedcontacts extra are excluded from every
 * query, and tapping the confirm card returns the added table under memlist with RESULT_OK.
 */
package com.zoho.chat.onboarding;

import android.Manifest;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FilterQueryProvider;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.ContextMenuRecyclerView;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.utils.MemberLayoutUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ModuleConfigKt;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.RestrictionsUtils;
import com.zoho.wms.common.HttpDataWraper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ChooseContactActivity extends AppCompatActivity {

    /**
     * Kept in a field so the focus listener built in onCreateOptionsMenu can clear its query once
     * focus leaves the box.
     */
    SearchView searchView;

    /**
     * Row tap handler given to the adapter. It expects the tapped view's tag to hold an Integer
     * adapter position and reads that row's email, name and contact id. It removes the member when
     * its email is already a key in the added table, and adds it otherwise.
     */
    public class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            Cursor cursor = getContactsAdapter(ChooseContactActivity.this).getItem(position);
            String email = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
            String display_name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME));
            long cid = cursor.getLong(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID));
            addorRemoveMember(email,display_name, getContactsAdapter(ChooseContactActivity.this).getAddedMembersList().containsKey(email),position,cid);
        }
    }

    /**
     * These static accessors let the inner classes and anonymous listeners reach the adapter and
     * views through an explicit activity instance.
     */
    public static void updateEmptyState(ChooseContactActivity view) {
        view.checkEmptyState();
    }

    public static ChooseContactAdapter getContactsAdapter(ChooseContactActivity view){
        return view.contactsAdapter;
    }

    public static LinearLayout getShapeLayout(ChooseContactActivity view){
        return view.shapeLayout;
    }

    public static HorizontalScrollView getHorizontalScrollView(ChooseContactActivity view){
        return view.horizontalScrollView;
    }

    public static CardView getMultiselectBtm(ChooseContactActivity view){
        return view.multiselectbtm;
    }

    /**
     * Rechecks the empty state on every full data change, such as the notifyDataSetChanged calls
     * made when chips are added or removed.
     */
    public class DataSetObserver extends RecyclerView.AdapterDataObserver{
        @Override
        public void onChanged() {
            super.onChanged();
            ChooseContactActivity.updateEmptyState(ChooseContactActivity.this);
        }
    }

    private ContextMenuRecyclerView contactlist;
    private FloatingActionButton contactinvitefab;
    private ChooseContactAdapter contactsAdapter;
    private CardView multiselectbtm;
    private LinearLayout emptyState;
    private SubTitleTextView emptystate_search_msg;
    /**
     * Raw selectedcontacts extra from the launching intent; parseValueList turns it into addresses
     * that getContacts leaves out. Null means nothing is excluded.
     */
    private String selectedcontacts;
    private LinearLayout shapeLayout;
    private HorizontalScrollView horizontalScrollView;
    private Toolbar mToolbar;
    private ImageButton adduserlayout;
    private boolean isSearchStarted;
    /**
     * Registered only when the first query returns rows; onDestroy unregisters it.
     */
    private DataSetObserver dataSetObserver;

    /**
     * Adds or removes one picked contact, with isremove choosing the branch. Removal finds the
     * chip tagged with the email and drops it. Addition builds a chip that stores the row position
     * under tag_pos and removes itself when tapped. Both branches then pass email and name to the
     * adapter's addorModifyMember, show the confirm card only while the added table is non-empty,
     * and redraw the list so row states follow.
     */
    public void addorRemoveMember(final String email, final String name, boolean isremove, final int position, long cid) {
        try {
            if (isremove) {
                final View view = getShapeLayout(ChooseContactActivity.this).findViewWithTag(email);
                getShapeLayout(ChooseContactActivity.this).removeView(view);
            } else {
                final View richProfile = MemberLayoutUtil.getOnboardingLayout(CommonUtil.getCurrentUser(), this, email, name, true,cid);
                // The stored position lets the chip's own tap handler refresh just that list row
                // later.
                richProfile.setTag(R.id.tag_pos, position);
                richProfile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getShapeLayout(ChooseContactActivity.this).removeView(view);
                        // The chip's plain tag is read as the member's email key, the same tag the
                        // removal branch looks up with findViewWithTag.
                        getContactsAdapter(ChooseContactActivity.this).removeMember((String) view.getTag());
                        try {
                            // A chip without an int under tag_pos lands in the catch, but the
                            // member is already removed and the notifyDataSetChanged below still
                            // redraws the whole list.
                            int pos = (int) view.getTag(R.id.tag_pos);
                            getContactsAdapter(ChooseContactActivity.this).notifyItemChanged(pos);
                        } catch (Exception e) {
                            Log.getStackTraceString(e);
                        }
                        // Example: removing the only chip leaves size 0 and hides the confirm
                        // card; with two chips, one stays and the card stays visible.
                        if (getContactsAdapter(ChooseContactActivity.this).getAddedMembersList().size() == 0) {
                            getMultiselectBtm(ChooseContactActivity.this).setVisibility(View.GONE);
                        } else {
                            getMultiselectBtm(ChooseContactActivity.this).setVisibility(View.VISIBLE);
                        }
                        getContactsAdapter(ChooseContactActivity.this).notifyDataSetChanged();
                    }
                });

                getShapeLayout(ChooseContactActivity.this).addView(richProfile);
                // Each layout pass of the strip scrolls it fully right, so the newest chip,
                // appended at the end, stays in view.
                getShapeLayout(ChooseContactActivity.this).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        getHorizontalScrollView(ChooseContactActivity.this).fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                    }
                });

            }
            contactsAdapter.addorModifyMember(email, name);
            if (contactsAdapter.getAddedMembersList().size() == 0) {
                getMultiselectBtm(ChooseContactActivity.this).setVisibility(View.GONE);
            } else {
                getMultiselectBtm(ChooseContactActivity.this).setVisibility(View.VISIBLE);
            }
            contactsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Returns a cursor over email rows from the contacts provider, or null when READ_CONTACTS is
     * not granted or the query throws. When permission is denied, the list is hidden instead of
     * shown.
     */
    public Cursor getContacts(String contains) {
        Cursor cursor = null;
        try {
            boolean permissionGranted = true;
            // Below API 23 the permission is granted at install time, so the runtime check applies
            // only from M onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(MyApplication.getAppContext(),
                        Manifest.permission.READ_CONTACTS)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = false;
                }
            }
            if (permissionGranted) {
                String email = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid()).getString("signin_usermailid", null);
                String domain = "";
                if(email != null && email.contains("@")) {
                    domain = email.substring(email.indexOf('@'), email.length());
                }
                contactlist.setVisibility(View.VISIBLE);

                // Only contacts whose address is in the signed-in user's mail domain
                String selection = ContactsContract.CommonDataKinds.Email.DATA + " LIKE ?";
                List<String> args = new ArrayList<>();
                args.add("%" + domain);
                // Each already chosen address gets its own placeholder, so three parsed values
                // give NOT IN (?,?,?). The values are appended to args after the domain pattern,
                // keeping the order of the question marks and the arguments aligned.
                if (selectedcontacts != null) {
                    List<String> excluded = parseValueList(selectedcontacts);
                    if (!excluded.isEmpty()) {
                        StringBuilder placeholders = new StringBuilder();
                        for (int i = 0; i < excluded.size(); i++) {
                            placeholders.append(i == 0 ? "?" : ",?");
                        }
                        selection = selection+" AND "+ContactsContract.CommonDataKinds.Email.DATA + " NOT IN (" + placeholders + ")";
                        args.addAll(excluded);
                    }
                }
                // Search text matches anywhere in the display name; typing ann binds %ann%.
                if (contains != null) {
                    selection = selection+" AND "+ContactsContract.CommonDataKinds.Email.DISPLAY_NAME + " LIKE ?";
                    args.add("%" + contains + "%");
                }
                String[] selectionArgs = args.toArray(new String[0]);

                // Sort order: rows whose display name has no at sign come first, then names
                // compared upper-cased, then addresses ignoring case. A contact named Ann
                // therefore precedes one whose display name is just an email address.
                cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        new String[]{
                                ContactsContract.CommonDataKinds.Email._ID, // 0
                                ContactsContract.CommonDataKinds.Email._ID, // 1
                                ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,    // 2
                                ContactsContract.CommonDataKinds.Email.PHOTO_ID,        // 3
                                ContactsContract.CommonDataKinds.Email.DATA,            //4
                                ContactsContract.CommonDataKinds.Email.CONTACT_ID,          //5
                        },
                        selection,
                        selectionArgs,
                        "CASE WHEN "+ContactsContract.CommonDataKinds.Email.DISPLAY_NAME +" NOT LIKE '%@%' THEN 1 ELSE 2 END, " + "upper(display_name), " + ContactsContract.CommonDataKinds.Email.DATA + " COLLATE NOCASE");
            }else{
                contactlist.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return cursor;
    }

    /**
     * Wires the views, runs the unfiltered query and builds the adapter before any menu exists,
     * since onCreateOptionsMenu installs its filter provider on that adapter.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ob_choosecontact);
        getWindow().setStatusBarColor(Color.parseColor(ColorConstants.getDarkAppColor(CommonUtil.getCurrentUser())));

        mToolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().show();

        selectedcontacts = getIntent().getStringExtra("selectedcontacts");
        contactlist = (ContextMenuRecyclerView) findViewById(R.id.contactlist);
        contactinvitefab = (FloatingActionButton) findViewById(R.id.contactinvitefab);
        contactinvitefab.hide();
        multiselectbtm = (CardView) findViewById(R.id.multiselectbtm);
        shapeLayout = (LinearLayout) findViewById(R.id.shapeLayout);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
        adduserlayout = (ImageButton) findViewById(R.id.adduserlayout);
        adduserlayout.getBackground().setColorFilter(MiscHelpers.getAppColorValue(), PorterDuff.Mode.SRC_IN);
        emptyState = findViewById(R.id.emptystate_search);
        emptystate_search_msg = findViewById(R.id.emptystate_search_msg);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        contactlist.setLayoutManager(layoutManager);
        // May be null when the contacts permission is missing; the adapter is still created with
        // it.
        Cursor cursor = getContacts(null);

        CliqUser currentUser = CommonUtil.getCurrentUser(this);
        // Email addresses are shown only when a current user exists and the module config's email
        // visibility flag is off.
        boolean canShowEmailAddress = (currentUser!= null && !ModuleConfigKt.isEmailVisibilityEnabled(ClientSyncManager.getInstance(currentUser).getClientSyncConfiguration().getModuleConfig()));
        contactsAdapter = new ChooseContactAdapter(this, cursor, new MyOnClickListener(),canShowEmailAddress);
        contactlist.setAdapter(contactsAdapter);
        contactsAdapter.setIsAddMember(true);

        // The confirm card serialises the adapter's added table with HttpDataWraper.getString into
        // the memlist extra, sets RESULT_OK and closes the screen.
        multiselectbtm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Hashtable<String,String> map = getContactsAdapter(ChooseContactActivity.this).getAddedMembersList();
                Intent intent = new Intent();
                intent.putExtra("memlist", HttpDataWraper.getString(map));
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        // With rows present, an observer keeps the empty state current. With none, the empty
        // message is shown at once and no observer is registered.
        if(contactsAdapter.getItemCount() > 0){
            dataSetObserver = new DataSetObserver();
            contactsAdapter.registerAdapterDataObserver(dataSetObserver);
        }else{
            checkEmptyState();
        }
    }

    /**
     * Sets up search on the adapter and styles the toolbar each time the menu is built. Any
     * exception is only logged, and the method still returns true.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        try {
            getContactsAdapter(ChooseContactActivity.this).setFilterQueryProvider(new FilterQueryProvider() {
                @Override
                public Cursor runQuery(CharSequence charSequence) {
                    // Whitespace-only text counts as no filter, so clearing the box or typing only
                    // spaces restores the full domain list.
                    if(charSequence.toString().trim().length()>0){
                        return getContacts(charSequence.toString());
                    }
                    return getContacts(null);
                }
            });

            // Clearing first keeps items from piling up when the menu is rebuilt, because inflate
            // adds to whatever the menu already holds.
            menu.clear();
            getMenuInflater().inflate(R.menu.contact_global, menu);
            final ActionBar actionBar = getSupportActionBar();
            actionBar.show();
            actionBar.setTitle(getString(R.string.chat_onboarding_invite_header));
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(ColorConstants.getAppColor(CommonUtil.getCurrentUser()))));
            actionBar.setDisplayUseLogoEnabled(false);

            final MenuItem searchItem = menu.findItem(R.id.action_contactsearch);
            searchView = (SearchView) searchItem.getActionView();
            ViewUtil.setCursorColor(CommonUtil.getCurrentUser(), searchView);
            TextView searchText = (TextView) searchView.findViewById(R.id.search_src_text);
            searchText.setTextColor(Color.WHITE);
            searchText.setHintTextColor(Color.WHITE);
            ImageView cancel = (ImageView) searchView.findViewById(R.id.search_close_btn);
            cancel.setImageResource(R.drawable.ac_searchcancel);
            ImageView searchViewImage = (ImageView) searchView.findViewById(R.id.search_mag_icon);
            searchViewImage.setVisibility(View.GONE);

            searchView.setIconifiedByDefault(true);
            searchView.setQueryHint(getResources().getString(R.string.chat_search_widget_hint));
            searchViewImage.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            // Reset the search field's cursor drawable through reflection
            try {
                Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                field.setAccessible(true);
                field.set(searchText, 0);
            }catch (Exception ex){
                Log.getStackTraceString(ex);
            }

            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            // Every keystroke goes to the adapter's filter, which runs the provider set above.
            // Submit is not handled and returns false.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }
                @Override
                public boolean onQueryTextChange(final String newText) {
                    if(getContactsAdapter(ChooseContactActivity.this) != null){
                        getContactsAdapter(ChooseContactActivity.this).getFilter().filter(newText);
                    }
                    return false;
                }
            });

            searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // On losing focus the box collapses and its query is cleared. setQuery with an
                    // empty string also fires onQueryTextChange, which filters back to the full
                    // list.
                    if(!hasFocus){
                        try {
                            searchItem.collapseActionView();
                            searchView.setQuery("",false);
                            getSupportActionBar().setIcon(android.R.color.transparent);
                            getSupportActionBar().setDisplayUseLogoEnabled(false);
                        }catch (Exception e){
                            Log.getStackTraceString(e);
                        }
                    }
                }
            });

            // When the last visible row is the adapter's last row, the whole menu, search
            // included, is dropped. An empty list with nothing laid out gives -1 on both sides,
            // which also clears it.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) contactlist.getLayoutManager();
            int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            if (lastVisiblePosition == (contactsAdapter.getItemCount() - 1)) {
                menu.clear();
            }
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
        return true;
    }

    /**
     * dataSetObserver stays null when onCreate found no rows; any exception from unregistering is
     * swallowed by the empty catch.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            if(contactsAdapter != null) {
                contactsAdapter.unregisterAdapterDataObserver(dataSetObserver);
            }
        }catch (Exception e){}
    }

    private static List<String> parseValueList(String list) {
        List<String> values = new ArrayList<>();
        int i = 0;
        int n = list.length();
        while (i < n) {
            char c = list.charAt(i);
            if (c == ',' || Character.isWhitespace(c)) {
                i++;
                continue;
            }
            StringBuilder sb = new StringBuilder();
            if (c == '\'' || c == '"') {
                i++;
                while (i < n) {
                    char d = list.charAt(i++);
                    if (d == c) {
                        // Example: 'it''s' yields it's, because the doubled quote appends one
                        // quote and continues. A lone quote ends the value, and an unclosed quote
                        // reads to the end of the string.
                        if (i < n && list.charAt(i) == c) {
                            sb.append(c);
                            i++;
                        } else {
                            break;
                        }
                    } else {
                        sb.append(d);
                    }
                }
                values.add(sb.toString());
            } else {
                // Unquoted values keep inner spaces, so a b, c gives a b and c.
                while (i < n && list.charAt(i) != ',') {
                    sb.append(list.charAt(i++));
                }
                values.add(sb.toString().trim());
            }
        }
        return values;
    }

    /**
     * Shows the empty message when the adapter has no rows and hides it otherwise; both onCreate
     * and the data observer call it.
     */
    private void checkEmptyState() {
        if (contactsAdapter.getItemCount() > 0) {
            emptyState.setVisibility(View.GONE);
        } else {
            emptyState.setVisibility(View.VISIBLE);
            emptystate_search_msg.setText(getResources().getString(R.string.chat_onboarding_invite_empty));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back, which finishes without setting a result, so no
        // memlist is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if(!RestrictionsUtils.isActionRestricted(CommonUtil.getCurrentUser(), getString(R.string.restrict_screen_shot_key)))
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.onPause();
    }

    /**
     * The secure flag is rechecked on every resume so that a screenshot restriction in force at
     * that moment applies. onPause clears it only while screenshots are not restricted.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(RestrictionsUtils.isActionRestricted(CommonUtil.getCurrentUser(), getString(R.string.restrict_screen_shot_key)))
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }
}
